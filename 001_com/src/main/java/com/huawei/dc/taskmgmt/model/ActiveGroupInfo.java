/*
 * Groups activation entries under one group id with an integer pause flag; the entries sit in a
 * raw Vector that is set and read as a whole.
 */
package com.huawei.dc.taskmgmt.model;

import java.util.Vector;

public class ActiveGroupInfo implements IActiveGroupInfo {
	private int iGroupId;
	private int isPause;
	private Vector oActivationInfoLst = new Vector();

	@Override
	public void setGroupId(int iActivateGroupId) {
		iGroupId = iActivateGroupId;
	}

	@Override
	public int getGroupId() {
		return iGroupId;
	}

	@Override
	public void setIsPause(int isPause) {
		this.isPause = isPause;
	}

	@Override
	public int getIsPause() {
		return isPause;
	}

	@Override
	public void setActivationInfoLst(Vector oActivateInfoInfoLst) {
		// The Vector is stored by reference, and passing null makes getActivationInfoLst return
		// null.
		this.oActivationInfoLst = oActivateInfoInfoLst;
	}


	@Override
	public Vector getActivationInfoLst() {
		return oActivationInfoLst;
	}
}
