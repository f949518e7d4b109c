/*
 * Holds the reply to removing devices from a task: a task number, an error record and an optional
 * per-device error list, encoded as one SEQUENCE through fstru. serialize and deserialize visit
 * the fields in the same fixed order, so a change to one needs the same change to the other. print
 * renders the fields as indented text, and toString captures that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDelDevInTaskRsp implements FStruct
{
    // Structure elements

    public BigInteger iTaskId;

    /**
     * The default constructor fills this in, and deserialize decodes into that existing object
     * instead of creating a new one.
     */
    public AsnDCErrorCodeInfo oErrorInfo;

    /**
     * Null means the list is absent from the encoding and from the printed text.
     */
    public AsnDCMultiDeviceErrLst oResultOpt;


    // Default constructor

    public AsnDelDevInTaskRsp()
    {
        oErrorInfo = new AsnDCErrorCodeInfo();
        oResultOpt = null;
    }


    public AsnDelDevInTaskRsp (AsnDelDevInTaskRsp arg)
    {
        iTaskId = arg.iTaskId;
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);

        // A null source list leaves this field null.
        if ( arg.oResultOpt != null )
        {
            oResultOpt = new AsnDCMultiDeviceErrLst(arg.oResultOpt);
        }
    }


    // Serialization

    public void serialize(Encoder enc)
        throws FStruException
    {
        // Who am I?
        int seq_nr = enc.serializeSequence();

        // Serialize inner objects...
        enc.serializeInteger(iTaskId);

        oErrorInfo.serialize(enc);

        if ( oResultOpt != null )
        {
            oResultOpt.serialize(enc);
        }

        // This is the end...
        enc.finishedBy(seq_nr);
    }


    // Deserialization

    public void deserialize(Decoder dec)
        throws FStruException
    {
        // Length identifier.
        int seq_nr;

        // Who am I?
        seq_nr = dec.deserializeSequence();

        // Fields are read in the order serialize writes them: task number, then error record, then
        // the optional list.
        iTaskId = dec.deserializeInteger();

        oErrorInfo.deserialize(dec);

        // Optional list: universal SEQUENCE tag
        if ( !dec.isNextOptional(Decoder.buildTag
            (0, 16)) )
        {
            // Built only when the next element carries the universal SEQUENCE tag (class 0, number
            // 16); otherwise the field keeps its value, which is null on a fresh object.
            oResultOpt = new AsnDCMultiDeviceErrLst();
            oResultOpt.deserialize(dec);
        }

        // The end?
        dec.finishedBy(seq_nr);
    }


    // Printing methods

    public void print (PrintStream os, int indent)
    {
        // For indent 0 and iTaskId 42 the text starts with "{ -- SEQUENCE --" and then "  iTaskId
        // = 42,"; each field sits two spaces deeper than the closing brace, which gets no trailing
        // newline.
        os.println("{ -- SEQUENCE --");

        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iTaskId = ");
        os.print(iTaskId.toString());
        os.println(',');

        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');

        if ( oResultOpt != null )
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("oResultOpt = ");
            oResultOpt.print(os, indent + 2);
            os.println();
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
