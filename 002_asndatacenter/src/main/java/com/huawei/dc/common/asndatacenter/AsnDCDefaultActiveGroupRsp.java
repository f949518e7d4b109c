/*
 * Returns the results of a group-activation request: an activation group list, a flag marking
 * whether this response carries the last information, the request ID, an error-code record and a
 * list of resource error entries. All five are encoded as one sequence, and deserialize must read
 * them in the same order. print and toString render the fields as indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCDefaultActiveGroupRsp implements FStruct
{
    public AsnDCActivationGroupLst oActiveGroupLst = new AsnDCActivationGroupLst();
    /**
     * Plain boolean, so it defaults to false on construction and is encoded and printed directly.
     */
    public boolean bIsLastInfo;
    /**
     * Left null by the default constructor; print calls toString on it, so it must be set before
     * printing.
     */
    public BigInteger oReqID;
    public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();
    public AsnStResErrorInfoLst oStResErrorInfoLst = new AsnStResErrorInfoLst();

    public AsnDCDefaultActiveGroupRsp()
    {
    }

    /**
     * Every nested object is duplicated through its copy constructor, while the boolean and the
     * immutable request ID are copied by value or reference.
     */
    public AsnDCDefaultActiveGroupRsp(AsnDCDefaultActiveGroupRsp arg)
    {
        oActiveGroupLst = new AsnDCActivationGroupLst(arg.oActiveGroupLst);
        bIsLastInfo = arg.bIsLastInfo;
        oReqID = arg.oReqID;
        oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
        oStResErrorInfoLst = new AsnStResErrorInfoLst(arg.oStResErrorInfoLst);
    }

    /**
     * Order on the wire: group list, last-info flag, request ID, error record, error list.
     * deserialize depends on exactly this order.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oActiveGroupLst.serialize(enc);
        enc.serializeBoolean(bIsLastInfo);
        enc.serializeInteger(oReqID);
        oErrorNo.serialize(enc);
        oStResErrorInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Fresh nested objects are built before each decode, so the decoded response never keeps
     * entries from a previous use of this object.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oActiveGroupLst = new AsnDCActivationGroupLst();
        oActiveGroupLst.deserialize(dec);
        bIsLastInfo = dec.deserializeBoolean();
        oReqID = dec.deserializeInteger();
        oErrorNo = new AsnDCErrorCodeInfo();
        oErrorNo.deserialize(dec);
        oStResErrorInfoLst = new AsnStResErrorInfoLst();
        oStResErrorInfoLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Fields appear in encoding order, each two spaces deeper than indent. The boolean prints as
     * true or false, and only the final error list is followed by a newline without a comma.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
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
        os.print("bIsLastInfo = ");
        os.print(bIsLastInfo);
        os.println(',');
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
        os.print("oErrorNo = ");
        oErrorNo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oStResErrorInfoLst = ");
        oStResErrorInfoLst.print(os, indent + 2);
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
