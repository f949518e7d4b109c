/*
 * Request asking whether a device can move to a target version. It holds two required integers,
 * the device type and the device type version, plus the target version as raw bytes. It is encoded
 * as a plain SEQUENCE with no optional fields, so serialize and deserialize just write and read
 * the three fields in the same order.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnUpgradeFeasibilitySupportReq  implements FStruct  {

    /**
     * 设备标识
     */
    public BigInteger iDevTypeId = null;

    /**
     * 设备版本ID
     */
    public BigInteger iDevTypeVerId = null;

    /**
     * 目标版本号
     */
    public byte[] strTargetVersion = null;

    /**
     * Constructors
     */
    public AsnUpgradeFeasibilitySupportReq () {
    }

    /**
     * The two BigInteger fields are shared, which immutability allows, while strTargetVersion is
     * deep-copied. strTargetVersion must be non-null or this throws NullPointerException.
     */
    public AsnUpgradeFeasibilitySupportReq (AsnUpgradeFeasibilitySupportReq _SP) {
        iDevTypeId = _SP.iDevTypeId;
        iDevTypeVerId = _SP.iDevTypeVerId;
        strTargetVersion = new byte[_SP.strTargetVersion.length];
        System.arraycopy (_SP.strTargetVersion, 0, this.strTargetVersion, 0, _SP.strTargetVersion.length);
    }

    public void serialize (Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence ();
        enc.serializeInteger (iDevTypeId);
        enc.serializeInteger (iDevTypeVerId);
        enc.serializeOctetString (strTargetVersion);
        enc.finishedBy (seq_nr);
    }

    /**
     * When no exception is thrown, deserialize overwrites all three fields from the input and then
     * closes the sequence handle with finishedBy.
     */
    public void deserialize (Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence ();
        iDevTypeId = dec.deserializeInteger ();
        iDevTypeVerId = dec.deserializeInteger ();
        strTargetVersion = dec.deserializeOctetString ();
        dec.finishedBy (seq_nr);
    }

    public void print (PrintStream os, int indent) {
        os.println ("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("iDevTypeId = ");
        // Both integers are printed through toString and so must be non-null; the byte string is
        // formatted by FStruFormat.
        os.print (iDevTypeId.toString ());
        os.println (',');
        for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("iDevTypeVerId = ");
        os.print (iDevTypeVerId.toString ());
        os.println (',');
        for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("strTargetVersion = ");
        os.print (FStruFormat.convertToString (strTargetVersion));
        os.println ();

        for (int ii = 0; ii < indent; ii++) os.print (' ');
        os.print ('}');
    }

    public void print (PrintStream os) {
        this.print (os, 0);
    }

    public String toString () {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream ();
        java.io.PrintStream ps = new java.io.PrintStream (baos);
        print (ps);
        ps.close ();
        return baos.toString();
    }
}
