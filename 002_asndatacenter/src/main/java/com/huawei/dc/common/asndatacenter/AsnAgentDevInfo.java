/*
 * Describes an agent device with three byte strings (an id, an address and a name) plus a nested
 * router extension record, encoded as one sequence in that field order. The fields are positional
 * and none is optional, so deserialize must read them in exactly the order serialize writes them.
 * The nested record is created with the object and filled in place. print and toString render the
 * fields indented, and the nested record prints itself.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnAgentDevInfo implements FStruct
{
    public AsnAgentDevInfo()
    {
    }

    /**
     * Each byte array is copied into a new array, so later edits to one object's bytes do not show
     * in the other. The nested record goes through its own copy constructor. All three arrays in
     * arg must be non-null, or reading their length throws NullPointerException.
     */
    public AsnAgentDevInfo(AsnAgentDevInfo arg)
    {
        strAgentID = new byte[arg.strAgentID.length];
        System.arraycopy(arg.strAgentID, 0, strAgentID, 0, arg.strAgentID.length);
        strAgentDevIp = new byte[arg.strAgentDevIp.length];
        System.arraycopy(arg.strAgentDevIp, 0, strAgentDevIp, 0, arg.strAgentDevIp.length);
        strAgentDevName = new byte[arg.strAgentDevName.length];
        System.arraycopy(arg.strAgentDevName, 0, strAgentDevName, 0, arg.strAgentDevName.length);
        oAsnRouterExtInfo = new AsnRouterExtInfo(arg.oAsnRouterExtInfo);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strAgentID);
        enc.serializeOctetString(strAgentDevIp);
        enc.serializeOctetString(strAgentDevName);
        oAsnRouterExtInfo.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        strAgentID = dec.deserializeOctetString();
        strAgentDevIp = dec.deserializeOctetString();
        strAgentDevName = dec.deserializeOctetString();
        // Decodes into the existing nested object rather than a new one, so that field must not be
        // null when deserialize runs.
        oAsnRouterExtInfo.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(java.io.PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for(int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("strAgentID = ");
        os.print(FStruFormat.convertToString(strAgentID));
        os.println(',');
        for(int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("strAgentDevIp = ");
        os.print(FStruFormat.convertToString(strAgentDevIp));
        os.println(',');
        for(int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("strAgentDevName = ");
        os.print(FStruFormat.convertToString(strAgentDevName));
        os.println(',');
        for(int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("oAsnRouterExtInfo = ");
        oAsnRouterExtInfo.print(os, indent+2);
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

    public byte[] strAgentID;
    public byte[] strAgentDevIp;
    public byte[] strAgentDevName;
    public AsnRouterExtInfo oAsnRouterExtInfo = new AsnRouterExtInfo();
}
