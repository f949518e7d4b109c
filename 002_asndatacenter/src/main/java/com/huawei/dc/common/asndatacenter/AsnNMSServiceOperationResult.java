/*
 * Holds the outcome code of a service operation as an int. It is encoded as an enumeration, used
 * as the last field of AsnNMSService, and printed as a bare number. No check keeps it within the
 * three constants.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnNMSServiceOperationResult implements FStruct
{
    /**
     * The no-arg constructor leaves this at 0, which is none of FAILURE, STARTED or STOP.
     */
    public int value;

    public static final int FAILURE = 1;
    public static final int STARTED = 2;
    public static final int STOP = 3;

    public AsnNMSServiceOperationResult()
    {
    }

    public AsnNMSServiceOperationResult(int arg)
    {
        value = arg;
    }

    public AsnNMSServiceOperationResult(AsnNMSServiceOperationResult arg)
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

    
    /**
     * The indent is ignored, so the number lands on the same line as the label printed by the
     * enclosing structure.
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
