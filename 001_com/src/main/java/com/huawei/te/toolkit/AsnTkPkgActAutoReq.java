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
public class AsnTkPkgActAutoReq implements TKASN1Type
{
    public AsnTkPkgActAutoInfoList actAutoInfo = new AsnTkPkgActAutoInfoList();

    public AsnTkPkgActAutoReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkPkgActAutoReq(AsnTkPkgActAutoReq arg)
    {
        if (arg.actAutoInfo != null)
        {
            actAutoInfo = new AsnTkPkgActAutoInfoList(arg.actAutoInfo);
        }
        else
        {
            actAutoInfo = null;
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (actAutoInfo != null)
        {
            int ex_id_actAutoInfo = enc.serializeExplicit(Encoder.buildTag(2, 0));
            actAutoInfo.serialize(enc);
            enc.finishedBy(ex_id_actAutoInfo);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_actAutoInfo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            actAutoInfo = new AsnTkPkgActAutoInfoList();
            actAutoInfo.deserialize(dec);
            dec.finishedBy(ex_id_actAutoInfo);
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
        if (actAutoInfo != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("actAutoInfo = ");
            actAutoInfo.print(os, indent + 2);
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
