/*
 * Describes one device entry: a BigInteger identifier, six byte-array fields and a list of
 * per-board entries. serialize writes the identifier, the six arrays as octet strings and the
 * board list in declaration order inside one sequence. deserialize must read them in exactly that
 * order. print and toString produce an indented text form, and AsnDCSimulationPackageDeviceList
 * groups instances of this type.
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

public class AsnDCSimulationPackageDevice implements FStruct
{
    /**
     * Copied by reference in the copy constructor. Because BigInteger is immutable, the copy and
     * the original cannot affect each other through this field.
     */
    public BigInteger iDeviceID;
    public byte[] strDeviceName;
    public byte[] sOriginalVersion;
    public byte[] sUpgradeVersion;
    public byte[] strPath;
    public byte[] strPackageFileName;
    public byte[] strRollBackPath;
    public AsnDCSimulationPackageInfoOnBoardLst oBoardList = new AsnDCSimulationPackageInfoOnBoardLst();

    public AsnDCSimulationPackageDevice()
    {
    }

    /**
     * All six byte arrays get the same null-guarded copy: a null source leaves the field null,
     * otherwise a new array of equal length receives every byte. For example, a 3-byte
     * strDeviceName yields a new 3-byte array with the same content. The board list is rebuilt by
     * its copy constructor.
     */
    public AsnDCSimulationPackageDevice(AsnDCSimulationPackageDevice arg)
    {
        iDeviceID = arg.iDeviceID;
        if (arg.strDeviceName != null)
        {
            strDeviceName = new byte[arg.strDeviceName.length];
            System.arraycopy(arg.strDeviceName, 0, strDeviceName, 0, arg.strDeviceName.length);
        }
        if (arg.sOriginalVersion != null)
        {
            sOriginalVersion = new byte[arg.sOriginalVersion.length];
            System.arraycopy(arg.sOriginalVersion, 0, sOriginalVersion, 0, arg.sOriginalVersion.length);
        }
        if (arg.sUpgradeVersion != null)
        {
            sUpgradeVersion = new byte[arg.sUpgradeVersion.length];
            System.arraycopy(arg.sUpgradeVersion, 0, sUpgradeVersion, 0, arg.sUpgradeVersion.length);
        }
        if (arg.strPath != null)
        {
            strPath = new byte[arg.strPath.length];
            System.arraycopy(arg.strPath, 0, strPath, 0, arg.strPath.length);
        }
        if (arg.strPackageFileName != null)
        {
            strPackageFileName = new byte[arg.strPackageFileName.length];
            System.arraycopy(arg.strPackageFileName, 0, strPackageFileName, 0, arg.strPackageFileName.length);
        }
        if (arg.strRollBackPath != null)
        {
            strRollBackPath = new byte[arg.strRollBackPath.length];
            System.arraycopy(arg.strRollBackPath, 0, strRollBackPath, 0, arg.strRollBackPath.length);
        }
        oBoardList = new AsnDCSimulationPackageInfoOnBoardLst(arg.oBoardList);
    }

    /**
     * The octet strings follow declaration order. Reordering this method or deserialize alone
     * would shift each decoded value into the wrong field, since both sides rely on the same
     * position for each field.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceID);
        enc.serializeOctetString(strDeviceName);
        enc.serializeOctetString(sOriginalVersion);
        enc.serializeOctetString(sUpgradeVersion);
        enc.serializeOctetString(strPath);
        enc.serializeOctetString(strPackageFileName);
        enc.serializeOctetString(strRollBackPath);
        oBoardList.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Reads the identifier and the six octet strings in the order serialize wrote them. It then
     * decodes the board list into a newly created list object before closing the sequence.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iDeviceID = dec.deserializeInteger();
        strDeviceName = dec.deserializeOctetString();
        sOriginalVersion = dec.deserializeOctetString();
        sUpgradeVersion = dec.deserializeOctetString();
        strPath = dec.deserializeOctetString();
        strPackageFileName = dec.deserializeOctetString();
        strRollBackPath = dec.deserializeOctetString();
        oBoardList = new AsnDCSimulationPackageInfoOnBoardLst();
        oBoardList.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Each field line starts with indent + 2 spaces. For indent 2 that is 4 spaces, the board list
     * is printed with indent 4, and the closing brace gets 2 spaces. Only the last field line ends
     * without a comma.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDeviceID = ");
        os.print(iDeviceID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strDeviceName = ");
        os.print(FStruFormat.convertToString(strDeviceName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("sOriginalVersion = ");
        os.print(FStruFormat.convertToString(sOriginalVersion));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("sUpgradeVersion = ");
        os.print(FStruFormat.convertToString(sUpgradeVersion));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strPath = ");
        os.print(FStruFormat.convertToString(strPath));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strPackageFileName = ");
        os.print(FStruFormat.convertToString(strPackageFileName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strRollBackPath = ");
        os.print(FStruFormat.convertToString(strRollBackPath));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oBoardList = ");
        oBoardList.print(os, indent + 2);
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
