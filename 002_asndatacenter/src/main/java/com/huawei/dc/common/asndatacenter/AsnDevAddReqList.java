/*
 * Groups several add-device requests into an ordered list and converts it to and from a fstru
 * SEQUENCE OF, with each element encoded by its own serialize. Being a raw Vector, it expects only
 * AsnDevAddReq elements; serialize, print and the copy constructor cast each one.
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

public class AsnDevAddReqList extends Vector
    implements FStruct
{
    // Default constructor

    public AsnDevAddReqList()
    {
    }


    /**
     * Adds arg's request objects themselves, so a change made to a request through either list
     * shows in both.
     */
    public AsnDevAddReqList (AsnDevAddReqList arg)
    {
        // Copy contents to this vector.
        Enumeration e = arg.elements();
        while ( e.hasMoreElements() )
        {
            addElement(((AsnDevAddReq)e.nextElement()));
        }
    }


    // Serialization

    public void serialize(Encoder enc)
        throws FStruException
    {
        // Who am I?
        int seq_of_nr = enc.serializeSequenceOf();

        // Iterator
        Enumeration e;

        // Serialize inner objects...
        e = this.elements();

        // Requests are written in list order, which deserialize restores by appending them in the
        // order read.
        while ( e.hasMoreElements() )
        {
            ((AsnDevAddReq)e.nextElement())
                .serialize(enc);
        }

        // This is the end...
        enc.finishedBy(seq_of_nr);
    }


    // Deserialization

    public void deserialize(Decoder dec)
        throws FStruException
    {
        // Length identifier.
        int seq_of_nr;

        // Vector element.
        AsnDevAddReq element;

        // Who am I?
        seq_of_nr = dec.deserializeSequenceOf();

        // Each pass builds a fresh AsnDevAddReq, so its device list and optional blocks start out
        // as the default constructor leaves them. The loop stops when the decoder reports the end
        // of the SEQUENCE OF.
        while ( !dec.finishedBy(seq_of_nr) )
        {
            element = new AsnDevAddReq();
            element.deserialize(dec);

            addElement(element);
        }
    }


    // Printing methods

    public void print (PrintStream os, int indent)
    {
        boolean nonePrinted = true;

        // A comma follows each request's text except the last, which is followed by a newline;
        // with no requests, only the header line and "}" are printed.
        os.println("{ -- SEQUENCE OF --");

        Enumeration e = elements();
        while ( e.hasMoreElements() )
        {
            if ( !nonePrinted )
            {
                os.println(',');
            }
            nonePrinted = false;

            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            ((AsnDevAddReq)e.nextElement())
                .print(os, indent + 2);

            if ( !e.hasMoreElements() )
            {
                os.println();
            }
        }

        for (int ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }


    public void print(PrintStream os)
    {
        print(os, 0);
    }


    public String toString()
    {
        // Create a byte output stream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Convert the byte stream to a print stream.
        PrintStream ps = new PrintStream(baos);

        // Print in this stream.
        print(ps);

        // Close.
        ps.close();

        // Return the string.
        return baos.toString();
    }

}
