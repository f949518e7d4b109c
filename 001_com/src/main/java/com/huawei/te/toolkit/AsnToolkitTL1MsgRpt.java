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
public class AsnToolkitTL1MsgRpt implements TKASN1Type
{
    public BigInteger neID = null;

    public byte[] msgCont = null;

    public BigInteger msgType = null;

    public AsnToolkitTL1MsgRpt()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitTL1MsgRpt(AsnToolkitTL1MsgRpt arg)
    {
        neID = arg.neID;
        if (arg.msgCont != null)
        {
            msgCont = new byte[arg.msgCont.length];
            System.arraycopy(arg.msgCont, 0, msgCont, 0, arg.msgCont.length);
        }
        msgType = arg.msgType;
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
        if (msgCont != null)
        {
            int ex_id_msgCont = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(msgCont);
            enc.finishedBy(ex_id_msgCont);
        }
        if (msgType != null)
        {
            int ex_id_msgType = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(msgType);
            enc.finishedBy(ex_id_msgType);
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
            int ex_id_msgCont = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            msgCont = dec.deserializeOctetString();
            dec.finishedBy(ex_id_msgCont);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_msgType = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            msgType = dec.deserializeInteger();
            dec.finishedBy(ex_id_msgType);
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
        if (msgCont != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("msgCont = ");
            os.print(FStruFormat.convertToString(msgCont));
            os.println(',');
        }
        if (msgType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("msgType = ");
            os.print(msgType.toString());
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
