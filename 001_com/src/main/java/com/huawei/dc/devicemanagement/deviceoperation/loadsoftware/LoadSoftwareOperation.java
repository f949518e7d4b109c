/*
 * Holds the configuration of a load-software task operation: the selected files in a
 * LoadFileInfoListParam, the owning ITask, and the Swing views used to pick files or packages.
 * getView picks a view by context (0 create, 1 modify, 2 display) and by the inner task type id,
 * and caches the built component in transient fields. validateOperationConfigurations later
 * inspects those fields by runtime type. Target-version changes arrive through
 * deviceVersionChangeNotification and are compared with m_strPreviousTargetversion to decide
 * whether selections are cleared. setOperationData must run before getView, which otherwise
 * returns null.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.deviceoperation.loadpackage.view.PackageBrowseDlg;
import com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view.LoadSimPackageTabbedPane;
import com.huawei.dc.devicemanagement.deviceoperation.loadsimulationpackage.view.SimPackageSelectionDialog;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionDialog;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileSelectionPanel;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileTreePanel;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.SelectSoftwareAndPacketToolPanel;
import com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation.PostUpgradeOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.sam.controller.TargetVersionPathGetter;
import com.huawei.dc.taskmgmt.controller.LoadSoftwareCheckManager;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.BrowsePanel;
import com.huawei.dc.taskmgmt.view.common.SelectPackagesDlg;
import com.huawei.dc.taskmgmt.view.common.SelectPackagesPanel;
import com.huawei.dc.taskmgmt.view.createtask.IDeviceVersionChangeListener;
import com.huawei.dc.taskmgmt.view.modifytask.CopyModifyTaskDialog;
import com.beldatra.iview.util.DebugTracer;

import gnu.trove.THashSet;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the interface ITaskDeviceOperation and is the class
 * of the load software operation
 */
public class LoadSoftwareOperation extends OperationAdapter implements ITaskDeviceOperation,
        IDeviceVersionChangeListener {
    /**
     * Fixed stream identifier for Java serialization; changing it makes previously serialized
     * operations fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 65711024875790040L;
    /**
     * The files chosen for this operation. It is created in the constructor, recreated by getView
     * when null, and cleared and rebuilt during validation and on target-version changes.
     * getConfiguredPara hands out this same instance.
     */
    private LoadFileInfoListParam m_oLoadParam;
    private String m_strOperationId;
    private boolean m_bIsPauseBeforeCurOp;
    private int m_iOperationId;
    private String m_strOperationDesc;
    private String m_strOperationName;
    private int m_iDependsOnId;
    private List m_oDevDependentLst;
    private boolean m_bIselected;
    private ITask m_oParentTask; // Parent task object
    /**
     * -1 until setOperationData runs. The value selects the branch taken everywhere: 3 uses the
     * simulation-package views; 4, 5, 12 and 13 use the package views; any other value uses file
     * selection.
     */
    private int iInnerTaskTypeId = -1;
    private int m_iOperationLevel;

    private IParaList m_oParaList;// parameter list of the operation
    /**
     * Target version for which the current selection was built. It starts empty and is updated in
     * createFileSelectionDialog, createPktAndSwFileSelectionPanel and setPreviousTargetversion.
     * When it differs from the task's target version, the builders and reinitFileSelecion clear or
     * refresh the selection.
     */
    private String m_strPreviousTargetversion = "";
    /**
     * Overwritten with a new LoadSoftwareSubOpr on every getSubOperationData call and reset by
     * setToNullSubOperationData.
     */
    private ITaskSubOperation m_oLoadSWTaskSubOpr = null; // for caching data

    /**
     * The view fields are transient, so they are not written by Java serialization and come back
     * null after reading. They must be rebuilt through getView before validation can inspect them.
     */
    private transient FileSelectionPanel m_oFileSelectionPanel;
    /**
     * Holds whichever component the package or simulation branches built: a
     * SimPackageSelectionDialog, LoadSimPackageTabbedPane, PackageBrowseDlg, BrowsePanel,
     * SelectPackagesDlg or SelectPackagesPanel. verifyMIMITask and verifyPkgAndDiffTask branch on
     * its runtime type.
     */
    private transient Component m_oLoadSimulationPackageView;
    private transient LoadSimPackageTabbedPane panel;
    private transient BrowsePanel browsePan;
    private transient SelectPackagesPanel sltPkgPanel;
    /**
     * View for file-selection task types. getView resets it to null on every call. It holds a
     * FileSelectionDialog in create context, a FileSelectionPanel in modify context and a
     * ViewLoadSoftwarepanel in context 2. Only the FileSelectionPanel case triggers the per-row
     * table checks in validation.
     */
    private transient Component m_oLoadSoftwareView;
    private transient SelectPackagesDlg selPackagesDlg;

    private boolean m_bIsEnabled = true;
    /**
     * -1 means no device id has been set with setDevID.
     */
    private int m_iDevID = -1;

    /**
     * Supplies the FTS root directory and the browse directories that the views use to build their
     * starting paths.
     */
    private SystemManager m_sysMgr;

    /**
     * Indicates default content type
     */
    public static final String DEFAULT_CONTENT_TYPE = "";

    /**
     * This is the constructor of the class
     */
    public LoadSoftwareOperation() {
        m_bIselected = false;
        m_iDependsOnId = -1;
        m_iOperationLevel = -1;
        m_iOperationId = -1;
        m_oDevDependentLst = null;
        m_strOperationId = null;
        m_strOperationDesc = null;
        m_strOperationName = null;
        // A non-null parameter object from the start means getConfiguredPara and the builders can
        // use it before any view exists.
        m_oLoadParam = new LoadFileInfoListParam();
        m_sysMgr = new SystemManager();
    }

    @Override
    public Object getConfiguredPara() {
        return m_oLoadParam;
    }

    /**
     * This sets the configure parameter of the class
     * 
     * @param oLoadParam
     */
    public void setConfiguredPara(LoadFileInfoListParam oLoadParam) {
        m_oLoadParam = oLoadParam;
    }

    @Override
    public List getDependentOperation() {
        return m_oDevDependentLst;
    }

    @Override
    public int getDependsOnOperation() {
        return m_iDependsOnId;
    }

    /**
     * This returns the GUI required to create the newly created task
     * 
     * @param iTaskTypeId
     * @param oDeviceType
     * @return Component
     */
    private Component getCreateView(int iTaskTypeId, DeviceType oDeviceType) {
        // Type 3 builds the simulation-package dialog. Types 4, 5, 12 and 13 build a package
        // dialog. Both return m_oLoadSimulationPackageView. Any other type stores a
        // FileSelectionDialog in m_oLoadSoftwareView and returns null, so getView falls through
        // and returns that field instead. If a builder leaves the package view null, getView also
        // returns the freshly reset null m_oLoadSoftwareView.
        if (iTaskTypeId == 3) {
            createSimPackageSelectionDialog();
            return m_oLoadSimulationPackageView;
        }
        if (iTaskTypeId == 4
                || iTaskTypeId == 5
                || iTaskTypeId == 12
                || iTaskTypeId == 13) {
            createPackageSelectionDialog();
            return m_oLoadSimulationPackageView;
        }
        // createFileSelectionDialog returns null only when m_oLoadParam is null, and getView has
        // already ensured it is not.
        m_oLoadSoftwareView = createFileSelectionDialog(oDeviceType);
        return null;
    }

    /**
     * This returns the GUI required to modify the created task
     * 
     * @param iContext
     * @param iTaskTypeId
     * @param oDeviceType
     * @return Component
     */
    private Component getModifyView(int iContext, int iTaskTypeId, DeviceType oDeviceType) {
        if (iTaskTypeId == 3) {
            // An operation that is not selected drops the task's simulation package info, so the
            // tabbed pane opens without a previously chosen package.
            if (!isSelected()) {
                m_oParentTask.setLoadSimPackageInfo(null);
            }
            LoadSimPackageTabbedPane packageTabbedPan = new LoadSimPackageTabbedPane(m_oParentTask);
            panel = packageTabbedPan;
            panel.checkAllSelectForToBeLoad();
            m_oLoadSimulationPackageView = packageTabbedPan;

            // The fixed pixel bounds match the layout of the modify dialog that hosts this
            // component; the other modify branches use their own fixed bounds.
            m_oLoadSimulationPackageView.setBounds(12, 4, 861, 359);
            return m_oLoadSimulationPackageView;
        }
        if (iTaskTypeId == 5
                || iTaskTypeId == 12) {
            // Only the first configured file is used to pre-fill the browse path; an empty list
            // leaves filePath null and the panel starts at its default directory.
            String filePath = null;
            if (m_oLoadParam.getNumberOfFiles() > 0) {
                LoadFileInfo fileInfo = m_oLoadParam.getLoadFileInfo(0);
                filePath = fileInfo.getFileName();
            }

            // Server type 0 selects the normal file server and 1 the third-party one. It is passed
            // with the task's third-party server name to find the starting browse directory.
            int targetFileServerType = 0;
            if (m_oParentTask.isThirdPartySupported()) {
                targetFileServerType = 1;
            }
            String path = m_sysMgr.getBrowseFileDir(targetFileServerType, m_oParentTask.getThirdPartyServerName());

            // On DCException only a trace is written. browsePan keeps whatever it held before, and
            // that value becomes the returned view.
            try {
                // The numeric file-filter type is read from a resource string and parsed as an int
                // alongside the filter description.
                browsePan = new BrowsePanel(path, ResourceManager.getInstance().getResString(
                        "FILTER_FILE_TYPE_MIMIC_PACKAGE"), Integer.parseInt(ResourceManager.getInstance()
                        .getResString("FILTER_FILE_TYPE_NUM_MIMIC_PACKAGE")), m_oParentTask, null);
                browsePan.setBounds(0, 0, 900, 800);
                // An empty or null first file name skips pre-filling, so the panel keeps the
                // directory path it was constructed with.
                if (filePath != null && !filePath.equals("")) {
                    browsePan.setPathFiled(filePath, false);
                }
                browsePan.setSelectedPathLabeltBounds(13, 12, 65, 20);
                browsePan.setSelectedPathtBounds(80, 12, 760, 20);
                browsePan.setUpOneLeveltBounds(844, 12, 30, 20);
                browsePan.setTablePaneltBounds(0, 0, 500, 295);
                browsePan.setSelectPaneltBounds(10, 39, 866, 327);
                browsePan.setTableScrollertBounds(16, 22, 834, 260);
                browsePan.setSoftwareSelectTypeLabeltBounds(26, 332, 65, 20);
                browsePan.setSelectTypetBounds(82, 332, 777, 20);
            } catch (DCException ex) {
                DCDebugTracer.trace(ex);
            }

            m_oLoadSimulationPackageView = browsePan;
            return m_oLoadSimulationPackageView;
        }
        // Types 3, 5 and 12 have already returned, so this branch covers every type except 4 and
        // 13, which get a SelectPackagesPanel below.
        if (iTaskTypeId != 4
                && iTaskTypeId != 13) {
            try {
                List<DeviceTypeInfo> oDevTypeInfoLst =
                        LoadSoftwareOperationHelper.getStackDeviceTypeList(m_oParentTask);
                // Stack devices need a device type per file; when none is found among stacked
                // types, every device type of the task is offered instead.
                if (m_oLoadParam.isDeviceTypeInfoRequired() && oDevTypeInfoLst.size() == 0) {
                    oDevTypeInfoLst = m_oParentTask.getDeviceTypeLst(); // fall back to all device types of the task
                }
                m_oFileSelectionPanel =
                        new FileSelectionPanel(3, m_oLoadParam, m_oParentTask, oDevTypeInfoLst);
                // Context 1 marks the panel as modify mode. verifyBmsAndDms checks this value to
                // read files from the table rather than from m_oLoadParam.
                m_oFileSelectionPanel.setContext(1);
                m_oFileSelectionPanel.setBounds(10, 4, 599, 370);
                boolean bisPatchTask = false;

                TaskMgmtOperationSelecPanel oTaskMgmtOperationPanel =
                        DCFrameWorkUtil.getTaskMgmtOperationSelecPanel();
                String strTargetVersion;
                // The task's own target version wins; the combo-box selection on the operation
                // panel is used only when the task has none.
                if (null != m_oParentTask.getTargetVersion()) {
                    strTargetVersion = m_oParentTask.getTargetVersion();
                } else {
                    strTargetVersion = oTaskMgmtOperationPanel.getSelectedTragetVersion();
                }
                String strRootPath = m_sysMgr.getFTSInfo().getRootDirectory();

                String strPath = "";
                String strFileSeperator = File.separator;
                // A root starting with "/" is treated as a Unix-style path and joined with
                // SAM_PATH_NOWIN, otherwise with SAM_PATH. For example, a root of "/srv/fts" gives
                // "/srv/fts" + File.separator + SAM_PATH_NOWIN.
                if (strRootPath.startsWith("/"))// Unix-style path
                {
                    strPath = strRootPath + strFileSeperator + DCConstants.SAM_PATH_NOWIN;
                } else {
                    strPath = strRootPath + strFileSeperator + DCConstants.SAM_PATH;
                }
                FileTreePanel oFileTreePanel = DCFrameWorkUtil.getFileTreePanel();
                if (null != oFileTreePanel) {
                    // Domain 2 flags the device as DMS for the tree, matching the BMS/DMS split
                    // used in createFileSelectionDialog, where domain 1 is BMS.
                    int iDeviceDomain = DeviceInfoUtil.getDeviceDomain(m_oParentTask);
                    oFileTreePanel.setIsDMSDevice(iDeviceDomain == 2);
                    oFileTreePanel.setSlaveDeviceTypeInfoList(oDevTypeInfoLst);
                    // The tree is pointed at the target-version directory only when no files are
                    // selected yet, so an existing selection is left as it is. The last flag is
                    // true when the post-upgrade operation 33 has its "UpgradePatch" sub-operation
                    // selected.
                    if (0 == m_oLoadParam.getLoadFileInfoList().size()) {
                        boolean bSelUpPatch = isSelSubOperation("UpgradePatch");
                        oFileTreePanel.setTreePath(strPath, oDeviceType, strTargetVersion, bisPatchTask, bSelUpPatch);
                    }
                }
                m_oLoadSoftwareView = m_oFileSelectionPanel;
            } catch (DCException e) {
                DCDebugTracer.trace(e);
                DCOptionPane.showMessageDialog(null, e.getMessage(), ResourceManager.getInstance().getResString("ERROR"),
                        0);
            }
            // Null is returned on purpose: getView then returns m_oLoadSoftwareView, which holds
            // the FileSelectionPanel.
            return null;
        } else {
            // Types 4 and 13 in modify context list packages in a SelectPackagesPanel, built with
            // mode 2 and the caller's context.
            sltPkgPanel = new SelectPackagesPanel(m_oParentTask, 2, iContext);
            sltPkgPanel.setBackground(Color.red);
            sltPkgPanel.setBounds(10, 12, 865, 340);
            m_oLoadSimulationPackageView = sltPkgPanel;
            return m_oLoadSimulationPackageView;
        }
    }

    @Override
    public Component getView(int iContext) {
        // Without a parent task there is no device type or target version to build from, so
        // setOperationData must be called first.
        if (null == m_oParentTask) {
            return null;
        }
        if (m_oLoadParam == null) {
            m_oLoadParam = new LoadFileInfoListParam();
        }
        // When the copy/modify dialog reports the target-version flag, the task's target version
        // is cleared before the view is built. The builders then take their empty-version paths.
        if (CopyModifyTaskDialog.isTargetVersion()) {
            m_oParentTask.setTargetVersion("");
        }

        DeviceType oDeviceType = m_oParentTask.getSelectedDeviceType();

        // The content-type manager of the selected device type is refreshed from the parameter
        // list before any view reads it. getSelectedDeviceType must not return null here.
        oDeviceType.setContentTypeMgr(LoadSoftwareOperationHelper.updateContentTypeManager(m_oParentTask, m_oParaList));

        m_oLoadParam.setPacketCustomizedPara(m_oParaList);
        // Stack devices require a device type per file. The flag set here drives the stack checks
        // in getModifyView and verifyBmsAndDms.
        m_oLoadParam.setDeviceTypeInfoRequired(m_oParentTask.isStackDevicePresent(3));
        // Cleared so a view left over from an earlier call with another context is never returned.
        m_oLoadSoftwareView = null;
        switch (iContext) {
            case 0:
                Component oComp = getCreateView(iInnerTaskTypeId, oDeviceType);
                if (null != oComp) {
                    return oComp;
                }
                break;

            case 1:
                Component oModifyComp = getModifyView(iContext, iInnerTaskTypeId, oDeviceType);
                if (null != oModifyComp) {
                    return oModifyComp;
                }
                break;
            case 2:
                // Type 3 in context 2 shows a tabbed pane with every component disabled. Other
                // types get a ViewLoadSoftwarepanel, which is returned through
                // m_oLoadSoftwareView.
                if (iInnerTaskTypeId == 3) {
                    m_oLoadSimulationPackageView = new LoadSimPackageTabbedPane(m_oParentTask);
                    LoadSimPackageTabbedPane loadSoftwareView = (LoadSimPackageTabbedPane) m_oLoadSimulationPackageView;
                    loadSoftwareView.setDisableAllComp();
                    loadSoftwareView.setBoundsForView();
                    m_oLoadSimulationPackageView.setBounds(12, 4, 861, 320);
                    return m_oLoadSimulationPackageView;
                }
                m_oLoadSoftwareView = new ViewLoadSoftwarepanel(m_oLoadParam, m_oParentTask);
                break;
            default:
                break;
        }

        return m_oLoadSoftwareView;
    }

    protected void createPackageSelectionDialog() {

        // getCreateView calls this only for types 4, 5, 12 and 13. The first branch therefore
        // handles 5 and 12, and the else branch handles 4 and 13.
        if (null == m_oLoadParam) {
            return;
        }

        if (iInnerTaskTypeId != 4
                && iInnerTaskTypeId != 13) {
            try {
                PackageBrowseDlg dlg =
                        new PackageBrowseDlg(this, m_oLoadParam, ResourceManager.getInstance().getResString(
                                "LOAD_PACKAGE_DIALOG_TITLE"), m_oParentTask);

                browsePan = dlg.getBrowsePanel();
                m_oLoadSimulationPackageView = dlg;
                // For an empty target version, an existing single-file selection on the task is
                // copied into the browse path. Any other count leaves the path alone. A null
                // version skips this branch and falls into the next one, where it does nothing.
                String targetVersion = m_oParentTask.getTargetVersion();
                if ("".equals(targetVersion)) {
                    LoadFileInfoListParam oLoadFileInfoListParam = m_oParentTask.getLoadFileInfoListParam();
                    if (null != oLoadFileInfoListParam) {
                        List<LoadFileInfo> oLoadFileInfoLst = oLoadFileInfoListParam.getLoadFileInfoList();
                        if (null != oLoadFileInfoLst && oLoadFileInfoLst.size() == 1) {
                            String strPath = oLoadFileInfoLst.get(0).getFileName();
                            browsePan.setPathFiled(strPath, false);
                        }

                    }
                    DCDebugTracer.trace("Do nothing");
                } else if (!m_strPreviousTargetversion.equals(targetVersion)) {
                    if (null == m_oParentTask.getTargetVersion()
                            || m_oParentTask.getTargetVersion().equals("")) {
                        DCDebugTracer.trace("Do nothing");
                    } else {
                        if (!m_strPreviousTargetversion.equals(m_oParentTask.getTargetVersion())) {
                            updateTargetVersionForPackageTask();

                        } else if (m_oLoadParam.getNumberOfFiles() <= 0) {
                            updateTargetVersionForPackageTask();
                        }
                    }
                } else {
                    updateTargetVersionForPackageTask();
                }

            } catch (DCException ex) {
                // The error dialog shows the exception's error code and is parented on the
                // operation selection panel; no view is assigned in this case.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getTaskMgmtOperationSelecPanel(), ex.getErrorCode(),
                        ResourceManager.getInstance().getResString("ERROR"), 0);

            }
        } else {

            // For types 4 and 13, a new non-null target version that differs from the previous one
            // gets a PackageBrowseDlg pre-filled with the first configured file. An unchanged or
            // null version opens a SelectPackagesDlg in mode 2. For example, previous "" and
            // target "" gives the SelectPackagesDlg.
            if (null != m_oParentTask.getTargetVersion()) {
                if (!m_strPreviousTargetversion.equals(m_oParentTask.getTargetVersion())) {
                    try {
                        PackageBrowseDlg dlg =
                                new PackageBrowseDlg(this, m_oLoadParam, ResourceManager.getInstance().getResString(
                                        "LOAD_PACKAGE_DIALOG_TITLE"), m_oParentTask);

                        browsePan = dlg.getBrowsePanel();
                        if (m_oLoadParam.getNumberOfFiles() > 0) {
                            LoadFileInfo fileList = m_oLoadParam.getLoadFileInfo(0);
                            browsePan.setPathFiled(fileList.getFileName(), false);
                        }
                        m_oLoadSimulationPackageView = dlg;
                        if (null == m_oParentTask.getTargetVersion()
                                || m_oParentTask.getTargetVersion().equals("")) {
                            DCDebugTracer.trace("Do nothing");
                        } else {
                            if (!m_strPreviousTargetversion.equals(m_oParentTask.getTargetVersion())) {
                                updateTargetVersionForPackageTask();

                            } else if (m_oLoadParam.getNumberOfFiles() <= 0) {
                                updateTargetVersionForPackageTask();
                            }
                        }
                    } catch (DCException ex) {
                        DebugTracer.trace("Error Code=" + ex.getErrorCode());
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getTaskMgmtOperationSelecPanel(),
                                ex.getErrorCode(), ResourceManager.getInstance().getResString("ERROR"),
                                0);
                    }
                } else {
                    selPackagesDlg = new SelectPackagesDlg(m_oParentTask, this, m_oLoadParam, 2);
                    m_oLoadSimulationPackageView = selPackagesDlg;
                }
            } else {
                selPackagesDlg = new SelectPackagesDlg(m_oParentTask, this, m_oLoadParam, 2);
                m_oLoadSimulationPackageView = selPackagesDlg;
            }

        }
    }

    public void updateTargetVersionForPackageTask() {
        // A non-empty target version resolves its directory through TargetVersionPathGetter. A
        // resolved directory is pushed into the browse panel; an unresolved one, or an empty
        // version, re-initialises the panel instead.
        if (!m_oParentTask.getTargetVersion().equals("")) {
            String strTargetVersion = "";
            if (null == m_oParentTask.getTargetVersion()) {
                return;
            }

            strTargetVersion = m_oParentTask.getTargetVersion();
            String strPath = "";
            DeviceType oDeviceType = m_oParentTask.getDeviceType();
            strPath = TargetVersionPathGetter.getTargetVersionDir(oDeviceType, strTargetVersion, m_oParentTask);
            // The file count comes from the task's own LoadFileInfoListParam, not from
            // m_oLoadParam. A null param counts as zero.
            LoadFileInfoListParam m_strFileInfo = m_oParentTask.getLoadFileInfoListParam();
            int m_iFileInfoSize = 0;
            if (null != m_strFileInfo) {
                m_iFileInfoSize = m_strFileInfo.getLoadFileInfoList().size();
            }
            if (!strPath.equals("")) {
                PackageBrowseDlg dlg = null;
                // When no browse panel exists yet, a PackageBrowseDlg is built and becomes the
                // current package view. On failure the error is shown and the method stops before
                // touching the path.
                if (null == browsePan) {
                    try {
                        dlg =
                                new PackageBrowseDlg(this, m_oLoadParam, ResourceManager.getInstance().getResString(
                                        "LOAD_PACKAGE_DIALOG_TITLE"), m_oParentTask);
                    } catch (DCException e) {
                        DCDebugTracer.trace(e);
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getTaskMgmtOperationSelecPanel(),
                                e.getErrorCode(), ResourceManager.getInstance().getResString("ERROR"), 0);
                        return;
                    }
                    browsePan = dlg.getBrowsePanel();
                    m_oLoadSimulationPackageView = dlg;
                } else if (m_oLoadSimulationPackageView instanceof PackageBrowseDlg) {
                    dlg = (PackageBrowseDlg) m_oLoadSimulationPackageView;
                }

                // When the task already has files, the dialog is shown with the version directory.
                // If the user confirms with OK, the chosen path is passed to sltPkgPanel with the
                // device type name. Without files, only the path field is set.
                if (m_iFileInfoSize != 0) {
                    try {
                        browsePan.setPathFiled(strPath, false);
                        dlg.setVisible(true);
                        if (dlg.isClickOk()) {
                            sltPkgPanel.setFilePath(dlg.getPath(), oDeviceType.getDeviceTypeName());
                        }
                    } catch (Exception e) {
                        DCDebugTracer.trace(e);
                    }
                } else {
                    browsePan.setPathFiled(strPath, false);
                }
            } else {
                try {
                    // A version whose directory cannot be resolved resets the browse panel to its
                    // initial state.
                    browsePan.init();
                } catch (DCException ex) {
                    DCDebugTracer.trace(ex);
                }
            }
        } else {
            // the target version selected in the combo box is empty
            try {
                if (null != browsePan) {
                    browsePan.init();
                }
            } catch (DCException ex) {
                DCDebugTracer.trace(ex);
            }
        }
    }

    /**
     * this method is called to handle the situation when the target version on the combo box is changed
     */
    public void updateTargetVersionForMimicTask() {
        // A null target version leaves the simulation table untouched. An empty one clears it. A
        // version whose directory resolves auto-configures the tabbed pane for the task's device
        // type, and any other version clears the table. panel must already exist, which
        // createSimPackageSelectionDialog or getModifyView ensure.
        if (null == m_oParentTask.getTargetVersion()) {
            return;
        }
        if (m_oParentTask.getTargetVersion().equals("")) {
            setTableToNullForMimicTask();
        } else {
            DeviceType oDeviceType = LoadSoftwareOperationHelper.getDevTypeFromTaskObj(m_oParentTask);
            TaskMgmtOperationSelecPanel oTaskMgmtOperationPanel = DCFrameWorkUtil.getTaskMgmtOperationSelecPanel();
            String strTargetVersion;
            if (null != m_oParentTask.getTargetVersion()) {
                strTargetVersion = m_oParentTask.getTargetVersion();
            } else {
                strTargetVersion = oTaskMgmtOperationPanel.getSelectedTragetVersion();
            }
            String strPath = TargetVersionPathGetter.getTargetVersionDir(oDeviceType, strTargetVersion, m_oParentTask);
            if (!strPath.equals("")) {
                // Device type info is looked up by device type id and version id and passed to
                // autoConfigLoadInfo together with the version directory.
                DeviceTypeInfo oDevTypeInfo =
                        DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(oDeviceType.getDeviceTypeID(),
                                oDeviceType.getDeviceTypeVersionID());
                panel.autoConfigLoadInfo(oDevTypeInfo, strPath);
            } else {
                setTableToNullForMimicTask();
            }
        }
    }

    /**
     * set table to null for mimic task
     */
    public void setTableToNullForMimicTask() {
        // Does nothing until a tabbed pane has been built. Otherwise it empties the path field and
        // repopulates the device table.
        if (null != panel) {
            panel.getPathTextField().setText("");
            panel.showPackageTbalePan.populateDeviceInTable();
        }
    }

    public void setBrowseFileToNullForPackageTask() {

    }

    /**
     * create SimPackageSelectionDialog GUI
     */
    protected void createSimPackageSelectionDialog() {
        // The dialog's tabbed pane is kept in panel so updateTargetVersionForMimicTask can
        // configure it. Auto-configuration runs when the target version differs from
        // m_strPreviousTargetversion, or when the task has no simulation package info yet. Any
        // exception is shown as an error on the main frame.
        try {
            SimPackageSelectionDialog dialog =
                    new SimPackageSelectionDialog(this, ResourceManager.getInstance().getResString(
                            "LOAD_PACKAGE_DIALOG_TITLE"));
            panel = dialog.getTabbedPan();
            m_oLoadSimulationPackageView = dialog;
            if (!m_strPreviousTargetversion.equals(m_oParentTask.getTargetVersion())) {
                updateTargetVersionForMimicTask();
            } else {
                if (null == m_oParentTask.getLoadSimPackageInfo()) {
                    updateTargetVersionForMimicTask();
                }
            }

        } catch (Exception e) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(), ResourceManager
                    .getInstance().getResString("ERROR"), 0);
        }

    }

    protected FileSelectionDialog createFileSelectionDialog(DeviceType oDeviceType) {
        if (null == m_oLoadParam) {
            return null;
        }

        FileSelectionDialog oDlg = null;

        // On a target-version change only level-1 files, which are re-added as device-level files,
        // survive. They are read before the clear, which would otherwise empty them too. Example:
        // previous "V1", current "V2", two level-0 files and one level-1 file leaves just the
        // level-1 file.
        if (!m_strPreviousTargetversion.equals(m_oParentTask.getTargetVersion())) {
            List oDeviceLevelFileList = m_oLoadParam.getFilesFromLevel(1);
            m_oLoadParam.getLoadFileInfoList().clear();
            m_oLoadParam.addDeviceLevelFile(oDeviceLevelFileList);
        }

        try {
            int iDeviceDomain = DeviceInfoUtil.getDeviceDomain(m_oParentTask);
            List<DeviceTypeInfo> oDevTypeInfoLst = LoadSoftwareOperationHelper.getStackDeviceTypeList(m_oParentTask);

            m_oFileSelectionPanel =
                    new FileSelectionPanel(3, m_oLoadParam,
                            m_oParentTask, oDevTypeInfoLst);
            // Context 0 marks create mode. verifyBmsAndDms then reads the files from m_oLoadParam
            // instead of the panel's table.
            m_oFileSelectionPanel.setContext(0);
            boolean bisPatchTask = false;
            oDlg =
                    new FileSelectionDialog(m_oFileSelectionPanel, m_oLoadParam, ResourceManager.getInstance()
                            .getResString("LOAD_SOFTWARE_DIALOG_TITLE"), null, m_oParentTask);
            oDlg.setIsDMSDevice(iDeviceDomain == 2);
            oDlg.setIsBMSDevice(iDeviceDomain == 1);
            oDlg.setSlaveDevTypeInfoList(oDevTypeInfoLst);
            oDlg.setParentTask(m_oParentTask);
            // When level-0 files remain, the dialog is returned early. The version-change listener
            // is not registered, m_strPreviousTargetversion is not updated and the tree path is
            // not reset.
            if (0 != m_oLoadParam.getFilesFromLevel(0).size()) {
                return oDlg;
            }

            TaskMgmtOperationSelecPanel oTaskMgmtOperationPanel = DCFrameWorkUtil.getTaskMgmtOperationSelecPanel();
            if (null != oTaskMgmtOperationPanel) {
                // Registering here makes deviceVersionChangeNotification call reinitFileSelecion
                // when the combo box changes.
                oTaskMgmtOperationPanel.addDeviceVersionChangelistener(this);
            }
            String strTargetVersion = "";
            if (null != m_oParentTask.getTargetVersion()) {
                strTargetVersion = m_oParentTask.getTargetVersion();
                // Recording the version makes the next call keep the selection unless the version
                // changes again.
                m_strPreviousTargetversion = m_oParentTask.getTargetVersion();
            } else if (null != oTaskMgmtOperationPanel) {
                strTargetVersion = oTaskMgmtOperationPanel.getSelectedTragetVersion();
            }

            String strPath = "";
            // Without third-party support the tree starts under the FTS root joined with the SAM
            // path, chosen by the same "/" rule as in getModifyView. With it, the browse directory
            // of server type 1 is used, named by TaskSrcDstVersionCheck rather than by the task.
            if (!m_oParentTask.isThirdPartySupported()) {
                String strRootPath = m_sysMgr.getFTSInfo().getRootDirectory();

                String strFileSeperator = File.separator;
                if (strRootPath.startsWith("/"))// Unix-style path
                {
                    strPath = strRootPath + strFileSeperator + DCConstants.SAM_PATH_NOWIN;
                } else {
                    strPath = strRootPath + strFileSeperator + DCConstants.SAM_PATH;
                }
            } else {
                String strRootPath =
                        m_sysMgr.getBrowseFileDir(1, TaskSrcDstVersionCheck.getInstance()
                                .getThirdFTPServerName());
                strPath = strRootPath;
            }

            FileTreePanel oFileTreePanel = DCFrameWorkUtil.getFileTreePanel();
            if (null != oFileTreePanel) {
                DCDebugTracer.trace("LoadSoftwareOperation:strPath->" + strPath);
                oFileTreePanel.setIsDMSDevice(iDeviceDomain == 2);
                oFileTreePanel.setSlaveDeviceTypeInfoList(oDevTypeInfoLst);
                // The create path always passes true as the last tree flag, whereas the modify and
                // combined-panel paths pass the "UpgradePatch" selection state.
                oFileTreePanel.setTreePath(strPath, oDeviceType, strTargetVersion, bisPatchTask, true);
            }
        } catch (DCException e) {
            // The dialog may already exist when the exception is thrown and is still returned. It
            // is null only if the failure came before its construction.
            DCOptionPane.showMessageDialog(null, e.getMessage(), ResourceManager.getInstance().getResString("ERROR"),
                    0);
        }
        return oDlg;
    }

    /**
     * To determine is selected given sub operation
     * 
     * @param sSubOPerationID sub operation string
     * @return boolean
     */
    private boolean isSelSubOperation(String sSubOPerationID) {
        if (null == m_oParentTask) {
            return false;
        }

        // Operation 33 must be a PostUpgradeOperation for the cast to succeed. A missing task or
        // missing operation yields false.
        ITaskDeviceOperation oTaskOperation =
                TaskInfoUtil.getTaskOperation(m_oParentTask, 33);
        if (null == oTaskOperation) {
            return false;
        }

        PostUpgradeOperation oPostUpgradeOpr = (PostUpgradeOperation) oTaskOperation;
        return oPostUpgradeOpr.isSelectSubOperationUp(sSubOPerationID);
    }

    /**
     * To create group panel with software, packet tool file table
     * 
     * @param oDeviceType device type
     * @return SelectSoftwareAndPacketToolPanel
     */
    protected SelectSoftwareAndPacketToolPanel createPktAndSwFileSelectionPanel(DeviceType oDeviceType) {
        // Builds a panel that combines the file-selection dialog with packet-tool selection over
        // the same m_oLoadParam. It registers the version listener and records the target version,
        // like createFileSelectionDialog.
        if (null == m_oLoadParam) {
            return null;
        }

        SelectSoftwareAndPacketToolPanel oPanel = null;
        String strTargetVersion = "";

        try {
            int iDeviceDomain = DeviceInfoUtil.getDeviceDomain(m_oParentTask);
            m_oFileSelectionPanel =
                    new FileSelectionPanel(3, m_oLoadParam,
                            m_oParentTask, LoadSoftwareOperationHelper.getStackDeviceTypeList(m_oParentTask));

            boolean bisPatchTask = false;

            FileSelectionDialog oDlg =
                    new FileSelectionDialog(m_oFileSelectionPanel, m_oLoadParam, ResourceManager.getInstance()
                            .getResString("LOAD_SOFTWARE_DIALOG_TITLE"), null, m_oParentTask, false);
            oDlg.setIsDMSDevice(iDeviceDomain == 2);

            TaskMgmtOperationSelecPanel oTaskMgmtOperationPanel = DCFrameWorkUtil.getTaskMgmtOperationSelecPanel();
            if (null != oTaskMgmtOperationPanel) {
                oTaskMgmtOperationPanel.addDeviceVersionChangelistener(this);
            }
            if (null != m_oParentTask.getTargetVersion()) {
                strTargetVersion = m_oParentTask.getTargetVersion();
                m_strPreviousTargetversion = m_oParentTask.getTargetVersion();
            } else if (null != oTaskMgmtOperationPanel) {
                strTargetVersion = oTaskMgmtOperationPanel.getSelectedTragetVersion();
            }
            String strRootPath = m_sysMgr.getFTSInfo().getRootDirectory();

            String strFileSeperator = File.separator;
            String strPath = "";
            if (strRootPath.startsWith("/"))// Unix-style path
            {
                strPath = strRootPath + strFileSeperator + DCConstants.SAM_PATH_NOWIN;
            } else {
                strPath = strRootPath + strFileSeperator + DCConstants.SAM_PATH;
            }

            oPanel = new SelectSoftwareAndPacketToolPanel(m_oParentTask, m_oLoadParam, oDlg, strPath);

            // Existing files are shown directly and the packet tool is initialised with false. An
            // empty list first points the tree at the version directory and then initialises with
            // true below. Any DCException before the panel is built leaves it null, and null is
            // returned.
            if (0 != m_oLoadParam.getLoadFileInfoList().size()) {
                oPanel.initPanelWithSelectedFiles();
                oPanel.initPanelWithPacketTool(strTargetVersion, false);
                return oPanel;
            }

            FileTreePanel oFileTreePanel = DCFrameWorkUtil.getFileTreePanel();
            if (null != oFileTreePanel) {
                oFileTreePanel.setIsDMSDevice(iDeviceDomain == 2);
                boolean bSelUpPatch = isSelSubOperation("UpgradePatch");
                oFileTreePanel.setTreePath(strPath, oDeviceType, strTargetVersion, bisPatchTask, bSelUpPatch);
            }
        } catch (DCException e) {
            DCOptionPane.showMessageDialog(null, e.getMessage(), ResourceManager.getInstance().getResString("ERROR"),
                    0);
        }
        if (null != oPanel) {

            oPanel.initPanelWithSelectedFiles();
            oPanel.initPanelWithPacketTool(strTargetVersion, true);
        }
        return oPanel;
    }

    @Override
    public boolean isPauseBeforeCurOp() {
        return m_bIsPauseBeforeCurOp;
    }

    @Override
    public synchronized boolean isSelected() {
        return m_bIselected;
    }

    @Override
    public void setDependentOperation(List oDevDependentLst) {
        m_oDevDependentLst = oDevDependentLst;
    }

    @Override
    public void setDependsOnOperation(int iDevOpDependsOnId) {
        m_iDependsOnId = iDevOpDependsOnId;
    }

    @Override
    public void setIsPauseBeforeCurOp(boolean bIsPauseBeforeCurOp) {
        m_bIsPauseBeforeCurOp = bIsPauseBeforeCurOp;
    }

    @Override
    public synchronized void setSelected(boolean bIsSelected) {
        m_bIselected = bIsSelected;
    }

    @Override
    public ValidationResult validateOperationConfigurations() {
        // Each type-specific check returns -1 to stop validation at once. Otherwise its result is
        // carried on, and bNoFilesSelected as it stands then drives the shared checks.
        // verifyMIMITask never sets the flag, so for type 3 it keeps its last value, false at
        // first.
        DCDebugTracer.trace("[create task] LoadSoftwareOperation#validateOperationConfigurations start");
        ValidationResult oResult = new ValidationResult();
        if (iInnerTaskTypeId == 3) {
            oResult = verifyMIMITask();
            if (-1 == oResult.getErrorCode()) {
                return oResult;
            }
        } else if (iInnerTaskTypeId == 4
                || iInnerTaskTypeId == 5
                || iInnerTaskTypeId == 12
                || iInnerTaskTypeId == 13) {
            oResult = verifyPkgAndDiffTask();
            if (-1 == oResult.getErrorCode()) {
                return oResult;
            }
        } else {
            oResult = verifyBmsAndDms();
            if (-1 == oResult.getErrorCode()) {
                return oResult;
            }
        }

        // When the main list counts as empty, a selection is still accepted if the startup-config
        // panel's device-level files match the resources the device type supports. Without that
        // panel the error NO_LOAD_SW_FILE_SELECTED is returned.
        if (bNoFilesSelected) {
            boolean bFileSelected = false;
            if (null != m_oFileSelectionPanel && null != m_oFileSelectionPanel.getStartupConfigPanel()) {
                LoadFileInfoListParam oLoadParam = m_oFileSelectionPanel.getStartupConfigPanel().getDeviceLevelLoadConfigParam();
                List oFileList = oLoadParam.getLoadFileInfoList();
                THashSet<Resource> oSupportedResList =
                        m_oFileSelectionPanel.getDeviceLevelLoadSupportedResList(m_oParentTask.getDeviceType()
                                .getResources());

                bFileSelected =
                        LoadSoftwareOperationHelper.isDeviceFileSelectionCorrect(oSupportedResList, oFileList);
            }
            if (!bFileSelected) {
                oResult.setErrorCode(-1);
                oResult.setErrorMessage(ResourceManager.getInstance().getResString("NO_LOAD_SW_FILE_SELECTED"));
                return oResult;
            }

        } else if (m_oLoadSoftwareView instanceof FileSelectionPanel) {
            int iDeviceDomain = DeviceInfoUtil.getDeviceDomain(m_oParentTask);
            LoadFileInfo[] oArrServerFiles = m_oFileSelectionPanel.getFileTablePanel().getFilesFromTable();
            // Rows are checked in order and the first bad row is selected in the table before
            // returning. A name that collates equal to "" after trimming (default-locale Collator)
            // fails, as does a space in the name on a DMS device or an empty content type.
            // Example: rows "a.bin" and " " select row 1 with ENTER_FILE_NAME.
            for (int count = 0; count < oArrServerFiles.length; count++) {
                if (Collator.getInstance().equals(oArrServerFiles[count].getFileName().trim(),
                        "")) {
                    m_oFileSelectionPanel.getFileTablePanel().getFileTable().setRowSelectionInterval(count, count);
                    // blank file name is not allowed
                    oResult.setErrorCode(-1);
                    oResult.setErrorMessage(DCFrameWorkUtil.getLocalizedString("ENTER_FILE_NAME"));
                    return oResult;

                } else if ((oArrServerFiles[count].getFileName()).contains(" ")
                        && m_oFileSelectionPanel.isDMSDevice()) {
                    m_oFileSelectionPanel.getFileTablePanel().getFileTable().setRowSelectionInterval(count, count);
                    oResult.setErrorCode(-1);
                    oResult.setErrorMessage(DCFrameWorkUtil.getLocalizedString("BROWSEDLG_SELECT_FILE_BLANK_SPACE"));
                    return oResult;
                } else if (DEFAULT_CONTENT_TYPE.intern().equals(
                        oArrServerFiles[count].getContentType().getStrContentType())) {
                    m_oFileSelectionPanel.getFileTablePanel().getFileTable().setRowSelectionInterval(count, count);
                    oResult.setErrorCode(-1);
                    oResult.setErrorMessage(DCFrameWorkUtil.getLocalizedString("NO_SELECT_CONTENT_TYPE"));
                    return oResult;
                }
            }

            if ((2 == iDeviceDomain)
                    && !m_oParentTask.isThirdPartySupported()) {
                LoadFileInfoListParam oLoadParam = new LoadFileInfoListParam();
                // Only PROGRAM and PATCH files go to the load check. The task's own list below is
                // still rebuilt from the packet tool, all table files and the device-level files,
                // whatever the check returned.
                for (int i = 0; i < oArrServerFiles.length; i++) {// add program and patch files only

                    LoadFileInfo oFileInfo = oArrServerFiles[i];
                    if (oFileInfo.getContentType().getId().equals("PROGRAM")
                            || oFileInfo.getContentType().getId().equals("PATCH")) {
                        oLoadParam.addServerFile(oArrServerFiles[i]);
                    }
                }
                // The load check runs only when at least one PROGRAM or PATCH file exists;
                // otherwise oResult keeps the result of the earlier type-specific check.
                if (0 != oLoadParam.getNumberOfFiles()) {
                    oResult =
                            LoadSoftwareCheckManager.getInstance().validateLoadSoftwareFiles(m_oParentTask, oLoadParam);
                }
                // The packet tool is saved before clearAllFilesFromList, which would drop it, and
                // is re-added first, ahead of the table files and the device-level files.
                LoadFileInfo oPacketTool = m_oLoadParam.getPacketTool();
                m_oLoadParam.clearAllFilesFromList();
                if (null != oPacketTool) {
                    m_oLoadParam.addPacketTool(oPacketTool);
                }
                m_oLoadParam.addServerFiles(oArrServerFiles);
                if (null != m_oFileSelectionPanel.getStartupConfigPanel()) {
                    LoadFileInfoListParam oDeviceLoadParam =
                            m_oFileSelectionPanel.getStartupConfigPanel().getDeviceLevelLoadConfigParam();
                    List oDeviceLoadFileList = oDeviceLoadParam.getLoadFileInfoList();
                    m_oLoadParam.addDeviceLevelFile(oDeviceLoadFileList);
                }

            } else {
                // Other domains, and third-party DMS servers, pass without the load check. For
                // these task types verifyBmsAndDms already rebuilt the list in modify context when
                // the table held files.
                oResult.setErrorCode(0);
            }
        } else {
            oResult.setErrorCode(0);
        }
        DCDebugTracer.trace("[create task] LoadSoftwareOperation#validateOperationConfigurations end.. ErrorCode : "
                + oResult.getErrorCode());
        return oResult;
    }

    
    /**
     * Set by verifyBmsAndDms to whether operation 28 is selected on the task. When true, a
     * non-empty file list counts as a selection only if it contains a PROGRAM, PACKAGE or
     * PACKETFILE file.
     */
    boolean bSelectUFC = false;
    /**
     * Verify the file selection for BMS and DMS
     * 
     * @return ValidationResult
     */
    private ValidationResult verifyBmsAndDms() {
        ValidationResult oResult = new ValidationResult();
        // With no file panel built, for example when the view was never opened, the task's default
        // files are checked instead.
        if (null == m_oFileSelectionPanel) {
            oResult = LoadSoftwareOperationHelper.checkIfDefaultFilesAvailable(m_oParentTask);
            return oResult;
        }
        boolean bAnyFileSelected = false;
        // In modify context (1) the table is the source: stack devices are validated per device
        // type, then m_oLoadParam is rebuilt as packet tool, table files and device-level files.
        // An empty table leaves the list untouched and counts as no selection.
        if (1 == m_oFileSelectionPanel.getContext()) {
            LoadFileInfo[] arrServerFiles = m_oFileSelectionPanel.getFileTablePanel().getFilesFromTable();
            if (null != arrServerFiles && 0 < arrServerFiles.length) {
                if (m_oLoadParam.isDeviceTypeInfoRequired()) {
                    // For stack devices verify whether files are selected for all required device types
                    oResult = validateFilesForStackDevices();
                    if (0 != oResult.getErrorCode()) {
                        return oResult;
                    }
                }

                LoadFileInfo oPacketTool = m_oLoadParam.getPacketTool();
                m_oLoadParam.clearAllFilesFromList();
                if (null != oPacketTool) {
                    m_oLoadParam.addPacketTool(oPacketTool);
                }
                m_oLoadParam.addServerFiles(arrServerFiles);
                List oFileList = m_oLoadParam.getLoadFileInfoList();
                if (null != m_oFileSelectionPanel.getStartupConfigPanel()) {
                    LoadFileInfoListParam oLoadParam =
                            m_oFileSelectionPanel.getStartupConfigPanel().getDeviceLevelLoadConfigParam();

                    List oDeviceLoadFileList = oLoadParam.getLoadFileInfoList();
                    m_oLoadParam.addDeviceLevelFile(oDeviceLoadFileList);
                }
                
                bSelectUFC = DCCommonUtil.isOprSelected(m_oParentTask, 28);
                boolean bHaveProgramFile = DCCommonUtil.isHaveTargetFileType(m_oLoadParam.getLoadFileInfoList(),
                        "PROGRAM");
                boolean bHavePackageFile = DCCommonUtil.isHaveTargetFileType(m_oLoadParam.getLoadFileInfoList(),
                        "PACKAGE");
                boolean bHavePacketFile = DCCommonUtil.isHaveTargetFileType(m_oLoadParam.getLoadFileInfoList(),
                        "PACKETFILE");
                
                // Worked case: operation 28 selected and the list holds only a PATCH file, so
                // bAnyFileSelected stays false. The caller then falls back to checking
                // device-level files.
                if (null != oFileList && 0 < oFileList.size()) {
                    if (!bSelectUFC) {
                        bAnyFileSelected = true;
                    } else if (bSelectUFC
                            && (bHaveProgramFile
                                    || bHavePackageFile || bHavePacketFile)) {
                        bAnyFileSelected = true;
                    } 
                }
            }
        } else {//create
            // In create context the dialog has already written its choices into m_oLoadParam, so
            // the list is checked as it stands without rebuilding.
            List oFileList = m_oLoadParam.getLoadFileInfoList();
            
            bSelectUFC = DCCommonUtil.isOprSelected(m_oParentTask, 28);
            boolean bHaveProgramFile = DCCommonUtil.isHaveTargetFileType(m_oLoadParam.getLoadFileInfoList(),
                    "PROGRAM");
            boolean bHavePackageFile = DCCommonUtil.isHaveTargetFileType(m_oLoadParam.getLoadFileInfoList(),
                    "PACKAGE");
            boolean bHavePacketFile = DCCommonUtil.isHaveTargetFileType(m_oLoadParam.getLoadFileInfoList(),
                    "PACKETFILE");
          
            if (null != oFileList && 0 < oFileList.size()) {
                int iDeviceDomain = DeviceInfoUtil.getDeviceDomain(m_oParentTask);
                if (!bSelectUFC) {
                    bAnyFileSelected = true;
                } else if (bSelectUFC
                                && (bHaveProgramFile
                                        || bHavePackageFile || bHavePacketFile)) {
                    bAnyFileSelected = true;
                } else if (bSelectUFC && 2 == iDeviceDomain && !bHaveProgramFile ) {

                    DeviceType devType = m_oParentTask.getDeviceType();
                    if (null != devType) {

                        boolean isSupport = devType.isUpgradeModeSupportedByAllDevices(4096);

                        if(isSupport){
                            // UFC upgrade on DMS devices requires a program file
                            oResult.setErrorCode(-1);
                            oResult.setErrorMessage(ResourceManager.getInstance().getResString("UFC_DMS_PROGRAM_FILE_NOT_SELECTED_ERROR"));
                        }
                    }
                  
                }
            }
        }
        // The result is stored in a field rather than returned, because the caller reads it after
        // the ValidationResult has been checked.
        bNoFilesSelected = (!bAnyFileSelected);
        return oResult;
    }

    /**
     * Shared between the verify methods and validateOperationConfigurations. It persists across
     * validation runs and is only overwritten by the branches that assign it.
     */
    boolean bNoFilesSelected = false;

    /**
     * To verify the file selection of package and diff tasks
     * 
     * @return ValidationResult
     */
    private ValidationResult verifyPkgAndDiffTask() {
        ValidationResult oValidationResult = new ValidationResult();
        // No package view means the user never opened one, so the task's default files are checked
        // instead.
        if (null == m_oLoadSimulationPackageView) {
            oValidationResult = LoadSoftwareOperationHelper.checkIfDefaultFilesAvailable(m_oParentTask);
            return oValidationResult;
        }

        if (m_oLoadSimulationPackageView instanceof BrowsePanel) {
            BrowsePanel pan = (BrowsePanel) m_oLoadSimulationPackageView;
            String path = pan.getSelectPath().getText();
            // Any "." in the selected path counts as a file being chosen. "pkg/a.cc" and
            // "v1.0/dir" both pass, while "pkg" alone does not.
            if (null != path && (path.lastIndexOf(".") != -1)) {
                bNoFilesSelected = false;
            } else {
                bNoFilesSelected = true;
            }
        } else if (m_oLoadSimulationPackageView instanceof SelectPackagesPanel) {
            // An empty package list counts as no file selected.
            bNoFilesSelected = ((SelectPackagesPanel) m_oLoadSimulationPackageView).getPackInfoList().isEmpty();
        } else {
            // For the dialog views, an empty or null file list is an error. Otherwise the
            // default-file check runs only when a target version is set, and its result is
            // returned directly without touching bNoFilesSelected.
            if (null == m_oLoadParam.getLoadFileInfoList() || 0 == m_oLoadParam.getLoadFileInfoList().size()) {
                oValidationResult.setErrorCode(-1);
                oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString("NO_LOAD_SW_FILE_SELECTED"));
                return oValidationResult;
            }

            String strTargetVersion = m_oParentTask.getTargetVersion();
            if (!StringUtils.isNullOrEmptyStr(strTargetVersion)) {
                oValidationResult = LoadSoftwareOperationHelper.checkIfDefaultFilesAvailable(m_oParentTask);
            }
            return oValidationResult;
        }
        return oValidationResult;
    }

    /**
     * check MIMI task valid,MIMI filepath and device valid
     * 
     * @return ValidationResult
     */
    private ValidationResult verifyMIMITask() {
        ValidationResult oValidationResult = new ValidationResult();
        if (null == m_oLoadSimulationPackageView) {
            oValidationResult = LoadSoftwareOperationHelper.checkIfDefaultFilesAvailable(m_oParentTask);
            return oValidationResult;
        }
        // The tabbed pane is the modify-context view. validateLoadFilePath returns true when no
        // path is chosen. A valid selection writes the package configuration for the selected
        // device type's resources and returns 0.
        if (m_oLoadSimulationPackageView instanceof LoadSimPackageTabbedPane) {
            LoadSimPackageTabbedPane loadPackageTabbedPan =
                    (LoadSimPackageTabbedPane) m_oLoadSimulationPackageView;
            boolean bNoPathSelected = loadPackageTabbedPan.validateLoadFilePath();
            if (bNoPathSelected) {

                oValidationResult.setErrorCode(-1);
                oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                        "NO_SELECT_LOAD_PACKAGE"));
                return oValidationResult;
            }

            THashSet<Resource> oResourcesLst = m_oParentTask.getSelectedDeviceType().getResources();
            loadPackageTabbedPan.updateLoadPackageConfiguration(oResourcesLst);

            oValidationResult.setErrorCode(0);
            return oValidationResult;

        } else {
            // Any other view is treated as the create-context SimPackageSelectionDialog. Here the
            // task's simulation package info shows whether a package was chosen, and the
            // configuration is applied through the dialog's tabbed pane.
            if (null == m_oParentTask.getLoadSimPackageInfo()) {
                oValidationResult.setErrorCode(-1);
                oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString(
                        "NO_SELECT_LOAD_PACKAGE"));
                return oValidationResult;
            }

            SimPackageSelectionDialog dialog = (SimPackageSelectionDialog) m_oLoadSimulationPackageView;
            THashSet<Resource> oResourcesLst = m_oParentTask.getSelectedDeviceType().getResources();
            dialog.getTabbedPan().updateLoadPackageConfiguration(oResourcesLst);

            oValidationResult.setErrorCode(0);

            return oValidationResult;
        }

    }

    /**
     * This is a stack device specific validation to ensure that atleast one file is selected for each device type
     * 
     * @return ValidationResult
     */
    private ValidationResult validateFilesForStackDevices() {
        ValidationResult oResult = new ValidationResult();
        // Checks only when the view is the modify view's FileSelectionPanel. Each device type
        // without a file is put on its own line in the message, so two missing types give a
        // newline before each name.
        if (null != LoadSoftwareOperationHelper.getStackDeviceTypeList(m_oParentTask)) {
            if (m_oLoadSoftwareView instanceof FileSelectionPanel) {
                FileSelectionPanel fileSelectionPanel = (FileSelectionPanel) m_oLoadSoftwareView;
                List<DeviceTypeInfo> oFileDevTypeInfoList = fileSelectionPanel.getUnselectFileDevTypes(
                        LoadSoftwareOperationHelper.getStackDeviceTypeList(m_oParentTask));
                int devTypeSize = oFileDevTypeInfoList.size();
                StringBuilder errMessage = new StringBuilder();
                for (int i = 0; i < devTypeSize; i++) {
                    errMessage.append("\n");
                    errMessage.append(oFileDevTypeInfoList.get(i));
                }
                // The message key is resolved first and the resulting text is used as a format
                // template, with the joined device type names as its single argument. Each name is
                // rendered by DeviceTypeInfo.toString.
                if (oFileDevTypeInfoList.size() > 0) {
                    oResult.setErrorCode(-1);
                    oResult.setErrorMessage(ResourceManager.getInstance().getResString(
                            ResourceManager.getInstance().getResString(
                                    "SLAVE_LOAD_FILE_INCORRECT_MATCH_ERROR"),
                            new String[] {errMessage.toString()}));

                }
            }

        }

        return oResult;
    }

    @Override
    public String getOperationDesc() {
        return m_strOperationDesc;
    }

    @Override
    public int getOperationId() {
        return m_iOperationId;
    }

    @Override
    public String getOperationIdString() {
        return m_strOperationId;
    }

    @Override
    public String getOperationName() {
        return m_strOperationName;
    }

    @Override
    public void setOperationDesc(String strOperationDesc) {
        m_strOperationDesc = strOperationDesc;
    }

    @Override
    public void setOperationId(int iOperationId) {
        m_iOperationId = iOperationId;
    }

    @Override
    public void setOperationIdString(String strOperationId) {
        m_strOperationId = strOperationId;

    }

    @Override
    public void setOperationName(String strOperationName) {
        m_strOperationName = strOperationName;
    }

    @Override
    public String toString() {
        // The text is built from the parent task and the current file list rather than from this
        // object's identifiers.
        return LoadSoftwareOperationHelper.toString(m_oParentTask, m_oLoadParam);
    }

    @Override
    public int getOperationLevel() {
        return m_iOperationLevel;
    }

    @Override
    public void setOPerationParaList(IParaList oParaList) {
        m_oParaList = oParaList;
    }

    @Override
    public void setOperationLevel(int operationLevel) {
        m_iOperationLevel = operationLevel;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Only the non-transient fields are written; the Swing views are skipped and must be
        // rebuilt after reading.
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // defaultReadObject restores every non-transient field from the stream afterwards,
        // m_oLoadParam included, so the stored value replaces this one. The transient views come
        // back null.
        m_oLoadParam = new LoadFileInfoListParam();
        in.defaultReadObject();
    }

    @Override
    public IParaList getoPerationParaList() {
        return m_oParaList;
    }

    @Override
    public boolean isEnabled() {
        return m_bIsEnabled;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        m_bIsEnabled = isEnabled;
    }

    @Override
    public void deviceVersionChangeNotification(String strDevVersion) {

        // Notifications from the operation panel always ask the user to confirm before the
        // selection is discarded.
        reinitFileSelecion(strDevVersion, true);
    }

    /**
     * when target version changed,set current file selection panel to null expect files in device-level
     * 
     * @param strDevVersion
     * @param bNeedConfirm whether need to pop up confirm dialog.
     */
    public void reinitFileSelecion(String strDevVersion, boolean bNeedConfirm) {

        // Type 3 returns early when the operation is unselected, when the version is unchanged and
        // a package is already chosen, or when the target is empty. After confirmation it drops
        // the package info. The table and file list are then cleared and a fresh create view is
        // shown.
        if (iInnerTaskTypeId == 3) {
            if (!isSelected()) {
                return;
            }
            if (m_strPreviousTargetversion.equals(m_oParentTask.getTargetVersion())
                    && null != m_oParentTask.getLoadSimPackageInfo()) {
                return;
            }
            if (m_oParentTask.getTargetVersion().equals("")) {
                return;
            }
            if (bNeedConfirm) {
                int iConfirm =
                        DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                                .getResString("TARGET_VERSION_CHANGE_CONFIRNMATION"), ResourceManager.getInstance()
                                .getResString("CONFIRM"), 0);
                // The package info is cleared only when the user confirms.
                if (0 != iConfirm) {
                    // Any answer other than 0 keeps the current package and skips the rebuild.
                    return;
                }
                m_oParentTask.setLoadSimPackageInfo(null);
            }
            setTableToNullForMimicTask();
            m_oLoadParam.clearAllFilesFromList();
            getView(0).setVisible(true);

        } else if (iInnerTaskTypeId == 4
                || iInnerTaskTypeId == 5
                || iInnerTaskTypeId == 12
                || iInnerTaskTypeId == 13) {
            if (!isSelected()) {
                return;
            }
            // Package tasks keep their files when the version is unchanged and at least one file
            // exists; an empty target version also leaves them alone.
            if (m_strPreviousTargetversion.equals(m_oParentTask.getTargetVersion()) && m_oLoadParam.getNumberOfFiles() > 0) {
                return;
            }
            if (m_oParentTask.getTargetVersion().equals("")) {
                return;
            }
            if (bNeedConfirm) {
                TaskMgmtOperationSelecPanel taskMgmtOperationSelecPanel =
                        (TaskMgmtOperationSelecPanel) ObjectStore.getInstance().getObjectInstance(
                                "TaskMgmtOperationSelectionPanel");
                taskMgmtOperationSelecPanel.setAutoChange(true);
                int iConfirm =
                        DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                                .getResString("TARGET_VERSION_CHANGE_CONFIRNMATION"), ResourceManager.getInstance()
                                .getResString("CONFIRM"), 0);
                // On rejection the combo box is moved back to the previous version's index with
                // the auto-change flag set around the change. The task's target version is
                // restored and nothing is cleared. On acceptance the flag stays true and the file
                // list is emptied before the create view is rebuilt.
                if (0 != iConfirm) {
                    ComboBoxWithToolTip comboBoxWithToolTip =
                            (ComboBoxWithToolTip) taskMgmtOperationSelecPanel.getTargetVersionComboBox();
                    taskMgmtOperationSelecPanel.setAutoChange(true);
                    comboBoxWithToolTip
                            .setSelectedIndex(comboBoxWithToolTip.getSelectVerIndex(m_strPreviousTargetversion));
                    taskMgmtOperationSelecPanel.setAutoChange(false);
                    m_oParentTask.setTargetVersion(m_strPreviousTargetversion);
                    comboBoxWithToolTip.repaint();
                    return;
                } else {
                    taskMgmtOperationSelecPanel.setAutoChange(true);
                }
            }
            m_oLoadParam.clearAllFilesFromList();
            getView(0).setVisible(true);
        } else {
            // File-based tasks skip the selected and unchanged-version checks. Without
            // confirmation, getView(0) rebuilds directly, and createFileSelectionDialog then
            // prunes non-device-level files itself if the version changed.
            if (bNeedConfirm) {
                TaskMgmtOperationSelecPanel taskMgmtOperationSelecPanel =
                        (TaskMgmtOperationSelecPanel) ObjectStore.getInstance().getObjectInstance(
                                "TaskMgmtOperationSelectionPanel");
                taskMgmtOperationSelecPanel.setAutoChange(true);
                int iConfirm =
                        DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                                .getResString("TARGET_VERSION_CHANGE_CONFIRNMATION"), ResourceManager.getInstance()
                                .getResString("CONFIRM"), 0);
                if (0 != iConfirm) {
                    ComboBoxWithToolTip comboBoxWithToolTip =
                            (ComboBoxWithToolTip) taskMgmtOperationSelecPanel.getTargetVersionComboBox();
                    taskMgmtOperationSelecPanel.setAutoChange(true);
                    comboBoxWithToolTip
                            .setSelectedIndex(comboBoxWithToolTip.getSelectVerIndex(m_strPreviousTargetversion));
                    m_oParentTask.setTargetVersion(m_strPreviousTargetversion);
                    taskMgmtOperationSelecPanel.setAutoChange(false);
                    comboBoxWithToolTip.repaint();
                    return;
                } else {
                    // Accepting keeps only level-1 files, which are re-added as device-level
                    // files, the same pruning as in createFileSelectionDialog. Example: three
                    // level-0 files and one level-1 file leave one file.
                    taskMgmtOperationSelecPanel.setAutoChange(true);
                    if (null != m_oLoadParam) {
                        List oDeviceLevelFileList =
                                m_oLoadParam.getFilesFromLevel(1);
                        m_oLoadParam.clearAllFilesFromList();
                        m_oLoadParam.addDeviceLevelFile(oDeviceLevelFileList);
                    }
                }
            }
            // getView(0) rebuilds the create-context view, and setVisible(true) displays it.
            getView(0).setVisible(true);
        }
    }

    public ITask getOperationData() {

        return m_oParentTask;
    }

    public Component getLoadSimulationPackageView() {
        return m_oLoadSimulationPackageView;
    }

    /**
     * Sets the baseline version that the builders and reinitFileSelecion compare against the
     * task's target version.
     */
    public void setPreviousTargetversion(String strPreviousTargetversion) {
        m_strPreviousTargetversion = strPreviousTargetversion;
    }

    public BrowsePanel getBrowsePan() {
        return browsePan;
    }

    @Override
    public boolean isConfigReq() {
        return true;
    }

    public FileSelectionPanel getFileSelectionPanel() {
        return m_oFileSelectionPanel;
    }

    @Override
    public ITaskSubOperation getSubOperationData() {

        // A new sub-operation object is created on every call; the one kept in m_oLoadSWTaskSubOpr
        // is replaced each time.
        m_oLoadSWTaskSubOpr = new LoadSoftwareSubOpr(this, m_oParentTask);
        return m_oLoadSWTaskSubOpr;
    }

    @Override
    public List getOperationIDnName() {
        // Returns null when the operation is not selected. Otherwise it returns a two-element list
        // of the name and the id, the id boxed as an Integer.
        ArrayList oData = null;
        if (isSelected()) {
            oData = new ArrayList();
            oData.add(getOperationName());
            oData.add(getOperationId());
        }
        return oData;
    }

    /**
     * API to set the device Id for which DeviceOperation is configured, its usable only in case of adaptive operations
     * 
     * @param iDevID the device id of the target device in S-adaptive operation
     */
    public void setDevID(int iDevID) {
        m_iDevID = iDevID;
    }

    /**
     * API to get the Device Id for the given device operation, its applicable only for adaptive operations
     * 
     * @return the target device Id
     */
    public int getDevID() {
        return m_iDevID;
    }

    @Override
    public void setToNullSubOperationData() {
        m_oLoadSWTaskSubOpr = null;
    }

    @Override
    public String getCurrentContext() {
        return LoadSoftwareOperationHelper.getCurrentContextKey(m_oParentTask);
    }

    public boolean isSupportAutoDeleteImage() {
        return LoadSoftwareOperationHelper.isSupportAutoDeleteImage(m_oParaList);
    }

    @Override
    public void setOperationData(ITask oTaskRef) {
        // Stores the task and derives the type id that every view and validation branch depends
        // on. An inner id of -1 means the task has none, so the plain task type id stays. Example:
        // task type 7 with inner id 4 ends as 4.
        m_oParentTask = oTaskRef;

        setInnerTaskTypeId(m_oParentTask.getTaskTypeId());
        // Use the inner task type id when the task has one.
        int iInnerId = TaskInfoUtil.getInnerTaskTypeIDByTaskObj(m_oParentTask);

        if(-1 != iInnerId){
            setInnerTaskTypeId(iInnerId);
        }
    }

    @Override
    public int getInnerTaskTypeId() {
        return iInnerTaskTypeId;
    }

    @Override
    public void setInnerTaskTypeId(int taskTypeId) {
        iInnerTaskTypeId = taskTypeId;
    }
}
