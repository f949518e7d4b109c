/*
 * Keeps an ordered list of AsnActivationGroupInfo records in a Vector and encodes it as a
 * sequence-of. Each element is handled by the record's own serialize, deserialize and print.
 * Elements are stored untyped, so every method casts them back, and an element of any other type
 * fails with ClassCastException.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnActivationGroupInfoLst extends Vector implements FStruct
{
    public AsnActivationGroupInfoLst()
    {
    }

    /**
     * Copies the element references, not the records, so both lists share the same
     * AsnActivationGroupInfo objects.
     */
    public AsnActivationGroupInfoLst(AsnActivationGroupInfoLst arg)
    {
        Enumeration e = arg.elements();
        while (e.hasMoreElements())
            addElement((AsnActivationGroupInfo)e.nextElement());
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements())
            ((AsnActivationGroupInfo)e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        // Decoding appends to whatever the list already holds. finishedBy is checked before each
        // element, so an empty encoded sequence adds nothing.
        int seq_of_nr = dec.deserializeSequenceOf();
        while (!dec.finishedBy(seq_of_nr))
        {
            AsnActivationGroupInfo tmp = new AsnActivationGroupInfo();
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
            // A comma line goes before every element except the first, and a newline comes only
            // after the last. Two elements therefore print as the header, the first element
            // followed by a comma, the second element, then the closing brace. An empty list
            // prints just the header and the brace.
            if (!nonePrinted)
                os.println(',');
            nonePrinted = false;
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            ((AsnActivationGroupInfo)e.nextElement()).print(os, indent+2);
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
