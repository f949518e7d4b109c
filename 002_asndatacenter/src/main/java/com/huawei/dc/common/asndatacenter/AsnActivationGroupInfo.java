/*
 * Holds one activation group record: an optional sequence number, a group name as raw bytes and a
 * group id. serialize and deserialize walk the fields in the same order, first the optional
 * iSequenceId, then strGroupName, then iGroupId. Both are bracketed by the number that opens the
 * sequence and the finishedBy call that closes it. A null iSequenceId marks that field as absent
 * on both sides. print writes an indented text form, and toString captures it as a string.
 */
package com.huawei.dc.common.asndatacenter;

import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnActivationGroupInfo implements FStruct
{
    public AsnActivationGroupInfo()
    {
    }

    /**
     * The group name is copied into a new array, so the copy can change its bytes on its own. The
     * BigInteger fields are shared, since BigInteger values cannot change. arg.strGroupName must
     * not be null, or reading its length throws NullPointerException.
     */
    public AsnActivationGroupInfo(AsnActivationGroupInfo arg)
    {
        if (arg.iSequenceId != null)
            iSequenceId = arg.iSequenceId;
        strGroupName = new byte[arg.strGroupName.length];
        System.arraycopy(arg.strGroupName, 0, strGroupName, 0, arg.strGroupName.length);
        iGroupId = arg.iGroupId;
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if (iSequenceId != null)
            enc.serializeInteger(iSequenceId);
        enc.serializeOctetString(strGroupName);
        enc.serializeInteger(iGroupId);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // iSequenceId is read only when isNextOptional returns false for the tag built from (0,
        // 2). Otherwise the field keeps its current value, which is null for a new object.
        if (!dec.isNextOptional(dec.buildTag(0, 2)))
            iSequenceId = dec.deserializeInteger();
        strGroupName = dec.deserializeOctetString();
        iGroupId = dec.deserializeInteger();
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        if (iSequenceId != null)
        {
            for(int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("iSequenceId = ");
            os.print(iSequenceId.toString());
            os.println(',');
        }
        for(int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("strGroupName = ");
        os.print(FStruFormat.convertToString(strGroupName));
        os.println(',');
        for(int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("iGroupId = ");
        // iGroupId must be set before printing, because toString is called on it directly.
        os.print(iGroupId.toString());
        os.println();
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

    public BigInteger iSequenceId = null;
    public byte[] strGroupName;
    public BigInteger iGroupId;
}
