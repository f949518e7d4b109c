/*
 * A raw Vector of AsnGetStructUpgradeFileTbl rows, encoded as a SEQUENCE OF those rows in list
 * order. deserialize keeps creating and decoding new rows until the decoder reports the end of the
 * sequence. print nests each row two spaces deeper than the list.
 */
package com.huawei.cmf.dc.customoperation.asn1;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnUpgradeFileInfoList extends java.util.Vector implements FStruct {
    public AsnUpgradeFileInfoList()  {}

    /**
     * The copy shares its row objects with arg. Any element of another type throws
     * ClassCastException.
     */
    public AsnUpgradeFileInfoList(AsnUpgradeFileInfoList arg) {
        java.util.Enumeration e = arg.elements();
        while(e.hasMoreElements())
          addElement((AsnGetStructUpgradeFileTbl) e.nextElement());
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        java.util.Enumeration e = elements();
        while( e.hasMoreElements() )
          ((AsnGetStructUpgradeFileTbl) e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }
    
    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // The loop condition both tests for and consumes the end of the sequence, so no separate
        // closing call follows. New rows are appended after any existing ones.
        while( !dec.finishedBy(seq_of_nr) ) {
          AsnGetStructUpgradeFileTbl tmp = new AsnGetStructUpgradeFileTbl();
          tmp.deserialize(dec);
          addElement(tmp);
        }
    }

    public void print(java.io.PrintStream os, int indent) {
        boolean none_printed = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            // A comma line is written before every row except the first, and a newline follows
            // only the last. With no rows, the brace comes right after the header line.
            if( !none_printed )
                os.println(',');
            none_printed = false;
            for( int ii=0; ii<indent+2; ii++ )
              os.print(' ');
            ((AsnGetStructUpgradeFileTbl) e.nextElement()).print(os, indent+2);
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
