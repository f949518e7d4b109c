/*
 * Serializable holder for the outcome of running a node's command: an int status, the result text,
 * start and end times, and a boolean flag read and written through isContiansDifItem and
 * setContiansDifItem.
 */
package com.huawei.dc.common.configtree;

import java.io.Serializable;
import java.util.Calendar;

public class ConfigNodeAttrEx implements Serializable
    {
    private static final long serialVersionUID = 6431954154212601606L;
    
    /**
     * False by default, and exposed only through the Contians-spelled accessors below.
     */
    private boolean m_bContainsDifItem = false;
    
    //执行状态
    private int iStatus = -1;
    
    //返回结果
    private String m_sCmdResult = "";
    
    //开始时间
    private Calendar m_oStartTime = null;
    
    //结束时间
    private Calendar m_oEndTime = null;

    /**
     * 获取status
     * 
     * @return status
     */
    public int getStatus()
    {
        // Returns -1 until setStatus is called.
        return iStatus;
    }

    /**
     * 设置status
     * 
     * @param status status
     */
    public void setStatus(int status)
    {
        iStatus = status;
    }

    /**
     * 获取cmdResult
     * 
     * @return cmdResult
     */
    public String getCmdResult()
    {
        // Empty string by default; setCmdResult may store null, which is then returned as is.
        return m_sCmdResult;
    }

    /**
     * 设置cmdResult
     * 
     * @param cmdResult cmdResult
     */
    public void setCmdResult(String cmdResult)
    {
        m_sCmdResult = cmdResult;
    }

    /**
     * 获取startTime
     * 
     * @return startTime
     */
    public Calendar getStartTime()
    {
        // Null until a start time is set; the same holds for the end time.
        return m_oStartTime;
    }

    /**
     * 设置startTime
     * 
     * @param startTime startTime
     */
    public void setStartTime(Calendar startTime)
    {
        m_oStartTime = startTime;
    }

    /**
     * 获取endTime
     * 
     * @return endTime
     */
    public Calendar getEndTime()
    {
        return m_oEndTime;
    }

    /**
     * 设置endTime
     * 
     * @param endTime endTime
     */
    public void setEndTime(Calendar endTime)
    {
        m_oEndTime = endTime;
    }

    public boolean isContiansDifItem()
    {
        return m_bContainsDifItem;
    }

    public void setContiansDifItem(boolean mBContiansDifItem)
    {
        m_bContainsDifItem = mBContiansDifItem;
    }
    }
