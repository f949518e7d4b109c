/*
 * Carries five optional values and converts them to and from an encoded SEQUENCE or indented text:
 * an integer, two byte strings, a nested AsnSingleReturn and a list of software-version entries.
 * serialize and deserialize visit the fields in the same order, tags 0 to 4, so each explicit
 * wrapper the encoder writes is met where the decoder looks for it. Nested values encode, decode
 * and print through their own methods, called at the matching point in each walk.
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
public class AsnTkPkgBdVerInfo implements TKASN1Type
{
    public BigInteger slotID = null;

    public byte[] boardName = null;

    public byte[] detailVer = null;

    public AsnSingleReturn ret = null;

    /**
     * This field starts as an empty list rather than null, so a new object encodes tag 4 with an
     * empty list unless the field is cleared.
     */
    public AsnTkSoftVerInfoList softVerList = new AsnTkSoftVerInfoList();

    public AsnTkPkgBdVerInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkPkgBdVerInfo(AsnTkPkgBdVerInfo arg)
    {
        slotID = arg.slotID;
        // Both byte arrays get fresh copies, so changing the copy's bytes leaves arg unchanged. A
        // null source leaves the field at its initial null.
        if (arg.boardName != null)
        {
            boardName = new byte[arg.boardName.length];
            System.arraycopy(arg.boardName, 0, boardName, 0, arg.boardName.length);
        }
        if (arg.detailVer != null)
        {
            detailVer = new byte[arg.detailVer.length];
            System.arraycopy(arg.detailVer, 0, detailVer, 0, arg.detailVer.length);
        }
        // ret is duplicated through its own copy constructor, so this object and arg hold
        // different AsnSingleReturn instances.
        if (arg.ret != null)
        {
            ret = new AsnSingleReturn(arg.ret);
        }
        // The else branch is needed because the initializer already created a list. Without it, a
        // null source list would become an empty one in the copy.
        if (arg.softVerList != null)
        {
            softVerList = new AsnTkSoftVerInfoList(arg.softVerList);
        }
        else
        {
            softVerList = null;
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // Each open call yields an id that the matching finishedBy closes. Wrappers close in
        // reverse order of opening, and the sequence closes last. The tag numbers must stay equal
        // to those tested in deserialize.
        int seq_nr = enc.serializeSequence();
        if (slotID != null)
        {
            int ex_id_slotID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(slotID);
            enc.finishedBy(ex_id_slotID);
        }
        if (boardName != null)
        {
            int ex_id_boardName = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(boardName);
            enc.finishedBy(ex_id_boardName);
        }
        if (detailVer != null)
        {
            int ex_id_detailVer = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(detailVer);
            enc.finishedBy(ex_id_detailVer);
        }
        if (ret != null)
        {
            int ex_id_ret = enc.serializeExplicit(Encoder.buildTag(2, 3));
            ret.serialize(enc);
            enc.finishedBy(ex_id_ret);
        }
        if (softVerList != null)
        {
            int ex_id_softVerList = enc.serializeExplicit(Encoder.buildTag(2, 4));
            softVerList.serialize(enc);
            enc.finishedBy(ex_id_softVerList);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_slotID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            slotID = dec.deserializeInteger();
            dec.finishedBy(ex_id_slotID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_boardName = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            boardName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_boardName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_detailVer = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            detailVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_detailVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_ret = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            // A new AsnSingleReturn is decoded into, so an object that was previously held here,
            // and possibly shared elsewhere, is not overwritten.
            ret = new AsnSingleReturn();
            ret.deserialize(dec);
            dec.finishedBy(ex_id_ret);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_softVerList = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            // A new list is needed because the list's deserialize appends. Reusing the old list
            // would keep its earlier entries in front of the decoded ones.
            softVerList = new AsnTkSoftVerInfoList();
            softVerList.deserialize(dec);
            dec.finishedBy(ex_id_softVerList);
        }
        // Fields decoded before a thrown FStruException have already replaced their earlier
        // values.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        if (slotID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("slotID = ");
            os.print(slotID.toString());
            os.println(',');
        }
        if (boardName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("boardName = ");
            os.print(FStruFormat.convertToString(boardName));
            os.println(',');
        }
        if (detailVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("detailVer = ");
            os.print(FStruFormat.convertToString(detailVer));
            os.println(',');
        }
        if (ret != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ret = ");
            // A nested value prints its own multi-line block starting at indent+2, and the comma
            // here ends the line that holds its closing brace.
            ret.print(os, indent + 2);
            os.println(',');
        }
        if (softVerList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("softVerList = ");
            softVerList.print(os, indent + 2);
            // softVerList is the last declared field, so its line ends without a comma; every
            // other field line ends with ','.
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
        // Closing the PrintStream flushes the printed text into the buffer, which is then decoded
        // with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
