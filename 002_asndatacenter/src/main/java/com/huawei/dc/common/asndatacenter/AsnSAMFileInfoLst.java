/*
 * An ordered collection of AsnSAMFileInfo entries, held in a raw Vector and encoded as an ASN.1
 * SEQUENCE OF. On output, each element serializes itself, in Vector order, between the opening and
 * closing of that SEQUENCE OF. On input, fresh AsnSAMFileInfo objects are decoded and appended
 * until the decoder reports the end. print writes the elements as comma-separated indented text,
 * and toString returns that text.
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

public class AsnSAMFileInfoLst extends Vector implements
        FStruct {
    public AsnSAMFileInfoLst()
    {
    }

    public AsnSAMFileInfoLst(final AsnSAMFileInfoLst arg)
    {
        // Shares the element objects instead of copying them, so a change to an AsnSAMFileInfo
        // affects both lists. A non-AsnSAMFileInfo element throws ClassCastException.
        for (final Enumeration e = arg.elements(); e.hasMoreElements();)
        {
            addElement((AsnSAMFileInfo) e.nextElement());
        }
    }

    public void serialize(Encoder enc)
            throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();
        for (final Enumeration e = elements(); e.hasMoreElements();)
        {
            ((AsnSAMFileInfo) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec)
            throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        // The end check comes before each element, so an empty SEQUENCE OF leaves the list
        // unchanged. Decoded entries are appended to any existing ones.
        while (!dec.finishedBy(seq_of_nr))
        {
            // Each element gets its own new AsnSAMFileInfo, whose constructor prepares the version
            // list that its deserialize fills.
            AsnSAMFileInfo tmp = new AsnSAMFileInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    /**
     * For one element at indent 0: the header line, two spaces, the element, a newline, then '}'.
     * More elements add ",\n" between them. An empty list prints the header and '}' only.
     */
    public void print(PrintStream os, int indent)
    {
        int ii;
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        for (final Enumeration e = elements(); e.hasMoreElements();)
        {
            if (!nonePrinted)
            {
                os.println(',');
            }
            nonePrinted = false;
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            ((AsnSAMFileInfo) e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements())
            {
                os.println();
            }
        }
        for (ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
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
