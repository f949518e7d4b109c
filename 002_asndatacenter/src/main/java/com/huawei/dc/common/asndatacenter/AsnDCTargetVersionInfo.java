/*
 * Pairs a version-name byte string with a nested update-mode enumeration and encodes them as a
 * two-element sequence, name first. The nested object encodes and decodes itself inside the
 * sequence opened here, and print hands it the deeper indent so its output lines up with this
 * block.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCTargetVersionInfo implements FStruct
{
    public byte[] strVersionName;
    /**
     * Starts as a fresh object, so a newly built instance can be serialized or printed without a
     * null check.
     */
    public AsnDCDataUpdateModeEnum enDataUpdateMode = new AsnDCDataUpdateModeEnum();

    public AsnDCTargetVersionInfo()
    {
    }

    /**
     * Copies the name into a new array when present. It builds a new update-mode object from the
     * source's through that type's copy constructor instead of sharing the reference.
     */
    public AsnDCTargetVersionInfo(AsnDCTargetVersionInfo arg)
    {
        if (arg.strVersionName != null)
        {
            strVersionName = new byte[arg.strVersionName.length];
            System.arraycopy(arg.strVersionName, 0, strVersionName, 0, arg.strVersionName.length);
        }
        enDataUpdateMode = new AsnDCDataUpdateModeEnum(arg.enDataUpdateMode);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strVersionName);
        enDataUpdateMode.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        strVersionName = dec.deserializeOctetString();
        // A new object replaces the old one before decoding, so no state from the previous value
        // survives a decode.
        enDataUpdateMode = new AsnDCDataUpdateModeEnum();
        enDataUpdateMode.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strVersionName = ");
        os.print(FStruFormat.convertToString(strVersionName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("enDataUpdateMode = ");
        // The nested value prints itself starting on this same line, and the newline after it ends
        // the last field before the closing brace.
        enDataUpdateMode.print(os, indent + 2);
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
