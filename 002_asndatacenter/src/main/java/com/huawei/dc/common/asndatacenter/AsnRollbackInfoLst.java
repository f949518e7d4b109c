/*
 * A growable list of AsnRollbackInfo entries, encoded as a SEQUENCE OF. serialize writes each
 * element in list order. deserialize decodes elements until the decoder reports the end of the
 * sequence. Each element is cast to AsnRollbackInfo, so storing any other type makes serialize,
 * print and the copy constructor throw ClassCastException.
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

public class AsnRollbackInfoLst extends Vector implements FStruct
{
    public AsnRollbackInfoLst()
    {
    }

    /**
     * Shallow copy: the new list holds the same element objects as arg, so a change to an element
     * shows in both lists.
     */
    public AsnRollbackInfoLst(AsnRollbackInfoLst arg)
    {
        Enumeration e = arg.elements();
        while (e.hasMoreElements())
            addElement((AsnRollbackInfo)e.nextElement());
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();

        Enumeration e = elements();
        while (e.hasMoreElements())
            ((AsnRollbackInfo)e.nextElement()).serialize(enc);

        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();

        // New elements are appended after whatever the list already holds. The loop ends only when
        // finishedBy(seq_of_nr) returns true, so an empty SEQUENCE OF adds nothing.
        while (!dec.finishedBy(seq_of_nr))
        {
            AsnRollbackInfo tmp = new AsnRollbackInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        boolean nonePrinted = true;

        // With two elements at indent 0 the output is the header, "  {...},", "  {...}", "}". An
        // empty list prints only the header line and "}".
        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while (e.hasMoreElements())
        {
            // The comma for the previous element is printed only once a next element exists, so
            // the last element gets none.
            if (!nonePrinted)
                os.println(',');
            nonePrinted = false;

            int ii;
            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            ((AsnRollbackInfo)e.nextElement()).print(os, indent + 2);

            // Only after the last element is a bare line break written, which puts the closing
            // brace on its own line.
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
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
