/*
 * Bundles a device-type id list, a device version and a new file entry, plus an optional previous
 * file entry, and maps them to an ASN.1 SEQUENCE. The three mandatory members are written and read
 * in that fixed order. oOldFileInfo is appended only when non-null and has no wrapper tag, so
 * deserialize recognises it by the tag it checks for after oFileInfo. print follows the same order
 * and leaves out the old entry when it is null.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnSAMFileUpdateInfo implements FStruct {

    public AsnDevTypeIdInfoList oDevTypeIdInfoList;//容器型
    public byte[] strDevVersion;
    public AsnSAMFileInfo oFileInfo;
    /**
     * Optional; null means no previous file entry is encoded or printed.
     */
    public AsnSAMFileInfo oOldFileInfo = null;

    public AsnSAMFileUpdateInfo()
    {
        // Both members are created here because deserialize decodes into them in place.
        // oOldFileInfo is created only when decoding finds one.
        oDevTypeIdInfoList = new AsnDevTypeIdInfoList();
        oFileInfo = new AsnSAMFileInfo();
    }

    public AsnSAMFileUpdateInfo(final AsnSAMFileUpdateInfo arg)
    {
        // arg.oDevTypeIdInfoList, arg.strDevVersion and arg.oFileInfo must be non-null.
        // oOldFileInfo is deep-copied only when present, so a null stays null.
        oDevTypeIdInfoList = new AsnDevTypeIdInfoList(arg.oDevTypeIdInfoList);
        strDevVersion = new byte[arg.strDevVersion.length];
        System.arraycopy(arg.strDevVersion,0,strDevVersion,0,arg.strDevVersion.length);
        oFileInfo = new AsnSAMFileInfo(arg.oFileInfo);
        if (arg.oOldFileInfo != null)
        {
            oOldFileInfo = new AsnSAMFileInfo(arg.oOldFileInfo);
        }

    }



    public void serialize(Encoder enc)
            throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oDevTypeIdInfoList.serialize(enc);
        enc.serializeOctetString(strDevVersion);
        oFileInfo.serialize(enc);

        // Unlike the optional members inside AsnSAMFileInfo, this one gets no explicit tag. Both
        // serialize and deserialize place it last, straight after oFileInfo.
        if (oOldFileInfo != null)
        {
            oOldFileInfo.serialize(enc);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec)
            throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oDevTypeIdInfoList.deserialize(dec);
        strDevVersion = dec.deserializeOctetString();
        oFileInfo.deserialize(dec);

        // optional trailing SEQUENCE (universal tag 16)
        if(!dec.isNextOptional(Decoder.buildTag(0, 16)))
        {
            // A new object is needed because this field is null by default. Its deserialize reads
            // the whole nested SEQUENCE, including its own optional members.
            oOldFileInfo = new AsnSAMFileInfo();
            oOldFileInfo.deserialize(dec);
        }

        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oDevTypeIdInfoList = ");
        oDevTypeIdInfoList.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strDevVersion = ");
        os.print(FStruFormat.convertToString(strDevVersion));
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oFileInfo = ");
        oFileInfo.print(os, indent + 2);
        os.println(',');
        // The previous entry is printed only when present, ending with a newline instead of a
        // comma because it is the last member.
        if(oOldFileInfo != null)
        {
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oOldFileInfo = ");
            oOldFileInfo.print(os, indent + 2);
            os.println();
        }

        for (ii = 0; ii < indent; ii++)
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
