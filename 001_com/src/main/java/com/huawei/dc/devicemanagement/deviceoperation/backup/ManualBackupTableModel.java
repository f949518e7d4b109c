/*
 * Backs a Swing table with one row per device for a manual backup, keeping each row's cells in a
 * fixed grid of six columns: ID, name, IP address, content type, a save-before-backup flag and a
 * status text. One constructor fills the rows from a device array and a shared set of content-type
 * choices. The other fills them from a device-to-operation map and also keeps each row's backup
 * parameters. Those parameters, together with a progress flag set from outside, decide in
 * isCellEditable which cells the user may change. Edits go through setValueAt, which stores the
 * value and notifies listeners.
 */
package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

public class ManualBackupTableModel extends AbstractTableModel {

    private static final long serialVersionUID = -3726662864658942691L;

    /**
     * Row-major cell store with one row per device and one column per header. The constructors
     * size it before populateData writes into it, so the allocation must come first.
     */
    private Object[][] values;

    /**
     * When true, the save-before-backup column is locked even if the row's parameters would allow
     * editing.
     */
    private boolean m_bIsProgressDisp = false;

    /**
     * Declared above m_oBackUpTableColumns so that, by field initializer order, it is already set
     * when the header texts are looked up.
     */
    private ResourceManager m_oResMgr = ResourceManager.getInstance();

    /**
     * Column indexes 0 to 5 follow the order of m_oBackUpTableColumns; changing either one alone
     * misaligns cells and headers.
     */
    private static final int m_iDeviceId = 0;

    private static final int m_iDevicename = 1;

    private static final int m_iDeviceip = 2;

    private static final int m_iDeviceFileType = 3;

    private static final int m_iDeviceSaveBeforeBackUp = 4;

    private static final int m_iDeviceProgressStatus = 5;

    /**
     * Stays null for tables built from a device array; otherwise entry i holds the parameters of
     * row i.
     */
    private ManualBackupConfigParam[] m_backupConfigParas = null;

    /**
     * Header texts are resolved once per instance, so getColumnName keeps returning the texts from
     * construction time.
     */
    private String[] m_oBackUpTableColumns = {
            m_oResMgr.getResString("NE_ID"),
            m_oResMgr.getResString("DEVICE_NAME"),
            m_oResMgr.getResString("BACKUP_TABLE_DEVICEIPADDRESS"),
            m_oResMgr.getResString("PROGRAM_SELECTION_CONTENT_TYPE"),
            m_oResMgr.getResString("BACKUP_TABLE_SAVE_BEFORE_BACKUP"),
            m_oResMgr.getResString("DEVICEINFOPAN_TABLE_DEVICESTATE") };

    public ManualBackupTableModel(DeviceInfo[] arrDeviceInfo, ComboBoxWithToolTip[] arrContentType) {

        values = new Object[arrDeviceInfo.length][m_oBackUpTableColumns.length];

        populateData(arrDeviceInfo, arrContentType);
    }

    /**
     * Constructor of the class.
     *
     * @param oDevOperationMap
     */
    public ManualBackupTableModel(HashMap<DeviceInfo, IOperation> oDevOperationMap) {
        values = new Object[oDevOperationMap.size()][m_oBackUpTableColumns.length];

        populateData(oDevOperationMap);

    }

    private void populateData(
        DeviceInfo[] arrDeviceInfo,
        ComboBoxWithToolTip[] arrContentType) {

        for (int i = 0; i < arrDeviceInfo.length; i++) {
            DeviceInfo oDeviceInfo = arrDeviceInfo[i];
            for (int j = 0; j < m_oBackUpTableColumns.length; j++) {

                if (m_iDeviceId == j) {
                    values[i][j] = oDeviceInfo.getDevId();
                } else if (m_iDevicename == j) {
                    values[i][j] = oDeviceInfo.getDevName();
                } else if (m_iDeviceip == j) {
                    values[i][j] = oDeviceInfo.getDevIPAddress();
                } else if (m_iDeviceFileType == j) {
                    // Every row gets the same first element of arrContentType, so that array must
                    // hold at least one entry whenever there are devices.
                    values[i][j] = arrContentType[0];
                } else if (m_iDeviceSaveBeforeBackUp == j) {
                    values[i][j] = Boolean.FALSE;
                } else if (m_iDeviceProgressStatus == j) {
                    // The key ends in String.valueOf(-1), giving
                    // "LOG_FILTER_DIALOG_OPERATION_TYPE_-1", so every row starts with the same
                    // status text.
                    values[i][j] =
                        m_oResMgr.getResString(
                            "LOG_FILTER_DIALOG_OPERATION_TYPE_" + String.valueOf(-1));
                } else {
                    // Not reached while the constants cover 0 to 5 and there are six headers; it
                    // only traces if a header is added without a matching branch.
                    DCDebugTracer.trace("DC::" + this.getClass() + ".populateData(can't find column)");
                }
            }
        }
    }

    private void populateData(HashMap<DeviceInfo, IOperation> oDevOperationMap) {
        Set<DeviceInfo> oDevInfoSet = oDevOperationMap.keySet();

        m_backupConfigParas = new ManualBackupConfigParam[oDevOperationMap.size()];
        ManualBackupConfigParam backupCfParam = null;

        ManualBackupOperation backupOpr = null;

        int i = 0;
        // Rows follow the HashMap's key iteration order; the shared counter i keeps values and
        // m_backupConfigParas on the same row index.
        for (Iterator<DeviceInfo> devInfoItr = oDevInfoSet.iterator(); devInfoItr.hasNext();) {
            DeviceInfo oDevInfo = devInfoItr.next();
            // Each map value must be a ManualBackupOperation, or the cast throws
            // ClassCastException.
            backupOpr = (ManualBackupOperation) oDevOperationMap.get(oDevInfo);
            backupCfParam = backupOpr.getConfigParam();

            m_backupConfigParas[i] = backupCfParam;

            for (int j = 0; j < m_oBackUpTableColumns.length; j++) {
                if (m_iDeviceId == j) {
                    values[i][j] = oDevInfo.getDevId();
                } else if (m_iDevicename == j) {
                    values[i][j] = oDevInfo.getDevName();
                } else if (m_iDeviceip == j) {
                    values[i][j] = oDevInfo.getDevIPAddress();
                } else if (m_iDeviceFileType == j) {
                    // The content-type cell starts at the first entry of the row's own list,
                    // unlike the array constructor, where all rows share one choice.
                    values[i][j] = backupCfParam.getContentTypeList().get(0);
                } else if (m_iDeviceSaveBeforeBackUp == j) {
                    values[i][j] = Boolean.FALSE;
                } else if (m_iDeviceProgressStatus == j) {
                    values[i][j] =
                        m_oResMgr.getResString(
                            "LOG_FILTER_DIALOG_OPERATION_TYPE_" + String.valueOf(-1));
                }
            }
            i++;
        }
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */
    @Override
    public int getRowCount() {
        return values.length;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        return m_oBackUpTableColumns.length;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int row, int column) {
        return values[row][column];
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object, int, int)
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        values[row][column] = aValue;
        // Notifying listeners lets an attached JTable repaint just this cell.
        fireTableCellUpdated(row, column);
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int column) {
        return m_oBackUpTableColumns[column];
    }

    public void setIsProgressDisplayed(boolean bProgressDisplayed) {
        m_bIsProgressDisp = bProgressDisplayed;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
     */
    @Override
    public boolean isCellEditable(int row, int column) {

        // Checked first so that, while progress is shown, this column is read-only whatever the
        // row parameters say.
        if (m_bIsProgressDisp && m_iDeviceSaveBeforeBackUp == column) { return false; }

        // With row parameters, only the content-type and save-before-backup columns can be
        // editable, each by its own flag. For example, a row that requires a content type but not
        // saving allows column 3 and refuses column 4.
        if (null != m_backupConfigParas) {
            if (m_iDeviceFileType == column) {
                if (m_backupConfigParas[row].isContentTypeRequired()) {
                    return true;
                } else {
                    return false;
                }
            } else if (column == m_iDeviceSaveBeforeBackUp) {
                if (m_backupConfigParas[row].isSaveBeforeBackupRequired()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            // Without row parameters (the array constructor), columns 3 and 4 are editable in
            // every row, unless the progress check above has already locked column 4.
            return column == m_iDeviceFileType || column == m_iDeviceSaveBeforeBackUp;
        }
    }
}
