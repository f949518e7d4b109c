/*
 * A header cell that extends the plain table cell with row and column spans, both defaulting to 1,
 * and a raw list of sub-headers. setSubHeaders stores the caller's list by reference rather than
 * copying it, and the span setters accept any int without checks.
 */
package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.util.ArrayList;
import java.util.List;

public class CheckReportHeaderElement extends CheckReportTableCell implements ICheckReportHeaderElement
{

    private static final long serialVersionUID = 1L;

    /**
     * Starts empty. getSubHeaders returns this same list, so a caller can add entries to it
     * directly.
     */
    private List m_oSubHeaderList = new ArrayList(4);

    private int iRowSpan = 1;

    private int iColSpan = 1;

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeaderElement#getSubHeaders()
     */
    @Override
    public List getSubHeaders()
    {
        return m_oSubHeaderList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeaderElement#setSubHeaders(java.util
     * .List)
     */
    @Override
    public void setSubHeaders(List headerElementList)
    {
        m_oSubHeaderList = headerElementList;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeaderElement#
     * getCellColumnSpanCount()
     */
    @Override
    public int getCellColumnSpanCount()
    {
        return iColSpan;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeaderElement#getCellRowSpanCount
     * ()
     */
    @Override
    public int getCellRowSpanCount()
    {
        return iRowSpan;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeaderElement#setCellColumnSpanCount
     * (int)
     */
    @Override
    public void setCellColumnSpanCount(int colSpanValue)
    {
        // No validation is done; zero or negative spans are stored as given.
        iColSpan = colSpanValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportHeaderElement#setCellRowSpanCount
     * (int)
     */
    @Override
    public void setCellRowSpanCount(int colSpanValue)
    {
        // Despite the parameter name, this sets the row span.
        iRowSpan = colSpanValue;
    }

}
