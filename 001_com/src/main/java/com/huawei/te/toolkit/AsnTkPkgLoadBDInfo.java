/*
 * Carries eighteen public fields and converts them to and from an fstru SEQUENCE with one explicit
 * tag per field. The fields are seven BigInteger integers, seven raw byte strings and four lists
 * of nested entries. serialize and deserialize walk the fields in the same fixed tag order and
 * hand each list to its list class. print produces an indented dump that formats byte fields
 * through FStruFormat.convertToString, and toString captures that dump. Every field starts as null
 * except the four lists, which start empty.
 */
package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Toolkit message: a report that the toolkit server sends on its own. Encoded as a SEQUENCE in
 * which each field sits in its own explicit tag, [0] to [17] in declaration order. A field left
 * null is not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnTkPkgLoadBDInfo implements TKASN1Type
{
    /**
     * Tag [0]. A null value is left out of the encoding and of the dump.
     */
    public BigInteger neID = null;

    public BigInteger slotID = null;

    /**
     * Tag [2]. Like every BigInteger field here, it is written with serializeInteger and printed
     * in decimal.
     */
    public BigInteger actGroup = null;

    /**
     * Tag [3]. It is encoded as an OCTET STRING of raw bytes and printed through
     * FStruFormat.convertToString.
     */
    public byte[] bdLoadVer = null;

    public byte[] bdRunVer = null;

    /**
     * Tag [5].
     */
    public BigInteger bdState = null;

    public byte[] bdType = null;

    public BigInteger boardKind = null;

    /**
     * Tag [8]. Like every byte field, a copy of this object gets its own array.
     */
    public byte[] endTime = null;

    /**
     * Tag [9]. It starts as an empty list rather than null, like the other three lists, so a new
     * instance still encodes and prints it.
     */
    public AsnToolkitLoadFileInfoList fileFactLoadList = new AsnToolkitLoadFileInfoList();

    public AsnToolkitLoadFileInfoList fileLoadList = new AsnToolkitLoadFileInfoList();

    /**
     * Tag [11].
     */
    public AsnToolkitLoadFileInfoList fileNoLoadList = new AsnToolkitLoadFileInfoList();

    /**
     * Tag [12].
     */
    public byte[] groupName = null;

    public BigInteger guage = null;

    /**
     * Tag [14]. It uses AsnTkPkgSoftLoadInfoList, a different list type from the three
     * AsnToolkitLoadFileInfoList fields.
     */
    public AsnTkPkgSoftLoadInfoList rbackFileList = new AsnTkPkgSoftLoadInfoList();

    /**
     * Tag [15].
     */
    public BigInteger resetType = null;

    public byte[] startTime = null;

    /**
     * Tag [17], the last field. Its print line ends without a comma.
     */
    public byte[] strBDSoftVersion = null;

    public AsnTkPkgLoadBDInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkPkgLoadBDInfo(AsnTkPkgLoadBDInfo arg)
    {
        // BigInteger fields are assigned directly. The byte arrays below are copied into new
        // arrays, so writing into a copy's bytes never changes arg.
        neID = arg.neID;
        slotID = arg.slotID;
        actGroup = arg.actGroup;
        // A null source array leaves the field at its null default, so byte fields need no else
        // branch.
        if (arg.bdLoadVer != null)
        {
            bdLoadVer = new byte[arg.bdLoadVer.length];
            System.arraycopy(arg.bdLoadVer, 0, bdLoadVer, 0, arg.bdLoadVer.length);
        }
        if (arg.bdRunVer != null)
        {
            bdRunVer = new byte[arg.bdRunVer.length];
            System.arraycopy(arg.bdRunVer, 0, bdRunVer, 0, arg.bdRunVer.length);
        }
        bdState = arg.bdState;
        if (arg.bdType != null)
        {
            bdType = new byte[arg.bdType.length];
            System.arraycopy(arg.bdType, 0, bdType, 0, arg.bdType.length);
        }
        boardKind = arg.boardKind;
        if (arg.endTime != null)
        {
            endTime = new byte[arg.endTime.length];
            System.arraycopy(arg.endTime, 0, endTime, 0, arg.endTime.length);
        }
        // List fields need the else branch because the initializer has already placed an empty
        // list here. A null source must stay null so that the copy also leaves out tag [9].
        if (arg.fileFactLoadList != null)
        {
            fileFactLoadList = new AsnToolkitLoadFileInfoList(arg.fileFactLoadList);
        }
        else
        {
            fileFactLoadList = null;
        }
        if (arg.fileLoadList != null)
        {
            fileLoadList = new AsnToolkitLoadFileInfoList(arg.fileLoadList);
        }
        else
        {
            fileLoadList = null;
        }
        if (arg.fileNoLoadList != null)
        {
            fileNoLoadList = new AsnToolkitLoadFileInfoList(arg.fileNoLoadList);
        }
        else
        {
            fileNoLoadList = null;
        }
        if (arg.groupName != null)
        {
            groupName = new byte[arg.groupName.length];
            System.arraycopy(arg.groupName, 0, groupName, 0, arg.groupName.length);
        }
        guage = arg.guage;
        // rbackFileList follows the same rule, using its own list type.
        if (arg.rbackFileList != null)
        {
            rbackFileList = new AsnTkPkgSoftLoadInfoList(arg.rbackFileList);
        }
        else
        {
            rbackFileList = null;
        }
        resetType = arg.resetType;
        if (arg.startTime != null)
        {
            startTime = new byte[arg.startTime.length];
            System.arraycopy(arg.startTime, 0, startTime, 0, arg.startTime.length);
        }
        if (arg.strBDSoftVersion != null)
        {
            strBDSoftVersion = new byte[arg.strBDSoftVersion.length];
            System.arraycopy(arg.strBDSoftVersion, 0, strBDSoftVersion, 0, arg.strBDSoftVersion.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        // seq_nr identifies the outer SEQUENCE and closes it at the end. Each field in between
        // opens its explicit wrapper and closes it before the next field starts.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (slotID != null)
        {
            int ex_id_slotID = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(slotID);
            enc.finishedBy(ex_id_slotID);
        }
        if (actGroup != null)
        {
            int ex_id_actGroup = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(actGroup);
            enc.finishedBy(ex_id_actGroup);
        }
        // A non-null array is written even when it is empty, as a zero-length OCTET STRING; only
        // null leaves the tag out.
        if (bdLoadVer != null)
        {
            int ex_id_bdLoadVer = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(bdLoadVer);
            enc.finishedBy(ex_id_bdLoadVer);
        }
        if (bdRunVer != null)
        {
            int ex_id_bdRunVer = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(bdRunVer);
            enc.finishedBy(ex_id_bdRunVer);
        }
        // The fields are written strictly in declaration order, so the tags always rise from [0]
        // to [17].
        if (bdState != null)
        {
            int ex_id_bdState = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeInteger(bdState);
            enc.finishedBy(ex_id_bdState);
        }
        if (bdType != null)
        {
            int ex_id_bdType = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeOctetString(bdType);
            enc.finishedBy(ex_id_bdType);
        }
        if (boardKind != null)
        {
            int ex_id_boardKind = enc.serializeExplicit(Encoder.buildTag(2, 7));
            enc.serializeInteger(boardKind);
            enc.finishedBy(ex_id_boardKind);
        }
        if (endTime != null)
        {
            int ex_id_endTime = enc.serializeExplicit(Encoder.buildTag(2, 8));
            enc.serializeOctetString(endTime);
            enc.finishedBy(ex_id_endTime);
        }
        // For example, a new instance with only neID set writes tags [0], [9], [10], [11] and
        // [14]. The last four hold empty lists, because those fields start non-null.
        if (fileFactLoadList != null)
        {
            int ex_id_fileFactLoadList = enc.serializeExplicit(Encoder.buildTag(2, 9));
            fileFactLoadList.serialize(enc);
            enc.finishedBy(ex_id_fileFactLoadList);
        }
        if (fileLoadList != null)
        {
            int ex_id_fileLoadList = enc.serializeExplicit(Encoder.buildTag(2, 10));
            fileLoadList.serialize(enc);
            enc.finishedBy(ex_id_fileLoadList);
        }
        if (fileNoLoadList != null)
        {
            int ex_id_fileNoLoadList = enc.serializeExplicit(Encoder.buildTag(2, 11));
            fileNoLoadList.serialize(enc);
            enc.finishedBy(ex_id_fileNoLoadList);
        }
        if (groupName != null)
        {
            int ex_id_groupName = enc.serializeExplicit(Encoder.buildTag(2, 12));
            enc.serializeOctetString(groupName);
            enc.finishedBy(ex_id_groupName);
        }
        if (guage != null)
        {
            int ex_id_guage = enc.serializeExplicit(Encoder.buildTag(2, 13));
            enc.serializeInteger(guage);
            enc.finishedBy(ex_id_guage);
        }
        // rbackFileList's content is encoded by AsnTkPkgSoftLoadInfoList.serialize inside tag
        // [14].
        if (rbackFileList != null)
        {
            int ex_id_rbackFileList = enc.serializeExplicit(Encoder.buildTag(2, 14));
            rbackFileList.serialize(enc);
            enc.finishedBy(ex_id_rbackFileList);
        }
        if (resetType != null)
        {
            int ex_id_resetType = enc.serializeExplicit(Encoder.buildTag(2, 15));
            enc.serializeInteger(resetType);
            enc.finishedBy(ex_id_resetType);
        }
        if (startTime != null)
        {
            int ex_id_startTime = enc.serializeExplicit(Encoder.buildTag(2, 16));
            enc.serializeOctetString(startTime);
            enc.finishedBy(ex_id_startTime);
        }
        // The last field. Whether or not it is written, the outer SEQUENCE is closed next.
        if (strBDSoftVersion != null)
        {
            int ex_id_strBDSoftVersion = enc.serializeExplicit(Encoder.buildTag(2, 17));
            enc.serializeOctetString(strBDSoftVersion);
            enc.finishedBy(ex_id_strBDSoftVersion);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        // Tags are tested from [0] to [17] in the order serialize writes them. Both methods must
        // keep the same mapping of fields to tags.
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            // A decoded value replaces the current one. A tag that is absent leaves an earlier
            // value in place, so decoding into a reused instance can mix old and new data.
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_slotID = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            slotID = dec.deserializeInteger();
            dec.finishedBy(ex_id_slotID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_actGroup = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            actGroup = dec.deserializeInteger();
            dec.finishedBy(ex_id_actGroup);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_bdLoadVer = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            // The decoded OCTET STRING becomes the field as it is, with no conversion to text.
            bdLoadVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_bdLoadVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_bdRunVer = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            bdRunVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_bdRunVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_bdState = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            bdState = dec.deserializeInteger();
            dec.finishedBy(ex_id_bdState);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_bdType = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            bdType = dec.deserializeOctetString();
            dec.finishedBy(ex_id_bdType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_boardKind = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            boardKind = dec.deserializeInteger();
            dec.finishedBy(ex_id_boardKind);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8)))
        {
            int ex_id_endTime = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            endTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_endTime);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 9)))
        {
            int ex_id_fileFactLoadList = dec.deserializeExplicit(Decoder.buildTag(2, 9));
            // A new list replaces the old one before decoding, so entries from an earlier decode
            // are dropped rather than appended to.
            fileFactLoadList = new AsnToolkitLoadFileInfoList();
            fileFactLoadList.deserialize(dec);
            dec.finishedBy(ex_id_fileFactLoadList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 10)))
        {
            int ex_id_fileLoadList = dec.deserializeExplicit(Decoder.buildTag(2, 10));
            fileLoadList = new AsnToolkitLoadFileInfoList();
            fileLoadList.deserialize(dec);
            dec.finishedBy(ex_id_fileLoadList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 11)))
        {
            int ex_id_fileNoLoadList = dec.deserializeExplicit(Decoder.buildTag(2, 11));
            fileNoLoadList = new AsnToolkitLoadFileInfoList();
            fileNoLoadList.deserialize(dec);
            dec.finishedBy(ex_id_fileNoLoadList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 12)))
        {
            int ex_id_groupName = dec.deserializeExplicit(Decoder.buildTag(2, 12));
            groupName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_groupName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 13)))
        {
            int ex_id_guage = dec.deserializeExplicit(Decoder.buildTag(2, 13));
            guage = dec.deserializeInteger();
            dec.finishedBy(ex_id_guage);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 14)))
        {
            int ex_id_rbackFileList = dec.deserializeExplicit(Decoder.buildTag(2, 14));
            // The same replacement applies to rbackFileList, with its own list type.
            rbackFileList = new AsnTkPkgSoftLoadInfoList();
            rbackFileList.deserialize(dec);
            dec.finishedBy(ex_id_rbackFileList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 15)))
        {
            int ex_id_resetType = dec.deserializeExplicit(Decoder.buildTag(2, 15));
            resetType = dec.deserializeInteger();
            dec.finishedBy(ex_id_resetType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 16)))
        {
            int ex_id_startTime = dec.deserializeExplicit(Decoder.buildTag(2, 16));
            startTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_startTime);
        }
        // The last tag tested. The outer SEQUENCE is then ended with the id from
        // deserializeSequence.
        if (!dec.isNextOptional(Decoder.buildTag(2, 17)))
        {
            int ex_id_strBDSoftVersion = dec.deserializeExplicit(Decoder.buildTag(2, 17));
            strBDSoftVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strBDSoftVersion);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // Each present field prints as indent+2 spaces, 'name = ', its value and ','. With slotID
        // 3 at indent 0 the line is '  slotID = 3,'.
        os.println("{ -- SEQUENCE --");
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
            os.println(',');
        }
        if (slotID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("slotID = ");
            os.print(slotID.toString());
            os.println(',');
        }
        if (actGroup != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("actGroup = ");
            os.print(actGroup.toString());
            os.println(',');
        }
        if (bdLoadVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdLoadVer = ");
            // Byte fields are not printed as characters; FStruFormat.convertToString produces
            // their text.
            os.print(FStruFormat.convertToString(bdLoadVer));
            os.println(',');
        }
        if (bdRunVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdRunVer = ");
            os.print(FStruFormat.convertToString(bdRunVer));
            os.println(',');
        }
        if (bdState != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdState = ");
            os.print(bdState.toString());
            os.println(',');
        }
        if (bdType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdType = ");
            os.print(FStruFormat.convertToString(bdType));
            os.println(',');
        }
        if (boardKind != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("boardKind = ");
            os.print(boardKind.toString());
            os.println(',');
        }
        if (endTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("endTime = ");
            os.print(FStruFormat.convertToString(endTime));
            os.println(',');
        }
        // A nested list prints at indent+2, so its own elements land at indent+4. Its closing
        // brace is followed here by ','.
        if (fileFactLoadList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileFactLoadList = ");
            fileFactLoadList.print(os, indent + 2);
            os.println(',');
        }
        if (fileLoadList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileLoadList = ");
            fileLoadList.print(os, indent + 2);
            os.println(',');
        }
        if (fileNoLoadList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileNoLoadList = ");
            fileNoLoadList.print(os, indent + 2);
            os.println(',');
        }
        if (groupName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("groupName = ");
            os.print(FStruFormat.convertToString(groupName));
            os.println(',');
        }
        if (guage != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("guage = ");
            os.print(guage.toString());
            os.println(',');
        }
        // Because the lists start non-null, a new instance still prints four list entries.
        if (rbackFileList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("rbackFileList = ");
            rbackFileList.print(os, indent + 2);
            os.println(',');
        }
        if (resetType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("resetType = ");
            os.print(resetType.toString());
            os.println(',');
        }
        if (startTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("startTime = ");
            os.print(FStruFormat.convertToString(startTime));
            os.println(',');
        }
        if (strBDSoftVersion != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strBDSoftVersion = ");
            os.print(FStruFormat.convertToString(strBDSoftVersion));
            // Only this last field ends without a comma. If strBDSoftVersion is null, the previous
            // printed line keeps its trailing ','.
            os.println();
        }
        // The brace is indented to the caller's level and has no newline, so an enclosing print
        // can add ',' or a newline after it.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // toString prints at indent 0 into an in-memory buffer. Closing the PrintStream flushes
        // it, and the bytes become a String in the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
