/*
 * Describes a group-activation request made of five fields: device IDs, task type, a group file
 * path held as raw bytes, a simulation package description and a request ID. serialize writes them
 * as one sequence in that order, encoding the path as an octet string, and deserialize reads them
 * back in the same order into fresh objects. print renders every field with indentation,
 * converting the byte path to text through FStruFormat. toString returns the printed text as a
 * String.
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

public class AsnDCDefaultActiveGroupReq implements FStruct
{
    public AsnDCIntegerLst arrDeviceIds = new AsnDCIntegerLst();
    public AsnTaskTypeEnum enTaskType = new AsnTaskTypeEnum();
    /**
     * Stored as bytes, not a String, and encoded as an octet string; it stays null until set or
     * decoded.
     */
    public byte[] strGroupFilePath;
    public AsnDCLoadSimulationPackageInfo oSimulationPackage = new AsnDCLoadSimulationPackageInfo();
    /**
     * Left null by the default constructor; print calls toString on it, so it must be set before
     * printing.
     */
    public BigInteger oReqID;

    public AsnDCDefaultActiveGroupReq()
    {
    }

    /**
     * The byte array is copied element by element into a new array, so later changes to either
     * array do not affect the other. A null path in arg leaves the copy's path null. The nested
     * objects are duplicated through their copy constructors, while the immutable request ID is
     * shared.
     */
    public AsnDCDefaultActiveGroupReq(AsnDCDefaultActiveGroupReq arg)
    {
        arrDeviceIds = new AsnDCIntegerLst(arg.arrDeviceIds);
        enTaskType = new AsnTaskTypeEnum(arg.enTaskType);
        if (arg.strGroupFilePath != null)
        {
            strGroupFilePath = new byte[arg.strGroupFilePath.length];
            System.arraycopy(arg.strGroupFilePath, 0, strGroupFilePath, 0, arg.strGroupFilePath.length);
        }
        oSimulationPackage = new AsnDCLoadSimulationPackageInfo(arg.oSimulationPackage);
        oReqID = arg.oReqID;
    }

    /**
     * The field order here, device IDs, task type, path, package, request ID, is the order
     * deserialize expects. Inserting or moving a field in only one of the two methods misaligns
     * every field decoded after it.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        arrDeviceIds.serialize(enc);
        enTaskType.serialize(enc);
        enc.serializeOctetString(strGroupFilePath);
        oSimulationPackage.serialize(enc);
        enc.serializeInteger(oReqID);
        enc.finishedBy(seq_nr);
    }

    /**
     * The decoded byte array replaces strGroupFilePath. The nested list, enum and package objects
     * are created fresh before decoding, so earlier values are discarded.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        arrDeviceIds = new AsnDCIntegerLst();
        arrDeviceIds.deserialize(dec);
        enTaskType = new AsnTaskTypeEnum();
        enTaskType.deserialize(dec);
        strGroupFilePath = dec.deserializeOctetString();
        oSimulationPackage = new AsnDCLoadSimulationPackageInfo();
        oSimulationPackage.deserialize(dec);
        oReqID = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    /**
     * Every field but the last ends with a comma. The byte path is shown through
     * FStruFormat.convertToString instead of being printed directly as an array.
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
        os.print("strGroupFilePath = ");
        os.print(FStruFormat.convertToString(strGroupFilePath));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oSimulationPackage = ");
        oSimulationPackage.print(os, indent + 2);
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
