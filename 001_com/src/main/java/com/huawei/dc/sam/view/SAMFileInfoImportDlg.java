/*
 * Modal dialog that either imports a SAM file or updates the information of an existing one. All
 * the real work is handed to a SAMFileInfoImportPanel; in import mode a SAMFileInfoTreePanel of
 * device types sits beside it. Every constructor sets m_strOperation before calling jbInit,
 * because jbInit builds both panels from one device-type map and lays out buttons according to
 * that mode. OK and Apply share okBtnActionPerformed, while the overridden closeDialog refuses to
 * close whenever Cancel is disabled. The dialog registers itself in ObjectStore under a fixed key
 * and marks TaskCommUtil's show state; doCleanUp reverses both, and updateTaskTargetVersion pushes
 * the chosen versions to the task management panel.
 */
package com.huawei.dc.sam.view;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCCleanupUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.deviceinfo.DeviceTypeNameInfo;
import com.huawei.dc.deviceinfo.DeviceTypeVersionInfo;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.framework.XFtpManager;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.border.TitledBorder;
import javax.swing.JOptionPane;

/**
 * Dialog for importing or updating SAM file information.
 */
public class SAMFileInfoImportDlg extends DCModalDialog {

    private static final long serialVersionUID = -4091852139951509713L;

    /**
     * m_oCancelClicked becomes true only in closeDialog; m_oApplyClicked is written by the button
     * listeners and read only on the import path when Apply is enabled.
     */
    private boolean m_oCancelClicked, m_oApplyClicked;

    /**
     * Created in addButtons for every mode but added to the layout only for import; constructors
     * still call setApplyButtonEnable on it, so it must exist after jbInit.
     */
    protected JButton m_oApplyBtn;

    private SAMFileInfoImportPanel m_oFileInfoImportPanel;

    private SAMFileInfoTreePanel m_oImportTreePanel;

    /**
     * Either "Import" or "Update"; getCurrentContext, enableHelpKeyValue and okBtnActionPerformed
     * each compare against both strings, while jbInit treats anything other than "Import" as
     * update.
     */
    private String m_strOperation = "Import";

    private static final char APPLY_BUTTON_MNEMONIC = 'p';

    private boolean m_bConfirmMessage;

    /**
     * Only the parent-dialog constructor replaces this default; the other two pass it to the panel
     * unchanged.
     */
    private int m_iContentTypeCode = -100;

    /**
     * Version strings cached from the panel by okBtnActionPerformed or updateTaskTargetVersion, or
     * set directly through setStrSamVersion.
     */
    private String strSamVersion = null;
    private String strSamPatchVer = null;
    /**
     * Non-null only for the update constructor; jbInit hands it to the panel, so import panels
     * receive null.
     */
    private SAMFileInfo m_oSelectedSAMFileInfo;
    private boolean mIsTelnet = false;

    @Override
    protected String getCurrentContext() {
        // Help topic key for the current mode; null for any operation other than the two known
        // ones.
        String strHelpFileName = null;
        if (m_strOperation.equals("Import")) {
            strHelpFileName = "HELP_TOPIC_SAM_IMPORT_FILE";
        } else if (m_strOperation.equals("Update")) {
            strHelpFileName = "HELP_TOPIC_SAM_UPDATE_FILE";
        }
        return strHelpFileName;
    }

    public SAMFileInfoImportDlg() {
        // Show state 1 marks the standalone import dialog and 2 the one opened from a parent
        // dialog; doCleanUp resets it to 0.
        TaskCommUtil.setSamFileImportShow(1);
        m_strOperation = "Import";
        setCancelButtonClicked(false);
        setConfirmMessage(false);
        // jbInit must run after the mode is set and before setApplyButtonEnable, because
        // addButtons inside it creates the Apply button.
        jbInit();
        setApplyButtonEnable(false);
        enableHelpKeyValue();
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        ObjectStore.getInstance().putObjectInstance("SAMFileInfoImportDlg", this);
    }

    /*
     * Constructor for Update
     */
    public SAMFileInfoImportDlg(SAMFileInfo oSAMFileInfo) {
        m_oSelectedSAMFileInfo = oSAMFileInfo;
        m_strOperation = "Update";
        setCancelButtonClicked(false);
        setConfirmMessage(false);
        jbInit();
        setApplyButtonEnable(false);
        enableHelpKeyValue();
        // Unlike the standalone import dialog, Swing is told not to dispose on window close, so
        // closing is left to the dialog's own handling.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        ObjectStore.getInstance().putObjectInstance("SAMFileInfoImportDlg", this);
        // oSAMFileInfo must be non-null: its device type info is read here, after jbInit has
        // created the panel.
        m_oFileInfoImportPanel.updatePatchVersionFiled(m_oSelectedSAMFileInfo.getDeviceTypeInfo());
    }

    /*
     * Constructor for SAM File Import
     */

    public SAMFileInfoImportDlg(final DCModalDialog parentDlg, int iContentTypeCode, boolean isTelnet) {
        // Owned by the parent dialog; this constructor sets no default close operation.
        super(parentDlg);
        TaskCommUtil.setSamFileImportShow(2);
        // The telnet flag and content type code must be stored before jbInit, which passes both to
        // the panel constructor.
        mIsTelnet = isTelnet;
        m_iContentTypeCode = iContentTypeCode;
        m_strOperation = "Import";
        setCancelButtonClicked(false);
        setConfirmMessage(false);
        jbInit();
        setApplyButtonEnable(false);
        enableHelpKeyValue();
        ObjectStore.getInstance().putObjectInstance("SAMFileInfoImportDlg", this);
    }

    public SAMFileInfoImportPanel getPanel() {
        return m_oFileInfoImportPanel;
    }

    /**
     * Enables Help for each Context
     */
    private void enableHelpKeyValue() {
        if (m_strOperation.equals("Import")) {
            DCHelpManager.getInstance().enableF1HelpKey(getContentPane(),
                    "HELP_TOPIC_SAM_IMPORT_FILE");
        } else if (m_strOperation.equals("Update")) {
            DCHelpManager.getInstance().enableF1HelpKey(getContentPane(),
                    "HELP_TOPIC_SAM_UPDATE_FILE");
        }
    }

    public void jbInit() {
        this.getContentPane().setLayout(new GridBagLayout());
        m_oFileInfoImportPanel = new SAMFileInfoImportPanel(this, m_iContentTypeCode, mIsTelnet, m_oSelectedSAMFileInfo);
        // One map instance is shared by both panels, so the tree and the form list the same device
        // types; it is null when the device info manager returns no types.
        final SortedMap<DeviceTypeNameInfo, List<DeviceTypeVersionInfo>> oDeviceTypeMap = getDeviceTypeMap();
        m_oFileInfoImportPanel.setDeviceTypeMap(oDeviceTypeMap);
        m_oImportTreePanel = new SAMFileInfoTreePanel(oDeviceTypeMap);
        m_oImportTreePanel.setName("SAM_SAMFileInfoTreePanel_m_oImportTreePanel");

        m_oFileInfoImportPanel.setBorder(new TitledBorder(""));

        // Makes the panel the receiver of transfer progress; both close paths in this class set it
        // back to null.
        XFtpManager.getInstance().setNotifyProgressObj(m_oFileInfoImportPanel);

        // The buttons must exist before either layout branch adds them; OK and Cancel come from
        // the base dialog, Apply from addButtons.
        addButtons();
        if (m_strOperation.equals("Import")) {

            // Import layout puts the tree in columns 0-1 spanning rows 0-1 and the form in columns
            // 2-5, with OK, Cancel and Apply in columns 3, 4 and 5 of row 1; the 110-pixel left
            // inset on OK pushes the button group right.
            m_oFileInfoImportPanel.setPreferredSize(new Dimension(365, 270));
            m_oFileInfoImportPanel.setMinimumSize(new Dimension(365, 270));

            this.setSize(600, 350);

            this.getContentPane().add(m_oFileInfoImportPanel,
                    new GridBagConstraints(2, 0, 4, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets(5, 5, 10, 5), 0, 0));
            m_oImportTreePanel.setPreferredSize(new Dimension(200, 270));
            m_oImportTreePanel.setMinimumSize(new Dimension(200, 270));

            // Two-way link, so each panel can reach the other once the dialog is built.
            m_oImportTreePanel.setImportPanel(m_oFileInfoImportPanel);
            m_oFileInfoImportPanel.setSAMFileInfoTreePanel(m_oImportTreePanel);
            m_oFileInfoImportPanel.updateComponentsForImport();

            this.getContentPane().add(m_oApplyBtn,
                    new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 10), 0, 0));

            this.getContentPane().add(m_oCancelBtn,
                    new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 10), 0, 0));

            this.getContentPane().add(m_oOKBtn,
                    new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0, 110, 0, 10), 0, 0));

            m_oFileInfoImportPanel.updateContentTypeComboBox();
            this.getContentPane().add(m_oImportTreePanel,
                    new GridBagConstraints(0, 0, 2, 2, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(5, 10, 0, 0), 0, 0));
        }
        else {
            // Update layout has no tree and no Apply button: the form spans columns 0-3, and OK in
            // column 2 carries a 205-pixel left inset to sit beside Cancel in column 3.
            m_oFileInfoImportPanel.setPreferredSize(new Dimension(365, 262));
            m_oFileInfoImportPanel.setMinimumSize(new Dimension(365, 262));
            this.setSize(392, 343);
            this.getContentPane().add(m_oFileInfoImportPanel,
                    new GridBagConstraints(0, 0, 4, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets(5, 10, 10, 5), 0, 0));
            this.getContentPane().add(m_oCancelBtn,
                    new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 10), 0, 0));
            this.getContentPane().add(m_oOKBtn,
                    new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0, 205, 0, 10), 0, 0));

            m_oFileInfoImportPanel.updateComponentsForUpdate();

        }
        // Centred only after setSize, so the final dimensions are used for placement.
        this.setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());
    }

    private void addButtons() {

        // Apply Button Creation
        m_oApplyBtn = new JButton();
        m_oApplyBtn.setFocusable(false);
        m_oApplyBtn.setText(DCFrameWorkUtil.getLocalizedString("SYS_SETTING_APPLY_BTN"));
        // Alt+P activates Apply.
        m_oApplyBtn.setMnemonic(APPLY_BUTTON_MNEMONIC);
        m_oApplyBtn.setFocusable(true);
        m_oApplyBtn.setName("SAM_SAMFileInfoImportDlg_m_oApplyBtn");
        m_oApplyBtn.setPreferredSize(new Dimension(80, 20));
        m_oApplyBtn.setMinimumSize(new Dimension(80, 20));

        // Cancel Button Settings
        m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("CANCEL_BTN"));
        m_oCancelBtn.setFocusable(true);
        m_oCancelBtn.setName("SAM_SAMFileInfoImportDlg_m_oCancelBtn");
        m_oCancelBtn.setPreferredSize(new Dimension(80, 20));
        m_oCancelBtn.setMinimumSize(new Dimension(80, 20));

        // OK Button Settings
        m_oOKBtn.setText(DCFrameWorkUtil.getLocalizedString("OK_BTN"));
        m_oOKBtn.setFocusable(true);
        m_oOKBtn.setName("SAM_SAMFileInfoImportDlg_m_oOKBtn");
        m_oOKBtn.setPreferredSize(new Dimension(80, 20));
        m_oOKBtn.setMinimumSize(new Dimension(80, 20));

        // Each listener records which button fired before the shared handler runs, so the flag
        // always matches the latest click.
        m_oOKBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent oEvent) {
                m_oApplyClicked = false;
                okBtnActionPerformed();
            }
        });
        m_oApplyBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent oEvent) {
                m_oApplyClicked = true;
                okBtnActionPerformed();
            }
        });

    }

    /*
     * Handles the OK and Apply buttons for import and update
     */

    public void okBtnActionPerformed() {

        // Apply and OK share this handler; m_oApplyClicked is set by the listener just before the
        // call and tells the panel which button was used. In Import mode with Apply disabled, OK
        // only closes the dialog, through the base closeDialog and not the override below, after
        // disabling Cancel, clearing the path and detaching the panel from transfer progress as
        // the override does. The version strings are read from the panel after either path,
        // including when the dialog has just closed.
        if (null != m_oFileInfoImportPanel) {
            if (m_strOperation.equals("Import")) {
                // A validation failure returns before any button, path or version state changes.
                if (!m_oFileInfoImportPanel.validateFields()) {
                    return;
                }
                if (!m_oApplyBtn.isEnabled()) {
                    m_oCancelBtn.setEnabled(false);
                    m_oFileInfoImportPanel.clearPath();
                    XFtpManager.getInstance().setNotifyProgressObj(null);
                    super.closeDialog();
                }
                else {
                    // The panel decides what OK or Apply does, using the flag set by the listener.
                    m_oFileInfoImportPanel.handleOkBtnActinPerformed(m_oApplyClicked);
                }
            }
            else if (m_strOperation.equals("Update")) {
                // The update path does no validation here and never consults the Apply flag.
                m_oFileInfoImportPanel.handleUpdateOkBtnAcionPerformed();
            }
            strSamVersion = m_oFileInfoImportPanel.getSAMVersion();
            strSamPatchVer = m_oFileInfoImportPanel.getSAMPatchVer();
        }
    }

    /**
     * Method to get the SAM File Import Panel
     * 
     * @return SAM File Import Panel
     */
    public SAMFileInfoImportPanel getSAMFileImportPanel() {
        return m_oFileInfoImportPanel;
    }

    public SAMFileInfoTreePanel getSAMFileTreePanel() {
        return m_oImportTreePanel;
    }

    public void setCancelButtonClicked(boolean bClicked) {
        m_oCancelClicked = bClicked;
    }

    public boolean isCancelButtonClicked() {
        return m_oCancelClicked;
    }

    @Override
    protected void closeDialog() {
        DCDebugTracer.trace("SAMFileInfoImportDlg#closeDialog start ...");
        if (null != m_oFileInfoImportPanel) {
            DCDebugTracer.trace("SAMFileInfoImportDlg#closeDialog#m_oFileInfoImportPanel is not null...");
            m_oFileInfoImportPanel.clearPath();
            // Same effect as setting the flag to false unconditionally.
            if (isConfirmMessage()) {
                setConfirmMessage(false);
            }
            // A disabled Cancel button marks an operation in progress: an error message is shown
            // and the dialog stays open. The OK path that disables Cancel calls the base
            // closeDialog directly, so this check does not stop it.
            if (!m_oCancelBtn.isEnabled()) {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        DCFrameWorkUtil.getLocalizedString("OPERATION_IN_PROGRESS_MSG"),
                        DCFrameWorkUtil.getLocalizedString("SYSTEM_INFO_ERROR"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Once Cancel is disabled, any further close request reaching this method is refused
            // by the check above.
            m_oCancelBtn.setEnabled(false);
            // This flag is later passed to the task panel by updateTaskTargetVersion.
            setCancelButtonClicked(true);
            m_oFileInfoImportPanel.handleCancelBtnActinPerformed();
            XFtpManager.getInstance().setNotifyProgressObj(null);
            super.closeDialog();

        }
        DCDebugTracer.trace("SAMFileInfoImportDlg#closeDialog end ...");
    }

    public void setOkButtonEnable(boolean bFlag) {
        m_oOKBtn.setEnabled(bFlag);
    }

    public void setApplyButtonEnable(boolean bFlag) {
        m_oApplyBtn.setEnabled(bFlag);
    }

    public JButton getApplyButton() {
        return m_oApplyBtn;
    }

    public void setCancelButtonEnable(boolean bFlag) {
        m_oCancelBtn.setEnabled(bFlag);
    }

    public boolean isConfirmMessage() {
        return m_bConfirmMessage;
    }

    public void setConfirmMessage(boolean bConfirmMessage) {
        this.m_bConfirmMessage = bConfirmMessage;
    }

    /**
     * Private method for getting Device Type Map
     */
    private SortedMap<DeviceTypeNameInfo, List<DeviceTypeVersionInfo>> getDeviceTypeMap() {
        // Groups device types under name keys, each holding the list of its versions; a TreeMap
        // without a comparator needs DeviceTypeNameInfo to be Comparable and keeps keys sorted.
        final SortedMap<DeviceTypeNameInfo, List<DeviceTypeVersionInfo>> oDeviceTypeMap = new TreeMap<DeviceTypeNameInfo, List<DeviceTypeVersionInfo>>();
        final DeviceTypeInfo[] deviceTypeList = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypes();
        // Returns null rather than an empty map, and both panels then receive null.
        if (null == deviceTypeList) {
            return null;
        }
        List<DeviceTypeVersionInfo> oDevTypeVerList = null;
        final int iDevTypeSize = deviceTypeList.length;
        DeviceTypeNameInfo oDeviceTypeNameInfo = null;
        DeviceTypeVersionInfo oDevTypeVerInfo = null;
        String strDevTypeName = null, strDevTypeVersionName = null;
        for (int i = 0; i < iDevTypeSize; i++) {
            strDevTypeName = deviceTypeList[ i ].getDevTypeName();
            final int iDevTypeId = deviceTypeList[ i ].getDevTypeID();
            final int iDevDomain = deviceTypeList[ i ].getDevDomain();
            // The "_telnet" suffix is stripped, so entries whose stripped name, id and domain
            // compare equal share one key. Example: three device types where two compare equal
            // give two keys, one holding a list of two versions.
            oDeviceTypeNameInfo =
                    new DeviceTypeNameInfo(iDevTypeId, StringUtils
                            .removePostfix(strDevTypeName, "_telnet"), iDevDomain);
            // The first entry for a key creates its list; later matching entries append to the
            // same list.
            oDevTypeVerList = oDeviceTypeMap.get(oDeviceTypeNameInfo);
            if (null == oDevTypeVerList) {
                oDevTypeVerList = new ArrayList<DeviceTypeVersionInfo>(0);
                oDeviceTypeMap.put(oDeviceTypeNameInfo, oDevTypeVerList);
            }
            final int iDevTypeVersionId = deviceTypeList[ i ].getDevTypeVersionId();
            strDevTypeVersionName = deviceTypeList[ i ].getDevTypeVersionName();
            // Each version keeps a reference to its name key, with "_telnet" also stripped from
            // the version name.
            oDevTypeVerInfo =
                    new DeviceTypeVersionInfo(iDevTypeVersionId, StringUtils.removePostfix(strDevTypeVersionName,
                            "_telnet"), oDeviceTypeNameInfo);

            oDevTypeVerList.add(oDevTypeVerInfo);
        }
        return oDeviceTypeMap;
    }

    public String getOperation() {
        return m_strOperation;
    }

    /**
     * This method performs the cleaning activity
     */
    @Override
    public void doCleanUp() {
        // Must run at most once: the panel fields are nulled below, so a second call would throw
        // NullPointerException.
        ObjectStore.getInstance().removeObjectInstance("SAMFileInfoImportDlg");
        DCCleanupUtil.cleanupComponent(m_oApplyBtn);
        m_oApplyBtn = null;
        m_oFileInfoImportPanel.doCleanUp();
        m_oFileInfoImportPanel = null;
        m_oImportTreePanel.doCleanUp();
        m_oImportTreePanel = null;
        // Resets the show state to 0 for every mode, including update, which never set it.
        TaskCommUtil.setSamFileImportShow(0);
        super.doCleanUp();
    }

    /**
     * Does nothing unless the task management selection panel exists; otherwise it passes the
     * versions and the cancel flag to that panel.
     */
    public void updateTaskTargetVersion() {
        TaskMgmtOperationSelecPanel oTaskMgmtOperationSelecPanel =
                DCFrameWorkUtil.getTaskMgmtOperationSelecPanel();
        if (oTaskMgmtOperationSelecPanel != null) {
            // After doCleanUp the panel is null, so the previously cached strings are sent
            // instead.
            if (m_oFileInfoImportPanel != null) {
                strSamVersion = m_oFileInfoImportPanel.getSAMVersion();
                strSamPatchVer = m_oFileInfoImportPanel.getSAMPatchVer();
            }
            oTaskMgmtOperationSelecPanel.setTargetVersionComboBox(strSamVersion, strSamPatchVer, true,
                    isCancelButtonClicked());
        }
    }

    /**
     * @param strSamVersion 要设置的 strSamVersion
     */
    public void setStrSamVersion(String strSamVersion) {
        // Overwrites the cache that okBtnActionPerformed and updateTaskTargetVersion also write.
        this.strSamVersion = strSamVersion;
    }

    /**
     * @return strSamVersion
     */
    public String getStrSamVersion(String strSamVersion) {
        // Returns the cached field; the value passed in is not read.
        return this.strSamVersion;
    }

}
