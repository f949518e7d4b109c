/*
 * Describes one patch as a SEQUENCE of eight fields: name, description, type, an optional version,
 * strPatchRely, strPatchRelied, state and optional detail text. The two optional byte strings are
 * null when absent. serialize writes each one inside an explicit tag only when it is non-null, and
 * deserialize calls isNextOptional to decide whether to read it. The mandatory fields around them
 * must therefore stay in the same order on both sides. print leaves out absent optional fields,
 * and toString captures print's output.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnPatchInfo implements FStruct {

    /**
     * These mandatory byte strings start null and are written by serialize without any null check,
     * unlike the two optional fields.
     */
    public byte[] strPatchName;
    public byte[] strPatchDescription;
    public AsnPatchType oPatchType = new AsnPatchType();
    /**
     * Optional: null means absent. Any non-null array, even an empty one, is encoded under the tag
     * built from (2, 0).
     */
    public byte[] strPatchVersion = null;
    public byte[] strPatchRely;
    public byte[] strPatchRelied;
    public AsnPatchStateEnum oPatchState = new AsnPatchStateEnum();
    /**
     * Optional like strPatchVersion, with null meaning absent, but it is placed under the tag
     * built from (2, 1) and sits last in the sequence.
     */
    public byte[] strPatchDeatilInfo = null;

    public AsnPatchInfo() {
    }

    /**
     * Deep copy: every non-null byte array is duplicated with arraycopy, and null arrays stay
     * null. The type and state objects are rebuilt through their own copy constructors, so no
     * field object is shared with the source.
     */
    public AsnPatchInfo(AsnPatchInfo arg) {
        if (null != arg.strPatchName) {
            strPatchName = new byte[arg.strPatchName.length];
            System.arraycopy(arg.strPatchName, 0, strPatchName, 0, arg.strPatchName.length);
        }
        if (null != arg.strPatchDescription) {
            strPatchDescription = new byte[arg.strPatchDescription.length];
            System.arraycopy(arg.strPatchDescription, 0, strPatchDescription, 0, arg.strPatchDescription.length);
        }
        oPatchType = new AsnPatchType(arg.oPatchType);
        if (null != arg.strPatchVersion) {
            strPatchVersion = new byte[arg.strPatchVersion.length];
            System.arraycopy(arg.strPatchVersion, 0, strPatchVersion, 0, arg.strPatchVersion.length);
        }
        if (null != arg.strPatchRely) {
            strPatchRely = new byte[arg.strPatchRely.length];
            System.arraycopy(arg.strPatchRely, 0, strPatchRely, 0, arg.strPatchRely.length);
        }
        if (null != arg.strPatchRelied) {
            strPatchRelied = new byte[arg.strPatchRelied.length];
            System.arraycopy(arg.strPatchRelied, 0, strPatchRelied, 0, arg.strPatchRelied.length);
        }
        oPatchState = new AsnPatchStateEnum(arg.oPatchState);
        if (null != arg.strPatchDeatilInfo) {
            strPatchDeatilInfo = new byte[arg.strPatchDeatilInfo.length];
            System.arraycopy(arg.strPatchDeatilInfo, 0, strPatchDeatilInfo, 0, arg.strPatchDeatilInfo.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strPatchName);
        enc.serializeOctetString(strPatchDescription);
        oPatchType.serialize(enc);
        // The explicit wrapper lets a reader see whether the field is present. This finishedBy
        // closes only the wrapper, using the number serializeExplicit returned, before
        // strPatchRely is written.
        if (null != strPatchVersion) {
            int ex_id_strPatchVersion = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(strPatchVersion);
            enc.finishedBy(ex_id_strPatchVersion);
        }
        enc.serializeOctetString(strPatchRely);
        enc.serializeOctetString(strPatchRelied);
        oPatchState.serialize(enc);
        if (null != strPatchDeatilInfo) {
            int ex_id_strPatchDeatilInfo = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(strPatchDeatilInfo);
            enc.finishedBy(ex_id_strPatchDeatilInfo);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        strPatchName = dec.deserializeOctetString();
        strPatchDescription = dec.deserializeOctetString();
        oPatchType.deserialize(dec);
        // When isNextOptional returns false, the tagged field is present: the wrapper is opened,
        // the string is read, and the wrapper is closed before strPatchRely is read. When it
        // returns true, nothing is consumed and strPatchVersion keeps its previous value, which is
        // null for a new object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_strPatchVersion = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            strPatchVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strPatchVersion);
        }
        strPatchRely = dec.deserializeOctetString();
        strPatchRelied = dec.deserializeOctetString();
        oPatchState.deserialize(dec);
        // Same pattern for the detail field under the (2, 1) tag. If the field is absent, a value
        // left from an earlier decode into this object is kept.
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            int ex_id_strPatchDeatilInfo = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            strPatchDeatilInfo = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strPatchDeatilInfo);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strPatchName = ");
        os.print(FStruFormat.convertToString(strPatchName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strPatchDescription = ");
        os.print(FStruFormat.convertToString(strPatchDescription));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oPatchType = ");
        oPatchType.print(os, indent + 2);
        os.println(',');
        // Absent optional fields produce no line at all. For example, with both optional fields
        // null the output lists six fields instead of eight.
        if (null != strPatchVersion) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strPatchVersion = ");
            os.print(FStruFormat.convertToString(strPatchVersion));
            os.println(',');
        }
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strPatchRely = ");
        os.print(FStruFormat.convertToString(strPatchRely));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strPatchRelied = ");
        os.print(FStruFormat.convertToString(strPatchRelied));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oPatchState = ");
        oPatchState.print(os, indent + 2);
        os.println(',');
        if (null != strPatchDeatilInfo) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strPatchDeatilInfo = ");
            os.print(FStruFormat.convertToString(strPatchDeatilInfo));
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
