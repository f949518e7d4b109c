/*
 * Keeps an ordered list of AsnDevTypeFileInfo records, writes and reads it as one sequence-of
 * value, and renders it as indented text. serialize and deserialize first open the sequence. They
 * then let each element handle its own fields and finally pass the opening number to finishedBy.
 * toString captures the output of print.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevTypeFileInfoList extends java.util.Vector implements FStruct {

    public AsnDevTypeFileInfoList() {
        super();
    }

    /**
     * Shallow copy: the new list holds the same element objects as arg. Any element that is not an
     * AsnDevTypeFileInfo throws ClassCastException at the cast.
     */
    public AsnDevTypeFileInfoList
    (AsnDevTypeFileInfoList arg) {
        super();
        java.util.Enumeration e = ((java.util.Vector) arg).elements();
        while (e.hasMoreElements()) {
            this.addElement((AsnDevTypeFileInfo) e.nextElement());
        }

    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnDevTypeFileInfo) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // finishedBy is checked before each element, so an empty sequence adds nothing. Decoded
        // elements are appended after any the list already holds.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnDevTypeFileInfo tmp = new AsnDevTypeFileInfo();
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
            ((AsnDevTypeFileInfo) e.nextElement()).print(os, indent + 2);
            // With two elements at indent 0 the output is the header line, then two spaces and
            // element one, a comma line, two spaces and element two, a newline, and the closing
            // brace.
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
