/*
 * Holds the result of a board-level query and converts it to and from an encoded sequence through
 * the Encoder and Decoder, and to indented text. The fields are written and read in one fixed
 * order: request id, error info, an optional patch error, optional boards under explicit tag (2,
 * 0), the final flag, optional version info under explicit tag (2, 1), then progress. A null
 * optional field means the part is absent. serialize skips absent parts, and deserialize finds out
 * whether a part is present by checking the next tag with isNextOptional.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 描述Board级别的信息查询结果
 */
public class AsnDCDeviceBoardNotification implements FStruct {
    /**
     * 请求流水号
     */
    public  BigInteger oReqID;
    /**
     * 错误信息
     */
    public  AsnDCErrorCodeInfo oErrorInfo;
    /**
     * Patch错误信息
     */
    public  AsnDCErrorCodeInfo oPatchErrorInfo;
    /**
     * Board信息
     */
    public  AsnDCDeviceBoards oBoardsInfo;
    /**
     * 流程是否结束
     */
    public  boolean bIsFinal;
    /**
     * 版本信息
     */
    public  AsnDCDeviceVersion oVersionInfo;
    /**
     * 进度信息
     */
    public  AsnDCMultiRequestProgressInfo oProgressInfo;


    /**
     * The error and progress objects are created here because deserialize fills them in place. The
     * optional parts start as null, which means absent. oReqID stays null until it is assigned, so
     * it must be set before print, which calls toString on it.
     */
    public  AsnDCDeviceBoardNotification () {
        oErrorInfo = new AsnDCErrorCodeInfo();
        oPatchErrorInfo = null;
        oBoardsInfo = null;
        oVersionInfo = null;
        oProgressInfo = new AsnDCMultiRequestProgressInfo();
    }

    /**
     * Create a deep copy of the object.
     */
    public  AsnDCDeviceBoardNotification (AsnDCDeviceBoardNotification arg) {
        // The BigInteger is shared, since it is immutable. Optional parts are copied only when
        // present and stay null otherwise. The error and progress info of arg must be non-null.
        oReqID = arg.oReqID;
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        if (arg.oPatchErrorInfo != null) {
            oPatchErrorInfo = new AsnDCErrorCodeInfo(arg.oPatchErrorInfo);
        }
        if (arg.oBoardsInfo != null) {
            oBoardsInfo = new AsnDCDeviceBoards(arg.oBoardsInfo);
        }
        bIsFinal = arg.bIsFinal;
        if (arg.oVersionInfo != null) {
            oVersionInfo = new AsnDCDeviceVersion(arg.oVersionInfo);
        }
        oProgressInfo = new AsnDCMultiRequestProgressInfo(arg.oProgressInfo);
    }


    /**
     * Write the contents of the object to Encoder.
     */
    public void serialize(Encoder enc) throws FStruException {
        // The id returned here is closed by finishedBy at the end. The write order must match the
        // read order in deserialize, or decoding goes out of step.
        int seq_nr = enc.serializeSequence();

        enc.serializeInteger(oReqID);
        oErrorInfo.serialize(enc);
        if (oPatchErrorInfo != null) {
            oPatchErrorInfo.serialize(enc);
        }
        if (oBoardsInfo != null) {
            // The boards are wrapped in an explicit tag (2, 0) so the decoder can tell that this
            // optional element is present.
            int ex_id_oBoardsInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oBoardsInfo.serialize(enc);
            enc.finishedBy(ex_id_oBoardsInfo1);
        }
        enc.serializeBoolean(bIsFinal);
        if (oVersionInfo != null) {
            int ex_id_oVersionInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
            oVersionInfo.serialize(enc);
            enc.finishedBy(ex_id_oVersionInfo1);
        }
        oProgressInfo.serialize(enc);

        enc.finishedBy(seq_nr);
    }

    /**
     * Read the contents of the object from Decoder.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();

        oReqID = dec.deserializeInteger();
        oErrorInfo.deserialize(dec);
        // When isNextOptional returns false, the patch error is decoded. Otherwise the field keeps
        // its current value.
        if (!dec.isNextOptional(Decoder.buildTag(0, 16))) {
            oPatchErrorInfo = new AsnDCErrorCodeInfo();
            oPatchErrorInfo.deserialize(dec);
        }
        // An absent part leaves the field as it was. A reused object can therefore keep boards
        // from an earlier decode, while a fresh object keeps null.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            oBoardsInfo = new AsnDCDeviceBoards();

            int ex_id_oBoardsInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oBoardsInfo.deserialize(dec);
            dec.finishedBy(ex_id_oBoardsInfo1);
        }
        bIsFinal = dec.deserializeBoolean();
        // The version part uses the same presence check, keyed on tag (2, 1), so it must come
        // after bIsFinal.
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            oVersionInfo = new AsnDCDeviceVersion();

            int ex_id_oVersionInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            oVersionInfo.deserialize(dec);
            dec.finishedBy(ex_id_oVersionInfo1);
        }
        oProgressInfo.deserialize(dec);

        dec.finishedBy(seq_nr);
    }


    /**
     * Print a textual representation of the object using the given PrintStream.
     */
    public void print(PrintStream os, int tab) {
        // Each field goes on its own line, indented tab+2 and ended by a comma, except the last
        // field, which has no comma. The closing brace is indented by tab. For example, at tab 0
        // the fields start after 2 spaces and nested values get tab 2.
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < tab + 2; ii++) {
            os.print(' ');
        }
        os.print("oReqID = ");
        os.print(oReqID.toString());
        os.println(',');
        for (ii = 0; ii < tab + 2; ii++) {
            os.print(' ');
        }
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, tab + 2);
        os.println(',');
        if (oPatchErrorInfo != null) {
            for (ii = 0; ii < tab + 2; ii++) {
                os.print(' ');
            }
            os.print("oPatchErrorInfo = ");
            oPatchErrorInfo.print(os, tab + 2);
            os.println(',');
        }
        if (oBoardsInfo != null) {
            for (ii = 0; ii < tab + 2; ii++) {
                os.print(' ');
            }
            os.print("oBoardsInfo = ");
            oBoardsInfo.print(os, tab + 2);
            os.println(',');
        }
        for (ii = 0; ii < tab + 2; ii++) {
            os.print(' ');
        }
        os.print("bIsFinal = ");
        os.print(bIsFinal);
        os.println(',');
        if (oVersionInfo != null) {
            for (ii = 0; ii < tab + 2; ii++) {
                os.print(' ');
            }
            os.print("oVersionInfo = ");
            oVersionInfo.print(os, tab + 2);
            os.println(',');
        }
        for (ii = 0; ii < tab + 2; ii++) {
            os.print(' ');
        }
        os.print("oProgressInfo = ");
        oProgressInfo.print(os, tab + 2);
        os.println();
        for (ii = 0; ii < tab; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    /**
     * Print a textual representation of the object using the given PrintStream.
     */
    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Returns a textual representation of the object.
     */
    public String toString() {
        // print output is collected in memory at indent 0. Closing the stream before the read
        // flushes the text into the buffer.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
