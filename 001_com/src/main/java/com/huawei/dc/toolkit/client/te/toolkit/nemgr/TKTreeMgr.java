/*
 * Builds and maintains a Swing JTree of subnet, NE and board nodes fed by TKDeviceFactory, and
 * receives that factory's incremental changes through the device-interface methods near the end.
 * refresh and updateTreeWithInterface rebuild the tree from a flat list of TKNodeStruct records,
 * which updateAllNodes attaches to their fathers by fatherID while reusing existing node objects;
 * updateNodeInfo, updateNeInfo, updateNeLoginState and removeNodes patch single nodes. Each node
 * carries a TKTreeNodeProp whose selectState is toggled by clicks and spread up and down the tree,
 * and whose visibility is set by filterTree. Node and model changes happen on the calling thread,
 * while updateUI calls are queued to the Swing event thread with invokeLater.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKDataSort;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainRes;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKBoardStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.dc.toolkit.integration.TEToolkitModule;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * 树对象管理类.
 */
public class TKTreeMgr extends TKTreeMgrDef implements TKDeviceInterface {
    /**
     * ID given to the root node's property, and the fatherID value that updateAllNodes treats as a
     * direct child of root, so records with fatherID 0 skip any father lookup.
     */
    public static final int ROOT_NODE_ID = 0;
    /**
     * Board records seen by updateAllNodes, held in a static list that every TKTreeMgr instance
     * shares and that this class only ever appends to; refresh adds them to each new device list,
     * unless operationType is 11, so previously reported boards are merged again.
     */
    private static ArrayList oBoardList = new ArrayList();

    /**
     * 资源回收
     */
    public void dispose() {

        // Releases the panel reference, then hands this manager to
        // TKDeviceFactory.removeDeviceInterface; the constructor registered it with addNotifier.
        if (null != treePanel) {
            treePanel = null;
        }

        TKDeviceFactory.instance().removeDeviceInterface(this);

    }

    /**
     * 树对象管理类构造器.
     * @param treePanel treePanel对象
     * @param operationType 操作类型
     */
    TKTreeMgr(TKTreePanel treePanel, int operationType) {
        // The popup menu manager, cell renderer and cell editor all get a reference to this
        // manager, and editing is enabled so TKTreeCellEditor can act on rows.
        jTree.setName("_Tree_Object");
        jTree.setModel(jTree.getModel());
        this.treePanel = treePanel;
        this.operationType = operationType;

        popupMenuMgr = new TKPopupMenuMgr(this, operationType);
        // A non-null tooltip text registers the tree with Swing's ToolTipManager; this empty text
        // only switches tooltips on, and mouseMoved below fills treeTooltipText on each hover.
        jTree.setToolTipText("");
        TKNodeCellRenderer ceRenderer = new TKNodeCellRenderer(this);
        jTree.setCellRenderer(ceRenderer);
        TKTreeCellEditor cellEditor = new TKTreeCellEditor(this);
        jTree.setCellEditor(cellEditor);
        jTree.setEditable(true);
        // Single selection means e.getPath() in the listener below is the one newly selected path.
        jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        jTree.addTreeSelectionListener(new TreeSelectionListener() {
            @Override
            public void valueChanged(TreeSelectionEvent e) {
                JTree tree = (JTree) e.getSource();

                // Any open cell edit is ended before the newly selected node's property is marked
                // with labelFlag.
                tree.stopEditing();

                TreePath path = e.getPath();

                TKObjectTreeNode node = (TKObjectTreeNode) path.getLastPathComponent();

                TKTreeNodeProp prop = (TKTreeNodeProp) node.getUserObject();

                prop.labelFlag = true;
            }
        });

        jTree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                Point p = e.getPoint();

                // getComponentAt yields the tree itself or a child component at the point; only
                // then is the popup considered, and showPopupMenu repeats this check and also
                // requires a row under the pointer.
                Object o = jTree.getComponentAt(p);

                if (o instanceof JPanel || o instanceof JTree) {
                    showPopupMenu(e);
                }

                // 处理鼠标单击事件
                if (e.getButton() == MouseEvent.BUTTON1) {
                    // A left-button release on a row toggles that node's selectState through
                    // doTreeSelectAction; a release on blank space gives row -1 and does nothing
                    // here.
                    int row = jTree.getRowForLocation(p.x, p.y);

                    if (row >= 0) {
                        TreePath selectPath = jTree.getPathForRow(row);

                        TKObjectTreeNode nd = (TKObjectTreeNode) selectPath.getLastPathComponent();

                        doTreeSelectAction(nd);
                    }
                }

            }
        });

        // 树组件Tooltip文本的显示
        jTree.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseMoved(MouseEvent e) {
                TKObjectTreeNode tn;
                String tooltipText;
                // Reset on every move so a non-NE row leaves no tooltip text; over blank space the
                // filter summary built by filterTree is used instead, which is null after refresh
                // or showAllNode.
                treeTooltipText = null;

                int row = jTree.getRowForLocation(e.getX(), e.getY());

                if (row < 0) {
                    treeTooltipText = treeFilterText;
                    return;
                }

                TreePath treePath = jTree.getPathForRow(row);

                tn = (TKObjectTreeNode) treePath.getLastPathComponent();

                TKTreeNodeProp neNode = (TKTreeNodeProp) tn.getUserObject();

                // Only NE rows get per-node text.
                if (neNode.nodeType != TKObjectTreeNode.NODE_TYPE_NE) {
                    return;
                }

                tooltipText = "";

                // A logged-in NE starts with the supported text, overridden when supportState for
                // the panel's funcId is 0 (unsupported text) or 2 (unknown text); an NE that is
                // not logged in gets the none-state text. The final text is the NE name, a colon
                // and that state, e.g. "NE1 : " followed by the unsupported text.
                if (neNode.nedata.isLogin) {
                    tooltipText = res.getString("alreadyStateText");

                    if (neNode.nedata.supportState(treePanel.funcId) == 0) {
                        tooltipText = res.getString("unsupportStateText");
                    }

                    if (neNode.nedata.supportState(treePanel.funcId) == 2) {
                        tooltipText = res.getString("unknownSupportText");
                    }
                } else {
                    tooltipText = res.getString("noneStateText");
                }

                treeTooltipText = neNode.nedata.neName + " : " + tooltipText;
            }

        });

        this.jTree.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Forgets lastFocusNode whenever the tree loses focus.
                lastFocusNode = null;
            }

        });

        // The root gets its own property with NODE_TYPE_ROOT and ID ROOT_NODE_ID, which
        // updateAllNodes relies on for records whose fatherID is 0; the new model built on it
        // replaces the tree's earlier model.
        TKTreeNodeProp nodeProperty = new TKTreeNodeProp("root");
        nodeProperty.nodeType = TKObjectTreeNode.NODE_TYPE_ROOT;
        nodeProperty.setNodeID(ROOT_NODE_ID);

        root = new TKObjectTreeNode("root");
        root.setUserObject(nodeProperty);
        treeModel = new DefaultTreeModel(root);
        jTree.setModel(treeModel);

        // Registration comes after root and treeModel are set, since every device callback
        // implemented below walks root.
        TKDeviceFactory.instance().addNotifier(this);

    }

    /**
     * 获取节点的图标
     *
     * @param node     TKObjectTreeNode 节点对象
     * @param expanded 是否展开
     *
     * @return Icon 图标
     */
    Icon getNodeIcon(TKObjectTreeNode node, boolean expanded) {
        Icon icon = null;
        int boardSupport = 0;
        int neSupport = 0;
        int sphSupport = 0;
        TKTreeNodeProp nodeProp = (TKTreeNodeProp) node.getUserObject();

        // Subnets always get the subnet icon; NE icons depend on login state and support states
        // chosen by the panel's funcId; any other node type returns null.
        if (nodeProp.nodeType == TKObjectTreeNode.NODE_TYPE_SUBNET) {
            return TKResourceManager.getIcon("subnet.gif");
        }

        if (nodeProp.nodeType == TKObjectTreeNode.NODE_TYPE_NE) {
            // isSupport defaults to true and is only cleared in the expanded funcId 30 branch
            // below.
            nodeProp.isSupport = true;

            if (nodeProp.nedata.isLogin) {
                // With funcId 30 a collapsed NE keeps the supported icon; once expanded,
                // supportState(12) and supportState(11) are combined: either 0 gives unsupported,
                // otherwise either 2 gives unknown, otherwise supported. For example states 1 and
                // 2 give the unknown icon and leave isSupport false.
                if (treePanel.funcId == 30) {
                    icon = TKResourceManager.getIcon("already.gif");

                    if (expanded) {
                        boardSupport = nodeProp.nedata.supportState(12);
                        neSupport = nodeProp.nedata.supportState(11);
                        nodeProp.isSupport = false;

                        if ((boardSupport == 0) || (neSupport == 0)) {
                            // 不支持
                            icon = TKResourceManager.getIcon("unsupport.gif");
                        } else if ((boardSupport == 2) || (neSupport == 2)) {
                            // 未知
                            icon = TKResourceManager.getIcon("unbeknown.gif");
                        } else {
                            // 支持
                            icon = TKResourceManager.getIcon("already.gif");
                            nodeProp.isSupport = true;
                        }
                    }
                } else if (this.treePanel.funcId == 17) {
                    // With funcId 17, supportState(17) and supportState(32) are combined in
                    // another order: if either is 1 the supported icon stays; otherwise either 0
                    // gives unsupported, otherwise either 2 gives unknown. So states 0 and 1 still
                    // show supported, while 0 and 2 show unsupported.
                    icon = TKResourceManager.getIcon("already.gif");
                    boardSupport = nodeProp.nedata.supportState(17);
                    sphSupport = nodeProp.nedata.supportState(32);

                    if ((boardSupport == 1) || (sphSupport == 1)) {
                        sphSupport = nodeProp.nedata.supportState(32);
                    } else if ((boardSupport == 0) || (sphSupport == 0))
                     {
                        // 不支持
                        icon = TKResourceManager.getIcon("unsupport.gif");
                    } else if ((boardSupport == 2) || (sphSupport == 2)) {
                        // 未知
                        icon = TKResourceManager.getIcon("unbeknown.gif");
                    }
                } else {
                    // Any other funcId reads one state: 0 gives unsupported and logs the NE's
                    // support list, 2 gives unknown, anything else supported.
                    if (nodeProp.nedata.supportState(treePanel.funcId) == 0) {
                        icon = TKResourceManager.getIcon("unsupport.gif");
                        TKLogManager.writeToDebug(nodeProp.nedata.neID + ".isSupportBdload: "
                                + TKMainRes.toString(nodeProp.nedata.supportList));
                    } else if (nodeProp.nedata.supportState(treePanel.funcId) == 2) {
                        // 未知
                        icon = TKResourceManager.getIcon("unbeknown.gif");
                    } else {
                        icon = TKResourceManager.getIcon("already.gif");
                    }
                }
            } else {
                // An NE that is not logged in shows the none icon whatever its support states.
                icon = TKResourceManager.getIcon("none.gif");
            }

            // 如果该网元是网关，则在图标左侧添加一个字母G
            if (nodeProp.nedata.isGateway) {
                // The overlay wraps the chosen icon's image, so that icon must be an ImageIcon;
                // paintIcon draws the base image, then a bold black G at the left edge on a copied
                // Graphics that is disposed, leaving the caller's color and font unchanged.
                Image image = ((ImageIcon) icon).getImage();
                icon = new ImageIcon(image) {
                    @Override
                    public synchronized void paintIcon(Component c, Graphics g, int x, int y) {
                        super.paintIcon(c, g, x, y);
                        Graphics g2 = g.create();
                        Font font = new Font(null, Font.BOLD, 12);
                        g2.setColor(Color.BLACK);
                        g2.setFont(font);
                        g2.drawString("G", 0, 10);
                        g2.dispose();
                    }
                };
            }
        }

        return icon;
    }

    /**
     * 弹菜单显示处理
     *
     * @param e 鼠标事件
     */
    private void showPopupMenu(MouseEvent e) {
        Point p = e.getPoint();
        Object o = jTree.getComponentAt(p);

        if (o instanceof JPanel || o instanceof JTree) {
            // Only a click on a row opens a menu; the clicked node is stored in lastNode and
            // handed to popupMenuMgr before processPopMenu runs with the node's property.
            TreePath treeP = jTree.getPathForLocation(p.x, p.y);

            // 点击位置没有节点时不弹菜单
            if (null == treeP) {
                return;
            }

            lastNode = (TKObjectTreeNode) treeP.getLastPathComponent();

            TKTreeNodeProp np = (TKTreeNodeProp) lastNode.getUserObject();
            popupMenuMgr.lastNode = lastNode;
            popupMenuMgr.processPopMenu(e, np, p, jTree);
        }
    }

    /**
     * 取所有网元列表
     *
     * @return ArrayList 所有的网元对象
     */
    public ArrayList getAllNEList() {
        // Takes the property objects that getAllSubOperationNodes returns for operation type 11
        // with no selection filter, and returns their nedata, one TKNeStruct per property.
        ArrayList allNePropList = getAllSubOperationNodes(11, false);
        ArrayList allNeList = new ArrayList();

        for (int i = 0; i < allNePropList.size(); i++) {
            TKTreeNodeProp prop = (TKTreeNodeProp) allNePropList.get(i);
            allNeList.add(prop.nedata);
        }

        return allNeList;
    }

    // （刷新网元）
    /**
     * 刷新树
     *
     * @param bFromFresh 是否从查询界面的刷新按钮点击刷新
     */
    public void refresh(boolean bFromFresh) {
        // The refresh button stays disabled while this runs and is re-enabled on each of the three
        // exits: no connection, an empty device list, or a finished rebuild.
        treePanel.enableRefreshBtn(false);

        boolean isConnect = TEToolkitModule.initComm();

        if (!isConnect) {
            treePanel.enableRefreshBtn(true);
            return;
        }
        treePanel.registerCmd();
        // 通过工厂类取对应的设备数据做更新刷新
        ArrayList refreshNodeList = TKDeviceFactory.instance().getDeviceList(operationType, treePanel.funcId, bFromFresh);
        // 存在单板的List时，把集合中单板的信息添加到数据集合中
        if (null != refreshNodeList && oBoardList.size() > 0 && operationType != 11) {
            // The cached board records are appended to the list the factory returned;
            // operationType 11 skips this because updateAllNodes drops board records in that mode.
            for (int i = 0; i < oBoardList.size(); i++) {
                refreshNodeList.add(oBoardList.get(i));
            }
        }

        // Returning here leaves the current tree untouched when the device list is null or empty,
        // instead of clearing it.
        if ((null == refreshNodeList) || (refreshNodeList.size() == 0)) {
            treePanel.enableRefreshBtn(true);
            return;
        }

        // The filter summary is cleared because updateTreeWithInterface makes every node visible
        // again.
        this.treeFilterText = null;
        this.updateTreeWithInterface(refreshNodeList);

        // 在事件线程中展开根节点
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Row 0 is expanded if collapsed; this runs after the updateUI queued by
                // updateTreeWithInterface, since both go through invokeLater in that order.
                if (null == jTree) {
                    return;
                }
                TreePath rowTreePath = jTree.getPathForRow(0);

                if (jTree.isCollapsed(rowTreePath)) {
                    jTree.expandPath(rowTreePath);
                }
            }
        });

        treePanel.enableRefreshBtn(true);
    }

    public JTree getJTree() {
        return this.jTree;
    }

    /**
     * 树节点选择逻辑
     *
     * @param currentNode 当前树节点对象
     */
    void doChildNodeSelect(TKObjectTreeNode currentNode) {
        TKObjectTreeNode nd = currentNode;

        TKTreeNodeProp nodeProp = (TKTreeNodeProp) nd.getUserObject();

        // Copies the node's selectState to every descendant found by getAllSubNodes, at any depth,
        // so a subnet passes its state to all its NEs and their boards.
        ArrayList allChildren = new ArrayList();
        getAllSubNodes(nd, allChildren);

        for (int i = 0; i < allChildren.size(); i++) {
            TKObjectTreeNode node = (TKObjectTreeNode) allChildren.get(i);

            TKTreeNodeProp np = (TKTreeNodeProp) node.getUserObject();
            np.selectState = nodeProp.selectState;
        }
    }

    /**
     * 节点选择条的点击动作处理
     *
     * @param nd
     *            TKObjectTreeNode 节点对象
     */
    void doTreeSelectAction(TKObjectTreeNode nd) {
        if (jTree.getEditingPath() != null) {
            jTree.stopEditing();
        }

        TKTreeNodeProp neNode = (TKTreeNodeProp) nd.getUserObject();

        // States 3 and 2 become 1, any other state becomes 3; a node at 2 goes to 1 on one click
        // and to 3 on the next. The new state is then passed up through doParentNodeSelect and
        // down to all descendants, and buttonColor updates the select button from the visible NEs.
        if ((neNode.selectState == 3) || (neNode.selectState == 2)) {
            neNode.selectState = 1;
        } else {
            neNode.selectState = 3;
        }

        if (nd.getParent() != null) {
            doParentNodeSelect(nd);
        }

        if (nd.getChildCount() > 0) {
            doChildNodeSelect(nd);
        }
        jTree.repaint();

        // 设置按钮的底色
        buttonColor();
    }

    /**
     * 取指定网元类型的节点列表
     *
     * @param nodeType 节点类型
     * @param ifOnlySelected 是否只取选择节点
     *
     * @return ArrayList 节点对象列表
     */
    public ArrayList getAllNodePropList(int nodeType, boolean ifOnlySelected) {
        ArrayList allNodeList = getAllNodeProp(root, nodeType, ifOnlySelected);

        return allNodeList;
    }

    /**
     * 仅取指定网元类型的可见节点列表
     *
     * @param nodeType 节点类型
     * @param ifOnlySelected 是否只取选择节点
     *
     * @return ArrayList 节点对象列表
     */
    public ArrayList getAllVisiableNodePropList(int nodeType, boolean ifOnlySelected) {
        ArrayList allNodeList = getAllVisiableNodeProp(root, nodeType, ifOnlySelected);

        return allNodeList;
    }

    /**
     * 取所有子节点
     *
     * @param operType 节点类型
     * @param ifOnlySelected 是否只取选择节点
     *
     * @return ArrayList 子节点列表
     */
    public ArrayList getAllSubOperationNodes(int operType, boolean ifOnlySelected) {
        // The recursive overload fills allNodeList with TKTreeNodeProp objects; with
        // ifOnlySelected, only those in state 3 or 2 are kept, removed through the iterator so the
        // list is not changed behind the loop.
        ArrayList allNodeList = new ArrayList();
        getAllSubOperationNodes(root, operType, allNodeList, ifOnlySelected);

        Iterator iterator = allNodeList.iterator();

        if (ifOnlySelected) {
            while (iterator.hasNext()) {
                TKTreeNodeProp childNodeProp = (TKTreeNodeProp) iterator.next();

                if ((childNodeProp.selectState != 3) && (childNodeProp.selectState != 2)) {
                    iterator.remove();
                }
            }
        }

        return allNodeList;
    }

    /**
     * 取指定槽位的单板节点
     *
     * @param neID 网元ID
     * @param slot 槽位号
     *
     * @return TKObjectTreeNode 树节点对象
     */
    public TKObjectTreeNode getBoardNode(int neID, int slot) {
        // Finds the NE with ID neID anywhere under root, then checks only its direct children for
        // a board whose slotID equals slot; the first match wins, and null means the NE or the
        // slot is absent. updateAllNodes and removeNodes pass a board record's nodeID as the slot.
        TKObjectTreeNode neNode = getNodeByID(root, TKObjectTreeNode.NODE_TYPE_NE, neID);

        if (neNode == null) {
            return null;
        }

        Enumeration boardEnum = neNode.children();

        while (boardEnum.hasMoreElements()) {
            TKObjectTreeNode board = (TKObjectTreeNode) boardEnum.nextElement();
            TKTreeNodeProp boardProp = (TKTreeNodeProp) board.getUserObject();

            if (boardProp.board.slotID == slot) {
                return board;
            }
        }

        return null;
    }

    /**
     * 单个对象树刷新
     *
     * @param node 网元节点
     */
    public void updateObjectNode(TKTreeNodeProp node) {
        // Takes the NE ID and board slot from node and patches matching properties in place, so
        // node.board must be non-null; only root's direct children and their children are scanned.
        int neID = node.nedata.neID;
        int slot = node.board.slotID;

        Enumeration enumch = root.children();

        while (enumch.hasMoreElements()) {
            TKObjectTreeNode nodech = (TKObjectTreeNode) enumch.nextElement();
            TKTreeNodeProp nProp = (TKTreeNodeProp) nodech.getUserObject();

            // For a slot of 0 or more, each top-level node's children are searched for the board
            // with the same NE ID and slot, whose nedata and board are replaced; this break leaves
            // only the inner loop.
            if (slot >= 0) {
                Enumeration enumBds = nodech.children();

                while (enumBds.hasMoreElements()) {
                    TKObjectTreeNode board = (TKObjectTreeNode) enumBds.nextElement();
                    TKTreeNodeProp boardProp = (TKTreeNodeProp) board.getUserObject();

                    if ((boardProp.nedata.neID == neID) && (boardProp.board.slotID == slot)) {
                        boardProp.nedata = node.nedata;
                        boardProp.board = node.board;

                        break;
                    }
                }
            }

            // For a slot of 0 or less, the top-level node with this NE ID takes the new data and
            // the scan ends. A slot of exactly 0 therefore passes through both branches, while a
            // negative slot only updates the NE.
            if ((nProp.nedata.neID == neID) && (slot <= 0)) {

                nProp.nedata = node.nedata;
                nProp.board = node.board;

                break;
            }

        }

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTree.updateUI();
            }

        });

    }

    /**
     * 刷新树的所有节点
     *
     * @param refreshNodeList ComNeObjList类型的对象列表 数据类型为TKNodeStruct
     */
    public void updateTreeWithInterface(ArrayList refreshNodeList) {
        ArrayList treeNodeList = new ArrayList();
        {
            // Every current node is collected before the tree is emptied: children are detached
            // and visibility reset, but the objects survive in treeNodeList, so updateAllNodes can
            // find them by ID and reattach the same objects with the property values that
            // updateInfo does not replace.
            getAllSubNodes(root, treeNodeList);

            // 清空各节点的子节点并恢复为可见
            for (int i = 0; i < treeNodeList.size(); i++) {
                TKObjectTreeNode childNode = (TKObjectTreeNode) treeNodeList.get(i);
                childNode.setVisible(true);
                childNode.removeAllChildren();
            }

            // getAllSubNodes never adds the node it starts from, so root's own children are
            // cleared here.
            root.removeAllChildren();
        }

        updateAllNodes(refreshNodeList, treeNodeList);

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTree.updateUI();
            }
        });

    }

    /**
     * 根据nodelist创建树节点
     *
     * @param nodeId 节点ID
     * @param nodeList
     *            当前链表节点对象
     * @return TKObjectTreeNode 树节点对象
     */
    protected static TKObjectTreeNode createNodeFromListById(int nodeId, ArrayList nodeList) {
        TKObjectTreeNode node = null;
        TKNodeStruct nodeStruct;

        // Get father node from list
        for (int i = 0; i < nodeList.size(); i++) {
            nodeStruct = (TKNodeStruct) nodeList.get(i);

            if (nodeStruct.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) {
                continue;
            }

            if (nodeStruct.nodeID == nodeId) {
                node = createTreeNode(nodeStruct);

                break;
            }
        }

        return node;
    }

    /**
     * Returns the child index before which insertNode sorts by TKTreeNodeProp.compareTo, scanning
     * children in order. With children [A, B]: below A gives 0; not below A but below B gives 1;
     * otherwise 2. An empty father or a null insertNode gives 0. The result only keeps order if
     * the children are already sorted.
     */
    public static int getInsertLocation(TKObjectTreeNode fatherNode, TKObjectTreeNode insertNode) {
        if (null != insertNode) {
            TKTreeNodeProp insertNodeProp = (TKTreeNodeProp) insertNode.getUserObject();

            for (int i = 0; i < fatherNode.getChildCount(); i++) {
                TKObjectTreeNode preNode = (TKObjectTreeNode) fatherNode.getChildAt(i);
                TKTreeNodeProp preNodeProp = (TKTreeNodeProp) preNode.getUserObject();

                if (insertNodeProp.compareTo(preNodeProp) < 0) {
                    return i;
                }

                if (i >= fatherNode.getChildCount() - 1) {
                    return i + 1;
                }

                TKObjectTreeNode nextNode = (TKObjectTreeNode) fatherNode.getChildAt(i + 1);
                TKTreeNodeProp nextNodeProp = (TKTreeNodeProp) nextNode.getUserObject();

                if (insertNodeProp.compareTo(nextNodeProp) < 0) {
                    return i + 1;
                }
            }
        }

        return 0;
    }

    /**
     * 根据网元和单板的数据信息创建对应的树节点
     *
     * @param neData TKNeStruct类型，网元数据
     * @param bdData
     *            TKBoardStruct类型，单板数据
     * @return TKObjectTreeNode 树节点对象
     */
    protected static TKObjectTreeNode createBoardNode(TKNeStruct neData, TKBoardStruct bdData) {
        // Wraps the NE and board data in one property and adds the board to neData.boardList
        // unless an equal entry is already there, so a board taken from that list adds nothing.
        // The returned node has no parent yet.
        TKTreeNodeProp nodeProperty = new TKTreeNodeProp(neData, bdData);
        TKObjectTreeNode boardNode = new TKObjectTreeNode(nodeProperty);

        if (!neData.boardList.contains(bdData)) {
            neData.boardList.add(bdData);
        }

        return boardNode;
    }

    /**
     * 创建NE节点
     *
     * @param neData TKNeStruct类型 网元的数据信息对象
     *
     * @return TKObjectTreeNode 树节点对象
     */
    protected static TKObjectTreeNode createNeNode(TKNeStruct neData) {
        TKObjectTreeNode boardNode;

        TKTreeNodeProp nodeProperty = new TKTreeNodeProp(neData);
        // isServerLogin is seeded from isLogin when the NE node is created.
        nodeProperty.nedata.isServerLogin = nodeProperty.nedata.isLogin;

        TKObjectTreeNode treeNode = new TKObjectTreeNode(nodeProperty);

        // One board child is built per boardList entry; since each entry is already in that list,
        // createBoardNode leaves it unchanged. The caller must attach the returned NE node.
        if (neData.boardList != null) {
            for (int j = 0; j < neData.boardList.size(); j++) {
                TKBoardStruct bdData = (TKBoardStruct) neData.boardList.get(j);
                boardNode = createBoardNode(neData, bdData);
                treeNode.add(boardNode);
            }
        }

        return treeNode;
    }

    /**
     * 根据nodeData创建树节点
     *
     * @param nodeData TKNodeStruct类型对象，节点的数据信息
     * @return TKObjectTreeNode 新建树节点
     */
    protected static TKObjectTreeNode createTreeNode(TKNodeStruct nodeData) {
        TKObjectTreeNode treeNode;
        TKSubnetStruct subnetData;
        TKNeStruct neData;
        TKBoardStruct bdData;

        // Chooses by nodeType: subnet records become a subnet property, NE records go through
        // createNeNode with their boards, board records get a new TKNeStruct and TKBoardStruct
        // built from the same record, and any other type becomes a node built from nodeName alone.
        if (nodeData.nodeType == TKObjectTreeNode.NODE_TYPE_SUBNET) {
            subnetData = new TKSubnetStruct(nodeData);

            // Create one node for subnet
            TKTreeNodeProp nodeProperty = new TKTreeNodeProp(subnetData);
            treeNode = new TKObjectTreeNode(nodeProperty);
        } else if (nodeData.nodeType == TKObjectTreeNode.NODE_TYPE_NE) {
            neData = new TKNeStruct(nodeData);

            treeNode = createNeNode(neData);
        } else if (nodeData.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) {
            neData = new TKNeStruct(nodeData);
            bdData = new TKBoardStruct(nodeData);

            treeNode = createBoardNode(neData, bdData);
        } else {
            treeNode = new TKObjectTreeNode(nodeData.nodeName);
        }

        return treeNode;
    }

    /**
     * 根据NodeId与NodeType 从treeNode中找到相应Id的node节点，
     * 该方法适用于NodeId在同一个Tree层中不同的NodeType有相同的结果
     *
     * @param nodeType
     *            节点类型
     * @param nodeId
     *            节点ID
     * @param treeNode
     *            子节点对象
     *
     * @return TKObjectTreeNode 树节点对象
     */
    public static TKObjectTreeNode getNodeByID(TKObjectTreeNode treeNode, int nodeType, int nodeId) {
        // Gets the candidates of nodeType under treeNode from getAllSubNodes and returns the first
        // whose nodeID equals nodeId, or null; filtering by type lets a board and an NE that share
        // an ID be told apart.
        TKObjectTreeNode retNode = null;
        ArrayList neChildren = new ArrayList();
        getAllSubNodes(treeNode, nodeType, neChildren);

        for (int i = 0; i < neChildren.size(); i++) {
            TKObjectTreeNode node = (TKObjectTreeNode) neChildren.get(i);
            if (node != null) {
                TKTreeNodeProp nodeProp = (TKTreeNodeProp) node.getUserObject();

                if (nodeProp.nodeID == nodeId) {
                    retNode = node;
                    break;
                }
            }
        }

        return retNode;
    }

    /**
     * 根据NodeId 从treeNode中找到相应Id的node节点，
     * 该方法适用于NodeId在同一个树中除Board外的所有节点无相同NodeId的情况
     *
     * @param treeNode 子节点对象
     * @param nodeId 节点ID
     *
     * @return TKObjectTreeNode 树节点对象
     */
    public static TKObjectTreeNode getNodeByID(TKObjectTreeNode treeNode, int nodeId) {
        TKObjectTreeNode retNode = null;
        ArrayList neChildren = new ArrayList();
        // Searches the descendants of treeNode, excluding boards, and returns the first node with
        // this ID or null, so an ID only needs to be unique among the non-board nodes.
        getAllSubNodes(treeNode, TKObjectTreeNode.NODE_TYPE_ALL, neChildren);

        for (int i = 0; i < neChildren.size(); i++) {
            TKObjectTreeNode node = (TKObjectTreeNode) neChildren.get(i);
            if (node != null) {
                TKTreeNodeProp nodeProp = (TKTreeNodeProp) node.getUserObject();
                if (nodeProp.nodeType != TKObjectTreeNode.NODE_TYPE_BOARD && nodeProp.nodeID == nodeId) {
                    retNode = node;
                    break;
                }
            }
        }

        return retNode;
    }

    /**
     * 根据NodeId 从treeNodeList中找到相应Id的node节点，
     * 该方法适用于NodeId在同一个Tree层中除Board外的所有节点无相同NodeId的情况
     *
     * @param treeNodeList
     *            子节点对象
     * @param nodeId
     *            节点ID
     * @return TKObjectTreeNode 树节点对象
     */
    public static TKObjectTreeNode getNodeByIDFromList(ArrayList treeNodeList, int nodeId) {
        // Same non-board ID match as getNodeByID, but over a prepared list, which lets
        // updateAllNodes find nodes that were detached from the tree.
        TKObjectTreeNode retNode = null;

        for (int i = 0; i < treeNodeList.size(); i++) {
            TKObjectTreeNode node = (TKObjectTreeNode) treeNodeList.get(i);

            if (node != null) {
                TKTreeNodeProp nodeProp = (TKTreeNodeProp) node.getUserObject();

                if (nodeProp.nodeType != TKObjectTreeNode.NODE_TYPE_BOARD && nodeProp.nodeID == nodeId) {
                    retNode = node;
                    break;
                }
            }
        }

        return retNode;
    }

    /**
     * 根据NodeId 从Tree中找到相应Id的node节点，
     * 该方法适用于NodeId在同一个Tree层中除Board外的所有节点无相同NodeId的情况
     *
     * @param nodeID 网元ID号
     *
     * @return TKObjectTreeNode 树节点对象
     */
    public TKObjectTreeNode getNodeByID(int nodeID) {
        // Starts from the model's root, which the constructor set to root.
        TKObjectTreeNode root = (TKObjectTreeNode) jTree.getModel().getRoot();
        return getNodeByID(root, nodeID);
    }

    /**
     * 根据过滤条件，过滤树的节点
     *
     * @param cond TKFilterCond类型，过滤条件
     */
    public void filterTree(TKFilterCond cond) {
        // A null condition keeps the previous filter; otherwise the condition is stored, applied,
        // parent selection states are redone from the leaves, and a repaint is queued.
        if (cond == null) {
            return;
        }

        this.filterCond = cond;

        this.filterTree();

        this.updateTreeSelection();

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTree.updateUI();
            }
        });
    }

    /**
     * 树过滤
     */
    private void filterTree() {
        if (this.filterCond == null) {
            return;
        }

        // The HTML summary lists only the non-empty conditions for the current filter type and is
        // stored in treeFilterText for the blank-space tooltip; NE type and name are tested after
        // trimming, board type as given.
        StringBuffer tooltip = new StringBuffer();

        tooltip.append("<html><body><table>");
        tooltip.append("<tr><td>" + res.getString("Filtered") + "</td><td> </td></tr>");

        if (this.filterCond.filterType == TKFilterCond.FILTER_NE) {
            if (!this.filterCond.neType.trim()
                    .equals("")) {
                tooltip.append("<tr><td>" + res.getString("NeType") + ":" + "</td><td>" + this.filterCond.neType
                               + "</td></tr>");
            }

            if (!this.filterCond.neName.trim()
                    .equals("")) {
                tooltip.append("<tr><td>" + res.getString("NeName") + ":" + "</td><td>" + this.filterCond.neName
                               + "</td></tr>");
            }
        } else if (this.filterCond.filterType == TKFilterCond.FILTER_BOARD) {
            if (!this.filterCond.boardType.equals("")) {
                tooltip.append("<tr><td>" + res.getString("BoardType") + ":" + "</td><td>"
                               + this.filterCond.boardType + "</td></tr>");
            }

        }

        tooltip.append("</table></body><html>");

        this.treeFilterText = tooltip.toString();

        TKObjectTreeNode curNode = root;

        // Unless the filter covers the whole tree, its scope narrows to the selected node when
        // that node is a subnet; any other selection, or none, keeps root as the scope.
        if (this.filterCond.filterFrom != TKFilterCond.FILTER_IN_ALL) {
            TreePath curPath = jTree.getSelectionPath();

            if (curPath != null) {
                TKObjectTreeNode selectNode = (TKObjectTreeNode) curPath.getLastPathComponent();

                if (selectNode.getNodeType() == TKObjectTreeNode.NODE_TYPE_SUBNET) {
                    curNode = selectNode;
                }
            }
        }

        // Every node is made visible first, so nodes outside the scope are shown unfiltered; then
        // each node under the scope is reset to visible and filtered by filterTreeNode in
        // pre-order.
        ArrayList allSubNodes = new ArrayList();
        getAllSubNodes(root, allSubNodes);

        for (int i = 0; i < allSubNodes.size(); i++) {
            TKObjectTreeNode node = (TKObjectTreeNode) allSubNodes.get(i);
            node.setVisible(true);
        }

        ArrayList subNodes = new ArrayList();
        getAllSubNodes(curNode, subNodes);

        for (int i = 0; i < subNodes.size(); i++) {
            TKObjectTreeNode node = (TKObjectTreeNode) subNodes.get(i);
            node.setVisible(true);
            this.filterTreeNode(node, this.filterCond);
        }
    }

    /**
     * 树过滤结点逻辑
     *
     * @param node 树节点对象
     * @param cond 过滤条件
     */
    private void filterTreeNode(TKObjectTreeNode node, TKFilterCond cond) {
        TKTreeNodeProp nodeProp = (TKTreeNodeProp) node.getUserObject();
        int nodeType = nodeProp.getNodeType();

        // NE filter: a non-empty type must match exactly; a non-empty name is then tested only if
        // the node is still visible, as a case-insensitive substring, so "ab" keeps "NE-AB1"
        // visible. Empty conditions leave the node visible as filterTree set it.
        if ((cond.filterType == TKFilterCond.FILTER_NE) && (nodeType == TKObjectTreeNode.NODE_TYPE_NE)) {
            if (!cond.neType.equals("")) {
                if (nodeProp.nedata.neType.equals(cond.neType)) {
                    node.setVisible(true);
                } else {
                    node.setVisible(false);
                }
            }

            if (!cond.neName.equals("") && node.isVisible()) {
                String nodePropNeName = nodeProp.nedata.neName.toUpperCase();
                String condNeName = cond.neName.toUpperCase();

                if (nodePropNeName.indexOf(condNeName) > -1) {
                    node.setVisible(true);
                } else {
                    node.setVisible(false);
                }
            }
        } else if (cond.filterType == TKFilterCond.FILTER_BOARD) {
            // Board filter on an NE: it stays visible only if one of its boardList entries has
            // exactly the wanted board type, even when that type is empty; an NE with no boards is
            // hidden.
            if (nodeType == TKObjectTreeNode.NODE_TYPE_NE) {
                ArrayList boardList = nodeProp.nedata.boardList;

                boolean hasboard = false;

                for (int i = 0; i < boardList.size(); i++) {
                    TKBoardStruct bd = (TKBoardStruct) boardList.get(i);

                    if (bd.boardType.equals(cond.boardType)) {
                        hasboard = true;
                        break;
                    }
                }

                node.setVisible(hasboard);
                return;
            }

            // A board node is hidden when its type differs from a non-empty wanted type; subnet
            // nodes are left visible by both filters.
            if ((nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) && !cond.boardType.equals("")) {
                if (nodeProp.board.boardType.equals(cond.boardType)) {
                    node.setVisible(true);
                } else {
                    node.setVisible(false);
                }
            }

        }
    }

    /**
     * 显示所有节点
     */
    private void visibleAllNode() {
        // Clears the filter summary and shows every node under root; filterCond itself is kept.
        this.treeFilterText = null;
        TKObjectTreeNode curNode = root;

        ArrayList subNodes = new ArrayList();
        getAllSubNodes(curNode, subNodes);

        for (int i = 0; i < subNodes.size(); i++) {
            TKObjectTreeNode node = (TKObjectTreeNode) subNodes.get(i);
            node.setVisible(true);
        }
    }

    /**
     * 展示所有节点
     **/
    public void showAllNode() {
        // Shows every node again, redoes parent selection states from the leaves and queues a
        // repaint.
        this.visibleAllNode();
        this.updateTreeSelection();

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTree.updateUI();
            }
        });
    }

    /**
     * 按钮底色
     */
    public void buttonColor() {
        // Colors the panel's select button with BUTTON_COLOR while the visible-NE list built with
        // ifOnlySelected is non-empty, and restores the look-and-feel button background otherwise.
        ArrayList selectNeNodeList = this.getAllVisiableNodePropList(TKObjectTreeNode.NODE_TYPE_NE, true);

        if (0 != selectNeNodeList.size()) {
            this.treePanel.setSelectBtnBackground(TKTreePanel.BUTTON_COLOR);
        } else {
            this.treePanel.setSelectBtnBackground(UIManager.getColor("Button.background"));
        }
    }

    /**
     * 取所有子节点
     *
     * @param node
     *            树节点对象
     * @param sublist
     *            当前链表节点对象
     */
    public static void getAllSubNodes(TKObjectTreeNode node, ArrayList sublist) {
        // Adds every descendant of node in depth-first pre-order, each parent before its subtree,
        // and never node itself; the EMPTY_ENUMERATION comparison returns early for leaves. The
        // list is appended to, not cleared, so callers pass an empty one.
        Enumeration children = node.children();

        if (TKObjectTreeNode.EMPTY_ENUMERATION == children)
         {
            return;
        }

        while (children.hasMoreElements()) {
            TKObjectTreeNode child = (TKObjectTreeNode) children.nextElement();

            sublist.add(child);
            getAllSubNodes(child, sublist);
        }
    }

    protected ArrayList getBoardTypeList() {
        // Collects each distinct boardType once from all board nodes under root, using contains to
        // drop repeats, then sorts the list with TKDataSort.sortList.
        ArrayList boardTypeList = new ArrayList();

        ArrayList boardList = new ArrayList();
        getAllSubNodes(root, TKObjectTreeNode.NODE_TYPE_BOARD, boardList);

        Iterator iterator = boardList.iterator();

        while (iterator.hasNext()) {
            TKObjectTreeNode childNode = (TKObjectTreeNode) iterator.next();
            TKTreeNodeProp childNodeProp = (TKTreeNodeProp) childNode.getUserObject();

            if (!boardTypeList.contains(childNodeProp.board.boardType)) {
                boardTypeList.add(childNodeProp.board.boardType);
            }
        }

        TKDataSort.sortList(boardTypeList, 1);

        return boardTypeList;
    }

    protected ArrayList getNETypeList() {
        // Same as getBoardTypeList, over the neType of all NE nodes under root.
        ArrayList neTypeList = new ArrayList();

        ArrayList neList = new ArrayList();
        getAllSubNodes(root, TKObjectTreeNode.NODE_TYPE_NE, neList);

        Iterator iterator = neList.iterator();

        while (iterator.hasNext()) {
            TKObjectTreeNode childNode = (TKObjectTreeNode) iterator.next();
            TKTreeNodeProp childNodeProp = (TKTreeNodeProp) childNode.getUserObject();

            if (!neTypeList.contains(childNodeProp.nedata.neType)) {
                neTypeList.add(childNodeProp.nedata.neType);
            }
        }

        TKDataSort.sortList(neTypeList, 1);

        return neTypeList;
    }

    /**
     * Merges flat TKNodeStruct records into the tree one at a time in list order, reusing objects
     * from treeNodeList when IDs match. fatherNodeTable maps IDs to nodes located or built in this
     * call, so later records find a father before it is attached. Returns a copy of treeNodeList
     * minus revisited nodes. Synchronized like the device callbacks, so merges do not interleave.
     */
    private synchronized ArrayList updateAllNodes(ArrayList newNodeStructList, ArrayList treeNodeList) {
        ArrayList treeNodeFilterList = new ArrayList(treeNodeList);

        HashMap fatherNodeTable = new HashMap();

        TKObjectTreeNode fatherNode;
        TKObjectTreeNode node;
        TKNodeStruct nodeStruct;

        ArrayList newNodeList = new ArrayList();
        ArrayList newBoardList = new ArrayList();

        TKBoardStruct board;
        int nodeType;
        // In NE-only mode, operationType 11, board records are skipped and new NE nodes lose the
        // board children createNeNode gives them.
        boolean isOnlyNE = (operationType == 11);

        // Prepare the host data
        for (int i = 0; i < newNodeStructList.size(); i++) {
            nodeStruct = (TKNodeStruct) newNodeStructList.get(i);
            nodeType = nodeStruct.nodeType;

            if (nodeType == TKObjectTreeNode.NODE_TYPE_BOARD && isOnlyNE) {
                continue;
            }

            // Store the father
            Integer fatherID = nodeStruct.fatherID;
            Integer nodeID = nodeStruct.nodeID;

            fatherNode = null;

            // Father lookup goes root for fatherID 0, then this call's table, then the previous
            // nodes by ID, then a new node built from another record in the list; a record whose
            // father cannot be found or built is skipped. An NE record before its subnet record
            // lands under a newly built subnet, which the table then supplies when the subnet
            // record itself is merged.
            if (nodeStruct.fatherID == TKTreeMgr.ROOT_NODE_ID) {
                fatherNode = root;
            } else {
                Object fatherObj = fatherNodeTable.get(fatherID);

                if (fatherObj == null) {
                    fatherNode = getNodeByIDFromList(treeNodeList, fatherID);

                    if (fatherNode == null) {
                        fatherNode = createNodeFromListById(fatherID, newNodeStructList);
                        fatherNodeTable.put(fatherID, fatherNode);

                        if (!newNodeList.contains(fatherNode)) {
                            newNodeList.add(fatherNode);
                        }
                    }
                } else {
                    fatherNode = (TKObjectTreeNode) fatherObj;

                    treeNodeFilterList.remove(fatherNode);
                }

                if (fatherNode == null) {
                    continue;
                }
            }

            // Built for every record but only used by the board branches below.
            board = new TKBoardStruct(nodeStruct);

            // 避免重复加入相同的单板信息
            if ((nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) && (null != fatherNode)) {
                // The father's boardList gains this board unless an equal one is present, so even
                // a board whose node is skipped below still counts for the board-type filter.
                TKTreeNodeProp fatherProp = (TKTreeNodeProp) fatherNode.getUserObject();

                if (!fatherProp.nedata.boardList.contains(board)) {
                    fatherProp.nedata.boardList.add(board);
                }

                // A record is added to oBoardList unless both an equals-match and a match on
                // fatherID, nodeName and nodeID are already there; a record equal to no entry is
                // always appended, even when an entry with the same fields exists.
                int index = oBoardList.lastIndexOf(nodeStruct);
                if ((index == -1) || !this.bContainBoard(oBoardList, nodeStruct)) {
                    oBoardList.add(nodeStruct);
                }
                // With funcId 17 and a logged-in father whose supportState(32) is 1, the board
                // stays in the data lists but no node is built or updated, as updateNeInfo removes
                // board nodes in that state.
                if (this.treePanel.funcId == 17) {
                    if (fatherProp.nedata.isLogin) {
                        int sphSupport = fatherProp.nedata.supportState(32);

                        // sphSupport为1时不添加该单板节点
                        if (sphSupport == 1) {
                            continue;
                        }
                    }
                }
            }

            // Get the position to add current child.
            TKObjectTreeNode nodeAsChild = null;

            // Searches the father's direct children for the same nodeID; every child inspected,
            // including the match, is removed from treeNodeFilterList.
            if (null != fatherNode) {
                Enumeration children = fatherNode.children();

                if (TKObjectTreeNode.EMPTY_ENUMERATION != children) {
                    while (children.hasMoreElements()) {
                        TKObjectTreeNode child = (TKObjectTreeNode) children.nextElement();

                        TKTreeNodeProp childNodeProp = (TKTreeNodeProp) child.getUserObject();
                        treeNodeFilterList.remove(child);
                        // Update child directly
                        if (childNodeProp.nodeID == nodeID.intValue()) {
                            nodeAsChild = child;

                            break;
                        }
                    }
                }
            }

            // if child doesn't exist before, create a new one
            if (nodeAsChild == null) {
                // Not yet under the father: a non-board node comes from the table, then from the
                // old nodes, else is built new; a board is looked up by the record's fatherID and
                // nodeID as slot, else built from the father's nedata. Only reused nodes get
                // updateInfo, since new ones were built from this record.
                boolean isExist = false;

                if (nodeType != TKObjectTreeNode.NODE_TYPE_BOARD) {
                    Object nodeObj = fatherNodeTable.get(nodeID);

                    if (nodeObj == null) {
                        node = getNodeByIDFromList(treeNodeList, nodeStruct.nodeID);

                        if (node == null) {
                            node = createTreeNode(nodeStruct);

                            // In NE-only mode the board children just built by createNeNode are
                            // dropped.
                            if (isOnlyNE && (nodeType == TKObjectTreeNode.NODE_TYPE_NE)) {
                                if (node.getChildCount() > 0) {
                                    node.removeAllChildren();
                                }
                            }

                            if (!newNodeList.contains(node)) {
                                newNodeList.add(node);
                            }
                        } else {
                            isExist = true;
                            treeNodeFilterList.remove(node);
                        }
                    } else {
                        node = (TKObjectTreeNode) nodeObj;
                    }

                    // Recording the node under its ID lets later records use it as a father, and
                    // lets a node built earlier as someone's father be reused here instead of
                    // duplicated.
                    fatherNodeTable.put(nodeID, node);
                } else {
                    node = getBoardNode(nodeStruct.fatherID, nodeStruct.nodeID);

                    if (node == null) {
                        if (null != fatherNode) {
                            TKTreeNodeProp prop = (TKTreeNodeProp) fatherNode.getUserObject();
                            node = createBoardNode(prop.nedata, board);

                            if (!newBoardList.contains(node)) {
                                newBoardList.add(node);
                            }
                        }
                    } else {
                        isExist = true;
                    }
                }

                if (null != node) {
                    TKTreeNodeProp prop = (TKTreeNodeProp) node.getUserObject();

                    if (isExist) {
                        prop.updateInfo(nodeStruct);
                    }

                    if ((nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) && !isOnlyNE) {
                        treePanel.internalFrame.updateTableNEData(prop);
                    }

                    // Detaching first moves a reused or earlier-built node from wherever it was to
                    // its father for this record; boards outside NE-only mode also refresh the
                    // panel's table first.
                    node.removeFromParent();
                }

                if (null != fatherNode) {
                    fatherNode.add(node);
                }

            } else {
                // A child already under the right father is updated in place; boards outside
                // NE-only mode also refresh the panel's table from the updated property.
                TKTreeNodeProp prop = (TKTreeNodeProp) nodeAsChild.getUserObject();
                prop.updateInfo(nodeStruct);

                if ((nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) && !isOnlyNE) {
                    treePanel.internalFrame.updateTableNEData(prop);
                }
            }
            // For records of node type 11, updateNeLoginState applies the record's isLogin to the
            // NE node with that ID and notifies the object manager.
            if (nodeType == 11) {
                this.updateNeLoginState(nodeStruct.nodeID, nodeStruct.isLogin);
            }
        }

        // New nodes inherit state 3 from a parent in state 3; NE and subnet nodes go first so a
        // board built under a just-marked NE inherits in the same call. updateTreeSelection then
        // redoes the parent states from the leaves.
        if (newNodeList.size() > 0) {
            this.updateNodesSelection(newNodeList);
        }

        if (newBoardList.size() > 0) {
            this.updateNodesSelection(newBoardList);
        }

        this.updateTreeSelection();

        return treeNodeFilterList;
    }

    private void updateNodesSelection(ArrayList nodes) {
        if (nodes == null) {
            return;
        }

        Iterator itr = nodes.iterator();

        TKObjectTreeNode node;
        TKObjectTreeNode parentNode;
        TKTreeNodeProp np;

        while (itr.hasNext()) {
            node = (TKObjectTreeNode) itr.next();

            if (node == null) {
                continue;
            }

            // Only state 3 is inherited; a parent in any other state leaves the new node's state
            // as it was, and a node without a parent is skipped.
            parentNode = (TKObjectTreeNode) node.getParent();

            if (parentNode != null) {
                np = (TKTreeNodeProp) parentNode.getUserObject();

                if (np.selectState == 3) {
                    ((TKTreeNodeProp) node.getUserObject()).selectState = 3;

                }
            }
        }
    }

    /**
     * For each parent, the first leaf child met in pre-order is passed to doParentNodeSelect, so a
     * parent is handled once however many leaves it has; parents with no leaf child get no direct
     * call. An NE with three boards yields one call, from its first board.
     */
    private void updateTreeSelection() {
        ArrayList allNodes = new ArrayList();
        getAllSubNodes(root, allNodes);

        ArrayList leafNodes = new ArrayList();
        HashMap parentMap = new HashMap();

        for (int i = 0; i < allNodes.size(); i++) {
            TKObjectTreeNode node = (TKObjectTreeNode) allNodes.get(i);
            TKObjectTreeNode parentNode = (TKObjectTreeNode) node.getParent();

            if (parentNode == null) {
                continue;
            }

            if (node.isLeaf()) {
                if (parentMap.get(parentNode) == null) {
                    leafNodes.add(node);
                    parentMap.put(parentNode, "");
                }
            }
        }

        for (int i = 0; i < leafNodes.size(); i++) {
            TKObjectTreeNode node = (TKObjectTreeNode) leafNodes.get(i);
            this.doParentNodeSelect(node);
        }

    }

    @Override
    public synchronized void updateChildrenNodes(int fatherId, ArrayList children) {
        // Merges the records into the current tree without clearing it first, unlike
        // updateTreeWithInterface, so nodes missing from children stay where they are.
        ArrayList treeNodeList = new ArrayList();
        getAllSubNodes(this.root, treeNodeList);
        updateAllNodes(children, treeNodeList);

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTree.updateUI();
            }

        });
    }

    @Override
    public synchronized void updateNodeInfo(TKNodeStruct nodeInfo) {
        if (nodeInfo == null) {
            return;
        }

        // Finds the first non-board node with this ID and ignores the call when there is none; the
        // property is updated in place and the panel table refreshed before the repaint is queued.
        TKObjectTreeNode treeNode = this.getNodeByID(this.root, nodeInfo.nodeID);

        if (treeNode == null) {
            return;
        }

        TKTreeNodeProp nodeProp = (TKTreeNodeProp) treeNode.getUserObject();

        nodeProp.updateInfo(nodeInfo);

        treePanel.updateTableNEData(nodeProp);

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTree.updateUI();
            }

        });
    }

    @Override
    public synchronized void removeNodes(ArrayList nodeStructList) {
        // stop editing
        if (null != this.jTree && null != this.jTree.getCellEditor()) {
            // Any open editor is stopped before rows disappear, since the edited row may be among
            // those removed.
            this.jTree.getCellEditor().stopCellEditing();
        }

        for (int i = 0; i < nodeStructList.size(); i++) {
            TKNodeStruct nodeStruct = (TKNodeStruct) nodeStructList.get(i);

            TKObjectTreeNode node = null;

            // Boards are found under their NE with the record's nodeID as slot, other nodes by
            // type and ID.
            if (nodeStruct.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) {
                node = this.getBoardNode(nodeStruct.fatherID, nodeStruct.nodeID);
            } else {
                node = this.getNodeByID(this.root, nodeStruct.nodeType, nodeStruct.nodeID);
            }

            // NE removals report a logged-out state to the object manager even when the NE node is
            // not in the tree.
            if (nodeStruct.nodeType == TKObjectTreeNode.NODE_TYPE_NE && this.getObjectMgrInterface() != null) {
                this.getObjectMgrInterface().noticeNELoginState(nodeStruct.nodeID, false);
            }

            if (node != null) {
                if (nodeStruct.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) {
                    TKTreeNodeProp nodeProp = (TKTreeNodeProp) node.getUserObject();

                    // The board is also dropped from its NE's boardList, so the board-type filter
                    // and later NE rebuilds no longer see it.
                    nodeProp.nedata.boardList.remove(nodeProp.board);
                }

                // Children are detached first, then the node is removed through treeModel, which
                // notifies the tree of the structure change.
                node.removeAllChildren();

                if (null != this.treeModel) {
                    this.treeModel.removeNodeFromParent(node);
                }
            }

        }

        // After all removals, parent selection states and the select-button color are redone once,
        // and a single repaint is queued.
        this.updateTreeSelection();

        this.buttonColor();

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTree.updateUI();
            }

        });
    }

    @Override
    public synchronized void updateNeInfo(TKNeStruct neInfo) {
        if (neInfo == null) {
            return;
        }

        TKObjectTreeNode neNode = this.getNodeByID(this.root, TKObjectTreeNode.NODE_TYPE_NE, neInfo.neID);

        if (neNode == null) {
            return;
        }

        TKTreeNodeProp prop = (TKTreeNodeProp) neNode.getUserObject();

        // Merges neInfo into the NE's data; the node version is replaced only when actionVersion
        // is non-empty, and an unknown NE ID ends the call without changes.
        prop.nedata.updateWithData(neInfo);

        if (!"".equals(neInfo.actionVersion)) {
            prop.setNodeVersion(neInfo.actionVersion);
        }

        if (treePanel.funcId == 17) {
            if (prop.nedata.isLogin) {
                int sphSupport = prop.nedata.supportState(32);

                // sphSupport为1时去掉单板节点，否则补齐缺少的单板节点
                if (sphSupport == 1) {
                    // remove all boards
                    neNode.removeAllChildren();

                    // Removing the boards turns state 2 into 3; states 1 and 3 are kept.
                    if (prop.selectState == 2) {
                        prop.selectState = 3;
                    }
                } else {
                    // Otherwise each boardList entry whose slotID matches no child's nodeID gets a
                    // new board node appended, so boards removed earlier reappear without
                    // duplicating existing ones.
                    if (prop.nedata.boardList != null) {
                        for (int j = 0; j < prop.nedata.boardList.size(); j++) {
                            TKBoardStruct bdData = (TKBoardStruct) prop.nedata.boardList.get(j);

                            boolean hasChild = false;
                            Enumeration children = neNode.children();

                            if (TKObjectTreeNode.EMPTY_ENUMERATION != children) {
                                while (children.hasMoreElements()) {
                                    TKObjectTreeNode child = (TKObjectTreeNode) children.nextElement();

                                    TKTreeNodeProp childNodeProp = (TKTreeNodeProp) child.getUserObject();

                                    if (childNodeProp.nodeID == bdData.slotID) {
                                        hasChild = true;
                                        break;
                                    }
                                }
                            }

                            if (!hasChild) {
                                TKObjectTreeNode boardNode = createBoardNode(prop.nedata, bdData);

                                neNode.add(boardNode);
                            }
                        }
                    }
                }

            }

        }

        // The panel table is refreshed from the merged property whatever funcId is.
        treePanel.updateTableNEData(prop);

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTree.updateUI();
            }
        });
    }

    @Override
    public synchronized void updateNeLoginState(int neID, boolean isLogin) {
        // Sets the login flag on the NE with this ID and forwards it to the object manager when
        // one is set; an unknown NE ID returns before any notice.
        TKObjectTreeNode neNode = this.getNodeByID(this.root, TKObjectTreeNode.NODE_TYPE_NE, neID);

        if (neNode == null) {
            return;
        }

        TKTreeNodeProp prop = (TKTreeNodeProp) neNode.getUserObject();

        prop.nedata.isLogin = isLogin;

        if (this.getObjectMgrInterface() != null) {
            this.getObjectMgrInterface().noticeNELoginState(neID, isLogin);
        }

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTree.updateUI();
            }
        });
    }

    /**
     * 判断链表是否相同的单板信息
     * 
     * @param oBoardList 链表
     * @param nodeStruct 要判断的节点
     * 
     * @return true,包含，false，不包含
     */
    private boolean bContainBoard(ArrayList oBoardList, TKNodeStruct nodeStruct) {
        // Scans from the end and matches on fatherID, nodeName and nodeID together rather than on
        // equals, so distinct record objects with the same identity fields count as the same
        // board.
        for (int i = oBoardList.size() - 1; i >= 0; i--) {
            TKNodeStruct oTKNodeStruct = (TKNodeStruct) oBoardList.get(i);
            if (oTKNodeStruct.fatherID == nodeStruct.fatherID && oTKNodeStruct.nodeName.equals(nodeStruct.nodeName)
                    && oTKNodeStruct.nodeID == nodeStruct.nodeID) {
                return true;
            }
        }
        return false;
    }

}
