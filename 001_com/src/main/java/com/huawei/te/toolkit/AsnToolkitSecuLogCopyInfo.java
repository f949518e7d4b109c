/*
 * Holds one entry of a SEQUENCE OF list and moves it between Java fields and the encoder or
 * decoder. serialize and deserialize visit the same eight tags in the same ascending order, and
 * each reads or writes a field only when that field is non-null or its tag is present. print and
 * toString render the same fields as indented text, and the copy constructor gives a copy whose
 * byte arrays can change without touching the source. The instance holds no state besides its
 * fields, so one object can be encoded, decoded into or printed any number of times in any order.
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
 * Part of other toolkit messages. Encoded as a SEQUENCE in which each field sits in its own
 * explicit tag, [0] to [7] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitSecuLogCopyInfo implements TKASN1Type
{
    /**
     * Tag [0], read and written as an INTEGER; being a BigInteger, it has no size limit and this
     * class applies no range check.
     */
    public BigInteger neID = null;

    /**
     * Tag [1], INTEGER.
     */
    public BigInteger downLoadType = null;

    /**
     * Tag [2], OCTET STRING; the bytes are stored and written as they are, and no character set is
     * applied in this class.
     */
    public byte[] fileName = null;

    /**
     * Tag [3], INTEGER.
     */
    public BigInteger ftpPort = null;

    /**
     * Tag [4], OCTET STRING.
     */
    public byte[] ftpServer = null;

    /**
     * Tag [5], INTEGER.
     */
    public BigInteger protocol = null;

    /**
     * Tag [6], OCTET STRING.
     */
    public byte[] userName = null;

    /**
     * Tag [7], OCTET STRING; print writes this field last and, unlike every other field, with no
     * trailing comma.
     */
    public byte[] userPwd = null;

    /**
     * Every field starts null, so serializing a fresh instance writes an empty SEQUENCE.
     */
    public AsnToolkitSecuLogCopyInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitSecuLogCopyInfo(AsnToolkitSecuLogCopyInfo arg)
    {
        neID = arg.neID;
        downLoadType = arg.downLoadType;
        // A null source array is skipped, so the field keeps its default null; a zero-length array
        // is copied as a new zero-length array and so stays present in the encoding.
        if (arg.fileName != null)
        {
            fileName = new byte[arg.fileName.length];
            System.arraycopy(arg.fileName, 0, fileName, 0, arg.fileName.length);
        }
        ftpPort = arg.ftpPort;
        if (arg.ftpServer != null)
        {
            ftpServer = new byte[arg.ftpServer.length];
            System.arraycopy(arg.ftpServer, 0, ftpServer, 0, arg.ftpServer.length);
        }
        protocol = arg.protocol;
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
     * Each present field gets its own explicit wrapper: serializeExplicit opens it, the value is
     * written, and finishedBy closes it with the returned handle. The inner close must come before
     * the next field opens, so that wrappers do not nest inside one another.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        // The handle is held until the end, so the SEQUENCE encloses every field wrapper written
        // below.
        int seq_nr = enc.serializeSequence();
        if (neID != null)
        {
            int ex_id_neID = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(neID);
            enc.finishedBy(ex_id_neID);
        }
        if (downLoadType != null)
        {
            int ex_id_downLoadType = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(downLoadType);
            enc.finishedBy(ex_id_downLoadType);
        }
        if (fileName != null)
        {
            int ex_id_fileName = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(fileName);
            enc.finishedBy(ex_id_fileName);
        }
        if (ftpPort != null)
        {
            int ex_id_ftpPort = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeInteger(ftpPort);
            enc.finishedBy(ex_id_ftpPort);
        }
        if (ftpServer != null)
        {
            int ex_id_ftpServer = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(ftpServer);
            enc.finishedBy(ex_id_ftpServer);
        }
        if (protocol != null)
        {
            int ex_id_protocol = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeInteger(protocol);
            enc.finishedBy(ex_id_protocol);
        }
        if (userName != null)
        {
            int ex_id_userName = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeOctetString(userName);
            enc.finishedBy(ex_id_userName);
        }
        if (userPwd != null)
        {
            int ex_id_userPwd = enc.serializeExplicit(Encoder.buildTag(2, 7));
            enc.serializeOctetString(userPwd);
            enc.finishedBy(ex_id_userPwd);
        }
        // The SEQUENCE closes last, after the final field's wrapper is closed.
        enc.finishedBy(seq_nr);
    }

    /**
     * A field is decoded only when isNextOptional returns false for its tag. The checks follow the
     * same ascending order as serialize, so a new field needs the same tag number at the same
     * position in both methods. A decoded array replaces the old one; it is not merged with it.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        // The handle is closed at the end of the method, after all eight optional checks.
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_neID = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            neID = dec.deserializeInteger();
            dec.finishedBy(ex_id_neID);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_downLoadType = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            downLoadType = dec.deserializeInteger();
            dec.finishedBy(ex_id_downLoadType);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_fileName = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            fileName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_fileName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_ftpPort = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            ftpPort = dec.deserializeInteger();
            dec.finishedBy(ex_id_ftpPort);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_ftpServer = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            ftpServer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_ftpServer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_protocol = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            protocol = dec.deserializeInteger();
            dec.finishedBy(ex_id_protocol);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_userName = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            userName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7)))
        {
            int ex_id_userPwd = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            userPwd = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userPwd);
        }
        // The boolean that finishedBy returns is ignored here, unlike the list's loop, which tests
        // it.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        // Each field has its own fixed separator. For example, with only neID=5 and ftpPort=21 set
        // at indent 0, the output is '{ -- SEQUENCE --', '  neID = 5,', '  ftpPort = 21,', then
        // '}', and ftpPort keeps its comma because userPwd is null.
        os.println("{ -- SEQUENCE --");
        if (neID != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("neID = ");
            os.print(neID.toString());
            os.println(',');
        }
        if (downLoadType != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("downLoadType = ");
            os.print(downLoadType.toString());
            os.println(',');
        }
        if (fileName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("fileName = ");
            // Byte fields are rendered through FStruFormat.convertToString, and BigInteger fields
            // through their decimal toString.
            os.print(FStruFormat.convertToString(fileName));
            os.println(',');
        }
        if (ftpPort != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ftpPort = ");
            os.print(ftpPort.toString());
            os.println(',');
        }
        if (ftpServer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ftpServer = ");
            os.print(FStruFormat.convertToString(ftpServer));
            os.println(',');
        }
        if (protocol != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("protocol = ");
            os.print(protocol.toString());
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
        // The closing brace is placed at the caller's indent, so a nested print by a list lines up
        // under that list's own indentation.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // close flushes the PrintStream into the buffer before it is read, and baos.toString turns
        // the bytes into text with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
