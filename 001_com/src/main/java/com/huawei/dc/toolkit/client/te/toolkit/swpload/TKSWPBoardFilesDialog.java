/*
 * Modal dialog for choosing which software files to load onto one or more boards described by
 * TKSWPBoardDataStruct entries, along with a software type and a sync-copy option. jbInit reads
 * the board entries in a fixed order: checkBoard derives the SCC, auto and sync flags, initData
 * fills the table from a single board and decides editability, and getSoftTypeList builds the
 * radio buttons those flags allow. Files picked in the chooser reach the table only after their
 * versions are queried from the network element on a worker thread. On OK, setData queries
 * versions and reset type again and writes the chosen lists, type, reset type, sync flag and main
 * version into each non-null board entry. getResultOption then reports 0 for OK, -1 for Cancel,
 * and 1 if the dialog was closed any other way.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKNameValuePair;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKCheckBox;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKRadioButton;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileFilter;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTable;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTableModel;
import com.huawei.dc.toolkit.client.base.util.text.TKCodeContent;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKFileFilterMananger;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnToolkitBdRstTypeReq;
import com.huawei.te.toolkit.AsnToolkitBdRstTypeRsp;
import com.huawei.te.toolkit.AsnToolkitGetFileVerReq;
import com.huawei.te.toolkit.AsnToolkitGetFileVerRet;
import com.huawei.te.toolkit.AsnToolkitGetFileVerRsp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class TKSWPBoardFilesDialog extends TKDialog {

	private static String UNKNOWN_VERSION = "unknown";

	/**
	 * Soft-type radio buttons indexed by slot. Slots that the board kind does not offer stay null,
	 * so every loop over this array checks for null.
	 */
	TKRadioButton[] rbs = null;
	private TKSWPRes res = TKSWPRes.instance();
	/**
	 * Files currently in the table, kept alongside column 0 so addLoadFiles can reject duplicates
	 * with contains. removeAction and clearAllSoftware update it together with the table model.
	 */
	private ArrayList filesVector = new ArrayList();
	/**
	 * Lets anonymous listeners hand this dialog to the file chooser as its owner frame.
	 */
	private TKSWPBoardFilesDialog  selfRefer;
	/**
	 * Column order must match COL_IS_LOAD: column 0 holds the file object, column 1 its version
	 * string, and column 2 the load flag.
	 */
	private String[] tableColName = {res.getString("FileName"), res
			.getString("TableTilteFileVer"), res.getString("TableTitleIsLoad") };

	/**
	 * Index of the load-flag column. It is the only column the table allows editing in, and it is
	 * rendered as a check box.
	 */
	private static final int COL_IS_LOAD = 2;

	/**
	 * Renders the load flag as a check box that is ticked when the cell's string form is "true" in
	 * any case. This covers both the "true"/"false" strings written by addLoadFiles and the
	 * Boolean values the check-box editor commits.
	 */
	private class CheckCellRenderer extends DefaultTableCellRenderer {
		JCheckBox checkBox = new JCheckBox();

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			checkBox.setSelected(value.toString().equalsIgnoreCase("true"));
			checkBox.setBackground(table.getBackground());
			return checkBox;
		}
	}

	/**
	 * Shows just the file's name for TKFtpStruct values instead of their full string form. It
	 * copies the table's selection or normal colours so the label looks like a default cell.
	 */
	private class FileNameCellRenderer extends DefaultTableCellRenderer {
		JLabel label = new JLabel();

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			String showText = value.toString();
			// The test is on the runtime class name, so any class whose name contains TKFtpStruct
			// takes the getName path; all other values show their toString text.
			if (value.getClass().getName().indexOf("TKFtpStruct") >= 0) {
				showText = ((TKFile)value).getName();
			}
			if (isSelected) {
				// Opaque must be true or the chosen background would not be painted.
				label.setOpaque(true);
				label.setBackground(table.getSelectionBackground());
				label.setForeground(table.getSelectionForeground());
			} else {
				label.setOpaque(true);
				label.setBackground(table.getBackground());
				label.setForeground(table.getForeground());
			}
			label.setText(showText);
			return label;
		}
	}

	/**
	 * Starts with zero rows; every row is added by addLoadFiles.
	 */
	private TKSortTableModel tableModel = new TKSortTableModel(tableColName, 0);
	/**
	 * Row popup holding Select, Cancel selection, All and Invert. It is filled in jbInit and shown
	 * by checkMouseOnTable.
	 */
	private JPopupMenu menuSelection = new JPopupMenu();
	private TKSortTable fileTable = new TKSortTable(tableModel) {
		// The load flag can be changed by hand only when every board supports auto and the dialog
		// is editable. No other column is ever editable.
		public boolean isCellEditable(int row, int column) {
			return isSupportAuto && column == COL_IS_LOAD && isEditable;
		}

		// A new renderer is created for each cell request, so no state carries over between cells.
		public TableCellRenderer getCellRenderer(int row, int column) {
			if (column == COL_IS_LOAD)
				return new CheckCellRenderer();
			else
				return new FileNameCellRenderer();
		}

		// Column 2 gets a fresh check-box editor. It commits a Boolean, whose toString is "true"
		// or "false", which is what the rest of the code compares against.
		public TableCellEditor getCellEditor(int row, int column) {
			if (column == COL_IS_LOAD)
				return new DefaultCellEditor(new JCheckBox());
			else
				return super.getCellEditor();
		}

		// Tooltips use the cell's string form; jbInit registers only column 0 for them.
		public String toTooltip(int row, int column) {
			return TKComponentToolkit.formatToolTip(getValueAt(row, column).toString());
		}
	};

	private TKButton btnRemove = new TKButton();

	private TKButton btnAdd = new TKButton();

	private TKButton btnOK = new TKButton();

	private TKButton btnCancel = new TKButton();

	private JLabel jLabelDesc = new JLabel();

	BorderLayout borderLayout10 = new BorderLayout();

	JPanel jPanelMain = new JPanel();

	JPanel jPanelBottom = new JPanel();

	BorderLayout borderLayout11 = new BorderLayout();

	JPanel jPanelOkCancel = new JPanel();

	BorderLayout borderLayout13 = new BorderLayout();

	FlowLayout flowLayout1 = new FlowLayout();

	JPanel jPanelAddRmv = new JPanel();

	JPanel jPanelFileTabel = new JPanel();

	JScrollPane jScrollPane1 = new JScrollPane();

	BorderLayout borderLayout12 = new BorderLayout();

	JPanel jPanelTop = new JPanel();

	BorderLayout borderLayout14 = new BorderLayout();

	JPanel jPanelSoftType = new JPanel();

	GridLayout gridLayout1 = new GridLayout();

	JPanel jPanelCkSyn = new JPanel();

	TKCheckBox ckboxSynCopy = new TKCheckBox();

	BorderLayout borderLayout15 = new BorderLayout();

	Border border1;

	TitledBorder titledBorder1;

	JPanel jPanelStOut = new JPanel();

	BorderLayout borderLayout16 = new BorderLayout();

	private TKTextField tfInfoOper = new TKTextField();

	private ButtonGroup buttonGroup = new ButtonGroup();

	/**
	 * Button margins: 1 pixel top and bottom, 10 pixels left and right, applied to all four
	 * buttons.
	 */
	private Insets marg = new Insets(1, 10, 1, 10);

	/**
	 * Board soft types. Each value becomes its button's action command, so board Auto is "4",
	 * matching AUTO_BD, and the board license entry is "5".
	 */
	public static final TKNameValuePair bdAutoTypeNVP = new TKNameValuePair(4, TKSWPRes.instance().getString("Auto"));

	public static final TKNameValuePair bdSoftType1NVP = new TKNameValuePair(1, TKSWPRes.instance().getString("BdSoftType1"));

	public static final TKNameValuePair bdSoftType2NVP = new TKNameValuePair(2, TKSWPRes.instance().getString("BdSoftType2"));

	public static final TKNameValuePair bdSoftType3NVP = new TKNameValuePair(3, TKSWPRes.instance().getString("OnlyFpga"));

	public static final TKNameValuePair bdSoftType4NVP = new TKNameValuePair(5, TKSWPRes.instance().getString("License_RTN900"));


	/**
	 * SCC soft-type codes, also used as case labels in getFileFilter. The SCC auto code is 5, the
	 * value of neAutoTypeNVP.
	 */
	private static final int NESoftType1 = 1;

	private static final int NESoftType2 = 2;

	private static final int NESoftType3 = 3;

	private static final int NESoftType4 = 4;

	private static final int NESoftTypeAll = 5;

	private static final int CertificateType = 9;

	public static final int RNTLicenseType = 11;

	public static final TKNameValuePair neAutoTypeNVP = new TKNameValuePair(NESoftTypeAll, TKSWPRes.instance().getString("Auto"));

	public static final TKNameValuePair neSoftType1 = new TKNameValuePair(NESoftType1, TKSWPRes.instance().getString("NESoftType1"));

	public static final TKNameValuePair neSoftType2 = new TKNameValuePair(NESoftType2, TKSWPRes.instance().getString("NESoftType2"));
	
	public static final TKNameValuePair neSoftType3 = new TKNameValuePair(NESoftType3, TKSWPRes.instance().getString("NESoftType3"));

	public static final TKNameValuePair neSoftType4 = new TKNameValuePair(NESoftType4, TKSWPRes.instance().getString("NESoftType4"));

	public static final TKNameValuePair certificateType = new TKNameValuePair(CertificateType, TKSWPRes.instance().getString("CertificateType"));
	
	public static final TKNameValuePair rtnLicenseType = new TKNameValuePair(RNTLicenseType, TKSWPRes.instance().getString("License_RTN900"));
	
	
	/**
	 * Action-command strings compared against the selected button. "5" means auto only when
	 * is4SccBoard is true and "4" only when it is false; "9" and "11" are tested only on SCC
	 * boards.
	 */
	private String AUTO_NE = "5";

	private String AUTO_BD = "4";
	
	private String CERT_NE = "9";
	
	private String LIC_NE = "11";

	/**
	 * Cleared by initData when any board's status forbids changes. OK, Add, Remove, sync copy, the
	 * menu actions, every radio button and the load column are then disabled.
	 */
	private boolean isEditable = true;

	/**
	 * Result read by getResultOption. It stays 1 unless Cancel sets -1 or a completed setData sets
	 * 0, so closing with ESC leaves 1.
	 */
	private int operationResult = 1;

	/**
	 * Board entries being edited. setData writes results directly into these objects, while the
	 * version and reset-type queries use only element 0's NE and slot.
	 */
	private TKSWPBoardDataStruct[] setDatas = null;

	/**
	 * Becomes false if any board lacks auto support; set by checkBoard before the table and
	 * buttons are built.
	 */
	private boolean isSupportAuto = true;

	/**
	 * True if any board is SCC. It selects the SCC soft-type list, file filters, command code and
	 * module.
	 */
	private boolean is4SccBoard = false;

	private boolean isSupportSyn = true;

	/**
	 * Action command of the soft type currently in force. softTypeAction and updateSoftType
	 * compare each new selection against it, so re-clicking the same button does nothing. It is
	 * also used to find the button to restore when a change is declined.
	 */
	private Object oldSoftType = null;
	
	/**
	 * Soft type taken from a single board's entry. It stays -1 when several boards are edited, so
	 * no button matches it in jbInit and the default chosen by getSoftTypeList stays selected.
	 */
	private int softType=-1;
	
	/**
	 * Main file version from the most recent version reply, copied to each board's loadVer on OK.
	 * It keeps its old value if a reply carries none.
	 */
	private String mainVer = "";
	
	private String title = res.getString("DlgTitleBoardFileSetting");
	
	/**
	 * File remembered from the last row when a soft-type change empties the table, so the next
	 * chooser opens in its directory.
	 */
	private TKFtpStruct lastPath = null;

	/**
	 * setDatas must be stored before jbInit, which reads it throughout. The ESC listener disposes
	 * without touching operationResult, so the caller then sees 1.
	 */
	public TKSWPBoardFilesDialog(TKSWPBoardDataStruct[] setDatas) {
		super(TKResourceManager.getMainFrame());
		setTitle(title);
		setModal(true);
		this.setDatas=setDatas;
		jbInit();
		selfRefer = this;
		//设置ESC键关闭对话框
		KeyAdapter escKa = new KeyAdapter() {

			public void keyReleased(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
					dispose();
			}
		};
		// The listener is attached to every JComponent in the dialog, so ESC works whichever
		// component has focus.
		TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent",
				escKa);
		TKScreenToolKit.centerLocateToScreen(this);
	}

	/**
	 * Sends focus to Add when it is enabled, otherwise to Cancel, for example when initData has
	 * disabled Add because a board cannot be changed.
	 */
	public Component getMostRecentFocusOwner() {

		if (btnAdd.isEnabled()) {
			btnAdd.requestFocus();
			return btnAdd;
		}
		btnCancel.requestFocus();
		return btnCancel;
	}

	public void doDefaultCloseAction() {
	}

	/**
	 * Builds the layout, then runs checkBoard, initData and getSoftTypeList in that order.
	 * initData relies on isSupportAuto from checkBoard, and the radio loop matches buttons against
	 * the softType that initData sets.
	 */
	private void jbInit() {
		Toolkit4T2kInterface inf=Toolkit4T2kInterfaceMgr.getInstance();
		// When the toolkit interface manager returns an instance, help is registered with it under
		// one topic; otherwise the local help manager covers the root pane and this dialog.
		if(inf!=null){
			inf.helpComponent(getContentPane(), "HELP_TOPIC_SETTING_BOARD_SOFTWARE");
		}else{
			TKHelpMgr.instance().helpRootPane(getRootPane());
			TKHelpMgr.instance().helpComponent(this,"SWPBordSoftSet");
		}
		
		menuSelection.add(selectAction);
		menuSelection.add(noSelectAction);
		menuSelection.addSeparator();
		menuSelection.add(allSelectAction);
		menuSelection.add(InvertSelectAction);
		//添加窗口监视器
		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent evt) {
				JRootPane rootPane = getRootPane();
				if (rootPane.getGlassPane().isVisible())
					return;
			}

		});
		border1 = BorderFactory.createEtchedBorder();
		tfInfoOper.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		tfInfoOper.setText("");
		tfInfoOper.setBackground(jPanelMain.getBackground());
		tfInfoOper.setEditable(false);
		setSize(550, 450);
		// All three columns sort when their header is clicked.
		fileTable.addColumnSortAction(COL_IS_LOAD);
		fileTable.addColumnSortAction(1);
		fileTable.addColumnSortAction(0);
		fileTable.registerTooltipColumn(0);
		btnRemove.setText(res.getString("ButtonRemoveSelectFile"));
		btnAdd.setText(res.getString("ButtonAddSoft") + "...");
		btnOK.setText(res.getString("Ok"));
		btnCancel.setText(res.getString("Cancel"));
		btnAdd.setMargin(marg);
		btnRemove.setMargin(marg);
		btnOK.setMargin(marg);
		btnCancel.setMargin(marg);

		jLabelDesc.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		jLabelDesc.setText(res.getString("DescBoardFileSetting"));

		ckboxSynCopy.setText(res.getString("SWPSynCopy"));

		jPanelMain.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		jPanelCkSyn.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		jPanelBottom.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		jPanelStOut.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		titledBorder1 = new TitledBorder(border1, res
				.getString("PanelTitleLoadType"));
		getContentPane().setLayout(borderLayout10);
		jPanelMain.setLayout(borderLayout11);
		jPanelOkCancel.setLayout(flowLayout1);
		jPanelBottom.setLayout(borderLayout13);
		jPanelFileTabel.setLayout(borderLayout12);
		jPanelTop.setLayout(borderLayout14);
		jPanelSoftType.setBorder(titledBorder1);
		jPanelSoftType.setLayout(gridLayout1);
		// Two rows by four columns, enough for the seven SCC buttons at most.
		gridLayout1.setColumns(4);
		gridLayout1.setRows(2);
		jPanelCkSyn.setLayout(borderLayout15);
		jPanelStOut.setLayout(borderLayout16);

		getContentPane().add(jPanelMain, BorderLayout.CENTER);
		jPanelMain.add(jPanelBottom, BorderLayout.SOUTH);
		jPanelOkCancel.add(btnOK, null);
		jPanelOkCancel.add(btnCancel, null);
		jPanelBottom.add(jPanelAddRmv, BorderLayout.WEST);
		jPanelBottom.add(jPanelOkCancel, BorderLayout.EAST);
		jPanelAddRmv.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelAddRmv.add(btnAdd, null);
		jPanelAddRmv.add(btnRemove, null);
		jPanelMain.add(jPanelFileTabel, BorderLayout.CENTER);
		jPanelFileTabel.add(jScrollPane1, BorderLayout.CENTER);
		jPanelFileTabel.add(jPanelStOut, BorderLayout.NORTH);
		jPanelMain.add(jPanelTop, BorderLayout.NORTH);
		jPanelTop.add(jLabelDesc, BorderLayout.NORTH);
		jPanelTop.add(jPanelCkSyn, BorderLayout.SOUTH);
		jPanelStOut.add(jPanelSoftType, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(fileTable, null);

		btnAdd.setName("_Button_Add");
		btnRemove.setName("_Button_Remove");
		btnOK.setName("_Button_OK");
		btnCancel.setName("_Button_Cancel");
		fileTable.setName("_Table_FileList");
		ckboxSynCopy.setName("_CheckBox_SynCopy");

		// Remove starts disabled; the table's selection listener enables it once rows are
		// selected.
		btnRemove.setEnabled(false);
		checkBoard();
		// Sync copy is shown only for SCC boards, and there it is enabled only if every board
		// supports it.
		if (!is4SccBoard) {
			ckboxSynCopy.setVisible(false);
		} else {
			ckboxSynCopy.setEnabled(isSupportSyn);
		}
		// Without auto support the button selects a single file; addLoadFiles then keeps only the
		// first file it is given.
		if (!isSupportAuto) {
			btnAdd.setText(res.getString("ButtonSelectSoft") + "...");
		}
		initData();

		rbs = getSoftTypeList();

		// Null slots are skipped. Each remaining button joins the group and softTypeAction. A
		// button whose command equals the saved softType is selected and becomes oldSoftType,
		// overriding the default from getSoftTypeList; a board saved with softType 2, for example,
		// gets the button with command "2" selected.
		for (int i = 0; i < rbs.length; i++) {
			if (rbs[i] != null) {
				rbs[i].setEnabled(isEditable);
				jPanelSoftType.add(rbs[i], null);
				buttonGroup.add(rbs[i]);
				rbs[i].addActionListener(softTypeAction);

				if (rbs[i].getActionCommand().equals(softType+""))
				{
					rbs[i].setSelected(true);
					oldSoftType = rbs[i].getActionCommand();
				}
			}

		}

		initAction();
	}

	private void initAction() {
		// The popup check runs on press, release and click because Swing reports the popup trigger
		// on different events on different platforms.
		fileTable.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				checkMouseOnTable(e);
			}

			public void mouseReleased(MouseEvent e) {
				checkMouseOnTable(e);
			}

			public void mouseClicked(MouseEvent e) {
				checkMouseOnTable(e);
			}
		});
		btnRemove.addActionListener(removeAction);
		btnAdd.addActionListener(addAction);
		btnOK.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// OK delegates to setData, which decides whether the dialog closes.
				setData();
			}
		});
		btnCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Cancel sets the result to -1 and closes without touching the board entries.
				operationResult = -1;
				dispose();
			}
		});

		fileTable.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {

					public void valueChanged(ListSelectionEvent e) {
						// Remove follows the row selection but stays off when the dialog is not
						// editable.
						btnRemove.setEnabled(fileTable.getSelectedRowCount() > 0
								&& isEditable);
					}
				});
	}

	/**
	 * Shows the row menu only for a popup trigger over an existing row. rowAtPoint returns -1
	 * below the last row, which ends the method here. The menu position is computed by
	 * TKScreenToolKit from the click point.
	 */
	private void checkMouseOnTable(MouseEvent e) {
		if (e.isPopupTrigger()) {
			Point p = e.getPoint();
			int row = fileTable.rowAtPoint(p);
			if (row < 0)
				return;
			int x = e.getX();
			int y = e.getY();
			Point point = TKScreenToolKit.getPopupMenuShowupPosition(fileTable, menuSelection, x, y);
			menuSelection.show(fileTable, (int) point.getX(), (int) point.getY());
		}
	}

	/**
	 * Sends all given file paths in one request for the first board's NE and slot, then copies
	 * each returned version into the file whose absolute path equals the returned name. With
	 * isCatchError true it sets a waiting title, reports a failed send or any per-file failure in
	 * a dialog, and returns false. With isCatchError false, nothing is reported and true is
	 * returned.
	 */
	private boolean queryLoadFileVersion(TKFile[] files,boolean isCatchError) {
		if (isCatchError)
			setTitle(title + " - " + res.getString("WaitQueryDbSoft"));
		AsnToolkitGetFileVerReq req = new AsnToolkitGetFileVerReq();
		for (int i = 0; i < files.length; i++) {
			// Paths are sent as bytes in the platform default charset, and returned names are
			// decoded the same way, so the path match below depends on that round trip.
			req.fileURLs.add(files[i].getAbsolutePath().getBytes());
		}
		// The IDs become BigInteger values via their decimal string form.
		req.neID = new BigInteger(setDatas[0].nedata.neID + "");
		req.slotID = new BigInteger(setDatas[0].board.slotID + "");
		AsnToolkitGetFileVerRsp rsp = new AsnToolkitGetFileVerRsp();
		char cmdCode = '\u1705';
		byte receiveModule = TKCommandCode.MODULEID_FILE;
		TKScreenToolKit.setComponentCursorBusy(this, true);
		TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
		if (!ret.isSuccess && isCatchError) {
			setTitle(title);
			TKScreenToolKit.setComponentCursorBusy(this, false);

			TKOperationShowMgr.showOperationDlg(getParent(), ret.resultInfo, false);
			return false;
		}
		TKOperResultVector resultV = new TKOperResultVector();
		for (Iterator breakItr = rsp.fileVers.iterator(); breakItr.hasNext();) {
			AsnToolkitGetFileVerRet retfile = (AsnToolkitGetFileVerRet) breakItr.next();
			String absolutePath = new String(retfile.fileName);
			// Every file with a matching path receives the version. Files with no matching reply
			// keep their previous softVersion.
			for (int i = 0; i < files.length; i++) {
				if(files[i].getAbsolutePath().equals(absolutePath))
					files[i].softVersion = new String(retfile.fileVer);
			}

			if (!retfile.ret.isSuccess && isCatchError) {
				String operObj = TKCodeContent.formatFtpPath(absolutePath);
				String operResult = res.getString("QueryVersionFail");
				String operReason = TKASNTool.getErrorInfo(retfile.ret);
				TKOperResultStruct struct = new TKOperResultStruct(operObj,
						operResult, operReason);
				resultV.addElement(struct);
			}
		}
		// An absent or empty main version leaves mainVer unchanged.
		if(rsp.mainFileVer!=null&&rsp.mainFileVer.length>0)
			mainVer = new String(rsp.mainFileVer);
		setTitle(title);
		// The busy cursor is cleared on each return path.
		if (resultV.size() > 0 && isCatchError) {
			TKScreenToolKit.setComponentCursorBusy(this, false);

			TKOperationShowMgr.showOperationDlg(getParent(), res.getString("OperResult"),
					resultV);
			return false;
		} else {
			TKScreenToolKit.setComponentCursorBusy(this, false);
			return true;
		}
	}

	/**
	 * Asks the NE which reset type the board needs for the given files and the selected soft type,
	 * sending the first board's current reset type. It returns 0 for null input or a failed send.
	 * When the reply itself reports failure, the error is shown but the reply's bdRstType is still
	 * returned.
	 */
	private int queryBoardResetType(TKFile[] files) {
		if(null == files)
		{
			TKLogManager.writeToDebug("queryBoardResetType of TKSWPBoardFilesDialog input files is null!");
			return 0;
		}
		TKOperResultVector resultV = new TKOperResultVector();
		AsnToolkitBdRstTypeReq req = new AsnToolkitBdRstTypeReq();
		req.bdCurRstType = BigInteger.valueOf(setDatas[0].resetType);
		req.neID = BigInteger.valueOf(setDatas[0].nedata.neID);
		req.slotID = BigInteger.valueOf(setDatas[0].board.slotID);
		for (int i = 0; i < files.length; i++) {
			req.fileURLs.add(files[i].getAbsolutePath().getBytes());
		}
		// The file type is the selected button's action command parsed to an int; board Auto, for
		// example, gives "4", which becomes 4.
		String fileType = buttonGroup.getSelection().getActionCommand();

		req.fileType = BigInteger.valueOf(Integer.parseInt(fileType));
		AsnToolkitBdRstTypeRsp rsp = new AsnToolkitBdRstTypeRsp();
		char cmdCode = '\u0c08';
		byte receiveModule = TKCommandCode.MODULEID_BDSOFT;
		// SCC boards are queried with a different command code and module than other boards.
		if (is4SccBoard) {
			cmdCode = '\u0b08';
			receiveModule = TKCommandCode.MODULEID_NESOFT;
		}
		TKScreenToolKit.setComponentCursorBusy(this, true);
		TKCommandResult ret = TKCommUtility
				.sendCommand(req, rsp, cmdCode, receiveModule,
						120);
		if (!ret.isSuccess) {
			setTitle(title);
			TKScreenToolKit.setComponentCursorBusy(this,false);

			TKOperationShowMgr.showOperationDlg(getParent(),ret.resultInfo, false);
			return 0;
		}
		if (!rsp.ret.isSuccess) {
			String operObj = setDatas[0].nedata.neName + "-"+
								setDatas[0].board.slotID + "-"+
								setDatas[0].board.boardType;
			String operResult = res.getString("QueryBoardResetFail");
			String operReason = TKASNTool.getErrorInfo(rsp.ret);
			TKOperResultStruct struct = new TKOperResultStruct(operObj,
					operResult, operReason);
			resultV.addElement(struct);
			TKScreenToolKit.setComponentCursorBusy(this,false);
			TKOperationShowMgr.showOperationDlg(getParent(), res
							.getString("OperResult"), resultV);
			return rsp.bdRstType.intValue();
		} else {
			TKScreenToolKit.setComponentCursorBusy(this,false);
			return rsp.bdRstType.intValue();
		}
	}
	
	/**
	 * True when the selection is the auto type for the current board kind: "5" on an SCC board,
	 * "4" otherwise. So "5" on a non-SCC board, which is the license choice, is not auto. Every
	 * branch of getSoftTypeList selects a button, so the selection is present.
	 */
	private boolean isAutoSoftType()
	{
		ButtonModel bm = buttonGroup.getSelection();
		String selectSoftType = bm.getActionCommand();
		
		return (is4SccBoard && selectSoftType.equals(AUTO_NE)) || (!is4SccBoard && selectSoftType.equals(AUTO_BD));
	}
	
	/**
	 * The certificate type is offered only on SCC boards, so this is false for any other board.
	 */
	private boolean isCertSoftType()
	{
		ButtonModel bm = buttonGroup.getSelection();
		String selectSoftType = bm.getActionCommand();
		
		return (is4SccBoard && selectSoftType.equals(CERT_NE));
	}
	
	
	/**
	 * Likewise, license code "11" counts only on SCC boards.
	 */
	private boolean isLicenseType()
	{
		ButtonModel bm = buttonGroup.getSelection();
		String selectSoftType = bm.getActionCommand();
		
		return (is4SccBoard && selectSoftType.equals(LIC_NE));
	}
	
	/**
	 * Applies an accepted soft-type change: ends any open cell edit, empties the table, and
	 * relabels Add, using the multi-file text for auto and certificate types and the single-select
	 * text for the others. Does nothing when the selection matches oldSoftType.
	 */
	private void updateSoftType(){
		ButtonModel bm = buttonGroup.getSelection();
		Object selectSoftType = bm.getActionCommand();
		if(selectSoftType.equals(oldSoftType))
			return;
		oldSoftType = selectSoftType;
		
		if(null != fileTable.getCellEditor())
		{
			fileTable.getCellEditor().stopCellEditing();
		}
		clearAllSoftware();
		
		if (isAutoSoftType()|| isCertSoftType()) {
			btnAdd.setText(res.getString("ButtonAddSoft") + "...");
		} else {
			btnAdd.setText(res.getString("ButtonSelectSoft") + "...");
		}
		fileTable.repaint();
		return;
	}

	/**
	 * Decides editability across all boards, but loads files and settings only when exactly one
	 * board is edited. For that board, rows from loadFileList start ticked and rows from
	 * notLoadFileList start unticked, and softType and the sync flag are taken from it.
	 */
	private void initData() {
		if (setDatas == null || setDatas.length==0)
			return;
		
		if (setDatas.length >= 1) {
			for (int i = 0; i < setDatas.length; i++) {
				// SCC boards and other boards are judged by different TKSWPLoadTablePanel checks.
				// Status 5 is excluded from both checks, and for SCC boards status 6 always locks
				// the dialog.
				if(setDatas[i].isSCCBoard()){
					if (setDatas[i].status != 5
							&& TKSWPLoadTablePanel
							.isUpdateWithServer4Nesoft(setDatas[i].status)
						|| setDatas[i].status == 6) {
						isEditable = false;
						break;
					}
				}else{
					if (setDatas[i].status != 5
							&& TKSWPLoadTablePanel
							.isUpdateWithServer4Board(setDatas[i].status)) {
						isEditable = false;
						break;
					}
				}
			}
			// Disabling the actions also disables their popup items, since menu items built from
			// an Action follow its enabled state.
			if (!isEditable) {
				btnOK.setEnabled(false);
				btnAdd.setEnabled(false);
				this.ckboxSynCopy.setEnabled(false);
				btnRemove.setEnabled(false);


				allSelectAction.setEnabled(false);
				noSelectAction.setEnabled(false);
				InvertSelectAction.setEnabled(false);
				selectAction.setEnabled(false);
			}
			// With several boards, the table starts empty and softType stays -1.
			if (setDatas.length > 1) {
				return;
			}
		}
		if (setDatas[0] != null) {
		    this.softType = setDatas[0].softType;
			addLoadFiles(setDatas[0].loadFileList, true);
			addLoadFiles(setDatas[0].notLoadFileList, false);
			// The saved sync choice is applied only if this board supports sync.
			if (setDatas[0].isSupportSyn) {
				ckboxSynCopy.setSelected(setDatas[0].synType == TKSWPBoardDataStruct.SYN_YES);
			}
		}
	}

	/**
	 * Handles OK. If there are no rows or no ticked rows, the user is asked to confirm that the
	 * boards get no software; on confirmation their lists are cleared and boards with status 1 get
	 * RESET_NO. Otherwise, SCC boards loading anything but certificate or license get an extra
	 * confirmation, versions are re-queried, and each board receives the lists, soft type, reset
	 * type, sync flag and main version. Any early return keeps the dialog open with
	 * operationResult unchanged.
	 */
	private void setData() {
		TKFtpStruct[] loadFileList = getLoadFiles(true);
		if ( fileTable.getRowCount() == 0 || loadFileList.length == 0) {
			TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res
					.getString("Hint"), res
					.getString("NoticNotSelectBoardSoft"), null,true,false);
			confDlg.setDefaultCloseOperation(2);
			int willContinue = confDlg.showDialog();
			// A result of 1 returns without changing any board and leaves the dialog open.
			if (willContinue == 1) {
				return;
			}
			for (int i = 0; i < setDatas.length; i++) {
				if (setDatas[i] != null) {
					setDatas[i].loadFileList = null;
					setDatas[i].notLoadFileList = null;
					setDatas[i].currentLoadFile = null;
					setDatas[i].loadVer = "";
					if (setDatas[i].status == 1)
						setDatas[i].resetType = TKSWPBoardDataStruct.RESET_NO;
				}
			}
		}
		// After the empty case, loadFileList is still empty, so this block is skipped and the
		// dialog closes with result 0.
		if (setDatas != null && loadFileList.length > 0) {			
			if (is4SccBoard && !isCertSoftType() && !isLicenseType()) {
				TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res
						.getString("Hint"), res
						.getString("NoticNoBIOSAndOtherSoft"),null,true,false);
				confDlg.setDefaultCloseOperation(2);
				int willContinue = confDlg.showDialog();
				if (willContinue == 1) {
					return;
				}
			}
			// A failed or partly failed version query stops OK here and leaves the dialog open.
			if (!queryLoadFileVersion(loadFileList,true))
				return;
			// Unticked files are stored per board too, so reopening the dialog for one board shows
			// them unticked again.
			TKFtpStruct[] notLoadFileList = getLoadFiles(false);
			for (int i = 0; i < setDatas.length; i++) {
				if (setDatas[i] != null) {
					setDatas[i].loadFileList = loadFileList;
					setDatas[i].notLoadFileList = notLoadFileList;
					// The first ticked file in current table order becomes currentLoadFile.
					if (loadFileList.length > 0)
						setDatas[i].currentLoadFile = loadFileList[0];
					ButtonModel bm = buttonGroup.getSelection();
					int softType = Integer.parseInt(bm.getActionCommand());
					setDatas[i].softType = softType;
					// The reset-type request is built from setDatas[0] and the selected type, so
					// each iteration sends the same request and stores its own reply.
					setDatas[i].resetType = queryBoardResetType(loadFileList);
					setDatas[i].synType = ckboxSynCopy.isSelected() ? TKSWPBoardDataStruct.SYN_YES
							: TKSWPBoardDataStruct.SYN_NOT;
					setDatas[i].loadVer = mainVer;
				}
			}

		}
		operationResult = 0;
		dispose();
	}

	/**
	 * Removes the selected rows from both the table and filesVector. Indices are sorted and
	 * removed from the highest down so earlier indices stay valid; selecting rows 1 and 3 removes
	 * row 3 first, then row 1. Editing is stopped first so no editor is left on a removed row.
	 */
	ActionListener removeAction = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			if (null != fileTable.getCellEditor())
				fileTable.getCellEditor().stopCellEditing();
			int[] selectRows = fileTable.getSelectedRows();
			if(selectRows == null || selectRows.length==0) 
				return;
			Arrays.sort(selectRows);
			for (int i = selectRows.length - 1; i >= 0; i--) {
				// The file is taken from column 0 before its row is deleted, and filesVector
				// removes it by equals.
				filesVector.remove(tableModel.getValueAt(selectRows[i], 0));
				tableModel.removeRow(selectRows[i]);
			}

		}
	};

	/**
	 * Runs when a soft-type button is clicked. If rows exist, a confirmation names the previous
	 * type. If the user declines, the old button is reselected; setSelected fires no action event,
	 * so this listener is not re-entered. If the user accepts, the last row's file is kept in
	 * lastPath and updateSoftType clears the table.
	 */
	ActionListener softTypeAction = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			ButtonModel bm = buttonGroup.getSelection();
			Object selectSoftType = bm.getActionCommand();

			if (selectSoftType.equals(oldSoftType))
				return;

			if (fileTable.getRowCount() > 0) {
				int oldType = -1;
				// oldSoftType holds an action command such as "2", which is parsed back to find
				// the button with that value.
				if(oldSoftType !=null)
					oldType = Integer.parseInt(oldSoftType.toString());
				SoftTypeRadioButton btn = null;
				Enumeration btnList = buttonGroup.getElements();
				while (btnList.hasMoreElements()) {
					btn = (SoftTypeRadioButton) btnList.nextElement();
					if (btn.getValue() == oldType){
						break;
					}
					btn = null;
				}

				String hint = res
						.getString("NtcSofttypeChange");
				// The AAA placeholder in the hint is replaced by the old button's text, or removed
				// when no button matches.
				if(btn !=null)
					hint = hint.replaceAll("AAA",btn.getText());
				else
					hint = hint.replaceAll("AAA","");
				TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
						TKResourceManager.getMainFrame(), res.getString("Hint"), hint, null, true, true);
				confDlg.setDefaultCloseOperation(2);
				int willContinue = confDlg.showDialog();
				if (willContinue == 1) {
					if(btn !=null)
						btn.setSelected(true);
					return;
				}
				if(fileTable.getRowCount()>0){
					lastPath=(TKFtpStruct)fileTable.getValueAt(fileTable.getRowCount() - 1, 0);
				}
					
			}

			updateSoftType();
		}
	};

	/**
	 * Ticks the load flag on every row, whether selected or not.
	 */
	AbstractAction allSelectAction = new AbstractAction(res
			.getString("AllSelection")) {

		public void actionPerformed(ActionEvent e) {
			int rowCount = fileTable.getRowCount();
			for (int i = 0; i < rowCount; i++) {
				fileTable.setValueAt("true", i, COL_IS_LOAD);
			}
			fileTable.repaint();
		}
	};
	
	/**
	 * Unticks only the selected rows.
	 */
	AbstractAction noSelectAction = new AbstractAction(res
			.getString("CancelSelection")) {

		public void actionPerformed(ActionEvent e) {
			int rowCount[] = fileTable.getSelectedRows();
			for (int i = 0; i < rowCount.length; i++) {
				fileTable.setValueAt("false", rowCount[i], COL_IS_LOAD);
			}
			fileTable.repaint();
		}
	};
	
	/**
	 * Ticks only the selected rows.
	 */
	AbstractAction selectAction = new AbstractAction(res
			.getString("Selection")) {

		public void actionPerformed(ActionEvent e) {
			int rowCount[] = fileTable.getSelectedRows();
			for (int i = 0; i < rowCount.length; i++) {
				fileTable.setValueAt("true", rowCount[i], COL_IS_LOAD);
			}
			fileTable.repaint();
		}
	};
	
	AbstractAction allNoSelectAction = new AbstractAction(res
			.getString("AllNoSelection")) {

		public void actionPerformed(ActionEvent e) {
			int rowCount = fileTable.getRowCount();
			for (int i = 0; i < rowCount; i++) {
				fileTable.setValueAt("false", i, COL_IS_LOAD);
			}
			fileTable.repaint();
		}
	};
	
	/**
	 * Flips the load flag on every row; any value whose string form is not "true" becomes "true".
	 */
	AbstractAction InvertSelectAction = new AbstractAction(res
			.getString("InertSelection")) {

		public void actionPerformed(ActionEvent e) {
			int rowCount = fileTable.getRowCount();
			for (int i = 0; i < rowCount; i++) {
					Object obj = fileTable.getValueAt(i, COL_IS_LOAD);
					if (obj.toString().equals("true"))
						fileTable.setValueAt("false", i, COL_IS_LOAD);
					else
						fileTable
								.setValueAt("true", i, COL_IS_LOAD);				
			}
			fileTable.repaint();
		}
	};
	/**
	 * Opens the file chooser for the selected soft type. It allows multiple selection only for
	 * auto and certificate types, applies the filter from getFileFilter, and forces FTP browsing
	 * when isTL1NE is set. It starts in the directory of the last table row, or of lastPath when
	 * the table is empty, reusing that file's FTP login if it was an FTP file. On approval, types
	 * other than auto and certificate clear the table first, so the new pick replaces the old one.
	 */
	ActionListener addAction = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			TKFileChooser fc = new TKFileChooser(TKCommonUtil.getRootPath());
			fc.setMultiSelectionEnabled(isAutoSoftType()||isCertSoftType());
			ButtonModel bm = buttonGroup.getSelection();
			Object selectSoftType = bm.getActionCommand();
			int firstloadtype = Integer.parseInt(selectSoftType.toString());
			fc.addFileFilter(getFileFilter(is4SccBoard,firstloadtype));
			
			if(setDatas[0].nedata.isTL1NE){
				fc.setShowToolkitEnable(false);
				fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
			}
			
			if (fileTable.getRowCount() > 0)
			{
				TKFtpStruct file = (TKFtpStruct) fileTable
						.getValueAt(fileTable.getRowCount() - 1, 0);	
				if(file.isFtp)
				{
					// A path beginning with "ftp" or "sftp" is parsed into a new TKFtpStruct to
					// obtain the server, port and login before connecting.
					if(file.getPath().startsWith("ftp") || file.getPath().startsWith("sftp") )
					{
						file = TKFileUtilities.parseFTPPath(file.getPath());
					}
					fc.initFtp(file.ftpIP,file.ftpPort,file.ftpUser,file.ftpPass);
					fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
				}
				fc.setCurrentDirectory(TKFileUtilities.getParent(file));
			}else if(lastPath !=null){
				if(lastPath.isFtp)
				{
					fc.initFtp(lastPath.ftpIP,lastPath.ftpPort,lastPath.ftpUser,lastPath.ftpPass);
					fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
				}
				fc.setCurrentDirectory(TKFileUtilities.getParent(lastPath));
			}
			
			fc.setFrame(TKSWPBoardFilesDialog.this.selfRefer);
			int result = fc.showFileDialog();
			// Any result other than approval leaves the table as it was.
			if (result != TKFileChooser.TKFILECHOOSER_DISPOSE_APPROVE){
				return;
			}

			if (!isAutoSoftType() && !isCertSoftType())  {
				clearAllSoftware();

			}
			TKFile[] loadFileList = fc.getSelectedFiles();
			addNewLoadFiles(loadFileList, true);

		}

	};

	/**
	 * Picks the chooser filter from the board kind and type code. For SCC boards, 5 is auto and
	 * 1–4, 9 and 11 each map to their own filter. For other boards, 4 is auto, 1 has its own
	 * filter, 2 and 3 share one, and 5 uses the same ini filter as the SCC license. Any other code
	 * returns null.
	 */
	public static TKFileFilter getFileFilter(boolean isScc, int softType){
		if(isScc){
			if(softType == neAutoTypeNVP.value) 
				return TKFileFilterMananger.neAutoFilter;		
			
			switch(softType){
			case NESoftType1:
				return TKFileFilterMananger.neExtbiosFilter;
			case NESoftType2:
				return TKFileFilterMananger.neNesoftFilter;
			case NESoftType3:
				return TKFileFilterMananger.neFpgaFilter;
			case NESoftType4:
				return TKFileFilterMananger.neIniFilter;
				
			case CertificateType:
				return TKFileFilterMananger.cerFilter;
				
			case RNTLicenseType:
				return TKFileFilterMananger.iniFilter;
			}
		}else{
			if(softType == bdAutoTypeNVP.value) 
				return TKFileFilterMananger.bdAutoFilter;
			if(softType == bdSoftType1NVP.value) 
				return TKFileFilterMananger.bdSoftType1Filter;
			if(softType == bdSoftType2NVP.value ||
					softType == bdSoftType3NVP.value ) 
				return TKFileFilterMananger.bdSoftType2Filter;
			if(softType == bdSoftType4NVP.value)
				return TKFileFilterMananger.iniFilter;
		}
		return null;
	}
	
	/**
	 * Files are added whatever the query returns; a file without a matching reply keeps its
	 * earlier softVersion.
	 */
	private void addNewLoadFiles(final TKFile[] loadFileList,
			final boolean isLoad) {
		// The version query runs on its own thread, so the dialog stays responsive. Files are
		// added only after it returns, so their version column is filled, and on the event
		// thread, where the table is read and edited.
		Thread loadFileVersion = new Thread() {
			public void run() {
				queryLoadFileVersion(loadFileList,true);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						addLoadFiles(loadFileList, isLoad);
					}
				});
			}
		};
		loadFileVersion.start();
	}

	/**
	 * Empties the table model and filesVector together, so later duplicate checks start from
	 * nothing, then ends any open edit.
	 */
	private void clearAllSoftware() {
		tableModel.setRowCount(0);
		tableModel.getDataVector().clear();
		filesVector.clear();
		if(null != fileTable.getCellEditor())
			fileTable.getCellEditor().stopCellEditing();
		fileTable.repaint();
	}

	/**
	 * Combines all boards into three flags: is4SccBoard becomes true if any board is SCC, and
	 * isSupportAuto and isSupportSyn become false if any board lacks that support. Each flag moves
	 * in one direction only, so board order does not matter.
	 */
	private void checkBoard() {
		if(setDatas == null) return;
		for (int i = 0; i < setDatas.length; i++) {
			if (setDatas[0] != null) {
				if (setDatas[i].isSCCBoard()) {
					is4SccBoard = true;
				}
				if (!setDatas[i].isSupportAuto)
					isSupportAuto = false;
				if (!setDatas[i].isSupportSyn)
					isSupportSyn = false;
			}
		}
	}

	/**
	 * Builds the soft-type buttons for the board kind; entries with isTL1NE get the one-button
	 * list. Non-SCC uses six slots: 0 is Auto when every board supports it, 1–3 are the board
	 * types, 4 is license unless the first board's boardKind is 2, and 5 stays null. SCC uses
	 * seven slots: 0 Auto and 5 certificate only with auto support, 1–4 the NE types, and 6
	 * license. The default selection is license if isSelectRTNLicense is true, otherwise Auto,
	 * otherwise slot 1.
	 */
	private TKRadioButton[] getSoftTypeList() {
		if (setDatas[0].nedata.isTL1NE) {			
			return getSoftTypeListForNA(setDatas[0].isSCCBoard());
		}
		if (!is4SccBoard) {
			//非scc
			rbs = new TKRadioButton[6];
			boolean bStandByBoard = setDatas[0].board.boardKind == 2;
			rbs[1] = new SoftTypeRadioButton(bdSoftType1NVP);
			rbs[2] = new SoftTypeRadioButton(bdSoftType2NVP);
			rbs[3] = new SoftTypeRadioButton(bdSoftType3NVP);
			
			rbs[1].setName("_RadioButton_BdSoftType1");
			rbs[2].setName("_RadioButton_BdSoftType2");
			rbs[3].setName("_RadioButton_OnlyFpga");
            // license软件类型,不是备板才显示
			if (!bStandByBoard) 
			{	
				rbs[4] = new SoftTypeRadioButton(bdSoftType4NVP);
				rbs[4].setName("_RadioButton_License");
			}
			if (isSupportAuto) {
				rbs[0] = new SoftTypeRadioButton(bdAutoTypeNVP);
				rbs[0].setSelected(true);
				oldSoftType = rbs[0].getActionCommand();
				rbs[0].setName("_RadioButton_Auto");
			}
			else
			{
				rbs[1].setSelected(true);
				oldSoftType = rbs[1].getActionCommand();
			}
		} else {
			//scc
			rbs = new TKRadioButton[7];
			rbs[1] = new SoftTypeRadioButton(neSoftType1);
			rbs[2] = new SoftTypeRadioButton(neSoftType2);
			rbs[3] = new SoftTypeRadioButton(neSoftType3);
			rbs[4] = new SoftTypeRadioButton(neSoftType4);
			rbs[6] = new SoftTypeRadioButton(rtnLicenseType);
			rbs[1].setName("_RadioButton_NESoftType1");
			rbs[2].setName("_RadioButton_NESoftType2");
			rbs[3].setName("_RadioButton_NESoftType3");
			rbs[4].setName("_RadioButton_NESoftType4");
			rbs[6].setName("_RadioButton_RNTLicenseType");
			boolean bSelectRTNLicense = this.isSelectRTNLicense();
			if(bSelectRTNLicense)
			{
				rbs[6].setSelected(true);
				oldSoftType = rbs[6].getActionCommand();
			}
			if (isSupportAuto) {
				rbs[0] = new SoftTypeRadioButton(neAutoTypeNVP);
				if(!bSelectRTNLicense)
				{
					rbs[0].setSelected(true);
					oldSoftType = rbs[0].getActionCommand();
				}
				rbs[0].setName("_RadioButton_Auto");
				
				rbs[5] = new SoftTypeRadioButton(certificateType);
				rbs[5].setName("_RadioButton_certificateType");
			}
			else{
				if(!bSelectRTNLicense)
				{
					rbs[1].setSelected(true);
					oldSoftType = rbs[1].getActionCommand();
				}
			}
		}
		return rbs;
	}
	
	/**
	 * Returns true as soon as any non-null file in any board's loadFileList has softType
	 * RNTLicenseType (11). Null or empty lists are skipped, and no boards gives false.
	 */
	private boolean isSelectRTNLicense()
	{
		boolean bSelectRTNLicense = false;
		if(null == setDatas || setDatas.length == 0)
		{
			return bSelectRTNLicense;
		}
		int iLen = setDatas.length;
		TKSWPBoardDataStruct oBoardSruct = null;
		TKFtpStruct[] oLoadFiles = null;
		TKFtpStruct oLoadFile = null;
		for(int i = 0; i < iLen; i++)
		{
			oBoardSruct= setDatas[i];
			oLoadFiles = oBoardSruct.loadFileList;
			if(null == oLoadFiles || oLoadFiles.length == 0)
				continue;
			for(int j = 0; j < oLoadFiles.length; j++)
			{
				oLoadFile = oLoadFiles[j];
				if(null == oLoadFile)
					continue;
				if(oLoadFile.softType == RNTLicenseType)
				{
					bSelectRTNLicense = true;
					return bSelectRTNLicense;
				}
			}
		}
		return bSelectRTNLicense;
	}
	
	// TL1 NE: only one soft type option (certificate for SCC, auto otherwise)
	private TKRadioButton[] getSoftTypeListForNA(boolean is4SccBoard)
	{
		rbs = new TKRadioButton[1];
        if(is4SccBoard)
        {
        	rbs[0] = new SoftTypeRadioButton(certificateType);
        	rbs[0].setSelected(true);
        	oldSoftType = rbs[0].getActionCommand();
        	rbs[0].setName("_RadioButton_Cert");
        }
        else
        {
			rbs[0] = new SoftTypeRadioButton(bdAutoTypeNVP);
			rbs[0].setSelected(true);
			oldSoftType = rbs[0].getActionCommand();
			rbs[0].setName("_RadioButton_Auto");
        }
        return rbs;
	}

	/**
	 * Radio button labelled with the pair's name, whose action command is the pair's value as a
	 * decimal string; neSoftType2, for example, gives command "2". getValue returns that number
	 * for comparison in softTypeAction.
	 */
	private class SoftTypeRadioButton extends TKRadioButton {
		TKNameValuePair nvp;

		public SoftTypeRadioButton(TKNameValuePair nvp) {
			super(nvp.name);
			this.nvp = nvp;
			setActionCommand(nvp.value + "");
		}

		public int getValue() {
			return nvp.value;
		}
	}

	/**
	 * Appends one row per new, non-null file, holding the file, its softVersion and the load flag
	 * as "true" or "false". Files already in filesVector are skipped, and their names are
	 * collected into one error message shown after the loop. Without auto support the loop stops
	 * right after adding element 0, so of [a, b] only a is added. The check is on the index, so if
	 * element 0 is skipped, adding continues with the later files.
	 */
	public void addLoadFiles(TKFile[] files, boolean isLoad) {
		if (files == null || files.length == 0)
			return;
		String sSameFileLst = "";
		for (int i = 0; i < files.length; i++) {
			TKFile file = files[i];
			if (file == null)
				continue;
			if (filesVector.contains(file))
			{ 
				if("".equals(sSameFileLst))
				{
					sSameFileLst = res.getString("FileAlreadyExist") + " " + file.getName() ;
				}
				else
				{
					sSameFileLst = sSameFileLst + ", " + file.getName();
				}
				continue;
				
			}

			filesVector.add(file);
			Vector rowData = new Vector();
			rowData.add(file);
			rowData.add(file.softVersion);
			rowData.add(isLoad ? "true" : "false");
			tableModel.addRow(rowData);
			if (!isSupportAuto && i == 0)
				break;
		}
		if(!"".equals(sSameFileLst))
        {
			DCOptionPane.showMessageDialog(this, sSameFileLst, ResourceManager.getInstance().getResString("ERROR"), 0);
        }
		fileTable.repaint();

	}

	public int getResultOption() {
		return operationResult;
	}

	/**
	 * Collects files from column 0 whose load-flag string is "true" when isNeedLoad is true, or
	 * anything else when it is false, in the table's current row order. It also sets each returned
	 * file's softType to the selected button's code, changing the shared file objects.
	 */
	public TKFtpStruct[] getLoadFiles(boolean isNeedLoad) {
		int rowCount = fileTable.getRowCount();
		Vector vFiles = new Vector();
		for (int i = 0; i < rowCount; i++) {
			Object obj = fileTable.getValueAt(i, COL_IS_LOAD);
			if ((obj.toString().equals("true") && isNeedLoad)
					|| (!obj.toString().equals("true") && !isNeedLoad)) {
				TKFile file = (TKFile) fileTable.getValueAt(i, 0);
				ButtonModel bm = buttonGroup.getSelection();
				int softType = Integer.parseInt(bm.getActionCommand());
				file.softType = softType;
				vFiles.add(file);
			}
		}
		// copyInto stores each row's object into a TKFtpStruct array, so every row must hold a
		// TKFtpStruct or an ArrayStoreException is thrown.
		TKFtpStruct[] loadFileList = new TKFtpStruct[vFiles.size()];		
		vFiles.copyInto(loadFileList);
		return loadFileList;
	}

	/**
	 * main
	 * 
	 * @param ars
	 *            String[]
	 */
	public static void main(String[] ars) {
		// Standalone entry point that opens the dialog with no board entries.
		TKSWPBoardFilesDialog dlg = new TKSWPBoardFilesDialog(null);
		dlg.setDefaultCloseOperation(2);
		dlg.setVisible(true);
	}
}
