/*
 * Holds one record of nine optional values: INTEGERs as BigInteger, OCTET STRINGs as byte arrays,
 * and a nested AsnTkSoftInfo. serialize writes each non-null field inside its explicit tag, and
 * deserialize reads the fields back in the same tag order. print lays the fields out one per line
 * and lets patchFile print itself at a deeper indent. print(os) and toString reuse that output,
 * and AsnToolkitPatchInfoList builds and prints instances of this class through these same
 * methods.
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
 * Toolkit message: a report that the toolkit server sends on its own. Encoded as a SEQUENCE in
 * which each field sits in its own explicit tag, [0] to [8] in declaration order. A field left null
 * is not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitPatchInfo implements TKASN1Type
{
    /**
     * Tag [0], INTEGER. The default null means a fresh instance encodes as an empty SEQUENCE.
     */
    public BigInteger neID = null;

    /**
     * Tag [1], INTEGER.
     */
    public BigInteger slotID = null;

    /**
     * Tag [2], OCTET STRING.
     */
    public byte[] bdSoftVer = null;

    /**
     * Tag [3], OCTET STRING.
     */
    public byte[] endTime = null;

    /**
     * Tag [4], INTEGER.
     */
    public BigInteger guage = null;

    /**
     * Tag [5], INTEGER.
     */
    public BigInteger loadState = null;

    /**
     * Tag [6], nested SEQUENCE that AsnTkSoftInfo encodes itself.
     */
    public AsnTkSoftInfo patchFile = null;

    /**
     * Tag [7], OCTET STRING.
     */
    public byte[] patchSoftVer = null;

    /**
     * Tag [8], OCTET STRING; it is the last field written and printed.
     */
    public byte[] startTime = null;

    public AsnToolkitPatchInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitPatchInfo(AsnToolkitPatchInfo arg)
    {
        // Fields that are null in arg need no else branch, because every field here already starts
        // as null.
        neID = arg.neID;
        slotID = arg.slotID;
        if (arg.bdSoftVer != null)
        {
            // A fresh array, so changing bytes in the copy leaves arg's bytes untouched.
            bdSoftVer = new byte[arg.bdSoftVer.length];
            System.arraycopy(arg.bdSoftVer, 0, bdSoftVer, 0, arg.bdSoftVer.length);
        }
        if (arg.endTime != null)
        {
            endTime = new byte[arg.endTime.length];
            System.arraycopy(arg.endTime, 0, endTime, 0, arg.endTime.length);
        }
        guage = arg.guage;
        loadState = arg.loadState;
        if (arg.patchFile != null)
        {
            // Goes through AsnTkSoftInfo's own copy constructor rather than sharing the object.
            patchFile = new AsnTkSoftInfo(arg.patchFile);
        }
        if (arg.patchSoftVer != null)
        {
            patchSoftVer = new byte[arg.patchSoftVer.length];
            System.arraycopy(arg.patchSoftVer, 0, patchSoftVer, 0, arg.patchSoftVer.length);
        }
        if (arg.startTime != null)
        {
            startTime = new byte[arg.startTime.length];
            System.arraycopy(arg.startTime, 0, startTime, 0, arg.startTime.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // seq_nr is opened first and closed last, so every field's explicit wrapper ends up nested
        // inside this SEQUENCE.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            // Each explicit wrapper is closed by finishedBy before the next field starts; tags
            // must go out in ascending order to match the checks in deserialize.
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
        if (bdSoftVer != null)
        {
            int ex_id_bdSoftVer = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(bdSoftVer);
            enc.finishedBy(ex_id_bdSoftVer);
        }
        if (endTime != null)
        {
            int ex_id_endTime = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(endTime);
            enc.finishedBy(ex_id_endTime);
        }
        if (guage != null)
        {
            int ex_id_guage = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeInteger(guage);
            enc.finishedBy(ex_id_guage);
        }
        if (loadState != null)
        {
            int ex_id_loadState = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeInteger(loadState);
            enc.finishedBy(ex_id_loadState);
        }
        if (patchFile != null)
        {
            int ex_id_patchFile = enc.serializeExplicit(Encoder.buildTag(2, 6));
            patchFile.serialize(enc);
            enc.finishedBy(ex_id_patchFile);
        }
        if (patchSoftVer != null)
        {
            int ex_id_patchSoftVer = enc.serializeExplicit(Encoder.buildTag(2, 7));
            enc.serializeOctetString(patchSoftVer);
            enc.finishedBy(ex_id_patchSoftVer);
        }
        if (startTime != null)
        {
            int ex_id_startTime = enc.serializeExplicit(Encoder.buildTag(2, 8));
            enc.serializeOctetString(startTime);
            enc.finishedBy(ex_id_startTime);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * Fields are tried in the same tag order serialize uses. A field whose tag is not next keeps
     * its prior value instead of being reset, so reusing an instance can mix old and new data.
     */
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
            int ex_id_slotID = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            slotID = dec.deserializeInteger();
            dec.finishedBy(ex_id_slotID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_bdSoftVer = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            bdSoftVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_bdSoftVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_endTime = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            endTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_endTime);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_guage = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            guage = dec.deserializeInteger();
            dec.finishedBy(ex_id_guage);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_loadState = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            loadState = dec.deserializeInteger();
            dec.finishedBy(ex_id_loadState);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_patchFile = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            // A new AsnTkSoftInfo is created before decoding, so any earlier patchFile object is
            // replaced rather than filled in.
            patchFile = new AsnTkSoftInfo();
            patchFile.deserialize(dec);
            dec.finishedBy(ex_id_patchFile);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_patchSoftVer = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            patchSoftVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_patchSoftVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8)))
        {
            int ex_id_startTime = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            startTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_startTime);
        }
        // Closes the outer SEQUENCE only after all nine optional checks have run.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // Each non-null field gets its own line at indent+2 ending in ",", except startTime, which
        // ends with a bare newline. With only neID = 5 at indent 0 the output is "{ -- SEQUENCE
        // --", then "  neID = 5,", then "}".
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
        if (bdSoftVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdSoftVer = ");
            // Byte arrays are rendered through FStruFormat.convertToString instead of being
            // printed as array references.
            os.print(FStruFormat.convertToString(bdSoftVer));
            os.println(',');
        }
        if (endTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("endTime = ");
            os.print(FStruFormat.convertToString(endTime));
            os.println(',');
        }
        if (guage != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("guage = ");
            os.print(guage.toString());
            os.println(',');
        }
        if (loadState != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadState = ");
            os.print(loadState.toString());
            os.println(',');
        }
        if (patchFile != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("patchFile = ");
            // Passing indent+2 lets the nested SEQUENCE place its own fields two columns deeper
            // and its closing brace in line with this field.
            patchFile.print(os, indent + 2);
            os.println(',');
        }
        if (patchSoftVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("patchSoftVer = ");
            os.print(FStruFormat.convertToString(patchSoftVer));
            os.println(',');
        }
        if (startTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("startTime = ");
            os.print(FStruFormat.convertToString(startTime));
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
        // print writes into a memory buffer. close flushes the PrintStream before the bytes are
        // read back, and baos.toString decodes them with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
