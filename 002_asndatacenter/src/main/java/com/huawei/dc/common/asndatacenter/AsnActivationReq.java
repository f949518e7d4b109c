/*
 * Carries an activation request made of an operation-info record, a list of element records and an
 * optional list of group records, encoded as one sequence in that order. The two required members
 * are created with the object, so deserialize can fill them in place. The group list stays null
 * until a request carries one, and null means it is left out on encode. Copying, printing and the
 * string form each hand off to the members' own methods.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnActivationReq implements FStruct
{
    public AsnActivationReq()
    {
    }

    /**
     * Each member is rebuilt through its own copy constructor, and the group list is copied only
     * when present. That list's copy constructor shares element references, so the group records
     * stay shared with arg.
     */
    public AsnActivationReq(AsnActivationReq arg)
    {
        oAsnActivationInfo = new AsnActivateOpInfo(arg.oAsnActivationInfo);
        oAsnActivationElementInfoLst = new AsnActivationElementInfoLst(arg.oAsnActivationElementInfoLst);
        if (arg.oAsnActivationGroupInfoLst != null)
            oAsnActivationGroupInfoLst = new AsnActivationGroupInfoLst(arg.oAsnActivationGroupInfoLst);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oAsnActivationInfo.serialize(enc);
        oAsnActivationElementInfoLst.serialize(enc);
        if (oAsnActivationGroupInfoLst != null)
            oAsnActivationGroupInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oAsnActivationInfo.deserialize(dec);
        oAsnActivationElementInfoLst.deserialize(dec);
        // A fresh group list is created and read only when isNextOptional returns false for the
        // tag built from (0, 16). Otherwise the field keeps its current value.
        if (!dec.isNextOptional(dec.buildTag(0, 16)))
        {
            oAsnActivationGroupInfoLst = new AsnActivationGroupInfoLst();
            oAsnActivationGroupInfoLst.deserialize(dec);
        }
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for(int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("oAsnActivationInfo = ");
        oAsnActivationInfo.print(os, indent+2);
        os.println(',');
        for(int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("oAsnActivationElementInfoLst = ");
        oAsnActivationElementInfoLst.print(os, indent+2);
        os.println(',');
        if (oAsnActivationGroupInfoLst != null)
        {
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("oAsnActivationGroupInfoLst = ");
            oAsnActivationGroupInfoLst.print(os, indent+2);
            os.println();
        }
        for (int ii = 0; ii<indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(java.io.PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream (baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

    /**
     * These members are created up front because deserialize calls into them without creating them
     * first.
     */
    public AsnActivateOpInfo oAsnActivationInfo = new AsnActivateOpInfo();
    public AsnActivationElementInfoLst oAsnActivationElementInfoLst = new AsnActivationElementInfoLst();
    public AsnActivationGroupInfoLst oAsnActivationGroupInfoLst = null;
}
