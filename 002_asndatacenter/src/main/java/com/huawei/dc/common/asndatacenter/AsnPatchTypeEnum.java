/*
 * Wraps a two-valued int code, HOTPATCH 0 or COLDPATCH 1, and encodes it as an ENUMERATION.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnPatchTypeEnum  implements FStruct {
    /**
     * Set directly or by deserialize; no range check keeps it to 0 or 1.
     */
    public int value;

    /**
     * Constant for HOTPATCH integer.
     */
    public static final int HOTPATCH = 0;

    /**
     * Constant for COLDPATCH integer.
     */
    public static final int COLDPATCH = 1;

    /**
     * value starts at 0, which equals HOTPATCH, so an instance that is never set encodes as that
     * code.
     */
    public AsnPatchTypeEnum() {
    }

    public AsnPatchTypeEnum(int arg) {
        value = arg;
    }

    public AsnPatchTypeEnum(AsnPatchTypeEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        // Overwrites value with the decoded int; unknown codes are stored as they come.
        value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        os.print(value);
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
