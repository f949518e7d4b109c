/*
 * Holds eight operation lists (device, task, check, other, patch, patch state, custom and upgrade)
 * as one sequence that can be encoded, decoded, copied or printed. Seven of them are created with
 * the instance and handled unconditionally. oAsnOtherOperationLst is optional: it starts null and
 * is written, read, copied and printed only when present. The optional list is wrapped in an
 * explicit tag built from buildTag(2, 0). serialize and deserialize must use that same tag and
 * keep it at the same position, between the check list and the patch list.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnOperationConfig implements FStruct {

    public AsnDevOperationLst oAsnDevOperationLst = new AsnDevOperationLst();
    public AsnTaskOperationLst oAsnTaskOperationLst = new AsnTaskOperationLst();
    public AsnCheckOperationLst oAsnCheckOperationLst = new AsnCheckOperationLst();
    /**
     * Null by default, meaning absent; setting it makes serialize emit the tagged element.
     */
    public AsnOtherOperationLst oAsnOtherOperationLst = null;
    public AsnPatchOperationLst oAsnPatchOperationLst = new AsnPatchOperationLst();
    public AsnPatchStateConfigLst oAsnPatchStateConfigLst = new AsnPatchStateConfigLst();
    public AsnCustomOperationList oAsnCustomOperationList = new AsnCustomOperationList();
    public AsnUpgradeOperationLst oAsnUpgradeOperationLst = new AsnUpgradeOperationLst();

    public AsnOperationConfig() {
    }

    public AsnOperationConfig(AsnOperationConfig arg) {
        oAsnDevOperationLst = new AsnDevOperationLst(arg.oAsnDevOperationLst);
        oAsnTaskOperationLst = new AsnTaskOperationLst(arg.oAsnTaskOperationLst);
        oAsnCheckOperationLst = new AsnCheckOperationLst(arg.oAsnCheckOperationLst);
        // Only a present optional list is copied; otherwise the field keeps its null initializer.
        if (null != arg.oAsnOtherOperationLst) {
            oAsnOtherOperationLst = new AsnOtherOperationLst(arg.oAsnOtherOperationLst);
        }
        oAsnPatchOperationLst = new AsnPatchOperationLst(arg.oAsnPatchOperationLst);
        oAsnPatchStateConfigLst = new AsnPatchStateConfigLst(arg.oAsnPatchStateConfigLst);
        oAsnCustomOperationList = new AsnCustomOperationList(arg.oAsnCustomOperationList);
        oAsnUpgradeOperationLst = new AsnUpgradeOperationLst(arg.oAsnUpgradeOperationLst);
    }

    public void serialize(Encoder enc) throws FStruException {
        int seq_nr = enc.serializeSequence();
        oAsnDevOperationLst.serialize(enc);
        oAsnTaskOperationLst.serialize(enc);
        oAsnCheckOperationLst.serialize(enc);
        // When the list is absent, nothing at all is written for this field, so the decoder sees
        // the patch list next.
        if (null != oAsnOtherOperationLst) {
            // The explicit wrapper opened here is closed by finishedBy with its own handle before
            // the outer sequence continues.
            int ex_id_oAsnOtherOperationLst = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oAsnOtherOperationLst.serialize(enc);
            enc.finishedBy(ex_id_oAsnOtherOperationLst);
        }
        oAsnPatchOperationLst.serialize(enc);
        oAsnPatchStateConfigLst.serialize(enc);
        oAsnCustomOperationList.serialize(enc);
        oAsnUpgradeOperationLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oAsnDevOperationLst.deserialize(dec);
        oAsnTaskOperationLst.deserialize(dec);
        oAsnCheckOperationLst.deserialize(dec);
        // When isNextOptional returns false for the tag built from buildTag(2, 0), a new list is
        // created, its explicit wrapper is opened and decoded, and the wrapper handle is closed.
        // When it returns true, the field is left untouched, so an instance whose list was already
        // set keeps that earlier list after decoding.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            oAsnOtherOperationLst = new AsnOtherOperationLst();
            int ex_id_oAsnOtherOperationLst = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oAsnOtherOperationLst.deserialize(dec);
            dec.finishedBy(ex_id_oAsnOtherOperationLst);
        }
        oAsnPatchOperationLst.deserialize(dec);
        oAsnPatchStateConfigLst.deserialize(dec);
        oAsnCustomOperationList.deserialize(dec);
        oAsnUpgradeOperationLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnDevOperationLst = ");
        oAsnDevOperationLst.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnTaskOperationLst = ");
        oAsnTaskOperationLst.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnCheckOperationLst = ");
        oAsnCheckOperationLst.print(os, indent + 2);
        os.println(',');
        // The optional line is skipped entirely when the list is null, so the printed fields can
        // number seven or eight.
        if (null != oAsnOtherOperationLst) {
            for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
            os.print("oAsnOtherOperationLst = ");
            oAsnOtherOperationLst.print(os, indent + 2);
            os.println(',');
        }
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnPatchOperationLst = ");
        oAsnPatchOperationLst.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnPatchStateConfigLst = ");
        oAsnPatchStateConfigLst.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnCustomOperationList = ");
        oAsnCustomOperationList.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("oAsnUpgradeOperationLst = ");
        oAsnUpgradeOperationLst.print(os, indent + 2);
        // The upgrade list is always the last line, so it is the one field printed without a
        // trailing comma.
        os.println();
        for (int ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
