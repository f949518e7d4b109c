package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Toolkit message: the reply that the toolkit decodes from its server's answer. Encoded as a
 * SEQUENCE in which each field sits in its own explicit tag, [0] to [1] in declaration order. A
 * field left null is not written, and a field whose tag is absent keeps its current value when
 * decoded.
 */
public class AsnToolkitPatchGetInfoRsp implements TKASN1Type
{
    public AsnToolkitPatchInfoList patchInfoList = new AsnToolkitPatchInfoList();

    public AsnToolkitBoardRetList retInfoList = new AsnToolkitBoardRetList();

    public AsnToolkitPatchGetInfoRsp()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitPatchGetInfoRsp(AsnToolkitPatchGetInfoRsp arg)
    {
        if (arg.patchInfoList != null)
        {
            patchInfoList = new AsnToolkitPatchInfoList(arg.patchInfoList);
        }
        else
        {
            patchInfoList = null;
        }
        if (arg.retInfoList != null)
        {
            retInfoList = new AsnToolkitBoardRetList(arg.retInfoList);
        }
        else
        {
            retInfoList = null;
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (patchInfoList != null)
        {
            int ex_id_patchInfoList = enc.serializeExplicit(Encoder.buildTag(2, 0));
            patchInfoList.serialize(enc);
            enc.finishedBy(ex_id_patchInfoList);
        }
        if (retInfoList != null)
        {
            int ex_id_retInfoList = enc.serializeExplicit(Encoder.buildTag(2, 1));
            retInfoList.serialize(enc);
            enc.finishedBy(ex_id_retInfoList);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_patchInfoList = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            patchInfoList = new AsnToolkitPatchInfoList();
            patchInfoList.deserialize(dec);
            dec.finishedBy(ex_id_patchInfoList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_retInfoList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            retInfoList = new AsnToolkitBoardRetList();
            retInfoList.deserialize(dec);
            dec.finishedBy(ex_id_retInfoList);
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
        if (patchInfoList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("patchInfoList = ");
            patchInfoList.print(os, indent + 2);
            os.println(',');
        }
        if (retInfoList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("retInfoList = ");
            retInfoList.print(os, indent + 2);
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
