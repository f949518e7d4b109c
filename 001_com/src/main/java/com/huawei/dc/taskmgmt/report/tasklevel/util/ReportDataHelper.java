package com.huawei.dc.taskmgmt.report.tasklevel.util;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnTaskReportBoardDetailInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskResultRsp;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.ITaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.report.tasklevel.constant.TaskReportConstant;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

/**
 * 
 * Report data capture.
 * 
 * 
 */
public class ReportDataHelper
{

    /**
     * Task controller.
     * 
     */
    private final ITaskSyncCommController oTaskController = TaskSyncCommController.getInstance();

    /**
     * ReportDataHelper.
     * 
     */
    private ReportDataHelper()
    {

    }

    /**
     * prepareData.
     * 
     * @param task
     *            ITask
     * @param asnTaskResultRsp
     *            AsnTaskResultRsp
     * @throws DCException
     *             DCException
     */
    public void prepareData(ITask task, AsnTaskResultRsp asnTaskResultRsp) throws DCException
    {
        oTaskController.getTaskResultFrmServer(task.getTaskId(), asnTaskResultRsp);
    }

    /**
     * Lazy holder for the singleton instance.
     * 
     */
    private static class InstanceHolder
    {
        /**
         * Create the instance of ReportDataHelper.
         * 
         */
        private static ReportDataHelper instance = new ReportDataHelper();
    }

    /**
     * Instance.
     * 
     * @return ReportDataHelper Instance of Report Data Helper
     */
    public static ReportDataHelper getInstance()
    {
        // The holder class is initialised on the first call, which creates the single instance
        // lazily and only once across threads.
        return InstanceHolder.instance;
    }

    /**
     * getCheckReportDetails.
     * 
     * @param iTaskID
     *            int
     * @param res
     *            Resource
     * @param checkReportType
     *            int
     * @throws DCException
     *             DCException
     * @return int
     */
    public int getCheckReportDetails(int iTaskID, Resource res, int checkReportType) throws DCException
    {
        // Capacity 1 fits the single resource, which is wrapped so the set overload can be reused.
        THashSet<Resource> resourceList = new THashSet<Resource>(1);
        resourceList.add(res);
        return oTaskController.getCheckReportDetails(iTaskID, resourceList, checkReportType);
    }

    /**
     * getCheckReportDetails.
     * 
     * @param iTaskID
     *            int
     * @param resourceList
     *            THashSet<Resource>
     * @param checkReportType
     *            int
     * @throws DCException
     *             DCException
     * @return int
     */
    public int getCheckReportDetails(int iTaskID, THashSet<Resource> resourceList, int checkReportType)
            throws DCException
    {
        return oTaskController.getCheckReportDetails(iTaskID, resourceList, checkReportType);
    }

    /**
     * getCheckReportDetails.
     * 
     * @param iTaskID
     *            int
     * @param resourceList
     *            THashSet<Resource>
     * @throws DCException
     *             DCException
     * @return int
     */
    public int getCheckReportDetails(int iTaskID, THashSet<Resource> resourceList)
            throws DCException
    {
        // This overload passes no checkReportType to the controller.
        return oTaskController.getCheckReportDetails(iTaskID, resourceList);
    }

    /**
     * getBoardVerDetail.
     * 
     * @param taskId
     *            int
     * @param devIdLst
     *            List<BigInteger>
     * @return AsnTaskReportBoardDetailInfoRsp
     * @throws DCException
     *             DCException
     * 
     */
    public AsnTaskReportBoardDetailInfoRsp getBoardVerDetail(int taskId, List<BigInteger> devIdLst)
            throws DCException
    {
        return oTaskController.getBoardVerDetail(taskId, devIdLst);
    }

    /**
     * getT2000DevId.
     * 
     * @param res
     *            Resource
     * @return String
     * 
     */
    public String getT2000DevId(Resource res)
    {
        String strDevID = "";
        // An empty string is returned for a null resource, an unknown device or an unsupported
        // protocol.
        if (null == res)
        {
            return strDevID;
        }
        DeviceInfo deviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(res.getDeviceID());
        if (null == deviceInfo)
        {
            return strDevID;
        }
        DCDebugTracer.trace(" device name : " + deviceInfo.getDevName());
        // protocol 2: ID is parsed from the NE device ID; protocol 4: NE TID is used
        if (2 == deviceInfo.getProtocol())
        {
            int iNEDevId = deviceInfo.getNEDevId();
            strDevID = DeviceInfoUtil.parseNEIDInt(iNEDevId);
        }
        else if (4 == deviceInfo.getProtocol())
        {
            strDevID = deviceInfo.getNeTId();
        }
        else
        {
            // Any protocol other than 2 or 4 leaves the ID empty and is only traced.
            DCDebugTracer.trace("error Protocol type : " + deviceInfo.getProtocol());
        }
        return strDevID;
    }

    /**
     * getResUpgradeResult.
     * 
     * @param selectOPerLst
     *            List<ITaskDeviceOperation>
     * @param res
     *            Resource
     * @return String
     * 
     */
    public String getResUpgradeResult(List<ITaskDeviceOperation> selectOPerLst, Resource res)
    {
        // The walk goes from the last operation back to the first and stops at the first non-zero
        // state. For example, states [0, 3, 0] stop at index 1 and return that entry's error info.
        // If every state is 0, the entry for index 0 is used. res must not be null, and each
        // operation must have a result entry.
        int opeCnt = selectOPerLst.size();
        ITaskDeviceOperation taskOpe = null;
        ResourceProgressInfo resProInfo = null;
        // walk back from the last operation until one did not succeed
        for (int i = opeCnt - 1; i > -1; i--)
        {
            taskOpe = selectOPerLst.get(i);
            resProInfo = res.getOprResultInfo(taskOpe.getOperationIdString());

            if (0 != resProInfo.getState())
            {
                break;
            }
        }

        String result = null;

        // resProInfo is null only when the operation list is empty.
        if (null != resProInfo)
        {   
            result = resProInfo.getErrorInfo();
        }
        else
        {
            result = "";
        }
        return result;
    }

    /**
     * getResUpgradeResult.
     * 
     * @param res
     *            Resource
     * @return String
     * 
     */
    public String getResUpgradeResult(Resource res)
    {
        // upgradeResult
        String strSesult = "";
        // Result 1 means failed, 0 succeeded, and 2 maps to an error description. Any other value
        // gives an empty string.
        int iResult = res.getUpgradeResult();
        if (1 == iResult)
        {
            strSesult = TaskReportConstant.TASK_REPORT_UPGRADE_FAILED;

            DeviceInfo oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(res.getDeviceID());

            if (null != oDeviceInfo && oDeviceInfo.getDeviceTypeInfo().getDevDomain() == 4)
            {
                String strErrMsg = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(995098636L));
                Map<String, ResourceProgressInfo> oHashResProgressInfo = res.getOprResultInfoMap();

                // a failure caused by a stop command is reported as stopped
                if (oHashResProgressInfo.toString().contains(strErrMsg))
                {
                    strSesult = ResourceManager.getInstance().getResString("TASK_REPORT_UPGRADE_STOP");
                }
            }
        }
        else if (0 == iResult)
        {
            strSesult = TaskReportConstant.TASK_REPORT_UPGRADE_SUCCESS;
        }
        else if (2 == iResult)
        {
            // Result 2 is shown as the description of a fixed error code.
            strSesult = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(989855882L));
        }
        return strSesult;
    }
}
