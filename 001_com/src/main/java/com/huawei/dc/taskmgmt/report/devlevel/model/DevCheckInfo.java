/*
 * Holds one device's check result: alarm counts before and after, old, new and deleted alarm
 * counts, a report type, a compare result code, and a list of check nodes. getCheckItemInfo
 * returns the first node whose ID contains the target text. When nothing matches it returns a new
 * empty DevCheckNodeInfo, so callers always get an object back.
 */
package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备检查建结果信息 <br>
 * 
 */
public class DevCheckInfo
{

    /***
     * 割接前告警
     */
    private long iNumOfPreCheckAlarm;

    /***
     * 割接后告警
     */
    private long iNumOfPostCheckAlarm;

    private int iCheckReportType;

    /**
     * 检查项比较结果
     */
    private int iCheckCompareResult;

    public int getiCheckReportType()
    {
        return iCheckReportType;
    }

    public void setiCheckReportType(int iCheckReportType)
    {
        this.iCheckReportType = iCheckReportType;
    }

    //0:表示一致
    //1:表示不一致
    //2:表示不需要对比
    public int getiCheckCompareResult()
    {
        return iCheckCompareResult;
    }

    public void setiCheckCompareResult(int iCheckCompareResult)
    {
        this.iCheckCompareResult = iCheckCompareResult;
    }

    // 设备检查项节点信息列表
    private List<DevCheckNodeInfo> oDevCheckNodeInfoLst = null;

    public DevCheckInfo()
    {
        // Starts empty. Nodes are added through the live list that getoDevCheckNodeInfoLst
        // returns.
        oDevCheckNodeInfoLst = new ArrayList<DevCheckNodeInfo>(0);
    }

    public List<DevCheckNodeInfo> getoDevCheckNodeInfoLst()
    {
        return oDevCheckNodeInfoLst;
    }

    public long getiNumOfPreCheckAlarm()
    {
        return iNumOfPreCheckAlarm;
    }

    public void setiNumOfPreCheckAlarm(long iNumOfPreCheckAlarm)
    {
        this.iNumOfPreCheckAlarm = iNumOfPreCheckAlarm;
    }

    public long getiNumOfPostCheckAlarm()
    {
        return iNumOfPostCheckAlarm;
    }

    public void setiNumOfPostCheckAlarm(long iNumOfPostCheckAlarm)
    {
        this.iNumOfPostCheckAlarm = iNumOfPostCheckAlarm;
    }

    private long iNumOfOldCheckAlarm;
    
    private long iNumOfNewCheckAlarm;
    
    private long iNumOfDelCheckAlarm;

    public long getINumOfOldCheckAlarm()
    {
        return iNumOfOldCheckAlarm;
    }

    public void setINumOfOldCheckAlarm(long numOfOldCheckAlarm)
    {
        iNumOfOldCheckAlarm = numOfOldCheckAlarm;
    }

    public long getINumOfNewCheckAlarm()
    {
        return iNumOfNewCheckAlarm;
    }

    public void setINumOfNewCheckAlarm(long numOfNewCheckAlarm)
    {
        iNumOfNewCheckAlarm = numOfNewCheckAlarm;
    }

    public long getINumOfDelCheckAlarm()
    {
        return iNumOfDelCheckAlarm;
    }

    public void setINumOfDelCheckAlarm(long numOfDelCheckAlarm)
    {
        iNumOfDelCheckAlarm = numOfDelCheckAlarm;
    }

    public DevCheckNodeInfo getCheckItemInfo(String target)
    {
        List<DevCheckNodeInfo> oDevCheckNodeInfoLst = this.getoDevCheckNodeInfoLst();

        if (null == oDevCheckNodeInfoLst)
        {
            return new DevCheckNodeInfo();
        }

        DevCheckNodeInfo devCheckNodeInfo = null;
        String strNodeId = null;
        int length = oDevCheckNodeInfoLst.size();
        boolean isFound = false;
        for (int i = 0; i < length; i++)
        {
            devCheckNodeInfo = oDevCheckNodeInfoLst.get(i);
            strNodeId = devCheckNodeInfo.getNodeId();
            // The match is on a substring, not on equality. For example, the target "cpu" matches
            // the ID "cpu_usage", and the first match in list order wins. Every node ID must be
            // non-null.
            if (strNodeId.indexOf(target) != -1)
            {
                isFound = true;
                break;
            }
        }

        if (isFound)
        {
            return devCheckNodeInfo;
        }

        // A miss produces a new object on every call, so changes made to it do not reach the list.
        return new DevCheckNodeInfo();
    }

}
