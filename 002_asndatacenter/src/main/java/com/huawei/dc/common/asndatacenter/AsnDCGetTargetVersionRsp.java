/*
 * Models a response holding a mandatory error-code record and an optional target-version list, and
 * moves it between objects and an encoded sequence. The list is absent when null: serialize then
 * skips it, and deserialize builds one only when the decoder finds the element tagged buildTag(2,
 * 0). The same null test governs the copy constructor and print, so an absent list stays absent
 * across copies, encodings and text output.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCGetTargetVersionRsp implements FStruct
{
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    /**
     * Optional and starts null, unlike oErrorInfo, which starts with an object.
     */
    public AsnDCTargetVersionInfoLst oTargeVersionLst = null;

    public AsnDCGetTargetVersionRsp()
    {
    }

    /**
     * A null list in arg stays null in the copy rather than becoming an empty list.
     */
    public AsnDCGetTargetVersionRsp(AsnDCGetTargetVersionRsp arg)
    {
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        if (arg.oTargeVersionLst != null)
        {
            oTargeVersionLst = new AsnDCTargetVersionInfoLst(arg.oTargeVersionLst);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oErrorInfo.serialize(enc);
        // The list goes inside an explicit wrapper tagged (2, 0). Encoder and decoder must agree
        // on this tag for the list to be found again.
        if (oTargeVersionLst != null)
        {
            int ex_id_oTargeVersionLst = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oTargeVersionLst.serialize(enc);
            enc.finishedBy(ex_id_oTargeVersionLst);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oErrorInfo = new AsnDCErrorCodeInfo();
        oErrorInfo.deserialize(dec);
        // A fresh list is made and filled only when the tagged element comes next. Otherwise the
        // field is left as it was, which is null on a new object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_oTargeVersionLst = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oTargeVersionLst = new AsnDCTargetVersionInfoLst();
            oTargeVersionLst.deserialize(dec);
            dec.finishedBy(ex_id_oTargeVersionLst);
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
        // The list line is printed only when the list is present; the error-info line always ends
        // with a comma.
        if (oTargeVersionLst != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oTargeVersionLst = ");
            oTargeVersionLst.print(os, indent + 2);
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
