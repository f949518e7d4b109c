/*
 * Keeps resource totals for one device type: total, successful and failed counts, under a type id
 * and name. The three counts are set independently, and nothing here keeps success plus fail equal
 * to total. Identity is the id together with the name, so instances can act as keys in hash-based
 * maps and sets, and toString returns the name.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.bean;

import com.huawei.dc.common.util.DCDebugTracer;

import java.text.Collator;

/***********************************************************************
 * CLASS : TaskReportDevType 设备类型及其部件统计信息存储类
 **********************************************************************/
public class TaskReportDevType extends TaskReportBean
{
    private static final long serialVersionUID = 3980056611960228803L;

    private String devTypeName = null;

    /**
     * Compared by value in equals and hashCode, together with devTypeName.
     */
    private int devTypeId = 0;

    /**
     * The counts start at 0 and change only through their setters.
     */
    private int failResCount = 0;

    private int successResCount = 0;

    private int totalResCount = 0;

    public TaskReportDevType(int devTypeIdArg, String devTypeNameArg)
    {
        devTypeId = devTypeIdArg;
        devTypeName = devTypeNameArg;
    }

    /**
     * @return Returns the failResCount.
     */
    public int getFailResCount()
    {
        return failResCount;
    }

    /**
     * @param failResCount The failResCount to set.
     */
    public void setFailResCount(int failResCount)
    {
        this.failResCount = failResCount;
    }

    /**
     * @return Returns the successResCount.
     */
    public int getSuccessResCount()
    {
        return successResCount;
    }

    /**
     * @param successResCount The successResCount to set.
     */
    public void setSuccessResCount(int successResCount)
    {
        this.successResCount = successResCount;
    }

    /**
     * @return Returns the totalResCount.
     */
    public int getTotalResCount()
    {
        return totalResCount;
    }

    /**
     * @param totalResCount The totalResCount to set.
     */
    public void setTotalResCount(int totalResCount)
    {
        this.totalResCount = totalResCount;
    }

    /**
     * @return Returns the devTypeName.
     */
    public String getDevTypeName()
    {
        return devTypeName;
    }

    @Override
    public String toString()
    {
        return devTypeName;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + devTypeId;
        // Example: id 5 with a null name gives 31 * (31 + 5) + 0 = 1116.
        result = prime * result + ((devTypeName == null) ? 0 : devTypeName.hashCode());
        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TaskReportDevType other = (TaskReportDevType)obj;
        if (devTypeId != other.devTypeId)
            return false;
        // A null name equals only another null name; non-null names are compared with the Collator
        // for the default locale rather than with String.equals.
        if (devTypeName == null)
        {
            if (other.devTypeName != null)
                return false;
        }
        else if (!Collator.getInstance().equals(devTypeName, other.devTypeName))
        {
            return false;
        }
        else
        {
            // Reached only when the ids and names both match; it traces the name before returning
            // true.
            DCDebugTracer.trace("devTypeName : " + devTypeName);
        }
        return true;
    }

    public int getDevTypeId()
    {
        return devTypeId;
    }
}
