/*
 * Carries the description of one network element together with its boards, and converts it to and
 * from an encoded SEQUENCE. serialize and deserialize walk the ten fields in the same tag order,
 * each field wrapped in its own explicit tag. The nested board list is written and read by its own
 * serialize and deserialize. print renders the same fields as indented text, and toString captures
 * print's output. Unlike the reference fields, the two boolean fields have no null state, so
 * serialize writes them on every call.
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
 * explicit tag, [0] to [9] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitNEInfo implements TKASN1Type
{
    public BigInteger neID = null;

    /**
     * Starts as an empty list rather than null, so a freshly built instance still writes tag [1]
     * holding an empty SEQUENCE OF. Set it to null to leave the tag out of the encoding.
     */
    public AsnToolkitBoardInfoList boardList = new AsnToolkitBoardInfoList();

    /**
     * Primitive, so it defaults to false and serialize always writes tag [2]; the field cannot be
     * omitted. If tag [2] is absent when decoding, the previous value stays, which is false for a
     * new object.
     */
    public boolean isLogin;

    public BigInteger isSupport = null;

    /**
     * Behaves like isLogin, but under tag [4].
     */
    public boolean isTL1NE;

    public byte[] neAddress = null;

    public BigInteger neGNEType = null;

    public byte[] neName = null;

    public byte[] nePort = null;

    public byte[] neType = null;

    public AsnToolkitNEInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitNEInfo(AsnToolkitNEInfo arg)
    {
        neID = arg.neID;
        // The else branch is needed because the field initializer has already put an empty list
        // here. Without it, copying an instance whose boardList is null would give a copy that
        // writes an empty tag [1] the source does not write.
        if (arg.boardList != null)
        {
            boardList = new AsnToolkitBoardInfoList(arg.boardList);
        }
        else
        {
            boardList = null;
        }
        isLogin = arg.isLogin;
        isSupport = arg.isSupport;
        isTL1NE = arg.isTL1NE;
        if (arg.neAddress != null)
        {
            neAddress = new byte[arg.neAddress.length];
            System.arraycopy(arg.neAddress, 0, neAddress, 0, arg.neAddress.length);
        }
        neGNEType = arg.neGNEType;
        if (arg.neName != null)
        {
            neName = new byte[arg.neName.length];
            System.arraycopy(arg.neName, 0, neName, 0, arg.neName.length);
        }
        if (arg.nePort != null)
        {
            nePort = new byte[arg.nePort.length];
            System.arraycopy(arg.nePort, 0, nePort, 0, arg.nePort.length);
        }
        if (arg.neType != null)
        {
            neType = new byte[arg.neType.length];
            System.arraycopy(arg.neType, 0, neType, 0, arg.neType.length);
        }
    }

    /**
     * Each id returned by serializeExplicit is closed by finishedBy before the next field opens,
     * and the sequence id is closed last, so the wrappers nest inside the sequence in tag order.
     * Example: a new object with only neID set to 7 encodes tag [0] holding 7, tag [1] holding an
     * empty list, and tags [2] and [4] each holding false.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (boardList != null)
        {
            int ex_id_boardList = enc.serializeExplicit(Encoder.buildTag(2, 1));
            boardList.serialize(enc);
            enc.finishedBy(ex_id_boardList);
        }
        {
            // There is no null check here, because the primitive boolean has a value on every
            // call.
            int ex_id_isLogin = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeBoolean(isLogin);
            enc.finishedBy(ex_id_isLogin);
        }
        if (isSupport != null)
        {
            int ex_id_isSupport = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeInteger(isSupport);
            enc.finishedBy(ex_id_isSupport);
        }
        {
            int ex_id_isTL1NE = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeBoolean(isTL1NE);
            enc.finishedBy(ex_id_isTL1NE);
        }
        if (neAddress != null)
        {
            int ex_id_neAddress = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeOctetString(neAddress);
            enc.finishedBy(ex_id_neAddress);
        }
        if (neGNEType != null)
        {
            int ex_id_neGNEType = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeInteger(neGNEType);
            enc.finishedBy(ex_id_neGNEType);
        }
        if (neName != null)
        {
            int ex_id_neName = enc.serializeExplicit(Encoder.buildTag(2, 7));
            enc.serializeOctetString(neName);
            enc.finishedBy(ex_id_neName);
        }
        if (nePort != null)
        {
            int ex_id_nePort = enc.serializeExplicit(Encoder.buildTag(2, 8));
            enc.serializeOctetString(nePort);
            enc.finishedBy(ex_id_nePort);
        }
        if (neType != null)
        {
            int ex_id_neType = enc.serializeExplicit(Encoder.buildTag(2, 9));
            enc.serializeOctetString(neType);
            enc.finishedBy(ex_id_neType);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * The return value of the final finishedBy is not examined here, whereas the list classes loop
     * on it.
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
            int ex_id_boardList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            // A new list replaces the current one, including the default empty list, before the
            // nested decoder fills it. This keeps decoded board entries in an object not shared
            // with any earlier value of this field.
            boardList = new AsnToolkitBoardInfoList();
            boardList.deserialize(dec);
            dec.finishedBy(ex_id_boardList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_isLogin = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            isLogin = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isLogin);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_isSupport = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            isSupport = dec.deserializeInteger();
            dec.finishedBy(ex_id_isSupport);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_isTL1NE = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            isTL1NE = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isTL1NE);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_neAddress = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            neAddress = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neAddress);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_neGNEType = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            neGNEType = dec.deserializeInteger();
            dec.finishedBy(ex_id_neGNEType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_neName = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            neName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8)))
        {
            int ex_id_nePort = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            nePort = dec.deserializeOctetString();
            dec.finishedBy(ex_id_nePort);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 9)))
        {
            int ex_id_neType = dec.deserializeExplicit(Decoder.buildTag(2, 9));
            neType = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neType);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // Example: a new instance with neID set to 7, printed at indent 0, starts with "{ --
        // SEQUENCE --" and then "  neID = 7,". Next comes boardList as rendered by its own print,
        // then "  isLogin = false," and "  isTL1NE = false,". It ends with "}" and no trailing
        // newline.
        os.println("{ -- SEQUENCE --");
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
            os.println(',');
        }
        if (boardList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("boardList = ");
            // Passing indent + 2 makes the nested list indent its own lines one step deeper and
            // line its closing brace up with this field's name.
            boardList.print(os, indent + 2);
            os.println(',');
        }
        {
            // Booleans are printed unconditionally, matching serialize.
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isLogin = ");
            os.print(isLogin);
            os.println(',');
        }
        if (isSupport != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isSupport = ");
            os.print(isSupport.toString());
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isTL1NE = ");
            os.print(isTL1NE);
            os.println(',');
        }
        if (neAddress != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neAddress = ");
            os.print(FStruFormat.convertToString(neAddress));
            os.println(',');
        }
        if (neGNEType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neGNEType = ");
            os.print(neGNEType.toString());
            os.println(',');
        }
        if (neName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neName = ");
            os.print(FStruFormat.convertToString(neName));
            os.println(',');
        }
        if (nePort != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("nePort = ");
            os.print(FStruFormat.convertToString(nePort));
            os.println(',');
        }
        if (neType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neType = ");
            os.print(FStruFormat.convertToString(neType));
            // Only the neType line ends without a comma, since neType is the last field.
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
        // print writes into an in-memory buffer. Closing the PrintStream flushes it before the
        // bytes become a String, decoded with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
