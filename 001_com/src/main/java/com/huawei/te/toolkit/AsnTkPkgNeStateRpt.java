/*
 * Holds one state report for an element as eight fields: three INTEGERs and five octet strings.
 * serialize writes each non-null field inside its own explicit tag within one SEQUENCE.
 * deserialize checks tags [0] to [7] in that same order and fills the fields present. print and
 * toString give an indented text dump. There are no lists or booleans here, so a new object
 * encodes as an empty SEQUENCE and prints as the header line followed by '}'.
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
 * which each field sits in its own explicit tag, [0] to [7] in declaration order. A field left null
 * is not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnTkPkgNeStateRpt implements TKASN1Type
{
    /**
     * Written as an INTEGER of any size under tag [0]. guage at [2] and loadState at [3] follow
     * the same pattern, and null omits the field.
     */
    public BigInteger neID = null;

    /**
     * Sent as an OCTET STRING and printed with FStruFormat.convertToString. neName, neType, runVer
     * and startTime are handled the same way, and their bytes are passed on unchecked.
     */
    public byte[] endTime = null;

    public BigInteger guage = null;

    public BigInteger loadState = null;

    public byte[] neName = null;

    public byte[] neType = null;

    public byte[] runVer = null;

    public byte[] startTime = null;

    public AsnTkPkgNeStateRpt()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkPkgNeStateRpt(AsnTkPkgNeStateRpt arg)
    {
        // A BigInteger can be shared because it cannot change, while each byte array gets a fresh
        // array so edits to the copy do not reach arg.
        neID = arg.neID;
        // A null array stays null in the copy, so the copy leaves out the same tags that arg does.
        if (arg.endTime != null)
        {
            endTime = new byte[arg.endTime.length];
            System.arraycopy(arg.endTime, 0, endTime, 0, arg.endTime.length);
        }
        guage = arg.guage;
        loadState = arg.loadState;
        if (arg.neName != null)
        {
            neName = new byte[arg.neName.length];
            System.arraycopy(arg.neName, 0, neName, 0, arg.neName.length);
        }
        if (arg.neType != null)
        {
            neType = new byte[arg.neType.length];
            System.arraycopy(arg.neType, 0, neType, 0, arg.neType.length);
        }
        if (arg.runVer != null)
        {
            runVer = new byte[arg.runVer.length];
            System.arraycopy(arg.runVer, 0, runVer, 0, arg.runVer.length);
        }
        if (arg.startTime != null)
        {
            startTime = new byte[arg.startTime.length];
            System.arraycopy(arg.startTime, 0, startTime, 0, arg.startTime.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // seq_nr is closed last, after every field's explicit tag has been opened and closed in
        // turn. Tags go in ascending order to match the order deserialize checks them.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (endTime != null)
        {
            // The explicit tag wraps the OCTET STRING, so tag [1] and the octet string's own
            // header both appear in the output.
            int ex_id_endTime = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(endTime);
            enc.finishedBy(ex_id_endTime);
        }
        if (guage != null)
        {
            int ex_id_guage = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(guage);
            enc.finishedBy(ex_id_guage);
        }
        if (loadState != null)
        {
            int ex_id_loadState = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeInteger(loadState);
            enc.finishedBy(ex_id_loadState);
        }
        if (neName != null)
        {
            int ex_id_neName = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(neName);
            enc.finishedBy(ex_id_neName);
        }
        if (neType != null)
        {
            int ex_id_neType = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeOctetString(neType);
            enc.finishedBy(ex_id_neType);
        }
        if (runVer != null)
        {
            int ex_id_runVer = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeOctetString(runVer);
            enc.finishedBy(ex_id_runVer);
        }
        if (startTime != null)
        {
            int ex_id_startTime = enc.serializeExplicit(Encoder.buildTag(2, 7));
            enc.serializeOctetString(startTime);
            enc.finishedBy(ex_id_startTime);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * Decodes into the existing object. A field whose tag is missing is left as it was, which may
     * be null or a value from an earlier decode.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // isNextOptional receives the expected tag, and the field is read only when it returns
        // false. Missing fields are thus skipped, and the check moves on to the next tag.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_endTime = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            // The decoder returns the array, and it replaces any earlier endTime array.
            endTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_endTime);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_guage = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            guage = dec.deserializeInteger();
            dec.finishedBy(ex_id_guage);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_loadState = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            loadState = dec.deserializeInteger();
            dec.finishedBy(ex_id_loadState);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_neName = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            neName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_neType = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            neType = dec.deserializeOctetString();
            dec.finishedBy(ex_id_neType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_runVer = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            runVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_runVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_startTime = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            startTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_startTime);
        }
        // The boolean result of finishedBy is ignored here; only the list classes loop on it.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // With only neID set to 7 at indent 0, the output lines are '{ -- SEQUENCE --', '  neID =
        // 7,' and '}'.
        os.println("{ -- SEQUENCE --");
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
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
        if (neName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neName = ");
            os.print(FStruFormat.convertToString(neName));
            os.println(',');
        }
        if (neType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neType = ");
            os.print(FStruFormat.convertToString(neType));
            os.println(',');
        }
        if (runVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("runVer = ");
            os.print(FStruFormat.convertToString(runVer));
            os.println(',');
        }
        if (startTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("startTime = ");
            os.print(FStruFormat.convertToString(startTime));
            // startTime is the only field whose line ends without a comma.
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        // The brace is printed at the caller's indent without a newline, leaving the line ending
        // to the caller.
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // print output is collected in memory. Closing the stream flushes it, and baos.toString()
        // decodes it with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
