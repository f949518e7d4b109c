/*
 * Keeps a device tree, grouped by submap, in step with device and submap change notifications, and
 * dispatches on the event type the same way SubmapBoardTree does. Deleting a submap moves its
 * children up to the submap's parent instead of dropping them. Adding a submap is skipped when
 * that id already has a node. modifyDeviceInTree resolves the device through
 * DeviceInfoManagerImpl.getInstance() and traces each early return. Removing a device leaves the
 * selection untouched. The submap removal and modification handlers are protected, so subclasses
 * can override them.
 */
package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSubMapInfoLst;
import com.huawei.dc.common.components.tree.devicetree.descriptor.DeviceTreeBaseDescriptor;
import com.huawei.dc.common.components.tree.devicetree.model.DeviceTreeNode;
import com.huawei.dc.common.components.tree.devicetree.model.SubmapTreeModelManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.tree.DeviceNodeInfo;
import com.huawei.dc.common.tree.SubMapNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

public class SubmapDeviceTree extends DeviceTree
{
	private static final long serialVersionUID = 1L;

	public SubmapDeviceTree(DeviceTreeBaseDescriptor oDescriptor, IDeviceInfoManager oDeviceInfoMgr, String rootName)
	{
		super(oDescriptor, oDeviceInfoMgr, rootName);

	}

	/**
	 * Uses the tree model manager that SubmapTreeModelManager.getInstance returns for this device
	 * manager.
	 */
	@Override
	protected void initializeTreeModelManager(IDeviceInfoManager oDeviceInfoMgr)
	{
		m_oTreeModelManager = SubmapTreeModelManager.getInstance(oDeviceInfoMgr);
	}

	@Override
	public void processEvent(int iEventType, Object oEventSource)
	{
		// Other payloads are ignored, so the cast below always succeeds.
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

		// A device that already has a node is not added again.
		if (null != oDeviceNode)
		{
			return;
		}

		AsnDCSubMapInfo oAsnDCSubMapInfo = oAsnDeviceInfo.oAsnDCSubMapInfo;

		// Without submap data the device is not placed.
		if (null == oAsnDCSubMapInfo)
		{
			return;
		}

		SubMapInfo subMapInfo = new SubMapInfo();
		if (null != subMapInfo)
		{
			subMapInfo.m_strSubMapID = new String(oAsnDCSubMapInfo.strSubMapID);
			subMapInfo.m_strSubMapName = new String(oAsnDCSubMapInfo.strSubMapName);
		}

		// The nested submap list is handed on unconverted, together with the raw ASN device
		// record.
		AsnDCSubMapInfoLst oAsnDCSubMapInfoLst = oAsnDCSubMapInfo.oAsnDCSubMapInfoLst;

		if (null == subMapInfo)
		{
			return;
		}

		SubmapTreeUtil oUtil = new SubmapTreeUtil(this, true);

		// Finding or building the submap node and placing the device under it is left to
		// SubmapTreeUtil.
		oUtil.getSubMapNodeForAsnSubmap(oAsnDeviceInfo.oDeviceInfo, oAsnDCSubMapInfoLst, subMapInfo);

	}

	private void removeDeviceFromTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
	{
		// Uses the manager's record for the id first and falls back to converting the ASN record
		// when the lookup returns null.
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
		// No selection reset happens here, unlike the other detaching handlers.
		oDeviceNode.removeFromParent();
	}


	/**
	 * Updates a device node after the device was modified.
	 * 
	 * @param oAsnDeviceInfo the notification
	 */
	private void modifyDeviceInTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
	{
		if(null == oAsnDeviceInfo){
			DCDebugTracer.trace("SubmapDeviceTree::modifyDeviceInTree::oAsnDeviceInfo is null.");
			return;
		}
		
		// Resolves the device through the DeviceInfoManagerImpl instance rather than the
		// m_oDeviceInfoManager field the other handlers use.
		DeviceInfo oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
		if(null == oDeviceInfo){
			DCDebugTracer.trace("SubmapDeviceTree::modifyDeviceInTree::oDeviceInfo is null.");
			return;
		}

		DefaultMutableTreeNode oDeviceNode = DeviceTreeUtil.findNodeForDevice(this, oDeviceInfo.getDevId());
		if (null == oDeviceNode)
		{
			DCDebugTracer.trace("SubmapDeviceTree::modifyDeviceInTree::oDeviceNode is null.");
			return;
		}

		// The device moved to another submap: re-attach its node under the new parent
		if(null != oAsnDeviceInfo.oAsnDCSubMapInfo)
		{
			// The selection leaves the node before it is detached.
			TreePath oPath = this.getSelectionPath();
			if(null != oPath && oDeviceNode.equals(oPath.getLastPathComponent()))
			{
				this.setSelectionRow(0);
			}
			oDeviceNode.removeFromParent();

			AsnDCSubMapInfo oMovedSubmapInfo = oAsnDeviceInfo.oAsnDCSubMapInfo;
			// The new parent is the submap whose id equals strParentSubMapID; if none matches, the
			// device node stays detached.
			DefaultMutableTreeNode oNewParentSubmapNode = DeviceTreeUtil.findNodeForSubmap(this, new String(
					oMovedSubmapInfo.strParentSubMapID));
			if (null != oNewParentSubmapNode)
			{
				oNewParentSubmapNode.add(oDeviceNode);
			}
			// A move skips the IP and name refresh.
			return;
		}

		// Refresh the IP address and name shown for the device node
		TreeNodeInfo oTreeNodeInfo = (TreeNodeInfo)oDeviceNode.getUserObject();
		DeviceNodeInfo oTreeNodeDeviceInfo = oTreeNodeInfo.m_oDevInfo;

		// Device details are created on first use.
		if ( null == oTreeNodeDeviceInfo){
			oTreeNodeDeviceInfo = new DeviceNodeInfo();
			oTreeNodeInfo.m_oDevInfo = oTreeNodeDeviceInfo;
		}

		// A null IP or name keeps the previously shown value.
		if(null != oDeviceInfo.getDevIPAddress()){
			oTreeNodeDeviceInfo.m_strDeviceIP = oDeviceInfo.getDevIPAddress();
		}

		if(null != oDeviceInfo.getDevName()){
			oTreeNodeDeviceInfo.m_strDeviceName = oDeviceInfo.getDevName();
		}
	}

	/**
	 * Removes a submap node, moving its children up to the submap's parent.
	 * @param oAsnDeviceInfo the notification
	 */
	protected void removeSubmapNodeFromTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
	{
		DefaultMutableTreeNode oSubmapNode = DeviceTreeUtil.findNodeForSubmap(this,
				new String(oAsnDeviceInfo.oAsnDCSubMapInfo.strSubMapID));

		if (null != oSubmapNode)
		{
			TreePath oPath = this.getSelectionPath();
			// The selection is reset only when the submap node itself is selected.
			if(null != oPath && oSubmapNode.equals(oPath.getLastPathComponent()))
			{
				this.setSelectionRow(0);
			}

			if (oSubmapNode.getChildCount() > 0)
			{
				// If the submap node has no parent, its children stay with it and removeFromParent
				// below changes nothing.
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)oSubmapNode.getParent();
				if (null != parentNode)
				{
					// adding a child to the parent detaches it from the submap node
					while (oSubmapNode.getChildCount() > 0)
					{
						// Children go to the end of the parent's list in their old order: if P
						// holds [S, X] and S holds [A, B], P becomes [S, X, A, B], then [X, A, B]
						// once S is removed.
						parentNode.add((MutableTreeNode)oSubmapNode.getChildAt(0));
					}
				}
			}
			oSubmapNode.removeFromParent();
		}
	}


	private void addSubmapNodeToTree(AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo)
	{
		// A missing parent means the notification is ignored before the duplicate check runs.
		DefaultMutableTreeNode oParentNode = DeviceTreeUtil.findNodeForSubmap(this, new String(
				oAsnDeviceInfo.oAsnDCSubMapInfo.strParentSubMapID));
		if (null != oParentNode)
		{
			// Skip if a submap with the same id is already in the tree
			String sSubmapId = new String(oAsnDeviceInfo.oAsnDCSubMapInfo.strSubMapID);
			DefaultMutableTreeNode oCurretnSubmapNode = DeviceTreeUtil.findNodeForSubmap(this,sSubmapId);
			if (null != oCurretnSubmapNode)
			{
				return;
			}
			SubMapNodeInfo submapNodeInfo = new SubMapNodeInfo();
			submapNodeInfo.m_submapId = sSubmapId;
			submapNodeInfo.m_submapName = new String(oAsnDeviceInfo.oAsnDCSubMapInfo.strSubMapName);
			DeviceTreeNode newSubmapNode = new DeviceTreeNode(new TreeNodeInfo(submapNodeInfo));
			// The new node is appended as the last child of its parent.
			oParentNode.add(newSubmapNode);
		}
	}

	protected void modifySubmapInTree(AsnDCDeviceSubmapNtfnInfo oAsnNotificationInfo)
	{
		AsnDCSubMapInfo oAsnDCSubMapInfo = oAsnNotificationInfo.oAsnDCSubMapInfo;
		String strSubmapId = new String(oAsnDCSubMapInfo.strSubMapID);
		DefaultMutableTreeNode oModifiedNode = DeviceTreeUtil.findNodeForSubmap(this, strSubmapId);
		if (null == oModifiedNode)
		{
			return;
		}

		// Renaming needs a non-null, non-empty name; both the submap name and the displayed node
		// name are set.
		if (null != oAsnDCSubMapInfo.strSubMapName && 0 < oAsnDCSubMapInfo.strSubMapName.length)
		{
			TreeNodeInfo oSubmapNodeInfo = (TreeNodeInfo)oModifiedNode.getUserObject();
			oSubmapNodeInfo.m_oSubMapNodeInfo.m_submapName = new String(oAsnDCSubMapInfo.strSubMapName);
			oSubmapNodeInfo.m_nodeName = new String(oAsnDCSubMapInfo.strSubMapName);

		}
		// Any non-null parent id moves the node, even to its current parent, where it becomes the
		// last child.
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
			// If no node has the new parent id, the submap node stays detached together with its
			// subtree.
			if (null != oNewParentSubMap)
			{
				oNewParentSubMap.add(oModifiedNode);
			}
		}
	}
}
