/*
 * Shows, in a sortable tree table, the per-node progress of one operation of a selected isolation
 * task on one device, and opens a check report when a linked detail cell is clicked. A caller
 * passes a task and an operation name to updateOprDetailsInfo. That method reads the task's
 * resource, turns the name into a numeric id through OperationIdStore, and lets createNode build
 * rows in the resource's order list, nesting each row under the parent that getParentNode finds.
 * doOperationTime fills each row's result and detail text and marks rows of operations 4, 16, 28
 * and 29 as links. The two inner mouse listeners read that link flag in the details column to
 * switch the cursor and to call showCheckItemReport, which depends on the task and operation
 * stored by the last update.
 */
package com.huawei.dc.taskmgmt.isolation.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.asndatacenter.AsnDCGetDetailResultRsp;
import com.huawei.dc.common.asndatacenter.AsnUpgradeFeasibilityRsp;
import com.huawei.dc.common.components.treetable.ISortTreeTableListener;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.components.treetable.view.SortTreeTablePanel;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.UpgradeFeasibilityValidationManager;
import com.huawei.dc.taskmgmt.isolation.IUpdateIsolationOperationDetailsInfo;
import com.huawei.dc.taskmgmt.isolation.model.IsolationDevOprDetailInfoObj;
import com.huawei.dc.taskmgmt.isolation.model.IsolationDevOprDetailTableInfo;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoObj;
import com.huawei.dc.taskmgmt.isolation.model.IsolationTaskInfoTableModel;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.Collator;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

/**
 *
 *  <p>Description:
 *      operation detail panel
 *
 */

public class IsolationDevOperationDetailsPanel extends JPanel implements ISortTreeTableListener,
                                                                       IUpdateIsolationOperationDetailsInfo
{

    private static final long serialVersionUID = 4279509788233137800L;
    /**
     * Together with m_strPostfix this wraps the link label in an HTML anchor, so the details cell
     * renders it like a hyperlink; the href is never followed, and clicks are handled by
     * OperationTableMouseListener.
     */
    private static final String m_strPrefix = "<html><a href=\"x\">";
    private static final String m_strPostfix = "</a></html>";

    private SortTreeTablePanel m_oSortTreeTablePanel;
    private TreeTableNode m_rootNode;
    /**
     * Operation name that OperationIdStore maps to a numeric id each time it is needed. An empty
     * value means no operation is selected, and updateOprDetailsInfo then leaves the table hidden.
     */
    private String m_strOperationId = "";

    /**
     * Task of the last update; the report fetches take its task id and device id, so a link click
     * always refers to the task currently shown.
     */
    private IsolationTaskInfoObj m_oCurrentSelectedTaskInfoObj;

    /**
     * Column index both mouse listeners treat as the clickable details column; cursor changes and
     * clicks in any other column are ignored.
     */
    private static final int DETAIL_COLUMN = 4;

    public IsolationDevOperationDetailsPanel()
    {
        setLayout(new BorderLayout());
        jInit();
    }

    /**
     * Builds the table once: the bottom panel is hidden, this panel registers as the table
     * listener, and rows are drawn with IsolationTreeNodeRender. The root node is cached because
     * every rebuild clears it and adds rows directly under it.
     */
    private void jInit()
    {
        IsolationDevOprDetailTableInfo oprTableInfo = new IsolationDevOprDetailTableInfo();
        IsolationTaskInfoTableModel taskTableModel = new IsolationTaskInfoTableModel(oprTableInfo);
        m_oSortTreeTablePanel = new SortTreeTablePanel(taskTableModel);
        m_oSortTreeTablePanel
                .setName("com.huawei.dc.taskmgmt.isolation.view.IsolationDevOperationDetailsPanel.m_oSortTreeTablePanel");
        m_oSortTreeTablePanel.getBottomPanel().setVisible(false);
        m_oSortTreeTablePanel.registListener(this);
        //set cell render
        m_oSortTreeTablePanel.getTreeTable().getTree().setCellRenderer(new IsolationTreeNodeRender());
        m_oSortTreeTablePanel.getTreeTable().getDefaultRenderer(String.class);
        // The motion and click listeners are attached to the table itself rather than to the tree,
        // so columnAtPoint and rowAtPoint work in table coordinates.
        m_oSortTreeTablePanel.getTreeTable().addMouseMotionListener(new OperationTableMouseMotionListener());
        m_oSortTreeTablePanel.getTreeTable().addMouseListener(new OperationTableMouseListener());

        m_rootNode = m_oSortTreeTablePanel.getRoot();
        add(m_oSortTreeTablePanel, BorderLayout.CENTER);
    }

    @Override
    public void updateOprDetailsInfo(String strOprId, IsolationTaskInfoObj oTaskInfoObj, boolean isRefresh)
    {
        // Old rows are removed before anything else, so a call with a null task or an empty
        // operation id leaves an empty table.
        m_rootNode.removeAllChildren();
        m_strOperationId = strOprId;
        // The table stays hidden unless the guard below passes. updateTreeTable at the end runs in
        // both cases, so the emptied or rebuilt root is always redrawn.
        m_oSortTreeTablePanel.setVisible(false);
        m_oCurrentSelectedTaskInfoObj = oTaskInfoObj;
        if (null != oTaskInfoObj && !"".equals(strOprId))
        {
            Resource oRes = oTaskInfoObj.getResource();
            m_oSortTreeTablePanel.setVisible(true);
            ITaskSubOperation oTaskOprDetails = null;
            SubOprCheckItemDetails oOprDetails = null;
            HashMap<String, SubOperationObject> oNodeList = null;
            ArrayList<String> oOrderList = null;

            //Get the Task Operation Detail Object
            oTaskOprDetails = oRes.getSubOprInfo(Integer.valueOf(OperationIdStore.getInstance().getOperationId(
                    m_strOperationId)));
            // Rows are built only when the resource holds details for this operation and
            // mustShowData allows them; otherwise the table is shown but empty.
            if (null != oTaskOprDetails && oTaskOprDetails.mustShowData())
            {
                //If device operation detail obj is not null get the opr details list
                //and order list
                oOprDetails = oTaskOprDetails.getSubOprObject();
                if (null != oOprDetails)
                {
                    oNodeList = oOprDetails.getNodeList();
                    oOrderList = oOprDetails.getOrderList();
                    createNode(oNodeList, oOrderList, oTaskOprDetails.hasCheckItems(), oRes);
                }
            }
            // Expanding from the root after the build makes every nested sub-operation row visible
            // at once.
            m_oSortTreeTablePanel.expandTree(m_rootNode);
        }
        m_oSortTreeTablePanel.updateTreeTable();
    }

    /**
     * It will create the node for each node in tree
     * 
     * @param oNodeList   sub operation objects keyed by node id
     */
    private void createNode(HashMap<String, SubOperationObject> oNodeList, ArrayList<String> oOrderList,
            boolean bHasCheckItems, Resource oRes)
    {
        // An empty node map adds nothing, and the root stays empty.
        if (0 == oNodeList.size())
        {
            return;
        }
        // The device type is looked up once per build. For an unknown device it stays null, which
        // turns off the PTN exception in doOperationTime.
        DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(oRes.getDeviceID());
        DeviceTypeInfo oDevType = (null == oDevInfo) ? null : oDevInfo.getDeviceTypeInfo();
        SubOperationObject oObj = null;
        Calendar oCompleteStartTime = null;
        Calendar oCompleteEndTime = null;
        int iCompleteResult = -1;

        String oPID = "";
        String strRoot = "";

        IsolationDevOprDetailInfoObj oOperationNodeInfo = null;
        IsolationDevOprDetailInfoObj oRow = null;
        TreeTableNode oOperationNode = null;
        // While the rows are built, the loop keeps running totals: the earliest start time, the
        // latest end time and the highest result seen. After the loop these go onto the top-level
        // operation row.
        int iSize = oOrderList.size();
        int iSelectedDevID = oRes.getDeviceID();
        for (int j = 0; j < iSize; j++)
        {
            // Rows follow the order list, not the map's own order. An id that is missing from the
            // map gives null and is skipped.
            oObj = oNodeList.get(oOrderList.get(j));
            //show sub node with "-1" and current dev id
            if (null != oObj && (-1 == oObj.getDeviceID() || iSelectedDevID == oObj.getDeviceID()))
            {
                oRow = new IsolationDevOprDetailInfoObj();
                oRow.setNodeId(oObj.getNodeID());
                oRow.setName(DCFrameWorkUtil.getLocalizedString(oObj.getNodeID()));
                boolean isHaveOprTime = true;
                if (null != oObj.getOprNodeAttributes().getStartTime())
                {
                    oRow.setOprStartTime(oObj.getOprNodeAttributes().getStartTime());
                    // The first start time is taken as it is. After that, a start that is equal or
                    // earlier replaces it, so the earliest start is kept; on a tie the later
                    // node's Calendar wins.
                    if (null == oCompleteStartTime)
                    {
                        oCompleteStartTime = oObj.getOprNodeAttributes().getStartTime();
                    }
                    else
                    {
                        int iCompare = oCompleteStartTime.getTime().compareTo(
                                oObj.getOprNodeAttributes().getStartTime().getTime());
                        if (0 == iCompare || 0 < iCompare)
                        {
                            oCompleteStartTime = oObj.getOprNodeAttributes().getStartTime();
                        }
                    }
                }
                else
                {
                    isHaveOprTime = false;
                }

                if (null != oObj.getOprNodeAttributes().getEndTime())
                {
                    oRow.setOprEndTime(oObj.getOprNodeAttributes().getEndTime());
                    // The same scheme for end times, but keeping the latest one: a stored end that
                    // is equal to or before the new one is replaced.
                    if (null == oCompleteEndTime)
                    {
                        oCompleteEndTime = oObj.getOprNodeAttributes().getEndTime();
                    }
                    else
                    {
                        int iCompare = oCompleteEndTime.getTime().compareTo(
                                oObj.getOprNodeAttributes().getEndTime().getTime());
                        if (0 == iCompare || 0 > iCompare)
                        {
                            oCompleteEndTime = oObj.getOprNodeAttributes().getEndTime();
                        }
                    }
                }
                else
                {
                    isHaveOprTime = false;
                }
                // Only a node with both a start and an end time gets a result and detail text, and
                // only such a node counts toward the running result. For example, results 0, 2 and
                // 1 take the total from -1 to 0, then 2, and it stays at 2.
                if (isHaveOprTime)
                {
                    iCompleteResult = doOperationTime(oRow, oObj, iCompleteResult, oDevType);
                }
                oOperationNode = new TreeTableNode(oRow);
                // Both sides are put into NFC before the Collator comparison, so equal text in
                // different Unicode forms matches.
                oPID = Normalizer.normalize(oObj.getParentID(), Normalizer.Form.NFC);
                strRoot = Normalizer.normalize("", Normalizer.Form.NFC);

                // An empty parent id marks a top-level operation row under the root. If several
                // appear, the last one receives the totals after the loop.
                if (java.text.Collator.getInstance().equals(oPID, strRoot))
                {
                    oOperationNodeInfo = oRow;
                    m_rootNode.add(oOperationNode);
                    oRow.setNodeType(IsolationDevOprDetailInfoObj.OPERATION_TYPE);
                }
                else
                {
                    oRow.setNodeType(IsolationDevOprDetailInfoObj.SUBOPERATION_TYPE);
                    //Connectivity
                    TreeTableNode oSubOprNode = getParentNode(m_rootNode, oPID);
                    if (null != oSubOprNode)
                    {
                        // IPv4 nodes under the Connectivity parent are filtered to the resource's
                        // own IP. Another device's IP is skipped with continue after its times and
                        // result have already gone into the totals.
                        if (StringUtils.isIPV4(oObj.getNodeID())
                                && 0 == StringUtils.compareStr(oObj.getParentID(), "Connectivity"))
                        {
                            //under Connectivity only the current device's own IP is shown
                            if (!oRes.getDeviceIP().equals(oObj.getNodeID()))
                            {
                                continue;
                            }
                        }
                        oSubOprNode.add(oOperationNode);
                    }
                }
                oRow = null;
                oOperationNode = null;
                oPID = "";
                strRoot = "";
            }
        }
        // The totals are written only if a top-level row exists. If no node had both times, its
        // result stays -1; if no node had a start or an end time, that time stays null.
        if (null != oOperationNodeInfo)
        {
            oOperationNodeInfo.setOprStartTime(oCompleteStartTime);
            oOperationNodeInfo.setOprEndTime(oCompleteEndTime);
            oOperationNodeInfo.setResult(iCompleteResult, oOperationNodeInfo.getNodeId());
        }
    }

    /**
     * This is a depth-first search matching a row's display name against the localized parent ID. The first
     * match in child order wins. A node without a user object is only searched below; null means
     * no match anywhere in the subtree.
     */
    private TreeTableNode getParentNode(TreeTableNode oNode, String oParentID)
    {
        boolean bParentFound = false;
        // The parent id is localized because row names were set from localized node ids. Each
        // recursive call gets the raw id and localizes it again.
        String strPID = DCFrameWorkUtil.getLocalizedString(oParentID);
        strPID = Normalizer.normalize(strPID, Normalizer.Form.NFC);
        // The root's user object is null, so the root itself never matches and only its children
        // are searched.
        IsolationDevOprDetailInfoObj oNodeInfo = (IsolationDevOprDetailInfoObj) oNode.getUserObject();
        if (null != oNodeInfo && oNodeInfo.getName().equals(strPID))
        {
            return oNode;
        }
        else
        {

            int iChildCount = oNode.getChildCount();
            TreeTableNode oTemp = null;
            TreeTableNode oReqNode = null;
            for (int i = 0; i < iChildCount; i++)
            {
                oTemp = (TreeTableNode) oNode.getChildAt(i);
                oReqNode = getParentNode(oTemp, oParentID);
                if (null != oReqNode)
                {
                    bParentFound = true;
                    oTemp = oReqNode;
                    break;
                }
            }
            strPID = null;
            if (bParentFound)
            {
                return oTemp;
            }
            else
            {
                return null;
            }

        }
    }

    /**
     * Its used to show link text with action if the current operation
     * is one of the operations that have a viewable report.
     * <p>
     * @param    iCurrentOprID        Current operation id
     * @return   boolean          Returns true if any of the operation ids is matching
     */
    private boolean isShowLinkRender(int iCurrentOprID)
    {
        // These are the operations with a viewable report; showCheckItemReport maps the same four
        // ids to report types 0, 1, 3 and 4.
        if (4 == iCurrentOprID
                || 16 == iCurrentOprID
                || 28 == iCurrentOprID || 29 == iCurrentOprID)
        {
            return true;
        }
        return false;
    }

    /**
     * Nothing to do, this is override for implements the interface 
     * 
     * @see com.huawei.dc.common.components.treetable.ISortTreeTableListener#handleMouseClickEvent(java.awt.event.MouseEvent)
     */
    @Override
    public void handleMouseClickEvent(MouseEvent mouseEvent)
    {
    }

    /**
     * Left empty; link clicks reach showCheckItemReport through OperationTableMouseListener
     * instead of this listener interface.
     */
    @Override
    public void updateSelectionState()
    {

    }

    /**
     * Runs only for link rows, which doOperationTime marks only for the four ids below, so
     * iReportType is set whenever this is reached through a click.
     */
    private void showCheckItemReport(String strCheckItem)
    {
        int iCurrentOprID = OperationIdStore.getInstance().getOperationId(m_strOperationId);
        int iReportType = -1;
        if (iCurrentOprID == 4)
        {
            iReportType = 0;
        }
        else if (iCurrentOprID == 16)
        {
            iReportType = 1;
        }
        else if (iCurrentOprID == 28)
        {
            iReportType = 3;
        }
        else if (iCurrentOprID == 29)
        {
            iReportType = 4;
        }
        // Report type 3 returns an upgrade feasibility response and has its own report dialog. The
        // other types return command output that is shown as text.
        if (3 == iReportType)
        {
            AsnUpgradeFeasibilityRsp oAsnUpgradeFeasibilityRsp = getUFCResultInfo(strCheckItem, iReportType);
            UpgradeFeasibilityValidationManager.getInstance().showReportDlg(oAsnUpgradeFeasibilityRsp);
        }
        else
        {
            List<String> oCmdResult = getCommandResultInfo(strCheckItem, iReportType);
            showCheckReportDlg(strCheckItem, iReportType, oCmdResult);
        }
    }

    /**
     * Asks the task controller for the detailed result of one check item of the current task and
     * device. On a DCException it shows an error dialog and returns null, so showCheckReportDlg
     * shows nothing.
     */
    private List<String> getCommandResultInfo(String strChkItem, int iReportType)
    {
        List<String> oTaskResultList = null;
        AsnDCGetDetailResultRsp oAsnDCGetDetailResultRsp = null;
        try
        {
            oAsnDCGetDetailResultRsp = TaskSyncCommController.getInstance().getDetailsResultList(
                    m_oCurrentSelectedTaskInfoObj.getTaskId(), m_oCurrentSelectedTaskInfoObj.getDevId(),
                    iReportType, strChkItem);
        }
        catch (DCException e)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil
                    .getLocalizedString("GET_COMMAND_RESULT_ERROR"), // NO I18N
                    DCFrameWorkUtil.getLocalizedString("ERROR"), JOptionPane.ERROR_MESSAGE); // NO I18N
            return null;
        }
        // A response tagged with operation value 3 carries a feasibility result rather than
        // command output, so the list stays null and no dialog follows.
        if (3 != oAsnDCGetDetailResultRsp.enOperationId.value)
        {
            oTaskResultList = TaskCommUtil.getCommandResultList(oAsnDCGetDetailResultRsp.oAsnDCGetCommandResultRsp);
        }
        return oTaskResultList;
    }

    /**
     * Unlike getCommandResultInfo, a DCException only shows the error dialog and then falls
     * through. The response is still null then, so the method returns null.
     */
    private AsnUpgradeFeasibilityRsp getUFCResultInfo(String strChkItem, int iReportType)
    {
        AsnDCGetDetailResultRsp oAsnDCGetDetailResultRsp = null;
        try
        {
            oAsnDCGetDetailResultRsp = TaskSyncCommController.getInstance().getDetailsResultList(
                    m_oCurrentSelectedTaskInfoObj.getTaskId(), m_oCurrentSelectedTaskInfoObj.getDevId(),
                    iReportType, strChkItem);
        }
        catch (DCException e)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("GET_COMMAND_RESULT_ERROR"),
                    ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
        }
        // The feasibility part is returned only when the response is tagged with operation value
        // 3; any other tag gives null.
        if (null != oAsnDCGetDetailResultRsp
                && 3 == oAsnDCGetDetailResultRsp.enOperationId.value)
        {
            return oAsnDCGetDetailResultRsp.oAsnUpgradeFeasibilityRsp;
        }
        return null;
    }

    /**
     * Nothing is shown when the command result is null. For report types 0, 1 and 4 only the first
     * list element is displayed, and any other type shows empty content.
     */
    private void showCheckReportDlg(String strCheckItem, int iReportType, List<String> oCmdResult)
    {
        String strContent = "";
        if (null != oCmdResult)
        {
            if ((0 == iReportType) || (1 == iReportType)
                    || (4 == iReportType))
            {
                strContent = oCmdResult.get(0);
            }
            ViewCommandResultDialog oDialog = null;
            String strChkItem = Normalizer.normalize(strCheckItem, Normalizer.Form.NFC);
            String strAlarmID = Normalizer.normalize("ALARM", Normalizer.Form.NFC);
            String strHealthID = Normalizer.normalize("HEALTH", Normalizer.Form.NFC);
            java.text.Collator oEquals = java.text.Collator.getInstance();
            // ALARM and HEALTH items also pass a second text built as item, resource name and
            // device label joined by underscores. For example, resource NE1 and device label 7
            // give ALARM_NE1_7.
            if (oEquals.equals(strChkItem, strAlarmID) || oEquals.equals(strChkItem, strHealthID))
            {
                strCheckItem = strCheckItem + "_" + m_oCurrentSelectedTaskInfoObj.getResName() + "_"
                        + getShowDevIdInfo(m_oCurrentSelectedTaskInfoObj.getDevId());
                oDialog = new ViewCommandResultDialog(strContent, strCheckItem);
            }
            else
            {
                oDialog = new ViewCommandResultDialog(strContent);
            }
            oDialog.setTitle(ResourceManager.getInstance().getResString("VIEW_COMMAND_RESULT_TITLE"));
            oDialog.setVisible(true);
        }
    }

    /**
     * Gives the device label used in that text. An unknown device is parsed from the numeric id
     * itself, a device with protocol 2 from its NE device id, and any other device uses its NeTId
     * string.
     */
    private String getShowDevIdInfo(int iDevId)
    {
        DeviceInfo devInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDevId);
        if (null == devInfo)
        {
            return DeviceInfoUtil.parseNEIDInt(iDevId);
        }
        if (2 == devInfo.getProtocol())
        {
            return DeviceInfoUtil.parseNEIDInt(devInfo.getNEDevId());
        }
        return devInfo.getNeTId();
    }

    /**
     * Sets the row's own result and returns the new running result. A start value of -1 is
     * replaced by this node's result, and otherwise the larger of the two is kept.
     */
    private int doOperationTime(IsolationDevOprDetailInfoObj oRow, SubOperationObject oObj, int iCompleteResult,
            DeviceTypeInfo oDevType)
    {
        oRow.setResult(oObj.getOprNodeAttributes().getOprResult(), oRow.getNodeId());
        int iRtnValue = iCompleteResult;
        if (-1 == iCompleteResult)
        {
            iRtnValue = oObj.getOprNodeAttributes().getOprResult();
        }
        else if (oObj.getOprNodeAttributes().getOprResult() > iCompleteResult)
        {
            iRtnValue = oObj.getOprNodeAttributes().getOprResult();
        }
        int iOprId = OperationIdStore.getInstance().getOperationId(m_strOperationId);
        // Link operations always show the view-detail link instead of error text. The one
        // exception is operation 28 with error code 0 on a device whose type
        // DeviceInfoUtil.isPTNDevice reports as PTN: that row gets no link and no detail text.
        if (isShowLinkRender(iOprId))
        {
            boolean bShow = true;
            if (28 == iOprId && 0 == oObj.getOprNodeAttributes().getErrorCode() && null != oDevType)
            {
                if (DeviceInfoUtil.isPTNDevice(oDevType.getDevTypeID()))
                {
                    bShow = false;
                }
            }
            if (bShow)
            {
                oRow.setIsLink(true);
                oRow.setErrDetails(m_strPrefix + DCFrameWorkUtil.getLocalizedString("CHECK_REPORT_VIEW_DETAIL")
                        + m_strPostfix);
            }
        }
        else if (null == oObj.getOprNodeAttributes().getErrorInfo())
        {
            oRow.setErrDetails(DCFrameWorkUtil.getLocalizedString(oObj.getOprNodeAttributes().getDescription()));
        }
        else
        {
            if (999293081 == oObj.getOprNodeAttributes().getErrorCode())
            {
                ErrorInfo oErrInfo = oObj.getOprNodeAttributes().getErrorCodeInfo();
                oRow.setErrCode(oErrInfo.getErrorCode());
                oRow.setErrDetails(oErrInfo.toString());
            }
            else
            {
                oRow.setErrDetails(oObj.getOprNodeAttributes().getErrorInfo());
            }
        }
        return iRtnValue;
    }

    private class OperationTableMouseMotionListener extends MouseMotionAdapter
    {
        /**
         * {@inheritDoc} 
         */
        @Override
        public void mouseMoved(MouseEvent oMouseEvent)
        {
            Point oPoint = oMouseEvent.getPoint();
            JSortTreeTable oTreeTable =
                    IsolationDevOperationDetailsPanel.this.m_oSortTreeTablePanel.getTreeTable();
            int iCol = oTreeTable.columnAtPoint(oPoint);
            if (DETAIL_COLUMN != iCol)
            {
                DCFrameWorkUtil.setCursor(IsolationDevOperationDetailsPanel.this.getParent(), Cursor
                        .getDefaultCursor());
                return;
            }
            int iRow = oTreeTable.rowAtPoint(oPoint);
            TreePath oTreePath = oTreeTable.getTree().getPathForRow(iRow);
            if (null == oTreePath)
            {
                DCFrameWorkUtil.setCursor(IsolationDevOperationDetailsPanel.this.getParent(), Cursor
                        .getDefaultCursor());
                return;
            }
            TreeTableNode node = (TreeTableNode) oTreePath.getLastPathComponent();
            IsolationDevOprDetailInfoObj nodeInfo = (IsolationDevOprDetailInfoObj) node.getUserObject();
            if (nodeInfo.isLink())
            {
                DCFrameWorkUtil.setCursor(IsolationDevOperationDetailsPanel.this.getParent(), Cursor
                        .getPredefinedCursor(Cursor.HAND_CURSOR));
            }
            else
            {
                DCFrameWorkUtil.setCursor(IsolationDevOperationDetailsPanel.this.getParent(), Cursor
                        .getDefaultCursor());
            }
        }
    }

    private class OperationTableMouseListener extends MouseAdapter
    {
        /**
         * {@inheritDoc} 
         */
        @Override
        public void mouseExited(MouseEvent oMouseEvent)
        {
            // Resets the cursor on leaving the table, because mouseMoved stops firing once the
            // pointer is outside.
            DCFrameWorkUtil.setCursor(IsolationDevOperationDetailsPanel.this.getParent(), Cursor.getDefaultCursor());
        }

        /**
         * {@inheritDoc} 
         */
        @Override
        public void mouseClicked(MouseEvent oMouseEvent)
        {
            Point oPoint = oMouseEvent.getPoint();
            JSortTreeTable oTreeTable =
                    IsolationDevOperationDetailsPanel.this.m_oSortTreeTablePanel.getTreeTable();
            int iCol = oTreeTable.columnAtPoint(oPoint);
            if (DETAIL_COLUMN != iCol)
            {
                return;
            }
            int iRow = oTreeTable.rowAtPoint(oPoint);
            TreePath oTreePath = oTreeTable.getTree().getPathForRow(iRow);
            if (null == oTreePath)
            {
                return;
            }
            TreeTableNode node = (TreeTableNode) oTreePath.getLastPathComponent();
            IsolationDevOprDetailInfoObj nodeInfo = (IsolationDevOprDetailInfoObj) node.getUserObject();
            if (nodeInfo.isLink())
            {
                showCheckItemReport(nodeInfo.getNodeId());
            }
        }
    }
}
