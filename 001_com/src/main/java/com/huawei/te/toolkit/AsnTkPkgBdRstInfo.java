/*
 * Carries four optional values and converts them to and from an encoded SEQUENCE or indented text:
 * two integers, a byte string and a nested list of load-file entries. serialize and deserialize
 * walk the fields in the same order, tags 0 to 3, so a decoder reading what the encoder wrote
 * meets each wrapper where it expects one. The copy constructor, print and toString read the
 * public fields directly. Callers may therefore set those fields in any order before calling them.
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
 * explicit tag, [0] to [3] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnTkPkgBdRstInfo implements TKASN1Type
{
    public BigInteger slotID = null;

    public byte[] bdsoftVer = null;

    /**
     * This field starts as an empty list, not null, so a new object encodes explicit tag 2 holding
     * an empty list unless the field is set to null first.
     */
    public AsnToolkitLoadFileInfoList fileLoadList = new AsnToolkitLoadFileInfoList();

    public BigInteger resetType = null;

    public AsnTkPkgBdRstInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkPkgBdRstInfo(AsnTkPkgBdRstInfo arg)
    {
        slotID = arg.slotID;
        // When arg.bdsoftVer is null, nothing is assigned and the field keeps its initial null.
        if (arg.bdsoftVer != null)
        {
            bdsoftVer = new byte[arg.bdsoftVer.length];
            System.arraycopy(arg.bdsoftVer, 0, bdsoftVer, 0, arg.bdsoftVer.length);
        }
        // The else branch is needed because the initializer has already made a list. Without it, a
        // null source list would become an empty list in the copy and be encoded.
        if (arg.fileLoadList != null)
        {
            fileLoadList = new AsnToolkitLoadFileInfoList(arg.fileLoadList);
        }
        else
        {
            fileLoadList = null;
        }
        resetType = arg.resetType;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // Each open call returns an id that a matching finishedBy closes. The wrappers close in
        // reverse order of opening, with the sequence last. The tag numbers here must match those
        // tested in deserialize.
        int seq_nr = enc.serializeSequence();
        if (slotID != null)
        {
            int ex_id_slotID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(slotID);
            enc.finishedBy(ex_id_slotID);
        }
        if (bdsoftVer != null)
        {
            int ex_id_bdsoftVer = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(bdsoftVer);
            enc.finishedBy(ex_id_bdsoftVer);
        }
        if (fileLoadList != null)
        {
            int ex_id_fileLoadList = enc.serializeExplicit(Encoder.buildTag(2, 2));
            fileLoadList.serialize(enc);
            enc.finishedBy(ex_id_fileLoadList);
        }
        if (resetType != null)
        {
            int ex_id_resetType = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeInteger(resetType);
            enc.finishedBy(ex_id_resetType);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_slotID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            slotID = dec.deserializeInteger();
            dec.finishedBy(ex_id_slotID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_bdsoftVer = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            bdsoftVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_bdsoftVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_fileLoadList = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            // A new list is created first because the list's deserialize appends. Decoding into
            // the current list would put the decoded entries after whatever it already held.
            fileLoadList = new AsnToolkitLoadFileInfoList();
            fileLoadList.deserialize(dec);
            dec.finishedBy(ex_id_fileLoadList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_resetType = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            resetType = dec.deserializeInteger();
            dec.finishedBy(ex_id_resetType);
        }
        // If deserialize throws partway through, the fields decoded before the failure have
        // already been overwritten.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        if (slotID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("slotID = ");
            os.print(slotID.toString());
            os.println(',');
        }
        if (bdsoftVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdsoftVer = ");
            os.print(FStruFormat.convertToString(bdsoftVer));
            os.println(',');
        }
        if (fileLoadList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileLoadList = ");
            fileLoadList.print(os, indent + 2);
            // Every field line ends with ',' except resetType's, the last declared one. A nested
            // list prints several lines, and this comma follows its closing brace.
            os.println(',');
        }
        if (resetType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("resetType = ");
            os.print(resetType.toString());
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
        // Closing the PrintStream flushes it into the byte buffer before the buffer is converted
        // to text with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
