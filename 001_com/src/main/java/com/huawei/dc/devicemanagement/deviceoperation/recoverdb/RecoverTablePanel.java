package com.huawei.dc.devicemanagement.deviceoperation.recoverdb;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCFile;
import com.huawei.dc.common.asndatacenter.AsnDCFileLst;
import com.huawei.dc.common.components.dialog.IBrowseDlgInterafce;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CheckBoxHeader;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.deviceoperation.RecoverInfoManager;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.CheckBoxOperation;
import com.huawei.dc.taskmgmt.view.common.ComboBoxOperation;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * This class is used to set panel for Recover.
 *
 */
public class RecoverTablePanel extends JPanel implements IBrowseDlgInterafce
{
    
    /**
     * Serial Version Identifier
     */
    private static final long                     serialVersionUID            = -290657150122496639L;
    
    /**
     * Resource List Present In Resource Tree.
     */
    private THashSet<Resource>                    m_oResourceList             = null;
    
    /**
     * Recover Config Para instance.
     */
    private RecoverDBConfigPara                   m_oRecoverDBConfigPara      = null;
    
    /**
     * Field for progress dialog.
     */
    private ProgressDlg                           m_oProgressDlg              = null;
    
    /**
     * Lock object for the recover request.
     */
    private byte[]                                m_oSyncObject               = new byte[0];
    
    /**
     * To store file list against Device ID.
     */
    private HashMap<Integer, List<String>>        m_oDevIDFileListMap         = new HashMap<Integer, List<String>>(0);
    
    /**
     * Recovery Database table.
     */
    public JSortTreeTable                         m_oTaskTreeTable;
    
    /**
     * Field for DCTableModel.
     */
    private DCTreeTableModel                      m_oTaskTreeTableModel;
    
    /**
     * Field for scroll pane for tree table.
     */
    private JScrollPane                           m_oScrollPane;
    
    /**
     * Field for root node of tree table.
     */
    private TreeTableNode                         m_oRootNode;
    
    /**
     * Field to store view status.
     */
    private boolean                               m_bIsViewStatus             = false;
    
    /**
     * Field to store File browse dialog box.
     */
    private FileSelectionBrowseDlg                m_oRecoverFileBrowseDlg     = null;
    
    /**
     * Field to store index of Column.
     */
    private static final int                      DELEVE_TO_BOARD_COLUMN_INDEX  = 5;
    
    /**
     * Field for Check Box on Header.
     */
    protected CheckBoxHeader                      m_oCheckBoxHeader           = null;
    
    /**
     * Selection state of the deliver-to-board check boxes: 0 all, 1 partial, 2 none.
     */
    private int m_iSelectionType = 0;
    
    /**
     * This method acts as a constructor.
     * 
     * @param oRecoverDBConfigPara
     *            Instance of RecoverDBConfigPara.
     * @param oResList
     *            Resource List
     * @param bIsView
     *            View Status.
     */
    public RecoverTablePanel(RecoverDBConfigPara oRecoverDBConfigPara, THashSet<Resource> oResList, boolean bIsView)
    {
        m_oResourceList = oResList;
        m_oRecoverDBConfigPara = oRecoverDBConfigPara;
        m_bIsViewStatus = bIsView;
        
        jbinit();
        
        // In view mode no file lists are requested, so every combo box holds only the blank entry,
        // the browse entry and any saved path.
        if(!(bIsView))
        {
            try
            {
                // Only file lists already in m_oDevIDFileListMap when the rows are built below
                // appear in the combo boxes. Each combo box copies its items at creation.
                initializeRecoverManager(m_oResourceList);
            }
            catch(DCException e)
            {
                DCDebugTracer.trace(e);
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(),
                                               DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
            }
        }
        
        // A saved element list takes precedence and keeps its own order and group ids. Without
        // one, rows are built from the resource set, sorted by name.
        List<RecoverElementInfo> oElementInfoList = m_oRecoverDBConfigPara.getRecoverElementInfoLst();
        
        if(oElementInfoList != null && oElementInfoList.size() > 0)
        {
            populateDeviceInTable(oElementInfoList);
        }
        else
        {
            populateDeviceInTable();
        }
        
        // This must run after the rows exist. It also creates m_oCheckBoxHeader, which the check
        // box renderer calls on every paint.
        initializeCellRenderers();
        m_oTaskTreeTable.setShowVerticalLines(true);
        updateTableView();
    }
    
    /**
     * Sets the deliver-to-board check box of every device row to the given value.
     * 
     * @param bValue
     *            New check box state.
     */
    public void setRecoverDBConfigPara(boolean bValue)
    {
        TreeTableNode rootNode = getRootNode();
        int devCount = rootNode.getChildCount();
        for(int i = 0; i < devCount; i++)
        {
            // Every child of the root is a device row whose user object is RecoverDBRowData.
            TreeTableNode devNode = (TreeTableNode) rootNode.getChildAt(i);
            RecoverDBRowData oRecoverDBRowData = (RecoverDBRowData) devNode.getUserObject();
            CheckBoxOperation oCheckBoxOperation = oRecoverDBRowData.getDeliverToBoard();
            if (null != oCheckBoxOperation)
            {
                oCheckBoxOperation.setIsSelect(bValue);
            }
        }
        updateTableView();
    }
    
    /**
     * This method populates the tree table with devices.
     */
    public void populateDeviceInTable()
    {
        Comparator comp = new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                Resource p1 = (Resource)o1;
                Resource p2 = (Resource)o2;
                String p1Str;
                String p2Str;
                p1Str = p1.getDeviceName();
                p2Str = p2.getDeviceName();
                // The comparison is locale-aware, so device names sort in the user's language
                // order rather than by character code.
                int iReturnValue = Collator.getInstance().compare(p1Str, p2Str);
                
                return iReturnValue;
            }
        };
        
        List<Resource> oResLst = new ArrayList<Resource>();
        Iterator<Resource> oResItor = m_oResourceList.iterator();
        Resource oRes = null;
        while(oResItor.hasNext())
        {
            oRes = oResItor.next();
            oResLst.add(oRes);
        }
        
        Collections.sort(oResLst, comp);
        
        // Existing rows are cleared, so calling this again replaces the table instead of appending
        // to it.
        m_oRootNode.removeAllChildren();
        int count = oResLst.size();
        int NODE_TYPE = 2;
        
        for(int i = 0; i < count; i++)
        {
            Resource oResource = oResLst.get(i);
            
            CheckBoxOperation oDeviceNodeCheckBox = new CheckBoxOperation();
            oDeviceNodeCheckBox.setIsShow(true);
            oDeviceNodeCheckBox.setIsSelect(false);
            
            ComboBoxOperation oFilePathComboBox = new ComboBoxOperation();
            oFilePathComboBox.setIsShow(true);
            oFilePathComboBox.setComboBox(getComboBoxForDevID(oResource.getDeviceID(), null));
            oFilePathComboBox.setSelectedItem(null);
            
            RecoverDBRowData oDevNodeInfo = new RecoverDBRowData(-1, oResource, NODE_TYPE, 
                                                                 oResource.getDeviceType(), oFilePathComboBox, oDeviceNodeCheckBox);
            // The check box is changed in place, so the return value is not needed.
            setDeviceNodeCheckBoxTrue(oFilePathComboBox, oDeviceNodeCheckBox);

            TreeTableNode oDevNode = new TreeTableNode(oDevNodeInfo);
            m_oRootNode.add(oDevNode);
        }
    }

    /**
     * Selects the check box when the combo box already has a file selected.
     */
    private CheckBoxOperation setDeviceNodeCheckBoxTrue(ComboBoxOperation oFilePathComboBox, CheckBoxOperation oDeviceNodeCheckBox)
    {
        ComboBoxWithToolTip oComboBoxWithToolTip = oFilePathComboBox.getComboBox();
        if(null != oComboBoxWithToolTip)
        {
            Object object = oComboBoxWithToolTip.getSelectedItem();
            if(null != object)
            {
                // The blank entry at index 0 leaves the box unticked. A device with files gets its
                // first file preselected at 384, so its row starts ticked.
                if(!(object.toString().equals(" ")))
                {
                oDeviceNodeCheckBox.setIsSelect(true);
                }
            }
        }
        return oDeviceNodeCheckBox;
    }
    
    /**
     * This method populates the tree table with the device.
     * 
     * @param elementInfoList
     *            List of the recover elements.
     */
    private void populateDeviceInTable(List<RecoverElementInfo> elementInfoList)
    {
        // Existing rows are cleared, so calling this again replaces the table instead of appending
        // to it.
        m_oRootNode.removeAllChildren();
        int NODE_TYPE = 2;
        int devCount = elementInfoList.size();
        
        for(int j = 0; j < devCount; j++)
        {
            RecoverElementInfo oElementInfo = elementInfoList.get(j);
            Resource oResource = oElementInfo.getResource();
            
            CheckBoxOperation oDeviceNodeCheckBox = new CheckBoxOperation();
            oDeviceNodeCheckBox.setIsShow(true);
            oDeviceNodeCheckBox.setIsSelect(oElementInfo.isDeliverToBoard());
            
            ComboBoxOperation oFilePathComboBox = new ComboBoxOperation();
            oFilePathComboBox.setIsShow(true);
            oFilePathComboBox.setComboBox(getComboBoxForDevID(oResource.getDeviceID(), 
                                                              oElementInfo.getRecoverFilePath()));
            // The saved path is both placed in the combo box list and recorded as the row's
            // selected item.
            oFilePathComboBox.setSelectedItem(oElementInfo.getRecoverFilePath());
                                   
            RecoverDBRowData oDevNodeInfo = new RecoverDBRowData(oElementInfo.getGroupID(), 
                                                                 oResource, NODE_TYPE, 
                                                                 oResource.getDeviceType(), oFilePathComboBox,
                                                                 oDeviceNodeCheckBox);
            TreeTableNode devNode = new TreeTableNode(oDevNodeInfo);
            m_oRootNode.add(devNode);
        }
    }
    
    /**
     * This method is used to set ComboBox items corresponding to a device.
     * 
     * @param iDevID
     *            Device Id.
     * @param strSelectedFilePath
     *            Selected Filepath.
     * @return Returns the Combo box.
     */
    private ComboBoxWithToolTip getComboBoxForDevID(int iDevID, String strSelectedFilePath)
    {
        final ComboBoxWithToolTip oComboBox = new ComboBoxWithToolTip();
        List<String> oFileList = m_oDevIDFileListMap.get(iDevID);
        boolean bSelectedFilePresent = false;
        String strBrowseItem = DCFrameWorkUtil.getLocalizedString("RECOVER_BROWSE_BTN");
        
        // Item 0 is a single space and item 1 is the browse entry, so device files always start at
        // index 2. Other code treats " " as "no file": see 290, 1124 and the reset at 399.
        oComboBox.addItem(" "); // Null Item
        oComboBox.addItem(strBrowseItem);
            
        if(null != oFileList && 0 != oFileList.size())
        {
            if(null != strSelectedFilePath)
            {
                if(oFileList.contains(strSelectedFilePath))
                {
                    bSelectedFilePresent = true;
                }
            }
            for(int i = 0; i < oFileList.size(); i++)
            {
                oComboBox.addItem(oFileList.get(i));
            }
        }
        // A saved path that is not in the device's file list is appended after the files, so it
        // can still be selected. Blank or all-space paths are never appended.
        if(null != strSelectedFilePath && bSelectedFilePresent == false && 0 != strSelectedFilePath.trim().length())
        {
            oComboBox.addItem(strSelectedFilePath);
        }
        int iComboboxcount = oComboBox.getItemCount();
        
        if(null != strSelectedFilePath && 0 != strSelectedFilePath.length())
        {
            oComboBox.setSelectedItem(strSelectedFilePath);
        }
        else if (iComboboxcount <= 2)
        {
            oComboBox.setSelectedIndex(0);
        }
        else
        {
            oComboBox.setSelectedIndex(2);
        }
        
        oComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                if(null != oComboBox)
                {
                    if(null != oComboBox.getSelectedItem())
                    {
                        String strToolTip = String.valueOf(oComboBox.getSelectedItem());
                        oComboBox.setToolTipText(strToolTip);
                        if(strToolTip.equalsIgnoreCase(DCFrameWorkUtil.getLocalizedString("RECOVER_BROWSE_BTN")))
                        {
                            // The selection goes back to the blank entry before the dialog opens,
                            // so a cancelled browse leaves the cell empty instead of showing the
                            // browse label. The action event from this reset sees " ", which does
                            // not match, so the dialog does not open again.
                            oComboBox.setSelectedIndex(0);
                            browseDlg();
                        }
                    }
                }
            }
        });
        return oComboBox;
    }
    
    /**
     * This method is used to display the 'Select File' dialog when the user clicks on 'Browse' button.
     */
    private void browseDlg()
    {
        try
        {
            int iDeviceDomain;
            // The result comes back through setFileOrDirectory, which writes to the selected row.
            // That row must be the one whose combo box was used, which the single selection mode
            // set at 575 allows.
            int arrSelectedRow = m_oTaskTreeTable.getSelectedRow();
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRow);
            TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            RecoverDBRowData nodeInfo = (RecoverDBRowData) oNode.getUserObject();
            int iDeviceId = nodeInfo.getDevId();
            iDeviceDomain = getDeviceDomain(iDeviceId);
            
            // Domain 4 uses the constructor without a domain argument. Every other domain value is
            // passed through.
            if(4 == iDeviceDomain)
            {
                m_oRecoverFileBrowseDlg = new FileSelectionBrowseDlg(false, false, false, "Recover");
            }
            else
            {
                m_oRecoverFileBrowseDlg = new FileSelectionBrowseDlg(iDeviceDomain, false, false, "Recover", null);
            }
            m_oRecoverFileBrowseDlg.setTitle(DCFrameWorkUtil.getLocalizedString("RECOVER_DLG_SELECT_FILE_TITLE"));
            m_oRecoverFileBrowseDlg.registBrowseDlgInterface(this);
            m_oRecoverFileBrowseDlg.setVisible(true);
        }
        catch(DCException oDCException)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), oDCException.getMessage(),
                                           DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * This method returns the DeviceDomain of a particular device.
     * 
     * @param iDevId
     *            Device ID.
     * @return Returns the DeviceDomain.
     */
    private int getDeviceDomain(int iDevId)
    {
        int iDeviceDomain = -1;
        IDeviceInfoManager oDevInfoMgr = DeviceInfoManagerImpl.getInstance();
        DeviceInfo oDeviceInfo = oDevInfoMgr.getDevice(iDevId);
        // The device must be known to DeviceInfoManagerImpl, because the result is used without a
        // null check.
        DeviceTypeInfo oDeviceTypeInfo = oDeviceInfo.getDeviceTypeInfo();
        iDeviceDomain = oDeviceTypeInfo.getDevDomain();
        return iDeviceDomain;
    }
        
    /**
     * This method is used to lay out the panel.
     */
    private void jbinit()
    {
        setLayout(new BorderLayout());
        
        createTreeTable();
        
        // Scroll Pane for the table panel in Recover Data Panel.
        m_oScrollPane = new JScrollPane(m_oTaskTreeTable);
        m_oScrollPane.setName("DeviceMgmt_RecoverTablePanel_m_oScrollPane");
        m_oScrollPane.setBounds(3, 24, 832, 365);
        
        add(m_oScrollPane, BorderLayout.CENTER);
        setFocusable(true);
        
    }
    
    /**
     * This method is used for creating the tree-table.
     */
    private void createTreeTable()
    {
        createTreeTableModel();
        
        m_oTaskTreeTable = new JSortTreeTable(m_oTaskTreeTableModel);
        m_oTaskTreeTable.setName("DeviceOperation_RecoverTablePanel_m_oTaskTreeTable");
        initializeSelectionSingleModel();
        initializeTreeTable();
    }
    
    /**
     * Create Model for tree
     */
    private void createTreeTableModel()
    {
        // The types, sortable flags and editable flags must each have six entries, in the same
        // order as these names.
        String[] strColumnNames = getColumnNames();
        Class[] arrColumnTypes = getColumnTypes();
        boolean[] arrSortableColumns = getSortableColumns();
        boolean[] arrEditableColumns = getEditableColumns();
        
        m_oTaskTreeTableModel = new DCTreeTableModel(strColumnNames, arrColumnTypes, arrSortableColumns,
                                                     arrEditableColumns, getMethodNames());
        m_oRootNode = m_oTaskTreeTableModel.getRoot();
    }
    
    /**
     * This method is used to provide the column names for the table.
     * 
     * @return String[] Array containing the column names for the table.
     */
    public String[] getColumnNames()
    {
        String[] strColumnNames = new String[] { ResourceManager.getInstance().getResString("RESOURCE_NAME"),
                ResourceManager.getInstance().getResString("RESOURCE_TYPE"),
                ResourceManager.getInstance().getResString("DEVICE_IP_FOR_PACKAGE_TASK"),
                ResourceManager.getInstance().getResString("DEVICE_VERSION_FOR_PACKAGE_TASK"),
                ResourceManager.getInstance().getResString("RECOVER_FILE_PATH"),
                ResourceManager.getInstance().getResString("MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT") };
        
        return strColumnNames;
    }
    
    /**
     * This method is used to provide the column types for the table.
     * 
     * @return Class[] Array containing the column types for the table.
     */
    public Class[] getColumnTypes()
    {
        // Column 5 is declared boolean, but its cells hold CheckBoxOperation values drawn by
        // OperationSelecCheckBoxRenderer.
        Class[] arrColumnTypes = new Class[] { TreeTableModel.class, String.class, String.class, String.class,
                String.class, boolean.class };
        
        return arrColumnTypes;
    }
    
    /**
     * This method is used to find out the columns which are sortable in a table.
     * 
     * @return boolean[] Array containing true if the column attributes are sortable otherwise containing false.
     */
    public boolean[] getSortableColumns()
    {
        return new boolean[] { false, false, false, false, false, false };
    }
    
    /**
     * This method is used to find out the columns which are editable in a table.
     * 
     * @return boolean[] Array containing true if the column attributes are editable otherwise containing false.
     */
    public boolean[] getEditableColumns()
    {
        return new boolean[] { true, false, false, false, true, true };
    }
    
    /**
     * This method is used to find out the column names of the table which are to be displayed.
     * 
     * @return String[] containing all the method names related to the columns of the tree table.
     */
    public String[] getMethodNames()
    {
        return RecoverDBRowData.getMethodNames();
    }
    
    /**
     * This method is used to set the selection model of the Recover Table.
     */
    public void initializeSelectionSingleModel()
    {
        DefaultListSelectionModel oTaskSelection = new DefaultListSelectionModel();
        // Single selection keeps getSelectedRow pointing at exactly one row for browseDlg,
        // setFileOrDirectory and the click handler.
        oTaskSelection.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        m_oTaskTreeTable.setSelectionModel(oTaskSelection);
    }
    
    /**
     * This method is used to initialise the tree table.
     */
    private void initializeTreeTable()
    {
        m_oTaskTreeTable.getTableHeader().setReorderingAllowed(false);
        class MyCellRenderer extends JLabel implements TreeCellRenderer
        {
            /**
             * 
             * Default Serial version
             */
            private static final long serialVersionUID = -3905322891212088102L;
            
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                    boolean leaf, int row, boolean hasFocus)
            {
                // Icon and text come from setCellRenderer, which picks the icon by the row's node
                // type.
                setCellRenderer(this, value);
                return this;
            }
        }
        
        m_oTaskTreeTable.getTree().setCellRenderer(new MyCellRenderer());
        m_oTaskTreeTable.addMouseListener(generateMouseAdapterForTable());
        m_oTaskTreeTable.setRowHeight(20);
        m_oTaskTreeTable.setShowHorizontalLines(true);
        m_oTaskTreeTable.setShowVerticalLines(false);
        m_oTaskTreeTable.setColumnSelectionAllowed(false);
        m_oTaskTreeTable.setRowSelectionAllowed(true);
    }
    
    /**
     * This method creates the mouse adapter that forwards mouse releases on the table.
     * 
     * @return Returns instance of MouseAdapter.
     */
    private MouseAdapter generateMouseAdapterForTable()
    {
        return new MouseAdapter()
        {
            public void mouseReleased(MouseEvent oMouseEvent)
            {
                taskTable_MouseReleased(oMouseEvent);
            }
        };
    }
    
    /**
     * This method handles the logic for selection and unselection of check box against these info.
     * 
     * @param oMouseEvent
     *            Mouse Event.
     */
    public void taskTable_MouseReleased(MouseEvent oMouseEvent)
    {
        // In view mode clicks change nothing.
        if(getViewStatus())
        {
            return;
        }
        
        int arrSelectedRow = m_oTaskTreeTable.getSelectedRow();
        
        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRow);
        
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        
        RecoverDBRowData nodeInfo = (RecoverDBRowData) oNode.getUserObject();
        
        // Toggle the deliver-to-board check box when its column is clicked on a device row.
        if(nodeInfo.getNodeType() == RecoverDBRowData.DEVICE_NODE_TYPE)
        {
            int iClickedColumn = m_oTaskTreeTable.columnAtPoint(oMouseEvent.getPoint());
            if(iClickedColumn == DELEVE_TO_BOARD_COLUMN_INDEX)
            {
                CheckBoxOperation operation = nodeInfo.getDeliverToBoard();
                if(operation.getIsSelect() == false)
                {
                    operation.setIsSelect(true);
                }
                else
                {
                    operation.setIsSelect(false);
                }
                m_oTaskTreeTable.updateUI();
            }
        }
    }
    
    /**
     * This node sets the cell renderer for the tree table.
     * 
     * @param oLabel
     *            Label
     * @param value
     *            Value
     */
    public void setCellRenderer(JLabel oLabel, Object value)
    {
        TreeTableNode oNode = (TreeTableNode) value;
        RecoverDBRowData nodeInfo = (RecoverDBRowData) oNode.getUserObject();
        if(nodeInfo != null)
        {
            ImageIcon m_oSelectIcon;
            if(nodeInfo.getNodeType() == RecoverDBRowData.GROUP_NODE_TYPE)
            {
                m_oSelectIcon = ResourceManager.getInstance().getImage("folderopen.gif"); // Dial
            }
            else
            {
                m_oSelectIcon = ResourceManager.getInstance().getImage("ic_device.gif"); // Device
            }
            oLabel.setIcon(m_oSelectIcon);
        }
        
        // The text is taken from the node itself, so it is set even when the user object is null.
        oLabel.setText(value.toString());
        
    }
    
    /**
     * This method is used to initialise the cell renderer.
     */
    private void initializeCellRenderers()
    {
        m_oTaskTreeTable.setShowHorizontalLines(true);
        
        FileColumnRenderer oFileColumnRenderer = new FileColumnRenderer();
        int iCount = 4;
        
        // This hidden combo box only satisfies the DefaultCellEditor constructor. FileColumnEditor
        // returns each row's own combo box, so each row keeps its own items, selection and
        // listener.
        ComboBoxOperation oFilePathComboBox = new ComboBoxOperation();
        oFilePathComboBox.setIsShow(false);
        oFilePathComboBox.setComboBox(new ComboBoxWithToolTip());
        oFilePathComboBox.setSelectedItem(null);
         
        // Column 4 holds the file path and column 5 (iCount + 1) is DELEVE_TO_BOARD_COLUMN_INDEX.
        // Both must match the column order in getColumnNames and RecoverDBRowData.getMethodNames.
        m_oTaskTreeTable.getColumnModel().getColumn(iCount).setCellRenderer(oFileColumnRenderer);
        
        m_oTaskTreeTable.getColumnModel().getColumn(iCount).setCellEditor(new FileColumnEditor(oFilePathComboBox));

        m_oTaskTreeTable.getColumnModel().getColumn(iCount + 1).setCellRenderer(
                                                                                new OperationSelecCheckBoxRenderer());
        
        customizeParseChhBox();
    }
    
    /**
     * This method is used to initialise the recover manager.
     * 
     * @param oResList
     *            Resource List
     * @throws DCException
     *             DCException
     */
    private void initializeRecoverManager(THashSet<Resource> oResList) throws DCException
    {
        // The progress dialog is recreated on every request, including requests from
        // addDevToTable.
        m_oProgressDlg = new ProgressDlg(43821);
        
        /* Set the name of the Progress Dialog */
        m_oProgressDlg.setName("DeviceOperation_RecoverDlg_m_dlg");
        
        RecoverInfoManager.getInstance().setComponentForResponse(this, m_oSyncObject);
        
        // The lock object was registered with RecoverInfoManager at 738 before this block, so any
        // code synchronized on the same object cannot run until the request id is on the dialog
        // and the open request has returned.
        synchronized(m_oSyncObject)
        {
            int iReqId = DCFrameWorkUtil.generateRequestId();
            // The dialog carries the same id as the request it reports on.
            m_oProgressDlg.setProgressDlgId(iReqId);
            // Open recover Database dialog
            int success = RecoverInfoManager.getInstance().openRecoverDialog(iReqId, getDevInfoArrayFromList(oResList));
            if(0 != success)
            {
                throw new DCException(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(success)));
            }
            
            /** Set the title of recover progress bar */
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_oProgressDlg.setTitle(DCFrameWorkUtil
                            .getLocalizedString("MULDEVICE_RECOVER_DLG_PROGRESSBAR_TITLE"));
                }
            });
            
        }
        
        // Shown only after the synchronized block exits, so the lock is already released while the
        // dialog is up. A non-zero result throws at 748 and skips this line, so no dialog appears.
        m_oProgressDlg.setVisible(true);
    }
    
    /**
     * This method is used to populate the DeviceInfo Array from the selected resources.
     * 
     * @return DeviceInfo[] The DeviceInfo Array of the selected resources.
     * @param oResList
     *            Resource List
     */
    private DeviceInfo[] getDevInfoArrayFromList(THashSet<Resource> oResList)
    {
        List<DeviceInfo> oDevInfoList = getDeviceInfoList(oResList);
        
        DeviceInfo[] oDevTypeArr = new DeviceInfo[oDevInfoList.size()];
        
        for(int i = 0; i < oDevInfoList.size(); i++)
        {
            oDevTypeArr[i] = oDevInfoList.get(i);
        }
        return oDevTypeArr;
    }
    
    /**
     * This method is used to provide a list of devices
     * 
     * @param oResList
     *            Resource List
     * @return List<DeviceInfo> Returns the list of devices.
     */
    private List<DeviceInfo> getDeviceInfoList(THashSet<Resource> oResList)
    {
        List<DeviceInfo> oDevInfoList = new ArrayList<DeviceInfo>(0);
        Iterator<Resource> oResItor = oResList.iterator();
        Resource oRes = null;
        while(oResItor.hasNext())
        {
            oRes = oResItor.next();
            int iDeviceId = oRes.getDeviceID();
            
            oDevInfoList.add(DeviceInfoManagerImpl.getInstance().getDevice(iDeviceId));
        }
        
        return oDevInfoList;
    }
    
    /**
     * This method is used to add the list of files to file path. Map is used for the combo box items of
     * tablepanel.
     * 
     * @param oFileList
     *            File List
     * @param iDevId
     *            Device Id
     */
    public void addFilesToFilePathMap(AsnDCFileLst oFileList, int iDevId)
    {
        int iNoOfFiles = oFileList.size();
        String strFileName = null;
        List<String> oFileListForDevId = new ArrayList<String>(0);
        for(int i = 0; i < iNoOfFiles; i++)
        {
            // Each entry comes from strTimeOrFileName of one AsnDCFile, in list order.
            strFileName = new String(((AsnDCFile) oFileList.get(i)).strTimeOrFileName);
            
            oFileListForDevId.add(strFileName);
        }
        // This replaces any earlier list for the device. Only combo boxes built afterwards see the
        // new list.
        m_oDevIDFileListMap.put(iDevId, oFileListForDevId);
    }
    
    /**
     * This method updates the progress value
     * 
     * @param iProgressValue
     *            Progress Value
     * @param strDeviceName
     *            Device Name
     * @param strOperationResult
     *            Operation Status
     */
    public void updateProgressValue(final int iProgressValue, String strDeviceName, String strOperationResult)
    {
        // The progress text is set on the calling thread, while closing waits for the event
        // thread. Only a value of exactly 100 closes and disposes the dialog.
        m_oProgressDlg.setProgress(strDeviceName, strOperationResult, iProgressValue);
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if(iProgressValue == 100)
                {
                    /** Close the Progress Dialog after 100% finish */
                    m_oProgressDlg.setVisible(false);
                    m_oProgressDlg.dispose();
                }
            }
        });
    }
    
    /**
     * This method Getter for view status.
     * 
     * @return boolean.
     */
    public boolean getViewStatus()
    {
        return m_bIsViewStatus;
    }
    
    /**
     * This method is used to update the table view.
     */
    public void updateTableView()
    {
        // The refresh is queued on the event thread, so callers on other threads can use this
        // method.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_oTaskTreeTable.getTableHeader().updateUI();
                m_oTaskTreeTable.updateUI();
                updateUI();
            }
        });
    }
    
    /**
     * This method is used to update the selected file or directory from the dialog box.
     * 
     * @param strFilePath
     *            File Path
     * @param strVersion
     *            Version
     * @param file
     *            File
     */
    public void setFileOrDirectory(String strFilePath, String strVersion, boolean file)
    {
        boolean bFilefound = false;
        
        int iSelectedRow = m_oTaskTreeTable.getSelectedRow();
        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(iSelectedRow);
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        RecoverDBRowData nodeInfo = (RecoverDBRowData) oNode.getUserObject();
        ComboBoxWithToolTip oComboBox = nodeInfo.getFilePathComboBox().getComboBox();
        String strSelectedItem;
        int iFileComboBoxItemCount = oComboBox.getItemCount();
        
        for(int index = 0; index < iFileComboBoxItemCount; index++)
        {
            strSelectedItem = oComboBox.getItemAt(index).toString();
            // The comparison ignores surrounding spaces. A match selects the existing item with
            // its own spacing, so browsing to the same file twice never adds a duplicate.
            if(strSelectedItem.trim().equals(strFilePath.trim()))
            {
                oComboBox.setSelectedItem(strSelectedItem);
                bFilefound = true;
                break;
            }
        }
        // A path not yet listed is appended and selected. It stays in this row's combo box only,
        // not in m_oDevIDFileListMap.
        if(bFilefound == false)
        {
            oComboBox.addItem(strFilePath);
            oComboBox.setSelectedItem(strFilePath);
        }
    }
    
    private class FileColumnRenderer extends JLabel implements TableCellRenderer, Serializable
    {
        
        /**
         * Serial Version Uid
         */
        private static final long serialVersionUID = -3554271648648591508L;
        
        public FileColumnRenderer()
        {
            setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, UIManager.getColor("Table.gridColor")));
            this.setOpaque(true);
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            Component oComp;
            if(value instanceof ComboBoxOperation)
            {
                ComboBoxOperation oComboBox = (ComboBoxOperation) value;
                
                if(oComboBox.getIsShow())
                {
                    if(!getViewStatus())
                    {
                        // In edit mode the row's live combo box is returned, so the selection
                        // colours below affect only this label and not the combo box.
                        oComp = oComboBox.getComboBox();
                    }
                    else
                    {
                        // In view mode only the selected path is shown, as plain text.
                        this.setBackground(m_oTaskTreeTable.getBackground());
                        if(null != oComboBox.getSelectedItem())
                        {
                            this.setText((String) oComboBox.getSelectedItem());
                        }
                        else
                        {
                            this.setText("");
                        }
                        oComp = this;
                    }
                }
                else
                {
                    setBackground(m_oTaskTreeTable.getBackground());
                    this.setText("");
                    oComp = this;
                }
            }
            else
            {
                setBackground(m_oTaskTreeTable.getBackground());
                this.setText("");
                oComp = this;
            }
            if(isSelected)
            {
                this.setBackground(m_oTaskTreeTable.getSelectionBackground());
                this.setForeground(m_oTaskTreeTable.getSelectionForeground());
            }
            else
            {
                this.setBackground(m_oTaskTreeTable.getBackground());
                this.setForeground(m_oTaskTreeTable.getForeground());
            }
            updateUI();
            return oComp;
        }
    }
    
    private class FileColumnEditor extends DefaultCellEditor implements Serializable
    {
        private static final long serialVersionUID = 1L;
        
        ComboBoxWithToolTip m_oFilePathComboBox = null;
        
        FileColumnEditor(ComboBoxOperation fileComBox)
        {
            super(fileComBox.getComboBox());
            if(fileComBox.getIsShow())
            {
                m_oFilePathComboBox = fileComBox.getComboBox();
            }
        }
        
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            // A null editor component is returned for hidden cells and in view mode.
            Component oComp = null;
            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);
            if(value instanceof ComboBoxOperation)
            {
                ComboBoxOperation oComboBox = (ComboBoxOperation) value;
                if(oComboBox.getIsShow())
                {
                    if(!getViewStatus())
                    {
                        oComp = oComboBox.getComboBox();
                    }
                }
            }
            return oComp;
        }
    }
    
    private class OperationSelecCheckBoxRenderer extends JLabel implements TableCellRenderer, Serializable
    {
        /**
         * Default Serial Version ID.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Constructor of OperationSelecCheckBoxRenderer.
         */
        public OperationSelecCheckBoxRenderer()
        {
            setOpaque(true);
            setHorizontalAlignment(JLabel.CENTER);
            setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, UIManager.getColor("Table.gridColor")));
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable oOpTable, Object value, boolean bIsSelected,
                boolean bhasFocus, int iRow, int iColumn)
        {
            
            if(value instanceof CheckBoxOperation)
            {
                CheckBoxOperation pause = (CheckBoxOperation) value;
                if(pause.getIsShow())
                {
                    ImageIcon m_oSelectIcon = ResourceManager.getInstance().getImage("noneselect.gif");
                    if(pause.getIsSelect())
                    {
                        m_oSelectIcon = ResourceManager.getInstance().getImage("all.gif");
                        this.setIcon(m_oSelectIcon);
                    }
                    else
                    {
                        this.setIcon(m_oSelectIcon);
                    }
                    // The header state is recomputed each time a visible check box cell is
                    // painted, so it follows toggles made through row clicks at 655.
                    m_oCheckBoxHeader.handleHeaderChckBxChanges();
                    m_oCheckBoxHeader.refreshTable();
                }
                else
                {
                    this.setIcon(null);
                    this.setText("");
                }
            }
            else
            {
                this.setIcon(null);
                this.setText("");
                setBackground(m_oTaskTreeTable.getBackground());
            }
            
            if(bIsSelected)
            {
                this.setBackground(m_oTaskTreeTable.getSelectionBackground());
                this.setForeground(m_oTaskTreeTable.getSelectionForeground());
            }
            else
            {
                setBackground(m_oTaskTreeTable.getBackground());
                this.setForeground(m_oTaskTreeTable.getForeground());
            }
            updateUI();
            return this;
        }
    }
    
    /**
     * This method is used to get the Root Node of the recover tree table.
     * 
     * @return TreeTableNode
     */
    public TreeTableNode getRootNode()
    {
        return m_oRootNode;
    }
    
    /**
     * This method is used validate the selection of recover files against the recover configuration.
     * 
     * @return ValidationResult with an error if any device has no recover file selected.
     */
    public ValidationResult validateRecoverFileSelection()
    {
        ValidationResult oValidationResult = new ValidationResult();
        // Error code 0 means every device has a file.
        oValidationResult.setErrorCode(0);
        
        TreeTableNode oRootNode = getRootNode();
        int iCount = oRootNode.getChildCount();
        
        for(int i = 0; i < iCount; i++)
        {
            TreeTableNode oDevNode = (TreeTableNode) oRootNode.getChildAt(i);
            RecoverDBRowData oDevNodeInfo = (RecoverDBRowData) oDevNode.getUserObject();
            
            String strFilePath = (String) oDevNodeInfo.getFilePathComboBox().getComboBox().getSelectedItem();
            // The blank entry counts as missing because of the trim. The first device without a
            // file stops the check.
            if(null == strFilePath || 0 == strFilePath.trim().length())
            {
                oValidationResult.setErrorCode(-1);
                oValidationResult.setErrorMessage(DCFrameWorkUtil
                        .getLocalizedString("RECOVER_SOME_FILE_SELECTRED_ERROR"));
                return oValidationResult;
            }
        }
        return oValidationResult;
    }
    
    /**
     * This method is used to get the recover element information
     * 
     * @return oElememtInfoList List of all recover Elements Information.
     */
    public List<RecoverElementInfo> getRecoverElementInfoLst()
    {
        List<RecoverElementInfo> oElememtInfoList = new ArrayList<RecoverElementInfo>(0);
        
        TreeTableNode oRootNode = getRootNode();
        int iCount = oRootNode.getChildCount();
        
        for(int i = 0; i < iCount; i++)
        {
            TreeTableNode oDevNode = (TreeTableNode) oRootNode.getChildAt(i);
            RecoverElementInfo oElementInfo = new RecoverElementInfo();
            RecoverDBRowData oDevNodeInfo = (RecoverDBRowData) oDevNode.getUserObject();
            // Group and sequence ids are always reset to -1, even for rows loaded with a group id
            // at 326.
            oElementInfo.setGroupID(-1);
            oElementInfo.setResource(oDevNodeInfo.getResource());
            oElementInfo.setDeliverToBoard(oDevNodeInfo.getDeliverToBoard().getIsSelect());
            // The blank entry is returned as " " unless validateRecoverFileSelection rejected it
            // first.
            oElementInfo.setRecoverFilePath((String) oDevNodeInfo.getFilePathComboBox().getComboBox().getSelectedItem());
            oElementInfo.setSequenceID(-1);
            oElememtInfoList.add(oElementInfo);
        }
        return oElememtInfoList;
    }
    
    public void setViewStatus(boolean isViewStatus)
    {
        this.m_bIsViewStatus = isViewStatus;
    }
    
    /**
     * Removes the given devices from the table.
     * 
     * @param deleteDevList
     *            Devices Selected to be deleted.
     */
    public void deleteDevByTable(Vector<Integer> deleteDevList)
    {
        int count = deleteDevList.size();
        for(int i = 0; i < count; i++)
        {
            int devId = deleteDevList.get(i);
            int devCount = m_oRootNode.getChildCount();
            for(int j = 0; j < devCount; j++)
            {
                TreeTableNode devNode = (TreeTableNode) m_oRootNode.getChildAt(j);
                RecoverDBRowData devNodeInfo = (RecoverDBRowData) devNode.getUserObject();
                if(devId == devNodeInfo.getDevId())
                {
                    devNode.removeFromParent();
                    // Setting j to devCount ends the inner loop after the first match. This also
                    // avoids reading past the child that was just removed, because the count was
                    // taken before removal.
                    j = devCount;
                }
            }
        }
        updateTableView();
    }
    
    /**
     * This method is used to add device in table
     * 
     * @param oResourcesLst
     *            List of Selected Resources.
     * @param addDevList
     *            Devices Selected to be added.
     */
    public void addDevToTable(THashSet<Resource> oResourcesLst, Vector<Integer> addDevList)
    {
        try
        {
            // File lists are requested for the whole given set. Rows are then added only for ids
            // in addDevList.
            initializeRecoverManager(oResourcesLst);
        }
        catch(DCException e)
        {
            DCDebugTracer.trace(e);
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(),
                                           DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
        
        int count = addDevList.size();
        for(int i = 0; i < count; i++)
        {
            int devId = addDevList.get(i);
            TreeTableNode newDevNode = createDevNode(devId, oResourcesLst);
            m_oRootNode.add(newDevNode);
        }
        updateTableView();
    }
    
    /**
     * This method is used to create device and add in table
     * 
     * @param devId
     *            Device ID.
     * @param oResources
     *            List of Selected Resources.
     * @return TreeTableNode Node of the tree Table.
     */
    public TreeTableNode createDevNode(int devId, THashSet<Resource> oResources)
    {
        TreeTableNode devNode = null;
        Iterator<Resource> oResItor = oResources.iterator();
        Resource oResource = null;
        while(oResItor.hasNext())
        {
            oResource = oResItor.next();
            
            // If several resources share the id, the last one wins. No match returns null.
            if(oResource.getDeviceID() == devId)
            {
                CheckBoxOperation oDeviceNodeCheckBox = new CheckBoxOperation();
                oDeviceNodeCheckBox.setIsShow(true);
                // Added devices start ticked, unlike rows built by populateDeviceInTable, which
                // are ticked only when a file is preselected.
                oDeviceNodeCheckBox.setIsSelect(true);
                
                ComboBoxOperation oFilePathComboBox = new ComboBoxOperation();
                oFilePathComboBox.setIsShow(true);
                oFilePathComboBox.setComboBox(getComboBoxForDevID(oResource.getDeviceID(), null));
                oFilePathComboBox.setSelectedItem(null);
                
                int NODE_TYPE = 2;
                RecoverDBRowData oDevNodeInfo = new RecoverDBRowData(-1, oResource, NODE_TYPE,
                                                                     oResource.getDeviceType(), oFilePathComboBox,
                                                                     oDeviceNodeCheckBox);
                devNode = new TreeTableNode(oDevNodeInfo);
            }
        }
        return devNode;
    }

    /**
     * This method is used to set the render for check box.
     */
    private void customizeParseChhBox()
    {
        TableColumn oSaveCoulmn = addCheckBoxForDeleveToBoardHeader(true);
        oSaveCoulmn.setHeaderRenderer(m_oCheckBoxHeader);
    }

    /**
     * This method is used to set the checkbox at header of the deliver-to-board column.
     * 
     * @param bSetHeaderSave
     *            Passed to the check box header.
     * @return TableColumn The deliver-to-board column.
     */
    private TableColumn addCheckBoxForDeleveToBoardHeader(boolean bSetHeaderSave)
    {
        ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();
        TableColumn oSaveCoulmn = m_oTaskTreeTable.getColumnModel().getColumn(DELEVE_TO_BOARD_COLUMN_INDEX);
        // The header height is fixed at 28 pixels and uses the table width at the time this runs.
        m_oTaskTreeTable.getTableHeader().setPreferredSize(new Dimension(m_oTaskTreeTable.getSize().width, 28));
        m_oCheckBoxHeader = new CheckBoxHeader(oChckItemListener, bSetHeaderSave, this, m_oTaskTreeTable
                .getTableHeader().getBackground());
        return oSaveCoulmn;
    }
    
    /**
     * This class is ItemListener.
     */
    class ChckBoxHeaderItemLstner implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            Object source = e.getSource();
            if(source instanceof CheckBoxHeader)
            {
                // Rows are updated first, so the header state is then computed from the new row
                // values.
                setCheckBoxStatusOnDevRow();
                m_oCheckBoxHeader.handleHeaderChckBxChanges();
                refreshTable();
                return;
            }
        }
        
        /**
         * Repaints the header check box.
         */
        public void refreshTable()
        {
            // Queued on the event thread for the same reason as updateTableView.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    if(null != m_oCheckBoxHeader)
                    {
                        m_oCheckBoxHeader.repaint();
                        m_oCheckBoxHeader.updateUI();
                    }
                }
            });
        }
    }
    
    /**
     * This method selects all device rows unless all are already selected, in which case it clears them.
     */
    private void setCheckBoxStatusOnDevRow()
    {
        m_iSelectionType = getSelectedType();
        // None or some ticked ticks every row; all ticked clears every row. The header therefore
        // acts as select-all until everything is selected.
        if(2 == m_iSelectionType || 1 == m_iSelectionType)
        {
            setRecoverDBConfigPara(true);
        }
        else
        {
            setRecoverDBConfigPara(false);
        }
    }
    
    /**
     * This method is used to fetch the last computed selection type.
     * 
     * @return the m_iSelectionType
     */
    public int getSelectionType()
    {
        return m_iSelectionType;
    }
    
    /**
     * This method is used to get the selection type of the deliver-to-board check boxes.
     * 
     * @return Select Type
     */
    public int getSelectedType()
    {
        TreeTableNode rootNode = getRootNode();
        int devCount = rootNode.getChildCount();
        int iAlreadySelectedParseCount = 0;
        for(int i = 0; i < devCount; i++)
        {
            TreeTableNode devNode = (TreeTableNode) rootNode.getChildAt(i);
            RecoverDBRowData oRecoverDBRowData = (RecoverDBRowData) devNode.getUserObject();
            CheckBoxOperation oCheckBoxOperation = oRecoverDBRowData.getDeliverToBoard();
            if(null != oCheckBoxOperation)
            {
                if(oCheckBoxOperation.getIsSelect())
                {
                    iAlreadySelectedParseCount++;
                }
            }
            
        }
        // 0 means all rows ticked, 1 some, 2 none. An empty table gives 2. For example, three rows
        // with two ticked give 1.
        if(devCount == iAlreadySelectedParseCount && iAlreadySelectedParseCount > 0)
        {
            m_iSelectionType = 0;
        }
        if(iAlreadySelectedParseCount == 0)
        {
            m_iSelectionType = 2;
        }
        if(devCount > iAlreadySelectedParseCount && iAlreadySelectedParseCount > 0)
        {
            m_iSelectionType = 1;
        }
        return m_iSelectionType;
    }
}
