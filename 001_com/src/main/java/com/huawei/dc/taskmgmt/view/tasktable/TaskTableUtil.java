package com.huawei.dc.taskmgmt.view.tasktable;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCSaveFileChooser;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ActiveDevInfo;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import gnu.trove.THashSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.Collator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The util class for the public functions of the task table 
 *
 */

public class TaskTableUtil
{
    /**
     * These resource strings are resolved once, at class load. They are compared with the text
     * shown in table cells, so both must come from the same locale.
     */
    private static final String STRING_SUCCESS = ResourceManager.getInstance().getResString("OPERATION_SUCCESSFUL");
    
    private static final String STRING_MANUAL_GROUP_NAME = ResourceManager.getInstance().getResString(
            "MANUAL_ACTIVATE_GROUP_NAME");
    
    /**
     * This is a single static flag shared by every caller in the application. It is only stored
     * here and read back.
     */
    private static boolean bInTaskSubTablePanel = false;
    
    private static final int DEFAULT_COLUMN_INDEX = 0;
    /**
     * This is the platform line separator, so the exported file uses the local line ending.
     */
    private static final String SEPERATOR = System.getProperty("line.separator");

    /**
     * Checks if the selected rows in the specified task tree table if they are only the list of
     * resources of a single task. 
     * 
     * @param oTaskTreeTable The task tree table.
     * @return true if the selected rows are children rows of a single task node, else false.
     */
    public static boolean isOnlySelResInSingleTask(DCSortableTreeTable oTaskTreeTable)
    {
        // Unlike the other selection checks, an empty selection counts as true here.
        boolean bInSingleTask = true;
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return true;
        }
        
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        int iTaskID = -1; // Initialized to invalid value
        int iTmpTaskId = -1; 
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if ((null != oTreePath))
            {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                    oRowData = (TreeTableRowData) oNode.getUserObject();
                    if (oRowData.getUserObject() instanceof ITask)
                    {
                        bInSingleTask = false;
                        break;
                    }
                    else if (oRowData.getUserObject() instanceof Resource)
                    {
                        // Check if it is a virtual port resource.
                        Resource resource = (Resource) oRowData.getUserObject();
                        // A virtual port (role type 3 with a stack id) or a board (frame and slot
                        // both set) makes the result false, as does any task row.
                        if(3 == resource.getRoleType() && -1 != resource.getStackId())
                        {
                            bInSingleTask = false;
                            break;
                        }
                        // check if it is a board
                        if(resource.getFrameId() != -1 && resource.getSlotId() != -1)
                        {
                            bInSingleTask = false;
                            break;
                        }
                        
                        // A plain resource row is assumed to sit directly under its task node. The
                        // parent's row data is cast to ITask without a check.
                        TreeTableRowData oP = (TreeTableRowData) ((TreeTableNode) (oNode.getParent())).getUserObject();
                        iTmpTaskId = ((ITask) oP.getUserObject()).getTaskId();
                        // The first resource row sets the reference id, with -1 meaning not set
                        // yet. Any later row from another task ends the loop with false.
                        if (-1 == iTaskID)
                        {
                            iTaskID = iTmpTaskId;
                        }
                        else if (iTmpTaskId != iTaskID)
                        {
                            bInSingleTask = false;
                            break;
                        }
                    }
                    else
                    {
                        // Rows holding neither a task nor a resource are traced and ignored; they
                        // do not change the result.
                        DCDebugTracer.trace("invalid node type");
                    }
                }
            }
        }
        
        return bInSingleTask;
    }
    
    /**
     * Checks if the selected rows in the specified task tree table if they are only the list of
     * resources. 
     * 
     * @param oTaskTreeTable The task tree table.
     * @return true if only resource rows other than virtual ports and boards are selected, else false.
     */    
    public static boolean isAResourceOnlySelection(DCSortableTreeTable oTaskTreeTable)
    {
        boolean bState = true;
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }
        
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            // A row with no path makes the result false but does not stop the loop. Any later row
            // can only keep it false.
            if ((null == oTreePath))
            {
                bState = false;
                continue;
            }
            
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            if (!(oNode.getUserObject() instanceof TreeTableRowData))
            {
                bState = false;
                break;
            }
            
            oRowData = (TreeTableRowData) oNode.getUserObject();
            if (!(oRowData.getUserObject() instanceof Resource))
            {
                bState = false;
                break;
            }
            
            // All types of resources other than virtual ports and boards are fine.
            final Resource resource = (Resource) oRowData.getUserObject();
            // These are the same virtual port and board rules as in isOnlySelResInSingleTask. Both
            // are rejected here.
            if(3 == resource.getRoleType() && -1 != resource.getStackId())
            {
                bState = false;
                break;
            }
            // check if it is a board
            if(resource.getFrameId() != -1 && resource.getSlotId() != -1)
            {
                bState = false;
                break;
            }
            
        }

        return bState;
    }
    
    
    
    /**
     * Checks whether they are board-type of resources of a task, 
     * 
     * @param oTaskTreeTable The task tree table.
     * @return true if only board or virtual port resource rows are selected, else false.
     */    
    public static boolean isABoardResourceOnlySelection(DCSortableTreeTable oTaskTreeTable)
    {
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }
        
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if ((null == oTreePath))
            {
                // Here rows with no path are ignored and do not fail the check.
                continue;
            }
            
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            if (!(oNode.getUserObject() instanceof TreeTableRowData))
            {
                return false;
            }
            
            oRowData = (TreeTableRowData) oNode.getUserObject();
            if (!(oRowData.getUserObject() instanceof Resource))
            {
                return false;
            }
            
            // Only boards and virtual ports are fine.
            final Resource resource = (Resource) oRowData.getUserObject();
            // check if it is a board
            if(resource.getFrameId() == -1 && resource.getSlotId() == -1)
            {
                // It is either NE or virtual-port. Don't include the NE.
                if(3 == resource.getRoleType() && -1 == resource.getStackId() || 3 != resource.getRoleType())
                {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    /**
     * Checks whether all the selected nodes are device nodes of given task type.
     * Return values:
     * 4  - if not a device node
     * 3  - board nodes under package tasks
     * 2  - device nodes under package tasks
     * 1  - board nodes under mimic package tasks
     * 0  - device nodes under mimic package tasks
     * 
     * @param oTaskTreeTable The task tree table.
     */    
    public static int isADeviceNodeOnlySelection(DCSortableTreeTable oTaskTreeTable)
    {
        int devNodeForMimicPackageTask = 0; // Nodes for M-Task for devices
        int devNodeForPackage = 0;          // Nodes for Package-task for devices
        int boardNodeForMimicPackageTask = 0; // Nodes for M-Task for Board
        int boardNodeForPackage = 0;          // Nodes for Package-Task for Board
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return 4;
        }
        
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        // count includes rows whose path is null. Those rows are skipped below but never counted,
        // so any of them makes every counter fall short and the result is 4.
        int count = arrSelectedRows.length;
        for (int i = 0; i < count; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if ((null == oTreePath))
            {
                continue;
            }
            
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            oRowData = (TreeTableRowData) oNode.getUserObject();
            // Each selected row must lie under a task node; the task returned here is dereferenced
            // without a null check.
            ITask oTask = getTaskForTableNode(oNode);
            // The result is 4 whenever any row's task has a device domain other than 4, whatever
            // the node types.
            if (oTask.getSelectedDeviceType().getDeviceDomain() != 4)
            {
                return 4;
            }
            
            if (oRowData.getNodeType() == 2)
            {
                if (oTask.getTaskTypeId() == 3)
                {
                    devNodeForMimicPackageTask ++;
                }
                else
                {
                    devNodeForPackage ++;
                }
            }
            else
            {
                if(oRowData.getNodeType() != 3)
                {
                    return 4;
                }
                if (oTask.getTaskTypeId() == 3)
                {
                    boardNodeForMimicPackageTask ++;
                }
                else
                {
                    boardNodeForPackage ++;
                }
            }
        }
        
        // Each row raises exactly one counter, so at most one counter can equal count. Mixed
        // selections fall through to 4.
        if (boardNodeForPackage == count)
        {
            return 3;
        }
        else if (boardNodeForMimicPackageTask == count)
        {
            return 1;
        }
        else if (devNodeForPackage == count)
        {
            return 2;
        }
        else if (devNodeForMimicPackageTask == count)
        {
            return 0;
        }
        
        return 4;
    }
    
    /**
     * Checks whether all the selected nodes are task nodes in the specified task tree table.
     * 
     * @param oTaskTreeTable The task tree table.
     */    
    public static boolean isATaskOnlySelection(DCSortableTreeTable oTaskTreeTable)
    {
        boolean bState = true;
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }
        
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            // get valid TreePath
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if ((null == oTreePath))
            {
                // A row with no path makes the result false but does not stop the loop.
                bState = false;
                continue;
            }

            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            if (!(oNode.getUserObject() instanceof TreeTableRowData))
            {
                bState = false;
                break;
            }
            
            oRowData = (TreeTableRowData) oNode.getUserObject();
            if (!(oRowData.getUserObject() instanceof ITask))
            {
                bState = false;
                break;
            }
        }

        return bState;
    }
    
    /**
    * Checks whether the selected rows contain rows from only one task 
    * - and rows of the resources of the same task 
    */
    public static boolean isASingleTaskSelection(DCSortableTreeTable oTaskTreeTable)
    {
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }
        
        // Atleast 1 row is selected in tree at this point
        // If more than 1 selected then only need to check
        if (1 == arrSelectedRows.length)
        {
            return true;
        }

        // The first selected row's path is used without a null check. A later row with no path is
        // simply skipped.
        TreePath oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[0]);
        
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        ITask oBaseTask = getTaskForTableNode(oNode);
        if(null == oBaseTask){
            return false;
        }
        ITask oCurrentTask = null;
        
        for (int i = 1; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            
            if (null != oTreePath)
            {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                
                oCurrentTask = getTaskForTableNode(oNode);
                // Tasks are compared with equals. Rows may be task rows or resource rows, since
                // each is resolved upward to its task.
                if ((null == oCurrentTask) || (!oBaseTask.equals(oCurrentTask)))
                {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Checks whether any of the task rows currently selected in the oTaskTreeTable
     * is in the given state. 
     */
    public static boolean isAnyTaskPresentWithState(DCSortableTreeTable oTaskTreeTable, int iTaskState)
    {
        boolean bIsAnyTaskWithState = false;
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }
        
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            
            if ((null == oTreePath))
            {
                continue;
            }
            
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            
            if (oNode.getUserObject() instanceof TreeTableRowData)
            {
                oRowData = (TreeTableRowData) oNode.getUserObject();
                
                if (oRowData.getUserObject() instanceof ITask)
                {
                    ITask oTask = (ITask) oRowData.getUserObject();
                    // Only task rows are looked at. Resource rows under a task in that state do
                    // not count.
                    if (iTaskState == oTask.getTaskProgressInfo().getState())
                    {
                        bIsAnyTaskWithState = true;
                        break;
                    }
                }
            }
        }
        
        return bIsAnyTaskWithState;
    }
    
    /**
     * Checks whether the selection contains any resource which is not of given domain
     * 
     * @param oTaskTreeTable - The task tree table
     * @return boolean 
     */ 
    public static boolean isAnyOtherResPresentExceptDomain(DCSortableTreeTable oTaskTreeTable, int iDeviceDomain)
    {
        boolean isAnyOtherResPresentExceptDomain = false;
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }
        
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if ((null == oTreePath))
            {
                continue;
            }
            
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            if (oNode.getUserObject() instanceof TreeTableRowData)
            {
                oRowData = (TreeTableRowData) oNode.getUserObject();
                if (oRowData.getUserObject() instanceof Resource)
                {
                    Resource oRes = (Resource) oRowData.getUserObject();
                    
                    // Every selected resource must have a device known to the device manager,
                    // because the result is dereferenced here.
                    DeviceInfo devInfo = DeviceInfoManagerImpl.getInstance().getDevice(oRes.getDeviceID());
                    if (iDeviceDomain != devInfo.getDeviceTypeInfo().getDevDomain())
                    {
                        isAnyOtherResPresentExceptDomain = true;
                        break;
                    }
                }
            }
        }

        return isAnyOtherResPresentExceptDomain;
    }
    
    /**
     * @param oNode     The tree node to search in
     * @return  The {@link ITask} object corresponding to the node in the tree node 
     *          or null if no such task node is found
     */
    public static ITask getTaskForTableNode(TreeTableNode oNode)
    {
        // This walks up the parents until a row holds an ITask. It returns null at the root or at
        // a node with no row data.
        if (null == oNode)
        {
            return null;
        }
        
        TreeTableRowData oRow = (TreeTableRowData) oNode.getUserObject();

        if((null != oRow) && (oRow.getUserObject() instanceof ITask))
        {
            return (ITask) oRow.getUserObject();
        }
        else
        {
            return getTaskForTableNode((TreeTableNode) oNode.getParent());
        }
    }

    /**
     * Gets the first selected node which belongs to the given task.
     * 
     * @param oTaskTreeTable The task tree table.
     * @param task The task to search for.
     * @return The selected node, or null if no selected node belongs to the task
     */
    public static TreeTableNode getOneTaskNodeByTask(DCSortableTreeTable oTaskTreeTable, ITask task)
    {
        TreeTableNode oNode = null;
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return null;
        }
        
        TreePath oTreePath = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null == oTreePath)
            {
                continue;
            }
            
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            ITask oTask = getTaskForTableNode(oNode);
            // This matches by task id rather than equals. It returns the first selected node of
            // that task at any depth, whether a task row or a resource row.
            if (oTask.getTaskId() == task.getTaskId())
            {
                return oNode;
            }
        }
        
        DCDebugTracer.trace("DC::TaskTableUtil-getOneTaskNodeByTask:get oNode is null.");
        return null;
    }

    /**
     * Gets the task node which is the given node or one of its ancestors.
     * 
     * @param oNode
     * @return The task node, or null if no such node is found
     */
    public static TreeTableNode getTaskNodeForOneNode(TreeTableNode oNode)
    {
        if (null == oNode)
        {
            return null;
        }

        // Unlike getTaskForTableNode, there is no null check on the row data. Every node up to the
        // task node must hold a TreeTableRowData.
        TreeTableRowData oRow = (TreeTableRowData) oNode.getUserObject();

        if (oRow.getUserObject() instanceof ITask)
        {
            return oNode;
        }
        else
        {
            return getTaskNodeForOneNode((TreeTableNode) oNode.getParent());
        }
    }    
    
    /**
     * Checks whether all boards of the automatic activation groups have been activated successfully.
     * 
     * @param oTask
     * @param oTaskNodeData
     * @return
     */
    public static boolean isAutoActivateGroupSuccess(ITask oTask, TreeTableNode oTaskNodeData)
    {
        boolean isAutoActivateGroupComplete = false;
        // Check whether task type is Mimic package
        if (oTask.getTaskTypeId() != 3)
        {
            return isAutoActivateGroupComplete;
        }

        ActiveInfo oActiveInfo = oTask.getActivationInfo();
        if (null == oActiveInfo)
        {
            return isAutoActivateGroupComplete;
        }

        Vector<ActiveGroupInfo> oAcGroup = oActiveInfo.getGroupList();
        // This is the expected count: the boards of every group except the manual one (group id
        // 32767). Example: auto groups with 3 and 2 boards give 5.
        int autoCount = 0; // just use for record the number of boards in auto activate groups
        if (null == oAcGroup)
        {
            return isAutoActivateGroupComplete;
        }
        for (ActiveGroupInfo oGroupInfo : oAcGroup)
        {
            if (null == oGroupInfo)
            {
                continue;
            }

            // Manual group
            if (oGroupInfo.getGroupId() == DCConstants.MANUAL_ACTIVATE_GROUP_ID)
            {
                continue;
            }
            
            for (int i = 0; i < oGroupInfo.getActivationInfoLst().size(); i++)
            {
                autoCount = autoCount
                        + ((ActiveDevInfo) oGroupInfo.getActivationInfoLst().get(i)).getBoardList().size();
            }
        }

        // The breadth-first walk also visits the task node itself. It holds an ITask, so the
        // Resource check skips it.
        Enumeration oChildren = oTaskNodeData.breadthFirstEnumeration();
        DefaultMutableTreeNode oNode;
        Object oUserObject;
        TreeTableRowData rowData = null;
        String sGroupName = null;
        String sDevOperID = null;
        String strOpeResult = null;
        int i = 0;
        Resource oDevResource = null;
        while (oChildren.hasMoreElements())
        {
            oNode = (DefaultMutableTreeNode) oChildren.nextElement();
            if (null == oNode)
            {
                continue;
            }
            oUserObject = oNode.getUserObject();
            if ((null == oUserObject) || !(oUserObject instanceof TreeTableRowData))
            {
                continue;
            }
            rowData = (TreeTableRowData) oUserObject;
            if ((null == rowData) || !(rowData.getUserObject() instanceof Resource)
                    || (null == rowData.getColumnData(TaskTablePanelUtil.GROUP_ID_COLUMN_INDEX)))
            {
                continue;
            }
            
            // Column 4 holds the group name and column 8 holds the operation result. Both are
            // compared with the localized resource strings loaded at class init.
            sGroupName = rowData.getColumnData(TaskTablePanelUtil.GROUP_ID_COLUMN_INDEX).getCellDataValue().toString();

            // Skip the rows of the manual group
            if (STRING_MANUAL_GROUP_NAME.equals(sGroupName))
            {
                continue;
            }

            oDevResource = (Resource) (rowData.getUserObject());
            sDevOperID = oDevResource.getProgressInfo().getCurrentOperationId();

            if (!"ActivateSoftware".equals(sDevOperID))
            {
                continue;
            }

            if (null == rowData.getColumnData(TaskTablePanelUtil.OPERATION_STATUS_COLUMN_INDEX))
            {
                continue;
            }

            strOpeResult = rowData.getColumnData(TaskTablePanelUtil.OPERATION_STATUS_COLUMN_INDEX).getCellDataValue().toString();
            if (!STRING_SUCCESS.equals(strOpeResult))
            {
                continue;
            }
            i++;
        }
        DCDebugTracer.trace("DC::+isAutoActivateGroupComplete()-i=" + i + "||autoCount=" + autoCount);
        // The counts must match exactly, so more successful rows than expected boards also gives
        // false. With no auto groups and no matching rows, 0 == 0 returns true.
        return (i == autoCount);
    }
    
    /**
     * Checks whether all boards of the manual activation group have been activated successfully.
     * 
     * @param oTask
     * @param oTaskNodeData
     * @return
     */
    public static boolean isManualActivateGroupSuccess(ITask oTask, TreeTableNode oTaskNodeData)
    {
        boolean isManualActivateGroupComplete = false;
        // Check whether task type is Mimic package
        if (oTask.getTaskTypeId() != 3)
        {
            return isManualActivateGroupComplete;
        }

        ActiveInfo oActiveInfo = oTask.getActivationInfo();
        if (null == oActiveInfo)
        {
            return isManualActivateGroupComplete;
        }

        // This counts only the boards of the group whose id is 32767, the mirror of the auto check
        // above.
        int manualCount = 0; // just use for record the number of boards in the manual activate group
        Vector<ActiveGroupInfo> oAcGroup = oActiveInfo.getGroupList();
        if (null == oAcGroup)
        {
            return isManualActivateGroupComplete;
        }
        for (ActiveGroupInfo oGroupInfo : oAcGroup)
        {
            if (null == oGroupInfo)
            {
                continue;
            }

            // Manual group
            if (oGroupInfo.getGroupId() != DCConstants.MANUAL_ACTIVATE_GROUP_ID)
            {
                continue;
            }
            
            for (int i = 0; i < oGroupInfo.getActivationInfoLst().size(); i++)
            {
                manualCount = manualCount
                        + ((ActiveDevInfo) oGroupInfo.getActivationInfoLst().get(i)).getBoardList().size();
            }
        }

        Enumeration oChildren = oTaskNodeData.breadthFirstEnumeration();
        DefaultMutableTreeNode oNode;
        Object oUserObject;
        TreeTableRowData rowData = null;
        String sGroupName = null;
        String sDevOperID = null;
        String strOpeResult = null;
        int i = 0;
        Resource oDevResource = null;
        while (oChildren.hasMoreElements())
        {
            oNode = (DefaultMutableTreeNode) oChildren.nextElement();
            if (null == oNode)
            {
                continue;
            }
            oUserObject = oNode.getUserObject();
            if ((null == oUserObject) || !(oUserObject instanceof TreeTableRowData))
            {
                continue;
            }
            rowData = (TreeTableRowData) oUserObject;
            if ((null == rowData) || !(rowData.getUserObject() instanceof Resource)
                    || (null == rowData.getColumnData(TaskTablePanelUtil.GROUP_ID_COLUMN_INDEX)))
            {
                continue;
            }
            
            sGroupName = rowData.getColumnData(TaskTablePanelUtil.GROUP_ID_COLUMN_INDEX).getCellDataValue().toString();

            // Only the rows of the manual group are counted
            if (!Collator.getInstance().equals(sGroupName, STRING_MANUAL_GROUP_NAME))
            {
                continue;
            }

            oDevResource = (Resource) (rowData.getUserObject());
            sDevOperID = oDevResource.getProgressInfo().getCurrentOperationId();

            if (!"ActivateSoftware".equals(sDevOperID))
            {
                continue;
            }

            if (null == rowData.getColumnData(TaskTablePanelUtil.OPERATION_STATUS_COLUMN_INDEX))
            {
                continue;
            }

            strOpeResult = rowData.getColumnData(TaskTablePanelUtil.OPERATION_STATUS_COLUMN_INDEX).getCellDataValue().toString();
            if (!STRING_SUCCESS.equals(strOpeResult))
            {
                continue;
            }
            i++;
        }
        DCDebugTracer.trace("DC::+isManualActivateGroupComplete()-i=" + i + "||autoCount=" + manualCount);
        // As in the auto check, the match must be exact. With an empty manual group and no
        // matching rows, the result is true.
        return (i == manualCount);
    }
    

    /**
     * get resource selected
     * @param oTaskTable
     * @return
     */
    public static THashSet<Resource> getSelectedResources(DCSortableTreeTable oTaskTable)
    {
        // No table or no selection gives null, not an empty set. A selection of only task rows
        // gives an empty set.
        if (null == oTaskTable || null == oTaskTable.getSelectedRows() || 0 == oTaskTable.getSelectedRows().length)
        {
            return null;
        }

        int[] arrSelectedRows = oTaskTable.getSelectedRows();
        THashSet<Resource> oResourceList = new THashSet<Resource>(arrSelectedRows.length);

        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null == oTreePath)
            {
                continue;
            }

            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            if (null != oNode)
            {
                TreeTableRowData oRow = (TreeTableRowData) oNode.getUserObject();
                // Every non-task row is cast to Resource. The set drops a resource that is
                // selected in more than one row.
                if (!(oRow.getUserObject() instanceof ITask))
                {
                    oResourceList.add((Resource) oRow.getUserObject());
                }
            }
        }

        return oResourceList;
    }

    /**
     * get resource for boards selected
     * 
     * @param oTaskTable
     * @param storageBoardLabelList receives a pair of resource and board label for each selected board
     * @return
     */
    public static THashSet<Resource> getSelectedBoardResources(DCSortableTreeTable oTaskTable, Vector storageBoardLabelList)
    {
        if (null == oTaskTable || null == oTaskTable.getSelectedRows() || 0 == oTaskTable.getSelectedRows().length)
        {
            return null;
        }

        int[] arrSelectedRows = oTaskTable.getSelectedRows();
        THashSet<Resource> oResourceList = new THashSet<Resource>(arrSelectedRows.length);

        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTable.getTree().getPathForRow(arrSelectedRows[i]);
            
            if (null == oTreePath)
            {
                continue;
            }

            oNode = (TreeTableNode) oTreePath.getLastPathComponent();

            if (null != oNode)
            {
                TreeTableRowData oRow = (TreeTableRowData) oNode.getUserObject();
                
                if (!(oRow.getUserObject() instanceof ITask))
                {
                    Vector boardLabel = new Vector();
                    
                    Resource temp = (Resource) oRow.getUserObject();
                    
                    IDeviceInfoManager oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
                    DeviceInfo deviceInfo = oDeviceInfoManager.getDevice(temp.getDeviceID());
                    
                    // The row's display text is kept as the board label and, for T2000-domain
                    // devices, parsed as "<label>_<slot>". Example: "name_7" sets slot label
                    // "name" and slot id 7.
                    String boardIdName = oRow.toString();
                    
                    if (deviceInfo.getDeviceTypeInfo().isT2000Domain())
                    {
                        try
                        {
                            // This mutates the Resource itself. A text with no "_" sets the label,
                            // then fails on index 1; the exception is only logged and the resource
                            // is still added.
                            String[] boardInfo = boardIdName.split("_");
                            
                            if (boardInfo != null && boardInfo.length > 0)
                            {
                                temp.setSlotLabel(boardInfo[0]);
                                temp.setSlotId(Integer.parseInt(boardInfo[1]));
                            }
                        }
                        catch (Exception e)
                        {
                            DCDebugTracer.traceError("TaskTableUtil#getSelectedBoardResources" + e.getMessage());
                            DCDebugTracer.trace(e);
                        }
                    }
                    
                    oResourceList.add(temp);
                    
                    // Each row adds a [resource, display text] pair to the caller's vector. The
                    // vector gets an entry even when the set already holds that resource, and the
                    // vector must not be null.
                    boardLabel.add(temp);
                    boardLabel.add(boardIdName);
                    storageBoardLabelList.add(boardLabel);
                }
            }
        }

        return oResourceList;
    }

    /**
     * Splits a long tool tip text into several lines of HTML text.
     * 
     * @param toolTipText The tool tip text
     * @param iNumCharInOneRow The number of characters in one row
     * @return The HTML tool tip text
     */
    public static String breakLongToolTipText(String toolTipText, int iNumCharInOneRow)
    {
        int iLength = toolTipText.length();
        // iNumCharInOneRow must not be zero and the text must have at least iNumCharInOneRow - 1
        // characters, or the division or the first substring throws. Example: 25 characters with
        // 10 per row gives 25 / 10 + 1 = 3 lines.
        int iNumLines = iLength / iNumCharInOneRow + 1;
        String[] strToolTipList = new String[iNumLines];
        
        // The first line takes only iNumCharInOneRow - 1 characters, and every later cut starts
        // one character early to match. For 25 characters and 10 per row the lines are [0,9),
        // [9,19) and [19,25), so 9, 10 and 6 characters.
        strToolTipList[0] = toolTipText.substring(0, iNumCharInOneRow - 1);
        for (int i = 1; i < iNumLines - 1; i++)
        {
            strToolTipList[i] = toolTipText.substring(iNumCharInOneRow * i - 1,
                    iNumCharInOneRow * i + iNumCharInOneRow - 1);
        }
        
        if (iNumLines > 1)
        {
            // The last line takes whatever is left. With an exact multiple, such as 20 characters
            // and 10 per row, it is a single character: [19,20).
            strToolTipList[iNumLines - 1] = toolTipText.substring(iNumCharInOneRow * (iNumLines - 1) - 1, iLength);
        }
        
        StringBuffer strHTMLToolTipText = new StringBuffer();
        strHTMLToolTipText.append("<html>");
        // Every line, the last one included, is followed by <br>.
        for (int count = 0; count < strToolTipList.length; count++)
        {
            strHTMLToolTipText.append(strToolTipList[count]);
            strHTMLToolTipText.append("<br>");
        }
        strHTMLToolTipText.append("</html>");
        
        return strHTMLToolTipText.toString();
    }

    /**
     * Gets the node of the given resource under the node of the given task.
     * 
     * @param oTaskTable The task tree table
     * @param oResource The resource
     * @param oTask The task
     * @return The resource node, or null if it is not found
     */
    public static TreeTableNode getNodeForResourceInTask(DCSortableTreeTable oTaskTable, Resource oResource,
            ITask oTask)
    {
        if (null == oResource || null == oTask || null == oTaskTable)
        {
            return null;
        }
        
        // Only direct children of the root whose row data holds an ITask equal to oTask are
        // searched. Within such a subtree, the first Resource equal to oResource in depth-first
        // order is returned.
        TreeTableNode oRoot = (TreeTableNode) oTaskTable.getTree().getModel().getRoot();
        int iTaskCount = oRoot.getChildCount();
        TreeTableNode oNode = null;
        for (int i = 0; i < iTaskCount; i++)
        {
            oNode = (TreeTableNode) oRoot.getChildAt(i);
            if (null != oNode && oNode.getUserObject() instanceof TreeTableRowData
                    && oTask.equals(((TreeTableRowData) oNode.getUserObject()).getUserObject()))
            {
                Enumeration<TreeTableNode> oChildNodes = (Enumeration) oNode.depthFirstEnumeration();
                TreeTableNode oChildNode = null;
                while (oChildNodes.hasMoreElements())
                {
                    oChildNode = oChildNodes.nextElement();
                    TreeTableRowData oChildRow = (TreeTableRowData) oChildNode.getUserObject();
                    if (null != oChildRow && oChildRow.getUserObject() instanceof Resource)
                    {
                        Resource oResourceInNode = (Resource) oChildRow.getUserObject();
                        if (oResource.equals(oResourceInNode))
                        {
                            return oChildNode;
                        }
                    }
                }
            }
        }
        
        return null;
    }

    /**
     * Checks whether all the selected rows are virtual port (stack) resources.
     * 
     * @param oTaskTreeTable The task tree table.
     */
    public static boolean isAStackOnlySelection(DCSortableTreeTable oTaskTreeTable)
    {
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }
        
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null == oTreePath)
            {
                continue;
            }
            
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            if (!(oNode.getUserObject() instanceof TreeTableRowData))
            {
                return false;
            }
            
            oRowData = (TreeTableRowData) oNode.getUserObject();
            if (!(oRowData.getUserObject() instanceof Resource))
            {
                return false;
            }
            
            final Resource resource = (Resource) oRowData.getUserObject();
            // A non-virtual-port resource, a task row, or a row without row data fails the check
            // at once. Rows with no path are skipped.
            if (3 != resource.getRoleType() || resource.getStackId() == -1)
            {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Checks whether any of the selected tasks contains a device supporting the telnet upgrade mode.
     * Returns false if a non-task row is selected.
     * 
     * @param oTaskTreeTable The task tree table.
     */
    public static boolean isTaskContainsTelnetDevice(DCSortableTreeTable oTaskTreeTable)
    {
        boolean bState = false;
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }
        
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        ITask oTask = null;
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null == oTreePath)
            {
                continue;
            }
            
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            if (!(oNode.getUserObject() instanceof TreeTableRowData))
            {
                return false;
            }
            
            oRowData = (TreeTableRowData) oNode.getUserObject();
            // Any non-task row seen before a matching task makes the result false. Once a task
            // supporting mode 4096 is found, true is returned without looking at the rows after
            // it.
            if (!(oRowData.getUserObject() instanceof ITask))
            {
                return false;
            }
            
            oTask = (ITask) oRowData.getUserObject();
            if (null == oTask)
            {
                return false;
            }
            
            if (oTask.getDeviceType().isUpgradeModeSupportedByAnyOneOfDevice(4096))
            {
                return true;
            }
        }
        
        return bState;
    }

    /**
     * Checks how many selected rows fall into a task node range 
     * 
     * @return integer value representing the number of task nodes
     */
    public static int getSelectedTaskCount(DCSortableTreeTable oTaskTreeTable)
    {
        int iTaskCount = 0;
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return iTaskCount;
        }
        
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        
        // Only visible rows are counted, since a collapsed task's children have no row. Each
        // selected task row counts once.
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            
            if (null != oTreePath)
            {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                    oRowData = (TreeTableRowData) oNode.getUserObject();
                    
                    if (oRowData.getUserObject() instanceof ITask)
                    {
                        iTaskCount++;
                    }
                }
            }
        }
        
        return iTaskCount;
    }
    
    /**
     * Checks which index the selected task sits in the task tree
     * 
     * @return integer index
     */
    public static int getIndexOfTask(DCSortableTreeTable oTaskTreeTable)
    {
        int iTaskIndex = 0;
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return iTaskIndex;
        }
        
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        
        // This counts task rows from row 0 up to and including the first entry of the selection,
        // which gives a 1-based task position. Example: rows [T1, r, T2, r2] with r2 selected give
        // 2. With no selection the result is 0.
        for (int i = 0; i < (arrSelectedRows[0] + 1); i++)
        {
            // Every row index up to the selection is visible, so a path is assumed to exist; it is
            // not null-checked.
            oTreePath = oTaskTreeTable.getTree().getPathForRow(i);
            oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            
            if (oNode.getUserObject() instanceof TreeTableRowData)
            {
                oRowData = (TreeTableRowData) oNode.getUserObject();
                if (oRowData.getUserObject() instanceof ITask)
                {
                    iTaskIndex++;
                }
            }
        }
        
        return iTaskIndex;
    }
    
    /**
     * Checks how many rows fall into a task node range 
     * 
     * @return integer value representing the number of task nodes
     */
    public static int getTotalTaskCount(DCSortableTreeTable oTaskTreeTable)
    {
        int iTaskCount = 0;
        // getRowCount covers visible rows only, so tasks hidden under a collapsed root would not
        // be counted.
        int allRows = oTaskTreeTable.getRowCount();
        
        if (0 == allRows)
        {
            return iTaskCount;
        }
        
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        
        for (int i = 0; i < allRows; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(i);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                if (oNode.getUserObject() instanceof TreeTableRowData)
                {
                    oRowData = (TreeTableRowData) oNode.getUserObject();
                    
                    if (oRowData.getUserObject() instanceof ITask)
                    {
                        iTaskCount++;
                    }
                }
            }
        }
        
        return iTaskCount;
    }
    
    
    /**
     * check that every activation group row under the resource node of the task has a group name
     * and that none of them is the manual group
     * @param oResource
     * @param oTask
     * @param oTaskTreeTable
     * @return
     */
    public static boolean isAllActiveGroupIsManualGroupInResource(Resource oResource, ITask oTask, DCSortableTreeTable oTaskTreeTable)
    {
        // If the resource node is not found the result is false. A resource node with no children
        // gives true.
        TreeTableNode resourceNode = getNodeForResourceInTask(oTaskTreeTable, oResource, oTask);
        if (resourceNode == null)
        {
            return false;
        }
        
        int iCnt = resourceNode.getChildCount();
        TreeTableNode oChildNode = null;
        Object oUserObject = null;
        TreeTableRowData rowData = null;
        String sGroupName = null;
        for (int i=0; i<iCnt; i++)
        {
            oChildNode = (TreeTableNode)resourceNode.getChildAt(i);
            if (oChildNode == null)
            {
                return false;
            }
            oUserObject = oChildNode.getUserObject();
            rowData = (TreeTableRowData)oUserObject;
            if (rowData == null)
            {
                return false;
            }
            
            // Column 4 is taken as the group name and must not be null. The result is false on any
            // empty name or on the manual group name; otherwise it is true.
            sGroupName = rowData.getColumnData(TaskTablePanelUtil.GROUP_ID_COLUMN_INDEX).getCellDataValue().toString();
            if (StringUtils.isNullOrEmptyStr(sGroupName))
            {
                return false;
            }
            if (STRING_MANUAL_GROUP_NAME.equals(sGroupName))
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * get the order of an operation among the supported operations of the task
     * @param oTask
     * @param operationId
     * @return the index of the operation, or -1 if it is not found
     */
    public static int getTaskOperStepOrder(ITask oTask, String operationId)
    {
        // The result is the position in the task's supported-operation list, not among the
        // selected operations. A null operationId is not found.
        List<ITaskDeviceOperation> m_oTaskOpLst = oTask.getSupportedOperation();
        if (null == m_oTaskOpLst || null == operationId)
        {
            return -1;
        }

        for (int j = 0; j < m_oTaskOpLst.size(); j++)
        {
            ITaskDeviceOperation operation = m_oTaskOpLst.get(j);
            if (operationId.equals(operation.getOperationIdString())) 
            {  
                return j;
            }
        }
        return -1;
    }
    
    /**
     * It check if the selected task is only T2k packaged task. And has an enabled rollback possibility.
     *
     * @param oTaskTreeTable
     * @return
     */
    public static boolean isRollbackEnableT2kPkgTask(DCSortableTreeTable oTaskTreeTable)
    {
        int[] arrSelectedRows = oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }
        
        // Only Task containing resource are applicable
        if (!TaskTableUtil.isAResourceOnlySelection(oTaskTreeTable))
        {
            return false;
        }

        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        ITask oTask = null;
        int count = arrSelectedRows.length;
        for (int i = 0; i < count; i++)
        {
            oTreePath = oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if ((null != oTreePath))
            {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                oRowData = (TreeTableRowData) oNode.getUserObject();
                final Resource resource = (Resource) oRowData.getUserObject();
                if (null == resource || null == resource.getProgressInfo())
                {
                    continue;
                }
                oTask = getTaskForTableNode(oNode);
                String currOperStringId = resource.getProgressInfo().getCurrentOperationId();
                int currOperStep = getTaskOperStepOrder(oTask, currOperStringId);
                int commitOperStep = getTaskOperStepOrder(oTask, "Commit");
                
                int loadSoftwareOperStep = getTaskOperStepOrder(oTask, "LoadSoftware");
                if (loadSoftwareOperStep == -1)
                {
                    // Any row whose task lacks a LoadSoftware step makes the whole selection fail.
                    // A single failing row always decides the result; true needs every row to
                    // pass.
                    return false;
                }
                
                if (commitOperStep == -1)
                {
                    // Without a Commit step the upper bound is set one past the current step, so
                    // the range check below cannot reject it.
                    commitOperStep = currOperStep + 1;
                }
                
                // The current operation is not among the task's supported operations. Only an
                // in-progress Rollback (state 1) or an empty operation id blocks the row; any
                // other id passes.
                if (currOperStep == -1)
                {
                    if ("Rollback".equals(currOperStringId))
                    {
                        if (resource.getProgressInfo().getState() == 1)
                        {
                            return false;
                        }
                    }
                    else
                    {
                        if (StringUtils.isNullOrEmptyStr(currOperStringId))
                        {
                            return false;
                        }
                    }
                }
                else
                {
                    // the current step must not be before the "LoadSoftware" step
                    if (currOperStep < loadSoftwareOperStep)
                    {
                        return false;
                    }
                    
                    // This rejects a current step that lies past the Commit step.
                    if (loadSoftwareOperStep > currOperStep || currOperStep > commitOperStep)
                    {
                        return false;
                    }
                    
                    int iResourePrgress = resource.getProgressInfo().getProgress();
                    int iState = resource.getProgressInfo().getState();
                    // A step that is in state 1 with zero progress blocks rollback at any step in
                    // range.
                    if (iResourePrgress == 0 && iState == 1)
                    {
                        return false;
                    }
                    
                    // At the LoadSoftware step, state 4 is the one state that blocks. At the
                    // Commit step, state 4 is the only state that passes.
                    if (currOperStep == loadSoftwareOperStep)
                    {
                        if (iState == 4)
                        {
                            return false;
                        }
                    }
                    else if (loadSoftwareOperStep < currOperStep && currOperStep < commitOperStep)
                    {
                        DCDebugTracer.trace("Rollback true.currOperStringId = " + currOperStringId);
                    }
                    // For last step operation's state is failed, can't do rollback
                    else if (currOperStep == commitOperStep)
                    {
                        if (iState != 4)
                        {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
    
    /**
     * Checks the resources and boards under the selected rows.
     * 
     * @param m_oTaskTreeTable
     * @return false if any of them is in progress or is not a resource, else true
     */
    public static boolean isNoResourceInProgressInTask(DCSortableTreeTable m_oTaskTreeTable)
    {
        // An empty table or an empty selection gives false, the same result as "something is in
        // progress".
        if (0 == m_oTaskTreeTable.getRowCount())
        {
            return false;
        }
        
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows || 0 == arrSelectedRows.length)
        {
            return false;
        }
        
        for (int j = 0; j < arrSelectedRows.length; j++)
        {
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[j]);
            // Each selected row's path is dereferenced without a null check.
            TreeTableNode oTaskRoot = (TreeTableNode) oTreePath.getLastPathComponent();
            if (oTaskRoot == null)
            {
                continue;
            }
            
            if (oTaskRoot.getUserObject() instanceof ITask)
            {
                continue;
            }
            // Two levels under each selected node are checked: its children and their children.
            // Any of them in state 1, or any child without Resource row data, gives false.
            int resourceCount = oTaskRoot.getChildCount();
            for (int i = 0; i < resourceCount; i++)
            {
                TreeTableNode oResourceNode = (TreeTableNode)oTaskRoot.getChildAt(i);
                // 1. check resource boards
                // only 'leaf' nodes need not be checked for their boards
                if (!oResourceNode.isLeaf())
                {
                    int iBoardCount = oResourceNode.getChildCount();
                    TreeTableNode oBoardNode = null;
                    for (int k = 0; k < iBoardCount; k++)
                    {
                        oBoardNode = ((TreeTableNode)oResourceNode.getChildAt(k));
                        TreeTableRowData oBoardRow = (TreeTableRowData)oBoardNode.getUserObject();
                        
                        if (null != oBoardRow && oBoardRow.getUserObject() instanceof Resource)
                        {
                            final Resource resource = (Resource) oBoardRow.getUserObject();
                            // 2. Check each board's concerning resource
                            if (resource.getProgressInfo() != null
                                    && 1 == resource.getProgressInfo().getState())
                            {
                                // At least one board is in progress, then this cannot be rolled back
                                return false;
                            }
                        }
                        else
                        {
                            return false; 
                        }
                    }
                }
                
                // check the resource itself
                TreeTableRowData oRow = (TreeTableRowData)oResourceNode.getUserObject();
                
                if (null != oRow && oRow.getUserObject() instanceof Resource)
                {
                    final Resource resource = (Resource) oRow.getUserObject();
                    if (resource.getProgressInfo() != null
                            && 1 == resource.getProgressInfo().getState())
                    {
                        // At least one resource or board is in progress, then this cannot be rolled back
                        return false;
                    }
                }
                else
                {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Checks if all the devices which are children of oTask are selected . 
     * 
     * @param m_oTaskTreeTable The task tree table.
     * @param oTask     Currently selected task whose children has to be checked.
     */
    public static boolean checkIsSelectAllDevInSameTask(DCSortableTreeTable m_oTaskTreeTable, ITask oTask)
    {
        // Firstly check if only resource rows are selected exclusively
        if (!TaskTableUtil.isAResourceOnlySelection(m_oTaskTreeTable))
        {
            return false;
        }
        
        // If yes, then get the rows which are selected
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        // Only resource rows can be selected at this point, so each row's user object is a
        // Resource.
        if (null == arrSelectedRows || 0 >= arrSelectedRows.length)
        {
            return false;
        }
        
        // Get a reference to the resources of the current task.
        if (null == oTask || null == oTask.getDeviceType() || null == oTask.getDeviceType().getResources())
        {
            return false;
        }
        THashSet<Resource> resList = oTask.getDeviceType().getResources();
        if (0 >= resList.size())
        {
            return false;
        }

        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;
        int findResCount = 0;
        
        // Get the resources reference of each of the selected rows
        // Check if the resource exists in the task.
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if ((null != oTreePath))
            {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                oRowData = (TreeTableRowData) oNode.getUserObject();
                final Resource resource = (Resource) oRowData.getUserObject();
                // Count only the resources which belong to the task.
                if (null != resource)
                {                
                    // Selected resources of other tasks are not counted and do not cause a
                    // failure. Example: a task with 3 resources, all 3 selected plus one from
                    // another task, gives true; only 2 of its 3 selected gives false.
                    if (resList.contains(resource))
                    {
                        findResCount++;
                    }
                }
            }
        }
        
        // There should be a match for all resources that belong to task.
        if (findResCount != resList.size())
        {
            return false;
        }
        
        return true;
    }

    /**
     * Check whether next operation of posterior result check 
     * is the strCurrentOperation
     * 
     * @param oSelectedNode
     *            TreeTableNode the selected node in the task tree table
     * @param strCurrentOperation
     *            String means current operation
     * @return isReturn
     *            boolean return the result of next operation
     */
    public static boolean isNextOprOfPostCheck(TreeTableNode oSelectedNode, String strCurrentOperation)
    {
        ITask oTask = getTaskForTableNode(oSelectedNode);
        List<ITaskDeviceOperation> oTaskOprLst = oTask.getSupportedOperation();
        boolean isFindPostCheck = false;
        boolean isReturn = false;
        String strOprId = null;

        // The loop looks for the first selected operation after a selected PostCheck. Unselected
        // operations in between are skipped. Example: [PostCheck(selected), A(unselected),
        // B(selected)] with B gives true, and with A gives false.
        for (ITaskDeviceOperation oTaskOpr : oTaskOprLst)
        {
            strOprId = oTaskOpr.getOperationIdString();
            if (oTaskOpr.isSelected() && "PostCheck".equals(strOprId))
            {
                isFindPostCheck = true;
                continue;
            }
            // Find the next operation of PostCheck
            if (isFindPostCheck && oTaskOpr.isSelected())
            {
                if (strCurrentOperation.equals(strOprId))
                {
                    isReturn = true;
                }
                break;
            }
        }
        return isReturn;
    }

    /**
     * Check whether next operation of prior result check 
     * is the strCurrentOperation
     * 
     * @param oSelectedNode
     *            TreeTableNode the selected node in the task tree table
     * @param strCurrentOperation
     *            String means current operation
     * @return isReturn
     *            boolean return the result of next operation
     */
    public static boolean isNextOprOfPreCheck(TreeTableNode oSelectedNode, String strCurrentOperation)
    {
        ITask oTask = getTaskForTableNode(oSelectedNode);
        List<ITaskDeviceOperation> oTaskOprLst = oTask.getSupportedOperation();
        boolean isFindCheck = false;
        boolean isReturn = false;
        String strOprId = null;

        // This follows the same walk as isNextOprOfPostCheck, but starts from a selected PreCheck.
        for (ITaskDeviceOperation oTaskOpr : oTaskOprLst)
        {
            strOprId = oTaskOpr.getOperationIdString();
            if (oTaskOpr.isSelected() && "PreCheck".equals(strOprId))
            {
                isFindCheck = true;
                continue;
            }

            if (isFindCheck && oTaskOpr.isSelected())
            {
                if (strCurrentOperation.equals(strOprId))
                {
                    isReturn = true;
                }
                break;
            }
        }
        return isReturn;
    }

    /**
     * check current operation is last operation or not
     * 
     * @param oSelectedNode
     *            TreeTableNode the selected node in the task tree table
     * @param strOperationId
     *            current operation
     * @return true: if it is last operation false: if it is not last operation
     */
    public static boolean isLastOperation(TreeTableNode oSelectedNode, String strOperationId)
    {
        ITask oTask = TaskTableUtil.getTaskForTableNode(oSelectedNode);
        List<ITaskDeviceOperation> oTaskOprLst = oTask.getSupportedOperation();
        boolean isFinalOpr = false;
        // The result is true when strOperationId is in the list and no selected operation follows
        // it. The matched operation itself need not be selected. If the id is not found, the
        // result is false.
        for (ITaskDeviceOperation oTaskOpr : oTaskOprLst)
        {
            if (strOperationId.equals(oTaskOpr.getOperationIdString()))
            {
                isFinalOpr = true;
                continue;
            }
            if (isFinalOpr && oTaskOpr.isSelected())
            {
                
                isFinalOpr = false;
                break;
            }
        }
        
        return isFinalOpr;
    }
    
    /**
     * Get the Map which includes: relationship between task id and fail device list among
     * selected devices
     * 
     * @param oTaskTable
     * @return
     */
    public static Map<Integer, THashSet<Resource>> getTaskIdAndDevLstMap(DCSortableTreeTable oTaskTable)
    {
        // Initialize
        Map<Integer, THashSet<Resource>> taskAndDevLstMap = new HashMap<Integer, THashSet<Resource>>();
        
        // With no table or no selection the result is an empty map, never null.
        if (null == oTaskTable || null == oTaskTable.getSelectedRows() || 0 == oTaskTable.getSelectedRows().length)
        {
            return taskAndDevLstMap;
        }
        
        int[] arrSelectedRows = oTaskTable.getSelectedRows();
        TreePath oTreePath = null;
        TreeTableNode oNode = null;
        boolean isTaskObj = false;
        Task oTask = null;
        Integer oTaskId = Integer.MIN_VALUE;        
        THashSet<Resource> oResSet = null;
        
        for (int i = 0; i < arrSelectedRows.length; i++)
        {
            oTreePath = oTaskTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null != oTreePath)
            {
                oNode = (TreeTableNode) oTreePath.getLastPathComponent();
                if (null != oNode)
                {
                    TreeTableRowData oRow = (TreeTableRowData) oNode.getUserObject();
                    // Only Task instances are taken; other ITask rows and resource rows are
                    // ignored.
                    isTaskObj = oRow.getUserObject() instanceof Task;
                    if (isTaskObj)
                    {
                        oTask = (Task) oRow.getUserObject();
                        // Isolation tasks are excluded.
                        boolean isolationTask = IsolationCommonOperation.isIsolationTask(oTask.getTaskTypeId());
                        if(!isolationTask)
                        {
                            oTaskId = oTask.getTaskId();
                            // A task selected more than once is filled only once. The set is
                            // placed in the map before filling, so the map sees the added
                            // resources.
                            if (!taskAndDevLstMap.containsKey(oTaskId))
                            {
                                oResSet = new THashSet<Resource>();
                                taskAndDevLstMap.put(oTaskId, oResSet);
                                
                                getFailResInTask(oTask, oResSet);
                            }
                        }
                    }
                }
            }
        }
        
        return taskAndDevLstMap;
    }
    
    /**
     * Add the failed resources of the specified task to the set
     * 
     * @param oTask
     *            Task Object
     * @param oResSet
     *            Resource Set
     */
    private static void getFailResInTask(Task oTask, THashSet<Resource> oResSet)
    {
        DeviceType oDecType = oTask.getDeviceType();
        THashSet<Resource> resLst = oDecType.getResources();
        
        if (null != resLst)
        {
            for (final Resource res : resLst)
            {
                // Only resources reporting isFailed are added. A null resource set leaves oResSet
                // empty.
                if (res.isFailed())
                {
                   oResSet.add(res);
                }
            }
        }
    }
    
    
    /** 
     * 
     * OPB tree table could be reordered by user, 
     * so a method should be provided for OPB TAB panel to get model index by input index
     * 
     * @param iColumn  display index
     * @param modelName  name of the tree table model
     * @return int model index
     */
    public static int convertColumnIndexToModel(int iColumn,String modelName)
    {        
        // check which module call this method (deviceManagement or taskManagement)
        if(DCFrameWorkUtil.getDCModuleManager().getDeviceOperationPanel() != null 
                && modelName.equals("device_main_table")
                && DCFrameWorkUtil.getDeviceTablePanel().getTreeTable().getColumnModel().getColumnCount() > iColumn)
        {      
            return DCFrameWorkUtil.getDeviceTablePanel().getTreeTable().getColumnModel().getColumn(iColumn).getModelIndex();
        }

        if(DCFrameWorkUtil.getDCModuleManager().getTaskMgrMainPanel() !=null 
                && modelName.equals("task_main_table")
                && DCFrameWorkUtil.getTaskTablePanel().getTaskTreeTable().getColumnModel().getColumnCount() > iColumn)
        {
            return DCFrameWorkUtil.getTaskTablePanel().getTaskTreeTable().getColumnModel().getColumn(iColumn).getModelIndex();
        }
        
        return iColumn;
    }
    
    public static void setbInTaskSubTablePanel(boolean bValue)
    {
        bInTaskSubTablePanel = bValue;
    }
    
    public static boolean getbInTaskSubTablePanel()
    {
        return bInTaskSubTablePanel;
    }
    
    /**
     * export alarm devices
     * 
     * @param m_oDeviceTreeTable : the device tree table whose selected rows are exported
     */
    public static void exportAlarmDevices(final DCSortableTreeTable m_oDeviceTreeTable)
    {
        // The default file name carries a timestamp down to the second, so repeated exports get
        // distinct suggested names.
        final String defaultFileName = ResourceManager.getInstance().getResString("ALARM_NE") + "-"
                + StringUtils.getStrNowTime("yyyy_MM_dd-HH_mm_ss");
        final DCSaveFileChooser oExportFileChooser = initExportDialog(defaultFileName, 2);

        int iRetVal = -1;
        iRetVal = oExportFileChooser.showSaveDialog(DCFrameWorkUtil.getMainFrame());
        if (iRetVal == JFileChooser.APPROVE_OPTION)
        {
            if (null == oExportFileChooser.getSelectedFile())
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                        .getResString("SELECT_FILES"), ResourceManager.getInstance().getResString("ERROR"),
                        0);
                return;
            }

            String strFileName = oExportFileChooser.getSelectedFile().getAbsolutePath();
            // ".csv" is added unless the name already ends with it, compared case-insensitively in
            // the UI locale. A one-character path is left as it is.
            if (strFileName.length() > 1 && !strFileName.toLowerCase(ResourceMng.getInstance().getLocale()).endsWith(".csv"))
            {
                strFileName = strFileName + ".csv";
            }

            final File file = new File(strFileName);
            // check file whether exist
            if (file.exists() && file.isFile())
            {
                final boolean isSuccess = file.delete();
                if (!isSuccess)
                {
                    DCDebugTracer.trace("fail to delete file<" + file.getAbsolutePath() + ">");
                }
            }
            
            // The file is written on a separate thread, so the dialog returns before the export
            // ends. The result dialogs are shown from that thread.
            final Thread exportAlarmDeviceThread = new Thread()
            {
                @Override
                public void run()
                {
                    FileOutputStream outputSteam = null;
                    Writer fileWriter = null;
                    StringBuffer strBuf = new StringBuffer();
                    strBuf.append(ResourceManager.getInstance().getResString("DEVICE_NAME")).append(SEPERATOR);
                    
                    
                    try
                    {
                        // This appends one line per selected row after the header line, each line
                        // being the node's user object text. The selection is read when the thread
                        // runs, not when the dialog closed.
                        strBuf = getDevNameOfSelectedRow(m_oDeviceTreeTable, strBuf);
                        outputSteam = new FileOutputStream(file.getAbsolutePath());
                        fileWriter = new OutputStreamWriter(outputSteam, FileUtil.getSystemEncoding());

                        fileWriter.write(strBuf.toString());

                        fileWriter.close();
                        // The success message reports the current selection size, read again after
                        // writing.
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                                .getResString("FILE_EXPORT_ALARM_SUCCESSFULLY",
                                new String[] { String.valueOf(m_oDeviceTreeTable.getSelectedRows().length) }),
                                ResourceManager.getInstance().getResString("SUGGESTION"),
                                1);
                    }
                    catch (Exception be)
                    {
                        DCDebugTracer.trace(be);
                        // A failed export removes the partly written file, so no half-filled CSV
                        // is left behind.
                        if (file.exists() && file.isFile())
                        {
                            final boolean isSuccess = file.delete();
                            if (!isSuccess)
                            {
                                DCDebugTracer.trace("fail to delete file<" + file.getAbsolutePath() + ">");
                            }
                        }
                        
                        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                                .getResString("FILE_EXPORT_FAILED"), ResourceManager.getInstance().getResString(
                                "ERROR_MESSAGE"), 0);
                    }
                    finally
                    {
                        try
                        {
                            // The writer may already have been closed in the try block. Both the
                            // writer and the stream are closed again here so that nothing stays
                            // open on failure.
                            if (fileWriter != null)
                            {
                                fileWriter.close();
                            }
                            if (outputSteam != null)
                            {
                                outputSteam.close();
                            }
                        }
                        catch (IOException be1)
                        {
                            DCDebugTracer.trace(be1);
                        }
                    }
                }
            };
            exportAlarmDeviceThread.setName("exportAlarmDeviceThread");
            exportAlarmDeviceThread.start();
        }
    }

    
    /**
     * Init the export dialog
     */
    private static DCSaveFileChooser initExportDialog(String defaultFileName, int fileFilter)
    {
        // This must be reset before the chooser is built.
        PrintSupportor.setIsFileSelection(false);

        final DCSaveFileChooser oFileChooserDialog = new DCSaveFileChooser();

        oFileChooserDialog.setTitle(ResourceManager.getInstance().getResString("EXPORT_DEVICE_INFO"));
        
        // Enable the help on f1 key
        DCHelpManager.getInstance().enableF1HelpKey(oFileChooserDialog, "HELP_TOPIC_NE_EXPORT");
        
        // set the file filter
        oFileChooserDialog.setFileFilter(fileFilter);

        // do not offer the accept-all filter
        oFileChooserDialog.setAcceptAllFileFilterUsed(false);

        // set the default file name
        oFileChooserDialog.setSelectedFile(new File(defaultFileName));
        
        return oFileChooserDialog;
    }
    
    private static StringBuffer getDevNameOfSelectedRow(DCSortableTreeTable m_oDeviceTreeTable, StringBuffer strBuf)
    {
        int[] arrSelectedRows = m_oDeviceTreeTable.getSelectedRows();
        for (int iSeletedRowIndex = 0; iSeletedRowIndex < arrSelectedRows.length; iSeletedRowIndex++)
        {
            JTree tree = m_oDeviceTreeTable.getTree();
            // Every selected row must have a path; it is dereferenced directly.
            TreeTableNode tmpNode = (TreeTableNode) tree.getPathForRow(arrSelectedRows[iSeletedRowIndex])
                    .getLastPathComponent();
            strBuf.append(tmpNode.getUserObject().toString()).append(SEPERATOR);
        }
        return strBuf;
    }
    
}
