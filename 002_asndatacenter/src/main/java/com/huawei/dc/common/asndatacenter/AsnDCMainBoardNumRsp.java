/*
 * Holds a response made of a request identifier, error information and an AsnDCMainBoardNum
 * record, encoded as one sequence with the nested record written as its own inner sequence.
 * serialize and deserialize walk oReqID, oErrorInfo and oAsnDCMainBoardNum in the same fixed
 * order. print nests each child's output two spaces deeper, and toString returns that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCMainBoardNumRsp implements FStruct
{
    public BigInteger oReqID;
    public AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
    public AsnDCMainBoardNum oAsnDCMainBoardNum = new AsnDCMainBoardNum();

    public AsnDCMainBoardNumRsp()
    {
    }

    /**
     * Each nested member is rebuilt through its own copy constructor; oReqID is shared because
     * BigInteger is immutable.
     */
    public AsnDCMainBoardNumRsp(AsnDCMainBoardNumRsp arg)
    {
        oReqID = arg.oReqID;
        oErrorInfo = new AsnDCErrorCodeInfo(arg.oErrorInfo);
        oAsnDCMainBoardNum = new AsnDCMainBoardNum(arg.oAsnDCMainBoardNum);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        oErrorInfo.serialize(enc);
        oAsnDCMainBoardNum.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * The reads follow the writes in serialize one for one. The nested board record closes its own
     * sequence before the outer finishedBy runs, so inner and outer handles close in reverse order
     * of opening.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        oErrorInfo = new AsnDCErrorCodeInfo();
        oErrorInfo.deserialize(dec);
        oAsnDCMainBoardNum = new AsnDCMainBoardNum();
        oAsnDCMainBoardNum.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * oReqID must be non-null. With indent 0 the output is the header, then "  oReqID = 3,", then
     * "  oErrorInfo = " with the child printed at indent 2 and a comma, then "  oAsnDCMainBoardNum
     * = " with its own block at indent 2, and then "}". The last field gets no comma.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oReqID = ");
        os.print(oReqID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oErrorInfo = ");
        oErrorInfo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oAsnDCMainBoardNum = ");
        oAsnDCMainBoardNum.print(os, indent + 2);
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
