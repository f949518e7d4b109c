/*
 * Wraps an integer enumeration value for task results and encodes or prints it as a bare number.
 * The named constants run from 0 to 5, but nothing here restricts value to them.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskResultEnum implements FStruct {

    /**
     * Defaults to 0, which equals SUCCESS, when the no-argument constructor is used.
     */
    public int value;
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int PAUSE = 2;
    public static final int NORESULT = 3;
    public static final int ROLLBACK = 4;
    public static final int PARTICALSUCCESS = 5;

    public AsnTaskResultEnum() {
    }

    public AsnTaskResultEnum(int arg) {
        value = arg;
    }

    public AsnTaskResultEnum(AsnTaskResultEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        // Writes value as it is; values outside 0 to 5 are encoded without any check.
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        // Prints only the number, for example 1 for FAILURE; indent is not used, because the
        // output is a single token.
        os.print(value);
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
