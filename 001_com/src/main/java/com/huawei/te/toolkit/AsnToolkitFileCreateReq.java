package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Toolkit message: a request that the toolkit sends to its server. Encoded as a SEQUENCE in which
 * each field sits in its own explicit tag, [0] to [2] in declaration order. A field left null is
 * not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitFileCreateReq implements TKASN1Type
{
    public byte[] dir = null;

    public AsnToolkitFtpInfo ftpInfo = new AsnToolkitFtpInfo();

    public byte[] newDir = null;

    public AsnToolkitFileCreateReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitFileCreateReq(AsnToolkitFileCreateReq arg)
    {
        if (arg.dir != null)
        {
            dir = new byte[arg.dir.length];
            System.arraycopy(arg.dir, 0, dir, 0, arg.dir.length);
        }
        if (arg.ftpInfo != null)
        {
            ftpInfo = new AsnToolkitFtpInfo(arg.ftpInfo);
        }
        else
        {
            ftpInfo = null;
        }
        if (arg.newDir != null)
        {
            newDir = new byte[arg.newDir.length];
            System.arraycopy(arg.newDir, 0, newDir, 0, arg.newDir.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (dir != null)
        {
            int ex_id_dir = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(dir);
            enc.finishedBy(ex_id_dir);
        }
        if (ftpInfo != null)
        {
            int ex_id_ftpInfo = enc.serializeExplicit(Encoder.buildTag(2, 1));
            ftpInfo.serialize(enc);
            enc.finishedBy(ex_id_ftpInfo);
        }
        if (newDir != null)
        {
            int ex_id_newDir = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(newDir);
            enc.finishedBy(ex_id_newDir);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_dir = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            dir = dec.deserializeOctetString();
            dec.finishedBy(ex_id_dir);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_ftpInfo = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            ftpInfo = new AsnToolkitFtpInfo();
            ftpInfo.deserialize(dec);
            dec.finishedBy(ex_id_ftpInfo);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_newDir = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            newDir = dec.deserializeOctetString();
            dec.finishedBy(ex_id_newDir);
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
        if (dir != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("dir = ");
            os.print(FStruFormat.convertToString(dir));
            os.println(',');
        }
        if (ftpInfo != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ftpInfo = ");
            ftpInfo.print(os, indent + 2);
            os.println(',');
        }
        if (newDir != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("newDir = ");
            os.print(FStruFormat.convertToString(newDir));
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
