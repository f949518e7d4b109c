package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * 检查报告表格数据信息接口
 * 
 */
public interface ICheckReportTableModel extends Serializable {

	/**
	 * 报告表格中数据行数
	 * @return 表格中数据行数
	 */
	public int getRowCount();
	
	/**
	 * 报告表格中数据列数
	 * @return 表格中数据列数
	 */
	public int getColumnCount();
	
	/**
	 * 获取表格指定位置 rowIndex: 第rowIndex行 ， columnIndex: 第columnIndex列
	 * 
	 * @param rowIndex
	 *            指定的行数
	 * @param columnIndex
	 *            指定的列数
	 * @return ICheckReportTableCell 表格单元信息对象
	 */
	public ICheckReportTableCell getValueAt(int rowIndex, int columnIndex);

    /**
     * 添加一行表格单元信息
     * 
     * @param oRowInfo 一行表格单元信息
     * @throws  InvalidNumOfColException 当前行的对象个数和列头个数不匹配时抛出的异常
     */
    public void addRow(Vector<ICheckReportTableCell> oRowInfo) throws InvalidNumOfColException;
    
    /**
     * 获取一行表格数据
     * @param iRow  行数信息
     * @return 一行表格数据
     */
    public Vector<ICheckReportTableCell> getRow(int iRow);
}
