/*
 * Reports one board upgrade result. It has five optional fields: file name, target version and
 * operation id as raw bytes, a package file type enum, and an operation result integer. Two
 * required fields follow: the boolean bisLast and an AsnOnlineBoardInfo. Each optional field is
 * written only when non-null, inside an explicit tag built from (2, n) with n running 0 to 4 in
 * field order. deserialize checks the same tags with isNextOptional in the same order. With every
 * option absent, the message carries just bisLast and the board info.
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

public class AsnBoardUpgradeInfoRsp implements FStruct {

    /**
     * For each of these five fields, null means absent.
     */
    public byte[] strFileName = null;
    public byte[] strTargetVersion = null;
    public byte[] strOperationId = null;
    public AsnDCPKGFileTypeEnum ePKGFileType = null;
    public BigInteger iOperResult = null;
    /**
     * A primitive has no absent state, so bisLast is always written; it is false on a new object.
     */
    public boolean bisLast;
    /**
     * Starts non-null, so serialize, deserialize and print use it without a check.
     */
    public AsnOnlineBoardInfo oOnlineBoardInfo = new AsnOnlineBoardInfo();

    public AsnBoardUpgradeInfoRsp() {
    }

    /**
     * Byte arrays are copied into new arrays, and the enum and board info are copied through their
     * copy constructors, so the copy owns them. iOperResult is shared because BigInteger is
     * immutable.
     */
    public AsnBoardUpgradeInfoRsp(AsnBoardUpgradeInfoRsp arg) {
        if (null != arg.strFileName) {
            strFileName = new byte[arg.strFileName.length];
            System.arraycopy(arg.strFileName, 0, strFileName, 0, arg.strFileName.length);
        }
        if (null != arg.strTargetVersion) {
            strTargetVersion = new byte[arg.strTargetVersion.length];
            System.arraycopy(arg.strTargetVersion, 0, strTargetVersion, 0, arg.strTargetVersion.length);
        }
        if (null != arg.strOperationId) {
            strOperationId = new byte[arg.strOperationId.length];
            System.arraycopy(arg.strOperationId, 0, strOperationId, 0, arg.strOperationId.length);
        }
        if (null != arg.ePKGFileType) {
            ePKGFileType = new AsnDCPKGFileTypeEnum(arg.ePKGFileType);
        }
        iOperResult = arg.iOperResult;
        bisLast = arg.bisLast;
        oOnlineBoardInfo = new AsnOnlineBoardInfo(arg.oOnlineBoardInfo);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        if (null != strFileName) {
            int ex_id_strFileName = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(strFileName);
            enc.finishedBy(ex_id_strFileName);
        }
        if (null != strTargetVersion) {
            int ex_id_strTargetVersion = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(strTargetVersion);
            enc.finishedBy(ex_id_strTargetVersion);
        }
        if (null != strOperationId) {
            int ex_id_strOperationId = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(strOperationId);
            enc.finishedBy(ex_id_strOperationId);
        }
        // The enum writes its own value inside the explicit wrapper, and tag n 3 sets it apart
        // from the three octet strings.
        if (null != ePKGFileType) {
            int ex_id_ePKGFileType = enc.serializeExplicit(Encoder.buildTag(2, 3));
            ePKGFileType.serialize(enc);
            enc.finishedBy(ex_id_ePKGFileType);
        }
        if (null != iOperResult) {
            int ex_id_iOperResult = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeInteger(iOperResult);
            enc.finishedBy(ex_id_iOperResult);
        }
        // Written bare with no tag, which works because it always follows every optional field.
        enc.serializeBoolean(bisLast);
        oOnlineBoardInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        // Each optional field is read only when its tag is next. An absent field keeps the value
        // this object already held, so decoding into a reused object can leave old values in
        // place.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_strFileName = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            strFileName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strFileName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            int ex_id_strTargetVersion = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            strTargetVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strTargetVersion);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
            int ex_id_strOperationId = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            strOperationId = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strOperationId);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
            // The enum object is created only when its tag is present, and before its content is
            // read.
            ePKGFileType = new AsnDCPKGFileTypeEnum();
            int ex_id_ePKGFileType = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            ePKGFileType.deserialize(dec);
            dec.finishedBy(ex_id_ePKGFileType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4))) {
            int ex_id_iOperResult = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            iOperResult = dec.deserializeInteger();
            dec.finishedBy(ex_id_iOperResult);
        }
        bisLast = dec.deserializeBoolean();
        // Decodes into the board info object already held, not a new one.
        oOnlineBoardInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Only non-null options get a line, each ending with a comma. bisLast always ends with a comma
     * because the board info follows it as the last line before the closing brace. For a new
     * object this shows "  bisLast = false," and then "  oOnlineBoardInfo = " with that object's
     * dump.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        if (null != strFileName) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strFileName = ");
            os.print(FStruFormat.convertToString(strFileName));
            os.println(',');
        }
        if (null != strTargetVersion) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strTargetVersion = ");
            os.print(FStruFormat.convertToString(strTargetVersion));
            os.println(',');
        }
        if (null != strOperationId) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strOperationId = ");
            os.print(FStruFormat.convertToString(strOperationId));
            os.println(',');
        }
        if (null != ePKGFileType) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ePKGFileType = ");
            // The enum prints its bare number, and indent + 2 is passed on without effect.
            ePKGFileType.print(os, indent + 2);
            os.println(',');
        }
        if (null != iOperResult) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("iOperResult = ");
            os.print(iOperResult);
            os.println(',');
        }
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("bisLast = ");
        os.print(bisLast);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oOnlineBoardInfo = ");
        oOnlineBoardInfo.print(os, indent + 2);
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
