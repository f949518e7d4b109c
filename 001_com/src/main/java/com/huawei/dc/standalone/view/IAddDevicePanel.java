package com.huawei.dc.standalone.view;

import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import java.util.List;

/**
 * 
 * 头文件说明: 新增设备界面
 * 模块: 公共模块
 */
public interface IAddDevicePanel
{
	
	/**
     * 获得用户选择的设备列表
     * @return List 设备列表
     */
	List<Resource> getSelectedResourceList();
	
	/**
	 * 取得当前snmp参数
	 * @return SnmpParaInfo 参数值对象
	 */
	SnmpParaInfo getSNMPParaInfo();
	
	/**
	 * @param oParam 参数信息
	 */
	void setSNMPParaInfo(SnmpParaInfo oParam);

	/**
	 * 检验各个必填字段信息是否填写正确
	 * @return boolean true 表示正确，false表示不正确
	 */
	boolean validateFields();
	
	/**
	 * 刷新新增界面panel部分
	 */
	void refreshPanels();
	
	/**
	 * 清空新增界面panel部分
	 */
	void setAllFieldsBlank();
	
	List<Resource> getT2000Resource();
}
