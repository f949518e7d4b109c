/*
 * Shows one row per device type with its backup settings, plus a boolean column 6 whose header
 * checkbox ticks or clears that column for every supported row. initTableModel restricts editing,
 * initTableRender installs the header checkbox and hides columns 5 and 7, and initData fills the
 * rows and sets the header icon. A header toggle goes to ChckBoxHeaderItemLstner, which rewrites
 * the column through setHeadStatus; the header then recounts through getHeadStatus, and both store
 * a tri-state result via initHeadStatus in m_iConfigSelectionType. getPolicyDevProForRow and
 * refreshDevProLst turn rows back into properties, and sameAsSelectedRow copies the selected row's
 * settings to every row.
 */
package com.huawei.dc.policy.view.advanced;

import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.policy.controller.BooleanColumnRederer;
import com.huawei.dc.policy.model.PolicyDevTypeProperties;
import com.beldatra.iview.templates.extendedtable.SortableTableModel;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

/**
 * Optix策略面板类
 * 
 * 
 */
public class OptixTablePanel extends AdvancedMainPanel {

    /**
     * 串行化ID
     */
    private static final long serialVersionUID = -1796307912510429862L;

    /**
     * @param iTabIndex
     *            TAB索引
     * @param iPoliyID
     *            策略ID
     * @param oDevProLst
     *            设备属性列表
     * @param iCmdType
     *            命令类型
     */
    public OptixTablePanel(final int iTabIndex, final int iPoliyID,
            final List<PolicyDevTypeProperties> oDevProLst, final int iCmdType) {
        super(iTabIndex, iPoliyID, oDevProLst, iCmdType);
    }

    /**
     * Cells are read-only when m_iCmdType is 1, when the cell is null or "--", or outside columns
     * 2, 3, 4 and 6; for example an unsupported row holds null in column 6 and so cannot be
     * ticked.
     */
    @Override
    protected void initTableModel() {
        m_oTableModel = new SortableTableModel(getColumns(), 0) {
            private static final long serialVersionUID = -8703420977539625527L;

            public boolean isCellEditable(final int row, final int column) {
                if (m_iCmdType == 1) {
                    return false;
                }
                Object oCellValue = getValueAt(row, column);
                if (null == oCellValue
                        || ((oCellValue instanceof String) && ((String) oCellValue)
                                .equals("--"))) {
                    return false;
                }
                return (column == 2) || (column == 3) || (column == 4)
                        || (column == 6);
            }
        };
    }

    /**
     * The superclass setup runs first. Column 6 then gets the header checkbox and a boolean cell
     * renderer, column 5 is collapsed to zero width and column 7 is dropped from the view.
     */
    @Override
    protected void initTableRender(final int iRowNum) {
        super.initTableRender(iRowNum);
        this.setName("policy_OptixTablePanel");
        ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();
        // getColumn takes view indexes here. Column 5 is hidden by width rather than removed, so
        // view column 6 stays model column 6; the header checkbox and m_oTable.getValueAt(row, 6)
        // in sameAsSelectedRow rely on that.
        TableColumn oConfigChange = m_oTable.getColumnModel().getColumn(6);
        // Bound to this panel and column 6, which CheckBoxHeader.checkColumn accepts, so header
        // clicks on that column toggle it and reach ChckBoxHeaderItemLstner.
        m_oConfigCheckBoxHeader = new CheckBoxHeader(oChckItemListener, true,
                this, m_oTable.getTableHeader().getBackground(), 6);
        oConfigChange.setHeaderRenderer(m_oConfigCheckBoxHeader);
        m_oTable.getColumnModel().getColumn(6).setCellRenderer(new BooleanColumnRederer());
        m_oTable.getTableHeader().setPreferredSize(
                new Dimension(m_oTable.getSize().width, 28));
        m_oTable.getColumnModel().getColumn(6).setMinWidth(80);
        m_oTable.getColumnModel().getColumn(5).setPreferredWidth(0);
        m_oTable.getColumnModel().getColumn(5).setMinWidth(0);
        m_oTable.getColumnModel().getColumn(5).setMaxWidth(0);
        // Column 7 is removed from the view only; the model keeps it. If the column model has
        // fewer than eight columns the lookup throws, the error is traced and setup carries on.
        try
        {
            m_oTable.removeColumn(m_oTable.getColumnModel().getColumn(7));
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Rebuilds every row from the given list and stores the list as m_oDevProLst. Column 6 comes
     * from special status 1: 0 becomes true and counts as selected, 1 becomes false, and any other
     * value becomes null and counts as not supported. Column 5 stays null.
     */
    @Override
    protected void initData(final List<PolicyDevTypeProperties> odevProLst) {
        m_oDevProLst = odevProLst;
        // Old rows are cleared first so a refresh does not append a second copy of every row.
        m_oTableModel.getDataVector().clear();
        PolicyDevTypeProperties oDevTypePro = null;

        int iConfigSelectCount = 0;
        int iConfigNotSupportCount = 0;
        for (int i = 0; i < odevProLst.size(); ++i) {
            Object[] oCellData = new Object[getColumns().length];
            oDevTypePro = odevProLst.get(i);
            int iDevTypeID = oDevTypePro.getDevTypeID();
            String sDevTypeName = oDevTypePro.getDevTypeName();
            // The combo box arrays are indexed by list position and must hold at least as many
            // entries as the list; sameAsSelectedRow rebuilds them before calling here.
            ComboBoxWithToolTip oContentTypeCombox = m_oContentType[i];
            ComboBoxWithToolTip oDestinationCombox = m_oDestinationComboBox[i];
            ComboBoxWithToolTip oMaxbackupNumBox = m_oMaxBackupNumComboxs[i];
            Object oConfigChange = null;
            int iConfigChange = oDevTypePro
                    .getSpecialPolicyStatus(1);

            if (iConfigChange == 0) {
                ++iConfigSelectCount;
                oConfigChange = true;
            } else if (iConfigChange == 1) {
                oConfigChange = false;
            } else {
                ++iConfigNotSupportCount;
                oConfigChange = null;
            }
            oCellData[0] = iDevTypeID;
            oCellData[1] = sDevTypeName;
            oCellData[2] = oContentTypeCombox;
            oCellData[3] = oDestinationCombox;
            oCellData[4] = oMaxbackupNumBox;
            oCellData[5] = null;
            oCellData[6] = oConfigChange;

            m_oTableModel.addRow(oCellData);
        }
        m_oTableModel.fireTableRowsUpdated(0, odevProLst.size() - 1);

        // m_iDefaultSelectedRow must be a valid row index whenever rows exist.
        if (m_oTable.getRowCount() > 0) {
            m_oTable.setRowSelectionInterval(m_iDefaultSelectedRow,
                    m_iDefaultSelectedRow);
        }

        // Five rows with two selected and one unsupported give 2 + 1 < 5 and 2 > 0, so
        // PART_SELECTED; the header then fetches that state and swaps its icon.
        initHeadStatus(6, iConfigSelectCount, iConfigNotSupportCount, m_oDevProLst.size());
        m_oConfigCheckBoxHeader.handleHeaderChckBxChanges(6);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oTable.updateUI();
                m_oTable.getTableHeader().repaint();
            }
        });
    }

    /**
     * Reads model order, so column 0 must be the Integer type ID stored by initData. Column 6 maps
     * back as in initData, true to 0 and false to 1; a null cell means not supported and leaves
     * that status unset.
     */
    @Override
    protected PolicyDevTypeProperties getPolicyDevProForRow(
            final Vector oRowVector, final int iRow) {
        PolicyDevTypeProperties oDevPro = new PolicyDevTypeProperties();

        int iDevTypeID = (Integer) oRowVector.get(0);
        String sDevTypeName = oRowVector.get(1).toString();
        Object oContentTypeObj = oRowVector.get(2);
        int iBackupContentType = getContentTypeValueFromTable(oContentTypeObj,
                iRow);
        String strDestination = getDestinationFromTable(iRow);
        Object oMaxNumObj = oRowVector.get(4);
        int iBackuMaxNum = getMaxNumValueFromTable(oMaxNumObj, iRow);

        Object oConfigChange = oRowVector.get(6);

        oDevPro.setDevTypeID(iDevTypeID);
        oDevPro.setDevTypeName(sDevTypeName);
        oDevPro.setBackupContentType(iBackupContentType);
        oDevPro.setStrDestination(strDestination);
        oDevPro.setNumOfBackupCopies(iBackuMaxNum);
        if (null != oConfigChange) {
            boolean bConfigChange = (Boolean) oConfigChange;
            int iSpecialBackupStatus = bConfigChange ? 0 : 1;
            oDevPro.setConfigChangeBakcupStatus(1,
                    iSpecialBackupStatus);
        }
        return oDevPro;
    }

    @Override
    protected void refreshDevProLst(
            final List<PolicyDevTypeProperties> oDevProLst,
            final PolicyDevTypeProperties oDevPro) {
        // Matches by type ID and copies content type, destination, copy count and special status 1
        // into every match, so duplicate IDs are all updated.
        for (PolicyDevTypeProperties oDevProInfo : oDevProLst) {
            if (oDevProInfo.getDevTypeID() == oDevPro.getDevTypeID()) {
                oDevProInfo.setBackupContentType(oDevPro.getBackupContentType());
                oDevProInfo.setStrDestination(oDevPro.getStrDestination());
                oDevProInfo.setNumOfBackupCopies(oDevPro.getNumOfBackupCopies());
                oDevProInfo.setConfigChangeBakcupStatus(1,
                        oDevPro.getSpecialPolicyStatus(1));
            }
        }

    }

    /**
     * Handles a header toggle by inverting the last computed state rather than reading the
     * checkbox. ALL_SELECTED clears every supported cell, PART_SELECTED or NONE_SELECTED sets them
     * all, and any other value clears them. The header icon is then recomputed from the rows.
     */
    class ChckBoxHeaderItemLstner implements ItemListener {
        public void itemStateChanged(final ItemEvent e) {

            Object source = e.getSource();
            if (!(source instanceof CheckBoxHeader)) {
                return;
            }

            int iColumnIndex = ((CheckBoxHeader) source).getColumn();
            boolean bAllSelectStatus = false;
            if (CheckBoxHeader.ALL_SELECTED == m_iConfigSelectionType) {
                bAllSelectStatus = false;
            } else if ((CheckBoxHeader.PART_SELECTED == m_iConfigSelectionType)
                    || (CheckBoxHeader.NONE_SELECTED == m_iConfigSelectionType)) {
                bAllSelectStatus = true;
            }
            setHeadStatus(iColumnIndex, bAllSelectStatus);
            m_oConfigCheckBoxHeader.handleHeaderChckBxChanges(6);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_oTable.repaint();
                    m_oTable.getTableHeader().repaint();
                }
            });
        }
    }

    /**
     * Counts true cells as selected and null cells as not supported; false or non-Boolean values
     * count as neither. The result goes to m_iConfigSelectionType, which the header listener reads
     * on its next toggle.
     */
    @Override
    protected int getHeadStatus(final int iColumn) {
        Vector oVct = m_oTableModel.getDataVector();
        Iterator<Object[]> oItor = oVct.iterator();
        int iSelectCount = 0;
        int iNotSupportCount = 0;
        int iTotalCount = oVct.size();
        while (oItor.hasNext()) {
            Object oo = oItor.next();
            Object xx = ((Vector) oo).get(iColumn);
            if (null != xx) {
                if ((xx instanceof Boolean) && ((Boolean) xx == true)) {
                    ++iSelectCount;
                }
            } else {
                ++iNotSupportCount;
            }
        }
        initHeadStatus(iColumn, iSelectCount, iNotSupportCount, iTotalCount);
        return m_iConfigSelectionType;
    }

    /**
     * Writes the value straight into the data vector and skips null cells, so unsupported rows
     * stay null. No table model event is fired, which is why the listener repaints the table
     * afterwards.
     */
    private void setHeadStatus(final int iColumn, final boolean bAllSelectStatus) {
        Vector oVct = m_oTableModel.getDataVector();
        Iterator<Object[]> oItor = oVct.iterator();
        int iSelectCount = 0;
        int iNotSupportCount = 0;
        int iTotalCount = oVct.size();
        while (oItor.hasNext()) {
            Object oo = oItor.next();
            Object oColumnObj = ((Vector) oo).get(iColumn);
            if (null != oColumnObj) {
                ((Vector) oo).set(iColumn, bAllSelectStatus);
                if (bAllSelectStatus == true) {
                    ++iSelectCount;
                }
            } else {
                ++iNotSupportCount;
            }
        }
        initHeadStatus(iColumn, iSelectCount, iNotSupportCount, iTotalCount);
    }

    /**
     * The order of tests matters. All-unsupported is checked first, so an empty table (0 of 0)
     * gives NONE_SELECTED. Unsupported rows count towards all selected: total 4, selected 3,
     * unsupported 1 gives ALL_SELECTED. No selected cell among supported ones falls through to
     * NONE_SELECTED.
     */
    private void initHeadStatus(final int iColumn, final int iSelCount,
            final int iNotSupportCount, final int iTotalCount) {
        if (iNotSupportCount == iTotalCount) {
            m_iConfigSelectionType = CheckBoxHeader.NONE_SELECTED;
        } else if ((iSelCount == iTotalCount)
                || (iSelCount + iNotSupportCount == iTotalCount)) {
            m_iConfigSelectionType = CheckBoxHeader.ALL_SELECTED;
        } else if ((iSelCount < iTotalCount) && (iSelCount != 0)) {
            m_iConfigSelectionType = CheckBoxHeader.PART_SELECTED;
        } else {
            m_iConfigSelectionType = CheckBoxHeader.NONE_SELECTED;
        }
    }

    /**
     * Expects a selected row. Copies that row's content type, destination, maximum copy count and
     * column 6 value onto every entry of the list returned by CloneUtil, then reloads the table
     * from that list, keeping the same row selected.
     */
    @Override
    protected void sameAsSelectedRow() {
        DCFrameWorkUtil.waitCursor();
        int iSelectRow = m_oTable.getSelectedRow();
        // 服务器备份内容
        Object oBackupType = m_oTable.getValueAt(iSelectRow, 2);
        int iBackupType = getContentTypeValueFromTable(oBackupType, iSelectRow);
        String strDestination = getDestinationFromTable(iSelectRow);
        // 服务器保留备份最大数量
        Object oMaxNum = m_oTable.getValueAt(iSelectRow, 4);
        int iMaxNum = getMaxNumValueFromTable(oMaxNum, iSelectRow);
        Object oConfig = m_oTable.getValueAt(iSelectRow, 6);

        List<PolicyDevTypeProperties> oCloneDevProLst = (List<PolicyDevTypeProperties>) CloneUtil
                .getClone(m_oDevProLst);
        PolicyDevTypeProperties oDevPro = null;
        for (int i = 0; i < oCloneDevProLst.size(); ++i) {
            oDevPro = oCloneDevProLst.get(i);
            oDevPro.refreshBackupContentType(iBackupType);
            oDevPro.setNumOfBackupCopies(iMaxNum);
            oDevPro.refreshConfigChange(1, oConfig);
            oDevPro.setStrDestination(strDestination);
        }
        // The combos are rebuilt before initData because initData places m_oContentType and
        // m_oMaxBackupNumComboxs entries into the new rows.
        initContentTypeCombox(oCloneDevProLst);
        initMaxBackupNumCombox(oCloneDevProLst);
        setDefaultSelectedRow(iSelectRow);
        initData(oCloneDevProLst);
        DCFrameWorkUtil.defaultCursor();
    }
}
