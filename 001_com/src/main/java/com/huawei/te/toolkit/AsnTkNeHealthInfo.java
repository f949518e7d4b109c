/*
 * Maps a health record of four optional fields (two byte strings, an integer and a third byte
 * string) to and from the toolkit's ASN.1 encoder and decoder, and renders it as indented text.
 * serialize and deserialize walk the fields in one shared order, opening a SEQUENCE and then one
 * explicit wrapper per field; each wrapper is closed through finishedBy with the id its opener
 * returned. print writes the text form straight to a stream, and toString reuses print by printing
 * into an in-memory buffer.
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
 * Part of other toolkit messages. Encoded as a SEQUENCE in which each field sits in its own
 * explicit tag, [0] to [3] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnTkNeHealthInfo implements TKASN1Type
{
    /**
     * Octet string carried in explicit tag [0].
     */
    public byte[] checkResult = null;

    /**
     * Octet string carried in explicit tag [1].
     */
    public byte[] content = null;

    /**
     * Integer of any size, carried in explicit tag [2].
     */
    public BigInteger healthStatus = null;

    /**
     * Octet string carried in explicit tag [3], the last field both on the wire and in print.
     */
    public byte[] suggestion = null;

    public AsnTkNeHealthInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkNeHealthInfo(AsnTkNeHealthInfo arg)
    {
        // Each source array is copied into a fresh array of the same length, so later writes to
        // one object's bytes never show in the other; a null source leaves the field at its null
        // default.
        if (arg.checkResult != null)
        {
            checkResult = new byte[arg.checkResult.length];
            System.arraycopy(arg.checkResult, 0, checkResult, 0, arg.checkResult.length);
        }
        if (arg.content != null)
        {
            content = new byte[arg.content.length];
            System.arraycopy(arg.content, 0, content, 0, arg.content.length);
        }
        healthStatus = arg.healthStatus;
        if (arg.suggestion != null)
        {
            suggestion = new byte[arg.suggestion.length];
            System.arraycopy(arg.suggestion, 0, suggestion, 0, arg.suggestion.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // The id returned here is handed to the final finishedBy, so the SEQUENCE is closed only
        // after every field wrapper inside it has been closed.
        int seq_nr = enc.serializeSequence();
        if (checkResult != null)
        {
            // Each wrapper is opened, given exactly one value and closed before the next field
            // starts, so the open/close pairs nest inside the SEQUENCE's own pair.
            int ex_id_checkResult = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(checkResult);
            enc.finishedBy(ex_id_checkResult);
        }
        if (content != null)
        {
            int ex_id_content = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(content);
            enc.finishedBy(ex_id_content);
        }
        if (healthStatus != null)
        {
            int ex_id_healthStatus = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(healthStatus);
            enc.finishedBy(ex_id_healthStatus);
        }
        if (suggestion != null)
        {
            int ex_id_suggestion = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(suggestion);
            enc.finishedBy(ex_id_suggestion);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        // Fields are probed in the same order serialize writes them, [0] through [3]; when
        // isNextOptional returns true the field is skipped. For example, an encoding holding only
        // [2] replaces healthStatus and leaves the other three fields as they were.
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_checkResult = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            // The decoded array replaces the field's reference rather than being copied into the
            // old array.
            checkResult = dec.deserializeOctetString();
            dec.finishedBy(ex_id_checkResult);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_content = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            content = dec.deserializeOctetString();
            dec.finishedBy(ex_id_content);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_healthStatus = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            healthStatus = dec.deserializeInteger();
            dec.finishedBy(ex_id_healthStatus);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_suggestion = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            suggestion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_suggestion);
        }
        // The boolean result is ignored here, whereas the list classes loop on it to find the end
        // of their elements.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // Example at indent 0 with only healthStatus = 5: the output is "{ -- SEQUENCE --", then "
        // healthStatus = 5,", then "}" with no trailing newline, so the caller decides what
        // follows the brace.
        os.println("{ -- SEQUENCE --");
        if (checkResult != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("checkResult = ");
            // Byte arrays go through FStruFormat.convertToString instead of printing the array
            // reference.
            os.print(FStruFormat.convertToString(checkResult));
            os.println(',');
        }
        if (content != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("content = ");
            os.print(FStruFormat.convertToString(content));
            os.println(',');
        }
        if (healthStatus != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("healthStatus = ");
            os.print(healthStatus.toString());
            os.println(',');
        }
        if (suggestion != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("suggestion = ");
            os.print(FStruFormat.convertToString(suggestion));
            // Only this field ends its line without a comma; the three earlier fields always
            // append one when they are printed.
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
        // The PrintStream writes into an in-memory buffer. Closing it flushes the stream before
        // the bytes are turned into a String with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
