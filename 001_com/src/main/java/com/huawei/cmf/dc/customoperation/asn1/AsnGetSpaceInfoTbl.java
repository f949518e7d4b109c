/*
 * Carries one storage row, with total and free space as integers and type and name as raw byte
 * strings, and encodes it as a SEQUENCE of those four fields in fixed order. AsnSpaceInfoList
 * creates and decodes these rows one at a time, and print renders a row at the indent the list
 * passes in.
 */
package com.huawei.cmf.dc.customoperation.asn1;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 此类实现AsnGetSpaceInfoTbl ::= SEQUENCE{
 *       totalSpace  INTEGER,
 *       spaceFree  INTEGER,
 *       storageType OCTET STRING,
 *       storageName  OCTET STRING }
 * 
 */
public class AsnGetSpaceInfoTbl implements FStruct {
    public java.math.BigInteger totalSpace;
    public java.math.BigInteger spaceFree;    
    public byte storageType[];
    public byte storageName[];
    
    public AsnGetSpaceInfoTbl()
    {
    }
    
    /**
     * The BigInteger values are shared because they are immutable. Each byte array gets a fresh
     * copy, so later edits to arg's bytes do not reach this row. Both of arg's arrays must be
     * non-null.
     */
    public AsnGetSpaceInfoTbl(AsnGetSpaceInfoTbl arg) {
        totalSpace = arg.totalSpace;
        spaceFree = arg.spaceFree;
        storageType = new byte[arg.storageType.length];
        System.arraycopy(arg.storageType, 0, this.storageType, 0, arg.storageType.length);
        storageName = new byte[arg.storageName.length];
        System.arraycopy(arg.storageName, 0, this.storageName, 0, arg.storageName.length);
        
    }
    
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(totalSpace);
        enc.serializeInteger(spaceFree);       
        enc.serializeOctetString(storageType);
        enc.serializeOctetString(storageName);
        enc.finishedBy(seq_nr);
    }
    
    /**
     * Reads the fields in exactly the order serialize writes them. Swapping two lines would put
     * values in the wrong fields or make decoding fail.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        this.totalSpace = dec.deserializeInteger();
        this.spaceFree = dec.deserializeInteger();
        this.storageType = dec.deserializeOctetString();
        this.storageName = dec.deserializeOctetString();
        dec.finishedBy(seq_nr);
    }
    
    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --"); 
        for( int ii=0; ii<indent+2; ii++ ) 
            os.print(' ');
        os.print("totalSpace = ");
        os.print(this.totalSpace.toString());
        os.println(',');  
        for( int ii=0; ii<indent+2; ii++ ) 
            os.print(' ');
        os.print("spaceFree = ");
        os.print(this.spaceFree.toString());
        os.println(',');  
        for( int ii=0; ii<indent+2; ii++ ) 
            os.print(' ');
        os.print("storageType = ");
        // If writing the bytes through the formatted stream throws an IOException, a placeholder
        // text is printed instead and the rest of the dump still goes out.
        try {
            (new net.commustru.util.FormatedOutputStream(os)).write(this.storageType);
        }
        catch ( java.io.IOException ex ) {
            os.print("( unprintable OCTET STRING value )");
        }
        os.println(',');  
        for( int ii=0; ii<indent+2; ii++ ) 
            os.print(' ');
        os.print("storageName = ");
        try {
            (new net.commustru.util.FormatedOutputStream(os)).write(this.storageName);
        }
        catch ( java.io.IOException ex ) {
            os.print("( unprintable OCTET STRING value )");
        }
        // The last field ends with a plain newline instead of a comma, and the closing brace goes
        // at the caller's indent. For example, indent 2 puts the field lines at 4 spaces and the
        // brace at 2.
        os.println(); 
        for( int ii=0; ii<indent; ii++ ) 
            os.print(' ');
        os.print('}');  
    }

    public void print(java.io.PrintStream os) {
        this.print(os, 0);
    }

};
