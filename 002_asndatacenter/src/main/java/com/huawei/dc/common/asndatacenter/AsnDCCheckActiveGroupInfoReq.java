/*
 * Pairs a task ID with a list of activation groups and encodes them as a SEQUENCE of the integer
 * followed by the list. Decoding reads both in the same order into a newly created list. print
 * writes an indented dump and toString returns it as a String.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCCheckActiveGroupInfoReq implements FStruct
{
    /**
     * Encoded first as an integer; print calls its toString, so it must be set before printing.
     */
    public BigInteger iTaskId;
    public AsnDCActivationGroupLst oActiveGroupLst = new AsnDCActivationGroupLst();

    public AsnDCCheckActiveGroupInfoReq()
    {
    }

    /**
     * Shares the immutable task ID with arg and builds its own group list through the list's copy
     * constructor.
     */
    public AsnDCCheckActiveGroupInfoReq(AsnDCCheckActiveGroupInfoReq arg)
    {
        iTaskId = arg.iTaskId;
        oActiveGroupLst = new AsnDCActivationGroupLst(arg.oActiveGroupLst);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iTaskId);
        oActiveGroupLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Replaces the group list with a new object before decoding into it, so the previous list
     * object is dropped rather than refilled.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iTaskId = dec.deserializeInteger();
        oActiveGroupLst = new AsnDCActivationGroupLst();
        oActiveGroupLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Example at indent 4 with iTaskId 7: the header, then "iTaskId = 7," after six spaces, the
     * list dump at indent 6, a newline, and "}" after four spaces.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iTaskId = ");
        os.print(iTaskId.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oActiveGroupLst = ");
        oActiveGroupLst.print(os, indent + 2);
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
