/*
 * Declares a single contract for task operations and queries. The operations create, start, pause,
 * continue, retry, roll back, cancel, ignore, delete and complete tasks. The queries cover task
 * results, check reports, device details, device files and configuration comparisons. Callers
 * identify the work by int task ids, int or BigInteger device ids, ITask objects, or raw HashMaps
 * of tasks. Most methods declare DCException for failure. Several void methods take a response
 * object or list from the caller as a parameter instead of returning one.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnContinueTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnCreateTaskReq;
import com.huawei.dc.common.asndatacenter.AsnCreateTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevMemoryReq;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevicesInfoForTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetDetailResultRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetDeviceFilesRsp;
import com.huawei.dc.common.asndatacenter.AsnDelDevInTaskReq;
import com.huawei.dc.common.asndatacenter.AsnDelDevInTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnGetDCExtendCheckResultByTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnGetDCExtendCheckResultRsq;
import com.huawei.dc.common.asndatacenter.AsnSWCompatibilityCheckReq;
import com.huawei.dc.common.asndatacenter.AsnTaskInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskReportBoardDetailInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskResultRsp;
import com.huawei.dc.common.asndatacenter.AsnUpgradeFeasibilitySupportReq;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.taskmgmt.isolation.model.IsolationDevOprDetailInfoObj;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SnmpConfComInfo;
import com.huawei.dc.taskmgmt.model.TaskOpResultInfo;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only seven methods here declare no checked exception: checkIfTaskNameExist, updateTaskTypes,
 * getLastCompletedOperation, checkDevicesInfoForTask, getCurrentServerTime, boxesAutoUpgrade,
 * updateOperationList and getCommandResultInfo; every other method declares DCException.
 */
public interface ITaskSyncCommController {
    /**
     * Returns a raw List, so the element type is not fixed by this signature; the lookup takes a
     * software type id, a device type id and a version string.
     */
    List getVersionInfoFrmServer(int iSwTypeId, int iDevTypeId, String strVersion) throws DCException;

    /**
     * Returns nothing: the AsnTaskResultRsp is created by the caller and passed in with the task
     * id rather than returned.
     */
    void getTaskResultFrmServer(int taskId, AsnTaskResultRsp oTaskResultRsp) throws DCException;

    /**
     * Answers with an int rather than a boolean and declares no checked exception, so callers must
     * go by the int values an implementation returns.
     */
    int checkIfTaskNameExist(String strName);

    /**
     * The int step is chosen by the caller; nothing in this signature restricts its range.
     */
    void createTask(ITask oTask, int iTaskFirstStep) throws DCException;

    void updateTaskTypes();

    /**
     * Bulk operation over an array of task ids; the raw List result leaves its element type open.
     */
    List deleteTasks(int[] task_ids) throws DCException;

    List startTask(int[] task_ids) throws DCException;

    /**
     * Neither the key nor the value type of the map is declared, and the int argument selects the
     * operation variant.
     */
    List pauseTasks(HashMap taskMap, int iOpType) throws DCException;

    /**********************************************************************
     * 参数：
     * HashMap miframeTaskMap,              //任务列表，Key:任务ID，Value:当前失败的设备
     * boolean isContinue,                  //是否强制继续,任务先分发到服务器上不执行
     * boolean isRollBack,
     * boolean isBackup,                    //是否备份
     * DCSortableTreeTable dcSortableTreeTable //表格
     * 描述: 任务继续
     **********************************************************************/
    AsnContinueTaskRsp continueTasks(HashMap miframeTaskMap, boolean isContinue, boolean isRollBack, boolean isBackup,
            DCSortableTreeTable dcSortableTreeTable) throws DCException;

    /**
     * 参数：taskMap - 任务列表
     * 描述: 任务下一步操作
     */
    AsnContinueTaskRsp nextOperation(HashMap taskMap, boolean isShutDownHouse,
            DCSortableTreeTable dcSortableTreeTable) throws DCException;

    /**
     * Unlike continueTasks and nextOperation, it returns an int instead of an AsnContinueTaskRsp.
     */
    int retryOperation(HashMap miframeTaskMap, boolean isExecuteNFileImport) throws DCException;

    /**
     * Takes a typed map from an Integer key to a THashSet of Resource objects, unlike the raw
     * HashMap parameters of the sibling operations.
     */
    int retryDiffusionTaskOperation(Map<Integer, THashSet<Resource>> mapResourceList) throws DCException;

    /**
     * 参数：    miframeTaskMap - 任务列表
     * 描述: 任务激活操作
     */
    List<TaskOpResultInfo> activeOperation(HashMap miframeTaskMap) throws DCException;

    /********************************************************************
     * 参数：miframeTaskMap 失败设备表
     * 描述：重新检查
     ********************************************************************/
    int recheckOperation(HashMap miframeTaskMap) throws DCException;

    /**
     * Shares the AsnContinueTaskRsp result type with continueTasks, nextOperation and
     * cancelOperation.
     */
    AsnContinueTaskRsp rollbackOperation(HashMap taskMap) throws DCException;

    /**
     * The list to receive the results is passed in by the caller; nothing is returned.
     */
    void getTaskDevOperationResult(int task_id, List deviceOprInfoList) throws DCException;

    /**
     * Same shape as getTaskDevOperationResult, but for a single Resource instead of a list.
     */
    void getTaskDevOperationDetails(int task_id, Resource deviceOprInfoListItem) throws DCException;

    List<IsolationDevOprDetailInfoObj> getIsolationDevOperationDetails(int iTaskId, Resource oRes) throws DCException;

    /**
     * Takes ITask objects rather than ids and returns a raw List.
     */
    List moveTasksToCompleted(ITask[] taskArray) throws DCException;

    /********************************************************************
     * 参数：taskId--任务ID
     * addResourceTable
     * 描述: 获取检查结果
     ********************************************************************/
    int getCheckReportDetails(int taskId, THashSet<Resource> addResourceTable, int checkType) throws DCException;

    /********************************************************************
     * 参数：taskId--任务ID
     * addResourceTable
     * 描述: 获取失败原因
     ********************************************************************/
    int getCheckReportDetails(int taskId, THashSet<Resource> addResourceTable) throws DCException;

    /**
     * Overloaded: this form takes one ITask, the next an array of DeviceInfo.
     */
    void updateDevUpgradeMode(ITask task) throws DCException;

    void updateDevUpgradeMode(DeviceInfo[] devTypeDataObjs) throws DCException;

    /********************************************************************
     * 参数：taskNode-任务数据对象
     * 描述: 获取最后一次操作
     ********************************************************************/
    String getLastCompletedOperation(ITask taskNode);

    /**
     * Takes device ids and declares no DCException, unlike the check methods that follow.
     */
    AsnDCCheckDevicesInfoForTaskRsp checkDevicesInfoForTask(int[] devIds);

    /**
     * Void, with the request as its only argument, so any reply has to reach the caller by some
     * path other than a return value.
     */
    void checkLoadSoftware(AsnSWCompatibilityCheckReq asnCheckLoadReq) throws DCException;

    void checkUpgradeFeasibilitySupport(AsnUpgradeFeasibilitySupportReq asnFeasibilityReq) throws DCException;

    /********************************************************************
     * 参数：taskId-任务ID
     * operationPointId-操作点ID
     * 描述: 获取详细结果列表
     ********************************************************************/
    AsnDCGetDetailResultRsp getDetailsResultList(int taskId, int operationPointId, int nextOpIdToPrepare,
            String checkResultFile) throws DCException;

    /********************************************************************
     * 参数：taskId-任务ID, devId-设备ID
     * 描述: 获取详细结果列表
     ********************************************************************/
    AsnGetDCExtendCheckResultRsq getExtendDetailsResultList(int taskId, int devId) throws DCException;

    /********************************************************************
     * 参数：taskId-任务ID
     * 描述: 获取扩展检查结果列表
     ********************************************************************/
    AsnGetDCExtendCheckResultByTaskRsp getExtendResultInfoListByTask(int taskId) throws DCException;

    /********************************************************************
     * 参数：taskId-任务ID,deviceIdList-设备ID列表
     * 描述: 获取单板版本详细信息
     ********************************************************************/
    AsnTaskReportBoardDetailInfoRsp getBoardVerDetail(int taskId, List<BigInteger> deviceIdList) throws DCException;

    void getSlaveDevInfo(ITask taskDataObj) throws DCException;

    /**
     * The boolean chooses whether to refresh; no checked exception is declared.
     */
    Calendar getCurrentServerTime(boolean isRefresh);

    AsnContinueTaskRsp cancelOperation(HashMap taskMap) throws DCException;

    /********************************************************************
     * 描述: 升级框
     ********************************************************************/
    void boxesAutoUpgrade(String[] boxNames);

    /**
     * The caller supplies both the request and the response object together with an int task type.
     */
    void sendCreateTaskReq(ITask taskObject, AsnCreateTaskReq createTaskReq, AsnCreateTaskRsp createTaskRsp,
            int iTaskType) throws DCException;

    /********************************************************************
     * 参数：asnTaskInfo-任务信息
     * task：任务
     * isUpdateRes:是否更新资源ID
     * 描述:主要流程
     ********************************************************************/
    public void updateOperationList(AsnTaskInfo asnTaskInfo, ITask task, boolean isUpdateRes);

    AsnDCGetDeviceFilesRsp getDeviceFiles(int iDeviceID) throws DCException;

    void getMemoryInfoFromDevice(AsnDCCheckDevMemoryReq asnDCchkDevMemoryReq) throws DCException;

    /**
     * Works on one Resource within a task and takes the file names as a list of strings.
     */
    void deleteFilesFromDevice(int iTaskID, Resource resource, List<String> oFileList) throws DCException;

    /********************************************************************
     * 参数：设备ID
     * 描述: 获取RFT、ERFT、CPRI、TCPAR、CPRITMI、ETU频率测试结果信息
     ********************************************************************/
    List<String> getCommandResultInfo(int deviceId, int iType);

    /********************************************************************
     * 参数：devIdList  设备ID
     * version 版本(SNMP3 SNMP2)
     * 描述: 获取差异数据SNMPConf信息
     ********************************************************************/
    List<SnmpConfComInfo> getSnmpConfigCompareResult(List<BigInteger> devIdList, int version) throws DCException;

    /**
     * Takes a raw HashMap and returns a raw List, so neither element type is fixed here.
     */
    List ignoreOperation(HashMap taskMap) throws DCException;

    /********************************************************************
     * 描述:  删除上次失败的设备
     ********************************************************************/
    void deleteFailDevOperation(AsnDelDevInTaskReq oReq, AsnDelDevInTaskRsp oRsp) throws DCException;
}
