package com.huawei.dc.common.components.tree.devicetree.descriptor;

import com.huawei.dc.common.components.tree.devicetree.DeviceTreeTypeEnum;

/**
 * Tree Descriptor for main device tree, which shows the devices along 
 * with their mapped submaps in the form of tree. 
 */
public class MainDeviceTreeDescriptor extends DeviceTreeBaseDescriptor {

	/**
	 * Consturucts instance of class with specific data type.
	 * @param iDataType Data type, useful for all tree data fetch. 
	 */
	public MainDeviceTreeDescriptor(int iDataType)
	{
		// tree type 1: main device tree
		super(DeviceTreeTypeEnum.MAIN_TREE, iDataType);
	}
}
