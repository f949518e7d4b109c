/*
 * Carries one arbitrary-size integer, a user id, encoded as a one-field sequence. serialize and
 * deserialize bracket that field with the sequence number the opening call returns.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnDCMatchSwFileInfoReq class represents the type AsnDCMatchSwFileInfoReq.
 */
public class AsnDCMatchSwFileInfoReq implements FStruct {
    public BigInteger iUserId;

    public AsnDCMatchSwFileInfoReq() {
    }

    public AsnDCMatchSwFileInfoReq(AsnDCMatchSwFileInfoReq arg) {
        // Sharing the reference is enough because BigInteger is immutable.
        iUserId = arg.iUserId;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iUserId);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iUserId = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }

        os.print("iUserId = ");
        // iUserId has no default, so it must be set by assignment or deserialize before print or
        // toString runs; otherwise this toString() call throws NullPointerException.
        os.print(iUserId.toString());
        os.println();

        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }

        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    /**
     * Renders print(os, 0) into an in-memory buffer. Closing the stream flushes it before the
     * bytes are turned into a String with the platform default charset.
     */
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
