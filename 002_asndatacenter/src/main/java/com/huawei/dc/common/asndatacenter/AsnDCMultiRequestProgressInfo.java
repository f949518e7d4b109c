/*
 * Reports a request id together with a percentage progress value, both arbitrary-size integers,
 * and encodes them as a two-field sequence in that order. serialize, deserialize and print all
 * walk the fields in the same order. Both fields must be non-null before print or toString runs.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnDCMultiRequestProgressInfo class represents the type AsnDCMultiRequestProgressInfo.
 */
public class AsnDCMultiRequestProgressInfo implements FStruct {
    public BigInteger oReqID;
    /**
     * Stored exactly as given or decoded; this class applies no range check.
     */
    public BigInteger iPercentageProgress;

    public AsnDCMultiRequestProgressInfo() {
    }

    public AsnDCMultiRequestProgressInfo(AsnDCMultiRequestProgressInfo arg) {
        // Both integers are shared rather than copied, which is enough because BigInteger values
        // are immutable.
        oReqID = arg.oReqID;
        iPercentageProgress = arg.iPercentageProgress;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        enc.serializeInteger(iPercentageProgress);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        iPercentageProgress = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }

        os.print("oReqID = ");
        os.print(oReqID.toString());
        // println(',') ends the line after the first field. The final field uses a bare println,
        // so the closing brace follows without a comma.
        os.println(',');

        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }

        os.print("iPercentageProgress = ");
        os.print(iPercentageProgress.toString());
        os.println();

        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }

        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
