/*
 * Keeps a list of BigInteger values and converts it to and from a SEQUENCE OF INTEGER with the
 * fstru Encoder and Decoder. Each value is written and read directly as an INTEGER, without a
 * nested structure. print lays the values out one per line in decimal inside braces, and toString
 * returns that text.
 */
package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * List of BigInteger encoded as a SEQUENCE OF. Every element must be of type BigInteger, or
 * serialize and print throw ClassCastException.
 */
public class AsnToolkitNeIDList extends Vector implements TKASN1Type
{
    public AsnToolkitNeIDList()
    {
    }

    /**
     * Shallow copy: the new list holds the same element objects as arg.
     */
    public AsnToolkitNeIDList(AsnToolkitNeIDList arg)
    {
        Enumeration e = arg.elements();
        while (e.hasMoreElements())
        {
            // A non-BigInteger element in arg also throws ClassCastException here, during the
            // copy.
            addElement((BigInteger) e.nextElement());
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // Each element is written as a bare INTEGER inside the sequence whose handle is seq_of_nr.
        // That handle closes the sequence once every value is out.
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements())
        {
            enc.serializeInteger((BigInteger) e.nextElement());
        }
        enc.finishedBy(seq_of_nr);
    }

    /**
     * Decoded elements are appended after any already present.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        // An empty sequence adds no values. Otherwise each pass appends the next decoded INTEGER.
        while (!dec.finishedBy(seq_of_nr))
        {
            addElement(dec.deserializeInteger());
        }
    }

    public void print(PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while (e.hasMoreElements())
        {
            // For the values 5 and 12 at indent 2, the output is the header, "    5,", "    12"
            // and "  }". The header has no leading spaces because the caller has already placed
            // the line.
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print(((BigInteger) e.nextElement()).toString());
            if (!e.hasMoreElements()) os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
