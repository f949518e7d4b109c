package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.util.List;

/**
 * Header elements are also table cells, so a header's label comes from getValue. DevCheckNodeInfo
 * reads column titles this way.
 */
public interface ICheckReportHeaderElement extends ICheckReportTableCell {
	
	/**
	 * 获取子标头
	 * @return 子标头
	 */
	public List<ICheckReportHeaderElement> getSubHeaders();
	
	/**
	 * 设置子标头
	 * @param listHeaders 子标头
	 */
	public void setSubHeaders(List listHeaders);

	/**
	 * 获取该cell 合并的列数
	 * 
	 * @return 合并的列数
	 */
	public int getCellColumnSpanCount();

	/**
	 * 设置标头合并列数目
	 * 
	 * @param iColSpanCount
	 *            标头合并列数目
	 */
	public void setCellColumnSpanCount(int iColSpanCount);

	/**
	 * 获取该cell 合并的行数
	 * 
	 * @return 合并的行数
	 */
	public int getCellRowSpanCount();
	
	/**
	 * 设置标头合并行数目
	 * @param icellRowSpanCount 标头合并行数目
	 */
	public void setCellRowSpanCount(int icellRowSpanCount);
	
	
}
