/*
 * Carries five optional fields (two byte arrays, two BigIntegers and a nested AsnSingleReturn) and
 * moves them to and from one SEQUENCE through the Encoder and Decoder. serialize writes the
 * present fields under tags [0] to [4] in ascending order, and deserialize probes the same tags in
 * that order, so both methods must stay in step when a field is added or moved. print renders the
 * byte arrays through FStruFormat and nests the AsnSingleReturn at a deeper indent, and toString
 * captures that output.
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
 * explicit tag, [0] to [4] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitGetFileVerRet implements TKASN1Type
{
    public byte[] fileName = null;

    public byte[] fileVer = null;

    public BigInteger resetType = null;

    public AsnSingleReturn ret = null;

    public BigInteger softType = null;

    public AsnToolkitGetFileVerRet()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitGetFileVerRet(AsnToolkitGetFileVerRet arg)
    {
        // Arrays are copied element by element, so writing into the copy's bytes leaves arg
        // untouched; a null array stays null by default.
        if (arg.fileName != null)
        {
            fileName = new byte[arg.fileName.length];
            System.arraycopy(arg.fileName, 0, fileName, 0, arg.fileName.length);
        }
        if (arg.fileVer != null)
        {
            fileVer = new byte[arg.fileVer.length];
            System.arraycopy(arg.fileVer, 0, fileVer, 0, arg.fileVer.length);
        }
        resetType = arg.resetType;
        // The nested return is deep-copied through its own copy constructor; when arg holds none,
        // ret keeps its null default.
        if (arg.ret != null)
        {
            ret = new AsnSingleReturn(arg.ret);
        }
        softType = arg.softType;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // Each explicit wrapper opened below is closed with its own id before the next one opens,
        // and the sequence handle is closed last.
        int seq_nr = enc.serializeSequence();
        if (fileName != null)
        {
            int ex_id_fileName = enc.serializeExplicit(Encoder.buildTag(2, 0));
            // The bytes go out unchanged as an OCTET STRING; no character encoding is applied
            // here.
            enc.serializeOctetString(fileName);
            enc.finishedBy(ex_id_fileName);
        }
        if (fileVer != null)
        {
            int ex_id_fileVer = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(fileVer);
            enc.finishedBy(ex_id_fileVer);
        }
        if (resetType != null)
        {
            int ex_id_resetType = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(resetType);
            enc.finishedBy(ex_id_resetType);
        }
        if (ret != null)
        {
            int ex_id_ret = enc.serializeExplicit(Encoder.buildTag(2, 3));
            ret.serialize(enc);
            enc.finishedBy(ex_id_ret);
        }
        if (softType != null)
        {
            int ex_id_softType = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeInteger(softType);
            enc.finishedBy(ex_id_softType);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // isNextOptional is true when tag [0] is not next, and then fileName is left as it was;
        // likewise, decoding into a reused object whose resetType is 5 from a stream lacking [2]
        // leaves resetType at 5.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_fileName = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            fileName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_fileName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_fileVer = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            fileVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_fileVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_resetType = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            resetType = dec.deserializeInteger();
            dec.finishedBy(ex_id_resetType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_ret = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            // A new AsnSingleReturn is built on each decode instead of filling the current one, so
            // an object taken from ret earlier is not changed.
            ret = new AsnSingleReturn();
            ret.deserialize(dec);
            dec.finishedBy(ex_id_ret);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_softType = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            softType = dec.deserializeInteger();
            dec.finishedBy(ex_id_softType);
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
            // Byte arrays go through FStruFormat.convertToString rather than the array's own
            // toString, which would show only a type and hash.
            os.print(FStruFormat.convertToString(fileName));
            os.println(',');
        }
        if (fileVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileVer = ");
            os.print(FStruFormat.convertToString(fileVer));
            os.println(',');
        }
        if (resetType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("resetType = ");
            os.print(resetType.toString());
            os.println(',');
        }
        if (ret != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ret = ");
            ret.print(os, indent + 2);
            os.println(',');
        }
        if (softType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("softType = ");
            os.print(softType.toString());
            os.println();
        }
        // The closing brace sits at the caller's indent and gets no newline, letting an enclosing
        // print add a comma or newline after it.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // print output is gathered in memory; closing the PrintStream flushes it before the bytes
        // are turned into a String with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
