/*
 * Holds a device identifier, error information, a board-info list and a final-part flag, and
 * encodes them as one sequence in that order. deserialize reads the four members back in the same
 * order, creating fresh nested objects for the error record and the list. print writes all four
 * fields with commas after the first three, and toString captures that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCSIBoardInfoRsp implements FStruct
{
    public BigInteger iDeviceID;
    public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();
    public AsnSIBoardInfoList oAsnSIBoardInfoLst = new AsnSIBoardInfoList();
    /**
     * A new instance holds false here, as Java gives boolean fields that default.
     */
    public boolean bIsFinal;

    public AsnDCSIBoardInfoRsp()
    {
    }

    /**
     * The identifier and flag are copied by value or shared immutable reference, while the two
     * nested structures are rebuilt through their own copy constructors.
     */
    public AsnDCSIBoardInfoRsp(AsnDCSIBoardInfoRsp arg)
    {
        iDeviceID = arg.iDeviceID;
        oErrorNo = new AsnDCErrorCodeInfo(arg.oErrorNo);
        oAsnSIBoardInfoLst = new AsnSIBoardInfoList(arg.oAsnSIBoardInfoLst);
        bIsFinal = arg.bIsFinal;
    }

    /**
     * The boolean is written last, after the nested list has closed, so deserialize must read it
     * only after the list has been fully decoded.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(iDeviceID);
        oErrorNo.serialize(enc);
        oAsnSIBoardInfoLst.serialize(enc);
        enc.serializeBoolean(bIsFinal);
        enc.finishedBy(seq_nr);
    }

    /**
     * Fresh objects for oErrorNo and oAsnSIBoardInfoLst keep previously obtained children from
     * being overwritten.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iDeviceID = dec.deserializeInteger();
        oErrorNo = new AsnDCErrorCodeInfo();
        oErrorNo.deserialize(dec);
        oAsnSIBoardInfoLst = new AsnSIBoardInfoList();
        oAsnSIBoardInfoLst.deserialize(dec);
        bIsFinal = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    /**
     * iDeviceID must be non-null. With indent 0 the lines are the header, "  iDeviceID = 12,", the
     * error block at indent 2 with a comma, the list block at indent 2 with a comma, "  bIsFinal =
     * true", and "}".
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
        os.print("oErrorNo = ");
        oErrorNo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oAsnSIBoardInfoLst = ");
        oAsnSIBoardInfoLst.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("bIsFinal = ");
        os.print(bIsFinal);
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
