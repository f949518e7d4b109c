/*
 * Carries the reply to a password check: a required boolean followed by an optional error code.
 * The boolean is always written first. The code is written only when it is non-null, inside an
 * explicit tag built from (2, 0), and deserialize uses that same tag to detect it. print mirrors
 * this and lists the code only when present.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnFTPVerifyPassRsp implements FStruct {

    /**
     * Stays false until assigned or decoded.
     */
    public boolean bIsSame;

    public BigInteger iErrorCode = null; /* 错误码（可选） */

    public AsnFTPVerifyPassRsp() {}

    /**
     * The error code BigInteger is shared rather than copied, since it is immutable; a null code
     * stays null.
     */
    public AsnFTPVerifyPassRsp(AsnFTPVerifyPassRsp arg) {
        super();
        this.bIsSame = arg.bIsSame;

        if (arg.iErrorCode != null) {
            this.iErrorCode = arg.iErrorCode;
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeBoolean(bIsSame);
        // An absent code is left out of the encoding entirely; it is not written as zero.
        if (iErrorCode != null) {
            int ex_id_iErrorCode1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(iErrorCode);
            enc.finishedBy(ex_id_iErrorCode1);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        bIsSame = dec.deserializeBoolean();
        // If the next element does not carry the optional tag, iErrorCode keeps its old value,
        // null on a fresh object, so callers must test it for null.
        if (! dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_iErrorCode1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            iErrorCode = dec.deserializeInteger();
            dec.finishedBy(ex_id_iErrorCode1);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        int ii;

        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < (indent + 2); ii++) {
            os.print(' ');
        };
        os.print("bIsSame = ");
        os.print(bIsSame);
        // The comma after bIsSame prints even when no error code follows. At indent 0 without a
        // code, the output is "{ -- SEQUENCE --", then "  bIsSame = true," and then "}".
        os.println(',');
        if (iErrorCode != null) {
            for (ii = 0; ii < (indent + 2); ii++) {
                os.print(' ');
            };
            os.print("iErrorCode = ");
            os.print(iErrorCode.toString());
            os.println();
        }
        for (ii = 0; ii < indent; ii++) {
            os.print(' ');
        };
        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
