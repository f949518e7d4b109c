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
public class AsnToolkitTL1CmdSendReq implements TKASN1Type
{
    public BigInteger neID = null;

    public byte[] cmdContentString = null;

    public BigInteger tclFlg = null;

    public AsnToolkitTL1CmdSendReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitTL1CmdSendReq(AsnToolkitTL1CmdSendReq arg)
    {
        neID = arg.neID;
        if (arg.cmdContentString != null)
        {
            cmdContentString = new byte[arg.cmdContentString.length];
            System.arraycopy(arg.cmdContentString, 0, cmdContentString, 0, arg.cmdContentString.length);
        }
        tclFlg = arg.tclFlg;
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
        if (cmdContentString != null)
        {
            int ex_id_cmdContentString = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(cmdContentString);
            enc.finishedBy(ex_id_cmdContentString);
        }
        if (tclFlg != null)
        {
            int ex_id_tclFlg = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(tclFlg);
            enc.finishedBy(ex_id_tclFlg);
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
            int ex_id_cmdContentString = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            cmdContentString = dec.deserializeOctetString();
            dec.finishedBy(ex_id_cmdContentString);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_tclFlg = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            tclFlg = dec.deserializeInteger();
            dec.finishedBy(ex_id_tclFlg);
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
        if (cmdContentString != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("cmdContentString = ");
            os.print(FStruFormat.convertToString(cmdContentString));
            os.println(',');
        }
        if (tclFlg != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("tclFlg = ");
            os.print(tclFlg.toString());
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
