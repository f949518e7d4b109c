/*
 * Reports the outcome for one device as an ASN.1 SEQUENCE of a request id, a device id and an
 * error-code record, all mandatory. serialize and deserialize write and read them in that order.
 * print renders the same fields as indented text, and toString returns that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCSupportISSURsp implements FStruct
{
    /**
     * Both ids must be set before print, which calls toString on each of them.
     */
    public BigInteger oReqID;
    public BigInteger iDevId;
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();

    public AsnDCSupportISSURsp()
    {
    }

    /**
     * The immutable BigIntegers are shared, while the error record is rebuilt through its copy
     * constructor.
     */
    public AsnDCSupportISSURsp(AsnDCSupportISSURsp arg)
    {
        oReqID = arg.oReqID;
        iDevId = arg.iDevId;
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        enc.serializeInteger(iDevId);
        oErrorInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        iDevId = dec.deserializeInteger();
        // A fresh AsnDCErrorCodeInfo receives the decoded error, so any record a caller obtained
        // earlier keeps its old contents.
        oErrorInfo = new AsnDCErrorCodeInfo();
        oErrorInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Fields go one per line at indent+2 spaces, and the nested error record prints at that same
     * deeper indent. The closing brace goes at indent spaces.
     */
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
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDevId = ");
        os.print(iDevId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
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
