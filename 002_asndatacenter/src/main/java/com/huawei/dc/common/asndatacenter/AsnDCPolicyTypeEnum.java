/*
 * Wraps one ENUMERATED policy type, 0 for BACKUP or 1 for SAVE, and maps it to and from a bare
 * enumeration through the Encoder and Decoder.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCPolicyTypeEnum implements FStruct {
    public static final int BACKUP = 0;
    public static final int SAVE = 1;

    /**
     * Unchecked int: deserialize stores any received number, even one matching neither constant.
     */
    public int value;
    
    public AsnDCPolicyTypeEnum() {}
    
    public AsnDCPolicyTypeEnum(int arg) {
        value  = arg;
    }
    /**
     * Copying the int keeps the two objects independent.
     */
    public AsnDCPolicyTypeEnum(AsnDCPolicyTypeEnum arg) {
        value  = arg.value;
    }

    

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    /**
     * Prints only the number, e.g. 0 for BACKUP, and ignores indent.
     */
    public void print(PrintStream os, int indent) {
        os.print(value);
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream          ps  = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
	


}
