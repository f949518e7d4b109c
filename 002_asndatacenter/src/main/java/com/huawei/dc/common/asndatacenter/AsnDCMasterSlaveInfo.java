/*
 * Pairs a board flag with a device-type value and encodes them as a two-field sequence, with the
 * boolean first and the nested enum second. deserialize must read the fields in the same order
 * serialize writes them. print lays them out one per line, two spaces past the caller's indent.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * AsnDCMasterSlaveInfo class represents the type AsnDCMasterSlaveInfo.
 */
public class AsnDCMasterSlaveInfo implements FStruct {
    public boolean bIsBoard;
    /**
     * Created up front so that deserialize can fill it in place and print has an object to call,
     * even on a default-constructed instance.
     */
    public AsnDCDeviceTypeEnum oDCDeviceEnum = new AsnDCDeviceTypeEnum();

    public AsnDCMasterSlaveInfo() {
    }

    public AsnDCMasterSlaveInfo(AsnDCMasterSlaveInfo arg) {
        bIsBoard = arg.bIsBoard;
        // The enum is duplicated through its own copy constructor, so the new object does not
        // share it with arg.
        oDCDeviceEnum = new AsnDCDeviceTypeEnum(arg.oDCDeviceEnum);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeBoolean(bIsBoard);
        oDCDeviceEnum.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        bIsBoard = dec.deserializeBoolean();
        oDCDeviceEnum.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }

        os.print("bIsBoard = ");
        os.print(bIsBoard);
        os.println(',');

        for (int ii = 0; ii < indent+2; ii++) {
            os.print(' ');
        }

        os.print("oDCDeviceEnum = ");
        oDCDeviceEnum.print(os, indent+2);
        os.println();

        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }

        os.print('}');
    }

    public void print(java.io.PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
