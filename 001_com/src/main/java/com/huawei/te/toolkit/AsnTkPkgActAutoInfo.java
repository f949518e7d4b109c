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
public class AsnTkPkgActAutoInfo implements TKASN1Type
{
    public BigInteger actOrder = null;

    public AsnToolkitNeIDList neIDList = new AsnToolkitNeIDList();

    public AsnTkPkgActAutoInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkPkgActAutoInfo(AsnTkPkgActAutoInfo arg)
    {
        actOrder = arg.actOrder;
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
        if (actOrder != null)
        {
            int ex_id_actOrder = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(actOrder);
            enc.finishedBy(ex_id_actOrder);
        }
        if (neIDList != null)
        {
            int ex_id_neIDList = enc.serializeExplicit(Encoder.buildTag(2, 1));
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
            int ex_id_actOrder = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            actOrder = dec.deserializeInteger();
            dec.finishedBy(ex_id_actOrder);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_neIDList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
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
        if (actOrder != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("actOrder = ");
            os.print(actOrder.toString());
            os.println(',');
        }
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
