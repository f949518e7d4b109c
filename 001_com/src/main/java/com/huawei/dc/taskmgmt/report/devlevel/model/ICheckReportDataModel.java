package com.huawei.dc.taskmgmt.report.devlevel.model;

/**
 * Report模型的所有方法接口的定义
 *
 */
public interface ICheckReportDataModel
{

    /**
     * 添加一项检查Report
     * 
     * @param oReport
     *              检查Report
     */
    public void addReport(ICheckReport oReport);
    
    /**
     * 移除一项检查Report
     * 
     * @param iReportIndex
     *              检查Report 的索引
     */
    public void removeReport(int iReportIndex);
    
    /**
     * 获取一项巡检Report
     * 
     * @param iReportIndex
     *            巡检Report 的索引
     * @return 一项巡检Report
     */
    public ICheckReport getReport(int iReportIndex);
    
}
