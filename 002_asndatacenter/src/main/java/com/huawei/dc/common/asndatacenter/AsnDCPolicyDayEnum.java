/*
 * Wraps one int that is encoded as an enumeration, with named constants for day values 0 through
 * 6. serialize and deserialize move only that int, and print writes it as a bare number.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCPolicyDayEnum implements FStruct
{
    public static final int SUNDAY = 0;
    public static final int MONDAY = 1;
    public static final int TUESDAY = 2;
    public static final int WEDNESDAY = 3;
    public static final int THURSDAY = 4;
    public static final int FRIDAY = 5;
    public static final int SATURDAY = 6;

    /**
     * No range check is made, so any int set here is encoded and printed unchanged. A new instance
     * holds 0, which equals SUNDAY.
     */
    public int value;

    public AsnDCPolicyDayEnum()
    {
    }

    public AsnDCPolicyDayEnum(int arg)
    {
        value = arg;
    }

    public AsnDCPolicyDayEnum(AsnDCPolicyDayEnum arg)
    {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        enc.serializeEnumeration(value);
    }

    /**
     * The decoded int replaces value as is; an out-of-range number from the stream is stored
     * without complaint.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        value = dec.deserializeEnumeration();
    }

    /**
     * indent is ignored because the value fits on the caller's line, for example "3" for
     * WEDNESDAY.
     */
    public void print(PrintStream os, int indent)
    {
        os.print(value);
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
