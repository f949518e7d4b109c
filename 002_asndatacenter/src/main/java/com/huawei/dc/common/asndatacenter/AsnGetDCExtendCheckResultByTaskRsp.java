/*
 * Returns an error-code struct plus an optional list of extended check results. A null list field
 * means absent: serialize then writes only the error code, and print skips the list line. When
 * present, the list is wrapped in an explicit element built with buildTag(2, 0), and deserialize
 * checks for the same tag to decide whether to read it.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGetDCExtendCheckResultByTaskRsp implements FStruct {

    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    /**
     * Null by default, which marks the list as absent for encoding and printing.
     */
    public AsnGetDCExtendCheckResultRspLst oAsnGetDCExtendCheckResultRspLst = null;

    public AsnGetDCExtendCheckResultByTaskRsp() {
    }

    public AsnGetDCExtendCheckResultByTaskRsp(AsnGetDCExtendCheckResultByTaskRsp arg) {
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        // Copies the list only when the source has one, so a copy of an object without a list also
        // has none.
        if (null != arg.oAsnGetDCExtendCheckResultRspLst) {
            oAsnGetDCExtendCheckResultRspLst = new AsnGetDCExtendCheckResultRspLst(arg.oAsnGetDCExtendCheckResultRspLst);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
        if (null != oAsnGetDCExtendCheckResultRspLst) {
            // The explicit wrapper gets its own handle, which is closed right after the list so
            // the wrapper nests inside the sequence closed below.
            int ex_id_oAsnGetDCExtendCheckResultRspLst = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oAsnGetDCExtendCheckResultRspLst.serialize(enc);
            enc.finishedBy(ex_id_oAsnGetDCExtendCheckResultRspLst);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oErrorInfo.deserialize(dec);
        // The list is decoded only when isNextOptional returns false for this tag. Otherwise the
        // field is left untouched and keeps whatever value it had before the call.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            oAsnGetDCExtendCheckResultRspLst = new AsnGetDCExtendCheckResultRspLst();
            int ex_id_oAsnGetDCExtendCheckResultRspLst = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oAsnGetDCExtendCheckResultRspLst.deserialize(dec);
            dec.finishedBy(ex_id_oAsnGetDCExtendCheckResultRspLst);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');
        if (null != oAsnGetDCExtendCheckResultRspLst) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oAsnGetDCExtendCheckResultRspLst = ");
            oAsnGetDCExtendCheckResultRspLst.print(os, indent + 2);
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
