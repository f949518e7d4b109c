/*
 * Pairs two license-status enumerations, a last and a current one, in a two-member sequence. Both
 * are encoded and decoded in the same fixed order, last then current. Swapping the lines in one
 * method but not the other would exchange the two values on the wire. print shows them as bare
 * numbers inside an indented block.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCLicenseStatusRsp implements FStruct
{
    public AsnDCLicenseStatusEnum enLastStatus = new AsnDCLicenseStatusEnum();
    public AsnDCLicenseStatusEnum enCurrentStatus = new AsnDCLicenseStatusEnum();

    public AsnDCLicenseStatusRsp()
    {
    }

    /**
     * Each status is copied into a new enumeration object, so changing value on the copy leaves
     * arg unchanged.
     */
    public AsnDCLicenseStatusRsp(AsnDCLicenseStatusRsp arg)
    {
        enLastStatus = new AsnDCLicenseStatusEnum(arg.enLastStatus);
        enCurrentStatus = new AsnDCLicenseStatusEnum(arg.enCurrentStatus);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enLastStatus.serialize(enc);
        enCurrentStatus.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // Fresh enumeration objects are created before decoding, so an instance that other code
        // held before the call is not overwritten.
        enLastStatus = new AsnDCLicenseStatusEnum();
        enLastStatus.deserialize(dec);
        enCurrentStatus = new AsnDCLicenseStatusEnum();
        enCurrentStatus.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * Example at indent 0 with values 0 then 1: between the header and the closing brace come the
     * lines "  enLastStatus = 0," and "  enCurrentStatus = 1".
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("enLastStatus = ");
        enLastStatus.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("enCurrentStatus = ");
        enCurrentStatus.print(os, indent + 2);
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
