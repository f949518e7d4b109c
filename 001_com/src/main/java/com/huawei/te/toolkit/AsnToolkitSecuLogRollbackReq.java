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
public class AsnToolkitSecuLogRollbackReq implements TKASN1Type
{
    public AsnToolkitNeIDList neIDList = new AsnToolkitNeIDList();

    public AsnToolkitSecuLogRollbackReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitSecuLogRollbackReq(AsnToolkitSecuLogRollbackReq arg)
    {
        if (arg.neIDList != null)
        {
            neIDList = new AsnToolkitNeIDList(arg.neIDList);
        }
        else
        {
            neIDList = null;
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (neIDList != null)
        {
            int ex_id_neIDList = enc.serializeExplicit(Encoder.buildTag(2, 0));
            neIDList.serialize(enc);
            enc.finishedBy(ex_id_neIDList);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neIDList = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neIDList = new AsnToolkitNeIDList();
            neIDList.deserialize(dec);
            dec.finishedBy(ex_id_neIDList);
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
        if (neIDList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neIDList = ");
            neIDList.print(os, indent + 2);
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
