/*
 * Describes one device in an activation through IActiveDevInfo: its id, name, an order number and
 * a Vector of its board entries.
 */
package com.huawei.dc.taskmgmt.model;

import java.util.Vector;

public class ActiveDevInfo implements IActiveDevInfo {

	private int iDeviceId;

	private String strDeviceName = "";
    private int iOrder;
	/**
	 * Starts as an empty Vector, so getBoardList returns a list rather than null until
	 * setBoardList replaces it.
	 */
	private Vector oActivationBoardInfoLst = new Vector();

	@Override
	public void setDevId(int iDeviceID) {
		iDeviceId = iDeviceID;
	}

	@Override
	public int getDevId() {
		return iDeviceId;
	}

	@Override
	public void setDevName(String strDeviceNameName) {
		strDeviceName = strDeviceNameName;
	}

	@Override
	public String getDevName() {
		return strDeviceName;
	}

	@Override
	public int getOrder() {
		return iOrder;
	}

	@Override
	public void setOrder(int iOrder) {
		this.iOrder = iOrder;
	}

	@Override
	public void setBoardList(Vector oActivationBoardInfoLst) {
		// Keeps the caller's Vector itself, not a copy, so later changes made through either
		// reference are seen by both.
		this.oActivationBoardInfoLst = oActivationBoardInfoLst;
	}


	@Override
	public Vector getBoardList() {
		return oActivationBoardInfoLst;
	}
}
