/*
 * Holds a growable list of task resource records and encodes it as a sequence-of, one record after
 * another in list order. Decoding appends each record it reads until the decoder reports the end
 * of the sequence. print shows the records separated by commas.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * Extends a raw Vector; every element is cast to AsnTaskResource when used, so adding any other
 * type causes a ClassCastException later.
 */
public class AsnTaskResourceLst extends java.util.Vector implements FStruct {

    public AsnTaskResourceLst() {
    }

    /**
     * Shallow copy: the new list holds the same AsnTaskResource objects, not copies, so editing a
     * record through one list changes it in both.
     */
    public AsnTaskResourceLst(AsnTaskResourceLst arg) {
        java.util.Enumeration e = arg.elements();
        while (e.hasMoreElements()) {
            addElement(((AsnTaskResource) e.nextElement()));
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnTaskResource) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // finishedBy doubles as the loop test here; each record read is appended to whatever the
        // list already holds, because the list is never cleared first.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnTaskResource tmp = new AsnTaskResource();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    /**
     * An empty list prints only "{ -- SEQUENCE OF --" followed by "}" at the caller's indent.
     */
    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            // A comma and a newline go between records only, so none comes before the first record
            // or after the last.
            if (!nonePrinted) {
                os.println(',');
            }
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            ((AsnTaskResource) e.nextElement()).print(os, indent + 2);
            // After the last record a bare newline is printed, so the closing brace starts on its
            // own line.
            if (!e.hasMoreElements()) {
                os.println();
            }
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
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
