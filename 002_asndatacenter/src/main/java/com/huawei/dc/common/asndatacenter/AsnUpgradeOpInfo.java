/*
 * Pairs a required list of configuration upgrade operations with optional startup-configuration
 * adjustment info, encoding both inside one SEQUENCE. Unlike the optional fields in the other
 * structures, the startup info is written without an explicit wrapper tag. deserialize therefore
 * decides whether it is present by checking the next element against the tag built from (0,16).
 */
package com.huawei.dc.common.asndatacenter;

import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnUpgradeOpInfo  implements FStruct  {

    /**
     * 新版本配置升级操作列表
     */
    public AsnOperationInfoLst oSubOperationLst = new AsnOperationInfoLst ();

    /**
     * 启动配置调整信息
     */
    public AsnStartupConfigOpInfo oAsnStartupConfigOpInfo = null;

    /**
     * Constructors
     */
    public AsnUpgradeOpInfo () {
    }

    /**
     * oSubOperationLst is always copied, so _SP's list must be non-null; the startup info is
     * copied only when present.
     */
    public AsnUpgradeOpInfo (AsnUpgradeOpInfo _SP) {
        this.oSubOperationLst = new AsnOperationInfoLst (_SP.oSubOperationLst);
        if (_SP.oAsnStartupConfigOpInfo != null) this.oAsnStartupConfigOpInfo = new AsnStartupConfigOpInfo (_SP.oAsnStartupConfigOpInfo);
    }

    public void serialize (Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence ();
        oSubOperationLst.serialize (enc);
        // A null startup info is left out of the encoding entirely.
        if (oAsnStartupConfigOpInfo != null) oAsnStartupConfigOpInfo.serialize (enc);
        enc.finishedBy (seq_nr);
    }

    public void deserialize (Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence ();
        // The list was created when this object was constructed, so decoding fills that existing
        // instance in place rather than replacing it.
        oSubOperationLst.deserialize (dec);
        // The startup info is decoded only when isNextOptional reports false for tag (0,16);
        // otherwise the field keeps its current value.
        if (!dec.isNextOptional (Decoder.buildTag (0,16))) {
            oAsnStartupConfigOpInfo = new AsnStartupConfigOpInfo ();
            oAsnStartupConfigOpInfo.deserialize (dec);
        }
        dec.finishedBy (seq_nr);
    }

    public void print (PrintStream os, int indent) {
        os.println ("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
        os.print ("oSubOperationLst = ");
        oSubOperationLst.print (os, indent + 2);
        os.println (',');
        if (oAsnStartupConfigOpInfo != null) {
            for (int ii = 0; ii < indent + 2; ii++) os.print (' ');
            os.print ("oAsnStartupConfigOpInfo = ");
            oAsnStartupConfigOpInfo.print (os, indent + 2);
            os.println ();
        }

        for (int ii = 0; ii < indent; ii++) os.print (' ');
        os.print ('}');
    }

    public void print (PrintStream os) {
        this.print (os, 0);
    }

    public String toString () {
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream ();
        java.io.PrintStream ps = new java.io.PrintStream (baos);
        print (ps);
        ps.close ();
        return baos.toString();
    }
}
