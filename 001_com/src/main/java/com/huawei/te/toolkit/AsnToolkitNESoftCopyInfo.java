/*
 * Carries five optional values (three BigIntegers, a nested load-file list and a byte array) and
 * converts them to and from the fstru Encoder and Decoder. serialize and deserialize walk the
 * fields in the same order, [0] through [4]. Each field opens a construct, writes or reads its
 * content, then closes it with the id the open call returned. List content is handed to
 * AsnToolkitLoadFileInfoList inside the explicit wrapper. print produces the indented text that
 * toString captures, and passes indent+2 down to the nested list.
 */
package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Part of other toolkit messages. Encoded as a SEQUENCE in which each field sits in its own
 * explicit tag, [0] to [4] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitNESoftCopyInfo implements TKASN1Type
{
    public BigInteger neID = null;

    public BigInteger slotID = null;

    /**
     * Starts as an empty list, not null, so a freshly built object still writes tag [2]; set it to
     * null to leave the tag out.
     */
    public AsnToolkitLoadFileInfoList loadFiles = new AsnToolkitLoadFileInfoList();

    public BigInteger softType = null;

    public byte[] strMainVersion = null;

    public AsnToolkitNESoftCopyInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitNESoftCopyInfo(AsnToolkitNESoftCopyInfo arg)
    {
        neID = arg.neID;
        slotID = arg.slotID;
        if (arg.loadFiles != null)
        {
            loadFiles = new AsnToolkitLoadFileInfoList(arg.loadFiles);
        }
        else
        {
            // Needed because the field initializer has already made an empty list; without this
            // branch a null source list would become an empty list, and the copy would encode tag
            // [2] where the source does not.
            loadFiles = null;
        }
        softType = arg.softType;
        // No else branch is needed here: strMainVersion starts as null, so a null source leaves
        // the copy null.
        if (arg.strMainVersion != null)
        {
            strMainVersion = new byte[arg.strMainVersion.length];
            System.arraycopy(arg.strMainVersion, 0, strMainVersion, 0, arg.strMainVersion.length);
        }
    }

    /**
     * A fresh object from the no-arg constructor writes only tag [2], since loadFiles starts as an
     * empty list and every other field starts null.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        // The id returned here is the one passed to the last finishedBy, so every explicit wrapper
        // opened below is closed before the sequence itself is.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (slotID != null)
        {
            int ex_id_slotID = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(slotID);
            enc.finishedBy(ex_id_slotID);
        }
        if (loadFiles != null)
        {
            int ex_id_loadFiles = enc.serializeExplicit(Encoder.buildTag(2, 2));
            loadFiles.serialize(enc);
            enc.finishedBy(ex_id_loadFiles);
        }
        if (softType != null)
        {
            int ex_id_softType = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeInteger(softType);
            enc.finishedBy(ex_id_softType);
        }
        if (strMainVersion != null)
        {
            int ex_id_strMainVersion = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(strMainVersion);
            enc.finishedBy(ex_id_strMainVersion);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // Tags are tested in the same order serialize writes them; a field is read only when
        // isNextOptional reports false for its tag, otherwise it is left unchanged.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_slotID = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            slotID = dec.deserializeInteger();
            dec.finishedBy(ex_id_slotID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_loadFiles = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            // A new list is made for each decode so the result holds only the entries read here,
            // never those of the default or a previous list.
            loadFiles = new AsnToolkitLoadFileInfoList();
            loadFiles.deserialize(dec);
            dec.finishedBy(ex_id_loadFiles);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_softType = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            softType = dec.deserializeInteger();
            dec.finishedBy(ex_id_softType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_strMainVersion = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            strMainVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strMainVersion);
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
        if (slotID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("slotID = ");
            // BigInteger.toString gives base-10 digits, so at indent 0 a slotID of 3 prints as two
            // spaces then 'slotID = 3,'.
            os.print(slotID.toString());
            os.println(',');
        }
        if (loadFiles != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadFiles = ");
            loadFiles.print(os, indent + 2);
            os.println(',');
        }
        if (softType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("softType = ");
            os.print(softType.toString());
            os.println(',');
        }
        if (strMainVersion != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strMainVersion = ");
            os.print(FStruFormat.convertToString(strMainVersion));
            // The last field ends its line without a comma.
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
        // print writes into an in-memory buffer; closing the PrintStream flushes it before the
        // bytes are turned into a String with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
