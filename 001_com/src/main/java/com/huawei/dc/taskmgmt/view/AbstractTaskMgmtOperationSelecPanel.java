/*
 * Builds and maintains the operation-selection step of task creation: a target version combo box,
 * an optional scheduled start time, optional high-efficiency and third-party FTP panels, and a
 * table of the device operations the task supports. initPanelComponent builds everything on its
 * first call. On later calls it compares the new task with stored snapshots and rebuilds only when
 * something relevant changed. The version list is filled on the event thread from SAM version
 * queries, and picking a version re-enables operations and notifies version listeners.
 * validateInput runs the time, operation, patch and FTP checks in order and returns at the first
 * error.
 */
package com.huawei.dc.taskmgmt.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfo;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfoList;
import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfoLst;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMVersion;
import com.huawei.dc.common.components.DCDateChooser;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ParamUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CheckBoxHeader;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCInmDateChooserFormat;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ContentConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.backup.TaskBackupOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PostcheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PrecheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.deletedb.DeleteDBOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loaddata.LoadDataOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadpatch.LoadPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.LoadSoftwareOperation;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.PatchConfirmOperation;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.PatchUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverDBOperation;
import com.huawei.dc.devicemanagement.deviceoperation.updatedata.UpdateDataOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradefeasibility.UpgradeFeasibilityOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PostUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PrepareUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeswitch.SetWorkModeOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.sam.SAMUtil;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.event.ISAMChangeEventListener;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.controller.IHighModeNotifier;
import com.huawei.dc.taskmgmt.controller.IThirdPartyFTPNotificationListener;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.ThirdPartyFTPNotifier;
import com.huawei.dc.taskmgmt.controller.UpModeCheckController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.LoadSimPackageInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.huawei.dc.taskmgmt.util.TaskOperCommonUtil;
import com.huawei.dc.taskmgmt.view.common.CreateTaskDialog;
import com.huawei.dc.taskmgmt.view.common.HighEfficiencyModePanel;
import com.huawei.dc.taskmgmt.view.common.TargetVersionButton;
import com.huawei.dc.taskmgmt.view.common.TaskBasePanel;
import com.huawei.dc.taskmgmt.view.common.ThirdPartyFTPPanel;
import com.huawei.dc.taskmgmt.view.common.TransferProtocolSelectPanel;
import com.huawei.dc.taskmgmt.view.createtask.IDeviceVersionChangeListener;
import com.huawei.dc.taskmgmt.view.createtask.IDeviceVersionEventregisterInterface;
import com.huawei.dc.taskmgmt.view.model.TaskMgmtOperationSelecModel;
import com.huawei.u2000.framework.help.HelpLabel;
import com.beldatra.imap12.util.dateChooser.InmDateDocument;
import com.beldatra.iview.util.format.TimeFormatService;

import gnu.trove.THashSet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * Abstract base for the operation-selection panel. Subclasses supply the operation table component
 * and the rule that turns the selected combo item into a version string. The listener callbacks it
 * implements (version change, high-efficiency mode, SAM change, third-party FTP) change the same
 * task object and operation flags that populateOperationTableData sets up, so they assume that
 * method has already run at least once.
 */
public abstract class AbstractTaskMgmtOperationSelecPanel extends TaskBasePanel
        implements IDeviceVersionChangeListener, IDeviceVersionEventregisterInterface, IHighModeNotifier,
        ISAMChangeEventListener, IThirdPartyFTPNotificationListener {

    private static final long serialVersionUID = -676380362706075832L;

    /**
     * Column 0 of the table model holds the operation id as an Integer. setActivateOperParse and
     * getParseSelectedType read it back to find the operation object in m_oTaskPanelModel.
     */
    protected static final int TABLE_MODEL_OPERATION_ID = 0;

    /**
     * Column indexes for the operation table. This one has the same value, 0, as the model id
     * column.
     */
    protected static final int TABLE_OPERATION_NAME = 0;

    protected static final int TABLE_OPERATION_CONFIGURATION = 1;

    protected static final int TABLE_PAUSE_BEFORE_CURR_OP = 2;

    /**
     * Static, so all panel instances share it. isSettingThridFTP recomputes it on every call from
     * the selection state of operations 2, 6 and 9.
     */
    private static boolean m_isSettingThirdFTP = false;

    /**
     * The three possible results of getParseSelectedType, which are cached in m_iSelectionType.
     */
    protected static final int ALL_SELECTED = 0;

    protected static final int PART_SELECTED = 1;

    protected static final int NONE_SELECTED = 2;

    /**
     * Created lazily and cached by getTargetVersionComboBox, so rebuilding the panel reuses the
     * same instance and its single item listener. When addTargetVersionItem fills the list, it
     * adds an empty entry first, which means "no target version".
     */
    public ComboBoxWithToolTip m_oTargetVersionComboBox = null;

    protected JButton m_oTargetVersionButton = null;

    protected JCheckBox m_oStartTimeCheckbox = null;

    /**
     * Enabled only while the start-time checkbox is selected. Its calendar is copied into the task
     * by the listeners that initializeGUIComponents and getStartTimeCheckbox register.
     */
    protected DCDateChooser m_ostartTimeTxt = null;

    protected DCModalDialog parentDlg = null;

    protected HighEfficiencyModePanel m_oHighEfficiencyModePanel = null;

    protected DefaultTableModel m_oTableModel = null;

    protected JTable m_oOperationTable = null;

    protected JPanel m_oTableBorderPanel = null;

    protected TransferProtocolSelectPanel m_oISFTPLoadPanel = null;

    protected JCheckBox m_oISFTPLoadCheckBox = null;

    protected ResourceManager m_oResMngr;

    protected TaskMgmtOperationSelecModel m_oTaskPanelModel = null;

    protected DeviceType m_oDevType = null;

    protected ITask m_oTaskDataObj = null;

    /**
     * This starting value is replaced in initializeGUIComponents by the chooser's actual empty
     * text. validateTaskTime compares against it to detect that no time was typed.
     */
    protected String m_strDefaultTImeString = "    -  -     :  :  ";

    protected int m_iTaskViewType = -1;

    protected String m_strContentType = null;

    /**
     * Versions returned by the last SAM query. It is set to null when the query returns nothing or
     * an error code, and then addTargetVersionItem adds only the empty placeholder.
     */
    protected List<AsnSAMVersion> m_oSAMVersionLst = new ArrayList<AsnSAMVersion>(0);

    /**
     * Raw list of IDeviceVersionChangeListener objects. notifyTargetVersionChange walks it only
     * when it is non-null.
     */
    protected ArrayList m_oVersionChangeListenerLst = null;

    protected boolean m_isT2000Task = false;

    /**
     * When false, the combo item listener ignores every selection change, so the list can be
     * changed without resetting operations.
     */
    protected boolean m_isShowMessage = true;

    /**
     * The operations currently registered as version-change listeners. Each one is kept so that
     * the next table population can unregister it before registering its replacement, which
     * prevents stale listeners from building up across rebuilds.
     */
    protected LoadSoftwareOperation m_oLoadSoftwareOperation = null;

    protected LoadPatchOperation m_oLoadPatchOperation = null;

    protected UpdateDataOperation m_oUpdataOperation = null;

    protected String selectedDevType = "";

    /**
     * Task type id plus downgrade type. For example, type 0 with downgrade type 1 stores 1. A
     * different sum on a later call is treated as a task type change.
     */
    protected int m_iPrevTaskTypeSelected = -1;

    protected boolean m_prevIsOffLineTask = false;

    protected CheckBoxHeader m_oCheckBoxHeader = null;

    /**
     * Starts at 2, which is NONE_SELECTED.
     */
    protected int m_iSelectionType = 2;// save the selection type

    /**
     * Snapshot of the task's resources, compared on later calls to detect that the device
     * selection changed.
     */
    protected THashSet<Resource> m_oPrevResourceList = null;

    protected ThirdPartyFTPPanel m_oThirdPartyFTPPanel = null;

    boolean isTheFirstTime = true;

    @Override
    public void initPanelComponent(ITask oTaskObj) throws DCException {
        // No stored task means this is the first call. The snapshots taken here (offline flag,
        // task type key, resources, device type, view type, content type) are what the else branch
        // compares against when the user returns to this step.
        if (null == m_oTaskDataObj) {
            m_oTaskDataObj = oTaskObj;
            m_prevIsOffLineTask = m_oTaskDataObj.getIsOffLineTask();
            m_iPrevTaskTypeSelected =
                    m_oTaskDataObj.getTaskTypeId()
                            + TaskSrcDstVersionCheck.getInstance().getDownGradeType(m_oTaskDataObj);

        	m_oPrevResourceList = m_oTaskDataObj.getDeviceType().getResources();
            m_oDevType = oTaskObj.getSelectedDeviceType();
            m_iTaskViewType = oTaskObj.getTaskViewType();

            m_oTaskPanelModel = new TaskMgmtOperationSelecModel();
            if (null != oTaskObj.getTaskContentType()) {
                m_strContentType = oTaskObj.getTaskContentType().getId();
            }

            // The GUI is built before the table is populated because populateOperationTableData
            // writes into the table that getTableScrollPane creates here.
            initializeGUIComponents();

            // Filling the combo is deferred to the event thread, so it runs after the table rows
            // exist. A failure shows an error dialog and closes the whole creation dialog.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        fillTargetComboBox();
                    } catch (DCException e) {
                        // The cast assumes this panel sits exactly six containers below the
                        // CreateTaskDialog. A different nesting would make the cast throw.
                        CreateTaskDialog oCreateTaskDialog =
                                (CreateTaskDialog) getParent().getParent().getParent().getParent().getParent()
                                        .getParent();
                        DCOptionPane.showMessageDialog(
                                DCFrameWorkUtil.getMainFrame(),
                                e.getMessage(),
                                ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);

                        oCreateTaskDialog.dispose();

                    }
                }
            });
            populateOperationTableData();
            // For a proxied dialog, this broadcasts "third party selected". If this panel
            // registered with the notifier during initializeGUIComponents, it receives the event
            // too, which hides the FTP load panel and disables the target version controls.
            if (CreateTaskDialog.isProxied()) {
                ThirdPartyFTPNotifier.getInstance().notifyEvent(true);
            }

        } else {
            // get the new taskdata object and compare the basic info with old
            // taskdata object

            TaskMgmtOperationSelecPanelHelper.checkIfXMLConfigExists(oTaskObj);


            // Next free grid row under row 0, which holds the version and time controls. It moves
            // down by one when the high-efficiency panel is shown, and everything below is placed
            // relative to it.
            int scrollPanePos = 1;
            if (UpModeCheckController.getInstance().isShowHighefficiencyMode(oTaskObj)) {
                if (null != m_oHighEfficiencyModePanel) {
                    this.remove(m_oHighEfficiencyModePanel);
                }

                m_oHighEfficiencyModePanel = new HighEfficiencyModePanel(oTaskObj);
                this.add(m_oHighEfficiencyModePanel, new GridBagConstraints(0, scrollPanePos, 7, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(12, 0, 0, 12), 0, 0));
                m_oHighEfficiencyModePanel.registerForNotification(this);
                // On revisits, the task flag is set to the opposite of the checkbox state. On the
                // first build, initializeGUIComponents sets it from the checkbox's enabled state
                // instead.
                oTaskObj.setIsCheckHighEfficiency(!m_oHighEfficiencyModePanel.getHighefficiencyModeCheckbox()
                        .isSelected());
                scrollPanePos++;
            } else {
                // When the panel should no longer be shown, the upgrade mode of the task and its
                // resources is refreshed with false before removal, and the task flag is cleared.
                if (null != m_oHighEfficiencyModePanel) {
                    m_oHighEfficiencyModePanel.refreshTaskAndResoruceUpMode(false);
                    this.remove(m_oHighEfficiencyModePanel);
                    oTaskObj.setIsCheckHighEfficiency(false);
                }
            }

            // The cached table panel is removed and added again so that it lands on the recomputed
            // row. getTableScrollPane returns the same instance, so the rows and selection state
            // survive.
            if (null != m_oTableBorderPanel) {
                this.remove(m_oTableBorderPanel);
            }

            this.add(getTableScrollPane(), new GridBagConstraints(0, scrollPanePos, 6, 5, 1.0, 1.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(50, 0, 0, 12), 0, 0));
            if (null != m_oISFTPLoadPanel) {
                this.remove(m_oISFTPLoadPanel);
            }
            // The caution label goes one row below the FTP load panel, and both go below the
            // five-row table. For example, with scrollPanePos 2 the table spans rows 2 to 6, the
            // FTP panel sits at row 7 and the caution label at row 8.
            initDeleteDataBaseCaution(scrollPanePos + 6);

            initFtpLoadSetPanel(scrollPanePos + 5);
            // A change of device type, device type version, view type or upgrade content type
            // discards the whole panel state and rebuilds from the new task.
            if ((m_oDevType.getDeviceTypeID() != oTaskObj.getSelectedDeviceType().getDeviceTypeID())
                    || (m_oDevType.getDeviceTypeVersionID() != oTaskObj.getSelectedDeviceType()
                            .getDeviceTypeVersionID())
                    || TaskMgmtOperationSelecPanelHelper.checkIfViewTypeChanged(oTaskObj, m_iTaskViewType)
                    || TaskMgmtOperationSelecPanelHelper.checkIfUpgradeTypeChanged(oTaskObj, m_strContentType)) {

                resetOperationSelectionPanel(oTaskObj);
            } else {

                boolean bIsTaskTypeChanged = false;
                // The type key is recomputed the same way as on the first call, and it is stored
                // only when it differs, so one change triggers exactly one reset.
                if(((oTaskObj.getTaskTypeId() + TaskSrcDstVersionCheck.getInstance().getDownGradeType(oTaskObj))
                		!= m_iPrevTaskTypeSelected)) {
                	bIsTaskTypeChanged = true;
                	m_iPrevTaskTypeSelected =
                			oTaskObj.getTaskTypeId() + TaskSrcDstVersionCheck.getInstance().getDownGradeType(oTaskObj);
                }
                m_oTaskDataObj = oTaskObj;
                m_oDevType = oTaskObj.getSelectedDeviceType();
                m_iTaskViewType = oTaskObj.getTaskViewType();

                boolean bIsOffLineChanged = false;

                // Switching between offline and online clears every third-party FTP setting on the
                // task before any rebuild, so the rebuilt panels start with third party off.
                if (m_prevIsOffLineTask != m_oTaskDataObj.getIsOffLineTask()) {
                    bIsOffLineChanged = true;
                    m_prevIsOffLineTask = m_oTaskDataObj.getIsOffLineTask();
                    m_oTaskDataObj.setThirdPartySupported(false);
                    m_oTaskDataObj.setThirdPartyServerName("");
                    m_oTaskDataObj.setThirdPartyFTPInfo(null);
                }

                boolean bIsChanged =
                        TaskMgmtOperationSelecPanelHelper.checkIsResourceListChanged(m_oTaskDataObj.getDeviceType()
                                .getResources(), m_oPrevResourceList);
                if (bIsChanged) {
                    m_oPrevResourceList = m_oTaskDataObj.getDeviceType().getResources();
                }

                // Any of the three changes rebuilds the panel. resetHighModeCheckbox then
                // re-derives the high-efficiency checkbox state from the selection of the new
                // operations.
                if (bIsTaskTypeChanged || bIsChanged || bIsOffLineChanged) {
                    resetOperationSelectionPanel(oTaskObj);
                    resetHighModeCheckbox(oTaskObj);
                }
            }
        }
    }

    private void resetOperationSelectionPanel(ITask oTaskObj) throws DCException {
        // All components are removed, but the cached combo box, button, table panel and FTP panel
        // objects are kept and re-added by initializeGUIComponents. The start-time checkbox and
        // date chooser are created fresh.
        this.removeAll();
        // The model rows are cleared directly. populateOperationTableData then appends the new
        // operations with addRow.
        m_oTableModel.getDataVector().clear();

        TaskMgmtOperationSelecPanelHelper.clearDataForT2000Task(oTaskObj);

        m_oTaskDataObj = oTaskObj;
        m_oDevType = oTaskObj.getSelectedDeviceType();
        // A new model is created so that getTaskOpObj lookups return the operation objects of the
        // new supported list.
        m_oTaskPanelModel = new TaskMgmtOperationSelecModel();
        m_iTaskViewType = oTaskObj.getTaskViewType();

        m_oPrevResourceList = m_oTaskDataObj.getDeviceType().getResources();

        if (null != oTaskObj.getTaskContentType()) {
            m_strContentType = oTaskObj.getTaskContentType().getId();
        }

        initializeGUIComponents();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    fillTargetComboBox();
                } catch (DCException e) {
                    CreateTaskDialog oCreateTaskDialog =
                            (CreateTaskDialog) getParent().getParent().getParent().getParent().getParent().getParent();
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(), ResourceManager
                            .getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);

                    oCreateTaskDialog.dispose();
                }
            }
        });
        populateOperationTableData();
        // In proxied mode, the third-party FTP checkbox is disabled after the rebuild. This relies
        // on initializeGUIComponents having created m_oThirdPartyFTPPanel for this task.
        if (CreateTaskDialog.isProxied()) {
            m_oThirdPartyFTPPanel.setEnabledThirdPartyFTPChkbox(false);

        }
    }

    private void removeAlarmNodeFromPrePostChcck(List oSupportedOpLst) {
        DeviceType oDevType = m_oTaskDataObj.getSelectedDeviceType();
        int iDevDomain = oDevType.getDeviceDomain();
        // Only in single-client mode and for device domain 1, the ALARM item is taken out of
        // operations 4 and 16.
        if (DCFrameWorkUtil.getIsSingleClient() && (1 == iDevDomain)) {
            TaskInfoUtil2.removeOperation(oSupportedOpLst, 4, "ALARM");
            TaskInfoUtil2.removeOperation(oSupportedOpLst, 16, "ALARM");
        }
    }

    protected void populateOperationTableData() throws DCException {
        // remove all of the operation table data first
        m_oOperationTable.removeAll();

        // The operation list depends on domain and task type. See getTaskSupportOpLst for how the
        // list is chosen when a task spans several device type names.
        List oSupportedOpLst = getTaskSupportOpLst();

        // for domain 4 and task type 3, remove operation 3
        if ((4 == m_oTaskDataObj.getDeviceType().getDeviceDomain()) && (3 == m_oTaskDataObj.getTaskTypeId())) {
            List<Integer> oOperIDLst = new ArrayList<Integer>(1);
            oOperIDLst.add(Integer.valueOf(3));
            TaskInfoUtil2.removeOperation(oSupportedOpLst, oOperIDLst);

        }

        // This must run before the list is stored on the task, so the stored list already excludes
        // the removed items.
        removeAlarmNodeFromPrePostChcck(oSupportedOpLst);

        TaskCommUtil.resetStackClusterChildDeviceStep(oSupportedOpLst, m_oTaskDataObj);
        // store the supported operation into task object
        m_oTaskDataObj.setSupportedOperation(oSupportedOpLst);

        // store the data into the table model
        int iSupOpLstSize = oSupportedOpLst.size();

        // get device resource list
        THashSet<Resource> oResources = m_oTaskDataObj.getDeviceType().getResources();

        // True only for device type id 174. It is used further down to leave activation unselected
        // by default.
        boolean bNE5000EDevice = (m_oTaskDataObj.getDeviceType().getDeviceTypeID() == 174);

        boolean isNorthAmericaDev = DCCommonUtil.isForExtendSpecialDevType(m_oTaskDataObj.getDeviceTypeLst());

        Vector oRowDataVector = null;
        Integer oOPerationId = null;
        // Each supported operation becomes one table row, in list order. Per-operation defaults
        // (listeners, selection, pause-before, enabled) are set on the operation object itself,
        // and the row vector starts with its id.
        for (int i = 0; i < iSupOpLstSize; i++) {
            // get the vector
            oRowDataVector = new Vector<Object>(10);
            // get the operation object
            ITaskDeviceOperation oTaskOp = (ITaskDeviceOperation) oSupportedOpLst.get(i);

            // pause before the operation that follows the pre check
            if (isNorthAmericaDev && (oTaskOp instanceof PrecheckOperation) && (i < iSupOpLstSize - 1)) {
                // The pause is set on the operation that follows the precheck. That operation's
                // own pass may later overwrite it through the BMS or DMS pause rules below.
                ITaskDeviceOperation oTaskOpAfterPrecheck = (ITaskDeviceOperation) oSupportedOpLst.get(i + 1);
                oTaskOpAfterPrecheck.setIsPauseBeforeCurOp(true);
            }

            // check if current operation is "LoadSoftware" operation
            if (oTaskOp instanceof LoadSoftwareOperation) {

                // The load software operation replaces the previously registered one as a
                // target-version listener. The same happens for load patch (only for task type 2)
                // and update data.
                updateLoadSoftwareDevVersionlistener(oTaskOp);

                // is LoadPatchOperation

            } else if (oTaskOp instanceof LoadPatchOperation) {
                updateLoadPatchDevVersionlistener(oTaskOp);

                // is UpdateDataOperation

            } else if (oTaskOp instanceof UpdateDataOperation) {
                updateUpdateDataDevVersionlistener(oTaskOp);

                // is SetWorkModeOperation

            } else if (oTaskOp instanceof SetWorkModeOperation) {
                TaskMgmtOperationSelecPanelHelper.updateWorkModeOperation((SetWorkModeOperation) oTaskOp, oResources,
                        m_oTaskDataObj);
                // is ActivationOperation

            } else if (oTaskOp instanceof ActivationOperation) {
                TaskMgmtOperationSelecPanelHelper.updateActivationOperation(oTaskOp, m_oTaskDataObj);

            }
            // update the backup operation configuration parms for domain 2
            else if (oTaskOp instanceof TaskBackupOperation) {
                // Domain 2 backup: for task type 2 only the PATCH content stays selected. For
                // other types, only STARTUPCONF is selected, and only if the content list offers
                // it. Otherwise the existing selection is left alone.
                ContentConfigParam contentConfigParam = (ContentConfigParam) oTaskOp.getConfiguredPara();
                if (2 == m_oTaskDataObj.getDeviceType().getDeviceDomain()) {
                    if (2 == m_oTaskDataObj.getTaskTypeId()) {
                        contentConfigParam.getUnselectAll();
                        contentConfigParam.setSelectedContentTypeId("PATCH");
                    } else {
                        ContentType l_selType =
                                ParamUtil.getInstance().getContentType(contentConfigParam.getContentTypeList(),
                                        "STARTUPCONF");
                        if (null != l_selType) {
                            contentConfigParam.getUnselectAll();
                            contentConfigParam.setSelectedContentTypeId("STARTUPCONF");
                        }
                    }
                }
            }

            // Upgrade feasibility is disabled while third-party FTP is on. This is done before the
            // enabled-to-selected copy below, so the operation also ends up unselected.
            if (oTaskOp instanceof UpgradeFeasibilityOperation) {
                oTaskOp.setEnabled(!m_oTaskDataObj.isThirdPartySupported());
            }

            // The task is attached to each operation before selection defaults are set, so setters
            // that consult task data can see it.
            oTaskOp.setOperationData(m_oTaskDataObj);

            // add operation id first
            oOPerationId = oTaskOp.getOperationId();
            oRowDataVector.add(oOPerationId);

            // set the task operation object to selected if
            // and only if it is enabled
            oTaskOp.setSelected(oTaskOp.isEnabled());

            // update some specified operation selected or enabled status by task type
            TaskMgmtOperationSelecPanelHelper.selectedTaskDeviceOperation(oTaskOp, m_oTaskDataObj.getTaskTypeId());

            // the upgrade feasibility operation is forced on for PTN devices
            boolean isPTNDevice = TaskInfoUtil.isContainsPTNDevices(m_oTaskDataObj);
            if (oTaskOp instanceof UpgradeFeasibilityOperation) {
                if (isPTNDevice) {
                    oTaskOp.setEnabled(false);
                    oTaskOp.setSelected(true);
                } else if (TaskInfoUtil.isContainsBMSDevices(m_oTaskDataObj)) {
                    oTaskOp.setSelected(false);
                }
            }
            // Operation id 3 is unselected by default unless the task contains PTN devices.
            if (!isPTNDevice && 3 == oOPerationId.intValue()) {
                oTaskOp.setSelected(false);
            }

            // Sub-operations of prepare and post upgrade are trimmed according to which content
            // files are selected, before pause flags are derived from selection.
            updatePrepareUpgradeForSubOperation(oTaskOp);
            updatePostUpgradeForSubOperation(oTaskOp);

            // if device type is BMS, default upgrade pause before activation
            // operation and post check operation
            if (m_oTaskDataObj.isBMSDomain()) {
                if ((oTaskOp instanceof ActivationOperation) || (oTaskOp instanceof PostcheckOperation)) {
                    oTaskOp.setIsPauseBeforeCurOp(oTaskOp.isSelected());
                }
            }

            // for DMS domain, pause before these operations when they are selected
            if (m_oTaskDataObj.isDMSDomain()
                    && ((oTaskOp instanceof ActivationOperation)
                            || (oTaskOp instanceof PostUpgradeOperation)
                            || ((oTaskOp instanceof PostcheckOperation) && (2 != m_oTaskDataObj.getTaskTypeId()))
                            || ((oTaskOp instanceof PrepareUpgradeOperation) && oTaskOp.isSelected()))) {
                oTaskOp.setIsPauseBeforeCurOp(oTaskOp.isSelected());
            }
            // This runs after the DMS pause rule, so for device type 174 the activation
            // operation's pause flag still reflects its earlier selection even though it is now
            // unselected.
            if (bNE5000EDevice) {// activation is not selected by default for NE5000E devices
                if (oTaskOp instanceof ActivationOperation) {
                    oTaskOp.setSelected(false);
                }
            }
            // All three branches add the row. Only the last one also forces a pause. That branch
            // is reached only when the DMS branch does not apply, the operation id is 8, 19 or 11,
            // the operation is enabled, and either m_isT2000Task is true or the task is a
            // T2000-domain task of type 2.
            if (m_oTaskDataObj.isDMSDomain()
                    && ((0 == m_oTaskDataObj.getTaskTypeId())
                            || (1 == m_oTaskDataObj.getTaskTypeId()) || (2 == m_oTaskDataObj
                            .getTaskTypeId()))) {
                TaskMgmtOperationSelecPanelHelper.fillRowData(oRowDataVector, oTaskOp);
                m_oTableModel.addRow(oRowDataVector);
            } else if (m_isT2000Task == false
                    && (!m_oTaskDataObj.isT2000Domain() || (2 != m_oTaskDataObj.getTaskTypeId()))
                    || (((8 != oOPerationId.intValue())
                            && (19 != oOPerationId.intValue()) && (11 != oOPerationId.intValue()))
                            || !oTaskOp.isEnabled())) {
                TaskMgmtOperationSelecPanelHelper.fillRowData(oRowDataVector, oTaskOp);
                m_oTableModel.addRow(oRowDataVector);

            } else {
                // pause before if T2000 task is "Load Startup File"
                oTaskOp.setIsPauseBeforeCurOp(true);

                TaskMgmtOperationSelecPanelHelper.fillRowData(oRowDataVector, oTaskOp);
                m_oTableModel.addRow(oRowDataVector);
            }

            // for task type 13, these operations are always selected and not
            // selectable to user
            if (((oTaskOp instanceof RecoverDBOperation)
                    || (oTaskOp instanceof DeleteDBOperation) || (oTaskOp instanceof ActivationOperation))) {
                if (13 == m_oTaskDataObj.getTaskTypeId()) {
                    oTaskOp.setEnabled(false);
                    oTaskOp.setSelected(true);
                }
            }
        }
    }

    /**
     * Returns the operations supported by the task. For domain 4 (except task type 2), each device
     * type name of the task is tried in turn with the same version and type info. The first list
     * whose backup operation has exactly one content type wins. Otherwise the last list tried is
     * returned, or null if the task has no device type names.
     */
    private List getTaskSupportOpLst() throws DCException {
        List oSupportedOpLst = null;

        if ((4 == m_oTaskDataObj.getDeviceType().getDeviceDomain())
                && (2 != m_oTaskDataObj.getTaskTypeId())) {
            List<String> devList = m_oTaskDataObj.getDeviceTypes();
            for (String devTypeName : devList) {

                // The same device type object is used on every pass. Only devTypeName changes
                // between queries.
                DeviceType oDeviceType = m_oTaskDataObj.getDeviceType();

                DeviceTypeInfo oDeviceTypeInfo =
                        DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(oDeviceType.getDeviceTypeID(),
                                oDeviceType.getDeviceTypeVersionID());

                oSupportedOpLst =
                        m_oTaskPanelModel.getSupportedOperationLst(m_oTaskDataObj, devTypeName,
                                oDeviceType.getDeviceTypeVersionName(), oDeviceTypeInfo);

                TaskBackupOperation oBackupOper = null;

                // get this task backup operation,and get the config param of
                // this backup operation
                for (int i = 0; i < oSupportedOpLst.size(); i++) {
                    if (oSupportedOpLst.get(i) instanceof TaskBackupOperation) {
                        oBackupOper = (TaskBackupOperation) oSupportedOpLst.get(i);
                        break;
                    }
                }

                if (null != oBackupOper) {

                    ContentConfigParam backupConfigParam = (ContentConfigParam) oBackupOper.getConfiguredPara();
                    // the backup operation has exactly one content type, use this list
                    if (backupConfigParam.getContentTypeList().length == 1) {
                        return oSupportedOpLst;
                    }
                }

            }

        } else {
            DeviceType oDeviceType = m_oTaskDataObj.getDeviceType();
            // Other domains use one query with the selected device type's name and the version
            // that TaskModelUtil.getCorrectDevTypeVer derives.
            oSupportedOpLst =
                    m_oTaskPanelModel.getSupportedOperationLst(m_oTaskDataObj, m_oDevType.getDeviceTypeName(),
                            TaskModelUtil.getCorrectDevTypeVer(oDeviceType), DCFrameWorkUtil.getDeviceInfoManager()
                                    .getDeviceTypeInfo(oDeviceType.getDeviceTypeID(),
                                            oDeviceType.getDeviceTypeVersionID()));

        }
        return oSupportedOpLst;

    }

    /**
     * Builds the panel's rows. Row 0 holds the target version panel (columns 0 to 1) and the start
     * time panel (columns 2 to 5). Below them come the optional high-efficiency and third-party
     * FTP rows, the operation table, the FTP load panel and the delete-database caution label.
     */
    protected void initializeGUIComponents() {

        JLabel oStartTimeLabel = new JLabel();
        oStartTimeLabel.setPreferredSize(new java.awt.Dimension(80, 20));
        oStartTimeLabel.setMinimumSize(new java.awt.Dimension(80, 20));
        oStartTimeLabel.setText(m_oResMngr.getResString("START_TIME_LABEL"));

        DCInmDateChooserFormat oDateFormat = new DCInmDateChooserFormat();
        // This assigns a static field, so the date format applies to every InmDateDocument created
        // afterwards, not just this chooser.
        InmDateDocument.defaultType = oDateFormat.getDateFormat();

        m_ostartTimeTxt = new DCDateChooser();
        m_ostartTimeTxt.setPreferredSize(new java.awt.Dimension(240, 22));
        m_ostartTimeTxt.setMinimumSize(new java.awt.Dimension(240, 22));
        m_ostartTimeTxt.setEnabled(false);
        // With no calendar the field shows its empty mask. That text is captured below as
        // m_strDefaultTImeString.
        m_ostartTimeTxt.setCalendar(null);

        // Edits reach the task only while the checkbox is selected. Otherwise the task's start
        // time is forced back to null.
        m_ostartTimeTxt.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent changeevent) {
                if (!m_oStartTimeCheckbox.isSelected()) {
                    m_oTaskDataObj.setStartTime(null);
                    m_ostartTimeTxt.updateUI();
                } else {
                    m_oTaskDataObj.setStartTime(m_ostartTimeTxt.getCalendar());
                    m_ostartTimeTxt.updateUI();
                }
            }
        });

        m_strDefaultTImeString = m_ostartTimeTxt.getTextField().getText();

        // Build Target Version Panel
        JLabel oTargetVersionLabel = new JLabel();
        oTargetVersionLabel.setPreferredSize(new java.awt.Dimension(100, 20));
        oTargetVersionLabel.setMinimumSize(new java.awt.Dimension(100, 20));
        oTargetVersionLabel.setText(m_oResMngr.getResString("TARGET_VERSION_LABEL"));

        JPanel oTargetVersionPanel = new JPanel();
        oTargetVersionPanel.setName("TaskMgmt_TaskMgmtOperationSelecPanel_oTargetVersionPanel");
        oTargetVersionPanel.setLayout(new java.awt.GridBagLayout());
        oTargetVersionPanel.add(oTargetVersionLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
                new java.awt.Insets(0, 5, 0, 0), 0, 0));

        oTargetVersionPanel.add(getTargetVersionComboBox(), new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 30, 0,
                        0), 0, 0));

        oTargetVersionPanel.add(getTargetVersionButton(), new java.awt.GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE,
                new java.awt.Insets(0, 0, 0, 0), 0, 0));
        // The help label is added only when isHelpIDFormSA returns false.
        if (!DCFrameWorkUtil.isHelpIDFormSA()) {
            oTargetVersionPanel.add(getTargetVersionhelplable(), new java.awt.GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
                    java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0),
                    0, 0));
        }

        GridBagLayout thisLayout = new GridBagLayout();
        setLayout(thisLayout);

        this.add(oTargetVersionPanel, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));

        JPanel timePanel = new JPanel();
        GridBagLayout timeLayout = new GridBagLayout();
        timePanel.setLayout(timeLayout);
        timePanel.add(getStartTimeCheckbox(), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
        timePanel.add(oStartTimeLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
        timePanel.add(m_ostartTimeTxt, new GridBagConstraints(2, 0, 2, 1, 2.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.BOTH, new Insets(12, 0, 0, 12), 0, 0));

        this.add(timePanel, new GridBagConstraints(2, 0, 4, 1, 2.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.BOTH, new Insets(0, 24, 0, 0), 0, 0));

        int scrollPanePos = 1;
        if (UpModeCheckController.getInstance().isShowHighefficiencyMode(m_oTaskDataObj)) {
            if (null != m_oHighEfficiencyModePanel) {
                this.remove(m_oHighEfficiencyModePanel);
            }
            m_oHighEfficiencyModePanel = new HighEfficiencyModePanel(m_oTaskDataObj);
            this.add(m_oHighEfficiencyModePanel, new GridBagConstraints(0, scrollPanePos, 7, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 12), 0, 0));
            m_oHighEfficiencyModePanel.registerForNotification(this);
            // The task flag is set only when the checkbox is enabled. A disabled checkbox leaves
            // whatever value the task already had.
            if (m_oHighEfficiencyModePanel.getHighefficiencyModeCheckbox().isEnabled()) {
                m_oTaskDataObj.setIsCheckHighEfficiency(true);
            }
            scrollPanePos++;
        }
        if (UpModeCheckController.getInstance().isShowThirdPartyFTP(m_oTaskDataObj)) {
            m_oThirdPartyFTPPanel = new ThirdPartyFTPPanel(m_oTaskDataObj);
            this.add(m_oThirdPartyFTPPanel, new GridBagConstraints(1, scrollPanePos, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(12, 0, 0, 12), 0, 0));
            // Registration follows the panel's visibility. A rebuild for a task without the
            // third-party option unregisters this panel, so it stops reacting to FTP
            // notifications.
            ThirdPartyFTPNotifier.getInstance().addNotificationListener(this);
            scrollPanePos++;
        } else {
            ThirdPartyFTPNotifier.getInstance().removeNotificationListener(this);

        }
        this.add(getTableScrollPane(), new GridBagConstraints(0, scrollPanePos, 6, 5, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(12, 0, 0, 12), 0, 0));

        initDeleteDataBaseCaution(scrollPanePos + 6);
        initFtpLoadSetPanel(scrollPanePos + 5);

        // enable the target version only for a single device type task that is
        // not proxied and uses no third party FTP
        if (CreateTaskDialog.isProxied()
                || (TaskMgmtOperationSelecPanelHelper.isMultiDevTypeTask(m_oTaskDataObj))
                || m_oTaskDataObj.isThirdPartySupported()) {

            m_oTargetVersionComboBox.setEnabled(false);
            m_oTargetVersionButton.setEnabled(false);
        } else {
            m_oTargetVersionComboBox.setEnabled(true);
            m_oTargetVersionButton.setEnabled(true);
        }

    }

    /**
     * A new checkbox is created on every call and replaces the field. Its listener enables the
     * date chooser and keeps the task start time in step with it. Unchecking clears both the task
     * time and the chooser. Checking seeds both with the current server time.
     */
    protected JCheckBox getStartTimeCheckbox() {
        m_oStartTimeCheckbox = new JCheckBox();
        m_oStartTimeCheckbox
                .setName("TaskMgmt_TaskMgmtOperationSelecPanel_m_oStartTimeCheckbox");
        m_oStartTimeCheckbox.setPreferredSize(new java.awt.Dimension(21, 21));
        m_oStartTimeCheckbox.setMinimumSize(new java.awt.Dimension(21, 21));

        m_oStartTimeCheckbox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                m_ostartTimeTxt.setEnabled(m_oStartTimeCheckbox.isSelected());

                if (!m_oStartTimeCheckbox.isSelected()) {
                    m_oTaskDataObj.setStartTime(null);

                    m_ostartTimeTxt.setCalendar(null);
                    m_ostartTimeTxt.updateUI();
                } else {
                    // 获取当前日期
                    Calendar oCurrentTime = TaskSyncCommController.getInstance().getCurrentServerTime(true);
                    // 设置当前日期
                    m_ostartTimeTxt.setCalendar(oCurrentTime);
                    m_oTaskDataObj.setStartTime(oCurrentTime);

                    m_ostartTimeTxt.updateUI();
                }
            }
        });
        return m_oStartTimeCheckbox;
    }

    protected HelpLabel oTargetVersionhelpLable = null;

    /**
     * Builds a new help label on each call, using the help topic id from the help map resource
     * file.
     */
    public HelpLabel getTargetVersionhelplable() {
        String strTargetVersionHelpID =
                ResourceManager.getInstance().getResString("HELP_TOPIC_TARGET_VERSION_LABEL", "helpmapfile");
        oTargetVersionhelpLable = new HelpLabel("", strTargetVersionHelpID);
        oTargetVersionhelpLable.setPreferredSize(new java.awt.Dimension(20, 20));
        oTargetVersionhelpLable.setMinimumSize(new java.awt.Dimension(20, 20));
        oTargetVersionhelpLable.setIcon(ResourceManager.getInstance().getImage("help1.png"));
        return oTargetVersionhelpLable;
    }

    /**
     * Created once and cached. Later rebuilds reuse the button created with the task that was
     * current on the first call.
     */
    protected JButton getTargetVersionButton() {
        if (m_oTargetVersionButton != null) {
            return m_oTargetVersionButton;
        }
        m_oTargetVersionButton = new TargetVersionButton(m_oTaskDataObj);

        m_oTargetVersionButton.setName("TaskMgmt_TaskMgmtOperationSelecPanel_m_oTargetVersionButton");

        return m_oTargetVersionButton;
    }

    /**
     * Static flags shared by all panels. While bDifFilePath is true, combo selections are ignored.
     * bAutoChange swallows exactly one SELECTED event that reaches its check and then clears
     * itself.
     */
    static boolean bDifFilePath = false;

    static boolean bAutoChange = false;

    /**
     * Created once with a single item listener. The listener reacts only to SELECTED events that
     * get past the guards. It re-enables all operations, stores the chosen version on the task and
     * enables or disables operations 5, 7 and 33. An empty choice resets load file lists. A real
     * change is passed on to version listeners.
     */
    public JComboBox getTargetVersionComboBox() {
        if (m_oTargetVersionComboBox != null) {
            return m_oTargetVersionComboBox;
        }
        m_oTargetVersionComboBox = new ComboBoxWithToolTip();

        m_oTargetVersionComboBox.setName("TaskMgmt_TaskMgmtOperationSelecPanel_m_oTargetVersionComboBox");
        m_oTargetVersionComboBox.setPreferredSize(new java.awt.Dimension(190, 20));
        m_oTargetVersionComboBox.setMinimumSize(new java.awt.Dimension(190, 20));
        m_oTargetVersionComboBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                // Swing fires DESELECTED for the old item and SELECTED for the new one. Handling
                // only the second avoids running the logic twice per change.
                if (e.getStateChange() == ItemEvent.DESELECTED) {
                    return;
                }

                if (!m_isShowMessage) {
                    return;
                }

                if (null == m_oTargetVersionComboBox.getSelectedItem()) {
                    return;
                }

                if (true == bDifFilePath) {
                    return;
                }

                if (bAutoChange) {
                    bAutoChange = false;
                    return;
                }
                // Operations are first returned to their enabled state so that version-specific
                // rules start from a clean state.
                TaskMgmtOperationSelecPanelHelper.enableAllOperations(true, m_oTaskDataObj);
                refreshTable();

                Object oTargetVersion = m_oTargetVersionComboBox.getSelectedItem();

                String strTargetVersion = null;

                if (null != oTargetVersion) {
                    strTargetVersion = getSelectedTragetVersion();
                    m_oTaskDataObj.setTargetVersion(strTargetVersion);
                    // A non-empty version switches operations 7 and 5 with true. An empty one
                    // switches 5 and 33 with false.
                    if (0 != strTargetVersion.trim().length()) {
                        TaskMgmtOperationSelecPanelHelper.updateSpecifiedOperation(7, true, m_oTaskDataObj);

                        TaskMgmtOperationSelecPanelHelper.updateSpecifiedOperation(5, true, m_oTaskDataObj);
                    } else {
                        TaskMgmtOperationSelecPanelHelper.updateSpecifiedOperation(5, false, m_oTaskDataObj);

                        TaskMgmtOperationSelecPanelHelper.updateSpecifiedOperation(33, false, m_oTaskDataObj);
                    }

                    // Choosing the empty entry undoes file choices that depended on a version. For
                    // task type 2 this applies to operation 9, otherwise to operation 6. Operation
                    // 7 is enabled again, and the method returns without notifying listeners.
                    if (null == m_oTargetVersionComboBox.getSelectedItem()
                            || m_oTargetVersionComboBox.getSelectedItem().toString().equals("")) {

                        ITaskDeviceOperation oTaskDevOP = null;
                        if (2 == m_oTaskDataObj.getTaskTypeId()) {
                            oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(9);

                        } else {
                            oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(6);

                        }
                        boolean isUpdataTable = false;
                        if (null != oTaskDevOP) {

                            if (m_oTaskDataObj.getTaskTypeId() == 3) {
                                // For task type 3 only the device list of the SIM package info is
                                // emptied. Other task types trim the load file list instead.
                                LoadSimPackageInfo loadSimPackageInfo = m_oTaskDataObj.getLoadSimPackageInfo();
                                if (null != loadSimPackageInfo) {
                                    loadSimPackageInfo.setDevList(new Vector<>());
                                }

                                if (oTaskDevOP instanceof LoadSoftwareOperation) {
                                    ((LoadSoftwareOperation) oTaskDevOP).setPreviousTargetversion("");
                                }
                            } else {
                                LoadFileInfoListParam loadFileInfoListParam =
                                        (LoadFileInfoListParam) oTaskDevOP.getConfiguredPara();

                                List<LoadFileInfo> loadfileLst = new ArrayList<LoadFileInfo>(0);

                                // Only the files that getFilesFromLevel(1) returns are kept. Every
                                // other file chosen for the old version is dropped from the list.
                                loadfileLst.addAll(loadFileInfoListParam.getFilesFromLevel(1));

                                loadFileInfoListParam.setLoadFileInfoList(loadfileLst);

                                if (oTaskDevOP instanceof LoadSoftwareOperation) {
                                    ((LoadSoftwareOperation) oTaskDevOP).setPreviousTargetversion("");
                                }

                                // For task type 5 at board level, activation info depends on the
                                // chosen version, so it is cleared whenever the version changes.
                                if (m_oTaskDataObj.getTaskTypeId() == 5
                                        && m_oTaskDataObj.getUpgradeLevel() == Task.BOARD_LEVEL) {
                                    m_oTaskDataObj.setActivationInfo(null);
                                }
                            }

                            isUpdataTable = true;
                        }

                        oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(7);
                        if (null != oTaskDevOP) {
                            LoadDataOperation oLoadDataOpr = (LoadDataOperation) oTaskDevOP;
                            oLoadDataOpr.setEnabled(true);
                            isUpdataTable = true;
                        }
                        if (isUpdataTable) {
                            refreshTable();
                        }
                        return;
                    }

                    if (m_oTaskDataObj.getTaskTypeId() == 5
                            && m_oTaskDataObj.getUpgradeLevel() == Task.BOARD_LEVEL) {
                        m_oTaskDataObj.setActivationInfo(null);
                    }

                    if ((0 == ((String) m_oTargetVersionComboBox.getSelectedItem()).length())
                            && (m_oTaskDataObj.getTaskTypeId() != 3
                                    && m_oTaskDataObj.getTaskTypeId() != 4 && m_oTaskDataObj
                                    .getTaskTypeId() != 5)) {
                        return;
                    }

                    // The old index comes from ComboBoxWithToolTip. The old item's text is passed
                    // to the patch operation as its previous target version before the new one is
                    // announced.
                    int oldSelectIndex = m_oTargetVersionComboBox.getOldSelectIndex();

                    int newSelectIndex = m_oTargetVersionComboBox.getSelectedIndex();
                    // if patch has updated
                    if ((null != m_oLoadPatchOperation)
                            && (null != m_oTargetVersionComboBox.getItemAt(oldSelectIndex))) {

                        m_oLoadPatchOperation.setPreviousTargetversion(m_oTargetVersionComboBox.getItemAt(oldSelectIndex)
                                .toString());
                    }
                    // Listeners are notified only when the index really moved and the new item is
                    // not empty. Re-selecting the same entry just refreshes the table.
                    if ((oldSelectIndex != newSelectIndex)
                            && (!m_oTargetVersionComboBox.getSelectedItem().equals(""))) {
                        notifyTargetVersionChange();
                    }

                    refreshTable();

                }

            }
        });

        return m_oTargetVersionComboBox;
    }

    /**
     * The redraw is deferred to the event thread and skips any part not yet created, so callers
     * may use it before or during a rebuild.
     */
    public void refreshTable() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (null != m_oOperationTable) {
                    m_oOperationTable.getTableHeader().updateUI();
                    m_oOperationTable.updateUI();
                }

                if (null != m_oCheckBoxHeader) {
                    m_oCheckBoxHeader.repaint();
                    m_oCheckBoxHeader.updateUI();
                }
            }
        });
    }

    private void initFtpLoadSetPanel(int iPosition) {
        // The FTP load panel is shown only for domain 4 with task types 4, 5, 12 or 13, or with
        // task type 2 when the task includes a TL1 device.
        if ((m_oTaskDataObj.getDeviceType().getDeviceDomain() == 4)
                && ((5 == m_oTaskDataObj.getTaskTypeId()) || (4 == m_oTaskDataObj
                        .getTaskTypeId())
                        || (12 == m_oTaskDataObj
                                .getTaskTypeId()) || (13 == m_oTaskDataObj
                        .getTaskTypeId()) || (DCCommonUtil.isIncludeTL1Device(m_oTaskDataObj) && 2 == m_oTaskDataObj
                        .getTaskTypeId()))) {
            // A gridheight of 0 is GridBagConstraints.REMAINDER, so the panel takes the last row
            // of its column.
            this.add(getFtpLoadSetPane(), new GridBagConstraints(0, iPosition, 6, 0, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            // If third-party FTP is already selected when the panel is placed, it is hidden at
            // once, matching what handleThirdPartyFTPChangeNotification does later.
            if ((null != m_oThirdPartyFTPPanel) && (m_oThirdPartyFTPPanel.isSelectThirdPartyFTP())) {
                m_oISFTPLoadPanel.setEnabled(false);
                m_oISFTPLoadPanel.setVisible(false);
            }
        }
    }

    private void initDeleteDataBaseCaution(int iPosition) {
        int iDownGrade_DeleteDB = 1;

        // The red caution text is added only for task type 13 when the downgrade type is 1.
        if ((TaskSrcDstVersionCheck.getInstance().getDownGradeType(m_oTaskDataObj) == iDownGrade_DeleteDB)
                && (13 == m_oTaskDataObj.getTaskTypeId())) {
            oDeleteDBLabel.setText("<html><br><b><Font color = #C4302D>"
                    + ResourceManager.getInstance().getResString("NODE_ID_DELETE_DATABASE") + " "
                    + ResourceManager.getInstance().getResString("DELETE_DATABASE_OPERATION") + "</br>" + "</html>");

            this.add(oDeleteDBLabel, new GridBagConstraints(0, iPosition, 0, 0, 0.0, 0.0, GridBagConstraints.EAST,
                    GridBagConstraints.BOTH, new Insets(11, 5, 10, 0), 0, 0));

        }
    }

    /**
     * A single static label serves every panel instance. Because a Swing component can have only
     * one parent, adding it here removes it from any other panel that holds it.
     */
    private static JLabel oDeleteDBLabel = new JLabel();

    /**
     * Built once and cached. The subclass table from getOperationTable is therefore created only
     * once per panel, and later rebuilds only re-add this panel.
     */
    private JPanel getTableScrollPane() {
        if (null != m_oTableBorderPanel) {
            return m_oTableBorderPanel;
        }

        m_oTableBorderPanel = new JPanel();
        m_oTableBorderPanel
                .setName("TaskMgmt_TaskMgmtOperationSelecPanel_m_oTableBorderPanel");
        JScrollPane oTableScrollPane = new JScrollPane();
        oTableScrollPane
                .setName("TaskMgmt_TaskMgmtOperationSelecPanel_oTableScrollPane");

        Border border1 = BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134));
        TitledBorder oTitleBorder = new TitledBorder(border1, m_oResMngr.getResString("TASK_DIALOG_BORDER_TITLE"));

        m_oTableBorderPanel.setPreferredSize(new java.awt.Dimension(598, 285));
        m_oTableBorderPanel.setMinimumSize(new java.awt.Dimension(598, 285));
        m_oTableBorderPanel.setBorder(oTitleBorder);

        GridBagLayout tablePanLayout = new GridBagLayout();
        m_oTableBorderPanel.setLayout(tablePanLayout);

        oTableScrollPane.setPreferredSize(new java.awt.Dimension(566, 247));
        oTableScrollPane.setMinimumSize(new java.awt.Dimension(566, 247));

        oTableScrollPane.setViewportView(getOperationTable());

        m_oTableBorderPanel.add(oTableScrollPane, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new java.awt.Insets(10, 5,
                        12, 5), 0, 0));
        return m_oTableBorderPanel;

    }

    /**
     * Supplies the table placed in the scroll pane. It is called only once per panel because the
     * table panel is cached.
     */
    protected abstract Component getOperationTable();

    /** The selected target version; for the transport domain without the device type the list shows after it. */
    public abstract String getSelectedTragetVersion();

    /**
     * The panel is cached, but the checkbox reference is refreshed on each call. validateInput
     * relies on m_oISFTPLoadCheckBox being set whenever m_oISFTPLoadPanel exists.
     */
    private JPanel getFtpLoadSetPane() {
        if (null == m_oISFTPLoadPanel) {
            // put into the main panel
            m_oISFTPLoadPanel = new TransferProtocolSelectPanel(m_oTaskDataObj, true);
        }

        m_oISFTPLoadCheckBox = m_oISFTPLoadPanel.getFTPLoadCheckBox();
        return m_oISFTPLoadPanel;
    }

    /**
     * Nothing happens when the high-efficiency panel is absent or hidden. The checkbox is disabled
     * only when operation 6 exists and is unselected. If the operation is missing, the checkbox
     * stays enabled.
     */
    private void resetHighModeCheckbox(ITask oTaskObj) {
        if (null == m_oHighEfficiencyModePanel
                || !UpModeCheckController.getInstance().isShowHighefficiencyMode(oTaskObj)) {
            return;
        }

        ITaskDeviceOperation oTaskLoadSoftwareOper =
                TaskInfoUtil.getTaskOperation(oTaskObj, 6);
        if (null != oTaskLoadSoftwareOper && !oTaskLoadSoftwareOper.isSelected()) {
            m_oHighEfficiencyModePanel.setCheckboxEnableStatus(false);
        } else {
            m_oHighEfficiencyModePanel.setCheckboxEnableStatus(true);
        }
    }

    /**
     * Each listener receives the raw text of the selected item, including any "(device type)"
     * suffix, not the value from getSelectedTragetVersion.
     */
    public void notifyTargetVersionChange() {
        String strTargetVersion = "";
        if (null != m_oVersionChangeListenerLst) {
            for (int index = 0; index < m_oVersionChangeListenerLst.size(); index++) {
                IDeviceVersionChangeListener oDevVersionChangeListener =
                        (IDeviceVersionChangeListener) m_oVersionChangeListenerLst.get(index);

                strTargetVersion = m_oTargetVersionComboBox.getSelectedItem().toString();
                oDevVersionChangeListener.deviceVersionChangeNotification(strTargetVersion);
            }
        }
    }

    /**
     * Clears the combo, then runs one SAM version query per distinct device type among the
     * selected resources and appends each result. An error code from any query stops the whole
     * fill, leaving only the entries added so far plus the empty entry if the list was empty.
     */
    public void fillTargetComboBox() throws DCException {
        IDeviceInfoManager oDeviceInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();
        DeviceTypeInfo oDeviceTypeInfo =
                oDeviceInfoMgr.getDeviceTypeInfo(m_oDevType.getDeviceTypeID(), m_oDevType.getDeviceTypeVersionID());

        ArrayList devTypeList = new ArrayList();

        m_oTargetVersionComboBox.removeAllItems();

        THashSet<Resource> oResLst = m_oTaskDataObj.getSelectedDeviceType().getResources();

        Iterator<Resource> oResItor = oResLst.iterator();
        Resource oRes = null;
        while (oResItor.hasNext()) {
            oRes = oResItor.next();
            // Resources with a device type already seen are skipped, so each type is queried once.
            // For example, three resources of types A, A and B give two queries.
            if (devTypeList.size() == 0) {
                devTypeList.add(oRes.getDeviceType());
            } else {
                if (devTypeList.contains(oRes.getDeviceType())) {
                    continue;
                }
                devTypeList.add(oRes.getDeviceType());
            }

            // For T2000-domain tasks, the type info of the resource's own device is used so that
            // the query matches that device.
            if (oDeviceTypeInfo.isT2000Domain()) {
                oDeviceTypeInfo =
                        DeviceInfoManagerImpl.getInstance().getDevice(oRes.getDeviceID()).getDeviceTypeInfo();

            }

            String strSelectedVersion = oRes.getDeviceVersion();

            ISAMManager oSAManager = SAMManager.getInstance();
            int iErrorCode = -1;
            SAMFileInfo oSAMFileInfo = new SAMFileInfo();

            oSAMFileInfo.setDeviceTypeInfo(oDeviceTypeInfo);

            AsnSAMGetVersionRsp oAsnSAMGetVersionRsp =
                    oSAManager.getAsnSAMGetVersionReq(oSAMFileInfo, m_oTaskDataObj.getTaskTypeId());

            // A null response is not treated as an error. The list becomes null and the loop goes
            // on, so only the empty placeholder is added for this type.
            if (oAsnSAMGetVersionRsp == null) {
                m_oSAMVersionLst = null;
            } else {
                iErrorCode = oAsnSAMGetVersionRsp.oErrorInfo.iErrorNo.intValue();
                if (iErrorCode != 0) {
                    DCDebugTracer.trace("getAsnSAMGetVersionReq error : " + iErrorCode);

                    m_oSAMVersionLst = null;
                    if (m_oTargetVersionComboBox.getItemCount() == 0) {
                        m_oTargetVersionComboBox.addItem("");
                    }
                    return;
                }
                m_oSAMVersionLst = oAsnSAMGetVersionRsp.oAsnSAMVersionLst;
            }

            if (oDeviceTypeInfo.isT2000Domain()) {
                addTargetVersionItem(strSelectedVersion, oRes.getDeviceType());
            } else {
                addTargetVersionItem(strSelectedVersion);
            }
        }
    }

    /**
     * Adds one entry per SAM version, tagged with the device type. For example, software "V1",
     * patch "P2" and type "X" give "V1_P2(X)" for task type 2 and "V1(X)" otherwise. An empty
     * software version adds an empty string.
     */
    protected void addTargetVersionItem(String strSelectedVersion, String devType) {
        if (m_oTargetVersionComboBox.getItemCount() == 0) {
            m_oTargetVersionComboBox.addItem("");
        }
        String strTargVersion = "";
        String strDevVersion = "";
        String strPatchDevVersion = "";
        AsnSAMVersion oAsnSAMVersion = null;

        if (m_oSAMVersionLst != null) {
            for (int index = 0; index < m_oSAMVersionLst.size(); index++) {
                oAsnSAMVersion = m_oSAMVersionLst.get(index);

                strDevVersion = new String(oAsnSAMVersion.stringSWVersion);
                strPatchDevVersion = new String(oAsnSAMVersion.stringPatchVersion);
                if (!strDevVersion.isEmpty()) {
                    strTargVersion += strDevVersion;
                    if ((2 == m_oTaskDataObj.getTaskTypeId())
                            && !strPatchDevVersion.isEmpty()) {
                        strTargVersion += "_" + strPatchDevVersion + "(" + devType + ")";
                    } else {
                        strTargVersion += "(" + devType + ")";
                    }
                }

                m_oTargetVersionComboBox.addItem(strTargVersion);
                strTargVersion = "";
                strDevVersion = "";
                strPatchDevVersion = "";
            }
        }
    }

    /**
     * For DMS tasks of type 2, entries are "software_patch", or just the software when there is no
     * patch. Otherwise, entries with an empty software version are skipped when the resource has a
     * current version, and all other entries add the software version alone.
     */
    protected void addTargetVersionItem(String strSelectedVersion) {
        String strDevVersion = "";
        String strPatchDevVersion = "";
        AsnSAMVersion oAsnSAMVersion = null;
        if (m_oTargetVersionComboBox.getItemCount() == 0) {
            m_oTargetVersionComboBox.addItem("");
        }
        if (m_oSAMVersionLst != null) {
            for (int index = 0; index < m_oSAMVersionLst.size(); index++) {
                oAsnSAMVersion = m_oSAMVersionLst.get(index);

                strDevVersion = new String(oAsnSAMVersion.stringSWVersion);
                strPatchDevVersion = new String(oAsnSAMVersion.stringPatchVersion);
                if (((2 == m_oTaskDataObj.getTaskTypeId()) && (m_oTaskDataObj
                        .isDMSDomain()))) {

                    if (!strPatchDevVersion.isEmpty()) {
                        m_oTargetVersionComboBox.addItem(strDevVersion + "_" + strPatchDevVersion);

                    } else {
                        m_oTargetVersionComboBox.addItem(strDevVersion);
                    }
                } else if (StringUtils.isNullOrEmptyStr(strDevVersion)
                        && !Collator.getInstance().equals(strSelectedVersion, "")) {
                    DCDebugTracer.trace("do not need handle this ,strDevVersion : " + strDevVersion);
                }
                else {
                    m_oTargetVersionComboBox.addItem(strDevVersion);
                }
            }
        }
    }

    /**
     * When no PROGRAM file is selected, either as normal content or as startup config, the
     * prepare-upgrade operation's UpgradeBootROM sub-operation is updated through TaskInfoUtil2.
     */
    private void updatePrepareUpgradeForSubOperation(ITaskDeviceOperation oTaskOp) {
        boolean bIsProgramFileSelected =
                (TaskInfoUtil.isFileSelectedForContentType(m_oTaskDataObj, "PROGRAM") || TaskInfoUtil2
                        .isStartupConfigFileSelectedForContentType(m_oTaskDataObj, "PROGRAM"));
        if (!bIsProgramFileSelected && (oTaskOp instanceof PrepareUpgradeOperation)) {
            TaskInfoUtil2.updatePrepareUpgradeForSubOperation(m_oTaskDataObj, "UpgradeBootROM");
        }
    }

    /**
     * Works the same way for post upgrade. No PATCH file updates the UpgradePatch sub-operation,
     * and no GTLLicense file updates ActiveGTL.
     */
    private void updatePostUpgradeForSubOperation(ITaskDeviceOperation oTaskOp) {
        boolean bIsPatchFileSelected = TaskInfoUtil.isFileSelectedForContentType(m_oTaskDataObj, "PATCH");
        if (!bIsPatchFileSelected && (oTaskOp instanceof PostUpgradeOperation)) {
            TaskInfoUtil2.updatePostUpgradeForSubOperation(m_oTaskDataObj, "UpgradePatch");

        }
        boolean bIsGTLLicenseFileSelected = TaskInfoUtil.isFileSelectedForContentType(m_oTaskDataObj, "GTLLicense");
        if (!bIsGTLLicenseFileSelected && (oTaskOp instanceof PostUpgradeOperation)) {
            TaskInfoUtil2.updatePostUpgradeForSubOperation(m_oTaskDataObj, "ActiveGTL");

        }
    }

    /**
     * The old instance is unregistered before the new one is stored and registered, so at most one
     * load software operation listens at a time.
     */
    private void updateLoadSoftwareDevVersionlistener(ITaskDeviceOperation oTaskOp) {
        LoadSoftwareOperation loadSoftwareOperation = (LoadSoftwareOperation) oTaskOp;
        if (null != m_oLoadSoftwareOperation) {
            removeDeviceVersionChangelistener(m_oLoadSoftwareOperation);
        }
        m_oLoadSoftwareOperation = loadSoftwareOperation;
        addDeviceVersionChangelistener(loadSoftwareOperation);
    }

    private void updateUpdateDataDevVersionlistener(ITaskDeviceOperation oTaskOp) {
        UpdateDataOperation oUpdateDataOperation = (UpdateDataOperation) oTaskOp;
        if (null != m_oUpdataOperation) {
            removeDeviceVersionChangelistener(m_oUpdataOperation);
        }
        m_oUpdataOperation = oUpdateDataOperation;
        addDeviceVersionChangelistener(oUpdateDataOperation);
    }

    /**
     * Only task type 2 registers its load patch operation. For other types the previous
     * registration and field stay as they were.
     */
    private void updateLoadPatchDevVersionlistener(ITaskDeviceOperation oTaskOp) {
        if (m_oTaskDataObj.getTaskTypeId() == 2) {
            LoadPatchOperation loadPatchOperation = (LoadPatchOperation) oTaskOp;
            if (null != m_oLoadPatchOperation) {
                removeDeviceVersionChangelistener(m_oLoadPatchOperation);
            }
            m_oLoadPatchOperation = loadPatchOperation;
            addDeviceVersionChangelistener(loadPatchOperation);
        }
    }

    /**
     * Returns true when at least one of operations 2, 6 or 9 exists and is selected. The result is
     * also stored in the shared static flag.
     */
    public boolean isSettingThridFTP() {
        ITaskDeviceOperation oTaskDevOPBackup = m_oTaskPanelModel.getTaskOpObj(2);
        boolean m_isBackUp = false;
        if (null != oTaskDevOPBackup) {
            m_isBackUp = oTaskDevOPBackup.isSelected();
        }
        ITaskDeviceOperation oTaskDevOPLoadSW = m_oTaskPanelModel.getTaskOpObj(6);
        boolean m_isLoadSoftWare = false;
        if (null != oTaskDevOPLoadSW) {
            m_isLoadSoftWare = oTaskDevOPLoadSW.isSelected();
        }

        ITaskDeviceOperation oTaskDevOPLoadPatch = m_oTaskPanelModel.getTaskOpObj(9);
        boolean m_loadPatch = false;
        if (null != oTaskDevOPLoadPatch) {
            m_loadPatch = oTaskDevOPLoadPatch.isSelected();
        }
        if (m_isBackUp || m_isLoadSoftWare || m_loadPatch) {
            m_isSettingThirdFTP = true;
        } else {
            m_isSettingThirdFTP = false;
        }
        return m_isSettingThirdFTP;
    }

    /**
     * Reacts to the third-party FTP checkbox. Selecting it hides the FTP load panel, resets the
     * target version to the first entry and locks it, adjusts operation 28, and clears the load
     * file lists of operations 6 and 9. Deselecting it unlocks the version controls only for
     * single-device-type tasks.
     */
    @Override
    public void handleThirdPartyFTPChangeNotification(boolean bSelected) {
        if (null != m_oISFTPLoadPanel) {

            m_oISFTPLoadPanel.setEnabled(!bSelected);
            m_oISFTPLoadPanel.setVisible(!bSelected);
        }

        if (!bSelected && !TaskMgmtOperationSelecPanelHelper.isMultiDevTypeTask(m_oTaskDataObj)) {
            if (null != m_oTargetVersionComboBox) {
                m_oTargetVersionComboBox.setEnabled(true);
            }
            if (null != m_oTargetVersionButton) {
                m_oTargetVersionButton.setEnabled(true);
            }
        } else {
            if (null != m_oTargetVersionComboBox) {
                if (1 <= m_oTargetVersionComboBox.getItemCount()) {
                    // When this changes the selection, it fires the combo's item listener. With
                    // index 0 being the empty entry, that resets version-dependent file lists and
                    // operations.
                    m_oTargetVersionComboBox.setSelectedIndex(0);
                }
                m_oTargetVersionComboBox.setEnabled(false);
            }
            if (null != m_oTargetVersionButton) {
                m_oTargetVersionButton.setEnabled(false);
            }
        }
        // This check comes after the component updates, so those still run when no task is
        // attached yet.
        if (null == m_oTaskDataObj) {
            return;
        }
        enableOperation(bSelected);
        if (null != m_oTaskDataObj.getTaskDeviceOperation(9)) {
            Object oPara =
                    m_oTaskDataObj.getTaskDeviceOperation(9)
                            .getConfiguredPara();
            if (oPara instanceof LoadFileInfoListParam) {
                ((LoadFileInfoListParam) oPara).clearAllFilesFromList();
            }
        }
        if (null != m_oTaskDataObj.getTaskDeviceOperation(2)) {
            Object oPara =
                    m_oTaskDataObj.getTaskDeviceOperation(2)
                            .getConfiguredPara();
            if (oPara instanceof ContentConfigParam) {
                // The backup configuration is adjusted by the helper for the new FTP mode.
                // Operation 2's file selection is not cleared the way operations 6 and 9 are.
                TaskMgmtOperationSelecPanelHelper.updateBackupConfigParamForFTP(m_oTaskDataObj,
                        (ContentConfigParam) oPara);
            }
        }

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oOperationTable.updateUI();
                m_oOperationTable.getTableHeader().updateUI();
            }
        });
    }

    /**
     * Selecting third party disables and deselects operation 28. Deselecting it only re-enables 28
     * without selecting it again. Operation 6's files are always cleared, and for task type 0 with
     * third party on, operation 7's files are cleared too.
     */
    private void enableOperation(boolean bSelected) {
        if (null != m_oTaskDataObj.getTaskDeviceOperation(28)) {
            if (bSelected) {
                m_oTaskDataObj.getTaskDeviceOperation(28)
                        .setEnabled(false);
                m_oTaskDataObj.getTaskDeviceOperation(28)
                        .setSelected(false);
            } else {
                m_oTaskDataObj.getTaskDeviceOperation(28)
                        .setEnabled(true);
            }
        }
        if (null != m_oTaskDataObj.getTaskDeviceOperation(6)) {
            Object oPara =
                    m_oTaskDataObj.getTaskDeviceOperation(6)
                            .getConfiguredPara();
            if (oPara instanceof LoadFileInfoListParam) {
                ((LoadFileInfoListParam) oPara).clearAllFilesFromList();
            }
            if ((m_oTaskDataObj.getTaskTypeId() == 0)
                    && m_oTaskDataObj.isThirdPartySupported()) {
                ITaskDeviceOperation oTaskDeviceOperation =
                        m_oTaskDataObj.getTaskDeviceOperation(7);
                if (null != oTaskDeviceOperation) {
                    Object oParaData = oTaskDeviceOperation.getConfiguredPara();
                    if (oParaData instanceof LoadFileInfoListParam) {
                        ((LoadFileInfoListParam) oParaData).clearAllFilesFromList();
                    }

                }

            }
        }
    }

    /**
     * Refreshes the version list after SAM file changes. Files without a version are skipped. For
     * each file's device types, processing stops entirely at the first type that differs from the
     * task's first device type. Task type 2 considers only PATCH content. A T2000 type refreshes
     * for every listed type, and any other type refreshes once per file.
     */
    protected void handleSamChange(AsnSAMFileUpdateInfoLst asnSAMFileInfoLst, int iEventType) {
        // Get the device type of current task.
        DeviceTypeInfo taskDevType = m_oTaskDataObj.getDeviceTypeLst().get(0);

        if (asnSAMFileInfoLst == null) {
            DCDebugTracer.trace("Method addSAMFileListToLocal end.. eventype=" + iEventType);
            return;
        }

        Iterator<AsnSAMFileUpdateInfo> iterator = asnSAMFileInfoLst.iterator();

        AsnSAMFileUpdateInfo oAsnSAMFileUpdateInfo = null;
        AsnDevTypeIdInfoList oAsnDevTypeList = null;
        Iterator<AsnDevTypeIdInfo> itrDevType = null;
        AsnDevTypeIdInfo oAsnDevTypeIdInfo = null;
        DeviceTypeInfo oDevTypeInfo = null;

        String strVersionToSelect = "";

        while (iterator.hasNext()) {
            oAsnSAMFileUpdateInfo = iterator.next();
            String strVersion = DCCommonUtil.convertByteArrayToStr(oAsnSAMFileUpdateInfo.oFileInfo.strVersion);

            String strPatchVer = "";
            if (null != oAsnSAMFileUpdateInfo.oFileInfo.strPatchVersion) {
                strPatchVer = new String(oAsnSAMFileUpdateInfo.oFileInfo.strPatchVersion);
            }

            // If the zip has no version file, the version is empty.
            if (0 == strVersion.length()) {
                continue;
            }

            oAsnDevTypeList = oAsnSAMFileUpdateInfo.oDevTypeIdInfoList;
            itrDevType = oAsnDevTypeList.iterator();

            while (itrDevType.hasNext()) {
                oAsnDevTypeIdInfo = itrDevType.next();

                oDevTypeInfo =
                        DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(oAsnDevTypeIdInfo.iDevTypeId.intValue(),
                                oAsnDevTypeIdInfo.iDevTypeVerId.intValue());

                // This returns rather than continuing, so a mismatched device type also stops the
                // handling of every later file in the update list.
                if (!taskDevType.equals(oDevTypeInfo)) {
                    return;
                }
                if (oDevTypeInfo.isBMSDomain()) {
                    strVersionToSelect = strVersion;
                } else {
                    strVersionToSelect = strVersion;
                    if (2 == m_oTaskDataObj.getTaskTypeId()) {
                        // get the content id by the number id
                        int iFileType = oAsnSAMFileUpdateInfo.oFileInfo.iFileType.intValue();

                        ContentType oContentType = SAMUtil.getFileTypeObj(oDevTypeInfo, iFileType);
                        if (null != oContentType) {
                            if (!"PATCH".equals(oContentType.getId())) {
                                continue;
                            }
                        }
                        if (!strPatchVer.isEmpty()) {
                            strVersionToSelect += "_" + strPatchVer;
                        }
                    }
                    if (oDevTypeInfo.isT2000Domain()) {
                        strVersionToSelect += "(" + oDevTypeInfo.getDevTypeName() + ")";
                        // T2000 types continue to the next device type so that each one gets its
                        // own refresh. The non-T2000 path below breaks after one refresh.
                        addTargetVersionToComboBox(strVersionToSelect, iEventType);
                        continue;
                    }
                }

                addTargetVersionToComboBox(strVersionToSelect, iEventType);
                break;
            }
        }
    }

    /**
     * The whole list is refilled from SAM. If that fails, the failure is only traced, and the
     * combo keeps whatever fillTargetComboBox left in it.
     */
    protected void addTargetVersionToComboBox(String strVersionToSelect, int iEventType) {

        try {
            // load all of the list items
            fillTargetComboBox();

        } catch (DCException e) {
            DCDebugTracer.trace("AbstractTaskMgmtOperationSelecPanel#addTargetVersionToComboBox:" + e);
        }

    }

    /**
     * Only turning high-efficiency mode on has an effect. Turning it off leaves existing pause
     * flags unchanged.
     */
    @Override
    public void handleHighModeChangeNotification(boolean bSelected) {

        if (bSelected) {
            setActivateOperParse(bSelected);
        }

    }

    /**
     * Walks the rows in order and sets a pause before operation 8 if it is selected. For example,
     * with rows 2, 6 and 8 all enabled and 8 selected, the pause is set. If 6 were disabled, the
     * method would return before reaching 8.
     */
    private void setActivateOperParse(boolean bSelected) {

        int iRowCount = m_oOperationTable.getRowCount();
        int iTaskOpId = -1;
        for (int i = 0; i < iRowCount; i++) {
            iTaskOpId = ((Integer) m_oTableModel.getValueAt(i, 0)).intValue();
            ITaskDeviceOperation oTaskDevOP = m_oTaskPanelModel.getTaskOpObj(iTaskOpId);
            if (!oTaskDevOP.isEnabled()) {
                return;
            }
            if ((iTaskOpId == 8 && oTaskDevOP.isSelected())) {
                oTaskDevOP.setIsPauseBeforeCurOp(true);
                m_oOperationTable.repaint();
                break;
            }
        }
    }

    /**
     * Counts from row 1, so the first row is never included. For example, three pause-enabled rows
     * with two paused give PART_SELECTED. If none of the four rules match, such as when fixed
     * manual-reboot pauses outnumber pause-enabled rows, the previous m_iSelectionType is returned
     * unchanged.
     */
    public int getParseSelectedType() {

        int iRowCount = m_oTableModel.getRowCount();
        int iAllPauseEnable = 0;
        int iAlreadySelectedParseCount = 0;

        for (int i = 1; i < iRowCount; i++) {
            Integer oTaskDevOpID = (Integer) m_oTableModel.getValueAt(i, TABLE_MODEL_OPERATION_ID);

            ITaskDeviceOperation oTaskDevOp = m_oTaskPanelModel.getTaskOpObj(oTaskDevOpID);

            boolean bPauseEnabled = m_oTaskPanelModel.isPauseEnabled(oTaskDevOpID);
            if (bPauseEnabled) {

                iAllPauseEnable++;
                if (oTaskDevOp.isPauseBeforeCurOp()) {
                    iAlreadySelectedParseCount++;
                }
            } else {

                if (oTaskDevOp.isSelected() && oTaskDevOp.isPauseBeforeCurOp()
                        && TaskInfoUtil2.isTaskMatchActivationType(m_oTaskDataObj, "ManualReboot")) {
                    // pause is fixed on this selected operation for manual
                    // reboot activation, count it as selected
                    iAlreadySelectedParseCount++;
                }
            }
        }

        if ((iAllPauseEnable == iAlreadySelectedParseCount) && (iAlreadySelectedParseCount > 0)) {
            m_iSelectionType = AbstractTaskMgmtOperationSelecPanel.ALL_SELECTED;
        }

        if (iAlreadySelectedParseCount == 0) {
            m_iSelectionType = AbstractTaskMgmtOperationSelecPanel.NONE_SELECTED;
        }

        if (iAllPauseEnable > iAlreadySelectedParseCount && iAlreadySelectedParseCount > 0) {
            m_iSelectionType = AbstractTaskMgmtOperationSelecPanel.PART_SELECTED;
        }

        // Covers tasks where no row allows a pause but fixed manual-reboot pauses exist. For
        // example, zero pause-enabled rows, one fixed pause and four rows give ALL_SELECTED.
        if ((iAllPauseEnable == 0) && (iAlreadySelectedParseCount > 0) && (iAlreadySelectedParseCount < iRowCount)) {
            m_iSelectionType = AbstractTaskMgmtOperationSelecPanel.ALL_SELECTED;
        }

        return m_iSelectionType;

    }

    @Override
    public ValidationResult validateInput() {
        ValidationResult oValidationResult = null;

        // The chosen version is written to the task before any check, so it is saved even when
        // validation fails.
        if ((null != m_oTargetVersionComboBox) && (null != m_oTargetVersionComboBox.getSelectedItem())) {
            String strVersion = getSelectedTragetVersion();
            m_oTaskDataObj.setTargetVersion(strVersion);
        }

        // validate the the start time
        // If user select checkbox of start time, user must be set a valid
        // start time which is later than current system time
        oValidationResult = validateTaskTime();
        if (0 != oValidationResult.getErrorCode()) {
            return oValidationResult;
        }

        // Validate opeation selected or not
        oValidationResult =
                TaskMgmtOperationSelecPanelHelper.validateOperationConfigured(m_oTaskDataObj, m_oStartTimeCheckbox,
                        m_ostartTimeTxt, m_strDefaultTImeString);

        if (0 != oValidationResult.getErrorCode()) {
            return oValidationResult;
        }

        oValidationResult = validateIPDevUpgradePatch();
        if (0 != oValidationResult.getErrorCode()) {
            return oValidationResult;
        }
        oValidationResult = TaskMgmtOperationSelecPanelHelper.validateOperationSelection(m_oTaskDataObj);
        if (0 != oValidationResult.getErrorCode()) {
            return oValidationResult;
        }

        // With the third-party option shown, there are three paths. A selected third party checks
        // the named server, except for tasks with TL1 devices. A selected FTP load panel checks
        // xFTP status. Otherwise the result is reset to success.
        if (UpModeCheckController.getInstance().isShowThirdPartyFTP(m_oTaskDataObj)) {
            if ((null != m_oISFTPLoadPanel) && !m_oISFTPLoadPanel.isEnabled()) {
                // A disabled FTP load panel is forced to unselected, so a hidden choice cannot
                // affect the task.
                m_oISFTPLoadPanel.setSelected(m_oISFTPLoadPanel.isEnabled());
            }
            // TL1 devices skip the third party FTP status check
            if ((null != m_oThirdPartyFTPPanel) && (m_oThirdPartyFTPPanel.isSelectThirdPartyFTP())) {
                if (!DCCommonUtil.isIncludeTL1Device(m_oTaskDataObj)) {
                    oValidationResult =
                            TaskMgmtOperationSelecPanelHelper.checkThirdPartyFtpStatus(m_oTaskDataObj
                                    .getThirdPartyServerName());
                }
            } else if (null != m_oISFTPLoadPanel && m_oISFTPLoadPanel.isEnabled() && m_oISFTPLoadCheckBox.isSelected()) {

                oValidationResult = TaskOperCommonUtil.checkxFtpStatus(m_oTaskDataObj);
                if (0 != oValidationResult.getErrorCode()) {
                    if (2 != m_oTaskDataObj.getLoadSoftwareType()) {
                        return oValidationResult;
                    } else {
                        // For load software type 2 an xFTP failure can be overridden. A Yes answer
                        // (0) clears the error. Any other answer returns the error marked RETURN.
                        int iResult =
                                DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                                        DCFrameWorkUtil.getLocalizedString("CONFIRM_SFTP_MESSAGE"), ResourceManager
                                                .getInstance().getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);

                        if (0 != iResult) {
                            oValidationResult.setErrorType(ValidationResult.RETURN);
                            return oValidationResult;
                        } else {
                            oValidationResult.setErrorCode(0);
                        }
                    }
                }
            } else {
                oValidationResult = new ValidationResult();
                oValidationResult.setErrorCode(0);
            }
        } else {
            // Without the third-party option, only a selected FTP load checkbox triggers the xFTP
            // check. Otherwise the earlier successful result passes through.
            if (null != m_oISFTPLoadPanel && m_oISFTPLoadCheckBox.isSelected()) {

                oValidationResult = TaskOperCommonUtil.checkxFtpStatus(m_oTaskDataObj);
                if (0 != oValidationResult.getErrorCode()) {
                    if (2 != m_oTaskDataObj.getLoadSoftwareType()) {
                        DCDebugTracer
                                .trace("DC#AbstractTaskMgmtOperationSelecPanel#validateInput" + oValidationResult.getErrorMessage());
                        return oValidationResult;
                    } else {
                        int iResult =
                                DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                                        DCFrameWorkUtil.getLocalizedString("CONFIRM_SFTP_MESSAGE"), ResourceManager
                                                .getInstance().getResString("CONFIRM"), JOptionPane.YES_NO_OPTION);

                        if (0 != iResult) {
                            oValidationResult.setErrorType(ValidationResult.RETURN);
                            return oValidationResult;
                        } else {
                            oValidationResult.setErrorCode(0);
                        }
                    }
                }
            }
        }
        // Destination version validation runs only after every other check has passed.
        if (0 == oValidationResult.getErrorCode()) {
            TaskMgmtOperationSelecPanelHelper.validateDestinationVersion(m_oTaskDataObj);
        }
        return oValidationResult;
    }

    // a selected patch upgrade or patch confirm operation is rejected when a
    // device of domain 2 is in the task
    private ValidationResult validateIPDevUpgradePatch() {
        // Finds the last selected patch upgrade or patch confirm operation, whose name is used in
        // the message. It then flags the first resource whose device domain is 2 with code -1 and
        // type CONFIRMATION.
        ValidationResult oValidResult = new ValidationResult();
        oValidResult.setErrorCode(0);

        boolean isContainActivePatch = false;
        List<ITaskDeviceOperation> operList = m_oTaskDataObj.getSupportedOperation();
        ITaskDeviceOperation curTaskOp = null;
        for (ITaskDeviceOperation oTaskOp : operList) {
            if ((oTaskOp instanceof PatchUpgradeOperation) || (oTaskOp instanceof PatchConfirmOperation)) {

                if (oTaskOp.isSelected()) {
                    curTaskOp = oTaskOp;
                    isContainActivePatch = true;
                }
            }
        }

        if (!isContainActivePatch) {
            return oValidResult;
        }

        Iterator<Resource> resource = m_oTaskDataObj.getDeviceType().getResources().iterator();
        List<Integer> devIds = new ArrayList<Integer>();
        while (resource.hasNext()) {
            devIds.add(resource.next().getDeviceID());
        }

        for (int index = 0; index < devIds.size(); index++) {
            int iDeviceDomain = -1;
            iDeviceDomain =
                    com.huawei.dc.common.framework.utility.DCFrameWorkUtil.getDeviceInfoManager()
                            .getDeviceTypeInfoByDevId(devIds.get(index).intValue()).getDevDomain();
            if (iDeviceDomain == 2) {
                oValidResult.setErrorCode(-1);
                oValidResult.setErrorMessage(MessageFormat.format(ResourceManager.getInstance().getResString(
                        "PATCH_UPGRADE_PROMPT"), curTaskOp.getOperationName()));
                oValidResult.setErrorType(ValidationResult.CONFIRMATION);
                break;
            }
        }
        return oValidResult;
    }

    // checks that a selected start time is set and later than the server time
    private ValidationResult validateTaskTime() {

        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);

        if (null != m_oStartTimeCheckbox && m_oStartTimeCheckbox.isSelected()) {
            // The text is compared with the captured empty mask. If they are equal, no time was
            // entered and the check fails before any time comparison.
            if (Collator.getInstance().equals(m_ostartTimeTxt.getTextField().getText(), m_strDefaultTImeString)) {
                oValidationResult.setErrorCode(-1);
                oValidationResult.setErrorMessage(m_oResMngr.getResString("START_TIME_NULL_MSG"));

            }

            else {
                oValidationResult = validateWithCurrentTime();
            }

        }

        return oValidationResult;
    }

    /**
     * A start time equal to or earlier than the current server time fails with code -1, a warning
     * flag and the server time in the message. A later time is stored on the task.
     */
    private ValidationResult validateWithCurrentTime() {
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);

        Calendar oCurretnServerTime = TaskSyncCommController.getInstance().getCurrentServerTime(true);

        Calendar oStartimeCal = Calendar.getInstance();

        oStartimeCal = m_ostartTimeTxt.getCalendar(true);

        if (oStartimeCal.equals(oCurretnServerTime) || oStartimeCal.before(oCurretnServerTime)) {
            String sCurrentTime = TimeFormatService.getString(oCurretnServerTime);
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(m_oResMngr.getResString("START_TIME_GREATER_CURRENT_TIME",
                    new String[] {sCurrentTime}));
            oValidationResult.setWarningMessage(true);
        } else {
            m_oTaskDataObj.setStartTime(oStartimeCal);
        }

        return oValidationResult;
    }

    /**
     * Sets the shared static flag, so the next SELECTED event in any panel that gets past the
     * combo listener's earlier guards is ignored and the flag is cleared.
     */
    public void setAutoChange(boolean bValue) {
        bAutoChange = bValue;
    }
}
