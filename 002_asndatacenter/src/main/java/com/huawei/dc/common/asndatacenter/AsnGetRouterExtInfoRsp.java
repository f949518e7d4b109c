/*
 * Holds an error-code record and a list of router extension entries and moves them through an
 * Encoder or Decoder as one sequence, error record first. The copy constructor duplicates both
 * through their own copy constructors. print renders them indented under a sequence header, and
 * toString turns that output into a string.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnGetRouterExtInfoRsp implements FStruct {

    public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();
    public AsnGetRouterExtInfoLst oAsnRouterExtInfoLst = new AsnGetRouterExtInfoLst();

    public AsnGetRouterExtInfoRsp() {
    }

    public AsnGetRouterExtInfoRsp(AsnGetRouterExtInfoRsp arg) {
        oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
        oAsnRouterExtInfoLst = new AsnGetRouterExtInfoLst(arg.oAsnRouterExtInfoLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oErrorNo.serialize(enc);
        oAsnRouterExtInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * The read order must match serialize: error record, then list, inside the sequence opened by
     * deserializeSequence and closed by finishedBy with its handle.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oErrorNo.deserialize(dec);
        oAsnRouterExtInfoLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oErrorNo = ");
        oErrorNo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnRouterExtInfoLst = ");
        oAsnRouterExtInfoLst.print(os, indent + 2);
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        // Closing the PrintStream flushes it before the buffered bytes are converted with the
        // platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
