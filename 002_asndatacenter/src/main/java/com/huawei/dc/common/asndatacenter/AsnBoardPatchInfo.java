/*
 * Describes a board by frame, slot and board type, plus three optional parts: a sub-slot, a slot
 * name as raw bytes and a nested AsnPatchInfoLst. The required integers are always written in
 * order. Each optional part is written only when non-null, wrapped in an explicit tag built from
 * (2, n) with n 0, 1 or 2. deserialize asks isNextOptional about the same tag before reading that
 * part. Changing the field order or a tag number on one side without the other breaks decoding.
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

public class AsnBoardPatchInfo implements FStruct {

    public BigInteger iFrameId;
    public BigInteger iSlotId;
    /**
     * null marks each optional field as absent, and serialize and print then skip it.
     */
    public BigInteger iSubSlotId = null;
    public BigInteger iBoardType;
    public byte[] strSlotName = null;
    public AsnPatchInfoLst oPatchInfoLst = null;

    public AsnBoardPatchInfo() {
    }

    /**
     * The slot name is copied into a new array and the patch list goes through its copy
     * constructor, so byte edits on one object don't reach the other. The BigInteger fields are
     * shared, which is harmless because BigInteger is immutable.
     */
    public AsnBoardPatchInfo(AsnBoardPatchInfo arg) {
        iFrameId = arg.iFrameId;
        iSlotId = arg.iSlotId;
        iSubSlotId = arg.iSubSlotId;
        iBoardType = arg.iBoardType;
        if (null != arg.strSlotName) {
            strSlotName = new byte[arg.strSlotName.length];
            System.arraycopy(arg.strSlotName, 0, strSlotName, 0, arg.strSlotName.length);
        }
        if (null != arg.oPatchInfoLst) {
            oPatchInfoLst = new AsnPatchInfoLst(arg.oPatchInfoLst);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iFrameId);
        enc.serializeInteger(iSlotId);
        // The explicit tag lets the decoder tell whether the optional sub-slot is there before it
        // reads the required iBoardType that follows.
        if (null != iSubSlotId) {
            int ex_id_iSubSlotId = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(iSubSlotId);
            enc.finishedBy(ex_id_iSubSlotId);
        }
        enc.serializeInteger(iBoardType);
        if (null != strSlotName) {
            int ex_id_strSlotName = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(strSlotName);
            enc.finishedBy(ex_id_strSlotName);
        }
        if (null != oPatchInfoLst) {
            int ex_id_oPatchInfoLst = enc.serializeExplicit(Encoder.buildTag(2, 2));
            oPatchInfoLst.serialize(enc);
            enc.finishedBy(ex_id_oPatchInfoLst);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iFrameId = dec.deserializeInteger();
        iSlotId = dec.deserializeInteger();
        // When isNextOptional returns true the field is not read and keeps whatever value this
        // object already held; it is not reset to null.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_iSubSlotId = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            iSubSlotId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iSubSlotId);
        }
        iBoardType = dec.deserializeInteger();
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            int ex_id_strSlotName = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            strSlotName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strSlotName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
            // The list object is created only when its tag is present.
            oPatchInfoLst = new AsnPatchInfoLst();
            int ex_id_oPatchInfoLst = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            oPatchInfoLst.deserialize(dec);
            dec.finishedBy(ex_id_oPatchInfoLst);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Null optional fields get no line. For indent 0, frame 1, slot 3, board type 7 and no
     * options, this prints "{ -- SEQUENCE --", "  iFrameId = 1,", "  iSlotId = 3,", "  iBoardType
     * = 7," and then "}".
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iFrameId = ");
        os.print(iFrameId);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iSlotId = ");
        os.print(iSlotId);
        os.println(',');
        if (null != iSubSlotId) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("iSubSlotId = ");
            os.print(iSubSlotId);
            os.println(',');
        }
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iBoardType = ");
        os.print(iBoardType);
        os.println(',');
        if (null != strSlotName) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strSlotName = ");
            // The slot name is held as bytes, so FStruFormat.convertToString makes it text for the
            // dump.
            os.print(FStruFormat.convertToString(strSlotName));
            os.println(',');
        }
        if (null != oPatchInfoLst) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oPatchInfoLst = ");
            oPatchInfoLst.print(os, indent + 2);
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
