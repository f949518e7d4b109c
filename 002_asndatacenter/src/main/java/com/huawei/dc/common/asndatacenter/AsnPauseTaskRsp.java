/*
 * Models a response with two optional parts, an error record and a task response list, each null
 * when absent. serialize wraps each present part in its own explicit tag and skips null ones, so
 * an object with neither part encodes as an empty SEQUENCE. deserialize creates a part only when
 * isNextOptional reports its tag present. print shows only the non-null parts.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnPauseTaskRsp implements FStruct {

    /**
     * null means absent. When the field is present, it is marked by the tag built from (2, 0), and
     * oTaskRspList uses the tag built from (2, 1).
     */
    public AsnDCErrorCodeInfo oErrorInfo = null;
    public AsnTaskRspList oTaskRspList = null;

    public AsnPauseTaskRsp() {
    }

    /**
     * Copies only the non-null parts through their copy constructors, so parts absent in the
     * source stay null in the copy.
     */
    public AsnPauseTaskRsp(AsnPauseTaskRsp arg) {
        if (null != arg.oErrorInfo) {
            oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        }
        if (null != arg.oTaskRspList) {
            oTaskRspList = new AsnTaskRspList(arg.oTaskRspList);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        if (null != oErrorInfo) {
            int ex_id_oErrorInfo = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oErrorInfo.serialize(enc);
            enc.finishedBy(ex_id_oErrorInfo);
        }
        if (null != oTaskRspList) {
            int ex_id_oTaskRspList = enc.serializeExplicit(Encoder.buildTag(2, 1));
            oTaskRspList.serialize(enc);
            enc.finishedBy(ex_id_oTaskRspList);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // The object is allocated just before its wrapper is opened. If the tag is absent,
        // oErrorInfo keeps its previous value, which is null for a freshly constructed response.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            oErrorInfo = new AsnDCErrorCodeInfo();
            int ex_id_oErrorInfo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oErrorInfo.deserialize(dec);
            dec.finishedBy(ex_id_oErrorInfo);
        }
        // Same pattern for the task list under the (2, 1) tag. This check runs after the error
        // part, matching the order used by serialize.
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            oTaskRspList = new AsnTaskRspList();
            int ex_id_oTaskRspList = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            oTaskRspList.deserialize(dec);
            dec.finishedBy(ex_id_oTaskRspList);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * With both parts null, the output is just '{ -- SEQUENCE --' on one line followed by the
     * brace at the given indent.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        if (null != oErrorInfo) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oErrorInfo = ");
            oErrorInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oTaskRspList) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oTaskRspList = ");
            oTaskRspList.print(os, indent + 2);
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
