/*
 * Holds ftpPort as a BigInteger, ifFtp as a boolean, and ftpServer, softName, softVer, userName
 * and userPwd as byte arrays, and converts them to and from the fstru encoding. serialize opens a
 * SEQUENCE and writes each field in its own explicit tag in ascending order [0] to [6]. ifFtp is
 * always written; the others are written only when non-null. deserialize reads the tags back in
 * that same order. print and toString render the same fields as indented text, and the copy
 * constructor gives each array new storage.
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
 * explicit tag, [0] to [6] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnTkSoftInfo implements TKASN1Type
{
    public BigInteger ftpPort = null;

    public byte[] ftpServer = null;

    /**
     * A primitive with no null state: it defaults to false and is written on every serialize,
     * unlike the six nullable fields around it.
     */
    public boolean ifFtp;

    public byte[] softName = null;

    public byte[] softVer = null;

    public byte[] userName = null;

    public byte[] userPwd = null;

    public AsnTkSoftInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnTkSoftInfo(AsnTkSoftInfo arg)
    {
        ftpPort = arg.ftpPort;
        if (arg.ftpServer != null)
        {
            ftpServer = new byte[arg.ftpServer.length];
            System.arraycopy(arg.ftpServer, 0, ftpServer, 0, arg.ftpServer.length);
        }
        ifFtp = arg.ifFtp;
        if (arg.softName != null)
        {
            softName = new byte[arg.softName.length];
            System.arraycopy(arg.softName, 0, softName, 0, arg.softName.length);
        }
        if (arg.softVer != null)
        {
            softVer = new byte[arg.softVer.length];
            System.arraycopy(arg.softVer, 0, softVer, 0, arg.softVer.length);
        }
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
        // seq_nr marks the open SEQUENCE. Each field's explicit wrapper gets its own id and is
        // closed with finishedBy before the next wrapper opens; the sequence is closed last.
        int seq_nr = enc.serializeSequence();
        if (ftpPort != null)
        {
            // The BigInteger goes to the encoder as an INTEGER exactly as held; this class makes
            // no range check on it.
            int ex_id_ftpPort = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(ftpPort);
            enc.finishedBy(ex_id_ftpPort);
        }
        if (ftpServer != null)
        {
            int ex_id_ftpServer = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(ftpServer);
            enc.finishedBy(ex_id_ftpServer);
        }
        {
            // No null check here, so tag [2] appears in every encoding this class produces, and
            // both false and true survive a serialize/deserialize round trip.
            int ex_id_ifFtp = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeBoolean(ifFtp);
            enc.finishedBy(ex_id_ifFtp);
        }
        if (softName != null)
        {
            int ex_id_softName = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(softName);
            enc.finishedBy(ex_id_softName);
        }
        if (softVer != null)
        {
            int ex_id_softVer = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(softVer);
            enc.finishedBy(ex_id_softVer);
        }
        if (userName != null)
        {
            int ex_id_userName = enc.serializeExplicit(Encoder.buildTag(2, 5));
            enc.serializeOctetString(userName);
            enc.finishedBy(ex_id_userName);
        }
        if (userPwd != null)
        {
            int ex_id_userPwd = enc.serializeExplicit(Encoder.buildTag(2, 6));
            enc.serializeOctetString(userPwd);
            enc.finishedBy(ex_id_userPwd);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // Fields are tried in ascending tag order, matching the order serialize writes them, and
        // each decoded field overwrites the current value.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_ftpPort = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            ftpPort = dec.deserializeInteger();
            dec.finishedBy(ex_id_ftpPort);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_ftpServer = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            ftpServer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_ftpServer);
        }
        // When tag [2] is missing, ifFtp keeps whatever it held before, which is false on a
        // freshly built object. Decoding a second message into a reused object can therefore carry
        // the earlier value over.
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_ifFtp = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            ifFtp = dec.deserializeBoolean();
            dec.finishedBy(ex_id_ifFtp);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_softName = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            softName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_softName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_softVer = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            softVer = dec.deserializeOctetString();
            dec.finishedBy(ex_id_softVer);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5)))
        {
            int ex_id_userName = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            userName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userName);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6)))
        {
            int ex_id_userPwd = dec.deserializeExplicit(Decoder.buildTag(2, 6));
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
        // Example: with indent 2, each field line starts with 4 spaces and the closing '}' gets 2.
        // The caller has already printed this object's label, so the header follows it on the same
        // line.
        os.println("{ -- SEQUENCE --");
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
        {
            // ifFtp is printed whether or not it was ever assigned, which mirrors serialize
            // writing it every time.
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ifFtp = ");
            os.print(ifFtp);
            os.println(',');
        }
        if (softName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("softName = ");
            os.print(FStruFormat.convertToString(softName));
            os.println(',');
        }
        if (softVer != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("softVer = ");
            os.print(FStruFormat.convertToString(softVer));
            os.println(',');
        }
        if (userName != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("userName = ");
            os.print(FStruFormat.convertToString(userName));
            os.println(',');
        }
        // userPwd is printed last, so its line ends with a bare newline instead of a comma. When
        // it is null, the line before '}' keeps its trailing comma.
        if (userPwd != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("userPwd = ");
            os.print(FStruFormat.convertToString(userPwd));
            os.println();
        }
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // The text is built through a PrintStream over a byte buffer and decoded back with the
        // platform default charset; closing the stream flushes it before the buffer is read.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
