/*
 * Keeps an ordered list of AsnDCBackUpFileInfo records in a Vector and encodes it as a
 * sequence-of. Each element is written, read and printed by the record's own methods. Every method
 * casts elements to AsnDCBackUpFileInfo, so only that type may be added.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnBackUpFileList extends Vector implements FStruct
{
    public AsnBackUpFileList()
    {
    }

    /**
     * Adds the same element objects as arg without copying them, so a change to a record shows in
     * both lists.
     */
    public AsnBackUpFileList(AsnBackUpFileList arg)
    {
        Enumeration e = arg.elements();
        while (e.hasMoreElements())
            addElement((AsnDCBackUpFileInfo)e.nextElement());
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements())
            ((AsnDCBackUpFileInfo)e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        // Reads records until finishedBy reports the end, appending each new one after the
        // existing elements.
        int seq_of_nr = dec.deserializeSequenceOf();
        while (!dec.finishedBy(seq_of_nr))
        {
            AsnDCBackUpFileInfo tmp = new AsnDCBackUpFileInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(java.io.PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while (e.hasMoreElements())
        {
            if (!nonePrinted)
                os.println(',');
            nonePrinted = false;
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            ((AsnDCBackUpFileInfo)e.nextElement()).print(os, indent+2);
            // The last element gets a newline instead of a comma, so the closing brace starts its
            // own line.
            if (!e.hasMoreElements())
                os.println();
        }
        for (int ii = 0; ii<indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream (baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
