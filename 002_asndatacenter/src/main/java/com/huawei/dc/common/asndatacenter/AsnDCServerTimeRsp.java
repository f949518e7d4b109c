/*
 * Carries one optional server time. The encoder writes it only when it is set, wrapped in an
 * explicit tag built from (2, 0) inside the outer sequence, and the decoder checks that tag before
 * reading it. print lists the field only when it is present, and toString captures that output.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCServerTimeRsp implements FStruct
{
    /**
     * null means the time is absent, and serialize then writes an empty sequence.
     */
    public Calendar currentServerTime = null;

    public AsnDCServerTimeRsp()
    {
    }

    /**
     * Calendar is mutable, so it is cloned; sharing it would let a change to one object's time
     * alter the other. A null source time leaves this one null.
     */
    public AsnDCServerTimeRsp(AsnDCServerTimeRsp arg)
    {
        if (arg.currentServerTime != null)
        {
            currentServerTime = (Calendar) arg.currentServerTime.clone();
        }
    }

    /**
     * The explicit wrapper must be closed with its own handle before the outer sequence is closed,
     * so the two finishedBy calls run in reverse order of opening.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (currentServerTime != null)
        {
            int ex_id_currentServerTime = enc.serializeExplicit(Encoder.buildTag(2, 0));
            enc.serializeUTCTime(currentServerTime);
            enc.finishedBy(ex_id_currentServerTime);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * The explicit wrapper is read only when isNextOptional returns false for the same tag
     * serialize uses. Otherwise currentServerTime keeps whatever value it already held, which is
     * null for a newly constructed object.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_currentServerTime = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            currentServerTime = dec.deserializeUTCTime();
            dec.finishedBy(ex_id_currentServerTime);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * With a time set and indent 0 the output is the header, "  currentServerTime = " with Date's
     * text form, and "}". With no time it is just the header line followed by "}".
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        if (currentServerTime != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("currentServerTime = ");
            os.print(currentServerTime.getTime().toString());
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
