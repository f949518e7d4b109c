/*
 * Holds two arbitrary-size integer ids, iMxUID and iOLTID, and encodes them as a sequence in that
 * order. deserialize reads them back in the same order, so swapping either pair of lines would
 * exchange the ids on the wire.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnDCMxUWithOLT class represents the type AsnDCMxUWithOLT.
 */
public class AsnDCMxUWithOLT implements FStruct {
    public BigInteger iMxUID;
    /**
     * Neither id has a default, so both must be set before print or toString, which call
     * toString() on them.
     */
    public BigInteger iOLTID;

    public AsnDCMxUWithOLT() {
    }

    public AsnDCMxUWithOLT(AsnDCMxUWithOLT arg) {
        iMxUID = arg.iMxUID;
        iOLTID = arg.iOLTID;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iMxUID);
        enc.serializeInteger(iOLTID);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iMxUID = dec.deserializeInteger();
        iOLTID = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    /**
     * For indent 0, with iMxUID 5 and iOLTID 7, this prints '{ -- SEQUENCE --', then '  iMxUID =
     * 5,', then '  iOLTID = 7', then '}' with no newline after it.
     */
    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }

        os.print("iMxUID = ");
        os.print(iMxUID.toString());
        os.println(',');

        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }

        os.print("iOLTID = ");
        os.print(iOLTID.toString());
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
