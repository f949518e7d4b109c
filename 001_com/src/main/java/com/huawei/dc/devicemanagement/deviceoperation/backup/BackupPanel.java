package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CheckBoxHeader;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.taskmgmt.view.common.CreateTaskDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class BackupPanel  extends JPanel{

    private static final long serialVersionUID = 1L;
    
    /**
     * Member variable for content configuration parameters.
     */
    protected ContentConfigParam m_oContentConfigParam = null;
    
    /**
     * Member variable for resource manager.
     */
    private ResourceManager m_oResourceManager = ResourceManager.getInstance();

    /**
     * Member variable for backup table.
     */
    private JTable m_oBackTable = null;

    /**
     * Constant for row height.
     */
    private static final int ROWHIGHT = 21;

    /**
     * Constant for file name.
     */
    private static final int TABLE_FILE_NAME = 0;

    /**
     * Constant for file path.
     */
    private static final int TABLE_FILE_PATH = 1;
    
    /**
     * Scroll pane to hold the table. 
     */
    private JScrollPane m_oScrollPane = null;

    /**
     * Flag for is operation selected.
     */
    private boolean m_bIsOprSelected = true;

    /**
     * Flag for selection type.
     */
    private int m_iSelectionType = 0;
    
    /**
     * Is selected 3rd ftp.
     */
    private boolean isSelectThridFtp = false;
    
    public BackupPanel(ContentConfigParam oConfigParam,boolean bIsOprSelected, boolean isSelThridFtp){
        super();
        isSelectThridFtp = isSelThridFtp;
        m_oContentConfigParam = oConfigParam;
        m_oResourceManager = ResourceManager.getInstance();
        setLayout(new BorderLayout());
        m_bIsOprSelected = bIsOprSelected;
        this.initTablePanel();
        // This must follow initTablePanel, which creates the table and, through
        // customizeFileTypeCheckBox, the check box header called here.
        if (null != m_oCheckBoxHeader) {
            m_oCheckBoxHeader.handleHeaderChckBxChanges();
        }
        this.refreshTable();
    }

    public void setScrollPaneBounds(int x, int y, int iWidth, int iHeight) {
        m_oScrollPane.setBounds(x, y, iWidth, iHeight);
    }

    /**
     * get selected content type list.
     * 
     * @return List<ContentType> - selected content type list.
     */
    public List<ContentType> getSelectedContentTypeList() {
        return m_oContentConfigParam.getSelectedContentType();
    }

    /**
     * get ContentConfigParam.
     * 
     * @return ContentConfigParam - content configuration parameters.
     */
    public ContentConfigParam getSelectedContentType() {
        return m_oContentConfigParam;
    }

    /**
     * this method is used to add the backup table to this panel.
     */
    private void initTablePanel() {
        DCDebugTracer.trace("Entering initTablePanel");
        Object[] l_contentTypeList = m_oContentConfigParam.getContentTypeList();
        if (null == l_contentTypeList || 0 == l_contentTypeList.length) {
            return;
        }
        boolean l_isInit = m_oContentConfigParam.isInitBackup();
        boolean bFlag = false; 
        List<ContentType> l_conTypeLst = null;
        
        // A fresh selection is built on an initial backup or when no operation is selected.
        // Otherwise the stored selection is kept and only decides which rows start checked.
        if (l_isInit) {
            bFlag = true;
        } else if (!l_isInit && !m_bIsOprSelected) {
            bFlag = true;
        }
        
        l_conTypeLst = getContentTypeList(l_contentTypeList, bFlag);
        // This is the same condition as bFlag. In these cases the whole type list, checked or not,
        // becomes the stored selection.
        if (l_isInit || !l_isInit && !m_bIsOprSelected) {
            m_oContentConfigParam.setSelectedContentType(l_conTypeLst);
        }

        initBackupTable(l_conTypeLst);
        customizeFileTypeCheckBox();
        DCDebugTracer.trace("Exiting initTablePanel");
    }

    /**
     * Get content type list.
     * 
     * @param l_contentTypeList
     *            - content type array.
     * @return List<ContentType> - content type list.
     */
    private List<ContentType> getContentTypeList(Object[] l_contentTypeList, boolean bFlag) {
        ContentType l_contentType = null;
        List<ContentType> l_conTypeLst = new ArrayList<ContentType>();
        if (null == l_contentTypeList) {
            return l_conTypeLst;
        }
        int coutentLeg = l_contentTypeList.length;
        for (int i = 0; i < coutentLeg; i++) {
            l_contentType = (ContentType) l_contentTypeList[i];
            // The display text is the resource string keyed by getStrContentType.
            l_contentType.setContentType(m_oResourceManager.getResString(l_contentType.getStrContentType()));
                // Every row starts unchecked, and only enabled rows can be checked again from the
                // stored selection.
                if (!l_contentType.isEnabled()) {
                    l_contentType.setSelected(false);
                } else {
                    l_contentType.setSelected(false);
                    setDefaultSelected(l_contentType);
                }
            l_conTypeLst.add(l_contentType);
        }
        return l_conTypeLst;
    }

    /**
     * initialize the Backup Table.
     * 
     * @param oConTypeLst -
     *            The list of content types to show in the table
     */
    private void initBackupTable(List<ContentType> oConTypeLst) {
        if (null == oConTypeLst) {
            return;
        }
        int l_contentCount = oConTypeLst.size();
        String[] l_ColNames = { m_oResourceManager.getResString("FILENAMEHEADER"),
                m_oResourceManager.getResString("PATHHEADER") };
        Object[][] l_values = new Object[l_contentCount][2];
        int i = 0;
        String value = null;
        for (ContentType oContentType : oConTypeLst) {
            // Column 0 holds the ContentType itself. The renderers and editors read the selected
            // and enabled state from it, not from a separate value.
            l_values[i][0] = oContentType;
            if (isSelectThridFTP()) {
                // All rows share the destination of the first content type.
                if (i == 0) {
                    value = m_oResourceManager.getResString(oContentType.getDestination());
                } 
                l_values[i][1] = value;
            } else {
                l_values[i][1] = m_oResourceManager.getResString(oContentType.getDestination());
            }
            i++;
        }
        m_oBackTable = new JTable(l_values, l_ColNames);
        m_oBackTable.setRowHeight(ROWHIGHT);
        m_oBackTable.getColumnModel().getColumn(TABLE_FILE_NAME).setCellRenderer(new BackupCheckBoxRenderer());
        m_oBackTable.getColumnModel().getColumn(TABLE_FILE_NAME).setCellEditor(new BackupCheckBoxEditor());
        m_oBackTable.getColumnModel().getColumn(TABLE_FILE_NAME).setPreferredWidth(300);
        m_oBackTable.getColumnModel().getColumn(TABLE_FILE_PATH).setCellRenderer(new BackupDestRenderer());
        m_oBackTable.getColumnModel().getColumn(TABLE_FILE_PATH).setCellEditor(new BackupCellEditor());
        m_oBackTable.getColumnModel().getColumn(TABLE_FILE_PATH).setPreferredWidth(300);
        m_oBackTable.getTableHeader().setReorderingAllowed(false);
        m_oBackTable.getTableHeader().setPreferredSize(new Dimension(m_oBackTable.getSize().width, 28));
        m_oBackTable.setRowSelectionAllowed(true);
        m_oBackTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_oBackTable.setFocusable(true);
        m_oBackTable.setName("BackUpDlg_m_oBackTable");

        m_oScrollPane = new JScrollPane(m_oBackTable);
        add(m_oScrollPane);
    }
    
    /**
     * set default selected nodes.
     * 
     * @param oContentType
     *            - ContentType object.
     */
    private void setDefaultSelected(ContentType oContentType) {
        DCDebugTracer.trace("Entering setDefaultSelected");
        if (!m_bIsOprSelected) {
            return;
        }
        List<ContentType> oSelContentTypeList = m_oContentConfigParam.getSelectedContentType();
        if (null == oSelContentTypeList) {
            return;
        }
        for (ContentType contentType : oSelContentTypeList) {
            // Rows are matched to the stored selection by content type code, not by id.
            if (contentType.getContentTypeCode() == oContentType.getContentTypeCode()) {
                oContentType.setSelected(true);
            }
        }

        // This runs after the match so that, with a third-party FTP, Log and Trap end up unchecked
        // and disabled even when they were stored as selected.
        if (isSelectThridFTP() && (oContentType.getId().equals("Log") || oContentType.getId().equals("Trap"))) {
            oContentType.setSelected(false);
            oContentType.setEnabled(false);
        } 
        DCDebugTracer.trace("Exiting setDefaultSelected");
    }

    private boolean isSelectThridFTP() {
        // This is true when the task dialog is proxied or when the constructor asked for a
        // third-party FTP.
        return CreateTaskDialog.isProxied() || isSelectThridFtp;
    }
    
    /**
     * Draws the file name column as a check box showing each content type's selected and enabled
     * state.
     */
    private class BackupCheckBoxRenderer extends JCheckBox implements TableCellRenderer {

        
        private static final long serialVersionUID = 1L;

        public Component getTableCellRendererComponent(JTable oOpTable, Object oValue, boolean bIsSelected,
                boolean bhasFocus, int iRow, int iColumn) {
            // The check state comes from the row's ContentType in the model, so it follows changes
            // made by the editor or by the header.
            ContentType oContentTypeInfo = (ContentType) m_oBackTable.getModel().getValueAt(iRow, TABLE_FILE_NAME);
            setForeground(Color.black);
            setBackground(m_oBackTable.getBackground());
            if (null != oValue) {
                setText(oValue.toString());
                setToolTipText(oValue.toString());
            } else {
                setText(null);
                setToolTipText(null);
            }
            setSelected(oContentTypeInfo.isSelected());
            setEnabled(oContentTypeInfo.isEnabled());
            return this;
        }
    }

    /**
     * This class is used to edit the check box present in the table.
     */
    private class BackupCheckBoxEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {
        private static final long serialVersionUID = 1L;

        /**
         * Check Box in the table.
         */
        private JCheckBox m_oOpSelecCheckBox = new JCheckBox();

        /**
         * Content type object.
         */
        private ContentType m_oContentTypeInfo = null;

        /**
         * Selected or not.
         */
        private boolean m_bIsSelected = true;

        /**
         * Constructor.
         */
        public BackupCheckBoxEditor() {
            m_oOpSelecCheckBox.addActionListener(this);
            m_oOpSelecCheckBox.setFocusable(false);
        }

        /**
         * Overrides the method which get Executed when the cell is checked.
         * 
         * @param oTable
         *            - The table
         * @param oValue
         *            - Object
         * @param bSelected
         *            - true if cell is selected
         * @param iRowNo
         *            - Selected Row No
         * @param iCcolNo
         *            - Selected Col No
         * @return a component for editing
         */
        public Component getTableCellEditorComponent(JTable oTable, Object oValue, boolean bSelected, int iRowNo,
                int iCcolNo) {
            ContentType oContentTypeInfo = (ContentType) oTable.getModel().getValueAt(iRowNo, TABLE_FILE_NAME);
            m_bIsSelected = oContentTypeInfo.isSelected();
            m_oOpSelecCheckBox.setName("chk_" + m_oResourceManager.getResString(oContentTypeInfo.getStrContentType()));
            m_oOpSelecCheckBox.setText(m_oResourceManager.getResString(oContentTypeInfo.getStrContentType()));
            m_oOpSelecCheckBox.setSelected(m_bIsSelected);
            m_oOpSelecCheckBox.setEnabled(oContentTypeInfo.isEnabled());
            m_oOpSelecCheckBox.setForeground(Color.black);
            m_oOpSelecCheckBox.setBackground(m_oBackTable.getBackground());
            return m_oOpSelecCheckBox;
        }

        /**
         * Overrides the method Which is called to get the value from the cell
         * editor.
         * 
         * @return the editor value
         */
        public Object getCellEditorValue() {

            // The row is the one being edited, which is the clicked row.
            int iSelectRow = m_oBackTable.getEditingRow();
            m_oContentTypeInfo = (ContentType) m_oBackTable.getModel().getValueAt(iSelectRow, 0);
            m_oOpSelecCheckBox.setText(m_oResourceManager.getResString(m_oContentTypeInfo.getStrContentType()));
            m_oOpSelecCheckBox.setSelected(m_oContentTypeInfo.isSelected());
            m_oOpSelecCheckBox.setEnabled(m_oContentTypeInfo.isEnabled());
            return m_oContentTypeInfo;
        }

        /**
         * Overrides the method which is executed if the check box is clicked.
         * 
         * @param oArg
         *            - The event which triggered the actionPerformed method.
         */
        public void actionPerformed(ActionEvent oArg) {
            // This toggles the state loaded in getTableCellEditorComponent. A click on a disabled
            // row only stops editing and repaints, and leaves the row's flag unchanged.
            m_bIsSelected = !m_bIsSelected;
            int iSelectRow = m_oBackTable.getEditingRow();
            m_oContentTypeInfo = (ContentType) m_oBackTable.getModel().getValueAt(iSelectRow, TABLE_FILE_NAME);
            if (!m_oContentTypeInfo.isEnabled()) {
                fireEditingStopped();
                refreshTable();
            } else {
                m_oContentTypeInfo.setSelected(m_bIsSelected);
                m_oOpSelecCheckBox.setSelected(m_bIsSelected);

                if (m_bIsSelected) {
                    // This appends without a duplicate check, since the row was unchecked before
                    // this click.
                    List<ContentType> oList = m_oContentConfigParam.getSelectedContentType();
                    oList.add(m_oContentTypeInfo);
                    m_oContentConfigParam.setSelectedContentType(oList);
                } else {
                    /*
                     * Remove the content from selected contents when unselect.
                     */
                    List<ContentType> oList = m_oContentConfigParam.getSelectedContentType();
                    if (null == oList) {
                        return;
                    }
                    ArrayList<ContentType> oNewList = new ArrayList<ContentType>();
                    // Every stored entry with the same id is removed, not only the first.
                    for (ContentType contentType : oList) {
                        if (!m_oContentTypeInfo.getId().equals(contentType.getId())) {
                            oNewList.add(contentType);
                        }
                    }
                    if (!oNewList.isEmpty()) {
                        m_oContentConfigParam.setSelectedContentType(oNewList);   
                    } else {
                        // An empty result goes through clearContentTypes instead of being stored
                        // as an empty list.
                        m_oContentConfigParam.clearContentTypes();
                    }
                    
                }
                // Editing stops before the header state is recomputed and the table repainted, so
                // both read the updated ContentType.
                fireEditingStopped();
                m_oCheckBoxHeader.handleHeaderChckBxChanges();
                refreshTable();
            }
        }
    }

    /**
     * This method is used to refresh the Backup Table.
     */
    public void refreshTable() {
        // This is deferred to the event thread after the current event, so it can be called from
        // the constructor and from listeners. The table is null when the content type list was
        // empty.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (null != m_oBackTable) {
                    m_oBackTable.getTableHeader().updateUI();
                    m_oBackTable.getTableHeader().repaint();
                    m_oBackTable.updateUI();
                    m_oBackTable.repaint();
                }
            }
        });
    }

    /**
     * Editor for the path column. Because isCellEditable returns false, editing never starts and
     * the returned component is never shown.
     */
    private class BackupCellEditor extends AbstractCellEditor implements TableCellEditor {
        /**
         * add serual id for class
         * 
         */
        private static final long serialVersionUID = -4852562362222707749L;

        public Component getTableCellEditorComponent(JTable oTable, Object oValue, boolean bSelected, int iRowNo,
                int iCcolNo) {
            return oTable;
        }

        @Override
        public boolean isCellEditable(EventObject arg0) {
            return false;
        }

        public Object getCellEditorValue() {
            int selectRow = m_oBackTable.getSelectedRow();
            return m_oBackTable.getModel().getValueAt(selectRow, 1).toString();
        }
    }

    /**
     * Draws the destination text, disabled whenever the row's content type is disabled.
     */
    private class BackupDestRenderer extends DefaultTableCellRenderer {

        /**
         * add serual id for class
         * 
         */
        private static final long serialVersionUID = -4342738243381306155L;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean bSelected, boolean focus,
                int iRowNo, int iCcolNo) {
            setForeground(Color.black);
            setBackground(m_oBackTable.getBackground());
            if (null != value) {
                setText(value.toString());
                setToolTipText(value.toString());
            } else {
                setText(null);
                setToolTipText(null);
            }
            ContentType oContentTypeInfo = (ContentType) m_oBackTable.getModel().getValueAt(iRowNo,
                    TABLE_FILE_NAME);
            if (!oContentTypeInfo.isEnabled()) {
                setEnabled(false);
            } else {
                setEnabled(true);
            }
            return this;
        }
    }

    /** The check box header. */
    private CheckBoxHeader m_oCheckBoxHeader = null;

    /**
     * This method add the check box to the table.
     */
    private void customizeFileTypeCheckBox() {
        TableColumn oSaveCoulmn = addCheckBoxToHeader(true);
        oSaveCoulmn.setHeaderRenderer(m_oCheckBoxHeader);
    }

    /**
     * This method is used to add check box to the table header.
     * 
     * @param bSetHeader
     *            true if nned to set the header.
     * @return Table Column
     */
    private TableColumn addCheckBoxToHeader(boolean bSetHeader) {
        ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();
        // The header check box always goes on the file name column.
        TableColumn oSaveCoulmn = m_oBackTable.getColumnModel().getColumn(0);
        m_oBackTable.getTableHeader().setPreferredSize(new Dimension(m_oBackTable.getSize().width, 28));
        m_oCheckBoxHeader = new CheckBoxHeader(oChckItemListener, bSetHeader,this,m_oBackTable.getTableHeader().getBackground());
        return oSaveCoulmn;
    }

    /**
     * This class is used to implement the item change listener of the check box
     * header.
     */
    class ChckBoxHeaderItemLstner implements ItemListener {
        /**
         * Invoked when an item has been selected or deselected by the user. The
         * code written for this method performs the operations that need to
         * occur when an item is selected (or deselected).
         * 
         * @param oEvent
         *            - Any event generated from the item
         */
        public void itemStateChanged(ItemEvent oEvent) {
            Object oSource = oEvent.getSource();
            if (oSource instanceof AbstractButton == false) {
                return;
            }
            boolean bChecked = false;
            // The header click uses the type from the last parseIsSelect call. 0 (all selected)
            // clears every row, and 1 (partial) or 2 (none) checks every row. Any other value
            // clears.
            if (0 == m_iSelectionType) {
                bChecked = false;
            } else if (2 == m_iSelectionType || 1 == m_iSelectionType) {
                bChecked = true;
            }
            setCheckBox(bChecked);
            m_oCheckBoxHeader.handleHeaderChckBxChanges();
            refreshTable();
        }
    }

    /**
     * Sets the check box on the table.
     * 
     * @param bChecked
     *            - true to check
     */
    private void setCheckBox(boolean bChecked) {
        int iRowCount = m_oBackTable.getRowCount();
        for (int i = 0; i < iRowCount; i++) {
            ContentType oContentTypeInfo = (ContentType) m_oBackTable.getModel().getValueAt(i, TABLE_FILE_NAME);
            if (isSelectThridFTP()) {
                 // With a third-party FTP, Log and Trap stay unchecked whatever the header asks.
                 // All other rows, enabled or not, take the new state.
                 if (!oContentTypeInfo.getId().equals("Log") && !oContentTypeInfo.getId().equals("Trap")) {
                     oContentTypeInfo.setSelected(bChecked);
                 } else {
                     oContentTypeInfo.setSelected(false);
                 }
            } else {
                oContentTypeInfo.setSelected(bChecked);
            }
        }
    }

    /**
     * This method parses the table records and finds how much records are
     * selected for backup.
     * 
     * @return the int
     */
    public int parseIsSelect() {
        int iRowCount = m_oBackTable.getRowCount();
        int iSelectAll = 0;
        int iDoNotSelect = 0;
        int iNotEnable = 0;
        for (int i = 0; i < iRowCount; i++) {
            ContentType oContentTypeInfo = (ContentType) m_oBackTable.getModel().getValueAt(i, TABLE_FILE_NAME);
            if (oContentTypeInfo.isEnabled()) {
                if (oContentTypeInfo.isSelected()) {
                    iSelectAll++;
                } else {
                    iDoNotSelect++;
                }
            } else {
                iNotEnable++;
            }
        }
        // Selection type for the header: 0 when every enabled row is selected (disabled rows count
        // as done), 2 when no enabled row is selected, else 1. With 5 rows, 1 disabled and 4
        // selected, 5 == 4 + 1 gives 0. An empty table, or one with only disabled rows, also gives
        // 0 because this test comes first.
        if (iRowCount == iSelectAll + iNotEnable) {
            m_iSelectionType = 0;
        } else if (iRowCount == iDoNotSelect + iNotEnable) {
            m_iSelectionType = 2;
        } else if (isSelectThridFTP() && (iSelectAll == iRowCount - 2)){
            m_iSelectionType = 0;
        } else {
            m_iSelectionType = 1;
        }
        return m_iSelectionType;
    }

    /**
     * get selection type.
     * @return int - selection type.
     */
    public int getSelectionType() {
        return m_iSelectionType;
    }
}
