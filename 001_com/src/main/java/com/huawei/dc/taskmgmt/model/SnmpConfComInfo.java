/*
 * Holds one device's SNMP configuration comparison result together with its name and address, for
 * use as a table row. Identity is the device id alone: equals and hashCode use only devId.
 * compareTo instead orders items by the collated toString text, which carries only the numeric
 * compare result.
 */
package com.huawei.dc.taskmgmt.model;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;

import java.io.Serializable;
import java.text.Collator;

/**
 * <设备SNMP配置比较信息>
 */
public class SnmpConfComInfo implements Comparable, Serializable
    {
      
    private static final long serialVersionUID = 3614404832354343859L;

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Mixes devId alone with the multiplier 31, as equals compares devId alone. For devId 5:
        // 31+5 = 36.
        final int prime = 31;
        int result = 1;
        result = prime * result + devId;
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Carries only the numeric compare result, and this is the text that compareTo collates.
        return "SnmpConfComInfo [compareResult=" + compareResult + "]";
    }

    /**
     * @return 返回 neName
     */
    public String getNeName()
    {
        return neName;
    }

    /**
     * @param neName
     */
    public void setNeName(String neName)
    {
        this.neName = neName;
    }

    /**
     * @return 返回 neIp
     */
    public String getNeIp()
    {
        return neIp;
    }

    /**
     * @param neIp
     */
    public void setNeIp(String neIp)
    {
        this.neIp = neIp;
    }

    private String neName = "";

    private String neIp = "";

    /**
     * Stays -1 until set. equals, hashCode and the table model's duplicate check all key on this
     * value.
     */
    private int devId = -1;

    public int getDevId()
    {
        return devId;
    }

    public void setDevId(int devId)
    {
        this.devId = devId;
    }

    /**
     * Stays -1 until set. getCompareResult maps -1 to an empty string after writing a trace.
     */
    private int compareResult = -1;

    /**
     * @return 返回 compareResult in String
     */
    public String getCompareResult()
    {
        // Maps codes 0 to 6 to localized labels. Any other value, including the default -1, is
        // traced and gives an empty string.
        switch (compareResult)
        {
        //默认
            case 0:
                return DCFrameWorkUtil.getLocalizedString("COMPARE_RESULT_INITIAL");
        //一致
            case 1:
                return DCFrameWorkUtil.getLocalizedString("COMPARE_RESULT_SAME");
        //不同
            case 2:
                return DCFrameWorkUtil.getLocalizedString("COMPARE_RESULT_DIFFERENT");
        //不支持
            case 3:
                return DCFrameWorkUtil.getLocalizedString("COMPARE_RESULT_UNSUPPORT");
        //未知
            case 4:
                return DCFrameWorkUtil.getLocalizedString("COMPARE_RESULT_UNKNOWN");
        //忙碌
            case 5:
                return DCFrameWorkUtil.getLocalizedString("COMPARE_RESULT_BUSY");
        //其他错误
            case 6:
                return DCFrameWorkUtil.getLocalizedString("COMPARE_RESULT_OTHERERROR");
            default:
                DCDebugTracer.trace(" SnmpConfComInfo compareResult :" + compareResult);
                return "";
        }

    }

    /**
     * @return 返回 compareResult
     */
    public int getCompareRes()
    {
        return compareResult;
    }

    /**
     * @param compareResult
     */
    public void setCompareResult(int compareResult)
    {
        this.compareResult = compareResult;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object obj)
    {
        if (obj instanceof SnmpConfComInfo)
        {
            // Uses the default-locale collator on the toString text, so results 1 and 2 order by
            // the strings "...compareResult=1]" and "...compareResult=2]".
            return Collator.getInstance().compare(this.toString(), obj.toString());
        }
        // An object of any other type compares as equal.
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // Two devices with the same id are equal, whatever their names, addresses or results.
        if ((obj instanceof SnmpConfComInfo) && (this.getDevId() == ((SnmpConfComInfo)obj).getDevId()))
        {
            return true;
        }
        return false;
    }

}
