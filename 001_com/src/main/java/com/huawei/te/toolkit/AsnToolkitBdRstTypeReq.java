/*
 * Encodes a request with four integer fields and a nested file URL list into a SEQUENCE, one
 * explicit context tag per field, and decodes it back. serialize, deserialize and print all handle
 * the fields in the same order, [0] through [4]. The decoder checks each tag once, in that order,
 * so fields must arrive in tag order. fileURLs starts as an empty list, not null, so a freshly
 * built request still writes tag [4] unless that field is set to null.
 */
package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;

/**
 * Toolkit message: a request that the toolkit sends to its server. Encoded as a SEQUENCE in which
 * each field sits in its own explicit tag, [0] to [4] in declaration order. A field left null is
 * not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitBdRstTypeReq implements TKASN1Type
{
    /**
     * The four BigInteger fields start null and are left out of the encoding until they are
     * assigned.
     */
    public BigInteger neID = null;

    public BigInteger slotID = null;

    public BigInteger bdCurRstType = null;

    public BigInteger fileType = null;

    /**
     * A default-built request writes tag [4] with whatever an empty AsnToolkitFileURLList encodes;
     * set this field to null to leave tag [4] out.
     */
    public AsnToolkitFileURLList fileURLs = new AsnToolkitFileURLList();

    public AsnToolkitBdRstTypeReq()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitBdRstTypeReq(AsnToolkitBdRstTypeReq arg)
    {
        neID = arg.neID;
        slotID = arg.slotID;
        bdCurRstType = arg.bdCurRstType;
        fileType = arg.fileType;
        // The else branch matters: without it the copy would keep the empty list from the field
        // initializer instead of copying a null.
        if (arg.fileURLs != null)
        {
            fileURLs = new AsnToolkitFileURLList(arg.fileURLs);
        }
        else
        {
            fileURLs = null;
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            // buildTag(2, 0) gives context tag [0]. The explicit wrapper opened here must be
            // closed with its own id before the next field starts, or the following tags would
            // nest inside it.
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
        if (bdCurRstType != null)
        {
            int ex_id_bdCurRstType = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(bdCurRstType);
            enc.finishedBy(ex_id_bdCurRstType);
        }
        if (fileType != null)
        {
            int ex_id_fileType = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeInteger(fileType);
            enc.finishedBy(ex_id_fileType);
        }
        if (fileURLs != null)
        {
            int ex_id_fileURLs = enc.serializeExplicit(Encoder.buildTag(2, 4));
            fileURLs.serialize(enc);
            enc.finishedBy(ex_id_fileURLs);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // When isNextOptional returns true, tag [0] is not next, so neID keeps its current value;
        // decoding into a reused object can therefore mix old and new field values.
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
            int ex_id_bdCurRstType = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            bdCurRstType = dec.deserializeInteger();
            dec.finishedBy(ex_id_bdCurRstType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_fileType = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            fileType = dec.deserializeInteger();
            dec.finishedBy(ex_id_fileType);
        }
        // A new list replaces fileURLs before decoding, so earlier elements are dropped, whereas
        // the list's own deserialize would append to them.
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_fileURLs = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            fileURLs = new AsnToolkitFileURLList();
            fileURLs.deserialize(dec);
            dec.finishedBy(ex_id_fileURLs);
        }
        // This closes the outer SEQUENCE only after all five optional checks have run.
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
            os.print(slotID.toString());
            os.println(',');
        }
        if (bdCurRstType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdCurRstType = ");
            os.print(bdCurRstType.toString());
            os.println(',');
        }
        if (fileType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileType = ");
            os.print(fileType.toString());
            os.println(',');
        }
        if (fileURLs != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileURLs = ");
            fileURLs.print(os, indent + 2);
            // The nested list prints its closing '}' without a newline, so this println ends that
            // line.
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
        // The PrintStream is closed before reading the buffer so that all printed text reaches it;
        // the bytes become text in the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
