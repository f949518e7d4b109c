package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfoLst;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeNode;
import com.huawei.dc.common.components.tree.devicetree.model.SubmapTreeModelManager;
import com.huawei.dc.common.components.tree.devicetree.renderer.DeviceTreeRenderer;
import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.SubMapNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.controller.BusyDeviceObjectStore;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MainSubmapTree extends DeviceTree {

	
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * @param oDescriptor the tree descriptor
	 * @param oDeviceInfoMgr the device info manager
	 * @param sRootName the name of the root node
	 */
	public MainSubmapTree(DeviceTreeBaseDescriptor oDescriptor, IDeviceInfoManager oDeviceInfoMgr, String sRootName) {
		super(oDescriptor, oDeviceInfoMgr, sRootName);
	}
	
	protected void initializeCellRenderer() {
		this.setCellRenderer(new DeviceTreeRenderer());
	}

	protected void initializeTreeModelManager(IDeviceInfoManager oDeviceInfoMgr) {
		this.m_oTreeModelManager = SubmapTreeModelManager.getInstance(oDeviceInfoMgr);
	}

	public void processEvent(int iEventType, Object oEventSource) {

		// if not related to submap, then return.
		if (!(oEventSource instanceof AsnDCDeviceSubmapNtfnInfo)) {
			return;
		}

		AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oEventSource;

		switch (iEventType) {
		// Codes 0, 1, 3, 4 and 5 are handled. Any other code, including 2, is ignored.
		case IDeviceConfigChangeListener.ADD_DEVICE:
			addDeviceToTree(oAsnDeviceInfo);
			break;
		case IDeviceConfigChangeListener.DELETE_DEVICE:
			removeDeviceFromTree(oAsnDeviceInfo);
			break;
		case IDeviceConfigChangeListener.ADD_SUBMAP:
			addSubmapNodeToTree(oAsnDeviceInfo);
			break;
		case IDeviceConfigChangeListener.DELETE_SUBMAP:
			removeSubmapNodeFromTree(oAsnDeviceInfo);
			break;
		case IDeviceConfigChangeListener.MODIFY_SUBMAP:
			modifySubmapInTree(oAsnDeviceInfo);
			break;
		default:
			break;
		}
	}

	/**
	 * This will add the device node to main tree and submap nodes structure 
	 * @param oAsnDeviceInfo :is the AsnDCDeviceSubmapNtfnInfo that contains submap info and device manager info
	 */
	private void addDeviceToTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo) {
		AsnDCSubMapInfo oAsnDCSubMapInfo = oAsnDeviceInfo.oAsnDCSubMapInfo ;
		// Nothing is added when the notification carries no submap info.
		if( null !=  oAsnDCSubMapInfo) {
			SubMapInfo oSubmapInfo = new SubMapInfo();
			oSubmapInfo.m_strSubMapID = new String(oAsnDCSubMapInfo.strSubMapID);
			oSubmapInfo.m_strSubMapName = new String(oAsnDCSubMapInfo.strSubMapName);
			AsnDCSubMapInfoLst oAsnDCSubMapInfoLst = oAsnDCSubMapInfo.oAsnDCSubMapInfoLst;
			SubmapTreeUtil oUtil = new SubmapTreeUtil(this, false);
			oUtil.getSubMapNodeForAsnSubmap( oAsnDeviceInfo.oDeviceInfo, oAsnDCSubMapInfoLst, oSubmapInfo );
		}
	}

	/**
	 * Removes device from tree 
	 * @param oAsnDeviceInfo : is the AsnDCDeviceSubmapNtfnInfo that contains submap info and device manager info
	 */
	private void removeDeviceFromTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo) {
		int iDeviceCountForVersion = 1;
		
		// If the manager still holds this device, it is counted in getDevicesForVersion, so the
		// last one leaves a count of 1. If it is only rebuilt from the notification, the last one
		// leaves 0.
		DeviceInfo oDeviceInfo = m_oDeviceInfoManager.getDevice(oAsnDeviceInfo.oDeviceInfo.iDevId.intValue());
		  if (null == oDeviceInfo) {
			  oDeviceInfo = m_oDeviceInfoManager.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
			  iDeviceCountForVersion = 0;
		  }
		
		if( null == oDeviceInfo){
			return ;
		}
		if( null != oDeviceInfo.getDeviceTypeInfo() && null != oDeviceInfo.getDevVersion() ) {
			// Progress is cleared for any device that has both type and version, whether or not
			// its version node is removed below.
			BusyDeviceObjectStore.getInstance().removeDeviceProgress(oDeviceInfo.getDevId());
			// find the particular version node. 
			DefaultMutableTreeNode oVersionNode = DeviceTreeUtil.findNodeForDeviceVersion(this, 
					oDeviceInfo.getDeviceTypeInfo(), 
					oDeviceInfo.getDevVersion().getDevVersion());
			
			// remove only if this is the last device of this version. 
			DeviceInfo[] arrRemainingDevices = m_oDeviceInfoManager.getDevicesForVersion(oDeviceInfo.getDevVersion().getDevVersion(), oDeviceInfo.getDeviceTypeInfo());
			// The version node is removed only when no other device of this version remains. For
			// example, a device still known to the manager with two devices of its version returns
			// 2, which is not 1, so the node stays.
			if(null != oVersionNode && null != arrRemainingDevices && iDeviceCountForVersion==arrRemainingDevices.length) {
					oVersionNode.removeFromParent();
			}
		}
	}

	/**
	 * Removes the submap node from the tree
	 * @param oAsnDeviceInfo : is the AsnDCDeviceSubmapNtfnInfo that contains submap info and device manager info
	 */
	private void removeSubmapNodeFromTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo) {
		DefaultMutableTreeNode oSubmapNode = DeviceTreeUtil.findNodeForSubmap(this, new String(oAsnDeviceInfo.oAsnDCSubMapInfo.strSubMapID));
		
		AbstractDeviceInfoManager oDeviceInfoMgr = (AbstractDeviceInfoManager)DeviceInfoManagerImpl.getInstance();
		SubMapInfo oSubmapToBeDeleted = oDeviceInfoMgr.getSubmapForID(new String(oAsnDeviceInfo.oAsnDCSubMapInfo.strSubMapID));
		// Child submaps are moved out before the node is removed, because removeFromParent takes
		// the whole subtree with it.
		if(null != oSubmapToBeDeleted && null != oSubmapToBeDeleted.m_SubMapList) {
			int childSubmapSize = oSubmapToBeDeleted.m_SubMapList.size();
			SubMapInfo oSubMapInfo = null;
			for (int j = 0; j < childSubmapSize; j++) {
				// Adding child submap node to tree when parent nodes deleted
				 oSubMapInfo = oSubmapToBeDeleted.m_SubMapList.get(j);
				 if(null != oSubMapInfo){
					addSubmapNodeToTreeBySubMapInfo(oSubMapInfo);
				}
			}
		}
		if (null != oSubmapNode) {
			// If the removed node is selected, selection moves to row 0 so it does not point at a
			// detached node.
			TreePath oPath= this.getSelectionPath();
			if(null != oPath && oSubmapNode.equals(oPath.getLastPathComponent())){
				this.setSelectionRow(0);
			}
			oSubmapNode.removeFromParent();
		}
	}
	
	/*
	 * Moves the child submap node under the parent of its deleted parent submap node
	 * 
	 */
	private void addSubmapNodeToTreeBySubMapInfo(SubMapInfo subMapInfo) {
		DefaultMutableTreeNode oCurDelNode = DeviceTreeUtil.findNodeForSubmap(this, subMapInfo.m_strParentSubMapID);
		if(null == oCurDelNode) return;
		
		TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo) oCurDelNode.getUserObject();
		// When the deleted parent is the physical root, children go under the root itself.
		// Otherwise they go under the deleted node's own parent.
		boolean bRootNode = oTreeNodeInfo.toString().equals(ResourceManager.getInstance().getResString(
				"PHYSICAL_ROOT"));
		if (!bRootNode) {
			oTreeNodeInfo = getParentTreeNodeInfo(oCurDelNode);
		}
		
		// Stays empty when the target node carries no submap info, so the lookup below searches
		// for an empty ID.
		String subMapID = "";
		if( null != oTreeNodeInfo.m_oSubMapNodeInfo ){
			subMapID = oTreeNodeInfo.m_oSubMapNodeInfo.m_submapId; 
		}
		 
		DefaultMutableTreeNode oCurParentNode = DeviceTreeUtil.findNodeForSubmap(this, subMapID);
		if(null != oCurParentNode) {
			DefaultMutableTreeNode oCurNode = DeviceTreeUtil.findNodeForSubmap(this, subMapInfo.m_strSubMapID);
			// add() detaches the child from the node being deleted and appends it as the last
			// child of the new parent.
			oCurParentNode.add(oCurNode);
		}
	}
	
	/*
	 * Returns the tree node info of the parent of the specified node
	 * @param oCurDelNode : the node whose parent is looked up
	 */
	private TreeNodeInfo getParentTreeNodeInfo(DefaultMutableTreeNode oCurDelNode){
		TreeNodeInfo oTreeNodeInfo = null;
		// Returns null when the parent is not a DefaultMutableTreeNode, including when the node
		// has no parent.
		if (oCurDelNode.getParent() instanceof DeviceTreeNode) {
			DeviceTreeNode oDeviceNodeInfo = (DeviceTreeNode) oCurDelNode.getParent();
			oTreeNodeInfo = (TreeNodeInfo) oDeviceNodeInfo.getUserObject();
		} else if (oCurDelNode.getParent() instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode oDeviceNodeInfo = (DefaultMutableTreeNode) oCurDelNode.getParent();
			oTreeNodeInfo = (TreeNodeInfo) oDeviceNodeInfo.getUserObject();
		} 
		return oTreeNodeInfo;
	}

	/**
	 * Adds the submap node to the tree
	 * @param oAsnDeviceInfo : is the AsnDCDeviceSubmapNtfnInfo that contains submap info and device manager info
	 */
	private void addSubmapNodeToTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo) {
		DefaultMutableTreeNode oParentNode = DeviceTreeUtil.findNodeForSubmap(this, new String(
				oAsnDeviceInfo.oAsnDCSubMapInfo.strParentSubMapID));
		// If the parent submap is not in the tree, the event is dropped.
		if (null != oParentNode) {
			SubMapNodeInfo submapNodeInfo = new SubMapNodeInfo();
			submapNodeInfo.m_submapId =  new String(oAsnDeviceInfo.oAsnDCSubMapInfo.strSubMapID);
			submapNodeInfo.m_submapName =   new String(oAsnDeviceInfo.oAsnDCSubMapInfo.strSubMapName);
			// duplicate node check
			if(null != DeviceTreeUtil.findNodeForSubmap(this, submapNodeInfo.m_submapId )) return ;
			DefaultMutableTreeNode newSubmapNode = new DeviceTreeNode(new TreeNodeInfo(submapNodeInfo) );
			oParentNode.add(newSubmapNode);
		}
	}

	/**
	 * This is method for handling submap modify event.
	 * Parent node change is handled here
	 * @param oAsnNotificationInfo : is the AsnDCDeviceSubmapNtfnInfo that contains submap info and device manager info
	 */
	private void modifySubmapInTree(AsnDCDeviceSubmapNtfnInfo oAsnNotificationInfo) {
		
		AsnDCSubMapInfo oAsnDCSubMapInfo = oAsnNotificationInfo.oAsnDCSubMapInfo;
		String strSubmapId = new String(oAsnDCSubMapInfo.strSubMapID);
		DefaultMutableTreeNode oModifiedSubmap = DeviceTreeUtil.findNodeForSubmap(this,
				strSubmapId);
		
		if (null == oModifiedSubmap) return;
		
		TreeNodeInfo oTreeNodeInfo = getParentTreeNodeInfo(oModifiedSubmap);
		
		TreeNodeInfo oSubmapNodeInfo = (TreeNodeInfo) oModifiedSubmap.getUserObject();
		
		// The name is changed only when the notification carries a non-empty name.
		if ( null != oAsnDCSubMapInfo.strSubMapName && 0 < oAsnDCSubMapInfo.strSubMapName.length) {
			oSubmapNodeInfo.m_oSubMapNodeInfo.m_submapName = new String(oAsnDCSubMapInfo.strSubMapName);
			oSubmapNodeInfo.m_nodeName  = new String(oAsnDCSubMapInfo.strSubMapName);
		}
		// If the node is already under the requested parent, the method returns here.
		if( null != oTreeNodeInfo.m_oSubMapNodeInfo && null != oAsnDCSubMapInfo.strParentSubMapID ){
		   String curSubMapID = oTreeNodeInfo.m_oSubMapNodeInfo.m_submapId;
		   String newSParentSubMapID  = new String(oAsnDCSubMapInfo.strParentSubMapID); 
		    if( curSubMapID  .equals( newSParentSubMapID  )) {
		    	return;
		    }
		}

	    if (null != oAsnDCSubMapInfo.strParentSubMapID) {
			TreePath oPath= this.getSelectionPath();
			if(null != oPath && oModifiedSubmap.equals(oPath.getLastPathComponent())){
				this.setSelectionRow(0);
			}
			// The node is detached before the new parent is looked up. If that parent is not
			// found, the node stays out of the tree.
			oModifiedSubmap.removeFromParent();
			DefaultMutableTreeNode oNewParentSubMap = DeviceTreeUtil.findNodeForSubmap(this,
					new String(oAsnDCSubMapInfo.strParentSubMapID));
			if (null != oNewParentSubMap) oNewParentSubMap.add(oModifiedSubmap);
		}

	}
}
