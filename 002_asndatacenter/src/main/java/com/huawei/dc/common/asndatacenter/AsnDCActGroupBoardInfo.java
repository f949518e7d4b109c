/*
 * Carries a device ID and a request ID, plus an optional error record and an optional board list,
 * encoded as a SEQUENCE whose two optional members are each wrapped in an explicit tag. A null
 * member is left out of the encoding; on decoding, each optional member is read only when
 * isNextOptional returns false for its tag. serialize and deserialize must use the same tag
 * numbers, 0 for oErrorInfo and 1 for oAsnDCBoardInfo4ActGrpLst, in the same order. print skips
 * null members, so the dump shows only what would be encoded.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCActGroupBoardInfo implements FStruct
{
    public BigInteger iDeviceID;
    public BigInteger iRequestID;
    /**
     * Null means absent: serialize omits it and print skips it.
     */
    public AsnDCErrorCodeInfo oErrorInfo = null;
    public AsnDCBoardInfo4ActGrpList oAsnDCBoardInfo4ActGrpLst = null;

    public AsnDCActGroupBoardInfo()
    {
    }

    /**
     * Optional members are copied only when arg has them, so a null in arg stays null here; the
     * BigInteger IDs are shared, which is harmless because BigInteger is immutable.
     */
    public AsnDCActGroupBoardInfo(AsnDCActGroupBoardInfo arg)
    {
        iDeviceID = arg.iDeviceID;
        iRequestID = arg.iRequestID;
        if (arg.oErrorInfo != null)
        {
            oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        }
        if (arg.oAsnDCBoardInfo4ActGrpLst != null)
        {
            oAsnDCBoardInfo4ActGrpLst = new AsnDCBoardInfo4ActGrpList(arg.oAsnDCBoardInfo4ActGrpLst);
        }
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceID);
        enc.serializeInteger(iRequestID);
        // The explicit tag wraps the error record so it can be found or skipped by tag; the marker
        // from serializeExplicit must be closed with finishedBy before the next member starts.
        if (oErrorInfo != null)
        {
            int ex_id_oErrorInfo = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oErrorInfo.serialize(enc);
            enc.finishedBy(ex_id_oErrorInfo);
        }
        if (oAsnDCBoardInfo4ActGrpLst != null)
        {
            int ex_id_oAsnDCBoardInfo4ActGrpLst = enc.serializeExplicit(Encoder.buildTag(2, 1));
            oAsnDCBoardInfo4ActGrpLst.serialize(enc);
            enc.finishedBy(ex_id_oAsnDCBoardInfo4ActGrpLst);
        }
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iDeviceID = dec.deserializeInteger();
        iRequestID = dec.deserializeInteger();
        // When isNextOptional returns true the block is skipped and oErrorInfo keeps whatever it
        // held before this call, which is null only on a freshly built object.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_oErrorInfo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oErrorInfo = new AsnDCErrorCodeInfo();
            oErrorInfo.deserialize(dec);
            dec.finishedBy(ex_id_oErrorInfo);
        }
        // As with oErrorInfo, a skipped board list keeps its earlier value rather than being reset
        // to null.
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_oAsnDCBoardInfo4ActGrpLst = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            oAsnDCBoardInfo4ActGrpLst = new AsnDCBoardInfo4ActGrpList();
            oAsnDCBoardInfo4ActGrpLst.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDCBoardInfo4ActGrpLst);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Both IDs must be non-null here, since toString is called on them directly.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iDeviceID = ");
        os.print(iDeviceID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iRequestID = ");
        os.print(iRequestID.toString());
        os.println(',');
        if (oErrorInfo != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oErrorInfo = ");
            oErrorInfo.print(os, indent + 2);
            os.println(',');
        }
        if (oAsnDCBoardInfo4ActGrpLst != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oAsnDCBoardInfo4ActGrpLst = ");
            oAsnDCBoardInfo4ActGrpLst.print(os, indent + 2);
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
