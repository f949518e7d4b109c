/*
 * Holds a task ID, an error record, a list of activation groups and a flag named bIsLastMessage,
 * encoded as a four-member SEQUENCE in that order. serialize and deserialize walk the members in
 * the same order, and deserialize creates new nested objects before filling them. print shows
 * every member one per line, and toString captures that output.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCCheckActiveGroupInfoRsp implements FStruct
{
    public BigInteger iTaskId;
    public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();
    public AsnDCActivationGroupLst oActiveGroupLst = new AsnDCActivationGroupLst();
    /**
     * Plain boolean, false on a new object until set; encoded last, after the group list.
     */
    public boolean bIsLastMessage;

    public AsnDCCheckActiveGroupInfoRsp()
    {
    }

    /**
     * Copies the task ID and flag by value, the BigInteger being immutable, and builds new error
     * and list objects through their copy constructors.
     */
    public AsnDCCheckActiveGroupInfoRsp(AsnDCCheckActiveGroupInfoRsp arg)
    {
        iTaskId = arg.iTaskId;
        oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
        oActiveGroupLst = new AsnDCActivationGroupLst(arg.oActiveGroupLst);
        bIsLastMessage = arg.bIsLastMessage;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iTaskId);
        oErrorNo.serialize(enc);
        oActiveGroupLst.serialize(enc);
        enc.serializeBoolean(bIsLastMessage);
        enc.finishedBy(seq_nr);
    }

    /**
     * Order must match serialize exactly: integer, error record, group list, boolean.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iTaskId = dec.deserializeInteger();
        oErrorNo = new AsnDCErrorCodeInfo();
        oErrorNo.deserialize(dec);
        oActiveGroupLst = new AsnDCActivationGroupLst();
        oActiveGroupLst.deserialize(dec);
        bIsLastMessage = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    /**
     * Lines for the first three members end with a comma and the last, bIsLastMessage, with a
     * plain newline; iTaskId must be non-null since its toString is called.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iTaskId = ");
        os.print(iTaskId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oErrorNo = ");
        oErrorNo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oActiveGroupLst = ");
        oActiveGroupLst.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("bIsLastMessage = ");
        os.print(bIsLastMessage);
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
