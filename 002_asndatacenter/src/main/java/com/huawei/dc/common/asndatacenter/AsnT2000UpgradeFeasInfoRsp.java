/*
 * Carries a task id iTaskId, an optional iDevId, an optional check-item list and a boolean
 * bIsLast, and moves them to and from the encoded form. iTaskId and bIsLast are required and
 * written bare. The two optional fields are wrapped in explicit tags built from (2,0) and (2,1)
 * and are written only when non-null. deserialize reads in the same order and allocates the nested
 * list only when its tag is present.
 */
package com.huawei.dc.common.asndatacenter;

// Interface of `T2000UpgradeFeasInfoRsp'


public class AsnT2000UpgradeFeasInfoRsp
implements net.commustru.fstru.FStruct
{

    /**
     * Required: serialize writes it and print calls toString on it with no null check, so it must
     * be set first.
     */
    public java.math.BigInteger iTaskId;
    public java.math.BigInteger iDevId = null;
    public com.huawei.dc.common.asndatacenter.AsnUpgradeFeasCheckItemInfoLst oAsnUpgradeFeasCheckItemInfoLst = null;
    public boolean bIsLast;


    public AsnT2000UpgradeFeasInfoRsp()
    {
    }

    /**
     * BigInteger references are shared, while the check-item list is rebuilt through its own copy
     * constructor instead of being shared.
     */
    public AsnT2000UpgradeFeasInfoRsp (AsnT2000UpgradeFeasInfoRsp arg)
    {
        iTaskId = arg.iTaskId;
        if(arg.iDevId!=null)
            iDevId = arg.iDevId;
        if(arg.oAsnUpgradeFeasCheckItemInfoLst!=null)
            oAsnUpgradeFeasCheckItemInfoLst = new com.huawei.dc.common.asndatacenter.AsnUpgradeFeasCheckItemInfoLst(arg.oAsnUpgradeFeasCheckItemInfoLst);
        bIsLast = arg.bIsLast;
    }


    public void serialize(net.commustru.fstru.Encoder enc) throws net.commustru.fstru.FStruException
    {
        int seq_nr = enc.serializeSequence();
        
        // Written bare before the optional fields; deserialize reads it first, so both methods
        // must keep this order.
        enc.serializeInteger(iTaskId);
        if(iDevId!=null){
            int ex_id_iDevId1 = enc.serializeExplicit(net.commustru.fstru.Encoder.buildTag(2,0));
            enc.serializeInteger(iDevId);
            enc.finishedBy(ex_id_iDevId1);
        }
        // The nested list goes inside an explicit wrapper, whose handle is closed before bIsLast
        // is written.
        if(oAsnUpgradeFeasCheckItemInfoLst!=null){
            int ex_id_oAsnUpgradeFeasCheckItemInfoLst1 = enc.serializeExplicit(net.commustru.fstru.Encoder.buildTag(2,1));
            oAsnUpgradeFeasCheckItemInfoLst.serialize(enc);
            enc.finishedBy(ex_id_oAsnUpgradeFeasCheckItemInfoLst1);
        }
        enc.serializeBoolean(bIsLast);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(net.commustru.fstru.Decoder dec) throws net.commustru.fstru.FStruException
    {
        int seq_nr = dec.deserializeSequence();

        iTaskId = dec.deserializeInteger();
        // Each optional field is read only when isNextOptional reports false for its tag;
        // otherwise it keeps its current value.
        if (!dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(2,0))) {
            int ex_id_iDevId1 = dec.deserializeExplicit(net.commustru.fstru.Decoder.buildTag(2,0));
            iDevId = dec.deserializeInteger();
            dec.finishedBy(ex_id_iDevId1);
        }
        if (!dec.isNextOptional(net.commustru.fstru.Decoder.buildTag(2,1))) {
            // Allocated only when its tag is present, so on a new object an absent list stays
            // null, and serialize and print then leave it out.
            oAsnUpgradeFeasCheckItemInfoLst = new com.huawei.dc.common.asndatacenter.AsnUpgradeFeasCheckItemInfoLst();
            int ex_id_oAsnUpgradeFeasCheckItemInfoLst1 = dec.deserializeExplicit(net.commustru.fstru.Decoder.buildTag(2,1));
            oAsnUpgradeFeasCheckItemInfoLst.deserialize(dec);
            dec.finishedBy(ex_id_oAsnUpgradeFeasCheckItemInfoLst1);
        }
        bIsLast = dec.deserializeBoolean();

        dec.finishedBy(seq_nr);
    }

    /**
     * Prints a header line, one indented line per present field with commas after all but bIsLast,
     * then the brace at indent. With indent 0, iTaskId 3, both optional fields null and bIsLast
     * true, the lines are "{ -- SEQUENCE --", "  iTaskId = 3,", "  bIsLast = true" and "}".
     */
    public void print(java.io.PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < (indent+2); ii++) os.print(' ');
        os.print("iTaskId = "); 
        os.print(iTaskId.toString());
        os.println(',');
        if(iDevId!=null){
            for (int ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("iDevId = "); 
            os.print(iDevId.toString());
            os.println(',');
        }
        if(oAsnUpgradeFeasCheckItemInfoLst!=null){
            for (int ii = 0; ii < (indent+2); ii++) os.print(' ');
            os.print("oAsnUpgradeFeasCheckItemInfoLst = "); 
            oAsnUpgradeFeasCheckItemInfoLst.print(os, indent+2);
            os.println(',');
        }
        for (int ii = 0; ii < (indent+2); ii++) os.print(' ');
        os.print("bIsLast = "); 
        os.print(bIsLast);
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
