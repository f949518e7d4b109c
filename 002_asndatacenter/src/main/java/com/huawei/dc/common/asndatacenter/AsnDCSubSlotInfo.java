/*
 * Holds one sub-slot entry as an ASN.1 SEQUENCE of two mandatory integers followed by two optional
 * octet strings. Each optional string is present only when non-null and is wrapped in explicit tag
 * 0 or 1. serialize and deserialize must handle the fields in the same order and with the same tag
 * numbers. print shows the same fields as indented text.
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

public class AsnDCSubSlotInfo implements FStruct
{
    /**
     * Both integers are mandatory; print calls toString on them, so they must be non-null before
     * printing.
     */
    public BigInteger iSubSlotId;
    public BigInteger iSubSlotType;
    /**
     * null means absent. Both optional fields default to null, so a new instance encodes neither
     * of them.
     */
    public byte[] strSubSlotLabel = null;
    public byte[] strBoardVersion = null;

    public AsnDCSubSlotInfo()
    {
    }

    /**
     * Byte arrays are copied into fresh arrays, so edits to one object's bytes do not show in the
     * other; the immutable BigIntegers are shared.
     */
    public AsnDCSubSlotInfo(AsnDCSubSlotInfo arg)
    {
        iSubSlotId = arg.iSubSlotId;
        iSubSlotType = arg.iSubSlotType;
        if (arg.strSubSlotLabel != null)
        {
            strSubSlotLabel = new byte[arg.strSubSlotLabel.length];
            System.arraycopy(arg.strSubSlotLabel, 0, strSubSlotLabel, 0, arg.strSubSlotLabel.length);
        }
        if (arg.strBoardVersion != null)
        {
            strBoardVersion = new byte[arg.strBoardVersion.length];
            System.arraycopy(arg.strBoardVersion, 0, strBoardVersion, 0, arg.strBoardVersion.length);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iSubSlotId);
        enc.serializeInteger(iSubSlotType);
        // Label and board version are each wrapped in an explicit tag. The id returned by
        // serializeExplicit must be passed to finishedBy to close the wrapper before the outer
        // sequence is closed.
        if (strSubSlotLabel != null)
        {
            int ex_id_strSubSlotLabel = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeOctetString(strSubSlotLabel);
            enc.finishedBy(ex_id_strSubSlotLabel);
        }
        if (strBoardVersion != null)
        {
            int ex_id_strBoardVersion = enc.serializeExplicit(Encoder.buildTag(2, 1));
            enc.serializeOctetString(strBoardVersion);
            enc.finishedBy(ex_id_strBoardVersion);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iSubSlotId = dec.deserializeInteger();
        iSubSlotType = dec.deserializeInteger();
        // A false result from isNextOptional means the tagged field is present and is read;
        // otherwise the field keeps its value, which is null on a fresh instance. For example, on
        // a fresh instance an encoding carrying only tag 1 leaves strSubSlotLabel null and fills
        // strBoardVersion.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_strSubSlotLabel = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            strSubSlotLabel = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strSubSlotLabel);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_strBoardVersion = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            strBoardVersion = dec.deserializeOctetString();
            dec.finishedBy(ex_id_strBoardVersion);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Each field line ends with a comma except strBoardVersion's, which ends with a plain newline
     * when that field is present.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iSubSlotId = ");
        os.print(iSubSlotId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iSubSlotType = ");
        os.print(iSubSlotType.toString());
        os.println(',');
        if (strSubSlotLabel != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("strSubSlotLabel = ");
            os.print(FStruFormat.convertToString(strSubSlotLabel));
            os.println(',');
        }
        if (strBoardVersion != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("strBoardVersion = ");
            os.print(FStruFormat.convertToString(strBoardVersion));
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

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
