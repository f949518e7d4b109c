/*
 * Holds an error made of a numeric code, a parameter list and raw reason bytes, and converts it to
 * and from the toolkit's tagged encoding and indented text. serialize writes the fields in tag
 * order inside an outer SEQUENCE, opening each explicit tag and closing it with finishedBy before
 * the next. deserialize reads them back in that same order. print renders each present field and
 * hands the parameter list its own print at a deeper indent; toString captures that output as a
 * String.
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
 * explicit tag, [0] to [2] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitError implements TKASN1Type
{
    /**
     * Encoded as an INTEGER under tag [0]; it starts as null, so a fresh instance does not write
     * this field.
     */
    public BigInteger errCode = null;

    /**
     * Starts as an empty list rather than null, so a new instance still writes tag [1] with an
     * empty list unless a caller sets this to null.
     */
    public AsnToolkitParameterList parameters = new AsnToolkitParameterList();

    /**
     * Raw bytes encoded as an OCTET STRING under tag [2], and printed through FStruFormat.
     */
    public byte[] reason = null;

    public AsnToolkitError()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitError(AsnToolkitError arg)
    {
        errCode = arg.errCode;
        // A null source list stays null in the copy, so the copy omits tag [1] too.
        if (arg.parameters != null)
        {
            parameters = new AsnToolkitParameterList(arg.parameters);
        }
        else
        {
            parameters = null;
        }
        // When arg.reason is null, reason keeps its initial null; otherwise a fresh array keeps
        // later edits to either copy from reaching the other.
        if (arg.reason != null)
        {
            reason = new byte[arg.reason.length];
            System.arraycopy(arg.reason, 0, reason, 0, arg.reason.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // Every number returned by an opening call must be closed by finishedBy in reverse order
        // of opening, so each field's tag is closed before the next opens and the sequence last.
        int seq_nr = enc.serializeSequence();
        if (errCode != null)
        {
            int ex_id_errCode = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(errCode);
            enc.finishedBy(ex_id_errCode);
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
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // The checks run in the same tag order that serialize writes, so a skipped field does not
        // shift the ones after it.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_errCode = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            errCode = dec.deserializeInteger();
            dec.finishedBy(ex_id_errCode);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_parameters = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            // A new list replaces the current one, so only the decoded elements end up in
            // parameters.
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
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // With only errCode set to 5, at indent 0 this prints "{ -- SEQUENCE --", "  errCode = 5,"
        // and "}".
        os.println("{ -- SEQUENCE --");
        if (errCode != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("errCode = ");
            os.print(errCode.toString());
            os.println(',');
        }
        if (parameters != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("parameters = ");
            // The nested print receives indent+2, so its closing brace lines up under the field
            // name.
            parameters.print(os, indent + 2);
            os.println(',');
        }
        if (reason != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("reason = ");
            os.print(FStruFormat.convertToString(reason));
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
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
