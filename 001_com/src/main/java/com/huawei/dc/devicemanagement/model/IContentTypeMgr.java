/*
 * Declares serializable getters and setters for one SoftwareType and one ConfigDataType holder.
 */
package com.huawei.dc.devicemanagement.model;

import java.io.Serializable;

public interface IContentTypeMgr extends Serializable
{
	public SoftwareType getSoftwareType();
	public ConfigDataType getConfigData();
	public void setSoftwareType(SoftwareType oSoftwareType);
	public void setConfigData(ConfigDataType oConfigDataType);
}
