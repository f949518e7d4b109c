/*
 * Holds an ordered list of AsnLoadDataOpInfo entries and converts it to and from an fstru SEQUENCE
 * OF. Each entry encodes and decodes itself, including its own optional part, inside the sequence
 * opened and closed here. Decoding repeats until the decoder reports the sequence finished, and
 * print and toString produce the same indented text layout for any length of list.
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

public class AsnLoadDataOpInfoLst extends Vector implements FStruct
{
     public AsnLoadDataOpInfoLst()
    {
    }

     /**
      * The entries are not duplicated: the new list holds the same AsnLoadDataOpInfo objects as
      * arg.
      */
     public AsnLoadDataOpInfoLst(AsnLoadDataOpInfoLst arg)
    {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
        {
             addElement((AsnLoadDataOpInfo)e.nextElement());
        }
    }

     public void serialize(Encoder enc) throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while(e.hasMoreElements())
        {
            ((AsnLoadDataOpInfo)e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

     public void deserialize(Decoder dec) throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Entries are appended to what the list already holds, so an empty encoded sequence leaves
        // the list unchanged.
        while(!(dec.finishedBy(seq_of_nr)))
        {
            AsnLoadDataOpInfo tmp = new AsnLoadDataOpInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

     public void print(PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        // With one entry at indent 0, the output is the header line, two spaces and the entry's
        // text, a newline and then the closing brace, with no comma.
        while(e.hasMoreElements()){
            if(!(nonePrinted)){
                os.println(',');
            }
            nonePrinted = false;
            for(int ii = 0;ii < (indent + 2);ii++){
                os.print(' ');
            }
            ((AsnLoadDataOpInfo)e.nextElement()).print(os,indent + 2);
            if(!e.hasMoreElements()){
                os.println();
            }
        }
        for(int ii = 0;ii < indent;ii++){
            os.print(' ');
        }
        os.print('}');
    }

     public void print(PrintStream os)
    {
        print(os,0);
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
