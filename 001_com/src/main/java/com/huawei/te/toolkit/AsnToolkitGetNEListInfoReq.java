package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Toolkit message: a request that the toolkit sends to its server. Encoded as a SEQUENCE in which
 * each field sits in its own explicit tag, [0] to [1] in declaration order. A field left null is
 * not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitGetNEListInfoReq implements TKASN1Type
{
    public BigInteger funcID = null;

    public boolean isNeedBDList;

    public AsnToolkitGetNEListInfoReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitGetNEListInfoReq(AsnToolkitGetNEListInfoReq arg)
    {
        funcID = arg.funcID;
        isNeedBDList = arg.isNeedBDList;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (funcID != null)
        {
            int ex_id_funcID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(funcID);
            enc.finishedBy(ex_id_funcID);
        }
        {
            int ex_id_isNeedBDList = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeBoolean(isNeedBDList);
            enc.finishedBy(ex_id_isNeedBDList);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_funcID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            funcID = dec.deserializeInteger();
            dec.finishedBy(ex_id_funcID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_isNeedBDList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            isNeedBDList = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isNeedBDList);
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
        if (funcID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("funcID = ");
            os.print(funcID.toString());
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isNeedBDList = ");
            os.print(isNeedBDList);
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
