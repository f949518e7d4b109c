package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * OPERATIONAL RESULT of the functions defined by DEVICE_OPERATION Type.
 *
 */
public class AsnDCDeviceOpertionResultEnum implements FStruct {
    /**
     * These integers are written on the wire, so renumbering them breaks exchange with peers.
     * FAILURE is 0, so a default-constructed instance reads as FAILURE until value is set.
     */
    public static final int FAILURE = 0;
    public static final int SUCCESS = 1;
    public static final int ALL = 2;
    public int value;

    /**
     * Creates a new uninitalized value of AsnDCDeviceOpertionResultEnum.
     */
    public AsnDCDeviceOpertionResultEnum() {
    }

    /**
     * Creates a new value of AsnDCDeviceOpertionResultEnum and initializes its
     * contents.
     *
     * @param arg the initial value.
     */
    public AsnDCDeviceOpertionResultEnum(int arg) {
        value = arg;
    }

    /**
     * Creates a new value of AsnDCDeviceOpertionResultEnum and initializes its
     * contents.
     *
     * @param arg the AsnDCDeviceOpertionResultEnum to copy from.
     */
    public AsnDCDeviceOpertionResultEnum(AsnDCDeviceOpertionResultEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        value = dec.deserializeEnumeration();
    }

    /**
     * Prints only the number. indent is unused.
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
