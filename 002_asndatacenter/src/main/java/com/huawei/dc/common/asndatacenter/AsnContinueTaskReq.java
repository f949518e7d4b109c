/*
 * Holds a list of AsnTaskReq entries and maps it to and from an encoded SEQUENCE OF, handing each
 * element to its own serialize, deserialize and print, and toString captures the print output as a
 * String.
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
 * SEQUENCE OF AsnTaskReq
 */
public class AsnContinueTaskReq extends Vector implements FStruct {

    /**
     * Constructor
     */
    public AsnContinueTaskReq() {
    }

    /**
     * The new list refers to the same AsnTaskReq objects as arg, so a change to an element shows
     * through both lists.
     */
    public AsnContinueTaskReq(AsnContinueTaskReq arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements())
            addElement((AsnTaskReq) e.nextElement());
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) ((AsnTaskReq) e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // The loop ends only when finishedBy signals the close of this sequence, so an empty
        // sequence adds nothing, and an exception from an element's deserialize leaves earlier
        // elements already appended.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnTaskReq tmp = new AsnTaskReq();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent) {

        boolean nonePrinted = true;

        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            ((AsnTaskReq) e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements()) os.println();
        }

        // For an empty list nothing is printed between the header line and this indentation, so
        // the output is the header followed by the closing brace on the next line.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }


    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Returns the object as a string
     */
    @Override
    public String toString() {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
