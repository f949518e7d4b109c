/*
 * Pairs a header, a row model, a name and a type into one table. The constructor installs an empty
 * DefaultCheckReportTableModel with zero columns, so getRowCount and getColumnCount work before
 * setModel is called. The header stays null until setTableHeader. Row and column counts come from
 * the model, not the header.
 */
package com.huawei.dc.taskmgmt.report.devlevel.model;

/**
 * 通用报表表格模型 核心属性 表头 表体.
 */
public class CheckReportTable implements ICheckReportTable

{
    private static final long serialVersionUID = 1L;

    /**
     * 表名.
     */
    protected String m_strTableName;

    /**
     * 报表类型
     */
    private int iTableType;

    /**
     * All field initializers, including the null one declared below, run before this body. The
     * empty model assigned here is therefore what the table starts with.
     */
    public CheckReportTable()
    {
        // 只创建数据容器
        m_oCheckReportTableModel = new DefaultCheckReportTableModel(0);
    }

    /**
     * 表头.
     */
    private ICheckReportHeader m_oCheckReportHeader = null;

    /**
     * @return 表中的列数
     */
    public int getColumnCount()
    {
        // Reads the model's column count; the header's getColumnCount is not consulted.
        return m_oCheckReportTableModel.getColumnCount();
    }

    /**
     * 表模型.
     */
    protected ICheckReportTableModel m_oCheckReportTableModel = null;

    /**
     * @return 表模型
     */
    public ICheckReportTableModel getModel()
    {
        return m_oCheckReportTableModel;
    }

    /**
     * @return 表中的行数
     */
    public int getRowCount()
    {
        return m_oCheckReportTableModel.getRowCount();
    }

    /**
     * @return 表头.
     */
    public ICheckReportHeader getTableHeader()
    {
        return m_oCheckReportHeader;
    }

    /**
     * @return 表名.
     */
    public String getTableName()
    {
        return m_strTableName;

    }

    /**
     * 设置表模型.
     * 
     * @param checkReportTableModel 需要设置的表模型
     */
    public void setModel(ICheckReportTableModel checkReportTableModel)
    {
        if (checkReportTableModel == null)
        {
            // Rejecting null keeps every getter that dereferences the model from failing.
            throw new IllegalArgumentException("Cannot set a null TableModel");
        }
        m_oCheckReportTableModel = checkReportTableModel;
    }

    /**
     * 设置表头.
     * 
     * @param reportTableHeader 需要设置的表头
     */
    public void setTableHeader(ICheckReportHeader reportTableHeader)
    {
        m_oCheckReportHeader = reportTableHeader;
    }

    /**
     * @return int 报表元素类型
     */
    @Override
    public int getReportElementTypeId()
    {
        // Always returns 0, whatever table type has been set.
        return 0;
    }

    /**
     * 设置表名.
     * 
     * @param strReportTableName 需要设置的表名
     */
    @Override
    public void setTableName(String strReportTableName)
    {
        m_strTableName = strReportTableName;
    }

    /**
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTable#getTableType()
     */
    @Override
    public int getTableType()
    {
        return iTableType;
    }

    /**
     * @see com.huawei.dc.taskmgmt.report.devlevel.model.ICheckReportTable#setTableType(int)
     */
    @Override
    public void setTableType(int tableType)
    {
        iTableType = tableType;
    }

}
