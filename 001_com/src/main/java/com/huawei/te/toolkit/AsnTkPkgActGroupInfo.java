/*
 * Carries a group record made of an integer, a list of board entries and a byte string, and
 * converts it to and from the toolkit encoder and decoder or to indented text. serialize and
 * deserialize handle the three fields in one shared order, each inside its own explicit wrapper
 * within a SEQUENCE. Unlike the other two fields, bdList starts as an empty list rather than null,
 * so a freshly built object writes tag [1] around an empty list unless bdList is set to null
 * first.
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
public class AsnTkPkgActGroupInfo implements TKASN1Type
{
    /**
     * Integer carried in explicit tag [0]; shared, not copied, by the copy constructor.
     */
    public BigInteger actGroup = null;

    /**
     * Because of this non-null default, decoding a message without tag [1] leaves an empty list
     * here instead of null.
     */
    public AsnToolkitLoadBoardList bdList = new AsnToolkitLoadBoardList();

    public byte[] groupName = null;

    public AsnTkPkgActGroupInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkPkgActGroupInfo(AsnTkPkgActGroupInfo arg)
    {
        actGroup = arg.actGroup;
        // A null bdList in arg stays null in the copy, which also keeps tag [1] out of the copy's
        // encoding.
        if (arg.bdList != null)
        {
            bdList = new AsnToolkitLoadBoardList(arg.bdList);
        }
        else
        {
            bdList = null;
        }
        if (arg.groupName != null)
        {
            // The copy gets its own array, so changing its bytes does not change arg.groupName.
            groupName = new byte[arg.groupName.length];
            System.arraycopy(arg.groupName, 0, groupName, 0, arg.groupName.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // The field wrappers open and close in order [0], [1], [2] inside this SEQUENCE, which
        // matches the order deserialize probes them in.
        int seq_nr = enc.serializeSequence();
        if (actGroup != null)
        {
            int ex_id_actGroup = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(actGroup);
            enc.finishedBy(ex_id_actGroup);
        }
        if (bdList != null)
        {
            int ex_id_bdList = enc.serializeExplicit(Encoder.buildTag(2, 1));
            bdList.serialize(enc);
            enc.finishedBy(ex_id_bdList);
        }
        if (groupName != null)
        {
            int ex_id_groupName = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(groupName);
            enc.finishedBy(ex_id_groupName);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_actGroup = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            actGroup = dec.deserializeInteger();
            dec.finishedBy(ex_id_actGroup);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_bdList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            // Decoding into a newly created list means any entries held before the call are
            // discarded, not mixed with the decoded ones.
            bdList = new AsnToolkitLoadBoardList();
            bdList.deserialize(dec);
            dec.finishedBy(ex_id_bdList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_groupName = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            // The decoded array replaces the reference; when tag [2] is absent, groupName keeps
            // whatever it held, including null.
            groupName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_groupName);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // Example at indent 0 with actGroup = 3, bdList null and groupName set: "{ -- SEQUENCE
        // --", "  actGroup = 3,", "  groupName = " followed by the formatted bytes, then "}" with
        // no newline.
        os.println("{ -- SEQUENCE --");
        if (actGroup != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("actGroup = ");
            os.print(actGroup.toString());
            os.println(',');
        }
        if (bdList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdList = ");
            // The nested list is given indent+2 so its inner lines sit deeper than this object's
            // fields; the comma is then appended right after whatever it printed last.
            bdList.print(os, indent + 2);
            os.println(',');
        }
        if (groupName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("groupName = ");
            os.print(FStruFormat.convertToString(groupName));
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
        // Text goes through print into an in-memory buffer; closing the PrintStream flushes it
        // before conversion with the default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
