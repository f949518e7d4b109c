/*
 * Describes one file entry and maps it to an ASN.1 SEQUENCE: name, integer type, two version
 * strings, size, description, two optional parts and a list of further versions. The six mandatory
 * members come first. Next come the optional oBreakPacketResult and strPatchVersion, each in its
 * own explicit tag so the decoder can tell whether it is present. strMultiVersionLst is always
 * written last. serialize, deserialize and print all follow this order, so a new member must sit
 * at the same position in all three. A null optional field means absent.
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

public class AsnSAMFileInfo implements FStruct {

    public byte[] strFileName; //any
    /**
     * A BigInteger, so integers of any size can be encoded. print calls toString on it, so it must
     * be set before printing.
     */
    public BigInteger iFileType; //integer
    public byte[] strVersion; //any
    public byte[] strBDVersion; //any
    public byte[] strSize; //any
    public byte[] strDescription; //any
    /**
     * Optional; null leaves the member out of both the encoding and the print output.
     */
    public AsnDCBreakPacketResult oBreakPacketResult = null;//SEQUENCE
    public byte[] strPatchVersion = null;//any
    /**
     * Always encoded, and created in the constructor because deserialize decodes into it in place.
     */
    public DCStringList strMultiVersionLst;

    public AsnSAMFileInfo()
    {
        strMultiVersionLst = new DCStringList();
    }

    /**
     * The mandatory byte arrays are copied and must be non-null in arg. iFileType is shared, which
     * cannot leak changes because BigInteger is immutable. The two optional fields are copied only
     * when present, so a null in arg stays null here.
     */
    public AsnSAMFileInfo(final AsnSAMFileInfo arg)
    {
        strFileName = new byte[arg.strFileName.length];
        System.arraycopy(arg.strFileName,0,strFileName,0,arg.strFileName.length);

        iFileType = arg.iFileType;

        strVersion = new byte[arg.strVersion.length];
        System.arraycopy(arg.strVersion,0,strVersion,0,arg.strVersion.length);

        strBDVersion = new byte[arg.strBDVersion.length];
        System.arraycopy(arg.strBDVersion,0,strBDVersion,0,arg.strBDVersion.length);

        strSize = new byte[arg.strSize.length];
        System.arraycopy(arg.strSize,0,strSize,0,arg.strSize.length);

        strDescription = new byte[arg.strDescription.length];
        System.arraycopy(arg.strDescription,0,strDescription,0,arg.strDescription.length);

        if(arg.oBreakPacketResult != null)
        {
            oBreakPacketResult = new AsnDCBreakPacketResult(arg.oBreakPacketResult);
        }

        if (arg.strPatchVersion != null)
        {
            strPatchVersion = new byte[arg.strPatchVersion.length];
            System.arraycopy(arg.strPatchVersion, 0, strPatchVersion, 0, arg.strPatchVersion.length);
        }

        strMultiVersionLst = new DCStringList(arg.strMultiVersionLst);

    }
    public void serialize(Encoder enc)
            throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strFileName);
        enc.serializeInteger(iFileType);
        enc.serializeOctetString(strVersion);
        enc.serializeOctetString(strBDVersion);
        enc.serializeOctetString(strSize);
        enc.serializeOctetString(strDescription);

        // optional fields are written with explicit context tags
        if (oBreakPacketResult != null)
        {
            // Tag number 0 marks oBreakPacketResult and 1 marks strPatchVersion. deserialize tests
            // for the same two tags, so the numbers must match on both sides. The returned value
            // closes the explicit wrapper once its content is written.
            int ex_id_oBreakPacketResult = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oBreakPacketResult.serialize(enc);
            enc.finishedBy(ex_id_oBreakPacketResult);
        }

        if(strPatchVersion != null)
        {
            int ex_id_strPatchVersion = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(strPatchVersion);
            enc.finishedBy(ex_id_strPatchVersion);
        }

        // Written after both optional members, mirroring the order deserialize reads them in.
        strMultiVersionLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }
    public void deserialize(Decoder dec)
            throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        strFileName = dec.deserializeOctetString();
        iFileType = dec.deserializeInteger();
        strVersion = dec.deserializeOctetString();
        strBDVersion = dec.deserializeOctetString();
        strSize = dec.deserializeOctetString();
        strDescription = dec.deserializeOctetString();
        // The member is decoded only when isNextOptional returns false for this tag; otherwise
        // nothing is assigned, and on a fresh object the field stays null. A new
        // AsnDCBreakPacketResult is created first because the constructor leaves this field null.
        if(!dec.isNextOptional(Decoder.buildTag(2,0)))
        {
            oBreakPacketResult = new AsnDCBreakPacketResult();
            int ex_id_oBreakPacketResult = dec.deserializeExplicit(Decoder.buildTag(2,0));
            oBreakPacketResult.deserialize(dec);
            dec.finishedBy(ex_id_oBreakPacketResult);
        }

        // Same test for tag number 1. The octet string is the content of the explicit wrapper,
        // which finishedBy then closes.
        if(!dec.isNextOptional(Decoder.buildTag(2,1)))
        {
            int ex_id_strPatchVersion = dec.deserializeExplicit(Decoder.buildTag(2,1));
            strPatchVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strPatchVersion);
        }

        // Read last, after both optional checks, matching the position serialize writes it at.
        strMultiVersionLst.deserialize(dec);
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
        os.print("strFileName = ");
        os.print(FStruFormat.convertToString(strFileName));
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iFileType = ");
        os.print(iFileType.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strVersion = ");
        os.print(FStruFormat.convertToString(strVersion));
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strBDVersion = ");
        os.print(FStruFormat.convertToString(strBDVersion));
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strSize = ");
        os.print(FStruFormat.convertToString(strSize));
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strDescription = ");
        os.print(FStruFormat.convertToString(strDescription));
        os.println(',');
        // Optional members are printed only when non-null. Each ends with a comma because
        // strMultiVersionLst always follows as the final entry.
        if(oBreakPacketResult != null)
        {
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oBreakPacketResult = ");
            oBreakPacketResult.print(os, indent + 2);
            os.println(',');
        }

        if(strPatchVersion != null)
        {
            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("strPatchVersion = ");
            os.print(FStruFormat.convertToString(strPatchVersion));
            os.println(',');
        }


            for (ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("strMultiVersionLst = ");
            strMultiVersionLst.print(os, indent + 2);
            // The final member ends with a newline instead of a comma, so the closing brace sits
            // on its own line at the outer indent.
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
        ps.close();
        return baos.toString();
    }
}
