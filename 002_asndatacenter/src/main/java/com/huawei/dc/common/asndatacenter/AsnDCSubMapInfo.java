/*
 * Describes a sub-map as an ASN.1 SEQUENCE: an integer type id and three octet-string fields that
 * are always encoded, followed by four optional members. Each optional member is encoded only when
 * non-null and is wrapped in its own explicit tag, numbered 0 to 3 in field order. One optional
 * field holds a nested AsnDCSubMapInfoLst, so sub-maps form a tree that serialize, deserialize,
 * print and the copy constructor all walk recursively. The null checks in these methods are what
 * mark a field as present or absent, so a new optional field needs matching handling in each of
 * them.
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

public class AsnDCSubMapInfo implements FStruct
{
    /**
     * Mandatory; print calls toString on it, so it must be set before print or toString is used.
     */
    public BigInteger iSubMapTypeID;
    public byte[] strSubMapID;
    public byte[] strSubMapDN;
    public byte[] strSubMapName;
    /**
     * Optional members default to null, which means absent: serialize writes nothing for them and
     * print skips their lines.
     */
    public byte[] strParentSubMapID = null;
    public AsnDCIntegerLst oDeviceIDLst = null;
    public AsnDCSubMapInfoLst oAsnDCSubMapInfoLst = null;
    public DCStringList strODNSubMapIDLst = null;

    public AsnDCSubMapInfo()
    {
    }

    /**
     * Copy constructor: byte arrays are copied into new arrays and nested lists are rebuilt
     * through their copy constructors, while the immutable BigInteger is shared. A null field in
     * arg stays null here, so absent optional fields remain absent in the copy.
     */
    public AsnDCSubMapInfo(AsnDCSubMapInfo arg)
    {
        iSubMapTypeID = arg.iSubMapTypeID;
        if (arg.strSubMapID != null)
        {
            strSubMapID = new byte[arg.strSubMapID.length];
            System.arraycopy(arg.strSubMapID, 0, strSubMapID, 0, arg.strSubMapID.length);
        }
        if (arg.strSubMapDN != null)
        {
            strSubMapDN = new byte[arg.strSubMapDN.length];
            System.arraycopy(arg.strSubMapDN, 0, strSubMapDN, 0, arg.strSubMapDN.length);
        }
        if (arg.strSubMapName != null)
        {
            strSubMapName = new byte[arg.strSubMapName.length];
            System.arraycopy(arg.strSubMapName, 0, strSubMapName, 0, arg.strSubMapName.length);
        }
        if (arg.strParentSubMapID != null)
        {
            strParentSubMapID = new byte[arg.strParentSubMapID.length];
            System.arraycopy(arg.strParentSubMapID, 0, strParentSubMapID, 0, arg.strParentSubMapID.length);
        }
        if (arg.oDeviceIDLst != null)
        {
            oDeviceIDLst = new AsnDCIntegerLst(arg.oDeviceIDLst);
        }
        if (arg.oAsnDCSubMapInfoLst != null)
        {
            oAsnDCSubMapInfoLst = new AsnDCSubMapInfoLst(arg.oAsnDCSubMapInfoLst);
        }
        if (arg.strODNSubMapIDLst != null)
        {
            strODNSubMapIDLst = new DCStringList(arg.strODNSubMapIDLst);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iSubMapTypeID);
        enc.serializeOctetString(strSubMapID);
        enc.serializeOctetString(strSubMapDN);
        enc.serializeOctetString(strSubMapName);
        // Each optional field is wrapped in an explicit tag: serializeExplicit opens the wrapper,
        // and finishedBy with the returned id closes it before the next field starts. The tag
        // numbers 0, 1, 2 and 3 must stay in step with those in deserialize.
        if (strParentSubMapID != null)
        {
            int ex_id_strParentSubMapID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(strParentSubMapID);
            enc.finishedBy(ex_id_strParentSubMapID);
        }
        if (oDeviceIDLst != null)
        {
            int ex_id_oDeviceIDLst = enc.serializeExplicit(Encoder.buildTag(2, 1));
            oDeviceIDLst.serialize(enc);
            enc.finishedBy(ex_id_oDeviceIDLst);
        }
        if (oAsnDCSubMapInfoLst != null)
        {
            int ex_id_oAsnDCSubMapInfoLst = enc.serializeExplicit(Encoder.buildTag(2, 2));
            oAsnDCSubMapInfoLst.serialize(enc);
            enc.finishedBy(ex_id_oAsnDCSubMapInfoLst);
        }
        if (strODNSubMapIDLst != null)
        {
            int ex_id_strODNSubMapIDLst = enc.serializeExplicit(Encoder.buildTag(2, 3));
            strODNSubMapIDLst.serialize(enc);
            enc.finishedBy(ex_id_strODNSubMapIDLst);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iSubMapTypeID = dec.deserializeInteger();
        strSubMapID = dec.deserializeOctetString();
        strSubMapDN = dec.deserializeOctetString();
        strSubMapName = dec.deserializeOctetString();
        // A field is decoded only when isNextOptional returns false for its tag; otherwise it is
        // left untouched. On a reused instance an absent field therefore keeps its earlier value,
        // while on a fresh instance it stays null. The checks run in tag order 0 to 3, the same
        // order in which serialize writes the fields.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_strParentSubMapID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            strParentSubMapID = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strParentSubMapID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_oDeviceIDLst = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            oDeviceIDLst = new AsnDCIntegerLst();
            oDeviceIDLst.deserialize(dec);
            dec.finishedBy(ex_id_oDeviceIDLst);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            // Nested sub-map lists are decoded through AsnDCSubMapInfoLst, which in turn creates
            // AsnDCSubMapInfo elements, so deep trees are decoded by recursion.
            int ex_id_oAsnDCSubMapInfoLst = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            oAsnDCSubMapInfoLst = new AsnDCSubMapInfoLst();
            oAsnDCSubMapInfoLst.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDCSubMapInfoLst);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_strODNSubMapIDLst = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            strODNSubMapIDLst = new DCStringList();
            strODNSubMapIDLst.deserialize(dec);
            dec.finishedBy(ex_id_strODNSubMapIDLst);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Mandatory fields are always printed with a trailing comma, and each optional field's line
     * appears only when the field is non-null. The strODNSubMapIDLst line ends with a plain
     * newline instead of a comma.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iSubMapTypeID = ");
        os.print(iSubMapTypeID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strSubMapID = ");
        os.print(FStruFormat.convertToString(strSubMapID));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strSubMapDN = ");
        os.print(FStruFormat.convertToString(strSubMapDN));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strSubMapName = ");
        os.print(FStruFormat.convertToString(strSubMapName));
        os.println(',');
        if (strParentSubMapID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("strParentSubMapID = ");
            os.print(FStruFormat.convertToString(strParentSubMapID));
            os.println(',');
        }
        if (oDeviceIDLst != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oDeviceIDLst = ");
            oDeviceIDLst.print(os, indent + 2);
            os.println(',');
        }
        if (oAsnDCSubMapInfoLst != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oAsnDCSubMapInfoLst = ");
            oAsnDCSubMapInfoLst.print(os, indent + 2);
            os.println(',');
        }
        if (strODNSubMapIDLst != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("strODNSubMapIDLst = ");
            strODNSubMapIDLst.print(os, indent + 2);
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

    /**
     * Captures print's output in memory; closing the PrintStream flushes it before the buffer is
     * read. Both the PrintStream and ByteArrayOutputStream.toString use the platform default
     * charset.
     */
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
