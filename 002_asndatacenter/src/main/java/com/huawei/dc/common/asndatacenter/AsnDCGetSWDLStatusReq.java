/*
 * Bundles a request id, a task id and a list of device ids into a status request that the fstru
 * Encoder and Decoder carry as one sequence in that order. deserialize reads the two integers and
 * then decodes into a new AsnDCIntegerLst, mirroring serialize. print shows each member at
 * indent+2, and toString captures print at indent 0.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCGetSWDLStatusReq implements FStruct
{
    /**
     * Both integers are printed via toString, so each must be set before print or toString is
     * called.
     */
    public BigInteger oReqID;
    public BigInteger iTaskID;
    public AsnDCIntegerLst oDevIdLst = new AsnDCIntegerLst();

    public AsnDCGetSWDLStatusReq()
    {
    }

    /**
     * The integers share immutable BigInteger references, and the id list is rebuilt through its
     * own copy constructor.
     */
    public AsnDCGetSWDLStatusReq(AsnDCGetSWDLStatusReq arg)
    {
        oReqID = arg.oReqID;
        iTaskID = arg.iTaskID;
        oDevIdLst = new AsnDCIntegerLst(arg.oDevIdLst);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeInteger(oReqID);
        enc.serializeInteger(iTaskID);
        oDevIdLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oReqID = dec.deserializeInteger();
        iTaskID = dec.deserializeInteger();
        oDevIdLst = new AsnDCIntegerLst();
        oDevIdLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * With indent 0 the output is the header line, the oReqID and iTaskID lines at two spaces
     * ending in commas, then oDevIdLst and the closing brace.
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
        os.print("iTaskID = ");
        os.print(iTaskID.toString());
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oDevIdLst = ");
        oDevIdLst.print(os, indent + 2);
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
