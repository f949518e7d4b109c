package com.huawei.dc.devicemanagement.deviceoperation.upgradefeasibility;

import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sub operation data of the upgrade feasibility check operation.
 */
public class UpgradeFeasibilitySubOpr implements ITaskSubOperation, Serializable {
	
	/**
	 * serialVersionUID 
	 */
	private static final long serialVersionUID = -5089317231654370943L;
	
	/**
	 * Instance Variable: m_oSubOprCheckItemDetails
	 * Description: It indicates Sub Operation Data 
	 * Data Member Type: SubOprCheckItemDetails
	 */
	private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;
	/**
	 * Instance Variable: m_iOprStatus
	 * Description: It indicates Operation Status 
	 * Data Member Type: int
	 */
	int m_iOprStatus = -1;
	/**
	 * Instance Variable: m_iResDomain
	 * Description: It indicates the resource domain 
	 * Data Member Type: int
	 */
	int m_iResDomain = -1;

	/**
	 * Constructor
	 */
	public UpgradeFeasibilitySubOpr() {
		// The details object must exist before addTaskSubOprNnode runs, because that method writes
		// the root node into its lists.
		m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
		addTaskSubOprNnode();
	}

	/**
	 * Method Name: addTaskSubOprNnode
	 * Description: This method inserts Task Sub Operation Details into Tree
	 */
	private void addTaskSubOprNnode() {		
		HashMap<String,SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
		ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();
		SubOperationObject oSubOperationObject = new SubOperationObject();
		oSubOperationObject.setParentID("");
		oSubOperationObject.setNodeID(DCFrameWorkUtil
				.getLocalizedString("UFC_OPERATION"));
		// The key is the parent ID followed by the node ID. With the empty parent ID it is just
		// the localized name. The same string goes into the order list, so lookup and ordering
		// refer to the same node.
		oNodeList.put(oSubOperationObject
				.getParentID()
				+ oSubOperationObject.getNodeID(), oSubOperationObject);
		oOrderList.add(oSubOperationObject
				.getParentID()
				+ oSubOperationObject.getNodeID());
		
		// Setting the lists back makes the result hold whether the getters return the stored lists
		// or copies.
		m_oSubOprCheckItemDetails.setNodeList(oNodeList);
		m_oSubOprCheckItemDetails.setOrderList(oOrderList);
	}

	/**
	 * Method Name: getOprStatus
	 * Description: This method provides Sub Operation Status for current
	 * Operation.
	 * @return int Operaion Status Specfied By this Sub Operation.
	 */
	public int getOprStatus() {
		return m_iOprStatus;
	}

	/**
	 * Method Name: getSubOprObject
	 * Description: This method provides Sub Operation Details Object for
	 * current Operation.
	 * @return SubOprCheckItemDetails Sub Operation Details Object
	 */
	public SubOprCheckItemDetails getSubOprObject() {
		return m_oSubOprCheckItemDetails;
	}

	/**
	 * Method Name: hasCheckItems
	 * Description: This method checks whether specified Sub Operation has Check
	 * Items or not.
	 * @return boolean True if Sub Operation has Check Items
	 */
	public boolean hasCheckItems() {
		return false;
	}

	/**
	 * Method Name: updateSubOprDetails
	 * Description: This method updates the Sub Operation Details for current
	 * Sub Operation. Object Should be AsnTaskDevOpInfo or
	 * AsnResourceProgressInfo
	 * @param oObj  Result Object
	 */
	public void updateSubOprDetails(Object oObj) {
		// A null result is ignored, which leaves the status and the details unchanged.
		if (null == oObj) {
			return;
		}

		AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;
		if (oObj instanceof AsnTaskDevOpInfo) {
			oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oObj;
			m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
		} else if (oObj instanceof AsnResourceProgressInfo) {
			// Progress info is copied field by field into a new AsnTaskDevOpInfo, so both input
			// kinds reach the details in the same form.
			oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
			oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
			oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
			oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
			m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
			oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo;
			oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
		}
		
		// The empty parent ID and the localized name must match the ones used in
		// addTaskSubOprNnode, or the update will not address the root node. For any other object
		// type, null is passed on and the status keeps its previous value.
		m_oSubOprCheckItemDetails
				.updateSubOprDetails(
						oAsnTaskDevOpInfo,
						"",
						DCFrameWorkUtil.getLocalizedString("UFC_OPERATION"),
						28);

	}

	/**
	 * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#mustShowData()
	 */
	public boolean mustShowData() {
		return true;
	}

	/**
	 * Method Name: setDomain
	 * Description: This method sets the resource domain for current Sub Operation.
	 * @param iDomain Resource domain specified by parent Operation.
	 */
	public void setDomain(int iDomain) {
		m_iResDomain = iDomain;
	}
}
