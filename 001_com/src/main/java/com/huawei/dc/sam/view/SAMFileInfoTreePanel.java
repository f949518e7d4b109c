package com.huawei.dc.sam.view;

import com.huawei.dc.common.controller.DeviceInfoManagerImplHelper;
import com.huawei.dc.common.framework.event.DCDeviceTreeNodeSelectionEventObject;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.deviceinfo.DeviceTypeNameInfo;
import com.huawei.dc.deviceinfo.DeviceTypeVersionInfo;
import com.beldatra.external.common.adapter.message.util.EmfColorFilter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.FilteredImageSource;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class SAMFileInfoTreePanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    /** Visual Properties of tree */
    private JTree m_oDeviceTypeTree;

    private JScrollPane m_oScrollPane;

    private DefaultTreeModel m_oDeviceTypeTreeModel;

    private DefaultMutableTreeNode m_oRoot;

    private SortedMap<DeviceTypeNameInfo, List<DeviceTypeVersionInfo>> m_oDeviceTypeMap;

    private boolean m_bAlreadyVisited = false;

    private transient MouseListener m_oSAMTreeMouseListener;

    /**
     * identifies the invoking place; 1 enables the special handling for backup files
     */
    private int m_iCallType = 0;

    private DeviceTypeInfo m_oDevTypeForSaveBackupFile = null;

    private List<DeviceTypeInfo> m_oSelectedDeviceTypeList = new ArrayList<DeviceTypeInfo>(0);

    private SAMFileInfoImportPanel m_oFileImportPanel;

    /**
     * Creates the panel and fills the tree from the given device type map.
     * 
     * @param oDeviceTypeMap
     *            device type names with their versions
     */
    public SAMFileInfoTreePanel(SortedMap<DeviceTypeNameInfo, List<DeviceTypeVersionInfo>> oDeviceTypeMap)
    {
        // The tree and root must exist before populateDeviceTypeTree adds nodes to the root.
        // Expanding row 0 only after filling makes the series visible.
        initializeDeviceTypeTree();
        this.setLayout(new GridLayout(0, 1));
        this.m_oDeviceTypeMap = oDeviceTypeMap;
        populateDeviceTypeTree();
        expandPathOfTree();
        addMouseListener();
        addKeyListener();
        add(m_oScrollPane);
    }

    private void expandPathOfTree()
    {
        if (null != m_oDeviceTypeTree)
        {
            // Row 0 is the root, since the root is shown.
            TreePath oTreePath = m_oDeviceTypeTree.getPathForRow(0);
            if (!m_oDeviceTypeTree.isExpanded(oTreePath))
            {
                m_oDeviceTypeTree.expandPath(oTreePath);
            }
        }
    }

    /**
     * Initializes the tree view
     */
    private void initializeDeviceTypeTree()
    {
        m_oDeviceTypeTree = new JTree();
        m_oDeviceTypeTree.setName("SAM_SAMFileInfoTreePanel_m_oDeviceTypeTree");
        m_oDeviceTypeTree.setShowsRootHandles(true);
        m_oDeviceTypeTreeModel = (DefaultTreeModel) m_oDeviceTypeTree.getModel();
        // Single selection keeps getLastSelectedPathComponent and getSelectionPath on one node,
        // which every handler here relies on.
        m_oDeviceTypeTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_oRoot = new DefaultMutableTreeNode();
        SAMImportTreeNodeInfo oRootNode = new SAMImportTreeNodeInfo(
                DCFrameWorkUtil.getLocalizedString("DEVICE_TYPE_TREE_TITLE"));
        m_oRoot.setUserObject(oRootNode);
        m_oDeviceTypeTreeModel.setRoot(m_oRoot);
        // Selects the root at row 0, so a selection exists before the first click.
        m_oDeviceTypeTree.setSelectionRow(0);
        m_oDeviceTypeTree.setCellRenderer(generateRenderer());
        m_oScrollPane = new JScrollPane(m_oDeviceTypeTree);
        m_oScrollPane.setName("SAM_SAMFileInfoTreePanel_m_oScrollPane");
    }

    /**
     * populates all detail in tree view
     * 
     */
    private void populateDeviceTypeTree()
    {
        if (null == m_oDeviceTypeMap)
        {
            return;
        }

        HashMap<String, DefaultMutableTreeNode> devSeriesNodeMap = getSupportedSeries();
        Set<DeviceTypeNameInfo> oDevTypeNameInfoSet = m_oDeviceTypeMap.keySet();
        Iterator<DeviceTypeNameInfo> oIterator = oDevTypeNameInfoSet.iterator();
        DefaultMutableTreeNode oDevTypeNameNode = null;
        DefaultMutableTreeNode oVerNode = null;
        DeviceTypeNameInfo oDevTypeNameInfo = null;
        SAMImportTreeNodeInfo oNodeInfo = null;
        List<DeviceTypeVersionInfo> oDevTypeVerNameList = null;

        DeviceTypeVersionInfo oDeviceTypeVersionInfo = null;
        SAMImportTreeNodeInfo oVerNodeInfo = null;

        while (oIterator.hasNext())
        {
            oDevTypeNameInfo = oIterator.next();
            String strKey = String.valueOf(oDevTypeNameInfo.getDevTypeId());
            oNodeInfo = new SAMImportTreeNodeInfo(oDevTypeNameInfo);
            oDevTypeNameNode = new DefaultMutableTreeNode(oNodeInfo);

            // A device type whose id belongs to no supported series is left out of the tree. A
            // series is kept as soon as it holds a device type node, even if that type has no
            // versions.
            if (devSeriesNodeMap.containsKey(strKey))
            {
                DefaultMutableTreeNode oSeriesNode = devSeriesNodeMap.get(strKey);
                oSeriesNode.add(oDevTypeNameNode);

                oDevTypeVerNameList = m_oDeviceTypeMap.get(oDevTypeNameInfo);
                int iVerListSize = oDevTypeVerNameList.size();
                for (int i = 0; i < iVerListSize; i++)
                {
                    oDeviceTypeVersionInfo = oDevTypeVerNameList.get(i);
                    oVerNodeInfo = new SAMImportTreeNodeInfo(oDeviceTypeVersionInfo);
                    oVerNode = new DefaultMutableTreeNode(oVerNodeInfo);
                    oDevTypeNameNode.add(oVerNode);
                }
            }
        }
        // remove the series which had no child dev type version
        int iSeriesNodeCount = m_oRoot.getChildCount();
        int i = 0;
        // After remove(i) the next series shifts into index i, so i only advances when a series is
        // kept. Children empty, empty, kept end with the kept series alone at index 0.
        while (i < iSeriesNodeCount)
        {
            if (0 >= m_oRoot.getChildAt(i).getChildCount())
            {
                m_oRoot.remove(i);
                iSeriesNodeCount = m_oRoot.getChildCount();
                continue;
            }
            i++;
        }
    }

    /**
     * Builds the series nodes below the root.
     * 
     * @return the series node for each device type id
     */
    public HashMap<String, DefaultMutableTreeNode> getSupportedSeries()
    {
        HashMap<String, DefaultMutableTreeNode> devSeriesMap = new HashMap<String, DefaultMutableTreeNode>();
        ArrayList<SeriesInfo> oSeriesInfos = DeviceInfoManagerImplHelper.getSessionInfo();

        int iSize = oSeriesInfos.size();
        SeriesInfo[] strSeriesInfoList = new SeriesInfo[iSize];
        oSeriesInfos.toArray(strSeriesInfoList);
        // Sorts the copy by the natural order of SeriesInfo, which sets the order of series under
        // the root. The session list itself stays unsorted.
        Arrays.sort(strSeriesInfoList);

        for (int i = 0; i < iSize; i++)
        {
            String[] strDevTypesList = strSeriesInfoList[i].getDevTypes();
            SAMImportTreeNodeInfo oNodeInfo = new SAMImportTreeNodeInfo(strSeriesInfoList[i].getSeriesName(),
                    strSeriesInfoList[i].getSeriesID());
            DefaultMutableTreeNode oDevSeriesNode = new DefaultMutableTreeNode(oNodeInfo);
            int iCount = strDevTypesList.length;

            for (int j = 0; j < iCount; j++)
            {
                // DefaultMutableTreeNode.add first detaches a node from its current parent. So
                // adding the same series once per device type still leaves it under the root only
                // once. A series listing no device types is never added.
                m_oRoot.add(oDevSeriesNode);
                // A device type id listed by two series maps to the later one in sort order, so
                // its node goes under that series only.
                devSeriesMap.put(strDevTypesList[j], oDevSeriesNode);
            }
        }

        return devSeriesMap;
    }

    /**
     * This method attaches MouseListener to device tree.
     */
    private void addMouseListener()
    {
        m_oSAMTreeMouseListener = new MouseAdapter()
        {
            /**
             * Called when a mouse button is clicked.
             * 
             * @param oMouseEvent
             *            passed MouseEvent object
             */
            public void mouseClicked(MouseEvent oMouseEvent)
            {
                mouseClicked_SAMTree(oMouseEvent);
            }

            /**
             * Called when pressing on the mouse button.
             * 
             * @param e
             *            passed MouseEvent object
             */
            public void mousePressed(MouseEvent e)
            {
                // Cleared on every press and set when the press hits no row, since getRowBounds
                // returns null for row -1. The following click then only notifies and does not
                // toggle a check state.
                m_bAlreadyVisited = false;
                // 4 equals InputEvent.BUTTON3_MASK, which has the same value as META_MASK. This
                // matches a right press with no other modifier held; it notifies for the current
                // selection and skips the hit test.
                if (4 == e.getModifiers())// mouse right click
                {
                    DefaultMutableTreeNode nodeObject = (DefaultMutableTreeNode) m_oDeviceTypeTree
                            .getLastSelectedPathComponent();
                    sendNotificationToTreeListeners(nodeObject);
                    return;
                }

                // a single click without button 1 or 2 clears the selection
                if ((0 == (e.getModifiers() & InputEvent.BUTTON1_MASK)) && (0 == (e.getModifiers() & InputEvent.BUTTON2_MASK))
                        && (e.getID() == MouseEvent.MOUSE_CLICKED) && (e.getClickCount() == 1))
                {
                    m_oDeviceTypeTree.setSelectionPath(null);
                    return;
                }

                int x = e.getX();
                int y = e.getY();

                int row = m_oDeviceTypeTree.getRowForLocation(x, y);
                Rectangle rec = m_oDeviceTypeTree.getRowBounds(row);

                if (null == rec)
                {
                    m_bAlreadyVisited = true;
                }
            }
        };

        m_oDeviceTypeTree.addMouseListener(m_oSAMTreeMouseListener);
    }

    public MouseListener getMouseListener()
    {
        return m_oSAMTreeMouseListener;
    }

    /**
     * Toggles the selection state of the clicked node when its check icon is hit.
     * 
     * @param oMouseEvent
     *            passed MouseEvent object
     */
    protected void mouseClicked_SAMTree(MouseEvent oMouseEvent)
    {
        DCDebugTracer.trace("Method mouseClicked_SAMTree start");

        int x = oMouseEvent.getX();
        int y = oMouseEvent.getY();
        
        int iRow = m_oDeviceTypeTree.getRowForLocation(x, y);
        if (0 > iRow)
        {
            // Retries 20 pixels to the right so a click just left of a row still finds it. Such a
            // click lies left of the row's minimum x and therefore never toggles below.
            iRow = m_oDeviceTypeTree.getRowForLocation(x + 20, y);
        }
        
        if (0 > iRow)
        {
            return;
        }

        Rectangle rec = m_oDeviceTypeTree.getRowBounds(iRow);

        // The toggle acts on the selected node, not on the node at iRow; the row only supplies the
        // bounds of the check icon. Single selection mode makes this one node.
        DefaultMutableTreeNode nodeObject = (DefaultMutableTreeNode) m_oDeviceTypeTree.getLastSelectedPathComponent();

        if (true == m_bAlreadyVisited)
        {
            // only notify when there is no selected node or no row bounds
            if (!(m_oDeviceTypeTree.getLastSelectedPathComponent() instanceof DefaultMutableTreeNode) || null == rec)
            {
                sendNotificationToTreeListeners(nodeObject);
            }

            return;
        }

        // A right click was handled in mousePressed and never toggles a check state.
        if (4 == oMouseEvent.getModifiers())
        {
            return;
        }

        // a single click without button 1 or 2 clears the selection
        if ((0 == (oMouseEvent.getModifiers() & InputEvent.BUTTON1_MASK))
                && (0 == (oMouseEvent.getModifiers() & InputEvent.BUTTON2_MASK))
                && (oMouseEvent.getID() == MouseEvent.MOUSE_CLICKED) && (oMouseEvent.getClickCount() == 1))
        {
            m_oDeviceTypeTree.setSelectionPath(null);

            return;
        }

        double iCheckX = rec.getMinX();
        JCheckBox check = new JCheckBox();
        Dimension d_Check = check.getPreferredSize();

        // The check icon is taken to be as wide as a default JCheckBox. With a row starting at x
        // 40 and a width of 21, clicks at 41 to 60 toggle.
        if (x > iCheckX && x < (iCheckX + d_Check.getWidth()))
        {
            SAMImportTreeNodeInfo nodeInfo = (SAMImportTreeNodeInfo) nodeObject.getUserObject();

            if (0 == nodeInfo.getNodeType())
            {
                return;
            }

            // With call type 1, only nodes of the device type set by setDevTypeForSaveBackupFile
            // can change. Type 2 nodes read the id from their name info, type 3 nodes through
            // their version info. A series node is no device type's node and does not change.
            if (1 == getCallType())// special handle for backup file
            {
                int iDevTypeID = -1;

                if (2 == nodeInfo.getNodeType())
                {
                    iDevTypeID = nodeInfo.getDeviceTypeNameInfo().getDevTypeId();
                }
                else if (3 == nodeInfo.getNodeType())
                {
                    iDevTypeID = nodeInfo.getDeviceTypeVersionInfo().getDevTypeNameInfo().getDevTypeId();
                }
                else
                {
                    return;
                }

                if (-1 != iDevTypeID)
                {
                    if (iDevTypeID != getDevTypeForSaveBackupFile().getDevTypeID())
                    {
                        // do not impact the selected state
                        return;
                    }
                }
            }

            int selectedState = nodeInfo.getSelectedState();
            Enumeration<DefaultMutableTreeNode> childrens = (Enumeration) nodeObject.breadthFirstEnumeration();
            handleSelection(nodeObject, nodeInfo, selectedState, childrens);

            // maintain selectedState in List
            if (1 == getCallType())// special handle for backup file
            {
                // Runs after the states change. A node now in state 0 adds its device type to the
                // list, one in state 2 removes it, and state 1 leaves the list alone.
                handleSelectionForBackupFile(getUserObject());
            }

            updateTree();
            sendNotificationToTreeListeners(nodeObject);
            DCDebugTracer.trace("Method mouseClicked_SAMTree end");
        }
    }

    private void handleSelectionForBackupFile(Object object)
    {
        if (!(object instanceof SAMImportTreeNodeInfo))
        {
            return;
        }

        SAMImportTreeNodeInfo oTreeNodeInfo = (SAMImportTreeNodeInfo) object;
        if (2 == oTreeNodeInfo.getNodeType())
        {
            DeviceTypeNameInfo oDevTypeNameInfo = oTreeNodeInfo.getDeviceTypeNameInfo();
            DeviceTypeInfo oDevTypeInfo = null;
            // A device type node holds name info only; the versions come from its child nodes,
            // which share its selected state.
            DefaultMutableTreeNode oDevTypeNode = (DefaultMutableTreeNode) m_oDeviceTypeTree.getLastSelectedPathComponent();

            int iDevTypeID = oDevTypeNameInfo.getDevTypeId();

            for (int i = 0; i < oDevTypeNode.getChildCount(); i++)
            {
                DeviceTypeVersionInfo oDevTypeVerInfo = ((SAMImportTreeNodeInfo) ((DefaultMutableTreeNode) oDevTypeNode
                        .getChildAt(i)).getUserObject()).getDeviceTypeVersionInfo();

                int iDevTypeVerID = oDevTypeVerInfo.getVersionId();
                oDevTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(iDevTypeID, iDevTypeVerID);

                if (0 == oTreeNodeInfo.getSelectedState())
                {
                    if (!getSelectedDeviceTypeList().contains(oDevTypeInfo))
                    {
                        getSelectedDeviceTypeList().add(oDevTypeInfo);
                    }
                }
                else if (2 == oTreeNodeInfo.getSelectedState())
                {
                    getSelectedDeviceTypeList().remove(oDevTypeInfo);
                }
            }
        }
        else if (3 == oTreeNodeInfo.getNodeType())
        {
            DeviceTypeVersionInfo oDevTypeVerInfo = oTreeNodeInfo.getDeviceTypeVersionInfo();
            int iDevTypeID = oDevTypeVerInfo.getDevTypeNameInfo().getDevTypeId();

            int iDevTypeVerID = oDevTypeVerInfo.getVersionId();
            DeviceTypeInfo oDevTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(iDevTypeID, iDevTypeVerID);

            if (0 == oTreeNodeInfo.getSelectedState())
            {
                if (!getSelectedDeviceTypeList().contains(oDevTypeInfo))
                {
                    getSelectedDeviceTypeList().add(oDevTypeInfo);
                }
            }
            else if (2 == oTreeNodeInfo.getSelectedState())
            {
                getSelectedDeviceTypeList().remove(oDevTypeInfo);
            }
        }
    }

    private void handleSelection(DefaultMutableTreeNode nodeObject, SAMImportTreeNodeInfo nodeInfo, int selectedState,
            Enumeration<DefaultMutableTreeNode> childrens)
    {
        // Clicking a fully selected node clears it; clicking a partly or not selected node selects
        // it fully.
        switch (selectedState)
        {
            case 0:
                handleAllSelect(nodeObject, nodeInfo, childrens);
                break;

            case 1:
            case 2:
                handleNoneSelect(nodeObject, nodeInfo, childrens);
                break;

            default:
                break;
        }
    }

    /**
     * Deselects a fully selected node and all of its descendants.
     * 
     * @param nodeObject
     *            the clicked node
     * @param nodeInfo
     *            the user object of the clicked node
     * @param childrens
     *            the nodes below the clicked node
     */
    private void handleAllSelect(DefaultMutableTreeNode nodeObject, SAMImportTreeNodeInfo nodeInfo,
            Enumeration<DefaultMutableTreeNode> childrens)
    {
        DCDebugTracer.trace("Method handleAllSelect start");

        nodeInfo.setSelectedState(2);

        // breadthFirstEnumeration starts with the node itself, so the whole subtree ends in state
        // 2. The states are set before propagating so the parents are recomputed from the final
        // values.
        while (childrens.hasMoreElements())
        {
            ((SAMImportTreeNodeInfo) childrens.nextElement().getUserObject()).setSelectedState(2);
        }

        propogateSelectionToParentNode(nodeObject, 2);

        DCDebugTracer.trace("Method handleAllSelect end");
    }

    /**
     * Selects a partly or not selected node and all of its descendants.
     * 
     * @param nodeObject
     *            the clicked node
     * @param nodeInfo
     *            the user object of the clicked node
     * @param childrens
     *            the nodes below the clicked node
     */
    private void handleNoneSelect(DefaultMutableTreeNode nodeObject, SAMImportTreeNodeInfo nodeInfo,
            Enumeration<DefaultMutableTreeNode> childrens)
    {
        DCDebugTracer.trace("Method handleNoneSelect start");

        nodeInfo.setSelectedState(0);

        // Same order as in handleAllSelect: the subtree gets state 0 before the parents are
        // recomputed.
        while (childrens.hasMoreElements())
        {
            DefaultMutableTreeNode node = childrens.nextElement();
            SAMImportTreeNodeInfo tempNode = (SAMImportTreeNodeInfo) node.getUserObject();
            tempNode.setSelectedState(0);
        }

        propogateSelectionToParentNode(nodeObject, 0);

        DCDebugTracer.trace("Method handleNoneSelect end");
    }

    /**
     * Updates the parent of the given node, or the node itself when it is the root.
     * 
     * @param childNode
     *            the changed node
     * @param typeOfSelection
     *            the state set on a node without parent
     */
    public static void propogateSelectionToParentNode(DefaultMutableTreeNode childNode, int typeOfSelection)
    {
        // Only a node without a parent takes typeOfSelection directly. For any other node the
        // argument is not used: the parent's state is recomputed from its children, and that
        // recursion climbs up to the root.
        DefaultMutableTreeNode parentNode = ((DefaultMutableTreeNode) childNode.getParent());
        SAMImportTreeNodeInfo child = null;

        if (null == parentNode)
        {
            child = (SAMImportTreeNodeInfo) childNode.getUserObject();

            child.setSelectedState(typeOfSelection);

            return;
        }

        updateSelectionForParent(parentNode);
    }

    /**
     * Selects the version node matching the given device type and shows its parent.
     * 
     * @param oDevTypeInfo
     *            the device type to select
     * @param bSelected
     *            unused
     */
    public void setNodeState(DeviceTypeInfo oDevTypeInfo, boolean bSelected)
    {
        if ((null == m_oRoot) || (null == oDevTypeInfo))
        {
            return;
        }

        if (1 == getCallType())// special handle for backup file
        {
            // In call type 1 the device type is added without checking for an existing entry.
            m_oSelectedDeviceTypeList.add(oDevTypeInfo);
        }

        int iOriginalDevTypeID = oDevTypeInfo.getDevTypeID();
        int iOriginalDevTypeVerID = oDevTypeInfo.getDevTypeVersionId();
        DefaultMutableTreeNode oNode = null;

        SAMImportTreeNodeInfo oTreeNode = null;
        Enumeration oChildren = m_oRoot.depthFirstEnumeration();

        // Stops at the first version node whose device type id and version id both match. That
        // node becomes fully selected, its ancestors are recomputed, and its device type node is
        // selected, expanded and scrolled into view. Without a match only a repaint follows.
        while (oChildren.hasMoreElements())
        {
            oNode = (DefaultMutableTreeNode) oChildren.nextElement();

            if (null == oNode)
            {
                continue;
            }

            Object oUserObject = oNode.getUserObject();

            if (null == oUserObject)
            {
                continue;
            }

            if (!(oUserObject instanceof SAMImportTreeNodeInfo))
            {
                continue;
            }

            oTreeNode = (SAMImportTreeNodeInfo) oUserObject;

            DeviceTypeVersionInfo oDeviceTypeVersionInfo = oTreeNode.getDeviceTypeVersionInfo();

            if (null == oDeviceTypeVersionInfo)
            {
                continue;
            }

            DeviceTypeNameInfo oDevTypeNameInfo = oDeviceTypeVersionInfo.getDevTypeNameInfo();

            if (null == oDevTypeNameInfo)
            {
                continue;
            }

            int iDevTypeID = oDevTypeNameInfo.getDevTypeId();
            int iDevTypeVerID = oDeviceTypeVersionInfo.getVersionId();

            if (iDevTypeID == iOriginalDevTypeID && iDevTypeVerID == iOriginalDevTypeVerID)
            {
                oTreeNode.setSelectedState(0);
                propogateSelectionToParentNode(oNode, 1);
                DefaultMutableTreeNode oParentNode = (DefaultMutableTreeNode) oNode.getParent();
                TreePath trePath = new TreePath(oParentNode.getPath());
                m_oDeviceTypeTree.setSelectionPath(trePath);
                m_oDeviceTypeTree.expandPath(trePath);
                m_oDeviceTypeTree.scrollPathToVisible(trePath);
                notifyEvent(new DCDeviceTreeNodeSelectionEventObject(oTreeNode));
                break;
            }
        }

        updateTree();
        repaint();
    }

    /**
     * Derives the state of the given node from the states of its children.
     * 
     * @param parentNode
     *            the node to update
     */
    private static void updateSelectionForParent(DefaultMutableTreeNode parentNode)
    {
        DCDebugTracer.trace("Method updateSelectionForParent start");

        if (null == parentNode)
        {
            return;
        }

        DefaultMutableTreeNode oChildNode = null;
        SAMImportTreeNodeInfo oChildNodeInfo = null;
        boolean isAnyChildSelected = false;
        boolean isPartiallySelected = false;
        boolean isAnyChildDeselected = false;

        int iChildCount = parentNode.getChildCount();

        // Selection states are 0 fully selected, 1 partly selected and 2 not selected. All
        // children in 0 gives 0 and all children in 2 gives 2. Any mix, or any child in 1, gives
        // 1. For example, children in states 0, 2, 0 stop the scan at the second child and yield
        // 1. A node without children, or whose children hold only other values, keeps its state.
        for (int i = 0; i < iChildCount; i++)
        {
            oChildNode = (DefaultMutableTreeNode) parentNode.getChildAt(i);
            oChildNodeInfo = (SAMImportTreeNodeInfo) oChildNode.getUserObject();

            if (oChildNodeInfo.getSelectedState() == 1)
            {
                isPartiallySelected = true;
                ((SAMImportTreeNodeInfo) parentNode.getUserObject()).setSelectedState(1);
                propogateSelectionToParentNode(parentNode, 1);

                break;
            }
            else if (oChildNodeInfo.getSelectedState() == 0)
            {
                isAnyChildSelected = true;

                if (isAnyChildDeselected == true)
                {
                    break;
                }
            }
            else if (oChildNodeInfo.getSelectedState() == 2)
            {
                isAnyChildDeselected = true;

                if (isAnyChildSelected == true)
                {
                    break;
                }
            }
        }

        populateNodeForChildSelection(parentNode, isAnyChildSelected, isPartiallySelected, isAnyChildDeselected);

        DCDebugTracer.trace("Method updateSelectionForParent end");
    }

    /**
     * Sets the state of the parent node unless a child is partly selected.
     * 
     * @param oParentNode
     *            the node to update
     * @param isAnyChildSelected
     *            whether a child is selected
     * @param isPartiallySelected
     *            whether a child is partly selected
     * @param isAnyChildDeselected
     *            whether a child is not selected
     */
    private static void populateNodeForChildSelection(DefaultMutableTreeNode oParentNode, boolean isAnyChildSelected,
            boolean isPartiallySelected, boolean isAnyChildDeselected)
    {
        if (null == oParentNode)
        {
            return;
        }

        // A partly selected child was already handled in updateSelectionForParent, which set the
        // state and propagated it. Skipping it here keeps that from happening twice.
        if (!isPartiallySelected)
        {
            SAMImportTreeNodeInfo oNodeInfo = (SAMImportTreeNodeInfo) oParentNode.getUserObject();

            if (isAnyChildSelected && isAnyChildDeselected)
            {
                oNodeInfo.setSelectedState(1);
                propogateSelectionToParentNode(oParentNode, 1);
            }
            else if (isAnyChildSelected && !isAnyChildDeselected)
            {
                oNodeInfo.setSelectedState(0);
                propogateSelectionToParentNode(oParentNode, 0);
            }
            else if (!isAnyChildSelected && isAnyChildDeselected)
            {
                oNodeInfo.setSelectedState(2);
                propogateSelectionToParentNode(oParentNode, 2);
            }
        }
    }

    /**
     * This method attaches KeyListener to device tree.
     */
    private void addKeyListener()
    {
        m_oDeviceTypeTree.addKeyListener(new KeyAdapter()
        {
            /**
             * Called when a key is released.
             * 
             * @param oKeyEvent
             *            passed KeyEvent object
             */
            public void keyReleased(KeyEvent oKeyEvent)
            {
                // Space toggles the selected node like a click on its check icon. Unlike a click,
                // it applies no call type 1 restriction, leaves the selected device type list
                // unchanged and notifies the import panel in every call type.
                if (KeyEvent.VK_SPACE == oKeyEvent.getKeyCode())
                {
                    DefaultMutableTreeNode nodeObject = (DefaultMutableTreeNode) m_oDeviceTypeTree.getLastSelectedPathComponent();
                    SAMImportTreeNodeInfo nodeInfo = (SAMImportTreeNodeInfo) nodeObject.getUserObject();
                    if (0 == nodeInfo.getNodeType())
                    {
                        return;
                    }

                    int selectedState = nodeInfo.getSelectedState();
                    Enumeration<DefaultMutableTreeNode> childrens = (Enumeration) nodeObject.breadthFirstEnumeration();
                    handleSelection(nodeObject, nodeInfo, selectedState, childrens);

                    updateTree();
                    notifyEvent(new DCDeviceTreeNodeSelectionEventObject(nodeInfo));
                }
            }
        });
    }

    /**
     * Notifies the import panel about the selected node.
     * 
     * @param oNode
     *            the selected node
     */
    public void sendNotificationToTreeListeners(DefaultMutableTreeNode oNode)
    {
        // In call type 1 clicks send no event. The event carries the user object of the selected
        // node; oNode is only checked for null.
        if ((null != oNode) && (1 != getCallType()))
        {
            Object oUserObject = getUserObject();
            notifyEvent(new DCDeviceTreeNodeSelectionEventObject(oUserObject));
        }
    }

    private void notifyEvent(DCEventObject oDCEvent)
    {
        if (null != m_oFileImportPanel)
        {
            m_oFileImportPanel.onTreeNodeSelection(oDCEvent);
        }
    }
    
    /**
     * Returns the user object of the selected node.
     * 
     * @return the user object of the selected node
     */
    private Object getUserObject()
    {
        // Getting the path object which is originated from root to the selected node
        TreePath oPath = m_oDeviceTypeTree.getSelectionPath();
        // Expects a selected node, as JTree.getSelectionPath returns null when none is selected.
        DefaultMutableTreeNode oSelectedNode = (DefaultMutableTreeNode) oPath.getLastPathComponent();

        // Getting the UserObject
        Object oUserObject = oSelectedNode.getUserObject();

        return oUserObject;
    }

    /**
     * Creates the renderer that draws a check icon and the name of each node.
     * 
     * @return the tree cell renderer
     */
    private TreeCellRenderer generateRenderer()
    {
        return new TreeCellRenderer()
        {
            private EmfColorFilter m_oFilter = null;

            public Component getTreeCellRendererComponent(JTree tree, Object aValue, boolean anIsSelected, boolean anIsExpanded,
                    boolean leaf, int row, boolean hasFocus)
            {
                if (!(aValue instanceof DefaultMutableTreeNode))
                {
                    return null;
                }

                DefaultMutableTreeNode oNode = (DefaultMutableTreeNode) aValue;
                Object oNodeUserObject = oNode.getUserObject();

                if (!(oNodeUserObject instanceof SAMImportTreeNodeInfo))
                {
                    return null;
                }

                SAMImportTreeNodeInfo oNodeInfo = (SAMImportTreeNodeInfo) oNodeUserObject;
                // A new panel and label are built for every cell, so the icon always shows the
                // current selected state.
                JPanel oPanel = new JPanel();
                oPanel.setBackground(DCFrameWorkUtil.getBackgroundColor());
                JLabel oLabel = initializeLabelForNode(oNodeInfo, anIsSelected, leaf, anIsExpanded, tree.getBackground());

                oLabel.setText(oNodeInfo.getNodeName());
                oPanel.setLayout(new BorderLayout());
                oPanel.add(oLabel);
                
                return oPanel;
            }

            /**
             * Creates the label of a node, blue when selected.
             * 
             * @param oUserObject
             *            the node info
             * @param anIsSelected
             *            whether the node is selected
             * @param bIsLeaf
             *            whether the node is a leaf
             * @param anIsExpanded
             *            whether the node is expanded
             * @param oBGColor
             *            the tree background color
             * 
             * @return the label
             */
            protected JLabel initializeLabelForNode(SAMImportTreeNodeInfo oUserObject, boolean anIsSelected, boolean bIsLeaf,
                    boolean anIsExpanded, Color oBGColor)
            {
                JLabel oLabel = createLabelWithIcon(oUserObject, bIsLeaf, anIsExpanded, oBGColor);

                if (anIsSelected)
                {
                    oLabel.setForeground(Color.BLUE);
                }
                else
                {
                    oLabel.setForeground(Color.BLACK);
                }

                return oLabel;
            }

            /**
             * Creates a label with the icon of the node's selection state.
             * 
             * @param oUserObject
             *            the node info
             * @param bIsLeaf
             *            whether the node is a leaf
             * @param anIsExpanded
             *            whether the node is expanded
             * @param oBGColor
             *            the tree background color
             * 
             * @return the label
             */
            protected JLabel createLabelWithIcon(SAMImportTreeNodeInfo oUserObject, boolean bIsLeaf, boolean anIsExpanded,
                    Color oBGColor)
            {
                JLabel oLabel = new JLabel();

                ImageIcon oCheckBoxIcon = null;

                // Node type 0 gets no selection icon, and neither mouse nor key can toggle it.
                if (0 == oUserObject.getNodeType())
                {
                    oCheckBoxIcon = ResourceManager.getInstance().getImage("");
                    oLabel.setIcon(oCheckBoxIcon);
                }
                else
                {
                    int iNodeSelectedState = oUserObject.getSelectedState();

                    switch (iNodeSelectedState)
                    {
                        case 0:
                            oCheckBoxIcon = ResourceManager.getInstance().getImage("all.gif");
                            break;

                        case 1:
                            oCheckBoxIcon = ResourceManager.getInstance().getImage("part.gif");
                            break;

                        case 2:
                            oCheckBoxIcon = ResourceManager.getInstance().getImage("noneselect.gif");
                            break;
                            
                        default:
                            oCheckBoxIcon = ResourceManager.getInstance().getImage("noneselect.gif");
                            break;
                    }

                    Image iNodeImage = getFilterImage(oCheckBoxIcon.getImage(), oBGColor);
                    oLabel.setIcon(new ImageIcon(iNodeImage));
                }

                return oLabel;
            }

            /**
             * Filters the image against the given background color.
             * 
             * @param oImage
             *            the source image
             * @param oColor
             *            the background color
             * 
             * @return the filtered image, or the source image when no color is given
             */
            private Image getFilterImage(Image oImage, Color oColor)
            {
                if (null == oColor)
                {
                    return oImage;
                }

                m_oFilter = new EmfColorFilter(true, 40, 20.0, oColor);

                Image oNodeDrawingImage = Toolkit.getDefaultToolkit().createImage(
                        new FilteredImageSource(oImage.getSource(), m_oFilter));
                oImage.flush();
                oNodeDrawingImage.flush();

                return oNodeDrawingImage;
            }
        };
    }

    /**
     * Repaints the tree on the event dispatch thread.
     */
    private void updateTree()
    {
        // Queues the repaint on the event dispatch thread, after the caller has finished changing
        // states.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_oDeviceTypeTree.treeDidChange();
            }
        });
    }

    /**
     * Deselects the selected node when it is the given node.
     * 
     * @param oSAMImportTreeNodeInfo
     *            the node that failed
     * @param oSelectedDeviceTypeList
     *            the selected device types
     */
    public void handleParentNodeSelectionForError(SAMImportTreeNodeInfo oSAMImportTreeNodeInfo, List<DeviceTypeInfo> oSelectedDeviceTypeList)
    {
        DCDebugTracer.trace("Method handleParentNodeSelectionForError start");

        TreePath oPath = m_oDeviceTypeTree.getSelectionPath();
        DefaultMutableTreeNode oSelectedNode = (DefaultMutableTreeNode) oPath.getLastPathComponent();
        SAMImportTreeNodeInfo oUserObject = (SAMImportTreeNodeInfo) oSelectedNode.getUserObject();

        // Acts only when the failed node is the one currently selected.
        if (oUserObject.equals(oSAMImportTreeNodeInfo))
        {
            if (1 == oUserObject.getNodeType()) // series node type
            {
                Enumeration<DefaultMutableTreeNode> childrens = (Enumeration) oSelectedNode.breadthFirstEnumeration();

                while (childrens.hasMoreElements())
                {
                    SAMImportTreeNodeInfo oNode = (SAMImportTreeNodeInfo) childrens.nextElement().getUserObject();

                    // For each device type node not yet in state 2, one list entry with that
                    // device type id is removed. The series is cleared with its whole subtree, but
                    // its own parent is not recomputed.
                    if (2 == oNode.getNodeType() && oNode.getSelectedState() != 2 &&
                            null != oNode.getDeviceTypeNameInfo())
                    {
                        int iDevTypeID = oNode.getDeviceTypeNameInfo().getDevTypeId();
                        removeDevTypeFromLst(iDevTypeID, oSelectedDeviceTypeList);
                    }

                    oNode.setSelectedState(2);
                }
            }
            else if (3 == oUserObject.getNodeType()) // dev type version node type
            {
                // The version node keeps its own state; only its ancestors are recomputed from
                // their children.
                propogateSelectionToParentNode(oSelectedNode, 2);
            }
            else if (2 == oUserObject.getNodeType())
            {
                Enumeration<DefaultMutableTreeNode> childrens = (Enumeration) oSelectedNode.breadthFirstEnumeration();

                while (childrens.hasMoreElements())
                {
                    ((SAMImportTreeNodeInfo) childrens.nextElement().getUserObject()).setSelectedState(2);
                }

                propogateSelectionToParentNode(oSelectedNode, 2);
            }
        }

        DCDebugTracer.trace("Method handleParentNodeSelectionForError end");
    }

    /**
     * Enables or disables the tree and its listeners.
     * 
     * @param bFlag
     */
    public void setTreeEnable(boolean bFlag)
    {
        m_oDeviceTypeTree.setEnabled(bFlag);

        if (!bFlag)
        {
            m_oDeviceTypeTree.removeMouseListener(m_oSAMTreeMouseListener);
            // Removes every key listener on the tree, not only the one added by addKeyListener.
            KeyListener[] oLis = m_oDeviceTypeTree.getKeyListeners();

            for (int i = 0; i < oLis.length; i++)
            {
                m_oDeviceTypeTree.removeKeyListener(oLis[i]);
            }
        }
        else
        {
            // Each enable adds a new mouse listener and a new key listener, so enabling should
            // follow a disable.
            addMouseListener();
            addKeyListener();
        }
    }

    public void doCleanUp()
    {
        // After this the panel cannot be used again, because the tree methods dereference these
        // fields.
        m_oDeviceTypeTree = null;
        m_oScrollPane = null;
        m_oDeviceTypeTreeModel = null;
        m_oRoot = null;
        m_oDeviceTypeMap = null;
    }

    public JTree getTree()
    {
        return m_oDeviceTypeTree;
    }

    /**
     * <set call type to identify the invoked place which used to check the selected availability>
     * 
     * @param iCallType
     */
    public void setCallType(int iCallType)
    {
        m_iCallType = iCallType;
    }

    /*
     * 
     * <get call type to identify the invoked place which used to check the selected availability>
     * 
     * @return
     */
    public int getCallType()
    {
        return m_iCallType;
    }

    /**
     * <set device type info for save backup file>
     * 
     * @param oDevType
     */
    public void setDevTypeForSaveBackupFile(DeviceTypeInfo oDevType)
    {
        m_oDevTypeForSaveBackupFile = oDevType;
    }

    /**
     * <get device type info for save backup file>
     * 
     * @return
     */
    public DeviceTypeInfo getDevTypeForSaveBackupFile()
    {
        return m_oDevTypeForSaveBackupFile;
    }

    /**
     * <set the selected device type list>
     * 
     * @param oSelectedDeviceTypeList
     */
    public void setSelectedDeviceTypeList(List<DeviceTypeInfo> oSelectedDeviceTypeList)
    {
        // Keeps the caller's list itself, so adds and removes made here are seen by the caller.
        m_oSelectedDeviceTypeList = oSelectedDeviceTypeList;
    }

    public List<DeviceTypeInfo> getSelectedDeviceTypeList()
    {
        return m_oSelectedDeviceTypeList;
    }

    /**
     * <set the sam import panel>
     * 
     * @param oFileImportPanel
     */
    public void setImportPanel(SAMFileInfoImportPanel oFileImportPanel)
    {
        m_oFileImportPanel = oFileImportPanel;
    }

    /**
     * <remove the specified dev type from the list according to the devtypeid>
     * 
     * @param iDevTypeID
     * @param oSelectedDeviceTypeList
     */
    private void removeDevTypeFromLst(int iDevTypeID, List<DeviceTypeInfo> oSelectedDeviceTypeList)
    {
        if (null == oSelectedDeviceTypeList)
        {
            return;
        }

        Iterator<DeviceTypeInfo> itor = oSelectedDeviceTypeList.iterator();
        DeviceTypeInfo oDevTypeInfo = null;

        // Removes only the first entry with the id. With entries for two versions of one device
        // type, the second one stays in the list.
        while (itor.hasNext())
        {
            oDevTypeInfo = itor.next();

            if (null != oDevTypeInfo && oDevTypeInfo.getDevTypeID() == iDevTypeID)
            {
                itor.remove();
                break;
            }
        }
    }
}
