/*
 * Shows the details of one isolation-task operation as a tree table: a single operation node under
 * the root, with one child node per device resource of the task. updateOprDetailsInfo is the entry
 * point. A non-refresh call records the selected operation id and rebuilds the tree through
 * createOperationNode. A refresh call updates the existing nodes in place through
 * refreshOprDetailsInfo, and only when its id equals the recorded selection. Both paths go through
 * handleDevNode, which copies each device's progress for the operation into its node and puts the
 * earliest start and latest end times on the operation node. m_rootNode and m_strCurrSelectedOprId
 * are the state shared across these calls.
 */
package com.huawei.dc.taskmgmt.isolation.view;

import com.huawei.dc.common.components.treetable.ISortTreeTableListener;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.SortTreeTablePanel;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.taskmgmt.isolation.IUpdateIsolationOperationDetailsInfo;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoTableModel;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskOprDetailInfoObj;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskOprDetailTableInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.TaskDataModel;

import gnu.trove.THashSet;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * <p>Description: 操作详情面板</p>
 */
public class IsolationTaskOperationDetailsPanel extends JPanel implements ISortTreeTableListener,
    IUpdateIsolationOperationDetailsInfo
{
    private static final long serialVersionUID = 5991319741473178557L;
    private SortTreeTablePanel m_oSortTreeTablePanel;
    /**
     * Root of the tree table, taken from the panel once in jInit; every rebuild clears and refills
     * its children.
     */
    private TreeTableNode m_rootNode;
    
    /**
     * Operation id of the last non-refresh update; refreshes for any other id are ignored. It
     * starts empty, so a refresh is dropped until a selection has been made.
     */
    private String m_strCurrSelectedOprId = "";

    public IsolationTaskOperationDetailsPanel()
    {
        this.setLayout(new BorderLayout());

        jInit();
    }

    private void jInit()
    {
        IsolationTaskOprDetailTableInfo oprTableInfo = new IsolationTaskOprDetailTableInfo();

        IsolationTaskInfoTableModel taskTableModel = new IsolationTaskInfoTableModel(oprTableInfo);

        m_oSortTreeTablePanel = new SortTreeTablePanel(taskTableModel);

        m_oSortTreeTablePanel.setName(
            "com.huawei.dc.taskmgmt.isolation.view.IsolationTaskOperationDetailsPanel.m_oSortTreeTablePanel");
        // Hides the bottom part of the sort panel and sets the tree renderer; the listener methods
        // below are left empty, so clicks and selection changes do nothing here.
        m_oSortTreeTablePanel.getBottomPanel().setVisible(false);
        m_oSortTreeTablePanel.registListener(this);
        m_oSortTreeTablePanel.getTreeTable().getTree().setCellRenderer(new IsolationTreeNodeRender());

        this.m_rootNode = m_oSortTreeTablePanel.getRoot();

        this.add(m_oSortTreeTablePanel, BorderLayout.CENTER);

    }

    /* (非 Javadoc)
     * @see com.huawei.dc.common.components.treetable.ISortTreeTableListener#handleMouseClickEvent(java.awt.event.MouseEvent)
     */
    @Override
    public void handleMouseClickEvent(MouseEvent mouseEvent)
    {

    }

    /* (非 Javadoc)
     * @see com.huawei.dc.common.components.treetable.ISortTreeTableListener#updateSelectionState()
     */
    @Override
    public void updateSelectionState()
    {

    }

    /* (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.isolation.IUpdateIsolationOperationDetailsInfo#updateOprDetailsInfo(java.lang.String, com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj, boolean)
     */
    @Override
    public void updateOprDetailsInfo(String strOprId, IsolationTaskInfoObj taskInfoObj, boolean isRefresh)
    {
        //需要全部刷新后的值
        if(!isRefresh)
        {
            // The table is hidden before the null check, so a new selection with no task info
            // leaves the panel hidden, and the new id is still recorded.
            m_strCurrSelectedOprId = strOprId;
            m_oSortTreeTablePanel.setVisible(false);
        }

        if (null == taskInfoObj)
        {
            return;
        }
        
        if(!isRefresh)
        {
            m_oSortTreeTablePanel.setVisible(true);
            createOperationNode(strOprId, taskInfoObj);     
        }
        else if(m_strCurrSelectedOprId.equals(strOprId))
        {
            // A refresh for an operation other than the recorded one is dropped so it does not
            // overwrite the nodes of the shown operation.
            refreshOprDetailsInfo(strOprId, taskInfoObj);
        }
    }
    
    /**
     * 按照操作Id刷新用户选中节点的相关数据
     * 
     * @param strOprId
     * @param taskInfoObj
     */
    private void refreshOprDetailsInfo(String strOprId, IsolationTaskInfoObj taskInfoObj)
    {
        ITask oTask = TaskDataModel.getInstance().getTask(taskInfoObj.getTaskId());
        // The node is found by operation name, resolved from the id through the task's supported
        // operations, and not by id.
        TreeTableNode oOperationNode = getNode(getOperationNameBasedOnOprID(oTask, strOprId));
        
        // The tree may not have been built for this selection yet; there is nothing to refresh.
        if (null == oOperationNode)
        {
            return;
        }
        
        handleDevNode(oTask, oOperationNode, strOprId, false);
        // handleDevNode has already changed the node objects in place, so only the table view
        // needs updating.
        m_oSortTreeTablePanel.updateTreeTable();
    }

    /**
     * 构造树节点
     * 
     * @param strOprId 操作Id
     * @param taskInfoObj IsolationTaskInfoObj
     */
    private void createOperationNode(String strOprId, IsolationTaskInfoObj taskInfoObj)
    {
        // Only one operation is shown at a time, so earlier nodes are removed before the new one
        // is built.
        m_rootNode.removeAllChildren();

        ITask oTask = TaskDataModel.getInstance().getTask(taskInfoObj.getTaskId());
        
        IsolationTaskOprDetailInfoObj oTaskOprDetailsInfo = new IsolationTaskOprDetailInfoObj();

        oTaskOprDetailsInfo.setName(getOperationNameBasedOnOprID(oTask, strOprId));
        
        TreeTableNode oOperationNode = new TreeTableNode(oTaskOprDetailsInfo);
        
        // The device children are attached to the operation node before it is added to the root,
        // and the tree is expanded afterwards so the devices are visible.
        handleDevNode(oTask, oOperationNode, strOprId, true);
        
        m_rootNode.add(oOperationNode);

        m_oSortTreeTablePanel.expandTree(m_rootNode);
        m_oSortTreeTablePanel.updateTreeTable();
    }
    
    /**
     * 处理设备节点
     * @param oTask 隔离任务
     * @param oOprNode 操作节点
     * @param strOprId 操作Id
     * @param isCreate 是否是创建，true创建，false刷新
     */
    private void handleDevNode(ITask oTask, TreeTableNode oOprNode, String strOprId, boolean isCreate)
    {
        // Iteration follows the hash set order, so the device nodes are added in no guaranteed
        // order.
        THashSet<Resource> oResLst = oTask.getDeviceType().getResources();
        Calendar oOprStartTime = null;
        Calendar oOprEndTime = null;
        Resource tmpRes = null;
        ResourceProgressInfo oTmpResProgressInfo = null;

        Iterator<Resource> oResItor = oResLst.iterator();
        while (oResItor.hasNext())
        {
            tmpRes = oResItor.next();

            IsolationTaskOprDetailInfoObj oDevInfo = null;
            
            if(isCreate)
            {
                oDevInfo = new IsolationTaskOprDetailInfoObj();

                oDevInfo.setDevId(tmpRes.getDeviceID());
                oDevInfo.setNodeType(IsolationTaskOprDetailInfoObj.RESOURCE_TYPE);
                oDevInfo.setName(tmpRes.getDeviceName());
                oDevInfo.setAddress(tmpRes.getDeviceIP());
                oDevInfo.setNEType(tmpRes.getDeviceType());                
            }
            else
            {
                // On refresh the device node is looked up by device name under the operation node,
                // so its data is found again only if the names have not changed.
                oDevInfo = getNodeInfo(oOprNode, tmpRes.getDeviceName());
            }
            
            oTmpResProgressInfo = tmpRes.getOprResultInfo(strOprId);

            if (null != oTmpResProgressInfo)
            {
                oDevInfo.setOprStartTime(oTmpResProgressInfo.getStartTime());

                // The first device that has a result sets the start, even when that value is null;
                // later non-null values replace it only when earlier. Example: starts at 10:05,
                // 10:02 and 10:07 end as 10:02.
                if (null == oOprStartTime)
                {
                    oOprStartTime = oTmpResProgressInfo.getStartTime();
                }
                else
                {
                    if (null != oTmpResProgressInfo.getStartTime()
                    && (0 < oOprStartTime.getTime().compareTo(oTmpResProgressInfo.getStartTime().getTime())))
                    {
                        oOprStartTime = oTmpResProgressInfo.getStartTime();
                    }
                }

                oDevInfo.setOprEndTime(oTmpResProgressInfo.getEndTime());

                // Mirrors the start logic but keeps the latest time: ends at 10:20, 10:31 and
                // 10:25 end as 10:31.
                if (null == oOprEndTime)
                {
                    oOprEndTime = oTmpResProgressInfo.getEndTime();
                }
                else
                {
                    if (null != oTmpResProgressInfo.getEndTime()
                    && (0 > oOprEndTime.getTime().compareTo(oTmpResProgressInfo.getEndTime().getTime())))
                    {
                        oOprEndTime = oTmpResProgressInfo.getEndTime();
                    }
                }

                // Result and details are filled only when the state is non-zero; with state 0 they
                // keep their earlier values.
                if (0 != oTmpResProgressInfo.getState())
                {
                    oDevInfo.setResult(IsolationCommonOperation.getResult(
                        oTmpResProgressInfo.getResult(), oTmpResProgressInfo.getCurrentOperationId()));
                    oDevInfo.setDetails(oTmpResProgressInfo.getErrorInfo());
                }

            }
            
            if(isCreate)
            {
                TreeTableNode oDevNode = new TreeTableNode(oDevInfo);
                oOprNode.add(oDevNode);
            }
        }
        
        // Both times are written even when no device had a result, which sets them to null on the
        // operation node.
        IsolationTaskOprDetailInfoObj oTaskOprDetailsInfo = (IsolationTaskOprDetailInfoObj) oOprNode.getUserObject();
        oTaskOprDetailsInfo.setOprStartTime(oOprStartTime);
        oTaskOprDetailsInfo.setOprEndTime(oOprEndTime);
    }
    
    private TreeTableNode getNode(String strName)
    {
        // Breadth-first from the root, so the root is checked first and skipped when it has no
        // user object; the first node whose name matches is returned.
        Enumeration nodeEnum = m_rootNode.breadthFirstEnumeration();
        TreeTableNode tmpNode = null;
        IsolationTaskOprDetailInfoObj nodeInfoObj = null;

        while (nodeEnum.hasMoreElements())
        {
            tmpNode = (TreeTableNode) nodeEnum.nextElement();
            nodeInfoObj = (IsolationTaskOprDetailInfoObj) tmpNode.getUserObject();
            
            if(null == nodeInfoObj)
            {
                continue;
            }
            
            if (nodeInfoObj.getName().equals(strName))
            {
                return tmpNode;
            }
        }

        return null;
    }
    
    private IsolationTaskOprDetailInfoObj getNodeInfo(TreeTableNode oOprNode, String strName)
    {
        // The operation node is checked first, then its device children; the first name match
        // wins, so duplicate device names resolve to the first node.
        Enumeration nodeEnum = oOprNode.breadthFirstEnumeration();
        TreeTableNode tmpNode = null;
        IsolationTaskOprDetailInfoObj nodeInfoObj = null;

        while (nodeEnum.hasMoreElements())
        {
            tmpNode = (TreeTableNode) nodeEnum.nextElement();
            nodeInfoObj = (IsolationTaskOprDetailInfoObj) tmpNode.getUserObject();
            
            if(null == nodeInfoObj)
            {
                continue;
            }

            if (nodeInfoObj.getName().equals(strName))
            {
                return nodeInfoObj;
            }
        }

        return null;
    }
    
    private String getOperationNameBasedOnOprID(ITask oTask, String strOprId)
    {
        // Returns an empty string when no supported operation has the id; the scan stops at the
        // first id that matches.
        String strOperationName = "";
        List<ITaskDeviceOperation> oOprList = oTask.getSupportedOperation();
        int iLen = oOprList.size();
        IOperation oObj = null;
        for (int i = 0; i < iLen; i++)
        {
            oObj = oOprList.get(i);
            if (strOprId.equals(oObj.getOperationIdString()))
            {
                strOperationName = oObj.getOperationName();
                break;
            }
        }
        return strOperationName;
    }
}
