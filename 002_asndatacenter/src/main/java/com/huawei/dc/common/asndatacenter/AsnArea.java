/*
 * Wraps one enumerated integer with two named constants, 1 and 2, encoded and decoded through the
 * enumeration calls and printed as the bare number.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnArea implements FStruct
{
    public AsnArea()
    {
    }

    public AsnArea(int arg)
    {
        value = arg;
    }

    /**
     * Copies the int, so the two objects are independent afterwards.
     */
    public AsnArea(AsnArea arg)
    {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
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
     * The constructors and deserialize accept any integer, not just the constants, and the default
     * is 0.
     */
    public int value;
    public static final int AREAA = 1;
    public static final int AREAB = 2;
}
