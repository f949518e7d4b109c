/*
 * Holds two BigInteger ids, iDeviceTypeID and iDeviceTypeVersionID, and three byte-string fields.
 * They are encoded as a five-field sequence: the two integers first, then the three octet strings.
 * deserialize reads them back in that exact order and replaces every field. print writes one field
 * per line, each but the last followed by a comma, two spaces past the caller's indent.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDevVersionInfo implements FStruct {

    public AsnDevVersionInfo() {
        super();
    }

    /**
     * The integers are shared, which is sound since BigInteger is immutable, while each byte array
     * is copied into a new array. All three source arrays must be non-null.
     */
    public AsnDevVersionInfo
    (AsnDevVersionInfo arg) {
        super();
        this.iDeviceTypeID = arg.iDeviceTypeID;
        this.iDeviceTypeVersionID = arg.iDeviceTypeVersionID;
        this.strDeviceType = new byte[ arg.strDeviceType.length ];
        System.arraycopy(arg.strDeviceType, 0, this.strDeviceType, 0, arg.strDeviceType.length);
        this.strDeviceTypeVersion = new byte[ arg.strDeviceTypeVersion.length ];
        System.arraycopy(arg.strDeviceTypeVersion, 0, this.strDeviceTypeVersion, 0, arg.strDeviceTypeVersion.length);
        this.strDeviceSWVersion = new byte[ arg.strDeviceSWVersion.length ];
        System.arraycopy(arg.strDeviceSWVersion, 0, this.strDeviceSWVersion, 0, arg.strDeviceSWVersion.length);

    }

    /**
     * Null after the no-argument constructor. print calls toString on both integer fields, so they
     * must be set first.
     */
    public BigInteger iDeviceTypeID;

    public BigInteger iDeviceTypeVersionID;

    /**
     * The three byte fields are printed through FStruFormat.convertToString rather than as raw
     * arrays.
     */
    public byte[] strDeviceType;

    public byte[] strDeviceTypeVersion;

    public byte[] strDeviceSWVersion;


    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceTypeID);
        enc.serializeInteger(iDeviceTypeVersionID);
        enc.serializeOctetString(strDeviceType);
        enc.serializeOctetString(strDeviceTypeVersion);
        enc.serializeOctetString(strDeviceSWVersion);
        enc.finishedBy(seq_nr);
    }

    /**
     * The read order mirrors serialize, and field order is the only link between the two. Adding a
     * field therefore means inserting it at the same position in both methods.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iDeviceTypeID = dec.deserializeInteger();
        iDeviceTypeVersionID = dec.deserializeInteger();
        strDeviceType = dec.deserializeOctetString();
        strDeviceTypeVersion = dec.deserializeOctetString();
        strDeviceSWVersion = dec.deserializeOctetString();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iDeviceTypeID = ");
        os.print(iDeviceTypeID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iDeviceTypeVersionID = ");
        os.print(iDeviceTypeVersionID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("strDeviceType = ");
        os.print(FStruFormat.convertToString(strDeviceType));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("strDeviceTypeVersion = ");
        os.print(FStruFormat.convertToString(strDeviceTypeVersion));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("strDeviceSWVersion = ");
        os.print(FStruFormat.convertToString(strDeviceSWVersion));
        // A plain newline follows the last field, so the closing brace lands on its own line at
        // the caller's indent.
        os.println();
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return (baos.toString());
    }

}
