/*
 * Wraps a stop/start command code as an int that passes through Encoder and Decoder as an
 * enumeration and prints as a bare number. Values other than 1 and 2 are not rejected.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnNMSServiceOperation implements FStruct
{
    /**
     * Is 0 after the no-arg constructor, matching neither STOPSERVICE nor STARTSERVICE.
     */
    public int value;

    public static final int STOPSERVICE = 1;
    public static final int STARTSERVICE = 2;

    public AsnNMSServiceOperation()
    {
    }

    public AsnNMSServiceOperation(int arg)
    {
        value = arg;
    }

    public AsnNMSServiceOperation(AsnNMSServiceOperation arg)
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

    
    /**
     * Builds the string through print, so STARTSERVICE renders as "2" with no label.
     */
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
