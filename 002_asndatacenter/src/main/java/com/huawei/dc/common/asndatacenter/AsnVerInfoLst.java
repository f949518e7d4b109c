/*
 * List of version records, kept in an untyped Vector. It encodes each element in turn inside one
 * sequence-of and decodes by appending new records until the decoder closes the sequence. print
 * lays the elements out one per line at indent plus two, and toString reuses it at indent zero.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnVerInfoLst extends Vector implements FStruct {
    public AsnVerInfoLst () {
    }

    /**
     * Adds the same AsnVerInfo instances as arg rather than copies, so the two lists share their
     * records.
     */
    public AsnVerInfoLst (AsnVerInfoLst arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
            addElement((AsnVerInfo)e.nextElement());
    }

    public void serialize (Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while(e.hasMoreElements())
            ((AsnVerInfo)e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }

    /**
     * Each pass of the loop builds a fresh AsnVerInfo, fills it from the stream and appends it, so
     * decoding into a non-empty list keeps the old elements ahead of the new ones.
     */
    public void deserialize (Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        while(!dec.finishedBy(seq_of_nr)){
            AsnVerInfo tmp;
            tmp = new AsnVerInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print (PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while(e.hasMoreElements()) {
            if(!nonePrinted)
                os.println(',');
            nonePrinted = false;
            for(int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            ((AsnVerInfo)e.nextElement()).print(os, indent + 2);
            if(!e.hasMoreElements())
                os.println();
        }
        for(int ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print (PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString(){
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
