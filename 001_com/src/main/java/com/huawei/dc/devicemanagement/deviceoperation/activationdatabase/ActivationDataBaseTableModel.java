package com.huawei.dc.devicemanagement.deviceoperation.activationdatabase;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;

import javax.swing.table.AbstractTableModel;

/**
 * Has one row per device. Columns are fixed by index: 0 is id, 1 name, 2 IP, 3 reboot type and 4
 * the deliver-to-board-reboot flag. Any column past 4 gets no value and stays null.
 */
public class ActivationDataBaseTableModel extends AbstractTableModel{

    /**
     * Unique ID for Serialization.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * m_iDeviceId int value of Device Id
     */
    private static final int m_iDeviceId = 0;

    /**
     * m_iDevicename int value of Device Name
     */
    private static final int m_iDevicename = 1;

    /**
     * m_iDeviceip int value of Device IP
     */
    private static final int m_iDeviceip = 2;
    
    /**
     * m_iDeviceReboot used for Reboot column in table
     */
    private static final int m_iDeviceReboot = 3;
    
    /**
     * m_iDeliverToBoardReboot used for DeliverToBoardReboot column in table
     */
    private static final int m_iDeliverToBoardReboot = 4;
    
    /**
     * This constant holds UnSelected value. This is intialized to zero.
     */

    private static final int IS_NOT_SELECT = 0;
    /**
     * This constant holds Disable value. This is intialized to two
     */
    private static final int IS_DISABLE = 2;
    
    /**
     * Default Data Base Operation table columns
     */
    private String m_oActivationDataBaseTableColumns[] = null;

    /**
     * values this field stores the values.
     */
    public Object values[][] = null;


    /**
     * Constructor which takes three arguments: Device infos, table columns and reboot type values
     * 
     * @param oDeviceInfos DeviceInfo[]
     * @param oColumnNames String[]
     * @param arrRebootTypeParaValue ParaValue[]
     */
    public ActivationDataBaseTableModel(DeviceInfo oDeviceInfos[], String[] oColumnNames,ParaValue arrRebootTypeParaValue[]) {

        m_oActivationDataBaseTableColumns = oColumnNames;

        // The row count is fixed here, and no devices gives an empty table. Both arrays must be
        // non-null because their lengths are read outside the try.
        values = new Object[oDeviceInfos.length][m_oActivationDataBaseTableColumns.length];

        // Any exception while filling is only traced. Cells not yet filled stay null, but the
        // model is still built with its full row count.
        try {
            populateData(oDeviceInfos,arrRebootTypeParaValue);
        } catch (Exception e) {
            DCDebugTracer.trace(e.getMessage());
        }

    }

    /**
     * populate data
     * 
     * @param arrDeviceInfo DeviceInfo[]
     * @param arrRebootTypeParaValue ParaValue[]
     */
    private void populateData(DeviceInfo arrDeviceInfo[],ParaValue arrRebootTypeParaValue[]) {

        int iLength = arrDeviceInfo.length;

        for (int i = 0; i < iLength; i++) {

            for (int j = 0; j < m_oActivationDataBaseTableColumns.length; j++) {

                if (m_iDeviceId == j) {

                    values[i][j] = arrDeviceInfo[i].getDevId();
                }

                else if (m_iDevicename == j) {

                    values[i][j] = arrDeviceInfo[i].getDevName();
                }

                else if (m_iDeviceip == j) {

                    values[i][j] = arrDeviceInfo[i].getDevIPAddress();
                }
                else if (m_iDeviceReboot == j) {

                    if(null == arrRebootTypeParaValue) {
                        
                        // Without reboot type values, the column holds an empty string.
                        values[i][j] = "";
                    }
                    else {
                        
                        // Every row starts with the first reboot type value. An empty array throws
                        // here, and the constructor catches it.
                        values[i][j] = arrRebootTypeParaValue[0];
                    }
                
                }
                else if (m_iDeliverToBoardReboot == j ) {
                    
                    // Every row starts unselected, stored as an Integer 0.
                    values[i][j] = IS_NOT_SELECT;
                }

            }

        }

    }


    /**
     * Returns row Count
     * 
     * @return getRowCount- int
     */
    public int getRowCount() {

        return values.length;
    }

    /**
     * Returns column Count
     * 
     * @return getColumnCount() - int
     */
    public int getColumnCount() {

        return m_oActivationDataBaseTableColumns.length;

    }


    /**
     * Returns the value at particular cell
     * 
     * @param row int
     * @param column int
     * 
     */
    public Object getValueAt(int row, int column) {

        return values[row][column];

    }


    /**
     * sets the data at particular cell
     * 
     * @param aValue Object
     * @param row int
     * @param column int
     * 
     */
    public void setValueAt(Object aValue, int row, int column) {

        values[row][column] = aValue;

        // Notifies listeners so the changed cell is redrawn.
        fireTableCellUpdated(row, column);
    }



    @Override
    public String getColumnName(int column) {

        return m_oActivationDataBaseTableColumns[column];
    }

  
    /**
     * method returns true, if particular cell is editable
     * 
     * @param row int value
     * @param column int
     * 
     */
    public boolean isCellEditable(int row, int column) {
        boolean bflag = false;
     
        // Only the reboot type column (3) and column 5 are editable. The deliver-to-board-reboot
        // column (4) is not.
        switch (column) {
            case 5:

                bflag = true;
                break;
            case m_iDeviceReboot:

                bflag = true;
                break;
                

        }

        return bflag;

    }

}
