package com.huawei.dc.common.components.tree.devicetree;

import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.devicemanagement.model.deviceinfo.DeviceInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.FrameInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.SlotInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubslotInformation;
import com.huawei.dc.taskmgmt.model.Resource;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Static helpers that turn board tree nodes into sets of Resource. Resources are taken from the
 * deepest level that has entries (device, then frames, then slots, then subslots), and a level
 * with no children contributes its own resource.
 */
public class BoardTreeUtil
{

    /**
     * This function returns a collection of resources from the TreeNodeInfo object passed. Depending on the type of
     * treenode info the function returns the collection
     * 
     * @param oTreeNode
     * @param oBoardTree
     * @return list of resources
     */
    @SuppressWarnings("unchecked")
    public static THashSet<Resource> getResourcesFromNodeInfo(TreeNodeInfo oTreeNode, BoardTree oBoardTree)
    {
        // A null node or tree gives an empty set, never null, so callers can iterate the result
        // directly.
        if (null == oTreeNode || null == oBoardTree) {
            return new THashSet<Resource>();
        }

        int iNodeType = oTreeNode.m_iNodeType;
        switch (iNodeType) {
        // node types 0 to 4 group several devices
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
            // These group nodes are resolved to devices, and each device is looked up again in
            // oBoardTree. Only a matching device node found there is expanded.
            DeviceInfo arrDevices[] = DeviceTreeUtil.getDeviceListForTreeNode(oTreeNode);
            return getResourcesFromDeviceList(arrDevices, oBoardTree);
        case 5: // frame node
            return getAllResourcesFromFrame(oTreeNode.m_oFrameNodeInfo);
        case 6: // slot node
            return getAllResourcesFromSlot(oTreeNode.m_oSlotInfo);
        case 7: // subslot node
            // A subslot is a leaf, so the result is just its own resource.
            THashSet<Resource> oResourceList = new THashSet<Resource>();
            oResourceList.add(oTreeNode.m_oSubslotInfo.getResource());
            return oResourceList;
        case 8: // device node
            return getAllResourcesFromDevice(oTreeNode.m_oDeviceInfo);
        }

        // Any node type outside 0 to 8 gives an empty set.
        return new THashSet<Resource>();
    }

    /**
     * Returns a collection of resources covered by a deviceInfo node.
     * 
     * @param oDeviceInfo
     * @return list of all resources in a device. If the device has frames then the resources of all its frames are
     *         returned. If there are no frames then only the device resource is returned
     */
    @SuppressWarnings("unchecked")
    public static THashSet<Resource> getAllResourcesFromDevice(DeviceInformation oDeviceInfo)
    {
        THashSet<Resource> oResourceList = new THashSet<Resource>();
        if (null == oDeviceInfo) {
            return oResourceList;
        }

        List oFrameList = oDeviceInfo.getFrameList();
        // With no frames loaded, the device still yields one resource: its own.
        if (null == oFrameList || 0 == oFrameList.size()) {
            oResourceList.add(oDeviceInfo.getResource());
            return oResourceList;
        }

        int iBoardCount = oFrameList.size();
        for (int i = 0; i < iBoardCount; i++) {
            // The list is raw, so every element must be a FrameInformation or the cast throws
            // ClassCastException.
            FrameInformation oFrame = (FrameInformation) oFrameList.get(i);
            // THashSet drops duplicates, so a resource reached through two frames appears once.
            oResourceList.addAll(getAllResourcesFromFrame(oFrame));
        }
        return oResourceList;
    }

    /**
     * depending on the type of info stored in the Board node the resources covered by the the Board are returned
     * 
     * @param oFrameNodeInfo
     * @return list of resources
     */
    @SuppressWarnings("unchecked")
    public static THashSet<Resource> getAllResourcesFromFrame(FrameInformation oFrameNodeInfo)
    {
        THashSet<Resource> oResourceList = new THashSet<Resource>();
        if (null == oFrameNodeInfo) {
            return oResourceList;
        }

        List oBoardList = oFrameNodeInfo.getBoardInformationList();
        // A frame without boards falls back to its own resource.
        if (null == oBoardList || 0 == oBoardList.size()) {
            oResourceList.add(oFrameNodeInfo.getResource());
            return oResourceList;
        }

        int iBoardCount = oBoardList.size();
        for (int i = 0; i < iBoardCount; i++) {
            // Board list elements must be SlotInformation.
            SlotInformation oSlot = (SlotInformation) oBoardList.get(i);
            oResourceList.addAll(getAllResourcesFromSlot(oSlot));
        }
        return oResourceList;
    }

    /**
     * Returns a collection of resources that are covered by a Slot. If a Slot has subslots then the resources are
     * returned from the subslot. If a slot has no subslots then the resource on the slot is returned
     * 
     * @param oSlotInfo
     * @return list of resources
     */
    @SuppressWarnings("unchecked")
    public static THashSet<Resource> getAllResourcesFromSlot(SlotInformation oSlotInfo)
    {
        THashSet<Resource> oResourceList = new THashSet<Resource>();
        if (null == oSlotInfo) {
            return oResourceList;
        }

        List oSubslotList = oSlotInfo.getSubslotList();
        // A slot without subslots falls back to its own resource.
        if (null == oSubslotList || 0 == oSubslotList.size()) {
            oResourceList.add(oSlotInfo.getResource());
            return oResourceList;
        }

        int iSubslotCount = oSubslotList.size();
        for (int i = 0; i < iSubslotCount; i++) {
            SubslotInformation oSubslot = (SubslotInformation) oSubslotList.get(i);
            // Subslots are leaves, so their resources are added without further descent.
            oResourceList.add(oSubslot.getResource());
        }
        return oResourceList;
    }

    /**
     * for every device in the input device list, a Resource object is created and for every resource the
     * corresponding devicenode is found in the tree. If a node is found then the sublist of resources corresponding to
     * that resources is obtained and added to the resourceList
     * 
     * @param arrDevices
     * @param oBoardTree
     * @return
     */
    @SuppressWarnings("unchecked")
    public static THashSet<Resource> getResourcesFromDeviceList(DeviceInfo[] arrDevices, BoardTree oBoardTree)
    {
        THashSet<Resource> oResourceList = new THashSet<Resource>();
        if (null == arrDevices || 0 == arrDevices.length) {
            return oResourceList;
        }

        for (int i = 0; i < arrDevices.length; i++) {
            // This resource is only a lookup key for the device node. The returned resources come
            // from the DeviceInformation held by that node.
            Resource oResource = DeviceModelAdapter.populateResourceFromDeviceID(arrDevices[i].getDevId());
            DefaultMutableTreeNode oDeviceNode = DeviceTreeUtil.findNodeForResource(oBoardTree, oResource);
            // Devices missing from the tree, or nodes without a user object, are skipped and add
            // nothing.
            if (null == oDeviceNode || null == oDeviceNode.getUserObject()) {
                continue;
            }

            TreeNodeInfo oNodeInfo = (TreeNodeInfo) oDeviceNode.getUserObject();
            // only device nodes are expanded into resources
            if (8 != oNodeInfo.m_iNodeType) {
                continue;
            }

            oResourceList.addAll(getAllResourcesFromDevice(oNodeInfo.m_oDeviceInfo));
        }
        return oResourceList;
    }

    /**
     * Gets called to get all the resources that have been selected on a device from the tree.
     * 
     * @param oDeviceInfoNode
     * @return
     */
    @SuppressWarnings("unchecked")
    public static List getSelectedResourcesFromDevice(DefaultMutableTreeNode oDeviceInfoNode)
    {
        // The selected variants walk the displayed Swing nodes rather than the model lists, and
        // return a List, not a set.
        List oSelectedResourceList = new ArrayList(0);
        if (null == oDeviceInfoNode) {
            return oSelectedResourceList;
        }

        // Every child must carry a non-null TreeNodeInfo user object, because its node type is
        // read before any check.
        int iFrameCount = oDeviceInfoNode.getChildCount();

        for (int i = 0; i < iFrameCount; i++) {
            DefaultMutableTreeNode oFrameNode = (DefaultMutableTreeNode) oDeviceInfoNode.getChildAt(i);
            TreeNodeInfo oFrameNodeInfo = (TreeNodeInfo) oFrameNode.getUserObject();
            // Only frame children count. Selection states other than 0 and 1 contribute nothing.
            if (5 == oFrameNodeInfo.m_iNodeType) {
                // state 0 takes the whole frame, state 1 only its selected children
                if (0 == oFrameNodeInfo.getSelectedState()) {
                    oSelectedResourceList.addAll(getAllResourcesFromFrame(oFrameNodeInfo.m_oFrameNodeInfo));
                }
                else if (1 == oFrameNodeInfo.getSelectedState()) {
                    oSelectedResourceList.addAll(getSelectedResourcesFromFrame(oFrameNode));
                }
                continue;
            }
        }
        return oSelectedResourceList;
    }

    /**
     * Gets all the slots and subslots of a frame whose selection state is 0 or 1 and returns a list of resources on
     * them
     * 
     * @param oFrameNode
     * @return
     */
    @SuppressWarnings("unchecked")
    public static List getSelectedResourcesFromFrame(DefaultMutableTreeNode oFrameNode)
    {
        List oSelectedResourceList = new ArrayList(0);
        if (null == oFrameNode) {
            return oSelectedResourceList;
        }

        int iSlotCount = oFrameNode.getChildCount();
        for (int i = 0; i < iSlotCount; i++) {
            DefaultMutableTreeNode oSloteNode = (DefaultMutableTreeNode) oFrameNode.getChildAt(i);
            TreeNodeInfo oSlotNodeInfo = (TreeNodeInfo) oSloteNode.getUserObject();
            if (6 == oSlotNodeInfo.m_iNodeType) {
                // State 0 takes every resource of the slot from the model, state 1 descends into
                // the selected subslots, and other states are skipped.
                if (0 == oSlotNodeInfo.getSelectedState()) {
                    oSelectedResourceList.addAll(getAllResourcesFromSlot(oSlotNodeInfo.m_oSlotInfo));
                }
                else if (1 == oSlotNodeInfo.getSelectedState()) {
                    oSelectedResourceList.addAll(getSelectedResourcesFromSlot(oSloteNode));
                }
            }
        }
        return oSelectedResourceList;
    }

    /**
     * If the input slot has subslots and some of the subslots are selected then this function returns a list of all the
     * resources corresponding to those subslots which are selected
     * 
     * @param oSlotNode
     * @return
     */
    @SuppressWarnings("unchecked")
    public static List getSelectedResourcesFromSlot(DefaultMutableTreeNode oSlotNode)
    {
        List oSelectedResourceList = new ArrayList(0);
        if (null == oSlotNode) {
            return oSelectedResourceList;
        }

        int iSubslotCount = oSlotNode.getChildCount();
        for (int i = 0; i < iSubslotCount; i++) {
            DefaultMutableTreeNode oSubsloteNode = (DefaultMutableTreeNode) oSlotNode.getChildAt(i);
            TreeNodeInfo oSubslotNodeInfo = (TreeNodeInfo) oSubsloteNode.getUserObject();
            // A subslot has no children, so states 0 and 1 both mean its resource is taken.
            if (7 == oSubslotNodeInfo.m_iNodeType
                && (0 == oSubslotNodeInfo.getSelectedState() || 1 == oSubslotNodeInfo
                    .getSelectedState())) {
                oSelectedResourceList.add(oSubslotNodeInfo.m_oSubslotInfo.getResource());
            }
        }
        return oSelectedResourceList;
    }

    /**
     * This function sets the selection state of a tree node to the specified state for the nodes corresponding to the
     * resource in the list. If some resources do not have any corresponding nodes on the tree then the boards of their
     * devices are populated and the selection is applied again
     * 
     * @param oTree
     * @param oResourceList
     * @param iSelectionState
     */
    public static void setTreeNodeSelectionStateForResources(BoardTree oTree, THashSet<Resource> oResourceList,
        int iSelectionState)
    {
        // A null tree or list leaves the tree unchanged. An empty list also changes nothing.
        if (null == oResourceList || null == oTree) {
            return;
        }

        DefaultMutableTreeNode oTreeNode = null;
        Set oMissingDeviceIds = new HashSet(0);
        List oMissingResources = new ArrayList(0);
        Resource oResource = null;
        // First pass: mark the nodes already present and remember each unresolved resource
        // together with its device id.
        for (Iterator<Resource> oResItor = oResourceList.iterator(); oResItor.hasNext();) {
            oResource = oResItor.next();
            oTreeNode = DeviceTreeUtil.findNodeForResource(oTree, oResource);
            if (null != oTreeNode) {
                ((TreeNodeInfo) oTreeNode.getUserObject()).setSelected(iSelectionState);
                // Propagate after every node so ancestors reflect the new state.
                DeviceTreeUtil.propogateSelectionToParentNode(oTreeNode, iSelectionState);
                continue;
            }

            // Device ids go into a Set, so boards for a device are requested once even when
            // several of its resources are missing.
            oMissingDeviceIds.add(oResource.getDeviceID());
            oMissingResources.add(oResource);
        }

        if (0 < oMissingDeviceIds.size()) {
            // Boards are loaded in one call, only for devices that had misses. The second pass
            // retries the lookup, and resources still not found are left unmarked.
            oTree.populateBoardsForDevices(new ArrayList(oMissingDeviceIds), false);
            int iMissingResources = oMissingResources.size();
            for (int i = 0; i < iMissingResources; i++) {
                Resource oTmpResource = (Resource) oMissingResources.get(i);
                oTreeNode = DeviceTreeUtil.findNodeForResource(oTree, oTmpResource);
                if (null != oTreeNode) {
                    ((TreeNodeInfo) oTreeNode.getUserObject()).setSelected(iSelectionState);
                    DeviceTreeUtil.propogateSelectionToParentNode(oTreeNode, iSelectionState);
                }
            }
        }
    }
}
