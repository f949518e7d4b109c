/*
 * Holds connection details as three byte strings and one integer, and converts them to and from an
 * explicitly tagged SEQUENCE. AsnToolkitFileCreateReq nests it under its own tag [1], writing it
 * with serialize and reading it with deserialize. Both methods handle each present field inside
 * its own explicit tag, in the fixed order [0] to [3]. print lists the fields with the byte
 * strings converted by FStruFormat.convertToString, and toString returns that text.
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
 * explicit tag, [0] to [3] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitFtpInfo implements TKASN1Type
{
    /**
     * Raw bytes under [0]. No address parsing or validation happens in this class.
     */
    public byte[] ip = null;

    /**
     * Encoded as an INTEGER under [1].
     */
    public BigInteger port = null;

    /**
     * Tag [2] here, whereas AsnToolkitFtpServerInfo uses [3] for its userName. The two encodings
     * are not interchangeable.
     */
    public byte[] userName = null;

    /**
     * Under [3]. print and toString write these bytes out as text like every other byte-string
     * field.
     */
    public byte[] userPwd = null;

    public AsnToolkitFtpInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitFtpInfo(AsnToolkitFtpInfo arg)
    {
        if (arg.ip != null)
        {
            ip = new byte[arg.ip.length];
            System.arraycopy(arg.ip, 0, ip, 0, arg.ip.length);
        }
        // port is not range-checked here. Any BigInteger value is carried into the copy and later
        // into the encoding.
        port = arg.port;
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

    public void serialize(Encoder enc) throws FStruException
    {
        // Every field block opens an explicit tag, writes one value, and closes that tag with the
        // id it received. The SEQUENCE opened here is closed last.
        int seq_nr = enc.serializeSequence();
        if (ip != null)
        {
            int ex_id_ip = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(ip);
            enc.finishedBy(ex_id_ip);
        }
        if (port != null)
        {
            int ex_id_port = enc.serializeExplicit(Encoder.buildTag(2, 1));
            // The value is encoded exactly as held. No limit on size or sign is applied before it
            // is written.
            enc.serializeInteger(port);
            enc.finishedBy(ex_id_port);
        }
        if (userName != null)
        {
            int ex_id_userName = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(userName);
            enc.finishedBy(ex_id_userName);
        }
        if (userPwd != null)
        {
            int ex_id_userPwd = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(userPwd);
            enc.finishedBy(ex_id_userPwd);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // A field whose tag is missing keeps its previous value. Decoding into an object that
        // already has userPwd set, from an encoding without [3], leaves the old bytes in place.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_ip = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            ip = dec.deserializeOctetString();
            dec.finishedBy(ex_id_ip);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_port = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            // A new BigInteger replaces port, so the copy constructor sharing the old object does
            // not link the two instances afterwards.
            port = dec.deserializeInteger();
            dec.finishedBy(ex_id_port);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_userName = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            userName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_userPwd = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            userPwd = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userPwd);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints one field per line at indent+2, skipping null fields; '}' is printed without a
     * newline.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        if (ip != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ip = ");
            os.print(FStruFormat.convertToString(ip));
            os.println(',');
        }
        if (port != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("port = ");
            os.print(port.toString());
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
            // userPwd is the last field, so its line gets a newline instead of a comma.
            os.print(FStruFormat.convertToString(userPwd));
            os.println();
        }
        // Indented by the caller's indent. Nested inside AsnToolkitFileCreateReq at indent 0, the
        // fields sit at 2 spaces and this brace at 0, followed by the parent's ','.
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        // Flushing through close is needed before reading baos. Otherwise buffered output could be
        // missing from the returned string.
        print(ps);
        ps.close();
        return baos.toString();
    }

}
