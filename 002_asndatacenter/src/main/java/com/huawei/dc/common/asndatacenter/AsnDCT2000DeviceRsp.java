/*
 * Response carrying an error-code record, a serial number, a last-part flag and a device info
 * list, encoded as one ASN.1 SEQUENCE with all four fields mandatory. serialize and deserialize
 * handle the fields in that fixed order, which both ends of the encoding must share. print and
 * toString show the same fields as indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCT2000DeviceRsp implements FStruct
{
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    /**
     * Must be non-null before print, which calls toString on it.
     */
    public BigInteger serialNumber;
    /**
     * Encoded as an ASN.1 BOOLEAN; as a primitive field it is false on a new instance.
     */
    public boolean bIsLast;
    public AsnDevInfoList oDeviceInfoLst = new AsnDevInfoList();

    public AsnDCT2000DeviceRsp()
    {
    }

    /**
     * Nested members are rebuilt through their copy constructors. The flag is copied by value, and
     * the immutable serial number is shared.
     */
    public AsnDCT2000DeviceRsp(AsnDCT2000DeviceRsp arg)
    {
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        serialNumber = arg.serialNumber;
        bIsLast = arg.bIsLast;
        oDeviceInfoLst = new AsnDevInfoList(arg.oDeviceInfoLst);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
        enc.serializeInteger(serialNumber);
        enc.serializeBoolean(bIsLast);
        oDeviceInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // Each nested member is replaced by a new object before decoding into it, so objects taken
        // from this response earlier keep their old contents.
        oErrorInfo = new AsnDCErrorCodeInfo();
        oErrorInfo.deserialize(dec);
        serialNumber = dec.deserializeInteger();
        bIsLast = dec.deserializeBoolean();
        oDeviceInfoLst = new AsnDevInfoList();
        oDeviceInfoLst.deserialize(dec);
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
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("serialNumber = ");
        os.print(serialNumber.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("bIsLast = ");
        // PrintStream.print(boolean) writes the flag as true or false.
        os.print(bIsLast);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oDeviceInfoLst = ");
        oDeviceInfoLst.print(os, indent + 2);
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
