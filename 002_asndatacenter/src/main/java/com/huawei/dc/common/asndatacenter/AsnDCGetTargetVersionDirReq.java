/*
 * Describes a request for a target version directory: a device type id, a device type version id,
 * a target version name in bytes, a file content type and an optional patch version name, moved
 * through the fstru Encoder and Decoder as one sequence. The four required fields are written in
 * fixed order. The patch name is written only when non-null, inside an explicit tag, and
 * deserialize reads it only when that tag shows it present. print shows each field at indent+2,
 * and toString captures print at indent 0.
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

public class AsnDCGetTargetVersionDirReq implements FStruct
{
    /**
     * All three BigInteger fields are printed via toString, so each must be set before print or
     * toString is called.
     */
    public BigInteger iDeviceTypeId;
    public BigInteger iDeviceTypeVersionID;
    public byte[] strTargetVersionName;
    public BigInteger iFileContentType;
    /**
     * Null means absent, and serialize then writes no tagged wrapper for it.
     */
    public byte[] strPatchVersionName = null;

    public AsnDCGetTargetVersionDirReq()
    {
    }

    /**
     * The byte arrays get new copies via arraycopy, so edits to the source arrays do not reach the
     * copy; the integers share immutable references.
     */
    public AsnDCGetTargetVersionDirReq(AsnDCGetTargetVersionDirReq arg)
    {
        iDeviceTypeId = arg.iDeviceTypeId;
        iDeviceTypeVersionID = arg.iDeviceTypeVersionID;
        if (arg.strTargetVersionName != null)
        {
            strTargetVersionName = new byte[arg.strTargetVersionName.length];
            System.arraycopy(arg.strTargetVersionName, 0, strTargetVersionName, 0, arg.strTargetVersionName.length);
        }
        iFileContentType = arg.iFileContentType;
        if (arg.strPatchVersionName != null)
        {
            strPatchVersionName = new byte[arg.strPatchVersionName.length];
            System.arraycopy(arg.strPatchVersionName, 0, strPatchVersionName, 0, arg.strPatchVersionName.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceTypeId);
        enc.serializeInteger(iDeviceTypeVersionID);
        enc.serializeOctetString(strTargetVersionName);
        enc.serializeInteger(iFileContentType);
        if (strPatchVersionName != null)
        {
            // Tag (2, 0) here must match the tag deserialize checks, or the patch name is never
            // read back.
            int ex_id_strPatchVersionName = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(strPatchVersionName);
            enc.finishedBy(ex_id_strPatchVersionName);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iDeviceTypeId = dec.deserializeInteger();
        iDeviceTypeVersionID = dec.deserializeInteger();
        strTargetVersionName = dec.deserializeOctetString();
        iFileContentType = dec.deserializeInteger();
        // When isNextOptional returns false, the wrapper is opened, the bytes are read and the
        // wrapper is closed; otherwise the field keeps its prior value, which is null on a new
        // object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_strPatchVersionName = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            strPatchVersionName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strPatchVersionName);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * print(os, 2) puts the field names at 4 spaces and the closing brace at 2.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDeviceTypeId = ");
        os.print(iDeviceTypeId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDeviceTypeVersionID = ");
        os.print(iDeviceTypeVersionID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strTargetVersionName = ");
        os.print(FStruFormat.convertToString(strTargetVersionName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iFileContentType = ");
        os.print(iFileContentType.toString());
        os.println(',');
        if (strPatchVersionName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("strPatchVersionName = ");
            os.print(FStruFormat.convertToString(strPatchVersionName));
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
