/*
 * Static helpers that the task table's menu actions use to turn the current row selection of a
 * DCSortableTreeTable into tasks, resources and device ids, to choose and show confirmation or
 * result dialogs, and to update task and resource progress after an operation. Selected row
 * indices become tree paths, then TreeTableNode user objects; each wraps a TreeTableRowData that
 * holds either an ITask (task rows) or a Resource (device rows, and board rows that are children
 * of device rows). Several methods build or read a HashMap from Integer task id to
 * THashSet<Resource>, the common currency between the selection-gathering methods, the
 * confirmation logic and the status updaters. Shared state lives in the TaskDataModel singleton
 * and in the table's tree model, which several methods change before refreshing the table with
 * DCFrameWorkUtil.updateUI.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCCheckDevicesInfoForTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErr;
import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErrWithTaskRef;
import com.huawei.dc.common.asndatacenter.AsnDevSetInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskRef;
import com.huawei.dc.common.asndatacenter.AsnTaskRefList;
import com.huawei.dc.common.asndatacenter.AsnToleranceSearchReq;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TaskInfoUtil2;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskDataModel;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceOpResultInfo;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.huawei.dc.taskmgmt.model.TaskOpResultInfo;
import com.huawei.dc.taskmgmt.report.devlevel.controller.CheckReportProgressController;
import com.huawei.dc.taskmgmt.report.devlevel.model.CheckReportDataModel;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;
import com.huawei.dc.taskmgmt.view.createtask.CreateTaskDeviceSelectionPanel;
import com.huawei.dc.taskmgmt.view.createtask.IDeviceVersionChangeListener;
import com.huawei.dc.taskmgmt.view.createtask.IDeviceVersionEventregisterInterface;
import com.huawei.dc.taskmgmt.view.createtask.TaskConfirmationPanel;
import com.huawei.dc.taskmgmt.view.createtask.TaskDevSelecPanelWithUpgradeLevel;
import com.huawei.dc.taskmgmt.view.createtask.TaskDevSelecPanelWithUpgradeType;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import gnu.trove.THashSet;

import java.awt.Cursor;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public class TaskMenuItemHandlerHelper {
    /**
     * Result codes returned by isExistFailedBoardsInNe and checkForNextOperation;
     * getTaskIdResourceListMapForNextOper switches on them to pick the warning text for a device
     * row, and INEXIST_FAILED_BOARD adds the device with no warning.
     */
    protected static final int INEXIST_FAILED_BOARD = 0;
    protected static final int EXIST_LOAD_FAILED_BOARD = 1;
    protected static final int EXIST_LOAD_FAILED_MS_BOARD = 2;
    protected static final int EXIST_ACTIVATE_FAILED_BOARD = 3;
    /**
     * Value of operationTypeId in updateStatusForTasksAndResources that restricts resource updates
     * to suspended devices and takes task progress from setTaskProgressForUFCContinue instead of
     * resetting it to 0.
     */
    private static final int CONTINUE_TYPE = 1;

    /**
     * Checks whether a retry confirmation is needed: all selected devices are non-T2000 devices
     * and their current operation is the feasibility check.
     *
     * @param m_oTable
     * @return
     */
    public static boolean isRetryConfRequiredForUFC(DCSortableTreeTable m_oTable) {

        // Both flags start true and can only be cleared, so the result is true when every selected
        // resource row passes both checks; a selection with no resource rows at all, such as task
        // rows only or nothing selected, also returns true. Task rows fall through the instanceof
        // checks and affect neither flag.
        DCDebugTracer.trace("[retry noDev]+getTaskIdResourceListMap start");

        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        TreeTableNode oNode = null;
        TreePath oTreePath = null;
        ITask oTask = null;
        TreeTableRowData oRowData = null;
        Resource oResource = null;

        boolean bIsNonT2000Device = true;
        boolean bIsUFCOperation = true;
        boolean m_bIsRetryConfirmationRequired = false;

        // Each selected row is resolved to its task through TaskTableUtil before its row type is
        // examined.
        for (int i = 0; i < arrSelectedPaths.length; i++) {
            oTreePath = m_oTable.getTree().getPathForRow(arrSelectedPaths[i]);
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            oTask = TaskTableUtil.getTaskForTableNode(oNode);
            if (oNode.getUserObject() instanceof TreeTableRowData) {
                oRowData = (TreeTableRowData) oNode.getUserObject();
                if (oRowData.getUserObject() instanceof Resource) {
                    oResource = (Resource) oRowData.getUserObject();
                    String strCurrentOperation = oResource.getProgressInfo().getCurrentOperationId();

                    // One resource row whose task answers true to the domain check is enough to
                    // clear the first flag for the whole selection.
                    if (oTask.isT2000Domain()) {
                        bIsNonT2000Device = false;
                    }

                    // Collator.getInstance() uses the default locale, and its equals compares the
                    // two strings under that collator's rules rather than with String.equals.
                    Collator oEquals = Collator.getInstance();
                    if (!oEquals.equals("CheckFeasibility", strCurrentOperation)) {
                        bIsUFCOperation = false;
                    }
                }
            }
        }
        if (bIsNonT2000Device && bIsUFCOperation) {
            m_bIsRetryConfirmationRequired = true;
        }

        return m_bIsRetryConfirmationRequired;
    }

    /**
     * this method is used to get the task Id vs Resource list
     * 
     * @param isGetBoardResource
     *            to check wheter operation needs to be retry at board level or not
     * @return the task id vs lise of resources hash map
     */
    public static HashMap getTaskIdResourceListMap(boolean isGetBoardResource, DCSortableTreeTable m_oTable) {

        // Groups the selected rows by task id into sets of Resources to act on. A task's set is
        // created as soon as any of its rows is selected, so a selected task row on its own yields
        // an entry with an empty set. THashSet keeps one copy of a Resource reached twice, for
        // example a board selected directly and also reached through its device.
        DCDebugTracer.trace("[retry noDev]+getTaskIdResourceListMap start");

        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        TreeTableNode oNode = null;
        TreePath oTreePath = null;
        ITask oTask = null;
        TreeTableRowData oRowData = null;
        Resource oResource = null;

        HashMap mapSelectedResources = new HashMap(8);
        THashSet<Resource> listSelectedResources = null;
        Integer oTaskID = null;

        DCDebugTracer.trace("[retry noDev]+select Rows=" + arrSelectedPaths.length);
        for (int i = 0; i < arrSelectedPaths.length; i++) {
            oTreePath = m_oTable.getTree().getPathForRow(arrSelectedPaths[i]);
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            oTask = TaskTableUtil.getTaskForTableNode(oNode);
            oTaskID = oTask.getTaskId();
            DCDebugTracer.trace("[retry noDev]" + oTaskID);
            // The set is fetched or created per row so that all rows of one task share the same
            // set in the map.
            listSelectedResources = (THashSet<Resource>) mapSelectedResources.get(oTaskID);
            if (null == listSelectedResources) {
                listSelectedResources = new THashSet<Resource>(1);
                mapSelectedResources.put(oTaskID, listSelectedResources);
            }

            if (oNode.getUserObject() instanceof TreeTableRowData) {
                DCDebugTracer.trace("[retry noDev]+oNode is TreeTableRowData");
                oRowData = (TreeTableRowData) oNode.getUserObject();
                if (oRowData.getUserObject() instanceof Resource) {
                    boolean isGetBoardInfo = isGetBoardResource;
                    oResource = (Resource) oRowData.getUserObject();
                    String strCurrentOperation = oResource.getProgressInfo().getCurrentOperationId();

                    // isCanGetBoardInfo can only keep or clear the caller's flag, depending on the
                    // task type and the resource's current operation.
                    isGetBoardInfo = isCanGetBoardInfo(oTask, strCurrentOperation, isGetBoardInfo);

                    DCDebugTracer.trace("[retry noDev]+isGetBoardInfo afte tasktype check=" + isGetBoardInfo);
                    // A non-negative slot id marks the row itself as a board, which is added as it
                    // is instead of being expanded into children.
                    if (isGetBoardInfo && oResource.getSlotId() >= 0) {
                        isGetBoardInfo = false;
                    }

                    // Without board expansion the selected device or board is added directly.
                    if (!isGetBoardInfo) {
                        listSelectedResources.add(oResource);
                    } else {
                        DCDebugTracer.trace("[retry noDev]+isGetBoardInfo is true");
                        int iChildCount = oNode.getChildCount();
                        // A device row that has no board children is added itself.
                        if (iChildCount <= 0) {
                            listSelectedResources.add(oResource);
                        } else {
                            DCDebugTracer.trace("[retry noDev]+dev role tyep=" + oResource.getRoleType());
                            // The device itself is added alongside its boards only for role type
                            // 3; for other role types only the children that addChildResource
                            // accepts go into the set.
                            if (3 == oResource.getRoleType()) {
                                listSelectedResources.add(oResource);
                            }

                            addChildResource(oNode, listSelectedResources);
                        }
                    }
                }
            }
        }
        DCDebugTracer.trace("[retry noDev]+getTaskIdResourceListMap end");
        return mapSelectedResources;
    }

    /**
     * Returns one device id per selected row whose user object is TreeTableRowData, in selection
     * order and with duplicates kept; rows with no tree path are skipped. The inner user object is
     * cast to Resource without a type check, so the selection is expected to hold resource rows
     * only.
     */
    public static List<Integer> getSelectDevList(DCSortableTreeTable m_oTable) {
        TreeTableNode oNode = null;
        TreePath oTreePath = null;
        int devID = -1;
        TreeTableRowData oRowData = null;
        Resource oResource = null;
        int[] arrSelectedRows = m_oTable.getSelectedRows();
        List<Integer> devIdLst = new ArrayList<Integer>();
        for (int i = 0; i < arrSelectedRows.length; i++) {
            oTreePath = m_oTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath) {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                if (oNode.getUserObject() instanceof TreeTableRowData) {
                    oRowData = (TreeTableRowData) oNode.getUserObject();
                    oResource = (Resource) oRowData.getUserObject();
                    devID = oResource.getDeviceID();
                    devIdLst.add(Integer.valueOf(devID));
                }
            }
        }
        return devIdLst;

    }

    /**
     * Sets the request's task id to zero and appends one AsnDevSetInfo per selected row, carrying
     * the row's device id converted to BigInteger through its decimal string. Entries are appended
     * to oDevSetInfoLst, so anything the caller put there first stays, and a device selected on
     * two rows appears twice.
     */
    public static void fillFailedBoardReq(AsnToleranceSearchReq oAsnIsolationSearchReq, DCSortableTreeTable m_oTable) {
        oAsnIsolationSearchReq.iTaskId = BigInteger.ZERO;

        int[] arrSelectedRows = m_oTable.getSelectedRows();
        TreeTableNode oNode = null;
        TreePath oTreePath = null;
        TreeTableRowData oRowData = null;
        Resource oResource = null;

        for (int i = 0; i < arrSelectedRows.length; i++) {
            oTreePath = m_oTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath) {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                if (oNode.getUserObject() instanceof TreeTableRowData) {
                    oRowData = (TreeTableRowData) oNode.getUserObject();
                    oResource = (Resource) oRowData.getUserObject();
                    AsnDevSetInfo devInfo = new AsnDevSetInfo();
                    devInfo.iDevId = new BigInteger(String.valueOf(oResource.getDeviceID()));
                    oAsnIsolationSearchReq.oDevSetInfoLst.add(devInfo);
                }
            }
        }
    }

    /**
     * For each Integer task id in the list, removes the matching top-level node from the tree root
     * and the task from TaskDataModel; ids with no node are skipped and leave the data model
     * untouched. The selection is cleared before updateUI so no selected row index refers to a
     * removed row.
     */
    public static void deleteTaskFromTable(List oTaskIdList, int iFirstRowSelected, DCSortableTreeTable m_oTable) {
        int iSize = oTaskIdList.size();
        DCTreeTableModel oModel = m_oTable.getDataModel();
        TreeTableNode oRoot = oModel.getRoot();
        TreeTableNode oTaskNode = null;
        int iTaskId = -1;

        for (int i = 0; i < iSize; i++) {
            iTaskId = ((Integer) oTaskIdList.get(i)).intValue();
            oTaskNode = getTaskNode(iTaskId, oRoot);
            if (null != oTaskNode) {
                oRoot.remove(oTaskNode);
                DCDebugTracer.trace("delete task from table taskid=" + iTaskId);
                TaskDataModel.getInstance().removeTask(iTaskId);
            }
        }
        m_oTable.clearSelection();

        DCFrameWorkUtil.updateUI(m_oTable);
    }

    /**
     * Fetches check reports of one report type for the task of the first selected row and starts a
     * progress controller for them. An empty or null selection, or a first row with no task,
     * returns without any request.
     */
    public static void viewCheckReportUI(int iReportType, DCSortableTreeTable m_oTable) {
        int[] arrSelectedPaths = m_oTable.getSelectedRows();

        if ((null == arrSelectedPaths) || (0 == arrSelectedPaths.length)) {
            return;
        } else {
            ITask oTask = null;
            TreePath oTreePath = null;
            TreeTableNode oNode = null;
            DeviceType oDeviceType = null;
            int iRowCount = 0;
            Iterator<Resource> oResItor = null;

            THashSet<Resource> resourceList = null;
            // The task comes from the first selected row only; its id is sent with every collected
            // resource.
            oTreePath = m_oTable.getTree().getPathForRow(arrSelectedPaths[0]);
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            oTask = TaskTableUtil.getTaskForTableNode(oNode);
            if (null == oTask) {
                return;
            }

            // A task-only selection takes every resource of the task's selected device type;
            // otherwise the resource rows in the selection are gathered, and in a mixed selection
            // they are all sent under the first row's task id.
            if (TaskTableUtil.isATaskOnlySelection(m_oTable)) {
                oDeviceType = oTask.getSelectedDeviceType();
                resourceList = oDeviceType.getResources();
            } else {
                TreeTableRowData oRow = null;
                iRowCount = arrSelectedPaths.length;
                resourceList = new THashSet<Resource>(iRowCount);
                for (int i = 0; i < iRowCount; i++) {
                    oTreePath = m_oTable.getTree().getPathForRow(arrSelectedPaths[i]);
                    oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                    // The cast assumes every selected row holds TreeTableRowData; task rows are
                    // then dropped by the instanceof check below.
                    oRow = (TreeTableRowData) oNode.getUserObject();

                    if (oRow.getUserObject() instanceof Resource) {
                        resourceList.add((Resource) oRow.getUserObject());
                    }
                }
            }

            // collects the distinct device type names of the selected resources
            ArrayList oDeviceTypes = new ArrayList(resourceList.size());
            oResItor = resourceList.iterator();
            Resource oRes = null;
            while (oResItor.hasNext()) {
                oRes = oResItor.next();
                int iDevID = oRes.getDeviceID();

                // Type names come from the device info manager by device id and keep first-seen
                // order; for example, three resources on two devices of one type and one of
                // another give two names.
                String strDeviceTypes = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDevID)
                        .getDeviceTypeInfo().getDevTypeName();

                if (!oDeviceTypes.contains(strDeviceTypes)) {
                    oDeviceTypes.add(strDeviceTypes);
                }
            }

            // get the details from the NE
            int iNumOfReports;
            try {
                // The stored report of this type is dropped from CheckReportDataModel before the
                // new request is sent.
                CheckReportDataModel.getInstance().removeReport(iReportType);
                iNumOfReports = TaskSyncCommController.getInstance().getCheckReportDetails(oTask.getTaskId(),
                        resourceList, iReportType);

                // Only counts below -1 are reported as no reports available; -1, 0 and positive
                // counts all create a CheckReportProgressController sized by the number of
                // resources and initialised with that count. A DCException from the request is
                // shown by its error code and no controller is created.
                if (-1 > iNumOfReports) {
                    DCOptionPane
                            .showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                                    ResourceManager.getInstance().getResString("NO_CHECK_REPORTS_AVAILABLE"));

                    return;
                } else {
                    CheckReportProgressController oController = new CheckReportProgressController(oTask, iReportType,
                            resourceList.size());
                    oController.initializeProgress(iNumOfReports);
                    oController.setDeviceTypes(oDeviceTypes);
                }

            } catch (DCException e) {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());
            }
        }
    }

    /**
     * Returns a task only when exactly one row is selected and that row is a task row; a single
     * resource row gives null because getTaskFromSelectedRow checks for ITask, unlike
     * TaskTableUtil.getTaskForTableNode used by the other selection methods here.
     */
    public static ITask getSelectOneTask(DCSortableTreeTable m_oTable) {
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        if (null != arrSelectedPaths) {
            int iRowCount = arrSelectedPaths.length;
            if (1 == iRowCount) {
                TreePath oTreePath = m_oTable.getTree().getPathForRow(arrSelectedPaths[0]);
                TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                return getTaskFromSelectedRow(oNode);
            }
        }

        return null;
    }

    /**
     * Get the task List
     *
     * @param m_oTable
     * @return ITask
     */
    public static ITask[] getSelectTasks(DCSortableTreeTable m_oTable) {
        // Returns one entry per selected row in selection order, so several rows of one task
        // repeat that task and a row TaskTableUtil cannot map leaves null at its index. No
        // selection gives null rather than an empty array.
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        if ((null == arrSelectedPaths) || (arrSelectedPaths.length <= 0)) {
            return null;
        }
        int[] arrSelectedRows = m_oTable.getSelectedRows();
        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length)) {
            return null;
        }
        int iRowCount = arrSelectedRows.length;
        ITask[] oTasks = new ITask[iRowCount];
        for (int i = 0; i < iRowCount; i++) {
            TreePath oTreePath = m_oTable.getTree().getPathForRow(arrSelectedRows[i]);
            TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            oTasks[i] = TaskTableUtil.getTaskForTableNode(oNode);
        }
        return oTasks;
    }

    /**
     * @Desc:Get only one task
     *
     * @param m_oTable
     * @return
     */
    public static ITask getSelectTask(DCSortableTreeTable m_oTable) {
        // Resolves only the first selected row, through TaskTableUtil, which the other methods
        // here also apply to resource rows; null when nothing is selected.
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        if ((null == arrSelectedPaths) || (arrSelectedPaths.length <= 0)) {
            return null;
        }
        int[] arrSelectedRows = m_oTable.getSelectedRows();
        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length)) {
            return null;
        }
        TreePath oTreePath = m_oTable.getTree().getPathForRow(arrSelectedRows[0]);
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        return TaskTableUtil.getTaskForTableNode(oNode);
    }

    /**
     * This method is used to get the task id vs lise of resources hasp map for next operation
     * 
     * @return the task id vs lise of resources hash map, or null if the user does not confirm.
     */
    public static HashMap getTaskIdResourceListMapForNextOper(DCSortableTreeTable m_oTable) {
        // Builds the same task id to resource set map as getTaskIdResourceListMap, without board
        // expansion, and asks the user to confirm before returning it. Each resource row is
        // classified by checkForNextOperation: any failed-board code adds a warning row and still
        // adds the resource, INEXIST_FAILED_BOARD adds it silently, and other values add nothing.
        // Null means the user did not answer Yes in whichever dialog was shown.
        DCDebugTracer.trace("[next operation]+getTaskIdResourceListMap start");

        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        TreeTableNode oNode = null;
        TreePath oTreePath = null;
        ITask oTask = null;
        TreeTableRowData oRowData = null;
        Resource oResource = null;
        int iHintType;

        HashMap mapSelectedResources = new HashMap(8);
        THashSet<Resource> listSelectedResources = null;
        Integer oTaskID = null;

        Vector oCheckResultVec = new Vector();
        Vector<String> oCheckResult = null;

        DCDebugTracer.trace("[next operation]+select Rows=" + arrSelectedPaths.length);
        for (int i = 0; i < arrSelectedPaths.length; i++) {
            oTreePath = m_oTable.getTree().getPathForRow(arrSelectedPaths[i]);
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            oTask = TaskTableUtil.getTaskForTableNode(oNode);
            // As in getTaskIdResourceListMap, every selected row creates its task's set, so a task
            // row on its own leaves an empty set, in which getConfirmMsg and getCurStepReslut find
            // no resources.
            oTaskID = oTask.getTaskId();
            DCDebugTracer.trace("[next operation]" + oTaskID);
            listSelectedResources = (THashSet<Resource>) mapSelectedResources.get(oTaskID);
            // A fresh two-element row per selected row; it joins oCheckResultVec only when one of
            // the warning cases below fills it.
            oCheckResult = new Vector(2);
            if (null == listSelectedResources) {
                listSelectedResources = new THashSet<Resource>(1);
                mapSelectedResources.put(oTaskID, listSelectedResources);
            }

            if (oNode.getUserObject() instanceof TreeTableRowData) {
                DCDebugTracer.trace("[next operation]+oNode is TreeTableRowData");
                oRowData = (TreeTableRowData) oNode.getUserObject();
                if (oRowData.getUserObject() instanceof Resource) {
                    oResource = (Resource) oRowData.getUserObject();
                    iHintType = checkForNextOperation(oNode);
                    // The row label is the device name followed by the task name in brackets, for
                    // example NE1[T1] for device NE1 in task T1.
                    String resourceName = oResource.getDeviceName() + "[" + oTask.getTaskName() + "]";

                    switch (iHintType) {
                    case EXIST_LOAD_FAILED_BOARD:
                        oCheckResult.add(resourceName);
                        oCheckResult.add(ResourceManager.getInstance().getResString(
                                "EXIST_LOAD_FAILED_BOARDS_NEXT_OPERATION"));
                        oCheckResultVec.add(oCheckResult);
                        listSelectedResources.add(oResource);
                        break;
                    case EXIST_LOAD_FAILED_MS_BOARD:
                        oCheckResult.add(resourceName);
                        oCheckResult.add(ResourceManager.getInstance().getResString(
                                "EXIST_LOAD_FAILED_MS_BOARDS_NEXT_OPERATION"));
                        oCheckResultVec.add(oCheckResult);
                        listSelectedResources.add(oResource);
                        break;
                    case EXIST_ACTIVATE_FAILED_BOARD:
                        oCheckResult.add(resourceName);
                        oCheckResult.add(ResourceManager.getInstance().getResString(
                                "EXIST_ACTIVATE_FAILED_BOARDS_NEXT_OPERATION"));
                        oCheckResultVec.add(oCheckResult);
                        listSelectedResources.add(oResource);
                        break;
                    case INEXIST_FAILED_BOARD:
                        listSelectedResources.add(oResource);
                        break;
                    default:
                        break;
                    }
                }
            }
        }

        // With at least one warning row, a result table dialog with Yes and No buttons lists the
        // warnings; otherwise a plain Yes/No warning built by getConfirmMsg is shown. In the table
        // dialog the message switches to CONFIRM_FOR_NEXT_OPERATION when getCurStepReslut finds a
        // resource whose error number is not DC_CLT_DEVICE_SUSPENDED.
        if (oCheckResultVec.size() > 0) {
            String strDlgTitle = ResourceManager.getInstance().getResString("CONFIRM_DIALOG_TITLE");
            String strColumnNames[] = {
                    ResourceManager.getInstance().getResString("DEVICE_PROGRESS_TABLE_DEVICE_INFO"),
                    ResourceManager.getInstance().getResString("DEVICE_PROGRESS_TABLE_OPERATION_RESULT") };
            int willContinue;
            TaskOperationResultDialog oDlg = new TaskOperationResultDialog(strDlgTitle, TaskOperationResultDialog.CONFIRM, true, strColumnNames, TaskOperationResultDialog.YES_AND_NO_BUTTON);
            oDlg.setMessage(ResourceManager.getInstance().getResString("CONFIRM_FOR_NEXT_OPERATION_FOR_T2000DEV"));
            if (getCurStepReslut(mapSelectedResources)) {
                oDlg.setMessage(ResourceManager.getInstance().getResString("CONFIRM_FOR_NEXT_OPERATION"));
            }
            oDlg.addRowsInModel(oCheckResultVec);
            // Any answer other than JOptionPane.YES_OPTION cancels the whole operation by
            // returning null.
            willContinue = oDlg.showResultDialog();
            if (JOptionPane.YES_OPTION != willContinue) {
                return null;
            }
        } else {
            int iConfirmOutput = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
                    getConfirmMsg(mapSelectedResources), ResourceManager.getInstance().getResString("CONFIRM"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (JOptionPane.YES_OPTION != iConfirmOutput) {
                return null;
            }
        }

        DCDebugTracer.trace("[next operation]+getTaskIdResourceListMap end");
        return mapSelectedResources;
    }

    /**
     * @Desc:Builds the confirmation message for the next operation
     * @param listSelectedResources
     *            task id vs resources map
     * @return the confirmation message
     */
    public static String getConfirmMsg(HashMap listSelectedResources) {
        // Collects the distinct display names of the current operations of all resources in the
        // map, each looked up for its task's device type, then picks a message key in three steps:
        // the first key by default, NE_NEXT_OPERATION_CONFIRM_MSG when getCurStepReslut is true,
        // and the load-software key when there is exactly one distinct operation name and the
        // device type 1252 check below holds. Later steps override earlier ones.
        String confirmMsg = ResourceManager.getInstance().getResString("NE_NEXT_OPERATION_CONFIRM_MSG_FOR_T2000DEV");
        List<String> curOpeLst = new ArrayList<String>();
        String strCurrentOperation = null;
        // The raw map is read with unchecked generic types; its values must be THashSet<Resource>
        // as built by the selection methods above.
        Iterator<Map.Entry<Integer, THashSet<Resource>>> oIterator = listSelectedResources.entrySet().iterator();
        Map.Entry<Integer, THashSet<Resource>> oEntry = null;
        Integer iTaskID = null;
        THashSet<Resource> oResourceList = null;
        Resource res = null;
        ITask task = null;
        while (oIterator.hasNext()) {
            oEntry = oIterator.next();
            iTaskID = oEntry.getKey();
            // Entries with a null key are skipped, here and in the other helpers that read the
            // same map.
            if (iTaskID == null) {
                continue;
            }
            task = TaskDataModel.getInstance().getTask(iTaskID);
            oResourceList = oEntry.getValue();
            Iterator<Resource> oResourceIterator = oResourceList.iterator();
            while (oResourceIterator.hasNext()) {
                res = oResourceIterator.next();
                strCurrentOperation = res.getProgressInfo().getCurrentOperationId();
                String strDisplayName = TaskCommUtil.getDisplayNameForOperation(task.getDeviceType(), strCurrentOperation);
                if (!curOpeLst.contains(strDisplayName)) {
                    curOpeLst.add(strDisplayName);
                }
            }
        }
        boolean bStepFail = getCurStepReslut(listSelectedResources);
        if (bStepFail) {
            confirmMsg = ResourceManager.getInstance().getResString("NE_NEXT_OPERATION_CONFIRM_MSG");
        }

        // strCurrentOperation and task hold the values of the last resource visited, so with one
        // distinct display name the check uses that last resource's operation id and task. With an
        // empty map the list is empty and the check is never reached.
        if (1 == curOpeLst.size() && isCX600LoadSoftWare(strCurrentOperation, task)) {
            confirmMsg = ResourceManager.getInstance().getResString("NE_NEXT_OPERATION_CONFIRM_LOAD_SOFTWARE_MSG");
        }

        return confirmMsg;
    }

    /**
     * Returns true as soon as one resource under a non-null key has an error number other than
     * DC_CLT_DEVICE_SUSPENDED, and false when every resource is suspended or the map holds no
     * resources. For example, two resources with error numbers DC_CLT_DEVICE_SUSPENDED and 0 give
     * true; two suspended ones give false.
     */
    private static boolean getCurStepReslut(HashMap listSelectedResources) {
        boolean bStepFail = false;
        Iterator<Map.Entry<Integer, THashSet<Resource>>> oIterator = listSelectedResources.entrySet().iterator();
        Map.Entry<Integer, THashSet<Resource>> oEntry = null;
        Integer iTaskID = null;
        THashSet<Resource> oResourceList = null;
        Resource res = null;
        while (oIterator.hasNext()) {
            oEntry = oIterator.next();
            iTaskID = oEntry.getKey();
            if (iTaskID == null) {
                continue;
            }
            oResourceList = oEntry.getValue();
            Iterator<Resource> oResourceIterator = oResourceList.iterator();
            while (oResourceIterator.hasNext()) {
                res = oResourceIterator.next();
                if (!bStepFail && res.getProgressInfo().getErrorNo() != DCConstants.DC_CLT_DEVICE_SUSPENDED) {
                    bStepFail = true;
                }
            }
        }
        return bStepFail;
    }

    /**
     * @param step
     *            current operation id
     * @param task
     * @return true if the task is for device type 1252 and the step is software loading
     */
    private static boolean isCX600LoadSoftWare(String step, ITask task) {
        // True only when the task is non-null, its device type id is 1252 and the step equals
        // LoadSoftware exactly; each failed condition clears the flag on its own, and a null step
        // also gives false.
        boolean isCX600LoadSoftWare = true;
        if (null == task || 1252 != task.getDeviceType().getDeviceTypeID()) {
            isCX600LoadSoftWare = false;
        }
        if (!"LoadSoftware".equals(step)) {
            isCX600LoadSoftWare = false;
        }
        return isCX600LoadSoftWare;
    }

    /**
     * Adds the direct children of a device node whose progress has result 1 or state 0; other
     * children and rows that are not resources are left out. The set is changed in place and only
     * one level of children is visited, so deeper nodes are never reached.
     */
    public static void addChildResource(TreeTableNode oNode, THashSet<Resource> listSelectedRes) {
        int iChildCount = oNode.getChildCount();
        TreeTableNode tmpNode = null;
        TreeTableRowData oTmpRowData = null;
        Resource oRes = null;
        ResourceProgressInfo resProgressInfo = null;
        for (int j = 0; j < iChildCount; j++) {
            tmpNode = (TreeTableNode) oNode.getChildAt(j);
            if (tmpNode.getUserObject() instanceof TreeTableRowData) {
                oTmpRowData = (TreeTableRowData) tmpNode.getUserObject();
                if (oTmpRowData.getUserObject() instanceof Resource) {
                    oRes = (Resource) oTmpRowData.getUserObject();
                    resProgressInfo = oRes.getProgressInfo();
                    if (1 == resProgressInfo.getResult()
                            || 0 == resProgressInfo.getState()) {
                        listSelectedRes.add(oRes);
                    }
                }
            }
        }
    }

    /**
     * @param oTask
     * @param sCurrentOperation
     * @param bGetBoardInfo
     * @return
     */
    public static boolean isCanGetBoardInfo(ITask oTask, String sCurrentOperation, boolean bGetBoardInfo) {
        // Keeps or clears the incoming flag but never sets it. For task type id 3 the flag
        // survives when the current operation is ActivateSoftware or LoadSoftware; for other task
        // types only ActivateSoftware keeps it. Task type ids 5, 11 and 12 then clear it whatever
        // the operation. Example: type 3, LoadSoftware, true in gives true; type 2, LoadSoftware,
        // true in gives false; type 5, ActivateSoftware gives false.
        boolean isGetBoardInfo = bGetBoardInfo;
        boolean bMiniPkgUpgrade = 3 == oTask.getTaskTypeId();
        boolean bCurActivateSoft = "ActivateSoftware".equals(sCurrentOperation);

        Collator oEquals = Collator.getInstance();
        if ((bMiniPkgUpgrade && !bCurActivateSoft && !oEquals.equals("LoadSoftware",
                sCurrentOperation))
                || (!bMiniPkgUpgrade && !bCurActivateSoft)) {
            isGetBoardInfo = false;
        }

        if (5 == oTask.getTaskTypeId() || 11 == oTask
                .getTaskTypeId() || 12 == oTask.getTaskTypeId()) {
            isGetBoardInfo = false;
        }

        return isGetBoardInfo;
    }

    /**
     * @param m_oTable
     * @param bFlag
     * @param oExceptResultLst
     */
    public static void updateResourceListForCancel(DCSortableTreeTable m_oTable, boolean bFlag,
            List<TaskOpResultInfo> oExceptResultLst) {
        // Sets the cancelled flag to bFlag on every selected resource row except those listed for
        // the same task in oExceptResultLst. The task is read from the row's parent node, so for a
        // board row, whose parent is a device row, getTaskFromSelectedRow returns null, the task
        // id becomes -1 and the board is never treated as excepted.
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        TreeTableNode oNode = null;
        TreePath oTreePath = null;
        TreeTableRowData oRowData = null;
        Resource oResource = null;
        boolean bExist = false;

        for (int i = 0; i < arrSelectedPaths.length; i++) {
            oTreePath = m_oTable.getTree().getPathForRow(arrSelectedPaths[i]);
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            if (oNode.getUserObject() instanceof TreeTableRowData) {
                oRowData = (TreeTableRowData) oNode.getUserObject();
                if (oRowData.getUserObject() instanceof Resource) {
                    oResource = (Resource) oRowData.getUserObject();

                    TreeTableNode oTaskNode = (TreeTableNode) oNode.getParent();
                    ITask oTask = getTaskFromSelectedRow(oTaskNode);
                    int iTaskID = (null == oTask) ? -1 : oTask.getTaskId();
                    bExist = isResouceExistInLst(oExceptResultLst, iTaskID, oResource.getDeviceID());
                    if (!bExist) {
                        oResource.setOperationCancelled(bFlag);
                    }
                }
            }
        }
    }

    /**
     * Returns true when the first result entry whose task id equals iTaskID holds a resource
     * result with the given device id. The loop stops after that first matching entry, so later
     * entries with the same task id are not examined. A null or empty list, or task id -1, gives
     * false. Example: entries for tasks 7 and 9, asked for task 9 and device 42, skip task 7 and
     * scan only task 9's resource results.
     */
    public static boolean isResouceExistInLst(List<TaskOpResultInfo> oExceptResultLst, int iTaskID, int iDevID) {
        boolean bExist = false;
        if (null == oExceptResultLst || oExceptResultLst.isEmpty() || -1 == iTaskID) {
            return bExist;
        }

        for (int i = 0; i < oExceptResultLst.size(); i++) {
            TaskOpResultInfo oTaskResult = oExceptResultLst.get(i);
            int iTmpTaskID = oTaskResult.getTaskId();

            if (iTaskID != iTmpTaskID) {
                continue;
            }

            List<ResourceOpResultInfo> oResResultLst = oTaskResult.getOperationResultList();
            if (null != oResResultLst && !oResResultLst.isEmpty()) {
                for (int j = 0; j < oResResultLst.size(); j++) {
                    ResourceOpResultInfo oResResult = oResResultLst.get(j);
                    if (null != oResResult.getResource() && oResResult.getResource().getDeviceID() == iDevID) {
                        bExist = true;
                        return bExist;
                    }
                }
            }
            break;
        }
        return bExist;
    }

    /**
     * Hands off to isExistFailedBoardsInNe only when the device's current operation is
     * LoadSoftware or ActivateSoftware; any other operation returns INEXIST_FAILED_BOARD without
     * looking at its boards. Both casts are unchecked, so the node must hold TreeTableRowData
     * wrapping a Resource.
     */
    public static int checkForNextOperation(TreeTableNode oNode) {
        TreeTableRowData oRowData = (TreeTableRowData) oNode.getUserObject();
        Resource oResource = (Resource) oRowData.getUserObject();
        String strCurrentOperation = oResource.getProgressInfo().getCurrentOperationId();

        if (Collator.getInstance().equals("LoadSoftware", strCurrentOperation)) {
            return isExistFailedBoardsInNe(oNode, "LoadSoftware");
        } else if (Collator.getInstance().equals("ActivateSoftware", strCurrentOperation)) {
            return isExistFailedBoardsInNe(oNode, "ActivateSoftware");
        }
        return INEXIST_FAILED_BOARD;
    }

    /**
     * Scans the direct board children of a device node. For LoadSoftware, the first failed board
     * (result 1) whose slot column text is one of the listed master or slave names returns
     * EXIST_LOAD_FAILED_MS_BOARD at once, and any other failed board only records
     * EXIST_LOAD_FAILED_BOARD while the scan continues. For any other operName the first board
     * meeting the activate condition returns EXIST_ACTIVATE_FAILED_BOARD. No children or no match
     * gives INEXIST_FAILED_BOARD.
     */
    public static int isExistFailedBoardsInNe(TreeTableNode oNode, String operName) {
        int boardCount = oNode.getChildCount();
        TreeTableNode tmpNode = null;
        TreeTableRowData oTmpRowData = null;
        Resource oRes = null;
        ResourceProgressInfo resProgressInfo = null;
        String strOperName = null;
        int iFailedBoardType = INEXIST_FAILED_BOARD;
        int iResult;

        if (boardCount > 0) {
            for (int i = 0; i < boardCount; i++) {
                tmpNode = (TreeTableNode) oNode.getChildAt(i);
                if (tmpNode.getUserObject() instanceof TreeTableRowData) {
                    oTmpRowData = (TreeTableRowData) tmpNode.getUserObject();
                    if (oTmpRowData.getUserObject() instanceof Resource) {
                        oRes = (Resource) oTmpRowData.getUserObject();
                        resProgressInfo = oRes.getProgressInfo();
                        strOperName = resProgressInfo.getCurrentOperationId();
                        iResult = resProgressInfo.getResult();
                        if (Collator.getInstance().equals("LoadSoftware", operName)) {
                            if (iResult == 1) {
                                // Column 2 of the board's row data is taken as the slot name and
                                // compared with exact strings, so any other spelling counts as an
                                // ordinary failed board.
                                String strSlotName = oTmpRowData.getColumnData(2).toString();
                                if (strSlotName.equals("Master SCC")
                                        || strSlotName.equals("Slave SCC")
                                        || strSlotName.equals("Master XC1")
                                        || strSlotName.equals("Slave XC1")
                                        || strSlotName.equals("Master XC2")
                                        || strSlotName.equals("Slave XC2")
                                        || strSlotName.equals("Master XC3")
                                        || strSlotName.equals("Slave XC3")
                                        || strSlotName.equals("Master XC4")
                                        || strSlotName.equals("Slave XC4")) {
                                    //if a failed board is a master or slave control board, will return
                                    return EXIST_LOAD_FAILED_MS_BOARD;
                                }
                                iFailedBoardType = EXIST_LOAD_FAILED_BOARD;
                            }
                        } else {
                            // && binds tighter than ||, so this holds when the board's operation
                            // is ActivateSoftware or ManualActivate with result 1, or when it is
                            // LoadSoftware with result 0.
                            if (((Collator.getInstance().equals("ActivateSoftware", strOperName)) || (Collator
                                    .getInstance().equals("ManualActivate", strOperName)))
                                    && (iResult == 1)
                                    || (((Collator.getInstance().equals("LoadSoftware",
                                            strOperName)) && (iResult == 0)))) {
                                return EXIST_ACTIVATE_FAILED_BOARD;
                            }
                        }
                    }
                }
            }
        }
        return iFailedBoardType;
    }

    /**
     * Shows a question dialog whose message and buttons depend on bIsEnableRetry: Continue, Retry
     * and Cancel, or just Continue and Cancel. The value from DCOptionPane.showOptionDialog is
     * returned unchanged, and because the button arrays differ, the second button is Retry in one
     * variant and Cancel in the other, which callers must account for.
     */
    public static int showConfirmDialog(boolean bIsEnableRetry) {
        String strMessage = "";
        String strTitle = "";
        Object[] strButtonTitles = null;

        if (bIsEnableRetry) {
            strMessage = DCFrameWorkUtil.getLocalizedString("UFC_CONTINUE_TASK_CONFIRM_MSG");
            strTitle = DCFrameWorkUtil.getLocalizedString("CONFIRMATION_DIALOG_TITLE");
            strButtonTitles = new Object[] {
                    DCFrameWorkUtil.getLocalizedString("CONTINUE_OPERATION"),
                    DCFrameWorkUtil.getLocalizedString("RETRY"),
                    DCFrameWorkUtil.getLocalizedString("CANCEL_BUTTON") };
        } else {
            strMessage = DCFrameWorkUtil
                    .getLocalizedString("UFC_CONTINUE_TASK_CONFIRM_MSG_WITHOUT_RETRY");
            strTitle = DCFrameWorkUtil.getLocalizedString("CONFIRMATION_DIALOG_TITLE");
            strButtonTitles = new Object[] {
                    DCFrameWorkUtil.getLocalizedString("CONTINUE_OPERATION"),
                    DCFrameWorkUtil.getLocalizedString("CANCEL_BUTTON") };
        }

        int iOptionType = JOptionPane.YES_NO_CANCEL_OPTION;
        int iMessageType = JOptionPane.QUESTION_MESSAGE;

        return DCOptionPane.showOptionDialog(DCFrameWorkUtil.getMainFrame(), strMessage, strTitle, iOptionType,
                iMessageType, null, strButtonTitles, null);

    }

    /**
     * this method is used to set the task status as started for all the selected task.
     * 
     * @param arrSelectedTaskIDs
     *            array of selected task Ids
     */
    public static void updateStatusOfStartedTasks(int[] arrSelectedTaskIDs, int[] arrFailedTaskIDs) {
        // Failed ids are boxed into a list so List.contains can match them against the boxed
        // selected id. Each other selected task gets task and resource status 1 through
        // TaskModelUtil, a start time of now, and the cancelled flag cleared on every resource of
        // its device type.
        List oFailedTaskIDList = convertIntArrayToList(arrFailedTaskIDs);
        Integer oTaskID = null;

        for (int i = 0; i < arrSelectedTaskIDs.length; i++) {
            oTaskID = arrSelectedTaskIDs[i];
            if (!oFailedTaskIDList.contains(oTaskID)) {
                TaskModelUtil.updateTaskAndResourceStatus(arrSelectedTaskIDs[i], 1);
                ITask oTask = TaskDataModel.getInstance().getTask(arrSelectedTaskIDs[i]);
                oTask.setStartTime(Calendar.getInstance());
                // clear the cancelled flag of all resources of the task
                THashSet<Resource> oResList = oTask.getDeviceType().getResources();
                Resource oRes = null;
                for (Iterator<Resource> oResItor = oResList.iterator(); oResItor.hasNext();) {
                    oRes = oResItor.next();
                    oRes.setOperationCancelled(false);
                }
            }
        }
    }

    /**
     * this method is used to move the selected task to completed panel.
     * 
     * @param arrSelectedTasks
     *            array of selected tasks.
     */
    public static void updateStatusOfMovedTasks(ITask[] arrSelectedTasks, int[] arrFailedTaskIDs) {
        // Sets status 3 on each selected task whose id is not in arrFailedTaskIDs. A single
        // MOVE_TO_COMPLETED event is sent, carrying the last array element, and only when that
        // last task is not in the failed list; earlier tasks get no event of their own.
        List oFailedTaskIDList = convertIntArrayToList(arrFailedTaskIDs);
        Integer oTaskID = null;

        for (int i = 0; i < arrSelectedTasks.length; i++) {
            oTaskID = arrSelectedTasks[i].getTaskId();
            if (!oFailedTaskIDList.contains(oTaskID)) {
                TaskModelUtil.updateTaskStatus(arrSelectedTasks[i].getTaskId(), 3);
                if (i == (arrSelectedTasks.length - 1)) {
                    TaskEvent oTaskEvent = new TaskEvent(arrSelectedTasks[i], TaskEventID.MOVE_TO_COMPLETED);
                    TaskInfoNotifier.getInstance().notifyTaskEvent(oTaskEvent);
                }
            }
        }
    }

    /**
     * Scans the root's direct children for the task id; if several match, the last one wins, and
     * null means none matched. Each child is cast to TreeTableRowData holding an ITask, so the
     * root must contain task rows only.
     */
    public static TreeTableNode getTaskNode(int iTaskNodeID, TreeTableNode oRoot) {
        TreeTableNode oTreeTableNode = null;
        int iChildCount = oRoot.getChildCount();
        TreeTableRowData oRowData = null;
        ITask userObject = null;
        for (int i = 0; i < iChildCount; i++) {
            TreeTableNode childAt = (TreeTableNode) oRoot.getChildAt(i);
            oRowData = (TreeTableRowData) childAt.getUserObject();
            userObject = (ITask) oRowData.getUserObject();
            if (userObject.getTaskId() == iTaskNodeID) {
                oTreeTableNode = childAt;
            }
        }
        return oTreeTableNode;
    }

    /**
     * Returns the distinct tasks of the selected task rows in first-seen order; resource rows give
     * no task here because getTaskFromSelectedRow returns null for them. Uniqueness relies on
     * ArrayList.contains and so on ITask equality. No selection gives an empty list, not null.
     */
    public static ArrayList getTaskSelectedTask(DCSortableTreeTable m_oTable) {
        ArrayList oTaskList = new ArrayList(8);
        int[] arrSelectedRows = m_oTable.getSelectedRows();
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        ITask oTask = null;

        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length)) {
            return oTaskList;
        }

        for (int i = 0; i < arrSelectedRows.length; i++) {
            oTreePath = m_oTable.getTree().getPathForRow(arrSelectedRows[i]);
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            oTask = getTaskFromSelectedRow(oNode);

            if ((null != oTask) && !oTaskList.contains(oTask)) {
                oTaskList.add(oTask);
            }
        }
        return oTaskList;
    }

    /**
     * One slot per selected row in selection order; a row with no task keeps the array default 0,
     * and several rows of one task repeat its id.
     */
    public static int[] getSelectTaskIds(DCSortableTreeTable m_oTable) {
        TreePath oTreePath = null;
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        int[] iArrTaskIds = new int[arrSelectedPaths.length];
        TreeTableNode oNode = null;

        for (int i = 0; i < arrSelectedPaths.length; i++) {
            oTreePath = m_oTable.getTree().getPathForRow(arrSelectedPaths[i]);
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            ITask oTask = TaskTableUtil.getTaskForTableNode(oNode);
            if (null != oTask) {
                iArrTaskIds[i] = oTask.getTaskId();
            }
        }

        return iArrTaskIds;
    }

    /**
     * Returns the ITask wrapped by a task row, or null for a resource row or a node whose user
     * object is not TreeTableRowData.
     */
    public static ITask getTaskFromSelectedRow(TreeTableNode oNodeInfo) {
        ITask oTask = null;
        Object oUserObj = oNodeInfo.getUserObject();

        if (oUserObj instanceof TreeTableRowData) {
            TreeTableRowData oTreeTableRowData = (TreeTableRowData) oUserObj;
            Object oTaskObj = oTreeTableRowData.getUserObject();
            if (oTaskObj instanceof ITask) {
                oTask = (ITask) oTaskObj;
            }
        }
        return oTask;
    }

    /**
     * Returns the Resource wrapped by a device or board row, or null for a task row or a node
     * whose user object is not TreeTableRowData.
     */
    public static Resource getResFromSelectedRow(TreeTableNode oNodeInfo) {
        Resource oResource = null;
        Object oUserObj = oNodeInfo.getUserObject();

        if (oUserObj instanceof TreeTableRowData) {
            TreeTableRowData oTreeTableRowData = (TreeTableRowData) oUserObj;
            Object oResourceObj = oTreeTableRowData.getUserObject();
            if (oResourceObj instanceof Resource) {
                oResource = (Resource) oResourceObj;
            }
        }
        return oResource;
    }

    /**
     * Returns true when some task in the map matches the ManualReboot activation type and has a
     * resource in state 4 whose current operation is ActivateSoftware. Tasks not found in
     * TaskDataModel, empty sets and resources without progress info are passed over, and false is
     * returned when nothing matches.
     */
    public static boolean isContanisDevParseInManualReboot(HashMap oSelectedResourcesMap) {
        boolean bContains = false;

        Iterator oIterator = oSelectedResourcesMap.keySet().iterator();
        THashSet<Resource> oResLst = null;
        Resource oResource = null;
        ResourceProgressInfo oResProgress = null;
        int iTaskID = -1;
        ITask oTask = null;

        while (oIterator.hasNext()) {
            iTaskID = (Integer) oIterator.next();
            oTask = TaskDataModel.getInstance().getTask(iTaskID);
            if (null != oTask && TaskInfoUtil2.isTaskMatchActivationType(oTask, "ManualReboot")) {
                oResLst = (THashSet<Resource>) oSelectedResourcesMap.get(iTaskID);
                if (null != oResLst && oResLst.size() != 0) {
                    Iterator<Resource> oIte = oResLst.iterator();
                    while (oIte.hasNext()) {
                        oResource = oIte.next();
                        if (null != oResource && null != oResource.getProgressInfo()) {
                            oResProgress = oResource.getProgressInfo();
                            if (oResProgress.getState() == 4
                                    && Collator.getInstance().equals(oResProgress.getCurrentOperationId(),
                                            "ActivateSoftware")) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return bContains;
    }

    /**
     * Boxes each int into an Integer in array order; the callers then test membership with
     * contains on Integer values, which compares by value.
     */
    public static List convertIntArrayToList(int[] intArray) {
        List oSelecTaskIdLst = new ArrayList(0);
        Integer oTaskIds = null;
        for (int i = 0; i < intArray.length; i++) {
            oTaskIds = intArray[i];
            oSelecTaskIdLst.add(oTaskIds);

        }
        return oSelecTaskIdLst;
    }

    /**
     * @param oTaskOpResultList
     * @param strOpName
     * @param strSuccessMsg
     */
    public static int displayTaskOpResultMessage(List oTaskOpResultList, String strOpName, final String strSuccessMsg) {
        // Same as the four-argument form with isPause false.
        return displayTaskOpResultMessage(oTaskOpResultList, strOpName, strSuccessMsg, false);
    }

    /**
     * Display Task Operation result Message
     */
    public static int displayTaskOpResultMessage(List oTaskOpResultList, String strOpName, final String strSuccessMsg,
            boolean isPause) {
        // With no results, the success message, if any, is shown later on the event thread and 0
        // is returned. Otherwise one row is added per task-level error code for tasks without
        // resource results, and one per resource result whose resource is found in the task,
        // labelled device name[task name]. Tasks missing from TaskDataModel add nothing. The
        // dialog opens later on the event thread only when it has rows, and the count of rows
        // added is returned.
        int iRowCount = 0;
        if (null == oTaskOpResultList || 0 == oTaskOpResultList.size()) {
            if (null != strSuccessMsg) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), strSuccessMsg,
                                ResourceManager.getInstance().getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
                    }
                });
            }
            return iRowCount;
        }

        String strOperationResultTitle = ResourceManager.getInstance().getResStringFromPattern(
                "TASK_OPERATION_RESULT_TITLE", "%s", strOpName);
        final TaskOperationResultDialog oDlg = new TaskOperationResultDialog(strOperationResultTitle,
                JOptionPane.INFORMATION_MESSAGE, true);
        oDlg.setMessage(ResourceManager.getInstance().getResString("TASK_OPERATION_RESULT_FAILURE_MSG"));

        List oOpResultList = null;
        ITaskDataModel oTaskDataModel = TaskDataModel.getInstance();

        int iTaskCount = oTaskOpResultList.size();

        for (int i = 0; i < iTaskCount; i++) {
            TaskOpResultInfo oTaskResult = (TaskOpResultInfo) oTaskOpResultList.get(i);
            ITask oTask = oTaskDataModel.getTask(oTaskResult.getTaskId());
            if (null != oTask) {
                String strTaskName = oTask.getTaskName();
                oOpResultList = oTaskResult.getOperationResultList();

                if ((null == oOpResultList) || (0 == oOpResultList.size())) {
                    BigInteger oErrorCode = oTaskResult.getErrorCode();
                    if (null != oErrorCode) {
                        oDlg.addRowInModel(strTaskName, ErrorCodeReader.getInstance()
                                .getErrorDesc(oTaskResult.getErrorCode()));
                        iRowCount++;
                    }
                } else {
                    int iResourceCount = oOpResultList.size();
                    ResourceOpResultInfo oOperationResult = null;
                    Resource oTempRes = null;
                    Resource oResource = null;

                    for (int j = 0; j < iResourceCount; j++) {
                        oOperationResult = (ResourceOpResultInfo) oOpResultList.get(j);
                        oTempRes = oOperationResult.getResource();
                        // For task type id 3, unless the call is for a pause, the resource is
                        // looked up by device, frame and slot id in the task's temporary device
                        // type instead of its selected one; a result whose resource is not found
                        // there adds no row.
                        if (!isPause && 3 == oTask.getTaskTypeId()) {
                            oResource = oTask.getTemporaryDevType().getResource(oTempRes.getDeviceID(),
                                    oTempRes.getFrameId(), oTempRes.getSlotId());
                        } else {
                            oResource = oTask.getSelectedDeviceType().getResource(oTempRes.getDeviceID(),
                                    oTempRes.getFrameId(), oTempRes.getSlotId());
                        }

                        if (null != oResource) {
                            oDlg.addRowInModel(
                                    oResource.getDeviceName() + '[' + oTask.getTaskName() + ']',
                                    ErrorCodeReader.getInstance().getErrorDesc(oOperationResult.getErrorCode()));
                            iRowCount++;
                        }

                    }
                }
            }
        }
        if (0 < oDlg.getRowCount()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    oDlg.setVisible(true);
                }
            });
        }
        return iRowCount;
    }

    /**
     * updates the status of resources for all the selected Tasks
     */
    public static void updateStatusForTasksAndResources(DCSortableTreeTable m_oTable, HashMap oTaskResourceMap,
            boolean bIsTaskLevelOp, int iState, int operationTypeId) {
        // Applies iState to the tasks and resources in the map after an operation and refreshes
        // the table once at the end. Tasks missing from TaskDataModel or whose progress state is 3
        // are skipped. A null map returns at once without refreshing.
        DCDebugTracer.trace("[suspend task] method updateStatusForTasksAndResources start");
        if (null == oTaskResourceMap) {
            return;
        }
        DCDebugTracer.trace("[suspend task] oTaskResourceMap : " + oTaskResourceMap);
        DCDebugTracer.trace("[suspend task] bIsTaskLevelOp : " + bIsTaskLevelOp);
        DCDebugTracer.trace("[suspend task] iState : " + iState);
        DCDebugTracer.trace("[suspend task] operationTypeId : " + operationTypeId);
        ITaskDataModel oTaskDataModel = TaskDataModel.getInstance();
        Iterator<Map.Entry<Integer, THashSet<Resource>>> oTaskIdItr = oTaskResourceMap.entrySet().iterator();
        Map.Entry<Integer, THashSet<Resource>> oEntry = null;
        Integer oTaskId = null;
        ITask oTask = null;
        THashSet<Resource> oResourceList = null;
        Iterator<Resource> oResourceListItr = null;
        Resource oResource = null;
        int iResourceCount = -1;

        while (oTaskIdItr.hasNext()) {
            oEntry = oTaskIdItr.next();
            oTaskId = oEntry.getKey();
            oTask = oTaskDataModel.getTask(oTaskId);
            if (null == oTask || (null != oTask.getTaskProgressInfo()
                    && oTask.getTaskProgressInfo().getState() == 3)) {
                continue;
            }
            // The continue button is disabled once per processed task; if every task is skipped
            // above, the button keeps its current state.
            TaskTableButtonPanel oTaskBtnPanel = DCFrameWorkUtil.getTaskTableButtonPanel();
            if (null != oTaskBtnPanel) {
                oTaskBtnPanel.enableContinueTaskBtn(false);
            }
            oResourceList = oEntry.getValue();
            iResourceCount = oResourceList.size();
            // Task-level changes need at least one resource in the set. For state 1, task progress
            // resets to 0 unless this is CONTINUE_TYPE, in which case
            // setTaskProgressForUFCContinue computes it from the selected operations.
            if (bIsTaskLevelOp && iResourceCount > 0) {
                oTask.getTaskProgressInfo().setState(iState);
                if (1 == iState) {
                    if (operationTypeId != CONTINUE_TYPE) {
                        oTask.getTaskProgressInfo().setProgress(0);
                        DCDebugTracer.trace("[suspend task] set task progress 0");
                    } else {
                        setTaskProgressForUFCContinue(oTask, oResourceList);
                    }
                }
            }

            DCDebugTracer.trace("[suspend task] oResourceList size : " + oResourceList);

            // For CONTINUE_TYPE only resources whose error number is DC_CLT_DEVICE_SUSPENDED take
            // the new state and the others keep theirs; for other operation types every resource
            // in the set does. State 1 also resets the resource's progress to 0.
            for (oResourceListItr = oResourceList.iterator(); oResourceListItr.hasNext();) {
                oResource = oResourceListItr.next();
                if (operationTypeId == CONTINUE_TYPE) {
                    int iError = oResource.getProgressInfo().getErrorNo();
                    DCDebugTracer.trace("[suspend task] iError : " + iError);
                    if (iError == DCConstants.DC_CLT_DEVICE_SUSPENDED) {
                        oResource.getProgressInfo().setState(iState);
                        if (1 == iState) {
                            oResource.getProgressInfo().setProgress(0);
                            DCDebugTracer.trace("[suspend task] set device progress 0 oResource id = "
                                    + oResource.getDeviceID() + " DevIp = " + oResource.getDeviceIP());
                        }
                    }
                } else {
                    oResource.getProgressInfo().setState(iState);
                    if (1 == iState) {
                        oResource.getProgressInfo().setProgress(0);
                        DCDebugTracer.trace("[suspend task] set device progress 0 oResource id = "
                                + oResource.getDeviceID() + " DevIp = " + oResource.getDeviceIP());
                    }
                }
                // For task type id 3 and a resource whose frame id is not -1, the parent row's
                // resource, found through the table, also has its progress reset to 0, so the
                // device row above a board restarts as well.
                if ((3 == oTask.getTaskTypeId())
                        && (-1 != oResource.getFrameId())) {
                    TreeTableNode oResourceNode = TaskTableUtil.getNodeForResourceInTask(m_oTable, oResource, oTask);
                    if ((null != oResourceNode) && (null != oResourceNode.getParent())) {
                        TreeTableNode oParentNode = (TreeTableNode) oResourceNode.getParent();

                        TreeTableRowData oParentRow = (TreeTableRowData) oParentNode.getUserObject();
                        if ((null != oParentRow) && (oParentRow.getUserObject() instanceof Resource)) {
                            ((Resource) oParentRow.getUserObject()).getProgressInfo().setProgress(0);
                        }
                    }
                }
            }
        }
        DCFrameWorkUtil.updateUI(m_oTable);
    }

    /**
     * When the first device of the set is at CheckFeasibility, sets task progress to 100 divided
     * by the number of selected supported operations, using integer division: 3 selected
     * operations give 33, 4 give 25. Any other current operation leaves the task progress
     * unchanged.
     */
    public static void setTaskProgressForUFCContinue(ITask oTask, THashSet<Resource> oResourceList) {
        Resource oResource = TaskCommUtil.getFirstDevice(oResourceList);
        if ("CheckFeasibility".equals(oResource.getProgressInfo().getCurrentOperationId())) {
            int iSelectedOp = 0;
            for (int j = 0; j < oTask.getSupportedOperation().size(); j++) {
                if (oTask.getSupportedOperation().get(j).isSelected()) {
                    iSelectedOp++;
                }
            }
            oTask.getTaskProgressInfo().setProgress(100 / iSelectedOp);
        }
    }

    /**
     * @Desc: Get the Success task and resource
     * @param oTaskResourceMap
     * @param oTaskOpList
     * @return
     */
    public static HashMap getSuccessfulTaskResourceMap(HashMap oTaskResourceMap, List oTaskOpList) {
        // Without results the input map itself is returned. Otherwise the map from
        // CloneUtil.getClone is pruned and returned: a resource whose result carries a non-zero
        // error code is removed from its task's set. Example: task 5 with resources A and B and
        // results giving A code 12 and B code 0 leaves task 5 with B only.
        if ((null == oTaskOpList) || (0 == oTaskOpList.size())) {
            return oTaskResourceMap;
        }

        HashMap oTaskResourceMapCopy = (HashMap) CloneUtil.getClone(oTaskResourceMap);

        int iTaskCount = oTaskOpList.size();

        TaskOpResultInfo oTaskResult = null;
        Integer oTaskId = null;
        List oOpResultList = null;
        int iResourceCount = -1;
        ResourceOpResultInfo oResourceInfo = null;
        Resource oTempRes = null;
        BigInteger oTaskErrorCode = null;
        BigInteger oResourceErrorCode = null;
        THashSet<Resource> oOriginalList = null;

        for (int i = 0; i < iTaskCount; i++) {
            oTaskResult = (TaskOpResultInfo) oTaskOpList.get(i);
            oTaskId = oTaskResult.getTaskId();
            oOpResultList = oTaskResult.getOperationResultList();
            // A task result with no per-resource list and a non-null, non-zero error code has its
            // task removed from the copy. With a null or zero code the task keeps its whole
            // resource set.
            if ((null == oOpResultList) || (0 == oOpResultList.size())) {
                oTaskErrorCode = oTaskResult.getErrorCode();
                if ((null != oTaskErrorCode) && (0 != oTaskErrorCode.intValue())) {
                    oTaskResourceMapCopy.remove(oTaskId);
                    continue;
                }
            }

            oOriginalList = (THashSet<Resource>) oTaskResourceMapCopy.get(oTaskId);
            // Results for tasks that have no entry in the map are ignored.
            if ((null != oOriginalList) && (null != oOpResultList)) {
                iResourceCount = oOpResultList.size();
                for (int j = 0; j < iResourceCount; j++) {
                    oResourceInfo = (ResourceOpResultInfo) oOpResultList.get(j);
                    oTempRes = oResourceInfo.getResource();
                    oResourceErrorCode = oResourceInfo.getErrorCode();

                    if ((null != oResourceErrorCode) && (0 != oResourceErrorCode.intValue())) {
                        if (oOriginalList.contains(oTempRes)) {
                            oOriginalList.remove(oTempRes);
                        }
                    }
                }
            }
        }
        return oTaskResourceMapCopy;
    }

    /**
     * Asks TaskSyncCommController whether devices of the selected tasks also belong to other
     * uncompleted tasks. A null response shows a send-failure error and returns false; a non-empty
     * response lists each conflicting device with the names of the other tasks, one per line, and
     * returns false; only an empty response returns true.
     */
    public static boolean checkDevicesInfoForTask(int iSelectedTaskIDs[]) {
        AsnDCCheckDevicesInfoForTaskRsp oAsnDCCheckDevicesInfoForTaskRsp = TaskSyncCommController.getInstance()
                .checkDevicesInfoForTask(iSelectedTaskIDs);
        if (oAsnDCCheckDevicesInfoForTaskRsp == null) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("SEND_FAIL"), ResourceManager.getInstance().getResString("SYSTEM_INFO_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        DCDebugTracer.trace("AsnDCCheckDevicesInfoForTaskRsp :" + oAsnDCCheckDevicesInfoForTaskRsp.toString());
        int size = oAsnDCCheckDevicesInfoForTaskRsp.size();
        if (size > 0) {
            // one device in a task has two or more relations to uncompleted task
            String[] strColumns = {
                    ResourceManager.getInstance().getResString("TASK_RESULT_RESOURCE_NAME"),
                    ResourceManager.getInstance().getResString("TASK_RESULT_FAILURE_REASON"),
                    ResourceManager.getInstance().getResString("OPERATE_DETAIL") };
            String strOperationResultTitle = ResourceManager.getInstance().getResStringFromPattern(
                    "TASK_OPERATION_RESULT_TITLE", "%s", "");
            final TaskOperationResultDialog oDlg = new TaskOperationResultDialog(strOperationResultTitle,
                    JOptionPane.INFORMATION_MESSAGE, true, strColumns);
            oDlg.setMessage(ResourceManager.getInstance().getResString("TASK_OPERATION_RESULT_FAILURE_MSG"));

            Vector oRowVector;
            IDeviceInfoManager deviceInfoManager = DeviceInfoManagerImpl.getInstance();
            for (int i = 0; i < size; i++) {
                AsnDCMultiDeviceErrWithTaskRef oAsnDCMultiDeviceErrWithTaskRef = (AsnDCMultiDeviceErrWithTaskRef) oAsnDCCheckDevicesInfoForTaskRsp
                        .get(i);
                AsnDCMultiDeviceErr devErr = oAsnDCMultiDeviceErrWithTaskRef.oAsnDCMultiDeviceErr;
                // The device name comes from DeviceInfoManagerImpl using the device id in the
                // error entry.
                String devName = deviceInfoManager.getDevice(devErr.iDeviceId.intValue()).getDevName();
                String strErrorCode = ResourceManager.getInstance().getResString(
                        "OTHER_TASK_INCLUDE_THEST_DEVICE");
                oRowVector = new Vector();
                oRowVector.add(devName);
                oRowVector.add(strErrorCode);

                StringBuilder sb = new StringBuilder();
                AsnTaskRefList oAsnTaskRefList = oAsnDCMultiDeviceErrWithTaskRef.oAsnTaskRefList;
                AsnTaskRef oAsnTaskRef = null;
                for (int j = 0; j < oAsnTaskRefList.size(); j++) {
                    oAsnTaskRef = (AsnTaskRef) oAsnTaskRefList.get(j);
                    // Each referenced task is looked up in TaskDataModel by its id to get its type
                    // and name.
                    ITask oTask = TaskDataModel.getInstance().getTask(oAsnTaskRef.iTaskId.intValue());
                    int taskTypeId = oTask.getTaskTypeId();
                    // Tasks with type id 260, 261, 268 or 269 get the localized isolation prefix
                    // and an underscore before their name.
                    if (260 == taskTypeId || 269 == taskTypeId || 261 == taskTypeId || 268 == taskTypeId) {
                        sb.append(ResourceManager.getInstance().getResString("ISOLATION_TASK_TYPE_POSTFIX"));
                        sb.append("_");
                    }
                    sb.append(oTask.getTaskName());
                    sb.append(DCConstants.LINE_SEPARATOR);
                }

                oRowVector.add(sb.toString());
                oDlg.addRowInModel(oRowVector);
            }

            if (0 < oDlg.getRowCount()) {
                // The dialog is opened with its details shown, later on the event thread; the
                // method returns false without waiting for it.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        oDlg.showDetail();
                        oDlg.setVisible(true);
                    }
                });
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Description
     * 
     * Check if the Activation Operation is selected for the task
     * 
     * @return true OR false
     */
    public static boolean isActivationOpSelectedForTask(ITask oTask) {
        // Looks only at the first ActivationOperation in the task's supported operations and
        // returns its selected flag; later activation operations are ignored, and a task with none
        // gives false. The supported operation list is cast to ArrayList.
        ArrayList oSupportedOperation = (ArrayList) oTask.getSupportedOperation();
        ActivationOperation oActivationOperation = null;
        boolean bActivationSelected = false;
        for (int index = 0; index < oSupportedOperation.size(); index++) {
            if (!(oSupportedOperation.get(index) instanceof ActivationOperation))
                continue;
            else {
                oActivationOperation = (ActivationOperation) oSupportedOperation.get(index);
                if (oActivationOperation.isSelected())
                    bActivationSelected = true;
                break;
            }
        }
        return bActivationSelected;
    }

    /**
     * Description:Get the task Ids for the Task Result List
     * 
     * @param oTaskResultList
     * @return
     */
    public static int[] getTaskIdsFromTaskResultList(List oTaskResultList) {
        // Returns task ids in list order with duplicates kept; a null or empty list gives an empty
        // array rather than null.
        if ((null == oTaskResultList) || (0 == oTaskResultList.size())) {
            return new int[0];
        }
        int[] arrTaskIds = new int[oTaskResultList.size()];

        int iTaskCount = oTaskResultList.size();
        for (int i = 0; i < iTaskCount; i++) {
            arrTaskIds[i] = ((TaskOpResultInfo) oTaskResultList.get(i)).getTaskId();
        }

        return arrTaskIds;
    }

    /**
     * Opens the create-task wizard for a new Task of the given type id, with no preselected
     * device.
     */
    public static void createTaskDialog(int taskTypeID) {
        ITask oTaskObj = new Task();
        oTaskObj.setTaskTypeId(taskTypeID);
        createTaskDialog(oTaskObj, false);
    }

    /**
     * Builds the wizard from three panels added in order: device selection, operation selection
     * and confirmation. The device panel class depends on the task type id: 2, 3 or 4 use
     * CreateTaskDeviceSelectionPanel, 5 the panel with upgrade level, any other the panel with
     * upgrade type. The dialog is registered with DCFrameWorkUtil before any panel is built.
     */
    public static void createTaskDialog(ITask oTaskObj, boolean isSelDev) {
        int taskTypeID = oTaskObj.getTaskTypeId();
        CreateTaskDialog oDialog = new CreateTaskDialog(oTaskObj);
        TaskInfoUtil2.setHelpKey(oDialog.getContentPane(), oTaskObj);
        DCFrameWorkUtil.setCreateTaskDialog(oDialog);

        try {
            CreateTaskDeviceSelectionPanel oDeviceSel = null;
            if (2 == taskTypeID || 3 == taskTypeID
                    || 4 == taskTypeID) {
                oDeviceSel = new CreateTaskDeviceSelectionPanel(oDialog, oTaskObj, isSelDev);
            } else if (5 == taskTypeID) {
                oDeviceSel = new TaskDevSelecPanelWithUpgradeLevel(oDialog, oTaskObj, isSelDev);
            } else {
                oDeviceSel = new TaskDevSelecPanelWithUpgradeType(oDialog, oTaskObj, isSelDev);
            }
            // Without a preselected device, the drop-down starts on an all-types entry whose type
            // id and version id are both -1.
            if (!isSelDev) {
                int allDevTypeId = -1;
                int allDevTypeVersionId = -1;

                DeviceTypeInfo deviceType = new DeviceTypeInfo();
                deviceType.setDevTypeName(DCConstants.ALL_TYPE);
                deviceType.setDevTypeVersionName(DCConstants.ALL_TYPE_VERSION);
                deviceType.setDevTypeID(allDevTypeId);
                deviceType.setDevTypeVersionId(allDevTypeVersionId);
                oDeviceSel.m_oDeviceSelectionPanel.getDeviceSelectionDropDownPanel()
                        .setSelectedDeviceType(deviceType);
            }
            // The operation panel is registered as device version listener of the device panel so
            // a version change there reaches it; both casts require the chosen panel classes to
            // implement these interfaces.
            IDeviceVersionEventregisterInterface oDevVersionRes = (IDeviceVersionEventregisterInterface) oDeviceSel;

            TaskBasePanel oOperationSel = new TaskMgmtOperationSelecPanel(true);
            IDeviceVersionChangeListener oDevVersionChangeListener = (IDeviceVersionChangeListener) oOperationSel;
            oDevVersionRes.addDeviceVersionChangelistener(oDevVersionChangeListener);

            TaskBasePanel OConfirmationPanel = new TaskConfirmationPanel();

            oDialog.addPanel(oDeviceSel);
            oDialog.addPanel(oOperationSel);
            oDialog.addPanel(OConfirmationPanel);
            // The default cursor is restored just before the dialog is made visible.
            DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
            oDialog.setVisible(true);
        } catch (DCException e) {
            // On DCException the dialog is closed and the error is shown by its message when the
            // error code is 0, otherwise by its code.
            DCDebugTracer.trace(e);
            oDialog.closeDialog();
            if (e.getErrorCode() == 0) {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage());
            } else {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());
            }
        }
    }
    
    /**
     * Returns true when no entry with a non-null key has a non-empty resource set, and false as
     * soon as one does. It advances the iterator passed in, so the caller cannot reuse that
     * iterator afterwards.
     */
    public static boolean isSelRes(Iterator<Map.Entry<Integer, THashSet<Resource>>> oTaskIDItor) {
        boolean bSelectedResourceNull = true;
        THashSet<Resource> oResourceList = null;
        Map.Entry<Integer, THashSet<Resource>> oEntry = null;
        while (oTaskIDItor.hasNext()) {
            oEntry = oTaskIDItor.next();
            Integer oTaskID = oEntry.getKey();
            if (null == oTaskID) {
                continue;
            }
            oResourceList = oEntry.getValue();
            if (null != oResourceList && (!oResourceList.isEmpty())) {
                bSelectedResourceNull = false;
                break;
            }
        }
        return bSelectedResourceNull;
    }
    
    /**
     * True when any resource in the list is currently at ActivateSoftware, compared with the
     * default-locale Collator; an empty list gives false.
     */
    public static boolean isRetryActivate(List<Resource> oResourceLst) {
        boolean bRetryActive = false;
        for (int index = 0; index < oResourceLst.size(); index++) {
        	Resource oResource = oResourceLst.get(index);
            String strCurrOpr = oResource.getProgressInfo().getCurrentOperationId();
            Collator oEquals = Collator.getInstance();
            if (oEquals.equals("ActivateSoftware", strCurrOpr)) {
                bRetryActive = true;
                break;
            }
        }
        return bRetryActive;
    }
}
