/*
 * Holds one load report as public fields and converts it to and from the encoder's byte form, with
 * print and toString giving a readable text dump. serialize opens a SEQUENCE, wraps each present
 * field in an explicit tag numbered by declaration order, and closes the SEQUENCE. deserialize
 * walks the same tags in the same order and fills in whatever it finds. The two lists and the
 * three AsnTkSoftInfo fields are handed the same Encoder or Decoder, so their bytes land inside
 * this SEQUENCE. Each call that opens a construct returns a number that must later be passed to
 * finishedBy, innermost first.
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
 * which each field sits in its own explicit tag, [0] to [15] in declaration order. A field left
 * null is not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnTkPkgLoadInfo implements TKASN1Type
{
    /**
     * Written as an INTEGER of any size under tag [0]. The other BigInteger fields follow the same
     * pattern at their own tags, and null omits the field.
     */
    public BigInteger neID = null;

    public BigInteger activeOrder = null;

    public BigInteger activeType = null;

    /**
     * A primitive has no absent state, so serialize writes tag [3] on every call, and a new object
     * sends false. deserialize leaves the value unchanged only when tag [3] is missing. forceLoad
     * and isSupportAuto behave the same way at tags [8] and [11].
     */
    public boolean autoBackDB;

    /**
     * Starts as an empty list, not null, so a new object writes tag [4] holding an empty SEQUENCE
     * OF. Assign null to leave the tag out entirely.
     */
    public AsnTkPkgLoadInfoSeqOf1 bdInfoList = new AsnTkPkgLoadInfoSeqOf1();

    public AsnTkSoftInfo dbBackPath = null;

    /**
     * Sent as an OCTET STRING and printed through FStruFormat.convertToString. The bytes pass
     * through as given, with no length or content check in this class.
     */
    public byte[] endTime = null;

    /**
     * Like bdInfoList, this defaults to an empty list, so tag [7] is written unless the field is
     * set to null.
     */
    public AsnToolkitLoadFileInfoList filesFactLoad = new AsnToolkitLoadFileInfoList();

    public boolean forceLoad;

    public BigInteger guage = null;

    public BigInteger healthState = null;

    public boolean isSupportAuto;

    public AsnTkSoftInfo loadPkg = null;

    public BigInteger loadState = null;

    public AsnTkSoftInfo rollbackPkg = null;

    public byte[] startTime = null;

    public AsnTkPkgLoadInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkPkgLoadInfo(AsnTkPkgLoadInfo arg)
    {
        neID = arg.neID;
        activeOrder = arg.activeOrder;
        activeType = arg.activeType;
        autoBackDB = arg.autoBackDB;
        if (arg.bdInfoList != null)
        {
            bdInfoList = new AsnTkPkgLoadInfoSeqOf1(arg.bdInfoList);
        }
        else
        {
            // Keeping null here, instead of the default empty list, makes the copy omit tag [4]
            // exactly as arg does. Without this branch the copy would write an empty list where
            // arg writes nothing.
            bdInfoList = null;
        }
        // dbBackPath, loadPkg and rollbackPkg need no else branch because those fields already
        // start as null.
        if (arg.dbBackPath != null)
        {
            dbBackPath = new AsnTkSoftInfo(arg.dbBackPath);
        }
        if (arg.endTime != null)
        {
            endTime = new byte[arg.endTime.length];
            System.arraycopy(arg.endTime, 0, endTime, 0, arg.endTime.length);
        }
        if (arg.filesFactLoad != null)
        {
            filesFactLoad = new AsnToolkitLoadFileInfoList(arg.filesFactLoad);
        }
        else
        {
            filesFactLoad = null;
        }
        forceLoad = arg.forceLoad;
        guage = arg.guage;
        healthState = arg.healthState;
        isSupportAuto = arg.isSupportAuto;
        if (arg.loadPkg != null)
        {
            loadPkg = new AsnTkSoftInfo(arg.loadPkg);
        }
        loadState = arg.loadState;
        if (arg.rollbackPkg != null)
        {
            rollbackPkg = new AsnTkSoftInfo(arg.rollbackPkg);
        }
        if (arg.startTime != null)
        {
            startTime = new byte[arg.startTime.length];
            System.arraycopy(arg.startTime, 0, startTime, 0, arg.startTime.length);
        }
    }

    /**
     * Fields are written in tag order [0] to [15], and deserialize checks for them in that same
     * order one tag at a time. If one block is moved here without moving its partner there, the
     * decoder looks for that field at the wrong position.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        // seq_nr marks the open SEQUENCE, and the finishedBy(seq_nr) at the end closes it after
        // all fields. Each ex_id_* is closed before the next field opens, so the explicit tags sit
        // side by side rather than inside one another.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (activeOrder != null)
        {
            int ex_id_activeOrder = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(activeOrder);
            enc.finishedBy(ex_id_activeOrder);
        }
        if (activeType != null)
        {
            int ex_id_activeType = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(activeType);
            enc.finishedBy(ex_id_activeType);
        }
        {
            // This block has no null test because a boolean is always present, so tag [3] appears
            // in every encoding.
            int ex_id_autoBackDB = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeBoolean(autoBackDB);
            enc.finishedBy(ex_id_autoBackDB);
        }
        if (bdInfoList != null)
        {
            int ex_id_bdInfoList = enc.serializeExplicit(Encoder.buildTag(2, 4));
            // The list writes its own SEQUENCE OF inside the explicit tag, so tag [4] wraps
            // exactly one element.
            bdInfoList.serialize(enc);
            enc.finishedBy(ex_id_bdInfoList);
        }
        if (dbBackPath != null)
        {
            int ex_id_dbBackPath = enc.serializeExplicit(Encoder.buildTag(2, 5));
            // The nested message encodes its own structure with the same encoder, and the explicit
            // tag [5] closes around it.
            dbBackPath.serialize(enc);
            enc.finishedBy(ex_id_dbBackPath);
        }
        if (endTime != null)
        {
            int ex_id_endTime = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeOctetString(endTime);
            enc.finishedBy(ex_id_endTime);
        }
        if (filesFactLoad != null)
        {
            int ex_id_filesFactLoad = enc.serializeExplicit(Encoder.buildTag(2, 7));
            filesFactLoad.serialize(enc);
            enc.finishedBy(ex_id_filesFactLoad);
        }
        {
            int ex_id_forceLoad = enc.serializeExplicit(Encoder.buildTag(2, 8));
            enc.serializeBoolean(forceLoad);
            enc.finishedBy(ex_id_forceLoad);
        }
        if (guage != null)
        {
            int ex_id_guage = enc.serializeExplicit(Encoder.buildTag(2, 9));
            enc.serializeInteger(guage);
            enc.finishedBy(ex_id_guage);
        }
        if (healthState != null)
        {
            int ex_id_healthState = enc.serializeExplicit(Encoder.buildTag(2, 10));
            enc.serializeInteger(healthState);
            enc.finishedBy(ex_id_healthState);
        }
        {
            int ex_id_isSupportAuto = enc.serializeExplicit(Encoder.buildTag(2, 11));
            enc.serializeBoolean(isSupportAuto);
            enc.finishedBy(ex_id_isSupportAuto);
        }
        if (loadPkg != null)
        {
            int ex_id_loadPkg = enc.serializeExplicit(Encoder.buildTag(2, 12));
            loadPkg.serialize(enc);
            enc.finishedBy(ex_id_loadPkg);
        }
        if (loadState != null)
        {
            int ex_id_loadState = enc.serializeExplicit(Encoder.buildTag(2, 13));
            enc.serializeInteger(loadState);
            enc.finishedBy(ex_id_loadState);
        }
        if (rollbackPkg != null)
        {
            int ex_id_rollbackPkg = enc.serializeExplicit(Encoder.buildTag(2, 14));
            rollbackPkg.serialize(enc);
            enc.finishedBy(ex_id_rollbackPkg);
        }
        if (startTime != null)
        {
            int ex_id_startTime = enc.serializeExplicit(Encoder.buildTag(2, 15));
            enc.serializeOctetString(startTime);
            enc.finishedBy(ex_id_startTime);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * Decodes into this object in place rather than building a new one. A field whose tag is
     * absent keeps what it held, so an object reused across messages can still show values from
     * the earlier message.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // isNextOptional is given the expected tag, and the field is read only when it returns
        // false. That is how a missing tag is skipped and the check moves on to the next tag
        // number.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_activeOrder = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            activeOrder = dec.deserializeInteger();
            dec.finishedBy(ex_id_activeOrder);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_activeType = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            activeType = dec.deserializeInteger();
            dec.finishedBy(ex_id_activeType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_autoBackDB = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            autoBackDB = dec.deserializeBoolean();
            dec.finishedBy(ex_id_autoBackDB);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_bdInfoList = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            // A fresh list replaces the old one because AsnTkPkgLoadInfoSeqOf1.deserialize
            // appends. Decoding into the existing list would put the new elements after those
            // already held.
            bdInfoList = new AsnTkPkgLoadInfoSeqOf1();
            bdInfoList.deserialize(dec);
            dec.finishedBy(ex_id_bdInfoList);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_dbBackPath = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            // A new AsnTkSoftInfo is created before decoding, so this works even when dbBackPath
            // was null. loadPkg and rollbackPkg are handled the same way.
            dbBackPath = new AsnTkSoftInfo();
            dbBackPath.deserialize(dec);
            dec.finishedBy(ex_id_dbBackPath);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_endTime = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            endTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_endTime);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_filesFactLoad = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            filesFactLoad = new AsnToolkitLoadFileInfoList();
            filesFactLoad.deserialize(dec);
            dec.finishedBy(ex_id_filesFactLoad);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8)))
        {
            int ex_id_forceLoad = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            forceLoad = dec.deserializeBoolean();
            dec.finishedBy(ex_id_forceLoad);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 9)))
        {
            int ex_id_guage = dec.deserializeExplicit(Decoder.buildTag(2, 9));
            guage = dec.deserializeInteger();
            dec.finishedBy(ex_id_guage);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 10)))
        {
            int ex_id_healthState = dec.deserializeExplicit(Decoder.buildTag(2, 10));
            healthState = dec.deserializeInteger();
            dec.finishedBy(ex_id_healthState);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 11)))
        {
            int ex_id_isSupportAuto = dec.deserializeExplicit(Decoder.buildTag(2, 11));
            isSupportAuto = dec.deserializeBoolean();
            dec.finishedBy(ex_id_isSupportAuto);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 12)))
        {
            int ex_id_loadPkg = dec.deserializeExplicit(Decoder.buildTag(2, 12));
            loadPkg = new AsnTkSoftInfo();
            loadPkg.deserialize(dec);
            dec.finishedBy(ex_id_loadPkg);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 13)))
        {
            int ex_id_loadState = dec.deserializeExplicit(Decoder.buildTag(2, 13));
            loadState = dec.deserializeInteger();
            dec.finishedBy(ex_id_loadState);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 14)))
        {
            int ex_id_rollbackPkg = dec.deserializeExplicit(Decoder.buildTag(2, 14));
            rollbackPkg = new AsnTkSoftInfo();
            rollbackPkg.deserialize(dec);
            dec.finishedBy(ex_id_rollbackPkg);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 15)))
        {
            int ex_id_startTime = dec.deserializeExplicit(Decoder.buildTag(2, 15));
            startTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_startTime);
        }
        // The boolean result of finishedBy is not used here, whereas the list classes loop on it.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // For a new object at indent 0 the output starts with '{ -- SEQUENCE --'. It continues
        // with lines such as '  autoBackDB = false,' and '  bdInfoList = { -- SEQUENCE OF --',
        // then ends with '}' at column 0.
        os.println("{ -- SEQUENCE --");
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
            os.println(',');
        }
        if (activeOrder != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("activeOrder = ");
            os.print(activeOrder.toString());
            os.println(',');
        }
        if (activeType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("activeType = ");
            os.print(activeType.toString());
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("autoBackDB = ");
            os.print(autoBackDB);
            os.println(',');
        }
        if (bdInfoList != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("bdInfoList = ");
            // Passing indent + 2 puts the nested closing brace in line with this field's name.
            // Because that brace has no newline, the println(',') that follows ends the line.
            bdInfoList.print(os, indent + 2);
            os.println(',');
        }
        if (dbBackPath != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("dbBackPath = ");
            dbBackPath.print(os, indent + 2);
            os.println(',');
        }
        if (endTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("endTime = ");
            os.print(FStruFormat.convertToString(endTime));
            os.println(',');
        }
        if (filesFactLoad != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("filesFactLoad = ");
            filesFactLoad.print(os, indent + 2);
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("forceLoad = ");
            os.print(forceLoad);
            os.println(',');
        }
        if (guage != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("guage = ");
            os.print(guage.toString());
            os.println(',');
        }
        if (healthState != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("healthState = ");
            os.print(healthState.toString());
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("isSupportAuto = ");
            os.print(isSupportAuto);
            os.println(',');
        }
        if (loadPkg != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadPkg = ");
            loadPkg.print(os, indent + 2);
            os.println(',');
        }
        if (loadState != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadState = ");
            os.print(loadState.toString());
            os.println(',');
        }
        if (rollbackPkg != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("rollbackPkg = ");
            rollbackPkg.print(os, indent + 2);
            os.println(',');
        }
        if (startTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("startTime = ");
            os.print(FStruFormat.convertToString(startTime));
            // Only the startTime line ends without a trailing comma; every earlier field prints
            // ','.
            os.println();
        }
        // The closing brace goes at the caller's indent with no newline, so an enclosing print can
        // append ',' or a newline after it.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        // Starting at indent 0 puts each field two spaces in.
        print(os, 0);
    }

    public String toString()
    {
        // print writes into an in-memory buffer. Closing the PrintStream flushes it, and
        // baos.toString() decodes the bytes with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
