/*
 * Shows and edits per-device-type backup settings in an eight-column table: type ID, name, three
 * combo-box columns, and three check-box columns for save-before-backup, configuration-change
 * backup and timer backup. initData turns a list of device-type properties into rows,
 * getPolicyDevProForRow turns one row back into a properties object, and refreshDevProLst merges
 * such an object into a list by type ID. Each check-box column has a header check box whose state
 * is kept in a selection-type field (0 all supported rows selected, 1 some, 2 none or none
 * supported). initHeadStatus derives that field from counts, and a header click flips every
 * supported cell through setHeadStatus. A null cell marks an unsupported option and is never
 * counted as selected or changed.
 */
package com.huawei.dc.policy.view.advanced;

import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.policy.controller.BooleanColumnRederer;
import com.huawei.dc.policy.model.ConfigChangePolicyInfo;
import com.huawei.dc.policy.model.PolicyDevTypeProperties;
import com.beldatra.iview.templates.extendedtable.SortableTableModel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RouteTablePanel extends AdvancedMainPanel
{
    
    private static final long serialVersionUID = 732596220868801271L;
    
    /**
     * A command type of 1 makes every cell read-only and keeps the hand cursor off the timer
     * column.
     */
    public RouteTablePanel(int iTabIndex, int iPolicyID, List<PolicyDevTypeProperties> odevProLst, int iCmdType)
    {
        super(iTabIndex, iPolicyID, odevProLst, iCmdType);
    }
    
    @Override
    protected void initTableModel()
    {
        // Editability is decided per cell from its current value, so a cell can become editable or
        // read-only as its content changes.
        m_oTableModel = new SortableTableModel(getColumns(), 0)
        {
            private static final long serialVersionUID = -7719353357214830213L;
            
            @Override
            public boolean isCellEditable(int row, int column)
            {
                // command type 1 is the read-only view
                if (m_iCmdType == 1)
                {
                    return false;
                }
                Object oCellValue = getValueAt(row, column);
                //set table cell can not edit while the cell data is null or "--".
                if (null == oCellValue || ((oCellValue instanceof String) && ((String)oCellValue).equals("--")))
                {
                    return false;
                }
                // Columns 0 and 1 (type ID and name) are never editable; columns 2 to 7 are
                // editable only when the cell holds a real value.
                return column == 2 || column == 3 || column == 4 || column == 5 || column == 6 || column == 7;
            }
        };
    }

    @Override
    protected void initTableRender(int iRowNum)
    {
        super.initTableRender(iRowNum);

        setName("policy_RouteTablePanel");
        //save before backup check box header.
        ChckBoxHeaderItemLstner oSaveChckItemListener = new ChckBoxHeaderItemLstner();
        // All three headers use the same listener class, which dispatches on the column index each
        // header was built with, so the last constructor argument must match the column it
        // renders.
        TableColumn oSaveCoulmn = m_oTable.getColumnModel().getColumn(5);
        m_oSaveCheckBoxHeader = new CheckBoxHeader(oSaveChckItemListener, true, this, 
                m_oTable.getTableHeader().getBackground(), 5);
        oSaveCoulmn.setHeaderRenderer(m_oSaveCheckBoxHeader);        
        // Fixes the header height at 28 pixels while keeping the table's current width.
        m_oTable.getTableHeader().setPreferredSize(new Dimension(m_oTable.getSize().width, 28));
        m_oTable.getColumnModel().getColumn(5).setCellRenderer(new BooleanColumnRederer());
        
        //config change check box header.
        ChckBoxHeaderItemLstner oConfigChckItemListener = new ChckBoxHeaderItemLstner();
        TableColumn oConfigChange = m_oTable.getColumnModel().getColumn(6);
        m_oConfigCheckBoxHeader = new CheckBoxHeader(oConfigChckItemListener, true, this,
                m_oTable.getTableHeader().getBackground(), 6);
        oConfigChange.setHeaderRenderer(m_oConfigCheckBoxHeader);
        // Column 6 gets a minimum width of 80 pixels; the other check-box columns keep their
        // default sizing.
        m_oTable.getColumnModel().getColumn(6).setMinWidth(80);
        m_oTable.getColumnModel().getColumn(6).setCellRenderer(new BooleanColumnRederer());
        
        
        //timer head checkbox
        ChckBoxHeaderItemLstner oTimerChckItemListener = new ChckBoxHeaderItemLstner();
        TableColumn oTimerColumn = m_oTable.getColumnModel().getColumn(7);
        m_oTimerCheckBoxHeader = new CheckBoxHeader(oTimerChckItemListener, true, this,
                m_oTable.getTableHeader().getBackground(), 7);
        oTimerColumn.setHeaderRenderer(m_oTimerCheckBoxHeader);
        m_oTable.getColumnModel().getColumn(7).setCellRenderer(new BooleanColumnRederer());
        
        //Mouse move event listener
        m_oTable.addMouseMotionListener(new OperationTableMouseMotionListener());
    }
    
    @Override
    protected void initData(List<PolicyDevTypeProperties> odevProLst)
    {
        // Stores the list so header state and sameAsSelectedRow later work from the rows just
        // shown.
        m_oDevProLst = odevProLst;
        // Clears old rows first so a repeated call replaces the table instead of appending to it.
        m_oTableModel.getDataVector().clear();
        PolicyDevTypeProperties oDevTypePro = null;
        Object oCellData[] = null;
        
        int iSaveSelectCount = 0;
        int iSaveNotSupportCount = 0;
        int iConfigSelectCount = 0;
        int iConfigNotSupportCount = 0;
        int iTimerSelectCount = 0;
        int iTimerNotSupportCount = 0;

        for (int i = 0; i < odevProLst.size(); i++)
        {
            // Each row gets its own array sized to the column count.
            oCellData = new Object[getColumns().length];
            oDevTypePro = odevProLst.get(i);
            
            int iDevTypeID = oDevTypePro.getDevTypeID();
            String sDevTypeName = oDevTypePro.getDevTypeName();
            // The combo-box arrays are indexed by list position, so they must already be built for
            // this same list and be at least as long; sameAsSelectedRow rebuilds them before
            // calling here.
            ComboBoxWithToolTip oContentTypeCombox = m_oContentType[i];
            ComboBoxWithToolTip oDestinationCombox = m_oDestinationComboBox[i];
            ComboBoxWithToolTip oMaxbackupNumBox = m_oMaxBackupNumComboxs[i];

            // Save-before-backup is a Boolean or null; null counts as unsupported, true as
            // selected, false as neither.
            Object oSaveBeforeBackup = oDevTypePro.isSaveBeforeBackup();
            if (null == oSaveBeforeBackup)
            {
                iSaveNotSupportCount ++ ;
            }
            else if (null != oSaveBeforeBackup && (Boolean)oSaveBeforeBackup)
            {
                iSaveSelectCount ++ ;
            }
            
            // Status 0 becomes true (selected), 1 becomes false, and any other value becomes null,
            // which marks the option unsupported for this type.
            int iConfigChange = oDevTypePro.getSpecialPolicyStatus(1);
            Object oConfigChange = null;
            
            if (iConfigChange == 0)
            {
                iConfigSelectCount ++ ;
                oConfigChange = true;
            }
            else if (iConfigChange == 1)
            {
                oConfigChange = false;
            }
            else 
            {
                iConfigNotSupportCount ++ ;
                oConfigChange = null;
            }
            
            Object oTimerBackup = null;
            // The timer status uses the same mapping as the configuration-change status, but with
            // policy index 0.
            int iTimerBackup = oDevTypePro.getSpecialPolicyStatus(0);
            if (iTimerBackup == 0)
            {
                iTimerSelectCount ++ ;
                oTimerBackup = true;
            }
            else if (iTimerBackup == 1)
            {
                oTimerBackup = false;
            }
            else
            {
                iTimerNotSupportCount ++ ;
                oTimerBackup = null;
            }
            
            // The timer cell holds the policy object for index 0 rather than a Boolean, so later
            // code reads its selected flag; it stays null when the status is unsupported.
            ConfigChangePolicyInfo oTimerObj = null;
            if (null != oTimerBackup)
            {
                oTimerObj = oDevTypePro.getConfigChangePolicyInfo(0);
            }
            oCellData[0] = Integer.valueOf(iDevTypeID);
            oCellData[1] = sDevTypeName;
            oCellData[2] = oContentTypeCombox;
            oCellData[3] = oDestinationCombox;
            oCellData[4] = oMaxbackupNumBox;
            oCellData[5] = oSaveBeforeBackup;
            oCellData[6] = oConfigChange;
            oCellData[7] = oTimerObj;

            m_oTableModel.addRow(oCellData);
            
        }
        
        // With an empty list this notifies the range 0 to -1.
        m_oTableModel.fireTableRowsUpdated(0, odevProLst.size() - 1);

        // Restores the row chosen through setDefaultSelectedRow, so rebuilding the table keeps the
        // user's selection.
        if (m_oTable.getRowCount() > 0)
        {
            m_oTable.setRowSelectionInterval(m_iDefaultSelectedRow, m_iDefaultSelectedRow);
        }
        
        // Header state for each column comes from the counts gathered above, then the header is
        // asked to show it. Example: 4 rows, 1 unsupported, 3 selected gives type 0.
        initHeadStatus(5, iSaveSelectCount, iSaveNotSupportCount, m_oDevProLst.size());
        m_oSaveCheckBoxHeader.handleHeaderChckBxChanges(5);
        
        initHeadStatus(6, iConfigSelectCount, iConfigNotSupportCount, m_oDevProLst.size());
        m_oConfigCheckBoxHeader.handleHeaderChckBxChanges(6);
        
        initHeadStatus(7, iTimerSelectCount, iTimerNotSupportCount, m_oDevProLst.size());
        m_oTimerCheckBoxHeader.handleHeaderChckBxChanges(7);
        
        // Deferred to the event thread so the UI refresh and header repaint run after the current
        // event has finished.
        SwingUtilities.invokeLater(new Runnable()
        {
            
            @Override
            public void run()
            {
                m_oTable.updateUI();
                m_oTable.getTableHeader().repaint();
            }
        });
    }

    @Override
    protected PolicyDevTypeProperties getPolicyDevProForRow(Vector oRowVector, int iRow)
    {
        PolicyDevTypeProperties oDevPro = new PolicyDevTypeProperties();
        // Cell 0 must hold an Integer, as initData stores it.
        int iDevTypeID = ((Integer)oRowVector.get(0)).intValue();
        String sDevTypeName = oRowVector.get(1).toString();

        Object oContentTypeObj = oRowVector.get(2);
        // Content type, destination and maximum copies are resolved through helpers that take the
        // row index, since those cells hold combo boxes rather than plain values.
        int iBackupContentType = getContentTypeValueFromTable(oContentTypeObj, iRow);
        
        String strDestination = getDestinationFromTable(iRow);

        Object oMaxNumObj = oRowVector.get(4);
        int iBackuMaxNum = getMaxNumValueFromTable(oMaxNumObj, iRow);
        
        Object oSaveBefore = oRowVector.get(5);
        Object oConfigChange = oRowVector.get(6);
        Object oTimerBackup = oRowVector.get(7);
        

        oDevPro.setDevTypeID(iDevTypeID);
        oDevPro.setDevTypeName(sDevTypeName);
        oDevPro.setBackupContentType(iBackupContentType);
        oDevPro.setStrDestination(strDestination);
        oDevPro.setNumOfBackupCopies(iBackuMaxNum);
        oDevPro.setSaveBeforeBackup(oSaveBefore);
        // Reverses initData's mapping: true becomes status 0 and false becomes 1; a null cell
        // leaves the status untouched.
        if (null != oConfigChange)
        {
            boolean bConfigChange = ((Boolean)oConfigChange).booleanValue();
            int iSpecialBackupStatus = (bConfigChange == true) ? 0 : 1;
            oDevPro.setConfigChangeBakcupStatus(1, iSpecialBackupStatus);
        }
        if (null != oTimerBackup)
        {
            // The timer cell's policy object is passed on as the index 0 configuration, carrying
            // its selected flag with it.
            ConfigChangePolicyInfo oTimeConfig = (ConfigChangePolicyInfo)oRowVector.get(7);
            oDevPro.setConfigChangeInfo(0, oTimeConfig);
        }
        
        return oDevPro;
    }

    @Override
    protected void refreshDevProLst(List<PolicyDevTypeProperties> oDevProLst, PolicyDevTypeProperties oDevPro)
    {
        
        // Every entry whose type ID matches is updated; if none matches, the list is left
        // unchanged.
        for (PolicyDevTypeProperties oDevProInfo : oDevProLst)
        {
            if (oDevProInfo.getDevTypeID() == oDevPro.getDevTypeID())
            {
                oDevProInfo.setBackupContentType(oDevPro.getBackupContentType());
                oDevProInfo.setStrDestination(oDevPro.getStrDestination());
                oDevProInfo.setNumOfBackupCopies(oDevPro.getNumOfBackupCopies());
                oDevProInfo.setSaveBeforeBackup(oDevPro.isSaveBeforeBackup());
                // The configuration-change guard checks the target entry's current status, while
                // the timer guard below checks the incoming status; a status of -1 skips the copy.
                if (oDevProInfo.getSpecialPolicyStatus(1) != -1)
                {
                    oDevProInfo.setConfigChangeBakcupStatus(1, 
                            oDevPro.getSpecialPolicyStatus(1));
                }
                if (oDevPro.getSpecialPolicyStatus(0) != -1)
                {
                    oDevProInfo.setConfigChangeBakcupStatus(0, 
                            oDevPro.getSpecialPolicyStatus(0));
                }
            }
        }
    
    }
    
    class ChckBoxHeaderItemLstner implements ItemListener
    {
        
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            Object source = e.getSource();
            //To judge the event is from check box mouse click.
            if (!(source instanceof CheckBoxHeader))
            {
                return;
            }
            int iColumnIndex = ((CheckBoxHeader)source).getColumn();
            // Columns 5, 6 and 7 map to the save, configuration-change and timer handlers; any
            // other column only triggers the repaint.
            switch (iColumnIndex)
            {
                case 5:
                    handleSaveItemChange();
                    break;
                case 6:
                    handleConfigItemChange();
                    break;
                case 7:
                    handleTimerItemChange();
                    break;
                default:
                    break;
            }
            
            // Repaint is deferred so both table and header redraw after the cell values have been
            // changed.
            SwingUtilities.invokeLater(new Runnable()
            {
                
                @Override
                public void run()
                {
                    m_oTable.repaint();
                    m_oTable.getTableHeader().repaint();
                    
                }
            });
        }
        
    }
    
    private void handleSaveItemChange()
    {
        boolean bAllSelect = false;
        // A header click clears every cell when all supported rows are selected (type 0);
        // otherwise it selects all. Example: 3 rows with 1 selected gives type 1, so the click
        // selects all three.
        if (0 == this.m_iSaveSelectionType)
        {
            bAllSelect = false;
        }
        else if (1 == m_iSaveSelectionType || 2 == m_iSaveSelectionType)
        {
            bAllSelect = true;
        }
        
        // setHeadStatus updates the cells and recomputes the type before the header is refreshed.
        setHeadStatus(5, bAllSelect);
        m_oSaveCheckBoxHeader.handleHeaderChckBxChanges(5);
   }
    
    private void handleConfigItemChange()
    {        
        boolean bAllSelect = false;        
        if (0 == this.m_iConfigSelectionType)
        {
            bAllSelect = false;
        }
        else if (1 == m_iConfigSelectionType || 2 == m_iConfigSelectionType)
        {
            bAllSelect = true;
        }
        
        setHeadStatus(6, bAllSelect);               
        m_oConfigCheckBoxHeader.handleHeaderChckBxChanges(6);
    }
    
    
    private void handleTimerItemChange()
    {
        boolean bAllSelect = false;
        if (0 == this.m_iTimerSelectionType)
        {
            bAllSelect = false;
        }
        else if (1 == m_iTimerSelectionType || 2 == m_iTimerSelectionType)
        {
            bAllSelect = true;
        }
        
        setHeadStatus(7, bAllSelect);
        m_oTimerCheckBoxHeader.handleHeaderChckBxChanges(7);
    }

    @Override
    protected int getHeadStatus(int iColumn)
    {
        // Recounts from the current cells, so changes made by cell editors since initData are
        // reflected.
        Vector oVct = m_oTableModel.getDataVector();
        Iterator<Object[]> oItor = oVct.iterator();
        int iSelectCount = 0;
        int iNotSupportCount = 0;
        int iTotalCount = oVct.size();
        while(oItor.hasNext())
        {
            Object oo = oItor.next();
            Object xx = ((Vector)oo).get(iColumn);
            // Null is unsupported; a Boolean counts when true; a timer policy object counts when
            // its selected flag is set. Any other non-null value counts as neither.
            if (null == xx)
            {
                iNotSupportCount ++ ;
            }
            else if (xx instanceof Boolean)
            {
                if ((Boolean)xx)
                {
                    iSelectCount ++ ;
                }
                
            }
            else if (xx instanceof ConfigChangePolicyInfo)
            {
                ConfigChangePolicyInfo oConfig = (ConfigChangePolicyInfo)xx;
                if (oConfig.isSelected())
                {
                    iSelectCount ++ ;
                }
            }

        }
        
        // Refreshes the stored selection type for this column before returning it.
        initHeadStatus(iColumn, iSelectCount, iNotSupportCount, iTotalCount);
        
        switch (iColumn)
        {
            case 5:
                return m_iSaveSelectionType;
            case 6:
                return m_iConfigSelectionType;
            case 7:
                return m_iTimerSelectionType;
            default:
                break;
        }
        
        // Any column other than 5, 6 or 7 falls back to the save column's type.
        return m_iSaveSelectionType;
    }
    
    private void setHeadStatus(int iColumn, boolean bAllSelect)
    {
        Vector oVct = m_oTableModel.getDataVector();
        Iterator<Object[]> oItor = oVct.iterator();
        int iSelectCount = 0;
        int iNotSupportCount = 0;
        int iTotalCount = oVct.size();
        while(oItor.hasNext())
        {
            Object oo = oItor.next();
            Object iColumnObj = ((Vector)oo).get(iColumn);
            // Null cells stay null, so unsupported options are never switched on.
            if (null != iColumnObj)
            {
                Object oCellObj = ((Vector)oo).get(iColumn);
                if (!(oCellObj instanceof ConfigChangePolicyInfo))
                {
                    ((Vector)oo).set(iColumn, bAllSelect);
                }
                else 
                {
                    // The timer policy object is updated in place and stored back in the same
                    // cell.
                    ConfigChangePolicyInfo oConfig = (ConfigChangePolicyInfo)oCellObj;
                    oConfig.setSelected(bAllSelect);
                    ((Vector)oo).set(iColumn, oConfig);
                }                
                if (bAllSelect)
                {
                    iSelectCount ++ ;
                }
            }
            else
            {
                iNotSupportCount ++ ;
            }
        }
        
        // Example: 5 rows, 2 unsupported, select-all gives 3 selected; 3 + 2 = 5 yields type 0.
        // Clearing gives 0 selected, which yields type 2.
        initHeadStatus(iColumn, iSelectCount, iNotSupportCount, iTotalCount);
        
    }
    
    /**
     * Types per column: 2 when every row is unsupported (including an empty table, where 0 equals
     * 0), 0 when all supported rows are selected, 1 when some but not all are, and 2 otherwise.
     * Example: total 4, unsupported 1, selected 1 gives 1 + 1 = 2, not 4, so the type is 1.
     */
    private void initHeadStatus(int iColumn, int iSelCount, int iUnSupportCount, int iTotalCount)
    {
        switch (iColumn)
        {
            case 5:
                if (iUnSupportCount == iTotalCount)
                {
                    this.m_iSaveSelectionType = 2;
                }
                else if (iSelCount == iTotalCount || iSelCount + iUnSupportCount == iTotalCount)
                {
                    this.m_iSaveSelectionType = 0;
                }
                else if (iSelCount < iTotalCount && iSelCount != 0)
                {
                    this.m_iSaveSelectionType = 1;
                }
                else
                {
                    this.m_iSaveSelectionType = 2;
                }
                break;
            case 6:
                if (iUnSupportCount == iTotalCount)
                {
                    this.m_iConfigSelectionType = 2;
                }
                else if (iSelCount == iTotalCount || iSelCount + iUnSupportCount == iTotalCount)
                {
                    this.m_iConfigSelectionType = 0;
                }
                else if (iSelCount < iTotalCount && iSelCount != 0)
                {
                    this.m_iConfigSelectionType = 1;
                }
                else
                {
                    this.m_iConfigSelectionType = 2;
                }
                break;
            case 7:
                if (iUnSupportCount == iTotalCount)
                {
                    this.m_iTimerSelectionType = 2;
                }
                else if (iSelCount == iTotalCount || iSelCount + iUnSupportCount == iTotalCount)
                {
                    this.m_iTimerSelectionType = 0;
                }
                else if (iSelCount < iTotalCount && iSelCount != 0)
                {
                    this.m_iTimerSelectionType = 1;
                }
                else
                {
                    this.m_iTimerSelectionType = 2;
                }
                break;
            default:
                break;
        }
    }
    
    
    
    @Override
    protected void sameAsSelectedRow()
    {
        // The wait cursor stays on until the table has been rebuilt at the end.
        DCFrameWorkUtil.waitCursor();
        
        // Assumes a row is selected; the selected index is used directly to read its cells.
        int iSelectRow = m_oTable.getSelectedRow();
        
        Object oBackupType = m_oTable.getValueAt(iSelectRow, 2);
        int iBackupType = this.getContentTypeValueFromTable(oBackupType, iSelectRow);
        
        Object oMaxNum = m_oTable.getValueAt(iSelectRow, 4);
        int iMaxNum = this.getMaxNumValueFromTable(oMaxNum, iSelectRow);

        Object oSaveBeforeBackup = m_oTable.getValueAt(iSelectRow, 5);
        Object oConfig = m_oTable.getValueAt(iSelectRow, 6);
        Object oTimer = m_oTable.getValueAt(iSelectRow, 7);

        String strDestination = this.getDestinationFromTable(iSelectRow);

        // Works on a clone so the stored list is only replaced when initData assigns the clone.
        List<PolicyDevTypeProperties> oCloneDevProLst = (List<PolicyDevTypeProperties>)CloneUtil.getClone(m_oDevProLst);
        PolicyDevTypeProperties oDevPro = null;
        for (int i = 0; i < oCloneDevProLst.size(); i++)
        {
            // Every device type receives the selected row's content type, copy count, check-box
            // values and destination through its own refresh methods.
            oDevPro = oCloneDevProLst.get(i);

            oDevPro.refreshBackupContentType(iBackupType);
            
            oDevPro.setNumOfBackupCopies(iMaxNum);
            
            oDevPro.refreshSaveBeforeBackup(oSaveBeforeBackup);
            
            oDevPro.refreshConfigChange(1, oConfig);
            
            oDevPro.refreshConfigChange(0, oTimer);
            
            oDevPro.setStrDestination(strDestination);
        }
        
        // The combo-box arrays must be rebuilt from the clones before initData, which reads them
        // by list position.
        initContentTypeCombox(oCloneDevProLst);

        initMaxBackupNumCombox(oCloneDevProLst);

        // Keeps the same row selected after the table is rebuilt.
        setDefaultSelectedRow(iSelectRow);

        initData(oCloneDevProLst);
        
        DCFrameWorkUtil.defaultCursor();
    }

    //This class is used to listen mouse move event for changing cursor.
    private class OperationTableMouseMotionListener extends MouseMotionAdapter
    {
        @Override
        public void mouseMoved(MouseEvent oMouseEvent)
        {
            Point oPoint = oMouseEvent.getPoint();
            JTable tableView = (JTable)oMouseEvent.getSource();
            TableColumnModel columnModel = tableView.getColumnModel();
            // The view column under the mouse is converted to a model index, so the check still
            // works if columns are reordered.
            int viewColumn = columnModel.getColumnIndexAtX(oMouseEvent.getX());
            int column = tableView.convertColumnIndexToModel(viewColumn);
            if (column == 7)
            {
                int iRowNum = tableView.rowAtPoint(oPoint);
                // Only a supported timer cell (a policy object, not null) can show the hand
                // cursor.
                Object oCellObj = m_oTable.getValueAt(iRowNum, column);
                if (oCellObj instanceof ConfigChangePolicyInfo)
                {
                    
                    //check the pointing point is in action column.
                    int xClickPoint = oMouseEvent.getX();
                    
                    int iTotalColumnWidth = columnModel.getTotalColumnWidth();
                    //get the width of the timer column
                    int iTimeColumWidth = m_oTable.getColumnModel().getColumn(7).getWidth();
                    // The timer column is taken to start where all other columns end. Example:
                    // total width 700 and timer width 100 give 600, so the hand cursor appears
                    // past x = 615.
                    int iPreColumnWidth = iTotalColumnWidth - iTimeColumWidth;
                    ConfigChangePolicyInfo oConfig = (ConfigChangePolicyInfo)oCellObj;
                    boolean bSelected = oConfig.isSelected();
                    // The hand cursor shows only in editable mode, right of the first 15 pixels of
                    // the timer column, and only when that timer policy is selected.
                    if ((m_iCmdType != 1) 
                            && (xClickPoint > iPreColumnWidth + 15) && bSelected)
                    {
                        Cursor oCur = new Cursor(Cursor.HAND_CURSOR);  
                        DCFrameWorkUtil.setCursor(RouteTablePanel.this.getParent(), oCur);
                        return;
                    }
                }
            }
            
            // Every other position, including rows or columns outside the timer rule, resets the
            // parent's cursor to the default.
            Cursor oCur = new Cursor(Cursor.DEFAULT_CURSOR);
            DCFrameWorkUtil.setCursor(RouteTablePanel.this.getParent(), oCur);
        }
    }
}
