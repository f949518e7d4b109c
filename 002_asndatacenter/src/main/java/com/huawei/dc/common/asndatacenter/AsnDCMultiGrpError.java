/*
 * Pairs a group name, kept as raw bytes, with error-code details and encodes them as a sequence:
 * the octet string first, the nested error object second. deserialize replaces the byte array with
 * the one the decoder returns. print formats the bytes through FStruFormat.convertToString before
 * printing the error object one indent level deeper.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
 * AsnDCMultiGrpError class represents the type AsnDCMultiGrpError.
 */
public class AsnDCMultiGrpError implements FStruct {
    public byte[] strGroupName;
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();

    public AsnDCMultiGrpError() {
    }

    public AsnDCMultiGrpError(AsnDCMultiGrpError arg) {
        // A byte array is mutable, so it is copied into a fresh array rather than shared.
        // arg.strGroupName must be non-null, or this line throws NullPointerException.
        strGroupName = new byte[arg.strGroupName.length];
        System.arraycopy(arg.strGroupName, 0, strGroupName, 0, arg.strGroupName.length);
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strGroupName);
        oErrorInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // The field now holds the decoder's array, so references taken to the earlier array still
        // see the old bytes.
        strGroupName = dec.deserializeOctetString();
        oErrorInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }

        os.print("strGroupName = ");
        os.print(FStruFormat.convertToString(strGroupName));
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
