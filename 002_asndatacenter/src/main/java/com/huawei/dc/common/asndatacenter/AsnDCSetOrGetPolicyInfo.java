/*
 * Holds two optional parts, a policy info object and a device policy state list, and either may be
 * null. serialize writes only the non-null parts, each wrapped in an explicit tag built from (2,
 * 0) or (2, 1). deserialize checks each tag with isNextOptional and only then creates and fills
 * the matching field. The tags and their order must stay identical in both methods, or decoding
 * will attach a part to the wrong field.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCSetOrGetPolicyInfo implements FStruct
{
    public AsnDCPolicyInfo oAsnDCPolicyInfo = null;
    public AsnDCDevicePolicyStateLst iDevicePolicyStateLst = null;

    public AsnDCSetOrGetPolicyInfo()
    {
    }

    /**
     * Copies only the parts that are present. A null part stays null in the copy, and a present
     * part becomes a new object built by its type's copy constructor.
     */
    public AsnDCSetOrGetPolicyInfo(AsnDCSetOrGetPolicyInfo arg)
    {
        if (arg.oAsnDCPolicyInfo != null)
        {
            oAsnDCPolicyInfo = new AsnDCPolicyInfo(arg.oAsnDCPolicyInfo);
        }
        if (arg.iDevicePolicyStateLst != null)
        {
            iDevicePolicyStateLst = new AsnDCDevicePolicyStateLst(arg.iDevicePolicyStateLst);
        }
    }

    /**
     * An instance with both parts null encodes as a sequence with no content. Each explicit
     * wrapper is opened before its part is written and closed with finishedBy right after, so the
     * part sits inside its tag.
     */
    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (oAsnDCPolicyInfo != null)
        {
            int ex_id_oAsnDCPolicyInfo = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oAsnDCPolicyInfo.serialize(enc);
            enc.finishedBy(ex_id_oAsnDCPolicyInfo);
        }
        if (iDevicePolicyStateLst != null)
        {
            int ex_id_iDevicePolicyStateLst = enc.serializeExplicit(Encoder.buildTag(2, 1));
            iDevicePolicyStateLst.serialize(enc);
            enc.finishedBy(ex_id_iDevicePolicyStateLst);
        }
        enc.finishedBy(seq_nr);
    }

    /**
     * The code reads a part only when isNextOptional returns false for that part's tag. When the
     * tag is absent the field is not assigned, so on a fresh instance it stays null.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        if (!dec.isNextOptional(Decoder.buildTag(2, 0)))
        {
            int ex_id_oAsnDCPolicyInfo = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oAsnDCPolicyInfo = new AsnDCPolicyInfo();
            oAsnDCPolicyInfo.deserialize(dec);
            dec.finishedBy(ex_id_oAsnDCPolicyInfo);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 1)))
        {
            int ex_id_iDevicePolicyStateLst = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            iDevicePolicyStateLst = new AsnDCDevicePolicyStateLst();
            iDevicePolicyStateLst.deserialize(dec);
            dec.finishedBy(ex_id_iDevicePolicyStateLst);
        }
        dec.finishedBy(seq_nr);
    }

    /**
     * Absent parts print no line at all. With both parts null, the output is just '{ -- SEQUENCE
     * --' followed by the indent spaces and '}'.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        if (oAsnDCPolicyInfo != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("oAsnDCPolicyInfo = ");
            oAsnDCPolicyInfo.print(os, indent + 2);
            os.println(',');
        }
        if (iDevicePolicyStateLst != null)
        {
            for (int ii = 0; ii < indent + 2; ii++)
            {
                os.print(' ');
            }
            os.print("iDevicePolicyStateLst = ");
            iDevicePolicyStateLst.print(os, indent + 2);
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
