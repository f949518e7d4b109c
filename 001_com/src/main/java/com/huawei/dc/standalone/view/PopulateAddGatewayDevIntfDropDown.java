/*
 * Supplies code and label pairs for two drop-downs, building a new two-element array on each call.
 * The protocol codes 2 and 4 are the values that OptixDevInfoPanel tests when building device
 * records.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.GatewayConstants;
import com.huawei.dc.common.util.CodeValue;

/**
 * 构建添加设备协议选择GUI
 */

public class PopulateAddGatewayDevIntfDropDown
{

	public static CodeValue[] getProtocolTypes()
	{
		CodeValue[] arrCodeValue = new CodeValue[2];		
		arrCodeValue[0] = new CodeValue(2, GatewayConstants.STR_MML_PROTOCOL);
		arrCodeValue[1] = new CodeValue(4, GatewayConstants.STR_TLL_PROTOCOL);
		return arrCodeValue;
	}

	public static CodeValue[] getGatewayTypes()
	{
		CodeValue[] arrCodeValue = new CodeValue[2];
		arrCodeValue[0] = new CodeValue(1, GatewayConstants.STR_IP_GATEWAY);
		arrCodeValue[1] = new CodeValue(2, GatewayConstants.STR_OS_GATEWAY);
		return arrCodeValue;
	}	
}
