/*
 * Lists the task numbers to delete as BigInteger values and converts them to and from a fstru
 * SEQUENCE OF INTEGER. Each element must be a BigInteger, since serialize, print and the copy
 * constructor cast it.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 删除指定设备任务 
 */
public class AsnDeleteTaskReq extends Vector
    implements FStruct
{
    // Default constructor

    public AsnDeleteTaskReq()
    {
    }


    /**
     * BigInteger is immutable, so sharing arg's element objects is enough to give this vector its
     * own copy of the numbers.
     */
    public AsnDeleteTaskReq (AsnDeleteTaskReq arg)
    {
        // Copy contents to this vector.
        Enumeration e = arg.elements();
        while ( e.hasMoreElements() )
        {
            addElement((BigInteger)e.nextElement());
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

        while ( e.hasMoreElements() )
        {
            // Each number goes out as a plain INTEGER in list order; an empty list yields an empty
            // SEQUENCE OF.
            enc.serializeInteger
                ((BigInteger)e.nextElement());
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
        BigInteger element;

        // Who am I?
        seq_of_nr = dec.deserializeSequenceOf();

        // Reads INTEGERs until the decoder reports the end of the SEQUENCE OF, and appends them
        // after any elements already present.
        while ( !dec.finishedBy(seq_of_nr) )
        {
            element = dec.deserializeInteger();

            addElement(element);
        }
    }


    // Printing methods

    public void print (PrintStream os, int indent)
    {
        boolean nonePrinted = true;

        // For the numbers 7 and 9 at indent 0, the text is "{ -- SEQUENCE OF --", "  7,", "  9"
        // and "}" on four lines, with no newline after the brace. An empty list prints only the
        // header and "}".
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
            os.print(((BigInteger)e.nextElement())
                .toString());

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


    /**
     * Gives the same text as print(os) at indent 0, turned into a String with the platform default
     * charset.
     */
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
