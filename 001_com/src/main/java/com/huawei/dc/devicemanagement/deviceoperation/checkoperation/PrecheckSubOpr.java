package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.asndatacenter.AsnDCNodeInfo;
import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.configtree.ConfigNodeAttr;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.connectivity.view.ConnectTestInfo;
import com.huawei.dc.taskmgmt.model.DeviceConnInfo;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.OperationNodeAttribute;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is <code>PrecheckSubOpr</code> class This is a set of operation
 * specifically for Precheck, postcheck, extendcheck.
 */
public class PrecheckSubOpr implements ITaskSubOperation, Serializable {

	/**
	 * Uid version of the class.
	 */
	private static final long serialVersionUID = 1L;

	private ICheckOperationConfigParam m_oCheckOperationConfigParam = null;
	/**
	 * Stays -1 until the first status update.
	 */
	int m_iOprStatus = -1;
	int m_iResDomain = -1;
	
	/**
	 * The details object must exist before the add methods run, since both write into it. The root
	 * node is added before the check items so it comes first in the order list. The config param,
	 * its tree node and the tree node's list must all be non-null.
	 */
	public PrecheckSubOpr(ICheckOperationConfigParam oCheckOperationConfigParam) {
		m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
		m_oCheckOperationConfigParam = oCheckOperationConfigParam;
		addOperationNode();
		addCheckItems();
	}

	/**
	 * For precheck operations, set up node operation node from frame work.
	 * 
	 */
	private void addOperationNode() {

		// The map and list are changed in place and then set back, so they remain the same
		// objects.
		HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails
				.getNodeList();
		ArrayList<String> oOrderList = m_oSubOprCheckItemDetails
				.getOrderList();

		// Create Operation node object.
		SubOperationObject oSubOperationObject = new SubOperationObject();
		// With an empty parent ID, the root key is just the localized UPGRADE_PRECHECK string.
		// Top-level items use that same string as their parent ID.
		oSubOperationObject.setParentID("");
		oSubOperationObject.setNodeID(ResourceManager.getInstance()
				.getResString("UPGRADE_PRECHECK"));

		// The key is parent ID plus node ID with no separator. For example, "A" + "BC" and "AB" +
		// "C" both give "ABC". A repeated key overwrites the map entry, but the order list keeps
		// both.
		oNodeList.put(oSubOperationObject.getParentID()
				+ oSubOperationObject.getNodeID(), oSubOperationObject);
		oOrderList.add(oSubOperationObject.getParentID()
				+ oSubOperationObject.getNodeID());

		m_oSubOprCheckItemDetails.setNodeList(oNodeList);
		m_oSubOprCheckItemDetails.setOrderList(oOrderList);

	}

	/**
	 * For precheck Items, set up all check Items from the configured tree,
	 * including the sub items of every node.
	 * */
	private void addCheckItems() {

		ConfigTreeNodeInfo oConfigTreeNodeInfo = null;
		oConfigTreeNodeInfo = m_oCheckOperationConfigParam.getConfigTreeNode();

		List<ConfigTreeNodeInfo> oNodeList = oConfigTreeNodeInfo.getNodeInfoLst();
		int iSize = oNodeList.size();

		HashMap<String, SubOperationObject> oOprNodeList = m_oSubOprCheckItemDetails
				.getNodeList();
		ArrayList<String> oOrderList = m_oSubOprCheckItemDetails
				.getOrderList();
		// This is a depth-first pre-order walk, so each parent's key is listed before its
		// children's keys.
		for (int i = 0; i < iSize; i++) {
			populateData(oNodeList.get(i), oOprNodeList, oOrderList);
		}
		m_oSubOprCheckItemDetails.setNodeList(oOprNodeList);
		m_oSubOprCheckItemDetails.setOrderList(oOrderList);
	}

	/**
	 * Sets the data in the respective SuboperationObject after analysing the
	 * treeNodeInfo of ConfiguredParaList of every CheckOperation.
	 * 
	 * 
	 * @param oConfigTreeNodeInfo
	 *            ConfigTreeNodeInfo
	 * @param oOprList
	 *            HashMap<String, SubOperationObject>
	 * @param oOrderList
	 *            ArrayList<String>
	 */
	private void populateData(ConfigTreeNodeInfo oConfigTreeNodeInfo,
			HashMap<String, SubOperationObject> oOprList,
			ArrayList<String> oOrderList) {
		// Null nodes are skipped, and so is their place in the order list.
		if (null == oConfigTreeNodeInfo) {
			return;
		}

		SubOperationObject oSubOperationObject = null;
		OperationNodeAttribute m_oOprNodeAttributes = null;
		DeviceConnInfo m_oDevConnInfo = null;

		// nodes in selected state 2 are skipped with their children.
		if (2 != oConfigTreeNodeInfo
				.getNodeSelectedState()) {
			oSubOperationObject = new SubOperationObject();

			// getParentID must be non-null, because equals is called on it.
			if (!oConfigTreeNodeInfo.getParentID().equals("")) {
				oSubOperationObject.setParentID(oConfigTreeNodeInfo
						.getParentID());
			} else {
				oSubOperationObject.setParentID(ResourceManager.getInstance()
						.getResString("UPGRADE_PRECHECK"));

			}

			oSubOperationObject.setNodeID(oConfigTreeNodeInfo.getNodeID());

			// Set up the attributes from the config tree node.
			ConnectTestInfo oConnTestInfo = oConfigTreeNodeInfo
					.getConfigNodeConnInfo();

			// Connection data is copied into the DeviceConnInfo held by the sub-operation object
			// only when the node has it.
			if (null != oConnTestInfo) {
				m_oDevConnInfo = oSubOperationObject.getDevConnInfo();
				m_oDevConnInfo.setCheckMode(oConnTestInfo.getCheckMode());
				m_oDevConnInfo.setDevID(oConnTestInfo.getDeviceId());
				m_oDevConnInfo.setStrContent(oConnTestInfo.getCheckContent());
			}

			ConfigNodeAttr oConfigNodeAttr = oConfigTreeNodeInfo
					.getConfigNodeAttr();
			if (null != oConfigNodeAttr) {
				m_oOprNodeAttributes = oSubOperationObject
						.getOprNodeAttributes();
				m_oOprNodeAttributes.setNodeName(oConfigNodeAttr.getNodeName());
				m_oOprNodeAttributes.setCommand(oConfigNodeAttr.getCmd());
				m_oOprNodeAttributes.setDescription(oConfigNodeAttr.getDesc());
			}

			// adding the node to the hashmap.
			oOprList.put(oSubOperationObject.getParentID()
					+ oConfigTreeNodeInfo.getNodeID(), oSubOperationObject);

			oOrderList.add(oSubOperationObject.getParentID()
					+ oConfigTreeNodeInfo.getNodeID());

			if (null != oConfigTreeNodeInfo.getNodeInfoLst()) {
				int iChildNodes = oConfigTreeNodeInfo.getNodeInfoLst().size();
				if (0 != iChildNodes) {
					// Set true whenever the child list is non-empty, even if every child is later
					// skipped.
					oSubOperationObject.setHasSubCheckItems(true);
				}

				// call the recursive method for all child node.
				for (int i = 0; i < iChildNodes; i++) {

					populateData(oConfigTreeNodeInfo.getNodeInfoLst().get(i),
							oOprList, oOrderList);

				}
			}

		} // end of if
	}

	SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;

	/**
	 * get the sub operation object data in the previously build structure
	 * SubObject.
	 * 
	 * @return SubOprCheckItemDetails
	 */
	@Override
	public SubOprCheckItemDetails getSubOprObject() {
		return m_oSubOprCheckItemDetails;
	}

	/**
	 * Does nothing.
	 */
	public void update(AsnDCNodeInfo oAsnNodeInfo) {

	}

	/**
	 * To update the status of the sub operations.
	 * 
	 * @param oObj
	 *            Object
	 */
	@Override
	public void updateSubOprDetails(Object oObj) {
		// Null input leaves status and details unchanged.
		if (null == oObj) {
			return;
		}
		AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;

		// For any other object type, the status keeps its previous value and null is passed on
		// below.
		if (oObj instanceof AsnTaskDevOpInfo) {
			oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oObj;
			m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;

		} else if (oObj instanceof AsnResourceProgressInfo) {
			// build the operation info from the resource progress.
			oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
			oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
			oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
			// The status is copied before its value is read on the next line.
			oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
			m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
			oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo;
			oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
			if (null != ((AsnResourceProgressInfo) oObj).oAsnDCNodeInfo) {
				oAsnTaskDevOpInfo.oAsnDCNodeInfo = ((AsnResourceProgressInfo) oObj).oAsnDCNodeInfo;
			} else {
				// When no node info is given, it is replaced with empty parent and node IDs, so
				// the node info passed on is never null.
				oAsnTaskDevOpInfo.oAsnDCNodeInfo = new AsnDCNodeInfo();
				oAsnTaskDevOpInfo.oAsnDCNodeInfo.strParentID = "".getBytes();
				oAsnTaskDevOpInfo.oAsnDCNodeInfo.strNodeID = "".getBytes();

			}
		}

		m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo, null,
				null, 4);
	}// updateSubOprDetails

	@Override
	public int getOprStatus() {
		return m_iOprStatus;
	}

	@Override
	public boolean hasCheckItems() {
		// Always true.
		return true;
	}

	@Override
	public boolean mustShowData() {
		// Always true.
		return true;
	}

	@Override
	public void setDomain(int iDomain) {
		// Only stored. Nothing in this class reads it.
		m_iResDomain = iDomain;

	}
}
