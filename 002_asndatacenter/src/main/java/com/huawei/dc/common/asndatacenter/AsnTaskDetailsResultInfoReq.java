/*
 * Carries a request keyed by a task id and a device id plus an optional stack id, and converts it
 * to and from the encoder's sequence format. serialize and deserialize visit the fields in the
 * same fixed order, so the two must change together. print renders the same fields as indented
 * text, and toString captures that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskDetailsResultInfoReq implements FStruct {

    public BigInteger iTaskId;
    public BigInteger iDevId;
    /**
     * Optional field: null means absent, and serialize then writes nothing for it.
     */
    public BigInteger iStackId = null;

    public AsnTaskDetailsResultInfoReq() {
    }

    /**
     * BigInteger values cannot be changed, so sharing the references still leaves the copy
     * independent of arg.
     */
    public AsnTaskDetailsResultInfoReq(AsnTaskDetailsResultInfoReq arg) {
        this.iTaskId = arg.iTaskId;
        this.iDevId = arg.iDevId;
        if (arg.iStackId != null)
            this.iStackId = arg.iStackId;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iTaskId);
        enc.serializeInteger(iDevId);
        if (iStackId != null)
            enc.serializeInteger(iStackId);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iTaskId = dec.deserializeInteger();
        iDevId = dec.deserializeInteger();
        // iStackId is read only when isNextOptional reports false for the tag built from (0, 0x2).
        // Otherwise it keeps its current value, which is null on a fresh instance.
        if (!dec.isNextOptional(Decoder.buildTag(0, 0x2)))
            iStackId = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    /**
     * Requires iTaskId and iDevId to be non-null, because toString is called on both. With indent
     * 0, fields start at column 2 and the closing brace sits at column 0 with no newline after it,
     * so a caller can append a comma.
     */
    public void print(PrintStream os, int indent) {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iTaskId = ");
        os.print(iTaskId.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iDevId = ");
        os.print(iDevId.toString());
        os.println(',');
        if (iStackId != null) {
            for (ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("iStackId = ");
            os.print(iStackId.toString());
            os.println();
        }
        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Sends print into memory. Closing the PrintStream flushes it before the bytes are turned into
     * a String with the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
