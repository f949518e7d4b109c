/*
 * Carries a success flag, a parameter list, an octet-string reason and an integer return code, and
 * converts them to and from the encoder's tagged form. serialize and deserialize walk the four
 * fields in the same tag order, opening each explicit wrapper and closing it with the number that
 * opening call returned. print renders a readable tree, and toString captures that tree as a
 * string.
 */
package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Toolkit message: the reply that the toolkit decodes from its server's answer. Encoded as a
 * SEQUENCE in which each field sits in its own explicit tag, [0] to [3] in declaration order. A
 * field left null is not written, and a field whose tag is absent keeps its current value when
 * decoded.
 */
public class AsnSingleReturn implements TKASN1Type
{
    /**
     * Primitive, so it has no absent state: serialize always writes tag [0] and print always shows
     * it; a fresh object holds false.
     */
    public boolean isSuccess;

    /**
     * Starts as an empty list rather than null, so a fresh object still writes tag [1] holding an
     * empty SEQUENCE OF; set it to null to leave the tag out.
     */
    public AsnToolkitParameterList parameters = new AsnToolkitParameterList();

    /**
     * Raw octets for tag [2]; reason and retCode both start null, and a null field is not written.
     */
    public byte[] reason = null;

    public BigInteger retCode = null;

    public AsnSingleReturn()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnSingleReturn(AsnSingleReturn arg)
    {
        isSuccess = arg.isSuccess;
        // A null source list stays null in the copy, replacing the empty default list.
        if (arg.parameters != null)
        {
            parameters = new AsnToolkitParameterList(arg.parameters);
        }
        else
        {
            parameters = null;
        }
        // Copies the bytes so later writes to either array do not show in the other; a null source
        // leaves reason null.
        if (arg.reason != null)
        {
            reason = new byte[arg.reason.length];
            System.arraycopy(arg.reason, 0, reason, 0, arg.reason.length);
        }
        retCode = arg.retCode;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // Each serialize call returns a number that identifies the open element, and finishedBy
        // with that number closes it; every field wrapper here closes before the outer sequence
        // does.
        int seq_nr = enc.serializeSequence();
        {
            int ex_id_isSuccess = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeBoolean(isSuccess);
            enc.finishedBy(ex_id_isSuccess);
        }
        if (parameters != null)
        {
            int ex_id_parameters = enc.serializeExplicit(Encoder.buildTag(2, 1));
            parameters.serialize(enc);
            enc.finishedBy(ex_id_parameters);
        }
        if (reason != null)
        {
            int ex_id_reason = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(reason);
            enc.finishedBy(ex_id_reason);
        }
        if (retCode != null)
        {
            int ex_id_retCode = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeInteger(retCode);
            enc.finishedBy(ex_id_retCode);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // A field is read only when its tag comes next. For example, input carrying only tags [0]
        // and [3] sets isSuccess and retCode and leaves parameters and reason as they were.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_isSuccess = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            isSuccess = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isSuccess);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_parameters = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            // A fresh list replaces the old one, so decoded parameters are not appended to earlier
            // contents; when tag [1] is absent the existing list, the empty default in a new
            // object, is kept.
            parameters = new AsnToolkitParameterList();
            parameters.deserialize(dec);
            dec.finishedBy(ex_id_parameters);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_reason = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            reason = dec.deserializeOctetString();
            dec.finishedBy(ex_id_reason);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_retCode = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            retCode = dec.deserializeInteger();
            dec.finishedBy(ex_id_retCode);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // Each field line ends with a comma except retCode's; if retCode is null, the last printed
        // line keeps its comma.
        os.println("{ -- SEQUENCE --");
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isSuccess = ");
            os.print(isSuccess);
            os.println(',');
        }
        if (parameters != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("parameters = ");
            parameters.print(os, indent + 2);
            os.println(',');
        }
        if (reason != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("reason = ");
            // The bytes are converted by FStruFormat.convertToString; printing the array object
            // directly would show only its type and identity hash.
            os.print(FStruFormat.convertToString(reason));
            os.println(',');
        }
        if (retCode != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("retCode = ");
            os.print(retCode.toString());
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // Captures print output in memory; closing the PrintStream flushes it before baos.toString
        // decodes the bytes with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
