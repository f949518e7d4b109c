/*
 * Wraps one enumerated integer for an activation type, with nine named constants 0 to 8. serialize
 * and deserialize pass value straight to the encoder's enumeration calls, and print writes only
 * the number.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnActivationTypeEnum implements FStruct
{
    public AsnActivationTypeEnum()
    {
    }

    public AsnActivationTypeEnum(int arg)
    {
        value = arg;
    }

    public AsnActivationTypeEnum(AsnActivationTypeEnum arg)
    {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        // The decoded integer is stored as is, with no check that it matches one of the constants
        // below.
        value = dec.deserializeEnumeration();
    }

    public void print(java.io.PrintStream os, int indent)
    {
        os.print(value);
    }

    public void print(java.io.PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream (baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

    /**
     * The no-argument constructor leaves this at 0, which equals WITHOUTREBOOT.
     */
    public int value;
    public static final int WITHOUTREBOOT = 0;
    public static final int WITHSERVICEINTERRUPT = 1;
    public static final int WITHOUTSERVICEINTERRUPT = 2;
    public static final int SCHEDULEREBOOT = 3;
    public static final int SOFTREBOOT = 4;
    public static final int HARDREBOOT = 5;
    public static final int SERVICEBOARDREBOOT = 6;
    public static final int DELAYREBOOT = 7;
    public static final int MANUALREBOOT = 8;
}
