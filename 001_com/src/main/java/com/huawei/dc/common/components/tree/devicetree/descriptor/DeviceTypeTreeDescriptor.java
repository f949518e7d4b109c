package com.huawei.dc.common.components.tree.devicetree.descriptor;

import com.huawei.dc.common.components.tree.devicetree.DeviceTreeTypeEnum;

/**
 * Tree descriptor class for device type tree.  
 */
public class DeviceTypeTreeDescriptor extends DeviceTreeBaseDescriptor {

	/** 
	 * Device type ID for this device type. This property is used in case of device type tree
	 * to create devices of selected type in that tree.
	 */
	protected int m_iDeviceTypeID;
	
	/** 
	 * Device version ID for this device type. This property is used in case of device type
	 * tree to create devices of selected version in that tree.
	 */
	protected int m_iDeviceVersionID;
	
	/**
	 * Device board type for this device type. This property is used in case of device type
	 * tree to create devices of selected board type in that tree.
	 */
	protected String m_strDevBoardType;

	/**
	 * Getter for device board type for this tree.   
	 * @return Board type 
	 */
	public String getDevBoardType()
	{
		// Null when the three-argument constructor was used.
		return m_strDevBoardType;
	}
	
	/**
	 * Constructs instance of class with specified parameters.
	 * @param iDataType Type of data tree is containing and will be constructed
	 * @param iDeviceTypeID Device type id
	 * @param iDeviceVersionID Device version id
	 * @param strDevBoardType Device board type 
	 */
	public DeviceTypeTreeDescriptor(int iDataType, 
			    				    int iDeviceTypeID,
			    				    int iDeviceVersionID,
			    				    String strDevBoardType)
	{
		// tree type 2: device type tree
		super(DeviceTreeTypeEnum.DEVICE_TYPE_TREE, iDataType);
		m_iDeviceTypeID = iDeviceTypeID;
		m_iDeviceVersionID = iDeviceVersionID;
		m_strDevBoardType = strDevBoardType;
	}
	
	/**
	 * Constructs instance of class with specified parameters.
	 * @param iDataType	Type of data this tree is containing
	 * @param iDeviceTypeID Device type ID
	 * @param iDeviceVersionID Device version ID
	 */
	public DeviceTypeTreeDescriptor(int iDataType, 
									int iDeviceTypeID,
									int iDeviceVersionID)
	{
		// This constructor leaves m_strDevBoardType null.
		super(DeviceTreeTypeEnum.DEVICE_TYPE_TREE, iDataType);
		m_iDeviceTypeID = iDeviceTypeID;
		m_iDeviceVersionID = iDeviceVersionID;
	}
	
	/**
	 * Getter for device type ID for this device type tree. 
	 * @return Device type ID
	 */
	public int getDeviceTypeID()
	{
		// SubmapTreeUtil passes this, together with the version ID, to filterDevicesByType to
		// decide whether a device gets a node.
		return m_iDeviceTypeID;
	}
	
	/**
	 * Getter for device version ID for this device type tree.
	 * @return Device version ID 
	 */
	public int getDeviceVersionID()
	{
		return m_iDeviceVersionID;
	}
}
