package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 设备ID请求
 */
public class AsnDCDeviceIdReq implements FStruct {
    /**
     * 请求的设备id
     */
    public  BigInteger iDeviceId;


    /**
     * iDeviceId has no default. It must be set before serialize or print, because both use it
     * directly.
     */
    public  AsnDCDeviceIdReq () {
    }

    /**
     * Create a deep copy of the object.
     */
    public  AsnDCDeviceIdReq (AsnDCDeviceIdReq arg) {
        // BigInteger is immutable, so sharing the reference gives a full copy.
        iDeviceId = arg.iDeviceId;
    }


    /**
     * Write the contents of the object to Encoder.
     */
    public void serialize(Encoder enc) throws FStruException {
        // A one-field sequence. deserialize expects the same sequence wrapper around the single
        // integer.
        int seq_nr = enc.serializeSequence();

        enc.serializeInteger(iDeviceId);

        enc.finishedBy(seq_nr);
    }

    /**
     * Read the contents of the object from Decoder.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();

        iDeviceId = dec.deserializeInteger();

        dec.finishedBy(seq_nr);
    }


    /**
     * Print a textual representation of the object using the given PrintStream.
     */
    public void print(PrintStream os, int tab) {
        os.println("{ -- SEQUENCE --");
        int ii;
        for (ii = 0; ii < tab + 2; ii++) {
            os.print(' ');
        }
        os.print("iDeviceId = ");
        os.print(iDeviceId.toString());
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
