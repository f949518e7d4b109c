/*
 * Carries ten fields, five BigIntegers and five byte arrays, between Java objects and an Encoder
 * or Decoder stream, and renders them as indented text. serialize writes the fields in declaration
 * order under explicit tags [0] to [9], skipping nulls, and deserialize checks the same tags in
 * the same order, so the two methods must be edited together. Byte arrays travel as OCTET STRINGs
 * and are printed through FStruFormat.convertToString, while BigIntegers are printed in decimal.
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
 * which each field sits in its own explicit tag, [0] to [9] in declaration order. A field left null
 * is not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitLICInfo implements TKASN1Type
{
    public BigInteger neID = null;

    public BigInteger bakLoad = null;

    /**
     * Tag [2]. A decode assigns the array that the decoder returns, so a reference taken before
     * the decode still sees the old bytes.
     */
    public byte[] endTime = null;

    public byte[] fileName = null;

    public BigInteger guage = null;

    public byte[] licenseContent = null;

    public BigInteger licenseState = null;

    public BigInteger loadState = null;

    public byte[] neESN = null;

    /**
     * Tag [9] and the last field, so it is the only line that print ends without a comma.
     */
    public byte[] startTime = null;

    public AsnToolkitLICInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitLICInfo(AsnToolkitLICInfo arg)
    {
        // BigIntegers are shared, and each non-null array is duplicated with System.arraycopy so
        // that later edits to arg's bytes don't reach this copy. A null array in arg leaves the
        // field at its default of null.
        neID = arg.neID;
        bakLoad = arg.bakLoad;
        if (arg.endTime != null)
        {
            endTime = new byte[arg.endTime.length];
            System.arraycopy(arg.endTime, 0, endTime, 0, arg.endTime.length);
        }
        if (arg.fileName != null)
        {
            fileName = new byte[arg.fileName.length];
            System.arraycopy(arg.fileName, 0, fileName, 0, arg.fileName.length);
        }
        guage = arg.guage;
        if (arg.licenseContent != null)
        {
            licenseContent = new byte[arg.licenseContent.length];
            System.arraycopy(arg.licenseContent, 0, licenseContent, 0, arg.licenseContent.length);
        }
        licenseState = arg.licenseState;
        loadState = arg.loadState;
        if (arg.neESN != null)
        {
            neESN = new byte[arg.neESN.length];
            System.arraycopy(arg.neESN, 0, neESN, 0, arg.neESN.length);
        }
        if (arg.startTime != null)
        {
            startTime = new byte[arg.startTime.length];
            System.arraycopy(arg.startTime, 0, startTime, 0, arg.startTime.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // Fields are written strictly in tag order [0] to [9]. Because deserialize looks for the
        // tags in that same order, the two sequences must stay aligned.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (bakLoad != null)
        {
            int ex_id_bakLoad = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(bakLoad);
            enc.finishedBy(ex_id_bakLoad);
        }
        // A zero-length array is not null, so it is still written, as an empty OCTET STRING under
        // tag [2].
        if (endTime != null)
        {
            int ex_id_endTime = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(endTime);
            enc.finishedBy(ex_id_endTime);
        }
        if (fileName != null)
        {
            int ex_id_fileName = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(fileName);
            enc.finishedBy(ex_id_fileName);
        }
        if (guage != null)
        {
            int ex_id_guage = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeInteger(guage);
            enc.finishedBy(ex_id_guage);
        }
        if (licenseContent != null)
        {
            int ex_id_licenseContent = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeOctetString(licenseContent);
            enc.finishedBy(ex_id_licenseContent);
        }
        if (licenseState != null)
        {
            int ex_id_licenseState = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeInteger(licenseState);
            enc.finishedBy(ex_id_licenseState);
        }
        if (loadState != null)
        {
            int ex_id_loadState = enc.serializeExplicit(Encoder.buildTag(2, 7));
            enc.serializeInteger(loadState);
            enc.finishedBy(ex_id_loadState);
        }
        if (neESN != null)
        {
            int ex_id_neESN = enc.serializeExplicit(Encoder.buildTag(2, 8));
            enc.serializeOctetString(neESN);
            enc.finishedBy(ex_id_neESN);
        }
        if (startTime != null)
        {
            int ex_id_startTime = enc.serializeExplicit(Encoder.buildTag(2, 9));
            enc.serializeOctetString(startTime);
            enc.finishedBy(ex_id_startTime);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        // Each field is tested with isNextOptional before it is read. For a message that holds
        // only tags [0] and [7], neID and loadState are set, and the other eight fields keep their
        // prior values, which are null on a new object.
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_bakLoad = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            bakLoad = dec.deserializeInteger();
            dec.finishedBy(ex_id_bakLoad);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_endTime = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            endTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_endTime);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_fileName = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            fileName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_fileName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_guage = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            guage = dec.deserializeInteger();
            dec.finishedBy(ex_id_guage);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_licenseContent = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            licenseContent = dec.deserializeOctetString();
            dec.finishedBy(ex_id_licenseContent);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_licenseState = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            licenseState = dec.deserializeInteger();
            dec.finishedBy(ex_id_licenseState);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_loadState = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            loadState = dec.deserializeInteger();
            dec.finishedBy(ex_id_loadState);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8)))
        {
            int ex_id_neESN = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            neESN = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neESN);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 9)))
        {
            int ex_id_startTime = dec.deserializeExplicit(Decoder.buildTag(2, 9));
            startTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_startTime);
        }
        // The outer SEQUENCE is closed only after the last optional check, so every tagged field
        // is read inside it.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // Each non-null field gets its own line at indent+2 that ends with a comma, except
        // startTime. When startTime is null, the last printed line keeps its comma.
        os.println("{ -- SEQUENCE --");
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
            os.println(',');
        }
        if (bakLoad != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bakLoad = ");
            os.print(bakLoad.toString());
            os.println(',');
        }
        if (endTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("endTime = ");
            // Byte arrays are passed through FStruFormat.convertToString rather than printed as
            // raw bytes, so their text form is whatever that helper produces.
            os.print(FStruFormat.convertToString(endTime));
            os.println(',');
        }
        if (fileName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileName = ");
            os.print(FStruFormat.convertToString(fileName));
            os.println(',');
        }
        if (guage != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("guage = ");
            os.print(guage.toString());
            os.println(',');
        }
        if (licenseContent != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("licenseContent = ");
            os.print(FStruFormat.convertToString(licenseContent));
            os.println(',');
        }
        if (licenseState != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("licenseState = ");
            os.print(licenseState.toString());
            os.println(',');
        }
        if (loadState != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadState = ");
            os.print(loadState.toString());
            os.println(',');
        }
        if (neESN != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neESN = ");
            os.print(FStruFormat.convertToString(neESN));
            os.println(',');
        }
        if (startTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("startTime = ");
            os.print(FStruFormat.convertToString(startTime));
            os.println();
        }
        // The closing brace is placed at the caller's indent with no newline, so a containing list
        // can put a comma or a newline after it.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // Produces the same text as print(os) at indent 0. An object with every field null yields
        // only the header line followed by '}'.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
