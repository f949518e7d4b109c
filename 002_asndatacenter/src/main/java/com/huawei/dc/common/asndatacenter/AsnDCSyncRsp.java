/*
 * Response carrying an error-code record and, optionally, a request id, encoded as an ASN.1
 * SEQUENCE. The request id is present only when non-null and is then wrapped in explicit tag 0.
 * serialize, deserialize and print all use that null test or tag to decide whether it appears.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCSyncRsp implements FStruct
{
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    /**
     * null means absent: no tagged field is written and print omits the line.
     */
    public BigInteger oReqID = null;

    public AsnDCSyncRsp()
    {
    }

    public AsnDCSyncRsp(AsnDCSyncRsp arg)
    {
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        oReqID = arg.oReqID;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
        // The explicit wrapper is opened and closed around the integer, and it must be closed
        // before the outer sequence is.
        if (oReqID != null)
        {
            int ex_id_oReqID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(oReqID);
            enc.finishedBy(ex_id_oReqID);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oErrorInfo = new AsnDCErrorCodeInfo();
        oErrorInfo.deserialize(dec);
        // The id is read only when isNextOptional returns false for tag 0; otherwise oReqID keeps
        // its prior value, which is null on a fresh instance.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_oReqID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oReqID = dec.deserializeInteger();
            dec.finishedBy(ex_id_oReqID);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        // A comma follows the error record even when no oReqID line comes after it.
        os.println(',');
        if (oReqID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oReqID = ");
            os.print(oReqID.toString());
            os.println();
        }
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
