/*
 * Holds the progress, error and timing details of one resource operation and turns them into the
 * text shown in a result column, a tooltip and a report. setErrorInfo builds the error text from
 * an error code and an optional message, and it reads the current operation id, so that id should
 * be set first. toString and getToolTipText then choose their text by the inherited state and
 * progress. Both consume the one-shot package-status flag, so whichever runs first after
 * setSWDLFlag(true) returns the package status. Equality and hashing depend only on the operation
 * id, ignoring case.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCHelpForErrCodeUtil;
import com.huawei.dc.framework.ErrorCodeReader;

import java.awt.Color;
import java.math.BigInteger;
import java.util.Calendar;

/**
 * 此类代表了资源的进度信息
 * <br>
 */
public class ResourceProgressInfo extends ProgressInfo
{
    /**
     * Key for equals and hashCode, compared ignoring case. setErrorInfo calls equals on it, so it
     * must not be null when that runs.
     */
    private String m_strCurrentOperationId = "";// 当前操作
    
    private String m_strCurrentOperationName = "";// 当前操作名称
    
    /**
     * Set only by setErrorInfo and not carried over by copy. toString and getToolTipText build
     * their text from it.
     */
    private String strErrorInfo = null;// 错误信息
    
    private int m_iErrorType = 0;// 错误类型
    
    /**
     * These Calendar times are kept apart from the string times below. copy carries only these
     * two.
     */
    private Calendar m_strStartTime = null; // 该恢复操作开始时间
    
    private Calendar m_strEndTime = null; // 该恢复操作结束时间
    
    private String strStartTime = null; // 该恢复操作开始时间
    private String strEndTime = null; // 该恢复操作结束时间
    
    //错误码
    private int iErrorNum = 0;
    
    private String m_strFailureReason = "";
    
    private  String  m_strSWDLStatus   = "";
    
    private int  m_iSWDLStatus   = 0;
    
    /**
     * One-shot flag: the next call to toString or getToolTipText returns m_strSWDLStatus and
     * clears it.
     */
    private boolean  m_bSWDLFlag  = false;
    
    //本机定义颜色为黑色，失败项为红色
    private static final Color RES_STATE_FAILURE_COLOR = new Color(196, 48, 45);
    
    private static final Color RES_STATE_NOT_RUN_COLOR = Color.BLACK;
    
    /**
     * Stays null until toString reaches its last, plain-text path, where it is set to black. No
     * other path sets it.
     */
    private Color m_oResStatusColor = null;

    public boolean isSWDLFlag()
    {
        return m_bSWDLFlag;
    }

    public void setSWDLFlag(boolean swdlFlag)
    {
        this.m_bSWDLFlag = swdlFlag;
    }

    public String getCurrentOperationId()
    {
        return m_strCurrentOperationId;
    }
    
    public void setCurrentOperationId(String currentOperationId)
    {
        m_strCurrentOperationId = currentOperationId;
    }
    
    /**
     * <br>获取错误信息
     * 
     * @return
     */
    public String getErrorInfo()
    {
        return strErrorInfo;  
    }
    
    /**
     * <br>根据错误码和外部传入的信息设置错误信息
     * 
     * @param iErrorInfo
     * @param strErrMsg
     */
    public void setErrorInfo(int iErrorInfo, String strErrMsg)
    {
        // The raw code is kept for the special-code checks below and for toString, getToolTipText,
        // getResultFoReport and getErrorNo.
        iErrorNum = iErrorInfo;
        
        //预检查和后检查成功时错误码为0
        if (0 == iErrorInfo
                && (this.m_strCurrentOperationId.equals("PreCheck") || this.m_strCurrentOperationId.equals("PostCheck")))
        {
            // A successful pre or post check shows the completion text rather than the table
            // description of code 0.
            strErrorInfo = DCConstants.OPEREATION_COMPLETE;
        }
        else
        {
            // Otherwise the description is looked up in the error-code table, keyed by the code as
            // a BigInteger.
            strErrorInfo = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorInfo));
        }
        
        //特定错误码，显示外部传入的信息
        if (999293081 == iErrorNum)
        {
            // For code 999293081 a non-blank message replaces the description entirely. A blank or
            // null message keeps the description.
            if (null != strErrMsg && strErrMsg.trim().length() > 0)
            {
                strErrorInfo = strErrMsg;
            }
        }
        else if (strErrorInfo.equals(BigInteger.valueOf(iErrorInfo).toString()))
        {
            // When the looked-up text equals the code's decimal form, a non-blank message goes
            // first; for example code 5 with "disk full" gives "disk full (5)".
            if (null != strErrMsg && strErrMsg.trim().length() > 0)
            {
                strErrorInfo = strErrMsg + " (" + strErrorInfo + ")";
            }
        }
        else if ((0 !=iErrorNum || !"PrepareUpgrade".equals(this.m_strCurrentOperationId))
                && null != strErrMsg && strErrMsg.trim().length() > 0)
        {
            // In other cases a non-blank message is appended in brackets, as in "desc (msg)". This
            // is skipped only when the code is 0 and the operation is PrepareUpgrade.
            strErrorInfo = strErrorInfo + " (" + strErrMsg + ")";
        }
        
    }
    
    /**
     * 返回描述，该描述用于显示在操作列表中的结果列
     * 
     * @return 返回字符串类型的结果
     */
    public String toString()
    {
        //第一次压缩包显示的状态和后续的不一样，因此用标识区分
        if (m_bSWDLFlag)
        {
            // The flag is cleared before returning, so later calls fall through to the state-based
            // text.
            m_bSWDLFlag = false;
            return m_strSWDLStatus;
        }
        
        // State 0 shows the TASK_STATE_NOT_RUN resource string. State 1 shows the progress, so
        // progress 40 gives "40%".
        if (0 == m_iState)
        {
            return ResourceManager.getInstance().getResString("TASK_STATE_NOT_RUN");
        }
        else if (1 == m_iState)
        {
            if (997195801 == iErrorNum)
            {
                // Code 997195801 puts the error text in front, as in "<text> : 40%".
                return strErrorInfo + " : " + m_iProgress + '%';
            }
            else
            {
                return "" + m_iProgress + '%';
            }
        }
        else if (999293081 == iErrorNum)
        {
            // For code 999293081 the code itself, not the error text, is passed to getFailureStr.
            return DCCommonUtil.getFailureStr("", iErrorNum);
        }
        
        String strDisplayInfo = strErrorInfo;
        // A non-empty failure reason is appended after a space.
        if (null != m_strFailureReason && !"".equalsIgnoreCase(m_strFailureReason))
        {
            strDisplayInfo = strErrorInfo + " " + m_strFailureReason;
        }
        if (2 == m_iState)
        {
            // In state 2, getHyperlinkStr is used when isShowHyperlink accepts the code, and
            // getFailureStr otherwise.
            boolean hasLink = DCHelpForErrCodeUtil.isShowHyperlink(iErrorNum);
           
            if (hasLink)
            {
                return DCCommonUtil.getHyperlinkStr("",strDisplayInfo);
            }
            return DCCommonUtil.getFailureStr("", strDisplayInfo);
        }
        else if (3 == m_iState
                && 1 == m_iResult)
        {
        	// State 3 with result 1 is styled with getFailureStr. Every other state and result
        	// combination falls through.
        	return DCCommonUtil.getFailureStr("", strDisplayInfo);
        }
        
        // This plain-text path is the only one that sets the status color.
        setResStatusColor(RES_STATE_NOT_RUN_COLOR);
        return strDisplayInfo;
    }
    
    /**
     * 
     * 获得进度等气泡信息.
     * @return  String
     */
    public String getToolTipText()
    {
        //第一次压缩包显示的状态和后续的不一样，因此用标识区分
        if (m_bSWDLFlag)
        {
            m_bSWDLFlag = false;
            return m_strSWDLStatus;
        }

        if (0 == m_iState)
        {
            return ResourceManager.getInstance().getResString("TASK_STATE_NOT_RUN");
        }
        else if (1 == m_iState)
        {
            // Unlike toString, the running state never puts the error text in front of the
            // progress.
            return "" + m_iProgress + '%';
        }
        else if (999293081 == iErrorNum)
        {
            // Returns the table description of code 999293081 and ignores any message that
            // setErrorInfo stored in its place.
            return ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorNum));
        }
        
        if (null != m_strFailureReason && !"".equalsIgnoreCase(m_strFailureReason))
        {
            // The failure reason is appended with no separator, unlike in toString.
            return strErrorInfo + m_strFailureReason;
        }
        return strErrorInfo;
    }
    
    public String getResultFoReport()
    {
        if(iErrorNum == 999293081)
        {
            // Report text for code 999293081 is the OPERATIONFAILED string, a newline, then the
            // failure reason.
            return (DCFrameWorkUtil.getLocalizedString("OPERATIONFAILED")+"\n"+m_strFailureReason);
        }
        
        // This goes through getToolTipText, so a pending package-status flag is consumed here too.
        return getToolTipText();
    }
    
    public String getFailureReason()
    {
        return m_strFailureReason;
    }
    
    public void setFailureReason(String strFailureReason)
    {
        this.m_strFailureReason = strFailureReason;
    }
    
    /**
     * @return the m_strCurrentOperationName
     */
    public String getCurrentOperationName()
    {
        return m_strCurrentOperationName;
    }
    
    /**
     * @param strCurrentOperationName 要设置的 m_strCurrentOperationName
     */
    public void setCurrentOperationName(String strCurrentOperationName)
    {
        this.m_strCurrentOperationName = strCurrentOperationName;
    }
    
    /**
     * 设置该恢复操作开始时间 <br>
     * <br>
     * 
     * @param oStartTime
     */
    public void setStartTime(Calendar oStartTime)
    {
        m_strStartTime = oStartTime;
    }
    
    public Calendar getStartTime()
    {
        return m_strStartTime;
    }
    
    /**
     * 设置该恢复操作结束时间 <br>
     * <br>
     * 
     * @param oEndTime
     */
    public void setEndTime(Calendar oEndTime)
    {
        m_strEndTime = oEndTime;
    }
    
    public Calendar getEndTime()
    {
        return m_strEndTime;
    }
    
    @Override
    public boolean equals(Object oOtherObj)
    {
        // Matches only another ResourceProgressInfo whose operation id is the same ignoring case.
        // A null id equals nothing, not even its own object.
        if ((oOtherObj instanceof ResourceProgressInfo)
                && (null != m_strCurrentOperationId)
                && m_strCurrentOperationId.equalsIgnoreCase(((ResourceProgressInfo)oOtherObj).m_strCurrentOperationId))
        {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode()
    {
        if (null != m_strCurrentOperationId)
        {
            int iHash = 0;
            for (int i = 0; i < m_strCurrentOperationId.length(); i++)
            {
                // Each character is folded through upper then lower case so that ids equal under
                // equalsIgnoreCase hash the same. For example, "AB" and "ab" both give 31*97+98 =
                // 3105.
                iHash = 31 * iHash
                        + Character.toLowerCase(Character.toUpperCase(m_strCurrentOperationId.charAt(i)));
            }
            return iHash;
        }
        // Every null id hashes to -1.
        return -1;
    }
    
    public void copy(ResourceProgressInfo oProgressInfo)
    {
        // A null source leaves this object unchanged.
        if (null == oProgressInfo)
        {
            return;
        }
        // Copies the id, name, times, error code, failure reason, progress, result and state. The
        // error text, error type, package-status fields, string times and color keep their current
        // values.
        this.setCurrentOperationId(oProgressInfo.getCurrentOperationId());
        this.setCurrentOperationName(oProgressInfo.getCurrentOperationName());
        this.setEndTime(oProgressInfo.getEndTime());
        this.iErrorNum = oProgressInfo.iErrorNum;
        this.m_strFailureReason = oProgressInfo.getFailureReason();
        this.setProgress(oProgressInfo.getProgress());
        this.setResult(oProgressInfo.getResult());
        this.setStartTime(oProgressInfo.getStartTime());
        
        this.setState(oProgressInfo.getState());
    }

    public int getErrorNo()
    {
        return iErrorNum;
    }
    
    public String getStrStartTime()
    {
        return strStartTime;
    }

    public void setStrStartTime(String strStartTime)
    {
        this.strStartTime = strStartTime;
    }

    public String getStrEndTime()
    {
        return strEndTime;
    }

    public void setStrEndTime(String strEndTime)
    {
        this.strEndTime = strEndTime;
    }

    public String getSWDLStatus()
    {
        return m_strSWDLStatus;
    }

    public void setSWDLStatus(String status)
    {
        this.m_strSWDLStatus = status;
    }
    
    public void setSWDLStatus(String status,boolean bSupportPackageStatus)
    {
        if(!bSupportPackageStatus)
        {
            // When package status is not supported, the stored status is cleared, so the one-shot
            // flag would show empty text.
            this.m_strSWDLStatus = "";
            return;
        }
        
        this.m_strSWDLStatus = status;
    }

    private synchronized void setResStatusColor(Color color)
    {
        m_oResStatusColor = color;
    }

    public Color getColorForResState()
    {
        return m_oResStatusColor;
    }

    public void setErrorType(int iType)
    {
        m_iErrorType  = iType;
    }
    
    public int getErrorType()
    {
        return m_iErrorType;
    }

    public int getIntSWDLStatus()
    {
        return m_iSWDLStatus;
    }
    
    public void setIntSWDLStatus(int m_iSWDLStatus)
    {
        this.m_iSWDLStatus = m_iSWDLStatus;
    }
    
}
