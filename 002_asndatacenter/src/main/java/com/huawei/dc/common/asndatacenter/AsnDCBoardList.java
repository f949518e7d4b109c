/*
 * Holds an ordered list of AsnDCBoardInfo records and converts it to and from a sequence-of
 * through the Encoder and Decoder. serialize walks the elements in index order inside one
 * sequence-of, deserialize builds a fresh AsnDCBoardInfo for each entry until finishedBy returns
 * true, and print plus toString give a readable text form.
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

public class AsnDCBoardList extends Vector implements FStruct
{
    

    public AsnDCBoardList()
    {
    }

    public AsnDCBoardList(AsnDCBoardList arg)
    {
        Enumeration e = arg.elements();
        while(e.hasMoreElements()) 
        {
            // The copy shares element objects with arg rather than duplicating them.
            addElement((AsnDCBoardInfo)e.nextElement());
        }
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();
        
        Enumeration e = elements();
        // Every element is cast to AsnDCBoardInfo, so the list must hold only that type or
        // serialization stops with ClassCastException.
        while(e.hasMoreElements()) 
        {
            ((AsnDCBoardInfo)e.nextElement()).serialize(enc);
        }
        enc.finishedBy(seq_of_nr);
        
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        while(!dec.finishedBy(seq_of_nr))
        {
            // A new object per entry keeps decoded records independent of one another.
            AsnDCBoardInfo tmp = new AsnDCBoardInfo();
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
            ((AsnDCBoardInfo)e.nextElement()).print(os, indent + 2);
            // The last element gets a bare newline instead of a comma, so the closing brace sits
            // on its own line.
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
