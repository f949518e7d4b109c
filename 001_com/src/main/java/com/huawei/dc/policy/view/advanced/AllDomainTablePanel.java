/*
 * Shows the backup policy of each device type as one table row: combo boxes for content type,
 * destination and copy count, then three check columns (save before backup, configuration-change
 * backup, timer backup), each with a header checkbox. initData turns the PolicyDevTypeProperties
 * list into rows and derives each header state from counts of selected and unsupported cells.
 * getPolicyDevProForRow and refreshDevProLst carry edited rows back into property objects. A
 * header click goes through ChckBoxHeaderItemLstner to setHeadStatus, which rewrites the whole
 * column. initHeadStatus then stores the new tri-state in the selection-type fields that
 * getHeadStatus also reads, and sameAsSelectedRow copies one row's settings to every row and
 * rebuilds the table through initData.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * policy table panel
 * 
 */
public class AllDomainTablePanel extends AdvancedMainPanel
{
    private static final long serialVersionUID = 732596220868801271L;
    
    /**
     * constructor
     * 
     * @param iTabIndex tab index
     * @param iPolicyID policy ID
     * @param odevProLst device properties list
     * @param iCmdType command type
     */
    public AllDomainTablePanel(int iTabIndex, int iPolicyID, List<PolicyDevTypeProperties> odevProLst, int iCmdType)
    {
        super(iTabIndex, iPolicyID, odevProLst, iCmdType);
    }
    
    @Override
    protected void initTableModel()
    {
        // The model is rebuilt with the column headers from getColumns() and no rows; rows are
        // added later by initData, so nothing is shown until initData runs.
        m_oTableModel = new SortableTableModel(getColumns(), 0)
        {
            private static final long serialVersionUID = -7719353357214830213L;
            
            @Override
            public boolean isCellEditable(int row, int column)
            {
                
                // Command type 1 makes the whole table read-only, whatever the cell holds; the
                // mouse listener below uses the same test to withhold the hand cursor.
                if (m_iCmdType == 1)
                {
                    return false;
                }
                
                // A null cell marks a setting the device type does not support, and "--" marks a
                // value that does not apply; neither may be edited, even in an editable column.
                Object oCellValue = getValueAt(row, column);
                
                //if the cell  value is null or --, can't edit the value
                if (null == oCellValue
                        || (oCellValue instanceof String && ((String) oCellValue).equals("--")))
                {
                    return false;
                }
                
                // Only the three combo columns (2 to 4) and the three check columns (5 to 7) are
                // editable; the ID and name columns 0 and 1 never are.
                return (column == 2 || column == 3 || column == 4 || column == 5 || column == 6 || column == 7);
            }
            
            // Delegates straight to the parent sort; the override changes no behaviour.
            public void sortByColumn(int column, boolean isDesc)
            {
                super.sortByColumn(column, isDesc);
            }
        };
    }
    
    /**
     * sort the all tab device type properties for sort column <BR>
     * @param column sort column
     * @param isDesc true-sort DESC, false-sort ASC
     */
    public List<PolicyDevTypeProperties> sortDevTypeProperties(int column, boolean isDesc)
    {
        // Sorting works on (ID, name) pairs rather than the property objects, then maps each
        // sorted pair back to its object through a string key.
        int count = m_oDevProLst.size();
        Map<String, PolicyDevTypeProperties> devTypePropertiesMap = new HashMap<String, PolicyDevTypeProperties>();
        List<Object[]> devTypeNameId = new ArrayList<Object[]>();
        List<PolicyDevTypeProperties> propertiesForSort = new ArrayList<PolicyDevTypeProperties>();
        
        //obtain the id and name list
        for (int i = 0; i < count; i++)
        {
            devTypeNameId.add(new Object[] {m_oDevProLst.get(i).getDevTypeID(), m_oDevProLst.get(i).getDevTypeName()});
            // The key is the ID followed by the name, so ID 3 with name "AR" gives "3AR". If two
            // entries produce the same key, the map keeps the later one and both sorted slots
            // resolve to it.
            devTypePropertiesMap.put(m_oDevProLst.get(i).getDevTypeID() + m_oDevProLst.get(i).getDevTypeName(),
                    m_oDevProLst.get(i));
        }
        // ArrayComparator compares the chosen array slot as a String, so column must index a
        // String element of the pair; index 1, the name, satisfies this.
        Collections.sort(devTypeNameId, new ArrayComparator(column));
        
        String devTypeName = null;
        int devTypeId = 0;
        Object[] devProperties = null;
        if (isDesc)
        {
            // For descending order the ascending result is read from the end. Output slot 0 gets
            // the last pair, so with count 3, i = 2 goes to position 0 and i = 0 goes to position
            // 2.
            for (int i = count - 1; i >= 0; i--)
            {
                devProperties = devTypeNameId.get(i);
                devTypeId = (Integer) devProperties[0];
                devTypeName = (String) devProperties[1];
                propertiesForSort.add(count - 1 - i, devTypePropertiesMap.get(devTypeId + devTypeName));
            }
        }
        else
        {
            // Ascending order keeps the sorted sequence as is, putting each pair's object at the
            // same index.
            for (int i = 0; i < count; i++)
            {
                devProperties = devTypeNameId.get(i);
                devTypeId = (Integer) devProperties[0];
                devTypeName = (String) devProperties[1];
                propertiesForSort.add(i, devTypePropertiesMap.get(devTypeId + devTypeName));
            }
        }
        
        return propertiesForSort;
    }
    
    /**
     * obtain all device properties map for sorting <BR>
     */
    private void obtainDevTypePropertiesMap()
    {
        // Rebuilds the devTypePropertiesMap field from m_oDevProLst with the same ID-plus-name
        // keys that sortDevTypeProperties uses, clearing old entries first so removed device types
        // do not linger.
        int count = m_oDevProLst.size();
        devTypePropertiesMap.clear();
        
        for (int i = 0; i < count; i++)
        {
            devTypePropertiesMap.put(m_oDevProLst.get(i).getDevTypeID() + m_oDevProLst.get(i).getDevTypeName(),
                    m_oDevProLst.get(i));
        }
    }
    
    @Override
    protected void initTableRender(int iRowNum)
    {
        
        // The parent sets up the common renderers first; this override then replaces the headers
        // and renderers of columns 5 to 7.
        super.initTableRender(iRowNum);
        
        // Each check column gets its own listener and CheckBoxHeader. The header carries its
        // column index, so the shared listener class can tell the columns apart through
        // getColumn().
        ChckBoxHeaderItemLstner oSaveChckItemListener = new ChckBoxHeaderItemLstner();
        TableColumn oSaveCoulmn = m_oTable.getColumnModel().getColumn(5);
        m_oSaveCheckBoxHeader = new CheckBoxHeader(oSaveChckItemListener, true, this, m_oTable.getTableHeader()
                .getBackground(), 5);
        oSaveCoulmn.setHeaderRenderer(m_oSaveCheckBoxHeader);
        // The header is made 28 pixels tall so the checkbox header renderers fit; the width
        // follows the table's current width.
        m_oTable.getTableHeader().setPreferredSize(new Dimension(m_oTable.getSize().width, 28));
        
        //save before backup column is boolean types, so set cell renderer
        m_oTable.getColumnModel().getColumn(5)
                .setCellRenderer(new BooleanColumnRederer());
        
        // Same setup for the configuration-change column 6, which also gets a minimum width of 80
        // pixels.
        ChckBoxHeaderItemLstner oConfigChckItemListener = new ChckBoxHeaderItemLstner();
        TableColumn oConfigChange = m_oTable.getColumnModel().getColumn(
                6);
        m_oConfigCheckBoxHeader = new CheckBoxHeader(oConfigChckItemListener,
                true,
                this,
                m_oTable.getTableHeader().getBackground(),
                6);
        oConfigChange.setHeaderRenderer(m_oConfigCheckBoxHeader);
        m_oTable.getColumnModel().getColumn(6).setMinWidth(80);
        //config change column is boolean types, so set cell renderer
        m_oTable.getColumnModel().getColumn(6)
                .setCellRenderer(new BooleanColumnRederer());
        
        // Same setup for the timer column 7. Its cells hold ConfigChangePolicyInfo objects or null
        // rather than Booleans, so BooleanColumnRederer must cope with that type as well.
        ChckBoxHeaderItemLstner oTimerChckItemListener = new ChckBoxHeaderItemLstner();
        TableColumn oTimerColumn = m_oTable.getColumnModel().getColumn(7);
        m_oTimerCheckBoxHeader = new CheckBoxHeader(oTimerChckItemListener, true, this, m_oTable.getTableHeader()
                .getBackground(), 7);
        oTimerColumn.setHeaderRenderer(m_oTimerCheckBoxHeader);
        //timer column is boolean types, so set cell renderer
        m_oTable.getColumnModel().getColumn(7)
                .setCellRenderer(new BooleanColumnRederer());
        
        // The motion listener switches to a hand cursor over the clickable part of selected timer
        // cells; see OperationTableMouseMotionListener.
        m_oTable.addMouseMotionListener(new OperationTableMouseMotionListener());
        
    }
    
    @Override
    protected void initData(List<PolicyDevTypeProperties> odevProLst)
    {
        // Replaces the working list and empties the model. The combo arrays m_oContentType,
        // m_oDestinationComboBox and m_oMaxBackupNumComboxs are indexed by the same row number, so
        // they must already hold at least as many entries as the list.
        m_oDevProLst = odevProLst;
        m_oTableModel.getDataVector().clear();
        PolicyDevTypeProperties oDevTypePro = null;
        /*head status */
        int iSaveSelectCount = 0; //selected state count
        // Per column, rows are counted as selected or as unsupported. These counts decide the
        // header tri-state through initHeadStatus once every row is added.
        int iSaveNotSupportCount = 0; //not support state count
        int iConfigSelectCount = 0;
        int iConfigNotSupportCount = 0;
        int iTimerSelectCount = 0;
        int iTimerNotSupportCount = 0;
        for (int i = 0; i < m_oDevProLst.size(); i++)
        {
            Object[] oCellData = new Object[getColumns().length];
            //get device properties
            oDevTypePro = m_oDevProLst.get(i);
            int iDevTypeID = oDevTypePro.getDevTypeID();
            String sDevTypeName = oDevTypePro.getDevTypeName();
            ComboBoxWithToolTip oContentTypeCombox = m_oContentType[i];
            ComboBoxWithToolTip oDestinationCombox = m_oDestinationComboBox[i];
            ComboBoxWithToolTip oMaxbackupNumBox = m_oMaxBackupNumComboxs[i];
            // A null save-before-backup value means the device type does not support it; otherwise
            // the Boolean is placed into column 5 unchanged.
            Object oSaveBeforeBackup = oDevTypePro.isSaveBeforeBackup(); //save before backup status
            if (null == oSaveBeforeBackup)
            {
                iSaveNotSupportCount++;
            }
            else
            {
                if (null != oSaveBeforeBackup && (Boolean) oSaveBeforeBackup)
                {
                    iSaveSelectCount++;
                }
            }
            
            // The special policy status is 0 for selected, 1 for not selected and anything else
            // for unsupported. Index 1 is configuration-change backup, shown as true, false or
            // null.
            int iConfigChange = oDevTypePro.getSpecialPolicyStatus(1);
            Object oConfigChange = null;
            if (iConfigChange == 0)
            {
                iConfigSelectCount++;
                oConfigChange = true;
            }
            else if (iConfigChange == 1)
            {
                oConfigChange = false;
            }
            else
            {//special configuration is not support
                iConfigNotSupportCount++;
                oConfigChange = null;
            }
            
            Object oTimerBackup = null;
            // Index 0 is timer backup and is decoded the same way. The cell, however, holds a
            // ConfigChangePolicyInfo rather than the Boolean.
            int iTimerBackup = oDevTypePro.getSpecialPolicyStatus(0);
            if (iTimerBackup == 0)
            {
                iTimerSelectCount++;
                oTimerBackup = true;
            }
            else if (iTimerBackup == 1)
            {
                oTimerBackup = false;
            }
            else
            {
                iTimerNotSupportCount++;
                oTimerBackup = null;
            }
            
            ConfigChangePolicyInfo oTimerObj = null;
            // Unsupported timer rows keep a null cell, which isCellEditable, getHeadStatus and
            // setHeadStatus all treat as not supported.
            if (null != oTimerBackup)
            {
                oTimerObj = oDevTypePro.getConfigChangePolicyInfo(0);
            }
            
            oCellData[0] = iDevTypeID;
            oCellData[1] = sDevTypeName;
            oCellData[2] = oContentTypeCombox;
            oCellData[3] = oDestinationCombox;
            oCellData[4] = oMaxbackupNumBox;
            oCellData[5] = oSaveBeforeBackup;
            oCellData[6] = oConfigChange;
            oCellData[7] = oTimerObj;
            m_oTableModel.addRow(oCellData);
            
        }
        // All rows were added before this single notification. With an empty list the range passed
        // is 0 to -1.
        m_oTableModel.fireTableRowsUpdated(0, m_oDevProLst.size() - 1);
        // set focus to default selected row.
        if (m_oTable.getRowCount() > 0)
        {
            // Restores the row chosen through setDefaultSelectedRow, so an action such as
            // sameAsSelectedRow leaves the same row selected after the rebuild.
            m_oTable.setRowSelectionInterval(m_iDefaultSelectedRow, m_iDefaultSelectedRow);
        }
        //invoke the handler for head status
        initHeadStatus(5, iSaveSelectCount, iSaveNotSupportCount,
                m_oDevProLst.size());
        //call the header checkbox method
        m_oSaveCheckBoxHeader.handleHeaderChckBxChanges(5);
        // Each column's tri-state is computed from its counts and then pushed to its header
        // checkbox. The header must exist, so initTableRender has to run before initData.
        initHeadStatus(6,
                iConfigSelectCount,
                iConfigNotSupportCount,
                m_oDevProLst.size());
        
        m_oConfigCheckBoxHeader.handleHeaderChckBxChanges(6);
        
        initHeadStatus(7,
                iTimerSelectCount,
                iTimerNotSupportCount,
                m_oDevProLst.size());
        m_oTimerCheckBoxHeader.handleHeaderChckBxChanges(7);
        // refresh the table and its header on the event thread
        SwingUtilities.invokeLater(new Runnable()
        {
            // Deferred to the event thread so the table and header repaint after all model and
            // header changes are done.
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
        // Rebuilds a fresh property object from one table row, the reverse of what initData does.
        // The combo values are read through helpers that also take the row index.
        PolicyDevTypeProperties oDevPro = new PolicyDevTypeProperties();
        //get all value from the row
        int iDevTypeID = (Integer) oRowVector.get(0);
        String sDevTypeName = oRowVector.get(1).toString();
        //get the backup content type value
        Object oContentTypeObj = oRowVector.get(2);
        int iBackupContentType = getContentTypeValueFromTable(oContentTypeObj, iRow);
        String strDestination = getDestinationFromTable(iRow);
        Object oMaxNumObj = oRowVector.get(4);
        int iBackuMaxNum = getMaxNumValueFromTable(oMaxNumObj, iRow);
        Object oSaveBefore = oRowVector.get(5);
        Object oConfigChange = oRowVector.get(6);
        Object oTimerBackup = oRowVector.get(7);
        //set the property
        oDevPro.setDevTypeID(iDevTypeID);
        oDevPro.setDevTypeName(sDevTypeName);
        oDevPro.setBackupContentType(iBackupContentType);
        oDevPro.setStrDestination(strDestination);
        oDevPro.setNumOfBackupCopies(iBackuMaxNum);
        oDevPro.setSaveBeforeBackup(oSaveBefore);
        //value true means config change backup is yes,
        //value false means config change backup is no
        if (null != oConfigChange)
        {
            boolean bConfigChange = (Boolean) oConfigChange;
            int iSpecialBackupStatus = bConfigChange ? 0
                    : 1;
            oDevPro.setConfigChangeBakcupStatus(1,
                    iSpecialBackupStatus);
        }
        if (null != oTimerBackup)
        {
            // The timer cell object is stored as is, not copied, so later edits to that cell
            // object are seen through this property object too.
            ConfigChangePolicyInfo oTimeConfig = (ConfigChangePolicyInfo) oRowVector.get(7);
            oDevPro.setConfigChangeInfo(0, oTimeConfig);
        }
        return oDevPro;
    }
    
    /**
     * refresh the PolicyDevTypeProperties whose,devicetype in both list are same 
     * <BR>
     * @param oDevProLst device type list which need be refreshed
     * @param oDevPro device type info which used to refresh the old device type info list
     */
    @Override
    protected void refreshDevProLst(List<PolicyDevTypeProperties> oDevProLst, PolicyDevTypeProperties oDevPro)
    {
        //update the value for the new devPro,only update the save before  backup/configuration chaneg 
        // and timer backup 
        for (PolicyDevTypeProperties oDevProInfo : oDevProLst)
        {
            // Matches by device type ID only, so every entry with that ID is updated, whatever its
            // name.
            if (oDevProInfo.getDevTypeID() == oDevPro.getDevTypeID())
            {
                oDevProInfo.setBackupContentType(oDevPro.getBackupContentType());
                oDevProInfo.setStrDestination(oDevPro.getStrDestination());
                oDevProInfo.setNumOfBackupCopies(oDevPro.getNumOfBackupCopies());
                oDevProInfo.setSaveBeforeBackup(oDevPro.isSaveBeforeBackup());
                // The configuration-change status is copied only if the target entry's own status
                // is not -1. The timer status below is copied only if the source's status is not
                // -1.
                if (oDevProInfo.getSpecialPolicyStatus(1) != -1)
                {
                    //set the config chage backup value
                    oDevProInfo.setConfigChangeBakcupStatus(1,
                            oDevPro.getSpecialPolicyStatus(1));
                }
                if (oDevPro.getSpecialPolicyStatus(0) != -1)
                {
                    //set the timer change backup value
                    oDevProInfo.setConfigChangeBakcupStatus(0,
                            oDevPro.getSpecialPolicyStatus(0));
                }
                
            }
            
        }
    }
    
    /**
     * item listener for checkbox
     * 
     */
    class ChckBoxHeaderItemLstner implements ItemListener
    {
        /**
         * One listener instance serves each check column. The column index stored in the
         * CheckBoxHeader chooses which column to rewrite, and events from any other source are
         * ignored.
         */
        public void itemStateChanged(ItemEvent e)
        {
            Object source = e.getSource();
            if (!(source instanceof CheckBoxHeader))
            {
                return;
            }
            int iColumnIndex = ((CheckBoxHeader) source).getColumn();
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
            //should refresh he checkbox which covered by the dailog
            SwingUtilities.invokeLater(new Runnable()
            {
                // The repaint is deferred so the checkbox cells and header are redrawn after a
                // dialog that covered them has closed.
                public void run()
                {
                    m_oTable.repaint();
                    m_oTable.getTableHeader().repaint();
                }
            });
        }
    }
    
    /**
     * Reads the stored tri-state for column 5. With 0 (all supported cells selected) the click
     * clears the column; with 1 (partial) or 2 (none) it selects every supported cell. Any other
     * value also clears it.
     */
    private void handleSaveItemChange()
    {
        boolean bAllSelect = false; //all select
        if (0 == m_iSaveSelectionType)
        {
            bAllSelect = false;
        }
        else if (1 == m_iSaveSelectionType || 2 == m_iSaveSelectionType)
        {
            bAllSelect = true;
        }
        
        // setHeadStatus rewrites the cells and recomputes the tri-state, and only then is the
        // header told to update, so it shows the new state.
        setHeadStatus(5, bAllSelect);
        m_oSaveCheckBoxHeader.handleHeaderChckBxChanges(5);
    }
    
    /**
     * Same toggle rule as handleSaveItemChange, applied to the configuration-change column 6 and
     * its stored tri-state.
     */
    private void handleConfigItemChange()
    {
        boolean bAllSelect = false; //select none
        if (0 == m_iConfigSelectionType)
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
    
    /**
     * Same toggle rule, applied to the timer column 7. Here the cells' ConfigChangePolicyInfo
     * objects are selected or cleared rather than Booleans replaced.
     */
    private void handleTimerItemChange()
    {
        boolean bAllSelect = false; //select none
        if (0 == m_iTimerSelectionType)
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
        // Recounts the column from the model's current rows instead of trusting stored counts, so
        // edits made in single cells are reflected. Each row is read as a Vector.
        Vector oVct = m_oTableModel.getDataVector();
        Iterator<Object[]> oItor = oVct.iterator();
        int iSelectCount = 0;
        int iNotSupportCount = 0;
        int iTotalCount = oVct.size();
        
        while (oItor.hasNext())
        {
            Object oo = oItor.next();
            Object xx = ((Vector) oo).get(iColumn);
            // A null cell counts as unsupported, a true Boolean or a selected
            // ConfigChangePolicyInfo counts as selected, and any other value counts toward the
            // total only.
            if (null == xx)
            {
                iNotSupportCount++; //while the value  is null,means that all proerties is not support
            }
            else if (xx instanceof Boolean)
            {
                if ((Boolean) xx)
                {
                    iSelectCount++;
                }
            }
            else if (xx instanceof ConfigChangePolicyInfo)
            {
                ConfigChangePolicyInfo oConfig = (ConfigChangePolicyInfo) xx;
                if (oConfig.isSelected())
                {
                    iSelectCount++;
                }
            }
            
        }
        
        // Stores the recomputed state in the field for this column before returning it. A column
        // other than 5 to 7 leaves the fields alone and returns the save-column state.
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
        
        return m_iSaveSelectionType;
        
    }
    
    /**
     * set all supported cells of the column to the given selection and refresh the head status
     * 
     * @param iColumn column index
     * @param bAllSelect true to select all, false to select none
     */
    private void setHeadStatus(int iColumn, boolean bAllSelect)
    {
        // Writes straight into the model's row vectors without firing a table-model event; the
        // deferred repaint in ChckBoxHeaderItemLstner makes the change visible.
        Vector oVct = m_oTableModel.getDataVector();
        Iterator<Object[]> oItor = oVct.iterator();
        int iSelectCount = 0;
        int iNotSupportCount = 0;
        int iTotalCount = oVct.size();
        
        while (oItor.hasNext())
        {
            Object oo = oItor.next();
            Object iColumnObj = ((Vector) oo).get(iColumn);
            // Null cells are unsupported and stay null, so a bulk select never turns on a setting
            // the device type lacks.
            if (null != iColumnObj)
            {
                Object oCellObj = ((Vector) oo).get(iColumn);
                // Boolean columns get a new Boolean. Timer cells keep their ConfigChangePolicyInfo
                // object and only its selected flag changes, so its other settings survive the
                // toggle.
                if (!(oCellObj instanceof ConfigChangePolicyInfo))
                {
                    ((Vector) oo).set(iColumn, bAllSelect);
                }
                else
                {
                    ConfigChangePolicyInfo oConfig = (ConfigChangePolicyInfo) oCellObj;
                    oConfig.setSelected(bAllSelect);
                    ((Vector) oo).set(iColumn, oConfig);
                }
                //just count selected value
                if (bAllSelect)
                {
                    iSelectCount++;
                }
            }
            else//the cell value is null, not support
            {
                iNotSupportCount++;
            }
            
        }
        
        // With 4 rows of which 1 is null, selecting all gives 3 selected plus 1 unsupported, equal
        // to the total of 4, so the state becomes 0.
        initHeadStatus(iColumn, iSelectCount, iNotSupportCount, iTotalCount);
    }
    
    /**
     * compute the head checkbox state of the column from the cell counts
     * 
     * @param iColumn column index
     * @param iSelCount selected cell count
     * @param iUnSupportCount not supported cell count
     * @param iTotalCount total cell count
     */
    private void initHeadStatus(int iColumn, int iSelCount, int iUnSupportCount, int iTotalCount)
    {
        // The tri-state is 0 when every supported cell is selected, 1 when some but not all are,
        // and 2 when none are or none are supported. The three cases repeat the same rule for each
        // field.
        switch (iColumn)
        {
            case 5:
                // An all-unsupported column, including an empty table where 0 equals 0, is shown
                // as state 2 and not as "all selected".
                if (iUnSupportCount == iTotalCount)
                {
                    m_iSaveSelectionType = 2;
                }
                else if (iSelCount == iTotalCount || iSelCount + iUnSupportCount == iTotalCount)
                {//all select /not support
                    m_iSaveSelectionType = 0;
                }
                else if (iSelCount < iTotalCount && iSelCount != 0)
                {
                    m_iSaveSelectionType = 1;
                    
                }
                else
                {//none select
                    m_iSaveSelectionType = 2;
                    
                }
                
                break;
            
            case 6:
                if (iUnSupportCount == iTotalCount)
                {
                    m_iConfigSelectionType = 2;
                }
                else if (iSelCount == iTotalCount || iSelCount + iUnSupportCount == iTotalCount)
                {
                    m_iConfigSelectionType = 0;
                }
                else if (iSelCount < iTotalCount && iSelCount != 0)
                {
                    m_iConfigSelectionType = 1;
                    
                }
                else
                {//none select
                    m_iConfigSelectionType = 2;
                    
                }
                break;
            case 7:
                if (iUnSupportCount == iTotalCount)
                {
                    m_iTimerSelectionType = 2;
                }
                else if (iSelCount == iTotalCount || iSelCount + iUnSupportCount == iTotalCount)
                {
                    m_iTimerSelectionType = 0;
                }
                else if (iSelCount < iTotalCount && iSelCount != 0)
                {
                    m_iTimerSelectionType = 1;
                    
                }
                else
                {//none select
                    m_iTimerSelectionType = 2;
                    
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * the same as selected row action
     * 
     */
    @Override
    protected void sameAsSelectedRow()
    {
        // Shows a wait cursor while every row is rebuilt; the default cursor comes back only after
        // initData finishes.
        DCFrameWorkUtil.waitCursor();
        
        // A row must be selected, since getSelectedRow returns -1 when none is. Its content type,
        // copy count, save flag, configuration-change flag, timer object and destination become
        // the template.
        int iSelectRow = m_oTable.getSelectedRow();
        Object oBackupType = m_oTable.getValueAt(iSelectRow, 2);
        int iBackupType = getContentTypeValueFromTable(oBackupType, iSelectRow);
        Object oMaxNum = m_oTable.getValueAt(iSelectRow, 4);
        int iMaxNum = getMaxNumValueFromTable(oMaxNum, iSelectRow);
        Object oSaveBeforeBackup = m_oTable.getValueAt(iSelectRow, 5);
        Object oConfig = m_oTable.getValueAt(iSelectRow, 6);
        Object oTimerDst = m_oTable.getValueAt(iSelectRow, 7);
        String strDestination = getDestinationFromTable(iSelectRow);
        
        // Changes are made on the list returned by CloneUtil.getClone, which is then handed to
        // initData as the new working list.
        List<PolicyDevTypeProperties> oCloneDevProLst = (List<PolicyDevTypeProperties>) CloneUtil.getClone(m_oDevProLst);
        PolicyDevTypeProperties oDevPro = null;
        //refresh all device  properties
        for (int i = 0; i < oCloneDevProLst.size(); i++)
        {
            
            oDevPro = oCloneDevProLst.get(i);
            oDevPro.refreshBackupContentType(iBackupType);
            oDevPro.setNumOfBackupCopies(iMaxNum);
            oDevPro.refreshSaveBeforeBackup(oSaveBeforeBackup);
            oDevPro.refreshConfigChange(1, oConfig);
            // Each row's timer cell is read by its table index i, which lines up with list index i
            // only while the table order matches the list. Cells that are null or of another type
            // are passed on unchanged.
            Object oTimerSrc = m_oTable.getValueAt(i, 7);
            if (oTimerSrc instanceof ConfigChangePolicyInfo)
            {
                // setAllCfg takes settings from the selected row's timer object into this row's;
                // the existing comment says only destination and selection are taken.
                ConfigChangePolicyInfo oCfgChgPyInfoSrc = (ConfigChangePolicyInfo) oTimerSrc;
                ConfigChangePolicyInfo oCfgChgPyInfoDst = (ConfigChangePolicyInfo) oTimerDst;
                //only refresh the dst and select value from oCfgChgPyInfoDst to oCfgChgPyInfoSrc
                oCfgChgPyInfoSrc.setAllCfg(oCfgChgPyInfoDst);
            }
            
            oDevPro.refreshConfigChange(0, oTimerSrc);
            oDevPro.setStrDestination(strDestination);
        }
        
        //refresh the combobox
        initContentTypeCombox(oCloneDevProLst);
        
        initMaxBackupNumCombox(oCloneDevProLst);
        
        // initData selects the default row, so setting it to the template row keeps that row
        // selected after the rebuild.
        setDefaultSelectedRow(iSelectRow);
        
        initData(oCloneDevProLst);
        
        DCFrameWorkUtil.defaultCursor();
        
    }
    
    /**
     * Treats the right part of a selected timer cell as a clickable area and shows a hand cursor
     * there; any other position gets the default cursor.
     */
    private class OperationTableMouseMotionListener extends MouseMotionAdapter
    {
        
        public void mouseMoved(MouseEvent oMouseEvent)
        {
            Point oPoint = oMouseEvent.getPoint();
            JTable tableView = (JTable) oMouseEvent.getSource();
            TableColumnModel columnModel = tableView.getColumnModel();
            int viewColumn = columnModel.getColumnIndexAtX(oMouseEvent.getX());
            // The view column under the pointer is converted to a model index, so the check still
            // finds the timer column after columns are moved.
            int column = tableView.convertColumnIndexToModel(viewColumn);
            if (column == 7)
            {
                int iRowNum = tableView.rowAtPoint(oPoint);
                Object oCellObj = m_oTable.getValueAt(iRowNum, column);
                if (oCellObj instanceof ConfigChangePolicyInfo)
                {
                    int xClickPoint = oMouseEvent.getX();
                    int iTotalColumnWidth = columnModel.getTotalColumnWidth();
                    int iTimeColumWidth = m_oTable.getColumnModel().getColumn(7).getWidth();
                    
                    // This is the timer column's left edge only when column 7 is the rightmost
                    // column. With a total width of 800 and a timer width of 100 the edge is 700,
                    // so the hand cursor appears when x is over 715.
                    int iPreColumnWidth = iTotalColumnWidth - iTimeColumWidth;
                    //the cell is ConfigChangePolicyInfo
                    ConfigChangePolicyInfo oConfig = (ConfigChangePolicyInfo) oCellObj;
                    boolean bSelected = oConfig.isSelected();
                    // Read-only mode (command type 1) and unselected timer cells keep the default
                    // cursor. The early return stops the default cursor below from overriding the
                    // hand.
                    if (m_iCmdType != 1 && xClickPoint > iPreColumnWidth + 15
                            && bSelected)// change the mouse cursor to a hand
                    {
                        Cursor oCur = new Cursor(Cursor.HAND_CURSOR);
                        DCFrameWorkUtil.setCursor(AllDomainTablePanel.this.getParent(), oCur);
                        return;
                    }
                }
                
            }
            //set to default cursur
            Cursor oCur = new Cursor(Cursor.DEFAULT_CURSOR);
            // The cursor is set on the panel's parent instead of the table, so it covers the area
            // around the table too.
            DCFrameWorkUtil.setCursor(AllDomainTablePanel.this.getParent(), oCur);
        }
        
    }
    
}
