/*
 * Shows and edits a task's activation groups as a three-level tree table: groups under the root,
 * devices under each group, and boards under each device. The tree is built from an ActiveInfo,
 * both at construction and after a server check finishes. It can also be rebuilt from the
 * three-Vector snapshot that createDataList copies and NewGroupDlg edits. Users move boards and
 * devices with the up/down buttons or by dragging, which taskTable_MousePressed records and
 * taskTable_MouseReleased applies; dragging one group row onto another swaps the two groups. The
 * openBackDoor flag decides whether the first two groups are locked, and setButtonStatus
 * recomputes the enabled buttons after each change. The check button sends an asynchronous
 * request, and notifyAsnMessage gathers the reply fragments in m_asnCheckActiveGroupInfoRsp until
 * the last one arrives, then repopulates the tree.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationpackage.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.asndatacenter.AsnDCActivationGroupInfo;
import com.huawei.dc.common.asndatacenter.AsnDCCheckActiveGroupInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCCheckActiveGroupInfoRsp;
import com.huawei.dc.common.components.dialog.SynProgressDlg;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.TaskInfoUtil;
import com.huawei.dc.devicemanagement.deviceoperation.activation.view.PauseConfirmationDlg;
import com.huawei.dc.devicemanagement.deviceoperation.recover.RebootConfirmationDlg;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.IAsnMessageNotifier;
import com.huawei.dc.taskmgmt.controller.ITaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.model.ActiveBoardInfo;
import com.huawei.dc.taskmgmt.model.ActiveDevInfo;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.SwitchTaskAndAsn;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.huawei.dc.taskmgmt.view.common.CheckBoxOperation;
import com.huawei.dc.taskmgmt.view.common.GroupTablePanel;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import gnu.trove.THashSet;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import net.commustru.fstru.FStruct;

public class GroupTreeTablePanel extends GroupTablePanel implements IAsnMessageNotifier
{

    private static final long serialVersionUID = 3456987214873794243L;

    /**
     * Node-type codes stored in each RowData (1 group, 2 device, 3 board). Both populate methods
     * and hanldeBoardNode pass the literals 1, 2 and 3 instead of these names, so the values must
     * stay equal to those literals.
     */
    private static final int NODE_TYPE_IS_GROUP  = 1;

    private static final int NODE_TYPE_IS_DEVICE = 2;

    private static final int NODE_TYPE_IS_BOARD  = 3;

    /**
     * Dialog created anew on each newButtonAction; the field holds only the most recent one.
     */
    private NewGroupDlg      newGroupPan;

    /**
     * Snapshot passed between createDataList, NewGroupDlg and populateDeviceInTable(Vector): a
     * Vector of three Vectors in the order groups, devices, boards, each holding TreeTableNode
     * copies rather than live tree nodes.
     */
    private Vector           dataList            = null;

    /**
     * Root child count captured by createDataList; it bounds that method's group loop.
     */
    private int              groupCount;

    /**
     * When true, the first two groups are not locked: createDataList copies every group, drags
     * between any groups are allowed, populating from a data list clears the whole root, and the
     * New button stays enabled. It is set only in the constructor.
     */
    private boolean          openBackDoor        = false;

    /**
     * getRowForLocation finds a row only when the point lies on that row's node. Mouse handlers
     * therefore probe at x = 40 first and fall back to NODE_AREA_BOARD_X (75), which reaches nodes
     * that start further right.
     */
    private int              NODE_AREA_X         = 40;

    private int              NODE_AREA_BOARD_X   = 75;

    /**
     * Row count saved at mouse press. If the table has fewer rows at release, the saved pressed
     * row index may point elsewhere, so the drag is dropped. It starts at -1, so this check cannot
     * block before the first press.
     */
    private int              rowsCount           = -1;

    /**
     * Column index of the pause checkbox, compared with the clicked column in
     * taskTable_MouseReleased. It stays -1 until setPauseBeforeCurrentGroupIndex is called.
     */
    private int              PAUSE_BEFORE_CRRENT_GROUP_INDEX = -1;

    private ITask            m_oTask;

    /**
     * Progress dialog shown while a check request is outstanding; the error branch of
     * notifyAsnMessage closes it and sets it to null.
     */
    private SynProgressDlg   m_progressDlg;

    /**
     * Check reply fragments accumulated so far. It is null whenever no check reply is being
     * gathered, and it is reset after the last fragment or after an error.
     */
    private AsnDCCheckActiveGroupInfoRsp m_asnCheckActiveGroupInfoRsp = null;

    /**
     * Device type ID compared in the constructor; a task whose selected device type has this ID
     * turns openBackDoor on regardless of the configuration switch.
     */
    private int OptiX_OSN_9500                  = 1943;

    /**
     * Computed once in the constructor from TaskInfoUtil and passed to the helper move methods and
     * to NewGroupDlg.
     */
    private boolean isContainsManualResInTask   = false;

    /**
     * Becomes true once the reboot confirmation returns 1, so later moves inside groups 1 and 2
     * skip the prompt. Nothing in this class sets it back to false.
     */
    private boolean mMoveBoardReConfirm         = false;

    /**
     * Returned by getCurGroupID when the selected row carries no RowData; isNeedToCfgMsg treats it
     * as "no group".
     */
    private int  INVAL_GROUP_ID                 = -1;

    /**
     * Both accessors lock on the panel instance, so reads and writes of the flag are serialized
     * with each other.
     */
    public synchronized boolean isContainsManualResInTask()
    {
        return isContainsManualResInTask;
    }

    public synchronized void setContainsManualResInTask(boolean isContainsManualResInTask)
    {
        this.isContainsManualResInTask = isContainsManualResInTask;
    }

    /**
     * The order matters. super(oTask) creates the tree, and both the manual-resource flag and
     * openBackDoor must be set before populateDeviceInTable. That method passes the flag to row
     * building and reads openBackDoor to decide whether New is enabled.
     */
    public GroupTreeTablePanel(ActiveInfo oActiveInfo, ITask oTask)
    {
        super(oTask);
        this.m_oTask = oTask;

        setContainsManualResInTask(TaskInfoUtil.isContainsManualResourceInTask(m_oTask));

        String on_off = "";
        on_off = getBackDoor();

        // Back door opens either for configuration value "YesAgree" with task type 3, or for the
        // device type ID in OptiX_OSN_9500. For example, "YesAgree" with task type 2 and another
        // device type leaves it closed.
        if ((on_off.equals("YesAgree") && (m_oTask.getTaskTypeId() == 3))
         || (m_oTask.getSelectedDeviceType().getDeviceTypeID() == OptiX_OSN_9500))
        {
            openBackDoor = true;
        }

        // A null ActiveInfo leaves the tree empty; rows appear only after a later populate call.
        if (oActiveInfo != null)
        {
            populateDeviceInTable(oActiveInfo);
        }
    }

    /**
     * Reads the switch string from the "config" resource; the constructor calls equals on the
     * result, so it relies on a non-null value here.
     */
    private String getBackDoor()
    {
        return ResourceManager.getInstance().getResString("SPECIALTIES_CHANNELS_SWITCH", "config");
    }

    /**
     * Starts a server-side check of the current grouping. The task is converted to ASN group info
     * and sent with its task ID. A nonzero immediate return code is reported and no dialog is
     * shown; otherwise the panel registers for the reply and shows a progress dialog. The reply
     * itself arrives in notifyAsnMessage.
     */
    public void boardCheckOutButtonAction()
    {
        DCDebugTracer.trace("method boardCheckOutButtonAction start ");
        AsnDCActivationGroupInfo oActivationGroupInfo = new AsnDCActivationGroupInfo();
        SwitchTaskAndAsn.getSwitchTaskAndAsn().switchTaskToAsnByActive(oActivationGroupInfo, m_oTask);

        AsnDCCheckActiveGroupInfoReq asnCheckActiveGoupInfoReq = new AsnDCCheckActiveGroupInfoReq();

        // The ASN request takes a BigInteger, so the int task ID is converted through its decimal
        // string.
        asnCheckActiveGoupInfoReq.iTaskId = new BigInteger(String.valueOf(m_oTask.getTaskId()));
        asnCheckActiveGoupInfoReq.oActiveGroupLst = oActivationGroupInfo.oActiveGroupLst;

        ITaskAsynCommController taskAsynCommController = TaskAsynCommController.getInstance();

        // A nonzero code here means the request was refused up front, so no reply will come and no
        // progress dialog is opened.
        int iErrorCode = taskAsynCommController.checkActivationGroupInfo(asnCheckActiveGoupInfoReq);

        if (iErrorCode != 0)
        {
            notifyError(iErrorCode, "");
            DCDebugTracer.trace("method boardCheckOutButtonAction end.. ");
            return;
        }

        m_progressDlg = SynProgressDlg.getInstance();

        // Registration happens before setVisible so the panel is already the notifier when the
        // dialog appears, and notifyAsnMessage can close it.
        m_progressDlg.registMsgNotifier(this);

        m_progressDlg.setName("Componenets_GroupTreeTablePanel_m_progressDlg");
        m_progressDlg.setTitle(ResourceManager.getInstance().getResString("CHECK_ACTIVATION_GROUP_DLG_TITLE"));
        m_progressDlg.setShowMessage(ResourceManager.getInstance()
                                                    .getResString("CHECK_ACTIVATION_GROUP_DLG_SHOW_MESSAGE"));

        m_progressDlg.setVisible(true);
        DCDebugTracer.trace("method boardCheckOutButtonAction end.. ");
    }

    public void upButtonAction()
    {
        upAndDownButtonAction(0);
    }

    public void downButtonAction()
    {
        upAndDownButtonAction(1);
    }

    /**
     * Moves the single selected board or device into the neighbouring group: direction 1 targets
     * the next position under the root, and any other value targets the previous one. Group rows
     * cannot be moved this way and get an error dialog.
     */
    public void upAndDownButtonAction(int iDirection)
    {
        // In back-door mode, moving a row of group 1 or 2 asks for reboot confirmation until the
        // user has once answered 1. A result of -1 cancels this move; any other result lets the
        // move proceed without remembering the answer.
        if(openBackDoor && isNeedToCfgMsg() && !mMoveBoardReConfirm)
        {
            int iRtnValue = new RebootConfirmationDlg().showDlg();
            mMoveBoardReConfirm = ( 1 == iRtnValue);
            if(-1 == iRtnValue)
            {
                return;
            }
        }

        // Zero or several selected rows make the action a silent no-op.
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();

        if (arrSelectedRows.length != 1)
        {
            return;
        }

        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[0]);

        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();

        TreeTableNode parentNode = (TreeTableNode) oNode.getParent();

        RowData nodeInfo = (RowData) oNode.getUserObject();

        // Dispatch by node type: boards and devices have separate helpers because a board move may
        // leave its device empty, while a device move may empty its group.
        if (nodeInfo.getNodeType() == NODE_TYPE_IS_BOARD)
        {
            upOrDownBoardNode(oNode, parentNode, iDirection);
        }
        else if (nodeInfo.getNodeType() == NODE_TYPE_IS_DEVICE)
        {
            upOrDownDeviceNode(oNode, parentNode, iDirection);
        }
        else
        {
            DCOptionPane.showMessageDialog(this,
                                            ResourceManager.getInstance().getResString("ONLY_BOARD_ACCESS_DOWN"),
                                            ResourceManager.getInstance().getResString("ERROR"),
                                            JOptionPane.ERROR_MESSAGE);
        }
        // The UI and buttons are refreshed even when an error dialog was shown and nothing moved.
        m_oTaskTreeTable.updateUI();
        setButtonStatus();
    }

    /**
     * Builds a copy of the tree, lets NewGroupDlg regroup it, and rebuilds the tree from the
     * edited copy only if the dialog was not cancelled. The live tree stays untouched while the
     * dialog is open.
     */
    public void newButtonAction()
    {
        createDataList();
        // dataList is empty only when createDataList returned early after its error dialog;
        // otherwise it always holds three lists, even if they are empty.
        if (dataList.isEmpty())
        {
            return;
        }

        // The highest group ID is passed, not the number of groups; for groups 1, 2 and 5 this
        // gives 5.
        int iGroupCount = getLastGroupID();

        newGroupPan = new NewGroupDlg(dataList, iGroupCount, isContainsManualResInTask());

        newGroupPan.setVisible(true);

        if (!newGroupPan.isCancelPressed())
        {
            populateDeviceInTable(dataList);
        }
    }

    /**
     * Copies groups, devices and boards into three flat lists of new TreeTableNode objects,
     * starting from root index 0 with the back door or index 2 without it. Group and device copies
     * keep the original RowData as their node object, while board copies keep the board's own node
     * object. Group copies use device ID -1 and an empty name, as
     * populateDeviceInTable(ActiveInfo) does.
     */
    private void createDataList()
    {
        dataList = new Vector();
        Vector groupList = new Vector();
        Vector devList = new Vector();
        Vector boardList = new Vector();
        groupCount = super.getRootNode().getChildCount();
        int i = 0;
        if (!openBackDoor)
        {
            // Without the back door the first two groups are excluded, so at least three groups
            // are needed; with two or fewer, the error is shown and dataList is left empty.
            if (groupCount <= 2)
            {
                DCOptionPane.showMessageDialog(this,
                                                ResourceManager.getInstance().getResString("ONE_AND_TWO_CAN_NOT_TOW"),
                                                ResourceManager.getInstance().getResString("ERROR"),
                                                JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Skips root children 0 and 1, the locked groups.
            i = 2;
        }

        for (; i < groupCount; i++)
        {
            TreeTableNode groupNode = (TreeTableNode) super.getRootNode().getChildAt(i);
            RowData groupNodeInfo = (RowData) groupNode.getUserObject();
            RowData groupNodeInfoCopy = new RowData(groupNodeInfo.getGroupId(),
                                                    -1,
                                                    "",
                                                    groupNodeInfo,
                                                    groupNodeInfo.getNodeType());

            TreeTableNode groupNodeCopy = new TreeTableNode(groupNodeInfoCopy);

            groupList.add(groupNodeCopy);

            int devCount = groupNode.getChildCount();
            for (int j = 0; j < devCount; j++)
            {
                TreeTableNode devNode = (TreeTableNode) groupNode.getChildAt(j);

                RowData devNodeInfo = (RowData) devNode.getUserObject();

                RowData devNodeInfoCopy = new RowData(devNodeInfo.getGroupId(),
                                                      devNodeInfo.getDeviceId(),
                                                      devNodeInfo.getDevName(),
                                                      devNodeInfo,
                                                      devNodeInfo.getNodeType());

                TreeTableNode devNodeCopy = new TreeTableNode(devNodeInfoCopy);

                devList.add(devNodeCopy);

                int boardCount = devNode.getChildCount();

                for (int l = 0; l < boardCount; l++)
                {
                    TreeTableNode boardNode = (TreeTableNode) devNode.getChildAt(l);

                    RowData boardNodeInfo = (RowData) boardNode.getUserObject();

                    RowData boardNodeInfoCopy = new RowData(boardNodeInfo.getGroupId(),
                                                            boardNodeInfo.getDeviceId(),
                                                            boardNodeInfo.getDevName(),
                                                            boardNodeInfo.getNodeObject(),
                                                            boardNodeInfo.getNodeType());

                    TreeTableNode boardNodeCopy = new TreeTableNode(boardNodeInfoCopy);

                    boardList.add(boardNodeCopy);
                }
            }
        }

        // This order is what populateDeviceInTable(Vector) reads back through get(0), get(1) and
        // get(2).
        dataList.add(groupList);
        dataList.add(devList);
        dataList.add(boardList);
    }

    /**
     * Deletes a group row by merging it into the group at the next position; non-group rows only
     * produce an error dialog.
     */
    public void removeGroupNode(TreeTableNode oNode, TreeTableNode parentNode)
    {
        RowData nodeInfo = (RowData) oNode.getUserObject();

        if (nodeInfo.getNodeType() == NODE_TYPE_IS_GROUP)
        {
            removeGroupNodeToNextNode(oNode, parentNode);
        }
        else
        {
            DCOptionPane.showMessageDialog(this,
                                            ResourceManager.getInstance().getResString("ONLY_GROUP_ACCESS_DELETE"),
                                            ResourceManager.getInstance().getResString("ERROR"),
                                            JOptionPane.ERROR_MESSAGE);

        }

    }

    /**
     * The board's group position under the root is found and shifted by one (for example, a board
     * in the group at index 3 moved down targets index 4), then the helper moves the board.
     * Afterwards the emptied device is pruned, and an emptied group is either removed or, for the
     * manual group, only unpaused.
     */
    private void upOrDownBoardNode(TreeTableNode oNode, TreeTableNode parentNode, int iDirection)
    {

        TreeTableNode grandFatherNode = (TreeTableNode) parentNode.getParent();
        TreeTableNode grandFatherFNode = (TreeTableNode) grandFatherNode.getParent();
        int location = GroupTreeTablePanelHelper.locationByRoot(grandFatherNode, grandFatherFNode);
        int iDestLocation = (iDirection == 1) ? (location + 1) : (location - 1);

        GroupTreeTablePanelHelper.moveBoardNode(iDestLocation,
                                                oNode,
                                                parentNode,
                                                getRootNode(),
                                                isContainsManualResInTask);
        // The helper leaves the old device node in place, so it is removed here if it lost its
        // last board.
        if (parentNode.isLeaf())
        {
            parentNode.removeFromParent();
        }
        // The manual activation group is kept even when empty, with only its pause checkbox
        // cleared. Any other empty group is removed, and the helper renames the remaining groups
        // starting from the removed ID.
        if (grandFatherNode.isLeaf())
        {
            if (((RowData) grandFatherNode.getUserObject()).getGroupId() != DCConstants.MANUAL_ACTIVATE_GROUP_ID)
            {
                grandFatherNode.removeFromParent();
                int iGroupID = ((RowData) grandFatherNode.getUserObject()).getGroupId();
                GroupTreeTablePanelHelper.changesGroupName(iGroupID, grandFatherFNode);
            }
            else
            {
                ((RowData) grandFatherNode.getUserObject()).getPause().setIsSelect(false);
            }
        }
    }

    /**
     * Works like upOrDownBoardNode one level higher: the device's group position under the root is
     * shifted by one and the helper moves the device.
     */
    private void upOrDownDeviceNode(TreeTableNode oNode, TreeTableNode parentNode, int iDirection)
    {

        TreeTableNode oRootNode = (TreeTableNode) parentNode.getParent();
        int location = GroupTreeTablePanelHelper.locationByRoot(parentNode, oRootNode);
        int iDestLocaiont = ((iDirection == 1) ? (location + 1) : (location - 1));

        GroupTreeTablePanelHelper.moveDeviceNode(iDestLocaiont,
                                                 getTaskTree(),
                                                 oNode,
                                                 parentNode,
                                                 getRootNode(),
                                                 isContainsManualResInTask);
        // A device left with no boards after the helper's move is dropped from the tree.
        if (oNode.isLeaf())
            oNode.removeFromParent();

        if (parentNode.isLeaf())
        {
            // Same rule as for boards: the manual group survives empty with its pause cleared,
            // while other groups are removed and renamed from their ID onward.
            if (((RowData) parentNode.getUserObject()).getGroupId() != DCConstants.MANUAL_ACTIVATE_GROUP_ID)
            {
                parentNode.removeFromParent();
                int iGroupID = ((RowData) parentNode.getUserObject()).getGroupId();
                GroupTreeTablePanelHelper.changesGroupName(iGroupID, super.getRootNode());
            }
            else
            {
                ((RowData) parentNode.getUserObject()).getPause().setIsSelect(false);
            }
        }
    }

    /**
     * Merges the group into the group at the next root position, then renames groups starting from
     * the merged group's ID so names stay continuous.
     */
    private void removeGroupNodeToNextNode(TreeTableNode oNode, TreeTableNode parentNode)
    {
        int location = GroupTreeTablePanelHelper.locationByRoot(oNode, parentNode);

        GroupTreeTablePanelHelper.moveGroupNode(location + 1, parentNode, oNode);
        int iGroupID = ((RowData) oNode.getUserObject()).getGroupId();
        GroupTreeTablePanelHelper.changesGroupName(iGroupID, super.getRootNode());
    }

    /**
     * Column accessor names come from RowData, so they must stay in step with the six column
     * headers below.
     */
    @Override
    public String[] getMethodNames()
    {
        return RowData.getMethodNames();
    }

    /**
     * Six headers in column order. Column 3 (pause) receives a checkbox renderer and column 5 is
     * hidden in setInitializeTreeTable.
     */
    public String[] getColumnNames()
    {
        String strColumnNames[] =
        { ResourceManager.getInstance().getResString("RESOURCE_NAME"),
         ResourceManager.getInstance().getResString("RESOURCE_TYPE"),
         ResourceManager.getInstance().getResString("IS_DELETE_DATABASE"),
         ResourceManager.getInstance().getResString("PAUSE_BEFOR_CURRENT_GROUP"),
         ResourceManager.getInstance().getResString("ACTIVATE_RESULT"),
         ResourceManager.getInstance().getResString("IS_INTERRUPT_SERVICES") };
        return strColumnNames;
    }

    public Class[] getColumnTypes()
    {
        Class arrColumnTypes[] =
        { TreeTableModel.class, String.class, String.class, String.class, String.class, String.class, int.class };
        return arrColumnTypes;
    }

    /**
     * No column sorts, so the row order always mirrors the tree order that the move logic
     * maintains.
     */
    public boolean[] getSortableColumns()
    {
        boolean arrSortableColumns[] =
        { false, false, false, false, false, false };
        return arrSortableColumns;
    }

    /**
     * Only column 0, which holds the tree, is editable.
     */
    public boolean[] getEditableColumns()
    {
        boolean[] arrEditableColumns =
        { true, false, false, false, false, false };
        return arrEditableColumns;
    }

    /**
     * Installs the checkbox renderer on the pause column. It hides column 5 by forcing its
     * minimum, preferred and maximum widths to 0, so the column stays in the model but takes no
     * space.
     */
    public void setInitializeTreeTable()
    {
        m_oTaskTreeTable.getColumnModel()
                        .getColumn(3)
                        .setCellRenderer(new OperationSelecCheckBoxRenderer(m_oTaskTreeTable));

        m_oTaskTreeTable.getColumnModel().getColumn(5).setMinWidth(0);
        m_oTaskTreeTable.getColumnModel().getColumn(5).setPreferredWidth(0);
        m_oTaskTreeTable.getColumnModel().getColumn(5).setMaxWidth(0);
    }

    /**
     * Enables the check button only when the task state is 4 and every resource of the device type
     * is either in state 4 with operation ID 8, or in state 2 with result 1. A single resource
     * matching neither pair disables it. With no resources the loop never runs, so only the task
     * state decides.
     */
    private void setBoardCheckOutButtonStatus()
    {
        DCDebugTracer.trace("method GroupTreeTablePanel#setBoardCheckOutButtonStatus start ");

        DeviceType deviceType = m_oTask.getDeviceType();
        THashSet<Resource> resourceLst = deviceType.getResources();
        Iterator<Resource> oResItor = resourceLst.iterator();

        Resource resource = null;
        boolean devicePausedOrFailed = true;
        int iCurrentOperationId;
        while (oResItor.hasNext())
        {
            resource = oResItor.next();
            ResourceProgressInfo progressInfo = resource.getProgressInfo();

            int iDeviceProgressStatus = progressInfo.getState();
            int iDeviceResult = progressInfo.getResult();
            iCurrentOperationId = 0;

            // A failed operation-ID lookup is mapped to -1, which never equals 8, so that resource
            // can pass only through the state 2 / result 1 pair.
            try
            {
                String strOperationId = progressInfo.getCurrentOperationId();

                DCDebugTracer.trace("strOperationId : " + progressInfo.getCurrentOperationId());

                iCurrentOperationId = OperationIdStore.getInstance().getOperationId(strOperationId);

                DCDebugTracer.trace("iCurrentOperationId : " + iCurrentOperationId);
            }
            catch (Exception e)
            {
                DCDebugTracer.trace("have been happen Exception " + e.getMessage() + "do not effect the result");
                iCurrentOperationId = -1;
            }

            // For example, state 4 with operation 8 passes and state 2 with result 1 passes, but
            // state 4 with operation 3 stops the loop and disables the button.
            if (!((4 == iDeviceProgressStatus) && (8 == iCurrentOperationId))
             && !((2 == iDeviceProgressStatus) && (1 == iDeviceResult)))
            {
                devicePausedOrFailed = false;
                break;
            }
        }

        TaskProgressInfo taskProgressInfo = m_oTask.getTaskProgressInfo();

        taskProgressInfo.getResult();
        int taskState = taskProgressInfo.getState();
        boolean taskPaused = taskState == 4;

        boolean enableBoardCheckOutButtonStatus = false;

        DCDebugTracer.trace("taskState : " + taskState);
        enableBoardCheckOutButtonStatus = taskPaused && devicePausedOrFailed;

        DCDebugTracer.trace("taskPaused : " + taskPaused);
        DCDebugTracer.trace("devicePausedOrFailed : " + devicePausedOrFailed);
        super.getBoardCheckOutButton().setEnabled(enableBoardCheckOutButtonStatus);

        DCDebugTracer.trace("enableBoardCheckOutButtonStatus : " + enableBoardCheckOutButtonStatus);

        DCDebugTracer.trace("method GroupTreeTablePanel#setBoardCheckOutButtonStatus end.. ");
    }


    /**
     * Order of work: reset the cursor, enable the expand/collapse buttons and recheck the check
     * button, then stop in view mode. Otherwise it requires one selected row, toggles the pause
     * checkbox when a group row's pause column was clicked, and finally completes any drag started
     * in taskTable_MousePressed.
     */
    public void taskTable_MouseReleased(MouseEvent oMouseEvent)
    {
        DCFrameWorkUtil.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        if (super.getRootNode().getChildCount() > 0)
        {
            super.getExpandButton().setEnabled(true);
            super.getCollapseButton().setEnabled(true);
            setBoardCheckOutButtonStatus();
        }

        // View-only mode still updates the buttons above but allows no edits.
        if (super.getViewStatus())
        {
            return;
        }

        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();

        int selectCount = arrSelectedRows.length;
        if (selectCount != 1)
        {
            disableBtns();
            return;
        }

        int arrSelectedRow = m_oTaskTreeTable.getSelectedRow();
        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRow);
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();

        RowData nodeInfo = (RowData) oNode.getUserObject();

        if (nodeInfo.getNodeType() == NODE_TYPE_IS_GROUP)
        {
            int iClickedColumn = m_oTaskTreeTable.columnAtPoint(oMouseEvent.getPoint());
            // Group 1 cannot be paused. Ticking is always allowed, while unticking in
            // high-efficiency mode 1 needs confirmation; refreshRemoveParseGroupLst keeps the
            // removal list and the task in step with the checkbox.
            if (iClickedColumn == PAUSE_BEFORE_CRRENT_GROUP_INDEX && nodeInfo.getGroupId() != 1)
            {
                CheckBoxOperation operation = nodeInfo.getPause();

                if (!operation.getIsSelect())
                {
                    operation.setIsSelect(true);
                    refreshRemoveParseGroupLst(nodeInfo, true);
                }
                else if (null != m_oTask && 1 == m_oTask.getHighefficiencyMode())
                {
                    boolean bShowMsg = PauseConfirmationDlg.confirmPauseDeselection();
                    if (bShowMsg)
                    {
                        operation.setIsSelect(false);
                        refreshRemoveParseGroupLst(nodeInfo, false);
                    }
                }
                else
                {
                    operation.setIsSelect(false);
                    refreshRemoveParseGroupLst(nodeInfo, false);
                }

                m_oTaskTreeTable.getTableHeader().updateUI();
                m_oTaskTreeTable.updateUI();
            }
        }

        // Rows disappeared between press and release (for example, a node was collapsed), so the
        // saved pressed row may no longer mean the same node.
        if (rowsCount > m_oTaskTreeTable.getRowCount())
        {
            return;
        }
        // Same two-step hit test as in taskTable_MousePressed, so press and release resolve rows
        // the same way.
        int row = super.getTaskTree().getRowForLocation(NODE_AREA_X, oMouseEvent.getY());
        if (row == -1)
        {
            row = super.getTaskTree().getRowForLocation(NODE_AREA_BOARD_X, oMouseEvent.getY());
        }
        // A pressed group row means a group swap; a pressed device or board row means moving that
        // node to another group.
        if (!m_bIsGroupNodePressed)
        {
            rowToRowTow(row, mousePressedRow);
        }
        else
        {
            exchangeGroups(row, mousePressedRow);
        }
        setButtonStatus();
    }

    /**
     * Records the pressed row, whether it is a group, and the current row count for
     * taskTable_MouseReleased. If both probes miss, mousePressedRow stays -1, which rowToRowTow
     * ignores, and the other fields keep their earlier values.
     */
    public void taskTable_MousePressed(MouseEvent oMouseEvent)
    {
        mousePressedRow = super.getTaskTree().getRowForLocation(NODE_AREA_X, oMouseEvent.getY());
        if (mousePressedRow == -1)
        {

            mousePressedRow = super.getTaskTree().getRowForLocation(NODE_AREA_BOARD_X, oMouseEvent.getY());
            if (mousePressedRow == -1)
                return;
        }

        TreePath oTreePath = getTaskTreeTable().getTree().getPathForRow(mousePressedRow);
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        RowData nodeInfo = (RowData) oNode.getUserObject();
        if (nodeInfo.getNodeType() == NODE_TYPE_IS_GROUP)
        {
            m_bIsGroupNodePressed = true;
        }
        else
        {
            m_bIsGroupNodePressed = false;
        }

        rowsCount = m_oTaskTreeTable.getRowCount();
    }

    /**
     * Moves the pressed device or board into the group of the released row. Same-group drops are
     * ignored, with a warning if the devices differ. Without the back door, groups 1 and 2 can be
     * neither source nor target. The node is detached, re-attached by handleDevNode or
     * hanldeBoardNode, and the view is refreshed.
     */
    public void rowToRowTow(int row, int mousePressedRow)
    {
        if ((row != mousePressedRow) && (mousePressedRow != -1) && (row != -1))
        {
            TreePath oTreePressedPath = getTaskTreeTable().getTree().getPathForRow(mousePressedRow);
            TreeTableNode oNodePress = (TreeTableNode) oTreePressedPath.getLastPathComponent();

            RowData nodePressedInfo = (RowData) oNodePress.getUserObject();

            int groupIdPressed = nodePressedInfo.getGroupId();

            TreePath oTreeReleasedPath = getTaskTreeTable().getTree().getPathForRow(row);
            TreeTableNode oNodeReleased = (TreeTableNode) oTreeReleasedPath.getLastPathComponent();
            RowData nodeReleasedInfo = (RowData) oNodeReleased.getUserObject();

            int groupIdReleased = nodeReleasedInfo.getGroupId();

            if (groupIdPressed == groupIdReleased)
            {
                if (nodePressedInfo.getDeviceId() != nodeReleasedInfo.getDeviceId())
                {
                    DCOptionPane.showWarningDialog(this,
                                                    ResourceManager.getInstance()
                                                                   .getResString("DOES_NOT_TOW_IN_THE_SAME_GROUP"),
                                                    true);
                    return;
                }
                else
                {
                    return;
                }
            }
            else
            {
                if (!openBackDoor)
                {
                    // The check uses group IDs, not root indices: any drag from or onto group 1 or
                    // 2 is refused.
                    if (groupIdPressed <= 2 || groupIdReleased <= 2)
                    {
                        DCOptionPane.showWarningDialog(this, ResourceManager.getInstance()
                                                                            .getResString("ONE_AND_TWO_CAN_NOT_TOW"),
                                                        true);

                        return;
                    }
                }
            }

            TreeTableNode rootNode = super.getRootNode();

            // Group ID N is looked up as root child N-1, which relies on changesGroupName keeping
            // IDs contiguous; a drop on group 4, for example, resolves to root child 3.
            int iDestRow = groupIdReleased;

            // the group with id 32767 is always the last child of the root
            if (groupIdReleased == DCConstants.MANUAL_ACTIVATE_GROUP_ID)
            {
                iDestRow = super.getRootNode().getChildCount();
            }

            TreeTableNode groupNodeReleased = (TreeTableNode) rootNode.getChildAt(iDestRow - 1);

            // The parent and its data are read before removeFromParent, because afterwards the
            // node no longer points to its old parent.
            TreeTableNode parentNode = (TreeTableNode) oNodePress.getParent();

            RowData parentNodeInfo = (RowData) parentNode.getUserObject();
            oNodePress.removeFromParent();
            if (nodePressedInfo.getNodeType() == NODE_TYPE_IS_DEVICE)
            {
                handleDevNode(oNodePress,
                              nodePressedInfo,
                              groupIdPressed,
                              groupIdReleased,
                              rootNode,
                              groupNodeReleased,
                              parentNode);
            }
            else
            {
                hanldeBoardNode(oNodePress,
                                nodePressedInfo,
                                groupIdPressed,
                                groupIdReleased,
                                rootNode,
                                groupNodeReleased,
                                parentNode,
                                parentNodeInfo);
            }

            // Refreshes the table once, after both the move and any pruning are done.
            super.updateTableView();
            return;
        }
    }

    /**
     * Swaps two group rows in place by exchanging their names, IDs and pause settings, then
     * relabels every device and board under each with its new group ID. The nodes themselves do
     * not move. For example, swapping 3 and 5 leaves the former group 3's children in position but
     * tagged 5.
     */
    public void exchangeGroups(int iRow, int iMousePressedRow)
    {
        String strSrcGrpName = "";
        RowData oSrcTemp = null;
        RowData oDstTemp = null;

        TreePath oTreePressedPath = getTaskTreeTable().getTree().getPathForRow(iMousePressedRow);
        TreeTableNode oNodePress = (TreeTableNode) oTreePressedPath.getLastPathComponent();
        RowData nodePressedInfo = (RowData) oNodePress.getUserObject();
        // Both rows are captured before any setter runs: the pressed row is overwritten first, so
        // its name and pause are restored onto the released row from the saved string and clone.
        oSrcTemp = (RowData) CloneUtil.getClone(nodePressedInfo);
        strSrcGrpName = nodePressedInfo.getResourceName();
        int groupIdPressed = nodePressedInfo.getGroupId();

        // Releasing outside any row does nothing.
        if (-1 == iRow)
        {
            return;
        }
        TreePath oTreeReleasedPath = getTaskTreeTable().getTree().getPathForRow(iRow);
        TreeTableNode oNodeReleased = (TreeTableNode) oTreeReleasedPath.getLastPathComponent();
        RowData nodeReleasedInfo = (RowData) oNodeReleased.getUserObject();
        oDstTemp = (RowData) CloneUtil.getClone(nodeReleasedInfo);
        int groupIdReleased = nodeReleasedInfo.getGroupId();

        // The manual activation group never takes part in a swap.
        if ((DCConstants.MANUAL_ACTIVATE_GROUP_ID == groupIdPressed)
         || (DCConstants.MANUAL_ACTIVATE_GROUP_ID == groupIdReleased))
        {
            return;
        }

        // Only two distinct group rows can be swapped; device or board targets and self-drops are
        // ignored.
        if (nodePressedInfo.getNodeType() != nodeReleasedInfo.getNodeType())
        {
            return;
        }
        if (NODE_TYPE_IS_GROUP != nodeReleasedInfo.getNodeType())
        {
            return;
        }
        if (groupIdPressed == groupIdReleased)
        {
            return;
        }

        nodePressedInfo.setResourceName(nodeReleasedInfo.getResourceName());
        nodePressedInfo.setGroupId(nodeReleasedInfo.getGroupId());
        nodePressedInfo.setPause(oDstTemp.getPause());

        int iSrcGrpChildCnt = oNodePress.getChildCount();
        TreeTableNode oSrcChildNode = null;
        RowData oSrcChildData = null;
        // Walks two levels (devices, then their boards) so every descendant of the former pressed
        // group carries the released group's ID.
        for (int i = 0; i < iSrcGrpChildCnt; i++)
        {
            oSrcChildNode = (TreeTableNode) oNodePress.getChildAt(i);
            int iChildCnt = oSrcChildNode.getChildCount();
            TreeTableNode oChildNode = null;
            RowData oChildData = null;
            for (int k = 0; k < iChildCnt; k++)
            {
                oChildNode = (TreeTableNode) oSrcChildNode.getChildAt(k);
                oChildData = (RowData) oChildNode.getUserObject();
                oChildData.setGroupId(groupIdReleased);
            }

            oSrcChildData = (RowData) oSrcChildNode.getUserObject();
            oSrcChildData.setGroupId(groupIdReleased);
        }

        nodeReleasedInfo.setResourceName(strSrcGrpName);
        nodeReleasedInfo.setGroupId(groupIdPressed);
        nodeReleasedInfo.setPause(oSrcTemp.getPause());

        int iDstGrpChildCnt = oNodeReleased.getChildCount();
        TreeTableNode oDstChildNode = null;
        RowData oDstChildData = null;

        for (int i = 0; i < iDstGrpChildCnt; i++)
        {
            oDstChildNode = (TreeTableNode) oNodeReleased.getChildAt(i);
            int iChildCnt = oDstChildNode.getChildCount();
            TreeTableNode oChildNode = null;
            RowData oChildData = null;
            for (int k = 0; k < iChildCnt; k++)
            {
                oChildNode = (TreeTableNode) oDstChildNode.getChildAt(k);
                oChildData = (RowData) oChildNode.getUserObject();
                oChildData.setGroupId(groupIdPressed);
            }

            oDstChildData = (RowData) oDstChildNode.getUserObject();
            oDstChildData.setGroupId(groupIdPressed);
        }

        super.updateTableView();

        return;
    }

    /**
     * Places a dragged board under the same device in the target group, in board-ID order. If the
     * target group lacks that device, a new device node is made from the source device's data and
     * inserted in order. The emptied source device and source group are then pruned.
     */
    private void hanldeBoardNode(TreeTableNode oNodePress,
                                 RowData nodePressedInfo,
                                 int groupIdPressed,
                                 int groupIdReleased,
                                 TreeTableNode rootNode,
                                 TreeTableNode groupNodeReleased,
                                 TreeTableNode parentNode,
                                 RowData parentNodeInfo)
    {
        int devCount = groupNodeReleased.getChildCount();
        int i;
        for (i = 0; i < devCount; i++)
        {
            TreeTableNode devNode = (TreeTableNode) groupNodeReleased.getChildAt(i);
            RowData devNodeInfo = (RowData) devNode.getUserObject();
            if (devNodeInfo.getDeviceId() == nodePressedInfo.getDeviceId())
            {
                nodePressedInfo.setGroupId(groupIdReleased);
                int boradCount = devNode.getChildCount();
                for (int j = 0; j < boradCount; j++)
                {
                    TreeTableNode boardNode = (TreeTableNode) devNode.getChildAt(j);
                    RowData boardNodeInfo = (RowData) boardNode.getUserObject();
                    // The board goes before the first board with a higher ID, or at the end; with
                    // IDs 2, 5, 9, a dragged board 6 lands at index 2.
                    if (boardNodeInfo.getBoardId() > nodePressedInfo.getBoardId())
                    {
                        devNode.insert(oNodePress, j);
                        break;
                    }

                    if (j == boradCount - 1)
                    {
                        devNode.add(oNodePress);
                        break;
                    }
                }
                break;
            }
        }

        // i reaches devCount only when the loop found no matching device in the target group.
        if (i >= devCount)
        {
            // The new device node reuses the old parent's RowData as its node object and takes its
            // device ID, with type 2.
            RowData newNodeInfo = new RowData(groupIdReleased, parentNodeInfo.getDeviceId(), null, parentNodeInfo, 2);
            TreeTableNode newNode = new TreeTableNode(newNodeInfo);
            newNode.add(oNodePress);
            nodePressedInfo.setGroupId(groupIdReleased);

            int size = groupNodeReleased.getChildCount();
            for (int f = 0; f < size; f++)
            {
                TreeTableNode node = (TreeTableNode) groupNodeReleased.getChildAt(f);
                RowData nodeInfo = (RowData) node.getUserObject();

                // Device nodes are kept in getOrder order: the new one goes before the first
                // larger order, or at the end.
                if (nodeInfo.getOrder() > newNodeInfo.getOrder())
                {
                    groupNodeReleased.insert(newNode, f);
                    break;
                }
                if (f == size - 1)
                {
                    groupNodeReleased.add(newNode);
                    break;
                }
            }
            // An empty target group gets the device appended, since the ordering loop does not
            // run.
            if (0 == size)
            {
                groupNodeReleased.add(newNode);
            }
        }
        if (parentNode.isLeaf())
        {
            parentNode.removeFromParent();
        }

        // The source group is located by the same ID-to-index rule as the target in rowToRowTow.
        int iDestRow = groupIdPressed;
        if (groupIdPressed == DCConstants.MANUAL_ACTIVATE_GROUP_ID)
        {
            iDestRow = super.getRootNode().getChildCount();
        }

        TreeTableNode groupNodePressed = (TreeTableNode) rootNode.getChildAt(iDestRow - 1);
        // An emptied source group is removed and renamed unless it is the manual group, which
        // stays even when empty.
        if (groupNodePressed.isLeaf())
        {
            if (groupIdPressed != DCConstants.MANUAL_ACTIVATE_GROUP_ID)
            {
                groupNodePressed.removeFromParent();
                int iGroupID = ((RowData) groupNodePressed.getUserObject()).getGroupId();
                GroupTreeTablePanelHelper.changesGroupName(iGroupID, rootNode);
            }
        }
    }

    /**
     * Moves a dragged device into the target group. If that group already has the same device, the
     * boards are merged into it. Otherwise the device and its boards are relabelled with the
     * target ID and inserted in getOrder order. An emptied source group is removed afterwards
     * unless it is the manual group.
     */
    private void handleDevNode(TreeTableNode oNodePress,
                               RowData nodePressedInfo,
                               int groupIdPressed,
                               int groupIdReleased,
                               TreeTableNode rootNode,
                               TreeTableNode groupNodeReleased,
                               TreeTableNode parentNode)
    {
        int devCount = groupNodeReleased.getChildCount();
        int i = 0;
        for (; i < devCount; i++)
        {
            TreeTableNode devNode = (TreeTableNode) groupNodeReleased.getChildAt(i);
            RowData devNodeInfo = (RowData) devNode.getUserObject();
            // Devices before the match have their boards re-sorted by board ID. The loop breaks at
            // the match, so later devices are left untouched.
            if (devNodeInfo.getDeviceId() != (nodePressedInfo.getDeviceId()))
            {
                int boardSortSize = devNode.getChildCount();
                Vector sortBoardList = new Vector();
                for (int m = 0; m < boardSortSize; m++)
                {
                    sortBoardList.add(devNode.getChildAt(m));
                }

                sortBoardList = sortData(sortBoardList);

                devNode.removeAllChildren();
                for (int m = 0; m < boardSortSize; m++)
                {
                    devNode.add((TreeTableNode) sortBoardList.get(m));
                }

                continue;
            }

            // adding a board moves it out of oNodePress, so the index stays at 0
            for (int j = 0; j < oNodePress.getChildCount(); j--, j++)
            {
                TreeTableNode boardNode = (TreeTableNode) oNodePress.getChildAt(j);

                RowData boardNodeInfo = (RowData) boardNode.getUserObject();
                boardNodeInfo.setGroupId(groupIdReleased);
                devNode.add(boardNode);
            }

            break;
        }

        // No device with the same ID exists in the target group, so the whole dragged node is
        // inserted.
        if (i >= devCount)
        {
            int boardCount = oNodePress.getChildCount();
            for (int j = 0; j < boardCount; j++)
            {

                TreeTableNode boardNode = (TreeTableNode) oNodePress.getChildAt(j);

                RowData boardNodeInfo = (RowData) boardNode.getUserObject();
                boardNodeInfo.setGroupId(groupIdReleased);
            }
            nodePressedInfo.setGroupId(groupIdReleased);
            int size = groupNodeReleased.getChildCount();

            // With an empty target the node goes in at index 0, and the ordering loop below does
            // not run because size is 0.
            if (size == 0)
            {
                groupNodeReleased.insert(oNodePress, 0);
            }
            for (int f = 0; f < size; f++)
            {
                TreeTableNode node = (TreeTableNode) groupNodeReleased.getChildAt(f);
                RowData nodeInfo = (RowData) node.getUserObject();

                if (nodeInfo.getOrder() > nodePressedInfo.getOrder())
                {
                    groupNodeReleased.insert(oNodePress, f);
                    break;
                }
                if (f == size - 1)
                {
                    groupNodeReleased.add(oNodePress);
                    break;
                }
            }

        }
        // The removal test uses the pressed group's ID, so an emptied manual group is kept.
        if (parentNode.isLeaf())
        {
            if (groupIdPressed != DCConstants.MANUAL_ACTIVATE_GROUP_ID)
            {
                parentNode.removeFromParent();
                int iGroupID = ((RowData) parentNode.getUserObject()).getGroupId();
                GroupTreeTablePanelHelper.changesGroupName(iGroupID, rootNode);
            }
        }
    }

    /**
     * Recomputes Up, Down, New and Delete for the current selection. A tree with one group holding
     * one device with one board leaves the buttons as they are. Zero or several selected rows
     * disable moves, and any exception during the lookups also falls back to disableBtns.
     */
    public void setButtonStatus()
    {
        try
        {
            if ((super.getRootNode().getChildCount() == 1) && (super.getRootNode().getChildAt(0).getChildCount() == 1)
                && (super.getRootNode().getChildAt(0).getChildAt(0).getChildCount() == 1))
            {
                return;
            }

            int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();

            if (null == arrSelectedRows || arrSelectedRows.length != 1)
            {
                disableBtns();
                return;
            }

            int arrSelectedRow = m_oTaskTreeTable.getSelectedRow();

            // The highest group ID stands in for the group count in every rule below.
            int groupCount = getLastGroupID();

            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRow);
            TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
            RowData nodeInfo = (RowData) oNode.getUserObject();

            if (nodeInfo.getNodeType() == NODE_TYPE_IS_GROUP)
            {
                if (openBackDoor)
                {
                    // Back door: a group may be deleted unless it is the only group or has the
                    // highest ID, since deleting merges it into the next group.
                    super.setDeleteButtonEnable(super.getRootNode().getChildCount() != 1
                                                 && getLastGroupID() != nodeInfo.getGroupId());
                }
                else
                {
                    if (groupCount < 3)
                    {
                        disableBtns();
                        return;
                    }

                    // Locked mode: only groups 3 and up, with at least four groups present, and
                    // never the highest. With groups 1 to 4, selecting 3 enables Delete and
                    // selecting 4 does not.
                    super.setDeleteButtonEnable(nodeInfo.getGroupId() != 1
                                                 && nodeInfo.getGroupId() != 2
                                                 && super.getRootNode().getChildCount() >= 4
                                                 && groupCount != nodeInfo.getGroupId());
                }

                super.setUpButtonEnable(false);
                super.setDownButtonEnable(false);
                super.setNewButtonEnable(true);
                return;
            }

            if ((nodeInfo.getNodeType() == NODE_TYPE_IS_DEVICE) || (nodeInfo.getNodeType() == NODE_TYPE_IS_BOARD))
            {
                if (openBackDoor)
                {
                    // Back door, group 1: nothing precedes it, so Up is off; Down is on unless 1
                    // is also the highest ID.
                    if (nodeInfo.getGroupId() == 1)
                    {
                        super.setUpButtonEnable(false);
                        super.setDownButtonEnable(groupCount != 1);

                        super.setNewButtonEnable(true);
                        super.setDeleteButtonEnable(false);
                        return;
                    }

                    handlDownandUpBtn(groupCount, nodeInfo);
                }

                else
                {
                    // Fewer than three groups in locked mode leaves no movable group.
                    if (groupCount < 3)
                    {
                        disableBtns();
                        return;
                    }
                    handleBtn(groupCount, nodeInfo);
                }

                super.setNewButtonEnable(true);
                super.setDeleteButtonEnable(false);
                return;
            }
        }
        catch (Exception e)
        {
            disableBtns();
            return;
        }
    }

    /**
     * New stays enabled even here; only Up, Down and Delete are switched off.
     */
    private void disableBtns()
    {
        super.setUpButtonEnable(false);
        super.setDownButtonEnable(false);
        super.setNewButtonEnable(true);
        super.setDeleteButtonEnable(false);
    }

    /**
     * Smallest group ID among root children, using 0 as the "not set" marker. IDs 3, 1, 7 give 1,
     * and an empty root gives 0.
     */
    private int getMinGroupID()
    {
        int iChildCount = super.getRootNode().getChildCount();
        int iMinGroupID = 0;

        for (int i = 0; i < iChildCount; i++)
        {
            TreeTableNode oTempGroupNode = (TreeTableNode) getRootNode().getChildAt(i);
            RowData oTempRowData = (RowData) oTempGroupNode.getUserObject();
            int iGroupID = oTempRowData.getGroupId();

            if (0 == iMinGroupID)
            {
                iMinGroupID = iGroupID;

                continue;
            }
            else
            {
                if (iGroupID < iMinGroupID)
                {
                    iMinGroupID = iGroupID;

                    continue;
                }
            }
        }

        return iMinGroupID;
    }

    /**
     * Highest group ID among root children, or 0 with no groups; for IDs 1, 2, 6 it returns 6.
     */
    private int getLastGroupID()
    {
        int iChildCount = super.getRootNode().getChildCount();
        int iLastGroupID = 0;

        for (int i = 0; i < iChildCount; i++)
        {
            TreeTableNode oTempGroupNode = (TreeTableNode) getRootNode().getChildAt(i);
            RowData oTempRowData = (RowData) oTempGroupNode.getUserObject();
            int iGroupID = oTempRowData.getGroupId();

            if (iLastGroupID < iGroupID)
            {
                iLastGroupID = iGroupID;
            }
        }

        return iLastGroupID;
    }

    /**
     * Locked-mode rules. Groups 1 and 2 cannot move. Group 3 cannot go up, since group 2 is
     * locked, and goes down only if more groups exist. The highest group only goes up. Other
     * groups go up when above the minimum ID and can always go down. For example, with highest 5,
     * a row in group 4 gets both.
     */
    private void handleBtn(int groupCount, RowData nodeInfo)
    {
        int iSelectGroupID = nodeInfo.getGroupId();
        if ((iSelectGroupID == 1) || (iSelectGroupID == 2))
        {
            super.setUpButtonEnable(false);
            super.setDownButtonEnable(false);
        }
        else if (iSelectGroupID == 3)
        {
            super.setUpButtonEnable(false);
            if (groupCount == 3)
            {
                super.setDownButtonEnable(false);
            }
            else
            {
                super.setDownButtonEnable(true);
            }

        }
        else
        {
            if (groupCount == iSelectGroupID)
            {
                super.setUpButtonEnable(true);
                super.setDownButtonEnable(false);
            }
            else
            {
                int iMinGroupID = getMinGroupID();
                super.setUpButtonEnable((iSelectGroupID > iMinGroupID));

                super.setDownButtonEnable(true);

            }
        }
    }

    /**
     * Back-door rules: the highest group only goes up, group 1 only goes down, and others go up if
     * above the minimum and always down. For task type 3, a row whose current operation is
     * "ActivateSoftware" loses Up, and loses Down too when it succeeded with result 0 and sits in
     * the second-highest group.
     */
    private void handlDownandUpBtn(int groupCount, RowData nodeInfo)
    {
        int iSelectGroupID = nodeInfo.getGroupId();
        if (groupCount == iSelectGroupID)
        {
            super.setUpButtonEnable(true);
            super.setDownButtonEnable(false);

        }
        else if (1 == iSelectGroupID)
        {
            super.setUpButtonEnable(false);
            super.setDownButtonEnable(true);
        }
        else
        {
            int iMinGroupID = getMinGroupID();
            super.setUpButtonEnable((iSelectGroupID > iMinGroupID));

            super.setDownButtonEnable(true);
        }

        if (m_oTask.getTaskTypeId() != 3)
            return;

        ResourceProgressInfo oProgressInfo = nodeInfo.getProgressInfo();

        if (null == oProgressInfo)
            return;

        String sCurOperID = oProgressInfo.getCurrentOperationId();

        // Collator.equals does a locale-sensitive comparison of the operation ID string against
        // "ActivateSoftware".
        boolean bActiveOper = (Collator.getInstance()).equals(sCurOperID,
                                                              "ActivateSoftware");

        int iResult = oProgressInfo.getResult();
        boolean bActivateSuc = (bActiveOper && (iResult == 0));

        if (nodeInfo.getGroupId() != DCConstants.MANUAL_ACTIVATE_GROUP_ID)
        {
            if (bActiveOper)
            {
                super.setUpButtonEnable(false);
                if (bActivateSuc)
                {
                    // For example, with highest ID 5, an activated row in group 4 cannot move down
                    // into group 5.
                    if (nodeInfo.getGroupId() == (groupCount - 1))
                    {
                        super.setDownButtonEnable(false);
                    }
                }
                else
                {
                    DCDebugTracer.trace("Do nothing");
                }
            }
        }
        else
        {
            DCDebugTracer.trace("Do nothing");
        }
    }


    /**
     * Rebuilds the whole tree from an ActiveInfo: groups sorted by ID, devices by order, and
     * boards by slot. Devices no longer in the task are skipped, and groups that end up without
     * devices are not added. It then expands all rows, refreshes the check button and decides
     * whether New is enabled.
     */
    public void populateDeviceInTable(ActiveInfo oActiveInfo)
    {
        super.getRootNode().removeAllChildren();
        if (super.getRootNode().getChildCount() > 0)
        {
            for (int i = 0; i < super.getRootNode().getChildCount(); i++)
            {
                ((TreeTableNode) super.getRootNode().getChildAt(i)).removeFromParent();
            }
        }

        // The group list is sorted in place inside the ActiveInfo, so the caller's Vector order
        // changes too.
        Comparator comp = new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                ActiveGroupInfo p1 = (ActiveGroupInfo) o1;
                ActiveGroupInfo p2 = (ActiveGroupInfo) o2;
                if (p1.getGroupId() > p2.getGroupId())
                    return 1;
                else if (p1.getGroupId() < p2.getGroupId())
                    return -1;
                else
                    return 0;

            }
        };
        Vector activeGroupList = oActiveInfo.getGroupList();
        Collections.sort(activeGroupList, comp);
        int groupSize = activeGroupList.size();

        for (int i = 0; i < groupSize; i++)
        {

            ActiveGroupInfo groupInfo = (ActiveGroupInfo) activeGroupList.get(i);

            int groupId = groupInfo.getGroupId();

            Vector activationInfoList = groupInfo.getActivationInfoLst();
            int count = activationInfoList.size();
            // A non-empty manual activation group is always marked as pausing before it runs.
            if (groupId == DCConstants.MANUAL_ACTIVATE_GROUP_ID && count > 0)
            {
                groupInfo.setIsPause(1);
            }

            RowData groupNodeInfo = new RowData(groupId, -1, "", groupInfo, 1);
            TreeTableNode groupNode = new TreeTableNode(groupNodeInfo);

            Comparator compl = new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    ActiveDevInfo p1 = (ActiveDevInfo) o1;
                    ActiveDevInfo p2 = (ActiveDevInfo) o2;
                    if (p1.getOrder() > p2.getOrder())
                        return 1;
                    else if (p1.getOrder() < p2.getOrder())
                        return -1;
                    else
                        return 0;

                }
            };
            Collections.sort(activationInfoList, compl);
            // An empty non-manual group hides its pause checkbox.
            if (0 == count && groupId != DCConstants.MANUAL_ACTIVATE_GROUP_ID)
            {
                groupNodeInfo.getPause().setIsShow(false);
            }

            for (int j = 0; j < count; j++)
            {

                ActiveDevInfo activationInfo = (ActiveDevInfo) activationInfoList.get(j);
                int devId = activationInfo.getDevId();
                Resource res = m_oTask.getDeviceType().getResource(devId);

                // A device listed in the group but missing from the task is skipped and only
                // traced, so the group can end up empty.
                if (null == res)
                {
                    DCDebugTracer.trace("device have been delete in Task  " + devId + m_oTask.getTaskName());
                    continue;
                }

                String devName = activationInfo.getDevName();

                RowData deviceNodeInfo = new RowData(groupId, devId, devName, activationInfo, 2);
                TreeTableNode deviceNode = new TreeTableNode(deviceNodeInfo);
                groupNode.add(deviceNode);

                Vector activeBoardInfoList = activationInfo.getBoardList();

                Comparator comp2 = new Comparator()
                {
                    public int compare(Object o1, Object o2)
                    {
                        ActiveBoardInfo p1 = (ActiveBoardInfo) o1;
                        ActiveBoardInfo p2 = (ActiveBoardInfo) o2;
                        if (p1.getSlotId() > p2.getSlotId())
                        {
                            return 1;
                        }
                        if (p1.getSlotId() < p2.getSlotId())
                        {
                            return -1;
                        }
                        return 0;
                    }
                };

                Collections.sort(activeBoardInfoList, comp2);
                int boardCount = activeBoardInfoList.size();

                for (int l = 0; l < boardCount; l++)
                {
                    ActiveBoardInfo activeBoardInfo = (ActiveBoardInfo) activeBoardInfoList.get(l);

                    int iSlotID = activeBoardInfo.getSlotId();

                    // Each board row gets the progress of its device and slot from the task, which
                    // later drives the activation checks in handlDownandUpBtn.
                    ResourceProgressInfo oProgressInfo = GroupTreeTablePanelHelper.getProgressInfo(devId,
                                                                                                   iSlotID,
                                                                                                   m_oTask);

                    RowData boardNodeInfo = new RowData(groupId, devId, devName, activeBoardInfo, 3, oProgressInfo);
                    boardNodeInfo.setResetType(activeBoardInfo.getActiveDeviceMode());
                    TreeTableNode boardNode = new TreeTableNode(boardNodeInfo);

                    deviceNode.add(boardNode);

                }
            }

            if (groupNode.getChildCount() > 0)
            {
                super.getRootNode().add(groupNode);
            }
        }

        super.expandAll(super.getTaskTree(), new TreePath(super.getRootNode()), true);
        super.getExpandButton().setEnabled(true);
        super.getCollapseButton().setEnabled(true);

        setBoardCheckOutButtonStatus();

        // A single group, device and board cannot be regrouped, so New is off; otherwise New
        // follows openBackDoor.
        if ((getRootNode().getChildCount() == 1) && (getRootNode().getChildAt(0).getChildCount() == 1)
            && (getRootNode().getChildAt(0).getChildAt(0).getChildCount() == 1))
        {
            setNewButtonEnable(false);
        }
        else
        {
            if (openBackDoor)
            {
                setNewButtonEnable(true);
            }
            else
            {
                setNewButtonEnable(false);
            }
        }
        updateTableView();
    }

    /**
     * Rebuilds groups from an edited three-list snapshot. Without the back door, the first two
     * root children are kept and everything after them is replaced; with it, the root is cleared.
     * Device nodes are re-derived from the boards' group IDs, boards and devices are attached to
     * matching groups and sorted, and emptied non-manual groups are dropped and renamed.
     */
    public void populateDeviceInTable(Vector dataList)
    {
        int startIndex = 0;
        if (openBackDoor)
        {
            super.getRootNode().removeAllChildren();
        }
        else
        {
            // the first two groups are kept as they are
            startIndex = 2;
            while (startIndex < super.getRootNode().getChildCount())
            {
                // Always removing index 2 shrinks the root until only children 0 and 1 remain.
                super.getRootNode().remove(2);
            }
        }

        this.dataList = dataList;
        Vector groupList = (Vector) dataList.get(0);
        Vector devList = (Vector) dataList.get(1);
        Vector boardList = (Vector) dataList.get(2);

        Vector devNodeList = new Vector();

        int iTmpGroupID = 0;
        for (int i = 0; i < groupList.size(); i++)
        {
            iTmpGroupID = ((RowData) ((TreeTableNode) groupList.get(i)).getUserObject()).getGroupId();

            int count = boardList.size();
            for (int j = 0; j < count; j++)
            {
                TreeTableNode boardNode = (TreeTableNode) boardList.get(j);
                RowData boardNodeInfo = (RowData) boardNode.getUserObject();

                // Boards in the manual group match on every group pass, but createDevNode still
                // makes at most one device node per group and device pair.
                if ((boardNodeInfo.getGroupId() == iTmpGroupID)
                    || (boardNodeInfo.getGroupId() == DCConstants.MANUAL_ACTIVATE_GROUP_ID))
                {
                    createDevNode(devNodeList, devList, boardNodeInfo);
                }
            }
        }
        // From here on, only the re-derived device nodes are used; the original device copies
        // served just as templates.
        devList = devNodeList;
        dataList.add(1, devNodeList);

        int groupCount = groupList.size();
        for (int i = 0; i < groupCount; i++)
        {
            TreeTableNode groupNode = (TreeTableNode) groupList.get(i);
            RowData groupNodeInfo = (RowData) groupNode.getUserObject();

            // New groups are inserted after the kept ones, in list order.
            super.getRootNode().insert(groupNode, i + startIndex);

            int devCount = devList.size();
            for (int j = 0; j < devCount; j++)
            {
                TreeTableNode devNode = (TreeTableNode) devList.get(j);
                RowData devNodeInfo = (RowData) devNode.getUserObject();
                if (devNodeInfo.getGroupId() == groupNodeInfo.getGroupId())
                {
                    groupNode.add(devNode);
                    int boardCount = boardList.size();
                    for (int l = 0; l < boardCount; l++)
                    {
                        TreeTableNode boardNode = (TreeTableNode) boardList.get(l);
                        RowData boardNodeInfo = (RowData) boardNode.getUserObject();
                        // A board attaches only to the device node with both the same device ID
                        // and the same group ID.
                        if (boardNodeInfo.getDeviceId() == devNodeInfo.getDeviceId()
                            && boardNodeInfo.getGroupId() == devNodeInfo.getGroupId())
                        {
                            devNode.add(boardNode);
                        }
                    }

                    int boardSortSize = devNode.getChildCount();
                    Vector sortBoardList = new Vector();
                    for (int m = 0; m < boardSortSize; m++)
                    {
                        sortBoardList.add(devNode.getChildAt(m));
                    }

                    sortBoardList = sortData(sortBoardList);

                    devNode.removeAllChildren();
                    for (int m = 0; m < boardSortSize; m++)
                    {
                        devNode.add((TreeTableNode) sortBoardList.get(m));
                    }
                }
            }

            int devSortSize = groupNode.getChildCount();
            Vector sortDevList = new Vector();
            for (int n = 0; n < devSortSize; n++)
            {
                sortDevList.add(groupNode.getChildAt(n));
            }
            sortDevList = sortData(sortDevList);

            groupNode.removeAllChildren();
            for (int n = 0; n < devSortSize; n++)
            {
                groupNode.add((TreeTableNode) sortDevList.get(n));
            }
        }

        for (int x = startIndex; x < super.getRootNode().getChildCount(); x++)
        {
            TreeTableNode groupNode = (TreeTableNode) super.getRootNode().getChildAt(x);
            int iGroupID = ((RowData) groupNode.getUserObject()).getGroupId();
            // Removing a group shifts the next one into index x, so x-- makes the loop examine
            // that index again.
            if (groupNode.isLeaf() && DCConstants.MANUAL_ACTIVATE_GROUP_ID != iGroupID)
            {
                groupNode.removeFromParent();

                int iTmpGID = ((RowData) groupNode.getUserObject()).getGroupId();
                GroupTreeTablePanelHelper.changesGroupName(iTmpGID, super.getRootNode());
                x--;
            }
        }

        super.expandAll(super.getTaskTree(), new TreePath(super.getRootNode()), true);

        updateTableView();
    }

    /**
     * Finds the template device whose ID matches the board. If devNodeList does not yet hold a
     * node for the board's group and that device, it appends a new type-2 node carrying the
     * board's group ID. Two boards of device 7 in group 3 yield one node, and a board with no
     * template adds nothing.
     */
    public void createDevNode(Vector devNodeList, Vector devList, RowData boardNodeInfo)
    {
        for (int i = 0; i < devList.size(); i++)
        {
            TreeTableNode devNode = (TreeTableNode) devList.get(i);
            RowData devNodeInfo = (RowData) devNode.getUserObject();
            if (devNodeInfo.getDeviceId() == boardNodeInfo.getDeviceId())
            {
                boolean isExist = false;
                for (int j = 0; j < devNodeList.size(); j++)
                {
                    TreeTableNode m_devNode = (TreeTableNode) devNodeList.get(j);
                    RowData m_devNodeInfo = (RowData) m_devNode.getUserObject();

                    if (m_devNodeInfo.getGroupId() == boardNodeInfo.getGroupId()
                        && m_devNodeInfo.getDeviceId() == boardNodeInfo.getDeviceId())
                    {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist)
                {
                    RowData newDevNodeInfo = new RowData(boardNodeInfo.getGroupId(),
                                                         devNodeInfo.getDeviceId(),
                                                         devNodeInfo.getDevName(),
                                                         devNodeInfo,
                                                         2);
                    TreeTableNode newDevNode = new TreeTableNode(newDevNodeInfo);
                    devNodeList.add(newDevNode);
                }
                break;
            }
        }
    }

    /**
     * Sorts the given Vector in place and returns that same Vector. The key is chosen from the
     * first compared node's type: board ID for boards, order for devices, group ID otherwise.
     * Collections.sort is stable, so equal keys keep their previous order.
     */
    private Vector sortData(Vector sortList)
    {
        Vector dataList = sortList;

        Comparator comp2 = new Comparator()
        {

            public int compare(Object o1, Object o2)
            {
                TreeTableNode p1 = (TreeTableNode) o1;
                TreeTableNode p2 = (TreeTableNode) o2;
                int c1, c2;

                RowData p1Info = (RowData) p1.getUserObject();
                RowData p2Info = (RowData) p2.getUserObject();
                if (p1Info.getNodeType() == NODE_TYPE_IS_BOARD)
                {
                    c1 = p1Info.getBoardId();
                    c2 = p2Info.getBoardId();
                }
                else if (p1Info.getNodeType() == NODE_TYPE_IS_DEVICE)
                {
                    c1 = p1Info.getOrder();
                    c2 = p2Info.getOrder();
                }
                else
                {
                    c1 = p1Info.getGroupId();
                    c2 = p2Info.getGroupId();
                }

                if (c1 > c2)
                    return 1;

                else if (c1 < c2)
                    return -1;

                else
                    return 0;

            }
        };

        Collections.sort(dataList, comp2);

        return dataList;
    }

    /**
     * Devices are deleted before boards, then the view is refreshed once.
     */
    public void deleteResourceByTable(Vector deleteDevList, Vector deleteBoardList)
    {
        GroupTreeTablePanelHelper.deleteDevByTable(deleteDevList, super.getRootNode());

        GroupTreeTablePanelHelper.deleteBoardByTable(deleteBoardList, super.getRootNode());

        updateTableView();
    }

    public void setCellRenderer(JLabel label, Object value)
    {
        GroupTreeTablePanelHelper.setCellRenderer(label, value);
    }

    /**
     * Stores the pause column index that taskTable_MouseReleased compares against.
     */
    @Override
    public void setPauseBeforeCurrentGroupIndex(int index)
    {
        PAUSE_BEFORE_CRRENT_GROUP_INDEX = index;
    }

    /**
     * Handles check replies. Messages of other types or for other task IDs are ignored. An error
     * closes the dialog, discards partial data and reports it. Successful fragments are gathered
     * until one is flagged last; that final data is converted into a temporary Task and used to
     * repopulate the tree. For example, three fragments are stored, appended, then applied when
     * the third arrives.
     */
    public void notifyAsnMessage(FStruct asnType)
    {
        DCDebugTracer.trace("method GroupTreeTablePanel#notifyAsnMessage start");

        DCDebugTracer.trace("method asnType" + asnType);

        if (asnType instanceof AsnDCCheckActiveGroupInfoRsp)
        {
            AsnDCCheckActiveGroupInfoRsp tmpAsnCheckActiveGroupInfoRsp = (AsnDCCheckActiveGroupInfoRsp) asnType;

            if (m_oTask.getTaskId() != tmpAsnCheckActiveGroupInfoRsp.iTaskId.intValue())
            {
                DCDebugTracer.trace("method GroupTreeTablePanel#notifyAsnMessage end1");

                return;
            }

            int iErrorCode = tmpAsnCheckActiveGroupInfoRsp.oErrorNo.iErrorNo.intValue();

            if (iErrorCode != 0)
            {
                DCDebugTracer.trace("iErrorCode :" + iErrorCode);

                DCDebugTracer.trace("m_progressDlg " + m_progressDlg);
                if (null != m_progressDlg)
                {
                    DCDebugTracer.trace("m_progressDlg.cancel( )");
                    m_progressDlg.closeDialog();
                    m_progressDlg = null;
                }

                m_asnCheckActiveGroupInfoRsp = null;

                notifyError(iErrorCode, "");
                DCDebugTracer.trace("method GroupTreeTablePanel#notifyAsnMessage end2");
                return;
            }

            if (null == m_asnCheckActiveGroupInfoRsp)
            {
                m_asnCheckActiveGroupInfoRsp = tmpAsnCheckActiveGroupInfoRsp;
                DCDebugTracer.trace("m_asnCheckActiveGroupInfoRsp : " + m_asnCheckActiveGroupInfoRsp);
            }
            else
            {
                DCDebugTracer.trace("method GroupTreeTablePanel#addAll groupInfo end3");
                // Later fragments are appended to the list held by the first stored fragment.
                m_asnCheckActiveGroupInfoRsp.oActiveGroupLst.addAll(tmpAsnCheckActiveGroupInfoRsp.oActiveGroupLst);
            }

            if (tmpAsnCheckActiveGroupInfoRsp.bIsLastMessage)
            {
                DCDebugTracer.trace("tmpAsnCheckActiveGroupInfoRsp.bIsLastMessage : "
                                    + tmpAsnCheckActiveGroupInfoRsp.bIsLastMessage);
                AsnDCActivationGroupInfo asnActivationGroupInfo = new AsnDCActivationGroupInfo();
                asnActivationGroupInfo.oActiveGroupLst = m_asnCheckActiveGroupInfoRsp.oActiveGroupLst;

                // The Task is only a conversion target for the ASN data and is dropped after
                // repopulating.
                ITask oTask = new Task();

                SwitchTaskAndAsn.getSwitchTaskAndAsn().switchAsnToTaskByActive(asnActivationGroupInfo, oTask);

                populateDeviceInTable(oTask.getActivationInfo());
                // Reset so that the next check starts with an empty accumulator.
                m_asnCheckActiveGroupInfoRsp = null;

                if (null != m_progressDlg)
                {
                    m_progressDlg.closeDialog();
                }
            }
        }
        DCDebugTracer.trace("method GroupTreeTablePanel#notifyAsnMessage end..");
    }

    /**
     * Shows the numeric code in an error dialog and closes the progress dialog if one is held; the
     * reference itself is kept.
     */
    public void notifyError(int iErrorCode, String strResult)
    {
        DCDebugTracer.trace("method GroupTreeTablePanel#notifyError start");

        DCOptionPane.showMessageDialog(this,
                                        iErrorCode,
                                        ResourceManager.getInstance().getResString("ERROR"),
                                        JOptionPane.ERROR_MESSAGE);

        if (null != m_progressDlg)
        {
            m_progressDlg.closeDialog();
        }
        DCDebugTracer.trace("method GroupTreeTablePanel#notifyError end..");
    }

    /**
     * Keeps m_oRemoveParseGroupLst in step with the pause checkbox. Ticking removes the row from
     * the list, and unticking adds it once; contains relies on RowData equality. The helper then
     * updates the task's group info.
     */
    private void refreshRemoveParseGroupLst(RowData oRowData, boolean bSelect)
    {
        if (null == m_oRemoveParseGroupLst)
        {
            m_oRemoveParseGroupLst = new ArrayList<>();
        }

        if (bSelect)
        {
            if (m_oRemoveParseGroupLst.contains(oRowData))
            {
                m_oRemoveParseGroupLst.remove(oRowData);
            }
        }
        else
        {
            if (!m_oRemoveParseGroupLst.contains(oRowData))
            {
                m_oRemoveParseGroupLst.add(oRowData);
            }
        }

        GroupTreeTablePanelHelper.refreshGroupLstInfo(oRowData, bSelect, m_oTask);
    }

    /**
     * Returns the group ID of the selected row, or INVAL_GROUP_ID when that row has no RowData.
     */
    private int getCurGroupID()
    {
        int arrSelectedRow = m_oTaskTreeTable.getSelectedRow();
        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRow);
        TreeTableNode oNode = (TreeTableNode) oTreePath.getLastPathComponent();
        RowData nodeInfo = (RowData) oNode.getUserObject();

        if(null != nodeInfo)
        {
            return nodeInfo.getGroupId();
        }
        return INVAL_GROUP_ID;

    }

    /**
     * True when the selected row's group ID is 2 or lower and not -1, which for normal IDs means
     * groups 1 and 2.
     */
    private boolean isNeedToCfgMsg()
    {
        if( (getCurGroupID() != INVAL_GROUP_ID) && (getCurGroupID() <= 2) )
        {
            return true;
        }
        return false;
    }
}
