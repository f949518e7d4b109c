package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.io.Serializable;
import java.util.List;

/** 
 *  报告模板总述，1-n报告结果
 * 
 */
public interface ICheckReport extends Serializable {
	
	/**
	 * 获取巡检项分类标志
	 * @return 巡检项分类标志
	 */
	public int getReportType();
	
	/**
	 * 设置巡检项分类标志
	 * @param iReportType  巡检项分类标志
	 */
	public void setReportType(int iReportType);
	
	/**
	 * 添加树形结构的报告节点信息
	 * 
	 * @param oCheckNodeInfo 添加的树形结构的报告节点信息
	 */
	public void addCheckReportTableNode(DevCheckNodeInfo oCheckNodeInfo);
	
	/**
	 * 获取表格报告总数目
	 * @return 表格报告总数目 
	 */
	public int getReportTableCount();
	
    /**
     * 得到Report包含的节点列表
     * @return  节点列表
     */
    List<DevCheckNodeInfo> getReportTableNodeList();
   
}
