/*
 * Wraps one ENUMERATED policy state, encoded and decoded as a bare enumeration by the Encoder and
 * Decoder; the four constants name the values 0 to 3.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCPolicyStateEnum implements FStruct {
    public static final int RUN = 0;
    public static final int SUSPEND = 1;
    public static final int MULTIMODE = 2;
    public static final int NOTSUPPORT = 3;

    /**
     * Plain int with no range check, so values outside 0 to 3 are encoded and decoded unchanged.
     */
    public int value;
    
    public AsnDCPolicyStateEnum() {}
    
    public AsnDCPolicyStateEnum(int arg) {
        value  = arg;
    }
    public AsnDCPolicyStateEnum(AsnDCPolicyStateEnum arg) {
        value  = arg.value;
    }

    

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    /**
     * Writes just the number, such as 1 for SUSPEND; indent is unused.
     */
    public void print(PrintStream os, int indent) {
        os.print(value);
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Builds the string from print output, so it is the bare number too.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream          ps  = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
	


}
