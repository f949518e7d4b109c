/*
 * Describes a package by path, file name and file type, kept as byte arrays, plus a list of device
 * identifiers. serialize writes the three arrays as octet strings and then the list, and
 * deserialize reads them back in that order inside one sequence. print shows each array through
 * FStruFormat.convertToString and nests the list one indent level deeper.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCSimulationPackage implements FStruct
{
    /**
     * Stored as raw bytes, so no character set is applied when encoding. Within this class,
     * conversion to text happens only in print.
     */
    public byte[] strPath;
    public byte[] strFileName;
    public byte[] strFileType;
    public AsnDCIntegerLst iDeviceIdLst = new AsnDCIntegerLst();

    public AsnDCSimulationPackage()
    {
    }

    /**
     * Each non-null array is duplicated with System.arraycopy, so later edits to the source bytes
     * do not show in the copy. A null array stays null, and the device list is copied through its
     * own copy constructor.
     */
    public AsnDCSimulationPackage(AsnDCSimulationPackage arg)
    {
        if (arg.strPath != null)
        {
            strPath = new byte[arg.strPath.length];
            System.arraycopy(arg.strPath, 0, strPath, 0, arg.strPath.length);
        }
        if (arg.strFileName != null)
        {
            strFileName = new byte[arg.strFileName.length];
            System.arraycopy(arg.strFileName, 0, strFileName, 0, arg.strFileName.length);
        }
        if (arg.strFileType != null)
        {
            strFileType = new byte[arg.strFileType.length];
            System.arraycopy(arg.strFileType, 0, strFileType, 0, arg.strFileType.length);
        }
        iDeviceIdLst = new AsnDCIntegerLst(arg.iDeviceIdLst);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strPath);
        enc.serializeOctetString(strFileName);
        enc.serializeOctetString(strFileType);
        iDeviceIdLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Each octet string read replaces its field outright. The list is recreated before decoding,
     * so the result does not reuse the previous list object.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        strPath = dec.deserializeOctetString();
        strFileName = dec.deserializeOctetString();
        strFileType = dec.deserializeOctetString();
        iDeviceIdLst = new AsnDCIntegerLst();
        iDeviceIdLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Fields print in encoding order, each on its own line indented by indent + 2, with a comma
     * after every line except the last. The list is given indent + 2 so its closing brace lines up
     * with the field lines.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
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
        os.print("strFileName = ");
        os.print(FStruFormat.convertToString(strFileName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strFileType = ");
        os.print(FStruFormat.convertToString(strFileType));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDeviceIdLst = ");
        iDeviceIdLst.print(os, indent + 2);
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
