/*
 * Holds a response made of a request id, an error-info structure, a device record and a boolean
 * flag, encoded as one SEQUENCE in that fixed order. deserialize mirrors serialize step by step,
 * so the two must be kept in step. The nested structures are created with the object, which lets
 * deserialize fill them in place. print lays the fields out one per line, and toString captures
 * print(os, 0) as text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnToleranceSearchRsp implements FStruct {

    public BigInteger oReqID;
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    public AsnDCLoadTaskDeviceInfo oAsnDCLoadTaskDevice = new AsnDCLoadTaskDeviceInfo();
    /**
     * A new object starts with false here, because it is a primitive with no initializer.
     */
    public boolean bIsFinal;

    public AsnToleranceSearchRsp() {
    }

    /**
     * The request id is shared, since BigInteger is immutable; both nested structures are copied
     * through their copy constructors, so the copy is not affected by later changes to the
     * source's nested fields.
     */
    public AsnToleranceSearchRsp(AsnToleranceSearchRsp arg) {
        oReqID = arg.oReqID;
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        oAsnDCLoadTaskDevice = new AsnDCLoadTaskDeviceInfo(arg.oAsnDCLoadTaskDevice);
        bIsFinal = arg.bIsFinal;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        oErrorInfo.serialize(enc);
        oAsnDCLoadTaskDevice.serialize(enc);
        // The flag is the last element, so the sequence is closed right after it; adding a field
        // after it means updating serialize, deserialize and print together.
        enc.serializeBoolean(bIsFinal);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        oErrorInfo.deserialize(dec);
        oAsnDCLoadTaskDevice.deserialize(dec);
        bIsFinal = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oReqID = ");
        os.print(oReqID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnDCLoadTaskDevice = ");
        oAsnDCLoadTaskDevice.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("bIsFinal = ");
        os.print(bIsFinal);
        os.println();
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
