/*
 * Shows an upgrade operation's sub-operations in a Swing table with a selection check box, a name
 * and, when any sub-operation needs settings, a link-style button that opens a configuration
 * dialog. The constructor keeps the caller's list and a second list obtained from
 * CloneUtil.getClone. Every renderer, editor and check works on that second list, finding a
 * sub-operation by the id held in hidden model column 0. validateOpConfig or updateDataModel later
 * replace the caller's list contents with it. Toggling a check box first runs dependency checks
 * against other task operations, fetched from TaskInfoUtil by numeric id, and may ask the user to
 * confirm, select load software or re-run file selection. setParentTask and setResList supply the
 * task and resources these checks and the link read, so they must be called before the user edits
 * the table.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfoLst;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstRsp;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.sam.SAMUtil;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.createtask.ValidateISSU;
import com.huawei.dc.taskmgmt.view.modifytask.CopyModifyTaskDialog;

import gnu.trove.THashSet;

import java.awt.Color;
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
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

/**
 * Panel for selecting and configuring the sub operations of an upgrade operation.
 */
public class UpgradeOpConfigPanel extends JPanel
{

    private static final long serialVersionUID = -7015908527687057925L;

    private JTable m_oOperationTable = null;
    private DefaultTableModel m_oTableModel = null;
    private JScrollPane m_oScrollPane = null;

    // Model column holding the operation id
    private static final int TABLE_MODEL_OPERATION_ID = 0;

    /**
     * View column indices, valid only after customizeOperationTable has removed model column 0:
     * model column 1 shows at 0, the name at 1 and the configuration link at 2. Index 2 exists
     * only while updateTableForNoOprToBeConfigured keeps that column.
     */
    private static final int TABLE_OPERATION_SELECTION = 0;
    private static final int TABLE_OPERATION_NAME = 1;
    private static final int TABLE_OPERATION_CONFIGURATION = 2;

    /**
     * List passed in by the caller. validateOpConfig and updateDataModel replace its contents with
     * the working list, and populateOperationTableData writes selection resets into its elements
     * by position.
     */
    private List<IUpgradeSubOperation> m_oSubOperationList = null;

    /**
     * Working list that every renderer, editor and check reads and changes.
     * populateOperationTableData pairs it with the caller's list by index, so both must hold
     * matching elements in the same order.
     */
    private List<IUpgradeSubOperation> m_oUpgradeSubOperationList = null;

    /**
     * Task resources handed to the StartupConfig dialog; while null, a click on the configuration
     * link only writes a trace message.
     */
    private THashSet<Resource> m_oResList = null;

    /**
     * Task whose other operations drive the dependency checks; it stays null until setParentTask
     * is called, and the check paths call methods on it and on operations looked up from it.
     */
    private ITask m_oTask = null;

    /**
     * Operation that owns these sub-operations. Its type picks the default selection in
     * populateOperationTableData and the error text in isAnySubOperationSelected, and only a
     * PostUpgradeOperation parent gets the UpgradePatch row back in updateOperationTableData.
     */
    private IUpgradeOperation oUpgradeParent;

    /**
     * Context value given by the caller; the value 1 makes the patch and license checks call
     * CopyModifyTaskDialog.setTableSelectPanel instead of re-initialising the load software file
     * selection.
     */
    private int contextType = 0;
    
    /**
     * Last configuration dialog created by the link editor; it stays assigned after that dialog
     * closes.
     */
    private Component oOPerationDlg = null;

    /**
     * @param oUpgradeSubOperationList
     * @param oParent
     * @param context
     */
    @SuppressWarnings("unchecked")
    public UpgradeOpConfigPanel(List<IUpgradeSubOperation> oUpgradeSubOperationList, IUpgradeOperation oParent,
            int context)
    {
        super();

        this.oUpgradeParent = oParent;
        this.m_oSubOperationList = oUpgradeSubOperationList;

        // Edits go to this list; the caller's list only receives its elements when
        // validateOpConfig or updateDataModel copy them back.
        m_oUpgradeSubOperationList = (List<IUpgradeSubOperation>) CloneUtil.getClone(oUpgradeSubOperationList);

        this.contextType = context;

        // jbinit reads the working list to build rows, so both lists must be assigned before it
        // runs; the task and resources are not needed yet and are still null here.
        jbinit();
    }

    private void jbinit()
    {

        initPanel();

        initScrollPane();

        // Rows can be added only here, after initScrollPane has built the model and set up the
        // view columns.
        populateOperationTableData();

    }

    private void initPanel()
    {
        // setting the border for the panel.
        Border border1 = BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
        TitledBorder oTitleBorder = new TitledBorder(border1, DCFrameWorkUtil
                .getLocalizedString("TASK_DIALOG_BORDER_TITLE"));
        setBorder(oTitleBorder);

        // setting the layout for the panel.
        GridBagLayout tablePanLayout = new GridBagLayout();
        setLayout(tablePanLayout);
    }

    private void initScrollPane()
    {
        m_oScrollPane = new JScrollPane();
        m_oScrollPane.setName("TaskMgmt_UpgradeOpConfigPanel_oTableScrollPane");
        // Preferred and minimum size are equal, so the layout keeps the table area at least 300 by
        // 260 pixels.
        m_oScrollPane.setPreferredSize(new Dimension(300, 260));
        m_oScrollPane.setMinimumSize(new Dimension(300, 260));

        m_oScrollPane.setViewportView(getOperationTable());
        // Cell (0,0) with weights 1.0 and BOTH fill gives the scroll pane all spare space in the
        // panel.
        add(m_oScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    }

    /**
     * Creates the table listing the sub operations.
     * 
     * @return JTable
     */
    private JTable getOperationTable()
    {

        // Creating a table to display the table data.
        String[] arrcolHeader = { "TASK_OPERATION_OBJ", "",

        DCFrameWorkUtil.getLocalizedString("TASK_TABLE_HEADER_OPERATION"),
                DCFrameWorkUtil.getLocalizedString("TASK_TABLE_HEADER_CONFIGURE_OPERATION"), };

        // Model columns are id, selection, name and description. The id header stays an
        // unlocalized key, which is never visible because customizeOperationTable removes that
        // column from the view.
        m_oTableModel = new DefaultTableModel(arrcolHeader, 0)
        {
            private static final long serialVersionUID = -6319177168985365974L;

            @Override
            public boolean isCellEditable(int row, int col)
            {
                // col is a model index here, so column 2 is the name. The hidden id, the check box
                // and the configuration link report editable so their editors can open.
                if (2 == col)
                {
                    return false;
                }
                return true;
            }
        };

        m_oOperationTable = new JTable(m_oTableModel);

        m_oOperationTable.setName("TaskMgmt_UpgradeOpConfigPanel_m_oOperationTable");

        customizeOperationTable();

        // This must follow customizeOperationTable, which sets a renderer and an editor on view
        // column 2; removing that column first would leave index 2 out of range there.
        updateTableForNoOprToBeConfigured();

        return m_oOperationTable;
    }

    /**
     * If there are no operations to be configured then it will remove configure column
     */
    private void updateTableForNoOprToBeConfigured()
    {
        int iSupOpLstSize = m_oUpgradeSubOperationList.size();

        // The scan stops at the first sub-operation with isConfigReq. On an empty list the flag
        // stays false and the configuration column is removed.
        boolean bConfigColumnNeeded = false;

        for (int i = 0; i < iSupOpLstSize; i++)
        {
            IUpgradeSubOperation oUpgradeSubOp = m_oUpgradeSubOperationList.get(i);

            if (oUpgradeSubOp.isConfigReq())
            {
                bConfigColumnNeeded = true;
                break;
            }
        }

        if (!bConfigColumnNeeded)
        {
            // Only the view column goes; the description stays in model column 3.
            m_oOperationTable.removeColumn(m_oOperationTable.getColumnModel().getColumn(TABLE_OPERATION_CONFIGURATION));
        }
    }

    private void customizeOperationTable()
    {
        // The id column leaves the view but stays in the model. Every later getColumn call here
        // therefore uses shifted view indices, while cell lookups read the id through
        // m_oTableModel with model index 0.
        m_oOperationTable.removeColumn(m_oOperationTable.getColumnModel().getColumn(TABLE_MODEL_OPERATION_ID));
        // With reordering allowed, the fixed view indices used by the renderers, editors and the
        // mouse listener would no longer match the columns under the pointer.
        m_oOperationTable.getTableHeader().setReorderingAllowed(false);
        m_oOperationTable.setRowHeight(21);

        m_oOperationTable.getColumnModel().getColumn(TABLE_OPERATION_SELECTION)
                .setMaxWidth(30);
        m_oOperationTable.getColumnModel().getColumn(TABLE_OPERATION_NAME)
                .setPreferredWidth(50);

        m_oOperationTable.getTableHeader().setPreferredSize(
                new Dimension(m_oOperationTable.getSize().width, 21));

        // set the renderer based on the operation types.
        m_oOperationTable.getColumnModel().getColumn(TABLE_OPERATION_SELECTION)
                .setCellRenderer(new SubOperationCheckBoxRenderer());

        // set the renderer based on the operation types.
        m_oOperationTable.getColumnModel().getColumn(TABLE_OPERATION_NAME).setCellRenderer(new OperationNameRenderer());

        // set the renderer based on the operation types.
        m_oOperationTable.getColumnModel().getColumn(TABLE_OPERATION_CONFIGURATION)
                .setCellRenderer(new ConfigOpLinkRenderer());

        // Each editor holds one component that it reconfigures for whichever row is being edited.
        m_oOperationTable.getColumnModel().getColumn(TABLE_OPERATION_SELECTION)
                .setCellEditor(new SubOperationCheckBoxEditor());
        m_oOperationTable.getColumnModel().getColumn(TABLE_OPERATION_CONFIGURATION)
                .setCellEditor(new ConfigOpLinkEditor());

        // add mouselister to store the current position of mouse pointer
        m_oOperationTable.addMouseMotionListener(new OperationTableMouseMotionListener());

        m_oOperationTable.addMouseListener(new OperationTableMouseListener());

    }

    /**
     * @class ConfigOpLinkEditor OperationLink Editor
     * 
     */
    private class ConfigOpLinkEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
    {
        private static final long serialVersionUID = -4679417598303254962L;

        /**
         * Id of the row being edited, read from hidden model column 0 when the editor opens.
         */
        private String m_iTaskDevOpId = null;

        private JButton m_oLinkButton;

        /**
         * Sub-operation of that row. actionPerformed and getCellEditorValue use it, so they rely
         * on getTableCellEditorComponent having run first.
         */
        private IUpgradeSubOperation m_iUpgradeSubOperation = null;

        public ConfigOpLinkEditor()
        {
            m_oLinkButton = new JButton();
            m_oLinkButton.setBackground(m_oOperationTable.getBackground());
            m_oLinkButton.setRolloverEnabled(true);
            // The editor listens to its own button, so a click on the link runs actionPerformed
            // below.
            m_oLinkButton.addActionListener(this);
        }

        /**
         * refresh button view after updation in configured parameters
         */
        private void updateButtonView()
        {
            // Re-applies the border, background and link text after a dialog so the button matches
            // ConfigOpLinkRenderer, which uses the same 2-5-2-5 matte border.
            Border oMatteBorder = BorderFactory.createMatteBorder(2, 5,
                    2, 5, m_oOperationTable.getBackground());

            m_oLinkButton.setBorder(oMatteBorder);
            m_oLinkButton.setBackground(m_oOperationTable.getBackground());
            // The description is wrapped in an HTML anchor only so Swing draws it like a link; the
            // href is never followed.
            String strOplink = "<html><a href=\"x\">" + m_iUpgradeSubOperation.getOperationDesc() + "</a>" + "</html>";
            m_oLinkButton.setText(strOplink);
            m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            m_iTaskDevOpId = (String) m_oTableModel.getValueAt(row,
                    UpgradeOpConfigPanel.TABLE_MODEL_OPERATION_ID);

            m_iUpgradeSubOperation = getUpgradeSubOperation(m_iTaskDevOpId);
            // For an unselected sub-operation no component is returned; JTable then removes the
            // editor and the edit does not start. This matches the renderer, which shows such rows
            // as disabled plain text.
            if (!m_iUpgradeSubOperation.isSelected())
            {
                return null;
            }

            String strOplink = "<html><a href=\"x\">" + m_iUpgradeSubOperation.getOperationDesc() + "</a>" + "</html>";
            m_oLinkButton.setText(strOplink);
            m_oLinkButton.setHorizontalAlignment(SwingConstants.LEFT);
            m_oLinkButton.setEnabled(m_iUpgradeSubOperation.isSelected());
            return m_oLinkButton;
        }

        @Override
        public Object getCellEditorValue()
        {
            // The description is what the model stores back into column 3, so editing never
            // changes that cell's text.
            return m_iUpgradeSubOperation.getOperationDesc();
        }

        /*
         * Show Operation specific Config Dialog based on the operation id
         * 
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e)
        {

            // Nothing opens for an unselected sub-operation, or while no resource set has been
            // supplied through setResList.
            if (!m_iUpgradeSubOperation.isSelected())
            {
                return;
            }

            if (null == UpgradeOpConfigPanel.this.m_oResList)
            {
                DCDebugTracer.trace("Resource List is Empty for Startup configuration.");
                return;
            }

            m_oLinkButton.setBackground(m_oOperationTable.getBackground());
            String strOplink = "<html><a href=\"x\">" + m_iUpgradeSubOperation.getOperationDesc() + "</a>" + "</html>";
            m_oLinkButton.setText(strOplink);

            // The row comes from the table selection rather than from m_iTaskDevOpId, so the
            // clicked row must also be the selected row.
            int iSelectedRow = m_oOperationTable.getSelectedRow();

            String oTaskDevOpId = (String) m_oTableModel.getValueAt(iSelectedRow,
                    UpgradeOpConfigPanel.TABLE_MODEL_OPERATION_ID);

            IUpgradeSubOperation oUpgradeSubOperation = getUpgradeSubOperation(oTaskDevOpId);

            IUpgradeSubOperation oBootroomOper = null;

            // Only StartupConfig has a dialog. It also receives the UpgradeBootROM entry of the
            // working list, which is null when that id is absent, together with the resources and
            // the task.
            if (Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(),
                    "StartupConfig"))
            {
                oBootroomOper = getSubOperation("UpgradeBootROM");

                oOPerationDlg = new StartupConfigSubOprDialog(m_oResList, oUpgradeSubOperation, oBootroomOper, m_oTask);
                setParentPanel((StartupConfigSubOprDialog) oOPerationDlg);
            }

            if (null != oOPerationDlg)
            {
                // The dialog is shown on a later event-queue turn, so fireEditingStopped and
                // updateButtonView below finish first and the table leaves edit mode before the
                // dialog appears.
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        oOPerationDlg.setVisible(true);
                    }
                });

            }

            fireEditingStopped(); // Make the renderer reappear.

            updateButtonView();

            // Queuing updateUI repaints the cell through ConfigOpLinkRenderer once the edit has
            // ended.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    m_oOperationTable.updateUI();
                }
            });

        }
    }

    /**
     * @class ConfigOpLinkRenderer Configure operation link renderer
     */
    private class ConfigOpLinkRenderer extends JButton implements TableCellRenderer
    {
        private static final long serialVersionUID = 1L;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            // The value argument is ignored; the sub-operation is found through the row's hidden
            // id, so the link reflects the working list rather than the model cell.
            String oTaskDevOpId = (String) m_oTableModel.getValueAt(row,
                    UpgradeOpConfigPanel.TABLE_MODEL_OPERATION_ID);
            IUpgradeSubOperation oUpgradeSubOperation = getUpgradeSubOperation(oTaskDevOpId);
            setBackground(m_oOperationTable.getBackground());

            String strOpDesc = oUpgradeSubOperation.getOperationDesc();
            String strOplink = "";

            // Selected sub-operations show as a link. Others show plain text and are disabled,
            // which matches the editor refusing to open for them.
            if (oUpgradeSubOperation.isSelected())
            {
                strOplink = "<html><a href=\"x\">" + strOpDesc + "</a>" + "</html>";
            }
            else
            {
                strOplink = strOpDesc;
            }

            setText(strOplink);

            // Same border as the editor's updateButtonView, so switching between editor and
            // renderer does not shift the text.
            Border oMatteBorder = BorderFactory.createMatteBorder(2, 5,
                    2, 5, table.getBackground());

            setBorder(oMatteBorder);

            setHorizontalAlignment(SwingConstants.LEFT);

            setEnabled(oUpgradeSubOperation.isSelected());

            return this;
        }
    }

    /**
     * @class OperationNameRenderer SubOperation Name renderer
     * 
     */
    private class OperationNameRenderer extends JLabel implements TableCellRenderer
    {

        private static final long serialVersionUID = 1L;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            // The name comes from the sub-operation found by the row id, not from the cell value.
            String oTaskDevOpId = (String) m_oTableModel.getValueAt(row,
                    UpgradeOpConfigPanel.TABLE_MODEL_OPERATION_ID);
            IUpgradeSubOperation oUpgradeSubOperation = getUpgradeSubOperation(oTaskDevOpId);

            setBackground(m_oOperationTable.getBackground());

            String strOpName = oUpgradeSubOperation.getOperationName();

            setText(strOpName);

            return this;
        }
    }

    /**
     * @param taskDevOpId
     * @return the sub operation with the given id, or null if none matches
     */
    public IUpgradeSubOperation getUpgradeSubOperation(String taskDevOpId)
    {
        // Linear search of the working list. The variable is reset to null on each mismatch, so a
        // search that finds nothing returns null.
        IUpgradeSubOperation oUpgradeSubOperation = null;
        int iSize = m_oUpgradeSubOperationList.size();

        for (int i = 0; i < iSize; i++)
        {
            oUpgradeSubOperation = m_oUpgradeSubOperationList.get(i);

            // Compares with the default-locale Collator instead of String.equals. Callers in this
            // panel use the result directly, so every row id must exist in the working list; rows
            // are built from that list, which keeps this true.
            if (Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(), taskDevOpId))
            {
                break;
            }
            else
            {
                oUpgradeSubOperation = null;
            }

        }

        return oUpgradeSubOperation;
    }

    /**
     * Set the parent panel for Configuration of Subopeartions
     * 
     * @param oOPerationDlg
     *            settings
     */
    public void setParentPanel(StartupConfigSubOprDialog oOPerationDlg)
    {
        oOPerationDlg.setParentPanel(this);
    }

    /**
     * OperationTableMouseListener class to reset the cursor when the mouse leaves the table
     */
    private class OperationTableMouseListener extends MouseAdapter
    {
        @Override
        public void mouseExited(MouseEvent e)
        {
            // Leaving the table restores the default cursor that mouseMoved may have switched to a
            // hand.
            Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);

            // getParent() resolves to this panel's parent container, so the cursor is set there
            // rather than on the table.
            DCFrameWorkUtil.setCursor(getParent(), cur);
        }
    }

    /**
     * OperationTableMouseMotionListener class to set the cursor symbol if the config option is selected in row
     */
    private class OperationTableMouseMotionListener extends MouseMotionAdapter
    {
        /** {@inheritDoc} */
        @Override
        public void mouseMoved(MouseEvent oMouseEvent)
        {
            Point oPoint = oMouseEvent.getPoint();

            // View column 2 is the configuration link. Once updateTableForNoOprToBeConfigured has
            // removed it, columnAtPoint never returns 2 and the cursor stays default.
            if (m_oOperationTable.columnAtPoint(oPoint) == TABLE_OPERATION_CONFIGURATION)
            {

                Object oRenderer = m_oOperationTable.getCellRenderer(m_oOperationTable.rowAtPoint(oPoint),
                        TABLE_OPERATION_CONFIGURATION);

                // The column's renderer is the ConfigOpLinkRenderer set in
                // customizeOperationTable, so the hand cursor depends on whether the cell text,
                // the description from model column 3, is empty.
                if (oRenderer instanceof ConfigOpLinkRenderer)
                {
                    if (!Collator.getInstance().equals(
                            (String) m_oOperationTable.getValueAt(m_oOperationTable.rowAtPoint(oPoint),
                                    TABLE_OPERATION_CONFIGURATION),
                            ""))
                    {
                        Cursor cur = new Cursor(Cursor.HAND_CURSOR);
                        DCFrameWorkUtil.setCursor(getParent(), cur);
                    }
                    else
                    {
                        Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                        DCFrameWorkUtil.setCursor(getParent(), cur);
                    }
                }
                else
                {

                    Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(getParent(), cur);
                }

            }
            else
            {
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);

                DCFrameWorkUtil.setCursor(getParent(), cur);
            }

        }
    }

    /**
     * Updates the table rows depending on whether ISSU is selected in the activation operation.
     */
    public void updateOperationTableData()
    {
    	
    	// Does nothing unless TaskInfoUtil.bContainV8Dev reports true for the task, so m_oTask
    	// must already be set when this is called.
    	if(!TaskInfoUtil.bContainV8Dev(m_oTask)){
    		return;
    	}
    	
        // Container.removeAll drops the table's child components, not model rows; rows are changed
        // below through the model.
        m_oOperationTable.removeAll();

        // Task operation 8 supplies an ActivationConfigPara whose ISSU flag decides between
        // removing and restoring the UpgradePatch row.
        ITaskDeviceOperation oTaskActOpr =TaskInfoUtil.getTaskOperation(m_oTask,8);
        if(null != oTaskActOpr)
        {
            ActivationConfigPara oActivationConfigPara = (ActivationConfigPara)oTaskActOpr.getConfiguredPara();

            // Operation 32 is looked up here and enabled or disabled in both branches.
            ITaskDeviceOperation oTaskPreUpgrade =TaskInfoUtil.getTaskOperation(m_oTask,32);
            
            if (oActivationConfigPara.isSelISSU() )
            {
                ITaskDeviceOperation oTaskLoadSoftware =TaskInfoUtil.getTaskOperation(m_oTask,6);

                // Only when operations 6 and 32 have these types is prepare-upgrade enabled
                // exactly when load software is unselected; for example, with load software
                // selected it becomes disabled.
                if(oTaskLoadSoftware instanceof LoadSoftwareOperation && oTaskPreUpgrade instanceof PrepareUpgradeOperation)
                {
                    PrepareUpgradeOperation oPreOper = (PrepareUpgradeOperation)oTaskPreUpgrade;
                    oPreOper.setEnabled(!(oTaskLoadSoftware.isSelected()));
                    refreshTable();
                }
                
                // ISSU: remove the UpgradePatch row
                int index = this.bContainUpPatch();
                if(index >= 0)
                {
                    // Removing through getDataVector fires no table model event, so the view only
                    // catches up through the refreshTable call at the end.
                    m_oTableModel.getDataVector().remove(index);
                }
            }
            else
            {
                // Without ISSU, prepare-upgrade is enabled again and the UpgradePatch row is
                // restored.
                oTaskPreUpgrade.setEnabled(true);

                Vector<Object> oRowDataVector = null;

                String oOPerationId = null;

                for (int i = 0; i < m_oUpgradeSubOperationList.size(); i++)
                {
                    oRowDataVector = new Vector<Object>(10);
                    IUpgradeSubOperation oCloneUpgradeSubOp = m_oUpgradeSubOperationList.get(i);

                    oOPerationId = oCloneUpgradeSubOp.getOperationIdString();

                    //UpgradePatch
                    if (oUpgradeParent instanceof PostUpgradeOperation && oOPerationId.equals("UpgradePatch") && this.bContainUpPatch()<0 )
                    {

                        // The row is added only for a PostUpgradeOperation parent and only when
                        // bContainUpPatch finds none, so repeated calls do not duplicate it. It is
                        // appended at the end in id, selection, name, description order.
                        oRowDataVector.add(oOPerationId);

                        oRowDataVector.add(Boolean.valueOf(oCloneUpgradeSubOp.isSelected()));

                        oRowDataVector.add((oCloneUpgradeSubOp.getOperationName()));
                        oRowDataVector.add((oCloneUpgradeSubOp.getOperationDesc()));
                        m_oTableModel.addRow(oRowDataVector);
                    }
                }
            }

            // Queues updateUI so the view shows rows that changed without model events.
            refreshTable();
        }
    }


    /**
     * Finds the UpgradePatch row
     * 
     * @return index of the UpgradePatch row, -1 if there is none
     */
    private int bContainUpPatch()
    {
        // Checks model column 0 of every row through toString. Without a break the last matching
        // row's index wins, and -1 means there is no such row.
        Vector oVct = m_oTableModel.getDataVector();
        Vector oRowVector = null;
        int index = -1;
        for (int i = 0; i < oVct.size(); i++)
        {
            oRowVector = (Vector) oVct.get(i);

            if (oRowVector.get(0).toString().equals("UpgradePatch"))
            {
                index = i;
            }
        }

        return index;
    }

    /**
     * Adds one table row for each upgrade sub operation.
     */
    public void populateOperationTableData()
    {
        m_oOperationTable.removeAll();

        int iSupOpLstSize = m_oUpgradeSubOperationList.size();

        Vector<Object> oRowDataVector = null;

        String oOPerationId = null;

        for (int i = 0; i < iSupOpLstSize; i++)
        {
            oRowDataVector = new Vector<Object>(10);
            IUpgradeSubOperation oCloneUpgradeSubOp = m_oUpgradeSubOperationList.get(i);

            // Pairs the working list with the caller's list by index, so the caller's list needs
            // at least as many elements, in the same order.
            IUpgradeSubOperation oUpgradeSubOp = m_oSubOperationList.get(i);

            oOPerationId = oCloneUpgradeSubOp.getOperationIdString();

            // A PostUpgradeOperation parent that is not yet selected has its selections reset on
            // both lists. A selected one, or any other parent type, keeps the stored selection.
            if (oUpgradeParent instanceof PostUpgradeOperation)
            {
                if (oUpgradeParent.isSelected())
                {
                    oRowDataVector.add(oOPerationId);
                    oRowDataVector.add(Boolean.valueOf(oCloneUpgradeSubOp.isSelected()));

                    oRowDataVector.add(oCloneUpgradeSubOp.getOperationName());
                    oRowDataVector.add(oCloneUpgradeSubOp.getOperationDesc());
                }

                else
                {
                    oRowDataVector.add(oOPerationId);

                    // only UpdatePackage is selected by default
                    if ("UpdatePackage".equals(oOPerationId))
                    {
                        // Example: ids UpdatePackage and UpgradePatch under an unselected
                        // post-upgrade parent give rows with true and false, whatever was stored
                        // before.
                        oCloneUpgradeSubOp.setSelected(true);
                        oUpgradeSubOp.setSelected(true);

                        oRowDataVector.add(Boolean.valueOf(oCloneUpgradeSubOp.isSelected()));
                    }
                    else
                    {
                        oCloneUpgradeSubOp.setSelected(false);
                        oUpgradeSubOp.setSelected(false);

                        oRowDataVector.add(Boolean.valueOf(oCloneUpgradeSubOp.isSelected()));
                    }

                    oRowDataVector.add(oCloneUpgradeSubOp.getOperationName());
                    oRowDataVector.add(oCloneUpgradeSubOp.getOperationDesc());
                }

            }
            else
            {
                oRowDataVector.add(oOPerationId);
                oRowDataVector.add(Boolean.valueOf(oCloneUpgradeSubOp.isSelected()));

                oRowDataVector.add(oCloneUpgradeSubOp.getOperationName());
                oRowDataVector.add(oCloneUpgradeSubOp.getOperationDesc());
            }

            // Each row is id, selection, name, description, matching the model columns; the
            // capacity of 10 is only the vector's initial size.
            m_oTableModel.addRow(oRowDataVector);

        }
    }

    /**
     * @class SubOperationCheckBoxEditor table cell editor for suboperation selection
     * 
     */
    private class SubOperationCheckBoxEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
    {
        /**
         * One check box reused for every row.
         */
        private JCheckBox m_oSubOprChkBox;

        private static final long serialVersionUID = -6028408129530987973L;

        public SubOperationCheckBoxEditor()
        {
            m_oSubOprChkBox = new JCheckBox();
            m_oSubOprChkBox.addActionListener(this);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {

            String oOperationID = (String) m_oTableModel.getValueAt(row, TABLE_MODEL_OPERATION_ID);

            IUpgradeSubOperation oUpgradeSubOperation = getUpgradeSubOperation(oOperationID);

            // The name carries the operation id, so the component can be told apart per row.
            m_oSubOprChkBox.setName("chk_"
                    + oUpgradeSubOperation.getOperationIdString());

            // The box starts from the sub-operation's state, not from the cell value.
            m_oSubOprChkBox.setSelected(oUpgradeSubOperation.isSelected());

            m_oSubOprChkBox.setBackground(m_oOperationTable.getBackground());
            m_oSubOprChkBox.setHorizontalAlignment(SwingConstants.CENTER);

            return m_oSubOprChkBox;

        }

        /**
         * Return the value contained in the cell becoming edited.
         * 
         * @return Object
         */
        @Override
        public Object getCellEditorValue()
        {
            // The value written back to model column 1 is the sub-operation's own state after
            // actionPerformed, read through the selected row; renderers never read that cell.
            int iSelectedRow = m_oOperationTable.getSelectedRow();

            String oUpgradeSubOprID = (String) m_oTableModel.getValueAt(iSelectedRow, TABLE_MODEL_OPERATION_ID);

            IUpgradeSubOperation oUpgradeSubOpr = getUpgradeSubOperation(oUpgradeSubOprID);

            return Boolean.valueOf(oUpgradeSubOpr.isSelected());
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            m_oSubOprChkBox.setBackground(m_oOperationTable.getBackground());
            m_oSubOprChkBox.setHorizontalAlignment(SwingConstants.CENTER);

            // The selected row is taken to be the row whose box was clicked.
            int iSelectedRow = m_oOperationTable.getSelectedRow();

            String oUpgradeSubOprID = (String) m_oTableModel.getValueAt(iSelectedRow, TABLE_MODEL_OPERATION_ID);

            IUpgradeSubOperation oUpgradeSubOpr = getUpgradeSubOperation(oUpgradeSubOprID);

            // Check that the files needed by the sub operation are selected.
            boolean bSuccess = checkSelectedLoadFiles(oUpgradeSubOpr);
            
            // When the dependency checks fail, the selection stays as it was, but the
            // StartupConfig sync, fireEditingStopped and refresh below still run.
            if (bSuccess)
            {
                boolean bSelected = oUpgradeSubOpr.isSelected();

                // isSelected starts as the toggled state, and each check below may put it back;
                // the result is applied once through setManualSelect.
                boolean isSelected = !bSelected;
                // Turning UpgradeBootROM off needs confirmation. Editing is stopped before the
                // dialog opens, and any answer but Yes keeps it selected.
                if (bSelected && Collator.getInstance().equals(oUpgradeSubOprID, "UpgradeBootROM"))
                {
                    String sOperName = oUpgradeSubOpr.getOperationName();
                    String sInfo = ResourceManager.getInstance().getResString("CONFIRM_DESELECT_BOOTROM", new String[] { sOperName });
                    fireEditingStopped();
                    int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), sInfo, ResourceManager.getInstance().getResString("CONFIRM"),
                                                                  JOptionPane.YES_NO_OPTION);
                    if (JOptionPane.YES_OPTION != iConfirm)
                    {
                        isSelected = bSelected;
                    }
                }

                // Turning a sub-operation off in a task holding device type id 1332 is reverted,
                // after an information message, when ValidateISSU's ISSU check passes and its
                // selected software is empty.
                if (!isSelected && DCCommonUtil.isContainsDevTypeID(UpgradeOpConfigPanel.this.m_oTask, 1332))
                {
                    ValidateISSU oValidateISSU = new ValidateISSU(UpgradeOpConfigPanel.this.m_oTask);
                    if (oValidateISSU.isSelectISSUForATN950() && "".equals(oValidateISSU.getSelectedSoftware()))
                    {
                        DCOptionPane.showMessageDialog(UpgradeOpConfigPanel.this,
                                ResourceManager.getInstance().getResString("CHECK_ISSU_DEPEND_ON_PREPARE_UPGRADE"),
                                ResourceManager.getInstance().getResString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                        isSelected = !isSelected;
                    }

                }

                // Deselecting StartupConfig while load software is selected needs the user's confirmation
                if (oUpgradeSubOpr.isSelected() && "StartupConfig".equals(oUpgradeSubOpr.getOperationIdString())
                        && null != UpgradeOpConfigPanel.this.m_oTask)
                {
                    // Deselecting StartupConfig while operation 6 is selected asks for
                    // confirmation; for example, answering No turns the pending false back to
                    // true, so StartupConfig stays selected.
                    ITaskDeviceOperation oTaskOp = TaskInfoUtil.getTaskOperation(UpgradeOpConfigPanel.this.m_oTask,
                            6);

                    if(oTaskOp.isSelected())// 已经选择了加载软件操作
                    {
                        int iConfirmOutput = DCOptionPane.showConfirmDialog(UpgradeOpConfigPanel.this,
                                ResourceManager.getInstance().getResString("DO_NOT_SELECT_STARTUP_CONFIG_PROMPT"),
                                ResourceManager.getInstance().getResString("CONFIRM"),
                                JOptionPane.YES_NO_OPTION);

                        if (JOptionPane.YES_OPTION != iConfirmOutput)
                        {
                            isSelected = !isSelected;
                        }
                    }
                }

                // The final state goes through setManualSelect, not setSelected, and only when
                // checkSelectedLoadFiles passed.
                oUpgradeSubOpr.setManualSelect(isSelected);
            }

            // Runs for StartupConfig whether or not the checks passed, so TaskInfoUtil sees the
            // StartupConfig state after every click.
            if (oUpgradeSubOpr.getOperationIdString().equals("StartupConfig"))
            {
                TaskInfoUtil.checkLoadSoftwareWithStartupConfig(oUpgradeSubOpr, m_oTask);
            }

            fireEditingStopped(); // Make the renderer reappear.

            // repaint the table
            refreshTable();
        }

    }

    /**
     * @class SubOperationCheckBoxRenderer Selectable suboperation check box renderer class
     * 
     * 
     */
    private class SubOperationCheckBoxRenderer extends JCheckBox implements TableCellRenderer
    {

        private static final long serialVersionUID = 8325476268815504524L;

        @Override
        public Component getTableCellRendererComponent(JTable oOpTable, Object value, boolean bIsSelected,
                boolean bhasFocus, int iRow, int iColumn)
        {

            // Reads the state from the sub-operation found by the row id. The box is always
            // enabled, so every row can be clicked.
            String oOperationID = (String) m_oTableModel.getValueAt(iRow, TABLE_MODEL_OPERATION_ID);

            IUpgradeSubOperation oUpgradeSubOperation = getUpgradeSubOperation(oOperationID);

            setHorizontalAlignment(SwingConstants.CENTER);

            setBackground(oOpTable.getBackground());
            setEnabled(true);
            setSelected(oUpgradeSubOperation.isSelected());

            return this;
        }
    }

    /**
     * validateOpConfig validates the oprtation configuration.
     * 
     * @return boolean
     */
    public boolean validateOpConfig()
    {
        boolean bValidationResult = true;

        // Check for Atleast One selected operation, then for selected operations without configuration
        // set the default configuration.
        bValidationResult = isAnySubOperationSelected() && isOperationsConfigured();

        // set all selected Sub-Operations as same in the updated Upgrade Operation.
        if (bValidationResult)
        {
            // The caller's list is cleared and refilled with the working list's elements, so it
            // must be mutable; on failure it keeps its old contents.
            m_oSubOperationList.clear();
            m_oSubOperationList.addAll(m_oUpgradeSubOperationList);
        }

        return bValidationResult;
    }

    /**
     * refreshTable repaints the table for updating the contents
     */
    public void refreshTable()
    {
        // Queued on the event thread so editors can call it while still inside their own event.
        // The null check covers a run before the table exists.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // repaint the table
                if (null != m_oOperationTable)
                {
                    m_oOperationTable.updateUI();
                }
            }
        });
    }

    /**
     * Checks that at least one sub operation is selected, otherwise shows an error message.
     */
    private boolean isAnySubOperationSelected()
    {
        // Stops at the first selected sub-operation; an empty list counts as none selected and
        // shows the error.
        int iSupOpLstSize = m_oUpgradeSubOperationList.size();
        boolean bAnySubOprSelected = false;

        for (int i = 0; i < iSupOpLstSize; i++)
        {
            IUpgradeSubOperation oUpgradeSubOp = m_oUpgradeSubOperationList.get(i);
            if (oUpgradeSubOp.isSelected())
            {
                bAnySubOprSelected = true;
                break;
            }
        }

        // if there is no selected Sub Operation
        // show information message to the user.
        if (!bAnySubOprSelected)
        {
            // PrepareUpgradeOperation parents get their own message; every other parent type gets
            // the post-upgrade one.
            if (oUpgradeParent instanceof PrepareUpgradeOperation)
            {
                DCOptionPane.showMessageDialog(this,
                        DCFrameWorkUtil.getLocalizedString("PREPARE_UPGRADE_SELECT_ANY_OPERATION"),
                        DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);

            }
            else
            {

                DCOptionPane.showMessageDialog(this,
                        DCFrameWorkUtil.getLocalizedString("POST_UPGRADE_SELECT_ANY_OPERATION"),
                        DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
            }

        }
        return bAnySubOprSelected;
    }

    /**
     * Sets the default configuration for the first selected operation that needs one and has none.
     * 
     * @return always true
     */
    private boolean isOperationsConfigured()
    {
        // bOprConfigured is never changed, so this step never makes validation fail.
        int iSupOpLstSize = m_oUpgradeSubOperationList.size();
        boolean bOprConfigured = true;

        for (int i = 0; i < iSupOpLstSize; i++)
        {

            IUpgradeSubOperation oUpgradeSubOp = m_oUpgradeSubOperationList.get(i);

            if (oUpgradeSubOp.isSelected() && oUpgradeSubOp.isConfigReq())
            {

                if (null == oUpgradeSubOp.getUpgradeSubOperationConfig())
                {
                    showMessageForNotConfigOpr(oUpgradeSubOp);
                    // After the break, later unconfigured sub-operations keep a null
                    // configuration.
                    break;
                }

            }
        }
        return bOprConfigured;
    }

    private void showMessageForNotConfigOpr(IUpgradeSubOperation oUpgradeSubOp)
    {
        // Shows no message. For StartupConfig it builds a StartupConfigParam from the
        // sub-operation's parameter list and stores it as the configuration; other ids are left
        // unconfigured.
        if (Collator.getInstance().equals(oUpgradeSubOp.getOperationIdString(), "StartupConfig"))
        {
            StartupConfigParam oStartupConfigParam = new StartupConfigParam();
            oStartupConfigParam.setParaList(oUpgradeSubOp.getoPerationParaList());

            oUpgradeSubOp.setUpgradeSubOperationConfig(oStartupConfigParam);
        }
    }

    public THashSet<Resource> getResList()
    {
        return m_oResList;
    }

    /**
     * @param oResList
     */
    public void setResList(THashSet<Resource> oResList)
    {
        // With a null set, the configuration link opens no dialog.
        m_oResList = oResList;

    }

    /**
     * Same copy as validateOpConfig, without the selection and configuration checks.
     */
    public void updateDataModel()
    {
        m_oSubOperationList.clear();
        m_oSubOperationList.addAll(m_oUpgradeSubOperationList);
    }

    /**
     * Set the parent task to access Task Validation Function
     * 
     * @param oTask
     *            Task
     */
    public void setParentTask(ITask oTask)
    {
        // checkSelectedLoadFiles, the check box editor and updateOperationTableData read this
        // task, so it must be set before the user toggles rows.
        m_oTask = oTask;
    }

    /**
     * Method to validate the load packages and license. Check if the load packages are selected for the sub operation
     * to continue with its execution
     * 
     * @param oUpgradeSubOpr
     *            oUpgradeSubOpr
     * @return boolean - true if load packages exists for the software/license operation
     */
    private boolean checkSelectedLoadFiles(IUpgradeSubOperation oUpgradeSubOpr)
    {
        // bRetVal stays true unless a branch changes it. The id branches are exclusive, so at most
        // one of them assigns it.
        boolean bRetVal = true;
        /** ***********************检查加载软件中是否选择了补丁文件begin************************ */
        if (null != TaskInfoUtil.getTaskOperation(this.m_oTask, 33)
                && TaskInfoUtil.getTaskOperation(this.m_oTask, 33).isSelected())
        {

            // Selecting UpgradePatch while operation 33 is selected: operation 6 must be selected,
            // or the user may agree to select it.
            if (Collator.getInstance().equals(oUpgradeSubOpr.getOperationIdString(), "UpgradePatch")
                    && !(oUpgradeSubOpr.isSelected()))// 升级补丁操作
            {
                ITaskDeviceOperation oLoadSWOpr = TaskInfoUtil.getTaskOperation(this.m_oTask,
                        6);
                if (!(oLoadSWOpr.isSelected()))
                {
                    int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                            DCFrameWorkUtil.getLocalizedString("UPDATE_PATCH_DEPEND_ON_LOAD_CONFIRM"),
                            DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);

                    if (JOptionPane.YES_OPTION != iConfirm)
                    {
                        return false;
                    }
                    else
                    {
                        // In context 1 a Yes selects operation 6 and returns true at once after
                        // CopyModifyTaskDialog.setTableSelectPanel; other contexts go on to the
                        // patch file check.
                        oLoadSWOpr.setSelected(true);
                        if (contextType == 1)
                        {
                            CopyModifyTaskDialog.setTableSelectPanel();
                            return true;
                        }
                    }
                }

                // A patch file already selected in the task lets the selection pass with no
                // further dialogs.
                bRetVal = TaskInfoUtil.isFileSelectedForContentType(m_oTask,
                        "PATCH");

                if (bRetVal)
                {
                    return bRetVal;
                }

                String sTargetVersion = m_oTask.getTargetVersion();

                // The SAM lookup runs only for a non-empty target version. Its outcome only
                // decides whether a warning is shown, not the return value.
                boolean bSelTargetVer = (!StringUtils.isNullOrEmptyStr(sTargetVersion));

                if ((bSelTargetVer) && (!bRetVal))
                {
                    boolean bContainsPathInSam = false;

                    DeviceType oDevType = m_oTask.getDeviceType();

                    DeviceTypeInfo oDevTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(
                            oDevType.getDeviceTypeID(), oDevType.getDeviceTypeVersionID());

                    // if the version is target version then check with the SAM if any file exists for the target
                    // version
                    SAMFileInfo oSAMFileInfo = new SAMFileInfo();
                    oSAMFileInfo.setDeviceTypeInfo(oDevTypeInfo);
                    oSAMFileInfo.setVersion(sTargetVersion);

                    // SAM is asked for the target version's files for this device type, and the
                    // content types configured under id 9 for the task's device ids are read from
                    // the XML configuration.
                    AsnSAMGetVersionFileLstRsp oAsnSAMGetVersionFileLstRsp = SAMManager.getInstance()
                            .getAsnSAMDeviceVersionFileReq(oSAMFileInfo);

                    int[] iDeviceIdLst = TaskInfoUtil.getTaskDeviceIdLst(m_oTask, oDevTypeInfo);

                    List oLoadPatchContentTypeLst = DeviceXMLConfigModel.getInstance().getContentTypesFromXMLConfig(
                            oDevTypeInfo, 9, iDeviceIdLst);

                    if ((null != oLoadPatchContentTypeLst) && (null != oAsnSAMGetVersionFileLstRsp))
                    {
                        AsnSAMFileInfoLst oAsnFileLst = oAsnSAMGetVersionFileLstRsp.oAsnSAMFileInfoLst;

                        // The loop stops at the first SAM file whose content type is in that list;
                        // if the list or the response is null, the flag stays false and the
                        // warning appears.
                        for (int i = 0; i < oAsnFileLst.size(); i++)
                        {
                            AsnSAMFileInfo oAsnFileInfo = (AsnSAMFileInfo) oAsnFileLst.get(i);

                            SAMUtil.getInstance();
                            ContentType oContentType = SAMUtil.getFileTypeObj(oDevTypeInfo,
                                    oAsnFileInfo.iFileType.intValue());

                            if (oLoadPatchContentTypeLst.contains(oContentType))
                            {
                                bContainsPathInSam = true;
                                break;
                            }
                        }
                    }
                    if (!bContainsPathInSam)
                    {
                        DCOptionPane.showMessageDialog(this,
                                DCFrameWorkUtil.getLocalizedString("PATCH_FILE_NOT_SELECTED_MESSAGE"),
                                DCFrameWorkUtil.getLocalizedString("WARNING"),
                                JOptionPane.WARNING_MESSAGE);
                    }
                }


                // 判断是否需要修改升级补丁选项
                PostUpgradeOperation oPostUpgrade = null;

                ITaskDeviceOperation oLoadOper = TaskInfoUtil.getTaskOperation(this.m_oTask,
                        6);

                // bSelected is the state before the toggle, false on this path, since the branch
                // requires an unselected UpgradePatch.
                boolean bSelected = oUpgradeSubOpr.isSelected();
                ITaskDeviceOperation oTaskOper = TaskInfoUtil.getTaskOperation(this.m_oTask,
                        33);
                if (null != oTaskOper)
                {
                    oPostUpgrade = ((PostUpgradeOperation) oTaskOper);
                    // The post-upgrade UpgradePatch flag is set to the opposite state while load
                    // software is re-initialised or the copy-modify dialog is updated, then put
                    // back below.
                    oPostUpgrade.setSelectUpPatch("UpgradePatch", !bSelected);
                }
                if (null != oLoadOper)
                {
                    // Context 1 asks for confirmation and hands over to
                    // CopyModifyTaskDialog.setTableSelectPanel. Otherwise load software re-runs
                    // file selection for the target version, which may be null or empty here.
                    if (contextType == 1)
                    {
                        int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                                DCFrameWorkUtil
                                        .getLocalizedString("UPDATE_PATCH_DEPEND_ON_LOAD_PATCH_CONFIRM"),
                                DCFrameWorkUtil.getLocalizedString("CONFIRM"),
                                JOptionPane.YES_NO_OPTION);

                        if (JOptionPane.YES_OPTION != iConfirm)
                        {
                            return false;
                        }

                        CopyModifyTaskDialog.setTableSelectPanel();
                    }
                    else
                    {
                        // Operation 6 is cast to LoadSoftwareOperation, so it must be of that type
                        // in this context.
                        LoadSoftwareOperation loader = (LoadSoftwareOperation) oLoadOper;
                        loader.reinitFileSelecion(sTargetVersion, false);
                    }
                }
                if (null != oTaskOper)
                {
                    oPostUpgrade = ((PostUpgradeOperation) oTaskOper);
                    oPostUpgrade.setSelectUpPatch("UpgradePatch", bSelected);
                }
                // The sub-operation keeps its pre-toggle state here; the toggle itself happens in
                // the caller through setManualSelect.
                oUpgradeSubOpr.setSelected(bSelected);
                boolean isSelPatch = true;

                // Context 1 returns true. Otherwise the result is whether a patch file is selected
                // after the re-initialisation; for example, an empty selection returns false and
                // the box stays off.
                if (contextType != 1)
                {
                    isSelPatch = TaskInfoUtil.isFileSelectedForContentType(m_oTask,
                            "PATCH");
                }

                return isSelPatch;
            }
            else if (Collator.getInstance().equals(oUpgradeSubOpr.getOperationIdString(),
                    "ActiveGTL")
                    && !(oUpgradeSubOpr.isSelected()))// 许可文件更新
            {
                // Selecting ActiveGTL is decided entirely by isGTLLicenseFileSelected.
                return isGTLLicenseFileSelected(oUpgradeSubOpr);

            }
            else if (Collator.getInstance().equals(oUpgradeSubOpr.getOperationIdString(),
                    "UpdatePackage")
                    && !(oUpgradeSubOpr.isSelected()))// 系统包更新
            {
                // Selecting UpdatePackage passes only when operation 8 is selected; otherwise a
                // warning appears and the box stays off.
                ITaskDeviceOperation activeOpe = TaskInfoUtil.getTaskOperation(m_oTask,
                        8);
                bRetVal = activeOpe.isSelected();                
                if(!activeOpe.isSelected())
                {
                    DCOptionPane.showMessageDialog(this, 
                            DCFrameWorkUtil.getLocalizedString("UPDATE_PACKAGE_ACTIVATE_NOT_SELECTED_MESSAGE"), 
                            DCFrameWorkUtil.getLocalizedString("WARNING"),
                            JOptionPane.WARNING_MESSAGE);
                }
            }

        }
        /** ***********************检查加载软件中是否选择了补丁文件end************************ */

        /** ***********************检查预升级中是否选择了BootROM文件和启动配置begin************************ */
        if (null != TaskInfoUtil.getTaskOperation(this.m_oTask, 32)
                && TaskInfoUtil.getTaskOperation(this.m_oTask, 32).isSelected())
        {
            // UpgradeBootRom
            if (Collator.getInstance().equals(oUpgradeSubOpr.getOperationIdString(),
                    "UpgradeBootROM")
                    && !(oUpgradeSubOpr.isSelected()))
            {
                // Selecting UpgradeBootROM while operation 32 is selected needs a PROGRAM file,
                // either selected in the task or carried by a selected StartupConfig of startup
                // type 2 or 3.
                bRetVal = TaskInfoUtil.isFileSelectedForContentType(this.m_oTask,
                        "PROGRAM")
                        || isStartupConfigFileSelectedForContentType(this.m_oTask,
                                "PROGRAM"); 
                if (!bRetVal)
                {
                    DCOptionPane.showMessageDialog(this,
                            DCFrameWorkUtil.getLocalizedString("PROGRAM_FILE_NOT_SELECTED_MESSAGE"),
                            DCFrameWorkUtil.getLocalizedString("WARNING"),
                            JOptionPane.WARNING_MESSAGE);
                }
            }

            else if (Collator.getInstance().equals(oUpgradeSubOpr.getOperationIdString(),
                    "StartupConfig")
                    && oUpgradeSubOpr.isSelected()
                    && (isSubOprForPreUpgradeSelected("UpgradeBootROM")))
            {
                // Deselecting StartupConfig while UpgradeBootROM is selected. The branch above
                // lets UpgradeBootROM rely on a PROGRAM file from StartupConfig, so once
                // StartupConfig is off, only a task-level PROGRAM file keeps UpgradeBootROM valid.
                bRetVal = TaskInfoUtil.isFileSelectedForContentType(this.m_oTask,
                        "PROGRAM");

                if (!bRetVal)
                {
                    // no program file selected: deselect UpgradeBootROM and inform the user
                    bRetVal = true;
                    // bRetVal remains true, so the caller still turns StartupConfig off; only
                    // UpgradeBootROM is changed in the working list.
                    updatePrepareUpgradeForSubOperation("UpgradeBootROM");
                    DCOptionPane.showMessageDialog(this,
                            DCFrameWorkUtil
                                    .getLocalizedString("DESELECT_UPGRADE_BOOT_ROM_SUB_OPERTAION"),
                            DCFrameWorkUtil.getLocalizedString("WARNING"),
                            JOptionPane.WARNING_MESSAGE);
                }

            }
        }
        /** ***********************检查预升级中是否选择了BootROM文件和启动配置end************************ */

        return bRetVal;
    }

    // GTLLicense
    private boolean isGTLLicenseFileSelected(IUpgradeSubOperation oUpgradeSubOpr)
    {
        boolean bRetVal = false;
        // Follows the UpgradePatch path of checkSelectedLoadFiles with the GTLLicense content type
        // and the ActiveGTL flag. It first requires TaskInfoUtil.checkGTLLicenseWithISSU to pass
        // and does no SAM lookup.
        if (!TaskInfoUtil.checkGTLLicenseWithISSU(oUpgradeSubOpr, this.m_oTask))
        {
            return false;
        }
        ITaskDeviceOperation oLoadSWOpr = TaskInfoUtil.getTaskOperation(this.m_oTask,
                6);

        // Operation 6 must be selected, or the user may agree to select it; in context 1 a Yes
        // returns true straight away.
        if (!(oLoadSWOpr.isSelected()))
        {
            int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                    DCFrameWorkUtil.getLocalizedString("UPDATE_GTL_LICENSE_DEPEND_ON_LOAD_CONFIRM"),
                    DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);

            if (JOptionPane.YES_OPTION != iConfirm)
            {
                return false;
            }
            else
            {
                oLoadSWOpr.setSelected(true);
                if (contextType == 1)
                {
                    CopyModifyTaskDialog.setTableSelectPanel();
                    return true;
                }
            }
        }

        // A license file that is already selected ends the check with true.
        bRetVal = TaskInfoUtil.isFileSelectedForContentType(m_oTask,
                "GTLLicense");

        if (bRetVal)
        {
            return bRetVal;
        }

        String sTargetVersion = m_oTask.getTargetVersion();

        // 判断是否需要修改激活GTL选项
        PostUpgradeOperation oPostUpgrade = null;

        ITaskDeviceOperation oLoadOper = TaskInfoUtil
                .getTaskOperation(this.m_oTask, 6);

        boolean bSelected = oUpgradeSubOpr.isSelected();
        ITaskDeviceOperation oTaskOper = TaskInfoUtil.getTaskOperation(this.m_oTask,
                33);
        if (null != oTaskOper)
        {
            oPostUpgrade = ((PostUpgradeOperation) oTaskOper);
            // ActiveGTL is flagged with the opposite state during the re-initialisation and
            // restored below; the sub-operation keeps its pre-toggle state.
            oPostUpgrade.setSelectUpPatch("ActiveGTL", !bSelected);
        }
        if (null != oLoadOper)
        {
            if (contextType == 1)
            {
                int iConfirm = DCOptionPane.showConfirmDialog(
                        DCFrameWorkUtil.getMainFrame(),
                        DCFrameWorkUtil
                                .getLocalizedString("UPDATE_GTL_LICENSE_DEPEND_ON_LOAD_GTL_CONFIRM"),
                        DCFrameWorkUtil.getLocalizedString("CONFIRM"), JOptionPane.YES_NO_OPTION);

                if (JOptionPane.YES_OPTION != iConfirm)
                {
                    return false;
                }

                CopyModifyTaskDialog.setTableSelectPanel();
            }
            else
            {
                LoadSoftwareOperation loader = (LoadSoftwareOperation) oLoadOper;
                loader.reinitFileSelecion(sTargetVersion, false);
            }
        }
        if (null != oTaskOper)
        {
            oPostUpgrade = ((PostUpgradeOperation) oTaskOper);
            oPostUpgrade.setSelectUpPatch("ActiveGTL", bSelected);
        }
        oUpgradeSubOpr.setSelected(bSelected);

        boolean isSelPatch = true;
        // Context 1 returns true; other contexts return whether a license file is selected now.
        if (this.contextType != 1)
        {
            isSelPatch = TaskInfoUtil.isFileSelectedForContentType(this.m_oTask,
                    "GTLLicense");
        }

        return isSelPatch;
    }

    /**
     * @return the m_oUpgradeSubOperationList
     */
    public List<IUpgradeSubOperation> getOperationList()
    {
        // Returns the working list itself, so callers see and change the panel's pending state.
        return m_oUpgradeSubOperationList;
    }

    public boolean isStartupConfigFileSelectedForContentType(ITask oTask, String strContentType)
    {
        boolean bRetVal = false;
        IUpgradeSubOperation oSubOperation = null;
        // The result comes only from selected StartupConfig entries of the working list; with
        // several, the last one decides, since the loop does not stop.
        int iSizeOfOprLst = this.m_oUpgradeSubOperationList.size();
        for (int j = 0; j < iSizeOfOprLst; j++)
        {
            oSubOperation = this.m_oUpgradeSubOperationList.get(j);

            if (Collator.getInstance().equals(oSubOperation.getOperationIdString(),
                    "StartupConfig")
                    && oSubOperation.isSelected())
            {
                // The configuration is cast to StartupConfigParam, and a null configuration counts
                // as no file.
                StartupConfigParam oStartupConfigParam = (StartupConfigParam) oSubOperation
                        .getUpgradeSubOperationConfig();
                if (null != oStartupConfigParam)
                {
                    int iStartupType = oStartupConfigParam.getStartupType();
                    // only startup types 2 and 3 carry their own files
                    if (2 == iStartupType
                            || 3 == iStartupType)
                    {
                        bRetVal = TaskInfoUtil.isFileExistForStartupConfig(oStartupConfigParam, strContentType);
                    }
                }
            }
        }

        return bRetVal;
    }

    public void updatePrepareUpgradeForSubOperation(String strSubOpr)
    {
        // Deselects every entry with the given id, in the working list only. The caller's list
        // changes on the next validateOpConfig or updateDataModel, and the view on the next
        // repaint.
        IUpgradeSubOperation oSubOperation = null;
        int iSizeOfOprLst = this.m_oUpgradeSubOperationList.size();
        for (int j = 0; j < iSizeOfOprLst; j++)
        {
            oSubOperation = this.m_oUpgradeSubOperationList.get(j);

            if (Collator.getInstance().equals(oSubOperation.getOperationIdString(), strSubOpr))
            {
                oSubOperation.setSelected(false);
            }
        }
    }

    public boolean isSubOprForPreUpgradeSelected(String strOpr)
    {
        // True when any entry with that id is selected; false for an unknown id or an empty list.
        boolean bRetVal = false;
        IUpgradeSubOperation oSubOperation = null;
        int iSizeOfOprLst = this.m_oUpgradeSubOperationList.size();
        for (int j = 0; j < iSizeOfOprLst; j++)
        {
            oSubOperation = this.m_oUpgradeSubOperationList.get(j);
            if (Collator.getInstance().equals(oSubOperation.getOperationIdString(), strOpr)
                    && oSubOperation.isSelected())
            {
                bRetVal = true;
            }
        }
        return bRetVal;
    }

    private IUpgradeSubOperation getSubOperation(String sOperationID)
    {
        // Returns the first match, or null; the link editor uses it to pass the UpgradeBootROM
        // entry to the StartupConfig dialog.
        int iSizeOfOprLst = this.m_oUpgradeSubOperationList.size();
        IUpgradeSubOperation oSubOperation = null;

        for (int j = 0; j < iSizeOfOprLst; j++)
        {
            oSubOperation = this.m_oUpgradeSubOperationList.get(j);

            if (Collator.getInstance().equals(oSubOperation.getOperationIdString(), sOperationID))
            {
                return oSubOperation;
            }
        }

        return null;
    }

}
