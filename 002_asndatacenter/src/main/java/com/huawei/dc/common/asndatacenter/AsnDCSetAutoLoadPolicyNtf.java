/*
 * Carries progress information, a device identifier, a status enumeration, error information and a
 * final-part flag, and encodes them as one sequence in that order. deserialize reads the five
 * members back in the same order, making new objects for the three nested structures before
 * filling them. print writes each field on its own line, indented two spaces deeper than the
 * caller's indent, and toString captures that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCSetAutoLoadPolicyNtf implements FStruct
{
    public AsnDCMultiRequestProgressInfo oProgressInfo = new AsnDCMultiRequestProgressInfo();
    public BigInteger iDevId;
    public AsnStatusEnum enStatus = new AsnStatusEnum();
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    /**
     * A new instance holds false, as Java gives boolean fields that default.
     */
    public boolean bIsFinal;

    public AsnDCSetAutoLoadPolicyNtf()
    {
    }

    /**
     * The three nested structures are rebuilt through their own copy constructors. iDevId is
     * shared because BigInteger is immutable, and bIsFinal is copied by value.
     */
    public AsnDCSetAutoLoadPolicyNtf(AsnDCSetAutoLoadPolicyNtf arg)
    {
        oProgressInfo = new AsnDCMultiRequestProgressInfo(arg.oProgressInfo);
        iDevId = arg.iDevId;
        enStatus = new AsnStatusEnum(arg.enStatus);
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        bIsFinal = arg.bIsFinal;
    }

    /**
     * The progress record comes before the identifier here, unlike most sibling messages that
     * begin with an integer, so deserialize must start by decoding the nested progress record.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oProgressInfo.serialize(enc);
        enc.serializeInteger(iDevId);
        enStatus.serialize(enc);
        oErrorInfo.serialize(enc);
        enc.serializeBoolean(bIsFinal);
        enc.finishedBy(seq_nr);
    }

    /**
     * Fresh nested objects are created before each read, so children handed out earlier are not
     * changed. The boolean is read last, after the error record's own encoding has closed.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oProgressInfo = new AsnDCMultiRequestProgressInfo();
        oProgressInfo.deserialize(dec);
        iDevId = dec.deserializeInteger();
        enStatus = new AsnStatusEnum();
        enStatus.deserialize(dec);
        oErrorInfo = new AsnDCErrorCodeInfo();
        oErrorInfo.deserialize(dec);
        bIsFinal = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    /**
     * iDevId must be non-null because its toString is called. With indent 2 each field line starts
     * with four spaces, nested structures print at indent 4, every field but bIsFinal ends with a
     * comma, and the closing brace is preceded by two spaces.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oProgressInfo = ");
        oProgressInfo.print(os, indent + 2);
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
        os.print("enStatus = ");
        enStatus.print(os, indent + 2);
        os.println(',');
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
        os.print("bIsFinal = ");
        os.print(bIsFinal);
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
