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
public class AsnTkPkgBdRBackInfo implements TKASN1Type
{
    public BigInteger slotID = null;

    public AsnTkPkgSoftLoadInfoList softLoadList = new AsnTkPkgSoftLoadInfoList();

    public AsnTkPkgBdRBackInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkPkgBdRBackInfo(AsnTkPkgBdRBackInfo arg)
    {
        slotID = arg.slotID;
        if (arg.softLoadList != null)
        {
            softLoadList = new AsnTkPkgSoftLoadInfoList(arg.softLoadList);
        }
        else
        {
            softLoadList = null;
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (slotID != null)
        {
            int ex_id_slotID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(slotID);
            enc.finishedBy(ex_id_slotID);
        }
        if (softLoadList != null)
        {
            int ex_id_softLoadList = enc.serializeExplicit(Encoder.buildTag(2, 1));
            softLoadList.serialize(enc);
            enc.finishedBy(ex_id_softLoadList);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_slotID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            slotID = dec.deserializeInteger();
            dec.finishedBy(ex_id_slotID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_softLoadList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            softLoadList = new AsnTkPkgSoftLoadInfoList();
            softLoadList.deserialize(dec);
            dec.finishedBy(ex_id_softLoadList);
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
        if (slotID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("slotID = ");
            os.print(slotID.toString());
            os.println(',');
        }
        if (softLoadList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("softLoadList = ");
            softLoadList.print(os, indent + 2);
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
