package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 检查报告表头列表接口
 * 
 */
public interface ICheckReportHeader extends Serializable {
	
	/**
	 * 获取表格图表头列的总数列列数
	 * @return 图表头列数
	 */
	public int getColumnCount(); 
	
	/**
	 * 图表头合并行总数
	 * @return 合并行总数
	 */
	public int getRowSpanCount();
	
	/**
	 * 获取表格图表头列表
	 * @return 图表头列表
	 */
	public List<ICheckReportHeaderElement> getHeaderElementList();
	
	
	/**
	 * 设置表格图表头列表
	 * @param oElementList 表格图表头列表
	 */
	public void setHeaderElementList(List oElementList);
	
	/**
	 * 获取指定位置的表格图表头
	 * @param iPos 位置信息
	 * @return 表格图表头
	 */
	public ICheckReportHeaderElement getHeaderElement(int iPos);
	
	

}
