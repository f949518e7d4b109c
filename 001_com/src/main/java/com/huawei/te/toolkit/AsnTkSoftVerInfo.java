/*
 * Holds the boolean isSame and three byte arrays, loadVer, runVer and softType, and moves them to
 * and from the fstru encoding. serialize opens a SEQUENCE, writes isSame in tag [0] every time and
 * each non-null array in tags [1] to [3], then closes the sequence. deserialize checks the tags in
 * the same ascending order. print and toString render the fields as indented text, and the copy
 * constructor duplicates each array.
 */
package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Part of other toolkit messages. Encoded as a SEQUENCE in which each field sits in its own
 * explicit tag, [0] to [3] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnTkSoftVerInfo implements TKASN1Type
{
    /**
     * This field has no null state. It defaults to false and tag [0] is written on every
     * serialize, so once encoded, an unset value looks the same as an explicit false.
     */
    public boolean isSame;

    public byte[] loadVer = null;

    public byte[] runVer = null;

    public byte[] softType = null;

    public AsnTkSoftVerInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkSoftVerInfo(AsnTkSoftVerInfo arg)
    {
        isSame = arg.isSame;
        if (arg.loadVer != null)
        {
            loadVer = new byte[arg.loadVer.length];
            System.arraycopy(arg.loadVer, 0, loadVer, 0, arg.loadVer.length);
        }
        if (arg.runVer != null)
        {
            runVer = new byte[arg.runVer.length];
            System.arraycopy(arg.runVer, 0, runVer, 0, arg.runVer.length);
        }
        if (arg.softType != null)
        {
            softType = new byte[arg.softType.length];
            System.arraycopy(arg.softType, 0, softType, 0, arg.softType.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // seq_nr identifies the open SEQUENCE; every explicit wrapper below is closed with its own
        // id first, and the sequence is closed last.
        int seq_nr = enc.serializeSequence();
        {
            // Written unconditionally, so even a brand-new object encodes to a SEQUENCE that
            // contains tag [0].
            int ex_id_isSame = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeBoolean(isSame);
            enc.finishedBy(ex_id_isSame);
        }
        if (loadVer != null)
        {
            int ex_id_loadVer = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(loadVer);
            enc.finishedBy(ex_id_loadVer);
        }
        if (runVer != null)
        {
            int ex_id_runVer = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(runVer);
            enc.finishedBy(ex_id_runVer);
        }
        if (softType != null)
        {
            int ex_id_softType = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(softType);
            enc.finishedBy(ex_id_softType);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // When tag [0] is absent, isSame keeps its prior value, which is false on a new object but
        // may be left over from an earlier decode on a reused one.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_isSame = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            isSame = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isSame);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_loadVer = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            loadVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_loadVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_runVer = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            runVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_runVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_softType = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            softType = dec.deserializeOctetString();
            dec.finishedBy(ex_id_softType);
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
            // isSame is always printed, mirroring serialize. With indent 0, its line starts with 2
            // spaces and the closing '}' has none.
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isSame = ");
            os.print(isSame);
            os.println(',');
        }
        if (loadVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadVer = ");
            os.print(FStruFormat.convertToString(loadVer));
            os.println(',');
        }
        if (runVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("runVer = ");
            os.print(FStruFormat.convertToString(runVer));
            os.println(',');
        }
        // softType is the last field, so its line ends without a comma; when it is null, the
        // previous field's comma is the last thing before '}'.
        if (softType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("softType = ");
            os.print(FStruFormat.convertToString(softType));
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
        // The printed text is collected in a byte buffer and turned back into a String with the
        // platform default charset once close has flushed the stream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
