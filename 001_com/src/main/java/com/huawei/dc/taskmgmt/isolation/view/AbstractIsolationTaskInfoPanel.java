/*
 * Provides the shared Swing base for panels that show isolation tasks as a tree table of task,
 * device and board (slot) rows. It adds a right-aligned button bar, a Delete key binding and a
 * right-click menu, and every action they trigger is left to subclasses. jInit must run first: it
 * builds the sort tree table panel, stores its root in m_rootNode, then calls initButton and
 * initializeDeleteKeyEventHandler, which both rely on that panel. The create methods read tasks
 * from the TaskDataModel singleton and attach nodes under m_rootNode. getNode, getNodeInfo,
 * getSelectingRow and isExecutingOpr walk that same tree to find rows and to decide whether a
 * task, device or board still has a running operation.
 */
package com.huawei.dc.taskmgmt.isolation.view;

import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.components.treetable.view.SortTreeTablePanel;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCHelpForErrCodeUtil;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoTableModel;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskTableInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ProgressInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.TaskDataModel;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

/**
 * 隔离管理任务显示控件抽象基类
 */
public abstract class AbstractIsolationTaskInfoPanel extends JPanel {
    /**
     * 操作状态列
     */
    protected static final int OPERATION_STATUS_COLUMN = 8;

    private static final long serialVersionUID = -2084068126745998320L;

    /**
     * TreeTable节点的根节点
     */
    protected TreeTableNode m_rootNode;

    /**
     * 翻译国际化资源的对象
     */
    ResourceManager m_oResMgr = ResourceManager.getInstance();

    /**
     * 页面右下角的刷新按钮。
     */
    protected JButton m_refreshStateBtn;

    /**
     * 页面右下角的继续按钮。
     */
    protected JButton m_continueBtn;

    /**
     * 页面右下角的重试按钮。
     */
    protected JButton m_retryBtn;

    /**
     * 页面右下角的回滚按钮。
     */
    protected JButton m_rollbackBtn;

    /**
     * 导出文件按钮。
     */
    protected JButton m_exportBtn;
    
    /**
     * 删除按钮。
     */
    protected JButton m_deleteBtn;
    
    /**
     * 解除隔离按钮。
     */
    protected JButton m_freeIsolationBtn;

    /**
     * 表格的右键菜单
     */
    protected JPopupMenu m_oPopupMenu;
    /**
     * 表格的右键菜单-刷新按钮。
     */
    protected JMenuItem m_oRefreshStateMenu;
    /**
     * 表格的右键菜单-继续按钮。
     */
    protected JMenuItem m_oContinueMenu;
    /**
     * 表格的右键菜单-重试按钮。
     */
    protected JMenuItem m_oRetryMenu;
    /**
     * 表格的右键菜单-回滚按钮。
     */
    protected JMenuItem m_oRollbackMenu;
    
    /**
     * 表格的右键菜单-导出文件按钮。
     */
    protected JMenuItem m_oExportMenu;
    
    /**
     * 表格的右键菜单-删除按钮。
     */
    protected JMenuItem m_oDeleteMenu;
    
    /**
     * 表格的右键菜单-解除隔离按钮。
     */
    protected JMenuItem m_oFreeIsolationMenu;
    
    /**
     * SortTree表格面板。
     */
    protected SortTreeTablePanel m_oSortTreeTablePanel;

    /**
     * 初始化按钮。
     */
    protected void initButton() {
        // All buttons share a 23-pixel preferred height; the refresh button is 160 pixels wide and
        // the rest are 110, so their sizes do not follow the length of the localized labels.
        int buttonHeight = 23;
        Dimension refreshBtnDimension = null;
        // 1.初始化"刷新"按钮
        refreshBtnDimension = new Dimension(160, buttonHeight);
        String strRefreshStatelabel = m_oResMgr.getResString("ISOLATION_TASK_PANEL_REFRESH_BTN_TEXT");
        // 刷新
        m_refreshStateBtn = new JButton(strRefreshStatelabel);
        // Component names are fixed strings rather than derived from the runtime class, so every
        // subclass gives its buttons the same names.
        m_refreshStateBtn.setName("com.huawei.dc.taskmgmt.isolation.view.IsolationTaskInfoPanel.m_refreshStateBtn");
        // Mnemonics give Alt-key shortcuts: R refresh, C continue, T retry, O rollback, E export,
        // D delete, F free isolation; reusing a letter would make two buttons share one shortcut.
        m_refreshStateBtn.setMnemonic('R');
        m_refreshStateBtn.setToolTipText(strRefreshStatelabel);
        m_refreshStateBtn.setPreferredSize(refreshBtnDimension);
        // Each listener only forwards to an abstract action method, so what every button actually
        // does comes from the subclass.
        m_refreshStateBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshState();
            }
        });
        // 2.初始化其它按钮
        Dimension btnDimension = new Dimension(110, buttonHeight);
        // 继续
        m_continueBtn = new JButton(m_oResMgr.getResString("ISOLATION_TASK_PANEL_CONTINUE_BTN_TEXT"));
        m_continueBtn.setName("com.huawei.dc.taskmgmt.isolation.view.IsolationTaskInfoPanel.m_continueBtn");
        m_continueBtn.setMnemonic('C');
        m_continueBtn.setPreferredSize(btnDimension);
        m_continueBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                continueOperation();
            }
        });
        // 重试
        m_retryBtn = new JButton(m_oResMgr.getResString("ISOLATION_TASK_PANEL_RETRY_BTN_TEXT"));
        m_retryBtn.setName("com.huawei.dc.taskmgmt.isolation.view.IsolationTaskInfoPanel.m_retryBtn");
        m_retryBtn.setMnemonic('T');
        m_retryBtn.setPreferredSize(btnDimension);
        m_retryBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                retry();
            }
        });
        // 回滚
        m_rollbackBtn = new JButton(m_oResMgr.getResString("ISOLATION_TASK_PANEL_ROLLBACK_BTN_TEXT"));
        m_rollbackBtn.setName("com.huawei.dc.taskmgmt.isolation.view.IsolationTaskInfoPanel.m_rollbackBtn");
        m_rollbackBtn.setMnemonic('O');
        m_rollbackBtn.setPreferredSize(btnDimension);
        m_rollbackBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rollback();
            }
        });
        // 导出文件
        m_exportBtn = new JButton(m_oResMgr.getResString("ISOLATION_TASK_PANEL_EXPORT_BTN_TEXT"));
        m_exportBtn.setName("com.huawei.dc.taskmgmt.isolation.view.IsolationTaskInfoPanel.m_exportBtn");
        m_exportBtn.setMnemonic('E');
        m_exportBtn.setPreferredSize(btnDimension);
        m_exportBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                export();
            }
        });
        // 删除
        m_deleteBtn = new JButton(m_oResMgr.getResString("ISOLATION_TASK_PANEL_DELETE_BTN_TEXT"));
        m_deleteBtn.setName("com.huawei.dc.taskmgmt.isolation.view.IsolationTaskInfoPanel.m_deleteBtn");
        m_deleteBtn.setMnemonic('D');
        m_deleteBtn.setPreferredSize(btnDimension);
        m_deleteBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                delete();
            }
        });
        //解除隔离
        m_freeIsolationBtn = new JButton(m_oResMgr.getResString("ISOLATION_TASK_PANEL_FREE_ISOLATION_BTN_TEXT"));
        m_freeIsolationBtn.setName("com.huawei.dc.taskmgmt.isolation.view.IsolationTaskInfoPanel.m_freeIsolationBtn");
        m_freeIsolationBtn.setMnemonic('F');
        m_freeIsolationBtn.setPreferredSize(btnDimension);
        m_freeIsolationBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                freeIsolationBoard();
            }
        });
        // 将按钮添加到面板
        JPanel buttonPanel = new JPanel();
        // Right-aligned flow with 10-pixel horizontal and 5-pixel vertical gaps; the add order
        // below is the on-screen left-to-right order, which puts free isolation just left of
        // delete.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 5));

        buttonPanel.add(m_refreshStateBtn);
        buttonPanel.add(m_continueBtn);
        buttonPanel.add(m_retryBtn);
        buttonPanel.add(m_rollbackBtn);
        buttonPanel.add(m_exportBtn);
        buttonPanel.add(m_freeIsolationBtn);
        buttonPanel.add(m_deleteBtn);

        // Requires m_oSortTreeTablePanel to exist already; jInit builds it before calling this,
        // and calling this first would throw a NullPointerException.
        m_oSortTreeTablePanel.getBottomPanel().add(buttonPanel, BorderLayout.CENTER);
    }

    /**
     * 解除隔离板卡。
     */
    protected abstract void freeIsolationBoard();

    /**
     * 导出操作。
     */
    protected abstract void export();

    /**
     * 回滚操作。
     */
    protected abstract void rollback();

    /**
     * 重试操作。
     */
    protected abstract void retry();

    /**
     * 继续操作。
     */
    protected abstract void continueOperation();

    /**
     * 删除操作。
     */
    protected abstract void delete();

    /**
     * 刷新节点状态。
     */
    protected abstract void refreshState();

    /**
     * 初始化注册Delete键释放事件处理函数
     */
    protected void initializeDeleteKeyEventHandler() {
        // The handler goes through deleteKey_ActionPerformed so that the enabled check below
        // applies to the key path.
        ActionListener oDeleteKeyHandler = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                deleteKey_ActionPerformed();
            }
        };

        // Modifier 0 means the bare Delete key, with no Shift, Ctrl or Alt held.
        KeyStroke oDeleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
        // The key is handled while this panel or one of its children has focus.
        registerKeyboardAction(oDeleteKeyHandler, oDeleteKeyStroke, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }
    
    /**
     * Delete键单击事件回调函数。
     */
    private void deleteKey_ActionPerformed() {
        // The key follows the same enablement as the delete button, so disabling the button also
        // silences Delete; m_deleteBtn is only set by initButton, which jInit runs before
        // registering this handler.
        if (false == m_deleteBtn.isEnabled()) {
            return;
        }
        delete();
    }

    /**
     * 初始化右键菜单(PopupMenu)
     */
    protected void initPopupMenu() {
        // The menu is loaded by its key name, and each item is then looked up by its localized
        // label, so these lookups depend on the loaded menu using the same resource strings as the
        // buttons. jInit does not call this method, so the menu fields stay null until it is
        // called separately.
        PopupMenuManager oPopupMenuMgr = PopupMenuManager.getInstance();
        m_oPopupMenu = oPopupMenuMgr.load(this, "isolationmgmtpopupmenu");

        m_oRefreshStateMenu = oPopupMenuMgr.getMenuItem(m_oResMgr
                .getResString("ISOLATION_TASK_PANEL_REFRESH_BTN_TEXT"), m_oPopupMenu);

        m_oContinueMenu = oPopupMenuMgr.getMenuItem(m_oResMgr
                .getResString("ISOLATION_TASK_PANEL_CONTINUE_BTN_TEXT"), m_oPopupMenu);

        m_oRetryMenu = oPopupMenuMgr.getMenuItem(m_oResMgr
                .getResString("ISOLATION_TASK_PANEL_RETRY_BTN_TEXT"), m_oPopupMenu);

        m_oRollbackMenu = oPopupMenuMgr.getMenuItem(m_oResMgr
                .getResString("ISOLATION_TASK_PANEL_ROLLBACK_BTN_TEXT"), m_oPopupMenu);
        
        m_oExportMenu = oPopupMenuMgr.getMenuItem(m_oResMgr
                .getResString("ISOLATION_TASK_PANEL_EXPORT_BTN_TEXT"), m_oPopupMenu);
        
        m_oDeleteMenu = oPopupMenuMgr.getMenuItem(m_oResMgr
                .getResString("ISOLATION_TASK_PANEL_DELETE_BTN_TEXT"), m_oPopupMenu);

        m_oFreeIsolationMenu = oPopupMenuMgr.getMenuItem(m_oResMgr
                .getResString("ISOLATION_TASK_PANEL_FREE_ISOLATION_BTN_TEXT"), m_oPopupMenu);
    }

    /**
     * 初始化界面控件。
     */
    protected void jInit() {
        // Each call builds a new table info, model and tree table panel, replacing the previous
        // panel and root node fields.
        IsolationTaskTableInfo m_oTaskTableInfo = new IsolationTaskTableInfo();
        IsolationTaskInfoTableModel taskTableModel = new IsolationTaskInfoTableModel(m_oTaskTableInfo);
        m_oSortTreeTablePanel = new SortTreeTablePanel(taskTableModel);
        m_oSortTreeTablePanel.setName("com.huawei.dc.taskmgmt.isolation.view.IsolationTaskInfoPanel.m_oSortTreeTablePanel");
        // Cells whose class is ProgressInfo are drawn by the status renderer, and the tree column
        // uses the isolation node renderer for its labels.
        m_oSortTreeTablePanel.getTreeTable().setDefaultRenderer(ProgressInfo.class,
                new IsolationOperationStatusRender());

        m_oSortTreeTablePanel.getTreeTable().getTree().setCellRenderer(new IsolationTreeNodeRender());
        // 添加监听鼠标移动事件
        m_oSortTreeTablePanel.getTreeTable().addMouseMotionListener(generateMouseMotionAdapter());
        
        // Every lookup and create method starts from m_rootNode, so it must be captured here
        // before any of them runs.
        m_rootNode = m_oSortTreeTablePanel.getRoot();
        // Order matters: initButton adds its bar to the panel built above, and the Delete handler
        // later reads m_deleteBtn, which initButton sets.
        initButton();
        initializeDeleteKeyEventHandler();
        add(m_oSortTreeTablePanel, BorderLayout.CENTER);
    }

    /**
     * 生成添加鼠标移动事件的对象。
     * 
     * @return MouseMotionAdapter
     */
    MouseMotionAdapter generateMouseMotionAdapter() {
        // The cursor is recomputed on every mouse move, so it always reflects the cell now under
        // the pointer and never stays stuck on a hand.
        return new MouseMotionAdapter() {
            
            /**
             * {@inheritDoc}
             */
            @Override
            public void mouseMoved(MouseEvent oMouseEvent) {
                Point oPoint = oMouseEvent.getPoint();
                JSortTreeTable oSortTreeTable = m_oSortTreeTablePanel.getTreeTable();
                // Only the operation status column can show a hand cursor; every other column
                // resets it to the default.
                if (oSortTreeTable.columnAtPoint(oPoint) == OPERATION_STATUS_COLUMN) {
                    Object oValue = oSortTreeTable.getValueAt(oSortTreeTable.rowAtPoint(oPoint), OPERATION_STATUS_COLUMN);
                    if (oValue instanceof ResourceProgressInfo) {
                        ResourceProgressInfo progressInfo = (ResourceProgressInfo)oValue;
                        Cursor cur;
                        // A hand appears only when the state is not 1 (the value isExecutingOpr
                        // treats as running) and DCHelpForErrCodeUtil reports a hyperlink for the
                        // error code. For example, a state other than 1 with such an error code
                        // gives a hand.
                        if (1 != progressInfo.getState() &&
                                DCHelpForErrCodeUtil.isShowHyperlink(progressInfo.getErrorNo())) {
                            // One specific error code is excluded and keeps the default cursor
                            // even when a hyperlink is reported for it.
                            if (995098636 == progressInfo.getErrorNo()) {
                                cur = new Cursor(Cursor.DEFAULT_CURSOR);
                            } else {
                                cur = new Cursor(Cursor.HAND_CURSOR);
                            }
                            // The cursor is set on the parent container through the framework
                            // utility, not on the table itself.
                            DCFrameWorkUtil.setCursor(getParent(), cur);
                        } else {
                            cur = new Cursor(Cursor.DEFAULT_CURSOR);
                            DCFrameWorkUtil.setCursor(getParent(), cur);
                        }
                    } else {
                        Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                        DCFrameWorkUtil.setCursor(getParent(), cur);
                    }
                } else {
                    Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(getParent(), cur); 
                }
            }
        };
    }

    /**
     * 初始化进度对话框(用于标准Task)。
     * 
     * @param iReqId 请求的ID号
     * @param iCmdCode 命令码
     * @param strTitle 标题
     */
    protected void initProgressDlg(int iReqId, int iCmdCode, String strTitle) {
        // Default headers are the localized device name and operation result; no board map is
        // passed, so the abstract variant receives null.
        String[] cols = { ResourceManager.getInstance().getResString("DEVICE_NAME"),
            ResourceManager.getInstance().getResString("OPERATE_RESULT") };
        initProgressDlg(iReqId, iCmdCode, strTitle, cols, null);
    }

    /**
     * 初始化进度对话框。
     * 
     * @param iReqId 请求的ID号
     * @param iCmdCode 命令码
     * @param strTitle 标题
     * @param oBoardInfoMap 机框板卡信息Map
     */
    protected void initProgressDlg(int iReqId, int iCmdCode, String strTitle,
            HashMap<Integer, String> oBoardInfoMap) {
        // Same two headers as the standard variant, but the board map is forwarded to the abstract
        // variant.
        String[] cols = { ResourceManager.getInstance().getResString("DEVICE_NAME"),
            ResourceManager.getInstance().getResString("OPERATE_RESULT") };
        initProgressDlg(iReqId, iCmdCode, strTitle, cols, oBoardInfoMap);
    }

    /**
     * 初始化进度对话框。
     * 
     * @param iReqId 请求的ID号
     * @param iCmdCode 命令码
     * @param strTitle 标题
     * @param strCols 列头名
     * @param oBoardInfoMap 机框板卡信息Map
     */
    protected abstract void initProgressDlg(int iReqId, int iCmdCode, String strTitle, String[] strCols,
            HashMap<Integer, String> oBoardInfoMap);

    /**
     * 根据任务ID和设备ID获取节点上的信息对象。
     * 
     * @param iTaskId 任务ID
     * @param iDevId 设备ID
     * @return IsolationTaskInfoObj 节点上的信息对象
     */
    protected IsolationTaskInfoObj getNodeInfo(int iTaskId, int iDevId) {
        // A negative iDevId makes getNode stop at the task level, so the task row's info is
        // returned; null comes back when no node matches or the node carries no user object.
        TreeTableNode tmpNode = getNode(iTaskId, iDevId);
        if (null != tmpNode) {
            IsolationTaskInfoObj nodeInfoObj = (IsolationTaskInfoObj) tmpNode.getUserObject();
            if (null != nodeInfoObj) {
                return nodeInfoObj;
            }
        }
        return null;
    }

    /**
     * 根据任务ID和设备ID获取树表格节点(非板卡节点使用)。
     * 
     * @param iTaskId 任务ID
     * @param iDevId 设备ID
     * @return TreeTableNode 节点
     */
    protected TreeTableNode getNode(int iTaskId, int iDevId) {
        return getNode(iTaskId, iDevId, -1);
    }

    /**
     * 根据任务ID,设备ID和槽位ID获取树表格节点(板卡节点使用)。
     * 
     * @param iTaskId 任务ID
     * @param iDevId 设备ID
     * @param iSlotId 槽位号
     * @return TreeTableNode 节点
     */
    protected TreeTableNode getNode(int iTaskId, int iDevId, int iSlotId) {
        // The search is a linear scan level by level: the first root child with a matching task
        // ID, then its first device child with a matching device ID, then that device's first
        // board child with a matching slot ID. If IDs repeat, the first match wins.
        int iTaskCount = m_rootNode.getChildCount();
        IsolationTaskInfoObj taskNodeInfoObj;
        TreeTableNode oNode = null;
        // 获取任务节点
        for (int i = 0; i < iTaskCount; ++i) {
            oNode = (TreeTableNode) m_rootNode.getChildAt(i);
            taskNodeInfoObj = (IsolationTaskInfoObj) (oNode.getUserObject());

            if (taskNodeInfoObj.getTaskId() == iTaskId) {
                break;
            }
            // Reset so that running off the end of the loop leaves null rather than the last child
            // visited.
            oNode = null;
        }
        if (null == oNode) {
            return null;
        }
        // 不寻找设备,返回任务节点
        if (0 > iDevId) {
            return oNode;
        }
        // 获取设备节点
        TreeTableNode oTaskNode = oNode;
        int iDevCount = oTaskNode.getChildCount();
        oNode = null;
        for (int i = 0; i < iDevCount; ++i) {
            oNode = (TreeTableNode) oTaskNode.getChildAt(i);
            taskNodeInfoObj = (IsolationTaskInfoObj) (oNode.getUserObject());

            if (taskNodeInfoObj.getDevId() == iDevId) {
                break;
            }
            oNode = null;
        }

        if (null == oNode) {
            return null;
        }

        // 不寻找板卡,返回设备节点
        if (0 > iSlotId) {
            return oNode;
        }
        // 获取板卡节点
        TreeTableNode oDevNode = oNode;
        int iSlotCount = oDevNode.getChildCount();
        oNode = null;
        for (int i = 0; i < iSlotCount; ++i) {
            oNode = (TreeTableNode) oDevNode.getChildAt(i);
            taskNodeInfoObj = (IsolationTaskInfoObj) (oNode.getUserObject());

            if (taskNodeInfoObj.getSlotId() == iSlotId) {
                break;
            }
            oNode = null;
        }
        // Null here means no board under the device has that slot ID.
        return oNode;
    }

    /**
     * 初始化Resource子操作数据。
     * 
     * @param iTaskID 任务ID
     * @param oRes Resource对象
     */
    protected void initOprInfoForResource(int iTaskID, Resource oRes) {
        // A null resource is ignored.
        if (null == oRes) {
            return;
        }

        ITask oTask = TaskDataModel.getInstance().getTask(iTaskID);

        // Sub-operation data is filled only while the resource's list is empty, so repeated calls
        // do not add the same operations twice.
        if (!oRes.isSubOprInfoEmpty()) {
            return;
        }

        // An unknown task ID leaves the resource unchanged.
        if (null != oTask) {
            // 代表选中的设备类型的方案
            List oSupportedOpList = oTask.getSupportedOperation();

            ITaskDeviceOperation oTaskDevOp = null;

            int iSizeOfList = oSupportedOpList.size();

            for (int i = 0; i < iSizeOfList; i++) {
                oTaskDevOp = (ITaskDeviceOperation) oSupportedOpList.get(i);

                // Only non-null operations marked as selected contribute data.
                if (null != oTaskDevOp && oTaskDevOp.isSelected()) {
                    // The device ID is set on the task's operation object before
                    // getSubOperationData is read below, so the read happens after the operation
                    // holds this resource's device ID; the object keeps whichever device was set
                    // last.
                    if (oTaskDevOp instanceof LoadSoftwareOperation) {
                        ((LoadSoftwareOperation) oTaskDevOp).setDevID(oRes.getDeviceID());
                    }
                    if (oTaskDevOp instanceof LoadPatchOperation) { // 加载补丁操作需要设置设备ID
                        ((LoadPatchOperation) oTaskDevOp).setDevID(oRes.getDeviceID());
                    }

                    // Each entry is keyed by the operation's ID.
                    oRes.addSubOprListInfo(oTaskDevOp.getOperationId(), oTaskDevOp.getSubOperationData());
                }
            }
        }
    }

    /**
     * 创建任务节点和指定设备节点。
     * 
     * @param oTask 任务对象
     * @param iDevId 设备ID
     */
    protected void createTaskAndDevNode(ITask oTask, int iDevId) {
        // An existing task node is reused and a new one is created only when missing, so later
        // calls for other devices add them under the same task node.
        TreeTableNode oTaskNode = getNode(oTask.getTaskId(), -1);
        if (null == oTaskNode) {
            IsolationTaskInfoObj taskInfoObj = new IsolationTaskInfoObj();
            taskInfoObj.setTaskType(oTask.getTaskTypeId());
            taskInfoObj.setTaskId(oTask.getTaskId());
            taskInfoObj.setResName(oTask.getTaskName());

            oTaskNode = new TreeTableNode(taskInfoObj);
            m_rootNode.add(oTaskNode);
        }

        // Devices come from the task's selected device type; THashSet does not keep insertion
        // order, so device rows follow no fixed order.
        DeviceType oDevType = oTask.getSelectedDeviceType();
        THashSet<Resource> oResources = oDevType.getResources();
        Iterator<Resource> oResItor = oResources.iterator();
        Resource oResource = null;
        while (oResItor.hasNext()) {
            oResource = oResItor.next();
            // A device ID of 0 or below adds a node for every resource; a positive ID adds only
            // the first matching resource and then stops. For example, iDevId 12 with resources 7
            // and 12 creates one device node, for 12.
            if (0 >= iDevId) {
                createDevNode(oResource, oTaskNode, oTask.getTaskId());
            } else {
                if (iDevId == oResource.getDeviceID()) {
                    createDevNode(oResource, oTaskNode, oTask.getTaskId());
                    break;
                }
            }
        }
    }

    /**
     * 创建任务节点和其下的所有设备节点。
     * 
     * @param oTask 任务对象
     */
    protected void createTaskAndAllDevNode(ITask oTask) {
        // Passing -1 selects every device of the selected type.
        createTaskAndDevNode(oTask, -1);
    }

    /**
     * 创建指定任务和指定设备节点。
     * 
     * @param iTaskId 任务ID
     * @param iDevId 设备ID
     */
    protected void createTaskAndAppointedDevNode(int iTaskId, int iDevId) {
        // The task is fetched from the shared data model by ID and passed on as it is.
        ITask oTask = TaskDataModel.getInstance().getTask(iTaskId);

        createTaskAndDevNode(oTask, iDevId);
    }

    /**
     * 创建设备节点。
     * 
     * @param oRes 设备对象
     * @param oTaskNode 任务节点
     * @param iTaskID 任务ID
     */
    protected void createDevNode(Resource oRes, TreeTableNode oTaskNode, int iTaskID) {
        // Device info starts as an object built from the task node's info, and device fields then
        // overwrite it; the task ID is set from the argument.
        IsolationTaskInfoObj devInfoObj = new IsolationTaskInfoObj(
                (IsolationTaskInfoObj) (oTaskNode.getUserObject()));
        devInfoObj.setResource(oRes);
        devInfoObj.setTaskId(iTaskID);
        devInfoObj.setDevId(oRes.getDeviceID());
        devInfoObj.setResName(oRes.getDeviceName());
        devInfoObj.setResAddress(oRes.getDeviceIP());
        devInfoObj.setResType(oRes.getDeviceType());
        devInfoObj.setOriginalVersion(oRes.getOriginalVersion());
        devInfoObj.setTargetVersion(oRes.getUpgradeVersion());
        devInfoObj.setCurrentOperation(oRes.getProgressInfo().getCurrentOperationName());
        // The loading state is stored as the text TaskCommUtil maps from the resource's SWDL
        // status code.
        devInfoObj.setLoadingState(TaskCommUtil.getSWDLStatusRes(oRes.getSWDLStatus()));

        TreeTableNode oDevNode = new TreeTableNode(devInfoObj);
        oTaskNode.add(oDevNode);

        // Boards are added only after the device node is attached under its task, so the board
        // rows sit under that device.
        createBoardNode(oDevNode, iTaskID, oRes.getDeviceID());
    }

    /**
     * 创建板卡信息节点。
     * 
     * @param oDevNode 设备节点
     * @param iTaskId 任务ID
     * @param iDevId 设备ID
     */
    protected void createBoardNode(TreeTableNode oDevNode, int iTaskId, int iDevId) {
        ITask oTask = TaskDataModel.getInstance().getTask(iTaskId);
        List<IsolationTaskInfoObj> oIsolationBoardLst = oTask.getIsolationBoardLst(iDevId);
        // A null list gives no board rows; an empty list has the same effect through the loop
        // below.
        if (null == oIsolationBoardLst) { // 没有板卡信息时不创建板卡节点
            return;
        }

        IsolationTaskInfoObj oDevNodeInfoObj = (IsolationTaskInfoObj) oDevNode.getUserObject();

        int iBoardCount = oIsolationBoardLst.size();
        IsolationTaskInfoObj oBoardInfoObj;
        for (int i = 0; i < iBoardCount; i++) {
            oBoardInfoObj = oIsolationBoardLst.get(i);
            // The task's board info objects are attached directly as user objects, each with the
            // device info as its parent. isExecutingOpr uses that parent link to go from a board
            // row up to its device.
            oBoardInfoObj.setParentObj(oDevNodeInfoObj);
            TreeTableNode oBoardNode = new TreeTableNode(oBoardInfoObj);
            oDevNode.add(oBoardNode);
        }
    }

    /**
     * 根据任务ID和设备ID获取选中的行(非板卡节点使用)。
     * 
     * @param iTaskId 任务ID
     * @param iDevId 设备ID
     * @return int 选中的行
     */
    protected int getSelectingRow(int iTaskId, int iDevId) {
        // Only rows the tree currently shows are scanned, so nodes under collapsed parents are not
        // found and the method returns -1 for them.
        JTree tree = m_oSortTreeTablePanel.getTreeTable().getTree();
        int iRowCount = m_oSortTreeTablePanel.getTreeTable().getRowCount();
        TreePath oTreePath = null;
        TreeTableNode tmpNode;
        IsolationTaskInfoObj nodeInfoObj;
        for (int i = 0; i < iRowCount; i++) {
            oTreePath = tree.getPathForRow(i);
            if (null != oTreePath) {
                tmpNode = (TreeTableNode) oTreePath.getLastPathComponent();
                nodeInfoObj = (IsolationTaskInfoObj) tmpNode.getUserObject();

                if (iTaskId == nodeInfoObj.getTaskId()) {
                    // With a negative device ID, the first shown row of the task wins; when the
                    // task row is visible this is the task row itself, since a parent's row comes
                    // before its children.
                    if (0 > iDevId) {
                        return i;
                    } else if (iDevId == nodeInfoObj.getDevId()) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * 获取当前新建选择的节点列表
     * @return 节点列表
     */
    public List<IsolationTaskInfoObj> getSelectedNodeInfos() {
        List<IsolationTaskInfoObj> selectedNodeInfoLst = new ArrayList<IsolationTaskInfoObj>();
        // Selected table rows are mapped to tree paths; the result follows the order
        // getSelectedRows returns and is an empty list, not null, when nothing is selected.
        int[] iSelectedRows = m_oSortTreeTablePanel.getTreeTable().getSelectedRows();
        JTree tree = m_oSortTreeTablePanel.getTreeTable().getTree();
        if (null != iSelectedRows && 0 < iSelectedRows.length) {
            for (int i = 0; i < iSelectedRows.length; i++) {
                TreePath oTreePath = tree.getPathForRow(iSelectedRows[i]);
                if (null != oTreePath) {

                    TreeTableNode oNode = null;
                    oNode = (TreeTableNode) oTreePath.getLastPathComponent();

                    if (oNode.getUserObject() instanceof IsolationTaskInfoObj) {
                        selectedNodeInfoLst.add((IsolationTaskInfoObj) oNode.getUserObject());
                    }
                }
            }

        }
        return selectedNodeInfoLst;
    }
    
    /**
     * 判断选择的节点是否有执行中的操作
     * @param oNodeInfo 节点信息
     * @return 是否有正在执行的操作
     */
    protected boolean isExecutingOpr(IsolationTaskInfoObj oNodeInfo) {
        // A board row is redirected to its device through the parent set in createBoardNode, so it
        // counts as busy when its device or any board of that device is running.
        if (IsolationTaskInfoObj.TASK_NODE != oNodeInfo.getNodeType()) {
            // 当前操作设备的节点对象
            if (IsolationTaskInfoObj.SLOT_NODE == oNodeInfo.getNodeType()) { // 如果是板卡节点,取出设备节点
                oNodeInfo = oNodeInfo.getParentObj();
            }
            // 设备节点存在正在执行的操作
            if (1 == oNodeInfo.getProgressInfo().getState()) {
                return true;
            } else {
                // 如果板卡中还有正在执行的操作也不能进行其它操作
                return isDevExecutingOpr(getNode(oNodeInfo.getTaskId(), oNodeInfo
                        .getDevId())) ? true : false;
            }
        } else { // 如果是任务节点
            // 遍历所有设备的字节点
            boolean isDevExecutingOpr = false;
            // For a task row, each device child is checked with isDevExecutingOpr, and the first
            // busy one ends the scan with true.
            TreeTableNode oTaskNode = getNode(oNodeInfo.getTaskId(), oNodeInfo
                    .getDevId());
            int iChildCount = oTaskNode.getChildCount();
            for (int i = 0; i < iChildCount; i++) {
                TreeTableNode oDevNode = (TreeTableNode) oTaskNode.getChildAt(i);
                isDevExecutingOpr = isDevExecutingOpr(oDevNode);
                if (isDevExecutingOpr) {
                    // 存在正在执行的操作
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * 判断当前设备是否有执行中的操作
     * @param oDevNode 当前判断的设备节点
     * @return 是否有执行中的操作
     */
    private boolean isDevExecutingOpr(TreeTableNode oDevNode) {
        // A missing device counts as idle.
        if (null == oDevNode) { // 设备不存在
            return false;
        }
        // 遍历所有设备对应的板卡
        int iChildCount = oDevNode.getChildCount();
        TreeTableNode oBoardNode;
        IsolationTaskInfoObj oBoardNodeInfo;
        // Only the board children are examined here, so a device with no boards gives false.
        for (int i = 0; i < iChildCount; i++) {
            // 板卡节点
            oBoardNode = (TreeTableNode) oDevNode.getChildAt(i);
            oBoardNodeInfo = (IsolationTaskInfoObj) oBoardNode.getUserObject();

            if (1 == oBoardNodeInfo
                    .getProgressInfo().getState()) {
                // 存在正在执行的操作
                return true;
            }
        }
        return false;
    }
}
