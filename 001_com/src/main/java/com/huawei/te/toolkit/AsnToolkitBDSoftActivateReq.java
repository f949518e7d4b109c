package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Toolkit message: a request that the toolkit sends to its server. Encoded as a SEQUENCE in which
 * each field sits in its own explicit tag, [0] to [1] in declaration order. A field left null is
 * not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitBDSoftActivateReq implements TKASN1Type
{
    public AsnToolkitLoadBoardList bdList = new AsnToolkitLoadBoardList();

    public boolean isForceActive;

    public AsnToolkitBDSoftActivateReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitBDSoftActivateReq(AsnToolkitBDSoftActivateReq arg)
    {
        if (arg.bdList != null)
        {
            bdList = new AsnToolkitLoadBoardList(arg.bdList);
        }
        else
        {
            bdList = null;
        }
        isForceActive = arg.isForceActive;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (bdList != null)
        {
            int ex_id_bdList = enc.serializeExplicit(Encoder.buildTag(2, 0));
            bdList.serialize(enc);
            enc.finishedBy(ex_id_bdList);
        }
        {
            int ex_id_isForceActive = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeBoolean(isForceActive);
            enc.finishedBy(ex_id_isForceActive);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_bdList = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            bdList = new AsnToolkitLoadBoardList();
            bdList.deserialize(dec);
            dec.finishedBy(ex_id_bdList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_isForceActive = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            isForceActive = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isForceActive);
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
        if (bdList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdList = ");
            bdList.print(os, indent + 2);
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isForceActive = ");
            os.print(isForceActive);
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
