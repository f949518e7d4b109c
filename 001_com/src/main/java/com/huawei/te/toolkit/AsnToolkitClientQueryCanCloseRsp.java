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
public class AsnToolkitClientQueryCanCloseRsp implements TKASN1Type
{
    public boolean canExit;

    public AsnToolkitOperObjAndStateList objAndOperList = new AsnToolkitOperObjAndStateList();

    public AsnToolkitClientQueryCanCloseRsp()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitClientQueryCanCloseRsp(AsnToolkitClientQueryCanCloseRsp arg)
    {
        canExit = arg.canExit;
        if (arg.objAndOperList != null)
        {
            objAndOperList = new AsnToolkitOperObjAndStateList(arg.objAndOperList);
        }
        else
        {
            objAndOperList = null;
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        {
            int ex_id_canExit = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeBoolean(canExit);
            enc.finishedBy(ex_id_canExit);
        }
        if (objAndOperList != null)
        {
            int ex_id_objAndOperList = enc.serializeExplicit(Encoder.buildTag(2, 1));
            objAndOperList.serialize(enc);
            enc.finishedBy(ex_id_objAndOperList);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_canExit = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            canExit = dec.deserializeBoolean();
            dec.finishedBy(ex_id_canExit);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_objAndOperList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            objAndOperList = new AsnToolkitOperObjAndStateList();
            objAndOperList.deserialize(dec);
            dec.finishedBy(ex_id_objAndOperList);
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
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("canExit = ");
            os.print(canExit);
            os.println(',');
        }
        if (objAndOperList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("objAndOperList = ");
            objAndOperList.print(os, indent + 2);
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
