/*
 * Static menu actions for a task tree table, each driven by the rows the user has selected. Most
 * methods turn the selected row indexes into TreePaths through the table's tree, take the last
 * path component as a TreeTableNode, and unwrap its TreeTableRowData to reach a Task or Resource.
 * The selections are then handed to dialogs, to the TaskSyncCommController singleton for server
 * requests, or to device operations. A DCException is reported as an error dialog built from its
 * error code. No state is kept between calls; deleteFailDevOperation is the only method that
 * changes the displayed tree, removing nodes of devices the server deleted.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnContinueTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErr;
import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErrLst;
import com.huawei.dc.common.asndatacenter.AsnDelDevInTaskReq;
import com.huawei.dc.common.asndatacenter.AsnDelDevInTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnDevSetInfo;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.DeviceCommonManualOpr;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SnmpConfComInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.report.devlevel.view.DevReportDlg;
import com.huawei.dc.taskmgmt.view.snmpconfigcom.SNMPConfComDialog;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;
import com.beldatra.iview.framework.modulemanagement.InternalLocalMsg;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.TreePath;

/**
 * Holds only static methods, so callers pass in the table, resource manager or trace prefix on
 * each call.
 */
public class TaskMenuItemHandlerExt
{    
    /**
     * Returns the id of the task that owns the first selected row-data node whose parent also
     * holds row data, or -1 when no selected row qualifies or nothing is selected. For example, if
     * the first selected row is a device under a task row, the task row's id is returned. The
     * parent's row data must wrap a Task, as the cast requires.
     */
    public static int getTaskID(DCSortableTreeTable m_oTable)
    {
        
        int[] arrSelectedRows = m_oTable.getSelectedRows();
        int taskID = -1;
        
        TreeTableNode oNode = null;
        
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            
            // Get the tree path for every row selected
            TreePath oTreePath = m_oTable.getTree().getPathForRow(arrSelectedRows[i]);
            
            if (null != oTreePath)
            {
                // Get the last node in the tree path
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                
                // Check whether this node holds row data
                if (!(oNode.getUserObject() instanceof TreeTableRowData))
                {
                    // Rows whose node holds no row data cannot point to a task, so they are
                    // skipped.
                    continue;
                }
                
                if (-1 == taskID)
                {
                    // Get the parentNode.userObject
                    TreeTableNode parentNode = (TreeTableNode)oNode.getParent();
                    Object parentUserObj = parentNode.getUserObject();
                    // A parent without row data, such as the tree root, does not end the search;
                    // the loop moves on to the next selected row.
                    if (null != parentUserObj && parentUserObj instanceof TreeTableRowData)
                    {
                        TreeTableRowData pTreeTableRowData = (TreeTableRowData)parentUserObj;
                        Task taskInfo = (Task)pTreeTableRowData.getUserObject();
                        taskID = taskInfo.getTaskId();
                        // Only the first qualifying row decides the result, so later selected rows
                        // are never examined.
                        return taskID;
                    }
                }
            }
        }
        return taskID;
    }
    
    /**
     * Maps device ids to FDN strings, keeping the input order; an empty id list gives an empty
     * result. Each id must resolve to device type info, because its domain is read without a null
     * check. One device can add zero, one or several FDNs: devices on the module path add whatever
     * list comes back, and the others add exactly one converted FDN.
     */
    public static List<String> getFDNLst(List<Integer> devIdLst)
    {
        List<String> listFDN = new ArrayList<String>();
        for (int i = 0; i < devIdLst.size(); i++)
        {
            int neID = devIdLst.get(i);
            DeviceTypeInfo oDeviceTypeInfo =
                DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfoByDevId(neID);
            
            // Devices of domain 4 get their FDNs from the configuration module
            if (oDeviceTypeInfo.getDevDomain() == 4)
            {
                // The request carries a single-element id list as its data, under a fixed message
                // ID, and is sent to the module named "teCfgModule".
                List<Integer> sRtnData = new ArrayList<Integer>();
                sRtnData.add(neID);
                InternalLocalMsg oRtnMsg = new InternalLocalMsg();
                oRtnMsg.ID = 4000006;
                oRtnMsg.data = (Object)sRtnData;
                Object obj = DCFrameWorkUtil.getDCModuleManager().sendEventGetFDN("teCfgModule", oRtnMsg);
                // A reply that is not a List, including null, adds nothing for this device rather
                // than failing.
                if (obj instanceof List)
                {
                    List<String> lstFDN = (List)obj;
                    for (int j = 0; j < lstFDN.size(); j++)
                    {
                        listFDN.add(lstFDN.get(j));
                    }
                }
            }
            else
            {
                listFDN.add(DCCommonUtil.convertDevIDToFDN(neID));
            }
        }
        return listFDN;
    }
    
    /**
     * Opens the device report dialog for the selected task and devices, using a localized title.
     * If the helper returns null for either the devices or the task, no dialog opens and only a
     * trace line is written. A DCException raised while building the dialog is traced and shown as
     * an error dialog, and the end trace still follows.
     */
    @SuppressWarnings("unused")
    public static void generateCheckReports(DCSortableTreeTable m_oTable, ResourceManager m_oResmanager,
        String strClassName)
    {
        
        DCDebugTracer.trace(strClassName + " [dev report] generateCheckReports start");
        
        List<Integer> devLst = TaskMenuItemHandlerHelper.getSelectDevList(m_oTable);
        ITask task = TaskMenuItemHandlerHelper.getSelectTask(m_oTable);
        
        if ((null != devLst) && (null != task))
        {
            try
            {
                DevReportDlg oDialog = new DevReportDlg(task, devLst,
                    m_oResmanager.getResString("GENERATE_CHECK_REPORT_DIALOG_TITTLE"));
                oDialog.setVisible(true);
            }
            catch (DCException e)
            {
                DCDebugTracer.trace(e);
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());
            }
            DCDebugTracer.trace(strClassName + " [dev report] generateCheckReports end..");
        }
        else
        {
            DCDebugTracer.trace(strClassName
                + " [dev report]  null == devLst || null == task generateCheckReports end..");
        }
    }
    
    /**
     * Opens a terminal for the device of the first selected row that resolves to a Resource. The
     * warning message is shown before the selection is checked, so it appears even when nothing is
     * selected.
     */
    public static void telnetTerminal(DCSortableTreeTable m_oTable)
    {
        DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
            .getResString("TASK_TERMINAL_MESSAGE"));
        
        DeviceCommonManualOpr oDeviceCommonManualOpr = new DeviceCommonManualOpr(null);
        int[] arrSelectedRows = m_oTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return;
        }
        
        Resource oRes = null;
        int iRowCount = arrSelectedRows.length;
        for (int i = 0; i < iRowCount; i++)
        {
            // Each selected row is expected to map to a tree path; rows are tried in selection
            // order until one yields a resource.
            TreePath oTreePath = m_oTable.getTree().getPathForRow(arrSelectedRows[i]);
            
            TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();
            
            oRes = TaskMenuItemHandlerHelper.getResFromSelectedRow(oNode);
            if (null != oRes)
            {
                break;
            }
        }
        
        // Get the devid list
        int iSelectedDevIds[] = new int[1];
        // When no selected row yields a resource, the array keeps Java's default value 0, and that
        // value is still passed to the terminal operation.
        if (null != oRes)
        {
            iSelectedDevIds[0] = oRes.getDeviceID();
        }
        
        oDeviceCommonManualOpr.telnetTerminal(iSelectedDevIds);
    }
    
    /**
     * To Initiate Next Operation
     * <p>
     * This method
     * <ul>
     * <li>Gets Selected Nodes.</li>
     * <li>Extracts Selected Resources and prepare HashMap of Type <TaskID,Lst_of_Selected_Resources>.</li>
     * <li>Calls nextOperation of TaskSyncCommController to Perform Operation.</li>
     * </ul>
     */
    public static void nextStepOperation(DCSortableTreeTable m_oTable, ResourceManager m_oResmanager)
    {
        // Returns early on an empty selection, so no controller request and no result dialog
        // happen.
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        if (null == arrSelectedPaths || 0 == arrSelectedPaths.length)
        {
            return;
        }
        
        HashMap oSelectedResourcesMap = TaskMenuItemHandlerHelper.getTaskIdResourceListMapForNextOper(m_oTable);
        if (null == oSelectedResourcesMap)
        {
            return;
        }
        
        AsnContinueTaskRsp oAsnContinueTaskRsp = null;
        // Starts as an empty list, so the result display below still runs with no rows if the map
        // is empty.
        List oTaskOpResultList = new ArrayList(0);
        if (oSelectedResourcesMap != null && oSelectedResourcesMap.size() > 0)
        {
            try
            {
                // One controller call covers every selected task, using the map from task id to
                // selected resources.
                oAsnContinueTaskRsp =
                    TaskSyncCommController.getInstance().nextOperation(
                        oSelectedResourcesMap, false, m_oTable);
                oTaskOpResultList = TaskCommUtil.getResultListForTaskOperation(oAsnContinueTaskRsp.oTaskRspList);
            }
            catch (DCException e)
            {
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());
                // Returning here skips the result display, so a failed request shows only the
                // error-code dialog.
                return;
            }
        }
        // Display the task operation result
        int iErrorResultCount = TaskMenuItemHandlerHelper.displayTaskOpResultMessage(oTaskOpResultList,
            m_oResmanager.getResString("NEXT_OPERATION"), null);
        
        // The response's own error code is shown only when the per-task display reported no
        // errors, so the user never sees both. For example, if every per-task result succeeds
        // (count 0) but the response's iErrorNo is non-zero, that code alone is shown.
        if (iErrorResultCount == 0 && null != oAsnContinueTaskRsp
            && oAsnContinueTaskRsp.oErrorInfo.iErrorNo.intValue() != 0)
        {
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                oAsnContinueTaskRsp.oErrorInfo.iErrorNo.intValue());
        }
    }
    
    /**
     * Shows SNMP configuration comparison results for the task of the first selected row. Only
     * that row matters; other selected rows are ignored.
     */
    public static void viewSNMPConfigurationCompareResult(DCSortableTreeTable m_oTable,String strClassName)
    {
        DCDebugTracer.trace(strClassName + " viewSNMPConfigurationCompareResult start");
        
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        if (null != arrSelectedPaths && arrSelectedPaths.length > 0)
        {
            // Get the selected nodes
            int[] arrSelectedRows = m_oTable.getSelectedRows();
            if (null == arrSelectedRows || 0 == arrSelectedRows.length)
            {
                return;
            }
            
            // Get the tree path for the first selected row
            TreePath oTreePath = m_oTable.getTree().getPathForRow(arrSelectedRows[0]);
            
            // Get the selected treetable node from the path
            TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();
            ITask oTask = TaskTableUtil.getTaskForTableNode(oNode);
            
            // The device list comes from every resource of the task's device type, not from the
            // selected rows. Because it is filled by iterating a hash set, its order is not
            // defined.
            DeviceType devType = oTask.getDeviceType();
            THashSet<Resource> resLst = devType.getResources();
            List<BigInteger> devLst = new ArrayList<BigInteger>(0);
            for (Resource res : resLst)
            {
                devLst.add(BigInteger.valueOf(res.getDeviceID()));
            }
            
            SnmpConfComInfo[] snmpConfComInfos = null;
            try
            {
                List<SnmpConfComInfo> snmpConfComInfoLst =
                    TaskSyncCommController.getInstance().getSnmpConfigCompareResult(devLst, oTask.getTaskId());
                
                // Converted to an array because the comparison dialog takes the results in array
                // form.
                snmpConfComInfos = snmpConfComInfoLst.toArray(new SnmpConfComInfo[0]);
                
                // display the dialog
                SNMPConfComDialog oDialog =
                    new SNMPConfComDialog(snmpConfComInfos, oTask.getTaskId(), oTask.getTaskName());
                oDialog.setVisible(true);
            }
            catch (DCException e)
            {
                DCDebugTracer.trace(e);
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());
                // Returning after an error skips the closing trace line.
                return;
            }
            
        }
        DCDebugTracer.trace(strClassName + " viewSNMPConfigurationCompareResult end..");
    }
    
    /**
     * Delete the selected devices from their task.
     */
    public static void deleteFailDevOperation(DCSortableTreeTable m_oTable)
    {
        DCDebugTracer.trace("[TaskMenuItemHandler] method deleteFailDevOperation start");
        
        // Nothing happens, not even a confirmation prompt, when no row is selected.
        int[] arrSelectedPaths = m_oTable.getSelectedRows();
        
        if (null != arrSelectedPaths && 0 != arrSelectedPaths.length)
        {
            // Display the confirmation dialog to user
            int iConfirmOutput =
                DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("REMOVE_OPERATION_CONFIRMATION_MSG"), ResourceManager.getInstance().getResString(
                    "CONFIRM"), 0);
            // Only the YES button continues the delete operation
            if (0 != iConfirmOutput)
            {
                return;
            }
            
            TreeTableNode oNode = null;
            TreeTableRowData oRowData = null;
            AsnDelDevInTaskReq oAsnDelDevInTaskReq = new AsnDelDevInTaskReq();
            AsnDelDevInTaskRsp oAsnDelDevInTaskRsp = null;
            ITask oTask = null;
            for (int i = 0; i < arrSelectedPaths.length; i++)
            {
                // Get the tree path for every row selected
                TreePath oTreePath = m_oTable.getTree().getPathForRow(arrSelectedPaths[i]);
                // Gets the selected nodes
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                // The task id is taken from the node of the first selected row, whether or not
                // that row is a resource. All devices gathered below are sent under this single
                // task id.
                if (oTask == null)
                {
                    // get the task by the treetable node
                    oTask = TaskTableUtil.getTaskForTableNode(oNode);
                    oAsnDelDevInTaskReq.iTaskId = BigInteger.valueOf(oTask.getTaskId());
                    DCDebugTracer.traceDetail("oAsnDelDevInTaskReq.iTaskId : " + oTask.getTaskId());
                }
                
                // Check whether this node holds row data
                if (!(oNode.getUserObject() instanceof TreeTableRowData))
                {
                    continue;
                }
                
                oRowData = (TreeTableRowData)oNode.getUserObject();
                
                // Check whether this node is Resource Node
                if (!(oRowData.getUserObject() instanceof Resource))
                {
                    continue;
                }
                
                // Resource Node Selected.
                Resource oResource = (Resource)oRowData.getUserObject();
                
                // One device entry is added per selected resource row; if no resource row is
                // selected, the request goes out with an empty device list.
                AsnDevSetInfo oDevSetInfo = new AsnDevSetInfo();
                oDevSetInfo.iDevId = BigInteger.valueOf(oResource.getDeviceID());
                oAsnDelDevInTaskReq.oDevSetInfoLst.add(oDevSetInfo);
                DCDebugTracer.traceDetail("oAsnDelDevInTaskReq.devid : " + oResource.getDeviceID());
            }
            try
            {
                oAsnDelDevInTaskRsp = new AsnDelDevInTaskRsp();
                TaskSyncCommController.getInstance().deleteFailDevOperation(oAsnDelDevInTaskReq,
                    oAsnDelDevInTaskRsp);
                // A non-zero top-level error is rethrown as a DCException, so the catch below
                // shows it and no per-device result dialog appears.
                if (oAsnDelDevInTaskRsp.oErrorInfo != null
                    && oAsnDelDevInTaskRsp.oErrorInfo.iErrorNo.intValue() != 0)
                {
                    throw new DCException(oAsnDelDevInTaskRsp.oErrorInfo.iErrorNo.intValue(), null);
                }
                
                String strOperationResultTitle = ResourceManager.getInstance().getResString(
                    "TASK_REPORT_OPERATION_RESULT");
                String[] strColumnNames =
                {DCFrameWorkUtil.getLocalizedString("TASK_NAME"),
                    DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT")};
                
                // display the error result for each resource
                oTask = TaskDataModel.getInstance().getTask(oAsnDelDevInTaskRsp.iTaskId.intValue());
                AsnDCMultiDeviceErrLst oMultiDeviceErrLst = oAsnDelDevInTaskRsp.oResultOpt;
                DCDebugTracer.trace(" oMultiDeviceErrLst size : " + oMultiDeviceErrLst.size());
                int failedDevCount = 0;
                Vector oRowDataVec = new Vector();
                for (Object obj : oMultiDeviceErrLst)
                {
                    Vector<String> oRowContent = new Vector<String>();
                    AsnDCMultiDeviceErr res = (AsnDCMultiDeviceErr)obj;
                    DeviceInfo devInfo = DeviceInfoManagerImpl.getInstance().getDevice(res.iDeviceId.intValue());
                    // The device id string is the fallback label when device info is unknown;
                    // known devices get the task name, device name and IP address.
                    String resName = String.valueOf(res.iDeviceId.intValue());
                    if (null != devInfo)
                    {
                        resName = oTask.getTaskName() + "_" + devInfo.getDevName() + "(" + devInfo.getDevIPAddress() + ")";
                    }
                    
                    // Only devices whose per-device error number is zero are removed from the
                    // tree; failed devices stay visible so they can be retried.
                    if (res.oErrorInfo.iErrorNo.intValue() != 0)
                    {
                        failedDevCount++;
                    }
                    else
                    {
                        // A temporary Resource carrying only the device id serves as the key to
                        // find that device's node under the task.
                        Resource oTmpRes = new Resource();
                        oTmpRes.setDeviceID(res.iDeviceId.intValue());
                        TreeTableNode oDevNode = TaskTableUtil.getNodeForResourceInTask(m_oTable, oTmpRes, oTask);
                        if (null != oDevNode)
                        {
                            // delete the dev node
                            oDevNode.removeFromParent();
                        }
                    }
                    // Every device gets a result row, successful or not, with its error
                    // description read from the per-device error number.
                    oRowContent.add(resName);
                    oRowContent.add(ErrorCodeReader.getInstance().getErrorDesc(
                        res.oErrorInfo.iErrorNo));
                    oRowDataVec.add(oRowContent);
                }
                
                // The table is refreshed once after all removals, so the removed nodes disappear
                // together.
                DCFrameWorkUtil.updateUI(m_oTable);
                TaskOperationResultDialog oDlg = null;
                // The dialog type follows the failure count. For example, 3 devices with 1 failure
                // takes the last branch (partial success). An empty result list also enters this
                // first branch, because the count 0 equals the size 0.
                if (failedDevCount == oMultiDeviceErrLst.size())
                {
                    oDlg =
                        new TaskOperationResultDialog(strOperationResultTitle,
                            TaskOperationResultDialog.ERROR, true, strColumnNames);
                    oDlg.setMessage(ResourceManager.getInstance().getResString(
                        "DELETE_DEV_FROM_TASK_PART_FAILED"));
                }
                else if (failedDevCount == 0)
                {
                    oDlg =
                        new TaskOperationResultDialog(strOperationResultTitle,
                            TaskOperationResultDialog.INFORM, true, strColumnNames);
                    oDlg.setMessage(ResourceManager.getInstance().getResString("DELETE_DEV_FROM_TASK_SUCCESS"));
                }
                else
                {
                    oDlg =
                        new TaskOperationResultDialog(strOperationResultTitle,
                            TaskOperationResultDialog.ERROR, true, strColumnNames);
                    oDlg.setMessage(ResourceManager.getInstance().getResString(
                        "DELETE_DEV_FROM_TASK_PART_SUCCESS"));
                }
                // Rows are added after the dialog type and message are chosen, then the dialog is
                // shown.
                oDlg.addRowsInModel(oRowDataVec);
                oDlg.setVisible(true);
            }
            catch (DCException e)
            {
                DCDebugTracer.trace(e);
                DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());
            }
            DCDebugTracer.trace("[TaskMenuItemHandler] method deleteFailDevOperation end..");
        }
    }
}
