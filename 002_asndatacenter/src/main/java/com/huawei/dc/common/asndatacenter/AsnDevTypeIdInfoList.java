/*
 * Holds AsnDevTypeIdInfo entries in insertion order and carries them as one sequence-of value.
 * Each element writes and reads its own two-integer sequence. This happens between the list's
 * opening call and its finishedBy call with the same number. print nests each element's text two
 * spaces deeper.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevTypeIdInfoList extends java.util.Vector implements FStruct {

    public AsnDevTypeIdInfoList() {
        super();
    }

    /**
     * Adds the same element objects, so changing a field of an entry is visible through both
     * lists.
     */
    public AsnDevTypeIdInfoList
    (AsnDevTypeIdInfoList arg) {
        super();
        java.util.Enumeration e = ((java.util.Vector) arg).elements();
        while (e.hasMoreElements()) {
            this.addElement((AsnDevTypeIdInfo) e.nextElement());
        }

    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        java.util.Enumeration e = elements();
        while (e.hasMoreElements()) {
            ((AsnDevTypeIdInfo) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Reading ends when the decoder reports that the sequence numbered seq_of_nr is done. A
        // fresh AsnDevTypeIdInfo is made for each element, so entries never share state.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnDevTypeIdInfo tmp = new AsnDevTypeIdInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent) {
        // Tracks whether an element has been written, so the comma separator goes only between
        // elements and never before the first.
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
            ((AsnDevTypeIdInfo) e.nextElement()).print(os, indent + 2);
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
