/*
 * Wraps one int management-protocol code with named constants 1 to 6 and encodes it as an
 * ENUMERATION. Its FTP-style neighbour AsnProtocolEnum uses different numbers, so the two must not
 * be mixed.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnProtocolTypeEnum  implements FStruct {
    /**
     * Set directly, by a constructor or by deserialize, with no range check against the six
     * constants.
     */
    public int value;

    /**
     * Constant for SNMP integer.
     */
    public static final int SNMP = 1;

    /**
     * Constant for MML integer.
     */
    public static final int MML = 2;

    /**
     * Constant for XML integer.
     */
    public static final int XML = 3;

    /**
     * Constant for TL1 integer.
     */
    public static final int TL1 = 4;

    /**
     * Constant for TELNET integer.
     */
    public static final int TELNET = 5;

    /**
     * Constant for SSH integer.
     */
    public static final int SSH = 6;

    /**
     * Leaves value at 0, which is not one of the defined codes.
     */
    public AsnProtocolTypeEnum() {
    }

    public AsnProtocolTypeEnum(int arg) {
        value = arg;
    }

    public AsnProtocolTypeEnum(AsnProtocolTypeEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        // Prints the bare number, so an SSH code shows as 6; indent plays no part.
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
