package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Toolkit message: a report that the toolkit server sends on its own. Encoded as a SEQUENCE in
 * which each field sits in its own explicit tag, [0] to [2] in declaration order. A field left null
 * is not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitTL1SetVarRpt implements TKASN1Type
{
    public BigInteger neID = null;

    public byte[] varDiscription = null;

    public byte[] varName = null;

    public AsnToolkitTL1SetVarRpt()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitTL1SetVarRpt(AsnToolkitTL1SetVarRpt arg)
    {
        neID = arg.neID;
        if (arg.varDiscription != null)
        {
            varDiscription = new byte[arg.varDiscription.length];
            System.arraycopy(arg.varDiscription, 0, varDiscription, 0, arg.varDiscription.length);
        }
        if (arg.varName != null)
        {
            varName = new byte[arg.varName.length];
            System.arraycopy(arg.varName, 0, varName, 0, arg.varName.length);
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
        if (varDiscription != null)
        {
            int ex_id_varDiscription = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(varDiscription);
            enc.finishedBy(ex_id_varDiscription);
        }
        if (varName != null)
        {
            int ex_id_varName = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(varName);
            enc.finishedBy(ex_id_varName);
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
            int ex_id_varDiscription = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            varDiscription = dec.deserializeOctetString();
            dec.finishedBy(ex_id_varDiscription);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_varName = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            varName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_varName);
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
        if (varDiscription != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("varDiscription = ");
            os.print(FStruFormat.convertToString(varDiscription));
            os.println(',');
        }
        if (varName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("varName = ");
            os.print(FStruFormat.convertToString(varName));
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
