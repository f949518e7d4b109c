/*
 * Holds one row of the simulation-package load table. The constructor builds it from one of four
 * node objects, chosen by the node type it is given: a device, a board on that device, a package
 * file for that board, or a task resource. It copies the display strings each kind needs and sets
 * up the load check box, which is shown only on file rows. Getters expose the values, and
 * getMethodNames lists six getter names in a fixed order. toString gives the resource name.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view;

import com.huawei.dc.common.asndatacenter.AsnDCBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageDevice;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageInfoOnBoard;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageToLoad;
import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.common.CheckBoxOperation;
import com.beldatra.iview.commstyle.resource.ResourceMng;

public class RowData
{
	/**
	 * 资源名
	 */
	private String m_resourceName;

	/**
	 * Stays empty except on board rows that carry a board type string, where it holds the
	 * localized board type name.
	 */
	private String m_resourceType = "";

	/**
	 * 软件名称
	 */
	private String m_softwareName;

	/**
	 * 当前版本
	 */
	private String m_softwareOldVersion;

	/**
	 * 目标版本
	 */
	private String m_softwareNewVersion;

	/**
	 * 真实当前版本
	 */
	private String m_softwareOriginalVersion = "";

	/**
	 * base 最新支持的网元版本
	 */
	private String m_softwareUPgradeVersion = "";
	/**
	 * 是否加载
	 */
	private CheckBoxOperation m_toBeLoad;

	/**
	 * 客户端语言
	 */
	private String m_strClientLanguage;

	/**
	 * 网元id
	 */
	private int m_devId;

	/**
	 * 表格对应node类型-NODE_TYPE_IS_DEVICE/ NODE_TYPE_IS_BOARD
	 */
	private int m_nodeType;

	/**
	 * Set to -1 for device rows and taken from the slot id for board rows. File and resource rows
	 * copy it from the constructor argument.
	 */
	private int m_boardId;

	/**
	 * Only board rows set this, to the slot label alone; every other row leaves it null.
	 */
	private String m_boardLabel;

	/**
	 * Only board rows set this, from the board info; every other row keeps 0.
	 */
	private int iBoardType;

	/**
	 * NODE_TYPE_IS_DEVICE 资源为网元
	 */
	public static final int		NODE_TYPE_IS_DEVICE		= 1;

	/**
	 * NODE_TYPE_IS_BOARD 资源为板件
	 */
	public static final int		NODE_TYPE_IS_BOARD		= 2;

	/**
	 * Node type for a package-file row; this is the only kind whose load check box is shown.
	 */
	public static final int		NODE_TYPE_IS_FILE		= 3;
	
	/**
	 * 资源为传送资源
	 */
	public static final int		NODE_TYPE_IS_RESOURCE		= 4;

	/**
	 * Each entry matches the name of a getter declared in this class, so renaming one of those
	 * getters leaves a string here that no longer names it.
	 */
	private static String[]	m_strMethodNames	= { "getResourceName", "getResourceType",
		"getSoftwareOriginalVersion", "getSoftwareName", "getSoftwareNewVersion", "getToBeLoad"		};


	/**
	 * Constructor of class RowData
	 */
	public RowData(int devId, int boardId, Object nodeObject, int nodeType)
	{
		// Created before the branches so that every kind of row can set the check box's visibility
		// and selection.
		m_toBeLoad = new CheckBoxOperation();
		// Upper-cased with the resource manager's locale, so the result does not depend on the JVM
		// default locale.
		m_strClientLanguage = ConfigurationInfo.getInstance().getLocale().getLanguage().toUpperCase(
		        ResourceMng.getInstance().getLocale());

		AbstractDeviceInfoManager oDeviceInfoMgr = (AbstractDeviceInfoManager) DeviceInfoManagerImpl.getInstance();
		// Any node type other than device, board or file falls to the final branch. That branch
		// casts the object to Resource and records NODE_TYPE_IS_RESOURCE whatever value was
		// passed. An object of the wrong class for its branch causes a ClassCastException.
		if (nodeType == NODE_TYPE_IS_DEVICE)
		{
			AsnDCSimulationPackageDevice devObject = (AsnDCSimulationPackageDevice) nodeObject;

			m_resourceName = new String(devObject.strDeviceName);
			m_softwareName = "";
			m_softwareOldVersion = "";
			m_softwareNewVersion = "";
			m_toBeLoad.setIsShow(false);
			m_toBeLoad.setIsSelect(false);
			// The device id comes from the device object itself; the devId argument is ignored for
			// device rows.
			m_devId = devObject.iDeviceID.intValue();
			m_boardId = -1;
			m_nodeType = NODE_TYPE_IS_DEVICE;
			m_softwareOriginalVersion = "";
			// A device row has no running version, only the newest version supported for upgrade.
			m_softwareUPgradeVersion = new String(devObject.sUpgradeVersion);
		}
		else if (nodeType == NODE_TYPE_IS_BOARD)
		{
			AsnDCSimulationPackageInfoOnBoard boardObject = (AsnDCSimulationPackageInfoOnBoard) nodeObject;

			AsnDCBoardInfo boardInfo = boardObject.oBoardInfo;
			// The name is the slot label, an underscore and the board name looked up from the slot
			// id. For example, label "3" and looked-up name "ABC" give "3_ABC".
			m_resourceName = new String(boardInfo.strSlotLabel) + "_"
			        + oDeviceInfoMgr.getBoardNameForT2000(boardInfo.iSlotId.hashCode());
			m_boardLabel = new String(boardInfo.strSlotLabel);
			m_softwareName = "";
			m_softwareOldVersion = "";
			m_softwareNewVersion = "";
			iBoardType = boardInfo.iBoardType.hashCode();
			m_softwareOriginalVersion = new String(boardInfo.sOriginalVersion);
			m_softwareUPgradeVersion = new String(boardInfo.sUpgradeVersion);
			String strDisplayName = "";
			// Without a board type string the type column stays empty. With one, the string is
			// used as a resource key for this device's type, so devId must name a device the
			// manager can return.
			if (boardInfo.strBoardType != null)
			{
				DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(devId);
				strDisplayName = new String(boardInfo.strBoardType);

				strDisplayName = ResourceManager.getInstance().getResString(oDevInfo.getDeviceTypeInfo(),
				        strDisplayName);

			}

			m_resourceType = strDisplayName;

			m_toBeLoad.setIsShow(false);
			m_toBeLoad.setIsSelect(false);
			m_devId = devId;
			m_boardId = boardInfo.iSlotId.intValue();
			m_nodeType = NODE_TYPE_IS_BOARD;
		}

		else if (nodeType == NODE_TYPE_IS_FILE){
			AsnDCSimulationPackageToLoad fileObject = (AsnDCSimulationPackageToLoad) nodeObject;
			m_resourceName = "";
			m_softwareName = new String(fileObject.strFileName);
			m_softwareOldVersion = new String(fileObject.strSoftwareOldVersion);
			m_softwareNewVersion = new String(fileObject.strSoftwareNewVersion);
			// The old version doubles as the running version shown in the table, and an empty one
			// is replaced by "-" so the cell is not blank.
			m_softwareOriginalVersion = m_softwareOldVersion;
			if(m_softwareOriginalVersion.length() ==0){
				m_softwareOriginalVersion = "-";
			}
			m_toBeLoad.setIsShow(true);
			// Only file rows show the check box, and its initial tick follows the file's
			// need-to-load flag.
			m_toBeLoad.setIsSelect(fileObject.isNeedToLoad);
			m_devId = devId;
			m_boardId = boardId;
			m_nodeType = NODE_TYPE_IS_FILE;
		}
		else
		{
			// Resource rows take their name and device id from the resource and keep the boardId
			// argument.
			Resource resource = (Resource) nodeObject;
			m_resourceName = resource.getDeviceName();
			m_softwareName = "";
			m_softwareOldVersion = "";
			m_softwareNewVersion = "";
			m_toBeLoad.setIsShow(false);
			m_toBeLoad.setIsSelect(false);
			m_devId = resource.getDeviceID();
			m_boardId = boardId;
			m_nodeType = NODE_TYPE_IS_RESOURCE;
		}
	}

	/**
	 * 获取资源类型名称
	 * @return 资源类型名称
	 */
	public String getResourceType()
	{
		return m_resourceType;
	}

	/**
	 * 设置资源类型名称
	 */
	public void setResourceType(String p_resourceType)
	{
		this.m_resourceType = p_resourceType;
	}

	public int getBoardType()
	{
		return iBoardType;
	}

	public void setBoardType(int iBoardType)
	{
		this.iBoardType = iBoardType;
	}

	/**
	 * 获取资源名
	 * @return 资源名
	 */
	public String getResourceName()
	{
		return m_resourceName;
	}

	/**
	 * 设置资源名
	 */
	public void setResourceName(String p_resourceName)
	{
		this.m_resourceName = p_resourceName;
	}

	public String getBoardLabel()
	{
		return m_boardLabel;
	}

	public void setBoardLabel(String m_boardLabel)
	{
		this.m_boardLabel = m_boardLabel;
	}

	/**
	 * 获取网元id
	 * @return 网元id
	 */
	public int getDevId()
	{
		return m_devId;
	}

	/**
	 * 设置网元id
	 */
	public void setDevId(int p_devId)
	{
		this.m_devId = p_devId;
	}

	/**
	 * Returns the m_nodeType.
	 * @return int
	 */
	public int getNodeType()
	{
		return m_nodeType;
	}

	/**
	 * Sets the m_nodeType.
	 * @param m_nodeType The m_nodeType to set
	 */
	public void setNodeType(int m_nodeType)
	{
		this.m_nodeType = m_nodeType;
	}

	/**
	 * Returns the m_boardId.
	 * @return int
	 */
	public int getBoardId()
	{
		return m_boardId;
	}

	/**
	 * Sets the m_boardId.
	 * @param m_boardId The m_boardId to set
	 */
	public void setBoardId(int m_boardId)
	{
		this.m_boardId = m_boardId;
	}




	/**
	 * 获取软件名称
	 * @return 软件名称
	 */
	public String getSoftwareName()
	{
		return m_softwareName;
	}

	/**
	 * 设置软件名称
	 */
	public void setSoftwareName(String p_softwareName)
	{
		this.m_softwareName = p_softwareName;
	}

	/**
	 * 获取当前版本
	 * @return 当前版本
	 */
	public String getSoftwareOldVersion()
	{
		return m_softwareOldVersion;
	}

	/**
	 * 设置当前版本
	 */
	public void setSoftwareOldVersion(String p_softwareOldVersion)
	{
		this.m_softwareOldVersion = p_softwareOldVersion;
	}

	/**
	 * 获取目标版本
	 * @return 目标版本
	 */
	public String getSoftwareNewVersion()
	{
		return m_softwareNewVersion;
	}

	/**
	 * 设置目标版本
	 */
	public void setSoftwareNewVersion(String p_softwareNewVersion)
	{
		this.m_softwareNewVersion = p_softwareNewVersion;
	}


	/**
	 * 获取是否加载
	 * @return 是否加载
	 */
	public CheckBoxOperation getToBeLoad()
	{
		// Returns the row's own check box object, so changing it through this reference changes
		// the row's load selection; the class has no setter for it.
		return m_toBeLoad;
	}

	/**
	 * 获取方法names
	 * @return 方法names
	 */
	public static String[] getMethodNames()
	{
		return m_strMethodNames;
	}

	/**
	 * 获取显示名称
	 * @return 显示名称
	 */
	public String toString()
	{
		// File rows have an empty resource name, so they display as an empty string.
		return getResourceName();
	}

	public String getSoftwareOriginalVersion()
	{
		return m_softwareOriginalVersion;
	}

	public void setSoftwareOriginalVersion(String runningVersion)
	{
		this.m_softwareOriginalVersion = runningVersion;
	}

	/**
	 * Holds the newest supported version for device and board rows; file and resource rows keep
	 * the empty default.
	 */
	public String getSoftwareUPgradeVersion()
	{
		return m_softwareUPgradeVersion;
	}

	public void setSoftwareUPgradeVersion(String pgradeVersion)
	{
		this.m_softwareUPgradeVersion = pgradeVersion;
	}

}
