/*
 * Keeps an ordered list of SNMP parameter values used for deleting devices over SNMP, and converts
 * it to and from a fstru SEQUENCE OF. The list is a raw Vector, so every element must be an
 * AsnSNMPParaValue: serialize, print and the copy constructor cast each one and would throw
 * ClassCastException on anything else.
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

/**
 * 通过SNMP方式删除设备请求列表 
 */
public class AsnDelSNMPReqList extends Vector
    implements FStruct
{
    // Default constructor

    public AsnDelSNMPReqList()
    {
    }


    /**
     * Adds arg's element objects themselves, so both lists refer to the same values.
     */
    public AsnDelSNMPReqList (AsnDelSNMPReqList arg)
    {
        // Copy contents to this vector.
        Enumeration e = arg.elements();
        while ( e.hasMoreElements() )
        {
            addElement((AsnSNMPParaValue)e.nextElement());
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

        // Elements are written in Vector order; an empty list still produces an empty SEQUENCE OF.
        while ( e.hasMoreElements() )
        {
            ((AsnSNMPParaValue)e.nextElement())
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
        AsnSNMPParaValue element;

        // Who am I?
        seq_of_nr = dec.deserializeSequenceOf();

        // Loops until the decoder reports the end of the SEQUENCE OF, so an empty encoding adds
        // nothing; decoded elements are appended after any the list already holds.
        while ( !dec.finishedBy(seq_of_nr) )
        {
            element = new AsnSNMPParaValue();
            element.deserialize(dec);

            addElement(element);
        }
    }


    // Printing methods

    public void print (PrintStream os, int indent)
    {
        boolean nonePrinted = true;

        // A comma goes after every element except the last, and a newline after the last. Two
        // elements at indent 0 give the header line, two lines indented by two spaces with a comma
        // after the first, then "}". An empty list prints just the header line and "}".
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
            ((AsnSNMPParaValue)e.nextElement())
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
