/*
 * Carries one set of values between Java fields and the encoder or decoder. serialize and
 * deserialize walk the same fourteen tags in the same ascending order: a field is written only
 * when it is non-null and read only when its tag is present. Tag numbers are literals in those two
 * methods, so reordering the field declarations does not change the encoding, but renumbering
 * does. Several fields share names with AsnToolkitSecuLogCopyInfo yet sit under different tags
 * (downLoadType [2] here, [1] there; userPwd [13] here, [7] there), so the two types cannot decode
 * each other's bytes.
 */
package com.huawei.te.toolkit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.util.FStruFormat;

/**
 * Toolkit message: a report that the toolkit server sends on its own. Encoded as a SEQUENCE in
 * which each field sits in its own explicit tag, [0] to [13] in declaration order. A field left
 * null is not written, and a field whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitSecuLogInfo implements TKASN1Type
{
    /**
     * Tag [0], INTEGER; this is the same tag that neID uses in AsnToolkitSecuLogCopyInfo.
     */
    public BigInteger neID = null;

    /**
     * Tag [1], INTEGER.
     */
    public BigInteger allowedProt = null;

    /**
     * Tag [2], INTEGER.
     */
    public BigInteger downLoadType = null;

    /**
     * Tag [3], OCTET STRING; the bytes are kept exactly as received, and no date format is parsed
     * or checked here.
     */
    public byte[] endTime = null;

    /**
     * Tag [4], OCTET STRING.
     */
    public byte[] fileName = null;

    /**
     * Tag [5], OCTET STRING; the address is held as raw bytes, not as a parsed address.
     */
    public byte[] ftpSvrIP = null;

    /**
     * Tag [6], INTEGER; no port range check is applied.
     */
    public BigInteger ftpSvrPort = null;

    /**
     * Tag [7], INTEGER.
     */
    public BigInteger guage = null;

    /**
     * Tag [8], INTEGER.
     */
    public BigInteger loadState = null;

    /**
     * Tag [9], INTEGER.
     */
    public BigInteger protocol = null;

    /**
     * Tag [10], OCTET STRING; like endTime, stored unparsed.
     */
    public byte[] startTime = null;

    /**
     * Tag [11], INTEGER.
     */
    public BigInteger supportOperType = null;

    /**
     * Tag [12], OCTET STRING.
     */
    public byte[] userName = null;

    /**
     * Tag [13], OCTET STRING; it is the highest tag, and the only field that print ends without a
     * comma.
     */
    public byte[] userPwd = null;

    /**
     * Every field starts null, so a fresh instance encodes as an empty SEQUENCE, and print shows
     * only the header and '}'.
     */
    public AsnToolkitSecuLogInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitSecuLogInfo(AsnToolkitSecuLogInfo arg)
    {
        // The BigInteger fields are assigned by reference, so the copy and the source share those
        // objects.
        neID = arg.neID;
        allowedProt = arg.allowedProt;
        downLoadType = arg.downLoadType;
        // The six byte arrays each get a new array of the same length, so editing one object's
        // bytes does not affect the other; a null source leaves the field null.
        if (arg.endTime != null)
        {
            endTime = new byte[arg.endTime.length];
            System.arraycopy(arg.endTime, 0, endTime, 0, arg.endTime.length);
        }
        if (arg.fileName != null)
        {
            fileName = new byte[arg.fileName.length];
            System.arraycopy(arg.fileName, 0, fileName, 0, arg.fileName.length);
        }
        if (arg.ftpSvrIP != null)
        {
            ftpSvrIP = new byte[arg.ftpSvrIP.length];
            System.arraycopy(arg.ftpSvrIP, 0, ftpSvrIP, 0, arg.ftpSvrIP.length);
        }
        ftpSvrPort = arg.ftpSvrPort;
        guage = arg.guage;
        loadState = arg.loadState;
        protocol = arg.protocol;
        if (arg.startTime != null)
        {
            startTime = new byte[arg.startTime.length];
            System.arraycopy(arg.startTime, 0, startTime, 0, arg.startTime.length);
        }
        supportOperType = arg.supportOperType;
        if (arg.userName != null)
        {
            userName = new byte[arg.userName.length];
            System.arraycopy(arg.userName, 0, userName, 0, arg.userName.length);
        }
        if (arg.userPwd != null)
        {
            userPwd = new byte[arg.userPwd.length];
            System.arraycopy(arg.userPwd, 0, userPwd, 0, arg.userPwd.length);
        }
    }

    /**
     * Each present field is wrapped as serializeExplicit, then the value, then finishedBy on that
     * wrapper's handle. Closing each wrapper before the next opens keeps the fourteen wrappers
     * side by side in the SEQUENCE rather than nested.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        // This handle stays open through every field and is closed only after the last wrapper.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (allowedProt != null)
        {
            int ex_id_allowedProt = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(allowedProt);
            enc.finishedBy(ex_id_allowedProt);
        }
        if (downLoadType != null)
        {
            int ex_id_downLoadType = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeInteger(downLoadType);
            enc.finishedBy(ex_id_downLoadType);
        }
        if (endTime != null)
        {
            int ex_id_endTime = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(endTime);
            enc.finishedBy(ex_id_endTime);
        }
        if (fileName != null)
        {
            int ex_id_fileName = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(fileName);
            enc.finishedBy(ex_id_fileName);
        }
        if (ftpSvrIP != null)
        {
            int ex_id_ftpSvrIP = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeOctetString(ftpSvrIP);
            enc.finishedBy(ex_id_ftpSvrIP);
        }
        if (ftpSvrPort != null)
        {
            int ex_id_ftpSvrPort = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeInteger(ftpSvrPort);
            enc.finishedBy(ex_id_ftpSvrPort);
        }
        if (guage != null)
        {
            int ex_id_guage = enc.serializeExplicit(Encoder.buildTag(2, 7));
            enc.serializeInteger(guage);
            enc.finishedBy(ex_id_guage);
        }
        if (loadState != null)
        {
            int ex_id_loadState = enc.serializeExplicit(Encoder.buildTag(2, 8));
            enc.serializeInteger(loadState);
            enc.finishedBy(ex_id_loadState);
        }
        if (protocol != null)
        {
            int ex_id_protocol = enc.serializeExplicit(Encoder.buildTag(2, 9));
            enc.serializeInteger(protocol);
            enc.finishedBy(ex_id_protocol);
        }
        if (startTime != null)
        {
            int ex_id_startTime = enc.serializeExplicit(Encoder.buildTag(2, 10));
            enc.serializeOctetString(startTime);
            enc.finishedBy(ex_id_startTime);
        }
        if (supportOperType != null)
        {
            int ex_id_supportOperType = enc.serializeExplicit(Encoder.buildTag(2, 11));
            enc.serializeInteger(supportOperType);
            enc.finishedBy(ex_id_supportOperType);
        }
        if (userName != null)
        {
            int ex_id_userName = enc.serializeExplicit(Encoder.buildTag(2, 12));
            enc.serializeOctetString(userName);
            enc.finishedBy(ex_id_userName);
        }
        if (userPwd != null)
        {
            int ex_id_userPwd = enc.serializeExplicit(Encoder.buildTag(2, 13));
            enc.serializeOctetString(userPwd);
            enc.finishedBy(ex_id_userPwd);
        }
        // Closing the SEQUENCE after the userPwd wrapper completes the outer construct.
        enc.finishedBy(seq_nr);
    }

    /**
     * Fields are read in the same order as serialize writes them. isNextOptional returning false
     * means the tag is present, and only then are the wrapper, the value and the wrapper's end
     * consumed. A skipped tag leaves its field as it was, so decoding into a reused instance can
     * mix old values with new ones.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        // The decoder handle for the whole SEQUENCE stays open through all fourteen checks.
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_allowedProt = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            allowedProt = dec.deserializeInteger();
            dec.finishedBy(ex_id_allowedProt);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_downLoadType = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            downLoadType = dec.deserializeInteger();
            dec.finishedBy(ex_id_downLoadType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_endTime = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            // deserializeOctetString supplies the array that replaces endTime; it is not copied
            // into the existing array.
            endTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_endTime);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_fileName = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            fileName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_fileName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_ftpSvrIP = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            ftpSvrIP = dec.deserializeOctetString();
            dec.finishedBy(ex_id_ftpSvrIP);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_ftpSvrPort = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            ftpSvrPort = dec.deserializeInteger();
            dec.finishedBy(ex_id_ftpSvrPort);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_guage = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            guage = dec.deserializeInteger();
            dec.finishedBy(ex_id_guage);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8)))
        {
            int ex_id_loadState = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            loadState = dec.deserializeInteger();
            dec.finishedBy(ex_id_loadState);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 9)))
        {
            int ex_id_protocol = dec.deserializeExplicit(Decoder.buildTag(2, 9));
            protocol = dec.deserializeInteger();
            dec.finishedBy(ex_id_protocol);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 10)))
        {
            int ex_id_startTime = dec.deserializeExplicit(Decoder.buildTag(2, 10));
            startTime = dec.deserializeOctetString();
            dec.finishedBy(ex_id_startTime);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 11)))
        {
            int ex_id_supportOperType = dec.deserializeExplicit(Decoder.buildTag(2, 11));
            supportOperType = dec.deserializeInteger();
            dec.finishedBy(ex_id_supportOperType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 12)))
        {
            int ex_id_userName = dec.deserializeExplicit(Decoder.buildTag(2, 12));
            userName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 13)))
        {
            int ex_id_userPwd = dec.deserializeExplicit(Decoder.buildTag(2, 13));
            userPwd = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userPwd);
        }
        // The boolean that finishedBy returns is ignored here.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // Each field's separator is fixed, not chosen by position. For example, with neID=3,
        // guage=50 and loadState=1 at indent 2, the lines are '{ -- SEQUENCE --', '    neID = 3,',
        // '    guage = 50,', '    loadState = 1,', then '  }'; the last line keeps its comma
        // because userPwd is null.
        os.println("{ -- SEQUENCE --");
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
            os.println(',');
        }
        if (allowedProt != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("allowedProt = ");
            os.print(allowedProt.toString());
            os.println(',');
        }
        if (downLoadType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("downLoadType = ");
            os.print(downLoadType.toString());
            os.println(',');
        }
        if (endTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("endTime = ");
            // Byte-array fields go through FStruFormat.convertToString, and numeric fields through
            // BigInteger's decimal toString.
            os.print(FStruFormat.convertToString(endTime));
            os.println(',');
        }
        if (fileName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileName = ");
            os.print(FStruFormat.convertToString(fileName));
            os.println(',');
        }
        if (ftpSvrIP != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ftpSvrIP = ");
            os.print(FStruFormat.convertToString(ftpSvrIP));
            os.println(',');
        }
        if (ftpSvrPort != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ftpSvrPort = ");
            os.print(ftpSvrPort.toString());
            os.println(',');
        }
        if (guage != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("guage = ");
            os.print(guage.toString());
            os.println(',');
        }
        if (loadState != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("loadState = ");
            os.print(loadState.toString());
            os.println(',');
        }
        if (protocol != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("protocol = ");
            os.print(protocol.toString());
            os.println(',');
        }
        if (startTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("startTime = ");
            os.print(FStruFormat.convertToString(startTime));
            os.println(',');
        }
        if (supportOperType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("supportOperType = ");
            os.print(supportOperType.toString());
            os.println(',');
        }
        if (userName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("userName = ");
            os.print(FStruFormat.convertToString(userName));
            os.println(',');
        }
        if (userPwd != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("userPwd = ");
            os.print(FStruFormat.convertToString(userPwd));
            os.println();
        }
        // The closing brace is indented to the caller's level and has no newline, so the caller
        // adds the comma or line break that follows.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // Closing the PrintStream flushes it into the buffer, and ByteArrayOutputStream.toString
        // then decodes the bytes with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
