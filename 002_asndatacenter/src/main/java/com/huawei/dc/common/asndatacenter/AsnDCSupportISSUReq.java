/*
 * Carries a request as an ASN.1 SEQUENCE of a request id, a file path held as raw bytes and a list
 * of device ids, all mandatory. serialize and deserialize process the three fields in that fixed
 * order, and print and toString render them as indented text.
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

public class AsnDCSupportISSUReq implements FStruct
{
    /**
     * Must be non-null before print, which calls toString on it.
     */
    public BigInteger oReqID;
    public byte[] strFilePath;
    /**
     * Starts as an empty list, so serialize and print can use it on a new instance without a null
     * check.
     */
    public AsnDCIntegerLst iDeviceIdLst = new AsnDCIntegerLst();

    public AsnDCSupportISSUReq()
    {
    }

    /**
     * The path bytes are copied into a new array and the device list is rebuilt through
     * AsnDCIntegerLst's copy constructor. A null path in arg stays null.
     */
    public AsnDCSupportISSUReq(AsnDCSupportISSUReq arg)
    {
        oReqID = arg.oReqID;
        if (arg.strFilePath != null)
        {
            strFilePath = new byte[arg.strFilePath.length];
            System.arraycopy(arg.strFilePath, 0, strFilePath, 0, arg.strFilePath.length);
        }
        iDeviceIdLst = new AsnDCIntegerLst(arg.iDeviceIdLst);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        enc.serializeOctetString(strFilePath);
        iDeviceIdLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        strFilePath = dec.deserializeOctetString();
        // A new list is created before decoding, so the field ends up pointing at the decoded ids
        // instead of the earlier list object.
        iDeviceIdLst = new AsnDCIntegerLst();
        iDeviceIdLst.deserialize(dec);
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
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strFilePath = ");
        os.print(FStruFormat.convertToString(strFilePath));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDeviceIdLst = ");
        iDeviceIdLst.print(os, indent + 2);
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
