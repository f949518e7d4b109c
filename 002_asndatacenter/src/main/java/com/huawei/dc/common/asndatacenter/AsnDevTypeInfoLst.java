/*
 * Collects AsnDevTypeInfo records in order and moves them through the encoder and decoder as one
 * sequence-of value. Each element encodes its own two octet strings. print wraps the elements in a
 * labelled brace block, and toString returns that same text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevTypeInfoLst extends java.util.Vector implements FStruct {

    public AsnDevTypeInfoLst() {
        super();
    }

    /**
     * Only the list is new: the AsnDevTypeInfo objects and their byte arrays are shared with arg.
     * This differs from the element's own copy constructor, which copies the bytes.
     */
    public AsnDevTypeInfoLst
    (AsnDevTypeInfoLst arg) {
        super();
        java.util.Enumeration e = ((java.util.Vector) arg).elements();
        while (e.hasMoreElements()) {
            this.addElement((AsnDevTypeInfo) e.nextElement());
        }

    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        java.util.Enumeration e = elements();
        // Elements are written in Vector index order, which is the order deserialize rebuilds them
        // in from the same stream.
        while (e.hasMoreElements()) {
            ((AsnDevTypeInfo) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        while (!dec.finishedBy(seq_of_nr)) {
            AsnDevTypeInfo tmp = new AsnDevTypeInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            ((AsnDevTypeInfo) e.nextElement()).print(os, indent + 2);
            // An empty list skips the loop and prints just the header line and the indented
            // closing brace.
            if (!e.hasMoreElements()) os.println();
        }
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return (baos.toString());
    }

}
