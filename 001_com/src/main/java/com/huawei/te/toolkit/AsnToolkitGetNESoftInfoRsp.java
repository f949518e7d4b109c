package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Toolkit message: the reply that the toolkit decodes from its server's answer. Encoded as a
 * SEQUENCE in which each field sits in its own explicit tag, [0] to [1] in declaration order. A
 * field left null is not written, and a field whose tag is absent keeps its current value when
 * decoded.
 */
public class AsnToolkitGetNESoftInfoRsp implements TKASN1Type
{
    public AsnToolkitNESoftInfoList neSoftInfoList = new AsnToolkitNESoftInfoList();

    public AsnBulkReturn ret = new AsnBulkReturn();

    public AsnToolkitGetNESoftInfoRsp()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitGetNESoftInfoRsp(AsnToolkitGetNESoftInfoRsp arg)
    {
        if (arg.neSoftInfoList != null)
        {
            neSoftInfoList = new AsnToolkitNESoftInfoList(arg.neSoftInfoList);
        }
        else
        {
            neSoftInfoList = null;
        }
        if (arg.ret != null)
        {
            ret = new AsnBulkReturn(arg.ret);
        }
        else
        {
            ret = null;
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (neSoftInfoList != null)
        {
            int ex_id_neSoftInfoList = enc.serializeExplicit(Encoder.buildTag(2, 0));
            neSoftInfoList.serialize(enc);
            enc.finishedBy(ex_id_neSoftInfoList);
        }
        if (ret != null)
        {
            int ex_id_ret = enc.serializeExplicit(Encoder.buildTag(2, 1));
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
            int ex_id_neSoftInfoList = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neSoftInfoList = new AsnToolkitNESoftInfoList();
            neSoftInfoList.deserialize(dec);
            dec.finishedBy(ex_id_neSoftInfoList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_ret = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            ret = new AsnBulkReturn();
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
        if (neSoftInfoList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neSoftInfoList = ");
            neSoftInfoList.print(os, indent + 2);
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
