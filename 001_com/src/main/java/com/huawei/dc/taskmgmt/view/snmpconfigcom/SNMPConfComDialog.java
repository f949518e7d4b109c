/*
 * Shows a per-device SNMP configuration comparison for one task in a fixed 800x600 modal dialog.
 * Clicking a comparison cell opens pre-check and post-check command output side by side. The
 * constructor builds the panel, data model, table, sort header, rows, scroll pane and close
 * button, in that order. A cloned copy of the input array is kept, and each header click re-sorts
 * from that copy into the model. The renderer, the mouse-motion listener and the click listener
 * share one rule: a column 4 cell whose record has compare result 3 is plain text, and any other
 * result is a link.
 */
package com.huawei.dc.taskmgmt.view.snmpconfigcom;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortButtonRenderer;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.compare.CompareFileDialog;
import com.huawei.dc.compare.datasource.ConfigFileControl;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.SnmpConfComInfo;
import com.huawei.dc.taskmgmt.model.SnmpConfComModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/*******************************************************************************
 *
 *
 * Purpose:  This class realizes UI of SNMP configuration comparison dialog.
 *
 ******************************************************************************/
public class SNMPConfComDialog extends DCModalDialog
{
    
	private static final long serialVersionUID = -5491291302812282782L;

	/** data model of snmp configure compare table. */
    private SnmpConfComModel dataModel = null;

    /** jPanel. */
    private JPanel jPanel = null;

    /** table. */
    private JTable snmpTable = null;

    /** scrollPnl. */
    private JScrollPane scrollPnl = null;

    /** taskId. */
    private int taskId = -1;
    
    /**oSnmpConfComInfoLst. */
    private SnmpConfComInfo[] oSnmpConfComInfoLst = null;

    /**
     * Constructor.
     * 
     * @param snmpConfComInfoLst
     *            SnmpConfComInfo
     * @param iTaskId
     *            int
     * @param taskName
     *            String
     */
    public SNMPConfComDialog(SnmpConfComInfo[] snmpConfComInfoLst, int iTaskId, String taskName)
    {
        // The click handler pairs this task id with a row's device id to fetch that device's
        // command results.
        this.taskId = iTaskId;
        /** retain an original copy */
        this.oSnmpConfComInfoLst = (SnmpConfComInfo[]) CloneUtil.getClone(snmpConfComInfoLst);
        // init the panel
        initPanel();
        // set the layout
        jPanel.setSize(800, 600);
        // With a null layout every child below must be placed with setBounds, and those
        // coordinates assume the fixed 800x600 size.
        jPanel.setLayout(null);

        // define the table udner the panel
        initDataModel();
        // The data model must exist first, because the table is built on it and takes its column
        // count from it; setColumnHeaders then needs column 3 to exist.
        initTable();
        // set the header renderer for the sortable column
        setColumnHeaders();
        // The header listener is added after setColumnHeaders so that clicks reach a header that
        // already has its sort renderer.
        addTableHeaderListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                tableHeadMousePressed(e);
            }
        });

        // set the content of the table
        addSnmpInfoLst(snmpConfComInfoLst);

        // set the view port of the table
        scrollPnl = new JScrollPane();
        scrollPnl.getViewport().add(this.snmpTable);
        scrollPnl.setBounds(20, 10, 755, 515);
        jPanel.add(scrollPnl);

        // set the cancel button
        this.initCloseBtn();
        // m_oCancelBtn comes from the superclass; an x of 350 and a width of 100 put its centre at
        // 400, the middle of the 800-wide dialog.
        m_oCancelBtn.setBounds(350, 535, 100, 22);
        jPanel.add(m_oCancelBtn);

        this.setContentPane(jPanel);
        // set title,size,location
        this.setTitle(DCFrameWorkUtil.getLocalizedString("SNMP_CONF_TITLE") + "(" + taskName + ")");
        this.setSize(800, 600);
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
        this.setResizable(false);
        // F1 opens the help topic named by getCurrentContext.
        DCHelpManager.getInstance().enableF1HelpKey(this.getRootPane(), getCurrentContext());
    }

    /**
     *  
     * This method recognizes the left mouse clicking on the table header
     * for table sorting.
     *
     * @param e MouseEvent
     */
    private void tableHeadMousePressed(MouseEvent e)
    {
        // only use the left key
        if (0 == (InputEvent.BUTTON1_MASK & e.getModifiers()))
        {
            // Right and middle clicks return here and leave the sort order unchanged.
            return;
        }
        // Get reference to the listener parameters
        int col = snmpTable.getTableHeader().columnAtPoint(e.getPoint());
        TableCellRenderer headRender = snmpTable.getColumnModel()
            .getColumn(col).getHeaderRenderer();
        // Only column 3 receives a header renderer (see setColumnHeaders), so clicks on any other
        // header return here.
        if (null == headRender)
        {
            return;
        }
        // The cast relies on setColumnHeaders installing a DCSortButtonRenderer as the only header
        // renderer.
        DCSortButtonRenderer sortRenderer = (DCSortButtonRenderer)headRender;
        // initTable disables header reordering, so view and model indexes match and this test sees
        // the column that setColumnHeaders configured.
        int sortCol = snmpTable.convertColumnIndexToModel(col);
        if (3 == sortCol)
        {
            int selectedRow = snmpTable.getSelectedRow();
            // A renderer state of 2 for the column selects sort type true, which sortData inserts
            // ascending; any other state gives descending.
            if (sortRenderer.getState(sortCol) == 2)
            {
                this.dataModel.setSortType(true);
            }
            else
            {
                this.dataModel.setSortType(false);
            }
            sortData(dataModel.getSortType());
            // The selection is restored by index rather than by record, so after re-sorting the
            // same row position is highlighted; -1 means nothing was selected and nothing is
            // reselected.
            if (selectedRow >= 0)
            {
                snmpTable.setRowSelectionInterval(selectedRow, selectedRow);
            }
            sortRenderer.setPressedColumn(3);
            sortRenderer.setSelectedColumn(3);
            sortRenderer.repaint();
            // As in updateTable, the header and body refresh is queued on the event thread after
            // this click has been handled.
            SwingUtilities.invokeLater(new Runnable() 
            {
                public void run()
                {
                    SNMPConfComDialog.this.snmpTable.getTableHeader().updateUI();
                    SNMPConfComDialog.this.snmpTable.updateUI();
                }
            });
        }
    }
    
    /**
     * This method is sorting the actual modal based on the sort type specified
     * @param sortType boolean
     */
    private void sortData(boolean sortType)
    {
        // Sorting a fresh clone leaves oSnmpConfComInfoLst in its original order, so every click
        // starts from the same input. Arrays.sort uses the records' natural ordering, so
        // SnmpConfComInfo must be Comparable or a ClassCastException is thrown.
        SnmpConfComInfo[] tempSnmpConfComInfoLst = (SnmpConfComInfo[]) CloneUtil.getClone(oSnmpConfComInfoLst);        
        Arrays.sort(tempSnmpConfComInfoLst);
        // The model is emptied before reinsertion so each record appears once after the sort.
        dataModel.clear();
        
        // True - Ascending , false -decending
        int count = tempSnmpConfComInfoLst.length;
        if(sortType)
        {
            for (int i = 0 ; i < count ; i++ )
            {
                dataModel.insertRow(tempSnmpConfComInfoLst[i]);
            }
        }
        else
        {
            // Descending walks the ascending result backwards: for sorted records A, B, C the
            // model receives C, B, A.
            for (int i = count - 1 ; i > -1 ; i-- )
            {
                dataModel.insertRow(tempSnmpConfComInfoLst[i]);
            }
        }
    }
    
    /**
     * Add mouse listener to the table header.
     * 
     * @param l
     *            MouseListener
     */
    private void addTableHeaderListener(MouseListener l)
    {
        this.snmpTable.getTableHeader().addMouseListener(l);
    }

    /**
     * Set the column header draw
     */
    private void setColumnHeaders()
    {
        // One sort renderer on column 3 alone is what makes tableHeadMousePressed treat only that
        // column as sortable.
        DCSortButtonRenderer sortButtonRenderer = new DCSortButtonRenderer();
        this.snmpTable.getColumnModel().getColumn(3).setHeaderRenderer(
            sortButtonRenderer);
    }

    /**
     * Add the retrieved snmp configration esult into the table.
     * 
     * @param snmpConfComInfoLst
     *            SnmpConfComInfo[]
     */
    private void addSnmpInfoLst(SnmpConfComInfo[] snmpConfComInfoLst)
    {
        // Returning on null or empty input also skips selecting row 0, which would fail on a table
        // that has no rows.
        if (null == snmpConfComInfoLst || 0 == snmpConfComInfoLst.length)
        {
            return;
        }
        /** insert rowsData. */
        for (SnmpConfComInfo rowData : snmpConfComInfoLst)
        {
            this.dataModel.insertRow(rowData);
        }
        // The first row starts selected; the header and body refresh is deferred through
        // updateTable.
        this.snmpTable.setRowSelectionInterval(0, 0);
        updateTable();
    }

    /**
     * Updates table data and header.
     */
    private void updateTable()
    {
        // The updateUI calls run on the event thread after the current event is done, so they see
        // the rows already inserted.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                SNMPConfComDialog.this.snmpTable.getTableHeader().updateUI();
                SNMPConfComDialog.this.snmpTable.updateUI();
            }
        });
    }
    
    /**
    * This method overrriding the super class to set the help query
    * return
    *      HELP_TOPIC_SNMP_CONFIG:The help window will display the topic
    *      corresponding to it.
    */
    protected String getCurrentContext()
    {
        // The constructor passes this key to DCHelpManager for the F1 key.
        return "HELP_TOPIC_SNMP_CONFIG";
    }

    /**
     * Set the text and name of the close button.
     */
    private void initCloseBtn()
    {
        // The button is created by the superclass, so it is only relabelled and named here, and
        // only when present.
        if (null != m_oCancelBtn)
        {
            m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("CLOSE_BUTTON"));
            m_oCancelBtn.setName("SNMPConfComDialog_m_oCancelBtn");
        }
    }

    /**
     * Close the dialog
     */
    protected void cancelButton_ActionPerformed()
    {
        // The table's hover listener may have left a hand cursor, so it is reset before closing;
        // modality is dropped before hiding, and dispose releases the window.
        DCFrameWorkUtil.setCursor(this, Cursor.getDefaultCursor());
        this.setModal(false);
        this.setVisible(false);
        this.dispose();
    }

    /**
     * init the data model.
     */
    private void initDataModel()
    {
        // Like initPanel and initTable, the null guard makes a repeated call a no-op instead of
        // replacing the existing object.
        if (null == this.dataModel)
        {
            this.dataModel = new SnmpConfComModel();
        }
    }

    /**
     * init the panel.
     */
    private void initPanel()
    {
        if (null == jPanel)
        {
            jPanel = new JPanel();
            jPanel.setName("SNMPConfComDialog_jPanel");
        }
    }

    /**
     * init the table.
     */
    private void initTable()
    {

        // The guard keeps renderers and listeners from being installed a second time.
        if (null == this.snmpTable)
        {
            this.snmpTable = new JTable(this.dataModel);
            this.snmpTable.setRowHeight(21);
            this.snmpTable.getTableHeader().setReorderingAllowed(false);
            this.snmpTable.setRowSelectionAllowed(true);
            this.snmpTable.setSelectionMode(ListSelectionModel.
                SINGLE_INTERVAL_SELECTION);
            this.snmpTable.setFocusable(false);
            this.snmpTable.setName("SNMPConfComDialog_snmpTable");

            int colCount = this.snmpTable.getColumnCount();
            for (int i = 0; i < colCount; i++)
            {
                TableColumn column = this.snmpTable.getColumnModel().getColumn(
                    i);
                // Every column, including the hidden column 0, uses DetailTableRenderer.
                column.setCellRenderer(new DetailTableRenderer());
            }
            // set the report name is invisible
            TableColumn reportNameColumn = this.snmpTable.getColumnModel()
                .getColumn(0);
            // Zero minimum, maximum and preferred widths hide column 0 while its data stays in the
            // model.
            reportNameColumn.setMaxWidth(0);
            reportNameColumn.setMinWidth(0);
            reportNameColumn.setPreferredWidth(0);
            // add mouse motion listener for rutting cursor into link style.
            this.snmpTable.addMouseMotionListener(generateMouseMotionAdapter());
            // add mouse listener for clicking comparison link column
            this.snmpTable.addMouseListener(generateMouseAdapterForTable());
        }
    }

    /**
     * Returns a new opaque JLabel for every cell. Only column 4 can be link-styled: compare result
     * 1 gives a link, while 3 gives plain text.
     */
    class DetailTableRenderer implements TableCellRenderer
    {

        public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int iRow,
            int iCol)
        {
            JLabel label = new JLabel();
            label.setOpaque(true);
            // the comparison result is shown as link style unless its
            // compare result is 3
            boolean bLink = false;
            if (4 == iCol)
            {
                // The view row indexes the model's data vector directly, which matches only while
                // the model's row order is the display order.
                Object oValue = dataModel.getDataVector().elementAt(iRow);
                if (oValue instanceof  SnmpConfComInfo)
                {
                    if(3 != (( SnmpConfComInfo) oValue).getCompareRes())
                        {
                        bLink = true;
                        }
                }
            }       

            return renderColumn(table, value, isSelected, label, bLink);
        }
    }

    /**
     * Applies selection colours first, then text and tooltip when the value is non-null, and
     * finally the cell border.
     */
    private Component renderColumn(JTable table, Object value,
            boolean isSelected, JLabel label, boolean bLink)
    {
        if (isSelected)
        {
            setLabelWhenColumnIsSelected(table, label);
        }
        else
        {
            setLabelWhenColumnIsNotSelected(table, label);
        }
        if (null != value)
        {
            setLabelWhenColumnValueIsNull(value, label, bLink);

        }
        // A one-pixel gray border on the bottom and right edges draws the grid lines between
        // cells.
        label.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Color.gray));
        return label;
    }

    private void setLabelWhenColumnIsSelected(JTable table, JLabel label)
    {
        label.setBackground(table.getSelectionBackground());
        // Selected cells use white text over the table's selection background.
        label.setForeground(Color.white);
    }

    private void setLabelWhenColumnIsNotSelected(JTable table, JLabel label)
    {
        label.setBackground(table.getBackground());
        label.setForeground(table.getForeground());
    }

    /**
     * Called only for non-null values. A link wraps the text in an HTML anchor, so "Diff" becomes
     * "<html><a href=\"x\">Diff</a></html>", while the tooltip keeps the plain text.
     */
    private void setLabelWhenColumnValueIsNull(Object value, JLabel label,
            boolean bLink)
    {
        String strLabelText = value.toString();
        // if bLink equals true, for snmp configure comparison table, it is the
        // link style
        if (bLink)
        {
            strLabelText = "<html><a href=\"x\">" + strLabelText + "</a>"
                    + "</html>";
        }
        label.setText(strLabelText);
        label.setToolTipText(value.toString());
    }

    /**
     * generate a MouseMotionAdapter
     * 
     * @return MouseMotionAdapter
     */
    private MouseMotionAdapter generateMouseMotionAdapter()
    {
        return new MouseMotionAdapter() {
            /**
             * Called when the mouse rolls on the table
             * 
             * @param oMouseEvent
             *            the mouseEvent
             */
            public void mouseMoved(MouseEvent oMouseEvent)
            {
                Point oPoint = oMouseEvent.getPoint();
                int iCol = snmpTable.columnAtPoint(oPoint);
                int iRow = snmpTable.rowAtPoint(oPoint);
                /**
                 * only change cursor for comparison column and if its
                 * compare result is not 3
                 */
                boolean bHandCursor = false;
                // This is the same test as in DetailTableRenderer, so the hand cursor shows
                // exactly over cells drawn as links.
                if (4 == iCol)
                {
                    Object oValue = dataModel.getDataVector().elementAt(iRow);
                    if (oValue instanceof SnmpConfComInfo)
                    {
                        if(3 != (( SnmpConfComInfo) oValue).getCompareRes())
                            {
                            bHandCursor = true;
                            }
                    }
                }
                if(bHandCursor)
                {                  
                    java.awt.Cursor cur = new java.awt.Cursor(
                        java.awt.Cursor.HAND_CURSOR);
                    // The cursor is set through DCFrameWorkUtil rather than on the table itself.
                    DCFrameWorkUtil.setCursor(cur);
                }
                else
                {                  
                    java.awt.Cursor cur = new java.awt.Cursor(
                        java.awt.Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(cur);                  
                }
            }
        };
    }

    /**
     * generate MouseAdapter
     * 
     * @return MouseAdapter
     */
    private MouseAdapter generateMouseAdapterForTable()
    {
        return new MouseAdapter() {
            public void mouseExited(MouseEvent e)
            {
                // Leaving the table resets the cursor so that a hand cursor does not stay after
                // leaving a link cell.
                DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
            }

            public void mouseClicked(MouseEvent oMouseEvent)
            {
                Point oPoint = oMouseEvent.getPoint();
                int iCol = snmpTable.columnAtPoint(oPoint);
                int iRow = snmpTable.rowAtPoint(oPoint);
                SnmpConfComInfo oSnmpConfComInfo = null;
                // A record is kept only for column 4 with a compare result other than 3; other
                // columns leave it null and return below.
                if (4 == iCol)
                {
                    Object oValue = dataModel.getDataVector().elementAt(iRow);
                    if (oValue instanceof SnmpConfComInfo)
                    {
                        oSnmpConfComInfo = (SnmpConfComInfo) oValue;
                        if(3 == (( SnmpConfComInfo) oValue).getCompareRes())
                                {
                                return;
                        }
                    }
                }
                if (null == oSnmpConfComInfo)
                {
                    return;
                }
                // for every device, it will only has two result.
                // the first result is pre-check,
                // the second result is post-check.
                List<String> cmdReslut = TaskSyncCommController.getInstance()
                        .getCommandResultInfo(oSnmpConfComInfo.getDevId(),
                                taskId);
                // Exactly two entries are required; null or any other count shows the localized
                // parameter error instead.
                if (null != cmdReslut && 2 == cmdReslut.size())
                {
                    CompareFileDialog dialog = new CompareFileDialog(
                            DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil
                                    .getLocalizedString("SNMP_CONF_TITLE"),
                            true);

                    dialog.setCompareContentAndInfo(DCFrameWorkUtil
                            .getLocalizedString("PRECHECK_COMMAND_RESULT"),
                            cmdReslut.get(0), DCFrameWorkUtil
                                    .getLocalizedString("POSTCHECK_COMMAND_RESULT"),
                            cmdReslut.get(1));

                    // releaseResource is called just before the comparison dialog is shown.
                    ConfigFileControl.releaseResource();
                    dialog.setVisible(true);
                }
                else
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil
                            .getMainFrame(), DCFrameWorkUtil
                            .getLocalizedString("COMPARE_PARAMETER_ERROR"), DCFrameWorkUtil
                            .getLocalizedString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        };
    }
}
