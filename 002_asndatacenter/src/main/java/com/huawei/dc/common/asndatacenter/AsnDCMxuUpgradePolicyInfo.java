/*
 * Holds one upgrade policy record: two octet strings, three integers and a nested AsnLoadFileLst,
 * converted to and from an encoder or decoder as a single sequence. serialize and deserialize
 * handle the fields in the same fixed order, which must stay identical for a round trip to work.
 * The nested list encodes and decodes itself inside this sequence. print writes one "name = value"
 * line per field, and toString collects that output as a String.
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

public class AsnDCMxuUpgradePolicyInfo implements FStruct
{
    public byte[] strSubMapId;   
    public BigInteger iDevicetypeId;   
    public BigInteger iDeviceTypeVerId;   
    public byte[] strUpgradeDevVersion;   
    /**
     * Created when the object is built, because deserialize decodes into this existing object
     * instead of assigning a new one.
     */
    public AsnLoadFileLst strUpgradeFileList = new AsnLoadFileLst();
    public BigInteger iPolicyState;   

    public AsnDCMxuUpgradePolicyInfo() {}

    /**
     * Gives the copy its own byte arrays and its own list wrapper, while the BigInteger values are
     * shared, since BigInteger is immutable; a null byte array in arg throws NullPointerException
     * at its length access.
     */
    public AsnDCMxuUpgradePolicyInfo (AsnDCMxuUpgradePolicyInfo arg) {
        strSubMapId = new byte[arg.strSubMapId.length];
        System.arraycopy(arg.strSubMapId, 0, strSubMapId, 0, arg.strSubMapId.length);
        iDevicetypeId = arg.iDevicetypeId;
        iDeviceTypeVerId = arg.iDeviceTypeVerId;
        strUpgradeDevVersion = new byte[arg.strUpgradeDevVersion.length];
        System.arraycopy(arg.strUpgradeDevVersion, 0, strUpgradeDevVersion, 0, arg.strUpgradeDevVersion.length);
        strUpgradeFileList = new AsnLoadFileLst(arg.strUpgradeFileList);
        iPolicyState = arg.iPolicyState;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // The id from opening the sequence is passed to finishedBy at the end so the encoder
        // closes exactly this sequence.
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strSubMapId);
        enc.serializeInteger(iDevicetypeId);
        enc.serializeInteger(iDeviceTypeVerId);
        enc.serializeOctetString(strUpgradeDevVersion);
        // Writes the list as a nested structure between the version string and the policy state,
        // the same position it is read from in deserialize.
        strUpgradeFileList.serialize(enc);
        enc.serializeInteger(iPolicyState);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        strSubMapId = dec.deserializeOctetString();
        iDevicetypeId = dec.deserializeInteger();
        iDeviceTypeVerId = dec.deserializeInteger();
        strUpgradeDevVersion = dec.deserializeOctetString();
        // The list is filled in place, so a reused object or an object made with the copy
        // constructor already holds entries before decoding adds more.
        strUpgradeFileList.deserialize(dec);
        iPolicyState = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    /**
     * All three BigInteger fields must be non-null, because toString is called on each one. At
     * indent 0, each field sits on its own line with a two-space indent, every line except the
     * last ends with a comma, and the closing brace is at column 0.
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

        os.print("iDevicetypeId = ");
        os.print(iDevicetypeId.toString());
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
        // Passing indent + 2 makes the nested list's closing brace line up with the field names at
        // this level.
        strUpgradeFileList.print(os, indent + 2);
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
