/*
 * Swing table model for task report files that stores each TaskReportFileInfo object itself as a
 * row in the inherited data vector, instead of a vector of cells. Each of the five column
 * constants maps to one getter on that object. insertRow appends an object and notifies listeners,
 * and getValueAt and setValueAt cast the row back to read or write it. setToNull empties and drops
 * both inherited vectors, so it must be the last call made on the model.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.model;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;

import javax.swing.table.DefaultTableModel;

/**
 * 
 * Task report table model.
 * 
 * 
 */
public class TaskReportTableModel extends DefaultTableModel
{
    /**
     * SerialUID.
     * 
     */
    private static final long serialVersionUID = -1365721010816529570L;

    /**
     * TASK_TYPE_COLUMN.
     * 
     */
    public static final int TASK_TYPE_COLUMN = 0;

    /**
     * TASK_NAME_COLUMN.
     * 
     */
    public static final int TASK_NAME_COLUMN = 1;

    /**
     * REPORT_NAME_COLUMN.
     * 
     */
    public static final int REPORT_NAME_COLUMN = 2;

    /**
     * FILE_TYPE_COLUMN.
     * 
     */
    public static final int FILE_TYPE_COLUMN = 3;

    /**
     * FILE_PATH_COLUMN.
     * 
     */
    public static final int FILE_PATH_COLUMN = 4;

    /**
     * taskReportTableHeader.
     * 
     */
    private static String[] taskReportTableHeader = new String[]
    {
            ResourceManager.getInstance().getResString("GENERATE_TASK_REPORT_TASK_TYPE"),   // Task
                                                                                            // type
            ResourceManager.getInstance().getResString("GENERATE_TASK_REPORT_TASK_NAME"),   // Task
                                                                                            // name
            ResourceManager.getInstance().getResString("GENERATE_TASK_REPORT_REPORT_DEFAULT_NAME"),
            ResourceManager.getInstance().getResString("GENERATE_TASK_REPORT_FILE_TYPE"),   // File
                                                                                            // type
            ResourceManager.getInstance().getResString("GENERATE_TASK_REPORT_FILE_PATH")    // File
                                                                                            // path
    };

    /**
     * TaskReportTableModel.
     * 
     */
    public TaskReportTableModel()
    {
        // Header labels come from localized resource strings and the row count of 0 starts the
        // model empty, so the column count is fixed at the header's five entries.
        super(taskReportTableHeader, 0);
    }

    /**
     * insertRow.
     * 
     * @param rowData
     *            TaskReportFileInfo
     */
    public void insertRow(TaskReportFileInfo rowData)
    {
        if (null != rowData)
        {
            ((java.util.Vector) dataVector).addElement(rowData);
            // The new row is always the last element, so the event covers that one index; with 3
            // rows before the call, rows 3 to 3 are reported.
            fireTableRowsInserted(dataVector.size() - 1, dataVector.size() - 1);
        }

    }

    /**
     * getValueAt.
     * 
     * @param row
     *            int
     * @param column
     *            int
     * @return Object
     */
    @Override
    public Object getValueAt(int row, int column)
    {
        // An out-of-range row makes Vector.elementAt throw ArrayIndexOutOfBoundsException before
        // any check runs.
        Object oRowData = dataVector.elementAt(row);

        // Rows added through the inherited Vector-based methods are not TaskReportFileInfo
        // objects, so they render as empty strings here.
        if (!(oRowData instanceof TaskReportFileInfo))
        {
            return "";
        }

        TaskReportFileInfo data = (TaskReportFileInfo)oRowData;

        // Any column outside 0 to 4 falls to the default branch and shows an empty string.
        switch (column)
        {
            case TASK_TYPE_COLUMN:

                return data.getTaskType();

            case TASK_NAME_COLUMN:

                return data.getTaskName();

            case REPORT_NAME_COLUMN:

                return data.getFileName();

            case FILE_TYPE_COLUMN:

                return data.getFiletype();

            case FILE_PATH_COLUMN:

                return data.getFilePath();

            default:

                return "";
        }

    }

    /**
     * isCellEditable.
     * 
     * @param rowIndex
     *            int
     * @param columnIndex
     *            int
     * @return boolean
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Only the file type and file path columns accept edits; every other index, including
        // out-of-range ones, is read-only.
        switch (columnIndex)
        {
            case TASK_TYPE_COLUMN:
            case TASK_NAME_COLUMN:
            case REPORT_NAME_COLUMN:
                return false;

            case FILE_TYPE_COLUMN:
                return true;

            case FILE_PATH_COLUMN:
                return true;

            default:
                return false;
        }
    }

    /**
     * setValueAt.
     * 
     * @param value
     *            Object
     * @param row
     *            int
     * @param col
     *            int
     */
    @Override
    public void setValueAt(Object value, int row, int col)
    {
        Object oRowData = dataVector.elementAt(row);

        if (!(oRowData instanceof TaskReportFileInfo))
        {
            return;
        }

        TaskReportFileInfo data = (TaskReportFileInfo)oRowData;

        switch (col)
        {
            case FILE_PATH_COLUMN:
                // The value is cast to String, so a non-String value throws ClassCastException;
                // writes to any other column leave the object unchanged.
                data.setFilePath((String)value);
                break;

            default:
                break;
        }

        // The update event is sent for every column that reaches this point, so views repaint the
        // cell.
        fireTableCellUpdated(row, col);
    }

    /**
     * getColumnClass.
     * 
     * @param columnIndex
     *            int
     * @return Class<?>
     */
    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        switch (columnIndex)
        {
            case TASK_TYPE_COLUMN:
            case TASK_NAME_COLUMN:
            case REPORT_NAME_COLUMN:
            case FILE_PATH_COLUMN:
                return String.class;

            case FILE_TYPE_COLUMN:
                // Reporting Integer lets JTable choose its numeric renderer and editor for this
                // column.
                return Integer.class;

            default:
                return Object.class;
        }
    }

    /**
     * setToNull.
     * 
     */
    public void setToNull()
    {
        // The null checks let this method run a second time without failing.
        if (null != columnIdentifiers)
        {
            columnIdentifiers.removeAllElements();
            columnIdentifiers = null;
        }

        if (null != dataVector)
        {
            dataVector.removeAllElements();
            // With dataVector set to null, later getValueAt, setValueAt or insertRow calls throw
            // NullPointerException.
            dataVector = null;
        }
    }
}
