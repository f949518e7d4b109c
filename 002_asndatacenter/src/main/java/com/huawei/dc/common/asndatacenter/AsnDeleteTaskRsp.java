/*
 * Holds the reply to a task deletion: an error record plus an optional list of per-task operation
 * results, encoded as one fstru SEQUENCE. deserialize reads the fields in the order serialize
 * writes them. print shows the same fields as indented text, which toString returns as a String.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDeleteTaskRsp implements FStruct
{
    // Structure elements

    public AsnDCErrorCodeInfo oErrorInfo;

    /**
     * Null means the result list is left out of both the encoding and the printed text.
     */
    public AsnTaskRqstOpResultInfoLst oTaskRqstOpResultInfoLst;


    // Default constructor

    public AsnDeleteTaskRsp()
    {
        oErrorInfo = new AsnDCErrorCodeInfo();
        oTaskRqstOpResultInfoLst = null;
    }


    public AsnDeleteTaskRsp (AsnDeleteTaskRsp arg)
    {
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);

        // When arg has no result list, this field stays null.
        if ( arg.oTaskRqstOpResultInfoLst != null )
        {
            oTaskRqstOpResultInfoLst =
                new AsnTaskRqstOpResultInfoLst
                    (arg.oTaskRqstOpResultInfoLst);
        }
    }


    // Serialization

    public void serialize(Encoder enc)
        throws FStruException
    {
        // Who am I?
        int seq_nr = enc.serializeSequence();

        // Serialize inner objects...
        oErrorInfo.serialize(enc);

        // Skipped when null; the receiver tells from the next tag that the list is not there.
        if ( oTaskRqstOpResultInfoLst != null )
        {
            oTaskRqstOpResultInfoLst.serialize(enc);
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

        // Decodes into the object made by the default constructor, so deserialize must run on an
        // instance whose oErrorInfo is not null.
        oErrorInfo.deserialize(dec);

        // Optional list: universal SEQUENCE tag
        if ( !dec.isNextOptional(Decoder.buildTag
            (0, 16)) )
        {
            // Created only if the next element has the universal SEQUENCE tag (class 0, number
            // 16); if not, the field keeps its current value.
            oTaskRqstOpResultInfoLst = new AsnTaskRqstOpResultInfoLst();
            oTaskRqstOpResultInfoLst.deserialize(dec);
        }

        // The end?
        dec.finishedBy(seq_nr);
    }


    // Printing methods

    public void print (PrintStream os, int indent)
    {
        // At indent 0 the output opens with "{ -- SEQUENCE --", prints each field two spaces in,
        // and ends with "}" and no newline.
        os.println("{ -- SEQUENCE --");

        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');

        if ( oTaskRqstOpResultInfoLst != null )
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("oTaskRqstOpResultInfoLst = ");
            oTaskRqstOpResultInfoLst.print(os, indent + 2);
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
