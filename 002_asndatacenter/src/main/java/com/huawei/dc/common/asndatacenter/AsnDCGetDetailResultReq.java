/*
 * Carries a detail-result request of five fields, device id, task id, operation enum, a check item
 * as raw bytes and a device-domain enum, encoded as one FStruct sequence in that order. Integers
 * go through serializeInteger, the byte field through serializeOctetString and the two enums
 * through their own serialize, and each field type has its matching decoder call in deserialize.
 * print shows every field on its own line, rendering the bytes with FStruFormat.convertToString
 * and the enums with their own print.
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

public class AsnDCGetDetailResultReq implements FStruct
{
    public BigInteger iDevId;
    public BigInteger iTaskid;
    /**
     * Both enum fields start as default instances, so they are not null on a fresh object.
     */
    public AsnDcDetailOperIdEnum enOperationId = new AsnDcDetailOperIdEnum();
    public byte[] strCheckitem;
    public AsnDcDevDomainEnum enDeviceDomain = new AsnDcDevDomainEnum();

    public AsnDCGetDetailResultReq()
    {
    }

    /**
     * The integers are shared as immutable BigIntegers, the enums are rebuilt through their copy
     * constructors, and the check item is duplicated only when it is non-null.
     */
    public AsnDCGetDetailResultReq(AsnDCGetDetailResultReq arg)
    {
        iDevId = arg.iDevId;
        iTaskid = arg.iTaskid;
        enOperationId = new AsnDcDetailOperIdEnum(arg.enOperationId);
        if (arg.strCheckitem != null)
        {
            strCheckitem = new byte[arg.strCheckitem.length];
            System.arraycopy(arg.strCheckitem, 0, strCheckitem, 0, arg.strCheckitem.length);
        }
        enDeviceDomain = new AsnDcDevDomainEnum(arg.enDeviceDomain);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDevId);
        enc.serializeInteger(iTaskid);
        enOperationId.serialize(enc);
        enc.serializeOctetString(strCheckitem);
        enDeviceDomain.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iDevId = dec.deserializeInteger();
        iTaskid = dec.deserializeInteger();
        enOperationId = new AsnDcDetailOperIdEnum();
        enOperationId.deserialize(dec);
        // The check item is read between the operation enum and the domain enum, matching where
        // serialize writes it; moving any field in one method alone would shift every later field.
        strCheckitem = dec.deserializeOctetString();
        enDeviceDomain = new AsnDcDevDomainEnum();
        enDeviceDomain.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDevId = ");
        // iDevId and iTaskid are printed through toString, so both must be set before print or
        // toString is called.
        os.print(iDevId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iTaskid = ");
        os.print(iTaskid.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("enOperationId = ");
        enOperationId.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strCheckitem = ");
        os.print(FStruFormat.convertToString(strCheckitem));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("enDeviceDomain = ");
        enDeviceDomain.print(os, indent + 2);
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
