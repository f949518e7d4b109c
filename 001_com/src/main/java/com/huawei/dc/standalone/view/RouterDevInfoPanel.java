/*
 * Shows router-domain devices in a sortable tree table in which proxy (agent) rows can hold the
 * devices reached through them as children. It lets the user edit, add, delete, import and export
 * devices, and starts manual operations on the selected rows. The constructor builds the table,
 * its column editors, the button bar and the popup menu, then registers the panel with several
 * notifiers. Notifications about added, modified, deleted or progressing devices come back through
 * the listener methods, which find rows by device ID or agent ID through RouterDevInfoPanelHelper
 * and then refresh the table. Selection changes go through updateSelectionState, which sends a
 * DeviceSelectionEvent to the registered listeners only while m_isCurrentPanel is true and then
 * rechecks popup-menu rights.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.DCGUIUtil;
import com.huawei.dc.common.GatewayConstants;
import com.huawei.dc.common.MyMouseMotionAdapter;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceBoardNotification;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceLastOperationStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceLst;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCExportDeviceReq;
import com.huawei.dc.common.asndatacenter.AsnRoleTypeEnum;
import com.huawei.dc.common.asndatacenter.DCStringList;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.editor.TableLinkEditor;
import com.huawei.dc.common.components.editor.TableLinkRenderer;
import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.components.treetable.model.AbstractSortTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.event.DCDeviceTreeNodeSelectionEventObject;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TempletExportUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.controller.DeviceConfigModelCtrller;
import com.huawei.dc.devicemanagement.controller.DeviceInfoSyncCtrller;
import com.huawei.dc.devicemanagement.controller.IDeviceInfoSyncCtrller;
import com.huawei.dc.devicemanagement.deviceoperation.DeviceCommonManualOpr;
import com.huawei.dc.devicemanagement.deviceoperation.controller.DeviceOperationProgressController;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.CheckDeviceMemoryUtil;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.DeleteDeviceFileDialog;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.DeviceMemoryInfo;
import com.huawei.dc.devicemanagement.deviceview.DeviceMainPanel;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.DeviceSelectionEvent;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.IDeviceInfoSelectionListener;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.IColumnInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.ISearchManager;
import com.huawei.dc.devicemanagement.event.DeviceInfoEvent;
import com.huawei.dc.devicemanagement.event.IDeviceInfoListener;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.IManualOperation;
import com.huawei.dc.standalone.INEManagement;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.event.IStandAloneNotificationListener;
import com.huawei.dc.standalone.event.StandAloneEvent;
import com.huawei.dc.standalone.event.StandAloneNotifier;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.standalone.model.DCRouterDevTreeTableModel;
import com.huawei.dc.standalone.model.RouterDevColumnInfo;
import com.huawei.dc.standalone.model.RouterDevInfoObj;
import com.huawei.dc.standalone.model.RouterDevTableInfo;
import com.huawei.dc.taskmgmt.TaskManagementMainPanel;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreePath;

/**
 * One instance is both the view and the receiver of standalone, device-tree, config-change,
 * device-info and operation-progress callbacks; initRegistEvent hooks it into each source during
 * construction.
 */
public class RouterDevInfoPanel extends DevInfoPanelExtForAddingDev implements
												ISearchManager,
												IStandAloneNotificationListener,
												IManualOperation,
												INEManagement,
												DCTreeEventListener,
												IDeviceConfigChangeListener,
												IDeviceInfoListener {
	private static final long serialVersionUID = -6060287771458934920L;

	/**
	 * Shared static column description; it builds the table model and fixes the index of the
	 * operation status column below.
	 */
	private static final RouterDevTableInfo TABLE_INFO = new RouterDevTableInfo();

	/**
	 * The operation status column is the last header entry, so with a 12-entry header this is 11;
	 * the mouse listener in jInit reacts only to clicks in this column.
	 */
	protected static final int OPERATION_STATUS_COLUMN = TABLE_INFO.getHeader().length - 1;
	
	/**
	 * Created from TABLE_INFO in the constructor and handed to the superclass, which builds the
	 * visible table around it; getTreeTableModel returns it to the search code.
	 */
	private DCRouterDevTreeTableModel m_sortTreeTableModel;

	/**
	 * Taken from the superclass right after initializeTreeTable, so it is only valid from that
	 * point of the constructor on.
	 */
	private DCSortableTreeTable m_sortTreeTable;

	/**
	 * When true, getAllDevInfoLst stamps every valid row with a fixed modify error code instead of
	 * keeping or normalizing its own code.
	 */
	private boolean m_isModify;

	// column information
	private RouterDevColumnInfo m_devColumnInfo = new RouterDevColumnInfo();

	/**
	 * Two clicks are needed to open the combo and text editors, so a single click only selects the
	 * row.
	 */
	private static final int m_iClickCountToStart = 2;
	
	/**
	 * Singleton controller that addDevcieTotable asks for the extended router data of a list of
	 * device IDs.
	 */
	private IDCStandAloneSyncCtrller m_oStandAloneSyncCtrller = StandAloneSyncCtrller.getInstance();
	
	//与设备选择相关
    private List<IDeviceInfoSelectionListener> m_oListeners;
	
    // 设备操作控制对象
	private DeviceCommonManualOpr m_devManualOpr;
    
	/**
	 * Assigned as the last step of the constructor; getPatch and setVersionProgress read it.
	 */
	private DeviceMainPanel m_devMainPanel;
    
	/**
	 * 单设备view关联的右键菜单控制类
	 */
	private RouterDevPopmenuManager oRouterDevPopmenuManager = null;
	/*@Comment 备份*/
	private static final int BACKUP_OPERATION = 3;	
	
	/**
	 * Created in initButtonPanel during jInit; the constructor passes it to the popup manager,
	 * which is why jInit must run before the popup manager is built.
	 */
	private CommonManualOprButtonPanel m_oManualOperationButtonPanel;

		
    /**
     * Lock held while deleteDevices creates the progress dialog and sends the delete request; the
     * same object is handed to the dialog.
     */
    private Object m_oSyncObject = new Object();
    
    private RouterDevInfoObj deviceInfo = new RouterDevInfoObj();
	
    
	/**
	 * Holds the single resource built by deleteMemory, which showDeleteDeviceFileDialog then reads
	 * by index 0.
	 */
	private List<Resource> m_oResList = null;

	/**
	 * Memory data keyed by device ID, filled by deleteMemory and read by
	 * showDeleteDeviceFileDialog for the one device in m_oResList.
	 */
	private Map<Integer, DeviceMemoryInfo> m_oDeviceMemoryInfoMap = null;

	/**
	 * While true, onStandAloneNotification does not pop up error dialogs, so a batch import does
	 * not raise one dialog per failed device.
	 */
	private boolean isImportDevices = false;
	/**
	 * Gate for dispenseDevSelectionEvent: when false, selection changes still update the popup
	 * rights but no listener is told.
	 */
	private boolean m_isCurrentPanel = true;
	/**
	 * Set by openTaskMainPanelFromDevicepanel just before an upgrade or patch operation and
	 * cleared right after it.
	 */
	private boolean m_bFirstOpenFromDevPanel = false;
	private final int COL = 0;
	private final int ROW = 0;

	/**
	 * The order of steps matters: the model must exist before the superclass builds the table,
	 * jInit needs the table and creates the button panel, the popup manager needs that panel, and
	 * registration for notifications comes after the view is complete.
	 */
	public RouterDevInfoPanel(DeviceMainPanel oDeviceMainPanel) {
		m_isModify = false;

		// initialize TreeTableModel
		m_sortTreeTableModel = new DCRouterDevTreeTableModel(TABLE_INFO);
		// The second argument is passed as true to the superclass table setup.
		super.initializeTreeTable(m_sortTreeTableModel, true);
		m_sortTreeTable = getTreeTable();
		// A toggle click count of 0 is never matched because click counts start at one, so
		// clicking a row never expands or collapses it.
		m_sortTreeTable.getTree().setToggleClickCount(0);
		// 与设备选择相关
        m_oListeners = new ArrayList<IDeviceInfoSelectionListener>();
		jInit();
		
		// The popup manager gets the table and the button panel so that popup items and bottom
		// buttons can be enabled together in checkRightForPopupMenu.
		oRouterDevPopmenuManager = new RouterDevPopmenuManager(this,
				m_sortTreeTable, m_oManualOperationButtonPanel);
		oRouterDevPopmenuManager.initPopupMenu();
		// Attaches the built popup menu to the table through the superclass.
		registPopuMenu(oRouterDevPopmenuManager.getPopupMenu());
		
		// From here on, callbacks from the notifiers can reach this panel.
		initRegistEvent();
        // Every manual operation (save, backup, recover, version, upgrade, patch, telnet,
        // activate) is forwarded to this object with the selected device IDs.
        m_devManualOpr = new DeviceCommonManualOpr(this);
		
        // Queued on the event thread so that row 0 gets selected after construction has finished,
        // which also fires the first selection update.
        SwingUtilities.invokeLater(new Runnable(){

			@Override
			public void run() {
				 m_sortTreeTable.getSelectionModel().setSelectionInterval(0, 0);        
			}
        	
        });        
        // Registers this panel in the framework utility so other modules can reach it.
        DCFrameWorkUtil.setRouterDevInfoPanel(this);
		// F1 help is bound only when the table can take focus on request.
		if (m_sortTreeTable.isRequestFocusEnabled())
		{
			DCHelpManager.getInstance().enableF1HelpKey(m_sortTreeTable, "HELP_TOPIC_VIEW_DEVICE_INFORMATION");			
		}
    	m_devMainPanel = oDeviceMainPanel;
	}

	/**
	 * Sets the tree renderer, shows the add-proxy-node menu item and its separator, and configures
	 * each column by looking it up through its localized header text; JTable.getColumn throws
	 * IllegalArgumentException when no column carries that header.
	 */
	private void jInit() {

		// Rows in the tree column are drawn by TreeNodeRender.
		getTreeTable().getTree().setCellRenderer(new TreeNodeRender());

		// The add-proxy-node item and the separator above it are inherited from the superclass and
		// made visible only for this router panel.
		m_addNewProxyNodeMenuItem.setVisible(true);
		m_oSeperatorMap.get("Seperator1").setVisible(true);


		// set editor
		// resource name
		
		TableColumn devNameColumn = m_sortTreeTable
				.getColumn(m_oResManager.getResString("DEVICE_TABLE_HEADER_RESOURCE_NAME"));
	    
		// Preferred widths only guide layout; with auto-resize on, the table can still stretch or
		// shrink them.
		devNameColumn.setPreferredWidth(150);
		
		// device IP
		TableColumn addressColumn = m_sortTreeTable
		.getColumn(m_oResManager.getResString("DEVICE_TABLE_HEADER_RESOURCE_IP"));		
		// The IP column gets its own renderer and editor pair for address values.
		addressColumn.setCellRenderer(new DCIPAddressRender());
		addressColumn.setCellEditor(new DCIPAddressEditor());
		addressColumn.setPreferredWidth(100);
		
		// device type column
		TableColumn devTypeColumn = m_sortTreeTable
		.getColumn(m_oResManager.getResString("DEVICE_TABLE_HEADER_RESOURCE_TYPE"));
		
		// The device type combo starts empty; DeviceTypeEditor is given the box to fill and needs
		// two clicks to start.
		ComboBoxWithToolTip devTypeComboBox = new ComboBoxWithToolTip();
	    DeviceTypeEditor devTypeCellEditor = new DeviceTypeEditor(devTypeComboBox);
	    devTypeCellEditor.setClickCountToStart(m_iClickCountToStart);
		devTypeColumn.setCellEditor(devTypeCellEditor);

		// proxy type column
		TableColumn proxyTypeColumn = m_sortTreeTable
		.getColumn(m_oResManager.getResString("ADD_DEVICE_PROXY_TYPE_HEADER"));
		
		ComboBoxWithToolTip proxyTypeComboBox = new ComboBoxWithToolTip();
        // The proxy type combo offers exactly two items, direct and auto proxy, in that order.
        proxyTypeComboBox.addItem(m_oResManager.getResString("ADD_ROUTER_DEV_DIRECT"));
        proxyTypeComboBox.addItem(m_oResManager.getResString("ADD_ROUTER_DEV_AUTO_PROXY"));
        // Unlike the device type and protocol columns, the proxy type column uses a plain
        // DefaultCellEditor around the combo.
        DefaultCellEditor proxyTypeCellEditor = new DefaultCellEditor(proxyTypeComboBox);
        proxyTypeCellEditor.setClickCountToStart(m_iClickCountToStart);
        proxyTypeColumn.setCellEditor(proxyTypeCellEditor);
        proxyTypeColumn.setPreferredWidth(100);
		
		// port
		TableColumn portColumn = m_sortTreeTable
		.getColumn(m_oResManager.getResString("PORT_HEADER"));		
		// The port column is edited through a number-only text field.
		DCNumberTextField numberTextField = new DCNumberTextField();		
		portColumn.setCellEditor(new DefaultCellEditor(numberTextField));
		portColumn.setPreferredWidth(30);
		
		// protocol type column
		TableColumn protocolTypeColumn = m_sortTreeTable
		.getColumn(m_oResManager.getResString("ADD_DEVICE_PROTOCOL_TYPE_HEADER"));
		
		ComboBoxWithToolTip protocolTypeComboBox = new ComboBoxWithToolTip();
	    // The protocol type combo starts empty and ProtocolTypeEditor is responsible for its
	    // items.
	    ProtocolTypeEditor oProtocolTypeCellEditor = new ProtocolTypeEditor(protocolTypeComboBox);
	    oProtocolTypeCellEditor.setClickCountToStart(m_iClickCountToStart);
	    protocolTypeColumn.setCellEditor(oProtocolTypeCellEditor);
		
	    
	    TableColumn protocolNodeTypeColumn = m_sortTreeTable
		.getColumn(m_oResManager.getResString("ADD_DEVICE_PROXY_NODE_TYPE_HEADER"));
		
	    ComboBoxWithToolTip protocolNodeTypeComboBox = new ComboBoxWithToolTip();
	    // The proxy node type combo is handled by ProtocolNodeTypeEditor, again starting after two
	    // clicks.
	    ProtocolNodeTypeEditor protocolCellEditor = new ProtocolNodeTypeEditor(protocolNodeTypeComboBox);
	    protocolCellEditor.setClickCountToStart(m_iClickCountToStart);
	    protocolNodeTypeColumn.setCellEditor(protocolCellEditor);
	    protocolNodeTypeColumn.setPreferredWidth(100);
	    
	    //user name column
	    TableColumn userNameColumn = m_sortTreeTable
		.getColumn(ResourceManager.getInstance().getResString("USER_NAME_HEADER"));
	    userNameColumn.setPreferredWidth(100);
	    
		// set link editor
		// dev pass column
		TableColumn passwordColumn = m_sortTreeTable
		.getColumn(m_oResManager.getResString("PASSWORD_HEADER"));
		
		// The password column shows a configuration link in place of the value; the editor below
		// opens when the link is clicked.
		TableLinkRenderer passwordRender = new TableLinkRenderer(
				m_oResManager
						.getResString("CONFIGURATION"), false);
		passwordColumn.setCellRenderer(passwordRender);
		
		// The link editor needs the table reference to act on the row being edited.
		TableLinkEditor pwdLinkEditor = new TableLinkEditor(m_oResManager
				.getResString("CONFIGURATION"), m_sortTreeTable, false);
		passwordColumn.setCellEditor(pwdLinkEditor);
		// Both password columns use the inherited default header renderer.
		passwordColumn.setHeaderRenderer(defaultTableHeaderRender);
		passwordColumn.setPreferredWidth(100);
		
		// set link editor
		// super3 pass column
		TableColumn super3PassColumn = m_sortTreeTable
		.getColumn(m_oResManager.getResString("ADD_DEVICE_SUPER3_PASS_HEADER"));
		
		// The super password column is set up in the same way as the password column, with its own
		// renderer and editor instances.
		TableLinkRenderer super3PassRender = new TableLinkRenderer(
				m_oResManager
						.getResString("CONFIGURATION"), false);
		super3PassColumn.setCellRenderer(super3PassRender);
		
		TableLinkEditor super3PwdLinkEditor = new TableLinkEditor(m_oResManager
				.getResString("CONFIGURATION"), m_sortTreeTable, false);
		super3PassColumn.setCellEditor(super3PwdLinkEditor);
		super3PassColumn.setHeaderRenderer(defaultTableHeaderRender);
		super3PassColumn.setPreferredWidth(100);
		
        // operation status column
        TableColumn oprStatusColumn = m_sortTreeTable.getColumn(m_oResManager.getResString("DEVICE_TABLE_HEADER_OPERATION_STATUS"));
        // The operation status column is given the widest preferred width, since it shows progress
        // and result text.
        OperationStatusRender oprStatusRender = new OperationStatusRender();
        oprStatusColumn.setCellRenderer(oprStatusRender);
        oprStatusColumn.setPreferredWidth(600);

        // Must come before the constructor builds the popup manager, because that needs
        // m_oManualOperationButtonPanel.
        initButtonPanel();
        // A left press on the operation status cell of a single selected, finished operation opens
        // a dialog with the failure text, but only for one specific failure reason code.
        m_sortTreeTable.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent oMouseEvent) {
                // left button pressed
                if (0 != (0x10 & oMouseEvent.getModifiers())) {
                    // Reached only for the left button: 0x10 is the BUTTON1_MASK bit of AWT's
                    // getModifiers.
                    int iColumn = m_sortTreeTable.columnAtPoint(oMouseEvent.getPoint());
                    // Clicks in any other column are left to the table's normal handling.
                    if (iColumn != OPERATION_STATUS_COLUMN) return;
                    // With several rows selected no dialog is shown, so a multi-row selection is
                    // not disturbed.
                    if (m_sortTreeTable.getSelectedRowCount() > 1) return;
                    int iSelectedRow = m_sortTreeTable.rowAtPoint(oMouseEvent.getPoint());
                    Object oValue = m_sortTreeTable.getValueAt(iSelectedRow, iColumn);
                    if (oValue instanceof OperationStatus) {
                        OperationStatus oOperationStatus = (OperationStatus)oValue;
                        // While an operation is still running there is no final result to show.
                        if (oOperationStatus.getIsProgress())return;
                        // Only this one failure reason opens the dialog; any other finished status
                        // is ignored by the click.
                        if (999293081 == oOperationStatus.getIFailureReason()) {
                        	ViewCommandResultDialog dialog = new ViewCommandResultDialog(oOperationStatus.getFailureReason());
                            dialog.setTitle(DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT"));
                            // Line wrap keeps long command output readable inside the dialog
                            // width.
                            dialog.getContentTextArea().setLineWrap(true);
                            dialog.setVisible(true);
                        }
                    }
                }
            }

            // Restores the default cursor on the parent when the mouse leaves the table, undoing
            // any cursor change made while hovering.
            public void mouseExited(MouseEvent e) {
                DCFrameWorkUtil.setCursor(getParent(), Cursor.getDefaultCursor());
            }
        });
        // Mouse motion over the table is handled by MyMouseMotionAdapter.
        m_sortTreeTable.addMouseMotionListener(new MyMouseMotionAdapter(m_sortTreeTable));

        
        // When the selected domain equals 2, the same value getDomain returns, columns keep their
        // preferred widths and the table scrolls horizontally instead of squeezing them.
        if(StandAloneDomainInfo.getInstance().getSelectedDomain() == 2)
        {
        	m_sortTreeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }
	}

	/**
	 * 初始化按钮区域
	 */
	private void initButtonPanel() {

		// Builds a one-row GridBag bar: the status label at x 0 takes all spare width (weightx
		// 1.0) and six buttons at x 1 to 6 keep their natural size.
		JPanel bottomPanel = new JPanel();
		// 按钮区域初始化
		bottomPanel.setLayout(new GridBagLayout());
		// Fixed height of 45 with a width range of 1300 to 1720 pixels.
		bottomPanel.setMaximumSize(new Dimension(1720, 45));
		bottomPanel.setMinimumSize(new Dimension(1300, 45));
		bottomPanel.setPreferredSize(new Dimension(1720, 45));
		
		// The status label keeps at least 400 pixels so the buttons cannot squeeze it out.
		m_statLbl.setMinimumSize(new Dimension(400, 45));
		m_statLbl.setPreferredSize(new Dimension(400, 45));
		
		bottomPanel.add(m_statLbl, new GridBagConstraints(0, 0, 1, 7, 1.0,
				0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(8, 3, 1, 0), 0, 0));
		
		// 批量操作按钮
		m_oManualOperationButtonPanel = new CommonManualOprButtonPanel(this);
		// Every button comes from the shared CommonManualOprButtonPanel, so the popup manager and
		// this bar use the same button objects.
		bottomPanel.add(m_oManualOperationButtonPanel.getNewTaskButton(),
				new GridBagConstraints(1, 0, 1, 7, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(8, 3, 1, 0), 0, 0));

		bottomPanel.add(m_oManualOperationButtonPanel.getGetVersionButton(),
				new GridBagConstraints(2, 0, 1, 7, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE,
						new Insets(8, 3, 1, 0), 0, 0));

		bottomPanel
				.add(m_oManualOperationButtonPanel.getGetPatchButton(),
						new GridBagConstraints(3, 0, 1, 7, 0.0, 0.0,
								GridBagConstraints.EAST,
								GridBagConstraints.NONE,
								new Insets(8, 3, 1, 0), 0, 0));

		bottomPanel.add(m_oManualOperationButtonPanel.getBackupButton(),
				new GridBagConstraints(4, 0, 1, 7, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(8, 3, 1, 0), 0, 0));

		bottomPanel.add(m_oManualOperationButtonPanel.getRecoverButton(),
				new GridBagConstraints(5, 0, 1, 7, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(8, 3, 1, 0), 0, 0));
		
		bottomPanel.add(m_oManualOperationButtonPanel.getSaveDevLstButton(),
				new GridBagConstraints(6, 0, 1, 7, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(8, 3, 1, 0), 0, 0));

		// The bar goes into the SOUTH slot, so the panel's layout is expected to be a BorderLayout
		// with the table elsewhere.
		add(bottomPanel, BorderLayout.SOUTH);
	}

	/**
	 * Registers this panel with five sources: standalone notifications, manual-operation messages
	 * from the device info manager, device tree selection events, config-change and clone events,
	 * and upgrade or downgrade progress.
	 */
	private void initRegistEvent() {
		// 设备配置
		StandAloneNotifier.getInstance().addStandAloneNotificationListener(this);

		//设备信息修改事件
		// 注册事件对象
		DCFrameWorkUtil.getDeviceInfoManager().registManualOprMessage(this);
		// 注册属性页通知变更面板
		DCFrameWorkUtil.getDeviceTreePanel().addDCEventListener(this);
		
		//动态配置变更事件/克隆通知事件
		DeviceConfigEventReceiver.getInstance().resigterForConfigChangeEvent(this);

		// 注册软件升降级监听
		DeviceOperationProgressController.getInstance().addDeviceNotificationListener(this);
	}
	
	/**
	 * 注册选择的侦听器
	 * @param eventListener
	 */
	public void addDevInfoSelectionListener(IDeviceInfoSelectionListener eventListener){
		// Null and duplicate listeners are ignored, so each registered listener receives each
		// selection event once.
		if (null != eventListener) {
			if (!m_oListeners.contains(eventListener)) {
				m_oListeners.add(eventListener);
			}
		}
	}
    
	/**
	 * Commits any open cell edit first, then creates a default row object and sends it to the
	 * server; the row is not inserted into the table here.
	 */
	@Override
	public void addNewRow() {
		// Exceptions from stopCellEditing are traced and swallowed so that adding a row goes on
		// anyway.
		try {
			if (null != m_sortTreeTable.getCellEditor()) {
				m_sortTreeTable.getCellEditor().stopCellEditing();
			}
		} catch (Exception e){
			DCDebugTracer.trace(e);
		}
	
		// getDefaultDevInfoObj always returns a new RouterDevInfoObj here, so the cast below
		// holds.
		AbstractDevInfoObj devInfoObj = getDefaultDevInfoObj();
		if (null != devInfoObj) {
			//新增行的数据标识
			devInfoObj.setKeyMode(0);
			RouterDevInfoObj routerDevInfoObj = (RouterDevInfoObj)devInfoObj;
			routerDevInfoObj.sendDevInfoToServer(); 
		} 		
		
	}

	/**
	 * Delegates to the popup manager, which enables or disables popup items and bar buttons for
	 * the current selection.
	 */
	public void checkRightForPopupMenu() {

		oRouterDevPopmenuManager.checkRightForPopupMenu();
	}

	/**
	 * Maps each selected view row to its tree path and keeps the user objects that are not agents;
	 * for example, with rows 1 and 3 selected and row 3 a proxy, the list holds only row 1's
	 * device. Rows without a path or a user object are skipped.
	 */
	protected List<AbstractDevInfoObj> getSelectedDevInfoLst() {
		JTree tree = m_sortTreeTable.getTree();
		int[] iSelectedRows = m_sortTreeTable.getSelectedRows();
		int iSelectedNodeCount = iSelectedRows.length;

		List<AbstractDevInfoObj> oRouterDevList = new ArrayList<AbstractDevInfoObj>(
				iSelectedNodeCount);
		for (int i = 0; i < iSelectedNodeCount; i++) {
			TreePath oTreePath = tree.getPathForRow(iSelectedRows[i]);
			if (null != oTreePath) {
				TreeTableNode tmpNode = (TreeTableNode) oTreePath
						.getLastPathComponent();
				RouterDevInfoObj devInfoObj = (RouterDevInfoObj) tmpNode
						.getUserObject();
				if ((null != devInfoObj) && !devInfoObj.getIsAgent()) {
					oRouterDevList.add(devInfoObj);
				}
			}
		}
		return oRouterDevList;
	}
	
	/**
	 * The helper reads the device IDs straight from the table's selected rows; every manual
	 * operation uses this list.
	 */
	public int[] getSelectedDevIds() {
		return RouterDevInfoPanelHelper.getSelectedDevIds(m_sortTreeTable);
	}

	/**
	 * Closes all editors, then turns each valid top-level row into a Resource for a task; rows
	 * nested under proxy nodes are not visited because only the root's direct children are read.
	 */
	protected List getAllDevInfoLst() {
		stopAllCellEditor();
		TreeTableNode root = getRoot();

		int iRowCount = root.getChildCount();

		List<Resource> oRouterDevList = new ArrayList<Resource>(
				iRowCount);

		IDeviceInfoManager devInfoMgr = DCFrameWorkUtil
				.getDeviceInfoManager();
		String strDevTypeName = "";
		DeviceTypeInfo oDevTypeInfo = null;
		// The device type lookup is cached by name across consecutive rows, so the types A, A, B
		// cost two lookups, not three.
		for (int i = 0; i < iRowCount; i++) {
			TreeTableNode tmpNode = (TreeTableNode) root.getChildAt(i);
			RouterDevInfoObj devInfoObj = (RouterDevInfoObj) tmpNode
					.getUserObject();
			// Rows that fail validation are left out of the returned list.
			if (devInfoObj.validateDevInfo()) { // 当代理节点的数据输入不正确时，不发送
				// 设置错误标识位
				if (m_isModify) {
					devInfoObj
							.setErrorCode(-2147483646);
				} else if ((devInfoObj.getErrorCode() != 0)
						&& (devInfoObj.getErrorCode() != Integer.MIN_VALUE)) {
					devInfoObj.setErrorCode(-2147483647);
				}
				
				// A new type name resets oDevTypeInfo first, so a name with no match cannot keep
				// the previous row's type.
				if (!strDevTypeName.equals(devInfoObj.getDevType())){
					oDevTypeInfo = null;
					strDevTypeName = devInfoObj.getDevType();
					DeviceTypeInfo[] devTypes = devInfoMgr.getDevTypeInfoByTypeName(devInfoObj.getDevType());
					// Only the first match for the type name is used.
					if (null != devTypes && 0 < devTypes.length){
						oDevTypeInfo = devTypes[0];
					} 
				}

				Resource res = new Resource();
				
				res.setDeviceID(devInfoObj.getDevID());
				// When the type is known, its ID is used with version 0; otherwise a fixed type ID
				// and version 1 are sent.
				if (null != oDevTypeInfo)
				{					
					res.setDevTypeId(oDevTypeInfo.getDevTypeID());
					res.setDevVersionID(0);
				}
				else
				{
					res.setDevTypeId(178);
					res.setDevVersionID(1);
				}				
				res.setDeviceIP(devInfoObj.getDevAddress());
				res.setDeviceName(devInfoObj.getDevName());
				res.setUserName(devInfoObj.getUserName());
				res.setPassword(devInfoObj.getPassword());
				res.setSuperPassword(devInfoObj.getSuper3Pass());			
				res.setPortValue(devInfoObj.getIPort());
				res.setProtocolType(devInfoObj.getIProtocolType());
				res.setVPNName(devInfoObj.getVPNName());
				res.setProxyType(devInfoObj.getIProxyType());
				res.setProxyNodeType(devInfoObj.getIProxyNodeType());
				
				// The list holds Resource objects, although the method signature returns a raw
				// List.
				oRouterDevList.add(res);
			}
		}

		// Refreshes the table after the error codes above were changed.
		RouterDevInfoPanelHelper.updateTreeTable(m_sortTreeTable);
		
		return oRouterDevList;
	}

	
	/**
	 * Stores the server's result on the row. On success a non-agent row drops all its children so
	 * they get loaded again; on failure the row rolls back its edited values. A null node still
	 * causes a table refresh.
	 */
	private void handleModifyResult(TreeTableNode oNode, int iErrCode) {
		RouterDevInfoObj devInfoObj = null;
		if (null != oNode) {
			devInfoObj = (RouterDevInfoObj) oNode.getUserObject();
		}
		
		if (null != devInfoObj) {
			devInfoObj.setErrorCode(iErrCode);
			DCDebugTracer.trace("devId = " + devInfoObj.getDevID() + ", agentId = " + devInfoObj.getAgentID() + ", devName = " + devInfoObj.getDevName() + ", isAgent = " + devInfoObj.getIsAgent() + "errorcode = " + iErrCode);
			//返回成功的时候，应该将子节点，重新从数据库中加载下
			if (0 == iErrCode) {
				if (!devInfoObj.getIsAgent()) {
					// 如果需要向下加载，则删除所有孩子接点
					oNode.removeAllChildren();
				}
			} else {
				devInfoObj.rollbackChangedValue();
			}
		}
		RouterDevInfoPanelHelper.updateTreeTable(m_sortTreeTable);
	}

	/**
	 * Stores the result on the row and removes the row only when the code is 0; the selection
	 * state is then rebuilt because the removed row may have been selected.
	 */
	private void handleDeleteResult(TreeTableNode oNode, int iErrCode) {
		RouterDevInfoObj devInfoObj = null;
		if (null != oNode) {
			devInfoObj = (RouterDevInfoObj) oNode.getUserObject();
		}
		if (null != devInfoObj) {
			devInfoObj.setErrorCode(iErrCode);
			if (0 == iErrCode) {
				oNode.removeFromParent();
			}
		}
		RouterDevInfoPanelHelper.updateTreeTable(m_sortTreeTable);
		
		updateSelectionState();
	}

	/**
	 * Fixed domain value for this panel; the same 2 is sent with device deletion and export
	 * requests.
	 */
	protected int getDomain() {
		return 2;
	}

	protected AbstractDevInfoObj getDefaultDevInfoObj() {
		return new RouterDevInfoObj();
	}

	/**
	 * Adds a proxy child under the row at the tree's selection path: clears that row's result
	 * text, validates it, creates the child through the copy constructor with true, inserts it,
	 * sends it to the server, then selects, expands and scrolls to it.
	 */
	public void addNewProxyNode() {
		if (null != m_sortTreeTable.getCellEditor()) {
			m_sortTreeTable.getCellEditor().stopCellEditing();
		}
		TreePath treePath = m_sortTreeTable.getTree().getSelectionPath();
		TreeTableNode selectedNode = (TreeTableNode) treePath
				.getLastPathComponent();
		RouterDevInfoObj selectedDevInfoObj = (RouterDevInfoObj) selectedNode
				.getUserObject();
		selectedDevInfoObj.setOprResult("");
		// An invalid parent gets a hint dialog instead of a child row.
		if (selectedDevInfoObj.validateDevInfo()) {
			RouterDevInfoObj devInfoObj = new RouterDevInfoObj(selectedDevInfoObj, true);			
			// add the node
			TreeTableNode node = new TreeTableNode(devInfoObj);
			selectedNode.add(node);
			
			RouterDevInfoPanelHelper.updateTreeTable(m_sortTreeTable);

			// The node is inserted before the server call, so the row is visible even while the
			// request is pending.
			devInfoObj.sendDevInfoToServer();

		
            // The new node's full path is used for selecting, expanding and scrolling.
            TreePath oNewNodePath = new TreePath(node.getPath());
            m_sortTreeTable.getTree().setSelectionPath(oNewNodePath);
            m_sortTreeTable.getTree().expandPath(oNewNodePath);
            m_sortTreeTable.getTree().scrollPathToVisible(oNewNodePath);
			
            updateSelectionState();
		} else {
			DCOptionPane.showMessageDialog(this, m_oResManager.getResString("AGENT_DEV_INFO_IS_WRONG"), ResourceManager.getInstance().getResString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);				
			
		}
	}

	/**
	 * The search code reads column layout from the shared RouterDevColumnInfo.
	 */
	public IColumnInfo getColumnInfoForSearch() {
		return m_devColumnInfo;
	}

	public AbstractSortTreeTableModel getTreeTableModel() {
		return m_sortTreeTableModel;
	}

	/**
	 * Delegates to the superclass's showRow for the given view row.
	 */
	public void makeRowVisible(int row) {
		showRow(row);
	}

	/**
	 * Synchronized handler for delete and modify results. It drops null events, events without a
	 * resource and devices with role type 1 or 2, then finds the row by agent ID when the device
	 * ID is 0 or less, otherwise by device ID; for example, a resource with device ID 0 and agent
	 * ID 7 is looked up among agent rows.
	 */
	public synchronized void onStandAloneNotification(StandAloneEvent event) {
		if (null == event) {
			DCDebugTracer.trace("(null == oEvent) || (m_iEventType != oEvent.getEventType())");
			return;
		}
		
		DCDebugTracer.trace("<RouterDevInfoPanel>Event Type : " + event.getEventType());
		DCDebugTracer.trace("<RouterDevInfoPanel>Event ErrorCode : " + event.getErrorCode());		
		
		Resource oRes = event.getResource();
		if (null == oRes) {
			return;
		}

		// devices with role type 1 or 2 are not handled here
		DeviceInfo oDevInfo = DeviceInfoManagerImpl
				.getInstance().getDevice(oRes.getDeviceID());
		if (null != oDevInfo) {
			int iRoleType = oDevInfo.getRoleType();
			if ((1 == iRoleType)
					|| (2 == iRoleType)) {
				return;
			}
		}

		boolean isAgent = false;
		// A device ID of 0 or less marks the resource as a proxy that has no device record.
		if (0 >= oRes.getDeviceID()) {
			isAgent = true;
		}
				
		TreeTableNode oNode = null;
		if (isAgent) {
			oNode = RouterDevInfoPanelHelper.getAgentNode(oRes.getAgentID(),
					getRoot());
		} else {
			oNode = RouterDevInfoPanelHelper.getDevNode(oRes.getDeviceID(),
					getRoot());
		}

		// During an import the error dialog is suppressed, but the result is still stored on the
		// row below.
		if (!isImportDevices) {
			if (0 != event.getErrorCode()) {			
				showErrMessage(event.getErrorCode());
			}
		}
		
		switch (event.getEventType()) {
		// Only agent rows are removed here; a delete event for a device ID above 0 leaves the
		// table unchanged in this method.
		case StandAloneEvent.DELETE_DEVICE_NOTIFICATION:
			if (isAgent) {				
				handleDeleteResult(oNode, event.getErrorCode());
			}
			break;

		// Modify results are applied to both devices and agents; a row that was not found still
		// causes a refresh.
		case StandAloneEvent.MODIFY_DEVICE_NOTIFICATION:
			handleModifyResult(oNode, event.getErrorCode());
			break;
		default:
			DCDebugTracer.trace("<RouterDevInfoPanel>default -- Event Type : " + event.getEventType());
			break;
		}

	}

	/**
	 * Adds one device announced by a notification unless its row already exists or it is a cluster
	 * element; the device must be known to the local device manager.
	 */
	public void addDevForNotification(int iDevId) {
		TreeTableNode node = RouterDevInfoPanelHelper.getDevNode(iDevId,getRoot());
		if (null != node) { // 设备已添加，不需要再次添加了
			return;
		}
		DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDevId);
		
		if (DeviceInfoUtil.isClusterNE(oDevInfo))
		{
			return;
		}
		
		if (null != oDevInfo) {			
			DeviceInfo[] oDevs = new DeviceInfo[] {oDevInfo};
			// Goes through the same path as a full reload, so the row gets the server's extended
			// data.
			addDevcieTotable(oDevs);
		}
	}
	/**
	 * The import dialog turns this on for the duration of an import so that error pops are
	 * suppressed.
	 */
	public void setImportDevices(boolean isImportDevices) {
		this.isImportDevices = isImportDevices;
	}

	/**
	 * Tree initialization needs no action from this panel.
	 */
	public void onTreeInit(DCEventObject eventObject) {
		;
	}

	/**
	 * Rebuilds the table for a device-tree selection: open edits are closed first, then only
	 * device-tree selection events whose source is a TreeNodeInfo are used.
	 */
	public void onTreeNodeSelection(DCEventObject oEventObject) {
		
		DCDebugTracer.trace("onTreeNodeSelection(DCEventObject oEventObject)");
		
		if (null != m_sortTreeTable.getCellEditor()){
			m_sortTreeTable.getCellEditor().stopCellEditing();
		}
		
		if (null == oEventObject) {
			return;
		}

		if ((!(oEventObject instanceof DCDeviceTreeNodeSelectionEventObject))
				|| (!(oEventObject.getSource() instanceof TreeNodeInfo))) {
			return;
		}

		DeviceInfo[] oDeviceList = RouterDevInfoPanelHelper.getDeviceListForTreeSelection(oEventObject);
		
		// Devices with role type 1 or 2 are dropped; if none remain the list becomes null, so
		// reInitDevInfo only clears the table.
		if (0 < oDeviceList.length)
		{
			Vector<DeviceInfo> oDevInfoVec = new Vector<DeviceInfo>();
			for (DeviceInfo oDevInfo : oDeviceList)
			{
				int iRoleType = oDevInfo.getRoleType();
				if ((1 == iRoleType)
						|| (2 == iRoleType)) 
				{
					continue;
				}
				oDevInfoVec.add(oDevInfo);
			}
			
			oDeviceList = oDevInfoVec.toArray(new DeviceInfo[oDevInfoVec.size()]);			
			
			if (oDeviceList.length < 1)
			{
				oDeviceList = null;
			}
		}
		
		//空集合，初始化表格		
		reInitDevInfo(oDeviceList);
	}
		
	/**
	 * Event type 0 adds devices, 1 deletes them and 2 updates rows in place; any other type is
	 * ignored. Null entries in the list are skipped.
	 */
	public void handleDeviceConfigNotification(int iEventType,
			AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
		if (iEventType == 1) {
			AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
			int iDeviceCount = oDeviceInfoList.size();
			for (int i = 0; i < iDeviceCount; i++) {
				oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList
						.get(i);
				if (null != oAsnDeviceInfo) {
					deleteDevForNotification(oAsnDeviceInfo.oDeviceInfo.iDevId
							.intValue());
				}
			}

		} else if (iEventType == 2)  {
			AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
			int iDeviceCount = oDeviceInfoList.size();
			for (int i = 0; i < iDeviceCount; i++) {
				oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList
						.get(i);
				if (null != oAsnDeviceInfo) {
					// The table is refreshed after each modified device rather than once after the
					// loop.
					RouterDevInfoPanelHelper.modifyDevForNotification(
							oAsnDeviceInfo.oDeviceInfo, getRoot());
					RouterDevInfoPanelHelper.updateTreeTable(m_sortTreeTable);
				}
			}
		} else if (0 == iEventType) {
			AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
			int iDeviceCount = oDeviceInfoList.size();
			for (int i = 0; i < iDeviceCount; i++) {
				oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList
						.get(i);
				if (null != oAsnDeviceInfo) {
					addDevForNotification(oAsnDeviceInfo.oDeviceInfo.iDevId
							.intValue());
				}
			}
		}
	}
	
    /**
     * Looks the ID up as a device first and, if no device row has it, as an agent ID in string
     * form, so one delete message covers both kinds of row.
     */
    private void deleteDevForNotification(int iDevId) {
        TreeTableNode node = RouterDevInfoPanelHelper.getDevNode(iDevId,
                getRoot());
        if (null == node) {
            // 删除代理
            node = RouterDevInfoPanelHelper.getAgentNode("" + iDevId,
            getRoot());
        }
        if (null != node) {
            node.removeFromParent();
        }
        // The UI is refreshed even when no row was found.
        DCFrameWorkUtil.updateUI(m_sortTreeTable);
    }
    
	/**
	 * Clears every row, then either just resets the selection when there are no devices or
	 * refreshes and loads the given devices.
	 */
	private void reInitDevInfo(DeviceInfo[] oDevInfos) {
		try {
			// A failure while clearing is traced and the reload goes on.
			getRoot().removeAllChildren();
		} catch (Exception e){
			DCDebugTracer.trace(e);
		}
		if (null == oDevInfos) {
			// With no devices this selects row 0, or no row at all when the table is empty, and
			// rechecks popup rights.
			updateTreeTable(0, 0);
			return;
		}
		RouterDevInfoPanelHelper.updateTreeTable(m_sortTreeTable);
		addDevcieTotable(oDevInfos);
	}
	
	/**
	 * Fetches the extended router data for the given IDs and adds a row for each result that is
	 * not yet shown. Results with an ID above 0 are refreshed from the local device manager and
	 * skipped if it does not know them; results with an ID of 0 or less are added as they are.
	 */
	private void addDevcieTotable(DeviceInfo[] oDevInfos) {
		List<RouterDevInfoObj> devInfoObjLst = null;
		int iSize = oDevInfos.length;
		List<Integer> devIdLst = new ArrayList<Integer>(iSize);
		for (int i = 0; i < iSize; i++) {
			devIdLst.add(oDevInfos[i].getDevId());
		}

		try {			
			// A failed fetch is traced and treated like an empty result, so the method returns
			// without touching the table.
			devInfoObjLst = m_oStandAloneSyncCtrller.getRouterDevExtInfo(devIdLst);
		} catch (DCException e) {
			DCDebugTracer.trace(e);
		}

		if ((null == devInfoObjLst) || (0 >= devInfoObjLst.size())) {
			return;
		}

		int iGetDevCount = devInfoObjLst.size();
		DeviceInfo tmpRes = null;
		// iRowNum starts at -1 and ends at the index of the last added row, so three added rows
		// give 2 and nothing added gives -1.
		int iRowNum = -1;
		int iToSelectDevRowNum = 0;
		// The device being added in the add-device flow, if it is among the results, becomes the
		// row to select.
		int iAddingDevID = DeviceConfigModelCtrller.getInstance()
				.getAddingDeviceID();
		for (int i = 0; i < iGetDevCount; i++) {
			boolean isSuupported = true; // 当前设备是否是数据中心支持的设备
			RouterDevInfoObj devInfoObj = devInfoObjLst.get(i);

			if (0 < devInfoObj.getDevID()) {
				tmpRes = DeviceInfoManagerImpl.getInstance().getDevice(
                        devInfoObj.getDevID());
                if (null != tmpRes) {
					
					// The local device data is copied in between the two initialization flags, so
					// the setters run while the object reports itself as not yet finished
					// initializing.
					devInfoObj.setIsFinishInitialize(false);
                    devInfoObj.setDevName(tmpRes.getDevName());
                    devInfoObj.setDevAddress(tmpRes.getDevIPAddress());
					devInfoObj.setDevType(tmpRes.getDeviceTypeInfo().getDevTypeName());
                	if(null != tmpRes.getDevVersion())
                	{
                		devInfoObj.setVersion(tmpRes.getDevVersion().getDevVersion());
                		devInfoObj.setPatchVersion(tmpRes.getDevVersion().getPatchVersion());
                	}

                	devInfoObj.setOperationStatus(tmpRes.getDeviceOperationStatus());
                	devInfoObj.setIsFinishInitialize(true);
					
				} else {
					isSuupported = false;
				}
			}

			// Results whose row already exists are skipped, which keeps repeated notifications
			// from duplicating rows.
			if (isSuupported) {
				TreeTableNode node = RouterDevInfoPanelHelper.getDevNode(
						devInfoObj.getDevID(), getRoot());
				if (null != node) {
					continue; // 不需要添加已经存在的设备
				}
				
				// Rows are added without a refresh each time; one deferred refresh follows the
				// loop.
				addNewRow(devInfoObj, false);
				iRowNum++;
				if (devInfoObj.getDevID() == iAddingDevID) {
					iToSelectDevRowNum = iRowNum;
				}
			}

		}
		if (0 < iSize) {
			// With at least one requested ID, the deferred update selects the row of the first
			// requested device, and iToSelectDevRowNum only decides whether that in-range branch
			// is taken.
			updateTreeTable(iToSelectDevRowNum, iRowNum, devIdLst.get(0));
		} else {
			updateTreeTable(iToSelectDevRowNum, iRowNum);
		}
		// The selection event is sent for the first fetched device only, before the deferred
		// selection runs.
		List<RouterDevInfoObj> ODevLst = new ArrayList<RouterDevInfoObj>();
		ODevLst.add(devInfoObjLst.get(0));
		updateSelectionState(ODevLst);
	}
	
	/**
	 * Validates first so that the scroll bar maximum reflects the current rows, then scrolls to
	 * the position DCGUIUtil computes for row iRow out of iTotalRowNum.
	 */
	public void showRow(int iTotalRowNum, int iRow) {
		m_scrollPane.validate();
		JScrollBar vScroll = m_scrollPane.getVerticalScrollBar();
		vScroll.setValue(DCGUIUtil.calculateScrollValue(iRow, vScroll.getMaximum(), iTotalRowNum));
		DCFrameWorkUtil.updateUI(vScroll);
		DCFrameWorkUtil.updateUI(m_scrollPane);
	}
    
	/**
	 * Public variant that refreshes the table after the insert.
	 */
	public void addNewRow(AbstractDevInfoObj devInfoObj) {
		addNewRow(devInfoObj, true);
	}
	
	/**
	 * Builds the chain from a device up through its parent proxies: the device gets a node only
	 * when its ID is above 0, each proxy reuses an existing agent row or gets a new node, each
	 * lower node is hung under the next, and the top node goes under the root. For device D under
	 * proxy P: D's node, then P's node with D added, then P added to the root.
	 */
	private void addNewRow(AbstractDevInfoObj devInfoObj, boolean isUpdateUI) {
		TreeTableNode root = getRoot();

		if (null != devInfoObj) {
			RouterDevInfoObj tmpDevInfoObj = (RouterDevInfoObj)devInfoObj;
			TreeTableNode tmpNode = null;
			if (0 < tmpDevInfoObj.getDevID()){
				tmpNode = new TreeTableNode(tmpDevInfoObj);
			}
			
			while (null != tmpDevInfoObj.getParentDevInfoObj()) {
				tmpDevInfoObj = tmpDevInfoObj.getParentDevInfoObj();
				TreeTableNode node = RouterDevInfoPanelHelper.getAgentNode(
						tmpDevInfoObj.getAgentID(), getRoot());
				if (null == node) {
					node = new TreeTableNode(tmpDevInfoObj);
				}
				
				if (null != tmpNode) {
					node.add(tmpNode);
				}								
				tmpNode = node;				
			}
			// An object with an ID of 0 or less and no parent proxy yields no node and adds
			// nothing.
			if (null != tmpNode) {
				root.add(tmpNode);
				if (isUpdateUI) {
					RouterDevInfoPanelHelper.updateTreeTable(m_sortTreeTable);
				}
			}
		}
	}

	/**
	 * Deletes the selected rows after a confirmation whose text depends on whether any selected
	 * row is a proxy, then sends one delete request and shows a progress dialog for the number of
	 * rows.
	 */
	public void deleteDevices() {
		if (null != m_sortTreeTable.getCellEditor()) {
			m_sortTreeTable.getCellEditor().stopCellEditing();
		}
		// The helper's list includes agent rows, unlike getSelectedDevInfoLst.
		List<AbstractDevInfoObj> devInfoObjLst = RouterDevInfoPanelHelper.getSelectedRowInfoLst(m_sortTreeTable);

		boolean isContainAgentDev = false;
		int iDevCount = devInfoObjLst.size();
		for (int i = 0; i < iDevCount; i++) {
			RouterDevInfoObj routerDevInfoObj = (RouterDevInfoObj) devInfoObjLst
					.get(i);
			if (routerDevInfoObj.getIsAgent()) {
				isContainAgentDev = true;
				break;
			}
		}

		// The initial 1 is always overwritten by one of the two dialogs below.
		int iConfirm = 1;
		if (isContainAgentDev) {
			iConfirm = DCOptionPane
					.showConfirmDialog(
							this,
							m_oResManager
									.getResString("DELETE_AGENT_CONFIRMATION_MSG"),
							m_oResManager.getResString("CONFIRM"),
							JOptionPane.YES_NO_OPTION);
		} else {
			iConfirm = DCOptionPane.showConfirmDialog(this, m_oResManager
					.getResString("DELETE_DEVICES_CONFIRMATION_MSG"),m_oResManager.getResString(
							"CONFIRM"), JOptionPane.YES_NO_OPTION);
		}

		// Anything but Yes, including closing the dialog, cancels the deletion.
		if (JOptionPane.YES_OPTION != iConfirm) {
			return;
		}

		final DeviceProgressDlg oAddDeviceProgressBarDlg;
		// The dialog is created and the request is sent while m_oSyncObject is held, the same
		// object the dialog receives.
		synchronized (m_oSyncObject) {
			oAddDeviceProgressBarDlg = new DeviceProgressDlg(
					StandAloneEvent.DELETE_DEVICE_NOTIFICATION, m_oSyncObject);
			oAddDeviceProgressBarDlg.setTotalDev(devInfoObjLst.size());
			IDCStandAloneSyncCtrller oStandAloneSyncCtrller = StandAloneSyncCtrller
					.getInstance();
			try {
				DCDebugTracer.trace("DC::RouterDevInfoPanel.deleteDevices(devCount = "
								+ devInfoObjLst.size() + ")");

				int iReqId = DCFrameWorkUtil.generateRequestId();							
			    // The request carries the whole selected list and domain 2; rows are removed
			    // later, one by one, by handleDeleteResult.
			    oStandAloneSyncCtrller.deleteDevices(iReqId,
									devInfoObjLst, 2);
							} catch (DCException ex) {
								// When sending fails, the error is shown and the method returns
								// before the progress dialog is displayed.
								DCOptionPane
										.showMessageDialog(
												DCFrameWorkUtil.getMainFrame(),
												ex.getErrorCode(),
												m_oResManager
														.getResString("ERROR"),
												JOptionPane.ERROR_MESSAGE);

								return;
							}
			oAddDeviceProgressBarDlg
									.setProgressBarState(true);

		}
		
				// Showing the dialog is queued on the event thread after the lock has been
				// released.
				SwingUtilities.invokeLater(new Runnable() {					
					public synchronized void run() {
						oAddDeviceProgressBarDlg.setVisible(true);
						updateSelectionState();
					}
				});					

	}
	
	/**
	 * Sets the framework flag first, then reports the selected non-agent rows.
	 */
	public void updateSelectionState() {
		DCFrameWorkUtil.setIsNeedToSendCmdCode(true);
		updateSelectionState(getSelectedDevInfoLst());
	}
	
	/**
	 * Runs the superclass update, builds an event with the device IDs in list order, sends it to
	 * the listeners and rechecks popup rights; a null list gives an event without IDs.
	 */
	private void updateSelectionState(List<? extends AbstractDevInfoObj> devLst) {
		super.updateSelectionState();		
		DeviceSelectionEvent oEvent = new DeviceSelectionEvent();
		if (null != devLst){
			int iDevCount = devLst.size();
			int[] iDevIDs = new int[iDevCount];
			
			for(int i = 0 ; i < iDevCount ; i++){
				RouterDevInfoObj devInfoObj = (RouterDevInfoObj)devLst.get(i);
				iDevIDs[i] = devInfoObj.getDevID();
			}
			
			oEvent.setSelectedDevIds(iDevIDs);
		}		
		dispenseDevSelectionEvent(oEvent);
		
		checkRightForPopupMenu();
	}
    
	/**
	 * Listeners are only told while this panel is the one on top.
	 */
	private void dispenseDevSelectionEvent(DeviceSelectionEvent oEvent) {
        if (m_isCurrentPanel)
        {
        	int iCount = m_oListeners.size();
            for (int index = 0; index < iCount; index++) {
                IDeviceInfoSelectionListener eventListener = m_oListeners.get(index);
                eventListener.onDeviceInfoSelection(oEvent);
            }
        }
    }
    
        
	/**
	 * save, backup, recover and getVersion each pass the IDs of the selected rows to the shared
	 * DeviceCommonManualOpr; getPatch instead opens patch management on the main panel.
	 */
	public void save() {
		m_devManualOpr.save(getSelectedDevIds());
	}
	public void backup() {
		m_devManualOpr.backup(getSelectedDevIds());
	}
	public void recover() {
		m_devManualOpr.recover(getSelectedDevIds());
	}
	public void getVersion() {
		m_devManualOpr.getVersion(getSelectedDevIds());
	}
	public void getPatch() {
		m_devMainPanel.openPatchManagement(getSelectedDevIds());
	}
	
	/**
	 * Refuses to start when no device types have been added. Otherwise it records whether the task
	 * panel is open yet, runs the operation, and clears the first-open flag afterwards, so
	 * isFirstOpenFromDevPanel is true only during the call and only when the task panel was not
	 * open.
	 */
	public void softwareUpgradeDowngrade() {
		
		DeviceTypeInfo[] arrDeviceTypes = DeviceInfoManagerImpl.getInstance().getAddedDeviceTypes();
        if (0 == arrDeviceTypes.length) {
        	ResourceManager oResManager = ResourceManager.getInstance();
            DCOptionPane.showMessageDialog(this, oResManager.getResString("DEVICES_NOT_ADDED"), oResManager.getResString("SYSTEM_INFO_ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        openTaskMainPanelFromDevicepanel();
        m_devManualOpr.softwareUpgradeDowngrade(getSelectedDevIds());
        
        m_bFirstOpenFromDevPanel = false;
	}
	
	/**
	 * Same checks and flag handling as softwareUpgradeDowngrade, but starts a patch update.
	 */
	public void patchUpdate() {		
		
		DeviceTypeInfo[] arrDeviceTypes = DeviceInfoManagerImpl.getInstance().getAddedDeviceTypes();
        if (0 == arrDeviceTypes.length) {
        	ResourceManager oResManager = ResourceManager.getInstance();
            DCOptionPane.showMessageDialog(this, oResManager.getResString("DEVICES_NOT_ADDED"), oResManager.getResString("SYSTEM_INFO_ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        openTaskMainPanelFromDevicepanel();        
        m_devManualOpr.patchUpdate(getSelectedDevIds());
        m_bFirstOpenFromDevPanel = false;
	}
	
	/**
	 * Opens a telnet terminal through DeviceCommonManualOpr for the selected device IDs.
	 */
	public void telnetTerminal() {
		m_devManualOpr.telnetTerminal(getSelectedDevIds());
	}
	
	
	/**
	 * Works on the first selected non-agent device only: it builds one Resource, checks its memory
	 * with an empty file list and shows the delete-file dialog only when memory data came back.
	 */
	public void deleteMemory() {
		Resource m_oResource = new Resource();
		
		List<AbstractDevInfoObj> oAbstractDevInfoObjList = getSelectedDevInfoLst();
		AbstractDevInfoObj oAbstractDevInfoObj = oAbstractDevInfoObjList.get(0);
		
		m_oResource.setDeviceID(oAbstractDevInfoObj.getDevID());
		m_oResource.setDeviceName(oAbstractDevInfoObj.getDevName());
		m_oResource.setDeviceIP(oAbstractDevInfoObj.getDevAddress());
		
		m_oResList = new ArrayList<Resource>( 0 );
		m_oResList.add(m_oResource);
		
		List<String> oFileList = new ArrayList<String>(0);

		// The map ties the device ID to the file list that CheckDeviceMemoryUtil receives.
		HashMap<Integer, List<String>> oFileInfoMap  = new HashMap<Integer, List<String>>();
		 
		oFileInfoMap.put(m_oResource.getDeviceID(), oFileList);
		CheckDeviceMemoryUtil checkDevMemoryUtil = new CheckDeviceMemoryUtil(oFileInfoMap);
		m_oDeviceMemoryInfoMap = checkDevMemoryUtil.checkDeviceMemory() ;
		if ( m_oDeviceMemoryInfoMap.size() > 0 ) {
			showDeleteDeviceFileDialog() ;
		}
		
	}
	
	
	/**
	 * Reads the memory data for the one resource stored by deleteMemory and shows the dialog for
	 * it.
	 */
	private  void showDeleteDeviceFileDialog() {
		DeviceMemoryInfo oDevMemoryInfo = m_oDeviceMemoryInfoMap.get(m_oResList.get(0).getDeviceID());
		DeleteDeviceFileDialog oDeleteDeviceFileDialog  = new DeleteDeviceFileDialog(m_oResList.get( 0 ), oDevMemoryInfo);
		oDeleteDeviceFileDialog.setVisible(true);
	}

	/**
	 * Synchronized handler for device events. Event type 2 with an OperationStatus source updates
	 * that row's status, repaints and rechecks rights; afterwards, with a single row or none
	 * selected, a finished backup status sends a selection event of type 2 for that device.
	 */
	public synchronized void onDeviceNotification(DeviceInfoEvent oEvent) {
		if (null == oEvent) {
			return;
		}

		// operation status update
		if ((2 == oEvent.getEventType()) &&
				(oEvent.getSource() instanceof OperationStatus)) {
			TreeTableNode node = RouterDevInfoPanelHelper
				.getDevNode(oEvent.getDeviceID(), getRoot());
			if (null != node) {
				RouterDevInfoObj devInfoObj = (RouterDevInfoObj)node.getUserObject();
				OperationStatus oprStatus = (OperationStatus)oEvent.getSource();
				devInfoObj.setOperationStatus(oprStatus);
				m_sortTreeTable.repaint();
				checkRightForPopupMenu();
			}
		}
		
		if (null == oEvent.getSource()) {
			return;
		}

		// With several rows selected no backup follow-up event is sent.
		if (1 < m_sortTreeTable.getSelectedRowCount()) { // 有多个数据被选中
			return;
		}
		
		Object oEventSrc = oEvent.getSource();
		// Only a finished operation whose type equals BACKUP_OPERATION (3) triggers the follow-up.
		if ((oEvent.getSource() instanceof OperationStatus)
				&& (!((OperationStatus) oEventSrc).getIsProgress())
				&& (BACKUP_OPERATION == ((OperationStatus) oEventSrc)
						.getOperationType())) {
			DeviceSelectionEvent oDevSelectionEvent = new DeviceSelectionEvent();
			oDevSelectionEvent
					.setEventType(2);
			oDevSelectionEvent.setSelectedDevIds(new int[] { oEvent
							.getDeviceID() });
			dispenseDevSelectionEvent(oDevSelectionEvent);
		}
	}

	/**
	 * Cancellation only gets a trace line; the rows are not changed.
	 */
	public void setCancelOperationProgress(AsnDCDeviceBoardNotification asnDCDeviceBoardNotification) {

		DCDebugTracer.trace("setCancelOperationProgress");
	}

	/**
	 * Marks the device's current status as started at progress 0 with the given operation type,
	 * then puts the same status object on the device's row, so the row and the device record share
	 * one status.
	 */
	public void setOperationStartedStatusForDevice(DeviceInfo oDevInfo,
			int iOperationType) {
		
		if (null == oDevInfo) {
			return;
		}
		OperationStatus oOprStatus = oDevInfo.getDeviceOperationStatus();
		oDevInfo.setDeviceOperationStatus(oOprStatus);
		oOprStatus.setProgress(0);
		oOprStatus.setIsProgress(true) ;
		oOprStatus.setOperationType(iOperationType);
		
		TreeTableNode node = RouterDevInfoPanelHelper
			.getDevNode(oDevInfo.getDevId(), getRoot());

		if (null != node) {
			RouterDevInfoObj devInfoObj = (RouterDevInfoObj)node.getUserObject();
			devInfoObj.setOperationStatus(oOprStatus);
		}
		
		// Repaint and a rights check let the status column and the menus reflect the running
		// operation at once.
		m_sortTreeTable.repaint();
		
		checkRightForPopupMenu();

	}

	// 软件升级回调函数
	public synchronized void setVersionProgress(
			AsnDCDeviceBoardNotification oAsnDCDeviceBoardNotification) {
		// Only non-final progress is handled; a final notification changes nothing here.
		if (null == oAsnDCDeviceBoardNotification) {
			return;
		}
		
		// Progress is first passed to DeviceCommonManualOpr, then the row is refreshed when the
		// error number is 0.
		if (!oAsnDCDeviceBoardNotification.bIsFinal){
			//执行过程中，改变菜单和工具的状态，执行完成以后，不改变状态
			m_devManualOpr.setVersionProgress(oAsnDCDeviceBoardNotification);
			
			//更新实时信息
			int iDevId = oAsnDCDeviceBoardNotification.oVersionInfo.iDeviceId
			.intValue();
			// The local device record supplies the new version and patch version after a
			// successful step.
			DeviceInfo deviceInfo = DCFrameWorkUtil.getDeviceInfoManager()
			.getDevice(iDevId);
			//有更新成功的，刷新数据信息
			if (0 == oAsnDCDeviceBoardNotification.oErrorInfo.iErrorNo.intValue()) {
				TreeTableNode tmpNode = RouterDevInfoPanelHelper.getDevNode(iDevId, getRoot());
				// Without a row for the device the method returns here, which also skips the 100
				// percent refresh below.
				if (null == tmpNode) {
					return;
				}
				RouterDevInfoObj devInfoObj = (RouterDevInfoObj)tmpNode.getUserObject();
				if ((null != deviceInfo) && (null != deviceInfo.getDevVersion())) {
					devInfoObj.setVersion(deviceInfo.getDevVersion().getDevVersion());
					devInfoObj.setPatchVersion(deviceInfo.getDevVersion().getPatchVersion());
				}
				
				RouterDevInfoPanelHelper.updateTreeTable(m_sortTreeTable);	
				DeviceTreePanel oDeviceTreePanel = DCFrameWorkUtil.getDeviceTreePanel();
				DeviceTree oDeviceTree = oDeviceTreePanel.getDeviceTree();
				// 如果设备升级操作成功，修改版本领域树显示
				AsnDCDeviceSubmapNtfnInfo oAsnInfo = new AsnDCDeviceSubmapNtfnInfo();
				// Builds a minimal notification that carries only the device ID and passes it as
				// type 2, the value handleDeviceConfigNotification also treats as a modify, so the
				// device tree redraws that device.
				oAsnInfo.oDeviceInfo = new AsnDCDeviceInfo();
				oAsnInfo.oDeviceInfo.iDevId = BigInteger.valueOf(iDevId);
				oDeviceTree.processEvent(2, oAsnInfo);
			} 
			//更新进度栏
			if (100
	                == oAsnDCDeviceBoardNotification.oProgressInfo.iPercentageProgress
	                .intValue()) {
				// At 100 percent the whole device main panel is refreshed.
				DCFrameWorkUtil.updateUI(m_devMainPanel);
			}
			return;
		}			
	}	
	
	/**
	 * Passes -1 as the device ID, so selection goes by row number only.
	 */
	private void updateTreeTable(final int iSelectRowNum, final int iTotalRowNum) {
		updateTreeTable(iSelectRowNum, iTotalRowNum, -1);
	}
	
	/**
	 * Deferred to the event thread. When the requested row exists it selects either the row of
	 * iDevId (if above 0) or that row, scrolls to it and expands its path; otherwise it walks back
	 * to the nearest existing row. For example, a request for row 5 in a 3-row table tries 4, then
	 * 3, then selects 2; a request for -1 is not stepped down further by the loop.
	 */
	private void updateTreeTable(final int iSelectRowNum, final int iTotalRowNum, final int iDevId) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				m_sortTreeTable.updateUI();
				// The range check uses the requested row number even when the row is chosen by
				// device ID.
				if ((0 <= iSelectRowNum) && (iSelectRowNum < m_sortTreeTable.getRowCount())) {
					if (0 < iDevId) {
						int iRow = RouterDevInfoPanelHelper.getRowIndex(m_sortTreeTable, iDevId);
						m_sortTreeTable.getSelectionModel().setSelectionInterval(iRow, iRow);
						showRow(m_sortTreeTable.getRowCount(), iRow);
					} else {
						m_sortTreeTable.getSelectionModel().setSelectionInterval(iSelectRowNum, iSelectRowNum);
						showRow(iTotalRowNum, iSelectRowNum);					
					}
					// Expanding the selected path shows a proxy's children right after it is
					// selected.
					TreePath treePath = m_sortTreeTable.getTree().getSelectionPath();					
					m_sortTreeTable.getTree().expandPath(treePath);
					m_sortTreeTable.getTree().scrollPathToVisible(treePath);
				} else {
					int iSelRow = iSelectRowNum;
					TreePath treePath = m_sortTreeTable.getTree().getPathForRow(iSelRow);					
					while ((null == treePath) && (iSelRow > 0)) {
						iSelRow--;
						treePath = m_sortTreeTable.getTree().getPathForRow(iSelRow);
					}  					
					if (null != treePath) {
						m_sortTreeTable.getSelectionModel().setSelectionInterval(iSelRow, iSelRow);
						m_sortTreeTable.getTree().expandPath(treePath);
						m_sortTreeTable.getTree().scrollPathToVisible(treePath);
					}
				}
				
				/*@Comment 更新右键菜单和工具按钮状态*/
				checkRightForPopupMenu();				
			}
		});
	}
	
	
	/**
	 * Adding devices goes through addNewRow, so the table changes only when the server answers.
	 */
	public void addDevices() {
		addNewRow();
	}
	
    /**
     * Copies the name, address, type and proxy-node type from view columns 0, 1, 2 and 5 of each
     * selected row into new objects. A row whose first column is null leaves a null entry at its
     * position in the array.
     */
    public RouterDevInfoObj[] getDevIdOfSelectedRow(DCSortableTreeTable m_oDeviceTreeTable)
    {
    	
    	int[] arrSelectedRows = m_oDeviceTreeTable.getSelectedRows();
		RouterDevInfoObj[] arrDevInfo = new RouterDevInfoObj[arrSelectedRows.length];
		for(int iSeletedRowIndex = 0; iSeletedRowIndex< arrSelectedRows.length; iSeletedRowIndex++)
        {

			if(null != m_oDeviceTreeTable.getValueAt(arrSelectedRows[iSeletedRowIndex], 0))
            {
            	RouterDevInfoObj deviceInfo =new RouterDevInfoObj();
            	deviceInfo.setDevName(m_oDeviceTreeTable.getValueAt(arrSelectedRows[iSeletedRowIndex], 0).toString());
            	deviceInfo.setDevAddress(m_oDeviceTreeTable.getValueAt(arrSelectedRows[iSeletedRowIndex], 1).toString());
            	deviceInfo.setDevType(m_oDeviceTreeTable.getValueAt(arrSelectedRows[iSeletedRowIndex], 2).toString());
            	deviceInfo.setProxyNodeType(m_oDeviceTreeTable.getValueAt(arrSelectedRows[iSeletedRowIndex], 5).toString());
            	arrDevInfo[iSeletedRowIndex] = deviceInfo;
            }
            
        }
		return arrDevInfo;
    }

    /**
     * Builds an export request: a new request ID, the target path, localized yes and no texts, the
     * fixed export header list and one entry per device, with domain 2. Strings are turned into
     * bytes with the platform default charset.
     */
    public AsnDCExportDeviceReq getExportDeviceReq(String strFileName,RouterDevInfoObj[] arrDeviceInfo)
    {
        AsnDCExportDeviceReq m_oReq = null;
        DCDebugTracer.trace("RouterDevInfoPanel#getExportDeviceReq start");
        DCDebugTracer.trace("save file path  : " + strFileName);
        int iReqId = DCFrameWorkUtil.generateRequestId();

        m_oReq = new AsnDCExportDeviceReq();
       
        // 设置请求 ID
        m_oReq.oReqID        = BigInteger.valueOf(iReqId);
        m_oReq.bIsLocale     = false;
        // 设置目标文件路径
        m_oReq.strFilePath   = strFileName.getBytes();
        // 设置“是”、“否”文本
        m_oReq.strYes        = ResourceManager.getInstance()
                                              .getResString("YES").getBytes();
        m_oReq.strNo         = ResourceManager.getInstance()
                                              .getResString("NO").getBytes();
        // 设置需要导出的头部数据
        DCStringList headList = new DCStringList();
        m_oReq.oHeaderLst    = headList;
        
        for (String headTemp : GatewayConstants.ARR_DMS_EXPORT_FILE_HEADER_LIST) {
            headList.add(headTemp.getBytes()) ;
        }
        // 设置需要导出的设备详细信息列表
        AsnDCDeviceLst devList = new AsnDCDeviceLst();
        m_oReq.oDCDeviceLst        = devList;
        AsnDCDeviceInfo asnDevInfo = null ;
        AsnDCDeviceLastOperationStatusEnum oprStatusTemp =null;
        AsnRoleTypeEnum roleTypeEnum = null;
        int enroleType = 0;
        for (int count = 0; count < arrDeviceInfo.length; count++) {
            asnDevInfo = new AsnDCDeviceInfo();
            
            roleTypeEnum = new AsnRoleTypeEnum();
            
            asnDevInfo.strDevName	= arrDeviceInfo[count].getDevName().getBytes() ;
            asnDevInfo.strDevIPAddress = arrDeviceInfo[count].getDevAddress().getBytes();
            // The role type is always sent as 0.
            asnDevInfo.enRoleType	= new AsnRoleTypeEnum(enroleType);
           
            oprStatusTemp = new AsnDCDeviceLastOperationStatusEnum(arrDeviceInfo[count].getOperationStatus().getIOperationResultStatus()) ;
            
            asnDevInfo.oLastOperationState = oprStatusTemp;
            // The device ID is taken from the first device the local manager finds for the row's
            // IP address.
            asnDevInfo.iDevId = BigInteger.valueOf(DeviceInfoManagerImpl
    				.getInstance().getDevsInfoByIP(arrDeviceInfo[count].getDevAddress())
    				.get(0).getDevId());    
            // Devices whose type name has no type info are traced and left out of the export.
            if (null == DeviceInfoManagerImpl.getInstance().getDevTypeInfoByTypeName(arrDeviceInfo[count].getDevType())){
				DCDebugTracer.trace("getExportDeviceReq#oDevTypeInfo is null which device id is : " + asnDevInfo.iDevId);
				continue;
			} 	
			                              
            // The type ID and type version ID come from the first match for the type name.
            asnDevInfo.iDevTypeId = BigInteger.valueOf(DeviceInfoManagerImpl.getInstance().getDevTypeInfoByTypeName(arrDeviceInfo[count].getDevType())[0].getDevTypeID());
            asnDevInfo.iDevTypeVersionId = BigInteger.valueOf(DeviceInfoManagerImpl.getInstance().getDevTypeInfoByTypeName(arrDeviceInfo[count].getDevType())[0].getDevTypeVersionId());
   
            devList.add(asnDevInfo) ;
        	}
        m_oReq.iDomain = BigInteger.valueOf(2);
        DCDebugTracer.trace("devList : "  + devList.size());
        DCDebugTracer.trace("DeviceTablePanelUtil#getExportDeviceReq end..");
        return m_oReq;
    }
    
	/**
	 * A single client asks for a target directory and stops if the chooser is not approved;
	 * otherwise the target is the UPDATE folder under the system root. The selected rows are then
	 * exported through the device info sync controller.
	 */
	public void exportDevices() {
		DCDebugTracer.trace("DeviceTablePanel#exportDevices start");
		String strDstString="";
		if(DCFrameWorkUtil.getIsSingleClient())
        {
		DCFileChooser m_oSaveasFileChooser = new DCFileChooser();
		m_oSaveasFileChooser.setTitle(DCFrameWorkUtil.getLocalizedString("EXPORT_DEVICE_INFO"));
        m_oSaveasFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int returnValue = m_oSaveasFileChooser.showDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString("OK"));
		
		if (JFileChooser.APPROVE_OPTION != returnValue) {
			return ;
		}
		// The absolute path of the chosen directory becomes the export target.
		strDstString = m_oSaveasFileChooser.getSelectedFile().getAbsolutePath();
        }
        else
        {
            SystemManager temp= new SystemManager();
            strDstString= temp.getSystemRootDirectory();
            strDstString = strDstString +"/" + DCConstants.UPDATE;
        }
        RouterDevInfoObj[] arrDeviceInfo = getDevIdOfSelectedRow(m_sortTreeTable);
        AsnDCExportDeviceReq m_oReq = getExportDeviceReq (strDstString,arrDeviceInfo);
        IDeviceInfoSyncCtrller oSyncController = DeviceInfoSyncCtrller.getInstance();
        
        oSyncController.exportDevices(m_oReq);
        
        DCDebugTracer.trace("DeviceTablePanel#exportDevices end..");
	}
	
	/**
	 * Exports the router domain template, passing the localized file name with any .xls suffix
	 * removed.
	 */
	public void exportDevicesTemplate() {
		
		String sFileName = DCFrameWorkUtil.getLocalizedString("ROUTER_DOMAIN_TEMPLET");
		TempletExportUtil exportCheckItem = new TempletExportUtil(ResourceManager.getInstance()
				.getResString("ROUTER_DOMAIN_TEMPLET_ORG"),StringUtils.removePostfix(sFileName, ".xls"), ResourceManager.getInstance()
				.getResString("EXPORT_DEVICE_TEMPLATE_INFO"));
		exportCheckItem.exportTemple();
	
	}

	/**
	 * Exports the check-item template, using the same resource text for both the file name and the
	 * dialog title.
	 */
	public void exportCheckItemTemp() {
		
		TempletExportUtil exportCheckItem = new TempletExportUtil(ResourceManager.getInstance()
				.getResString("EXPORT_CHECK_ITEM_MODEL_ORG"),ResourceManager.getInstance()
				.getResString("EXPORT_CHECK_ITEM_MODEL"), ResourceManager.getInstance()
				.getResString("EXPORT_CHECK_ITEM_MODEL"));
		exportCheckItem.exportTemple();
	
}
	
	
	/**
	 * The import dialog gets this panel so it can switch import mode and add rows.
	 */
	public void importDevices() {
		ImportDeviceDialog dialog = new ImportDeviceDialog(this);
		dialog.setVisible(true);
	}

	public void modifyDevice() {
		
	}

	public void searchDevice() {
		
	}
	
	/**
	 * Shows the description that ErrorCodeReader returns for the code, as an information hint over
	 * the main frame.
	 */
	private void showErrMessage(int iErrCode) {
		String strErrMsg = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrCode));
		DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), strErrMsg, ResourceManager.getInstance().getResString("SUGGESTION"), JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * DeviceTableUtil saves the contents of this table.
	 */
	public void saveDevInfoLst() {
		DeviceTableUtil.saveButtonActionPerformed(m_sortTreeTable);
	}

	/*@Comment 检查所选设备中是否有代理设备*/
	public boolean checkIsContainProxiedDev(int[] iDevIds) {
		/*@Comment 检查所选设备中代理设备*/
		for (int i = 0; i < iDevIds.length; i++) {
			// Returns true as soon as any listed device has a parent proxy; IDs without a row are
			// ignored, and an empty array gives false.
			TreeTableNode oDevNode = RouterDevInfoPanelHelper.getDevNode(iDevIds[i], getRoot());
			if (null != oDevNode) {
				RouterDevInfoObj devInfoObj = (RouterDevInfoObj)oDevNode.getUserObject();
				if (null != devInfoObj.getParentDevInfoObj()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Prepares a save dialog with the export title, F1 help, only the given file filter (no
	 * accept-all filter) and a preset file name.
	 */
	private DCSaveFileChooser initExportDialog(String defaultFileName, int fileFilter) {
		// Clears the PrintSupportor file-selection flag before the chooser is built.
		PrintSupportor.setIsFileSelection(false);
		
		DCSaveFileChooser oFileChooserDialog = new DCSaveFileChooser();
		
		oFileChooserDialog.setTitle(m_oResManager.getResString("EXPORT_DEVICE_INFO"));
		DCHelpManager.getInstance().enableF1HelpKey(oFileChooserDialog, "HELP_TOPIC_NE_EXPORT");
		
		oFileChooserDialog.setFileFilter(fileFilter);
		oFileChooserDialog.setAcceptAllFileFilterUsed(false);
		oFileChooserDialog.setSelectedFile(new File(defaultFileName));
		
		return oFileChooserDialog;
	}

	 /**
     * 返回设备属性页是否在最顶层显示
     */
    public boolean isCurrentPanel() {
        // setIsCurrentPanel keeps this in step as panels are switched.
        return m_isCurrentPanel;
    }

    /**
     * 设置当前是否在最顶层显示，如果为true表示当前属性页在最顶层显示
     */
    public void setIsCurrentPanel(boolean isCurrentPanel) {
        // Setting false stops selection events from reaching listeners until it is set true again.
        m_isCurrentPanel = isCurrentPanel;
    }

	/**
	 * Records whether the task management panel has been opened yet; a null panel means it has
	 * not.
	 */
	private void openTaskMainPanelFromDevicepanel()
    {
    	TaskManagementMainPanel oTaskMgrPanel = DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel();
    	if (null == oTaskMgrPanel) {//任务管理模块还未打开
    		m_bFirstOpenFromDevPanel = true;
    	}
    	else
    	{
    		m_bFirstOpenFromDevPanel = false; 
    	}		
    }
    
    //返回是否是第一次打开
    public boolean  isFirstOpenFromDevPanel()
    {
    	// True only between openTaskMainPanelFromDevicepanel and the end of the operation that
    	// called it.
    	return m_bFirstOpenFromDevPanel;
    	
    }
    
    /**
     * Activates the database on the selected devices only after the user answers Yes in the
     * warning dialog.
     */
    public void activateDataBase() {
    	int iVal = DCOptionPane.showExtConfirmDialog(this,
				ResourceManager.getInstance().getResString("ACTIVATE_DATABASE_MSG"),
				ResourceManager.getInstance().getResString("WARNING"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
    	if (JOptionPane.YES_OPTION == iVal) {
    		m_devManualOpr.activateDataBase(getSelectedDevIds());
    	}
    }
    
    public void rollbackdatabase() {
    	
    }
    
    public void deleteDataBase() {
    	
    }
    
    public void copyDatabase() {
    	
    }
}
