/*
 * Wraps one int as an encoded enumeration with three named values, 0, 1 and 2. serialize and
 * deserialize move only value, with no check against the named constants, and print writes the
 * bare number.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.FStruct;

public class AsnDCSAMNotifyTypeEnum implements FStruct{
    /**
     * 0, which is SAMIMPORT, after the no-arg constructor.
     */
    public int value;

    public static final int SAMIMPORT = 0;

    public static final int SAMDELETE = 1;

    public static final int SAMUPDATE = 2;


    public AsnDCSAMNotifyTypeEnum(){

    }

    public AsnDCSAMNotifyTypeEnum(int arg){
        value = arg;
    }

    public AsnDCSAMNotifyTypeEnum(AsnDCSAMNotifyTypeEnum arg){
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
        // Overwrites value with whatever number the decoder returns.
        value = dec.deserializeEnumeration();
    }

    /**
     * indent is not used because the output is a single number; SAMUPDATE prints as 2.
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
