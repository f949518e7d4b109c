/*
 * Wraps one int that travels as an ENUMERATED value. The three constants name the values 0, 1 and
 * 2, and print and toString show the raw number.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCDeviceTypeEnum implements FStruct {
    /**
     * Not range-checked. serialize writes any int, and deserialize stores whatever the decoder
     * returns. The no-argument constructor leaves it at 0, which equals MASTER.
     */
    public int value;
    public static final int MASTER = 0;
    public static final int SLAVE = 1;
    public static final int NONE = 2;
    
    public AsnDCDeviceTypeEnum() {}
    public AsnDCDeviceTypeEnum(int arg) {
        value = arg;
    }
    public AsnDCDeviceTypeEnum(AsnDCDeviceTypeEnum arg) {
        value = arg.value;
    }
    
    public void serialize(Encoder enc)
        throws FStruException
    {
        enc.serializeEnumeration(value);
    }
    
    public void deserialize(Decoder dec)
        throws FStruException
    {
        value = dec.deserializeEnumeration();
    }
    
    /**
     * Prints only the number. indent is ignored because the value fits on one line.
     */
    public void print(PrintStream os, int indent) {
        
        os.print(value);
    }
    
    public void print(PrintStream os) {
        print(os, 0);
    }
    
    public String toString() {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
