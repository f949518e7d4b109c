/*
 * Holds a request made of a request id, a task id and a device-set list, encoded as one SEQUENCE
 * with the fields in exactly that order. deserialize reads them back in the same order, so a
 * change to the order in one method must be made in the other. print writes each field on its own
 * line two spaces deeper than the given indent, and toString returns the output of print(os, 0) as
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

public class AsnToleranceSearchReq implements FStruct {

    public BigInteger oReqID;
    public BigInteger iTaskId;
    public AsnDevSetInfoLst oDevSetInfoLst = new AsnDevSetInfoLst();

    public AsnToleranceSearchReq() {
    }

    /**
     * The two BigInteger references are shared, and since BigInteger is immutable the copies'
     * numbers stay independent; the list is copied through its own copy constructor.
     */
    public AsnToleranceSearchReq(AsnToleranceSearchReq arg) {
        oReqID = arg.oReqID;
        iTaskId = arg.iTaskId;
        oDevSetInfoLst = new AsnDevSetInfoLst(arg.oDevSetInfoLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        enc.serializeInteger(iTaskId);
        oDevSetInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // Both integers get new objects from the decoder, while the list is decoded into the
        // object this instance already holds.
        oReqID = dec.deserializeInteger();
        iTaskId = dec.deserializeInteger();
        oDevSetInfoLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oReqID = ");
        os.print(oReqID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iTaskId = ");
        os.print(iTaskId);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oDevSetInfoLst = ");
        oDevSetInfoLst.print(os, indent + 2);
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
