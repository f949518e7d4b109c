/*
 * Represents a login response with a mandatory error-code record and two optional members, a
 * client id and a list of device ids. Each optional member is null when absent. When present, each
 * travels inside its own explicit wrapper, tagged buildTag(2, 0) for the id and buildTag(2, 1) for
 * the list, so the decoder can tell them apart when either is missing. Copy, encode, decode and
 * print all apply the same null test.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCLoginRsp implements FStruct
{
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    /**
     * Optional; null means the id is not encoded and not printed.
     */
    public BigInteger iClientIdOpt = null;
    /**
     * Optional; null means the list is not encoded and not printed.
     */
    public AsnDCIntegerLst oAsnDevIdAccessLst = null;

    public AsnDCLoginRsp()
    {
    }

    public AsnDCLoginRsp(AsnDCLoginRsp arg)
    {
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        // The id is shared, since BigInteger is immutable. The list is copied only when present,
        // so a null list stays null.
        iClientIdOpt = arg.iClientIdOpt;
        if (arg.oAsnDevIdAccessLst != null)
        {
            oAsnDevIdAccessLst = new AsnDCIntegerLst(arg.oAsnDevIdAccessLst);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
        if (iClientIdOpt != null)
        {
            int ex_id_iClientIdOpt = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeInteger(iClientIdOpt);
            enc.finishedBy(ex_id_iClientIdOpt);
        }
        // Separate tags let the decoder skip the id and still find the list when only the list was
        // sent.
        if (oAsnDevIdAccessLst != null)
        {
            int ex_id_oAsnDevIdAccessLst = enc.serializeExplicit(Encoder.buildTag(2, 1));
            oAsnDevIdAccessLst.serialize(enc);
            enc.finishedBy(ex_id_oAsnDevIdAccessLst);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oErrorInfo = new AsnDCErrorCodeInfo();
        oErrorInfo.deserialize(dec);
        // Optional members are checked in encoding order. A member whose tag is not next keeps its
        // current value, which is null on a new object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_iClientIdOpt = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            iClientIdOpt = dec.deserializeInteger();
            dec.finishedBy(ex_id_iClientIdOpt);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_oAsnDevIdAccessLst = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            oAsnDevIdAccessLst = new AsnDCIntegerLst();
            oAsnDevIdAccessLst.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDevIdAccessLst);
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
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');
        // Example with only the list set: the error-info line is followed directly by the list
        // line, and no iClientIdOpt line appears.
        if (iClientIdOpt != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("iClientIdOpt = ");
            os.print(iClientIdOpt.toString());
            os.println(',');
        }
        if (oAsnDevIdAccessLst != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oAsnDevIdAccessLst = ");
            oAsnDevIdAccessLst.print(os, indent + 2);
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
