/*
 * Shows policies as a Swing JTree: a root node, a child node for each policy whose ID is not -1,
 * and under each policy a subtree of submap nodes built recursively from that policy's root
 * submap. initData builds the whole tree from a list. Before any subtree is built,
 * initDevidsListForSubmap first reconciles the policy's map from submap ID to device IDs against
 * the current submap data from DeviceInfoManagerImpl. After construction the panel is registered
 * with PolicyManager, and handleDeviceConfigNotification dispatches each policy event by type to
 * handlers that edit the nodes directly; several of them then call updateTree to refresh and
 * reselect on the event dispatch thread. Selection changes reach registered
 * PolicyTreeEventListener objects through notifyEvent, right clicks open a menu from
 * PolicyTreePopupManager, and disposePanel unregisters and releases everything.
 */
package com.huawei.dc.policy.view;

import com.huawei.dc.common.components.tree.renderer.DCDefaultTreeCellRenderer;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.TreeHelper;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.policy.controller.IPolicyChangeListener;
import com.huawei.dc.policy.controller.PolicyConstants;
import com.huawei.dc.policy.controller.PolicyEventObject;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.policy.controller.PolicyTreeEventListener;
import com.huawei.dc.policy.controller.PolicyTreeMenuItemHandler;
import com.huawei.dc.policy.controller.PolicyTreePopupManager;
import com.huawei.dc.policy.model.DevicePolicyState;
import com.huawei.dc.policy.model.PolicyInfo;

import gnu.trove.THashMap;
import gnu.trove.TIntArrayList;
import gnu.trove.TIntHashSet;
import gnu.trove.TIntIterator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * 策略列表panel
 */
public class PolicyTreePanel extends JPanel implements IPolicyChangeListener {

    private static final long serialVersionUID = 4434921085299000292L;

    /**
     * 策略列表
     */
    private List<PolicyInfo> m_oPolicyLst = null;

    /**
     * m_oPolicyTree
     */
    private JTree m_oPolicyTree = null;

    /**
     * TreeModel
     */
    private DefaultTreeModel m_oPolicyTreeModel;

    /**
     * m_oRoot
     */
    private DefaultMutableTreeNode m_oRoot;

    /**
     * 父容器
     */
    private JScrollPane m_oScrollPane;

    /**
     * handler
     */
    private PolicyTreeMenuItemHandler m_oPolicyTreeMenuItemHandler = null;

    /**
     * 策略树内弹出菜单管理类
     */
    private PolicyTreePopupManager m_oPopupManager = null;

    /**
     * 弹出菜单
     */
    private JPopupMenu m_oPolicyTreePopupMenu;

    /**
     * Raw list of PolicyTreeEventListener objects. registerDCEventListener creates it on first
     * use, and notifyEvent casts each element back to PolicyTreeEventListener when it runs on the
     * event dispatch thread.
     */
    private List m_oListenerLst = null;

    // 默认选中行
    private static final int DEFAULT_SELECT_ROW = 1;

    /**
     * The order of these calls matters. initGUI creates m_oRoot and the JTree, and initData fills
     * them. initData(…, true) queues a listener notification, and notifyEvent reads m_oListenerLst
     * only when that queued runnable runs. The PolicyManager registration comes last, so change
     * events can only arrive once the tree and the popup objects exist.
     */
    protected PolicyTreePanel(List<PolicyInfo> oPolicyLst) {
        // 第一步：初始化GUI
        initGUI();

        // 初始化数据
        initData(oPolicyLst, true);

        // 初始化菜单管理
        initPopupMenuManager();

        // 初始化树节点的选中事件
        initTreeSelectListener();

        // 注册策略发生变更事件监听
        registerPolicyChangeListener();
    }

    /**
     * 初始化弹出菜单管理
     */
    private void initPopupMenuManager() {
        // 基于handler的弹出菜单的显示设计
        m_oPolicyTreeMenuItemHandler = new PolicyTreeMenuItemHandler(this);
        // The handler receives this panel, and the popup manager wraps the handler.
        // policyTree_MousePressed calls loadMenu on the manager for every right click.
        m_oPopupManager = new PolicyTreePopupManager(m_oPolicyTreeMenuItemHandler);
    }

    private void initGUI() {
        // 初始化盛放树的容器JTree
        m_oPolicyTree = new JTree();
        m_oPolicyTree.setName("Policy_PolicyTreePanel_m_oPolicyTree");
        // The cast holds because the no-argument JTree constructor installs a DefaultTreeModel.
        // That model holds sample nodes, which setRoot below replaces with m_oRoot.
        m_oPolicyTreeModel = (DefaultTreeModel) m_oPolicyTree.getModel();

        // 设置该Tree的选择模式
        m_oPolicyTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // 设置树根节点
        m_oRoot = new DefaultMutableTreeNode();
        PolicyTreeNodeInfo oRootNode = new PolicyTreeNodeInfo(ResourceManager.getInstance().getResString("POLICY_TREE_ROOT_NODE_NAME"));
        m_oRoot.setUserObject(oRootNode);// "策略"
        m_oPolicyTreeModel.setRoot(m_oRoot);

        // 设置Tree树和该JPanel的背景色、显示样式、边框等效果
        m_oPolicyTree.setBackground(Color.white);
        setBackground(Color.white);
        // Shows expand handles on the policy nodes directly under the root, so they can be
        // collapsed and expanded like deeper nodes.
        m_oPolicyTree.setShowsRootHandles(true);

        // 指定Tree树的Cell Renderer(cell的显示模式)
        m_oPolicyTree.setCellRenderer(new PolicyTreeCellRender());

        // 设置默认选择策略
        m_oPolicyTree.setSelectionRow(0);

        // 使Tree图形自适应视图的大小
        m_oScrollPane = new JScrollPane(m_oPolicyTree);
        m_oScrollPane.setName("policy_PolicyTreePanel_m_oScrollPane");

        // 在树Tree上添加鼠标点击事件监听
        m_oPolicyTree.addMouseListener(generateMouseAdapterForTree());

        // 设置边框和布局管理器
        setBorder(BorderFactory.createLineBorder(Color.BLACK));

        // add without a constraint puts the scroll pane in BorderLayout.CENTER, so the tree fills
        // the whole bordered panel.
        setLayout(new BorderLayout());
        // 添加滚动面板
        add(m_oScrollPane);

    }

    protected void initData(List<PolicyInfo> oPolicyLst, boolean bChangeFocus) {
        // Rebuilds all policy nodes from oPolicyLst. With bChangeFocus true, it expands every
        // policy node, selects the root and notifies listeners with the root's user object. With
        // false, it tries to reselect the node that has the same policy ID and submap ID as the
        // node selected before the rebuild.
        DCDebugTracer.trace("Mark::PolicyTreePanel::initData::begin");
        m_oPolicyLst = oPolicyLst;

        // On a null or empty list the old children stay in place, while m_oPolicyLst now refers to
        // the new list.
        if (null == m_oPolicyLst || m_oPolicyLst.size() == 0) {
            return;
        }

        // 清除原来的树
        m_oRoot.removeAllChildren();
        // The main submap is fetched once and used for every policy in the loop to find that
        // policy's root submap.
        SubMapInfo oMainSubmap = DeviceInfoManagerImpl.getInstance().getSubMapInfo();
        SubMapInfo oSubmap = null;

        int iPolicyID = 0;
        DefaultMutableTreeNode oPolicyTreeNode = null;
        PolicyTreeNodeInfo oPolicyNode = null;

        for (PolicyInfo oPolicyInfo : oPolicyLst) {
            iPolicyID = oPolicyInfo.getPolicyID();
            // A policy with ID -1 gets no node at all; it is only traced.
            if (iPolicyID == -1) {
                DCDebugTracer.trace("PolicyTreePanel::initData:: " + oPolicyInfo.getPolicyName() + " 's policy id is -1");
                continue;
            }

            // 第一步：完成树的政策Node的构造
            oPolicyTreeNode = new DefaultMutableTreeNode();
            oPolicyNode = new PolicyTreeNodeInfo(oPolicyInfo);
            oPolicyTreeNode.setUserObject(oPolicyNode);
            // 将政策节点添加到根节点上
            m_oRoot.add(oPolicyTreeNode);

            // 如果政策上没有设备
            if (null == oPolicyInfo.getDevicePolicyStateHm() || 0 == oPolicyInfo.getDevicePolicyStateHm().size()) {
                // A policy without device states keeps a bare policy node with no submap children.
                continue;
            }

            // 第二步：获取该政策中涉及到的子网ID集合
            initDevidsListForSubmap(oPolicyInfo);

            // 第三步：构建树
            if (null == oPolicyInfo.getDevListForEverySubnet() || 0 == oPolicyInfo.getDevListForEverySubnet().size()) {
                continue;
            }

            // 根据政策，寻找政策的根子网
            oSubmap = oMainSubmap.getSubmapInfoByPoliyInfo(oPolicyInfo);
            // populateSubmapTree returns at once when oSubmap is null, so a policy whose root
            // submap cannot be found keeps a childless node.
            populateSubmapTree(iPolicyID, oPolicyTreeNode, oSubmap);
        }

        if (bChangeFocus) {
            expandTreeAtRoot();

            m_oPolicyTree.setSelectionRow(0);

            // 发送迷你Panel事件,默认选中某个对象
            PolicyEventObject eventObj = new PolicyEventObject(m_oRoot.getUserObject());
            notifyEvent(eventObj);

            DCFrameWorkUtil.updateUI(m_oPolicyTree);
        } else {
            // The old nodes have already been replaced, so the previously selected node object is
            // not in the new tree. getNode finds its replacement by policy ID and submap ID.
            TreePath oSelPath = m_oPolicyTree.getSelectionPath();
            DefaultMutableTreeNode oLastNode = null == oSelPath ? null : (DefaultMutableTreeNode) oSelPath.getLastPathComponent();

            if (null == oLastNode) {
                return;
            }

            PolicyTreeNodeInfo oNodeInfo = (PolicyTreeNodeInfo) oLastNode.getUserObject();

            // 找到政策切换前，指定已展开的树节点
            DefaultMutableTreeNode oNewNode = getNode(oNodeInfo.getPolicyID(), oNodeInfo.getSubmapID());
            if (null == oNewNode) {
                return;
            }

            TreePath oTreePath = new TreePath(oNewNode.getPath());
            m_oPolicyTree.setSelectionPath(oTreePath);
            m_oPolicyTree.expandPath(oTreePath);
            m_oPolicyTree.scrollPathToVisible(oTreePath);

            DCFrameWorkUtil.updateUI(m_oPolicyTree);
        }

        DCFrameWorkUtil.updateUI(m_oPolicyTree);

        DCDebugTracer.trace("Mark::PolicyTreePanel::initData::end");
    }

    /**
     * 政策中子网的ID
     * 
     * @param oPolicyInfo
     * @function:
     */
    private void initDevidsListForSubmap(PolicyInfo oPolicyInfo) {
        // Reconciles the policy's map from submap ID to device IDs with the current submap data.
        // It first drops entries for submaps that no longer hold devices (except "S102"). It then
        // removes changed devices from submaps that no longer contain them. Finally it files every
        // policy device under the submap that holds it now. getSubMapList is used here as keyed by
        // device ID, with the device's SubMapInfo as the value.
        DCDebugTracer.trace("Mark::PolicyTreePanel::getSubMapIDSet::begin");
        // 子网ID集合
        Map<Integer, SubMapInfo> oSubMapList = DeviceInfoManagerImpl.getInstance().getSubMapList();
        TIntHashSet oDevIDLst = oPolicyInfo.getDevIDLst();

        // With no device IDs the method returns before any cleanup, so the existing map is left
        // exactly as it was.
        if (null == oDevIDLst || 0 == oDevIDLst.size()) {
            return;
        }

        TIntIterator oDevIDItor = oDevIDLst.iterator();
        int iDevID = 0;
        SubMapInfo oSubMapInfo = null;

        HashMap<String, TIntHashSet> oDevListForSubMap = oPolicyInfo.getDevListForEverySubnet();

        Set<String> subMapID = oDevListForSubMap.keySet();

        Iterator<Integer> devIDItor = oSubMapList.keySet().iterator();

        // The cleanup below runs only when the map already has keys, for example on a rebuild. On
        // a first build the map is empty and control goes straight to the filing loop.
        int subMapIDArraySize = subMapID.size();
        String[] strSpecailDevSubMap;
        if (subMapIDArraySize > 0) {
            int count = 0;
            // Holds every key of oDevListForSubMap except "S102"; slots left over stay null. The
            // keys are copied out before the loops below because the loop at 317
            // removes keys from the same map, and removing from a HashMap while iterating its
            // keySet view would throw ConcurrentModificationException.
            strSpecailDevSubMap = new String[subMapIDArraySize];

            for (String subMapid : subMapID) {
                // 对于二级域，不删除
                if (!subMapid.equals("S102")) {
                    strSpecailDevSubMap[count] = subMapid;
                    ++count;
                }
            }

            HashSet<String> oSubMapID = new HashSet<String>();
            int deviceID = 0;
            // Collects the submap IDs that currently hold at least one device, according to the
            // device-to-submap list.
            while (devIDItor.hasNext())
            {
                deviceID = devIDItor.next();
                oSubMapInfo = oSubMapList.get(deviceID);
                if (oSubMapList.containsKey(deviceID) && null != oSubMapInfo) {
                    oSubMapID.add(oSubMapInfo.m_strSubMapID);
                }
            }

            // 删除已不存在的子网的设备
            for (int i = 0; i < strSpecailDevSubMap.length; i++) {
                if (strSpecailDevSubMap[i] != null && oDevListForSubMap.containsKey(strSpecailDevSubMap[i])
                    && oSubMapID.contains(strSpecailDevSubMap[i]) == false) {
                    TIntIterator oDevListSubItor = oDevListForSubMap.get(strSpecailDevSubMap[i]).iterator();
                    while (oDevListSubItor.hasNext()) {
                        oDevListSubItor.next();
                        oDevListSubItor.remove();
                    }

                    oDevListForSubMap.remove(strSpecailDevSubMap[i]);
                }
            }

            // For each changed device and each candidate key whose submap is not the device's
            // current one, the device is removed from that key's set, but only if the submap
            // object for that key no longer lists the device. Example: device 7 now in "A" and
            // "B":{7,9}, with submap B lacking 7, gives "B":{9}. Had the set been {7}, the key "B"
            // would be removed.
            List<Integer> changeDevIdList = oPolicyInfo.getChangedDevIdLst();
            if (changeDevIdList != null) {
                Iterator<Integer> changeDevidItor = changeDevIdList.iterator();
                int changeDevid = 0;
                while (changeDevidItor.hasNext()) // 替换改变的设备
                {
                    changeDevid = changeDevidItor.next();

                    for (int i = 0; i < strSpecailDevSubMap.length; i++) {
                        if (oSubMapList.get(changeDevid) != null
                            && oSubMapList.get(changeDevid).m_strSubMapID.equals(strSpecailDevSubMap[i]) == false) {
                            if (oDevListForSubMap.get(strSpecailDevSubMap[i]) != null) {
                                if (oDevListForSubMap.get(strSpecailDevSubMap[i]).contains(changeDevid)) {
                                    if (DeviceInfoManagerImpl.getInstance().getSubmapForID(strSpecailDevSubMap[i]).m_oSubMapDevIDLst.contains(changeDevid) == false) {
                                        oDevListForSubMap.get(strSpecailDevSubMap[i]).remove(changeDevid);
                                        if (0 == oDevListForSubMap.get(strSpecailDevSubMap[i]).size()) {
                                            oPolicyInfo.getDevListForEverySubnet().remove(strSpecailDevSubMap[i]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Files each policy device under its current submap and stamps that submap ID into the
        // device's DevicePolicyState. Example: devices 3 and 4 in "A" and 5 in "B" give
        // {"A":{3,4},"B":{5}}. Sets are created on the first device for a submap and added to
        // after that.
        while (oDevIDItor.hasNext()) {
            iDevID = oDevIDItor.next();

            if (oSubMapList.containsKey(iDevID)) {
                oSubMapInfo = oSubMapList.get(iDevID);

                if (null != oSubMapInfo) {
                    // 防止子网列表信息变化，导致政策信息不准确
                    oPolicyInfo.getDevicePolicyState(iDevID).setSubMapId(oSubMapInfo.m_strSubMapID);
                    if (!oDevListForSubMap.containsKey(oSubMapInfo.m_strSubMapID)) {
                        TIntHashSet oDevsSet = new TIntHashSet();
                        oDevsSet.add(iDevID);
                        oDevListForSubMap.put(oSubMapInfo.m_strSubMapID, oDevsSet);
                    } else {
                        oDevListForSubMap.get(oSubMapInfo.m_strSubMapID).add(iDevID);
                    }
                }
            } else {
                // A device that is missing from the submap list is left out of every set and only
                // traced.
                DCDebugTracer.trace("PolicyTreePanel::getSubMapIDSet::can not find iDev");
            }
        }

        DCDebugTracer.trace("Mark::PolicyTreePanel::getSubMapIDSet::end");
    }

    /**
     * 展开根部节点
     * 
     * @function:
     */
    private void expandTreeAtRoot() {
        // Expansion is queued with invokeLater, so it runs on the event dispatch thread after the
        // current work. It expands only the direct children of the root, which are the policy
        // nodes, so their first level of submap nodes becomes visible.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                int iChildCount = m_oRoot.getChildCount();
                for (int i = 0; i < iChildCount; i++) {
                    DefaultMutableTreeNode oChildNode = (DefaultMutableTreeNode) m_oRoot.getChildAt(i);
                    TreePath oTreePath = new TreePath(oChildNode.getPath());
                    m_oPolicyTree.expandPath(oTreePath);
                }
            }
        });
    }

    /**
     * 构建子网树节点
     * 
     * @param oPolicyTreeNode
     * @param oSubmap
     * @function:
     */
    private void populateSubmapTree(int iPolicyID, DefaultMutableTreeNode oPolicyTreeNode, SubMapInfo oSubmap) {
        // Recursively copies the submap hierarchy below oSubmap into the tree. A submap whose
        // m_strParentSubMapID equals "" gets no node of its own, and its children attach directly
        // to the policy node. Every other submap becomes a node carrying the policy ID and its
        // SubMapInfo, and its children go beneath it. Example: top T with children A and B, where
        // A has child C, gives policy → A → C and policy → B.
        DCDebugTracer.trace("Mark::PolicyTreePanel::populateSubmapTree::begin");
        if (null == oSubmap) {
            return;
        }

        DefaultMutableTreeNode oPNode = oPolicyTreeNode;

        if (!"".equals(oSubmap.m_strParentSubMapID)) {
            DefaultMutableTreeNode oSubmapTreeNode = new DefaultMutableTreeNode();
            PolicyTreeNodeInfo oSubmapNode = new PolicyTreeNodeInfo(iPolicyID, oSubmap);
            oSubmapTreeNode.setUserObject(oSubmapNode);
            oPolicyTreeNode.add(oSubmapTreeNode);
            oPNode = oSubmapTreeNode;
        }

        // 获取子网中的子网，如果存在，递归生成树的节点添加到子网对象下
        LinkedList<SubMapInfo> oChildSubmap = oSubmap.m_SubMapList;
        for (SubMapInfo oSub : oChildSubmap) {
            populateSubmapTree(iPolicyID, oPNode, oSub);
        }

        DCDebugTracer.trace("Mark::PolicyTreePanel::populateSubmapTree::end");
    }

    /**
     * 从政策中删除设备
     * 
     * @param oPolicyInfo
     * @function:
     */
    private void deleteDevFromPolicy(PolicyInfo oPolicyInfo, boolean isThisClientRequest) {

        // Handles devices removed from a policy. Changed IDs are processed from last to first, and
        // each is removed from the policy. Only the first device met in each distinct submap
        // triggers updateChangeDev. Example: changed [5 in A, 6 in A, 7 in B] goes 7 (update B),
        // then 6 (update A), then 5 (removed from the policy only, no further tree update).
        DefaultMutableTreeNode oDestNode = getPolicyNode(oPolicyInfo.getPolicyID());

        if (null == oDestNode) {
            return;
        }
        // 政策范围内设备所处的子网集合
        ArrayList<String> strSpecailDevSubMapIdLst = new ArrayList<String>();
        DevicePolicyState oPolicyState = null;
        String strSpecailDevSubMapId = null;
        int iDevID = 0;
        List<Integer> oChangeDevIdLst = oPolicyInfo.getChangedDevIdLst();
        // 获取改变设备ID列表，遍历所有可能解除子网范围的ID,重新刷新树
        for (int i = oChangeDevIdLst.size() - 1; i >= 0; i--) {
            iDevID = oChangeDevIdLst.get(i);
            // The state is fetched before removeDevice, so the submap ID used below comes from the
            // policy's data as it was before the removal.
            oPolicyState = oPolicyInfo.getDevicePolicyState(iDevID);
            oPolicyInfo.removeDevice(iDevID);
            if (null != oPolicyState) {
                strSpecailDevSubMapId = oPolicyState.getSubMapId();

                // 从静态数据中根据设备ID查询设备所处的子网信息
                if (null == strSpecailDevSubMapId) {
                    // Fallback when the state has no submap ID: the device's submap is looked up
                    // in the static submap hierarchy. If that also fails, the device is skipped
                    // for the tree update.
                    SubMapInfo oMainSubmap = DeviceInfoManagerImpl.getInstance().getSubMapInfo();
                    SubMapInfo oSubmap = DeviceInfoManagerImpl.getInstance().getSubMapInfoByDevID(oMainSubmap, iDevID);
                    if (null != oSubmap) {
                        strSpecailDevSubMapId = oSubmap.m_strSubMapID;
                    }

                    if (null == strSpecailDevSubMapId) {
                        continue;
                    }
                }

                if (!strSpecailDevSubMapIdLst.contains(strSpecailDevSubMapId)) {
                    strSpecailDevSubMapIdLst.add(strSpecailDevSubMapId);
                    // 此处直接将改动设备设为列表
                    ArrayList<Integer> oChangeDevIdLstForPolicy = new ArrayList<Integer>();
                    oChangeDevIdLstForPolicy.add(Integer.valueOf(iDevID));
                    // updateChangeDev reads the device to remove from element 0 of the changed
                    // list, so the list is replaced with this single device before the call.
                    oPolicyInfo.setChangedDevIdLst(oChangeDevIdLstForPolicy);
                    updateChangeDev(oPolicyInfo, oDestNode, strSpecailDevSubMapId, isThisClientRequest);
                }
            }
        }
    }

    /**
     * 更新变化的设备节点
     * 
     * @param oPolicyInfo
     * @function:
     */
    @SuppressWarnings( "unchecked" )
    private void updateChangeDev(PolicyInfo oPolicyInfo, DefaultMutableTreeNode oDestNode, String strSpecailDevSubMapId, boolean isThisClientRequest) {
        // Walks the policy's subtree depth-first (children before parents) to the first node whose
        // SubMapInfo has the target submap ID. It removes the device there and prunes nodes that
        // no longer hold any of the policy's devices. Afterwards it refreshes the surviving submap
        // node, or the policy node if that submap node is gone.
        Enumeration oNodeEnu = oDestNode.depthFirstEnumeration();
        DefaultMutableTreeNode oNode = null;
        PolicyTreeNodeInfo oNodeInfo = null;
        int iDevId = 0;
        SubMapInfo oTmpSubMapInfo = null;

        // 遍历父节点加子节点
        while (oNodeEnu.hasMoreElements()) {
            oNode = (DefaultMutableTreeNode) oNodeEnu.nextElement();
            oNodeInfo = (PolicyTreeNodeInfo) oNode.getUserObject();
            // 使用深拷贝
            oTmpSubMapInfo = (SubMapInfo) CloneUtil.getClone(oNodeInfo.getSubMapInfo());
            // Nodes without submap data are skipped, which includes any node whose getSubMapInfo
            // returns null.
            if (null == oTmpSubMapInfo) {
                continue;
            }
            if (oTmpSubMapInfo.m_strSubMapID.equals(strSpecailDevSubMapId)) {
                // 删除其子网的设备
                iDevId = (int) oPolicyInfo.getChangedDevIdLst().get(0);
                oTmpSubMapInfo.m_oSubMapDevIDLst.remove(iDevId);

                // 同时清除政策中该设备的相关数据
                oPolicyInfo.removeDevice(iDevId);

                // 父节点的状态可能因为没有子节点而有问题，在此刷一遍
                if (!isContainSpecialDev(oPolicyInfo, oTmpSubMapInfo)) {
                    int iPolicyId = oPolicyInfo.getPolicyID();
                    DefaultMutableTreeNode oTmpSubmapTreeNode = getNodeForDelDevice(iPolicyId, oTmpSubMapInfo.m_strSubMapID);
                    // 如果没有则移除自身
                    if (null != oTmpSubmapTreeNode) {
                        DefaultMutableTreeNode oParentNode = (DefaultMutableTreeNode) oTmpSubmapTreeNode.getParent();
                        oTmpSubmapTreeNode.removeFromParent();
                        // 逐层向上删除无设备节点
                        while (null != oParentNode) {
                            oTmpSubmapTreeNode = oParentNode;
                            oParentNode = (DefaultMutableTreeNode) oTmpSubmapTreeNode.getParent();

                            PolicyTreeNodeInfo oTmpSubMapNodeInfo = (PolicyTreeNodeInfo) oTmpSubmapTreeNode.getUserObject();
                            SubMapInfo oCurrentSubMapInfo = oTmpSubMapNodeInfo.getSubMapInfo();
                            // 遇到含有其它子网的父子网退出
                            if (null == oCurrentSubMapInfo || isContainSpecialDev(oPolicyInfo, oCurrentSubMapInfo)) {
                                break;
                            }

                            // 判断如果是默认子网的话不删除
                            if (oTmpSubMapNodeInfo.getNodeName().equals(ResourceManager.getInstance().getResString("POLICY_DEFAULT_NAME"))) {
                                break;
                            }

                            oTmpSubmapTreeNode.removeFromParent();
                        }
                    }
                }

                // Stops after the first matching node, so the depth-first enumeration is never
                // advanced after nodes were removed from the tree it walks.
                break;
            }
        }

        // Chooses the refresh target after pruning: the submap node if it survived, otherwise the
        // policy node.
        oDestNode = getNodeForDelDevice(oPolicyInfo.getPolicyID(), strSpecailDevSubMapId);
        if (null == oDestNode) {
            oDestNode = getPolicyNode(oPolicyInfo.getPolicyID());
        }

        updateTree(oDestNode, isThisClientRequest);
    }

    /**
     * 更新发生变化的节点
     * 
     * @param oPolicyInfo
     * @function:
     */
    private void updateChangeNode(PolicyInfo oPolicyInfo) {
        // Rebuilds one policy's subtree in place. It renames the policy node when needed, drops
        // all its children, recomputes the device map and, if any submap still has devices,
        // repopulates from the policy's root submap. The policy node object itself is kept, so the
        // root's child order does not change.
        DCDebugTracer.trace("PolicyTreePanel::updateChangeNode::begin");
        DefaultMutableTreeNode oDestNode = getPolicyNode(oPolicyInfo.getPolicyID());

        if (null == oDestNode) {
            DCDebugTracer.trace("PolicyTreePanel::updateChangeNode::oDestNode is null");
            return;
        }

        PolicyTreeNodeInfo oDestNodeInfo = (PolicyTreeNodeInfo) oDestNode.getUserObject();

        if (null == oDestNodeInfo) {
            DCDebugTracer.trace("PolicyTreePanel::updateChangeNode::oDestNodeInfo is null");
            return;
        }

        // 更新政策名称
        if (!oDestNodeInfo.getNodeName().endsWith(oPolicyInfo.getPolicyName())) {
            oDestNodeInfo.setNodeName(oPolicyInfo.getPolicyName());
        }

        // 删除旧树结构
        if (0 < oDestNode.getChildCount()) {
            oDestNode.removeAllChildren();
        }

        // 第一步：获取子网数据
        initDevidsListForSubmap(oPolicyInfo);

        // 第二步：构建树
        if (null != oPolicyInfo.getDevListForEverySubnet() && 0 < oPolicyInfo.getDevListForEverySubnet().size()) {
            SubMapInfo oMainSubmap = DeviceInfoManagerImpl.getInstance().getSubMapInfo();
            SubMapInfo oSubmap = oMainSubmap.getSubmapInfoByPoliyInfo(oPolicyInfo);
            if (null != oSubmap) {
                // 重新构造树
                if (0 < oDestNode.getChildCount()) {
                    oDestNode.removeAllChildren();
                }

                populateSubmapTree(oPolicyInfo.getPolicyID(), oDestNode, oSubmap);
            }
        }

        DCDebugTracer.trace("PolicyTreePanel::updateChangeNode::end");
    }

    /**
     * 判断子网中是否还包含政策中的设备
     * 
     * @param oPolicyInfo
     * @param oSubMapInfo
     * @return
     * @function:
     */
    private boolean isContainSpecialDev(PolicyInfo oPolicyInfo, SubMapInfo oSubMapInfo) {
        // Returns true as soon as any of the policy's device IDs satisfies bContainsDev on the
        // submap. It returns false for an empty device set or a null submap.
        TIntHashSet oDevIdSet = oPolicyInfo.getDevIDLst();
        TIntIterator oDevIdItr = oDevIdSet.iterator();

        int iTmpDevID = 0;
        while (oDevIdItr.hasNext()) {
            iTmpDevID = oDevIdItr.next();
            // 节点中包含tmpDevId，返回true
            if (null != oSubMapInfo && oSubMapInfo.bContainsDev(iTmpDevID)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 初始化树节点的选中事件
     * 
     * @function:
     */
    private void initTreeSelectListener() {
        // Every selection change with a non-null new lead path notifies listeners with the
        // selected node's user object. This includes programmatic changes made by setSelectionRow
        // and setSelectionPath elsewhere in this class. Clearing the selection gives a null path
        // and sends no event.
        m_oPolicyTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent oEvent) {
                TreePath oPath = oEvent.getNewLeadSelectionPath();
                if (oPath != null) {
                    Object oNode = oPath.getLastPathComponent();
                    DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oNode;
                    PolicyEventObject eventObj = new PolicyEventObject(oTreeNode.getUserObject());
                    notifyEvent(eventObj);
                }
            }
        });
    }

    private void notifyEvent(final PolicyEventObject oDCEventObject) {
        // 在事件分发线程中通知监听器
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                int iCount = m_oListenerLst.size();
                for (int index = 0; index < iCount; index++) {
                    PolicyTreeEventListener eventListener = (PolicyTreeEventListener) m_oListenerLst.get(index);
                    eventListener.onTreeNodeSelection(oDCEventObject);
                }
            }
        });
    }

    /**
     * PolicyTreeCellRender描述的类
     * 
     * @see
     */
    private class PolicyTreeCellRender extends DCDefaultTreeCellRenderer {
        /**
         * override it to create Label with icon depending on the node type.
         * 
         * @param oUserObject
         * @param bIsLeaf
         * @param anIsExpanded
         * @return
         */
        @Override
        protected JLabel createLabelWithIcon(Object oUserObject, boolean bIsLeaf, boolean anIsExpanded) {
            // Objects that are not PolicyTreeNodeInfo are handed to the superclass. For policy
            // nodes the icon depends on node type: root, policy, or any other type, which gets the
            // folder icon.
            if (!(oUserObject instanceof PolicyTreeNodeInfo)) {
                return super.createLabelWithIcon(oUserObject, bIsLeaf, anIsExpanded);
            }

            PolicyTreeNodeInfo oPolicyTreeNodeInfo = (PolicyTreeNodeInfo) oUserObject;

            JLabel oLabel = new JLabel();
            ImageIcon oCheckBoxIcon = null;
            // -1：根节点，0：政策节点，其余为子网节点
            if (oPolicyTreeNodeInfo.getNodeType() == PolicyTreeNodeInfo.NODE_TYPE_ROOT) {
                oCheckBoxIcon = ResourceManager.getInstance().getImage("rooticon.gif");
            } else if (oPolicyTreeNodeInfo.getNodeType() == PolicyTreeNodeInfo.NODE_TYPE_POLICY) {
                oCheckBoxIcon = ResourceManager.getInstance().getImage("policyNode.gif");
            } else {
                oCheckBoxIcon = ResourceManager.getInstance().getImage("folderopen.gif");
            }

            oLabel.setIcon(oCheckBoxIcon);

            return oLabel;
        }
    }

    /**
     * 返回oPolicyTree
     * 
     * @return
     */
    public JTree getPolicyTree() {
        return m_oPolicyTree;
    }

    /**
     * 监听Tree树上的鼠标事件
     * 
     * @return
     */
    private MouseListener generateMouseAdapterForTree() {
        return new MouseAdapter() {
            public void mousePressed(MouseEvent oMouseEvent) {
                policyTree_MousePressed(oMouseEvent);
            }
        };
    }

    /**
     * 鼠标右键按下树上事件
     * 
     * @param oMouseEvent
     */
    protected void policyTree_MousePressed(MouseEvent oMouseEvent) {
        // 如果是左键点击，不是右键则直接返回不展示弹出菜单
        if (SwingUtilities.isLeftMouseButton(oMouseEvent)) {
            return;
        }

        // Get the closest row that selected at specified location(x,y).
        int iClickedRow = m_oPolicyTree.getClosestRowForLocation(oMouseEvent.getX(), oMouseEvent.getY());

        // 判断多选情况下，鼠标右键选择的行是否与已选的行相同
        boolean bIsClickedRowSelected = false;
        int[] nRows = m_oPolicyTree.getSelectionRows();
        // While the single-selection mode set in initGUI holds, at most one row is selected. This
        // test is then false, and the clicked row is always selected before the menu appears.
        if (null != nRows && nRows.length > 1) {
            bIsClickedRowSelected = isClickedRowSelected(iClickedRow, nRows);
        }

        // 如果点击的行未被选中，则选中该行
        if (!bIsClickedRowSelected) {
            TreeSelectionModel selectionModel = m_oPolicyTree.getSelectionModel();
            selectionModel.setSelectionPath(m_oPolicyTree.getPathForRow(iClickedRow));
        }
        // Row 0 is the root. It is selected by the code above, but no popup is shown for it.
        if (iClickedRow == 0) {
            return;
        }
        // The menu is reloaded from the manager on every right click and then shown at the click
        // point relative to the tree.
        m_oPolicyTreePopupMenu = m_oPopupManager.loadMenu();

        // 在指定Panel上根据x,y坐标显示该弹出菜单
        m_oPolicyTreePopupMenu.show(m_oPolicyTree, oMouseEvent.getX(), oMouseEvent.getY());
    }

    /**
     * 获得点击的行在已选择行中的标识
     * 
     * @param iClickedRow
     * @param nRows
     * @return
     */
    private boolean isClickedRowSelected(int iClickedRow, int[] nRows) {
        // Linear search for the clicked row among the selected rows.
        boolean bRetval = false;
        // 判断点击的行是否是已经被选择了的
        for (int i = 0; i < nRows.length; i++) {
            if (nRows[i] == iClickedRow) {
                bRetval = true;
                break;
            }
        }
        return bRetval;
    }

    /**
     * From this point PolicyManager can call handleDeviceConfigNotification. disposePanel undoes
     * this registration.
     */
    private void registerPolicyChangeListener() {
        // 注册策略改变通知监听
        PolicyManager.getInstance().registerPolicyChangeListener(this);
    }

    /**
     * 响应政策相关操作
     * 
     * @param oPolicyEvent
     *            个体事件
     * @see
     */
    @Override
    public synchronized void handleDeviceConfigNotification(PolicyEventObject oPolicyEvent) {
        // Synchronized, so notifications are handled one at a time per panel. Node edits happen on
        // the caller's thread, while updateTree and notifyEvent defer the repaint, reselection and
        // listener calls to the event dispatch thread.
        PolicyInfo oPolicyInfo = null;
        Object oEventObj = oPolicyEvent.getSource();
        int iEventType = oPolicyEvent.getEventType();
        // 区分客户端请求和服务器推送，客户端请求需要抢占焦点
        boolean isThisClientRequest = oPolicyEvent.isThisClientRequest();
        if (oEventObj instanceof PolicyInfo) {
            oPolicyInfo = (PolicyInfo) oEventObj;
            // Event types: 0 adds a policy; 1 deletes it, or rebuilds it for the default policy
            // ID; 2 rebuilds after a device change; 4 rebuilds after a device move; 5 removes
            // devices; 7 prunes empty submap nodes. Any other type is ignored.
            switch (iEventType) {
                case 0:
                    // 处理政策添加的事件
                    handlePolicyAdd(oPolicyInfo, isThisClientRequest);
                    break;
                case 1:
                    // 政策ID为0时按政策变更处理
                    if (oPolicyInfo.getPolicyID() == PolicyConstants.DEFAULT_POLICY_ID) {
                        // The node for the default policy ID is therefore never removed by a type
                        // 1 event; its subtree is rebuilt and reselected instead.
                        handlePolicyChange(oPolicyInfo, iEventType, isThisClientRequest);
                    }
                    else {
                    // 处理政策删除的事件
                        handlePolicyDelete(oPolicyInfo, isThisClientRequest, oPolicyEvent.isNeedRefresh());
                    }
                    break;
                case 2:
                    // 处理政策设备变更的事件
                    handlePolicyChange(oPolicyInfo, iEventType, isThisClientRequest);
                    break;
                case 4:
                    // 处理移动设备的事件
                    handleDevMove(oPolicyInfo, iEventType, isThisClientRequest, oPolicyEvent.isNeedRefresh());
                    break;
                case 5:
                    // 从当前政策删除设备
                    deleteDevFromPolicy(oPolicyInfo, isThisClientRequest);
                    break;
                case 7:
                    // 删除当前政策中空子网节点
                    deleteEmptySubnetFormPolicy(oPolicyInfo);
                    break;
                default:
                    break;
            }
        } else {
            DCDebugTracer.traceError("PolicyTreePanel#handleDeviceConfigNotification oEventObj is not instance of PolicyInfo.");
        }
    }

    /**
     * 设备发生移动时的事件处理
     * 
     * @param oPolicyInfo
     * @function:
     */
    private void handleDevMove(PolicyInfo oPolicyInfo, int iEventType, boolean isThisClientRequest, boolean isNeedRefresh) {
        // Works like handlePolicyChange, but the refresh and reselection happen only when
        // isNeedRefresh is set. Without it, the node edits stay unrepainted until some later
        // refresh.
        if (null == oPolicyInfo) {
            return;
        }

        // 记录选中的子网行
        TreePath oSelPath = m_oPolicyTree.getSelectionPath();
        // The submap ID is captured before updateChangeNode replaces the nodes, because the
        // selected node object does not survive the rebuild.
        String sSubmapID = null;
        if (null != oSelPath) {
            DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oSelPath.getLastPathComponent();
            PolicyTreeNodeInfo oPolicyNode = (PolicyTreeNodeInfo) oTreeNode.getUserObject();
            sSubmapID = oPolicyNode.getSubmapID();
        }

        updateChangeNode(oPolicyInfo);

        // 需要刷新时，重新定位到编辑之前的选中行
        if (isNeedRefresh) {
            // getNode searches only this policy. With no prior selection, or a selection in
            // another policy or in a submap that vanished, the policy node becomes the refresh
            // target.
            DefaultMutableTreeNode oDestNode = null == oSelPath ? null : getNode(oPolicyInfo.getPolicyID(), sSubmapID);
            // 此次编辑的子网不存在，所以尝试刷新政策节点
            if (null == oDestNode) {
                oDestNode = getPolicyNode(oPolicyInfo.getPolicyID());
            }
            updateTree(oDestNode, isThisClientRequest);
        }

        DCDebugTracer.trace("handleDevMove::end");
    }

    /**
     * Appends a policy node as the last child of the root, builds its submap subtree when the
     * device map is not empty, expands it, and then refreshes with that node as the target.
     */
    private void handlePolicyAdd(PolicyInfo oPolicyInfo, boolean isThisClientRequest) {
        DefaultMutableTreeNode oPolicyTreeNode = new DefaultMutableTreeNode();
        PolicyTreeNodeInfo oPolicyNode = new PolicyTreeNodeInfo(oPolicyInfo);
        oPolicyTreeNode.setUserObject(oPolicyNode);
        m_oRoot.add(oPolicyTreeNode);

        initDevidsListForSubmap(oPolicyInfo);

        if (null != oPolicyInfo.getDevListForEverySubnet() && 0 != oPolicyInfo.getDevListForEverySubnet().size()) {
            SubMapInfo oMainSubmap = DeviceInfoManagerImpl.getInstance().getSubMapInfo();
            int iPolicyID = oPolicyInfo.getPolicyID();
            SubMapInfo oSubmap;

            if (null != oMainSubmap) {
                oSubmap = oMainSubmap.getSubmapInfoByPoliyInfo(oPolicyInfo);
                populateSubmapTree(iPolicyID, oPolicyTreeNode, oSubmap);
            }
        }

        TreePath trePath = new TreePath(oPolicyTreeNode);
        TreeHelper.expandAll(m_oPolicyTree, trePath, true);

        updateTree(oPolicyTreeNode, isThisClientRequest);
    }

    private void handlePolicyDelete(PolicyInfo oPolicyInfo, boolean isThisClientRequest, boolean isNeedRefresh) {
        // Searches breadth-first from the root and removes the first node with this policy ID.
        // Submap nodes carry the same policy ID but sit deeper, so the policy node at depth 1 is
        // found first and its whole subtree goes with it.
        int iPolicyId = oPolicyInfo.getPolicyID();
        DefaultMutableTreeNode oPolicyNode;
        PolicyTreeNodeInfo oNodeInfo;

        Enumeration oChildEnum = m_oRoot.breadthFirstEnumeration();
        while (oChildEnum.hasMoreElements()) {
            oPolicyNode = (DefaultMutableTreeNode) oChildEnum.nextElement();
            oNodeInfo = (PolicyTreeNodeInfo) oPolicyNode.getUserObject();

            if (iPolicyId == oNodeInfo.getPolicyID()) {
                oPolicyNode.removeFromParent();
                break;
            }
        }

        // 需要刷新时才刷新
        if (isNeedRefresh) {
            // A null node makes updateTree select the default row for a client request, or keep
            // the current selection for a server push.
            updateTree(null, isThisClientRequest);
            DCFrameWorkUtil.updateUI(this);
        }
    }

    /**
     * Rebuilds a policy's subtree, then tries to reselect the node that has the same policy ID and
     * submap ID as the selection before the rebuild. It falls back to the policy node.
     */
    private void handlePolicyChange(PolicyInfo oPolicyInfo, int iEventType, boolean isThisClientRequest) {

        if (null == oPolicyInfo) {
            return;
        }

        // 记录选中的子网行
        TreePath oSelPath = m_oPolicyTree.getSelectionPath();
        String sSubmapID = null;
        if (null != oSelPath) {
            DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) oSelPath.getLastPathComponent();
            PolicyTreeNodeInfo oPolicyNode = (PolicyTreeNodeInfo) oTreeNode.getUserObject();
            sSubmapID = oPolicyNode.getSubmapID();
        }

        updateChangeNode(oPolicyInfo);

        // 重新定位到编辑之前的选中行
        DefaultMutableTreeNode oDestNode = null == oSelPath ? null : getNode(oPolicyInfo.getPolicyID(), sSubmapID);
        // 此次编辑的子网不存在，所以尝试刷新政策节点
        if (null == oDestNode) {
            oDestNode = getPolicyNode(oPolicyInfo.getPolicyID());
        }
        updateTree(oDestNode, isThisClientRequest);
    }

    // 更新树
    private void updateTree(final DefaultMutableTreeNode oPolicyTreeNode, final boolean isThisClientRequest) {
        // Runs on the event dispatch thread after the current event. Nodes are edited directly,
        // without DefaultTreeModel notifications, so updateUI makes the tree rebuild its view from
        // the current nodes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // update 树
                m_oPolicyTree.updateUI();

                // 重新定位到选中状态的行
                if (null != oPolicyTreeNode) {
                    TreePath oTreePath = null;
                    // A request from this client moves the selection to the target node. A server
                    // push keeps the current selection, rebuilt as a path from its own node.
                    if (isThisClientRequest) {
                        oTreePath = new TreePath(oPolicyTreeNode.getPath());
                    } else {
                        oTreePath = new TreePath(((DefaultMutableTreeNode) m_oPolicyTree.getSelectionPath().getLastPathComponent()).getPath());
                    }
                    m_oPolicyTree.setSelectionPath(oTreePath);
                    m_oPolicyTree.expandPath(oTreePath);
                    m_oPolicyTree.scrollPathToVisible(oTreePath);

                    DCFrameWorkUtil.updateUI(m_oPolicyTree);
                } else {
                    if (isThisClientRequest) {
                        // 选中默认行
                        m_oPolicyTree.setSelectionRow(DEFAULT_SELECT_ROW);
                        int childCount = m_oRoot.getChildCount();
                        DCDebugTracer.trace("childCount->" + childCount);
                        DefaultMutableTreeNode oTreeNode = null;
                        for (int i = 0; i < childCount; i++) {
                            oTreeNode = (DefaultMutableTreeNode) m_oRoot.getChildAt(i);
                            PolicyTreeNodeInfo oPolicyNode = (PolicyTreeNodeInfo) oTreeNode.getUserObject();
                            DCDebugTracer.trace("oPolicyNode.getPolicyID->" + oPolicyNode.getPolicyID());
                            DCDebugTracer.trace("getNodeName->" + oPolicyNode.getNodeName());
                            if (PolicyConstants.DEFAULT_POLICY_ID == oPolicyNode.getPolicyID()) {
                                PolicyEventObject eventObj = new PolicyEventObject(oPolicyNode);
                                // 通知监听器该政策节点
                                notifyEvent(eventObj);
                            }
                        }
                        DCFrameWorkUtil.updateUI(m_oPolicyTree);
                    } else {
                        // 保持当前选中的节点
                        TreePath oTreePath = new TreePath(((DefaultMutableTreeNode) m_oPolicyTree.getSelectionPath().getLastPathComponent()).getPath());
                        m_oPolicyTree.setSelectionPath(oTreePath);
                        m_oPolicyTree.expandPath(oTreePath);
                        m_oPolicyTree.scrollPathToVisible(oTreePath);
                        DCFrameWorkUtil.updateUI(m_oPolicyTree);
                    }
                }

                DCFrameWorkUtil.updateUI(m_oPolicyTree);
            }
        });
    }

    /**
     * 获取删除设备后需刷新的子网节点，优先返回同子网ID的子节点
     * 
     * @param iPolicyID
     * @param submapID
     * @return
     */
    @SuppressWarnings( "unchecked" )
    private DefaultMutableTreeNode getNodeForDelDevice(int iPolicyID, String submapID) {
        // Finds the first node in breadth-first order with this policy ID and a submap ID equal
        // under Collator.equals. It then scans the next getChildCount() nodes in preorder (the
        // first child, then its descendants before later siblings) for one whose submap ID equals
        // exactly, and prefers that node. Otherwise it returns the first match, or null when
        // nothing matches.
        DefaultMutableTreeNode oDestNode = null;
        PolicyTreeNodeInfo oNodeInfo = null;
        Enumeration oChidEnum = m_oRoot.breadthFirstEnumeration();
        Collator oCol = Collator.getInstance();
        while (oChidEnum.hasMoreElements()) {
            oDestNode = (DefaultMutableTreeNode) oChidEnum.nextElement();
            oNodeInfo = (PolicyTreeNodeInfo) oDestNode.getUserObject();
            if (null != oNodeInfo && oNodeInfo.getPolicyID() == iPolicyID && oCol.equals(oNodeInfo.getSubmapID(), submapID)) {
                DefaultMutableTreeNode oDestNodeTmp = oDestNode;
                PolicyTreeNodeInfo oNodeInfoTmp = null;
                for (int i = 0; i < oDestNode.getChildCount(); i++) {
                    oDestNodeTmp = oDestNodeTmp.getNextNode();
                    oNodeInfoTmp = (PolicyTreeNodeInfo) oDestNodeTmp.getUserObject();
                    if (oNodeInfoTmp.getSubmapID().equals(submapID)) {
                        return oDestNodeTmp;
                    }
                }
                return oDestNode;
            }
        }

        return null;
    }

    /**
     * 获取在树上指定子网ID节点对象
     * 
     * @param iPolicyID
     * @param submapID
     * @return
     * @function:
     */
    @SuppressWarnings( "unchecked" )
    private DefaultMutableTreeNode getNode(int iPolicyID, String submapID) {
        // Breadth-first order means the shallowest node with matching policy ID and submap ID
        // wins. Submap IDs are compared with the default-locale Collator rather than
        // String.equals.
        DefaultMutableTreeNode oDestNode = null;
        PolicyTreeNodeInfo oNodeInfo = null;
        Enumeration oChidEnum = m_oRoot.breadthFirstEnumeration();
        Collator oCol = Collator.getInstance();
        while (oChidEnum.hasMoreElements()) {
            oDestNode = (DefaultMutableTreeNode) oChidEnum.nextElement();
            oNodeInfo = (PolicyTreeNodeInfo) oDestNode.getUserObject();
            if (null != oNodeInfo && oNodeInfo.getPolicyID() == iPolicyID && oCol.equals(oNodeInfo.getSubmapID(), submapID)) {
                return oDestNode;
            }
        }

        return null;
    }

    /**
     * getPolicyNode
     * 
     * @param iPolicyID
     * @return
     * @function:
     */
    @SuppressWarnings( "unchecked" )
    private DefaultMutableTreeNode getPolicyNode(int iPolicyID) {
        // Only a node of type NODE_TYPE_POLICY matches, so submap nodes that carry the same policy
        // ID are passed over. The root is visited first, and its user object is set in initGUI.
        DefaultMutableTreeNode oDestNode = null;
        PolicyTreeNodeInfo oNodeInfo = null;
        Enumeration oChidEnum = m_oRoot.breadthFirstEnumeration();
        while (oChidEnum.hasMoreElements()) {
            oDestNode = (DefaultMutableTreeNode) oChidEnum.nextElement();
            oNodeInfo = (PolicyTreeNodeInfo) oDestNode.getUserObject();
            // 节点类型0为政策节点
            if (oNodeInfo.getPolicyID() == iPolicyID && oNodeInfo.getNodeType() == PolicyTreeNodeInfo.NODE_TYPE_POLICY) {
                return oDestNode;
            }
        }

        return null;
    }

    /**
     * getSelectedDeviceHm
     * 
     * @param iPolicyID
     * @param sSubmapID
     * @return
     * @function:
     */
    public THashMap<Integer, DevicePolicyState> getSelectedDeviceHm(int iPolicyID, String sSubmapID) {

        // Reads the devices from PolicyManager's policy data for the submap, not from the tree
        // nodes, and returns whatever map getDevicePolicyStateHm gives.
        PolicyInfo oPolicy = PolicyManager.getInstance().getPolicyInfo(iPolicyID);
        THashMap<Integer, DevicePolicyState> oDevHm = oPolicy.getDevicePolicyStateHm(sSubmapID);

        return oDevHm;
    }

    /**
     * get selected deviceid list
     * 
     * @param iPolicyID
     * @param sSubmapID
     * @function:
     */
    public TIntArrayList getSelectedDevIDLst(int iPolicyID, String sSubmapID) {

        // Copies the device IDs, which are the keys of the submap's state map, into a
        // TIntArrayList in the map's iteration order. Returns null when the policy has no map for
        // that submap.
        PolicyInfo oPolicy = PolicyManager.getInstance().getPolicyInfo(iPolicyID);
        THashMap<Integer, DevicePolicyState> oDevLst = oPolicy.getDevicePolicyStateHm(sSubmapID);
        if (null == oDevLst) {
            return null;
        }

        TIntArrayList oDevIDLst = new TIntArrayList();
        Set<Map.Entry<Integer, DevicePolicyState>> oDevSet = oDevLst.entrySet();
        Iterator<Map.Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
        Map.Entry<Integer, DevicePolicyState> element = null;

        while (oDevItor.hasNext()) {
            element = oDevItor.next();
            oDevIDLst.add(element.getKey().intValue());
        }

        return oDevIDLst;
    }

    /**
     * 删除空子网
     * 
     * @function:
     */
    @SuppressWarnings( "unchecked" )
    private void deleteEmptySubnetFormPolicy(PolicyInfo oPolicyInfo) {
        // Removes every submap node under the policy whose submap ID is in the policy's
        // empty-subnet collection, then clears that collection so the same IDs are not pruned
        // again.
        DefaultMutableTreeNode oPolicyNode = getPolicyNode(oPolicyInfo.getPolicyID());
        if (null == oPolicyNode) {
            return;
        }

        // 遍历子节点
        Enumeration oChidEnum = oPolicyNode.depthFirstEnumeration();
        DefaultMutableTreeNode oChildNode = null;
        PolicyTreeNodeInfo oChildNodeInfo = null;
        List<DefaultMutableTreeNode> oEmptyNodeLst = new ArrayList<DefaultMutableTreeNode>();
        // Matching nodes are collected first and removed afterwards, so the depth-first
        // enumeration is not walked over nodes that are being detached.
        while (oChidEnum.hasMoreElements()) {
            oChildNode = (DefaultMutableTreeNode) oChidEnum.nextElement();
            oChildNodeInfo = (PolicyTreeNodeInfo) oChildNode.getUserObject();
            // 节点类型1为子网节点
            if (null != oChildNodeInfo && oChildNodeInfo.getNodeType() == PolicyTreeNodeInfo.NODE_TYPE_SUBMAP
                && oPolicyInfo.getEmptySubnetVec().contains(oChildNodeInfo.getSubmapID())) {
                oEmptyNodeLst.add(oChildNode);
            }
        }
        for (DefaultMutableTreeNode oEmptyNode : oEmptyNodeLst) {
            oEmptyNode.removeFromParent();
        }

        // 清空缓存
        oPolicyInfo.getEmptySubnetVec().clear();
    }

    /**
     * 注册树事件监听器
     * 
     * @param oEventListener
     *            监听器
     */
    public void registerDCEventListener(PolicyTreeEventListener oEventListener) {
        // The list is created on first registration, and a listener already present by equals is
        // not added twice.
        if (null == m_oListenerLst) {
            m_oListenerLst = new ArrayList();
        }

        if (!m_oListenerLst.contains(oEventListener)) {
            m_oListenerLst.add(oEventListener);
        }
    }

    /**
     * 解注册树事件监听器
     * 
     * @param oEventListener
     *            监听器
     * @see
     */
    public void unRegisterDCEventListener(DCTreeEventListener oEventListener) {
        // Removes the listener only when the list exists and contains it; otherwise nothing
        // happens.
        if (null != m_oListenerLst && m_oListenerLst.contains(oEventListener)) {
            m_oListenerLst.remove(oEventListener);
        }
    }

    /**
     * 释放资源
     * 
     * @function:
     */
    public void disposePanel() {
        // Unregistering comes first, so no policy notification reaches the panel while its fields
        // are being nulled.
        PolicyManager.getInstance().unRegisterPolicyChangeListener(this);

        if (null != m_oPolicyLst) {
            // m_oPolicyLst holds the list passed to the constructor or to initData, so clear
            // empties the caller's list as well.
            m_oPolicyLst.clear();
            m_oPolicyLst = null;
        }

        if (null != m_oPopupManager) {

            m_oPopupManager.clearUpObject();
            m_oPopupManager = null;
        }

        if (null != m_oPolicyTreeMenuItemHandler) {
            m_oPolicyTreeMenuItemHandler.clearUpObject();
            m_oPolicyTreeMenuItemHandler = null;
        }

        if (null != m_oScrollPane) {
            m_oScrollPane.removeAll();
            m_oScrollPane = null;
        }

        if (null != m_oPolicyTree) {
            // clearRoot runs while m_oRoot is still set. It clears the node data but does not
            // detach the nodes.
            clearRoot();
            m_oPolicyTree.removeAll();
            m_oPolicyTree = null;
        }

        m_oPolicyTreeModel = null;

        m_oPolicyTreePopupMenu = null;

        if (null != m_oListenerLst) {
            m_oListenerLst.clear();
            m_oListenerLst = null;
        }

    }

    /**
     * 清空树中各节点的节点信息
     * 
     * @function:
     */
    private void clearRoot() {
        // Visits every node depth-first and calls setToNull on each PolicyTreeNodeInfo user
        // object. The nodes themselves stay attached to m_oRoot.
        if (null == m_oRoot) {
            return;
        }

        Object obj = null;
        Enumeration oEnum = m_oRoot.depthFirstEnumeration();
        Object oNodeObj = null;
        PolicyTreeNodeInfo oPolicyTreeNode = null;
        while (oEnum.hasMoreElements()) {
            obj = oEnum.nextElement();
            if (obj instanceof DefaultMutableTreeNode) {
                 oNodeObj = ( (DefaultMutableTreeNode) obj ).getUserObject();
                if (oNodeObj instanceof PolicyTreeNodeInfo) {
                    oPolicyTreeNode = (PolicyTreeNodeInfo) oNodeObj;
                    oPolicyTreeNode.setToNull();
                    oPolicyTreeNode = null;
                   
                }
                
            }
        }

        obj = null;
        oNodeObj = null;
    }
}
