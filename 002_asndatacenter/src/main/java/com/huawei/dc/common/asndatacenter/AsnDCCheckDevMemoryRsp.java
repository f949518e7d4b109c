/*
 * Carries an error-code record and an optional result list, encoded as one sequence. When the list
 * is present, it is wrapped in an explicit tag built from (2, 0). A null oCheckResultlst means the
 * list is absent, and serialize, deserialize, print and the copy constructor all test for it.
 * Encoder and decoder must use the same tag, or the optional part will not round-trip.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCCheckDevMemoryRsp implements FStruct
{
    public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();
    /**
     * Null means the result list is absent, and the default constructor leaves it that way.
     */
    public AsnDCCheckDevMemoryResultList oCheckResultlst = null;

    public AsnDCCheckDevMemoryRsp()
    {
    }

    /**
     * A null list in arg stays null in the copy. The error info and the list are copied through
     * their own copy constructors, and the copied list still shares its elements with arg.
     */
    public AsnDCCheckDevMemoryRsp(AsnDCCheckDevMemoryRsp arg)
    {
        oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
        if (arg.oCheckResultlst != null)
        {
            oCheckResultlst = new AsnDCCheckDevMemoryResultList(arg.oCheckResultlst);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oErrorNo.serialize(enc);
        if (oCheckResultlst != null)
        {
            // The explicit wrapper is opened before the list and closed after it, so the decoder
            // can recognise the optional part by its tag.
            int ex_id_oCheckResultlst = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oCheckResultlst.serialize(enc);
            enc.finishedBy(ex_id_oCheckResultlst);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oErrorNo = new AsnDCErrorCodeInfo();
        oErrorNo.deserialize(dec);
        // If isNextOptional returns false, the tagged list follows and is decoded. Otherwise
        // oCheckResultlst is not touched and keeps the value it had before this call, which is
        // null for a newly built object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_oCheckResultlst = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oCheckResultlst = new AsnDCCheckDevMemoryResultList();
            oCheckResultlst.deserialize(dec);
            dec.finishedBy(ex_id_oCheckResultlst);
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
        os.print("oErrorNo = ");
        oErrorNo.print(os, indent + 2);
        os.println(',');
        // An absent list prints nothing, not even its label.
        if (oCheckResultlst != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oCheckResultlst = ");
            oCheckResultlst.print(os, indent + 2);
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
