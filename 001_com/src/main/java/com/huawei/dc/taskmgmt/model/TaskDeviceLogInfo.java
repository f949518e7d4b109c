/*
 * Builds a paged, HTML-formatted log of one task's device operations from task detail records.
 * updateLogInfo picks one of five builders by log type. Each builder renders one fragment with a
 * locale timestamp and resource-bundle text, and wraps failures in bold red. Fragments not already
 * on the page are appended to a buffer for the page being filled. Builders also add to a row
 * count; when it reaches the cap read in the constructor, refreshLogInfoMap saves the buffer under
 * its page number and starts the next page, and getLogInfo serves either the live buffer or a
 * saved page.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnTaskDetailsResultInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskResource;
import com.huawei.dc.common.asndatacenter.AsnTaskResultEnum;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;

import gnu.trove.TIntObjectHashMap;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.List;

/**
 * Holds all paging state per instance; apart from the two flags, no field is guarded, so updates
 * and page navigation are expected to come from one thread at a time.
 */
public class TaskDeviceLogInfo implements Serializable
{
	private static final long serialVersionUID = 1718652451600756127L;
	
	/**
	 * HTML of the page still being filled, which is always page iLastPage; getLogInfo returns this
	 * buffer itself when the viewer is on that page.
	 */
	private StringBuffer m_strLogInfo = null;
	
    /**
     * Font colour for the bold wrapper that every builder puts around failure lines.
     */
    private String RED_COLOR = "#ff0000";
    
    /**
     * These two flags are only set and read through the synchronized accessors below; nothing in
     * this class acts on them.
     */
    private boolean m_bGotOldData = false;
    private boolean m_bGotLogNotification = false;
    /**
     * Set by every updateLogInfo call and used by the operation and check builders to look the
     * task up in TaskDataModel; it stays -1 until the first update.
     */
    private int m_iTaskID = -1;

    /**
     * Page number to saved HTML for that page; the entry for the page being filled may lag behind
     * m_strLogInfo until refreshLogInfoMap replaces it at rollover.
     */
    private TIntObjectHashMap<StringBuffer> m_MapLogInfo = new TIntObjectHashMap<StringBuffer>();

    /**
     * Rows allowed per page before a new page starts; the constructor replaces this default and
     * caps it at 400.
     */
    private int MAX_ROW_COUNT = 100;

    /**
     * iCurrentPage is the page shown, iLastPage the page being filled, and iTotalRowConut the rows
     * counted on that last page; pages are numbered from 1 with no gaps.
     */
    private int iCurrentPage = 1;
    private int iLastPage = 1;
    private int iTotalRowConut = 0;
    
    static final String STARTUP_CONFIG = "StartupConfig";
    static final String DISPLAY_STARTUP = "display startup";

    /**
     * Reads the row cap from the "config" resource. Worked values: "250" gives 250, "1000" is
     * clamped to 400, and text that does not parse throws, is traced and falls back to 400. Zero
     * or negative values are kept, and refreshLogInfoMap then rolls over on every update.
     */
    public TaskDeviceLogInfo()
    {
        m_strLogInfo = new StringBuffer();

        String strMaxRowNum = ResourceManager.getInstance().getResString("MAX_NE_OPERLOG_NUM", "config");
        try
        {
        	MAX_ROW_COUNT = Integer.parseInt(strMaxRowNum);
            if (MAX_ROW_COUNT > 400)
            {
                MAX_ROW_COUNT = 400;
            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
            MAX_ROW_COUNT = 400;
        }
    }

    public void updateLogInfo(AsnTaskDetailsResultInfo oOprLogInfo, int iTaskID)
    {
        // The task id is stored before the null check, so even a null record changes which task
        // later lookups use.
        m_iTaskID = iTaskID;
        
        if (null == oOprLogInfo)
        {
            DCDebugTracer.trace("[progress abnormality] updateLogInfo#oDevOprLogInfo is NULL");
            return;
        }
        // Rollover is checked before the new fragment is built, using rows counted by earlier
        // records, so the fragment that follows a full page lands on the fresh page.
        refreshLogInfoMap();
        String strLog = "";
        int iAsnLogTypeEnum = oOprLogInfo.enAsnLogTypeEnum.value;
        DCDebugTracer.trace("[progress abnormality] oOprLogInfo.enAsnLogTypeEnum.value" + iAsnLogTypeEnum);
        switch (iAsnLogTypeEnum)
        {
            case 1:
                strLog = constructOperationLog(oOprLogInfo);
                break;

            case 2:
                strLog = constructEventLog(oOprLogInfo);
                break;

            case 3:
                strLog = constructCheckOprLog(oOprLogInfo);
                break;

            case 4:
                strLog = constructBasicDevLog(oOprLogInfo);
                break;

            case 5:
                strLog = constructTerminalLog(oOprLogInfo);
                break;

            // Any other type value leaves strLog empty, and nothing is appended.
            default:
            	break;
        }
        if (!"".equals(strLog))
        {
            // Only the page being filled is searched, so a fragment that also appears on an
            // earlier saved page is still appended.
            if (0 > m_strLogInfo.indexOf(strLog))
            {
                m_strLogInfo.append(strLog);
            }
            else
            {
                DCDebugTracer.trace("the log(" + strLog + ") is repeated.");
            }
        }
    }

    /**
     * Resets to one empty page; the task id, the two flags and strforPreandPost keep their values.
     */
    public void clearLogInfo()
    {
        m_strLogInfo.setLength(0);
        m_MapLogInfo.clear();
        
        iCurrentPage = 1;
        iLastPage = 1;
        iTotalRowConut = 0;
    }
    
    /**
     * Label shared by the operation and check builders: constructOperationLog sets it to the
     * matched operation's name, and the next check start line prints it and then clears it, so the
     * order in which records arrive changes the text.
     */
    private String strforPreandPost = "";

    /**
     * Renders a check record as the timestamp, check type label, file name and status text. It
     * counts one row for the line, and when the error code carries result text it adds that text's
     * line count plus one for its preformatted block. Example: result "a\nb\nc" adds 1 + 3 + 1 = 5
     * rows.
     */
    private String constructCheckOprLog(AsnTaskDetailsResultInfo oOprLogInfo)
    {
        boolean bIsFailureLog = false;
        StringBuffer sbLog = new StringBuffer();
        Calendar oCal = oOprLogInfo.ologTime;
        if (null != oCal)
        {
            sbLog.append(DCTimeDateUtil.getLocaleDisplayTime(oCal));
            sbLog.append(" : ");
        }                
        
        String strCheckTypeID = null;
        StringBuffer sbTmpLog = new StringBuffer(); 
        if (null != oOprLogInfo.strCheckTypeId)
        {
        	strCheckTypeID = new String(oOprLogInfo.strCheckTypeId);
            try
            {
            	// If the task or device-type lookup throws, the catch below uses the plain
            	// localized string for the check type instead of the special DMS text.
            	ITask oTask = TaskDataModel.getInstance().getTask(m_iTaskID);            	
                String devTypeName = oTask.getDeviceType().getDeviceTypeName();
                if(ResourceManager.getInstance().isDmsForSpecialDevType(devTypeName))
                {
                    sbTmpLog.append(ResourceManager.getInstance().getSpecialResForDMS(devTypeName, strCheckTypeID));
                }
                else
                {
                    sbTmpLog.append(DCFrameWorkUtil.getLocalizedString(strCheckTypeID));                    
                }
            }
            catch(Exception e)
            {
                sbTmpLog.append(DCFrameWorkUtil.getLocalizedString(strCheckTypeID));
            }
            sbTmpLog.append(" ");
        }
        
        String sFileName = null != oOprLogInfo.strFileName ? new String(oOprLogInfo.strFileName) : "";
        if (!StringUtils.isNullOrEmptyStr(sFileName))
        {
            sbTmpLog.append(sFileName);
            sbTmpLog.append(" ");
        }
        
        switch (oOprLogInfo.enAsnStatus.value)
        {
            case 1:
            {
            	if(strforPreandPost.equals(ResourceManager.getInstance().getResString("AUTO_UPGRADE_REBOOT_OPERATION")))
                {
            		// a check that follows the reboot operation is reported as a post check
                	strforPreandPost = ResourceManager.getInstance().getResString("CHECk_REPORT_POSTCHECK_SUBHEADER");
                }            	
	            // Appended even when empty; it is cleared just after, so only the first start line
	            // after an operation log carries that operation's name.
	            sbTmpLog.append(strforPreandPost);
	            sbTmpLog.append(" ");
	            sbTmpLog.append(ResourceManager.getInstance().getResString("OPERATION_START"));
	            sbTmpLog.append(" ");
	            strforPreandPost = "";
                break;
            }
            case 2:
            {
            	// Status 2 without an error code adds no status text and is not shown in red.
            	AsnDCErrorCodeInfo oErroCode = oOprLogInfo.oErrorCode;
                if (null != oOprLogInfo.oErrorCode)
                {
                    bIsFailureLog = true;                    

                    sbTmpLog.append(ResourceManager.getInstance().getResString("TASK_FAILURE_MESSAGE") + ".");
                    sbTmpLog.append(" ");
                    sbTmpLog.append(ResourceManager.getInstance().getResString("FAILURE_REASON"));
                    sbTmpLog.append(": ");
                    sbTmpLog.append(ErrorCodeReader.getInstance().getErrorDesc(oErroCode.iErrorNo));
                }
            	break;
            }
            case 3:
            {
                // Checks named PreCheck or PostCheck get the TASK_STATUS_0 label, and any other
                // operation gets the success label; an error number of 0 is treated as no error
                // and adds nothing in parentheses.
                String operName = new String(oOprLogInfo.strOperationId);
                if (null != operName && (operName.equals("PreCheck") || operName.equals("PostCheck")))
                {
                    sbTmpLog.append(ResourceManager.getInstance().getResString("TASK_STATUS_0"));                    
                }
                else
                {
                    sbTmpLog.append(ResourceManager.getInstance().getResString("LOG_INFO_SUCCESSFUL"));                    
                }
                
                sbTmpLog.append(" ");
                AsnDCErrorCodeInfo oCheckError = oOprLogInfo.oErrorCode;
                if (null != oCheckError && oCheckError.iErrorNo.intValue() != 0)
                {
                    sbTmpLog.append("(")
                        .append(ErrorCodeReader.getInstance().getErrorDesc(oCheckError.iErrorNo))
                        .append(") ");
                }
                break;
            }
            default:
            {
            	break;
            }
        }        
        	
        // A failure wraps the whole line, apart from the timestamp, in bold red; any other status
        // ends the line with a plain break.
        if (bIsFailureLog)
        {
        	sbLog.append("<b><Font color = \"");
            sbLog.append(RED_COLOR).append("\">");
            sbLog.append(sbTmpLog);
            sbLog.append("</Font></b><br>");
        }
        else
        {
            sbLog.append(sbTmpLog);
            sbLog.append("<br>");
        }

        iTotalRowConut++;
        
        // append the detailed check result, counting its lines for paging
        String sDetailInfo = "";
        if (null != oOprLogInfo.oErrorCode && null != oOprLogInfo.oErrorCode.strResult)
        {
            sDetailInfo = new String(oOprLogInfo.oErrorCode.strResult);            
            // String.split drops trailing empty strings, so "a\nb\n" counts as 2 lines, not 3.
            String[] rowCount = sDetailInfo.split("\n");
            if (null != rowCount)
            {
                iTotalRowConut += rowCount.length;
            }
            sbLog.append("<pre>");
            sbLog.append(sDetailInfo);
            sbLog.append("<br></pre>");
            // One extra row for the break inside the preformatted block.
            iTotalRowConut++;
        }        
        return sbLog.toString();
    }
    
    /**
     * Appends the error's result text after a line break, in parentheses, and adds its lines plus
     * one to the row count. For one specific error number, newlines are turned into HTML breaks so
     * the lines render separately. Example: "x\ny" adds 2 + 1 = 3 rows. An empty result adds 1
     * row, because "".split gives one empty element, and appends nothing.
     */
    private void getResultString(AsnDCErrorCodeInfo oErrorCode, StringBuffer strLog)
    {
        if (null != oErrorCode.strResult)
        {
            String strResult = new String(oErrorCode.strResult);
            String[] rowCount = strResult.split("\n");
            if (rowCount != null)
            {
                iTotalRowConut += rowCount.length;
            }
            if(999293081 == oErrorCode.iErrorNo.intValue())
            {
                strResult = strResult.replaceAll("\n", "<BR>");
            }
            if (0 != strResult.length())
            {
                strLog.append("<BR> (");
                strLog.append(strResult);
                strLog.append(") ");
                iTotalRowConut ++;
            }
        }
    }

    /**
     * Renders an operation record as the timestamp, operation name, status text and optional
     * stack-device and board names. The operation id comes from OperationIdStore, and the name
     * comes from the task's supported operations, falling back to a resource key. Apart from
     * result text added through getResultString, lines built here add no rows, so they do not move
     * paging forward.
     */
    private String constructOperationLog(AsnTaskDetailsResultInfo oOprLogInfo)
    {
        boolean bIsFailureLog = false;
        StringBuffer sbLog = new StringBuffer();
        Calendar oCal = oOprLogInfo.ologTime;
        if (null != oCal)
        {
            sbLog.append(DCTimeDateUtil.getLocaleDisplayTime(oCal));
            sbLog.append(" : ");
        }
        ITask oTask = TaskDataModel.getInstance().getTask(m_iTaskID);
        List<ITaskDeviceOperation> oOprList = oTask.getSupportedOperation();
        int iLen = oOprList.size();
        String strOpr = new String(oOprLogInfo.strOperationId);
        int iOprID = OperationIdStore.getInstance().getOperationId(strOpr);
        boolean bShowStackDevice = false;
        String sStackDevName = "";
        // stack operation
        if (iOprID == 6 || iOprID == 9 || iOprID == 8 || iOprID == 10)
        {
            // Missing device or stack ids become -1; the stack device name is set only when a
            // stack id is present and the device type resolves a resource.
            bShowStackDevice = true;
            int iDeviceID = null != oOprLogInfo.oAsnTaskResource.iDeviceId ? oOprLogInfo.oAsnTaskResource.iDeviceId
                .intValue() : -1;
            int iStackID = null != oOprLogInfo.oAsnTaskResource.iStackId ? oOprLogInfo.oAsnTaskResource.iStackId
                .intValue() : -1;
            Resource oResource = oTask.getDeviceType().getResource(iDeviceID, iStackID);
            if (iStackID != -1 && null != oResource)
            {
                sStackDevName = "(" + oResource.getDeviceName() + ")";
            }
        }
        // Task types 5 and 12 at board upgrade level are passed on so getDeviceInfo treats them
        // like task type 3.
        boolean bBoardLevelPkgDifuseTask = (oTask.getTaskTypeId() == 5 || oTask
            .getTaskTypeId() == 12) && oTask.getUpgradeLevel() == Task.BOARD_LEVEL;
        String sShowBoardName = getDeviceInfo(oOprLogInfo, oTask, iOprID, bBoardLevelPkgDifuseTask);

        IOperation oObj = null;
        StringBuffer strTmpLog = new StringBuffer();
        boolean isFoundOperationID = false; 
        for (int i = 0; i < iLen; i++)
        {
            oObj = oOprList.get(i);
            if (oObj.getOperationId() == iOprID)
            {
            	isFoundOperationID = true;
                // A match also leaves its name in strforPreandPost for the next check start line.
                strforPreandPost = oObj.getOperationName();
                strTmpLog.append(strforPreandPost);
                strTmpLog.append(" ");
                break;
            }
        } 
        
        if(!isFoundOperationID)
        {
            String key = "DEVICE_OPERATION_TYPE_"+iOprID;
            String sOperName = ResourceManager.getInstance().getResString(key);
            // A lookup result equal to the key itself is treated as no entry, and no name is
            // written.
            if(!key.equals(sOperName))
            {
                strTmpLog.append(sOperName);
                strTmpLog.append(" ");
            }
        }

        switch (oOprLogInfo.enAsnStatus.value)
        {
            case 0:
            {
                // A preparation line never shows the stack device name, even when one was found.
                bShowStackDevice = false;
                strTmpLog.append(ResourceManager.getInstance().getResString("PREPARATION"));
                strTmpLog.append(" ");
                break;
            }
            case 1:
            {
                strTmpLog.append(ResourceManager.getInstance().getResString("OPERATION_START"));
                strTmpLog.append(" ");
                break;
            }
            case 2:
            {
                // A result value of 0 means success; otherwise the line counts as a failure only
                // when an error code is present, and with neither the status text is left out.
                if (null != oOprLogInfo.enAsnResult
                    && 0 == oOprLogInfo.enAsnResult.value)
                {
                    strTmpLog.append(ResourceManager.getInstance().getResString("LOG_INFO_SUCCESSFUL"));
                    strTmpLog.append(" ");
                }
                else if (null != oOprLogInfo.oErrorCode)
                {
                    bIsFailureLog = true;
                    strTmpLog.append(ResourceManager.getInstance().getResString("OPERATION_FAILED_LOG").trim());
                    strTmpLog.append(" ");
                    strTmpLog.append(ResourceManager.getInstance().getResString("FAILURE_REASON"));
                    strTmpLog.append(": ");
                    strTmpLog.append(ErrorCodeReader.getInstance().getErrorDesc(oOprLogInfo.oErrorCode.iErrorNo));
                    getResultString(oOprLogInfo.oErrorCode, strTmpLog);
                }
                break;
            }
            case 3:
            {
            	// When the text already holds the label of operation type 21, completion is
            	// written as TASK_STATUS_0 with the error description and a newline; other
            	// operations get the success label.
            	if (strTmpLog.toString().contains(
            			ResourceManager.getInstance().getResString("DEVICE_OPERATION_TYPE_21")) 
            		)
            	{
            		strTmpLog.append(ResourceManager.getInstance().getResString("TASK_STATUS_0"));
            		strTmpLog.append(": ");
            		if (null != oOprLogInfo.oErrorCode)
            		{
            			strTmpLog.append(ErrorCodeReader.getInstance().getErrorDesc(oOprLogInfo.oErrorCode.iErrorNo));
            		}
            		strTmpLog.append("\n");
            	}
            	else
            	{
	                strTmpLog.append(ResourceManager.getInstance().getResString("LOG_INFO_SUCCESSFUL"));
            	}
                strTmpLog.append(" ");
                // add file name
                if (null != oOprLogInfo.strFileName && oOprLogInfo.strFileName.length > 0)
                {
                    addFileName(strTmpLog, oOprLogInfo);
                }
                break;
            }
            case 4:
            {
                strTmpLog.append(ResourceManager.getInstance().getResString("OPERATION_PAUSED"));
                strTmpLog.append(" ");
                break;
            }
            default:
            	break;
        }
        // The stack name is added only if the status did not clear the flag and a name was
        // resolved.
        if (bShowStackDevice && !"".equals(sStackDevName))
        {
            strTmpLog.append(sStackDevName);
        }
        if (!"".equals(sShowBoardName))
        {
            strTmpLog.append(sShowBoardName);
        }
        if (bIsFailureLog)
        {
        	sbLog.append("<b><Font color = \"");
            sbLog.append(RED_COLOR).append("\">");
            sbLog.append(strTmpLog);
            sbLog.append("</Font></b><br>");
        }
        else
        {
        	sbLog.append(strTmpLog);
            sbLog.append("<br>");
        }
        return sbLog.toString();
    }

    /**
     * Returns "(slotLabel_boardName)" or an empty string. It applies to task type 3, or a
     * board-level distribution task, when the operation id is 6 or 8, and to any isolation task
     * whatever the operation. Missing ids become -1 before the rack and slot are summed. Example:
     * rack 1 and slot 5 look up slot 6, while a missing rack with slot 5 looks up slot 4.
     */
    private String getDeviceInfo(AsnTaskDetailsResultInfo oOprLogInfo, ITask oTask, int iOprID,
        boolean bBoardLevelPkgDifuseTask)
    {
        String sShowBoardName = "";
        // we can only get the single board's information from the board opeartion
        if ((oTask.getTaskTypeId() == 3 || bBoardLevelPkgDifuseTask)
            && (iOprID == 6 || iOprID == 8))
        {
            int iDeviceID = null != oOprLogInfo.oAsnTaskResource.iDeviceId ? oOprLogInfo.oAsnTaskResource.iDeviceId
                .intValue() : -1;
            int iFrameID = null != oOprLogInfo.oAsnTaskResource.iFrameId ? oOprLogInfo.oAsnTaskResource.iFrameId
                .intValue() : -1;
            int iRackID = null != oOprLogInfo.oAsnTaskResource.iRackId ? oOprLogInfo.oAsnTaskResource.iRackId
                .intValue() : -1;
            int iSlotID = null != oOprLogInfo.oAsnTaskResource.iSlotId ? oOprLogInfo.oAsnTaskResource.iSlotId
                .intValue() : -1;

            // 比较特殊，必须是组网框+槽位
            int iSlotIDforNA = iRackID + iSlotID;

            Resource oResource = oTask.getTemporaryDevType().getResource(iDeviceID, iFrameID, iSlotIDforNA);
            // A name is shown only when the resource exists and the raw slot id is not negative,
            // so a missing slot id never produces a name.
            if (null != oResource && 0 <= iSlotID)
            {
                String sSlotName = DeviceInfoManagerImpl.getInstance().getBoardNameForT2000(iSlotIDforNA);
                sShowBoardName = "(" + oResource.getSlotLabel() + "_" + sSlotName + ")";
            }
        }
        else if (IsolationCommonOperation.isIsolationTask(oTask.getTaskTypeId()))
        {
            int iDeviceID = null != oOprLogInfo.oAsnTaskResource.iDeviceId ? oOprLogInfo.oAsnTaskResource.iDeviceId
                .intValue() : -1;
            int iFrameID = null != oOprLogInfo.oAsnTaskResource.iFrameId ? oOprLogInfo.oAsnTaskResource.iFrameId
                .intValue() : -1;
            int iRackID = null != oOprLogInfo.oAsnTaskResource.iRackId ? oOprLogInfo.oAsnTaskResource.iRackId
                .intValue() : -1;
            int iSlotID = null != oOprLogInfo.oAsnTaskResource.iSlotId ? oOprLogInfo.oAsnTaskResource.iSlotId
                .intValue() : -1;

            // 比较特殊，必须是组网框+槽位
            int iSlotIDforNA = iRackID + iSlotID;

            Resource oResource = oTask.getTemporaryDevType().getResource(iDeviceID, iFrameID, iSlotIDforNA);
            if (null != oResource && 0 <= iSlotID)
            {
                String sSlotName = DeviceInfoManagerImpl.getInstance().getBoardNameForT2000(iSlotIDforNA);
                sShowBoardName = "(" + oResource.getSlotLabel() + "_" + sSlotName + ")";
            }
        }
        return sShowBoardName;
    }

    /**
     * 加入文件的名称
     */
    private void addFileName(StringBuffer strLog, AsnTaskDetailsResultInfo oOprLogInfo)
    {
        // An empty name adds nothing; otherwise the localized label, the name and a trailing space
        // are added in parentheses.
        if (0 != oOprLogInfo.strFileName.length)
        {
            strLog.append("( ");
            strLog.append(DCFrameWorkUtil.getLocalizedString("BACKUPFILESTABLE_FILENAME"));
            strLog.append(" = ");
            strLog.append(new String(oOprLogInfo.strFileName));
            strLog.append(" )");
            strLog.append(" ");
        }
    }

    /**
     * Renders the device type name and version, plus the software version when present, for the
     * record's device. Without a resource or a known device only the timestamp and a break remain.
     * Each call counts one row.
     */
    private String constructBasicDevLog(AsnTaskDetailsResultInfo oOprLogInfo)
    {
        Calendar oCal = oOprLogInfo.ologTime;
        StringBuffer sbLog = new StringBuffer();
        if (null != oCal)
        {
            sbLog.append(DCTimeDateUtil.getLocaleDisplayTime(oCal));
            sbLog.append(" : ");
        }
        
        AsnTaskResource oDevRes = oOprLogInfo.oAsnTaskResource;
        if (null != oDevRes)
        {
            DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(oDevRes.iDeviceId.intValue());
            if (null != oDevInfo)
            {
                sbLog.append(ResourceManager.getInstance().getResString("POLICYINFOPAN_TABLE_DEVICETYPE"));
                sbLog.append(" = ");
                sbLog.append(oDevInfo.getDeviceTypeInfo().getDevTypeName());
                sbLog.append(",  ");
                sbLog.append(ResourceManager.getInstance().getResString("DEVICE_TYPE_VER"));
                sbLog.append(" = ");
                sbLog.append(oDevInfo.getDeviceTypeInfo().getDevTypeVersionName());
                if (null != oDevRes.strSWversion)
                {
                    sbLog.append(", ");
                    sbLog.append(ResourceManager.getInstance().getResString("VERSION"));
                    sbLog.append(" = ");
                    sbLog.append(new String(oDevRes.strSWversion));
                }
            }
        }
        sbLog.append("<br>");
        iTotalRowConut++;
        return sbLog.toString();
    }

    /**
     * Renders a connect or disconnect message with the device IP, followed by a success or red
     * failure result, and counts one row. Status 1 means connect, 3 means disconnect, and any
     * other status leaves the message empty; an unknown device gives an empty IP.
     */
    private String constructTerminalLog(AsnTaskDetailsResultInfo oOprLogInfo)
    {
        refreshLogInfoMap();
        AsnStatusEnum oAsnStatus = oOprLogInfo.enAsnStatus;
        AsnTaskResultEnum oAnsResultEnum = oOprLogInfo.enAsnResult;
        StringBuffer sbLog = new StringBuffer();
        Calendar oCal = oOprLogInfo.ologTime;
        if (null != oCal)
        {
            sbLog.append(DCTimeDateUtil.getLocaleDisplayTime(oCal));
            sbLog.append(" : ");
        }

        int iDevID = oOprLogInfo.oAsnTaskResource.iDeviceId.intValue();
        DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDevID);
        String sDevIP = null != oDevInfo ? oDevInfo.getDevIPAddress() : "";
        String sOperationInfo = "";
        if (oAsnStatus.value == 1)
        {
            sOperationInfo = ResourceManager.getInstance().getResString("MANUAL_REBOOT_CONNECT_DEV",
                new String[] { sDevIP });
        }
        else if (oAsnStatus.value == 3)
        {
            sOperationInfo = ResourceManager.getInstance().getResString("MANUAL_REBOOT_DISCONNECT_DEV",
                new String[] { sDevIP });
        }

        // Only a result value of 0 is success; any other result gives the red failure form.
        if (oAnsResultEnum.value == 0)
        {
            sbLog.append(sOperationInfo);
            sbLog.append(" ");
            sbLog.append(ResourceManager.getInstance().getResString("SUCCESS_RESULT"));
            sbLog.append("<br>");
        }
        else
        {
        	sbLog.append("<b><Font color = \"");
            sbLog.append(RED_COLOR).append("\">");
            sbLog.append(sOperationInfo);
            sbLog.append(ResourceManager.getInstance().getResString("FAILURE_RESULT"));            
            sbLog.append("</Font></b><br>");
        }
        iTotalRowConut++;
        return sbLog.toString();
    }

    /**
     * Renders the rack-slot pair, error description and result text of an event record. Lines
     * built here add no rows, so event lines never trigger a new page. Example: rack 2 and slot 7
     * render " 2-7".
     */
    private String constructEventLog(AsnTaskDetailsResultInfo oOprLogInfo)
    {
        StringBuffer sbLog = new StringBuffer();
        Calendar oCal = oOprLogInfo.ologTime;
        if (null != oCal)
        {
            sbLog.append(DCTimeDateUtil.getLocaleDisplayTime(oCal));
            sbLog.append(" : ");
        }
        AsnTaskResource oRes = oOprLogInfo.oAsnTaskResource;
        if (null != oRes)
        {
            if (null != oRes.iRackId && null != oRes.iSlotId)
            {
                sbLog.append(" ");
                sbLog.append(oRes.iRackId.intValue());
                sbLog.append("-");
                sbLog.append(oRes.iSlotId);
            }
        }
        AsnDCErrorCodeInfo oError = oOprLogInfo.oErrorCode;
        if (null != oError)
        {
            BigInteger oIntegerObj = oError.iErrorNo;
            sbLog.append(" ");
            sbLog.append(ErrorCodeReader.getInstance().getErrorDesc(oIntegerObj));
            if (null != oError.strResult)
            {
                String strResult = new String(oError.strResult);
                if (0 != strResult.length())
                {
                    sbLog.append(" (");
                    sbLog.append(strResult);
                    sbLog.append(") ");
                }
            }
        }
        sbLog.append("<br>");
        return sbLog.toString();
    }

    /**
     * 获取操作日志。
     */
    public String getLogInfo()
    {
        // add the current log informations to the map
        StringBuffer oLogInfo = new StringBuffer(m_strLogInfo);
        // Saves the page being filled only if it has no entry yet, so repeated calls do not
        // refresh that entry; the live buffer is returned for that page anyway, and rollover
        // replaces the entry.
        if(!m_MapLogInfo.contains(iLastPage))
        {
            m_MapLogInfo.put(iLastPage, oLogInfo);
        }
        if(iLastPage == iCurrentPage)
        {
            return m_strLogInfo.toString();
        }
        else
        {
            // Other pages come from the map, so iCurrentPage must name a page that has been saved.
            return m_MapLogInfo.get(iCurrentPage).toString();
        }
    }

    public String getPageContent()
    {
        // Renders as current/last followed by the localized page label, for example "2/5" plus the
        // label.
        return iCurrentPage + "/" + iLastPage
            + ResourceManager.getInstance().getResString("NE_Operation_Log_Page_Label");
    }

    /**
     * These accessors share the instance lock, so a flag written on one thread is seen by the
     * others.
     */
    public synchronized boolean hasGotOldData()
    {
        return m_bGotOldData;
    }
    
    public synchronized void setToGetOldData(boolean bGotOldData)
    {
        m_bGotOldData = bGotOldData;
    }

    public synchronized boolean hasGotLogNotification()
    {
        return m_bGotLogNotification;
    }

    public synchronized void setGotLogNotification(boolean bGotLogNotification)
    {
        m_bGotLogNotification = bGotLogNotification;
    }
    
    /**
     * Once the row count reaches the cap, a copy of the current buffer is saved under the last
     * page number, the count and buffer are reset, and the last page advances. The viewer follows
     * only if they were on the last page. Example: cap 100, count 103, pages 2/2 become 3/3 with
     * page 2 saved; viewing page 1 gives 1/3.
     */
    private void refreshLogInfoMap()
    {

        if(iTotalRowConut >= MAX_ROW_COUNT)
        {
            StringBuffer oLogInfo = new StringBuffer(m_strLogInfo);              
            if(m_MapLogInfo.contains(iLastPage))
            {
                m_MapLogInfo.remove(iLastPage);
                m_MapLogInfo.put(iLastPage, oLogInfo);
            }
            else
            {
                m_MapLogInfo.put(iLastPage, oLogInfo);
            }
            
            iTotalRowConut= 0;
            m_strLogInfo.setLength(0);
            
            if (iCurrentPage == iLastPage)
            {
                iCurrentPage++;
            }
            iLastPage++;
        }            
    }
    
    /**
     * No range check is made; values outside 1 to getLastPage make getLogInfo look up a page that
     * was never saved.
     */
    public void setCurrentPage(int pageNum)
    {
        iCurrentPage = pageNum;
    }    
    
    public int getCurrentPage()
    {
        return iCurrentPage;
    }
    
    /**
     * These steps move one page without a bound, so callers must keep the page between 1 and
     * getLastPage.
     */
    public void removeCurrentPage()
    {
        iCurrentPage--;
    }
    
    public void addCurrentPage()
    {
        iCurrentPage++;
    }
 
    
    /**
     * Pages are numbered from 1 with no gaps, so the last page number is also the page count.
     */
    public int getTotalPage()
    {
        return iLastPage;
    }
    public int getLastPage()
    {
        return iLastPage;
    }
}
