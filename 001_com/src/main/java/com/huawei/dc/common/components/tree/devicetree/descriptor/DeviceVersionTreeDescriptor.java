package com.huawei.dc.common.components.tree.devicetree.descriptor;

import com.huawei.dc.common.components.tree.devicetree.DeviceTreeTypeEnum;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;

/**
 * Tree Descriptor for Device Version Tree, which have devices displayed as mentioned
 * in the manufacturing data. 
 */
public class DeviceVersionTreeDescriptor extends DeviceTreeBaseDescriptor {

	/** 
	 * Device version to be shown for the devices shown in this tree.
	 */
	protected String m_strDeviceVersion;
	
	/**
	 * Device board type for this device version tree
	 */
	protected String m_strDeviceBoardType;
	
	/**
	 * Device type info of the devices shown in this tree.
	 */
	protected DeviceTypeInfo m_oDeviceTypeInfo;
	
	/**
	 * Constructs instance of class with specified parameters.
	 * @param iDataType Data type useful for device data fetch 
	 * @param strDeviceVersionID device version id (physical version from manufacturing data) 
	 */
	public DeviceVersionTreeDescriptor(int iDataType, String strDeviceVersionID)
	{
		// tree type 3: device version tree
		super(DeviceTreeTypeEnum.DEVICE_VERSION_TREE, iDataType);
		// Board type and type info stay null here, so SubmapTreeUtil passes a null DeviceTypeInfo
		// to filterDevicesByVersion.
		m_strDeviceVersion = strDeviceVersionID;
	}
		
	/**
	 * Constructs instance of class with specified parameters.
	 * @param iDataType Data type useful for device data fetch
	 * @param strDeviceVersionID device version string
	 * @param oDeviceTypeInfo device type info
	 */
	public DeviceVersionTreeDescriptor(int iDataType, String strDeviceVersionID, DeviceTypeInfo oDeviceTypeInfo)
	{
		// Board type stays null with this constructor.
		super(DeviceTreeTypeEnum.DEVICE_VERSION_TREE, iDataType);
		m_strDeviceVersion = strDeviceVersionID;
		m_oDeviceTypeInfo = oDeviceTypeInfo;
	}
	
	/**
	 * Constructs instance of class with specified parameters.
	 * @param iDataType Data type useful for device data fetch
	 * @param strDeviceVersionID device version id (physical version from manufacturing data)
	 * @param strDevBoardType device board type
	 * @param oDeviceTypeInfo device type info
	 */
	public DeviceVersionTreeDescriptor(int iDataType, String strDeviceVersionID, String strDevBoardType, DeviceTypeInfo oDeviceTypeInfo)
	{
		super(DeviceTreeTypeEnum.DEVICE_VERSION_TREE, iDataType);
		m_strDeviceVersion = strDeviceVersionID;
		m_strDeviceBoardType = strDevBoardType;
		m_oDeviceTypeInfo = oDeviceTypeInfo;
	}
	
	/**
	 * Getter for Device board type. 
	 * @return Device Board type 
	 */
	public String getDeviceBoardType()
	{
		// Null unless the four-argument constructor was used.
		return m_strDeviceBoardType;
	}
	
	/**
	 * Getter for device version.
	 * @return Device version.
	 */
	public String getDeviceVersion()
	{
		// SubmapTreeUtil uses this as the selected version when filtering devices for this tree.
		return m_strDeviceVersion;
	}
	
	/**
	 * Getter for device type info.
	 * @return Device Type Info.
	 */
	public DeviceTypeInfo getDeviceTypeInfo(){
		// Null when the two-argument constructor was used.
		return m_oDeviceTypeInfo;
	}	
}
