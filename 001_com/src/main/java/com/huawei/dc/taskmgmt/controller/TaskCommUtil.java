/*
 * Converts between the client's task model (ITask, Resource, ResourceProgressInfo and operation
 * lists) and the ASN request and response structures exchanged with the server, and adds a few
 * dialog helpers. Request builders walk resource sets, or maps of task id to resources, and copy
 * int ids into BigInteger fields of new Asn objects. Response readers walk Asn lists and build
 * TaskOpResultInfo, Resource and progress objects, looking up device type info and operation
 * display names through DeviceInfoManagerImpl, DeviceXMLConfigModel and ResourceManager. Several
 * methods change operation lists in place, selecting, deselecting or removing entries matched by
 * operation id. Tree, upgrade-mode, resource and task conversions are forwarded to sibling
 * utilities. The only shared state is a static field recording which panel holds an open SAM file
 * import, which checkOtherSAMFileInfoTablePanelHasShow reads to reopen that panel.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.asndatacenter.AsnCheckReportReq;
import com.huawei.dc.common.asndatacenter.AsnCheckReportRsp;
import com.huawei.dc.common.asndatacenter.AsnCheckReportTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnCommandResult;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevMemoryInfo;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevMemoryReq;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceIdVer;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceIdVerLst;
import com.huawei.dc.common.asndatacenter.AsnDCFileDeleteOnDevReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetCommandResultRsp;
import com.huawei.dc.common.asndatacenter.AsnDCIntegerLst;
import com.huawei.dc.common.asndatacenter.AsnDCMasterDevInfo;
import com.huawei.dc.common.asndatacenter.AsnDCMasterDevInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCNodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSlaveDevInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCTaskIdError;
import com.huawei.dc.common.asndatacenter.AsnDCTaskIdList;
import com.huawei.dc.common.asndatacenter.AsnDeleteTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDevResult;
import com.huawei.dc.common.asndatacenter.AsnDevResultList;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfo;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfoList;
import com.huawei.dc.common.asndatacenter.AsnDeviceFileList;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeReq;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeRsp;
import com.huawei.dc.common.asndatacenter.AsnLoadFileInfo;
import com.huawei.dc.common.asndatacenter.AsnLoadFileLst;
import com.huawei.dc.common.asndatacenter.AsnOperationInfo;
import com.huawei.dc.common.asndatacenter.AsnOperationInfoLst;
import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnRetryTaskReq;
import com.huawei.dc.common.asndatacenter.AsnSWCompatibilityCheckReq;
import com.huawei.dc.common.asndatacenter.AsnStartTaskResp;
import com.huawei.dc.common.asndatacenter.AsnStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskMoveToCompleteRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskReq;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnTaskResourceLst;
import com.huawei.dc.common.asndatacenter.AsnTaskRqstOpResultInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskRqstOpResultInfoLst;
import com.huawei.dc.common.asndatacenter.AsnTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskRspList;
import com.huawei.dc.common.asndatacenter.AsnTaskTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnUpgradeFeasibilitySupportReq;
import com.huawei.dc.common.asndatacenter.AsnUpgradeOpInfo;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckOperationConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PostcheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PrecheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PostUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceOpResultInfo;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.TaskOpResultInfo;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportTable;
import com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTable;
import com.huawei.dc.taskmgmt.util.AsnTaskInfoUtil;
import com.huawei.dc.taskmgmt.util.ConfigTreeUtil;
import com.huawei.dc.taskmgmt.util.UpgradeModeUtil;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is a helper class. All methods are static.
 * This class delegates part of its functionality to sub utilities.
 */
public final class TaskCommUtil
{
    /**
     * The Constructor.
     */
    private TaskCommUtil()
    {

    }

    /**
     * This method and the next three only forward to ConfigTreeUtil, and the three upgrade-mode
     * methods after them only forward to UpgradeModeUtil, so their behaviour and edge cases live
     * in those classes.
     */
    public static void setNodeSelectedState(ConfigTreeNodeInfo aParentNode)
    {
        ConfigTreeUtil.setNodeSelectedState(aParentNode);
    }

    public static ConfigTreeNodeInfo getTreeNodeInfoFromAsn(
            AsnDCNodeInfo oAsnDCNodeInfo)
    {
        return ConfigTreeUtil.getTreeNodeInfoFromAsn(oAsnDCNodeInfo);
    }

    public static void addDeviceToTreeNode(ConfigTreeNodeInfo aConnNode,
            ITask aTask)
    {
        ConfigTreeUtil.addDeviceToTreeNode(aConnNode, aTask);
    }

    public static ConfigTreeNodeInfo getConnectivityNode(
            ICheckOperationConfigParam aCheckParam)
    {
        return ConfigTreeUtil.getConnectivityNode(aCheckParam);
    }

    public static void updateDevUpgradeModeResponse(
            AsnGetDevUpgradeModeRsp oResponse, ITask oTask)
            throws DCException
    {
        UpgradeModeUtil.updateDevUpgradeModeResponse(oResponse, oTask);
    }

    public static List<AsnGetDevUpgradeModeReq> getDevUpgradeModeReq(
            ITask oTask)
    {
        return UpgradeModeUtil.getDevUpgradeModeReq(oTask);
    }

    /**
     * Forwards to UpgradeModeUtil like getDevUpgradeModeReq above, but returns a single request
     * instead of a list.
     */
    public static AsnGetDevUpgradeModeReq getDevUpgradeModeReqest(ITask oTask)
    {
        return UpgradeModeUtil.getDevUpgradeModeReqest(oTask);
    }

    /**
     * Fills the caller's retry request with one AsnTaskReq per task id in the map, each listing
     * the ids of that task's failed devices; nothing is returned, and any requests already in
     * oAsnRetryTaskReq are kept.
     */
    public static void boxRetryDiffusionTaskReq(
            Map<Integer, THashSet<Resource>> oTaskFailedResourceMap,
            AsnRetryTaskReq oAsnRetryTaskReq)
    {

        // Sized to the map's entry count, but it can end up shorter because entries with a null
        // key or a null resource set are skipped below.
        List oTaskReqList = new ArrayList(oTaskFailedResourceMap.size());
        AsnTaskResourceLst oAsnTaskResourceLst = null;
        AsnTaskReq oAsnTaskReq = null;
        Set<Map.Entry<Integer, THashSet<Resource>>> oSet = oTaskFailedResourceMap.entrySet();

        // get task id and resources for that task id
        Iterator<Map.Entry<Integer, THashSet<Resource>>> oIterator = oSet.iterator();
        Integer oTaskID = null;
        Map.Entry<Integer, THashSet<Resource>> oEntry = null;
        THashSet<Resource> oResourceList = null;
        while (oIterator.hasNext()) {
            oEntry = oIterator.next();
            oTaskID = oEntry.getKey();
            // A null task id or a null resource set skips the entry without error, so no request
            // is sent for that task.
            if (oTaskID == null) {
                continue;
            }
            oResourceList = oEntry.getValue();
            if (oResourceList == null) {
                continue;
            }

            oAsnTaskReq = new AsnTaskReq();
            oAsnTaskReq.iTaskID = BigInteger.valueOf(oTaskID.intValue());
            oAsnTaskResourceLst = new AsnTaskResourceLst();
            Iterator<Resource> oResItor = oResourceList.iterator();
            Resource oResource = null;
            AsnTaskResource oAsnTaskResource = null;

            while (oResItor.hasNext()) {
                oResource = oResItor.next();
                oAsnTaskResource = new AsnTaskResource();
                // Only the device id is copied; frame, slot, sub-slot, stack and version fields
                // stay unset in the retry request, unlike the full copy done in
                // populateTaskReqList.
                oAsnTaskResource.iDeviceId = BigInteger.valueOf(oResource.getDeviceID());
                oAsnTaskResourceLst.add(oAsnTaskResource);
            }
            oAsnTaskReq.oTaskResLst = oAsnTaskResourceLst;
            oTaskReqList.add(oAsnTaskReq);
        }

        // The second pass adds the requests in the order the map's entry set was walked; for a
        // HashMap that order is not the order in which task ids were put in.
        int iTaskCount = oTaskReqList.size();
        for (int i = 0; i < iTaskCount; i++) {
            oAsnTaskReq = (AsnTaskReq) oTaskReqList.get(i);
            oAsnRetryTaskReq.add(oAsnTaskReq);
        }
    }

    /**
     * Null maps to -1, and any other value goes through BigInteger.intValue, which keeps only the
     * low 32 bits. For example, null gives -1 and 7 gives 7.
     */
    public static int converBigIntToint(BigInteger oBigIntObj)
    {
        int iValue = -1;

        if (null != oBigIntObj) {
            iValue = oBigIntObj.intValue();
        }
        return iValue;
    }

    /**
     * Maps a task type code to its localized group name through ResourceManager. Codes with no
     * case, for example 8 or 256, return the empty string.
     */
    public static String converTaskTypeToStr(int taskType)
    {
        String strTaskType = "";

        switch (taskType) {
            case 0:
                strTaskType = ResourceManager.getInstance().getResString(
                        "SOFTWARE_UPGRADE_TASK_GROUP");
                break;
            case 1:
                strTaskType = ResourceManager.getInstance().getResString(
                        "SOFTWARE_DOWNGRADE_TASK_GROUP");
                break;
            case 2:
                strTaskType = ResourceManager.getInstance().getResString(
                        "PATCH_UPDATE_TASK_GROUP");
                break;
            case 3:
                strTaskType = ResourceManager.getInstance().getResString(
                        "MIMIC_PACKAGE_UPDATE_TASK_GROUP");
                break;
            case 4:
            // Each of the codes 260, 261, 268 and 269 equals one of 4, 5, 12 and 13 plus 256, and
            // shares that code's resource key. For example 260 and 4 both give
            // PACKAGE_UPDATE_TASK_GROUP.
            case 260:
                strTaskType = ResourceManager.getInstance().getResString(
                        "PACKAGE_UPDATE_TASK_GROUP");
                break;
            case 5:
            case 261:
                strTaskType = ResourceManager.getInstance().getResString(
                        "PACKAGE_DIFFUSION_UPDATE_TASK_GROUP");
                break;
            case 6:
                strTaskType = ResourceManager.getInstance().getResString(
                        "MXU_AUTOUPGRADE_TASK_GROUP");
                break;
            case 7:
                strTaskType = ResourceManager.getInstance().getResString(
                        "OLT_AGENTUPGRADE_TASK_GROUP");
                break;
            case 12:
            case 268:
                strTaskType = ResourceManager.getInstance().getResString(
                        "PACKAGE_DIFFUSION_DOWNGRADE_TASK_GROUP");
                break;
            case 13:
            case 269:
                strTaskType = ResourceManager.getInstance().getResString(
                        "PACKAGE_DOWNGRADE_TASK_GROUP");
                break;
            default:
                break;
        }

        return strTaskType;

    }

    /**
     * create request to query memory info from device.
     * 
     * @param oFileInfoMap
     *            oFileInfoMap : file info
     * @return AsnDCCheckDevMemoryReq
     */
    public static AsnDCCheckDevMemoryReq getAsnDCCheckDevMemoryReq(
            HashMap<Integer, List<String>> oFileInfoMap)
    {
        // Builds one memory-check entry per device id in the map, carrying the names of the files
        // to be loaded on that device.
        AsnDCCheckDevMemoryReq oAsnDCCheckDevMemoryReq = new AsnDCCheckDevMemoryReq();

        // A null map gives a request with no entries, not null.
        if (null != oFileInfoMap) {
            Iterator<Map.Entry<Integer, List<String>>> oFileInfoItr = oFileInfoMap.entrySet().iterator();
            AsnDCCheckDevMemoryInfo oAsnCheckDevMemoryInfo = null;
            List<String> oFileLst = null;
            Map.Entry<Integer, List<String>> oFileInfoEntry = null;
            while (oFileInfoItr.hasNext()) {
                oAsnCheckDevMemoryInfo = new AsnDCCheckDevMemoryInfo();

                oFileInfoEntry = oFileInfoItr.next();
                // A null key in the map throws NullPointerException during unboxing, and so does a
                // null file list in the loop below.
                oAsnCheckDevMemoryInfo.iDevId = BigInteger.valueOf(oFileInfoEntry.getKey().intValue());
                oFileLst = oFileInfoEntry.getValue();
                // String.getBytes with no argument uses the platform default charset, so the byte
                // form of a name can differ between machines with different defaults.
                for (String strFileName : oFileLst) {
                    // convert string value to bytes
                    oAsnCheckDevMemoryInfo.oLoadFileInfo.add(strFileName.getBytes());
                }
                oAsnDCCheckDevMemoryReq.add(oAsnCheckDevMemoryInfo);
            }
        }
        return oAsnDCCheckDevMemoryReq;
    }

    /**
     * Collects the ids of every resource of the task's device type whose role type is 3; the list
     * is empty when none match.
     */
    public static AsnDCIntegerLst getAsnDCSlaveDevInfoReq(ITask oTask)
    {
        AsnDCIntegerLst oAsnDCDeviceIdLstReq = new AsnDCIntegerLst();

        // Requires the task to have a device type with a non-null resource set; otherwise this
        // throws NullPointerException.
        THashSet<Resource> oResList = oTask.getDeviceType().getResources();

        Resource oRes = null;
        Iterator<Resource> oResItor = oResList.iterator();
        while (oResItor.hasNext()) {
            oRes = oResItor.next();
            int iRoleType = oRes.getRoleType();
            // role type 3: stack slave device
            if (3 == iRoleType) {
                oAsnDCDeviceIdLstReq.add(BigInteger.valueOf(oRes.getDeviceID()));
            }
        }
        return oAsnDCDeviceIdLstReq;
    }

    public static AsnDCFileDeleteOnDevReq getAsnDeleteFileOnDevReq(
            int iReqId, Resource oRes, List<String> oFileList)
    {
        // Builds a request to delete the given files from one device, tagged with the caller's
        // request id.
        AsnDCFileDeleteOnDevReq oAsnDCFileDeleteOnDevReq = new AsnDCFileDeleteOnDevReq();

        oAsnDCFileDeleteOnDevReq.oReqID = BigInteger.valueOf(iReqId);

        AsnDeviceFileList oAsnDeviceFileList = new AsnDeviceFileList();
        oAsnDCFileDeleteOnDevReq.iDeviceID = BigInteger.valueOf(oRes.getDeviceID());
        oAsnDCFileDeleteOnDevReq.oFileList = oAsnDeviceFileList;
        int iSize = oFileList.size();
        String strFilePath = null;
        // File paths keep the order of oFileList; a null path throws NullPointerException at
        // getBytes.
        for (int i = 0; i < iSize; i++) {
            strFilePath = oFileList.get(i);
            oAsnDeviceFileList.add(strFilePath.getBytes());
        }
        return oAsnDCFileDeleteOnDevReq;
    }

    /**
     * Finds the operation whose id matches strOperationID, ignoring case, and returns the first
     * match. A null list, an empty list or a null id returns null, and so does a failed search.
     */
    public static AsnOperationInfo getAsnOperationForID(
            String strOperationID, AsnOperationInfoLst oAsnOperationList)
    {
        if ((null == oAsnOperationList) || (0 == oAsnOperationList.size())
                || (null == strOperationID)) {
            return null;
        }
        int iOperationCount = oAsnOperationList.size();
        AsnOperationInfo oAsnOperation = null;
        for (int i = 0; i < iOperationCount; i++) {
            oAsnOperation = (AsnOperationInfo) oAsnOperationList.get(i);
            // The stored id bytes are decoded with the default charset before comparing, so the
            // match depends on the same charset being used when the bytes were written.
            if (strOperationID.equalsIgnoreCase(new String(oAsnOperation.strOperationId))) {
                return oAsnOperation;
            }
        }
        return null;
    }

    /**
     * Both resource converters here forward to TaskResourceUtil without change.
     */
    public static AsnTaskResource getAsnTaskResource(Resource oResource)
    {
        return TaskResourceUtil.getAsnTaskResource(oResource);
    }

    public static AsnTaskResourceLst getAsnTaskResourceLst(
            List<Resource> resource)
    {
        return TaskResourceUtil.getAsnTaskResourceLst(resource);
    }

    /**
     * Builds the software compatibility check request from the task's device types and the files
     * to be loaded. oLoadParam and its file list must be non-null.
     */
    public static AsnSWCompatibilityCheckReq getCheckLoadSWRqst(ITask oTask,
            LoadFileInfoListParam oLoadParam)
    {
        DCDebugTracer.trace("Method getCheckLoadSWRqst start");
        AsnSWCompatibilityCheckReq oAsnSWCompatibilityCheckReq = new AsnSWCompatibilityCheckReq();
        oAsnSWCompatibilityCheckReq.oAsnDevTypeIdInfoList = new AsnDevTypeIdInfoList();

        List<DeviceTypeInfo> devcieTypeList = oTask.getDeviceTypeLst();
        // The task's device type list is copied first and the selected device type is added after
        // it, with no check for duplicates, so a type that is in both appears twice.
        if (null != devcieTypeList) {
            for (DeviceTypeInfo oDevType : devcieTypeList) {
                AsnDevTypeIdInfo oAsnDevTypeIdInfo = new AsnDevTypeIdInfo();
                oAsnDevTypeIdInfo.iDevTypeId = BigInteger.valueOf(oDevType.getDevTypeID());
                oAsnDevTypeIdInfo.iDevTypeVerId = BigInteger.valueOf(oDevType.getDevTypeVersionId());
                oAsnSWCompatibilityCheckReq.oAsnDevTypeIdInfoList.add(oAsnDevTypeIdInfo);
            }
        }

        DeviceType oDevType = oTask.getSelectedDeviceType();
        if (null != oDevType) {
            AsnDevTypeIdInfo oAsnDevTypeIdInfo = new AsnDevTypeIdInfo();
            oAsnDevTypeIdInfo.iDevTypeId = BigInteger.valueOf(oDevType.getDeviceTypeID());
            oAsnDevTypeIdInfo.iDevTypeVerId = BigInteger.valueOf(oDevType.getDeviceTypeVersionID());
            oAsnSWCompatibilityCheckReq.oAsnDevTypeIdInfoList.add(oAsnDevTypeIdInfo);
        }

        LoadFileInfo oLoadFileInfo = null;
        AsnLoadFileInfo oAsnLoadFileInfo = null;
        // The raw list is cast element by element to LoadFileInfo, so any other element type fails
        // with ClassCastException.
        List oFileList = oLoadParam.getLoadFileInfoList();
        int iFileCount = oFileList.size();
        oAsnSWCompatibilityCheckReq.oAsnLoadFileList = new AsnLoadFileLst();
        for (int i = 0; i < iFileCount; i++) {
            oLoadFileInfo = (LoadFileInfo) oFileList.get(i);
            oAsnLoadFileInfo = new AsnLoadFileInfo();
            // Each file carries its absolute path, content type code and sequence number, in the
            // order of the load file list.
            oAsnLoadFileInfo.strFileName = oLoadFileInfo.getAbsoluteFilePath().getBytes();
            oAsnLoadFileInfo.iContentType = BigInteger.valueOf(oLoadFileInfo.getContentType().getContentTypeCode());
            oAsnLoadFileInfo.iSequence = BigInteger.valueOf(oLoadFileInfo.getSequenceNo());
            // The target version is the same fixed text for every file and is not read from
            // LoadFileInfo.
            oAsnLoadFileInfo.strTargetVersion = "ABCD".getBytes();
            oAsnSWCompatibilityCheckReq.oAsnLoadFileList.add(oAsnLoadFileInfo);
        }
        DCDebugTracer.trace("Method getCheckLoadSWRqst end");
        return oAsnSWCompatibilityCheckReq;

    }

    public static ICheckReportTable getCheckReportFromServerResponse(
            AsnCheckReportRsp asnCheckReportRsp)
    {
        ICheckReportTable oCheckReportTable = new CheckReportTable();

        return oCheckReportTable;
    }

    public static AsnCheckReportReq getCheckReportRequest(int iTaskID,
            THashSet<Resource> resourceList, int checkReportType)
    {
        // Builds a check report request for one task, carrying the report type and the location
        // and version data of each given resource.
        AsnCheckReportReq oAsnCheckReportReq = new AsnCheckReportReq();
        AsnCheckReportTypeEnum oAsnCheckReportTypeEnum = new AsnCheckReportTypeEnum();
        // The report type is copied as a raw int with no range check.
        oAsnCheckReportTypeEnum.value = checkReportType;
        oAsnCheckReportReq.enCheckReportType = oAsnCheckReportTypeEnum;
        oAsnCheckReportReq.iTaskId = BigInteger.valueOf(iTaskID);

        Iterator oIterator = resourceList.iterator();
        AsnTaskResource oAsnTaskResource = null;
        Resource oResource = null;
        AsnTaskResourceLst oAsnTaskResourceLst = new AsnTaskResourceLst();
        while (oIterator.hasNext()) {
            oResource = (Resource) oIterator.next();
            // Null entries in the resource set are skipped rather than sent.
            if (oResource != null) {
                oAsnTaskResource = new AsnTaskResource();
                oAsnTaskResource.iDeviceId = BigInteger.valueOf(oResource.getDeviceID());
                oAsnTaskResource.iFrameId = BigInteger.valueOf(oResource.getFrameId());
                oAsnTaskResource.iParentDevId = BigInteger.valueOf(oResource.getParentDevId());
                oAsnTaskResource.iSlotId = BigInteger.valueOf(oResource.getSlotId());
                oAsnTaskResource.iSubSlotId = BigInteger.valueOf(oResource.getSubSlotId());
                oAsnTaskResource.iStackId = BigInteger.valueOf(oResource.getStackId());
                // Version and stack device type fields are filled only when present, so the
                // matching Asn fields stay null when they are absent.
                if (null != oResource.getDeviceVersion()) {
                    oAsnTaskResource.strSWversion = oResource.getDeviceVersion().getBytes();
                }
                if (null != oResource.getStackDevTypeInfo()) {
                    oAsnTaskResource.iDevTypeId = BigInteger.valueOf(oResource.getStackDevTypeInfo().getDevTypeID());
                    oAsnTaskResource.iDevTypeVerId = BigInteger.valueOf(oResource.getStackDevTypeInfo().getDevTypeVersionId());
                }
                oAsnTaskResourceLst.add(oAsnTaskResource);
            }
        }
        oAsnCheckReportReq.oTaskResLst = oAsnTaskResourceLst;
        return oAsnCheckReportReq;

    }

    /**
     * Returns null when the response is null or carries a non-zero error number, and otherwise a
     * list that is empty when the response has no command results.
     */
    public static List<String> getCommandResultList(
            AsnDCGetCommandResultRsp oAsnDCGetCommandResultRsp)
    {
        List<String> cmdReslutLst = new ArrayList<String>();
        // The check reads oErrorInfo.iErrorNo with no null guard, so a response without error info
        // throws NullPointerException.
        if (null != oAsnDCGetCommandResultRsp && 0 == oAsnDCGetCommandResultRsp.oErrorInfo.iErrorNo.intValue()) {
            int iResSize = oAsnDCGetCommandResultRsp.oCommandResultLst.size();
            AsnCommandResult oAsnCommandResult = null;
            for (int i = 0; i < iResSize; i++) {
                oAsnCommandResult = (AsnCommandResult) oAsnDCGetCommandResultRsp.oCommandResultLst.get(i);
                String sResult = new String(oAsnCommandResult.strCommandResult);

                // When two results are returned, the result with operation id 0
                // is placed first in the result list.
                if (2 == iResSize) {
                    // For example, results (id 5, "b") then (id 0, "a") give ["a", "b"]. If both
                    // have id 0, the second is moved to the front and the order is reversed. With
                    // three or more results the response order is kept.
                    if (0 == oAsnCommandResult.iOperationid.intValue()) {
                        cmdReslutLst.add(0, sResult);
                    }
                    else {
                        cmdReslutLst.add(sResult);
                    }
                }
                else {
                    cmdReslutLst.add(sResult);
                }

            }
            oAsnCommandResult = null;
            return cmdReslutLst;
        }
        else {
            return null;
        }
    }

    /**
     * Gathers the content types allowed by the load operations configured for this device type and
     * these device ids.
     */
    public static List getContentTypesFromXMLConfig(
            DeviceTypeInfo oDeviceTypeInfo, int[] iDeviceIdLst)
    {
        List oFinalList = new ArrayList(0);
        List oContTypeLst = null;
        // When no config model is found the method returns an empty list, not null.
        IDeviceTypeConfigModel deviceTypeConfigModel = DeviceXMLConfigModel.getInstance()
                .getDeviceTypeConfigModel(oDeviceTypeInfo, iDeviceIdLst);
        if (null != deviceTypeConfigModel) {
            // Get load software, load data and load patch operations for this device type.
            IOperation oLoadSWOperationObj = deviceTypeConfigModel.getOperationObj(1, 6);
            IOperation oLoadDataOperationObj = deviceTypeConfigModel.getOperationObj(1, 7);

            IOperation oLoadPatchOperationObj = deviceTypeConfigModel.getOperationObj(1, 9);

            // Null is returned only when the model exists but has none of the three operations, so
            // callers must handle both null and an empty list.
            if ((null == oLoadSWOperationObj) && (null == oLoadDataOperationObj)
                    && (null == oLoadPatchOperationObj)) {
                return null;
            }

            if (null != oLoadSWOperationObj) {
                IParaList oGetoPerationParaList = oLoadSWOperationObj.getoPerationParaList();
                // The software operation adds two arrays, the general content types and the
                // device-level ones, before the data and patch operations add theirs.
                Object[] arrParaVals = ParamUtil.getInstance().getContentTypeList(oGetoPerationParaList);
                if (null != arrParaVals) {
                    // addAll copies the array values into oFinalList, so duplicates across
                    // operations are kept and the result can be changed by the caller.
                    oContTypeLst = Arrays.asList(arrParaVals);
                    oFinalList.addAll(oContTypeLst);
                }
                arrParaVals = ParamUtil.getInstance().getContentTypeListForDeviceLevelLoad(
                        oGetoPerationParaList);
                if (null != arrParaVals) {
                    oContTypeLst = Arrays.asList(arrParaVals);
                    oFinalList.addAll(oContTypeLst);
                }
            }

            if (null != oLoadDataOperationObj) {
                IParaList oGetoPerationParaList = oLoadDataOperationObj.getoPerationParaList();
                Object[] arrParaVals = ParamUtil.getInstance().getContentTypeList(oGetoPerationParaList);
                if (null != arrParaVals) {
                    oContTypeLst = Arrays.asList(arrParaVals);
                    oFinalList.addAll(oContTypeLst);
                }
            }

            if (null != oLoadPatchOperationObj) {
                IParaList oGetoPerationParaList = oLoadPatchOperationObj.getoPerationParaList();
                Object[] arrParaVals = ParamUtil.getInstance().getContentTypeList(oGetoPerationParaList);
                if (null != arrParaVals) {
                    oContTypeLst = Arrays.asList(arrParaVals);
                    oFinalList.addAll(oContTypeLst);
                }
            }

        }
        return oFinalList;
    }

    /**
     * Looks up a display name in three steps: the operation name from the device type's XML config
     * model, then a resource string keyed by device type and id, and finally the raw operation id
     * itself.
     */
    public static String getDisplayNameForOperation(DeviceType oDeviceType,
            String strOperationID)
    {
        IDeviceTypeConfigModel oDevTypeModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDeviceType);
        if (null != oDevTypeModel) {

            // The text id is turned into the numeric id used by the config model before the
            // lookup.
            int iOperationID = OperationIdStore.getInstance().getOperationId(strOperationID);
            IOperation oOperation = oDevTypeModel.getOperationObjFrmModel(iOperationID);
            if (null != oOperation) {
                return oOperation.getOperationName();
            }
        }
        String strOperation = ResourceManager.getInstance().getResString(
                oDeviceType, strOperationID);
        // An empty resource string falls back to the raw id, so the method never returns an empty
        // name unless strOperationID is empty.
        if (strOperation.length() > 0) {
            return strOperation;
        }
        return strOperationID;
    }

    /**
     * Wraps the known low task type codes in AsnTaskTypeEnum with the same value.
     */
    public static AsnTaskTypeEnum getEnumForTaskType(int iTaskTypeId)
    {
        switch (iTaskTypeId) {

            case 0:
                return new AsnTaskTypeEnum(0);
            case 1:
                return new AsnTaskTypeEnum(1);
            case 2:
                return new AsnTaskTypeEnum(2);
            case 3:
                return new AsnTaskTypeEnum(3);
            case 4:
                return new AsnTaskTypeEnum(4);
            case 5:
                return new AsnTaskTypeEnum(5);
            case 6:
                return new AsnTaskTypeEnum(6);
            case 7:
                return new AsnTaskTypeEnum(7);
            case 12:
                return new AsnTaskTypeEnum(12);
            case 13:
                return new AsnTaskTypeEnum(13);

            // Any other code returns null, including 260, 261, 268 and 269, which
            // converTaskTypeToStr does accept, so callers must check for null.
            default:
                return null;
        }

    }

    public static List<TaskOpResultInfo> getFailedTaskIDsFromDeleteResponse(
            AsnDeleteTaskRsp oDeleteRsp)
    {

        // Converts each entry of a delete response into a TaskOpResultInfo with the task id and
        // its own error number.
        List<TaskOpResultInfo> oTaskResultList = new ArrayList<TaskOpResultInfo>(0);

        // The result list is read with no null check, so a response without one throws
        // NullPointerException at size.
        AsnTaskRqstOpResultInfoLst oTaskIDList = oDeleteRsp.oTaskRqstOpResultInfoLst;

        int iTaskCount = oTaskIDList.size();
        AsnTaskRqstOpResultInfo asnTaskRqstOpResultInfo = null;
        TaskOpResultInfo oTaskOpResult = null;
        for (int i = 0; i < iTaskCount; i++) {
            asnTaskRqstOpResultInfo = (AsnTaskRqstOpResultInfo) oTaskIDList.get(i);
            oTaskOpResult = new TaskOpResultInfo();
            oTaskOpResult.setTaskId(asnTaskRqstOpResultInfo.iTaskID.intValue());
            // The error number is passed on as a BigInteger, while the task id is narrowed to int.
            oTaskOpResult.setErrorCode(asnTaskRqstOpResultInfo.oErrorInfo.iErrorNo);
            oTaskResultList.add(oTaskOpResult);
        }
        return oTaskResultList;

    }

    /**
     * This function is used to collect all the task IDs for which operation failed during the task operation.
     * 
     * @param oMoveToCompletedRsp
     */
    public static List getFailedTaskIDsFromMoveToCompletedResponse(
            AsnTaskMoveToCompleteRsp oMoveToCompletedRsp)
    {
        // Each entry carries its own error info, so each task id gets its own error code.
        AsnDCTaskIdList oTaskIDList = oMoveToCompletedRsp.oTaskIdList;
        List oTaskResultList = new ArrayList(0);
        // A missing id list gives an empty result, not null.
        if (null == oTaskIDList) {
            return oTaskResultList;
        }

        int iTaskCount = oTaskIDList.size();
        TaskOpResultInfo oTaskOpResult = null;
        AsnDCTaskIdError oAsnTaskResult = null;
        for (int i = 0; i < iTaskCount; i++) {
            oTaskOpResult = new TaskOpResultInfo();
            oAsnTaskResult = (AsnDCTaskIdError) oTaskIDList.get(i);
            oTaskOpResult.setTaskId(oAsnTaskResult.iTaskId.intValue());
            oTaskOpResult.setErrorCode(oAsnTaskResult.oErrorInfo.iErrorNo);
            oTaskResultList.add(oTaskOpResult);
        }
        return oTaskResultList;
    }

    /**
     * This function is used to collect all the task IDs for which operation failed during the task operation.
     * 
     * @param oStartTaskRsp
     */
    public static List getFailedTaskIDsFromStartTaskResponse(
            AsnStartTaskResp oStartTaskRsp)
    {
        // Unlike the move-to-completed case, each task id here gets the single response-level
        // error number, because the list holds only ids.
        AsnDCIntegerLst oTaskIDList = oStartTaskRsp.oTaskIdList;
        List oTaskResultList = new ArrayList(0);
        if (null == oTaskIDList) {
            return oTaskResultList;
        }

        int iTaskCount = oTaskIDList.size();
        TaskOpResultInfo oTaskOpResult = null;
        for (int i = 0; i < iTaskCount; i++) {
            oTaskOpResult = new TaskOpResultInfo();
            oTaskOpResult.setTaskId(((BigInteger) oTaskIDList.get(i)).intValue());
            oTaskOpResult.setErrorCode(oStartTaskRsp.oErrorInfo.iErrorNo);
            oTaskResultList.add(oTaskOpResult);
        }
        return oTaskResultList;
    }

    /**
     * Returns one resource from the set. Because THashSet is a hash set, which element is "first"
     * depends on hashing, not on insertion order.
     */
    public static Resource getFirstDevice(THashSet<Resource> m_oResourceList)
    {
        // A null set and an empty set both return null after a trace line.
        if ((null == m_oResourceList) || (m_oResourceList.size() == 0)) {
            DCDebugTracer.trace("m_oResourceList is null.");
            return null;
        }
        Iterator<Resource> oResItor = m_oResourceList.iterator();
        // By this way we can extract single resource from multiple resources
        // which come under device.
        if (oResItor.hasNext()) {
            return oResItor.next();
        }
        DCDebugTracer.trace("m_oResourceList size = 0");
        return null;
    }

    /**
     * Returns the first operation in the list whose numeric id equals iTaskOpId, or null if the
     * list is null or has no match.
     */
    public static ITaskDeviceOperation getOperationFromLst(int iTaskOpId, List operationList)
    {
        if (null == operationList) {
            return null;
        }
        int iSizeOfLst = operationList.size();

        ITaskDeviceOperation oTaskOperation = null;

        // search for operation in list to get the operation
        ITaskDeviceOperation oTempTaskOperation = null;
        for (int i = 0; i < iSizeOfLst; i++) {

            // Every element is cast to ITaskDeviceOperation, so the list must hold only that type.
            oTempTaskOperation = (ITaskDeviceOperation) operationList.get(i);
            if (iTaskOpId == oTempTaskOperation.getOperationId()) {
                oTaskOperation = oTempTaskOperation;
                break;
            }

        }
        return oTaskOperation;
    }

    /**
     * Converts the per-device results of one task response into ResourceOpResultInfo entries, each
     * with a new Resource that holds only the device location.
     */
    private static List<ResourceOpResultInfo> getOpResultListForTask(
            AsnTaskRsp oAsnTaskRsp)
    {
        AsnDevResultList oAsnDevOpLst = oAsnTaskRsp.oDevResultLst;
        List<ResourceOpResultInfo> oResultList = new ArrayList<ResourceOpResultInfo>(0);

        // A null or empty device result list gives an empty list, not null.
        if ((null == oAsnDevOpLst) || (0 == oAsnDevOpLst.size())) {
            return oResultList;
        }
        int iResourceCount = oAsnDevOpLst.size();
        ResourceOpResultInfo oResultInfo = null;
        Resource oTempRes = null;
        AsnDevResult oResourceOpResult = null;
        for (int i = 0; i < iResourceCount; i++) {
            oResultInfo = new ResourceOpResultInfo();
            oResourceOpResult = (AsnDevResult) oAsnDevOpLst.get(i);
            oTempRes = new Resource();
            // The device id and the error info are required. Operation status and error code are
            // both taken from the same error number, once as int and once as BigInteger.
            oTempRes.setDeviceID(oResourceOpResult.oTaskResource.iDeviceId.intValue());
            oResultInfo.setOperationStatus(oResourceOpResult.oErrorInfo.iErrorNo.intValue());
            oResultInfo.setErrorCode(oResourceOpResult.oErrorInfo.iErrorNo);
            // Frame, slot and sub-slot are optional; when absent, the new Resource keeps its own
            // default values.
            if (null != oResourceOpResult.oTaskResource.iFrameId) {
                oTempRes.setFrameId(oResourceOpResult.oTaskResource.iFrameId.intValue());
            }
            if (null != oResourceOpResult.oTaskResource.iSlotId) {
                oTempRes.setSlotId(oResourceOpResult.oTaskResource.iSlotId.intValue());
            }
            if (null != oResourceOpResult.oTaskResource.iSubSlotId) {
                oTempRes.setSubSlotId(oResourceOpResult.oTaskResource.iSubSlotId.intValue());
            }
            oResultInfo.setResource(oTempRes);
            // The next operation id is set only when the response carries one, so otherwise it
            // keeps the result object's default.
            if (null != oResourceOpResult.oNextOperID) {
                oResultInfo.setNextOperationType(new String(
                        oResourceOpResult.oNextOperID));
            }
            oResultList.add(oResultInfo);
        }

        return oResultList;
    }

    /**
     * Builds the progress view of one device operation: operation id and display name, state and
     * result, start and end time, and error details.
     */
    public static ResourceProgressInfo getProgressInfoForDevOperInfo(
            ITask oTask, AsnTaskDevOpInfo oAsnTaskDevOpInfo)
    {
        ResourceProgressInfo oProgressInfo = new ResourceProgressInfo();

        String strOperationId = new String(oAsnTaskDevOpInfo.strOpId);

        oProgressInfo.setCurrentOperationId(strOperationId);

        // The display name comes from the task's device type through the three-step fallback in
        // getDisplayNameForOperation.
        String strCurrentOperationName = getDisplayNameForOperation(
                oTask.getDeviceType(), strOperationId);
        oProgressInfo.setCurrentOperationName(strCurrentOperationName);

        // The -1 values are used only in the trace line when an enum is missing; in that case
        // setState or setResult is not called.
        int iOpStatus = -1;
        int iOpResult = -1;

        if (null != oAsnTaskDevOpInfo.enOpStatus) {
            iOpStatus = oAsnTaskDevOpInfo.enOpStatus.value;
            oProgressInfo.setState(iOpStatus);
        }
        if (null != oAsnTaskDevOpInfo.enOpResult) {
            iOpResult = oAsnTaskDevOpInfo.enOpResult.value;
            oProgressInfo.setResult(iOpResult);
        }

        DCDebugTracer.trace("DC:: CMD = 43966 ::strCurrentOperationName= " +
                strCurrentOperationName + "::iOpStatus=" + iOpStatus +
                "::iOpResult=" + iOpResult);

        // The Calendar object from the response is passed to DCTimeDateUtil.switchToLocalCalendar
        // and the same object is then stored in the progress info.
        if (null != oAsnTaskDevOpInfo.oOprStartTime) {
            Calendar oStartTime = oAsnTaskDevOpInfo.oOprStartTime;
            DCTimeDateUtil.switchToLocalCalendar(oStartTime);
            oProgressInfo.setStartTime(oStartTime);
        }
        if (null != oAsnTaskDevOpInfo.oOprEndTime) {
            Calendar oEndTime = oAsnTaskDevOpInfo.oOprEndTime;
            DCTimeDateUtil.switchToLocalCalendar(oEndTime);
            oProgressInfo.setEndTime(oEndTime);
        }
        String strErrMsg = null;
        // stErrorInfo itself is required; only its message bytes are optional, and a missing
        // message is passed on as null.
        if (null != oAsnTaskDevOpInfo.stErrorInfo.strResult) {
            strErrMsg = new String(oAsnTaskDevOpInfo.stErrorInfo.strResult);
        }
        oProgressInfo.setErrorInfo(
                oAsnTaskDevOpInfo.stErrorInfo.iErrorNo.intValue(), strErrMsg);

        // The result type must be present, because its value is read with no null check.
        oProgressInfo.setErrorType(oAsnTaskDevOpInfo.stErrorInfo.oResultType.value);

        return oProgressInfo;
    }

    /**
     * Builds a client Resource from an Asn resource. Only the device id is required; each optional
     * field is copied only when set.
     */
    public static Resource getResource(AsnTaskResource oAsnTaskResource)
    {
        Resource oResource = new Resource();

        oResource.setDeviceID(oAsnTaskResource.iDeviceId.intValue());

        if (null != oAsnTaskResource.iFrameId) {
            oResource.setFrameId(oAsnTaskResource.iFrameId.intValue());
        }
        if (null != oAsnTaskResource.iSlotId) {
            oResource.setSlotId(oAsnTaskResource.iSlotId.intValue());
        }
        if (null != oAsnTaskResource.iSubSlotId) {
            oResource.setSubSlotId(oAsnTaskResource.iSubSlotId.intValue());
        }
        if (null != oAsnTaskResource.iRoleType) {
            oResource.setRoleType(oAsnTaskResource.iRoleType.intValue());
        }
        if (null != oAsnTaskResource.iParentDevId) {
            oResource.setParentDevId(oAsnTaskResource.iParentDevId.intValue());
        }
        if (null != oAsnTaskResource.iStackId) {
            oResource.setStackId(oAsnTaskResource.iStackId.intValue());
        }
        if (null != oAsnTaskResource.strSWversion) {
            oResource.setDeviceVersion(new String(oAsnTaskResource.strSWversion));
        }
        // Stack device type info is looked up only when both the type id and the version id are
        // present; with only one of them it stays unset.
        if ((null != oAsnTaskResource.iDevTypeId) && (null != oAsnTaskResource.iDevTypeVerId)) {
            DeviceTypeInfo oDevTypeInfo = DeviceInfoManagerImpl.getInstance()
                    .getDeviceTypeInfo(oAsnTaskResource.iDevTypeId.intValue(),
                            oAsnTaskResource.iDevTypeVerId.intValue());
            oResource.setStackDevTypeInfo(oDevTypeInfo);
        }

        return oResource;
    }

    /**
     * Finds the resource of the device type matching the given asn resource. If only the device id matches, a new
     * resource is built from the matching one and the asn data.
     * 
     * @param oAsnResource
     * @param oDeviceType
     * @return Resource, or null if none matches
     */
    public static Resource getResourceFromDeviceType(
            AsnTaskResource oAsnResource, DeviceType oDeviceType)
    {

        // A null device type, a null resource set or an empty resource set returns null before any
        // comparison.
        if ((null == oDeviceType) || (null == oDeviceType.getResources())
                || (0 == oDeviceType.getResources().size())) {
            return null;
        }
        THashSet<Resource> oResources = oDeviceType.getResources();
        Iterator<Resource> oResItor = oResources.iterator();
        Resource oResource = null;
        Resource oIdOnlyRes = null;
        while (oResItor.hasNext()) {
            oResource = oResItor.next();
            int iDeviceId = oAsnResource.iDeviceId.intValue();
            // converBigIntToint turns a missing Asn id into -1, so a missing field matches only a
            // stored value of -1.
            int iFrameId = converBigIntToint(oAsnResource.iFrameId);
            int iSlotId = converBigIntToint(oAsnResource.iSlotId);
            int iSubSlotId = converBigIntToint(oAsnResource.iSubSlotId);
            int iStackId = converBigIntToint(oAsnResource.iStackId);
            // Resources are tested in set order. A match on all five ids returns that stored
            // resource itself. If no resource matches on all five, the first match on the device
            // id alone gives a new resource.
            if ((iDeviceId == oResource.getDeviceID()) &&
                    (iFrameId == oResource.getFrameId()) &&
                    (iSlotId == oResource.getSlotId()) &&
                    (iSubSlotId == oResource.getSubSlotId()) &&
                    (iStackId == oResource.getStackId())) {
                return oResource;
            }
            else
            {
                // For example, an Asn resource (device 10, frame 0, slot 2, sub-slot 0, stack -1)
                // checked against stored A (10,0,1,0,-1) and then B (10,0,2,0,-1) makes a copy
                // based on A, then returns B. If only A existed, the copy based on A is returned,
                // with slot 2.
                if ((null == oIdOnlyRes) && (iDeviceId == oResource.getDeviceID())) {
                    Resource resource = new Resource();
                    resource.setDeviceID(iDeviceId);
                    // IP, name and version come from the stored resource. Frame, slot and stack
                    // come from the Asn data, and the Asn version replaces the stored one when
                    // present. Sub-slot is not set on the copy.
                    resource.setDeviceIP(oResource.getDeviceIP());
                    resource.setDeviceName(oResource.getDeviceName());
                    resource.setDeviceVersion(oResource.getDeviceVersion());
                    resource.setFrameId(iFrameId);
                    resource.setSlotId(iSlotId);
                    resource.setStackId(iStackId);
                    if (null != oAsnResource.strSWversion) {
                        resource.setDeviceVersion(new String(oAsnResource.strSWversion));
                    }
                    if (null != oAsnResource.iDevTypeId && null != oAsnResource.iDevTypeVerId) {
                        DeviceTypeInfo oDevTypeInfo = DeviceInfoManagerImpl.getInstance()
                                .getDeviceTypeInfo(oAsnResource.iDevTypeId.intValue(),
                                        oAsnResource.iDevTypeVerId.intValue());
                        resource.setStackDevTypeInfo(oDevTypeInfo);
                    }
                    oIdOnlyRes = resource;
                }
            }
        }

        // Null when no stored resource has the same device id.
        return oIdOnlyRes;
    }

    /**
     * function to create a Resource with its progress info from asn type AsnResourceProgressInfo.
     * 
     * @param oAsnResourceProgress
     * @return Resource, or null if the device or its device type is unknown
     */
    public static Resource getResourceFromResourceProgressInfo(
            AsnResourceProgressInfo oAsnResourceProgress)
    {
        // The resource and its progress info are built before the device lookups, so an unknown
        // device returns null and both are discarded.
        Resource oResource = new Resource();
        ResourceProgressInfo oResourceProgress = new ResourceProgressInfo();
        oResource.setProgressInfo(oResourceProgress);

        oResourceProgress.setProgress(oAsnResourceProgress.iResourceProgress.intValue());

        int iDevID = oAsnResourceProgress.oAsnTaskResource.iDeviceId.intValue();
        oResource.setDeviceID(iDevID);

        // The device must be known to DeviceInfoManagerImpl and have device type info, or the
        // method returns null.
        DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDevID);
        if (null == oDeviceInfo) {
            return null;
        }

        DeviceTypeInfo oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();
        if (null == oDeviceTypeInfo) {
            return null;
        }

        // This DeviceType exists only so getDisplayNameForOperation below can look up the
        // operation name; it is not added to any task.
        DeviceType oDevType = new DeviceType();

        oDevType.setDeviceTypeName(oDeviceTypeInfo.getDevTypeName());

        oDevType.setDeviceTypeVersionName(oDeviceTypeInfo.getDevTypeVersionName());

        String strDevTypeIDAndVersionID = oDeviceTypeInfo.getDevTypeIDAndVersionID();
        // The combined id is split at the first underscore, so "12_3" gives type 12 and version 3.
        // Without an underscore, substring(0, -1) throws StringIndexOutOfBoundsException, and a
        // part that is not a number throws NumberFormatException.
        int index = strDevTypeIDAndVersionID.indexOf('_');

        int iDevTypeID = Integer.valueOf(strDevTypeIDAndVersionID.substring(
                0, index));
        int iDevVersionID = Integer.valueOf(strDevTypeIDAndVersionID.substring(
                index + 1, strDevTypeIDAndVersionID.length()));

        oDevType.setDeviceTypeID(iDevTypeID);
        oDevType.setDeviceTypeVersionID(iDevVersionID);

        String strOperationID = new String(oAsnResourceProgress.strCurrentOperationId);
        oResourceProgress.setCurrentOperationId(strOperationID);

        oResourceProgress.setCurrentOperationName(getDisplayNameForOperation(
                oDevType, strOperationID));

        // Error info, failure reason, result and status are all optional here; each one is copied
        // only when present.
        if (null != oAsnResourceProgress.oAsnDCErrorCodeInfo) {
            String strErrMsg = null;
            if (null != oAsnResourceProgress.oAsnDCErrorCodeInfo.strResult) {
                strErrMsg = new String(
                        oAsnResourceProgress.oAsnDCErrorCodeInfo.strResult);
            }
            oResourceProgress.setErrorInfo(
                    oAsnResourceProgress.oAsnDCErrorCodeInfo.iErrorNo.intValue(),
                    strErrMsg);
        }

        if (null != oAsnResourceProgress.strFailureReason) {
            oResourceProgress.setFailureReason(
                    new String(oAsnResourceProgress.strFailureReason));
        }

        oResourceProgress.setProgress(oAsnResourceProgress.iResourceProgress.intValue());

        if (null != oAsnResourceProgress.enResult) {
            oResourceProgress.setResult(oAsnResourceProgress.enResult.value);
        }
        if (null != oAsnResourceProgress.enStatus) {
            // The Asn status goes through getStatusFromAsnStatus, so codes outside 0 to 4 are
            // stored as -1.
            oResourceProgress.setState(getStatusFromAsnStatus(oAsnResourceProgress.enStatus));
        }

        return oResource;
    }

    /**
     * Converts a task response list into one TaskOpResultInfo per task, each holding its
     * per-device results from getOpResultListForTask.
     */
    public static List<TaskOpResultInfo> getResultListForTaskOperation(
            AsnTaskRspList oAsnTaskList)
    {
        // A null or empty list returns null, not an empty list.
        if ((null == oAsnTaskList) || (0 == oAsnTaskList.size())) {
            return null;
        }
        int iTaskListSize = oAsnTaskList.size();
        AsnTaskRsp oTaskRsp = null;
        List<TaskOpResultInfo> oTaskOpResultList = new ArrayList<TaskOpResultInfo>(0);
        TaskOpResultInfo oTaskResult = null;
        for (int i = 0; i < iTaskListSize; i++) {
            oTaskRsp = (AsnTaskRsp) oAsnTaskList.get(i);
            oTaskResult = new TaskOpResultInfo();
            oTaskResult.setTaskId(oTaskRsp.iTaskID.intValue());
            oTaskResult.setOperationResultList(getOpResultListForTask(oTaskRsp));
            oTaskOpResultList.add(oTaskResult);

        }
        return oTaskOpResultList;
    }

    /**
     * Codes 0 to 4 pass through unchanged and any other code gives -1. A null argument throws
     * NullPointerException.
     */
    public static int getStatusFromAsnStatus(AsnStatusEnum oTaskStatus)
    {
        switch (oTaskStatus.value) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                break;
        }
        return -1;
    }

    /**
     * function to get SWDL Status Resources value corresponding to int value.
     * 
     * @return SWDL status resources
     */
    public static String getSWDLStatusRes(int iSWDLStatus)
    {
        // The key is built from the code, so status 2 looks up SWDL_STATUS_2. The result is
        // whatever ResourceManager returns for that key.
        String swdlRes = "";

        ResourceManager resManager = ResourceManager.getInstance();

        String key = "SWDL_STATUS_" + iSWDLStatus;

        swdlRes = resManager.getResString(key);
        return swdlRes;
    }

    /**
     * function to get main board number resources value corresponding to int value.
     * 
     * @return main board number resources
     */
    public static String getMainBoardNum(int iMainBoardNum)
    {
        String strMainBoardNum = "--";

        ResourceManager resManager = ResourceManager.getInstance();

        // The key is built the same way, so 1 looks up MAIN_BOARD_NUM_1.
        String key = "MAIN_BOARD_NUM_" + iMainBoardNum;

        strMainBoardNum = resManager.getResString(key);
        return strMainBoardNum;
    }

    /**
     * function which takes task argument and returns SWDL status for package and package diffusion tasks by using
     * Resource Manager; other task types get an empty string.
     * 
     * @param iSWDLStatus
     * @param oTask
     * @return SWDL status text
     */
    public static String getSWDLStatusRes(int iSWDLStatus, ITask oTask)
    {
        // A null task gives the empty string instead of a lookup.
        if (null == oTask) {
            return "";
        }
        int iTaskTypeID = oTask.getTaskTypeId();

        // The eight accepted codes are 4, 5, 12 and 13 and those same codes plus 256, the same
        // pairs that converTaskTypeToStr maps to the package update, diffusion and downgrade keys.
        if ((iTaskTypeID != 4) &&
                (iTaskTypeID != 13) &&
                (iTaskTypeID != 5) &&
                (iTaskTypeID != 12) &&
                (iTaskTypeID != 268) &&
                (iTaskTypeID != 261) &&
                (iTaskTypeID != 269) &&
                (iTaskTypeID != 260)) {
            return "";
        }
        return getSWDLStatusRes(iSWDLStatus);
    }

    /**
     * Returns the first operation whose text id equals strOpId under the default-locale Collator,
     * or null if the list is null or has no match.
     */
    public static ITaskDeviceOperation getTaskOperation(List operationList, String strOpId)
    {
        ITaskDeviceOperation oTaskDeviceOperation = null;

        if (null != operationList) {
            int iSize = operationList.size();

            for (int i = 0; i < iSize; i++) {
                Object oObject = operationList.get(i);
                // The instanceof test is against IOperation, while the cast is to
                // ITaskDeviceOperation, so a matching element must implement both.
                if (oObject instanceof IOperation &&
                        Collator.getInstance().equals(strOpId, ((ITaskDeviceOperation) oObject).getOperationIdString())) {
                    oTaskDeviceOperation = (ITaskDeviceOperation) oObject;
                    return oTaskDeviceOperation;
                }
            }
        }
        return oTaskDeviceOperation;
    }

    /**
     * Maps an Asn task type code to the client code. For example, 260 is returned unchanged, 12
     * gives 12, and 8 gives -1.
     */
    public static int getTaskTypeFrmAsn(int iAsnTaskType)
    {
        int iTaskType = -1;
        // Only codes above 256 pass straight through; 256 itself goes to the switch and gives -1.
        if (iAsnTaskType > 256) {
            return iAsnTaskType;
        }

        switch (iAsnTaskType) {
            case 0:
                iTaskType = 0;
                break;
            case 1:
                iTaskType = 1;
                break;
            case 2:
                iTaskType = 2;
                break;
            case 3:
                iTaskType = 3;
                break;
            case 4:
                iTaskType = 4;
                break;
            case 5:
                iTaskType = 5;
                break;
            case 6:
                iTaskType = 6;
                break;
            case 7:
                iTaskType = 7;
                break;
            case 12:
                iTaskType = 12;
                break;
            case 13:
                iTaskType = 13;
                break;
            default:
                break;
        }
        return iTaskType;
    }

    /**
     * Builds an upgrade feasibility support request for one device type and version.
     * strTargetVersion must be non-null, or getBytes throws NullPointerException.
     */
    public static AsnUpgradeFeasibilitySupportReq getUFCSupportCheckReq(
            int iDevTypeID, int iDevTypeVerID, String strTargetVersion)
    {
        AsnUpgradeFeasibilitySupportReq oReq = new AsnUpgradeFeasibilitySupportReq();
        oReq.iDevTypeId = BigInteger.valueOf(iDevTypeID);
        oReq.iDevTypeVerId = BigInteger.valueOf(iDevTypeVerID);
        oReq.strTargetVersion = strTargetVersion.getBytes();
        return oReq;
    }

    /**
     * True only when some element is an IOperation whose text id equals strOpId under the
     * default-locale Collator's equals, which follows the collator's rules instead of
     * String.equals.
     */
    public static boolean isOperationAvailable(List operationList,
            String strOpId)
    {
        boolean bIsOperationAvailable = false;

        if (null != operationList) {
            int iSize = operationList.size();

            for (int i = 0; i < iSize; i++) {
                Object oObject = operationList.get(i);
                if (oObject instanceof IOperation &&
                        Collator.getInstance().equals(strOpId, ((IOperation) oObject).getOperationIdString())) {
                    bIsOperationAvailable = true;
                    return bIsOperationAvailable;
                }
            }
        }
        return bIsOperationAvailable;
    }

    /**
     * Checks for the operation with text id SetWorkMode, the same id that updateUpgradeSwitchOp
     * removes or selects.
     */
    public static boolean isWorkModeOperationAvailable(List operationList)
    {
        return isOperationAvailable(operationList, "SetWorkMode");
    }

    /**
     * Applies the task's device work mode to the SetWorkMode operation in oOperationList.
     */
    public static void updateUpgradeSwitchOp(AsnTaskInfo oAsnTaskInfo,
            List oOperationList)
    {
        // oTaskCommonInfo must be non-null. If no work mode is given, the SetWorkMode operation is
        // removed from the list in place.
        if (null == oAsnTaskInfo.oTaskCommonInfo.enDevWorkModeEnum) {
            if (isWorkModeOperationAvailable(oOperationList)) {
                removeOperation(oOperationList,
                        "SetWorkMode");
            }
        }
        else {
            ITaskDeviceOperation oTaskDeviceOperation = getTaskOperation(
                    oOperationList,
                    "SetWorkMode");
            if (null != oTaskDeviceOperation) {
                // Work mode 0 deselects the operation and 1 selects it; any other value leaves the
                // current selection as it is.
                switch (oAsnTaskInfo.oTaskCommonInfo.enDevWorkModeEnum.value) {
                    case 0:
                        oTaskDeviceOperation.setSelected(false);
                        break;
                    case 1:
                        oTaskDeviceOperation.setSelected(true);
                        break;
                    default:
                        break;

                }

            }

        }

    }

    /**
     * Forwards to AsnTaskInfoUtil without change.
     */
    public static Resource populateResourceFromAsnTaskResource(
            AsnTaskResource oTaskResource, ITask oTask)
    {
        return AsnTaskInfoUtil.populateResourceFromAsnTaskResource(
                oTaskResource, oTask);
    }

    /**
     * Forwards to AsnTaskInfoUtil with a fixed second argument of 0.
     */
    public static ITask populateTaskFromAsnTask(AsnTaskInfo oAsnTaskInfo)
    {
        return AsnTaskInfoUtil.populateTaskFromAsnTask(oAsnTaskInfo,
                0);
    }

    /**
     * populate Task Request for the Failed Task for Rollback.
     * 
     * @param oTaskResourceMap
     */
    public static AsnTaskReq populateTaskReqForRollback(
            HashMap oTaskResourceMap)
    {
        // Walks the task id to resource list map and builds an AsnTaskReq whose resources carry
        // only device ids.
        DCDebugTracer.trace("Method populateTaskReqForRollback start");
        AsnTaskResourceLst oAsnTaskResourceLst = null;
        AsnTaskReq oAsnTaskReq = null;
        Integer oTaskID = null;
        ArrayList oResourceList = null;

        Resource oResource = null;
        AsnTaskResource oAsnTaskResource = null;

        // get task id and resources for that task id
        Iterator<Map.Entry<Integer, ArrayList>> oIterator = oTaskResourceMap.entrySet().iterator();
        Map.Entry<Integer, ArrayList> oEntry = null;
        while (oIterator.hasNext()) {
            oEntry = oIterator.next();
            oTaskID = oEntry.getKey();
            // Entries with a null key or a null resource list are skipped.
            if (oTaskID == null) {
                continue;
            }
            oResourceList = oEntry.getValue();
            if (oResourceList == null) {
                continue;
            }

            oAsnTaskReq = new AsnTaskReq();
            oAsnTaskReq.iTaskID = BigInteger.valueOf(oTaskID.intValue());
            oAsnTaskResourceLst = new AsnTaskResourceLst();
            int iResourceCount = oResourceList.size();
            for (int j = 0; j < iResourceCount; j++) {
                // The raw list elements are cast to Resource, so any other type throws
                // ClassCastException.
                oResource = (Resource) oResourceList.get(j);
                oAsnTaskResource = new AsnTaskResource();
                oAsnTaskResource.iDeviceId = BigInteger.valueOf(
                        oResource.getDeviceID());

                oAsnTaskResourceLst.add(oAsnTaskResource);
            }
            oAsnTaskReq.oTaskResLst = oAsnTaskResourceLst;
        }
        DCDebugTracer.trace("Method populateTaskReqForRollback end");
        // Returns null when the map has no entry with both a non-null key and a non-null value.
        return oAsnTaskReq;
    }

    /**
     * @param oTaskResourceMap
     * @return List : list of the task requests built from the task id to resource map
     */
    public static List populateTaskReqList(HashMap oTaskResourceMap)
    {
        // Builds one AsnTaskReq per task id in the raw map, whose values must be THashSet of
        // Resource, or the cast fails with ClassCastException. Entries with a null key or value
        // are skipped.
        List oTaskReqList = new ArrayList(oTaskResourceMap.size());
        AsnTaskResourceLst oAsnTaskResourceLst = null;
        AsnTaskReq oAsnTaskReq = null;

        // get task id and resources for that task id
        Iterator<Map.Entry<Integer, THashSet<Resource>>> oIterator = oTaskResourceMap.entrySet().iterator();
        Map.Entry<Integer, THashSet<Resource>> oEntry = null;
        while (oIterator.hasNext()) {
            oEntry = oIterator.next();
            Integer oTaskID = oEntry.getKey();
            if (oTaskID == null) {
                continue;
            }
            THashSet<Resource> oResourceList = oEntry.getValue();
            if (oResourceList == null) {
                continue;
            }

            oAsnTaskReq = new AsnTaskReq();
            oAsnTaskReq.iTaskID = BigInteger.valueOf(oTaskID.intValue());
            oAsnTaskResourceLst = new AsnTaskResourceLst();
            Iterator<Resource> oResItor = oResourceList.iterator();
            Resource oResource = null;
            AsnTaskResource oAsnTaskResource = null;

            while (oResItor.hasNext()) {
                oResource = oResItor.next();
                oAsnTaskResource = new AsnTaskResource();
                oAsnTaskResource.iDeviceId = BigInteger.valueOf(
                        oResource.getDeviceID());

                // All location and role fields are sent, including -1 or other default values from
                // Resource, so the server receives the full device position.
                oAsnTaskResource.iFrameId = BigInteger.valueOf(
                        oResource.getFrameId());
                oAsnTaskResource.iSlotId = BigInteger.valueOf(
                        oResource.getSlotId());

                oAsnTaskResource.iSubSlotId = BigInteger.valueOf(
                        oResource.getSubSlotId());
                oAsnTaskResource.iRoleType = BigInteger.valueOf(
                        oResource.getRoleType());

                oAsnTaskResource.iParentDevId = BigInteger.valueOf(
                        oResource.getParentDevId());

                oAsnTaskResource.iStackId = BigInteger.valueOf(
                        oResource.getStackId());

                // Version and stack device type are added only when present; otherwise the Asn
                // fields stay null.
                if (null != oResource.getDeviceVersion()) {
                    oAsnTaskResource.strSWversion = oResource.getDeviceVersion().getBytes();
                }

                if (null != oResource.getStackDevTypeInfo()) {
                    oAsnTaskResource.iDevTypeId = BigInteger.valueOf(oResource.getStackDevTypeInfo().getDevTypeID());
                    oAsnTaskResource.iDevTypeVerId = BigInteger.valueOf(oResource.getStackDevTypeInfo().getDevTypeVersionId());
                }
                oAsnTaskResourceLst.add(oAsnTaskResource);
            }
            oAsnTaskReq.oTaskResLst = oAsnTaskResourceLst;
            oTaskReqList.add(oAsnTaskReq);
        }

        return oTaskReqList;
    }

    /**
     * Removes the first IOperation whose text id matches strOpeId under the default-locale
     * Collator. Nothing happens if the list is null or has no match.
     */
    public static void removeOperation(List operationList, String strOpeId)
    {
        if (null != operationList) {
            int iSize = operationList.size();
            for (int i = 0; i < iSize; i++) {
                Object oObject = operationList.get(i);
                if (oObject instanceof IOperation &&
                        Collator.getInstance().equals(strOpeId, ((IOperation) oObject).getOperationIdString())) {
                    // Returning right after the removal means the loop never uses the stale size
                    // or the shifted indices, and only one match is removed.
                    operationList.remove(oObject);
                    return;
                }
            }
        }
    }

    /**
     * Sets isSelected on the Asn operations from the one with id iStartOperationID through the one
     * with id iEndOPerationID, in list order, including both ends.
     */
    public static void setTaskOperationSelectStatus(
            AsnTaskInfo asnTaskInfo, int iStartOperationID,
            int iEndOPerationID, boolean bSelected)
    {
        if (null == asnTaskInfo) {
            return;
        }
        boolean bStart = false;

        AsnOperationInfoLst oTaskOperationLst = asnTaskInfo.oTaskOperationLst;
        AsnOperationInfo oTaskOperation = null;
        String id = null;

        for (int i = 0; i < oTaskOperationLst.size(); i++) {
            oTaskOperation = (AsnOperationInfo) oTaskOperationLst.get(i);
            if (null != oTaskOperation) {
                id = new String(oTaskOperation.strOperationId);
                // Each operation id is parsed as a decimal int, so an id that is not a number
                // throws NumberFormatException.
                if (Integer.parseInt(id) == iStartOperationID) {
                    bStart = true;
                }
                // For example, ids 1,2,3,4 with start 2 and end 3 change 2 and 3. If the end id
                // does not come after the start, everything from the start to the end of the list
                // is changed, and a later start id turns changing back on.
                if (bStart) {
                    oTaskOperation.isSelected = bSelected;
                    if (Integer.parseInt(id) == iEndOPerationID) {
                        bStart = false;
                    }
                }
            }
        }
    }

    /**
     * function sets task operation status to selected or unselected between two provided operation id.
     * 
     * @param oTaskInfo
     * @param iStartOperationID
     * @param iEndOPerationID
     * @param bSelected
     */
    public static void setTaskOperationSelectStatus(ITask oTaskInfo,
            int iStartOperationID, int iEndOPerationID, boolean bSelected)
    {
        // The same range walk as the Asn version, applied to the task's supported operations by
        // numeric id. A null task or a null operation list does nothing.
        if (null == oTaskInfo) {
            return;
        }
        boolean bStart = false;

        List oOperationLst = oTaskInfo.getSupportedOperation();
        ITaskDeviceOperation oTaskOperation = null;

        if (null == oOperationLst) {
            return;
        }

        for (int i = 0; i < oOperationLst.size(); i++) {
            oTaskOperation = (ITaskDeviceOperation) oOperationLst.get(i);
            if (null != oTaskOperation) {
                if (oTaskOperation.getOperationId() == iStartOperationID) {
                    // When start and end are the same id, that one operation is changed and
                    // changing stops at once.
                    bStart = true;
                }
                if (bStart) {
                    oTaskOperation.setSelected(bSelected);
                    if (oTaskOperation.getOperationId() == iEndOPerationID) {
                        bStart = false;
                    }
                }
            }
        }
    }

    /**
     * function to set the selected status to provided task operation id list.
     * 
     * @param oTaskInfo
     * @param oOpeIDLst
     * @param bSelected
     */

    public static void setTaskOperationSelectStatus(ITask oTaskInfo, List<Integer> oOpeIDLst, boolean bSelected)
    {
        // Changes every supported operation whose id is in oOpeIDLst, regardless of its position.
        // A null task, a null id list or a null operation list does nothing.
        if ((null == oTaskInfo) || (null == oOpeIDLst)) {
            return;
        }

        List oOperationLst = oTaskInfo.getSupportedOperation();
        ITaskDeviceOperation oTaskOperation = null;

        if (null == oOperationLst) {
            return;
        }

        for (int i = 0; i < oOperationLst.size(); i++) {
            oTaskOperation = (ITaskDeviceOperation) oOperationLst.get(i);
            if (null != oTaskOperation) {
                // The int id is boxed to Integer for contains, so this matches the Integer values
                // in oOpeIDLst.
                if (oOpeIDLst.contains(oTaskOperation.getOperationId())) {
                    oTaskOperation.setSelected(bSelected);
                }
            }
        }
    }

    /**
     * This method is used to populate and update Isolation task from AsnTask
     * 
     * @param oAsnTaskInfo
     * @param oTask
     */
    public static void updateIsolationTaskFromAsnTask(AsnTaskInfo oAsnTaskInfo,
            ITask oTask)
    {
        // Forwards to AsnTaskInfoUtil without change.
        AsnTaskInfoUtil.updateIsolationTaskFromAsnTask(oAsnTaskInfo, oTask);
    }

    /**
     * Copies the Asn sub-operation selection onto the post-upgrade operation's configured
     * sub-operations, matching by text id with the default-locale Collator.
     */
    public static void updatePostUpgradeInfo(
            ITaskDeviceOperation oPostUpgradeOp, AsnUpgradeOpInfo oAsnUpgradeOpInfo)
    {
        AsnOperationInfoLst oAsnOperationInfoLst = oAsnUpgradeOpInfo.oSubOperationLst;
        // getConfiguredPara must return a List of IUpgradeSubOperation; the raw cast is not
        // checked until elements are read.
        List<IUpgradeSubOperation> oUpgradeSubOprList = (List) oPostUpgradeOp.getConfiguredPara();

        int iSizeOfAsnLst = oAsnOperationInfoLst.size();
        AsnOperationInfo oAsnOperationInfo = null;
        String strOPerationId = null;

        int iSizeOfOprLst = oUpgradeSubOprList.size();
        IUpgradeSubOperation oSubOperation = null;

        for (int j = 0; j < iSizeOfOprLst; j++) {
            oSubOperation = oUpgradeSubOprList.get(j);
            boolean bFlag = false;
            for (int i = 0; i < iSizeOfAsnLst; i++) {
                oAsnOperationInfo = (AsnOperationInfo) oAsnOperationInfoLst.get(i);
                strOPerationId = new String(oAsnOperationInfo.strOperationId);
                if (Collator.getInstance().equals(strOPerationId, oSubOperation.getOperationIdString())) {
                    bFlag = true;
                    oSubOperation.setSelected(oAsnOperationInfo.isSelected);
                    break;
                }
            }
            // A configured sub-operation with no matching Asn entry is deselected, so a missing
            // entry in the response counts as not selected.
            if (!bFlag) {
                oSubOperation.setSelected(false);
            }
        }

    }

    /**
     * Updates the progress info of an existing resource from one Asn progress entry, creating the
     * progress object if the resource has none.
     */
    public static void updateResourceProgress(
            AsnResourceProgressInfo oAsnResourceProgress, Resource oResource,
            DeviceType oDeviceType, ITask oTask)
    {
        // A null resource is ignored, so progress for an unmatched device is dropped.
        if (null == oResource) {
            return;
        }

        ResourceProgressInfo oResourceProgress = oResource.getProgressInfo();

        if (null == oResourceProgress) {
            oResourceProgress = new ResourceProgressInfo();
            oResource.setProgressInfo(oResourceProgress);
        }
        if (null != oAsnResourceProgress.oSWDLStatus) {
            // The raw SWDL status is stored on the resource, and further down the progress info
            // gets both its text and the same number.
            oResource.setSWDLStatus(oAsnResourceProgress.oSWDLStatus.value);
        }

        if (null != oAsnResourceProgress.oAsnDCErrorCodeInfo) {
            String strErrMsg = null;
            if (null != oAsnResourceProgress.oAsnDCErrorCodeInfo.strResult) {
                strErrMsg = new String(
                        oAsnResourceProgress.oAsnDCErrorCodeInfo.strResult);
            }
            // for package downgrade tasks the error code 995098636 is reported as 1074200608
            if (((oTask.getTaskTypeId() == 13) ||
                    (oTask.getTaskTypeId() == 12)) &&
                    (995098636 == oAsnResourceProgress.oAsnDCErrorCodeInfo.iErrorNo.intValue())) {
                // The replacement is written back into the Asn response object, so any later
                // reader of this response sees the replaced code.
                oAsnResourceProgress.oAsnDCErrorCodeInfo.iErrorNo = BigInteger.valueOf(1074200608);
            }
            oResourceProgress.setErrorInfo(
                    oAsnResourceProgress.oAsnDCErrorCodeInfo.iErrorNo.intValue(),
                    strErrMsg);
            // oResultType must be present whenever error info is present, because it is read with
            // no null check.
            oResourceProgress.setErrorType(
                    oAsnResourceProgress.oAsnDCErrorCodeInfo.oResultType.value);
        }
        // The text is empty unless the task is a package or package diffusion type; the raw
        // integer is stored next to it when the response carries a status.
        if (null != oAsnResourceProgress.oSWDLStatus) {
            oResourceProgress.setSWDLStatus(getSWDLStatusRes(
                    oAsnResourceProgress.oSWDLStatus.value, oTask));
            oResourceProgress.setIntSWDLStatus(oAsnResourceProgress.oSWDLStatus.value);
        }

        // iResourceProgress, enResult and enStatus must be present here, because they are read
        // without the null checks used in getResourceFromResourceProgressInfo.
        oResourceProgress.setProgress(oAsnResourceProgress.iResourceProgress.intValue());
        oResourceProgress.setResult(oAsnResourceProgress.enResult.value);
        oResourceProgress.setState(getStatusFromAsnStatus(oAsnResourceProgress.enStatus));

        // Set current operation only if the state is not 0
        if (0 != oResourceProgress.getState()) {
            String strOperationID = new String(oAsnResourceProgress.strCurrentOperationId);

            oResourceProgress.setCurrentOperationId(strOperationID);
            // Rollback and ManualActivate get fixed resource strings; every other id is named
            // through getDisplayNameForOperation with the given device type.
            if (Collator.getInstance().equals(strOperationID, "Rollback")) {
                oResourceProgress.setCurrentOperationName(
                        ResourceManager.getInstance().getResString(
                                "ROLLBACK_OPERATION_ID"));
            }
            else if (Collator.getInstance().equals(strOperationID, "ManualActivate")) {
                oResourceProgress.setCurrentOperationName(
                        ResourceManager.getInstance().getResString(
                                "MANUAL_ACTIVATE_OPERATION"));
            }
            else {
                oResourceProgress.setCurrentOperationName(
                        getDisplayNameForOperation(oDeviceType, strOperationID));
            }
        }
    }

    /**
     * For each master device in the response, adds one role-3 Resource per slave entry to the
     * task's resource set; each one is a copy of the master's resource.
     */
    public static void updateSlaveDevInfoResponse(
            AsnDCSlaveDevInfoRsp oResponse, ITask oTask)
    {
        AsnDCMasterDevInfoLst oAsnDCMasterDevInfoLst = oResponse.oAsnDCMasterDevInfoLst;

        AsnDCMasterDevInfo oAsnDCMasterDevInfo = null;
        int iDevId = -1;
        Resource oRes = null;
        AsnDCDeviceIdVerLst oAsnDCDeviceIdVerLst = null;
        AsnDCDeviceIdVer oAsnDCDeviceIdVer = null;

        // oResList is the task's own resource set, so the additions below change the task
        // directly.
        THashSet<Resource> oResList = oTask.getDeviceType().getResources();

        int iStackID = -1;

        int iSize = oAsnDCMasterDevInfoLst.size();
        Resource oTmpResource = null;
        for (int i = 0; i < iSize; i++) {
            oAsnDCMasterDevInfo = (AsnDCMasterDevInfo) oAsnDCMasterDevInfoLst.get(i);
            iDevId = oAsnDCMasterDevInfo.iDevId.intValue();

            oAsnDCDeviceIdVerLst = oAsnDCMasterDevInfo.oAsnDCDevIdVerLst;

            int iSlaveDevSize = oAsnDCMasterDevInfo.oAsnDCDevIdVerLst.size();
            for (int j = 0; j < iSlaveDevSize; j++) {
                oAsnDCDeviceIdVer = (AsnDCDeviceIdVer) oAsnDCDeviceIdVerLst.get(j);
                // Device type info is looked up for each slave from its type id and version id,
                // which must both be present.
                DeviceTypeInfo oDevTypeInfo = DeviceInfoManagerImpl.getInstance()
                        .getDeviceTypeInfo(oAsnDCDeviceIdVer.iDevTypeId.intValue(),
                                oAsnDCDeviceIdVer.iDevTypeVerId.intValue());
                // The master's resource is found by its device id and cloned, so each slave gets
                // its own object and the master's resource stays unchanged.
                oTmpResource = oTask.getDeviceType().getResource(iDevId);

                oRes = (Resource) CloneUtil.getClone(oTmpResource);
                iStackID = -1;
                // The stack id comes from the slave entry's device id, or -1 when that id is
                // absent.
                if (null != oAsnDCDeviceIdVer.iDevId) {
                    iStackID = oAsnDCDeviceIdVer.iDevId.intValue();
                }
                oRes.setStackId(iStackID);

                // role type 3: stack slave device
                oRes.setRoleType(3);
                oRes.setStackDevTypeInfo(oDevTypeInfo);
                oResList.add(oRes);

            }

        }

    }

    public static void updateTaskModelFromAsnTask(AsnTaskInfo oAsnTaskInfo)
    {
        AsnTaskInfoUtil.updateTaskModelFromAsnTask(oAsnTaskInfo);
    }

    /**
     * For DMS domain tasks with stack slave devices or cluster child devices, removes the precheck, postcheck,
     * prepare upgrade and post upgrade operations from the supported operation list.
     * 
     * @param oSupportedOpLst
     * @param task
     */
    public static void resetStackClusterChildDeviceStep(List oSupportedOpLst, ITask task)
    {
        // Only DMS domain tasks are changed. If the task has a role-3 stack device or is a cluster
        // child device, the precheck, postcheck, prepare upgrade and post upgrade operations are
        // removed.
        if (task.isDMSDomain()) {
            THashSet<Resource> oResources = task.getDeviceType().getResources();
            int iSupOpLstSize = oSupportedOpLst.size();
            List<Integer> oOperIDLst = new ArrayList<Integer>();

            for (int i = 0; i < iSupOpLstSize; i++) {
                ITaskDeviceOperation oTaskOp = (ITaskDeviceOperation) oSupportedOpLst.get(i);

                // The stack and cluster test does not depend on the operation, so it gives the
                // same answer for every entry; only the operation type decides which entries are
                // removed.
                if (((oTaskOp instanceof PrecheckOperation) ||
                        (oTaskOp instanceof PostcheckOperation) ||
                        (oTaskOp instanceof PrepareUpgradeOperation) ||
                        (oTaskOp instanceof PostUpgradeOperation)) &&
                        (DeviceInfoUtil.isStackDevicePresent(oResources, 3) || task.isClusterChildDevice())) {
                    oOperIDLst.add(Integer.valueOf(oTaskOp.getOperationId()));
                }
            }
            // The ids are collected first and removed in one call after the loop, so the list is
            // not changed while it is being walked by index.
            TaskInfoUtil2.removeOperation(oSupportedOpLst, oOperIDLst);
        }
    }

    /**
     * Records which panel has a SAM file import open: 0 none, 1 software archive management, 2 task management.
     */
    private static int iSAMFileImportShow = 0;

    /**
     * Returns the panel code stored by setSamFileImportShow, or 0 when no import is open.
     */
    public static int isSamFileImportShow()
    {
        return iSAMFileImportShow;
    }

    public static void setSamFileImportShow(int ivalue)
    {
        // Any int is accepted; only 1 and 2 lead to a panel being opened in
        // openSAMFileInfoTablePanel.
        iSAMFileImportShow = ivalue;
        DCDebugTracer.trace("SAM:setSamFileImportShow#iSAMFileImportShow->" + iSAMFileImportShow);
    }

    /**
     * Returns false when no import is open. Otherwise it shows a message, brings the panel with
     * the open import forward, restores the default cursor and returns true.
     */
    public static boolean checkOtherSAMFileInfoTablePanelHasShow()
    {
        if (0 == iSAMFileImportShow) {
            return false;
        }
        DCOptionPane.showMessageDialog(
                DCFrameWorkUtil.getMainFrame(),
                DCFrameWorkUtil.getLocalizedString("EXIST_SAM_IMPORT_NOW"),
                DCFrameWorkUtil.getLocalizedString("SUGGESTION"),
                1);
        // Reopening the panel that holds the import points the user to the import already in
        // progress.
        openSAMFileInfoTablePanel();
        DCFrameWorkUtil.defaultCursor();
        return true;
    }

    /**
     * Sets the wait cursor and opens the panel matching the stored code; resetting the cursor is
     * left to the caller, as checkOtherSAMFileInfoTablePanelHasShow does.
     */
    protected static void openSAMFileInfoTablePanel()
    {
        DCFrameWorkUtil.waitCursor();
        // Codes other than 1 and 2 open nothing but still leave the wait cursor set.
        if (1 == iSAMFileImportShow) {
            DCFrameWorkUtil.getDCModuleManager().softwareArchiveManagement();
        }
        else if (2 == iSAMFileImportShow) {
            DCFrameWorkUtil.getDCModuleManager().taskManagement();
        }
    }
}
