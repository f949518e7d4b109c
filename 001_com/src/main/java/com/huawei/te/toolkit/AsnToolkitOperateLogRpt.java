/*
 * Carries one log report made of an error code and three octet strings, and converts it to and
 * from a tagged SEQUENCE through the Encoder and Decoder. serialize writes tags [0] to [3] in
 * order and deserialize tests them in the same order. Each value is wrapped in an explicit tag,
 * which is closed by passing its opening number back to finishedBy. print renders the non-null
 * fields as indented text, and toString captures that text in memory.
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
 * Toolkit message: a report that the toolkit server sends on its own. Encoded as a SEQUENCE in
 * which each field sits in its own explicit tag, [0] to [3] in declaration order. A field left null
 * is not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitOperateLogRpt implements TKASN1Type
{
    public BigInteger errCode = null;

    public byte[] neName = null;

    public byte[] result = null;

    public byte[] time = null;

    public AsnToolkitOperateLogRpt()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitOperateLogRpt(AsnToolkitOperateLogRpt arg)
    {
        // errCode is shared with arg. Each array that is non-null in arg gets its own copy, so
        // later writes to arg's arrays do not show here.
        errCode = arg.errCode;
        if (arg.neName != null)
        {
            neName = new byte[arg.neName.length];
            System.arraycopy(arg.neName, 0, neName, 0, arg.neName.length);
        }
        if (arg.result != null)
        {
            result = new byte[arg.result.length];
            System.arraycopy(arg.result, 0, result, 0, arg.result.length);
        }
        if (arg.time != null)
        {
            time = new byte[arg.time.length];
            System.arraycopy(arg.time, 0, time, 0, arg.time.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        // With every field null, only the empty outer SEQUENCE is opened and closed.
        if (errCode != null)
        {
            int ex_id_errCode = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(errCode);
            enc.finishedBy(ex_id_errCode);
        }
        if (neName != null)
        {
            int ex_id_neName = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(neName);
            enc.finishedBy(ex_id_neName);
        }
        if (result != null)
        {
            int ex_id_result = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(result);
            enc.finishedBy(ex_id_result);
        }
        if (time != null)
        {
            int ex_id_time = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(time);
            enc.finishedBy(ex_id_time);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // Fields are tested in tag order 0 to 3. A field the message omits is not reset, so a
        // reused object keeps that value from an earlier decode.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_errCode = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            errCode = dec.deserializeInteger();
            dec.finishedBy(ex_id_errCode);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_neName = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            neName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_result = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            result = dec.deserializeOctetString();
            dec.finishedBy(ex_id_result);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_time = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            time = dec.deserializeOctetString();
            dec.finishedBy(ex_id_time);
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
        if (errCode != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("errCode = ");
            // BigInteger.toString gives the decimal form.
            os.print(errCode.toString());
            os.println(',');
        }
        if (neName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neName = ");
            os.print(FStruFormat.convertToString(neName));
            os.println(',');
        }
        if (result != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("result = ");
            os.print(FStruFormat.convertToString(result));
            os.println(',');
        }
        if (time != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("time = ");
            os.print(FStruFormat.convertToString(time));
            // time, the last field, ends its line without a comma.
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        // No newline follows '}', so a container can follow it with a comma. With indent 0 and
        // only errCode 5 set, the output is the header, '  errCode = 5,', then '}'.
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
        ps.close();
        // The PrintStream is closed so its output is flushed before baos is read; baos decodes
        // with the platform default charset.
        return baos.toString();
    }

}
