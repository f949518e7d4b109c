/*
 * Keeps an ordered list of AsnAgentDevInfo records in a Vector and encodes it as a sequence-of,
 * passing each element to the record's own methods. The elements are bracketed by the number from
 * serializeSequenceOf and a closing finishedBy call. Every method casts elements to
 * AsnAgentDevInfo, so all of them must be that type.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnAgentDevInfoLst extends Vector implements FStruct
{
    public AsnAgentDevInfoLst()
    {
    }

    /**
     * Shallow copy: the new list holds the same AsnAgentDevInfo objects as arg.
     */
    public AsnAgentDevInfoLst(AsnAgentDevInfoLst arg)
    {
        Enumeration e = arg.elements();
        while (e.hasMoreElements())
            addElement((AsnAgentDevInfo)e.nextElement());
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while (e.hasMoreElements())
            ((AsnAgentDevInfo)e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        // New elements are appended after any already present. The loop checks finishedBy before
        // each read, so an empty encoded list adds none.
        int seq_of_nr = dec.deserializeSequenceOf();
        while (!dec.finishedBy(seq_of_nr))
        {
            AsnAgentDevInfo tmp = new AsnAgentDevInfo();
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
            // Each element is indented by indent+2 and asked to print its own fields two columns
            // deeper.
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            ((AsnAgentDevInfo)e.nextElement()).print(os, indent+2);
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
