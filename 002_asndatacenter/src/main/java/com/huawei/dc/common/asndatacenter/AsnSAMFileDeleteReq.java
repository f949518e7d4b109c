/*
 * Pairs a big-integer request id with a nested list of delete entries. Both move through the
 * Encoder, the Decoder and text printing, the id first and the list second. deserialize mirrors
 * that order so a round trip restores both.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnSAMFileDeleteReq implements FStruct {

    /**
     * Left null until set or decoded; print shows it as the text null in that case.
     */
    public BigInteger oReqID;
    public AsnSAMFileDeleteInfoLst oSAMFileDeleteInfoLst = new AsnSAMFileDeleteInfoLst();

    public AsnSAMFileDeleteReq() {
    }

    public AsnSAMFileDeleteReq(AsnSAMFileDeleteReq arg) {
        oReqID = arg.oReqID;
        // The request id is shared, which is harmless since BigInteger cannot change, while the
        // list gets its own copy.
        oSAMFileDeleteInfoLst = new AsnSAMFileDeleteInfoLst(arg.oSAMFileDeleteInfoLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        oSAMFileDeleteInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        // Decodes into the list created at construction, so this object can be filled without
        // building a new list first.
        oSAMFileDeleteInfoLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oReqID = ");
        os.print(oReqID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oSAMFileDeleteInfoLst = ");
        oSAMFileDeleteInfoLst.print(os, indent + 2);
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
