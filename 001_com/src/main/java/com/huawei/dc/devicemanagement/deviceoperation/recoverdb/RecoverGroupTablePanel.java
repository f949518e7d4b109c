package com.huawei.dc.devicemanagement.deviceoperation.recoverdb;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCFile;
import com.huawei.dc.common.asndatacenter.AsnDCFileLst;
import com.huawei.dc.common.components.dialog.IBrowseDlgInterafce;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupInfo;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.renderer.RecoverDBFileColumnRenderer;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.renderer.RecoverDBSelecCheckBoxRenderer;
import com.huawei.dc.deviceoperation.RecoverInfoManager;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.CheckBoxOperation;
import com.huawei.dc.taskmgmt.view.common.ComboBoxOperation;
import com.huawei.dc.taskmgmt.view.common.GroupTablePanel;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import gnu.trove.THashSet;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * This class represents the group panel used for the recover database
 * operation. Devices are arranged in groups and a recover file is selected for
 * each device.
 */
public class RecoverGroupTablePanel extends GroupTablePanel implements IBrowseDlgInterafce {
    private static final long serialVersionUID = -573134710662137274L;

    /**
     * Contains the resources selected for the recover operation.
     */
    private THashSet<Resource> m_oResourceList = null;

    /**
     * Contains the group info and the element info (group id, resource,
     * deliver status and recover file path) of the recover operation.
     */
    private RecoverDBConfigPara m_oRecoverDBConfigPara = null;

    /**
     * The progress dialog shown while the recover information is requested.
     */
    private ProgressDlg m_oProgressDlg = null;

    /**
     * This is a synchronization object. The methods trying to access the
     * critical information use this object.
     */
    private byte[] m_oSyncObject = new byte[0];

    /**
     * This HashMap stores Device ID and the Files that belong to the Device ID.
     */
    private HashMap<Integer, List<String>> m_oDevIDFileListMap = new HashMap<Integer, List<String>>(0);

    /**
     * File/Directory Selection Browse Dialog will take place here.
     */
    private FileSelectionBrowseDlg m_oRecoverFileBrowseDlg = null;

    /**
     * This list will hold the newly added groups and devices after creating new
     * groups
     */
    private Vector dataList = new Vector();

    /**
     * These flags record the last up or down move, so setButtonStatus can find the moved row.
     */
    private boolean m_bUpButtonPressed = false;
    private boolean m_bDownButtonPressed = false;

    /**
     * Create a new instance of the RecoverGroupTablePanel.
     * 
     * @param oRecoverDBConfigPara
     *            This parameter contains the details of the group and devices.
     * @param oResList
     *            The resources used to set the row data
     * @param bIsView
     *            whether the panel is shown in view mode
     */
    public RecoverGroupTablePanel(RecoverDBConfigPara oRecoverDBConfigPara, THashSet<Resource> oResList,
            boolean bIsView) {
        m_oResourceList = oResList;
        m_oRecoverDBConfigPara = oRecoverDBConfigPara;
        setViewStatus(bIsView);
        // In view mode no recover information is requested. A request failure is traced and shown,
        // and the table is still filled.
        if (!getViewStatus()) {
            try {
                initializeRecoverManager(m_oResourceList);
            } catch (DCException e) {
                DCDebugTracer.trace(e);
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(),
                        DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
            }
        }

        // Populate the row data by passing the resource list to it.
        List<RecoverElementInfo> oElementInfoList = m_oRecoverDBConfigPara.getRecoverElementInfoLst();
        List<ActivationGroupInfo> oGroupInfoList = m_oRecoverDBConfigPara.getActivateGroupInfoLst();
        // A stored grouping is rebuilt only when both the element and group lists are non-empty.
        // Otherwise each selected resource gets its own group.
        if (oElementInfoList != null && oGroupInfoList != null && oGroupInfoList.size() > 0
                && oElementInfoList.size() > 0) {
            populateDeviceInTable(oElementInfoList, oGroupInfoList);
        } else {
            populateDeviceInTable(oElementInfoList);
        }

        // Initialize the cell renderers for the ComboBox and CheckBox.
        initializeCellRenderers();
        m_oTaskTreeTable.setShowVerticalLines(true);
        super.expandAll(super.getTaskTree(), new TreePath(super.getRootNode()), true);
        super.updateTableView();
    }

    private void initializeCellRenderers() {
        m_oTaskTreeTable.setShowHorizontalLines(true);
        RecoverDBFileColumnRenderer oFileColumnRenderer = new RecoverDBFileColumnRenderer(m_oTaskTreeTable,
                getViewStatus());
        ComboBoxOperation oFilePathComboBox = new ComboBoxOperation();
        oFilePathComboBox.setIsShow(false);
        oFilePathComboBox.setComboBox(new ComboBoxWithToolTip());
        oFilePathComboBox.setSelectedItem(null);

        // Column indexes 4 and 5 must match the order in getColumnNames, getColumnTypes and
        // getEditableColumns: the file path is at 4 and the deliver-to-board checkbox at 5.
        m_oTaskTreeTable.getColumnModel().getColumn(4).setCellRenderer(oFileColumnRenderer);
        m_oTaskTreeTable.getColumnModel().getColumn(4).setCellEditor(new FileColumnEditor(oFilePathComboBox));

        m_oTaskTreeTable.getColumnModel().getColumn(5).setCellRenderer(new RecoverDBSelecCheckBoxRenderer(
                m_oTaskTreeTable));
    }

    private class FileColumnEditor extends DefaultCellEditor implements Serializable {
        private static final long serialVersionUID = 1L;
        ComboBoxWithToolTip m_oFilePathComboBox = null;

        FileColumnEditor(ComboBoxOperation fileComBox) {
            super(fileComBox.getComboBox());
            if (fileComBox.getIsShow()) {
                this.m_oFilePathComboBox = fileComBox.getComboBox();
            }
        }

        /**
         * Returns the file path combo box as editor when it is shown and the
         * panel is not in view mode.
         */
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            Component oComp = null;

            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);

            if (value instanceof ComboBoxOperation) {
                ComboBoxOperation oComboBox = (ComboBoxOperation) value;
                // Group rows and view mode get no editor component, so only device rows can pick a
                // file.
                if (oComboBox.getIsShow() && !getViewStatus()) {
                    oComp = oComboBox.getComboBox();
                }
            }

            return oComp;
        }
    }

    /**
     * This method is called when the browse dialog is launched (to select the
     * recover file)
     */
    private void browseDlg() {
        int arrSelectedRow = super.getTaskTreeTable().getSelectedRow();
        TreePath oTreePath = super.getTaskTreeTable().getTree().getPathForRow(arrSelectedRow);
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        RecoverDBRowData nodeInfo = (RecoverDBRowData) oNode.getUserObject();

        int iDeviceId = nodeInfo.getDevId();
        // The browse dialog is opened for the domain of the device on the selected row.
        int iDeviceDomain = DeviceInfoUtil.getDeviceDomain(iDeviceId);
        try {
            m_oRecoverFileBrowseDlg = new FileSelectionBrowseDlg(iDeviceDomain, false, false, "Recover", null);

            m_oRecoverFileBrowseDlg.setTitle(DCFrameWorkUtil.getLocalizedString("RECOVER_DLG_SELECT_FILE_TITLE"));
            // Registering this panel makes the dialog call setFileOrDirectory with the chosen
            // file.
            m_oRecoverFileBrowseDlg.registBrowseDlgInterface(this);
            m_oRecoverFileBrowseDlg.setVisible(true);
        } catch (DCException e) {
            DCOptionPane.showErrorDialog(this, e.getErrorCode());
        }

    }

    /**
     * Sends the request to open the recover dialog for the given devices and
     * shows the progress dialog.
     * 
     * @param oResList
     *            : list of devices elements
     * 
     * @throws DCException
     *             : if the request is not succesful
     */
    private void initializeRecoverManager(THashSet<Resource> oResList) throws DCException {
        m_oProgressDlg = new ProgressDlg(43821);
        m_oProgressDlg.setName("DeviceOperation_RecoverDlg_m_dlg");

        // The panel and lock object are handed to RecoverInfoManager before the request is sent,
        // so responses to it can reach this panel.
        RecoverInfoManager.getInstance().setComponentForResponse(this, m_oSyncObject);
        synchronized (m_oSyncObject) {
            // The request id is given to the progress dialog before the request is sent, and both
            // happen while holding m_oSyncObject.
            int iReqId = DCFrameWorkUtil.generateRequestId();
            m_oProgressDlg.setProgressDlgId(iReqId);
            int success = RecoverInfoManager.getInstance().openRecoverDialog(iReqId, DeviceInfoUtil
                    .getDevInfoArrayFromList(oResList));
            // A non-zero return code becomes a DCException carrying its error text, and the
            // progress dialog is then not shown.
            if (0 != success) {
                throw new DCException(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(success)));
            }

            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    m_oProgressDlg.setTitle(DCFrameWorkUtil
                            .getLocalizedString("MULDEVICE_RECOVER_DLG_PROGRESSBAR_TITLE"));
                }
            });
        }
        m_oProgressDlg.setVisible(true);
    }

    /**
     * Updates the progress dialog and closes it when the progress reaches 100.
     * 
     * @param iProgressValue
     *            : porgress value
     * @param strDeviceName
     *            : Device Name
     * @param strOperationResult
     *            : operation result
     */
    public void updateProgressValue(final int iProgressValue, String strDeviceName, String strOperationResult) {
        m_oProgressDlg.setProgress(strDeviceName, strOperationResult, iProgressValue);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The dialog closes only at exactly 100. Any other value keeps it open.
                if (iProgressValue == 100) {
                    m_oProgressDlg.setVisible(false);
                    m_oProgressDlg.dispose();
                }
            }
        });
    }

    /**
     * This method is used to populate the table from the given group and
     * element information.
     * 
     * @param elementInfoList
     *            The element information of the devices.
     * @param groupInfoList
     *            The group information.
     */
    private void populateDeviceInTable(List<RecoverElementInfo> elementInfoList,
            List<ActivationGroupInfo> groupInfoList) {
        TreeTableNode rootNode = super.getRootNode();
        rootNode.removeAllChildren();

        int groupCount = groupInfoList.size();
        for (int i = 0; i < groupCount; i++) {
            ActivationGroupInfo oActivateGroupInfo = groupInfoList.get(i);
            CheckBoxOperation oGroupNodeCheckBox = new CheckBoxOperation();
            oGroupNodeCheckBox.setIsShow(false);
            oGroupNodeCheckBox.setIsSelect(false);

            ComboBoxOperation oFilePathComboBox = new ComboBoxOperation();
            oFilePathComboBox.setIsShow(false);
            oFilePathComboBox.setComboBox(null);
            oFilePathComboBox.setSelectedItem(null);
            RecoverDBRowData oGroupNodeInfo = new RecoverDBRowData(
                    oActivateGroupInfo.getGroupId(), null,
                    1, null, oFilePathComboBox, oGroupNodeCheckBox);
            TreeTableNode groupNode = new TreeTableNode(oGroupNodeInfo);
            rootNode.add(groupNode);
            int devCount = elementInfoList.size();
            for (int j = 0; j < devCount; j++) {
                RecoverElementInfo oElementInfo = elementInfoList.get(j);
                // Devices are placed under the group whose id equals their stored group id. A
                // group with no matching device stays in the table empty.
                if (oActivateGroupInfo.getGroupId() == oElementInfo.getGroupID()) {
                    Resource oResource = oElementInfo.getResource();

                    CheckBoxOperation oDeviceNodeCheckBox = new CheckBoxOperation();
                    oDeviceNodeCheckBox.setIsShow(true);
                    oDeviceNodeCheckBox.setIsSelect(oElementInfo.isDeliverToBoard());

                    oFilePathComboBox = new ComboBoxOperation();
                    oFilePathComboBox.setIsShow(true);
                    oFilePathComboBox.setComboBox(getComboBoxForDevID(oResource.getDeviceID(), oElementInfo
                            .getRecoverFilePath()));
                    oFilePathComboBox.setSelectedItem(oElementInfo.getRecoverFilePath());

                    RecoverDBRowData oDevNodeInfo = new RecoverDBRowData(oElementInfo.getGroupID(), oResource,
                            2, oResource.getDeviceType(), oFilePathComboBox,
                            oDeviceNodeCheckBox);

                    TreeTableNode devNode = new TreeTableNode(oDevNodeInfo);
                    groupNode.add(devNode);
                }
            }
        }
        // The New button is disabled only when the table holds one group with one device.
        if (getRootNode().getChildCount() == 1 && getRootNode().getChildAt(0).getChildCount() == 1) {
            setNewButtonEnable(false);
        } else {
            setNewButtonEnable(true);
        }
    }

    /**
     * This method is used to populate the table with one group per selected
     * device.
     * 
     * @param oElementInfoList
     *            The element information of the devices, may be null.
     * 
     */

    public void populateDeviceInTable(List<RecoverElementInfo> oElementInfoList) {
        // sort the deviceList according to the device name.
        Comparator comp = new Comparator() {
            @Override
            public int compare(Object oFirst, Object oSecond) {
                Resource p1 = (Resource) oFirst;
                Resource p2 = (Resource) oSecond;

                String p1Str = p1.getDeviceName();
                String p2Str = p2.getDeviceName();

                // Device names are ordered with the Collator of the default locale, so group
                // numbers follow this locale-sensitive order.
                return Collator.getInstance().compare(p1Str, p2Str);
            }
        };

        // converting the THashSet Object to ArrayList Object.
        List<Resource> oResLst = new ArrayList<Resource>();
        Iterator<Resource> oResItor = m_oResourceList.iterator();
        Resource oRes = null;
        while (oResItor.hasNext()) {
            oRes = oResItor.next();
            oResLst.add(oRes);
        }
        Collections.sort(oResLst, comp);
        // contains the root node.
        TreeTableNode oRootNode = super.getRootNode();
        oRootNode.removeAllChildren();

        int count = oResLst.size();
        int iGroupID = 0;
        boolean bDeliverToBoard = false;
        for (int i = 0; i < count; i++) {// one group allocate one board.

            if (null != oElementInfoList) {
                bDeliverToBoard = i < oElementInfoList.size()
                        && oElementInfoList.get(i).isDeliverToBoard();
            }

            Resource oResource = oResLst.get(i);

            CheckBoxOperation oGroupNodeCheckBox = new CheckBoxOperation();
            oGroupNodeCheckBox.setIsShow(false);
            oGroupNodeCheckBox.setIsSelect(false);

            ComboBoxOperation oFilePathComboBox = new ComboBoxOperation();
            oFilePathComboBox.setIsShow(false);
            oFilePathComboBox.setComboBox(null);
            oFilePathComboBox.setSelectedItem(null);

            // Group ids start at 1 and follow the sorted position of the resource.
            iGroupID = i + 1;
            RecoverDBRowData oGroupNodeInfo = new RecoverDBRowData(iGroupID, null,
                    1, null, oFilePathComboBox, oGroupNodeCheckBox);
            TreeTableNode oGroupNode = new TreeTableNode(oGroupNodeInfo);
            oRootNode.add(oGroupNode);

            if (null == oElementInfoList) {
                CheckBoxOperation oDeviceNodeCheckBox = new CheckBoxOperation();
                oDeviceNodeCheckBox.setIsShow(true);
                oDeviceNodeCheckBox.setIsSelect(bDeliverToBoard);

                oFilePathComboBox = new ComboBoxOperation();
                oFilePathComboBox.setIsShow(true);
                oFilePathComboBox.setComboBox(getComboBoxForDevID(oResource.getDeviceID(), null));
                oFilePathComboBox.setSelectedItem(null);

                RecoverDBRowData oDevNodeInfo = new RecoverDBRowData(iGroupID, oResource,
                        2, oResource.getDeviceType(), oFilePathComboBox,
                        oDeviceNodeCheckBox);
                TreeTableNode oDevNode = new TreeTableNode(oDevNodeInfo);
                oGroupNode.add(oDevNode);
            } else {
                int iFileCount = oElementInfoList.size();
                for (int j = 0; j < iFileCount; j++) {
                    RecoverElementInfo oFileInfo = oElementInfoList.get(j);
                    if (null != oFileInfo && oFileInfo.getGroupID() == iGroupID) {
                        CheckBoxOperation oDeviceNodeCheckBox = new CheckBoxOperation();
                        oDeviceNodeCheckBox.setIsShow(true);
                        oDeviceNodeCheckBox.setIsSelect(bDeliverToBoard);

                        oFilePathComboBox = new ComboBoxOperation();
                        oFilePathComboBox.setIsShow(true);
                        oFilePathComboBox.setComboBox(getComboBoxForDevID(oResource.getDeviceID(), oFileInfo
                                .getRecoverFilePath()));
                        oFilePathComboBox.setSelectedItem(oFileInfo.getRecoverFilePath());

                        RecoverDBRowData oDevNodeInfo = new RecoverDBRowData(iGroupID, oResource,
                                2, oResource.getDeviceType(), oFilePathComboBox,
                                oDeviceNodeCheckBox);
                        TreeTableNode oDevNode = new TreeTableNode(oDevNodeInfo);
                        oGroupNode.add(oDevNode);
                    }
                }
            }

        }
        if (getRootNode().getChildCount() == 1 && getRootNode().getChildAt(0).getChildCount() == 1) {
            setNewButtonEnable(false);
        } else {
            setNewButtonEnable(true);
        }
    }

    /**
     * Creates the file path combo box of a device. It contains an empty item,
     * the browse item, the files stored in <code>m_oDevIDFileListMap</code> for
     * the device and the selected file path if it is not yet present.
     * 
     * @return ComboBoxWithToolTip Instance is returned
     */
    private ComboBoxWithToolTip getComboBoxForDevID(int iDevID, String strSelectedFilePath) {
        ComboBoxWithToolTip oComboBox = new ComboBoxWithToolTip();
        List<String> oFileList = m_oDevIDFileListMap.get(iDevID);

        boolean bSelectedFilePresent = false;

        String strBrowseItem = DCFrameWorkUtil.getLocalizedString("RECOVER_BROWSE_BTN");

        // The item order is fixed: index 0 is a blank entry, index 1 is the browse entry, and then
        // come the files known for the device.
        oComboBox.addItem(" ");
        oComboBox.addItem(strBrowseItem);

        if (null != oFileList && 0 != oFileList.size()) {
            if (null != strSelectedFilePath && oFileList.contains(strSelectedFilePath)) {
                bSelectedFilePresent = true;
            }

            for (int i = 0; i < oFileList.size(); i++) {
                oComboBox.addItem(oFileList.get(i));
            }
        }

        // A selected path that is not among the known files is appended once, unless it is blank.
        if (null != strSelectedFilePath && !bSelectedFilePresent && 0 != strSelectedFilePath.trim().length()) {
            oComboBox.addItem(strSelectedFilePath);
        }

        int iComboboxcount = oComboBox.getItemCount();

        // A non-empty selection wins. Otherwise the blank entry is chosen when no files are known,
        // or the first file when some are. Example: 3 files give 5 items, and index 2 is selected.
        if (null != strSelectedFilePath && 0 != strSelectedFilePath.length()) {
            oComboBox.setSelectedItem(strSelectedFilePath);
        } else if (iComboboxcount <= 2) {
            oComboBox.setSelectedIndex(0);
        } else {
            oComboBox.setSelectedIndex(2);
        }
        oComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent oEvent) {
                if (null != oComboBox && null != oComboBox.getSelectedItem()) {
                    String strToolTip = String.valueOf(oComboBox.getSelectedItem());

                    oComboBox.setToolTipText(strToolTip);

                    // Picking the browse entry opens the file dialog for the selected row, and the
                    // chosen file comes back through setFileOrDirectory. The match ignores case.
                    if (strToolTip.equalsIgnoreCase(DCFrameWorkUtil.getLocalizedString("RECOVER_BROWSE_BTN"))) {
                        browseDlg();
                    }
                }
            }
        });
        return oComboBox;
    }

    /**
     * This method is called to get the list of element info from the table.
     */
    public List<RecoverElementInfo> getRecoverElementInfoLst() {
        List<RecoverElementInfo> oElememtInfoList = new ArrayList<RecoverElementInfo>(0);
        TreeTableNode oRootNode = super.getRootNode();

        int iGroupCount = oRootNode.getChildCount();
        for (int i = 0; i < iGroupCount; i++) {
            TreeTableNode oGroupNode = (TreeTableNode) oRootNode.getChildAt(i);
            int iDevCount = oGroupNode.getChildCount();
            for (int j = 0; j < iDevCount; j++) {
                RecoverElementInfo oElementInfo = new RecoverElementInfo();
                TreeTableNode oDevNode = (TreeTableNode) oGroupNode.getChildAt(j);
                RecoverDBRowData oDevNodeInfo = (RecoverDBRowData) oDevNode.getUserObject();

                oElementInfo.setGroupID(oDevNodeInfo.getGroupId());
                oElementInfo.setResource(oDevNodeInfo.getResource());
                oElementInfo.setDeliverToBoard(oDevNodeInfo.getDeliverToBoard().getIsSelect());
                // The file path is read from the current combo selection, which may still be the
                // blank or browse entry. validateRecoverFileSelection rejects those.
                oElementInfo.setRecoverFilePath((String) ((oDevNodeInfo.getFilePathComboBox()).getComboBox())
                        .getSelectedItem());
                // Sequence ids restart at 1 in every group and follow the device order inside it.
                oElementInfo.setSequenceID(j + 1);
                oElememtInfoList.add(oElementInfo);
            }
        }

        return oElememtInfoList;
    }

    /**
     * This method is called to get the list of group info from the table.
     */
    public List<ActivationGroupInfo> getGroupInfoLst() {
        List<ActivationGroupInfo> oGroupInfoList = new ArrayList<ActivationGroupInfo>(0);
        TreeTableNode oRootNode = super.getRootNode();

        int iGroupCount = oRootNode.getChildCount();
        for (int i = 0; i < iGroupCount; i++) {
            ActivationGroupInfo oActivateGroupInfo = new ActivationGroupInfo();
            TreeTableNode oGroupNode = (TreeTableNode) oRootNode.getChildAt(i);
            RecoverDBRowData oGroupNodeInfo = (RecoverDBRowData) oGroupNode.getUserObject();

            oActivateGroupInfo.setGroupId(oGroupNodeInfo.getGroupId());
            // The group name is taken from the resource name of the group row.
            oActivateGroupInfo.setGroupName(oGroupNodeInfo.getResourceName());
            oGroupInfoList.add(oActivateGroupInfo);
        }
        return oGroupInfoList;
    }

    /**
     * This method is used to get the method names which will be invoked on the
     * render them in the table
     * 
     * @return String[] - the method names of the column's whose values are
     *         required to fill the table.
     */
    @Override
    public String[] getMethodNames() {
        return RecoverDBRowData.getMethodNames();
    }

    /**
     * This method is to set the name of each column.
     * 
     * @return String[] - the name of each column.
     */
    @Override
    public String[] getColumnNames() {
        String[] strColumnNames = { ResourceManager.getInstance().getResString("RESOURCE_NAME"),
                ResourceManager.getInstance().getResString("RESOURCE_TYPE"),
                ResourceManager.getInstance().getResString("DEVICE_IP_FOR_PACKAGE_TASK"),
                ResourceManager.getInstance().getResString("DEVICE_VERSION_FOR_PACKAGE_TASK"),
                ResourceManager.getInstance().getResString("RECOVER_FILE_PATH"),
                ResourceManager.getInstance().getResString("MULDEVICE_RECOVER_DLG_DELVER_TO_BOARD_REBOOT") };
        return strColumnNames;
    }

    /**
     * This method is to set the type of the values present in each column of
     * the table.
     * 
     * @return Class[] - the type of the values present in each cloumn of the
     *         table.
     */
    @Override
    public Class[] getColumnTypes() {
        // The order here must match getColumnNames and the column indexes used for the renderers
        // and editors.
        Class[] arrColumnTypes = { TreeTableModel.class, String.class, String.class, String.class, String.class, boolean.class };
        return arrColumnTypes;
    }

    /**
     * This is to set which columns should be sortable.
     * 
     * @return boolean[] - sortable of each column.
     */
    @Override
    public boolean[] getSortableColumns() {
        boolean[] arrSortableColumns = { false, false, false, false, false, false };
        return arrSortableColumns;
    }

    /**
     * This is to set which columns should be editable.
     * 
     * @return boolean[] - editable of each column.
     */
    @Override
    public boolean[] getEditableColumns() {
        // Only the tree, file path and deliver-to-board columns can be edited.
        boolean[] arrEditableColumns = { true, false, false, false, true, true };
        return arrEditableColumns;
    }

    /**
     * upLeafNode.
     * 
     * @param oNode
     *            oNode
     * @param parentNode
     *            parentNode
     */
    @Override
    public void upLeafNode(TreeTableNode oNode, TreeTableNode parentNode) {
        m_bUpButtonPressed = true;
        m_bDownButtonPressed = false;
        RecoverDBRowData nodeInfo = (RecoverDBRowData) oNode.getUserObject();
        // Only device rows (type 2) can move between groups. Group rows (type 1) get an error
        // message.
        if (nodeInfo.getNodeType() == RecoverDBRowData.DEVICE_NODE_TYPE) {
            upLeafNodeToNextNode(oNode, parentNode);
        } else {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
                    .getResString("ONLY_BOARD_ACCESS_UP"), ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * upLeafNodeToNextNode.
     * 
     * @param oNode
     *            oNode
     * @param parentNode
     *            parentNode
     */
    public void upLeafNodeToNextNode(TreeTableNode oNode, TreeTableNode parentNode) {
        int location = locationByRoot(parentNode, super.getRootNode());
        // The device joins the group before its own and takes that group's id.
        TreeTableNode fatherLastNode = (TreeTableNode) super.getRootNode().getChildAt(location - 1);
        oNode.removeFromParent();
        fatherLastNode.add(oNode);
        RecoverDBRowData fatherLastNodeInfo = (RecoverDBRowData) fatherLastNode.getUserObject();
        RecoverDBRowData oNodeInfo = (RecoverDBRowData) oNode.getUserObject();
        oNodeInfo.setGroupId(fatherLastNodeInfo.getGroupId());

        // If the old group is now empty, it is removed and the groups from its former index on are
        // renumbered.
        if (parentNode.isLeaf()) {
            parentNode.removeFromParent();
            this.changesGroupName(location, super.getRootNode());
        }
    }

    /**
     * downLeafNode.
     * 
     * @param oNode
     *            TreeTableNode
     * @param parentNode
     *            TreeTableNode
     * 
     */
    @Override
    public void downLeafNode(TreeTableNode oNode, TreeTableNode parentNode) {
        m_bUpButtonPressed = false;
        m_bDownButtonPressed = true;
        RecoverDBRowData nodeInfo = (RecoverDBRowData) oNode.getUserObject();
        if (nodeInfo.getNodeType() == RecoverDBRowData.DEVICE_NODE_TYPE) {
            downLeafNodeToNextNode(oNode, parentNode);
        } else {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
                    .getResString("ONLY_BOARD_ACCESS_UP"), ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Moves the leaf node to the next group in the table.
     * 
     * @param oNode
     *            the node
     * @param parentNode
     *            the parent node
     */
    public void downLeafNodeToNextNode(TreeTableNode oNode, TreeTableNode parentNode) {
        int location = this.locationByRoot(parentNode, super.getRootNode());
        // The device joins the group after its own and takes that group's id.
        TreeTableNode fatherLastNode = (TreeTableNode) super.getRootNode().getChildAt(location + 1);
        oNode.removeFromParent();
        fatherLastNode.add(oNode);
        RecoverDBRowData fatherLastNodeInfo = (RecoverDBRowData) fatherLastNode.getUserObject();
        RecoverDBRowData oNodeInfo = (RecoverDBRowData) oNode.getUserObject();
        oNodeInfo.setGroupId(fatherLastNodeInfo.getGroupId());

        if (parentNode.isLeaf()) {
            parentNode.removeFromParent();
            this.changesGroupName(location, super.getRootNode());
        }

    }

    /**
     * newButtonAction.
     */
    @Override
    public void newButtonAction() {
        getDataInfoByNewGroup();
        new NewRecoverGroupDialog(dataList);
        populateNewGroupInTable();
        super.expandAll(super.getTaskTree(), new TreePath(super.getRootNode()), true);
        super.updateTableView();
    }

    private void populateNewGroupInTable() {
        // contains the root node.
        TreeTableNode rootNode = super.getRootNode();
        rootNode.removeAllChildren();
        // Vector contains the group list and device list generated before
        Vector groupList = (Vector) dataList.get(0);
        Vector devList = (Vector) dataList.get(1);
        // Start filling the treeTable
        for (int i = 0; i < groupList.size(); i++) {
            TreeTableNode groupNode = (TreeTableNode) groupList.get(i);
            RecoverDBRowData groupNodeInfo = (RecoverDBRowData) groupNode.getUserObject();
            rootNode.add(groupNode);
            for (int j = 0; j < devList.size(); j++) {
                TreeTableNode devNode = (TreeTableNode) devList.get(j);
                RecoverDBRowData devNodeInfo = (RecoverDBRowData) devNode.getUserObject();

                // Each device combo box is rebuilt from the file map with no selection, so file
                // choices made before the regrouping are not carried over.
                devNodeInfo.getFilePathComboBox().setComboBox(
                        getComboBoxForDevID(devNodeInfo.getResource().getDeviceID(), null));

                if (devNodeInfo.getGroupId() == groupNodeInfo.getGroupId()) {
                    groupNode.add(devNode);
                }
            }
        }
        // Groups left without devices after the dialog are removed and the rest renumbered.
        this.removeLeafNode();
    }

    private void removeLeafNode() {
        TreeTableNode rootNode = super.getRootNode();
        for (int i = 0; i < rootNode.getChildCount(); i++) {
            TreeTableNode groupNode = (TreeTableNode) rootNode.getChildAt(i);
            if (groupNode.isLeaf()) {
                groupNode.removeFromParent();
                this.changesGroupName(i, rootNode);
                i--;
            }
        }
    }

    private void getDataInfoByNewGroup() {
        // The current tree is copied with clones, so changes made in the dialog touch only the
        // copies until the table is rebuilt from them. Element 0 holds the group copies and
        // element 1 the device copies.
        dataList.removeAllElements();
        TreeTableNode rootNode = super.getRootNode();
        Vector groupList = new Vector();
        Vector devList = new Vector();
        for (int i = 0; i < rootNode.getChildCount(); i++) {
            TreeTableNode groupNode = (TreeTableNode) rootNode.getChildAt(i);
            RecoverDBRowData groupNodeInfo = (RecoverDBRowData) groupNode.getUserObject();
            RecoverDBRowData groupNodeInfoCopy = (RecoverDBRowData) CloneUtil.getClone(groupNodeInfo);
            TreeTableNode groupNodeCopy = new TreeTableNode(groupNodeInfoCopy);
            groupList.add(groupNodeCopy);
            for (int j = 0; j < groupNode.getChildCount(); j++) {
                TreeTableNode devNode = (TreeTableNode) groupNode.getChildAt(j);
                RecoverDBRowData devpNodeInfo = (RecoverDBRowData) devNode.getUserObject();
                RecoverDBRowData devNodeInfoCopy = (RecoverDBRowData) CloneUtil.getClone(devpNodeInfo);
                TreeTableNode devNodeCopy = new TreeTableNode(devNodeInfoCopy);
                devList.add(devNodeCopy);
            }
        }
        dataList.add(groupList);
        dataList.add(devList);
    }

    /**
     * Implementation of delete Group Node in the table.
     * 
     * @param oNode
     *            : oNode
     * @param parentNode
     *            : parent node
     */
    @Override
    public void removeGroupNode(TreeTableNode oNode, TreeTableNode parentNode) {
        RecoverDBRowData nodeInfo = (RecoverDBRowData) oNode.getUserObject();
        // Only group rows (type 1) can be deleted.
        if (nodeInfo.getNodeType() == RecoverDBRowData.GROUP_NODE_TYPE) {
            this.removeGroupNodeToNextNode(oNode, parentNode);
        } else {
            DCOptionPane.showMessageDialog(this, ResourceManager.getInstance()
                    .getResString("ONLY_GROUP_ACCESS_DELETE"), ResourceManager.getInstance()
                    .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Removes the group node.
     * 
     * @param oNode
     *            the node
     * @param parentNode
     *            the parent node
     */
    private void removeGroupNodeToNextNode(TreeTableNode oNode, TreeTableNode parentNode) {
        int location = this.locationByRoot(oNode, parentNode);
        // The children go to the next sibling first. After the group is removed that sibling moves
        // down to this index, and changesGroupName then renumbers from here, which replaces the
        // temporary id set in moveGroupNode.
        moveGroupNode(location + 1, parentNode, oNode);
        changesGroupName(location, parentNode);
    }

    /**
     * Gets the location of the group node in the table.
     * 
     * @param oNode
     *            : the node that is to be removed from the table
     * @param parentNode
     *            : parent node of the node
     * 
     * @return int : the location of the group node in the table
     */
    private int locationByRoot(TreeTableNode oNode, TreeTableNode parentNode) {
        int location = 0;
        int childCount = 0;

        RecoverDBRowData nodeInfo = (RecoverDBRowData) oNode.getUserObject();
        childCount = parentNode.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TreeTableNode brotherNode = (TreeTableNode) parentNode.getChildAt(i);
            RecoverDBRowData brotherNodeInfo = (RecoverDBRowData) brotherNode.getUserObject();
            // Groups are matched by group id, not by node identity. If no sibling matches, 0 is
            // returned.
            if (brotherNodeInfo.getGroupId() == nodeInfo.getGroupId()) {
                location = i;
                break;
            }
        }
        return location;
    }

    /**
     * Moves the children of the group node to the group at the given location
     * and removes the group node.
     * 
     * @param location
     *            the location
     * @param parentNode
     *            the parent node
     * @param oNode
     *            : tree table node
     */
    private void moveGroupNode(int location, TreeTableNode parentNode, TreeTableNode oNode) {
        Vector nodeList = new Vector();
        TreeTableNode lastNode = (TreeTableNode) parentNode.getChildAt(location);
        for (int i = 0; i < oNode.getChildCount(); i++) {
            TreeTableNode childNode = (TreeTableNode) oNode.getChildAt(i);
            RecoverDBRowData childNodeInfo = (RecoverDBRowData) childNode.getUserObject();
            // This id is temporary. removeGroupNodeToNextNode renumbers the groups right after
            // this call.
            childNodeInfo.setGroupId(location);
            nodeList.add(childNode);
        }
        for (int i = 0; i < nodeList.size(); i++) {
            // The children are collected first and added in a second loop. Adding a node to
            // another parent removes it from oNode, which would shift the indexes of the first
            // loop.
            lastNode.add((TreeTableNode) nodeList.get(i));
        }
        oNode.removeFromParent();
    }

    /**
     * Renumbers the groups from the given location on and renames them.
     * 
     * @param location
     *            : int
     * @param parentNode
     *            : tree table node
     */
    private void changesGroupName(int location, TreeTableNode parentNode) {
        int count = parentNode.getChildCount();
        // Renumbers every group from location to the end, including its devices, and renames it as
        // the localized group word plus its number. Example: the third group becomes that word
        // plus "3". A negative location changes nothing.
        for (int i = location; i < count && location >= 0; i++) {
            TreeTableNode childNode = (TreeTableNode) parentNode.getChildAt(i);
            RecoverDBRowData childNodeInfo = (RecoverDBRowData) childNode.getUserObject();
            childNodeInfo.setGroupId(i + 1);
            int devCount = childNode.getChildCount();
            for (int j = 0; j < devCount; j++) {
                TreeTableNode devNode = (TreeTableNode) childNode.getChildAt(j);
                RecoverDBRowData devNodeInfo = (RecoverDBRowData) devNode.getUserObject();
                devNodeInfo.setGroupId(i + 1);
            }
            childNodeInfo.setResourceName(ResourceManager.getInstance().getResString("GROUP") + (i + 1));
        }
    }

    /**
     * Move the node.
     * 
     * @param row
     *            Current row of the target node
     * @param mousePressedRow
     *            To get the pressed row
     */
    @Override
    public void rowToRowTow(int row, int mousePressedRow) {
        if ((row == mousePressedRow) || (mousePressedRow == -1)) {
            return;
        }
        TreePath oTreePressedPath = super.getTaskTreeTable().getTree().getPathForRow(mousePressedRow);
        TreeTableNode oNodePress = (TreeTableNode) oTreePressedPath.getLastPathComponent();
        RecoverDBRowData nodePressedInfo = (RecoverDBRowData) oNodePress.getUserObject();
        int groupIdPressed = nodePressedInfo.getGroupId();

        TreePath oTreeReleasedPath = super.getTaskTreeTable().getTree().getPathForRow(row);
        TreeTableNode oNodeReleased = (TreeTableNode) oTreeReleasedPath.getLastPathComponent();
        RecoverDBRowData nodeReleasedInfo = (RecoverDBRowData) oNodeReleased.getUserObject();
        int groupIdReleased = nodeReleasedInfo.getGroupId();

        if (groupIdPressed == groupIdReleased) {
            return;
        } else {
            TreeTableNode rootNode = super.getRootNode();
            // Group ids are kept equal to position + 1 by changesGroupName, so the id minus one is
            // the child index of the group. Example: group id 3 is child 2.
            TreeTableNode groupNodeReleased = (TreeTableNode) rootNode.getChildAt(groupIdReleased - 1);
            oNodePress.removeFromParent();
            groupNodeReleased.add(oNodePress);
            nodePressedInfo.setGroupId(groupIdReleased);
            TreeTableNode groupNodePressed = (TreeTableNode) rootNode.getChildAt(groupIdPressed - 1);
            // If the device was the last one in its old group, the empty group is removed and the
            // groups after it are renumbered from its index.
            if (groupNodePressed.isLeaf()) {
                groupNodePressed.removeFromParent();
                this.changesGroupName(groupIdPressed - 1, rootNode);
            }
            super.updateTableView();
        }
    }

    /**
     * This method exchanges the group names and group IDs of those group nodes
     * between which the drop operation is performed.
     * 
     * @param iRow : Current row of the target node

     * @param iMousePressedRow : To get the pressed row
     */
    @Override
    public void exchangeGroups(int iRow, int iMousePressedRow) {
        String strSrcGrpName = "";

        TreePath oTreePressedPath = super.getTaskTreeTable().getTree().getPathForRow(iMousePressedRow);
        TreeTableNode oNodePress = (TreeTableNode) oTreePressedPath.getLastPathComponent();
        RecoverDBRowData oNodePressedInfo = (RecoverDBRowData) oNodePress.getUserObject();
        // The source name is saved before the source row is overwritten, because it is then handed
        // to the destination group.
        strSrcGrpName = oNodePressedInfo.getGroupName();
        int iGroupIdPressed = oNodePressedInfo.getGroupId();

        TreePath oTreeReleasedPath = super.getTaskTreeTable().getTree().getPathForRow(iRow);
        TreeTableNode oNodeReleased = (TreeTableNode) oTreeReleasedPath.getLastPathComponent();
        RecoverDBRowData oNodeReleasedInfo = (RecoverDBRowData) oNodeReleased.getUserObject();
        int iGroupIdReleased = oNodeReleasedInfo.getGroupId();

        // Rows of different types are never swapped, and only group rows (type 1) take part.
        if (oNodePressedInfo.getNodeType() != oNodeReleasedInfo.getNodeType()) {
            return;
        }

        // Only group nodes should be allowed to drag/drop here.
        if (RecoverDBRowData.GROUP_NODE_TYPE != oNodeReleasedInfo.getNodeType()) {
            return;
        }

        if (iGroupIdPressed == iGroupIdReleased) {
            return;
        }

        // Assign the destination group name and Id to the Source group/
        oNodePressedInfo.setResourceName(oNodeReleasedInfo.getGroupName());
        oNodePressedInfo.setGroupId(iGroupIdReleased);

        int iSrcGrpChildCnt = oNodePress.getChildCount();
        TreeTableNode oSrcChildNode = null;
        RecoverDBRowData oSrcChildData = null;
        // Re-assign the device's group Id belonging to Source group to the
        // destination group Id.
        for (int i = 0; i < iSrcGrpChildCnt; i++) {
            oSrcChildNode = (TreeTableNode) oNodePress.getChildAt(i);
            oSrcChildData = (RecoverDBRowData) oSrcChildNode.getUserObject();
            oSrcChildData.setGroupId(iGroupIdReleased);
        }

        // Assign the source group name and Id to the destination group/
        oNodeReleasedInfo.setResourceName(strSrcGrpName);
        oNodeReleasedInfo.setGroupId(iGroupIdPressed);
        int iDstGrpChildCnt = oNodeReleased.getChildCount();
        TreeTableNode oDstChildNode = null;
        RecoverDBRowData oDstChildData = null;
        // Re-assign the device's group Id belonging to Destination group to the
        // source group Id.
        for (int i = 0; i < iDstGrpChildCnt; i++) {
            oDstChildNode = (TreeTableNode) oNodeReleased.getChildAt(i);
            oDstChildData = (RecoverDBRowData) oDstChildNode.getUserObject();
            oDstChildData.setGroupId(iGroupIdPressed);
        }
        super.updateTableView();
    }

    /**
     * setButtonStatus.
     */
    @Override
    public void setButtonStatus() {
        try {
            // A single group holding a single device leaves the buttons as they are, since there
            // is nothing to regroup.
            if (super.getRootNode().getChildCount() == 1 && super.getRootNode().getChildAt(0).getChildCount() == 1) {
                return;
            } else if (super.getRootNode().getChildCount() == 1) {
                this.setUpButtonEnable(false);
                this.setDownButtonEnable(false);
                this.setDeleteButtonEnable(false);
                this.setNewButtonEnable(true);
                return;
            }
            int[] arrSelectedRows = super.getTaskTreeTable().getSelectedRows();
            int selectCount = arrSelectedRows.length;
            if (selectCount < 1) {
                setUpButtonEnable(false);
                setDownButtonEnable(false);
                setNewButtonEnable(true);
                this.setDeleteButtonEnable(false);
                return;
            }
            int arrSelectedRow = super.getTaskTreeTable().getSelectedRow();
            int groupCount = super.getRootNode().getChildCount();
            // After an up or down move the selection has not followed the moved device yet, so the
            // row is shifted by one in the direction of that move. The flags are cleared again by
            // mouse release, key press and delete.
            if (m_bDownButtonPressed) {
                arrSelectedRow++;
            }
            if (m_bUpButtonPressed) {
                arrSelectedRow--;
            }
            TreePath oTreePath = super.getTaskTreeTable().getTree().getPathForRow(arrSelectedRow);
            TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            RecoverDBRowData nodeInfo = (RecoverDBRowData) oNode.getUserObject();
            if (nodeInfo.getNodeType() == RecoverDBRowData.GROUP_NODE_TYPE) {
                // Delete stays off for the last group because removing a group merges its devices
                // into the following group at location + 1, and the last group has none. This
                // relies on group ids matching positions, so group id n is child index n - 1.
                if (nodeInfo.getGroupId() >= groupCount) {
                    this.setDeleteButtonEnable(false);
                } else {
                    this.setDeleteButtonEnable(true);
                }

                this.setUpButtonEnable(false);
                this.setDownButtonEnable(false);
                setNewButtonEnable(true);
            } else {
                // Up needs a group before this one (location - 1) and down needs one after it
                // (location + 1), so each is disabled at group 1 or at the last group.
                if (nodeInfo.getGroupId() == 1) {
                    this.setUpButtonEnable(false);
                } else {
                    this.setUpButtonEnable(true);
                }

                if (nodeInfo.getGroupId() == groupCount) {
                    this.setDownButtonEnable(false);
                } else {
                    this.setDownButtonEnable(true);
                }

                this.setDeleteButtonEnable(false);
                this.setNewButtonEnable(true);
            }
        } catch (Exception e) {
            setUpButtonEnable(false);
            setDownButtonEnable(false);
            setDeleteButtonEnable(false);
            setNewButtonEnable(true);

        }
    }

    /**
     * Sets the icon and text of the label for the given node.
     * 
     * @param label
     *            : label
     * @param value
     *            : object
     */
    @Override
    public void setCellRenderer(JLabel label, Object value) {
        TreeTableNode node = (TreeTableNode) value;
        ImageIcon m_oSelectIcon;
        RecoverDBRowData nodeInfo = (RecoverDBRowData) node.getUserObject();
        if (nodeInfo != null) {
            // Group rows show a folder icon and device rows the icon of their device type. A row
            // with no user object gets text only.
            if (nodeInfo.getNodeType() == RecoverDBRowData.GROUP_NODE_TYPE) {
                m_oSelectIcon = ResourceManager.getInstance().getImage("folderopen.gif");
            } else {
                m_oSelectIcon = ResourceManager.getInstance().getNeTypeImage(nodeInfo.getDevId());
            }
            label.setIcon(m_oSelectIcon);
        }
        label.setText(value.toString());
    }

    /**
     * Removes the given devices from the table and removes empty groups.
     * 
     * @param deleteDevList
     *            : ids of the devices to delete
     */
    public void deleteDevByTable(Vector deleteDevList) {
        TreeTableNode rootNode = super.getRootNode();
        int groupCount = rootNode.getChildCount();
        int count = deleteDevList.size();
        for (int l = 0; l < count; l++) {
            // The device id is taken from hashCode(). For Integer elements this is the int value
            // itself.
            int devId = deleteDevList.get(l).hashCode();
            for (int i = 0; i < groupCount; i++) {
                TreeTableNode groupNode = (TreeTableNode) rootNode.getChildAt(i);
                int devCount = groupNode.getChildCount();
                for (int j = 0; j < devCount; j++) {
                    TreeTableNode devNode = (TreeTableNode) groupNode.getChildAt(j);
                    RecoverDBRowData devNodeInfo = (RecoverDBRowData) devNode.getUserObject();
                    if (devId == devNodeInfo.getDevId()) {
                        devNode.removeFromParent();
                        // Ending both inner loops stops the search at the first match, so each id
                        // removes at most one device row.
                        j = devCount;
                        i = groupCount;
                    }
                }
            }
        }
        // Groups left without devices are removed. The index is stepped back because the later
        // groups shift down one place, and changesGroupName renumbers them from that index.
        for (int i = 0; i < rootNode.getChildCount(); i++) {
            TreeTableNode groupNode = (TreeTableNode) rootNode.getChildAt(i);
            if (groupNode.isLeaf()) {
                groupNode.removeFromParent();
                this.changesGroupName(i, rootNode);
                i--;
            }
        }
        super.expandAll(super.getTaskTree(), new TreePath(super.getRootNode()), true);
        super.updateTableView();
    }

    /**
     * @param oResourcesLst
     *            : resource list
     * @param addDevList
     *            : vector
     */
    public void addDevToTable(THashSet<Resource> oResourcesLst, Vector addDevList) {
        try {
            // The recover information is requested again for the given resources. A failure is
            // traced and shown, and the rows are still added.
            initializeRecoverManager(oResourcesLst);
        } catch (DCException e) {
            DCDebugTracer.trace(e);
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(),
                    DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
        TreeTableNode rootNode = super.getRootNode();

        // the total number of old groups
        int groupCount = rootNode.getChildCount();
        int count = addDevList.size();
        for (int i = 0; i < count; i++) {
            // add new group node.
            int devId = addDevList.get(i).hashCode();
            CheckBoxOperation oGroupNodeCheckBox = new CheckBoxOperation();
            oGroupNodeCheckBox.setIsShow(false);
            oGroupNodeCheckBox.setIsSelect(false);

            ComboBoxOperation oFilePathComboBox = new ComboBoxOperation();
            oFilePathComboBox.setIsShow(false);
            oFilePathComboBox.setComboBox(null);
            oFilePathComboBox.setSelectedItem(null);
            // Each added device gets a new group of its own, numbered after the existing groups.
            // Example: with 3 groups, adding 2 devices creates groups 4 and 5.
            RecoverDBRowData oGroupNodeInfo = new RecoverDBRowData(groupCount + i + 1, null,
                    1, null, oFilePathComboBox, oGroupNodeCheckBox);
            TreeTableNode newGroupNode = new TreeTableNode(oGroupNodeInfo);
            rootNode.add(newGroupNode);

            // add new device node to new group node.
            TreeTableNode newDevNode = createDevNode(devId, oResourcesLst, groupCount + 1 + i);
            newGroupNode.add(newDevNode);
        }

        super.expandAll(super.getTaskTree(), new TreePath(super.getRootNode()), true);
        super.updateTableView();

    }

    /**
     * @param devId
     *            : device id
     * @param oResources
     *            : resources
     * @param groupId
     *            : group id
     * 
     * @return TreeTableNode : devNode
     */
    public TreeTableNode createDevNode(int devId, THashSet<Resource> oResources, int groupId) {
        TreeTableNode devNode = null;
        Iterator<Resource> oResItor = oResources.iterator();
        Resource oResource = null;

        while (oResItor.hasNext()) {
            oResource = oResItor.next();
            // If no resource matches, null is returned. If several match, the last match is used.
            if (oResource.getDeviceID() == devId) {
                CheckBoxOperation oDeviceNodeCheckBox = new CheckBoxOperation();
                oDeviceNodeCheckBox.setIsShow(true);
                oDeviceNodeCheckBox.setIsSelect(false);

                ComboBoxOperation oFilePathComboBox = new ComboBoxOperation();
                oFilePathComboBox.setIsShow(true);
                oFilePathComboBox.setComboBox(getComboBoxForDevID(oResource.getDeviceID(), null));
                oFilePathComboBox.setSelectedItem(null);

                RecoverDBRowData oDevNodeInfo = new RecoverDBRowData(groupId, oResource,
                        2, oResource.getDeviceType(), oFilePathComboBox,
                        oDeviceNodeCheckBox);
                devNode = new TreeTableNode(oDevNodeInfo);
            }
        }
        return devNode;
    }

    /**
     * This is Mouse Pressed event.
     * 
     * @param oMouseEvent
     *            : MouseEvent
     */
    @Override
    public void taskTable_MousePressed(MouseEvent oMouseEvent) {
        // A fixed x of 40 makes the row depend only on the y position, whatever column was
        // clicked. The row is kept in mousePressedRow for the later drop in rowToRowTow.
        mousePressedRow = super.getTaskTree().getRowForLocation(40, oMouseEvent.getY());
        TreePath oTreePath = super.getTaskTreeTable().getTree().getPathForRow(mousePressedRow);
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        RecoverDBRowData oNodeInfo = (RecoverDBRowData) oNode.getUserObject();

        if (oNodeInfo.getNodeType() == RecoverDBRowData.GROUP_NODE_TYPE) {
            m_bIsGroupNodePressed = true;
        }
    }

    /**
     * This is Mouse Released event.
     * 
     * @param oMouseEvent
     *            : MouseEvent
     */
    @Override
    public void taskTable_MouseReleased(MouseEvent oMouseEvent) {
        m_bUpButtonPressed = false;
        m_bDownButtonPressed = false;

        // Expand and collapse are enabled whenever any group exists, even in view mode.
        if (super.getRootNode().getChildCount() > 0) {
            super.getExpandButton().setEnabled(true);
            super.getCollapseButton().setEnabled(true);
        }

        if (super.getViewStatus()) {
            return;
        }

        int arrSelectedRow = m_oTaskTreeTable.getSelectedRow();

        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRow);
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        RecoverDBRowData nodeInfo = (RecoverDBRowData) oNode.getUserObject();

        // The deliver-to-board checkbox in column 5 is toggled only for device rows (type 2), and
        // never in view mode.
        if (nodeInfo.getNodeType() == RecoverDBRowData.DEVICE_NODE_TYPE) {
            int iClickedColumn = m_oTaskTreeTable.columnAtPoint(oMouseEvent.getPoint());
            if (iClickedColumn == 5) {
                CheckBoxOperation operation = nodeInfo.getDeliverToBoard();
                if (operation.getIsSelect() == false) {
                    operation.setIsSelect(true);
                } else {
                    operation.setIsSelect(false);
                }
                m_oTaskTreeTable.updateUI();
            }
        }
        super.taskTable_MouseReleased(oMouseEvent);
    }

    /**
     * deleteButtonAction.
     */
    @Override
    public void deleteButtonAction() {
        m_bUpButtonPressed = false;
        m_bDownButtonPressed = false;
        super.deleteButtonAction();
    }

    /**
     * Adds the files to File Selection DataStructure .
     * 
     * @param oFileList
     *            Contains list of filenames
     * @param iDevId
     *            Device id the files belong to
     */
    public void addFilesToFilePathMap(AsnDCFileLst oFileList, int iDevId) {
        int iNoOfFiles = oFileList.size();
        String strFileName = null;
        List<String> oFileListForDevId = new ArrayList<String>(0);
        for (int i = 0; i < iNoOfFiles; i++) {
            strFileName = new String(((AsnDCFile) oFileList.get(i)).strTimeOrFileName);
            oFileListForDevId.add(strFileName);
        }
        // This replaces any earlier list for the device. Only combo boxes built after this call,
        // in getComboBoxForDevID, show these files.
        m_oDevIDFileListMap.put(iDevId, oFileListForDevId);
    }

    /**
     * Checks that a recover file is selected for all the devices in the table.
     * 
     * @return instance of ValidationResult Object containing the error details
     */
    public ValidationResult validateRecoverFileSelection() {
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);

        TreeTableNode oRootNode = super.getRootNode();

        int iGroupCount = oRootNode.getChildCount();
        for (int i = 0; i < iGroupCount; i++) {
            TreeTableNode oGroupNode = (TreeTableNode) oRootNode.getChildAt(i);
            int iDevCount = oGroupNode.getChildCount();
            for (int j = 0; j < iDevCount; j++) {
                TreeTableNode oDevNode = (TreeTableNode) oGroupNode.getChildAt(j);
                RecoverDBRowData oDevNodeInfo = (RecoverDBRowData) oDevNode.getUserObject();

                String strFilePath = (String) ((oDevNodeInfo.getFilePathComboBox()).getComboBox()).getSelectedItem();

                // A blank entry or the browse entry does not count as a selected file. The check
                // stops at the first such device, and the error code is -1 on failure and 0 on
                // success.
                if (null == strFilePath || 0 == strFilePath.trim().length()
                        || strFilePath.trim().equals(ResourceManager.getInstance().getResString("RECOVER_BROWSE_BTN"))) {
                    oValidationResult.setErrorCode(-1);
                    oValidationResult.setErrorMessage(DCFrameWorkUtil
                            .getLocalizedString("RECOVER_SOME_FILE_SELECTRED_ERROR"));
                    return oValidationResult;
                }
            }
        }
        return oValidationResult;
    }

    /**
     * This method is called from the browse dialog after selecting a file, to
     * set the file path selected.
     * 
     * @param strFilePath
     *            contains the selected file path
     */
    @Override
    public void setFileOrDirectory(String strFilePath, String strVersion, boolean file) {
        boolean bFilefound = false;
        // The file is applied to the row that is selected now, which is the row browseDlg was
        // opened from.
        int iSelectedRow = super.getTaskTreeTable().getSelectedRow();
        TreePath oTreePath = super.getTaskTreeTable().getTree().getPathForRow(iSelectedRow);
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        RecoverDBRowData nodeInfo = (RecoverDBRowData) oNode.getUserObject();

        ComboBoxWithToolTip oComboBox = nodeInfo.getFilePathComboBox().getComboBox();

        int iFileComboBoxItemCount = oComboBox.getItemCount();

        // Items are compared after trimming, so a path that differs only in surrounding blanks
        // selects the existing item rather than adding a new one.
        for (int index = 0; index < iFileComboBoxItemCount; index++) {
            String strSelectedItem = oComboBox.getItemAt(index).toString();
            if (strSelectedItem.trim().equals(strFilePath.trim())) {
                oComboBox.setSelectedItem(strSelectedItem);
                bFilefound = true;
                break;
            }
        }

        if (bFilefound == false) {
            oComboBox.addItem(strFilePath);
            oComboBox.setSelectedItem(strFilePath);
        }
    }

    /**
     * This is KeyPressed event.
     * 
     * @param e
     *            : KeyEvent
     */
    @Override
    public void taskTable_KeyPressed(KeyEvent e) {
        m_bUpButtonPressed = false;
        m_bDownButtonPressed = false;
        super.taskTable_KeyPressed(e);
    }
}
