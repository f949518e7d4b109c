/*
 * Static helpers that convert a task's client-side model into the ASN structures sent with task
 * requests, and convert device replies back into the task's resources. On the request side,
 * updateOperationList walks the task's supported operations and, for each selected operation,
 * dispatches on its numeric id to a filler. Each filler reads that operation's configured
 * parameters, and for some task types a view panel, and writes one part of AsnTaskInfo. Other
 * public methods fill further parts of the same AsnTaskInfo or build separate requests such as
 * upgrade-mode, rollback and device-version requests. fillTaskDetailRsp and
 * getIsolationDevOprDetailLst go the other way, matching each operation result in a device reply
 * to a selected supported operation and updating that resource's sub-operation data. The class
 * keeps no mutable state of its own; everything it changes lives in the task, the resources, their
 * panels and the objects passed in.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.asndatacenter.AsnActivateOpInfo;
import com.huawei.dc.common.asndatacenter.AsnActivationElementInfo;
import com.huawei.dc.common.asndatacenter.AsnActivationGroupInfo;
import com.huawei.dc.common.asndatacenter.AsnActivationGroupInfoLst;
import com.huawei.dc.common.asndatacenter.AsnActivationReq;
import com.huawei.dc.common.asndatacenter.AsnBackupOpInfo;
import com.huawei.dc.common.asndatacenter.AsnCheckUpgradeDevInfo;
import com.huawei.dc.common.asndatacenter.AsnCheckUpgradeDevInfoLst;
import com.huawei.dc.common.asndatacenter.AsnConfigureCompareRsp;
import com.huawei.dc.common.asndatacenter.AsnContentTypeInfo;
import com.huawei.dc.common.asndatacenter.AsnContentTypeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCActivationGroupInfo;
import com.huawei.dc.common.asndatacenter.AsnDCConnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceType;
import com.huawei.dc.common.asndatacenter.AsnDCIntegerLst;
import com.huawei.dc.common.asndatacenter.AsnDCIsSnmpEnum;
import com.huawei.dc.common.asndatacenter.AsnDCLoadSimulationPackageInfo;
import com.huawei.dc.common.asndatacenter.AsnDCMainBoardNumEnum;
import com.huawei.dc.common.asndatacenter.AsnDCNodeAttr;
import com.huawei.dc.common.asndatacenter.AsnDCNodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCNodeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCRollBackDevice;
import com.huawei.dc.common.asndatacenter.AsnDCRollBackReq;
import com.huawei.dc.common.asndatacenter.AsnDCSWDLStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnDCSmallFileTransfer;
import com.huawei.dc.common.asndatacenter.AsnDcDevDomainEnum;
import com.huawei.dc.common.asndatacenter.AsnDevConfigureCompare;
import com.huawei.dc.common.asndatacenter.AsnDevConfigureCompareLst;
import com.huawei.dc.common.asndatacenter.AsnDevSetInfo;
import com.huawei.dc.common.asndatacenter.AsnDevSetInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDevVersionInfo;
import com.huawei.dc.common.asndatacenter.AsnDevWorkModeEnum;
import com.huawei.dc.common.asndatacenter.AsnFileSelectLevelEnum;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeReq;
import com.huawei.dc.common.asndatacenter.AsnLoadDataOpInfo;
import com.huawei.dc.common.asndatacenter.AsnLoadDataOpInfoLst;
import com.huawei.dc.common.asndatacenter.AsnLoadFileInfo;
import com.huawei.dc.common.asndatacenter.AsnLoadFileLst;
import com.huawei.dc.common.asndatacenter.AsnLoadPatchOpInfo;
import com.huawei.dc.common.asndatacenter.AsnLoadSWOpInfo;
import com.huawei.dc.common.asndatacenter.AsnOperationInfo;
import com.huawei.dc.common.asndatacenter.AsnOperationInfoLst;
import com.huawei.dc.common.asndatacenter.AsnPacketCustomizedTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnSaveOpInfo;
import com.huawei.dc.common.asndatacenter.AsnStartupConfigOpInfo;
import com.huawei.dc.common.asndatacenter.AsnSubMapEnum;
import com.huawei.dc.common.asndatacenter.AsnTaskCheckOpInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskCheckTypeInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfoLst;
import com.huawei.dc.common.asndatacenter.AsnTaskDevResultRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskRecoverDBOpInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskRecoverElementInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskRecoverElementInfoLst;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnUpdateOpInfo;
import com.huawei.dc.common.asndatacenter.AsnUpgradeDevVersionInfo;
import com.huawei.dc.common.asndatacenter.AsnUpgradeOpInfo;
import com.huawei.dc.common.configtree.ConfigNodeAttr;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.IOStreamClose;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.connectivity.view.ConnectTestInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationType;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.ActivationPackagePanel;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.GroupingActiveForDevPan;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckOperationConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view.LoadSimPackageTabbedPane;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverDBConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.updatedata.UpdateConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeSubOpr;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.StartupConfigParam;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.isolation.model.IsolationDevOprDetailInfoObj;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskGroup;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.SnmpConfComInfo;
import com.huawei.dc.taskmgmt.model.SwitchTaskAndAsn;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.model.TaskGroup;
import com.huawei.dc.taskmgmt.view.common.BrowsePanel;
import com.huawei.dc.taskmgmt.view.common.SelectPackagesPanel;

import gnu.trove.THashSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class TaskSyncCommControllerHelper
{
    /**
     * View-level codes passed to AsnSubMapEnum by updateTaskViewType: task view types 1 and 2 map
     * to DEVICE_VIEW, 3 and 4 to SUBMAP_VIEW.
     */
    private static final int DEVICE_VIEW = 0;

    private static final int SUBMAP_VIEW = 1;

    /**
     * Finds the furthest operation any resource of the task has reached, measured by position in
     * the supported-operation list. Each resource's current operation id is ranked by its index
     * from getSupportOperations, and the strictly highest index wins. Example: supported list [A,
     * B, C] gives A→0, B→1, C→2; resources at B and C yield "C". Because the running best starts
     * at 0 and the comparison is strict, resources sitting only at the first operation yield ""
     * rather than that operation. The result is "" when the device type or its resources are null.
     */
    public static String getLastCompletedOperation(ITask oTask)
    {
        // Both checks are needed because resources are read through the device type; without them
        // a task with no device type would throw before any ranking.
        if ((null == oTask.getDeviceType()) || (null == oTask.getDeviceType().getResources()))
        {
            return "";
        }
        THashSet<Resource> oResList = oTask.getDeviceType().getResources();
        // Operation ids map to their index as strings, so each lookup below must parse the value
        // back with Integer.parseInt.
        HashMap<String,String> oprInfoMap = getSupportOperations(oTask);

        String strLastCompletedOperation = "";
        int iOprSequence = 0;
        Iterator<Resource> oResItor = oResList.iterator();
        Resource tmpRes = null;
        while (oResItor.hasNext())
        {
            tmpRes = oResItor.next();
            if (null == tmpRes)
            {
                continue;
            }

            // Ids not found in the map, including a null current id, are ignored by the
            // containsKey test below, so a resource on an operation the task does not support
            // cannot become the result.
            String strCurrentOprId = tmpRes.getProgressInfo().getCurrentOperationId();

            if (oprInfoMap.containsKey(strCurrentOprId))
            {
                int iTmpSeq = Integer.parseInt(oprInfoMap.get(strCurrentOprId));
                // A resource at "checkfeasibility" takes over the result whatever its index, and
                // the running best drops to that operation's own index. A later resource with any
                // higher index can then still replace it.
                if ((iOprSequence < iTmpSeq) || ("checkfeasibility".equalsIgnoreCase(strCurrentOprId)))
                {
                    strLastCompletedOperation = strCurrentOprId;
                    iOprSequence = iTmpSeq;
                }
            }
        }
        // An operation whose id string was null is stored in the map under the text "null" by the
        // concatenation in getSupportOperations. If such an entry wins, it is reported as "", the
        // same as no progress.
        if (strLastCompletedOperation.equals("null"))
        {
            strLastCompletedOperation = "";
        }
        return strLastCompletedOperation;
    }

    /**
     * 构建操作ID到其在支持操作列表中序号的映射。
     * 
     * @param oTask
     * @return
     */
    private static HashMap<String,String> getSupportOperations(ITask oTask)
    {
        List oSupportedOperationLst = oTask.getSupportedOperation();
        int iSizeOfLst = oSupportedOperationLst.size();
        HashMap<String,String> oprInfoMap = new HashMap<String,String>();
        for (int i = 0; i < iSizeOfLst; i++)
        {
            ITaskDeviceOperation oTaskDevOp = (ITaskDeviceOperation) oSupportedOperationLst.get(i);
            // Concatenating with "" turns a null id into the key "null", which
            // getLastCompletedOperation later treats as empty. If two operations share an id, the
            // later index overwrites the earlier one.
            oprInfoMap.put(oTaskDevOp.getOperationIdString() + "", String.valueOf(i));
        }
        return oprInfoMap;
    }

    /**
     * Appends one AsnOperationInfo per eligible supported operation to oTaskOperationLst, with
     * iSequence set to its 1-based position in the supported list. It fills per-operation request
     * data only for selected operations at or after the last completed one. Operations before the
     * last completed one are neither filled nor listed, so a resumed task restarts from where its
     * resources stopped. For auto tasks every eligible operation is listed, selected or not;
     * otherwise only selected ones are. "SetWorkMode" is filled when selected but is never listed
     * here.
     */
    public static void updateOperationList(AsnTaskInfo oAsntaskInfo, ITask oTaskDatObj, boolean bAutoTask)
    {
        List oSupportedOperationLst = oTaskDatObj.getSupportedOperation();
        int iSizeOfLst = oSupportedOperationLst.size();
        AsnOperationInfo oAsnOperationInfo = null;
        boolean isAddOprInOprList = false;
        // Computed once before the loop. "" means no resource has made ranked progress, and in
        // that case every operation counts as eligible from the first one onward.
        String strLastCompletedOprID = getLastCompletedOperation(oTaskDatObj);
        for (int i = 0; i < iSizeOfLst; i++)
        {
            oAsnOperationInfo = new AsnOperationInfo();
            ITaskDeviceOperation oTaskDevOp = (ITaskDeviceOperation) oSupportedOperationLst.get(i);
            oAsnOperationInfo.bPauseConfigured = oTaskDevOp.isPauseBeforeCurOp();
            oAsnOperationInfo.isSelected = oTaskDevOp.isSelected();
            oAsnOperationInfo.strOperationId = oTaskDevOp.getOperationIdString().getBytes();
            // Once the last completed operation is reached the flag stays true for the rest of the
            // loop, so that operation and every later one become eligible. Example: supported [X,
            // Y, Z] with last completed Y leaves X out and handles Y and Z.
            if (strLastCompletedOprID.equals(oTaskDevOp.getOperationIdString()))
            {
                isAddOprInOprList = true;
            }

            /**
             * If "checkfeasibility" is the last completed operation, it is not filled in again.
             */
            if (oTaskDevOp.isSelected())
            {
                // Filling happens before this operation's info is appended to oTaskOperationLst.
                // That order matters: updateActivationElementInfomation scans oTaskOperationLst,
                // so it only sees operations listed earlier in this loop.
                if ((isAddOprInOprList || strLastCompletedOprID.equals(""))
                        && (!"checkfeasibility".equalsIgnoreCase(strLastCompletedOprID) || !"checkfeasibility"
                                .equalsIgnoreCase(oTaskDevOp.getOperationIdString())))
                {
                    updateOPerationInfo(oAsntaskInfo, oTaskDevOp, oTaskDatObj, oAsnOperationInfo);
                }
            }
            else
            {
                // For unselected load-software operations, and for unselected activation
                // operations when the task type id is 5, the task's temporary device type is
                // replaced with a fresh DeviceType.
                if (oTaskDevOp instanceof LoadSoftwareOperation)
                {
                    oTaskDatObj.setTemporaryDevType(new DeviceType());
                }
                if ((oTaskDevOp instanceof ActivationOperation) && (5 == oTaskDatObj.getTaskTypeId()))
                {
                    oTaskDatObj.setTemporaryDevType(new DeviceType());
                }
            }

            // The sequence reflects the position in the full supported list, not in the filtered
            // output. Example: if the first two operations are skipped, the third is still sent
            // with sequence 3.
            oAsnOperationInfo.iSequence = BigInteger.valueOf(i + 1);
            // An operation is considered for listing when it is at or after the last completed
            // operation (or nothing has completed yet) and its id is not exactly "SetWorkMode".
            // Unlike the checkfeasibility tests, this comparison is case-sensitive.
            if (((isAddOprInOprList || strLastCompletedOprID.equals("")) && !"SetWorkMode".equals(oTaskDevOp
                    .getOperationIdString())))
            {
                // Auto tasks list every eligible operation, including unselected ones and a
                // checkfeasibility that was already completed. Manual tasks list only selected
                // operations, minus checkfeasibility when it is the last completed one. Example:
                // with last completed "checkfeasibility", a manual task omits it but an auto task
                // still sends it.
                if (bAutoTask)
                {
                    oAsntaskInfo.oTaskOperationLst.add(oAsnOperationInfo);
                }
                else if (oTaskDevOp.isSelected()
                        && (!"checkfeasibility".equalsIgnoreCase(oTaskDevOp.getOperationIdString()) || !"checkfeasibility"
                                .equalsIgnoreCase(strLastCompletedOprID)))
                {
                    oAsntaskInfo.oTaskOperationLst.add(oAsnOperationInfo);
                }
            }

        }
    }

    /**
     * Routes a selected operation to the filler for its numeric operation id. Each filler writes
     * its own field of oAsnTaskInfo, so calling a filler twice replaces the earlier result rather
     * than merging with it. Ids 32 and 44 share the prepare-upgrade filler, and ids 33 and 45
     * share the post-upgrade filler. Any other id adds nothing. oAsnOperationInfo is passed in but
     * not read by any branch.
     */
    private static void updateOPerationInfo(AsnTaskInfo oAsnTaskInfo, ITaskDeviceOperation oTaskDevOp, ITask oTask,
            AsnOperationInfo oAsnOperationInfo)
    {
        switch (oTaskDevOp.getOperationId())
        {
            case 1:
                updateSaveTaskInfo(oAsnTaskInfo, oTaskDevOp, oTask);
                break;
            case 2:

                updateBackupTaskInfo(oAsnTaskInfo, oTaskDevOp);

                break;
            case 3:
                updateRecoverDBInfo(oAsnTaskInfo, oTaskDevOp);
                break;
            case 4:
                updatePreCheckOpTaskInfo(oAsnTaskInfo, oTaskDevOp);
                break;

            case 5:

                updateUpdateTaskInfo(oAsnTaskInfo, oTaskDevOp);

                break;
            // The load-software id takes one of three paths by task type id. Type 3 builds a
            // simulation-package structure. Types 4, 5, 12 and 13 first sync the configured files
            // from the panel. Every other type goes straight to updateLoadSoftwareInfo.
            case 6:
                if (oTask.getTaskTypeId() == 3)
                {
                    updateLoadPackageInfo(oAsnTaskInfo, oTask, oTaskDevOp);
                }
                else if ((oTask.getTaskTypeId() == 4) || (oTask.getTaskTypeId() == 5) || (oTask.getTaskTypeId() == 13)
                        || (oTask.getTaskTypeId() == 12))
                {
                    updatePackageInfoCong(oAsnTaskInfo, oTaskDevOp, oTask);
                }
                else
                {
                    updateLoadSoftwareInfo(oAsnTaskInfo, oTaskDevOp);

                }
                break;
            case 7:

                updateLoadData(oAsnTaskInfo, oTaskDevOp, oTask);

                break;
            // The activation id also branches on task type. Type 3 uses group-based activation and
            // types 4 and 13 use element-based activation. Types 5 and 12 choose by upgrade level:
            // board level goes group-based and device level goes element-based. For types 5 and 12
            // with any other level, nothing is filled.
            case 8:
                if (oTask.getTaskTypeId() == 3)
                {
                    updateMimicPackageActivateInfo(oAsnTaskInfo, oTask, oTaskDevOp);
                }
                else if (oTask.getTaskTypeId() == 4 || oTask.getTaskTypeId() == 13)
                {
                    updatePackageActivateInfo(oAsnTaskInfo, oTaskDevOp);
                }
                else if (oTask.getTaskTypeId() == 5)
                {
                    if (oTask.getUpgradeLevel() == Task.BOARD_LEVEL)
                    {
                        updateMimicPackageActivateInfo(oAsnTaskInfo, oTask, oTaskDevOp);
                    }
                    else if (oTask.getUpgradeLevel() == Task.DEVICE_LEVEL)
                    {
                        updatePackageActivateInfo(oAsnTaskInfo, oTaskDevOp);
                    }
                }
                else if (oTask.getTaskTypeId() == 12)
                {
                    if (oTask.getUpgradeLevel() == Task.BOARD_LEVEL)
                    {
                        updateMimicPackageActivateInfo(oAsnTaskInfo, oTask, oTaskDevOp);
                    }
                    else if (oTask.getUpgradeLevel() == Task.DEVICE_LEVEL)
                    {
                        updatePackageActivateInfo(oAsnTaskInfo, oTaskDevOp);
                    }
                }
                else
                {
                    updateActivateInfo(oAsnTaskInfo, oTaskDevOp);

                }
                break;
            case 9:

                updateLoadPatchInfo(oAsnTaskInfo, oTaskDevOp, oTask);

                break;
            case 22:
                updateUpgradeSwitch(oAsnTaskInfo, oTaskDevOp);
                break;
            case 16:

                updatePostCheckOpTaskInfo(oAsnTaskInfo, oTaskDevOp);

                break;
            case 32:
                updatePrepareUpgradeInfo(oAsnTaskInfo, oTaskDevOp);
                break;
            case 33:
                updatePostUpgradeInfo(oAsnTaskInfo, oTaskDevOp);
                break;
            case 44:
                updatePrepareUpgradeInfo(oAsnTaskInfo, oTaskDevOp);
                break;
            case 45:
                updatePostUpgradeInfo(oAsnTaskInfo, oTaskDevOp);
                break;
            default:
        }

    }

    /**
     * 更新独立补丁的激活方式
     * 
     * @param asnTaskInfo
     * @param oTaskDevOp
     */
    private static void updatePackageActivateInfo(AsnTaskInfo asnTaskInfo, ITaskDeviceOperation oTaskDevOp)
    {
        // Casts unconditionally, so this must only be reached with an ActivationOperation. Before
        // conversion, a GroupingActiveForDevPan view pushes its current selection into the
        // configuration that updateActivateInfo reads; for any other view the configuration is
        // used as it stands.
        ActivationOperation operation = (ActivationOperation) oTaskDevOp;
        Object object = operation.getGroupingActivationPan();
        if (object instanceof GroupingActiveForDevPan)
        {
            GroupingActiveForDevPan pan = (GroupingActiveForDevPan) object;
            pan.updateActivationConfigSelec();
        }
        updateActivateInfo(asnTaskInfo, oTaskDevOp);
    }

    /**
     * Builds a fresh AsnActivationReq from the operation's ActivationConfigPara and replaces any
     * request already on asnTaskInfo. The type and scheduled time are sent only when the
     * configuration requires a type and one is selected. The mode is always read, so
     * getSelectedActivationMode must not return null. The UTC time and reboot delay are optional.
     * Elements are added first and groups second.
     */
    private static void updateActivateInfo(AsnTaskInfo asnTaskInfo, ITaskDeviceOperation oTaskDevOp)
    {
        ActivationConfigPara oActivationConfigPara = ((ActivationConfigPara) oTaskDevOp.getConfiguredPara());
        AsnActivateOpInfo oAsnActivateOpInfo = new AsnActivateOpInfo();

        if (oActivationConfigPara.isActivationTypeRequired())
        {
            ActivationType oActivationType = oActivationConfigPara.getSelectedActivateType();

            if (null != oActivationType)
            {
                oAsnActivateOpInfo.oActivationType = TaskAsnSupportUtilities.getActivateTypeEnum(oActivationType
                        .getParaValue().getId());

                if (null != oActivationType.getScheduledActivationTime())
                {
                    // The scheduled time is copied into a new Calendar instance before switching
                    // it to GMT, so the conversion works on that copy rather than on the
                    // configuration's own Calendar object.
                    Calendar scheduledTime = oActivationType.getScheduledActivationTime();

                    Calendar timeCal = Calendar.getInstance();
                    timeCal.setTime(scheduledTime.getTime());
                    DCTimeDateUtil.switchToGMTCalendar(timeCal);
                    oAsnActivateOpInfo.oScheduledActivateTime = timeCal;
                }
            }
        }

        ParaValue oParaValue = oActivationConfigPara.getSelectedActivationMode();
        oAsnActivateOpInfo.oAsnOperationModeEnum = TaskAsnSupportUtilities.getOperationModeEnum(oParaValue.getId());

        if (null != oActivationConfigPara.getActivationUTCTime())
        {
            oAsnActivateOpInfo.oActivationTime = oActivationConfigPara.getActivationUTCTime();
        }

        // The delay is sent only when its checkbox state is set; otherwise iDelayRebootTime stays
        // at the value the new AsnActivateOpInfo was created with.
        if (oActivationConfigPara.isM_bIsDelayTimeSelected())
        {
            long iDelayTime = oActivationConfigPara.getM_oDelayTime();
            oAsnActivateOpInfo.iDelayRebootTime = BigInteger.valueOf(iDelayTime);
        }

        oAsnActivateOpInfo.bBoardLevel = oActivationConfigPara.isBoardLevel();
        asnTaskInfo.oActivationOpReq = new AsnActivationReq();
        asnTaskInfo.oActivationOpReq.oAsnActivationInfo = oAsnActivateOpInfo;
        // Element info is added before group info. Element conversion reads asnTaskInfo's task
        // type and operation list, so both must already be filled when this runs.
        updateActivationElementInfomation(asnTaskInfo.oActivationOpReq, oActivationConfigPara, asnTaskInfo);
        updateActivationGroupInformation(asnTaskInfo.oActivationOpReq, oActivationConfigPara);
    }

    private static void updateActivationGroupInformation(AsnActivationReq activationOpReq,
            ActivationConfigPara activationConfigPara)
    {

        // A null group list returns early and leaves the new request's group list untouched. An
        // empty list still replaces it with an empty AsnActivationGroupInfoLst.
        List oGrpInfoLst = activationConfigPara.getActivateGroupInfoLst();

        if (null == oGrpInfoLst)
        {
            return;
        }

        // One ASN group per configured group, keeping list order. The group name is dereferenced,
        // so each group must have a non-null name.
        activationOpReq.oAsnActivationGroupInfoLst = new AsnActivationGroupInfoLst();
        int iSizeOfLst = oGrpInfoLst.size();
        AsnActivationGroupInfo oAsnActivateGrpInfo = null;
        ActivationGroupInfo oActivateGroupInfo = null;

        for (int i = 0; i < iSizeOfLst; i++)
        {
            oAsnActivateGrpInfo = new AsnActivationGroupInfo();
            oActivateGroupInfo = (ActivationGroupInfo) oGrpInfoLst.get(i);
            oAsnActivateGrpInfo.iGroupId = BigInteger.valueOf(oActivateGroupInfo.getGroupId());
            oAsnActivateGrpInfo.strGroupName = oActivateGroupInfo.getGroupName().getBytes();
            activationOpReq.oAsnActivationGroupInfoLst.add(oAsnActivateGrpInfo);
        }
    }

    /**
     * Adds one ASN element per selected ActivationElementInfo, copying the group and sequence ids
     * and the element's resource location. Device version and stack device type are copied only
     * when present. Unselected elements are skipped, so the sent list can be shorter than the
     * configured one.
     */
    private static void updateActivationElementInfomation(AsnActivationReq activationOpReq,
            ActivationConfigPara activationConfigPara, AsnTaskInfo asnTaskInfo)
    {

        List oElementInfoLst = activationConfigPara.getElementInfoLst();

        int iSizeOfLst = oElementInfoLst.size();
        ActivationElementInfo oElementInfo = null;
        AsnActivationElementInfo oAsnElementInfo = null;
        AsnTaskResource oAsnTaskResource = null;
        Resource oResource = null;
        boolean isDeliverToBoard = false;

        // Only task type 13 can deliver to boards. The operation list is scanned in order, and
        // whichever of "DeleteDatabase" and "Recover" appears first decides the outcome.
        // DeleteDatabase first takes the configuration's isConfSendToBoard; Recover first keeps
        // false. Example: list [Recover, DeleteDatabase] gives false.
        if (13 == asnTaskInfo.oTaskCommonInfo.enTaskType.value)
        {
            AsnOperationInfoLst oAsnOperationInfoLst = asnTaskInfo.oTaskOperationLst;
            for (int i = 0; i < oAsnOperationInfoLst.size(); i++)
            {
                AsnOperationInfo oAsnOperationInfo = (AsnOperationInfo) oAsnOperationInfoLst.get(i);
                String strOprId = new String(oAsnOperationInfo.strOperationId);
                if ("DeleteDatabase".equals(strOprId))
                {
                    isDeliverToBoard = activationConfigPara.isConfSendToBoard();
                    break;
                }
                else if ("Recover".equals(strOprId))
                {
                    break;
                }
            }
        }

        for (int i = 0; i < iSizeOfLst; i++)
        {
            oElementInfo = (ActivationElementInfo) oElementInfoLst.get(i);
            if (!oElementInfo.isSelected())
            {
                continue;
            }

            oAsnElementInfo = new AsnActivationElementInfo();

            oAsnElementInfo.iGroupId = BigInteger.valueOf(oElementInfo.getGroupId());
            oAsnElementInfo.iSequenceId = BigInteger.valueOf(oElementInfo.getSequenceId());
            // The same delivery flag goes to every selected element, and it is written to both the
            // underscored and the plain field.
            oAsnElementInfo._bDeliverToBoard = isDeliverToBoard;
            oAsnElementInfo.bDeliverToBoard = isDeliverToBoard;
            oAsnTaskResource = new AsnTaskResource();
            oResource = oElementInfo.getResource();
            oAsnTaskResource.iDeviceId = BigInteger.valueOf(oResource.getDeviceID());
            oAsnTaskResource.iFrameId = BigInteger.valueOf(oResource.getFrameId());
            oAsnTaskResource.iSlotId = BigInteger.valueOf(oResource.getSlotId());
            oAsnTaskResource.iSubSlotId = BigInteger.valueOf(oResource.getSubSlotId());
            oAsnTaskResource.iRoleType = BigInteger.valueOf(oResource.getRoleType());
            oAsnTaskResource.iParentDevId = BigInteger.valueOf(oResource.getParentDevId());
            oAsnTaskResource.iStackId = BigInteger.valueOf(oResource.getStackId());

            if (null != oResource.getDeviceVersion())
            {
                oAsnTaskResource.strSWversion = oResource.getDeviceVersion().getBytes();
            }

            if (null != oResource.getStackDevTypeInfo())
            {
                oAsnTaskResource.iDevTypeId = BigInteger.valueOf(oResource.getStackDevTypeInfo().getDevTypeID());
                oAsnTaskResource
                        .iDevTypeVerId = BigInteger.valueOf(oResource.getStackDevTypeInfo().getDevTypeVersionId());
            }
            oAsnElementInfo.oResource = oAsnTaskResource;
            activationOpReq.oAsnActivationElementInfoLst.add(oAsnElementInfo);
        }
    }

    /**
     * Syncs the operation's configured files with its view before converting them. A BrowsePanel
     * view replaces all configured files with one entry, sequence 1, named by the panel's path
     * text. A SelectPackagesPanel view substitutes the task's own LoadFileInfoListParam. For any
     * other view the configured files are used unchanged.
     */
    private static void updatePackageInfoCong(AsnTaskInfo asnTaskInfo, ITaskDeviceOperation oTaskDevOp, ITask oTask)

    {

        LoadSoftwareOperation operation = (LoadSoftwareOperation) oTaskDevOp;

        Object object = operation.getLoadSimulationPackageView();

        if (object instanceof BrowsePanel)
        {
            BrowsePanel pan = (BrowsePanel) operation.getLoadSimulationPackageView();
            LoadFileInfo[] fileList = new LoadFileInfo[1];

            fileList[0] = new LoadFileInfo();

            fileList[0].setSequenceNo(1);

            fileList[0].setFileName(pan.getSelectPath().getText());
            LoadFileInfoListParam oLoadFilesSelected = (LoadFileInfoListParam) operation.getConfiguredPara();
            // The list is cleared before adding, so only the browsed file is sent, never files
            // configured earlier.
            oLoadFilesSelected.clearAllFilesFromList();
            oLoadFilesSelected.addServerFiles(fileList);
        }
        if (object instanceof SelectPackagesPanel)
        {

            operation.setConfiguredPara(oTask.getLoadFileInfoListParam());
        }
        // The cast inside updateLoadSoftwareInfo requires the configured parameter to be a
        // LoadFileInfoListParam. The SelectPackagesPanel branch relies on the task's own parameter
        // being that type.
        updateLoadSoftwareInfo(asnTaskInfo, oTaskDevOp);

    }

    /***
     * 方法功能描述：备份配置
     * 
     * @return void 返回类型
     * @param asnTaskInfo
     *            任务信息
     * @param taskDevOp
     *            任务设备操作
     */
    private static void updateBackupTaskInfo(AsnTaskInfo asnTaskInfo, ITaskDeviceOperation taskDevOp)
    {
        // Each selected content type becomes one AsnContentTypeInfo carrying its code and, when
        // set, its destination. If the selection is null, the content-type list of the new
        // AsnBackupOpInfo is left as created; an empty selection assigns an empty list.
        ContentConfigParam oConfigPara = ((ContentConfigParam) taskDevOp.getConfiguredPara());
        AsnBackupOpInfo oAsnBackupInfo = new AsnBackupOpInfo();
        AsnContentTypeInfoLst l_asnTypeList = new AsnContentTypeInfoLst();
        AsnContentTypeInfo l_asnTypeInfo = null;

        // 如果选择备份项目，则下发备份项目的内容类型和目的地
        List<ContentType> l_selContentTypeList = oConfigPara.getSelectedContentType();
        if (null != l_selContentTypeList)
        {
            ContentType l_contentType = null;
            for (int i = 0; i < l_selContentTypeList.size(); i++)
            {
                l_asnTypeInfo = new AsnContentTypeInfo();
                l_contentType = l_selContentTypeList.get(i);
                l_asnTypeInfo.iContentType = BigInteger.valueOf(l_contentType.getContentTypeCode());
                if (l_contentType.getDestination() != null)
                {
                    l_asnTypeInfo.strDestination = l_contentType.getDestination().getBytes();
                }
                l_asnTypeList.add(l_asnTypeInfo);
            }
            oAsnBackupInfo.oBackupContentTypeLst = l_asnTypeList;
        }
        asnTaskInfo.oBackupOpInfo = oAsnBackupInfo;
    }

    /**
     * Converts each configured data file into an AsnLoadDataOpInfo, using the file's 1-based
     * position as its sequence. getNumberOfFiles must not exceed the size of getLoadFileInfoList,
     * since items are fetched by index up to that count.
     */
    static private void updateLoadData(AsnTaskInfo asnTaskInfo, ITaskDeviceOperation taskDevOp, ITask oTaskDataObj)
    {
        LoadFileInfoListParam oLoadFilesSelected = (LoadFileInfoListParam) taskDevOp.getConfiguredPara();
        int iNosOfFiles = oLoadFilesSelected.getNumberOfFiles();
        List oLstOfFileInfo = oLoadFilesSelected.getLoadFileInfoList();
        LoadFileInfo oFileInfo = null;
        AsnLoadDataOpInfo oAsnLoadDataOpInfo = null;
        AsnLoadDataOpInfoLst oAsnLoadDataOpInfoLst = new AsnLoadDataOpInfoLst();

        for (int i = 0; i < iNosOfFiles; i++)
        {
            oAsnLoadDataOpInfo = new AsnLoadDataOpInfo();
            oFileInfo = (LoadFileInfo) oLstOfFileInfo.get(i);
            oAsnLoadDataOpInfo.iDeviceId = BigInteger.valueOf(oFileInfo.getDeviceId());
            oAsnLoadDataOpInfo.oLoadOpInfo = new AsnLoadFileInfo();
            // Every entry starts with iDevId 0 and a single-space file name. The real device id
            // goes on the outer iDeviceId, and the name is replaced only for non-default files.
            oAsnLoadDataOpInfo.oLoadOpInfo.iDevId = BigInteger.valueOf(0);
            oAsnLoadDataOpInfo.oLoadOpInfo.strFileName = " ".getBytes();
            oAsnLoadDataOpInfo.oLoadOpInfo.iSequence = BigInteger.valueOf(i + 1);
            // -1 marks a file with no content type.
            if (null == oFileInfo.getContentType())
            {
                oAsnLoadDataOpInfo.oLoadOpInfo.iContentType = BigInteger.valueOf(-1);
            }
            else
            {
                oAsnLoadDataOpInfo.oLoadOpInfo.iContentType = BigInteger.valueOf(oFileInfo.getContentType()
                        .getContentTypeCode());
            }
            // A default-file entry is sent with bIsDefault set and keeps the placeholder name.
            // Example: files [a.cfg, default] produce sequence 1 named "a.cfg" and sequence 2
            // flagged default with name " ".
            if (oFileInfo.isLoadDefaultFile())
            {
                oAsnLoadDataOpInfo.bIsDefault = true;
            }
            else
            {
                oAsnLoadDataOpInfo.oLoadOpInfo.strFileName = oFileInfo.getFileName().getBytes();
            }
            oAsnLoadDataOpInfoLst.add(oAsnLoadDataOpInfo);
        }

        asnTaskInfo.oLoadDataOpInfolst = oAsnLoadDataOpInfoLst;
    }

    /**
     * For task type 3, the simulation-package view first commits its selections. fillData collects
     * names into a list that is then discarded, and fillTaskData runs only when fillData returns
     * false.
     */
    static private void updateLoadPackageInfo(AsnTaskInfo asnTaskInfo, ITask oTask, ITaskDeviceOperation oTaskDevOp)
    {

        LoadSoftwareOperation operation = (LoadSoftwareOperation) oTaskDevOp;

        Object object = operation.getLoadSimulationPackageView();

        if (object instanceof LoadSimPackageTabbedPane)
        {
            LoadSimPackageTabbedPane pan = (LoadSimPackageTabbedPane) object;
            List<String> noSelectFileNEName = new ArrayList<String>();

            boolean bNoFilesSelected = pan.fillData(noSelectFileNEName);

            if (!bNoFilesSelected)
            {
                pan.fillTaskData();
            }

        }
        // The plain load-software info is cleared so the request carries only the
        // simulation-package structure. That structure is then built from the task itself, so the
        // panel fill above must happen first.
        asnTaskInfo.oLoadSWOpInfo = null;
        // 加载模拟包
        AsnDCLoadSimulationPackageInfo oLoadSimulationPackageInfo = new AsnDCLoadSimulationPackageInfo();
        SwitchTaskAndAsn.getSwitchTaskAndAsn().switchTaskToAsnByLoad(oLoadSimulationPackageInfo, oTask);
        asnTaskInfo.oLoadSimulationPackageInfo = oLoadSimulationPackageInfo;
    }

    /**
     * Converts configured patch files in list order, using each file's own sequence number.
     * Missing content type and device type are sent as -1. The file name is the absolute path.
     */
    private static void updateLoadPatchInfo(AsnTaskInfo oAsnTaskInfo, ITaskDeviceOperation oTaskDevOp, ITask oTask)
    {
        LoadFileInfoListParam oLoadFilesSelected = (LoadFileInfoListParam) oTaskDevOp.getConfiguredPara();
        int iNosOfFiles = oLoadFilesSelected.getNumberOfFiles();
        List oLstOfFileInfo = oLoadFilesSelected.getLoadFileInfoList();
        LoadFileInfo oFileInfo = null;
        AsnLoadFileInfo oAsnLoadFileInfo = null;
        AsnLoadPatchOpInfo oAsnLoadPatchOpInfo = new AsnLoadPatchOpInfo();

        for (int i = 0; i < iNosOfFiles; i++)
        {
            oAsnLoadFileInfo = new AsnLoadFileInfo();
            oFileInfo = (LoadFileInfo) oLstOfFileInfo.get(i);
            oAsnLoadFileInfo.iDevId = BigInteger.valueOf(oFileInfo.getDeviceId());
            if (null != oFileInfo.getContentType())
            {
                oAsnLoadFileInfo.iContentType = BigInteger.valueOf(oFileInfo.getContentType().getContentTypeCode());
            }
            else
            {
                oAsnLoadFileInfo.iContentType = BigInteger.valueOf(-1);

            }
            if (null != oFileInfo.getDeviceTypeInfo())
            {
                oAsnLoadFileInfo.iDevTypeId = BigInteger.valueOf(oFileInfo.getDeviceTypeInfo().getDevTypeID());
                oAsnLoadFileInfo
                        .iDevTypeVerId = BigInteger.valueOf(oFileInfo.getDeviceTypeInfo().getDevTypeVersionId());
            }
            else
            {
                oAsnLoadFileInfo.iDevTypeId = BigInteger.valueOf(-1);
                oAsnLoadFileInfo.iDevTypeVerId = BigInteger.valueOf(-1);
            }
            oAsnLoadFileInfo.strFileName = oFileInfo.getAbsoluteFilePath().getBytes();
            oAsnLoadFileInfo.iSequence = BigInteger.valueOf(oFileInfo.getSequenceNo());

            oAsnLoadPatchOpInfo.oLoadOpInfolst.add(oAsnLoadFileInfo);

            // FTP类型取自任务，默认为1
            int iTaskFtpType = 1;
            // The FTP type comes from the task's load-software type, or 1 if oTask is null. It is
            // rewritten with the same value on every iteration; with no files it is never set and
            // keeps whatever the new AsnLoadPatchOpInfo started with.
            if (null != oTask)
            {
                iTaskFtpType = oTask.getLoadSoftwareType();
            }
            oAsnLoadPatchOpInfo.iFtpType = BigInteger.valueOf(iTaskFtpType);

        }
        oAsnTaskInfo.oLoadPatchOpInfo = oAsnLoadPatchOpInfo;

    }

    /**
     * Public entry used directly for plain load-software tasks and, after the panel sync, by
     * updatePackageInfoCong. Each configured file becomes one AsnLoadFileInfo with its absolute
     * path, own sequence number and file selection level. A missing content type is sent as 0
     * here, unlike -1 for patches and data. A missing device type gives -1 for both ids.
     */
    public static void updateLoadSoftwareInfo(AsnTaskInfo asnTaskInfo, ITaskDeviceOperation taskDevOp)
    {
        LoadFileInfoListParam oLoadFilesSelected = (LoadFileInfoListParam) taskDevOp.getConfiguredPara();
        int iNosOfFiles = oLoadFilesSelected.getNumberOfFiles();
        List oLstOfFileInfo = oLoadFilesSelected.getLoadFileInfoList();
        LoadFileInfo oFileInfo = null;
        AsnLoadFileInfo oAsnLoadFileInfo = null;
        AsnLoadSWOpInfo oAsnLoadSwOPInfo = new AsnLoadSWOpInfo();

        for (int i = 0; i < iNosOfFiles; i++)
        {
            oAsnLoadFileInfo = new AsnLoadFileInfo();
            oFileInfo = (LoadFileInfo) oLstOfFileInfo.get(i);
            oAsnLoadFileInfo.iDevId = BigInteger.valueOf(oFileInfo.getDeviceId());
            if (null != oFileInfo.getContentType())
            {
                oAsnLoadFileInfo.iContentType = BigInteger.valueOf(oFileInfo.getContentType().getContentTypeCode());
            }
            else
            {
                oAsnLoadFileInfo.iContentType = BigInteger.valueOf(0);

            }
            if (null != oFileInfo.getDeviceTypeInfo())
            {
                oAsnLoadFileInfo.iDevTypeId = BigInteger.valueOf(oFileInfo.getDeviceTypeInfo().getDevTypeID());
                oAsnLoadFileInfo
                        .iDevTypeVerId = BigInteger.valueOf(oFileInfo.getDeviceTypeInfo().getDevTypeVersionId());
            }
            else
            {
                oAsnLoadFileInfo.iDevTypeId = BigInteger.valueOf(-1);
                oAsnLoadFileInfo.iDevTypeVerId = BigInteger.valueOf(-1);
            }
            oAsnLoadFileInfo.strFileName = oFileInfo.getAbsoluteFilePath().getBytes();
            oAsnLoadFileInfo.iSequence = BigInteger.valueOf(oFileInfo.getSequenceNo());
            // 使用文件选择级别
            oAsnLoadFileInfo.iFileSelectLevelEnum = new AsnFileSelectLevelEnum(oFileInfo.getFileSelectionLevel());

            // Both trace lines log the absolute path and the bare name separately, which helps
            // when the two differ.
            oAsnLoadSwOPInfo.oLoadFileLst.add(oAsnLoadFileInfo);

            DCDebugTracer.trace("[create task] updateLoadSoftwareInfo  AbsoluteFilePath " + oFileInfo.getAbsoluteFilePath());
            DCDebugTracer.trace("[create task] updateLoadSoftwareInfo FileName " + oFileInfo.getFileName());

        }
        // 自动删除映像
        oAsnLoadSwOPInfo.bAutoDelImage = oLoadFilesSelected.isbAutoDelImage();
        // The auto-delete flag is written after the loop, so it is set even when there are no
        // files. The packet-customized type is written onto the shared common info rather than the
        // load-software structure, so it overwrites any earlier value there.
        oAsnLoadSwOPInfo._bAutoDelImage = oLoadFilesSelected.isbAutoDelImage();
        asnTaskInfo.oLoadSWOpInfo = oAsnLoadSwOPInfo;
        // 定制包加载
        asnTaskInfo.oTaskCommonInfo.enPacketCustomizedType = new AsnPacketCustomizedTypeEnum(oLoadFilesSelected
                .getpacketCustomizedResult());

    }

    /**
     * Builds group-based activation from the task's ActiveInfo, first letting an
     * ActivationPackagePanel push its selections into the task. The element-based request is
     * cleared so only one activation form is sent.
     */
    private static void updateMimicPackageActivateInfo(AsnTaskInfo asnTaskInfo, ITask oTask,
            ITaskDeviceOperation oTaskDevOp)
    {

        ActivationOperation operation = (ActivationOperation) oTaskDevOp;

        Object object = operation.getGroupingActivationPan();
        if (object instanceof ActivationPackagePanel)
        {
            ActivationPackagePanel pan = (ActivationPackagePanel) object;

            pan.fillData();
        }
        asnTaskInfo.oActivationOpReq = null;

        AsnDCActivationGroupInfo oActivationGroupInfo = new AsnDCActivationGroupInfo();
        ActiveInfo oActiveInfo = oTask.getActivationInfo();
        Vector<ActiveGroupInfo> oActivateGroupLst = oActiveInfo.getGroupList();

        // This marks the task's own group objects before conversion, so the change persists on the
        // task. A group with id MANUAL_ACTIVATE_GROUP_ID and at least one activation entry gets
        // pause set to 1; an empty group of that id is left as is. Null groups are skipped.
        for (ActiveGroupInfo oActGroupInfo : oActivateGroupLst)
        {
            /**
             * 虚拟组(32767)上有激活任务时，把该组设置成pause
             */
            if (null != oActGroupInfo)
            {
                if (oActGroupInfo.getGroupId() == DCConstants.MANUAL_ACTIVATE_GROUP_ID)
                {
                    if (oActGroupInfo.getActivationInfoLst().size() > 0)
                    {
                        oActGroupInfo.setIsPause(1);
                    }
                }
            }
        }

        // Conversion reads the task after the panel fill and pause marking, so both changes appear
        // in the sent groups.
        SwitchTaskAndAsn.getSwitchTaskAndAsn().switchTaskToAsnByActive(oActivationGroupInfo, oTask);
        asnTaskInfo.oActivationGroupInfo = oActivationGroupInfo;
    }

    /**
     * A fresh check-op list is created on each call, so any earlier post-check content is replaced
     * rather than appended to.
     */
    static private void updatePostCheckOpTaskInfo(AsnTaskInfo oAsnTaskInfo, ITaskDeviceOperation oTaskDevOp)
    {
        oAsnTaskInfo.oPostCheckOpInfo = new AsnTaskCheckOpInfo();
        updateCheckOpTaskInfo(oAsnTaskInfo.oPostCheckOpInfo, oTaskDevOp);
    }

    /**
     * Flattens a device-to-files map into one AsnLoadFileLst, taking each entry's device id from
     * the map key. Device order follows HashMap iteration order; within a device, files keep list
     * order and their own sequence numbers. Unlike the other converters, this one sends the bare
     * file name and dereferences content type without a null check, so each file must have a
     * content type.
     */
    private static AsnLoadFileLst getAsnLoadFileListFromMap(HashMap<Integer,List<LoadFileInfo>> oFileInfoMap)
    {
        AsnLoadFileLst oAsnLoadFileLst = new AsnLoadFileLst();
        AsnLoadFileInfo oAsnLoadFileInfo = null;
        Integer oDevID = null;
        List<LoadFileInfo> oFileList = null;
        LoadFileInfo oLoadFileInfo = null;

        Iterator<Map.Entry<Integer,List<LoadFileInfo>>> oItr = oFileInfoMap.entrySet().iterator();
        Map.Entry<Integer,List<LoadFileInfo>> oEntry = null;
        while (oItr.hasNext())
        {
            oEntry = oItr.next();
            oDevID = oEntry.getKey();
            oFileList = oEntry.getValue();
            int iSize = oFileList.size();
            for (int i = 0; i < iSize; i++)
            {
                oLoadFileInfo = oFileList.get(i);
                oAsnLoadFileInfo = new AsnLoadFileInfo();
                oAsnLoadFileInfo.strFileName = oLoadFileInfo.getFileName().getBytes();
                oAsnLoadFileInfo
                        .iContentType = BigInteger.valueOf(oLoadFileInfo.getContentType().getContentTypeCode());
                oAsnLoadFileInfo.iDevId = BigInteger.valueOf(oDevID.intValue());
                oAsnLoadFileInfo.iSequence = BigInteger.valueOf(oLoadFileInfo.getSequenceNo());
                oAsnLoadFileLst.add(oAsnLoadFileInfo);
            }
        }
        return oAsnLoadFileLst;

    }

    /***
     * 方法功能描述：获取检查操作信息
     * 
     * @return void 返回类型
     * @param oAsnTaskCheckOpInfo
     *            任务检查操作信息
     * @param taskDevOp
     *            任务设备操作信息
     */
    private static void updateCheckOpTaskInfo(AsnTaskCheckOpInfo oAsnTaskCheckOpInfo, ITaskDeviceOperation taskDevOp)
    {
        // Each direct child of the configured root becomes one check type, named by the child's
        // node id and carrying the subtree built by constructTree. The root itself is not sent. A
        // null root or child list adds nothing.
        ICheckOperationConfigParam oCheckOperationConfigParam = (ICheckOperationConfigParam) taskDevOp
                .getConfiguredPara();

        ConfigTreeNodeInfo l_rootTree = oCheckOperationConfigParam.getConfigTreeNode();
        AsnTaskCheckTypeInfo oAsnTaskCheckTypeInfo = null;
        if (null != l_rootTree)
        {
            List<ConfigTreeNodeInfo> l_nodeList = l_rootTree.getNodeInfoLst();
            if (l_nodeList != null)
            {
                for (int i = 0; i < l_nodeList.size(); i++)
                {
                    oAsnTaskCheckTypeInfo = new AsnTaskCheckTypeInfo();
                    oAsnTaskCheckTypeInfo.strCheckTypeName = l_nodeList.get(i).getNodeID().getBytes();
                    oAsnTaskCheckTypeInfo.oAsnDCNodeInfo = constructTree(l_nodeList.get(i));
                    oAsnTaskCheckOpInfo.add(oAsnTaskCheckTypeInfo);
                }
            }
        }

    }

    /**
     * brief ：构造检查操作树 param ：oTreeNode - 要构造的子树根节点 return ：树的根节点
     */
    private static AsnDCNodeInfo constructTree(ConfigTreeNodeInfo oTreeNode)
    {
        // Recursively copies one configuration tree node and all its descendants into
        // AsnDCNodeInfo. Node id and parent id must be non-null because both are dereferenced.
        // Deep trees recurse once per level.
        AsnDCNodeInfo oAsnDCNodeInfo = new AsnDCNodeInfo();
        oAsnDCNodeInfo.strNodeID = oTreeNode.getNodeID().getBytes();
        oAsnDCNodeInfo.strParentID = oTreeNode.getParentID().getBytes();
        oAsnDCNodeInfo.iSeqNumber = BigInteger.valueOf(oTreeNode.getSeqNumber());
        // The underscored compare flag is always true, while the plain flag carries the node's own
        // value.
        oAsnDCNodeInfo._bIsNeedCompare = true;
        oAsnDCNodeInfo.bIsNeedCompare = oTreeNode.isNeedCompare();
        // 扩展检查：附带检查文件的内容
        if (oTreeNode.getNodeID().equals("EXTENDCHECK"))
        {
            // An "EXTENDCHECK" node carries a file inline: size from File.length, the path as
            // given, and the bytes read. If the file cannot be opened, the error is traced and
            // content stays an empty array, while the size is still taken from File.length.
            AsnDCSmallFileTransfer oExtendCheckFile = new AsnDCSmallFileTransfer();

            String strFilePath = oTreeNode.getExetendCheckFile();
            File file = new File(strFilePath);
            oExtendCheckFile.oSize = new BigInteger(String.valueOf(file.length()));
            oExtendCheckFile.oSourcePathAndFileName = file.getPath().getBytes();
            byte content[] = new byte[0];
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream(file);
                int length = fis.available(); // 取文件字节流的长度
                content = new byte[length]; // 用文件字节流的长度声明一个字节数组
                fis.read(content); // 将文件字节流转换为字节数组存入content中
            }
            catch (FileNotFoundException e)
            {
                DCDebugTracer.trace("strFilePath : " + strFilePath);
                DCDebugTracer.trace(e);
            }
            catch (IOException e)
            {
                DCDebugTracer.trace("strFilePath : " + strFilePath);
                DCDebugTracer.trace(e);
            }
            finally
            {
                // The stream is closed in finally, so it is released on both success and failure;
                // if opening failed, fis is still null here.
                IOStreamClose.close(fis);
            }

            oExtendCheckFile.oContent = content;
            oAsnDCNodeInfo.oExtendCheckFile = oExtendCheckFile;
        }

        // -1 means no compare type, and the field is then left unset.
        if (-1 != oTreeNode.getCompareType())
        {
            oAsnDCNodeInfo.iCompareType = BigInteger.valueOf(oTreeNode.getCompareType());
        }
        if (null != oTreeNode.getCompareParam())
        {
            oAsnDCNodeInfo.strCompareParam = oTreeNode.getCompareParam().getBytes();
        }
        // Only state 2 is sent as unselected; every other value, including any not shown here,
        // counts as selected. The underscored selected flag is always true.
        int l_isSelected = oTreeNode.getNodeSelectedState();
        oAsnDCNodeInfo._bIsSelected = true;
        // 表示该节点不选中
        if (2 == l_isSelected)
        {
            oAsnDCNodeInfo.bIsSelected = false;
        }
        else
        {
            // 其他状态都视为选中
            oAsnDCNodeInfo.bIsSelected = true;
        }

        // Connection info is attached only when the node has it. getCheckContent is dereferenced,
        // so a present ConnectTestInfo must have content.
        AsnDCConnInfo l_AsnDCConnInfo = new AsnDCConnInfo();
        ConnectTestInfo l_conTestInfo = oTreeNode.getConfigNodeConnInfo();
        if (null != l_conTestInfo)
        {
            String l_testContent = l_conTestInfo.getCheckContent();
            l_AsnDCConnInfo.iCheckMode = BigInteger.valueOf(l_conTestInfo.getCheckMode());
            l_AsnDCConnInfo.iDevId = BigInteger.valueOf(l_conTestInfo.getDeviceId());
            l_AsnDCConnInfo.strContent = l_testContent.getBytes();
            oAsnDCNodeInfo.oAsnDCConnInfo = l_AsnDCConnInfo;
        }

        ConfigNodeAttr l_configNodeAttr = oTreeNode.getConfigNodeAttr();
        if (null != l_configNodeAttr)
        {
            AsnDCNodeAttr l_asnDCNodeAttr = new AsnDCNodeAttr();
            l_asnDCNodeAttr.strCmd = l_configNodeAttr.getCmd().getBytes();
            l_asnDCNodeAttr.strDesc = l_configNodeAttr.getDesc().getBytes();
            l_asnDCNodeAttr.strName = l_configNodeAttr.getNodeName().getBytes();
            oAsnDCNodeInfo.oAsnDCNodeAttr = l_asnDCNodeAttr;
        }

        // Children are attached only when the node's child list is non-null; an empty list
        // attaches an empty ASN list. Each child is built by the same recursion.
        AsnDCNodeInfoLst l_asnNodeList = new AsnDCNodeInfoLst();
        List<ConfigTreeNodeInfo> l_confNodeList = oTreeNode.getNodeInfoLst();
        if (l_confNodeList != null)
        {
            int l_nodeSize = l_confNodeList.size();
            AsnDCNodeInfo l_AsnSubNode = null;
            ConfigTreeNodeInfo l_configNode = null;
            for (int i = 0; i < l_nodeSize; i++)
            {
                l_configNode = l_confNodeList.get(i);

                l_AsnSubNode = constructTree(l_configNode);
                l_asnNodeList.add(l_AsnSubNode);
            }
            oAsnDCNodeInfo.oAsnDCNodeInfoLst = l_asnNodeList;
        }

        return oAsnDCNodeInfo;
    }

    /**
     * @param oAsnTaskInfo
     * @param oTaskDevOp
     */
    private static void updatePostUpgradeInfo(AsnTaskInfo oAsnTaskInfo, ITaskDeviceOperation oTaskDevOp)
    {
        // The configured parameter is expected to be the list of upgrade sub-operations. Every
        // sub-operation is sent, selected or not, with its 1-based position as the sequence and no
        // pause.
        List<IUpgradeSubOperation> oUpgradeSubOprList = (List) oTaskDevOp.getConfiguredPara();
        int iSize = oUpgradeSubOprList.size();
        IUpgradeSubOperation oUpgradeSubOperation = null;
        AsnUpgradeOpInfo oAsnUpgradeOpInfo = new AsnUpgradeOpInfo();
        AsnOperationInfoLst oAsnOperationInfoLst = new AsnOperationInfoLst();
        AsnOperationInfo oAsnOperationInfo = null;
        for (int i = 0; i < iSize; i++)
        {
            oUpgradeSubOperation = oUpgradeSubOprList.get(i);
            oAsnOperationInfo = new AsnOperationInfo();
            oAsnOperationInfo.strOperationId = oUpgradeSubOperation.getOperationIdString().getBytes();
            if (oUpgradeSubOperation.isSelected())
            {
                oAsnOperationInfo.isSelected = Boolean.TRUE;
            }
            else
            {
                oAsnOperationInfo.isSelected = Boolean.FALSE;
            }
            oAsnOperationInfo.iSequence = BigInteger.valueOf(i + 1);
            oAsnOperationInfo.bPauseConfigured = Boolean.FALSE;
            oAsnOperationInfoLst.add(oAsnOperationInfo);
        }
        oAsnUpgradeOpInfo.oSubOperationLst = oAsnOperationInfoLst;
        oAsnTaskInfo.oAsnPostUpgradeOpInfo = oAsnUpgradeOpInfo;
    }

    /**
     * Same pattern as the post-check filler, but writes the pre-check field.
     */
    static private void updatePreCheckOpTaskInfo(AsnTaskInfo oAsnTaskInfo, ITaskDeviceOperation oTaskDevOp)
    {
        oAsnTaskInfo.oPreCheckOpInfo = new AsnTaskCheckOpInfo();
        updateCheckOpTaskInfo(oAsnTaskInfo.oPreCheckOpInfo, oTaskDevOp);
    }

    /**
     * @param oAsnTaskInfo
     * @param oTaskDevOp
     */
    private static void updatePrepareUpgradeInfo(AsnTaskInfo oAsnTaskInfo, ITaskDeviceOperation oTaskDevOp)
    {
        // Lists every upgrade sub-operation like updatePostUpgradeInfo, and in addition builds
        // startup-config data from the sub-operation named "StartupConfig". That data is built
        // only when the sub-operation is selected and reports that it needs configuration. The
        // name test uses Collator equality for the default locale. If no sub-operation qualifies,
        // oAsnStartupConfigOpInfo is sent as null.
        List<IUpgradeSubOperation> oUpgradeSubOprList = (List) oTaskDevOp.getConfiguredPara();
        int iSize = oUpgradeSubOprList.size();
        IUpgradeSubOperation oUpgradeSubOperation = null;
        AsnUpgradeOpInfo oAsnUpgradeOpInfo = new AsnUpgradeOpInfo();
        AsnOperationInfoLst oAsnOperationInfoLst = new AsnOperationInfoLst();
        AsnOperationInfo oAsnOperationInfo = null;
        AsnStartupConfigOpInfo oAsnStartupConfigOpInfo = null;
        for (int i = 0; i < iSize; i++)
        {
            oUpgradeSubOperation = oUpgradeSubOprList.get(i);
            oAsnOperationInfo = new AsnOperationInfo();
            oAsnOperationInfo.strOperationId = oUpgradeSubOperation.getOperationIdString().getBytes();
            if (oUpgradeSubOperation.isSelected())
            {
                oAsnOperationInfo.isSelected = Boolean.TRUE;
            }
            else
            {
                oAsnOperationInfo.isSelected = Boolean.FALSE;
            }
            oAsnOperationInfo.iSequence = BigInteger.valueOf(i + 1);
            oAsnOperationInfo.bPauseConfigured = Boolean.FALSE;

            if (oUpgradeSubOperation.isSelected() && oUpgradeSubOperation.isConfigReq()
                    && Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(), "StartupConfig"))
            {
                oAsnStartupConfigOpInfo = new AsnStartupConfigOpInfo();
                StartupConfigParam oStartupConfigParam = (StartupConfigParam) oUpgradeSubOperation
                        .getUpgradeSubOperationConfig();
                // Startup type 1 maps to 0 with no files, 2 maps to 1 and 3 maps to 2, and the
                // last two also send the per-device file list. Any other type leaves enStartupType
                // as created and sends no files. If several sub-operations qualify, the last one
                // wins.
                if (1 == oStartupConfigParam.getStartupType())
                {
                    oAsnStartupConfigOpInfo.enStartupType.value = 0;
                }
                else if (2 == oStartupConfigParam.getStartupType())
                {
                    oAsnStartupConfigOpInfo.enStartupType.value = 1;
                    oAsnStartupConfigOpInfo.oLoadFileLst = getAsnLoadFileListFromMap(oStartupConfigParam
                            .getDeviceLoadFileInfoMap());
                }
                else if (3 == oStartupConfigParam.getStartupType())
                {
                    oAsnStartupConfigOpInfo.enStartupType.value = 2;
                    oAsnStartupConfigOpInfo.oLoadFileLst = getAsnLoadFileListFromMap(oStartupConfigParam
                            .getDeviceLoadFileInfoMap());
                }
            }
            oAsnOperationInfoLst.add(oAsnOperationInfo);
        }
        oAsnUpgradeOpInfo.oSubOperationLst = oAsnOperationInfoLst;
        oAsnUpgradeOpInfo.oAsnStartupConfigOpInfo = oAsnStartupConfigOpInfo;
        oAsnTaskInfo.oAsnPrepareUpgradeOpInfo = oAsnUpgradeOpInfo;
    }

    /**
     * Converts recover-database groups and elements. Both ASN lists are always assigned, possibly
     * empty, so a null or empty configuration still sends an empty structure. Each element's
     * resource, recover path and group name are dereferenced and must be non-null.
     */
    static private void updateRecoverDBInfo(AsnTaskInfo oAsnTaskInfo, ITaskDeviceOperation oTaskDevOp)
    {
        RecoverDBConfigPara oRecoverDBConfigPara = (RecoverDBConfigPara) oTaskDevOp.getConfiguredPara();
        AsnTaskRecoverDBOpInfo oAsnTaskRecoverDBOpInfo = new AsnTaskRecoverDBOpInfo();
        AsnTaskRecoverElementInfoLst oAsnTaskRecoverElementInfoLst = new AsnTaskRecoverElementInfoLst();
        AsnTaskRecoverElementInfo oAsnTaskRecoverElementInfo = null;
        AsnActivationGroupInfoLst oAsnActivationGroupInfoLst = new AsnActivationGroupInfoLst();
        AsnActivationGroupInfo oAsnActivationGroupInfo = null;

        List<ActivationGroupInfo> oGroupInfoLst = oRecoverDBConfigPara.getActivateGroupInfoLst();
        List<RecoverElementInfo> oElementInfoLst = oRecoverDBConfigPara.getRecoverElementInfoLst();
        int iSize = 0;
        // Groups are sent only when the list is non-null and non-empty; otherwise the empty group
        // list created above is sent.
        if (null != oGroupInfoLst && 0 != oGroupInfoLst.size())
        {
            ActivationGroupInfo oActivationGroupInfo = null;
            iSize = oGroupInfoLst.size();
            for (int i = 0; i < iSize; i++)
            {
                oAsnActivationGroupInfo = new AsnActivationGroupInfo();
                oActivationGroupInfo = oGroupInfoLst.get(i);
                oAsnActivationGroupInfo.iGroupId = BigInteger.valueOf(oActivationGroupInfo.getGroupId());
                oAsnActivationGroupInfo.strGroupName = oActivationGroupInfo.getGroupName().getBytes();
                oAsnActivationGroupInfoLst.add(oAsnActivationGroupInfo);
            }
        }
        RecoverElementInfo oRecoverElementInfo = null;
        iSize = (null != oElementInfoLst) ? oElementInfoLst.size() : 0;
        for (int i = 0; i < iSize; i++)
        {
            oAsnTaskRecoverElementInfo = new AsnTaskRecoverElementInfo();
            if (null != oElementInfoLst)
            {
                oRecoverElementInfo = oElementInfoLst.get(i);
                oAsnTaskRecoverElementInfo.bDeliverToBoard = oRecoverElementInfo.isDeliverToBoard();
                oAsnTaskRecoverElementInfo
                        .iDeviceID = BigInteger.valueOf(oRecoverElementInfo.getResource().getDeviceID());
                oAsnTaskRecoverElementInfo.iGroupID = BigInteger.valueOf(oRecoverElementInfo.getGroupID());
                oAsnTaskRecoverElementInfo.iSequenceId = BigInteger.valueOf(oRecoverElementInfo.getSequenceID());
                oAsnTaskRecoverElementInfo.strFilePath = oRecoverElementInfo.getRecoverFilePath().getBytes();
                oAsnTaskRecoverElementInfoLst.add(oAsnTaskRecoverElementInfo);

            }
        }

        oAsnTaskRecoverDBOpInfo.oAsnActivationGroupInfoLst = oAsnActivationGroupInfoLst;
        oAsnTaskRecoverDBOpInfo.oAsnTaskRecoverElementInfoLst = oAsnTaskRecoverElementInfoLst;
        oAsnTaskInfo.oAsnTaskRecoverDBOpInfo = oAsnTaskRecoverDBOpInfo;

    }

    /**
     * Sends exactly one content type for the save operation. With nothing selected, it uses the
     * task's own content type, or -1 if the task has none. Otherwise it uses only the first
     * selected id.
     */
    private static void updateSaveTaskInfo(AsnTaskInfo asnTaskInfo, ITaskDeviceOperation taskDevOp, ITask oTask)
    {
        ContentConfigParam oConfigPara = ((ContentConfigParam) taskDevOp.getConfiguredPara());
        AsnSaveOpInfo oAsnSAveInfo = new AsnSaveOpInfo();
        List l_selContentTypeIdList = oConfigPara.getSelectedContentTypeId();

        if ((null == l_selContentTypeIdList) || (0 == l_selContentTypeIdList.size()))
        {
            // 没有选择上传的项目时，使用Task本身的配置项
            ContentType contentType = oTask.getTaskContentType();
            if (null != contentType)
            {
                oAsnSAveInfo.iContentType = BigInteger.valueOf(contentType.getContentTypeCode());
                asnTaskInfo.oSaveOpInfo = oAsnSAveInfo;
            }
            else
            {
                oAsnSAveInfo.iContentType = BigInteger.valueOf(-1);
                asnTaskInfo.oSaveOpInfo = oAsnSAveInfo;
            }
        }
        else
        {
            // 如果有选择上传的项目，则按照选择的为准
            int l_selectedTypeId = (Integer.valueOf(l_selContentTypeIdList.get(0).toString())).intValue();
            // The id is parsed from the first element's toString, so extra selections are ignored.
            // Example: selected ids [7, 9] send content type 7.
            oAsnSAveInfo.iContentType = BigInteger.valueOf(l_selectedTypeId);
            asnTaskInfo.oSaveOpInfo = oAsnSAveInfo;
        }

    }

    /**
     * The update-tool path is sent only when the default path is not chosen, and then it must be
     * non-null.
     */
    static private void updateUpdateTaskInfo(AsnTaskInfo asnTaskInfo, ITaskDeviceOperation taskDevOp)
    {
        UpdateConfigParam oUpdateDataPara = (UpdateConfigParam) taskDevOp.getConfiguredPara();

        AsnUpdateOpInfo oAsnUpdateInfo = null;
        oAsnUpdateInfo = new AsnUpdateOpInfo();
        oAsnUpdateInfo.bDefaultUpdatePath = oUpdateDataPara.isDefaultSelected();
        if (!(oUpdateDataPara.isDefaultSelected()))
        {
            oAsnUpdateInfo.strUpdateToolPath = oUpdateDataPara.getUpdateToolPathSelected().getBytes();
        }
        asnTaskInfo.oUpdateOpInfo = oAsnUpdateInfo;
    }

    /**
     * Writes the device work mode onto the shared common info: 1 when the operation is selected,
     * otherwise 0. When reached through updateOperationList the operation is already selected, so
     * that path writes 1.
     */
    static private void updateUpgradeSwitch(AsnTaskInfo asnTaskInfo, ITaskDeviceOperation taskDevOp)
    {
        int iUpgradeSwitchMode = 0;
        if (taskDevOp.isSelected())
        {
            iUpgradeSwitchMode = 1;
        }
        asnTaskInfo.oTaskCommonInfo.enDevWorkModeEnum = new AsnDevWorkModeEnum(iUpgradeSwitchMode);
    }

    /**
     * 函数功能: 根据检查报告类型获取对应的命令码
     */
    public static int getCommandCodeForReportType(int iCheckReportType)
    {
        // Report types 0, 1 and 2 each map to their own command code. Any other type falls back to
        // the code for type 0. Example: report type 5 returns 43920.
        switch (iCheckReportType)
        {
            case 0:
                return 43920;
            case 1:
                return 43921;
            case 2:
                return 43922;
            default:
                return 43920;
        }
    }

    /**
     *@param asnDevUpgradeModeReq AsnGetDevUpgradeModeReq
     *@param oDevInfo DeviceInfo
     */
    public static void populateUpgradeModeReq(AsnGetDevUpgradeModeReq asnDevUpgradeModeReq, DeviceInfo oDevInfo)
    {
        // Adds one device to a request that groups devices by device-type id, device-type version
        // id and software version string. It returns silently if either argument is null. The
        // device's type info and version must be non-null because they are dereferenced. Example:
        // two devices sharing all three keys produce one entry containing both device ids; a third
        // device with a different version adds a second entry.
        if (null == oDevInfo || null == asnDevUpgradeModeReq)
        {
            return;
        }
        // 获取设备ID,设备类型ID,设备版本ID,设备版本号
        int iDevID = oDevInfo.getDevId();
        DeviceTypeInfo oDeviceTypeInfo = oDevInfo.getDeviceTypeInfo();
        int iDevTypeID = oDeviceTypeInfo.getDevTypeID();
        int iDevTypeVerID = oDeviceTypeInfo.getDevTypeVersionId();
        String sDevVersion = oDevInfo.getDevVersion().getDevVersion();
        boolean bContains = false;

        // 获取请求中的设备版本信息的数组
        AsnCheckUpgradeDevInfoLst oCheckUpgradeDevInfoLst = asnDevUpgradeModeReq.oCheckUpgradeDevInfoLst;
        // 一组设备版本信息
        AsnCheckUpgradeDevInfo oAsnCheckUpgradeDevInfo = null;
        // 一组设备版本信息的设备版本信息
        AsnUpgradeDevVersionInfo oDevVersion = null;
        // 一组设备版本信息的设备集合
        AsnDevSetInfoLst oDevSetInfoLst = null;
        AsnDevSetInfo oAsnDevSetInfo = null;
        AsnDCDeviceType oDevTypeInfo = null;
        // Only the first matching entry receives the device. Entries whose type or version id is
        // null are skipped and can never match.
        for (int i = 0; i < oCheckUpgradeDevInfoLst.size(); i++)
        {
            oAsnCheckUpgradeDevInfo = (AsnCheckUpgradeDevInfo) oCheckUpgradeDevInfoLst.get(i);
            oDevVersion = oAsnCheckUpgradeDevInfo.oDevVersion;
            oDevSetInfoLst = oAsnCheckUpgradeDevInfo.oDevSetInfoLst;
            oDevTypeInfo = oDevVersion.oDevTypeInfo;
            if (null == oDevTypeInfo.iDevTypeId || null == oDevTypeInfo.iDevVersionId)
                continue;
            // 如果请求中包含该设备的一组设备版本信息,则将设备添加,否则,将新的一组设备版本信息添加
            if (iDevTypeID == oDevTypeInfo.iDevTypeId.intValue() && iDevTypeVerID == oDevTypeInfo.iDevVersionId.intValue()
                    && (sDevVersion.equals(new String(oDevVersion.strDeviceSWVer))))
            {
                bContains = true;
                oAsnDevSetInfo = new AsnDevSetInfo();
                oAsnDevSetInfo.iDevId = (new BigInteger(iDevID + ""));
                // The device is added only if the set does not already contain an equal entry,
                // which keeps repeated calls for the same device from adding it twice.
                if (!(oDevSetInfoLst.contains(oAsnDevSetInfo)))
                {
                    oDevSetInfoLst.add(oAsnDevSetInfo);
                }
                break;
            }
        }

        // With no match, a new entry is appended, describing the device's type, version, domain
        // and SNMP kind, with iType 0 and a one-device set. Its nested version, type and set
        // objects are used as returned by the new entry and are not created here.
        if (!(bContains))
        {
            AsnCheckUpgradeDevInfo oAsnUpgradeDevInfo = new AsnCheckUpgradeDevInfo();
            AsnUpgradeDevVersionInfo oVersion = oAsnUpgradeDevInfo.oDevVersion;
            oVersion.strDeviceSWVer = oDevInfo.getDevVersion().getDevVersion().getBytes();
            AsnDCDeviceType oDevType = oVersion.oDevTypeInfo;
            oDevType.iDevTypeId = BigInteger.valueOf(iDevTypeID);
            oDevType.strDevTypeName = oDeviceTypeInfo.getDevTypeName().getBytes();
            oDevType.iDevVersionId = BigInteger.valueOf(iDevTypeVerID);
            oDevType.strDevVersionName = oDeviceTypeInfo.getDevTypeVersionName().getBytes();
            oDevType.enDeviceDomain = new AsnDcDevDomainEnum(oDeviceTypeInfo.getDevDomain());
            oDevType.enSnmpType = new AsnDCIsSnmpEnum(oDeviceTypeInfo.getDeviceType());
            oDevType.iType = BigInteger.valueOf(0L);
            AsnDevSetInfoLst oDevSetLst = oAsnUpgradeDevInfo.oDevSetInfoLst;
            AsnDevSetInfo odevSet = new AsnDevSetInfo();
            odevSet.iDevId = BigInteger.valueOf(iDevID);
            oDevSetLst.add(odevSet);
            oCheckUpgradeDevInfoLst.add(oAsnUpgradeDevInfo);
        }
    }
    
    /**
     * 更新任务视图类型
     * @param taskInfo
     * @param taskDataObj
     */
    public static void updateTaskViewType(AsnTaskInfo taskInfo, ITask taskDataObj)
    {
        // Task view types 1 to 4 set two independent flags: board level for 2 and 4, and submap
        // view for 3 and 4. Any other value leaves both fields on the common info unchanged.
        switch (taskDataObj.getTaskViewType())
        {
            case 1:
            {
                taskInfo.oTaskCommonInfo.bBoardLevel = false;
                taskInfo.oTaskCommonInfo.enViewLevel = new AsnSubMapEnum(DEVICE_VIEW);
                break;
            }
            case 2:
            {
                taskInfo.oTaskCommonInfo.bBoardLevel = true;
                taskInfo.oTaskCommonInfo.enViewLevel = new AsnSubMapEnum(DEVICE_VIEW);
                break;
            }
            case 3:
            {
                taskInfo.oTaskCommonInfo.bBoardLevel = false;
                taskInfo.oTaskCommonInfo.enViewLevel = new AsnSubMapEnum(SUBMAP_VIEW);
                break;
            }
            case 4:
            {
                taskInfo.oTaskCommonInfo.bBoardLevel = true;
                taskInfo.oTaskCommonInfo.enViewLevel = new AsnSubMapEnum(SUBMAP_VIEW);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Appends one AsnTaskResource per selected resource, in set iteration order. The device
     * version fills both the current and the original version. The upgrade version assigns the
     * same byte array object as the common info's target version, so strTargetVersion must be set
     * before this call. Each resource's progress info must be non-null.
     */
    public static void updateResourceList(AsnTaskInfo oAsnTaskInfo, THashSet<Resource> oSelectedResLst)
    {
        AsnTaskResource oTaskResourceInfo = null;
        Iterator<Resource> oResItor = oSelectedResLst.iterator();
        Resource oSelecRes = null;
        while (oResItor.hasNext())
        {
            oTaskResourceInfo = new AsnTaskResource();
            oSelecRes = oResItor.next();
            oTaskResourceInfo.iDeviceId = BigInteger.valueOf(oSelecRes.getDeviceID());
            oTaskResourceInfo.iFrameId = BigInteger.valueOf(oSelecRes.getFrameId());
            oTaskResourceInfo.iSlotId = BigInteger.valueOf(oSelecRes.getSlotId());
            oTaskResourceInfo.iSubSlotId = BigInteger.valueOf(oSelecRes.getSubSlotId());
            oTaskResourceInfo.iStackId = BigInteger.valueOf(oSelecRes.getStackId());
            oTaskResourceInfo.iParentDevId = BigInteger.valueOf(oSelecRes.getParentDevId());
            oTaskResourceInfo.iRoleType = BigInteger.valueOf(oSelecRes.getRoleType());
            oTaskResourceInfo.iUpgradeMode = BigInteger.valueOf(oSelecRes.getUpgradeMode());
            oTaskResourceInfo.iUpgradeModeConfig = BigInteger.valueOf(oSelecRes.getUpgradeModeConfig());

            if (null != oSelecRes.getDeviceVersion())
            {
                oTaskResourceInfo.strSWversion = oSelecRes.getDeviceVersion().getBytes();
            }

            if (null != oSelecRes.getStackDevTypeInfo())
            {
                oTaskResourceInfo.iDevTypeId = BigInteger.valueOf(oSelecRes.getStackDevTypeInfo().getDevTypeID());
                oTaskResourceInfo
                        .iDevTypeVerId = BigInteger.valueOf(oSelecRes.getStackDevTypeInfo().getDevTypeVersionId());
            }
            // 初始版本号 original version
            if (null != oSelecRes.getDeviceVersion())
            {
                oTaskResourceInfo.sOriginalVersion = oSelecRes.getDeviceVersion().getBytes();
            }
            // 升级版本号upgrade version
            oTaskResourceInfo.sUpgradeVersion = oAsnTaskInfo.oTaskCommonInfo.strTargetVersion;
            oTaskResourceInfo.oSWDLStatus = new AsnDCSWDLStatusEnum(oSelecRes.getProgressInfo().getIntSWDLStatus());
            oTaskResourceInfo.enBoardNum = new AsnDCMainBoardNumEnum(oSelecRes.getIMainBoardNum());
            oAsnTaskInfo.oTaskResourceLst.add(oTaskResourceInfo);
        }
    }

    /**
     * 更新升级等级
     * 
     * @param taskInfo
     * @param taskDataObj
     */
    public static void updateUpdateLevelTpe(AsnTaskInfo taskInfo, ITask taskDataObj)
    {
        // 更新升级等级
        switch (taskDataObj.getUpgradeLevel())
        {
            // Device level sends 1 and board level sends 2. Any other level leaves
            // iDiffusionUpgradLevel unchanged.
            case Task.DEVICE_LEVEL:
            {
                taskInfo.oTaskCommonInfo.iDiffusionUpgradLevel = new BigInteger(String.valueOf(1));
                break;
            }
            case Task.BOARD_LEVEL:
            {
                taskInfo.oTaskCommonInfo.iDiffusionUpgradLevel = new BigInteger(String.valueOf(2));
                break;
            }
            default:
                break;
        }
    }
/**
 * 填充设备版本信息
 * @param oTaskObj
 * @param asnDevVersionInfo
 */
    public static void updateDeviceVersionInfo(ITask oTaskObj,AsnDevVersionInfo asnDevVersionInfo){
        DeviceInfo oDeviceInfo;
        // Fills the version structure from one device only: the first selected resource, in set
        // iteration order, whose device id is known to the device manager. If no resource's device
        // is known, asnDevVersionInfo is left untouched. The device's type info and version object
        // must be non-null.
        THashSet<Resource> oResourcesList = oTaskObj.getSelectedDeviceType().getResources();
        
        IDeviceInfoManager oDeviceInfoManager = DeviceInfoManagerImpl
                .getInstance();
        Iterator<Resource> oResItor = oResourcesList.iterator();
        Resource oResource = null;
        
        while (oResItor.hasNext())
        {
            oResource = oResItor.next();
            // 获取设备信息
            oDeviceInfo = oDeviceInfoManager.getDevice(oResource.getDeviceID());
            if(null == oDeviceInfo){
                continue;
            }
            DeviceTypeInfo oDevType = oDeviceInfo.getDeviceTypeInfo();
            asnDevVersionInfo.iDeviceTypeID = BigInteger.valueOf(oDevType.getDevTypeID());
            asnDevVersionInfo.iDeviceTypeVersionID = BigInteger.valueOf(oDevType.getDevTypeVersionId());
            asnDevVersionInfo.strDeviceType = oDevType.getDevTypeName().getBytes();
            asnDevVersionInfo.strDeviceTypeVersion = oDevType.getDevTypeVersionName().getBytes();
            
            String strDevVer = "";
            // 获取设备版本号
            if (null != oDeviceInfo.getDevVersion().getDevVersion())
            {
                strDevVer = oDeviceInfo.getDevVersion().getDevVersion();
            }
            asnDevVersionInfo.strDeviceSWVersion = strDevVer.getBytes();
            // Stops after the first known device, so later resources never overwrite the fields.
            break;
        }
    }
    
    /**
     * 根据任务组ID获取任务组名称
     *@param iTaskGroupId 任务组ID
     *@return ITaskGroup 任务组
     */
    public static ITaskGroup getTaskGroup(int iTaskGroupId)
    {
        // A new TaskGroup is returned on every call. Each known id gets its own resource-string
        // name. Any other id returns the group without setting its id or name, so it keeps
        // whatever TaskGroup starts with.
        ITaskGroup oITaskGroup = new TaskGroup();
        ResourceManager oResMgr = ResourceManager.getInstance();
        // 根据任务组ID获取任务组名称
        switch (iTaskGroupId)
        {
            case 0:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("SOFTWARE_UPGRADE_TASK_GROUP"));
                break;
            case 1:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("SOFTWARE_DOWNGRADE_TASK_GROUP"));
                break;
            case 2:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("PATCH_UPDATE_TASK_GROUP"));
                break;
            case 3:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("MIMIC_PACKAGE_UPDATE_TASK_GROUP"));
                break;
            case 4:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("PACKAGE_UPDATE_TASK_GROUP"));
                break;
            case 5:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("PACKAGE_DIFFUSION_UPDATE_TASK_GROUP"));
                break;
            case 6:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("MXU_AUTOUPGRADE_TASK_GROUP"));
                break;
            case 7:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("OLT_AGENTUPGRADE_TASK_GROUP"));
                break;
            case 11:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("PACKAGE_DIFFUSION_UPGRADE_DOWNGRADE_TASK_GROUP"));
                break;
            case 12:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("PACKAGE_DIFFUSION_DOWNGRADE_TASK_GROUP"));
                break;
            case 13:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("PACKAGE_DOWNGRADE_TASK_GROUP"));
                break;
            case 14:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("PACKAGE_UPGRADE_DOWNGRADE_TASK_GROUP"));
                break;
            case 10:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("SOFTWARE_UPGRADE_DOWNGRADE_TASK_GROUP"));
                break;
            case 256:
                oITaskGroup.setTaskGroupId(iTaskGroupId);
                oITaskGroup.setTaskGroupName(oResMgr.getResString("IsolationGroupTask"));
                break;
            default:
                break;
        }
        return oITaskGroup;

    }
    
    /**
     *@param configureCompareRsp
     *@return List<SnmpConfComInfo> 返回配置比较结果信息
     */
    public static List<SnmpConfComInfo> fillSnmpConf(AsnConfigureCompareRsp configureCompareRsp) {
        // Produces one SnmpConfComInfo per compare entry, in response order, copying the device id
        // and compare result. Name and IP are added only for devices the device manager knows.
        // Both numeric fields in each entry are dereferenced and must be non-null.
        AsnDevConfigureCompareLst oDevConfigureCompareLst = configureCompareRsp.oDevConfigComLst;
        int size = oDevConfigureCompareLst.size();
        List<SnmpConfComInfo> snmpConfComInfoLst = new ArrayList<SnmpConfComInfo>(size);
        SnmpConfComInfo snmpConfComInfo = null;
        AsnDevConfigureCompare oDevConfigureCompare = null;
        IDeviceInfoManager devInfoManager = DeviceInfoManagerImpl.getInstance();
        DeviceInfo devInfo = null;
        for (int i = 0; i < size; i++)
        {
            oDevConfigureCompare = (AsnDevConfigureCompare) oDevConfigureCompareLst.get(i);
            snmpConfComInfo = new SnmpConfComInfo();
            snmpConfComInfo.setDevId(oDevConfigureCompare.iDeviceID.intValue());
            snmpConfComInfo.setCompareResult(oDevConfigureCompare.iCompareResult.intValue());
            devInfo = devInfoManager.getDevice(snmpConfComInfo.getDevId());
            if(null != devInfo){
                snmpConfComInfo.setNeName(devInfo.getDevName());
                snmpConfComInfo.setNeIp(devInfo.getDevIPAddress()); 
            }
            snmpConfComInfoLst.add(snmpConfComInfo);
        }
        return snmpConfComInfoLst;
    }
    
    
    /**
     * Builds one rollback entry per task id key. The keys must be Integer task ids and the values
     * THashSet<Resource>, since both are cast without checks. Each entry lists every resource's
     * device id. Its domain is taken from the first device returned by TaskCommUtil, and only when
     * the set is non-empty and that device is known.
     */
    public static void fillRollBackReq(HashMap mapSelectedResources, AsnDCRollBackReq oAsnDCRollBackReq){
        Set keySet = mapSelectedResources.keySet();
        Iterator oIterator = keySet.iterator();
        Integer oTaskID = null;

        while (oIterator.hasNext())
        {
            Object key = oIterator.next();
            if (key != null)
            {
                oTaskID = (Integer) key;
            }

            if (oTaskID != null)
            {
                THashSet<Resource> resourceList = (THashSet<Resource>) mapSelectedResources.get(oTaskID);

                int iResourceCount = resourceList.size();

                AsnDCRollBackDevice oAsnDCRollBackDevice = new AsnDCRollBackDevice();
                // Integer.hashCode returns the wrapped int value, so iTaskId equals the task id
                // itself.
                oAsnDCRollBackDevice.iTaskId = new BigInteger(Integer.toString(oTaskID.hashCode()));
                oAsnDCRollBackDevice.iDevIdList = new AsnDCIntegerLst();

                Resource oResource = null;

                if (0 != iResourceCount)
                {
                    oResource = TaskCommUtil.getFirstDevice(resourceList);
                    DeviceInfo oDevInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(oResource.getDeviceID());
                    if (null != oDevInfo)
                    {
                        oAsnDCRollBackDevice.enDeviceDomain = new AsnDcDevDomainEnum(oDevInfo.getDeviceTypeInfo()
                                .getDevDomain());
                    }
                }

                // Every resource contributes its device id, so a set holding several boards of one
                // device lists that device id once per resource.
                for (Iterator iter = resourceList.iterator(); iter.hasNext();)
                {
                    Resource resource = (Resource) iter.next();
                    oAsnDCRollBackDevice.iDevIdList.add(BigInteger.valueOf(resource.getDeviceID()));
                }

                oAsnDCRollBackReq.add(oAsnDCRollBackDevice);
            }
        }
    }
    /**
     * 接收到设备应答后，填充本地资源对象，主要是填充每个业务详细信息。
     * @param oResource 设备资源
     * @param oTask 任务
     * @param oAsnDevResultRsp 设备回应消息体
     */
    public static void fillTaskDetailRsp(Resource oResource, ITask oTask,
            AsnTaskDevResultRsp oAsnDevResultRsp) {

        // 信息存储
        AsnTaskDevOpInfoLst oTaskDevResultLst = oAsnDevResultRsp.oTaskDevOpLst;
        // For each operation result in the reply, finds a selected supported operation whose
        // numeric id matches the reply's string id (resolved through OperationIdStore). It then
        // updates the resource's stored sub-operation data for that operation. Results matching no
        // selected operation are ignored.
        int iOperationSize = oTaskDevResultLst.size();
        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;

        // 根据不同OPR类型存储到对应类型对象
        List<ITaskDeviceOperation> oSupportedOperationLst = oTask
                .getSupportedOperation();
        int iSizeOfLst = oSupportedOperationLst.size();
        // The domain comes from the task's device type and is stamped on every updated
        // sub-operation; getDeviceType must not return null.
        int iDomain = oTask.getDeviceType().getDeviceDomain();

        // 每个业务对应一个任务设备业务
        ITaskDeviceOperation oTaskDevOp = null;
        String strOprID = null;
        ITaskSubOperation oSubOperationData = null;
        // 循环设备的业务详细信息
        for (int iIndex = 0; iIndex < iOperationSize; iIndex++) {
            oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oTaskDevResultLst
                    .get(iIndex);

            // 循环支持的业务操作有哪些已被选择
            for (int i = 0; i < iSizeOfLst; i++) {
                oTaskDevOp = oSupportedOperationLst.get(i);

                if (null != oTaskDevOp && oTaskDevOp.isSelected()) {
                    strOprID = new String(oAsnTaskDevOpInfo.strOpId);

                    int iOperationId = OperationIdStore.getInstance()
                            .getOperationId(strOprID);

                    // The inner loop stops only after a matching operation whose sub-operation
                    // data exists. When that data is missing, the loop goes on to later supported
                    // operations.
                    if (oTaskDevOp.getOperationId() == iOperationId) {
                        oSubOperationData = oResource.getSubOprInfo(oTaskDevOp
                                .getOperationId());

                        if (null != oSubOperationData) {
                            oSubOperationData.setDomain(iDomain);

                            // Prepare-upgrade data also records which device it belongs to, before
                            // the reply details are applied.
                            if (oSubOperationData instanceof PrepareUpgradeSubOpr) {
                                ((PrepareUpgradeSubOpr) oSubOperationData)
                                        .setDevID(oResource.getDeviceID());
                            }

                            // The details are applied and then the same object is registered again
                            // under the operation id, so the resource's sub-operation map holds
                            // the updated object.
                            oSubOperationData
                                    .updateSubOprDetails(oAsnTaskDevOpInfo);
                            oResource.addSubOprListInfo(oTaskDevOp
                                    .getOperationId(), oSubOperationData);

                            // Progress is updated only when the reply carries a result. Two
                            // separate records can be set: the one from getResultForOperation, if
                            // present, and the one from getOprResultInfo.
                            if (null != oAsnTaskDevOpInfo.enOpResult) {

                                // update progress info
                                ResourceProgressInfo resourceProgressInfo = oResource
                                        .getResultForOperation(strOprID);

                                if (null != resourceProgressInfo) {
                                    resourceProgressInfo
                                            .setResult(oAsnTaskDevOpInfo.enOpResult.value);
                                }
                                resourceProgressInfo = oResource
                                        .getOprResultInfo(strOprID);

                                // A missing operation-result record is created from the task and
                                // reply through TaskCommUtil and stored on the resource, so later
                                // replies update the same record.
                                if (resourceProgressInfo == null) {
                                    resourceProgressInfo = TaskCommUtil
                                            .getProgressInfoForDevOperInfo(oTask,
                                                    oAsnTaskDevOpInfo);
                                    oResource.addOprResultInfo(strOprID,
                                            resourceProgressInfo);
                                }

                                // The error type is set only when the reply includes error info.
                                // If no record could be created, the case is traced and the
                                // reply's result is not stored there.
                                if (null != resourceProgressInfo) {
                                    resourceProgressInfo
                                            .setResult(oAsnTaskDevOpInfo.enOpResult.value);
                                    if (null != oAsnTaskDevOpInfo.stErrorInfo) {
                                        resourceProgressInfo
                                                .setErrorType(oAsnTaskDevOpInfo.stErrorInfo.oResultType.value);
                                    }

                                } else {
                                    DCDebugTracer
                                            .trace("[Device Step] updateSubOprDetails resourceProgressInfo is null");

                                }
                            }
                            // Operation is found so break loop.
                            break;
                        }
                    }
                } // if (null != oTaskDevOp && oTaskDevOp.isSelected())
            } // for (int i = 0; i < iSizeOfLst; i++)
        } // for (int iIndex = 0; iIndex < iOperationSize; iIndex++)
        strOprID = null;
    }
    /**
     * 通过设备回应信息填充资源对象，主要是业务索引和详细信息，转化本地对象。
     * @param iTaskId 任务ID
     * @param oResource 设备资源
     * @param oAsnDevResultRsp 设备应答消息
     * @return
     */
    public static List<IsolationDevOprDetailInfoObj> getIsolationDevOprDetailLst(
            int iTaskId, Resource oResource,
            AsnTaskDevResultRsp oAsnDevResultRsp) {

        // 信息存储，每个匹配到的业务对应一条详细信息，以列表的形式存储
        AsnTaskDevOpInfoLst oTaskDevResultLst = oAsnDevResultRsp.oTaskDevOpLst;
        // Converts one device reply into detail rows, one per reply result that matches a selected
        // supported operation of the task. Unmatched results are dropped, so the list can be
        // shorter than the reply. Example: reply [LoadSoftware, Unknown] with LoadSoftware
        // selected yields one row. The task must exist in TaskDataModel, since it is dereferenced.
        int iOperationSize = oTaskDevResultLst.size();
        List<IsolationDevOprDetailInfoObj> oprDetailsLst = new ArrayList<IsolationDevOprDetailInfoObj>(
                iOperationSize);

        // 根据不同OPR索引ID获取对应类型对象信息
        ITask oTask = TaskDataModel.getInstance().getTask(iTaskId);
        List<ITaskDeviceOperation> oSupportedOperationLst = oTask
                .getSupportedOperation();
        int iSizeOfLst = oSupportedOperationLst.size();
        int iDomain = oTask.getDeviceType().getDeviceDomain();

        // 每个业务对应一个任务设备业务
        ITaskDeviceOperation oTaskDevOp = null;
        String strOprID = null;
        ITaskSubOperation oSubOperationData = null;
        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;

        // 循环设备的业务详细信息
        for (int iIndex = 0; iIndex < iOperationSize; iIndex++) {
            oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oTaskDevResultLst
                    .get(iIndex);

            // Every field of the row is filled before matching, but the row is added to the list
            // only on a match.
            IsolationDevOprDetailInfoObj oprDetails = new IsolationDevOprDetailInfoObj();
            oprDetails.setName(new String(oAsnTaskDevOpInfo.strOpId));

            if (null != oAsnTaskDevOpInfo.enOpResult) {
                oprDetails.setResult(oAsnTaskDevOpInfo.enOpResult.value);
            }

            if (null != oAsnTaskDevOpInfo.enOpStatus) {
                oprDetails.setStatus(oAsnTaskDevOpInfo.enOpStatus.value);
            }

            if (null != oAsnTaskDevOpInfo.stErrorInfo) {
                oprDetails
                        .setErrCode(oAsnTaskDevOpInfo.stErrorInfo.iErrorNo
                                .intValue());

                if (null != oAsnTaskDevOpInfo.stErrorInfo.strResult) {
                    oprDetails
                            .setErrDetails(new String(
                                    oAsnTaskDevOpInfo.stErrorInfo.strResult));
                }
            }

            oprDetails.setOprStartTime(oAsnTaskDevOpInfo.oOprStartTime);
            oprDetails.setOprEndTime(oAsnTaskDevOpInfo.oOprEndTime);

            // 循环支持的业务操作有哪些已被选择
            for (int i = 0; i < iSizeOfLst; i++) {
                oTaskDevOp = oSupportedOperationLst.get(i);

                if (null != oTaskDevOp && oTaskDevOp.isSelected()) {
                    strOprID = new String(oAsnTaskDevOpInfo.strOpId);

                    int iOperationId = OperationIdStore.getInstance()
                            .getOperationId(strOprID);

                    // Unlike fillTaskDetailRsp, the first matching operation always ends the
                    // search and adds the row, even when the resource has no sub-operation data to
                    // update. No progress records are touched here.
                    if (oTaskDevOp.getOperationId() == iOperationId) {
                        oSubOperationData = oResource.getSubOprInfo(oTaskDevOp
                                .getOperationId());

                        if (null != oSubOperationData) {
                            oSubOperationData.setDomain(iDomain);
                            oSubOperationData
                                    .updateSubOprDetails(oAsnTaskDevOpInfo);
                            oResource.addSubOprListInfo(oTaskDevOp
                                    .getOperationId(), oSubOperationData);
                        }
                        oprDetailsLst.add(oprDetails);
                        // Operation is found so break loop.
                        break;
                    }
                } // if (null != oTaskDevOp && oTaskDevOp.isSelected())
            } // for (int i = 0; i < iSizeOfLst; i++)
        }
        // Rows keep reply order; the list is sized for the full reply, though only matched results
        // are added to it.
        return oprDetailsLst;
    }

}
