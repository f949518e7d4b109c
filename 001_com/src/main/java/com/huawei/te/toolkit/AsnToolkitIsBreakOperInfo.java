/*
 * Holds five fields of one element of AsnToolkitIsBreakOperInfoList and moves them between Java
 * objects, an Encoder or Decoder stream and indented text. serialize and deserialize walk the
 * fields in the same tag order, 0 to 4, so changing a tag or the field order means changing both
 * methods together. toString captures the output of print in memory.
 */
package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Part of other toolkit messages. Encoded as a SEQUENCE in which each field sits in its own
 * explicit tag, [0] to [4] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitIsBreakOperInfo implements TKASN1Type
{
    public BigInteger neID = null;

    public BigInteger slotID = null;

    /**
     * A primitive, so it is never null: serialize writes tag [2] on every call, and a decode
     * without that tag leaves the value as it was, which is false on a new object.
     */
    public boolean isBreakOper;

    public boolean isDebaseVer;

    public BigInteger iSSLcert = null;

    public AsnToolkitIsBreakOperInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitIsBreakOperInfo(AsnToolkitIsBreakOperInfo arg)
    {
        // The three BigIntegers are shared with arg and the two booleans are copied by value, so
        // no field is deep-copied.
        neID = arg.neID;
        slotID = arg.slotID;
        isBreakOper = arg.isBreakOper;
        isDebaseVer = arg.isDebaseVer;
        iSSLcert = arg.iSSLcert;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // The returned number identifies the open SEQUENCE, and finishedBy(seq_nr) closes it after
        // the last field. Each explicit wrapper opened inside it is closed by its own finishedBy
        // before the next field starts.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (slotID != null)
        {
            int ex_id_slotID = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(slotID);
            enc.finishedBy(ex_id_slotID);
        }
        {
            // There is no null check here, so every encoded message carries tags [2] and [3], even
            // when both booleans are false.
            int ex_id_isBreakOper = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeBoolean(isBreakOper);
            enc.finishedBy(ex_id_isBreakOper);
        }
        {
            int ex_id_isDebaseVer = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeBoolean(isDebaseVer);
            enc.finishedBy(ex_id_isDebaseVer);
        }
        if (iSSLcert != null)
        {
            int ex_id_iSSLcert = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeInteger(iSSLcert);
            enc.finishedBy(ex_id_iSSLcert);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // The block runs only when isNextOptional reports that tag [0] is present; it then opens
        // the wrapper, reads the value and closes the wrapper. A reused object keeps any field the
        // message omits, so old and new data can mix.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_slotID = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            slotID = dec.deserializeInteger();
            dec.finishedBy(ex_id_slotID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_isBreakOper = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            isBreakOper = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isBreakOper);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_isDebaseVer = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            isDebaseVer = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isDebaseVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_iSSLcert = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            iSSLcert = dec.deserializeInteger();
            dec.finishedBy(ex_id_iSSLcert);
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
        if (slotID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("slotID = ");
            os.print(slotID.toString());
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isBreakOper = ");
            os.print(isBreakOper);
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isDebaseVer = ");
            os.print(isDebaseVer);
            os.println(',');
        }
        // Every field line except this one ends with a comma. With indent 2 and all BigIntegers
        // null, the output is the header, '    isBreakOper = false,', '    isDebaseVer = false,'
        // and then '  }'.
        if (iSSLcert != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("iSSLcert = ");
            os.print(iSSLcert.toString());
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    /**
     * Closing the PrintStream flushes it before the bytes become a String in the platform default
     * charset.
     */
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
