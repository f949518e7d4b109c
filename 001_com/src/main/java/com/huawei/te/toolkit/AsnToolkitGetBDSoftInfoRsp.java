package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Toolkit message: the reply that the toolkit decodes from its server's answer. Encoded as a
 * SEQUENCE whose one field sits in explicit tag [0]. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitGetBDSoftInfoRsp implements TKASN1Type
{
    public AsnToolkitBDSoftInfoList bdSoftInfoList = new AsnToolkitBDSoftInfoList();

    public AsnToolkitGetBDSoftInfoRsp()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitGetBDSoftInfoRsp(AsnToolkitGetBDSoftInfoRsp arg)
    {
        if (arg.bdSoftInfoList != null)
        {
            bdSoftInfoList = new AsnToolkitBDSoftInfoList(arg.bdSoftInfoList);
        }
        else
        {
            bdSoftInfoList = null;
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (bdSoftInfoList != null)
        {
            int ex_id_bdSoftInfoList = enc.serializeExplicit(Encoder.buildTag(2, 0));
            bdSoftInfoList.serialize(enc);
            enc.finishedBy(ex_id_bdSoftInfoList);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_bdSoftInfoList = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            bdSoftInfoList = new AsnToolkitBDSoftInfoList();
            bdSoftInfoList.deserialize(dec);
            dec.finishedBy(ex_id_bdSoftInfoList);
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
        if (bdSoftInfoList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdSoftInfoList = ");
            bdSoftInfoList.print(os, indent + 2);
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
