/*
 * Finds nodes in a Swing device tree by device ID, resource, device type, version, submap or OLT
 * version, keeps the tree's three-state check selection consistent, and builds device lists for a
 * node. The selection setters mark the matching nodes first. updateSelecForParentRecursively or
 * propogateSelectionToParentNode then work out each parent's state from its children through
 * updateSelectionForParent and populateNodeForChildSelection, and each step climbs toward the
 * root. The device-list methods ask IDeviceInfoManager for devices by node type. The
 * getOLTVerInfoLst overloads group MXU devices into OLTDevVerInfo entries, one for each pair of
 * version and OLT, through refreshDevVerInfoLst. The only shared state is the static nodeMap,
 * which a bulk device selection fills and then empties.
 */
package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.DeviceNodeInfo;
import com.huawei.dc.common.tree.SubMapNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.OLTDevVerInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;
import gnu.trove.TIntIntHashMap;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class DeviceTreeUtil
{
    /**
     * Static, so every caller and tree shares it. resetNodeMap fills it with the TreeNodeInfo of
     * each type 4 node, keyed by device ID, and findNodeForDevice(tree, set) clears it again at
     * the end. If two nodes carry the same device ID, the one later in breadth-first order
     * overwrites the earlier one.
     */
    static HashMap<Integer, TreeNodeInfo> nodeMap = new HashMap<Integer, TreeNodeInfo>();

    public DeviceTreeUtil()
    {
    }

    /**
     * Runs a full breadth-first search through findNodeForDevice(tree, int) for each ID, so the
     * cost is IDs times nodes. It sets only the matched node. Parents and children are left
     * unchanged, and IDs with no node are skipped.
     */
    public static void setTreeNodeSelectionStateForDevices(DeviceTree oTree, List<Integer> oDeviceIdLst,
        int iSelectionState)
    {

        DefaultMutableTreeNode oTreeNode = null;
        int iDeviceCount = oDeviceIdLst.size();

        for (int i = 0; i < iDeviceCount; i++) {
            oTreeNode = findNodeForDevice(oTree, oDeviceIdLst.get(i).intValue());
            if (null != oTreeNode) {
                ((TreeNodeInfo) oTreeNode.getUserObject()).setSelected(iSelectionState);
            }
        }
    }

    /**
     * Sends the work down one of three paths: board trees go to BoardTreeUtil, the OLT submap view
     * goes to OLT version nodes, and any other view goes to type 4 device nodes through nodeMap.
     * The last two paths then recompute every parent from the root down.
     */
    public static void setTreeNodeSelectionStateForResources(DeviceTree oTree, THashSet<Resource> oResourceList,
        int iSelectionState, boolean isCheckVisible)
    {
        DefaultMutableTreeNode oTreeRootNode = oTree.getRoot();

        if (oTree instanceof BoardTree) {
            // Returns at once, so the parent recompute below never runs for board trees here.
            BoardTreeUtil.setTreeNodeSelectionStateForResources((BoardTree) oTree, oResourceList, iSelectionState);
            return;
        }

        DefaultMutableTreeNode oTreeNode = null;
        // view type 5: OLT version view
        if (oTree.m_oTreeDescriptor.getViewType() == DeviceTreeViewTypeEnum.OLT_SUBMAP_VIEW) {

            OLTDevVerInfo oLTDevVerInfo = null;
            // Groups the resources into one entry per pair of version and OLT, with the device IDs
            // of each group. The result is null only when the set itself is null.
            OLTDevVerInfo[] oLTVerInfoLst = getOLTVerInfoLst(oResourceList);
            if (null == oLTVerInfoLst) {
                return;
            }

            // The MXU submap is read once and then used as the starting point for each submap
            // lookup by device ID.
            SubMapInfo oMxuSubMapInfo = DeviceInfoManagerImpl.getInstance().getMxuSubMapInfo();

            for (int i = 0; i < oLTVerInfoLst.length; i++) {
                oLTDevVerInfo = oLTVerInfoLst[i];
                ArrayList neIDList = oLTDevVerInfo.getDevIDLst();
                for (int j = 0; j < neIDList.size(); j++) {
                    int neId = ((Integer) neIDList.get(j)).intValue();
                    // Each device in the group is resolved to its submap. The node is then the
                    // type 10 node under that submap ID that has the group's version.
                    SubMapInfo oSubMapInfo = DeviceInfoManagerImpl.getInstance().getSubMapInfoByDevID(
                        oMxuSubMapInfo, neId);
                    oTreeNode = findNodeForOLTDevVer(oTree, oSubMapInfo, oLTDevVerInfo
                        .getStrDevVer());
                    if (null != oTreeNode) {
                        ((TreeNodeInfo) oTreeNode.getUserObject()).setSelected(iSelectionState);
                    }
                }
            }
            // Runs once, after every leaf has its new state, so each parent is derived from final
            // leaf states and not from a half-updated set.
            updateSelecForParentRecursively(oTreeRootNode);
            return;
        }

        // The boolean result is ignored. It is false only for a null tree, which was already
        // dereferenced above.
        findNodeForDevice(oTree, oResourceList, iSelectionState);

        updateSelecForParentRecursively(oTreeRootNode);

    }

    /**
     * Recomputes only the top two levels. If the root is a type 2 node, it is derived straight
     * from its children. Otherwise each first-level child is derived and then the root. Each child
     * recompute also climbs to the root through propogateSelectionToParentNode, so the root can be
     * updated several times. The final call settles it.
     */
    public static void updateSelectionForParent(DeviceTree oTree)
    {
        DefaultMutableTreeNode oTreeRootNode = oTree.getRoot();
        TreeNodeInfo oUserObj = (TreeNodeInfo) oTreeRootNode.getUserObject();

        if (2 == oUserObj.m_iNodeType) {

            updateSelectionForParent(oTreeRootNode);
        }
        else {

            int iNosVerNodes = oTreeRootNode.getChildCount();
            for (int i = 0; i < iNosVerNodes; i++) {
                DefaultMutableTreeNode oChildNode = (DefaultMutableTreeNode) oTreeRootNode.getChildAt(i);
                updateSelectionForParent(oChildNode);
            }

            updateSelectionForParent(oTreeRootNode);
        }
    }

    /**
     * To update selection states for OLT
     * 
     * @param oTree
     * @param oResourceLst
     * @param iSelectionState
     */
    public static void setTreeNodeSelectionStateForOLT(DeviceTree oTree, List oResourceLst, int iSelectionState)
    {
        // Unlike the resource setter, this propagates upward after each matched node instead of
        // once at the end. Every list element must be an OLTDevVerInfo, or the cast throws
        // ClassCastException.
        DefaultMutableTreeNode oTreeNode = null;
        int iResourceCount = oResourceLst.size();

        OLTDevVerInfo oLTDevVerInfo = null;
        SubMapInfo oMxuSubMapInfo = DeviceInfoManagerImpl.getInstance().getMxuSubMapInfo();

        for (int i = 0; i < iResourceCount; i++) {
            oLTDevVerInfo = (OLTDevVerInfo) oResourceLst.get(i);

            ArrayList neIDList = oLTDevVerInfo.getDevIDLst();
            for (int j = 0; j < neIDList.size(); j++) {
                int neID = ((Integer) neIDList.get(j)).intValue();
                SubMapInfo oParentSubMapInfo = DeviceInfoManagerImpl.getInstance().getSubMapInfoByDevID(
                    oMxuSubMapInfo, neID);
                // Several devices under the same parent submap with the same version land on the
                // same node, so it is set and propagated once for each of those devices.
                oTreeNode = findNodeForOLTDevVer(oTree, oParentSubMapInfo, oLTDevVerInfo.getStrDevVer());
                if (null != oTreeNode) {
                    ((TreeNodeInfo) oTreeNode.getUserObject()).setSelected(iSelectionState);
                    propogateSelectionToParentNode(oTreeNode, iSelectionState);
                }
            }
        }
    }

    /**
     * Returns the first type 10 node in breadth-first order, root included, whose parent submap ID
     * and version both match. While it scans, it writes "" into the version of each visited node
     * whose version equals the localized UNKNOWN_VERSION text, ignoring case. That lets strVersion
     * "" match such a node. Nodes after the match keep their title.
     */
    public static DefaultMutableTreeNode findNodeForOLTDevVer(DeviceTree oTree, SubMapInfo oSubMapInfo,
        String strVersion)
    {
        if (null == oTree)
            return null;

        Enumeration oChildren = oTree.getRoot().breadthFirstEnumeration();
        while (oChildren.hasMoreElements()) {
            DefaultMutableTreeNode oNode = (DefaultMutableTreeNode) oChildren.nextElement();

            if (null == oNode)
                continue;

            Object oUserObject = oNode.getUserObject();
            if (null != oUserObject && oUserObject instanceof TreeNodeInfo) {
                TreeNodeInfo oTreeNode = (TreeNodeInfo) oUserObject;
                // UNKNOWN_VERSION is used as a display title; it is ignored when comparing versions
                if (oTreeNode.getVersion().equalsIgnoreCase(
                    ResourceManager.getInstance().getResString("UNKNOWN_VERSION"))) { //$NON-NLS-1$
                    oTreeNode.setVersion(""); //$NON-NLS-1$
                }
                // The type check comes first, so oSubMapInfo and getStrOLTParentSubMapID are
                // reached only for type 10 nodes. A null oSubMapInfo fails only when a type 10
                // node is scanned.
                if (10 == oTreeNode.m_iNodeType
                    && oTreeNode.getStrOLTParentSubMapID().equals(oSubMapInfo.m_strSubMapID)
                    && oTreeNode.getVersion().equals(strVersion)) {
                    return oNode;
                }
            }
        }
        return null;
    }

    /**
     * Matches type 4 nodes through DeviceNodeInfo.m_iDeviceID and type 8 nodes through
     * getDeviceId(). Breadth-first order returns the shallowest match, and the result is null when
     * nothing matches.
     */
    public static DefaultMutableTreeNode findNodeForDevice(DeviceTree oTree, int iDeviceID)
    {
        if (null == oTree)
            return null;

        Enumeration oChildren = oTree.getRoot().breadthFirstEnumeration();
        while (oChildren.hasMoreElements()) {
            DefaultMutableTreeNode oNode = (DefaultMutableTreeNode) oChildren.nextElement();

            if (null == oNode)
                continue;

            Object oUserObject = oNode.getUserObject();
            if (null != oUserObject && oUserObject instanceof TreeNodeInfo) {
                TreeNodeInfo oTreeNode = (TreeNodeInfo) oUserObject;
                if (4 == oTreeNode.m_iNodeType) {
                    if (oTreeNode.m_oDevInfo.m_iDeviceID == iDeviceID)
                        return oNode;
                }
                else if (8 == oTreeNode.m_iNodeType) {
                    if (oTreeNode.m_oDeviceInfo.getDeviceId() == iDeviceID)
                        return oNode;
                }
            }
        }
        return null;
    }

    /**
     * Refills nodeMap with the device nodes of the tree, keyed by device ID.
     */
    private static boolean resetNodeMap(DeviceTree oTree)
    {
        // The only false case. findNodeForDevice(tree, set) treats it as "no tree".
        if (null == oTree)
            return false;

        // Cleared first so that nodes from an earlier tree or call cannot be found by ID.
        nodeMap.clear();

        Enumeration oChildren = oTree.getRoot().breadthFirstEnumeration();
        while (oChildren.hasMoreElements()) {
            DefaultMutableTreeNode oNode = (DefaultMutableTreeNode) oChildren.nextElement();

            if (null == oNode)
                continue;

            Object oUserObject = oNode.getUserObject();
            if (null != oUserObject && oUserObject instanceof TreeNodeInfo) {
                TreeNodeInfo oTreeNode = (TreeNodeInfo) oUserObject;
                if (4 == oTreeNode.m_iNodeType) {
                    // Only type 4 nodes are indexed. A bulk selection through nodeMap therefore
                    // never touches type 8 nodes, while findNodeForDevice(tree, int) does.
                    nodeMap.put(oTreeNode.m_oDevInfo.m_iDeviceID, oTreeNode);
                }
            }
        }
        return true;
    }

    /**
     * Builds the map once and then does one hash lookup per resource, instead of a full tree scan
     * per device. Resources whose device has no type 4 node are skipped. Parents are not updated
     * here. It returns true for any non-null tree, even when nothing matched.
     */
    public static boolean findNodeForDevice(DeviceTree oTree, THashSet<Resource> oResourceList, int iSelectionState)
    {
        if (null == oTree || !resetNodeMap(oTree))
            return false;

        Iterator<Resource> oResItor = oResourceList.iterator();
        Resource oResource = null;
        while (oResItor.hasNext()) {
            oResource = oResItor.next();
            TreeNodeInfo oTreeNode = nodeMap.get(oResource.getDeviceID());
            if (null != oTreeNode) {
                oTreeNode.setSelected(iSelectionState);
            }
        }

        // Empties the shared map so it holds no tree nodes between calls.
        nodeMap.clear();

        return true;
    }

    /**
     * Only types 5 to 8 are checked, each through its own info object's Resource, and
     * Resource.equals decides the match. The first match in breadth-first order wins, and other
     * node types are never returned.
     */
    public static DefaultMutableTreeNode findNodeForResource(DeviceTree oTree, Resource oResource)
    {

        Enumeration oChildren = oTree.getRoot().breadthFirstEnumeration();
        while (oChildren.hasMoreElements()) {
            DefaultMutableTreeNode oNode = (DefaultMutableTreeNode) oChildren.nextElement();

            if (null == oNode)
                continue;

            Object oUserObject = oNode.getUserObject();
            if (null != oUserObject && oUserObject instanceof TreeNodeInfo) {
                TreeNodeInfo oTreeNode = (TreeNodeInfo) oUserObject;
                switch (oTreeNode.m_iNodeType) {
                    case 5:

                        if (oTreeNode.m_oFrameNodeInfo.getResource().equals(oResource))
                            return oNode;
                        break;

                    case 6:

                        if (oTreeNode.m_oSlotInfo.getResource().equals(oResource))
                            return oNode;
                        break;

                    case 7:

                        if (oTreeNode.m_oSubslotInfo.getResource().equals(oResource))
                            return oNode;
                        break;

                    case 8:

                        if (oTreeNode.m_oDeviceInfo.getResource().equals(oResource))
                            return oNode;
                        break;
                }
            }
        }
        return null;

    }

    /**
     * Returns the first type 1 node whose device type ID and type version ID both equal the given
     * ones. Every node's user object must be a TreeNodeInfo, because it is cast without a check.
     */
    public static DefaultMutableTreeNode findNodeForDeviceType(DeviceTree oTree, DeviceTypeInfo oDeviceTypeInfo)
    {

        if (null == oDeviceTypeInfo || null == oTree || null == oTree.getRoot())
            return null;

        int iDeviceTypeID = oDeviceTypeInfo.getDevTypeID();
        int iDeviceTypeVersionID = oDeviceTypeInfo.getDevTypeVersionId();

        Enumeration oChildren = oTree.getRoot().breadthFirstEnumeration();
        while (oChildren.hasMoreElements()) {
            DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oChildren.nextElement();
            TreeNodeInfo oNodeInfo = (TreeNodeInfo) oTreeNode.getUserObject();

            if (1 != oNodeInfo.m_iNodeType) {
                continue;
            }

            TreeNodeInfo oDevTypeNodeInfo = (TreeNodeInfo) oTreeNode.getUserObject();
            DeviceTypeInfo oCurrDevTypeInfo = oDevTypeNodeInfo.getDeviceTypeInfo();

            if (iDeviceTypeID == oCurrDevTypeInfo.getDevTypeID()
                && iDeviceTypeVersionID == oCurrDevTypeInfo.getDevTypeVersionId()) {
                return oTreeNode;
            }

        }
        return null;

    }

    /**
     * Accepts type 2 and type 10 nodes. The given version is trimmed but the node's version is
     * not, and the comparison is case-sensitive. For example, " V1 " matches a node version of
     * "V1" but not "v1". The DeviceTypeInfo must be equal by equals().
     */
    public static DefaultMutableTreeNode findNodeForDeviceVersion(DeviceTree oTree, DeviceTypeInfo oDeviceTypeInfo,
        String strDeviceVersion)
    {

        if (null == oDeviceTypeInfo || null == strDeviceVersion || null == oTree.getRoot())
            return null;

        Enumeration oChildren = oTree.getRoot().breadthFirstEnumeration();
        while (oChildren.hasMoreElements()) {
            DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oChildren.nextElement();
            TreeNodeInfo oNodeInfo = (TreeNodeInfo) oTreeNode.getUserObject();

            if (2 != oNodeInfo.m_iNodeType
                && 10 != oNodeInfo.m_iNodeType) {
                continue;
            }
            // Skips the root, so a version node used as the root, as in
            // updateSelectionForParent(DeviceTree), is never returned.
            if (null == oTreeNode.getParent()) {
                continue;
            }

            TreeNodeInfo oDevTypeNodeInfo = (TreeNodeInfo) oTreeNode.getUserObject();
            DeviceTypeInfo oCurrDevTypeInfo = oDevTypeNodeInfo.getDeviceTypeInfo();

            if (oDeviceTypeInfo.equals(oCurrDevTypeInfo) && strDeviceVersion.trim().equals(oNodeInfo.getVersion())) {
                return oTreeNode;
            }

        }
        return null;

    }

    /**
     * Null or empty IDs give null. "HWMAP_PHY_SUBMAP" maps to the root, or to its first child when
     * the root is hidden. Any other ID returns the first type 0 node whose SubMapNodeInfo has that
     * submap ID.
     */
    public static DefaultMutableTreeNode findNodeForSubmap(DeviceTree oTree, String strSubmapID)
    {

        if (null == strSubmapID || "".equals(strSubmapID))
            return null;

        if (strSubmapID.equals("HWMAP_PHY_SUBMAP")) { //$NON-NLS-1$

            if (oTree.isRootVisible()) {
                return oTree.getRoot();
            }
            // The root must have at least one child here, or getChildAt throws
            // ArrayIndexOutOfBoundsException.
            return (DefaultMutableTreeNode) oTree.getRoot().getChildAt(0);
        }

        Enumeration oChildren = oTree.getRoot().breadthFirstEnumeration();
        while (oChildren.hasMoreElements()) {
            DefaultMutableTreeNode oNode = (DefaultMutableTreeNode) oChildren.nextElement();

            if (null == oNode)
                continue;

            Object oUserObject = oNode.getUserObject();
            if (null != oUserObject && oUserObject instanceof TreeNodeInfo) {
                TreeNodeInfo oTreeNode = (TreeNodeInfo) oUserObject;

                if (0 == oTreeNode.m_iNodeType) {
                    if (strSubmapID.equals(oTreeNode.m_oSubMapNodeInfo.m_submapId))
                        return oNode;
                }
            }
        }

        return null;
    }

    /**
     * A node that cannot be selected stops the climb. For the root, typeOfSelection is written
     * directly. For any other node, the parent's state is derived from all of its children and not
     * copied from typeOfSelection. That derivation calls back here for the parent, so the climb
     * repeats up to the root.
     */
    public static void propogateSelectionToParentNode(DefaultMutableTreeNode childNode, int typeOfSelection)
    {

        if (! ((TreeNodeInfo) childNode.getUserObject()).isNodeSelectable())
            return;

        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) childNode.getParent();
        TreeNodeInfo child = null;
        if (null == parentNode) {
            child = (TreeNodeInfo) childNode.getUserObject();
            child.setSelected(typeOfSelection);
            return;
        }

        updateSelectionForParent(parentNode);
    }

    /**
     * Walks depth-first and sets every descendant, but not oNode itself, to the same state.
     * isNodeSelectable is not checked. A child whose user object is not a TreeNodeInfo is left
     * unset, but its own children are still visited.
     */
    public static void propogateSelectionToChildNodes(DefaultMutableTreeNode oNode, int iTypeOfSelection)
    {

        if (null == oNode || 0 == oNode.getChildCount())
            return;

        int iChildCount = oNode.getChildCount();
        for (int i = 0; i < iChildCount; i++) {
            DefaultMutableTreeNode oChildNode = (DefaultMutableTreeNode) oNode.getChildAt(i);
            if (null != oChildNode && oChildNode.getUserObject() instanceof TreeNodeInfo) {
                TreeNodeInfo oNodeInfo = (TreeNodeInfo) oChildNode.getUserObject();
                oNodeInfo.setSelected(iTypeOfSelection);
            }
            // A null child returns at once through the null check at the top.
            propogateSelectionToChildNodes(oChildNode, iTypeOfSelection);
        }
    }

    /**
     * Walks the tree from the given node. When a node has a child of leaf type 4, 5, 6, 7 or 10,
     * that node is derived from its children and the walk stops there. Other children are walked
     * into. Each derivation climbs to the root, so k derived parents cause k upward walks.
     */
    public static void updateSelecForParentRecursively(DefaultMutableTreeNode oParentNode)
    {

        if (null == oParentNode)
            return;

        DefaultMutableTreeNode oChildNode = null;
        TreeNodeInfo oChildNodeInfo = null;
        int iChildCount = oParentNode.getChildCount();
        boolean bIsAlreadyParentSet = false;

        for (int i = 0; i < iChildCount; i++) {
            oChildNode = (DefaultMutableTreeNode) oParentNode.getChildAt(i);

            oChildNodeInfo = (TreeNodeInfo) oChildNode.getUserObject();
            int iNodeType = oChildNodeInfo.m_iNodeType;

            // leaf-level node types: the parent's state is derived from its children once
            if ((4 == iNodeType) || (5 == iNodeType)
                || (6 == iNodeType) || (7 == iNodeType)
                || (iNodeType == 10)) {

                // The first leaf-type child triggers the single recompute, because the recompute
                // already reads all the children. Later children of any type still recurse if they
                // are not leaves.
                if (!bIsAlreadyParentSet) {
                    bIsAlreadyParentSet = true;
                    updateSelectionForParent(oParentNode);
                }

            }
            else {
                updateSelecForParentRecursively(oChildNode);
            }
        }

    }

    /**
     * Reads the children in order and stops early either at the first partial child or once both a
     * checked and a deselected child have been seen. States other than 0, 1 and 2 are ignored. For
     * example, children [0, 2, 0] stop at the second child with both flags set, and the parent
     * becomes 1. Children [0, 0] make it 0.
     */
    private static void updateSelectionForParent(DefaultMutableTreeNode parentNode)
    {

        if (null == parentNode)
            return;

        DefaultMutableTreeNode oChildNode = null;
        TreeNodeInfo oChildNodeInfo = null;
        boolean isAnyChildSelected = false;
        boolean isPartiallySelected = false;
        boolean isAnyChildDeselected = false;
        int iChildCount = parentNode.getChildCount();

        // selection states: 0 = checked, 1 = partially selected, 2 = deselected
        for (int i = 0; i < iChildCount; i++) {
            oChildNode = (DefaultMutableTreeNode) parentNode.getChildAt(i);
            oChildNodeInfo = (TreeNodeInfo) oChildNode.getUserObject();
            // One partial child makes the parent partial, so it is set and propagated here. The
            // flag then makes populateNodeForChildSelection skip it, which avoids a second
            // propagation.
            if (oChildNodeInfo.getSelectedState() == 1) {
                isPartiallySelected = true;
                ((TreeNodeInfo) parentNode.getUserObject()).setSelected(1);
                propogateSelectionToParentNode(parentNode, 1);
                break;
            }
            else if (oChildNodeInfo.getSelectedState() == 0) {
                isAnyChildSelected = true;
                if (isAnyChildDeselected) {
                    break;
                }
            }
            else if (oChildNodeInfo.getSelectedState() == 2) {
                isAnyChildDeselected = true;
                if (isAnyChildSelected) {
                    break;
                }
            }

        }
        // With no children, or only unknown states, all three flags stay false and the parent
        // keeps its current state.
        populateNodeForChildSelection(parentNode, isAnyChildSelected, isPartiallySelected, isAnyChildDeselected);

    }

    /**
     * Maps the flags to a state and then climbs upward. Mixed flags give 1, selected-only gives 0
     * and deselected-only gives 2. When neither flag is set, nothing is written and nothing
     * propagates.
     */
    private static void populateNodeForChildSelection(DefaultMutableTreeNode oParentNode, boolean isAnyChildSelected,
        boolean isPartiallySelected, boolean isAnyChildDeselected)
    {

        if (null == oParentNode)
            return;

        if (!isPartiallySelected) {
            TreeNodeInfo oNodeInfo = (TreeNodeInfo) oParentNode.getUserObject();
            if (isAnyChildSelected && isAnyChildDeselected) {
                // some child nodes are selected and some are deselected
                oNodeInfo.setSelected(1);
                propogateSelectionToParentNode(oParentNode, 1);
            }
            else if (isAnyChildSelected && !isAnyChildDeselected) {
                // mark the flag to checked
                oNodeInfo.setSelected(0);
                propogateSelectionToParentNode(oParentNode, 0);
            }
            else if (!isAnyChildSelected && isAnyChildDeselected) {// marks
                                                                   // deselection
                                                                   // if all
                                                                   // child
                                                                   // nodes are
                                                                   // deselected
                // mark the flag to deselected
                oNodeInfo.setSelected(2);
                propogateSelectionToParentNode(oParentNode, 2);
            }
        }
    }

    /**
     * This method returns the list of devices corresponding to the selected node type.
     * 
     * @param oTreeNodeInfo
     *            TreeNodeInfo
     * @return DeviceInfo[]
     */
    public static DeviceInfo[] getDeviceListForTreeNode(TreeNodeInfo oTreeNodeInfo)
    {
        // A null node gives an empty array. A node type not handled below leaves oDeviceList null,
        // so the method returns null, not an empty array.
        if (null == oTreeNodeInfo) {
            return new DeviceInfo[0];
        }
        IDeviceInfoManager oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
        DeviceInfo[] oDeviceList = null;

        if (4 == oTreeNodeInfo.m_iNodeType) {
            oDeviceList = new DeviceInfo[1];
            DeviceNodeInfo oDeviceInfo = oTreeNodeInfo.m_oDevInfo;
            // The result always has one element, and that element is whatever the manager returns
            // for this device ID.
            oDeviceList[0] = oDeviceInfoManager.getDevice(oDeviceInfo.m_iDeviceID);
        }
        else if (3 == oTreeNodeInfo.m_iNodeType) {
            oDeviceList = oDeviceInfoManager.getDevices();
        }
        else if (1 == oTreeNodeInfo.m_iNodeType) {
            int iDeviceTypeID = oTreeNodeInfo.m_oDevType.getDevTypeID();
            int iDeviceTypeVerID = oTreeNodeInfo.m_oDevType.getDevTypeVersionId();

            oDeviceList = oDeviceInfoManager.getDevicesByTypeAndVersion(iDeviceTypeID, iDeviceTypeVerID);
        }
        else if (9 == oTreeNodeInfo.m_iNodeType) // all types
        {
            @SuppressWarnings("unchecked")
            Vector resourceList = new Vector();
            Vector devTypeList = oDeviceInfoManager.getDevTypeListByDiffusionTask();
            int devTypeCount = devTypeList.size();
            for (int i = 0; i < devTypeCount; i++) {
                DeviceTypeInfo deviceType = (DeviceTypeInfo) devTypeList.get(i);
                int iDeviceTypeID = deviceType.getDevTypeID();
                DeviceInfo[] deviceList = oDeviceInfoManager.getDevicesByType(iDeviceTypeID);
                for (int j = 0; j < deviceList.length; j++) {
                    resourceList.add(deviceList[j]);
                }
            }
            oDeviceList = (DeviceInfo[]) resourceList.toArray(new DeviceInfo[0]);
        }
        else if (2 == oTreeNodeInfo.m_iNodeType) {
            String strVersionID = oTreeNodeInfo.m_strDeviceVersion;
            DeviceTypeInfo oDeviceTypeInfo = oTreeNodeInfo.m_oDevType;
            oDeviceList = oDeviceInfoManager.getDevicesForVersion(strVersionID, oDeviceTypeInfo);
        }
        else if (10 == oTreeNodeInfo.m_iNodeType) {
            String strVersionID = oTreeNodeInfo.m_strDeviceVersion;
            DeviceTypeInfo oDeviceTypeInfo = oTreeNodeInfo.m_oDevType;
            // Resolves the node's parent submap under the MXU submap. It takes the devices that
            // getDevicesSubMapCurLev returns for that submap and keeps those matching the node's
            // version and type.
            SubMapInfo oSubMapInfo = oDeviceInfoManager.getSubmapForID(
                oTreeNodeInfo.getStrOLTParentSubMapID(), oDeviceInfoManager.getMxuSubMapInfo());
            DeviceInfo[] arrDeviceList = oDeviceInfoManager.getDevicesSubMapCurLev(oSubMapInfo);
            oDeviceList = oDeviceInfoManager.filterDevicesByVersion(arrDeviceList,
                strVersionID, oDeviceTypeInfo);
        }
        else if (0 == oTreeNodeInfo.m_iNodeType) {
            SubMapNodeInfo oSubMapNodeInfo = oTreeNodeInfo.m_oSubMapNodeInfo;
            oDeviceList = filterDevicesForNodeType(oSubMapNodeInfo);
        }

        // restrict to the node's board type, if it has one
        @SuppressWarnings({ "unchecked", "rawtypes" })
        Vector<DeviceInfo> devices = new Vector<DeviceInfo>();
        // When the node has a board type, only devices whose board type equals it are kept, in a
        // new array that can be empty. For example, three devices with one matching give a
        // one-element array.
        if (null != oTreeNodeInfo.getBoardType() && null != oDeviceList) {
            for (DeviceInfo devInfo : oDeviceList) {
                if (devInfo.getDevBoardType().equals(oTreeNodeInfo.getBoardType())) {
                    devices.add(devInfo);
                }
            }

            return devices.toArray(new DeviceInfo[0]);
        }
        else {
            return oDeviceList;
        }
    }

    /**
     * To filter devices from the given submap according to submap node type
     * 
     * @param oSubMapNodeInfo
     * @return
     */
    public static DeviceInfo[] filterDevicesForNodeType(SubMapNodeInfo oSubMapNodeInfo)
    {
        // Null gives an empty array. The submap's devices are collected recursively once, and each
        // branch below narrows them.
        if (null == oSubMapNodeInfo) {
            return new DeviceInfo[0];
        }

        IDeviceInfoManager oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
        SubMapInfo oSubMapInfo = oDeviceInfoManager.getSubmapForID(oSubMapNodeInfo.m_submapId);
        DeviceInfo[] arrDeviceList = oDeviceInfoManager.getDevicesRecursivelyInSubMap(oSubMapInfo);

        if (3 == oSubMapNodeInfo.m_iSubmapNodeType) {
            return arrDeviceList;
        }
        else if (1 == oSubMapNodeInfo.m_iSubmapNodeType) {
            DeviceInfo[] arrFilteredDeviceList;
            // Both IDs set to -1 means every type. The result then joins filterDevicesByType for
            // each diffusion-task type and version.
            if ((oSubMapNodeInfo.m_iDeviceType == -1) && (oSubMapNodeInfo.m_iDeviceTypeVersionID == -1)) {

                Vector devTypeList = oDeviceInfoManager.getDevTypeListByDiffusionTask();
                @SuppressWarnings("unchecked")
                Vector devices = new Vector();
                int devTypeCount = devTypeList.size();
                for (int i = 0; i < devTypeCount; i++) {
                    DeviceTypeInfo devTypeInfo = (DeviceTypeInfo) devTypeList.get(i);
                    // An entry is skipped only when both its IDs are -1. An entry with just one of
                    // them at -1 is still used as a filter.
                    if ((devTypeInfo.getDevTypeID() != -1) || (devTypeInfo.getDevTypeVersionId() != -1)) {
                        DeviceInfo[] devList = oDeviceInfoManager.filterDevicesByType(arrDeviceList,
                            devTypeInfo.getDevTypeID(), devTypeInfo.getDevTypeVersionId());
                        int count = devList.length;
                        for (int j = 0; j < count; j++)
                            devices.add(devList[j]);
                    }
                }

                arrFilteredDeviceList = (DeviceInfo[]) devices.toArray(new DeviceInfo[0]);
            }
            else
                arrFilteredDeviceList = oDeviceInfoManager.filterDevicesByType(arrDeviceList,
                    oSubMapNodeInfo.m_iDeviceType, oSubMapNodeInfo.m_iDeviceTypeVersionID);
            return arrFilteredDeviceList;
        }
        else if (2 == oSubMapNodeInfo.m_iSubmapNodeType) {
            // Resolves the full DeviceTypeInfo from the stored IDs, so the version filter can
            // compare against the type object.
            DeviceTypeInfo oDeviceTypeInfo = oDeviceInfoManager.getDeviceTypeInfo(oSubMapNodeInfo.m_iDeviceType,
                oSubMapNodeInfo.m_iDeviceTypeVersionID);
            DeviceInfo[] arrFilteredDeviceList = oDeviceInfoManager.filterDevicesByVersion(
                arrDeviceList, oSubMapNodeInfo.m_strDeviceVersion, oDeviceTypeInfo);
            return arrFilteredDeviceList;
        }
        else {
            // Any other submap node type gives no devices.
            return new DeviceInfo[0];
        }
    }

    /**
     * Returns TreeNodeInfo object which is currently selected in the tree. Returns null if the tree is null or
     * nothing is selected.
     * 
     * @param oDeviceTree
     *            DeviceTree
     * @return TreeNodeInfo
     */
    public static TreeNodeInfo getSelectedTreeNodeInfo(DeviceTree oDeviceTree)
    {
        if (null != oDeviceTree) {

            TreePath oPath = oDeviceTree.getSelectionPath();

            if (null == oPath) {

                return null;
            }

            // The selection path's components must be DefaultMutableTreeNode. A node with another
            // kind of user object gives null.
            DefaultMutableTreeNode oNode = (DefaultMutableTreeNode) oPath.getLastPathComponent();

            if (null != oNode && oNode.getUserObject() instanceof TreeNodeInfo) {
                return (TreeNodeInfo) oNode.getUserObject();
            }

        }
        return null;
    }

    /**
     * Returns DefaultMutableTreeNode if TreeNodeInfo is not null on the basis of Node type else null is returned.
     * 
     * @param oDeviceTree
     *            DeviceTree
     * @param oNodeInfo
     *            TreeNodeInfo
     * @return DefaultMutableTreeNode
     */
    public static DefaultMutableTreeNode findNodeForTreeNodeInfo(DeviceTree oDeviceTree, TreeNodeInfo oNodeInfo)
    {

        // Only node types 0 to 3 are resolved, and any other type gives null. Type 3 is taken to
        // be the root. Type 2 goes through findNodeForDeviceVersion, which also accepts type 10
        // nodes, so a type 10 node with the same type and version can be returned if it comes
        // first breadth-first.
        if (null == oNodeInfo) {
            return null;
        }
        switch (oNodeInfo.m_iNodeType) {
            case 0:
                return findNodeForSubmap(oDeviceTree, oNodeInfo.m_oSubMapNodeInfo.m_submapId);
            case 1:
                return findNodeForDeviceType(oDeviceTree, oNodeInfo.m_oDevType);
            case 2:
                return findNodeForDeviceVersion(oDeviceTree, oNodeInfo.m_oDevType, oNodeInfo.m_strDeviceVersion);
            case 3:
                return oDeviceTree.getRoot();
            default:
                return null;
        }
    }

    public static OLTDevVerInfo[] getOLTVerInfoLst(TreeNodeInfo oTreeNodeInfo)
    {
        // A null node gives an empty array here. Node types that getDeviceListForTreeNode does not
        // handle give null, and the loop below then throws NullPointerException.
        DeviceInfo[] devInfoLst = getDeviceListForTreeNode(oTreeNodeInfo);

        // keep only BMS-domain MXU devices
        @SuppressWarnings("unchecked")
        Vector mxuDeviceVec = new Vector();
        for (DeviceInfo deviceInfo : devInfoLst) {
            // Keeps devices whose type is in the BMS domain and whose role type is 2. With none
            // left, the result is an empty array instead of a call to the manager.
            if (deviceInfo.getDeviceTypeInfo().isBMSDomain() && deviceInfo.getRoleType() == 2) {
                mxuDeviceVec.add(deviceInfo);
            }
        }
        if (mxuDeviceVec.size() == 0) {
            return new OLTDevVerInfo[0];
        }

        devInfoLst = (DeviceInfo[]) mxuDeviceVec.toArray(new DeviceInfo[0]);

        OLTDevVerInfo[] oLTDevVerInfoLst = getOLTVerInfoLst(devInfoLst);

        return oLTDevVerInfoLst;
    }

    /**
     * The MXU-to-OLT mapping is fetched in one call for the whole array. Each device is then
     * described and merged by refreshDevVerInfoLst, so the result has one entry for each pair of
     * version and OLT, in the order each pair first appears.
     */
    public static OLTDevVerInfo[] getOLTVerInfoLst(DeviceInfo[] devInfoLst)
    {
        IDeviceInfoManager oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
        int devLstSize = devInfoLst.length;
        DeviceInfo devInfo = null;
        DeviceInfo oltDevInfo = null;

        int devTypeID = -1;
        int devTypeVerID = -1;

        OLTDevVerInfo oLTVerInfo = null;
        @SuppressWarnings("unchecked")
        Vector oLTDevVerInfoVt = new Vector();

        int oltDevID = -1;
        int devID = -1;

        // This empty map is replaced by the manager's result. If the call throws, it stays empty
        // and the loop still runs.
        TIntIntHashMap oTIntIntHashMap = new TIntIntHashMap();

        try {
            oTIntIntHashMap = oDeviceInfoManager.getOLTIDWithMXUIDMap(devInfoLst);
        }
        catch (DCException ex) {
            // The error is reported in a modal dialog and not thrown again, so callers get a
            // result built from the empty map.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ex.getMessage(),
                DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
        }

        for (int i = 0; i < devLstSize; i++) {
            // A new entry is made for each device. refreshDevVerInfoLst either keeps it or merges
            // the device into an existing entry, and the new entry is then discarded.
            oLTVerInfo = new OLTDevVerInfo();
            devInfo = devInfoLst[i];
            devID = devInfo.getDevId();
            oltDevID = oTIntIntHashMap.get(devID);
            oltDevInfo = oDeviceInfoManager.getDevice(oltDevID);

            devTypeID = devInfo.getDeviceTypeInfo().getDevTypeID();
            devTypeVerID = devInfo.getDeviceTypeInfo().getDevTypeVersionId();

            oLTVerInfo.setIDevTypeID(devTypeID);
            oLTVerInfo.setIDevVerID(devTypeVerID);
            oLTVerInfo.setOltDevID(oltDevID);
            oLTVerInfo.setOltDevName(oltDevInfo.getDevName());
            oLTVerInfo.setOltDevIP(oltDevInfo.getDevIPAddress());
            // The version comes from the device's own version object. The Resource overload takes
            // it from the resource instead.
            oLTVerInfo.setStrDevVer(devInfo.getDevVersion().getDevVersion());

            refreshDevVerInfoLst(oLTDevVerInfoVt, oLTVerInfo, devID);
        }

        OLTDevVerInfo[] oLTDevVerInfoLst = new OLTDevVerInfo[oLTDevVerInfoVt.size()];
        oLTDevVerInfoLst = (OLTDevVerInfo[]) oLTDevVerInfoVt.toArray(oLTDevVerInfoLst);

        return oLTDevVerInfoLst;
    }

    /**
     * A null set gives null, unlike the empty arrays of the other overloads.
     * setTreeNodeSelectionStateForResources checks for that. Entries follow THashSet iteration
     * order.
     */
    public static OLTDevVerInfo[] getOLTVerInfoLst(THashSet<Resource> resourceList)
    {
        if (null == resourceList) {
            return null;
        }

        IDeviceInfoManager oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();

        int devID = -1;
        int oltDevID = -1;
        int devTypeID = -1;
        int devTypeVerID = -1;
        Resource resource = null;
        DeviceInfo oltDevInfo = null;
        OLTDevVerInfo oLTVerInfo = null;
        DeviceInfo devInfo = null;

        @SuppressWarnings("unchecked")
        Vector oLTDevVerInfoVt = new Vector();
        TIntIntHashMap oTIntIntHashMap = new TIntIntHashMap();

        try {
            oTIntIntHashMap = oDeviceInfoManager.getOLTIDWithMXUIDMap(resourceList);
        }
        catch (DCException ex) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ex.getMessage(),
                DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
        }

        for (Iterator<Resource> oResItor = resourceList.iterator(); oResItor.hasNext();) {
            resource = oResItor.next();

            devID = resource.getDeviceID();

            oLTVerInfo = new OLTDevVerInfo();
            // Only the type and version IDs are read from the DeviceInfo. The version string is
            // taken from the resource below.
            devInfo = oDeviceInfoManager.getDevice(devID);
            oltDevID = oTIntIntHashMap.get(devID);
            oltDevInfo = oDeviceInfoManager.getDevice(oltDevID);

            devTypeID = devInfo.getDeviceTypeInfo().getDevTypeID();
            devTypeVerID = devInfo.getDeviceTypeInfo().getDevTypeVersionId();

            oLTVerInfo.setIDevTypeID(devTypeID);
            oLTVerInfo.setIDevVerID(devTypeVerID);
            oLTVerInfo.setOltDevID(oltDevID);
            oLTVerInfo.setOltDevName(oltDevInfo.getDevName());
            oLTVerInfo.setOltDevIP(oltDevInfo.getDevIPAddress());
            oLTVerInfo.setStrDevVer(resource.getDeviceVersion());

            refreshDevVerInfoLst(oLTDevVerInfoVt, oLTVerInfo, devID);
        }

        OLTDevVerInfo[] oLTDevVerInfoLst = new OLTDevVerInfo[oLTDevVerInfoVt.size()];
        oLTDevVerInfoLst = (OLTDevVerInfo[]) oLTDevVerInfoVt.toArray(oLTDevVerInfoLst);

        return oLTDevVerInfoLst;
    }

    /**
     * Merges the device into an existing entry with the same version and OLT, or adds it as a new entry.
     */
    @SuppressWarnings("unchecked")
    private static void refreshDevVerInfoLst(Vector oLTDevVerInfoVt, OLTDevVerInfo oLTDevVerInfo, int devID)
    {
        // Does a linear search, so grouping n devices costs up to n times the number of entries.
        // Two entries match only when the version strings are equal and the OLT IDs are the same.
        boolean isExist = false;
        int size = oLTDevVerInfoVt.size();
        OLTDevVerInfo existOLTDevVerInfo = null;

        // For example, devices 11 (V1, OLT 5), 12 (V1, OLT 5) and 13 (V2, OLT 5) give two entries.
        // The first is (V1, 5) with IDs [11, 12], and addMxuMount is called once for device 12.
        // The second is (V2, 5) with [13].
        for (int i = 0; i < size; i++) {
            existOLTDevVerInfo = (OLTDevVerInfo) oLTDevVerInfoVt.get(i);
            if (oLTDevVerInfo.getStrDevVer().equals(existOLTDevVerInfo.getStrDevVer())
                && oLTDevVerInfo.getOltDevID() == existOLTDevVerInfo.getOltDevID()) {
                isExist = true;
                // Only the first matching entry is updated, because the loop breaks right after
                // it.
                existOLTDevVerInfo.addMxuMount();

                ArrayList tmpLst = new ArrayList();
                tmpLst.add(Integer.valueOf(devID));
                existOLTDevVerInfo.addDevIDLst(tmpLst);

                break;
            }
        }

        if (!isExist) {
            // The new entry gets its own device ID before it is stored, so every stored entry has
            // at least one ID.
            ArrayList tmpLst = new ArrayList();
            tmpLst.add(Integer.valueOf(devID));
            oLTDevVerInfo.addDevIDLst(tmpLst);
            oLTDevVerInfoVt.add(oLTDevVerInfo);
        }
    }
}
