/*
 * Fills the advanced policy table with one row per access device type: id, name, three combo boxes
 * taken by row index from inherited arrays, and a save-before-backup value that is null when the
 * type does not support it. A checkbox header on column 5 shows whether all, some or none of the
 * supported rows are checked, kept in m_iSaveSelectionType as 0, 1 or 2. Clicking the header
 * unchecks every supported row after confirmation when all are checked, and checks them all
 * otherwise. Rows are read back into PolicyDevTypeProperties and merged into the device list by
 * type id, and sameAsSelectedRow copies one row's settings to every type.
 */
package com.huawei.dc.policy.view.advanced;

import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.policy.model.PolicyDevTypeProperties;
import com.beldatra.iview.templates.extendedtable.SortableTableModel;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

/**
 * Policy table panel for access devices
 * 
 */

public class AccessTablePanel extends AdvancedMainPanel
{

    private static final long serialVersionUID = 850057512222956847L;

    public AccessTablePanel(int iTabIndex, int iPolicyID, List<PolicyDevTypeProperties> odevProLst, int iCmdType)
    {
        super(iTabIndex, iPolicyID, odevProLst, iCmdType);
    }

    @Override
    protected void initTableModel()
    {
        m_oTableModel = new SortableTableModel(getColumns(), 0)
        {

            private static final long serialVersionUID = 6576375427843979626L;

            @Override
            public boolean isCellEditable(int row, int column)
            {
                // Command type 1 makes the whole table read-only.
                if (m_iCmdType == 1)
                {
                    return false;
                }

                Object oCellValue = getValueAt(row, column);
                // Null cells (an unsupported save flag) and the placeholder "--" stay read-only;
                // otherwise only the content type, destination, max number and save columns can be
                // edited.
                if (null == oCellValue || oCellValue instanceof String && ((String)oCellValue).equals("--"))
                {
                    return false;
                }

                return ((column == 2) || (column == 3) || (column == 4) || (column == 5));
            }

        };
    }

    @Override
    protected void initTableRender(int iRowNum)
    {
        super.initTableRender(iRowNum);
        setName("policy_AccessTablePanel");
        ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();

        // add table header checkbox
        TableColumn oSaveCoulmn = m_oTable.getColumnModel()
                .getColumn(5);
        // Column 5's header becomes a checkbox driven by the listener below; the header's
        // background colour is passed in.
        m_oSaveCheckBoxHeader = new CheckBoxHeader(oChckItemListener, true, this, m_oTable.getTableHeader()
                .getBackground(), 5);
        oSaveCoulmn.setHeaderRenderer(m_oSaveCheckBoxHeader);

        m_oTable.getTableHeader().setPreferredSize(new Dimension(m_oTable.getSize().width, 28));
        m_oTable.getColumnModel().getColumn(5).setMinWidth(80);
        try
        {
            // Column 7 is removed before column 6, so the first removal does not shift the index
            // of the second. removeColumn only hides them from the view, and the model keeps the
            // data. A failure is traced and ignored.
            m_oTable.removeColumn(m_oTable.getColumnModel().getColumn(7));
            m_oTable.removeColumn(m_oTable.getColumnModel().getColumn(6));
        }
        catch (Exception e)
        {
            DCDebugTracer.trace("DC::policy remove column exception");
        }
    }

    @Override
    protected void initData(List<PolicyDevTypeProperties> odevProLst)
    {
        m_oDevProLst = odevProLst;

        // Rows are rebuilt from scratch. Clearing the data vector directly fires no table event;
        // an update is fired after the loop instead.
        m_oTableModel.getDataVector().clear();
        PolicyDevTypeProperties oDevTypePro = null;
        int iSaveBeforeBackupSelectCount = 0;
        int iSaveNotSupportCount = 0;
        for (int i = 0; i < odevProLst.size(); i++)
        {
            // Each row has as many cells as getColumns returns; cells after index 5 stay null.
            Object[] oCellData = new Object[getColumns().length];
            oDevTypePro = odevProLst.get(i);

            int iDevTypeID = oDevTypePro.getDevTypeID();

            String sDevTypeName = oDevTypePro.getDevTypeName();

            // The combo arrays are indexed by list position, so they must have at least
            // odevProLst.size() entries built for this same order, as sameAsSelectedRow does just
            // before calling here.
            ComboBoxWithToolTip oContentTypeCombox = m_oContentType[i];

            ComboBoxWithToolTip oDestinationCombox = m_oDestinationComboBox[i];

            ComboBoxWithToolTip oMaxbackupNumBox = m_oMaxBackupNumComboxs[i];

            // A null value means the type does not support saving and counts as unsupported; a
            // Boolean true counts as selected.
            Object oSaveBeforeBackup = oDevTypePro.isSaveBeforeBackup();
            if (null != oSaveBeforeBackup)
            {
                if ((Boolean)oSaveBeforeBackup)
                    iSaveBeforeBackupSelectCount++;
            }
            else
                iSaveNotSupportCount++;

            oCellData[0] = iDevTypeID;
            oCellData[1] = sDevTypeName;
            oCellData[2] = oContentTypeCombox;
            oCellData[3] = oDestinationCombox;
            oCellData[4] = oMaxbackupNumBox;
            oCellData[5] = oSaveBeforeBackup;

            m_oTableModel.addRow(oCellData);
        }

        // adjust the table rows
        m_oTableModel.fireTableRowsUpdated(0, odevProLst.size() - 1);

        // set selectedRows
        if (m_oTable.getRowCount() > 0)
        {
            // m_iDefaultSelectedRow must be lower than the row count, or setRowSelectionInterval
            // throws IllegalArgumentException.
            m_oTable.setRowSelectionInterval(m_iDefaultSelectedRow, m_iDefaultSelectedRow);
        }

        // The header state comes from the counts gathered in the loop and is set before the header
        // checkbox is refreshed from it.
        initHeadStatus(5, iSaveBeforeBackupSelectCount,
                iSaveNotSupportCount, odevProLst.size());
        m_oSaveCheckBoxHeader.handleHeaderChckBxChanges(5);
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // Deferred to the event thread, so the table and header repaint after the current
                // updates have been made.
                m_oTable.updateUI();
                m_oTable.getTableHeader().repaint();
            }
        });
    }

    private void initHeadStatus(int iColumn, int iSelCount, int iNotSupportCount, int iTotalCount)
    {
        // For 4 rows with 1 unsupported: 3 checked gives 0, since 3+1 equals 4; 1 checked gives 1;
        // 0 checked falls to the last branch and gives 2. An empty table or one where every type
        // is unsupported matches the first test and gives 2.
        if (iNotSupportCount == iTotalCount)
        {
            m_iSaveSelectionType = 2;
        }
        else if (iSelCount == iTotalCount || (iSelCount + iNotSupportCount) == iTotalCount)
        {
            m_iSaveSelectionType = 0;
        }
        else if (iSelCount < iTotalCount && iSelCount != 0)
        {
            m_iSaveSelectionType = 1;
        }
        else
        {
            m_iSaveSelectionType = 2;
        }

    }

    @Override
    protected PolicyDevTypeProperties getPolicyDevProForRow(Vector oRowVector, int iRow)
    {
        PolicyDevTypeProperties oDevPro = new PolicyDevTypeProperties();
        // Column 0 must hold an Integer. Content type and max number are resolved by parent
        // helpers from the cell and row, and destination from the row alone.
        int iDevTypeID = (Integer)oRowVector.get(0);
        String sDevTypeName = oRowVector.get(1).toString();
        Object oContentTypeObj = oRowVector.get(2);

        int iBackupContentType = getContentTypeValueFromTable(oContentTypeObj, iRow);

        String strDestination = getDestinationFromTable(iRow);
        Object oMaxNumObj = oRowVector.get(4);
        int iBackuMaxNum = getMaxNumValueFromTable(oMaxNumObj, iRow);
        Object oSaveBefore = oRowVector.get(5);

        oDevPro.setDevTypeID(iDevTypeID);
        oDevPro.setDevTypeName(sDevTypeName);
        oDevPro.setBackupContentType(iBackupContentType);
        oDevPro.setStrDestination(strDestination);
        oDevPro.setNumOfBackupCopies(iBackuMaxNum);
        // The save value is passed through as it is, so null stays null for unsupported types.
        oDevPro.setSaveBeforeBackup(oSaveBefore);

        return oDevPro;
    }

    @Override
    protected void refreshDevProLst(List<PolicyDevTypeProperties> oDevProLst, PolicyDevTypeProperties oDevPro)
    {
        // Every entry with a matching type id is updated in place, but its id and name are left
        // unchanged; if nothing matches, the list is left as it was.
        for (PolicyDevTypeProperties oDevProInfo : oDevProLst)
        {
            if (oDevProInfo.getDevTypeID() == oDevPro.getDevTypeID())
            {
                oDevProInfo.setBackupContentType(oDevPro.getBackupContentType());
                oDevProInfo.setNumOfBackupCopies(oDevPro.getNumOfBackupCopies());
                oDevProInfo.setSaveBeforeBackup(oDevPro.isSaveBeforeBackup());
                oDevProInfo.setStrDestination(oDevPro.getStrDestination());
            }
        }
    }

    @Override
    protected int getHeadStatus(int iColumn)
    {
        // Counts straight from the model, so the result includes checkbox edits made since the
        // last initData. A non-null value that is not Boolean true counts as supported but
        // unchecked.
        Vector oVct = m_oTableModel.getDataVector();
        Iterator<Object[]> oItor = oVct.iterator();
        int iSelectCount = 0;
        int iNotSupportCount = 0;
        int iTotalCount = oVct.size();
        while (oItor.hasNext())
        {
            Object oo = oItor.next();
            Object xx = ((Vector)oo).get(iColumn);

            if (null != xx)
            {
                if ((xx instanceof Boolean && (Boolean)xx))
                    iSelectCount++;
            }
            else
                iNotSupportCount++;
        }
        // Besides returning the state, this overwrites m_iSaveSelectionType, which the header
        // listener uses next.
        initHeadStatus(iColumn, iSelectCount, iNotSupportCount, iTotalCount);
        return m_iSaveSelectionType;
    }

    /**
     * set every supported cell of the column to the given status and refresh the header status
     * 
     * @param bAllSaveStatus
     */
    private void setHeadStatus(int iColumn, boolean bAllSaveStatus)
    {
        Vector oVct = m_oTableModel.getDataVector();
        Iterator<Object[]> oItor = oVct.iterator();
        int iSelectCount = 0;
        int iNotSupportCount = 0;
        int iTotalCount = oVct.size();
        while (oItor.hasNext())
        {
            Object oo = oItor.next();
            // Only non-null cells are overwritten, so unsupported types stay null. Writing to the
            // data vector fires no table event, which is why the listener repaints afterwards.
            Object oColumnObj = ((Vector)oo).get(iColumn);
            if (null != oColumnObj)
            {
                ((Vector)oo).set(iColumn, bAllSaveStatus);
                if ((bAllSaveStatus))
                    iSelectCount++;
            }
            else
                iNotSupportCount++;
        }
        initHeadStatus(iColumn, iSelectCount, iNotSupportCount, iTotalCount);

    }

    // listen selection event of the table header check box
    class ChckBoxHeaderItemLstner implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            Object source = e.getSource();
            if (!(source instanceof CheckBoxHeader))
            {
                return;
            }
            int iColumnIndex = ((CheckBoxHeader)source).getColumn();

            // State 0 (all checked) means the click unchecks every row, but only after
            // confirmation, and a refusal returns before anything changes. States 1 and 2 check
            // every supported row.
            boolean bAllSelectStatus = false;
            // can deselect all status
            if (0 == m_iSaveSelectionType)
            {
                boolean bRtn = handleColumnSelectStateChange(iColumnIndex, false);
                if (!bRtn)
                {
                    return;
                }
                bAllSelectStatus = false;
            }
            // can select all status
            else if (1 == m_iSaveSelectionType
                    || 2 == m_iSaveSelectionType)
            {
                bAllSelectStatus = true;
            }

            setHeadStatus(iColumnIndex, bAllSelectStatus);

            // The header is always refreshed for column 5, whichever column raised the event.
            m_oSaveCheckBoxHeader.handleHeaderChckBxChanges(5);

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

    @Override
    protected void sameAsSelectedRow()
    {
        DCFrameWorkUtil.waitCursor();

        // A row must be selected; getSelectedRow returns -1 when none is.
        int iSelectRow = m_oTable.getSelectedRow();
        Object oBackupType = m_oTable.getValueAt(iSelectRow, 2);
        int iBackupType = getContentTypeValueFromTable(oBackupType, iSelectRow);
        Object oMaxNum = m_oTable.getValueAt(iSelectRow, 4);
        int iMaxNum = getMaxNumValueFromTable(oMaxNum, iSelectRow);

        Object oSaveBeforeBackup = m_oTable.getValueAt(iSelectRow, 5);

        String strDestination = getDestinationFromTable(iSelectRow);

        // The edits go to a copy returned by CloneUtil, so m_oDevProLst stays unchanged until
        // initData replaces it with this copy.
        @SuppressWarnings("unchecked")
        List<PolicyDevTypeProperties> oCloneDevProLst = (List<PolicyDevTypeProperties>)CloneUtil.getClone(m_oDevProLst);
        PolicyDevTypeProperties oDevPro = null;

        for (int i = 0; i < oCloneDevProLst.size(); i++)
        {
            oDevPro = oCloneDevProLst.get(i);
            oDevPro.refreshBackupContentType(iBackupType);
            oDevPro.setNumOfBackupCopies(iMaxNum);
            oDevPro.refreshSaveBeforeBackup(oSaveBeforeBackup);
            oDevPro.setStrDestination(strDestination);
        }
        // Combo boxes are rebuilt from the copied list before initData, because initData places
        // the combo arrays into rows by index.
        initContentTypeCombox(oCloneDevProLst);
        initMaxBackupNumCombox(oCloneDevProLst);
        // The row that was copied from stays selected after the rebuild, since initData selects
        // m_iDefaultSelectedRow.
        setDefaultSelectedRow(iSelectRow);
        initData(oCloneDevProLst);

        DCFrameWorkUtil.defaultCursor();
    }

    @Override
    protected boolean handleColumnSelectStateChange(int iColumn, boolean bSelected)
    {
        // Only unchecking column 5 asks for confirmation; checking, or any other column, returns
        // true at once.
        if (!bSelected && iColumn == 5)
        {
            int iConfirmRlt = DCOptionPane.showConfirmDialog(this, ResourceManager.getInstance().getResString(
                    "MSG_POLICY_DESELECT_SAVE_BEFORE_BACKUP"), ResourceManager.getInstance().getResString("CONFIRM"),
                    JOptionPane.YES_NO_OPTION);
            if (JOptionPane.YES_OPTION != iConfirmRlt)
            {
                return false;
            }
            return true;
        }
        return true;
    }

}
