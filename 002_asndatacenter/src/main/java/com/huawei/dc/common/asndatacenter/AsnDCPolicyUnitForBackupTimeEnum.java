/*
 * Wraps one ENUMERATED time unit for backups, 0 for HOUR or 1 for MINUTE, encoded and decoded as a
 * bare enumeration by the Encoder and Decoder.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCPolicyUnitForBackupTimeEnum implements FStruct {
    public static final int HOUR = 0;
    public static final int MINUTE = 1;

    /**
     * No range check: any int is encoded, and deserialize accepts numbers beyond the two
     * constants.
     */
    public int value;
    
    public AsnDCPolicyUnitForBackupTimeEnum() {}
    
    public AsnDCPolicyUnitForBackupTimeEnum(int arg) {
        value  = arg;
    }
    public AsnDCPolicyUnitForBackupTimeEnum(AsnDCPolicyUnitForBackupTimeEnum arg) {
        value  = arg.value;
    }

    

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    /**
     * Prints only the number, e.g. 1 for MINUTE; indent is ignored.
     */
    public void print(PrintStream os, int indent) {
        os.print(value);
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Returns the same bare number that print writes.
     */
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream          ps  = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
    


}
