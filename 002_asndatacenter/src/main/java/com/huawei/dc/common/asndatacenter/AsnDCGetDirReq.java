/*
 * Describes a directory-listing request: a root path as raw bytes, a device operation type, and an
 * optional target file server type and name, exchanged through the fstru Encoder and Decoder as
 * one sequence. The required fields are written first in fixed order. Each non-null optional field
 * is wrapped in an explicit tag, and deserialize uses those tags to decide which optionals are
 * present. Byte fields are printed through FStruFormat.convertToString, and toString captures
 * print at indent 0.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCGetDirReq implements FStruct
{
    /**
     * Raw octet string; this class applies no character encoding to it.
     */
    public byte[] strRootPath;
    public AsnDCDeviceOperationEnum oDeviceOperationType = new AsnDCDeviceOperationEnum();
    /**
     * For both optional fields, null means absent.
     */
    public AsnDCTargetFileServerTypeEnum oTargetFileServerType = null;
    public byte[] strTargetFileServerName = null;

    public AsnDCGetDirReq()
    {
    }

    /**
     * Byte arrays get new copies, so later edits to the source arrays do not show in the copy; a
     * null source array leaves the copy's field null.
     */
    public AsnDCGetDirReq(AsnDCGetDirReq arg)
    {
        if (arg.strRootPath != null)
        {
            strRootPath = new byte[arg.strRootPath.length];
            System.arraycopy(arg.strRootPath, 0, strRootPath, 0, arg.strRootPath.length);
        }
        oDeviceOperationType = new AsnDCDeviceOperationEnum(arg.oDeviceOperationType);
        if (arg.oTargetFileServerType != null)
        {
            oTargetFileServerType = new AsnDCTargetFileServerTypeEnum(arg.oTargetFileServerType);
        }
        if (arg.strTargetFileServerName != null)
        {
            strTargetFileServerName = new byte[arg.strTargetFileServerName.length];
            System.arraycopy(arg.strTargetFileServerName, 0, strTargetFileServerName, 0, arg.strTargetFileServerName.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strRootPath);
        oDeviceOperationType.serialize(enc);
        if (oTargetFileServerType != null)
        {
            // Tags (2, 0) and (2, 1) differ so each optional can be recognised on its own; with
            // only the name set, the output holds the tag-(2, 1) wrapper and no tag-(2, 0) one.
            int ex_id_oTargetFileServerType = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oTargetFileServerType.serialize(enc);
            enc.finishedBy(ex_id_oTargetFileServerType);
        }
        if (strTargetFileServerName != null)
        {
            int ex_id_strTargetFileServerName = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(strTargetFileServerName);
            enc.finishedBy(ex_id_strTargetFileServerName);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        strRootPath = dec.deserializeOctetString();
        oDeviceOperationType = new AsnDCDeviceOperationEnum();
        oDeviceOperationType.deserialize(dec);
        // Each optional is read only if isNextOptional returns false for its tag; otherwise the
        // field keeps its prior value, which is null on a new object. The (2, 0) check runs before
        // the (2, 1) check, matching the order serialize writes them.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_oTargetFileServerType = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oTargetFileServerType = new AsnDCTargetFileServerTypeEnum();
            oTargetFileServerType.deserialize(dec);
            dec.finishedBy(ex_id_oTargetFileServerType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_strTargetFileServerName = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            strTargetFileServerName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strTargetFileServerName);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Field lines use indent+2 spaces, and nested enum printers get indent+2 as well, so print(os,
     * 2) puts fields at 4 spaces and the closing brace at 2.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strRootPath = ");
        os.print(FStruFormat.convertToString(strRootPath));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oDeviceOperationType = ");
        oDeviceOperationType.print(os, indent + 2);
        os.println(',');
        if (oTargetFileServerType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oTargetFileServerType = ");
            oTargetFileServerType.print(os, indent + 2);
            os.println(',');
        }
        if (strTargetFileServerName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("strTargetFileServerName = ");
            os.print(FStruFormat.convertToString(strTargetFileServerName));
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
