/*
 * Holds one row of upgrade detail results as display strings: resource name, device id and IP,
 * operation name, start and end time, configuration item and value, pause flag, dependency and
 * result. The text fields start as empty strings, so a fresh row reads as blanks; only the device
 * id starts as null. Getters and setters pass values through as given, except the pause setter,
 * which turns a boolean into one of two TaskReportConstant texts.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.bean;

import com.huawei.dc.taskmgmt.report.tasklevel.constant.TaskReportConstant;

/***********************************************************************
 * CLASS : TaskReportDetailBean 升级明细结果的存储类
 **********************************************************************/

public class TaskReportDetailBean extends TaskReportBean
{
    /**
     * 序列号
     */
    private static final long serialVersionUID = 3724000637126541149L;

    private String oResourceName = "";

    /**
     * Unlike the other fields, this one starts as null and is left untouched by setToNull.
     */
    private String oDevId;

    private String oDeviceIP = "";

    private String oOperationName = "";

    private String oStartTime = "";

    private String oEndTime = "";

    private String oConfItem = "";

    private String oConfValue = "";

    private String oIsPause = "";

    private String oDependOn = "";

    private String oResult = "";

    public String getDevId()
    {
        return oDevId;
    }

    public void setDevId(String devId)
    {
        oDevId = devId;
    }

    public String getOResourceName()
    {
        return oResourceName;
    }

    public void setOResourceName(String resourceName)
    {
        oResourceName = resourceName;
    }

    public String getODeviceIP()
    {
        return oDeviceIP;
    }

    public void setODeviceIP(String deviceIP)
    {
        oDeviceIP = deviceIP;
    }

    public String getOOperationName()
    {
        return oOperationName;
    }

    public void setOOperationName(String operationName)
    {
        oOperationName = operationName;
    }

    public String getOStartTime()
    {
        return oStartTime;
    }

    public void setOStartTime(String startTime)
    {
        oStartTime = startTime;
    }

    public String getOEndTime()
    {
        return oEndTime;
    }

    public void setOEndTime(String endTime)
    {
        oEndTime = endTime;
    }

    public String getOConfItem()
    {
        return oConfItem;
    }

    public void setOConfItem(String confItem)
    {
        oConfItem = confItem;
    }

    public String getOConfValue()
    {
        return oConfValue;
    }

    public void setOConfValue(String confValue)
    {
        oConfValue = confValue;
    }

    public String getOIsPause()
    {
        return oIsPause;
    }

    /**
     * true stores the PAUSE_BEFORE_CURRENT_OPERATION_YES text and false stores the NO text; no
     * setter accepts an arbitrary string for this field.
     */
    public void setOIsPause(boolean isPause)
    {
        if (isPause)
        {
            oIsPause = TaskReportConstant.PAUSE_BEFORE_CURRENT_OPERATION_YES;
        }
        else
        {
            oIsPause = TaskReportConstant.PAUSE_BEFORE_CURRENT_OPERATION_NO;
        }
    }

    public String getODependOn()
    {
        return oDependOn;
    }

    public void setODependOn(String dependOn)
    {
        oDependOn = dependOn;
    }

    public String getOResult()
    {
        return oResult;
    }

    public void setOResult(String result)
    {
        oResult = result;
    }

    /**
     * Sets every text field except oDevId to null, so the getters then return null rather than the
     * empty-string defaults.
     */
    public void setToNull()
    {
        oResourceName = null;
        oDeviceIP = null;
        oOperationName = null;
        oStartTime = null;
        oEndTime = null;
        oConfItem = null;
        oConfValue = null;
        oIsPause = null;
        oDependOn = null;
        oResult = null;
    }

}
