/*
 * Holds a match-result flag together with error-code details and encodes them as a sequence,
 * boolean first and then the nested error object. serialize, deserialize and print use the same
 * field order, and deserialize depends on that order to read the bytes back into the right fields.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnDCMatchSwFileInfoRsp class represents the type AsnDCMatchSwFileInfoRsp.
 */
public class AsnDCMatchSwFileInfoRsp implements FStruct {
    public boolean isMatched;
    /**
     * Allocated up front so that deserialize can fill it in place without a null check.
     */
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();

    public AsnDCMatchSwFileInfoRsp() {
    }

    public AsnDCMatchSwFileInfoRsp(AsnDCMatchSwFileInfoRsp arg) {
        isMatched = arg.isMatched;
        // Deep-copies the error details through their copy constructor; the boolean is copied by
        // value.
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeBoolean(isMatched);
        oErrorInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        isMatched = dec.deserializeBoolean();
        oErrorInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }

        os.print("isMatched = ");
        os.print(isMatched);
        // The comma ends the first field's line. The last field gets a bare newline, so no
        // trailing comma comes before the closing brace.
        os.println(',');

        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }

        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent+2);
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
