package com.huawei.dc.common.components.tree.devicetree.listener;

import com.huawei.dc.common.asndatacenter.AsnDCGetBoardsReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetMultipleBoardsReq;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeTypeEnum;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeUtil;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeViewTypeEnum;
import com.huawei.dc.common.framework.event.DCDeviceTreeNodeSelectionEventObject;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.event.DCTreeInitEvent;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.tree.DeviceNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * <p>
 * Title: DeviceTreeListener.java
 *
 * <p>
 * Description: This class acts as a tree listener.
 *
 */
public class DeviceTreeListener extends MouseAdapter {
  /**
   * This variable holds the reference of the Tree.
   */
  private DeviceTree m_oTree;

  /**
   * This variable holds whether this object is visited.
   */
  protected boolean m_bAlreadyVisited = false;
  /**
   * Holds list of all the tree scelection listeners.
   */
  private ArrayList m_oTreeSelectionListeners;
  /**
   * Holds the default size of this listener list.
   */
  private static final int LISTENER_LIST_DEFAULT_SIZE = 1;

  /**
   * Constructor
   *
   * @param oTree Tree to listen.
   */
  public DeviceTreeListener(DeviceTree oTree) {
    this.m_oTree = oTree;
    m_oTreeSelectionListeners = new ArrayList(LISTENER_LIST_DEFAULT_SIZE);
  }

  /**
   * Handles the mouse click event on the tree.
   */
  @Override
  public void mouseClicked(MouseEvent oMouseEvent) {

    int x = oMouseEvent.getX();
    int y = oMouseEvent.getY();

    //get the row from the point where the mouse click is held. This is
    //depends upon the layout which we showed on UI.
    int iRow = m_oTree.getRowForLocation(x, y);

    //if the return value is less
    // than zero, no nodes exists at provided location(x,y).
    if (iRow < 0) {
      //hence, increment by the checkbox size.
      //to check whether any node exists
      iRow = m_oTree.getRowForLocation(x + 20, y);
    }
    //if the row less than zero, then take the default action for the node.
    if (iRow < 0) {
      return;
    }

    //get the bounds of the node in screen where the left mouse click is performed.
    Rectangle rec = m_oTree.getRowBounds(iRow);

    //get the current selected path component.
    DefaultMutableTreeNode nodeObject = (DefaultMutableTreeNode) m_oTree.getLastSelectedPathComponent();

    //get the tree path, which is of the currently left mouse clicked.
    TreePath rowTreePath = m_oTree.getPathForRow(iRow);
    //get the node whose path is corresponding to the above step
    DefaultMutableTreeNode toExpandedNode = (DefaultMutableTreeNode) rowTreePath.getLastPathComponent();
    // m_bAlreadyVisited is set by mousePressed when the press hit no row. On that path the button
    // checks and checkbox toggling are skipped. The click only notifies and requests sub-nodes for
    // the row under the pointer.
    if (m_bAlreadyVisited) {
      //when the bounds are null, directly send notification.
      if (!(m_oTree.getLastSelectedPathComponent() instanceof DefaultMutableTreeNode) || rec == null) {
        sendNotification(nodeObject);
      }
      getDeviceSubNode(toExpandedNode);
      return;
    }

    //if it Right Mouse Click then return
    if (InputEvent.BUTTON3_MASK == (oMouseEvent.getModifiers())) {
      return;
    }

    //neither Left nor Middle Mouse Click then return.
    if ((0 == (oMouseEvent.getModifiers() & InputEvent.BUTTON1_MASK) && (0 == (oMouseEvent.getModifiers()
      & InputEvent.BUTTON2_MASK))) && (MouseEvent.MOUSE_CLICKED == oMouseEvent.getID())
      && (1 == oMouseEvent.getClickCount())) {
      // A single click with neither the left nor the middle button set clears the tree selection.
      m_oTree.setSelectionPath(null);
      return;
    }

    // Without a descriptor there is no tree or view type, so only the UI is refreshed.
    if (null == m_oTree.getTreeDescriptor()) {
      DCFrameWorkUtil.updateUI(m_oTree);
      return;
    }

    int iTreeType = m_oTree.getTreeDescriptor().getTreeType();

    // Tree type 1 gets no sub-node request, no checkbox toggling and no notification from this
    // path.
    if (iTreeType == DeviceTreeTypeEnum.MAIN_TREE) {
      return;
    }

    // A double click requests sub-nodes but does not return. A double click on the checkbox area
    // also toggles the selection.
    if (2 == oMouseEvent.getClickCount()) {
      //request the sub nodes of the device
      getDeviceSubNode(toExpandedNode);
    }

    //gets the actual bounds of the checkbox, which is left to the node, in the UI
    double iCheckX = rec.getMinX();
    //constructs a checkbox object, whose height will also be equal to the height in the UI.
    JCheckBox check = new JCheckBox();
    // The checkbox hit area starts at the row's left edge and is as wide as a default JCheckBox.
    // The strict comparisons leave both edges outside.
    Dimension d_Check = check.getPreferredSize();
    //check whether left mouse click is held within width of the checkbox, if so,
    //get the node info and change the selection state of the node.
    if (x > iCheckX && x < iCheckX + d_Check.getWidth()) {
      // The state comes from the clicked row's node. Its user object must be a TreeNodeInfo.
      nodeObject = toExpandedNode;
      TreeNodeInfo nodeInfo = (TreeNodeInfo) nodeObject.getUserObject();
      if (!nodeInfo.isEnabled()) {
        //if the node is disabled, no action will be performed.
        return;
      }
      //get the current selection
      int selectedState = nodeInfo.getSelectedState();
      //create a tree traverser
      Enumeration childrens = nodeObject.breadthFirstEnumeration();
      int iViewType = m_oTree.getTreeDescriptor().getViewType();
      //selection state 2 means all selected, 1 means some selected
      if ((iViewType == DeviceTreeViewTypeEnum.DEVICE_BOARD_VIEW
          || iViewType == DeviceTreeViewTypeEnum.SUBMAP_BOARD_VIEW)
          && (selectedState == 2
          || selectedState == 1)
          && (nodeInfo.m_iNodeType != 6)) {

        // This branch handles view types 2 and 4 when the node is partly or fully selected and is
        // not node type 6. It clears the selection of the node and its subtree.
        AsnDCGetMultipleBoardsReq asnGetMultipleBoardsReq = new AsnDCGetMultipleBoardsReq();
        // Breadth-first order yields nodeObject itself first, then its descendants level by level.
        childrens = nodeObject.breadthFirstEnumeration();
        while (childrens.hasMoreElements()) {
          DefaultMutableTreeNode childTreeNode = (DefaultMutableTreeNode) childrens.nextElement();
          TreeNodeInfo tempNodeInfoObject = (TreeNodeInfo) childTreeNode.getUserObject();

          // Device nodes (type 4) are always cleared, whether or not they are leaves.
          if (tempNodeInfoObject.m_iNodeType == 4) {
            tempNodeInfoObject.setSelected(0);
          }

          if (tempNodeInfoObject.m_iNodeType == 4
              && childTreeNode.isLeaf()) {
            //Get Board Information.
            AsnDCGetBoardsReq asnDCGetBoardsReq = new AsnDCGetBoardsReq();

            int deviceId = tempNodeInfoObject.m_oDevInfo.m_iDeviceID;
            // A board request is only added for a device whose children are not loaded yet.
            if (0 == childTreeNode.getChildCount()) {
              asnDCGetBoardsReq.iDevId = BigInteger.valueOf(deviceId);
              asnGetMultipleBoardsReq.oAsnDCGetMultipleBoardsLst.add(asnDCGetBoardsReq);
            }
          } else {
            // selectedState is 1 or 2 here, so only the clearing branch of the helper runs. The
            // helper draws from this same enumeration, so whatever it consumes is skipped by this
            // loop.
            handleAlreadySelectedNode(nodeObject, nodeInfo, selectedState, childrens, asnGetMultipleBoardsReq,
              tempNodeInfoObject);
          }
        }
      } else {
        handleSelection(nodeObject, nodeInfo, selectedState, childrens);
      }
      // The repaint is deferred with invokeLater so it runs after the current mouse event has
      // finished.
      updateTree();
    }
    //finally sent the notification to all the listeners.
    sendNotification(nodeObject);
  }

  private void handleAlreadySelectedNode(DefaultMutableTreeNode nodeObject, TreeNodeInfo nodeInfo, int selectedState,
                                         Enumeration childrens, AsnDCGetMultipleBoardsReq asnGetMultipleBoardsReq,
                                         TreeNodeInfo tempNodeInfoObject) {
    switch (selectedState) {
      case 0: {
        handleAllSelect(nodeObject, nodeInfo, childrens);
        break;
      }
      case 1:
      case 2: {
        // Returning here also skips the propagation to the parent.
        if (!nodeInfo.isEnabled()) {
          //if the node is disabled, no action will be performed.
          return;
        }
        nodeInfo.setSelected(0);
        tempNodeInfoObject.setSelected(0);
        if (tempNodeInfoObject.m_iNodeType == 5 ||
          tempNodeInfoObject.m_iNodeType == 6
          || tempNodeInfoObject.m_iNodeType == 7) {
          handleSelectionPropagation(childrens, asnGetMultipleBoardsReq, tempNodeInfoObject);
        }
        //spread the selection to parent
        DeviceTreeUtil.propogateSelectionToParentNode(nodeObject, 0);
        break;
      }
      default: {
        //do nothing
      }
    }
  }

  /**
   * This consumes the rest of the shared enumeration. Enabled nodes are cleared. Disabled nodes
   * keep their state and have their parents recomputed with state 2.
   */
  private void handleSelectionPropagation(Enumeration childrens, AsnDCGetMultipleBoardsReq asnGetMultipleBoardsReq, TreeNodeInfo tempNodeInfoObject) {
    DefaultMutableTreeNode node;
    TreeNodeInfo tempNode;
    while (childrens.hasMoreElements()) {
      node = (DefaultMutableTreeNode) childrens.nextElement();
      if (null == node) {
        continue;
      }
      tempNode = (TreeNodeInfo) node.getUserObject();

      if (tempNode.m_iNodeType == 4
        && node.isLeaf()) {
        //Get Board Information.
        AsnDCGetBoardsReq asnDCGetBoardsReq = new AsnDCGetBoardsReq();

        int deviceId = tempNode.m_oDevInfo.m_iDeviceID;
        if (0 == node.getChildCount()) {
          asnDCGetBoardsReq.iDevId = BigInteger.valueOf(deviceId);
          asnGetMultipleBoardsReq.oAsnDCGetMultipleBoardsLst.add(asnDCGetBoardsReq);
        }
      }

      if (tempNode.isEnabled()) {
        //deselect the enabled node.
        tempNode.setSelected(0);
      } else {
        //spread the selection to parent
        DeviceTreeUtil.propogateSelectionToParentNode(node, 2);
      }
    }
  }

  /**
   * State 0 (none) selects everything. State 1 (some) or 2 (all) clears, so clicking a partly
   * selected node clears it.
   */
  private void handleSelection(DefaultMutableTreeNode nodeObject, TreeNodeInfo nodeInfo, int selectedState, Enumeration childrens) {
    switch (selectedState) {
      case 0: {
        handleAllSelect(nodeObject, nodeInfo, childrens);
        break;
      }
      case 1:
      case 2: {
        handleNoneSelect(nodeObject, nodeInfo, childrens);
        break;
      }
      default: {
        //do nothing
      }
    }
  }

  /**
   * Disabled or invisible descendants keep their current state. The parent state is then
   * recomputed.
   */
  private void handleNoneSelect(DefaultMutableTreeNode nodeObject, TreeNodeInfo nodeInfo, Enumeration childrens) {
    //deselect the node.
    nodeInfo.setSelected(0);
    //traverse all its children
    DefaultMutableTreeNode node;
    TreeNodeInfo tempNode;
    while (childrens.hasMoreElements()) {
      node = (DefaultMutableTreeNode) childrens.nextElement();
      tempNode = (TreeNodeInfo) node.getUserObject();
      //only enabled and visible nodes are changed.
      if (tempNode.isEnabled() && tempNode.isVisible()) {
        //deselect the child node.
        tempNode.setSelected(0);
      }
    }
    //propagate the selection status of a node to its parent.
    DeviceTreeUtil.propogateSelectionToParentNode(nodeObject, 0);
  }

  /**
   * Unlike handleNoneSelect, this selects every descendant, including disabled and invisible ones.
   */
  private void handleAllSelect(DefaultMutableTreeNode nodeObject, TreeNodeInfo nodeInfo, Enumeration childrens) {
    //select the node.
    nodeInfo.setSelected(2);
    //traverse its children.
    DefaultMutableTreeNode node;
    TreeNodeInfo tempNode;
    while (childrens.hasMoreElements()) {
      node = (DefaultMutableTreeNode) childrens.nextElement();
      tempNode = (TreeNodeInfo) node.getUserObject();
      //select the child node.
      tempNode.setSelected(2);
    }

    //propagate the selection status of a node to its parent.
    DeviceTreeUtil.propogateSelectionToParentNode(nodeObject, 2);
  }

  /**
   * nodeObject is null when nothing is selected, and then no listener is notified.
   */
  private void sendNotification(DefaultMutableTreeNode nodeObject) {
    if (null != nodeObject) {

      //notifying all the listeners
      sendNotificationToTreeListeners(nodeObject);
    }
  }

  private void updateTree() {
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        m_oTree.treeDidChange();
      }

    });
  }

  /**
   * This acts only for tree types 2 and 3 on device nodes (type 4). A board request is built only
   * when the node has no children yet.
   */
  private void getDeviceSubNode(DefaultMutableTreeNode toExpandedNode) {
    AsnDCGetBoardsReq asnDCGetBoardsReq;
    AsnDCGetMultipleBoardsReq asnDCGetMultipleBoardsReq;
    asnDCGetMultipleBoardsReq = new AsnDCGetMultipleBoardsReq();
    TreeNodeInfo treeNodeInfo = (TreeNodeInfo) toExpandedNode.getUserObject();
    if (null == m_oTree.getTreeDescriptor()) {
      return;
    }
    int iTreeType = m_oTree.getTreeDescriptor().getTreeType();
    boolean bType = iTreeType == DeviceTreeTypeEnum.DEVICE_TYPE_TREE ||
      iTreeType == DeviceTreeTypeEnum.DEVICE_VERSION_TREE;
    if (!(bType && treeNodeInfo.m_iNodeType == 4)) {
      return;
    }
    int deviceId = treeNodeInfo.m_oDevInfo.m_iDeviceID;
    if (0 == toExpandedNode.getChildCount()) {
      asnDCGetBoardsReq = new AsnDCGetBoardsReq();
      asnDCGetBoardsReq.iDevId = BigInteger.valueOf(deviceId);
      asnDCGetMultipleBoardsReq.oAsnDCGetMultipleBoardsLst.add(asnDCGetBoardsReq);
    }
    m_oTree.updateUI();
  }

  /**
   * Handles the mouse press event on the tree.
   */
  @Override
  public void mousePressed(MouseEvent e) {
    //set the alreadyVisited is false
    m_bAlreadyVisited = false;

    // As in mouseClicked, only modifiers exactly equal to the right-button mask reach the
    // notification at the end of this method.
    if (InputEvent.BUTTON3_MASK != e.getModifiers()) {
      if ((0 == (e.getModifiers() & InputEvent.BUTTON1_MASK) && (0 == (e.getModifiers() & InputEvent.BUTTON2_MASK)))
        && (MouseEvent.MOUSE_CLICKED == e.getID())
        && (1 == e.getClickCount())) {
        m_oTree.setSelectionPath(null);
        return;
      }
      //get the x and y positions.
      int x = e.getX();
      int y = e.getY();

      //get the row at the pressed location
      int row = m_oTree.getRowForLocation(x, y);
      // For a press outside every row, getRowForLocation returns -1 and getRowBounds returns null.
      // That marks the next click for the short path.
      Rectangle rec = m_oTree.getRowBounds(row);
      if (null == rec) {
        m_bAlreadyVisited = true;
      }
      return;
    }
    //get the current selected path component.
    DefaultMutableTreeNode nodeObject = (DefaultMutableTreeNode) m_oTree.getLastSelectedPathComponent();

    if (null == nodeObject) {
      return;
    }
    sendNotificationToTreeListeners(nodeObject);
  }


  /**
   * Sends the notification to all the listeners regarding the node information.
   *
   * @param oNode Corresponding node object whoose information will be sent to listeners.
   */
  public void sendNotificationToTreeListeners(DefaultMutableTreeNode oNode) {
    // A node without a TreeNodeInfo is detached from its parent instead of being reported.
    TreeNodeInfo oNodeInfo = (TreeNodeInfo) oNode.getUserObject();
    if (null == oNodeInfo) {
      oNode.removeFromParent();
      return;
    }
    DCDeviceTreeNodeSelectionEventObject eventObj = new DCDeviceTreeNodeSelectionEventObject(oNodeInfo, oNodeInfo.m_iNodeType);
    if (null != m_oTree) {
      eventObj.setDeviceTree(m_oTree);
    }

    notifyEvent(eventObj);
  }

  /**
   * Adds the specified listener to listen events on this tree.
   *
   * @param eventListener Corresponding event listener.
   */
  public void addDCEventListener(DCTreeEventListener eventListener) {
    if (null == eventListener) {
      return;
    }
    // Null listeners and duplicates are ignored, so each listener is notified at most once per
    // event.
    if (!m_oTreeSelectionListeners.contains(eventListener)) {
      m_oTreeSelectionListeners.add(eventListener);
    }
  }

  /**
   * Notifies the specified event information to all the listeners.
   *
   * @param eventObject Corresponding event occurred.
   */
  public void notifyEvent(DCEventObject eventObject) {

    // The size is read once before the loop. Entries that are not DCTreeEventListener are skipped.
    int noOfListener = m_oTreeSelectionListeners.size();
    //loop through all the listeners and notify all the listeners.
    for (int index = 0; index < noOfListener; index++) {
      Object oListenerObj = m_oTreeSelectionListeners.get(index);
      if (oListenerObj instanceof DCTreeEventListener) {
        sendNotificationBasedOnEventType(eventObject, oListenerObj);
      }
    }
  }

  private void sendNotificationBasedOnEventType(DCEventObject eventObject, Object oListenerObj) {
    // Events of any other type reach no listener.
    if (eventObject instanceof DCTreeInitEvent) {
      ((DCTreeEventListener) oListenerObj).onTreeInit(eventObject);
    } else if (eventObject instanceof DCDeviceTreeNodeSelectionEventObject) {
      ((DCTreeEventListener) oListenerObj).onTreeNodeSelection(eventObject);
    }
  }

  /**
   * Removes the specified listener from this list.
   *
   * @param eventListener Corresponding event listener.
   */
  public void removeDCEventListener(DCTreeEventListener eventListener) {
    if (null == eventListener) {
      return;
    }
    //remove the listener.
    m_oTreeSelectionListeners.remove(eventListener);
  }

  public void notifyTreeNodeSelection(DefaultMutableTreeNode oNode) {
    sendNotificationToTreeListeners(oNode);
  }

  public void notifyTreeInit() {
    DCTreeInitEvent eventObj = new DCTreeInitEvent(m_oTree.getTreeDescriptor());
    notifyEvent(eventObj);
  }

  /**
   * Sends the selection notifications to all the listeners.
   */
  public void sendSelectionNotificationsToListeners() {
    // Each selected resource is reported as a new device node with state 0, one event per
    // resource.
    List oSelectedResources = m_oTree.getSelectedResources();
    if (null == oSelectedResources) {
      return;
    }
    int iResourceCount = oSelectedResources.size();

    DeviceNodeInfo oDeviceNode = null;
    TreeNodeInfo oNodeInfo = null;
    DCDeviceTreeNodeSelectionEventObject eventObj = null;

    for (int i = 0; i < iResourceCount; i++) {
      Resource oResource = (Resource) oSelectedResources.get(i);
      oDeviceNode = new DeviceNodeInfo();
      oDeviceNode.m_iDeviceID = oResource.getDeviceID();
      oDeviceNode.m_strDeviceName = oResource.getDeviceName();
      oDeviceNode.m_strDeviceIP = oResource.getDeviceIP();
      oDeviceNode.m_iRoleType = oResource.getRoleType();
      oNodeInfo = new TreeNodeInfo(oDeviceNode);
      oNodeInfo.setSelected(0);
      eventObj = new DCDeviceTreeNodeSelectionEventObject(oNodeInfo, oNodeInfo.m_iNodeType);
      notifyEvent(eventObj);
    }
  }

  /**
   * After this the list is null, so any later add, remove or notify call on this listener throws
   * NullPointerException.
   */
  public void setToNULL() {
    if (null != m_oTreeSelectionListeners) {
      m_oTreeSelectionListeners.clear();
      m_oTreeSelectionListeners = null;
    }
  }
}
