/*
 * Wraps one int file-transfer protocol code, written and read as an ENUMERATION.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnProtocolEnum implements FStruct  {
    /**
     * Constants are 1, 2, 4 and 8, each a distinct power of two. No method checks value against
     * them.
     */
    public int value;

    /**
     * Constant for FTP integer.
     */
    public static final int FTP = 1;

    /**
     * Constant for SFTP integer.
     */
    public static final int SFTP = 2;

    /**
     * Constant for TFTP integer.
     */
    public static final int TFTP = 4;

    /**
     * Constant for HFCP integer.
     */
    public static final int HFCP = 8;

    /**
     * value stays 0, which none of the constants uses.
     */
    public AsnProtocolEnum() {
    }

    public AsnProtocolEnum(int arg) {
        value = arg;
    }

    public AsnProtocolEnum(AsnProtocolEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        // Prints the raw number, for example 8 for HFCP.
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
