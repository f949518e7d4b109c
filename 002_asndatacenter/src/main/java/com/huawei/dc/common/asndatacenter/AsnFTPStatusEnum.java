/*
 * Wraps an int status code (START 0, STOP 1, UNKNOWN 2) that is encoded and decoded as an
 * enumeration and printed as the bare number.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnFTPStatusEnum implements FStruct {
    public static final int START = 0; /* 开始 */
    public static final int STOP = 1; /* 停止 */
    public static final int UNKNOWN = 2; /* 未知 */
    /**
     * Not checked against the constants: any int is stored and encoded as given. The default of 0
     * equals START.
     */
    public int value;

    public AsnFTPStatusEnum() {}

    public AsnFTPStatusEnum(int arg) {
        value = arg;
    }

    public AsnFTPStatusEnum(AsnFTPStatusEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    /**
     * The indent is ignored because the number prints on the caller's current line.
     */
    public void print(java.io.PrintStream os, int indent) {
        os.print(value);
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
