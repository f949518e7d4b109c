package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * 设备错误信息
 */
public class AsnDCDeviceErrorInfo implements FStruct {
    /**
     * 设备ID
     */
    public  BigInteger iDevID;
    /**
     * NeID
     */
    public  BigInteger iNeID;
    /**
     * 错误信息
     */
    public  AsnDCErrorCodeInfo oErrorInfo;


    /**
     * A null iNeID means absent, and it is then left out of both the encoding and the printout.
     * iDevID has no default and must be set before serialize or print.
     */
    public  AsnDCDeviceErrorInfo () {
        iNeID = null;
        oErrorInfo = new AsnDCErrorCodeInfo();
    }

    /**
     * Create a deep copy of the object.
     */
    public  AsnDCDeviceErrorInfo (AsnDCDeviceErrorInfo arg) {
        // BigInteger is immutable, so sharing iDevID and iNeID is enough. Only oErrorInfo gets a
        // new instance.
        iDevID = arg.iDevID;
        if (arg.iNeID != null) {
            iNeID = arg.iNeID;
        }
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
    }


    /**
     * Write the contents of the object to Encoder.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();

        enc.serializeInteger(iDevID);
        // iNeID has no wrapper tag, so the reader decides whether it is present only from the tag
        // of the next element.
        if (iNeID != null) {
            enc.serializeInteger(iNeID);
        }
        oErrorInfo.serialize(enc);

        enc.finishedBy(seq_nr);
    }

    /**
     * Read the contents of the object from Decoder.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();

        iDevID = dec.deserializeInteger();
        // If the next tag is not (0, 2), iNeID counts as absent and keeps its previous value. An
        // oErrorInfo that began with that tag would be read as iNeID.
        if (!dec.isNextOptional(Decoder.buildTag(0, 2))) {
            iNeID = dec.deserializeInteger();
        }
        oErrorInfo.deserialize(dec);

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
        os.print("iDevID = ");
        // iDevID must be non-null here. An absent iNeID is skipped together with its indentation.
        os.print(iDevID.toString());
        os.println(',');
        if (iNeID != null) {
            for (ii = 0; ii < tab + 2; ii++) {
                os.print(' ');
            }
            os.print("iNeID = ");
            os.print(iNeID.toString());
            os.println(',');
        }
        for (ii = 0; ii < tab + 2; ii++) {
            os.print(' ');
        }
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, tab + 2);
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
