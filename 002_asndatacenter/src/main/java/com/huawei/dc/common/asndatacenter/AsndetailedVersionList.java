/*
 * Sequence-of container for key/value version records. It writes every element through the
 * element's own serialize call and reads elements back until the decoder reports the end of the
 * enclosing sequence. Elements are kept in a raw Vector and cast to AsndetailedVersion on each
 * access.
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

public class AsndetailedVersionList extends Vector implements FStruct {
    public AsndetailedVersionList () {
    }

    /**
     * Shares the element objects with arg rather than duplicating them.
     */
    public AsndetailedVersionList (AsndetailedVersionList arg) {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
            addElement((AsndetailedVersion)e.nextElement());
    }

    /**
     * Elements are written in Vector order, so decoding restores the same order; an empty list
     * still opens and closes a sequence-of.
     */
    public void serialize (Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while(e.hasMoreElements())
            ((AsndetailedVersion)e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize (Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        while(!dec.finishedBy(seq_of_nr)){
            AsndetailedVersion tmp;
            tmp = new AsndetailedVersion();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    /**
     * nonePrinted puts a comma before every element except the first, so two elements print as
     * "first," then "second", each on its own line, followed by the indented closing brace.
     */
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
            ((AsndetailedVersion)e.nextElement()).print(os, indent + 2);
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
