package com.huawei.dc.devicemanagement.deviceoperation;

import java.awt.Component;

public interface IDeviceOperation extends IOperation {

	/**
	 * Where a device operation was started: 0 from the device view, 1 from the topology view.
	 */
	public static int DEV_OPERATION_FROM_DEVICE_VIEW = 0;
	public static int DEV_OPERATION_FROM_TOPO_VIEW = 1;

	/**
	 * Returns the customized GUI component for the operation where the operator
	 * selects the operation parameters.
	 * 
	 * 
	 * @return Component
	 */
	public Component getView(int iOperId);
}
