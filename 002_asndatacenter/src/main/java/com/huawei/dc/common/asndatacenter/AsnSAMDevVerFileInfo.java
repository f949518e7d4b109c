/*
 * Holds one peer device version string together with the list of files for that version, and turns
 * both into an ASN.1 SEQUENCE and back through the FStruct Encoder and Decoder. serialize and
 * deserialize handle the members in the same fixed order: strDevVersion first, then the nested
 * AsnSAMFileInfoLst. The encoded layout depends on that order matching on both sides. print
 * renders the same structure as indented text, and toString builds its String from print.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

//继承FStruct，表明该生成类是ASN结构
public class AsnSAMDevVerFileInfo implements FStruct {

    public byte[] strDevVersion;//对端设备版本
    public AsnSAMFileInfoLst oFileInfoLst;//文件列表

    public AsnSAMDevVerFileInfo()
    {
        // The list is created here because deserialize fills it in place rather than replacing it;
        // strDevVersion stays null until it is assigned or decoded.
        oFileInfoLst = new AsnSAMFileInfoLst();
    }

    public AsnSAMDevVerFileInfo(final AsnSAMDevVerFileInfo arg)
    {
        // The byte array is copied so the new object has its own buffer. arg.strDevVersion and
        // arg.oFileInfoLst must be non-null, or this throws NullPointerException.
        strDevVersion = new byte[arg.strDevVersion.length];
        System.arraycopy(arg.strDevVersion,0,strDevVersion,0,arg.strDevVersion.length);
        oFileInfoLst = new AsnSAMFileInfoLst(arg.oFileInfoLst);
    }

    public void serialize(Encoder enc)
            throws FStruException
    {
        // The number returned opens the SEQUENCE; passing it to finishedBy after the last member
        // closes that same SEQUENCE.
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strDevVersion);
        oFileInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }



    public void deserialize(Decoder dec)
            throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        strDevVersion = dec.deserializeOctetString();
        oFileInfoLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints the header line, then each member on its own line indented by indent + 2 spaces, then
     * the closing brace at indent with no trailing newline, so the caller decides what follows.
     */
    public void print(PrintStream os, int indent)
    {
        int ii;
        os.println("{ -- SEQUENCE --");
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
        os.print("oFileInfoLst = ");
        oFileInfoLst.print(os, indent + 2);
        os.println();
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
        // Closing the PrintStream flushes it into the buffer before the bytes become text in the
        // platform default charset.
        ps.close();
        return baos.toString();
    }
}
