/*
 * Carries three required integers, task id, device id and error code, as one sequence in that
 * fixed order. The same order is used when decoding and in the text dump. The fields are null on a
 * new object, and nothing checks them before encoding.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnCancelTaskRsp implements FStruct {

    public BigInteger iTaskId;
    public BigInteger iDevId;
    public BigInteger iErrorCode;

    public AsnCancelTaskRsp() {
    }

    /**
     * BigInteger is immutable, so sharing the references still gives an independent copy.
     */
    public AsnCancelTaskRsp(AsnCancelTaskRsp arg) {
        iTaskId = arg.iTaskId;
        iDevId = arg.iDevId;
        iErrorCode = arg.iErrorCode;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iTaskId);
        enc.serializeInteger(iDevId);
        enc.serializeInteger(iErrorCode);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iTaskId = dec.deserializeInteger();
        iDevId = dec.deserializeInteger();
        iErrorCode = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    /**
     * For indent 2, task 10, device 4 and error 0, this prints the header and then "    iTaskId =
     * 10,", "    iDevId = 4,", "    iErrorCode = 0" and "  }". Only the last field has no comma,
     * and the header gets no indent because the caller has already printed it.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iTaskId = ");
        os.print(iTaskId);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDevId = ");
        os.print(iDevId);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iErrorCode = ");
        os.print(iErrorCode);
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        // Runs print into an in-memory stream and decodes its bytes with the platform default
        // charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
