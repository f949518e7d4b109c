/*
 * Holds one rollback entry: an INTEGER, a list, an AsnTkSoftInfo and a flag. serialize and
 * deserialize pass through these fields in tag order [0] to [3], each inside its own explicit tag
 * within one SEQUENCE. The list and the nested message share the caller's Encoder or Decoder, so
 * they nest within this SEQUENCE. print and toString produce an indented text dump that enclosing
 * messages embed through print(os, indent).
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
 * explicit tag, [0] to [3] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnTkPkgNeRBackInfo implements TKASN1Type
{
    public BigInteger neID = null;

    /**
     * Defaults to an empty list, so a new object writes tag [1] containing an empty SEQUENCE OF.
     * Set it to null to drop the tag.
     */
    public AsnTkPkgBdRBackInfoList bdRBackInfoList = new AsnTkPkgBdRBackInfoList();

    public AsnTkSoftInfo pkgName = null;

    /**
     * A boolean, so tag [3] is written every time, and a new object sends false.
     */
    public boolean pkgRollback;

    public AsnTkPkgNeRBackInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkPkgNeRBackInfo(AsnTkPkgNeRBackInfo arg)
    {
        neID = arg.neID;
        if (arg.bdRBackInfoList != null)
        {
            bdRBackInfoList = new AsnTkPkgBdRBackInfoList(arg.bdRBackInfoList);
        }
        else
        {
            // Leaves the copy's list null, so the copy omits tag [1] just as arg does, instead of
            // writing an empty list.
            bdRBackInfoList = null;
        }
        if (arg.pkgName != null)
        {
            pkgName = new AsnTkSoftInfo(arg.pkgName);
        }
        pkgRollback = arg.pkgRollback;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // Each explicit tag is closed with finishedBy before the next opens, and seq_nr is closed
        // last. The same order must hold in deserialize, which checks tags [0] to [3] one after
        // another.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (bdRBackInfoList != null)
        {
            int ex_id_bdRBackInfoList = enc.serializeExplicit(Encoder.buildTag(2, 1));
            bdRBackInfoList.serialize(enc);
            enc.finishedBy(ex_id_bdRBackInfoList);
        }
        if (pkgName != null)
        {
            int ex_id_pkgName = enc.serializeExplicit(Encoder.buildTag(2, 2));
            pkgName.serialize(enc);
            enc.finishedBy(ex_id_pkgName);
        }
        {
            int ex_id_pkgRollback = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeBoolean(pkgRollback);
            enc.finishedBy(ex_id_pkgRollback);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * Fills this object in place, so a field whose tag is absent keeps its earlier value.
     */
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
            int ex_id_bdRBackInfoList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            // A new list is made before decoding because AsnTkPkgBdRBackInfoList.deserialize
            // appends to whatever it already holds.
            bdRBackInfoList = new AsnTkPkgBdRBackInfoList();
            bdRBackInfoList.deserialize(dec);
            dec.finishedBy(ex_id_bdRBackInfoList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_pkgName = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            // A new AsnTkSoftInfo is created so the field can be filled even when it was null.
            pkgName = new AsnTkSoftInfo();
            pkgName.deserialize(dec);
            dec.finishedBy(ex_id_pkgName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_pkgRollback = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            pkgRollback = dec.deserializeBoolean();
            dec.finishedBy(ex_id_pkgRollback);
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
        if (bdRBackInfoList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdRBackInfoList = ");
            bdRBackInfoList.print(os, indent + 2);
            os.println(',');
        }
        if (pkgName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("pkgName = ");
            pkgName.print(os, indent + 2);
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("pkgRollback = ");
            os.print(pkgRollback);
            // pkgRollback is always printed and always last, so it ends the field lines without a
            // comma.
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        // No newline follows, so the caller decides whether ',' or a line break comes after the
        // brace.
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
        // Goes through print at indent 0, and the buffer is decoded with the platform default
        // charset.
        return baos.toString();
    }

}
