/*
 * Shows SNMP parameter rows in three read-only tables, one per SNMP version tab, and pushes the
 * selected row of the visible tab into editor panels that callers hand in through setters. A
 * constructor flag picks one of two column layouts: a template layout with the version in column 1
 * and single selection, or a device access layout that adds an IP column, moves the version to
 * column 2 and allows several rows to be selected. Mouse and key listeners on the tables, the
 * sortable headers and the tabs call refreshTable. refreshTable queues work on the Swing event
 * thread that sets the delete button, toggles the community and security widgets and calls
 * updateDetailParam. Row clicks that change the row also run refreshTablePanel, which parses the
 * row's raw cells and, for SNMP v3, replaces them with parameters fetched per device through the
 * sync controller.
 */
package com.huawei.dc.standalone.snmpparams.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.deviceselection.table.DCDefaultTableRenderer;
import com.huawei.dc.common.components.table.DefaultTableColumnComparator;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.snmpparams.SNMPParamConstants;
import com.huawei.dc.standalone.snmpparams.SNMPParamUtil;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.templates.extendedtable.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * No method here adds rows. The tables are reachable through getSNMPV1Table, getSNMPV2Table,
 * getSNMPV3Table and getTableForVersion, and the delete button and editor panels are wired in
 * afterwards with the setters.
 */
public class SNMPParamTabPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Each table sits in its own scroll pane. getSelectedVersion finds the visible version by
	 * comparing the selected tab component with these three panes, so the panes must remain the
	 * tab components.
	 */
	private JScrollPane m_oSNMPV1ScrollPane;
    
	private JTable m_oSNMPV1Table;
    
	private JScrollPane m_oSNMPV2ScrollPane;
    
	private JTable m_oSNMPV2Table;
    
	private JScrollPane m_oSNMPV3ScrollPane;
    
	private JTable m_oSNMPV3Table;
    
	private JTabbedPane m_oTabbedPane;
    
    /**
     * column index showing the SNMP version, -1 if none
     */
    private int m_iVersionColumn = -1; 
    
    /**
     * Must stay declared above the header arrays. Field initializers run in textual order and the
     * arrays below call getResString on it while they are built; declared below them, it would
     * still be null at that point.
     */
    private ResourceManager m_oResManager  = ResourceManager.getInstance();
    
    private JButton m_oDeleteButton = null;
    
    /**
     * True selects the template layout: version in column 1, single selection and no tab listener.
     * False selects the device access layout: IP column, version in column 2 and multiple
     * selection. The constructor stores it before initTabbedPanel and createTables read it.
     */
    private boolean m_bIsAddDeviceOpt = true;
    
    /**
     * Stays null until setDevNamePanel is called. updateDetailParam returns early while this or
     * the common parameter panel is missing.
     */
    private AddSNMPParamTemplatePanel m_oSnmpParamTempPnl = null;
    
    private AddSNMPCommonParameterPanel m_oSnmpCommonParamPnl = null;
    
    /**
     * Created in the constructor. It is shown as the second tab of snmpOptionTabbedPane only while
     * the v3 tab is visible, and updateDetailParam adds and removes it.
     */
    private AddSNMPSecurityParameterPanel m_oSnmpSecurityParameterPanel = null;
    
    /**
     * Set by setDevTableParamPanel. A tab count greater than TAB_INDEX means the security tab is
     * currently present.
     */
    private JTabbedPane snmpOptionTabbedPane;
    
    /**
     * index of the security parameter tab in the option tabbed pane
     */
    private int TAB_INDEX = 1;
    
    /**
     * last selected row
     */
    private int rowCount = 0;
    
    /**
     * Supplies the stored v3 parameters of a device. updateDetailParam and refreshTablePanel
     * replace the row-derived values with its result when the v3 tab is selected.
     */
    private IDCStandAloneSyncCtrller m_oSyncController = StandAloneSyncCtrller.getInstance();
    
    /**
     * Template v1/v2 layout: name 0, version 1, get and set community 2 and 3, timeout 4, retries
     * 5, poll interval 6, port 7. refreshTablePanel reads cells by these positions, so reordering
     * this array needs matching index changes there.
     */
    private final String[] TABLE_HEADER_SNMP_V1V2 = { 
            m_oResManager.getResString("SNMP_TABLE_TEMPLATE_NAME"),
            m_oResManager.getResString("SNMP_TABLE_VERSION"),
            m_oResManager.getResString("SNMP_TABLE_GET_COMMUNITY"),
            m_oResManager.getResString("SNMP_TABLE_SET_COMMUNITY"),
            m_oResManager.getResString("SNMP_TABLE_TIMEOUT_INTERVAL"),
            m_oResManager.getResString("SNMP_TABLE_RETRIES"),
            m_oResManager.getResString("SNMP_TABLE_POLL_INTERVALS"), 
            m_oResManager.getResString("SNMP_TABLE_DEVICE_PORT") };
    
    /**
     * Template v3 layout: name 0, version 1, timeout 2, retries 3, poll interval 4, port 5. The
     * security columns follow, and the readers in this class do not parse them.
     */
    private final String[] TABLE_HEADER_SNMP_V3 = { 
            m_oResManager.getResString("SNMP_TABLE_TEMPLATE_NAME"),
            m_oResManager.getResString("SNMP_TABLE_VERSION"),
            m_oResManager.getResString("SNMP_TABLE_TIMEOUT_INTERVAL"),
            m_oResManager.getResString("SNMP_TABLE_RETRIES"),
            m_oResManager.getResString("SNMP_TABLE_POLL_INTERVALS"),
            m_oResManager.getResString("SNMP_TABLE_DEVICE_PORT"),
            m_oResManager.getResString("SNMP_TABLE_DEVICE_USER"),
            m_oResManager.getResString("SNMP_TABLE_CONTEXT_NAME"),
            m_oResManager.getResString("SNMP_TABLE_CONTEXT_ENGINE_ID"),
            m_oResManager.getResString("SNMP_TABLE_DATA_ENCRYPTION"),
            m_oResManager.getResString("SNMP_TABLE_AUTHENTICATION")};
    
    /**
     * Device access v3 layout: name 0, IP 1, version 2, timeout 3, retries 4, poll interval 5,
     * port 6. Column 1 is the IP used to look up the device before calling the sync controller.
     */
    private final String[] TABLE_HEADER_DEVICE_ACCESS_SNMP_V3 = { 
            m_oResManager.getResString("SNMP_TABLE_DEVICE_NAME"),
            m_oResManager.getResString("SNMP_TABLE_DEVICE_IP"),
            m_oResManager.getResString("SNMP_TABLE_VERSION"),
            m_oResManager.getResString("SNMP_TABLE_TIMEOUT_INTERVAL"),
            m_oResManager.getResString("SNMP_TABLE_RETRIES"),
            m_oResManager.getResString("SNMP_TABLE_POLL_INTERVALS"),
            m_oResManager.getResString("SNMP_TABLE_DEVICE_PORT"),
            m_oResManager.getResString("SNMP_TABLE_DEVICE_USER"),
            m_oResManager.getResString("SNMP_TABLE_CONTEXT_NAME"),
            m_oResManager.getResString("SNMP_TABLE_CONTEXT_ENGINE_ID"),
            m_oResManager.getResString("SNMP_TABLE_DATA_ENCRYPTION"),
            m_oResManager.getResString("SNMP_TABLE_AUTHENTICATION")};
    
    /**
     * Device access v1/v2 layout: name 0, IP 1, version 2, get and set community 3 and 4, timeout
     * 5, retries 6, poll interval 7, port 8. Its nine entries match DEVICE_ACCESS_COLUMN_COUNT.
     */
    public final String[] TABLE_HEADER_DEVICE_ACCESS_SNMP_V1V2 = { 
            m_oResManager.getResString("SNMP_TABLE_DEVICE_NAME"),
            m_oResManager.getResString("SNMP_TABLE_DEVICE_IP"),  
            m_oResManager.getResString("SNMP_TABLE_VERSION"),
            m_oResManager.getResString("SNMP_TABLE_GET_COMMUNITY"), 
            m_oResManager.getResString("SNMP_TABLE_SET_COMMUNITY"), 
            m_oResManager.getResString("SNMP_TABLE_TIMEOUT_INTERVAL"),
            m_oResManager.getResString("SNMP_TABLE_RETRIES"),
            m_oResManager.getResString("SNMP_TABLE_POLL_INTERVALS"),
            m_oResManager.getResString("SNMP_TABLE_DEVICE_PORT")};
            
    /**
     * Equals the length of TABLE_HEADER_DEVICE_ACCESS_SNMP_V1V2 and is exposed through
     * getDevAccessColumnCount, so the two must change together.
     */
    private static final int DEVICE_ACCESS_COLUMN_COUNT = 9;

    /**
     * The order matters. The flag is stored before the tabbed pane and tables are built, and the
     * tabbed pane exists before createTables adds tabs to it. The security panel is created before
     * the refreshTable queued by setSelectionForAllTables runs, so the deferred updateDetailParam
     * can add it as a tab.
     */
    public SNMPParamTabPanel(boolean bIsAddDeviceOpt) {
        this.m_bIsAddDeviceOpt = bIsAddDeviceOpt;        
        initTabbedPanel();        
        createTables();
        m_oSnmpSecurityParameterPanel = new AddSNMPSecurityParameterPanel();

        this.setLayout(new BorderLayout());
        this.add(m_oTabbedPane, BorderLayout.CENTER);
        setSelectionForAllTables();        
    }

    /**
     * In template mode the tabbed pane gets no listener, so switching tabs there neither resets
     * the selected row nor refreshes.
     */
    private void initTabbedPanel() {
        m_oTabbedPane = new JTabbedPane();
        if (m_bIsAddDeviceOpt) {
            return;
        }      
        
        // On a tab click in device access mode, the new tab's first row is selected if the table
        // has rows, and then the dependent widgets are refreshed.
        m_oTabbedPane.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                int iSelectedVersion = getSelectedVersion();
                JTable oTable = getTableForVersion(iSelectedVersion);
                if(0 != oTable.getRowCount())
                {                    
                    // With a total of 0 the check 0 + 1 <= 0 fails, so resetTableSelection falls
                    // back to selecting row 0. That row exists because the row count was just
                    // found to be non-zero.
                    resetTableSelection(oTable, 0, 0);                                    
                }
                refreshTable();
            }
        });
    }

    public JTabbedPane getTabbedPane() {
        return m_oTabbedPane;
    }

    /**
     * The call order sets the tab order v1, v2, v3, placing the scroll panes at tab indexes 0, 1
     * and 2.
     */
    private void createTables() {
        addSNMPV1Table();
        addSNMPV2Table();
        addSNMPV3Table();
    }

    private void addSNMPV1Table() {
        // initTableColumnSNMPV1V2 also sets the shared m_iVersionColumn, which every model's
        // getValueAt reads.
        m_oSNMPV1Table = initTableColumnSNMPV1V2();
        setTableColumnSize(m_oSNMPV1Table);
        addListenerForTable(m_oSNMPV1Table);
        m_oSNMPV1ScrollPane = new JScrollPane(m_oSNMPV1Table);
        m_oSNMPV1Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setAttributesForTable(m_oSNMPV1Table);
        // setAttributesForTable has already installed a fresh, mode-dependent selection model, and
        // this call switches that new model to single selection. The v1 table therefore allows one
        // row even in device access mode.
        m_oSNMPV1Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Calls refreshTablePanel only when the selected row differs from rowCount, which all
        // three tables share. rowCount starts at 0, so a first click on row 0 skips it, although
        // the refreshTable listener added by addListenerForTable still fires.
        m_oSNMPV1Table.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                if (rowCount != m_oSNMPV1Table.getSelectedRow()) {
                    refreshTablePanel(m_oSNMPV1Table);
                    rowCount = m_oSNMPV1Table.getSelectedRow();
                }
            }

        });

        m_oTabbedPane.addTab(m_oResManager.getResString("SNMP_V1_TAB_NAME"), m_oSNMPV1ScrollPane);
    }

    /**
     * Sets m_iVersionColumn as a side effect. The v2 table reuses this method and the v3 builder
     * leaves the field alone, so the mode's value (1 or 2) holds for all three models. The v3
     * headers put the version at that same index.
     */
    private JTable initTableColumnSNMPV1V2() {
        JTable oTable;
        if (m_bIsAddDeviceOpt) {
            m_iVersionColumn = 1;
            oTable = new JTable(getDefaultTableModel(TABLE_HEADER_SNMP_V1V2));
        } else {
            m_iVersionColumn = 2;
            oTable = new JTable(getDefaultTableModel(TABLE_HEADER_DEVICE_ACCESS_SNMP_V1V2));            
        }
        
        return oTable;
    }

    /**
     * Same setup as the v1 table, except that single selection is not forced afterwards, so the
     * mode-dependent selection model from setAttributesForTable stays in effect.
     */
    private void addSNMPV2Table() {
        m_oSNMPV2Table = initTableColumnSNMPV1V2();
        setTableColumnSize(m_oSNMPV2Table);
        addListenerForTable(m_oSNMPV2Table);
        m_oSNMPV2ScrollPane = new JScrollPane(m_oSNMPV2Table);
        m_oSNMPV2Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setAttributesForTable(m_oSNMPV2Table);

        m_oSNMPV2Table.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                // rowCount is updated only after refreshTablePanel, so the next click is compared
                // against this row.
                if (rowCount != m_oSNMPV2Table.getSelectedRow()) {
                    refreshTablePanel(m_oSNMPV2Table);
                    rowCount = m_oSNMPV2Table.getSelectedRow();
                }
            }
        });
        m_oTabbedPane.addTab(m_oResManager.getResString("SNMP_V2_TAB_NAME"), m_oSNMPV2ScrollPane);
    }   
    
    private void addSNMPV3Table() {
        m_oSNMPV3Table = initTableColumnSNMPV3();
        // Auto-resize is off, so the eleven or twelve columns at 100 pixels preferred width, 1100
        // or 1200 in all, keep their widths and the scroll pane scrolls sideways.
        m_oSNMPV3Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setTableColumnSize(m_oSNMPV3Table);
        addListenerForTable(m_oSNMPV3Table);
        m_oSNMPV3Table.setMinimumSize(new Dimension(850, 800));
        
        m_oSNMPV3ScrollPane = new JScrollPane(m_oSNMPV3Table);
        setAttributesForTable(m_oSNMPV3Table);
        m_oSNMPV3Table.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                if (rowCount != m_oSNMPV3Table.getSelectedRow()) {
                    refreshTablePanel(m_oSNMPV3Table);
                    rowCount = m_oSNMPV3Table.getSelectedRow();
                }
            }
        });

        m_oTabbedPane.addTab(m_oResManager.getResString("SNMP_V3_TAB_NAME"), m_oSNMPV3ScrollPane);
    }

    private JTable initTableColumnSNMPV3() {
        JTable oTable;
        if(m_bIsAddDeviceOpt){
            oTable = new JTable(getDefaultTableModel(TABLE_HEADER_SNMP_V3));
        } else {
            oTable = new JTable(getDefaultTableModel(TABLE_HEADER_DEVICE_ACCESS_SNMP_V3));
        }
        return oTable;
    }

    private void addListenerForTable(JTable oTable) {
        // Every mouse release and key release on a table calls refreshTable, so keyboard
        // navigation also updates the delete button and the detail panels.
        oTable.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                refreshTable();
            }
        });
        oTable.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                refreshTable();
            }
        });
    }

    /**
     * Selects row 0 of each non-empty table, including the v3 table only in template mode. The
     * closing refreshTable is queued whatever the row counts are.
     */
    private void setSelectionForAllTables() {
        if (0 < m_oSNMPV1Table.getRowCount()) {
            m_oSNMPV1Table.getSelectionModel().setSelectionInterval(0, 0);
        }
        if (0 < m_oSNMPV2Table.getRowCount()) {
            m_oSNMPV2Table.getSelectionModel().setSelectionInterval(0, 0);
        }
        if (m_bIsAddDeviceOpt && 0 < m_oSNMPV3Table.getRowCount()) {
            m_oSNMPV3Table.getSelectionModel().setSelectionInterval(0, 0);
        }
        refreshTable();
    }  

    private DefaultTableModel getDefaultTableModel(final String[] arrTableHeader) {
        // The model is read-only because isCellEditable always returns false. getValueAt reads
        // m_iVersionColumn on every call instead of capturing it, so all three models follow the
        // one shared field.
        DefaultTableModel oDefaultTableModel = new DefaultTableModel(arrTableHeader, 0) {  
            private static final long serialVersionUID = -8492956267061517810L;

            public boolean isCellEditable(int row, int col) {
                return false;
            }

            public Object getValueAt(int row, int column) {
                Object oValue = super.getValueAt(row, column);
                // The version column stores an Integer version number, and only this method turns
                // it into a name for display. Code that reads getDataVector directly, as
                // refreshTablePanel and updateDetailParam do, still gets the raw number that
                // Integer.valueOf can parse.
                if (m_iVersionColumn != column) {
                    return oValue;
                }

                if(oValue instanceof Integer) {
                        return SNMPParamUtil.getSNMPVersionName((Integer) oValue);
                }                            
                else {
                    // A version cell that is not an Integer, including null, is shown as an empty
                    // string.
                    return "";
                }
            }
        };      
        
        return oDefaultTableModel;
    }

    /**
     * One renderer instance of each kind serves every column of the table. Because every header
     * shares the same SortButtonRenderer, refreshTable can clear the sort marks through column 0's
     * renderer.
     */
    private void setAttributesForTable(JTable oTable) {
        initializeTableHeader(oTable);
        initializeTableSelectionModel(oTable);
        oTable.setRowHeight(21);
        DCDefaultTableRenderer oRenderer = new DCDefaultTableRenderer();
        SortButtonRenderer oSortButtonRenderer = new SortButtonRenderer();
        int iColumnCount = oTable.getColumnCount();
        for (int i = 0; i < iColumnCount; i++) {
            oTable.getColumnModel().getColumn(i).setCellRenderer(oRenderer);
            oTable.getColumnModel().getColumn(i).setHeaderRenderer(oSortButtonRenderer);
        }
    }

    private MouseAdapter generateMouseAdapterForTableHeader(final JTable oTable) {
        // Sorting hangs on mouseClicked, which needs a press and release without movement, so
        // dragging a header to reorder columns does not sort.
        MouseAdapter oMouseAdapter = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                paramTableHeaderMousePressed(e, oTable);
            }
        };

        return oMouseAdapter;
    }

    private void paramTableHeaderMousePressed(MouseEvent oEvent, JTable oTable) {
        // Only left-button clicks on a table that has rows sort it. The header renderer keeps a
        // state per column, and state 1 makes bSortType true, which is passed on as the
        // comparator's direction flag.
        if (0 == (InputEvent.BUTTON1_MASK & oEvent.getModifiers())) {
            return;
        }

        if (oTable.getRowCount() <= 0) {
            return;
        }

        final int iCurrentColumn = oTable.getTableHeader().columnAtPoint(oEvent.getPoint());
        final TableColumn oColumn = oTable.getColumnModel().getColumn(iCurrentColumn);
        if (null == oColumn) {
            return;
        }
        final SortButtonRenderer oRenderer = (SortButtonRenderer) oColumn.getHeaderRenderer();
        boolean bSortType = (oRenderer.getState(iCurrentColumn) == 1);
        // columnAtPoint gives a view index. Header reordering is enabled, so the index is
        // converted to the model index before the data vector is sorted.
        sortColumn(oTable.convertColumnIndexToModel(iCurrentColumn), bSortType);
        oRenderer.setSelectedColumn(iCurrentColumn);
        refreshTable();
    }

	public void refreshTable(){
		
		// Work is queued with invokeLater so it runs on the event thread after the current event,
		// when the selection already reflects the click or key that triggered it. The delete
		// button is enabled only when the table has rows and no selected row is named default,
		// case ignored. For example, selecting rows named Default and t1 disables it.
		SwingUtilities.invokeLater(new Runnable() {
            public void run() {                                
                int iSelectedVersion = getSelectedVersion();
				JTable oTable = getTableForVersion(iSelectedVersion);
				JComponent oScrollPane = getScrollPaneForVersion(iSelectedVersion);
				// updateUI on the table and scroll pane forces a repaint after in-place changes,
				// such as sortColumn reordering the data vector without firing model events.
				oTable.updateUI();
                oScrollPane.updateUI();                    
				if(0 != oTable.getRowCount())
				{   
				    boolean delBtnState = true;
				    int[] rows = oTable.getSelectedRows();  
				    
				    for (int i = 0; i < rows.length; i++)
					{
					    // Column 0 holds the template or device name in both layouts.
					    Object obj = oTable.getValueAt(rows[i], 0);
					    if (obj instanceof String)
		                {
		                    if ("default".equalsIgnoreCase((String) obj)) {
		                        delBtnState = false;
		                        break;
		                    }
		                }						
					}

                    // A table with rows re-enables the parameter inputs that the empty-table
                    // branch below disables.
                    if (null != m_oSnmpCommonParamPnl) {
                        m_oSnmpCommonParamPnl.changeCompentStaus(true);
                    }
				    if(null != m_oDeleteButton) {	// no delete button in device access page
				        m_oDeleteButton.setEnabled(delBtnState);   
                    }			    
                } else {				    
                    if(null != m_oDeleteButton) {
                        m_oDeleteButton.setEnabled(false);
                    }
				    
                    // An empty table drops its sort marks and clears the shown parameters. The
                    // name panel is used without its own null check, so setDevNamePanel must have
                    // been called whenever setDevParamPanel was.
                    final TableColumn oColumn = oTable.getColumnModel().getColumn(0);
                    if (null == oColumn) {
                        return;
                    }
                    final SortButtonRenderer oRenderer = (SortButtonRenderer) oColumn.getHeaderRenderer();
                    oRenderer.clearSortFlag();
				    if(null != m_oSnmpCommonParamPnl) {
				        // clear param when table has no row
				        m_oSnmpCommonParamPnl.changeCompentStaus(false); // disable component
	                    m_oSnmpCommonParamPnl.setParamValue(null);
	                    m_oSnmpParamTempPnl.fillValueToName("",iSelectedVersion);
				    } 
                    
                }
                // Only the device access layout switches communities by version: they are hidden
                // and the panel is laid out again for v3, and shown for v1 and v2. The common
                // parameter panel is not checked for null here, so in this mode setDevParamPanel
                // must come before the first queued run.
                if (!m_bIsAddDeviceOpt) {
                    if (SNMPParamConstants.SNMP_V3 == iSelectedVersion) {
                        m_oSnmpCommonParamPnl.setCommunityVisible(false);
                        m_oSnmpCommonParamPnl.reSetBounds(false);
                    } else {
                        m_oSnmpCommonParamPnl.setCommunityVisible(true);
                        m_oSnmpCommonParamPnl.reSetBounds(true);
                    }
                }
                // Runs on every refresh, so the option tabs and detail values follow the current
                // tab and selection even when no row changed.
                updateDetailParam(oTable);
				oTable.getTableHeader().updateUI();     
			}
		}); 
	}

    /**
     * setter for m_oDeleteButton
     * @param oButton the button to set
     */
    public void setDeleteButton(JButton oButton) {
        this.m_oDeleteButton = oButton;
    }

    /**
     * set device name panel
     * @param oSnmpParamTempPnl AddSNMPParamTemplatePanel
     */
    public void setDevNamePanel(AddSNMPParamTemplatePanel oSnmpParamTempPnl) {
        this.m_oSnmpParamTempPnl = oSnmpParamTempPnl;
    }

    /**
     * set device parameter panel
     * @param oSnmpCommonParamPnl AddSNMPCommonParameterPanel
     * @see com.huawei.dc.standalone.snmpparams.view.AddSNMPCommonParameterPanel
     */
    public void setDevParamPanel(AddSNMPCommonParameterPanel oSnmpCommonParamPnl) {
        this.m_oSnmpCommonParamPnl = oSnmpCommonParamPnl;
    }    

    /**
     * set SNMP option tabbed panel
     * @param snmpTabbedPane JTabbedPane
     */
    public void setDevTableParamPanel(JTabbedPane snmpTabbedPane) {
        this.snmpOptionTabbedPane = snmpTabbedPane;

    }
    
    /**
     * update selected parameter detail in Device CommonParameter Panel
     * @param oTable JTable
     */
    public void updateDetailParam(final JTable oTable) {
        // Does nothing until both editor panels are set. Cells are read by the device access
        // layout: version 2; for v1/v2 communities 3 and 4, timeout 5, retries 6, poll interval 7
        // and port 8; for v3 timeout 3, retries 4, poll interval 5 and port 6.
        if(null == m_oSnmpParamTempPnl || null == m_oSnmpCommonParamPnl){
            return;
        }

        int iSelectedVersion = getSelectedVersion();        

        // Keeps the security tab in step with the visible version. It is removed at TAB_INDEX for
        // v1 and v2, and appended for v3 only when exactly TAB_INDEX tabs exist, so it lands at
        // index 1 and is never added twice.
        if(null != snmpOptionTabbedPane){
            if(iSelectedVersion != SNMPParamConstants.SNMP_V3){
                if (TAB_INDEX < snmpOptionTabbedPane.getTabCount()) {
                    snmpOptionTabbedPane.remove(TAB_INDEX);
                }
            }else{
                if (TAB_INDEX == snmpOptionTabbedPane.getTabCount()) {
                    DCDebugTracer.trace("DC::SNMPParamTabPanel#updateDetailParam" + (TAB_INDEX + 1));                
                    snmpOptionTabbedPane.addTab(m_oResManager.getResString("SNMP_SECURITY_PARAMETERS"), m_oSnmpSecurityParameterPanel);
                    snmpOptionTabbedPane.setEnabledAt(TAB_INDEX, true);
                }
            }
        }
        
        // A non-numeric cell throws NumberFormatException, which is only traced. Steps already
        // done, such as filling the name panel, stay in effect, while the parameter panels keep
        // their earlier values.
        try {
            DefaultTableModel oTableModel = (DefaultTableModel)oTable.getModel();            
            @SuppressWarnings("unchecked")
            Vector<Vector<Object>> oDataVector = (Vector) oTableModel.getDataVector();
            int[] iSelectedRows = oTable.getSelectedRows();            
            String strTempDevName = ""; 
            // With no selected row the panels keep whatever they showed before.
            if (0 == iSelectedRows.length) {
                return;
            }
            // Values start from the first selected row, the lowest index, since getSelectedRows
            // returns rows in ascending order.
            Vector<Object> oRowVector = oDataVector.get(iSelectedRows[0]);
            strTempDevName = oRowVector.get(0).toString();           
            // The raw data vector holds the version number rather than the name that getValueAt
            // shows, so it can be parsed.
            int iSnmpEnum = Integer.valueOf(oRowVector.get(2).toString());
            this.m_oSnmpParamTempPnl.fillValueToName(strTempDevName,iSnmpEnum);
            int iDevPort = 0,iTimeout = 0,iRetries = 0,iPollInterval = 0;
            
            String strGetCommunity = null,strSetCommunity = null;
            
            SnmpParaInfo oParaInfo = new SnmpParaInfo();         
            if(iSelectedVersion != SNMPParamConstants.SNMP_V3){
                strGetCommunity = oRowVector.get(3).toString();
                strSetCommunity = oRowVector.get(4).toString();
                oParaInfo.setGetCommunity(strGetCommunity.toCharArray(), false);
                oParaInfo.setSetCommunity(strSetCommunity.toCharArray(), false);  
                iDevPort = Integer.valueOf(oRowVector.get(8).toString());
                iTimeout = Integer.valueOf(oRowVector.get(5).toString());
                iRetries = Integer.valueOf(oRowVector.get(6).toString());
                iPollInterval = Integer.valueOf(oRowVector.get(7).toString());
            }else{
                iDevPort = Integer.valueOf(oRowVector.get(6).toString());
                iTimeout = Integer.valueOf(oRowVector.get(3).toString());
                iRetries = Integer.valueOf(oRowVector.get(4).toString());
                iPollInterval = Integer.valueOf(oRowVector.get(5).toString());
            }

            oParaInfo.setDevPort(iDevPort);
            oParaInfo.setTimeOut(iTimeout);
            oParaInfo.setRetries(iRetries);
            oParaInfo.setPollInterval(iPollInterval);        
            
            // For v3 the row values are replaced entirely by the stored parameters of the device
            // whose IP is in column 1. If the controller throws DCException, the row-derived
            // oParaInfo is kept. With several rows selected, the merged values below are then
            // written onto this fetched object.
            if(iSelectedVersion == SNMPParamConstants.SNMP_V3){
                IDeviceInfoManager oDevManager = DeviceInfoManagerImpl.getInstance();
                DeviceInfo oDevType = oDevManager.getDeviceByIP(oRowVector.get(1).toString());
                Resource resource = new Resource();                
                resource.setDeviceID(oDevType.getDevId());
                
                try {                    
                    oParaInfo = m_oSyncController.getSNMPParaForResource(resource);
                } catch (DCException e) {
                    DCDebugTracer.trace(e);
                }                
            }
            
            // multiple device selection
            for (int i = 1; i < iSelectedRows.length; i++) { 
                // Several selected rows leave no single name, so the name field is blanked. Each
                // later row is compared with the running value, and a mismatch sets a marker: an
                // empty string for communities, 0 for port and timeout, -1 for retries and poll
                // interval. Example: timeouts 5, 5, 10 give 5, then 5, then 0.
                this.m_oSnmpParamTempPnl.fillValueToName("",iSnmpEnum); 
                
                oRowVector = oDataVector.get(iSelectedRows[i]);
                if(iSelectedVersion != SNMPParamConstants.SNMP_V3){
                    // The running String is compared with the raw cell object, so any cell that is
                    // not an equal String counts as a mismatch.
                    if (!strGetCommunity.equals(oRowVector.get(3))) {
                        strGetCommunity = "";
                    }
                    
                    if (!strSetCommunity.equals(oRowVector.get(4))) {
                        strSetCommunity = "";
                    }  
                }                     
                    
                if (iSelectedVersion != SNMPParamConstants.SNMP_V3) {                    
                    if (iDevPort != Integer.valueOf(oRowVector.get(8).toString())) {
                        iDevPort = 0;
                    }  
                    
                    if (iTimeout != Integer.valueOf(oRowVector.get(5).toString())) {
                        iTimeout = 0;
                    }
                    
                    if (iRetries != Integer.valueOf(oRowVector.get(6).toString())) {
                        iRetries = -1;
                    }
                    
                    if (iPollInterval != Integer.valueOf(oRowVector.get(7).toString())) {
                        iPollInterval = -1;
                    }
                } else {                    
                    if (iDevPort != Integer.valueOf(oRowVector.get(6).toString())) {
                        iDevPort = 0;
                    }  
                    
                    if (iTimeout != Integer.valueOf(oRowVector.get(3).toString())) {
                        iTimeout = 0;
                    }
                    
                    if (iRetries != Integer.valueOf(oRowVector.get(4).toString())) {
                        iRetries = -1;
                    }
                    
                    if (iPollInterval != Integer.valueOf(oRowVector.get(5).toString())) {
                        iPollInterval = -1;
                    }
                }
            }
            
            // The merged values overwrite the fields only for a multi-row selection. A single row
            // keeps either the row values or, for v3, the fetched ones.
            if (iSelectedRows.length > 1) {
                if (iSelectedVersion != SNMPParamConstants.SNMP_V3) {
                    oParaInfo.setGetCommunity(strGetCommunity.toCharArray(), false);
                    oParaInfo.setSetCommunity(strSetCommunity.toCharArray(), false);
                }
                oParaInfo.setDevPort(iDevPort);
                oParaInfo.setTimeOut(iTimeout);
                oParaInfo.setRetries(iRetries);
                oParaInfo.setPollInterval(iPollInterval);
            }
            
            this.m_oSnmpCommonParamPnl.setParamValue(oParaInfo);    
            // The security panel is filled only while the security tab is present, which happens
            // for v3.
            if(snmpOptionTabbedPane.getTabCount() > TAB_INDEX){
                m_oSnmpSecurityParameterPanel.initValue(oParaInfo);
            }
        } catch (NumberFormatException e) {
            DCDebugTracer.trace(e);
        }        
    }
    
    /**
     * get selected snmp information
     * @return SnmpParaInfo 
     */
    public SnmpParaInfo getSnmpInfo()
    {
        // The result comes from the common parameter panel, so setDevParamPanel must have been
        // called. The version stored in it comes from the visible tab.
        SnmpParaInfo m_osnmpParaInfo = new SnmpParaInfo ();
        m_osnmpParaInfo = m_oSnmpCommonParamPnl.getSnmpParaInfo(); 
        
        // get snmp version
        m_osnmpParaInfo.setSnmpEnum(getSelectedVersion());  
        
        // get security param
        if(getSelectedVersion() == 2){
            // Security values are copied only when the selected version equals 2. String fields
            // that the security panel returns as null keep whatever the common panel supplied,
            // while the authentication and encryption types are always overwritten.
            if(m_oSnmpSecurityParameterPanel.getDeviceUser() != null )
            {
               m_osnmpParaInfo.setUserName(m_oSnmpSecurityParameterPanel.getDeviceUser());              
            } 
            if(m_oSnmpSecurityParameterPanel.getContextName() !=null)
            {
                m_osnmpParaInfo.setContextName( m_oSnmpSecurityParameterPanel.getContextName() );  
            }
            if(m_oSnmpSecurityParameterPanel.getContextEngineID()!=null )
            {
                m_osnmpParaInfo.setContextId(m_oSnmpSecurityParameterPanel.getContextEngineID());  
            }
              
            m_osnmpParaInfo.setAuthenticationType(m_oSnmpSecurityParameterPanel.getAuthentication());  
            m_osnmpParaInfo.setDataEncryptionType(m_oSnmpSecurityParameterPanel.getDataEncryption());  

            if( m_oSnmpSecurityParameterPanel.getAuthPassword() != null)
            {
                m_osnmpParaInfo.setAuthenticationPasswd(m_oSnmpSecurityParameterPanel.getAuthPassword(),false);
            }                
            if(m_oSnmpSecurityParameterPanel.getEncryPassword() !=null )
            {
                m_osnmpParaInfo.setEncrypPasswd(m_oSnmpSecurityParameterPanel.getEncryPassword(),false);
            } 
        } 
    
        return m_osnmpParaInfo;        
    }
    
    /**
     * refresh snmp table param panel
     * @param ojtable JTable
     */
    @SuppressWarnings("unchecked")
    public void refreshTablePanel(JTable ojtable){
       
        // Returns at once when no row is selected. Unlike updateDetailParam, it handles both
        // layouts and reads only the lead selected row.
        if (ojtable.getSelectedRow() < 0) {
            return;
        }
        DefaultTableModel oTableModel = (DefaultTableModel)ojtable.getModel();
        String strTempDevName = "";
        Vector <Object> oRowVector = (Vector<Object>) oTableModel.getDataVector().get(ojtable.getSelectedRow());
        strTempDevName = oRowVector.get(0).toString();
        
        int iSnmpEnum = 0;
        // The raw data vector holds the Integer version, so it parses. Reading it through
        // getValueAt would have returned the version name instead.
        if(m_bIsAddDeviceOpt){
            iSnmpEnum = Integer.valueOf(oRowVector.get(1).toString());  
        } else {
            iSnmpEnum = Integer.valueOf(oRowVector.get(2).toString());
        }
        
        if(null != m_oSnmpParamTempPnl) {
            this.m_oSnmpParamTempPnl.fillValueToName(strTempDevName,iSnmpEnum);
        }
        
        int iSelectedVersion = getSelectedVersion();
        
        int iDevPort = 0,iTimeout = 0,iRetries = 0,iPollInterval = 0;
        SnmpParaInfo oParaInfo = new SnmpParaInfo();
        
        // Column positions follow the four header arrays. Template v3 uses timeout 2, retries 3,
        // poll interval 4, port 5, and device access v3 shifts each by one for the IP column.
        // Template v1/v2 uses communities 2 and 3 with port 7, and device access v1/v2 uses
        // communities 3 and 4 with port 8.
        if (iSelectedVersion == SNMPParamConstants.SNMP_V3) {
            if(m_bIsAddDeviceOpt){
                iDevPort = Integer.valueOf(oRowVector.get(5).toString());
                iTimeout = Integer.valueOf(oRowVector.get(2).toString());
                iRetries = Integer.valueOf(oRowVector.get(3).toString());    
                iPollInterval = Integer.valueOf(oRowVector.get(4).toString());     
            } else {
                iDevPort = Integer.valueOf(oRowVector.get(6).toString());
                iTimeout = Integer.valueOf(oRowVector.get(3).toString());
                iRetries = Integer.valueOf(oRowVector.get(4).toString());    
                iPollInterval = Integer.valueOf(oRowVector.get(5).toString()); 
            }       
        } else if (m_bIsAddDeviceOpt) {
            oParaInfo.setGetCommunity(oRowVector.get(2).toString().toCharArray(), false);
            oParaInfo.setSetCommunity(oRowVector.get(3).toString().toCharArray(), false);
            iDevPort = Integer.valueOf(oRowVector.get(7).toString());
            iTimeout = Integer.valueOf(oRowVector.get(4).toString());
            iRetries = Integer.valueOf(oRowVector.get(5).toString());
            iPollInterval = Integer.valueOf(oRowVector.get(6).toString());
        } else {
            String strGetCommunity = oRowVector.get(3).toString();
            String strSetCommunity = oRowVector.get(4).toString();
            oParaInfo.setGetCommunity(strGetCommunity.toCharArray(), false);
            oParaInfo.setSetCommunity(strSetCommunity.toCharArray(), false);
            iDevPort = Integer.valueOf(oRowVector.get(8).toString());
            iTimeout = Integer.valueOf(oRowVector.get(5).toString());
            iRetries = Integer.valueOf(oRowVector.get(6).toString());    
            iPollInterval = Integer.valueOf(oRowVector.get(7).toString());         
        }

        oParaInfo.setDevPort(iDevPort);
        oParaInfo.setTimeOut(iTimeout);
        oParaInfo.setRetries(iRetries);
        oParaInfo.setPollInterval(iPollInterval);        
        
        // Only the device access dialog hands in the panels that show the row's values; in the
        // template dialog a row is only chosen.
        if (null == m_oSnmpCommonParamPnl) {
            return;
        }
        if (iSelectedVersion == SNMPParamConstants.SNMP_V3) {
            IDeviceInfoManager oDevManager = DeviceInfoManagerImpl.getInstance();
            // The device is looked up by the IP in column 1, a column only the device access
            // layout has.
            DeviceInfo oDevType = oDevManager.getDeviceByIP(oRowVector.get(1).toString());
            Resource resource = new Resource();
            try {
                resource.setDeviceID(oDevType.getDevId());               
                // On DCException, oParaInfo keeps the row-derived values.
                oParaInfo = m_oSyncController.getSNMPParaForResource(resource);
            } catch (DCException e) {
                DCDebugTracer.trace(e);
            }                
        }    
        
        this.m_oSnmpCommonParamPnl.setParamValue(oParaInfo);  
        // Fills the security panel only when the option tabbed pane already holds the security
        // tab, so snmpOptionTabbedPane must be set by this point.
        if(this.snmpOptionTabbedPane.getTabCount() > TAB_INDEX){
            m_oSnmpSecurityParameterPanel.initValue(oParaInfo);
        }
                
        ojtable.getTableHeader().updateUI(); 
    }

    /**
     * @param iCurrentColumn int
     * @param bSortType boolean
     */
    private void sortColumn(int iCurrentColumn, boolean bSortType) {
        // Sorts the selected tab's data vector in place with DefaultTableColumnComparator. No
        // model event is fired; the caller's refreshTable repaints through updateUI.
        // iCurrentColumn must be a model index.
        @SuppressWarnings("unchecked")
        Vector data;
         
        int iSelectedVersion = getSelectedVersion();
        JTable oTable = getTableForVersion(iSelectedVersion);
        // A tab that maps to no version gives a null table, and nothing is sorted.
        if (null == oTable) {
            return;
        }

        final DefaultTableModel oModel = (DefaultTableModel) oTable
                .getModel();
        data = (Vector) oModel.getDataVector();
        Collections.sort(data, new DefaultTableColumnComparator(
                iCurrentColumn, bSortType));
    }

    private void initializeTableSelectionModel(JTable oTable) {
        // Template mode allows one selected row. Device access mode allows any set of rows, which
        // updateDetailParam merges into one set of values.
        DefaultListSelectionModel oTaskSelection = new DefaultListSelectionModel();
        if (m_bIsAddDeviceOpt) {
            oTaskSelection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        } else {
            oTaskSelection.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }
        oTable.setSelectionModel(oTaskSelection);
    }

    /**
     * get selected snmp version 
     * @return int Enum of snmp version
     */
    public int getSelectedVersion() {
        // Returns -1 when the selected component is none of the three scroll panes, and
        // getTableForVersion maps -1 to null.
        Component oCurrentPane = m_oTabbedPane.getSelectedComponent();
        if (oCurrentPane.equals(m_oSNMPV1ScrollPane)) {
            return SNMPParamConstants.SNMP_V1;
        } else if (oCurrentPane.equals(m_oSNMPV2ScrollPane)) {
            return SNMPParamConstants.SNMP_V2;
        } else if (oCurrentPane.equals(m_oSNMPV3ScrollPane)) {
            return SNMPParamConstants.SNMP_V3;
        }
        return -1;
    }

    /**
     * get table of special snmp version
     * @param iVersion in snmp version 
     * @return JTable
     */
    public JTable getTableForVersion(int iVersion) {
        // Any value other than the three version constants yields null, which sortColumn checks
        // for.
        switch (iVersion) {
            case SNMPParamConstants.SNMP_V1:
                return m_oSNMPV1Table;
            case SNMPParamConstants.SNMP_V2:
                return m_oSNMPV2Table;
            case SNMPParamConstants.SNMP_V3:
                return m_oSNMPV3Table;
            default:
                return null;
        }

    }
    
    /**
     * get scroll pane of special snmp version
     * @param iVersion in snmp version 
     * @return JScrollPane
     */
    public JScrollPane getScrollPaneForVersion(int iVersion) {
        // Matches the literals 0, 1 and 2 rather than the version constants. refreshTable passes
        // it the value from getSelectedVersion and calls updateUI on the result.
        switch (iVersion) {
            case 0:
                return m_oSNMPV1ScrollPane;
            case 1:
                return m_oSNMPV2ScrollPane;
            case 2:
                return m_oSNMPV3ScrollPane;
            default:
                return null;
        }

    }
    
    /**
     * reset selection of selected table 
     * @param oTable JTable
     * @param iFirstSelectedRow int
     * @param iTotalRowCount int
     */
    public void resetTableSelection(JTable oTable, int iFirstSelectedRow, int iTotalRowCount){
        // Selects iFirstSelectedRow when it is below iTotalRowCount, otherwise row 0. For example,
        // (3, 5) selects row 3 since 4 <= 5, while (5, 5) and (0, 0) fall back to row 0. JTable
        // throws IllegalArgumentException for a row outside the table, so the table needs at least
        // one row.
        if (iFirstSelectedRow + 1 <= iTotalRowCount) {
            // checks whether the current selected row is out of index
            oTable.setRowSelectionInterval(iFirstSelectedRow, iFirstSelectedRow);
        } else {
            oTable.setRowSelectionInterval(0, 0);
        }
        
    }

    /**
     * initialize table header
     * @param oTable in JTable
     */
    private void initializeTableHeader(JTable oTable) {
        // Reordering is on, which is why paramTableHeaderMousePressed converts the clicked view
        // index to a model index.
        JTableHeader oTableHeader = oTable.getTableHeader();
        oTableHeader.setReorderingAllowed(true); // let column can adjust its
        // position
        oTableHeader.addMouseMotionListener(getToolTipRendererForHeader(oTable));
        oTableHeader.addMouseListener(generateMouseAdapterForTableHeader(oTable));  
    }

    /**
     * @param oTable 
     * @return MouseMotionAdapter
     */
    private MouseMotionAdapter getToolTipRendererForHeader(final JTable oTable) {
        return new MouseMotionAdapter() {
            // getColumnIndexAtX returns -1 beyond the last column, so the tooltip changes only
            // over a real column and otherwise keeps its last text.
            public void mouseMoved(MouseEvent e) {
                int oColNum = oTable.getColumnModel().getColumnIndexAtX(
                        e.getX());
                if (oColNum > -1) {
                    oTable.getTableHeader().setToolTipText(oTable.getColumnName(oColNum));
                }
            }
        };
    }     
    
    /**
     * Gives every column the same width limits. With auto-resize off, the eight template v1/v2
     * columns prefer 8 x 100 = 800 pixels.
     */
    private void setTableColumnSize(JTable oTable) 
    { 
        
        int iColumnCount = oTable.getColumnCount();
        for (int i = 0; i < iColumnCount; i++) {
            
            TableColumn oTableColumn = oTable.getColumnModel().getColumn(i);
            setColumnWidth(oTableColumn);
        }

    }

   
    
    /**
     * Each column can be dragged between 70 and 130 pixels wide, starting at 100.
     */
    private void setColumnWidth(TableColumn oTableColumn) {
        oTableColumn.setMinWidth(70);
        oTableColumn.setPreferredWidth(100);
        oTableColumn.setMaxWidth(130);
    }

    /**
     * @return the m_oSNMPV1Table
     */
    public JTable getSNMPV1Table() {
        return this.m_oSNMPV1Table;
    }

    /**
     * @return the m_oSNMPV2Table
     */
    public JTable getSNMPV2Table() {
        return this.m_oSNMPV2Table;
    }

    /**
     * @return the m_oSNMPV3Table
     */
    public JTable getSNMPV3Table() {
        return this.m_oSNMPV3Table;
    }
    
    /**
     * @return the DEVICE_ACCESS_COLUMN_COUNT
     */
    public static int getDevAccessColumnCount() {
        return SNMPParamTabPanel.DEVICE_ACCESS_COLUMN_COUNT;
    }
}
