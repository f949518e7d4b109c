/*
 * A Vector of task references that encodes as a SEQUENCE OF task-ref records. serialize writes
 * each element in Vector order inside one SEQUENCE OF level. deserialize appends decoded elements
 * until the decoder reports that the level is finished. print writes the elements separated by
 * commas, and toString captures that text.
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

/**
 * SEQUENCE OF AsnTaskRef
 */
public class AsnTaskRefList extends Vector implements FStruct {

    public AsnTaskRefList() {
    }

    /**
     * Wraps each element in a new AsnTaskRef, so the copy does not share element objects with arg.
     * An element of any other type fails with a ClassCastException.
     */
    public AsnTaskRefList(AsnTaskRefList arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) addElement(new AsnTaskRef((AsnTaskRef) e.nextElement()));
    }

    /**
     * Because the Vector is raw, any non-AsnTaskRef element added through the Vector methods only
     * fails here, at the cast.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) ((AsnTaskRef) e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }

    /**
     * Elements are appended to the current contents, so decoding into a non-empty list keeps its
     * earlier entries ahead of the new ones.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        while (!dec.finishedBy(seq_of_nr)) {
            AsnTaskRef tmp = new AsnTaskRef();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    /**
     * The nonePrinted flag puts a comma before every element after the first. For three references
     * the element lines end ",", "," and then a bare newline before "}".
     */
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            ((AsnTaskRef) e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements()) os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
