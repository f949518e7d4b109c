/*
 * Holds an ordered list of AsnIsolationBoard elements and converts it to and from the fstru
 * encoding as a SEQUENCE OF. Each element is written in list order between the opening call and
 * the matching finishedBy. Decoding reads elements until the decoder reports the sequence
 * finished, and toString captures the indented print output as a string.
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

public class AsnIsolationBoardLst extends Vector implements FStruct
{
     public AsnIsolationBoardLst()
    {
    }

     /**
      * This is a shallow copy: the same element objects are added, not duplicates, and an element
      * of any other type fails the cast with ClassCastException.
      */
     public AsnIsolationBoardLst(AsnIsolationBoardLst arg)
    {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
        {
             addElement((AsnIsolationBoard)e.nextElement());
        }
    }

     public void serialize(Encoder enc) throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while(e.hasMoreElements())
        {
            ((AsnIsolationBoard)e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

     public void deserialize(Decoder dec) throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Decoded elements are appended, so a list that is not empty keeps its old elements ahead
        // of the new ones.
        while(!(dec.finishedBy(seq_of_nr)))
        {
            AsnIsolationBoard tmp = new AsnIsolationBoard();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

     public void print(PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        // With two elements at indent 0, the output is the header line, the first element after
        // two spaces, a comma line, the second element after two spaces, a newline and then the
        // brace. An empty list prints only the header line and the brace.
        while(e.hasMoreElements()){
            if(!(nonePrinted)){
                os.println(',');
            }
            nonePrinted = false;
            for(int ii = 0;ii < (indent + 2);ii++){
                os.print(' ');
            }
            ((AsnIsolationBoard)e.nextElement()).print(os,indent + 2);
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
