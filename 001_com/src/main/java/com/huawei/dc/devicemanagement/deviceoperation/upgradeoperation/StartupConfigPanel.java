/*
 * Shows one table row per target resource (name, IP, version and a select-files link), and keeps
 * each Resource object in a model column hidden from view so a click can find its device. The
 * constructor builds the table and then fills it. The link column's editor opens a file-selection
 * dialog for the clicked row's device, using whichever of the two parameter objects has been set;
 * the startup configuration one is checked first. The renderer colours a row's link when the
 * device-level parameter already lists selected files for that device. One enabled flag controls
 * the links, the hand cursor and editing.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;

import gnu.trove.THashSet;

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
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Panel listing the target devices, each row with a link to select its startup files.
 */
public class StartupConfigPanel extends JPanel {
    private static final long serialVersionUID = 6389939744894240168L;
    private JTable m_oTable = null;
    private DefaultTableModel m_oTableModel = null;
    private JScrollPane m_oScrollPane = null;
    /**
     * Read only while the panel is being built, so later changes to the set do not reach the
     * table.
     */
    private THashSet<Resource> m_oResourceList = null;
    /**
     * These indexes serve both the model and the view, and they agree because only the last column
     * is removed from the view and column reordering is disabled.
     */
    private static final int TABLE_RESOURCE_NAME = 0;
    private static final int TABLE_RESOURCE_IP = 1;
    private static final int TABLE_RESOURCE_VERSION = 2;
    private static final int TABLE_DEVICE_FILES = 3;
    /**
     * Model-only column that holds the Resource for the row, read back by the editor and by
     * getLinkColor.
     */
    private static final int TABLE_RESOURCE_OBJ = 4;
    /**
     * Read at paint and click time by the renderer, the editor and the cursor listener.
     */
    private boolean m_bIsEnable = true;
    /**
     * The editor uses this parameter when it is set and falls back to m_oLoadFileInfoListParam;
     * only the latter affects link colouring.
     */
    private StartupConfigParam m_oStartupConfigParam = null;
    private LoadFileInfoListParam m_oLoadFileInfoListParam = null;

    private DeviceType m_oDeviceType = null;
    private ITask m_oTask = null;
    /**
     * Static, so every panel instance shares it: it holds the device id of the most recently
     * clicked row and stays 0 until a link is clicked.
     */
    private static int m_oDeviceId = 0;

    public StartupConfigPanel(THashSet<Resource> oResList, ITask oTask)
    {
        this.m_oResourceList = oResList;
        this.m_oTask = oTask;

        jbinit();
    }

    private void jbinit()
    {
        // Order matters: initScrollPane creates the table model that populateTableData fills, and
        // refreshTable schedules a repaint once the rows exist.
        initPanel();
        initScrollPane();
        populateTableData();
        refreshTable();
    }

    private void populateTableData()
    {
        this.m_oTable.removeAll();
        Iterator<Resource> oResItor = this.m_oResourceList.iterator();
        Resource oRes = null;
        Vector<Object> oRowDataVector = null;
        while( oResItor.hasNext() )
        {
            oRes = oResItor.next();
            oRowDataVector = new Vector<Object>(10);
            // stack members are skipped
            if (3 == oRes.getRoleType()
                    && -1 != oRes.getStackId())
            {
                continue;
            }
            // Values are added in column order so their positions match the TABLE_ constants, and
            // the Resource goes last into the column hidden from view.
            oRowDataVector.add(oRes.getDeviceName());
            oRowDataVector.add(oRes.getDeviceIP());
            oRowDataVector.add(oRes.getDeviceVersion());
            // The files column stores the localized prompt, but the link renderer builds its own
            // text and does not display this value.
            oRowDataVector.add(DCFrameWorkUtil
                    .getLocalizedString("SELECT_FILES_TOOLTIP"));
            oRowDataVector.add(oRes);
            this.m_oTableModel.addRow(oRowDataVector);
        }
    }

    private void initPanel()
    {
        this.setLayout(new GridBagLayout());
    }

    private void initScrollPane()
    {
        this.m_oScrollPane = new JScrollPane();
        this.m_oScrollPane
                .setName("TaskMgmt_StartupConfigPanel_oTableScrollPane");
        // Preferred and minimum size are both 545x200, so the grid bag layout does not shrink the
        // table below that.
        this.m_oScrollPane.setPreferredSize(new Dimension(545, 200));
        this.m_oScrollPane.setMinimumSize(new Dimension(545, 200));
        this.m_oScrollPane.setViewportView(getOperationTable());
        // A single cell that fills the panel in both directions, with a 5-pixel margin on the
        // left, right and bottom.
        this.add(this.m_oScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0,
                1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 5, 5, 5), 0, 0));
    }

    private Component getOperationTable()
    {
        // Five headers for the five model columns; the last one belongs to the Resource column,
        // which is later hidden.
        String[] arrcolHeader = new String[] { 
                DCFrameWorkUtil
                .getLocalizedString("DEVICE_TABLE_HEADER_RESOURCE_NAME"),
                DCFrameWorkUtil
                .getLocalizedString("DEVICE_TABLE_HEADER_RESOURCE_IP"),
                DCFrameWorkUtil
                .getLocalizedString("DEVICE_TABLE_HEADER_RESOURCE_VERSION"),
                DCFrameWorkUtil
                        .getLocalizedString("STARTUP_CONFIG_DEVICE_FILES"),
                DCFrameWorkUtil.getLocalizedString("DEVICE_ID") };

        // Starts with zero rows; populateTableData adds them.
        this.m_oTableModel = new DefaultTableModel(arrcolHeader, 0);
        this.m_oTable = new JTable(this.m_oTableModel);
        this.m_oTable.setName("TaskMgmt_StartupConfigPanel_m_oTable");
        customizeTable();
        return this.m_oTable;
    }

    private void customizeTable()
    {
        // Removes the Resource column from the view only, so the model still returns the Resource
        // at TABLE_RESOURCE_OBJ.
        this.m_oTable.removeColumn(this.m_oTable.getColumnModel().getColumn(
                TABLE_RESOURCE_OBJ));
        // With reordering off, view column indexes stay equal to the constants used by the
        // renderers and the mouse listener.
        this.m_oTable.getTableHeader().setReorderingAllowed(false);
        this.m_oTable.setRowHeight(21);
        // Header height is pinned to 21 to match the row height.
        this.m_oTable.getTableHeader().setPreferredSize(
                new Dimension(this.m_oTable.getSize().width, 
                        21));
        this.m_oTable.getColumnModel().getColumn(TABLE_RESOURCE_NAME).setCellRenderer(
                    new MyRenderer());
        this.m_oTable.getColumnModel().getColumn(TABLE_RESOURCE_IP).setCellRenderer(
                    new MyRenderer());
        this.m_oTable.getColumnModel().getColumn(TABLE_RESOURCE_VERSION).setCellRenderer(
                    new MyRenderer());
        // The files column gets both a link renderer and a button editor, so a click starts
        // editing and the editor's button then handles the action.
        this.m_oTable.getColumnModel().getColumn(TABLE_DEVICE_FILES).setCellRenderer(
                    new ConfigOpLinkRenderer());
        this.m_oTable.getColumnModel().getColumn(TABLE_DEVICE_FILES).setCellEditor(
                    new ConfigOpLinkEditor());
        this.m_oTable.addMouseMotionListener(new OperationTableMouseMotionListener());
        this.m_oTable.addMouseListener(new OperationTableMouseListener());
    }

    /**
     * Restores the default cursor on the parent container when the pointer leaves the table,
     * undoing any hand cursor set while hovering.
     */
    private class OperationTableMouseListener extends MouseAdapter
    {
        public void mouseExited(MouseEvent e)
        {
            Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
            DCFrameWorkUtil.setCursor(StartupConfigPanel.this.getParent(), cur);
        }
    };

    private class OperationTableMouseMotionListener extends MouseMotionAdapter
    {

        public void mouseMoved(MouseEvent oMouseEvent)
        {
            Point oPoint = oMouseEvent.getPoint();
            // The hand cursor appears only over the files column, when its renderer is the link
            // renderer and the panel is enabled; every other position resets the cursor to the
            // default.
            if (StartupConfigPanel.this.m_oTable.columnAtPoint(oPoint) == TABLE_DEVICE_FILES)
            {
                Object oRenderer = StartupConfigPanel.this.m_oTable.getCellRenderer(
                        StartupConfigPanel.this.m_oTable.rowAtPoint(oPoint),
                                TABLE_DEVICE_FILES);
                if (oRenderer instanceof ConfigOpLinkRenderer
                        && StartupConfigPanel.this.isCompEnabled())
                {
                    Cursor cur = new Cursor(Cursor.HAND_CURSOR);
                    DCFrameWorkUtil.setCursor(StartupConfigPanel.this.getParent(), cur);
                }
                else
                {
                    Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(StartupConfigPanel.this.getParent(),
                            cur);
                }
            }
            else
            {
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(StartupConfigPanel.this.getParent(), cur);
            }
        }
    };

    /**
     * Button-based editor for the files column: editing yields the link button, and pressing the
     * button runs file selection for the selected row.
     */
    private class ConfigOpLinkEditor extends AbstractCellEditor implements
            TableCellEditor, ActionListener
    {
        private static final long serialVersionUID = -4679417598303254962L;
        private JButton m_oLinkButton;
        /**
         * Link text, also returned as the editor value, so the cell keeps the same prompt after
         * editing ends.
         */
        String m_strOpDesc = null;

        public ConfigOpLinkEditor()
        {
            this.m_oLinkButton = new JButton();
            this.m_oLinkButton
                    .setBackground(StartupConfigPanel.this.m_oTable.getBackground());
            this.m_oLinkButton.setRolloverEnabled(true);
            this.m_oLinkButton.addActionListener(this);
            m_strOpDesc = DCFrameWorkUtil.getLocalizedString("SELECT_FILES_TOOLTIP");
        }

        /**
         * Restores the button's look after the action: a matte border in the table background
         * colour, left alignment and the link markup.
         */
        private void updateButtonView()
        {
            Border oMatteBorder = BorderFactory.createMatteBorder(2, 5, 2, 5,
                    StartupConfigPanel.this.m_oTable.getBackground());
            this.m_oLinkButton.setBorder(oMatteBorder);
            this.m_oLinkButton
                    .setBackground(StartupConfigPanel.this.m_oTable.getBackground());
            String strOplink = "<html><a href=\"x\">" + this.m_strOpDesc + "</a>"
                    + "</html>";
            this.m_oLinkButton.setText(strOplink);
            this.m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
        }

        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column)
        {
            // When the panel is disabled, null is returned instead of the button.
            if (!StartupConfigPanel.this.isCompEnabled())
            {
                return null;
            }
            String strOplink = "<html><a href=\"x\">" + this.m_strOpDesc + "</a>"
                    + "</html>";
            this.m_oLinkButton.setText(strOplink);
            this.m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
            // Enabling follows the component's own enabled state, which is separate from the
            // m_bIsEnable flag checked above.
            this.m_oLinkButton
                    .setEnabled(StartupConfigPanel.this.isEnabled());
            return this.m_oLinkButton;
        }

        public Object getCellEditorValue()
        {
            return this.m_strOpDesc;
        }

        public void actionPerformed(ActionEvent e)
        {
            this.m_oLinkButton
                    .setBackground(StartupConfigPanel.this.m_oTable.getBackground());
            String strOplink = "<html><a href=\"x\">" + this.m_strOpDesc + "</a>"
                    + "</html>";
            this.m_oLinkButton.setText(strOplink);

            // The row comes from the table selection, and the Resource is read from the hidden
            // model column at that index; the view row and model row match because no sorter is
            // installed.
            int iSelectedRow = StartupConfigPanel.this.m_oTable.getSelectedRow();
            Resource oResource = (Resource) StartupConfigPanel.this.m_oTableModel
                    .getValueAt(iSelectedRow, TABLE_RESOURCE_OBJ);

            // The device id is stored in the static field before any dialog is built, so code
            // reached from here can read it through getDeviceId.
            m_oDeviceId = oResource.getDeviceID();

            try
            {
                // The startup configuration parameter is checked first; if neither parameter is
                // set, no dialog opens and only the editing clean-up after the try block runs.
                if( null != m_oStartupConfigParam )
                {
                    SelectStartupDeviceFileDlg oSelectFileDlg = new SelectStartupDeviceFileDlg(
                            oResource, m_oStartupConfigParam, m_oTask);

                    DCDebugTracer
                            .trace("DC::StartupConfigPanel#SelectStartupDeviceFileDlg::cancleBtn::"
                                    + oSelectFileDlg.getcancleBtn());
                    // The dialog constructor may already have ended its work: a cancel, a null
                    // file map or a stored exception means the dialog is reset, cleaned up and
                    // disposed without being shown.
                    if (oSelectFileDlg.getcancleBtn()
                            || null == oSelectFileDlg.getM_oDeviceFilesMap()
                            || null != oSelectFileDlg.getException())
                    {
                        DCDebugTracer
                                .trace("DC::StartupConfigPanel#actionPerformed::SelectStartupDeviceFileDlg::cancleBtn::"
                                        + oSelectFileDlg.getcancleBtn());
                        DCDebugTracer
                                .trace("DC::StartupConfigPanel#actionPerformed::SelectStartupDeviceFileDlg::isDiolageClose::"
                                        + oSelectFileDlg.getException());
                        DCDebugTracer
                                .trace("DC::StartupConfigPanel#actionPerformed::SelectStartupDeviceFileDlg::getM_oDeviceFilesMap::"
                                        + oSelectFileDlg.getM_oDeviceFilesMap());
                        oSelectFileDlg.setcancleBtn(false);
                        oSelectFileDlg.doCleanUp();
                        oSelectFileDlg.dispose();
                        oSelectFileDlg = null;
                    }
                    else {
                        oSelectFileDlg.setVisible(true);
                    }
                }
                else if( null != m_oLoadFileInfoListParam )
                {
                    // On the device-level path the dialog is always shown, with its own title.
                    SelectStartupDeviceFileDlg oSelectFileDlg = new SelectStartupDeviceFileDlg(
                            oResource, m_oLoadFileInfoListParam, m_oTask);
                    oSelectFileDlg
                            .setTitle(DCFrameWorkUtil
                                    .getLocalizedString("SELECT_FILE_FOR_DEVICE_DIALOG_TITLE"));
                    oSelectFileDlg.setVisible(true);
                }
            }
            catch (final DCException ex)
            {
                // On failure, editing is stopped and the button is restored first, so the cell
                // shows a rendered link again before the error dialog blocks.
                fireEditingStopped();
                updateButtonView();
                SwingUtilities.invokeLater(new Runnable()
                {

                    public void run()
                    {
                        StartupConfigPanel.this.m_oTable.updateUI();
                    }
                });
                DCDebugTracer.traceError(ex.getMessage());
                // One specific error code is shown in a result dialog with line wrapping; any
                // other code is shown in a plain error box on the main frame.
                if (999293081 == ex.getErrorCode())
                {
                    ViewCommandResultDialog dialog = new ViewCommandResultDialog(
                            ex.getMessage());
                    dialog.setTitle(DCFrameWorkUtil
                            .getLocalizedString("OPERATION_RESULT"));
                    dialog.getContentTextArea().setLineWrap(true);
                    dialog.setVisible(true);
                }
                else
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil
                            .getMainFrame(), ex.getMessage(),
                            DCFrameWorkUtil.getLocalizedString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
            // These steps also run after the catch block, so editing always ends and the table is
            // refreshed; on the failure path they therefore run a second time.
            fireEditingStopped();
            updateButtonView();
            // invokeLater defers the refresh until the current event has finished.
            SwingUtilities.invokeLater(new Runnable()
            {

                public void run()
                {
                    StartupConfigPanel.this.m_oTable.updateUI();
                }
            });
        }
    }

    /**
     * Draws the files cell as a link-styled button; the text built here, not the cell value, is
     * what appears.
     */
    private class ConfigOpLinkRenderer extends JButton implements
            TableCellRenderer
    {
        private static final long serialVersionUID = 1L;

        public Component getTableCellRendererComponent(JTable table, 
                Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            setBackground(StartupConfigPanel.this.m_oTable.getBackground());
            String strOpDesc = DCFrameWorkUtil
                    .getLocalizedString("SELECT_FILES_TOOLTIP");
            String strOplink = "";

            // When the panel is disabled, the prompt appears as plain text on a disabled button.
            if (!StartupConfigPanel.this.isCompEnabled())
            {
                strOplink = strOpDesc;
            }
            else
            {
                // Colouring applies only on the device-level path; this null check is what allows
                // getLinkColor to dereference m_oLoadFileInfoListParam.
                if( null != m_oLoadFileInfoListParam )
                {
                    if( null != getLinkColor(row) )
                    {
                        strOplink = "<html><a href=\"x\"><font color=\""
                                + getLinkColor(row) + "\">"
                                + strOpDesc + "</font></a>"
                                + "</html>";
                    }
                    else
                    {
                        strOplink = "<html><a href=\"x\">" + strOpDesc + "</a>"
                                + "</html>";
                    }
                }
                else
                {
                    strOplink = "<html><a href=\"x\">" + strOpDesc + "</a>"
                            + "</html>";
                }
            }
            setText(strOplink);
            Border oMatteBorder = BorderFactory.createMatteBorder(2, 5, 2, 5,
                    table.getBackground());
            this.setBorder(oMatteBorder);
            this.setHorizontalAlignment(SwingConstants.LEFT);
            this.setEnabled(StartupConfigPanel.this.isCompEnabled());
            return this;
        }
    }

    public boolean isCompEnabled()
    {
        return this.m_bIsEnable;
    }

    /**
     * Returns the link colour for a row whose device already has files selected, otherwise null.
     */
    public String getLinkColor(int iSelectedRow)
    {
        String oLinkColor = null;
        Resource oResource = (Resource) StartupConfigPanel.this.m_oTableModel
                .getValueAt(iSelectedRow, TABLE_RESOURCE_OBJ);
        // Dereferences m_oLoadFileInfoListParam without a check, so callers must make sure it is
        // set.
        List<LoadFileInfo> oCurrentFiles = m_oLoadFileInfoListParam.getLoadFileInfoList();

        if( null != oCurrentFiles && 0 != oCurrentFiles.size() )
        {
            int iCurrentFileCount = oCurrentFiles.size();
            LoadFileInfo oFile = null;

            for( int index = 0; index < iCurrentFileCount; index++ )
            {
                oFile = oCurrentFiles.get(index);
                // The first entry with a non-zero selection level and a non-zero device id equal
                // to the row's device wins. For example, with files {level 0, device 7} and {level
                // 2, device 7}, a row for device 7 matches on the second entry and gets the
                // colour, while a row for device 8 gets null.
                if ((0 != oFile.getFileSelectionLevel())
                        && (0 != oFile.getDeviceId())
                        && (null != oResource)
                        && (oFile.getDeviceId()==oResource.getDeviceID()))
                {
                    oLinkColor = "#800080";
                    break;
                }
            }

            return oLinkColor;
        }
        return oLinkColor;
    }

    /**
     * This only changes the flag; renderers pick up the new state on the next repaint, for example
     * after refreshTable.
     */
    public void setCompEnabled(boolean isEnable)
    {
        this.m_bIsEnable = isEnable;
    }

    private class MyRenderer extends JLabel implements TableCellRenderer
    {
        private static final long serialVersionUID = 1L;

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column)
        {
            // The value is cast to String, so the name, IP and version cells must hold strings or
            // null.
            setText((String) StartupConfigPanel.this.m_oTable.getValueAt(row,
                    column));
            setBackground(StartupConfigPanel.this.m_oTable.getBackground());
            return this;
        }
    }

    public void refreshTable()
    {
        // Runs on the event thread and skips the refresh if the table has not been built yet.
        final Runnable r = new Runnable()
        {

            public void run()
            {
                if (null != StartupConfigPanel.this.m_oTable)
                {
                    StartupConfigPanel.this.m_oTable.updateUI();
                }
            }
        };

        SwingUtilities.invokeLater(r);
    }

    public void setStartupConfigParam(StartupConfigParam oStartupConfigParam)
    {
        this.m_oStartupConfigParam = oStartupConfigParam;
    }

    public void setDeviceLevelLoadConfigParam( 
            LoadFileInfoListParam oLoadSoftwareParam )
    {
        // A null argument is ignored, and any parameter set earlier is kept.
        if( null == oLoadSoftwareParam )
        {
            return;
        }
        List<LoadFileInfo> LoadFileInfoLst = oLoadSoftwareParam.getLoadFileInfoList();
        if( null != LoadFileInfoLst && LoadFileInfoLst.size()!=0 )
        {
            // drop the files that are not selected at device level
            Iterator<LoadFileInfo> iterator = LoadFileInfoLst.iterator();
            while(iterator.hasNext()) {
                LoadFileInfo loadFileInfo = iterator.next();
                // Removal goes through the iterator so the list can change while it is walked; for
                // example, a list with levels 0, 1, 0 ends with only the level-1 entry.
                if(loadFileInfo.getFileSelectionLevel()==0) {
                    iterator.remove();
                }
            }
            // Both branches store the parameter, filtered or not, so the renderer's colouring and
            // the editor's device-level path use the same object.
            this.m_oLoadFileInfoListParam = oLoadSoftwareParam;
        }
        else
        {
            this.m_oLoadFileInfoListParam = oLoadSoftwareParam;
        }
    }

    public LoadFileInfoListParam getDeviceLevelLoadConfigParam()
    {
        return this.m_oLoadFileInfoListParam;
    }

    public DeviceType getDeviceType()
    {
        return this.m_oDeviceType;
    }
    
    public void setDeviceType(DeviceType deviceType)
    {
        this.m_oDeviceType = deviceType;
    }

    /**
     * Static accessor for the device id from the last link click in any panel instance.
     */
    public static int getDeviceId()
    {
        return m_oDeviceId;
    }
}
