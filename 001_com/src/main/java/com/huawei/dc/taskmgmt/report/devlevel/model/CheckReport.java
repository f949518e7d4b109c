/*
 * Holds one report's type ID and an ordered list of check nodes. getReportTableNodeList returns
 * the internal list itself, so changes a caller makes to it also change getReportTableCount.
 */
package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.util.ArrayList;
import java.util.List;

public class CheckReport implements ICheckReport
{
    private static final long serialVersionUID = 1L;
    
    /**
     * 报表元素类型的ID
     */
    private int iReportType;
    
    /**
     * Starts empty with room for 4 nodes and grows as nodes are appended; insertion order is kept.
     */
    private  List<DevCheckNodeInfo> m_oReportElementList = new ArrayList<DevCheckNodeInfo>(4);

    @Override
    public void addCheckReportTableNode(DevCheckNodeInfo reportElement)
    {
        m_oReportElementList.add(reportElement);
    }

    @Override
    public int getReportTableCount()
    {
        return m_oReportElementList.size();
    }

    @Override
    public List<DevCheckNodeInfo> getReportTableNodeList()
    {
        return m_oReportElementList;
    }

    @Override
    public int getReportType()
    {
        return this.iReportType;
    }

    @Override
    public void setReportType(int reportTypeId)
    {
        this.iReportType = reportTypeId;
    }

}
