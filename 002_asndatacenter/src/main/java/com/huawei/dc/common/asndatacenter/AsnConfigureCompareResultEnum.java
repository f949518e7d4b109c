/*
 * Carries one ENUMERATED result code as a plain int, and encoding, decoding and printing all pass
 * the number through unchanged.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * ENUMERATED
 */
public class AsnConfigureCompareResultEnum implements FStruct {
    /**
     * Enumeration value
     */
    public int value;

    /**
     * possible values for this ENUMERATED
     */
    public static final int INITIAL = 0;
    public static final int SAME = 1;
    public static final int DIFFERENT = 2;
    public static final int UNSUPPORT = 3;
    public static final int UNKNOWN = 4;
    public static final int BUSY = 5;
    public static final int OTHERERROR = 6;

    /**
     * Constructor
     */
    public AsnConfigureCompareResultEnum() {
    }

    /**
     * A value made with the no-argument constructor is 0, the same as INITIAL, and this
     * constructor accepts any int, for example 9, with no check against the seven constants.
     */
    public AsnConfigureCompareResultEnum(int arg) {
        value = arg;
    }

    public AsnConfigureCompareResultEnum(AsnConfigureCompareResultEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        // The decoded integer replaces value without validation, so a code above OTHERERROR (6) is
        // kept and later printed as is.
        value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        os.print(value);
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Returns the object as a string
     */
    @Override
    public String toString() {
        // Collects print's output in memory, where closing the PrintStream flushes it, and the
        // bytes are turned into a String with the platform default charset.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
