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
public class AsnTkPkgSoftLoadInfo implements TKASN1Type
{
    public AsnTkSoftInfo softInfo = null;

    public BigInteger softType = null;

    public AsnTkPkgSoftLoadInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkPkgSoftLoadInfo(AsnTkPkgSoftLoadInfo arg)
    {
        if (arg.softInfo != null)
        {
            softInfo = new AsnTkSoftInfo(arg.softInfo);
        }
        softType = arg.softType;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (softInfo != null)
        {
            int ex_id_softInfo = enc.serializeExplicit(Encoder.buildTag(2, 0));
            softInfo.serialize(enc);
            enc.finishedBy(ex_id_softInfo);
        }
        if (softType != null)
        {
            int ex_id_softType = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(softType);
            enc.finishedBy(ex_id_softType);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_softInfo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            softInfo = new AsnTkSoftInfo();
            softInfo.deserialize(dec);
            dec.finishedBy(ex_id_softInfo);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_softType = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            softType = dec.deserializeInteger();
            dec.finishedBy(ex_id_softType);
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
        if (softInfo != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("softInfo = ");
            softInfo.print(os, indent + 2);
            os.println(',');
        }
        if (softType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("softType = ");
            os.print(softType.toString());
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
