/*
 * Holds one operation-log request (three integers, two byte strings, an optional byte string, then
 * a final integer) and converts it to and from the FStru encoder and decoder in one fixed field
 * order. serialize and deserialize must visit the fields in the same order. sTimeInfo is wrapped
 * in an explicit tag built from (2, 0) and is present only when non-null. print renders the same
 * fields as indented text, and toString captures that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCTKOperLogReq implements FStruct
{
    public BigInteger iUserID;
    public BigInteger iOperType;
    public BigInteger iModuleID;
    public byte[] sLogText;
    public byte[] sOperObject;
    /**
     * Null means absent: serialize then omits the tagged element and print skips its line.
     */
    public byte[] sTimeInfo = null;
    public BigInteger iErrorCode;

    public AsnDCTKOperLogReq()
    {
    }

    /**
     * The immutable integer references are shared as they are. Each non-null byte array gets its
     * own new array, so later writes into the source's arrays do not show through, and null arrays
     * stay null.
     */
    public AsnDCTKOperLogReq(AsnDCTKOperLogReq arg)
    {
        iUserID = arg.iUserID;
        iOperType = arg.iOperType;
        iModuleID = arg.iModuleID;
        if (arg.sLogText != null)
        {
            sLogText = new byte[arg.sLogText.length];
            System.arraycopy(arg.sLogText, 0, sLogText, 0, arg.sLogText.length);
        }
        if (arg.sOperObject != null)
        {
            sOperObject = new byte[arg.sOperObject.length];
            System.arraycopy(arg.sOperObject, 0, sOperObject, 0, arg.sOperObject.length);
        }
        if (arg.sTimeInfo != null)
        {
            sTimeInfo = new byte[arg.sTimeInfo.length];
            System.arraycopy(arg.sTimeInfo, 0, sTimeInfo, 0, arg.sTimeInfo.length);
        }
        iErrorCode = arg.iErrorCode;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // The handle returned here must be passed to the final finishedBy to close this same
        // sequence, and every field is written between the two calls.
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iUserID);
        enc.serializeInteger(iOperType);
        enc.serializeInteger(iModuleID);
        enc.serializeOctetString(sLogText);
        enc.serializeOctetString(sOperObject);
        // The explicit wrapper carries the same (2, 0) tag that deserialize tests for. It is
        // closed with its own handle before iErrorCode, so that field follows it inside the outer
        // sequence.
        if (sTimeInfo != null)
        {
            int ex_id_sTimeInfo = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(sTimeInfo);
            enc.finishedBy(ex_id_sTimeInfo);
        }
        enc.serializeInteger(iErrorCode);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iUserID = dec.deserializeInteger();
        iOperType = dec.deserializeInteger();
        iModuleID = dec.deserializeInteger();
        sLogText = dec.deserializeOctetString();
        sOperObject = dec.deserializeOctetString();
        // The wrapper is read only when isNextOptional returns false for this tag. Otherwise
        // nothing is consumed and sTimeInfo keeps its current value, which is null on a freshly
        // built object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_sTimeInfo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            sTimeInfo = dec.deserializeOctetString();
            dec.finishedBy(ex_id_sTimeInfo);
        }
        iErrorCode = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    /**
     * Each field goes on its own line, indented indent + 2 spaces, and every line but the last
     * ends with a comma. With indent 0 and iUserID 7, the second line is "  iUserID = 7,". The
     * closing brace is left without a newline for the caller, and the integer fields go through
     * toString, so each must be non-null.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iUserID = ");
        os.print(iUserID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iOperType = ");
        os.print(iOperType.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iModuleID = ");
        os.print(iModuleID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("sLogText = ");
        os.print(FStruFormat.convertToString(sLogText));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("sOperObject = ");
        os.print(FStruFormat.convertToString(sOperObject));
        os.println(',');
        if (sTimeInfo != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("sTimeInfo = ");
            os.print(FStruFormat.convertToString(sTimeInfo));
            os.println(',');
        }
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iErrorCode = ");
        os.print(iErrorCode.toString());
        os.println();
        for (int ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // Runs print(os, 0) into an in-memory buffer; both the stream and the final toString use
        // the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
