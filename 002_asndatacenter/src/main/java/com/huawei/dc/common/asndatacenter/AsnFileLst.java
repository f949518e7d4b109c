/*
 * Stores a list of AsnFileInfo entries and carries it through the encoder and decoder as a
 * sequence-of. Each element writes or reads its own sequence, while the list only opens and closes
 * the surrounding frame using the number the encoder or decoder returns. print and toString give
 * an indented text view with the same nesting.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnFileLst extends java.util.Vector implements FStruct
{
    public AsnFileLst() {}
    /**
     * The new list references the same AsnFileInfo objects as arg, in the same order; no entry is
     * duplicated.
     */
    public AsnFileLst(AsnFileLst arg)
    {
        java.util.Enumeration e = arg.elements();
        while(e.hasMoreElements()) 
            addElement((AsnFileInfo)e.nextElement());
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int    seq_of_nr = enc.serializeSequenceOf(); 
        java.util.Enumeration e = this.elements();
        while(e.hasMoreElements()) {
            ((AsnFileInfo)e.nextElement())
                .serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        // The number from deserializeSequenceOf is passed to finishedBy on each pass, and the loop
        // stops once that returns true. Decoded entries are appended to any existing contents.
        int    seq_of_nr = dec.deserializeSequenceOf(); 
        while(!dec.finishedBy(seq_of_nr))
        {
            AsnFileInfo tmp = new AsnFileInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        java.util.Enumeration e = this.elements();
        while(e.hasMoreElements())
        {
            if(!nonePrinted) os.println(',');
            nonePrinted = false;
            { for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }
            ((AsnFileInfo)e.nextElement()).print(os, indent + 2);
            if(!e.hasMoreElements())
                os.println();
        }
        { for(int ii = 0; ii < (indent); ii++) os.print(' '); }

        os.print('}');
    }

    public void print(PrintStream os) {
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
