package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.text.Collator;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.table.TableColumn;
import javax.swing.tree.TreePath;

/**
 * 
 * This class contains all task operation details like device operation status,
 * device information, status icon, operation description etc.
 * 
 * 
 */
public class TaskSubOperationTablePanel extends AbstractTaskSubOperationTablePanel {

	private static final long serialVersionUID = -3350429113501894862L;

	/**
	 * This is the constructor of the class.
	 * 
	 * @param oTaskTreeTable
	 * 
	 */
	public TaskSubOperationTablePanel(DCSortableTreeTable oTaskTreeTable) {
		super(oTaskTreeTable);

	}

	/**
	 * This routine takes the list (pointed oRes) and populates the operation
	 * details by calling taskOprNode method.
	 * 
	 * @param oNode
	 * @param oResList
	 */

	private void populateData(TreeTableNode oNode, THashSet<Resource> oResList) {

		Resource oRes = null;
		TreeTableRowData oData = (TreeTableRowData) oNode.getUserObject();
        Resource oSelectedRes = (Resource)oData.getUserObject();
		DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(oSelectedRes.getDeviceID());
		int iDomain = oDevInfo.getDeviceTypeInfo().getDevDomain();
		// At board level, devices of domain 1 show sub-operation rows only for operations 8 and 6.
		// For any other operation nothing is added.
		if(m_bIsBoardLevel&&(1 == iDomain)&&(m_iCurrentOprID != 8)&&(m_iCurrentOprID != 6)){
			return;
		}
        oDevInfo = null;
        
		ITaskSubOperation oTaskOprDetails = null;
		SubOprCheckItemDetails oOprDetails = null;
		HashMap<String, SubOperationObject> oNodeList = null;
		ArrayList<String> oOrderList = null;

		Iterator<Resource> oResItor = oResList.iterator();
		while (oResItor.hasNext()) {
			oRes = oResItor.next();
			// Only resources on the same device as the selected row are rendered. In board mode
			// the set holds every selected board resource, so this filter matters there.
			if(oSelectedRes.getDeviceID() != oRes.getDeviceID()){
				continue;
			}
			oTaskOprDetails = oRes.getSubOprInfo(Integer
					.valueOf(m_iCurrentOprID));

			// A resource with no sub-operation info for the current operation, or whose info says
			// not to show data, adds no rows.
			if ((null != oTaskOprDetails) && oTaskOprDetails.mustShowData()) {
				oOprDetails = oTaskOprDetails.getSubOprObject();
				if (null != oOprDetails) {
					oNodeList = oOprDetails.getNodeList();
					oOrderList = oOprDetails.getOrderList();
					taskOprNode(oNodeList, oOrderList, oTaskOprDetails
							.hasCheckItems(), oRes);
					
				}
			}

		}
    	
		
	}

	/**
	 * This routine creates the hierarchical structure and assign the
	 * information to the proper columns of the row of the table depending on
	 * the required level.
	 * 
	 * @param oNodeList
	 * @param oOrderList
	 * @param bHasCheckItems
	 * @param oRes
	 */

	private void taskOprNode(HashMap<String, SubOperationObject> oNodeList,
			ArrayList<String> oOrderList, boolean bHasCheckItems, Resource oRes) {

		int iSize = oOrderList.size();
		if (0 == iSize) {
			return;
		}

		int iDomain = m_oTaskObj.getDeviceType().getDeviceDomain();
		SubOperationObject oObj = null;
		TreeTableNode oRootOperationNode = null;
		Calendar oCompleteStartTime = null;
		Calendar oCompleteEndTime = null;
		int iCompleteResult = -1;

		TreeTableCellData oOprName = null;
		TreeTableCellData oCmd = null;
		TreeTableCellData oStartTime = null;
		TreeTableCellData oEndTime = null;
		TreeTableCellData oResult = null;
		TreeTableCellData oDesc = null;
		String oPID = "";
		String strRoot = "";
		TreeTableRowData oRow = null;
		TreeTableNodeCellData oDevNameCell = null;
		TreeTableNode oOperationNode = null;
		boolean bAllOperationComplete = true;
		int iSelectedDevID = oRes.getDeviceID();
		// The order list fixes the row order, and a parent must come before its children in it:
		// getParentNode only searches rows already added, so a child whose parent row is not in
		// the tree yet is not added at all.
		for (int j = 0; j < iSize; j++) {

			oStartTime = null;
			oEndTime = null;
			oResult = null;
			oDesc = null;

			oObj = oNodeList.get(oOrderList.get(j));
			// A node with device ID -1 applies to every device. Any other node applies only to the
			// device of oRes.
			if ((null != oObj)
					&& ((-1 == oObj.getDeviceID()) || (iSelectedDevID == oObj
							.getDeviceID()))) {
				// Columns used here: 0 name, 1 command, 4 start time, 5 end time, 6 result, 7
				// description.
				oRow = new TreeTableRowData(8);

				// Device types with DMS-specific resources take the name and command from
				// ResourceManager instead of the generic localized strings.
				if (ResourceManager.getInstance().isDmsForSpecialDevType(
						oRes.getDeviceType())) {
					oOprName = new TreeTableCellData(ResourceManager
							.getInstance().getSpecialResForDMS(
									oRes.getDeviceType(), oObj.getNodeID()));

					oCmd = new TreeTableCellData(ResourceManager.getInstance()
							.getSpecialResForDMS(oRes.getDeviceType(),
									oObj.getOprNodeAttributes().getCommand()));
				} else {
					oOprName = new TreeTableCellData(DCFrameWorkUtil
							.getLocalizedString(oObj.getNodeID()));

					oCmd = new TreeTableCellData(DCFrameWorkUtil
							.getLocalizedString(oObj.getOprNodeAttributes()
									.getCommand()));

				}
				oOprName.setNodeID(oObj.getNodeID());
				// connectivity children that are not IP addresses show the operation name as command
				if (oObj.getParentID().equals("Connectivity")
						&& (!StringUtils.isIPV4(oObj.getNodeID()))) {
					oCmd.setCellDataValue(oOprName.toString());
				}
				// When the node ID equals the connection content, the raw content is shown as the
				// command. This runs after the Connectivity rule, so it overrides it.
				if (oObj.getNodeID()
						.equals(oObj.getDevConnInfo().getStrContent())) {
					oCmd.setCellDataValue(oObj.getDevConnInfo()
							.getStrContent());
				}

				if (null != oObj.getOprNodeAttributes().getStartTime()) {
					oStartTime = new TreeTableCellData(DCTimeDateUtil
							.getLocaleDisplayTime(oObj.getOprNodeAttributes()
									.getStartTime()));
					if (null == oCompleteStartTime) {
						oCompleteStartTime = oObj.getOprNodeAttributes()
								.getStartTime();
					} else {
						// Keeps the earliest start time. The stored time is replaced when it is
						// later than or equal to this one, so on a tie the later node's Calendar
						// wins. Example: 10:05 then 10:02 gives 10:02.
						int iCompare = oCompleteStartTime.getTime().compareTo(
								oObj.getOprNodeAttributes().getStartTime()
										.getTime());
						if ((0 == iCompare) || (0 < iCompare)) {
							oCompleteStartTime = oObj.getOprNodeAttributes()
									.getStartTime();
						}
					}
				}
				if (null != oObj.getOprNodeAttributes().getEndTime()) {
					oEndTime = new TreeTableCellData(DCTimeDateUtil
							.getLocaleDisplayTime(oObj.getOprNodeAttributes()
									.getEndTime()));
					if (null == oCompleteEndTime) {
						oCompleteEndTime = oObj.getOprNodeAttributes()
								.getEndTime();
					} else {
						// Keeps the latest end time, also replacing on a tie. Example: 10:07 then
						// 10:09 gives 10:09.
						int iCompare = oCompleteEndTime.getTime().compareTo(
								oObj.getOprNodeAttributes().getEndTime()
										.getTime());
						if ((0 == iCompare) || (0 > iCompare)) {
							oCompleteEndTime = oObj.getOprNodeAttributes()
									.getEndTime();
						}
					}
				}
				// Result and description are filled only for nodes that have both a start time and
				// an end time.
				if ((null != oStartTime) && (null != oEndTime)) {
					oResult = new TreeTableCellData(getResult(oObj
							.getOprNodeAttributes().getOprResult(), oObj
							.getNodeID(), true));
					// -1 means no result has been taken yet. After that the largest result wins,
					// e.g. results 0, 2 and 1 give 2.
					if (-1 == iCompleteResult) {
						iCompleteResult = oObj.getOprNodeAttributes()
								.getOprResult();
					} else {
						if (oObj.getOprNodeAttributes().getOprResult() > iCompleteResult) {
							iCompleteResult = oObj.getOprNodeAttributes()
									.getOprResult();
						}

					}
					oDesc = getDescCellData(oRes, oObj);
				}

				oRow.setColumnData(OPERATION_NAME_INDEX, oOprName);
				oRow.setColumnData(START_TIME_INDEX, oStartTime);
				oRow.setColumnData(END_TIME_INDEX, oEndTime);

				// Normalize nodeID before compare.
				oPID = Normalizer.normalize(oObj.getParentID(),
						Normalizer.Form.NFC);
				strRoot = Normalizer.normalize("",
						Normalizer.Form.NFC);

				/*
				 * Result is only in two cases 1. Root operation node is
				 * completed, according to get resource process info result 2.
				 * Child operation node is Completed, according to nodeStatus
				 * ==1.
				 */
				oResult = setResultCellData(oObj, oPID, strRoot, oResult);

				oRow.setNodeStatus(oObj.getOprNodeAttributes().getStatus());
				oDevNameCell = new TreeTableNodeCellData(oOprName);
				oOperationNode = new TreeTableNode(oRow);
				oDevNameCell.setAttachedTreeNode(oOperationNode);

				// if no parent is available, put directly in mRootNode
				if (Collator.getInstance().equals(oPID, strRoot)) {
					// The times gathered over all shown nodes are written at the end of this
					// method to the last top-level row added here.
					oRootOperationNode = oOperationNode;
					m_oRootNode.add(oOperationNode);
					if (bHasCheckItems) {
						oRow.setNodeType(4);
					} else {
						oRow.setNodeType(5);
					}
					oRow.setColumnData(RESULT_INDEX, oResult);
					oRow.setColumnData(DESCRIPTION_INDEX, oDesc);

				} else {
					TreeTableNode oSubOprNode = getParentNode(m_oRootNode, oPID);
					if (null != oSubOprNode) {
                        /*
                         * connectivity children with an IPv4 node ID other than
                         * the device's own IP are not added
                         */
						if(StringUtils.isIPV4(oObj.getNodeID()) && 
								"Connectivity".equals(oObj.getParentID()) && 
								!oRes.getDeviceIP().equals(oObj.getNodeID())){
							// This continue also skips the leaf check at the end of the loop, so a
							// skipped IPv4 node of another device never marks the operation as
							// unfinished.
							continue;
						}
                        
						oSubOprNode.add(oOperationNode);
						// A node flagged with sub check items still gets node type 5 unless at
						// least one child belongs to this device or to all devices.
						if (oObj.hasSubCheckItems()) {
							if (checkHasSubItemsForSelectedDevice(oNodeList,
									oOrderList, iSelectedDevID, oObj.getNodeID())) {
								oRow.setNodeType(4);
							} else {
								oRow.setNodeType(5);
							}
						} else {
							oRow.setNodeType(5);
							/* for these operations on domain 1 devices, leaf nodes are not shown */
							if(((6 == m_iCurrentOprID)||(2 == m_iCurrentOprID))&&
									(1 == iDomain)){
								// The row is added and then detached, so it is not shown. Its
								// cells are still filled and it still takes part in the leaf check
								// below. iDomain here is the task's device domain, not the domain
								// of this resource's device.
								oSubOprNode.remove(oOperationNode);
							}
						}
						oRow.setColumnData(COMMAND_INDEX, oCmd);
						oRow.setColumnData(RESULT_INDEX, oResult);
						oRow.setColumnData(DESCRIPTION_INDEX, oDesc);

					}

				}
				/* operation is still in progress if any leaf has no start or end time */
				if (isLeaf(oNodeList, oObj, iDomain)) {
					if ((null == oStartTime) || (null == oEndTime)) {
						bAllOperationComplete = false;
					}
				}
			}

		}

		/* unfinished operation: no overall end time or result */
		if ((4 != iDomain) && !bAllOperationComplete) {
			if (0 == iCompleteResult) {
				oCompleteEndTime = null;
				iCompleteResult = -1;
			}

		}

		if (null != oRootOperationNode) {
			updateOprStartTimeNEndTime(oRootOperationNode, oCompleteStartTime,
					oCompleteEndTime);
		}
	}

	/**
	 * get the description cell data of the specificed sub operation.
	 * @param oRes the resource object
	 * @param oObj the sub operation object
	 */
    private TreeTableCellData getDescCellData(Resource oRes,
            SubOperationObject oObj) {
        TreeTableCellData oDesc;
        // Operations that use the link renderer put link text in the description column instead of
        // error text, with the exceptions below.
        if (isShowLinkRender(m_iCurrentOprID)) {
            boolean bShow = true;
            if(28 == m_iCurrentOprID){
				// For operation 28 on a PTN device, a step with error code 0 shows the error code
				// description in place of the link text.
				if(oObj.getOprNodeAttributes().getErrorCode()==0&&DeviceInfoUtil.isPTNDevice(oRes.getDevTypeId())){
					// successful step on a PTN device: show the error code description instead of the link
					bShow = false;
				}				
            }
			if(bShow){
	            int subOperErrorcode = oObj.getOprNodeAttributes().getErrorCode();
	            // This error code is described through ErrorCodeReader instead of the link text.
	            if (995098639 == subOperErrorcode) {
	                oDesc = new TreeTableCellData(DCFrameWorkUtil
	                        .getLocalizedString(ErrorCodeReader.getInstance()
	                                .getErrorDesc(BigInteger.valueOf(995098639L))));
	            }else if (-1 == subOperErrorcode && oObj.getNodeID().equals("EXTENDCHECK")){ //$NON-NLS-1$
	            	oDesc = new TreeTableCellData(DCFrameWorkUtil
	            			.getLocalizedString("EXTEND_CHECK_SUCCESS"));			//$NON-NLS-1$
	            }else {
	                oDesc = new TreeTableCellData(DCFrameWorkUtil
	                        .getLocalizedString("CHECK_REPORT_VIEW_DETAIL")); //$NON-NLS-1$
	            }
			}
			else{
				String sErrorCode=oObj.getOprNodeAttributes().getErrorCodeInfo().getErrCodeDescription();
				oDesc = new TreeTableCellData(sErrorCode);
			}
        } else {
            // Without the link renderer, error info wins over the node description. For error code
            // 999293081 the cell holds the error code info object instead.
            if (null != oObj.getOprNodeAttributes().getErrorInfo()) {
               	if(999293081 == oObj
						.getOprNodeAttributes().getErrorCode()){
					oDesc = new TreeTableCellData(oObj.getOprNodeAttributes()
							.getErrorCodeInfo());
				}
            	else{
	                oDesc = new TreeTableCellData(oObj.getOprNodeAttributes()
	                        .getErrorInfo());            		
            	}
            } else {
                oDesc = new TreeTableCellData(DCFrameWorkUtil
                        .getLocalizedString(oObj.getOprNodeAttributes()
                                .getDescription()));
            }
        }
        return oDesc;
    }
    /**
     * set the result cell data of the specificed sub operation.
     * @param oObj the sub operation object.
     * @param oPID the parent ID of the sub operation.
     * @param strRoot the Empty String constant. 
     * @param defaultResult default the given default result
     */
    private TreeTableCellData setResultCellData(SubOperationObject oObj,
            String oPID, String strRoot, TreeTableCellData defaultResult) {
        TreeTableCellData oResult = null;
        // Top-level row: the result comes from the progress of the selected resource for the
        // current operation, not from the node itself.
        if (Collator.getInstance().equals(oPID, strRoot)) {
            ResourceProgressInfo oResProgerss = getCurrentResourceProgress();
            // && binds tighter than ||, so this reads: progress exists and its state is neither 0
            // nor 1, or progress exists with state 0 and result 2. If neither holds and the state
            // is not 1, null is returned and the result column stays empty.
            if (null != oResProgerss
                    && (oResProgerss.getState() != 0
                            && oResProgerss.getState() != 1)
                    || (null != oResProgerss
                            && oResProgerss.getState() == 0 && oResProgerss
                            .getResult() == 2)) {
                oResult = new TreeTableCellData(getResult(
                        oResProgerss.getResult(), oObj.getNodeID(), true));
            }
            // While running (state 1) the result is blanked, even if it was set just above.
            if (null != oResProgerss
                    && oResProgerss.getState() == 1) {
                oResult = new TreeTableCellData("");
            }
        } else {
        	/* child results are shown only when the operation has completed */
        	if(1 != oObj.getOprNodeAttributes()
                    .getStatus()){
        		// Child rows: any status other than 1 keeps the result passed in.
        		return defaultResult;
        	}
            oResult = new TreeTableCellData("");
        }
        return oResult;
    }
	
	/**
	 * Method returns current resource progress information.
	 * 
	 * @return ResourceProgressInfo - A reference to ResourceProgressInfo
	 *         object.
	 */
	private ResourceProgressInfo getCurrentResourceProgress() {
		// Uses m_oResource, the resource of the selected task table row, not the resource being
		// rendered.
		int iTaskID = m_oTaskObj.getTaskId();
		int iDeviD = m_oResource.getDeviceID();
		ITask oTask = TaskDataModel.getInstance().getTask(iTaskID);
        String strOperID = OperationIdStore.getInstance().getOperationStrId(
                m_iCurrentOprID);
		return TaskInfoUtil.getResourceProgress(oTask, iDeviD, strOperID);
    }
	   /**
     * Localized name of the backup node.
     */
	private static final String BACKUP_NODE_STRING = ResourceManager.getInstance()
            .getResString("BACKUP");
    /**
     * Whether the Current Node is a leaf.
     */
    private boolean isLeaf(
            HashMap<String, SubOperationObject> oNodeList,
            SubOperationObject curNode, int iDevDomain) {
        // Not a leaf: a null map or node, top-level nodes, IPv4 children of Connectivity, and
        // children of the backup node on domain 1 devices. Any other node is a leaf when no node
        // in the map names it as parent. Each call scans the whole map, so taskOprNode is
        // quadratic in the node count.
        boolean isLeaf = false;
        if(null != oNodeList && null != curNode){
            final String curParentID = curNode.getParentID();
            if(StringUtils.isNullOrEmptyStr(curParentID)) {
                return isLeaf;
            }
            boolean haveChildren = false;
            final String curNodeID = curNode.getNodeID();
            if("Connectivity".equals(curParentID) && StringUtils.isIPV4(curNodeID)) { //$NON-NLS-1$
                return isLeaf;
            }
            /* backup children of domain 1 devices are not counted as leaves */
            if((1 == iDevDomain)&&BACKUP_NODE_STRING.equals(curParentID)) {
                return isLeaf;
            }

            String parentID = null;
            SubOperationObject eachNode = null;
            final Set<Map.Entry<String, SubOperationObject>> allEntry = oNodeList.entrySet();
            for(final Map.Entry<String, SubOperationObject> entry : allEntry) {
                eachNode = entry.getValue();
                parentID = eachNode.getParentID();
                if(curNodeID.equals(parentID)) {
                    haveChildren = true;
                    break;
                }
            }
            if(!haveChildren) {
                isLeaf = true;
            }
        }
        
        return isLeaf;
    }

	/**
	 * This method will check whether the current node has child nodes or not.
	 * 
	 * @param oNodeList
	 * @param oOrderList
	 * @param iSelectedDevID
	 * @param strPID
	 * @return true if sub checkitem present for selected device.
	 */
	private boolean checkHasSubItemsForSelectedDevice(
			HashMap<String, SubOperationObject> oNodeList,
			ArrayList<String> oOrderList, int iSelectedDevID, String strPID) {
		int iSize = oOrderList.size();
		SubOperationObject oObj = null;
		// Every ID in the order list must be in the node map here. Unlike taskOprNode, this loop
		// does not skip missing entries. It returns on the first child owned by this device or by
		// all devices (-1).
		for (int j = 0; j < iSize; j++) {
			oObj = oNodeList.get(oOrderList.get(j));
			if (((-1 == oObj.getDeviceID()) || (iSelectedDevID == oObj
					.getDeviceID()))
					&& Collator.getInstance().equals(oObj.getParentID(), strPID)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This method returns the TreeTableNode depending on the node ID (passed
	 * value) by traversing the complete structure.
	 * 
	 * @param oNode
	 * @param oParentID
	 * @return - parent node
	 */
	private TreeTableNode getParentNode(TreeTableNode oNode, String oParentID) {
		TreeTableNode oTemp;

		boolean bParentFound = false;
		// The parent ID is localized before compareID, and each recursive call localizes it again
		// from the raw ID. The search is depth-first and checks the node itself before its
		// children. The first match wins; null means none.
		String strPID = DCFrameWorkUtil.getLocalizedString(oParentID);
		if (compareID(oNode, strPID)) {
			return oNode;
		}
		int iChildCount = oNode.getChildCount();
		oTemp = null;
		TreeTableNode oReqNode = null;
		for (int i = 0; i < iChildCount; i++) {
			oTemp = (TreeTableNode) oNode.getChildAt(i);
			oReqNode = getParentNode(oTemp, oParentID);
			if (null != oReqNode) {
				bParentFound = true;
				oTemp = oReqNode;
				break;
			}
		}
		strPID = null;
		if (bParentFound) {
			return oTemp;
		}

		return null;
	}

	/**
	 * This method get the complete root node of the tree table.
	 * 
	 */
	private TreeTableNode getRoot() {
		DCTreeTableModel oModel = m_oOpResultTreeTable.getDataModel();
		return oModel.getRoot();
	}

	/**
	 * This method clears all the data of the tree table except the root node.
	 * 
	 * @param oRoot
	 */
	private void clearTreeTable(TreeTableNode oRoot) {
		/* release the tree table resources */
		try{
			// Only direct children of the root are walked, and each one's subtree is visited
			// through depthFirstEnumeration. Row data is cleared and nodes are detached so the old
			// rows hold no references.
			int iCount = oRoot.getChildCount();
			TreeTableNode oNode = null;
			for (int i = 0; i < iCount; i++) {
				oNode = (TreeTableNode) oRoot.getChildAt(i);
				if(null != oNode){
					TreeTableRowData oRow = (TreeTableRowData)oNode.getUserObject();
					if(null == oRow){
						oNode.setUserObject(null);
						oNode.setParent(null);
						oNode = null;
						continue;
					}
					Enumeration<TreeTableNode> oChildNodes = (Enumeration) oNode.depthFirstEnumeration();
					TreeTableNode oChildNode = null;
					while(oChildNodes.hasMoreElements()){
						oChildNode = oChildNodes.nextElement();
						TreeTableRowData oChildRow = (TreeTableRowData)oChildNode.getUserObject();
						if(null == oChildRow){
							oChildNode.setUserObject(null);
							oChildNode.setParent(null);
							oChildNode = null;
							continue;
						}
						oChildRow.setUserObject(null);
						oChildRow.clearData();
						oChildRow = null;
						oChildNode.removeAllChildren();
						oChildNode.setUserObject(null);
						oChildNode.setParent(null);
						oChildNode = null;
					}
					oRow.setUserObject(null);
					oRow.clearData();
					oRow = null;
					oNode.removeAllChildren();
					oNode.setUserObject(null);
					oNode.setParent(null);
					oNode = null;
				}
			}
		}catch(Exception ignore){
			// Any failure while releasing is traced and swallowed. The finally block still empties
			// the root.
			DCDebugTracer.trace("[memory leak] TaskSubOperationTablePanel#clearTreeTable "+
					"release resources throw exception do not affort function");
			DCDebugTracer.trace(ignore);
		}finally{
			oRoot.removeAllChildren();
		}
	}

	/**
	 * Information for each visible column is populated in the table with
	 * current operation details if exist.
	 * 
	 * @param iCurrentOprID
	 *            - operation ID of the current operation which is selected
	 */
    public void updateOprDetailsTable(int iCurrentOprID) {
    	// Passing null clears the tree before it is repopulated.
    	updateOprDetailsTable(iCurrentOprID, null);
    }

    /**
     * Information for each visible column is populated in the table with
     * current operation details if exist.
     * 
     * @param iCurrentOprID -
     *            an integer value which contains the current operation ID of the
     *            operation which is selected
     * @param res -
     *            the selected res node
     */
    public void updateOprDetailsTable(int iCurrentOprID, Resource res) {

        final int TASK = 0;
        final int DEVICE = 1;

        m_iCurrentOprID = iCurrentOprID;

        TreeTableNode oRoot = getRoot();

        // With a non-null resource the current rows are kept.
        if (null == res) {
            // clear data if res is null
            clearTreeTable(oRoot);
        }

        // The scroll pane is added only when a task table row is selected.
        int iSelectedRow = m_oTaskTreeTable.getSelectedRow();
        if (-1 != iSelectedRow) {
            addScrollPane();
        }
        // m_oTaskObj must be set before the column methods below, which read its device type.
        // m_iCurrentOprID is set first for the same reason.
        initializeTaskObj();
        boolean bIsResourceSelectedInSingleTask = TaskTableUtil
                .isASingleTaskSelection(m_oTaskTreeTable);

        if (bIsResourceSelectedInSingleTask /*
         * And a single resource selected - under one task
         */
        && TaskTableUtil.isAResourceOnlySelection(m_oTaskTreeTable)) {
            // Resource-only selection: device level. The renderer follows the operation, and
            // columns are hidden only after the rows are built.
            displayHiddenColumns(DEVICE);
            m_bIsBoardLevel = false;
            m_oCustomTableColumnModel.getColumn(0)
                    .setHeaderValue(
                            m_oResourceMngr
                                    .getResString("SUB_OPERATION"));
            m_oOpResultTreeTable.getTableHeader().resizeAndRepaint();
            setLinkRenderer();
            this.populateDeviceData(false);
            removeTableColumn(DEVICE);
            m_oOpResultTreeTable.expandTree(m_oTree, m_oRootNode);

            updateTreeTable();

        } else if (bIsResourceSelectedInSingleTask /* A set of resources */
        && TaskTableUtil.isABoardResourceOnlySelection(m_oTaskTreeTable)) { 
        	 // Board selection: board level with all selected board resources. Columns are left as
        	 // they are.
        	 m_bIsBoardLevel = true;
        	this.populateDeviceData(true);
            m_oOpResultTreeTable.expandTree(m_oTree, m_oRootNode);

            updateTreeTable();

        } else if (bIsResourceSelectedInSingleTask
                && TaskTableUtil.isATaskOnlySelection(m_oTaskTreeTable)) {
            // Task-only selection: one row per device. Column 7 always uses the link renderer.
            displayHiddenColumns(TASK);
            m_oCustomTableColumnModel.getColumn(toView(DESCRIPTION_INDEX)).setCellRenderer(
                    m_oLinkRenderer);
            m_bIsBoardLevel = false;
            m_oCustomTableColumnModel.getColumn(0).setHeaderValue(
                    m_oResourceMngr.getResString("RES_OPR_NAME").trim());
            m_oOpResultTreeTable.getTableHeader().resizeAndRepaint();

            populateTaskDeviceData(res);

            /* according displayed resource information, update table */
            this.updateTreeTableForTaskSelected(res);

        } else {
            // Any other selection only expands and refreshes the existing tree.
            m_oOpResultTreeTable.expandTree(m_oTree, m_oRootNode);

            updateTreeTable();
        }

    }

    /**
     * according parameter res it is determined that whether update table or
     * not.
     * 
     * @param res -
     *            the selected res node
     */
    private void updateTreeTableForTaskSelected(Resource res) {
        if (null == res) {
            if (null != m_oOpResultTreeTable) {
                DCFrameWorkUtil.updateUI(m_oOpResultTreeTable);
            }
        } else {
            // A resource without progress info triggers no refresh. If the task is not running the
            // table is always refreshed. While it runs, only progress 0 or 100 refreshes, so
            // intermediate progress does not repaint the table.
            if (null != res.getProgressInfo()) {
                ResourceProgressInfo progressInfo = res.getProgressInfo();
                if (null != progressInfo) {
                    if (1 != progressInfo
                            .getState()) {
                        /* if not running, update directly */
                        updateTreeTable();
                    } else if ((0 == progressInfo.getProgress())||(100 == progressInfo.getProgress())) {
								/*
								 * if the selected resource information has not displayed, fresh
								 * table
								 */
                        updateTreeTable();
                    }
                }
            }
        }
    }

    /**
     * Select a oNode and from this populate operation details in the tree
     * 
     * @param bIsBoard
     */
    @SuppressWarnings("unchecked")
	private void populateDeviceData(boolean bIsBoard) {

		int iSelectedRow = m_oTaskTreeTable.getSelectedRow();
		// With no row selected, getPathForRow returns null and nothing is populated.
		TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(
				iSelectedRow);
		TreeTableNode oNode = null;
        TreeTableRowData oData = null;
        THashSet<Resource> oList = null;
		if (null != oTreePath) {
			oNode = (TreeTableNode) oTreePath.getLastPathComponent();
			if (null != oNode) {
				m_oTaskObj = TaskTableUtil.getTaskForTableNode(oNode);
				oData = (TreeTableRowData) oNode.getUserObject();
				m_oResource = (Resource) oData.getUserObject();
				// board scope: use all selected board resources
				if(bIsBoard){
					Vector<Object>  oStorageBoardLabelList = new Vector<Object>(0);
					oList = TaskTableUtil.getSelectedBoardResources(m_oTaskTreeTable , oStorageBoardLabelList);
				}else{
					oList = new THashSet<Resource>();
					oList.add(m_oResource);
				}
				this.populateData(oNode, oList);
			}
		}
		oTreePath = null;
		oNode = null;
		oData = null;
		oList = null;
	}

    /**
     * according some tasks has not run, only list one row showing task
     * information.
     * 
     * @param res -
     *            the resource node object
     */
    private void populateTaskDeviceData(Resource res) {

        int iSelectedRow = m_oTaskTreeTable.getSelectedRow();
        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(
                iSelectedRow);
        TreeTableNode oNode = null;

        final int TASK = 0;
        if (null != oTreePath) {
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            if (null != oNode) {
                m_oTaskObj = TaskTableUtil.getTaskForTableNode(oNode);
                switch (m_oTaskObj.getTaskProgressInfo().getState()) {
                // State 0 (not run): with no resource, the devices are listed without results.
                // With a resource nothing is added, so the rows already shown stay.
                case 0:
                    if (null != res) {
                        break;
                    }
                    this.populateTableForNotRunTask(m_oTaskObj);
                    removeTableColumn(TASK);
                    m_oOpResultTreeTable.expandTree(m_oTree, m_oRootNode);

                    break;
                default:
                    this.populateTableForTask(m_oTaskObj, res);
                    removeTableColumn(TASK);
                    m_oOpResultTreeTable.expandTree(m_oTree, m_oRootNode);

                    break;
                }

            }
        }
        oTreePath = null;
        oNode = null;
    }

    /**
     * Method updates the tree table for current UI.
     * 
     */
    private void updateTreeTable() {
        if (null != m_oOpResultTreeTable) {
            DCFrameWorkUtil.updateUI(m_oOpResultTreeTable.getTableHeader());
            DCFrameWorkUtil.updateUI(m_oOpResultTreeTable);
        }
    }

    private void setOprStartAndEndTime(ITask oTaskObj, TreeTableNode oOprNode) {
        THashSet<Resource> oResList = oTaskObj.getDeviceType().getResources();
        Resource oRes = null;
        ResourceProgressInfo resPro = null;
        Calendar oOprStartTime = null;
        Calendar oOprEndTime = null;
        boolean bDisplayTaskLevelOprEndtime = true;
        String curOprId = OperationIdStore.getInstance().getOperationStrId(
                m_iCurrentOprID);
        boolean isTaskInprogress = 1 == oTaskObj
                .getTaskProgressInfo().getState();

        Iterator<Resource> oResItor = oResList.iterator();

        while (oResItor.hasNext()) {
            oRes = oResItor.next();

            // While the task runs, the live progress is read first. Otherwise the stored result of
            // the current operation is read.
            if (isTaskInprogress) {
                resPro = oRes.getProgressInfo();
            } else {
                resPro = oRes.getOprResultInfo(curOprId);
            }

            /*
             * unless the current operation is running on this resource, use
             * the stored result of the current operation
             */
            if (null != resPro) {
                // The live progress is kept only when it belongs to the current operation and this
                // resource's state is 1. In every other case the stored result of the current
                // operation is used.
                int currState = oRes.getProgressInfo().getState();
                if (!resPro.getCurrentOperationId().equals(curOprId)
                        || currState != 1) {
                    resPro = oRes.getOprResultInfo(curOprId);
                }
            } else {
                resPro = oRes.getOprResultInfo(curOprId);
            }

            /*
             * if any resource is still running, do not display endtime
             */
            if ((null != resPro)
                    && (1 == resPro.getState())) {
                bDisplayTaskLevelOprEndtime = false;
            }

            if ((null != resPro)
                    && curOprId.equals(resPro.getCurrentOperationId())) {

                if (null != resPro.getStartTime()) {
                    if (null == oOprStartTime) {
                        oOprStartTime = resPro.getStartTime();
                    }
                    /*get earliest start time*/
                    int iCompare = oOprStartTime.getTime().compareTo(
                            resPro.getStartTime().getTime());
                    if ((0 == iCompare) || (0 < iCompare)) {
                        oOprStartTime = resPro.getStartTime();
                    }

                }
                if (null != resPro.getEndTime()) {
                    if (null == oOprEndTime) {
                        oOprEndTime = resPro.getEndTime();
                    }
                    /*get latest end time*/
                    int iCompare = oOprEndTime.getTime().compareTo(
                            resPro.getEndTime().getTime());
                    // Keeps the latest end time: the loop moves on only when the stored end time
                    // is strictly later. Example: 10:09 stored and 10:07 seen keeps 10:09.
                    if ((0 != iCompare) && (0 <= iCompare)) {
                        continue;
                    }
                    oOprEndTime = resPro.getEndTime();
                }
            }
        }

        // if any resource is still running, the end time is unknown
        if (!bDisplayTaskLevelOprEndtime) {
            oOprEndTime = null;
        }
        updateOprStartTimeNEndTime(oOprNode, oOprStartTime, oOprEndTime);
    }

    /**
     * This method adds the task level operation node and populates the
     * device nodes below it.
     * 
     * @param oTaskObj
     *            - a reference to task object
     * @param res -
     *            the selected resource node
     */
    private void populateTableForTask(ITask oTaskObj, Resource res) {
        // A task-level row is added before the resource check, unless a refresh for a resource
        // finds one already shown.
        TreeTableNode oOperationNode = null;
        if (null != res && 0 < m_oRootNode.getChildCount()) {
            oOperationNode = (TreeTableNode) m_oRootNode.getChildAt(0);
        } else {
            oOperationNode = this.createTaskLevelOprNode();
            m_oRootNode.add(oOperationNode);
        }
        boolean isTaskInprogress = 1 == oTaskObj
                .getTaskProgressInfo().getState();
        boolean bResInTask = TaskInfoUtil.isResouceInTask(oTaskObj, res);
        DCDebugTracer.traceDetail("[record information] bResInTask : "
                + bResInTask);
        // A resource that is not in this task leaves only that row, without device rows or times.
        if (!bResInTask && null != res) {
            return;
        }
        // Device rows are built for all resources when no row matches res, which includes res
        // being null. Otherwise only that device's row is updated.
        TreeTableNode oDeviceNode = this.getDevNode(oOperationNode, res);
        if (null == oDeviceNode) {
            this.createDeviceNode(oTaskObj.getDeviceType().getResources(),
                    isTaskInprogress, oOperationNode);
        } else {
            this.updateDeviceNode(oTaskObj, res, oDeviceNode);
        }
        this.setOprStartAndEndTime(oTaskObj, oOperationNode);
    }
    /**
     * update the device node.
     * @param oTaskObj the task object
     * @param res  the resource object
     * @param oDeviceNode the tree table node of the device 
     */
    private void updateDeviceNode(ITask oTaskObj, Resource res, TreeTableNode oDeviceNode) {
        THashSet<Resource> oResList = oTaskObj.getDeviceType().getResources();
        Resource oRes = null;
        ResourceProgressInfo oResourceProgressInfo = null;

        TreeTableCellData oStartTime = null;
        TreeTableCellData oEndTime = null;
        TreeTableCellData oResult = null;
        TreeTableCellData oDesc = null;

        Iterator<Resource> oResItor = oResList.iterator();
        String curOprId = OperationIdStore.getInstance().getOperationStrId(
                m_iCurrentOprID);
        while (oResItor.hasNext()) {
            oRes = oResItor.next();
            // res is not null here, because getDevNode returns a node only for a non-null
            // resource.
            if (oRes.getDeviceID() == res.getDeviceID()) {
                break;
            }
        }
        if (null != oRes) {
            DCDebugTracer.traceDetail("[record information] oRes name : "
                    + oRes.getDeviceName() + " oRes Id : " + oRes.getDeviceID());
        }
        if (null != oRes) {
            if (1 == oTaskObj
                    .getTaskProgressInfo().getState()) {
                oResourceProgressInfo = oRes.getProgressInfo();
            } else {
                oResourceProgressInfo = oRes.getOprResultInfo(curOprId);
            }
        }
        
        // Only progress of the current operation changes the row.
        if (null != oResourceProgressInfo
                && oResourceProgressInfo.getCurrentOperationId().equals(
                        curOprId)) {
            TreeTableRowData oRow = (TreeTableRowData) oDeviceNode
                    .getUserObject();
            if (null != oResourceProgressInfo.getStartTime() && null != oRow) {
                // Existing cells are updated in place, so the row keeps the same cell objects.
                oStartTime = oRow.getColumnData(START_TIME_INDEX);
                if (null == oStartTime) {
                    oStartTime = new TreeTableCellData("");
                    oRow.setColumnData(START_TIME_INDEX, oStartTime);
                }
                oStartTime.setCellDataValue(StringUtils
                        .convertTimeToString(oResourceProgressInfo
                                .getStartTime()));
            }
            if (null != oRow) {
                oResult = oRow.getColumnData(RESULT_INDEX);
            }
            if (null == oResult) {
                oResult = new TreeTableCellData("");
                if (null != oRow) {
                    oRow.setColumnData(RESULT_INDEX, oResult);
                }
            }
            // Result text is shown only for states other than 0 and 1. State 1 blanks it just
            // below.
            if (0 != oResourceProgressInfo
                    .getState()
                    && 1 != oResourceProgressInfo
                            .getState()) {
                oResult.setCellDataValue(getResult(oResourceProgressInfo.getResult(),
                        oResourceProgressInfo.getCurrentOperationId()));
            }
           /* results are shown only when the operation has completed */
            if(1 == oResourceProgressInfo
                    .getState()){
            	oResult.setCellDataValue("");//do not set result
            }
            // The description changes only when there is an end time, and then it comes from the
            // progress error info.
            if (null != oResourceProgressInfo.getEndTime() && null != oRow) {
                oEndTime = oRow.getColumnData(END_TIME_INDEX);
                if (null == oEndTime) {
                    oEndTime = new TreeTableCellData("");
                    oRow.setColumnData(END_TIME_INDEX, oEndTime);
                }
                oEndTime.setCellDataValue(StringUtils
                        .convertTimeToString(oResourceProgressInfo
                                .getEndTime()));
                oDesc = oRow.getColumnData(DESCRIPTION_INDEX);
                if (null == oDesc) {
                    oDesc = new TreeTableCellData("");
                    oRow.setColumnData(DESCRIPTION_INDEX, oDesc);
                }
                oDesc.setCellDataValue(oResourceProgressInfo.getErrorInfo());
            }
        }
        DCDebugTracer.traceDetail("[record information] construct tree node end..");
    }
    /**
     * return device node which has devid equal with the deviceid of resource object.
     * @param oParentNode the parent node
     * @param res the resource
     */
    private TreeTableNode getDevNode(TreeTableNode oParentNode, Resource res) {
        DCDebugTracer.traceDetail("[record information] method getDevNode start");
        if (null == res) {
            return null;
        }
        String strDevID = String.valueOf(res.getDeviceID());
        int iCount = oParentNode.getChildCount();
        for (int i = 0; i < iCount; i++) {
            TreeTableNode oNode = (TreeTableNode) oParentNode.getChildAt(i);
            TreeTableRowData oData = null;
            TreeTableCellData oCellData = null;
            String strCellData = "";
            oData = (TreeTableRowData) oNode.getUserObject();
            // skip nodes without row data
            if (null != oData) {
                // Column 0 node IDs hold device IDs as strings, as set in
                // populateTableForNotRunTask. The match is by device ID, not by name, after NFC
                // normalization and with the default Collator.
                oCellData = oData.getColumnData(OPERATION_NAME_INDEX);
                strCellData = oCellData.getNodeID();
                // Nomalize strCellData before compare.
                strCellData = Normalizer.normalize(strCellData,
                        Normalizer.Form.NFC);
                if (Collator.getInstance().equals(strDevID, strCellData)) {
                    DCDebugTracer.traceDetail("[record information] operation Name : "
                            + oCellData);
                    DCDebugTracer.traceDetail("[record information]  strDevID : "
                            + strDevID);
                    DCDebugTracer
                            .traceDetail("[record information] method getDevNode end..");
                    return oNode;
                }
            }
        }
        DCDebugTracer
                .traceDetail("[record information] method getDevNode end node is null");
        return null;
    }

    /**
     * This method is called when some task is not initiated. It populates one
     * node per device specifying certain task related information.
     * 
     * @param oTaskObj
     *            - a reference to task object
     */
    private void populateTableForNotRunTask(ITask oTaskObj) {

        THashSet<Resource> oResList = oTaskObj.getDeviceType().getResources();
        Resource oRes = null;

        DeviceTypeInfo oDeviceTypeInfo = null;
        TreeTableRowData oRow = null;
        TreeTableCellData oDeviceName = null;
        TreeTableCellData oDeviceIP = null;
        TreeTableCellData oNEID = null;
        TreeTableCellData oDevType = null;
        TreeTableNode oDeviceNode = null;
        String strDevInfo = "";

        TreeTableNode oOperationNode = this.createTaskLevelOprNode();
        m_oRootNode.add(oOperationNode);

        Iterator<Resource> oResItor = oResList.iterator();
        while (oResItor.hasNext()) {
            oRes = oResItor.next();
            // Resources with role type 3 that belong to a stack (stack ID other than -1) get no
            // row.
            if ((3 == oRes.getRoleType())
                    && (-1 != oRes.getStackId())) {
                continue;
            }
            oDeviceTypeInfo = DeviceInfoManagerImpl.getInstance().getDevice(
                    oRes.getDeviceID()).getDeviceTypeInfo();
            int iDevDomain = oDeviceTypeInfo.getDevDomain();
            strDevInfo = oDeviceTypeInfo.getDevTypeName();
            // Do not show version for domain 4 devices.
            if ((4 != iDevDomain)
                    && ((null != oDeviceTypeInfo.getDevTypeVersionName()) && (0 != oDeviceTypeInfo
                            .getDevTypeVersionName().length()))) {
                strDevInfo += "(" //$NON-NLS-1$
                        + oDeviceTypeInfo.getDevTypeVersionName() + ")"; //$NON-NLS-1$
            }

            oRow = new TreeTableRowData(8, 2);
            oRow.setDevID(oRes.getDeviceID());
            oDeviceName = new TreeTableCellData(oRes.getDeviceName());
            /*
             * The device ID is used as node ID because device names need not
             * be unique.
             */
            oDeviceName.setNodeID(String.valueOf(oRes.getDeviceID()));
            oDeviceIP = new TreeTableCellData(oRes.getDeviceIP());
            oDevType = new TreeTableCellData(strDevInfo);

            oRow.setColumnData(OPERATION_NAME_INDEX, oDeviceName);
            oRow.setColumnData(COMMAND_INDEX, oDeviceIP);

            // Column 2 is filled only for domain 4, the only domain in which removeTableColumn
            // keeps it visible at task level.
            if (4 == iDevDomain) {
                oNEID = new TreeTableCellData(getShowDevIdInfo(oRes
                        .getDeviceID()));
                oRow.setColumnData(NE_ID_INDEX, oNEID);
            }

            oRow.setColumnData(DEVICE_TYPE_INDEX, oDevType);

            oDeviceNode = new TreeTableNode(oRow);
            oOperationNode.add(oDeviceNode);
        }

        oRow = null;
        oDeviceName = null;
        oDeviceIP = null;
        oDeviceNode = null;
    }

    /**
     * This method is responsible for all cleanup operations like removing all
     * listeners, components and nulling all objects.
     * 
     */
    public void doCleanUp() {
        // Afterwards all fields are null, so the panel cannot be populated again.
        if (m_oOpResultTreeTable != null) {

            m_oOpResultTreeTable.removeAll();
            m_oOpResultTreeTable = null;
        }
        if (null != m_oRootNode) {
            clearTreeTable(m_oRootNode);
            m_oRootNode = null;
        }

        if (null != m_oOpResultScrollPane) {
            m_oOpResultScrollPane.removeAll();
            m_oOpResultScrollPane = null;
        }

        if (null != m_oTree) {
            m_oTree.removeAll();
            m_oTree = null;
        }

        if (null != m_oTaskObj) {
            m_oTaskObj = null;
        }
        if (null != m_oResource) {
            m_oResource = null;
        }
        if (null != m_oLinkRenderer) {
            m_oLinkRenderer.removeAll();
            m_oLinkRenderer = null;
        }
        if (null != m_oDefaultRenderer) {
            m_oDefaultRenderer.removeAll();
            m_oDefaultRenderer = null;
        }
        if (null != m_oCustomTableColumnModel) {
            m_oCustomTableColumnModel.setToNULL();
            m_oCustomTableColumnModel = null;
        }

    }

    /**
     * This method removes the scroll pane from this panel.
     * 
     */
    public void removeScrollPane() {
        remove(m_oOpResultScrollPane);
        updateUI();
        repaint();
    }

    /**
     * This method adds the scroll pane in this panel.
     * 
     */
    private void addScrollPane() {
        add(m_oOpResultScrollPane);
        updateUI();
        repaint();
    }

    /**
     * Method updates start time and end time of operation node.
     * 
     * @param oOprNode -a
     *            reference to operation node.
     * 
     * @param oCalStartTime -a
     *            reference to start time of operation node.
     * 
     * @param oCalEndTime -a
     *            reference to end time of operation node.
     */
    private void updateOprStartTimeNEndTime(TreeTableNode oOprNode,
            Calendar oCalStartTime, Calendar oCalEndTime) {
        // A node without row data is left as it is.
        TreeTableRowData oRow = (TreeTableRowData) oOprNode.getUserObject();

        if (null == oRow) {
            return;
        }

        TreeTableCellData oStartTime = null;
        TreeTableCellData oEndTime = null;

        if (null != oCalStartTime) {
            oStartTime = oRow.getColumnData(START_TIME_INDEX);

            if (null == oStartTime) {
                oStartTime = new TreeTableCellData(StringUtils
                        .convertTimeToString(oCalStartTime));
            } else {
                oStartTime.setCellDataValue(StringUtils
                        .convertTimeToString(oCalStartTime));
            }
        }

        if (null != oCalEndTime) {
            oEndTime = oRow.getColumnData(END_TIME_INDEX);

            if (null == oEndTime) {
                oEndTime = new TreeTableCellData(StringUtils
                        .convertTimeToString(oCalEndTime));
            } else {
                oEndTime.setCellDataValue(StringUtils
                        .convertTimeToString(oCalEndTime));
            }
        }

        // A null time sets the column to null, so a time that is missing now clears one shown
        // earlier.
        oRow.setColumnData(START_TIME_INDEX, oStartTime);
        oRow.setColumnData(END_TIME_INDEX, oEndTime);
    }
    
    /**
     * @param oFirstValue
     * @param oSecondValue
     * @return int value indicating the result of comparison
     */
    protected int compareDate(Date oFirstValue, Date oSecondValue) {
        // Negative, zero or positive as the first date is earlier than, equal to or later than the
        // second. A null argument throws NullPointerException.
        return oFirstValue.compareTo(oSecondValue);
    }   

	/**
	 * This method removes a column from the table.
	 * 
	 * @param iColIndex
	 *            column index
	 */
	public void removeColumn(int iColIndex) {
		// iColIndex is a view index into the custom column model.
		TableColumn oCol = m_oCustomTableColumnModel.getColumn(iColIndex);
		m_oOpResultTreeTable.removeColumn(oCol);
		updateTableView();
	}

	private int toModel(int iColIndex) {
		// An index at or beyond the table's column count gives -1, so callers can skip the column.
		if(iColIndex >= m_oOpResultTreeTable.getColumnCount()) {
			/* DCSortableTreeTable table may throw ArrayIndexOutOfBoundsException */
			return -1;
		}
	    return m_oCustomTableColumnModel.getColumn(iColIndex).getModelIndex();
	}

	/**
	 * This method gets the table selected task.
	 * 
	 */
	private void initializeTaskObj() {
		int iSelectedRow = m_oTaskTreeTable.getSelectedRow();
		TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(
				iSelectedRow);
		TreeTableNode oNode = null;
		if (null != oTreePath) {
			oNode = (TreeTableNode) oTreePath.getLastPathComponent();
			if (null != oNode) {
				m_oTaskObj = TaskTableUtil.getTaskForTableNode(oNode);
			}
		}
	}

	/**
	 * This method hides columns of the table when task/resource is
	 * selected. it depends on selected node in the tree table.
	 * 
	 * @param iSelectionType
	 */
	private void removeTableColumn(int iSelectionType) {
		final int TASK = 0;
		final int DEVICE = 1;

		DeviceType oDevType = m_oTaskObj.getDeviceType();
		boolean bIsTelnetDevicePresent = this.isTelnetDevicePresent(oDevType);
		TableColumn column = null;
		boolean visible = false;

		switch (iSelectionType) {
		case TASK:
			// At task level, column 2 stays visible only for domain 4.
			if (4 != oDevType.getDeviceDomain()) {
				column = m_oCustomTableColumnModel.getColumnByModelIndex(2);
				visible = m_oCustomTableColumnModel.isColumnVisible(column);
				if (visible) {
					m_oCustomTableColumnModel
							.setColumnVisible(column, !visible);
				}
			}

			break;
		case DEVICE:

			visible = false;
        		// Column 1 (command) is hidden unless a telnet device is present and the operation
        		// is 4, 16, 28 or 29.
        		if (!bIsTelnetDevicePresent
        				|| (4 != m_iCurrentOprID
        						&& 16 != m_iCurrentOprID 
        						&& 28 != m_iCurrentOprID
        						&& 29 != m_iCurrentOprID)) {
				column = m_oCustomTableColumnModel.getColumnByModelIndex(1);
				visible = m_oCustomTableColumnModel.isColumnVisible(column);
				if (visible) {
					m_oCustomTableColumnModel
							.setColumnVisible(column, !visible);
				}
				// For domain 2, column 7 is hidden, except for operation 8, where it stays only
				// when the link renderer is shown.
				if (2 == oDevType.getDeviceDomain()) {
						column = m_oCustomTableColumnModel
								.getColumnByModelIndex(7);
                    visible = m_oCustomTableColumnModel.isColumnVisible(column);
                    /* for operation 8 the column is hidden unless links are shown */
                    if (8==m_iCurrentOprID) {
                        visible = isShowLinkRender(m_iCurrentOprID);
                        if(!visible) {
                            m_oCustomTableColumnModel.setColumnVisible(column,
                                    false);                    
                        }
                    }
                    else {
                        if (visible) {
                            m_oCustomTableColumnModel.setColumnVisible(
                                    column, !visible);
                        }
                    }
                }

			}
			// At device level, columns 2 and 3 are always hidden.
			column = m_oCustomTableColumnModel.getColumnByModelIndex(2);
			visible = m_oCustomTableColumnModel.isColumnVisible(column);
			if (visible) {
				m_oCustomTableColumnModel.setColumnVisible(column, !visible);
			}

			column = m_oCustomTableColumnModel.getColumnByModelIndex(3);
			visible = m_oCustomTableColumnModel.isColumnVisible(column);
			if (visible) {
				m_oCustomTableColumnModel.setColumnVisible(column, !visible);
			}

			break;
		default:
			break;
		}

	}

	/**
	 * This method unhides hidden columns of table when task/resource is
	 * selected. it depends on selected node in the tree table.
	 * 
	 * @param iSelectionType
	 */
	private void displayHiddenColumns(int iSelectionType) {
		final int TASK = 0;
		final int DEVICE = 1;

		DeviceType oDevType = m_oTaskObj.getDeviceType();
		boolean bIsTelnetDevicePresent = this.isTelnetDevicePresent(oDevType);

		TableColumn column = null;
		boolean visible = false;

		switch (iSelectionType) {
		case TASK:
			visible = false;

			column = m_oCustomTableColumnModel.getColumnByModelIndex(1);
			visible = m_oCustomTableColumnModel.isColumnVisible(column);
			m_oCustomTableColumnModel.setColumnVisible(column, true);
			m_oCustomTableColumnModel.getColumn(1).setHeaderValue(
					m_oResourceMngr
							.getResString("DEVICE_TABLE_HEADER_RESOURCE_IP"));

			column = m_oCustomTableColumnModel.getColumnByModelIndex(7);
			visible = m_oCustomTableColumnModel.isColumnVisible(column);
			m_oCustomTableColumnModel.setColumnVisible(column, true);
			if(-1 != toModel(7)){
				m_oCustomTableColumnModel.getColumn(toModel(7)).setHeaderValue(
						m_oResourceMngr.getResString("DETAILS_BUTTON"));
			}
			column = m_oCustomTableColumnModel.getColumnByModelIndex(2);
			if (4 == oDevType.getDeviceDomain()) {
				visible = m_oCustomTableColumnModel.isColumnVisible(column);
				m_oCustomTableColumnModel.setColumnVisible(column, true);
			}

			column = m_oCustomTableColumnModel.getColumnByModelIndex(3);
			visible = m_oCustomTableColumnModel.isColumnVisible(column);
			m_oCustomTableColumnModel.setColumnVisible(column, true);

			break;
		case DEVICE:

			visible = false;

			// An operation ID cannot equal all four values at once, so the || chain is always
			// true. The DEVICE case therefore stops here whenever no telnet device is present,
			// whatever the operation.
			if (!bIsTelnetDevicePresent
					&& (4 != m_iCurrentOprID
							|| 16 != m_iCurrentOprID 
							|| 28 != m_iCurrentOprID
							|| 29 != m_iCurrentOprID)) {
				break;
			}
			column = m_oCustomTableColumnModel.getColumnByModelIndex(1);
			visible = m_oCustomTableColumnModel.isColumnVisible(column);
			m_oCustomTableColumnModel.setColumnVisible(column, visible);
			m_oCustomTableColumnModel.getColumn(toModel(1)).setHeaderValue(
					m_oResourceMngr.getResString("COMMAND"));
                
			/* show the link column header */
			if (2 == oDevType.getDeviceDomain()) {
                column = m_oCustomTableColumnModel.getColumnByModelIndex(7);
                visible = m_oCustomTableColumnModel.isColumnVisible(column);
                m_oCustomTableColumnModel.setColumnVisible(column, visible);
                if(-1 != toModel(7)){
                    m_oCustomTableColumnModel.getColumn(toModel(7)).setHeaderValue(
                            m_oResourceMngr.getResString("DETAILS_BUTTON"));
                }
            }                


			break;
		default:

			break;
		}
		
        // Whatever the selection, a visible column 7 gets a maximum width of 800.
        column = m_oCustomTableColumnModel.getColumnByModelIndex(7);
        visible = m_oCustomTableColumnModel.isColumnVisible(column);
		if (null != column && visible) {
			column.setMaxWidth(800);
		}
	}

    /**
     * - according to the current opreation id to determine that whether or not to set link renderer
     */
    private void setLinkRenderer() {
        // The renderer goes on the view position of model column 7. When toView gives -1, nothing
        // changes.
        if (isShowLinkRender(m_iCurrentOprID)) {
            int index = toView(DESCRIPTION_INDEX);
            if (index != -1) {
                m_oCustomTableColumnModel.getColumn(index).setCellRenderer(
                        m_oLinkRenderer);
            }
        } else {
            int index = toView(DESCRIPTION_INDEX);
            if (index != -1) {
                m_oCustomTableColumnModel.getColumn(index).setCellRenderer(
                        m_oDefaultRenderer);
            }
        }

    }

    /**
	 * This method removes all components from this panel.
	 * 
	 */
	public void removeAllComponents() {
		removeAll();
		updateUI();
		repaint();
	}

}
