/*
 * Response carrying a request ID, optional error information and a progress value, encoded as one
 * sequence. The error info sits between the two integers and, when present, is wrapped in an
 * explicit tag built from (2, 0). deserialize checks for that tag before reading it, so both
 * integers are always decoded, one on each side of it.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCExportDeviceRsp implements FStruct
{
    public BigInteger oReqID;
    /**
     * Null means there is no error information: serialize omits it and print drops its line.
     */
    public AsnDCErrorCodeInfo oErrorInfo = null;
    public BigInteger iProgress;

    public AsnDCExportDeviceRsp()
    {
    }

    /**
     * The error info is copied only when present; both integers are shared.
     */
    public AsnDCExportDeviceRsp(AsnDCExportDeviceRsp arg)
    {
        oReqID = arg.oReqID;
        if (arg.oErrorInfo != null)
        {
            oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        }
        iProgress = arg.iProgress;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        if (oErrorInfo != null)
        {
            int ex_id_oErrorInfo = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oErrorInfo.serialize(enc);
            enc.finishedBy(ex_id_oErrorInfo);
        }
        enc.serializeInteger(iProgress);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        // Entered only when isNextOptional returns false for the (2, 0) tag. Otherwise oErrorInfo
        // keeps its previous value, which is null on a new object, and decoding moves on to
        // iProgress.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_oErrorInfo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oErrorInfo = new AsnDCErrorCodeInfo();
            oErrorInfo.deserialize(dec);
            dec.finishedBy(ex_id_oErrorInfo);
        }
        iProgress = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oReqID = ");
        os.print(oReqID.toString());
        os.println(',');
        // Printed only when present. iProgress is always the last line and so ends without a
        // comma.
        if (oErrorInfo != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oErrorInfo = ");
            oErrorInfo.print(os, indent + 2);
            os.println(',');
        }
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iProgress = ");
        os.print(iProgress.toString());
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
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
