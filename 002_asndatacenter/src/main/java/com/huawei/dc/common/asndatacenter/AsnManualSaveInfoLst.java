/*
 * Uses a Vector of AsnManualSaveInfo items as an encoded sequence-of. serialize opens it, lets
 * each element write itself in index order and then closes it. deserialize creates a fresh element
 * for each entry until finishedBy reports the end. The Vector is raw, so an element that is not an
 * AsnManualSaveInfo makes serialize, print or the copy constructor throw ClassCastException.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnManualSaveInfoLst extends java.util.Vector implements FStruct
{

    public AsnManualSaveInfoLst()
    {

    }

    /**
     * Copies references only. Both lists then hold the same element objects, so a change to one
     * element is seen through both lists.
     */
    public AsnManualSaveInfoLst(AsnManualSaveInfoLst arg)
    {

        java.util.Enumeration e = arg.elements();
        while (e.hasMoreElements())
        {
            addElement((AsnManualSaveInfo) e.nextElement());
        }

    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();
        java.util.Enumeration e = elements();
        while (e.hasMoreElements())
        {
            ((AsnManualSaveInfo) e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);

    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();

        // Entries are appended after any existing ones, because the list is not cleared first. An
        // empty encoded list ends the loop at once and adds nothing.
        while (!dec.finishedBy(seq_of_nr))
        {
            AsnManualSaveInfo tmp = new AsnManualSaveInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    
    /**
     * Each element is preceded by indent + 2 spaces and separated from the next by a "," line,
     * with a newline after the last one. An empty list prints only the header line followed by
     * "}".
     */
    public void print(PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while (e.hasMoreElements())
        {
            if (!nonePrinted)
            {
                os.println(',');
            }
            nonePrinted = false;
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            ((AsnManualSaveInfo) e.nextElement()).print(os, indent + 2);
            if (!e.hasMoreElements())
            {
                os.println();
            }
        }
        for (int ii = 0; ii < indent; ii++)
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
