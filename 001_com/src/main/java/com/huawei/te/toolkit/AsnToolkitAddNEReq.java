/*
 * Carries ten request fields (four BigInteger numbers, one boolean and five octet strings) and
 * moves them through the FStru Encoder and Decoder, or prints them as an indented text block.
 * serialize writes tags [0] to [9] in field order, and deserialize probes the same tags in the
 * same order, so adding or moving a field means editing both. isAutoLogin is a primitive, so
 * unlike the other nine fields it is written and printed on every call. toString reuses print at
 * indent 0 and returns the buffered text.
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
 * Toolkit message: a request that the toolkit sends to its server. Encoded as a SEQUENCE in which
 * each field sits in its own explicit tag, [0] to [9] in declaration order. A field left null is
 * not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitAddNEReq implements TKASN1Type
{
    /**
     * Tag [0]; each BigInteger field here is encoded with serializeInteger and left out of the
     * encoding while it is null.
     */
    public BigInteger neID = null;

    public BigInteger fatherID = null;

    public BigInteger funcID = null;

    /**
     * Primitive, so it defaults to false and has no absent state: serialize always writes tag [3],
     * and a decode whose input lacks tag [3] leaves the value the object already held.
     */
    public boolean isAutoLogin;

    /**
     * Tag [4]; like the other four byte[] fields it is written with serializeOctetString and
     * printed through FStruFormat.convertToString.
     */
    public byte[] neAddress = null;

    /**
     * Tag [5] sits between octet-string fields, so integer and octet-string tags are interleaved
     * in field order rather than grouped by type.
     */
    public BigInteger neGNEType = null;

    public byte[] neName = null;

    public byte[] nePort = null;

    public byte[] userName = null;

    /**
     * Tag [9], the last field, so its print line is the only one without a trailing comma.
     */
    public byte[] userPwd = null;

    public AsnToolkitAddNEReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitAddNEReq(AsnToolkitAddNEReq arg)
    {
        neID = arg.neID;
        fatherID = arg.fatherID;
        funcID = arg.funcID;
        // Copied by value, as a primitive.
        isAutoLogin = arg.isAutoLogin;
        // Each of the five arrays is cloned only when the source holds one; a null source array
        // leaves the copy's field at its null default.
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
        if (arg.userName != null)
        {
            userName = new byte[arg.userName.length];
            System.arraycopy(arg.userName, 0, userName, 0, arg.userName.length);
        }
        if (arg.userPwd != null)
        {
            userPwd = new byte[arg.userPwd.length];
            System.arraycopy(arg.userPwd, 0, userPwd, 0, arg.userPwd.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // seq_nr must be passed to finishedBy only after all ten field wrappers have been opened
        // and closed in turn.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (fatherID != null)
        {
            int ex_id_fatherID = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(fatherID);
            enc.finishedBy(ex_id_fatherID);
        }
        if (funcID != null)
        {
            int ex_id_funcID = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(funcID);
            enc.finishedBy(ex_id_funcID);
        }
        {
            // No null check: the flag is always encoded, so every encoding of this message holds
            // at least tag [3], even when every other field is null.
            int ex_id_isAutoLogin = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeBoolean(isAutoLogin);
            enc.finishedBy(ex_id_isAutoLogin);
        }
        if (neAddress != null)
        {
            int ex_id_neAddress = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(neAddress);
            enc.finishedBy(ex_id_neAddress);
        }
        if (neGNEType != null)
        {
            int ex_id_neGNEType = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeInteger(neGNEType);
            enc.finishedBy(ex_id_neGNEType);
        }
        if (neName != null)
        {
            int ex_id_neName = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeOctetString(neName);
            enc.finishedBy(ex_id_neName);
        }
        if (nePort != null)
        {
            int ex_id_nePort = enc.serializeExplicit(Encoder.buildTag(2, 7));
            enc.serializeOctetString(nePort);
            enc.finishedBy(ex_id_nePort);
        }
        if (userName != null)
        {
            int ex_id_userName = enc.serializeExplicit(Encoder.buildTag(2, 8));
            enc.serializeOctetString(userName);
            enc.finishedBy(ex_id_userName);
        }
        if (userPwd != null)
        {
            int ex_id_userPwd = enc.serializeExplicit(Encoder.buildTag(2, 9));
            enc.serializeOctetString(userPwd);
            enc.finishedBy(ex_id_userPwd);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        // Tags are probed strictly from [0] to [9]; for each one, isNextOptional decides whether
        // that field is read before the next tag is tried.
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_fatherID = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            fatherID = dec.deserializeInteger();
            dec.finishedBy(ex_id_fatherID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_funcID = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            funcID = dec.deserializeInteger();
            dec.finishedBy(ex_id_funcID);
        }
        // If tag [3] is absent, isAutoLogin keeps its current value, so decoding into a reused
        // object can carry over an earlier true.
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_isAutoLogin = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            isAutoLogin = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isAutoLogin);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_neAddress = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            // The field is replaced by the array the decoder returns, and the array it held before
            // is not written to.
            neAddress = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neAddress);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_neGNEType = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            neGNEType = dec.deserializeInteger();
            dec.finishedBy(ex_id_neGNEType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_neName = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            neName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_nePort = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            nePort = dec.deserializeOctetString();
            dec.finishedBy(ex_id_nePort);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8)))
        {
            int ex_id_userName = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            userName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 9)))
        {
            int ex_id_userPwd = dec.deserializeExplicit(Decoder.buildTag(2, 9));
            userPwd = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userPwd);
        }
        // Closes the sequence opened by deserializeSequence, after all ten optional tags have been
        // probed.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // For a fresh object with only neName set, at indent 0 the output is the header, "
        // isAutoLogin = false,", "  neName = " with its FStruFormat text and a comma, and then
        // "}".
        os.println("{ -- SEQUENCE --");
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
            os.println(',');
        }
        if (fatherID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fatherID = ");
            os.print(fatherID.toString());
            os.println(',');
        }
        if (funcID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("funcID = ");
            os.print(funcID.toString());
            os.println(',');
        }
        {
            // Printed without a condition, matching serialize, which always writes the flag.
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isAutoLogin = ");
            os.print(isAutoLogin);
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
        if (userName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("userName = ");
            os.print(FStruFormat.convertToString(userName));
            os.println(',');
        }
        if (userPwd != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("userPwd = ");
            os.print(FStruFormat.convertToString(userPwd));
            // Ends the line without a comma; if userPwd is null, the last printed line still ends
            // with the comma of its own field.
            os.println();
        }
        // The brace uses the caller's indent, not indent + 2, so it closes the block at the level
        // where the header began.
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
        // Closing flushes the PrintStream into baos before its contents are read.
        ps.close();
        // The buffered bytes are turned into a String with the platform default charset.
        return baos.toString();
    }

}
