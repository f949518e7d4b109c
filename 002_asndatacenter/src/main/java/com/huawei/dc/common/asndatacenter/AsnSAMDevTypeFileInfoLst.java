/*
 * A growable list of AsnSAMDevTypeFileInfo entries, encoded as a SEQUENCE OF. serialize writes
 * each element in list order, and deserialize appends decoded elements until the decoder reports
 * the end of the sequence. Every access casts elements to AsnSAMDevTypeFileInfo, so an element of
 * another type makes serialize, print and the copy constructor throw ClassCastException.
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

public class AsnSAMDevTypeFileInfoLst extends Vector implements FStruct
{
    public AsnSAMDevTypeFileInfoLst()
    {
    }

    /**
     * Shallow copy: both lists share the same element objects, so a change to an element in one
     * list appears in the other.
     */
    public AsnSAMDevTypeFileInfoLst(AsnSAMDevTypeFileInfoLst arg)
    {
        Enumeration e = arg.elements();
        while (e.hasMoreElements())
            addElement((AsnSAMDevTypeFileInfo)e.nextElement());
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();

        Enumeration e = elements();
        while (e.hasMoreElements())
            ((AsnSAMDevTypeFileInfo)e.nextElement()).serialize(enc);

        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();

        // Decoded elements go after any already in the list, which is never cleared first. An
        // empty SEQUENCE OF, for which finishedBy returns true at once, adds nothing.
        while (!dec.finishedBy(seq_of_nr))
        {
            AsnSAMDevTypeFileInfo tmp = new AsnSAMDevTypeFileInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        boolean nonePrinted = true;

        // At indent 0 with two elements this prints the header, "  {...},", "  {...}" and "}". An
        // empty list yields just the header line and "}".
        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while (e.hasMoreElements())
        {
            // The separating comma is printed before each element except the first, so no comma
            // follows the last one.
            if (!nonePrinted)
                os.println(',');
            nonePrinted = false;

            int ii;
            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            ((AsnSAMDevTypeFileInfo)e.nextElement()).print(os, indent + 2);

            // Only the final element is followed by a bare line break, which puts the closing
            // brace on its own line at the caller's indent.
            if (!e.hasMoreElements())
                os.println();
        }

        for (int ii = 0; ii < indent; ++ii)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // Builds the text in memory through print(ps) and decodes it with the platform default
        // charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
