/*
 * Shows one table row per task report file, in which the user ticks rows, sets a save path through
 * a browse button and picks a file type from a combo box kept per row. The constructor builds the
 * table, fills the model's data vector with the file info objects and then fills one combo box per
 * row. It does these steps in that order because the renderer and editor of the file type column
 * return the box at the row's index in the shared fileTypeComboBox array. Callers use
 * validateDataSelection to check paths and write the chosen type codes back into the info objects.
 * setToNull empties and drops the combo boxes and clears the model, and methods that read the
 * array no longer work after it.
 */
package com.huawei.dc.taskmgmt.report.tasklevel.view;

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
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The implement for the panel which provide select report function.
 */
public class TaskReportPanel extends JPanel 
{

    /** For the version compatibility. */
    private static final long serialVersionUID = -1281439836474400733L;

    /** For the zero row number index. */
    private static final int  ROW_ZERO         = 0;
    /** For the column index number. */
    private static final int  COL_ZERO         = 0;
    
	/** ItemListener implementation of header checkbox. */ 
    class ChckBoxHeaderItemLstner implements ItemListener
    {
		@Override
		public void itemStateChanged(final ItemEvent e)
		{
			// Events whose source is not a button are ignored.
			Object source = e.getSource();
			if (source instanceof AbstractButton == false) 
			{
				return;
			}
			// Rows are updated from the header before the header is told of the change, so
			// handleHeaderChckBxChanges sees rows that already match the header.
			setCheckBoxStatus();
			m_oCheckBoxHeader.handleHeaderChckBxChanges();
		}
    }
    
    /**
     * CheckBoxRenderer for check box table column.
     */
    class CheckBoxRenderer extends JCheckBox implements TableCellRenderer 
    {
        
        /** For the version compatibility. */
        private static final long serialVersionUID = 3203851254842383706L;

        /**
         * {@inheritDoc}
         */
        @Override
        public Component getTableCellRendererComponent(final JTable oTable,
                                                       final Object  value,
                                                       final boolean bIsSelected,
                                                       final boolean bhasFocus,
                                                       final int     iRow,
                                                       final int     iColumn)
        {
            // The tick is read from model column 0 at this row rather than from value.
            Boolean isSelect = (Boolean) oTable.getModel().getValueAt(iRow, 0);

            // Selected rows get white text on a blue-grey background, and other rows get black
            // text on white.
            if (bIsSelected)
            {
                setForeground(Color.white);
                setBackground(new Color(75, 110, 145));
            }
            else
            {
                setForeground(Color.black);
                setBackground(Color.white);
            }
            setSelected(isSelect);
            // Clearing the text leaves only the box in the cell.
            setText(null);

            return this;
        }
    }
    
    
    /** To record header of checkbox, for add listener. */
    private CheckBoxHeader        m_oCheckBoxHeader     = null;
    
    /**
     * To record the row count of table.
     */
	private int rowCount = 0;
    
    /**
     * For scrollBar panel.
     */
    private JScrollPane scrollPnl = null;

    /**
     * Used to record task report file informations.
     */
    private List<TaskReportFileInfo> taskReportFileInfoLst = null;
    /**
     * To record the component of table.
     */
    private JTable taskReportTable = null;
    
    /**
     * Using table model to control the data. 
     */
    private TaskReportTableModel taskReportTableModel;
    
    /**
     * 
     * Constructor.
     * 
     * @param taskReportFileInfoLst param with type "List<TaskReportFileInfo>".
     */
    public TaskReportPanel(final List<TaskReportFileInfo> taskReportFileInfoLst)
    {
        setPreferredSize(new Dimension(800, 500));
        setMinimumSize(new Dimension(800, 500));
        this.taskReportFileInfoLst = taskReportFileInfoLst;
        // rowCount is fixed here from the list size, and later methods loop up to it without
        // reading the list size again.
        rowCount = taskReportFileInfoLst.size();
        taskReportTableModel = new TaskReportTableModel();
        // The array is sized before initTable, which writes index 0. The list must therefore be
        // non-null; the array always holds at least one slot for the index 0 placeholder.
        fileTypeComboBox = new ComboBoxWithToolTip[Math.max(rowCount, 1)];
        // initTable installs the renderers and editors that read fileTypeComboBox, and updateData
        // then fills the model rows. addItemFileTypeComboBox then puts a real box in every slot
        // and replaces the index 0 placeholder when there is at least one row.
        initTable();
        updateData();
        addItemFileTypeComboBox();
        taskReportTable.updateUI();
    }

    /**
     * restoreDefaultConfigure.
     */
    public void restoreDefaultConfigure()
    {
    	// Index 0 is the only item in each box, because addItemFileTypeComboBox adds exactly one
    	// type per box: XLS on Windows or a single client, and CSV otherwise.
    	int DEFAULT_SEL_INDEX = 0;
    	String strDefaultSavepath = TaskReportFileInfo.getDefaultFilePath();
    	for (int i = 0; i < rowCount; i++)
    	{
    		// The path is written through the table, so it reaches the model at that row.
    		taskReportTable.setValueAt(strDefaultSavepath, i, TaskReportTableModel.FILE_PATH_COLUMN);
    		fileTypeComboBox[i].setSelectedIndex(DEFAULT_SEL_INDEX);
    	}
        refreshTable();
    }
    
    /**
     * 
     * @param strErrorMessage param with type string.
     */
    private void displayWarningMsg(String strErrorMessage)
    {
        // Shows the message with the main frame as parent and the "INFO" resource string as title.
        DCOptionPane.showMessageDialog(DCFrameWorkUtil
                .getMainFrame(),
                                       strErrorMessage,
                                       ResourceManager.getInstance()
                                       .getResString("INFO"),
                                       1);
    }
    /**
     * @return true if there is validation else false.
     */
    public boolean validateDataSelection()
    {
        // The result is inverted: true means an empty path was found and reported, and false means
        // every row has a path.
        boolean isEmptyPath = false;
        int iSelectRow = 0;
        String savePath = null;
        String tempPath = null;
        for (; iSelectRow < rowCount; iSelectRow++)
        {
            savePath = (String) taskReportTable.
            getValueAt(iSelectRow, TaskReportTableModel.FILE_PATH_COLUMN);
            // A path counts as empty when it is null or empty, or when, trimmed, it equals the
            // trimmed "SELECT_FILE_PATH" resource text, ignoring case.
            tempPath = ResourceManager.getInstance().
            getResString("SELECT_FILE_PATH").trim();
            if (StringUtils.isNullOrEmptyStr(savePath) ||
            		savePath.trim().equalsIgnoreCase(tempPath))
            {
                isEmptyPath = true;
                // Only the first empty row is reported, and the loop stops with iSelectRow at that
                // row.
                break;
            }
        }
        
        if (isEmptyPath)
        { 
            ListSelectionModel oSelectionModel = taskReportTable
            .getSelectionModel();
            oSelectionModel.setSelectionInterval(iSelectRow, iSelectRow);
            // ROW_ZERO is used as the column index here, so the cell at column 0 of that row is
            // scrolled into view.
            Rectangle oRect = taskReportTable.
            getCellRect(iSelectRow, ROW_ZERO, true);
            taskReportTable.scrollRectToVisible(oRect);
            
            refreshTable();
            
            String strWarningMsg = ResourceManager.getInstance().
            getResString("SELECT_REPORT_EMPTY_PATH_WARN");
            // The message gets a 1-based row number, so an empty path at index 2 is reported as
            // row 3.
            displayWarningMsg(MessageFormat.format(strWarningMsg, 
            		iSelectRow + 1));
            return true;
        }
        // Type codes are written back only when every row has a path, so a failed check leaves the
        // file types of the info objects unchanged.
        for (int i = 0; i < rowCount; i++)
        {
        	// The cast holds because addItemFileTypeComboBox adds only FileType items. The info
        	// object at the same index receives the code, for example 3 for XLS or 0 for CSV.
        	FileType fileType = (FileType)fileTypeComboBox[i].getSelectedItem();        	       	
        	TaskReportFileInfo taskReportFileInfo = taskReportFileInfoLst.
        	get(i);
        	taskReportFileInfo.setFiletype(fileType.getCode());        	
        }
        return false;
    }

    // use the first line's configuration
    /**
     * setTheSameAsTheFirstLine.
     */
    public void setTheSameAsTheFirstLine()
    {
    	// Row 0's path and file type are copied to every later row, and with a single row only the
    	// repaint happens.
    	String savepath = (String) taskReportTable.getValueAt(0, TaskReportTableModel.FILE_PATH_COLUMN);
    	int selIndex = 0;
    	// When slot 0 holds no box, type index 0 is copied.
    	if(null != fileTypeComboBox[0])
    	{
    		selIndex = fileTypeComboBox[0].getSelectedIndex();
    	}
    	
    	for (int i = 1; i < rowCount; i++)
    	{
    		taskReportTable.setValueAt(savepath, i, TaskReportTableModel.FILE_PATH_COLUMN);
    		fileTypeComboBox[i].setSelectedIndex(selIndex);
    	}
    	refreshTable();
    }
    /**
     * initTablePanel.
     */
    private void initTable()
    {
    	DCDebugTracer.trace("Entering initTablePanel");
        
        taskReportTable = new JTable(taskReportTableModel);
        taskReportTable.setRowHeight(21);
        // Column reordering is off, so view column indices stay equal to the model constants used
        // across the panel, such as column 0 for the tick.
        taskReportTable.getTableHeader().setReorderingAllowed(false);
        taskReportTable.setRowSelectionAllowed(true);
        taskReportTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        taskReportTable.setFocusable(false);
        taskReportTable.setName("TaskReportPanel_taskReportTable");
        
        // col of fileTypeColumn
        TableColumn fileTypeColumn = 
        	taskReportTable.getColumnModel().getColumn(TaskReportTableModel.FILE_TYPE_COLUMN);
        FileTypeColumnRenderer oFileTypeColumnRenderer = 
        	new FileTypeColumnRenderer();

        // Both the renderer and the editor of this column show the row's own box from
        // fileTypeComboBox instead of the cell value.
        fileTypeColumn.setCellRenderer(oFileTypeColumnRenderer);

        // Slot 0 is filled here so that the DefaultCellEditor gets a box, and
        // addItemFileTypeComboBox replaces it when there is at least one row.
        fileTypeComboBox[0] = new ComboBoxWithToolTip();

        fileTypeColumn.setCellEditor(
        		new FileTypeColumnEditor(fileTypeComboBox[0]));

        TableColumn savePathColumn = 
        	taskReportTable.getColumnModel().getColumn(TaskReportTableModel.FILE_PATH_COLUMN);

        // Set a button editor for the save path column.
        savePathColumn.setCellRenderer(new FileBrowseButtonCellRenderer());
        // FileBrowseButtonCellRenderer fetches this editor back from the table, so the two must
        // stay on the same column.
        savePathColumn.setCellEditor(new FileBrowseButtonCellEditor(TaskReportTableModel.FILE_PATH_COLUMN,
                                                               new JCheckBox(),
                                                               taskReportTable));

        // hide the report name column
        TableColumn reportNameColumn = 
        	taskReportTable.getColumnModel().getColumn(TaskReportTableModel.REPORT_NAME_COLUMN);
        // Setting the max, min and preferred widths to 0 hides the report name column, while it
        // stays in the model.
        reportNameColumn.setMaxWidth(0);
        reportNameColumn.setMinWidth(0);
        reportNameColumn.setPreferredWidth(0);
        
        scrollPnl = new JScrollPane();
        scrollPnl.getViewport().add(taskReportTable);
        setLayout(new BorderLayout());
        add(scrollPnl, BorderLayout.CENTER);
        
    }

    /**
     * 
     * @return int.
     */
    public int parseIsSelect()
    {
        // Returns 0 when every row is ticked, 2 when none is and 1 when the rows are mixed. For
        // example, 3 rows with 2 ticked give 2 and 1, neither equals 3, and the result is 1. With
        // no rows both counts are 0, and the result is 0.
        int iSelectStatus = -1;
        int iRowCount = taskReportTable.getRowCount();
        int iSelectAll = 0;
        int iDoNotSelect = 0;
        Boolean isSel = null;
        for (int i = 0; i < iRowCount; i++)
        {
            // Column 0 holds the Boolean tick.
            isSel = (Boolean) taskReportTable.getValueAt(i, 0);
            if (isSel)
            {
                iSelectAll = iSelectAll + 1;
            } else
            {
                iDoNotSelect = iDoNotSelect + 1;
            }

        }

        if (iRowCount == iSelectAll)
        {
            iSelectStatus = 0;
        } else if (iRowCount == iDoNotSelect)
        {
            iSelectStatus = 2;
        } else
        {
            iSelectStatus = 1;
        }

        return iSelectStatus;
    }
    
    /**
     * refreshTable.
     */
    private void refreshTable()
    {
        // The repaint is queued on the event dispatch thread and runs after the current event has
        // been handled.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (null != taskReportTable)
                {
                    taskReportTable.repaint();
                    // The header is repainted too, so its checkbox shows the current state.
                    taskReportTable.getTableHeader().repaint();
                }
            }
        });
    }

    /** Applies the header check box status to every row. */
   
    public void setCheckBoxStatus() 
    {
		for (int i = 0; i < rowCount; i++)
		{
			// Every row's tick is set to the header checkbox's state through the table, so the
			// value reaches the model.
			taskReportTable.setValueAt(m_oCheckBoxHeader.isSelected(), i, 0);
		}
		
		// Repaints at once here, unlike refreshTable, which queues the repaint.
		taskReportTable.repaint();
		taskReportTable.getTableHeader().repaint();
	}
    
	/**
     * updateData.
     */
    private void updateData()
    {
    	// Each info object is appended to the model's data vector as the row itself, at its list
    	// index, and the index-based lookups in validateDataSelection rely on this.
    	for (int row = 0; row < rowCount; row++)
    	{
    		((java.util.Vector) taskReportTableModel.getDataVector()).
    		add(taskReportFileInfoLst.get(row));
    	}
    }

    /**
     * 
     * FileTypeColumnEditor.
     */
    private class FileTypeColumnEditor extends DefaultCellEditor
    {
        /**  */
        private static final long serialVersionUID = -4773872422494591121L;

        /**
         * Constructor.
         * 
         * @param oFileTypeCombox oFileTypeCombox
         */
        FileTypeColumnEditor(ComboBoxWithToolTip oFileTypeCombox)
        {
            // The superclass gets the box passed in, which is slot 0 when initTable runs.
            super(oFileTypeCombox);

        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Component getTableCellEditorComponent(final JTable table,
                                                     final Object value,
                                                     final boolean isSelected,
                                                     final int row,
                                                     final int column)
        {
            // While editing, the row's own box is shown, not the box given to the superclass.
            return fileTypeComboBox[row];
        }
    };

    // file type combo box of each row
    private ComboBoxWithToolTip[] fileTypeComboBox = null;
    
    /**
     * <pre>
     * FileTypeColumnRenderer.
     * </pre>
     */
    private class FileTypeColumnRenderer implements TableCellRenderer
    {
        /**
         * {@inheritDoc}
         */
        @Override
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row, int column)
        {
            // Rendering also returns the row's box, so the cell shows that box's current
            // selection.
            return fileTypeComboBox[row];
        }

    };
    private void addItemFileTypeComboBox()
    {
    	boolean isWinSystem = StringUtils.isWinSystem();
        for (int iSelectedRowIndex = 0; iSelectedRowIndex < 
        rowCount; iSelectedRowIndex++)
        {
        	// Every slot gets a new box, slot 0 included, so the placeholder from initTable is
        	// replaced.
        	fileTypeComboBox[iSelectedRowIndex] = new ComboBoxWithToolTip();
        	
        	// Windows and the single client, which writes the report itself, get the XLS type, with
        	// code 3.
        	if (isWinSystem || DCFrameWorkUtil.getIsSingleClient())
            {
        		fileTypeComboBox[iSelectedRowIndex]
        		                 .addItem(new FileType(3, FileType.XLS_FILE_DESC));
            }
        	//don't save csv generated in the client	
        	if (!DCFrameWorkUtil.getIsSingleClient() && !isWinSystem)
            {
        		// CSV, with code 0, is offered only on non-Windows and when not a single client.
        		fileTypeComboBox[iSelectedRowIndex].addItem(new FileType
        				(0, FileType.CSV_FILE_DESC));
            }
        }
        
    }
    /**
     * Clears and drops the combo boxes, clears the model, removes the table's child components and
     * drops the scroll pane, and methods that read fileTypeComboBox cannot be used after it.
     */
    public void setToNull() 
    {
        m_oCheckBoxHeader = null;
        // Each slot is non-null here, because initTable or addItemFileTypeComboBox fills every
        // slot.
        for (ComboBoxWithToolTip comboBox : fileTypeComboBox) 
        {
			comboBox.removeAllItems();
		}
        fileTypeComboBox = null;
        taskReportTableModel.setToNull();
        if(taskReportTable != null)
        {
        	// removeAll removes the child components of the table, not its rows, and the model was
        	// cleared separately above.
        	taskReportTable.removeAll();
        }
        scrollPnl = null;
    }
     
    

    /**
     * Draws a save path cell with the component of that column's FileBrowseButtonCellEditor, so
     * the cell looks like the editor even when it is not being edited.
     */
    class FileBrowseButtonCellRenderer extends DefaultTableCellRenderer 
    {

    	/** For the version compatibility. */
		private static final long serialVersionUID = -3078076068737664113L;

		@Override
		public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected, 
                boolean hasFocus, int row, int column) 
        {
            // The cast holds because initTable installs a FileBrowseButtonCellEditor on the save
            // path column, which is the only column that uses this renderer.
            FileBrowseButtonCellEditor oButtoncellEditor = 
            	(FileBrowseButtonCellEditor)table.getCellEditor(row, column);
            Component oComponent = oButtoncellEditor.getTableCellEditorComponent(table,
                                                                               value,
                                                                               isSelected,
                                                                               row,
                                                                               column);
            return oComponent;
        }
    }


}
