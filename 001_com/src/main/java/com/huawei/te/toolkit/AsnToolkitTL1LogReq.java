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
public class AsnToolkitTL1LogReq implements TKASN1Type
{
    public boolean rspTL1Log;

    public AsnToolkitTL1LogReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitTL1LogReq(AsnToolkitTL1LogReq arg)
    {
        rspTL1Log = arg.rspTL1Log;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        {
            int ex_id_rspTL1Log = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeBoolean(rspTL1Log);
            enc.finishedBy(ex_id_rspTL1Log);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_rspTL1Log = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            rspTL1Log = dec.deserializeBoolean();
            dec.finishedBy(ex_id_rspTL1Log);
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
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("rspTL1Log = ");
            os.print(rspTL1Log);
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
