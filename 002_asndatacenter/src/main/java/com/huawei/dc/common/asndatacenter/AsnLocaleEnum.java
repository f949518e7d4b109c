/*
 * Carries one enumerated int through Encoder and Decoder and prints it as a bare number; any int
 * is accepted, not only the two constants.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnLocaleEnum implements FStruct
{
    /**
     * The no-arg constructor leaves this at 0, which equals ENGLISH.
     */
    public int value;

    public static final int ENGLISH = 0;
    public static final int CHINESE = 1;

    public AsnLocaleEnum()
    {
    }

    public AsnLocaleEnum(int arg)
    {
        value = arg;
    }

    public AsnLocaleEnum(AsnLocaleEnum arg)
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
     * The indent is ignored; only the number is written, with no newline after it.
     */
    public void print(PrintStream os, int indent)
    {
        os.print(value);
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    
    /**
     * Renders through print into an in-memory buffer and turns it into a String with the platform
     * default charset, e.g. value 1 gives "1".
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
