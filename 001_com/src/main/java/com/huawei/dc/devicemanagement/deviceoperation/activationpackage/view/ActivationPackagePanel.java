package com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view;

import com.huawei.dc.common.asndatacenter.AsnDCActivationGroupInfo;
import com.huawei.dc.common.asndatacenter.AsnDCActivationGroupLst;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupReq;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultActiveGroupRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDefaultGroupActivateForDiffusionReq;
import com.huawei.dc.common.asndatacenter.AsnDCLoadSimulationPackageInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskTypeEnum;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.AutoProgressDlgForOptix;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.ProgressBar;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.model.ActiveBoardInfo;
import com.huawei.dc.taskmgmt.model.ActiveDevInfo;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.LoadSimPackageInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SwitchTaskAndAsn;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.common.GroupingAtivePanel;
import com.beldatra.iview.util.format.TimeDateFormatUtil;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.text.Collator;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * <p>
 * Title: ActivationPackagePanel.java
 * </p>
 * <p>
 * Description: the active table panel of activation package
 * </p>
 */
public class ActivationPackagePanel extends GroupingAtivePanel {

    private static final long serialVersionUID = 1737927558489253345L;

    private ITask iTask; // the iTask

    // active infomation
    private transient ActiveInfo oActiveInfo = null;

    // selected device type
    private DeviceType oSelectedDeviceType = null;

    // resource list
    private THashSet<Resource> oResourceList = null;

    /**
     * Holds boxed Integer device IDs without duplicates; isDeleteDeviceForDiffusion rebuilds it on
     * each call.
     */
    private Vector deleteDevList = new Vector(); // the devices need be deled
                                                 // from the group table

    private Vector addDevList = new Vector();

    // the default active group response
    AsnDCDefaultActiveGroupRsp activeGroupRsp;

    // pause-before group index for diffusion tasks
    private static int PAUSE_BEFORE_CRRENT_GROUP_INDEX_DIFFUSION_TASK = 3;

    // pause-before group index for simulation package tasks
    private static int PAUSE_BEFORE_CRRENT_GROUP_INDEX_SIMULATION_TASK = 3;

    /**
     * Path of the load package last used for grouping; it is written into every ActiveInfo this
     * panel builds.
     */
    private String strLoadPackagePath = ""; // the load package path

    /**
     * Constructor
     * @param iTask - the task
     * @param taskIdContext - model context, also used as task type
     */
    public ActivationPackagePanel(ITask iTask, int taskIdContext) {
        // The same value is passed as the context and as the task ID context.
        this(iTask, taskIdContext, taskIdContext);
    }

    public ActivationPackagePanel(ITask iTask, int iContext, int taskIdContext) {
        super(taskIdContext);

        this.iTask = iTask;
        // iTask must already have a selected device type; its resources are cached here and
        // re-read by refreshResourceList.
        oSelectedDeviceType = iTask.getSelectedDeviceType();
        oResourceList = oSelectedDeviceType.getResources();

        if (iTask.getActivationInfo() != null) {
            oActiveInfo = iTask.getActivationInfo();

            // Task types 5 and 12 (diffusion tasks) take the package path from the first load file
            // entry, so that list must hold at least one entry. Other types build it from the
            // simulation package info.
            if (5 == iTask.getTaskTypeId() || 12 == iTask.getTaskTypeId()) {

                LoadFileInfoListParam loadPackageList = iTask.getLoadFileInfoListParam();
                LoadFileInfo fileList = loadPackageList.getLoadFileInfo(0);
                strLoadPackagePath = fileList.getFileName();
            } else {
                strLoadPackagePath = iTask.getLoadAllPath(0, iTask.getLoadSimPackageInfo());
            }
            oActiveInfo.setLoadPackagePath(strLoadPackagePath);
            startTime = oActiveInfo.getStartTime();
            if (null != startTime) {
                TimeDateFormatUtil.switchLocalCalendar(startTime);
                setStartTime(startTime);
            }

            // The returned path is dereferenced, so it must not be null; an empty path leaves the
            // panel's file path as it is.
            if (!oActiveInfo.getFilePath().equals("")) {
                filePath = oActiveInfo.getFilePath();
                setFilePath(filePath);
            }

        }
        // This must follow the oActiveInfo setup above, because the group table is built from it.
        // It must also come before addBoardCheckOutToPanel, which needs groupTablePan.
        createGroupTablePan();
        // Board check-out appears only for task types 5 and 12 and only when iContext is 1;
        // iContext 0 instead fills the statistic table from the task's activation info.
        if ((5 == iTask.getTaskTypeId() || 12 == iTask.getTaskTypeId()) && iContext == 1) {
            groupTablePan.addBoardCheckOutToPanel();
        }

        if (0 == iContext) {
            updateStatisticTable(iTask.getActivationInfo());
        }
    }

    @Override
    public void createGroupTablePan() {
        groupTablePan = new GroupTreeTablePanel(oActiveInfo, iTask);

        if (5 == iTask.getTaskTypeId() || 12 == iTask.getTaskTypeId()) // diffusion
                                                                       // task
        {
            // hide the slot ID column
            groupTablePan.getTaskTreeTable().getColumnModel().getColumn(2).setMinWidth(0);
            groupTablePan.getTaskTreeTable().getColumnModel().getColumn(2).setPreferredWidth(0);
            groupTablePan.getTaskTreeTable().getColumnModel().getColumn(2).setMaxWidth(0);
            groupTablePan.setPauseBeforeCurrentGroupIndex(PAUSE_BEFORE_CRRENT_GROUP_INDEX_DIFFUSION_TASK);
        } else {
            groupTablePan.setPauseBeforeCurrentGroupIndex(PAUSE_BEFORE_CRRENT_GROUP_INDEX_SIMULATION_TASK);
        }
        setOrderJLabelPlaceForBoardLevel();

        // Task type 3 lays out the table at simulation board level; all other types at board
        // level.
        if (3 == iTask.getTaskTypeId()) {
            super.setTablePanForSimBoardLevel();
        } else {
            super.setTablePanForBoardLevel();
        }
        // The refresh is queued on the event dispatch thread, so it runs after the work currently
        // on that thread finishes.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                groupTablePan.updateUI();
            }
        });

    }

    /**
     * Load Default Activation Group data
     */
    @Override
    public void activeGroupButtonAction() {

        // These locals shadow the fields and re-read the task's current selection, so the request
        // uses the devices chosen now rather than those cached at construction.
        DeviceType oSelectedDeviceType = iTask.getSelectedDeviceType();
        THashSet<Resource> oResourceList = oSelectedDeviceType.getResources();

        // If the file path check returns a non-zero code, an error dialog is shown and no request
        // is sent.
        ValidationResult validate = super.validateFilePath();
        if (validate.getErrorCode() != 0) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), validate.getErrorMessage(), ResourceManager
                    .getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        if (5 == iTask.getTaskTypeId() || 12 == iTask.getTaskTypeId()) // diffusion
                                                                       // task
        {
            // Both builders return the fresh object stored in activeGroupRspTemp before the
            // request is handed to TaskAsynCommController.
            activeGroupRsp = getGroupInfoForDiffusionTaskRsp(oResourceList);

        } else {
            activeGroupRsp = getGroupInfoRsp(oResourceList);
        }
        if (null == activeGroupRsp) {
            return;
        }

        if (null != activeGroupRsp) {

            AsnDCActivationGroupLst activeGroupList = activeGroupRsp.oActiveGroupLst;// switch
                                                                                     // from
                                                                                     // rsp
                                                                                     // to
                                                                                     // task

            // Add to manual activate group here
            addManualActivateGroup(activeGroupList);

            AsnDCActivationGroupInfo oAsnDCActivationGroupInfo = new AsnDCActivationGroupInfo();
            oAsnDCActivationGroupInfo.oActiveGroupLst = activeGroupList;

            // The conversion writes into iTask, so the group list must be read from iTask only
            // after this call.
            SwitchTaskAndAsn.getSwitchTaskAndAsn().switchAsnToTaskByActive(oAsnDCActivationGroupInfo, iTask);

            Vector<ActiveGroupInfo> activeGroupInfoList = iTask.getActivationInfo().getGroupList();

            // Every group from the default grouping starts paused (1); fillData later copies the
            // pause choices from the table back.
            for (ActiveGroupInfo activeGroupInfo : activeGroupInfoList) {
                activeGroupInfo.setIsPause(1);
            }
            // Stores the path recorded by the request builder on the activation info just built.
            iTask.getActivationInfo().setLoadPackagePath(strLoadPackagePath);
            ((GroupTreeTablePanel)groupTablePan).populateDeviceInTable(iTask.getActivationInfo());

            // Only task type 3 refreshes the statistic table after regrouping.
            if (3 == iTask.getTaskTypeId()) {
                updateStatisticTable(iTask.getActivationInfo());
            }
        }

    }

    /**
     * Get group info rsp
     * @param oResourceList resource list
     * @return AsnDCDefaultActiveGroupRsp
     */
    private AsnDCDefaultActiveGroupRsp getGroupInfoForDiffusionTaskRsp(THashSet<Resource> oResourceList) {
        // set the default active group req
        AsnDCDefaultGroupActivateForDiffusionReq req = new AsnDCDefaultGroupActivateForDiffusionReq();

        Iterator<Resource> oResItor;
        oResItor = oResourceList.iterator();
        Resource devInfo = null;
        // A device ID is added once per resource, so resources sharing a device ID give repeated
        // IDs in the request.
        while (oResItor.hasNext()) {
            devInfo = oResItor.next();

            BigInteger devId = BigInteger.valueOf(devInfo.getDeviceID());

            req.arrDeviceIds.add(devId);
        }
        req.enTaskType = new AsnTaskTypeEnum(iTask.getTaskTypeId());

        // When the box is unchecked the group file path is left unset, whereas getGroupInfoRsp
        // sends an empty byte array.
        if (super.getSelectFileCheckBoc().isSelected()) {
            // getBytes() encodes with the platform default charset.
            req.strGroupFilePath = super.getFileTextField().getText().getBytes();

        }

        LoadFileInfoListParam loadPackageList = iTask.getLoadFileInfoListParam();
        LoadFileInfo fileList = loadPackageList.getLoadFileInfo(0);
        // Side effect: the field records the package path used for this request, and
        // isUpdataLoadPackage later compares the current first load file name against it.
        strLoadPackagePath = fileList.getFileName();
        req.strPkgDiffutionFilePath = strLoadPackagePath.getBytes();

        // Each request carries a newly generated request ID.
        req.oReqID = BigInteger.valueOf(DCFrameWorkUtil.generateRequestId());

        // send the message
        activeGroupRspTemp = new AsnDCDefaultActiveGroupRsp();

        // The progress bar is started before the request is sent.
        startProcessBar();
        TaskAsynCommController.getInstance().getGroupInfoForDiffusionTaskRsp(req, this);

        return activeGroupRspTemp;
    }

    /**
     * Get group info rsp
     * @param oResourceList resource list
     * @return AsnDCDefaultActiveGroupRsp
     */
    private AsnDCDefaultActiveGroupRsp getGroupInfoRsp(THashSet<Resource> oResourceList) {
        // set the default active group req
        AsnDCDefaultActiveGroupReq groupReq = new AsnDCDefaultActiveGroupReq();

        Iterator<Resource> oResItor;
        oResItor = oResourceList.iterator();
        Resource devInfo = null;
        while (oResItor.hasNext()) {
            devInfo = oResItor.next();

            BigInteger devId = BigInteger.valueOf(devInfo.getDeviceID());

            groupReq.arrDeviceIds.add(devId);
        }
        groupReq.enTaskType = new AsnTaskTypeEnum(iTask.getTaskTypeId());

        if (super.getSelectFileCheckBoc().isSelected()) {
            groupReq.strGroupFilePath = super.getFileTextField().getText().getBytes();

        } else {
            groupReq.strGroupFilePath = "".getBytes();
        }

        AsnDCLoadSimulationPackageInfo oSimulationPackage = new AsnDCLoadSimulationPackageInfo();
        SwitchTaskAndAsn.getSwitchTaskAndAsn().switchTaskToAsnByLoad(oSimulationPackage, iTask);
        groupReq.oSimulationPackage = oSimulationPackage;
        // Records the path used for this request, written later into the activation info.
        strLoadPackagePath = iTask.getLoadAllPath(0, iTask.getLoadSimPackageInfo());

        groupReq.oReqID = BigInteger.valueOf(DCFrameWorkUtil.generateRequestId());

        // send the message
        activeGroupRspTemp = new AsnDCDefaultActiveGroupRsp();

        startProcessBar();
        TaskAsynCommController.getInstance().getGroupInfoForSimulationPkgTask(groupReq, this);

        return activeGroupRspTemp;
    }

    // start active package process bar before load default active group
    private void startProcessBar() {
        m_oprogressDlg = new AutoProgressDlgForOptix(this, ResourceManager.getInstance().getResString(
                        "GET_DEFAULT_ACTIVATION_GROUP_PROGRESS_DLG_TITLE_WITH_PROGRESS"));

        // Cancelling is disabled while the warning flag is set, which updateGroupingConfiguration
        // does after a path-change warning.
        m_oprogressDlg.setCanCencleEnable(!isHasWarn());

        DeviceType oSelectedDeviceType = iTask.getSelectedDeviceType();
        THashSet<Resource> oResourceList = oSelectedDeviceType.getResources();

        // get total devices number
        int devCount = oResourceList.size();

        // The bar's total is the number of resources of the selected device type.
        m_oProgressbar = new ProgressBar(m_oprogressDlg, devCount);
        m_oProgressbar.setThreadStop(false);
        m_oProgressbar.setName("DeviceOperation_ActivationPackagePanel_m_oProgressbar");
        m_oProgressbar.start();
    }

    /**
     * update group config use for diffusion task when click next
     */
    public void updateGroupingConfigurationForDiffusion() {
        // With no groups in the table there is nothing to reconcile, so no request is sent.
        if (groupTablePan.getRootNode().getChildCount() == 0) {
            return;
        }

        // check the load package changed or not
        boolean isUpdataLoadPackage = isUpdataLoadPackage();
        boolean isUpdataForDel = false;
        boolean isUpdataForAdd = false;
        // A changed package forces a full regroup anyway, so the delete and add checks are
        // skipped.
        if (!isUpdataLoadPackage) {
            // check if there is device need be deleted from group table
            isUpdataForDel = isDeleteDeviceForDiffusion();
            // check if need add device to group table
            isUpdataForAdd = isAddDeviceForDiffusion();
        }

        // update the group config if above data have changed
        if (isUpdataLoadPackage || isUpdataForDel || isUpdataForAdd) {
            // The flag must be set before activeGroupButtonAction, since startProcessBar reads it
            // to decide whether the progress dialog can be cancelled; false here leaves cancel
            // enabled.
            setHasWarn(false);
            activeGroupButtonAction();
            // fillData copies the regrouped table back into the task's activation info.
            fillData();
        }
    }

    /**
     * check if there is device need be deleted from group table
     * @return boolean true-yes else false
     */
    public boolean isDeleteDeviceForDiffusion() {

        // refresh resource list
        refreshResourceList();
        // The list is cleared on each call, so it only holds devices missing from the current
        // resource list.
        boolean isUpdate = false;
        deleteDevList.removeAllElements();

        // get root node in table
        TreeTableNode oRoot = groupTablePan.getRootNode();

        TreeTableNode groupNode; // the group node
        TreeTableNode devNode; // the device Node
        RowData devObject; // the row data in device Node

        // get group count
        int groupCount = oRoot.getChildCount();

        // find the devices which is not on the resource list
        for (int i = 0; i < groupCount; i++) {
            groupNode = (TreeTableNode)oRoot.getChildAt(i);

            // get device count
            int devCount = groupNode.getChildCount();

            for (int j = 0; j < devCount; j++) {
                // get every device
                devNode = (TreeTableNode)groupNode.getChildAt(j);
                // get device Object
                devObject = (RowData)devNode.getUserObject();

                // if can not find the device Id in resource list,then delete
                boolean isExistDev = false;
                Iterator<Resource> oResItor = oResourceList.iterator();
                Resource devInfo = null;
                while (oResItor.hasNext()) {
                    devInfo = oResItor.next();
                    // Device IDs are plain ints here, so == compares values.
                    if (devObject.getDeviceId() == devInfo.getDeviceID()) {
                        isExistDev = true;
                        break;
                    }
                }

                if (!isExistDev) {
                    // add the device Id to the delete list
                    addDevIdToDeleteList(devObject.getDeviceId());
                    isUpdate = true;
                }

            }
        }

        return isUpdate;
    }

    /**
     * if need add deivce to group table
     * @return boolean true-yes else false
     */
    public boolean isAddDeviceForDiffusion() {

        // refresh resource list
        refreshResourceList();

        boolean isUpdate = false;

        // refresh add device list
        addDevList.removeAllElements();

        // get root node in table
        TreeTableNode oRoot = groupTablePan.getRootNode();

        TreeTableNode groupNode; // the group node
        TreeTableNode devNode; // the device Node
        RowData devObject; // the row data in device Node

        // get group count
        int groupCount = oRoot.getChildCount();

        // find the devices on the resource list which are not in the table
        Iterator<Resource> oResItor = oResourceList.iterator();
        Resource devInfo = null;
        while (oResItor.hasNext()) {
            boolean isAdd = true;
            devInfo = oResItor.next();
            // Scans every group and stops both loops at the first row with this device ID.
            for (int j = 0; j < groupCount; j++) {
                groupNode = (TreeTableNode)oRoot.getChildAt(j);
                // get device count
                int devCount = groupNode.getChildCount();
                for (int l = 0; l < devCount; l++) {
                    // get every device
                    devNode = (TreeTableNode)groupNode.getChildAt(l);
                    // get device Object
                    devObject = (RowData)devNode.getUserObject();

                    if (devObject.getDeviceId() == devInfo.getDeviceID()) {
                        isAdd = false;
                        break;
                    }
                }

                if (!isAdd) {
                    break;
                }
            }

            // There is no duplicate check here: each resource sharing a device ID that is absent
            // from the table adds that ID to addDevList.
            if (isAdd) {
                addDevList.add(devInfo.getDeviceID());
                isUpdate = true;
            }

        }
        return isUpdate;
    }

    /**
     * use for update groping configuaration when click next
     */
    public void updateGroupingConfiguration() {
        if (groupTablePan.getRootNode().getChildCount() == 0) {
            return;
        }

        // The warning and regroup happen only when the load operation was flagged as updated; the
        // flag is cleared below in either case.
        if (iTask.isUpdateLoadOperation()) {
            DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(),
                            ResourceManager.getInstance().getResString("PATH_UPDATE_WARNING_FOR_GROUPING"), true);

            // Set to true before regrouping, so the progress dialog opened by startProcessBar
            // cannot be cancelled after the path-change warning.
            setHasWarn(true);
            activeGroupButtonAction();
            fillData();
        }
        iTask.setUpdateLoadOperation(false);

        // The task's current simulation package info is passed through CloneUtil.getClone and kept
        // as the temporary info.
        LoadSimPackageInfo m_oLoadSimPackageInfo = (LoadSimPackageInfo)CloneUtil.getClone(iTask
                .getLoadSimPackageInfo());
        iTask.setTemporaryLoadSimPackageInfo(m_oLoadSimPackageInfo);
    }

    /**
     * Description: check if the load package changed <br>
     * @return boolean - True: changed, False: not changed
     */
    public boolean isUpdataLoadPackage() {
        String loadPackagePath = "";
        // For diffusion tasks, the first load file name is compared with strLoadPackagePath,
        // stored when grouping was last requested; equal means unchanged.
        if (5 == iTask.getTaskTypeId() || 12 == iTask.getTaskTypeId()) {
            LoadFileInfoListParam loadPackageList = iTask.getLoadFileInfoListParam();
            LoadFileInfo fileList = loadPackageList.getLoadFileInfo(0);
            loadPackagePath = fileList.getFileName();
        } else {
            loadPackagePath = iTask.getLoadAllPath(0, iTask.getLoadSimPackageInfo());
        }
        if (Collator.getInstance().equals(strLoadPackagePath, loadPackagePath)) {
            return false; // not changed
        }

        return true; // changed
    }

    /**
     * Description: refresh the resource list <br>
     */
    public void refreshResourceList() {
        // Re-reads the selection, so later comparisons see devices chosen after construction.
        oSelectedDeviceType = iTask.getSelectedDeviceType();
        oResourceList = oSelectedDeviceType.getResources();
    }

    /**
     * Description: add device Id to the delete list <br>
     */
    private void addDevIdToDeleteList(int devId) {
        boolean isExist = false;

        int deleteListCount = deleteDevList.size();

        // check if device id is already on list
        for (int i = 0; i < deleteListCount; i++) {
            // deleteDevList holds boxed Integers, and Integer.hashCode() is the int value itself,
            // so this compares device IDs; for example Integer 42 yields 42.
            int deviceId = deleteDevList.get(i).hashCode();
            if (devId == deviceId) {
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            deleteDevList.add(devId);
        }
    }

    /**
     * Description: If value has changed in table fill the data from table to iTask. <br>
     */
    public void fillData() {
        // A new ActiveInfo is built from the three-level tree (group, device, board); nothing
        // reaches iTask if the table is empty.
        ActiveInfo activeInfo = new ActiveInfo();

        // get root node
        TreeTableNode rootNode = groupTablePan.getRootNode();

        int groupCount = rootNode.getChildCount();
        // no groups
        if (groupCount == 0) {
            return;
        }

        // Fill group info
        Vector groupList = new Vector();
        for (int i = 0; i < groupCount; i++) {
            // Get all groups
            TreeTableNode groupNode = (TreeTableNode)rootNode.getChildAt(i);

            // Get the node info
            RowData groupNodeInfo = (RowData)groupNode.getUserObject();

            // Create active group info
            ActiveGroupInfo groupInfo = new ActiveGroupInfo();

            // Get group Id
            groupInfo.setGroupId(groupNodeInfo.getGroupId());

            // Get the pause status
            if (groupNodeInfo.getPause().getIsSelect()) {
                groupInfo.setIsPause(1); // pause
            } else {
                groupInfo.setIsPause(0); // not pause
            }

            // Get device count in every group
            int devCount = groupNode.getChildCount();

            // Create Vector to hold devices infos
            Vector devList = new Vector();

            for (int j = 0; j < devCount; j++) {
                // Get every device
                TreeTableNode devNode = (TreeTableNode)groupNode.getChildAt(j);

                // Get device data
                RowData devNodeInfo = (RowData)devNode.getUserObject();

                // Create devices info
                ActiveDevInfo devInfo = new ActiveDevInfo();

                // Set device Id
                devInfo.setDevId(devNodeInfo.getDeviceId());

                // Set order
                devInfo.setOrder(devNodeInfo.getOrder());

                // Set device name
                devInfo.setDevName(devNodeInfo.getDevName());

                // Create board info vector
                Vector boardList = new Vector();

                // Get all boards in every device
                int boardCount = devNode.getChildCount();
                for (int l = 0; l < boardCount; l++) {
                    TreeTableNode boardNode = (TreeTableNode)devNode.getChildAt(l);

                    RowData boardNodeInfo = (RowData)boardNode.getUserObject();

                    ActiveBoardInfo boardInfo = new ActiveBoardInfo();

                    boardInfo.setSlotId(boardNodeInfo.getBoardId());

                    boardInfo.setSlotLabel(boardNodeInfo.getBoardLabel());

                    boardInfo.setBoardType(boardNodeInfo.getBoardType());

                    // Get is delete database
                    if (boardNodeInfo.getIsDeleteDatabase()) {
                        boardInfo.setIsDeleteDatabase(1);
                    } else {
                        boardInfo.setIsDeleteDatabase(0);
                    }

                    // Get is interruption service
                    boardInfo.setActiveDeviceMode(boardNodeInfo.getIsInterruptService());

                    // set the resource type
                    boardInfo.setResourceType(boardNodeInfo.getResourceType());

                    boardList.add(boardInfo);
                }

                // Add to boardList
                devInfo.setBoardList(boardList);

                devList.add(devInfo);
            }

            // Set the device list
            groupInfo.setActivationInfoLst(devList);

            // Add to group list
            groupList.add(groupInfo);
        }

        activeInfo.setGroupList(groupList);

        // Get the start time
        if (super.getActiveTimeCheckBoc().isSelected()) {
            // The start time is stored only when the active time box is checked; otherwise it
            // stays unset.
            activeInfo.setStartTime(oStartimeCal);
        }

        // Set file path
        if (super.getSelectFileCheckBoc().isSelected()) {
            // The file path is stored only when the box is checked and a path exists.
            if (super.getPath() != null)
                activeInfo.setFilePath(super.getPath());
        }
        activeInfo.setLoadPackagePath(strLoadPackagePath);

        // set active info to iTask
        iTask.setActivationInfo(activeInfo);

        // createTemporaryDevType reads iTask.getActivationInfo(), so it must run after
        // setActivationInfo above.
        if (5 == iTask.getTaskTypeId() || 12 == iTask.getTaskTypeId()) {
            createTemporaryDevType();
        }

    }

    /**
     * Description: create devicetype from active group info for use of load. <br>
     */
    private void createTemporaryDevType() {
        // The task's existing temporary DeviceType is reused and its resources replaced.
        DeviceType devType = iTask.getTemporaryDevType();

        THashSet<Resource> oResHs = new THashSet<Resource>();
        ActiveInfo activeInfo = iTask.getActivationInfo();
        Vector groupList = activeInfo.getGroupList();
        int groupCount = groupList.size();

        for (int i = 0; i < groupCount; i++) {
            ActiveGroupInfo groupInfo = (ActiveGroupInfo)groupList.get(i);
            Vector devList = groupInfo.getActivationInfoLst();

            int deviceCount = devList.size();

            for (int j = 0; j < deviceCount; j++) {
                ActiveDevInfo devInfo = (ActiveDevInfo)devList.get(j);

                Vector boardList = devInfo.getBoardList();

                int boardCount = boardList.size();

                // One Resource is made per board, so a device with no boards contributes none; the
                // frame ID is always 0.
                for (int l = 0; l < boardCount; l++) {
                    ActiveBoardInfo boardInfo = (ActiveBoardInfo)boardList.get(l);
                    Resource resource = new Resource();
                    resource.setDeviceID(devInfo.getDevId());

                    IDeviceInfoManager devInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
                    // The lookup result is dereferenced, so every device ID in the activation info
                    // needs a matching DeviceInfo. The same lookup repeats for each board of a
                    // device.
                    DeviceInfo deviceInfo = devInfoManager.getDevice(devInfo.getDevId());

                    resource.setDeviceIP(deviceInfo.getDevIPAddress());
                    resource.setDeviceName(devInfo.getDevName());
                    resource.setDeviceVersion(deviceInfo.getDevVersion().getDevVersion());
                    resource.setFrameId(0);
                    resource.setSlotId(boardInfo.getSlotId());

                    oResHs.add(resource);
                }
            }
        }

        devType.setResources(oResHs);

        iTask.setTemporaryDevType(devType);

    }

    public void updateActivateTable() {
        this.groupTablePan.updateTableView();
    }

    /**
     * Add to manual activate group here
     * @param activeGroupList List of active group
     */
    private void addManualActivateGroup(AsnDCActivationGroupLst activeGroupList) {
    }



}
