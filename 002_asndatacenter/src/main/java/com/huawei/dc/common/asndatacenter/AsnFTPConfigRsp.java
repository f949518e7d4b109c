/*
 * Carries a response whose only field is an optional error code. When the code is null, serialize
 * writes an empty sequence. When it is set, the code is wrapped in an explicit tag built from (2,
 * 0), and deserialize looks for that same tag to decide whether the field is present. print lists
 * the code only when it exists.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnFTPConfigRsp implements FStruct {

    public BigInteger iErrorCode = null; /* 错误码（可选） */

    public AsnFTPConfigRsp() {}

    /**
     * Shares the BigInteger instance, which is immutable; a null code stays null.
     */
    public AsnFTPConfigRsp(AsnFTPConfigRsp arg) {
        super();
        if (arg.iErrorCode != null) {
            this.iErrorCode = arg.iErrorCode;
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        // Only a non-null code is written, inside its own explicit tag, so the receiver can tell a
        // present code from an absent one.
        if (iErrorCode != null) {
            int ex_id_iErrorCode1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(iErrorCode);
            enc.finishedBy(ex_id_iErrorCode1);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // The error code is read when isNextOptional reports false for tag (2, 0); otherwise
        // iErrorCode keeps its current value, which is null on a new object.
        if (! dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_iErrorCode1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            iErrorCode = dec.deserializeInteger();
            dec.finishedBy(ex_id_iErrorCode1);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        int ii;

        // With no error code at indent 0, the output is just the header line followed by "}".
        os.println("{ -- SEQUENCE --");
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
