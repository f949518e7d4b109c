/*
 * Holds an ordered list of AsnFTSParam elements and moves it to and from the encoder and decoder
 * as a sequence-of. serialize opens the sequence-of, has each element write itself in list order,
 * then closes it with the number the encoder returned. deserialize builds one new element per
 * entry until the decoder reports the sequence finished. print renders the same contents as
 * indented text, and toString captures that output as a string.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnFTSParamList extends java.util.Vector implements FStruct
{
    public AsnFTSParamList() {}
    /**
     * Shallow copy: the new list holds the same AsnFTSParam objects as arg, in the same order. An
     * element of any other type fails the cast with a ClassCastException.
     */
    public AsnFTSParamList(AsnFTSParamList arg)
    {
        java.util.Enumeration e = arg.elements();
        while(e.hasMoreElements()) 
            addElement((AsnFTSParam)e.nextElement());
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int    seq_of_nr = enc.serializeSequenceOf(); 
        java.util.Enumeration e = this.elements();
        while(e.hasMoreElements()) {
            ((AsnFTSParam)e.nextElement())
                .serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        // New entries are appended after whatever the list already holds; nothing is cleared
        // first.
        int    seq_of_nr = dec.deserializeSequenceOf(); 
        while(!dec.finishedBy(seq_of_nr))
        {
            AsnFTSParam tmp = new AsnFTSParam();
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
            ((AsnFTSParam)e.nextElement()).print(os, indent + 2);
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
