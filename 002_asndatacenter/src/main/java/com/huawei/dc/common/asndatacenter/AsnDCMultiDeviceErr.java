/*
 * Associates error-code details with a device id and encodes them as a sequence, with the nested
 * error object first and the integer id second. Decoding reads the same two fields in the same
 * order. print nests the error object's own text two spaces deeper.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnDCMultiDeviceErr class represents the type AsnDCMultiDeviceErr.
 */
public class AsnDCMultiDeviceErr implements FStruct {
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    /**
     * Unset until assigned or decoded. print and toString call its toString(), so a null here
     * throws NullPointerException.
     */
    public BigInteger iDeviceId;

    public AsnDCMultiDeviceErr() {
    }

    public AsnDCMultiDeviceErr(AsnDCMultiDeviceErr arg) {
        // The error object is duplicated through its copy constructor, while the immutable
        // BigInteger id is shared.
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        iDeviceId = arg.iDeviceId;
    }

    public void serialize(Encoder enc) throws FStruException {
        // The number returned by serializeSequence is handed back to finishedBy, so the opening
        // and closing calls must stay paired around both fields.
        int seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
        enc.serializeInteger(iDeviceId);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oErrorInfo.deserialize(dec);
        iDeviceId = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }

        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent+2);
        os.println(',');

        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }

        os.print("iDeviceId = ");
        os.print(iDeviceId.toString());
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
