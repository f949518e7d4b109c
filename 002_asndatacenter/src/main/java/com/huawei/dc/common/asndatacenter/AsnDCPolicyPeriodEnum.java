/*
 * Wraps one ENUMERATED policy period, written and read through the Encoder and Decoder as a bare
 * enumeration with no SEQUENCE around it; the constants name the values 0, 1 and 2.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCPolicyPeriodEnum implements FStruct {
    public static final int MONTHLY = 0;
    public static final int WEEKLY = 1;
    public static final int DAILY = 2;

    /**
     * Not checked against the constants: any int is encoded, and deserialize stores whatever
     * number arrives.
     */
    public int value;

    public AsnDCPolicyPeriodEnum() {
    }

    public AsnDCPolicyPeriodEnum(int arg) {
        value = arg;
    }

    public AsnDCPolicyPeriodEnum(AsnDCPolicyPeriodEnum arg) {
        value = arg.value;
    }


    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    /**
     * Prints only the number, e.g. 2 for DAILY; indent is ignored since the value fits on one
     * line.
     */
    public void print(PrintStream os, int indent) {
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
