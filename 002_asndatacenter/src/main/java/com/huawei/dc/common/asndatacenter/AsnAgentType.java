/*
 * Wraps one enumerated integer for the agent type, with three named constants 1 to 3, and passes
 * it unchanged to the encoder, decoder and printer.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnAgentType implements FStruct
{
    public AsnAgentType()
    {
    }

    public AsnAgentType(int arg)
    {
        value = arg;
    }

    public AsnAgentType(AsnAgentType arg)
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
     * Prints only the number and ignores indent, so any indentation comes from the record that
     * contains it.
     */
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
     * Set to 0 by the no-argument constructor, which is outside the named range. No method checks
     * value against the constants.
     */
    public int value;
    public static final int DIRECT = 1;
    public static final int AUTOPROXY = 2;
    public static final int MANUALPROXY = 3;
}
