package com.huawei.dc.common.components.deviceselection.table;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.common.framework.utility.ResourceManager;

public abstract class DeviceSelectionCommTableModel extends DCSortableTableModel
{
    /**
     * The ResourceManger instance.
     */
    static ResourceManager c_oResourceManager = ResourceManager.getInstance();

    /**
     * The number of columns in the table.
     */
    private static int icolumnCount = -1;

    /**
     * Constructor with header string[] param.
     * 
     * @param header
     *            The headers for the table.
     */
    public DeviceSelectionCommTableModel(String[] header)
    {
        // The model starts with zero rows.
        super(header, 0);
        // The count is static, so the most recently constructed model sets it for every instance
        // and subclass.
        icolumnCount = header.length;
    }

    /**
     * Returns an attribute value for the specified row and the specified
     * column.
     * 
     * @param rowIndex
     *            The row whose value to be looked.
     * @param columnIndex
     *            The column whose value to be looked.
     * @return The value to be display in the specified cell.
     */
    public abstract Object getValueAt(int rowIndex, int columnIndex);

    /**
     * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Every cell is read-only.
        return false;
    }

    /**
     * Returns the number of columns in the table.
     * 
     * @return the number of columns in the table.
     */
    public static int getIColumnCount()
    {
        // Returns -1 until some model has been constructed.
        return icolumnCount;
    }
}
