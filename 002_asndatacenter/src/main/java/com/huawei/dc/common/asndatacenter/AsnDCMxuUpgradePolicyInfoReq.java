/*
 * Holds one upgrade policy request, with the same fields as the policy info record plus a boolean
 * placed between the file list and the policy state, converted to and from an encoder or decoder
 * as a single sequence. serialize and deserialize handle the fields in one fixed order, which both
 * must keep in step. The nested AsnLoadFileLst encodes and decodes itself inside the sequence.
 * print writes one "name = value" line per field, and toString returns that text.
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

public class AsnDCMxuUpgradePolicyInfoReq implements FStruct
{
    public byte[] strSubMapId;   
    public BigInteger iDeviceTypeId;   
    public BigInteger iDeviceTypeVerId;   
    public byte[] strUpgradeDevVersion;   
    /**
     * Created when the object is built, because deserialize fills this list in place instead of
     * replacing it.
     */
    public AsnLoadFileLst strUpgradeFileList = new AsnLoadFileLst();
    /**
     * A plain boolean defaults to false and is always encoded, so this field has no absent state.
     */
    public boolean bIsDeletedReq;   
    public BigInteger iPolicyState;   

    public AsnDCMxuUpgradePolicyInfoReq() {}

    /**
     * Gives the copy its own byte arrays and its own list wrapper, while the immutable BigInteger
     * values and the boolean are copied by value or reference; a null byte array in arg throws
     * NullPointerException.
     */
    public AsnDCMxuUpgradePolicyInfoReq (AsnDCMxuUpgradePolicyInfoReq arg) {
        strSubMapId = new byte[arg.strSubMapId.length];
        System.arraycopy(arg.strSubMapId, 0, strSubMapId, 0, arg.strSubMapId.length);
        iDeviceTypeId = arg.iDeviceTypeId;
        iDeviceTypeVerId = arg.iDeviceTypeVerId;
        strUpgradeDevVersion = new byte[arg.strUpgradeDevVersion.length];
        System.arraycopy(arg.strUpgradeDevVersion, 0, strUpgradeDevVersion, 0, arg.strUpgradeDevVersion.length);
        strUpgradeFileList = new AsnLoadFileLst(arg.strUpgradeFileList);
        bIsDeletedReq = arg.bIsDeletedReq;
        iPolicyState = arg.iPolicyState;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // The id returned here is handed to finishedBy at the end to close this sequence.
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strSubMapId);
        enc.serializeInteger(iDeviceTypeId);
        enc.serializeInteger(iDeviceTypeVerId);
        enc.serializeOctetString(strUpgradeDevVersion);
        strUpgradeFileList.serialize(enc);
        // The boolean is written after the nested list and before iPolicyState, and deserialize
        // reads it at the same position.
        enc.serializeBoolean(bIsDeletedReq);
        enc.serializeInteger(iPolicyState);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        strSubMapId = dec.deserializeOctetString();
        iDeviceTypeId = dec.deserializeInteger();
        iDeviceTypeVerId = dec.deserializeInteger();
        strUpgradeDevVersion = dec.deserializeOctetString();
        // Decoding into the existing list adds to whatever it already holds, so a reused or copied
        // object keeps its earlier entries.
        strUpgradeFileList.deserialize(dec);
        bIsDeletedReq = dec.deserializeBoolean();
        iPolicyState = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    /**
     * iDeviceTypeId, iDeviceTypeVerId and iPolicyState must be non-null, because toString is
     * called on them. At indent 0 each field is on its own two-space-indented line ending in a
     * comma, except the last line, and the brace closes at column 0.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        {
            int ii;
            for (ii = 0; ii < indent + 2; ii ++)
                os.print(' ');
        }

        os.print("strSubMapId = ");
        os.print(FStruFormat.convertToString(strSubMapId));
        os.println(',');
        {
            int ii;
            for (ii = 0; ii < indent + 2; ii ++)
                os.print(' ');
        }

        os.print("iDeviceTypeId = ");
        os.print(iDeviceTypeId.toString());
        os.println(',');
        {
            int ii;
            for (ii = 0; ii < indent + 2; ii ++)
                os.print(' ');
        }

        os.print("iDeviceTypeVerId = ");
        os.print(iDeviceTypeVerId.toString());
        os.println(',');
        {
            int ii;
            for (ii = 0; ii < indent + 2; ii ++)
                os.print(' ');
        }

        os.print("strUpgradeDevVersion = ");
        os.print(FStruFormat.convertToString(strUpgradeDevVersion));
        os.println(',');
        {
            int ii;
            for (ii = 0; ii < indent + 2; ii ++)
                os.print(' ');
        }

        os.print("strUpgradeFileList = ");
        // The nested list is printed with indent + 2, so its closing brace lines up with the names
        // of this record's fields.
        strUpgradeFileList.print(os, indent + 2);
        os.println(',');
        {
            int ii;
            for (ii = 0; ii < indent + 2; ii ++)
                os.print(' ');
        }

        os.print("bIsDeletedReq = ");
        os.print(bIsDeletedReq);
        os.println(',');
        {
            int ii;
            for (ii = 0; ii < indent + 2; ii ++)
                os.print(' ');
        }

        os.print("iPolicyState = ");
        os.print(iPolicyState.toString());
        os.println();
        {
            int ii;
            for (ii = 0; ii < indent; ii ++) {
                os.print(' ');
            }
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
