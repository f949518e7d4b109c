/*
 * Holds one task resource record of up to eighteen fields and converts it to and from the fstru
 * encoding, with a text dump for logs and debugging. Only iDeviceId is mandatory; every other
 * field is optional and counts as absent while null. serialize writes the fields in fixed order,
 * each inside an explicit wrapper whose tag number runs from 0 to 17. deserialize reads them back
 * in that same order, so the two methods must change together. print walks the same fields to
 * build an indented text block, and toString captures that text in a String.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnTaskResource implements FStruct {

    /**
     * Mandatory field: serialize writes it with no null check and print calls its toString(), so
     * it must be set before either is used.
     */
    public java.math.BigInteger iDeviceId;
    /**
     * Every field from here down defaults to null, and null means "absent": serialize and print
     * skip it, and deserialize sets it only when the input carries it.
     */
    public java.math.BigInteger iRackId = null;
    public java.math.BigInteger iFrameId = null;
    public java.math.BigInteger iSlotId = null;
    public java.math.BigInteger iSubSlotId = null;
    public java.math.BigInteger iRoleType = null;
    public java.math.BigInteger iParentDevId = null;
    /**
     * Raw octet-string bytes as they go on the wire; no character decoding is applied anywhere in
     * this class.
     */
    public byte[] strSWversion = null;
    public java.math.BigInteger iUpgradeMode = null;
    public java.math.BigInteger iUpgradeModeConfig = null;
    public byte[] strBoardName = null;
    public java.math.BigInteger iStackId = null;
    public java.math.BigInteger iDevTypeId = null;
    public java.math.BigInteger iDevTypeVerId = null;
    public byte[] sOriginalVersion = null;
    public byte[] sUpgradeVersion = null;
    /**
     * Nested enumeration wrappers that encode and print themselves; this class only adds the
     * explicit tag around them.
     */
    public AsnDCSWDLStatusEnum oSWDLStatus = null;
    public AsnDCMainBoardNumEnum enBoardNum = null;

    public AsnTaskResource() {
    }

    /**
     * Copy constructor: BigInteger values are shared, since they are immutable, but byte arrays
     * and enum wrappers are duplicated, so later changes to either object do not reach the other.
     */
    public AsnTaskResource(AsnTaskResource arg) {
        // Copied with no null check, so a null source iDeviceId stays null in the copy.
        iDeviceId = arg.iDeviceId;
        if (arg.iRackId != null) iRackId = arg.iRackId;
        if (arg.iFrameId != null) iFrameId = arg.iFrameId;
        if (arg.iSlotId != null) iSlotId = arg.iSlotId;
        if (arg.iSubSlotId != null) iSubSlotId = arg.iSubSlotId;
        if (arg.iRoleType != null) iRoleType = arg.iRoleType;
        if (arg.iParentDevId != null) iParentDevId = arg.iParentDevId;
        if (arg.strSWversion != null) {
            // A fresh array of the same length is allocated so the copy does not alias the
            // source's bytes.
            strSWversion = new byte[arg.strSWversion.length];
            System.arraycopy(arg.strSWversion, 0, strSWversion, 0, arg.strSWversion.length);
        }
        if (arg.iUpgradeMode != null) iUpgradeMode = arg.iUpgradeMode;
        if (arg.iUpgradeModeConfig != null) iUpgradeModeConfig = arg.iUpgradeModeConfig;
        if (arg.strBoardName != null) {
            strBoardName = new byte[arg.strBoardName.length];
            System.arraycopy(arg.strBoardName, 0, strBoardName, 0, arg.strBoardName.length);
        }
        if (arg.iStackId != null) iStackId = arg.iStackId;
        if (arg.iDevTypeId != null) iDevTypeId = arg.iDevTypeId;
        if (arg.iDevTypeVerId != null) iDevTypeVerId = arg.iDevTypeVerId;
        if (arg.sOriginalVersion != null) {
            sOriginalVersion = new byte[arg.sOriginalVersion.length];
            System.arraycopy(arg.sOriginalVersion, 0, sOriginalVersion, 0, arg.sOriginalVersion.length);
        }
        if (arg.sUpgradeVersion != null) {
            sUpgradeVersion = new byte[arg.sUpgradeVersion.length];
            System.arraycopy(arg.sUpgradeVersion, 0, sUpgradeVersion, 0, arg.sUpgradeVersion.length);
        }
        // Built through the wrapper's own copy constructor, so the copy gets a separate object.
        if (arg.oSWDLStatus != null) oSWDLStatus = new AsnDCSWDLStatusEnum(arg.oSWDLStatus);
        if (arg.enBoardNum != null) enBoardNum = new AsnDCMainBoardNumEnum(arg.enBoardNum);
    }

    /**
     * Writes a sequence whose children are explicit-tagged fields in ascending tag order 0 to 17;
     * deserialize expects exactly this order.
     */
    public void serialize(Encoder enc) throws FStruException {
        int ex_id_iDeviceId1;
        int ex_id_iRackId1;
        int ex_id_iFrameId1;
        int ex_id_iSlotId1;
        int ex_id_iSubSlotId1;
        int ex_id_iRoleType1;
        int ex_id_iParentDevId1;
        int ex_id_strSWversion1;
        int ex_id_iUpgradeMode1;
        int ex_id_iUpgradeModeConfig1;
        int ex_id_strBoardName1;
        int ex_id_iStackId1;
        int ex_id_iDevTypeId1;
        int ex_id_iDevTypeVerId1;
        int ex_id_sOriginalVersion1;
        int ex_id_sUpgradeVersion1;
        int ex_id_oSWDLStatus1;
        int ex_id_enBoardNum1;
        // seq_nr is the handle for the open sequence; it must be passed to finishedBy only after
        // every field is written (see the end of the method).
        int seq_nr = enc.serializeSequence();
        // Tag index 0 is written unconditionally; each serializeExplicit handle is closed by
        // finishedBy right after its content, so wrappers never overlap.
        ex_id_iDeviceId1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
        enc.serializeInteger(iDeviceId);
        enc.finishedBy(ex_id_iDeviceId1);
        // Optional-field pattern: a null field writes nothing at all, not even its tag, and that
        // is how absence is shown to the reader.
        if (iRackId != null) {
            ex_id_iRackId1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(iRackId);
            enc.finishedBy(ex_id_iRackId1);
        }
        if (iFrameId != null) {
            ex_id_iFrameId1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(iFrameId);
            enc.finishedBy(ex_id_iFrameId1);
        }
        if (iSlotId != null) {
            ex_id_iSlotId1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeInteger(iSlotId);
            enc.finishedBy(ex_id_iSlotId1);
        }
        if (iSubSlotId != null) {
            ex_id_iSubSlotId1 = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeInteger(iSubSlotId);
            enc.finishedBy(ex_id_iSubSlotId1);
        }
        if (iRoleType != null) {
            ex_id_iRoleType1 = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeInteger(iRoleType);
            enc.finishedBy(ex_id_iRoleType1);
        }
        if (iParentDevId != null) {
            ex_id_iParentDevId1 = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeInteger(iParentDevId);
            enc.finishedBy(ex_id_iParentDevId1);
        }
        // Octet-string fields go through serializeOctetString instead of serializeInteger; the
        // explicit wrapper is handled the same way.
        if (strSWversion != null) {
            ex_id_strSWversion1 = enc.serializeExplicit(Encoder.buildTag(2, 7));
            enc.serializeOctetString(strSWversion);
            enc.finishedBy(ex_id_strSWversion1);
        }
        if (iUpgradeMode != null) {
            ex_id_iUpgradeMode1 = enc.serializeExplicit(Encoder.buildTag(2, 8));
            enc.serializeInteger(iUpgradeMode);
            enc.finishedBy(ex_id_iUpgradeMode1);
        }
        if (iUpgradeModeConfig != null) {
            ex_id_iUpgradeModeConfig1 = enc.serializeExplicit(Encoder.buildTag(2, 9));
            enc.serializeInteger(iUpgradeModeConfig);
            enc.finishedBy(ex_id_iUpgradeModeConfig1);
        }
        if (strBoardName != null) {
            ex_id_strBoardName1 = enc.serializeExplicit(Encoder.buildTag(2, 10));
            enc.serializeOctetString(strBoardName);
            enc.finishedBy(ex_id_strBoardName1);
        }
        if (iStackId != null) {
            ex_id_iStackId1 = enc.serializeExplicit(Encoder.buildTag(2, 11));
            enc.serializeInteger(iStackId);
            enc.finishedBy(ex_id_iStackId1);
        }
        if (iDevTypeId != null) {
            ex_id_iDevTypeId1 = enc.serializeExplicit(Encoder.buildTag(2, 12));
            enc.serializeInteger(iDevTypeId);
            enc.finishedBy(ex_id_iDevTypeId1);
        }
        if (iDevTypeVerId != null) {
            ex_id_iDevTypeVerId1 = enc.serializeExplicit(Encoder.buildTag(2, 13));
            enc.serializeInteger(iDevTypeVerId);
            enc.finishedBy(ex_id_iDevTypeVerId1);
        }
        if (sOriginalVersion != null) {
            ex_id_sOriginalVersion1 = enc.serializeExplicit(Encoder.buildTag(2, 14));
            enc.serializeOctetString(sOriginalVersion);
            enc.finishedBy(ex_id_sOriginalVersion1);
        }
        if (sUpgradeVersion != null) {
            ex_id_sUpgradeVersion1 = enc.serializeExplicit(Encoder.buildTag(2, 15));
            enc.serializeOctetString(sUpgradeVersion);
            enc.finishedBy(ex_id_sUpgradeVersion1);
        }
        if (oSWDLStatus != null) {
            ex_id_oSWDLStatus1 = enc.serializeExplicit(Encoder.buildTag(2, 16));
            // The nested enumeration writes its own content into the open wrapper, between
            // serializeExplicit and finishedBy.
            oSWDLStatus.serialize(enc);
            enc.finishedBy(ex_id_oSWDLStatus1);
        }
        if (enBoardNum != null) {
            ex_id_enBoardNum1 = enc.serializeExplicit(Encoder.buildTag(2, 17));
            enBoardNum.serialize(enc);
            enc.finishedBy(ex_id_enBoardNum1);
        }
        // Closes the outer sequence; this must come after the last optional field, or that field
        // would fall outside the sequence.
        enc.finishedBy(seq_nr);
    }

    /**
     * Reads fields in the same tag order serialize uses; fields that are absent in the input are
     * not reset, so reusing an instance keeps their earlier values.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int ex_id_iDeviceId1;
        int ex_id_iRackId1;
        int ex_id_iFrameId1;
        int ex_id_iSlotId1;
        int ex_id_iSubSlotId1;
        int ex_id_iRoleType1;
        int ex_id_iParentDevId1;
        int ex_id_strSWversion1;
        int ex_id_iUpgradeMode1;
        int ex_id_iUpgradeModeConfig1;
        int ex_id_strBoardName1;
        int ex_id_iStackId1;
        int ex_id_iDevTypeId1;
        int ex_id_iDevTypeVerId1;
        int ex_id_sOriginalVersion1;
        int ex_id_sUpgradeVersion1;
        int ex_id_oSWDLStatus1;
        int ex_id_enBoardNum1;
        // Opens the outer sequence; the handle is closed at the end, after all optional tags have
        // been checked.
        int seq_nr = dec.deserializeSequence();
        // Tag 0 is read unconditionally, matching serialize, which always writes iDeviceId.
        ex_id_iDeviceId1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
        iDeviceId = dec.deserializeInteger();
        dec.finishedBy(ex_id_iDeviceId1);
        // A false result from isNextOptional for the given tag leads to reading that field; a true
        // result skips the block and leaves the field as it was.
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            ex_id_iRackId1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            iRackId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iRackId1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
            ex_id_iFrameId1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            iFrameId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iFrameId1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
            ex_id_iSlotId1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            iSlotId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iSlotId1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4))) {
            ex_id_iSubSlotId1 = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            iSubSlotId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iSubSlotId1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5))) {
            ex_id_iRoleType1 = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            iRoleType = dec.deserializeInteger();
            dec.finishedBy(ex_id_iRoleType1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6))) {
            ex_id_iParentDevId1 = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            iParentDevId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iParentDevId1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7))) {
            ex_id_strSWversion1 = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            strSWversion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strSWversion1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8))) {
            ex_id_iUpgradeMode1 = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            iUpgradeMode = dec.deserializeInteger();
            dec.finishedBy(ex_id_iUpgradeMode1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 9))) {
            ex_id_iUpgradeModeConfig1 = dec.deserializeExplicit(Decoder.buildTag(2, 9));
            iUpgradeModeConfig = dec.deserializeInteger();
            dec.finishedBy(ex_id_iUpgradeModeConfig1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 10))) {
            ex_id_strBoardName1 = dec.deserializeExplicit(Decoder.buildTag(2, 10));
            strBoardName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strBoardName1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 11))) {
            ex_id_iStackId1 = dec.deserializeExplicit(Decoder.buildTag(2, 11));
            iStackId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iStackId1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 12))) {
            ex_id_iDevTypeId1 = dec.deserializeExplicit(Decoder.buildTag(2, 12));
            iDevTypeId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iDevTypeId1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 13))) {
            ex_id_iDevTypeVerId1 = dec.deserializeExplicit(Decoder.buildTag(2, 13));
            iDevTypeVerId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iDevTypeVerId1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 14))) {
            ex_id_sOriginalVersion1 = dec.deserializeExplicit(Decoder.buildTag(2, 14));
            sOriginalVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_sOriginalVersion1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 15))) {
            ex_id_sUpgradeVersion1 = dec.deserializeExplicit(Decoder.buildTag(2, 15));
            sUpgradeVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_sUpgradeVersion1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 16))) {
            // The wrapper object is created before its tagged content is read, because its
            // deserialize fills the existing instance.
            oSWDLStatus = new AsnDCSWDLStatusEnum();
            ex_id_oSWDLStatus1 = dec.deserializeExplicit(Decoder.buildTag(2, 16));
            oSWDLStatus.deserialize(dec);
            dec.finishedBy(ex_id_oSWDLStatus1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 17))) {
            enBoardNum = new AsnDCMainBoardNumEnum();
            ex_id_enBoardNum1 = dec.deserializeExplicit(Decoder.buildTag(2, 17));
            enBoardNum.deserialize(dec);
            dec.finishedBy(ex_id_enBoardNum1);
        }
        // Closes the outer sequence opened at the start of the method.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one "name = value," line per non-null field, indented two spaces past the caller's
     * indent. With indent 0, iDeviceId 5 and iRackId 1 the output is "{ -- SEQUENCE --", "
     * iDeviceId = 5,", "  iRackId = 1,", then "}" with no trailing newline.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        // The opening brace line has no leading spaces of its own; the caller has already placed
        // the cursor, and only the field lines get indent + 2 spaces.
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("iDeviceId = ");
        os.print(iDeviceId.toString());
        os.println(',');
        if (iRackId != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iRackId = ");
            os.print(iRackId.toString());
            os.println(',');
        }
        if (iFrameId != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iFrameId = ");
            os.print(iFrameId.toString());
            os.println(',');
        }
        if (iSlotId != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iSlotId = ");
            os.print(iSlotId.toString());
            os.println(',');
        }
        if (iSubSlotId != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iSubSlotId = ");
            os.print(iSubSlotId.toString());
            os.println(',');
        }
        if (iRoleType != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iRoleType = ");
            os.print(iRoleType.toString());
            os.println(',');
        }
        if (iParentDevId != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iParentDevId = ");
            os.print(iParentDevId.toString());
            os.println(',');
        }
        if (strSWversion != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("strSWversion = ");
            // Byte-array fields are rendered by the library's FStruFormat helper, not printed as
            // raw bytes.
            os.print(net.commustru.util.FStruFormat.convertToString(strSWversion));
            os.println(',');
        }
        if (iUpgradeMode != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iUpgradeMode = ");
            os.print(iUpgradeMode.toString());
            os.println(',');
        }
        if (iUpgradeModeConfig != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iUpgradeModeConfig = ");
            os.print(iUpgradeModeConfig.toString());
            os.println(',');
        }
        if (strBoardName != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("strBoardName = ");
            os.print(net.commustru.util.FStruFormat.convertToString(strBoardName));
            os.println(',');
        }
        if (iStackId != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iStackId = ");
            os.print(iStackId.toString());
            os.println(',');
        }
        if (iDevTypeId != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iDevTypeId = ");
            os.print(iDevTypeId.toString());
            os.println(',');
        }
        if (iDevTypeVerId != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("iDevTypeVerId = ");
            os.print(iDevTypeVerId.toString());
            os.println(',');
        }
        if (sOriginalVersion != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("sOriginalVersion = ");
            os.print(net.commustru.util.FStruFormat.convertToString(sOriginalVersion));
            os.println(',');
        }
        if (sUpgradeVersion != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("sUpgradeVersion = ");
            os.print(net.commustru.util.FStruFormat.convertToString(sUpgradeVersion));
            os.println(',');
        }
        if (oSWDLStatus != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oSWDLStatus = ");
            // The nested print gets indent + 2 so any multi-line output stays aligned under this
            // field.
            oSWDLStatus.print(os, indent + 2);
            os.println(',');
        }
        if (enBoardNum != null) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("enBoardNum = ");
            enBoardNum.print(os, indent + 2);
            // enBoardNum is the only field line that ends without a comma; every other field line
            // ends with ','.
            os.println();
        }
        // The closing brace goes at the caller's own indent and is not followed by a newline, so
        // an enclosing printer can add a comma or a newline after it.
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    /**
     * Top-level print with no indentation.
     */
    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Renders print() into an in-memory buffer; closing the PrintStream flushes it before the
     * bytes are read back.
     */
    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        // ByteArrayOutputStream.toString() decodes the buffer with the platform default charset.
        return baos.toString();
    }
}
