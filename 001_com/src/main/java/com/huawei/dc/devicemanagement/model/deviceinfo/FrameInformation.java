package com.huawei.dc.devicemanagement.model.deviceinfo;

import com.huawei.dc.taskmgmt.model.Resource;

import java.util.List;

/**
 * A frame of one device. The parent is set only in the constructor and never changed.
 */
public class FrameInformation {
	// Frame ID
	private int m_iFrameId = -1;
	// Frame Name
	private String m_strFrameName = null;
	// Frame Type
	private int m_iFrameType = -1;
	// 所有该Frame下所有board列表，类型为BoardInformation
	private List m_oBoardInformationList = null;
	// 所属设备对象
	private DeviceInformation m_oParentDevice = null;

	/**
	 * 
	 * <br>
	 * 功能简述: 构造函数
	 * 
	 * @param oDevice
	 */
	public FrameInformation(DeviceInformation oDevice) {
		// getResource uses the parent without a null check, so the device must be non-null before
		// resources are asked for.
		this.m_oParentDevice = oDevice;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 获得Frame ID
	 * 
	 * @return
	 */
	public int getFrameId() {
		return m_iFrameId;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 设置Frame ID
	 * 
	 * @param iFrameId
	 */
	public void setFrameId(int iFrameId) {
		this.m_iFrameId = iFrameId;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 获得Frame名字
	 * 
	 * @return
	 */
	public String getFrameName() {
		return m_strFrameName;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 设置Frame名字
	 * 
	 * @param strframeName
	 */
	public void setFrameName(String strframeName) {
		this.m_strFrameName = strframeName;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 获得Frame类型
	 * 
	 * @return
	 */
	public int getFrameType() {
		return m_iFrameType;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 设置Frame类型
	 * 
	 * @param iFrameType
	 */
	public void setFrameType(int iFrameType) {
		this.m_iFrameType = iFrameType;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 获得该frame对应的board信息列表，值为BoardInformation对象
	 * 
	 * @return
	 */
	public List getBoardInformationList() {
		return m_oBoardInformationList;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 设置该frame对应的board信息列表
	 * 
	 * @param oBoardInformationList
	 */
	public void setBoardInformationList(List oBoardInformationList) {
		this.m_oBoardInformationList = oBoardInformationList;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 获得其父亲，设备对象
	 * 
	 * @return
	 */
	public DeviceInformation getParentDevice() {
		return m_oParentDevice;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 获得资源对象
	 * 
	 * @return
	 */
	public Resource getResource() {
		// The device resource is fetched again on each call. The frame id is only set when that
		// lookup gives a resource, and a null is passed back unchanged.
		Resource oResource = m_oParentDevice.getResource();

		if (null != oResource) {
			oResource.setFrameId(m_iFrameId);
		}

		return oResource;
	}
}
