/*
 * Holds the attributes of one operation node: name, command, description, start and end times,
 * command result text, status, result, content type ID, sequence number, and error data. Most
 * values go through plain setter and getter pairs. The int fields start at -1, the name, command,
 * description and result text start empty, and the times start at null. Only setErrorInfo derives
 * state: from one error structure it fills the wrapped ErrorInfo, the error code and a readable
 * error string, so getErrorCode, getErrorInfo and getErrorCodeInfo reflect the calls made to it.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.framework.ErrorCodeReader;

import java.math.BigInteger;
import java.util.Calendar;

/**
 * <p/>
 * 操作节点属性
 * </p>
 */
public class OperationNodeAttribute implements IOperationNodeAttr {
  
    /**
     * 实现Serilable的默认ID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 节点的名称
     */
    private String m_StrNodeName = "";

    /**
     * 节点命令
     */
    private String m_StrCommand = "";

    /**
     * 节点描述
     */
    private String m_StrDescription = "";

    /**
     * 节点开始执行的时间
     */
    private Calendar m_oStartTime = null;
    
    /**
     * 节点结束执行的时间
     */
    private Calendar m_oEndTime = null;
    
    /**
     * 节点命令返回的数据
     */
    private String m_StrCmdResult = "";
    
    /**
     * 节点当前的状态
     */
    private int m_iStatus = -1;

    /**
     * 执行结果
     */
    private int m_iResult = -1;

    /**
     * 返回内容ID，以区别查询时返回的不同数据
     */
    private int m_iContentTypeID = -1;
    
    /**
     * 标示节点执行的序列号
     */
    private int m_iSequenceNo = -1;

    /**
     * 错误码解析后的字符串
     */
    private String m_strErrorInfo = null;
    
    /**
     * 执行操作命令的错误码
     */
    private int m_iErrorCode = -1;
    
    /**
     * 从结构体中解析出的错误信息
     */
    private ErrorInfo m_oErrorCodeInfo = null;
    
    /**
     * 默认构造函数
     */
    public OperationNodeAttribute() {
        
    }

    /**
     * 获取节点当前的命令
     * @return 命令
     */
    public String getCommand() {
        return m_StrCommand;
    }

    /**
     * 设置节点当前的命令
     * @param command 命令
     */
    public void setCommand(String command) {
        m_StrCommand = command;
    }
    
    /**
     * 获取节点的描述
     * @return 节点描述
     */
    public String getDescription() {
        return m_StrDescription;
    }

    /**
     * 设置节点的描述
     * @param strDescription 节点描述
     */
    public void setDescription(String strDescription) {
        m_StrDescription = strDescription;
    }

    /**
     * 获取节点的名称
     * @return 节点的名称
     */
    public String getNodeName() {
        return m_StrNodeName;
    }

    /**
     * 设置节点的名称
     * @param strNodeName 节点名称
     */
    public void setNodeName(String strNodeName) {
        m_StrNodeName = strNodeName;
    }

    /**
     * 获取节点开始执行的时间
     * @return 节点开始执行的时间
     */
    public Calendar getStartTime() {
        // Returns the stored Calendar object itself, so a caller that changes it also changes this
        // node's start time; the same holds for getEndTime.
        return m_oStartTime;
    }

    /**
     * 设置节点开始执行的时间
     * @param oStartTime 节点开始执行的时间
     */
    public void setStartTime(Calendar oStartTime) {
        m_oStartTime = oStartTime;
    }
    
    /**
     * 获取节点命令返回的数据
     * @return 节点命令返回的数据
     */
    public String getCmdResult() {
        return m_StrCmdResult;
    }
    
    /**
     * 设置点命令返回的数据
     * @param strCmdResult 节点命令返回的数据
     */
    public void setCmdResult(String strCmdResult) {
        m_StrCmdResult = strCmdResult;
    }

    /**
     * 获取节点执行结束的时间
     * @return 节点执行结束时间
     */
    public Calendar getEndTime() {
        return m_oEndTime;
    }

    /**
     * 设置节点执行结束时间
     * @param oEndTime 节点执行结束时间
     */
    public void setEndTime(Calendar oEndTime) {
        m_oEndTime = oEndTime;
    }
    
    /**
     * 设置节点的错误信息
     * @param oErrorCodeInfo 节点的错误信息
     */
    public void setErrorInfo(AsnDCErrorCodeInfo oErrorCodeInfo) {
        // A null argument clears the wrapper and the description, but the error code is not
        // touched on that path; it keeps its last value, or -1 if none was ever set.
        if(null != oErrorCodeInfo){
            m_oErrorCodeInfo = new ErrorInfo(oErrorCodeInfo);
            // The number is kept as an int taken with intValue(). It decides the description
            // below: 0 means success, and any other value is looked up.
            m_iErrorCode = oErrorCodeInfo.iErrorNo.intValue();
            
        
            // For code 0 the success text is used. Any other code, negative ones included, goes to
            // ErrorCodeReader as a BigInteger; for example, code 5 becomes
            // getErrorDesc(BigInteger.valueOf(5)).
            if(0 == m_iErrorCode)
            {
            	m_strErrorInfo = ErrorCodeReader.getInstance().getSuccessInfo();
            }
            else
            {
            	m_strErrorInfo = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(m_iErrorCode));
            }

            // The three checks run in order: the array exists, it is not empty, and it is not all
            // whitespace once turned into a String. This order keeps the String conversion from
            // running on a null array.
            if(null != oErrorCodeInfo.strResult
                    && 0!=oErrorCodeInfo.strResult.length
                    && 0 != new String(oErrorCodeInfo.strResult).trim().length())
            {
            	// The text carried in the structure replaces the looked-up description only for
            	// this one code. For every other code the strResult content is ignored here.
            	if(999293081 == m_iErrorCode){
            		// The array is converted without trimming, so any surrounding whitespace stays
            		// in the stored text even though the check above trimmed it.
            		m_strErrorInfo = new String(oErrorCodeInfo.strResult);
            	}
            }

        }else{
            m_oErrorCodeInfo = null;
            m_strErrorInfo = null;
        }
    }
    
    /**
     * 获取节点的错误描述
     * @return 解析后的错误描述字符串
     */
    public String getErrorInfo() {
        // Null until setErrorInfo gets a non-null structure, and null again after it is called
        // with null.
        return m_strErrorInfo;
    }
    
    /**
     * 获取节点程序执行时的错误码
     * @return 错误码信息
     */
    public int getErrorCode() {
        // Stays -1 until the first call to setErrorInfo with a non-null structure.
        return m_iErrorCode;
    }
    
    /**
     * 获取当前的节点的执行状态
     * @return 节点的执行状态
     */
    public int getStatus() {
        return m_iStatus;
    }
    
    /**
     * 设置当前节点的执行状态
     * @param iStatus 节点的执行状态
     */
    public void setStatus(int iStatus) {
        m_iStatus = iStatus;
    }

    /**
     * 获取节点执行结果
     * @return 节点执行结果
     */
    public int getOprResult() {
        return m_iResult;
    }

    /**
     * 设置节点执行结果
     * @param result 节点执行结果
     */
    public void setOprResult(int result) {
        m_iResult = result;
    }
    
    /**
     * 获取节点执行后的返回内容ID
     * @return 返回内容ID
     */
    public int getContentTypeID() {
        return m_iContentTypeID;
    }
    
    /**
     * 设置节点执行后的返回内容ID
     * @param contentTypeID 返回内容ID
     */
    public void setContentTypeID(int contentTypeID) {
        m_iContentTypeID = contentTypeID;
    }
    
    /**
     * 获取操作节点的序列号
     * @return 节点的序列号
     */
    public int getSequenceNo() {
        return m_iSequenceNo;
    }
    
    /**
     * 设置节点执行的序列号
     * @param iSequenceNo 节点执行的序列号
     */
    public void setSequenceNo(int iSequenceNo) {
        m_iSequenceNo = iSequenceNo;
    }

    /**
     * 获取节点错误信息的结构体
     * @return 节点的错误信息
     */
    public com.huawei.dc.common.util.ErrorInfo getErrorCodeInfo() {
        // Returns the wrapper built in setErrorInfo, or null if it was never called with a
        // structure or its last call passed null.
        return m_oErrorCodeInfo;
    }
}
