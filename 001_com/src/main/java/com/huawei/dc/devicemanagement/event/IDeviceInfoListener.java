package com.huawei.dc.devicemanagement.event;

/**
 *
 * This interface listens the changes in Device information in
 * devicetable
 *
 *
 */
public interface IDeviceInfoListener {

    /**
     * This method listens the changes in Device information entries when some device
     * related event happens like connect, disconnect, downloadedLp, acitivation,del,
     * and, set advanced credentials.
     *
     * @param oDeviceInfoEvent
     *            gives information required to change the caps entry in devicetable
     */

    void onDeviceNotification(DeviceInfoEvent oDeviceInfoEvent);
}
