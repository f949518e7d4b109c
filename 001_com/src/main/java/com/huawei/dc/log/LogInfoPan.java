/*
 * Shows device logs in a Swing table that is filled from a server-side log manager in windows of
 * about 200 rows. The table's own vertical bar is hidden, and a separate result bar (jResultBar)
 * stands for the position in the whole record set. Moving the result bar asks the log manager for
 * a new window and then scrolls the hidden table bar to match; scrolling the table moves the
 * result bar back. Filtering, header sorting and deleting each reload a window and reset the
 * record count, the bars and the selection. The shared fields totalNoOfRecords, sortColumn,
 * scrollPos and bNewData are read and rewritten by all of these paths. The constructor registers
 * the panel for device configuration events, so deleted or renamed devices change rows already
 * loaded, and disposePanel unregisters it and drops its references.
 */
package com.huawei.dc.log;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.CodeValue;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCTimeDateFormat;
import com.huawei.dc.common.util.ResizeMouseMotionListener;
import com.huawei.dc.common.util.StatusBarManager;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.file.util.SaveAsFileUtil;
import com.huawei.dc.log.util.LogShowTipWnd;
import com.huawei.dc.log.util.LogTableModel;
import com.huawei.u2000.component.table.customize.TableCustomizer;
import com.beldatra.iview.templates.extendedtable.SortButtonRenderer;
import com.beldatra.iview.templates.print.tools.TablePrintable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.text.Collator;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This is the Loginfo panel which is the default panel to be shown when the
 * LogModule is invoked.
 */
public class LogInfoPan extends JPanel implements IDeviceConfigChangeListener
{
    private static final long serialVersionUID = 1L;

    /**
     * To hold the header values.
     */
    private String[] strTableHeader;

    /**
     * Contains the total data.
     */
    private Vector totalDataVec = new Vector();

    /**
     * To hold the boolean value. Initialized to false.
     */
    private boolean isObtain = false;

    /**
     * To hold the boolean value. Initialized to false.
     */
    private boolean isReverse = false;

    /**
     * Column header code values.
     */
    private CodeValue[] headerCodeValue;

    /**
     * ScrollPane align components with scrollbars.
     */
    private JScrollPane scrPan;

    /**
     * The LogInfoPane's table to display the data.
     */
    private JTable logTable;

    /**
     * Button that opens the filter dialog.
     */
    private JButton filterBtn;

    /**
     * Combo box holding the log filter criteria.
     */
    public JComboBox filterCriteriaComBox;

    /**
     * The totalNoOfRecord in current page.
     */
    private int totalNoOfRecords = 0;

    /**
     * The LoginfoTableModel which handles data.
     */
    protected LogTableModel tableModel;

    /**
     * JScrollBar which extends JComponent.
     */
    protected JScrollBar jResultBar = new JScrollBar();

    /**
     * Vertical scroll bar of the table scroll pane.
     */
    private JScrollBar tableScrollBar = null;

    /**
     * Adjustment listeners currently registered on the two bars.
     */
    private AdjustmentListener tableBarListener = null;
    /**
     * Holds the result bar listener that setTotalNumberOfRecords last added. Keeping it lets the
     * next reset remove it before the bar value is forced to 0, so the reset does not start a
     * server fetch and the listeners do not pile up.
     */
    private AdjustmentListener resultBarListener = null;

    /**
     * Tooltip window shown while dragging the result bar.
     */
    private LogShowTipWnd showTipWnd = null;

    /**
     * tableScrollBar Bar position.
     */
    private int scrollPos = -1;

    /**
     * boolean value to identify the Data is new or old .
     */
    private boolean bNewData = false;

    /**
     * To hold the value of column being sorted.
     */
    private int sortColumn = 0;

    /**
     * For showing popup menu on logtable.
     */
    private JPopupMenu logTablePopupMenu = null;

    /**
     * Represents a dialog box that displays the log details for a single log.
     */
    LogDetailDlg logDetailDlg = null;

    /**
     * Provides functionality tp get details from the user,in order to filter the logs on the basis of
     * the various filter criteria like device type,severity,elementname,category and time.
     */
    LogFilterDlg filterLogDlg = null;
    /**
     * A boolean value which is set to true if current user has the privilege to delete device log.
     * The default value is set to true.
     */
    boolean m_hasDeleteDeviceLogPrivilege = true;

    /**
     * boolean value to store the result of @setLogFilter and @filterCriteriaComBoxActionPerformed
     * methods.
     */
    boolean operationResult = true;

    /**
     * Self reference, handed to the header's ResizeMouseMotionListener in initTableListener and
     * cleared in disposePanel.
     */
    public LogInfoPan m_currentPan;

    /**
     * Resize listener on the table header.
     */
    private ResizeMouseMotionListener m_oResizeMotionListener;

    /**
     * Saves the result in file.
     */
    private SaveAsFileUtil oSaveAsFileUtil = new SaveAsFileUtil();

    /**
     * This class is used to create the log panel.
     */
    public LogInfoPan()
    {
        // Any exception during setup is only traced, so the constructor still returns a panel
        // holding whatever fields were set before the failure.
        try
        {
            // Calling getInstance method of LogManagerimpl class
            LogManagerImpl.getInstance();
			// Calling createLogHeaders method of the LogInfoPanHelper class
            headerCodeValue = LogInfoPanHelper.createLogHeaders();

            // Must be set before jbInit, because initTableListener passes m_currentPan to the
            // resize listener; set any later, the listener would get null. headerCodeValue has to
            // be assigned first for the same reason, since initTable and initTableHeader read it.
            m_currentPan = this;
			// Calling jbInit method of this class
            jbInit();

            //Register LogInfopan object on DeviceEventreceiver
            DeviceConfigEventReceiver.getInstance().resigterForConfigChangeEvent(this);
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    /**
    * Applies the default time-based log filter.
    */
    public void defaultFilterLogByTime()
    {
		 // Calling setLogFilter method of this class
        boolean operationResult = setLogFilter(LogInfoPanHelper.createDefaultFilterCriteria());
        // This local shadows the field of the same name; setLogFilter hands back the field, which
        // filterCriteriaComBoxActionPerformed last wrote.
        DCDebugTracer.trace(" LogInfoPan#defaultFilterLogByTime : " + operationResult);
    }

    /**
     * This method is used to create the GUI.
     */
    private void jbInit() throws Exception
    {
        // Get Owner frame.
        showTipWnd = new LogShowTipWnd(DCOptionPane.getFrameForComponent(this));

        // Initializes the table , set the column header and sets the renderer for the table
        initTable();
        // The header can only be fetched here, because initTable is what creates logTable.
        JTableHeader header = logTable.getTableHeader();
        // Add the listeners to the table header, scrollbar etc.
        initTableListener(header);

        // With the policy set to never, the scroll pane shows no vertical bar, and jResultBar is
        // placed beside it. The scroll pane still keeps an internal vertical bar, and that bar
        // (captured as tableScrollBar) is what syncPosFromBarToTable moves.
        scrPan = new JScrollPane();
        scrPan.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);//never show.
        initResultBar();
        // tableScrollBar must be taken before setTotalNumberOfRecords first runs, since that
        // method calls removeAdjustmentListener and setValue on it.
        tableScrollBar = scrPan.getVerticalScrollBar();
		// Add Mouse listener to the Jtable header
        addTableHeaderListener(new MouseAdapter()
        {
            // The header also carries the resize listener and the cursor-reset adapter, so a
            // single click there reaches all three listeners.
            public void mouseClicked(MouseEvent e)
            {
				// Calling tablt header mouse pressed method of this class
                tableHeadMousePressed(e);
            }
        });

        Border border1 = new EtchedBorder(EtchedBorder.RAISED, Color.white,new Color(148, 145, 140));
        BorderLayout borderLayout1 = new BorderLayout();
        this.setLayout(borderLayout1);

        JSplitPane logSplitPane = new JSplitPane();
        logSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // A one pixel divider together with setEnabled(false) further down keeps the user from
        // moving the boundary between the filter area and the table.
        logSplitPane.setDividerSize(1);

        JPanel bottomPan = new JPanel();
        logSplitPane.setRightComponent(bottomPan);
        filterCriteriaComBox = new JComboBox();
        filterCriteriaComBox.setMaximumRowCount(10);
        filterCriteriaComBox.setName("Log_LogInfoPan_filterCriteriaComBox");
        // Runs on every change of selection in the combo box, including changes made from code.
        // setLogFilter depends on this: its return value is the operationResult stored by this
        // handler.
        filterCriteriaComBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Setting the filter criteria to the combobox
                filterCriteriaComBoxActionPerformed();
            }
        });

        JPanel topPan = new JPanel();

        topPan.setBorder(border1);
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        topPan.setLayout(gridBagLayout1);

        // Initializes the filter button
        initFilterBtn();

        this.add(logSplitPane, BorderLayout.CENTER);

        logSplitPane.add(bottomPan, JSplitPane.BOTTOM, 0);
        logSplitPane.add(topPan, JSplitPane.TOP);
        logSplitPane.setOneTouchExpandable(false);
        logSplitPane.setRequestFocusEnabled(false);
        logSplitPane.setFocusTraversalKeysEnabled(false);
        logSplitPane.setFocusable(false);
        logSplitPane.setEnabled(false);

        // Anchor 10 and fill 2 are GridBagConstraints.CENTER and HORIZONTAL, so the combo box
        // stretches across the row. The ipadx of 700 widens its minimum size, and ipady of -5
        // makes it lower.
        topPan.add(filterCriteriaComBox, new GridBagConstraints(0, 0, 1, 2, 1.0,
          0.0, 10, 2, new Insets(13, 17, 16, 0), 700, -5));
        // Fill 0 is GridBagConstraints.NONE, so the button keeps its preferred size. The right
        // inset of 60 keeps it away from the panel edge.
        topPan.add(filterBtn, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
          10, 0, new Insets(-1, 12, 0, 60), 19, -5));
        bottomPan.setLayout(new BorderLayout());
        bottomPan.add(scrPan, BorderLayout.CENTER);
        bottomPan.add(jResultBar, BorderLayout.EAST);
        // The table goes into the viewport, so the hidden vertical bar of scrPan scrolls it in
        // pixels, and the sync methods convert between those pixels and rows using the row height.
        scrPan.getViewport().add(logTable, null);

        PopupMenuManager popupMenuManager = PopupMenuManager.getInstance();

        logTablePopupMenu = popupMenuManager.load(this, "logtablepopupmenu");

        JMenuItem menuItem = null;
        // The delete item is looked up by the key "deleteLog" in the manager's item map.
        // checkUserPrivileges has to run before setEnabled so that the privilege flag is current.
        menuItem = (JMenuItem) popupMenuManager.getMenuItemMap().get("deleteLog");
        checkUserPrivileges(); //To see if user has correct permissions to delete the log or not.
        menuItem.setEnabled(m_hasDeleteDeviceLogPrivilege);
        // The invoker is set to the table, which is the component logTable_mousePressed passes to
        // show.
        logTablePopupMenu.setInvoker(logTable);
        popupMenuManager.resetFields();
        setName("Componenets_DataCenterMainPanel_m_oLogInfoPanel");

        DCHelpManager.getInstance().enableF1HelpKey(this, "HELP_TOPIC_LOGGING_INFORMATION");
    }
    /**
     * Check if the user has privileges to delete device logs.
     * If the user has then the privilege is set to true.
     */
    private void checkUserPrivileges()
    {
        // In single client mode the check is skipped and the default value true stays in place.
        if (DCFrameWorkUtil.getIsSingleClient()) return;

        // The numeric operation code is handed unchanged to the framework's privilege check.
        m_hasDeleteDeviceLogPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43820);
    }
    /**
     * To display the Result Bar.
     */
    private void initResultBar()
    {
        jResultBar.addMouseListener(getResultbarMouseAdaptor());
        // A maximum of 0 leaves the bar with no range until setTotalNumberOfRecords sets it from
        // the record count.
        jResultBar.setMaximum(0);
        jResultBar.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseDragged(MouseEvent e)
            {
                jResultBar_mouseDragged(e);
            }
        });
    }

    /**
     * To Initialize the Filter button.
     */
    private void initFilterBtn()
    {
        filterBtn = new JButton();
        filterBtn.setName("Log_LogInfoPan_filterBtn");
        filterBtn.setText(ResourceManager.getInstance().getResString("LOG_INFO_PAN_FILTER_BTN"));
        // Alt+F triggers the filter button.
        filterBtn.setMnemonic('F');
        filterBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // open the filter dialog.
                browseButtonActionPerformed();
            }
        });
    }
    /**
     * Adds the listeners to the table header, scrollbar etc.
     */
    private void initTableListener(JTableHeader header)
    {
        // The same listener instance is added for both motion and click events on the header.
        // disposePanel removes both registrations through this field.
        m_oResizeMotionListener = new ResizeMouseMotionListener(m_currentPan, header);

        initHeaderListener(m_oResizeMotionListener);

        logTable.addMouseListener(getMouseListener());

        logTable.addMouseWheelListener(getMouseWheelListener());

        logTable.addKeyListener(getKeyAdaptor());
    }

    private void initHeaderListener(ResizeMouseMotionListener resizeMotionListener)
    {
        logTable.getTableHeader().addMouseMotionListener(resizeMotionListener);
        logTable.getTableHeader().addMouseListener(resizeMotionListener);
        // Puts the default cursor back when the pointer leaves the header, so a resize cursor set
        // during a drag does not remain.
        logTable.getTableHeader().addMouseListener(geLogTableMouseAdapter());
    }

    private MouseAdapter geLogTableMouseAdapter()
    {
        return new MouseAdapter(){
            public void mouseExited(MouseEvent e)
            {
                DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
    }
    /**
     * To Initialize the Table.
     */
    private void initTable()
    {
        String[] tableTitles = initTableHeader();

        // The model gets every header title, the two hidden id columns included, and starts with
        // zero rows.
        tableModel = new LogTableModel(tableTitles, 0);

        logTable = new JTable();
        logTable.setName("Log_LogInfoPan_logTable");
        // Single interval selection keeps the selected rows contiguous. deleteLog and
        // getSelectedLogData depend on this, because they send only the first and last selected
        // row to the log manager as a range.
        logTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        logTable.setModel(tableModel);
		//to set the column headers for the table
        LogInfoPanHelper.setColumnHeaders(logTable);

        logTable.getTableHeader().setReorderingAllowed(false);
        logTable.setRowHeight(20);

        TableCellRenderer tableCellRenderer = LogInfoPanHelper.getTableRenderer();
        // Renderers are attached while all model columns are still in the column model, so the
        // loop index matches tableTitles.
        for (int i = 0; i < tableTitles.length; i++)
        {
            logTable.getColumnModel().getColumn(i).setCellRenderer(tableCellRenderer);
        }

        // the first two columns (log id and device id) are not displayed to the user.
        logTable.removeColumn(logTable.getColumn(headerCodeValue[0].getValue()));
        // Only the view columns are removed. The model still holds the log id in column 0, which
        // showDetailDlg reads, and the device id, which the device notification handlers read.
        // After the removal, view column 0 is the first visible column, and the NE_*_COL constants
        // index from there.
        logTable.removeColumn(logTable.getColumn(headerCodeValue[1].getValue()));


        // Customize
        TableCustomizer oTableCustomizer = new TableCustomizer(logTable, "conf/dc/loginfo_table.xml");
        // The three leading visible columns are excluded from user customization by the
        // configuration-driven TableCustomizer.
        TableColumn[] oTableColumns = new TableColumn[3];
        oTableColumns[0] = logTable.getColumnModel().getColumn(NE_NAME_COL);
        oTableColumns[1] = logTable.getColumnModel().getColumn(NE_GATEWAY_COL);
        oTableColumns[2] = logTable.getColumnModel().getColumn(TYPE_COL);
        oTableCustomizer.setNotAllowCustomizedColumns(Arrays.asList(oTableColumns));
    }
    
    /**
     * Column Specification.
     */
    private static final int NE_NAME_COL = 0;
    /**
     * These are view indexes counted after the two id columns were taken out of the view, not
     * model indexes.
     */
    private static final int NE_GATEWAY_COL = 1;
    private static final int TYPE_COL = 2;

    /**
     * To Initialize the Table Header .
     */
    private String[] initTableHeader()
    {
        // Needs at least two header entries; with fewer, the size of strTableHeader would be
        // negative and the constructor would throw. For example, 12 header values give 12 titles
        // and a strTableHeader of 10 entries, copied from indexes 2 to 11.
        String[] tableTitles = new String[headerCodeValue.length];

        strTableHeader = new String[headerCodeValue.length - 2];

        for (int i = 0; i < headerCodeValue.length; i++)
        {
            tableTitles[i] = headerCodeValue[i].getValue();
            if (i > 1)
            {
                strTableHeader[i - 2] = headerCodeValue[i].getValue();
            }
        }
        return tableTitles;
    }

    private MouseAdapter getResultbarMouseAdaptor()
    {
        return new MouseAdapter(){
            public void mousePressed(MouseEvent e)
            {
                jResultBar_mousePressed(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                jResultBar_mouseReleased(e);
            }
        };
    }

    private KeyAdapter getKeyAdaptor()
    {
        return  new KeyAdapter(){
            public void keyPressed(KeyEvent e)
            {
                // The Delete key goes the same way as the popup item. deleteLog still asks for
                // confirmation before anything is removed on the server.
                if (e.getKeyCode() == KeyEvent.VK_DELETE)
                {
                    deleteLog();
                }
            }
        };
    }

    private MouseWheelListener getMouseWheelListener()
    {
        return new MouseWheelListener(){
            public void mouseWheelMoved(MouseWheelEvent e)
            {
                // Sign gives the direction and getScrollAmount the size. Each unit moves the
                // hidden table bar by 20 pixels, the fixed row height, so a scroll amount of 3
                // moves 60 pixels, which is three rows. The change fires tableBarListener, which
                // moves jResultBar through syncPosFromTableToBar.
                int notches = e.getWheelRotation();
                if (notches < 0)
                {
                    //Mouse Wheel moved UP
                    scrPan.getVerticalScrollBar().setValue(scrPan.getVerticalScrollBar().getValue() - 20 * e.getScrollAmount());
                }
                else
                {
                    //Mouse Wheel moved DOWN
                    scrPan.getVerticalScrollBar().setValue(scrPan.getVerticalScrollBar().getValue() + 20 * e.getScrollAmount());
                }

            }
        };
    }

    private MouseAdapter getMouseListener()
    {
        return new MouseAdapter(){
            // Press and release both go to the same handler, which reacts to any event without the
            // left button. A right click therefore reaches it on both press and release.
            public void mousePressed(MouseEvent e)
            {
                logTable_mousePressed(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                logTable_mousePressed(e);
            }

            // Opens the detail dialog on a double click, or on a single click in view column 10.
            public void mouseClicked(MouseEvent e)
            {
				// Calling logtable_mouseclicked method of this class
                logTable_mouseClicked(e);
            }
        };
    }

    /**
     * Add listener for table header.
     */
    private void addTableHeaderListener(MouseListener l)
    {
        logTable.getTableHeader().addMouseListener(l);
    }

    /**
     * Add listener for table's vertical bar.
     */
    private void addTableVertBarListener(AdjustmentListener l)
    {
        // Registers on the scroll pane's internal bar that was captured in jbInit. The bar is
        // hidden, but its value still changes when the table scrolls.
        tableScrollBar.addAdjustmentListener(l);
    }

    /**
     *  Add listener for result view's vertical bar.
     */
    private void addResultVertBarListener(AdjustmentListener l)
    {
        jResultBar.addAdjustmentListener(l);
    }

    /**
     *  Listener for the header String.
     */
    private void tableHeadMousePressed(MouseEvent e)
    {
        // Only left button clicks are handled. Columns whose header renderer is null are not
        // sortable, and any non-null renderer is cast to SortButtonRenderer.
        int iSelectedRow = -1;//invalid value
		//to get the column etc.
        if (0 == (InputEvent.BUTTON1_MASK & e.getModifiers()))
        {
            return;
        }
        int col = logTable.getTableHeader().columnAtPoint(e.getPoint());

        TableCellRenderer headRender = logTable.getColumnModel().getColumn(col).getHeaderRenderer();
        if (null == headRender)
        {
            return;
        }

        SortButtonRenderer sortRenderer = (SortButtonRenderer) headRender;
        int sortCol = logTable.convertColumnIndexToModel(col);

        // Clicking a different column re-sorts on the server. A row has to be selected. If the
        // previous sort column's renderer reports state 2, the selected index is mirrored: with
        // 500 records, row 10 becomes 489. sortData receives that index as a 1-based position, and
        // the result bar is set to the returned position minus one.
        if (sortCol != sortColumn)
        {
            iSelectedRow = logTable.getSelectedRow();
            if (iSelectedRow == -1)
            {
                return;
            }
            if (sortRenderer.getState(sortColumn) == 2)
            {
                iSelectedRow = totalNoOfRecords - iSelectedRow - 1;
            }
            sortColumn = sortCol;
            int retPos = sortData(iSelectedRow + 1);
            sortRenderer.clearSortFlag();
            sortRenderer.setSelectedColumn(sortColumn);
            tableModel.setSortType(false);

            // This runs after sortData, which already reset both bars to 0 through
            // setTotalNumberOfRecords. The bar is then moved to the returned position, and that
            // position is also stored in scrollPos.
            jResultBar.setValue(retPos - 1);
            scrollPos = jResultBar.getValue();
            bNewData = true;
        }
        else
        {
            // When data has been loaded since the last same-column click, scrollPos is reloaded
            // from the bar before it is mirrored below.
            if (bNewData)
            {
                bNewData = false;
                scrollPos = jResultBar.getValue();
            }
            // Mirrors the top position for the reversed order. With 500 records, scrollPos 0 and
            // 20 visible rows, the result is 480, and the bar is moved there further down.
            iSelectedRow = totalNoOfRecords - scrollPos - getTableVisibleRowNum();
            scrollPos = iSelectedRow;
			//validate
            iSelectedRow = logTable.getSelectedRow();
            if (iSelectedRow == -1)
            {
                return;
            }
            // The selected index is mirrored in the same way: with 500 records, row 0 becomes 499.
            iSelectedRow = totalNoOfRecords - iSelectedRow - 1;

            // Only the model's sort direction is switched from the renderer state, with no server
            // call. Reversing the same column reuses the data already loaded.
            if (sortRenderer.getState(sortCol) == 2)
            {
                tableModel.setSortType(true);
            }
            else
            {
                tableModel.setSortType(false);
            }

            jResultBar.setValue(scrollPos);

            logTable.setRowSelectionInterval(iSelectedRow, iSelectedRow);
        }

        // Both branches end by marking the sort column in the renderer and repainting, so the
        // header arrow and the rows match sortColumn.
        sortRenderer.setPressedColumn(sortColumn);
        sortRenderer.setSelectedColumn(sortColumn);
        sortRenderer.repaint();
        logTable.getTableHeader().repaint();
        logTable.repaint();
    }

    /**
     * Asks the server to sort by sortColumn, with startRow as a 1-based position. It loads a
     * window of about 200 rows around the position the server returns and selects that row. It
     * returns that 1-based position, 1 when no records are left, or -1 on an error or an empty
     * window. The window is worked out as follows. With 1000 records and position 50, the start
     * falls below 1, so the range is 1 to 201. Position 500 gives 400 to 600. Position 1000 gives
     * 800 to 1000. With 150 records the range is always 1 to 150.
     */
    private int sortData(int startRow)
    {
        // To check the Record is Null Row .
        ILogManager logManager = LogManagerImpl.getInstance();
        int retSelectedPos = 0;
        LogInfo[] logInfoList = null;

        try
        {
            // Sort the row data.
            LogOperationResponse opResponse = logManager.setSortColumn(sortColumn, startRow);
            retSelectedPos = opResponse.getSelectedRow();
            // New Row.
            totalNoOfRecords = opResponse.getTotalRows();
            if (totalNoOfRecords == 0)
            {
                tableModel.removeData();
                return 1;
            }

            int viewStartRow = retSelectedPos - 100; // Table View Begin Row.
            int viewEndRow = retSelectedPos + 100;   // Table View End Row.

            if (viewStartRow < 1)
            {
                viewStartRow = 1;
                viewEndRow = viewStartRow + 200;
            }
            if (viewEndRow >= totalNoOfRecords)
            {
                viewEndRow = totalNoOfRecords;
            }
            // If the selected row is the last record, show the last page.
            if (retSelectedPos == totalNoOfRecords)
            {
                viewStartRow = totalNoOfRecords - 200;
                if (viewStartRow < 1)
                {
                    viewStartRow = 1;
                }
                viewEndRow = totalNoOfRecords;
            }
            if (totalNoOfRecords <= 200)
            {
                viewStartRow = 1;
                viewEndRow = totalNoOfRecords;
            }

            // Get Data .
            logInfoList = logManager.getViewLogInfo(viewStartRow, viewEndRow);
            if (logInfoList.length == 0)
            {
                DCOptionPane.showMessageDialog(this,
                                          ResourceManager.getInstance().getResString("LOG_INFO_PAN_SORT_FAILED"),
                                          ResourceManager.getInstance().getResString("LOG_INFO_ERROR"),
                                          JOptionPane.ERROR_MESSAGE);
                return -1;
            }

            // The model is told the 0-based offset of the first loaded row within the whole sorted
            // set, and the total.
            tableModel.setTopRowCount(viewStartRow - 1);
            tableModel.setTotalRowCount(totalNoOfRecords);

            // Passing false keeps the sortColumn that was just set, while both bars are reset to 0
            // and their maximum is recomputed.
            setTotalNumberOfRecords(totalNoOfRecords, false);
            populateData(logInfoList);

            logTable.setRowSelectionInterval(retSelectedPos - 1, retSelectedPos - 1);
            return retSelectedPos;

        }
        catch (DCException ex)
        {
            DCOptionPane.showMessageDialog(this,
                                          ResourceManager.getInstance().getResString("LOG_INFO_PAN_SORT_FAILED"),
                                          ResourceManager.getInstance().getResString("LOG_INFO_ERROR"),
                                          JOptionPane.ERROR_MESSAGE);
            return -1;
        }
    }

    /**
     * Mouse pressed event for the result bar; shows the position tooltip.
     *
     * @param e
     */
    private void jResultBar_mousePressed(MouseEvent e)
    {
        // The helper decides from the y coordinate of the press and the bar whether the tip is
        // shown. If it says no, no tip appears, and the release still fetches data.
        boolean bValid = LogInfoPanHelper.clickBlockBar(e.getY(), jResultBar);
        if (!bValid)
        {
            return;
        }

        // While the tip window is showing, jResultVertBar_adjustmentValueChanged returns early.
        // Dragging therefore only updates the tip text, and data is fetched once, in
        // jResultBar_mouseReleased.
        showTipWnd.setVisible(true);
        showTipWnd.setShowTip(getTablePosTip());
        LogInfoPanHelper.showScrollTipWnd(e.getX(), e.getY(), jResultBar, showTipWnd);
        showTipWnd.pack();

    }

    /**
     * To identify the Mouse is Dragged in the Result Bar.
     */
    private void jResultBar_mouseDragged(MouseEvent e)
    {
        // Updates the tip during a drag only if a press has opened the tip window.
        if (!showTipWnd.isShowing())
        {
            return;
        }
        showTipWnd.setShowTip(getTablePosTip());
        LogInfoPanHelper.showScrollTipWnd(e.getX(), e.getY(), jResultBar, showTipWnd);
        showTipWnd.pack();
    }

    /**
     * To identify the Mouse is relesed in the Result Bar.
     */
    private void jResultBar_mouseReleased(MouseEvent e)
    {
        // The tip is hidden first, so the adjustment listener stops returning early. The 0-based
        // bar value plus one is the 1-based row that requestData expects.
        showTipWnd.setVisible(false);
        int startRowCount = jResultBar.getValue();
        requestData(startRowCount + 1);
        syncPosFromBarToTable();

        updateUI();
    }

    /**
      * Request the data from server.
      */
    private void requestData(int startRowCount)
    {
        // The Row Count .
        int visibleRow = getTableVisibleRowNum();
        // The Record Total Rows.
        int max = jResultBar.getMaximum();
        // Valid the startRowCount.
        int startRow = tableModel.checkDataPos(startRowCount, visibleRow);
        // Fetches only when the model's checkDataPos returns a positive row and the bar has a
        // positive maximum, which it has only when there are more records than visible rows.
        // bNewData tells the next same-column header click to reload scrollPos from the bar.
        if (startRow > 0 && max > 0)
        {
            getDataFromServer(startRow);
            bNewData = true;
        }
    }

    /**
     * Get the data from the server.
     */
    private void getDataFromServer(int startRow)
    {
        try
        {
            ILogManager logManager = LogManagerImpl.getInstance();

            // Asks for the range startRow to startRow + 200. An empty answer leaves the model as
            // it was and shows a message.
            LogInfo[] logInfoList = logManager.getViewLogInfo(startRow, startRow + 200);
            if (logInfoList.length == 0)
            {
                DCOptionPane.showMessageDialog(this,
                                          ResourceManager.getInstance().getResString("LOG_INFO_PAN_NO_DATA_RECORDS_IN_ASN"),
                                          LogInfoPanHelper.LOG_INFO_ERROR,
                                          JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Both the offset and the selection are derived from the same 1-based startRow,
            // converted to 0-based.
            tableModel.setTopRowCount(startRow - 1);
            populateData(logInfoList);
            logTable.setRowSelectionInterval(startRow - 1, startRow - 1);
        }
        catch (DCException ex)
        {
            DCOptionPane.showMessageDialog(this, ex.getErrorCode(), LogInfoPanHelper.LOG_INFO_ERROR, JOptionPane.ERROR_MESSAGE);
            // On a server error the bar goes back to the model's top row, so it shows the data
            // that is still loaded.
            jResultBar.setValue(tableModel.getTopRowCount());
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * To get the tip for the Position in the Table.
     */
    private String getTablePosTip()
    {
        StringBuffer strTablePosTip = new StringBuffer();
		// To get the Number of Table Rown.
        int showNum = getTableVisibleRowNum();
        // Worked example: bar value 40, 20 visible rows and 50 records give a minimum of 41 and a
        // maximum of 60, clamped to 50. The tip then reads 41~50 out of 50, with the labels from
        // the helper's resource strings.
        int minNum = jResultBar.getValue();
        int maxNum = minNum + showNum;
        minNum += 1;
        if (maxNum > totalNoOfRecords)
        {
            maxNum = totalNoOfRecords;
        }

        strTablePosTip.append(LogInfoPanHelper.STR_NUM).append(minNum).append("~").append(maxNum).append(LogInfoPanHelper.STR_ROW).append(",").append(LogInfoPanHelper.STR_COUNT)
                      .append(totalNoOfRecords).append(LogInfoPanHelper.STR_ROW);
        return strTablePosTip.toString();
    }

    /**
     * To Get the Table Visible Row Number.
     */
    public int getTableVisibleRowNum()
    {
        // The 4 pixels of slack let a row that is almost fully shown count: a height of 396 with
        // 20 pixel rows gives (396 + 4) / 20 = 20 rows.
        return (scrPan.getVisibleRect().height + 4) / logTable.getRowHeight();
    }

    /**
     *  To Sync The From Position.
     */
    public void syncPosFromBarToTable()
    {
        // Converts the bar's row value to pixels: row 15 at 20 pixels per row gives 300, clamped
        // to the table bar's maximum. An unchanged value is skipped, so the table bar fires no
        // adjustment event and its listener does not call back into syncPosFromTableToBar.
        int value = jResultBar.getValue();
        value *= logTable.getRowHeight();
        int maxVal = tableScrollBar.getMaximum();
        if (value > maxVal)
        {
            value = maxVal;
        }
        int oldValue = tableScrollBar.getValue();
		// skip if unchanged
        if (value == oldValue)
        {
            return;
        }

        tableScrollBar.setValue(value);
    }
    /**
     * To Sync The Position from Table.
     */
    private void syncPosFromTableToBar()
    {
        // Recomputes the result bar maximum as the records that do not fit plus one: 100 records
        // with 20 visible rows give 81. The pixel value is then turned into rows. Pixel 305 at 20
        // per row gives row 15, a partial row, and that is raised to 16 only when 16 equals the
        // maximum, so the bar can reach its end. Pixel 300 gives exactly 15. An unchanged value is
        // skipped to avoid feedback through the result bar listener.
        int showNum = getTableVisibleRowNum();
        if (totalNoOfRecords > showNum)
        {
            jResultBar.setMaximum(totalNoOfRecords - showNum + 1);
        }
        else
        {
            jResultBar.setMaximum(0);
        }
        int value = tableScrollBar.getValue();
        int maxVal = jResultBar.getMaximum();
        int iTemp = value / logTable.getRowHeight();

        if (value > iTemp * logTable.getRowHeight())
        {
            value = value / logTable.getRowHeight();
            if (value + 1 == maxVal)
            {
                value += 1;
            }
        }
        else
        {
            value = value / logTable.getRowHeight();
        }
        if (value > maxVal)
        {
            value = maxVal;
        }
		// skip if unchanged
        int oldValue = jResultBar.getValue();
        if (value == oldValue)
        {
            return;
        }

        jResultBar.setValue(value);
    }

    /**
     * To set the Total Number of Records and reset the scroll bars.
     */
    private void setTotalNumberOfRecords(int totalRecord, boolean bIsFirstTime)
    {
        // Both listeners are taken off before the values are forced to 0, so the reset neither
        // fetches data nor syncs the bars. New listener instances are added at the end, and the
        // fields keep them so the next call can remove them.
        jResultBar.removeAdjustmentListener(resultBarListener);
        tableScrollBar.removeAdjustmentListener(tableBarListener);

        jResultBar.setValue(0);
        tableScrollBar.setValue(0);

        totalNoOfRecords = totalRecord;
        // Clearing isObtain marks totalDataVec as stale, so the next save, preview or print
        // fetches it again.
        isObtain = false;
        if (bIsFirstTime)
        {
            // Only a fresh load (filter or delete) goes back to column 0. A re-sort passes false
            // so its new column is kept.
            sortColumn = 0;
        }

        int showNum = getTableVisibleRowNum();
        // With zero or fewer records the maximum is left as it was. With records that all fit on
        // screen it becomes 0.
        if (totalRecord > 0)
        {
            if (totalNoOfRecords > showNum)
            {
                jResultBar.setMaximum(totalRecord - showNum + 1);
            }
            else
            {
                jResultBar.setMaximum(0);
            }
        }
        tableModel.setSortType(false);

        addTableVertBarListener(tableBarListener = new AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                jTableVertBar_adjustmentValueChanged(e);
            }
        });

        addResultVertBarListener(resultBarListener = new AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent e)
            {
                jResultVertBar_adjustmentValueChanged(e);
            }
        });
    }

    /**
     * To sync the position from table.
     */
    private void jTableVertBar_adjustmentValueChanged(AdjustmentEvent e)
    {
        syncPosFromTableToBar();
    }

    /**
     * To sync the position from result bar.
     */
    private void jResultVertBar_adjustmentValueChanged(AdjustmentEvent e)
    {
        // While the tip is shown, the user is still dragging, and jResultBar_mouseReleased does
        // the fetch instead.
        if (showTipWnd.isShowing())
        {
            return;
        }

        // Fetches the window for the new 1-based row, then scrolls the hidden table bar to match
        // before repainting.
        int startRowCount = jResultBar.getValue();
        requestData(startRowCount + 1);
        syncPosFromBarToTable();
        logTable.repaint();
        logTable.updateUI();
        updateUI();
    }

    /**
     * Puts the given logs into the table model.
     *
     * @param  logList
         */
    private void populateData(LogInfo[] logList)
    {
        // Null input leaves the model untouched. An empty array still replaces the model data with
        // an empty vector. Each LogInfo is converted by the helper's creteTableRowData into a full
        // model row, hidden id columns included.
        if (null == logList)
        {
            return;
        }
        int noOfLogs = logList.length;

        Vector tableData = new Vector(noOfLogs);

        for (int i = 0; i < noOfLogs; i++)
        {
            tableData.add(LogInfoPanHelper.creteTableRowData(logList[i]));
        }
        tableModel.setTableData(tableData);
    }

    /**
     * Appends the given logs to totalDataVec, in reverse order if isReverse is set.
     */
    private void getData(LogInfo[] logList)
    {
        if (null == logList)
        {
            return;
        }
        // Rows are built with createRowData, a different helper from the one populateData uses.
        // When isReverse is set, each batch is appended last to first.
        int noOfLogs = logList.length;

        // add rows to table
        if (isReverse)
        {
            for (int i = noOfLogs - 1; i >= 0; i--)
            {
                totalDataVec.add(LogInfoPanHelper.createRowData(logList[i]));
            }
        }
        else
        {
            for (int i = 0; i < noOfLogs; i++)
            {
                totalDataVec.add(LogInfoPanHelper.createRowData(logList[i]));
            }
        }
    }

    /**
     * Mouse pressed event for table; shows the popup menu for non-left buttons.
     */
    private void logTable_mousePressed(MouseEvent e)
    {
        // Any event without the left button opens the popup. If several rows are selected and the
        // click falls on one of them, the selection is kept: with rows 3 to 5 selected, a click on
        // 4 keeps 3 to 5, and a click on 8 selects only 8. With one row or none selected, the
        // clicked row always becomes the selection.
        if (0 == (InputEvent.BUTTON1_MASK & e.getModifiers()))
        {
            int iSelectedRow = logTable.rowAtPoint(e.getPoint());
            boolean bSelectRow = true;
            int[] nRows = logTable.getSelectedRows();
            if (nRows.length > 1)
            {
                for (int i = 0; i < nRows.length; i++)
                {
                    if (nRows[i] == iSelectedRow)
                    {
                        bSelectRow = false;
                        break;
                    }
                }
            }

            if (bSelectRow)
            {
                ListSelectionModel selectionModel = logTable.getSelectionModel();
                selectionModel.setSelectionInterval(iSelectedRow, iSelectedRow);
            }

            logTablePopupMenu.show(logTable, e.getX(), e.getY());
        }
    }

    /**
     * To display the Log Details from table.
     */
    private void logTable_mouseClicked(MouseEvent e)
    {
        // A status bar manager is created on demand, with a new panel and the server IP, so that
        // setComment always has a target.
        if (null == DCFrameWorkUtil.getStatusBarManager())
        {
            StatusBarManager m_statusBarManager = new StatusBarManager(new JPanel());
            m_statusBarManager.setIPAddress(DCFrameWorkUtil.getServerIP());
            DCFrameWorkUtil.setStatusBarManager(m_statusBarManager);
        }
        DCFrameWorkUtil.getStatusBarManager().setComment(ResourceManager.getInstance().getResString("LOG_INFO_PAN_COMMENT"));
        // To get the Details for the given Log.
        if (e.getClickCount() >= 2)
        {
			// calling showdetaildlg method o this class
            showDetailDlg();
        }

        // click to the detail.
        if (e.getClickCount() == 1)
        {
            Point pointCursor = e.getPoint();
			//to get the column at the given point
            int intCol = logTable.columnAtPoint(pointCursor);
            // columnAtPoint returns a view index, so 10 counts visible columns after the two
            // hidden ones were removed.
            if (intCol == 10)
            {
				// Calling the showDetailDlg method of this class
                showDetailDlg();
            }
        }
    }

    /**
     * To show the Details Dialog.
     */
    private void showDetailDlg()
    {
		//to get the selected row.
        int selectedRow = logTable.getSelectedRow();
        // The view row is used directly as a model row, because the table has no row sorter. The
        // log id comes from model column 0, which is hidden in the view.
        if(selectedRow == -1) return ;
		//to get the log id of the selected row
        int logId = ((Integer) tableModel.getValueAt(selectedRow, 0)).intValue();
		// Get the log info for the given log ID.
        LogInfo selectedLog = LogManagerImpl.getInstance().getLogInfo(logId);
        //if the logDetailDlg is null then it creates an new instance of LogDetailDlg.
        if (logDetailDlg == null)
        {
            logDetailDlg = new LogDetailDlg(this);
        }
		// if the dialog's visibility property is false
        if (!logDetailDlg.isVisible())
        {
            // The two flags are derived from the position: the first is true for row 0, the second
            // for the last record. A single record sets both.
            if (selectedRow == 0)
            {
                if (totalNoOfRecords == 1)
                {
                    logDetailDlg.setLogInformation(selectedLog, true, true);
                }
                else
                {
                    logDetailDlg.setLogInformation(selectedLog, true, false);
                }
            }
            else if (selectedRow == totalNoOfRecords - 1)
            {
                logDetailDlg.setLogInformation(selectedLog, false, true);
            }
            else
            {
                logDetailDlg.setLogInformation(selectedLog, false, false);
            }
            logDetailDlg.setVisible(true);
        }
        // The field is cleared once setVisible returns, so the next call builds a new dialog.
        logDetailDlg = null;
    }

    /**
     * To delete the Device Log.
     */
    public void deleteLog()
    {
        //deletes the selected log/log's
        int[] selectedRows = logTable.getSelectedRows();
        // Returns when nothing is selected; an empty selection gives an empty array.
        if ((null == selectedRows) || (0 == selectedRows.length))
        {
            return;
        }

        // Ask the Confirm question to user.  
        int output = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                                                   ResourceManager.getInstance().getResString("LOG_INFO_PAN_CONFIRM_DELETE_LOG"),
                                                   ResourceManager.getInstance().getResString("CONFIRM"),
                                                   JOptionPane.YES_NO_OPTION);

        if (output == JOptionPane.YES_OPTION)
        {
            int resultBar = jResultBar.getValue();
            ILogManager logManager = LogManagerImpl.getInstance();


            // Single interval selection makes the first and last selected rows a contiguous range,
            // which is sent 1-based. Any non-zero response is an error code, shown to the user,
            // and the table is left as it was.
            int opResponse = logManager.deleteLog(selectedRows[0] + 1, selectedRows[selectedRows.length - 1] + 1);

            if (opResponse != 0)
            {
                DCOptionPane.showMessageDialog(this, opResponse, ResourceManager.getInstance().getResString("ERROR_MESSAGE_TITLE"),
                                              JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The local count is reduced by the number of rows deleted, without asking the server
            // again.
            totalNoOfRecords = totalNoOfRecords - (selectedRows.length);
            if (totalNoOfRecords == 0)
            {
                tableModel.removeData();
                return;
            }
            else
            {
                try
                {
                    // re-set the Start Row and end Row.
                    int startRow = selectedRows[0] - 100;
                    int endRow = selectedRows[0] + 100;

                    // Compute
                    if (startRow < 1)
                    {
                        startRow = 1;
                        endRow = startRow + 200;
                    }
                    if (endRow >= totalNoOfRecords)
                    {
                        endRow = totalNoOfRecords;
                    }
                    // If the first deleted row was the last record, show the last page.
                    if (selectedRows[0] == totalNoOfRecords)
                    {
                        startRow = totalNoOfRecords - 200;
                        if (startRow < 1)
                        {
                            startRow = 1;
                        }
                        endRow = totalNoOfRecords;
                    }

                    // Check the Data is the First Page.
                    // If the TotalRecords < 200, then it is.
                    if (totalNoOfRecords <= 200)
                    {
                        startRow = 1;
                        endRow = totalNoOfRecords;
                    }

                    LogInfo[] logList = logManager.getViewLogInfo(startRow, endRow);
                    if (logList.length <= 0)
                    {
                        DCOptionPane.showMessageDialog(this,
                                                  ResourceManager.getInstance().getResString("LOG_INFO_PAN_NO_RECORD_IN_ASN"),
                                                  ResourceManager.getInstance().getResString("LOG_INFO_ERROR"),
                                                  JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    tableModel.setTopRowCount(startRow - 1);
                    tableModel.setTotalRowCount(totalNoOfRecords);
                    // Passing true resets sortColumn to 0 and both bars to 0. The bar value saved
                    // before the delete is restored below, less the rows removed: 30 with 3 rows
                    // deleted becomes 27.
                    setTotalNumberOfRecords(totalNoOfRecords, true);

                    populateData(logList);

                    if (resultBar > 0)
                    {
                        jResultBar.setValue(resultBar - selectedRows.length);
                    }
                    // Select the row that now follows the deleted ones, or the last row.
                    if (selectedRows[0] == totalNoOfRecords)
                    {
                        logTable.setRowSelectionInterval(selectedRows[0] - 1, selectedRows[0] - 1);
                    }
                    else
                    {
                        logTable.setRowSelectionInterval(selectedRows[0], selectedRows[0]);
                    }
                }
                catch (DCException ex)
                {
                    DCOptionPane.showMessageDialog(this, ex.getErrorCode(), LogInfoPanHelper.LOG_INFO_ERROR, JOptionPane.ERROR_MESSAGE);
                    tableModel.removeData();
                }
            }
        }
        // Also runs when the user answers No, so the table repaints in either case.
        logTable.updateUI();
    }

    /**
     * Show the FIlter Dialog.
     */
    public void browseButtonActionPerformed()
    {
        // Each press builds a new dialog. The field keeps the latest one, so filter errors can be
        // shown over it while it is visible.
        filterLogDlg = new LogFilterDlg(this);
    }

    /**
     * To add the filter Criteria for the Combo Box.
     *
     * @param filterCriteria
     * @return boolean
     */
    public boolean setLogFilter(LogFilterCriteria filterCriteria)
    {
        // The helper changes the combo box, which fires filterCriteriaComBoxActionPerformed, so
        // the field read on the next line is that handler's result.
        LogInfoPanHelper.setLogFilter(filterCriteria, filterCriteriaComBox);
        return operationResult;
    }

    /**
     * setLogFilter() calls filterCriteriaComBoxActionPerformed().
     * filterCriteriaComBoxActionPerformed() is returning operationResult,not a return from setLogFilter()
     *
     * @return boolean
     */
    public boolean filterCriteriaComBoxActionPerformed()
    {
        operationResult = true;
        LogFilterCriteria filterCriteria = (LogFilterCriteria) filterCriteriaComBox.getSelectedItem();
        ILogManager logManager = LogManagerImpl.getInstance();
        int tolalNumOfRecords = 0;
        // The model is cleared before the query, so any failure leaves an empty table.
        tableModel.removeData();

        try
        {
            // The server filter is applied with the current sortColumn, and the response gives the
            // new total.
            LogOperationResponse opResponse = logManager.setLogFilterCriteria(sortColumn, filterCriteria);
            tolalNumOfRecords = opResponse.getTotalRows();
        }
        catch (DCException ex)
        {
            // Errors are shown over the filter dialog while it is visible, otherwise over the main
            // frame. This catch returns before the second try, so the finally reset further down
            // does not run on this path.
            if (filterLogDlg != null && filterLogDlg.isVisible())
            {
                DCOptionPane.showMessageDialog(filterLogDlg, ex.getErrorCode(),
                		LogInfoPanHelper.LOG_INFO_ERROR,
                                              JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ex.getErrorCode(),
                                              LogInfoPanHelper.LOG_INFO_ERROR,
                                              JOptionPane.ERROR_MESSAGE);
            }

            filterCriteriaComBox.setToolTipText(filterCriteria.toString());
            operationResult = false;
            return operationResult;
        }
        filterCriteriaComBox.setToolTipText(filterCriteria.toString());

        try
        {
            LogInfo[] logList = null;
            // Loads the first page: 50 records give rows 1 to 50, and 5000 records give rows 1 to
            // 200.
            if (tolalNumOfRecords <= 200)
            {
                logList = logManager.getViewLogInfo(1, tolalNumOfRecords);
            }
            else
            {
                logList = logManager.getViewLogInfo(1, 200);
            }

            if (logList.length <= 0)
            {
                if (filterLogDlg != null && filterLogDlg.isVisible())
                {
                    DCOptionPane.showMessageDialog(filterLogDlg,
                                              ResourceManager.getInstance().getResString("LOG_INFO_PAN_NO_DATA_RECORDS_IN_ASN"),
                                              LogInfoPanHelper.LOG_INFO_ERROR,
                                              JOptionPane.ERROR_MESSAGE);
                }
                else
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                              ResourceManager.getInstance().getResString("LOG_INFO_PAN_NO_DATA_RECORDS_IN_ASN"),
                                              LogInfoPanHelper.LOG_INFO_ERROR,
                                              JOptionPane.ERROR_MESSAGE);
                }

                operationResult = false;
                return operationResult;
            }
            // The column headers are applied again before the new rows are put into the model.
            LogInfoPanHelper.setColumnHeaders(logTable);
            tableModel.setTopRowCount(0);
            populateData(logList);
        }
        catch (DCException ex)
        {
            if (filterLogDlg != null && filterLogDlg.isVisible())
            {
                DCOptionPane.showMessageDialog(filterLogDlg, ex.getErrorCode(),
                		LogInfoPanHelper.LOG_INFO_ERROR,
                                              JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ex.getErrorCode(),
                                              LogInfoPanHelper.LOG_INFO_ERROR,
                                              JOptionPane.ERROR_MESSAGE);
            }

            tableModel.removeData();
            operationResult = false;
            return operationResult;
        }
        finally
        {
            // Runs on every exit from the second try, early returns included. The model totals,
            // the bars and sortColumn are reset even when loading failed. Row 0 is selected only
            // when the count is positive.
            tableModel.setTotalRowCount(tolalNumOfRecords);
            tableModel.setTopRowCount(0);
            setTotalNumberOfRecords(tolalNumOfRecords, true);
            if (tolalNumOfRecords > 0)
            {
                logTable.setRowSelectionInterval(0, 0);
            }
            logTable.updateUI();
            updateUI();
        }
        return operationResult;
    }

    /**
     * To Get the previous Logs.
     */
    public void getPreviousLog() //For Previous button
    {
		//Selects the row before the selected one
        int selectedRow = logTable.getSelectedRow();

        // Moves the result bar up one row unless the selection already lies in the last screenful.
        // It then selects the row above and passes it to the open detail dialog. The caller must
        // have row 1 or later selected and must have set logDetailDlg.
        if (selectedRow < totalNoOfRecords - getTableVisibleRowNum()) // log for updating resultbar
        {
            int resultBar = jResultBar.getValue();
            if (resultBar > 0)
            {
                //Scroll the result bar up by one row.
                jResultBar.setValue(resultBar - 1);
            }
        }

        int logId = ((Integer) tableModel.getValueAt(selectedRow - 1, 0)).intValue();
		//Selects the row before by resetting the cursor
        logTable.setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
        LogInfo selectedLog = LogManagerImpl.getInstance().getLogInfo(logId);

        // Moving from row 1 to row 0 raises the first flag, matching the flags showDetailDlg
        // computes.
        if (selectedRow == 1)
        {
            logDetailDlg.setLogInformation(selectedLog, true, false);
        }
        else
        {
            logDetailDlg.setLogInformation(selectedLog, false, false);
        }
    }

    /**
     * To get the next log.
     */
    public void getNextLog() //For next button
    {
		//Gets the selected row
        int selectedRow = logTable.getSelectedRow();

        // Once the selection is below the first screenful, the result bar moves down one row. With
        // 50 records and row 48 selected, the move goes to row 49 and the second flag is raised.
        if (selectedRow > getTableVisibleRowNum())
        {
            int resultBar = jResultBar.getValue();

            if (selectedRow <= totalNoOfRecords)
            {
                jResultBar.setValue(resultBar + 1);
            }
        }
        int logId = ((Integer) tableModel.getValueAt(selectedRow + 1, 0)).intValue();
        LogInfo selectedLog = LogManagerImpl.getInstance().getLogInfo(logId);
		//Selects the next in the row by resetting the cursor
        logTable.setRowSelectionInterval(selectedRow + 1, selectedRow + 1);

        if (selectedRow == totalNoOfRecords - 2)
        {
            logDetailDlg.setLogInformation(selectedLog, false, true);
        }
        else
        {
            logDetailDlg.setLogInformation(selectedLog, false, false);
        }
    }

    /**
     * Sets help key for the dialog.
     * @param strHelpKeyValue
             */
    public void setHelpKeyValue(String strHelpKeyValue)
    {
        DCHelpManager.getInstance().enableF1HelpKey(this, strHelpKeyValue);
    }

    public void saveButtonActionPerformed()
    {
        // The helper checks the count of loaded table rows, not the selection; saving writes the
        // whole record set.
        if (!LogInfoPanHelper.checkLogCount(logTable.getRowCount()))
        {
            return;
        }
        PrintSupportor.setIsFileSelection(false);
        DCFileChooser oFileChooserDlg = LogInfoPanHelper.createSaveLogFileChooser();
        int iReturnVal = -1;
		//Show the save file dialog.
        iReturnVal = oFileChooserDlg.showDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString("LOGININFOPAN_DEFAULT_FILE"));
        if (iReturnVal == JFileChooser.APPROVE_OPTION)
        {
            String strFileName = oFileChooserDlg.getFullFileName();
			
			//Only html, htm, txt and csv files are supported.
            if ((!strFileName.endsWith(".html")) && (!strFileName.endsWith(".htm")) && (!strFileName.endsWith(".txt")) && (!strFileName.endsWith(".csv"))
                    && (!strFileName.endsWith(".HTML")) && (!strFileName.endsWith(".HTM")) && (!strFileName.endsWith(".TXT")) && (!strFileName.endsWith(".CSV")))
            {
                DCOptionPane.showMessageDialog(this,
                                          ResourceManager.getInstance().getResString("AUTO_UPGRADE_DEVICE_TABLE_FILE_TYPE_NOT_SUPP"),
                                          ResourceManager.getInstance().getResString("ERROR_MESSAGE"),
                                          JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                saveRecords(strFileName);
            }
        }
    }
/**
 * Will save records to a file.
 * @param strFileName the output file name.
         */
    private void saveRecords(final String strFileName)
    {
        // The full record set is fetched only when the cache is stale. Column names come from the
        // view, so the hidden id columns are not included.
        if (!isObtain)
        {
            getAllDataFromServer();
        }

        int iColumnCount = logTable.getColumnCount();
        final String[] strColumnName = new String[iColumnCount];
        for (int i = 0; i < iColumnCount; i++)
        {
            strColumnName[i] = logTable.getColumnName(i);
        }
        // The write is deferred to the event queue, and totalDataVec is read when run executes.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                LogInfoPanHelper.saveLogToFile(strFileName, strColumnName, totalDataVec);
            }
        });
    }

    /**
     * get all data from server.
     */
    private void getAllDataFromServer()
    {
        try
        {
            int i, m = 1, j;
            // The cache is always cleared first. If a fetch fails, isObtain stays false, and the
            // next call tries again.
            totalDataVec.removeAllElements();

            ILogManager logManager = LogManagerImpl.getInstance();
            //if data records exceed 200
            if (200 < totalNoOfRecords)
            {
                LogInfo[] logList = null;
                if (isReverse)
                {
                    for (m = totalNoOfRecords; m > 0; m -= 200)
                    {
                        if (m - 200 > 0)
                        {
                            logList = logManager.getViewLogInfo(m - 200, m);
                            getData(logList);
                        }
                        else
                        {
                            logList = logManager.getViewLogInfo(0, m);
                            getData(logList);
                        }
                    }
                }
                else
                {
                    // Forward paging starts at row 1 in steps of 200. With 450 records it asks for
                    // 1 to 200, 201 to 400, then 401 to 450.
                    for (; m < totalNoOfRecords; m += 200)
                    {
                        //fetch the records from the server in pages of 200.
                        if (m + 200 < totalNoOfRecords)
                        {
                            logList = logManager.getViewLogInfo(m, m + 200 - 1);
                            getData(logList);
                        }
                        else
                        {
                            logList = logManager.getViewLogInfo(m, totalNoOfRecords);
                            getData(logList);
                        }
                    }
                }
                // Once set, the full fetch is not repeated until the records are reset, and later
                // saves and prints reuse totalDataVec. It is set only on this path, so smaller result sets are rebuilt
                // from the table each time.
                isObtain = true;
            }

            else // data records less than 200
            {
                // With 200 records or fewer, everything is already loaded, so rows are copied from
                // the model, starting at model column 2 to leave out the two id columns. Null or
                // blank cells become a single space. Only String and DCTimeDateFormat values are
                // copied as text.
                int iRowCount = logTable.getRowCount();
                int iColumnCount = logTable.getModel().getColumnCount();
                for (i = 0; i < iRowCount; i++)
                {
                    Vector rowData = new Vector();
                    for (j = 2; j < iColumnCount; j++)
                    {
                        if ((null != tableModel.getValueAt(i, j)) && !"".equalsIgnoreCase(tableModel.getValueAt(i, j).toString().trim()))
                        {
                            Object tblObj = tableModel.getValueAt(i, j);
                            if (tblObj instanceof String)
                            {
                                rowData.add((String) tblObj);
                            }
                            else if (tblObj instanceof DCTimeDateFormat)
                            {
                                rowData.add(((DCTimeDateFormat) tblObj).toString());
                            }
                        }
                        else
                        {
                            rowData.add(" ");
                        }
                    }
                    totalDataVec.add(rowData);
                }
            }
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
            // The error is both traced and shown over the main frame.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode(),
                                          LogInfoPanHelper.LOG_INFO_ERROR,
                                          JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Prints a preview of records in current page.
     */
    public void getPreviewPanel()
    {
        if (!LogInfoPanHelper.checkLogCount(logTable.getRowCount()))
        {
            return;
        }
        if (!isObtain)
        {
            getAllDataFromServer();
        }
        int iColumnCount = logTable.getColumnCount();
        String[] strColumnName = new String[iColumnCount];
        for (int i = 0; i < iColumnCount; i++)
        {
           strColumnName[i] = logTable.getColumnName(i);
        }
         TablePrintable printable = null;
        String strHeader = ResourceManager.getInstance().getResString("LOG_DETAILS");
        String strUserName = DCFrameWorkUtil.getUserName();
		
        try
        {

            // The preview covers the whole cached record set, not the selection. A failure while
            // building the printable shows an information message and nothing is previewed.
            printable = new TablePrintable(strHeader, strUserName, " ", strColumnName, totalDataVec, totalDataVec.size(),false);
        }
        catch (Exception ex)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                      ResourceManager.getInstance().getResString("PREVIEW_VECTOR_FAILED"),
                                      ResourceManager.getInstance().getResString("INFO"),
				    JOptionPane.INFORMATION_MESSAGE);

            return;
        }
         com.beldatra.iview.templates.print.PrintSupportor.preview(DCFrameWorkUtil.getMainFrame(),printable, printable.getPageCount());
    }

    public void printRecords()
    {
        DCDebugTracer.trace("select data size : " + logTable.getSelectedRowCount());
        //check has records
        if (!LogInfoPanHelper.checkLogCount(logTable.getSelectedRowCount()))
        {
            return;
        }

        if (!isObtain)
        {
            getAllDataFromServer();
        }
        //					get selected data
         final Vector oSelData = getSelectedLogData();
        //			get columns name
        int iColumnCount = logTable.getColumnCount();
        final String[] strColumnName = new String[iColumnCount];
        for (int i = 0; i < iColumnCount; i++)
        {
            strColumnName[i] = logTable.getColumnName(i);
        }
        // Building the printable and sending it to print run later on the event queue, after this
        // method has returned.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
        TablePrintable printable = null;
                String strHeader = ResourceManager.getInstance().getResString("LOG_DETAILS");
        String strUserName = DCFrameWorkUtil.getUserName();
        printable = new TablePrintable(strHeader, strUserName, " ", strColumnName, oSelData, oSelData.size(),false);
       
        com.beldatra.iview.templates.print.PrintSupportor.print(DCFrameWorkUtil.getMainFrame(), printable, printable.getPageCount());
            }});
    }

    private Vector getSelectedData()
    {
        Vector oSelectedDataVct = new Vector();
        Vector oVectorTmp = new Vector();
        Vector oVector = null;

        int[] iRows = logTable.getSelectedRows();

        int iColumnCount = logTable.getColumnModel().getColumnCount();
        int index = 0;
        int i, j;

        for (i = 0; i < iRows.length; i++)
        {
            oVector = new Vector();
            int length = 0;
            length = tableModel.getDataVector().size();

            for (int l = 0; l < length; l++)
            {
                oVectorTmp = tableModel.getDataVector().get(l);

                if (((Integer) oVectorTmp.get(0)).intValue() == iRows[i])
                {

                    break;
                }
                else
                {
                    oVectorTmp = null;
                }
            }
            if (null != oVectorTmp)
            {
                for (j = 0; j < iColumnCount; j++)
                {

                    index = logTable.getColumnModel().getColumn(j).getModelIndex();

                    oVector.add(oVectorTmp.get(index).toString());
                }
                oSelectedDataVct.add(oVector);
            }

        }
        DCDebugTracer.trace("select data size : " + oSelectedDataVct.size());
        return oSelectedDataVct;
    }

    /**
     * Asks the log manager for the 1-based range between the first and last selected rows. With
     * single interval selection, that range has as many entries as there are selected rows. Each
     * log is converted to a full model row, and the values are picked in view column order through
     * getModelIndex, so the hidden id columns are left out and the order matches the headers. A
     * server error is traced, and an empty vector is returned.
     */
    private Vector getSelectedLogData()
    {
        Vector oSelectedDataVct = new Vector();
        Vector oVector = null;

        int[] iRows = logTable.getSelectedRows();
        LogInfo[] logArray = null;
        try
        {
            logArray = LogManagerImpl.getInstance().getLogInfo(iRows[0] + 1, iRows[iRows.length - 1] + 1);
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
        }
        if (null == logArray || logArray.length <= 0)
        {
            return oSelectedDataVct;
        }
        int iColumnCount = logTable.getColumnModel().getColumnCount();
        int index = 0;
        int i, j;

        for (i = 0; i < iRows.length; i++)
        {
            oVector = LogInfoPanHelper.creteTableRowData(logArray[i]);
            Vector oVectorTmp = new Vector();
            for (j = 0; j < iColumnCount; j++)
            {
                index = logTable.getColumnModel().getColumn(j).getModelIndex();
                oVectorTmp.add(oVector.get(index).toString());
            }
            oSelectedDataVct.add(oVectorTmp);
        }
        DCDebugTracer.trace("select data size : " + oSelectedDataVct.size());
        return oSelectedDataVct;
    }

    private void handleDeviceDeleteNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        if ((null == oDeviceInfoList) || (0 == oDeviceInfoList.size()))
        {
            return;
        }

        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        int iNoOfDevicesFromServer = oDeviceInfoList.size();

        for (int i = 0; i < iNoOfDevicesFromServer; i++)
        {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);

            // To Get the Device ID
            int iDeleteDeviceId = oAsnDeviceInfo.oDeviceInfo.iDevId.intValue();

            // Walks backwards so that removeRow does not shift rows the loop has not reached yet.
            for (int j = tableModel.getRowCount() - 1; j >= 0; j--)
            {
                // Get device Id for the jth record
                Object obj = tableModel.getValueAt(j, LogInfoPanHelper.DEVICE_ID_COLUMN);
                // Rows whose device id cell is not an Integer are left alone.
                if (obj instanceof Integer)
                {
                    if (iDeleteDeviceId == ((Integer) tableModel.getValueAt(j, LogInfoPanHelper.DEVICE_ID_COLUMN)).intValue())
                    {
                        // Remove record from collection .
                        tableModel.removeRow(j);

                        // After each removal, the model's total row count is set to its current
                        // row count minus one.
                        int iModelRowCount = tableModel.getRowCount();
                        iModelRowCount--;
                        // Set the total row count to model.
                        tableModel.setTotalRowCount(iModelRowCount);
                    }
                }
            }
        }
        logTable.updateUI();
        updateUI();
    }

    private void handleDeviceModifyNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        if ((null == oDeviceInfoList) || (0 == oDeviceInfoList.size()))
        {
            return;
        }

        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        int iNoOfDevicesFromServer = oDeviceInfoList.size();

        for (int i = 0; i < iNoOfDevicesFromServer; i++)
        {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
            //get device id
            int iNewDeviceId = oAsnDeviceInfo.oDeviceInfo.iDevId.intValue();
            //if deviceIP address is not defined it stays empty.
            String newIPAddress = "";
            // A null IP address or name becomes an empty string, which the checks below treat as
            // "no change".
            if (null != oAsnDeviceInfo.oDeviceInfo.strDevIPAddress)
            {
                newIPAddress = new String(oAsnDeviceInfo.oDeviceInfo.strDevIPAddress);
            }

            String newDeviceName = "";
            if (null != oAsnDeviceInfo.oDeviceInfo.strDevName)
            {
                newDeviceName = new String(oAsnDeviceInfo.oDeviceInfo.strDevName);
            }

            // first iterate all the rows
            int iLogTableRowCount = tableModel.getRowCount();
            for (int j = 0; j < iLogTableRowCount; j++)
            {
                //Get device id for iterated row
                Object oDevIDObj = tableModel.getValueAt(j, LogInfoPanHelper.DEVICE_ID_COLUMN);
                if (oDevIDObj instanceof Integer)
                {
                    if (iNewDeviceId == ((Integer) oDevIDObj).intValue())
                    {
                        // A value that the default Collator ranks equal to the empty string leaves
                        // the cell as it was. Only non-empty new values overwrite the IP address
                        // or name.
                        if (0 != Collator.getInstance().compare(newIPAddress, ""))
                        {
                            // Set the IP address
                            tableModel.setValueAt(newIPAddress, j, LogInfoPanHelper.DEVICE_IPADDRESS_COLUMN);
                        }
                        if (0 != Collator.getInstance().compare(newDeviceName, ""))
                        {
                            // Set the device name.
                            tableModel.setValueAt(newDeviceName, j, LogInfoPanHelper.DEVICE_NAME_COLUMN);
                        }
                    }
                }
            }
        }
        logTable.updateUI();
        updateUI();
    }

    @Override
    public void handleDeviceConfigNotification(int iEventType, AsnDCDeviceSubmapNtfnInfoLst deviceInfoList)
    {
        // Event type 1 goes to the delete handler and 2 to the modify handler. Any other type is
        // ignored.
        switch (iEventType)
        {
        case 1:
		//Call method "handleDeviceDeleteNotification" to delete the device.
            handleDeviceDeleteNotification(deviceInfoList);
            break;
        case 2:
            handleDeviceModifyNotification(deviceInfoList);
            break;
        default:
            break;
        }
    }

    /**
     * Perform the print operation.
     */
    public boolean print()
    {
        // Returns true whatever printRecords did, including when there was nothing to print.
        printRecords();
        return true;
    }
    
    /**
     * To save the selected records in a file.
     */
    public void saveAsLog()
    {
        ResourceManager oRes = ResourceManager.getInstance();
		// The default file name comes from the resource "LOGININFOPAN_DEFAULT_FILE".
        String strFileName = oSaveAsFileUtil.getSelectFileName(oRes.getResString("LOGININFOPAN_DEFAULT_FILE"));
        // A null file name, as returned when the user cancels the chooser, saves nothing.
        if (null != strFileName)
        {
            saveLogInfo(strFileName);
        }
    }

    /**
     * Saves only the selected rows, taken from the log manager through getSelectedLogData. The
     * header names come from the visible columns, and the write is deferred to the event queue.
     */
    private void saveLogInfo(final String sFileName)
    {
        //check has records
        if (!LogInfoPanHelper.checkLogCount(logTable.getSelectedRowCount()))
        {
            return;
        }

        if (!isObtain)
        {
            getAllDataFromServer();
        }

        final Vector oDataVct = getSelectedLogData();
        int iColumnCount = logTable.getColumnCount();
        final String[] sTableHearders = new String[iColumnCount];

        for (int i = 0; i < iColumnCount; i++)
        {
           sTableHearders[i] = logTable.getColumnName(i);
        }
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                oSaveAsFileUtil.saveAsInFile(oDataVct, ResourceManager.getInstance()
                                             .getResString("LOGININFOPAN_DEFAULT_FILE"), sTableHearders, sFileName);
            }
        });
    }

    /**
     * Unregisters first, so a device notification cannot reach the handlers after their fields are
     * set to null. The header listeners are removed while logTable still exists; after this method
     * the panel is not meant to be used again, since its methods would read null fields.
     */
    public void disposePanel()
    {
		// unregister this as one of Listener for DataCenter device change notifications
        DeviceConfigEventReceiver.getInstance().unResigterForConfigChangeEvent(this);

        removeAll();
        LogManagerImpl oLogMgr = LogManagerImpl.getInstance();
        if (null != oLogMgr)
        {
            // Tells the shared log manager to clear its log information, so the next panel does
            // not start with this panel's data.
            oLogMgr.clearLogInfo();
        }

        strTableHeader = null;

        if (null != m_oResizeMotionListener)
        {
            logTable.getTableHeader().removeMouseListener(m_oResizeMotionListener);
            logTable.getTableHeader().removeMouseMotionListener(m_oResizeMotionListener);
            
            m_oResizeMotionListener = null;
        }

        if (null != totalDataVec)
        {
            totalDataVec.clear();
        }

        totalDataVec = null;
        headerCodeValue = null;
        scrPan = null;
        logTable = null;
        filterBtn = null;
        filterCriteriaComBox = null;
        tableModel = null;

        jResultBar = null;
        tableScrollBar = null;
        showTipWnd = null;

        if (null != logTablePopupMenu)
        {
            // The popup is detached from the table and emptied before its reference is dropped.
            logTablePopupMenu.setInvoker(null);
            logTablePopupMenu.removeAll();
            logTablePopupMenu = null;
        }

        logDetailDlg = null;

        filterLogDlg = null;
        m_currentPan = null;
    }
    
    /**
     * Returns Filter Criteria at the time of closing the panel. 
     */
    public LogFilterCriteria getLogFilter()
    {
        // Returns null after disposePanel or when the combo box holds no criteria. Otherwise
        // returns the current selection.
        if (null == filterCriteriaComBox || filterCriteriaComBox.getItemCount() == 0)
        {
            return null;
        }

        return (LogFilterCriteria) filterCriteriaComBox.getSelectedItem();
    }

}
