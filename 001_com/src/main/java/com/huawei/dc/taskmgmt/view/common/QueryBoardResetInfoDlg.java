/*
 * Builds a modal dialog that collects board reset query results, one response per device, into a
 * two-level tree table with device rows and board rows beneath them. Each response goes through
 * insertBoardResetInfo: addDeviceToTableModel and addBoardToTableModel add nodes under the shared
 * m_oRootNode, and setProgress advances the completed-device counter against the total given to
 * the constructor. The close, save, expand and collapse buttons stay disabled until a response
 * flagged final arrives. closeDialog blocks closing while the bar is below 100. Save flattens the
 * tree into rows and writes them to a CSV file through TablePrintable and PrintSupportor.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.asndatacenter.AsnDCSIBoardInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnSIBoardInfo;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.SortCriteria;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableComparator;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.components.treetable.view.DCTreeTableCellRenderer;
import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.framework.utility.print.tools.TablePrintable;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.security.LoginInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class QueryBoardResetInfoDlg extends DCModalDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * board reset info panel
	 */
	private JPanel m_oBoardResetInfoPanel;
	
	/**
	 * DCTreeTable model
	 */
	private DCTreeTableModel m_oResetInfoTableModel;
	
	/**
	 * DCTreeTable
	 */
	private DCSortableTreeTable m_oResetInfoTable;
	
	/**
	 * tool bar
	 */
	private JToolBar m_toolBar;

	/**
	 * expand button icon
	 */
	private ImageIcon m_oExpandIcon;

	/**
	 * collapse button icon
	 */
	private ImageIcon m_oCollapseIcon;

	/**
	 * expand button
	 */
	
	private JButton expandButton;

	/**
	 * collapse button
	 */
	private JButton collapseButton;
	
	/**
	 * 	panel to hold the dc tree table
	 */
	private JPanel m_tablePanel;
	
	/**
	 * root node of the table
	 */
	private TreeTableNode m_oRootNode;
	
	/**
	 * table header
	 */
	private String[] m_arrHeader;
	
	/**
	 * scroll pane for the table
	 */
	private JScrollPane m_oTableScrollPan;
	
	/**
	 * description label
	 */
	private JLabel m_oDescriptionLabel;
	
	/**
	 * progress label
	 */
	private JLabel m_oProgressLabel;
	
	/**
	 * progress bar
	 */
	private JProgressBar m_oProgressBar;
	
	/**
	 * buttons panel
	 */
	private JPanel m_oButtonsPanel;
	
	/**
	 * save file button
	 */
	private JButton m_oSaveToFileBtn;
	
	/**
	 * Total number of devices, based on NE number so far
	 */
	private int m_iTotalNENum = 0;
	
	/**
	 * Task Name
	 */
	private String m_strTaskName = "";
	
	/**
	 * The number of current comlpeted nes
	 */
	private int m_iComlpetedNeNum = 0;

	/**
	 * Column indices shared by the model, the renderers and the CSV export. Device rows fill only
	 * the name and result columns, and board rows fill only the id and type columns.
	 */
	private static final int DEVICE_NAME_COLUMN = 0;
	private static final int BOARD_ID_COLUMN    = 1;
	private static final int BOARD_TYPE_COLUMN  = 2;
	private static final int QUERY_RESULT_COLUMN = 3;
	
	/**
	 * Last sort criteria
	 */
	private SortCriteria m_oLastSortCriteria;
	
	/**
	 * the list of not support query board reset operation devices
	 */
	private List<Resource> unSupportQueryDevList;
	

	/**
	 * MessageFormat pattern for the bar text: {0} is replaced by the completed device count and
	 * {1} by the total.
	 */
	private String strProgressContent = ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_PROGRESS_CONTENT");
	
	/**
	 * The constructor
	 */
	public QueryBoardResetInfoDlg(int neNum, String strTaskName, List<Resource> unSupportQueryDevList)
	{
		// These fields must be set before jbInit. initProgressPanel reads m_iTotalNENum, and
		// createTableModel passes m_arrHeader to the model.
		this.m_strTaskName     = strTaskName;
		
		this.unSupportQueryDevList = unSupportQueryDevList;
		
		m_arrHeader = new String[]
		{
				ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_DLG_DEVNAME_COLUNM"),
				ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_DLG_BOARDID_COLUNM"),
				ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_DLG_BOARDTYPE_COLUNM"),
				ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_DLG_RESULT_COLUNM"),
		};
		// Divisor in setProgress. With 0, initProgressPanel finds 0 == 0, so the dialog opens at
		// 100% and can be closed at once.
		m_iTotalNENum = neNum;
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		jbInit();
		// Runs after the UI is built, so the unsupported-device message has this dialog as its
		// parent. The list must be non-null because isEmpty is called on it.
		hitUnSupportDeviceMsg();
	}

	/**
	 * Initialize the component
	 */
	private void jbInit()
	{
		setSize(700, 550);
		setResizable(true);
		this.setLayout(new GridBagLayout());
		this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
		this.setTitle(ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_DLG_TITLE"));
		// Creates the progress, table and button components and lays them out in one GridBagLayout
		// column.
		initMainPanl();
	
	}

	/**
	 * init main panel
	 */
	private void initMainPanl()
	{
		//panel
		m_oBoardResetInfoPanel = new JPanel();
		m_oBoardResetInfoPanel.setName("QueryBoardResetInfoDlg_m_oBoardResetInfoPanel");
		m_oBoardResetInfoPanel.setLayout(new GridBagLayout());
		//label
		m_oDescriptionLabel = new JLabel(ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_DLG_DESCRIPTION_LABEL"));
		
		// These three calls create every component added below. Adding before they run would pass
		// null components.
		initProgressPanel();
		initTablePanel();
		initButtonPanel();
		//build the panel
		this.getContentPane().add(m_oProgressLabel,
								  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
								                         new Insets(10, 10, 5, 10), 0, 0));
		this.getContentPane().add(m_oProgressBar,
								  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
								                         new Insets(0, 10, 10, 10), 0, 0));
		this.getContentPane().add(m_oDescriptionLabel,
								  new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
								                         new Insets(0, 10, 0, 10), 0, 0));
		// A weighty of 15 against 1 for the other rows gives the table panel most of the extra
		// height when the dialog is resized.
		this.getContentPane().add(m_tablePanel,
				                  new GridBagConstraints(0, 3, 1, 1, 1.0, 15.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				                  new Insets(5, 10, 0, 10), 0, 0));
		// The close and save buttons share grid row 4. The EAST and WEST anchors put them at
		// opposite ends of the same cell.
		this.getContentPane().add(m_oCancelBtn,
				                  new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				                  new Insets(10, 0, 10, 10), 0, 0));
		this.getContentPane().add(m_oSaveToFileBtn,
				                  new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				                  new Insets(10, 10, 10, 0), 0, 0));
		this.getContentPane().add(m_oBoardResetInfoPanel,
								  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
								                         new Insets(10, 10, 0, 10), 0, 0));
	}

	
	/**
	 * tree init
	 */
	private void initTablePanel()
	{
		//create dc table
		createTableModel();
		
		// The model must exist first, since the table is built on m_oResetInfoTableModel and
		// m_oRootNode comes from it.
		createTreeTable();

		//create tool bar
		m_toolBar = new JToolBar();
		m_toolBar.setName("QueryBoardResetInfo_m_toolBar");
		m_toolBar.setFloatable(false);
		// add rollover effect
		m_toolBar.setRollover(true);
		m_toolBar.setMaximumSize(new Dimension(50,40));
		m_toolBar.setMinimumSize(new Dimension(50,40));

		m_oExpandIcon = ResourceManager.getInstance().getImage("expand_tasks.gif");
		expandButton = new JButton("",m_oExpandIcon);
		expandButton.setName("TaskMgmt_GroupTablePanel_expandButton");
		expandButton.setBackground(getBackground());
		// Both tree buttons start disabled. insertBoardResetInfo enables them when the final
		// response arrives.
		expandButton.setEnabled(false);
		expandButton.setToolTipText(ResourceManager.getInstance().getResString(
								"EXPAND"));
		expandButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{				
				// Walks from the root, so every device node that has boards is expanded.
				expandTree(m_oResetInfoTable.getTree(), m_oRootNode);
			}
		});
		
		m_oCollapseIcon = ResourceManager.getInstance().getImage("collapse_tasks.gif");
		collapseButton = new JButton("",m_oCollapseIcon);
		collapseButton.setName("TaskMgmt_GroupTablePanel_collapseButton");
		collapseButton.setBackground(getBackground());
		collapseButton.setEnabled(false);
		collapseButton.setToolTipText(ResourceManager.getInstance().getResString(
				"COLLAPSE"));
		collapseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				collapseTree(m_oResetInfoTable.getTree(), m_oRootNode);								
			}
		});
		
        m_toolBar.add(expandButton);
        m_toolBar.add(collapseButton);
		
		//create scroll pannel and add table to scroll panal
		m_oTableScrollPan = new JScrollPane();
		m_oTableScrollPan.getViewport().add(m_oResetInfoTable, null);
		Border oBorder = BorderFactory.createEtchedBorder(Color.gray, Color.white);
		//size
		m_oTableScrollPan.setPreferredSize(new Dimension(600, 400));
		m_oTableScrollPan.setMinimumSize(new Dimension(600, 400));
		m_oTableScrollPan.setMaximumSize(new Dimension(600, 400));
		
		m_tablePanel = new JPanel();
		m_tablePanel.setLayout(new BorderLayout());
		m_tablePanel.add(m_toolBar,BorderLayout.NORTH);
		m_tablePanel.add(m_oTableScrollPan,BorderLayout.CENTER);
		m_tablePanel.setBorder(oBorder);
	}

	/**
	 * init table model
	 */
	private void createTableModel()
	{
		// Column 0 is typed TreeTableModel.class to mark it as the hierarchical tree column. The
		// remaining columns are plain strings.
		Class[] arrColumnTypes = new Class[]
		{ TreeTableModel.class,String.class,String.class,String.class,String.class};

		// Only the device-name column is sortable. tableHeader_MousePressed ignores clicks on
		// other headers through isColumnSortable.
		boolean[] arrSortableColumns = new boolean[]
		{ true, false, false, false};
		
		boolean[] arrEditableColumns = new boolean[]
		{ true, false, false, false};

		
		//create table model which specifies each column name,type
		m_oResetInfoTableModel = new DCTreeTableModel(m_arrHeader, arrColumnTypes, arrSortableColumns, arrEditableColumns);
		
		//add root node to the table model
		m_oRootNode = m_oResetInfoTableModel.getRoot();
	}
	
	private void createTreeTable()
	{
		//create DCTreeTable
		m_oResetInfoTable = new DCSortableTreeTable(m_oResetInfoTableModel);
		
		m_oResetInfoTable.setName("QueryBoardResetInfoDlg_m_oResetInfoTable");
		
		m_oResetInfoTable.setOpaque(true);
		
		//set fixed column header
		JTableHeader oTabHeader = m_oResetInfoTable.getTableHeader();
		// Column reordering is turned off because the renderers and the export address columns by
		// the fixed index constants.
		oTabHeader.setReorderingAllowed(false);
		oTabHeader.setPreferredSize(new Dimension(m_oResetInfoTable.getSize().width,
		                                          20));

		//set device name column width
		TableColumnModel oColumnModel = m_oResetInfoTable.getColumnModel();
		
		TableColumn deviceColumn = oColumnModel.getColumn(DEVICE_NAME_COLUMN);
		deviceColumn.setPreferredWidth(150);
		deviceColumn.setMaxWidth(250);
		
		m_oResetInfoTable.setRowHeight(20);

		m_oResetInfoTable.setShowHorizontalLines(true);

		// allow multi select
		DefaultListSelectionModel devSelection = new DefaultListSelectionModel();
		devSelection.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_oResetInfoTable.setSelectionModel(devSelection);

		// toggle the tree node expandnd collapse will be only triggered by 2 mouse click
		m_oResetInfoTable.getTree().setToggleClickCount(2);
		
		// initialize the table cell renderer
		initializeTableCellRenderer();

		
		// allow multi-select
		m_oResetInfoTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// MouseListener of sorting
		m_oResetInfoTable.getTableHeader().addMouseListener(generateMouseAdapterForTableHeader());
		
	}
	/**
	 * generate mouse adapter for table header
	 */
	private MouseAdapter generateMouseAdapterForTableHeader()
	{
		// Sorting is triggered by mouseClicked, which fires after press and release on the same
		// header spot.
		return new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				tableHeader_MousePressed(e);
			}
		};
	}
	
	/**
	 * Mouse pressed on table's header handler
	 * 
	 * @param oMouseEvent
	 */
	private void tableHeader_MousePressed(MouseEvent oMouseEvent)
	{
		// Clicks on an empty table do nothing.
		if (m_oResetInfoTableModel.getRowCount() <= 0)
		{
			return;
		}
		//get column
		int iCurrentColumn = m_oResetInfoTable.getTableHeader().columnAtPoint(oMouseEvent.getPoint());
		if (!m_oResetInfoTableModel.isColumnSortable(iCurrentColumn))
		{
			return;
		}
		
		// The direction passed on is true only when the table reports sort state 1 for this
		// column. The new direction comes from that state before setCurrentSortColumn records the
		// column.
		boolean bSortType = (m_oResetInfoTable.getCurrentSortState(iCurrentColumn) == 1);
		// change the table's sort direction
		sortColumn(iCurrentColumn, bSortType);
		m_oResetInfoTable.setCurrentSortColumn(iCurrentColumn);
		refreshTable();
	}
	
	/**
	 * Sort column of table.
	 * 
	 */
	public void sortColumn(int iCurrentColumn, boolean bSortType)
	{

		// Reorders the nodes under the root with a comparator built from the direction and column.
		// The column and direction are kept in m_oLastSortCriteria, which is created on the first
		// sort and reused after that.
		m_oRootNode.sortNode(new TreeTableComparator(bSortType, iCurrentColumn, true), true);

		if (null == m_oLastSortCriteria)
		{
			m_oLastSortCriteria = new SortCriteria();
		}
		m_oLastSortCriteria.setSortColumn(iCurrentColumn);
		m_oLastSortCriteria.setIsAscendingSort(bSortType);
	}
	/**
	 * Refresh table
	 */
	public void refreshTable()
	{
		// Clears the sort state only when the table has no rows, then schedules a view update.
		if (0 == m_oResetInfoTable.getRowCount())
		{
			m_oResetInfoTable.clearCurrentSort();
		}
		updateTableView();
	}
	
	private void updateTableView()
	{
		// The UI refresh is queued with invokeLater, so it runs on the event dispatch thread after
		// the current model changes. The header, table and embedded tree are refreshed in that
		// order.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_oResetInfoTable.getTableHeader().updateUI();
				m_oResetInfoTable.updateUI();
				m_oResetInfoTable.getTree().updateUI();
			}
		});
	}
	/**
	 * initialize TableCellRenderer
	 */
	private void initializeTableCellRenderer()
	{
		// The tree column uses QueryTableCellRenderer. Board id, board type and result use
		// left-aligned DCTreeTableCellRenderer instances.
		TreeCellRenderer oCellRender = new QueryTableCellRenderer();
		m_oResetInfoTable.getTree().setCellRenderer(oCellRender);
		
		DCTreeTableCellRenderer oSlotCellRenderer = new DCTreeTableCellRenderer(m_oResetInfoTable, SwingConstants.LEFT);
		// Only the board id column gets the gray matte border on its left, right and bottom edges.
		// Type and result share one renderer without it.
		oSlotCellRenderer.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, Color.gray));
		m_oResetInfoTable.getColumnModel().getColumn(BOARD_ID_COLUMN).setCellRenderer(oSlotCellRenderer);

		DCTreeTableCellRenderer oDefaultCellRenderer = new DCTreeTableCellRenderer(m_oResetInfoTable, SwingConstants.LEFT);
		m_oResetInfoTable.getColumnModel().getColumn(BOARD_TYPE_COLUMN).setCellRenderer(oDefaultCellRenderer);
		
		m_oResetInfoTable.getColumnModel().getColumn(QUERY_RESULT_COLUMN).setCellRenderer(oDefaultCellRenderer);
	}
	/**
	 * init the progress label and progress bar
	 */
	private void initProgressPanel()
	{
		m_oProgressLabel = new JLabel(ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_PROGRESS_LABEL"));
		m_oProgressLabel.setName("QueryBoardResetInfoDlg_m_oProgressPanel");
		// progress bar
		m_oProgressBar = new JProgressBar();
		m_oProgressBar.setName("QueryBoardResetInfoDlg_m_oProgressBar");
		m_oProgressBar.setIndeterminate(false);
		m_oProgressBar.setStringPainted(true);
		// Shows "0 of total" at start through the strProgressContent pattern, using the counter's
		// initial value of 0.
		m_oProgressBar.setString(MessageFormat.format(strProgressContent,
					                                  new String[]
					                                      {
					                                		  "" + m_iComlpetedNeNum,
					                                		  "" + m_iTotalNENum
					                                      }));	
		
		// True only when the total is 0. The bar is then set to 100 at once, which also lets
		// closeDialog close the dialog.
		if(m_iComlpetedNeNum == m_iTotalNENum)
		{
			m_oProgressBar.setValue(100);
			m_oProgressLabel.setText(ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_PROGRESS_LABEL_COMPLETE"));
			SwingUtilities.invokeLater(new Runnable()
		    	{
			      public void run()
			      {
				      m_oProgressBar.repaint();
			      }
		    	});
		}
	}
	
	/**
	 * Initialize Button panel
	 */
	private void initButtonPanel()
	{
		m_oButtonsPanel = new JPanel();
		m_oButtonsPanel.setName("QueryBoardResetInfoDlg_m_oButtonsPanel");
		m_oButtonsPanel.setLayout(null);

		m_oSaveToFileBtn = new JButton(ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_DLG_SAVE_BTN"));
		m_oSaveToFileBtn.setName("QueryBoardResetInfoDlg_m_oSaveToFileBtn");
		m_oSaveToFileBtn.setPreferredSize(new Dimension(120, 20));
		m_oSaveToFileBtn.setMinimumSize(new Dimension(120, 20));
		m_oSaveToFileBtn.setMaximumSize(new Dimension(120, 20));
		// Save and close both start disabled. insertBoardResetInfo enables them on the final
		// response, so neither works while results are still arriving.
		m_oSaveToFileBtn.setEnabled(false);
		m_oSaveToFileBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				saveButtonActionPerformed();
			}
		});

		// m_oCancelBtn is inherited from DCModalDialog. Here it is relabelled as the close button.
		m_oCancelBtn.setText(ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_DLG_CLOSE_BTN"));
		m_oCancelBtn.setName("QueryBoardResetInfoDlg_m_oCancelBtn");
		m_oCancelBtn.setPreferredSize(new Dimension(80, 20));
		m_oCancelBtn.setMinimumSize(new Dimension(80, 20));
		m_oCancelBtn.setMaximumSize(new Dimension(80, 20));
		m_oCancelBtn.setEnabled(false);

	}
	
	
	/**
	 * Handle the save button action event
	 */
	public void saveButtonActionPerformed()
	{
		if (null == m_oResetInfoTable)
		{
			return;
		}
		
		// An empty table shows an error dialog and returns before any file chooser opens.
		int iTotalRows = m_oResetInfoTable.getRowCount();
		if (iTotalRows <= 0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
										   ResourceManager.getInstance().getResString("DEVICE_INFORMATION_EMPTY"),
										   ResourceManager.getInstance().getResString("ERROR_MESSAGE"),
						                   JOptionPane.ERROR_MESSAGE);
			return;
		}
		DCSaveFileChooser oFileChooserDlg = null;

		oFileChooserDlg = new DCSaveFileChooser();

		oFileChooserDlg.setFileFilter(2);
		oFileChooserDlg.setAcceptAllFileFilterUsed(false);
		
		oFileChooserDlg.setEncodingEnabled(true);
		
		//set the default select file and name
		String strTaskName = FileUtil.getFileName(m_strTaskName);
		
		oFileChooserDlg.setSelectedFile(new File(strTaskName+"_"+"resetinfor"));
		int iReturnVal = -1;

		iReturnVal = oFileChooserDlg.showSaveDialog(this);
		
		if (iReturnVal == JFileChooser.APPROVE_OPTION)
		{
			String strFileName = oFileChooserDlg.getFullFileName();
			
			// The extension check ignores case, so "a.CSV" and "a.csv" are both written. Any other
			// name, such as "a.txt", only shows the unsupported-type error.
			if (strFileName.toLowerCase().endsWith(".csv"))
			{
				saveDeviceInformation(strFileName);
			}
			else
			{
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
											   ResourceManager.getInstance().getResString("SAVE_FILE_TYPE_NOT_SUPP"),
											   ResourceManager.getInstance().getResString("ERROR_MESSAGE"),
											   JOptionPane.ERROR_MESSAGE);
			}
		}

	}

	/**
	 * Save all board reset info to a file
	 */
	private void saveDeviceInformation(final String strFileName)
	{
		// Flattens the tree into one row vector per node in current child order. Each device row
		// is [name, "", "", result] and is followed by one ["", board id, board type, ""] row per
		// board under it. For a device with two boards this gives three rows.
		if (null == m_oResetInfoTable)
		{
			return;
		}

		final Vector resetInfoVec = new Vector();
		for(int i=0; i<m_oRootNode.getChildCount(); i++)
		{
			TreeTableNode devNode = (TreeTableNode)m_oRootNode.getChildAt(i);
			TreeTableRowData oRowData = (TreeTableRowData)devNode.getUserObject();
			Vector rowDataVec = new Vector();
			rowDataVec.add(oRowData.getColumnData(DEVICE_NAME_COLUMN).toString());
			rowDataVec.add("");
			rowDataVec.add("");
			// addDeviceToTableModel always fills the result cell, so device rows normally hold
			// four values like board rows.
			if(null != oRowData.getColumnData(QUERY_RESULT_COLUMN)){
				rowDataVec.add(oRowData.getColumnData(QUERY_RESULT_COLUMN).toString());	
			}
			resetInfoVec.add(rowDataVec);
			
			int boardNodeCount = devNode.getChildCount();
			for(int j=0;j<boardNodeCount;j++){
				TreeTableNode boardNode = (TreeTableNode)devNode.getChildAt(j);
				TreeTableRowData oboardRowData = (TreeTableRowData)boardNode.getUserObject();
				Vector bdRowDataVec = new Vector();
				bdRowDataVec.add("");
				bdRowDataVec.add(oboardRowData.getColumnData(BOARD_ID_COLUMN).toString());
				bdRowDataVec.add(oboardRowData.getColumnData(BOARD_TYPE_COLUMN).toString());
				bdRowDataVec.add("");
				resetInfoVec.add(bdRowDataVec);
			}
		}
		// The rows are built immediately, but the file is written later on the event dispatch
		// thread. The header text, the current user name and the row vectors go into a
		// TablePrintable.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				TablePrintable printable = null;
				String strHeader = "";
				strHeader = ResourceManager.getInstance().getResString(
						"QUERY_BOARD_RESET_DLG_TITLE");
				
				LoginInfo loginInfo = DCFrameWorkUtil.getSecurityManager().getLoginInfo();
				// User Name.
				String strUserName = loginInfo.getUserName();
				String strFileType = "csv";
				
				// Create the printable table
				try
				{
					printable = new TablePrintable(strHeader,
							strUserName, " ",
							m_arrHeader, resetInfoVec,
							resetInfoVec.size() + 1, true,
							m_iTotalNENum);
				}
				catch(Exception ex)
				{
					DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),  
						ResourceManager.getInstance().getResString("SAVE_VECTOR_FAILED"),  
						ResourceManager.getInstance().getResString("INFO"),  
						JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				
				// The file name and type checks in PrintSupportor are turned off, since
				// saveButtonActionPerformed has already required a .csv name.
				PrintSupportor.setIsCheckFileNameAndType(false);
				boolean bSaveSuccess = PrintSupportor.saveToFile(DCFrameWorkUtil.getMainFrame(), 
						strFileName, printable, strFileType);
				
				// Only a false result from saveToFile is reported, as an error dialog.
				if (!bSaveSuccess)
				{
					DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), 
							ResourceManager.getInstance().getResString("SAVE_FAILURE"),
							ResourceManager.getInstance().getResString("ERROR_MESSAGE"),
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});

	}

	
	
	
	/**
	 * Handles one device's response, adding its nodes, refreshing the view and advancing progress
	 * in that order. It is synchronized, so concurrent calls cannot interleave root additions or
	 * counter increments.
	 */
	public synchronized void insertBoardResetInfo(AsnDCSIBoardInfoRsp oAsnDCSIBoardInfoRsp)
	{

		addDeviceToTableModel(oAsnDCSIBoardInfoRsp);

		updateTableView();
		
		//update progress bar
		setProgress();
		// Only the response flagged final restores the default cursor and enables the close, save,
		// expand and collapse buttons. Before it arrives, closeDialog refuses to close unless the
		// bar is at 100.
		if(oAsnDCSIBoardInfoRsp.bIsFinal){
			DCDebugTracer.trace("DC::QueryBoardResetInfoDlg::oAsnDCSIBoardInfoRsp.bIsFinal::"+oAsnDCSIBoardInfoRsp.bIsFinal);
			DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			m_oCancelBtn.setEnabled(true);
			m_oSaveToFileBtn.setEnabled(true);
			collapseButton.setEnabled(true);
			expandButton.setEnabled(true);
		}
		
	}
	
	private void hitUnSupportDeviceMsg(){
		if(unSupportQueryDevList.isEmpty()){
			return;
		}
		// Puts a newline before each device name. Devices A and B give "\nA\nB", which is passed
		// as the single argument of the message pattern.
		StringBuilder sb = new StringBuilder();
		for(Resource res : unSupportQueryDevList){
			sb.append("\n");
			sb.append(res.getDeviceName());
		}
		String msg = ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_DLG_UNSUPPORTNE", new String[] { sb.toString() });
		DCOptionPane.showMessageDialog(QueryBoardResetInfoDlg.this, msg);
	}
	
	/**
	 * add the all board reset info to the TableModel 
	 * @param oAsnDCSIBoardInfoRsp
	 */
	private void addDeviceToTableModel(final AsnDCSIBoardInfoRsp oAsnDCSIBoardInfoRsp)
	{
		// A nonzero error number is turned into text by ErrorCodeReader. A zero error number
		// leaves strErrMsg empty.
		int iDeviceId = oAsnDCSIBoardInfoRsp.iDeviceID.intValue(); 
		int iErrorNum = oAsnDCSIBoardInfoRsp.oErrorNo.iErrorNo.intValue();
		String strErrMsg = "";
	    if(0 != iErrorNum)
	    {
	    	strErrMsg = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorNum));
	    }
		// A device unknown to DeviceInfoManagerImpl is only traced, and no row is added for it.
		DeviceInfo deviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDeviceId);
		if(null == deviceInfo)
		{
			DCDebugTracer.trace("DC::QueryBoardResetResetInfoDlg::addDeviceToTableModel::oAsnDCSIBoardInfoRsp.iDeviceID.intValue()::"+oAsnDCSIBoardInfoRsp.iDeviceID.intValue());
			return;
		}
		// The cell array has four slots, indices 0 to 3. The device row fills the name (tree) cell
		// and the result cell, and leaves the board columns null.
		TreeTableCellData[] oTreeTableCellData = new TreeTableCellData[QueryBoardResetInfoDlg.QUERY_RESULT_COLUMN +1];
		oTreeTableCellData[DEVICE_NAME_COLUMN] = getTableNodeData(deviceInfo.getDevName());
		//Board Reset Info result description
		oTreeTableCellData[QUERY_RESULT_COLUMN]    = getCellData(strErrMsg);
		TreeTableRowData oRowData = new TreeTableRowData(oTreeTableCellData);
		TreeTableNode oNode = new TreeTableNode(oRowData);

		
		// With no boards or with an error, the result cell is replaced by the "no board" text and
		// no board children are added. In the error case this text replaces the error description
		// set above.
		if((0 == oAsnDCSIBoardInfoRsp.oAsnSIBoardInfoLst.size() )
				|| (!"".equals(strErrMsg)) ) 
		{
			strErrMsg = ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_DLG_NOBOARD");
			oTreeTableCellData[QUERY_RESULT_COLUMN]    = getCellData(strErrMsg);
		}
		else
		{
			//attach the device node to its tree cell
			((TreeTableNodeCellData) oTreeTableCellData[0]).setAttachedTreeNode(oNode);
			addBoardToTableModel(oNode,oAsnDCSIBoardInfoRsp.oAsnSIBoardInfoLst);
		} 
		
		// The device node is added last, whether it got board children or not.
		m_oRootNode.add(oNode);
		
	}
	
	/**
	 * add the board in board reset info to the TableModel
	 * @param oParentNode
	 * @param boardList
	 */
	private void addBoardToTableModel(TreeTableNode oParentNode,List<Object> boardList)
	{
		//Insert the board info under the device node
		for (Object oBoardInfo : boardList)
		{
			// Each list element is cast to AsnSIBoardInfo, so any other element type throws
			// ClassCastException.
			AsnSIBoardInfo oAsnSIBoardInfo = (AsnSIBoardInfo) oBoardInfo;

			TreeTableCellData[] oTreeTableCellData = new TreeTableCellData[QueryBoardResetInfoDlg.QUERY_RESULT_COLUMN +1];
			AbstractDeviceInfoManager impl = (AbstractDeviceInfoManager) DeviceInfoManagerImpl.getInstance();
			// The slot id is turned into a display name through the device info manager. The slot
			// label's raw value is converted with new String.
			String slotName = impl.getBoardNameForT2000(oAsnSIBoardInfo.iSlotId.intValue());
			oTreeTableCellData[BOARD_ID_COLUMN]    = getCellData(slotName);

			oTreeTableCellData[BOARD_TYPE_COLUMN] = getCellData(new String(oAsnSIBoardInfo.strSlotLabel));
			
			TreeTableRowData oRowData = new TreeTableRowData(oTreeTableCellData);
			
			TreeTableNode oNode = new TreeTableNode(oRowData);
			
			oParentNode.add(oNode);
		}
	}
	 /**
     * generate the cell of the table
     * 
     * @return
     */
    private TreeTableCellData getCellData(Object colValue)
    {
        // Wraps a value in a plain table cell. getTableNodeData instead builds the tree-column
        // cell with an empty leaf icon name.
        return new TreeTableCellData(colValue);
    }
    
    /**
     * The node info displayed on tree
     * 
     * @return TableNodeData
     */
    private TreeTableNodeCellData getTableNodeData(Object oNodeInfo)
    {
        TreeTableNodeCellData oDeviceNodeData = new TreeTableNodeCellData();
        oDeviceNodeData.setNodeLeafIcon("");
        oDeviceNodeData.setCellDataValue(oNodeInfo);

        return oDeviceNodeData;
    }
	/**
	 * set the progress bar's process value,number,string
	 */
	public void setProgress()
	{
		// Increments before comparing, so the label switches to "complete" on the call where
		// completed equals total.
		m_iComlpetedNeNum++;
		if(m_iComlpetedNeNum == m_iTotalNENum)
		{
			m_oProgressLabel.setText(ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_PROGRESS_LABEL_COMPLETE"));
			
		}
		// Integer division: 3 of 7 devices gives 300 / 7 = 42. The bar reaches 100 only when
		// completed equals total, for example 700 / 7.
		int iProgress = (m_iComlpetedNeNum * 100) / m_iTotalNENum;
		m_oProgressBar.setValue(iProgress);
		
		m_oProgressBar.setString(MessageFormat.format(strProgressContent,
								                      new String[]
								                          {
								                    	    "" + m_iComlpetedNeNum,
								                            "" + m_iTotalNENum
								                          }));

		// The repaint is queued on the event dispatch thread after the value and text change.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_oProgressBar.repaint();
			}
		});
	}
	
	/** 
	* Expand JTree based on the starting node. 
	* @param tree the tree to expand
	* @param start the starting node
	*/
	public void expandTree(JTree tree, DefaultMutableTreeNode start)
	{
		// Depth first: each non-leaf child is expanded, then its own children are visited. Leaf
		// nodes such as board rows are skipped. The start node itself is not expanded by this
		// method.
		for (Enumeration children = start.children(); children.hasMoreElements();)
		{
			DefaultMutableTreeNode dtm = (DefaultMutableTreeNode) children.nextElement();
			
			if (!dtm.isLeaf())
			{
				TreePath tp = new TreePath(dtm.getPath());
				tree.expandPath(tp);
				expandTree(tree, dtm);
			}
		}
	}
	
	/** 
	* Collapse JTree based on the starting node. 
	* 
	* @param tree the tree to collapse
	* @param start the starting node
	*/
	public void collapseTree(JTree tree, DefaultMutableTreeNode start)
	{
		for (Enumeration children = start.children(); children.hasMoreElements();)
		{
			DefaultMutableTreeNode dtm = (DefaultMutableTreeNode) children.nextElement();
			
			if (!dtm.isLeaf())
			{
				// Each non-leaf node is collapsed before its descendants are visited, so nested
				// paths are collapsed as well as the top level.
				TreePath tp = new TreePath(dtm.getPath());
				
				tree.collapsePath(tp);
				collapseTree(tree, dtm);	
			}
		}
	}
	@Override
	protected String getCurrentContext()
	{
		return null;
	}

	@Override
	protected void closeDialog()
	{
		//refuse to close before the query is completed
		if(m_oProgressBar.getValue()!=100){
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), 
					ResourceManager.getInstance().getResString("QUERY_BOARD_RESET_PROGRESS_LABEL"), 
					ResourceManager.getInstance().getResString("SUGGESTION"), 
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		super.closeDialog();
	}
	@Override
	public void doCleanUp()
	{
		// Releases the dialog's references before the parent cleanup. After this runs, the table,
		// root and progress fields are null, so any later insert, save or close call would
		// dereference null.
		m_arrHeader = null;
		m_oBoardResetInfoPanel = null;
		m_oButtonsPanel = null;
		m_oDescriptionLabel = null;
		m_oLastSortCriteria = null;
		m_oProgressBar = null;
		m_oResetInfoTable = null;
		m_oProgressLabel = null;
		m_oTableScrollPan = null;
		m_oProgressLabel = null;
		m_oSaveToFileBtn = null;
		unSupportQueryDevList = null;
		m_oRootNode          = null;
		m_strTaskName        = null;
		super.doCleanUp();
	}
	/**
	 * Renders the tree column's node text as a new opaque JLabel for each call, with the full text
	 * repeated as its tooltip.
	 */
	class QueryTableCellRenderer implements TreeCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
	        JLabel oLabel = new JLabel();
	        oLabel.setOpaque(true);
	        oLabel.setIconTextGap(8);
	        oLabel.setBorder(m_oResetInfoTable.getBorder());
	        // Selection colors come from the table's row selection, not from the tree's selected
	        // flag, so the tree cell matches the rest of the row.
	        if (m_oResetInfoTable.isRowSelected(row))
	        {
	            oLabel.setBackground(m_oResetInfoTable.getSelectionBackground());
	            oLabel.setForeground(Color.white);
	        }
	        else
	        {
	            oLabel.setBackground(m_oResetInfoTable.getBackground());
	            oLabel.setForeground(m_oResetInfoTable.getForeground());
	        }
	        
	        oLabel.setText(value.toString());
	        oLabel.setToolTipText(value.toString());
	        oLabel.setBorder(null);
	        return oLabel;
		}
		
	}

}
