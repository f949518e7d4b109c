/*
 * Wraps one int enumeration code. It is encoded and decoded with the Encoder's and Decoder's
 * enumeration calls and printed as the bare number. The three constants give the codes 0, 1 and 2.
 * value is never checked against them, so any int set on it is written as is.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnBoardOperEnum implements FStruct {
    public static final int UPGRADE = 0;
    public static final int RETRY = 1;
    public static final int REMOVE = 2;
    public int value;

    public AsnBoardOperEnum() {
    }

    public AsnBoardOperEnum(int arg) {
        value = arg;
    }

    public AsnBoardOperEnum(AsnBoardOperEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    /**
     * indent is not used because the value fits on one line; REMOVE prints as "2".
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
