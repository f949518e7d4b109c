/*
 * Builds a flattened list of post-check items from a configuration tree and tracks the status
 * reported for running them. The config-param constructor first adds a root node named by a
 * resource string. It then walks the tree depth first, storing each kept node in a map under the
 * key parent ID plus node ID and appending the same key to an order list, so the list ends up in
 * pre-order. Later progress objects pass through updateSubOprDetails, which turns them into one
 * device-operation info, records its status and hands it to the shared details object.
 */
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

public class PostCheckSubOpr implements ITaskSubOperation, Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the node map and order list filled at construction, and receives every later progress
	 * update.
	 */
	SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;
	private ICheckOperationConfigParam m_oCheckOperationConfigParam = null;
	/**
	 * Stays -1 until the first notification that carries a status; getOprStatus returns it as is.
	 */
	int m_iOprStatus = -1;

	// resource domain, set through setDomain
	int m_iResDomain = -1;
	

	/**
	 * Constructor
	 */
	public PostCheckSubOpr() {
		// This constructor adds no root node and no check items, so the details start empty.
		m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
	}

	/**
	 * Constructor
	 * 
	 * @param oCheckOperationConfigParam
	 */
	public PostCheckSubOpr(ICheckOperationConfigParam oCheckOperationConfigParam) {
		super();
		m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();

		m_oCheckOperationConfigParam = oCheckOperationConfigParam;

		// The root goes in first so its key heads the order list, and the config param must
		// already be set because addCheckItems dereferences it straight away.
		addOperationNode();
		
		addCheckItems();
	}

	/**
	 * Add operation node to operation list
	 */
	private void addOperationNode() {
		//Add Operation node to Main Operation list.
		HashMap<String, SubOperationObject> oNodeList = this.m_oSubOprCheckItemDetails.getNodeList();
		ArrayList<String> oOrderList = this.m_oSubOprCheckItemDetails.getOrderList();
		
		SubOperationObject oSubOperationObject = new SubOperationObject(); 
		oSubOperationObject.setParentID("");
		oSubOperationObject.setNodeID(ResourceManager.getInstance().getResString("UPGRADE_POSTCHECK"));
		// The root's parent ID is empty, so its key is just the resource string R. Top-level items
		// later take R as their parent ID.
		oNodeList.put(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID(), oSubOperationObject);
		oOrderList.add(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID());
		this.m_oSubOprCheckItemDetails.setNodeList(oNodeList);
		this.m_oSubOprCheckItemDetails.setOrderList(oOrderList);
	}

	/**
	 * add checks to operation object
	 */
	private void addCheckItems() {
		ConfigTreeNodeInfo oConfigTreeNodeInfo = null;
		oConfigTreeNodeInfo = m_oCheckOperationConfigParam.getConfigTreeNode();
		List<ConfigTreeNodeInfo> oNodeList = oConfigTreeNodeInfo.getNodeInfoLst();
		// The top-level list is used without a null check, unlike the child lists in populateData.
		int iSize = oNodeList.size();
		HashMap<String, SubOperationObject> oOprNodeList = this.m_oSubOprCheckItemDetails.getNodeList();
		ArrayList<String> oOrderList = this.m_oSubOprCheckItemDetails.getOrderList();
		
		for (int i = 0; i < iSize; i++) {
			populateData(oNodeList.get(i), oOprNodeList, oOrderList);
		}
		this.m_oSubOprCheckItemDetails.setNodeList(oOprNodeList);
		this.m_oSubOprCheckItemDetails.setOrderList(oOrderList);		
	}

	/**
	 * Recursive function
	 * 
	 * @param oConfigTreeNodeInfo
	 * @param oOprList 
	 * @param oOrderList 
	 */
	private void populateData(ConfigTreeNodeInfo oConfigTreeNodeInfo, HashMap<String, SubOperationObject> oOprList, ArrayList<String> oOrderList) {
		SubOperationObject oSubOperationObject = null;
		OperationNodeAttribute m_oOprNodeAttributes = null;
		DeviceConnInfo m_oDevConnInfo = null;
		
		/**
		 * check whether the node is unselected if yes neglect the node 
		 */
		if(2 != oConfigTreeNodeInfo.getNodeSelectedState()){
			
			oSubOperationObject = new SubOperationObject();
			// An empty parent ID attaches the node under the root. For example, node "A" with
			// parent "" gets parent R and key R+"A".
			if (!oConfigTreeNodeInfo.getParentID().equals("")) {
				oSubOperationObject.setParentID(oConfigTreeNodeInfo.getParentID());
			} 
			else {
				oSubOperationObject.setParentID(ResourceManager.getInstance().getResString("UPGRADE_POSTCHECK"));
			}
			oSubOperationObject.setNodeID(oConfigTreeNodeInfo.getNodeID());
			ConnectTestInfo oConnTestInfo = oConfigTreeNodeInfo.getConfigNodeConnInfo();
			if (null != oConnTestInfo) {
				m_oDevConnInfo = oSubOperationObject.getDevConnInfo();
				m_oDevConnInfo.setCheckMode(oConnTestInfo.getCheckMode());
				m_oDevConnInfo.setDevID(oConnTestInfo.getDeviceId());
				m_oDevConnInfo.setStrContent(oConnTestInfo.getCheckContent());
			}

			/**
			 * Set the node attributes 
			 */
			ConfigNodeAttr oConfigNodeAttr = oConfigTreeNodeInfo.getConfigNodeAttr();
			if (null != oConfigNodeAttr) {
				m_oOprNodeAttributes = oSubOperationObject.getOprNodeAttributes();
				m_oOprNodeAttributes.setNodeName(oConfigNodeAttr.getNodeName());
				m_oOprNodeAttributes.setCommand(oConfigNodeAttr.getCmd());
				m_oOprNodeAttributes.setDescription(oConfigNodeAttr.getDesc());
			}
			// Keys are plain concatenations, so parent "AB" with node "C" and parent "A" with node
			// "BC" both give "ABC". The later one replaces the map entry, while the order list
			// holds the key twice.
			oOprList.put((oSubOperationObject.getParentID()+oConfigTreeNodeInfo.getNodeID()), oSubOperationObject);
			oOrderList.add(oSubOperationObject.getParentID()+oConfigTreeNodeInfo.getNodeID());
			if (null != oConfigTreeNodeInfo.getNodeInfoLst()) {
				int iChildNodes = oConfigTreeNodeInfo.getNodeInfoLst().size();
				// The flag is set whenever the child list is non-empty, even if every child is
				// later skipped for its state. An empty list leaves it false.
				if (0!=iChildNodes){
					oSubOperationObject.setHasSubCheckItems(true);
				}
				for (int i = 0; i < iChildNodes; i++) {
					// Each child's subtree is finished before the next sibling starts, which gives
					// the pre-order sequence.
					populateData(oConfigTreeNodeInfo.getNodeInfoLst().get(i), oOprList, oOrderList);
				}
			}
		}
	}

	@Override
	public SubOprCheckItemDetails getSubOprObject() {
		return m_oSubOprCheckItemDetails;

	}

	public void update(AsnDCNodeInfo oAsnNodeInfo) {

	}

	@Override
	public void updateSubOprDetails(Object oObj) {
		// A null notification changes nothing, including the status.
		if (null == oObj) {
			return;
		}

		AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;

		// Any other type leaves the info null, and that null is still passed on at the end.
		if (oObj instanceof AsnTaskDevOpInfo) {
			oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oObj;
			this.m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
		} 
		else if (oObj instanceof AsnResourceProgressInfo) {
			// Copies the progress fields into a new device-operation info so both input types
			// reach the details object in one shape.
			oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
			oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
			oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
			oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
			this.m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
			oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo;
			oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
			if (null != ((AsnResourceProgressInfo) oObj).oAsnDCNodeInfo) {
				oAsnTaskDevOpInfo.oAsnDCNodeInfo = ((AsnResourceProgressInfo) oObj).oAsnDCNodeInfo;
			} 
			else {
				// When the progress has no node info, empty parent and node IDs are used so the
				// info always carries a node.
				oAsnTaskDevOpInfo.oAsnDCNodeInfo = new AsnDCNodeInfo();
				oAsnTaskDevOpInfo.oAsnDCNodeInfo.strParentID = "".getBytes();
				oAsnTaskDevOpInfo.oAsnDCNodeInfo.strNodeID = "".getBytes();
			}
		}
		this.m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo, null , null, 16);
	}

	public void updateOnProgressNotification(AsnDCNodeInfo asnNodeInfo) {
		
	}
	@Override
	public int getOprStatus() {
		return this.m_iOprStatus;
	}

	@Override
	public boolean hasCheckItems() {
		// Returns true whatever the details contain, even after the no-argument constructor.
		return true;
	}

	@Override
	public boolean mustShowData() {
		return true;
	}

	@Override
	public void setDomain(int iDomain) {
		m_iResDomain =iDomain;
	}

}
