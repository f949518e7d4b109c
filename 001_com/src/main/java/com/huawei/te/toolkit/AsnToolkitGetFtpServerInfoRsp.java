package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Toolkit message: the reply that the toolkit decodes from its server's answer. Encoded as a
 * SEQUENCE in which each field sits in its own explicit tag, [0] to [2] in declaration order. A
 * field left null is not written, and a field whose tag is absent keeps its current value when
 * decoded.
 */
public class AsnToolkitGetFtpServerInfoRsp implements TKASN1Type
{
    public AsnToolkitFtpServerInfo ftpServerInfo = null;

    public AsnSingleReturn ret = null;

    public BigInteger tkFtpServState = null;

    public AsnToolkitGetFtpServerInfoRsp()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitGetFtpServerInfoRsp(AsnToolkitGetFtpServerInfoRsp arg)
    {
        if (arg.ftpServerInfo != null)
        {
            ftpServerInfo = new AsnToolkitFtpServerInfo(arg.ftpServerInfo);
        }
        if (arg.ret != null)
        {
            ret = new AsnSingleReturn(arg.ret);
        }
        tkFtpServState = arg.tkFtpServState;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (ftpServerInfo != null)
        {
            int ex_id_ftpServerInfo = enc.serializeExplicit(Encoder.buildTag(2, 0));
            ftpServerInfo.serialize(enc);
            enc.finishedBy(ex_id_ftpServerInfo);
        }
        if (ret != null)
        {
            int ex_id_ret = enc.serializeExplicit(Encoder.buildTag(2, 1));
            ret.serialize(enc);
            enc.finishedBy(ex_id_ret);
        }
        if (tkFtpServState != null)
        {
            int ex_id_tkFtpServState = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(tkFtpServState);
            enc.finishedBy(ex_id_tkFtpServState);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_ftpServerInfo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            ftpServerInfo = new AsnToolkitFtpServerInfo();
            ftpServerInfo.deserialize(dec);
            dec.finishedBy(ex_id_ftpServerInfo);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_ret = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            ret = new AsnSingleReturn();
            ret.deserialize(dec);
            dec.finishedBy(ex_id_ret);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_tkFtpServState = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            tkFtpServState = dec.deserializeInteger();
            dec.finishedBy(ex_id_tkFtpServState);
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
        if (ftpServerInfo != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ftpServerInfo = ");
            ftpServerInfo.print(os, indent + 2);
            os.println(',');
        }
        if (ret != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ret = ");
            ret.print(os, indent + 2);
            os.println(',');
        }
        if (tkFtpServState != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("tkFtpServState = ");
            os.print(tkFtpServState.toString());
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
