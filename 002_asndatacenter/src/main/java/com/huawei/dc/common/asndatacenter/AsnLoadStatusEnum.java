/*
 * Wraps one enumerated int so it can be written to an Encoder, read back from a Decoder and
 * printed. serialize and deserialize pass value straight through as an enumeration with no range
 * check, so any int round-trips, not only the three constants.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnLoadStatusEnum implements FStruct
{
    /**
     * Starts at 0 with the no-arg constructor, which matches none of the three constants below.
     */
    public int value;

    public static final int LOADSUCCESS = 1;
    public static final int LOADFAILED = 2;
    public static final int NOTLOADED = 3;

    public AsnLoadStatusEnum()
    {
    }

    public AsnLoadStatusEnum(int arg)
    {
        value = arg;
    }

    public AsnLoadStatusEnum(AsnLoadStatusEnum arg)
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
