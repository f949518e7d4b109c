/*
 * Wraps one int patch-state code that is written and read as an ENUMERATION, with named constants
 * for codes 1 to 6.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnPatchStateEnum  implements FStruct {
    /**
     * Not checked against the constants: serialize writes any int, and deserialize stores whatever
     * the decoder returns.
     */
    public int value;

    /**
     * Constant for ACTIVE integer.
     */
    public static final int ACTIVE = 1;

    /**
     * Constant for DEACTIVE integer.
     */
    public static final int DEACTIVE = 2;

    /**
     * Constant for RUNNING integer.
     */
    public static final int RUNNING = 3;

    /**
     * Constant for WAITRUNNING integer.
     */
    public static final int WAITRUNNING = 4;

    /**
     * Constant for WAITACTIVE integer.
     */
    public static final int WAITACTIVE = 5;

    /**
     * Constant for WAITDELETE integer.
     */
    public static final int WAITDELETE = 6;


    /**
     * Leaves value at 0, which matches none of the constants until it is set or deserialized.
     */
    public AsnPatchStateEnum() {
    }

    public AsnPatchStateEnum(int arg) {
        value = arg;
    }

    public AsnPatchStateEnum(AsnPatchStateEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        // Prints the bare number, so a WAITDELETE state shows as 6; indent is ignored because the
        // output is a single token.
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
