/*
 * Holds a list of AsnCommandResult entries and converts it to and from an encoded SEQUENCE OF
 * through the Encoder and Decoder, handing each element to its own serialize and deserialize. It
 * also renders the list as indented text, which toString reuses by printing into a memory buffer.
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
 * SEQUENCE OF AsnCommandResult
 */
public class AsnCommandResultLst extends Vector implements FStruct {

    /**
     * Constructor
     */
    public AsnCommandResultLst() {
    }

    /**
     * Adds the same element references to the new list, so both lists share the AsnCommandResult
     * objects, and an element of any other type throws ClassCastException.
     */
    public AsnCommandResultLst(AsnCommandResultLst arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) addElement((AsnCommandResult) e.nextElement());
    }

    public void serialize(Encoder enc) throws FStruException {
        // The number returned here identifies the open SEQUENCE OF and must be passed to
        // finishedBy after the last element to close it.
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) ((AsnCommandResult) e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Reads elements until finishedBy reports the end of the sequence opened above, and
        // decoded entries are appended, so any existing contents stay in front.
        while (!dec.finishedBy(seq_of_nr)) {
            AsnCommandResult tmp = new AsnCommandResult();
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
            ((AsnCommandResult) e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements()) os.println();
        }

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
