/*
 * Carries the reply to a task-details query: error info, task and device ids, an optional nested
 * list and a last-log flag. It converts them to and from the encoder's sequence format. serialize
 * and deserialize visit the fields in the same order and hand the error info and the list to their
 * own serialize and deserialize. print and toString produce the matching indented text, with
 * nested values indented two columns deeper.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskDetailsResultInfoRsp implements FStruct {

    /**
     * Created up front so serialize, deserialize and print can call it without a null check. The
     * copy constructor replaces it with a copy of arg's error info.
     */
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    public BigInteger iTaskId;
    public BigInteger iDevId;
    /**
     * Optional field: null means the list is left out of both the encoding and the printout.
     */
    public AsnTaskDetailsResultInfoLst oTaskDetailsResultInfoLst = null;
    public boolean bIsLastLog;

    public AsnTaskDetailsResultInfoRsp() {
    }

    /**
     * Nested objects are copied through their own copy constructors, so they are not shared with
     * arg. The ids are shared BigInteger references, and the flag is copied by value.
     */
    public AsnTaskDetailsResultInfoRsp(AsnTaskDetailsResultInfoRsp arg) {
        this.oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        this.iTaskId = arg.iTaskId;
        this.iDevId = arg.iDevId;
        if (arg.oTaskDetailsResultInfoLst != null)
            this.oTaskDetailsResultInfoLst = new AsnTaskDetailsResultInfoLst(arg.oTaskDetailsResultInfoLst);
        this.bIsLastLog = arg.bIsLastLog;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
        enc.serializeInteger(iTaskId);
        enc.serializeInteger(iDevId);
        if (oTaskDetailsResultInfoLst != null)
            oTaskDetailsResultInfoLst.serialize(enc);
        enc.serializeBoolean(bIsLastLog);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oErrorInfo.deserialize(dec);
        iTaskId = dec.deserializeInteger();
        iDevId = dec.deserializeInteger();
        // The list is read only when isNextOptional reports false for the tag built from (0,
        // 0x10). This check has to come before bIsLastLog is read, because the flag follows the
        // list's position in the stream.
        if (!dec.isNextOptional(Decoder.buildTag(0, 0x10))) {
            oTaskDetailsResultInfoLst = new AsnTaskDetailsResultInfoLst();
            oTaskDetailsResultInfoLst.deserialize(dec);
        }
        bIsLastLog = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    /**
     * Requires iTaskId and iDevId to be non-null. Nested values print at indent + 2, so with
     * indent 0 their own fields land at column 4. bIsLastLog is the last line and gets no trailing
     * comma.
     */
    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iTaskId = ");
        os.print(iTaskId.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iDevId = ");
        os.print(iDevId.toString());
        os.println(',');
        if (oTaskDetailsResultInfoLst != null) {
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("oTaskDetailsResultInfoLst = ");
            oTaskDetailsResultInfoLst.print(os, indent + 2);
            os.println(',');
        }
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("bIsLastLog = ");
        os.print(bIsLastLog);
        os.println();
        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
