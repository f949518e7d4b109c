/*
 * Tracks the progress of an ISSU check as one top-level node keyed by the localized "ISSU Check"
 * resource text. The constructor registers the node, and updateSubOprDetails reports status
 * against that same key.
 */
package com.huawei.dc.devicemanagement.deviceoperation.issucheck;

import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TaskISSUCheckSubOpr implements ITaskSubOperation ,Serializable {

	private static final long serialVersionUID = 5015475697773842469L;

	private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;

	/**
	 * Stays at -1 until an update of a recognized type arrives.
	 */
	int m_iOprStatus = -1;

	/**
	 * Only written by setDomain; no method here reads it.
	 */
	int m_iResDomain = -1;

	public TaskISSUCheckSubOpr() {
		m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
		addTaskSubOprNnode();
	}

	/**
	 * With an empty parent ID, the map key and the order entry both equal the localized node ID.
	 */
	private void addTaskSubOprNnode() {
		HashMap oNodeList = m_oSubOprCheckItemDetails.getNodeList();
		ArrayList oOrderList = m_oSubOprCheckItemDetails.getOrderList();

		SubOperationObject oSubOperationObject = new SubOperationObject();
		oSubOperationObject.setParentID("");
		oSubOperationObject.setNodeID(ResourceManager.getInstance()
				.getResString("ISSU Check"));
		oNodeList.put((oSubOperationObject.getParentID() + oSubOperationObject
				.getNodeID()), oSubOperationObject);
		oOrderList.add((oSubOperationObject.getParentID() + oSubOperationObject
				.getNodeID()));
		m_oSubOprCheckItemDetails.setNodeList(oNodeList);
		m_oSubOprCheckItemDetails.setOrderList(oOrderList);
	}

	public SubOprCheckItemDetails getSubOprObject() {
		return this.m_oSubOprCheckItemDetails;
	}

	/**
	 * A null argument is ignored. AsnResourceProgressInfo is copied into a new AsnTaskDevOpInfo.
	 * For any other type, the status is left unchanged and null is passed on.
	 */
	public void updateSubOprDetails(Object oObj) {
		if (null == oObj) {
			return;
		}
		AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;
		if (oObj instanceof AsnTaskDevOpInfo) {
			oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oObj;
			m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
		} else if (oObj instanceof AsnResourceProgressInfo) {
			oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
			oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
			oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
			oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
			m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
			oAsnTaskDevOpInfo.stErrorInfo = (((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo);
			oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
		}
		// The parent ID and node text must match the key registered in the constructor. The
		// constant 1 is passed through unchanged.
		m_oSubOprCheckItemDetails
				.updateSubOprDetails(oAsnTaskDevOpInfo, "", ResourceManager
						.getInstance().getResString("ISSU Check"), 1);
	}

	public int getOprStatus() {
		return m_iOprStatus;
	}

	/**
	 * The node has no check items, yet its data is always shown.
	 */
	public boolean hasCheckItems() {
		return false;
	}

	public boolean mustShowData() {
		return true;
	}

	public void setDomain(int iDomain) {
		this.m_iResDomain = iDomain;
	}

}
