/*
 * Builds one tab of the modify-task dialog for a single task device operation. The tab holds an
 * enable check box, an optional pause-before check box, optional auto-clean, FTP-load,
 * transfer-protocol and packet-customize controls, and the operation's own view from getView(1),
 * all placed with absolute bounds. Check box listeners write the user's choices back into the
 * operation, its configured parameter and the shared ModifyTaskModel. They also cascade to
 * dependent operations and to sibling tabs, which are reached through the parent JTabbedPane. The
 * dialog calls updateOperationData when a tab is shown: it refreshes device-dependent data once,
 * then copies view input into the operation, and validateSelection repeats that copy and turns the
 * result codes into a ValidationResult. A panel built with a null operation only works with a
 * child DeviceListPanel or TaskBasePanel.
 */
package com.huawei.dc.taskmgmt.view.modifytask;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCleanupUtil;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationType;
import com.huawei.dc.devicemanagement.deviceoperation.activation.view.ActivationOpPanel;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view.ActivationPackagePanel;
import com.huawei.dc.devicemanagement.deviceoperation.activationpackagefordev.view.GroupingActiveForDevPan;
import com.huawei.dc.devicemanagement.deviceoperation.backup.BackupPanel;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentTypeCfgPanel;
import com.huawei.dc.devicemanagement.deviceoperation.backup.TaskBackupOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.CheckOperationPanel;
import com.huawei.dc.devicemanagement.deviceoperation.loaddata.LoadDataOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loaddata.LoadDataOperationPanel;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view.LoadSimPackageTabbedPane;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionPanel;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverAndActivateDBPanel;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverDBOperation;
import com.huawei.dc.devicemanagement.deviceoperation.updatedata.ModifyUpdateDataPanel;
import com.huawei.dc.devicemanagement.deviceoperation.updatedata.UpdateConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.updatedata.UpdateDataOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.IUpgradeSubOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PostUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.StartupConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.UpgradeOpConfigPanel;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeswitch.SetWorkModeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeswitch.UpgradeSwitchPanel;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.controller.UpModeCheckController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SelectPackgesInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.util.PacketCustomizeUtil;
import com.huawei.dc.taskmgmt.util.TaskOperCommonUtil;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.BrowsePanel;
import com.huawei.dc.taskmgmt.view.common.DeviceListPanel;
import com.huawei.dc.taskmgmt.view.common.HighEfficiencyModePanel;
import com.huawei.dc.taskmgmt.view.common.SelectPackagesPanel;
import com.huawei.dc.taskmgmt.view.common.TaskBasePanel;
import com.huawei.dc.taskmgmt.view.common.ThirdPartyFTPPanel;
import com.huawei.dc.taskmgmt.view.common.TransferProtocolSelectPanel;
import com.huawei.dc.taskmgmt.view.createtask.ValidateISSU;
import com.huawei.dc.taskmgmt.view.model.ModifyTaskModel;

import gnu.trove.THashSet;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * This is JPanel used to display selected operation on the Modify Task dialog.
 * <p/>
 * Non-Thread safe
 */
public class ModifyBasePanel extends JPanel implements IModifyBasePanel {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 5136142186643095862L;

    /**
     * Pause-before check box. It is created only when the operation index is not 0, so the code
     * that uses it repeats that index test.
     */
    private JCheckBox m_oPauseBeforeCurrentCheckBox;

    /**
     * Text label placed beside the packet-customize check box. It is created together with that
     * box in getPacketCustomizedCheckBox and is null otherwise.
     */
    private JLabel m_oInfoLabel;

    /**
     * Packet-customize check box. It exists only when the packet result computed in initPanel is
     * non-zero and the task type is not 7.
     */
    private JCheckBox m_oPacketCustomizedCheckBox;

    /**
     * CheckBox containing select label.
     */
    private JCheckBox m_oEnableCheckBox;

    /**
     * Transfer-protocol panel. initPanel creates it only for device domain 4 with matching task
     * type and operation id, so the listeners and the layout test it for null.
     */
    private TransferProtocolSelectPanel m_oFtpLoadPanel;

    /**
     * FTP-load check box, created only for task type 2 on device types accepted by
     * isNorthAmericaDevDevType. Its listener stores 1 in the task's load software type when ticked
     * and 0 when cleared.
     */
    private JCheckBox m_oFtpLoadCheckBox;

    /**
     * Unlike the other optional boxes, this one is created when the object is built. The enable
     * listener and setEnableCheckBoxState can therefore enable or disable it without a null test,
     * even when initPanel never added it to the panel.
     */
    private JCheckBox m_autoCleanCheckBox = new JCheckBox();

    /**
     * String Resource Manager.
     */
    private ResourceManager m_oResourceManager;

    /**
     * Task device operation instance.
     */
    private ITaskDeviceOperation m_oTaskDevOPeration = null;

    /**
     * Index of the operation in the list.
     */
    private int m_iOperationIndex = -1;

    /**
     * Task Model object.
     */
    private ModifyTaskModel m_oModifyTaskObj = null;

    /**
     * ResourceManager.
     */
    private ResourceManager m_oResMngr = ResourceManager.getInstance();

    /**
     * Component should be added to this panel.
     */
    private Component m_oComponent = null;

    /**
     * Boolean that track view is initialized or not for this operation.
     * This member variable used for lazy loading of views.
     */
    private boolean m_bIsViewInitialized;

    /**
     * Result code of updateOperationSelection meaning that some devices have no load file. The
     * names of those devices are gathered in noSelectFileNEName, and validateSelection lists them
     * in the error message.
     */
    private static final int IS_NO_SELECT_BOARDS = 0;

    /**
     * Result code meaning that no package path was chosen. validateSelection turns it into the
     * NO_SELECT_LOAD_PACKAGE message with error code -1.
     */
    private static final int IS_NO_SELECT_PACKAGE = 1;
    
    /**
     * Public result code. updateOperationData returns it before the lazy view refresh is marked
     * done, and validateSelection turns it into an INFO-type result.
     */
    public static final int CHECK_OPERATION_ERROR = 2;

    /**
     * Makes updateDeviceListOpData skip its first call. The upgrade mode check and the load
     * software view reload therefore run only on later visits to the device list tab.
     */
    private boolean m_bIsFirstTimeEvent = true;

    /**
     * Manual-reboot state of the activation view. It is read in initPanel and reset by
     * enableParseB4Checkbox. When it is true, toggling ActivateSoftware only copies the enable
     * state into the pause box.
     */
    private boolean m_bManualReboot = false;

    /**
     * Device names collected by LoadSimPackageTabbedPane.fillData during the mimic load step.
     * validateSelection joins them with commas ahead of the NO_SELECT_LOAD_PACKAGE_BOARD text.
     */
    private List<String> noSelectFileNEName = new ArrayList<String>();

    /**
     * Packet-customize state, seeded from PacketCustomizeUtil. The check box listener turns a
     * non-zero value into 2 when the box is ticked and 1 when it is cleared, then copies it into
     * the LoadFileInfoListParam.
     */
    private int m_iPacketCmtResult = 0;

    /**
     * The "nothing to report" code. It matches none of the three codes tested in
     * validateSelection, so in that case the operation's own validateOperationConfigurations runs.
     */
    private final int UPDATE_NONE_INFO = -1;

    /**
     * Constructor accepts all parameters must required to initialize Panel.
     *
     * @param oTaskDevOperation Task device operation.
     * @param iOperationIndex   operation index.
     * @param oTaskModel        task model object.
     */
    public ModifyBasePanel(ITaskDeviceOperation oTaskDevOperation,
            int iOperationIndex, ModifyTaskModel oTaskModel) {
        // The model and the operation are stored before initPanel runs, because every step of
        // initPanel reads them.
        m_oModifyTaskObj = oTaskModel;
        m_oResourceManager = ResourceManager.getInstance();

        m_oTaskDevOPeration = oTaskDevOperation;
        m_iOperationIndex = iOperationIndex;

        // With a null operation no controls are built or placed. The panel's methods then look
        // only at child components such as DeviceListPanel or TaskBasePanel.
        if (null != m_oTaskDevOPeration) {
            initPanel();
            setBoundsForAllComponent();
        }
    }

    /**
     * Builds the controls in a fixed order. The enable box comes first because later steps read
     * its selection: to disable the protocol panel, and to tell a FileSelectionPanel whether the
     * load step is on. The operation view is added last. With the null layout set here,
     * setBoundsForAllComponent must place every child.
     */
    private void initPanel() {
        setLayout(null);
        add(getEnableCheckBox(m_oTaskDevOPeration.isSelected()));
        // The first operation (index 0) never gets a pause box; a pause can only be set before a
        // later operation.
        if (0 != m_iOperationIndex) {
            add(getPauseB4CheckBox(m_oTaskDevOPeration.isPauseBeforeCurOp()));
        }
        
        int iDevDomain = m_oModifyTaskObj.getTaskDataObj().getDeviceType().getDeviceDomain();
        int iTaskTyepID = m_oModifyTaskObj.getTaskDataObj().getTaskTypeId();
        int iOperationID = m_oTaskDevOPeration.getOperationId();

        // Auto-clean is offered only in device domain 2, and only when TaskInfoUtil2 accepts the
        // configured parameter. That parameter is then cast to LoadFileInfoListParam, so the
        // helper must accept nothing else.
        if (2 == iDevDomain) {
            Object obj = m_oTaskDevOPeration.getConfiguredPara();
            if (TaskInfoUtil2.isNeedDisplayAutoDeleteIamge(obj,
                    m_oModifyTaskObj.getTaskDataObj())) {
                LoadFileInfoListParam params = (LoadFileInfoListParam) obj;
                add(getAutoCleanCheckBox(params));
                
            }
        }
        
        if (4 == iDevDomain) {
            // With TL1 devices in task types 2, 4 or 13, operations 9 and 6 get the protocol
            // panel, which third-party support disables. Otherwise task types 5, 4, 12 or 13 get
            // it only for operation 6, with no third-party test. For example, domain 4 and task
            // type 4 without TL1 devices: operation 6 gets the panel and operation 9 gets none.
            if (DCCommonUtil.isIncludeTL1Device(m_oModifyTaskObj.getTaskDataObj())
                    && ((2 == iTaskTyepID)
                    || (4 == iTaskTyepID) 
                    || (13 == iTaskTyepID))) {
                if (iOperationID == 9
                        || iOperationID == 6) {
                    m_oFtpLoadPanel = new TransferProtocolSelectPanel(m_oModifyTaskObj.getTaskDataObj(), false);
                    if (m_oModifyTaskObj.getTaskDataObj().isThirdPartySupported()) {
                        m_oFtpLoadPanel.setEnabled(false);
                    }
                    // An operation that starts unselected shows the protocol panel cleared and
                    // disabled. The enable listener enables it again when the box is ticked.
                    if (!m_oEnableCheckBox.isSelected()) {
                        m_oFtpLoadPanel.setSelected(false);
                        m_oFtpLoadPanel.setEnabled(false);
                    }
                    add(m_oFtpLoadPanel);
                }
            } else if (((5 == iTaskTyepID) 
                    || (4 == iTaskTyepID) 
                    || (12 == iTaskTyepID) 
                    || (13 == iTaskTyepID)) 
                    && 6 == iOperationID) {
                m_oFtpLoadPanel = new TransferProtocolSelectPanel(m_oModifyTaskObj.getTaskDataObj(), false);
                
                // Same starting state as the TL1 branch: the panel stays inactive until the
                // operation is enabled.
                if (!m_oEnableCheckBox.isSelected()) {
                    m_oFtpLoadPanel.setSelected(false);
                    m_oFtpLoadPanel.setEnabled(false);
                }
                add(m_oFtpLoadPanel);
            }
        }

        // Task type 2 on the device types named by the resource manager gets the FTP-load box. It
        // starts ticked when the task's load software type is already 1.
        if (2 == m_oModifyTaskObj
                .getTaskDataObj().getTaskTypeId()
                && ResourceManager.getInstance().isNorthAmericaDevDevType(
                m_oModifyTaskObj.getTaskDataObj().getDeviceType()
                        .getDeviceTypeID())) {
            boolean isFTPSelect = m_oModifyTaskObj.getTaskDataObj().getLoadSoftwareType() 
                    == 1;
            add(getFTPLoadCheckBox(isFTPSelect));
        }
        // The packet result decides whether the packet-customize box exists at all, and through
        // getCheckBoxSelect whether it starts ticked.
        m_iPacketCmtResult = PacketCustomizeUtil.getPacketCmtResult(m_oTaskDevOPeration);
        String strSource = "ModifyBasePanel/initPanel";
        boolean bIsSelected = PacketCustomizeUtil.getCheckBoxSelect(m_iPacketCmtResult, strSource);
        // m_oInfoLabel is created inside getPacketCustomizedCheckBox, so the label can only be
        // added after that call.
        if (m_oModifyTaskObj.getTaskDataObj().getTaskTypeId() != 7 
                && m_iPacketCmtResult != 0) {
            add(getPacketCustomizedCheckBox(bIsSelected));
            add(m_oInfoLabel);
        }
        // The operation's view for mode 1. setParentPanel must run before it is shown, so that an
        // update data view has a link back to this panel.
        m_oComponent = m_oTaskDevOPeration.getView(1);
        setParentPanel();

        // The manual-reboot flag is taken from the activation view here, once. Later changes
        // arrive through enableParseB4Checkbox.
        if (m_oComponent instanceof ActivationOpPanel) {
            m_bManualReboot = ((ActivationOpPanel)m_oComponent)
                    .isSelectedManualReboot();
        }

        // The file selection view learns whether the load operation is enabled before it is
        // displayed. The enable listener keeps that state current afterwards.
        if (m_oComponent instanceof FileSelectionPanel) {
            FileSelectionPanel oFileSelectPanel = (FileSelectionPanel)m_oComponent;
            oFileSelectPanel.setIsSelectLoadOpr(m_oEnableCheckBox.isSelected());
        }
        add(m_oComponent);

    }

    /**
     * Clears and locks the enable box. setSelected fires the registered item listener when the
     * state changes, so a ticked operation goes through the normal deselect path, including the
     * cascade to dependents.
     */
    public void disableComponents() {
        m_oEnableCheckBox.setEnabled(false);
        m_oEnableCheckBox.setSelected(false);
    }

    /**
     * To store the parent panel on the Update Data view.
     */
    private void setParentPanel() {
        // The cast assumes that every UpdateDataOperation returns a ModifyUpdateDataPanel from
        // getView(1). The view keeps this panel so it can call back into it.
        if ((m_oTaskDevOPeration instanceof UpdateDataOperation)
                && null != m_oComponent) {
            ((ModifyUpdateDataPanel)m_oComponent).setParentPanel(this);
        }
    }

    /**
     * Chooses between two absolute layouts. Task types other than 3, 4, 5, 12 and 13 get a compact
     * 300x350 panel, with controls in rows from y 375 to y 420. Those five types get a 900x580
     * panel with the controls in one row at y 369. For example, task type 2 takes the compact
     * layout, and the FTP-load box lands at (7, 420).
     */
    private void setBoundsForAllComponent() {
        if (m_oModifyTaskObj.getTaskDataObj().getTaskTypeId() != 3
                && m_oModifyTaskObj.getTaskDataObj().getTaskTypeId() != 5
                && m_oModifyTaskObj.getTaskDataObj().getTaskTypeId() != 4
                && m_oModifyTaskObj.getTaskDataObj().getTaskTypeId() != 12
                && m_oModifyTaskObj.getTaskDataObj().getTaskTypeId() != 13) {
            setBounds(10, 20, 300, 350);
            Object obj = m_oTaskDevOPeration.getConfiguredPara();
            // In device domain 1, a file-list parameter outside task type 2 lifts the enable box,
            // and the pause box below, five pixels to y 375.
            if (1 == m_oModifyTaskObj.getTaskDataObj().getDeviceType().getDeviceDomain()
                    && obj instanceof LoadFileInfoListParam
                    && m_oModifyTaskObj.getTaskDataObj().getTaskTypeId() != 2) {
                m_oEnableCheckBox.setBounds(7, 375, 80, 20);
            } else {
                m_oEnableCheckBox.setBounds(7, 380, 80, 20);
            }
            if (null != m_oFtpLoadPanel) {
                m_oFtpLoadPanel.setBounds(107, 380, 400, 20);
            }
            // The FTP load box (task type 2 only) gets a row of its own, below the packet box.
            if (null != m_oFtpLoadCheckBox) {
                m_oFtpLoadCheckBox.setBounds(7, 420, 400, 20);
            }
            
            // The packet box sits under the enable row at y 400. Its 80-pixel-high label starts at
            // y 380 to the right of x 150.
            if (null != m_oPacketCustomizedCheckBox) {
                m_oPacketCustomizedCheckBox.setBounds(7, 400, 140, 20);
                m_oInfoLabel.setBounds(150, 380, 600, 80);
            }
            // When a pause box exists at x 130, the auto-clean box moves right to x 240; without
            // one it sits at x 90, next to the enable box.
            if (0 != m_iOperationIndex) {
                if (1 == m_oModifyTaskObj.getTaskDataObj().getDeviceType().getDeviceDomain()
                        && obj instanceof LoadFileInfoListParam
                        && m_oModifyTaskObj.getTaskDataObj().getTaskTypeId() != 2) {
                    m_oPauseBeforeCurrentCheckBox.setBounds(130, 375, 400, 20);
                } else {
                    m_oPauseBeforeCurrentCheckBox.setBounds(130, 380, 400, 20);
                }
                // Auto-clean bounds are set only for domain 2 with a file-list parameter, the same
                // conditions under which initPanel may add the box.
                if (2 == m_oModifyTaskObj.getTaskDataObj().getDeviceType().getDeviceDomain()
                        && obj instanceof LoadFileInfoListParam) {
                    m_autoCleanCheckBox.setBounds(240, 380, 700, 20);
                }
            } else if (2 == m_oModifyTaskObj.getTaskDataObj().getDeviceType().getDeviceDomain()
                    && obj instanceof LoadFileInfoListParam) {
                m_autoCleanCheckBox.setBounds(90, 380, 700, 20);
            }
        } else {
            setBounds(10, 20, 900, 580);

            // In the wide layout the enable box leads the single control row at (10, 369).
            m_oEnableCheckBox.setBounds(10, 369, 120, 20);

            // Only later operations have a pause box; in this layout it shares the row to the
            // right of the enable box.
            if (0 != m_iOperationIndex) {
                m_oPauseBeforeCurrentCheckBox.setBounds(140, 569, 255, 20);
                m_oPauseBeforeCurrentCheckBox.setBounds(140, 369, 255, 20);
            }
            
            if (null != m_oFtpLoadCheckBox) {
                m_oFtpLoadCheckBox.setBounds(405, 369, 400, 20);
            }
            // The protocol panel gets a taller 30-pixel slot at x 405 in the shared row.
            if (null != m_oFtpLoadPanel) {
                m_oFtpLoadPanel.setBounds(405, 369, 400, 30);
            }
            // The auto-clean box (domain 2 only) takes the place of the FTP panel (domain 4 only).
            m_autoCleanCheckBox.setBounds(405, 369, 400, 20);
            // The packet box goes below the enable box at y 389, and its label starts at x 150 on
            // the row's y.
            if (null != m_oPacketCustomizedCheckBox) {
                m_oPacketCustomizedCheckBox.setBounds(10, 389, 140, 20);
                m_oInfoLabel.setBounds(150, 369, 600, 80);
            }
        }

    }

    /**
     * 自动清除备用版本空间选择框.
     * @param params 文件对象
     * @return Jcheckbox
     */
    private JCheckBox getAutoCleanCheckBox(final LoadFileInfoListParam params) {
        // The auto-clean box starts from the parameter's stored auto-delete flag and is usable
        // only while the operation is selected. The listener copies later user changes into the
        // same parameter object, so the setting travels with the operation.
        m_autoCleanCheckBox.setText(m_oResMngr.getResString("AUTO_CLEAN_SPACE"));
        m_autoCleanCheckBox.setFocusable(false);
        m_autoCleanCheckBox.setSelected(params.isbAutoDelImage());
        m_autoCleanCheckBox.setEnabled(m_oTaskDevOPeration.isSelected());
        // An ActionListener reacts to user clicks, not to setSelected calls. Programmatic changes
        // made in this class therefore do not write to the parameter.
        m_autoCleanCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                boolean isSelBefore = m_autoCleanCheckBox.isSelected();
                if (isSelBefore) {
                    params.setbAutoDelImage(true);
                } else {
                    params.setbAutoDelImage(false);
                }
            }
        });
        // Third-party support overrides the stored state on screen: the box is shown cleared and
        // locked.
        if (m_oModifyTaskObj.getTaskDataObj().isThirdPartySupported()) {
            m_autoCleanCheckBox.setSelected(false);
            m_autoCleanCheckBox.setEnabled(false);
        }
        return m_autoCleanCheckBox;
    }

    /**
     * To add pause check box to selected operation panel and register listener.
     *
     * @param bIsSelected pause operation selected or not.
     * @return Jcheckbox.
     */
    private JCheckBox getPauseB4CheckBox (boolean bIsSelected) {
        // Creates the pause-before box. Its listener settles conflicts with a scheduled activation
        // and stores the final choice.
        m_oPauseBeforeCurrentCheckBox = new JCheckBox();
        m_oPauseBeforeCurrentCheckBox.setName
                ("TaskMgmt_ModifyBasePanel_m_oPauseBeforeCurrentCheckBox");
        m_oPauseBeforeCurrentCheckBox.setText(m_oResourceManager.getResString("PAUSE"));
        m_oPauseBeforeCurrentCheckBox.setFocusable(false);
        m_oPauseBeforeCurrentCheckBox.setSelected(bIsSelected);
        m_oPauseBeforeCurrentCheckBox.setEnabled(m_oTaskDevOPeration.isSelected());
        m_oPauseBeforeCurrentCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                boolean isSelBefore = m_oPauseBeforeCurrentCheckBox
                        .isSelected();
                // Grouping and package activation views cannot combine a pause with a scheduled
                // activation time. If their time box is ticked, the pause is forced off and a
                // conflict warning is shown.
                if (m_oComponent instanceof GroupingActiveForDevPan) {
                    
                    GroupingActiveForDevPan groupingActiveForDevPan = 
                            (GroupingActiveForDevPan) m_oComponent;
                    boolean isSelect = groupingActiveForDevPan.getActiveTimeCheckBoc().isSelected();
                    if (isSelect) {
                        isSelBefore = false;
                        m_oPauseBeforeCurrentCheckBox.setSelected(false);
                        showMessage(ResourceManager.getInstance()
                                .getResString("PAUSE_AND_SCHEDULED_ACTIVATE_CONFLICT_MSG"));
                    }
                    // The breakpoint warning and the view's own pause flag both get the settled
                    // value, which is false after a conflict.
                    checkRemoveBreakPoint(isSelBefore);
                    groupingActiveForDevPan.setSelectPsBfr(isSelBefore);
                } else if (m_oComponent instanceof ActivationPackagePanel) {
                    ActivationPackagePanel activationPackagePanel = 
                            (ActivationPackagePanel) m_oComponent;
                    boolean isSelect = activationPackagePanel.getActiveTimeCheckBoc().isSelected();
                    if (isSelect) {
                        isSelBefore = false;
                        m_oPauseBeforeCurrentCheckBox.setSelected(false);
                        showMessage(ResourceManager.getInstance()
                                .getResString("PAUSE_AND_SCHEDULED_ACTIVATE_CONFLICT_MSG"));
                    }
                    checkRemoveBreakPoint(isSelBefore);
                    activationPackagePanel.setSelectPsBfr(isSelBefore);
                } else {
                    // For other views, the pause goes on the operation and the model's operation
                    // list is updated, so other tabs see it.
                    m_oTaskDevOPeration.setIsPauseBeforeCurOp(isSelBefore);
                    m_oModifyTaskObj.updateOperationLst(m_oTaskDevOPeration
                            .getOperationId(), m_oTaskDevOPeration);
                }
                 // The operation's pause flag is set from the settled value after every branch,
                 // including the activation-view branches.
                 m_oTaskDevOPeration.setIsPauseBeforeCurOp(isSelBefore);
            }
        });
        // A selected activation with manual reboot leaves the new pause box disabled from the
        // start.
        setPauseCheckboxDisable();
        return m_oPauseBeforeCurrentCheckBox;
    }

    /**
     * 添加板间数据发送情况显示复选框.
     * @param bIsSelected true\false.
     * @return JCheckBox
     */
    private JCheckBox getPacketCustomizedCheckBox(boolean bIsSelected) {
        // The label text is fixed here. The label's bounds come from setBoundsForAllComponent,
        // which places it only when this box exists.
        m_oInfoLabel = new JLabel(ResourceManager.getInstance().getResString("PACKET_CUSTOMIZED_DESTINATION"));

        m_oPacketCustomizedCheckBox = new JCheckBox();
        m_oPacketCustomizedCheckBox.setName
                ("TaskMgmt_ModifyBasePanel_m_oPacketCustomizedCheckBox");
        m_oPacketCustomizedCheckBox.setText(m_oResourceManager.getResString("PACKET_CUSTOMIZED_Text"));
        m_oPacketCustomizedCheckBox.setFocusable(false);
        m_oPacketCustomizedCheckBox.setSelected(bIsSelected);
        m_oPacketCustomizedCheckBox.setVisible(true);

        m_oPacketCustomizedCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Example: an initial result of 1 and a user tick give 2; clearing the box again
                // gives 1. A result of 0 would stay 0, but initPanel creates the box only for
                // non-zero results.
                if (m_iPacketCmtResult != 0) {
                    boolean isPacketCmtSelected = m_oPacketCustomizedCheckBox.isSelected();
                    if (isPacketCmtSelected) {
                        m_iPacketCmtResult = 2;
                    } else {
                        m_iPacketCmtResult = 1;
                    }
                }
                // Only file-list parameters carry the packet result. For other parameter types the
                // change stays in m_iPacketCmtResult.
                Object paraObj = m_oTaskDevOPeration.getConfiguredPara();
                if (paraObj instanceof LoadFileInfoListParam) {
                    LoadFileInfoListParam oLoadFileParam = ((LoadFileInfoListParam)paraObj);
                    oLoadFileParam.setPacketCustomizedResult(m_iPacketCmtResult);
                }
            }
        });
        return m_oPacketCustomizedCheckBox;
    }

    public boolean isOperationSelected() {
        // A panel without an operation reports false rather than failing.
        boolean bIsSelected = false;
        if (null != m_oTaskDevOPeration) {
            bIsSelected = m_oTaskDevOPeration.isSelected();
        }
        return bIsSelected;
    }

    public ITaskDeviceOperation getTaskOperation() {
        return m_oTaskDevOPeration;
    }

    /**
     * To add Enable check box to selected operation panel and register listener.
     *
     * @param bIsSelected isSelected or not.
     * @return Jcheckbox.
     */
    private JCheckBox getEnableCheckBox (boolean bIsSelected) {
        // Creates the enable box and wires the main selection cascade. The box state is set before
        // the listener is registered, so building the panel does not run the cascade.
        // notifyUpdateOperationDataPanel and updateCheckBoxForUpdateData run at that point to
        // match the update data view and lock the box when needed.
        m_oEnableCheckBox = new JCheckBox();
        m_oEnableCheckBox.setName("TaskMgmt_ModifyBasePanel_m_oEnableCheckBox");
        m_oEnableCheckBox.setText(m_oResourceManager.getResString("ENABLE"));
        m_oEnableCheckBox.setSelected(bIsSelected);
        m_oEnableCheckBox.setFocusable(false);
        notifyUpdateOperationDataPanel(bIsSelected);
        updateCheckBoxForUpdateData();
        m_oEnableCheckBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                // The box state is read once here. Later steps may tick or clear it again, and
                // such changes re-enter this listener.
                final boolean bIsChkBoxSelected = m_oEnableCheckBox.isSelected();
                String strOperationId = m_oTaskDevOPeration.getOperationIdString();
                // With manual reboot on ActivateSoftware, the pause box simply follows the enable
                // box and no later step runs.
                if ("ActivateSoftware".equals(strOperationId) && m_bManualReboot) {
                    m_oPauseBeforeCurrentCheckBox.setSelected(bIsChkBoxSelected);
                    return;
                }
                // Unticking: setEnableCheckBoxState may refuse and put the box back. Otherwise
                // dependent operations are cleared before the ISSU checks. For tasks containing
                // device type 1332, a failed ISSU check ticks the box again and returns; that tick
                // fires this listener once more through the ticked branch.
                if (!bIsChkBoxSelected) {
                    if (!setEnableCheckBoxState(bIsChkBoxSelected, strOperationId)) {
                        return;
                    }
                    unSelectDependentOperation(m_oTaskDevOPeration);
                    final ITask oTask = m_oModifyTaskObj.getTaskDataObj();
                    if (DCCommonUtil.isContainsDevTypeID(oTask, 1332)) {
                        ValidateISSU oValidateISSU = new ValidateISSU(oTask);
                        if ("LoadSoftware".equals(strOperationId)) {
                            if (!oValidateISSU.checkForRemoveSelectedFile()) {
                                m_oEnableCheckBox.setSelected(true);
                                return;
                            }
                        } else if ("PrepareUpgrade".equals(strOperationId)) {
                            if (!oValidateISSU.checkForRemoveManualAppointedStartupImage()) {
                                m_oEnableCheckBox.setSelected(true);
                                return;
                            }
                        }
                    }
                } else {
                    // Ticking: the protocol panel is enabled only without third-party support. The
                    // FTP-load box turns usable and black, and auto-clean follows the same
                    // third-party rule.
                    if (null != m_oFtpLoadPanel) {
                        if (!m_oModifyTaskObj.getTaskDataObj().isThirdPartySupported()) {
                            m_oFtpLoadPanel.setEnabled(true);
                        } else {
                            m_oFtpLoadPanel.setEnabled(false);
                        }
                    }
                    if (null != m_oFtpLoadCheckBox) {
                        m_oFtpLoadCheckBox.setEnabled(true);
                        m_oFtpLoadCheckBox.setForeground(Color.BLACK);
                    }
                    m_autoCleanCheckBox.setEnabled(
                            !m_oModifyTaskObj.getTaskDataObj().isThirdPartySupported());
                    // If the operation this one depends on is unselected, checkDependsOnOpSelected
                    // clears the box again, which re-enters this listener through the unticked
                    // branch.
                    checkDependsOnOpSelected();
                }
                // The file selection view gets the new state and refreshes its boot ROM selection
                // to match.
                if (m_oComponent instanceof FileSelectionPanel) {
                    FileSelectionPanel oFileSelectPanel = (FileSelectionPanel)m_oComponent;
                    oFileSelectPanel.setIsSelectLoadOpr(bIsChkBoxSelected);
                    oFileSelectPanel.upgradeBootroomSelectState();
                }
                // The box is read again instead of using bIsChkBoxSelected, because the nested
                // steps above may have changed it.
                m_oTaskDevOPeration.setSelected(m_oEnableCheckBox.isSelected());
                TaskInfoUtil.updatePreUpgradeWithLoadSoftWare(
                        m_oTaskDevOPeration, m_oModifyTaskObj.getTaskDataObj());
                // For later operations, the model decides whether a pause is allowed. An
                // activation operation also gets its pause ticked and stored exactly when it is
                // allowed.
                if (0 != m_iOperationIndex) {
                    boolean bSelectPause = m_oModifyTaskObj.isPauseEnabled(m_oTaskDevOPeration
                            .getOperationId());
                    m_oPauseBeforeCurrentCheckBox.setEnabled(bSelectPause);
                    if (m_oTaskDevOPeration instanceof ActivationOperation) {
                        m_oPauseBeforeCurrentCheckBox.setSelected(bSelectPause);
                        m_oTaskDevOPeration.setIsPauseBeforeCurOp(bSelectPause);
                    }
                }

                // The operation is written back into the model list before sibling panels, the
                // device list and the work mode logic read it.
                m_oModifyTaskObj.updateOperationLst(m_oTaskDevOPeration
                        .getOperationId(), m_oTaskDevOPeration);

                DeviceListPanel deviceListPanel =
                        DCFrameWorkUtil.getCopyModifyTaskDialog().getDeviceListPanel();
                // Without the device list panel of the copy/modify dialog, the target version,
                // work mode and view refresh steps below are skipped.
                if (null == deviceListPanel) {
                    return;
                }

                strOperationId = m_oTaskDevOPeration.getOperationIdString();

                // Ticking with a non-empty target version rebuilds load software or load patch
                // views for that version. A LoadSoftware operation also pushes the task's version
                // into the combo box; unticking it sets the combo to an empty item.
                if (bIsChkBoxSelected) {
                    String strVersion = m_oModifyTaskObj.getTaskDataObj().getTargetVersion();
                    if (!"".equals(strVersion)) {
                        updateTargetVersion();
                    }
                    if ("LoadSoftware".equals(strOperationId)) {
                        deviceListPanel.getTargetVersionComboBox().
                                setSelectedItem(m_oModifyTaskObj.getTaskDataObj().getTargetVersion());
                    }
                } else {
                    if ("LoadSoftware".equals(strOperationId)) {
                        deviceListPanel.getTargetVersionComboBox().setSelectedItem("");
                    }
                }
                // Operations 22 and 8 take part in the work mode and activation pairing that
                // updateWorkMode handles through instanceof tests.
                if (m_oTaskDevOPeration.getOperationId() == 22
                        || m_oTaskDevOPeration.getOperationId() == 8) {
                    updateWorkMode(m_oTaskDevOPeration);
                }

                // These run last so that the update data view, the pause lock and the recover view
                // see the final selection.
                notifyUpdateOperationDataPanel(bIsChkBoxSelected);
                setPauseCheckboxDisable();
                notifyRecoverOperation(bIsChkBoxSelected);

                // Re-check the upgrade sub-operations that need selected load files.
                strOperationId = m_oTaskDevOPeration.getOperationIdString();
                // The cast below assumes that PrepareUpgrade and PostUpgrade always show an
                // UpgradeOpConfigPanel. The configured list is updated first, with warnings, then
                // the visible list, then the table is redrawn.
                if (m_oTaskDevOPeration.isSelected() && ("PrepareUpgrade".equals(strOperationId)
                        || "PostUpgrade".equals(strOperationId))) {

                    // Update the configured sub-operation list.
                    updateUpgradeOpertaion(strOperationId);

                    // Update the sub-operations shown on the panel.
                    updateUpgradeOpPanel(strOperationId);

                    ((UpgradeOpConfigPanel)m_oComponent).refreshTable();
                }

                strOperationId = m_oTaskDevOPeration.getOperationIdString();
                // The high-efficiency mode panel's check box is usable only while LoadSoftware is
                // ticked.
                if ("LoadSoftware".equals(strOperationId)) {
                    HighEfficiencyModePanel oHighModePanel = DCFrameWorkUtil.getHighModePanel();
                    if (null != oHighModePanel) {
                        oHighModePanel.setCheckboxEnableStatus(bIsChkBoxSelected);
                    }
                }
            }
            
            // Returns false to abort unticking. The version check locks the operation as selected:
            // the box is ticked again and disabled, and that tick re-fires the listener through
            // the ticked branch.
            private boolean setEnableCheckBoxState(final boolean bIsChkBoxSelected, final String strOperationId) {
                // check source and destine version
                if (TaskSrcDstVersionCheck.getInstance().isDisableTaskOpr(
                        m_oModifyTaskObj.getTaskDataObj().getTaskTypeId(), strOperationId)) {
                    m_oEnableCheckBox.setEnabled(false);
                    m_oEnableCheckBox.setSelected(true);
                    return false;
                }
                
                // Deleting the database asks for confirmation. A dialog result of 1 ticks the box
                // again and stops the unticking.
                if ("DeleteDatabase".equals(strOperationId)) {
                    int iOption = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), 
                            DCFrameWorkUtil.getLocalizedString("DELETE_DB_ON_DOWNGRADE_MSG"),
                            DCFrameWorkUtil.getLocalizedString("CONFIRM"), 0);
                    if (1 == iOption) {
                        m_oEnableCheckBox.setSelected(!bIsChkBoxSelected);
                        return false;
                    }
                }

                // Once unticking goes ahead, the pause is cleared and the optional controls are
                // cleared or locked. The FTP-load box is greyed out to match.
                if (0 != m_iOperationIndex) {
                    m_oPauseBeforeCurrentCheckBox.setSelected(false);
                }
                m_autoCleanCheckBox.setEnabled(false);
                if (null != m_oFtpLoadCheckBox) {
                    m_oFtpLoadCheckBox.setSelected(false);
                    m_oFtpLoadCheckBox.setEnabled(false);
                    m_oFtpLoadCheckBox.setForeground(Color.GRAY);
                }
                if (null != m_oFtpLoadPanel) {
                    m_oFtpLoadPanel.setSelected(false);
                    m_oFtpLoadPanel.setEnabled(false);
                }
                return true;
            }
        });
        return m_oEnableCheckBox;
    }

    /**
     * Unselects the patch, GTL activation and BootROM upgrade sub-operations shown on the
     * UpgradeOpConfigPanel when no load files are selected for them.
     */
    public void updateUpgradeOpPanel(String strOpr) {

        // if component is not UpgradeOpConfigPanel Instance then, should return.
        if (!(m_oComponent instanceof UpgradeOpConfigPanel)) {
            return;
        }

        // Get List of Update Operations.
        List<IUpgradeSubOperation> m_oUpgradeSubOperationList =
                ((UpgradeOpConfigPanel) m_oComponent).getOperationList();

        IUpgradeSubOperation oUpgradeSubOperation = null;
        // Other sub-operations keep their state; only the three named ids are checked.
        int iSize = m_oUpgradeSubOperationList.size();
        for (int i = 0; i < iSize; i++) {

            // Get The Upgrade Oprations.        
            oUpgradeSubOperation = m_oUpgradeSubOperationList.get(i);
           
            // Checking Operation id is patch, GTL activation or BootROM upgrade operation.
            if (Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(),
                    "UpgradePatch")
                    || Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(),
                            "ActiveGTL")
                    || Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(),
                            "UpgradeBootROM")) {

                // Unselect the operation when no load files are selected for it.
                boolean bSuccess = checkSelectedLoadFiles(strOpr, oUpgradeSubOperation, false);
                if (!bSuccess) {
                    oUpgradeSubOperation.setSelected(false);
                }
            }
        }
    }

    /**
     * Unselects the patch, GTL activation and BootROM upgrade sub-operations of the configured
     * operation when no load files are selected for them.
     */
    protected void updateUpgradeOpertaion(String strOpr) {
        // The cast requires that the configured parameter of PrepareUpgrade and PostUpgrade is a
        // list of IUpgradeSubOperation. This pass shows warnings, so the user learns why a
        // sub-operation was unselected.
        @SuppressWarnings("unchecked")
        List<IUpgradeSubOperation> m_oUpgradeSubOperationList =
                (List<IUpgradeSubOperation>) m_oTaskDevOPeration.getConfiguredPara();
        IUpgradeSubOperation oUpgradeSubOperation = null;

        int iSize = m_oUpgradeSubOperationList.size();
        for (int i = 0; i < iSize; i++) {
            oUpgradeSubOperation = m_oUpgradeSubOperationList.get(i);
            if (Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(),
                    "UpgradePatch")
                    || Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(),
                            "ActiveGTL")
                    || Collator.getInstance().equals(oUpgradeSubOperation.getOperationIdString(),
                            "UpgradeBootROM")) {
                boolean bSuccess = checkSelectedLoadFiles(strOpr, oUpgradeSubOperation, true);
                if (!bSuccess) {
                    oUpgradeSubOperation.setSelected(false);
                }
            }
        }
    }

    /**
     * Checks whether load files are selected for the given upgrade sub-operation.
     *
     * @param oUpgradeSubOpr Current operation.
     * @return boolean return true if load files are selected.
     */
    private boolean checkSelectedLoadFiles(String strOpr, IUpgradeSubOperation oUpgradeSubOpr, boolean bShowWarning) {

        // The check itself lives in the model. This panel is passed so that the model can use it
        // for any dialog it shows.
        return m_oModifyTaskObj.checkSelectedLoadFiles(strOpr, oUpgradeSubOpr, bShowWarning, this);
    }

    /**
     * Passes the selection state to the recover panel and refreshes
     * the resource list of the recover operation.
     *
     * @param isChkBoxSelected boolean object
     */
    private void notifyRecoverOperation(boolean isChkBoxSelected) {

        // The recover view gets the selection, and the recover operation's resource list is
        // rebuilt from the currently selected device type.
        if ((m_oTaskDevOPeration instanceof RecoverDBOperation)
                && (null != m_oComponent)) {
            ((RecoverAndActivateDBPanel)m_oComponent)
                    .setRecoverSelected(isChkBoxSelected);
            THashSet<Resource> oResourcesLst = m_oModifyTaskObj
                    .getTaskDataObj().getSelectedDeviceType().getResources();
            ((RecoverDBOperation)m_oTaskDevOPeration)
                    .updateResourceList(oResourcesLst);
        }
    }

    /**
     * Enables or disables the Update Data Operation view on the Modify Dialog.
     *
     * @param isChkBoxSelected boolean object
     */
    private void notifyUpdateOperationDataPanel(boolean isChkBoxSelected) {

        // The update data view enables or disables its own fields to match the operation's
        // selection.
        if ((m_oTaskDevOPeration instanceof UpdateDataOperation)
                && (null != m_oComponent)) {
            ((ModifyUpdateDataPanel)m_oComponent)
                    .enableDiableComponents(isChkBoxSelected);
        }
    }

    /**
     * To disable the updateData operation if no target version is set,
     * and any operation disabled by the version check.
     */
    private void updateCheckBoxForUpdateData() {
        // This can only disable the box, never enable it. The box stays locked while the task has
        // no target version (null or empty) or the version check disables this operation.
        if (m_oTaskDevOPeration instanceof UpdateDataOperation) {
            String strTargetVersion = m_oModifyTaskObj.getTaskDataObj().getTargetVersion();
            if (null == strTargetVersion || strTargetVersion.isEmpty()) {
                m_oEnableCheckBox.setEnabled(false);
            }
        }
        if (TaskSrcDstVersionCheck.getInstance().isDisableTaskOpr(
                m_oModifyTaskObj.getTaskDataObj().getTaskTypeId(), m_oTaskDevOPeration.getOperationIdString())) {
            m_oEnableCheckBox.setEnabled(false);
        }
    }

    /**
     * Update Work Mode Operation selection
     * when any of the device specific operation select/unselect.
     *
     * @param oTaskDevOP task deivce operation
     */
    private void updateWorkMode(ITaskDeviceOperation oTaskDevOP) {

        // Keeps SetWorkMode and ActivateSoftware consistent. Choosing a work mode means activation
        // must be selected, or switched to ISSU. Choosing activation while SetWorkMode is selected
        // unselects SetWorkMode and brings the activation tab to the front.
        if (oTaskDevOP instanceof SetWorkModeOperation) {
            SetWorkModeOperation oSetWorkModeOp = (SetWorkModeOperation)oTaskDevOP;
            boolean isSetOperSelected = oSetWorkModeOp.isSelected();
            if (isSetOperSelected) {
                ITask oTask = oSetWorkModeOp.getOperationData();
                boolean bIsOperationAvailable = TaskCommUtil.isOperationAvailable(oTask.getSupportedOperation(),
                        "ActivateSoftware");
                setActiveOpParam(oTask, bIsOperationAvailable);
            }

        }
        if (oTaskDevOP instanceof ActivationOperation) {
            ActivationOperation oTaskActivateOperation = (ActivationOperation)oTaskDevOP;
            boolean isSetOperSelected = oTaskActivateOperation.isSelected();
            if (isSetOperSelected) {
                ITask oTask = oTaskActivateOperation.getOperationData();
                boolean bIsOperationAvailable = TaskCommUtil.isOperationAvailable(oTask.getSupportedOperation(),
                        "SetWorkMode");
                if (bIsOperationAvailable) {
                    ITaskDeviceOperation oSetWorkModeOp = TaskCommUtil.getTaskOperation(oTask.getSupportedOperation(),
                            "SetWorkMode");
                    if (oSetWorkModeOp.isSelected()) {
                        oSetWorkModeOp.setSelected(false);
                        // The tab shown is the activation operation's own tab, found by operation
                        // id through getTabIndex.
                        int iIndex = getTabIndex(oTaskActivateOperation.getOperationId());
                        ((JTabbedPane)getParent()).setSelectedIndex(iIndex);
                    }
                }
            }
        }

    }

    /**
     * Select activate operation and
     * show the message to user to select ISSU activation mode.
     * <p/>
     * Dependency : SetWorkMode and ActivateSoftware
     *
     * @param oTask                     Task data object
     * @param bIsOperationAvailable whether Activation operation available or not
     */
    private void setActiveOpParam(ITask oTask, boolean bIsOperationAvailable) {
        // When activation is available but unselected, it is selected and its tab is shown. When
        // it is already selected with a type other than ISSU, the ISSU type is set and the user is
        // told why.
        if (bIsOperationAvailable) {
            ActivationOperation oTaskActivateOperation = (ActivationOperation)
                    TaskCommUtil.getTaskOperation(oTask.getSupportedOperation(),
                            "ActivateSoftware");
            if (!oTaskActivateOperation.isSelected()) {
                oTaskActivateOperation.setSelected(true);
                int iIndex = getTabIndex(oTaskActivateOperation.getOperationId());
                ((JTabbedPane)getParent()).setSelectedIndex(iIndex);
            } else {
                String strSelectedActivateType = oTaskActivateOperation.getActivateConfigPara().getSelectedActivateType()
                        .getParaValue().getId();
                if (!"ISSU".equals(strSelectedActivateType)) {
                    // Select ISSU Mode Automatically in Active Operation
                    //  if user choose ISSU mode in WorkMode operation.
                    final ActivationConfigPara activationConfigPara = oTaskActivateOperation
                            .getActivateConfigPara();
                    ActivationType activationTyper = activationConfigPara
                            .getActivationTypePara("ISSU");
                    oTaskActivateOperation.getActivateConfigPara()
                            .setSelectedActivateType(activationTyper);
                    showMessage(m_oResMngr.getResString("ACTIVATE_OPERATION_CONFIG_DEPENDS_ON_SETWORK_MODE"));
                }

            }
        }
    }

    /**
     * Get Tab index of the passed operation ID.
     *
     * @param iOpId task operation Id.
     * @return integer Tab Index.
     */
    private int getTabIndex(int iOpId) {
        // Every tab component is cast to ModifyBasePanel, so the parent tabbed pane must hold only
        // these panels. Example: tabs carrying operations null, 6 and 8, searched for 8, give
        // index 2; no match gives -1.
        JTabbedPane oTabPane = (JTabbedPane)getParent();
        int iTabCount = oTabPane.getTabCount();
        int iTabIndex = -1;
        for (int i = 0; i < iTabCount; i++) {
            ModifyBasePanel oModifyBasePanel = (ModifyBasePanel) ((JTabbedPane) getParent()).getComponentAt(i);
            if (null != oModifyBasePanel.m_oTaskDevOPeration) {
                if (iOpId == oModifyBasePanel.m_oTaskDevOPeration
                        .getOperationId()) {
                    iTabIndex = i;
                    break;
                }
            }
        }

        return iTabIndex;
    }

    /**
     * This method will update target version.
     */
    private void updateTargetVersion() {
        // Only load software and load patch react to a target version change. A DCException is
        // traced and swallowed, so the enable listener goes on.
        if (m_oTaskDevOPeration instanceof LoadSoftwareOperation
                || m_oTaskDevOPeration instanceof LoadPatchOperation) {
            try {
                handleTargetVersionChangeNotification();
            } catch (DCException e) {
                DCDebugTracer.trace(e);
            }
        }
    }

    /**
     * To unSelect the dependent operations by parent(activation>>loadsoftware operation).
     *
     * @param oTaskDevOP current operation.
     */
    private void unSelectDependentOperation(ITaskDeviceOperation oTaskDevOP) {

        // Depth-first: each dependent is unselected, its pause cleared and the model updated, then
        // its own dependents are handled. Example: A depends-list [B], B depends-list [C];
        // unticking A clears B, then C. Operations 6 and 8 in task type 5 at device level do not
        // cascade.
        List oDependentDevList = oTaskDevOP.getDependentOperation();

        if ((oTaskDevOP.getOperationId() == 6
                || oTaskDevOP.getOperationId() == 8)
                && 5 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId()
                && Task.DEVICE_LEVEL == m_oModifyTaskObj.getTaskDataObj().getUpgradeLevel()) {
            return;
        }

        int iSizeOfLst = oDependentDevList.size();
        for (int i = 0; i < iSizeOfLst; i++) {
            // Entries of the dependent list are operation ids as Integer objects, looked up in the
            // model.
            Integer iDependentId = (Integer)oDependentDevList.get(i);
            ITaskDeviceOperation oTasDeviceOperation = m_oModifyTaskObj
                    .getTaskOpObj(iDependentId);
            oTasDeviceOperation.setSelected(false);
            oTasDeviceOperation.setIsPauseBeforeCurOp(false);
            m_oModifyTaskObj.updateOperationLst(oTasDeviceOperation
                    .getOperationId(), oTasDeviceOperation);
            unSelectDependentOperation(oTasDeviceOperation);
        }
    }

    /**
     *To check the dependsOn operation and task type is package upgrade or not.
     */
    private void checkDependsOnOpSelected() {
        
        // Stops when no depends-on operation exists in the model.
        int iDependsOntaskID = m_oTaskDevOPeration.getDependsOnOperation();
        ITaskDeviceOperation oDependsOnTaskDevOP = m_oModifyTaskObj.getTaskOpObj(iDependsOntaskID);
        
        if (null == oDependsOnTaskDevOP) {
            return;
        }
        
        ITask m_oTaskDataObj = m_oModifyTaskObj.getTaskDataObj();
        int iTaskTypeId = m_oTaskDataObj.getTaskTypeId();
        // For combinations that isDiffTaskAndDevLevel accepts, an activation or load software
        // prerequisite is not enforced.
        if (TaskInfoUtil.isDiffTaskAndDevLevel(iTaskTypeId, m_oTaskDataObj.getUpgradeLevel())
                && (oDependsOnTaskDevOP instanceof ActivationOperation 
                        || oDependsOnTaskDevOP instanceof LoadSoftwareOperation)) {
            return;
        }
        
        // Operation 32 in task type 0 skips the prerequisite when its StartupConfig sub-operation
        // uses startup type 2 or 3. Any other startup type breaks out of the loop and the
        // prerequisite is still checked.
        if (m_oTaskDevOPeration.getOperationId() == 32
                && 0 == iTaskTypeId) {
            if (!(m_oComponent instanceof UpgradeOpConfigPanel)) {
                return;
            }
            List<IUpgradeSubOperation> m_oUpgradeSubOperationList = 
                    ((UpgradeOpConfigPanel) m_oComponent).getOperationList();
            IUpgradeSubOperation oUpgradeSubOperation = null;
            int iSize = m_oUpgradeSubOperationList.size();
            for (int i = 0; i < iSize; i++) {

                oUpgradeSubOperation = m_oUpgradeSubOperationList.get(i);
                if (oUpgradeSubOperation.getOperationIdString().equals(
                        "StartupConfig")
                        && oUpgradeSubOperation.getUpgradeSubOperationConfig()
                            instanceof StartupConfigParam) {
                    StartupConfigParam oStartupConfigParam =
                            (StartupConfigParam) oUpgradeSubOperation.getUpgradeSubOperationConfig();
                    if (oStartupConfigParam.getStartupType() != 2
                            && oStartupConfigParam.getStartupType() != 3) {
                        break;
                    }
                    return;
                }
            }
        }
        
        
        if (null != oDependsOnTaskDevOP) {
            // An unselected prerequisite produces a warning and clears this box. Clearing fires
            // the enable listener through the unticked branch.
            if (!oDependsOnTaskDevOP.isSelected()) {
                String strMessage = MessageFormat.format(m_oResMngr
                        .getResString("OPERATION_DEPENDS_ON"),
                        oDependsOnTaskDevOP.getOperationName(),
                        oDependsOnTaskDevOP.getOperationName());
                showMessage(strMessage);
                m_oEnableCheckBox.setSelected(false);
                return;
            }
        }
    }

    /**
     * This Method will show message.
     *
     * @param strMessage messgae string.
     */
    private void showMessage(String strMessage) {
        // Warnings are shown modally over the main frame.
        DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(), strMessage);
    }

    /**
     * Validates this tab before saving. Device data is refreshed and view input copied into the
     * configuration, and the copy's result code picks the message. Recover, ISSU and FTP checks
     * follow, and each later check may replace the result.
     */
    @Override
    public ValidationResult validateSelection(boolean isIgnoreSFTPError) {

        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);

        // Runs before the selection test, so load data and activation device lists are refreshed
        // even for an unselected operation.
        updateDeviceDataForAll();

        // For a missing or unselected operation, only the first TaskBasePanel child is validated.
        // If there is none, the result stays at code 0.
        if ((null == m_oTaskDevOPeration) || (!m_oTaskDevOPeration.isSelected())) {
            int componentCount = getComponentCount();
            for (int i = 0; i < componentCount; i++) {
                Component oComponent = getComponent(i);
                if (oComponent instanceof TaskBasePanel) {
                    TaskBasePanel oBasePanel = (TaskBasePanel)oComponent;
                    oValidationResult = oBasePanel.validateInput();
                    return oValidationResult;
                }
            }
            return oValidationResult;
        }
        // Copies the view's input into the configuration and reports missing boards, missing
        // packages or a check error through its return code.
        int iRtnValue = updateOperationSelection();

        // no SelectBoards
        if (IS_NO_SELECT_BOARDS == iRtnValue) {
            oValidationResult.setErrorCode(-1);
            // Example: names A and B give "A,B" followed by the NO_SELECT_LOAD_PACKAGE_BOARD text.
            // An empty name list gives only that text.
            String noSelectFileNes = "";
            for (String neName : noSelectFileNEName) {
                if ("".equals(noSelectFileNes)) {
                    noSelectFileNes = neName;
                } else {
                    noSelectFileNes += "," + neName;
                }
            }
            oValidationResult.setErrorMessage(noSelectFileNes +
                    ResourceManager.getInstance().getResString("NO_SELECT_LOAD_PACKAGE_BOARD"));
        } else if (IS_NO_SELECT_PACKAGE == iRtnValue) {
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString("NO_SELECT_LOAD_PACKAGE"));
        } else if (CHECK_OPERATION_ERROR == iRtnValue) {
            // A check error keeps error code 0 but marks the result as INFO. Later checks in this
            // method may still replace it.
            oValidationResult.setErrorType(ValidationResult.INFO);
            oValidationResult.setErrorMessage(
                    ResourceManager.getInstance().getResString("CONNCTIVITY_INVALID"));
        } else {
            // The operation's own validation runs only when the copy reported nothing. A non-zero
            // code from it ends validation at once.
            oValidationResult = m_oTaskDevOPeration.validateOperationConfigurations();
            if (oValidationResult.getErrorCode() != 0) {
                return oValidationResult;
            }
        }

        // The recover operation's resources are brought in line with the devices of the task's
        // device type before saving.
        if (m_oTaskDevOPeration instanceof RecoverDBOperation) {
            RecoverDBOperation oRecoverDBOpr = (RecoverDBOperation)m_oTaskDevOPeration;
            oRecoverDBOpr.updateResourceList(m_oModifyTaskObj
                    .getTaskDataObj().getDeviceType().getResources());
        }

        // All ISSU Rule validation.
        if (m_oTaskDevOPeration instanceof ActivationOperation) {
            ActivationOperation oActivationOpr = (ActivationOperation)m_oTaskDevOPeration;
            if (oActivationOpr.getActivateConfigPara().isSelISSU()) {
                ValidateISSU oValidateIssu = new ValidateISSU(m_oModifyTaskObj
                        .getTaskDataObj());
                oValidationResult = oValidateIssu.validateISSUSelectedDevices();
                if (ValidationResult.NONE == oValidationResult
                        .getErrorType()) {
                    return oValidationResult;
                }
            }
        }
        
        // SFTP
        if (!isIgnoreSFTPError && null != m_oTaskDevOPeration
                && (m_oTaskDevOPeration instanceof LoadPatchOperation
                        || m_oTaskDevOPeration instanceof LoadSoftwareOperation
                        || m_oTaskDevOPeration instanceof LoadDataOperation)) {
            if (UpModeCheckController.getInstance().isShowThirdPartyFTP(
                    m_oModifyTaskObj.getTaskDataObj())) {
                if (null != DCFrameWorkUtil.getCopyModifyTaskDialog().getThirdPartyFTPPanel()) {
                    ThirdPartyFTPPanel oThirdPartyFTPPanel =
                            DCFrameWorkUtil.getCopyModifyTaskDialog().getThirdPartyFTPPanel();
                    if (null != oThirdPartyFTPPanel.getThirdPartyFTPCheckBox()
                            && !oThirdPartyFTPPanel.getThirdPartyFTPCheckBox().isSelected()
                            && null != m_oFtpLoadCheckBox) {
                        boolean isSelect = m_oFtpLoadCheckBox.isSelected();
                        if (isSelect) {
                            oValidationResult = TaskOperCommonUtil.checkxFtpStatus(m_oModifyTaskObj
                                    .getTaskDataObj());
                        }
                    }
                }
            } else {
                if (null != m_oFtpLoadCheckBox) {
                    boolean isSelect = m_oFtpLoadCheckBox.isSelected();
                    if (isSelect) {
                        oValidationResult = TaskOperCommonUtil.checkxFtpStatus(m_oModifyTaskObj
                                .getTaskDataObj());
                    }
                }
            }
        }
        
        return oValidationResult;
    }

    /**
     * Update the load data configuration and the activation device selection.
     */
    private void updateDeviceDataForAll() {

        // Only load data (7) and activation (8) need refreshing here; all other operation ids fall
        // through.
        if (null == m_oTaskDevOPeration) {
            return;
        }
        int iOperationId = m_oTaskDevOPeration.getOperationId();
        switch (iOperationId) {
        case 7:
            ((LoadDataOperation)m_oTaskDevOPeration)
                    .updateConfigParaList(m_oModifyTaskObj.getTaskDataObj());
            break;
        case 8:
            // Task types 3, 4, 5, 12 and 13 use package views instead of ActivationOpPanel. For
            // the others, newly selected devices are added to the activation element list and
            // deselected ones removed.
            if ((3 != m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())
                    && (4 != m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())
                    && (5 != m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())
                    && (13 != m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())
                    && (12 != m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())) {
                ActivationConfigPara oActivatePara = 
                        (ActivationConfigPara)m_oTaskDevOPeration.getConfiguredPara();
                THashSet<Resource> oResourcesLst = m_oModifyTaskObj
                        .getTaskDataObj().getSelectedDeviceType().getResources();
                ((ActivationOpPanel)m_oComponent).addDevicesSelected(oResourcesLst, 
                        oActivatePara.getElementInfoLst());
                ((ActivationOpPanel)m_oComponent).removeDevicesDeSelected(oResourcesLst, 
                        oActivatePara.getElementInfoLst());
            }
            break;
        default:
            break;
        }
    }

    /**
     * To upate selected files to operation.
     * @return integer representing error code.
     */
    private int updateOperationSelection() {
        // An unselected operation is never copied, so its view input is ignored.
        if (!m_oTaskDevOPeration.isSelected()) {
            return UPDATE_NONE_INFO;
        }
        int iOperationId = m_oTaskDevOPeration.getOperationId();
        switch (iOperationId) {
        case 1:
        case 2:
            // Operations 1 and 2 copy the chosen content type unless the view is a BackupPanel.
            if (!(m_oComponent instanceof BackupPanel)) {
                ((ContentTypeCfgPanel)m_oComponent).onComboSelection();
            }
            break;
        case 4:
            // Operations 4 and 16 return the check panel's own code, so that code is read against
            // the class's result constants.
            return ((CheckOperationPanel)m_oComponent).updateData();
        case 5:
            ((ModifyUpdateDataPanel)m_oComponent).updateDataModel();
            break;
        case 6:
            // Operation 6 is copied according to the task type: mimic type 3 through
            // updateMimicLoadSoftOpSelection; types 5 and 12 from the browse path; types 4 and 13
            // from the package panel; other task types from a FileSelectionPanel view.
            if (3 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId()) {
                return updateMimicLoadSoftOpSelection();
            } else if ((5 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())
                    || (12 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())) {
                if (m_oEnableCheckBox.isSelected()) {
                    BrowsePanel browsePan = (BrowsePanel)m_oComponent;
                    String path = browsePan.getSelectPath().getText();
                    // Builds a one-entry list with sequence number 1 holding the typed path. That
                    // new parameter replaces the task's file list.
                    LoadFileInfo[] fileList = new LoadFileInfo[1];
                    fileList[0] = new LoadFileInfo();
                    fileList[0].setSequenceNo(Integer.valueOf(1));
                    fileList[0].setFileName(path);
                    LoadFileInfoListParam m_oLoadParam = new LoadFileInfoListParam();
                    m_oLoadParam.clearAllFilesFromList();
                    m_oLoadParam.addServerFiles(fileList);
                    m_oModifyTaskObj.getTaskDataObj().setLoadFileInfoListParam(m_oLoadParam);
                }
            } else if ((4 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())
                    || (13 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())) {
                // A package without a path yields null, which is reported as IS_NO_SELECT_PACKAGE
                // and leaves the task's list unchanged.
                LoadFileInfoListParam oLoadParam = getPackageTaskLoadParam();
                if (null == oLoadParam) {
                    return IS_NO_SELECT_PACKAGE;
                }
                m_oModifyTaskObj.getTaskDataObj().setLoadFileInfoListParam(
                        oLoadParam);
            } else if (m_oComponent instanceof FileSelectionPanel) {
                FileSelectionPanel oFileSelectionPanel = (FileSelectionPanel)m_oComponent;
                LoadFileInfo[] arrServerFiles = oFileSelectionPanel.getFileTablePanel()
                        .getFilesFromTable();
                LoadFileInfoListParam m_oLoadParam = (LoadFileInfoListParam)m_oTaskDevOPeration
                        .getConfiguredPara();
                // The packet tool is read before the list is cleared and added back afterwards, so
                // rebuilding from the table keeps it.
                LoadFileInfo oPacketTool = m_oLoadParam.getPacketTool();
                m_oLoadParam.clearAllFilesFromList();
                if (null != oPacketTool) {
                    m_oLoadParam.addPacketTool(oPacketTool);
                }
                m_oLoadParam.addServerFiles(arrServerFiles);

                // Device-level files from the startup configuration panel are appended after the
                // server files.
                if (null != oFileSelectionPanel.getStartupConfigPanel()) {
                    LoadFileInfoListParam oLoadParam = oFileSelectionPanel.getStartupConfigPanel()
                            .getDeviceLevelLoadConfigParam();
                    List<LoadFileInfo> oDeviceLoadFileList = oLoadParam
                            .getLoadFileInfoList();
                    m_oLoadParam.addDeviceLevelFile(oDeviceLoadFileList);

                }
            }

            break;
        case 7:
            ((LoadDataOperationPanel)m_oComponent).saveFilesToConfigPara();
            break;
        case 8:
            updateDeviceActivateSelection();
            break;
        case 32:
        case 33:
            ((UpgradeOpConfigPanel) m_oComponent).updateDataModel();
            break;
        case 16:
            return ((CheckOperationPanel)m_oComponent).updateData();
        default:
            break;
        }

        return UPDATE_NONE_INFO;
    }

    /**
     * update activation device upgrade.
     */
    private void updateDeviceActivateSelection() {
        // The package task types 3, 4, 13, 5 and 12 only leave a trace here. Other types copy the
        // activation view's selection into its configuration.
        if (3 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId()) {
            DCDebugTracer.trace("MIMIC_PACKAGE_UPGRADE");
        } else if ((4 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())
                || (13 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())) {
            DCDebugTracer.trace("PACKAGE_DOWNGRADE");
        } else if ((5 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())
                || (12 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())) {
            DCDebugTracer.trace("PACKAGE_DIFFUSION_UPGRADE");
        } else {
            ((ActivationOpPanel)m_oComponent).updateActivationConfigSelec();
        }
    }

    /**
     * get select package info.
     * @return LoadFileInfoListParam 升级文件对象
     */
    private LoadFileInfoListParam getPackageTaskLoadParam() {
        // The package panel's info list is filled, then any package with an empty path makes the
        // whole selection invalid. Example: two device types, one with path "" gives null.
        SelectPackagesPanel selectPkgPanel =
                (SelectPackagesPanel) m_oComponent;
        selectPkgPanel.fillSimPackageInfoList(2);
        List<SelectPackgesInfo> selectPackagesInfoList =
                selectPkgPanel.getPackInfoList();
        for (SelectPackgesInfo pkgInfo : selectPackagesInfoList) {
            if ("".equals(pkgInfo.getFilePath())) {
                return null;
            }
        }
        return getLoadFileListParam(selectPkgPanel,
                selectPackagesInfoList);

    }

    /**
     * update select mimic package info.
     * @return integer 状态
     */
    private int updateMimicLoadSoftOpSelection() {
        // Only a ticked operation is copied. A true result from validateLoadFilePath is treated as
        // a missing path: the task's package info is cleared and IS_NO_SELECT_PACKAGE is returned.
        if (m_oEnableCheckBox.isSelected()) {
            LoadSimPackageTabbedPane loadPackageTabbedPan = (LoadSimPackageTabbedPane) m_oComponent;
            if (loadPackageTabbedPan.validateLoadFilePath()) {
                m_oModifyTaskObj.getTaskDataObj().setLoadSimPackageInfo(null);
                return IS_NO_SELECT_PACKAGE;
            }
            // A true result from fillData returns 0, the IS_NO_SELECT_BOARDS code, with the device
            // names collected in noSelectFileNEName.
            if (loadPackageTabbedPan.fillData(noSelectFileNEName)) {
                return 0;
            }
            loadPackageTabbedPan.fillTaskData();
            // The task's update-load flag is taken from the view only while it is false. Once
            // true, this step does not reset it.
            if (!m_oModifyTaskObj.getTaskDataObj().isUpdateLoadOperation()) {
                m_oModifyTaskObj.getTaskDataObj().setUpdateLoadOperation(
                        loadPackageTabbedPan.checkUpdateLoadInfo());
            }
        }
        return UPDATE_NONE_INFO;

    }

    /**
     * get load file info list param
     *
     * @param selectPkgPanel package selection panel
     * @param selectPackagesInfoList selected package info list
     * @return LoadFileInfoListParam load file list
     */
    private LoadFileInfoListParam getLoadFileListParam(
            SelectPackagesPanel selectPkgPanel,
            List<SelectPackgesInfo> selectPackagesInfoList) {
        // One package gives a single server file at the path of its device type. Several packages
        // give one entry per device of each type, with sequence numbers restarting at 1 for each
        // type. Example: type X with two devices and type Y with one gives three entries numbered
        // 1, 2, 1.
        LoadFileInfoListParam m_oLoadParam = new LoadFileInfoListParam();
        if (selectPackagesInfoList.size() == 1) {
            SelectPackgesInfo packInfo = selectPackagesInfoList.get(0);
            LoadFileInfo[] fileList = new LoadFileInfo[1];
            fileList[0] = new LoadFileInfo();
            fileList[0].setSequenceNo(Integer.valueOf(1));
            fileList[0].setFileName(selectPkgPanel
                    .getFilePath(packInfo.getDevTypeName()));
            m_oLoadParam.clearAllFilesFromList();
            m_oLoadParam.addServerFiles(fileList);
        } else {
            for (SelectPackgesInfo packInfo : selectPackagesInfoList) {
                Vector devIDList = m_oModifyTaskObj.getTaskDataObj()
                        .getDevListByDevType(packInfo.getDevTypeName());
                for (int i = 0; i < devIDList.size(); i++) {
                    // The device id is taken from the hash code of each element of the device list
                    // of that type.
                    int devID = devIDList.get(i).hashCode();
                    LoadFileInfo fileInf = new LoadFileInfo();
                    fileInf.setDeviceId(devID);
                    fileInf.setFileName(packInfo.getFilePath());
                    fileInf.setSequenceNo(i + 1);
                    m_oLoadParam.getLoadFileInfoList().add(fileInf);
                }
            }
        }
        return m_oLoadParam;
    }

    public ITaskDeviceOperation getCurrOperation() {
        return m_oTaskDevOPeration;
    }

    @Override
    public void updateOperationView() {
        // Re-syncs the controls from the model. A load software operation first updates the
        // pre-upgrade operation (32) from the load software selection.
        if (null != m_oTaskDevOPeration) {
            if (m_oTaskDevOPeration instanceof LoadSoftwareOperation) {
                TaskInfoUtil.updatePreUpgradeWithLoadSoftWare(
                        m_oModifyTaskObj.getTaskDataObj()
                        .getTaskDeviceOperation(32),
                        m_oModifyTaskObj.getTaskDataObj());
            }
            // The operation is read again from the model by id, so the panel follows the object
            // now stored there.
            m_oTaskDevOPeration = m_oModifyTaskObj.getTaskOpObj(m_oTaskDevOPeration.getOperationId());
            // setSelected fires the enable listener whenever the stored state differs from the
            // box, so a refresh can run the full selection cascade.
            m_oEnableCheckBox.setSelected(m_oTaskDevOPeration.isSelected());

            m_oEnableCheckBox.setEnabled(m_oTaskDevOPeration.isEnabled());

            // After isEnabled sets the box state, the version check and the PTN rule for
            // CheckFeasibility can still lock the box.
            if (TaskSrcDstVersionCheck.getInstance().isDisableTaskOpr(
                m_oModifyTaskObj.getTaskDataObj().getTaskTypeId(),
                m_oTaskDevOPeration.getOperationIdString())) {
                m_oEnableCheckBox.setEnabled(false);
            }
            
            if (m_oTaskDevOPeration.getOperationIdString().equals("CheckFeasibility")) {
                boolean isPTNDevice = TaskInfoUtil.isContainsPTNDevices(m_oModifyTaskObj.getTaskDataObj());
                if (isPTNDevice) {
                    m_oEnableCheckBox.setEnabled(false);
                }
            }

            // For mimic task type 3, a progress state of 4 locks the enable box and the pause box
            // and returns before any pause syncing.
            if (3 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId()) {
                if (m_oModifyTaskObj.getTaskDataObj().getTaskProgressInfo().getState()
                        == 4) {
                    m_oEnableCheckBox.setEnabled(false);
                    if (0 != m_iOperationIndex) {
                        m_oPauseBeforeCurrentCheckBox.setEnabled(false);
                    }

                    return;
                }
            }
            // A pause that is not allowed is cleared on screen and on the operation. An allowed
            // pause shows the operation's stored flag.
            if (0 != m_iOperationIndex) {
                boolean bIsPauseEnabled = m_oModifyTaskObj.isPauseEnabled(m_oTaskDevOPeration.getOperationId());
                if (!bIsPauseEnabled) {
                    m_oPauseBeforeCurrentCheckBox.setEnabled(false);
                    m_oPauseBeforeCurrentCheckBox.setSelected(false);
                    m_oTaskDevOPeration.setIsPauseBeforeCurOp(false);
                } else {
                    m_oPauseBeforeCurrentCheckBox.setEnabled(true);
                    m_oPauseBeforeCurrentCheckBox
                            .setSelected(m_oTaskDevOPeration.isPauseBeforeCurOp());
                }
                // Activation views keep their own pause flag, which is synced with the same rule.
                if (m_oTaskDevOPeration instanceof ActivationOperation) {
                    ActivationOperation operation = (ActivationOperation) m_oTaskDevOPeration;
                    setGrpActPauseSign(bIsPauseEnabled, operation);
                    setPkgActPauseSign(bIsPauseEnabled, operation);
                }
                if (m_oComponent instanceof BackupPanel) {
                    BackupPanel backPanel = (BackupPanel)m_oComponent;
                    if (null != backPanel) {
                        backPanel.refreshTable();
                    }
                }
            }
            
            setPauseCheckboxDisable();
        }
    }

    /**
     * 设置包激活默认选择状态.
     *
     * @param bIsPauseEnabled 当前设备状态升级是否可设置中断
     * @param operation activation operation
     */
    private void setPkgActPauseSign(boolean bIsPauseEnabled,
            ActivationOperation operation) {
        // A package activation view takes the operation's pause flag when pauses are allowed, and
        // false otherwise.
        if (operation.getGroupingActivationPan() instanceof ActivationPackagePanel) {
            ActivationPackagePanel activationPackagePan = (ActivationPackagePanel) operation.getGroupingActivationPan();
            if (!bIsPauseEnabled) {
                activationPackagePan.setSelectPsBfr(false);
            } else {
                activationPackagePan.setSelectPsBfr(m_oTaskDevOPeration.isPauseBeforeCurOp());
            }
        }
    }

    /**
     * 设置分组激活默认选择状态.
     *
     * @param bIsPauseEnabled 当前设备状态升级是否可设置中断
     * @param operation activation operation
     */
    private void setGrpActPauseSign(boolean bIsPauseEnabled,
            ActivationOperation operation) {
        // The same rule for a grouping activation view.
        if (operation.getGroupingActivationPan() instanceof GroupingActiveForDevPan) {
            GroupingActiveForDevPan groupingActiveForDevPan = 
                    (GroupingActiveForDevPan) operation.getGroupingActivationPan();
            if (!bIsPauseEnabled) {
                groupingActiveForDevPan.setSelectPsBfr(false);
            } else {
                groupingActiveForDevPan.setSelectPsBfr(m_oTaskDevOPeration.isPauseBeforeCurOp());
            }
        }
    }

    /**
     * Called when the tab is shown. The first call refreshes device-dependent data and the view;
     * every call then copies view input into the configuration and returns its code.
     */
    @Override
    public int updateOperationData() {
        int iRtnValue = -1;
        // A panel without an operation handles only the device list tab: it looks for a
        // DeviceListPanel child and falls back to the first child.
        if (null == m_oTaskDevOPeration) {
            Component oComponent = getComponent(0);
            Component[] oCompArr = getComponents();

            for (int i = 0; i < getComponentCount(); i++) {
                Component oComp = oCompArr[i];
                if (oComp instanceof DeviceListPanel) {
                    oComponent = oComp;
                    break;
                }
            }

            if (oComponent instanceof DeviceListPanel) {
                updateDeviceListOpData(oComponent);
            }
            return iRtnValue;
        }
        // A check error returns before the view is marked initialized, so the next call tries the
        // lazy refresh again.
        if (!m_bIsViewInitialized) {
            iRtnValue = updateDeviceOpInfo();
            if (iRtnValue == CHECK_OPERATION_ERROR) {
                return iRtnValue;
            }
            // Show Conditional view.
            updateOperationView();
            m_bIsViewInitialized = true;
        }
        iRtnValue = updateOperationSelection();
        return iRtnValue;
    }

    /**
     * Update data of DeviceListOperation.
     *
     * @param oComponent Component.
     */
    private void updateDeviceListOpData(Component oComponent) {
        // Device selection is stored into the task first. With no devices the user is sent back to
        // tab 0. On the first call only the first-time flag is cleared; later calls refresh
        // upgrade mode and the load software view when isUpdateForSelectDev reports a change.
        DeviceListPanel oBasePanel = (DeviceListPanel)oComponent;
        // update selected device resource
        oBasePanel.updateDeviceSelection();
        ITask oTaskObj = oBasePanel.getTaskObj();
        if (oTaskObj.getDeviceType().getResources().isEmpty()) {
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                    m_oResMngr.getResString("NO_DEVICES_SELECTED"));
            ((JTabbedPane)getParent()).setSelectedIndex(0);
        } else if (!m_bIsFirstTimeEvent) {
            // Handle Updating.
            if (oTaskObj.isUpdateForSelectDev()) {
                updateUpgradeMode(oTaskObj, oBasePanel);
                // update load software task
                updateLoadSoftware();
            }
        } else {
            m_bIsFirstTimeEvent = false;
        }
    }
    /**
     * Update Upgrade Mode for Work Mode Operation.
     *
     * @param oTaskObj   task object
     * @param oBasePanel base panel
     */
    private void updateUpgradeMode(ITask oTaskObj, DeviceListPanel oBasePanel) {
        // An invalid upgrade mode shows an info dialog and returns to tab 0. Otherwise, when a
        // work mode operation is available, its tab is enabled or disabled based on support for
        // upgrade mode 128 on every device.
        ValidationResult oValidResult = oBasePanel.validateDeviceUpgradeMode(oTaskObj);
        if (0 != oValidResult.getErrorCode()) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    oValidResult.getErrorMessage(),
                    ResourceManager.getInstance().getResString("INFO"),
                    1);
            ((JTabbedPane)getParent()).setSelectedIndex(0);
        } else if (TaskCommUtil.isWorkModeOperationAvailable(oTaskObj.getSupportedOperation())) {
            ModifyBasePanel oModifyBasePanel = getSetWorkModeTabComponent();
            if (null == oModifyBasePanel) {
                return;
            }
            // The work mode tab is reached through another panel's private fields. Its label
            // explains why it is locked, or that no configuration is needed.
            if (!(oTaskObj.getDeviceType().isUpgradeModeSupportedByAllDevices
                    (128))) {
                oModifyBasePanel.m_oTaskDevOPeration.setEnabled(false);
                oModifyBasePanel.m_oEnableCheckBox.setSelected(false);
                oModifyBasePanel.m_oEnableCheckBox.setEnabled(false);
                ((UpgradeSwitchPanel)oModifyBasePanel.m_oComponent)
                        .setLableText(m_oResMngr
                        .getResString("SELECTED_DEVICE_NOT_SUPPORT_UPGRADE_MODE"));

            } else {
                oModifyBasePanel.m_oTaskDevOPeration.setEnabled(true);
                oModifyBasePanel.m_oEnableCheckBox.setEnabled(true);
                ((UpgradeSwitchPanel)oModifyBasePanel.m_oComponent)
                        .setLableText(m_oResMngr
                        .getResString("NO_CONFIGURATION_REQUIRED"));
            }
        }

    }

    /**
     * get the modify base panel from jtabbed panel.
     *
     * @return ModifyBasePanel 修改任务面板
     */
    private ModifyBasePanel getSetWorkModeTabComponent() {
        // Scans the parent tabs for the panel whose view is an UpgradeSwitchPanel. Every tab is
        // cast to ModifyBasePanel.
        int iComponentCount = ((JTabbedPane)getParent()).getComponentCount();
        ModifyBasePanel oModifyBasePanel = null;
        for (int i = 0; i < iComponentCount; i++) {
            oModifyBasePanel = (ModifyBasePanel) ((JTabbedPane) getParent()).getComponentAt(i);
            if (oModifyBasePanel.m_oComponent instanceof UpgradeSwitchPanel) {
                break;
            }
        }
        return oModifyBasePanel;
    }

    /**
     * Get load software operation layout.
     *
     * @return ModifyBasePanel  base panel
     */
    private ModifyBasePanel getLoadSoftwareTabComponent() {
        // Finds the tab whose view is a FileSelectionPanel. Unlike getSetWorkModeTabComponent, it
        // skips tab components that are not ModifyBasePanel.
        JTabbedPane tabbedPane = (JTabbedPane)getParent();
        Component com;
        int iComponentCount = tabbedPane.getTabCount();
        ModifyBasePanel oModifyBasePanel = null;
        for (int i = 0; i < iComponentCount; i++) {
            com = tabbedPane.getComponentAt(i);
            if (com instanceof ModifyBasePanel) {
                oModifyBasePanel = (ModifyBasePanel) tabbedPane.getComponentAt(i);
                if (oModifyBasePanel.m_oComponent instanceof FileSelectionPanel) {
                    return oModifyBasePanel;
                }
            }
        }
        return oModifyBasePanel;
    }

    /**
     * Update current operation data.
     *
     * @return integer Error/Update information.
     */
    public int updateDeviceOpInfo() {
        
        // Refreshes device-dependent configuration for the operation. Check operations (4 and 16)
        // and several activation paths return their own codes; all other paths return -1.
        if (null == m_oTaskDevOPeration) {
            return -1;
        }
        int iDevOpid = m_oTaskDevOPeration.getOperationId();
        switch (iDevOpid) {
        case 3:
            updateDeviceRecover();
            break;
        case 4:
            return ((CheckOperationPanel)m_oComponent).updateData();
        case 6:
            updateDeviceLoadSoftware();
            break;

        case 7:
            LoadDataOperation oLoadDataOp = (LoadDataOperation)m_oTaskDevOPeration;
            oLoadDataOp.updateConfigParaList(m_oModifyTaskObj.getTaskDataObj());
            break;
        case 8:
            // Activation is refreshed by task type. Board-level package activation tables are
            // updated first, and when SetWorkMode is available the activation type combo is
            // rebuilt.
            ActivationOperation oAcivateOp = (ActivationOperation)m_oTaskDevOPeration;
            ITask oTask = m_oModifyTaskObj.getTaskDataObj();
            updateActiveOpInfoTable(oAcivateOp, oTask);
            boolean bIsSetworkModeOperationAvailable = TaskCommUtil.
                    isOperationAvailable((oAcivateOp.getOperationData()).getSupportedOperation()
                    , "SetWorkMode");
            if (bIsSetworkModeOperationAvailable) {
                m_oTaskDevOPeration
                .setOperationData(oAcivateOp.getOperationData());
                ((ActivationOpPanel)m_oComponent).updateActiveTypeCombo();
            }
            // Mimic type 3 and diffusion types 5 and 12 return from their helpers. Types 4 and 13
            // update the grouping view, with type 13 also updating its send-to-board option; other
            // types sync the ActivationOpPanel devices and rebuild its tree.
            THashSet<Resource> oResourcesLst = m_oModifyTaskObj
                    .getTaskDataObj().getSelectedDeviceType().getResources();
            if (3 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId()) {
                return updateMimicOpInfo(oResourcesLst);
            } else if ((4 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())
                    || (13 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())) {
                GroupingActiveForDevPan activationPackagePan = (GroupingActiveForDevPan) m_oComponent;
                activationPackagePan.updateSelectedDeviceType(oTask);
                activationPackagePan.updateGroupingConfiguration(oResourcesLst);
                if (13 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId()) {
                    activationPackagePan.updateConfSendtoBoardChk(oTask);
                }
           } else if ((5 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())
                   || (12 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())) {
                return updateDiffusionOpInfo();
            } else {
                ActivationConfigPara oActivatePara = 
                        (ActivationConfigPara)m_oTaskDevOPeration.getConfiguredPara();
                ((ActivationOpPanel)m_oComponent).updateActivationConfigSelec();
                ((ActivationOpPanel)m_oComponent).addDevicesSelected(oResourcesLst, oActivatePara.getElementInfoLst());
                ((ActivationOpPanel)m_oComponent)
                        .removeDevicesDeSelected(oResourcesLst, oActivatePara.getElementInfoLst());
                // Handle device selection in the activation order tree structure
                ((ActivationOpPanel)m_oComponent).recreateDeviceTreePanel();
            }

            break;
        case 16:
            return ((CheckOperationPanel)m_oComponent).updateData();
        default:
            break;
        }
        return -1;
    }

    /**
     * In recover operation panel get the refresh
     * the operation panel if any devices are added/removed.
     * <p/>
     * Dependency : Recover operation configuration based on the selected
     * device type.
     */
    private void updateDeviceRecover() {
        // Only the operation whose id string is Recover, and only a RecoverDBOperation, gets its
        // resource list rebuilt.
        if (m_oTaskDevOPeration.getOperationIdString()
                .equals("Recover")) {
            THashSet<Resource> oResourcesLst = m_oModifyTaskObj
                    .getTaskDataObj().getSelectedDeviceType().getResources();

            if (m_oTaskDevOPeration instanceof RecoverDBOperation) {
                ((RecoverDBOperation)m_oTaskDevOPeration)
                        .updateResourceList(oResourcesLst);
            }
        }
    }

    /**
     * In load software operation panel get the refresh.
     * the operation panel if any devices are added/removed.
     * <p/>
     * Dependency : load software operation configuration based on the selected
     * device type.
     */
    private void updateDeviceLoadSoftware() {
        // Mimic type 3 refreshes its package tabs only while selected. Type 4 always refreshes the
        // package panel from the task.
        if ((3 == m_oModifyTaskObj.getTaskDataObj().getTaskTypeId())
                && (m_oTaskDevOPeration.isSelected())) {
            THashSet<Resource> oResourcesLst = m_oModifyTaskObj
                    .getTaskDataObj().getSelectedDeviceType().getResources();
            LoadSimPackageTabbedPane loadPackageTabbedPan = (LoadSimPackageTabbedPane) m_oComponent;
            loadPackageTabbedPan.updateLoadPackageConfiguration(oResourcesLst);
            
        }

        if (4 == m_oModifyTaskObj
                .getTaskDataObj().getTaskTypeId()) {
            SelectPackagesPanel selectPackagesPanel =
                    (SelectPackagesPanel) m_oComponent;
            selectPackagesPanel.updateLoadPackageConfiguration(m_oModifyTaskObj.getTaskDataObj());
        }
        
    }

    /**
     * In active operation panel get the
     * refresh the operation panel if any devices are added/removed
     * and need to update package activation table.
     * <p/>
     * Dependency : active operation configuration based on the selected
     * device type and need to update package activation table when
     * packages are added in FileSelectionPanel
     *
     * @param oAcivateOp activate operation
     * @param oTask      task data object
     */
    private void updateActiveOpInfoTable(ActivationOperation oAcivateOp, ITask oTask) {
        // Only diffusion types 5 and 12 at board level have a package activation table to update.
        if (((5 == oTask.getTaskTypeId())
                || (12 == oTask.getTaskTypeId())) &&
                (Task.BOARD_LEVEL == oTask.getUpgradeLevel())) {
            Component oComp = oAcivateOp.getActivationPakagePanel();
            if (oComp instanceof ActivationPackagePanel) {
                ((ActivationPackagePanel)oComp).updateActivateTable();
            }
        }
    }

    /**
     * In active operation panel get the
     * refresh the operation panel if any devices are added/removed
     * and need to update group activation packages .
     * <p/>
     * Dependency : active operation configuration based on the selected
     * device type and need to update group activation packages when
     * packages are added in FileSelectionPanel
     *
     * @return integer Error/Update information.
     */
    private int updateDiffusionOpInfo() {
        // A selected board-level diffusion activation needs at least one load file. Without one
        // the dialog goes back to package selection and shows an error. Both paths return -1.
        if ((Task.BOARD_LEVEL == m_oModifyTaskObj.getTaskDataObj().getUpgradeLevel())
                && (m_oTaskDevOPeration.isSelected())) {
            if ((null == m_oModifyTaskObj.getTaskDataObj().getLoadFileInfoListParam())
                    || (m_oModifyTaskObj.getTaskDataObj()
                    .getLoadFileInfoListParam().getNumberOfFiles() <= 0)) {
                // GO TO previous dialog to select package
                CopyModifyTaskDialog.setTableSelectPanel();
                DCOptionPane.showMessageDialog(DCFrameWorkUtil
                                .getMainFrame(),
                        ResourceManager.getInstance().getResString(
                                "NO_SELECT_LOAD_PACKAGE"),
                        ResourceManager.getInstance()
                                .getResString("ERROR"),
                        0
                );
                return -1;
            }
           ActivationPackagePanel activationPackagePan = (ActivationPackagePanel) m_oComponent;
           activationPackagePan.updateGroupingConfigurationForDiffusion();
        }
        // At device level the grouping view is rebuilt from the selected devices.
        if (Task.DEVICE_LEVEL == m_oModifyTaskObj
                .getTaskDataObj().getUpgradeLevel()) {
            GroupingActiveForDevPan activationPackagePan =
                    (GroupingActiveForDevPan) m_oComponent;
            THashSet<Resource> oResourcesLst = m_oModifyTaskObj.getTaskDataObj()
                    .getSelectedDeviceType().getResources();
            activationPackagePan.updateGroupingConfiguration(oResourcesLst);
        }
        return -1;
    }

    /**
     * In active operation panel get the refresh
     * the operation panel if any devices are added/removed
     * and need to update mimic packages .
     * <p/>
     * Dependency : active operation configuration based on the selected
     * device type and need to update mimic packages when packages are added
     * in LoadSimulationPackagePanel
     *
     * @param oResourcesLst resources of devices.
     * @return integer Error/Update information.
     */
    private int updateMimicOpInfo(THashSet<Resource> oResourcesLst) {
        // A selected mimic activation needs mimic package info. If it has that info, the load
        // software tab's package view is refreshed before the activation grouping is rebuilt.
        if (m_oTaskDevOPeration.isSelected()) {
            if (null == m_oModifyTaskObj.getTaskDataObj().getLoadSimPackageInfo()) {
                // GO TO previous dialog to select package
                CopyModifyTaskDialog.setTableSelectPanel();
                DCOptionPane.showMessageDialog(DCFrameWorkUtil
                                .getMainFrame(),
                        ResourceManager.getInstance().getResString(
                                "NO_SELECT_LOAD_PACKAGE"),
                        ResourceManager.getInstance()
                                .getResString("ERROR"),
                        0);
                return -1;
            }
            if (null != m_oModifyTaskObj.getTaskOpObj(6)) {
                LoadSoftwareOperation operation = 
                        (LoadSoftwareOperation) m_oModifyTaskObj
                        .getTaskOpObj(6);
                LoadSimPackageTabbedPane loadPackageTabbedPan = 
                        (LoadSimPackageTabbedPane) operation.getLoadSimulationPackageView();
                if (null != loadPackageTabbedPan) {
                    loadPackageTabbedPan.updateLoadPackageConfiguration(oResourcesLst);
                }
            }
            ActivationPackagePanel activationPackagePan =
                    (ActivationPackagePanel) m_oComponent;
            activationPackagePan.updateGroupingConfiguration();
        }
        return -1;
    }

    /**
     * Target Version changed so we need to handle LoadSoftWare operation.
     * setting up select boards info as appropriate to the devices of selected
     * target Version.
     *
     * @throws DCException if the update fails.
     */
    public void handleTargetVersionChangeNotification() throws DCException {

        // Reacts to a new target version. Load software hands mimic and package tasks to the
        // operation; other load software tasks clear their files and read the new version from the
        // device list combo. Load patch asks before dropping existing files. Update data rebuilds
        // its view enabled or disabled. Most paths end by rebuilding the view from getView(1).
        String strConfirmationMsg = ""; // message to display in confirmation dialog

        LoadSoftwareOperation oLoadSoftwareOperation = null;
        LoadPatchOperation oLoadPatchOperation = null;

        if (m_oTaskDevOPeration instanceof LoadSoftwareOperation) {

            // An unselected load software operation ignores the change.
            if (!((LoadSoftwareOperation)m_oTaskDevOPeration).isSelected()) {
                return;
            }
            LoadSoftwareOperation loadOperation = (LoadSoftwareOperation) m_oTaskDevOPeration;
            // if task is mimic package download task
            if (loadOperation.getOperationData().getTaskTypeId() == 3) {
                
                // GO TO previous dialog to select package
                CopyModifyTaskDialog.setTableSelectPanel();
                loadOperation.updateTargetVersionForMimicTask();
                loadOperation.setPreviousTargetversion(loadOperation.getOperationData().getTargetVersion());
                return;
                
            }else if ((loadOperation.getOperationData().getTaskTypeId() == 4) ||
                    loadOperation.getOperationData().getTaskTypeId() == 5 ||
                    loadOperation.getOperationData().getTaskTypeId() == 12 ||
                    loadOperation.getOperationData().getTaskTypeId() == 13) {
                loadOperation.updateTargetVersionForPackageTask();
                loadOperation.setPreviousTargetversion(loadOperation.getOperationData().getTargetVersion());
                return;
            }
            // The old view is removed and the file list cleared before the version is stored, so
            // the rebuilt view starts with no files.
            remove(m_oComponent);
            oLoadSoftwareOperation = (LoadSoftwareOperation)m_oTaskDevOPeration;
            LoadFileInfoListParam oLoadFileInfoLstParam = 
                    (LoadFileInfoListParam)oLoadSoftwareOperation
                    .getConfiguredPara();
            oLoadFileInfoLstParam.clearAllFilesFromList();

            DeviceListPanel deviceListPanel =
                    DCFrameWorkUtil.getCopyModifyTaskDialog().getDeviceListPanel();
            if (null == deviceListPanel) {
                return;
            }

            String targetVersion = deviceListPanel.getTargetVersionComboBox()
                    .getSelectedItem().toString();

            oLoadSoftwareOperation.getOperationData().setTargetVersion(targetVersion);

        } else if (m_oTaskDevOPeration instanceof LoadPatchOperation) {

            oLoadPatchOperation = (LoadPatchOperation)m_oTaskDevOPeration;
            LoadFileInfoListParam oLoadFileInfoLstParam =
                    (LoadFileInfoListParam)oLoadPatchOperation.getConfiguredPara();

            // Load patch asks before dropping files. Any answer other than 0 keeps them and leaves
            // the view unchanged.
            if (oLoadFileInfoLstParam.getNumberOfFiles() > 0) {
                strConfirmationMsg = ResourceManager.getInstance().getResString(
                        "LOAD_PATCH_TARGET_VERSION_CHANGE_CONFIRNMATION");
                int iConfirm = showConfirDlg(strConfirmationMsg);
                if (0 != iConfirm) {
                    return;
                }
            }
            remove(m_oComponent);
            oLoadFileInfoLstParam.clearAllFilesFromList();
        } else {
            if (m_oTaskDevOPeration instanceof UpdateDataOperation) {

                UpdateDataOperation oUpdateDataOperation =
                        (UpdateDataOperation)m_oTaskDevOPeration;

                ITask oTaskObj = oUpdateDataOperation.getOperationData();
                String strtargetVersion = oTaskObj.getTargetVersion();
                UpdateConfigParam oConfigPara =
                        (UpdateConfigParam)oUpdateDataOperation.getConfiguredPara();
                // The selected update type is reset whatever the version. An empty or null target
                // version then unselects and disables the operation and shows the view disabled.
                oConfigPara.setSelectedUpdateType("");
                if ((null == strtargetVersion) || (strtargetVersion.isEmpty())) {
                    m_oTaskDevOPeration.setSelected(false);
                    m_oTaskDevOPeration.setEnabled(false);
                    m_oEnableCheckBox.setSelected(false);
                    m_oEnableCheckBox.setEnabled(false);
                    remove(m_oComponent);
                    m_oComponent = m_oTaskDevOPeration.getView(1);
                    setParentPanel();
                    add(m_oComponent);
                    ((ModifyUpdateDataPanel)m_oComponent).enableDiableComponents(false);
                    ((UpdateConfigParam)m_oTaskDevOPeration.getConfiguredPara()).setSelectedUpdateType("");
                } else {
                    m_oTaskDevOPeration.setEnabled(true);
                    m_oEnableCheckBox.setEnabled(true);
                    remove(m_oComponent);
                    m_oComponent = m_oTaskDevOPeration.getView(1);
                    setParentPanel();
                    add(m_oComponent);
                    ((ModifyUpdateDataPanel)m_oComponent).enableDiableComponents(true);
                }
                return;
            } else if (m_oTaskDevOPeration instanceof LoadDataOperation) {
                // Load data is enabled again and then gets a fresh view below.
                m_oTaskDevOPeration.setEnabled(true);
            }
        }

        // The view is rebuilt from the operation, and setParentPanel runs before it is added back.
        if (null != m_oTaskDevOPeration) {
            remove(m_oComponent);
            m_oComponent = m_oTaskDevOPeration.getView(1);
            setParentPanel();
            add(m_oComponent);
        }
    }

    /**
     * Show confirmation dialog.
     * @param strMsg massage
     * @return    integer confirm.
     */
    private int showConfirDlg(String strMsg) {
        // Option type 0 is passed to DCOptionPane. The raw answer is returned, and
        // handleTargetVersionChangeNotification goes on only when it is 0.
        String strConfirmationMsg = strMsg;
        String strConfirmationTitle = ResourceManager.getInstance()
                .getResString("CONFIRM");
        int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil
                .getMainFrame(), strConfirmationMsg,
                strConfirmationTitle, 0);
        return iConfirm;
    }

    /**
     * Locks the pause box for a selected activation (8) with manual reboot. It never enables the
     * box again; the callers do that.
     */
    private void setPauseCheckboxDisable() {
        if (m_oTaskDevOPeration.isSelected()
                && m_oTaskDevOPeration.getOperationId()
                == 8) {
            ActivationOperation oActivationOpr =
                    (ActivationOperation)m_oTaskDevOPeration;
            if (oActivationOpr.getActivateConfigPara().isManualReboot()) {
                m_oPauseBeforeCurrentCheckBox.setEnabled(false);
            }
        }
    }

    /**
     * for cleanUP.
     */
    public void doCleanUp() {
        // The panel's references are dropped, then DCCleanupUtil cleans the component. Listeners
        // and methods read these fields, so nothing should use the panel afterwards.
        m_oPauseBeforeCurrentCheckBox = null;
        m_oEnableCheckBox = null;
        m_oResourceManager = null;
        m_oTaskDevOPeration = null;
        m_oModifyTaskObj = null;
        m_oResMngr = null;
        m_oComponent = null;
        DCCleanupUtil.cleanUpPanel(this);
    }

    /**
     * update load software.
     */
    public void updateLoadSoftware() {
        // For each load software operation in the model, the load software tab's view is replaced
        // by a fresh getView(1). A null operation list is traced and ignored.
        List<ITaskDeviceOperation> oOpList = m_oModifyTaskObj.getOperationList();
        if (null == oOpList) {
            DCDebugTracer.trace("ModifyBasePanel#updateLoad SoftwareoOpList is null");
            return;
        }
        for (ITaskDeviceOperation oOp : oOpList) {
            if (oOp instanceof LoadSoftwareOperation) {
                ModifyBasePanel oModifyBasePanel = getLoadSoftwareTabComponent();
                if (null == oModifyBasePanel) {
                    return;
                }
                // The old view is removed and the new one added; the field is updated so later
                // lookups find the new view.
                Component oComp = oModifyBasePanel.m_oTaskDevOPeration.getView(1);
                oModifyBasePanel.remove(oModifyBasePanel.m_oComponent);
                oModifyBasePanel.add(oComp);
                oModifyBasePanel.m_oComponent = oComp;
            }
        }
    }

    /**
     * The configuration of grouping activate setting.
     * Indicates breakpoint grouping activate configuration information.
     *
     * @param bSelected based on select defination there is a breakpoint in grouping activating or not.
     */
    private void checkRemoveBreakPoint(boolean bSelected) {
        // Warns only when a pause is cleared while the task's high-efficiency mode is 1.
        if (null == m_oModifyTaskObj || bSelected) {
            return;
        }
        if (!bSelected &&
                m_oModifyTaskObj.getTaskDataObj().getHighefficiencyMode() == 1) {
            // There is a breakpoint in grouping activate and the next activate has not been configured.
            DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().
                            getResString("INFO_SUGGESTION_REMOVE_ACTIVATE"));
        }

    }

    /**
     * Get the layout panel configuraton of FileSelectionPanel.
     *
     * @return m_oFileSelectionPanel
     **/
    public FileSelectionPanel getFileSelectionPanel() {
        // Returns the file selection view only for a load software operation; otherwise null.
        FileSelectionPanel oFileSelectionPanel = null;
        if (m_oTaskDevOPeration instanceof LoadSoftwareOperation
            && m_oComponent instanceof FileSelectionPanel) {
            oFileSelectionPanel = (FileSelectionPanel)m_oComponent;
        }
        return oFileSelectionPanel;
    }

    /**
     * Get the OperationList Configuration Panel.
     * @return oUpgradeOpConfigPanel UpgradeOpConfigPanel.
     */
    public UpgradeOpConfigPanel getUpgradeOperationPanel() {
        // Returns the upgrade view only for PostUpgrade or PrepareUpgrade; otherwise null.
        UpgradeOpConfigPanel oUpgradeOpConfigPanel = null;
        if (m_oComponent instanceof UpgradeOpConfigPanel
            && (m_oTaskDevOPeration instanceof PostUpgradeOperation
            || m_oTaskDevOPeration instanceof PrepareUpgradeOperation)) {
            oUpgradeOpConfigPanel = (UpgradeOpConfigPanel)m_oComponent;
        }
        return oUpgradeOpConfigPanel;
    }

    /**
     * Handles the FTP/SFTP Notification.
     */
    public void handleThirdPartyFTPNotification() {

        // Load software, load patch and backup operations rebuild their view. A browse panel's
        // path information is cleared before it replaces the old view.
        if ((m_oTaskDevOPeration instanceof LoadSoftwareOperation)
                || (m_oTaskDevOPeration instanceof LoadPatchOperation)
                || (m_oTaskDevOPeration instanceof TaskBackupOperation)) {
            Component oComp = m_oTaskDevOPeration.getView(1);
            if (oComp instanceof BrowsePanel) {
                BrowsePanel oBrowsePanel = (BrowsePanel)oComp;
                oBrowsePanel.removeAllPathInfo();
            }
            remove(m_oComponent);
            add(oComp);
            m_oComponent = oComp;
        }
    }

    /**
     * Model the breakpoint selection.
     *
     * @param bManualReboot is reboot manually need select the breakpoint before current operation.
     */
    public void enableParseB4Checkbox(boolean bManualReboot) {
        // Sets the pause box from the manual-reboot state. An unticked operation gets a cleared,
        // locked box. Manual reboot forces the pause on, locks the box and stores it on the
        // operation. Otherwise the model's isPauseEnabled sets both the tick and the lock.
        m_bManualReboot = bManualReboot;
        if (!m_oEnableCheckBox.isSelected()) {
            m_oPauseBeforeCurrentCheckBox.setSelected(false);
            m_oPauseBeforeCurrentCheckBox.setEnabled(false);
            return;
        }
        if (bManualReboot) {
            m_oPauseBeforeCurrentCheckBox.setSelected(true);
            m_oPauseBeforeCurrentCheckBox.setEnabled(false);
            m_oTaskDevOPeration.setIsPauseBeforeCurOp(true);
        } else {
            boolean isParesEnable = m_oModifyTaskObj.
                    isPauseEnabled(m_oTaskDevOPeration.getOperationId());
            m_oPauseBeforeCurrentCheckBox.setSelected(isParesEnable);
            m_oPauseBeforeCurrentCheckBox.setEnabled(isParesEnable);
        }
    }
    
    /**
     * 获取当前页面组件.
     *
     * @return Component
     */
    public Component getComponent() {
        // This no-argument overload sits beside Container.getComponent(int) and returns the
        // operation view.
        return m_oComponent;
    }

    /**
     * LoadSoftware地址配置组件设置是否enabled.
     *
     * @param isEnabled true/false
     */
    public void setFtpLoadPanelEnabled(boolean isEnabled) {
        // Forwards the negated flag to the protocol panel's combo setter; a panel without one does
        // nothing.
        if (null != m_oFtpLoadPanel) {
            m_oFtpLoadPanel.setFtpLoadCombox(!isEnabled);
        }
    }
    
    /**
     * LoadSoftware  选择文件的方式，是FTP,还是本地.
     * @param bIsSelected 是否选择ftp加载
     * @return JCheckBox
     */
    private JCheckBox getFTPLoadCheckBox(boolean bIsSelected) {
        // The box starts from the task's load software type and is usable only while the operation
        // is selected. User clicks write 1 for FTP and 0 otherwise.
        m_oFtpLoadCheckBox = new JCheckBox();
        m_oFtpLoadCheckBox.setText(m_oResMngr.getResString("IS_FTP_LOAD_SOFTWARE"));
        m_oFtpLoadCheckBox.setFocusable(false);
        m_oFtpLoadCheckBox.setSelected(bIsSelected);
        m_oFtpLoadCheckBox.setName("ftpLoadCheckBox");
        m_oFtpLoadCheckBox.setEnabled(m_oTaskDevOPeration.isSelected());
        m_oFtpLoadCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                final boolean isSelBefore = m_oFtpLoadCheckBox.isSelected();
                if (isSelBefore) {
                    m_oModifyTaskObj.getTaskDataObj().setLoadSoftwareType
                        (1);
                } else {
                    m_oModifyTaskObj.getTaskDataObj().setLoadSoftwareType
                        (0);
                }
                
            }
        });
        return m_oFtpLoadCheckBox;
    }
    
    /**
     * For a load software operation, lets the activation panel detect the
     * PreUpgrade operation when the activate operation uses ISSU mode.
     * @param oTaskDevOP TaskDeviceOperation
     */
    private void updatePreUpgrade(ITaskDeviceOperation oTaskDevOP) {
        
        // Looks up activation operation 8 in the task. When it is set to ISSU, its activation
        // panel checks for a pre-upgrade step. The local variable hides the field of the same
        // name, so the field is not changed.
        if (oTaskDevOP instanceof LoadSoftwareOperation) {
            ITaskDeviceOperation oTaskActivate = TaskInfoUtil.getTaskOperation(
                                m_oModifyTaskObj.getTaskDataObj(),
                                8);
        
            if (oTaskActivate instanceof ActivationOperation) {
                ActivationOperation m_oTaskDevOPeration = (ActivationOperation)oTaskActivate;
                ActivationOperation oActivationOpr = m_oTaskDevOPeration;
                if (null != oActivationOpr.getActivateConfigPara()
                        && oActivationOpr.getActivateConfigPara().isSelISSU()) {

                    oActivationOpr.getM_oActivationPanel()
                        .detectedPreUpgrade();
                }
            }
        } 
    }
}
