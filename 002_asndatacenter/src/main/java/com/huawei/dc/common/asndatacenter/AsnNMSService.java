/*
 * Describes one service as a four-field sequence: id, name bytes, error code and an
 * operation-result enumeration, always encoded and decoded in that order. The nested result object
 * is created up front, and deserialize fills it in place. print puts each field on its own
 * indented line and calls toString on both BigIntegers, so iServiceID and iErrCode must be set
 * before printing.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnNMSService implements FStruct
{
    public java.math.BigInteger iServiceID;
    /**
     * Must be non-null for the copy constructor, which reads its length in order to clone it.
     */
    public byte[] strServiceName;
    public java.math.BigInteger iErrCode;
    public AsnNMSServiceOperationResult enNMSServiceOperationResult = new AsnNMSServiceOperationResult();

    public AsnNMSService()
    {
    }

    /**
     * Deep copy of the byte array and the enum wrapper. The BigIntegers are shared, which needs no
     * copy because BigInteger is immutable.
     */
    public AsnNMSService(AsnNMSService arg)
    {
        iServiceID = arg.iServiceID;
        strServiceName = new byte[arg.strServiceName.length];
        System.arraycopy(arg.strServiceName,0,strServiceName,0,arg.strServiceName.length);
        iErrCode = arg.iErrCode;
        enNMSServiceOperationResult = new AsnNMSServiceOperationResult(arg.enNMSServiceOperationResult);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iServiceID);
        enc.serializeOctetString(strServiceName);
        enc.serializeInteger(iErrCode);
        enNMSServiceOperationResult.serialize(enc);
        enc.finishedBy(seq_nr);

    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iServiceID = dec.deserializeInteger();
        strServiceName = dec.deserializeOctetString();
        iErrCode = dec.deserializeInteger();
        enNMSServiceOperationResult.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    
    /**
     * Each field line ends with a comma except the last, which ends with a plain newline. The
     * nested enum prints as a bare number, e.g. STARTED shows as "enNMSServiceOperationResult =
     * 2".
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iServiceID = ");
        os.print(iServiceID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("strServiceName = ");
        os.print(FStruFormat.convertToString(strServiceName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iErrCode = ");
        os.print(iErrCode.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("enNMSServiceOperationResult = ");
        enNMSServiceOperationResult.print(os, indent + 2);
        os.println();
        for (int ii = 0; ii < indent; ii++)
            os.print(' ');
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
