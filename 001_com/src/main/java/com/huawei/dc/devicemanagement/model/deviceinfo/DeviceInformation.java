package com.huawei.dc.devicemanagement.model.deviceinfo;

import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.taskmgmt.model.Resource;

import java.util.List;

public class DeviceInformation {
	// 设备ID
	private int m_iDeviceId = -1;
	// 设备对应的Frame列表信息，类型为FrameInformation
	private List m_oFrameList = null;

	/**
	 * 
	 * <br>
	 * 功能简述: 获得设备ID
	 * 
	 * @return
	 */
	public int getDeviceId() {
		return m_iDeviceId;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 设置设备ID
	 * 
	 * @param iDeviceId
	 */
	public void setDeviceId(int iDeviceId) {
		this.m_iDeviceId = iDeviceId;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 获得Frame列表
	 * 
	 * @return
	 */
	public List getFrameList() {
		return m_oFrameList;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 设置Frame列表
	 * 
	 * @param oFrameList
	 */
	public void setFrameList(List oFrameList) {
		// The list is stored by reference, so later changes by the caller show up here.
		this.m_oFrameList = oFrameList;
	}

	/**
	 * 
	 * <br>
	 * 功能简述: 获得资源对象
	 * 
	 * @return
	 */
	public Resource getResource() {
	    // The resource depends only on the device id, and with the default the lookup uses -1.
	    // Frames and slots call this and then set their own ids on the result.
	    return DeviceModelAdapter.populateResourceFromDeviceID(m_iDeviceId);
	}
}
