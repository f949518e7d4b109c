/*
 * Holds server connection details as four byte strings and one integer, and converts them to and
 * from an explicitly tagged SEQUENCE with one tag per field, [0] to [4]. serialize writes only the
 * non-null fields. deserialize reads each tag in turn and skips the ones that are absent. The
 * fields must therefore be written and expected in this fixed order. Next to AsnToolkitFtpInfo,
 * the fields are in the same order but with rootDir added at [2], which moves userName and userPwd
 * to [3] and [4]. print and toString render the fields as indented text.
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
 * explicit tag, [0] to [4] in declaration order. A field left null is not written, and a field
 * whose tag is absent keeps its current value when decoded.
 */
public class AsnToolkitFtpServerInfo implements TKASN1Type
{
    /**
     * Raw bytes under [0]. Nothing in this class parses them as an address.
     */
    public byte[] ftpIP = null;

    /**
     * The only INTEGER field, under [1]. It is shared rather than copied by the copy constructor.
     */
    public BigInteger ftpPort = null;

    /**
     * Under [2]. This field is the one absent from AsnToolkitFtpInfo and is the cause of the
     * shifted tags that follow.
     */
    public byte[] rootDir = null;

    /**
     * Tag [3] here, not [2] as in AsnToolkitFtpInfo.
     */
    public byte[] userName = null;

    /**
     * Tag [4], the highest in this class.
     */
    public byte[] userPwd = null;

    public AsnToolkitFtpServerInfo()
    {
    }

    /**
     * Copy constructor. Byte arrays, nested messages and lists are copied (a list shares its
     * elements); BigIntegers are shared because they are immutable.
     */
    public AsnToolkitFtpServerInfo(AsnToolkitFtpServerInfo arg)
    {
        if (arg.ftpIP != null)
        {
            ftpIP = new byte[arg.ftpIP.length];
            System.arraycopy(arg.ftpIP, 0, ftpIP, 0, arg.ftpIP.length);
        }
        // Assigning the reference is enough because BigInteger cannot change. A null source gives
        // a null copy with no branch needed.
        ftpPort = arg.ftpPort;
        if (arg.rootDir != null)
        {
            rootDir = new byte[arg.rootDir.length];
            System.arraycopy(arg.rootDir, 0, rootDir, 0, arg.rootDir.length);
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
        // All five blocks share this open SEQUENCE. The last finishedBy closes it, so a field
        // block added after it would fall outside the SEQUENCE.
        int seq_nr = enc.serializeSequence();
        if (ftpIP != null)
        {
            int ex_id_ftpIP = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(ftpIP);
            enc.finishedBy(ex_id_ftpIP);
        }
        if (ftpPort != null)
        {
            int ex_id_ftpPort = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeInteger(ftpPort);
            enc.finishedBy(ex_id_ftpPort);
        }
        if (rootDir != null)
        {
            int ex_id_rootDir = enc.serializeExplicit(Encoder.buildTag(2, 2));
            enc.serializeOctetString(rootDir);
            enc.finishedBy(ex_id_rootDir);
        }
        if (userName != null)
        {
            int ex_id_userName = enc.serializeExplicit(Encoder.buildTag(2, 3));
            enc.serializeOctetString(userName);
            enc.finishedBy(ex_id_userName);
        }
        if (userPwd != null)
        {
            // With only userPwd set, the SEQUENCE contains a single explicit [4] holding one OCTET
            // STRING.
            int ex_id_userPwd = enc.serializeExplicit(Encoder.buildTag(2, 4));
            enc.serializeOctetString(userPwd);
            enc.finishedBy(ex_id_userPwd);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // Each isNextOptional test looks at the next element only. If [1] arrived after [2], then
        // [1] would not be matched where it is expected.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_ftpIP = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            ftpIP = dec.deserializeOctetString();
            dec.finishedBy(ex_id_ftpIP);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_ftpPort = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            ftpPort = dec.deserializeInteger();
            dec.finishedBy(ex_id_ftpPort);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2)))
        {
            int ex_id_rootDir = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            rootDir = dec.deserializeOctetString();
            dec.finishedBy(ex_id_rootDir);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3)))
        {
            int ex_id_userName = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            userName = dec.deserializeOctetString();
            dec.finishedBy(ex_id_userName);
        }
        // A missing [4] leaves userPwd as it was, which for a new instance is null.
        if (!dec.isNextOptional(Decoder.buildTag(2, 4)))
        {
            int ex_id_userPwd = dec.deserializeExplicit(Decoder.buildTag(2, 4));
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
        if (ftpIP != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ftpIP = ");
            os.print(FStruFormat.convertToString(ftpIP));
            os.println(',');
        }
        // ftpPort prints in decimal through BigInteger.toString, for example "ftpPort = 21" when
        // it holds twenty-one.
        if (ftpPort != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("ftpPort = ");
            os.print(ftpPort.toString());
            os.println(',');
        }
        if (rootDir != null)
        {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("rootDir = ");
            os.print(FStruFormat.convertToString(rootDir));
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
            // userPwd is printed last with a newline and no comma. When it is null, the userName
            // line keeps its trailing ','.
            os.println();
        }
        // The brace sits at the caller's indent and gets no newline, so an enclosing print can
        // follow it with ','.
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
        // print(ps) uses indent 0, so the fields are indented by two spaces in the returned
        // string.
        print(ps);
        ps.close();
        return baos.toString();
    }

}
