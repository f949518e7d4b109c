/*
 * Shows the backup files of one selected device in a sortable six-column tree table, or shows a
 * single message label in its place. Device selection events arrive through onDeviceInfoSelection.
 * When exactly one device is selected, it schedules populateTable on the Swing event thread; that
 * method asks the device info manager for the backup file list and then either shows an error
 * description or rebuilds the rows with getNode. Each row is a Vector whose positions are fixed by
 * the column index constants, and the model, renderers, comparator and getFileType all read it by
 * those positions. The panel holds either the label or the scroll pane, swapped by addLable and
 * addScrollpane. Right-clicks, the Delete key and the popup menu hand their work to a
 * BackupFileOperation created with this panel.
 */
package com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo;

import com.huawei.dc.common.asndatacenter.AsnBackUpFileListResp;
import com.huawei.dc.common.asndatacenter.AsnDCFile;
import com.huawei.dc.common.asndatacenter.AsnDCFileLst;
import com.huawei.dc.common.components.table.renderer.DCTableNumberCellRenderer;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableComparator;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.components.treetable.view.DCTreeTableCellRenderer;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.DeviceSelectionEvent;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.IDeviceInfoSelectionListener;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IOperationConfig;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.text.Collator;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

/**
 * The Class BackupInfoPanel.
 */
public class BackupInfoPanel extends JPanel implements IDeviceInfoSelectionListener {

    /**
     * long serialVersionUID.
     * <br>
     * <b>Description</b><br>
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * int SL_NO_INDEX.
     * <br>
     * <b>Description</b><br>
     * SL_NO_INDEX = 0
     */
    private static final int SL_NO_INDEX = 0;

    /**
     * int FILE_NAME_INDEX.
     * <br>
     * <b>Description</b><br>
     * FILE_NAME_INDEX = 1
     */
    public static final int FILE_NAME_INDEX = 1;

    /**
     * int MODIFIED_TIME.
     * <br>
     * <b>Description</b><br>
     * MODIFIED_TIME = 5
     */
    private static final int MODIFIED_TIME = 5;

    /**
     * int SIZE_INDEX.
     * <br>
     * <b>Description</b><br>
     * SIZE_INDEX = 4
     */
    public static final int SIZE_INDEX = 4;

    /**
     * int VERSION_INDEX.
     * <br>
     * <b>Description</b><br>
     * VERSION_INDEX = 3
     */
    private static final int VERSION_INDEX = 3;

    /**
     * int CONTENT_TYPE_INDEX.
     * <br>
     * <b>Description</b><br>
     * CONTENT_TYPE_INDEX = 2
     */
    public static final int CONTENT_TYPE_INDEX = 2;

    /**
     * Constant <tt>String</tt> for representing EMPTY CONTENT TYPE.
     */
    private static final String EMPTY_CONTENT_TYPE  = "           -";

    /**
     * int NO_OF_COLS.
     * <br>
     * <b>Description</b><br>
     * NO_OF_COLS.
     */
    private static final int NO_OF_COLS = 6;

    /**
     * DCTreeTableModel - privateTable model.
     */
    private DCTreeTableModel m_oBackupFileInfoTreeTableModel;

    /**
     * DCSortableTreeTable - private tree table.
     */
    private DCSortableTreeTable m_oBackupFileInfoTreeTable;

    /**
     * JScrollPane - private scroll pane.
     */
    private JScrollPane m_oBackupFileTableScrollPane;

    /**
     * TreeTableNode m_oRootNode.
     * <br>
     * <b>Description</b><br>
     * m_oRootNode
     */
    private TreeTableNode m_oRootNode;

    /**
     * JLabel m_oBackFileErrorInfoLabel.
     * <br>
     * <b>Description</b><br>
     * m_oBackFileErrorInfoLabel.
     */
    private JLabel m_oBackFileErrorInfoLabel;

    /**
     * ResourceManager m_oResMgr.
     * <br>
     * <b>Description</b><br>
     * m_oResMgr.
     */
    private ResourceManager m_oResMgr = ResourceManager.getInstance();

    /**
     * BackupFilePopupMenuMgr oBackupFilePopupMenuMgr.
     * <br>
     * <b>Description</b><br>
     * oBackupFilePopupMenuMgr
     */
    private BackupFilePopupMenuMgr m_oBackupFilePopupMenuMgr;

    /**
     * IDeviceInfoManager m_oDeviceInfoManager.
     * <br>
     * <b>Description</b><br>
     * m_oDeviceInfoManager.
     */
    private IDeviceInfoManager m_oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();

    /**
     * ParamUtil m_oParaUtil.
     * <br>
     * <b>Description</b><br>
     * m_oParaUtil.
     */
    private ParamUtil m_oParaUtil = ParamUtil.getInstance();

    /**
     * JPopupMenu m_oPopupMenu.
     * <br>
     * <b>Description</b><br>
     * m_oPopupMenu.
     */
    private JPopupMenu m_oPopupMenu;

    /**
     * AsnDCFile asnDCFile.
     */
    private AsnDCFile m_oAsnDCFile;

    /** IBackupFileOperation m_oBackupFileOperation. */
    private transient IBackupFileOperation m_oBackupFileOperation;

    /**
     * HashMap to hold the Column properties.
     */
    public HashMap oColumnHashMap = new HashMap(15);

    /** int selected devices. */
    private int[] m_iSelectedDevIDs = null;

    /**
     * Builds the table, the operation helper and the popup menu manager, then wires the hide
     * listener, the Delete key and F1 help. The label must exist before constructBackupTreeTable
     * runs, because that method places it in the panel through addLable. The operation is created
     * after the table, so BackupFileOperation receives a panel whose table is already in place.
     */
    public BackupInfoPanel() {
        m_oBackFileErrorInfoLabel = new JLabel("");
        constructBackupTreeTable();
        m_oBackupFileOperation = new BackupFileOperation(this);
        m_oBackupFilePopupMenuMgr = BackupFilePopupMenuMgr.getInstance(m_oBackupFileOperation);
        // Only hiding matters here: it closes any open popup and tells the operation helper.
        // Moves, resizes and shows are ignored.
        addComponentListener(new ComponentListener() {
            public void componentHidden(final ComponentEvent e) {
                onComponentHidden();
            }

            public void componentMoved(final ComponentEvent e) {
                // no code
            }

            public void componentResized(final ComponentEvent e) {
                // no code
            }

            public void componentShown(final ComponentEvent e) {
                // no code
            }
        });

        // WHEN_IN_FOCUSED_WINDOW fires the Delete key whenever the window holding the table has
        // focus, not only when the table itself has focus, and routes it to deleteBackupFile.
        KeyStroke oDeleteKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
        m_oBackupFileInfoTreeTable.registerKeyboardAction(generateKeyListenerAdapter(),
                                                            oDeleteKeyStroke,
                                                            JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Registers F1 on this panel to open the help topic for backup file information.
        DCHelpManager.getInstance().enableF1HelpKey(this, "HELP_TOPIC_BACKUP_FILE_INFO");
    }

    /**
     * generateKeyListenerAdapter.
     * @return ActionListener
     */
    private ActionListener generateKeyListenerAdapter() {

        // Each Delete press calls the operation helper directly; this listener passes no row or
        // file to it.
        return new ActionListener() {
            public void actionPerformed(final ActionEvent oEvent) {
                m_oBackupFileOperation.deleteBackupFile();
            }
        };

    }

    /**
     * onComponentHidden() .
     * <br>
     * <b>Summary:</b><br>
     * onComponentHidden().
     */
    private void onComponentHidden() {
        // The popup menu is null until the first right-click builds it, so before that, hiding the
        // panel does nothing, not even the helper notification.
        if (null != m_oPopupMenu) {
            if (m_oPopupMenu.isVisible()) {
                m_oPopupMenu.setVisible(false);
            }
            m_oBackupFileOperation.onComponentHidden();
        }
    }

    /**
     * @return the m_oBackupFileInfoTreeTable
     */
    public DCSortableTreeTable getBackupInfoTable() {
        return m_oBackupFileInfoTreeTable;
    }

    /**
     * Construct backup table.
     */
    private void constructBackupTreeTable() {
        // Order matters here: the table needs its model, the scroll pane needs the table, and the
        // renderer, width and mouse setup all read the table's column model. The root node is
        // cached because populateTable and updateTable add rows to it directly.
        m_oBackupFileInfoTreeTableModel = initTreeTableModel();
        m_oBackupFileInfoTreeTable = initTreeTable(m_oBackupFileInfoTreeTableModel);
        m_oBackupFileInfoTreeTable.setName("DeviceView_BackupInfoPanel_m_oBackupFileInfoTreeTable");
        m_oBackupFileTableScrollPane = new JScrollPane(m_oBackupFileInfoTreeTable);
        setLayout(new BorderLayout());
        // The comparator is a static field, so every panel shares one instance together with its
        // sort column and direction state.
        m_oBackupFileInfoTreeTableModel.setComparator(oComparator);
        m_oRootNode = m_oBackupFileInfoTreeTableModel.getRoot();
        initRenderer();
        initTableColSize();
        initializeMouseAdapters();
        // The label is added first and the scroll pane second. From an empty panel, addLable adds
        // the label (count 0); then addScrollpane sees one label, removes it and adds the scroll
        // pane, so a fresh panel shows the table.
        addLable();
        addScrollpane();
    }

    /**
     * Sets the renderer.
     */
    private void initRenderer() {

        // One shared default renderer covers every column except size. Size gets a number
        // renderer, and the serial column is then replaced by the row-number renderer from
        // getRenderer.
        DCTreeTableCellRenderer oDefaultRenderer = new DCTreeTableCellRenderer(m_oBackupFileInfoTreeTable);

        for (int i = 0; i < NO_OF_COLS; i++) {
            if (i != SIZE_INDEX) {
                getColumnModel().getColumn(i).setCellRenderer(oDefaultRenderer);
            }
        }
        getColumnModel().getColumn(SIZE_INDEX).setCellRenderer(new DCTableNumberCellRenderer());
        // This runs after the loop on purpose, overriding the default renderer set on column 0.
        getColumnModel().getColumn(SL_NO_INDEX).setCellRenderer(getRenderer());

    }

    /**
     * DCTreeTableCellRenderer.
     * <br>
     * <b>Summary:</b><br>
     * getRenderer.
     * <br>
     * <b>Description:</b><br>
     * getRenderer.
     * <br>
     *
     * @return DCTreeTableCellRenderer
     */
    private DCTreeTableCellRenderer getRenderer() {
        // The serial column ignores the stored serial value and prints the view row plus one.
        // After sorting by any column, the numbers still run 1, 2, 3 from the top; row 0 shows
        // "1".
        return new DCTreeTableCellRenderer(m_oBackupFileInfoTreeTable) {
            public Component getTableCellRendererComponent(final JTable table,
                                                            final Object value,
                                                            final boolean isSelected,
                                                            final boolean hasFocus,
                                                            final int row,
                                                            final int column) {

                Component oTableCellRendererComponent = super.getTableCellRendererComponent(table, value,
                        isSelected, hasFocus, row, column);
                // Only a JLabel can take the text; any other component from the superclass is
                // returned untouched.
                if (oTableCellRendererComponent instanceof JLabel) {
                    JLabel oLable = (JLabel)oTableCellRendererComponent;
                    String strName = "" + (row + 1);
                    oLable.setText(strName);
                    oLable.setToolTipText(strName);
                    return oLable;
                } else {
                    return oTableCellRendererComponent;
                }

            }
        };
    }

    /**
     * void
     * <br>
     * <b>Summary:</b><br>
     * setLableInfo.
     * <br>
     * <b>Description:</b><br>
     * setLableInfo.
     * <br>
     * @param info
     */
    private void setLableInfo(final String info) {
        // updateUI and repaint make the new text visible at once, even if the label is already
        // showing.
        m_oBackFileErrorInfoLabel.setText(info);
        updateUI();
        repaint();
    }

    /**
     * void
     * <br>
     * <b>Summary:</b><br>
     * addLable.
     * <br>
     * <b>Description:</b><br>
     * addLable.
     * <br>
     */
    private void addLable() {
        // Swaps the scroll pane out for the label. With one child that is the scroll pane, the
        // pane is removed and the label added; a label already there is kept as is. With no
        // children, the label is added. With two or more children, nothing changes.
        int count = getComponentCount();
        if (count == 1) {
            Component component = getComponent(0);
            if (component instanceof JScrollPane) {
                remove(component);
            }
            if (!(component instanceof JLabel)) {
                addComponent(m_oBackFileErrorInfoLabel, BorderLayout.NORTH);
            }
        } else {
            if (count == 0) {
                addComponent(m_oBackFileErrorInfoLabel, BorderLayout.NORTH);
            }
        }
    }

    /**
     * Initialize the various mouse adapters.
     */
    private void initializeMouseAdapters() {
        // One adapter serves press, release and click alike; see triggerPopupMenu.
        m_oBackupFileInfoTreeTable.addMouseListener(generateMouseAdapter());
    }

    /**
     * Trigger popup menu.
     *
     * @param oMouseEvent the o mouse event
     */
    private void triggerPopupMenu(final MouseEvent oMouseEvent) {
        // Any press other than the left button first fixes the selection, then opens the menu if
        // the event is the platform's popup trigger. A clicked row inside an existing multi-row
        // selection keeps that selection, so the menu acts on all chosen files; otherwise the
        // selection becomes only the clicked row. With exactly one row selected, the loop is
        // skipped and the clicked row becomes the selection.
        boolean bIsClickedRowSelected = false;
        if (0 == (InputEvent.BUTTON1_MASK & oMouseEvent.getModifiers())) { // not a left click
            int iClickedRow = m_oBackupFileInfoTreeTable.rowAtPoint(oMouseEvent.getPoint());

            int[] nRows = m_oBackupFileInfoTreeTable.getSelectedRows();
            if (nRows.length > 1) {
                for (int i = 0; i < nRows.length; i++) {
                    if (nRows[i] == iClickedRow) {
                        bIsClickedRowSelected = true;
                        break;
                    }
                }
            }
            if (!bIsClickedRowSelected) {
                ListSelectionModel selectionModel = m_oBackupFileInfoTreeTable.getSelectionModel();
                selectionModel.setSelectionInterval(iClickedRow, iClickedRow);
            }

            // AWT reports the popup trigger on press on some platforms and on release on others,
            // so the adapter forwards press, release and click here. The menu is fetched from the
            // manager each time and stored so that onComponentHidden can close it.
            if (oMouseEvent.isPopupTrigger()) {
                m_oPopupMenu = m_oBackupFilePopupMenuMgr.getMenu(this);
                showPopUpMenu(oMouseEvent.getX(), oMouseEvent.getY());
            }
        }
    }

    /**
     * Show pop up menu.
     *
     * @param iX the i x
     * @param iY the i y
     */
    protected void showPopUpMenu(final int iX, final int iY) {
        // Coordinates are relative to the table, matching the MouseEvent received by the table's
        // listener.
        m_oPopupMenu.show(m_oBackupFileInfoTreeTable, iX, iY);
    }

    /**
     * generateMouseAdapter.
     * <br>
     * <b>Summary:</b><br>
     * generateMouseAdapter.
     * <br>
     * <b>Description:</b><br>
     * generateMouseAdapter.
     * <br>
     *
     * @return MouseAdapter
     */
    private MouseAdapter generateMouseAdapter() {
        return new MouseAdapter() {

            /*
             * (non-Javadoc)
             * 
             * @see
             * java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
             */
            public void mouseReleased(final MouseEvent oMouseEvent) {
                triggerPopupMenu(oMouseEvent);
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
             */
            public void mousePressed(final MouseEvent oMouseEvent) {
                triggerPopupMenu(oMouseEvent);
            }

            /*
             * (non-Javadoc)
             * 
             * @see
             * java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
             */
            public void mouseClicked(final MouseEvent oMouseEvent) {
                triggerPopupMenu(oMouseEvent);
            }
        };

    }

    /**
     * initTableColSize.
     * <br>
     * <b>Summary:</b><br>
     * initTableColSize.
     * <br>
     * <b>Description:</b><br>
     * To initialize the each Column size.
     * <br>
     *
     */
    private void initTableColSize() {
        // The literal indices 4, 5, 2 and 3 are the size, time, content type and version columns;
        // keep them in step with the index constants if columns move. These are preferred widths,
        // so the table layout may still stretch them.
        getColumnModel().getColumn(SL_NO_INDEX).setPreferredWidth(50);
        getColumnModel().getColumn(4).setPreferredWidth(65);
        getColumnModel().getColumn(FILE_NAME_INDEX).setPreferredWidth(250);
        getColumnModel().getColumn(5).setPreferredWidth(200);
        getColumnModel().getColumn(2).setPreferredWidth(120);
        getColumnModel().getColumn(3).setPreferredWidth(75);
    }

    /**
     * initTreeTable.
     * <br>
     * <b>Summary:</b><br>
     * initTreeTable.
     * <br>
     * <b>Description:</b><br>
     * initTreeTable.
     * <br>
     *
     * @param treeTableModel treeTableModel
     * @return DCSortableTreeTable
     */
    private DCSortableTreeTable initTreeTable(final DCTreeTableModel treeTableModel) {
        // Column reordering is turned off so that view column i stays model column i. The
        // renderers, the widths and getFileType's fixed column 1 all address columns by those
        // indices.
        DCSortableTreeTable odeviceTreeTable = new DCSortableTreeTable(treeTableModel);
        odeviceTreeTable.setOpaque(false);
        odeviceTreeTable.getTableHeader().setReorderingAllowed(false); // columns are not draggable
        // A single click on a tree node expands or collapses it, instead of the JTree default of a
        // double click.
        odeviceTreeTable.getTree().setToggleClickCount(1);
        return odeviceTreeTable;
    }

    /**
	 * The inner class for initialize model for the tree table.<br>
	 * <b>Summary:</b><br>
	 * initTreeTableModel.<br>
	 * <b>Description:</b><br>
	 * initTreeTableModel.<br>
	 * 
	 * @return the dC tree table model
	 */
	private DCTreeTableModel initTreeTableModel() {
		// Header order defines the column positions; it must match the index constants and the
		// order in which getNode fills each row Vector.
		final String[] arrHeaderFields = new String[] { 
				m_oResMgr.getResString("SL_NO"),
				m_oResMgr.getResString("BACKUP_INFO_TABLE_FILE_NAME"),
				m_oResMgr.getResString("CONTENT_TYPE"), 
				m_oResMgr.getResString("BACKUP_INFO_TABLE_VERSION"),
				m_oResMgr.getResString("BACKUPFILESTABLE_SIZE"),
				m_oResMgr.getResString("BACKUP_FILESTABLE_TIME") };
		// The time column is declared as Calendar and the content type column as ContentType,
		// although getValueAt returns a formatted string for the time.
		final Class[] arrColumnTypes = new Class[] { String.class, String.class, ContentType.class, String.class, String.class,
				Calendar.class };
		// The serial column alone is not sortable, since the numbers it shows come from the view
		// row anyway. No column is editable.
		final boolean[] arrSortableColumns = new boolean[] { false, true, true, true, true, true };
		final boolean[] arrEditableColumns = new boolean[] { false, false, false, false, false, false };

		return new DCTreeTableModel(arrHeaderFields, arrColumnTypes, arrSortableColumns, arrEditableColumns) {

			private static final long serialVersionUID = 1L;

			// Returns display values from the row Vector built by getNode. The time column becomes
			// a locale display string through DCTimeDateUtil, a ContentType is returned as the
			// object itself, and anything else becomes its toString. An object that is not a
			// TreeTableNode holding a Vector yields null.
			public Object getValueAt(final Object oObject, final int iColumn) {

				if (oObject instanceof TreeTableNode) {
					Object oRowObj = ((TreeTableNode) oObject).getUserObject();
					if (oRowObj instanceof Vector) {
						Vector oRow = (Vector) oRowObj;
						// Sorting still compares the raw Calendar in the Vector, not this string,
						// so time order stays chronological whatever the display format.
						if (iColumn == MODIFIED_TIME && oRow.get(iColumn) instanceof Calendar) {
							Calendar oCalendar = (Calendar) oRow.get(iColumn);
							return DCTimeDateUtil
									.getLocaleDisplayTime(oCalendar);
						} else if (iColumn == CONTENT_TYPE_INDEX && oRow.get(iColumn) instanceof ContentType) {
							 return (ContentType) oRow.get(iColumn);
						} else {
							// Every other column, including a content type stored as a plain
							// String, is shown through toString.
							return oRow.get(iColumn).toString();
						}
					}
				}
				return null;
			}
		};
	}

    /**
     * TableColumnModel.
     * <br>
     * <b>Summary:</b><br>
     * getColumnModel.
     * <br>
     * <b>Description:</b><br>
     * getColumnModel.
     * <br>
     *
     * @return TableColumnModel
     */
    private TableColumnModel getColumnModel() {
        return m_oBackupFileInfoTreeTable.getColumnModel();
    }

    /**
     * void
     * <br>
     * <b>Summary:</b><br>
     * addScrollpane.
     * <br>
     * <b>Description:</b><br>
     * addScrollpane.
     * <br>
     */
    private void addScrollpane() {
        // Mirror of addLable. With one child, a label is removed and the scroll pane added, while
        // a scroll pane already there is kept; with no children, the scroll pane is added.
        // updateTable calls this so rows become visible again after an earlier message.
        int count = getComponentCount();
        if (count == 1) {
            Component component = getComponent(0);
            if (component instanceof JLabel) {
                remove(component);
            }
            if (!(component instanceof JScrollPane)) {
                addComponent(m_oBackupFileTableScrollPane, BorderLayout.CENTER);
            }
        } else {
            if (count == 0) {
                addComponent(m_oBackupFileTableScrollPane, BorderLayout.CENTER);
            }
        }
    }

    /**
     * addComponent().
     * <br><b>Summary:</b><br>
     * addComponent
     * <br><b>Description:</b><br>
     * addComponent(JComponent component ,String location) <br>
     * <br>
     * @param component
     * @param location
     */
    private void addComponent(final JComponent component, final String location) {
        // updateUI is called after each add so the newly swapped child is refreshed along with the
        // panel.
        add(component, location);
        updateUI();
    }

    /**
     * Handles two event kinds. A selection change stores the new ids. A backup refresh is acted on
     * only when its ids equal the stored ones element by element, so a refresh for a device that
     * is no longer selected is dropped. Any other kind is traced and ignored. After that, exactly
     * one id schedules populateTable, while zero or several ids clear the panel.
     */
    public void onDeviceInfoSelection(final DeviceSelectionEvent oEvent) {
        if (oEvent.getEventType() == DeviceSelectionEvent.DEV_SELECTION_CHANGE) {
            m_iSelectedDevIDs = oEvent.getSelectedDevIds();
        } else if (oEvent.getEventType() == DeviceSelectionEvent.BACK_UP_REFRESH_EVENT) {
            // bEquals returns false if either array is null, so a refresh that arrives before any
            // selection change is always ignored.
            if (!bEquals(m_iSelectedDevIDs, oEvent.getSelectedDevIds())) {
                // don't care
                return;
            }
        } else {
            DCDebugTracer.trace("unknow DeviceSelectionEvent " + oEvent.getEventType());
            return;
        }

        // A null id array counts as zero devices.
        int iSelRowCount = 0;
        int[] iSelDevIDs = oEvent.getSelectedDevIds();
        if (null != iSelDevIDs) {
            iSelRowCount = iSelDevIDs.length;
        }
        // The test means exactly one device: for ids {7} the count is 1 and the table loads; for
        // {7, 9} the count is 2 and the panel is cleared.
        if (0 < iSelRowCount && iSelRowCount <= 1) {
            // populateTable runs later on the Swing event thread, after this handler returns. It
            // reads the current selection from the device panels rather than the ids carried by
            // this event.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    populateTable();
                }
            });
        } else {
            // when no device or multiple devices are selected
            removeAllComponent();
            updateUI();
        }
    }

    /**
     * Populate table.
     */
    private void populateTable() {
        // The root node is null only after disposePanel, so a panel used again after disposal
        // builds its table anew here first.
        if (null == m_oRootNode) { // when it is the first time for selected NE
            constructBackupTreeTable();
        }
        // Clearing first means the previous rows are gone even when a later check returns early.
        m_oRootNode.removeAllChildren();
        // This local array shadows the field of the same name; the field kept by
        // onDeviceInfoSelection is not changed here.
        int m_iSelectedDevIDs[] = null;
        // In the stand-alone single-client case, the ids come from the router device panel;
        // elsewhere they are read from the device table's selected DeviceInfo objects. The result
        // of getSelDevLstInSA is not used here.
        if (StandAloneDomainInfo.getInstance().getSelectedDomain() == 2
                && DCFrameWorkUtil.getIsSingleClient()) {
            RouterDevInfoPanel oDevPanel = DCFrameWorkUtil.getRouterDevInfoPanel();
            DCFrameWorkUtil.getSelDevLstInSA();
            m_iSelectedDevIDs = oDevPanel.getSelectedDevIds();
        } else { // in other domains
            ArrayList<DeviceInfo> oDeviceList = DCFrameWorkUtil.getDeviceTablePanel().getSelectedDevices();
            m_iSelectedDevIDs = new int[oDeviceList.size()];
            for (int i = 0; i < oDeviceList.size(); i++) {
                m_iSelectedDevIDs[i] = oDeviceList.get(i).getDevId();
            }
        }

        // Only the first id is queried, even if the current selection holds more. The manager
        // field is null after disposePanel.
        if (null != m_iSelectedDevIDs && 0 < m_iSelectedDevIDs.length && null != m_oDeviceInfoManager) {

            int iErrorCode = 0;
            AsnBackUpFileListResp asnBackUpFileListResp = new AsnBackUpFileListResp();

            int iDeviceID = m_iSelectedDevIDs[0];
            DeviceInfo devInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDeviceID);
            // A device without an IP address is skipped, leaving the table emptied above and
            // whatever label or scroll pane is already in place.
            if (null == devInfo || StringUtils.isNullOrEmptyStr(devInfo.getDevIPAddress())) {
                // If the device is null or do not assign an IP ,we don't need get information from it.
                DCDebugTracer.trace("BackupInfoPanel#populateTable The Device is null or do not assign IP,"
                        + " do not need get backup file list.");
                return;
            }
            DCDebugTracer.trace("BackupInfoPanel#populateTable The Device is " + devInfo);
            // getBackupFileList fills the passed response object and returns a code;
            // updateBackupInfo treats zero as success and any other value as failure.
            iErrorCode = m_oDeviceInfoManager.getBackupFileList(iDeviceID, asnBackUpFileListResp);
            updateBackupInfo(iErrorCode, asnBackUpFileListResp, iDeviceID);
        } else if (null != m_iSelectedDevIDs && 0 == m_iSelectedDevIDs.length) {
            // An empty selection shows a blank label in place of the table, but only when the root
            // holds no rows.
            showErrorIfNoRowFound(true);
        }
    }

    /**
     * @param iErrorCode
     * @param asnBackUpFileListResp
     * @param iDeviceID void
     */
    private void updateBackupInfo(final int iErrorCode, final AsnBackUpFileListResp asnBackUpFileListResp, final int iDeviceID) {
        // A failed fetch replaces the table with the error description looked up for the code. The
        // code is widened to BigInteger for ErrorCodeReader.getErrorDesc.
        if (0 != iErrorCode) {
            DCDebugTracer.trace("BackupInfoPanel#updateBackupInfo Failed:" + iErrorCode);
            String strBoardVersionInfo = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode));
            setLableInfo(strBoardVersionInfo);
            addLable();
        } else {
            updateTable(asnBackUpFileListResp, iDeviceID);
        }
    }

    /**
     * showErrorIfNoRowFound.
     * <br><b>Description:</b><br>
     * showErrorIfNoRowFound is used to decide whether showing <br>
     * default label or not.<br>
     * @param isNoSelectedNE
     */
    public void showErrorIfNoRowFound(final boolean isNoSelectedNE) {
        // With false, this does nothing. With true, it shows an empty label, hiding the table, but
        // only while the root node has no rows.
        if (isNoSelectedNE) {
            if (null != m_oRootNode && m_oRootNode.getChildCount() == 0) {
                setLableInfo("");
                addLable();
            }
        }
    }

    /**
     * showErrorIfNoRowFound.
     * <br><b>Description:</b><br>
     * showErrorIfNoRowFound is used to decide whether showing <br>
     * default label or not.<br>
     *
     */
    public void showErrorIfNoRowFound() {
        // Shows the no-files message instead of the table, but only when the root node exists and
        // is empty; a table with rows is left as it is.
        if (null != m_oRootNode && m_oRootNode.getChildCount() == 0) {
            setLableInfo(m_oResMgr.getResString("NO_BACKUP_FILE_FOUND"));
            addLable();
        }
    }

    /**
     * updateTable.
     * <br>
     * <b>Summary:</b><br>
     * updateTable.
     * <br>
     * <b>Description:</b><br>
     * updateTable.
     * <br>
     */
    private void updateTable(final AsnBackUpFileListResp asnBackUpFileListResp, final int iDeviceID) {
        DCDebugTracer.trace("BackupInfoPanel#updateTable Start:");

        // An empty list shows the message and returns before the root is cleared again.
        // populateTable has already cleared it, so the empty check in showErrorIfNoRowFound
        // passes.
        AsnDCFileLst osnDCFileLst = asnBackUpFileListResp.oAsnDCFileLst;
        int iTotalBackupFiles = osnDCFileLst.size();

        if (0 == iTotalBackupFiles) {
            showErrorIfNoRowFound();
            return;
        }

        // Content types for the device come from its operation configuration and may be null;
        // getNode passes the list on to ParamUtil.getContentType for each file.
        Object[] contentTypeList = getContentTypeList(iDeviceID);
        // The selected row is read before the rows are rebuilt so that setDefaultSelection can
        // restore a nearby selection afterwards.
        int iSelRow = m_oBackupFileInfoTreeTable.getSelectedRow();
        m_oRootNode.removeAllChildren();
        // The file type map is cleared together with the rows, so getFileType finds no entries
        // left from an earlier list.
        oColumnHashMap.clear();
        for (int oBackFileIndex = 0; oBackFileIndex < iTotalBackupFiles; oBackFileIndex++) {
            AsnDCFile oAsnDCFile = (AsnDCFile) osnDCFileLst.elementAt(oBackFileIndex);
            // Serial numbers start at 1: the third file in the list gets 3.
            TreeTableNode oNode = getNode(oAsnDCFile, (oBackFileIndex + 1), contentTypeList);

            // we need to keep the AsnDCFile object
            // so that when the operation to delete Backup file or
            // Restore Backup file is performed we can use this data
            setAsnDCFile(oAsnDCFile);
            // Each pass overwrites the stored file, so after the loop getAsnDCFile returns the
            // last file of the list.
            m_oRootNode.add(oNode);

        }
        // With rows in place, the scroll pane replaces any message label, and updateUI on the
        // table makes it pick up the new nodes.
        addScrollpane();
        m_oBackupFileInfoTreeTable.updateUI();
        setDefaultSelection(iSelRow);
        DCDebugTracer.trace("BackupInfoPanel#updateTable End:");
    }

    private void setAsnDCFile(final AsnDCFile asnDCFile) {
        m_oAsnDCFile = asnDCFile;
    }

    /**
     * Returns the last file added by updateTable, or null before any list was shown or after
     * disposePanel.
     */
    public AsnDCFile getAsnDCFile() {
        return m_oAsnDCFile;
    }

    /**
     * Restores a selection after a refresh. A negative row, as from getSelectedRow with nothing
     * selected, picks the first row. Otherwise the old index is clamped to the new last row, so
     * old row 7 with 3 rows now selects row 2. An empty table gets no selection.
     */
    void setDefaultSelection(final int iSelectedRow) {
        if(m_oBackupFileInfoTreeTable.getRowCount() > 0) {
            if (0 > iSelectedRow) {
                m_oBackupFileInfoTreeTable.getSelectionModel().setSelectionInterval(0, 0);
            } else {
                // A refresh with fewer files selects the last row instead of one past the end.
                int iRow = Math.min(iSelectedRow, m_oBackupFileInfoTreeTable.getRowCount() - 1);
                m_oBackupFileInfoTreeTable.getSelectionModel().setSelectionInterval(iRow, iRow);
            }
        }
    }

    /**
     * @param iDeviceID
     * @return
     */
    private Object[] getContentTypeList(final int iDeviceID) {

        // Returns the content type list from the device type configuration, or null when the
        // device, its type info or its configuration model is missing.
        IDeviceOperation oDeviceOperation;
        IDeviceTypeConfigModel oDeviceTypeConfigModel;
        IOperationConfig oOperationConfig;
        DeviceInfo oDeviceInfo = m_oDeviceInfoManager.getDevice(iDeviceID);
        if (null == oDeviceInfo || null == oDeviceInfo.getDeviceTypeInfo()) {
            // If the Device is null ,we do not show the content type.
            return null;
        }

        // The configuration lookup takes an array of ids, so the single id is wrapped in a
        // one-element array.
        int[] iDeviceIdLst = {iDeviceID};
        oDeviceTypeConfigModel = DeviceXMLConfigModel.getInstance().getDeviceTypeConfigModel(oDeviceInfo
                .getDeviceTypeInfo(),
                                                                                                iDeviceIdLst);
        IParaList oPerationParaList = null;
        if (null != oDeviceTypeConfigModel) {
            oOperationConfig = oDeviceTypeConfigModel.getOperationConfiguration();
            // A missing operation leaves the parameter list null, and that null is still passed to
            // getContentTypeList.
            oDeviceOperation = oOperationConfig.getDeviceOperation(2);

            if (null != oDeviceOperation) {
                oPerationParaList = oDeviceOperation.getoPerationParaList();
            }
            return m_oParaUtil.getContentTypeList(oPerationParaList);

        } else {
            // If the device type config model is null, there is no content type list
            return null;
        }
    }

    /**
     * TreeTableNode.
     * <br>
     * <b>Summary:</b><br>
     * getNode.
     * <br>
     * <b>Description:</b><br>
     * getNode.
     * <br>
     *
     * @param oAsnDCFile oAsnAsnBackUpFileItem
     * @param iSlNo iSlNo
     * @param contentTypeList
     * @return TreeTableNode
     */
    private TreeTableNode getNode(final AsnDCFile oAsnDCFile, final int iSlNo, final Object[] contentTypeList) {
        // Fills the Vector strictly in index order from 0 to 5. Vector.add(index, element) inserts
        // and throws if the index is past the current size, so each value lands at its column only
        // when the constants are added in ascending order.
        Vector<Object> oRow = new Vector<Object>(NO_OF_COLS);
        // The serial number is stored as text, though the serial column renders the view row
        // number instead.
        oRow.add(SL_NO_INDEX, "" + iSlNo);
        oRow.add(FILE_NAME_INDEX, new String(oAsnDCFile.strTimeOrFileName));

        // Content type precedence: first a ContentType matched from the device's list by the
        // file's numeric type, then the file's own content type string looked up as a resource
        // key, then the dash placeholder.
        ContentType oContentType = m_oParaUtil.getContentType(contentTypeList,
                                    oAsnDCFile.iContentType.intValue());
        if (null == oContentType) {
            if (null == oAsnDCFile.strContentType) {
                oRow.add(CONTENT_TYPE_INDEX, EMPTY_CONTENT_TYPE);
            } else {
                oRow.add(CONTENT_TYPE_INDEX,
                         m_oResMgr.getResString(new String(oAsnDCFile.strContentType)));
            }
        } else {
            oRow.add(CONTENT_TYPE_INDEX, oContentType);
        }

        // A missing version shows as an empty cell rather than null.
        if (null != oAsnDCFile.strVersion) {
            oRow.add(VERSION_INDEX, new String(oAsnDCFile.strVersion));
        } else {
            oRow.add(VERSION_INDEX, "");
        }

        // The size goes through its toString and Long.parseLong, so text that is not numeric or
        // lies outside the long range throws NumberFormatException and the row is not built.
        Locale oLocal = ResourceMng.getInstance().getLocale();
        NumberFormat iNumberFormat = NumberFormat.getNumberInstance(oLocal);
        // The size is formatted with locale grouping. For example, 1234567 becomes "1,234,567" in
        // an English locale.
        String strFileSize = iNumberFormat.format(Long.parseLong(oAsnDCFile.iFileSize.toString()));
        // Because the size is a String, getValueAt passes it through its toString branch
        // unchanged.
        oRow.add(SIZE_INDEX, strFileSize);

        // The time is stored raw; getValueAt formats it for display and the comparator sorts on it
        // as a Calendar.
        oRow.add(MODIFIED_TIME, oAsnDCFile.time);
        // The file type is keyed by file name, so two files with the same name keep only the type
        // of the later one.
        oColumnHashMap.put(new String(oAsnDCFile.strTimeOrFileName), (oAsnDCFile.iFileType.toString()));

        return new TreeTableNode(oRow);
    }

    /**
     * Looks up the file type for a view row. It reads the row's file name from column 1, which
     * getValueAt returns as a String, and uses it as the key that getNode filled.
     */
    public String getFileType(final int iRowIndex) {
        String strFileName = (String) m_oBackupFileInfoTreeTable.getValueAt(iRowIndex, 1);
        return oColumnHashMap.get(strFileName).toString();

    }

    /**
     * Drops the references to the table, model, helpers and map after asking the operation helper
     * to clean up. Afterwards, most methods of this panel would meet null fields, and only
     * populateTable rebuilds the table.
     */
    public void disposePanel() {
        m_oBackupFileInfoTreeTableModel = null;
        m_oBackupFileInfoTreeTable = null;
        m_oBackupFileTableScrollPane = null;
        m_oRootNode = null;
        m_oBackFileErrorInfoLabel = null;
        m_oResMgr = null;
        m_oBackupFilePopupMenuMgr = null;
        m_oDeviceInfoManager = null;
        m_oParaUtil = null;
        m_oPopupMenu = null;
        m_oAsnDCFile = null;
        m_oBackupFileOperation.doCleanUp();
        m_oBackupFileOperation = null;
        oColumnHashMap.clear();
        oColumnHashMap = null;
    }

    /**
     * Gets the m_oSelectedDevice.
     *
     * @return <tt>int[]</tt> selected device. 
     */
    public int[] getSelectedDevIDs() {
        // Returns the ids stored by the last selection-change event, or null if none has arrived;
        // the panel keeps the event's array without copying it.
        return m_iSelectedDevIDs;
    }

    /**
     * Comparator used to sort the backup file rows.
     */
    private static TreeTableComparator oComparator = new TreeTableComparator() {
        // Sorts rows by the sort column and direction fields the comparator inherits; nulls
        // compare equal. When both rows hold Vectors with values in that column, the time column
        // is compared as dates from the Calendars, and every other column goes through
        // compareByNumberAndString on the toString texts. The result is multiplied by the
        // direction, so a negative direction reverses the order. Otherwise, the nodes' toString
        // texts are compared with the default-locale Collator.
        public int compare(final TreeTableNode oFirstObject, final TreeTableNode oSecondObject) {
            if (null == oFirstObject || null == oSecondObject) {
                return 0;
            } else if (oFirstObject instanceof TreeTableNode && oSecondObject instanceof TreeTableNode) {
                TreeTableNode oFirstNode = oFirstObject;
                TreeTableNode oSecondNode = oSecondObject;
                Object oFirstUserObject = oFirstNode.getUserObject();
                Object oSecondUserObject = oSecondNode.getUserObject();
                if (oFirstUserObject instanceof Vector && oSecondUserObject instanceof Vector) {
                    Vector oFirstRow = (Vector) oFirstUserObject;
                    Vector oSecondRow = (Vector) oSecondUserObject;
                    // A null value on either side falls through to the node-level Collator
                    // comparison below instead of the column comparison.
                    if (null != oFirstRow.get(m_iColumnIndex) && null != oSecondRow.get(m_iColumnIndex)) {
                        Object oFirstObj = oFirstRow.get(m_iColumnIndex);
                        Object oSecondObj = oSecondRow.get(m_iColumnIndex);
                        int iReturnValue;
                        if (m_iColumnIndex == MODIFIED_TIME) {
                            Date oFirstDate = ((Calendar) oFirstObj).getTime();
                            Date oSecondDate = ((Calendar) oSecondObj).getTime();
                            iReturnValue = compareDate(oFirstDate, oSecondDate);
                        } else {
                            iReturnValue = compareByNumberAndString(oFirstObj.toString(), oSecondObj.toString());
                        }
                        return m_iDirection * iReturnValue;
                    }
                }
                return m_iDirection * Collator.getInstance().compare(oFirstObject.toString(),
                                                                        oSecondObject.toString());
            } else {
                return 0;
            }
        }
    };

    /**
     * compares two arrays.
     * <br>
     * <b>Description:</b><br>
     * if both are same return true else false.
     * <br>
     * @param iSourceArray
     * @param iDestArray
     */
    private boolean bEquals(final int[] iSourceArray, final int[] iDestArray) {
        // Element-wise equality that respects order: {3, 5} equals {3, 5} but not {5, 3} or {3}. A
        // null on either side is never equal, even null with null.
        if (null == iSourceArray || null == iDestArray) {
            return false;
        }
        if (iSourceArray.length != iDestArray.length) {
            return false;
        }
        for (int i = 0; i < iSourceArray.length; i++) {
            if (iSourceArray[i] != iDestArray[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes the all component.
     *
     */
    public void removeAllComponent() {
        // Removes both the label and the scroll pane and empties the root node, so the next
        // addLable or addScrollpane sees zero children and adds its component. The root is
        // null-checked because disposePanel clears it.
        removeAll();
        if (null != m_oRootNode) {
            m_oRootNode.removeAllChildren();
        }
    }

}
