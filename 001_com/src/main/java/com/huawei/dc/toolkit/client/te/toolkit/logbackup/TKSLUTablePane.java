/*
 * Displays one table row per network element for copying security or operation logs to a file
 * server, and drives the copy, query and rollback commands for the selected rows. Rows are filled
 * by updateTableData or addedTableData, which merge incoming data with the previous rows in
 * lastDataList so that a user's file choice survives a refresh. Query and Start run on new worker
 * threads; each sends a command through TKCommUtility and writes per-row results back into the
 * table. Server reports arrive through processStateReport and updateStatusGuageMsg, which are
 * synchronized with the table-rebuilding methods. Every change to a row is also pushed to
 * tkframe.infoTablePanel so the detail view stays in step with the table.
 */
package com.huawei.dc.toolkit.client.te.toolkit.logbackup;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKLoadFileStruct;
import com.huawei.dc.toolkit.client.base.util.TKNameValuePair;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKButtonRenderer;
import com.huawei.dc.toolkit.client.base.util.component.TKComboxRenderer;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortButtonRenderer;
import com.huawei.dc.toolkit.client.base.util.sorttable.TKSortTable;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKLoadDataStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKLoadTablePanelInterface;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKFileSetEditor;
import com.huawei.te.toolkit.AsnBulkReturn;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnToolkitClientQueryCanCloseRsp;
import com.huawei.te.toolkit.AsnToolkitGetSecuLogInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetSecuLogInfoRsp;
import com.huawei.te.toolkit.AsnToolkitOperObjAndState;
import com.huawei.te.toolkit.AsnToolkitSecuLogCopyInfo;
import com.huawei.te.toolkit.AsnToolkitSecuLogCopyReq;
import com.huawei.te.toolkit.AsnToolkitSecuLogInfo;
import com.huawei.te.toolkit.AsnToolkitSecuLogRollbackReq;
import com.huawei.te.toolkit.AsnToolkitStateGuageRpt;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Model columns are 0 row data object, 1 NE name, 2 NE type, 3 status pair, 4 gauge text, 5 log
 * type pair, 6 protocol pair, 7 file; column 0 is removed from the view, so view column n shows
 * model column n+1.
 */
public class TKSLUTablePane extends TKSLUTablePaneDef
		implements
			TKLoadTablePanelInterface {
	/**
	 * Icon drawn on the file-choice button in view column 6 by the table's renderer.
	 */
	private Icon iconFileOpen = TKResourceManager.getIcon("fileopen.gif");
	class CellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {

			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	/**
	 * Any exception from building the layout is traced and swallowed, so the pane is still
	 * constructed but may be partly laid out.
	 */
	public TKSLUTablePane(TKSLUInterFrame tkframe) {
		this.tkframe = tkframe;
		try {
			jbInit();
		}
		catch (Exception e) {
			DCDebugTracer.trace(e);
		}
	}

	/**
	 * Fills the table with one sample row through updateTableData, using status 1 so the row shows
	 * the first status label.
	 */
	void test() {
		TKSLUDataStruct neLoadDataStruct = new TKSLUDataStruct();
		neLoadDataStruct.endTime = "endTime";
		neLoadDataStruct.status = 1;
		neLoadDataStruct.startTime = "startTime";

		neLoadDataStruct.nedata.isLogin = true;
		neLoadDataStruct.nedata.isSupport = 1;
		neLoadDataStruct.nedata.neID = 111;
		neLoadDataStruct.nedata.neName = "neName";
		neLoadDataStruct.nedata.neType = "neType";

		ArrayList al = new ArrayList();
		al.add(neLoadDataStruct);
		this.updateTableData(al);
	}

	/**
	 * Last mouse press or release point in the table, written by the mouse listener before it
	 * opens the file popup.
	 */
	Point p = new Point();
	JScrollPane mSecuLogScrollPane = new JScrollPane();
	JPanel mSecuLogPanel = new JPanel();
	TKButton mButtonQuery = new TKButton();
	TKButton mButtonStart = new TKButton();
	TKButton mButtonRollback = new TKButton();

	/**
	 * One menu item shared by every popup built here; setFile decides whether it is enabled for
	 * the current selection.
	 */
	private JMenuItem setFileItem = new JMenuItem(res.getString("SelectFile"));
	private JComboBox protocolComBox = getSoftTypeComboBox(0);
	JComboBox mStatusComboBox = new JComboBox();

	private JComboBox logTybeComBox = getLogTypeComboBox(0);
	private GridBagLayout gridBagLayout1 = new GridBagLayout();
	private int SFTPPORT = 22;
	private int FTPPORT = 21;

	/**
	 * Builds the status combo, the buttons, the table wiring and the layout; it relies on
	 * loadTable and tableModel already being initialised, which holds because field initialisers
	 * run before the constructor body.
	 */
	private void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		// state
		mStatusComboBox.addItem(normStateNVP);
		// Items must stay in this order, because rows get their status label with getItemAt(status
		// - 1): status 1 is the first item and status 3 is the third.
		mStatusComboBox.addItem(copyStateNVP);
		mStatusComboBox.addItem(rollbackNVP);
		mStatusComboBox.addItem(haltStateNVP);
		mStatusComboBox.addItem(normFailedStateNVP);
		mStatusComboBox.setSelectedIndex(0);

		// The rollback button is created and wired but not shown.
		mButtonRollback.setVisible(false);
		mButtonQuery.setText(res.getString("Query"));mButtonStart.setText(res.getString("Start"));mButtonRollback.setText(res.getString("Rollback"));
		mButtonQuery.setName("_Button_Query");
		mButtonStart.setName("_Button_Start");
		mButtonRollback.setName("_Button_Rollback");
		// All buttons start disabled and are enabled by processButtonStatus only once a row is
		// selected.
		mButtonQuery.setEnabled(false);
		mButtonStart.setEnabled(false);
		mButtonRollback.setEnabled(false);

		loadTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Reacts only to the final event of a selection gesture, so button states and the
				// detail panel are not recomputed for every intermediate drag step.
				if (!e.getValueIsAdjusting()) {
					processButtonStatus();
					processTableJoin();
				}
			}
		});

		javax.swing.border.Border border = BorderFactory.createEtchedBorder();
		mSecuLogScrollPane.setBorder(BorderFactory.createTitledBorder(border, res.getString("LoadOperForm")));

		this.add(mSecuLogScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		mSecuLogScrollPane.getViewport().add(loadTable, null);

		// Hides model column 0, which holds the row's data object; the data stays reachable
		// through tableModel.getValueAt(row, 0).
		loadTable.removeColumn(loadTable.getColumnModel().getColumn(0));
		loadTable.getTableHeader().setReorderingAllowed(false);
		loadTable.setRowSelectionAllowed(true);
		loadTable.setRowHeight(22);

		// These are view indexes, so sorting is offered on name, type and status.
		loadTable.addColumnSortAction(0);
		loadTable.addColumnSortAction(1);
		loadTable.addColumnSortAction(2);

		// View column 6 is the file column, widened to show the path and the chooser button.
		loadTable.getColumnModel().getColumn(6).setPreferredWidth(214);
		setFileItem.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				setFileItem_actionPerformed(e);
			}
		});

		loadTable.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				// The point is stored on the pane so setFile can place the popup where the mouse
				// was.
				TKSLUTablePane.this.p = e.getPoint();
				int row = loadTable.rowAtPoint(p);
				if (row < 0) {
					return;
				}
				int column = loadTable.columnAtPoint(p);
				// Keeps an existing multi-row selection; with zero or one row selected, the
				// clicked row becomes the only selection.
				if (loadTable.getSelectedRows().length < 2) {
					loadTable.setRowSelectionInterval(row, row);
				}
				// The file popup opens only on a popup trigger over the file column.
				if (column == 6 && e.isPopupTrigger()) {
					setFile(row, p, 1);
				}
			}
			// Both press and release are handled because Swing reports the popup trigger on press
			// on some platforms and on release on others.
			@Override
			public void mousePressed(MouseEvent e) {
				TKSLUTablePane.this.p = e.getPoint();
				int row = loadTable.rowAtPoint(p);
				if (row < 0) {
					return;
				}
				int column = loadTable.columnAtPoint(p);
				if (loadTable.getSelectedRows().length < 2) {
					loadTable.setRowSelectionInterval(row, row);
				}
				if (column == 6 && e.isPopupTrigger()) {
					setFile(row, p, 1);
				}
			}
		});

		this.add(mSecuLogPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		mSecuLogPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		mSecuLogPanel.add(mButtonQuery, null);
		mSecuLogPanel.add(mButtonStart, null);
		mSecuLogPanel.add(mButtonRollback, null);

		// Query runs on a new thread so its one-second pause and the network call do not block the
		// event thread.
		mButtonQuery.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new Thread() {
					@Override
					public void run() {
						queryBtn_actionPerformed();
					}
				}.start();				
			}
		});
		mButtonStart.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				new Thread() {
					@Override
					public void run() {
						startBtn_actionPerformed();
					}
				}.start();	
			}
		});

		// Rollback runs directly on the event thread, unlike Query and Start.
		mButtonRollback.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				rollbackBtn_actionPerformed(e);
			}
		});		
	}

	/**
	 * Applies a full state report for one NE to its row; reports for NEs not in the table are
	 * ignored.
	 */
	public synchronized void processStateReport(AsnToolkitSecuLogInfo asnRtn) {
		int neId = asnRtn.neID.intValue();
		int row = getTableRowbyID(neId);
		TKSLUDataStruct loadData = getTableDatabyID(neId);
		if (null == loadData || row < 0) {
			return;
		}
		String asnFileName = "";
		int stateInt = asnRtn.loadState.intValue();
		// The state shown before this update is read first, so button states are recomputed only
		// when the state really changes.
		int oldstate = ((TKNameValuePair) tableModel.getValueAt(row, 3)).value;
		loadData.guage = asnRtn.guage.intValue();
		// A gauge above 100 is shown as 0; for example, 150 becomes 0.
		if (loadData.guage > 100) {
			loadData.guage = 0;
		}
		loadData.nedata.neID = asnRtn.neID.intValue();


		loadData.protocol = asnRtn.allowedProt.intValue();
		loadData.logType = asnRtn.supportOperType.intValue();
		loadData.status = asnRtn.loadState.intValue();
		// If the report carries no file name, the name stored for the reported protocol and the
		// row's log type is used: protocol value 1 picks the FTP names, any other value picks the
		// HFCP names.
		if(asnRtn.protocol.intValue()==1){
			if(loadData.selectLogType==SLU_LOG){
				asnFileName = loadData.FTPFileName_SEC;
			}else{
				asnFileName = loadData.FTPFileName_OPER;
			}
		}else{
			if(loadData.selectLogType==SLU_LOG){
				asnFileName = loadData.HFCPFileName_SEC;
			}else{
				asnFileName = loadData.HFCPFileName_OPER;
			}			
		}
		// A non-empty file name from the server overrides the stored one.
		if (asnRtn.fileName != null && asnRtn.fileName.length > 0) {
			asnFileName = new String(asnRtn.fileName);
		}

		// Times are blanked when the row has no result text and status is 1 or 5; otherwise they
		// are copied from the report.
		if ("".equals(loadData.resultInfo) && (loadData.status == 1
				|| loadData.status == 5)) {
			loadData.startTime = "";
			loadData.endTime = "";
		} else {
			loadData.startTime = new String(asnRtn.startTime);
			loadData.endTime = new String(asnRtn.endTime);
		}		

		// state
		int statusValue = loadData.status;
		// Protocol, log type and server settings are taken from the report only while the row is
		// in a server-driven state, so settings the user is editing in an idle row are not
		// overwritten.
		boolean isUpdateStatus = isUpdateWithServer(statusValue);
		if (isUpdateStatus) {
			loadData.selectedProtocol = asnRtn.protocol.intValue();
			loadData.selectLogType = asnRtn.downLoadType.intValue();
		}

		// For FTP rows, the server address, port and credentials are copied into both the row and
		// a new TKFtpStruct so the file column shows a server-backed file.
		if (loadData.selectedProtocol == FTP_PROTOCOL) {
			if (isUpdateStatus) {
				loadData.ftpSvrIP = new String(asnRtn.ftpSvrIP);
				loadData.ftpSvrPort = asnRtn.ftpSvrPort.intValue();
				loadData.userName = new String(asnRtn.userName);
				loadData.userPwd = new String(asnRtn.userPwd);
				TKFtpStruct ftpFile = new TKFtpStruct(asnFileName);
				ftpFile.ftpIP = loadData.ftpSvrIP;
				ftpFile.ftpPort = loadData.ftpSvrPort;
				ftpFile.ftpUser = loadData.userName;
				ftpFile.ftpPass = loadData.userPwd;
				loadData.loadFile.update(ftpFile);
				if(loadData.selectLogType==SLU_LOG){
					loadData.FTPFileName_SEC=asnFileName;
				}else{
					loadData.FTPFileName_OPER=asnFileName;
				}
			}
		} else {
			// For any other protocol, the file is a plain TKFile built from the name.
			if (isUpdateStatus) {
				TKFile file = new TKFile(asnFileName);
				loadData.loadFile.update(file);
				if(loadData.selectLogType==SLU_LOG){
					loadData.HFCPFileName_SEC=asnFileName;
				}else{
					loadData.HFCPFileName_OPER=asnFileName;
				}
			}
		}
		// Writes the refreshed values back into the model so the view and the sort model see them.
		tableModel.setValueAt(loadData.loadFile, row, 7);
		tableModel.setValueAt(loadData.nedata.neName, row, 1);
		tableModel.setValueAt(loadData.nedata.neType, row, 2);
		// Status 2, for example, maps to the second combo item, the copy state.
		tableModel.setValueAt(mStatusComboBox.getItemAt(loadData.status - 1), row, 3);
		if (loadData.guage > 100) {
			loadData.guage = 0;
		}
		tableModel.setValueAt(String.valueOf(loadData.guage), row, 4);
		tableModel.setValueAt(loadData, row, 0);
		loadTable.repaintRow(row);
		tkframe.infoTablePanel.updateObjectBasicInfo(loadData);
		// Buttons depend only on state, so they are recomputed only on a state change.
		if (stateInt != oldstate) {
			processButtonStatus();
		}
	}

	/**
	 * Applies a progress report for one NE; it is ignored unless the row currently shows the copy
	 * or rollback state.
	 */
	public synchronized void updateStatusGuageMsg(AsnToolkitStateGuageRpt info) {
		int neId = info.neID.intValue();
		int row = getTableRowbyID(neId);
		TKSLUDataStruct data = getTableDatabyID(neId);
		if (null == data || row < 0) {
			return;
		}
		int guageInt = info.guage.intValue();
		int stateInt = info.loadState.intValue();
		if (guageInt > 100) {
			guageInt = 0;
		}
		int oldstate = ((TKNameValuePair) tableModel.getValueAt(row, 3)).value;
		// Progress only moves forward: if the table shows 40 and a report says 30, the report is
		// dropped, while a report of 0 or of 40 or more is applied.
		if ((oldstate == copyStateNVP.value) || (oldstate == rollbackNVP.value)) {
			int oldguage = Integer.parseInt(String.valueOf(tableModel.getValueAt(row, 4)));
			if (guageInt > 0 && guageInt < oldguage) {
				return;
			}
		}else {
			return;
		}

		// The new status is written along with the gauge, so a report can move the row out of copy
		// or rollback.
		data.guage = guageInt;
		data.status = stateInt;
		tableModel.setValueAt(data, row, 0);
		if (data.guage > 100) {
			data.guage = 0;
		}
		tableModel.setValueAt(String.valueOf(data.guage), row, 4);
		tableModel.setValueAt(mStatusComboBox.getItemAt(data.status - 1), row, 3);

		loadTable.repaintRow(row);
		tkframe.infoTablePanel.updateObjectBasicInfo(data);
		if (stateInt != oldstate) {
			processButtonStatus();
		}
	}

	/**
	 * Shows the selected row's data in the detail panel, or clears the panel when nothing is
	 * selected.
	 */
	private synchronized void processTableJoin() {
		int row = -1;
		try {
			row = loadTable.getSelectedRow();
			if (row < 0) {
				tkframe.infoTablePanel.updateTableData(null);
				return;
			}
			TKSLUDataStruct rowDataObj = (TKSLUDataStruct) tableModel.getValueAt(row, 0);
			tkframe.infoTablePanel.updateTableData(rowDataObj);
		}
		catch (Exception e) {
			tkframe.infoTablePanel.updateTableData(null);
		}
	}

	/**
	 * Entry point from the file editor; it runs the same checks and chooser as the popup menu
	 * item.
	 */
	@Override
	public void setFile(ActionEvent e) {
		setFileItem_actionPerformed(e);
	}

	public void setChooseButtonAction(ActionEvent e) {
	}

	public void setChooseButtonAction(int row, Point p, int flag) {
	}

	/**
	 * Each call builds a new popup around the shared menu item; getPopupMenu below does the same.
	 */
	public JPopupMenu getFilePopupMenu() {
		JPopupMenu SelectFile = new JPopupMenu();
		SelectFile.add(setFileItem);
		return SelectFile;
	}

	@Override
	public JPopupMenu getPopupMenu() {
		JPopupMenu SelectFile = new JPopupMenu();
		SelectFile.add(setFileItem);
		return SelectFile;
	}

	public JPopupMenu getTimePopupMenu() {
		return null;
	}

	/**
	 * When inTable is 1, selects the row (keeping a multi-selection) and shows the file popup at
	 * the clicked point kept inside the screen; it then sets the menu item's enabled state for the
	 * whole selection.
	 */
	@Override
	public void setFile(int row, Point p, int inTable) {
		if (inTable == 1) {
			if (loadTable.getSelectedRows().length < 2) {
				loadTable.setRowSelectionInterval(row, row);
			}
			JPopupMenu SelectFile = new JPopupMenu();
			SelectFile.add(setFileItem);
			Point point = TKScreenToolKit.getPopupMenuShowupPosition(loadTable, SelectFile, p.x, p.y);
			SelectFile.show(loadTable, point.x, point.y);
		}

		setFileItem.setEnabled(true);
		int[] selectedRows = loadTable.getSelectedRows();
		// A row without a protocol value cannot take a file, so the item is disabled.
		Object obj = tableModel.getValueAt(selectedRows[0], 6);
		if (obj == null) {
			setFileItem.setEnabled(false);
			return;
		}
		// The first selected row's protocol is the reference: the item stays enabled only if every
		// selected row is in the normal or normal-failed state and uses this protocol.
		int firstprotocoltype = ((TKNameValuePair) tableModel.getValueAt(selectedRows[0], 6)).value;
		for (int i = 0; i < selectedRows.length; i++) {
			int protocoltype = ((TKNameValuePair) tableModel.getValueAt(selectedRows[i], 6)).value;
			int state = ((TKNameValuePair) tableModel.getValueAt(selectedRows[i], 3)).value;
			if ((state == normStateNVP.value || state == normFailedStateNVP.value) && (protocoltype == firstprotocoltype)) {
				// row can take a file
			} else {
				setFileItem.setEnabled(false);
				break;
			}
		}
	}

	/**
	 * Checks the selection again when the item is clicked, because the selection or states may
	 * have changed since the popup was built.
	 */
	private void setFileItem_actionPerformed(ActionEvent e) {
		int[] selectedRows = loadTable.getSelectedRows();
		int firstProtocolType = ((TKNameValuePair) tableModel.getValueAt(selectedRows[0], 6)).value;
		// all selected rows must be idle and use the same protocol
		for (int i = 0; i < selectedRows.length; i++) {
			int protocolType = ((TKNameValuePair) tableModel.getValueAt(selectedRows[i], 6)).value;
			int state = ((TKNameValuePair) tableModel.getValueAt(selectedRows[i], 3)).value;
			if ((state == normStateNVP.value || state == normFailedStateNVP.value) && (protocolType == firstProtocolType)) {
				// row can take a file
			} else {
				TKOperationShowMgr.showMessageDialog(this.getParent(), res.getString("CannotSelect"), res.getString("Hint"),
						1);
				return;
			}
		}
		// Protocol values other than FTP and HFCP lead to no chooser.
		if (firstProtocolType == FTP_PROTOCOL) {
			doFtpFileSet(selectedRows);
		} else if (firstProtocolType == HFCP_PROTOCOL) {
			doNormalFileSet(selectedRows);
		}
	}

	/**
	 * Opens an FTP directory chooser with the first selected row's server settings and applies the
	 * chosen directory to every selected row.
	 */
	private void doFtpFileSet(int[] selectedRows) {
		TKSLUDataStruct spData = (TKSLUDataStruct) tableModel.getValueAt(selectedRows[0], 0);
		TKFileChooser fc = new TKFileChooser();
		fc.initFtp(spData.ftpSvrIP, spData.ftpSvrPort, spData.userName, spData.userPwd);
		fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
		fc.setShowToolkitEnable(false);
		// The chooser opens in the row's last FTP directory only if that file is a non-empty,
		// non-null FTP entry.
		if (selectedRows.length >= 1) {
			TKFile lastFile = spData.loadFile.getCurrentFile();
			if (!lastFile.getPath().equals("") && lastFile != TKLoadFileStruct.nullFile && lastFile instanceof TKFtpStruct) {
				fc.setCurrentDirectory(lastFile);
			}
		}

		fc.setFileSelectionMode(TKFileChooser.TKFILECHOOSER_SELECTION_DIRECTORY);
		fc.showFileDialog();
		// The menu item is disabled after the dialog closes and is re-enabled by the next setFile
		// call.
		setFileItem.setEnabled(false);
		TKFtpStruct ftpParam = null;
		// A result of 0 means the user approved; anything else leaves every row unchanged.
		if (fc.getResultOption() == 0) {
			ftpParam = (TKFtpStruct) fc.getSelectedFile();
			// The choice is also stored on TKMainFrame as shared state.
			TKMainFrame.lastFtpStruct = ftpParam;
		} else {
			return;
		}
		// Any open cell editor is cancelled first, so it cannot write an old value over the file
		// set below.
		if (null != loadTable.getCellEditor()) {
			loadTable.getCellEditor().cancelCellEditing();
		}
		// Every selected row gets the same file and the same server address, port and credentials.
		for (int i = 0; i < selectedRows.length; i++) {
			TKSLUDataStruct data = (TKSLUDataStruct) tableModel.getValueAt(selectedRows[i], 0);
			data.loadFile.update(ftpParam);

			data.ftpSvrIP = ftpParam.ftpIP;
			data.ftpSvrPort = ftpParam.ftpPort;
			data.userName = ftpParam.ftpUser;
			data.userPwd = ftpParam.ftpPass;

			tableModel.setValueAt(data.loadFile, selectedRows[i], 7);
			// The path goes into the slot that matches the row's log type, so SLU and operation
			// logs keep separate file names.
			if(data.selectLogType==SLU_LOG){
				data.FTPFileName_SEC =data.loadFile.getCurrentFile().getAbsolutePath();
			}else{
				data.FTPFileName_OPER =data.loadFile.getCurrentFile().getAbsolutePath();
			}

			tableModel.setValueAt(data, selectedRows[i], 0);
			tkframe.infoTablePanel.updateObjectBasicInfo(data);
		}
	}
	private void doNormalFileSet(int[] selectedRows) {
		TKSLUDataStruct spData = (TKSLUDataStruct) tableModel.getValueAt(selectedRows[0], 0);
		com.huawei.dc.common.framework.system.SystemManager oSystemManager = new com.huawei.dc.common.framework.system.SystemManager();
		TKFileChooser fc = new TKFileChooser(oSystemManager.getSystemRootDirectory());
		fc.setMultiSelectionEnabled(false);
		fc.initFtp(spData.ftpSvrIP, spData.ftpSvrPort, spData.userName, spData.userPwd);

		fc.setFileSelectionMode(TKFileChooser.TKFILECHOOSER_SELECTION_DIRECTORY);
		// ftp
		if (selectedRows.length >= 1) {
			TKFile lastFile = spData.loadFile.getCurrentFile();
			if (!lastFile.getPath().equals("") && lastFile != TKLoadFileStruct.nullFile) {
				String lastFilePath = lastFile.getAbsolutePath();
				// Only a last file that is a TKFtpStruct sets the FTP login and start directory;
				// other ftp-prefixed files just switch the browse type.
				if (lastFilePath.startsWith("ftp://")||lastFilePath.startsWith("sftp://")){
					fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);

					if (lastFile instanceof TKFtpStruct) {
						TKFtpStruct ftpLastFile = (TKFtpStruct) lastFile;
						fc.initFtp(ftpLastFile.ftpIP, ftpLastFile.ftpPort, ftpLastFile.ftpUser, ftpLastFile.ftpPass);
						fc.setCurrentDirectory(lastFile);
					}
				}else {
					fc.setCurrentDirectory(lastFile);
				}
			}
		}

		// Cancel leaves all rows unchanged.
		int result = fc.showFileDialog();
		TKFtpStruct selectedFile = null;
		if (result == TKFileChooser.TKFILECHOOSER_DISPOSE_APPROVE) {
			selectedFile = (TKFtpStruct) fc.getSelectedFile();
			// The file is flagged as FTP when the chooser's browse type is 100, the same test used
			// below to copy server settings into the rows.
			selectedFile.isFtp = (fc.getBrowseType() == 100);
		} else {
			return;
		}
		// Cancels any open editor so it cannot overwrite the new file value.
		if (null != loadTable.getCellEditor()) {
			loadTable.getCellEditor().cancelCellEditing();
		}
		for (int i = 0; i < selectedRows.length; i++) {
			TKSLUDataStruct data = (TKSLUDataStruct) tableModel.getValueAt(selectedRows[i], 0);
			data.loadFile.update(selectedFile);
			// Server settings are copied only for FTP browsing; a local choice keeps each row's
			// existing server settings.
			if (fc.getBrowseType() == 100) {
				data.ftpSvrIP = selectedFile.ftpIP;
				data.ftpSvrPort = selectedFile.ftpPort;
				data.userName = selectedFile.ftpUser;
				data.userPwd = selectedFile.ftpPass;
			} 
			if(data.selectLogType==SLU_LOG){
				data.HFCPFileName_SEC =data.loadFile.getCurrentFile().getAbsolutePath();
			}else{
				data.HFCPFileName_OPER = data.loadFile.getCurrentFile().getAbsolutePath();
			}
			tableModel.setValueAt(data.loadFile, selectedRows[i], 7);
			tableModel.setValueAt(data, selectedRows[i], 0);
			tkframe.infoTablePanel.updateObjectBasicInfo(data);
		}
	}

	/**
	 * Returns true for any status other than normal, normal-failed and halt.
	 */
	private boolean isUpdateWithServer(int statusValue) {
		// only rows in a running state take their settings from the server
		boolean isUpdateStatus = (statusValue != normStateNVP.value) && (statusValue != normFailedStateNVP.value)
				&& (statusValue != haltStateNVP.value);
		return isUpdateStatus;
	}

	/**
	 * With no selection all buttons are disabled; otherwise each button starts enabled and is
	 * disabled if any selected row blocks it.
	 */
	private void processButtonStatus() {
		int rowInt = -1;
		try {
			rowInt = loadTable.getSelectedRow();
		}
		catch (Exception e) {
			rowInt = -1;
		}
		if (rowInt < 0) {
			mButtonQuery.setEnabled(false);
			mButtonStart.setEnabled(false);
			mButtonRollback.setEnabled(false);
			return;
		}
		mButtonQuery.setEnabled(true);
		mButtonStart.setEnabled(true);
		mButtonRollback.setEnabled(true);
		TKNameValuePair buttStateData;
		try {
			int[] selectRows = loadTable.getSelectedRows();
			for (int j = 0; j < selectRows.length; j++) {
				buttStateData = (TKNameValuePair) tableModel.getValueAt(selectRows[j], 3);
				int statusValue = buttStateData.value;
				// Start is blocked by any selected row that is not normal, normal-failed or
				// halted; for rows in halt and copy, the copy row disables it.
				if ((statusValue != normStateNVP.value) && (statusValue != normFailedStateNVP.value)
						&& (statusValue != haltStateNVP.value)) {
					mButtonStart.setEnabled(false);
				}
				// Rollback is blocked by any selected row that is normal, normal-failed or already
				// rolling back.
				if ((statusValue == normStateNVP.value) || (statusValue == normFailedStateNVP.value)
						|| (statusValue == rollbackNVP.value)) {
					mButtonRollback.setEnabled(false);
				}
			}
		} catch (Exception e) {
			rowInt = -1;
			mButtonQuery.setEnabled(false);
			mButtonStart.setEnabled(false);
			mButtonRollback.setEnabled(false);
		}

	}

	/**
	 * Builds the list to display from new data, merging each row with the previous row of the same
	 * NE from lastDataList; null or empty input gives an empty list.
	 */
	private ArrayList replaceListData(ArrayList sluLoadInfoList) {
		ArrayList newList = new ArrayList();
		if (sluLoadInfoList == null || sluLoadInfoList.size() < 1) {
			return newList;
		}
		for (int k = 0; k < sluLoadInfoList.size(); k++) {
			TKSLUDataStruct data = (TKSLUDataStruct) sluLoadInfoList.get(k);

			int statusValue = data.status;
			boolean isUpdateWithLocal = !isUpdateWithServer(statusValue);
			// The file is cleared for idle rows, so a row with no previous match starts with no
			// file.
			if (isUpdateWithLocal) {
				data.loadFile.clear();
			}
			for (int c = 0; c < lastDataList.size(); c++) {
				TKSLUDataStruct olddata = (TKSLUDataStruct) lastDataList.get(c);
				// Result text and times are carried over for any matching NE, whatever its state.
				if (data.nedata.neID == olddata.nedata.neID) {
					// keep the previous result info and times
					data.resultInfo = olddata.resultInfo;

					data.startTime = olddata.startTime;
					data.endTime = olddata.endTime;
				}
				// For an idle row, the user's earlier protocol, log type, file, per-type file
				// names and server settings are restored; server-driven rows keep the values just
				// received.
				if (data.nedata.neID == olddata.nedata.neID && isUpdateWithLocal) {
					data.selectedProtocol = olddata.selectedProtocol;
					data.selectLogType = olddata.selectLogType;
					data.loadFile = olddata.loadFile;		
					data.FTPFileName_SEC = olddata.FTPFileName_SEC;
					data.FTPFileName_OPER = olddata.FTPFileName_OPER;
					data.HFCPFileName_SEC = olddata.HFCPFileName_SEC;
					data.HFCPFileName_OPER = olddata.HFCPFileName_OPER;
					data.ftpSvrIP = olddata.ftpSvrIP;
					data.ftpSvrPort = olddata.ftpSvrPort;
					data.userName = olddata.userName;
					data.userPwd = olddata.userPwd;
					// The search stops at the first idle match; for server-driven rows it
					// continues through the rest of lastDataList.
					break;
				}
			}
			newList.add(data);
		}

		return newList;
	}

	/**
	 * Appends rows for the given data without removing existing rows or touching the selection.
	 */
	public synchronized void addedTableData(ArrayList sluLoadInfoList) {
		ArrayList newlist = replaceListData(sluLoadInfoList);
		if (newlist == null || newlist.size() < 1) {
			loadTable.repaint();
			return;
		}
		for (int i = 0; i < newlist.size(); i++) {
			TKSLUDataStruct data = (TKSLUDataStruct) newlist.get(i);
			Vector rowData = new Vector();
			rowData.add(data);
			rowData.add(data.nedata.neName);
			rowData.add(data.nedata.neType);
			rowData.add((mStatusComboBox.getItemAt(data.status - 1)));
			if (data.guage > 100) {
				data.guage = 0;
			}
			rowData.add(String.valueOf(data.guage));
			// A row that supports all log types shows its selected type; a row that supports one
			// type shows that type.
			if (data.logType == ALL_LOG) {
				if (data.selectLogType == SLU_LOG) {
					rowData.add(sluNVP);
				} else if (data.selectLogType == OPER_LOG) {
					rowData.add(operNVP);
				}
			} else if (data.logType == SLU_LOG) {
				rowData.add(sluNVP);
			} else if (data.logType == OPER_LOG) {
				rowData.add(operNVP);
			}

			// The protocol column follows the same rule: the selected protocol when all are
			// allowed, or the single allowed protocol.
			if (data.protocol == ALL_PROTOCOL) {
				if (data.selectedProtocol == FTP_PROTOCOL) {
					rowData.add(ftpNVP);
				} else if (data.selectedProtocol == HFCP_PROTOCOL) {
					rowData.add(hfcpNVP);
				}
			} else if (data.protocol == FTP_PROTOCOL) {
				rowData.add(ftpNVP);
			} else if (data.protocol == HFCP_PROTOCOL) {
				rowData.add(hfcpNVP);
			}

			rowData.add(data.loadFile);
			tableModel.addRow(rowData);
		}
		loadTable.repaint();
	}

	/**
	 * Copies each current row's data into lastDataList so replaceListData can merge it back after
	 * a rebuild.
	 */
	protected void recordData() {
		int count = tableModel.getRowCount();
		StringBuffer neIds = new StringBuffer("aa");
		String separator = "aa";
		for (int i = 0; i < count; i++) {
			TKLoadDataStruct data = (TKLoadDataStruct) tableModel.getValueAt(i, 0);
			neIds.append(data.nedata.neID);
			neIds.append(separator);
			// Removing before adding keeps one entry per equal object and moves it to the end of
			// the list.
			lastDataList.remove(data);
			lastDataList.add(data);
		}
	}

	/**
	 * Replaces every row with the given data; edits are cancelled, the selection and sort marks
	 * are cleared, and the current rows are recorded before the model is emptied.
	 */
	public synchronized void updateTableData(ArrayList sluLoadInfoList) {
		if (null != loadTable.getCellEditor()) {
			loadTable.getCellEditor().cancelCellEditing();
		}
		loadTable.clearSelection();

		int count = loadTable.getColumnCount();
		// Clears the sort mark on each sortable header, since the new rows arrive unsorted.
		for (int i = 0; i < count; i++) {
			TableCellRenderer ren = loadTable.getColumnModel().getColumn(i).getHeaderRenderer();
			if (ren instanceof TKSortButtonRenderer) {
				((TKSortButtonRenderer) ren).clearSortFlag();
			}
		}
		loadTable.getTableHeader().repaint();

		// Must run before setRowCount(0), or the previous rows and the user's choices would be
		// lost to the merge.
		recordData();
		ArrayList newlist = replaceListData(sluLoadInfoList);
		tableModel.setRowCount(0);
		if (newlist == null || newlist.size() < 1) {
			loadTable.repaint();
			return;
		}
		for (int i = 0; i < newlist.size(); i++) {
			TKSLUDataStruct data = (TKSLUDataStruct) newlist.get(i);
			Vector rowData = new Vector();
			rowData.add(data);
			rowData.add(data.nedata.neName);
			rowData.add(data.nedata.neType);
			rowData.add((mStatusComboBox.getItemAt(data.status - 1)));
			if (data.guage > 100) {
				data.guage = 0;
			}
			rowData.add(String.valueOf(data.guage));

			// Unlike addedTableData, a row supporting all log types shows the operation log type
			// unless SLU is selected.
			if (data.logType == ALL_LOG) {
				if (data.selectLogType == SLU_LOG) {
					rowData.add(sluNVP);
				} else {
					rowData.add(operNVP);
				}
			} else if (data.logType == SLU_LOG) {
				rowData.add(sluNVP);
			} else if (data.logType == OPER_LOG) {
				rowData.add(operNVP);
			}

			if (data.protocol == ALL_PROTOCOL) {
				if (data.selectedProtocol == FTP_PROTOCOL) {
					rowData.add(ftpNVP);
				} else if (data.selectedProtocol == HFCP_PROTOCOL) {
					rowData.add(hfcpNVP);
				}
			} else if (data.protocol == FTP_PROTOCOL) {
				rowData.add(ftpNVP);
			} else if (data.protocol == HFCP_PROTOCOL) {
				rowData.add(hfcpNVP);
			}
			rowData.add(data.loadFile);
			tableModel.addRow(rowData);
		}
		// The buttons are disabled because the selection was cleared above.
		mButtonQuery.setEnabled(false);
		mButtonStart.setEnabled(false);
		mButtonRollback.setEnabled(false);
		loadTable.repaint();
	}

	/**
	 * Keeps only rows whose NE id appears in neIdList; a null or empty list removes every row, and
	 * an empty table is left as is.
	 */
	public void refreshTableData(ArrayList neIdList) {
		int total = tableModel.getRowCount();
		if (total < 1) {
			return;
		}
		if (neIdList == null || neIdList.size() < 1) {
			if (null != loadTable.getCellEditor()) {
				loadTable.getCellEditor().stopCellEditing();
			}
			loadTable.clearSelection();

			int count = loadTable.getColumnCount();
			for (int i = 0; i < count; i++) {
				TableCellRenderer ren = loadTable.getColumnModel().getColumn(i).getHeaderRenderer();
				if (ren instanceof TKSortButtonRenderer) {
					((TKSortButtonRenderer) ren).clearSortFlag();
				}
			}
			loadTable.getTableHeader().repaint();
			tableModel.setRowCount(0);
			loadTable.repaint();
			return;
		}
		// Row numbers to delete are taken from getIndexes, the table model's own index mapping,
		// rather than from the loop counter.
		int[] indexs = tableModel.getIndexes();
		ArrayList deleteRows = new ArrayList();
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			TKSLUDataStruct data = (TKSLUDataStruct) tableModel.getValueAt(i, 0);
			boolean find = false;
			for (int j = 0; j < neIdList.size(); j++) {
				int neId = ((TKNeStruct) neIdList.get(j)).neID;
				if (data.nedata.neID == neId) {
					find = true;
					break;
				}
			}
			if (!find) {
				deleteRows.add(Integer.valueOf(indexs[i]));
			}
		}
		// Rows are removed from the highest index down so each removal does not shift the rows
		// still to be removed; for indexes 2 and 5, row 5 goes first.
		Collections.sort(deleteRows);
		for (int i = deleteRows.size() - 1; i >= 0; i--) {
			int row = ((Integer) deleteRows.get(i)).intValue();
			tableModel.removeRow(row);
		}
	}

	/**
	 * Runs on a worker thread; it validates the selection, checks the number of NEs being operated
	 * on against a limit, asks for confirmation if it is exceeded, then sends one copy request for
	 * all selected rows.
	 */
	private void startBtn_actionPerformed() {
		if (null != loadTable.getCellEditor()) {
			loadTable.getCellEditor().stopCellEditing();
		}
		int[]  selectedRows = loadTable.getSelectedRows();
		TKOperResultVector resultV = new TKOperResultVector();

		// Stopping the editor first commits any pending protocol or log-type choice so validation
		// and the request see it.
		validateInfomationResult(selectedRows, resultV);

		if (resultV.size() > 0) {
			TKOperationShowMgr.showOperationDlg(this.getParent(), res.getString("NotSetParam"), resultV);
			return;
		}

		int hintIndex = 1;
		int limit = TKResourceManager.getNumberOfLoadObject();
		String dlgDesc = res.getString("OperationEffact");
		AsnToolkitClientQueryCanCloseRsp numberOptRsp = new AsnToolkitClientQueryCanCloseRsp();
		char cmdCodeOpt1 = 0x010f;
		byte receiveModule1Opt1 = TKCommandCode.MODULEID_INFOMGR;
		TKScreenToolKit.setComponentCursorBusy(tkframe, true);
		// Asks the server which NEs already have an operation running, before counting against the
		// limit.
		TKCommandResult ret3 = TKCommUtility.sendCommand(null, numberOptRsp, cmdCodeOpt1, receiveModule1Opt1, 120);
		TKScreenToolKit.setComponentCursorBusy(tkframe, false);
		if (!ret3.isSuccess) {
			TKOperationShowMgr.showOperationDlg(this.getParent(), ret3.resultInfo, false);
			return;
		}else {
			Vector vc2 = new Vector();
			// The running NE ids are collected as strings so they can be compared with the
			// selected rows' ids.
			java.util.Iterator loadInfoItr = numberOptRsp.objAndOperList.iterator();
			if (null != loadInfoItr) {
				while (loadInfoItr.hasNext()) {
					AsnToolkitOperObjAndState operObjAndState = (AsnToolkitOperObjAndState) loadInfoItr.next();
					String loadID = String.valueOf(operObjAndState.neID);
					vc2.add(loadID);
				}
			}

			for (int i = 0; i < selectedRows.length; i++) {
				TKSLUDataStruct data = (TKSLUDataStruct) tableModel.getValueAt(selectedRows[i], 0);
				if(data.ftpSvrPort == SFTPPORT && data.ftpSvrPort == FTPPORT){
					TKOperationShowMgr.showOperationDlg(this.getParent(), res.getString("InfoFail"), true);
					return;
				}

				// A selected NE that is already running is counted once.
				String neKey = String.valueOf(data.nedata.neID);
				if (!vc2.contains(neKey)) {
					vc2.add(neKey);
				}
			}
			// With 3 running NEs, 2 new selected NEs and a limit of 4, the count is 5, so a
			// warning is added.
			if (vc2.size() > limit) {
				resultV.addElement(hintIndex++ + "." + res.getString("LoadNumBeyondLimit") + limit);
			}

			if (hintIndex > 1) {
				TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
						res.getString("Warning"), dlgDesc, resultV, true, true);

				confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
				confDlg.hideDetailColumn();
				TKScreenToolKit.centerLocateToScreen(confDlg);
				// A dialog result of 1 cancels the start.
				int willContinue = confDlg.showDialog();
				if (willContinue == 1) {
					return;
				}
			}
			
			// The limit warning is removed so only per-NE failures from the copy command are
			// reported below.
			resultV.clear();
			AsnToolkitSecuLogCopyReq req = initRequest(selectedRows);
			AsnBulkReturn rsp = new AsnBulkReturn();
			char cmdCode = 0x1902;
			byte receiveModule = TKCommandCode.MODULEID_SECULOG;
			TKScreenToolKit.setComponentCursorBusy(tkframe, true);

			TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
			TKScreenToolKit.setComponentCursorBusy(tkframe, false);
			if (!ret.isSuccess) {
				TKOperationShowMgr.showOperationDlg(this.getParent(), ret.resultInfo, true);
				return;
			}
	
			java.util.Iterator retItr = rsp.iterator();
			if (null == retItr) {
				TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
				return;
			}

			// Each failure reason is prefixed with the server's date and time.
			String dateInfo = ret.serverDateTime + "    ";
			while (retItr.hasNext()) {
				AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();
				TKSLUDataStruct HideData = getTableDatabyID(asnRtn.id.intValue());
				int row = getTableRowbyID(asnRtn.id.intValue());
				if (HideData == null || row < 0)
					continue;
				// A failed NE is reported in the dialog and appended to the row's result text.
				if (!asnRtn.ret.isSuccess){
					String operObj = HideData.nedata.neName;
					String operResult = res.getString("StartCopySLUFail");
					String operReason = TKRes.getErrorInfo(asnRtn.ret);
					TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
					resultV.addElement(struct);
					// Text longer than one non-blank character gets a newline before the new
					// entry, unless it already ends with one.
					if (HideData.resultInfo.trim().length() > 1) {
						String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
						HideData.resultInfo = HideData.resultInfo + tmp + dateInfo + operReason;
					} else {
						HideData.resultInfo = HideData.resultInfo + dateInfo + operReason;
					}
					tkframe.infoTablePanel.updateObjectResult(HideData);
				}
				tableModel.setValueAt(HideData, row, 0);
			}

			if (resultV.size() > 0) {
				TKOperationShowMgr.showMutexOperationDlg(tkframe, res.getString("OperReport"), resultV, tkframe
						.getDlgMark());
			}
			// Button states are refreshed after the start because rows may have changed state.
			processButtonStatus();
		}
	}

	/**
	 * Adds a failure line for each selected row that has a blank file or no protocol value; the
	 * file check wins when both are missing.
	 */
	private void validateInfomationResult(int[] selectedRows, TKOperResultVector resultV) {
		for (int j = 0; j < selectedRows.length; j++) {
			Object protocol = tableModel.getValueAt(selectedRows[j], 6);
			String file = "";
			Object objfile = tableModel.getValueAt(selectedRows[j], 7);
			if (objfile != null) {
				file = objfile.toString();
			}
			if (file.trim().length() < 1) {
				String nename = tableModel.getValueAt(selectedRows[j], 1).toString();
				String operResult = res.getString("LoadFailure");
				String operReason = res.getString("NotSelectedFile");
				TKOperResultStruct struct = new TKOperResultStruct(nename, operResult, operReason);
				resultV.addElement(struct);
			} else if (!(protocol instanceof TKNameValuePair)) {
				String nename = tableModel.getValueAt(selectedRows[j], 1).toString();
				String operResult = res.getString("LoadFailure");
				String operReason = res.getString("IncorrectProtocolType");
				TKOperResultStruct struct = new TKOperResultStruct(nename, operResult, operReason);
				resultV.addElement(struct);
			}
		}
	}

	/**
	 * Builds one copy entry per selected row; protocol and log type are read from the table cells,
	 * so an edit committed by the caller is used.
	 */
	private AsnToolkitSecuLogCopyReq initRequest(int[] selectedRows) {
	
		AsnToolkitSecuLogCopyReq req = new AsnToolkitSecuLogCopyReq();

		TKSLUDataStruct startDataObj = null;
		AsnToolkitSecuLogCopyInfo copyInfo = null;
		for (int i = 0; i < selectedRows.length; i++) {
			copyInfo = new AsnToolkitSecuLogCopyInfo();
			startDataObj = (TKSLUDataStruct) tableModel.getValueAt(selectedRows[i], 0);
			copyInfo.neID = BigInteger.valueOf(startDataObj.nedata.neID);
			int selectedProtocol = ((TKNameValuePair) tableModel.getValueAt(selectedRows[i], 6)).value;
			int selectLogType = ((TKNameValuePair) tableModel.getValueAt(selectedRows[i], 5)).value;
			copyInfo.protocol = BigInteger.valueOf(selectedProtocol);
			copyInfo.downLoadType = BigInteger.valueOf(selectLogType);
			// Only FTP rows send server address, port and credentials; other rows send empty
			// values and port 0.
			if(selectedProtocol==FTP_PROTOCOL){
				copyInfo.ftpServer = startDataObj.ftpSvrIP.getBytes();
				copyInfo.ftpPort = BigInteger.valueOf(startDataObj.ftpSvrPort);
				copyInfo.userName = startDataObj.userName.getBytes();
				copyInfo.userPwd = startDataObj.userPwd.getBytes();
			}else{
				copyInfo.ftpServer = "".getBytes();
				copyInfo.ftpPort = BigInteger.valueOf(0);
				copyInfo.userName = "".getBytes();
				copyInfo.userPwd = "".getBytes();
			}
			
			TKSLUDataStruct obj = (TKSLUDataStruct) tableModel.getValueAt(selectedRows[i], 0);
			// Strings are converted to bytes with the platform default charset.
			String file = obj.loadFile.getCurrentFile().getAbsolutePath();
			copyInfo.fileName = file.getBytes();
			req.copyInfoList.add(copyInfo);
		}
		
		return req;
	}

	/**
	 * Runs on a worker thread; it pauses the query button for a second, queries the selected NEs
	 * and applies each answer to its row.
	 */
	private void queryBtn_actionPerformed() {
		if (null != loadTable.getCellEditor()) {
			loadTable.getCellEditor().stopCellEditing();
		}
		int[] selectedRows = loadTable.getSelectedRows();

		TKScreenToolKit.setComponentCursorBusy(tkframe, true);
		try {
			// The one-second sleep keeps the button disabled briefly so repeated clicks do not
			// send repeated queries.
			mButtonQuery.setEnabled(false);
			Thread.currentThread().sleep(1000);
			mButtonQuery.setEnabled(true);
		}
		catch (Exception ex) {
			DCDebugTracer.trace(ex);
		}

		AsnToolkitGetSecuLogInfoRsp rsp = new AsnToolkitGetSecuLogInfoRsp();
		AsnToolkitGetSecuLogInfoReq req = new AsnToolkitGetSecuLogInfoReq();
		TKSLUDataStruct queryDataObj = null;
		// Ids are sent in selection order; an empty selection sends an empty list.
		for (int i = 0; i < selectedRows.length; i++) {
			queryDataObj = (TKSLUDataStruct) tableModel.getValueAt(selectedRows[i], 0);
			req.neIdList.add(BigInteger.valueOf(queryDataObj.nedata.neID));
		}
		char cmdCode = 0x1901;
		byte receiveModule = TKCommandCode.MODULEID_SECULOG;
		mButtonQuery.setEnabled(false);
		TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
		TKScreenToolKit.setComponentCursorBusy(tkframe, false);
		mButtonQuery.setEnabled(true);
		if (!ret.isSuccess) {
			TKOperationShowMgr.showOperationDlg(this, ret.resultInfo, false);
			return;
		}

		TKOperResultVector resultV = new TKOperResultVector();
		java.util.Iterator infoItr = rsp.seculogInfoList.iterator();
		java.util.Iterator retItr = rsp.ret.iterator();
		if (null == infoItr) {
			TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
			return;
		}

		String dateInfo = ret.serverDateTime + "    ";
		// Results are processed only when both the info list and the return list exist.
		if (infoItr != null && retItr != null) {
			processResult(resultV, infoItr, retItr, dateInfo);
		}

		if (resultV.size() > 0) {
			TKOperationShowMgr.showOperationDlg(this.getParent(), res.getString("OperResult"), resultV);
		}
		processButtonStatus();
	}

	/**
	 * Walks the info list and the return list together, one pair per NE, so both must have the
	 * same length and order.
	 */
	private void processResult(TKOperResultVector resultV, java.util.Iterator infoItr, java.util.Iterator retItr, String dateInfo) {
		while (infoItr.hasNext()){
			AsnToolkitSecuLogInfo asnInfo = (AsnToolkitSecuLogInfo) infoItr.next();
			AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();
						
			TKSLUDataStruct HideData = getTableDatabyID(asnInfo.neID.intValue());
			// The row is found from the return's id and the data from the info's NE id.
			int row = getTableRowbyID(asnRtn.id.intValue());
			if (HideData == null || row < 0)
				continue;
			// state
			HideData.status = asnInfo.loadState.intValue();

			int statusValue = HideData.status;
			boolean isUpdateStatus = isUpdateWithServer(statusValue);
			
			// Protocol, log type, file and server settings are taken from the server only for
			// server-driven states.
			updateConfigInfo(asnInfo, HideData, isUpdateStatus);

			// guage
			HideData.guage = asnInfo.guage.intValue();
			
			// Times are blanked when the row has no result text and status is 1 or 7; otherwise
			// they come from the server.
			if("".equals(HideData.resultInfo)&&(HideData.status==1||HideData.status==7)){
				HideData.startTime = "";
				HideData.endTime = "";
			}else{
				HideData.startTime = new String(asnInfo.startTime);
				HideData.endTime = new String(asnInfo.endTime);
			}
			// A copy, rollback or halted row with no file name from the server gets a hint added
			// to the report and to its result text.
			if (asnInfo.fileName.length <= 0
					&& (HideData.status == copyStateNVP.value || HideData.status == rollbackNVP.value || HideData.status == haltStateNVP.value)) {
				String operObj = HideData.nedata.neName;
				String operResult = res.getString("OperResult");

				String operReason = res.getString("PleaseRollback");
				TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
				resultV.addElement(struct);
				if (HideData.resultInfo.trim().length() > 1) {
					String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
					HideData.resultInfo = HideData.resultInfo + tmp + dateInfo + operReason;
				} else {
					HideData.resultInfo = HideData.resultInfo + dateInfo + operReason;
				}
				tkframe.infoTablePanel.updateObjectResult(HideData);
			}
			// A failed query for this NE is reported and appended to the row's result text with
			// the failure label.
			if (!asnRtn.ret.isSuccess) {
				String operObj = HideData.nedata.neName;
				String operResult = res.getString("QuerySLUFail");
				String operReason = TKRes.getErrorInfo(asnRtn.ret);
				TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
				resultV.addElement(struct);
				if (HideData.resultInfo.trim().length() > 1) {
					String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
					HideData.resultInfo = HideData.resultInfo + tmp + dateInfo + operResult + "    " + operReason;
				} else {
					HideData.resultInfo = HideData.resultInfo + dateInfo + operResult + "    " + operReason;
				}

				tkframe.infoTablePanel.updateObjectResult(HideData);
			}
			
			// All visible columns are rewritten from the updated data; log type and protocol cells
			// change only for recognised values.
			tableModel.setValueAt(HideData, row, 0);
			tableModel.setValueAt(HideData.nedata.neName, row, 1);
			tableModel.setValueAt(HideData.nedata.neType, row, 2);
			if(HideData.selectLogType==SLU_LOG){
				tableModel.setValueAt(sluNVP, row, 5);
			}else if(HideData.selectLogType==OPER_LOG){
				tableModel.setValueAt(operNVP, row, 5);
			}
			if(HideData.selectedProtocol==FTP_PROTOCOL){
				tableModel.setValueAt(ftpNVP, row, 6);
			}else if(HideData.selectedProtocol==HFCP_PROTOCOL){
				tableModel.setValueAt(hfcpNVP, row, 6);
			}	
			tableModel.setValueAt(mStatusComboBox.getItemAt(HideData.status - 1), row, 3);
			if (HideData.guage > 100) {
				HideData.guage = 0;
			}
			tableModel.setValueAt(String.valueOf(HideData.guage), row, 4);

			tableModel.setValueAt(HideData.loadFile, row, 7);

			loadTable.repaintRow(row);

			// update info table panel
			tkframe.infoTablePanel.updateObjectBasicInfo(HideData);


		}
	}

	/**
	 * Does nothing for idle rows, so a user's pending choices are kept.
	 */
	private void updateConfigInfo(AsnToolkitSecuLogInfo asnInfo, TKSLUDataStruct HideData, boolean isUpdateStatus) {
		String fileName;
		if (isUpdateStatus) {
			HideData.protocol = asnInfo.allowedProt.intValue();
			HideData.logType = asnInfo.supportOperType.intValue();
			HideData.selectLogType=asnInfo.downLoadType.intValue();
			HideData.selectedProtocol=asnInfo.protocol.intValue();
			fileName = "";
				// File name and server settings change only when the server sends a non-empty file
				// name; otherwise the existing file stays.
				if (asnInfo.fileName != null && asnInfo.fileName.length > 0) {
					fileName = new String(asnInfo.fileName);
					
					if (HideData.selectedProtocol == FTP_PROTOCOL) {
						if(HideData.selectLogType==SLU_LOG){
							HideData.FTPFileName_SEC=fileName;
						}else{
							HideData.FTPFileName_OPER=fileName;
						}
					}else {
						if(HideData.selectLogType==SLU_LOG){
							HideData.HFCPFileName_SEC=fileName;
						}else{
							HideData.HFCPFileName_OPER=fileName;
						}
					}
					// FTP rows get a TKFtpStruct carrying the server settings; other protocols
					// update the file by name only.
					if (HideData.selectedProtocol == FTP_PROTOCOL) {
						HideData.ftpSvrIP = new String(asnInfo.ftpSvrIP);
						HideData.ftpSvrPort = asnInfo.ftpSvrPort.intValue();
						HideData.userName = new String(asnInfo.userName);
						HideData.userPwd = new String(asnInfo.userPwd);
						TKFtpStruct file = new TKFtpStruct(fileName);
						file.ftpIP = HideData.ftpSvrIP;
						file.ftpPort = HideData.ftpSvrPort;
						file.ftpUser = HideData.userName;
						file.ftpPass = HideData.userPwd;
						HideData.loadFile.update(file);
					}else{
						HideData.loadFile.update(fileName);
					}
				}
		}
	}

	/**
	 * Sends one rollback request per selected row, with the busy cursor shown for the whole loop.
	 */
	private void rollbackBtn_actionPerformed(ActionEvent e) {
		if (null != loadTable.getCellEditor()) {
			loadTable.getCellEditor().stopCellEditing();
		}
		int[]  selectedRows = loadTable.getSelectedRows();
		TKOperResultVector resultV = new TKOperResultVector();

		TKScreenToolKit.setComponentCursorBusy(tkframe, true);

		TKCommandResult ret;
		// Each row is sent separately, so one NE's failure does not affect the others' requests.
		for (int j = 0; j < selectedRows.length; j++) {
			AsnToolkitSecuLogRollbackReq req = new AsnToolkitSecuLogRollbackReq();

			TKSLUDataStruct rollbackDataObj = (TKSLUDataStruct) tableModel.getValueAt(selectedRows[j], 0);
			req.neIDList.add(BigInteger.valueOf(rollbackDataObj.nedata.neID));
			AsnBulkReturn rsp = new AsnBulkReturn();
			char cmdCode = 0x1903;
			byte receiveModule = TKCommandCode.MODULEID_SECULOG;
			ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
			// A transport failure stops the loop and clears collected results, so only the
			// transport error dialog is shown.
			if (!ret.isSuccess) {
				TKOperationShowMgr.showOperationDlg(this.getParent(), ret.resultInfo, true);
				resultV.clear();
				break;
			}
			java.util.Iterator retItr = rsp.iterator();
			if (null == retItr) {
				TKDebug.inmAssert(false, res.getString("ReturnDataNull"));
				break;
			}
			String dateInfo = ret.serverDateTime + "    ";
			while (retItr.hasNext()) {
				AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();
				TKSLUDataStruct HideData = getTableDatabyID(asnRtn.id.intValue());
				int row = getTableRowbyID(asnRtn.id.intValue());
				if (HideData == null || row < 0) {
					continue;
				}
				if (!asnRtn.ret.isSuccess) {
					String operObj = HideData.nedata.neName;
					String operResult = res.getString("RollbackSLUFail");
					String operReason = TKRes.getErrorInfo(asnRtn.ret);
					TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
					resultV.addElement(struct);
					if (HideData.resultInfo.trim().length() > 1) {
						String tmp = HideData.resultInfo.endsWith("\n") ? "" : "\n";
						HideData.resultInfo = HideData.resultInfo + tmp + dateInfo + operResult + "    " + operReason;
					} else {
						HideData.resultInfo = HideData.resultInfo + dateInfo + operResult + "    " + operReason;
					}
					tkframe.infoTablePanel.updateObjectResult(HideData);
				}
				tableModel.setValueAt(HideData, row, 0);
			}
		}
		TKScreenToolKit.setComponentCursorBusy(tkframe, false);
		if (resultV.size() > 0) {
			TKOperationShowMgr.showOperationDlg(tkframe, res.getString("OperResult"), resultV);
		}
		processButtonStatus();
		// Focus moves to the Start button from a separate thread after the rollback finishes.
		new Thread() {
			@Override
			public void run() {
				mButtonStart.requestFocus();
			}
		}.start();
	}

	/**
	 * Clears one NE's result text; times are also blanked for status 1 or 7, matching
	 * processResult.
	 */
	public void clearNEResultInfo(int neID) {
		int row = getTableRowbyID(neID);
		TKSLUDataStruct loadData = getTableDatabyID(neID);
		if (row < 0 || loadData == null) {
			return;
		}
		loadData.resultInfo = "";
		if ((loadData.status == 1) || (loadData.status == 7)) {
			loadData.startTime = "";
			loadData.endTime = "";
		}
		tableModel.setValueAt(loadData, row, 0);
		loadTable.repaintRow(row);
		tkframe.infoTablePanel.updateObjectBasicInfo(loadData);

	}

	/**
	 * Copies the new name and type into the row data and into the visible name and type columns.
	 */
	public void updateNEInfo(TKNeStruct data) {
		int row = getTableRowbyID(data.neID);
		TKSLUDataStruct loadData = getTableDatabyID(data.neID);
		loadData.nedata.neName = data.neName;
		loadData.nedata.neType = data.neType;
		tableModel.setValueAt(loadData, row, 0);
		tableModel.setValueAt(data.neName, row, 1);
		tableModel.setValueAt(data.neType, row, 2);
		loadTable.repaintRow(row);
		tkframe.infoTablePanel.updateObjectBasicInfo(loadData);
	}

	// table
	protected TKSortTable loadTable = new TKSortTable(tableModel) {
		// Only view columns 4, 5 and 6 (log type, protocol, file) can be edited, and only while
		// the row is normal or normal-failed.
		@Override
		public boolean isCellEditable(int row, int column) {
			if ((column != 5) && (column != 6) && (column != 4)) {
				return false;
			} else {
				int state = ((TKNameValuePair) tableModel.getValueAt(row, 3)).value;
				if (state != normStateNVP.value && state != normFailedStateNVP.value) {
					return false;
				} else {
					return true;
				}
			}
		}

		@Override
		public TableCellEditor getCellEditor(int row, int column) {
			// Records the row being edited for use elsewhere.
			editrow = row;
			if (column == 4) {
				TKSLUDataStruct data = (TKSLUDataStruct) tableModel.getValueAt(row, 0);
				// A fresh combo is built for each edit, limited to what this row supports: log
				// types for column 4 and protocols for column 5.
				return new DefaultCellEditor(getLogTypeComboBox(data.logType));
			} else if (column == 5) {
				TKSLUDataStruct data = (TKSLUDataStruct) tableModel.getValueAt(row, 0);
				return new DefaultCellEditor(getSoftTypeComboBox(data.protocol));
			} else if (column == 6) {
				return new TKFileSetEditor(TKSLUTablePane.this);
			} else {
				return super.getCellEditor(row, column);
			}
		}

		@Override
		public TableCellRenderer getCellRenderer(int row, int column) {
			// The file column draws as a button with the folder icon; the two choice columns draw
			// as combos.
			if (column == 6) {
				return new TKButtonRenderer("",iconFileOpen);
			} else if (column == 5 || column == 4) {
				return new TKComboxRenderer();
			} else {
				return new CellRenderer();
			}
		}

		class CellRenderer extends DefaultTableCellRenderer {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column) {
				return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
		}
	};

}
