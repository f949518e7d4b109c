/*
 * Response wrapper that pairs a list of AsnNMSService entries with an overall error code. It is
 * encoded as a sequence that nests the list's own sequence-of before the integer. deserialize
 * fills the pre-built list in place, and because that list's deserialize appends, reusing one
 * instance for a second decode accumulates the services from both decodes.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnNMSServiceOperationRsp implements FStruct
{
    /**
     * Created eagerly so that deserialize has a target; the copy constructor replaces it with a
     * new list.
     */
    public AsnNMSServiceList oAsnNMSServiceList = new AsnNMSServiceList();
    public java.math.BigInteger iErrCode;

    public AsnNMSServiceOperationRsp()
    {
    }

    public AsnNMSServiceOperationRsp(AsnNMSServiceOperationRsp arg)
    {
        // The list object is new, but its elements are the same AsnNMSService objects as in arg.
        oAsnNMSServiceList = new AsnNMSServiceList(arg.oAsnNMSServiceList);
        iErrCode = arg.iErrCode;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oAsnNMSServiceList.serialize(enc);
        enc.serializeInteger(iErrCode);
        enc.finishedBy(seq_nr);

    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oAsnNMSServiceList.deserialize(dec);
        iErrCode = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    
    /**
     * The nested list starts on the same line as its label and is printed at indent + 2, so its
     * closing brace lines up two spaces in. iErrCode must be non-null here, because toString is
     * called on it.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("oAsnNMSServiceList = ");
        oAsnNMSServiceList.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iErrCode = ");
        os.print(iErrCode.toString());
        os.println();
        for (int ii = 0; ii < indent; ii++)
            os.print(' ');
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
