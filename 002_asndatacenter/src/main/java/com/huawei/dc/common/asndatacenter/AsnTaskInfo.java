/*
 * Holds one task's data as a tree of member structures and turns it into an encoded stream, back
 * into objects, and into indented text. serialize writes every member inside one sequence in a
 * fixed order, and deserialize reads them back in exactly that order, so the field order, the tag
 * numbers and both methods must change together. The common info, resource list and operation list
 * are always written; every other member is written only when non-null, each one wrapped in its
 * own explicit tag except the isolation board list. The copy constructor rebuilds each member
 * through that member type's copy constructor, and toString reuses print.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * One task record that the fstru library can encode and decode as a structure. Mandatory members
 * are created by their field initializers. Optional members use null to mean "absent on the wire".
 */
public class AsnTaskInfo implements FStruct {

    /**
     * Leaves the three mandatory members as fresh empty objects from the field initializers and
     * every optional member null, which is also the state deserialize expects to read into.
     */
    public AsnTaskInfo() {
    }

    /**
     * Builds an independent copy by passing each member of arg to that member type's copy
     * constructor. Optional members are copied only when arg has them, so a null in arg stays null
     * here.
     */
    public AsnTaskInfo(AsnTaskInfo arg) {
        // Field initializers have already run before this body, so the three mandatory members are
        // first created empty and then replaced by copies here; they are copied without a null
        // check.
        oTaskCommonInfo = new AsnTaskCommonInfo(arg.oTaskCommonInfo);
        //进度信息对象可选
        if (null != arg.oAsnResourceProgressInfoLst)
            oAsnResourceProgressInfoLst = new AsnResourceProgressInfoLst(arg.oAsnResourceProgressInfoLst);
        //资源列表和资源操作列表
        oTaskResourceLst = new AsnTaskResourceLst(arg.oTaskResourceLst);
        oTaskOperationLst = new AsnOperationInfoLst(arg.oTaskOperationLst);

        //详细的操作信息对象
        if (null != arg.oPreCheckOpInfo)
            oPreCheckOpInfo = new AsnTaskCheckOpInfo(arg.oPreCheckOpInfo);
        if (null != arg.oSaveOpInfo)
            oSaveOpInfo = new AsnSaveOpInfo(arg.oSaveOpInfo);
        if (null != arg.oBackupOpInfo)
            oBackupOpInfo = new AsnBackupOpInfo(arg.oBackupOpInfo);
        if (null != arg.oUpdateOpInfo)
            oUpdateOpInfo = new AsnUpdateOpInfo(arg.oUpdateOpInfo);
        if (null != arg.oLoadSWOpInfo)
            oLoadSWOpInfo = new AsnLoadSWOpInfo(arg.oLoadSWOpInfo);
        if (null != arg.oLoadDataOpInfolst)
            oLoadDataOpInfolst = new AsnLoadDataOpInfoLst(arg.oLoadDataOpInfolst);
        if (null != arg.oLoadPatchOpInfo)
            oLoadPatchOpInfo = new AsnLoadPatchOpInfo(arg.oLoadPatchOpInfo);
        if (null != arg.oActivationOpReq)
            oActivationOpReq = new AsnActivationReq(arg.oActivationOpReq);
        // The pre-check and post-check members share one type but are copied separately, so the
        // copy never shares an object between the two slots.
        if (null != arg.oPostCheckOpInfo)
            oPostCheckOpInfo = new AsnTaskCheckOpInfo(arg.oPostCheckOpInfo);
        if (null != arg.oLoadSimulationPackageInfo)
            oLoadSimulationPackageInfo = new AsnDCLoadSimulationPackageInfo(arg.oLoadSimulationPackageInfo);
        if (null != arg.oActivationGroupInfo)
            oActivationGroupInfo = new AsnDCActivationGroupInfo(arg.oActivationGroupInfo);
        if (null != arg.oAsnTaskRecoverDBOpInfo)
            oAsnTaskRecoverDBOpInfo = new AsnTaskRecoverDBOpInfo(arg.oAsnTaskRecoverDBOpInfo);
        if (null != arg.oAsnPrepareUpgradeOpInfo)
            oAsnPrepareUpgradeOpInfo = new AsnUpgradeOpInfo(arg.oAsnPrepareUpgradeOpInfo);
        if (null != arg.oAsnPostUpgradeOpInfo)
            oAsnPostUpgradeOpInfo = new AsnUpgradeOpInfo(arg.oAsnPostUpgradeOpInfo);
        if (null != arg.oAsnIsolationBoardList)
            oAsnIsolationBoardList = new AsnIsolationBoardLst(arg.oAsnIsolationBoardList);
    }

    /**
     * Mandatory member written first in every encoding; it must not be set to null, since
     * serialize, deserialize and print call it without checking.
     */
    public AsnTaskCommonInfo oTaskCommonInfo = new AsnTaskCommonInfo();
    /**
     * Optional member: null means it is neither encoded nor printed, and deserialize creates it
     * only when its tag is present.
     */
    public AsnResourceProgressInfoLst oAsnResourceProgressInfoLst = null;
    public AsnTaskResourceLst oTaskResourceLst = new AsnTaskResourceLst();
    public AsnOperationInfoLst oTaskOperationLst = new AsnOperationInfoLst();
    /**
     * Same type as oPostCheckOpInfo; in the encoding the two are told apart only by their explicit
     * tags, 1 here and 9 there.
     */
    public AsnTaskCheckOpInfo oPreCheckOpInfo = null;
    public AsnSaveOpInfo oSaveOpInfo = null;
    public AsnBackupOpInfo oBackupOpInfo = null;
    public AsnUpdateOpInfo oUpdateOpInfo = null;
    public AsnLoadSWOpInfo oLoadSWOpInfo = null;
    public AsnLoadDataOpInfoLst oLoadDataOpInfolst = null;
    public AsnLoadPatchOpInfo oLoadPatchOpInfo = null;
    public AsnActivationReq oActivationOpReq = null;
    public AsnTaskCheckOpInfo oPostCheckOpInfo = null;
    public AsnDCLoadSimulationPackageInfo oLoadSimulationPackageInfo = null;
    public AsnDCActivationGroupInfo oActivationGroupInfo = null;
    public AsnTaskRecoverDBOpInfo oAsnTaskRecoverDBOpInfo = null;
    /**
     * Shares its type with oAsnPostUpgradeOpInfo; tag 13 marks this one and tag 14 the
     * post-upgrade one.
     */
    public AsnUpgradeOpInfo oAsnPrepareUpgradeOpInfo = null;
    public AsnUpgradeOpInfo oAsnPostUpgradeOpInfo = null;
    /**
     * The only optional member encoded without an explicit wrapper, and the last member of the
     * sequence.
     */
    public AsnIsolationBoardLst oAsnIsolationBoardList = null;


    /**
     * Writes the members in declaration order inside one sequence. Each optional member is
     * bracketed by serializeExplicit and finishedBy with its own tag number, from 0 for the
     * progress list to 14 for post-upgrade. A member set to null is skipped entirely, and the tag
     * numbers leave the gap.
     */
    public void serialize(Encoder enc) throws FStruException {
        // The id returned here is kept until the very end, so every member below is nested inside
        // this sequence.
        int seq_nr = enc.serializeSequence();
        oTaskCommonInfo.serialize(enc);
        if (null != oAsnResourceProgressInfoLst) {
            // Opens an explicit wrapper with tag number 0; the finishedBy call with the same id
            // must follow the member's own serialize, or the wrapper stays open around later
            // members.
            int ex_id_oAsnResourceProgressInfoLst1 = enc.serializeExplicit(Encoder.buildTag(2, 0));
            oAsnResourceProgressInfoLst.serialize(enc);
            enc.finishedBy(ex_id_oAsnResourceProgressInfoLst1);
        }
        // Mandatory lists are written bare, with no null check: if a caller assigns null to
        // either, this call throws NullPointerException.
        oTaskResourceLst.serialize(enc);
        oTaskOperationLst.serialize(enc);
        if (null != oPreCheckOpInfo) {
            int ex_id_oPreCheckOpInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 1));
            oPreCheckOpInfo.serialize(enc);
            enc.finishedBy(ex_id_oPreCheckOpInfo1);
        }
        if (null != oSaveOpInfo) {
            int ex_id_oSaveOpInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 2));
            oSaveOpInfo.serialize(enc);
            enc.finishedBy(ex_id_oSaveOpInfo1);
        }
        if (null != oBackupOpInfo) {
            int ex_id_oBackupOpInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 3));
            oBackupOpInfo.serialize(enc);
            enc.finishedBy(ex_id_oBackupOpInfo1);
        }
        if (null != oUpdateOpInfo) {
            int ex_id_oUpdateOpInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 4));
            oUpdateOpInfo.serialize(enc);
            enc.finishedBy(ex_id_oUpdateOpInfo1);
        }
        if (null != oLoadSWOpInfo) {
            int ex_id_oLoadSWOpInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 5));
            oLoadSWOpInfo.serialize(enc);
            enc.finishedBy(ex_id_oLoadSWOpInfo1);
        }
        if (null != oLoadDataOpInfolst) {
            int ex_id_oLoadDataOpInfolst1 = enc.serializeExplicit(Encoder.buildTag(2, 6));
            oLoadDataOpInfolst.serialize(enc);
            enc.finishedBy(ex_id_oLoadDataOpInfolst1);
        }
        if (null != oLoadPatchOpInfo) {
            int ex_id_oLoadPatchOpInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 7));
            oLoadPatchOpInfo.serialize(enc);
            enc.finishedBy(ex_id_oLoadPatchOpInfo1);
        }
        if (null != oActivationOpReq) {
            int ex_id_oActivationOpReq1 = enc.serializeExplicit(Encoder.buildTag(2, 8));
            oActivationOpReq.serialize(enc);
            enc.finishedBy(ex_id_oActivationOpReq1);
        }
        if (null != oPostCheckOpInfo) {
            // Tag 9 is what lets a decoder put this check info into the post-check slot instead of
            // the pre-check slot (tag 1), since both carry the same type.
            int ex_id_oPostCheckOpInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 9));
            oPostCheckOpInfo.serialize(enc);
            enc.finishedBy(ex_id_oPostCheckOpInfo1);
        }
        if (null != oLoadSimulationPackageInfo) {
            int ex_id_oLoadSimulationPackageInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 10));
            oLoadSimulationPackageInfo.serialize(enc);
            enc.finishedBy(ex_id_oLoadSimulationPackageInfo1);
        }
        if (null != oActivationGroupInfo) {
            int ex_id_oActivationGroupInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 11));
            oActivationGroupInfo.serialize(enc);
            enc.finishedBy(ex_id_oActivationGroupInfo1);
        }
        if (null != oAsnTaskRecoverDBOpInfo) {
            int ex_id_oAsnTaskRecoverDBOpInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 12));
            oAsnTaskRecoverDBOpInfo.serialize(enc);
            enc.finishedBy(ex_id_oAsnTaskRecoverDBOpInfo1);
        }
        if (null != oAsnPrepareUpgradeOpInfo) {
            int ex_id_oAsnPrepareUpgradeOpInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 13));
            oAsnPrepareUpgradeOpInfo.serialize(enc);
            enc.finishedBy(ex_id_oAsnPrepareUpgradeOpInfo1);
        }
        if (null != oAsnPostUpgradeOpInfo) {
            int ex_id_oAsnPostUpgradeOpInfo1 = enc.serializeExplicit(Encoder.buildTag(2, 14));
            oAsnPostUpgradeOpInfo.serialize(enc);
            enc.finishedBy(ex_id_oAsnPostUpgradeOpInfo1);
        }
        // Written with no explicit wrapper, so a reader recognises it by the tag this list's own
        // encoding starts with, not by a context number.
        if (null != oAsnIsolationBoardList)
            oAsnIsolationBoardList.serialize(enc);
        // Closes the sequence opened at the start.
        enc.finishedBy(seq_nr);
    }

    /**
     * Reads members in the same order serialize writes them. For each optional member it asks the
     * decoder whether the next item carries that member's tag and decodes it only then. Mandatory
     * members are decoded into the objects already held. An optional member whose tag is absent is
     * not touched, so it keeps any value it had before the call. On a fresh instance that value is
     * null.
     */
    public void deserialize(Decoder dec) throws FStruException {
        int seq_nr = dec.deserializeSequence();
        oTaskCommonInfo.deserialize(dec);
        // The probe is negated: isNextOptional returning true means the tag for number 0 is not
        // next, so the progress list is treated as absent and left as is.
        if (!dec.isNextOptional(Decoder.buildTag(2, 0))) {
            // A new object is created only once the tag is known to be present, then the explicit
            // wrapper is opened, the inner value read, and the wrapper closed by id.
            oAsnResourceProgressInfoLst = new AsnResourceProgressInfoLst();
            int ex_id_oAsnResourceProgressInfoLst1 = dec.deserializeExplicit(Decoder.buildTag(2, 0));
            oAsnResourceProgressInfoLst.deserialize(dec);
            dec.finishedBy(ex_id_oAsnResourceProgressInfoLst1);
        }
        // Mandatory lists have no probe; they are expected at this position, and a stream without
        // them fails inside their own deserialize.
        oTaskResourceLst.deserialize(dec);
        oTaskOperationLst.deserialize(dec);
        if (!dec.isNextOptional(Decoder.buildTag(2, 1))) {
            oPreCheckOpInfo = new AsnTaskCheckOpInfo();
            int ex_id_oPreCheckOpInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 1));
            oPreCheckOpInfo.deserialize(dec);
            dec.finishedBy(ex_id_oPreCheckOpInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 2))) {
            oSaveOpInfo = new AsnSaveOpInfo();
            int ex_id_oSaveOpInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 2));
            oSaveOpInfo.deserialize(dec);
            dec.finishedBy(ex_id_oSaveOpInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 3))) {
            oBackupOpInfo = new AsnBackupOpInfo();
            int ex_id_oBackupOpInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 3));
            oBackupOpInfo.deserialize(dec);
            dec.finishedBy(ex_id_oBackupOpInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 4))) {
            oUpdateOpInfo = new AsnUpdateOpInfo();
            int ex_id_oUpdateOpInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 4));
            oUpdateOpInfo.deserialize(dec);
            dec.finishedBy(ex_id_oUpdateOpInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 5))) {
            oLoadSWOpInfo = new AsnLoadSWOpInfo();
            int ex_id_oLoadSWOpInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 5));
            oLoadSWOpInfo.deserialize(dec);
            dec.finishedBy(ex_id_oLoadSWOpInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 6))) {
            oLoadDataOpInfolst = new AsnLoadDataOpInfoLst();
            int ex_id_oLoadDataOpInfolst1 = dec.deserializeExplicit(Decoder.buildTag(2, 6));
            oLoadDataOpInfolst.deserialize(dec);
            dec.finishedBy(ex_id_oLoadDataOpInfolst1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 7))) {
            oLoadPatchOpInfo = new AsnLoadPatchOpInfo();
            int ex_id_oLoadPatchOpInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 7));
            oLoadPatchOpInfo.deserialize(dec);
            dec.finishedBy(ex_id_oLoadPatchOpInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 8))) {
            oActivationOpReq = new AsnActivationReq();
            int ex_id_oActivationOpReq1 = dec.deserializeExplicit(Decoder.buildTag(2, 8));
            oActivationOpReq.deserialize(dec);
            dec.finishedBy(ex_id_oActivationOpReq1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 9))) {
            oPostCheckOpInfo = new AsnTaskCheckOpInfo();
            int ex_id_oPostCheckOpInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 9));
            oPostCheckOpInfo.deserialize(dec);
            dec.finishedBy(ex_id_oPostCheckOpInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 10))) {
            oLoadSimulationPackageInfo = new AsnDCLoadSimulationPackageInfo();
            int ex_id_oLoadSimulationPackageInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 10));
            oLoadSimulationPackageInfo.deserialize(dec);
            dec.finishedBy(ex_id_oLoadSimulationPackageInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 11))) {
            oActivationGroupInfo = new AsnDCActivationGroupInfo();
            int ex_id_oActivationGroupInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 11));
            oActivationGroupInfo.deserialize(dec);
            dec.finishedBy(ex_id_oActivationGroupInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 12))) {
            oAsnTaskRecoverDBOpInfo = new AsnTaskRecoverDBOpInfo();
            int ex_id_oAsnTaskRecoverDBOpInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 12));
            oAsnTaskRecoverDBOpInfo.deserialize(dec);
            dec.finishedBy(ex_id_oAsnTaskRecoverDBOpInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 13))) {
            oAsnPrepareUpgradeOpInfo = new AsnUpgradeOpInfo();
            int ex_id_oAsnPrepareUpgradeOpInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 13));
            oAsnPrepareUpgradeOpInfo.deserialize(dec);
            dec.finishedBy(ex_id_oAsnPrepareUpgradeOpInfo1);
        }
        if (!dec.isNextOptional(Decoder.buildTag(2, 14))) {
            oAsnPostUpgradeOpInfo = new AsnUpgradeOpInfo();
            int ex_id_oAsnPostUpgradeOpInfo1 = dec.deserializeExplicit(Decoder.buildTag(2, 14));
            oAsnPostUpgradeOpInfo.deserialize(dec);
            dec.finishedBy(ex_id_oAsnPostUpgradeOpInfo1);
        }
        //隔离板信息列表
        if (!dec.isNextOptional(Decoder.buildTag(0, 16))) {
            // This member is probed with the tag built from (0, 16) instead of an explicit number,
            // matching serialize writing it bare. Being last, it is only checked after all
            // fourteen tagged members.
            oAsnIsolationBoardList = new AsnIsolationBoardLst();
            oAsnIsolationBoardList.deserialize(dec);
        }
        // Closes the outer sequence; reached only after every member above was read or skipped.
        dec.finishedBy(seq_nr);
    }

    /**
     * Prints an opening line, then one line per printed member indented by indent + 2 spaces, then
     * the closing brace at indent. Nested members get indent + 2 so their own contents go two
     * further: with indent 0, members start at column 2 and their fields at column 4.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++) {
            os.print(' ');
        }
        os.print("oTaskCommonInfo = ");
        oTaskCommonInfo.print(os, indent + 2);
        os.println(',');
        // Optional members are printed only when non-null, so the text shows exactly the members
        // that serialize would write.
        if (null != oAsnResourceProgressInfoLst) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oAsnResourceProgressInfoLst = ");
            oAsnResourceProgressInfoLst.print(os, indent + 2);
            os.println(',');
        }
        {
            // The mandatory lists sit in bare blocks only to mirror the layout of the optional
            // ones; they are always printed.
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oTaskResourceLst = ");
            oTaskResourceLst.print(os, indent + 2);
            os.println(',');
        }
        {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oTaskOperationLst = ");
            oTaskOperationLst.print(os, indent + 2);
            os.println(',');
        }
        if (null != oPreCheckOpInfo) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oPreCheckOpInfo = ");
            oPreCheckOpInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oSaveOpInfo) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oSaveOpInfo = ");
            oSaveOpInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oBackupOpInfo) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oBackupOpInfo = ");
            oBackupOpInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oUpdateOpInfo) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oUpdateOpInfo = ");
            oUpdateOpInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oLoadSWOpInfo) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oLoadSWOpInfo = ");
            oLoadSWOpInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oLoadDataOpInfolst) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oLoadDataOpInfolst = ");
            oLoadDataOpInfolst.print(os, indent + 2);
            os.println(',');
        }
        if (null != oLoadPatchOpInfo) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oLoadPatchOpInfo = ");
            oLoadPatchOpInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oActivationOpReq) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oActivationOpReq = ");
            oActivationOpReq.print(os, indent + 2);
            os.println(',');
        }
        if (null != oPostCheckOpInfo) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oPostCheckOpInfo = ");
            oPostCheckOpInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oLoadSimulationPackageInfo) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oLoadSimulationPackageInfo = ");
            oLoadSimulationPackageInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oActivationGroupInfo) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oActivationGroupInfo = ");
            oActivationGroupInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oAsnTaskRecoverDBOpInfo) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oAsnTaskRecoverDBOpInfo = ");
            oAsnTaskRecoverDBOpInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oAsnPrepareUpgradeOpInfo) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oAsnPrepareUpgradeOpInfo = ");
            oAsnPrepareUpgradeOpInfo.print(os, indent + 2);
            os.println(',');
        }
        if (null != oAsnPostUpgradeOpInfo) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oAsnPostUpgradeOpInfo = ");
            oAsnPostUpgradeOpInfo.print(os, indent + 2);
            os.println(',');
        }
        // The isolation board line ends with a plain newline instead of a comma; when this list is
        // null, the last member printed keeps its trailing comma.
        if (null != oAsnIsolationBoardList) {
            for (int ii = 0; ii < indent + 2; ii++) {
                os.print(' ');
            }
            os.print("oAsnIsolationBoardList = ");
            oAsnIsolationBoardList.print(os, indent + 2);
            os.println();
        }
        // The closing brace is indented to the caller's level and printed without a newline, so
        // the enclosing structure can add its own comma or line end.
        for (int ii = 0; ii < indent; ii++) {
            os.print(' ');
        }
        os.print('}');
    }

    /**
     * Prints from indent 0, i.e. members at two spaces and the brace at column 0.
     */
    public void print(PrintStream os) {
        print(os, 0);
    }

    @Override
    public String toString() {
        // Collects print's text in memory: close flushes the PrintStream into the buffer before it
        // is read, and both steps use the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
