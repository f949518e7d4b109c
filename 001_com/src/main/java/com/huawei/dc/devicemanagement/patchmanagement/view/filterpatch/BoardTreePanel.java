/*
 * Shows the current device type's board types in a scrollable, editable Swing tree and lets
 * callers read back which board types are still selected. The root node holds the device type
 * taken from PatchDataModel, and each child node holds one BoardNodeInfo built from the board type
 * manager's table. Every board node starts selected. The constructor's steps must run in order,
 * since building the tree reads both the device type and the manager. Afterwards the getSelected
 * methods walk the same root node to collect the board nodes whose selected flag is still set.
 */
package com.huawei.dc.devicemanagement.patchmanagement.view.filterpatch;

import com.huawei.dc.common.components.tree.editor.DCSelectableTreeEditor;
import com.huawei.dc.common.components.tree.renderer.DCSelectableTreeRenderer;
import com.huawei.dc.common.tree.BoardNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.controller.BoardTypeManager;
import com.huawei.dc.devicemanagement.controller.IBoardTypeManager;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchDataModel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * 
 * 包含有关板类型的类 <br>
 */
public class BoardTreePanel extends JScrollPane
{
    /**
     * 串行版本UID
     */
    private static final long serialVersionUID = 1L;
    // 设备类型
    private DeviceTypeInfo m_oDeviceTypeInfo;
    // 补丁树形图
    private JTree m_oPatchTree;

    // 补丁树形图根节点
    private DefaultMutableTreeNode m_oRoot;
    /**
     * Shared instance that supplies the board type table and board type descriptions; it is
     * assigned before the tree is built.
     */
    private IBoardTypeManager m_oBoardTypeManager;

    /**
     * 板类型面板构造方法
     */
    public BoardTreePanel()
    {
        // initPatchTree must stay last because it reads m_oDeviceTypeInfo and m_oBoardTypeManager;
        // calling it earlier would dereference null fields.
        initPanel();
        initDeviceType();
        initBoardTypeManager();
        initPatchTree();
    }

    private void initBoardTypeManager()
    {
        m_oBoardTypeManager = BoardTypeManager.getInstance();
    }

    /**
     * 初始化面板
     */
    private void initPanel()
    {
        setBorder(BorderFactory.createEtchedBorder());
        this.setFocusable(true);
    }

    /**
     * 初始化设备类型
     */
    private void initDeviceType()
    {
        m_oDeviceTypeInfo = PatchDataModel.getInstance().getDeviceType();
    }

    /**
     * 初始化补丁树
     */
    private void initPatchTree()
    {
        m_oPatchTree = new JTree();
        m_oPatchTree.setName("PatchManagement_BoardTreePanel_m_oPatchTree");
        // The root must exist before populatePatchTree adds children to it, and expansion comes
        // after filling so that the root row opens onto its board nodes.
        setTreeRoot();
        populatePatchTree();
        expandPathOfTree();
        // Editing is switched on so that the selectable editor can act on nodes; the renderer
        // draws nodes through the same selectable component family.
        m_oPatchTree.setEditable(true);
        m_oPatchTree.setCellEditor(new DCSelectableTreeEditor(m_oPatchTree));
        m_oPatchTree.setCellRenderer(new DCSelectableTreeRenderer(m_oPatchTree));
        
        this.getViewport().add(m_oPatchTree);

    }

    /**
     * 展开补丁树形路径
     */
    private void expandPathOfTree()
    {
        if (null != m_oPatchTree)
        {
            // Row 0 is the root, since JTree shows its root by default.
            TreePath oTreePath = m_oPatchTree.getPathForRow(0);
            if(!m_oPatchTree.isExpanded(oTreePath)){
                m_oPatchTree.expandPath(oTreePath);
            }
        }
    }

    /**
     * 根据板类型绘制补丁树
     */
    private void populatePatchTree()
    {
        List oBoardNodeInfoList = getBoardNodeInfoList();
        // When the manager returns no board types, the tree holds only the root, and both
        // getSelected methods return empty lists.
        if (null != oBoardNodeInfoList && 0 != oBoardNodeInfoList.size())
        {
            DefaultMutableTreeNode oTreeNode = null;
            int iBoardTypeCount = oBoardNodeInfoList.size();
            for (int index = 0; index < iBoardTypeCount; index++)
            {
                // The BoardNodeInfo becomes the node's user object, which the getSelected methods
                // read back later.
                oTreeNode = new DefaultMutableTreeNode(oBoardNodeInfoList.get(index));
                m_oRoot.add(oTreeNode);
            }
        }
    }

    /**
     * 设置树的根节点
     */
    private void setTreeRoot()
    {
        m_oRoot = new DefaultMutableTreeNode(new TreeNodeInfo(m_oDeviceTypeInfo));
        // A JTree built with no arguments has a DefaultTreeModel, so this cast holds. Selecting
        // row 0 afterwards selects the new root.
        DefaultTreeModel oTreeModel = ((DefaultTreeModel) m_oPatchTree.getModel());
        oTreeModel.setRoot(m_oRoot);
        m_oPatchTree.setSelectionRow(0);
    }

    private List getBoardNodeInfoList()
    {
        List oBoardNodeInfoList = new ArrayList(0);
        // The table is looked up by device type name and version name. A null or empty table
        // leaves the returned list empty.
        Hashtable oBoardTypesTable = m_oBoardTypeManager.getBoardTypes(m_oDeviceTypeInfo.getDevTypeName(),
                m_oDeviceTypeInfo.getDevTypeVersionName());

        if (null != oBoardTypesTable && oBoardTypesTable.size() > 0)
        {
            createBoardTypeTree(oBoardTypesTable, oBoardNodeInfoList);
        }
        return oBoardNodeInfoList;
    }

    /**
     * 创建主板类型树
     * 
     * @param oBoardTypesTable
     *            电路板类型表
     */
    private void createBoardTypeTree(Hashtable oBoardTypesTable,List oBoardNodeInfoList)
    {
        Set oKeyset = oBoardTypesTable.keySet();

        // Keys must be decimal strings; for example, key "12" becomes board type code 12, and a
        // non-numeric key makes Integer.valueOf throw NumberFormatException. Node order follows
        // the key set's order and is not sorted.
        String[] arrBoardTypes = (String[]) oKeyset.toArray(new String[0]);
        int noOfBoardTypes = arrBoardTypes.length;
        String strBoardTypeName = null;
        Integer oBoardTypeId = null;
        int iBoardTypeCode;
        BoardNodeInfo oNodeInfo = null;
        for (int j = 0; j < noOfBoardTypes; j++)
        {
            oBoardTypeId = Integer.valueOf(arrBoardTypes[j]);
            iBoardTypeCode = oBoardTypeId.intValue();
            strBoardTypeName = m_oBoardTypeManager.getBoardTypeDescription(m_oDeviceTypeInfo.getDevTypeName(),
                    m_oDeviceTypeInfo.getDevTypeVersionName(), iBoardTypeCode);
            
            oNodeInfo = new BoardNodeInfo();
            oNodeInfo.setBoardType(iBoardTypeCode);
            oNodeInfo.setBoardTypeName(strBoardTypeName);
            // Each node starts selected, so until the user changes the tree, every board type is
            // returned as selected.
            oNodeInfo.setSelected(true);
            // An entry that BoardNodeInfo's equals finds already in the list is skipped.
            if (!oBoardNodeInfoList.contains(oNodeInfo))
            {
                oBoardNodeInfoList.add(oNodeInfo);
            }

        }
    }
    
    public List getSelectedBoardTypes(){
        List oBoardTypeList = new ArrayList(0);
        BoardNodeInfo oNodeInfo;
        DefaultMutableTreeNode oTreeNode;
        // The breadth-first walk starts at the root; the instanceof check below keeps only nodes
        // that carry BoardNodeInfo.
        Enumeration oBoardTypeNodes = m_oRoot.breadthFirstEnumeration();
        while (oBoardTypeNodes.hasMoreElements()){
            oTreeNode = (DefaultMutableTreeNode)oBoardTypeNodes.nextElement();
            if(null==oTreeNode){
                continue;
            }
            if(!(oTreeNode.getUserObject() instanceof BoardNodeInfo)){
                continue;
            }
            oNodeInfo = (BoardNodeInfo)oTreeNode.getUserObject();
            if(oNodeInfo.isSelected()){
                // Codes are boxed as Integer and keep the tree's breadth-first order.
                oBoardTypeList.add(Integer.valueOf(oNodeInfo.getBoardType()));
            }
        }
        return oBoardTypeList;
    }
    
    /**
     * Returns the same BoardNodeInfo objects that the tree holds rather than copies, so changes to
     * them also show in the tree.
     */
    public List getSelectedBoardNodeInfo(){
        List oBoardNodeInfoList = new ArrayList(0);
        BoardNodeInfo oNodeInfo;
        DefaultMutableTreeNode oTreeNode;
        Enumeration oBoardNodeInfoEnum = m_oRoot.breadthFirstEnumeration();
        while (oBoardNodeInfoEnum.hasMoreElements()){
            oTreeNode = (DefaultMutableTreeNode)oBoardNodeInfoEnum.nextElement();
            if(null==oTreeNode){
                continue;
            }
            if(!(oTreeNode.getUserObject() instanceof BoardNodeInfo)){
                continue;
            }
            oNodeInfo = (BoardNodeInfo)oTreeNode.getUserObject();
            if(oNodeInfo.isSelected()){
                oBoardNodeInfoList.add(oNodeInfo);
            }
        }
        return oBoardNodeInfoList;
    }

    /**
     * Exposes the live tree, whose nodes the getSelected methods read.
     */
    public JTree getPatchTree()
    {
        return m_oPatchTree;
    }

}
