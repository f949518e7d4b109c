/*
 * Listens for tab switches on a JTabbedPane and records the new selected index in a static field
 * shared by every instance. When the newly shown component implements
 * IDeviceInfoSelectionListener, it hands that component a DeviceSelectionEvent carrying the device
 * IDs currently selected in the owning DeviceInfoTabPanel.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes the current device selection to the selected tab
 * of the device info tab panel when the tab changes.
 */
public class DeviceInfoTabChangeListener implements ChangeListener {
	private DeviceInfoTabPanel m_devInfoTabPanel = null;
	/**
	 * Static, so getSelectedTabIndex reports the last tab chosen through any listener instance; it
	 * starts at 0.
	 */
	private static int iSelectedTab = 0;

	public DeviceInfoTabChangeListener(DeviceInfoTabPanel devInfoTabPanel) {
		this.m_devInfoTabPanel = devInfoTabPanel;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		doTabSelection(event.getSource());
	}

	@SuppressWarnings("unchecked")
	private void doTabSelection(Object source) {
		Component selectedComponent = ((JTabbedPane) source).getSelectedComponent();
		iSelectedTab = ((JTabbedPane) source).getSelectedIndex();
		if (selectedComponent instanceof IDeviceInfoSelectionListener) {
			DeviceSelectionEvent oEvent = new DeviceSelectionEvent();
			oEvent.setSelectedDevIds(m_devInfoTabPanel.getSelectedDevIds());
			((IDeviceInfoSelectionListener) selectedComponent).onDeviceInfoSelection(oEvent);
		}
	}

	public static int getSelectedTabIndex() {
		return iSelectedTab;
	}
}
