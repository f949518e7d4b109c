package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.io.Serializable;

/**
 * 检查报告表格接口 
 * 
 */
    public interface ICheckReportTable extends Serializable {
	/**
	 * 报告表格类型标志
	 */
	public final static int CHECK_REPORT_TABLE = 0;
	
    /**
     * 获取报告类型
     * @return 报告类型
     */
    public int getReportElementTypeId();
    
    /**
     * 获取表格名称/页签名称
     * @return 表格名称或页签名称
     */
    public String getTableName();

    /**
     * 设置表格名称/页签名称
     * @param strTableName  表格名称或页签名称
     */
    public void setTableName(String strTableName);
	
    /**
     * 获取表格图表头
     * @return 表格图表头列表 
     */
    public ICheckReportHeader getTableHeader();

    /**
     * 设置图表头信息
     * @param oTableHeader 图表头信息
     */
    public void setTableHeader(ICheckReportHeader oTableHeader);
    
    /**
     * 获取表格除表头外的数据信息
     */
    public ICheckReportTableModel getModel();
    
    /**
     * 设置表格除表头外的数据信息
     * @param oModel 表格除表头外的数据信息
     */
    public void setModel(ICheckReportTableModel oModel);
	
	/**
	 * 获取表格数据行数
	 * @return 表格数据行数
	 */
	public int getRowCount();
	
	/**
	 * 获取表格数据列数
	 * @return 表格数据列数
	 */
	public int getColumnCount();

	/**
	 * 获取表格类型
	 * @return 表格类型
	 */
	public int getTableType();

	/**
	 * 设置表格类型
	 * @param iTableType 表格类型
	 */
	public void setTableType(int iTableType);
	
}
