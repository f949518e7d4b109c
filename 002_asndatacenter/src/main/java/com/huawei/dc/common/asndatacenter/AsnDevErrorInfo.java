/*
 * Describes a failure tied to a device type and type version: two integers, a string list and an
 * error-code structure, encoded as one sequence in declaration order and decoded in that same
 * order. print writes each field on its own line, two spaces past the caller's indent, and hands
 * the nested list and error structure to their own print methods. toString captures that output as
 * a string.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevErrorInfo implements FStruct {

    public BigInteger iDevTypeId;
    public BigInteger iDevTypeVerId;
    public DCStringList strSWFileList = new DCStringList();
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();

    public AsnDevErrorInfo() {
    }

    /**
     * The nested structures are rebuilt through their copy constructors, while the two BigIntegers
     * are shared because a BigInteger cannot be changed.
     */
    public AsnDevErrorInfo(AsnDevErrorInfo arg) {
        iDevTypeId = arg.iDevTypeId;
        iDevTypeVerId = arg.iDevTypeVerId;
        strSWFileList = new DCStringList(arg.strSWFileList);
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDevTypeId);
        enc.serializeInteger(iDevTypeVerId);
        strSWFileList.serialize(enc);
        oErrorInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * The reads must follow the exact order serialize wrote, since the decoder consumes the stream
     * in sequence; swapping the two integer reads would silently exchange their values.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iDevTypeId = dec.deserializeInteger();
        iDevTypeVerId = dec.deserializeInteger();
        strSWFileList.deserialize(dec);
        oErrorInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDevTypeId = ");
        os.print(iDevTypeId);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDevTypeVerId = ");
        os.print(iDevTypeVerId);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strSWFileList = ");
        // The nested value prints its own opening brace on this line and its closing brace at
        // indent + 2, so the comma lands after that brace.
        strSWFileList.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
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
