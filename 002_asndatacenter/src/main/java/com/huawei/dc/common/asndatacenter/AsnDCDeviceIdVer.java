package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 设备、设备类型、设备类型版本ID
 */
public class AsnDCDeviceIdVer implements FStruct {
    /**
     * 设备ID
     */
    public  BigInteger iDevId;
    /**
     * 设备类型Id
     */
    public  BigInteger iDevTypeId;
    /**
     * 设备类型版本Id
     */
    public  BigInteger iDevTypeVerId;


    /**
     * All three ids start as null and must be set before serialize or print.
     */
    public  AsnDCDeviceIdVer () {
    }

    /**
     * Create a deep copy of the object.
     */
    public  AsnDCDeviceIdVer (AsnDCDeviceIdVer arg) {
        // BigInteger values are immutable, so sharing them gives an independent copy.
        iDevId = arg.iDevId;
        iDevTypeId = arg.iDevTypeId;
        iDevTypeVerId = arg.iDevTypeVerId;
    }


    /**
     * Write the contents of the object to Encoder.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();

        // Three mandatory integers with no tags of their own are told apart only by position. This
        // order must match deserialize exactly.
        enc.serializeInteger(iDevId);
        enc.serializeInteger(iDevTypeId);
        enc.serializeInteger(iDevTypeVerId);

        enc.finishedBy(seq_nr);
    }

    /**
     * Read the contents of the object from Decoder.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();

        iDevId = dec.deserializeInteger();
        iDevTypeId = dec.deserializeInteger();
        iDevTypeVerId = dec.deserializeInteger();

        dec.finishedBy(seq_nr);
    }


    /**
     * Print a textual representation of the object using the given PrintStream.
     */
    public void print(PrintStream os, int tab) {
        // Every id must be non-null. Each field line except the last ends with a comma.
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < tab + 2; ii++) {
            os.print(' ');
        }
        os.print("iDevId = ");
        os.print(iDevId.toString());
        os.println(',');
        for (ii = 0; ii < tab + 2; ii++) {
            os.print(' ');
        }
        os.print("iDevTypeId = ");
        os.print(iDevTypeId.toString());
        os.println(',');
        for (ii = 0; ii < tab + 2; ii++) {
            os.print(' ');
        }
        os.print("iDevTypeVerId = ");
        os.print(iDevTypeVerId.toString());
        os.println();
        for (ii = 0; ii < tab; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    /**
     * Print a textual representation of the object using the given PrintStream.
     */
    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Returns a textual representation of the object.
     */
    public String toString() {
        // Closing the PrintStream flushes it before the bytes are read. The text uses the platform
        // default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
