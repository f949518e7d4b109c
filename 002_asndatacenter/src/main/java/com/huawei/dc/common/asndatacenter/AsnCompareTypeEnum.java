/*
 * Wraps one ENUMERATED value as a plain int that is encoded, decoded and printed as a number.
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
public class AsnCompareTypeEnum implements FStruct {
    /**
     * Enumeration value
     */
    public int value;

    /**
     * possible values for this ENUMERATED
     */
    public static final int KEY = 0;
    public static final int VALUE = 1;
    public static final int KEYVALUE = 2;

    /**
     * Constructor
     */
    public AsnCompareTypeEnum() {
    }

    /**
     * There is no range check, so any int is stored, including values outside KEY, VALUE and
     * KEYVALUE.
     */
    public AsnCompareTypeEnum(int arg) {
        value = arg;
    }

    public AsnCompareTypeEnum(AsnCompareTypeEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        // Whatever integer the decoder yields is kept as is, without checking it against the
        // constants.
        value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        // Prints the raw number, for example 2 for KEYVALUE, not the constant's name, and indent
        // is unused because the output is a single token.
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
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
