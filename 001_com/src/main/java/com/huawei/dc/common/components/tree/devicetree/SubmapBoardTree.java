/*
 * Keeps a board tree, grouped by submap, in step with device and submap change notifications.
 * processEvent accepts only AsnDCDeviceSubmapNtfnInfo sources and routes each of the six handled
 * event types to a private handler; other sources and event types are ignored. Each handler finds
 * its node through DeviceTreeUtil by device id or submap id and edits the Swing nodes directly. A
 * handler returns without change when the node it starts from is absent. Before a node is
 * detached, the selection moves to row 0 if that node is the selected one.
 */
package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfoLst;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.model.SubmapTreeModelManager;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.tree.DeviceNodeInfo;
import com.huawei.dc.common.tree.SubMapNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class SubmapBoardTree extends BoardTree
{
	private static final long serialVersionUID = 1L;

	public SubmapBoardTree(DeviceTreeBaseDescriptor oDescriptor, IDeviceInfoManager oDeviceInfoMgr, String rootName)
	{
		super(oDescriptor, oDeviceInfoMgr, rootName);
	}

	/**
	 * Supplies the tree model manager that SubmapTreeModelManager.getInstance returns for this
	 * device manager.
	 */
	@Override
	protected void initializeTreeModelManager(IDeviceInfoManager oDeviceInfoMgr)
	{
		m_oTreeModelManager = SubmapTreeModelManager.getInstance(oDeviceInfoMgr);
	}

	@Override
	public void processEvent(int iEventType, Object oEventSource)
	{
		// Other payloads are dropped here, so the cast below cannot fail.
		if (!(oEventSource instanceof AsnDCDeviceSubmapNtfnInfo))
		{
			return;
		}

		AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo)oEventSource;
		switch (iEventType)
		{
		case IDeviceConfigChangeListener.ADD_DEVICE:
			addDeviceToTree(oAsnDeviceInfo);
			break;
		case IDeviceConfigChangeListener.DELETE_DEVICE:
			removeDeviceFromTree(oAsnDeviceInfo);
			break;
		case IDeviceConfigChangeListener.MODIFY_DEVICE:
			modifyDeviceInTree(oAsnDeviceInfo);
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

	private void addDeviceToTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
	{
		DeviceInfo oDeviceInfo = m_oDeviceInfoManager.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
		DefaultMutableTreeNode oDeviceNode = DeviceTreeUtil.findNodeForDevice(this, oDeviceInfo.getDevId());

		// A device that already has a node is not added twice.
		if (null != oDeviceNode)
		{
			return;
		}

		AsnDCSubMapInfo oAsnDCSubMapInfo = oAsnDeviceInfo.oAsnDCSubMapInfo;

		// A device without submap data is not placed at all.
		if (null == oAsnDCSubMapInfo)
		{
			return;
		}

		// Only the submap id and name arrays are turned into Strings; the nested submap list is
		// passed on unconverted.
		SubMapInfo subMapInfo = new SubMapInfo();
		subMapInfo.m_strSubMapID = new String(oAsnDCSubMapInfo.strSubMapID);
		subMapInfo.m_strSubMapName = new String(oAsnDCSubMapInfo.strSubMapName);
		AsnDCSubMapInfoLst oAsnDCSubMapInfoLst = oAsnDCSubMapInfo.oAsnDCSubMapInfoLst;

		SubmapTreeUtil oUtil = new SubmapTreeUtil(this, true);

		// Finding or building the submap node and placing the device under it is left to
		// SubmapTreeUtil.
		oUtil.getSubMapNodeForAsnSubmap(oAsnDeviceInfo.oDeviceInfo, oAsnDCSubMapInfoLst, subMapInfo);
	}

	private void removeDeviceFromTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
	{
		// Prefers the manager's record for the numeric id and converts the notification's ASN
		// record only when that lookup returns null.
		DeviceInfo oDeviceInfo = m_oDeviceInfoManager.getDevice(oAsnDeviceInfo.oDeviceInfo.iDevId.intValue());
		if (null == oDeviceInfo)
		{
			oDeviceInfo = m_oDeviceInfoManager.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
		}
		DefaultMutableTreeNode oDeviceNode = DeviceTreeUtil.findNodeForDevice(this, oDeviceInfo.getDevId());
		if (null == oDeviceNode)
		{
			return;
		}
		// The selection is reset before detaching so the removed node is not left as the selected
		// path.
		TreePath oPath = this.getSelectionPath();
		if(null != oPath && oDeviceNode.equals(oPath.getLastPathComponent()))
		{
			this.setSelectionRow(0);
		}
		// Detaching the device node also takes any children it has with it.
		oDeviceNode.removeFromParent();
	}

	private void modifyDeviceInTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
	{
		DeviceInfo oDeviceInfo = m_oDeviceInfoManager.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);

		DefaultMutableTreeNode oDeviceNode = DeviceTreeUtil.findNodeForDevice(this, oDeviceInfo.getDevId());

		if (null == oDeviceNode)
		{
			return;
		}

		// The device moved to another submap: re-attach its node under the new parent
		if(null != oAsnDeviceInfo.oAsnDCSubMapInfo)
		{
			// Same selection reset as on removal, because the node is about to leave the tree.
			TreePath oPath = this.getSelectionPath();
			if(null != oPath && oDeviceNode.equals(oPath.getLastPathComponent()))
			{
				this.setSelectionRow(0);
			}
			oDeviceNode.removeFromParent();

			AsnDCSubMapInfo oMovedSubmapInfo = oAsnDeviceInfo.oAsnDCSubMapInfo;
			// The node is attached under the submap whose id equals strParentSubMapID; if no node
			// has that id, the device stays detached and so vanishes from the tree.
			DefaultMutableTreeNode oNewParentSubmapNode = DeviceTreeUtil.findNodeForSubmap(this, new String(
					oMovedSubmapInfo.strParentSubMapID));
			if (null != oNewParentSubmapNode)
			{
				oNewParentSubmapNode.add(oDeviceNode);
			}
			// A move notification skips the label refresh below.
			return;
		}

		// Refresh the IP address and name shown for the device node
		TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo)oDeviceNode.getUserObject();
		DeviceNodeInfo oTreeNodeDeviceInfo = oTreeNodeInfo.m_oDevInfo;

		// Creates the device details on first use so the field writes below have a target.
		if ( null == oTreeNodeDeviceInfo){
			oTreeNodeDeviceInfo = new DeviceNodeInfo();
			oTreeNodeInfo.m_oDevInfo = oTreeNodeDeviceInfo;
		}

		// Null values keep what was shown before; for example, a null IP with name R1 changes only
		// the name.
		if(null != oDeviceInfo.getDevIPAddress()){
			oTreeNodeDeviceInfo.m_strDeviceIP = oDeviceInfo.getDevIPAddress();
		}

		if(null != oDeviceInfo.getDevName()){
			oTreeNodeDeviceInfo.m_strDeviceName = oDeviceInfo.getDevName();
		}
	}

	private void removeSubmapNodeFromTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
	{
		// Removing a submap drops its whole subtree, nested submaps and devices included.
		DefaultMutableTreeNode oSubmapNode = DeviceTreeUtil.findNodeForSubmap(this, new String(
				oAsnDeviceInfo.oAsnDCSubMapInfo.strSubMapID));
		if (null != oSubmapNode)
		{
			TreePath oPath = this.getSelectionPath();
			if(null != oPath && oSubmapNode.equals(oPath.getLastPathComponent()))
			{
				this.setSelectionRow(0);
			}
			oSubmapNode.removeFromParent();
		}
	}

	private void addSubmapNodeToTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
	{
		DefaultMutableTreeNode oParentNode = DeviceTreeUtil.findNodeForSubmap(this, new String(
				oAsnDeviceInfo.oAsnDCSubMapInfo.strParentSubMapID));
		// When the parent submap is not in the tree, the new submap is not added.
		if (null != oParentNode)
		{
			SubMapNodeInfo submapNodeInfo = new SubMapNodeInfo();
			submapNodeInfo.m_submapId = new String(oAsnDeviceInfo.oAsnDCSubMapInfo.strSubMapID);
			submapNodeInfo.m_submapName = new String(oAsnDeviceInfo.oAsnDCSubMapInfo.strSubMapName);
			DefaultMutableTreeNode newSubmapNode = new DefaultMutableTreeNode(new TreeNodeInfo(submapNodeInfo));
			// Each call appends a new last child, so the same id delivered twice gives two sibling
			// nodes.
			oParentNode.add(newSubmapNode);
		}
	}

	private void modifySubmapInTree(AsnDCDeviceSubmapNtfnInfo oAsnNotificationInfo)
	{
		AsnDCSubMapInfo oAsnDCSubMapInfo = oAsnNotificationInfo.oAsnDCSubMapInfo;
		String strSubmapId = new String(oAsnDCSubMapInfo.strSubMapID);
		DefaultMutableTreeNode oModifiedNode = DeviceTreeUtil.findNodeForSubmap(this, strSubmapId);
		if (null == oModifiedNode)
		{
			return;
		}
		// The user object must be a TreeNodeInfo that carries submap data, because the rename
		// dereferences m_oSubMapNodeInfo.
		TreeNodeInfo oSubmapNodeInfo = (TreeNodeInfo)oModifiedNode.getUserObject();

		// A null or zero-length name leaves both the stored submap name and the displayed node
		// name as they were.
		if (null != oAsnDCSubMapInfo.strSubMapName && 0 < oAsnDCSubMapInfo.strSubMapName.length)
		{
			oSubmapNodeInfo.m_oSubMapNodeInfo.m_submapName = new String(oAsnDCSubMapInfo.strSubMapName);
			oSubmapNodeInfo.m_nodeName = new String(oAsnDCSubMapInfo.strSubMapName);
		}
		// Any non-null parent id re-parents the node, even an unchanged one; after the remove and
		// add it becomes the last child of that parent.
		if (null != oAsnDCSubMapInfo.strParentSubMapID)
		{
			TreePath oPath = this.getSelectionPath();
			if(null != oPath && oModifiedNode.equals(oPath.getLastPathComponent()))
			{
				this.setSelectionRow(0);
			}

			oModifiedNode.removeFromParent();
			DefaultMutableTreeNode oNewParentSubMap = DeviceTreeUtil.findNodeForSubmap(this, new String(
					oAsnDCSubMapInfo.strParentSubMapID));
			// If the new parent is not found, the node stays detached.
			if (null != oNewParentSubMap)
			{
				oNewParentSubMap.add(oModifiedNode);
			}
		}
	}
}
