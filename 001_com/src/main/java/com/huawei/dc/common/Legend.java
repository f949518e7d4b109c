/*
 * Shows a modal, fixed-size dialog over the main frame that lists icons beside localized
 * descriptions in a two-column, read-only table. The constructor builds the layout and an empty
 * table model in jbInit, then setAttributes copies each row of tableAttributes into that model, so
 * jbInit must run first. Column 0 is drawn by LengendColumnCellRenderer, which turns the image
 * name held in each cell into an icon. Column 1 is drawn by an anonymous renderer that shows the
 * description text with a tooltip. Exceptions during construction are traced rather than thrown,
 * so a failure still returns a partly built dialog.
 */
package com.huawei.dc.common;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Integrated datacenter legend.
 * 
 */
public class Legend extends DCModalDialog
{
	
    private static final long serialVersionUID = 9154374812838966569L;
    /**
     * table title names
     */
    private String[] tableTitles = new String[] {
        ResourceManager.getInstance().getResString("LEGEND_TABLE_LEGEND"),
        ResourceManager.getInstance().getResString("LEGEND_TABLE_DESCRIPTION") };
    
    /**
     * image names and related descriptions
     */
    private String[][] tableAttributes = new String[][] {
        {"",ResourceManager.getInstance().getResString("LEGEND_DEVICE_TYPE")},
        {"ic_device.gif",ResourceManager.getInstance().getResString("LEGEND_NORMAL_DEVICE")},
        {"reboottask.gif",ResourceManager.getInstance().getResString("LEGEND_PARENT_DEVICE")},
        {"ic_frame.gif",ResourceManager.getInstance().getResString("LEGEND_CHILD_DEVICE")},
        {"",ResourceManager.getInstance().getResString("LEGEND_TASK_MANAGEMENT")},
        {"task.gif",ResourceManager.getInstance().getResString("LEGEND_TASK_NODE")},
        {"not-running.gif",ResourceManager.getInstance().getResString("LEGEND_TASK_NOTRUN_NODE")},
        {"running.gif",ResourceManager.getInstance().getResString("LEGEND_TASK_RUNNING_NODE")},
        {"completed.gif",ResourceManager.getInstance().getResString("LEGEND_TASK_COMPLETED_NODE")},
        {"software_upgrade_task.gif",ResourceManager.getInstance().getResString("LEGEND_UPGRADE_SW_TASK_NODE")},
        {"software_downgrade_task.gif",ResourceManager.getInstance().getResString("LEGEND_DOWNGRADE_SW_TASK_NODE")},
        {"olt_agent_upgrade_task.gif",ResourceManager.getInstance().getResString("LEGEND_OLT_AGENT_UPGRADE_TASK_NODE")},
        {"patch_update_task.gif",ResourceManager.getInstance().getResString("LEGEND_UPGRADE_PATCH_TASK_NODE")},
        {"package_upgrade_task.gif",ResourceManager.getInstance().getResString("LEGEND_PACKAGE_UPGRADE_TASK_NODE")},
        {"simulation_package_upgrade_task.gif",ResourceManager.getInstance().getResString("LEGEND_SIMULATION_PACKAGE_UPGRADE_TASK_NODE")},
        {"package_diffusion_task.gif",ResourceManager.getInstance().getResString("LEGEND_PACKAGE_DIFFUSION_TASK_NODE")},
        {"backuptask_closed.gif",ResourceManager.getInstance().getResString("LEGEND_TASK_CLOSED")},
        {"backuptask_open.gif",ResourceManager.getInstance().getResString("LEGEND_TASK_OPEN")},
        {"",ResourceManager.getInstance().getResString("LEGEND_SAM")},
        {"sam_file_normal.gif",ResourceManager.getInstance().getResString("LEGEND_SAM_FILE_NORMAL")},
        {"sam_file_package.gif",ResourceManager.getInstance().getResString("LEGEND_SAM_FILE_PACKAGE")},
        {"sam_file_break_success.gif",ResourceManager.getInstance().getResString("LEGEND_SAM_FILE_BREAK_SUCCESS")},
        {"sam_file_break_fail.gif",ResourceManager.getInstance().getResString("LEGEND_SAM_FILE_BREAK_FAIL")},
        // sub view & board view
        {"",ResourceManager.getInstance().getResString("LEGEND_VIEWS")},
        {"ic_device.gif",ResourceManager.getInstance().getResString("LEGEND_DEVICE_VIEW")},
        {"ic_slot.gif",ResourceManager.getInstance().getResString("LEGEND_BOARD_VIEW")},
        {"submap_1.gif",ResourceManager.getInstance().getResString("LEGEND_SUBMAP_VIEW")},
        {"submap_board.gif",ResourceManager.getInstance().getResString("LEGEND_SUBMAP_BOARD_VIEW")},
        // sub view & board view end
        {"",ResourceManager.getInstance().getResString("LEGEND_DEVICE_TREE")},
        {"folderopen.gif",ResourceManager.getInstance().getResString("LEGEND_TREE_DEVCIE_TYPE")},
        {"",ResourceManager.getInstance().getResString("GENERAL_OPERATIONS")},
        {"save.gif",ResourceManager.getInstance().getResString("LEGEND_SAVE")},
        {"preview.gif",ResourceManager.getInstance().getResString("LEGEND_PREVIEW")},
        {"print.gif",ResourceManager.getInstance().getResString("LEGEND_PRINT")},
        {"export.gif",ResourceManager.getInstance().getResString("LEGEND_EXPORT")},
        {"import.gif",ResourceManager.getInstance().getResString("LEGEND_IMPORT")},
        {"search.gif",ResourceManager.getInstance().getResString("LEGEND_SEARCH")},
        {"filter.gif",ResourceManager.getInstance().getResString("LEGEND_FILTER")} };
    
    /**
     * Created in jbInit with the two tableTitles columns and zero rows, then filled by
     * setAttributes; it is null until jbInit has run.
     */
    DefaultTableModel tableModel;
    
    /**
     * Constructor for Legend UI
     */
    public Legend()
    {
        // call parent constructor
        super(DCFrameWorkUtil.getMainFrame(), true);
        // Any exception from the setup below is only traced, so the caller still gets the dialog.
        // This includes a NullPointerException if setAttributes ran before jbInit.
        try
        {
            setTitle(ResourceManager.getInstance().getResString("LEGEND_DIALOG_TITLE"));
            // The size is fixed at 380 by 533 pixels and resizing is off. With a null layout, the
            // child bounds set in jbInit depend on this size: the scroll pane ends at y 456 and
            // the close button spans y 468 to 489.
            setSize(380, 533);
            setResizable(false);
            // center the dialog
            setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
            // Order matters: jbInit creates tableModel, which setAttributes then fills.
            jbInit();
            setAttributes();
            addAttributes();
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
        }
    }
    
    /**
     * nothing
     */
    private void addAttributes()
    {
    }
    
    /**
     * UI init
     */
    private void jbInit() throws Exception
    {
        // With a null layout, every component is placed by the absolute rectangles below, so
        // moving or resizing one means editing its bounds by hand.
        getContentPane().setLayout(null);
        JScrollPane scrPan = new JScrollPane();
        scrPan.setBounds(new Rectangle(12, 12, 350, 444));
        
        // Table to display the legend entries
        JTable legendTable = new JTable();
        // model to set the cell to be non editable.
        tableModel = new DefaultTableModel(tableTitles, 0)
        {
            private static final long serialVersionUID = -2352918300635434790L;
            
            // Returning false for every row and column keeps both the icon names and the
            // descriptions from being edited in place.
            public boolean isCellEditable(int r, int c)
            {
                return false;
            }
        };
        legendTable.setModel(tableModel);
        legendTable.setRowSelectionAllowed(false);
        // Rows and the header are both 21 pixels high. The header keeps whatever width the table
        // has at this point; only its height is fixed.
        legendTable.setRowHeight(21);
        legendTable.getTableHeader().setPreferredSize(new Dimension(legendTable.getSize().width,
                21));
        legendTable.setFocusable(false);
        // Setting the same minimum and maximum pins the icon column at 60 pixels, leaving the rest
        // of the 350-pixel scroll pane to the description column.
        legendTable.getColumnModel().getColumn(0).setMinWidth(60);
        legendTable.getColumnModel().getColumn(0).setMaxWidth(60);
        // The column 0 renderer converts the image file name stored in each cell into an icon
        // instead of showing the name as text.
        legendTable.getColumnModel().getColumn(0).setCellRenderer(new LengendColumnCellRenderer());
        TableCellRenderer tableCellRenderer = new TableCellRenderer()
        {
            public Component getTableCellRendererComponent (JTable table, Object value,
                    boolean isSelected, boolean hasFocus, int iRow, int iCol)
            {
                // A new opaque label is built for every painted cell, so no background or text
                // carries over from one row to the next.
                JLabel label = new JLabel();
                label.setOpaque(true);
                // text after a "<C>" marker is shown on a white background
                int index = value.toString().indexOf("<C>");
                if (index != -1)
                {
                    label.setBackground(Color.white);
                    // For example, for "ab<C>Title" indexOf returns 2 and substring(5) yields
                    // "Title"; adding 3 skips the three marker characters.
                    value = value.toString().substring((index + 3));
                }
                label.setText(value.toString());
                label.setFont(table.getFont());
                // The full text is also used as the tooltip, so a description cut off by the
                // column width can still be read.
                label.setToolTipText(value.toString());
                return label;
            }
        };
        legendTable.getColumnModel().getColumn(1).setCellRenderer(tableCellRenderer);
        // The inherited cancel button is relabelled as a close button and placed 12 pixels below
        // the scroll pane's bottom edge at y 456.
        m_oCancelBtn.setBounds(new Rectangle(150, 468, 80, 21));
        m_oCancelBtn.setText(ResourceManager.getInstance().getResString("LEGEND_CLOSE_BTN"));
        // Adding to viewport
        scrPan.getViewport().add(legendTable, null);
        
        // Adding To Frame
        getContentPane().add(scrPan, null);
        getContentPane().add(m_oCancelBtn, null);
        
        // Setting Default Button
        rootPane.setDefaultButton(m_oCancelBtn);
    }
    
    /**
     * set data in table
     */
    private void setAttributes()
    {
        // Each element of tableAttributes is a two-string row, image name then description. Rows
        // are added in array order, which is the order they appear on screen.
        for (int i = 0; i < tableAttributes.length; i++)
        {
            tableModel.addRow(tableAttributes[i]);
        }
    }
    
    /**
     * no help context
     */
    protected String getCurrentContext()
    {
        // Returning null gives this dialog no help context.
        return null;
    }
    
    /**
     * nothing
     */
    protected void helpDisplay()
    {
    }
    
    /**
     * DefaultTableCellRenderer of JTable
     * 
     */
    class LengendColumnCellRenderer extends DefaultTableCellRenderer
    {
        
        private static final long serialVersionUID = 6537461463402863442L;
        
        /**
         * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent
         *      (javax.swing.JTable, java.lang.Object, boolean, boolean, int,
         *      int)
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            // Cell values here are the image-name strings from tableAttributes. For any other
            // value the renderer returns itself unchanged, keeping the icon and background left by
            // the last painted cell.
            if (value instanceof String)
            {
                String imageName = (String)value;
                if (imageName.length() == 0)
                {
                    // One renderer instance is shared by every cell of column 0, so the background
                    // is set on both branches. Without the else branch, the white of an empty-name
                    // row would carry over to rows painted after it.
                    setBackground(Color.white);
                }
                else
                {
                    setBackground(table.getBackground());
                }
                // The icon is looked up through ResourceManager even when the name is empty.
                ImageIcon image = ResourceManager.getInstance().getImage(imageName);
                setHorizontalAlignment(SwingConstants.CENTER);
                setIcon(image);
            }
            
            return this;
        }
        
        /**
         * Returns false. This is not a TableModel override; editing is already blocked by the
         * table model's isCellEditable.
         */
        public boolean isCellEditable()
        {
            return false;
        }
    }
}
