/*
 * Wraps one enumerated int value for the fstru encoding, with named constants for the three known
 * modes. serialize and deserialize carry the int as an enumeration, and print writes it as a bare
 * number.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnLicenseModeEnum implements FStruct 
{
   public static final int LICENSEFILE = 0;
   public static final int NETWORK = 1;
   public static final int TEMPMODE = 2;

    /**
     * The value is never checked against the constants, so any int is stored, encoded and printed
     * as it is. A fresh object holds 0, which equals LICENSEFILE.
     */
    public int value;

    public AsnLicenseModeEnum() {}

    public AsnLicenseModeEnum(int arg)
    {
        this.value = arg;
    }
    public AsnLicenseModeEnum(AsnLicenseModeEnum arg)
    {
        this.value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        enc.serializeEnumeration(this.value);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        this.value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent)
    {
        os.print(value);
    }

    public void print(PrintStream os){
        print(os,0);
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
