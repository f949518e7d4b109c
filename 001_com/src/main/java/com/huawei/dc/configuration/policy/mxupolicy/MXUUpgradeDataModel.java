/*
 * Holds one upgrade policy entry as plain mutable fields with no checks. The dialog fills entries
 * loaded from the server, marking them selected, and reads them back on OK. An unselected entry is
 * sent as disabled with only its submap and device type ids. A selected one needs a non-null
 * target version and file list, or nothing is sent.
 */
package com.huawei.dc.configuration.policy.mxupolicy;

import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.policy.mxupolicy.FileInfo;

import java.util.List;

/**
 * This class defines the data model of one MXU upgrade policy entry (submap, device type, target version and files).
 * 
 */
public class MXUUpgradeDataModel
{
	private String m_strDevType;
	/**
	 * False by default; chooses policy state 0 (enabled) or 1 (disabled) when sent.
	 */
	private boolean m_bIsSelected;
	/**
	 * Its type id and type version id are the ids sent to the server.
	 */
	private DeviceTypeInfo m_oDevTypeInfo;
	private String m_strTargetVersion;
	/**
	 * The setter stores the caller's list itself, so later changes to that list show here.
	 */
	private  List<FileInfo> m_oFileInfoList;
	private boolean m_bIsFileSelected;
	private String m_strSubmapId;
	private int m_iContentType;
	
	public MXUUpgradeDataModel()
	{
	}
	public void setDevType(String strDevType)
	{
		m_strDevType = strDevType;
	}
	public void setIsSelected(boolean isSelected)
	{
		m_bIsSelected = isSelected;
	}
    public String getDevType()
    {
    	return m_strDevType;
    }
    public boolean getIsSelected()
    {
    	return m_bIsSelected;
    }
    public void setDevTypeInfo(DeviceTypeInfo oDevTypeInfo)
    {
    	m_oDevTypeInfo = oDevTypeInfo;
    }
    public DeviceTypeInfo getDevTypeInfo()
    {
    	return m_oDevTypeInfo;
    }
    public void setTargetVersion(String strTgtVersion)
    {
    	m_strTargetVersion = strTgtVersion;
    }
    public String getTargetVersion()
    {
    	return m_strTargetVersion;
    }
    public void setFileList(List<FileInfo> stFileInfolst)
    {
    	m_oFileInfoList = stFileInfolst;
    }
    public List<FileInfo> getFileList()
    {
    	return m_oFileInfoList ; 
    }
    public void setFileSelected(boolean bIsFileSelected)
    {
    	m_bIsFileSelected =  bIsFileSelected;
    }
    public boolean getIsFileSelected()
    {
    	return m_bIsFileSelected;
    }
    public void setSubMapID(String strSubMapId)
    {
    	m_strSubmapId =  strSubMapId;
    }
    public String getSubMapID()
    {
    	return m_strSubmapId;
    }
    public void setContentType( int iContentType)
    {
    	m_iContentType = iContentType;
    }
    public int getContentType()
    {
    	return m_iContentType;
    }
}
