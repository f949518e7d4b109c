/*
 * Carries the SNMP polling settings for one device: identifiers, name and address as byte strings,
 * a version enum, two optional community strings, then timeout, retry, port and poll-interval
 * integers. serialize writes them as one sequence in declaration order and deserialize reads them
 * back in that order. Each community string is wrapped in its own explicit tag and appears only
 * when set. print follows the same order and skips unset community lines, and toString returns the
 * printed text.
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

public class AsnDevSNMPPara implements FStruct {

    public BigInteger iDevID;
    public BigInteger iDevTypeID;
    public byte[] strDevName;
    public byte[] strDevIP;
    public AsnSNMPEnum enVersion = new AsnSNMPEnum();
    /**
     * The two community fields are optional: null leaves them out of the encoding and out of
     * print, unlike the other byte arrays, which are always written.
     */
    public byte[] strGetCommunity = null;
    public byte[] strSetCommunity = null;
    public BigInteger iTimeOut;
    public BigInteger iRetries;
    public BigInteger iDevPort;
    public BigInteger iStatusPollInterval;

    public AsnDevSNMPPara() {
    }

    /**
     * Byte arrays are copied into new arrays and the enum through its copy constructor, so
     * changing bytes in the copy leaves the source untouched; the BigInteger fields are shared, as
     * BigInteger is immutable.
     */
    public AsnDevSNMPPara(AsnDevSNMPPara arg) {
        iDevID = arg.iDevID;
        iDevTypeID = arg.iDevTypeID;
        // A null source array leaves the copy's field null rather than an empty array, so optional
        // fields stay absent in the copy.
        if (null != arg.strDevName) {
            strDevName = new byte[arg.strDevName.length];
            System.arraycopy(arg.strDevName, 0, strDevName, 0, arg.strDevName.length);
        }
        if (null != arg.strDevIP) {
            strDevIP = new byte[arg.strDevIP.length];
            System.arraycopy(arg.strDevIP, 0, strDevIP, 0, arg.strDevIP.length);
        }
        enVersion = new AsnSNMPEnum(arg.enVersion);
        if (null != arg.strGetCommunity) {
            strGetCommunity = new byte[arg.strGetCommunity.length];
            System.arraycopy(arg.strGetCommunity, 0, strGetCommunity, 0, arg.strGetCommunity.length);
        }
        if (null != arg.strSetCommunity) {
            strSetCommunity = new byte[arg.strSetCommunity.length];
            System.arraycopy(arg.strSetCommunity, 0, strSetCommunity, 0, arg.strSetCommunity.length);
        }
        iTimeOut = arg.iTimeOut;
        iRetries = arg.iRetries;
        iDevPort = arg.iDevPort;
        iStatusPollInterval = arg.iStatusPollInterval;
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDevID);
        enc.serializeInteger(iDevTypeID);
        // Name and address go out without a null check, unlike the community strings below; they
        // are required members of the sequence.
        enc.serializeOctetString(strDevName);
        enc.serializeOctetString(strDevIP);
        enVersion.serialize(enc);
        if (null != strGetCommunity) {
            // Each optional field gets its own tag number, (2, 0) here and (2, 1) for the set
            // community, so the decoder can tell which one follows when only one is present.
            int ex_id_strGetCommunity = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(strGetCommunity);
            enc.finishedBy(ex_id_strGetCommunity);
        }
        if (null != strSetCommunity) {
            int ex_id_strSetCommunity = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(strSetCommunity);
            enc.finishedBy(ex_id_strSetCommunity);
        }
        enc.serializeInteger(iTimeOut);
        enc.serializeInteger(iRetries);
        enc.serializeInteger(iDevPort);
        enc.serializeInteger(iStatusPollInterval);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        iDevID = dec.deserializeInteger();
        iDevTypeID = dec.deserializeInteger();
        strDevName = dec.deserializeOctetString();
        strDevIP = dec.deserializeOctetString();
        enVersion.deserialize(dec);
        // The decoder probes for the tag before reading, and an absent field leaves the member
        // unchanged, null on a fresh object. Checking (2, 0) before (2, 1) matches the write
        // order.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            int ex_id_strGetCommunity = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            strGetCommunity = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strGetCommunity);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            int ex_id_strSetCommunity = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            strSetCommunity = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strSetCommunity);
        }
        // These four integers follow the optional fields in the stream, so they are read only
        // after both optional checks have consumed or skipped their tags.
        iTimeOut = dec.deserializeInteger();
        iRetries = dec.deserializeInteger();
        iDevPort = dec.deserializeInteger();
        iStatusPollInterval = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDevID = ");
        os.print(iDevID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDevTypeID = ");
        os.print(iDevTypeID);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strDevName = ");
        os.print(FStruFormat.convertToString(strDevName));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("strDevIP = ");
        os.print(FStruFormat.convertToString(strDevIP));
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("enVersion = ");
        enVersion.print(os, indent + 2);
        os.println(',');
        // Unset community strings produce no line at all, so the printed output has between 9 and
        // 11 field lines depending on which of the two are present.
        if (null != strGetCommunity) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strGetCommunity = ");
            os.print(FStruFormat.convertToString(strGetCommunity));
            os.println(',');
        }
        if (null != strSetCommunity) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("strSetCommunity = ");
            os.print(FStruFormat.convertToString(strSetCommunity));
            os.println(',');
        }
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iTimeOut = ");
        os.print(iTimeOut);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iRetries = ");
        os.print(iRetries);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iDevPort = ");
        os.print(iDevPort);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("iStatusPollInterval = ");
        os.print(iStatusPollInterval);
        // The last field ends with a bare newline instead of a comma, and the closing brace goes
        // at the caller's indent.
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
