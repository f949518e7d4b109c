/*
 * Keeps an ordered list of AsnTaskInfo elements that is encoded as an fstru SEQUENCE OF. serialize
 * opens the sequence, lets each element write itself in list order and closes the sequence with
 * the same handle. deserialize builds one new AsnTaskInfo per encoded element until the decoder
 * reports the end, and print lays the elements out one per line.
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

public class AsnListTask extends Vector implements FStruct
{
     public AsnListTask()
    {
    }

     /**
      * The elements are shared with arg, not duplicated, so changing a task through one list is
      * visible through the other.
      */
     public AsnListTask(AsnListTask arg)
    {
        Enumeration e = arg.elements();
        while(e.hasMoreElements())
        {
             addElement((AsnTaskInfo)e.nextElement());
        }
    }

     public void serialize(Encoder enc) throws FStruException
    {
        // The handle from opening the sequence is passed back to finishedBy, which ties the close
        // to this sequence.
        int seq_of_nr = enc.serializeSequenceOf();
        Enumeration e = elements();
        while(e.hasMoreElements())
        {
            ((AsnTaskInfo)e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
    }

     public void deserialize(Decoder dec) throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        // The list is never cleared first, so decoding into a list that is not empty appends after
        // the existing tasks.
        while(!(dec.finishedBy(seq_of_nr)))
        {
            AsnTaskInfo tmp = new AsnTaskInfo();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

     public void print(PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        // Commas go only between elements and a newline follows only the last one, so two tasks
        // print as two indented entries joined by a comma line.
        while(e.hasMoreElements()){
            if(!(nonePrinted)){
                os.println(',');
            }
            nonePrinted = false;
            for(int ii = 0;ii < (indent + 2);ii++){
                os.print(' ');
            }
            ((AsnTaskInfo)e.nextElement()).print(os,indent + 2);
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
