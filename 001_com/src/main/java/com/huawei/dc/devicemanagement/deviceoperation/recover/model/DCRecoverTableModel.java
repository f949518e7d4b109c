package com.huawei.dc.devicemanagement.deviceoperation.recover.model;

import com.huawei.dc.common.components.table.model.DCList;
import com.huawei.dc.common.components.table.model.DCTableModel;
import com.huawei.dc.common.components.table.model.ITableInfo;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.deviceoperation.recover.RecoverFileInfo;

/**
 * <p>
 * <code>DCRecoverTableModel</code> class overrides the DCTableModel abstract
 * class and sets cellEditable attribute when select different reboot type and
 * deviceType.
 * </p>
 */
public class DCRecoverTableModel extends DCTableModel
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1051647696770530803L;

    /**
     * set column index of device name.
     */
    public static final int DEV_NAME_COLUMN_INDEX = 0;

    /**
     * set column index of device ip.
     */
    public static final int DEV_IP_COLUMN_INDEX = 1;

    /**
     * set column index of device content type.
     */
    public static final int CONTENT_TYPE_COLUMN_INDEX = 2;

    /**
     * set column index of board type.
     */
    public static final int BOARD_TYPE_COLUMN_INDEX = 3;

    /**
     * set column index of file name.
     */
    public static final int FILE_NAME_COLUMN_INDEX = 4;

    /**
     * set column index of reboot type.
     */
    public static final int REBOOT_TYPE_COLUMN_INDEX = 5;

    /**
     * set column index of is deliver file to board reboot.
     */
    public static final int DELEVE_TO_BOARD_COLUMN_INDEX = 6;

    /**
     * set column index of operation status.
     */
    public static final int OPERATION_STATE_COLUMN_INDEX = 7;

    /**
     * The viariable for cellEditable attribute.
     */
    private boolean[][] m_isCellEditable;

    /**
     * Constructor for DCRecoverTableModel.
     * 
     * @param oTableInfo
     *            table info.
     */
    public DCRecoverTableModel(ITableInfo oTableInfo)
    {
        super(oTableInfo);
    }

    /**
     * Set cellEditable attribute for all cell.
     * 
     * @param isCellEditable
     *            cellEditable.
     */
    public void setCellEditable(final boolean[][] isCellEditable)
    {
        this.m_isCellEditable = isCellEditable;
    }

    /**
     * Set cellEditable attribute.
     * 
     * @param iRow
     *            table row.
     * @param iColumn
     *            table column.
     * @param bEditable
     *            cell editable.
     */
    public void setCellEditable(int iRow, int iColumn, boolean bEditable)
    {
        // m_isCellEditable is null until setCellEditable(boolean[][]) is called. It must cover
        // every row and column of the table, or this method and isCellEditable throw.
        m_isCellEditable[iRow][iColumn] = bEditable;
    }

    /**
     * Get returned cell editable for specified row and column.
     * 
     * @param rowIndex
     *            device row index.
     * @param columnIndex
     *            device column index.
     * 
     * @return returned cell editable for specified row and column.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Deliver-to-board column. On a domain device with a selected .dat file, or else with
        // reboot type 0, the cell is locked while that selection holds. The lock is not stored.
        if (DELEVE_TO_BOARD_COLUMN_INDEX == columnIndex)
        {
            DCList<ParaValue> oRebootType = (DCList) getValueAt(rowIndex,
                REBOOT_TYPE_COLUMN_INDEX);

            DCRecoverTableRowData oRowData = (DCRecoverTableRowData) getRowData(rowIndex);

            int iDevID = oRowData.getDevId();
            // The argument 4 must stay the same as in the reboot-type branch below so both columns
            // judge the device alike.
            boolean bOptixDomianDev = DeviceInfoUtil
                .isDomainDevice(iDevID, 4);

            DCList<RecoverFileInfo> oFileLst = oRowData.getFileLst();
            if (bOptixDomianDev && (null != oFileLst.getCurrSelectedObj()))
            {
                String sFileName = oFileLst.getCurrSelectedObj().getFileName();
                if ((null != sFileName) && sFileName.endsWith(".dat"))
                {
                    return false;
                }
            }
            else if ((null != oRebootType.getCurrSelectedObj())
                && (0 == oRebootType.getCurrSelectedObj().getValue()))
            {
                return false;
            }
        }
        else if (REBOOT_TYPE_COLUMN_INDEX == columnIndex)
        {
            // Reboot-type column. It uses the same .dat lock, but a domain device with a selected
            // non-.dat file is forced editable and stored.
            DCRecoverTableRowData oRowData = (DCRecoverTableRowData) getRowData(rowIndex);

            int iDevID = oRowData.getDevId();
            boolean bOptixDomianDev = DeviceInfoUtil
                .isDomainDevice(iDevID, 4);

            DCList<RecoverFileInfo> oFileLst = oRowData.getFileLst();
            if (bOptixDomianDev && (null != oFileLst.getCurrSelectedObj()))
            {
                String sFileName = oFileLst.getCurrSelectedObj().getFileName();
                if ((null != sFileName) && sFileName.endsWith(".dat"))
                {
                    m_isCellEditable[rowIndex][columnIndex] = false;
                    return false;
                }

                m_isCellEditable[rowIndex][columnIndex] = true;
            }
        }

        // All other cases return the flag last stored, including flags written by earlier calls to
        // this method.
        return m_isCellEditable[rowIndex][columnIndex];
    }

}
