/*
 * A growable list of AsnDCBoardInfo4ActGrp records that is encoded as one sequence-of. serialize
 * writes each element in list order between serializeSequenceOf and finishedBy, and deserialize
 * appends newly decoded records until the decoder reports the sequence finished. print lays the
 * elements out as an indented block.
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

public class AsnDCBoardInfo4ActGrpList extends Vector implements FStruct
{
    

    public AsnDCBoardInfo4ActGrpList()
    {
    }

    public AsnDCBoardInfo4ActGrpList(AsnDCBoardInfo4ActGrpList arg)
    {
        Enumeration e = arg.elements();
        while(e.hasMoreElements()) 
        {
            // Only references are copied, so both lists share the same record objects; an element
            // of another type throws ClassCastException.
            addElement((AsnDCBoardInfo4ActGrp)e.nextElement());
        }
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();
        
        Enumeration e = elements();
        while(e.hasMoreElements()) 
        {
            ((AsnDCBoardInfo4ActGrp)e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
        
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        // Elements are appended to whatever the list already holds, so a reused list keeps its old
        // entries ahead of the decoded ones.
        while(!dec.finishedBy(seq_of_nr))
        {
            AsnDCBoardInfo4ActGrp tmp = new AsnDCBoardInfo4ActGrp();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while(e.hasMoreElements()) 
        {
            // With two elements at indent 0, the output is the header line, then two spaces and
            // the first record followed by a comma and newline, then two spaces and the second
            // record followed by a newline, then the closing brace; an empty list prints only the
            // header and the brace.
            if(nonePrinted == false)
            {
                os.println(',');
            }
            nonePrinted = false;
            for(int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            ((AsnDCBoardInfo4ActGrp)e.nextElement()).print(os, indent + 2);
            if((!(e.hasMoreElements())))
            {
                os.println();
            }
        }
        for (int ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os)
    {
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
