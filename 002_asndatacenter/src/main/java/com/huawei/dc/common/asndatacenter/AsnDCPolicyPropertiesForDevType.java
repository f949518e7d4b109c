/*
 * Describes how policies apply to one device type, maps it onto a SEQUENCE for the Encoder and
 * Decoder, and renders it as indented text. The encoded order is fixed: the ID, the type name, two
 * optional integers under explicit tags (2, 0) and (2, 1), a boolean, the server name, two more
 * booleans, the copy count, then two optional lists under tags (2, 2) and (2, 3). serialize,
 * deserialize and print all follow this order. The tags must stay distinct so the decoder can tell
 * which optional element comes next.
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

public class AsnDCPolicyPropertiesForDevType implements FStruct {
    public BigInteger iDevTypeID;
    /**
     * Required; the copy constructor and print dereference it, so it must be non-null.
     */
    public byte[] strDevTypeName;
    /**
     * Optional; null means the tag (2, 0) element is omitted on encode and skipped in print.
     */
    public BigInteger iBackupContentType = null;
    public BigInteger iSaveContentType = null;
    public boolean bBackupToExternalFTP;
    public byte[] strServerName;
    public boolean bSupportSaveOperation;
    public boolean bSaveBeforeBackup;
    /**
     * Required like the ID: print calls toString on it unconditionally.
     */
    public BigInteger iNumberOfBackupCopies;
    /**
     * Optional lists stay null until deserialize finds their tags or a caller sets them.
     */
    public AsnSpecificBackupPolicyLst oAsnSpecificBackupPolicyLst = null;
    public AsnDCBackupContentTypeLst oBackupContentTypeLst = null;


    public AsnDCPolicyPropertiesForDevType() {
    }

    /**
     * Byte arrays are cloned into new arrays, while BigInteger values are shared because they are
     * immutable; both required byte arrays are read without a null check.
     */
    public AsnDCPolicyPropertiesForDevType(AsnDCPolicyPropertiesForDevType arg) {
        iDevTypeID = arg.iDevTypeID;
        strDevTypeName = new byte[arg.strDevTypeName.length];
        System.arraycopy(arg.strDevTypeName, 0, strDevTypeName, 0, arg.strDevTypeName.length);
        if (arg.iBackupContentType != null) {
            iBackupContentType = arg.iBackupContentType;
        }

        if (arg.iSaveContentType != null) {
            iSaveContentType = arg.iSaveContentType;
        }

        bBackupToExternalFTP = arg.bBackupToExternalFTP;
        strServerName = new byte[arg.strServerName.length];
        System.arraycopy(arg.strServerName, 0, strServerName, 0, arg.strServerName.length);
        bSupportSaveOperation = arg.bSupportSaveOperation;
        bSaveBeforeBackup = arg.bSaveBeforeBackup;
        iNumberOfBackupCopies = arg.iNumberOfBackupCopies;
        // Optional lists are deep-copied through their copy constructors only when present, so
        // absent lists stay null in the copy.
        if (arg.oAsnSpecificBackupPolicyLst != null) {
            oAsnSpecificBackupPolicyLst = new AsnSpecificBackupPolicyLst(arg.oAsnSpecificBackupPolicyLst);
        }

        if (arg.oBackupContentTypeLst != null) {
            oBackupContentTypeLst = new AsnDCBackupContentTypeLst(arg.oBackupContentTypeLst);
        }

    }


    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDevTypeID);
        // Required octet strings and booleans are written bare, with no explicit tag, so the
        // decoder finds them by position alone.
        enc.serializeOctetString(strDevTypeName);
        if (iBackupContentType != null) {
            // The explicit wrapper with tag (2, 0) marks the optional value so a decoder can
            // detect whether it was sent.
            int ex_id_iBackupContentType1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(iBackupContentType);
            enc.finishedBy(ex_id_iBackupContentType1);
        }
        if (iSaveContentType != null) {
            int ex_id_iSaveContentType1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(iSaveContentType);
            enc.finishedBy(ex_id_iSaveContentType1);
        }
        enc.serializeBoolean(bBackupToExternalFTP);
        enc.serializeOctetString(strServerName);
        enc.serializeBoolean(bSupportSaveOperation);
        enc.serializeBoolean(bSaveBeforeBackup);
        // Its position between the booleans and the optional lists must match the read order in
        // deserialize.
        enc.serializeInteger(iNumberOfBackupCopies);
        if (oAsnSpecificBackupPolicyLst != null) {
            int ex_id_oAsnSpecificBackupPolicyLst1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
            oAsnSpecificBackupPolicyLst.serialize(enc);
            enc.finishedBy(ex_id_oAsnSpecificBackupPolicyLst1);
        }
        if (oBackupContentTypeLst != null) {
            int ex_id_oBackupContentTypeLst1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
            oBackupContentTypeLst.serialize(enc);
            enc.finishedBy(ex_id_oBackupContentTypeLst1);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        // Reads fields in the same order serialize writes them; a mismatch shifts every later
        // field.
        int seq_nr = dec.deserializeSequence();

        iDevTypeID = dec.deserializeInteger();

        strDevTypeName = dec.deserializeOctetString();

        // A false result means the element with tag (2, 0) comes next and is read; otherwise
        // iBackupContentType keeps its prior value, which may be left over from an earlier decode
        // into the same object.
        if (dec.isNextOptional(Decoder.buildTag(2, 0)) == false) {

            int ex_id_iBackupContentType1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            iBackupContentType = dec.deserializeInteger();
            dec.finishedBy(ex_id_iBackupContentType1);
        }

        if (dec.isNextOptional(Decoder.buildTag(2, 1)) == false) {

            int ex_id_iSaveContentType1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            iSaveContentType = dec.deserializeInteger();
            dec.finishedBy(ex_id_iSaveContentType1);
        }


        // The booleans and the server name follow both optional integers and are read
        // unconditionally, so an encoder must always send them.
        bBackupToExternalFTP = dec.deserializeBoolean();

        strServerName = dec.deserializeOctetString();

        bSupportSaveOperation = dec.deserializeBoolean();

        bSaveBeforeBackup = dec.deserializeBoolean();

        iNumberOfBackupCopies = dec.deserializeInteger();

        if (dec.isNextOptional(Decoder.buildTag(2, 2)) == false) {
            // A new list is created only when its tag is present; without it the field keeps its
            // prior value.
            oAsnSpecificBackupPolicyLst = new AsnSpecificBackupPolicyLst();

            int ex_id_oAsnSpecificBackupPolicyLst1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            oAsnSpecificBackupPolicyLst.deserialize(dec);
            dec.finishedBy(ex_id_oAsnSpecificBackupPolicyLst1);
        }


        if (dec.isNextOptional(Decoder.buildTag(2, 3)) == false) {
            oBackupContentTypeLst = new AsnDCBackupContentTypeLst();

            int ex_id_oBackupContentTypeLst1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            oBackupContentTypeLst.deserialize(dec);
            dec.finishedBy(ex_id_oBackupContentTypeLst1);
        }


        dec.finishedBy(seq_nr);
    }

    /**
     * Each present field gets its own line at indent + 2 ending in a comma, and absent optional
     * fields are skipped entirely. With indent 0 and a copy count of 3, that line reads '
     * iNumberOfBackupCopies = 3,'.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDevTypeID = ");
        os.print(iDevTypeID.toString());
        os.println(',');

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strDevTypeName = ");
        os.print(FStruFormat.convertToString(strDevTypeName));
        os.println(',');

        if (iBackupContentType != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("iBackupContentType = ");
            os.print(iBackupContentType.toString());
            os.println(',');

        }

        if (iSaveContentType != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("iSaveContentType = ");
            os.print(iSaveContentType.toString());
            os.println(',');

        }

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("bBackupToExternalFTP = ");
        os.print(bBackupToExternalFTP);
        os.println(',');

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strServerName = ");
        os.print(FStruFormat.convertToString(strServerName));
        os.println(',');

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("bSupportSaveOperation = ");
        os.print(bSupportSaveOperation);
        os.println(',');

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("bSaveBeforeBackup = ");
        os.print(bSaveBeforeBackup);
        os.println(',');

        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iNumberOfBackupCopies = ");
        os.print(iNumberOfBackupCopies.toString());
        os.println(',');

        if (oAsnSpecificBackupPolicyLst != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oAsnSpecificBackupPolicyLst = ");
            oAsnSpecificBackupPolicyLst.print(os, indent + 2);
            os.println(',');

        }

        if (oBackupContentTypeLst != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oBackupContentTypeLst = ");
            oBackupContentTypeLst.print(os, indent + 2);
            // The last optional list ends with a bare newline rather than a comma.
            os.println();
        }

        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Captures print output in memory; closing the PrintStream flushes it before the buffer
     * becomes a String in the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }


}
