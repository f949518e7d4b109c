/*
 * Table model for the recover table, with one row per selected device and eight value slots per
 * row. The constructor reads from the operation's config which optional columns are enabled, then
 * fills every row. Fixed device data goes in columns 0 to 2, editable defaults in 3 to 7, and a
 * progress text in the first column after the enabled optional ones. Cells are edited through
 * setValueAt, which notifies listeners; the column count follows the name array, not the value
 * array.
 */
package com.huawei.dc.deviceoperation;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.recover.RecoverOperation;

import javax.swing.table.AbstractTableModel;

public class RecoverTableModel extends AbstractTableModel
{

    /**
     * Header names; their count, not MAX_COLUMN_LENGTH, decides how many cells per row
     * populateData fills and how many columns the table reports.
     */
    private String[] m_oRecoverTableColumns = null;

    private static final int m_iDeviceId = 0;
    private static final int m_iDevicename = 1;
    private static final int m_iDeviceip = 2;
    private static final int m_iContentType = 3;
    private static final int m_iDeviceBoard = 4;
    private static final int m_iDeviceFilename = 5;
    private static final int m_iDeviceReboot = 6;
    private static final int m_iDeliverToBoardReboot = 7;

    /**
     * Value stored in column 7 when deliver-to-board reboot is enabled.
     */
    private static final int IS_DISABLE = 2;

    /**
     * Cell storage indexed [device row][column]; the array is public, so direct writes skip the
     * change event that setValueAt fires.
     */
    public Object values[][] = null;

    private boolean m_isContentTypeRequired = false;
    private boolean m_isBoardTypeRequired = false;
    private boolean m_isRebootRequired = false;
    private boolean m_isFileNameRequired = false;
    private boolean m_isDeliverToBoardReboot = false;

    private static final int MAX_COLUMN_LENGTH = 8;

    public RecoverTableModel(RecoverOperation oRecoverOperation, String[] oColumnNames)
    {
        m_oRecoverTableColumns = oColumnNames;
        DeviceInfo arrDeviceInfo[] = oRecoverOperation.getSelectedRowDevId();
        // All flags are read before populateData, because the choice of progress column depends on
        // them.
        this.m_isBoardTypeRequired = oRecoverOperation.getConfigParam().isBoardRequired();
        this.m_isRebootRequired = oRecoverOperation.getConfigParam().isActivationRequired();
        this.m_isFileNameRequired = oRecoverOperation.getConfigParam().isFileNameRequired();
        this.m_isDeliverToBoardReboot = oRecoverOperation.getConfigParam().isDeliverToBoardRebootReuqired();
        this.m_isContentTypeRequired = oRecoverOperation.getConfigParam().isRecoverContentTypeRequired();
        int iNosDevs = arrDeviceInfo.length;
        // Each row gets all eight slots even if fewer columns are named; slots that are not filled
        // stay null.
        values = new Object[iNosDevs][MAX_COLUMN_LENGTH];
        populateData(arrDeviceInfo);
    }

    private void populateData(DeviceInfo[] arrDeviceInformation)
    {
        int iNosDevs = arrDeviceInformation.length;
        for (int i = 0; i < iNosDevs; i++)
        {
            DeviceInfo oDeviceInfo = arrDeviceInformation[i];
            for (int j = 0; j < this.m_oRecoverTableColumns.length; j++)
            {
                updateDataInModel(i, j, oDeviceInfo);
            }
        }
    }

    private void updateDataInModel(int iRow, int iColumn, DeviceInfo oDeviceInfo)
    {
        // Columns 0 to 2 copy device data; the later columns hold editable defaults.
        if (m_iDeviceId == iColumn)
        {
            values[iRow][iColumn] = oDeviceInfo.getDevId();
        }
        else if (m_iDevicename == iColumn)
        {
            values[iRow][iColumn] = oDeviceInfo.getDevName();
        }
        else if (m_iDeviceip == iColumn)
        {
            values[iRow][iColumn] = oDeviceInfo.getDevIPAddress();
        }
        else if (m_iContentType == iColumn)
        {
            values[iRow][iColumn] = "";
        }
        else if (m_iDeviceBoard == iColumn)
        {
            values[iRow][iColumn] = ResourceManager.getInstance().getResString("LOAD_PROGRAM_MAIN_BOARD");
        }
        else if (m_iDeviceFilename == iColumn)
        {
            values[iRow][iColumn] = "";
        }
        else if (m_iDeviceReboot == iColumn)
        {
            values[iRow][iColumn] = Boolean.FALSE;
        }
        else if (m_iDeliverToBoardReboot == iColumn && m_isDeliverToBoardReboot)
        {
            // Without the deliver-to-board flag, column 7 gets no default and stays null unless it
            // becomes the progress column.
            values[iRow][iColumn] = IS_DISABLE;
        }
        // Runs after every cell, so when the progress column is the cell just filled, its default
        // is at once replaced by the progress text. For example, with all four flags and
        // deliver-to-board on, column 7 ends up holding the text, not IS_DISABLE.
        setValueToProgressColumn(iRow);
    }

    /*
     * Fills the progress column, whose position depends on which optional
     * columns are shown.
     */
    private void setValueToProgressColumn(int iRow)
    {
        // Where the progress text goes, by flags (filename F, board B, reboot R, content type C):
        // column 3 plus the number of flags set. All four set gives column 7. Exactly one of F, B,
        // R gives column 4 without C and column 5 with C, and C alone gives column 4. Two of F, B,
        // R give column 5 without C and column 6 with C, and all three without C give column 6.
        // None of the four gives column 3.
        if (this.m_isFileNameRequired && this.m_isBoardTypeRequired && this.m_isRebootRequired && this.m_isContentTypeRequired)
        {
            // The all-four case is tested first; the next branch covers every other combination.
            values[iRow][m_iDeliverToBoardReboot] = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_-1");
        }
        else if (!(this.m_isFileNameRequired && this.m_isBoardTypeRequired && this.m_isRebootRequired && this.m_isContentTypeRequired))
        {
            // Exactly one flag set, counting content type, so the progress text lands in column 4.
            if (!this.m_isContentTypeRequired && (this.m_isFileNameRequired && !this.m_isBoardTypeRequired && !this.m_isRebootRequired || this.m_isBoardTypeRequired
                    && !this.m_isFileNameRequired && !this.m_isRebootRequired || this.m_isRebootRequired && !this.m_isBoardTypeRequired
                    && !this.m_isFileNameRequired)
                    || this.m_isContentTypeRequired && !this.m_isFileNameRequired && !this.m_isBoardTypeRequired && !this.m_isRebootRequired)
            {
                values[iRow][m_iDeviceBoard] = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_-1");
            }
            else if (!this.m_isFileNameRequired && !this.m_isBoardTypeRequired && this.m_isRebootRequired && this.m_isContentTypeRequired
                    || !this.m_isRebootRequired && !this.m_isFileNameRequired && this.m_isBoardTypeRequired && this.m_isContentTypeRequired
                    || !this.m_isRebootRequired && !this.m_isBoardTypeRequired && this.m_isFileNameRequired && this.m_isContentTypeRequired
                    || !this.m_isContentTypeRequired && (!this.m_isFileNameRequired && this.m_isBoardTypeRequired && this.m_isRebootRequired
                    || !this.m_isBoardTypeRequired && this.m_isFileNameRequired && this.m_isRebootRequired
                    || !this.m_isRebootRequired && this.m_isBoardTypeRequired && this.m_isFileNameRequired))
            {
                // Exactly two flags set gives column 5, for example board and reboot on with
                // filename and content type off.
                values[iRow][m_iDeviceFilename] = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_-1");
            }
            else if (!this.m_isFileNameRequired && this.m_isBoardTypeRequired && this.m_isRebootRequired && this.m_isContentTypeRequired
                    || !this.m_isBoardTypeRequired && this.m_isFileNameRequired && this.m_isRebootRequired && this.m_isContentTypeRequired
                    || !this.m_isRebootRequired && this.m_isBoardTypeRequired && this.m_isFileNameRequired && this.m_isContentTypeRequired
                    || !this.m_isContentTypeRequired && this.m_isFileNameRequired && this.m_isBoardTypeRequired && this.m_isRebootRequired)
            {
                // Exactly three flags set gives column 6, for example filename, board and content
                // type on with reboot off.
                values[iRow][m_iDeviceReboot] = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_-1");
            }
            else if (!this.m_isFileNameRequired && !this.m_isBoardTypeRequired && !this.m_isRebootRequired && !this.m_isContentTypeRequired)
            {
                // No flags set gives column 3, the content-type column itself.
                values[iRow][m_iContentType] = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_-1");
            }
        }
    }

    @Override
    public int getRowCount()
    {
        // The row count comes from the value array, which is the number of devices.
        return values.length;
    }

    @Override
    public int getColumnCount()
    {
        // Follows the name array, so setColumnNames changes this count without resizing values.
        return this.m_oRecoverTableColumns.length;
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        return values[row][column];
    }

    @Override
    public void setValueAt(Object aValue, int row, int column)
    {
        this.values[row][column] = aValue;
        // Tells registered listeners about the change to this one cell.
        fireTableCellUpdated(row, column);
    }

    @Override
    public String getColumnName(int column)
    {
        return m_oRecoverTableColumns[column];
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        // Columns 3 to 7 are editable; device ID, name and IP are read-only.
        if (column == m_iDeviceReboot || column == m_iDeviceFilename || column == m_iContentType || column == m_iDeviceBoard
                || column == m_iDeliverToBoardReboot)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void setColumnNames(String[] columnNames)
    {
        // Only the names change; the cells already filled and the row data stay as built.
        this.m_oRecoverTableColumns = columnNames;
    }
}
