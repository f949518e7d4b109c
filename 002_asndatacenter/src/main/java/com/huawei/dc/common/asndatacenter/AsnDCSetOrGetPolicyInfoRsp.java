/*
 * Represents a response made of a request identifier, an error code block and an optional policy
 * payload. The error block is encoded unconditionally; the payload is encoded only when non-null,
 * under an explicit tag built from (2, 0). serialize and deserialize both keep the order
 * identifier, error block, optional payload. print follows the same layout and skips the payload
 * line when the payload is null.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCSetOrGetPolicyInfoRsp implements FStruct
{
    public BigInteger oReqID;
    public AsnDCErrorCodeInfo oAsnDCErrorCodeInfo = new AsnDCErrorCodeInfo();
    public AsnDCSetOrGetPolicyInfo oAsnDCSetOrGetPolicyInfo = null;

    public AsnDCSetOrGetPolicyInfoRsp()
    {
    }

    /**
     * The error info is copied unconditionally and the payload only when present, so a null
     * payload stays null in the copy.
     */
    public AsnDCSetOrGetPolicyInfoRsp(AsnDCSetOrGetPolicyInfoRsp arg)
    {
        oReqID = arg.oReqID;
        oAsnDCErrorCodeInfo = new AsnDCErrorCodeInfo(arg.oAsnDCErrorCodeInfo);
        if (arg.oAsnDCSetOrGetPolicyInfo != null)
        {
            oAsnDCSetOrGetPolicyInfo = new AsnDCSetOrGetPolicyInfo(arg.oAsnDCSetOrGetPolicyInfo);
        }
    }

    /**
     * The error block is written without a null check, so it must be set before encoding. A null
     * payload contributes nothing between the error block and the end of the sequence.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        oAsnDCErrorCodeInfo.serialize(enc);
        if (oAsnDCSetOrGetPolicyInfo != null)
        {
            int ex_id_oAsnDCSetOrGetPolicyInfo = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oAsnDCSetOrGetPolicyInfo.serialize(enc);
            enc.finishedBy(ex_id_oAsnDCSetOrGetPolicyInfo);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * The payload is looked for only after the error block, matching the write order. When
     * isNextOptional returns true for the tag, the field is not assigned, so on a fresh instance
     * it stays null.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        oAsnDCErrorCodeInfo = new AsnDCErrorCodeInfo();
        oAsnDCErrorCodeInfo.deserialize(dec);
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_oAsnDCSetOrGetPolicyInfo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oAsnDCSetOrGetPolicyInfo = new AsnDCSetOrGetPolicyInfo();
            oAsnDCSetOrGetPolicyInfo.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDCSetOrGetPolicyInfo);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * The error block line always ends with a comma. A response without a payload therefore prints
     * that comma line directly before the closing brace.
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
        os.print("oAsnDCErrorCodeInfo = ");
        oAsnDCErrorCodeInfo.print(os, indent + 2);
        os.println(',');
        if (oAsnDCSetOrGetPolicyInfo != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oAsnDCSetOrGetPolicyInfo = ");
            oAsnDCSetOrGetPolicyInfo.print(os, indent + 2);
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
