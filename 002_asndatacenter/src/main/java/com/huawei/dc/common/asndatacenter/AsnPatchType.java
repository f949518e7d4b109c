/*
 * Wraps one int patch-type code with named constants 1 to 4 and encodes it as an ENUMERATION. Its
 * constants differ from AsnPatchTypeEnum, so the two are not interchangeable.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnPatchType implements  FStruct {
    /**
     * Any int is accepted; no method compares it with the constants.
     */
    public int value;

    /**
     * Constant for HOTCOMMON integer.
     */
    public static final int HOTCOMMON = 1;

    /**
     * Constant for HOTTEMPORARY integer.
     */
    public static final int HOTTEMPORARY = 2;

    /**
     * Constant for COLDCOMMON integer.
     */
    public static final int COLDCOMMON = 3;

    /**
     * Constant for COLDTEMPORARY integer.
     */
    public static final int COLDTEMPORARY = 4;


    /**
     * value stays 0, which is none of the four constants.
     */
    public AsnPatchType() {
    }

    public AsnPatchType(int arg) {
        value = arg;
    }

    public AsnPatchType(AsnPatchType arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        // Prints only the number, so COLDTEMPORARY appears as 4.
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
