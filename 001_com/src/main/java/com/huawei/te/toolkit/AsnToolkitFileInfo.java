/*
 * Holds one entry of a list as three byte-string fields and one integer, and converts it to and
 * from an explicitly tagged SEQUENCE. AsnToolkitFileBrowseRspSeqOf creates, decodes, encodes and
 * prints these entries one after another. In serialize and deserialize, each present field is
 * wrapped in its own explicit tag, opened and closed around the value, and the fields go in the
 * fixed order [0] to [3]. print writes the byte strings through FStruFormat.convertToString and
 * the integer in decimal.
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
public class AsnToolkitFileInfo implements TKASN1Type
{
    /**
     * Raw bytes, encoded as an OCTET STRING under [0]. This class does not interpret them.
     */
    public byte[] fileName = null;

    /**
     * Kept as raw bytes and encoded as an OCTET STRING under [1], not as an INTEGER, so no numeric
     * conversion happens here.
     */
    public byte[] length = null;

    /**
     * Raw bytes encoded as an OCTET STRING under [2]. No date or time parsing happens in this
     * class.
     */
    public byte[] time = null;

    /**
     * The only INTEGER field, under [3]. It is written and read through serializeInteger and
     * deserializeInteger.
     */
    public BigInteger type = null;

    public AsnToolkitFileInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitFileInfo(AsnToolkitFileInfo arg)
    {
        if (arg.fileName != null)
        {
            fileName = new byte[arg.fileName.length];
            System.arraycopy(arg.fileName, 0, fileName, 0, arg.fileName.length);
        }
        if (arg.length != null)
        {
            length = new byte[arg.length.length];
            System.arraycopy(arg.length, 0, length, 0, arg.length.length);
        }
        if (arg.time != null)
        {
            time = new byte[arg.time.length];
            System.arraycopy(arg.time, 0, time, 0, arg.time.length);
        }
        type = arg.type;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // The fields must be written in the same order that deserialize checks them. Moving a
        // block changes which tag the decoder sees next.
        int seq_nr = enc.serializeSequence();
        if (fileName != null)
        {
            int ex_id_fileName = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(fileName);
            enc.finishedBy(ex_id_fileName);
        }
        if (length != null)
        {
            int ex_id_length = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(length);
            enc.finishedBy(ex_id_length);
        }
        if (time != null)
        {
            int ex_id_time = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(time);
            enc.finishedBy(ex_id_time);
        }
        if (type != null)
        {
            int ex_id_type = enc.serializeExplicit(Encoder.buildTag(2, 3));
            // BigInteger accepts any size, and the value is passed to the encoder unchanged.
            enc.serializeInteger(type);
            enc.finishedBy(ex_id_type);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // An absent tag leaves the field untouched, not nulled. An entry built by
        // AsnToolkitFileBrowseRspSeqOf starts with all fields null, so there absent fields stay
        // null.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_fileName = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            fileName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_fileName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_length = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            length = dec.deserializeOctetString();
            dec.finishedBy(ex_id_length);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_time = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            time = dec.deserializeOctetString();
            dec.finishedBy(ex_id_time);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_type = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            // The decoded integer replaces type as a new BigInteger object from the decoder.
            type = dec.deserializeInteger();
            dec.finishedBy(ex_id_type);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        if (fileName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileName = ");
            os.print(FStruFormat.convertToString(fileName));
            os.println(',');
        }
        if (length != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("length = ");
            os.print(FStruFormat.convertToString(length));
            os.println(',');
        }
        if (time != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("time = ");
            os.print(FStruFormat.convertToString(time));
            os.println(',');
        }
        if (type != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("type = ");
            // BigInteger.toString gives the decimal form, for example "type = 3" when type holds
            // three.
            os.print(type.toString());
            // type is the last field, so its line ends without a comma. If type is null, the line
            // before it keeps its ','.
            os.println();
        }
        // The closing brace goes at the caller's indent, not at indent+2, so it lines up under the
        // field name in the enclosing print.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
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
        // print(ps) starts at indent 0, so the text begins with the header line and ends with '}'
        // and no newline.
        print(ps);
        ps.close();
        return baos.toString();
    }

}
