/*
 * Static helpers that answer questions about an ITask: its task type, its supported operation
 * list, the resources in its device type with their per-operation progress, and the files chosen
 * for loading or startup configuration. Most queries either look an operation up by numeric ID
 * through getTaskOperation or walk the THashSet of Resource objects from
 * getDeviceType().getResources(), and most return false, null or -1 when an input is missing. The
 * methods near the end form a small chain that keeps the load-software operation's enabled and
 * selected flags in step with the prepare-upgrade operation and its startup-configuration
 * sub-operation: updatePreUpgradeWithLoadSoftWare dispatches to updateLoadSoftware, which calls
 * checkLoadSoftwareWithPrepareUpgrade, and all of them end in enableLoadSoftwareOpr. The class
 * holds no state of its own; everything read or changed lives on the task and its operation
 * objects.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCDeviceDomainConstants;
import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnTaskResourceLst;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.StartupConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.UpgradeSubOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.GUITempleteInfo;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.sam.controller.TargetVersionPathGetter;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;
import com.huawei.dc.taskmgmt.model.ActiveBoardInfo;
import com.huawei.dc.taskmgmt.model.ActiveDevInfo;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.beldatra.iview.util.DebugTracer;

import gnu.trove.THashSet;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * <p>
 * 查询任务相关信息的工具类
 * </p>
 */
public class TaskInfoUtil
{
    /**
     * 校验是否为降级任务
     * 
     * @param iTaskTypeID
     * @return
     */
    public static boolean isDownGradeTask(final int iTaskTypeID)
    {
        // Five task type IDs count as downgrade; any other value, including negatives, gives
        // false.
        boolean bDownGradeTask = false;
        
        // 以下任务类型视为降级任务
        if (iTaskTypeID == 1 || iTaskTypeID == 10
                || iTaskTypeID == 11
                || iTaskTypeID == 12
                || iTaskTypeID == 13)
        {
            bDownGradeTask = true;
        }
        
        return bDownGradeTask;
    }
    
    /**
     * <p>
     * 任务是否包含PTN设备
     * </p>
     * 
     * @param oTask
     * @return
     */
    public static boolean isContainsPTNDevices(final ITask oTask)
    {
        // Returns true at the first device type that DeviceInfoUtil reports as PTN, so the scan
        // stops early; null entries in the type list are skipped, and a null task or a list with
        // no match gives false.
        boolean bContansPTNDevice = false;
        
        if (null == oTask)
        {
            return bContansPTNDevice;
        }
        
        // 遍历任务的设备类型
        int iDevTypeID = -1;
        List<DeviceTypeInfo> oDevTypeLst = oTask.getDeviceTypeLst();
        for (DeviceTypeInfo oDevTypeInfo : oDevTypeLst)
        {
            if (null == oDevTypeInfo)
            {
                continue;
            }
            
            iDevTypeID = oDevTypeInfo.getDevTypeID();
            
            if (DeviceInfoUtil.isPTNDevice(iDevTypeID))
            {
                return true;
            }
        }
        
        return bContansPTNDevice;
    }
    
    /**
     * <p>
     * 任务是否包含BMS域设备
     * </p>
     * 
     * @param oTask
     * @return
     */
    public static boolean isContainsBMSDevices(final ITask oTask)
    {
        // Same early-exit scan as isContainsPTNDevices, but the test is the flag each
        // DeviceTypeInfo reports through isBMSDomain rather than a lookup by type ID.
        boolean bContansBMSDevice = false;
        
        if (null == oTask)
        {
            return bContansBMSDevice;
        }
        
        @SuppressWarnings("unchecked")
        List<DeviceTypeInfo> oDevTypeLst = oTask.getDeviceTypeLst();
        for (DeviceTypeInfo oDevTypeInfo : oDevTypeLst)
        {
            if (null == oDevTypeInfo)
            {
                continue;
            }
            
            if (oDevTypeInfo.isBMSDomain())
            {
                return true;
            }
        }
        
        return bContansBMSDevice;
    }
    
    /**
     * <p>
     * 判断该任务是否可以回退
     * </p>
     * 
     * @param oTask
     * @return
     */
    public static boolean isRollbackEnable(final ITask oTask)
    {
        // Rollback needs all of these: task type 0, 1 or 10; task progress in state 3 with result
        // 0; and both the load-software and activate operations in the supported list. Each failed
        // condition returns false at once, in that order.
        boolean bRollbackEnable = false;
        if (null == oTask)
        {
            return bRollbackEnable;
        }
        
        int iTaskTypeID = oTask.getTaskTypeId();
        // The task type is checked first because it needs no progress data.
        if (iTaskTypeID != 0 && iTaskTypeID != 1
                && iTaskTypeID != 10)
        {
            return bRollbackEnable;
        }
        
        TaskProgressInfo oTaskProgress = oTask.getTaskProgressInfo();
        if (null == oTaskProgress)
        {
            return bRollbackEnable;
        }
        
        // State and result are separate codes and both must match, so a task in state 3 with a
        // non-zero result cannot roll back.
        int iTaskStatus = oTaskProgress.getState();
        int iTaskResult = oTaskProgress.getResult();
        
        // 任务需处于状态3且结果为0
        if (iTaskStatus != 3 || iTaskResult != 0)
        {
            return bRollbackEnable;
        }
        
        // 操作中需要同时包含软件加载和软件激活
        boolean bSelectLoadSw = false;
        boolean bSelectActivate = false;
        
        // Membership in the supported list is enough; isSelected is not consulted. Example: a list
        // [LOAD_SOFTWARE, X, ACTIVATE] sets the first flag at index 0 and returns true at index 2;
        // the order of the two does not matter.
        List oOperLst = oTask.getSupportedOperation();
        ITaskDeviceOperation oTaskOperation = null;
        int iOperID = -1;
        for (int i = 0; i < oOperLst.size(); i++)
        {
            oTaskOperation = (ITaskDeviceOperation) oOperLst.get(i);
            if (null == oTaskOperation)
            {
                continue;
            }
            
            iOperID = oTaskOperation.getOperationId();
            // The flags only ever go from false to true, so repeated IDs in the list change
            // nothing.
            if (!bSelectLoadSw && iOperID == OperationIdStore.DEVICE_OPERATION_LOAD_SOFTWARE)
            {
                bSelectLoadSw = true;
            }
            else if (!bSelectActivate && iOperID == OperationIdStore.DEVICE_OPERATION_ACTIVATE)
            {
                bSelectActivate = true;
            }
            
            if (bSelectLoadSw && bSelectActivate)
            {
                return true;
            }
            
        }
        
        return bRollbackEnable;
    }
    
    /**
     * <p>
     * 判断任务选择的文件是否包含某种类型文件
     * </p>
     * 
     * @param oTask
     * @param strContentType
     * @return
     */
    public static boolean isFileSelectedForContentType(final ITask oTask, final String strContentType)
    {
        // True only when the operation found under ID 6 is a LoadSoftwareOperation that is
        // selected and has a configured parameter; its file list is then searched by content type
        // ID through isFileExistForFileType.
        boolean bRetVal = false;
        ITaskDeviceOperation oTaskOp = getTaskOperation(oTask, 6);
        if (oTaskOp instanceof LoadSoftwareOperation)
        {
            LoadSoftwareOperation oLoadSoftwareOperation = (LoadSoftwareOperation) oTaskOp;
            if (null != oLoadSoftwareOperation && null != oLoadSoftwareOperation.getConfiguredPara()
                    && oLoadSoftwareOperation.isSelected())
            {
                // The configured parameter of a load-software operation must be a
                // LoadFileInfoListParam, or this cast throws ClassCastException.
                LoadFileInfoListParam oLoadParam = (LoadFileInfoListParam) oLoadSoftwareOperation.getConfiguredPara();
                bRetVal = isFileExistForFileType(oLoadParam, strContentType);
            }
        }
        return bRetVal;
    }
    
    /**
     * <p>
     * Get the task operation object from the task.
     * </p>
     * 
     * @param oTask
     * @param iOperationID
     * @return
     */
    public static ITaskDeviceOperation getTaskOperation(final ITask oTask, final int iOperationID)
    {
        // An absent task, an absent list and an empty list all give null, the same result as "no
        // operation with that ID", so callers cannot tell these cases apart.
        if (null == oTask || null == oTask.getSupportedOperation() || 0 == oTask.getSupportedOperation().size())
        {
            return null;
        }
        
        List oSupportedOpLst = oTask.getSupportedOperation();
        
        ITaskDeviceOperation oTaskOp = null;
        int iSize = oSupportedOpLst.size();
        // Linear scan in list order; the first operation whose ID matches wins, so a later
        // duplicate ID is never returned.
        for (int i = 0; i < iSize; i++)
        {
            oTaskOp = (ITaskDeviceOperation) oSupportedOpLst.get(i);
            if (iOperationID == oTaskOp.getOperationId())
            {
                return oTaskOp;
            }
        }
        
        return null;
    }
    
    /**
     * <p>
     * Checks whether a file exists for the startup configuration according to
     * the content type.
     * </p>
     * 
     * @param oStartupConfigParam
     * @param strContentType
     * @return
     */
    public static boolean isFileExistForStartupConfig(final StartupConfigParam oStartupConfigParam,
            final String strContentType)
    {
        // Searches every device's file list in the startup-configuration map and returns true at
        // the first file whose content type ID matches; a null parameter or a null map gives
        // false.
        boolean bRetVal = false;
        if (null == oStartupConfigParam)
        {
            return bRetVal;
        }
        
        HashMap<Integer, List<LoadFileInfo>> oFileInfoMap = oStartupConfigParam.getDeviceLoadFileInfoMap();
        if (null == oFileInfoMap)
        {
            return bRetVal;
        }
        
        List<LoadFileInfo> oFileList = null;
        LoadFileInfo oLoadFileInfo = null;
        
        Iterator<Map.Entry<Integer, List<LoadFileInfo>>> oFileInfoItr = oFileInfoMap.entrySet().iterator();
        Map.Entry<Integer, List<LoadFileInfo>> oFileInfoEntry = null;
        while (oFileInfoItr.hasNext())
        {
            oFileInfoEntry = oFileInfoItr.next();
            oFileList = oFileInfoEntry.getValue();
            
            // A device entry with a null list is skipped rather than ending the search.
            if (null == oFileList)
            {
                continue;
            }
            
            int iSize = oFileList.size();
            for (int i = 0; i < iSize; i++)
            {
                oLoadFileInfo = oFileList.get(i);
                // The comparison uses the default-locale Collator rather than String.equals, so
                // matching follows that collator's rules; isFileExistForFileType below compares
                // the same kind of ID with String.equals.
                if (Collator.getInstance().equals(strContentType, oLoadFileInfo.getContentType().getId()))
                {
                    bRetVal = true;
                    return bRetVal;
                }
            }
        }
        
        return bRetVal;
    }
    
    /**
     * <p>
     * Gets whether the specified operation is selected or not.
     * </p>
     * 
     * @param oTask
     * @param iOperationID
     * @return
     */
    public static boolean isOperationSelected(final ITask oTask, final int iOperationID)
    {
        // False both when the task lacks the operation and when the operation exists but is
        // unselected.
        boolean bRetVal = false;
        ITaskDeviceOperation oTaskOp = getTaskOperation(oTask, iOperationID);
        if (null != oTaskOp && oTaskOp.isSelected())
        {
            bRetVal = true;
        }
        return bRetVal;
    }
    
    /**
     * <p>
     * 任务是否选择加载文件
     * </p>
     */
    public static boolean isFileSelectedForLoad(final ITask oTask)
    {
        // True only when the operation found under ID 6 is a selected LoadSoftwareOperation whose
        // configured parameter lists at least one file; an unselected operation that has files
        // still gives false.
        boolean bRetVal = false;
        ITaskDeviceOperation oTaskOp = getTaskOperation(oTask, 6);
        if (oTaskOp instanceof LoadSoftwareOperation)
        {
            LoadSoftwareOperation oLoadSoftwareOperation = (LoadSoftwareOperation) oTaskOp;
            // 加载软件操作已配置且被选中
            if (null != oLoadSoftwareOperation && null != oLoadSoftwareOperation.getConfiguredPara()
                    && oLoadSoftwareOperation.isSelected())
            {
                LoadFileInfoListParam oLoadParam = (LoadFileInfoListParam) oLoadSoftwareOperation.getConfiguredPara();
                bRetVal = oLoadParam.getNumberOfFiles() != 0;
            }
        }
        return bRetVal;
    }
    
    /**
     * <p>
     * 通过激活组信息计算出设备资源信息
     * </p>
     * 
     * @param oTask
     */
    public static void createTemporaryDevTypeByActiGroup(final ITask oTask)
    {
        // Rebuilds the resource set of the task's temporary device type from the activation
        // groups: one Resource per board of each device in each group, carrying the device's ID,
        // IP, name and version and the board's slot.
        DeviceType devType = oTask.getTemporaryDevType();
        THashSet<Resource> oResHs = new THashSet<Resource>();
        ActiveInfo activeInfo = oTask.getActivationInfo();
        // With no activation info or no group list the temporary device type is left untouched;
        // otherwise its resources are replaced wholesale, even by an empty set when no group holds
        // a board.
        if (null != activeInfo && null != activeInfo.getGroupList())
        {
            // 激活组个数不固定
            Vector groupList = activeInfo.getGroupList();
            int groupCount = groupList.size();
            for (int i = 0; i < groupCount; i++)
            {
                ActiveGroupInfo groupInfo = (ActiveGroupInfo) groupList.get(i);
                // 设备信息列表
                Vector devList = groupInfo.getActivationInfoLst();
                int deviceCount = devList.size();
                for (int j = 0; j < deviceCount; j++)
                {
                    ActiveDevInfo devInfo = (ActiveDevInfo) devList.get(j);
                    Vector boardList = devInfo.getBoardList();
                    int boardCount = boardList.size();
                    for (int l = 0; l < boardCount; l++)
                    {
                        ActiveBoardInfo boardInfo = (ActiveBoardInfo) boardList.get(l);
                        Resource resource = new Resource();
                        resource.setDeviceID(devInfo.getDevId());
                        // Address and version come from the device-info manager rather than from
                        // ActiveDevInfo, and the lookup repeats for every board of the same
                        // device. Example: a device with boards in slots 1 and 4 gives two
                        // Resources with the same device data and slot IDs 1 and 4.
                        IDeviceInfoManager devInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
                        DeviceInfo deviceInfo = devInfoManager.getDevice(devInfo.getDevId());
                        resource.setDeviceIP(deviceInfo.getDevIPAddress());
                        resource.setDeviceName(devInfo.getDevName());
                        resource.setDeviceVersion(deviceInfo.getDevVersion().getDevVersion());
                        // Frame ID is fixed at 0 for every resource built here.
                        resource.setFrameId(0);
                        resource.setSlotId(boardInfo.getSlotId());
                        oResHs.add(resource);
                    }
                }
            }
            // The type object read at the start is written back to the task after its resources
            // are set.
            devType.setResources(oResHs);
            oTask.setTemporaryDevType(devType);
        }
    }
    
    /**
     * <p>
     * 检查是否resource在任务中
     * </p>
     * 
     * @param oTaskObj
     * @param res
     * @return
     */
    public static boolean isResouceInTask(final ITask oTaskObj, final Resource res)
    {
        // Membership is decided by device ID only; slot and frame are ignored, so any resource of
        // the same device counts as being in the task.
        boolean bResourcInTask = false;
        
        // A null resource is reported as not in the task rather than raising an error.
        if (null == res)
        {
            // 为空表明不在任务列表中
            return false;
        }
        
        THashSet<Resource> oResList = oTaskObj.getDeviceType().getResources();
        Iterator<Resource> oResItor = oResList.iterator();
        
        Resource oResoruce = null;
        while (oResItor.hasNext())
        {
            oResoruce = oResItor.next();
            if (null != oResoruce && oResoruce.getDeviceID() == res.getDeviceID())
            {
                return true;
            }
        }
        
        return bResourcInTask;
    }
    
    /**
     * <p>
     * 检查是否不是本ID的其它设备在进行同一个操作
     * </p>
     * 
     * @param oTask
     * @param iDevID
     * @param sOprName
     * @return
     */
    public static boolean isOtherResourceInProgress(final ITask oTask, final int iDevID, final String sOprName)
    {
        // Looks for a resource of another device whose progress shows the named current operation
        // in any state other than 4; the first such resource ends the scan with true.
        boolean bContains = false;
        
        if (null == oTask)
        {
            return bContains;
        }
        
        // 从任务对象中获取设备列表
        THashSet<Resource> resList = oTask.getDeviceType().getResources();
        
        Iterator<Resource> oResItor = resList.iterator();
        Resource oRes = null;
        
        while (oResItor.hasNext())
        {
            // The device given by iDevID is skipped, so a device never counts against itself; a
            // resource without progress info cannot match.
            oRes = oResItor.next();
            if (null == oRes)
            {
                continue;
            }
            
            // 其它设备在进行相同操作时才需要判断
            if (oRes.getDeviceID() != iDevID && null != oRes.getProgressInfo()
                    && oRes.getProgressInfo().getCurrentOperationId().equals(sOprName))
            {
                // State 4 is excluded. Example: another device on the named operation in state 2
                // gives true, while one on the same operation in state 4 is passed over.
                ResourceProgressInfo oProgress = oRes.getProgressInfo();
                // 状态为4时不算
                if ((null == oProgress) || (oProgress.getState() != 4))
                {
                    bContains = true;
                    break;
                }
            }
        }
        return bContains;
    }
    
    /**
     * <p>
     * 判断任务是不是包含人工刷单组
     * </p>
     * 
     * @param oTask
     * @return
     */
    public static boolean isContainsManualResourceInTask(final ITask oTask)
    {
        // Only task type 3 is examined; every other type returns false before the activation info
        // is read.
        boolean bContainsManualResource = false;
        
        if (oTask.getTaskTypeId() != 3)
        {
            return bContainsManualResource;
        }
        
        ActiveInfo oActiveInfo = oTask.getActivationInfo();
        if (null == oActiveInfo)
        {
            return bContainsManualResource;
        }
        
        Vector<ActiveGroupInfo> oAcGroup = oActiveInfo.getGroupList();
        if (null == oAcGroup)
        {
            return bContainsManualResource;
        }
        
        for (ActiveGroupInfo oGroupInfo : oAcGroup)
        {
            if (null == oGroupInfo)
            {
                continue;
            }
            
            // A manual activation group counts only if it holds at least one device entry; an
            // empty manual group gives false.
            if (oGroupInfo.getGroupId() == DCConstants.MANUAL_ACTIVATE_GROUP_ID
                    && oGroupInfo.getActivationInfoLst().size() > 0)
            {
                bContainsManualResource = true;
                break;
            }
        }
        
        return bContainsManualResource;
    }
    
    /**
     * <p>
     * 是否是激活步骤异常
     * </p>
     * 
     * @param oTask
     * @param oAsnTaskResourceLst
     * @return
     */
    public static boolean isResourceParseInActivationStep(final ITask oTask,
            final AsnTaskResourceLst oAsnTaskResourceLst)
    {
        // True as soon as any listed resource is in the failed activation step according to the
        // single-resource overload; an empty list gives false. Each call rescans the task's whole
        // resource set, so cost grows with list size times task size.
        boolean isResParseInActivateStep = false;
        
        for (int i = 0; i < oAsnTaskResourceLst.size(); i++)
        {
            isResParseInActivateStep = isResourceParseInActivationStep(oTask,
                    (AsnTaskResource) oAsnTaskResourceLst.get(i));
            if (isResParseInActivateStep)
            {
                break;
            }
        }
        
        return isResParseInActivateStep;
    }
    
    /**
     * <p>
     * 是否是激活步骤异常
     * </p>
     * 
     * @param oTask
     * @param oResource
     * @return
     */
    public static boolean isResourceParseInActivationStep(final ITask oTask, final AsnTaskResource oResource)
    {
        // Looks for a resource whose progress shows current operation "ActivateSoftware" with
        // state 4 and result 2. A null task, a null device type or an empty resource set gives
        // false.
        boolean bManualReboot = false;
        
        if (null == oTask)
        {
            return bManualReboot;
        }
        
        DeviceType oDevType = oTask.getDeviceType();
        if (null == oDevType)
        {
            return bManualReboot;
        }
        
        THashSet<Resource> oResLst = oDevType.getResources();
        if ((null == oResLst) || (oResLst.size() == 0))
        {
            return bManualReboot;
        }
        
        ResourceProgressInfo oResProgress = null;
        // 激活软件步骤状态是否为异常判断
        Iterator<Resource> oResItor = oResLst.iterator();
        Resource oRes = null;
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();
            // When oResource is given, only resources with its device ID are checked; when it is
            // null, every resource in the task is a candidate, so the call asks whether any device
            // is in that step.
            if ((null == oRes) || ((null != oResource) && (oRes.getDeviceID() != oResource.iDeviceId.intValue())))
            {
                continue;
            }
            
            oResProgress = oRes.getProgressInfo();
            // All three conditions must hold together; state 4 with another result, or result 2
            // during another operation, does not count.
            if (null != oResProgress
                    && Collator.getInstance().equals(oResProgress.getCurrentOperationId(), "ActivateSoftware")
                    && oResProgress.getState() == 4
                    && oResProgress.getResult() == 2)
            {
                bManualReboot = true;
                break;
            }
        }
        
        return bManualReboot;
    }
    
    /**
     * <p>
     * 获取指定操作之后的下一个已选择的操作。
     * </p>
     * 
     * @param iCurrentOpeID
     *        指定（输入）的任务操作；
     * @return ITaskDeviceOperation 任务操作
     */
    public static ITaskDeviceOperation getNextSelectedOpration(final ITask oTask, final int iCurrentOpeID)
    {
        // Walks the supported list in order; once the operation with iCurrentOpeID has been
        // passed, the first selected operation after it is returned. The current operation itself
        // is never returned, even when selected, and if its ID is absent the result is null.
        if (null == oTask || null == oTask.getSupportedOperation() || 0 == oTask.getSupportedOperation().size())
        {
            return null;
        }
        
        boolean foundCurrentID = false;
        List oSupportedOpLst = oTask.getSupportedOperation();
        int iSize = oSupportedOpLst.size();
        
        for (int i = 0; i < iSize; i++)
        {
            ITaskDeviceOperation oTaskOp = (ITaskDeviceOperation) oSupportedOpLst.get(i);
            // Example: operations [A(selected), B=current, C(unselected), D(selected)] give D,
            // while [B=current, C(unselected)] gives null.
            if (iCurrentOpeID == oTaskOp.getOperationId())
            {
                foundCurrentID = true;
                continue;
            }
            if (foundCurrentID && oTaskOp.isSelected())
            {
                return oTaskOp;
            }
        }
        
        return null;
    }
    
    /**
     * <p>
     * 任务是否包含集群网元
     * </p>
     *
     * @param oTask
     * @return
     */
    public static boolean isContainsClusterNE(final ITask oTask)
    {
        // Only DMS-domain tasks are checked for cluster devices; each early false is traced with
        // its cause, so the log shows which test failed.
        if (null == oTask)
        {
            DCDebugTracer.trace("isContainsClusterNE task is null");
            return false;
        }
        if (null == oTask.getDeviceType())
        {
            DCDebugTracer.trace("isContainsClusterNE oTask.getDeviceType() is null");
            return false;
        }
        
        if (oTask.getDeviceType().getDeviceDomain() != DCDeviceDomainConstants.DMS)
        {
            DCDebugTracer.trace("isContainsClusterNE oTask getDeviceDomain() != DMS");
            return false;// 只判断DMS设备域
        }
        
        THashSet<Resource> oResLst = oTask.getDeviceType().getResources();
        return DeviceInfoUtil.isContainsClusterDevice(oResLst);
    }
    
    /**
     * <p>
     * 获取任务中与指定设备类型匹配的第一个设备ID
     * </p>
     * 
     * @param oTask
     * @param oDevTypeInfo
     *        设备类型，为空时不匹配任何设备；
     * @return int[] 长度为1的设备ID数组，未匹配时为0
     */
    public static int[] getTaskDeviceIdLst(final ITask oTask, final DeviceTypeInfo oDevTypeInfo)
    {
        // Returns a one-element array holding the ID of the first resource whose device's type
        // equals oDevTypeInfo, or {0} when nothing matches or oDevTypeInfo is null; the result is
        // null only for a null task or a null device type.
        if (null == oTask)
        {
            DCDebugTracer.trace("getTaskDeviceIdLst task is null");
            return null;
        }
        if (null == oTask.getDeviceType())
        {
            DCDebugTracer.trace("getTaskDeviceIdLst oTask.getDeviceType() is null");
            return null;
        }
        THashSet<Resource> oResLst = oTask.getDeviceType().getResources();
        Iterator<Resource> oResItor = oResLst.iterator();
        Resource oResource = null;
        int iDeviceId = -1;
        // The single slot keeps Java's default 0 unless a match is written, so 0 means "no match"
        // to callers.
        int[] iDeviceIdLst = new int[1];
        int index = 0;
        DeviceTypeInfo oDevTypeInfoFromDevid = null;
        DeviceInfo oDeviceInfo = null;
        // THashSet iteration order is not insertion order, so when several devices match, which ID
        // is returned depends on the set's internal order.
        while (oResItor.hasNext())
        {
            oResource = oResItor.next();
            iDeviceId = oResource.getDeviceID();
            oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDeviceId);
            oDevTypeInfoFromDevid = oDeviceInfo.getDeviceTypeInfo();
            if (null != oDevTypeInfo && oDevTypeInfo.equals(oDevTypeInfoFromDevid))
            {
                iDeviceIdLst[index] = iDeviceId;
                break;
            }
        }
        return iDeviceIdLst;
    }
    
    /**
     * <p>
     * 任务中是否存在堆叠设备
     * </p>
     * 
     * @param oTask
     * @return
     */
    public static boolean isContainsStackNE(final ITask oTask)
    {
        // Same guards as isContainsClusterNE; the stack check itself is done by DeviceInfoUtil
        // with the fixed argument 3.
        if (null == oTask)
        {
            DCDebugTracer.trace("isContainsStackNE task is null");
            return false;
        }
        if (null == oTask.getDeviceType())
        {
            DCDebugTracer.trace("isContainsStackNE oTask.getDeviceType() is null");
            return false;
        }
        
        if (oTask.getDeviceType().getDeviceDomain() != DCDeviceDomainConstants.DMS)
        {
            DCDebugTracer.trace("isContainsStackNE oTask getDeviceDomain() != DMS");
            return false;// 只判断DMS设备域
        }
        
        THashSet<Resource> oResLst = oTask.getDeviceType().getResources();
        return DeviceInfoUtil.isStackDevicePresent(oResLst, 3);
    }
    
    /**
     * <p>
     * 准备升级默认的启动配置操作是否选择启动文件
     * </p>
     * 
     * @param oPreUpgradeOpr
     *        准备升级操作
     * @return boolean 是否选择
     */
    public static boolean isManualSelectCCFile(final PrepareUpgradeOperation oPreUpgradeOpr)
    {
        // Finds the first sub-operation with ID string "StartupConfig". If its startup type is
        // device file or ISSU file, the result is whether any chosen file name ends in "cc" or
        // "CC"; a null configuration returns false, and any other startup type lets the search
        // move on to later sub-operations.
        IUpgradeSubOperation oSubOpr = null;
        StartupConfigParam oConfigPara = null;
        
        boolean isSelCC = false;
        List<IUpgradeSubOperation> oSubOprLst = oPreUpgradeOpr.getUpgradeSubOperationList();
        if (null == oSubOprLst)
        {
            return isSelCC;
        }
        
        for (int i = 0; i < oSubOprLst.size(); i++)
        {
            oSubOpr = oSubOprLst.get(i);
            if ("StartupConfig".equals(oSubOpr.getOperationIdString()))
            {
                oConfigPara = (StartupConfigParam) oSubOpr.getUpgradeSubOperationConfig();
                if (null == oConfigPara)
                {
                    return isSelCC;
                }
                // 启动类型为2或3时才有可能手动选择启动文件
                if ((oConfigPara.getStartupType() == IUpgradeOperation.STARTUP_TYPE_DEVICE_FILE)
                        || (oConfigPara.getStartupType() == IUpgradeOperation.STARTUP_TYPE_ISSU_FILE))
                {
                    // Only these two startup types reach the file scan, which covers every
                    // device's list in the map. Example: a list [a.bin, b.CC] sets the flag at
                    // b.CC, while names ending in "Cc" or ".cfg" do not match.
                    HashMap<Integer, List<LoadFileInfo>> oFileMap = oConfigPara.getDeviceLoadFileInfoMap();
                    Iterator<Map.Entry<Integer, List<LoadFileInfo>>> oItor = oFileMap.entrySet().iterator();
                    List<LoadFileInfo> oFileLst = null;
                    while (oItor.hasNext())
                    {
                        oFileLst = oItor.next().getValue();
                        if (null == oFileLst)
                        {
                            continue;
                        }
                        // 查找以cc结尾的文件
                        for (int j = 0; j < oFileLst.size(); j++)
                        {
                            if (null != oFileLst.get(j))
                            {
                                if (oFileLst.get(j).getFileName().endsWith("cc")
                                        || oFileLst.get(j).getFileName().endsWith("CC"))
                                {
                                    isSelCC = true;
                                    // This break leaves only the inner loop; the outer loop keeps
                                    // going, but the flag cannot return to false.
                                    break;
                                }
                            }
                        }
                    }
                    // Returns after the first qualifying StartupConfig sub-operation whatever the
                    // scan found, so later sub-operations are never examined.
                    return isSelCC;
                }
            }
        }
        
        return isSelCC;
    }
    
    /**
     * <p>
     * 判断当前操作的下一个操作是否为已选择的提交操作
     * </p>
     * 
     * @param oIsolationTaskInfoLst
     * @return
     */
    public static boolean isCommitForNextOperation(final List<IsolationTaskInfoObj> oIsolationTaskInfoLst)
    {
        // For each isolation entry the task is looked up in the TaskDataModel singleton, and
        // entries whose task is not found are skipped. The first entry whose next operation
        // qualifies ends the call with true.
        if (null == oIsolationTaskInfoLst || 0 >= oIsolationTaskInfoLst.size())
        {
            return false;
        }
        for (IsolationTaskInfoObj oDevNodeInfo : oIsolationTaskInfoLst)
        {
            // 在当前operationid返回之后，判断下一操作是不是commit。
            ITask oTask = TaskDataModel.getInstance().getTask(oDevNodeInfo.getTaskId());
            if (null == oTask)
            {
                continue;
            }
            
            List oOprList = oTask.getSupportedOperation();
            int iOprCount = oOprList.size();
            ITaskDeviceOperation oObj = null;
            int index = 0;
            // Finds the index of the selected operation whose name equals the entry's current
            // operation. If none matches, the loop ends with index equal to the count and the
            // check below is skipped for that task.
            for (index = 0; index < iOprCount; index++)
            {
                oObj = (ITaskDeviceOperation) oOprList.get(index);
                if (oObj.isSelected())
                {
                    if (oObj.getOperationName().equals(oDevNodeInfo.getCurrentOperation()))
                    {
                        break;
                    }
                }
            }
            // Only the operation directly after the current one is examined, and it must be
            // selected with ID string "Commit". Example: [Load(sel), Activate(sel)=current,
            // Commit(sel)] gives true; [Activate(sel)=current, Verify(sel), Commit(sel)] gives
            // false because Commit is not adjacent.
            if ((index + 1) < iOprCount)
            {
                oObj = (ITaskDeviceOperation) oOprList.get(index + 1);
                if (oObj.isSelected())
                {
                    if ("Commit".equals(oObj.getOperationIdString()))
                    {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }
    
    /**
     * <p>
     * 判断激活操作是否位于当前操作之前或就是当前操作
     * </p>
     * 
     * @param oIsolationTaskInfoLst
     * @return
     */
    public static boolean isActivateForRollbackOperation(final List<IsolationTaskInfoObj> oIsolationTaskInfoLst)
    {
        // Unlike the two "next operation" checks, selection is ignored here: positions in the full
        // supported list decide the result.
        if (null == oIsolationTaskInfoLst || 0 >= oIsolationTaskInfoLst.size())
        {
            return false;
        }
        for (IsolationTaskInfoObj oDevNodeInfo : oIsolationTaskInfoLst)
        {
            // 比较激活操作与当前操作在操作列表中的位置
            ITask oTask = TaskDataModel.getInstance().getTask(oDevNodeInfo.getTaskId());
            if (null == oTask)
            {
                continue;
            }
            
            List oOprList = oTask.getSupportedOperation();
            int iOprCount = oOprList.size();
            // Two lists parallel to the operation list, one of ID strings and one of names, so
            // indexOf can map either to a position.
            List oOprListIdString = new ArrayList();
            List oOprListName = new ArrayList();
            
            ITaskDeviceOperation oObj = null;
            int index = 0;
            for (index = 0; index < iOprCount; index++)
            {
                oObj = (ITaskDeviceOperation) oOprList.get(index);
                oOprListIdString.add(index, oObj.getOperationIdString());
                oOprListName.add(index, oObj.getOperationName());
            }
            
            // The current operation is found by name and activation by ID string; a missing
            // current name gives -1, which can never satisfy the test below.
            int curOperationIndex = oOprListName.indexOf(oDevNodeInfo.getCurrentOperation());
            int activeOperationIndex = oOprListIdString.indexOf("ActivateSoftware");
            
            // Example: with [Load, ActivateSoftware, Commit] and the current operation at index 2,
            // activation is at 1 and the result is true; with the current operation at index 0 it
            // is false.
            if (activeOperationIndex >= 0 && activeOperationIndex <= curOperationIndex)
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * <p>
     * 判断当前操作的下一个操作是否为已选择的激活操作
     * </p>
     * 
     * @param oIsolationTaskInfoLst
     * @return
     */
    public static boolean isActivateForNextOperation(final List<IsolationTaskInfoObj> oIsolationTaskInfoLst)
    {
        // Same procedure as isCommitForNextOperation, except that the adjacent selected operation
        // must have ID string "ActivateSoftware".
        if (null == oIsolationTaskInfoLst || 0 >= oIsolationTaskInfoLst.size())
        {
            return false;
        }
        for (IsolationTaskInfoObj oDevNodeInfo : oIsolationTaskInfoLst)
        {
            // 在当前operationid返回之后，判断下一操作是不是激活。
            ITask oTask = TaskDataModel.getInstance().getTask(oDevNodeInfo.getTaskId());
            if (null == oTask)
            {
                continue;
            }
            
            List oOprList = oTask.getSupportedOperation();
            int iOprCount = oOprList.size();
            ITaskDeviceOperation oObj = null;
            int index = 0;
            for (index = 0; index < iOprCount; index++)
            {
                oObj = (ITaskDeviceOperation) oOprList.get(index);
                if (oObj.isSelected())
                {
                    if (oObj.getOperationName().equals(oDevNodeInfo.getCurrentOperation()))
                    {
                        break;
                    }
                }
            }
            if ((index + 1) < iOprCount)
            {
                oObj = (ITaskDeviceOperation) oOprList.get(index + 1);
                if (oObj.isSelected())
                {
                    if ("ActivateSoftware".equals(oObj.getOperationIdString()))
                    {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }
    
    /**
     * <p>
     * 任务中所有设备是否处于同一个操作且结果相同
     * </p>
     * 
     * @param oTask
     * @param operStr
     * @param iStatus
     * @return
     */
    public static boolean checkIsAllDevInSameOperAndStaus(final ITask oTask, final String operStr, final int iStatus)
    {
        // True only when the task has at least one resource and every resource's current operation
        // equals operStr and its result equals iStatus; iStatus is compared with the result, not
        // the state.
        if (null != oTask && null != oTask.getDeviceType())
        {
            THashSet<Resource> resList = oTask.getDeviceType().getResources();
            if (resList.size() <= 0)
            {
                return false;
            }
            
            for (Resource resource : resList)
            {
                ResourceProgressInfo progressInfo = resource.getProgressInfo();
                // A resource without progress info fails the whole check, and the trace names its
                // device ID.
                if (null == progressInfo)
                {
                    DCDebugTracer.trace("TaskInfoUtil#checkIsAllDevSameOperAndStaus:ResourceProgressInfo is null#"
                            + resource.getDeviceID());
                    return false;
                }
                
                if (!operStr.equals(progressInfo.getCurrentOperationId()))
                {
                    DCDebugTracer.trace("TaskInfoUtil#checkIsAllDevSameOperAndStaus:progressInfo is no match#"
                            + resource.getDeviceID());
                    return false;
                }
                
                if (iStatus != progressInfo.getResult())
                {
                    DCDebugTracer.trace("TaskInfoUtil#checkIsAllDevSameOperAndStaus:getResult is no match#"
                            + resource.getDeviceID());
                    return false;
                }
            }
        }
        else
        {
            return false;
        }
        return true;
    }
    
    /**
     * <p>
     * 任务中是否存在处于指定操作且结果相同的设备
     * </p>
     * 
     * @param oTask
     * @param operStr
     * @param iStatus
     * @return
     */
    public static boolean isDevOperAndStausInTask(final ITask oTask, final String operStr, final int iStatus)
    {
        // Existential counterpart of checkIsAllDevInSameOperAndStaus: the first resource on
        // operStr with result iStatus gives true. Resources without progress info are skipped
        // rather than treated as failures.
        if (null != oTask && null != oTask.getDeviceType())
        {
            THashSet<Resource> resList = oTask.getDeviceType().getResources();
            if (resList.size() <= 0)
            {
                return false;
            }
            for (Resource resource : resList)
            {
                ResourceProgressInfo progressInfo = resource.getProgressInfo();
                if (null == progressInfo)
                {
                    DCDebugTracer
                            .trace("TaskInfoUtil#checkIsDevOperAndStausInTask:ResourceProgressInfo is null#"
                                    + resource.getDeviceID());
                    continue;
                }
                
                if (operStr.equals(progressInfo.getCurrentOperationId()) && iStatus == progressInfo.getResult())
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * <p>
     * Fetches the operation result for a specific device and operation.
     * </p>
     * 
     * @param oTask
     *        任务对象
     * @param iDevID
     *        设备id
     * @param strOprId
     *        操作id
     * @return ResourceProgressInfo 资源进度
     */
    public static ResourceProgressInfo getResourceProgress(final ITask oTask, final int iDevID, final String strOprId)
    {
        // Finds the first resource with the given device ID and returns its stored result for
        // strOprId; null when the task, the device type or the device is missing, or when that
        // resource has no result for the operation.
        if (null == oTask)
        {
            return null;
        }
        
        DeviceType oDevType = oTask.getDeviceType();
        if (null == oDevType)
        {
            return null;
        }
        
        ResourceProgressInfo oResProgress = null;
        THashSet<Resource> oResLst = oDevType.getResources();
        
        Iterator<Resource> oResItor = oResLst.iterator();
        while (oResItor.hasNext())
        {
            Resource oRes = oResItor.next();
            if (oRes.getDeviceID() != iDevID)
            {
                continue;
            }
            
            oResProgress = oRes.getOprResultInfo(strOprId);
            // Stops at the first resource of the device even when its result is null, so other
            // resources with the same device ID are not consulted.
            break;
        }
        
        return oResProgress;
    }
    
    /**
     * <p>
     * 判断任务指定操作是否已经开始执行
     * </p>
     * 
     * @param oTask
     * @param sOperationID
     * @return
     */
    public static boolean isOperationStarted(final ITask oTask, final String sOperationID)
    {
        boolean isOperationStarted = false;
        
        // A task still in state 0 counts as not started without looking at any resource; otherwise
        // any resource whose result for the operation has a non-zero state is enough.
        if (oTask.getTaskProgressInfo().getState() == 0)
        {
            return isOperationStarted;
        }
        
        // The scan stops at the first started resource, and null entries in the set are skipped.
        THashSet<Resource> oRess = oTask.getDeviceType().getResources();
        for (Resource oRes : oRess)
        {
            if (null == oRes)
            {
                continue;
            }
            ResourceProgressInfo oOperResult = oRes.getOprResultInfo(sOperationID);
            if (null != oOperResult && oOperResult.getState() != 0)
            {
                isOperationStarted = true;
                break;
            }
        }
        
        return isOperationStarted;
    }
    
    /**
     * <p>
     * 任务类型与升级级别是否为设备级的区分任务
     * </p>
     * 
     * @param iTaskTypeID
     * @param taskUpgradeLevel
     * @return
     */
    public static boolean isDiffTaskAndDevLevel(final int iTaskTypeID, final int taskUpgradeLevel)
    {
        boolean isDevLevelDiffTask = false;
        
        // Both conditions must hold, task type 5 and upgrade level 1; any other pair gives false.
        if (iTaskTypeID == 5 && 1 == taskUpgradeLevel)
        {
            isDevLevelDiffTask = true;
        }
        
        return isDevLevelDiffTask;
    }
    
    /**
     * <p>
     * 根据内容类型判断文件集内是否存在指定的文件
     * </p>
     * 
     * @param oLoadParam
     *        文件参数
     * @param strContentTypeId
     *        内容类型ID
     * @return boolean 是否存在指定的文件
     */
    private static boolean isFileExistForFileType(final LoadFileInfoListParam oLoadParam, final String strContentTypeId)
    {
        // Matches by exact String.equals on the content type ID, and files with no content type or
        // no ID are skipped. A null parameter or zero files gives false.
        boolean bExist = false;
        
        if (null == oLoadParam)
        {
            return bExist;
        }
        
        LoadFileInfo oLoadFile = null;
        // 按内容类型ID而不是名称匹配
        int iSize = oLoadParam.getNumberOfFiles();
        for (int i = 0; i < iSize; i++)
        {
            oLoadFile = oLoadParam.getLoadFileInfo(i);
            ContentType contentType = oLoadFile.getContentType();
            if (null != contentType && null != contentType.getId())
            {
                if (contentType.getId().equals(strContentTypeId))
                {
                    bExist = true;
                    break;
                }
            }
        }
        
        return bExist;
    }
    
    /**
     * <p>
     * 任务选择的文件是否与目标版本一致
     * </p>
     *
     * @param iTask
     * @return
     */
    public static boolean isTargerVerEqualSelectFile(final ITask iTask)
    {
        // A null task counts as matching. Otherwise the selected path is the single file of the
        // task's own load parameter or, when the task has none, the first file of a load-software
        // or load-patch operation.
        if (null == iTask)
        {
            return true;
        }
        
        // The target directory is computed from the task's device type, its target version and the
        // task itself, and is traced so it can be compared with the selected path in the logs.
        String strTargetFilePath = TargetVersionPathGetter.getTargetVersionDir(iTask.getDeviceType(),
                iTask.getTargetVersion(), iTask);
        DebugTracer.trace("TaskInfoUtil#isTargerVerEqualSelectFile#strTargetFilePath:" + strTargetFilePath);
        String strSelectPath = null;
        
        LoadFileInfoListParam oLoadFileInfoListParam = iTask.getLoadFileInfoListParam();
        if (null != oLoadFileInfoListParam)
        {
            List<LoadFileInfo> oLoadFileInfoLst = oLoadFileInfoListParam.getLoadFileInfoList();
            // The task-level parameter yields a path only when it lists exactly one file; with two
            // or more files no path is taken, and the operations are not searched because that
            // search sits in the else branch.
            if (null != oLoadFileInfoLst && oLoadFileInfoLst.size() == 1)
            {
                strSelectPath = oLoadFileInfoLst.get(0).getFileName();
            }
        }
        else
        {
            List oTaskOperLst = iTask.getSupportedOperation();
            ITaskDeviceOperation oTaskOperObj = null;
            for (int i = 0; i < oTaskOperLst.size(); i++)
            {
                if (null != oTaskOperLst.get(i))
                {
                    oTaskOperObj = (ITaskDeviceOperation) oTaskOperLst.get(i);
                    // Load-software and load-patch operations are read the same way; the last
                    // parameter found stays in the variable across iterations until one with at
                    // least one file ends the loop.
                    if (oTaskOperObj instanceof LoadSoftwareOperation)
                    {
                        oLoadFileInfoListParam = (LoadFileInfoListParam) oTaskOperObj.getConfiguredPara();
                    }
                    else if (oTaskOperObj instanceof LoadPatchOperation)
                    {
                        oLoadFileInfoListParam = (LoadFileInfoListParam) oTaskOperObj.getConfiguredPara();
                    }
                    if (null != oLoadFileInfoListParam)
                    {
                        List<LoadFileInfo> oLoadFileInfoLst = oLoadFileInfoListParam.getLoadFileInfoList();
                        if (null != oLoadFileInfoLst && oLoadFileInfoLst.size() >= 1)
                        {
                            strSelectPath = oLoadFileInfoLst.get(0).getFileName();
                            break;
                        }
                    }
                }
            }
        }
        
        // With no selected file the result is false, whatever the target.
        if (null == strSelectPath)
        {
            return false;
        }
        
        DebugTracer.trace("TaskInfoUtil#isTargerVerEqualSelectFile#strSelectPath:" + strSelectPath);
        
        // An exact string match gives true. Otherwise the first device type decides: any domain
        // other than T2000 still gives true, while T2000, an empty list or a null first entry
        // gives false.
        if (null != strSelectPath && null != strTargetFilePath && strSelectPath.equals(strTargetFilePath))
        {
            return true;
            
        }
        List<DeviceTypeInfo> oDeviceTypeInfoLst = iTask.getDeviceTypeLst();
        if (null != oDeviceTypeInfoLst && oDeviceTypeInfoLst.size() > 0)
        {
            DeviceTypeInfo oDeviceTypeInfo = oDeviceTypeInfoLst.get(0);
            if (null != oDeviceTypeInfo)
            {
                if (oDeviceTypeInfo.getDevDomain() != DCDeviceDomainConstants.T2000)
                {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * <p>
     * 根据任务选择的设备类型获取设备类型配置
     * </p>
     *
     * @param taskObj
     * @return
     */
    public static IDeviceTypeConfigModel getDevTypeConfigByTask(final ITask taskObj)
    {
        // The task's selected device type, not getDeviceType, is the key into the
        // DeviceXMLConfigModel singleton; the result is null when the task or that type is
        // missing.
        if (null == taskObj)
        {
            return null;
        }
        DeviceType oDeviceType = taskObj.getSelectedDeviceType();
        if (null == oDeviceType)
        {
            return null;
        }
        IDeviceTypeConfigModel oDevTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
                oDeviceType);
        return oDevTypeConfigModel;
    }
    
    /**
     * <p>
     * 根据任务对象获取内部任务类型ID
     * </p>
     *
     * @param taskObj
     * @return
     */
    public static int getInnerTaskTypeIDByTaskObj(final ITask taskObj)
    {
        // Returns -1 when the task, its selected device type or its configuration model is
        // missing. When the model has no GUI template the task's own type ID is returned;
        // otherwise the template's inner type ID is returned.
        if (null == taskObj)
        {
            return -1;
        }
        DeviceType oDeviceType = taskObj.getSelectedDeviceType();
        if (null == oDeviceType)
        {
            return -1;
        }
        
        IDeviceTypeConfigModel oDevTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(
                oDeviceType);
        
        if (null == oDevTypeConfigModel)
        {
            return -1;
        }
        
        GUITempleteInfo guiInfo = oDevTypeConfigModel.getGuiTempleteInfo();
        if (null == guiInfo)
        {
            return taskObj.getTaskTypeId();
        }
        return guiInfo.getInnerTaskTypeId();
    }
    
    /**
     * <p>
     * 是否包含V8的网元
     * </p>
     * 
     * @return
     */
    public static boolean bContainV8Dev(final ITask oTaskDataObj)
    {
        // True at the first resource whose device version starts with "V800" and for which
        // DeviceInfoUtil.isDomainDevice(id, 2) holds. The prefix test is case-sensitive, so "v800"
        // does not match.
        boolean bV8Device = false;
        
        DeviceType oDeviceType = oTaskDataObj.getDeviceType();
        THashSet<Resource> oResHash = oDeviceType.getResources();
        
        for (Resource oRes : oResHash)
        {
            if (null != oRes && oRes.getDeviceVersion().startsWith("V800")
                    && DeviceInfoUtil.isDomainDevice(oRes.getDeviceID(), 2))
            {
                bV8Device = true;
                break;
            }
        }
        return bV8Device;
    }
    
    public static void enableLoadSoftwareOpr(final ITask m_oTask, final boolean bValue)
    {
        // Acts only when the operation under ID 6 is a LoadSoftwareOperation; otherwise nothing
        // changes.
        ITaskDeviceOperation oTaskLoadSoftware = getTaskOperation(m_oTask, 6);
        if (oTaskLoadSoftware instanceof LoadSoftwareOperation)
        {
            LoadSoftwareOperation oTaskLoadSoftWare = (LoadSoftwareOperation) oTaskLoadSoftware;
            // 禁用时同时取消选择
            if (!bValue)
            {
                // Disabling also clears the selection, so a disabled operation is never left
                // selected; enabling leaves the selection as it is, so after a disable through
                // here the operation comes back unselected.
                oTaskLoadSoftWare.setSelected(bValue);
            }
            oTaskLoadSoftWare.setEnabled(bValue);
        }
    }
    
    // 加载软件和准备升级的情况
    public static void checkLoadSoftwareWithPrepareUpgrade(final ITaskDeviceOperation oTaskPreUpgrade, final ITask m_oTask)
    {
        // oTaskPreUpgrade must be a PrepareUpgradeOperation or this cast throws. For each
        // sub-operation in order, a selected startup sub-operation with ISSU startup type under a
        // selected prepare upgrade disables load software and returns; every other sub-operation
        // re-enables it.
        PrepareUpgradeOperation oPreOper = (PrepareUpgradeOperation) oTaskPreUpgrade;
        List<IUpgradeSubOperation> oIUpgradeSubOperationLst = oPreOper.getUpgradeSubOperationList();
        for (int i = 0; i < oIUpgradeSubOperationLst.size(); i++)
        {
            UpgradeSubOperation oUpgradeSubOperation = (UpgradeSubOperation) oIUpgradeSubOperationLst.get(i);
            IOperationConfigPara oIOperationConfigPara = oUpgradeSubOperation.getUpgradeSubOperationConfig();
            if ((oIOperationConfigPara instanceof StartupConfigParam) && oPreOper.isSelected() && oUpgradeSubOperation.isSelected())
            {
                StartupConfigParam oStartupConfigParam = (StartupConfigParam) oIOperationConfigPara;
                if (oStartupConfigParam.getStartupType() == IUpgradeOperation.STARTUP_TYPE_ISSU_FILE)
                {
                    enableLoadSoftwareOpr(m_oTask, false);
                    return;
                }
            }
            
            // Because this runs once per sub-operation, position matters: with [X,
            // StartupConfig(ISSU)] load software is enabled at X and then disabled, and an empty
            // list leaves it untouched.
            enableLoadSoftwareOpr(m_oTask, true);
        }
    }
    
    // 加载软件和启动操作的情况
    public static void checkLoadSoftwareWithStartupConfig(final IUpgradeSubOperation oUpSubOperation, final ITask m_oTask)
    {
        // Reacts to a change of one sub-operation and does nothing unless the operation under ID
        // 32 is a PrepareUpgradeOperation.
        ITaskDeviceOperation oTaskPreUpgrade = getTaskOperation(m_oTask, 32);
        
        // 准备升级存在的情况下
        if (oTaskPreUpgrade instanceof PrepareUpgradeOperation)
        {
            PrepareUpgradeOperation oPreOper = (PrepareUpgradeOperation) oTaskPreUpgrade;
            // Disables only when prepare upgrade is selected and the changed sub-operation is a
            // selected UpgradeSubOperation with ISSU startup type; every other combination falls
            // through to enable.
            if ((oUpSubOperation instanceof UpgradeSubOperation) && oPreOper.isSelected())
            {
                UpgradeSubOperation oUpgradeSubOperation = (UpgradeSubOperation) oUpSubOperation;
                IOperationConfigPara oIOperationConfigPara = oUpgradeSubOperation.getUpgradeSubOperationConfig();
                if ((oIOperationConfigPara instanceof StartupConfigParam) && oUpgradeSubOperation.isSelected())
                {
                    StartupConfigParam oStartupConfigParam = (StartupConfigParam) oIOperationConfigPara;
                    if (oStartupConfigParam.getStartupType() == IUpgradeOperation.STARTUP_TYPE_ISSU_FILE)
                    {
                        enableLoadSoftwareOpr(m_oTask, false);
                        return;
                    }
                }
            }
            // 其余情况下启用加载软件操作
            enableLoadSoftwareOpr(m_oTask, true);
        }
    }
    
    // 准备升级中选择了启动类型3时不支持激活GTL，弹出提示
    public static boolean checkGTLLicenseWithISSU(final IUpgradeSubOperation oUpgradeSubOpr, final ITask m_oTask)
    {
        // Only the "ActiveGTL" sub-operation is checked; any other returns true straight away.
        if (oUpgradeSubOpr.getOperationIdString().equals("ActiveGTL"))
        {
            ITaskDeviceOperation oTaskPreUpgrade = getTaskOperation(m_oTask, 32);
            if (oTaskPreUpgrade instanceof PrepareUpgradeOperation)
            {
                PrepareUpgradeOperation oPreOper = (PrepareUpgradeOperation) oTaskPreUpgrade;
                List<IUpgradeSubOperation> oIUpgradeSubOperationLst = oPreOper.getUpgradeSubOperationList();
                for (int i = 0; i < oIUpgradeSubOperationLst.size(); i++)
                {
                    UpgradeSubOperation oUpgradeSubOperation = (UpgradeSubOperation) oIUpgradeSubOperationLst.get(i);
                    IOperationConfigPara oIOperationConfigPara = oUpgradeSubOperation.getUpgradeSubOperationConfig();
                    // Vetoes when prepare upgrade is selected and any selected startup
                    // sub-operation uses the ISSU startup type: a message dialog with the
                    // localized text under GTL_LICENSE_NO_SUPPORT is shown on the main frame and
                    // false is returned. Without such a sub-operation the result is true.
                    if ((oIOperationConfigPara instanceof StartupConfigParam) && oPreOper.isSelected() && oUpgradeSubOperation.isSelected())
                    {
                        StartupConfigParam oStartupConfigParam = (StartupConfigParam) oIOperationConfigPara;
                        if (oStartupConfigParam.getStartupType() == IUpgradeOperation.STARTUP_TYPE_ISSU_FILE)
                        {
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                    DCFrameWorkUtil.getLocalizedString("GTL_LICENSE_NO_SUPPORT"));
                            return false;
                        }
                    }
                }
            }
        }
        
        return true;
    }
    
    public static void updateLoadSoftware(final ITaskDeviceOperation oTaskPreUpgrade, final ITask m_oTaskDataObj)
    {
        // An argument that is not a PrepareUpgradeOperation is ignored. Deselecting prepare
        // upgrade re-enables load software, and selecting it hands over to the per-sub-operation
        // rule.
        if (oTaskPreUpgrade instanceof PrepareUpgradeOperation)
        {
            PrepareUpgradeOperation oPreOper = (PrepareUpgradeOperation) oTaskPreUpgrade;
            if (!oPreOper.isSelected())
            {
                enableLoadSoftwareOpr(m_oTaskDataObj, true);
            }
            else
            {
                checkLoadSoftwareWithPrepareUpgrade(oTaskPreUpgrade, m_oTaskDataObj);
            }
        }
    }
    
    // 准备升级存在且被选中时，禁用加载软件操作
    public static void checkloadSoftwareWithStartupConfig(final ITask m_oTask)
    {
        // Unlike the two-parameter checkLoadSoftwareWithStartupConfig, this one can only disable:
        // a selected prepare upgrade under ID 32 disables and deselects load software, and nothing
        // here re-enables it.
        ITaskDeviceOperation oTaskPreUpgrade = getTaskOperation(m_oTask, 32);
        
        // 准备升级存在的情况下
        if (oTaskPreUpgrade instanceof PrepareUpgradeOperation)
        {
            if (oTaskPreUpgrade.isSelected())
            {
                enableLoadSoftwareOpr(m_oTask, false);
            }
        }
    }
    
    // 加载软件操作变化时，若激活操作选择了ISSU，则检测准备升级；
    // 准备升级操作变化时，更新加载软件操作的状态。
    public static void updatePreUpgradeWithLoadSoftWare(final ITaskDeviceOperation oTaskDevOP, final ITask m_oTask)
    {
        // Entry point for a change to either operation. A load-software change asks the activation
        // panel to re-run its prepare-upgrade detection, but only when the activation operation
        // exists, has a configuration and has ISSU chosen.
        if (oTaskDevOP instanceof LoadSoftwareOperation)
        {
            ActivationOperation oActivationOpr = getActivationOperation(m_oTask);
            if (null != oActivationOpr && null != oActivationOpr.getActivateConfigPara()
                    && oActivationOpr.getActivateConfigPara().isSelISSU())
            {
                oActivationOpr.getM_oActivationPanel().detectedPreUpgrade();
            }
        }
        else if (oTaskDevOP instanceof PrepareUpgradeOperation)
        {
            // A prepare-upgrade change updates the load-software flags; any other operation type
            // is ignored.
            updateLoadSoftware(oTaskDevOP, m_oTask);
        }
    }
    
    /**
     * <p>
     * 获取任务中的激活操作
     * </p>
     *
     * @return
     */
    private static ActivationOperation getActivationOperation(final ITask m_oTask)
    {
        // Null when no operation has ID 8 or when that operation is not an ActivationOperation.
        ITaskDeviceOperation oTaskActivate = getTaskOperation(m_oTask, 8);
        if (oTaskActivate instanceof ActivationOperation)
        {
            return (ActivationOperation) oTaskActivate;
        }
        return null;
    }
}
