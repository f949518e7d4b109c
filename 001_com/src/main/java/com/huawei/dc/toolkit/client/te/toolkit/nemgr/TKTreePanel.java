/*
 * Builds the left-hand tree panel of an internal MDI window. The panel has a toolbar row with
 * refresh, expand, collapse and ">>" select buttons, the node tree in a scroll pane, and filter
 * and show-all buttons below. The tree and its data come from a TKTreeMgr that the constructor
 * creates with this panel and the operation type. Nodes reach the owning TKInternalFrame by two
 * routes: the select button checks the chosen network elements, and the drag listener filters the
 * dragged rows. Both routes end in doInterfaceQuery, which runs the frame's query on a worker
 * thread, while refreshes also run off the event thread and push the resulting NE list back into
 * the frame's table.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKFloatButton;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKInternalFrame;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * TKTreePanel为左侧树的整个面板
 */

public class TKTreePanel extends JPanel {
    /**
     * 资源
     */
    private TKRes res = TKRes.instance();
    /**
     * jPanel1
     */
    private JPanel jPanel1 = new JPanel();
    /**
     * jPanel2
     */
    private JPanel jPanel2 = new JPanel();
    /**
     * jPanel3
     */
    private JPanel jPanel3 = new JPanel();
    /**
     * 缩短树的icon
     */
    private Icon shrinkIcon;
    /**
     * 扩展树的icon
     */
    private Icon expandIcon;
    /**
     * 刷新的icon
     */
    private Icon refreshIcon;
    /**
     * 记录过滤条件
     */
    private TKFilterCond filterCond;
    /**
     * 按钮背景颜色
     */
    public static final Color BUTTON_COLOR = new Color(255, 0, 0);
    /**
     * >>选择按钮
     */
    private TKButton selectBtn = new TKButton() {
        // Treats the main frame as active only when the focused window's runtime class name equals
        // the fixed name below. With no active window, or a window of any other class, the answer
        // is false.
        @Override
        protected boolean isMainFrameActive() {
            Window activeWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();

            if (activeWindow != null) {
                String className = activeWindow.getClass().getName();

                if (className.equals("com.huawei.te.toolkit.TKMainFrame")) {
                    return true;
                }
            }

            return false;
        }
    };
    /**
     * 张开树的按钮
     */
    private TKObjectFloatButton expandBtn;
    /**
     * 缩短树的按钮
     */
    private TKObjectFloatButton shrinkBtn;
    /**
     * 刷新的按钮
     */
    public TKObjectFloatButton refreshBtn;
    /**
     * 过滤按钮
     */
    private TKButton jbtnFilter;
    /**
     * 显示所有按钮
     */
    private TKButton jbtnShowAll;
    /**
     * jScrollPane1主体面板
     */
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * 本面板的布局管理器
     */
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    /**
     * jPanel1的布局管理器
     */
    private GridBagLayout gridBagLayout2 = new GridBagLayout();
    /**
     * 过滤按钮面板的布局管理器
     */
    private FlowLayout flowLayout3 = new FlowLayout();
    /**
     * 操作类型
     */
    private int operationType = -1;
    /**
     * 功能id
     */
    public int funcId = -1;
    /**
     * 内部ＭＤＩ窗口
     */
    public TKInternalFrame internalFrame = null;
    
    /**
     * 树的管理器
     */
    public TKTreeMgr treeMgr = null;
    /**
     * 树
     */
    JTree objectSelectTree = null;
    /**
     * 树模型
     */
    DefaultTreeModel treeModel = null;
    /**
     * 最后保存的节点
     */
    TKObjectTreeNode lastNode = null;
    /**
     * 最后树的路径
     */
    TreePath lastTreePath = null;
    /**
     * 最后的父节点树的路径
     */
    TreePath lastParentTreePath = null;
    /**
     * 最后保存的Focus节点
     */
    TKObjectTreeNode lastFocusNode = null;

    /**
     * 等待子图信息获取完成后刷新树
     */
    Thread refreshThread = new Thread() {
        public void run() {
            DCDebugTracer.trace("[tksubmap] check summap info start");
            IDeviceInfoManager oDevInfoManager = DeviceInfoManagerImpl.getInstance();
            SubMapInfo oSubMapInfo = oDevInfoManager.getSubMapInfo();

            // With no sub-map info yet, a fetch from the server is requested with argument 4
            // before polling starts. The info is read again straight after, because that request
            // may already have filled it.
            if (null == oSubMapInfo) {
                DCDebugTracer.trace("[tksubmap] check summap is null");
                DeviceInfoManagerImpl.getInstance().getDeviceFromDCServerWithParent(4);
            }
            oSubMapInfo = oDevInfoManager.getSubMapInfo();
            boolean isBusyInGettingSubmapInfo = oDevInfoManager.isBusyInGettingSubmapInfo();
            boolean isWait = (null == oSubMapInfo || isBusyInGettingSubmapInfo);
            // Checks every 500 ms. An interrupt is swallowed and the loop keeps waiting, so the
            // thread ends only once the info is non-null and the manager no longer reports that it
            // is busy.
            while (isWait) {
                try {
                    sleep(500L);
                } catch (InterruptedException ignore) {
                }
                oSubMapInfo = oDevInfoManager.getSubMapInfo();
                isBusyInGettingSubmapInfo = oDevInfoManager.isBusyInGettingSubmapInfo();
                isWait = (null == oSubMapInfo || isBusyInGettingSubmapInfo);
            }

            DCDebugTracer.trace("[tksubmap] treeMgr.refresh() start");
            // treeMgr is copied to a local before the null test because dispose sets the field to
            // null, possibly while this thread is still polling.
            TKTreeMgr mgr = treeMgr;
            if (null != mgr) {
                mgr.refresh(false);
            }
            DCDebugTracer.trace("[tksubmap] treeMgr.refresh() end..");
        }
    };

    /**
     * Float button used for refresh, expand and collapse. It differs from TKFloatButton only in
     * how it decides whether the main frame is active.
     */
    private class TKObjectFloatButton extends TKFloatButton {
        public TKObjectFloatButton() {
            super();
        }

        public TKObjectFloatButton(Icon icon) {
            super(icon);
        }

        /**
         * Same class-name check as the selectBtn override, so the float buttons and the select
         * button agree on when the main frame counts as active.
         */
        @Override
        protected boolean isMainFrameActive() {
            Window activeWindow = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();

            if (activeWindow != null) {
                String className = activeWindow.getClass().getName();

                if (className.equals("com.huawei.te.toolkit.TKMainFrame")) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * 构造,支持选择功能
     * 
     * @param interFrame 内部ＭＤＩ窗口
     * @param operType 操作类型
     * @param funId 功能id
     * @param nodesList 树列表
     */
    public TKTreePanel(TKInternalFrame interFrame, int operType, int funId, ArrayList nodesList) {
        super();

        // 初始化变量
        internalFrame = interFrame;
        // treeMgr has to be created before jbInit runs, because jbInit takes objectSelectTree from
        // it and the drag registration below uses that tree.
        operationType = operType;
        funcId = funId;
        treeMgr = new TKTreeMgr(this, operationType);

        // 初始化画面
        jbInit();

        // A single client refreshes synchronously on this thread. Otherwise the refresh is left to
        // refreshThread, which first waits for sub-map info; being a field, that thread is started
        // at most once per panel.
        if (DCFrameWorkUtil.getIsSingleClient()) {
            treeMgr.refresh(false);
        } else {
            refreshThread.setName("tksubmap refreshThread");
            refreshThread.start();
        }

        boolean isFunc30 = (funId == 30);
        boolean isFunc16 = (funId == 16);
        boolean isFunc17 = (funId == 17);
        boolean isFunc14 = (funId == 14);
        boolean isFunc13 = (funId == 13);
        boolean isFunc25 = (funId == 25);
        boolean isFunc26 = (funId == 26);
        // The OR chain makes isFunc26 true when funId is any of 30, 16, 17, 14, 13, 25 or 26. For
        // example, funId 14 sets isFunc14, which carries through isFunc13 and isFunc25 to
        // isFunc26.
        isFunc16 = isFunc30 || isFunc16;
        isFunc17 = isFunc16 || isFunc17;
        isFunc14 = isFunc17 || isFunc14;
        isFunc13 = isFunc14 || isFunc13;
        isFunc25 = isFunc13 || isFunc25;
        isFunc26 = isFunc25 || isFunc26;

        // 以上任一功能都支持从树上拖拽节点
        if (isFunc26) {
            // draglistener is a field initializer, so it is already set when the constructor body
            // reaches this call. The recognizer is attached to the tree obtained in jbInit.
            DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(objectSelectTree,
                DnDConstants.ACTION_COPY_OR_MOVE, draglistener);
        }
    }

    /**
     * 构造
     * 
     * @param interFrame 内部ＭＤＩ窗口
     * @param operationType 操作类型
     * @param funcId 功能id
     */
    public TKTreePanel(TKInternalFrame interFrame, int operationType, int funcId) {
        this(interFrame, operationType, funcId, null);
    }

    /**
     * 函数名: jbInit
     * 
     * 函数描述: 界面组件初始化
     */
    private void jbInit() {
        // init resource
        shrinkIcon = TKResourceManager.getIcon("shrinktree.gif");
        expandIcon = TKResourceManager.getIcon("expandtree.gif");
        refreshIcon = TKResourceManager.getIcon("refresh.gif");
        // One zero Insets instance is shared as the margin of all three float buttons, so their
        // icons sit with no padding.
        Insets shrinkwrap = new Insets(0, 0, 0, 0);
        shrinkBtn = new TKObjectFloatButton(shrinkIcon);
        shrinkBtn.setBorderPainted(false);
        shrinkBtn.setMargin(shrinkwrap);
        expandBtn = new TKObjectFloatButton(expandIcon);
        expandBtn.setBorderPainted(false);
        expandBtn.setMargin(shrinkwrap);
        jbtnFilter = new TKButton(res.getString("Button_Filter") + "...");
        jbtnShowAll = new TKButton(res.getString("Button_ShowAll"));
        jbtnFilter.setToolTipText(res.getString("TooltipFilterNEBoard"));
        jbtnShowAll.setToolTipText(res.getString("TooltipShowAllNEBoard"));
        refreshBtn = new TKObjectFloatButton(refreshIcon);
        refreshBtn.setBorderPainted(false);
        refreshBtn.setMargin(shrinkwrap);
        refreshBtn.setToolTipText(res.getString("Refresh"));
        // expandBtn
        expandBtn.setToolTipText(res.getString("Expand"));
        // shrinkBtn
        shrinkBtn.setToolTipText(res.getString("Shrink"));
        // Each listener only forwards to a package-private handler, so refresh() and other callers
        // can run the same logic without an ActionEvent.
        refreshBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshBtn_actionPerformed();
            }
        });

        shrinkBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                shrinkBtn_actionPerformed();
            }
        });

        expandBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                expandBtn_actionPerformed();
            }
        });

        jbtnFilter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnFilter_actionPerformed();
            }
        });

        jbtnShowAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnShowAll_actionPerformed();
            }
        });
        selectBtn.setText(">>"); //$NON-NLS-1$
        selectBtn.setPreferredSize(new Dimension(60, 21));
        selectBtn.setToolTipText(res.getString("SelectTo"));
        selectBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectBtn_actionPerformed();
            }
        });
        // The panel shows the manager's own JTree instead of building one, so this line depends on
        // treeMgr already existing.
        objectSelectTree = treeMgr.getJTree();
        jPanel1.setLayout(gridBagLayout2);
        jPanel1.setPreferredSize(new Dimension(50, 43));
        setLayout(gridBagLayout1);
        jPanel1.add(refreshBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(8, 0, 8, 0), 0, 0));
        jPanel1.add(expandBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(8, 2, 8, 0), 0, 0));
        jPanel1.add(shrinkBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(8, 2, 8, 0), 0, 0));
        // jPanel2 is an empty spacer with weightx 1.0 that takes the spare width. This pushes
        // selectBtn to the east edge while the three icon buttons stay at the west.
        jPanel1.add(jPanel2, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(8, 0, 8, 0), 0, 0));
        jPanel1.add(selectBtn, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(8, 0, 8, 0), 0, 0));
        // A 10x10 preferred size keeps the tree's own preferred size from driving the layout. The
        // scroll pane's weights of 1.0 and 1.0 in row 1 let it take all spare space instead.
        jScrollPane1.setPreferredSize(new Dimension(10, 10));
        jScrollPane1.getViewport().add(objectSelectTree);
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(flowLayout3);
        buttonPanel.add(jbtnFilter);
        buttonPanel.add(jbtnShowAll);
        jbtnFilter.setMargin(new Insets(0, 5, 0, 5));
        jbtnShowAll.setMargin(new Insets(0, 5, 0, 5));
        // Both text buttons are registered under the same alignment key and then aligned together
        // by TKComponentToolkit.
        String algMk = "AA";
        TKComponentToolkit.addAlignComponent(algMk, jbtnFilter);
        TKComponentToolkit.addAlignComponent(algMk, jbtnShowAll);
        TKComponentToolkit.alignComponents(algMk, 0);
        jPanel3.setLayout(new BorderLayout());
        jPanel3.add(buttonPanel, BorderLayout.WEST);
        // Three rows on this panel: the toolbar in row 0, the tree in row 1 (the only row with
        // vertical weight) and the filter buttons in row 2.
        this.add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 4, 0, 4), 0, 0));
        this.add(jScrollPane1, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 4, 4, 4), 0, 0));
        this.add(jPanel3, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                new Insets(0, 4, 4, 4), 0, 0));
        // The component names are fixed strings, unlike the localized labels and tooltips set
        // above.
        jbtnFilter.setName("_Button_Filter");
        jbtnShowAll.setName("_Button_ShowAll");

        refreshBtn.setName("_Button_Refresh");
        expandBtn.setName("_Button_Expand");
        selectBtn.setName("_Button_Select");
        shrinkBtn.setName("_Button_Shrink");
    }

    /**
     * 函数名: updateTableNEData
     * 
     * 函数描述: 更新表格数据
     * 
     * @param nodeProp tree的node节点
     */
    public void updateTableNEData(final TKTreeNodeProp nodeProp) {
        // Posts the update to the event dispatch thread, so it may be called from any thread.
        // internalFrame must be non-null by the time the runnable runs.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                internalFrame.updateTableNEData(nodeProp);
            }
        });
    }

    /**
     * 释放资源
     */
    public void dispose() {
        // treeMgr is set to null after its own dispose, so refreshThread, which re-reads the
        // field, skips refreshing a disposed manager. removeAll then detaches every child
        // component.
        if (null != treeMgr) {
            treeMgr.dispose();
            treeMgr = null;
        }
        this.removeAll();
    }

    /**
     * 设置选择按钮的背景颜色
     * 
     * @param color 颜色
     */
    public void setSelectBtnBackground(Color color) {
        // The colour stays until doInterfaceQuery resets it to the look-and-feel's
        // Button.background.
        selectBtn.setBackground(color);
    }

    /**
     * 刷新按钮响应函数
     */
    void refreshBtn_actionPerformed() {
        // Confirmation is asked only when the object manager exists and already holds at least one
        // object. With zero objects, or no manager, the refresh starts right away.
        if ((treeMgr.getObjectMgrInterface() != null) && (treeMgr.getObjectMgrInterface().getObjectCount() > 0)) {
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("Hint"), res.getString("NtcRefreshTree"), null, true, false);
            confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            int willContinue = confDlg.showDialog();
            // 1 表示用户取消
            if (willContinue == 1) {
                return;
            }
        }

        // The refresh and the table reload run on a new worker thread. The table receives
        // treeMgr's full NE list only after refresh(false) returns.
        Thread refresh = new Thread() {
            public void run() {
                treeMgr.refresh(false);

                ArrayList neList = treeMgr.getAllNEList();
                internalFrame.refreshTableData(neList);
            }
        };

        refresh.start();
    }

    /**
     * 短树的按钮响应
     */
    void shrinkBtn_actionPerformed() {
        if (null == objectSelectTree) {
            return;
        }
        // Starts at row 1 so the root (row 0) stays open. Collapsing row i hides its descendants,
        // so row i+1 becomes its next sibling, and getRowCount is re-read each pass; the end state
        // is every child of the root collapsed.
        for (int i = 1; i < objectSelectTree.getRowCount(); i++) {
            objectSelectTree.collapseRow(i);
        }
    }

    /**
     * 张开树的按钮响应函数
     */
    void expandBtn_actionPerformed() {
        if (null == objectSelectTree) {
            return;
        }
        // expandRow(0) opens the root first. getRowCount grows as rows expand, so the loop also
        // reaches newly shown rows. A root with children A and B, where A has one leaf child, goes
        // from 3 to 4 to 5 rows, and every level ends up expanded.
        objectSelectTree.expandRow(0);
        for (int i = 1; i < objectSelectTree.getRowCount(); i++) {
            objectSelectTree.expandRow(i);
        }
    }

    /**
     * 过滤按钮响应函数
     */
    void btnFilter_actionPerformed() {
        // 生成过滤对话框
        TKObjectFilterDlg filterDlg = new TKObjectFilterDlg(operationType, treeMgr.getNETypeList(), treeMgr.getBoardTypeList());
        // The dialog is built with the manager's current NE and board type lists, so its choices
        // match what the tree holds now.
        filterDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        if (filterCond != null) {
            // 设置上次的过滤信息
            filterDlg.initInterface(filterCond);
        }

        // 得到的是null或者是过滤信息
        filterCond = filterDlg.showDialog();
        // A null result also overwrites the saved conditions, so the next dialog opens without
        // them. Only a non-null result refilters the tree.
        if (filterCond != null) {
            treeMgr.filterTree(filterCond);
        }
    }

    /**
     * 显示全部按钮响应函数
     */
    void btnShowAll_actionPerformed() {
        // Removes any filter through the manager. filterCond is kept, so the next Filter dialog
        // still opens with the last conditions.
        treeMgr.showAllNode();
    }

    /**
     * >>的按钮响应函数
     */
    void selectBtn_actionPerformed() {
        // This pre-check collects nodes with operation type 11, while the query at the end uses
        // operationType. A null or empty selection does nothing.
        ArrayList selectedNeList = treeMgr.getAllSubOperationNodes(11, true);
        if ((selectedNeList == null) || (selectedNeList.size() < 1)) {
            return;
        }

        // 统计不满足条件的原因
        TKOperResultVector resultV = new TKOperResultVector();
        for (int i = 0; i < selectedNeList.size(); i++) {
            TKTreeNodeProp prop = (TKTreeNodeProp) selectedNeList.get(i);

            // Every reason entry carries the same QueryFail result text; only the object name and
            // the reason vary.
            String operResult = res.getString("QueryFail");
            // Only NE nodes are checked here; nodes of any other type pass without an entry.
            if (prop.nodeType == TKObjectTreeNode.NODE_TYPE_NE) {
                if (!prop.nedata.isLogin) {
                    String operObj = prop.nedata.neName;
                    String operReason = res.getString("NeNotLogin");
                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                    resultV.addElement(struct);
                }
                else {
                    // Support values 0 and 2 reject the NE. For funcId 17, a rejected state falls
                    // back to the state for id 32; for example, state 0 for 17 and state 1 for 32
                    // give 1, and the NE passes this step.
                    int supportState = prop.nedata.supportState(funcId);
                    if ((funcId == 17)
                        && ((supportState == 0) || (supportState == 2))) {

                        supportState = prop.nedata.supportState(32);
                    }
                    // Even with an accepted state, an NE whose isSupport flag is false is reported
                    // as not supported.
                    if ((supportState == 0) || (supportState == 2)
                        || (!prop.isSupport)) {
                        String operObj = prop.nedata.neName;
                        String operReason = res.getString("NeNotSupport");
                        TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                        resultV.addElement(struct);
                    }
                    else {
                        // With operationType 12 an NE needs at least one board in boardList. The
                        // continue also skips the funcId 17 checks below for that NE.
                        if (operationType == 12) {
                            ArrayList boardList = prop.nedata.boardList;
                            if ((boardList == null) || (boardList.size() == 0)) {
                                String operObj = prop.nedata.neName;
                                String operReason = res.getString("NoBoardSelect");
                                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                                resultV.addElement(struct);
                                continue;
                            }
                        }
                        // For funcId 17, an NE whose id-32 state is 1 is accepted outright. The
                        // state for 17 is read again because supportState may still hold the id-32
                        // fallback; if that state is 1, the NE must have boards or it is reported
                        // with NoBoardSelectForPatch.
                        if (funcId == 17) {
                            int supportSPHState = prop.nedata.supportState(32);
                            if (supportSPHState == 1) {
                                continue;
                            }
                            supportState = prop.nedata.supportState(funcId);
                            if (supportState == 1) {
                                ArrayList boardList = prop.nedata.boardList;
                                if ((boardList == null) || (boardList.size() == 0)) {
                                    String operObj = prop.nedata.neName;
                                    String operReason = res.getString("NoBoardSelectForPatch");
                                    TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
                                    resultV.addElement(struct);
                                }
                            }
                        }
                    }
                }
            }
        }

        // A single failing NE blocks the whole query: all reasons are shown together in one dialog
        // and nothing is sent.
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(this.getParent(), res.getString("NLoginNSupport"), resultV);

            return;
        }
        doInterfaceQuery(treeMgr.getAllSubOperationNodes(operationType, true));
    }

    /**
     * 执行接口查询
     * 
     * @param nodePropList node节点的list
     */
    private void doInterfaceQuery(final ArrayList nodePropList) {
        // The query runs on a new thread, with the main frame's busy cursor set around
        // doLoadInfoQuery. The two changes to selectBtn are posted to the event thread.
        Thread queryThread = new Thread() {
            public void run() {
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), true);
                
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Clears any colour set through setSelectBtnBackground as soon as the
                        // query starts.
                        selectBtn.setBackground(UIManager.getColor("Button.background"));
                    }
                });
                internalFrame.doLoadInfoQuery(nodePropList);
                TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(), false);
                // Runs only after doLoadInfoQuery returns normally; if that call throws, this step
                // and the cursor reset before it are skipped.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        selectBtn.setEnabled(true);
                    }
                });
            }
        };

        queryThread.start();
    }

    /**
     * 获得操作类型
     * 
     * @return 操作类型
     */
    protected int getOperationType() {
        return operationType;
    }

    /**
     * 函数名: processTableDeleteRowbyId
     * 
     * 函数描述: 表格删除行
     * 
     * @param neId ne的id
     * @param slot 槽位
     */
    protected void processTableDeleteRowbyId(int neId, int slot) {
        // Row removal is skipped when no frame is attached.
        if (internalFrame != null) {
            internalFrame.deleteRowbyId(neId, slot);
        }
    }

    /**
     * 从树上拖拽节点，放下成功后执行查询
     */
    DragGestureListener draglistener = new DragGestureListener() {
        public void checkSupport(TKTreeNodeProp prop, int supportState) {
            if (funcId == 17) {
                int boardSupport = prop.nedata.supportState(17);
                int sphSupport = prop.nedata.supportState(32);
                if ((boardSupport == 0) && (sphSupport == 0)) {
                    supportState = 0;
                }
                else if ((boardSupport == 2) || (sphSupport == 2)) {
                    supportState = 2;
                }
            }
        }

        // Builds the drag list from the selected rows and starts a drag only if at least one row
        // passes. With no selection, getSelectionRows returns null and nothing happens.
        public void dragGestureRecognized(DragGestureEvent e) {
            int[] selectRows = objectSelectTree.getSelectionRows();
            if (selectRows == null) {
                return;
            }
            ArrayList dragList = new ArrayList();
            boolean isAddChild = false;
            for (int i = 0; i < selectRows.length; i++) {
                isAddChild = false;
                TKObjectTreeNode node = (TKObjectTreeNode) objectSelectTree.getPathForRow(selectRows[i]).getLastPathComponent();
                TKTreeNodeProp prop = (TKTreeNodeProp) node.getUserObject();
                // Rows whose NE reports support 0 or 2 for funcId are dropped first, for NE and
                // board rows alike.
                int supportState = prop.nedata.supportState(funcId);
                checkSupport(prop, supportState);
                if ((supportState == 0) || (supportState == 2)) {
                    continue;
                }
                if (node.getNodeType() == TKObjectTreeNode.NODE_TYPE_NE) {
                    // && binds tighter than ||, so an NE is skipped when it is expanded with
                    // children, or in every case when operationType is 12.
                    if (objectSelectTree.isExpanded(selectRows[i]) && (node.getChildCount() > 0)
                        || (operationType == 12)) {
                        continue;
                    }
                    if (!prop.nedata.isLogin) {
                        continue;
                    }
                    // For funcId 17, a collapsed NE with children is replaced by its children. An
                    // NE holding three boards adds those three props, and isAddChild keeps the NE
                    // itself out of the list.
                    if (funcId == 17 && !objectSelectTree.isExpanded(selectRows[i]) && node.getChildCount() > 0) {

                        Enumeration children = node.children();
                        // The identity check against EMPTY_ENUMERATION skips nodes whose
                        // children() returned that shared empty enumeration.
                        if (TKObjectTreeNode.EMPTY_ENUMERATION == children) {
                            continue;
                        }
                        while (children.hasMoreElements()) {
                            TKObjectTreeNode child = (TKObjectTreeNode) children.nextElement();
                            TKTreeNodeProp childNodeProp = (TKTreeNodeProp) child.getUserObject();
                            isAddChild = true;
                            dragList.add(childNodeProp);
                        }
                    }
                }
                else if (node.getNodeType() == TKObjectTreeNode.NODE_TYPE_BOARD) {
                    // A board row is checked against its parent NE: login, support 0 or 2 for
                    // funcId, and for funcId 30 also the parent's isSupport flag.
                    TKObjectTreeNode parentNode = (TKObjectTreeNode) node.getParent();
                    TKTreeNodeProp propParent = (TKTreeNodeProp) parentNode.getUserObject();
                    if (!propParent.nedata.isLogin) {
                        continue;
                    }
                    supportState = propParent.nedata.supportState(funcId);
                    if ((supportState == 0) || (supportState == 2)) {
                        continue;
                    }
                    else if (funcId == 30) {
                        if (!propParent.isSupport) {
                            continue;
                        }
                    }
                }
                if (!isAddChild) {
                    dragList.add(prop);
                }
            }
            // The dragged props are carried by TreeDragSourceListener rather than by the
            // Transferable, and are queried only after a successful drop.
            if (dragList.size() > 0) {
                e.startDrag(null, new MyTransferable(), new TreeDragSourceListener(dragList));
            }
        }
    };

    /**
     * Holds the list captured when the drag started. dragDropEnd runs the query only when the drop
     * reported success, so a cancelled or rejected drag does nothing.
     */
    private class TreeDragSourceListener extends DragSourceAdapter {
        private ArrayList dragNodeList = null;

        public TreeDragSourceListener(ArrayList dragNodeList) {
            this.dragNodeList = dragNodeList;
        }

        @Override
        public void dragDropEnd(DragSourceDropEvent e) {
            if (e.getDropSuccess()) {
                doInterfaceQuery(dragNodeList);
            }
        }
    }

    /**
     * Offers string and file-list flavors and accepts any flavor, but returns null as its data.
     * The dragged nodes reach the query through TreeDragSourceListener instead.
     */
    class MyTransferable implements Transferable {
        private DataFlavor[] flavors = {DataFlavor.stringFlavor, DataFlavor.javaFileListFlavor};

        public DataFlavor[] getTransferDataFlavors() {
            return flavors;
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return true;
        }

        public Object getTransferData(DataFlavor flavor) {
            return null;
        }
    }

    /**
     * register cmd
     * 
     */
    public void registerCmd() {
        // Forwards command registration to the frame and does nothing when the panel has no frame.
        if (null == internalFrame) {
            return;
        }
        internalFrame.registerCmd();
    }

    /**
     * 刷新按钮的可用性
     * 
     * @param bEnable 可用性
     */
    public void enableRefreshBtn(boolean bEnable) {
        // refreshBtn is created in jbInit, so this guard only matters if the method is called
        // before construction finishes.
        if (null != refreshBtn) {
            refreshBtn.setEnabled(bEnable);
        }
    }

    /**
     * Takes the same path as the refresh button, so callers may see the confirmation dialog when
     * the tree already holds objects.
     */
    public void refresh() {
        refreshBtn_actionPerformed();
    }

}
