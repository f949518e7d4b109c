/*
 * Holds an ordered list of AsnFileOnDevInfo records and maps it to and from a sequence-of.
 * serialize wraps the records' own encodings between an opening call and finishedBy, and
 * deserialize reverses this one record at a time. print and toString present the list as indented
 * text, with each record nested two spaces deeper.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnFileOnDevList extends java.util.Vector implements FStruct
{
    public AsnFileOnDevList() {}
    /**
     * Shallow copy: elements are the same AsnFileOnDevInfo objects held by arg.
     */
    public AsnFileOnDevList(AsnFileOnDevList arg)
    {
        java.util.Enumeration e = arg.elements();
        while(e.hasMoreElements()) 
            addElement((AsnFileOnDevInfo)e.nextElement());
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        // An empty list still calls serializeSequenceOf and finishedBy, with no elements in
        // between.
        int    seq_of_nr = enc.serializeSequenceOf(); 
        java.util.Enumeration e = this.elements();
        while(e.hasMoreElements()) {
            ((AsnFileOnDevInfo)e.nextElement())
                .serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        int    seq_of_nr = dec.deserializeSequenceOf(); 
        while(!dec.finishedBy(seq_of_nr))
        {
            AsnFileOnDevInfo tmp = new AsnFileOnDevInfo();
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
            // The comma goes before every element except the first, and the newline goes after
            // only the last, so separators never trail.
            if(!nonePrinted) os.println(',');
            nonePrinted = false;
            { for(int ii = 0; ii < (indent + 2); ii++) os.print(' '); }
            ((AsnFileOnDevInfo)e.nextElement()).print(os, indent + 2);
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
