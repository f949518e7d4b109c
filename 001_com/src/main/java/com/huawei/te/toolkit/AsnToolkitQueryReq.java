package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Toolkit message: a request that the toolkit sends to its server. Encoded as a SEQUENCE whose one
 * field sits in explicit tag [0]. A field left null is not written, and a field whose tag is absent
 * keeps its current value when decoded.
 */
public class AsnToolkitQueryReq implements TKASN1Type
{
    public BigInteger queryInfo = null;

    public AsnToolkitQueryReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitQueryReq(AsnToolkitQueryReq arg)
    {
        queryInfo = arg.queryInfo;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (queryInfo != null)
        {
            int ex_id_queryInfo = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(queryInfo);
            enc.finishedBy(ex_id_queryInfo);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_queryInfo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            queryInfo = dec.deserializeInteger();
            dec.finishedBy(ex_id_queryInfo);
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
        if (queryInfo != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("queryInfo = ");
            os.print(queryInfo.toString());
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
