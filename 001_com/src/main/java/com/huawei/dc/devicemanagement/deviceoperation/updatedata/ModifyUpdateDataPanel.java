/*
 * Shows the update-tool settings of a device operation inside a task-modification view and checks
 * them against the versions the server reports. The constructor copies the two required flags from
 * UpdateConfigParam, builds the components those flags call for, then restores the saved path into
 * them. The browse button asks SAM for a starting directory and opens a file selection dialog,
 * which calls back through setFileOrDirectory to fill the path field and validate at once.
 * Validation looks up the task's target version in the server's version list and, for some update
 * modes, disables operations of the parent task and the components of the panel given through
 * setParentPanel.
 */
package com.huawei.dc.devicemanagement.deviceoperation.updatedata;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirRsp;
import com.huawei.dc.common.asndatacenter.AsnDCTargetVersionInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMTargerVersionDirLst;
import com.huawei.dc.common.components.dialog.IBrowseDlgInterafce;
import com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.view.modifytask.ModifyBasePanel;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;

import java.math.BigInteger;
import java.text.Collator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class ModifyUpdateDataPanel extends JPanel implements IBrowseDlgInterafce {

    private static final long serialVersionUID = 1L;

    private static final String EMPTY_STRING = "";

    private ResourceManager oResourceManager = ResourceManager.getInstance();

    private JRadioButton m_oDefaultRadioButton;

    private JRadioButton m_oUserDefRadioButton;

    private JTextField m_oUpdatePathTextField;

    private JLabel filePath;

    private JLabel selectTheUpdatingLabel = new JLabel();

    private JButton button = new JButton();

    /**
     * Model shared with the caller; updateDataModel and setTextField write the selected path back
     * into it.
     */
    protected UpdateConfigParam m_oConfigPara = null;

    private JLabel contentTypeLabel;

    /**
     * Copied once in the constructor, so later changes to the model do not change which components
     * exist.
     */
    private boolean m_bIsDefaultUpdateToolRequired;

    private boolean m_bIsUserDefinedUpdateToolRequired;

    private ITask m_oParentTask;

    /**
     * Kept so setFileOrDirectory can dispose the dialog the browse button opened; it is null until
     * the button is first pressed.
     */
    FileSelectionBrowseDlg m_oBrowseDlg;

    /**
     * 
     * @param oConfigPara
     *            UpdateConfigParam
     * @param oParentTask
     *            ITask
     */
    public ModifyUpdateDataPanel(UpdateConfigParam oConfigPara, ITask oParentTask) {

        m_oConfigPara = oConfigPara;
        m_oParentTask = oParentTask;
        // The flags are read before initPanel because the set of components built depends on them,
        // and initDefaultValue runs last because it writes into those components.
        m_bIsDefaultUpdateToolRequired = m_oConfigPara.isM_bIsDefaultUpdateToolRequired();
        m_bIsUserDefinedUpdateToolRequired = m_oConfigPara.isM_bIsUserDefinedUpdateToolRequired();
        // With a null layout every child is placed only by the absolute bounds set on it.
        setLayout(null);
        initPanel();
        initDefaultValue();

    }

    private void initPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(null);
        panel.setBounds(20, 16, 295, 135);
        add(panel);
        initLabel(panel);

        // The path text field and browse button exist only when a user-defined tool is required.
        // setTextField and getTextFieldPath assume that flag was set.
        if (m_bIsDefaultUpdateToolRequired || m_bIsUserDefinedUpdateToolRequired) {
            initRadioButton(panel);
            if (m_bIsUserDefinedUpdateToolRequired) {
                m_oUpdatePathTextField = new JTextField();
                m_oUpdatePathTextField.setBounds(80, 80, 165, 20);
                m_oUpdatePathTextField.setEditable(false);
                panel.add(m_oUpdatePathTextField);
            }

            if (m_bIsUserDefinedUpdateToolRequired) {
                initBrowseButton(panel, this);
            }

        } else {
            // With neither tool required the panel only shows a message, and no path field exists,
            // so updateDataModel and enableDiableComponents skip their field step.
            contentTypeLabel = new JLabel();
            contentTypeLabel.setBounds(5, 76, 270, 40);
            contentTypeLabel.setText(oResourceManager.getResString("NO_CONFIGURATION_REQUIRED"));

            panel.add(contentTypeLabel);
        }
    }

    private void initDefaultValue() {
        String strUpdateToolPathSelected;
        // Both tools required: a saved default choice selects the default radio button when one
        // exists, otherwise the saved path is restored. With only the default tool required
        // nothing is restored.
        if ((m_bIsDefaultUpdateToolRequired) && (m_bIsUserDefinedUpdateToolRequired)) {
            if (m_oConfigPara.isDefaultSelected()) {
                if (null != m_oDefaultRadioButton) {
                    m_oDefaultRadioButton.setSelected(true);
                }
            } else {
                strUpdateToolPathSelected = m_oConfigPara.getUpdateToolPathSelected();
                if (null != strUpdateToolPathSelected) {
                    setTextField(strUpdateToolPathSelected);
                }
            }
        } else if (m_bIsUserDefinedUpdateToolRequired) {

            // Gets the save earlier value from the model
            strUpdateToolPathSelected = m_oConfigPara.getUpdateToolPathSelected();
            if (null != strUpdateToolPathSelected) {
                setTextField(strUpdateToolPathSelected);
            }
        }
    }

    /**
     * adds the label
     * 
     * @param panel JPanel
     */
    protected void initLabel(JPanel panel) {
        selectTheUpdatingLabel.setText(oResourceManager.getResString("SELECT_UPDATE_TO_UPDATE"));
        selectTheUpdatingLabel.setBounds(5, 5, 280, 50);
        panel.add(selectTheUpdatingLabel);
    }

    /**
     * creates the file path label
     * 
     * @param panel
     *            JPanel
     */
    private void initRadioButton(JPanel panel) {

        // Only the file path label is added here, and only for a user-defined tool; it sits at
        // y=80, on the same row as the path field and the browse button.
        if (m_bIsUserDefinedUpdateToolRequired) {
            filePath = new JLabel(oResourceManager.getResString("FILE_PATH"));
            filePath.setName("DeviceOperation_UpdateDataPanel_oUserDefRadioButton");
            filePath.setBounds(20, 80, 90, 20);
            panel.add(filePath);
        }

    }

    /**
     * Updates data model from corresponding UI items;
     */
    public void updateDataModel() {

        // syncs the UpdatepathTextField data with the model
        if (null != m_oUpdatePathTextField) {
            // Writes the field text, possibly empty, as the model's selected path; with no field
            // the model keeps its earlier value.
            m_oConfigPara.setSelectedUpdateType(m_oUpdatePathTextField.getText());
        }
    }

    /**
     * validates the inputs
     * 
     * @return boolean
     */
    public boolean validateInput() {
        boolean bValidationState = true;
        // Fails when a user-defined tool is required, the default radio button is absent or
        // unselected, and the path is empty. The flag is tested first, so the text field, which
        // exists only with that flag, is never read while null. When this passes, the server check
        // decides the result.
        if ((m_bIsUserDefinedUpdateToolRequired && ((null == m_oDefaultRadioButton) || !m_oDefaultRadioButton
                .isSelected())) && (m_oUpdatePathTextField.getText().equals(EMPTY_STRING))) {

            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString(
                    "UPDATE_DATA_OPERATION_VALIDATION_FAIL"));
            bValidationState = false;
            return bValidationState;
        }

        bValidationState = validateVerSelected();
        return bValidationState;

    }

    /**
     * Makes a call to validate the Version selected
     * 
     * @return boolean
     */
    private boolean validateVerSelected() {
        // An empty path is sent unless a user-defined tool is required and the user-defined radio
        // button is absent or selected.
        String strUpdateToolPath = "";
        if (m_bIsUserDefinedUpdateToolRequired && ((null == m_oUserDefRadioButton) || m_oUserDefRadioButton.isSelected())) {
            strUpdateToolPath = m_oUpdatePathTextField.getText();
        }

        List oVersionLst;
        DeviceType oDevType = m_oParentTask.getSelectedDeviceType();
        String strSelTargetVersion = m_oParentTask.getTargetVersion();
        try {
            // Asks the server for the versions of the selected device type, passing the chosen
            // tool path; a DCException here goes to the catch below.
            oVersionLst = TaskSyncCommController.getInstance().getVersionInfoFrmServer(oDevType.getDeviceTypeID(),
                    oDevType.getDeviceTypeVersionID(), strUpdateToolPath);

            int iVersionCount = oVersionLst.size();
            boolean bVerFound = false;
            AsnDCTargetVersionInfo oAsnDCTargetVersionInfo = null;
            for (int i = 0; i < iVersionCount; i++) {
                oAsnDCTargetVersionInfo = (AsnDCTargetVersionInfo)oVersionLst.get(i);
                String strSerVersion = new String(oAsnDCTargetVersionInfo.strVersionName);
                // Names are matched with the default-locale Collator rather than String.equals, so
                // strings the collator ranks equal also match; a null target version never matches
                // and leads to the not-supported error.
                if (null != strSelTargetVersion && 0 == Collator.getInstance().compare(strSelTargetVersion, strSerVersion)) {
                    bVerFound = true;
                    break;
                }
            }

            // A match returns true once handleVerResponse is done, whatever mode it handled or
            // however the user answered.
            if (bVerFound) {
                handleVerResponse(oAsnDCTargetVersionInfo);
            } else {
                ResourceManager oResManager = ResourceManager.getInstance();

                DCOptionPane.showMessageDialog(this, oResManager
                        .getResString("UPDATE_OPERATION_NOT_SUPPORTED"), oResManager
                        .getResString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (DCException e) {
            // Server errors are shown to the user and traced, and validation fails.
            DCOptionPane.showMessageDialog(this, e.getMessage(), oResourceManager.getResString("ERROR_MESSAGE"),
                    JOptionPane.ERROR_MESSAGE);

            DCDebugTracer.trace("DC::validateVerSelected::throw exception::" + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Response to the validate version
     * 
     * @param oAsnDCTargetVersionInfo
     *            AsnDCTargetVersionInfo
     */
    private void handleVerResponse(AsnDCTargetVersionInfo oAsnDCTargetVersionInfo) {

        ResourceManager oResManager = ResourceManager.getInstance();
        // Only modes 1 and 2 act; any other mode leaves the operations and the path field
        // untouched, and the check still passes.
        switch (oAsnDCTargetVersionInfo.enDataUpdateMode.value) {
        // internal update only
        case 1:
            // Mode 1 informs the user and then disables operation ids 7 and 5 without asking.
            DCOptionPane.showMessageDialog(this, oResManager
                    .getResString("INTERNAL_UPDATE_SUPPORTED"), oResManager.getResString("INFORMATION"),
                    JOptionPane.INFORMATION_MESSAGE);

            // Disables the particular options
            enabledDataStatus(false, 7);

            enabledDataStatus(false, 5);
            break;
        // internal and external update
        case 2:
            int confirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("INTERNAL_EXTERNAL_UPDATE_SUPPORTED"), ResourceManager.getInstance().getResString(
                    "CONFIRM"), JOptionPane.YES_NO_OPTION);

            // values(0=yes and 1= no)
            if (confirm == 0) {
                // Declining leaves the operations and the path field as they are.
                enabledDataStatus(false, 7);
                // Disables the particular options also
                enabledDataStatus(false, 5);
            }
            break;
        }
    }

    /**
     * Enable disable method
     * 
     * @param isCheckBoxSelected
     *            boolean
     */
    public void enableDiableComponents(boolean isCheckBoxSelected) {
        // The text field, when there is one, and the browse button are toggled together.
        if (null != m_oUpdatePathTextField) {
            m_oUpdatePathTextField.setEnabled(isCheckBoxSelected);
        }
        button.setEnabled(isCheckBoxSelected);

    }

    /**
     * To disable the operations
     * 
     * @param bEnable
     *            boolean
     * @param iOpID
     *            int
     */
    private void enabledDataStatus(boolean bEnable, int iOpID) {
        // Each call clears the path field before searching, whether or not an operation with iOpID
        // exists, so the two calls from handleVerResponse clear it twice.
        List oOperationLst = m_oParentTask.getSupportedOperation();
        int iOpCount = oOperationLst.size();
        if (null != m_oUpdatePathTextField) {
            m_oUpdatePathTextField.setText("");
        }

        for (int i = 0; i < iOpCount; i++) {
            ITaskDeviceOperation oDevOperation = (ITaskDeviceOperation)oOperationLst.get(i);

            // When disabling, the first operation with this id is also deselected, the parent
            // panel's components are disabled and the search stops, so setParentPanel must have
            // been called before. When enabling, every operation with the id is enabled and
            // nothing else changes.
            if (iOpID == oDevOperation.getOperationId()) {

                oDevOperation.setEnabled(bEnable);
                if (!bEnable) {
                    m_oModifyBasePanel.disableComponents();
                    oDevOperation.setSelected(bEnable);
                    return;
                }
            }
        }

    }

    /**
     * Parent view whose components are disabled when a validated version disables an operation.
     */
    private ModifyBasePanel m_oModifyBasePanel;

    /**
     * sets the parent panel
     * 
     * @param oParentBasePanel
     *            ModifyBasePanel.
     */
    public void setParentPanel(ModifyBasePanel oParentBasePanel) {
        m_oModifyBasePanel = oParentBasePanel;
    }

    /**
     * BrowsePath Functions
     */
    private void initBrowseButton(JPanel panel, final IBrowseDlgInterafce m_oBrowseDlgInstance) {

        button.setText(oResourceManager.getResString("BROWSE_DIALOG"));
        // A narrow 22-pixel button at the right end of the path row at y=80.
        button.setBounds(260, 80, 22, 20);
        panel.add(button);
        button.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent e) {

                // The starting directory is fetched from SAM on each press, so it follows the
                // task's current target version and device type.
                String strStartingPath = getSAMStartingPath();
                strStartingPath = strStartingPath.replace('\\', '/');
                String strRootPath = TKCommonUtil.getRootPath();

                //Append file separator at the end of toolkit path;

                if (!strRootPath.contains("\\") && !strRootPath.contains("/")) {
                    strRootPath = strRootPath + "/";
                }

                // An empty SAM answer opens the dialog at the root instead.
                if (strStartingPath.equals("")) {
                    strStartingPath = strRootPath;
                }

                try {
                    // Each press builds a new dialog and overwrites m_oBrowseDlg, which
                    // setFileOrDirectory later disposes.
                    m_oBrowseDlg = new FileSelectionBrowseDlg(false, false, false,
                            "UpdateData");

                    m_oBrowseDlg.setRootDir(strRootPath);
                    m_oBrowseDlg.setDefaultPath(strStartingPath);
                    m_oBrowseDlg.setVisible(true);
                    
                    
                } catch (DCException e1) {
                    // A dialog that fails to build reports its error code and leaves any earlier
                    // m_oBrowseDlg in place.
                    DCOptionPane.showErrorDialog(ModifyUpdateDataPanel.this, e1.getErrorCode());
                }

            }
        });
    }

    /**
     * Returns the first directory SAM lists for the task's target version and device type, or an
     * empty string when SAM gives no response or an empty list.
     */
    private String getSAMStartingPath() {        
        String strPath = "";
        String strTargetVersion = m_oParentTask.getTargetVersion();
        DeviceType oDeviceType = m_oParentTask.getDeviceType();

        AsnDCGetTargetVersionDirReq oAsnDCGetTargetVersionDirReq = new AsnDCGetTargetVersionDirReq();

        // The ids reach the request as BigInteger values built from their decimal text.
        oAsnDCGetTargetVersionDirReq.iDeviceTypeId = new BigInteger(String.valueOf(oDeviceType.getDeviceTypeID()));
        oAsnDCGetTargetVersionDirReq.iDeviceTypeVersionID = new BigInteger(String.valueOf(oDeviceType
                .getDeviceTypeVersionID()));
        // The name is encoded with the platform default charset, and the returned directory is
        // decoded the same way below.
        oAsnDCGetTargetVersionDirReq.strTargetVersionName = strTargetVersion.getBytes();
        // file content type of the update tool
        oAsnDCGetTargetVersionDirReq.iFileContentType = new BigInteger(String.valueOf(-2));

        ISAMManager oSAManager = SAMManager.getInstance();

        AsnDCGetTargetVersionDirRsp oAsnDCGetTargetVersionDirRsp = oSAManager
                .getAsnSAMGetTargetVersionDir(oAsnDCGetTargetVersionDirReq);

        AsnSAMTargerVersionDirLst oTargerVersionDirLst;

        if (oAsnDCGetTargetVersionDirRsp != null) {
            oTargerVersionDirLst = oAsnDCGetTargetVersionDirRsp.oTargerVersionDirLst;
            if (oTargerVersionDirLst.size() > 0) {
                strPath = new String((byte[])oTargerVersionDirLst.get(0));
            }
        }

        return strPath;
    }

    /**
     * 
     * @param strPath
     *            String
     */
    public void setTextField(String strPath) {

        // Text, tooltip and model all get the same path; the caret moves to 0 so a long path shows
        // its start in the 165-pixel field.
        m_oUpdatePathTextField.setText(strPath);
        m_oUpdatePathTextField.setToolTipText(strPath);
        m_oUpdatePathTextField.setCaretPosition(0);
        m_oConfigPara.setSelectedUpdateType(strPath);
    }

    /**
     * 
     * @return String
     */
    public String getTextFieldPath() {
        return this.m_oUpdatePathTextField.getText();
    }

    /**
     * 
     * @param strFilePath
     *            String
     * @param strVersion
     *            String
     *@param file
     *            boolean
     */
    public void setFileOrDirectory(String strFilePath, String strVersion, boolean file) {
        // Called by the browse dialog when the user picks a file: the path is stored, the dialog
        // closed, and the version check run at once, so a mismatch is reported before OK is
        // pressed; the check's result is not kept.
        setTextField(strFilePath);
        m_oBrowseDlg.dispose();
        validateVerSelected();
    }

}
