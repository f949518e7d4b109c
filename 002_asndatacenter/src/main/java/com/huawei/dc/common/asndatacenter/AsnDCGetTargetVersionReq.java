/*
 * Carries a request made of two big integers and an optional byte string, and encodes or decodes
 * it as a sequence. The byte string counts as absent when it is null. When present, it is wrapped
 * in an explicit element tagged buildTag(2, 0), and deserialize looks for that tag to decide
 * whether to read it. print and toString give an indented text form that shows the byte string
 * only when it is set.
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

public class AsnDCGetTargetVersionReq implements FStruct
{
    public BigInteger iDeviceTypeId;
    public BigInteger iDeviceTypeVersionId;
    /**
     * Optional member; null leaves it out of both the encoding and the print output.
     */
    public byte[] strUpdateToolPath = null;

    public AsnDCGetTargetVersionReq()
    {
    }

    /**
     * BigInteger values are immutable, so sharing their references is enough. The byte array is
     * copied, so changing one instance's bytes cannot alter the other's.
     */
    public AsnDCGetTargetVersionReq(AsnDCGetTargetVersionReq arg)
    {
        iDeviceTypeId = arg.iDeviceTypeId;
        iDeviceTypeVersionId = arg.iDeviceTypeVersionId;
        if (arg.strUpdateToolPath != null)
        {
            strUpdateToolPath = new byte[arg.strUpdateToolPath.length];
            System.arraycopy(arg.strUpdateToolPath, 0, strUpdateToolPath, 0, arg.strUpdateToolPath.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceTypeId);
        enc.serializeInteger(iDeviceTypeVersionId);
        // Only a non-null path is written, inside an explicit wrapper. Its handle must be closed
        // with finishedBy before the outer sequence closes.
        if (strUpdateToolPath != null)
        {
            int ex_id_strUpdateToolPath = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(strUpdateToolPath);
            enc.finishedBy(ex_id_strUpdateToolPath);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iDeviceTypeId = dec.deserializeInteger();
        iDeviceTypeVersionId = dec.deserializeInteger();
        // When isNextOptional reports false for the tag, the wrapper is opened, the octet string
        // is read and the wrapper is closed. Otherwise strUpdateToolPath keeps its current value,
        // which is null on a new object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_strUpdateToolPath = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            strUpdateToolPath = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strUpdateToolPath);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDeviceTypeId = ");
        os.print(iDeviceTypeId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDeviceTypeVersionId = ");
        os.print(iDeviceTypeVersionId.toString());
        os.println(',');
        // Only a set path gets a line. With it null, the version line is the last member line
        // before the closing brace.
        if (strUpdateToolPath != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("strUpdateToolPath = ");
            os.print(FStruFormat.convertToString(strUpdateToolPath));
            os.println();
        }
        for (int ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    /**
     * Prints at indent 0 into an in-memory buffer. Closing the PrintStream flushes it before the
     * bytes become a String in the platform default charset.
     */
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
