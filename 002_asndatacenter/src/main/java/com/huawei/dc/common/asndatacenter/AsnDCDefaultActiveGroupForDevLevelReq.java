/*
 * Carries a device ID list, a task type and a request ID, encoded as one sequence in exactly that
 * order. deserialize reads the three fields in the same order, building new list and enum objects
 * first, and sets oReqID from the decoded integer. print writes the three fields as indented
 * lines, and toString returns that text. Changing the field order in one method without the other
 * breaks decoding.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCDefaultActiveGroupForDevLevelReq implements FStruct
{
    public AsnDCIntegerLst arrDeviceIds = new AsnDCIntegerLst();
    public AsnTaskTypeEnum enTaskType = new AsnTaskTypeEnum();
    /**
     * Left null by the default constructor; it must be set before print, because print calls its
     * toString.
     */
    public BigInteger oReqID;

    public AsnDCDefaultActiveGroupForDevLevelReq()
    {
    }

    /**
     * The list and the enum are duplicated through their copy constructors, while the immutable
     * request ID is shared.
     */
    public AsnDCDefaultActiveGroupForDevLevelReq(AsnDCDefaultActiveGroupForDevLevelReq arg)
    {
        arrDeviceIds = new AsnDCIntegerLst(arg.arrDeviceIds);
        enTaskType = new AsnTaskTypeEnum(arg.enTaskType);
        oReqID = arg.oReqID;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        arrDeviceIds.serialize(enc);
        enTaskType.serialize(enc);
        enc.serializeInteger(oReqID);
        enc.finishedBy(seq_nr);
    }

    /**
     * New list and enum instances receive the decoded values, so no state from an earlier decode
     * is reused.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        arrDeviceIds = new AsnDCIntegerLst();
        arrDeviceIds.deserialize(dec);
        enTaskType = new AsnTaskTypeEnum();
        enTaskType.deserialize(dec);
        oReqID = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    /**
     * The first two fields end with a comma and the request ID ends with a plain newline. For
     * example, at indent 0 each field line starts with two spaces and the brace is in column zero.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("arrDeviceIds = ");
        arrDeviceIds.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("enTaskType = ");
        enTaskType.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oReqID = ");
        os.print(oReqID.toString());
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
