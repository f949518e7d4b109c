/*
 * Lets a user pick files stored on a device's disks and delete them. The left
 * DeleteDeviceFilePanel lists disks and their files from the given DeviceMemoryInfo. ">" moves the
 * selected rows into the right DeleteFilePanel and "<" moves them back, while iSelectFileSizes
 * keeps the running size shown in the right panel's border title. Delete (or OK) asks for
 * confirmation, sends the right panel's file list through TaskSyncCommController under a fresh
 * request id, and shows a progress dialog. Result rows collected in m_oRowVector through
 * addoRowVector are then read by refleshBtnActionPerformed, which removes files whose result has
 * error code 0 from the memory model and from the right tree.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Modal dialog whose whole UI is built by the constructor; both file panels are given this dialog
 * instance when they are created.
 */
public class DeleteDeviceFileDialog extends DCModalDialog {

    private static final long serialVersionUID = 2349779452445413364L;
    /**
     * Device .
     */
    private Resource m_oResource = null;

    /**
     * Resource Name Label.
     * 
     */
    private JLabel m_oResNameLabel = null;

    /**
     * Resource IP Label.
     * 
     */
    private JLabel m_oResIPLabel = null;

    /**
     * Resource Version Label.
     * 
     */
    private JLabel m_oResVersionLabel = null;

    /**
     * Resource Name .
     * 
     */
    private JTextField m_oResNameTextField = null;

    /**
     * Resource IP TextField.
     * 
     */
    private JTextField m_oResIPTextField = null;

    /**
     * Resource Version Text Field.
     * 
     */
    private JTextField m_oResVersionTextField = null;

    /**
     * Devcie Memory info.
     * 
     */
    private DeviceMemoryInfo m_oDeviceMemoryInfo = null;

    /**
     * DeleteDeviceFilePanel.
     */
    private DeleteDeviceFilePanel m_oDeleteDeviceFilePanel;

    /**
     * DeleteFilePanel.
     */
    private DeleteFilePanel m_oDeleteFilePanel;

    /**
     * ">" Button.
     * 
     */
    private JButton m_oSelectButton = null;

    /**
     * "<" Button.
     * 
     */
    private JButton m_oUnselectButton = null;

    /**
     * "delete" Button.
     * 
     */
    private JButton m_oApplyButton = null;

    /**
     * The vector of result .
     */
    private Vector<Object> m_oRowVector = null;

    /**
     * Title border of the delete file panel.
     */
    private TitledBorder oStartupCofigPanelTitledBorder = null;

    /**
     * Calculate the sixe of selected files.
     */
    private int iSelectFileSizes = 0;

    /**
     * isDeleteFile.
     */
    private boolean m_isDeleteFile = false;

    /**
     * Constructor of DeleteDeviceFileDialog class.
     */
    public DeleteDeviceFileDialog(Resource oResource,
            DeviceMemoryInfo oDevMemoryInfo) {
        // Both fields are read during jbinit, so they must be assigned before it runs: the text
        // fields use m_oResource and the left panel uses m_oDeviceMemoryInfo.
        m_oResource = oResource;
        m_oDeviceMemoryInfo = oDevMemoryInfo;
        jbinit();
    }

    /**
     * initialize dialog.
     */
    private void jbinit() {
        // Row 0 holds the header labels in columns 0, 2 and 4 and the fields in columns 1, 3 and
        // 5. Row 2 holds the button strip. The left panel, the arrow buttons and the right panel
        // all share the single row-1 cell spanning six columns, and only their left insets of 10,
        // 465 and 515 pixels set them apart.
        initDialog();
        initLabels();
        initTextFields();
        initButtons();
        initDeleteDeviceFilePanel();
        initSelectButtons();
        initDeleteFilePanel();
    }

    /**
     * initialize dialog.
     */
    private void initDialog() {
        this.setLayout(new GridBagLayout());
        this.setTitle(DCFrameWorkUtil.getLocalizedString("SELECT_DEVICE_FILES"));
        this.setSize(860, 550);
        // The dialog is given a fixed size and centred over the application's main frame before
        // any component is added.
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }

    /**
     * Init UI labels.
     */
    private void initLabels() {
        // Resource name label.
        m_oResNameLabel = new JLabel(DCFrameWorkUtil
                .getLocalizedString("LOG_FILTER_DIALOG_DEVICE_NAME_RAD_BTN")
                + " :");
        // Minimum and preferred sizes are set to the same value, and the constraints use fill
        // NONE, so the label keeps 90 by 20 pixels whatever its text width.
        m_oResNameLabel.setMinimumSize(new Dimension(90, 20));
        m_oResNameLabel.setPreferredSize(new Dimension(90, 20));
        this.add(m_oResNameLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

        // Resource ip label.
        m_oResIPLabel = new JLabel(DCFrameWorkUtil
                .getLocalizedString("STANDALONE_DEVICE_IP_LABEL"));
        m_oResIPLabel.setMinimumSize(new Dimension(120, 20));
        m_oResIPLabel.setPreferredSize(new Dimension(120, 20));
        this.add(m_oResIPLabel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 54, 0, 0), 0, 0));

        // Resource version label.
        m_oResVersionLabel = new JLabel(DCFrameWorkUtil
                .getLocalizedString("DEVICE_TABLE_HEADER_RESOURCE_VERSION") + " :");
        m_oResVersionLabel.setMinimumSize(new Dimension(80, 20));
        m_oResVersionLabel.setPreferredSize(new Dimension(80, 20));
        this.add(m_oResVersionLabel, new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 54, 0, 0), 0, 0));
    }

    /**
     * Initialize TextFields.
     */
    private void initTextFields() {
        // resource name text field.
        m_oResNameTextField = new JTextField(m_oResource.getDeviceName());
        m_oResNameTextField.setMinimumSize(new Dimension(150, 20));
        m_oResNameTextField.setPreferredSize(new Dimension(150, 20));
        this.add(m_oResNameTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 12, 0, 0), 0, 0));
        // The three fields are disabled, so they only display the device's name, IP and version.
        // The tooltip repeats each value so that text longer than the 150-pixel field can still be
        // read.
        m_oResNameTextField.setEnabled(false);
        m_oResNameTextField.setToolTipText(m_oResNameTextField.getText());

        // resource ip text field.
        m_oResIPTextField = new JTextField(m_oResource.getDeviceIP());
        m_oResIPTextField.setMinimumSize(new Dimension(150, 20));
        m_oResIPTextField.setPreferredSize(new Dimension(150, 20));
        this.add(m_oResIPTextField, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 12, 0, 0), 0, 0));
        m_oResIPTextField.setEnabled(false);
        m_oResIPTextField.setToolTipText(m_oResIPTextField.getText());

        // resource version text field.
        m_oResVersionTextField = new JTextField(m_oResource.getDeviceVersion());
        m_oResVersionTextField.setMinimumSize(new Dimension(150, 20));
        m_oResVersionTextField.setPreferredSize(new Dimension(150, 20));
        this.add(m_oResVersionTextField, new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 12, 0, 10), 0, 0));
        m_oResVersionTextField.setEnabled(false);
        m_oResVersionTextField.setToolTipText(m_oResVersionTextField.getText());
    }

    /**
     * initialize Buttons.
     */
    private void initButtons() {
        // original ok and cancel buttons.
        m_oOKBtn.setName("TaskMgmt_StartupConfigSubOprDialog_m_oOKBtn");
        // The OK and Cancel buttons inherited from DCModalDialog are relabelled here. Only Cancel,
        // shown as Close, is added to the button strip below, next to the new Delete button.
        m_oOKBtn.setText(DCFrameWorkUtil.getLocalizedString("OK_BTN"));
        m_oOKBtn.setPreferredSize(new Dimension(80, 20));
        m_oOKBtn.setMinimumSize(new Dimension(80, 20));
        m_oOKBtn.setFocusable(true);
        m_oCancelBtn.setName("TaskMgmt_StartupConfigSubOprDialog_m_oCancelBtn");
        m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("CLOSE_BUTTON"));
        m_oCancelBtn.setFocusable(true);
        m_oCancelBtn.setPreferredSize(new Dimension(80, 20));
        m_oCancelBtn.setMinimumSize(new Dimension(80, 20));

        // Apply Button
        m_oApplyButton = new JButton();
        m_oApplyButton.setName("TaskMgmt_StartupConfigSubOprDialog_m_oApplyBtn");
        m_oApplyButton.setText(DCFrameWorkUtil
                .getLocalizedString("DELETEBUTTON"));
        m_oApplyButton.setPreferredSize(new Dimension(80, 20));
        m_oApplyButton.setMinimumSize(new Dimension(80, 20));
        m_oApplyButton.setMnemonic('D');
        // Delete runs the same deletion path as OK and then also refreshes the right table.
        m_oApplyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                oApplyButton_ActionPerformed();
            }
        });
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(m_oApplyButton);
        btnPanel.add(Box.createHorizontalStrut(5));
        btnPanel.add(m_oCancelBtn);
        // Right-aligned strip in row 2 spanning all six columns, with a 5-pixel strut between
        // Delete and Close.
        getContentPane().add(btnPanel,
                new GridBagConstraints(0, 2, 6, 1, 1.0, 1.0, GridBagConstraints.EAST,
                        GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0));

    }

    /**
     * Apply button action performed.
     */
    protected void oApplyButton_ActionPerformed() {
        // The tree cleanup runs only after a confirmed request was sent, because
        // refleshBtnActionPerformed reads m_oRowVector, which actionPerformed creates. The table
        // refresh below runs on every outcome.
        if (actionPerformed()) {
            refleshBtnActionPerformed();
        }
        m_oDeleteFilePanel.refreshTable();
    }

    /**
     * Removes a deleted file from the in-memory model shared with the left panel. The matched name
     * is the disk's storage name followed directly by the file name, e.g. disk "flash:/" and file
     * "a.cfg" give "flash:/a.cfg". Only the first match is removed, and the method returns at
     * once, so the loop never continues over the shortened list. A match also sets m_isDeleteFile.
     */
    private void deleteMemoryInfo(String fileName) {
        List<DeviceDiskInfo> oDeviceDiskInfoList =
                m_oDeviceMemoryInfo.getDeviceDiskInfoList();

        DeviceDiskInfo oDeviceDiskInfo = null;
        List<DeviceFileInfo> oDeviceFileList = null;
        DeviceFileInfo oDeviceFileInfo = null;

        int iSize = oDeviceDiskInfoList.size();
        for (int i = 0; i < iSize; i++) {
            oDeviceDiskInfo = oDeviceDiskInfoList.get(i);
            String strDiskName = oDeviceDiskInfo.getStrStorageName();
            oDeviceFileList = oDeviceDiskInfo.getOFileOnDevList();
            int iCount = oDeviceFileList.size();
            for (int j = 0; j < iCount; j++) {
                oDeviceFileInfo = oDeviceFileList.get(j);
                String strTmpFileName = strDiskName + oDeviceFileInfo.getFileName();
                if (strTmpFileName.equals(fileName)) {
                    oDeviceFileList.remove(oDeviceFileInfo);
                    m_isDeleteFile = true;
                    return;
                }
            }
        }

    }

    /**
     * delAllFile.
     */
    public void delAllFile() {
        // Clears the right tree by walking disks and files from the last index down, so a removal
        // never shifts an index still to be visited. A disk is detached as soon as its last file
        // goes. A disk that has no files at the start stays, because the inner loop never runs for
        // it. The size total and the border title are not changed here.
        int iDiskCount = m_oDeleteFilePanel.getRootNode().getChildCount();

        for (int i = iDiskCount - 1; i >= 0; i--) {
            TreeTableNode oDiskNode = (TreeTableNode) m_oDeleteFilePanel.getRootNode().getChildAt(i);

            int iFileCount = oDiskNode.getChildCount();

            for (int j = iFileCount - 1; j >= 0; j--) {
                TreeTableNode oFileNode = (TreeTableNode) oDiskNode.getChildAt(j);
                oFileNode.removeFromParent();
                if (oDiskNode.getChildCount() == 0) {
                    oDiskNode.removeFromParent();

                }
            }

        }
        m_oDeleteFilePanel.refreshTable();

    }

    /**
     * Add result row to the Vector.
     * 
     * @param oRowVector the row data of result table.
     */
    @SuppressWarnings("unchecked")
    public void addoRowVector(Vector oRowVector) {
        // refleshBtnActionPerformed reads each row as the file name at index 0 and an ErrorInfo at
        // index 2. m_oRowVector is only created in actionPerformed, so this must not be called
        // before a delete request has started.
        m_oRowVector.add(oRowVector);
    }

    /**
     * initDeleteDeviceFilePanel.
     */
    private void initDeleteDeviceFilePanel() {
        // The left panel is built from the same DeviceMemoryInfo object that deleteMemoryInfo
        // later edits.
        m_oDeleteDeviceFilePanel = new DeleteDeviceFilePanel(
                m_oDeviceMemoryInfo, this);
        // This local variable hides the field of the same name. The field is assigned in
        // initDeleteFilePanel and holds the border whose title tracks the selected size.
        Border oStartupCofigPanelTitledBorder = new TitledBorder(DCFrameWorkUtil
                .getLocalizedString("SELECT_FILES_TO_DELETE"));
        m_oDeleteDeviceFilePanel.setBorder(oStartupCofigPanelTitledBorder);
        m_oDeleteDeviceFilePanel.setSize(new Dimension(465, 370));
        m_oDeleteDeviceFilePanel.setMinimumSize(new Dimension(455, 425));
        add(m_oDeleteDeviceFilePanel, new GridBagConstraints(0, 1, 6, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    }

    /**
     * initSelectButtons.
     */
    private void initSelectButtons() {
        /* ">" button.
         */
        m_oSelectButton = new JButton();
        m_oSelectButton.setPreferredSize(new Dimension(50, 21));
        m_oSelectButton.setMinimumSize(new Dimension(50, 21));
        m_oSelectButton.setName("DeviceOperation_FileSelectionPanel_oSelectBtn");
        m_oSelectButton.setText(">");
        m_oSelectButton.setToolTipText(ResourceManager.getInstance()
                .getResString("PROGRAM_SELECTION_SINGLE_BTN_TOOL_TIP"));
        // ">" moves the rows selected in the left table into the right panel.
        m_oSelectButton.addActionListener(new ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                selectBtnActionPerformed();
            }
        });

        /* "<" button.
         */
        m_oUnselectButton = new JButton();
        m_oUnselectButton.setPreferredSize(new Dimension(50, 21));
        m_oUnselectButton.setMinimumSize(new Dimension(50, 21));
        m_oUnselectButton.setName("DeviceOperation_FileSelectionPanel_oUNSelectBtn");
        m_oUnselectButton.setText("<");
        m_oUnselectButton.setToolTipText(ResourceManager.getInstance()
                .getResString("PROGRAM_SELECTION_SINGLE_BTN_TOOL_TIP"));
        // "<" moves the rows selected in the right table back to the left panel.
        m_oUnselectButton.addActionListener(new ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                deleteBtnActionPerformed();
            }
        });
        // Disabled at start because the right panel is empty. selectBtnActionPerformed enables it,
        // and deleteBtnActionPerformed disables it again once the right list is empty.
        m_oUnselectButton.setEnabled(false);

        // add this two btns to the dialog.
        add(m_oSelectButton, new GridBagConstraints(0, 1, 6, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(160, 465, 10, 10), 0, 0));
        // Both arrow buttons share the row-1 cell with the panels. They are placed 465 pixels in,
        // between the two panels, and 160 and 210 pixels down.
        add(m_oUnselectButton, new GridBagConstraints(0, 1, 6, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(210, 465, 10, 10), 0, 0));
    }

    /**
     * Get ">" button.
     *
     * @return m_oSelectButton.
     */
    public JButton getSelectButton() {
        return m_oSelectButton;
    }

    /**
     * Get "<" button.
     *
     * @return m_oUnselectButton.
     */
    public JButton getUnselectButton() {
        return m_oUnselectButton;
    }

    /**
     * initDeleteFilePanel.
     */
    private void initDeleteFilePanel() {
        // The right panel starts empty. Its border title shows iSelectFileSizes, which is 0 at
        // this point, followed by the localized size unit.
        m_oDeleteFilePanel = new DeleteFilePanel(this);
        oStartupCofigPanelTitledBorder = new TitledBorder(DCFrameWorkUtil
                .getLocalizedString("SELECT_FILES_TO_DELETE_STATUS")
                + ": " + iSelectFileSizes
                + DCFrameWorkUtil.getLocalizedString("FILE_SIZE_TYPE"));
        m_oDeleteFilePanel.setBorder(oStartupCofigPanelTitledBorder);
        m_oDeleteFilePanel.setSize(new Dimension(350, 370));
        m_oDeleteFilePanel.setMinimumSize(new Dimension(329, 425));
        add(m_oDeleteFilePanel, new GridBagConstraints(0, 1, 6, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 515, 0, 0), 0, 0));
        // Pressing F1 on the content pane opens the help topic returned by getCurrentContext.
        DCHelpManager.getInstance().enableF1HelpKey(this.getContentPane(),
                getCurrentContext());
    }

    /**
     * select file.
     */
    private void selectBtnActionPerformed() {

        JTree m_oTaskTree = m_oDeleteDeviceFilePanel.getTaskTree();

        DCSortableTreeTable ODCSortableTreeTable =
                m_oDeleteDeviceFilePanel.getJTable();

        // Rows come from the tree table's selection and are mapped to nodes through the JTree by
        // row index. The indices are read once, and both tables are refreshed only after the loop
        // ends.
        int[] iSelectedRows = ODCSortableTreeTable.getSelectedRows();
        int iSelectedNodeCount = iSelectedRows.length;

        // With nothing selected, the method returns before touching the total or the title.
        if (iSelectedNodeCount == 0) {
            return;
        }

        /*
         * add selected file info node from device table to select delete table,
         * and remove selected file info node from device table.
         */
        try {
            for (int i = 0; i < iSelectedNodeCount; i++) {
                TreePath oSelectedPath = m_oTaskTree.getPathForRow(iSelectedRows[i]);
                TreeTableNode treeNode =
                        (TreeTableNode) oSelectedPath.getLastPathComponent();
                // Skip rows already moved together with a disk selected in the same action.
                if (treeNode.getPath()[0] != oSelectedPath.getPathComponent(0)) {
                    // A node detached together with its disk no longer has the tree root as the
                    // first element of its own path, and that is how this check recognises it.
                    continue;
                }
                TreeTableRowData oTreeTableRowData =
                        (TreeTableRowData) treeNode.getUserObject();

                Object o = oTreeTableRowData.getUserObject();
                // if select file node
                if (o instanceof DeviceFileInfo) {
                    // The size returned by insertFileNode is added to the running total shown in
                    // the right border.
                    int iMoveFileSize =
                            m_oDeleteFilePanel.insertFileNode(treeNode, false);
                    iSelectFileSizes += iMoveFileSize;
                    // Modify the free space size of the parent node of the node.
                    TreeNode[] treeNodes = treeNode.getPath();
                    // Index 1 of the node's path is taken as its disk, with root at depth 0, disk
                    // at 1 and file at 2. The moved size is added back to the disk's free space,
                    // and column 0 is rebuilt from getStorageNameAndSize, e.g. 500 free plus a
                    // 120-size file shows 620.
                    TreeTableNode oParentNode = (TreeTableNode) treeNodes[1];
                    TreeTableRowData oParentRowData = (TreeTableRowData) oParentNode.getUserObject();
                    Object oParntObj = oParentRowData.getUserObject();
                    if (oParntObj instanceof DeviceDiskInfo) {
                        DeviceDiskInfo oParentDiskInfo = (DeviceDiskInfo) oParntObj;
                        oParentDiskInfo.setIStoragekFreeSpaceSize(
                                oParentDiskInfo.getIStoragekFreeSpaceSize() + iMoveFileSize);
                        oParentRowData.setColumnData(0, new TreeTableCellData(
                                oParentDiskInfo.getStorageNameAndSize()));
                    }

                    // The parent is captured before detaching. removeEmptyFileOrNode then drops
                    // the disk if this was its last file, and keeps climbing while each ancestor
                    // is left empty.
                    TreeTableNode oParentTreeNode =
                        (TreeTableNode) treeNode.getParent();
                    treeNode.removeFromParent();
                    removeEmptyFileOrNode(oParentTreeNode);

                // if select disk node
                } else {
                    // For a whole disk, all its files move at once: the total grows by the
                    // combined size returned, the disk's free space grows likewise, and the disk
                    // is emptied and detached from the left tree.
                    int iMoveFileSize =
                            m_oDeleteFilePanel.insertDiskNode(treeNode, false);
                    iSelectFileSizes += iMoveFileSize;
                    // Modify the free space size of the node.
                    TreeTableRowData oParentRowData = (TreeTableRowData) treeNode.getUserObject();
                    Object oParntObj = oParentRowData.getUserObject();
                    if (oParntObj instanceof DeviceDiskInfo) {
                        DeviceDiskInfo oParentDiskInfo = (DeviceDiskInfo) oParntObj;
                        oParentDiskInfo.setIStoragekFreeSpaceSize(
                                oParentDiskInfo.getIStoragekFreeSpaceSize() + iMoveFileSize);
                        oParentRowData.setColumnData(0, new TreeTableCellData(
                                oParentDiskInfo.getStorageNameAndSize()));
                    }

                    treeNode.removeAllChildren();
                    treeNode.removeFromParent();
                    
                }

            }
            // enable the "<" button when the delete table has a root node.
            if(m_oDeleteFilePanel.getRootNode()!= null)
            {
                // "<" is enabled whenever the right panel has a root node.
                m_oUnselectButton.setEnabled(true);
            }
            
        } catch (Exception ex) {
            // A failure inside the loop is only traced. Nodes already moved stay moved, and the
            // title below is still rebuilt from the total reached so far.
            DCDebugTracer.trace(ex);
        }

        // refresh the message of the area of delete file.
        Locale oLocal = ResourceMng.getInstance().getLocale();
        // The total is formatted with the UI locale's digit grouping, e.g. 1234567 becomes
        // 1,234,567 in an English locale, and placed between the localized status text and the
        // unit.
        NumberFormat oNumberFormat = NumberFormat.getNumberInstance(oLocal);
        String sSize = oNumberFormat.format(iSelectFileSizes);
        oStartupCofigPanelTitledBorder.setTitle(DCFrameWorkUtil
                .getLocalizedString("SELECT_FILES_TO_DELETE_STATUS")
                + ": "
                + sSize
                + DCFrameWorkUtil.getLocalizedString("FILE_SIZE_TYPE"));
        // updateUI repaints the panel so the new border title appears. The left selection is
        // cleared so no stale row indices stay selected when both tables refresh.
        m_oDeleteFilePanel.updateUI();
        m_oDeleteDeviceFilePanel.getOperationTable().clearSelection();
        m_oDeleteDeviceFilePanel.refreshTable();
        m_oDeleteFilePanel.refreshTable();
    }

    /**
     * remove EmptyFile form table.
     *
     * @param treeNode node

     */
    @SuppressWarnings("unchecked")
    private void removeEmptyFileOrNode(TreeTableNode treeNode) {
        // Works recursively: the node is detached when it has no children, and then its former
        // parent is checked the same way. The climb stops at the first node that still has
        // children or at a null parent.
        if (null != treeNode) {
            if (treeNode.getChildCount() < 1) {
                TreeTableNode oPNode = (TreeTableNode) treeNode.getParent();
                treeNode.removeFromParent();
                removeEmptyFileOrNode(oPNode);
            }
        }

    }

    /*
     * " remove file from file table.
     */
    private void deleteBtnActionPerformed() {
        JTree m_oTaskTree = m_oDeleteFilePanel.getTaskTree();
        Locale oLocal = ResourceMng.getInstance().getLocale();
        NumberFormat oNumberFormat = NumberFormat.getNumberInstance(oLocal);

        DCSortableTreeTable ODCSortableTreeTable =
                m_oDeleteFilePanel.getJTable();

        // Does the reverse of selectBtnActionPerformed for the right table: each selected row's
        // node goes back to the left panel, and its size is subtracted from the total.
        int[] iSelectedRows = ODCSortableTreeTable.getSelectedRows();
        int iSelectedNodeCount = iSelectedRows.length;

        if (iSelectedNodeCount == 0) {
            return;
        }
        /*
         * remove selected file node from select delete table.
         */
        try {
            for (int i = 0; i < iSelectedNodeCount; i++) {
                TreePath oSelectedPath = m_oTaskTree.getPathForRow(iSelectedRows[i]);
                TreeTableNode treeNode =
                        (TreeTableNode) oSelectedPath.getLastPathComponent();
                // Skip rows already moved together with a disk selected in the same action.
                if (treeNode.getPath()[0] != oSelectedPath.getPathComponent(0)) {
                    continue;
                }
                TreeTableRowData oTreeTableRowData =
                        (TreeTableRowData) treeNode.getUserObject();

                Object o = oTreeTableRowData.getUserObject();
                // if the node is file node.
                if (o instanceof DeviceFileInfo) {
                    // The disk is captured before the file is detached, so the disk can be removed
                    // if it is left empty.
                    TreeTableNode oDiskNode =
                            (TreeTableNode) treeNode.getParent();

                    // insertFileNode on the left panel returns the size put back, which is taken
                    // off the running total.
                    iSelectFileSizes -=
                            m_oDeleteDeviceFilePanel.insertFileNode(treeNode,
                                    true);
                    treeNode.removeFromParent();
                    removeEmptyFileOrNode(oDiskNode);
                } else {
                    iSelectFileSizes -=
                            m_oDeleteDeviceFilePanel.insertDiskNode(treeNode,
                                    true);
                    // A whole disk goes back with all its files; it is detached first and then
                    // emptied.
                    treeNode.removeFromParent();
                    treeNode.removeAllChildren();
                }
            }
            
            // Once the right panel lists no file, the total is reset to exactly 0 and "<" is
            // disabled, whatever amounts were subtracted before.
            List<String> oSelectedFileList = m_oDeleteFilePanel.getSelectedFileList();
            if (null != oSelectedFileList && 0 != oSelectedFileList.size()) {
                // do nothing.
            } else {
                iSelectFileSizes = 0;
                m_oUnselectButton.setEnabled(false);
            }
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
            // On failure "<" is disabled. Nodes already moved back stay moved, and the title below
            // still shows the current total.
            m_oUnselectButton.setEnabled(false);
        }

        // refresh the message of the area of deleted file.
        oStartupCofigPanelTitledBorder.setTitle(DCFrameWorkUtil
                .getLocalizedString("SELECT_FILES_TO_DELETE_STATUS")
                + ": "
                + oNumberFormat.format(iSelectFileSizes)
                + DCFrameWorkUtil.getLocalizedString("FILE_SIZE_TYPE"));
        // Same refresh sequence as after a select, with the roles of the two tables swapped.
        m_oDeleteFilePanel.updateUI();
        m_oDeleteDeviceFilePanel.refreshTable();
        m_oDeleteFilePanel.getOperationTable().clearSelection();
        m_oDeleteFilePanel.refreshTable();

    }

    /**
     * Delete files from device.
     *
     * @return whether successful to delete.
     */
    protected boolean actionPerformed() {
        // Returns true only after the request reached the controller and setVisible was called on
        // the progress dialog. It returns false on an empty selection, a declined confirmation or
        // a DCException.
        List<String> oSelectedFileList = m_oDeleteFilePanel.getSelectedFileList();
        if (null != oSelectedFileList && 0 != oSelectedFileList.size()) {
            // confirm to delete
            int iConfirm =
                    DCOptionPane.showExtConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                            DCFrameWorkUtil.getLocalizedString("DELETE_FILES_FROM_DEVICE_CONFIRM"),
                            DCFrameWorkUtil.getLocalizedString("WARNING"),
                            0,
                            2);

            // Only a confirmation result of 0 goes on; any other answer returns false before
            // anything is sent.
            if (iConfirm != 0) {
                return false;
            }

            // A fresh result vector is created for every request, so refleshBtnActionPerformed
            // never reads rows from an earlier deletion.
            m_oRowVector = new Vector<Object>(2);
            // Show progress dialog.
            DeleteDeviceFileProgressDlg oProgressDlg =
                    new DeleteDeviceFileProgressDlg(44031,
                            this, oSelectedFileList.size());
            oProgressDlg.resetCounter();
            oProgressDlg.setTitle(DCFrameWorkUtil.getLocalizedString("SAM_DELETE_PROGRESS_DIALOG_TITLE"));
            // The same request id is given to the progress dialog and to the controller call,
            // which links the two.
            int iReqId = DCFrameWorkUtil.generateRequestId();
            oProgressDlg.setProgressDlgId(iReqId);
            try {
                // delete the selected files from the device.
                TaskSyncCommController.getInstance().deleteFilesFromDevice(iReqId,
                        m_oResource, oSelectedFileList);
            } catch (DCException e) {
                // Close the dialog for delete files from devices.
                oProgressDlg.dispose();
                // When the controller call throws, the progress dialog is disposed and the
                // exception's error code is shown in an error message.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        e.getErrorCode(), DCFrameWorkUtil
                                .getLocalizedString("ERROR"),
                        0);
                return false;
            }
            // Show progress dialog.
            oProgressDlg.showDetailInfo();
            // The progress dialog is shown only after the request was handed to the controller.
            oProgressDlg.setVisible(true);
        } else {
            // With no file in the right panel, an error message is shown over this dialog and
            // nothing is sent.
            DCOptionPane.showMessageDialog(this, DCFrameWorkUtil
                    .getLocalizedString("NO_FILE_SELECTED_TO_DELETE"),
                    DCFrameWorkUtil.getLocalizedString("ERROR"),
                    0);
            return false;
        }

        return true;
    }

    /**
     * Refresh file manage table which deleted files that were selected by user,
     * and refresh the message of the area of deleting files that were selected
     * by user.
     */
    public void refleshBtnActionPerformed() {
    	

        // Applies the results in m_oRowVector. It must run only after actionPerformed returned
        // true, because m_oRowVector stays null until the first request.
        JTree m_oTaskTree = m_oDeleteFilePanel.getTaskTree();
        Locale oLocal = ResourceMng.getInstance().getLocale();
        NumberFormat oNumberFormat = NumberFormat.getNumberInstance(oLocal);
        List<String> oSelectedFileList = m_oDeleteFilePanel.getSelectedFileList();
        // The number of files listed in the right panel bounds how many leaf rows are visited
        // below. An empty list returns at once.
        int iSelectedNodeCount = oSelectedFileList.size();
        if (iSelectedNodeCount == 0) {
            return;
        }
        
        List<String> successRow = new ArrayList<String>();
        
        // Each result row holds the file name at index 0 and an ErrorInfo at index 2. Error code 0
        // marks success, so that name is kept and the file is dropped from the shared memory
        // model.
        int iResoutCount = m_oRowVector.size();
        for (int j = 0; j < iResoutCount; j++) {
            Vector oVector = (Vector) m_oRowVector.get(j);
            String fileName = (String)oVector.get(0);
            ErrorInfo oErrorInfo = (ErrorInfo) oVector.get(2);
            if (0 == oErrorInfo.getErrorCode()) {
                successRow.add(fileName);
                deleteMemoryInfo(fileName);
                
            }
        }
        // tempRow starts at 1, so row 0 of the right tree is never examined.
        int tempRow = 1;
        
        // With no successful deletion, the tree and the total are left untouched.
        if(successRow.size() == 0)
        {
        	DCDebugTracer.trace("DeleteDeviceFileDialog#refleshBtnActionPerformed,successRow.size() == 0,return");
        	return;
        }
        
        // Makes one pass per listed file: from tempRow the walk moves down to the next leaf,
        // handles it, then steps one row further. The loop ends early once every successful name
        // has removed a node.
        for (int i = 0; i < iSelectedNodeCount; i++) {
        	if(successRow.size() == 0)
            {
            	DCDebugTracer.trace("DeleteDeviceFileDialog#refleshBtnActionPerformed,successRow.size() == 0,return");
            	break;
            }
            TreePath treePath = m_oTaskTree.getPathForRow(tempRow);
            
            TreeTableNode treeNode = (TreeTableNode)treePath.getLastPathComponent();
            boolean flag = true;
            // Skips non-leaf rows such as disks that still hold files; a leaf is either a file or
            // a disk with no files.
            while(flag)
            {
            	if(treeNode.isLeaf())
            	{
            		flag = false;
            	}
            	else
            	{
            		tempRow ++;
                    treePath = m_oTaskTree.getPathForRow(tempRow);
                    treeNode = (TreeTableNode)treePath.getLastPathComponent();
            	}
            }
            
            
            TreeTableRowData oTreeTableRowData =
                    (TreeTableRowData) treeNode.getUserObject();

            Object o = oTreeTableRowData.getUserObject();
            // remove the node form file manage table when file deleted
            // successfully.
            if (o instanceof DeviceFileInfo) {
                TreeTableNode oDiskNode =
                        (TreeTableNode) treeNode.getParent();
                
                DeviceFileInfo oTempFileInfo =(DeviceFileInfo)o;
                // Remaining success names are tried from last to first. The first one matching
                // this leaf removes the node, subtracts the file's size and is itself dropped, so
                // each name removes at most one node. A leaf matching no name stays.
                for(int k = successRow.size() - 1;k >= 0;k--)
                {
                	
                	DCDebugTracer.trace("check:"+treeNode);
                	if(matchLeafNode(treeNode,successRow.get(k)))
                	{
                		treeNode.removeFromParent();
                		iSelectFileSizes -= oTempFileInfo.getFileSize();
                		DCDebugTracer.trace("remove:"+treeNode);
                		successRow.remove(k);
                		break;
                	}
                }
                // A disk left without files is detached from the right tree.
                if(oDiskNode.getChildCount() == 0)
                {
                	oDiskNode.removeFromParent();
                }
                
            } else {
                // A leaf that is not a file, such as an empty disk, is handed back to the left
                // panel and its returned size is subtracted.
                iSelectFileSizes -=
                        m_oDeleteDeviceFilePanel.insertDiskNode(treeNode, true);
                treeNode.removeFromParent();
            }

            // Steps past the handled row before searching for the next leaf.
            tempRow ++;

        }

        // refresh the message of the area of delete file.
        iSelectFileSizes = iSelectFileSizes < 0 ? 0 : iSelectFileSizes;
        // The total is clamped at 0 before display, so if subtractions took it to -10 the title
        // shows 0.
        oStartupCofigPanelTitledBorder.setTitle(DCFrameWorkUtil
                .getLocalizedString("SELECT_FILES_TO_DELETE_STATUS")
                + ": "
                + oNumberFormat.format(iSelectFileSizes)
                + DCFrameWorkUtil.getLocalizedString("FILE_SIZE_TYPE"));
        m_oDeleteFilePanel.updateUI();
        m_oDeleteDeviceFilePanel.refreshTable();
        m_oDeleteFilePanel.refreshTable();
    }
    
    /**
     * Checks whether a leaf's position in the right tree matches a full file name. The name's
     * slash-separated pieces are compared from last to first with the leaf and then its ancestors.
     * For "flash:/a.cfg" the pieces are "flash:" and "a.cfg": the file node must be named "a.cfg",
     * and its parent disk "flash:/" is compared without its trailing slash. A null node or a null
     * or empty name gives false.
     */
    private boolean matchLeafNode(TreeTableNode treeNode,String sFileName)
    {
    	boolean bMatch = false;
    	if(!StringUtils.isNullOrEmptyStr(sFileName) &&null != treeNode)
    	{
    		String[] fileNames = sFileName.split("[/]");
    		int iPathLevel = fileNames.length;
    		String sTmpFileName = "";
    		TreeTableNode oTmpTreeNode = treeNode;
    		// A node that is neither a file nor a disk matches any piece. Once all pieces are used
    		// the result is true, even if more ancestors remain above.
    		for(int i=iPathLevel -1 ;i >=0 ;i--)
    		{
    			sTmpFileName = fileNames[i];
    			if(sTmpFileName.endsWith("/"))
    			{
    				sTmpFileName = sTmpFileName.substring(0,sTmpFileName.length()-1);
    			}
    			
    			// The name has more pieces than the leaf has ancestors, so there is no match.
    			if(null == oTmpTreeNode)
    			{
    				return bMatch;
    			}
    			
    			
    			TreeTableRowData oTreeTableRowData =
                        (TreeTableRowData) oTmpTreeNode.getUserObject();
    			Object o = oTreeTableRowData.getUserObject();
    			if(o instanceof DeviceFileInfo)
    			{
    				DeviceFileInfo oTempFileInfo =(DeviceFileInfo)o;
    				// File names are compared for equality with the default locale's Collator,
    				// while disk names below use plain String.equals.
    				if(!Collator.getInstance().equals(
    						oTempFileInfo.getFileName(),sTmpFileName))
    				{
    					return bMatch;
    				}
    			}
    			else if(o instanceof DeviceDiskInfo)
    			{
    				DeviceDiskInfo oDiskInfo =(DeviceDiskInfo)o;
    				String sDiskName = oDiskInfo.getStrStorageName();
    				if(sDiskName.endsWith("/"))
    				{
    					sDiskName = sDiskName.substring(0,sDiskName.length()-1);
    				}
    				
    				if(!sDiskName.equals(sTmpFileName))
    				{
    					return bMatch;
    				}
    			}
    			oTmpTreeNode = (TreeTableNode) oTmpTreeNode.getParent();
    		}
    		return true;
    	}    	
    	return bMatch;
    }

    /**
     * OK button action performed.
     */
    @Override
    protected void oKButton_ActionPerformed() {
        // OK follows the same path as Delete, but without the right-table refresh that
        // oApplyButton_ActionPerformed adds afterwards.
        if (actionPerformed()) {
            refleshBtnActionPerformed();
        }
    }


    /**
     * Help topic key used when F1 help is enabled in initDeleteFilePanel.
     */
    @Override
    protected String getCurrentContext() {
        return "HELP_TOPIC_NE_DELETE_NE_FILE";
    }

	/**
	 * Becomes true once deleteMemoryInfo has removed any file from the memory model; nothing in
	 * this class sets it back to false.
	 */
	public boolean isDeleteFile() {
		return m_isDeleteFile;
	}

}
