/*
 * Carries a task id, a task name as raw bytes, a task result enumeration and a list of device
 * error records, all of them mandatory. serialize writes the four members in declaration order
 * inside one sequence. deserialize reads them back in that same order and replaces the nested
 * objects with fresh ones. print lists the members indented, with commas between them, and
 * toString captures that text.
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

public class AsnDCHighModeConfigNotify implements FStruct
{
    public BigInteger iTaskID;
    /**
     * Mandatory. Unlike the optional byte fields in sibling types, it is written by serialize and
     * printed without any null test.
     */
    public byte[] sTaskName;
    public AsnTaskResultEnum oTaskResult = new AsnTaskResultEnum();
    public AsnDCDeviceErrorInfoLst oDeviceErrorInfoLst = new AsnDCDeviceErrorInfoLst();

    public AsnDCHighModeConfigNotify()
    {
    }

    /**
     * The name bytes are copied into a new array, and a null name stays null. The enumeration and
     * list are rebuilt through their copy constructors.
     */
    public AsnDCHighModeConfigNotify(AsnDCHighModeConfigNotify arg)
    {
        iTaskID = arg.iTaskID;
        if (arg.sTaskName != null)
        {
            sTaskName = new byte[arg.sTaskName.length];
            System.arraycopy(arg.sTaskName, 0, sTaskName, 0, arg.sTaskName.length);
        }
        oTaskResult = new AsnTaskResultEnum(arg.oTaskResult);
        oDeviceErrorInfoLst = new AsnDCDeviceErrorInfoLst(arg.oDeviceErrorInfoLst);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iTaskID);
        enc.serializeOctetString(sTaskName);
        oTaskResult.serialize(enc);
        oDeviceErrorInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * The decoder reads by position, so these four reads must match the four writes in serialize
     * exactly in order.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iTaskID = dec.deserializeInteger();
        sTaskName = dec.deserializeOctetString();
        // New nested objects are made before each nested decode, so objects that other code may
        // still hold from before the call are not overwritten.
        oTaskResult = new AsnTaskResultEnum();
        oTaskResult.deserialize(dec);
        oDeviceErrorInfoLst = new AsnDCDeviceErrorInfoLst();
        oDeviceErrorInfoLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iTaskID = ");
        os.print(iTaskID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("sTaskName = ");
        // FStruFormat.convertToString turns the raw bytes into printable text for display only;
        // the field itself is not changed.
        os.print(FStruFormat.convertToString(sTaskName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oTaskResult = ");
        oTaskResult.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oDeviceErrorInfoLst = ");
        oDeviceErrorInfoLst.print(os, indent + 2);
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
