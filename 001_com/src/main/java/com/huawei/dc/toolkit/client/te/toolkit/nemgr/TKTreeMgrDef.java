/*
 * Holds the state and helpers used to manage a tree of NE and board nodes: the customised JTree,
 * its model and root, and the filter and tooltip text. Each node's TKTreeNodeProp carries a
 * selectState where 1 is none, 2 is partial and 3 is full. The static helpers walk a subtree depth
 * first and collect nodes or their props, with or without hidden nodes, and optionally only
 * selected ones. doParentNodeSelect pushes a changed child state up so that ancestors reflect
 * their children. getAllSubOperationNodes chooses which NE or board props an operation acts on.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * 树管理器的定义部分
 */
public class TKTreeMgrDef
{

    protected TKFilterCond filterCond = null;
    protected TKObjectMgrInterface objectMgr = null;

    /**
     * This is read once from TKResourceManager when the object is built.
     */
    public int maxNENumber = TKResourceManager.getNumberOfMaxNENumber();  //最大网元数
    public TKTreePanel treePanel = null;
    protected TKPopupMenuMgr popupMenuMgr = null;
    /**
     * TKTreeCellEditor sets this to the node being edited, or to null when that node is an NE or a
     * board.
     */
    protected TKObjectTreeNode lastFocusNode = null;
    protected TKObjectTreeNode lastNode = null;
    protected int operationType = -1;   //当前操作类型

    protected DefaultTreeModel treeModel = null;
    protected TKObjectTreeNode root = new TKObjectTreeNode("root");// 根节点
    protected TKRes res = TKRes.instance();
    private TreePath lastTreePath = null;  // 记录前一选择路径
    protected String treeFilterText = null;
    /**
     * jTree returns this text for every mouse position, so all rows share one tooltip; null shows
     * none.
     */
    protected String treeTooltipText = null;

    /**
     * Adds descendants of node, not node itself, to sublist in depth-first pre-order, and skips a
     * hidden child together with its whole subtree. NODE_TYPE_ALL matches every type; otherwise
     * only nodes of nodeType are added, but the walk still descends through nodes that do not
     * match.
     */
    public static void getAllVisiableSubNodes(TKObjectTreeNode node, int nodeType, ArrayList sublist){
        Enumeration children = node.children();
        if (TKObjectTreeNode.EMPTY_ENUMERATION == children) {
            return;
        }
        else {
            while (children.hasMoreElements()) {
                TKObjectTreeNode child = (TKObjectTreeNode) children.nextElement();
                if (!child.isVisible()){
                    continue;
                }
                if(nodeType == TKObjectTreeNode.NODE_TYPE_ALL || child.getNodeType() == nodeType){
                    sublist.add(child);
                }
                getAllVisiableSubNodes(child, nodeType, sublist);
            }
        }
    }

    /**
     * Same walk as getAllVisiableSubNodes, except that hidden nodes are neither skipped nor
     * pruned, so their descendants are visited too.
     */
    public static void getAllSubNodes(TKObjectTreeNode node, int nodeType, ArrayList sublist){
        Enumeration children = node.children();
        if (TKObjectTreeNode.EMPTY_ENUMERATION == children) {
            return;
        }
        else {
            while (children.hasMoreElements()) {
                TKObjectTreeNode child = (TKObjectTreeNode) children.nextElement();
                if(nodeType == TKObjectTreeNode.NODE_TYPE_ALL || child.getNodeType() == nodeType){
                sublist.add(child);
                }
                getAllSubNodes(child, nodeType, sublist);
            }
        }
    }
    /**
     * Recomputes the parent's selectState from its filtered children and repeats one level up
     * until the parent is the root; the root's own state is still updated before the walk stops.
     * Children at 3 and 1 give 2, all at 3 give 3, and all at 1 give 1. A node without a parent
     * changes nothing.
     */
    public void doParentNodeSelect(TKObjectTreeNode currentNode){

        TKObjectTreeNode nd = currentNode;
        TKObjectTreeNode parent = (TKObjectTreeNode) nd.getParent();
        if (parent == null) {
            return;
        }
        TKTreeNodeProp parentProp = (TKTreeNodeProp)parent.getUserObject();
        Enumeration enumch = parent.filterChildren().elements();

        // A partly selected parent with no filtered children becomes fully selected. The walk
        // stops here, so higher ancestors are not updated.
        if (!enumch.hasMoreElements()){
            if(parentProp.selectState == 2){
                parentProp.selectState = 3;
            }
            return ;
        }
        boolean allUnSelect = true;
        boolean allSelected = true;
        boolean hasPartSelected = false;

        while (enumch.hasMoreElements()) {
            TKObjectTreeNode nodech = (TKObjectTreeNode) enumch.nextElement();
            TKTreeNodeProp npch = (TKTreeNodeProp) nodech.getUserObject();
            if(npch.selectState == 3){
                allUnSelect = false;
            }
            if(npch.selectState == 2){
                hasPartSelected = true;
                // One partly selected child already makes the parent partial, so the remaining
                // children need not be read.
                break;

            }
            if(npch.selectState == 1){
                allSelected = false;
            }
        }
        if(hasPartSelected){
            parentProp.selectState = 2;
        }else{
            if(allUnSelect){
                parentProp.selectState = 1;
            }
            else if(allSelected){
                parentProp.selectState = 3;
            } else{
                parentProp.selectState = 2;
            }

        }
        if(((TKObjectTreeNode)nd.getParent()).isRoot()){
            return;
        }
        doParentNodeSelect((TKObjectTreeNode)nd.getParent());

    }
    /**
     * Adds user objects (props), not nodes, to sublist and skips hidden subtrees. An added node's
     * children are not visited, while a node that is not added is descended into. operType 11
     * takes NE props and 12 takes board props; any value other than 11, 12 or 13 adds nothing.
     */
    protected void getAllSubOperationNodes(TKObjectTreeNode node, int operType, ArrayList sublist, boolean ifOnlySelected)
    {
        Enumeration children = node.children();
        if (TKObjectTreeNode.EMPTY_ENUMERATION == children)
        {
            return;
        }
        else
        {
            while (children.hasMoreElements())
            {
                TKObjectTreeNode child = (TKObjectTreeNode) children.nextElement();
                if(!child.isVisible()){
                    continue;
                }
                // For 13, an NE without children is taken itself. An NE with children is descended
                // instead, so its boards are taken.
                if (operType == 13)
                {
                    if (child.getNodeType() == TKObjectTreeNode.NODE_TYPE_NE)
                    {
                        // With funcId 30, a collapsed NE is also taken whole. For example, a
                        // collapsed NE with two boards yields one NE prop, while the same NE
                        // expanded yields the two board props.
                        if(30 == treePanel.funcId){
                            TreePath treePath = new TreePath(child.getPath());
                            boolean isExpanded = this.jTree.isExpanded(treePath);
                            if(!isExpanded || child.getChildCount() == 0){
                                sublist.add(child.getUserObject());
                                continue;
                            }

                        }
                        if(child.getChildCount() == 0){
                            sublist.add(child.getUserObject());              //网元下没有板的就要添加
                            continue;
                        }
                    }
                    else if (child.getNodeType() == TKObjectTreeNode.NODE_TYPE_BOARD)
                    {
                        sublist.add(child.getUserObject());
                        continue;
                    }
                }
                else if (operType == 11)
                {

                    if (child.getNodeType() == TKObjectTreeNode.NODE_TYPE_NE)
                    {
                        sublist.add(child.getUserObject());
                        continue;
                    }
                }
                else if (operType == 12){
                    if (child.getNodeType() == TKObjectTreeNode.NODE_TYPE_BOARD)
                    {
                        sublist.add(child.getUserObject());
                        continue;
                    }
            }
                getAllSubOperationNodes(child, operType, sublist, ifOnlySelected);
            }
        }
    }

    /**
     * Returns the props of visible descendants of rootNode that match nodeType. With
     * ifOnlySelected, only props in state 2 or 3 are kept, so partly selected parents are
     * included. Removing through the iterator changes only the local node list.
     */
    public static ArrayList getAllVisiableNodeProp(TKObjectTreeNode rootNode, int nodeType, boolean ifOnlySelected){
        ArrayList allNodeList = new ArrayList();
        getAllVisiableSubNodes(rootNode, nodeType,allNodeList );

        Iterator iterator = allNodeList.iterator();
        ArrayList propList = new ArrayList();
        while(iterator.hasNext()){
            TKObjectTreeNode childNode = (TKObjectTreeNode) iterator.next();
            if (!childNode.isVisible()){
                continue;
            }

            TKTreeNodeProp childNodeProp = (TKTreeNodeProp)childNode.getUserObject();

            //如果只要求得到处于选中状态的网元或板.
            if(false == ifOnlySelected
                    || (true == ifOnlySelected &&
                    (childNodeProp.selectState == 3 ||
                            childNodeProp.selectState == 2) )){
            }
            else{
                iterator.remove();
                continue;
            }

            propList.add(childNodeProp);
        }
        return propList;
    }

    /**
     * Does a linear search for the first prop, other than a root prop, whose NE ID and slot both
     * match. Returns null for a null or empty list or when nothing matches.
     */
    public static TKTreeNodeProp getNodePropFromList(int neID, int slot, ArrayList nePropList){
        if(null != nePropList && nePropList.size() > 0){
            for(int i = 0; i < nePropList.size(); i++){
                TKTreeNodeProp prop = (TKTreeNodeProp)nePropList.get(i);
                if(prop.nodeType != TKObjectTreeNode.NODE_TYPE_ROOT && prop.nedata.neID == neID && prop.board.slotID == slot){
                    return prop;
                }
            }
        }
        return null;


    }
    /**
     * Unlike getAllVisiableNodeProp, the walk here descends through hidden nodes and only the
     * hidden nodes themselves are dropped afterwards, so a visible node under a hidden parent is
     * still returned.
     */
    public static ArrayList getAllNodeProp(TKObjectTreeNode rootNode, int nodeType, boolean ifOnlySelected){
        ArrayList allNodeList = new ArrayList();
        getAllSubNodes(rootNode, nodeType,allNodeList );

        Iterator iterator = allNodeList.iterator();
        ArrayList propList = new ArrayList();
        while(iterator.hasNext()){
            TKObjectTreeNode childNode = (TKObjectTreeNode) iterator.next();
            if (!childNode.isVisible()){
                continue;
            }

            TKTreeNodeProp childNodeProp = (TKTreeNodeProp)childNode.getUserObject();

            //如果只要求得到处于选中状态的网元或板.
            if(false == ifOnlySelected
                    || (true == ifOnlySelected &&
                    (childNodeProp.selectState == 3 ||
                            childNodeProp.selectState == 2) )){
            }
            else{
                iterator.remove();
                continue;
            }

            propList.add(childNodeProp);
        }
        return propList;
    }


    public void setObjectMgrInterface(TKObjectMgrInterface objectMgr)
    {
        this.objectMgr = objectMgr;
    }

    public TKObjectMgrInterface getObjectMgrInterface()
    {
        return objectMgr;
    }


    /**
     * 重载JTree以定制折叠、图标和提示信息
     */
    public JTree jTree = new JTree()
    {

        // A collapse request for a path ending at a node without a parent is ignored, which keeps
        // the root expanded; every other path collapses as usual.
        @Override
        public void collapsePath(TreePath path)
        {
            TKObjectTreeNode operNode = (TKObjectTreeNode) path.getLastPathComponent();
            if (null == operNode.getParent())
            {   //whether selected root
                return;
            }
            super.collapsePath(path);
        }

        // Swing calls updateUI at construction and on each look-and-feel change, so the line style
        // and the expand and collapse icons are reapplied whenever the UI is replaced. The cast
        // requires the installed UI to extend BasicTreeUI.
        @Override
        public void updateUI()
        {
            super.updateUI();
            // 设置树为带有虚线的样式
            this.putClientProperty("JTree.lineStyle", "Angled");
            // 设置树的展开/折叠图标
            BasicTreeUI ui = (BasicTreeUI) getUI();
            ui.setCollapsedIcon(TKResourceManager.getIcon("add.gif"));
            ui.setExpandedIcon(TKResourceManager.getIcon("minu.gif"));
        }

        /**
         * 树的提示信息
         */
        @Override
        public String getToolTipText(MouseEvent e)
        {
            return treeTooltipText;
        }

    };

}
