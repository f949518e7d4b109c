/*
 * Carries a domain enumeration, a session id, a user id, and a user name and password as raw
 * bytes, all mandatory, and encodes them as one sequence in that order. deserialize reads the same
 * five members by position and replaces the enumeration object with a fresh one. print writes each
 * member on its own indented line, and toString returns that text.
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

public class AsnDCLoginReq implements FStruct
{
    public AsnDomainPEnum oAsnDomainPEnum = new AsnDomainPEnum();
    public BigInteger iSessionID;
    public BigInteger iUserId;
    /**
     * Both byte fields have no initializer and are written by serialize and print without a null
     * test.
     */
    public byte[] strUserName;
    public byte[] strPassword;

    public AsnDCLoginReq()
    {
    }

    /**
     * Byte arrays are copied into new arrays, and the enumeration is copied through its copy
     * constructor. The two BigIntegers are immutable and therefore shared.
     */
    public AsnDCLoginReq(AsnDCLoginReq arg)
    {
        oAsnDomainPEnum = new AsnDomainPEnum(arg.oAsnDomainPEnum);
        iSessionID = arg.iSessionID;
        iUserId = arg.iUserId;
        if (arg.strUserName != null)
        {
            strUserName = new byte[arg.strUserName.length];
            System.arraycopy(arg.strUserName, 0, strUserName, 0, arg.strUserName.length);
        }
        if (arg.strPassword != null)
        {
            strPassword = new byte[arg.strPassword.length];
            System.arraycopy(arg.strPassword, 0, strPassword, 0, arg.strPassword.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // Members are written in declaration order. Nothing on the wire names them, so deserialize
        // must read them in exactly this order.
        int seq_nr = enc.serializeSequence();
        oAsnDomainPEnum.serialize(enc);
        enc.serializeInteger(iSessionID);
        enc.serializeInteger(iUserId);
        enc.serializeOctetString(strUserName);
        enc.serializeOctetString(strPassword);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // A new enumeration object is decoded into, so an instance held elsewhere before the call
        // keeps its old value.
        oAsnDomainPEnum = new AsnDomainPEnum();
        oAsnDomainPEnum.deserialize(dec);
        iSessionID = dec.deserializeInteger();
        iUserId = dec.deserializeInteger();
        strUserName = dec.deserializeOctetString();
        strPassword = dec.deserializeOctetString();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oAsnDomainPEnum = ");
        oAsnDomainPEnum.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iSessionID = ");
        os.print(iSessionID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iUserId = ");
        os.print(iUserId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strUserName = ");
        // Both byte fields are shown through FStruFormat.convertToString rather than printed as
        // arrays, which would show only an object reference.
        os.print(FStruFormat.convertToString(strUserName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strPassword = ");
        os.print(FStruFormat.convertToString(strPassword));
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

    /**
     * The buffer is filled by print at indent 0. Closing the PrintStream flushes it before
     * conversion with the platform default charset.
     */
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
