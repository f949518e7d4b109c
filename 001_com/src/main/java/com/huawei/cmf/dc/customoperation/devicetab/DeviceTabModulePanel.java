package com.huawei.cmf.dc.customoperation.devicetab;

import com.huawei.cmf.dc.customoperation.constant.CustomerInfoManager;
import com.huawei.dc.adapter.swimap.iview.framework.util.DCFrameworkUtilities;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.common.asndatacenter.AsnDomainPEnum;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.AbstractCustomOperationTab;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.DeviceInfoImp;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperation;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperationEvent;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.IDeviceInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class includes all common operation in device tab panel
 */
public abstract class DeviceTabModulePanel extends AbstractCustomOperationTab {
    private static final long serialVersionUID = -7416950673168998637L;

    protected JScrollPane tableScrollPane = new JScrollPane();

    /**
     * panel holding the buttons
     */
    protected JPanel buttonPanel = new JPanel();

    /**
     * the query button is be used to query all kinds of data
     */
    protected JButton queryBtn = null;

    /**
     * DComm extended table
     */
    protected DCExtendedTable table = null;

    /**
     * DComm extended model
     */
    protected DCSortableTableModel tblModel = null;

    /**
     * headers of column to be displayed in table
     */
    protected String[] tableHeaders = null;

    /**
     * resource manager for custom operation
     */
    protected CustomResourceManager oCustomResManager = null;

    /**
     * reader for error code descriptions
     */
    protected ErrorCodeReader cusErrorCodeReader;

    /**
     * popup menu: right click to operate on the table
     */
    protected JPopupMenu popupMenu = null;

    /**
     * mouse listener on the table: selects the row under the pointer
     */
    private MouseAdapter tblMouseListener = null;

    /**
     * key listener: enter key
     */
    private KeyListener keyListener = null;

    /**
     * list selection listener
     */
    private ListSelectionListener tblSelectListener = null;

    /**
     * when the get data error: should post a error data in the device panel
     */
    protected JLabel oExceptionLable;

    public static final String STRCONFPATH = "conf/dc/";

    protected ICustomOperation customExcutor = null;

    protected IDeviceInfo[] deviceInfos = null;

    protected IDeviceInfo devcieInfo = null;

    protected String m_DeviceId = null;

    /**
     * initialize tableModel
     * 
     * @param headers header name
     * @param sortableClomn sortable columns
     */
    public void init(String[] headers, int[] sortableClomn) {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter DeviceTabModulePanel.init()");

        // A null headers argument is only traced; the method carries on with whatever tableHeaders
        // already holds.
        if (null == headers) {
            // error
            DCDebugTracer.trace(3, "CommHandleMgr", "", "error DeviceTabModulePanel.init():header is null");
        }

        /**
         * if tableHeasers is not null, init panel will be called again
         * after the panel initialization is failed. In this case, here
         * should use current headers
         */
        if (null == tableHeaders) {
            // Headers come from the argument only when the field is still unset. The model below
            // is always built from the field, so a field assigned beforehand, as DiskSizeInfoPanel
            // does, is kept.
            tableHeaders = null;
            tableHeaders = headers;
        }

        // when display normally, there is no oExceptionLable in panel
        if (oExceptionLable != null) {
            // Undoes showErrDesc: the error label and the scroll pane both go to
            // BorderLayout.CENTER, so the label is removed before the table is shown again.
            remove(oExceptionLable);
        }
        // A new model and table are made on every call, so listeners added by registerListener
        // stay on the old table and must be registered again after init.
        tblModel = new DCSortableTableModel(tableHeaders, 0);
        table = new DCExtendedTable(tblModel);

        // Columns keep their positions, so the indexes in sortableClomn keep matching the headers.
        table.getTableHeader().setReorderingAllowed(false);

        // set the sortable column
        table.setColumnSortable(sortableClomn, true);
        table.setSortableClickCount(1);
        // add to display
        add(tableScrollPane, BorderLayout.CENTER);
        tableScrollPane.getViewport().add(table);

        // set render and ....
        int iColumnCount = 0;
        iColumnCount = table.getColumnModel().getColumnCount();
        // One renderer instance is shared by all columns; MyCellRender sets the alignment on every
        // call for that reason.
        DefaultTableCellRenderer dtt = new MyCellRender();
        for (int i = 0; i < iColumnCount; i++) {
            table.getColumnModel().getColumn(i).setCellRenderer(dtt);
        }

        table.setName("DeviceTabModulePanel_table");

        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit DeviceTabModulePanel.init()");
    }

    /**
     * initialize button of query
     */
    protected void initializeButtonToDefaultSettings() {
        queryBtn = new JButton(ResourceManager.getInstance().getResString("BUTTON_QUERY_BOARDINFO"));

        // set size
        Dimension oDefaultDimension = new Dimension(50, 25);
        // Equal preferred, minimum and maximum sizes pin the button to 50x25 whatever the label
        // length.
        queryBtn.setPreferredSize(oDefaultDimension);
        queryBtn.setMinimumSize(oDefaultDimension);
        queryBtn.setMaximumSize(oDefaultDimension);
        queryBtn.setBorder(null);
        queryBtn.repaint();

        // init Listener
        initQueryBtnLisenter();
    }

    /**
     * bind the listener
     */
    protected void initQueryBtnLisenter() {
        if (null != queryBtn) {
            queryBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent arg0) {
                    // Runs updateTab on the event dispatch thread, directly from the click.
                    sendReqToServer();
                }
            });
        }// null != queryBtn
    }

    /**
     * send request to server
     */
    private void sendReqToServer() {
        // Send request
        updateTab();

    }

    /**
     * set query button state
     */
    public void setRefreshBtnState(boolean flag) {
        if (null != queryBtn) {
            queryBtn.setEnabled(flag);
        }
    }

    /**
     * display error info in a label
     * 
     * @param strErrorCodeDesc error description
     */
    public void showErrDesc(String strErrorCodeDesc) {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter DeviceTabModulePanel.showErrDesc()");

        String strErrorDesc = strErrorCodeDesc;
        // show error description in place of the scroll pane.
        if (null != table) {
            if (null != tblModel) {
                // Old rows are cleared so they cannot reappear if this model is shown again.
                tblModel.getDataVector().clear();
            }
            // Only one component is laid out in CENTER, so the pane is taken out before the label
            // goes in.
            this.remove(tableScrollPane);
            updateUI();
        }
        if (null == oExceptionLable) {
            // The label is created once and reused; a new border is made on each call.
            oExceptionLable = new JLabel();
        }
        oExceptionLable.setText("");
        oExceptionLable.setText(strErrorDesc);
        TitledBorder PanelBorder = new TitledBorder(BorderFactory.createEtchedBorder());
        oExceptionLable.setBorder(PanelBorder);
        add(oExceptionLable, BorderLayout.CENTER);

        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit DeviceTabModulePanel.showErrDesc()");
    }

    /**
     * convert byte[] to String
     * 
     * @param data byte array used
     * @return String reference converted from bytes
     */
    public String getStringValue(byte[] data) {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter DeviceTabModulePanel.getStringValue()");
        String strValue = "";

        if (null != data) {
            // Decodes with the platform default charset; null gives an empty string.
            strValue = new String(data);
        }

        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit DeviceTabModulePanel.getStringValue()");
        return strValue;
    }

    /**
     * execute the custom operation method once the operation class initialized(non-Javadoc)
     * 
     * @see
     * com.huawei.dc.devicemanagement.deviceoperation.customoperation.AbstractCustomOperationTab#
     * initCustomoperatioTab()
     */
    public int initCustomoperatioTab(IDeviceInfo[] deviceInfos, ICustomOperation operationExecutor) {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter DeviceTabModulePanel.initCustomoperationTab()");

        // Always returns 0; both references are replaced on each call.
        this.customExcutor = operationExecutor;
        this.deviceInfos = deviceInfos;

        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit DeviceTabModulePanel.initCustomoperationTab()");
        return 0;
    }

    /**
     * constructor
     */
    public DeviceTabModulePanel() {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter DeviceTabModulePanel.DeviceTabModulePanel()");

        oCustomResManager = CustomResourceManager.getInstance();
        cusErrorCodeReader = ErrorCodeReader.getInstance();
        // BorderLayout is required: init and showErrDesc place content at CENTER and subclasses
        // put their button panel at NORTH.
        setLayout(new BorderLayout());

        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit DeviceTabModulePanel.DeviceTabModulePanel()");
    }

    /**
     * this method convert the IDeviceInfo array to a vector
     * 
     * @param deviceInfos
     * @return Vector this is the return result
     */
    public Vector transe2Vec(IDeviceInfo[] deviceInfos) {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter DeviceTabModulePanel.transe2Vec()");

        Vector deviceVec = new Vector();
        // A null array throws NullPointerException; element order is kept.
        for (int i = 0; i < deviceInfos.length; i++) {
            deviceVec.add(deviceInfos[i]);
        }

        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit DeviceTabModulePanel.transe2Vec()");
        return deviceVec;
    }

    public void setSelectedDeviceInfo(IDeviceInfo[] deviceInfo) {
        this.deviceInfos = deviceInfo;
    }

    /**
     * This function converts a size to units of 1024, rounded up
     * 
     * @param strNeedTranSize Size to convert
     * @return String Converted Size
     */
    public String checkToUnit(String strNeedTranSize) {
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Enter DeviceTabModulePanel.checkToUnit()");

        String strResult = null;
        // parseInt throws NumberFormatException on null or non-numeric text. Negative values match
        // no branch and give "0".
        int iNeedTranSize = Integer.parseInt(strNeedTranSize);

        int cSizeUnit = 1024;
        int iTmp = 0;

        // Rounds up to whole units of 1024: 0 gives 0, 1 to 1024 give 1, 2048 gives 2, 1025 gives
        // 2.
        if (0 == iNeedTranSize) {
            iTmp = 0;
        } else if (0 < iNeedTranSize && iNeedTranSize <= cSizeUnit) {
            iTmp = 1;
        } else if (iNeedTranSize > cSizeUnit && iNeedTranSize % cSizeUnit == 0) {
            iTmp = iNeedTranSize / cSizeUnit;
        }

        // A partial last unit adds one: 3000 / 1024 = 2 remainder 952, so the result is 3.
        if (iNeedTranSize > cSizeUnit && iNeedTranSize % cSizeUnit > 0) {
            iTmp = iNeedTranSize / cSizeUnit;

            iTmp += 1;
        }

        strResult = String.valueOf(iTmp);
        DCDebugTracer.trace(3, "CommHandleMgr", "", "Exit DeviceTabModulePanel.checkToUnit()");
        return strResult;
    }

    /**
     * @return the table
     */
    public JTable getTable() {
        return table;
    }

    /**
     * @param table the table to set
     */
    public void setTable(DCExtendedTable table) {
        this.table = table;
    }

    // register listener:mouse and keyboard listener
    public void registerListener() {
        tblMouseListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                mouseSingleClicked(e);
            }

            public void mouseReleased(MouseEvent e) {
                mouseSingleClicked(e);
            }
        };

        keyListener = new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                // In keyTyped only the key char is set, and VK_ENTER equals '\n', so this matches
                // Enter.
                if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                    enterKeyPressed();
                }
            }
        };

        // table must already exist (built by init); the listeners go on this table instance only.
        table.addMouseListener(tblMouseListener);
        table.addKeyListener(keyListener);
        // Clicks on the pane around the table reach the same handler.
        tableScrollPane.addMouseListener(tblMouseListener);
        table.getSelectionModel().addListSelectionListener(tblSelectListener);
    }

    /**
     * enter key pressed
     */
    protected void enterKeyPressed() {
        // Default does nothing; subclasses override it to act on Enter.
        return;
    }

    /**
     * selects the row under the mouse pointer unless it is already selected,
     * clears the selection when no row is there
     * 
     * @param e Mouse event
     */
    private void mouseSingleClicked(MouseEvent e) {
        // rowAtPoint gives -1 when the point is below the last row.
        int iCurrRow = table.rowAtPoint(e.getPoint());
        if (-1 < iCurrRow) {
            // An existing selection is kept when the row lies in the range starting at the first
            // selected row, so clicking inside a multi-row selection does not collapse it. With no
            // selection the range is -1..-2, so any row gets selected.
            if (iCurrRow < table.getSelectedRow()
                || iCurrRow > table.getSelectedRow() + table.getSelectedRowCount() - 1) {
                table.setRowSelectionInterval(iCurrRow, iCurrRow);
            }
        } else {
            table.clearSelection();
        }// -1 < iCurrRow
    }

    /**
     * The null checks allow a call before init. The fields are nulled, so the next
     * registerListener builds new instances.
     */
    protected void removeListener() {
        if (tableScrollPane != null) {
            tableScrollPane.removeMouseListener(tblMouseListener);
        }
        if (table != null) {
            table.removeMouseListener(tblMouseListener);
            table.removeKeyListener(keyListener);
        }
        tblMouseListener = null;
        keyListener = null;

        if (table != null && table.getSelectionModel() != null) {
            table.getSelectionModel().removeListSelectionListener(tblSelectListener);
        }
        tblSelectListener = null;
    }

    // to popup menus
    public class PopuMenuSecurity {
        /**
         * pop up the menu at (x,y)
         * 
         * @param e mouse event
         */
        public void showPopupMenu(MouseEvent e) {
            // Without a menu nothing happens and the cursor is left alone.
            if (popupMenu == null) {
                return;
            } else {
                try {
                    // set hour glass here, and interface is waiting
                    DCFrameworkUtilities.getMainFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    // Currently a no-op, so the menu items keep their state.
                    setPopupMenuItem();
                    popupMenu.show(e.getComponent(), e.getX(), e.getY());
                } finally {
                    // reset default
                    DCFrameworkUtilities.getMainFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        }

        /**
         * enable/disable all the menuitems
         */
        private void setPopupMenuItem() {
            return;
        }


        public AbstractButton getItemByAction(Container container, String action) {
            // Only direct children are searched; the first match wins and null means none. action
            // must not be null.
            int c = container.getComponentCount();
            for (int i = 0; i < c; i++) {
                Component component = container.getComponent(i);
                if (component instanceof AbstractButton) {
                    AbstractButton btn = (AbstractButton)component;
                    if (action.equals(btn.getActionCommand())) {
                        return btn;
                    }
                }
            }
            return null;
        }
    }
    
    /**
     * Right-aligns VisualData cells and left-aligns every other value.
     */
    class MyCellRender extends DefaultTableCellRenderer{

        private static final long serialVersionUID = -2336954778870690143L;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // The renderer returns itself for every cell, so both branches must set the alignment
            // or a cell would keep the previous cell's setting.
            if (value instanceof VisualData) {
                this.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
            } else {
                this.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                column);
        }
        
    }

    /**
     * returns the id of the single selected device
     * 
     * @return int the device id, or -1 when not exactly one device is selected
     */
    public int getSelectedDevID() {
        // In the standalone client with domain 2, the id comes from the router panel and the
        // standalone selection list; otherwise it comes from the device table.
        if (DCFrameWorkUtil.getIsSingleClient()) {
            int selectedDomain = StandAloneDomainInfo.getInstance().getSelectedDomain();
            if (selectedDomain == AsnDomainPEnum.ROUTER) {
                RouterDevInfoPanel oDevPanel = DCFrameWorkUtil.getRouterDevInfoPanel();
                DeviceInfoImp[] selDevLst = DCFrameWorkUtil.getSelDevLstInSA();
                int[] iDevIDs = oDevPanel.getSelectedDevIds();
                // With no ids from the panel a one-slot array is made. It stays 0 unless the
                // selection list has an entry.
                if (null == iDevIDs || iDevIDs.length <= 0) {
                    iDevIDs = new int[1];
                }
                if (null != selDevLst && selDevLst.length > 0) {
                    // The first entry of the standalone selection list overrides the panel's first
                    // id.
                    iDevIDs[0] = selDevLst[0].getDevID();
                }
                // More than one id means no single device, so -1.
                if (iDevIDs.length != 1) {
                    return -1;
                }
                return iDevIDs[0];
            }
        }
        DeviceTablePanel oDevPanel = DCFrameWorkUtil.getDeviceTablePanel();
        // Exactly one selected device is required; zero or several give -1.
        if (oDevPanel.getSelectedDevices().size() != 1) {
            return -1;
        }
        return oDevPanel.getSelectedDevices().get(0).getDevId();
    }

    public void notifyEventToCustomerInfoManager(ICustomOperationEvent event) {
        CustomerInfoManager.getInstance().notifyMessage(event);
    }

    /**
     * The function is to test
     */
    public void test(){
    	return;
    }
}
