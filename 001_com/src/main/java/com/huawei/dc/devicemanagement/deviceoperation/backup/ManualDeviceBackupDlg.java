/*
 * Shows a modal dialog where the user picks a backup destination, content types per device and
 * save-before-backup flags for a set of devices, then hands Start over to a
 * ManualBackupController. The constructor checks privileges first. initializeDate then reads each
 * device's ManualBackupConfigParam into row-indexed arrays and dialog-wide flags, and
 * initializeDialog builds the panels and table from those flags, so that order must stay. The
 * controller calls back into the btn* methods to lock or unlock Start and the header checkbox
 * during a run. doCleanUp can also shut the framework down when no manual operation was passed in.
 */
package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.DCFilePathTextField;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.fileselection.IUpdateDestinationListener;
import com.huawei.dc.common.components.dialog.fileselection.SelectDestinationPanel;
import com.huawei.dc.common.components.table.renderer.SimpleTableCellRenderer;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.CommonUtil;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CheckBoxHeader;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.util.TableProgressCellRenderer;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.framework.XFtpManager;
import com.huawei.dc.standalone.IManualOperation;
import com.beldatra.iview.framework.modulemanagement.InternalLocalMsg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Dialog for the manual device backup. It holds the device table, the backup
 * destination selection and the Start/Close buttons at the bottom of the
 * dialog, and hands the start action over to the backup controller.
 * 
 */
public class ManualDeviceBackupDlg extends DCModalDialog implements
		IUpdateDestinationListener {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Table model built from the device map; the renderers read the per-row arrays by table row,
	 * so they assume the model lists devices in the map's key order, the same order initializeDate
	 * uses.
	 */
	private ManualBackupTableModel m_oBackupModel = null;
	
	private JTable m_oBackupTable = null;
	
	/**
	 * oInternalmsg holds the result of devices
	 */
	private InternalLocalMsg oInternalmsg = null;
	
	/**
	 * flag to handle header chk changes dynamically
	 */
	private boolean m_bSaveOption = false;
	
	private CheckBoxHeader m_oCheckBoxHeader = null;
	
	
	/**
	 * True only when the dialog was created with a null IManualOperation; it decides whether the
	 * progress column stays and whether doCleanUp shuts the framework down.
	 */
	private boolean m_isProgressColAdded = false;
	
	/**
	 * Column indexes below are model indexes; they equal view indexes only until
	 * removeNotSupportedComponent removes columns from the view.
	 */
	private static final int DEVICE_NAME = 1;
	
	private static final int IP_ADDRESS = 2;
	
	private static final int BACKUP_SAVE_BEFORE_OPTION = 4;
	
	private static final int BACKUP_PROGRESS = 5;
	
	/**
	 * Values returned by rowsSelectedForSave to describe the save-before-backup column as a whole.
	 */
	private static final int ALL_SELECTED = 0;
	
	private static final int PART_SELECTED = 1;
	
	private static final int NONE_SELECTED = 2;
	
	/**
	 * Count of rows whose save-before-backup box is ticked; it ranges from 0 to
	 * m_iSupportSaveBeforeBackupRowCount and is kept by the row checkbox listener and reset by
	 * setCheckBox.
	 */
	private int m_iNoSaveSelectedRows = 0;
	
	/**
	 * Only rowsSelectedForSave updates this, and the header listener toggles based on the value it
	 * last stored.
	 */
	private int m_iSelectionType = NONE_SELECTED;
	
	private IManualOperation m_oManualOperation;
	
	
	private ComboBoxWithToolTip[] m_oContentType;
	
	public ManualBackupTableModel oBackupModel;
	
	public ManualBackupController m_oManualBackupController;
	
	public ComboBoxWithToolTip[] oContentType;
	
	private ResourceManager m_oResMgr = ResourceManager.getInstance();
	
	/**
	 * Per-row flag, indexed like m_arrDeviceInfo, telling whether that device offers a content
	 * type choice.
	 */
	private boolean[] m_arrIsContentTypeRequired;
	
	/**
	 * True if at least one device needs a content type; it decides whether the content type column
	 * is kept.
	 */
	private boolean m_bIsContentTypeRequired = false;
	
	
	/**
	 * True if at least one device supports backup to the client, forced to false on a single
	 * client.
	 */
	private boolean m_bIsBackupToClientRequired = false;
	
	private boolean[] m_arrIsSaveBeforeBackupRequired;
	
	/**
	 * True if any device supports save-before-backup, so the column and header checkbox are shown.
	 */
	private boolean m_bIsSaveBeforeBackupRequired = false;
	
	/**
	 * Starts true and becomes false as soon as one device does not support external FTP, so all
	 * devices must support it.
	 */
	private boolean m_bIsSupportExternalFTP = true;
	 
	private DCFilePathTextField m_textField;
	
	private JButton m_oButton;
	
	private JButton m_oContentTypeSamebtn;
	
	private String m_clientpath;
	
	
	/**
	 * Set to true once the browse button has been pressed; returned by getButton.
	 */
	private boolean m_bFlagindex;
	
	private String strpath;
	

	/**
	 * Public copy of the browse flag set through setIndex and read by getButtonFlag.
	 */
	public boolean m_oFlag = false;
	
	
	private JCheckBox m_oRowchkBox;
	
	private DeviceInfo[] m_arrDeviceInfo = null;
	
	/**
	 * Destination privileges, filled by checkUserPrivilege; the defaults are replaced before any
	 * UI is built.
	 */
	private boolean m_backupServerPrivilege = true;
	
	private boolean m_backupClientPrivilege = false;
	
	private boolean m_backupThirdPrivilege = false;
	
	private HashMap<DeviceInfo, IOperation> m_oDevOperationMap;
	
	/**
	 * Number of devices that support save-before-backup; rowsSelectedForSave compares the ticked
	 * count with it.
	 */
	private int m_iSupportSaveBeforeBackupRowCount = 0;
	
	private JPanel m_oBackupLocationPanel;
	
	private SelectDestinationPanel m_oSelectDestinationPanel;
	
	private JPanel m_oSelectFilePanel;
	
	private JPanel m_oButtonPanel;


	public ManualDeviceBackupDlg(HashMap<DeviceInfo, IOperation> oDevOperationMap,
			                        IManualOperation oManualOperation) {
		// Make the dialog modal so that user canot do anything else in the
		// window
		super(DCFrameWorkUtil.getMainFrame());	
	
		// The map's keys are the rows of the dialog, and each value must be a
		// ManualBackupOperation, since initializeDate casts it.
		this.m_oDevOperationMap = oDevOperationMap;
		this.m_oManualOperation = oManualOperation;
		// Without a manual operation the progress column is kept and rendered, and doCleanUp later
		// runs the shutdown path.
		if(null == this.m_oManualOperation){
			m_isProgressColAdded = true;
		}
		
		this.setMinimumSize(new Dimension(595, 375));
		this.setSize(595, 375);
		this.setTitle(ResourceManager.getInstance().getResString(
				"BACKUP_DIALOG_TITLE"));

		// Center the dialog
		this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
		// Make the dialog resizable
		this.setResizable(true);

		// Use BorderLayout for the contents of the dialog
		this.getContentPane().setLayout(new BorderLayout(0, 3));

		// Privileges and device flags must be set before initializeDialog, which reads them to
		// choose panels, columns and the default destination.
		checkUserPrivilege();
		initializeDate();
		initializeDialog();
	}

	public void updateDeviceBackupResult(String deviceId, int result) {
		// Records a device's result in the map that setoInternalmsg put into oInternalmsg.data.
		CommonUtil.updateDeviceBackupResult(oInternalmsg, deviceId, result);
	}
	
	private void checkUserPrivilege() {
		// On a single client every destination is allowed and no privilege lookup is done.
		if(DCFrameWorkUtil.getIsSingleClient()){
			m_backupServerPrivilege = true;
			m_backupClientPrivilege = true;
			m_backupThirdPrivilege = true;
			return;
		}
		
		// privileges: backup to server, backup to client, backup to third-party FTP
		m_backupServerPrivilege = 
			DCFrameWorkUtil.hasUserOperationPrivilege(43823);
		// Backup to the client also needs the server privilege, so a user with only the client
		// privilege gets false here.
		m_backupClientPrivilege = 
				m_backupServerPrivilege && DCFrameWorkUtil.hasUserOperationPrivilege(43866);
		m_backupThirdPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44095);
		
	}
	/**
	 * Collect the device information of every selected device from
	 * m_oDevOperationMap and read its manual backup config param to decide
	 * which options and content types are supported.
	 */
	private void initializeDate() {

		// The arrays all get one slot per device, and slot i belongs to the i-th key returned by
		// the key set iterator.
		int iSize = m_oDevOperationMap.size();

		m_arrDeviceInfo = new DeviceInfo[iSize];

		m_oContentType = new ComboBoxWithToolTip[iSize];

		m_arrIsContentTypeRequired = new boolean[iSize];

		m_arrIsSaveBeforeBackupRequired = new boolean[iSize];

		Set<DeviceInfo> oDevInfoSet = m_oDevOperationMap.keySet();

		Iterator<DeviceInfo> devInfoItr = oDevInfoSet.iterator();

		DeviceInfo oDevInfo;

		int i = 0;

		while (devInfoItr.hasNext()) {

			oDevInfo = devInfoItr.next();

			m_arrDeviceInfo[i] = oDevInfo;

			// A value that is not a ManualBackupOperation fails here with a ClassCastException.
			ManualBackupOperation backupOpr = (ManualBackupOperation) m_oDevOperationMap
					.get(oDevInfo);

			ManualBackupConfigParam configPara = backupOpr.getConfigParam();

			// Once one device has required content types the flag stays true, so the result is an
			// OR across devices; the client and save flags below work the same way.
			if (!m_bIsContentTypeRequired) {

				m_bIsContentTypeRequired = configPara.isContentTypeRequired();

			}
			
			m_arrIsContentTypeRequired[i] = configPara.isContentTypeRequired();
			
			if (!m_bIsBackupToClientRequired) {

				m_bIsBackupToClientRequired = configPara
						.isBackupToClientRequired();

			}

			if (!m_bIsSaveBeforeBackupRequired) {
				
				m_bIsSaveBeforeBackupRequired = configPara.isSaveBeforeBackupRequired();
			}
			
			m_arrIsSaveBeforeBackupRequired[i] = configPara
					.isSaveBeforeBackupRequired();

			// For example, with three devices whose save flags are true, false, true, the count
			// ends at 2 and the dialog-wide flag is true.
			if (m_arrIsSaveBeforeBackupRequired[i]) {

				m_iSupportSaveBeforeBackupRowCount++;

			}

			// Each device gets its own combo box filled with its own content types, so rows can
			// hold different lists and selections.
			m_oContentType[i] = new ComboBoxWithToolTip();

			List contentTypeLst = configPara.getContentTypeList();

			for (int j = 0; j < contentTypeLst.size(); j++) {

				m_oContentType[i].addItem(contentTypeLst.get(j));

			}
			// Once a device without external FTP support is found, later devices are not asked, so
			// the flag is an AND across devices.
			if(m_bIsSupportExternalFTP){
				
				m_bIsSupportExternalFTP = configPara.isBackupToExternalFTPRequired();
			}
			i++;

		}

		// On a single client the client destination is hidden even if devices support it.
		if (DCFrameWorkUtil.getIsSingleClient()) {

			m_bIsBackupToClientRequired = false;

		}

	}

	/**
	 * Initialize the components for the dialog.
	 */
	private void initializeDialog() {
		
		// F1 help uses the topic returned by getCurrentContext.
		DCHelpManager.getInstance().enableF1HelpKey(getContentPane(),
				getCurrentContext());
		
		initializeBackupLocationPanel();

		// The table must exist before the checkbox editor is set up and before columns are
		// removed, because both steps address columns by model index.
		initializeTable();
		
		createCheckBoxForBackupSaveBeforeOption();

		removeNotSupportedComponent();

		initButtons();

		// Pressing Enter in the dialog triggers the Start button.
		rootPane.setDefaultButton(m_oOKBtn);

	}

	/**
	 * Initialize select backup location panel
	 */
	private void initializeBackupLocationPanel(){
		
		JPanel tmpPanel = new JPanel();
		
		tmpPanel.setLayout(new BorderLayout(0,2));
		
		m_oBackupLocationPanel = new JPanel();
		
		m_oBackupLocationPanel.setLayout(new GridBagLayout());
		
		// The destination panel offers the client and external FTP choices only as far as the
		// aggregated device flags allow, and it reports changes to updateDestination.
		m_oSelectDestinationPanel = new SelectDestinationPanel(ResourceManager.getInstance().getResString("BACKUP_OPTION_LBL"), 
				m_bIsBackupToClientRequired, m_bIsSupportExternalFTP);
		
		m_oSelectDestinationPanel.addUpdateDestinationListener(this);

			
		GridBagConstraints gridBagConst = new GridBagConstraints();

		gridBagConst.weightx = 0.001;
		gridBagConst.gridx = 0;
		gridBagConst.gridy = 0;
		gridBagConst.gridwidth = 1;
		gridBagConst.fill = GridBagConstraints.HORIZONTAL;
		gridBagConst.anchor = GridBagConstraints.WEST;
		gridBagConst.insets = new Insets(10, 10, 0, 10);
		m_oBackupLocationPanel.add(m_oSelectDestinationPanel, gridBagConst);
		
		// Holds the read-only path field and browse button; it stays hidden until
		// updateDestination selects the client destination.
		m_oSelectFilePanel = new JPanel();
		m_oSelectFilePanel.setLayout(new BorderLayout());
		m_oSelectFilePanel.setBackground(Color.RED);
		
		m_textField = new DCFilePathTextField();
		m_textField.setName("DeviceOperation_ManualBackupDlg_m_textField");
		m_textField.setEditable(false);
		m_oSelectFilePanel.add(m_textField, BorderLayout.CENTER);
		
		m_oButton = new JButton();
		m_oButton.setName("DeviceOperation_ManualBackupDlg_m_oButton");
		m_oButton.setText(m_oResMgr.getResString("BROWSE_DIALOG"));
		m_oButton.setToolTipText(m_oResMgr.getResString("BROWSE_TOOLTIP_STRING"));
		m_oButton.setMinimumSize(new Dimension(21, 21));
	    m_oButton.setPreferredSize(new Dimension(21, 21));
		m_oButton.setMaximumSize(new Dimension(21, 21));
		m_oButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				onClientButtonClick();
			}
		});
		m_oSelectFilePanel.add(m_oButton, BorderLayout.EAST);
		m_oSelectFilePanel.setVisible(false);
		
		// The file panel takes the remaining width to the right of the destination chooser.
		gridBagConst.weightx = 1.0;
		gridBagConst.gridx = 1;
		gridBagConst.gridy = 0;
		gridBagConst.gridwidth = 5;
		gridBagConst.anchor = GridBagConstraints.WEST;
		gridBagConst.insets = new Insets(10, 0, 0, 10);
		m_oBackupLocationPanel.add(m_oSelectFilePanel, gridBagConst);	
		
		// Button that copies the first row's content type to the other rows through
		// contentTypeButtonActionPerformed.
		m_oContentTypeSamebtn = new JButton();
		m_oContentTypeSamebtn.setMnemonic('t');
		m_oContentTypeSamebtn.setText(m_oResMgr
				.getResString("SAME_AS_FIRST_CONTENT_TYPE_BTN"));
		m_oContentTypeSamebtn.setFocusable(false);
		m_oContentTypeSamebtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				contentTypeButtonActionPerformed();

			}
		});
		m_oContentTypeSamebtn.setMinimumSize(new Dimension(200, 21));
		m_oContentTypeSamebtn.setPreferredSize(new Dimension(200, 21));
		m_oContentTypeSamebtn.setMaximumSize(new Dimension(200, 21));
		
		tmpPanel.add(m_oBackupLocationPanel, BorderLayout.NORTH);
		
		JPanel oBtnPanel = new JPanel();
		oBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		oBtnPanel.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
		oBtnPanel.add(m_oContentTypeSamebtn);
		tmpPanel.add(oBtnPanel, BorderLayout.SOUTH);
		
		// When neither client nor external FTP backup is possible there is nothing to choose, so
		// only a gap is added and the whole location panel, including the same-content-type
		// button, is left out.
		if(!m_bIsBackupToClientRequired && !m_bIsSupportExternalFTP){
			getContentPane().add(Box.createVerticalStrut(12), BorderLayout.NORTH);
		}else{
			getContentPane().add(tmpPanel, BorderLayout.NORTH);
		}
	}
	
	/**
	 * Initialize the backup device's table model
	 */
	private void initializeTable() {

		m_oBackupModel = new ManualBackupTableModel(m_oDevOperationMap);

		// The controller gets the same device array and model as the dialog, and it drives the
		// Start action and the button state callbacks.
		m_oManualBackupController = new ManualBackupController(m_arrDeviceInfo, this,
				m_oManualOperation,m_oBackupModel);

		m_oBackupTable = new JTable(m_oBackupModel);
		
		m_oBackupTable.setName("DeviceOperation_ManualDeviceBackupDlg_m_oBackupTable");

		m_oBackupTable.setRowHeight(21);

		// Column 4 is the save-before-backup column, addressed by model index before any column is
		// removed.
		m_oBackupTable.getColumnModel().getColumn(4).setMinWidth(80);

		// Set the table should reorder or not
		m_oBackupTable.getTableHeader().setReorderingAllowed(false);

		// To set the table header perfect size
		m_oBackupTable.getTableHeader().setPreferredSize(
				new Dimension(m_oBackupTable.getSize().width, 28));

		DefaultListSelectionModel oTableRowSelection = new DefaultListSelectionModel();

		oTableRowSelection
				.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		// The later setSelectionMode call narrows this new model to single selection.
		m_oBackupTable.setSelectionModel(oTableRowSelection);

		// Set the selection mode to single selection
		m_oBackupTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();

		// Columns are looked up by their header text, so these resource strings must match the
		// column names the model returns.
		TableColumn oSaveCoulmn = m_oBackupTable.getColumn(m_oResMgr
				.getResString("BACKUP_TABLE_SAVE_BEFORE_BACKUP"));

		m_oCheckBoxHeader = new CheckBoxHeader(oChckItemListener, m_bIsSaveBeforeBackupRequired,
				this, m_oBackupTable.getTableHeader().getBackground());
		// The header checkbox is clicked once before its renderer is installed; if that click
		// reaches ChckBoxHeaderItemLstner, the selection type is still NONE_SELECTED, so every
		// supporting row is ticked.
		m_oCheckBoxHeader.doClick();
		oSaveCoulmn.setHeaderRenderer(m_oCheckBoxHeader);
		
		setTooltipForTableHeader();
		
		addListenerToTable();
		setCellReanderAndEditor();
		
		// To put the scroll for table
		JScrollPane backupTableScrPan = new JScrollPane(m_oBackupTable);
		// Horizontal struts keep a 12-pixel margin on both sides of the table.
		getContentPane().add(Box.createHorizontalStrut(12), BorderLayout.WEST);
		getContentPane().add(backupTableScrPan, BorderLayout.CENTER);
		getContentPane().add(Box.createHorizontalStrut(12), BorderLayout.EAST);

	}

	/**
	 * set the cell renderer and cell editor to table
	 */
	private void setCellReanderAndEditor() {
		SimpleTableCellRenderer tableCellRenderer = new SimpleTableCellRenderer();
		//set cell render for device name and IP
		m_oBackupTable.getColumnModel().getColumn(DEVICE_NAME).setCellRenderer(tableCellRenderer);
		m_oBackupTable.getColumnModel().getColumn(IP_ADDRESS).setCellRenderer(tableCellRenderer);
		//set cell render for Contenttype in Table
		
		//get column table header content type
		if (m_bIsContentTypeRequired) {
			m_oBackupTable.getColumn(
					m_oResMgr.getResString("PROGRAM_SELECTION_CONTENT_TYPE")).setCellRenderer(
							new ContentTypeColumnRederer());
			// The editor is created with row 0's combo box, but ContentTypeColumnEditor returns
			// the edited row's own combo box, so each row edits its own list.
			m_oBackupTable.getColumn(
					m_oResMgr.getResString("PROGRAM_SELECTION_CONTENT_TYPE")).setCellEditor(
							new ContentTypeColumnEditor(m_oContentType[0]));
		}
		//set render for save before backup
		if(m_bIsSaveBeforeBackupRequired){
			m_oBackupTable
				.getColumn(
						m_oResMgr.getResString("BACKUP_TABLE_SAVE_BEFORE_BACKUP")).setCellRenderer
					 (new SaveBeforeBackupCellRener());
		
		}
		// Column 5 still exists at this point; it is removed later only when the progress column
		// is not wanted.
		if (m_isProgressColAdded) {

			m_oBackupTable.getColumnModel().getColumn(BACKUP_PROGRESS).setCellRenderer(
					new TableProgressCellRenderer());
		}
	}

	/**
	 * Remove the not supported components from task and GUI
	 */
	public void removeNotSupportedComponent() {

		// if progress column is not added
		if (!m_isProgressColAdded) {

			// The progress column is removed first and by index, because index 5 is only right
			// before any other column has been removed.
			m_oBackupTable.removeColumn(m_oBackupTable.getColumnModel().getColumn(BACKUP_PROGRESS));
		}

		if (!m_bIsSaveBeforeBackupRequired) {

			m_oBackupTable.removeColumn(m_oBackupTable.getColumn(m_oResMgr
					.getResString("BACKUP_TABLE_SAVE_BEFORE_BACKUP")));
		}
		if (!m_bIsContentTypeRequired) {

			m_oBackupTable.removeColumn(m_oBackupTable.getColumn(m_oResMgr
					.getResString("PROGRAM_SELECTION_CONTENT_TYPE")));

		}

		// The NE ID column is always removed from the view; it stays in the model.
		m_oBackupTable.removeColumn(m_oBackupTable.getColumn(m_oResMgr
				.getResString("NE_ID")));
		// If the client destination is allowed but the server one is not, client is selected; if
		// only the external FTP privilege is held, that destination is selected; otherwise the
		// destination panel keeps its own default.
		if(m_bIsBackupToClientRequired && m_backupClientPrivilege && !m_backupServerPrivilege){
			
			m_oSelectDestinationPanel.setSelectedDestination(IUpdateDestinationListener.DESTINATION_NMS_CLIENT);
		}else if(m_bIsSupportExternalFTP && m_backupThirdPrivilege && !m_backupClientPrivilege &&
				!m_backupServerPrivilege){
			
			m_oSelectDestinationPanel.setSelectedDestination(IUpdateDestinationListener.DESTINATION_EXTERNAL_FTP_SERVER);
		}
	}

	public boolean isProgressColPresent() {
		return m_isProgressColAdded;
	}
	
	/**
	 * Header text of the save-before-backup column, read once when the dialog is created; the
	 * header tooltip listener compares column names with it.
	 */
	private final String BACKUP_TABLE_SAVE_BEFORE_BACKUP = 
		m_oResMgr.getResString("BACKUP_TABLE_SAVE_BEFORE_BACKUP");
	
	
	private  void setTooltipForTableHeader(){
		
		m_oBackupTable.getTableHeader().addMouseMotionListener(new MouseMotionAdapter() {

			@Override
			public void mouseMoved(MouseEvent e) {
				// getColumnIndexAtX returns -1 when the mouse is not over a column, so no tooltip
				// is changed then.
				int colNum = m_oBackupTable.getColumnModel()
						.getColumnIndexAtX(e.getX());
				if (colNum > -1) {

					if (m_oBackupTable.getColumnName(colNum).equals(BACKUP_TABLE_SAVE_BEFORE_BACKUP)) {

						// The save-before-backup header gets its own tooltip; other headers show
						// their column name as the tooltip.
						m_oBackupTable.getTableHeader().setToolTipText(
								m_oResMgr
										.getResString("BACKUP_TABLE_SAVE_BEFORE_BACKUP_TOOLTIP"));
					} else {

						m_oBackupTable.getTableHeader().setToolTipText(
								m_oBackupTable.getColumnName(colNum));
					}

				}
			}
		});
		

	}

	/**
	 * One shared checkbox edits the save-before-backup cell of every row; the cell renderer paints
	 * the boxes that are not being edited.
	 */
	private void createCheckBoxForBackupSaveBeforeOption() {
		m_oRowchkBox = new JCheckBox();
		m_oRowchkBox.setPreferredSize(new Dimension(10, 10));
		m_oRowchkBox.setMaximumSize(new Dimension(10, 10));
		m_oRowchkBox.setPreferredSize(new Dimension(10, 10));
		m_oRowchkBox.setSelected(true);
		m_oRowchkBox.setBackground(m_oBackupTable.getBackground());

		// Model index 4 is used here before columns are removed, so it is also the view index at
		// this point.
		m_oBackupTable.getColumnModel().getColumn(BACKUP_SAVE_BEFORE_OPTION)
				.setCellEditor(new DefaultCellEditor(m_oRowchkBox));
		m_oBackupTable.getColumnModel().getColumn(BACKUP_SAVE_BEFORE_OPTION).setMinWidth(45);
		DCFrameWorkUtil.updateUI(m_oRowchkBox);

		m_oRowchkBox.addActionListener(new ActionListener() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
			 * )
			 */
			public void actionPerformed(ActionEvent es) {
				// The edited cell belongs to the selected row, so the new value is written there.
				int rowSelected = m_oBackupTable.getSelectedRow();
				
				if (!m_oRowchkBox.isSelected()) {
					// The ticked count is changed before the header is told, so
					// handleHeaderChckBxChanges sees the new total.
					m_iNoSaveSelectedRows--;
					m_oBackupModel.setValueAt("false", rowSelected, BACKUP_SAVE_BEFORE_OPTION);
					m_oRowchkBox.setSelected(false);
					m_oCheckBoxHeader.handleHeaderChckBxChanges();
				} else {
					m_iNoSaveSelectedRows++;
					m_oBackupModel.setValueAt("true", rowSelected, BACKUP_SAVE_BEFORE_OPTION);
					m_oCheckBoxHeader.handleHeaderChckBxChanges();
				}
				// The header is refreshed so that its checkbox shows the new all, part or none
				// state.
				DCFrameWorkUtil.updateUI(m_oBackupTable.getTableHeader());
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.huawei.dc.common.components.dialog.DCModalDialog#
	 * oKButton_ActionPerformed()
	 */
	protected void oKButton_ActionPerformed() {
		// The controller reads the dialog's state, such as the destination, path and content
		// types, to start the backup.
		m_oManualBackupController.startButtonActionPerformed();

	}

	/**
	 * Initialize the Buttons OK and Cancel for the dialog.
	 */
	private void initButtons() {

		m_oButtonPanel = new JPanel();
		m_oButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		// The inherited OK and Cancel buttons are reused and labelled Start and Close.
		m_oOKBtn.setText(m_oResMgr.getResString("BACKUP_START_BUTTON"));
		m_oOKBtn.setMnemonic('S');

		m_oOKBtn.setPreferredSize(new Dimension(80, 21));
		m_oCancelBtn.setPreferredSize(new Dimension(80, 21));
		m_oCancelBtn.setText(m_oResMgr.getResString("BACKUP_CLOSE_BUTTON"));
		m_oCancelBtn.setName("DeviceOperation_ManualDeviceBackupDlg_m_oCancelBtn");
		m_oOKBtn.setName("DeviceOperation_ManualDeviceBackupDlg_m_oOKBtn");


		m_oButtonPanel.add(m_oOKBtn);
		m_oButtonPanel.add(m_oCancelBtn);

		m_oButtonPanel.add(Box.createHorizontalStrut(2));

		getContentPane().add(m_oButtonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Turns the ticked count into a selection type. For example, with 3 supporting rows, 3 ticked
	 * gives ALL_SELECTED, 1 gives PART_SELECTED and 0 gives NONE_SELECTED. Equality is checked
	 * first, so with no supporting rows and none ticked the result is ALL_SELECTED.
	 */
	public int rowsSelectedForSave() {

		if (m_iNoSaveSelectedRows == m_iSupportSaveBeforeBackupRowCount) {

			m_iSelectionType = ALL_SELECTED;
		}

		else if (m_iNoSaveSelectedRows < m_iSupportSaveBeforeBackupRowCount
				&& m_iNoSaveSelectedRows != 0) {

			m_iSelectionType = PART_SELECTED;
		}

		else

		{

			m_iSelectionType = NONE_SELECTED;

		}

		return m_iSelectionType;
	}

	/**
	 * Sets every row's save-before-backup value to m_bSaveOption and keeps the ticked count equal
	 * to the number of rows actually set to true.
	 */
	private void setCheckBox() {
		int iRowCount = m_oBackupModel.getRowCount();
		Object val;
		
		if (!m_bSaveOption) {

			m_iNoSaveSelectedRows = 0;

		} else {

			m_iNoSaveSelectedRows = m_iSupportSaveBeforeBackupRowCount;

		}

		for (int i = 0; i < iRowCount; i++) {
			val = m_bSaveOption;
			// Rows that do not support save-before-backup are always set to false, whatever the
			// header says.
			if(!m_arrIsSaveBeforeBackupRequired[i]){
				val = Boolean.FALSE;
			}
			m_oBackupModel.setValueAt(val, i,
					BACKUP_SAVE_BEFORE_OPTION);
			
		}
	}

	/**
	 * class implements ItemListener interface and over rides itemStateChanged
	 * method.
	 * 
	 */
	class ChckBoxHeaderItemLstner implements ItemListener {
		/*
		 * (non-Javadoc)
		 * 
		 * @seejava.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
		 */
		public void itemStateChanged(ItemEvent e) {
			Object source = e.getSource();
			// While the OK button is disabled, as btnFalse and btnEnableAndProgress leave it
			// during a run, header clicks are ignored.
			if (null != m_oOKBtn && !m_oOKBtn.isEnabled()) {
				return;
			}
			if (source instanceof AbstractButton) {
				// The header acts as a toggle: if all rows were ticked they are all cleared, and
				// from none or some ticked all supporting rows are ticked.
				if (ALL_SELECTED == m_iSelectionType) {
					m_bSaveOption = false;
				} else if (NONE_SELECTED == m_iSelectionType
						|| PART_SELECTED == m_iSelectionType) {
					m_bSaveOption = true;
				}
				setCheckBox();
				m_oCheckBoxHeader.handleHeaderChckBxChanges();
			}
		}
	}
	
	
	@Override
	public void closeDialog() {
		DCDebugTracer.trace("ManualDeviceBackupDlg closeDialog");
		super.closeDialog();
	}


	@Override
	public void doCleanUp() {
		// The controller is cleaned up before its reference is dropped, so its own resources are
		// released as well.
		getContentPane().removeAll();

		if (null != m_oManualBackupController) {
			m_oManualBackupController.doCleanUp();
			m_oManualBackupController = null;

		}
		DCFrameWorkUtil.setCursor(this, Cursor.getDefaultCursor());
		// With a progress column the dialog was opened without a manual operation; if no other
		// module dialog is open, closing it logs out and stops the framework.
		if(m_isProgressColAdded){
			
			if (DCFrameWorkUtil.getDCModuleManager().isHaveOpenedDC()) {
				
				// Returning here also skips cleeanupFields, so the fields keep their values when
				// another module dialog is still open.
				return;
			}
			DCFrameWorkUtil.getSecurityManager().doLogOut();
			XFtpManager.getInstance().clientOpCleanUp();
		
			DCFrameWorkUtil.shutDown();
			BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
			if (commManager != null) {
				commManager.stopShakeHand();
			}
			DCFrameWorkUtil.defaultCursor();

		}

		// Fields are cleared only after the controller cleanup, which may still use them.
		cleeanupFields();

	}

	/**
	 * Method cleans up all the instance member variables of the class.
	 */
	private void cleeanupFields() {

		// Drops the dialog's references to its components and data once the dialog is done.
		m_oBackupModel = null;

		m_oBackupTable = null;
	

		m_oCheckBoxHeader = null;


		m_oContentType = null;

		oBackupModel = null;

		if (null != m_oManualBackupController) {

			m_oManualBackupController = null;

		}

		oContentType = null;
		m_oResMgr = null;

		m_textField = null;

		m_oButton = null;

		m_clientpath = null;

		strpath = null;


		m_oRowchkBox = null;

		m_arrDeviceInfo = null;

	}

	private void addListenerToTable() {

		m_oBackupTable.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {

					// Start is clicked once, on key release.
				}

			}

			public void keyReleased(KeyEvent e) {

				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// Start is triggered on key release only, so one Enter press starts it once.
					m_oOKBtn.doClick();
				}

				else if (e.getKeyCode() == KeyEvent.VK_F1) {
					// F1 pressed while the table has focus also opens this dialog's help.
					displayHelp();
				}
			}
		});

		m_oBackupTable.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent oMouseEvent) {
				// get the selected row
				int iRowNos = m_oBackupTable.getSelectedRow();

				// Each click narrows the selection back to the clicked row and column 0.
				m_oBackupTable
						.setRowSelectionInterval(iRowNos, iRowNos);

				// Setting the column selection interval
				m_oBackupTable.setColumnSelectionInterval(0, 0);

			}

			public void mouseReleased(MouseEvent oMouseEvent) {
				// get the selected row
				int iRowNos = m_oBackupTable.getSelectedRow();

				m_oBackupTable
						.setRowSelectionInterval(iRowNos, iRowNos);

				// Setting the column selection interval
				m_oBackupTable.setColumnSelectionInterval(0, 0);

			}
		});

		// This will call when there is need to take user edit into account
		m_oBackupTable.addMouseMotionListener(new MouseMotionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * java.awt.event.MouseMotionAdapter#mouseDragged(java.awt.event.MouseEvent
			 * )
			 */
			public void mouseDragged(MouseEvent e) {
				// get the selected row
				int iRowCount = m_oBackupTable.getSelectedRow();
					// Dragging over the table starts editing the save-before-backup cell of the
					// selected row; the model index is converted because removed columns shift
					// view positions.
					m_oBackupTable.editCellAt(iRowCount,
							m_oBackupTable.convertColumnIndexToView(BACKUP_SAVE_BEFORE_OPTION));
			}
		});

	}

	/**
	 * Returns the help topic of this dialog.
	 */
	protected String getCurrentContext() {
		return "HELP_TOPIC_MANUAL_BACKUP_OPERATION";
	}

	/**
	 * Called when a run ends: Start is enabled again and the header checkbox and model leave
	 * progress mode.
	 */
	void btnEnableDisable() {
		btnEnable();
		m_oCheckBoxHeader.setIsProgressDisplayed(false);
		m_oBackupModel.setIsProgressDisplayed(false);

	}

	/**
	 * Enable the OK button
	 */
	void btnEnable() {

		m_oOKBtn.setEnabled(true);
	}

	void btnFalse() {
		if (null != m_oOKBtn) {
			m_oOKBtn.setEnabled(false);
		}

	}

	/**
	 * Called when a run starts: Start is disabled, which also makes the header listener ignore
	 * clicks, and the header and model enter progress mode.
	 */
	void btnEnableAndProgress() {
		if (null != m_oOKBtn) {
			m_oOKBtn.setEnabled(false); // to disable the OK button
		}
		m_oCheckBoxHeader.setIsProgressDisplayed(true);
		m_oBackupModel.setIsProgressDisplayed(true);
	}
	
	/*
	 * @see m_bIsSaveBeforeBackupRequired
	 */
	public boolean isSaveBeforeBackupRequired(){
		
		return m_bIsSaveBeforeBackupRequired;
	}
	/*
	 * @see m_bIsContentTypeRequired
	 */
	public boolean isContentTypeRequired(){
		
		return  m_bIsContentTypeRequired;
		
	}
	/*
	 * @see m_bIsBackupToClientRequired
	 */
	public boolean isBackupToClientRequired(){
		
		return m_bIsBackupToClientRequired; 
	}
	
	
	public boolean getButton() {
		return m_bFlagindex;
	}
	
	
	/**
	 * Returns the backup destination selection panel.
	 */
	public SelectDestinationPanel getBackupDestination(){
		
		return m_oSelectDestinationPanel;
	}
	
	//Open a dialog and let user to select backup directory. 
	private void onClientButtonClick() {
		// The browse flags are set as soon as the button is pressed, even if the user then cancels
		// the chooser.
		m_bFlagindex = true;
		setIndex(m_bFlagindex);
		DCFileChooser m_oFileChooser = new DCFileChooser();

		m_oFileChooser.setFileSelectionMode(DCFileChooser.DIRECTORIES_ONLY);
		m_oFileChooser.setTitle(ResourceManager.getInstance().getResString("BACK_UP_TO_CLIENT_SELECT_DLG_TITLE"));
		m_oFileChooser.setApproveButtonText(m_oResMgr.getResString("OK"));
		m_oFileChooser.setApproveButtonMnemonic('O');
		m_oFileChooser.setControlButtonsAreShown(true);
		m_oFileChooser.setAcceptAllFileFilterUsed(true);

		// The system property, when set and not empty, gives the folder where the chooser starts.
		String s = System.getProperty("iview.filechooser.defaultpath");
		if (s != null && s.length() != 0) {
			File file = new File(s);
			m_oFileChooser.setCurrentDirectory(file.getAbsoluteFile());
		}

		int iReturnVal = m_oFileChooser.showDialog(getContentPane(), ResourceManager.getInstance().getResString("OK"));
		// Only an approved choice changes the path; on cancel the text field and m_clientpath keep
		// their earlier values.
		if (iReturnVal == DCFileChooser.APPROVE_OPTION) {
			m_oFileChooser.setCurrentDirectory(new File(ConfigurationInfo.getInstance().getAbsoluteBaseDirectory()));
			m_textField.setText(m_oFileChooser.getSelectedFile().getAbsolutePath());
			strpath = m_oFileChooser.getSelectedFile().getAbsolutePath();
			setPath(strpath);
		} 
		
		String sDefaultCatalog = m_textField.getText();
		if (!"".equals(sDefaultCatalog)) {
			try {				
				File defaultFile = new File(sDefaultCatalog);
				m_oFileChooser.setCurrentDirectory(defaultFile);
			} catch (Exception e) {
				DCDebugTracer.trace(e);
			}
		}
		m_oFileChooser.validate();

	}

	/**
	 * Returns the index of the item in row iRow's combo box whose name equals strContentTypeName,
	 * or -1 when the row is past the end of the model or no item matches.
	 */
	private int findIndexSameAsSelected(int iRow,
			String strContentTypeName) {
		
		if(iRow < m_oBackupModel.getRowCount()){
			ComboBoxWithToolTip oComboBox = m_oContentType[iRow];
			int iCount = oComboBox.getItemCount();
			for(int i = 0;i<iCount;i++){
				ContentType oContentType = (ContentType) oComboBox.getItemAt(i);
				if(strContentTypeName.equals(oContentType.getStrContentType())){
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Apply the content type of the first row to the other rows.
	 */
	void contentTypeButtonActionPerformed() {
        
		// Nothing is done before the combo boxes exist or when row 0 has no selection.
		if(null == m_oContentType){
			
			return;
		}
		
		int iFirstSelectIndex = m_oContentType[0].getSelectedIndex();
		
		if(null == m_oContentType[0].getSelectedItem()){
			
			return;
		}
		
		
		String strContentTypeName = 
			m_oContentType[0].getSelectedItem().toString();
		
		int iRowCount = m_oBackupModel.getRowCount();
		
		// Rows of the same device type as row 0 have the same list, so they get row 0's index;
		// other rows are matched by name.
		int iDevTypeId = m_arrDeviceInfo[0].getDeviceTypeInfo().getDevTypeID();
		
		for (int i = 1; i < iRowCount; i++) {
			
			// Rows with no combo box or no device type info are left as they are.
			if(null == m_oContentType[i] || null == m_arrDeviceInfo[i].getDeviceTypeInfo()){
				
				continue;
			}
			if(iDevTypeId == m_arrDeviceInfo[i].getDeviceTypeInfo().getDevTypeID()){
				
				m_oContentType[i].setSelectedIndex(iFirstSelectIndex);
				continue;
			}
			// For example, if row 0 selects a type named "A" and another device type lists "A" as
			// its third item, that row gets index 2; with no "A" its selection stays unchanged.
			int index = findIndexSameAsSelected(i,strContentTypeName);
			if(0 <= index){
				
				m_oContentType[i].setSelectedIndex(index);
			}
			
		}
		//To update selected combobox from table cell render
		m_oBackupTable.repaint();
	}

	/**
	 * Method sets the flag that the browse button has been used.
	 * 
	 * @param flagindex
	 *            browse button flag.
	 */
	private void setIndex(boolean flagindex) {
		m_oFlag = flagindex;

	}

	public boolean getButtonFlag() {

		return m_oFlag;
	}

	/**
	 * Method Set the path.
	 * 
	 * @param strpath
	 *            string path
	 */
	public void setPath(String strpath) {
		m_clientpath = strpath;
	}

	/**
	 * Method Get the path.
	 * 
	 * @return client backup path
	 */
	public String getPath() {

		return m_clientpath;
	}

	public ComboBoxWithToolTip[] getContentType() {
		
		return m_oContentType;
	}

	/**
	 * 
	 * @param row
	 * @param sContentType
	 * @return iContentTypeID, if found, otherwise return -1
	 */
	public int getContentTypeId(int row, String sContentType) {

		// Returns the code of the first item in the row's combo box whose name is a prefix of
		// sContentType, so items are tried in list order and the earliest matching prefix wins; -1
		// if none matches.
		int iContentTypeItemCount = m_oContentType[row].getItemCount();
		
		for (int index = 0; index < iContentTypeItemCount; index++) {

			ContentType oContentType = (ContentType) m_oContentType[row]
					.getItemAt(index);

			String strConentTypeName = oContentType.getStrContentType();
			
			// For example, with items named "A" then "AB", both "A" and "AB" as input return the
			// code of "A".
			if(sContentType.startsWith(strConentTypeName)){
				
				return oContentType.getContentTypeCode();
			}
		}
		
		return -1;
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see IUpdateDestinationListener#updateDestination(java.lang.String)
	 */
	public void updateDestination(String strDestination) throws DCException {
		DCDebugTracer.trace("ManualDeviceBackupDlg#updateDestination:"+strDestination);
		
		// Each destination is checked against its privileges; a DCException carrying the message
		// is thrown instead of changing the panel when a privilege is missing.
		if(IUpdateDestinationListener.DESTINATION_NMS_CLIENT.equals(strDestination)){
			// The client destination needs both the server and the client privilege.
			if(!m_backupServerPrivilege || !m_backupClientPrivilege){
				throw new DCException(ResourceManager.getInstance().getResString("NO_PRIVILEGE_BACKUP_TO_CLIENT"));
			}
			
            // Only the client destination shows the path field and browse button; every other
            // value hides them.
            m_oSelectFilePanel.setVisible(true);
         }else if(IUpdateDestinationListener.DESTINATION_NMS_SERVER.equals(strDestination)){
        	
        	if(!m_backupServerPrivilege){
        			
        		throw new DCException(ResourceManager.getInstance().getResString("NO_PRIVILEGE_BACKUP_TO_SERVER"));
        	}
 			
        	m_oSelectFilePanel.setVisible(false);
         }else if(IUpdateDestinationListener.DESTINATION_EXTERNAL_FTP_SERVER.equals(strDestination)){
        	 if(!m_backupThirdPrivilege){
         			
         		throw new DCException(ResourceManager.getInstance().getResString("NO_PRIVILEGE_BACKUP_TO_THIRD_FTP"));
         	}
        	 
 			m_oSelectFilePanel.setVisible(false);
 		 } else {
         	
         	m_oSelectFilePanel.setVisible(false);
         }

		
	}
	
	private class ContentTypeColumnRederer implements TableCellRenderer{

		/*
		 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
		 */
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			// Rows that need a content type are drawn with that row's own combo box; other rows
			// show "--".
			if (m_arrIsContentTypeRequired[row]) {
				m_oContentType[row].setBackground((table.getBackground()));
				return m_oContentType[row];
			}
			JLabel label = new JLabel("--");
			//Set the label should follow the table
			label.setBackground(table.getBackground());
			return label;
		}
		
	}
	
	private class ContentTypeColumnEditor extends DefaultCellEditor{
		private static final long serialVersionUID = 739922674803241151L;

		ContentTypeColumnEditor(ComboBoxWithToolTip oComboBox) {
			super(oComboBox);
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column) {
			
			// The value passed in is ignored; the row's own combo box is returned so that its
			// selection is the edited value.
			return m_oContentType[row];		
		}
	}
	private class SaveBeforeBackupCellRener implements TableCellRenderer {

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int iRow,
				int iCol) {
			// Rows that support save-before-backup show a checkbox for their value; other rows
			// show "--", using the selection color when selected.
			if (m_arrIsSaveBeforeBackupRequired[iRow]) {

				return disableCheckBoxForsaveDevices(table, value, iRow);
			}
			JLabel label = new JLabel("--");
			label.setPreferredSize(new Dimension(10, 21));
			label.setMaximumSize(new Dimension(10, 21));
			label.setPreferredSize(new Dimension(10, 21));

			if (isSelected) {
				label.setBackground(table.getSelectionBackground());
			} else {
				label.setBackground(table.getBackground());
			}

			return label;
		}

		private Component disableCheckBoxForsaveDevices(JTable table,
				Object value, int iRow) {

			JCheckBox chkBox = new JCheckBox();
			chkBox.setPreferredSize(new Dimension(10, 21));
			chkBox.setMaximumSize(new Dimension(10, 21));
			chkBox.setPreferredSize(new Dimension(10, 21));
			chkBox.setBackground(table.getBackground());
			// A fresh checkbox is made on each paint, and the cell value is cast to Boolean, so
			// the model must hold a Boolean in this column.
			chkBox.setSelected((Boolean) value);
			return chkBox;
		}

	}

	@Override
	public void updateExternalFTPName(String strExternalFTPIP) {
		
		DCDebugTracer.trace("don't need to handle.");
	}

	/**
	 * @param oInternalmsg
	 *            the oInternalmsg to set
	 */
	public void setoInternalmsg(InternalLocalMsg oInternalmsg) {
		this.oInternalmsg = oInternalmsg;
		// oInternalmsg must not be null, since its data is read at once. A list of device rows is
		// replaced by a map from each row's second element, an Integer id, to -1, which
		// updateDeviceBackupResult later fills in. Duplicate ids keep one entry, and data that is
		// not a List is left unchanged.
		if (this.oInternalmsg.data instanceof List) {
			Map<Integer, Integer> devOptResult = new HashMap<Integer, Integer>();
			List oDevInfoLst = (List) (oInternalmsg.data);
			int iSizeOfLst = oDevInfoLst.size();
			for (int i = 0; i < iSizeOfLst; i++) {
				Object[] oDevInfo = (Object[]) oDevInfoLst.get(i);
				devOptResult.put((Integer)oDevInfo[1], -1);
			}
			this.oInternalmsg.data = devOptResult;
		}
	}

	/**
	 * @return the oInternalmsg
	 */
	public InternalLocalMsg getoInternalmsg() {
		return oInternalmsg;
	}

}
