/*
 * Wraps one integer enumeration value, with named constants 0 and 1. It is encoded as a bare
 * enumeration with no sequence around it. print writes only the number and ignores the indent it
 * is given.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnBoard implements FStruct {
    public static final int MAINBOARD = 0;
    public static final int STANDBYBOARD = 1;
    /**
     * An int field defaults to 0, so a new board holds MAINBOARD until a value is set.
     */
    public int value;

    public AsnBoard() {
    }

    public AsnBoard(int arg) {
        value = arg;
    }

    public AsnBoard(AsnBoard arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        // The decoded integer is stored as is, without a check against the two constants.
        value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        // The indent is unused, since the value prints on one line after its field name.
        os.print(value);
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
