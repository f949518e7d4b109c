/*
 * Keeps an ordered list of AsnContentTypeInfo entries and encodes it as a SEQUENCE OF, serializing
 * each element in list order. Decoding appends elements until the sequence ends.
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
 * SEQUENCE OF AsnContentTypeInfo
 */
public class AsnContentTypeInfoLst extends Vector implements FStruct {

    /**
     * Constructor
     */
    public AsnContentTypeInfoLst() {
    }

    public AsnContentTypeInfoLst(AsnContentTypeInfoLst arg) {
        Enumeration e = arg.elements();
        while (e.hasMoreElements()) addElement((AsnContentTypeInfo) e.nextElement());
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements()) ((AsnContentTypeInfo) e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_of_nr = dec.deserializeSequenceOf();
        while (!dec.finishedBy(seq_of_nr)) {
            AsnContentTypeInfo tmp = new AsnContentTypeInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    /**
     * Example with indent 0 and two entries A and B: the header line, then two spaces and A; the
     * second pass prints a comma and newline, then two spaces and B; since no element follows, a
     * newline; then the closing brace with no newline after it.
     */
    public void print(PrintStream os, int indent) {

        boolean nonePrinted = true;

        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while (e.hasMoreElements()) {
            // The comma for the previous element is printed only once a next element exists, so
            // the last element gets none.
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            ((AsnContentTypeInfo) e.nextElement()).print(os, indent + 2);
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
