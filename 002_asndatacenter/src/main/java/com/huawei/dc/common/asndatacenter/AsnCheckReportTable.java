/*
 * Carries an optional report header and an optional row list, each wrapped in its own explicit tag
 * inside one SEQUENCE for the fstru Encoder and Decoder. A null field means absent: serialize
 * skips it, and print leaves it out. deserialize fills a field only when the decoder finds that
 * field's tag next in the stream. Both sides must use the tag built from (2, 0) for the header and
 * (2, 1) for the rows, in that order.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnCheckReportTable implements FStruct {

    /**
     * Null by default, so a new table encodes as an empty SEQUENCE until a field is set.
     */
    public AsnCheckReportHeaderInfo oCheckReportHeaderInfo = null;
    public AsnCheckReportRowList oAsnCheckReportRowList = null;

    public AsnCheckReportTable() {
    }

    /**
     * Only fields that are present in arg are copied, each through its own copy constructor;
     * absent ones stay null here too.
     */
    public AsnCheckReportTable(AsnCheckReportTable arg) {
        if (null != arg.oCheckReportHeaderInfo) {
            oCheckReportHeaderInfo = new AsnCheckReportHeaderInfo(arg.oCheckReportHeaderInfo);
        }
        if (null != arg.oAsnCheckReportRowList) {
            oAsnCheckReportRowList = new AsnCheckReportRowList(arg.oAsnCheckReportRowList);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        if (null != oCheckReportHeaderInfo) {
            // The explicit wrapper's number must be closed with finishedBy right after the header
            // is written, before the row list opens its own wrapper.
            int ex_id_oCheckReportHeaderInfo = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oCheckReportHeaderInfo.serialize(enc);
            enc.finishedBy(ex_id_oCheckReportHeaderInfo);
        }
        if (null != oAsnCheckReportRowList) {
            int ex_id_oAsnCheckReportRowList = enc.serializeExplicit(Encoder.buildTag(2, 1));
            oAsnCheckReportRowList.serialize(enc);
            enc.finishedBy(ex_id_oAsnCheckReportRowList);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // When the decoder reports the tagged header as absent, the field is not touched, so an
        // object reused for decoding keeps its earlier header.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            oCheckReportHeaderInfo = new AsnCheckReportHeaderInfo();
            int ex_id_oCheckReportHeaderInfo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oCheckReportHeaderInfo.deserialize(dec);
            dec.finishedBy(ex_id_oCheckReportHeaderInfo);
        }
        // Checked only after the header step, because the two optional fields are expected in this
        // order; rows encoded ahead of the header would not be read here.
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            oAsnCheckReportRowList = new AsnCheckReportRowList();
            int ex_id_oAsnCheckReportRowList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            oAsnCheckReportRowList.deserialize(dec);
            dec.finishedBy(ex_id_oAsnCheckReportRowList);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Each present field gets its own line at indent + 2; with both fields null the output is just
     * the header line followed by '}' at the given indent.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        if (null != oCheckReportHeaderInfo) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oCheckReportHeaderInfo = ");
            oCheckReportHeaderInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oAsnCheckReportRowList) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oAsnCheckReportRowList = ");
            oAsnCheckReportRowList.print(os, indent + 2);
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
