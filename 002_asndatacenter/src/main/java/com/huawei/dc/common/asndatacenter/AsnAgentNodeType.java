/*
 * Wraps one enumerated integer for an agent node type, with four named constants 1 to 4. Encoding,
 * decoding and printing all work on the bare int value.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnAgentNodeType implements FStruct
{
    public AsnAgentNodeType()
    {
    }

    public AsnAgentNodeType(int arg)
    {
        value = arg;
    }

    public AsnAgentNodeType(AsnAgentNodeType arg)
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
     * Stays 0 after the no-argument constructor, a value none of the constants here uses.
     * deserialize stores any decoded integer without checking it.
     */
    public int value;
    public static final int CISCO = 1;
    public static final int TELNETHUAWEICOM = 2;
    public static final int SOLARIS = 3;
    public static final int HUAWEI = 4;
}
