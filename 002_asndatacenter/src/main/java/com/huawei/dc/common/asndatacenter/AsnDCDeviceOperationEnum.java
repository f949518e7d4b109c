/*
 * Wraps a single int code for a device operation so that it can be encoded, decoded and printed as
 * an ASN.1-style enumeration through the FStruct interface. The named constants are the recognised
 * codes, but the value field accepts any int and nothing checks it against them. serialize and
 * deserialize pass value straight to the Encoder and Decoder enumeration calls. print and toString
 * write the raw number, so a REBOOT request prints as 9 rather than as a name.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * OPERATION MODE that defines the Device Functions.
 *
 */
public class AsnDCDeviceOperationEnum implements FStruct {
    /**
     * The codes start at -2 and then run from 1 upward without gaps. Neither 0 nor -1 has a name
     * here, so a decoded 0 is still stored in value unchanged.
     */
    public static final int TOOLKITOPERATION = -2;
    public static final int ACTIVATEPATCH = 1;
    public static final int ACTIVATECONFIGURATION = 2;
    public static final int BACKUP = 3;
    public static final int BACKUPTOCLIENT = 4;
    public static final int DEACTIVATEPATCH = 5;
    public static final int LOADDATA = 6;
    public static final int LOADPATCH = 7;
    public static final int LOADPROGRAM = 8;
    public static final int REBOOT = 9;
    public static final int RECOVER = 10;
    public static final int RECOVERFRMCLIENT = 11;
    public static final int REMOVEPATCH = 12;
    public static final int ROLLBACKPATCH = 13;
    public static final int RUNPATCH = 14;
    public static final int SAVE = 15;
    public static final int UPDATE = 16;
    public static final int WITHDRAWPATCH = 17;
    public static final int PRECHECK = 18;
    public static final int POSTCHECK = 19;
    public static final int DISPENSE = 20;
    public static final int COMMIT = 21;
    public static final int DELETEDATABASE = 22;
    public static final int ROLLBACKDATABASE = 23;
    public static final int ROLLBACK = 24;
    public static final int ACTIVATEDATABASE = 25;
    public static final int SAMIMPORTFRMCLIENT = 26;
    public static final int IMAGEINFORMATION = 27;
    public static final int DELETEIMAGEINFORMATION = 28;
    public static final int DISKSIZEINFORMATION = 29;
    public static final int LICENSEPAFINFORMATION = 30;
    public static final int CONFIGFILEINFORMATION = 31;
    public static final int BACKUPIMAGEINFORMATION = 32;
    public static final int CUSTOMOPERATION = 33;
    public static final int OPENOSPF = 34;
    public static final int CLOSEOSPF = 35;
    public static final int UPGRADEFEASIBILITY = 36;
    public static final int ROLLBACKSOFTWARE = 37;
    public static final int COPYDATABASE = 38;
    public static final int PREPAREUPGRADE = 39;
    public static final int POSTUPGRADE = 40;
    public static final int DELETEDEVFILES = 41;
    public static final int LOADSCRIPT = 42;
    public static final int GETSIBOARDDETAILS = 43;
    public static final int MANUALACTIVATE = 44;
    public static final int UPGRADEPATCH = 45;
    public static final int BACKUPTOTHIRDSERVER = 46;
    public static final int RECOVERFROMTHIRDSERVER = 47;
    public static final int INITDATABASE = 48;
    public static final int GETVERSION = 49;
    public static final int AUTOUPDATE = 50;
    /**
     * ALL is the highest code listed, and no range check in this class refers to it.
     */
    public static final int ALL = 51;
    /**
     * Public and mutable: callers read and write it directly, and the no-argument constructor
     * leaves it at 0.
     */
    public int value;

    /**
     * Creates a new uninitalized value of AsnDCDeviceOperationEnum.
     */
    public AsnDCDeviceOperationEnum() {
    }

    /**
     * Creates a new value of AsnDCDeviceOperationEnum and initializes its
     * contents.
     *
     * @param arg the initial value.
     */
    public AsnDCDeviceOperationEnum(int arg) {
        value = arg;
    }

    /**
     * Creates a new value of AsnDCDeviceOperationEnum and initializes its
     * contents.
     *
     * @param arg the AsnDCDeviceOperationEnum to copy from.
     */
    public AsnDCDeviceOperationEnum(AsnDCDeviceOperationEnum arg) {
        value = arg.value;
    }

    public void serialize(Encoder enc) throws FStruException {
        // Writes value as it stands, so an unlisted code is encoded just like a listed one.
        enc.serializeEnumeration(value);
    }

    public void deserialize(Decoder dec) throws FStruException {
        // Overwrites value with whatever the decoder reads, and no check against the listed codes
        // follows.
        value = dec.deserializeEnumeration();
    }

    public void print(PrintStream os, int indent) {
        // indent is ignored because the output is a single number on the current line.
        os.print(value);
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        // toString collects the print output in memory. Closing the PrintStream flushes it before
        // the bytes become a String in the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
