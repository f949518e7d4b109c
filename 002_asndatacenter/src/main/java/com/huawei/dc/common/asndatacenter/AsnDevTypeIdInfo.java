/*
 * Carries the two BigInteger values iDevTypeId and iDevTypeVerId, encoded as a two-field sequence
 * in that fixed order. deserialize must read the fields in the same order serialize writes them.
 * print lists them one per line, two spaces beyond the caller's indent.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevTypeIdInfo implements FStruct {

    public AsnDevTypeIdInfo() {
        super();
    }

    /**
     * Sharing the BigInteger references is sound because BigInteger is immutable.
     */
    public AsnDevTypeIdInfo
    (AsnDevTypeIdInfo arg) {
        super();
        this.iDevTypeId = arg.iDevTypeId;
        this.iDevTypeVerId = arg.iDevTypeVerId;

    }

    /**
     * This field is null after the no-argument constructor until it is set or decoded. print calls
     * toString on it, so it must be non-null before printing.
     */
    public BigInteger iDevTypeId;

    public BigInteger iDevTypeVerId;


    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDevTypeId);
        enc.serializeInteger(iDevTypeVerId);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // The decoder hands back values in stream order, so swapping these two lines would swap
        // the fields.
        iDevTypeId = dec.deserializeInteger();
        iDevTypeVerId = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iDevTypeId = ");
        os.print(iDevTypeId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iDevTypeVerId = ");
        os.print(iDevTypeVerId.toString());
        os.println();
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return (baos.toString());
    }

}
