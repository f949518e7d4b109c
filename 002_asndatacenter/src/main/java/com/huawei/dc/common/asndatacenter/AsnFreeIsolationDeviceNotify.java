/*
 * Reports a device-level result: task and device identifiers, an error-code struct and a boolean
 * flag, encoded as one sequence in that order. Unlike the board notify there is no request
 * identifier, and the flag comes after the nested struct, so both codec methods must keep it in
 * that position. print renders the four fields with commas after all but the flag.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnFreeIsolationDeviceNotify implements FStruct {

    public BigInteger iTaskID;
    public BigInteger iDevID;
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    /**
     * A primitive, so it defaults to false on a new object and is copied by value.
     */
    public boolean bIsFinal;

    public AsnFreeIsolationDeviceNotify() {
    }

    public AsnFreeIsolationDeviceNotify(AsnFreeIsolationDeviceNotify arg) {
        iTaskID = arg.iTaskID;
        iDevID = arg.iDevID;
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        bIsFinal = arg.bIsFinal;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iTaskID);
        enc.serializeInteger(iDevID);
        oErrorInfo.serialize(enc);
        // Written after the nested struct; deserialize reads it at the same point, so moving it in
        // only one method would misalign decoding.
        enc.serializeBoolean(bIsFinal);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iTaskID = dec.deserializeInteger();
        iDevID = dec.deserializeInteger();
        oErrorInfo.deserialize(dec);
        bIsFinal = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iTaskID = ");
        os.print(iTaskID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDevID = ");
        os.print(iDevID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        // Here the nested struct is not the last member, so a comma follows it before the flag
        // line.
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
