package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Part of other toolkit messages. Encoded as a SEQUENCE in which each field sits in its own
 * explicit tag, [0] to [1] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitFuncIDAndSupport implements TKASN1Type
{
    public BigInteger funcID = null;

    public BigInteger isSupport = null;

    public AsnToolkitFuncIDAndSupport()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitFuncIDAndSupport(AsnToolkitFuncIDAndSupport arg)
    {
        funcID = arg.funcID;
        isSupport = arg.isSupport;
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
        if (isSupport != null)
        {
            int ex_id_isSupport = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(isSupport);
            enc.finishedBy(ex_id_isSupport);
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
            int ex_id_isSupport = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            isSupport = dec.deserializeInteger();
            dec.finishedBy(ex_id_isSupport);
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
        if (isSupport != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isSupport = ");
            os.print(isSupport.toString());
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
