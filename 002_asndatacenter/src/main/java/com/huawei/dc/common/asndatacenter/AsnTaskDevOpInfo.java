/*
 * Describes one operation on a device: a required operation id plus seven optional parts. These
 * cover result, status, error info, start and end times, a file list and node info. serialize
 * wraps each present optional part in its own explicit tag, and deserialize tests for that same
 * tag before reading. The tags and their order are therefore the contract between the two methods.
 * print shows only the parts that are present, toString captures that text, and the copy
 * constructor builds an independent copy of every present part.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnTaskDevOpInfo implements FStruct {

    /**
     * Required octet string. serialize writes it unconditionally and the copy constructor reads
     * its length, so it must be non-null for both.
     */
    public byte strOpId[];
    /**
     * Each optional field below stays null when absent, and null fields are skipped by serialize
     * and print alike.
     */
    public AsnTaskResultEnum enOpResult = null;
    public AsnStatusEnum enOpStatus = null;
    public AsnDCErrorCodeInfo stErrorInfo = null;
    public Calendar oOprStartTime = null;
    public Calendar oOprEndTime = null;
    public AsnLoadFileLst oFileLst = null;
    public AsnDCNodeInfo oAsnDCNodeInfo = null;

    public AsnTaskDevOpInfo() {
    }

    /**
     * Copies the id array element by element, clones both calendars and rebuilds nested objects
     * through their copy constructors. Later changes to arg's contents therefore do not reach this
     * copy.
     */
    public AsnTaskDevOpInfo(AsnTaskDevOpInfo arg) {
        this.strOpId = new byte[arg.strOpId.length];
        System.arraycopy(arg.strOpId, 0, this.strOpId, 0, arg.strOpId.length);
        if (arg.enOpResult != null)
            this.enOpResult = new AsnTaskResultEnum(arg.enOpResult);
        if (arg.enOpStatus != null)
            this.enOpStatus = new AsnStatusEnum(arg.enOpStatus);
        if (arg.stErrorInfo != null)
            this.stErrorInfo = new AsnDCErrorCodeInfo(arg.stErrorInfo);
        if (arg.oOprStartTime != null)
            this.oOprStartTime = (Calendar)arg.oOprStartTime.clone();
        if (arg.oOprEndTime != null)
            this.oOprEndTime = (Calendar)arg.oOprEndTime.clone();
        if (arg.oFileLst != null)
            this.oFileLst = new AsnLoadFileLst(arg.oFileLst);
        if (arg.oAsnDCNodeInfo != null)
            this.oAsnDCNodeInfo = new AsnDCNodeInfo(arg.oAsnDCNodeInfo);
    }

    /**
     * After the id, each present optional part is written inside an explicit tag whose second
     * argument runs from 0 to 6 in field order. The matching finishedBy closes that wrapper before
     * the next part opens. Changing a tag number or the field order here requires the same change
     * in deserialize, or the decoder will skip or misread parts.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strOpId);
        if (enOpResult != null) {
            int ex_id_enOpResult1 = enc.serializeExplicit (Encoder.buildTag(2, 0));
            enOpResult.serialize(enc);
            enc.finishedBy(ex_id_enOpResult1);
        }
        if (enOpStatus != null) {
            int ex_id_enOpStatus1 = enc.serializeExplicit (Encoder.buildTag(2, 1));
            enOpStatus.serialize(enc);
            enc.finishedBy(ex_id_enOpStatus1);
        }
        if (stErrorInfo != null) {
            int ex_id_stErrorInfo1 = enc.serializeExplicit (Encoder.buildTag(2, 2));
            stErrorInfo.serialize(enc);
            enc.finishedBy(ex_id_stErrorInfo1);
        }
        if (oOprStartTime != null) {
            int ex_id_oOprStartTime1 = enc.serializeExplicit (Encoder.buildTag(2, 3));
            // Times pass through the encoder's UTC time form, so only the Calendar's point in time
            // is written.
            enc.serializeUTCTime(oOprStartTime);
            enc.finishedBy(ex_id_oOprStartTime1);
        }
        if (oOprEndTime != null) {
            int ex_id_oOprEndTime1 = enc.serializeExplicit (Encoder.buildTag(2, 4));
            enc.serializeUTCTime(oOprEndTime);
            enc.finishedBy(ex_id_oOprEndTime1);
        }
        if (oFileLst != null) {
            int ex_id_oFileLst1 = enc.serializeExplicit (Encoder.buildTag(2, 5));
            oFileLst.serialize(enc);
            enc.finishedBy(ex_id_oFileLst1);
        }
        if (oAsnDCNodeInfo != null) {
            int ex_id_oAsnDCNodeInfo1 = enc.serializeExplicit (Encoder.buildTag(2, 6));
            oAsnDCNodeInfo.serialize(enc);
            enc.finishedBy(ex_id_oAsnDCNodeInfo1);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * Reads the id, then for each optional part asks isNextOptional about its tag. When the part
     * is present, it opens the explicit wrapper, decodes the inner value and closes the wrapper.
     * An absent part keeps whatever value the field already had, which is null on a fresh
     * instance. Example: input carrying only the tags with second arguments 0 and 3 sets
     * enOpResult and oOprStartTime and leaves the other five optional fields untouched.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        strOpId = dec.deserializeOctetString();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            enOpResult = new AsnTaskResultEnum();
            int ex_id_enOpResult1 = dec.deserializeExplicit (Decoder.buildTag(2, 0));
            enOpResult.deserialize(dec);
            dec.finishedBy(ex_id_enOpResult1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            enOpStatus = new AsnStatusEnum();
            int ex_id_enOpStatus1 = dec.deserializeExplicit (Decoder.buildTag(2, 1));
            enOpStatus.deserialize(dec);
            dec.finishedBy(ex_id_enOpStatus1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
            stErrorInfo = new AsnDCErrorCodeInfo();
            int ex_id_stErrorInfo1 = dec.deserializeExplicit (Decoder.buildTag(2, 2));
            stErrorInfo.deserialize(dec);
            dec.finishedBy(ex_id_stErrorInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
            oOprStartTime = new GregorianCalendar();
            int ex_id_oOprStartTime1 = dec.deserializeExplicit (Decoder.buildTag(2, 3));
            oOprStartTime = dec.deserializeUTCTime();
            dec.finishedBy(ex_id_oOprStartTime1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4))) {
            oOprEndTime = new GregorianCalendar();
            int ex_id_oOprEndTime1 = dec.deserializeExplicit (Decoder.buildTag(2, 4));
            oOprEndTime = dec.deserializeUTCTime();
            dec.finishedBy(ex_id_oOprEndTime1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5))) {
            oFileLst = new AsnLoadFileLst();
            int ex_id_oFileLst1 = dec.deserializeExplicit (Decoder.buildTag(2, 5));
            oFileLst.deserialize(dec);
            dec.finishedBy(ex_id_oFileLst1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6))) {
            oAsnDCNodeInfo = new AsnDCNodeInfo();
            int ex_id_oAsnDCNodeInfo1 = dec.deserializeExplicit (Decoder.buildTag(2, 6));
            oAsnDCNodeInfo.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDCNodeInfo1);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints strOpId through FStruFormat.convertToString, then each present part on its own line
     * at indent + 2. Times print through Date.toString, so they appear in the JVM default time
     * zone.
     */
    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("strOpId = ");
        os.print(FStruFormat.convertToString(strOpId));
        os.println(',');
        if (enOpResult != null) {
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("enOpResult = ");
            enOpResult.print(os, indent + 2);
            os.println(',');
        }
        if (enOpStatus != null) {
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("enOpStatus = ");
            enOpStatus.print(os, indent + 2);
            os.println(',');
        }
        if (stErrorInfo != null) {
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("stErrorInfo = ");
            stErrorInfo.print(os, indent + 2);
            os.println(',');
        }
        if (oOprStartTime != null) {
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("oOprStartTime = ");
            os.print(oOprStartTime.getTime().toString());
            os.println(',');
        }
        if (oOprEndTime != null) {
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("oOprEndTime = ");
            os.print(oOprEndTime.getTime().toString());
            os.println(',');
        }
        if (oFileLst != null) {
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("oFileLst = ");
            oFileLst.print(os, indent + 2);
            os.println(',');
        }
        if (oAsnDCNodeInfo != null) {
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("oAsnDCNodeInfo = ");
            oAsnDCNodeInfo.print(os, indent + 2);
            // oAsnDCNodeInfo is the last field, so its line ends with a plain newline rather than
            // a comma.
            os.println();
        }
        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Sends print into memory. Closing the PrintStream flushes it before the bytes become a String
     * in the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
