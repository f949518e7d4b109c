/*
 * Wraps one enumerated int naming an upgrade type, written and read as a bare enumeration with no
 * enclosing sequence.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCUpgradeTypeEnum implements FStruct
{
    public static final int CONFIGURATIONFILE = 0;
    public static final int DATAFILE = 1;
    public static final int OTHER = 2;

    /**
     * Defaults to 0, equal to CONFIGURATIONFILE. It is not checked against the three constants, so
     * any int is encoded and any decoded int is kept.
     */
    public int value;

    public AsnDCUpgradeTypeEnum()
    {
    }

    public AsnDCUpgradeTypeEnum(int arg)
    {
        value = arg;
    }

    public AsnDCUpgradeTypeEnum(AsnDCUpgradeTypeEnum arg)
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
     * Writes only the numeric value, not a constant name, and ignores indent.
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
