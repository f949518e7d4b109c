/*
 * Wraps one enumerated code as a plain int so it can be encoded, decoded and printed through the
 * FStruct interface, and the four constants name the codes it is given.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnCancelTypeEnum implements FStruct {
    public static final int CANCELFILE = 0;
    public static final int CANCELVERSION = 1;
    public static final int CANCELDBUPDATE = 2;
    public static final int DELETETEMPFILE = 3;
    /**
     * Holds the raw code. Nothing checks it against the constants, so any int round-trips, and a
     * default-constructed instance holds 0, which equals CANCELFILE.
     */
    public int value;

    public AsnCancelTypeEnum() {
    }

    public AsnCancelTypeEnum(int arg) {
        value = arg;
    }

    public AsnCancelTypeEnum(AsnCancelTypeEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        // Prints only the number, not a constant name, so the indent argument has no effect on the
        // output.
        os.print(value);
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        // Renders through print into an in-memory buffer. Closing the PrintStream flushes it, and
        // then the bytes become a String in the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
