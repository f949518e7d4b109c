/*
 * Keeps AsnDCBreakPacket values in a Vector and encodes them as a sequence-of. serialize emits
 * each packet in index order, deserialize appends a newly decoded packet per entry until
 * finishedBy reports the end, and print writes them as a comma-separated indented block.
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

public class AsnDCBreakPacketReqSeqOf extends Vector implements FStruct
{
    

    public AsnDCBreakPacketReqSeqOf()
    {
    }

    public AsnDCBreakPacketReqSeqOf(AsnDCBreakPacketReqSeqOf arg)
    {
        Enumeration e = arg.elements();
        while(e.hasMoreElements()) 
        {
            // Elements are added by reference, so the new list and arg point to the same packet
            // objects.
            addElement((AsnDCBreakPacket)e.nextElement());
        }
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();
        
        Enumeration e = elements();
        while(e.hasMoreElements()) 
        {
            ((AsnDCBreakPacket)e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
        
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        // Any packets already in the list stay ahead of the decoded ones, since nothing clears it
        // first.
        int seq_of_nr = dec.deserializeSequenceOf();
        while(!dec.finishedBy(seq_of_nr))
        {
            AsnDCBreakPacket tmp = new AsnDCBreakPacket();
            tmp.deserialize(dec);
            addElement(tmp);
        }
    }

    public void print(PrintStream os, int indent)
    {
        // nonePrinted puts the comma before every element except the first, giving n - 1 commas
        // for n packets; for example, two packets get one comma.
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while(e.hasMoreElements()) 
        {
            if(nonePrinted == false)
            {
                os.println(',');
            }
            nonePrinted = false;
            for(int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            ((AsnDCBreakPacket)e.nextElement()).print(os, indent + 2);
            if((!(e.hasMoreElements())))
            {
                os.println();
            }
        }
        // The closing brace is indented to indent, one level less than the elements, and no
        // newline follows it.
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
