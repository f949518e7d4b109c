package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Toolkit message: a request that the toolkit sends to its server. Encoded as a SEQUENCE in which
 * each field sits in its own explicit tag, [0] to [2] in declaration order. A field left null is
 * not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitTL1SetVarReq implements TKASN1Type
{
    public BigInteger neID = null;

    public byte[] varName = null;

    public byte[] varValue = null;

    public AsnToolkitTL1SetVarReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitTL1SetVarReq(AsnToolkitTL1SetVarReq arg)
    {
        neID = arg.neID;
        if (arg.varName != null)
        {
            varName = new byte[arg.varName.length];
            System.arraycopy(arg.varName, 0, varName, 0, arg.varName.length);
        }
        if (arg.varValue != null)
        {
            varValue = new byte[arg.varValue.length];
            System.arraycopy(arg.varValue, 0, varValue, 0, arg.varValue.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (varName != null)
        {
            int ex_id_varName = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(varName);
            enc.finishedBy(ex_id_varName);
        }
        if (varValue != null)
        {
            int ex_id_varValue = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(varValue);
            enc.finishedBy(ex_id_varValue);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_varName = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            varName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_varName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_varValue = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            varValue = dec.deserializeOctetString();
            dec.finishedBy(ex_id_varValue);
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
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
            os.println(',');
        }
        if (varName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("varName = ");
            os.print(FStruFormat.convertToString(varName));
            os.println(',');
        }
        if (varValue != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("varValue = ");
            os.print(FStruFormat.convertToString(varValue));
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
