/*
 * Carries neID, a list of per-board entries, a forceLoad flag and a software description, coded as
 * one SEQUENCE of explicitly tagged fields. serialize walks the fields in tag order 0 to 3. For
 * each field it opens the explicit tag, codes the value inside it, and closes the tag with
 * finishedBy before moving on. deserialize checks for the tags in that same order, and nested
 * types encode and decode themselves inside the open tags. print and toString render the same
 * fields as indented text.
 */
package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Toolkit message: a request that the toolkit sends to its server. Encoded as a SEQUENCE in which
 * each field sits in its own explicit tag, [0] to [3] in declaration order. A field left null is
 * not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnTkPkgSetPkgReq implements TKASN1Type
{
    public BigInteger neID = null;

    /**
     * Starts as an empty list rather than null, so a fresh request still writes tag [1] holding an
     * empty SEQUENCE OF unless this field is set to null.
     */
    public AsnTkPkgSetBdInfoList bdInfoList = new AsnTkPkgSetBdInfoList();

    /**
     * A primitive cannot be null, so unlike the other fields it has no "absent" state. It defaults
     * to false, and a decode without tag [2] leaves its current value.
     */
    public boolean forceLoad;

    public AsnTkSoftInfo pkgSoftInfo = null;

    public AsnTkPkgSetPkgReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkPkgSetPkgReq(AsnTkPkgSetPkgReq arg)
    {
        neID = arg.neID;
        if (arg.bdInfoList != null)
        {
            bdInfoList = new AsnTkPkgSetBdInfoList(arg.bdInfoList);
        }
        else
        {
            // A null list in arg replaces the empty-list initializer, so the copy also omits tag
            // [1] when serialized.
            bdInfoList = null;
        }
        forceLoad = arg.forceLoad;
        // When arg.pkgSoftInfo is null nothing is assigned, and this field stays at its null
        // initializer.
        if (arg.pkgSoftInfo != null)
        {
            pkgSoftInfo = new AsnTkSoftInfo(arg.pkgSoftInfo);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (bdInfoList != null)
        {
            int ex_id_bdInfoList = enc.serializeExplicit(Encoder.buildTag(2, 1));
            bdInfoList.serialize(enc);
            enc.finishedBy(ex_id_bdInfoList);
        }
        {
            // No null check guards this block, so forceLoad is always encoded. A default request,
            // for example, writes tag [2] containing FALSE.
            int ex_id_forceLoad = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeBoolean(forceLoad);
            enc.finishedBy(ex_id_forceLoad);
        }
        if (pkgSoftInfo != null)
        {
            int ex_id_pkgSoftInfo = enc.serializeExplicit(Encoder.buildTag(2, 3));
            pkgSoftInfo.serialize(enc);
            enc.finishedBy(ex_id_pkgSoftInfo);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_bdInfoList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            // A new list replaces the old one before decoding. The list's own deserialize appends,
            // so without this fresh list, entries from an earlier value would remain in front of
            // the decoded ones.
            bdInfoList = new AsnTkPkgSetBdInfoList();
            bdInfoList.deserialize(dec);
            dec.finishedBy(ex_id_bdInfoList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_forceLoad = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            forceLoad = dec.deserializeBoolean();
            dec.finishedBy(ex_id_forceLoad);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_pkgSoftInfo = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            pkgSoftInfo = new AsnTkSoftInfo();
            pkgSoftInfo.deserialize(dec);
            dec.finishedBy(ex_id_pkgSoftInfo);
        }
        // Closes the SEQUENCE opened at the top of the method, identified by the number
        // deserializeSequence returned.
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
        if (bdInfoList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdInfoList = ");
            bdInfoList.print(os, indent + 2);
            os.println(',');
        }
        {
            // Printed unconditionally with a trailing comma, matching serialize. A false flag
            // shows as "forceLoad = false,".
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("forceLoad = ");
            os.print(forceLoad);
            os.println(',');
        }
        if (pkgSoftInfo != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("pkgSoftInfo = ");
            pkgSoftInfo.print(os, indent + 2);
            // The last field ends with a bare newline instead of a comma. When pkgSoftInfo is
            // null, the forceLoad line is the last one printed before "}" and still ends with a
            // comma.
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
