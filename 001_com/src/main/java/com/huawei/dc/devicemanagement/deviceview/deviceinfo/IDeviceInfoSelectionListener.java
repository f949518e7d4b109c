package com.huawei.dc.devicemanagement.deviceview.deviceinfo;

/**
 * This Interface provides listener callback functionality of the Device Info Panels
 * Each Device Info Panel seen on the Client UI is associated with the Device Selection Handler which passes on the event that has occured.
 * This callback is propagated to the DeviceInfo Module and handled at the DeviceView Module level.
 */

public interface IDeviceInfoSelectionListener
{
	/**
     * The Handler to handle the DeviceSelectionEvent generated on the Device Info Panel
     * 
     * @param oEvent The DeviceSelectionEvent which has to be processed
     */

		void onDeviceInfoSelection(DeviceSelectionEvent oEvent);
     
}
