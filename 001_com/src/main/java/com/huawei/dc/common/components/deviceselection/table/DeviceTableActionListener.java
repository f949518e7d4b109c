package com.huawei.dc.common.components.deviceselection.table;

/**
 * Listener for actions performed on the device selection table.
 * 
 */
public interface DeviceTableActionListener {
	/**
	 * Called for each table event. Use getEventType to learn what the source holds.
	 */
	public void onTableActionPerformed(DeviceTableActionEvent oTableActionEvent);
}
