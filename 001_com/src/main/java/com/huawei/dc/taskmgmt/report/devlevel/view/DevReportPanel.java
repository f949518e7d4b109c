/*
 * Shows a one-row table where the user picks an export file type and a save path for a report, and
 * copies the chosen type back into the TaskReportFileInfo it was built with. The constructor
 * builds the table, adds that info object as the only row, fills the type combo box and then
 * re-installs the type editor. The type cell's renderer and editor both read the shared
 * fileTypeComboBox array by row, so one combo box is what the cell shows and edits.
 * validateDataSelection is the check made before export, and setToNull releases the panel's
 * references at the end.
 */
package com.huawei.dc.taskmgmt.report.devlevel.view;

import com.huawei.dc.common.components.table.editor.FileBrowseButtonCellEditor;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CheckBoxHeader;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.FileType;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;
import com.huawei.dc.taskmgmt.report.tasklevel.model.TaskReportTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * a panel to contain the report file type and file name
 *
 */
public class DevReportPanel extends JPanel {
    private static final long serialVersionUID = -1281439836474400733L;
    private CheckBoxHeader m_oCheckBoxHeader = null;
    private JScrollPane scrollPnl = null;

    /**
     * The one row of the table; validateDataSelection writes the selected file type code into this
     * same object.
     */
    private TaskReportFileInfo oTaskReportFileInfo = null;//only one row

    private TaskReportTableModel taskReportTableModel;

    private JTable taskReportTable = null;

    private static final int ROW_ZERO = 0;
    private static final int COL_ZERO = 0;

    public DevReportPanel(TaskReportFileInfo oTaskReportFileInfo) {
        super();

        setPreferredSize(new Dimension(600, 400));
        setMinimumSize(new Dimension(600, 400));
        this.oTaskReportFileInfo = oTaskReportFileInfo;
        this.taskReportTableModel = new TaskReportTableModel();
        // One slot only, matching the single row; the type cell's renderer and editor index this
        // array by row number, so row 0 is the only row they can serve.
        this.fileTypeComboBox = new ComboBoxWithToolTip[1];

        // initTable has to run first: it creates the table and puts a first combo box in slot 0,
        // which addItemFileTypeComboBox then replaces with a filled one.
        initTable();
        updateData();
        addItemFileTypeComboBox();
        // The editor installed by initTable wraps the combo box that was just replaced, and a
        // DefaultCellEditor reads its value from the combo box it was built with, so a new editor
        // is built around the filled combo box.
        taskReportTable.getColumnModel().getColumn(TaskReportTableModel.FILE_TYPE_COLUMN).setCellEditor(new FileTypeColumnEditor(
                fileTypeComboBox[0]));
        taskReportTable.updateUI();
    }

    private void displayWarningMsg(String strErrorMessage) {
        DCOptionPane.showMessageDialog(
                DCFrameWorkUtil.getMainFrame(),
                strErrorMessage,
                ResourceManager.getInstance().getResString(
                        "INFO"),
                JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * To check if the export parameter is correct before export
     * will check a list of parameter to if it is correct
     * @return true if data is not correct false otherwise
     */
    public boolean validateDataSelection() {
        boolean isEmptyPath = false;
        int iSelectRow = ROW_ZERO;

        String savePath = (String) taskReportTable.getValueAt(ROW_ZERO, TaskReportTableModel.FILE_PATH_COLUMN);
        // The path cell counts as unset when it is null or empty, or when it still holds the
        // SELECT_FILE_PATH placeholder text, compared ignoring case after trimming both sides.
        String tempPath = ResourceManager.getInstance().getResString("SELECT_FILE_PATH").trim();
        if (StringUtils.isNullOrEmptyStr(savePath) || savePath.trim().equalsIgnoreCase(tempPath)) {
            isEmptyPath = true;
        }

        if (isEmptyPath) {
            // Selects and scrolls to row 0 so the user sees which row lacks a path; the repaint is
            // queued on the event thread.
            ListSelectionModel oSelectionModel = taskReportTable
                    .getSelectionModel();
            oSelectionModel.setSelectionInterval(iSelectRow, iSelectRow);

            Rectangle oRect = taskReportTable.getCellRect(iSelectRow,
                    COL_ZERO, true);
            taskReportTable.scrollRectToVisible(oRect);
            refreshTable();

            String strWarningMsg = ResourceManager.getInstance().getResString("SELECT_REPORT_EMPTY_PATH_WARN");
            // The message gets the one-based row number, so row 0 appears as 1.
            displayWarningMsg(MessageFormat
                    .format(strWarningMsg,
                            iSelectRow + 1));

            return true;
        }


        // Only reached with a valid path. When the combo box has no items, for example a single
        // client on a non-Windows system, the selected item is null and the info object keeps its
        // old file type.
        FileType fileType = (FileType) fileTypeComboBox[0].getSelectedItem();
        if (null != fileType) {
            oTaskReportFileInfo.setFiletype(fileType.getCode());
        }

        return false;
    }

    public void setTheSameAsTheFirstLine() {
        // Reads row 0's path and current type index and writes them back into row 0, then queues a
        // repaint; with one row, source and target are the same row.
        String savepath = (String) taskReportTable.getValueAt(ROW_ZERO, TaskReportTableModel.FILE_PATH_COLUMN);

        int selIndex = 0;
        if (null != fileTypeComboBox[0]) {
            selIndex = fileTypeComboBox[0].getSelectedIndex();
        }

        taskReportTable.setValueAt(savepath, 0, TaskReportTableModel.FILE_PATH_COLUMN);
        fileTypeComboBox[0].setSelectedIndex(selIndex);
        refreshTable();
    }

    /**
     * Initialises the task table panel Description
     */
    private void initTable() {
        DCDebugTracer.trace("Entering initTablePanel");

        taskReportTable = new JTable(taskReportTableModel);

        // Disabling column reordering keeps view column indexes equal to the model constants used
        // with getColumn below.
        taskReportTable.setRowHeight(21);
        taskReportTable.getTableHeader().setReorderingAllowed(false);
        taskReportTable.setRowSelectionAllowed(true);
        taskReportTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        //set no table cell is focus have focus border
        taskReportTable.setFocusable(false);

        taskReportTable.setName("TaskReportPanel_taskReportTable");

        TableColumn fileTypeColumn = taskReportTable.getColumnModel().getColumn(TaskReportTableModel.FILE_TYPE_COLUMN);
        FileTypeColumnRenderer oFileTypeColumnRenderer = new FileTypeColumnRenderer();
        fileTypeColumn.setCellRenderer(oFileTypeColumnRenderer);
        // A first combo box so the renderer has a component for row 0; the constructor replaces it
        // and re-installs the editor afterwards.
        fileTypeComboBox[0] = new ComboBoxWithToolTip();
        fileTypeColumn.setCellEditor(new FileTypeColumnEditor(
                fileTypeComboBox[0]));

        //the fifth column of the table save path
        TableColumn savePathColumn = taskReportTable.getColumnModel().getColumn(TaskReportTableModel.FILE_PATH_COLUMN);
        // The path cell is drawn by asking this column's editor for its component, so the renderer
        // depends on this editor being installed on the same column.
        savePathColumn.setCellRenderer(new FileBrowseButtonCellRenderer());
        savePathColumn.setCellEditor(new FileBrowseButtonCellEditor(TaskReportTableModel.FILE_PATH_COLUMN,
                new JCheckBox(), taskReportTable));

        TableColumn reportNameColumn = taskReportTable.getColumnModel().getColumn(TaskReportTableModel.REPORT_NAME_COLUMN);
        // Zero minimum, maximum and preferred widths hide the report name column while its value
        // stays in the model.
        reportNameColumn.setMaxWidth(0);
        reportNameColumn.setMinWidth(0);
        reportNameColumn.setPreferredWidth(0);

        scrollPnl = new JScrollPane();
        scrollPnl.getViewport().add(taskReportTable);
        (this).setLayout(new BorderLayout());
        (this).add(scrollPnl, BorderLayout.CENTER);
    }

    /**
     * @return 0 if all rows are selected, 2 if none, 1 otherwise
     */
    public int parseIsSelect() {
        int iSelectStatus = -1;
        int iRowCount = taskReportTable.getRowCount();
        int iSelectAll = 0;
        int iDoNotSelect = 0;
        Boolean isSel = null;
        // Column 0 must hold a non-null Boolean in every row, since each value is unboxed.
        // Example: three rows with two true gives 1, all true gives 0, all false gives 2. An empty
        // table returns 0, because both counters equal the row count of 0 and the first test wins.
        for (int i = 0; i < iRowCount; i++) {
            isSel = (Boolean) taskReportTable.getValueAt(i, 0);
            if (isSel) {
                iSelectAll++;
            } else {
                iDoNotSelect++;
            }
        }
        if (iRowCount == iSelectAll) {
            iSelectStatus = 0;
        } else if (iRowCount == iDoNotSelect) {
            iSelectStatus = 2;
        } else {
            iSelectStatus = 1;
        }

        return iSelectStatus;
    }

    private void refreshTable() {
        // Queued with invokeLater so the table and its header repaint on the event thread after
        // the current event has been handled.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (null != taskReportTable) {
                    taskReportTable.repaint();
                    taskReportTable.getTableHeader().repaint();
                }
            }
        });
    }

    /**
	 * Sets the checkbox of the table row to the status of the header checkbox.
	 */
    public void setCheckBoxStatus() {
        // Copies the header checkbox state into the check cell of row 0 and repaints at once
        // rather than through refreshTable; m_oCheckBoxHeader must be set before this is called.
        taskReportTable.setValueAt(m_oCheckBoxHeader.isSelected(),
                ROW_ZERO, COL_ZERO);
        taskReportTable.repaint();
        taskReportTable.getTableHeader().repaint();
    }

    /**
     * updates the contents of the data model
     */
    private void updateData() {
        ((java.util.Vector) taskReportTableModel.getDataVector()).add(oTaskReportFileInfo);
    }

    /**
     * Its null initialiser runs before the constructor body, so the array the constructor assigns
     * is kept.
     */
    private ComboBoxWithToolTip[] fileTypeComboBox = null;

    /**
     * Listens to the header checkbox and updates the table checkbox
     */
    class ChckBoxHeaderItemLstner implements ItemListener {
        @Override
        public void itemStateChanged(final ItemEvent e) {
            // Only events from buttons are handled; the row cell is updated first and the header
            // is told to react afterwards.
            Object source = e.getSource();
            if (source instanceof AbstractButton) {
                //set checkboxstatus here
                setCheckBoxStatus();
                m_oCheckBoxHeader.handleHeaderChckBxChanges();
            }
        }
    }

    class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {

        private static final long serialVersionUID = 3203851254842383706L;

        @Override
        public Component getTableCellRendererComponent(
                JTable oTable, Object value,
                boolean bIsSelected, boolean bhasFocus,
                int iRow, int iColumn) {

            // The check state comes from the model at column 0, not from the value passed in, and
            // must be a non-null Boolean.
            Boolean isSelect = (Boolean) oTable.getModel().getValueAt(iRow, COL_ZERO);
            if (bIsSelected) {
                this.setForeground(Color.white);
                // Selected rows get white text on a blue-grey background (75, 110, 145); other
                // rows get black on white.
                this.setBackground(new Color(75, 110, 145));
            } else {
                this.setForeground(Color.black);

                this
                        .setBackground(Color.white);
            }
            this.setSelected(isSelect);

            // No label, so only the box is shown.
            this.setText(null);
            return this;
        }
    }

    //set button cell for saving path
    class FileBrowseButtonCellRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = -3078076068737664113L;

        @Override
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value, boolean isSelected, boolean hasFocus,
                                                       int row, int column) {
            // The column's editor is looked up on every paint and must be a
            // FileBrowseButtonCellEditor, as initTable installs; the cell is drawn with the
            // editor's own component so it looks the same whether or not it is being edited.
            FileBrowseButtonCellEditor oButtoncellEditor = (FileBrowseButtonCellEditor) table.getCellEditor(row, column);

            return oButtoncellEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
        }
    }

    private class FileTypeColumnEditor extends DefaultCellEditor {
        private static final long serialVersionUID = -4773872422494591121L;

        FileTypeColumnEditor(ComboBoxWithToolTip oFileTypeCombox) {
            super(oFileTypeCombox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // Returns the shared combo box for this row rather than the one given to the
            // constructor; the edited value still comes from the constructor's combo box, which
            // the panel's constructor makes the same object as slot 0.
            return fileTypeComboBox[row];
        }
    }

    private class FileTypeColumnRenderer implements TableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Drawing and editing use the same component, so the cell always shows the combo box's
            // current selection.
            return fileTypeComboBox[row];
        }

    }

    /**
     * Add item to JComboBox
     */
    private void addItemFileTypeComboBox() {

        boolean isWinSystem = StringUtils.isWinSystem();

        fileTypeComboBox[0] = new ComboBoxWithToolTip();

        // The type list depends on platform and client mode: Windows offers only XLS (code 3), a
        // non-single client on another system offers only CSV (code 0), and a single client on a
        // non-Windows system gets an empty list.
        if (isWinSystem) {
            fileTypeComboBox[0].addItem(new FileType(
                    3,
                    FileType.XLS_FILE_DESC));
        }

        if (!DCFrameWorkUtil.getIsSingleClient() && !isWinSystem) {
            fileTypeComboBox[0].addItem(new FileType(
                    0,
                    FileType.CSV_FILE_DESC));
        }
    }

    /* Remove all references. */
    public void setToNull() {
        // Empties each combo box, drops the array and clears the model, so this must be the last
        // call on the panel; later calls that read fileTypeComboBox would meet a null array.
        m_oCheckBoxHeader = null;
        for (ComboBoxWithToolTip combox : fileTypeComboBox) {
            combox.removeAllItems();
        }

        fileTypeComboBox = null;
        taskReportTableModel.setToNull();

        if (taskReportTable != null) {
            taskReportTable.removeAll();
        }
        scrollPnl = null;
    }
}
