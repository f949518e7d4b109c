/*
 * A growable list of AsnGetSpaceInfoTbl rows, kept in a raw Vector and encoded as a SEQUENCE OF
 * those rows. serialize writes each row in list order. deserialize reads rows until the decoder
 * reports the end of the sequence.
 */
package com.huawei.cmf.dc.customoperation.asn1;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 此类实现AsnSpaceInfoList ::= SEQUENCE OF AsnGetSpaceInfoTbl
 * 
 */
public class AsnSpaceInfoList extends java.util.Vector implements FStruct {
    public AsnSpaceInfoList()  {}
    
    /**
     * Only the list is new; each element is the same row object as in arg. An element of any other
     * type throws ClassCastException.
     */
    public AsnSpaceInfoList(AsnSpaceInfoList arg) {
        java.util.Enumeration e = arg.elements();
        while(e.hasMoreElements()) 
            addElement((AsnGetSpaceInfoTbl) e.nextElement());
    }
    
    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        java.util.Enumeration e = elements();
        while( e.hasMoreElements() ) 
            ((AsnGetSpaceInfoTbl) e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }
    
    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Rows are appended after whatever the list already holds. An empty encoded sequence adds
        // nothing.
        while( !dec.finishedBy(seq_of_nr) ) {
            AsnGetSpaceInfoTbl tmp = new AsnGetSpaceInfoTbl();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }
    
    public void print(java.io.PrintStream os, int indent) {
        boolean none_printed = true;
        os.println("{ -- SEQUENCE OF --"); 
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            if( !none_printed )
                os.println(',');
            none_printed = false;
            for( int ii=0; ii<indent+2; ii++ ) 
                os.print(' ');
            ((AsnGetSpaceInfoTbl) e.nextElement()).print(os, indent+2);
            // For two rows at indent 0, the output is the header line, the two rows at 2 spaces
            // separated by a comma line, a newline, then the brace. An empty list prints only the
            // header line and the brace.
            if( !e.hasMoreElements() ) 
                os.println();
        }
        for( int ii=0; ii<indent; ii++ ) 
            os.print(' ');
        os.print('}');  
    }
    
    public void print(java.io.PrintStream os) {
        this.print(os, 0);
    }
};
