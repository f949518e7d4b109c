package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
 * 用于设备文件列表查询的设备目录信息
 */
public class AsnDCDeviceDirectory implements FStruct {
    /**
     * 目录名称
     */
    public  byte[] strDirectoryName;
    /**
     * 设备文件列表信息
     */
    public  AsnDeviceFileList oFileList;


    /**
     * Only oFileList is preset. strDirectoryName starts as null and must be set before serialize,
     * print or copying.
     */
    public  AsnDCDeviceDirectory () {
        oFileList = new AsnDeviceFileList();
    }

    /**
     * Create a deep copy of the object.
     */
    public  AsnDCDeviceDirectory (AsnDCDeviceDirectory arg) {
        // The byte array is duplicated, so later changes to either array do not affect the other.
        // arg.strDirectoryName must be non-null.
        strDirectoryName = new byte[arg.strDirectoryName.length];
        System.arraycopy(arg.strDirectoryName, 0, strDirectoryName, 0, arg.strDirectoryName.length);
        oFileList = new AsnDeviceFileList(arg.oFileList);
    }


    /**
     * Write the contents of the object to Encoder.
     */
    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();

        // Both fields are mandatory and untagged, so deserialize must read them in this same
        // order.
        enc.serializeOctetString(strDirectoryName);
        oFileList.serialize(enc);

        enc.finishedBy(seq_nr);
    }

    /**
     * Read the contents of the object from Decoder.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();

        strDirectoryName = dec.deserializeOctetString();
        oFileList.deserialize(dec);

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
        os.print("strDirectoryName = ");
        os.print(FStruFormat.convertToString(strDirectoryName));
        os.println(',');
        for (ii = 0; ii < tab + 2; ii++) {
            os.print(' ');
        }
        os.print("oFileList = ");
        oFileList.print(os, tab + 2);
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
        // Closing the PrintStream flushes it before the bytes are read. The text is decoded with
        // the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
