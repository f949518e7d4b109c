/*
 * Wraps one int code for a check outcome and encodes it as an ENUMERATED through the fstru Encoder
 * and Decoder. The named constants are 0 to 2, and print writes only the number.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnCheckResultTypeEnum implements FStruct {
    public static final int NORESULT = 0;
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
    /**
     * Left at 0, which matches NORESULT, unless a constructor or deserialize sets it.
     */
    public int value;

    public AsnCheckResultTypeEnum() {
    }

    /**
     * No range check: any int, even one outside 0 to 2, is stored and later encoded.
     */
    public AsnCheckResultTypeEnum(int arg) {
        value = arg;
    }

    public AsnCheckResultTypeEnum(AsnCheckResultTypeEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    /**
     * Prints the raw number with no name lookup or indent, so FAILURE appears as 2.
     */
    public void print(PrintStream os, int indent) {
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
