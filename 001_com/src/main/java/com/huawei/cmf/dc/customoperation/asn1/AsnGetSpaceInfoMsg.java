/*
 * Holds a reply made of an error code and a list of space-info rows, and converts it to and from
 * encoded form through the fstru Encoder and Decoder. serialize and deserialize walk the two
 * fields in the same order inside one SEQUENCE, so a change to one must be mirrored in the other.
 * print writes an indented, readable dump.
 */
package com.huawei.cmf.dc.customoperation.asn1;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 此类实现AsnGetSpaceInfoMsg ::= SEQUENCE {
 *         errorCode       AsnErrorCode,
 *         spaceInfo  AsnSpaceInfoList }
 * 
 */
public class AsnGetSpaceInfoMsg implements FStruct {
    public java.math.BigInteger errorCode;
    public com.huawei.cmf.dc.customoperation.asn1.AsnSpaceInfoList spaceInfo;
    
    public AsnGetSpaceInfoMsg()
    {
        // The list is created here because deserialize fills the existing list in place rather
        // than assigning a new one.
        spaceInfo = new com.huawei.cmf.dc.customoperation.asn1.AsnSpaceInfoList();
    }
    
    public AsnGetSpaceInfoMsg(AsnGetSpaceInfoMsg arg) {
        errorCode = arg.errorCode;
        // A new list object is built, but it holds the same row objects as arg's list, so changing
        // a row shows in both.
        spaceInfo = new com.huawei.cmf.dc.customoperation.asn1.AsnSpaceInfoList(arg.spaceInfo);
    }
    
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(errorCode);
        spaceInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }
    
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        errorCode = dec.deserializeInteger();
        this.spaceInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }
    
    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --"); 
        for( int ii=0; ii<indent+2; ii++ ) 
            os.print(' ');
        os.print("errorCode = ");
        // errorCode must be set before printing, since toString is called on it directly.
        os.print(this.errorCode.toString());
        os.println(',');  
        for( int ii=0; ii<indent+2; ii++ ) 
            os.print(' ');
        os.print("spaceInfo = ");
        this.spaceInfo.print(os, indent+2);
        os.println();
        for( int ii=0; ii<indent; ii++ ) 
            os.print(' ');
        os.print('}');  
    }
    
    public void print(java.io.PrintStream os) {
        this.print(os, 0);
    }

};
