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
public class AsnTkGetNeHealthInfoRsp implements TKASN1Type
{
    public AsnTkNeHealthInfoList healthInfoList = new AsnTkNeHealthInfoList();

    public BigInteger nehealthStatus = null;

    public AsnSingleReturn ret = null;

    public AsnTkGetNeHealthInfoRsp()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkGetNeHealthInfoRsp(AsnTkGetNeHealthInfoRsp arg)
    {
        if (arg.healthInfoList != null)
        {
            healthInfoList = new AsnTkNeHealthInfoList(arg.healthInfoList);
        }
        else
        {
            healthInfoList = null;
        }
        nehealthStatus = arg.nehealthStatus;
        if (arg.ret != null)
        {
            ret = new AsnSingleReturn(arg.ret);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (healthInfoList != null)
        {
            int ex_id_healthInfoList = enc.serializeExplicit(Encoder.buildTag(2, 0));
            healthInfoList.serialize(enc);
            enc.finishedBy(ex_id_healthInfoList);
        }
        if (nehealthStatus != null)
        {
            int ex_id_nehealthStatus = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(nehealthStatus);
            enc.finishedBy(ex_id_nehealthStatus);
        }
        if (ret != null)
        {
            int ex_id_ret = enc.serializeExplicit(Encoder.buildTag(2, 2));
            ret.serialize(enc);
            enc.finishedBy(ex_id_ret);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_healthInfoList = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            healthInfoList = new AsnTkNeHealthInfoList();
            healthInfoList.deserialize(dec);
            dec.finishedBy(ex_id_healthInfoList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_nehealthStatus = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            nehealthStatus = dec.deserializeInteger();
            dec.finishedBy(ex_id_nehealthStatus);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_ret = dec.deserializeExplicit(Decoder.buildTag(2, 2));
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
        if (healthInfoList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("healthInfoList = ");
            healthInfoList.print(os, indent + 2);
            os.println(',');
        }
        if (nehealthStatus != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("nehealthStatus = ");
            os.print(nehealthStatus.toString());
            os.println(',');
        }
        if (ret != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ret = ");
            ret.print(os, indent + 2);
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
