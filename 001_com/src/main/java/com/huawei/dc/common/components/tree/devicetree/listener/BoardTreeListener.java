package com.huawei.dc.common.components.tree.devicetree.listener;

import com.huawei.dc.common.components.tree.devicetree.BoardTree;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeUtil;
import com.huawei.dc.common.framework.event.DCDeviceTreeNodeSelectionEventObject;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.tree.TreeNodeInfo;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * This class defines the listener listen for events on BoardTree.
 */
public class BoardTreeListener extends DeviceTreeListener {
	/**
	 * Tree for which registered.
	 */
	protected BoardTree m_oBoardTree;

	/**
	 * Constructor to initialize the parameter.
	 * 
	 * @param oTree
	 *            BoardTree instance.
	 */
	public BoardTreeListener(BoardTree oTree) {
		super(oTree);
		m_oBoardTree = oTree;
	}

	/**
	 * Overrides method defined in the super class.
	 * 
	 * @param oMouseEvent
	 *            MouseEvent
	 * @see java.awt.event.MouseListener#mouseClicked(MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent oMouseEvent) {
		int x = oMouseEvent.getX();
		int y = oMouseEvent.getY();

		int iRow = m_oBoardTree.getRowForLocation(x, y);

		// getRowForLocation returns -1 outside a row's bounds, so a click up to 20 pixels left of
		// the row is retried to still hit it.
		if (0 > iRow) {
			iRow = m_oBoardTree.getRowForLocation(x + 20,
					y);
		}
		if (0 > iRow) {
			return;
		}
		Rectangle rec = m_oBoardTree.getRowBounds(iRow);

		DefaultMutableTreeNode nodeObject = (DefaultMutableTreeNode) m_oBoardTree
				.getLastSelectedPathComponent();

		TreePath rowTreePath = m_oBoardTree.getPathForRow(iRow);

		DefaultMutableTreeNode toExpandedNode = (DefaultMutableTreeNode) rowTreePath
				.getLastPathComponent();
		// Once m_bAlreadyVisited is set, clicks never toggle check boxes. They only notify (when
		// no node is selected or the row has no bounds) and load boards for the clicked device.
		if (m_bAlreadyVisited) {
			if (!(m_oBoardTree.getLastSelectedPathComponent() instanceof DefaultMutableTreeNode)
					|| rec == null) {
				notify(nodeObject);
			}
			getDeviceSubNode(toExpandedNode);
			return;
		}

		if (InputEvent.BUTTON3_MASK == oMouseEvent.getModifiers()) {
			return;
		}

		// A single click with neither button 1 nor Alt in the modifiers clears the selection and
		// stops here.
		if (0 == (oMouseEvent.getModifiers() & InputEvent.BUTTON1_MASK)
				&& 0 == (oMouseEvent.getModifiers() & InputEvent.ALT_MASK)) {
			if (oMouseEvent.getID() == MouseEvent.MOUSE_CLICKED
					&& oMouseEvent.getClickCount() == 1) {
				m_oBoardTree.setSelectionPath(null);
				return;
			}
		}
		// A double click loads the boards of a childless device node before any check box
		// handling.
		if (2 == oMouseEvent.getClickCount()) {
			getDeviceSubNode(toExpandedNode);
		}
		double iCheckX = rec.getMinX();
		JCheckBox check = new JCheckBox();
		Dimension d_Check = check.getPreferredSize();
		// Only a click inside the check box's preferred width, measured from the row's left edge,
		// changes selection state.
		if (x > iCheckX && x < iCheckX + d_Check.getWidth()) {

			// The state comes from the clicked row's node.
			nodeObject = toExpandedNode;
			TreeNodeInfo nodeInfo = (TreeNodeInfo) nodeObject.getUserObject();
			if (!nodeInfo.isEnabled()) {
				return;
			}
			int selectedState = nodeInfo.getSelectedState();
			Enumeration childrens = nodeObject.breadthFirstEnumeration();
			// States 1 and 2 clear the subtree while loading boards of collapsed devices. State 0,
			// or node type 6, goes through the plain toggle below.
			if ((2 == selectedState
					|| 1 == selectedState)
					&& nodeInfo.m_iNodeType != 6) {

				List oSelectedDeviceIds = new ArrayList(0);
				// breadthFirstEnumeration yields nodeObject itself first, then its descendants
				// level by level.
				childrens = nodeObject.breadthFirstEnumeration();

				while (childrens.hasMoreElements()) {

					DefaultMutableTreeNode childTreeNode = (DefaultMutableTreeNode) childrens
							.nextElement();
					TreeNodeInfo tempNodeInfoObject = (TreeNodeInfo) childTreeNode
							.getUserObject();
					if (tempNodeInfoObject.m_iNodeType == 4) {
						tempNodeInfoObject.setSelected(0);
					}
					// Childless type-4 leaves are only collected here and never passed to
					// handleSlot.
					if (tempNodeInfoObject.m_iNodeType == 4
							&& childTreeNode.isLeaf()) {
						handleDeviceNode(oSelectedDeviceIds, childTreeNode, tempNodeInfoObject);
						continue;
					}
					// handleSlot gets the same enumeration and may drain it, which ends this loop
					// early.
					handleSlot(nodeObject, nodeInfo, selectedState, childrens,
							oSelectedDeviceIds, tempNodeInfoObject);
				}
				if (oSelectedDeviceIds.size() != 0) {
					getBoardsForDevices(oSelectedDeviceIds);
				}
			} else {
				switch (selectedState) {
				case 0:
					handleAllSelection(nodeObject, nodeInfo, childrens);
					break;
				case 1:
				case 2:
					handleParticialSelection(nodeObject, nodeInfo, childrens);
					break;
				}
			}
			// Both calls are needed so changed check states are repainted.
			m_oBoardTree.updateUI();
			m_oBoardTree.revalidate();
		}
		// Runs for every click that gets this far, whether or not it hit the check box.
		notify(nodeObject);
	}

	/**
	 * Method handle the device node
	 * @param oSelectedDeviceIds List of devices selected
	 * @param childTreeNode Child node
	 * @param tempNodeInfoObject node info
	 */
	private void handleDeviceNode(List oSelectedDeviceIds,
			DefaultMutableTreeNode childTreeNode, TreeNodeInfo tempNodeInfoObject) {
		int deviceId = tempNodeInfoObject.m_oDevInfo.m_iDeviceID;
		// A device that already has child nodes is skipped, so its boards are not loaded twice.
		if (0 == childTreeNode.getChildCount()) {
			oSelectedDeviceIds.add(deviceId);
		}
	}

	/**
	 * Method handle the slot node
	 * @param nodeObject Node object
	 * @param nodeInfo Node info
	 * @param selectedState Selected state
	 * @param childrens children Nodes
	 * @param oSelectedDeviceIds List of devices selected.
	 * @param tempNodeInfoObject Node Info object
	 */
	private void handleSlot(DefaultMutableTreeNode nodeObject, TreeNodeInfo nodeInfo,
			int selectedState, Enumeration childrens, List oSelectedDeviceIds,
			TreeNodeInfo tempNodeInfoObject) {
		switch (selectedState) {
		case 0:
			handleAllSelection(nodeObject, nodeInfo, childrens);
			break;
		case 1:
		case 2:
			// A disabled clicked node leaves the whole subtree untouched.
			if (!nodeInfo.isEnabled()) {
				return;
			}
			nodeInfo.setSelected(0);
			tempNodeInfoObject.setSelected(0);
			if (tempNodeInfoObject.m_iNodeType == 5
					|| tempNodeInfoObject.m_iNodeType == 6
					|| tempNodeInfoObject.m_iNodeType == 7) {
				while (childrens.hasMoreElements()) {

					DefaultMutableTreeNode node = (DefaultMutableTreeNode) childrens
							.nextElement();
					if (null != node) {
						TreeNodeInfo tempNode = (TreeNodeInfo) node
								.getUserObject();

						if (tempNode.m_iNodeType == 4
								&& node.isLeaf()) {
							handleDeviceNode(oSelectedDeviceIds, node, tempNode);
						}

						// Enabled nodes are cleared. A disabled node keeps its state and pushes
						// state 2 to its ancestors.
						if (tempNode.isEnabled()) {
							tempNode.setSelected(0);
							continue;
						}
						DeviceTreeUtil.propogateSelectionToParentNode(node,
								2);
					}
				}
			}
			DeviceTreeUtil.propogateSelectionToParentNode(nodeObject,
					0);
			break;
		}
	}

	/**
	 * Method to handle all selection
	 * @param nodeObject Node object
	 * @param nodeInfo Node info object
	 * @param childrens children
	 */
	private void handleAllSelection(DefaultMutableTreeNode nodeObject,
			TreeNodeInfo nodeInfo, Enumeration childrens) {
		// Unlike the partial case, disabled nodes are set to 2 as well.
		nodeInfo.setSelected(2);
		while (childrens.hasMoreElements()) {
			((TreeNodeInfo) ((DefaultMutableTreeNode) childrens.nextElement())
					.getUserObject()).setSelected(2);
		}
		DeviceTreeUtil.propogateSelectionToParentNode(nodeObject,
				2);
	}

	/**
	 * Method to handle particial selection
	 * @param nodeObject Node object
	 * @param nodeInfo Node info
	 * @param childrens childrens
	 */
	private void handleParticialSelection(DefaultMutableTreeNode nodeObject,
			TreeNodeInfo nodeInfo, Enumeration childrens) {
		nodeInfo.setSelected(0);
		while (childrens.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) childrens
					.nextElement();
			TreeNodeInfo tempNode = (TreeNodeInfo) node.getUserObject();
			// Disabled nodes keep their current state.
			if (!tempNode.isEnabled()) {
				continue;
			}
			tempNode.setSelected(0);
		}
		DeviceTreeUtil.propogateSelectionToParentNode(nodeObject,
				0);
	}

	/**
	 * Method to send notification to listeners to update view.
	 * 
	 * @param nodeObject
	 *            selected treenode.
	 */
	private void notify(DefaultMutableTreeNode nodeObject) {
		if (null != nodeObject) {
			sendNotificationToTreeListeners(nodeObject);
		}
	}

	/**
	 * Method obtains the sub nodes of a device.
	 * 
	 * @param toExpandedNode
	 *            node whose sub nodes to be obtained.
	 */
	private void getDeviceSubNode(DefaultMutableTreeNode toExpandedNode) {
		List oSelectedDeviceIdList = new ArrayList(0);
		TreeNodeInfo treeNodeInfo = (TreeNodeInfo) toExpandedNode
				.getUserObject();
		// Only a type-4 node with no children triggers a board load.
		if (treeNodeInfo.m_iNodeType == 4) {
			int deviceId = treeNodeInfo.m_oDevInfo.m_iDeviceID;
			if (0 == toExpandedNode
					.getChildCount()) {
				oSelectedDeviceIdList.add(deviceId);
				getBoardsForDevices(oSelectedDeviceIdList);
			}
		}
	}

	/**
	 * Method populates the boards for the devices and sets the appropriate
	 * selection properties
	 * 
	 * @param oSelectedDeviceIdList
	 *            list of devices whose boards to be populated.
	 */
	private void getBoardsForDevices(List oSelectedDeviceIdList) {
		DefaultMutableTreeNode oNode = null;
		Integer oDeviceId = null;
		int iSelectionState = 2;
		TreeNodeInfo oNodeInfo = null;

		// copy the list
		List oDeviceListCopy = new ArrayList(10);
		// The loop reads this copy, so it does not depend on what populateBoardsForDevices does
		// with the list it receives.
		oDeviceListCopy.addAll(oSelectedDeviceIdList);

		// populate the boards.
		m_oBoardTree
				.populateBoardsForDevices(oSelectedDeviceIdList, true);

		int iSelectedResourceCount = oDeviceListCopy.size();

		for (int i = 0; i < iSelectedResourceCount; i++) {
			// get the device id for the node info
			oDeviceId = (Integer) oDeviceListCopy.get(i);

			oNode = DeviceTreeUtil.findNodeForDevice(m_oBoardTree,
					oDeviceId.intValue());

			// Devices with no node in the tree are skipped.
			if (null != oNode) {
				oNodeInfo = (TreeNodeInfo) oNode.getUserObject();
				// The device's own state is pushed down to its newly loaded boards and up to its
				// ancestors.
				iSelectionState = oNodeInfo.getSelectedState();
				DeviceTreeUtil.propogateSelectionToChildNodes(oNode,
						iSelectionState);
				DeviceTreeUtil.propogateSelectionToParentNode(oNode,
						iSelectionState);
			}

		}
	}

	/**
	 * Method to notify event if event is dc device tree node selection event.
	 * 
	 * @param eventObject
	 *            event.
	 */
	@Override
	public void notifyEvent(DCEventObject eventObject) {
		if (eventObject instanceof DCDeviceTreeNodeSelectionEventObject) {
			((DCDeviceTreeNodeSelectionEventObject) eventObject)
					.setDeviceTree(m_oBoardTree);
		}

		// TreeNodeInfo sources are marked as board tree nodes before the superclass handles the
		// event.
		if (null != eventObject && eventObject.getSource() instanceof TreeNodeInfo) {
			TreeNodeInfo oNode = (TreeNodeInfo) eventObject.getSource();
			oNode.setBoardTreeNode(true);
		}
		super.notifyEvent(eventObject);
	}
}
