package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 具体操作类型表示，当enum_TaskOpType为升级相关操作时使用 
 * 具体包括：预校验、后校验、预校验+后校验、是否满足升级条件、设备的主备状态查询、主备设备切换 
 */
public class AsnDcDetailOperIdEnum implements FStruct
{
    // Enumeration values

    /**
     * 预校验 
     */
    public static final int PRECHECK = 0;

    /**
     * 后校验 
     */
    public static final int POSTCHECK = 1;

    /**
     * 预校验+后校验 
     */
    public static final int PRECHECKANDPOSTCHECK = 2;

    /**
     * 满足升级条件校验 
     */
    public static final int UPGRADEFEASIBILITY = 3;

    /**
     * 主备状态查询 
     */
    public static final int ISSUCHECK = 4;

    /**
     * 主备切换 
     */
    public static final int ACTIVATE = 5;


    // Enumeration variables

    public int value;


    // Default constructor

    public AsnDcDetailOperIdEnum()
    {
    }


    /**
     * Any int is accepted unchecked. Nothing limits value to the range PRECHECK through ACTIVATE.
     */
    public AsnDcDetailOperIdEnum (int arg)
    {
        value = arg;
    }


    public AsnDcDetailOperIdEnum (AsnDcDetailOperIdEnum arg)
    {
        // Throws NullPointerException when arg is null.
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
        // The decoded number is stored as received, so an unknown operation id survives a decode
        // and re-encode unchanged.
        value = dec.deserializeEnumeration();
    }


    // Printing methods

    public void print (PrintStream os, int indent)
    {
        // Writes only the bare number, e.g. ACTIVATE prints "5". The indent is ignored because the
        // output stays on one line.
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
