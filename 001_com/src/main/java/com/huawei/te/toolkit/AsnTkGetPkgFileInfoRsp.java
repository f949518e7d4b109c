/*
 * Converts a four-field reply between object form and the encoder/decoder stream; the fields are
 * an integer, a list, a byte string and a nested return block. serialize and deserialize handle
 * tags [0] to [3] in the same order, each inside its own explicit header, and all of them inside
 * one sequence. print renders the fields as indented text, and toString captures that text.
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
public class AsnTkGetPkgFileInfoRsp implements TKASN1Type
{
    public BigInteger neID = null;

    /**
     * Unlike the other fields, this one starts as an empty list rather than null, so a freshly
     * built reply writes tag [1] even when nothing was added. Set it to null to leave the tag out.
     */
    public AsnTkPkgBdFileInfoList bdlist = new AsnTkPkgBdFileInfoList();

    public byte[] pkgVer = null;

    public AsnSingleReturn ret = null;

    public AsnTkGetPkgFileInfoRsp()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkGetPkgFileInfoRsp(AsnTkGetPkgFileInfoRsp arg)
    {
        neID = arg.neID;
        if (arg.bdlist != null)
        {
            bdlist = new AsnTkPkgBdFileInfoList(arg.bdlist);
        }
        else
        {
            // This branch is needed because the initializer has already put an empty list here.
            // Without it, a null source would give a copy that encodes an empty list instead of
            // omitting tag [1].
            bdlist = null;
        }
        if (arg.pkgVer != null)
        {
            // The array is cloned so that a later write to either object's bytes does not show in
            // the other.
            pkgVer = new byte[arg.pkgVer.length];
            System.arraycopy(arg.pkgVer, 0, pkgVer, 0, arg.pkgVer.length);
        }
        if (arg.ret != null)
        {
            ret = new AsnSingleReturn(arg.ret);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // Each opening call returns a handle that must be passed to finishedBy innermost first: a
        // field's explicit header is closed before the next field opens, and the sequence is
        // closed last.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (bdlist != null)
        {
            int ex_id_bdlist = enc.serializeExplicit(Encoder.buildTag(2, 1));
            bdlist.serialize(enc);
            enc.finishedBy(ex_id_bdlist);
        }
        if (pkgVer != null)
        {
            int ex_id_pkgVer = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(pkgVer);
            enc.finishedBy(ex_id_pkgVer);
        }
        if (ret != null)
        {
            int ex_id_ret = enc.serializeExplicit(Encoder.buildTag(2, 3));
            ret.serialize(enc);
            enc.finishedBy(ex_id_ret);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // The checks follow the order in which serialize writes the tags. A skipped tag leaves its
        // field untouched, so decoding into a reused object can keep values from earlier contents.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_bdlist = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            // A new list is built before decoding so that entries from the previous list are not
            // mixed into the result.
            bdlist = new AsnTkPkgBdFileInfoList();
            bdlist.deserialize(dec);
            dec.finishedBy(ex_id_bdlist);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_pkgVer = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            pkgVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_pkgVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_ret = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            ret = new AsnSingleReturn();
            ret.deserialize(dec);
            dec.finishedBy(ex_id_ret);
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
        if (bdlist != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdlist = ");
            bdlist.print(os, indent + 2);
            os.println(',');
        }
        if (pkgVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("pkgVer = ");
            // The bytes go through the library's formatter rather than being printed as raw
            // characters.
            os.print(FStruFormat.convertToString(pkgVer));
            os.println(',');
        }
        if (ret != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ret = ");
            ret.print(os, indent + 2);
            // Only ret's line ends without a comma, and these endings are fixed per field. For
            // example, at indent 0 with only neID = 7 set and bdlist null, the output is the
            // header line, then '  neID = 7,', then '}'.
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
        // Closing flushes the print stream into the byte buffer before the buffer is turned into a
        // string with the platform default charset.
        ps.close();
        return baos.toString();
    }

}
