/*
 * Carries the result of an upgrade feasibility query: a required error number plus four optional
 * lists of failed check items, board info, available patches and required patches. serialize
 * writes the integer, then each non-null list wrapped in an explicit tag numbered (2,1) to (2,4)
 * in a fixed order. deserialize probes for those same tags in that same order, so any change to a
 * field's tag or position must be made on both sides. Absent lists stay null, and print and the
 * copy constructor both respect that.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnUpgradeFeasibilityRsp  implements FStruct  {

    /**
     * 错误码
     */
    public BigInteger iErrorNo = null;

    /**
     * 预检查不通过项信息
     */
    public AsnUpgradeFeasCheckItemInfoLst oAsnUpgradeFeasCheckItemInfoLst = null;

    /**
     * 硬件信息（板卡信息）
     */
    public AsnFeasibilityBoardInfoList oBoardInfoList = null;

    /**
     * 可用的补丁列表
     */
    public DCStringList oAvailablePatchList = null;

    /**
     * 所需升级补丁列表
     */
    public DCStringList oRequiredPatchList = null;

    /**
     * Constructors
     */
    public AsnUpgradeFeasibilityRsp () {
    }

    /**
     * iErrorNo is shared rather than copied, which BigInteger's immutability allows. Each non-null
     * list is rebuilt through its own copy constructor, though the check-item list copy still
     * shares its item objects with _SP. Null lists stay null.
     */
    public AsnUpgradeFeasibilityRsp (AsnUpgradeFeasibilityRsp _SP) {
        iErrorNo = _SP.iErrorNo;
        if (_SP.oAsnUpgradeFeasCheckItemInfoLst != null) this.oAsnUpgradeFeasCheckItemInfoLst = new AsnUpgradeFeasCheckItemInfoLst (_SP.oAsnUpgradeFeasCheckItemInfoLst);
        if (_SP.oBoardInfoList != null) this.oBoardInfoList = new AsnFeasibilityBoardInfoList (_SP.oBoardInfoList);
        if (_SP.oAvailablePatchList != null) this.oAvailablePatchList = new DCStringList (_SP.oAvailablePatchList);
        if (_SP.oRequiredPatchList != null) this.oRequiredPatchList = new DCStringList (_SP.oRequiredPatchList);
    }

    public void serialize (Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence ();
        // iErrorNo is the one required field and is written bare, before any optional list.
        enc.serializeInteger (iErrorNo);
        // Each optional list gets its own explicit wrapper whose tag number matches its position,
        // 1 through 4. A null list is skipped entirely rather than encoded as an empty one.
        if (oAsnUpgradeFeasCheckItemInfoLst != null) {
            int ex_id_oAsnUpgradeFeasCheckItemInfoLst = enc.serializeExplicit (Encoder.buildTag (2,1));
            oAsnUpgradeFeasCheckItemInfoLst.serialize (enc);
            enc.finishedBy (ex_id_oAsnUpgradeFeasCheckItemInfoLst);
        }
        if (oBoardInfoList != null) {
            int ex_id_oBoardInfoList = enc.serializeExplicit (Encoder.buildTag (2,2));
            oBoardInfoList.serialize (enc);
            enc.finishedBy (ex_id_oBoardInfoList);
        }
        if (oAvailablePatchList != null) {
            int ex_id_oAvailablePatchList = enc.serializeExplicit (Encoder.buildTag (2,3));
            oAvailablePatchList.serialize (enc);
            enc.finishedBy (ex_id_oAvailablePatchList);
        }
        if (oRequiredPatchList != null) {
            int ex_id_oRequiredPatchList = enc.serializeExplicit (Encoder.buildTag (2,4));
            oRequiredPatchList.serialize (enc);
            enc.finishedBy (ex_id_oRequiredPatchList);
        }
        enc.finishedBy (seq_nr);
    }

    public void deserialize (Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence ();
        iErrorNo = dec.deserializeInteger ();
        // A fresh list is created only when the tag is present. After decoding, null therefore
        // means the field was absent, and an empty list means it was sent with no elements.
        if (!dec.isNextOptional (Decoder.buildTag (2,1))) {
            oAsnUpgradeFeasCheckItemInfoLst = new AsnUpgradeFeasCheckItemInfoLst ();
            int ex_id_oAsnUpgradeFeasCheckItemInfoLst = dec.deserializeExplicit (Decoder.buildTag (2,1));
            oAsnUpgradeFeasCheckItemInfoLst.deserialize (dec);
            dec.finishedBy (ex_id_oAsnUpgradeFeasCheckItemInfoLst);
        }
        // The probes follow the same tag order as serialize, (2,1) through (2,4); reordering
        // either side would misread the fields.
        if (!dec.isNextOptional (Decoder.buildTag (2,2))) {
            oBoardInfoList = new AsnFeasibilityBoardInfoList ();
            int ex_id_oBoardInfoList = dec.deserializeExplicit (Decoder.buildTag (2,2));
            oBoardInfoList.deserialize (dec);
            dec.finishedBy (ex_id_oBoardInfoList);
        }
        if (!dec.isNextOptional (Decoder.buildTag (2,3))) {
            oAvailablePatchList = new DCStringList ();
            int ex_id_oAvailablePatchList = dec.deserializeExplicit (Decoder.buildTag (2,3));
            oAvailablePatchList.deserialize (dec);
            dec.finishedBy (ex_id_oAvailablePatchList);
        }
        if (!dec.isNextOptional (Decoder.buildTag (2,4))) {
            oRequiredPatchList = new DCStringList ();
            int ex_id_oRequiredPatchList = dec.deserializeExplicit (Decoder.buildTag (2,4));
            oRequiredPatchList.deserialize (dec);
            dec.finishedBy (ex_id_oRequiredPatchList);
        }
        dec.finishedBy (seq_nr);
    }

    public void print (PrintStream os, int indent) {
        os.println ("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("iErrorNo = ");
        // iErrorNo.toString() throws NullPointerException when iErrorNo is null, so print assumes
        // the required field is set.
        os.print (iErrorNo.toString ());
        os.println (',');
        if (oAsnUpgradeFeasCheckItemInfoLst != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
            os.print ("oAsnUpgradeFeasCheckItemInfoLst = ");
            oAsnUpgradeFeasCheckItemInfoLst.print (os, indent + 2);
            os.println (',');
        }
        if (oBoardInfoList != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
            os.print ("oBoardInfoList = ");
            oBoardInfoList.print (os, indent + 2);
            os.println (',');
        }
        if (oAvailablePatchList != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
            os.print ("oAvailablePatchList = ");
            oAvailablePatchList.print (os, indent + 2);
            os.println (',');
        }
        if (oRequiredPatchList != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
            os.print ("oRequiredPatchList = ");
            oRequiredPatchList.print (os, indent + 2);
            os.println ();

        }
        for (int ii = 0; ii < indent; ii++) os.print (' ');
        os.print ('}');
    }

    public void print (PrintStream os) {
        this.print (os, 0);
    }

    public String toString () {
        // Renders print's output into an in-memory buffer; closing the PrintStream flushes it
        // before the buffer is converted with the default charset.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream ();
        java.io.PrintStream ps = new java.io.PrintStream (baos);
        print (ps);
        ps.close ();
        return baos.toString();
    }
}
