/*
 * Carries a request made of a device ID list, a task type, an optional group file path, a package
 * file path and a request ID, and converts it between object and encoded form. serialize and
 * deserialize walk the five fields in the same fixed order inside one sequence, so the two methods
 * must change together. The group file path is the only optional field and is wrapped in an
 * explicit tag built from (2, 0). The copy constructor duplicates byte arrays and nested objects,
 * and print and toString render the fields as indented text.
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

public class AsnDCDefaultGroupActivateForDiffusionReq implements FStruct
{
    public AsnDCIntegerLst arrDeviceIds = new AsnDCIntegerLst();
    public AsnTaskTypeEnum enTaskType = new AsnTaskTypeEnum();
    /**
     * Null means absent: serialize then omits the field and print skips its line.
     */
    public byte[] strGroupFilePath = null;
    /**
     * Has no initializer, so it stays null until it is assigned, copied or decoded; serialize and
     * print pass it unchanged to the library calls.
     */
    public byte[] strPkgDiffutionFilePath;
    public BigInteger oReqID;

    public AsnDCDefaultGroupActivateForDiffusionReq()
    {
    }

    /**
     * Deep copy: byte arrays are copied element by element and nested objects through their own
     * copy constructors, so changing the copy leaves arg untouched. oReqID is shared by reference,
     * and a BigInteger value cannot change.
     */
    public AsnDCDefaultGroupActivateForDiffusionReq(AsnDCDefaultGroupActivateForDiffusionReq arg)
    {
        arrDeviceIds = new AsnDCIntegerLst(arg.arrDeviceIds);
        enTaskType = new AsnTaskTypeEnum(arg.enTaskType);
        if (arg.strGroupFilePath != null)
        {
            strGroupFilePath = new byte[arg.strGroupFilePath.length];
            System.arraycopy(arg.strGroupFilePath, 0, strGroupFilePath, 0, arg.strGroupFilePath.length);
        }
        if (arg.strPkgDiffutionFilePath != null)
        {
            strPkgDiffutionFilePath = new byte[arg.strPkgDiffutionFilePath.length];
            System.arraycopy(arg.strPkgDiffutionFilePath, 0, strPkgDiffutionFilePath, 0, arg.strPkgDiffutionFilePath.length);
        }
        oReqID = arg.oReqID;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // seq_nr identifies the open sequence and finishedBy(seq_nr) closes it, so every field
        // write must sit between these two calls.
        int seq_nr = enc.serializeSequence();
        arrDeviceIds.serialize(enc);
        enTaskType.serialize(enc);
        // The field is encoded only when set, and the explicit tag lets the decoder tell it apart
        // from the octet string that follows.
        if (strGroupFilePath != null)
        {
            int ex_id_strGroupFilePath = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(strGroupFilePath);
            enc.finishedBy(ex_id_strGroupFilePath);
        }
        enc.serializeOctetString(strPkgDiffutionFilePath);
        enc.serializeInteger(oReqID);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        arrDeviceIds = new AsnDCIntegerLst();
        arrDeviceIds.deserialize(dec);
        enTaskType = new AsnTaskTypeEnum();
        enTaskType.deserialize(dec);
        // This block runs only when isNextOptional returns false for the (2, 0) tag; otherwise
        // strGroupFilePath keeps its previous value, which is null on a new object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_strGroupFilePath = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            strGroupFilePath = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strGroupFilePath);
        }
        strPkgDiffutionFilePath = dec.deserializeOctetString();
        oReqID = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    /**
     * Fields are written one per line at indent + 2 spaces and nested values are printed at indent
     * + 2, so with indent 0 the field names and a nested closing brace both sit at column 2. Each
     * line ends with a comma except the last, and oReqID must be non-null there because toString
     * is called on it.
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
        if (strGroupFilePath != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("strGroupFilePath = ");
            os.print(FStruFormat.convertToString(strGroupFilePath));
            os.println(',');
        }
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strPkgDiffutionFilePath = ");
        os.print(FStruFormat.convertToString(strPkgDiffutionFilePath));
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

    /**
     * Writes print(os, 0) into an in-memory buffer. Closing the PrintStream flushes it, and the
     * bytes are turned into a String using the platform default charset.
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
