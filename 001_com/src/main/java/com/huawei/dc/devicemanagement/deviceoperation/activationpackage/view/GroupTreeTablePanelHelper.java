/*
 * Static helpers that edit a tree of TreeTableNode rows: root, then group nodes, then device
 * nodes, then board nodes, each carrying a RowData with group id, device id, board id, order and
 * node type. The delete methods remove boards or devices by id and drop a device or group left
 * empty; changesGroupName then shifts later group ids down by one so the numbering stays
 * consecutive. locationByRoot finds a group's index, and the move methods use such an index to
 * merge boards, devices or whole groups into the target group, keeping boards in board-id order
 * and devices in order value and rewriting group ids. The remaining helpers look up progress, set
 * a group's pause flag and choose row icons.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;

import gnu.trove.THashSet;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Holds no state; every method works only on the nodes and objects passed to it.
 */
public class GroupTreeTablePanelHelper
{

    /**
     * 定义节点类型，组节点
     */
    private static final int NODE_TYPE_IS_GROUP = 1;

    /**
     * 定义节点类型，设备节点
     */
    private static final int NODE_TYPE_IS_DEVICE = 2;

    /**
     * 更改删除的那个组下组名
     *@param iGroupID
     * @param parentNode
     */
    public static void changesGroupName(int iGroupID, TreeTableNode parentNode)
    {
        // Renumbers the groups under parentNode after group iGroupID is gone; for example,
        // deleting group 2 from groups 1 to 4 turns 3 into 2 and 4 into 3.
        int count = parentNode.getChildCount();
        TreeTableNode childNode = null;
        RowData childNodeInfo = null;
        int iOldGroupID = 0;
        int iNewGroupID = 0;
        for (int i = 0; i < count; i++)
        {
            childNode = (TreeTableNode)parentNode.getChildAt(i);
            childNodeInfo = (RowData)childNode.getUserObject();
            iOldGroupID = childNodeInfo.getGroupId();
            // The manual activation group keeps its fixed id whatever its position.
            if (DCConstants.MANUAL_ACTIVATE_GROUP_ID == iOldGroupID)
            {
                continue;
            }
            // Only groups numbered after the deleted one move down; lower ids are left untouched.
            if (iOldGroupID > iGroupID)
            {
                iNewGroupID = iOldGroupID - 1;
                int devCount = childNode.getChildCount();
                // The new id is pushed to the group, each of its devices and each of their boards,
                // so all three levels stay consistent.
                childNodeInfo.setGroupId(iNewGroupID);
                for (int j = 0; j < devCount; j++)
                {
                    TreeTableNode devNode = (TreeTableNode)childNode.getChildAt(j);
                    RowData devNodeInfo = (RowData)devNode.getUserObject();
                    devNodeInfo.setGroupId(iNewGroupID);
                    int boardCount = devNode.getChildCount();
                    for (int l = 0; l < boardCount; l++)
                    {
                        TreeTableNode boardNode = (TreeTableNode)devNode.getChildAt(l);
                        RowData boardNodeInfo = (RowData)boardNode.getUserObject();
                        boardNodeInfo.setGroupId(iNewGroupID);
                    }
                }
                // The display name is rebuilt as the localized "GROUP" text followed by the new
                // number, so renamed groups match their ids.
                childNodeInfo.setResourceName(ResourceManager.getInstance().getResString("GROUP")
                        + iNewGroupID);
            }

        }

    }

    /**
     *
     * 通过表删除单板
     * @param deleteBoardList
     * @param rootNode
     */
    public static void deleteBoardByTable(Vector deleteBoardList, TreeTableNode rootNode)
    {
        // Each entry is a Vector whose element 0 is a device id and element 1 a board id;
        // hashCode() is used as the number, which for an Integer equals its value.
        int delBoardCount = deleteBoardList.size();
        Vector boardInfo = null;
        int delDevId = 0;
        int boardId = 0;
        for (int i = 0; i < delBoardCount; i++)
        {
            boardInfo = (Vector)deleteBoardList.get(i);
            delDevId = boardInfo.get(0).hashCode();
            boardId = boardInfo.get(1).hashCode();
            // Reset for each entry, because it decides both whether to stop searching and whether
            // empty nodes are pruned.
            boolean isDelete = false;
            int groupCount = rootNode.getChildCount();

            // Every group is searched, since boards of one device can sit under the same device id
            // in several groups.
            for (int j = 0; j < groupCount; j++)
            {
                TreeTableNode groupNode = (TreeTableNode)rootNode.getChildAt(j);
                int devCount = groupNode.getChildCount();
                for (int l = 0; l < devCount; l++)
                {
                    TreeTableNode devNode = (TreeTableNode)groupNode.getChildAt(l);
                    RowData devNodeInfo = (RowData)devNode.getUserObject();

                    if (delDevId == devNodeInfo.getDeviceId())
                    {
                        // If the board is not under this device node, isDelete stays false and the
                        // search goes on to later devices and groups.
                        isDelete = deleteBoardNode(boardId, devNode);
                    }
                    else
                    {
                        continue;
                    }

                    // 如果该设备下的单板已被删除
                    if (true == isDelete)
                    {
                        // 如果设备下面没有单板,删除该设备
                        if (true == devNode.isLeaf())
                        {
                            // A device left with no boards is removed with its last board.
                            devNode.removeFromParent();
                        }
                        // Stops at the first removal, so each entry deletes at most one board.
                        break;
                    }
                }
                // 如果有节点需要被删除
                if (true == isDelete)
                {
                    int iGroupID = 0;

                    // 如果组下面没有设备,删除该组的同时改变其组名
                    if (true == groupNode.isLeaf())
                    {
                        // The user object is still readable after detaching, so its id can drive
                        // the renumbering of the later groups.
                        groupNode.removeFromParent();

                        iGroupID = ((RowData)groupNode.getUserObject()).getGroupId();

                        changesGroupName(iGroupID, rootNode);
                    }
                    // Leaves the group loop at once, so the stale groupCount is never used after a
                    // group is removed.
                    break;
                }

            }

        }
    }

    /**
     * 删除单板
     * @param boardId
     * @param devNode
     * @return
     */
    public static boolean deleteBoardNode(int boardId, TreeTableNode devNode)
    {
        int boardCount = devNode.getChildCount();
        boolean isDeleteBoard = false;
        for (int i = 0; i < boardCount; i++)
        {
            TreeTableNode boardNode = (TreeTableNode)devNode.getChildAt(i);
            RowData boardObject = (RowData)boardNode.getUserObject();
            if (boardId == boardObject.getBoardId())
            {
                // Only the first board with this id is removed; breaking right after also avoids
                // walking the shifted child list.
                boardNode.removeFromParent();
                isDeleteBoard = true;
                break;
            }
        }
        return isDeleteBoard;
    }

    /**
     * 通过表删除设备
     * @param deleteDevList
     * @param rootNode
     */
    public static void deleteDevByTable(Vector deleteDevList, TreeTableNode rootNode)
    {
        int delDevCount = deleteDevList.size();
        for (int i = 0; i < delDevCount; i++)
        {
            // Each element is a device id, read through hashCode as in deleteBoardByTable.
            int delDevId = deleteDevList.get(i).hashCode();
            // The child count is read afresh on every pass because groups can be removed inside
            // the loop.
            for (int j = 0; j < rootNode.getChildCount(); j++)
            {
                TreeTableNode groupNode = (TreeTableNode)rootNode.getChildAt(j);
                int devCount = groupNode.getChildCount();
                for (int l = 0; l < devCount; l++)
                {
                    TreeTableNode devNode = (TreeTableNode)groupNode.getChildAt(l);
                    RowData devNodeInfo = (RowData)devNode.getUserObject();
                    if (delDevId == devNodeInfo.getDeviceId())
                    {
                        // A matching device is removed from this group, but the outer loop keeps
                        // scanning the other groups, which may hold the same device id.
                        devNode.removeFromParent();
                    }
                    else
                    {
                        continue;
                    }
                    // 如果组下面没有设备,删除该组的同时改变其组名
                    if (true == groupNode.isLeaf())
                    {
                        int iGroupID = 0;
                        groupNode.removeFromParent();
                        iGroupID = ((RowData)groupNode.getUserObject()).getGroupId();
                        changesGroupName(iGroupID, rootNode);
                        // After a group is removed, the next group slides into index j, so j is
                        // stepped back to examine it.
                        j--;
                    }
                    // Stops scanning this group after a removal, since devCount no longer matches
                    // the child list.
                    break;
                }
            }
        }
    }

    /**
     * @param tree
     * @param parent
     * @param expand
     */
    private static void expandAll(JTree tree, TreePath parent, boolean expand)
    {
        // Any exception, such as a failed cast, is logged through the tracer and swallowed,
        // leaving the tree partly expanded.
        try
        {
            // Traverse children
            TreeTableNode node = (TreeTableNode)parent.getLastPathComponent();
            if (node.getChildCount() >= 0)
            {
                // Recursive for each child,too.
                for (Enumeration e = node.children(); e.hasMoreElements();)
                {
                    TreeTableNode n = (TreeTableNode)e.nextElement();
                    TreePath path = parent.pathByAddingChild(n);
                    // Children are handled before their parent, so the whole subtree is visited
                    // depth first.
                    expandAll(tree, path, expand);
                }
            }

            // Expansion or collapse must be done bottom-up
            if (expand)
            {
                tree.expandPath(parent);
            }
            else
            {
                tree.collapsePath(parent);
            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * 获取进度信息
     * @param iDevID int
     * @param iSlotID int
     * @param m_oTask ITask
     * @return ResourceProgressInfo
     */
    public static ResourceProgressInfo getProgressInfo(int iDevID, int iSlotID, ITask m_oTask)
    {
        ResourceProgressInfo oProgressInfo = null;
        // With no temporary device type the method returns null without searching.
        DeviceType oTmpDevType = m_oTask.getTemporaryDevType();
        if (null != oTmpDevType)
        {
            THashSet<Resource> oResourceLst = oTmpDevType.getResources();

            Iterator<Resource> oResItor = oResourceLst.iterator();
            Resource oResource = null;
            while (oResItor.hasNext())
            {
                oResource = oResItor.next();
                // Returns the progress of the first resource matching both device id and slot id;
                // null elements are skipped, and null is returned when none match.
                if (null != oResource && oResource.getDeviceID() == iDevID
                        && oResource.getSlotId() == iSlotID)
                {
                    oProgressInfo = oResource.getProgressInfo();
                    break;
                }
            }
        }
        return oProgressInfo;
    }

    /**
     *
     * 获取移动单板节点在组之间的位置
     * @param oNode
     * @param parentNode
     * @return
     */
    public static int locationByRoot(TreeTableNode oNode, TreeTableNode parentNode)
    {
        // Returns the index of the first child of parentNode whose group id equals oNode's; if
        // none matches it returns 0, the same as a match at the first index.
        int location = 0;
        int childCount = 0;
        RowData nodeInfo = (RowData)oNode.getUserObject();
        childCount = parentNode.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            TreeTableNode brotherNode = (TreeTableNode)parentNode.getChildAt(i);
            RowData brotherNodeInfo = (RowData)brotherNode.getUserObject();
            if (brotherNodeInfo.getGroupId() == nodeInfo.getGroupId())
            {
                location = i;
                break;
            }

        }

        return location;
    }

    /**
     * 执行单板移动
     * @param location
     * @param oNode
     * @param parentNode
     * @param rootNode
     * @param isContainsManualResInTask
     */
    public static void moveBoardNode(int location, TreeTableNode oNode, TreeTableNode parentNode,
            TreeTableNode rootNode, boolean isContainsManualResInTask)
    {

        // parentNode is the board's current device; two getParent calls reach the root, whose
        // child at location is the target group.
        TreeTableNode oGroupNode = (TreeTableNode)parentNode.getParent();
        TreeTableNode oRootNode = (TreeTableNode)oGroupNode.getParent();
        TreeTableNode oDestGroupNode = (TreeTableNode)oRootNode.getChildAt(location);
        int iDestGroupID = ((RowData)oDestGroupNode.getUserObject()).getGroupId();
        int count = oDestGroupNode.getChildCount();
        int i = 0;
        RowData parentNodeInfo = (RowData)parentNode.getUserObject();
        int deviceId = parentNodeInfo.getDeviceId();
        TreeTableNode node;
        RowData nodeInfo;
        // rootNode is used only for this group count, which identifies the last group when manual
        // resources exist.
        int iGroupCount = rootNode.getChildCount();
        for (; i < count; i++)
        {
            node = (TreeTableNode)oDestGroupNode.getChildAt(i);
            nodeInfo = (RowData)node.getUserObject();
            // A device with the same id already exists in the target group, so the board is merged
            // into it.
            if (deviceId == nodeInfo.getDeviceId())
            {
                RowData oNodeInfo = (RowData)oNode.getUserObject();
                if (isContainsManualResInTask)
                {
                    // With manual resources the last group is the manual one; for example, with 4
                    // groups and location 3 the board gets the manual group id.
                    if (iGroupCount == location + 1)
                    {
                        oNodeInfo.setGroupId(DCConstants.MANUAL_ACTIVATE_GROUP_ID);
                    }
                    else
                    {
                        oNodeInfo.setGroupId(iDestGroupID);
                    }

                }
                else
                {
                    oNodeInfo.setGroupId(iDestGroupID);
                }
                int boradCount = node.getChildCount();
                for (int j = 0; j < boradCount; j++)
                {
                    TreeTableNode boardNode = (TreeTableNode)node.getChildAt(j);
                    RowData boardNodeInfo = (RowData)boardNode.getUserObject();
                    // Inserts before the first board with a larger board id to keep ascending
                    // order; for example, boards 1, 3, 5 and a moving board 4 give index 2.
                    if (boardNodeInfo.getBoardId() > oNodeInfo.getBoardId())
                    {
                        node.insert(oNode, j);
                        break;
                    }
                    // No larger id was found, so the board is appended after the last one.
                    if (j == boradCount - 1)
                    {
                        node.add(oNode);
                        break;
                    }
                }
                // A device with no boards skips the loop entirely and takes the board directly.
                if (0 == boradCount)
                {
                    node.add(oNode);
                }
                break;
            }

        }
        // The loop ran to the end, so no matching device exists in the target group and a new
        // device row is created there.
        if (i >= count)
        {
            RowData devNodeInfo = new RowData(location + 1, parentNodeInfo.getDeviceId(),
                    parentNodeInfo.getDevName(), parentNodeInfo, NODE_TYPE_IS_DEVICE);

            TreeTableNode devNode = new TreeTableNode(devNodeInfo);
            RowData oNodeInfo = (RowData)oNode.getUserObject();
            // With manual resources the id is the manual id for the manual group and location + 1
            // otherwise; without them it stays the target group's own id.
            if (isContainsManualResInTask)
            {
                if (((RowData)oDestGroupNode.getUserObject()).getGroupId() == DCConstants.MANUAL_ACTIVATE_GROUP_ID)
                {
                    iDestGroupID = DCConstants.MANUAL_ACTIVATE_GROUP_ID;
                }
                else
                {
                    iDestGroupID = location + 1;
                }
            }

            oNodeInfo.setGroupId(iDestGroupID);

            int size = oDestGroupNode.getChildCount();
            for (int f = 0; f < size; f++)
            {
                node = (TreeTableNode)oDestGroupNode.getChildAt(f);
                nodeInfo = (RowData)node.getUserObject();
                // The new device goes before the first device with a larger order value; if none
                // is larger it is appended.
                if (nodeInfo.getOrder() > devNodeInfo.getOrder())
                {
                    RowData rowData = (RowData)devNode.getUserObject();
                    rowData.setGroupId(iDestGroupID);
                    oDestGroupNode.insert(devNode, f);
                    break;
                }
                if (f == size - 1)
                {
                    RowData rowData = (RowData)devNode.getUserObject();
                    rowData.setGroupId(iDestGroupID);
                    oDestGroupNode.add(devNode);
                    break;
                }
            }
            if (0 == size)
            {
                RowData rowData = (RowData)devNode.getUserObject();
                rowData.setGroupId(iDestGroupID);
                oDestGroupNode.add(devNode);
            }

            // The board is attached only after its new device node has been placed in the group.
            devNode.add(oNode);

        }

    }

    /**
     * 执行设备移动
     * <p>
     * 如果找到重复子节点的话，把单节点中的子节点移到重复节点即可，然后把所有的子节点修改groupid号
     * <br>
     * 如果没找到重复子节点，更新节点下面的子节点的组信息，并且移动到目标一层
     * 
     * @param location
     * @param oJTree
     * @param oNode
     * @param parentNode
     * @param rootNode
     * @param isContainsManualResInTask
     */
    public static void moveDeviceNode(int location, JTree oJTree, TreeTableNode oNode,
            TreeTableNode parentNode, TreeTableNode rootNode, boolean isContainsManualResInTask)
    {

        // parentNode is the group holding oNode, so its parent is the root whose child at location
        // is the target group.
        TreeTableNode oRootNode = (TreeTableNode)parentNode.getParent();

        TreeTableNode oDestGroupNode = (TreeTableNode)oRootNode.getChildAt(location);

        int iDestGroupID = ((RowData)oDestGroupNode.getUserObject()).getGroupId();

        RowData oDeviceNode = (RowData)oNode.getUserObject();

        int iDeviceId = oDeviceNode.getDeviceId();

        int iGroupCount = oDestGroupNode.getChildCount();

        boolean isDestDeviceNodeExist = false;
        for (int i = 0; i < iGroupCount; i++)
        {
            TreeTableNode node = (TreeTableNode)oDestGroupNode.getChildAt(i);

            RowData oDevNodeInfo = (RowData)node.getUserObject();

            if (iDeviceId == oDevNodeInfo.getDeviceId())
            {
                isDestDeviceNodeExist = true;
                // Repeats until oNode has no boards left; each pass starts a new enumeration
                // because moveBoardNode moves nodes out while it is being walked.
                while (oNode.getChildCount() > 0)
                {
                    Enumeration oChildEnum = oNode.breadthFirstEnumeration();
                    while (oChildEnum.hasMoreElements())
                    {
                        TreeTableNode oBoardNode = (TreeTableNode)oChildEnum.nextElement();
                        // The enumeration starts with oNode itself, so device nodes are skipped
                        // and only boards are moved.
                        if (((RowData)oBoardNode.getUserObject()).getNodeType() == NODE_TYPE_IS_DEVICE)
                        {
                            continue;
                        }
                        // oNode is passed as the board's parent, so moveBoardNode finds the
                        // same-id device in the target group and merges the board into it.
                        moveBoardNode(location, oBoardNode, oNode, rootNode,
                                isContainsManualResInTask);

                    }
                }

            }
        }
        // No device with this id exists in the target, so the whole device moves as one.
        if (false == isDestDeviceNodeExist)
        {
            // The breadth-first walk includes oNode itself, so the device and every board get the
            // target group id.
            Enumeration oChildEnum = oNode.breadthFirstEnumeration();
            while (oChildEnum.hasMoreElements())
            {
                TreeTableNode oBoardNode = (TreeTableNode)oChildEnum.nextElement();

                RowData oNodeInfo = (RowData)oBoardNode.getUserObject();

                oNodeInfo.setGroupId(iDestGroupID);
            }

            oDestGroupNode.add(oNode);

            TreePath trePath = new TreePath(oNode.getPath());
            // Expands the moved device and all its descendants so its boards are visible in the
            // tree.
            expandAll(oJTree, trePath, true);
        }

    }

    /**
     * 执行分组移动
     * 
     * @param location
     * @param parentNode
     * @param oNode
     */
    public static void moveGroupNode(int location, TreeTableNode parentNode, TreeTableNode oNode)
    {

        // Merges group oNode into the group at index location. Devices with the same id have their
        // boards combined, and other devices are inserted by order. Group ids here are set to
        // the destination group's id.
        Vector nodeList = new Vector();
        // lastNode is the target group; every child of oNode ends up under it.
        TreeTableNode lastNode = (TreeTableNode)parentNode.getChildAt(location);
        int iDestGroupID = ((RowData)lastNode.getUserObject()).getGroupId();

        int count;
        TreeTableNode childNode;
        RowData childNodeInfo;
        int deviceId;
        RowData childLastRowData;
        TreeTableNode childLastNode;
        // Always takes child 0, because each pass removes that child from oNode, either by merging
        // or by re-inserting it.
        while (oNode.getChildCount() > 0)
        {
            childNode = (TreeTableNode)oNode.getChildAt(0);
            childNodeInfo = (RowData)childNode.getUserObject();
            deviceId = childNodeInfo.getDeviceId();
            count = lastNode.getChildCount();
            int j = 0;
            for (; j < count; j++)
            {
                childLastNode = (TreeTableNode)lastNode.getChildAt(j);
                childLastRowData = (RowData)childLastNode.getUserObject();

                if (deviceId == childLastRowData.getDeviceId())
                {
                    // The list is reused across devices, so it is cleared before collecting one
                    // merged device's boards.
                    nodeList.removeAllElements();

                    int grandChildCount = childNode.getChildCount();
                    for (int l = 0; l < grandChildCount; l++)
                    {
                        TreeTableNode grandChildNode = (TreeTableNode)childNode.getChildAt(l);
                        RowData grandChildNodeInfo = (RowData)grandChildNode.getUserObject();
                        grandChildNodeInfo.setGroupId(iDestGroupID);
                        nodeList.add(grandChildNode);
                    }

                    // The target device's existing boards are added after the moved ones.
                    for (int l = 0; l < childLastNode.getChildCount(); l++)
                    {
                        TreeTableNode grandLastChildNode = (TreeTableNode)childLastNode.getChildAt(l);
                        nodeList.add(grandLastChildNode);

                    }
                    childNode.removeFromParent();
                    Comparator comp = new Comparator()
                    {
                        public int compare(Object o1, Object o2)
                        {
                            TreeTableNode p1 = (TreeTableNode)o1;
                            RowData p1Info = (RowData)p1.getUserObject();
                            TreeTableNode p2 = (TreeTableNode)o2;
                            RowData p2Info = (RowData)p2.getUserObject();
                            if (p1Info.getBoardId() > p2Info.getBoardId())
                            {
                                return 1;
                            }
                            else if (p1Info.getBoardId() < p2Info.getBoardId())
                            {
                                return -1;
                            }
                            else
                            {
                                return 0;
                            }

                        }

                    };
                    // Sorts by ascending board id; Collections.sort is stable, so with equal ids
                    // the moved boards stay ahead of existing ones.
                    Collections.sort(nodeList, comp);

                    // The target device is emptied and refilled in sorted order, which yields one
                    // merged, ordered board list.
                    childLastNode.removeAllChildren();

                    for (int x = 0; x < nodeList.size(); x++)
                    {
                        childLastNode.add((TreeTableNode)nodeList.get(x));
                    }

                    break;
                }
            }
            // j < count means the device was merged above, so nothing remains to insert.
            if (j < count)
            {
                continue;
            }

            childNode.removeFromParent();

            int m;
            // Finds the first device with a larger order value; for example, orders 1, 4, 7 and a
            // moving device with order 5 give index 2.
            for (m = 0; m < lastNode.getChildCount(); m++)
            {
                TreeTableNode m_oNode = (TreeTableNode)lastNode.getChildAt(m);
                RowData m_oNodeInfo = (RowData)m_oNode.getUserObject();
                if (m_oNodeInfo.getOrder() > childNodeInfo.getOrder())
                {
                    break;
                }
            }

            lastNode.insert(childNode, m);
            ((RowData)childNode.getUserObject()).setGroupId(iDestGroupID);

            // The moved device's boards also take the target group id so all levels agree.
            int boardCount = childNode.getChildCount();

            TreeTableNode boardNode;
            RowData boardNodeInfo;
            for (int n = 0; n < boardCount; n++)
            {
                boardNode = (TreeTableNode)childNode.getChildAt(n);
                boardNodeInfo = (RowData)boardNode.getUserObject();
                boardNodeInfo.setGroupId(iDestGroupID);
            }
        }
        // The now empty source group is detached from the root.
        oNode.removeFromParent();
    }

    /**
     * 复选框选择改变，相关信息得更新
     * 
     * @param oRowData
     * @param bSelect
     * @param oTask
     */
    public static void refreshGroupLstInfo(RowData oRowData, boolean bSelect, ITask oTask)
    {

        // Matches on group id only, so a device or board row changes the pause flag of the group
        // it belongs to.
        int groupId = oRowData.getGroupId();
        ActiveInfo oActiveInfo = oTask.getActivationInfo();
        // With no activation info nothing is updated.
        if (null != oActiveInfo)
        {
            Vector<ActiveGroupInfo> activeGroupList = oActiveInfo.getGroupList();
            ActiveGroupInfo oGroupInfo = null;
            int iGroupSize = activeGroupList.size();
            // There is no break, so every group entry with this id is updated.
            for (int i = 0; i < iGroupSize; i++)
            {
                oGroupInfo = activeGroupList.get(i);

                if (groupId == oGroupInfo.getGroupId())
                {
                    // Selected stores 1 in isPause and cleared stores 0.
                    if (bSelect)
                    {
                        oGroupInfo.setIsPause(1);
                    }
                    else
                    {
                        oGroupInfo.setIsPause(0);
                    }

                }

            }

            
        }

    }
    
    
    /**
     * @param label
     * @param value
     */
    public static void setCellRenderer(JLabel label, Object value)
    {
        // value must be a TreeTableNode, or the cast throws ClassCastException.
        TreeTableNode node = (TreeTableNode)value;
        RowData nodeInfo = (RowData)node.getUserObject();
        // A node without RowData keeps the label's current icon, but its text is still set below.
        if (nodeInfo != null)
        {
            ImageIcon m_oSelectIcon = null;
            if (nodeInfo.getNodeType() == NODE_TYPE_IS_GROUP)
            {
                m_oSelectIcon = ResourceManager.getInstance().getImage("folderopen.gif");
                
                
            }
            else if (nodeInfo.getNodeType() == NODE_TYPE_IS_DEVICE)
            {
				// Device rows take an icon chosen by device id.
				int iDevID = nodeInfo.getDeviceId();
				m_oSelectIcon = ResourceManager.getInstance().getNeTypeImage(iDevID);
            }
            else
            {
                // Other rows, such as boards, use "ic_slot_4.gif" or "ic_slot_5.gif" for reset
                // types 4 and 5, and "ic_slot_0.gif" for any other type.
                if ((4 == nodeInfo.getResetType()) || (5 == nodeInfo.getResetType()))
                {
                    m_oSelectIcon = ResourceManager.getInstance().getImage(
                            "ic_slot_" + nodeInfo.getResetType() + ".gif");
                }
                else
                {
                    m_oSelectIcon = ResourceManager.getInstance().getImage("ic_slot_0.gif");
                }
                
            }
            label.setIcon(m_oSelectIcon);
        }
        label.setText(value.toString());
    }
}
