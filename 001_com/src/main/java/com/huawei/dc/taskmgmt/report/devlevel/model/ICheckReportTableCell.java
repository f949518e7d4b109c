package com.huawei.dc.taskmgmt.report.devlevel.model;

import java.awt.Color;
import java.io.Serializable;

/**
 * 检查报告表格列表接口
 * 
 *
 */
public interface ICheckReportTableCell extends Serializable
{
	 /**
     * 获取当前表格单元值, 注意这个方法可能返回空，不能用于比较 
     * @return 当前表格单元值
     */
    public String getValue();
   
    /**
    * 设置当前表格单元值
    * 
    * @param strValueNew 当前表格单元值
    */
   public void setValue(String strValueNew);
   
	/**
	 * 获取列名的国际化标签名称
	 * @return 列名的国际化标签名称 
	 */
	public String getColumnNameKey();
	
	/**
	 * 设置列名的国际化标签名称
	 * @param columnNameKey 列名的国际化标签名称
	 */
	public void setColumnNameKey(String columnNameKey);
   
   /**
    * 获取前景颜色
    * @return  前景颜色
    */
   public Color getCellColor();
   
   /**
    * 获取背景颜色
    * @return 背景颜色
    */
   public Color getCellBackground();
   
	/**
	 * 设置检查结果标识
	 * <p>颜色标识规则 0---预检存在 <br>1---后检存在 <br>2---预检后检都存在<br>3---设备端校验失败
	 * 4----比较通过但背景色为特殊色<br>  5---比较失败</p>
	 * 以上标识在设置的时候需要，在界面上需要按照这几种情况来设置不同的渲染
	 * @param iColorMark 颜色标识
	 */
	public void setCheckResultMark(int iColorMark);
   
   /**
    * 获取颜色标识
    * @return 颜色标识
    */
	public int getCheckResultMark();

	/**
	 * 获取对表格单元修改的颜色标识
	 * 
	 * @return 颜色标识
	 */
	public int getoCellColorMark();

	/**
	 * 设置对表格单元修改的颜色标识
	 *
	 * @param oCellColorMark 颜色标识
	 */
	public void setoCellColorMark(int oCellColorMark);
}
