package com.huawei.dc.common.components.tree.devicetree.descriptor;

import com.huawei.dc.common.components.tree.devicetree.DeviceTreeTypeEnum;

/**
 * Tree Descriptor for MXU Device Tree.
 */
public class MXUDeviceTreeDescriptor extends DeviceTreeBaseDescriptor {

	/**
	 * Consturucts instance of class with specified parameters.
	 * @param iDataType Data type, Useful for all tree data fetch. 
	 */
	public MXUDeviceTreeDescriptor(int iDataType)
	{
		// tree type 4: MXU device tree
		super(DeviceTreeTypeEnum.MXU_TREE, iDataType);
	}
}
