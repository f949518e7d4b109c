package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Toolkit message: the reply that the toolkit decodes from its server's answer. Encoded as a
 * SEQUENCE in which each field sits in its own explicit tag, [0] to [1] in declaration order. A
 * field left null is not written, and a field whose tag is absent keeps its current value when
 * decoded.
 */
public class AsnToolkitGetFileVerRsp implements TKASN1Type
{
    public AsnToolkitGetFileVerRetList fileVers = new AsnToolkitGetFileVerRetList();

    public byte[] mainFileVer = null;

    public AsnToolkitGetFileVerRsp()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitGetFileVerRsp(AsnToolkitGetFileVerRsp arg)
    {
        if (arg.fileVers != null)
        {
            fileVers = new AsnToolkitGetFileVerRetList(arg.fileVers);
        }
        else
        {
            fileVers = null;
        }
        if (arg.mainFileVer != null)
        {
            mainFileVer = new byte[arg.mainFileVer.length];
            System.arraycopy(arg.mainFileVer, 0, mainFileVer, 0, arg.mainFileVer.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (fileVers != null)
        {
            int ex_id_fileVers = enc.serializeExplicit(Encoder.buildTag(2, 0));
            fileVers.serialize(enc);
            enc.finishedBy(ex_id_fileVers);
        }
        if (mainFileVer != null)
        {
            int ex_id_mainFileVer = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(mainFileVer);
            enc.finishedBy(ex_id_mainFileVer);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_fileVers = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            fileVers = new AsnToolkitGetFileVerRetList();
            fileVers.deserialize(dec);
            dec.finishedBy(ex_id_fileVers);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_mainFileVer = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            mainFileVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_mainFileVer);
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
        if (fileVers != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileVers = ");
            fileVers.print(os, indent + 2);
            os.println(',');
        }
        if (mainFileVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("mainFileVer = ");
            os.print(FStruFormat.convertToString(mainFileVer));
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
