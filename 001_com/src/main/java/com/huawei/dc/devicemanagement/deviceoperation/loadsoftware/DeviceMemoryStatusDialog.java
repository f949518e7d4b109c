/*
 * Shows a modal table of devices from a shared memory-check map, with one row per device whose
 * check result is not 2 at build time, and a status cell drawn as a link. Every renderer and
 * editor recomputes the status text from the map's current result, so changes to the map show once
 * the table is repainted. Clicking the status cell shows the device's error code, or opens a
 * file-delete dialog and then re-checks that device's memory, replacing its map entry. The dialog
 * also listens for file-delete responses and removes the deleted file from the device's cached
 * directory list; it registers in the constructor and unregisters in closeDialog.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.asndatacenter.AsnDCFileDeleteOnDevRsp;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionDialog;
import com.huawei.dc.taskmgmt.controller.ITaskNotificationListener;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.huawei.dc.taskmgmt.model.Resource;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.Collator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class DeviceMemoryStatusDialog extends DCModalDialog implements ITaskNotificationListener
{
    private static final long serialVersionUID = 2349779452445413364L;
    // 表格面板
    private JPanel m_oTablePanel = null;

    /**
     * 设备操作表
     */
    private JTable m_oTable = null;

    /**
     * Model with five columns, the last holding the row's Resource. That column is removed from
     * the view but kept in the model, so model reads use the TABLE_* indices directly.
     */
    private DefaultTableModel m_oTableModel = null;

    private JScrollPane m_oScrollPane = null;

    /**
     * Model column indices. View indices 0 to 3 are the same numbers, because only the last column
     * is removed from the view.
     */
    private static final int TABLE_RESOURCE_NAME = 0;

    private static final int TABLE_RESOURCE_IP = 1;

    private static final int TABLE_RESOURCE_VERSION = 2;

    private static final int TABLE_DEVICE_FILES = 3;

    private static final int TABLE_RESOURCE_OBJ = 4;

    /**
     * Device ID to memory-check result, stored as the caller's map rather than a copy. Result 0
     * means files need clearing, 1 means no need, and any other value means the check failed.
     * Every device shown in a row must have an entry, because getLinkDesc reads it without a null
     * check.
     */
    private HashMap<Integer, DeviceMemoryInfo> m_oDeviceMemoryInfoMap = null;

    /**
     * Selects the help topic in getCurrentContext, using codes 0 to 5, 12 and 13.
     */
    private int iTaskTypeId;

    /**
     * Device ID to the file names used as input when re-checking one device's memory. It stays
     * null with the first constructor, so checkDevMemory then does nothing.
     */
    private HashMap<Integer, List<String>> m_oFileInfoMap = null;

    /**
     * 构造器
     */
    public DeviceMemoryStatusDialog(HashMap<Integer, DeviceMemoryInfo> oHashMap, int taskTypeId)
    {
        super();
        // The listener is registered before jbinit, so a notification can arrive before the table
        // exists; refreshTable guards against that with its null check.
        m_oDeviceMemoryInfoMap = oHashMap;
        iTaskTypeId = taskTypeId;
        TaskInfoNotifier.getInstance().addTaskNotificationListener(this);
        jbinit();
        DCHelpManager.getInstance().enableF1HelpKey(this.getRootPane(), this.getCurrentContext());
    }

    public DeviceMemoryStatusDialog(FileSelectionDialog parentDlg,
            HashMap<Integer, DeviceMemoryInfo> oHashMap, HashMap<Integer, List<String>> oFileInfoMap,
            int taskTypeId)
    {
        super(parentDlg);
        DCDebugTracer.trace("qzw:DeviceMemoryStatusDialog getModalParent before setting:"
                + this.getModalParent());
        // This replaces the modal parent chosen by the base dialog with the file selection dialog,
        // but only when that parent is unset or is a progress dialog.
        if (null != parentDlg && (null == this.getModalParent() || this.getModalParent() instanceof SimpleProgressDlg))
        {
            DCDebugTracer.trace("qzw: file choose modal child:" + parentDlg.getModalChild());
            this.setModalParent(parentDlg);
            DCDebugTracer.trace("qzw:DeviceMemoryStatusDialog getModalParent after setting:"
                    + this.getModalParent());
        }
        m_oDeviceMemoryInfoMap = oHashMap;
        m_oFileInfoMap = oFileInfoMap;
        iTaskTypeId = taskTypeId;
        TaskInfoNotifier.getInstance().addTaskNotificationListener(this);
        jbinit();
        DCHelpManager.getInstance().enableF1HelpKey(this.getRootPane(), this.getCurrentContext());
    }

    /**
     * The order matters: initPanel creates the panel the scroll pane is added to, and
     * initScrollPane creates the table and model that populateTableData fills.
     */
    private void jbinit()
    {
        initDialog();
        initPanel();
        initScrollPane();
        initButtons();
        populateTableData();
        refreshTable();
    }

    private void initDialog()
    {
        this.setLayout(new GridBagLayout());
        this.setTitle(DCFrameWorkUtil.getLocalizedString("MEMORY_STATUS_PANEL_TITLE"));
        this.setSize(600, 450);
    }

    private void populateTableData()
    {
        m_oTable.removeAll();
        // Rows follow the HashMap's key order, so the row order is not sorted by name or ID.
        Iterator<Integer> oDevIDItr = m_oDeviceMemoryInfoMap.keySet().iterator();
        Resource oRes = null;
        Vector<Object> oRowDataVector = null;
        DeviceMemoryInfo oDeviceMemoryInfo = null;
        while (oDevIDItr.hasNext())
        {
            int iDevID = oDevIDItr.next();
            oDeviceMemoryInfo = m_oDeviceMemoryInfoMap.get(iDevID);

            // A device whose check result is 2 gets no row here. checkDevMemory can later replace
            // an entry with any result, so the editor still handles 2.
            if (2 == oDeviceMemoryInfo.getDeviceMemoryCheckResult())
            {
                continue;
            }

            oRes = DeviceInfoManagerImpl.getInstance().getResourceForID(iDevID);
            // The values are added in TABLE_* index order. The Resource goes last, into the hidden
            // column.
            oRowDataVector = new Vector<Object>(5);
            oRowDataVector.add(oRes.getDeviceName());
            oRowDataVector.add(oRes.getDeviceIP());
            oRowDataVector.add(oRes.getDeviceVersion());
            String strLink = getLinkDesc(iDevID);
            oRowDataVector.add(strLink);
            oRowDataVector.add(oRes);
            m_oTableModel.addRow(oRowDataVector);
        }
    }

    /**
     * Maps the device's current result to a localized label: 0 gives the need-to-clear text, 1 the
     * no-need text, and anything else the check-failed text. checkLinkRequired and the editor
     * compare against the no-need text to decide link styling.
     */
    private String getLinkDesc(int iDevID)
    {
        DeviceMemoryInfo oDeviceMemoryInfo = m_oDeviceMemoryInfoMap.get(iDevID);
        String strLink = "";
        if (0 == oDeviceMemoryInfo.getDeviceMemoryCheckResult())
        {
            strLink = DCFrameWorkUtil.getLocalizedString("NEED_TO_CLEAR_LINK");
        }
        else if (1 == oDeviceMemoryInfo.getDeviceMemoryCheckResult())
        {
            strLink = DCFrameWorkUtil.getLocalizedString("NO_NEED_TO_CLEAR_LINK");
        }
        else
        {
            strLink = DCFrameWorkUtil.getLocalizedString("MEMORY_CHECK_FAILED_LINK");
        }
        return strLink;
    }

    private void initPanel()
    {
        // 设备操作表面板
        m_oTablePanel = new JPanel();
        m_oTablePanel.setName("TaskMgmt_StartupConfigPanel_m_oTablePanel");

        Border oStartupCofigPanelTitledBorder = new TitledBorder(DCFrameWorkUtil
                .getLocalizedString("MEMORY_STATUS_PANEL_TITLE"));
        m_oTablePanel.setBorder(oStartupCofigPanelTitledBorder);
        m_oTablePanel.setLayout(new GridBagLayout());

        this.add(m_oTablePanel, new GridBagConstraints(0, 0, 2, 1, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
    }

    /**
     * 初始化设备表
     */
    private void initScrollPane()
    {
        m_oScrollPane = new JScrollPane();
        m_oScrollPane.setName("TaskMgmt_StartupConfigPanel_oTableScrollPane");
        m_oScrollPane.setViewportView(getOperationTable());
        m_oTablePanel.add(m_oScrollPane, new GridBagConstraints(0, 0, 1, 1, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 3, 5), 0, 0));
    }

    /**
     * The close button is inherited from the base dialog. This only labels it, sizes it and places
     * it in row 1 below the table panel.
     */
    private void initButtons()
    {
        // 取消按钮
        m_oCancelBtn.setName("TaskMgmt_StartupConfigSubOprDialog_m_oCancelBtn");
        m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("CLOSE"));
        m_oCancelBtn.setFocusable(true);
        m_oCancelBtn.setPreferredSize(new Dimension(80, 20));
        m_oCancelBtn.setMinimumSize(new Dimension(80, 20));
        this.getContentPane().add(
                m_oCancelBtn,
                new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.EAST,
                        GridBagConstraints.NONE,
                        new Insets(10, 0, 10, 10), 0, 0));
    }

    private Component getOperationTable()
    {
        String[] arrcolHeader = {
                DCFrameWorkUtil.getLocalizedString("DEVICE_TABLE_HEADER_RESOURCE_NAME"),
                DCFrameWorkUtil.getLocalizedString("DEVICE_TABLE_HEADER_RESOURCE_IP"),
                DCFrameWorkUtil.getLocalizedString("DEVICE_TABLE_HEADER_RESOURCE_VERSION"),
                DCFrameWorkUtil.getLocalizedString("DEVICE_TABLE_HEADER_MEMORY_STATUS"),
                DCFrameWorkUtil.getLocalizedString("DEVICE_ID") };

        m_oTableModel = new DefaultTableModel(arrcolHeader, 0);
        m_oTable = new JTable(m_oTableModel);
        m_oTable.setName("TaskMgmt_StartupConfigPanel_m_oTable");

        this.customizeTable();
        return m_oTable;
    }

    private void customizeTable()
    {
        // This hides the Resource column from the view while the model keeps it, so the renderers
        // can still read it by model index.
        m_oTable.removeColumn(m_oTable.getColumnModel().getColumn(TABLE_RESOURCE_OBJ));

        m_oTable.getTableHeader().setReorderingAllowed(false);

        m_oTable.setRowHeight(21);

        // Four weights for the four visible columns. Their order must match the view, and the
        // status column gets the largest share.
        this.setPreferredColumnWidths(new double[] { 0.2, 0.2, 0.2, 0.4 });
        m_oTable.getTableHeader().setPreferredSize(
                new Dimension(m_oTable.getSize().width, 21));

        m_oTable.getColumnModel().getColumn(TABLE_RESOURCE_NAME).setCellRenderer(new MyRenderer());
        m_oTable.getColumnModel().getColumn(TABLE_RESOURCE_IP).setCellRenderer(new MyRenderer());
        m_oTable.getColumnModel().getColumn(TABLE_RESOURCE_VERSION).setCellRenderer(
                new MyRenderer());
        m_oTable.getColumnModel().getColumn(TABLE_DEVICE_FILES).setCellRenderer(
                new ConfigOpLinkRenderer());
        m_oTable.getColumnModel().getColumn(TABLE_DEVICE_FILES).setCellEditor(
                new ConfigOpLinkEditor());
        m_oTable.addMouseMotionListener(new OperationTableMouseMotionListener());
        m_oTable.addMouseListener(new OperationTableMouseListener());

    }

    /**
     * 按百分比显示各列宽度
     * 
     * @param arrColumnWidthPercentage
     *            表示各列在表格中应占据的百分比
     */
    public void setPreferredColumnWidths(double[] arrColumnWidthPercentage)
    {
        // Each visible column gets the table's preferred width times its weight divided by the
        // weight total. For example, a width of 500 with weights 0.2, 0.2, 0.2 and 0.4 (total 1.0)
        // gives 100, 100, 100 and 200. The array needs at least as many entries as there are
        // visible columns.
        Dimension oTableDim = m_oTable.getPreferredSize();
        double dTotle = 0;
        for (int i = 0; i < m_oTable.getColumnModel().getColumnCount(); i++)
        {
            dTotle += arrColumnWidthPercentage[i];
        }

        for (int i = 0; i < m_oTable.getColumnModel().getColumnCount(); i++)
        {
            TableColumn oColumn = m_oTable.getColumnModel().getColumn(i);
            // The int cast truncates, so the column widths can sum to slightly less than the table
            // width.
            oColumn.setPreferredWidth((int) (oTableDim.width * (arrColumnWidthPercentage[i] / dTotle)));
        }
    }

    /**
     * Resets the cursor when the pointer leaves the table, because the motion listener only
     * updates it while the pointer is inside.
     */
    private class OperationTableMouseListener extends MouseAdapter
    {
        @Override
        public void mouseExited(MouseEvent e)
        {
            Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
            DCFrameWorkUtil.setCursor(m_oTable, cur);
        }
    }

    private class OperationTableMouseMotionListener extends MouseMotionAdapter
    {
        @Override
        public void mouseMoved(MouseEvent oMouseEvent)
        {
            Point oPoint = oMouseEvent.getPoint();
            // The hand cursor appears only over a status cell whose row shows a link; every other
            // spot gets the default cursor.
            if (m_oTable.columnAtPoint(oPoint) == TABLE_DEVICE_FILES)
            {
                Object oRenderer = m_oTable.getCellRenderer(m_oTable.rowAtPoint(oPoint),
                        TABLE_DEVICE_FILES);
                if (oRenderer instanceof ConfigOpLinkRenderer
                        && checkLinkRequired(m_oTable.rowAtPoint(oPoint)))
                {
                    Cursor cur = new Cursor(Cursor.HAND_CURSOR);
                    DCFrameWorkUtil.setCursor(m_oTable, cur);
                }
                else
                {
                    Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(m_oTable, cur);
                }
            }
            else
            {
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(m_oTable, cur);
            }
        }
    }

    /**
     * Editor for the status column. A click makes a button the editing component, and the button's
     * action performs the operation for the selected row.
     */
    private class ConfigOpLinkEditor extends AbstractCellEditor implements TableCellEditor,
            ActionListener
    {
        private static final long serialVersionUID = -4679417598303254962L;

        private JButton m_oLinkButton;

        /**
         * The last computed status text, returned as the editor value when editing stops.
         */
        String m_strOpDesc = null;

        // Initializes the button.
        public ConfigOpLinkEditor()
        {
            m_oLinkButton = new JButton();
            m_oLinkButton.setBackground(m_oTable.getBackground());
            m_oLinkButton.setRolloverEnabled(true);
            m_oLinkButton.addActionListener(this);

        }

        /**
         * Refreshes the button from the device's current result after an action, since deletion
         * and re-checking may have changed it from link text to plain text.
         */
        private void updateButtonView(int iDevId)
        {
            Border oMatteBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, m_oTable
                    .getBackground());
            m_oLinkButton.setBorder(oMatteBorder);

            m_oLinkButton.setBackground(m_oTable.getBackground());
            m_strOpDesc = getLinkDesc(iDevId);

            String strOplink = m_strOpDesc;

            // Any text other than the no-need label is wrapped in an HTML anchor, so it renders
            // underlined like a hyperlink.
            if (!Collator.getInstance().equals(m_strOpDesc,
                    DCFrameWorkUtil.getLocalizedString("NO_NEED_TO_CLEAR_LINK")))
            {
                strOplink = "<html><a href=\"x\">" + m_strOpDesc + "</a>" + "</html>";
            }
            m_oLinkButton.setText(strOplink);
            m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                int row, int column)
        {

            m_strOpDesc = getLinkDesc(((Resource) m_oTableModel.getValueAt(row, TABLE_RESOURCE_OBJ))
                    .getDeviceID());

            String strOplink = m_strOpDesc;

            if (!Collator.getInstance().equals(m_strOpDesc,
                    DCFrameWorkUtil.getLocalizedString("NO_NEED_TO_CLEAR_LINK")))
            {
                strOplink = "<html><a href=\"x\">" + m_strOpDesc + "</a>" + "</html>";
            }
            m_oLinkButton.setText(strOplink);
            m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
            // The button follows the dialog's enabled state, so a disabled dialog shows a disabled
            // link.
            m_oLinkButton.setEnabled(DeviceMemoryStatusDialog.this.isEnabled());
            return m_oLinkButton;
        }

        @Override
        public Object getCellEditorValue()
        {
            return m_strOpDesc;
        }

        public void actionPerformed(ActionEvent e)
        {

            // The row comes from the table selection rather than the editing row, so it relies on
            // the click having selected that row.
            int iSelectedRow = m_oTable.getSelectedRow();
            Resource oResource = (Resource) m_oTableModel.getValueAt(iSelectedRow,
                    TABLE_RESOURCE_OBJ);

            m_strOpDesc = getLinkDesc(oResource.getDeviceID());

            m_oLinkButton.setBackground(m_oTable.getBackground());

            String strOplink = m_strOpDesc;

            if (!Collator.getInstance().equals(m_strOpDesc,
                    DCFrameWorkUtil.getLocalizedString("NO_NEED_TO_CLEAR_LINK")))
            {
                strOplink = "<html><a href=\"x\">" + m_strOpDesc + "</a>" + "</html>";
            }
            m_oLinkButton.setText(strOplink);

            DeviceMemoryInfo oDevMemoryInfo = m_oDeviceMemoryInfoMap.get(Integer
                    .valueOf(oResource.getDeviceID()));

            // A failed check only reports the stored error code. A result of 1 falls through
            // without any dialog.
            if (2 == oDevMemoryInfo.getDeviceMemoryCheckResult())
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), oDevMemoryInfo
                        .getErrorCode(), DCFrameWorkUtil.getLocalizedString("ERROR"),
                        JOptionPane.ERROR_MESSAGE);
            }
            else if (0 == oDevMemoryInfo.getDeviceMemoryCheckResult())
            {
                // With files to clear but no disk file list, an error is shown instead of the
                // delete dialog.
                if (null == oDevMemoryInfo.getDeviceDiskInfoList()
                        || 0 == oDevMemoryInfo.getDeviceDiskInfoList().size())
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil
                            .getLocalizedString("NO_DEVICE_FILE_ERROR"), DCFrameWorkUtil
                            .getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
                }
                else
                {
                    DeleteDeviceFileDialog oDeleteDeviceFileDialog = new DeleteDeviceFileDialog(
                            oResource, oDevMemoryInfo);

                    // The delete dialog is shown modally, so the re-check below runs only after it
                    // closes.
                    oDeleteDeviceFileDialog.setVisible(true);
                    // 删除文件后重新检查设备空间
                    if (oDeleteDeviceFileDialog.isDeleteFile())
                    {
                        // Memory is re-checked only if something was deleted, and it replaces this
                        // device's entry in the shared map.
                        checkDevMemory(oResource.getDeviceID());
                    }
                }
            }
            // 更新按钮
            updateButtonView(oResource.getDeviceID());
            // Stopping the edit writes getCellEditorValue into model column 3.
            this.fireEditingStopped(); // inform the editor that
                                        // editing is stopped
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    m_oTable.updateUI();
                }
            });
        }
    }

    /**
     * Builds a one-entry input map, so only this device is re-checked. The shared map is updated
     * only when the result contains the device. Nothing happens without a file list for it, for
     * example with the first constructor.
     */
    private void checkDevMemory(int iDevId)
    {
        if (null != m_oFileInfoMap && m_oFileInfoMap.containsKey(iDevId))
        {
            HashMap<Integer, List<String>> oTmpFileInfoMap = new HashMap<Integer, List<String>>();
            oTmpFileInfoMap.put(iDevId, m_oFileInfoMap.get(iDevId));
            CheckDeviceMemoryUtil checkDevMemoryUtil = new CheckDeviceMemoryUtil(oTmpFileInfoMap);
            HashMap<Integer, DeviceMemoryInfo> oDeviceMemoryInfoMap = new HashMap<Integer, DeviceMemoryInfo>();
            oDeviceMemoryInfoMap = checkDevMemoryUtil.checkDeviceMemory();
            if (0 < oDeviceMemoryInfoMap.size() && oDeviceMemoryInfoMap.containsKey(iDevId))
            {
                m_oDeviceMemoryInfoMap.put(iDevId, oDeviceMemoryInfoMap.get(iDevId));
            }
        }
    }

    /**
     * Renders the status column as a button with the same text rules as the editor. It ignores the
     * cell value and reads the device from the hidden column.
     */
    private class ConfigOpLinkRenderer extends JButton implements TableCellRenderer
    {
        private static final long serialVersionUID = 1L;

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            String strOpDesc = null;

            setBackground(m_oTable.getBackground());

            // The text is recomputed from the current check result on every paint. Whether it is
            // underlined as a link follows the same check result through checkLinkRequired.
            strOpDesc = getLinkDesc(((Resource) m_oTableModel.getValueAt(row, TABLE_RESOURCE_OBJ))
                    .getDeviceID());
            String strOplink = "";
            if (checkLinkRequired(row))
            {
                strOplink = "<html><a href=\"x\">" + strOpDesc + "</a>" + "</html>";
            }
            else
            {
                strOplink = strOpDesc;
            }

            setText(strOplink);
            Border oMatteBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table
                    .getBackground());
            setBorder(oMatteBorder);
            setHorizontalAlignment(SwingConstants.LEFT);
            return this;
        }

    }

    /**
     * Label renderer for the plain columns. It reads the model at the given column, which works
     * because view and model indices agree for columns 0 to 2.
     */
    private class MyRenderer extends JLabel implements TableCellRenderer
    {
        private static final long serialVersionUID = 1L;

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            String strDesc = (String) m_oTableModel.getValueAt(row, column);
            setText(strDesc);
            setBackground(m_oTable.getBackground());
            return this;
        }
    }

    /**
     * 刷新列表
     */
    public void refreshTable()
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                if (null != m_oTable)
                {
                    m_oTable.updateUI();
                }
            }
        });

    }

    /**
     * 判断连接是否是必要的,便于处理鼠标的动作
     */
    public boolean checkLinkRequired(int rowAtPoint)
    {
        // This is called for each status cell paint and each mouse move over that column. The row
        // must be a valid model row, because the Resource is read from it.
        boolean bLinkReqd = false;
        // This derives the text from the current check result of the row's device, read from the
        // hidden model column. Any text other than the "no need to clear" string counts as a
        // link, including the check-failed text.
        String strDesc = getLinkDesc(((Resource) m_oTableModel.getValueAt(rowAtPoint,
                TABLE_RESOURCE_OBJ)).getDeviceID());
        if (!Collator.getInstance().equals(strDesc,
                DCFrameWorkUtil.getLocalizedString("NO_NEED_TO_CLEAR_LINK")))
        {
            bLinkReqd = true;
        }
        else
        {
            bLinkReqd = false;
        }
        return bLinkReqd;
    }

    @Override
    protected String getCurrentContext()
    {
        // Task type codes map to help topic keys. An unknown code is traced and returns an empty
        // context, which the constructors pass to the F1 help setup.
        String currentContext = "";
        if (0 == this.iTaskTypeId)
        {
            currentContext = "HELP_TOPIC_LOAD_SOFTWARE_UPGRADE";
        }
        else if (1 == this.iTaskTypeId)
        {
            currentContext = "HELP_TOPIC_LOAD_SOFTWARE_DOWNGRADE";
        }
        else if (2 == this.iTaskTypeId)
        {
            currentContext = "HELP_TOPIC_LOAD_PATCH_UPGRADE";
        }
        else if (3 == this.iTaskTypeId)
        {
            currentContext = "HELP_TOPIC_LOAD_MIMIC_PACKAGE";
        }
        else if (4 == this.iTaskTypeId)
        {
            currentContext = "HELP_TOPIC_LOAD_PACKAGE_UPGRADE";
        }
        else if (13 == this.iTaskTypeId)
        {
            currentContext = "HELP_TOPIC_LOAD_PACKAGE_DOWNGRADE";
        }
        else if (5 == this.iTaskTypeId)
        {
            currentContext = "HELP_TOPIC_LOAD_PACKAGE_DIFF_UPGRADE";
        }
        else if (12 == this.iTaskTypeId)
        {
            currentContext = "HELP_TOPIC_LOAD_PACKAGE_DIFF_DOWNGRADE";
        }
        else
        {
            DCDebugTracer.trace("iTaskTypeId : " + this.iTaskTypeId);
        }

        return currentContext;
    }

    // 通过taskEvent来通知获得文件删除的返回信息
    public void onTaskNotification(TaskEvent oEvent)
    {
        // Only file-delete responses are handled; all other task events are ignored.
        if (null != oEvent && null != oEvent.getSource()
                && oEvent.getSource() instanceof AsnDCFileDeleteOnDevRsp)
        {
            try
            {
                // This pauses the notifying thread for 300 ms before the response is processed.
                Thread.sleep(300);
            }
            catch (InterruptedException ex)
            {
                DCDebugTracer.trace(ex);
            }
            AsnDCFileDeleteOnDevRsp oAsnDCFileDeleteOnDevRsp = (AsnDCFileDeleteOnDevRsp) oEvent
                    .getSource();

            if (null == oAsnDCFileDeleteOnDevRsp)
            {
                return;
            }

            int iDevID = oAsnDCFileDeleteOnDevRsp.iDeviceID.intValue();
            String strFilePath = new String(oAsnDCFileDeleteOnDevRsp.strFileName);
            // The path is split at its first slash: the directory keeps the slash and the name is
            // the rest. For example, "dir/sub/a.bin" gives "dir/" and "sub/a.bin". With no slash,
            // indexOf returns -1, so the directory is "" and the name is the whole path.
            String strDir = strFilePath.substring(0, strFilePath
                    .indexOf('/') + 1);
            String strFileName = strFilePath.substring(strFilePath.indexOf(
                    '/') + 1);
            DeviceMemoryInfo oDevMemoryInfo = m_oDeviceMemoryInfoMap.get(Integer.valueOf(iDevID));

            if (null == oDevMemoryInfo)
            {
                return;
            }

            // A nonzero error number means the delete failed, so the cached list is left
            // unchanged.
            if (0 != oAsnDCFileDeleteOnDevRsp.oErrorInfo.iErrorNo.intValue())
            {
                return;
            }

            HashMap<String, List<DeviceFileInfo>> oHashMap = oDevMemoryInfo.getDevDirFileInfoMap();
            if (null == oHashMap)
            {
                return;
            }
            List<DeviceFileInfo> oFileInfoList = oHashMap.get(strDir);
            if (null == oFileInfoList)
            {
                return;
            }
            // The loop runs backwards so that removing an element does not shift the indices still
            // to visit. Every entry with a matching name is removed, including duplicates.
            for (int i = oFileInfoList.size() - 1; i >= 0; i--)
            {
                if (Collator.getInstance().equals(oFileInfoList.get(i).getFileName(), strFileName))
                {
                    oFileInfoList.remove(i);
                }
            }

            // Once this directory's list is empty, the device is marked as needing no clearing.
            // Lists for its other directories are not checked, and refreshTable then redraws the
            // status text from the new result.
            if (0 == oFileInfoList.size())
            {
                oDevMemoryInfo.setDeviceMemoryCheckResult(1);
            }
            // 更新列表
            refreshTable();
        }

    }

    @Override
    protected void closeDialog()
    {
        super.closeDialog();

        // Unregistering stops later delete responses from updating this closed dialog's map and
        // table.
        TaskInfoNotifier.getInstance().removeTaskNotificationListener(this);
    }
}
