package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Toolkit message: a request that the toolkit sends to its server. Encoded as a SEQUENCE whose one
 * field sits in explicit tag [0]. A field left null is not written, and a field whose tag is absent
 * keeps its current value when decoded.
 */
public class AsnToolkitGetLICInfoReq implements TKASN1Type
{
    public AsnToolkitNeIDList neIdList = new AsnToolkitNeIDList();

    public AsnToolkitGetLICInfoReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitGetLICInfoReq(AsnToolkitGetLICInfoReq arg)
    {
        if (arg.neIdList != null)
        {
            neIdList = new AsnToolkitNeIDList(arg.neIdList);
        }
        else
        {
            neIdList = null;
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (neIdList != null)
        {
            int ex_id_neIdList = enc.serializeExplicit(Encoder.buildTag(2, 0));
            neIdList.serialize(enc);
            enc.finishedBy(ex_id_neIdList);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neIdList = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neIdList = new AsnToolkitNeIDList();
            neIdList.deserialize(dec);
            dec.finishedBy(ex_id_neIdList);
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
        if (neIdList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neIdList = ");
            neIdList.print(os, indent + 2);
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
