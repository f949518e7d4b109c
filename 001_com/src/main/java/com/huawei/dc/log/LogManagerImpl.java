/*
 * Turns log filter, view, sort and delete calls into synchronous request/response exchanges with
 * the data center server. Failures come back as DCException or as error codes. Each request
 * carries the client id and is sent through the shared comm manager. It is checked twice: first
 * the send return code, then the error number inside the decoded response. getViewLogInfo caches
 * the last fetched page so getLogInfo(int) can find an entry by id. processMessage handles
 * asynchronous notices: one refreshes the log panel when display is enabled through
 * setDisplayStatus, and the other decodes HA failure data for the HA policy log panel.
 */
package com.huawei.dc.log;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCIntegerLst;
import com.huawei.dc.common.asndatacenter.AsnDCLogDeleteReq;
import com.huawei.dc.common.asndatacenter.AsnDCLogFilterCriteriaReq;
import com.huawei.dc.common.asndatacenter.AsnDCLogInfo;
import com.huawei.dc.common.asndatacenter.AsnDCLogInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCLogOperationRsp;
import com.huawei.dc.common.asndatacenter.AsnDCLogViewReq;
import com.huawei.dc.common.asndatacenter.AsnDCLogViewRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSortColumnReq;
import com.huawei.dc.common.asndatacenter.AsnHAFailLogInfoRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.security.ISecurityManager;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;
import java.util.Calendar;

/**
 * As an AbstractDCMSGReceiver it receives pushed messages through processMessage. As an
 * IDCObjectDeallocator it is added to DCObjectDestructor in getInstance and released through
 * setToNULL.
 */
public class LogManagerImpl extends AbstractDCMSGReceiver implements
        ILogManager, IDCObjectDeallocator
{

    /**
     * Taken from the framework in the constructor and set to null by setToNULL; every synchronous
     * request method sends through it.
     */
    BaseCommManager commManager;

    /**
     * Used here only to get the device id list for filter requests; the client id is read from
     * DCFrameWorkUtil on each call instead.
     */
    ISecurityManager securityManager;

    //m_bIsMsgToBeDisplayed为true时更新操作日志列表,为false时不做处理
    private boolean m_bIsMsgToBeDisplayed = false;
    /**
     * Second gate for the refresh in processMessage; setDisplayStatus is its only writer and
     * always gives it the same value as m_bIsMsgToBeDisplayed.
     */
    private boolean m_bBrowseLogWindowOpen = false;
    /**
     * 保存最近一次获取的日志列表
     */
    LogInfo[] currentLogs;

    //禁止外部创建
    private LogManagerImpl()
    {
        //注册两种信息的接收，包括日志通告消息以及HA无故障切换告警
        super(new int[] {43837, 44012 });
        commManager = DCFrameWorkUtil.getCommManager();
        securityManager = DCFrameWorkUtil.getSecurityManager();
    }

    /* 构造单体对象 */
    private static LogManagerImpl m_oLogManagerImpl = null;

    /**
     * Synchronized so that concurrent first calls build a single instance; only that first
     * creation registers with DCObjectDestructor.
     */
    public static synchronized LogManagerImpl getInstance()
    {
        if (null == m_oLogManagerImpl)
        {
            m_oLogManagerImpl = new LogManagerImpl();
            // 添加该对象
            DCObjectDestructor.getInstance().addObjectForDestructor(
                    m_oLogManagerImpl);
        }
        return m_oLogManagerImpl;
    }

    /** 设置该对象为NULL */
    @Override
    public void setToNULL()
    {
        // Clearing the static reference lets the next getInstance build and register a fresh
        // receiver; once it is null, further calls do nothing.
        if (null != m_oLogManagerImpl)
        {
            closeReceiver();
            commManager = null;
            securityManager = null;
            m_oLogManagerImpl = null;
        }
    }

    /**
     * Builds a filter request from the criteria and has the server apply it with the given sort
     * column. Returns the selected row and total row count of the filtered set. A nonzero send
     * code throws DCException with SEND_FAIL text, and a nonzero server error number throws with
     * REQUEST_FAIL text. Strings are encoded with getBytes using the platform default charset.
     */
    @Override
    public LogOperationResponse setLogFilterCriteria(int aSortColumn,
            LogFilterCriteria aFilterCriteria) throws DCException
    {
        AsnDCLogFilterCriteriaReq asnLogFilterCriteriaReq = new AsnDCLogFilterCriteriaReq();
        asnLogFilterCriteriaReq.iClientId = BigInteger
                .valueOf(DCFrameWorkUtil.getSecurityManager().getClientId());

        asnLogFilterCriteriaReq.strdeviceTypeName = aFilterCriteria
                .getDeviceTypeName().getBytes();
        asnLogFilterCriteriaReq.strdeviceTypeVersionName = aFilterCriteria
                .getDeviceTypeVersionName().getBytes();
        // Both sides are trimmed, so an address such as " *.*.*.* " is sent as "ALL"; any other
        // value, empty included, is sent as given.
        if (aFilterCriteria.getClientIPAddress().trim().equals(
                "*.*.*.*".trim()))
        {
            asnLogFilterCriteriaReq.strClientIp = "ALL".getBytes();
        }
        else
        {
            asnLogFilterCriteriaReq.strClientIp = aFilterCriteria
                    .getClientIPAddress().getBytes();
        }
        asnLogFilterCriteriaReq.strUserName = aFilterCriteria.getUserName()
                .getBytes();
        asnLogFilterCriteriaReq.oDeviceOperationType.value = aFilterCriteria
                .getOperationType().getCode();
        asnLogFilterCriteriaReq.oResult.value = aFilterCriteria
                .getOperationResult();
        asnLogFilterCriteriaReq.sortColumnNumber.value = aSortColumn;
        asnLogFilterCriteriaReq.strDeviceName = aFilterCriteria.getDeviceName()
                .getBytes();
        asnLogFilterCriteriaReq.strDeviceIPAddress = aFilterCriteria
                .getDeviceIPAddress().getBytes();
        /*
         * 时间未指定时特殊处理 并且转换时区
         */
        Calendar operationStartTime = aFilterCriteria.getOperationStartTime();
        // Only a new Calendar copied from the start time goes through switchToGMTCalendar, so the
        // criteria's own Calendar is left as it was. With no start time, oStartTime is null and
        // eTheFirstLog is 1 instead of 0.
        if (null != operationStartTime)
        {
            Calendar oCalendar = Calendar.getInstance();
            oCalendar.setTime(aFilterCriteria.getOperationStartTime().getTime());
            DCTimeDateUtil.switchToGMTCalendar(oCalendar);
            asnLogFilterCriteriaReq.oStartTime = oCalendar;
            asnLogFilterCriteriaReq.eTheFirstLog.value = 0;
        }
        else
        {
            asnLogFilterCriteriaReq.oStartTime = null;
            asnLogFilterCriteriaReq.eTheFirstLog.value = 1;
        }
        /*
         * 时间未指定时特殊处理 并且转换时区
         */
        Calendar operationEndTime = aFilterCriteria.getOperationEndTime();
        // Same handling for the end time, except that the flag eTheLastLog is 2 when no end time
        // is given.
        if (null != operationEndTime)
        {
            Calendar oCalendar = Calendar.getInstance();
            oCalendar = Calendar.getInstance();
            oCalendar.setTime(aFilterCriteria.getOperationEndTime().getTime());
            DCTimeDateUtil.switchToGMTCalendar(oCalendar);
            asnLogFilterCriteriaReq.oEndTime = oCalendar;
            asnLogFilterCriteriaReq.eTheLastLog.value = 0;
        }
        else
        {
            asnLogFilterCriteriaReq.oEndTime = null;
            asnLogFilterCriteriaReq.eTheLastLog.value = 2;
        }

        AsnDCIntegerLst oAsnDCDeviceIdLstReq = securityManager
                .getAsnListOfDevices();
        // A null device list is replaced by an empty one, so the request always carries a list.
        if (null == oAsnDCDeviceIdLstReq)
        {
            oAsnDCDeviceIdLstReq = new AsnDCIntegerLst();
        }

        asnLogFilterCriteriaReq.oDeviceIdLst = oAsnDCDeviceIdLstReq;

        // Final so the anonymous SyncCommand can fill it; its fields are read only after startCall
        // returns.
        final AsnDCLogOperationRsp logOperationRsp = new AsnDCLogOperationRsp();
        SyncCommand syncCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                return commManager
                        .sendSyncMsg(
                                BaseCommManager
                                        .getMSGHead(CMFDCCmdCode.DC_GET_DEVICE_LOG_BY_FILTER_CRITERIA),
                                asnLogFilterCriteriaReq, logOperationRsp);
            }
        };
        // The response is read right after this call, so the code relies on startCall having
        // finished the exchange by then.
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

        // A non-null result is the Integer returned by sendSyncMsg; a null result skips this check
        // and goes on to the response's own error number.
        if (syncCommand.getResult() != null)
        {
            int returnCode = ((Integer) syncCommand.getResult()).intValue();
            if (returnCode != 0)
            {
                // 发送请求失败!
                throw new DCException(returnCode,
                        ResourceManager.getInstance().getResString("SEND_FAIL"));
            }
        }

        int errorcode = logOperationRsp.oErrorInfo.iErrorNo.intValue();
        if (errorcode != 0)
        {
            throw new DCException(errorcode, ResourceManager.getInstance()
                    .getResString("REQUEST_FAIL"));
        }
        LogOperationResponse logOperationRes = new LogOperationResponse();
        // A missing selected row number becomes 0, while the total row count is read directly.
        if (logOperationRsp.iSelectedRowNumber != null)
        {
            logOperationRes
                    .setSelectedRow(logOperationRsp.iSelectedRowNumber.intValue());

        }
        else
        {
            logOperationRes.setSelectedRow(0);
        }
        logOperationRes.setTotalRows(logOperationRsp.iTotalRowNumber.intValue());
        return logOperationRes;
    }

    /**
     * 获取指定行范围内的日志信息，并保存为当前日志列表
     * 
     * @param aStartRow
     *            int
     * @param anEndRow
     *            int
     * @throws DCException
     * @return LogInfo[]
     */
    @Override
    public LogInfo[] getViewLogInfo(int aStartRow, int anEndRow)
            throws DCException
    {
        // Requests rows aStartRow..anEndRow and converts each ASN entry with
        // LogInfo.getLogInfoFromAsnStr. Unlike getLogInfo(int, int), it keeps the result in
        // currentLogs, which getLogInfo(int) searches.
        AsnDCLogViewReq asnLogViewReq = new AsnDCLogViewReq();
        asnLogViewReq.iClientId = BigInteger
                .valueOf(DCFrameWorkUtil.getSecurityManager().getClientId());
        asnLogViewReq.iStartRowNumber = BigInteger.valueOf(aStartRow);
        asnLogViewReq.iEndRowNumber = BigInteger.valueOf(anEndRow);

        /* 存放日志的回应 */
        AsnDCLogViewRsp logInfoRsp = new AsnDCLogViewRsp();

        int errorcode = commManager.sendSyncMsg(BaseCommManager
                .getMSGHead(CMFDCCmdCode.DC_GET_DEVICE_LOG_FOR_VIEW),
                asnLogViewReq, logInfoRsp);
        if (errorcode != 0)
        {
            throw new DCException(errorcode, ResourceManager.getInstance()
                    .getResString("SEND_FAIL"));
        }

        errorcode = logInfoRsp.oErrorInfo.iErrorNo.intValue();
        if (errorcode != 0)
        {
            throw new DCException(errorcode, ResourceManager.getInstance()
                    .getResString("REQUEST_FAIL"));
        }
        AsnDCLogInfoLst asnLogInfoLst = logInfoRsp.oDeviceLogInfoLst;
        // An empty list from the server gives a zero-length array, which getLogInfo(int) then
        // treats like no cached page.
        int length = asnLogInfoLst.size();
        LogInfo[] logInfoList = new LogInfo[length];
        for (int i = 0; i < length; i++)
        {
            logInfoList[i] = LogInfo
                    .getLogInfoFromAsnStr((AsnDCLogInfo) asnLogInfoLst
                            .elementAt(i));
        }
        // Assigned only after every conversion has succeeded, so an exception leaves the previous
        // page in place for getLogInfo(int).
        currentLogs = logInfoList;
        return logInfoList;
    }

    /**
     * Same exchange and error handling as getViewLogInfo, but currentLogs is left untouched, so
     * rows fetched here do not change lookups by id.
     */
    public LogInfo[] getLogInfo(int aStartRow, int anEndRow)
            throws DCException
    {
        AsnDCLogViewReq asnLogViewReq = new AsnDCLogViewReq();
        asnLogViewReq.iClientId = BigInteger
                .valueOf(DCFrameWorkUtil.getSecurityManager().getClientId());
        asnLogViewReq.iStartRowNumber = BigInteger.valueOf(aStartRow);
        asnLogViewReq.iEndRowNumber = BigInteger.valueOf(anEndRow);

        /* 存放日志的回应 */
        AsnDCLogViewRsp logInfoRsp = new AsnDCLogViewRsp();

        int errorcode = commManager.sendSyncMsg(BaseCommManager
                .getMSGHead(CMFDCCmdCode.DC_GET_DEVICE_LOG_FOR_VIEW),
                asnLogViewReq, logInfoRsp);
        if (errorcode != 0)
        {
            throw new DCException(errorcode, ResourceManager.getInstance()
                    .getResString("SEND_FAIL"));
        }

        errorcode = logInfoRsp.oErrorInfo.iErrorNo.intValue();
        if (errorcode != 0)
        {
            throw new DCException(errorcode, ResourceManager.getInstance()
                    .getResString("REQUEST_FAIL"));
        }
        AsnDCLogInfoLst asnLogInfoLst = logInfoRsp.oDeviceLogInfoLst;
        int length = asnLogInfoLst.size();
        LogInfo[] logInfoList = new LogInfo[length];
        for (int i = 0; i < length; i++)
        {
            logInfoList[i] = LogInfo
                    .getLogInfoFromAsnStr((AsnDCLogInfo) asnLogInfoLst
                            .elementAt(i));
        }

        return logInfoList;
    }

    /**
     * Asks the server to re-sort the current log set by aSortColumn, keeping aSelectedRow. Returns
     * where the selection now sits and the total row count. If the server sends no total, a
     * DCException with code 989855748 and REQUEST_FAIL text is thrown.
     */
    @Override
    public LogOperationResponse setSortColumn(int aSortColumn, int aSelectedRow)
            throws DCException
    {
        /* 设置日志排序域 */
        AsnDCSortColumnReq asnSortColumnReq = new AsnDCSortColumnReq();
        asnSortColumnReq.iClientId = BigInteger
                .valueOf(DCFrameWorkUtil.getSecurityManager().getClientId());
        asnSortColumnReq.iSelectedRowNum = BigInteger.valueOf(aSelectedRow);
        asnSortColumnReq.sortColumnNumber.value = aSortColumn;

        /* 保存日志操作的回应 */
        AsnDCLogOperationRsp logOperationRsp = new AsnDCLogOperationRsp();

        int errorcode = commManager.sendSyncMsg(BaseCommManager
                .getMSGHead(CMFDCCmdCode.DC_SORT_DEVICE_LOG),
                asnSortColumnReq, logOperationRsp);
        if (errorcode != 0)
        {
            throw new DCException(errorcode, ResourceManager.getInstance()
                    .getResString("SEND_FAIL"));
        }

        errorcode = logOperationRsp.oErrorInfo.iErrorNo.intValue();
        if (errorcode != 0)
        {
            throw new DCException(errorcode, ResourceManager.getInstance()
                    .getResString("REQUEST_FAIL"));
        }

        /** 已选择行号、筛选日志的总量 */
        LogOperationResponse logOperationRes = new LogOperationResponse();

        logOperationRes
                .setSelectedRow(logOperationRsp.iSelectedRowNumber.intValue());
        if (null != logOperationRsp.iTotalRowNumber)
        {
            logOperationRes.setTotalRows(logOperationRsp.iTotalRowNumber
                    .intValue());
        }
        else
        {

            throw new DCException(
                    989855748,
                    ResourceManager.getInstance().getResString("REQUEST_FAIL"));
        }

        return logOperationRes;
    }

    /**
     * Reports failure through the return value instead of throwing: 0 means both the send and the
     * server succeeded. A nonzero send code is returned before the response is read. currentLogs
     * is not changed, so cached entries can outlive a delete.
     */
    @Override
    public int deleteLog(int aStartRow, int anEndRow)
    {

        /* 删除日志 */
        AsnDCLogDeleteReq asnLogDeleteReq = new AsnDCLogDeleteReq();
        asnLogDeleteReq.iClientId = BigInteger
                .valueOf(DCFrameWorkUtil.getSecurityManager().getClientId());
        asnLogDeleteReq.iStartRowNumber = BigInteger.valueOf(aStartRow);
        asnLogDeleteReq.iEndRowNumber = BigInteger.valueOf(anEndRow);

        /* 保存日志删除回应的描述信息 */
        AsnDCLogOperationRsp logOperationRsp = new AsnDCLogOperationRsp();

        int errorcode = commManager.sendSyncMsg(BaseCommManager
                .getMSGHead(CMFDCCmdCode.DC_DELETE_DEVICE_LOG),
                asnLogDeleteReq, logOperationRsp);
        if (errorcode != 0)
        {
            return errorcode;
        }
        return logOperationRsp.oErrorInfo.iErrorNo.intValue();
    }

    /**
     * 得到日志信息，调用前必须先调用getViewLogInfo接口获取日志信息
     * 
     * @param logId
     *            int 日志ID号
     * @return LogInfo
     */
    @Override
    public LogInfo getLogInfo(int logId)
    {
        // Returns null when no page is cached, that is, never fetched, empty, or cleared by
        // clearLogInfo. Otherwise it scans linearly and returns the first entry with a matching
        // id, or null if none matches.
        if (currentLogs == null || 0 == currentLogs.length)
        {
            return null;
        }
        else
        {
            int length = currentLogs.length;
            for (int i = 0; i < length; i++)
            {
                if (logId == currentLogs[i].getLogId())
                {
                    return currentLogs[i];
                }
            }
            return null;
        }
    }

    /**
     * 处理异步通告：日志通告时刷新日志列表，HA无故障切换告警时更新HA策略日志界面
     * 
     * @param mSGPacketExt
     *            MSGPacketExt
     */
    protected void processMessage(MSGPacketExt mSGPacketExt)
    {
        // The two command checks are independent ifs. Any exception, including a null panel from
        // the framework, is traced and swallowed, so a bad notice never reaches the receiver's
        // caller.
        try
        {
            DCDebugTracer.trace("receive asyn msg cmdCode="
                    + mSGPacketExt.mheader.cmdCode);
            if (mSGPacketExt.mheader.cmdCode == CMFDCCmdCode.DC_BROWSE_LOG_RECORDS_DELETED)
            {
                // The refresh runs only while both flags are true, so setDisplayStatus(false)
                // silences these notices.
                if (m_bIsMsgToBeDisplayed && m_bBrowseLogWindowOpen)
                {
                    displayMsgAndRefreshLogView();
                }
            }
            if (mSGPacketExt.mheader.cmdCode == CMFDCCmdCode.DC_GET_HA_FAIL_LOG_INFO)
            {
                AsnHAFailLogInfoRsp oAsnHAFailLogInfoRsp = new AsnHAFailLogInfoRsp();

                // 解码异步通告
                int iErrorcode = DCFrameWorkUtil.getCommManager()
                        .decodeAsn1Data(oAsnHAFailLogInfoRsp,
                                mSGPacketExt.getData());
                // The HA panel is updated only when decoding returns 0; any other code drops the
                // notice without a trace.
                if (0 == iErrorcode)
                {
                    // 更新HA策略日志界面
                    DCFrameWorkUtil.getLogInfoMgmtPanel().getHAPolicyLogInfoPanel()
                            .updateLogGUI(oAsnHAFailLogInfoRsp);
                }

            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Public entry point that checks only m_bIsMsgToBeDisplayed, not the window flag. It refreshes
     * by calling filterCriteriaComBoxActionPerformed on the log panel from the management panel.
     */
    public void displayMsgAndRefreshLogView()
    {
        if (!m_bIsMsgToBeDisplayed)
        {
            return;
        }
        try
        {
            LogInfoPan logInfoPan = DCFrameWorkUtil.getLogInfoMgmtPanel().getM_oLogInfoPanel();
            if(null!= logInfoPan && null != logInfoPan.filterCriteriaComBox.toString())
            {
                logInfoPan.filterCriteriaComBoxActionPerformed();
            }
        }
        catch (Exception ex)
        {
            // An exception whose message is exactly empty is not traced. A null message is still
            // traced, because "".equals(null) is false.
            if (!"".equals(ex.getMessage()))
            {
                DCDebugTracer
                        .trace("DC::LogManagerImpl::displayMsgAndRefreshLogView()::throw exception::"
                                + ex.getMessage());
            }
        }
    }

    @Override
    public void setDisplayStatus(boolean bStatus)
    {
        // Controls whether 43837 notices refresh the log list. The browse log window calls this
        // with true when it shows its list.
        m_bIsMsgToBeDisplayed = bStatus;
        // Because both flags are set together here, the two-flag test in processMessage behaves
        // like a single switch.
        m_bBrowseLogWindowOpen = bStatus;
    }

    /**
     * clearLogInfo 删除了设备，应该清空相关日志，否则导致用到设备的处理出现代码抛出的未处理异常
     */
    public void clearLogInfo()
    {
        // After this, getLogInfo(int) returns null for every id until getViewLogInfo fetches a new
        // page.
        currentLogs = null;
    }
}
