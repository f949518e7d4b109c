/*
 * Groups activation entries under a group ID together with an integer named isPause, encoded as a
 * SEQUENCE of two integers followed by the entry list. Encoding and decoding walk the members in
 * the same order, iGroupId, isPause, oActivationInfoLst, and decoding builds a new list before
 * filling it. print lays out the members one per line, two spaces past the caller's indent.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCActivationGroup implements FStruct
{
    public BigInteger iGroupId;
    /**
     * Held and encoded as an integer like iGroupId, and printed as its decimal value.
     */
    public BigInteger isPause;
    public AsnDCActivationGroupSeqOf oActivationInfoLst = new AsnDCActivationGroupSeqOf();

    public AsnDCActivationGroup()
    {
    }

    /**
     * The two BigInteger values are shared with arg, which is harmless because BigInteger is
     * immutable; the list is rebuilt through its copy constructor.
     */
    public AsnDCActivationGroup(AsnDCActivationGroup arg)
    {
        iGroupId = arg.iGroupId;
        isPause = arg.isPause;
        oActivationInfoLst = new AsnDCActivationGroupSeqOf(arg.oActivationInfoLst);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iGroupId);
        enc.serializeInteger(isPause);
        oActivationInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iGroupId = dec.deserializeInteger();
        isPause = dec.deserializeInteger();
        // A new list is created so decoding fills a fresh object rather than the list held before
        // this call.
        oActivationInfoLst = new AsnDCActivationGroupSeqOf();
        oActivationInfoLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * iGroupId and isPause must be non-null here because toString is called on them.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iGroupId = ");
        os.print(iGroupId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("isPause = ");
        os.print(isPause.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oActivationInfoLst = ");
        oActivationInfoLst.print(os, indent + 2);
        os.println();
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
