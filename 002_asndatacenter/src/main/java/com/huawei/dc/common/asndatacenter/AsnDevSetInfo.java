/*
 * Wraps one optional device identifier as an encoded sequence that may be empty: the identifier is
 * written inside an explicit tag built from (2, 0) only when set, and decoding reads it only when
 * that tag is next. Equality by identifier value lets lists of these be searched by content. print
 * and toString give an indented text form.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevSetInfo implements FStruct {

    /**
     * Null means the identifier is absent; an unset object encodes as an empty sequence and prints
     * as only the header and the closing brace.
     */
    public BigInteger iDevId = null;

    public AsnDevSetInfo() {
    }

    public AsnDevSetInfo(AsnDevSetInfo arg) {
        iDevId = arg.iDevId;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        if (null != iDevId) {
            int ex_id_iDevId = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(iDevId);
            enc.finishedBy(ex_id_iDevId);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // If the tag is not next, iDevId keeps its current value, so reusing an object for
        // decoding can carry over an earlier identifier.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_iDevId = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            iDevId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iDevId);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        if (null != iDevId) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("iDevId = ");
            os.print(iDevId);
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    /**
     * Equal when the fields hold equal values, so a list of these finds an equal entry through
     * contains.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AsnDevSetInfo)) return false;
        AsnDevSetInfo other = (AsnDevSetInfo) obj;
        return java.util.Objects.equals(iDevId, other.iDevId);
    }

    @Override
    public int hashCode() {
        // Matches equals: two objects with equal iDevId, including both null, hash the same.
        return java.util.Objects.hash(iDevId);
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
