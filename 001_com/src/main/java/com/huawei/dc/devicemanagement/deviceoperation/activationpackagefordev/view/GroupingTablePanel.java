/*
 * Shows activation devices as a two-level tree table, with group rows under the root and device
 * rows under each group, and lets the user regroup them. The tree is filled in one of three ways:
 * from activation config lists at construction, from a default-grouping response matched against a
 * resource set, or as one group per resource sorted by name. It is read back as
 * ActivationElementInfo and ActivationGroupInfo lists. Moves, drags and deletes that leave a group
 * empty remove it and renumber the later groups through changesGroupName, so that a group's id
 * equals its position plus one; rowToRowTow and exchangeGroups rely on this when they index root
 * children. Up/down flags set by the move actions and a delete-direction flag set by
 * setButtonStatus carry state between calls, so setButtonStatus must run for the current selection
 * before removeGroupNode.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view;

import com.huawei.dc.common.asndatacenter.AsnDCActivationGroup;
import com.huawei.dc.common.asndatacenter.AsnDCActivationGroupLst;
import com.huawei.dc.common.asndatacenter.AsnDCActivationGroupSeqOf;
import com.huawei.dc.common.asndatacenter.AsnDCActivationInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupRsp;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.common.GroupTablePanel;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import gnu.trove.THashSet;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * <p>
 * Title:GroupingTablePanel
 * </p>
 * <p>
 * Description:GroupingTablePanel provides the tree table view interface , it
 * display the model data in tree table.
 * </p>
 * 
 */
public class GroupingTablePanel extends GroupTablePanel
{

    /* 保存dataset中的resoures列表以根据其属性部分在ConfigCellRowData中填值 */
    private THashSet<Resource> resources = null;

    /**
     * Holds two Vectors between getDataInfoByNewGroup and populateNewGroupInTable: index 0 holds
     * the group-row nodes and index 1 holds every device-row node in tree order. It is cleared and
     * refilled on each New action and is handed to NewGroupDlg in between.
     */
    private Vector dataList = new Vector();

    /**
     * Set by upLeafNode and cleared by downLeafNode, deleteButtonAction, key presses and mouse
     * releases; while it is true, setButtonStatus inspects the row one above the selected row.
     */
    private boolean m_bUpButtonPressed = false; // 上移按钮按下标志位

    /**
     * Mirror of the up flag: while it is true, setButtonStatus inspects the row one below the
     * selected row.
     */
    private boolean m_bDownButtonPressed = false; // 下移按钮按下标志位

    /**
     * Written only by setButtonStatus through isRemoveGroupNodeToUpNode and read by
     * removeGroupNode. It is true when the selected group is the last one, so its devices go to
     * the group before it; false sends them to the group after it.
     */
    private boolean m_bRemoveGroupNodeToUpNode = false; // 删除组节点：true 即是最后一个节点；false：中间组节点

    // /////////////////////////////////////////////////////////////////////////
    // /////////////////////////////////////////////////////////////////////////

    public GroupingTablePanel(ActivationConfigPara m_oActivateConfigPara,
            DeviceType oSelectedDeviceType)
    {
        super();
        resources = oSelectedDeviceType.getResources();

        List elementInfoList = m_oActivateConfigPara.getElementInfoLst();
        List groupInfoList = m_oActivateConfigPara.getActivateGroupInfoLst();

        // Both lists must be non-null and non-empty; otherwise no rows are added here and the
        // panel starts with whatever root the superclass provides.
        if ((elementInfoList != null) && (groupInfoList != null)
                && (groupInfoList.size() > 0) && (elementInfoList.size() > 0))
        {
            /* 根据从软件包创建向导面板中获得的激活信息设置最初显示的信息 */
            populateDeviceInTable(elementInfoList, groupInfoList);
        }
    }

    /**
     * Builds one group row per ActivationGroupInfo, in list order, and under each one a device row
     * for every ActivationElementInfo with the same group id. The nested scan costs groups times
     * elements comparisons. Rows are appended without clearing the root first, and a group with no
     * matching element stays as an empty group row. The third RowData argument is 1 for group rows
     * and 2 for device rows, the same values the other fill methods use.
     */
    private void populateDeviceInTable(List elementInfoList, List groupInfoList)
    {
        TreeTableNode rootNode = super.getRootNode();

        int groupCount = groupInfoList.size();

        for (int i = 0; i < groupCount; i++)
        {
            ActivationGroupInfo oActivateGroupInfo = (ActivationGroupInfo) groupInfoList
                    .get(i);

            /* 创建组节点 */
            RowData groupNodeInfo = new RowData(
                    oActivateGroupInfo.getGroupId(), null, 1, null);
            TreeTableNode groupNode = new TreeTableNode(groupNodeInfo);
            rootNode.add(groupNode);

            /* 激活信息 */
            int devCount = elementInfoList.size();

            for (int j = 0; j < devCount; j++)
            {
                ActivationElementInfo oElementInfo = (ActivationElementInfo) elementInfoList
                        .get(j);

                // Devices inside a group keep elementInfoList order, so the sequence ids later
                // produced by getactivateElementInfoLst run 1, 2, ... in that order.
                if (oActivateGroupInfo.getGroupId() != oElementInfo
                        .getGroupId())
                {
                    continue;
                }

                Resource oResource = oElementInfo.getResource();

                /* 创建设备节点 */
                RowData devNodeInfo = new RowData(oElementInfo.getGroupId(),
                        oResource, 2, oResource.getDeviceType());
                TreeTableNode devNode = new TreeTableNode(devNodeInfo);
                groupNode.add(devNode);
            }
        }

        /* 是否显示新建按钮发,如果只有一组合一个设备不显示新建按钮 */
        if ((getRootNode().getChildCount() == 1)
                && (getRootNode().getChildAt(0).getChildCount() == 1))
        {
            // New is disabled only when the tree holds exactly one group with exactly one device,
            // since there is nothing to split off. Every other shape, including an empty root,
            // enables it; the child count is checked first, so getChildAt(0) is never reached on
            // an empty root.
            setNewButtonEnable(false);
        }
        else
        {
            setNewButtonEnable(true);
        }

        /* 刷新树型 */
        super.expandAll(super.getTaskTree(), new TreePath(super.getRootNode()),
                true);

        // The whole tree was expanded from the root just before this refresh, so every group row
        // and every device row occupies a table row; the row numbers used by setButtonStatus and
        // the drag handlers are counted over these rows.
        super.updateTableView();
    }

    /**
     * Rebuilds the tree from a default-grouping response. The root is cleared, each ASN group
     * becomes a group row keeping the response's group id, and each device id in it is looked up
     * in resourceList. Devices with no matching resource are left out, but their group row is
     * still added, so a group can end up empty. Group ids are taken as given and are not
     * renumbered to position plus one here.
     */
    public void populateDeviceInTable(
            AsnDCDefaultActiveGroupRsp oDefaultActivateGroupRsp,
            THashSet<Resource> resourceList)
    {
        /* 初始化 */
        TreeTableNode rootNode = super.getRootNode();
        rootNode.removeAllChildren();

        AsnDCActivationGroupLst asnActivateGroupLst = oDefaultActivateGroupRsp.oActiveGroupLst;

        int iGroupCount = asnActivateGroupLst.size();

        for (int i = 0; i < iGroupCount; i++)
        {
            AsnDCActivationGroup asnActivateGroupInfo = (AsnDCActivationGroup) asnActivateGroupLst
                    .get(i);

            int iGroupId = asnActivateGroupInfo.iGroupId.intValue();

            /* 创建组节点 */
            RowData groupNodeInfo = new RowData(iGroupId, null, 1,
                    null);
            TreeTableNode groupNode = new TreeTableNode(groupNodeInfo);
            rootNode.add(groupNode);

            AsnDCActivationGroupSeqOf asnDevInfoLst = asnActivateGroupInfo.oActivationInfoLst;

            int iDevCount = asnDevInfoLst.size();

            for (int j = 0; j < iDevCount; j++)
            {
                AsnDCActivationInfo asnActivateDevInfo = (AsnDCActivationInfo) asnDevInfoLst
                        .get(j);

                int iDevId = asnActivateDevInfo.iDeviceId.intValue();

                /* 所有设备＝对应的是选中设备，通过id判断 */
                Iterator<Resource> oResIterator = resourceList.iterator();
                Resource oResource = null;

                // Linear search: oResource is reset to null after each mismatch, so after the loop
                // it holds the first resource whose device id equals iDevId. It is null when none
                // matches, including when resourceList is empty.
                while (oResIterator.hasNext())
                {
                    oResource = oResIterator.next();

                    if (iDevId == oResource.getDeviceID())
                    {
                        break;
                    }

                    oResource = null;
                }

                if (null != oResource)
                {
                    /* 创建设备节点 */
                    RowData devNodeInfo = new RowData(iGroupId, oResource,
                            2, oResource.getDeviceType());
                    TreeTableNode devNode = new TreeTableNode(devNodeInfo);
                    groupNode.add(devNode);
                }
            }
        }

        /* 是否显示新建按钮发,如果只有一组合一个设备不显示新建按钮 */
        if ((getRootNode().getChildCount() == 1)
                && (getRootNode().getChildAt(0).getChildCount() == 1))
        {
            setNewButtonEnable(false);
        }
        else
        {
            setNewButtonEnable(true);
        }

        /* 刷新树型 */
        super.expandAll(super.getTaskTree(), new TreePath(super.getRootNode()),
                true);

        super.updateTableView();
    }

    /**
     * 将资源信息填充到表格中
     * 
     * @param resourceList
     *            THashSet 带绑定设备信息
     */
    public void populateDeviceInTable(THashSet<Resource> resourceList)
    {
        // Orders resources by device name with the default locale's Collator, so the order follows
        // locale collation rules rather than raw character codes; Collator.getInstance is called
        // again on every comparison.
        Comparator comp = new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                Resource p1 = (Resource) o1;
                Resource p2 = (Resource) o2;

                String p1Str = p1.getDeviceName();
                String p2Str = p2.getDeviceName();

                int iReturnValue = Collator.getInstance()
                        .compare(p1Str, p2Str);

                return iReturnValue;
            }

        };

        Object[] oRes = resourceList.toArray();

        Arrays.sort(oRes, comp);

        TreeTableNode rootNode = super.getRootNode();
        // Clearing the root discards any earlier grouping, including groups built through
        // NewGroupDlg or by dragging.
        rootNode.removeAllChildren();

        int count = oRes.length;

        // After sorting, each resource gets its own group whose id is its 1-based position.
        // Example: devices named b, a, c give group 1 holding a, group 2 holding b and group 3
        // holding c. A single resource gives one group with one device, so New is then disabled.
        for (int i = 0; i < count; i++)
        {
            Resource resource = (Resource) oRes[i];

            /* 组节点 */
            RowData groupNodeInfo = new RowData(i + 1, null, 1,
                    null);
            TreeTableNode groupNode = new TreeTableNode(groupNodeInfo);
            rootNode.add(groupNode);

            /* 设备节点 */
            RowData devNodeInfo = new RowData(i + 1, resource, 2,
                    resource.getDeviceType());
            TreeTableNode devNode = new TreeTableNode(devNodeInfo);
            groupNode.add(devNode);
        }

        /* 是否显示新建按钮发,如果只有一组合一个设备不显示新建按钮 */
        if ((getRootNode().getChildCount() == 1)
                && (getRootNode().getChildAt(0).getChildCount() == 1))
        {
            setNewButtonEnable(false);
        }
        else
        {
            setNewButtonEnable(true);
        }

        /* 刷新树型 */
        super.expandAll(super.getTaskTree(), new TreePath(super.getRootNode()),
                true);

        super.updateTableView();
    }

    /**
     * 根据树形返回设备激活信息列表
     * 
     * @return
     */
    public List getactivateElementInfoLst()
    {
        // Flattens the tree into one ActivationElementInfo per device row, walking the groups in
        // tree order. The group id comes from the device row's own data, and the sequence id is
        // the device's 1-based position inside its group, restarting in each group. Example: group
        // 1 with two devices and group 2 with one yield (1,1), (1,2), (2,1) as (group, sequence).
        // Every entry is marked selected, and an empty tree yields an empty list.
        List activateElememtInfoList = new ArrayList(0);

        TreeTableNode rootNode = super.getRootNode();

        int groupCount = rootNode.getChildCount();

        for (int i = 0; i < groupCount; i++)
        {
            TreeTableNode groupNode = (TreeTableNode) rootNode.getChildAt(i);

            int devCount = groupNode.getChildCount();

            for (int j = 0; j < devCount; j++)
            {
                ActivationElementInfo oElementInfo = new ActivationElementInfo();

                TreeTableNode devNode = (TreeTableNode) groupNode.getChildAt(j);

                RowData devNodeInfo = (RowData) devNode.getUserObject();

                oElementInfo.setGroupId(devNodeInfo.getGroupId());

                oElementInfo.setResource((Resource) devNodeInfo.getObject());

                oElementInfo.setSelected(true);

                oElementInfo.setSequenceId(j + 1);

                /* 包含了激活设备的信息 */
                activateElememtInfoList.add(oElementInfo);
            }
        }

        return activateElememtInfoList;
    }

    public List getActivateGroupInfoLst()
    {
        // Builds one ActivationGroupInfo per group row in tree order, named from the row's
        // resource name, which changesGroupName sets to the GROUP string plus the number. The
        // contains check drops an entry that ActivationGroupInfo's equals treats as already
        // present.
        List activateGroupInfoList = new ArrayList(0);

        TreeTableNode rootNode = super.getRootNode();

        int groupCount = rootNode.getChildCount();

        for (int i = 0; i < groupCount; i++)
        {
            ActivationGroupInfo oActivateGroupInfo = new ActivationGroupInfo();

            TreeTableNode groupNode = (TreeTableNode) rootNode.getChildAt(i);

            RowData groupNodeInfo = (RowData) groupNode.getUserObject();

            oActivateGroupInfo.setGroupId(groupNodeInfo.getGroupId());

            oActivateGroupInfo.setGroupName(groupNodeInfo.getResourceName());

            if (!activateGroupInfoList.contains(oActivateGroupInfo))
            {
                activateGroupInfoList.add(oActivateGroupInfo);
            }
        }

        return activateGroupInfoList;
    }

    /**
     * 返回表格的列的方法名数组
     * 
     * @return String[] 方法名数组
     */
    public String[] getMethodNames()
    {
        // The table reads the method-name, column-name, column-type, sortable and editable arrays
        // by column index, so the arrays below list their four entries in one shared column order.
        return RowData.getMethodName();
    }

    /**
     * 返回表格的列名数组,每一个元素对应一列的名称
     * 
     * @return String[] 表格列名
     */
    public String[] getColumnNames()
    {
        String[] strColumnNames = new String[] {
                ResourceManager.getInstance().getResString("RESOURCE_NAME"),
                ResourceManager.getInstance().getResString("RESOURCE_TYPE"),
                ResourceManager.getInstance().getResString(
                        "DEVICE_IP_FOR_PACKAGE_TASK"),
                ResourceManager.getInstance().getResString(
                        "DEVICE_VERSION_FOR_PACKAGE_TASK") };

        return strColumnNames;
    }

    /**
     * 返回表格每一列的数据类型数组,每一个元素对应一列的数据类型
     * 
     * @return String[] 数据类型数组
     */
    public Class[] getColumnTypes()
    {
        // The first column is typed TreeTableModel and carries the tree with the icons chosen in
        // setCellRenderer; the other three columns are plain strings.
        Class[] arrColumnTypes = new Class[] { TreeTableModel.class,
                String.class, String.class, String.class };

        return arrColumnTypes;
    }

    /**
     * 返回每一列是否可排序的布尔数组,true 可排序,false 不可排序
     * 
     * @return boolean[] 布尔数组
     */
    public boolean[] getSortableColumns()
    {
        // No column sorts, so row order always matches tree order, which the row-number lookups in
        // setButtonStatus, rowToRowTow and exchangeGroups depend on.
        boolean[] arrSortableColumns = new boolean[] { false, false, false,
                false };

        return arrSortableColumns;
    }

    /**
     * 返回每一列是否可编辑的布尔数组,true 可编辑，false 不可编辑
     * 
     * @return boolean[] 布尔数组
     */
    public boolean[] getEditableColumns()
    {
        boolean[] arrEditableColumns = new boolean[] { true, false, false,
                false };

        return arrEditableColumns;
    }

    /**
     * 上移树节点
     * 
     * @param oNode
     *            待上移的节点
     * @param parentNode
     *            待上移的节点的父节点
     */
    public void upLeafNode(TreeTableNode oNode, TreeTableNode parentNode)
    {
        // Raising the up flag and lowering the down flag makes the next setButtonStatus inspect
        // the row above the selection. The flags are set even when the node is a group row and the
        // move is refused below.
        m_bUpButtonPressed = true;
        m_bDownButtonPressed = false;

        /* 修改节点数据 */
        RowData nodeInfo = (RowData) oNode.getUserObject();

        if (nodeInfo.getNodeType() == RowData.DEVICE_NODE_TYPE)
        {
            /* 上移设备节点到前一个组节点 */
            upLeafNodeToNextNode(oNode, parentNode);
        }
        else
        {
            // Only device rows can be moved with this button; a group row gets an error dialog
            // instead.
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
                    .getResString("ONLY_BOARD_ACCESS_UP"), ResourceManager
                    .getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * 上移某组里的设备树节点到前组节点
     * 
     * @param oNode
     *            待上移的设备节点
     * @param parentNode
     *            待上移的设备节点的父节点，即所在组节点
     */
    public void upLeafNodeToNextNode(TreeTableNode oNode,
            TreeTableNode parentNode)
    {
        /* 设备节点的父节点的位置索引 */
        int location = locationByRoot(parentNode, super.getRootNode());

        // The previous group sits at location - 1, so the caller must not pass a device of the
        // first group; setButtonStatus disables Up for devices in group 1.
        TreeTableNode fatherLastNode = (TreeTableNode) super.getRootNode()
                .getChildAt(location - 1);

        // Detaching before adding makes the device the last child of the previous group.
        oNode.removeFromParent();

        fatherLastNode.add(oNode);

        RowData fatherLastNodeInfo = (RowData) fatherLastNode.getUserObject();

        RowData oNodeInfo = (RowData) oNode.getUserObject();

        /* 通过这个id寻找组信息 */
        oNodeInfo.setGroupId(fatherLastNodeInfo.getGroupId());

        /* 判断改组是否已经没有设备了 */
        if (parentNode.isLeaf())
        {
            /* 如果这个组节点仅有一个子节点（要删除的子节点）则移出这个组节点，并且修改组名，并且更新每个组的id */
            parentNode.removeFromParent();

            // When the moved device was the group's only device, the group row is removed and
            // every group from that index on is renumbered. Example: with groups 1, 2, 3 and group
            // 2 holding one device, the device joins group 1, group 2 disappears, and the old
            // group 3 becomes group 2, named GROUP2, along with its devices' ids.
            changesGroupName(location, super.getRootNode());
        }
    }

    /**
     * 下移树节点
     * 
     * @param oNode
     *            待下移的节点
     * @param parentNode
     *            待下移的节点的父节点
     */
    public void downLeafNode(TreeTableNode oNode, TreeTableNode parentNode)
    {
        // Mirror of upLeafNode: the down flag makes the next setButtonStatus inspect the row below
        // the selection.
        m_bUpButtonPressed = false;
        m_bDownButtonPressed = true;

        /* 修改节点数据 */
        RowData nodeInfo = (RowData) oNode.getUserObject();

        if (nodeInfo.getNodeType() == RowData.DEVICE_NODE_TYPE)
        {
            /* 下移设备节点到后一个组节点 */
            downLeafNodeToNextNode(oNode, parentNode);
        }
        else
        {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
                    .getResString("ONLY_BOARD_ACCESS_UP"), ResourceManager
                    .getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * 下移X组节点里的Y设备树节点到X+1组节点
     * 
     * @param oNode
     *            待下移的设备节点
     * @param parentNode
     *            待下移的设备节点的父节点，即所在组节点
     */
    public void downLeafNodeToNextNode(TreeTableNode oNode,
            TreeTableNode parentNode)
    {
        /* 设备节点的父节点的位置索引 */
        int location = locationByRoot(parentNode, super.getRootNode());

        /* 获取设备节点的父节点的下一个组节点 */
        TreeTableNode fatherLastNode = (TreeTableNode) super.getRootNode()
                .getChildAt(location + 1);

        // The next group is at location + 1, so the caller must not pass a device of the last
        // group; setButtonStatus disables Down when the device's group id equals the group count.
        oNode.removeFromParent();

        fatherLastNode.add(oNode);

        RowData fatherLastNodeInfo = (RowData) fatherLastNode.getUserObject();

        RowData oNodeInfo = (RowData) oNode.getUserObject();

        /* 通过这个id设置组信息 */
        oNodeInfo.setGroupId(fatherLastNodeInfo.getGroupId());

        /* 判断改组是否已经没有设备了 */
        if (parentNode.isLeaf())
        {
            /* 如果这个组节点仅有一个子节点（要删除的子节点）则移出这个组节点，并且修改组名，并且更新每个组的id */
            parentNode.removeFromParent();

            // Renumbering from location also corrects the moved device. Example: moving group 1's
            // only device down first gives it id 2. Group 1 is then removed, the old group 2
            // slides to index 0, and changesGroupName sets that group and its devices, including
            // the moved one, to id 1.
            changesGroupName(location, super.getRootNode());
        }
    }

    /**
     * 新建分组
     */
    public void newButtonAction()
    {
        /* 备份现在表格的所有设备 */
        getDataInfoByNewGroup();
        // The snapshot is taken before the dialog because the rebuild clears the root.
        // populateNewGroupInTable runs as soon as the dialog constructor returns and rebuilds the
        // tree only from dataList, so the group ids that the device nodes carry at that point
        // decide the new grouping.
        new NewGroupDlg(dataList);
        populateNewGroupInTable();

        /* 刷新树型 */
        super.expandAll(super.getTaskTree(), new TreePath(super.getRootNode()),
                true);

        super.updateTableView();
    }

    /**
     * Replaces the live tree with the nodes held in dataList: each group node is attached in list
     * order, and each device node whose group id equals that group's id is added under it. A
     * device whose id matches no group is left out of the tree. Groups left empty are then removed
     * and the remaining groups renumbered.
     */
    private void populateNewGroupInTable()
    {
        TreeTableNode rootNode = super.getRootNode();
        rootNode.removeAllChildren();

        Vector groupList = (Vector) dataList.get(0);
        Vector devList = (Vector) dataList.get(1);

        for (int i = 0; i < groupList.size(); i++)
        {
            /* 创建组节点 */
            TreeTableNode groupNode = (TreeTableNode) groupList.get(i);
            RowData groupNodeInfo = (RowData) groupNode.getUserObject();
            rootNode.add(groupNode);

            /* 激活信息 */
            for (int j = 0; j < devList.size(); j++)
            {
                /* 创建设备节点 */
                TreeTableNode devNode = (TreeTableNode) devList.get(j);
                RowData devNodeInfo = (RowData) devNode.getUserObject();

                if (devNodeInfo.getGroupId() == groupNodeInfo.getGroupId())
                {
                    groupNode.add(devNode);
                }
            }
        }

        /* 删除空组节点 */
        removeLeafNode();
    }

    /**
     * 删除空组
     */
    private void removeLeafNode()
    {
        TreeTableNode rootNode = super.getRootNode();

        // After a removal, the later groups are renumbered from i and i is stepped back, so the
        // group that slid into index i is checked too. Example: for [empty, B, empty], the first
        // group is removed, B becomes group 1 and the last becomes group 2; B is kept, and the
        // last group is then removed.
        for (int i = 0; i < rootNode.getChildCount(); i++)
        {
            TreeTableNode groupNode = (TreeTableNode) rootNode.getChildAt(i);

            if (groupNode.isLeaf())
            {
                groupNode.removeFromParent();

                changesGroupName(i, rootNode);

                i--;
            }
        }
    }

    /**
     * 复制备份现在表格数据到dataList
     */
    private void getDataInfoByNewGroup()
    {
        // Clearing first keeps dataList at exactly two entries, groups then devices, however many
        // times New is used.
        dataList.removeAllElements();
        TreeTableNode rootNode = super.getRootNode();

        Vector groupList = new Vector();
        Vector devList = new Vector();

        for (int i = 0; i < rootNode.getChildCount(); i++)
        {
            /* 组节点信息 */
            TreeTableNode groupNode = (TreeTableNode) rootNode.getChildAt(i);
            RowData groupNodeInfo = (RowData) groupNode.getUserObject();
            // Each row's data goes through CloneUtil.getClone and is wrapped in a new
            // TreeTableNode, so the nodes placed in dataList are not the nodes attached to the
            // live tree. Devices from all groups go into one flat list in tree order, and their
            // group id is their only link back to a group.
            RowData groupNodeInfoCopy = (RowData) CloneUtil
                    .getClone(groupNodeInfo);
            TreeTableNode groupNodeCopy = new TreeTableNode(groupNodeInfoCopy);
            groupList.add(groupNodeCopy);

            /* 激活信息 */
            for (int j = 0; j < groupNode.getChildCount(); j++)
            {
                /* 设备节点信息 */
                TreeTableNode devNode = (TreeTableNode) groupNode.getChildAt(j);
                RowData devpNodeInfo = (RowData) devNode.getUserObject();
                RowData devNodeInfoCopy = (RowData) CloneUtil
                        .getClone(devpNodeInfo);
                TreeTableNode devNodeCopy = new TreeTableNode(devNodeInfoCopy);
                devList.add(devNodeCopy);
            }
        }

        dataList.add(groupList);
        dataList.add(devList);
    }

    /**
     * 删除某组节点
     * 
     * @param oNode
     *            待删除的组节点
     * @param parentNode
     *            待删除的组节点的父节点，树根
     */
    public void removeGroupNode(TreeTableNode oNode, TreeTableNode parentNode)
    {
        /* 修改节点数据 */
        RowData nodeInfo = (RowData) oNode.getUserObject();

        // Only group rows can be deleted. The direction comes from m_bRemoveGroupNodeToUpNode as
        // last set by setButtonStatus. Example with groups 1, 2, 3: deleting group 2 moves its
        // devices into group 3, which is then renumbered to group 2. Deleting group 3 moves its
        // devices into group 2, and renumbering from index 2 finds nothing left to change.
        if (nodeInfo.getNodeType() == RowData.GROUP_NODE_TYPE)
        {
            /* 组节点在树根中的位置索引 */
            int location = locationByRoot(oNode, parentNode);

            /*
             * 移动组里的所有设备到相邻组节点 如果是最后一个组则向上移动，否则向下移动
             */
            moveGroupNode(location, parentNode, oNode,
                    m_bRemoveGroupNodeToUpNode);

            /* 更新名称 */
            changesGroupName(location, parentNode);
        }
        else
        {
            DCOptionPane
                    .showMessageDialog(this, ResourceManager.getInstance()
                            .getResString("ONLY_GROUP_ACCESS_DELETE"),
                            ResourceManager.getInstance().getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * 返回树某节点的在树中的位置索引
     * 
     * @param oNode
     *            待定位的节点
     * @param parentNode
     *            待定位的节点的父节点
     */
    private int locationByRoot(TreeTableNode oNode, TreeTableNode parentNode)
    {
        // Returns the index of the first child of parentNode whose group id equals oNode's,
        // matching by id rather than by node identity. When no child matches it returns 0, the
        // same value as a match at the first position.
        int location = 0;
        int childCount = 0;
        RowData nodeInfo = (RowData) oNode.getUserObject();
        childCount = parentNode.getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            TreeTableNode brotherNode = (TreeTableNode) parentNode
                    .getChildAt(i);

            RowData brotherNodeInfo = (RowData) brotherNode.getUserObject();

            if (brotherNodeInfo.getGroupId() == nodeInfo.getGroupId())
            {
                location = i;
                break;
            }
        }

        return location;
    }

    /**
     * 移动组里的所有设备到相邻组节点
     * 
     * @param location
     *            组位置索引
     * @param parentNode
     *            待移动的组节点的父节点，即树根
     * @param oNode
     *            待移动的组节点
     * @param isToUp
     *            是否向上移动
     */
    private void moveGroupNode(int location, TreeTableNode parentNode,
            TreeTableNode oNode, boolean isToUp)
    {
        // All children are gathered into nodeList before any of them is attached to the target, so
        // the index loop over oNode's children is not disturbed by the moves.
        Vector nodeList = new Vector();

        /* 确定上移还是下移 */
        int nowLocation = isToUp ? location - 1 : location + 1;

        /* 目标组节点 */
        TreeTableNode lastNode = (TreeTableNode) parentNode
                .getChildAt(nowLocation);

        /* 重新主动设置附加的所有子节点组id */
        for (int i = 0; i < oNode.getChildCount(); i++)
        {
            TreeTableNode childNode = (TreeTableNode) oNode.getChildAt(i);
            RowData childNodeInfo = (RowData) childNode.getUserObject();

            // Each device temporarily gets the removed group's index as its group id. When moving
            // up, that equals the previous group's id, since index location - 1 holds id location.
            // When moving down, the changesGroupName call in removeGroupNode later overwrites it
            // with the target's renumbered id.
            childNodeInfo.setGroupId(location);

            nodeList.add(childNode);
        }

        /* 附加到目标组节点 */
        for (int i = 0; i < nodeList.size(); i++)
        {
            lastNode.add((TreeTableNode) nodeList.get(i));
        }

        /* 移出组节点 */
        oNode.removeFromParent();
    }

    /**
     * 更新组名
     * 
     * @param location
     *            待更新的组节点之前组节点的位置索引,意义即从这个位置开始更新
     * @param parentNode
     *            当前树的根节点
     */
    private void changesGroupName(int location, TreeTableNode parentNode)
    {
        // Renumbers the groups from index location to the end: each group and its devices get id
        // index + 1, and the group's name becomes the GROUP resource string followed by that
        // number. Example: with three groups and location 1, indices 1 and 2 become GROUP2 and
        // GROUP3. A negative location stops the loop before it runs, and one at or past the child
        // count changes nothing.
        int count = parentNode.getChildCount();

        for (int i = location; i < count && i >= 0; i++)
        {
            TreeTableNode childNode = (TreeTableNode) parentNode.getChildAt(i);
            RowData childNodeInfo = (RowData) childNode.getUserObject();

            /* 设置组id */
            childNodeInfo.setGroupId(i + 1);

            /* 设置激活设备id */
            int devCount = childNode.getChildCount();

            for (int j = 0; j < devCount; j++)
            {
                TreeTableNode devNode = (TreeTableNode) childNode.getChildAt(j);
                RowData devNodeInfo = (RowData) devNode.getUserObject();
                devNodeInfo.setGroupId(i + 1);
            }

            /* 设置组名 */
            childNodeInfo.setResourceName(ResourceManager.getInstance()
                    .getResString("GROUP")
                    + (i + 1));
        }
    }

    /**
     * 拖放: 将设备拖放到指定的分组号里
     * 
     * @param row
     *            释放鼠标所在行号
     * @param mousePressedRow
     *            按下鼠标所在行号
     */
    public void rowToRowTow(int row, int mousePressedRow)
    {
        // A drop on the pressed row itself, or with no recorded press row (-1), does nothing.
        if ((row == mousePressedRow) || (mousePressedRow == -1))
        {
            return;
        }

        /* 按下鼠标处的设备节点 */
        TreePath oTreePressedPath = getTaskTreeTable().getTree()
                .getPathForRow(mousePressedRow);
        TreeTableNode oNodePress = (TreeTableNode) oTreePressedPath
                .getLastPathComponent();
        RowData nodePressedInfo = (RowData) oNodePress.getUserObject();
        int groupIdPressed = nodePressedInfo.getGroupId();

        /* 释放鼠标处的组节点 */
        TreePath oTreeReleasedPath = getTaskTreeTable().getTree()
                .getPathForRow(row);
        TreeTableNode oNodeReleased = (TreeTableNode) oTreeReleasedPath
                .getLastPathComponent();
        RowData nodeReleasedInfo = (RowData) oNodeReleased.getUserObject();
        // The released row may be a group row or a device row; either way its group id picks the
        // target, so dropping onto a device joins that device's group.
        int groupIdReleased = nodeReleasedInfo.getGroupId();

        /* 相同的组将不处理 */
        if (groupIdPressed == groupIdReleased)
        {
            return;
        }

        // The target group is taken as root child groupIdReleased - 1, which is right only while
        // each group id equals its position plus one.
        TreeTableNode rootNode = super.getRootNode();

        /* 获取待移入的组节点 */
        TreeTableNode groupNodeReleased = (TreeTableNode) rootNode
                .getChildAt(groupIdReleased - 1);

        /* 移出待移动的设备节点到目标组节点 */
        oNodePress.removeFromParent();
        groupNodeReleased.add(oNodePress);

        nodePressedInfo.setGroupId(groupIdReleased);

        /* 判断原组是否已经没有设备了 */
        TreeTableNode groupNodePressed = (TreeTableNode) rootNode
                .getChildAt(groupIdPressed - 1);

        // The old group is looked up by index before any group is removed, so groupIdPressed - 1
        // still points at it. If the drag left it empty, it is removed and the later groups are
        // renumbered. Example: dragging group 2's only device into group 3 of three leaves two
        // groups; the old group 3 becomes group 2 and the device's id 3 is rewritten to 2.
        if (groupNodePressed.isLeaf())
        {
            /* 如果这个组节点仅有一个子节点（要删除的子节点）则移出这个组节点，并且修改组名，并且更新每个组的id */
            groupNodePressed.removeFromParent();

            changesGroupName(groupIdPressed - 1, rootNode);
        }

        /* 刷新树型 */
        super.updateTableView();
    }

    /**
     * 拖放：拖放组的时候判断是否是同类资源
     * 
     * @param iRow
     *            释放鼠标所在行号
     * @param iMousePressedRow
     *            按下鼠标所在行号
     */
    public void exchangeGroups(int iRow, int iMousePressedRow)
    {
        String strSrcGrpName = "";

        /* 按下鼠标处的组节点 */
        TreePath oTreePressedPath = getTaskTreeTable().getTree()
                .getPathForRow(iMousePressedRow);
        TreeTableNode oNodePress = (TreeTableNode) oTreePressedPath
                .getLastPathComponent();
        RowData nodePressedInfo = (RowData) oNodePress.getUserObject();
        // The source name is saved before the pressed row is renamed, so the released row can
        // still receive it.
        strSrcGrpName = nodePressedInfo.getGroupName();
        int groupIdPressed = nodePressedInfo.getGroupId();

        /* 释放鼠标处的组节点 */
        TreePath oTreeReleasedPath = getTaskTreeTable().getTree()
                .getPathForRow(iRow);
        TreeTableNode oNodeReleased = (TreeTableNode) oTreeReleasedPath
                .getLastPathComponent();
        RowData nodeReleasedInfo = (RowData) oNodeReleased.getUserObject();
        int groupIdReleased = nodeReleasedInfo.getGroupId();

        /* 判断是否是同类资源 */
        if (nodePressedInfo.getNodeType() != nodeReleasedInfo.getNodeType())
        {
            // Nothing is swapped unless both rows are group rows: a type mismatch returns here,
            // and two device rows return at the next check.
            return;
        }

        // 分组号不在一组里
        if (RowData.GROUP_NODE_TYPE != nodeReleasedInfo.getNodeType())
        {
            return;
        }

        /* 相同的组将不处理 */
        if (groupIdPressed == groupIdReleased)
        {
            return;
        }

        /* 修改各自树节点信息 */
        nodePressedInfo.setResourceName(nodeReleasedInfo.getGroupName());
        // The two groups trade names and ids, and the devices of each group take their group's new
        // id.
        nodePressedInfo.setGroupId(groupIdReleased);

        /** 修改子节点设备号 */
        int iSrcGrpChildCnt = oNodePress.getChildCount();
        TreeTableNode oSrcChildNode = null;
        RowData oSrcChildData = null;

        for (int i = 0; i < iSrcGrpChildCnt; i++)
        {
            oSrcChildNode = (TreeTableNode) oNodePress.getChildAt(i);
            oSrcChildData = (RowData) oSrcChildNode.getUserObject();
            oSrcChildData.setGroupId(groupIdReleased);
        }

        /* 修改各自树节点信息 */
        nodeReleasedInfo.setResourceName(strSrcGrpName);
        nodeReleasedInfo.setGroupId(groupIdPressed);

        /** 修改子节点设备号 */
        int iDstGrpChildCnt = oNodeReleased.getChildCount();
        TreeTableNode oDstChildNode = null;
        RowData oDstChildData = null;

        for (int i = 0; i < iDstGrpChildCnt; i++)
        {
            oDstChildNode = (TreeTableNode) oNodeReleased.getChildAt(i);
            oDstChildData = (RowData) oDstChildNode.getUserObject();
            oDstChildData.setGroupId(groupIdPressed);
        }

        /* 交换两个组节点在树中的位置，使组id与位置保持一致 */
        TreeTableNode rootNode = super.getRootNode();
        Vector groupNodes = new Vector();

        for (int i = 0; i < rootNode.getChildCount(); i++)
        {
            groupNodes.add(rootNode.getChildAt(i));
        }

        // The root children are copied into a vector, the two nodes are placed at the indices
        // their new ids imply, and the root is rebuilt, so each id still equals position plus one.
        // Example: with four groups, dragging group 1 onto group 3 gives the order old 3, 2, old
        // 1, 4 with ids 1 to 4.
        groupNodes.set(groupIdReleased - 1, oNodePress);
        groupNodes.set(groupIdPressed - 1, oNodeReleased);
        rootNode.removeAllChildren();

        for (int i = 0; i < groupNodes.size(); i++)
        {
            rootNode.add((TreeTableNode) groupNodes.get(i));
        }

        /* 刷新树型 */
        super.expandAll(super.getTaskTree(), new TreePath(rootNode), true);

        super.updateTableView();
    }

    /**
     * 设置按钮状态：上移，下移，新建，删除
     */
    public void setButtonStatus()
    {
        try
        {
            /* 对于同一组中的所有设备 */
            if ((super.getRootNode().getChildCount() == 1)
                    && (super.getRootNode().getChildAt(0).getChildCount() == 1))
            {
                // With exactly one group holding one device, no button is touched here, so the
                // states set when the tree was filled stay in force.
                return;
            }

            if (super.getRootNode().getChildCount() == 1)
            {
                // A single group with several devices has no neighbour to move into or delete
                // toward, so only New stays enabled.
                setUpButtonEnable(false);
                setDownButtonEnable(false);
                setDeleteButtonEnable(false);
                setNewButtonEnable(true);

                return;
            }

            /* 所有被选中节点的行号 */
            int[] arrSelectedRows = super.getTaskTreeTable()
                    .getSelectedRows();

            int selectCount = arrSelectedRows.length;

            if (selectCount < 1)
            {
                // With no row selected, only New stays enabled.
                setUpButtonEnable(false);
                setDownButtonEnable(false);
                setNewButtonEnable(true);
                setDeleteButtonEnable(false);

                return;
            }

            /* 被选中节点的行号 */
            int arrSelectedRow = super.getTaskTreeTable().getSelectedRow();

            int groupCount = super.getRootNode().getChildCount();

            /**
             * 如果是鼠标拖动的时上下移按钮，下移重新选中组
             * 
             */
            if (m_bDownButtonPressed)
            {
                // After a button move, the flags shift the inspected row by one: down adds one and
                // up subtracts one. The flags stay set until a key press, a mouse release or a
                // delete clears them.
                arrSelectedRow += 1;
            }

            if (m_bUpButtonPressed)
            {
                arrSelectedRow -= 1;
            }

            // Only the row from getSelectedRow is inspected. With several rows selected, the
            // others only count toward selectCount, which disables Up and Down for devices.
            TreePath oTreePath = super.getTaskTreeTable().getTree()
                    .getPathForRow(arrSelectedRow);
            TreeTableNode oNode = (TreeTableNode) oTreePath
                    .getLastPathComponent();
            RowData nodeInfo = (RowData) oNode.getUserObject();

            // A group whose id is at least the group count is treated as the last group, so
            // deleting it sends its devices to the group before it; any other group sends them to
            // the group after it. Delete is enabled either way, while Up and Down are not.
            if (nodeInfo.getNodeType() == RowData.GROUP_NODE_TYPE)
            {
                /* 删除组按钮为可用，但上下移按钮为不可用 */

                /**
                 * 如果删除移除最后一个节点，上一个节点取代最后一个到前一个节点； 如果删除中间节点，后面的节点向前移动一位
                 * 
                 */
                if (nodeInfo.getGroupId() >= groupCount)
                {
                    /* 被删除的组节点为最后一个节点时，上移组节点，即删除节点的前节点的下一个节点 */
                    isRemoveGroupNodeToUpNode(true);

                    setDeleteButtonEnable(true);
                }
                else
                {
                    /* 被删除的组节点为中间节点时，下移组节点，即删除节点的下节点的前一个节点 */
                    isRemoveGroupNodeToUpNode(false);

                    setDeleteButtonEnable(true);
                }

                setUpButtonEnable(false);
                setDownButtonEnable(false);
                setNewButtonEnable(true);
            }
            else
            {
                /* 在单组设备转无此情况时，将上移置灰 */
                if (nodeInfo.getGroupId() != 1 && selectCount == 1)
                {
                    // Example with three groups and one selected device: a device in group 1 gets
                    // only Down, one in group 3 gets only Up, and one in group 2 gets both.
                    setUpButtonEnable(true);
                }
                else
                {
                    setUpButtonEnable(false);
                }

                /* 在单组设备转无此情况时，将下移置灰 */
                if (nodeInfo.getGroupId() != groupCount && selectCount == 1)
                {
                    setDownButtonEnable(true);
                }
                else
                {
                    setDownButtonEnable(false);
                }

                setDeleteButtonEnable(false);
                setNewButtonEnable(true);
            }
        }
        catch (Exception e)
        {
            // Any exception in the checks above, such as a row number with no tree path, falls
            // back to leaving only New enabled.
            setUpButtonEnable(false);
            setDownButtonEnable(false);
            setDeleteButtonEnable(false);
            setNewButtonEnable(true);
        }
    }

    public void deleteButtonAction()
    {
        // Clearing both flags makes the button state after the delete come from the actual
        // selected row.
        m_bUpButtonPressed = false;
        m_bDownButtonPressed = false;

        super.deleteButtonAction();
    }

    /**
     * 设置显示的节点图标
     */
    public void setCellRenderer(JLabel label, Object row)
    {
        TreeTableNode node = (TreeTableNode) row;

        RowData nodeInfo = (RowData) node.getUserObject();

        // Group rows use the open-folder image, and device rows use the image ResourceManager
        // returns for the row's device id. When the node has no row data the label's icon is left
        // unchanged, while the text is always set from the node's toString.
        if (nodeInfo != null)
        {
            /* 不同的图标 */
            ImageIcon         m_oSelectIcon;

            if (nodeInfo.getNodeType() == RowData.GROUP_NODE_TYPE)
            {
                m_oSelectIcon = ResourceManager.getInstance().getImage(
                        "folderopen.gif");
            }
            else
            {
                /* 根据设备ID获得设备向导的小图片 */
                int iDevID = nodeInfo.getDevId();

                /* 图标 */
                m_oSelectIcon = ResourceManager.getInstance().getNeTypeImage(
                        iDevID);
            }

            label.setIcon(m_oSelectIcon);
        }

        label.setText(row.toString());
    }

    /**
     * 删除设备节点
     * 
     * @param deleteDevList
     */
    public void deleteDevByTable(Vector deleteDevList)
    {
        TreeTableNode rootNode = super.getRootNode();

        int groupCount = rootNode.getChildCount();
        int count = deleteDevList.size();

        for (int l = 0; l < count; l++)
        {
            // Each entry's hashCode is used as the device id; for an Integer entry that is its int
            // value.
            int devId = deleteDevList.get(l).hashCode();

            for (int i = 0; i < groupCount; i++)
            {
                TreeTableNode groupNode = (TreeTableNode) rootNode
                        .getChildAt(i);

                int devCount = groupNode.getChildCount();

                for (int j = 0; j < devCount; j++)
                {
                    TreeTableNode devNode = (TreeTableNode) groupNode
                            .getChildAt(j);
                    RowData devNodeInfo = (RowData) devNode.getUserObject();

                    if (devId == devNodeInfo.getDevId())
                    {
                        devNode.removeFromParent();
                        // Setting i and j to their limits ends both loops, so only the first
                        // device row with that id is removed per entry. groupCount stays accurate
                        // because groups are removed only after all deletions.
                        i = groupCount;
                        j = devCount;
                    }
                }
            }
        }

        /* 删除空组节点 */
        for (int i = 0; i < rootNode.getChildCount(); i++)
        {
            // Same empty-group sweep as removeLeafNode, followed by a refresh without re-expanding
            // the tree.
            TreeTableNode groupNode = (TreeTableNode) rootNode.getChildAt(i);

            if (groupNode.isLeaf())
            {
                groupNode.removeFromParent();

                changesGroupName(i, rootNode);

                i--;
            }
        }

        super.updateTableView();
    }

    /**
     * 添加设备节点
     * 
     * @param oResourcesLst
     *            所有的选择的资源包列表
     * @param addDevList
     *            要添加的设备列表
     */
    public void addDevToTable(List oResourcesLst, Vector addDevList)
    {
        /* 在表格中按照拖放规范添加选择的设备 */
        TreeTableNode rootNode = super.getRootNode();

        /* 所有组数量 */
        int groupCount = rootNode.getChildCount();
        int count = addDevList.size();

        for (int l = 0; l < count; l++)
        {
            // Each added device gets a new group appended after the existing ones, numbered from
            // the count taken before the loop: with three groups, adding two devices creates
            // groups 4 and 5.
            int devId = addDevList.get(l).hashCode();

            /* 为每个设备创建新组 */
            RowData newGroupNodeInfo = new RowData(
                    groupCount + l + 1, null, 1, null);
            TreeTableNode newGroupNode = new TreeTableNode(newGroupNodeInfo);
            rootNode.add(newGroupNode);

            /* 创建新设备节点加入到新组 */
            TreeTableNode newDevNode = createDevNode(devId, oResourcesLst,
                    groupCount + 1 + l);
            newGroupNode.add(newDevNode);
        }

        super.updateTableView();
    }

    /**
     * 创建新设备节点
     * 
     * @param devId
     *            添加设备的设备ＩＤ
     * @param oResources
     *            所有选择的资源包列表
     * @param groupId
     *            添加设备的新建的组ＩＤ号
     * @return 返回改新建组的设备节点
     */
    public TreeTableNode createDevNode(int devId, List oResources, int groupId)
    {
        TreeTableNode devNode = null;

        int count = oResources.size();

        // Scans every resource without stopping, so the last resource with a matching device id is
        // used; the result is null when none matches or the list is empty.
        for (int i = 0; i < count; i++)
        {
            Resource resource = (Resource) oResources.get(i);

            if (resource.getDeviceID() == devId)
            {
                /* 新建设备节点 */
                RowData devNodeInfo = new RowData(groupId, resource,
                        2, resource.getDeviceType());
                devNode = new TreeTableNode(devNodeInfo);
            }
        }

        return devNode;
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.view.common.GroupTablePanel#taskTable_KeyPressed(java.awt.event.KeyEvent)
     */
    public void taskTable_KeyPressed(KeyEvent e)
    {
        // Clears both move flags so that a selection change made by keyboard is not shifted by an
        // earlier button move.
        m_bUpButtonPressed = false;
        m_bDownButtonPressed = false;

        super.taskTable_KeyPressed(e);
    }

    /* (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.view.common.GroupTablePanel#taskTable_MouseReleased(java.awt.event.MouseEvent)
     */
    public void taskTable_MouseReleased(MouseEvent oMouseEvent)
    {
        // Clears both move flags so that a selection change made by mouse is not shifted by an
        // earlier button move.
        m_bUpButtonPressed = false;
        m_bDownButtonPressed = false;

        super.taskTable_MouseReleased(oMouseEvent);
    }

    /**
     * 设置删除组节点是否向上移动,bValue = true,设备到上一节点;false,设备到下一节点。
     * 
     * @param bValue
     *            是否向上移动
     */
    private void isRemoveGroupNodeToUpNode(boolean bValue)
    {
        m_bRemoveGroupNodeToUpNode = bValue;
    }
}
