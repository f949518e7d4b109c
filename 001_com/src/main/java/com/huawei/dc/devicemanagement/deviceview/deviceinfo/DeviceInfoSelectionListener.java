package com.huawei.dc.devicemanagement.deviceview.deviceinfo;

/**
 * Defines device info selection listener
 * 
 */
public interface DeviceInfoSelectionListener {
    
	/**
	 * Takes no arguments, so an implementer must obtain the current selection itself.
	 */
	void onDeviceInfoSelection();

}
