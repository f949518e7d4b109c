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
 * each field sits in its own explicit tag, [0] to [2] in declaration order. A field left null is
 * not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitLoginNESetReq implements TKASN1Type
{
    public BigInteger neID = null;

    public byte[] userName = null;

    public byte[] userPwd = null;

    public AsnToolkitLoginNESetReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitLoginNESetReq(AsnToolkitLoginNESetReq arg)
    {
        neID = arg.neID;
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
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (userName != null)
        {
            int ex_id_userName = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(userName);
            enc.finishedBy(ex_id_userName);
        }
        if (userPwd != null)
        {
            int ex_id_userPwd = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(userPwd);
            enc.finishedBy(ex_id_userPwd);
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
            int ex_id_userName = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            userName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_userPwd = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            userPwd = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userPwd);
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
