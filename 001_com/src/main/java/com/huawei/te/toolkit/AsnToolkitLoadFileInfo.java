/*
 * Carries two byte arrays and two BigIntegers and moves them as one SEQUENCE, each present field
 * wrapped in an explicit context tag numbered by its position. serialize and deserialize walk the
 * fields in the same order, 0 to 3, closing each wrapper with the number its opening call returned
 * before the next field starts. print renders the set fields as text, and toString captures that
 * text.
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
public class AsnToolkitLoadFileInfo implements TKASN1Type
{
    /**
     * Written and read as an OCTET STRING under tag [0], and printed through
     * FStruFormat.convertToString.
     */
    public byte[] fileName = null;

    /**
     * An INTEGER under tag [1]; BigInteger puts no limit on its size.
     */
    public BigInteger resetType = null;

    public BigInteger softType = null;

    /**
     * An OCTET STRING under tag [3], the last field, so it alone prints without a trailing comma.
     */
    public byte[] softVersion = null;

    public AsnToolkitLoadFileInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitLoadFileInfo(AsnToolkitLoadFileInfo arg)
    {
        // Each array gets its own storage, so later writes into arg.fileName or arg.softVersion
        // leave this copy unchanged; a null array stays null.
        if (arg.fileName != null)
        {
            fileName = new byte[arg.fileName.length];
            System.arraycopy(arg.fileName, 0, fileName, 0, arg.fileName.length);
        }
        resetType = arg.resetType;
        softType = arg.softType;
        if (arg.softVersion != null)
        {
            softVersion = new byte[arg.softVersion.length];
            System.arraycopy(arg.softVersion, 0, softVersion, 0, arg.softVersion.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // Fields go out in tag order 0 to 3 because deserialize looks for them one by one in that
        // same order.
        int seq_nr = enc.serializeSequence();
        if (fileName != null)
        {
            int ex_id_fileName = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(fileName);
            enc.finishedBy(ex_id_fileName);
        }
        if (resetType != null)
        {
            int ex_id_resetType = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(resetType);
            enc.finishedBy(ex_id_resetType);
        }
        if (softType != null)
        {
            int ex_id_softType = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(softType);
            enc.finishedBy(ex_id_softType);
        }
        if (softVersion != null)
        {
            int ex_id_softVersion = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(softVersion);
            enc.finishedBy(ex_id_softVersion);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // When isNextOptional returns false, tag [0] is next and the field is read; otherwise the
        // decoder goes on to test tag [1].
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_fileName = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            fileName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_fileName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_resetType = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            resetType = dec.deserializeInteger();
            dec.finishedBy(ex_id_resetType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_softType = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            softType = dec.deserializeInteger();
            dec.finishedBy(ex_id_softType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_softVersion = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            softVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_softVersion);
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
            // Each field line ends with a comma whatever follows it; with only resetType = 5 set
            // at indent 0 the output is "{ -- SEQUENCE --", "  resetType = 5," and "}".
            os.println(',');
        }
        if (resetType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("resetType = ");
            os.print(resetType.toString());
            os.println(',');
        }
        if (softType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("softType = ");
            os.print(softType.toString());
            os.println(',');
        }
        if (softVersion != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("softVersion = ");
            os.print(FStruFormat.convertToString(softVersion));
            os.println();
        }
        // The closing brace uses the caller's indent, not indent+2, so nested output lines up with
        // the field that holds this sequence.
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
        print(ps);
        // Closing the PrintStream flushes it before the bytes are turned into a String with the
        // platform default charset.
        ps.close();
        return baos.toString();
    }

}
