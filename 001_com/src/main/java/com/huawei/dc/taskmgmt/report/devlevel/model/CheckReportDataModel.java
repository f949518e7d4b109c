/*
 * A lazily created singleton that maps report type IDs to reports in a Hashtable. addReport keys
 * each report by its getReportType(), so a later report with the same type replaces the earlier
 * one. setToNULL empties the table and drops the static instance, so the next getInstance call
 * builds a fresh, empty model.
 */
package com.huawei.dc.taskmgmt.report.devlevel.model;

import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;

import java.util.Hashtable;

//单例
public final class CheckReportDataModel implements ICheckReportDataModel, IDCObjectDeallocator
{
    private Hashtable<Integer, ICheckReport> m_oReportTable = new Hashtable<Integer, ICheckReport>(4);

    private static ICheckReportDataModel m_oCheckReportDataModel;

    private CheckReportDataModel()
    {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ICheckReportDataModel getInstance()
    {
        if (null == m_oCheckReportDataModel)
        {
            m_oCheckReportDataModel = new CheckReportDataModel();
        }

        return m_oCheckReportDataModel;
    }

    @Override
    public void addReport(final ICheckReport report)
    {
        // The key is the auto-boxed int type, so it is never null; a null report fails at
        // report.getReportType().
        m_oReportTable.put(report.getReportType(), report);

    }

    @Override
    public void removeReport(int reportTypeId)
    {
        m_oReportTable.remove(reportTypeId);
    }

    @Override
    public void setToNULL()
    {
        if (null != m_oCheckReportDataModel)
        {
            m_oReportTable.clear();
            m_oCheckReportDataModel = null;
        }

    }

    @Override
    public ICheckReport getReport(int reportID)
    {
        // Returns null when no report is stored under the ID.
        return m_oReportTable.get(reportID);
    }
}
