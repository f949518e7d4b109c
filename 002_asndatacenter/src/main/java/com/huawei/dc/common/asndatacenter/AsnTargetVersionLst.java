/*
 * Keeps AsnTargetVersion entries in a Vector, and encodes, decodes and prints them as a
 * sequence-of by passing each element in order to the element's own methods.
 */
package com.huawei.dc.common.asndatacenter;

// Interface of `TargetVersionLst'


public class AsnTargetVersionLst
extends java.util.Vector
implements net.commustru.fstru.FStruct
{


    public AsnTargetVersionLst()
    {
    }

    /**
     * Elements are added by reference, not copied, so both lists share the same AsnTargetVersion
     * objects. An element of any other type makes the cast throw ClassCastException.
     */
    public AsnTargetVersionLst (AsnTargetVersionLst arg)
    {
        for (java.util.Enumeration e=arg.elements();e.hasMoreElements();)
            addElement((com.huawei.dc.common.asndatacenter.AsnTargetVersion)e.nextElement());
    }


    public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();
        for (java.util.Enumeration e=elements();e.hasMoreElements();)
            ((com.huawei.dc.common.asndatacenter.AsnTargetVersion)e.nextElement()).serialize(enc);
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        // finishedBy is checked before each element, so an empty sequence adds nothing, and
        // entries are appended after any already in the list.
        while (!dec.finishedBy(seq_of_nr)) {
            com.huawei.dc.common.asndatacenter.AsnTargetVersion tmp = new  com.huawei.dc.common.asndatacenter.AsnTargetVersion();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    /**
     * Every element but the first is preceded by a comma and a newline, and the last is followed
     * by a newline. An empty list prints just the header line and the closing brace.
     */
    public void print(java.io.PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        for (java.util.Enumeration e=elements();e.hasMoreElements();) {
            if (nonePrinted == false) os.println(',');
            nonePrinted = false;
            for (int ii = 0; ii < (indent+2); ii++) os.print(' ');
            ((com.huawei.dc.common.asndatacenter.AsnTargetVersion)e.nextElement()).print(os, indent+2);
            if (!e.hasMoreElements()) os.println();
        }
        // The brace stays without a newline, so an enclosing printer can follow it with its own
        // separator.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }
 
    public void print(java.io.PrintStream os)
    {
        print(os,0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(); java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps); ps.close();
        return baos.toString();
    }

}
