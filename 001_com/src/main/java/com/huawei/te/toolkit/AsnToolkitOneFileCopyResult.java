/*
 * Carries one report of six fields and converts it to and from a tagged SEQUENCE through the
 * Encoder and Decoder. serialize and deserialize walk the fields in the same tag order. Each value
 * is wrapped in an explicit tag, and the number returned when that tag is opened is passed back to
 * finishedBy to close it. ret is delegated to AsnSingleReturn. print renders the fields as
 * indented text, and toString captures that text in memory.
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
 * which each field sits in its own explicit tag, [0] to [5] in declaration order. A field left null
 * is not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitOneFileCopyResult implements TKASN1Type
{
    public BigInteger neID = null;

    public byte[] fileName = null;

    public byte[] fileNext = null;

    /**
     * A primitive, so unlike the other fields it has no null state: serialize always writes it and
     * print always shows it. A decoded message lacking tag [3] leaves it at its prior value, which
     * is false for a new object.
     */
    public boolean isCopyStart;

    public AsnSingleReturn ret = null;

    public BigInteger slotid = null;

    public AsnToolkitOneFileCopyResult()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitOneFileCopyResult(AsnToolkitOneFileCopyResult arg)
    {
        neID = arg.neID;
        // A null array in arg stays null here rather than becoming an empty array.
        if (arg.fileName != null)
        {
            fileName = new byte[arg.fileName.length];
            System.arraycopy(arg.fileName, 0, fileName, 0, arg.fileName.length);
        }
        if (arg.fileNext != null)
        {
            fileNext = new byte[arg.fileNext.length];
            System.arraycopy(arg.fileNext, 0, fileNext, 0, arg.fileNext.length);
        }
        isCopyStart = arg.isCopyStart;
        if (arg.ret != null)
        {
            // ret is copied through AsnSingleReturn's own copy constructor, so the new object does
            // not hold arg's ret instance.
            ret = new AsnSingleReturn(arg.ret);
        }
        slotid = arg.slotid;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            // Each field's explicit tag is opened, filled and closed before the next field starts.
            // Fields go out in tag order 0 to 5, the order deserialize tests them in.
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (fileName != null)
        {
            int ex_id_fileName = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(fileName);
            enc.finishedBy(ex_id_fileName);
        }
        if (fileNext != null)
        {
            int ex_id_fileNext = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(fileNext);
            enc.finishedBy(ex_id_fileNext);
        }
        {
            int ex_id_isCopyStart = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeBoolean(isCopyStart);
            enc.finishedBy(ex_id_isCopyStart);
        }
        if (ret != null)
        {
            int ex_id_ret = enc.serializeExplicit(Encoder.buildTag(2, 4));
            ret.serialize(enc);
            enc.finishedBy(ex_id_ret);
        }
        if (slotid != null)
        {
            int ex_id_slotid = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeInteger(slotid);
            enc.finishedBy(ex_id_slotid);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // Skipped fields are not reset, so decoding into a reused object can leave values from an
        // earlier message in fields this message omits.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_fileName = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            fileName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_fileName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_fileNext = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            fileNext = dec.deserializeOctetString();
            dec.finishedBy(ex_id_fileNext);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_isCopyStart = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            isCopyStart = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isCopyStart);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_ret = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            // A new AsnSingleReturn is built before decoding, so an earlier ret object held
            // elsewhere is replaced rather than changed.
            ret = new AsnSingleReturn();
            ret.deserialize(dec);
            dec.finishedBy(ex_id_ret);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_slotid = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            slotid = dec.deserializeInteger();
            dec.finishedBy(ex_id_slotid);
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
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
            os.println(',');
        }
        if (fileName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileName = ");
            os.print(FStruFormat.convertToString(fileName));
            os.println(',');
        }
        if (fileNext != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileNext = ");
            os.print(FStruFormat.convertToString(fileNext));
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isCopyStart = ");
            os.print(isCopyStart);
            os.println(',');
        }
        if (ret != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ret = ");
            // ret prints its own block at indent+2 and ends on its closing brace, so the comma
            // after it is added here.
            ret.print(os, indent + 2);
            os.println(',');
        }
        if (slotid != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("slotid = ");
            os.print(slotid.toString());
            // slotid, the last field, ends its line without a comma.
            os.println();
        }
        // The closing brace sits at the caller's indent with no newline, so an enclosing list can
        // follow it with a comma or line break. With indent 0 and only isCopyStart set, the output
        // is the header, '  isCopyStart = false,', then '}'.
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
        // The PrintStream is closed first so its output is flushed into baos, which decodes with
        // the platform default charset.
        return baos.toString();
    }

}
