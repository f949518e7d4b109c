/*
 * Wraps a single int and encodes or decodes it as an enumerated value. TASKLEVEL and DEVICELEVEL
 * name the two defined values, 0 and 1.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnFileSelectLevelEnum implements FStruct
{
    public AsnFileSelectLevelEnum() {}
    public AsnFileSelectLevelEnum(int arg) { value = arg; }
    public AsnFileSelectLevelEnum(AsnFileSelectLevelEnum arg) { value = arg.value; }

    public void serialize(Encoder enc)
        throws FStruException
    {
        // value is written as it is, with no check that it matches one of the named constants.
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        value = dec.deserializeEnumeration();
    }

    /**
     * indent is ignored and only the bare number is printed; for example, DEVICELEVEL prints as 1.
     */
    public void print(PrintStream os, int indent)
    {
        os.print(value);
    }

    public void print(PrintStream os) {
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

    /**
     * Defaults to 0, the same as TASKLEVEL, when the no-argument constructor is used.
     */
    public int value;
    static final public int TASKLEVEL = 0;
    static final public int DEVICELEVEL = 1;
}
