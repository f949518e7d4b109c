/*
 * Stores AsnDCCancelOperation records in a Vector and moves them through the Encoder and Decoder
 * as a sequence-of. The copy constructor, serialize and print each walk the elements with an
 * Enumeration in index order, and deserialize adds one freshly decoded record per entry until
 * finishedBy says the sequence is done.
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

public class AsnDCCancelOperationReqSeqOf extends Vector implements FStruct
{
    

    public AsnDCCancelOperationReqSeqOf()
    {
    }

    public AsnDCCancelOperationReqSeqOf(AsnDCCancelOperationReqSeqOf arg)
    {
        Enumeration e = arg.elements();
        while(e.hasMoreElements()) 
        {
            // This is a shallow copy: the records themselves are shared with arg.
            addElement((AsnDCCancelOperation)e.nextElement());
        }
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        // The marker opens the sequence-of that finishedBy closes after the last element; an empty
        // list still makes both calls.
        int seq_of_nr = enc.serializeSequenceOf();
        
        Enumeration e = elements();
        while(e.hasMoreElements()) 
        {
            ((AsnDCCancelOperation)e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
        
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        // finishedBy is checked before each read, so an empty sequence-of adds no elements.
        while(!dec.finishedBy(seq_of_nr))
        {
            AsnDCCancelOperation tmp = new AsnDCCancelOperation();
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
            if(nonePrinted == false)
            {
                os.println(',');
            }
            nonePrinted = false;
            for(int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            ((AsnDCCancelOperation)e.nextElement()).print(os, indent + 2);
            // After the final record only a newline is printed, so the closing brace starts its
            // own line at indent.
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
