/*
 * Wraps an int status code as an encoded enumeration, with fourteen named codes from 0 to 13.
 * Encoding writes value as it is and decoding overwrites it, with no check here that it matches a
 * named constant. print shows the bare number.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.FStruct;

public class AsnDCSWDLStatusEnum implements FStruct{
    /**
     * 0, which is UNKNOW, after the no-arg constructor.
     */
    public int value;

    public static final int UNKNOW = 0;

    public static final int NORMAL = 1;

    public static final int HALT = 2;

    public static final int COPYFILE = 3;

    public static final int COPYMEM = 4;

    public static final int WAITACTIVATE = 5;

    public static final int ACTIVATE = 6;

    public static final int ROLLBACK = 7;

    public static final int WAITCOMMIT = 8;

    public static final int COMMIT = 9;

    public static final int UNSTABLE = 10;

    public static final int WAITCOPYMEM = 11;

    public static final int SWDUINIT = 12;

    public static final int ACTPEND = 13;


    public AsnDCSWDLStatusEnum(){

    }

    public AsnDCSWDLStatusEnum(int arg){
        value = arg;
    }

    /**
     * Copies the int, so the new wrapper is independent of arg.
     */
    public AsnDCSWDLStatusEnum(AsnDCSWDLStatusEnum arg){
        value = arg.value;
    }

    /*
     * ENCODE implementation
     * @param enc Encoder to use
     * @exception FStruException Thrown on encoding error
     */
    public void serialize(net.commustru.fstru.Encoder enc)
            throws net.commustru.fstru.FStruException{
        enc.serializeEnumeration(value);
    }

    /*
     * DECODE implementation
     * @param dec Decoder to use
     * @exception FStruException Thrown on decoding error
     */
    public void deserialize(net.commustru.fstru.Decoder dec)
            throws net.commustru.fstru.FStruException{
        value = dec.deserializeEnumeration();
    }

    /**
     * Prints the number, not the constant name: ROLLBACK appears as 7. indent is unused.
     */
    public void print(java.io.PrintStream os,int indent){
        os.print(value);
    }

    public void print(java.io.PrintStream os){
        this.print(os,0);
    }

    public String toString(){
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        this.print(ps);
        ps.close();
        return baos.toString();
    }
}
