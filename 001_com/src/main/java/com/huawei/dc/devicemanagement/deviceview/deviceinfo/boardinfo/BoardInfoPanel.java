package com.huawei.dc.devicemanagement.deviceview.deviceinfo.boardinfo;

import com.huawei.dc.common.asndatacenter.AsnDCBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCBoardList;
import com.huawei.dc.common.asndatacenter.AsnDCFrameInfo;
import com.huawei.dc.common.asndatacenter.AsnDCFrameList;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.components.treetable.view.DCTreeTableCellRenderer;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.WindowStyleButton;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.controller.BoardInfoManager;
import com.huawei.dc.devicemanagement.deviceoperation.controller.BusyDeviceObjectStore;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.DeviceSelectionEvent;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.IDeviceInfoSelectionListener;
import com.huawei.dc.framework.ErrorCodeReader;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Shows the boards of the first selected device as a tree table with one parent row per board and
 * one child row per version line. Grid row 1 switches between a message label and the table.
 */
public class BoardInfoPanel extends JPanel implements
		IDeviceInfoSelectionListener {
	private static final int MAX_SLOT_INDEX = 65535;

	/**
	 * Filename whose content will be shown at leaf node of system item branch
	 * tree node.
	 */
	private static final String FRAMENODE_LEAF_GIF = "framenode_leaf.gif";

	/**
	 * Image file name of the open node for device table tree.
	 */
	private static final String FRAMENODE_OPEN_GIF_ICON = "framenode_open.gif";

	/**
	 * Image file name of the closed node for device table tree.
	 */
	private static final String FRAMENODE_CLOSED_GIF_ICON = "framenode_closed.gif";

	/**
	 * Constant representing the device ID column index.
	 */
	private static final int DEVICE_ID_COL_INDEX = 0;

	/**
	 * Constant representing the board location column index.
	 */
	private static final int LOCATION_COL_INDEX = 0;

	/**
	 * Constant representing the board name column index.
	 */
	private static final int NAME_COL_INDEX = 1;

	/**
	 * Representing the total number of columns.
	 */
	private static final int NO_OF_COLS = 3;

	/**
	 * Serialization unique version number.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constant representing the board version column index.
	 */
	private static final int VERSION_COL_INDEX = 2;

	/**
	 * Written by notifyBoardInformation and startProcessBar and polled by the ProgressBar thread
	 * to end its loop.
	 */
	private volatile boolean m_bThreadStop;

	/**
	 * Instance of DeviceInfoManager used for issuing the command of getting
	 * board info of the selected device.
	 */
	private IDeviceInfoManager m_deviceInfoManager;

	/**
	 * JLabel to hold display string for board information.
	 */
	private JLabel m_oBoardInfoLabel;

	/**
	 * JTreeTable instance for showing the board information in this panel.
	 */
	private JSortTreeTable m_oBoardInfoTreeTable;

	/**
	 * local reference for device table model.
	 */
	private DCTreeTableModel m_oBoardInfoTreeTableModel;

	/**
	 * JScrollPane instance which has the board information.
	 */
	private JScrollPane m_oDeviceTableScrollPane;

	/**
	 * Instance of ProgressDlg which will continuously display progress till
	 * board data is received from Device
	 */
	private AutoProgressDlg m_oprogressDlg = null;

	/**
	 * Reference for the root node of tree.
	 */
	private TreeTableNode m_oRootNode;

	private ResourceManager oRes = ResourceManager.getInstance();

	private JPanel btnPanel;

	private WindowStyleButton expandBtn;

	/** Collapse action Button. */

	private WindowStyleButton collapseBtn;

	private JButton queryBtn;

	/**
	 * Preferred and minimum width of the label and the button panel.
	 */
	private static final int WIDTH = 1300;

	/**
	 * The flag to indicate whether the panel is showing board information or
	 * not.
	 */
	private boolean isShowingBoardInfo = false;

	/**
	 * The flag to indicate whether the board info comonents are visible to user
	 * or not.
	 */
	private boolean isShowBoardComponent = true;

	/**
	 * All device selected in last time
	 */
	private int[] m_iSelectedDevIDs = null;

	/**
	 * Thread started by the last successful startProcessBar; stopProcessBar interrupts it.
	 */
	private ProgressBar m_oProgressbar = null;

	/**
	 * The label must exist before constructTree, which places it in grid row 1.
	 */
	public BoardInfoPanel() {
		super();
		m_deviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
		m_oBoardInfoLabel = new JLabel("");
		m_oBoardInfoLabel.setPreferredSize(new Dimension(WIDTH, 15));
		m_oBoardInfoLabel.setMinimumSize(new Dimension(WIDTH, 15));
		constructTree();
	}

	/**
	 * This method adds all the child node for the parent node.
	 * 
	 * @param parseBoardVersion
	 * @param oNode
	 */
	private void addChildNode(String[] parseBoardVersion, TreeTableNode oNode) {

		// A null or empty array adds nothing, and entries that are blank after trimming are
		// skipped, so a trailing line break adds no empty row.
		if (null == parseBoardVersion || 0 == parseBoardVersion.length) {
			return;
		}

		for (int boardVersionIndex = 0; boardVersionIndex < parseBoardVersion.length; boardVersionIndex++) {
			String strBoardVersionInfo = parseBoardVersion[boardVersionIndex]
					.trim();
			if (0 == strBoardVersionInfo.length()) {
				continue;
			}
			TreeTableNode childNode = null;
			// Child rows fill only the version column; location and name stay empty.
			childNode = getChildNodeRow(new String[] { "", "", strBoardVersionInfo });
			oNode.add(childNode);

		}

	}

	/**
	 * Add the information label to the board information panel in place of
	 * the board table.
	 * 
	 */
	private void addLable() {

		// Grid row 1 holds either the label or the scroll pane; the other is removed first so both
		// never share the cell.
		if (null != m_oDeviceTableScrollPane) {
			remove(m_oDeviceTableScrollPane);
		}
		// Only the flag is reset here; the expand and collapse buttons change only through
		// setShowingBoardInfo.
		isShowingBoardInfo = false;

		add(m_oBoardInfoLabel, new GridBagConstraints(0, 1, 1, 1, 1, 1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(12, 0, 0, 0), 0, 0));

	}

	/**
	 * Add the board information scroll panel to the command panel of the board
	 * information panel.
	 * 
	 */
	private void addScrollpane() {
		if (null != m_oBoardInfoLabel) {
			remove(m_oBoardInfoLabel);
		}

		add(m_oDeviceTableScrollPane, new GridBagConstraints(0, 1, 1, 1, 1, 1,
				GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(
						12, 0, 0, 0), 0, 0));

	}

	/**
	 * This method constructs the tree, it creates the structure for tree. At
	 * first time, the tree structure won't have any node, nodes are added in
	 * remote operation.
	 */
	private void constructTree() {
		m_oBoardInfoTreeTableModel = initTreeTableModel();
		m_oBoardInfoTreeTable = initTreeTable(m_oBoardInfoTreeTableModel);
		m_oBoardInfoTreeTable
				.setName("DeviceView_BoardInfoPanel_m_oBoardInfoTreeTable");
		m_oDeviceTableScrollPane = new JScrollPane(m_oBoardInfoTreeTable);

		m_oBoardInfoTreeTableModel.setComparator(new BordInfoComparator());
		// New board nodes are added under this root by updateFrameInfo.
		m_oRootNode = m_oBoardInfoTreeTableModel.getRoot();
		initTableRenderer();
		initTableColSize();
		// The button panel must exist before it is added at grid row 0.
		initializeButtonPanel();
		// create the layout to use
		// and then implement the same on the panel
		GridBagLayout mainLayout = new GridBagLayout();
		setLayout(mainLayout);
		add(btnPanel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTH, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		add(m_oBoardInfoLabel, new GridBagConstraints(0, 1, 1, 1, 1, 1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		m_oDeviceTableScrollPane.getViewport().setBackground(
				m_oBoardInfoTreeTable.getBackground());

	}

	/**
	 * Expand or collapse the branches of tree
	 * 
	 * @param tree
	 * @param start
	 * @param isExpand
	 *            flag used to expand the parent node.
	 */
	private void expandTree(JTree tree, DefaultMutableTreeNode start,
			boolean isExpand) {
		// Walks the tree depth-first and skips leaves; parents are expanded or collapsed before
		// their children.
		Enumeration children = start.children();
		while (children.hasMoreElements()) {
			DefaultMutableTreeNode dtm = (DefaultMutableTreeNode) children
					.nextElement();
			if (dtm.isLeaf()) {
				continue;
			}
			TreePath tp = new TreePath(dtm.getPath());
			if (isExpand) {
				tree.expandPath(tp);
			} else {
				tree.collapsePath(tp);
			}
			expandTree(tree, dtm, isExpand);
		}
	}

	/**
	 * This method is used to fetch the device version information from all the
	 * boards of device by issuing remote command to the device.
	 */
	private void getBoardInfo() {

		// -1 when no device is selected.
		int iSelectedDeviceID = getSelectedDeviceID();
		if (-1 == iSelectedDeviceID) {
			return;
		}

		BusyDeviceObjectStore oBusyDeviceStore = BusyDeviceObjectStore
				.getInstance();

		DeviceInfo oDeviceInfo = DCFrameWorkUtil.getDeviceInfoManager()
				.getDevice(iSelectedDeviceID);

		oDeviceInfo.getDeviceTypeInfo().getDevDomain();

		// Devices of domain 4 that already have an operation in progress get a notice and no
		// request is sent.
		if ((oDeviceInfo.getDeviceTypeInfo().getDevDomain() == 4)
				&& oBusyDeviceStore
						.isDeviceOperationInProgress(iSelectedDeviceID)) {
			DCOptionPane
					.showMessageDialog(
							DCFrameWorkUtil.getMainFrame(),
							ResourceManager
									.getInstance()
									.getResString(
											"INFO_FOR_PART_DEVICES_IN_PROGRESS_NOTICE"));
			return;
		}

		if (-1 != iSelectedDeviceID) {
			// request the board versions of the selected device
			int errorcode = 0;
			// Without a manager the error code stays 0, so the progress dialog still opens and
			// waits for a notification or the timeout.
			if (null != m_deviceInfoManager)
				errorcode = m_deviceInfoManager
						.getBoardVersion(iSelectedDeviceID);
			startProcessBar(errorcode);
		}
	}

	/**
	 * Create child node from given data array.
	 * 
	 * @param data
	 * @return TreeTableNode instance created from given data array.
	 */
	private TreeTableNode getChildNodeRow(String[] data) {

		// A temporary vector used for setting the column details.
		@SuppressWarnings("rawtypes")
		Vector oRow = new Vector(NO_OF_COLS);

		// Vector.add(index, e) needs index <= size(), so the three columns must be added in the
		// order 0, 1, 2.
		oRow.add(DEVICE_ID_COL_INDEX, data[DEVICE_ID_COL_INDEX]);
		oRow.add(NAME_COL_INDEX, data[NAME_COL_INDEX]);
		oRow.add(VERSION_COL_INDEX, data[VERSION_COL_INDEX]);

		TreeTableNode oNode = new TreeTableNode(oRow);

		return oNode;
	}

	/**
	 * @return The column model of the board information tree table
	 */
	private TableColumnModel getColumnModel() {
		return m_oBoardInfoTreeTable.getColumnModel();
	}

	/**
	 * get the parent node for the board information table.
	 * 
	 * @param data
	 * @return TreeTableNode instance.
	 */
	@SuppressWarnings("rawtypes")
	private TreeTableNode getParentNode(String[] data) {
		// A temporary vector used for setting the column details.
		Vector oRow = new Vector(NO_OF_COLS);

		// Column 0 of a parent row is cell data that carries the frame icons and, after line 395,
		// a link back to its node; the node needs the row before it can be created.
		TreeTableNodeCellData oNodeData = new TreeTableNodeCellData(
				data[DEVICE_ID_COL_INDEX]);
		oNodeData.setNodeClosedIcon(FRAMENODE_CLOSED_GIF_ICON);
		oNodeData.setNodeOpenedIcon(FRAMENODE_OPEN_GIF_ICON);
		oNodeData.setNodeLeafIcon(FRAMENODE_LEAF_GIF);
		oRow.add(DEVICE_ID_COL_INDEX, oNodeData);
		oRow.add(NAME_COL_INDEX, data[NAME_COL_INDEX]);
		oRow.add(VERSION_COL_INDEX, data[VERSION_COL_INDEX]);

		TreeTableNode oNode = new TreeTableNode(oRow);
		oNodeData.setAttachedTreeNode(oNode);

		return oNode;
	}

	/**
	 * To get the paneDeviceList selected Device ID
	 * 
	 * @return selected Device ID
	 */
	private int getSelectedDeviceID() {

		// Only the first selected device is used, even when several are selected.
		if (null != m_iSelectedDevIDs && 0 < m_iSelectedDevIDs.length) {

			return m_iSelectedDevIDs[0];
		}

		return -1;
	}

	/**
	 * This method is to initialize the column size.
	 */
	private void initTableColSize() {
		getColumnModel().getColumn(DEVICE_ID_COL_INDEX).setMinWidth(120);
		getColumnModel().getColumn(NAME_COL_INDEX).setMinWidth(100);
		getColumnModel().getColumn(VERSION_COL_INDEX).setMinWidth(100);

	}

	/**
	 * Sets the default renderer for base table.
	 */
	private void initTableRenderer() {
		DCTreeTableCellRenderer treeTableCellRenderer = new DCTreeTableCellRenderer(
				m_oBoardInfoTreeTable);
		treeTableCellRenderer.setBorder(BorderFactory.createEmptyBorder());

		getColumnModel().getColumn(DEVICE_ID_COL_INDEX).setCellRenderer(
				treeTableCellRenderer);
		getColumnModel().getColumn(NAME_COL_INDEX).setCellRenderer(
				treeTableCellRenderer);
		getColumnModel().getColumn(VERSION_COL_INDEX).setCellRenderer(
				treeTableCellRenderer);

	}

	/**
	 * Initializes the treetable.
	 * 
	 * @param treeTableModel
	 * 
	 * @return The JSortTreeTable
	 */
	private JSortTreeTable initTreeTable(DCTreeTableModel treeTableModel) {
		// Create a new treetable using the specified model.
		JSortTreeTable odeviceTreeTable = new JSortTreeTable(treeTableModel,
				true);

		odeviceTreeTable.setOpaque(false);

		// Column reordering is not allowed.
		odeviceTreeTable.getTableHeader().setReorderingAllowed(false);

		// Clicking the tree handle will expand the tree.
		odeviceTreeTable.getTree().setToggleClickCount(1);

		return odeviceTreeTable;
	}

	/**
	 * Initialize the table model.
	 * 
	 * @return The tree table model
	 */
	private DCTreeTableModel initTreeTableModel() {
		// Array with the column headers.

		String[] arrHeaderFields = {
				oRes.getResString("BOARD_INFO_TABLE_BOARD_LOCATION_COLUMN"),
				oRes.getResString("BOARD_INFO_TABLE_BOARD_NAME_COLUMN"),
				oRes.getResString("BOARD_INFO_TABLE_BOARD_VERSION_COLUMN") };

		// Array with the class for each column.
		Class[] arrColumnTypes = { TreeTableModel.class, String.class,
				String.class };

		// Specifies which column is sortable.
		boolean[] arrSortableColumns = { true, false, false };
		boolean[] arrEditableColumns = { true, false, false };

		// create the model with specified parameters.
		DCTreeTableModel treeTableModel = new DCTreeTableModel(arrHeaderFields,
				arrColumnTypes, arrSortableColumns, arrEditableColumns);
		return treeTableModel;
	}

	/**
	 * Called when the board information of the selected device is received.
	 */
	public final void notifyBoardInformation(AsnDCFrameList asnFrameList,
			int errorCode) {
		// Set before the dialog is disposed so the ProgressBar thread leaves its loop at its next
		// check and does not reach the timeout branch that shows SEND_FAIL.
		m_bThreadStop = true;
		if (null != m_oprogressDlg) {
			DCDebugTracer
					.trace("Method " + "BoardInfoPanel#notifyBoardInformation"
							+ " dispose");
			m_oprogressDlg.dispose();
		}

		// On error the label shows the description in place of the table, and expand and collapse
		// are disabled.
		if (errorCode != 0) {
			String strErrorMessage = ErrorCodeReader.getInstance()
					.getErrorDesc(BigInteger.valueOf(errorCode));
			setLableInfo(strErrorMessage);
			addLable();
			queryBtn.setEnabled(true);
			setShowingBoardInfo(false);

		} else {
			queryBtn.setEnabled(true);
			setShowingBoardInfo(true);
			// The clone goes to the BoardInfoManager cache before updateTree sorts asnFrameList in
			// place, so the cache is filled from the list as received.
			AsnDCFrameList oCloneFrameLst = (AsnDCFrameList) asnFrameList
					.clone();
			DeviceInfo oDevInfo = getSelectedDeviceInfo();
			BoardInfoManager.getInstance().addBoardInfo(oDevInfo,
					oCloneFrameLst);

			updateTree(asnFrameList);

		}

	}

	/**
	 * This method is called when a device is selected from DeviceList and is
	 * triggered in order to provide the latest board information of the device
	 * currently being selected, if available.
	 */
	public final void onDeviceInfoSelection(DeviceSelectionEvent oEvent) {
		// A null selection clears the panel, including the button panel.
		m_iSelectedDevIDs = oEvent.getSelectedDevIds();
		if (null == m_iSelectedDevIDs) {
			removeAllComponent();
			updateUI();
			return;
		}
		DeviceInfo oDevInfo = getSelectedDeviceInfo();

		if (m_iSelectedDevIDs.length > 0) {
			queryBtn.setEnabled(true);
		} else {
			queryBtn.setEnabled(false);
		}

		// Re-adds the button panel that removeAllComponent took away together with everything
		// else.
		if (isShowBoardComponent == false) {

			add(btnPanel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
					GridBagConstraints.NORTH, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));

		}
		int iSelRowCount = 0;
		int[] iSelDevIDs = oEvent.getSelectedDevIds();
		if (null != iSelDevIDs) {
			iSelRowCount = iSelDevIDs.length;
		}
		// Exactly one selected device shows its cached frames; no device or several devices clear
		// the panel.
		if ((iSelRowCount <= 1) && iSelRowCount != 0) {

			AsnDCFrameList asnDCFrameList = BoardInfoManager.getInstance()
					.getFrameLst(oDevInfo);
			// Only the cache is read here; no request goes to the device until the query button is
			// pressed.
			if (null == asnDCFrameList || 0 == asnDCFrameList.size()) {
				setLableInfo(oRes.getResString("DEVICE_BOARDS_NOT_PRESENT"));
				setShowingBoardInfo(false);
				addLable();
				updateTreeUI();
			} else {
				setShowingBoardInfo(true);
				updateTree(asnDCFrameList);

			}

		} else {
			removeAllComponent();
			updateUI();

		}

	}

	/**
	 * This method parse the board Version string to string array.
	 * 
	 * @param strInput
	 *            The string to be parsed.
	 * @return String[] The string array after parse the input string.
	 */
	private String[] parseBoardVersion(String strInput) {
		// Only the two-character breaks "\n\r" and "\r\n" split the text, and so does any '#'
		// already in it; e.g. "V1\r\nV2" gives {"V1", "V2"}. An empty input gives {""}, which
		// addChildNode skips.
		strInput = strInput.trim().replaceAll("\n\r", "#");
		strInput = strInput.replaceAll("\r\n", "#");
		return strInput.split("#");

	}

	private void setLableInfo(String info) {

		m_oBoardInfoLabel.setText(info);
		updateUI();
		repaint();
		
	}

	/**
	 * This method shows the error description, or creates a progress dialog
	 * box that will be closed when board data is received.
	 * 
	 * @param errorcode
	 *            error code of the board information request
	 */
	protected void startProcessBar(int errorcode) {
		DCDebugTracer.trace("Method " + "BoardInfoPanel#startProcessBar"
				+ " ErrorCode:" + errorcode);
		// A non-zero code only shows its description; zero opens the progress dialog, which the
		// notification or the timeout closes.
		if (0 != errorcode) {

			String strBoardVersionInfo = ErrorCodeReader.getInstance()
					.getErrorDesc(BigInteger.valueOf(errorcode));
			setLableInfo(strBoardVersionInfo);

		} else {
			setLableInfo(oRes.getResString("MULTIPLE_BOARDS_PROGRESS"));
			m_oprogressDlg = new AutoProgressDlg(this);
			m_oprogressDlg
					.setName("DeviceView_BoardInfoPanel_m_oprogressDlg");
			m_oprogressDlg.setTitle(oRes
					.getResString("MULTIPLE_BOARDS_PROGRESS"));
			m_oprogressDlg.setInfomation(oRes
					.getResString("MULTIPLE_BOARDS_PROGRESS"));
			// Must be cleared before the new thread starts, otherwise a flag left true by the
			// previous notification would end the new thread on its first step.
			m_bThreadStop = false;
			m_oProgressbar = new ProgressBar(m_oprogressDlg.getProgressBar());
			m_oProgressbar.setName("DeviceView_BoardInfoPanel_m_oProgressbar");
			m_oProgressbar.start();
			m_oprogressDlg.setVisible(true);
		}
	}

	protected void stopProcessBar() {
		m_oProgressbar.interrupt();
	}

	/**
	 * This method is intended to update one frame information in the board
	 * information tree .
	 * 
	 * @param asnFrameInfo
	 *            The frame whose boards are added to the tree.
	 */
	private void updateFrameInfo(AsnDCFrameInfo asnFrameInfo) {

		DeviceInfoManagerImpl oDeviceInfoMgr = (DeviceInfoManagerImpl) DeviceInfoManagerImpl
				.getInstance();

		String strBoardVersionInfo = "";
		String strBoardName = "";
		String strBoardLocation = "";
		// format the parent node
		AsnDCBoardList asnBoards = asnFrameInfo.oBoardList;
		int boardListCount = asnBoards.size();

		Comparator comp = new Comparator() {
			public int compare(Object o1, Object o2) {
				AsnDCBoardInfo p1 = (AsnDCBoardInfo) o1;
				AsnDCBoardInfo p2 = (AsnDCBoardInfo) o2;

				if (p1.iSlotId.intValue() > p2.iSlotId.intValue()) {
					return 1;
				} else if (p1.iSlotId.intValue() < p2.iSlotId.intValue()) {
					return -1;
				} else {
					return 0;
				}
			}
		};

		// Sorts the board list in place by ascending slot id; boards with equal slot ids keep
		// their order because Collections.sort is stable.
		if (boardListCount > 1) {
			Collections.sort(asnBoards, comp);
		}

		String boardName = null;

		for (int boardIndex = 0; boardIndex < boardListCount; boardIndex++) {
			AsnDCBoardInfo asnBoardInfo = (AsnDCBoardInfo) asnBoards
					.elementAt(boardIndex);

			// For The Special added node
			int iSlotIndex = asnBoardInfo.iSlotId.intValue();
			// Slot ids above MAX_SLOT_INDEX are shifted down by it before display, e.g. 65537
			// shows as slot 2.
			int maxSlotIndex = MAX_SLOT_INDEX;
			if (iSlotIndex > maxSlotIndex) {
				iSlotIndex = iSlotIndex - maxSlotIndex;

			}
			// A negative frame id takes its location from getBoardNameForT2000, with the SLOT_LBL
			// prefix only when that name contains '-'; otherwise the location is SLOT_LBL + frame
			// + "-" + slot, e.g. frame 1, slot 5 gives prefix + "1-5".
			if (asnFrameInfo.iFrameId.intValue() < 0) {

				boardName = oDeviceInfoMgr.getBoardNameForT2000(iSlotIndex);
				if (boardName.indexOf("-") != -1) {
					strBoardLocation = oRes.getResString("SLOT_LBL")
							+ boardName;
				} else {
					strBoardLocation = boardName.trim();
				}
			}

			else {
				strBoardLocation = oRes.getResString("SLOT_LBL")
						+ asnFrameInfo.iFrameId.toString() + "-"
						+ iSlotIndex;
			}

			// Get the Board name and Version then
			strBoardName = (null == asnBoardInfo.strSlotLabel) ? ""
					: new String(asnBoardInfo.strSlotLabel);
			strBoardVersionInfo = new String(asnBoardInfo.strBoardVersion);

			if (!StringUtils.isNullOrEmptyStr(strBoardVersionInfo)) {
				boolean isNumber = true;

				// An all-digit version string is read as an error code: "12" is replaced by the
				// description of error 12, "0" stays "0", and a value too large for an int is
				// blanked.
				int length = strBoardVersionInfo.trim().length();
				for (int index = 0; index < length; index++) {
					if (!Character.isDigit(strBoardVersionInfo.charAt(index))) {
						isNumber = false;
						break;
					}
				}
				int iErrorInfo = 0;
				if (isNumber) {
					try {
						iErrorInfo = Integer.parseInt(strBoardVersionInfo.trim());
					} catch (NumberFormatException e) {
						strBoardVersionInfo = "";
					}
				}

				if (0 != iErrorInfo) {
					strBoardVersionInfo = ErrorCodeReader.getInstance()
							.getErrorDesc(BigInteger.valueOf(iErrorInfo));
				}
			} else {
				strBoardVersionInfo = "";
			}

			// Split the version text at its line breaks
			String[] parseBoardVersion = parseBoardVersion(strBoardVersionInfo);
			// The parent row shows a single space in the version column; the fourth array element
			// is never read by getParentNode.
			TreeTableNode oNode = getParentNode(new String[] {
					strBoardLocation, strBoardName, " ", "" });
			addChildNode(parseBoardVersion, oNode);
			m_oRootNode.add(oNode);
		}

	}

	/**
	 * This method is intended to update the board information tree which is
	 * internally called from the update method. The update tree structure is
	 * being updated in the tree .
	 * 
	 * @param asnFrameList
	 *            The frames to be shown in the tree.
	 */
	private void updateTree(AsnDCFrameList asnFrameList) {

		AsnDCFrameList oFrameList = asnFrameList;
		// Returns before the root is cleared, so the old rows stay in the model while the label
		// replaces the scroll pane.
		if (null == asnFrameList || 0 == oFrameList.size()) {
			setLableInfo(oRes.getResString("DEVICE_BOARDS_NOT_PRESENT"));
			addLable();
			return;
		}
		int iTotalFrames = oFrameList.size();
		// Old rows are removed so that a repeated query does not append to the previous tree.
		m_oRootNode.removeAllChildren();

		int frameListCount = asnFrameList.size();
		Comparator comp = new Comparator() {
			public int compare(Object o1, Object o2) {
				AsnDCFrameInfo p1 = (AsnDCFrameInfo) o1;
				AsnDCFrameInfo p2 = (AsnDCFrameInfo) o2;

				if (p1.iFrameId.intValue() > p2.iFrameId.intValue()) {
					return 1;
				} else if (p1.iFrameId.intValue() < p2.iFrameId.intValue()) {
					return -1;
				} else {
					return 0;
				}
			}
		};
		// Frames are sorted in place by frame id, so negative ids come first; boards inside each
		// frame are sorted by slot in updateFrameInfo.
		if (frameListCount > 1) {
			Collections.sort(asnFrameList, comp);
		}
		for (int frameIndex = 0; frameIndex < iTotalFrames; frameIndex++) {
			AsnDCFrameInfo asnFrameInfo = (AsnDCFrameInfo) oFrameList
					.elementAt(frameIndex);
			updateFrameInfo(asnFrameInfo);

		}
		// The scroll pane is swapped in only after every frame has been added.
		addScrollpane();
		updateTreeUI();

	}

	/**
	 * Updates the tree table UI and expands the tree on the event dispatch
	 * thread.
	 * 
	 */
	private void updateTreeUI() {

		// The refresh and full expansion run later on the event dispatch thread, after the nodes
		// have been added.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				m_oBoardInfoTreeTable.getTableHeader().updateUI();
				m_oBoardInfoTreeTable.updateUI();
				m_oBoardInfoTreeTable.getTree().updateUI();
				m_oDeviceTableScrollPane.updateUI();
				expandTree(m_oBoardInfoTreeTable.getTree(), m_oRootNode, true);
				updateUI();
			}
		});
	}

	/**
	 * Advances the dialog's bar by one step every DELAY ms. If it reaches the last step, it waits
	 * 1 s, closes the dialog, unregisters notification 43850 and shows SEND_FAIL. With a 100-step
	 * range that is about 100 × 100 ms + 1 s = 11 s.
	 */
	class ProgressBar extends Thread {

		/** Represents the loop bound. */
		private static final int MAXVALUE = 100;

		/** Represents the no of milliseconds. */
		private static final int MILLISECONDS = 100;

		/** Represents the factor. */
		private static final int TIMEOUT = 100;

		/** Represents the timing check interval. */
		private final int DELAY = MILLISECONDS;

		private JProgressBar oProgressBar;

		public ProgressBar(JProgressBar bar) {

			oProgressBar = bar;
		}

		/**
		 * Fill the progress bar step by step until the board information is
		 * received or the time runs out.
		 */
		public void run() {

			int minimum = oProgressBar.getMinimum();
			int maximum = oProgressBar.getMaximum();

			try {
				for (int count = minimum; count < maximum; count++) {
					// The flag is checked only once per step, so a stop takes effect within about
					// DELAY ms.
					if (true == m_bThreadStop) {
						break;
					}
					//Set the value of the progress bar and update it
					int value = oProgressBar.getValue();
					oProgressBar.setValue(value + 1);

					if (count == (maximum - 1)) {
						Thread.sleep(1000);
						m_oprogressDlg.dispose();
						m_deviceInfoManager = DCFrameWorkUtil
								.getDeviceInfoManager();
						if (null != m_deviceInfoManager) {
							m_deviceInfoManager
									.unRegisterForNotification(43850);
						}
						setLableInfo(oRes.getResString("SEND_FAIL"));
						break;
					}

					Thread.sleep(DELAY);
				}

			} catch (InterruptedException ignoredException) {
				DCDebugTracer.trace("BoardInfoPanel InterruptedException");
				setLableInfo(oRes.getResString("DEVICE_BOARDS_NOT_PRESENT"));

			}

		}

	}

	/**
	 * Drops the panel's references. After this, methods that use these fields must not be called.
	 */
	public void disposePanel() {
		m_deviceInfoManager = null;
		m_oBoardInfoLabel = null;
		m_oBoardInfoTreeTable = null;
		m_oBoardInfoTreeTableModel = null;
		m_oDeviceTableScrollPane = null;
		m_oprogressDlg = null;
		m_oRootNode = null;
		oRes = null;
	}

	/**
	 * Gets the panel which holds the buttons.
	 * 
	 * @return JPanel for button.
	 */
	private JPanel getButtonPanel() {
		ResourceManager oResourceManager = ResourceManager.getInstance();

		// Expand action Button.
		expandBtn = new WindowStyleButton();
		initializeButtonToDefaultSettings(expandBtn);
		expandBtn.setIcon(oResourceManager.getImage("expand_tasks.gif"));
		expandBtn.setToolTipText(oResourceManager
				.getResString("EXPAND_TOOL_TIP"));
		expandBtn
				.setVerifyInputWhenFocusTarget(true);
		// Enabled only through setShowingBoardInfo(true) once a tree is shown.
		expandBtn.setEnabled(false);
		expandBtn.setPreferredSize(new Dimension(50, 25));
		expandBtn.setMinimumSize(new Dimension(50, 25));
		expandBtn.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent oEvent) {
				expandButton_ActionPerformed();
			}
		});

		// Collapse action Button.
		collapseBtn = new WindowStyleButton();
		initializeButtonToDefaultSettings(collapseBtn);
		collapseBtn.setIcon(oResourceManager.getImage("collapse_tasks.gif"));
		collapseBtn.setToolTipText(oResourceManager
				.getResString("COLLAPSE_TOOL_TIP"));
		collapseBtn.setVerifyInputWhenFocusTarget(true);
		collapseBtn.setEnabled(false);
		collapseBtn.setPreferredSize(new Dimension(50, 25));
		collapseBtn.setMinimumSize(new Dimension(50, 25));
		collapseBtn.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent oEvent) {
				collapseButton_ActionPerformed();
			}
		});

		queryBtn = new JButton();
		initializeButtonToDefaultSettings(queryBtn);
		queryBtn.setMinimumSize(new Dimension(80, 25));
		queryBtn.setPreferredSize(new Dimension(80, 25));
		queryBtn.setText(oResourceManager
				.getResString("BUTTON_QUERY_BOARDINFO"));
		queryBtn.setToolTipText(oResourceManager
				.getResString("REFRESH_TOOL_TIP"));
		queryBtn.setVerifyInputWhenFocusTarget(true);
		queryBtn.setEnabled(true);
		queryBtn.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent oEvent) {
				getBoardInfo();
			}
		});

		btnPanel = new JPanel();

		FlowLayout jPaneLayout = new FlowLayout(FlowLayout.LEFT, 5, 0);

		btnPanel
				.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

		btnPanel.setLayout(jPaneLayout);

		JSeparator oSeparator = new JSeparator(SwingConstants.VERTICAL);
		// Add the all buttons to JPanel
		btnPanel.add(queryBtn);
		btnPanel.add(oSeparator);
		btnPanel.add(expandBtn);
		btnPanel.add(collapseBtn);

		btnPanel.setVisible(true);
		btnPanel.setSize(800, 30);

		btnPanel.setPreferredSize(new Dimension(WIDTH, 30));
		btnPanel.setMinimumSize(new Dimension(WIDTH, 30));

		return btnPanel;
	}

	/**
	 * On Click of Expand button.
	 */
	protected void expandButton_ActionPerformed() {

		expandTree(m_oBoardInfoTreeTable.getTree(), m_oRootNode, true);

	}

	/**
	 * On Click of Collapse button.
	 */
	protected void collapseButton_ActionPerformed() {

		expandTree(m_oBoardInfoTreeTable.getTree(), m_oRootNode, false);
	}

	/**
	 * Initializes the button with the default settings.
	 * 
	 * @param oButton
	 *            The JButton instance to be initialized with default settings.
	 */
	private void initializeButtonToDefaultSettings(JButton oButton) {
		Dimension oDefaultDimension = new Dimension(50, 25);
		oButton.setPreferredSize(oDefaultDimension);
		oButton.setMaximumSize(oDefaultDimension);
		oButton.setMinimumSize(oDefaultDimension);
		oButton.setBorder(null);
		oButton.repaint();
	}

	/**
	 *Initializes the button panel.
	 * 
	 */
	private void initializeButtonPanel() {
		// The button panel is built only once.
		if (null == btnPanel) {
			btnPanel = getButtonPanel();
		}

	}

	/**
	 * Returns the device of the first selected id, or null when nothing is selected.
	 */
	private DeviceInfo getSelectedDeviceInfo() {
		DeviceInfo oDevInfo = null;
		if (null != m_iSelectedDevIDs && 0 < m_iSelectedDevIDs.length) {
			IDeviceInfoManager oDeviceInfoManager = DCFrameWorkUtil
					.getDeviceInfoManager();
			oDevInfo = oDeviceInfoManager.getDevice(m_iSelectedDevIDs[0]);
			return oDevInfo;
		}
		return null;
	}

	/**
	 * Sets the isShowingBoardInfo to the given value while setting the status
	 * of UI components.
	 * 
	 * @param bShowingBoardInfo
	 */
	public void setShowingBoardInfo(boolean bShowingBoardInfo) {
		// Expand and collapse are usable only while the tree is shown.
		isShowingBoardInfo = bShowingBoardInfo;

		expandBtn.setEnabled(isShowingBoardInfo);
		collapseBtn.setEnabled(isShowingBoardInfo);
	}

	/**
	 * Enables or disables the query button depending on the value passed.
	 * 
	 * @param bEnable
	 *            Query button will be enabled if TRUE passed and disabled if
	 *            FALSE.
	 */
	public void setRefreshBtnStatus(boolean bEnable) {
		queryBtn.setEnabled(bEnable);
	}

	/**
	 * Removes the button panel as well; isShowBoardComponent = false makes onDeviceInfoSelection
	 * add it back on the next selection.
	 */
	public void removeAllComponent() {
		removeAll();
		if (null != m_oRootNode) {
			m_oRootNode.removeAllChildren();
		}
		isShowingBoardInfo = false;
		isShowBoardComponent = false;

	}

}
