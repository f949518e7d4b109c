/*
 * Returns board detail information with one OPTIONAL field: a board information list carried under
 * an explicit context tag. When the field is null it is left out of the encoding. When decoding,
 * the tag's presence decides whether a new list is created and read. print also skips the field
 * when it is null, so an absent list shows as an empty SEQUENCE block.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskReportBoardDetailInfoRsp implements FStruct {

    /**
     * Null stands for the absent optional field, and that is the default.
     */
    public AsnDevBoardInfoList oAsnDevBoardInfoList = null;

    public AsnTaskReportBoardDetailInfoRsp() {
    }

    /**
     * A null list in arg stays null in the copy, so absence is kept.
     */
    public AsnTaskReportBoardDetailInfoRsp(AsnTaskReportBoardDetailInfoRsp arg) {
        if (null != arg.oAsnDevBoardInfoList) {
            oAsnDevBoardInfoList = new AsnDevBoardInfoList(arg.oAsnDevBoardInfoList);
        }
    }

    /**
     * The list is wrapped in an explicit tag built by Encoder.buildTag(2, 0), which must match the
     * tag that deserialize checks.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        if (null != oAsnDevBoardInfoList) {
            int ex_id_oAsnDevBoardInfoList = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oAsnDevBoardInfoList.serialize(enc);
            enc.finishedBy(ex_id_oAsnDevBoardInfoList);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * A fresh list is created only when the tag is present. When it is absent, the field keeps
     * whatever it held before, which for a new object is null.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // When isNextOptional reports false for this tag, the field is treated as present and read
        // under the explicit wrapper.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            oAsnDevBoardInfoList = new AsnDevBoardInfoList();
            int ex_id_oAsnDevBoardInfoList = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oAsnDevBoardInfoList.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDevBoardInfoList);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * With the field null at indent 0 the output is just "{ -- SEQUENCE --", a newline and "}".
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        if (null != oAsnDevBoardInfoList) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oAsnDevBoardInfoList = ");
            oAsnDevBoardInfoList.print(os, indent + 2);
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
