/*
 * Holds one of the numbered log flow kinds as a plain int and moves it through Encoder and Decoder
 * as an enumeration. The constants run from 1 to 5, but neither deserialize nor the int
 * constructor checks that range.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnLogTypeEnum implements FStruct
{
    /**
     * Left at 0 by the no-arg constructor, outside the 1 to 5 range of the constants.
     */
    public int value;

    public static final int OPERATIONLOGFLOW = 1;
    public static final int EVENTLOGFLOW = 2;
    public static final int CHECKLOGFLOW = 3;
    public static final int DEVICEBASICLOGFLOW = 4;
    public static final int TERMINALLOGFLOW = 5;

    public AsnLogTypeEnum()
    {
    }

    public AsnLogTypeEnum(int arg)
    {
        value = arg;
    }

    public AsnLogTypeEnum(AsnLogTypeEnum arg)
    {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        // Overwrites value with whatever the decoder returns; the earlier contents are lost.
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
