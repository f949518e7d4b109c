/*
 * Encodes a message holding a request ID and a file path, plus optional device-type, version,
 * content-type and cancel-type details, as one SEQUENCE. The two leading fields are always
 * written. The five others are wrapped in explicit tags (2, 0) to (2, 4), written only when
 * non-null and read back only when the decoder reports their tag next. serialize, deserialize and
 * print all walk the fields in the same order.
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

public class AsnSAMDeleteTempFileReq implements FStruct
{
    /**
     * oReqID and strFilePath are mandatory, but the default constructor leaves them null, so set
     * them before serializing, printing or copying.
     */
    public BigInteger oReqID;
    public byte[] strFilePath;
    public BigInteger iDevTypeId;
    public BigInteger iDevTypeVersionId;
    public byte[] strVersion;
    public BigInteger iContentType;
    public AsnCancelTypeEnum enCancelType;

        /**
         * SEQUENCE
         */
    public AsnSAMDeleteTempFileReq()
    {
	// These assignments repeat Java's default null and mark every optional field as absent.
	iDevTypeId = null;
	iDevTypeVersionId = null;
	strVersion = null;
	iContentType = null;
	enCancelType = null;
    }

    public AsnSAMDeleteTempFileReq(AsnSAMDeleteTempFileReq arg)
    {
        oReqID = arg.oReqID;
        // Unlike the optional array, strFilePath is copied without a null check, so
        // arg.strFilePath must be set. The array is cloned, so the copy does not see later edits
        // to arg's bytes.
        strFilePath = new byte[arg.strFilePath.length];
        System.arraycopy(arg.strFilePath, 0,
            strFilePath, 0, arg.strFilePath.length);
        // BigInteger optionals are shared because they are immutable, and a null source leaves the
        // target null.
        if (arg.iDevTypeId != null)
            iDevTypeId = arg.iDevTypeId;
        if (arg.iDevTypeVersionId != null)
            iDevTypeVersionId = arg.iDevTypeVersionId;
        if (arg.strVersion != null) {
            strVersion = new byte[arg.strVersion.length];
            System.arraycopy(arg.strVersion, 0,
                strVersion, 0, arg.strVersion.length);
        }
        if (arg.iContentType != null)
            iContentType = arg.iContentType;
        // The cancel type is duplicated through its copy constructor, so the copy gets its own
        // instance.
        if (arg.enCancelType != null)
            enCancelType = new AsnCancelTypeEnum(arg.enCancelType);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();

        enc.serializeInteger(oReqID);

        enc.serializeOctetString(strFilePath);

        // Tag numbers here start at 0, whereas AsnRouterExtInfo starts at 1. Each tag must match
        // the number that deserialize checks for the same field.
        if (iDevTypeId != null) {
            int ex_id_iDevTypeId1 =
                enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(iDevTypeId);
            enc.finishedBy(ex_id_iDevTypeId1);
        }

        if (iDevTypeVersionId != null) {
            int ex_id_iDevTypeVersionId1 =
                enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(iDevTypeVersionId);
            enc.finishedBy(ex_id_iDevTypeVersionId1);
        }

        if (strVersion != null) {
            int ex_id_strVersion1 =
                enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(strVersion);
            enc.finishedBy(ex_id_strVersion1);
        }

        if (iContentType != null) {
            int ex_id_iContentType1 =
                enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeInteger(iContentType);
            enc.finishedBy(ex_id_iContentType1);
        }

        if (enCancelType != null) {
            int ex_id_enCancelType1 =
                enc.serializeExplicit(Encoder.buildTag(2, 4));
            enCancelType.serialize(enc);
            enc.finishedBy(ex_id_enCancelType1);
        }

        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();

        oReqID = dec.deserializeInteger();

        strFilePath = dec.deserializeOctetString();

        // Read only when isNextOptional returns false for (2, 0). Otherwise iDevTypeId keeps its
        // previous value, which is null on a new object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_iDevTypeId1 =
                dec.deserializeExplicit(Decoder.buildTag(2, 0));
            iDevTypeId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iDevTypeId1);
        }

        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_iDevTypeVersionId1 =
                dec.deserializeExplicit(Decoder.buildTag(2, 1));
            iDevTypeVersionId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iDevTypeVersionId1);
        }

        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_strVersion1 =
                dec.deserializeExplicit(Decoder.buildTag(2, 2));
            strVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strVersion1);
        }

        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_iContentType1 =
                dec.deserializeExplicit(Decoder.buildTag(2, 3));
            iContentType = dec.deserializeInteger();
            dec.finishedBy(ex_id_iContentType1);
        }

        // A new AsnCancelTypeEnum is created only when tag (2, 4) is present, so on a fresh object
        // enCancelType stays null when the tag is absent.
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            enCancelType = new AsnCancelTypeEnum();
            int ex_id_enCancelType1 =
                dec.deserializeExplicit(Decoder.buildTag(2, 4));
            enCancelType.deserialize(dec);
            dec.finishedBy(ex_id_enCancelType1);
        }

        // Closes the outer SEQUENCE only after all five optional checks, matching the single
        // serializeSequence opened at the start.
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        // With oReqID 3, a file path and no optionals at indent 0, this prints the header, "
        // oReqID = 3,", "  strFilePath = ...," and "}".
        os.println("{ -- SEQUENCE --");

            int ii;

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("oReqID = ");
            os.print(oReqID.toString());
            os.println(',');

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("strFilePath = ");
            os.print(FStruFormat.convertToString(strFilePath));
            os.println(',');

            if (iDevTypeId != null) {

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("iDevTypeId = ");
            os.print(iDevTypeId.toString());
            os.println(',');
            }

            if (iDevTypeVersionId != null) {

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("iDevTypeVersionId = ");
            os.print(iDevTypeVersionId.toString());
            os.println(',');
            }

            if (strVersion != null) {

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("strVersion = ");
            os.print(FStruFormat.convertToString(strVersion));
            os.println(',');
            }

            if (iContentType != null) {

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("iContentType = ");
            os.print(iContentType.toString());
            os.println(',');
            }

            // enCancelType is the only field that ends without a comma. When it is absent, the
            // last printed line keeps its comma.
            if (enCancelType != null) {

            for (ii = 0; ii < indent + 2; ++ii)
                os.print(' ');
            os.print("enCancelType = ");
            enCancelType.print(os, indent + 2);
            os.println();
            }

        for (ii = 0; ii < indent; ++ii)
            os.print(' ');
        os.print('}');

    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // Captures print(os) in memory and returns it as a string decoded with the platform
        // default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
