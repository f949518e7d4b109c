package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 设备域，表示设备所在的模块。包括：大普、中普、EMS、NCE
 */
public class AsnDcDevDomainEnum implements FStruct
{
    // Enumeration values

    /**
     * 大普
     */
    public static final int BMS = 1;

    /**
     * 中普
     */
    public static final int DMS = 2;

    /**
     * EMS
     */
    public static final int UMS = 3;

    /**
     * NCE
     */
    public static final int T2000 = 4;

    /**
     * 无效
     */
    public static final int INVALID = 5;


    // Enumeration variables

    public int value;


    // Default constructor

    public AsnDcDevDomainEnum()
    {
    }


    /**
     * The no-argument constructor leaves value at 0. That matches none of the constants, since
     * they start at BMS = 1, so pass a constant here to get a defined domain.
     */
    public AsnDcDevDomainEnum (int arg)
    {
        value = arg;
    }


    public AsnDcDevDomainEnum (AsnDcDevDomainEnum arg)
    {
        value = arg.value;
    }


    // Serialization

    public void serialize(Encoder enc)
        throws FStruException
    {
        enc.serializeEnumeration(value);
    }


    // Deserialization

    public void deserialize(Decoder dec)
        throws FStruException
    {
        // As with encoding, there is no range check: a value outside 1 to 5 is kept as it arrives.
        value = dec.deserializeEnumeration();
    }


    // Printing methods

    public void print (PrintStream os, int indent)
    {
        // Prints the number only, e.g. UMS shows as "3".
        os.print(value);
    }


    public void print(PrintStream os)
    {
        print(os, 0);
    }


    public String toString()
    {
        // Create a byte output stream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Convert the byte stream to a print stream.
        PrintStream ps = new PrintStream(baos);

        // Print in this stream.
        print(ps);

        // Close.
        ps.close();

        // Return the string.
        return baos.toString();
    }

}
