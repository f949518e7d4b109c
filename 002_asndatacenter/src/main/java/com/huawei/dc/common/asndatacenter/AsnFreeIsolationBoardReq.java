/*
 * Carries a request identifier, task and device identifiers, and a list of board identifiers,
 * encoded as one sequence in that order. Decoding reads the three integers and then fills the
 * existing list object in place. The field order in serialize, deserialize and print must stay
 * aligned. Text output goes through print, which toString captures.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnFreeIsolationBoardReq implements FStruct {

    public BigInteger oReqID;
    public BigInteger iTaskID;
    public BigInteger iDevID;
    /**
     * Starts as an empty list object so deserialize has a target; the copy constructor replaces it
     * with a copy of the source list.
     */
    public AsnDCIntegerLst iBoardIdLst = new AsnDCIntegerLst();

    public AsnFreeIsolationBoardReq() {
    }

    public AsnFreeIsolationBoardReq(AsnFreeIsolationBoardReq arg) {
        oReqID = arg.oReqID;
        iTaskID = arg.iTaskID;
        iDevID = arg.iDevID;
        // The list is copied through its own copy constructor; the three BigInteger fields are
        // immutable and so are shared.
        iBoardIdLst = new AsnDCIntegerLst(arg.iBoardIdLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        enc.serializeInteger(iTaskID);
        enc.serializeInteger(iDevID);
        iBoardIdLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        iTaskID = dec.deserializeInteger();
        iDevID = dec.deserializeInteger();
        iBoardIdLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oReqID = ");
        os.print(oReqID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iTaskID = ");
        os.print(iTaskID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDevID = ");
        os.print(iDevID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iBoardIdLst = ");
        // The list prints itself at indent plus two, then this method ends the line.
        iBoardIdLst.print(os, indent + 2);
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
