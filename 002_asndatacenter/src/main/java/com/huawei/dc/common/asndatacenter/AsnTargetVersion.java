/*
 * Pairs an integer list oAsnDevIDLst with a byte string strTargetVersion, and encodes, decodes and
 * prints the pair as a two-field sequence. Neither field is tagged, so their order alone separates
 * them in the encoding.
 */
package com.huawei.dc.common.asndatacenter;

import net.commustru.util.FStruFormat;

// Interface of `TargetVersion'


public class AsnTargetVersion
implements net.commustru.fstru.FStruct
{

    /**
     * Created eagerly, so deserialize can decode into it and serialize and print need no null
     * check.
     */
    public AsnDCIntegerLst oAsnDevIDLst = new com.huawei.dc.common.asndatacenter.AsnDCIntegerLst();
    /**
     * Must be non-null before the copy constructor reads its length from a source object.
     */
    public byte[] strTargetVersion;


    public AsnTargetVersion()
    {
    }

    /**
     * The list is rebuilt through AsnDCIntegerLst's copy constructor and the byte array is
     * duplicated, so the copy does not share either container with arg.
     */
    public AsnTargetVersion (AsnTargetVersion arg)
    {
        oAsnDevIDLst = new com.huawei.dc.common.asndatacenter.AsnDCIntegerLst(arg.oAsnDevIDLst);
        strTargetVersion = new byte[arg.strTargetVersion.length];
        System.arraycopy(arg.strTargetVersion, 0, strTargetVersion, 0, arg.strTargetVersion.length);
    }


    public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException
    {
        int seq_nr = enc.serializeSequence();
        
        oAsnDevIDLst.serialize(enc);
        enc.serializeOctetString(strTargetVersion);

        enc.finishedBy(seq_nr);
    }

    public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException
    {
        int seq_nr = dec.deserializeSequence();

        // Same order as serialize: the list first, then the byte string.
        oAsnDevIDLst.deserialize(dec);
        strTargetVersion = dec.deserializeOctetString();

        dec.finishedBy(seq_nr);
    }

    /**
     * With indent 0, the output is the header line, "  oAsnDevIDLst = " followed by the list's own
     * printout and a comma, "  strTargetVersion = ..." and a closing brace with no trailing
     * newline.
     */
    public void print(java.io.PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < (indent+2); ii++) os.print(' ');
        os.print("oAsnDevIDLst = "); 
        oAsnDevIDLst.print(os, indent+2);
        os.println(',');
        for (int ii = 0; ii < (indent+2); ii++) os.print(' ');
        os.print("strTargetVersion = "); 
        os.print(FStruFormat.convertToString(strTargetVersion));
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }
 
    public void print(java.io.PrintStream os)
    {
        print(os,0);
    }

    public String toString() {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(); java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps); ps.close();
        return baos.toString();
    }

}
