package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Toolkit message: a report that the toolkit server sends on its own. Encoded as a SEQUENCE in
 * which each field sits in its own explicit tag, [0] to [1] in declaration order. A field left null
 * is not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitTL1LogRpt implements TKASN1Type
{
    public byte[] neName = null;

    public byte[] opratnResult = null;

    public AsnToolkitTL1LogRpt()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitTL1LogRpt(AsnToolkitTL1LogRpt arg)
    {
        if (arg.neName != null)
        {
            neName = new byte[arg.neName.length];
            System.arraycopy(arg.neName, 0, neName, 0, arg.neName.length);
        }
        if (arg.opratnResult != null)
        {
            opratnResult = new byte[arg.opratnResult.length];
            System.arraycopy(arg.opratnResult, 0, opratnResult, 0, arg.opratnResult.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (neName != null)
        {
            int ex_id_neName = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(neName);
            enc.finishedBy(ex_id_neName);
        }
        if (opratnResult != null)
        {
            int ex_id_opratnResult = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(opratnResult);
            enc.finishedBy(ex_id_opratnResult);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neName = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_opratnResult = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            opratnResult = dec.deserializeOctetString();
            dec.finishedBy(ex_id_opratnResult);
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
        if (neName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neName = ");
            os.print(FStruFormat.convertToString(neName));
            os.println(',');
        }
        if (opratnResult != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("opratnResult = ");
            os.print(FStruFormat.convertToString(opratnResult));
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
