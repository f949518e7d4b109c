/*
 * Carries a request of two raw byte strings and an integer, encoded as one FStruct sequence in the
 * order strPwdKey, strPassword, iLength, and decoded in that same order. The byte fields are
 * written as octet strings and printed through FStruFormat.convertToString, and the integer is a
 * BigInteger. The copy constructor duplicates the byte arrays so the copy and the source do not
 * share a buffer.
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

public class AsnDCGetAesPasswordReq implements FStruct
{
    public byte[] strPwdKey;
    public byte[] strPassword;
    public BigInteger iLength;

    public AsnDCGetAesPasswordReq()
    {
    }

    public AsnDCGetAesPasswordReq(AsnDCGetAesPasswordReq arg)
    {
        // A null array stays null in the copy instead of becoming an empty array; only non-null
        // arrays are cloned, using System.arraycopy over their full length.
        if (arg.strPwdKey != null)
        {
            strPwdKey = new byte[arg.strPwdKey.length];
            System.arraycopy(arg.strPwdKey, 0, strPwdKey, 0, arg.strPwdKey.length);
        }
        if (arg.strPassword != null)
        {
            strPassword = new byte[arg.strPassword.length];
            System.arraycopy(arg.strPassword, 0, strPassword, 0, arg.strPassword.length);
        }
        // BigInteger is immutable, so the reference can be shared.
        iLength = arg.iLength;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strPwdKey);
        enc.serializeOctetString(strPassword);
        enc.serializeInteger(iLength);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // Each decoded octet string and integer replaces its field outright; the previous arrays
        // are neither reused nor cleared.
        strPwdKey = dec.deserializeOctetString();
        strPassword = dec.deserializeOctetString();
        iLength = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strPwdKey = ");
        os.print(FStruFormat.convertToString(strPwdKey));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strPassword = ");
        os.print(FStruFormat.convertToString(strPassword));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iLength = ");
        // iLength is printed through toString, so it has to be non-null when print runs.
        os.print(iLength.toString());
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
