/*
 * Carries one device's identity plus two optional policy status values, and converts it to and
 * from an encoded SEQUENCE. The identity is six fields: id, name, IP address, type name, type id
 * and type version id. These six are always written and read in a fixed order. The two status
 * fields are optional and present exactly when non-null, and each is wrapped in its own explicit
 * tag. The copy constructor, serialize, deserialize and print all follow this null-means-absent
 * rule, and toString reuses print.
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

/**
 * Policy Configuration Subject And Its Backup And Save Policy Status.
 *
 */
public class AsnDCDevicePolicyState implements FStruct {
    /**
     * Device Id.
     *
     */
    public BigInteger iDevID;
    /**
     * Device name.
     *
     */
    public byte[] strDevName;
    /**
     * Device IP address.
     *
     */
    public byte[] strDevIPAddress;
    /**
     * Type name.
     *
     */
    public byte[] strDevTypeName;
    /**
     * Device type identifier.
     *
     */
    public BigInteger iDevTypeId;
    /**
     * Device type version identifier.
     *
     */
    public BigInteger iDevTypeVersionId;
    /**
     * Policy status of backup items.
     *
     */
    public AsnDCPolicyStateEnum enBackupPolicyStatus;
    /**
     * Policy status of save items.
     *
     */
    public AsnDCPolicyStateEnum enSavePolicyStatus;

    /**
     * Creates a new uninitalized value of AsnDCDevicePolicyState.
     */
    public AsnDCDevicePolicyState() {
        // null here marks both statuses as absent, so a fresh object encodes without them until
        // they are assigned.
        enBackupPolicyStatus = null;
        enSavePolicyStatus = null;
    }

    /**
     * Creates a new value of AsnDCDevicePolicyState and initializes its
     * contents.
     *
     * @param arg the AsnDCDevicePolicyState to copy from.
     */
    public AsnDCDevicePolicyState(AsnDCDevicePolicyState arg) {
        iDevID = arg.iDevID;
        // The three byte arrays are copied into new arrays so the copy and arg never share them.
        // Each array in arg must be non-null, or .length throws NullPointerException. BigInteger
        // values are immutable, so sharing them is enough.
        this.strDevName = new byte[arg.strDevName.length];
        System.arraycopy(arg.strDevName, 0, this.strDevName, 0, arg.strDevName.length);
        this.strDevIPAddress = new byte[arg.strDevIPAddress.length];
        System.arraycopy(arg.strDevIPAddress, 0, this.strDevIPAddress, 0, arg.strDevIPAddress.length);
        this.strDevTypeName = new byte[arg.strDevTypeName.length];
        System.arraycopy(arg.strDevTypeName, 0, this.strDevTypeName, 0, arg.strDevTypeName.length);
        iDevTypeId = arg.iDevTypeId;
        iDevTypeVersionId = arg.iDevTypeVersionId;
        // A status that is absent in arg stays null in the copy, so it stays absent.
        if (arg.enBackupPolicyStatus != null) {
            this.enBackupPolicyStatus = new AsnDCPolicyStateEnum(arg.enBackupPolicyStatus);
        }
        if (arg.enSavePolicyStatus != null) {
            this.enSavePolicyStatus = new AsnDCPolicyStateEnum(arg.enSavePolicyStatus);
        }
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDevID);
        enc.serializeOctetString(strDevName);
        enc.serializeOctetString(strDevIPAddress);
        enc.serializeOctetString(strDevTypeName);
        enc.serializeInteger(iDevTypeId);
        enc.serializeInteger(iDevTypeVersionId);
        if (enBackupPolicyStatus != null) {
            // Tag (2, 0) here must match the tag that deserialize checks and unwraps for this
            // field. finishedBy closes the explicit wrapper opened by serializeExplicit before the
            // next field starts.
            int ex_id_enBackupPolicyStatus1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enBackupPolicyStatus.serialize(enc);
            enc.finishedBy(ex_id_enBackupPolicyStatus1);
        }
        if (enSavePolicyStatus != null) {
            // The save status uses tag (2, 1), distinct from the backup status, so the decoder can
            // tell which optional element comes next even when only one is present.
            int ex_id_enSavePolicyStatus1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enSavePolicyStatus.serialize(enc);
            enc.finishedBy(ex_id_enSavePolicyStatus1);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iDevID = dec.deserializeInteger();
        strDevName = dec.deserializeOctetString();
        strDevIPAddress = dec.deserializeOctetString();
        strDevTypeName = dec.deserializeOctetString();
        iDevTypeId = dec.deserializeInteger();
        iDevTypeVersionId = dec.deserializeInteger();
        // The status object is created only when the next element is not reported optional.
        // Otherwise the field keeps its prior value, which is null on a fresh object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            enBackupPolicyStatus = new AsnDCPolicyStateEnum();
            int ex_id_enBackupPolicyStatus1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            enBackupPolicyStatus.deserialize(dec);
            dec.finishedBy(ex_id_enBackupPolicyStatus1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            enSavePolicyStatus = new AsnDCPolicyStateEnum();
            int ex_id_enSavePolicyStatus1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            enSavePolicyStatus.deserialize(dec);
            dec.finishedBy(ex_id_enSavePolicyStatus1);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("iDevID = ");
            // iDevID, iDevTypeId and iDevTypeVersionId must be non-null to print, since toString
            // is called on each of them directly.
            os.print(iDevID.toString());
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("strDevName = ");
            // Octet strings are shown through FStruFormat.convertToString rather than as Java
            // array references.
            os.print(FStruFormat.convertToString(strDevName));
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("strDevIPAddress = ");
            os.print(FStruFormat.convertToString(strDevIPAddress));
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("strDevTypeName = ");
            os.print(FStruFormat.convertToString(strDevTypeName));
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("iDevTypeId = ");
            os.print(iDevTypeId.toString());
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("iDevTypeVersionId = ");
            os.print(iDevTypeVersionId.toString());
            os.println(',');
        }
        if (enBackupPolicyStatus != null) {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("enBackupPolicyStatus = ");
            enBackupPolicyStatus.print(os, indent + 2);
            os.println(',');
        }
        if (enSavePolicyStatus != null) {
            for (int ii = 0; ii < indent + 2; ii++)
                os.print(' ');
            os.print("enSavePolicyStatus = ");
            enSavePolicyStatus.print(os, indent + 2);
            // The save status is the last possible field, so it ends with a plain newline instead
            // of a comma.
            os.println();
        }
        for (int ii = 0; ii < indent; ii++)
            os.print(' ');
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
        return baos.toString();
    }
}
