package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Toolkit message: the reply that the toolkit decodes from its server's answer. Encoded as a
 * SEQUENCE in which each field sits in its own explicit tag, [0] to [1] in declaration order. A
 * field left null is not written, and a field whose tag is absent keeps its current value when
 * decoded.
 */
public class AsnToolkitQueryRsp implements TKASN1Type
{
    public BigInteger activenum = null;

    public BigInteger copynum = null;

    public AsnToolkitQueryRsp()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitQueryRsp(AsnToolkitQueryRsp arg)
    {
        activenum = arg.activenum;
        copynum = arg.copynum;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (activenum != null)
        {
            int ex_id_activenum = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(activenum);
            enc.finishedBy(ex_id_activenum);
        }
        if (copynum != null)
        {
            int ex_id_copynum = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(copynum);
            enc.finishedBy(ex_id_copynum);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_activenum = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            activenum = dec.deserializeInteger();
            dec.finishedBy(ex_id_activenum);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_copynum = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            copynum = dec.deserializeInteger();
            dec.finishedBy(ex_id_copynum);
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
        if (activenum != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("activenum = ");
            os.print(activenum.toString());
            os.println(',');
        }
        if (copynum != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("copynum = ");
            os.print(copynum.toString());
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
