/*
 * Builds the data for a per-device upgrade task report. It loads the task's result response and
 * turns each device entry into a Resource that holds per-step progress. It counts succeeded,
 * failed and paused devices, and formats each selected step's configuration as label/value rows.
 * The constructor only stores the task and the device manager, so prepareData must run first: it
 * fills the selected-step list, the result response and the resource array that getTaskStepInfo,
 * the counters and the getters read. getTaskStepInfo then picks a formatter per operation id
 * through getStepParam and wraps the rows in TaskReportDetailBean objects through getOneStepInfo.
 * The recover and delete database flags are instance fields kept between getStepParam calls, so
 * the order of steps and of calls changes the output.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.util;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfoLst;
import com.huawei.dc.common.asndatacenter.AsnTaskDevResult;
import com.huawei.dc.common.asndatacenter.AsnTaskDevResultLst;
import com.huawei.dc.common.asndatacenter.AsnTaskResultRsp;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckOperationConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckType;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverDBConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportDetailBean;
import com.huawei.dc.taskmgmt.report.tasklevel.constant.TaskReportConstant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * <升级任务报告信息辅助类>
 * .
 */
public class UpgradeInfoHelper {
    /**
     * 定义资源对象成功数.
     */
    private int successResCount = 0;
    /**
     * 定义资源对象总数.
     */
    private int totalResCount = 0;
    /**
     * 设置任务开始时间.
     */
    private Calendar startTime;
    /**
     * 设置任务结束时间.
     */
    private Calendar endTime;
    /**
     * 定义资源对象失败数.
     */
    private int failResCount = 0;
    /**
     * 定义资源对象数组.
     */
    private Resource[] resLst = null;
    /**
     * 定义设备信息接口.
     */
    private IDeviceInfoManager devInfoImpl;
    /**
     * 定义设备具体任务对象.
     */
    private AsnTaskResultRsp asnTaskResultRsp;
    /**
     * 定义选择的步骤对象集合.
     */
    private List<ITaskDeviceOperation> selectOPerLst = null;
    /**
     * 定义任务接口.
     */
    private ITask taskInfo;
    /**
     * 删除数据库任务标记信息.
     */
    private boolean isDeleteDBTask = false;
    /**
     * 定义恢复数据库任务标记信息.
     */
    private boolean isRecoverDBTask = false;

    /**
     * <默认构造函数>
     *
     * @param task task
     * @throws DCException DCException
     */
    public UpgradeInfoHelper(ITask task) throws DCException {
        // 将任务对象赋值给当前对象
        taskInfo = task;
        // 初始化设备impl信息
        devInfoImpl = DeviceInfoManagerImpl.getInstance();
    }

    /**
     * <准备数据>
     *
     * @throws DCException DCException <默认异常>
     */
    public void prepareData() throws DCException {
        // 初始化选择的任务步骤
        initSelectTaskSetpLst();
        // 获取任务结果数据
        getTaskResultData();
        // 将每资源信息struct填充到每资源对象中
        fillTaskResultRspToResLst();
    }

    /**
     * 获取任务结果数据.
     *
     * @throws DCException DCException
     */
    private void getTaskResultData() throws DCException {
        // 创建任务结果对象
        asnTaskResultRsp = new AsnTaskResultRsp();
        // 填充任务结果数据
        ReportDataHelper.getInstance().prepareData(taskInfo, asnTaskResultRsp);
    }

    /**
     * 将每资源信息struct填充到每资源对象中.
     */
    private void fillTaskResultRspToResLst() {
        // 步骤数量
        int iOprCount = 0;
        // 定义暂停资源数量
        int iPauseResCount = 0;
        // 取得AsnTaskDevResultLst
        AsnTaskDevResultLst asnTaskResultLst = asnTaskResultRsp.oTaskDevResultLst;
        // 取得总资源个数
        totalResCount = asnTaskResultLst.size();
        // 初始化资源对象数组
        resLst = new Resource[totalResCount];
        // 定义是否包含失败步骤
        boolean isFailed = false;
        // 定义是否包含暂停步骤
        boolean isPause = false;
        // 定义其他步骤结果
        boolean isOther = false;
        // 定义资源具体结果
        ResourceProgressInfo resInfo = null;
        // 定义错误号值
        int iErrorNum = 0;
        // 定义错误描述值
        String strErrMsg = null;
        // 临时变量接口
        AsnTaskDevResult asnDevResult;
        // 临时变量AsnTaskDevOpInfoLst
        AsnTaskDevOpInfoLst asnOprInfoLst;
        // 临时变量AsnTaskDevOpInfo
        AsnTaskDevOpInfo asnOprInfo;
        // 临时变量步骤名称
        String strOprName = null;
        // Each entry of the result list becomes one Resource at the same index, so resLst keeps
        // the order of the response. An empty list leaves resLst empty and every counter at zero.
        for (int i = 0; i < totalResCount; i++) {
            // 取得每个资源操作结果信息
            asnDevResult = (AsnTaskDevResult) asnTaskResultLst.get(i);
            // The Resource must exist before fillResBasicInfo writes into resLst[index].
            // setResourceUpgradeVersion then reads the device ID that fillResBasicInfo has just
            // set, so these two calls must stay in this order.
            resLst[i] = new Resource();
            // 填充基本信息
            fillResBasicInfo(i, asnDevResult);
            // 设置资源的目标版本、原始版本
            setResourceUpgradeVersion(resLst[i]);
            // 取得AsnTaskDevOpInfoLst
            asnOprInfoLst = asnDevResult.oTaskDevOpInfoLst;
            // Each device's steps are walked from last to first. The three verdict flags are reset
            // for every device, so a device is judged only by its own step results.
            iOprCount = asnOprInfoLst.size();
            isFailed = false;
            isPause = false;
            isOther = false;

            // 取得步骤结果集合信息，从最后一个步骤向前遍历
            for (int j = iOprCount - 1; j >= 0; j--) {
                // 取得每个步骤结果值
                asnOprInfo = (AsnTaskDevOpInfo) asnOprInfoLst.get(j);
                // A fresh progress object is built for each step and stored under the step's
                // operation id string. getOneStepInfo and getUpgradeTimeInfo later look it up by
                // that same key.
                resInfo = new ResourceProgressInfo();
                // 取得当前步骤ID
                resInfo.setCurrentOperationId(new String(asnOprInfo.strOpId));
                // A null status or result leaves the progress object's own defaults in place. A
                // step with a null result also takes no part in the device verdict below.
                if (null != asnOprInfo.enOpStatus) {
                    // 取得当前步骤状态
                    resInfo.setState(asnOprInfo.enOpStatus.value);
                }
                if (null != asnOprInfo.enOpResult) {
                    // 取得当前步骤结果
                    resInfo.setResult(asnOprInfo.enOpResult.value);
                    // 如果资源步骤结果为失败
                    if (1 == asnOprInfo.enOpResult.value) {
                        // Verdict rule: walking backwards, only the first step that has a result
                        // decides. A result of 1 marks failure and 2 marks pause, but only while
                        // no flag is set yet; any other value sets isOther, which blocks all
                        // earlier steps. Example: results 0,1,2 in run order meet 2 first, so the
                        // device counts as paused. Results 1,0 meet 0 first, so isOther is set and
                        // the device counts as succeeded.
                        if (!isPause && !isFailed && !isOther) {
                            isFailed = true;
                        }
                    }
                    // 如果资源步骤结果为暂停
                    else if (2 == asnOprInfo.enOpResult.value) {
                        if (!isPause && !isFailed && !isOther) {
                            isPause = true;
                        }
                    } else {
                        // Setting isOther after failure or pause is already set does not change
                        // the outcome, because those two flags are only set while all three flags
                        // are false.
                        isOther = true;
                    }
                }
                // 设置资源步骤名称
                strOprName = TaskCommUtil.getDisplayNameForOperation(taskInfo.getSelectedDeviceType(),
                        resInfo.getCurrentOperationId());
                // The display name comes from the task's selected device type and the step's
                // operation id. getOneStepInfo later uses it as the header row of the step.
                resInfo.setCurrentOperationName(strOprName);
                // 取得资源步骤错误信息字符串值
                if (null != asnOprInfo.stErrorInfo.strResult) {
                    strErrMsg = new String(asnOprInfo.stErrorInfo.strResult);
                }
                // 如果步骤结果值为0
                if (0 == resInfo.getResult()) {
                    // 设置错误信息
                    iErrorNum = 0;
                    // 如果错误字符串值为空，并且errorno有值
                    if (StringUtils.isNullOrEmptyStr(strErrMsg) && null != asnOprInfo.stErrorInfo.iErrorNo
                            && 0 != asnOprInfo.stErrorInfo.iErrorNo.intValue()) {
                        // For result 0 the error number passed on stays 0. If that step has no
                        // text but carries a non-zero error number, the text is replaced by that
                        // number's description from the error code catalogue. For any other result
                        // the raw error number is passed on, or 0 when it is absent.
                        strErrMsg = ErrorCodeReader.getInstance().getErrorDesc(asnOprInfo.stErrorInfo.iErrorNo);
                    }
                } else {
                    // 设置错误信息
                    iErrorNum = null == asnOprInfo.stErrorInfo.iErrorNo ? 0
                            : asnOprInfo.stErrorInfo.iErrorNo.intValue();
                }
                // 设置资源步骤错误信息
                resInfo.setErrorInfo(iErrorNum, strErrMsg);
                // 设置资源步骤失败原因
                if (null != asnOprInfo.stErrorInfo.strResult) {
                    // The failure reason is filled only from the step's own result text. It is
                    // never filled from the catalogue description used for the error info.
                    resInfo.setFailureReason(new String(asnOprInfo.stErrorInfo.strResult));
                }
                // 步骤开始时间
                resInfo.setStartTime(asnOprInfo.oOprStartTime);
                // Both the Calendar and the string form are kept. getUpgradeTimeInfo uses the
                // Calendars to compute the duration and the strings for display.
                resInfo.setStrStartTime(StringUtils.convertTimeToString(asnOprInfo.oOprStartTime));
                // 步骤结束时间
                resInfo.setEndTime(asnOprInfo.oOprEndTime);
                resInfo.setStrEndTime(StringUtils.convertTimeToString(asnOprInfo.oOprEndTime));
                // 将资源步骤信息加入资源
                resLst[i].addOprResultInfo(resInfo.getCurrentOperationId(), resInfo);
            }
            // By the verdict rule at most one of isFailed and isPause is true, so each device adds
            // to at most one of the two counters.
            if (isFailed) {
                resLst[i].setUpgradeResult(1);
                failResCount++;
            }
            if (isPause) {
                resLst[i].setUpgradeResult(2);
                iPauseResCount++;
            }
        }
        // Success is derived by subtraction rather than counted. Example: 10 devices with 2 failed
        // and 1 paused gives 7. Devices decided by isOther, and devices that have no step results
        // at all, are counted here.
        successResCount = totalResCount - failResCount - iPauseResCount;
        // 填充任务开始和结束时间
        startTime = asnTaskResultRsp.oTaskStartTime;
        // These task-wide times come from the response rather than from the steps, and are
        // returned unchanged by getStartTime and getEndTime.
        endTime = asnTaskResultRsp.oTaskEndTime;
    }

    /**
     * <设置资源的目标版本、原始版本>
     *
     * @param res res
     */
    private void setResourceUpgradeVersion(Resource res) {
        // A null resource is ignored, so no version is set on anything.
        if (null == res) {
            return;
        }
        // 获取资源ID
        int iDeviceID = res.getDeviceID();
        // 升级原版本
        String originalVersion = "";
        // 升级目标版本
        String sDestVession = "";
        // 获取任务设备类型对象
        DeviceType deviceType = taskInfo.getDeviceType();
        // Versions are read from the Resource that the task's DeviceType holds for this device id.
        // When no such Resource exists, both versions are set to empty strings rather than left
        // null.
        Resource tempRes = deviceType.getResource(iDeviceID);
        if (null != tempRes) {
            // 获取原始版本
            originalVersion = tempRes.getDeviceVersion();
            // 获取目标版本
            sDestVession = tempRes.getUpgradeVersion();
        }
        // 设置资源的原始版本
        res.setOriginalVersion(originalVersion);
        // 设置资源的目标版本
        res.setUpgradeVersion(sDestVession);

    }

    /**
     * <填充资源基本信息>.
     *
     * @param index      index
     * @param asnDevResult asnDevResult
     */
    private void fillResBasicInfo(int index, AsnTaskDevResult asnDevResult) {
        // 获取资源ID
        int iDevID = asnDevResult.oResourceInfo.iDeviceId.intValue();
        // 设置资源ID
        resLst[index].setDeviceID(iDevID);
        // 根据资源ID，取得资源信息
        DeviceInfo devInfo = devInfoImpl.getDevice(iDevID);
        // 设置资源设备名称
        resLst[index].setDeviceName(devInfo.getDevName());
        // 设置资源设备IP
        resLst[index].setDeviceIP(devInfo.getDevIPAddress());
        // The device ID comes from the response, while name and IP come from the device manager's
        // record for that ID. The type id, frame, slot and subslot are copied only when present;
        // otherwise the Resource keeps its own defaults.
        DeviceTypeInfo deviceTypeInfo = devInfo.getDeviceTypeInfo();
        if (null != deviceTypeInfo) {
            resLst[index].setDevTypeId(deviceTypeInfo.getDevTypeID());
        }
        if (null != asnDevResult.oResourceInfo.iFrameId) {
            resLst[index].setFrameId(asnDevResult.oResourceInfo.iFrameId.intValue());
        }
        if (null != asnDevResult.oResourceInfo.iSlotId) {
            resLst[index].setSlotId(asnDevResult.oResourceInfo.iSlotId.intValue());
        }
        if (null != asnDevResult.oResourceInfo.iSubSlotId) {
            resLst[index].setSubSlotId(asnDevResult.oResourceInfo.iSubSlotId.intValue());
        }
    }

    /**
     * <初始化选择的任务步骤>.
     */
    private void initSelectTaskSetpLst() {
        // 步骤信息
        ITaskDeviceOperation devOpr = null;
        // 所有任务集合
        List<ITaskDeviceOperation> devOprList = taskInfo.getSupportedOperation();
        // Builds a new list on each call, so a repeated prepareData does not add duplicates. Steps
        // keep the task's supported order, and null or unselected entries are skipped.
        int iAllTaskStep = devOprList.size();
        selectOPerLst = new ArrayList<>(0);
        for (int i = 0; i < iAllTaskStep; i++) {
            devOpr = devOprList.get(i);
            if (null != devOpr && devOpr.isSelected()) {
                selectOPerLst.add(devOpr);
            }
        }
    }

    /**
     * <获取每资源每步骤信息>.
     *
     * @param resource resource
     * @return Map map
     */
    public Map<String, List<TaskReportDetailBean>> getTaskStepInfo(Resource resource) {
        // 构造每步骤信息Map
        Map<String, List<TaskReportDetailBean>> allStepInfoMap = new HashMap<>();
        // A null resource gives an empty map instead of an exception.
        if (null == resource) {
            return allStepInfoMap;
        }
        // 任务步骤信息
        ITaskDeviceOperation devOpr = null;
        // 定义步骤信息TASK_REPORT_DETAIL_BEAN集合
        List<TaskReportDetailBean> oneStepInfoVec = null;
        // 步骤参数对象
        Object oprParaObj = null;
        // 步骤总数
        int iOprCount = selectOPerLst.size();
        // 任务类型
        int iTaskTypeId = taskInfo.getTaskTypeId();
        // Adds one map entry per selected step, keyed by operation id string, so a repeated id
        // overwrites the earlier entry. getStepParam must be called in step order, because its
        // recover and delete flags carry over from one step to the next.
        for (int i = 0; i < iOprCount; i++) {
            devOpr = selectOPerLst.get(i);
            // 取得步骤配置对象
            oprParaObj = new Object();
            // The placeholder Object created above is discarded. getStepParam returns either a
            // Vector of String[] rows or a HashMap of such rows keyed by device id.
            oprParaObj = getStepParam(iTaskTypeId, devOpr, resource);
            // The returned list is empty when this resource has no result for the step, or when
            // the parameters give no rows for this device.
            oneStepInfoVec = getOneStepInfo(devOpr, resource, oprParaObj);
            // 将步骤信息加入相关资源集合中
            allStepInfoMap.put(devOpr.getOperationIdString(), oneStepInfoVec);
        }
        return allStepInfoMap;
    }

    /**
     * <取得步骤参数信息>.
     *
     * @param iTaskTypeId iTaskTypeId
     * @param devOpr      devOpr
     * @param resource    resource
     * @return Object oprParaObj
     */
    private Object getStepParam(int iTaskTypeId, ITaskDeviceOperation devOpr, Resource resource) {
        // 步骤参数对象
        Object oprParaObj = new Object();
        // 取得步骤ID
        int operationId = devOpr.getOperationId();
        // 是否为检查步骤操作
        boolean isCheckOpe = 4 == operationId
                || 16 == operationId;
        // 该步骤为保存步骤或者是备份步骤
        boolean isSaveOrBacup = (1 == operationId
                || 2 == operationId);
        // 该步骤为激活步骤且需要显示激活配置
        boolean isAcvite = ((8 == operationId)
                && isHaveActiveInfo(iTaskTypeId));
        // 该步骤界面无配置参数
        boolean isIssuOrFeasibility = (28 == operationId
                || 29 == operationId);
        // 该步骤是否为升级操作
        boolean isUpgradeOperation = 32 == operationId
                || 33 == operationId;
        // 该任务是恢复数据库操作
        if (!isRecoverDBTask) {
            // Once operation 3 appears in task type 13, this flag stays true across later calls,
            // including calls for later resources. It stays true until an operation 8 step in the
            // chain below resets it. Every step in between that matches none of the earlier
            // branches is formatted by getRecoverInfo.
            isRecoverDBTask = 13 == iTaskTypeId
                    && 3 == operationId;
        }
        // 该任务是删除数据库操作
        if (!isDeleteDBTask) {
            // Operation 30 in task type 13 sets a sticky flag in the same way. The only branch
            // that uses it is the operation 8 activation branch, which also resets it.
            isDeleteDBTask = 13 == iTaskTypeId
                    && 30 == operationId;
        }
        // 该步骤是恢复数据库过程中的激活操作步骤
        boolean isActivateOprInRecoverDB = isRecoverDBTask && 13 == iTaskTypeId
                && 8 == operationId;
        // 该步骤是删除数据库过程中的激活操作步骤
        boolean isActivateOprInDeleteDB = isDeleteDBTask
                && 13 == iTaskTypeId
                && 8 == operationId;

        // The branches are tested in order and the first match wins. Example: operation 8 in task
        // type 3 goes to getActivationInfo, because isAcvite is tested before the recover
        // branches. Operation 8 in task type 13, after operation 3 has been seen, goes to
        // getActivateInfoForRecoverDB. The final fallback is an empty Vector, so getOneStepInfo
        // still emits the step's header row.
        if (isIssuOrFeasibility) {
            // 界面无配置参数
            oprParaObj = new Vector<>(0);
        } else if (isCheckOpe) {
            // 如果该步骤是检查操作
            oprParaObj = getCheckTypeInfo(devOpr.getConfiguredPara());
        } else if (isSaveOrBacup) {
            // 如果该步骤是保存或者是备份步骤
            oprParaObj = getContentConfigInfo(devOpr.getConfiguredPara());
        } else if ((6 == operationId)
                || (9 == operationId)) {
            // 如果该步骤是下载文件步骤
            oprParaObj = getLoadFilesInfo(devOpr.getConfiguredPara());
        } else if (7 == operationId) {
            // 获取按设备分组的数据文件信息
            oprParaObj = getDataFilesInfo(devOpr.getConfiguredPara());
        } else if (isAcvite) {
            // 如果该步骤是激活操作步骤，获取激活配置信息
            oprParaObj = getActivationInfo(devOpr.getConfiguredPara());
        } else if (isUpgradeOperation) {
            // 该步骤是升级操作
            oprParaObj = getUpgradeInfo(devOpr.getConfiguredPara());
        } else if (isActivateOprInRecoverDB) {
            // 该步骤是恢复数据库过程中的激活操作
            oprParaObj = getActivateInfoForRecoverDB(devOpr.getConfiguredPara());
            // Resetting here ends the recover chain. Later steps no longer go to getRecoverInfo,
            // and a later operation 8 is not treated as a recover activation again unless
            // operation 3 appears once more.
            isRecoverDBTask = false;
        } else if (isRecoverDBTask) {
            // 该步骤是恢复数据库操作
            oprParaObj = getRecoverInfo(devOpr.getConfiguredPara(), resource);

        } else if (isActivateOprInDeleteDB) {
            // 该步骤是删除数据库过程中的激活操作
            oprParaObj = getActivateInfoForDeleteDB(devOpr.getConfiguredPara());
            // Resetting ends the delete chain, so only the first operation 8 after operation 30 is
            // formatted as a delete activation.
            isDeleteDBTask = false;
        } else {
            // 返回空集合,防止Null指针异常
            oprParaObj = new Vector<>(0);
        }

        // getCheckTypeInfo, getContentConfigInfo and getLoadFilesInfo build Vector instances,
        // while getDataFilesInfo and getActivationInfo build HashMaps. getOneStepInfo accepts only
        // these two types.
        return oprParaObj;
    }

    /**
     * <获取删除数据库中激活详细信息>.
     *
     * @param oOprPara oOprPara
     * @return Object Object
     */
    private Object getActivateInfoForDeleteDB(Object oOprPara) {
        // 步骤配置详细结构
        Vector<Object> oSubOprVec = new Vector<>(0);
        // Builds two 2-element rows. One shows whether the configuration is delivered to the
        // board, as the localized TRUE or FALSE. The other shows force-parallel activation, which
        // is TRUE only when the activation type equals the literal compared below. The rows carry
        // no device id.
        if (null == oOprPara) {
            return oSubOprVec;
        }
        // 显示的内容
        String[] strConfSendToBoard = null;
        ActivationConfigPara activationConfigPara = (ActivationConfigPara) oOprPara;
        // 下达到单板的结果
        String strConfSendToBoardRst = ResourceManager.getInstance().getResString("FALSE");
        boolean bIsConfSendToBoard = activationConfigPara.isConfSendToBoard();
        if (bIsConfSendToBoard) {
            strConfSendToBoardRst = ResourceManager.getInstance().getResString("TRUE");
        }
        strConfSendToBoard = new String[] { ResourceManager.getInstance().getResString(
                "MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT"), strConfSendToBoardRst };
        oSubOprVec.add(strConfSendToBoard);
        String strActiveType = activationConfigPara.getoActivationType();
        boolean bIsForceParallelActive = strActiveType
                .equals("OSSU");
        // 强制并发激活结果
        String strForceParallelActiveRst = ResourceManager.getInstance().getResString("FALSE");
        if (bIsForceParallelActive) {
            strForceParallelActiveRst = ResourceManager.getInstance().getResString("TRUE");
        }
        // 显示的内容
        String[] strForceParallelActive = new String[] {
                ResourceManager.getInstance().getResString("FORCE_PARALLEL_ACTIVE_CHK"),
                strForceParallelActiveRst };
        oSubOprVec.add(strForceParallelActive);
        return oSubOprVec;

    }

    /**
     * <获取恢复数据中激活详细信息>.
     *
     * @param oOprPara oOprPara
     * @return Object Object
     */
    private Object getActivateInfoForRecoverDB(Object oOprPara) {
        // 步骤配置详细结构
        Vector<Object> oSubOprVec = new Vector<>(0);
        // Same as the delete variant, but only the force-parallel row is produced. It is TRUE only
        // when the activation type equals the literal compared below.
        if (null == oOprPara) {
            return oSubOprVec;
        }
        // 显示的内容
        String[] strForceParallelActive = null;
        ActivationConfigPara activationConfigPara = (ActivationConfigPara) oOprPara;
        String strActiveType = activationConfigPara.getoActivationType();
        boolean bIsForceParallelActive = strActiveType
                .equals("OSSU");
        // 强制并发激活结果
        String strForceParallelActiveRst = ResourceManager.getInstance().getResString("FALSE");
        if (bIsForceParallelActive) {
            strForceParallelActiveRst = ResourceManager.getInstance().getResString("TRUE");
        }
        strForceParallelActive = new String[] {
                ResourceManager.getInstance().getResString("FORCE_PARALLEL_ACTIVE_CHK"),
                strForceParallelActiveRst };
        oSubOprVec.add(strForceParallelActive);
        return oSubOprVec;
    }

    /**
     * <获取设备数据库恢复.>
     *
     * @param oOprPara oOprPara
     * @param resource resource
     * @return Object Object
     */
    private Object getRecoverInfo(Object oOprPara, Resource resource) {
        // Builds two 3-element rows per recover element: the recover file path, and the
        // deliver-to-board flag as localized TRUE or FALSE. Both rows are tagged with that
        // element's device id. Example: 2 elements give 4 rows, and getOneStepInfo copies each id
        // into the bean.
        Vector<Object> oSubOprVec = new Vector<>(0);
        if (null == oOprPara) {
            return oSubOprVec;
        }
        RecoverDBConfigPara oRecoverDBConfigPara = (RecoverDBConfigPara) oOprPara;
        // 文件名称
        String strFileNameLab = TaskReportConstant.TASK_REPORT_FILE_NAME;
        // 是否下达到单板并重启
        boolean bIsConfSendToBoard = false;
        List<RecoverElementInfo> oRecoverElementInfolst = oRecoverDBConfigPara
                .getRecoverElementInfoLst();
        // 恢复数据库单个详细配置
        RecoverElementInfo oRecoverElementInfo = null;
        for (int i = 0; i < oRecoverElementInfolst.size(); i++) {
            oRecoverElementInfo = oRecoverElementInfolst.get(i);
            bIsConfSendToBoard = oRecoverElementInfo.isDeliverToBoard();
            // 显示的内容
            String[] fileName = new String[] { strFileNameLab,
                    oRecoverElementInfo.getRecoverFilePath(),
                    String.valueOf(oRecoverElementInfo.getResource().getDeviceID()) };
            oSubOprVec.add(fileName);
            // 下达到单板的结果
            String strConfSendToBoardRst = ResourceManager.getInstance().getResString("FALSE");
            if (bIsConfSendToBoard) {
                strConfSendToBoardRst = ResourceManager.getInstance().getResString("TRUE");
            }
            // 显示的内容
            String[] strConfSendToBoard = new String[] {
                    ResourceManager.getInstance().getResString(
                            "MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT"),
                    strConfSendToBoardRst,
                    String.valueOf(oRecoverElementInfo.getResource().getDeviceID()) };
            oSubOprVec.add(strConfSendToBoard);
        }
        return oSubOprVec;
    }

    /**
     * <取得升级子步骤配置信息>.
     *
     * @param oOprPara oOprPara
     * @return Object Object
     */
    private Object getUpgradeInfo(Object oOprPara) {
        // 步骤配置详细结构
        Vector<Object> oSubOprVec = new Vector<>(0);
        // The parameter is cast to a List of sub-operations. Only non-null, selected entries give
        // a row, and the numbering counts only those entries. Example: selected, unselected,
        // selected gives labels ending in " 1" and " 2".
        if (null == oOprPara) {
            return oSubOprVec;
        }
        // 定义升级子步骤集合信息
        List<?> oSubOperationList = (List<?>) oOprPara;
        int iSize = oSubOperationList.size();
        // 定义升级子步骤实体对象
        IUpgradeSubOperation oUpgradeSubOperation;
        // 步骤类型描述
        String strSubOperation = TaskReportConstant.TASK_REPORT_TABLE_UPGARDE_SUB_OPERATION;
        int iSubOprNum = 0;
        String[] arrSubOprInfo = null;
        for (int i = 0; i < iSize; i++) {
            oUpgradeSubOperation = (IUpgradeSubOperation) oSubOperationList.get(i);
            if (null != oUpgradeSubOperation && oUpgradeSubOperation.isSelected()) {
                iSubOprNum += 1;
                // 步骤类型变量
                arrSubOprInfo = new String[] { strSubOperation + " " + iSubOprNum,
                        oUpgradeSubOperation.getOperationName() };
                oSubOprVec.add(arrSubOprInfo);
            }
        }
        return oSubOprVec;
    }

    /**
     * <是否显示激活配置参数>.
     *
     * @param iTaskTypeId iTaskTypeId
     * @return boolean isHaveActiveInfo
     */
    private boolean isHaveActiveInfo(int iTaskTypeId) {
        // 是否显示激活配置参数
        boolean isHaveActiveInfo = ((iTaskTypeId == 3)
                || (iTaskTypeId == 5 && taskInfo
                .getUpgradeLevel() == Task.BOARD_LEVEL));
        // Activation settings are shown for task type 3 in every case. For task type 5 they are
        // shown only when the task's upgrade level is board level.
        return isHaveActiveInfo;
    }

    /**
     * <隐患整治检查>.
     *
     * @param oOprPara oOprPara
     * @return List List
     */
    private List getCheckTypeInfo(Object oOprPara) {
        // 存储隐患整治检查项目
        List checkTypeVec = new Vector<>(0);
        // A null parameter, or one of another type, gives an empty list. Otherwise each selected
        // check type becomes a numbered label row, with the numbering counting only selected
        // entries.
        if (oOprPara == null) {
            return checkTypeVec;
        }
        if (!(oOprPara instanceof ICheckOperationConfigParam)) {
            return checkTypeVec;
        }
        // 隐患整治检查类型
        ICheckOperationConfigParam checkConfigPara = (ICheckOperationConfigParam) oOprPara;
        // 隐患整治检查总数
        int iCheckTypeCount = checkConfigPara.getNumOfCheckType();
        // 检查类型描述
        String strCheckType = TaskReportConstant.TASK_REPORT_TABLE_CHECK_TYPE;
        ICheckType checkType;
        String[] checkTypeInfo;
        int iCheckTypeNum = 0;
        for (int i = 0; i < iCheckTypeCount; i++) {
            checkType = checkConfigPara.getCheckType(i);
            if (null != checkType && checkType.isSelected()) {
                // 新建隐患整治名称
                {
                    iCheckTypeNum += 1;
                    // 检查类型详细
                    checkTypeInfo = new String[] { (strCheckType + " " + iCheckTypeNum),
                            checkType.getDisplayName() };
                    // 将隐患整治名称加入隐患整治检查项目
                    checkTypeVec.add(checkTypeInfo);
                }
            }
        }
        return checkTypeVec;
    }

    /**
     * <取得保存配置信息>.
     *
     * @param oOprPara oOprPara
     * @return List List
     */
    private List<String[]> getContentConfigInfo(Object oOprPara) {
        // 定义保存配置内容集合List
        List<String[]> contentTypeVec = new Vector<>();
        // The instanceof test also rejects null. A row is added for each non-null selected content
        // type only when the parameter says a content type is required; otherwise the list stays
        // empty even when types are selected.
        if (!(oOprPara instanceof ContentConfigParam)) {
            return contentTypeVec;
        }
        ContentConfigParam contentPara = (ContentConfigParam) oOprPara;
        // 取得选中的内容类型
        List<ContentType> contentTypelst = contentPara.getSelectedContentType();
        String[] contentTypeInfo;
        for (ContentType contentType : contentTypelst) {
            if (contentType == null) {
                continue;
            }
            contentTypeInfo = null;
            if (contentPara.isContentTypeRequired()) {
                // 步骤配置详细项目
                contentTypeInfo = new String[] { TaskReportConstant.TASK_REPORT_CONTENT_TYPE,
                        contentType.getStrContentType() };
                // 将内容类型加入contentTypeVec集合中
                contentTypeVec.add(contentTypeInfo);
            }
        }
        return contentTypeVec;
    }

    /**
     * <取得按设备分组的数据文件信息>.
     *
     * @param oOprPara oOprPara
     * @return Map Map
     */
    private Map<String, List<String[]>> getDataFilesInfo(Object oOprPara) {
        // Groups rows by device id string, giving each file three 3-element rows: name, content
        // type and sequence number. A second file for the same device is appended to that device's
        // list. Example: files A and B on device 10 and C on device 11 give "10" six rows and "11"
        // three rows.
        Map<String, List<String[]>> loadFilesMap = new HashMap<>();
        if (!(oOprPara instanceof LoadFileInfoListParam)) {
            return loadFilesMap;
        }
        LoadFileInfoListParam loadFilesInfo = (LoadFileInfoListParam) oOprPara;
        List loadFileLst = loadFilesInfo.getLoadFileInfoList();

        // 定义文件名、内容类型和序列标签值
        String strFileNameLab = TaskReportConstant.TASK_REPORT_FILE_NAME;
        String strContentTypeLab = TaskReportConstant.TASK_REPORT_CONTENT_TYPE;
        String strSeqNoLab = TaskReportConstant.TASK_REPORT_SEQUENCE_NO;
        // 定义文件数量、临时变量、文件名称、内容类型、序列号字符串值
        int iFileCount = loadFileLst.size();
        LoadFileInfo tmpLoadFileInfo = null;
        Vector<String[]> loadFilesVec = null;
        String devId = null;
        // 遍历所有文件、生成文件显示结构
        for (int i = 0; i < iFileCount; i++) {
            loadFilesVec = new Vector<>();
            tmpLoadFileInfo = loadFilesInfo.getLoadFileInfo(i);
            devId = String.valueOf(tmpLoadFileInfo.getDeviceId());
            // 文件名结构
            {
                String[] fileName = new String[] { strFileNameLab, tmpLoadFileInfo.getFileName(),
                        devId };
                // 将该文件名称结构加入请求名称集合
                loadFilesVec.add(fileName);
            }
            // 内容类型结构
            {
                String[] contentType = new String[] { strContentTypeLab,
                        tmpLoadFileInfo.getContentType().toString(), devId };
                // 将该内容类型结构加入内容类型集合
                loadFilesVec.add(contentType);
            }
            // 序列号文件结构
            {
                String[] seqNo = new String[] { strSeqNoLab, tmpLoadFileInfo.getSequenceNo() + "",
                        devId };
                // 将该序列号文件结构加入序列号集合
                loadFilesVec.add(seqNo);
            }
            String strDevId = String.valueOf(tmpLoadFileInfo.getDeviceId());
            // 将文件信息赋值到文件集合中
            if (!loadFilesMap.containsKey(strDevId)) {
                loadFilesMap.put(strDevId, loadFilesVec);
            } else {
                List<String[]> tmpVec = loadFilesMap.get(strDevId);
                tmpVec.addAll(loadFilesVec);
            }
            // 初始化临时变量
            loadFilesVec = null;
        }
        return loadFilesMap;
    }

    /**
     * <取得激活配置信息>.
     *
     * @param oOprPara oOprPara
     * @return Map Map
     */
    @SuppressWarnings( { "unchecked", "rawtypes" })
    private Map getActivationInfo(Object oOprPara) {
        // The common rows for time, type and mode are built once and then copied into each
        // element's list. A group-name row is added when the mode id is "GroupActivation". Lists
        // are keyed by device id, so two elements on one device give that device the common rows
        // twice.
        Map<String, List> activationParaMap = new HashMap<>();
        List activationParaVec = new Vector();
        if (!(oOprPara instanceof ActivationConfigPara)) {
            return activationParaMap;
        }
        // 激活配置对象
        ActivationConfigPara activationConfigPara = (ActivationConfigPara) oOprPara;

        // 激活时间
        if (activationConfigPara.isActivationTimeRequired()
                && null != activationConfigPara.getActivationUTCTime()) {
            // 本地化时间
            {
                String[] activeTime = new String[] {
                        TaskReportConstant.TASK_REPORT_ACTIVATE_TIME,
                        DCTimeDateUtil.getLocaleDisplayTime(activationConfigPara
                                .getActivationUTCTime()) };
                activationParaVec.add(activeTime);
            }
        }
        // 激活类型
        if (activationConfigPara.isActivationTypeRequired()
                && null != activationConfigPara.getSelectedActivateType()) {
            // 步骤配置详细项目
            {
                String[] activationType = new String[] {
                        TaskReportConstant.TASK_REPORT_ACTIVATION_TYPE,
                        activationConfigPara.getSelectedActivateType().toString() };
                activationParaVec.add(activationType);
            }
        }
        // 激活模式
        ParaValue activationMode = activationConfigPara.getSelectedActivationMode();
        if (null != activationMode) {
            String[] activationModeName = new String[] {
                    TaskReportConstant.TASK_REPORT_ACTIVATION_MODE, activationMode.getDisplayName() };
            activationParaVec.add(activationModeName);
        }
        // 获取激活配置详细信息
        List elementInfoLst = activationConfigPara.getElementInfoLst();
        int iElementCount = elementInfoLst.size();
        Vector groupNameVec = null;
        for (int i = 0; i < iElementCount; i++) {
            groupNameVec = new Vector();
            // A new Vector per element keeps the group row of one element out of the shared common
            // list and out of the lists of other elements.
            groupNameVec.addAll(activationParaVec);
            ActivationElementInfo oElementInfo = null;
            oElementInfo = (ActivationElementInfo) elementInfoLst.get(i);
            // 当前模式为分组激活时，获取配组名称值
            if (null != activationMode && activationMode.getId()
                    .equals("GroupActivation")) {
                // 配组名称配置详细结构
                ActivationGroupInfo activationGroupInfo = activationConfigPara
                        .getGroupForId(oElementInfo.getGroupId());
                String[] groupName = new String[] {
                        TaskReportConstant.TASK_REPORT_TABLE_GROUP_NAME,
                        activationGroupInfo.getGroupName() };
                groupNameVec.add(groupName);
            }
            String strDevId = String.valueOf(oElementInfo.getResource().getDeviceID());
            if (!activationParaMap.containsKey(strDevId)) {
                activationParaMap.put(strDevId, groupNameVec);
            } else {
                Vector tmpVec = (Vector) activationParaMap.get(strDevId);
                tmpVec.addAll(groupNameVec);
            }
            // 初始化临时变量
            groupNameVec = null;
        }
        return activationParaMap;
    }

    /**
     * <取得下载文件详细信息>.
     *
     * @param oOprPara oOprPara
     * @return List List
     */
    private List<String[]> getLoadFilesInfo(Object oOprPara) {
        // 定义数据配置文件信息集合
        List<String[]> loadFilesVec = new Vector<>();
        // Builds one flat list for all devices. The packet tool row, when present, comes first and
        // has only two elements, so it carries no device id.
        if (!(oOprPara instanceof LoadFileInfoListParam)) {
            return loadFilesVec;
        }
        // 获取下载文件配置信息
        LoadFileInfoListParam loadFilesInfo = (LoadFileInfoListParam) oOprPara;
        List<?> loadFileLst = loadFilesInfo.getLoadFileInfoList();

        // 定义文件名、内容类型和序列标签值
        String strFileNameLab = TaskReportConstant.TASK_REPORT_FILE_NAME;
        String strContentTypeLab = TaskReportConstant.TASK_REPORT_CONTENT_TYPE;
        String strSeqNoLab = TaskReportConstant.TASK_REPORT_SEQUENCE_NO;
        // 定义打包工具信息
        {
            LoadFileInfo oPacketTool = loadFilesInfo.getPacketTool();
            if (null != oPacketTool) {
                String strPacketToolLab = TaskReportConstant.PACKET_TOOL_LABEL;
                String[] arrPacketToolInfo = new String[] { strPacketToolLab,
                        oPacketTool.getFileName() };
                loadFilesVec.add(arrPacketToolInfo);
            }
        }

        // 定义文件数量、临时变量、文件名称、内容类型、序列号字符串值
        int iFileCount = loadFileLst.size();
        LoadFileInfo tmpLoadFileInfo = null;
        String devId = null;
        // 遍历所有文件、生成文件显示结构
        for (int i = 0; i < iFileCount; i++) {
            tmpLoadFileInfo = loadFilesInfo.getLoadFileInfo(i);
            devId = String.valueOf(tmpLoadFileInfo.getDeviceId());
            // 打包工具
            if (DCConstants.PACKET_TOOL_CONTENT_TYPE.equals(tmpLoadFileInfo.getContentType())) {
                // Files with the packet tool content type are skipped, because the tool is already
                // shown in the packet tool row above.
                continue;
            }
            // 文件名结构
            {
                String[] fileName = new String[] { strFileNameLab, tmpLoadFileInfo.getFileName(),
                        devId };
                // 将该文件名称结构加入请求名称集合
                loadFilesVec.add(fileName);
            }
            // 内容类型结构
            if (null != tmpLoadFileInfo.getContentType()) {
                String[] contentType = new String[] { strContentTypeLab,
                        tmpLoadFileInfo.getContentType().toString(), devId };
                // 将该内容类型结构加入内容类型集合
                loadFilesVec.add(contentType);
            } else {
                // 设备域为4时显示为软件包文件
                if (4 == taskInfo.getDeviceType().getDeviceDomain()) {
                    // For device domain 4, a file with no content type shows the localized
                    // package-file label, and the sequence row is left out. Other domains show an
                    // empty value and keep the sequence row. Example: domain 4 with one untyped
                    // file gives only the name row and the package-file row.
                    String[] contentType = new String[] { strContentTypeLab,
                            DCFrameWorkUtil.getLocalizedString("PACKAGE_FILE"), devId };
                    // 将该内容类型结构加入内容类型集合
                    loadFilesVec.add(contentType);
                } else {
                    String[] contentType = new String[] { strContentTypeLab, "", devId };
                    // 将该内容类型结构加入内容类型集合
                    loadFilesVec.add(contentType);
                }
            }
            // 序列号文件结构
            if (4 != taskInfo.getDeviceType().getDeviceDomain()) {
                String[] seqNo = new String[] { strSeqNoLab, tmpLoadFileInfo.getSequenceNo() + "",
                        devId };
                // 将该序列号文件结构加入序列号集合
                loadFilesVec.add(seqNo);
            }
        }
        return loadFilesVec;
    }

    /**
     * <根据步骤配置以及步骤结果获取详细信息>.
     *
     * @param devOpr     devOpr
     * @param res        res
     * @param oprParaObj oprParaObj
     * @return List List
     */
    @SuppressWarnings( { "rawtypes" })
    private List<TaskReportDetailBean> getOneStepInfo(ITaskDeviceOperation devOpr, Resource res,
            Object oprParaObj) {
        // A Vector is used as given. A HashMap is reduced to the list for this resource's device
        // id, so rows of other devices are not included here.
        List<TaskReportDetailBean> dataVec = new Vector<>();
        // 每步骤运行结果
        ResourceProgressInfo resProInfo = res.getOprResultInfo(devOpr.getOperationIdString());
        // A selected step with no recorded result for this resource gives no beans at all, not
        // even a header.
        if (null == resProInfo) {
            return dataVec;
        }
        // 步骤配置集合
        Vector oprParaVec = null;
        if (oprParaObj instanceof Vector) {
            oprParaVec = (Vector) oprParaObj;
        } else if (oprParaObj instanceof HashMap) {
            oprParaVec = (Vector) ((HashMap) oprParaObj).get(String.valueOf(res.getDeviceID()));
        }
        if (null == oprParaVec) {
            return dataVec;
        }

        // 定义单个资源单个步骤的单条详细信息
        TaskReportDetailBean taskReportDetailBean = null;
        // 第一条为步骤本身信息，其后为各条配置信息
        for (int j = -1; j < oprParaVec.size(); j++) {
            // The loop starts at -1, so the first bean is the step header with its name, pause
            // flag and dependencies. Each configuration row then follows. N rows give N+1 beans.
            taskReportDetailBean = new TaskReportDetailBean();
            // 取得步骤配置详细信息
            if (j < 0) {
                taskReportDetailBean.setOOperationName(resProInfo.getCurrentOperationName());
                // 暂停前执行
                taskReportDetailBean.setOIsPause(devOpr.isPauseBeforeCurOp());
                // 依赖执行
                String dependOfOpr = getDepandStr(devOpr);
                taskReportDetailBean.setODependOn(dependOfOpr);
            } else {
                // 步骤配置单条详细信息
                String[] strConfigInfo = (String[]) oprParaVec.get(j);
                // 步骤配置详细项目
                {
                    // Each row holds the label at index 0 and the value at index 1. A cast failure
                    // here would mean a row that is not a String[].
                    taskReportDetailBean.setOConfItem(strConfigInfo[0]);
                    taskReportDetailBean.setOConfValue(strConfigInfo[1]);
                    // For a patch-loading step, a file-name row also gets start time, end time and
                    // result from the configured file whose name matches. The first match wins,
                    // and a row with no match keeps these fields unset.
                    if (TaskReportConstant.TASK_REPORT_FILE_NAME.equals(strConfigInfo[0])) {
                        String strFileName = strConfigInfo[1];
                        if (devOpr instanceof LoadPatchOperation) {
                            LoadFileInfoListParam oLoadFilesConfigured = (LoadFileInfoListParam) devOpr
                                    .getConfiguredPara();
                            List<LoadFileInfo> oFileInfos = oLoadFilesConfigured
                                    .getLoadFileInfoList();
                            for (LoadFileInfo oFileInfo : oFileInfos) {
                                if (strFileName.equals(oFileInfo.getFileName())) {
                                    taskReportDetailBean.setOStartTime(oFileInfo.getStrStartTime());
                                    taskReportDetailBean.setOEndTime(oFileInfo.getStrEndTime());
                                    taskReportDetailBean.setOResult(oFileInfo.getErrMsg());
                                    break;
                                }
                            }
                        }
                    }
                }
                // Only 3-element rows carry a device id. Two-element rows, such as the packet tool
                // or check rows, leave devId unset.
                if (strConfigInfo.length == 3) {
                    taskReportDetailBean.setDevId(strConfigInfo[2]); // 设备id
                }
            }
            // 将每步骤详细信息加入dataVec集合中
            dataVec.add(taskReportDetailBean);
        }
        return dataVec;
    }

    /**
     * <构造依赖前置步骤信息>.
     *
     * @param devOpr devOpr
     * @return String String
     */
    private String getDepandStr(ITaskDeviceOperation devOpr) {
        // 获取依赖步骤值
        List dependOnOprLst = devOpr.getDependentOperation();
        // With no dependency list, the single dependency id is used unless it is -1, which gives
        // an empty string. With a list, the names are joined with "; ". Example: ids 6 and 8 give
        // "name6; name8".
        if (null == dependOnOprLst) {
            if (devOpr.getDependsOnOperation() != -1) {
                // 获取解析的依赖步骤信息
                return getOpreationName(devOpr.getDependsOnOperation(), taskInfo
                        .getSelectedDeviceType());
            }
            return "";
        } else {
            StringBuffer sbDependOnOprs = new StringBuffer("");
            int idevOprId = 0;
            DeviceType tmpDevType = null;
            for (int n = 0; n < dependOnOprLst.size(); n++) {
                idevOprId = (Integer) dependOnOprLst.get(n);
                tmpDevType = taskInfo.getSelectedDeviceType();
                if (n == 0) {
                    sbDependOnOprs.append(getOpreationName(idevOprId, tmpDevType));
                } else {
                    sbDependOnOprs.append("; ");
                    sbDependOnOprs.append(getOpreationName(idevOprId, tmpDevType));
                }
            }
            return sbDependOnOprs.toString();
        }
    }

    /**
     * <获取操作名称>.
     *
     * @param iOprId  iOprId
     * @param devType devType
     * @return String oOperation.getOperationName
     */
    private String getOpreationName(int iOprId, DeviceType devType) {
        // 获取模型配置文件
        IDeviceTypeConfigModel oDevTypeModel = DeviceXMLConfigModel.getInstance()
                .getDeviceTypeConfigModel(devType);
        // The name is looked up in the device type's configuration model, with the first argument
        // fixed to 1. An empty string is returned when either the model or the operation is
        // missing.
        if (null != oDevTypeModel) {
            IOperation oOperation = oDevTypeModel.getOperationObj(
                    1, iOprId);
            if (null != oOperation) {
                return oOperation.getOperationName();
            }
        }
        return "";
    }

    /**
     * <获取总升级成功资源数>.
     *
     * @return successResCount successResCount
     */
    public int getSuccessResCount() {
        // The counters are meaningful only after prepareData; before it they are all zero.
        return successResCount;
    }

    /**
     * <获取总资源个数>.
     *
     * @return totalResCount totalResCount
     */
    public int getTotalResCount() {
        return totalResCount;
    }

    /**
     * <获取总升级失败资源个数>.
     *
     * @return failResCount
     */
    public int getFailResCount() {
        return failResCount;
    }

    /**
     * <获取任务开始时间>.
     *
     * @return startTime
     */
    public Calendar getStartTime() {
        // Both times are null until prepareData has run.
        return startTime;
    }

    /**
     * <获取任务结束时间>.
     *
     * @return endTime
     */
    public Calendar getEndTime() {
        return endTime;
    }

    /**
     * <获取资源过程信息>.
     *
     * @return resLst
     */
    public Resource[] getResLst() {
        // Returns the array this helper holds, not a copy, so changes the caller makes are also
        // seen here. It is null before prepareData.
        return resLst;
    }

    /**
     * <获取选中的步骤集合>.
     *
     * @return selectOPerLst
     */
    public List<ITaskDeviceOperation> getSelectOPerLst() {
        // Returns the same list instance built by prepareData, which is null before prepareData
        // has run.
        return selectOPerLst;
    }

    /**
     * <获取选中的步骤ID集合>.
     *
     * @return List<String>
     */
    private List<String> getSelOpeLst() {
        // Rebuilds the selected ids from the task on each call, in supported order, instead of
        // reading selectOPerLst.
        List<String> selOpeLst = new ArrayList<String>();
        ITaskDeviceOperation oTaskOp = null;
        List<ITaskDeviceOperation> oSuppOpLst = taskInfo.getSupportedOperation();
        int iRows = oSuppOpLst.size();
        for (int i = 0; i < iRows; i++) {
            oTaskOp = oSuppOpLst.get(i);
            if (null != oTaskOp && oTaskOp.isSelected()) {
                selOpeLst.add(oTaskOp.getOperationIdString());
            }
        }
        return selOpeLst;
    }

    /**
     * <获取资源升级信息时间>.
     *
     * @param res res
     * @return String timeInfo.toString
     */
    public String getUpgradeTimeInfo(Resource res) {
        // Builds "start~end(duration)". The start comes from the first selected step's result and
        // the end from the last selected step's result. An empty string is returned if the
        // resource is null, nothing is selected, or either step has no result for this resource.
        if (null == res) {
            return "";
        }
        List<String> selOpeLst = getSelOpeLst();
        if (selOpeLst.isEmpty()) {
            return "";
        }
        final int FIRST_OPERATION_INDEX = 0;
        // 取得开始步骤运行结果
        ResourceProgressInfo opePro = res.getOprResultInfo(selOpeLst
                .get(FIRST_OPERATION_INDEX));
        if (null == opePro) {
            return "";
        }
        Calendar calStartTime = opePro.getStartTime();// 获取第一个开始执行的步骤时间
        // 构造成一个字段：开始时间~结束时间(时间差)
        StringBuilder timeInfo = new StringBuilder();
        timeInfo.append(opePro.getStrStartTime());
        timeInfo.append("~");
        // With only one selected step, the first and last index are the same, so both ends of the
        // range come from that one step.
        int LAST_OPERATION_INDEX = selOpeLst.size() - 1;
        opePro = res.getOprResultInfo(selOpeLst.get(LAST_OPERATION_INDEX));
        if (null == opePro) {
            return "";
        }
        Calendar calEndTime = opePro.getEndTime();// 获取最后一个执行的步骤时间
        timeInfo.append(opePro.getStrEndTime());
        timeInfo.append("(");
        // 获取时间差
        timeInfo.append(StringUtils.subDateStr(calStartTime, calEndTime));
        timeInfo.append(")");
        return timeInfo.toString();
    }

    /**
     * <获取资源升级结果>.
     *
     * @param res res
     * @return String
     */
    public String getUpgradeResult(Resource res) {
        String strSesult = "";
        // The label depends only on the resource's isUpgradeFail; every other state is reported as
        // success.
        if (res.isUpgradeFail()) {
            strSesult = TaskReportConstant.TASK_REPORT_UPGRADE_FAILED;
        } else {
            strSesult = TaskReportConstant.TASK_REPORT_UPGRADE_SUCCESS;
        }
        return strSesult;
    }

    /**
     * <比对结果>.获取比对结果
     *
     * @param status 结果状态
     * @return String 比对结果
     */
    public String getCompareResult(int status) {
        // Status 0, 1 and 2 map to the localized fail, success and no-need strings. Any other
        // value gives an empty string.
        final int FAIL = 0;
        final int SUCCESS = 1;
        final int NO_NEED = 2;
        String strSesult = "";
        if (FAIL == status) {
            strSesult = ResourceManager.getInstance().getResString("COMPARE_FAIL");
        } else if (SUCCESS == status) {
            strSesult = ResourceManager.getInstance().getResString("COMPARE_SUCCESS");
        } else if (NO_NEED == status) {
            strSesult = ResourceManager.getInstance().getResString("NO_NEED_COMPARE");
        }

        return strSesult;
    }

    /**
     * <空格变成不支持>.获取比对不成功原因
     *
     * @param str 不成功原因字符串
     * @return String 比较不成功原因
     */
    public static String convertEmptyToUnSupportFlag(String str) {
        // Null gives an empty string. Blank text or a lone "-" gives " --" with a leading space.
        // Text longer than 16384 characters keeps its first 16381 characters plus "...", so the
        // result is exactly 16384 characters; for example, a 20000-character input becomes 16384
        // characters.
        if (null == str) {
            return "";
        }
        // 装换空格或空字符串显示成--
        if (("").equals(str.trim())
                || ("-").equals(str.trim())) {
            return " --";
        }
        // 超长字符串截断并以省略号结尾
        if (str.length() > 16384) {
            return str.substring(0, 16381) + "...";
        }
        return str;
    }

}
