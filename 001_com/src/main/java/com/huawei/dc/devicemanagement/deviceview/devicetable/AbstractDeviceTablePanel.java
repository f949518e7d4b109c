/*
 * Abstract Swing panel that shows devices in a sortable tree table and turns clicks, key releases
 * and selection changes into DeviceSelectionEvents for registered listeners. The constructor runs
 * jInit, which builds the column model, then the table and its tree, attaches listeners and
 * renderers, and wraps the table in a scroll pane. The button panel is made lazily by
 * getButtonPanel, and many later methods expect it to exist. Selection handlers look up the
 * selected device type's configuration model and mark the device busy or idle while toggling
 * management buttons. Progress dialogs coordinate through shared flags, lock arrays and the task
 * notification callback.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.DCGUIUtil;
import com.huawei.dc.common.MyMouseMotionAdapter;
import com.huawei.dc.common.asndatacenter.AsnCheckUpgradeDevInfo;
import com.huawei.dc.common.asndatacenter.AsnDevSetInfo;
import com.huawei.dc.common.asndatacenter.AsnDevSetInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfo;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeRsp;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.dialog.CommonProgressDlg;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.DeviceTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.components.treetable.view.DCTreeTableCellRenderer;
import com.huawei.dc.common.components.treetable.view.DeviceTreeTableCellRenderer;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpForErrCodeUtil;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.StatusBarManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.deviceinfo.DeviceVersionInfo;
import com.huawei.dc.devicemanagement.deviceoperation.DeviceCommonManualOpr;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.DeleteDeviceFileDialog;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.DeviceMemoryInfo;
import com.huawei.dc.devicemanagement.deviceview.DeviceMainPanel;
import com.huawei.dc.devicemanagement.deviceview.common.DeviceIDDataObject;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.DeviceSelectionEvent;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.IDeviceInfoSelectionListener;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.IColumnInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.ISearchManager;
import com.huawei.dc.devicemanagement.model.CommonDevColumnInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.VisualData;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.IManualOperation;
import com.huawei.dc.standalone.INEManagement;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.standalone.view.ModifyGatewayDevDlg;
import com.huawei.dc.taskmgmt.TaskManagementMainPanel;
import com.huawei.dc.taskmgmt.controller.ITaskNotificationListener;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommForSpecificConfInfoNotify;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.common.CreateTaskDialog;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTablePanel;
import com.huawei.u2000.component.table.customize.TableCustomizer;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;
import com.beldatra.iview.util.DebugTracer;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 功能描述：设备Table的模板类
 */
public abstract class AbstractDeviceTablePanel extends JPanel implements
        ITaskNotificationListener, ISearchManager, IManualOperation, INEManagement
{
    
    /**
     * Reacts on key release, so the selection model has already moved when the notification is
     * built. Ctrl+A matches only when Ctrl is the sole modifier, because getModifiers must equal
     * CTRL_MASK exactly; Ctrl+Shift+A falls to the trace branch. Up and Down match whatever
     * modifiers are held.
     */
    class MyKeyAdapter extends KeyAdapter
    {
        public void keyReleased(KeyEvent e)
        {
            int iKeyCode = e.getKeyCode();
            if (KeyEvent.VK_A == iKeyCode && InputEvent.CTRL_MASK == e.getModifiers())
            {
                notifyEventForChangeSelection();
            }
            else if (KeyEvent.VK_UP == iKeyCode || KeyEvent.VK_DOWN == iKeyCode)
            {
                notifyEventForChangeSelection();
            }
            else
            {
                DCDebugTracer.trace("dc won't handle the other key.");
            }
        }
    }

    /**
     * 列表鼠标释放监听，第二次释放后不再发送获取模型的命令
     */
    class TableMouseListener extends MouseAdapter
    {
        
        public TableMouseListener()
        {
            super();
            
        }
        
        /**
         * Alternates the global send-command flag across releases. The first release sets the flag
         * true and the counter to 1. The second sets the counter to 2, which exceeds 1, so the
         * counter goes back to 0 and the flag to false before notifying. The pattern then repeats,
         * so odd releases let notifyEventForChangeSelection send one model request and even
         * releases suppress it.
         */
        public void mouseReleased(MouseEvent e)
        {
            DCFrameWorkUtil.setIsNeedToSendCmdCode(true);
            iNeedToSendCmdCodeCount = iNeedToSendCmdCodeCount + 1;
            if(iNeedToSendCmdCodeCount > 1)
            {
                iNeedToSendCmdCodeCount = 0;
                DCFrameWorkUtil.setIsNeedToSendCmdCode(false);
            }
            notifyEventForChangeSelection();
        }
        
    }
    
    class TableSelectionListener implements ListSelectionListener
    {
        public TableSelectionListener()
        {
            super();
            
        }
        
        /**
         * Runs for every selection model change, including adjusting events during a drag, so the
         * selected-count label follows the drag row by row.
         */
        public void valueChanged(ListSelectionEvent arg0)
        {
            refreshSelectedDevCountLabel();
        }
    }
    
    /**
     * 设备IP所在列
     */
    public static final int DEVICE_IP_COLUMN = 2;
    
    /**
     * 图标所在列
     */
    public static final int ICON_COLUMN_INDEX = 0;
    
    /**
     * 操作状态列
     */
    public static final int OPERATION_STATUS_INDEX = 6;
    
    /**
     * RESOURCE IP表的列号
     */
    public static final int RESOURCE_IP_INDEX = 2;

    /**
     * RESOURCE 类型所在列
     */
    public static final int RESOURCE_TYPE_INDEX = 3;
    
    /**
     * 资源名称所在列
     */
    public static final int RESOURCE_NAME_INDEX = 1;
    
    /**
     * 主控版本所在列
     */
    public static final int RESOURCE_VERSION_INDEX = 4;
    
    /**
     * 主控补丁列
     */
    public static final int DEVICE_PATCH_VERSION_INDEX = 5; 
    
    

    /**
     *  唯一Id
     */
    private static final long serialVersionUID = -473721387633922916L;

    /**
     * 设备表格上面的按钮面板
     */
    DeviceTableButtonPanel m_oButtonPanel = null;
    
    /**
     * 是否导出设备模板
     */
    protected boolean isExportDevTemplate = false;
    
    /**
     * 获取设备信息时，是否取消变量
     */
    protected boolean m_bCancelPressed = false;
    
    /**
     * 任务管理是否第一次从设备管理界面切换
     */
    protected boolean m_bFirstOpenFromDevPanel = false;
    
    /**
     * 是否正在获取设备信息
     */
    protected boolean m_bGettingDevInfo = false;
    
    /**
     * 是否需要通过通道通知页面操作
     */
    protected boolean m_bNeedNotify = true;
    
    /**
     * 点击了几次table
     */
    protected int iNeedToSendCmdCodeCount = 0;
    
    /**
     * 设备表各列信息
     */
    protected CommonDevColumnInfo m_devInfoColumnInfo = new CommonDevColumnInfo();
    
    /**
     * 进度对话框
     */
    protected ProgressDlg m_dlg = null;
    
    /**
     * DeviceIds
     */
    protected int[] m_iArrdeviceIds;
    
    /**
     * 各个设备管理面板是否是当前面板
     */
    protected boolean m_isCurrentPanel = true;
    
    /**
     * 所选设备信息数组
     */
    protected DeviceInfo[] m_oArrDevInfo;
    
    /**
     * 通用进度条对话框
     */
    protected CommonProgressDlg m_oCommonProgressDlg = null;
    
    /**
     * 通用手工操作管理类
     */
    protected DeviceCommonManualOpr m_oDevCommonManualOpr;
    
    /**
     * 设备信息管理
     */
    protected IDeviceInfoManager m_oDeviceInfoMgr;
    
    /**
     * 设备管理面板
     */
    protected DeviceMainPanel m_oDeviceMainPanel;
    
    /**
     * 设备的内存信息
     */
    protected HashMap<Integer, DeviceMemoryInfo> m_oDeviceMemoryInfoMap = null;

    /**
     * 设备操作流程管理
     */
    protected IDeviceOperationManager m_oDeviceOperationMgr;

    /**
     * 设备表格的滚动面板
     */
    protected JScrollPane m_oDeviceTableScrollPane;
    
    /**
     * 设备表对应的树
     */
    protected JTree m_oDeviceTree;
    
    /**
     * 设备表格 
     */
    protected DCSortableTreeTable m_oDeviceTreeTable;    
    
    /**
     * 设备表对应的表模型
     */
    protected DeviceTreeTableModel m_oDeviceTreeTableModel;

    /**
     * 获取设备时的进度条
     */
    protected SimpleProgressDlg m_oGettingDevtProgressDlg = null;
    
    /**
     * 设备树与设备表格的listener管理
     */
    protected List<IDeviceInfoSelectionListener> m_oListeners;
    
    /**
     * 资源列表
     */
    protected List<Resource> m_oResList = null;
    
    /**
     * 资源管理
     */
    protected ResourceManager m_oResourceMgr;

    /**
     * 获取升级模式的同步对象
     */
    protected byte[] m_oSyncModeObject;
    
    /**
     * 设备操作同步对象
     */
    protected byte[] m_oSyncObject;
    
    /**
     * Device Table Manager
     */
    protected DeviceTableManager m_oTableManager;
    
    /**
     * 列表鼠标事件监听 
     */
    protected TableMouseListener m_oTableMouseListener = null;
    
    /**
     * 列表选择事件监听
     */
    protected TableSelectionListener m_oTableSelectionListener = null;
    
    /**
     * 列表的按键适配器
     */
    protected MyKeyAdapter m_oTableKeyAdapter = null;
    
    /**
     * 获取升级模式时的进度条
     */
    protected SimpleProgressDlg m_oValidationProgressDlg = null;
    
    /**
     * 构造一个DeviceTablePanel.
     * 
     * @param oDeviceInfoManager
     *            IDeviceInfoManager
     * @param oDeviceOperationManager
     *            IDeviceOperationManager
     * @param oDeviceMainPanel
     *            DeviceMainPanel
     */
    public AbstractDeviceTablePanel(IDeviceInfoManager oDeviceInfoManager,
            IDeviceOperationManager oDeviceOperationManager, DeviceMainPanel oDeviceMainPanel)
    {
        super();
        
        // Zero-length byte arrays used only as lock objects; refreshUpmode synchronizes on
        // m_oSyncModeObject while it starts its worker thread.
        m_oSyncObject = new byte[0];
        m_oSyncModeObject = new byte[0];
        m_oDeviceMainPanel = oDeviceMainPanel;
        
        // 创建监听器管理
        m_oListeners = new ArrayList<IDeviceInfoSelectionListener>(2);
        
        // 设备信息管理
        m_oDeviceInfoMgr = oDeviceInfoManager;
        // The panel is registered as a manual-operation receiver before jInit builds the table.
        m_oDeviceInfoMgr.registManualOprMessage(this);
        
        // 国际化资源管理
        m_oResourceMgr = ResourceManager.getInstance();

        // 设备操作管理
        m_oDeviceOperationMgr = oDeviceOperationManager;

        // jInit reads m_oResourceMgr for the header texts, so the resource manager is assigned
        // above it. The button panel is not built here and stays null until getButtonPanel is
        // called.
        jInit();
        
        // Created last, after the table and scroll pane exist, and given this panel.
        m_oDevCommonManualOpr = new DeviceCommonManualOpr(this);
    }
    
    /**
     * <p>
     * 添加设备选择监听器
     * </p>
     * 
     * @param eventListener
     *            IDeviceInfoSelectionListener
     */
    public void addDevInfoSelectionListener(IDeviceInfoSelectionListener eventListener)
    {
        // Null listeners and listeners already in the list are ignored, so each registered
        // listener gets each event at most once.
        if (null != eventListener)
        {
            if (!m_oListeners.contains(eventListener))
            {
                m_oListeners.add(eventListener);
            }
        }
    }
    
    /**
     * Empty here; a subclass can override it.
     */
    public void addNewProxyNode()
    {
        
    }
    
    /**
     * <p>
     * 新增加一个用于记录选择事件的监听器
     * </p>
     */
    private void addTableSelectionListener()
    {
        // Each listener object is created once and reused, so the removals below can find an
        // earlier registration of the same instance.
        if (null == m_oTableSelectionListener)
        {
            m_oTableSelectionListener = new TableSelectionListener();
        }
        
        if (null == m_oTableMouseListener)
        {
            m_oTableMouseListener = new TableMouseListener();
        }
        
        if (null == m_oTableKeyAdapter)
        {
            m_oTableKeyAdapter = new MyKeyAdapter();
        }
        
        // Removing before adding keeps exactly one registration of each listener. createTreeTable
        // and jInit both call this method; without the removals every mouse release, key release
        // and selection change would be handled twice.
        m_oDeviceTreeTable.removeMouseListener(m_oTableMouseListener);
        m_oDeviceTreeTable.getSelectionModel().removeListSelectionListener(m_oTableSelectionListener);
        m_oDeviceTreeTable.removeKeyListener(m_oTableKeyAdapter);
        m_oDeviceTreeTable.addMouseListener(m_oTableMouseListener);
        m_oDeviceTreeTable.getSelectionModel().addListSelectionListener(m_oTableSelectionListener);
        m_oDeviceTreeTable.addKeyListener(m_oTableKeyAdapter);
    }

    /**
     * 检查是否其它任务正在创建中
     * 
     * @return true：任务正在创建中，false：没有任务正在创建中
     */
    protected boolean checkOtherTaskIsCreating()
    {
        // Returns false at once when no task is being created. Otherwise it informs the user,
        // switches to task management and restores the cursor, then returns true so the caller
        // stops its own operation.
        if (!CreateTaskDialog.isCreatingTask())
        {
            return false;
        }
        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil
                .getLocalizedString("EXIST_TASK_CREATING_NOW"), DCFrameWorkUtil
                .getLocalizedString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
        this.openTaskMainPanelFromDevicepanel();
        DCFrameWorkUtil.defaultCursor();
        return true;
    }
    
    /**
     * 关闭获取设备信息时的进度条
     */
    public void closeGettingDevProgressDlg()
    {
        // 睡眠500毫秒，以免使的m_bGettingDevInfo没有更新。
        try
        {
            // The pause delays clearing m_bGettingDevInfo. The runnable queued by
            // openGettingDevProgressDlg checks that flag to decide between showing and disposing
            // the dialog.
            Thread.sleep(500);
        }
        catch (InterruptedException ex)
        {
            DCDebugTracer.trace(ex);
        }
        
        // From here on, a show still pending from openGettingDevProgressDlg disposes the dialog
        // instead of displaying it.
        m_bGettingDevInfo = false;
        
        // 在获取设备信息完毕的时候，在刷新Table的按钮可用
        DCFrameWorkUtil.enableComponent(DCFrameWorkUtil.getToolBarButton("refreshTree"), true);
        
        // In single-client mode openGettingDevProgressDlg returns before creating a dialog, so
        // only the status check runs here.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            DCFrameWorkUtil.getDCModuleManager().checkXFTPStatus();
            return;
        }
        
        DCDebugTracer.trace("close getting ne progress dialog");
        
        if (null == m_oGettingDevtProgressDlg)
        {
            DebugTracer.trace("AbstractDeviceTablePanel#closeGettingDevProgressDlg#"
                    + "m_oGettingDevtProgressDlg is NULL");
        }
        
        if (null != m_oGettingDevtProgressDlg)
        {
            // dispose normally hides the window as well; the visibility check below hides it
            // explicitly if it still shows.
            m_oGettingDevtProgressDlg.dispose();
            if (null != m_oGettingDevtProgressDlg && m_oGettingDevtProgressDlg.isVisible())
            {
                DCDebugTracer.trace("dispose failed.try set to null.");
                m_oGettingDevtProgressDlg.setVisible(false);
            }
            
            DCDebugTracer.trace("set ne progress dialog null");
        }
        DCFrameWorkUtil.getDCModuleManager().checkXFTPStatus();
    }
    
    /**
     * 建立设备树表
     */
    protected void createTreeTable()
    {
        // 创建树表
        m_oDeviceTreeTable = new DCSortableTreeTable(m_oDeviceTreeTableModel);
        // The table built just above wraps m_oDeviceTreeTableModel, so createTreeTableModel must
        // have run before this method.
        m_oDeviceTreeTable.setName("DeviceView_DeviceTablePanel_m_oDeviceTreeTable");
        m_oDeviceTreeTable.setOpaque(false);
        m_oDeviceTreeTableModel.setFlag("device_main_table");
        
        // The icon column is capped at 40 pixels. Multiple-interval selection lets Ctrl and Shift
        // clicks pick any set of rows, which getSelectedDevices later reads in ascending row
        // order.
        m_oDeviceTreeTable.getColumnModel().getColumn(ICON_COLUMN_INDEX).setMaxWidth(40);
        m_oDeviceTreeTable.getSelectionModel().setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // In single-client mode, or when the mini check passes, this call leaves the default
        // widths alone.
        setCloumnWinth();        
        
        // 获取表格的树
        m_oDeviceTree = m_oDeviceTreeTable.getTree();
        m_oDeviceTree.setName("DeviceView_DevicetablePanel_m_oDeviceTree");
        // A node expands or collapses only on a double click, so a single click just selects the
        // row.
        m_oDeviceTree.setToggleClickCount(2);

        // The tree reference is stored first because the header handlers attached by
        // initializeTree read m_oDeviceTree.
        initializeTree();
        addTableSelectionListener();
    }
    
    
    /**
     * 创建树表模型
     */
    protected void createTreeTableModel()
    {
        // Header order fixes the indexes behind the column constants: 0 icon, 1 name, 2 IP, 3
        // type, 4 version, 5 patch, 6 operation status.
        String[] arrHeaderFields = {
                m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_ICON_COLUMN"),
                m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_RESOURCE_NAME"),
                m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_RESOURCE_IP"),
                m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_RESOURCE_TYPE"),
                m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_RESOURCE_VERSION"),
                m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_RESOURCE_PATCH_VERSION"),
                m_oResourceMgr.getResString("DEVICE_TABLE_HEADER_OPERATION_STATUS") };
        Class[] arrColumnTypes = { TreeTableModel.class, String.class, VisualData.class,
                String.class, String.class, String.class, String.class, String.class };
        // Column 0 cannot be sorted, which also blocks the header double-click width adjustment
        // for it; column 0 is also the only editable column.
        boolean[] arrSortableColumns = { false, true, true, true, true, true, true };
        boolean[] arrEditableColumns = { true, false, false, false, false, false, false };
        m_oDeviceTreeTableModel = new DeviceTreeTableModel(arrHeaderFields, arrColumnTypes,
                arrSortableColumns, arrEditableColumns);
    }
    
    /**
     * 鼠标事件监听器:设备列表项鼠标单击事件处理，弹出对应的弹出式菜单
     * 
     * @param oMouseEvent
     *            MouseEvent
     */
    private void deviceTable_MousePressed(MouseEvent oMouseEvent)
    {
        // Reached from mouseClicked on the table and on the scroll pane viewport. rowAtPoint gives
        // -1 when the click falls below the last row.
        int iClickedRow = m_oDeviceTreeTable.rowAtPoint(oMouseEvent.getPoint());

        IDeviceTypeConfigModel oDeviceTypeConfigModel = null;

        boolean bIsClickedRowSelected = false;
        // Captured before the -1 case below changes the selection, so a click under the rows is
        // judged against the earlier selection.
        int[] nRows = m_oDeviceTreeTable.getSelectedRows();
        // With no rows, a left click does nothing and any other button opens the device popup menu
        // and enables the management buttons; m_oButtonPanel must already exist.
        if (m_oDeviceTreeTable.getRowCount() == 0)
        {
            if (MouseEvent.BUTTON1 == oMouseEvent.getButton())
            {
                return;
            }
            
            // 获取 popup menu
            DeviceManagementPopupMenuManager oDevOperationPopupMenuMgr = m_oButtonPanel
                    .getDevOperationPopupMenuMgr();
            JPopupMenu oDevOperationPopupMenu = oDevOperationPopupMenuMgr.loadMenu();
            oDevOperationPopupMenu.show(m_oDeviceTreeTable, oMouseEvent.getX(), oMouseEvent.getY());
            refreshNEManageButtonStatus(true);
            return;
        }
        
        // A click below the rows selects row 0 and is then treated as a click on row 0. Example:
        // three rows and a click in the blank area give iClickedRow 0.
        if (iClickedRow == -1)
        {
            m_oDeviceTreeTable.getSelectionModel().setSelectionInterval(0, 0);
            refreshNEManageButtonStatus(true);
            iClickedRow = 0;
        }
        if (nRows.length > 0)
        {
            // Only when the clicked row is among the selected rows: its device type configuration
            // model is looked up, the device is marked busy or idle, and the loop stops at that
            // first match. A row without a DeviceInfo ends the handler.
            for (int i = 0; i < nRows.length; i++)
            {
                if (nRows[i] == iClickedRow)
                {
                    bIsClickedRowSelected = true;
                    DeviceInfo oDevTypeInfo = DeviceTableUtil.getDeviceInfoForTableRow(
                            m_oDeviceTreeTable, iClickedRow);
                    if (null == oDevTypeInfo)
                    {
                        return;
                    }
                    oDeviceTypeConfigModel = DeviceXMLConfigModel.getInstance()
                            .getDeviceTypeConfigModel(oDevTypeInfo.getDeviceTypeInfo(),
                                    new int[]{oDevTypeInfo.getDevId()});
                    
                    // Busy is chosen only when all three hold: no model, the send flag is set, and
                    // isBMSDomain is true; the flag is then consumed so later clicks do not
                    // request again. Every other case clears the device to idle, even with the
                    // model missing.
                    if (null == oDeviceTypeConfigModel && DCFrameWorkUtil.getIsNeedToSendCmdCode() 
                            && oDevTypeInfo.getDeviceTypeInfo().isBMSDomain())
                    {
                        // 如果没找到相应设备的XML，则发送获取模型的命令
                        // 如果正在同步模型的时候，就先不获取
                        TaskAsynCommForSpecificConfInfoNotify.getInstance()
                                .updateDeviceStatusToBusy(oDevTypeInfo);
                        DCFrameWorkUtil.setIsNeedToSendCmdCode(false);
                        updateUI();
                        break;
                    }
                    else
                    {
                        TaskAsynCommForSpecificConfInfoNotify.getInstance().clearDeviceStatusToIdle(
                                oDevTypeInfo);
                        updateUI();
                        break;
                    } 
                }
            }
        }

        if (!bIsClickedRowSelected)
        {
            // In AWT META_MASK has the same value as BUTTON3_MASK, so this runs for a right click
            // on an unselected row. The selection moves to that row before the same busy or idle
            // choice, but the send flag is left set here.
            if (0 != (InputEvent.META_MASK & oMouseEvent.getModifiers()))
            {
                // 如果在未选中的行上单击鼠标右键时，如果选中单击的行
                ListSelectionModel oSelectionModel = m_oDeviceTreeTable.getSelectionModel();
                oSelectionModel.setSelectionInterval(iClickedRow, iClickedRow);
                DeviceInfo oDevTypeInfo = DeviceTableUtil.getDeviceInfoForTableRow(
                        m_oDeviceTreeTable, iClickedRow);
                if(null == oDevTypeInfo)
                {
                    return;
                }
                
                oDeviceTypeConfigModel = DeviceXMLConfigModel.getInstance()
                        .getDeviceTypeConfigModel(oDevTypeInfo.getDeviceTypeInfo(), 
                                new int[]{oDevTypeInfo.getDevId()});
                
                if (null == oDeviceTypeConfigModel && DCFrameWorkUtil.getIsNeedToSendCmdCode()
                        && oDevTypeInfo.getDeviceTypeInfo().isBMSDomain())
                {
                    // 如果没找到相应设备的XML，则发送获取模型的命令
                    // 如果正在同步模型的时候，就先不获取
                    TaskAsynCommForSpecificConfInfoNotify.getInstance().updateDeviceStatusToBusy(
                            oDevTypeInfo);
                }
                else
                {
                    TaskAsynCommForSpecificConfInfoNotify.getInstance().clearDeviceStatusToIdle(
                            oDevTypeInfo);
                }
            }
        }
        
        // 处理操作失败的错误提示
        if (0 != (InputEvent.BUTTON1_MASK & oMouseEvent.getModifiers()))
        {
            // For a left click the cell under the pointer is read again; only OperationStatus
            // values react, and nothing happens while the operation is still in progress.
            int iSelectedRow = m_oDeviceTreeTable.rowAtPoint(oMouseEvent.getPoint());
            
            int iColumn = m_oDeviceTreeTable.columnAtPoint(oMouseEvent.getPoint());
            Object oValue = m_oDeviceTreeTable.getValueAt(iSelectedRow, iColumn);
            
            if(oValue instanceof OperationStatus)
            {
                OperationStatus oOperationStatus = (OperationStatus) oValue;
                if (oOperationStatus.getIsProgress())
                {
                    return;
                }
                
                // One failure code opens the stored failure text in a wrapping result dialog, a
                // second only resets the cursor, and every other code opens the help for that
                // code.
                if (999293081 == oOperationStatus.getIFailureReason())
                {
                    ViewCommandResultDialog dialog = new ViewCommandResultDialog(oOperationStatus
                            .getFailureReason());
                    dialog.setTitle(DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT"));
                    dialog.getContentTextArea().setLineWrap(true);
                    dialog.setVisible(true);
                }
                else if (995098636 == oOperationStatus.getIFailureReason())
                {
                    DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                else
                {
                    DCHelpForErrCodeUtil.showHelp(this, oOperationStatus.getIFailureReason());
                }
            }
        }

        // On a right click the popup appears only if the checks above found a configuration model.
        // Without one, and only when the clicked row was already selected, management buttons are
        // disabled and a not-found message shows. Menu loading errors are traced and reported in
        // an error dialog, not thrown.
        if (0 != (InputEvent.META_MASK & oMouseEvent.getModifiers()))
        {
            try
            {
                if (bIsClickedRowSelected || iClickedRow != -1)
                {
                    if (null != oDeviceTypeConfigModel)
                    {
                        // 获取 popup menu
                        DeviceManagementPopupMenuManager oDevOperationPopupMenuMgr = m_oButtonPanel
                                .getDevOperationPopupMenuMgr();
                        JPopupMenu oDevOperationPopupMenu = oDevOperationPopupMenuMgr.loadMenu();

                        // 显示 popup menu
                        oDevOperationPopupMenu.show(m_oDeviceTreeTable, oMouseEvent.getX(),
                                oMouseEvent.getY());
                        refreshNEManageButtonStatus(true);
                    }
                    else
                    {
                        if (bIsClickedRowSelected)
                        {
                            refreshNEManageButtonStatus(false);
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                    ResourceManager.getInstance().getResString(
                                            "XML_CONF_FILE_NO_FOUND"), ResourceManager
                                            .getInstance().getResString("INFORMATION"),
                                    JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                }
                else
                {
                    m_oDeviceTreeTable.getTree().clearSelection();
                }
            }
            catch (Exception e)
            {
                DCDebugTracer.traceError("[menu] popup menu load fail error detail : ");
                DCDebugTracer.trace(e);
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("POPUP_MENU_LOAD_FAIL_ERROR"),
                        ResourceManager.getInstance().getResString("ERROR"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     * 鼠标事件监听器:设备列表项标题鼠标单击事件处理，表头排序
     * 
     * @param oMouseEvent
     *            MouseEvent
     */
    private void deviceTableHeader_MousePressed(MouseEvent oMouseEvent)
    {
        // Only left clicks sort, and only when the tree has at least one row.
        if (0 == (InputEvent.BUTTON1_MASK & oMouseEvent.getModifiers()))
        {
            return;
        }
        if (m_oDeviceTree.getRowCount() <= 0)
        {
            return;
        }

        int iCurrentColumn = m_oDeviceTreeTable.getTableHeader().columnAtPoint(
                oMouseEvent.getPoint());
        // 这里表头也一起动了 所以得用-1
        Point point = oMouseEvent.getPoint();
        // getCellRect with row -1 still yields the column's x and width, which is all the test
        // below uses.
        Rectangle r = m_oDeviceTreeTable.getCellRect(-1, iCurrentColumn, true);
        // 定位鼠标为水平中点附近时才排序
        if (point.x > r.x + r.width / 2 - 20 && point.x < r.x + r.width / 2 + 20)
        {
            // Sorting reacts only inside a 40-pixel band around the column centre. Example: a
            // column at x 100 with width 160 has centre 180, so clicks from 161 to 199 qualify.
            // Column 0 is then rejected as unsortable.
            if (!m_oDeviceTreeTableModel.isColumnSortable(iCurrentColumn))
            {
                return;
            }
            
            // 添加排序保存记录选择功能
            ArrayList<DeviceInfo> oSelectedResourceList = this.getSelectedDevices();
            
            // 排序
            refreshTable(oSelectedResourceList);
            // The selection captured before the refresh is handed to refreshTable so a partial
            // selection can be restored; the header cursor is reset afterwards.
            DCFrameWorkUtil.setCursor(m_oDeviceTreeTable.getTableHeader(), Cursor.getDefaultCursor());
        }
    }
    
    /**
     * 双击表头边框时,以适合的最大宽度调整该列的宽度
     * 
     * @param oMouseEvent
     */
    private void deviceTableHeader_doubleClick(MouseEvent oMouseEvent)
    {
        if (0 == (InputEvent.BUTTON1_MASK & oMouseEvent.getModifiers()))
        {
            return;
        }
        if (m_oDeviceTree.getRowCount() <= 0)
        {
            return;
        }
        
        // 到表头对象
        Point point = new Point(){
            private static final long serialVersionUID = 1L;
        };
        // The working point sits 3 pixels left of the mouse, and the column is found at that
        // shifted point.
        point.x = oMouseEvent.getX() - 3;
        point.y = oMouseEvent.getY();
        
        int iCurCol = m_oDeviceTreeTable.getTableHeader().columnAtPoint(point);
        // 这里表头也一起动了 所以得用-1
        Rectangle r = m_oDeviceTreeTable.getCellRect(-1, iCurCol, true);
        // Proceeds only near a column border. With px the shifted x, accepted ranges are r.x-3 to
        // r.x+3 and r.x+width-6 to r.x+width. Example: column at 100 with width 160 accepts px 97
        // to 103 or 254 to 260, that is mouse x 100 to 106 or 257 to 263.
        if (point.x < r.x - 3 || (point.x - 3 > r.x && point.x < r.x + r.width - 6)
                || point.x > r.x + r.width)
        {
            return;
        }
        
        // 鼠标只有定位在表头边界时才调整列宽
        if (!m_oDeviceTreeTableModel.isColumnSortable(iCurCol))
        {
            // Column 0 is unsortable, so its width is never changed here; any other column gets
            // its widest text width plus 20 pixels of margin.
            return;
        }
        // 双击表头的边框调整列宽
        int iCurColWidth = getCurColMaxWitdh(iCurCol);
        // 左右设置一定的余量
        m_oDeviceTreeTable.getColumnModel().getColumn(iCurCol).setPreferredWidth(iCurColWidth + 20);
    }
    
    /**
     * 在表格中无设备信息时在状态条中显示页面信息
     */
    public void displayStatusbarMessageForNoDevice()
    {
        // Builds text such as "0 <localized device-count label> ". A status bar manager is created
        // and registered when the framework has none, so setComment always has a target.
        StringBuffer szBuf = new StringBuffer(10);
        szBuf.append(0).append(' ')
                .append(m_oResourceMgr.getResString("DEVICEINFOPAN_NOOFDEVICES")).append(' ');
        if (null == DCFrameWorkUtil.getStatusBarManager())
        {
            StatusBarManager m_statusBarManager = new StatusBarManager(new JPanel());
            m_statusBarManager.setIPAddress(DCFrameWorkUtil.getServerIP());
            DCFrameWorkUtil.setStatusBarManager(m_statusBarManager);
        }
        DCFrameWorkUtil.getStatusBarManager().setComment(szBuf.toString());
        
        // Requires m_oButtonPanel; both the total and selected counts are reset to zero.
        m_oButtonPanel.refreshDevCountLabel(0, 0);
        
        updateTableUI();
        
        // Listeners get null, not an empty array, as the selected IDs; the gates in
        // notifyEvent(DeviceSelectionEvent) still apply.
        DeviceSelectionEvent oEvent = new DeviceSelectionEvent(m_oDeviceTreeTable);
        oEvent.setSelectedDevIds(null);
        notifyEvent(oEvent);
    }
    
    /**
     * 导出配置设备模板
     */
    public void exportCheckItemTemp()
    {
        
    }
    
    /**
     * <p>
     * Generates Appropriate ListenerAdapters.
     * </p>
     * 
     * 
     * @return {@link ActionListener}
     * 
     */

    private ActionListener generateKeyListenerAdapter()
    {
        return new ActionListener(){
            // Bound to the Delete key by initializeKeyAdapters in single-client mode only; with no
            // selected row the key press is ignored.
            public void actionPerformed(ActionEvent oEvent)
            {
                // 删除需要选择文件或设备，如果都没选择，则不删除
                if (0 < m_oDeviceTreeTable.getSelectedRowCount())
                {
                    // 检查完表格后，删除选中的那些设备
                    deleteDevices();
                }
                
            }
        };
    }
    
    /**
     * <p>
     * Generates Appropriate ListenerAdapters.
     * </p>
     * 
     * @return {@link MouseAdapter}
     */
    MouseAdapter generateMouseAdapterForTable()
    {
        // mouseClicked fires only when press and release happen at the same spot, so a drag never
        // reaches deviceTable_MousePressed. jInit attaches another adapter of this kind to the
        // viewport.
        return new MouseAdapter(){
            public void mouseClicked(MouseEvent oMouseEvent)
            {
                deviceTable_MousePressed(oMouseEvent);
            }

            public void mouseExited(MouseEvent e)
            {
                // Leaving the component resets the parent's cursor to the default.
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(getParent(), cur);
            }

        };
    }
    
    /**
     * <p>
     * Generates Appropriate ListenerAdapters.
     * </p>
     * 
     * @return {@link MouseAdapter}
     */
    private MouseAdapter generateMouseAdapterForTableHeader()
    {
        return new MouseAdapter(){
            public void mouseClicked(MouseEvent e)
            {
                // A double click delivers two clicked events, with counts 1 then 2, so the sort
                // handler also sees the first click of every double click. For columns 52 pixels
                // or wider, the centre sort band and the border zones do not overlap, so one click
                // point cannot trigger both.
                if (e.getClickCount() == 1)
                {
                    deviceTableHeader_MousePressed(e);
                }
                else if (e.getClickCount() == 2)
                {
                    deviceTableHeader_doubleClick(e);
                }
            }

            public void mouseExited(MouseEvent e)
            {
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(getParent(), cur);
            }

        };
    }
    
    /**
     * 获取设备表格上的按钮面板
     * 
     * @return 设备表格上的按钮面板
     */
    public JPanel getButtonPanel()
    {
        // Built on first call with the already-created table. refreshNEManageButtonStatus,
        // getDevicePopupMgr, displayStatusbarMessageForNoDevice and updateDeviceTableUI all
        // dereference m_oButtonPanel, so this must run before them.
        if (null == m_oButtonPanel)
        {
            m_oButtonPanel = new DeviceTableButtonPanel(m_oDeviceTreeTable, this);
        }
        
        return m_oButtonPanel;
    }
    
    /**
     * 获取所有需要模糊搜索的列信息
     * 
     * @return 搜索需要的信息
     */
    public IColumnInfo getColumnInfoForSearch()
    {
        return m_devInfoColumnInfo;
    }
    
    /**
     * @return 通用进度条对话框
     */
    public CommonProgressDlg getCommonProgressDlg()
    {
        return m_oCommonProgressDlg;
    }
    
    /**
     * 获取当前的进度条对象
     * 
     * @return 当前的进度条对象
     */
    public ProgressDlg getCurrentProgressDlg()
    {
        return m_dlg;
    }

    /**
     * 获取设备右键Menu管理
     * 
     * @return 设备右键菜单管理器
     */
    public DeviceManagementPopupMenuManager getDevicePopupMgr()
    {
        // Needs getButtonPanel to have run first.
        return m_oButtonPanel.getDevOperationPopupMenuMgr();
    }
    
    /**
     * 获取设备管理类
     * 
     * @return 设备管理类
     */
    public DeviceTableManager getDeviceTableManager()
    {
        return m_oTableManager;
    }
    
    /**
     * 设备表的根节点
     * 
     * @return 设备表的根节点
     */
    public TreeTableNode getDeviceTableRoot()
    {
        return m_oDeviceTreeTableModel.getRoot();
    }
    
    /**
     * 获取设备树面板
     * 
     * @return 设备树面板
     */
    public DeviceTreePanel getDeviceTreePanel()
    {
        return m_oDeviceMainPanel.getDeviceTreePanel();
    }
    /**
     * Returns the same table instance as getTreeTable.
     */
    public JSortTreeTable getDeviceTreeTable()
    {
        return m_oDeviceTreeTable;
    }
    
    /**
     * 获取设备列表的表模型
     * 
     * @return 设备列表的表模型
     */
    public DeviceTreeTableModel getDeviceTreeTableModel()
    {
        return m_oDeviceTreeTableModel;
    }
    
    /**
     * 根据设备ID,查找该设备在表格中的对应的节点
     * 
     * @param iDevId
     *            设备Id
     * @return 该设备对应的节点，没有找到返回null
     */
    protected DefaultMutableTreeNode getRowForDeviceID(int iDevId)
    {
        // Wraps the ID so the model can match it against column 0 cells; the result is null when
        // no node matches.
        DeviceIDDataObject oID = new DeviceIDDataObject();
        oID.setDeviceID(iDevId);
        
        return m_oDeviceTreeTableModel.getNodeForCellInColumn(oID, 0);
    }
    
    /**
     * 根据设备ID,查找该设备在表格中的对应的行
     * 
     * @param iDeviceId
     *            设备ID
     * @return 指定设备所在表格行，没有找到返回-1
     */
    protected int getRowIndex(int iDeviceId)
    {
        DeviceInfo oDeviceInfo = null;
        // Linear scan over the table's current rows, reading column 0 as DeviceInfo; a device
        // whose row is not present gives -1.
        for (int index = 0; index < m_oDeviceTreeTable.getRowCount(); index++)
        {
            oDeviceInfo = (DeviceInfo) m_oDeviceTreeTable.getValueAt(index, 0);
            if (null != oDeviceInfo && iDeviceId == oDeviceInfo.getDevId())
            {
                return index;
            }
        }
        return -1;
    }
    
    /**
     * 获取列表中选中的所有设备信息
     * 
     * @return 列表中选中的所有设备信息
     */
    public ArrayList<DeviceInfo> getSelectedDevices()
    {
        ArrayList<DeviceInfo> oDeviceList = new ArrayList<DeviceInfo>(0);
        // 如果树表是空，则不执行
        int iLength = 0;
        int[] arrRows = new int[0];
        // Returns an empty list, never null, when the table is not built or nothing is selected.
        // Rows whose column 0 value is null are skipped, and order follows getSelectedRows, which
        // is ascending.
        if (null != m_oDeviceTreeTable)
        {
            // 获取所有已选中的设备记录
            arrRows = m_oDeviceTreeTable.getSelectedRows();
            iLength = arrRows.length;
        }
        DeviceInfo oDeviceInfo = null;
        for (int index = 0; index < iLength; index++)
        {
            // 获取设备记录，并把这些设备加入到列表中
            oDeviceInfo = (DeviceInfo) m_oDeviceTreeTable.getValueAt(arrRows[index], 0);
            if (null != oDeviceInfo)
            {
                oDeviceList.add(oDeviceInfo);
            }
        }
        return oDeviceList;
    }
    
    /**
     * 获取指定列的最大宽度
     * 
     * @param iCurColumn
     *            需要获取最大列宽的列号
     * @return 指定列的最大宽度
     */
    public int getCurColMaxWitdh(int iCurColumn)
    {
        int i;
        int iCurLength = 0;
        int iMaxLengthInCurColumn = 0;
        String strCurValue = null;
        String strMaxStr = null;
        Rectangle2D oBounds = null;
        FontMetrics oMetrics = null;
        // 逐个比较表头、表格里该列各项的长度
        if (null != m_oDeviceTreeTable.getTableHeader().getColumnModel().getColumn(iCurColumn))
        {
            // Starts from the header text width, then keeps the maximum over each row's toString
            // width in the same column, all measured with the table font.
            strMaxStr = m_oDeviceTreeTable.getTableHeader().getColumnModel().getColumn(iCurColumn)
                    .getHeaderValue().toString();
        }
        Font oFont = m_oDeviceTreeTable.getFont();
        // 提供"获取字符串长度"的方法
        oMetrics = new FontMetrics(oFont){
            private static final long serialVersionUID = 1L;
        };
        // 由于矩形的宽度=字符串的长度,这里的高度没有用到
        oBounds = oMetrics.getStringBounds(strMaxStr, null);
        // 先把表头的当前列的字符串长度记录
        strCurValue = strMaxStr;
        // Example: header text 60 pixels wide and cells 45 and 110 pixels wide return 110; callers
        // add 20 for margin.
        iMaxLengthInCurColumn = (int) oBounds.getWidth();
        // 表格中的该列
        for (i = 0; i < m_oDeviceTreeTable.getRowCount(); i++)
        {
            // 获取单元行的值
            strCurValue = m_oDeviceTreeTable.getValueAt(i, iCurColumn).toString();
            // 由于矩形的宽度=字符串的长度,这里的高度没有用到
            oBounds = oMetrics.getStringBounds(strCurValue, null);
            iCurLength = (int) oBounds.getWidth();
            if (iCurLength > iMaxLengthInCurColumn)
            {
                iMaxLengthInCurColumn = iCurLength;
            }
        }
        return iMaxLengthInCurColumn;
    }

    /**
     * 以适合的最大宽度调整所有列
     */
    public void setAllColWidthInAppro()
    {

        int iTableHeaderLength = this.m_oDeviceTreeTable.getTableHeader().getColumnModel()
                .getColumnCount();
        int iMaxLengthInCurColumn = 0;
        // Starts at 1, so the icon column keeps its width.
        for (int iCurColumn = 1; iCurColumn < iTableHeaderLength; iCurColumn++)
        {
            iMaxLengthInCurColumn = getCurColMaxWitdh(iCurColumn);
            // 在每列最大宽的基础上额外添加20像素的余量,防止文本内容溢出显示不全。
            m_oDeviceTreeTable.getColumnModel().getColumn(iCurColumn).setPreferredWidth(
                    iMaxLengthInCurColumn+20);
        }
        int treeTableWidth = this.m_oDeviceTreeTable.getPreferredSize().width;
        int mainPanelMaxWidth = 1464;
        // Fills up to a fixed width of 1464 pixels by giving the shortfall to the status column.
        // Example: table preferred width 1200 makes the status column 264 pixels wider; at 1464 or
        // more nothing changes.
        if (treeTableWidth < mainPanelMaxWidth)
        {
            // 如果这个treetable长度不到主界面的宽度，则把操作状态列的长度设定为剩余的所有长度
            int operationStatusColumnWidth = m_oDeviceTreeTable.getColumnModel().getColumn(
                    OPERATION_STATUS_INDEX).getPreferredWidth();
            int width = mainPanelMaxWidth - treeTableWidth;
            m_oDeviceTreeTable.getColumnModel().getColumn(OPERATION_STATUS_INDEX).setPreferredWidth(
                    operationStatusColumnWidth + width);
        }

    }
    
    /**
     * 获取选中的行
     * @return ListSelectionModel 选中的行模式
     */
    public ListSelectionModel getTableSelectionModel()
    {
        return m_oDeviceTreeTable.getSelectionModel();
    }
    
    /**
     * <p>
     * 获取树表
     * </p>
     * 
     * @return 返回树表
     */
    public JSortTreeTable getTreeTable()
    {
        return m_oDeviceTreeTable;
    }
    
    /**
     * 获得树表的model
     * 
     * @return 树表的model
     */
    public DCTreeTableModel getTreeTableModel()
    {
        return m_oDeviceTreeTableModel;
    }
    
    /**
     * 处理获取设备版本信息结果。
     * 
     * @param iDevId
     *            设备Id
     * @param isEnabled
     *            是否有效
     */
    public synchronized void handleButtonForProgress(int iDevId, boolean isEnabled)
    {
        
    }

    /**
     * 初始化该设备管理面板的Cell Renderers
     */
    private void initializeCellRenderers()
    {
        // A single renderer instance is shared by every column and replaces each column's default
        // renderer.
        DCTreeTableCellRenderer oDefaultCellRenderer = new DeviceTreeTableCellRenderer(
                m_oDeviceTreeTable, 0);
        
        // 为表格的所有列设置一个Renderer
        int iColumnCount = m_oDeviceTreeTable.getColumnModel().getColumnCount();
        for (int i = 0; i < iColumnCount; i++)
        {
            m_oDeviceTreeTable.getColumnModel().getColumn(i).setCellRenderer(oDefaultCellRenderer);
        }
    }

    /**
     * 初始化key适配器
     * 
     */
    private void initializeKeyAdapters()
    {

        // The Delete shortcut exists only in single-client mode, and WHEN_FOCUSED limits it to
        // when the table has keyboard focus.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            // 添加删除设备文件或删除设备的用户自定义快捷键
            KeyStroke oDeleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
            m_oDeviceTreeTable.registerKeyboardAction(generateKeyListenerAdapter(),
                    oDeleteKeyStroke, JComponent.WHEN_FOCUSED);
        }
    }

    /**
     * 初始化鼠标适配器
     */
    private void initializeMouseAdapters()
    {
        // Fresh adapter instances are added without prior removal, unlike
        // addTableSelectionListener, so this runs once per table through initializeTree.
        m_oDeviceTreeTable.getTableHeader().addMouseListener(generateMouseAdapterForTableHeader());
        m_oDeviceTreeTable.addMouseListener(generateMouseAdapterForTable());
        m_oDeviceTreeTable.addMouseMotionListener(new MyMouseMotionAdapter(m_oDeviceTreeTable));
    }

    /**
     * 创建进度条
     * 
     * @param iReqId
     *            请求Id
     * @param oDeviceInfos
     *            Device Info
     * @param iCmdCode
     *            命令码
     */
    protected void initializeProgressDialog(int iReqId, DeviceInfo[] oDeviceInfos, int iCmdCode)
    {
        // Device IDs are copied in input order into m_iArrdeviceIds and into the dialog. Example:
        // devices with IDs 7 and 9 give {7, 9}.
        int iNosOfDevs = oDeviceInfos.length;
        int[] iArrdeviceIds = new int[iNosOfDevs];
        for (int i = 0; i < oDeviceInfos.length; i++)
        {
            iArrdeviceIds[i] = oDeviceInfos[i].getDevId();
        }
        m_iArrdeviceIds = iArrdeviceIds;
        
        // Command code 43829 gets a three-column result table, its own title and the error-column
        // customization; 43974 only gets a different title; any other code keeps an empty title
        // and the default table.
        if (43829 == iCmdCode)
        {
            String[] columnNames = {
                    ResourceManager.getInstance().getResString("RESOURCE_NAME"),
                    ResourceManager.getInstance().getResString("OPERATE_RESULT"),
                    ResourceManager.getInstance().getResString("ERROR_INFO") };
            m_dlg = new ProgressDlg(iCmdCode, iArrdeviceIds, columnNames);
        }
        else
        {
            m_dlg = new ProgressDlg(iCmdCode, iArrdeviceIds);
        }
        m_dlg.setName("DeviceView_DeviceTablePanel_m_dlg");
        String strTitle = "";
        if (43829 == iCmdCode)
        {
            strTitle = ResourceManager.getInstance().getResString("VERSION_INFO_DLG_TITLE");
            m_dlg.customizeTableForTelnetError();
        }
        else if(43974 == iCmdCode)
        {
            strTitle = ResourceManager.getInstance().getResString("SET_AUTO_LOAD_TITLE");
        }
        m_dlg.setTitle(strTitle);
        // Modal, so setVisible on it blocks the caller until it closes, and closing disposes it.
        m_dlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        m_dlg.setModal(true);
        m_dlg.setProgressDlgId(iReqId);

    }
    
    /**
     * 初始化设备树表
     */
    private void initializeTree()
    {
        // Order: mouse adapters, then the Delete key binding, then the cell renderers.
        initializeMouseAdapters();
        initializeKeyAdapters();
        initializeCellRenderers();
    }
    
    /**
     * <p>
     * 返回DeviceTablePanel是否属于当前Pane
     * </p>
     * 
     * @return 如果是返回true,如果否返回false
     */
    public boolean isCurrentPanel()
    {
        return m_isCurrentPanel;
    }
    
    /**
     * <p>
     * 用于判断是否第一次从设备panel切换到任务管理面板
     * </p>
     * 
     * @return true：第一次，false：不是第一次
     */
    public boolean isFirstOpenFromDevPanel()
    {
        return m_bFirstOpenFromDevPanel;
    }
    
    /**
     * 获取是否正在获取设备信息
     * 
     * @return 是否正在获取设备信息
     */
    public boolean isGettingDevInfo()
    {
        return m_bGettingDevInfo;
    }
    
    /**
     * 初始化
     */
    protected void jInit()
    {
        // 创建树表模型
        createTreeTableModel();
        
        // 创建设备表
        createTreeTable();
        
        // 设备表放在一个滚动条内
        m_oDeviceTableScrollPane = new JScrollPane(m_oDeviceTreeTable);
        m_oDeviceTableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_oDeviceTableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_oDeviceTableScrollPane.getVerticalScrollBar().setAutoscrolls(true);
        // Clicks on the blank viewport area below the rows also reach deviceTable_MousePressed,
        // whose -1 row case then selects row 0.
        m_oDeviceTableScrollPane.getViewport().addMouseListener(generateMouseAdapterForTable());
        
        DCHelpManager.getInstance().enableF1HelpKey(this,
                "HELP_TOPIC_VIEW_DEVICE_TABLE_PANEL");
        
        // Second call after createTreeTable; the remove-then-add inside keeps a single
        // registration of each listener.
        addTableSelectionListener();
        // Column customization backed by conf/dc/device_table.xml; columns 0 and 1 are excluded
        // from it.
        TableCustomizer oTableCustomizer = new TableCustomizer(m_oDeviceTreeTable,
                "conf/dc/device_table.xml");
        TableColumn[] oTableColumns = new TableColumn[2];
        oTableColumns[0] = m_oDeviceTreeTable.getColumnModel().getColumn(0);
        oTableColumns[1] = m_oDeviceTreeTable.getColumnModel().getColumn(1);
        oTableCustomizer.setNotAllowCustomizedColumns(Arrays.asList(oTableColumns));
        // A default GridLayout with one component gives it the whole panel, so the scroll pane
        // fills it.
        setLayout(new GridLayout());
        add(m_oDeviceTableScrollPane);
        
        setMinimumSize(new Dimension(540, 100));
        setPreferredSize(new Dimension(540, 400));
    }

    /**
     * 使表格的第row行显示在可视区域
     * 
     * @param row
     *            行号
     */
    public void makeRowVisible(int row)
    {
        showRow(row);
    }
    
    /**
     * 修改智能网关设备
     * 
     * @param arrDevInfo
     *            DeviceInfo[]
     */
    protected void modifyT2000Device(DeviceInfo[] arrDevInfo)
    {
        // 收集设备ID、类型ID和版本ID
        List<Integer> iDevTypeIdLst = new ArrayList<Integer>();
        List<Integer> iVersionIdLst = new ArrayList<Integer>();
        List<Integer> iDevIDLst = new ArrayList<Integer>();
        DeviceTypeInfo oDevTypeInfo = null;
        
        // Three parallel lists in input order: entry i of each belongs to arrDevInfo[i], and the
        // dialog receives them together.
        for (int index = 0; index < arrDevInfo.length; index++)
        {
            oDevTypeInfo = arrDevInfo[index].getDeviceTypeInfo();
            
            iDevIDLst.add(index, arrDevInfo[index].getDevId());
            iDevTypeIdLst.add(index, oDevTypeInfo.getDevTypeID());
            iVersionIdLst.add(index, oDevTypeInfo.getDevTypeVersionId());
        }
        
        List<T2000DevInfo> oT2000DevInfoLst = new ArrayList<T2000DevInfo>();

        // 获取智能网关信息
        IDCStandAloneSyncCtrller oStandAloneSyncCtrller = StandAloneSyncCtrller.getInstance();
        List<Integer> oDevIDLst = new ArrayList<Integer>();
        for (int index = 0; index < arrDevInfo.length; index++)
        {
            oDevIDLst.add(index, arrDevInfo[index].getDevId());
        }

        boolean bNeedToGetUserNameAndPwd = false;
        // User name and password are requested only when zero or one device is involved.
        if (oDevIDLst.size() <= 1)
        {
            bNeedToGetUserNameAndPwd = true;
        }
        try
        {
            for (int index = 0; index < arrDevInfo.length; index++)
            {
                // Each call passes the full ID list; the list returned by the last call is what
                // the dialog receives.
                oT2000DevInfoLst = oStandAloneSyncCtrller.getT2000DevInfoLst(oDevIDLst,
                        bNeedToGetUserNameAndPwd);
            }
        }
        catch (DCException ex)
        {
            // On a DCException the error is traced and no dialog opens.
            DCDebugTracer.trace(ex);
            
            return;
        }
        
        ModifyGatewayDevDlg oModifyDlg = new ModifyGatewayDevDlg(oT2000DevInfoLst, iDevIDLst,
                iDevTypeIdLst, iVersionIdLst);
        oModifyDlg.setVisible(true);
    }
    
    /**
     * 根据选择的ID生成消息，并发送
     */
    public void notifyEvent()
    {
        // Queues a table UI update first, then builds the ID array from the current selection in
        // ascending row order.
        updateTableUI();
        
        ArrayList<DeviceInfo> selectedDevInfos = getSelectedDevices();
        
        // 设置被选择的设备
        int[] iSelectedDevIds = new int[selectedDevInfos.size()];
        
        for (int i = 0; i < iSelectedDevIds.length; i++)
        {
            iSelectedDevIds[i] = selectedDevInfos.get(i).getDevId();
        }
        
        // 产生事件
        DeviceSelectionEvent oEvent = new DeviceSelectionEvent(m_oDeviceTreeTable);
        oEvent.setSelectedDevIds(iSelectedDevIds);
        
        notifyEvent(oEvent);
    }
    
    /**
     * <p>
     * To inform all the listeners with a DeviceInfoSelectionEvent.
     * </p>
     * 
     * @param oEvent
     *            DeviceSelectionEvent
     * @see com.huawei.dc.devicemanagement.deviceview.deviceinfo.DeviceSelectionEvent
     */
    public void notifyEvent(DeviceSelectionEvent oEvent)
    {
        // 如果不是当前面板，则不给监听器发送更新
        if (!m_isCurrentPanel)
            return;
        
        // 如果不需要通知，则不发通知
        if (!m_bNeedNotify)
            return;
        
        // 向管理的监听器发送消息
        int iCount = 0;
        // The two gates above drop the event silently: a panel that is not current, or has
        // notifications off, sends nothing and nothing is kept for later.
        if (null != m_oListeners)
        {
            iCount = m_oListeners.size();
        }
        
        IDeviceInfoSelectionListener eventListener;
        // Listeners run in registration order on the calling thread; iCount is fixed before the
        // loop, so a listener added during delivery is not called for this event.
        for (int index = 0; index < iCount; index++)
        {
            eventListener = m_oListeners.get(index);
            eventListener.onDeviceInfoSelection(oEvent);
        }
    }
    
    /**
     * <p>
     * receive a TaskEvent
     * </p>
     * 
     * @param oEvent
     *            TaskEvent
     */
    public void onTaskNotification(TaskEvent oEvent)
    {
        // Null events and sources other than an upgrade mode response return here, leaving the
        // validation dialog open.
        if (null == oEvent)
        {
            return;
        }
        
        Object oSource = oEvent.getSource();
        AsnGetDevUpgradeModeRsp asnGetDevUpgradeModeRsp = null;
        if (!(oSource instanceof AsnGetDevUpgradeModeRsp))
        {
            // do nothing
            return;
        } 
        else
        {
            asnGetDevUpgradeModeRsp = (AsnGetDevUpgradeModeRsp) oSource;
        }
        AsnDevUpgrModeInfoLst oDevUpgrModeInfoLst = asnGetDevUpgradeModeRsp.oDevUpgrModeInfoLst;
       
        AsnDevUpgrModeInfo asnDevUpgrModeInfo = null;
        int iUpMode = -1;
        AsnCheckUpgradeDevInfo oCheckUpgradeDevInfo = null;
        AsnDevSetInfoLst oDevSetInfoLst = null;
        AsnDevSetInfo asnDevSetInfo = null;       
        int iDevID = -1;
        IDeviceInfoManager oDeviceInfoMgr = DeviceInfoManagerImpl.getInstance();
        DeviceInfo oDevInfo = null;
        // Each upgrade mode entry applies its mode to every device in its device set; a missing
        // mode becomes -1, and a device the manager does not return is skipped.
        for (int i = 0; i < oDevUpgrModeInfoLst.size(); i++)
        {
            asnDevUpgrModeInfo = (AsnDevUpgrModeInfo) oDevUpgrModeInfoLst.get(i);            
            
            iUpMode = (asnDevUpgrModeInfo.iUpgradeMode == null ? -1 : asnDevUpgrModeInfo.iUpgradeMode.intValue());
            oCheckUpgradeDevInfo = asnDevUpgrModeInfo.oCheckUpgradeDevInfo;
            oDevSetInfoLst = oCheckUpgradeDevInfo.oDevSetInfoLst;
            for (int j = 0; j < oDevSetInfoLst.size(); j++)
            {
                asnDevSetInfo = (AsnDevSetInfo) oDevSetInfoLst.get(j);
                // 查找对应的设备
                if (null != asnDevSetInfo)
                {
                    // A missing device ID becomes -1 before the lookup. Example: an entry with
                    // mode 3 listing devices 5 and 8 sets mode 3 on both, if the manager knows
                    // them.
                    iDevID = (asnDevSetInfo.iDevId != null ? asnDevSetInfo.iDevId.intValue() : -1);
                    oDevInfo = oDeviceInfoMgr.getDevice(iDevID);

                    if (null != oDevInfo)
                    {                        
                        oDevInfo.setUpgradeMode(iUpMode);
                    }
                }
            }
           
        }
        // Disposing the validation dialog ends the modal wait in refreshUpmode, which registered
        // this listener. The dialog is disposed even when the response names no known device. The
        // dispose is queued on the event thread, after refreshUpmode has shown the dialog there,
        // so a response that comes before the dialog shows still closes it.
        final SimpleProgressDlg oValidationProgressDlg = m_oValidationProgressDlg;
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                oValidationProgressDlg.dispose();
            }
        });
        
    }
    
    /**
     * 打开获取设备信息时的进度条
     * 
     * @param bRefresh
     *            通过刷新获取
     */
    public void openGettingDevProgressDlg(final boolean bRefresh)
    {
        // 设置获取设备信息进度条的标志
        m_bGettingDevInfo = true;
        
        // The flag is set before the early returns, so it reads true even when no dialog is shown;
        // closeGettingDevProgressDlg clears it.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            return;
        }
        
        // 如果已经打开过DC，则不显示获取设备信息的进度条
        if (DCFrameWorkUtil.getDCModuleManager().isHaveOpenedDC() && !bRefresh)
        {
            return;
        }
        
        // 获得刷新按钮
        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);
        
        // The refresh button disabled above is re-enabled by closeGettingDevProgressDlg.
        m_oGettingDevtProgressDlg = new SimpleProgressDlg(ResourceManager.getInstance()
                .getResString("TLE_GET_NE_INFORMATION"), true, ResourceManager.getInstance()
                .getResString("GETTING_TLE_GET_NE_INFORMATION"))
        {
            private static final long serialVersionUID = 1L;
            
            protected void cancelRollBtnActionPerformed()
            {
                // Cancel disposes the dialog and then runs doCleanUp.
                if (null == m_oGettingDevtProgressDlg)
                {
                    return;
                }
                
                m_oGettingDevtProgressDlg.dispose();
                
                doCleanUp();
            }
        };

        m_oGettingDevtProgressDlg.setLocationRelativeTo(this);

        SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
                // Showing is deferred to the event queue. If closeGettingDevProgressDlg has
                // already cleared the flag by then, the dialog is disposed instead of shown, so a
                // quick load never displays it.
                if (null != m_oGettingDevtProgressDlg && m_bGettingDevInfo)
                {
                    DCDebugTracer.trace("open progress dialog");
                    m_oGettingDevtProgressDlg.setVisible(true);
                }
                else
                {
                    if (null != m_oGettingDevtProgressDlg)
                    {
                        m_oGettingDevtProgressDlg.dispose();
                    }
                    DCDebugTracer.trace("do not show progress dialog");
                }
            }
        });
        
    }
    
    /**
     * 切换到任务管理面板
     */
    protected void openTaskMainPanelFromDevicepanel()
    {
        DCFrameWorkUtil.waitCursor();
        
        // 中断掉正在运行的获取任务列表的进度条
        TaskTablePanel oTaskTablePanel = DCFrameWorkUtil.getTaskTablePanel();
        
        if (null != oTaskTablePanel)
        {
            // Closes the task list progress dialog before the view switches.
            oTaskTablePanel.closeGettingTaskLstProgressDlg();
        }
        TaskManagementMainPanel oTaskMgrPanel = DCFrameWorkUtil.getDCModuleManager()
                .getTaskMgrMainPanel();
        
        // m_bFirstOpenFromDevPanel is true only while taskManagement runs, and only when the task
        // panel did not exist yet; code calling isFirstOpenFromDevPanel during that call sees it,
        // and it is reset right after.
        if (null == oTaskMgrPanel)
        {
            m_bFirstOpenFromDevPanel = true;
        }
        DCFrameWorkUtil.getDCModuleManager().taskManagement();
        
        m_bFirstOpenFromDevPanel = false;
    }
    
    
    /**
     * 刷新表中某个设备的OSPF ACL操作结果
     * 
     * @param iDeviceID
     *            设备ID
     * @param iOperationType
     *            操作类型 ( ACL 和 OSPF )
     * @param iErrorCode
     *            操作结果错误码
     * @param strErrMsg
     *            操作结果错误码对应的错误信息
     */
    protected void refreshDeviceOperationResult(int iDeviceID, int iOperationType, int iErrorCode,
            String strErrMsg)
    {
        // Without a matching node the call is traced and returns without any table refresh.
        DefaultMutableTreeNode oNode = getRowForDeviceID(iDeviceID);
        if (null == oNode)
        {
            DCDebugTracer.trace("found no device to refresh ospf status " + iDeviceID + strErrMsg);
            return;
        }
        
        DeviceInfo oRowData = (DeviceInfo) oNode.getUserObject();
        
        if (null != oRowData)
        {
            OperationStatus oOperationStatus = oRowData.getDeviceOperationStatus();
            
            // 设置设备操作类型
            oOperationStatus.setOperationType(iOperationType);
            
            // 操作失败原因
            String strFailureReason = "";
            oOperationStatus.setIFailureReason(iErrorCode);
            // Error code 0 means success: localized success text and result status 0. Any other
            // code gives status 1 and the failure text followed by the error description; example:
            // code 12 yields failure text, a space, then the description for 12.
            if (0 == iErrorCode)
            {
                // 提示成功
                strFailureReason = ResourceManager.getInstance().getResString("OPERTION_SUCCESS");
                oOperationStatus.setIOperationResultStatus(0);
            }
            else
            {
                // 提示失败
                strFailureReason = ResourceManager.getInstance().getResString("OPERTION_FAILED");
                // 获取错误码对应的错误信息
                strFailureReason = strFailureReason
                        + " "
                        + ErrorCodeReader.getInstance().getErrorDesc(
                                BigInteger.valueOf(iErrorCode));
                oOperationStatus.setIOperationResultStatus(1);
            }
            oOperationStatus.setFailureReason(strFailureReason);
        }
        
        // 刷新表格
        updateDeviceTableUI();
    }
    
    /**
     * 通知是否管理管理菜单可用
     */
    public void refreshNEManageMenuStatus()
    {
        m_oButtonPanel.refreshNEManageMenuStatus();
    }

    /**
     * 设备管理功能菜单是否可用
     * 
     * @param enable
     *            是否可用
     */
    public void refreshNEManageButtonStatus(boolean enable)
    {
        m_oButtonPanel.refreshNEManageButtonStatus(enable);
    }
    
    /**
     * 刷新相应设备的进度对话框
     * 
     * @param devID
     *            设备ID
     * @param sOperationName
     *            操作名称
     */
    protected void refreshProgressDlg(int devID, String sOperationName)
    {
        // Nothing happens unless the device is known and a dialog was set through
        // setCommonProgressDlg; the row label takes the form name(IP).
        DeviceInfo devInfo = DeviceInfoManagerImpl.getInstance().getDevice(devID);
        if (null != devInfo)
        {
            if (null != m_oCommonProgressDlg)
            {
                int iDevID = devInfo.getDevId();
                String devName = devInfo.getDevName();
                String devIP = devInfo.getDevIPAddress();
                String sDisplayName = devName + "(" + devIP + ")";
                m_oCommonProgressDlg.setProgress(iDevID, sDisplayName, sOperationName);
            }
        }

    }
    
    /**
     * 刷新已选择的设备数目
     */
    public void refreshSelectedDevCountLabel()
    {
        if (null != m_oButtonPanel)
        {
            m_oButtonPanel.refreshSelectedDevCountLabel();
        }
    }
    
    /**
     * 刷新表格面板
     */
    public void refreshTable()
    {
        // Notifies listeners through the same gates, then refreshes the selected-count label.
        notifyEvent();
        // 刷新已选择设备的个数
        if (null != m_oButtonPanel)
        {
            refreshSelectedDevCountLabel();
        }
    }

    /**
     * 排序以后刷新页面请求调用这个的方法
     * 
     * @param oSelectedResourceList
     *            选择的devinfo集合
     */
    public void refreshTable(ArrayList<DeviceInfo> oSelectedResourceList)
    {
        // The model's row count decides. 0 rows leave the selection alone; 1 row selects it; more
        // rows select row 0 when nothing is selected, reselect the full range when everything is
        // selected, and otherwise restore the given devices later.
        switch (m_oDeviceTreeTableModel.getRowCount())
        {
            case 0:
                // 如果为0不设置选择或刷新
                break;
            case 1:
                // 如果当前刷新列表尺寸为1，则选中第一个
                setDefaultSelection();
                break;
            default:
                if (m_oDeviceTreeTable.getSelectedRowCount() == 0)
                {
                    setDefaultSelection();
                }
                else if (m_oDeviceTreeTable.getSelectedRowCount() == m_oDeviceTreeTable.getRowCount())
                {
                    m_oDeviceTreeTable.getSelectionModel().setSelectionInterval(0,
                            m_oDeviceTreeTable.getRowCount() - 1);
                } else{
                
                    // The restore runs on the event queue after the header, table and tree update
                    // their UI, while notifyEvent below runs at once and so reports the selection
                    // as it was before the restore.
                    SwingUtilities.invokeLater(new Runnable(){
                        public void run() {
                            m_oDeviceTreeTable.getTableHeader().updateUI();
                            m_oDeviceTreeTable.updateUI();
                            m_oDeviceTree.updateUI();
                            DeviceTablePanelUtil.retainPreviousSelection(oSelectedResourceList,
                                    m_oDeviceTreeTable);
                        }
                        
                    });
                }
                break;
        }
        
        notifyEvent();
    }
    
    /**
     * 获取主控的升级模式
     * 
     * @param arrDevInfo
     *            DeviceInfo[]
     * @return 升级状态
     */
    protected boolean refreshUpmode(DeviceInfo[] arrDevInfo)
    {
        // Only the first device's domain is checked; any value other than 2 returns false without
        // sending a request. arrDevInfo must not be empty.
        int idevDomain = arrDevInfo[0].getDeviceTypeInfo().getDevDomain();
        // 不是主控则返回false
        if (idevDomain != 2)
        {
            return false;
        }
        // 先注册监听器
        TaskInfoNotifier.getInstance().addTaskNotificationListener(this);
        
        // The validation dialog exists before the worker thread starts, so onTaskNotification
        // always has a dialog to dispose.
        m_oValidationProgressDlg = new SimpleProgressDlg(ResourceManager.getInstance()
                .getResString("TLE_GET_CONFIG_FILE"), true, ResourceManager.getInstance()
                .getResString("GETTING_TLE_GET_CONFIG_FILE"))
        {
            private static final long serialVersionUID = 1L;

            // Cancel only records the press in m_bCancelPressed.
            protected void cancelButtonActionPerformed()
            {
                m_bCancelPressed = true;
            }
        };
        
        // The lock covers only starting the worker thread, not the request it sends.
        synchronized (m_oSyncModeObject)
        {
            // 获取主控信息
            Thread oUpModeTread = new Thread(){
                public void run()
                {
                    try
                    {
                        // Obtains the asynchronous controller's instance before the synchronous
                        // update call.
                        TaskAsynCommController.getInstance();
                        TaskSyncCommController.getInstance().updateDevUpgradeMode(arrDevInfo);
                    }
                    catch (DCException e)
                    {
                        DCDebugTracer.trace(e);
                    }
                }
            };
            
            oUpModeTread.start();
        }
 
        // Blocks here until onTaskNotification disposes the dialog; the listener registered above
        // stays registered for that whole wait.
        m_oValidationProgressDlg.setVisible(true);
        
        // Removed after the wait, so later responses no longer reach this panel.
        TaskInfoNotifier.getInstance().removeTaskNotificationListener(this);
        
        DeviceInfo oTmpDevInfo = null;
        // Reads the devices back from the manager, whose objects onTaskNotification updated, and
        // returns true at the first one supporting mode 4096.
        for (DeviceInfo oDevInfo : arrDevInfo)
        {
            oTmpDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(oDevInfo.getDevId());
            if (DeviceInfoUtil.isSupportUpgradeMode(oTmpDevInfo, 4096))
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * <p>
     * 移除设备选择监听器<p>
     * @param eventListener IDeviceInfoSelectionListener
     */
    public void removeDevInfoSelectionListener(IDeviceInfoSelectionListener eventListener)
    {
        if (null != eventListener)
        {
            
            // Null and unknown listeners are ignored.
            if (m_oListeners.contains(eventListener))
            {
                m_oListeners.remove(eventListener);
            }
        }
    }
    
    /**
     * 滚动到表格顶部并选中第一行
     */
    public void resetTableSelection()
    {
        // Scrolls to the top, then selects row 0 directly on the selection model, without the
        // empty-table guard of setTableSelection and without selecting the tree.
        m_oDeviceTableScrollPane.getVerticalScrollBar().setValue(0);
        m_oDeviceTreeTable.getSelectionModel().setSelectionInterval(0, 0);
    }
    
    /**
     * 导出设备管理
     */
    public void saveDevInfoLst()
    {
        
    }

    /**
     * 设置各列的默认宽度
     */
    private void setCloumnWinth()
    {
        // 单机版不需要设置控件大小
        if (!(DCFrameWorkUtil.getIsSingleClient() || DCFrameWorkUtil.checkIsBmsMiniNMS()))
        {
            // 设置模式
            m_oDeviceTreeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            // 设置列宽度
            m_oDeviceTreeTable.getColumnModel().getColumn(RESOURCE_NAME_INDEX).setPreferredWidth(
                    160);
            // AUTO_RESIZE_OFF keeps these preferred widths, so the scroll pane shows a horizontal
            // bar when the columns exceed the view.
            m_oDeviceTreeTable.getColumnModel().getColumn(RESOURCE_IP_INDEX).setPreferredWidth(
                    160);
            m_oDeviceTreeTable.getColumnModel().getColumn(RESOURCE_TYPE_INDEX).setPreferredWidth(
                    160);
            m_oDeviceTreeTable.getColumnModel().getColumn(RESOURCE_VERSION_INDEX).setPreferredWidth(
                    200);
            m_oDeviceTreeTable.getColumnModel().getColumn(DEVICE_PATCH_VERSION_INDEX)
                    .setPreferredWidth(200);
            m_oDeviceTreeTable.getColumnModel().getColumn(OPERATION_STATUS_INDEX)
                    .setPreferredWidth(320);
            // The status column ends at 800 pixels, replacing the 320 set just above.
            m_oDeviceTreeTable.getColumnModel().getColumn(OPERATION_STATUS_INDEX)
                    .setPreferredWidth(800);
        }
        
    }

    /**
     * 为这个m_commonProgressDlg赋值
     * 
     * @param commonProgressDlg
     *            commonProgressDlg
     */
    public void setCommonProgressDlg(CommonProgressDlg commonProgressDlg)
    {
        m_oCommonProgressDlg = commonProgressDlg;
    }
    
    /**
     * 设置缺省选择<第一行>
     */
    protected void setDefaultSelection()
    {
        // A null table ends here; setTableSelection then ignores an empty table.
        if (null == m_oDeviceTreeTable)
        {
            return;
        }
        setTableSelection(0, 0);
    }
    
    /**
     * <p>
     * 设置当前Pane
     * </p>
     * 
     * @param isCurrentPanel
     *            设置是否为当前Pane
     */
    public void setIsCurrentPanel(boolean isCurrentPanel)
    {
        m_isCurrentPanel = isCurrentPanel;
    }
    
    /**
     * 设置是否需要通过通道通知页面操作
     * 
     * @param bNeedNotify
     *            是否需要通过通道通知页面操作
     */
    public synchronized void setNeedNotify(boolean bNeedNotify)
    {
        m_bNeedNotify = bNeedNotify;
    }
    
    /**
     * 根据当前申请设备更新设备列表项
     */
    protected void setRowSelectionOngetVersion()
    {
        int iRowIndex = -1;
        // 只有当前面板，才会引起选择的改变
        if (isCurrentPanel())
        {
            // Only the current panel drops row 0 from the selection before the devices are
            // reselected.
            m_oDeviceTreeTable.removeRowSelectionInterval(0, 0);
        }
        
        // Nothing more happens when no device list was set.
        if (null == m_oArrDevInfo)
        {
            return;
        }
        
        DefaultListSelectionModel selectionModel = (DefaultListSelectionModel) m_oDeviceTreeTable
                .getSelectionModel();
        
        // 备份列表的监听器
        ListSelectionListener[] oLstSltLst = selectionModel.getListSelectionListeners();
        
        // Listeners are detached while every device but the last is added, and restored in finally
        // even if a lookup throws. The last device is then added with listeners attached, so they
        // react once to the finished selection. Example: devices A, B, C add A and B silently, and
        // C triggers the listeners.
        int index = 0;
        try
        {
            // 移除列表的监听器
            if (null != oLstSltLst)
            {
                for (ListSelectionListener oListener : oLstSltLst)
                {
                    selectionModel.removeListSelectionListener(oListener);
                }
            }
            
            // Stops at length - 1, leaving index on the last element for the step after finally.
            for (; index < m_oArrDevInfo.length - 1; index++)
            {
                iRowIndex = getRowIndex(m_oArrDevInfo[index].getDevId());
                if (-1 != iRowIndex)
                {
                    m_oDeviceTreeTable.addRowSelectionInterval(iRowIndex, iRowIndex);
                }
            }
        }
        finally
        {
            // 还原列表的监听器
            if (null != oLstSltLst)
            {
                for (ListSelectionListener oListener : oLstSltLst)
                {
                    selectionModel.addListSelectionListener(oListener);
                }
            }
        }
        
        iRowIndex = getRowIndex(m_oArrDevInfo[index].getDevId());
        if (-1 != iRowIndex)
        {
            m_oDeviceTreeTable.addRowSelectionInterval(iRowIndex, iRowIndex);
        }
    }
    
    /**
     * 在第iStartRow行到第iEndRow行间加入选取的表格项
     * 
     * @param iStartRow
     *            起始行
     * @param iEndRow
     *            结束行
     */
    public void setTableSelection(int iStartRow, int iEndRow)
    {
        // Ignores an empty table, a reversed range or a negative start; callers must keep iEndRow
        // below the row count. Table and tree get the same interval because their rows line up.
        if (m_oDeviceTreeTable.getRowCount() <= 0)
        {
            return;
        }
        if (iEndRow < iStartRow)
        {
            return;
        }
        if (iStartRow < 0)
        {
            return;
        }
        
        m_oDeviceTreeTable.getSelectionModel().setSelectionInterval(iStartRow, iEndRow);
        m_oDeviceTree.setSelectionInterval(iStartRow, iEndRow);
    }
    
    /**
     * 显示确认对话框
     * 
     * @param strMsg
     *            提示信息的资源键
     * @return 用户的选择结果
     */
    protected int showConfirmationDlg(String strMsg)
    {
        // strMsg is a resource key, not display text; the answer code goes straight back to the
        // caller.
        int iVal = DCOptionPane.showConfirmDialog(this, ResourceManager.getInstance().getResString(
                strMsg), ResourceManager.getInstance().getResString("CONFIRM"),
                JOptionPane.YES_NO_OPTION);
        return iVal;
    }
    
    /**
     * 显示删除设备文件对话框
     */
    protected void showDeleteDeviceFileDialog()
    {
        // Uses only the first resource in m_oResList and its memory info keyed by device ID.
        // m_oResList must be non-empty and m_oDeviceMemoryInfoMap set; a missing map entry hands
        // null memory info to the dialog.
        DeviceMemoryInfo oDevMemoryInfo = m_oDeviceMemoryInfoMap.get(new Integer(
                m_oResList.get(0).getDeviceID()));
        DeleteDeviceFileDialog oDeleteDeviceFileDialog = new DeleteDeviceFileDialog(m_oResList
                .get(0), oDevMemoryInfo);
        
        oDeleteDeviceFileDialog.setVisible(true);
        
    }
    
    /**
     * 显示消息对话框
     * 
     * @param oMessage
     *            [] message
     * @param strMessageType
     *            [] message type
     * @param iMessageType
     *            [] int
     */
    protected void showMessageDialog(String oMessage, String strMessageType, int iMessageType)
    {
        DCOptionPane.showMessageDialog(this, oMessage, strMessageType, iMessageType);
    }
    
    /**
     * 使表格的第iRow行显示在可视区域
     * 
     * @param iRow
     *            行号
     */
    public void showRow(int iRow)
    {
        // validate runs first so the scroll bar maximum reflects the current content size before
        // the value is computed from the row, that maximum and the tree's row count.
        m_oDeviceTableScrollPane.validate();
        JScrollBar vScroll = m_oDeviceTableScrollPane.getVerticalScrollBar();
        vScroll.setValue(DCGUIUtil.calculateScrollValue(iRow, vScroll.getMaximum(), m_oDeviceTree
                .getRowCount()));
        DCFrameWorkUtil.updateUI(vScroll);
        DCFrameWorkUtil.updateUI(m_oDeviceTableScrollPane);
    }
    
    /**
     * 界面的后台更新
     */
    protected void updateDeviceTableUI()
    {
        // 使用异步
        SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
                // Runs on the event thread; m_oButtonPanel must exist by then, since the refresh
                // time is written to it.
                m_oDeviceTreeTable.updateUI();
                // 获取获取版本信息的时间
                m_oButtonPanel.setRefreshDateTime();
            }
        });
        
    }
    
    /**
     * 设置各设备操作状态
     * 
     * @param arrSelectedDevInfo
     *            设备数组
     * @param iDeviceOperation
     *            设备操作类型
     */
    protected void updateDevStatus(DeviceInfo[] arrSelectedDevInfo, int iDeviceOperation)
    {
        // Marks each device through setOperationStartedStatusForDevice, then queues one repaint
        // for all of them.
        for (int i = 0; i < arrSelectedDevInfo.length; i++)
        {
            setOperationStartedStatusForDevice(arrSelectedDevInfo[i], iDeviceOperation);
        }
        
        this.updateTable();
    }
    
    /**
     * 更新表
     */
    public void updateTable()
    {
        // 使用异步
        SwingUtilities.invokeLater(new Runnable(){
            public void run()
            {
                // repaint only redraws; unlike updateDeviceTableUI it neither reinstalls the UI
                // nor touches the button panel.
                m_oDeviceTreeTable.repaint();
            }
        });
        
    }
    
    /**
     * 界面的后台更新
     */
    public void updateTableUI()
    {
        updateDeviceTableUI();
    }

    /**
     * 更新版本信息
     * 
     * @param oVersionInfo
     *            设备版本信息
     */
    public void updateVersionInfo(DeviceVersionInfo oVersionInfo)
    {
        // 直接获取tree节点对应的设备
        if (oVersionInfo == null)
        {
            return;
        }
        
        // Finds the node by device ID in column 0 and stores the version on its DeviceInfo; no
        // repaint is queued here.
        DeviceIDDataObject oDeviceIDDataObject = new DeviceIDDataObject(oVersionInfo.getDevId());
        
        // 获取Tree型表格列表的对象
        TreeTableNode oTableNode = m_oDeviceTreeTableModel.getNodeForCellInColumn(
                oDeviceIDDataObject, 0);
        if (null != oTableNode)
        {
            if (oTableNode.getUserObject() instanceof DeviceInfo)
            {
                DeviceInfo oDeviceInfo = (DeviceInfo) oTableNode.getUserObject();
                
                if (null != oDeviceInfo)
                {
                    oDeviceInfo.setDevVersion(oVersionInfo);
                }
            }
        }
    }

    private void notifyEventForChangeSelection()
    {
        // Used by the key and mouse-release handlers; unlike notifyEvent() it queues no table UI
        // update and tags the event as DEV_SELECTION_CHANGE.
        ArrayList<DeviceInfo> selectedDevInfos = getSelectedDevices();

        // 设置被选择的设备
        int[] iSelectedDevIds = new int[selectedDevInfos.size()];

        for (int i = 0; i < iSelectedDevIds.length; i++)
        {
            iSelectedDevIds[i] = selectedDevInfos.get(i).getDevId();
        }

        // 产生事件
        DeviceSelectionEvent oEvent = new DeviceSelectionEvent(m_oDeviceTreeTable);
        oEvent.setEventType(DeviceSelectionEvent.DEV_SELECTION_CHANGE);
        oEvent.setSelectedDevIds(iSelectedDevIds);

        // 根据是否找到第一个选中设备的模型文件，刷新管理按钮状态
        IDeviceTypeConfigModel oDeviceTypeConfigModel = null;
        DeviceInfo oDeviceInfo = null;
        // Only the first selected device, the lowest row, decides button state, though the model
        // lookup receives all selected IDs.
        if(iSelectedDevIds.length > 0)
        {
            oDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(iSelectedDevIds[0]);
        }
        if (null != oDeviceInfo)
        {
            DeviceTypeInfo oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();
            if (null != oDeviceTypeInfo)
            {
                oDeviceTypeConfigModel = DeviceXMLConfigModel.getInstance()
                        .getDeviceTypeConfigModel(oDeviceTypeInfo, iSelectedDevIds);

                // Three outcomes: no model with the send flag set and isBMSDomain true turns
                // buttons off, marks the device busy and consumes the flag; a found model marks it
                // idle and turns buttons on; no model otherwise leaves buttons and status as they
                // are.
                if (null == oDeviceTypeConfigModel && DCFrameWorkUtil.getIsNeedToSendCmdCode()
                        && oDeviceTypeInfo.isBMSDomain())
                {
                    // 如果设备管理、网络管理功能菜单禁用
                    refreshNEManageButtonStatus(false);

                    // 发送获取模型文件命令
                    TaskAsynCommForSpecificConfInfoNotify.getInstance().updateDeviceStatusToBusy(
                            oDeviceInfo);
                    DCFrameWorkUtil.setIsNeedToSendCmdCode(false);
                    updateUI();
                }
                else if (null != oDeviceTypeConfigModel)
                {
                    // 获取到了模型文件
                    // 设备管理、网络管理功能菜单可用
                    TaskAsynCommForSpecificConfInfoNotify.getInstance().clearDeviceStatusToIdle(
                            oDeviceInfo);
                    refreshNEManageButtonStatus(true);
                    updateUI();
                }
            }
        }
        // Sent even with no selection, then carrying an empty ID array; the gates in notifyEvent
        // still apply.
        notifyEvent(oEvent);
    }
}
