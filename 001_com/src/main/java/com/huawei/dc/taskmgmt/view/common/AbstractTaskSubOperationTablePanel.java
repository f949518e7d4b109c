package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.OperationIdStore;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheckResultEle;
import com.huawei.dc.common.asndatacenter.AsnDCGetDetailResultRsp;
import com.huawei.dc.common.asndatacenter.AsnExtendCheckResult;
import com.huawei.dc.common.asndatacenter.AsnExtendCheckResultLst;
import com.huawei.dc.common.asndatacenter.AsnExtendCheckResultRowLst;
import com.huawei.dc.common.asndatacenter.AsnGetDCExtendCheckResultRsq;
import com.huawei.dc.common.asndatacenter.AsnUpgradeFeasibilityRsp;
import com.huawei.dc.common.components.dialog.ViewTableResultDlg;
import com.huawei.dc.common.components.treetable.model.CustomTableColumnModel;
import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.components.treetable.view.DCTreeTableCellRenderer;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.ErrorInfo;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.common.util.TableColumnFitAdapter;
import com.huawei.dc.compare.CompareFileDialog;
import com.huawei.dc.compare.datasource.ConfigFileControl;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.UpgradeFeasibilityValidationManager;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;
import com.beldatra.iview.templates.filtertreetable.TreeTableModel;

import gnu.trove.THashSet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigInteger;
import java.text.Collator;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Fills its whole area with one scroll pane holding m_oOpResultTreeTable; m_oTaskTreeTable,
 * received in the constructor, is a separate table that only isTelnetDevicePresent reads.
 */
public abstract class AbstractTaskSubOperationTablePanel extends JPanel
{
    /**
     * Returns true only when the node carries row data and its first-column value equals oParentID
     * exactly; a node without row data gives false. oParentID must be non-null, and the first cell
     * must hold a String because of the cast.
     */
    public final boolean compareID(TreeTableNode oNode, String oParentID)
    {
        final int OPR_NAME = 0;
        boolean bState = false;
        TreeTableRowData oData = null;
        TreeTableCellData oCellData = null;
        String strCellData = "";
        oData = (TreeTableRowData)oNode.getUserObject();
        if (null != oData)
        {
            oCellData = oData.getColumnData(OPR_NAME);
            strCellData = (String)oCellData.getCellDataValue();
            if (oParentID.equals(strCellData))
            {
                bState = true;
            }
        }

        return bState;
    }

    /**
     * TABLE_COLUMN_COUNT: the column number of operation table. it is always equal to 8.
     */
    protected static final int TABLE_COLUMN_COUNT = 8;
    /**
     * Model column indexes; they must stay in the same order as the headers and types built in
     * createTreeTableModel, because cells are placed and read by these numbers, and
     * TABLE_COLUMN_COUNT (8) sizes each row to hold indexes 0 to 7.
     */
    protected static final int OPERATION_NAME_INDEX = 0;
    protected static final int COMMAND_INDEX = 1;
    protected static final int NE_ID_INDEX = 2;
    protected static final int DEVICE_TYPE_INDEX = 3;
    protected static final int START_TIME_INDEX = 4;
    protected static final int END_TIME_INDEX = 5;
    protected static final int RESULT_INDEX = 6;
    protected static final int DESCRIPTION_INDEX = 7;

    protected boolean m_bIsBoardLevel = false;

    /**
     * Resource whose detailed results are fetched when a description link is clicked; it stays
     * null until assigned, and getCommandResultInfo, getExtendResultInfo and getUFCResultInfo
     * dereference it.
     */
    protected Resource m_oResource = null;
    protected ResourceManager m_oResourceMngr = ResourceManager.getInstance();
    /**
     * Task whose supported operations, id and device domain drive operation names, result texts
     * and link behaviour; it must be set before createTaskLevelOprNode, getResult or a click is
     * handled.
     */
    protected ITask m_oTaskObj = null;

    /**
     * Id of the operation whose rows are shown, -1 until set. It selects the stored-result key in
     * createDeviceNode, the icon mapping in getNodeStatus, the link rule in isShowLinkRender and
     * the report type in showCheckItemReport.
     */
    protected int m_iCurrentOprID = -1;
    /** m_oTaskTreeTable: Task Table */
    protected DCSortableTreeTable m_oTaskTreeTable;
    /**
     * Tree part of m_oOpResultTreeTable, taken in initializeTreeTable; it draws column 0 and maps
     * visible rows to nodes in mouseMoved.
     */
    protected JTree m_oTree;
    protected DCTreeTableModel m_oOpResultTreeTableModel;
    private static final long serialVersionUID = -9155004425005291867L;
    /**
     * Root of the model, set in createTreeTableModel; operation nodes are its direct children,
     * which is the only level createTaskLevelOprNode searches.
     */
    protected TreeTableNode m_oRootNode;
    /**
     * Column model installed on m_oOpResultTreeTable in jinit; toView and the click handler read
     * columns from it, so it must be the model the table really uses.
     */
    protected CustomTableColumnModel m_oCustomTableColumnModel = null;
    /**
     * Renderer shared by columns 1 to 6; transient, so it is skipped when the panel is serialized.
     */
    protected transient DCTreeTableCellRenderer m_oDefaultRenderer = null;
    /**
     * Renderer for the description column; both mouse handlers test for this type to decide
     * whether a cell behaves as a link.
     */
    protected TreeTableLinkRenderer m_oLinkRenderer = null;
    /**
     * Table this panel shows and owns, unlike m_oTaskTreeTable, which comes from outside.
     */
    protected DCSortableTreeTable m_oOpResultTreeTable;
    protected JScrollPane m_oOpResultScrollPane;

    /**
     * createDeviceNode : The method creates device node in the tree table.
     * @param oResList Resource Set
     * @param isTaskInprogress: whether task is running or not
     * @param oOperationNode: operation node
     */
    protected void createDeviceNode(THashSet<Resource> oResList, boolean isTaskInprogress,
                                    TreeTableNode oOperationNode)
    {
        Resource oRes = null;
        ResourceProgressInfo oResourceProgressInfo = null;
        DeviceTypeInfo oDeviceTypeInfo = null;
        TreeTableRowData oRow = null;
        TreeTableCellData oDeviceName = null;
        TreeTableCellData oDeviceIP = null;
        TreeTableCellData oNEID = null;
        TreeTableCellData oDevType = null;
        TreeTableCellData oStartTime = null;
        TreeTableCellData oEndTime = null;
        TreeTableCellData oResult = null;
        TreeTableCellData oDesc = null;
        TreeTableNode oDeviceNode = null;
        DeviceInfo deviceInfo = null;
        String strDevInfo = "";
        // String form of the current operation id; it is the key for stored results and is
        // compared with each progress record's operation id below.
        String curOprId = OperationIdStore.getInstance().getOperationStrId(m_iCurrentOprID);
        DCDebugTracer.traceDetail("[record information] curOprId : " + curOprId);
        for (Iterator<Resource> oResItor = oResList.iterator(); oResItor.hasNext(); )
        {
            oRes = oResItor.next();
            // Resources whose device the device manager no longer knows are left out of the tree.
            deviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(oRes.getDeviceID());
            if (null == deviceInfo)
            {
                continue;
            }

            oDeviceTypeInfo = deviceInfo.getDeviceTypeInfo();
            int iDevDomain = oDeviceTypeInfo.getDevDomain();

            // Resources with role type 3 that belong to a stack (stack id other than -1) get no
            // row of their own.
            if (3 == oRes.getRoleType() && (-1 != oRes.getStackId()))
            {
                continue;
            }

            strDevInfo = oDeviceTypeInfo.getDevTypeName();
            // The version is appended in parentheses, e.g. type name A and version B give A(B),
            // except for domain 4 devices or when the version name is null or empty.
            if (4 != iDevDomain
                && !StringUtils.isNullOrEmptyStr(oDeviceTypeInfo.getDevTypeVersionName()))
            {
                strDevInfo = strDevInfo + "(" + oDeviceTypeInfo.getDevTypeVersionName() + ")";
            }

            // While the task runs the live progress record is tried first; otherwise the stored
            // result for the current operation is taken.
            if (isTaskInprogress)
            {
                oResourceProgressInfo = oRes.getProgressInfo();
            }
            else
            {
                oResourceProgressInfo = oRes.getOprResultInfo(curOprId);
            }

            // A chosen record is kept only when it belongs to the current operation and the live
            // state is 1; every other case falls back to the stored result for the current
            // operation, which may be null. The live state is read from oRes.getProgressInfo(), so
            // that record must exist for each resource.
            if (null != oResourceProgressInfo)
            {
                int currState = oRes.getProgressInfo().getState();
                if (oResourceProgressInfo.getCurrentOperationId().equals(curOprId)
                    && currState == 1)
                {
                }
                else
                { // If state is in progress in current operation then show that operation otherwise last activibity of the operation will be shown in operation table.
                    oResourceProgressInfo = oRes.getOprResultInfo(curOprId);
                }

            }
            else
            {
                oResourceProgressInfo = oRes.getOprResultInfo(curOprId);
            }

            // add for the parsing file for device state is parsing
            boolean bResInParse = (oRes.getProgressInfo().getState() == 4);
            // A resource in live state 4 whose live record is for the current operation shows that
            // live record even when the checks above chose the stored one.
            if (bResInParse && oRes.getProgressInfo().getCurrentOperationId().equals(curOprId))
            {
                oResourceProgressInfo = oRes.getProgressInfo();
            }

            // initialize the values of the tree table row
            oRow = new TreeTableRowData(TABLE_COLUMN_COUNT, 2);
            // The device id is kept both on the row, where the tree renderer reads it for the
            // device icon, and as the name cell's node id, which mouseClicked later passes on as
            // the check item. Time, result and description cells start empty.
            oRow.setDevID(oRes.getDeviceID());
            oDeviceName = new TreeTableCellData(oRes.getDeviceName());
            oDeviceName.setNodeID(String.valueOf(oRes.getDeviceID()));
            oDeviceIP = new TreeTableCellData(oRes.getDeviceIP());
            oNEID = new TreeTableCellData("");
            oDevType = new TreeTableCellData(strDevInfo);
            oEndTime = new TreeTableCellData("");
            oStartTime = new TreeTableCellData("");
            oResult = new TreeTableCellData("");
            oDesc = new TreeTableCellData("");

            // Times, result and description are filled only when the chosen record is for the
            // current operation; otherwise the row shows just name, IP, device type and NE ID.
            if (null != oResourceProgressInfo && oResourceProgressInfo.getCurrentOperationId().equals(curOprId))
            {
                DCDebugTracer.traceDetail("[record information] oRes curOprId : "
                                          + oResourceProgressInfo.getCurrentOperationId());
                if (null != oResourceProgressInfo.getStartTime())
                {
                    oStartTime = new TreeTableCellData(StringUtils.convertTimeToString(oResourceProgressInfo.getStartTime()));
                }

                // States 0 and 1 get no result text; other states get the text from getResult
                // through its two-argument overload, so devLevel is false.
                if ((0 != oResourceProgressInfo.getState()
                     && 1 != oResourceProgressInfo.getState()))
                {
                    oResult =
                        new TreeTableCellData(getResult(oResourceProgressInfo.getResult(),
                                                        oResourceProgressInfo.getCurrentOperationId()));
                }

                // A description is filled only for a record that has an end time and carries error
                // info.
                if (null != oResourceProgressInfo.getEndTime())
                {
                    oEndTime = new TreeTableCellData(StringUtils.convertTimeToString(oResourceProgressInfo.getEndTime()));
                    if (null != oResourceProgressInfo.getErrorInfo())
                    {
                        // For this error number the description holds an ErrorInfo rather than
                        // text, which gives a hand cursor and a message dialog on click; its
                        // message prefers the live record's error info whenever a live record
                        // exists.
                        if (999293081 == oResourceProgressInfo.getErrorNo())
                        {
                            ErrorInfo oErrorInfo = null;
                            if (null != oRes.getProgressInfo())
                            {
                                oErrorInfo =
                                    new ErrorInfo(oResourceProgressInfo.getErrorNo(), oRes.getProgressInfo()
                                                                                          .getErrorInfo());
                            }
                            else
                            {
                                oErrorInfo =
                                    new ErrorInfo(oResourceProgressInfo.getErrorNo(), oResourceProgressInfo
                                                                                          .getErrorInfo());
                            }
                            oDesc = new TreeTableCellData(oErrorInfo);
                        }
                        else if (995098639 == oResourceProgressInfo.getErrorNo())
                        {
                            oDesc =
                                new TreeTableCellData(DCCommonUtil.getFailureStr("",
                                                                                 995098639));

                        }
                        else
                        {
                            oDesc = new TreeTableCellData(oResourceProgressInfo.getErrorInfo());
                        }
                    }
                }

            }
            else
            {
                DCDebugTracer.traceDetail("[record information] oRes oResourceProgressInfo is null. ");
            }

            oRow.setColumnData(OPERATION_NAME_INDEX, oDeviceName);
            oRow.setColumnData(COMMAND_INDEX, oDeviceIP);

            // Column 2 is set only for domain 4 devices; for other devices the empty NE ID cell
            // made above is not placed in the row.
            if (4 == iDevDomain)
            {
                oNEID = new TreeTableCellData(getShowDevIdInfo(oRes.getDeviceID()));
                oRow.setColumnData(NE_ID_INDEX, oNEID);
            }
            oRow.setColumnData(DEVICE_TYPE_INDEX, oDevType);
            oRow.setColumnData(START_TIME_INDEX, oStartTime);
            oRow.setColumnData(END_TIME_INDEX, oEndTime);
            oRow.setColumnData(RESULT_INDEX, oResult);

            DCDebugTracer.traceDetail("[record information] oDesc : " + oDesc);
            oRow.setColumnData(DESCRIPTION_INDEX, oDesc);

            // Each resource becomes a child of oOperationNode in the set's iteration order, which
            // a hash set does not fix.
            oDeviceNode = new TreeTableNode(oRow);
            oOperationNode.add(oDeviceNode);
        }

        DCDebugTracer.traceDetail("[record information] construct tree end..");
    }

    /**
     * createTaskLevelOprNode : The method creates operation node in the tree table.
     * @return TreeTableNode
     */
    public TreeTableNode createTaskLevelOprNode()
    {
        // The name comes from the task's supported operations matched on m_iCurrentOprID; it is
        // empty when no operation matches.
        String strOprName = getOperationNameBasedOnOprID();
        TreeTableRowData oOprRow = null;
        TreeTableCellData oOprNameCell = null;
        int i = 0;
        final int OPR_NAME = 0;
        TreeTableNode oNode = null;
        TreeTableRowData oData = null;
        TreeTableCellData oCellData = null;
        String strCellData = null;
        // Only the root's direct children are searched, and the first whose first cell equals the
        // name is reused, e.g. two calls for the same operation id return the same node while that
        // node stays attached to the root.
        int iCount = m_oRootNode.getChildCount();

        // Code to check if current operation node exists
        for (i = 0; i < iCount; i++)
        {
            oNode = (TreeTableNode)m_oRootNode.getChildAt(i);
            oData = (TreeTableRowData)oNode.getUserObject();
            if (null != oData)
            {
                oCellData = oData.getColumnData(OPR_NAME);
                strCellData = (String)oCellData.getCellDataValue();

                if (strOprName.equals(strCellData))
                {
                    return oNode;
                }
            }
        }

        // end check

        // create the new operation.
        oOprRow = new TreeTableRowData(TABLE_COLUMN_COUNT, 4);
        // A new node is only returned, not added to m_oRootNode; the caller must attach it, or the
        // next call will not find it and will create another.
        oOprNameCell = new TreeTableCellData(strOprName);
        oOprRow.setColumnData(OPR_NAME, oOprNameCell);
        oNode = new TreeTableNode(oOprRow);
        return oNode;
    }

    /**
     * Class Name : OperationTableMouseListener
     */
    class OperationTableMouseListener extends MouseAdapter
    {
        OperationTableMouseListener()
        {
            super();
        }

        /**
         * Acts only on clicks in the description column when that column's renderer is the link
         * renderer; toView maps model index 7 to its view position, and -1 means the column is
         * absent.
         */
        @Override
        public void mouseClicked(MouseEvent oMouseEvent)
        {
            Point oPoint = oMouseEvent.getPoint();

            Object oRenderer = null;
            if (-1 != toView(DESCRIPTION_INDEX))
            {
                oRenderer = m_oCustomTableColumnModel.getColumn(toView(DESCRIPTION_INDEX)).getCellRenderer();
            }

            if (null != oRenderer && m_oOpResultTreeTable.columnAtPoint(oPoint) == toView(DESCRIPTION_INDEX)
                && oRenderer instanceof TreeTableLinkRenderer)
            {
                // MOUSE_MOVED_OVER_ROW is shared with mouseMoved and showCheckItemReport.
                // Here it is reset to the selected row, which showCheckItemReport later reads for
                // the result column. All of these run on the event dispatch thread.
                MOUSE_MOVED_OVER_ROW = m_oOpResultTreeTable.getSelectedRow();
                String strChkItem = "";
                TreeTableCellData oCellData =
                    (TreeTableCellData)m_oOpResultTreeTable.getValueAt(MOUSE_MOVED_OVER_ROW, 0);
                // Row 0 showing the pre-check or post-check operation name ends here, so the top
                // operation row opens nothing.
                if (0 == MOUSE_MOVED_OVER_ROW
                    && (oCellData.toString().equals(ResourceManager.getInstance().getResString("UPGRADE_PRECHECK")) || oCellData
                        .toString().equals(ResourceManager.getInstance().getResString("UPGRADE_POSTCHECK"))))
                {
                    return;
                }

                // The row must hold description, start time and end time cells; a row missing any
                // of them opens nothing.
                oCellData = (TreeTableCellData)m_oOpResultTreeTable.getValueAt(MOUSE_MOVED_OVER_ROW, DESCRIPTION_INDEX);

                TreeTableCellData oStartTimeCellData =
                    (TreeTableCellData)m_oOpResultTreeTable.getValueAt(MOUSE_MOVED_OVER_ROW, START_TIME_INDEX);
                TreeTableCellData oEndTimeCellData =
                    (TreeTableCellData)m_oOpResultTreeTable.getValueAt(MOUSE_MOVED_OVER_ROW, END_TIME_INDEX);

                if (null != oCellData && (null != oStartTimeCellData) && (null != oEndTimeCellData))
                {
                    // Operation 8 with an activation error, as decided by isShowLinkRender, opens
                    // the pre/post activate comparison instead of a report.
                    if (8 == m_iCurrentOprID && isShowLinkRender(m_iCurrentOprID))
                    {
                        showCompareResult();
                        return;
                    }
                    else
                    {
                        if (oCellData.getCellDataValue() instanceof String)
                        {
                            String strCmd = (String)oCellData.getCellDataValue();

                            // Only the view-detail text or the error description for 995098639
                            // counts as a link; any other string opens nothing, and neither does
                            // any task in device domain 1.
                            if (!(strCmd.equals(DCFrameWorkUtil.getLocalizedString("CHECK_REPORT_VIEW_DETAIL")) || ErrorCodeReader
                                .getInstance()
                                .getErrorDesc(BigInteger.valueOf(995098639L)).equals(strCmd)))
                            {
                                return;
                            }
                            if (1 == m_oTaskObj.getDeviceType().getDeviceDomain())
                            {
                                return;
                            }
                            oCellData =
                                (TreeTableCellData)m_oOpResultTreeTable
                                    .getValueAt(MOUSE_MOVED_OVER_ROW, OPERATION_NAME_INDEX);
                            // Device rows keep the device id as the first cell's node id (see
                            // createDeviceNode), so that id becomes the check item; it stays empty
                            // when the cell is missing.
                            if (null != oCellData)
                            {
                                strChkItem = oCellData.getNodeID();
                            }

                            String sLink =
                                ((TreeTableCellData)m_oOpResultTreeTable
                                    .getValueAt(MOUSE_MOVED_OVER_ROW, DESCRIPTION_INDEX)).toString();

                            // A description whose text is empty opens nothing.
                            if (null != sLink && !"".equals(sLink))
                            {
                                showCheckItemReport(strChkItem);
                            }

                        }
                        else if (oCellData.getCellDataValue() instanceof ErrorInfo)
                        {
                            // An ErrorInfo description opens a line-wrapped message dialog only
                            // for error 999293081, the code createDeviceNode stores as ErrorInfo.
                            ErrorInfo oErrorInfo = (ErrorInfo)oCellData.getCellDataValue();
                            String strMessage = oErrorInfo.toString();

                            if (999293081 == oErrorInfo.getErrorCode())
                            {
                                ViewCommandResultDialog dialog = new ViewCommandResultDialog(strMessage);
                                dialog.setTitle(DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT"));
                                // wrap long messages
                                dialog.getContentTextArea().setLineWrap(true);
                                dialog.setVisible(true);
                            }
                        }

                    }
                }

            }
        }

        @Override
        public void mouseExited(MouseEvent oMouseEvent)
        {
            // Leaving the table resets the cursor through DCFrameWorkUtil, undoing a hand cursor
            // set by mouseMoved.
            DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
        }

    }

    // End of Mouse Clicked class

    private static String POST_CHECK_OPER = DCFrameWorkUtil.getLocalizedString("UPGRADE_POSTCHECK");

    /** PRE_CHECK_OPER. */
    private static String PRE_CHECK_OPER = DCFrameWorkUtil.getLocalizedString("UPGRADE_PRECHECK");

    /** UFC_OPER. */
    private static String UFC_OPER = DCFrameWorkUtil.getLocalizedString("UFC_OPERATION");

    /**
     * TreeTableCustomRenderer: renders the tree column with an icon per node type.
     */
    class TreeTableCustomRenderer implements TreeCellRenderer
    {
        /**
         * serialVersionUID: This is for serialization
         */
        private static final long serialVersionUID = 1L;

        /**
         * Builds a new opaque label for each cell: icon by node type and status, text from the
         * node's toString. Colours follow the table's row selection rather than the tree's
         * bIsSelected flag.
         */
        public Component getTreeCellRendererComponent(JTree oTree, Object oValue, boolean bIsSelected,
                                                      boolean bIsExpanded, boolean bIsLeaf, int iRow, boolean bHasFocus)
        {
            JLabel oLabel = new JLabel();
            oLabel.setOpaque(true);
            oLabel.setIconTextGap(8);
            ImageIcon oSelectIcon = null;

            oLabel.setBorder(DCConstants.DEFAULT_TABLE_CELL_BORDER);
            TreeTableNode oNode = (TreeTableNode)oValue;
            TreeTableRowData oNodeInfo = (TreeTableRowData)oNode.getUserObject();
            if (oNodeInfo != null)
            {
                // Set the icon according to the node type
                if (4 == oNodeInfo.getNodeType())
                {
                    oSelectIcon = m_oResourceMngr.getImage("ready.gif");
                }
                else if (5 == oNodeInfo.getNodeType())
                {
                    // Node type 5 maps the code from getNodeStatus to an icon, e.g. 1 gives
                    // rpt_normal, 2 rpt_failure and 6 pause_red; 0 and any unmapped code give
                    // play_red.
                    switch (getNodeStatus(oNodeInfo))
                    {
                        case 0:
                            oSelectIcon = m_oResourceMngr.getImage("play_red.gif");
                            break;

                        case 1:
                            oSelectIcon = m_oResourceMngr.getImage("rpt_normal.gif");
                            break;

                        case 2:
                            oSelectIcon = m_oResourceMngr.getImage("rpt_failure.gif");
                            break;

                        case 3:
                            oSelectIcon = m_oResourceMngr.getImage("rpt_alarm.gif");
                            break;

                        case 4:
                            oSelectIcon = m_oResourceMngr.getImage("rpt_nocompare.gif");
                            break;

                        case 5:
                            oSelectIcon = m_oResourceMngr.getImage("rpt_noresult.gif");
                            break;

                        case 6:
                            oSelectIcon = m_oResourceMngr.getImage("pause_red.gif");
                            break;

                        default:
                            oSelectIcon = m_oResourceMngr.getImage("play_red.gif");
                            break;
                    }
                }
                else if (2 == oNodeInfo.getNodeType())
                {
                    // Device rows (type 2) get an icon for the device's NE type, read from a
                    // Resource user object when there is one and otherwise from the row's device
                    // id.
                    if (oNodeInfo.getUserObject() instanceof Resource)
                    {
                        Resource oResource = (Resource)oNodeInfo.getUserObject();
                        int iDevID = oResource.getDeviceID();
                        oSelectIcon = ResourceManager.getInstance().getNeTypeImage(iDevID);
                    }
                    else if (oNodeInfo instanceof TreeTableRowData)
                    {
                        TreeTableRowData oRowData = oNodeInfo;
                        int iDevID = oRowData.getDevID();
                        oSelectIcon = ResourceManager.getInstance().getNeTypeImage(iDevID);
                    }
                    else
                    {
                        oSelectIcon = ResourceManager.getInstance().getImage("ic_device.gif");
                    }
                }

                oLabel.setIcon(oSelectIcon);
            }
            // Matching the table's selection keeps the tree column in step with the other cells; a
            // selected row gets white text.
            if (m_oOpResultTreeTable.isRowSelected(iRow))
            {
                oLabel.setBackground(m_oOpResultTreeTable.getSelectionBackground());
                oLabel.setForeground(Color.WHITE);
            }
            else
            {
                oLabel.setBackground(m_oOpResultTreeTable.getBackground());
                oLabel.setForeground(m_oOpResultTreeTable.getForeground());
            }
            oLabel.setText(oValue.toString());
            return oLabel;
        }

    }

    private void createTreeTableModel()
    {
        // Eight headers in the order of the *_INDEX constants; column 0 is typed as TreeTableModel
        // so it carries the tree, it is the only editable column, and no column is sortable.
        String[] strColumnNames = {
            m_oResourceMngr.getResString("SUB_OPERATION"), // operation_Name_Index=0;
            m_oResourceMngr.getResString("DEVICE_TABLE_HEADER_RESOURCE_IP"), // command_index=1;
            m_oResourceMngr.getResString("NE_ID"), // NE ID
            m_oResourceMngr.getResString("DEVICE_TYPE"),
            m_oResourceMngr.getResString("OPERATTION_RESULT_START_TIME"),
            m_oResourceMngr.getResString("OPERATTION_RESULT_END_TIME"),
            m_oResourceMngr.getResString("DEVICE_PROGRESS_TABLE_OPERATION_RESULT"),
            m_oResourceMngr.getResString("DETAILS_BUTTON")};
        Class[] oArrColumnTypes =
            {TreeTableModel.class, String.class, String.class, String.class, String.class, String.class,
                String.class, String.class};
        boolean[] oArrSortableColumns = {false, false, false, false, false, false, false, false};
        boolean[] oArrEditableColumns = {true, false, false, false, false, false, false, false};
        m_oOpResultTreeTableModel =
            new DCTreeTableModel(strColumnNames, oArrColumnTypes, oArrSortableColumns, oArrEditableColumns);
        m_oRootNode = m_oOpResultTreeTableModel.getRoot();
        // A fresh, empty column model; jinit installs it on the table and fills it with
        // createDefaultColumnsFromModel, so this method must run first.
        m_oCustomTableColumnModel = new CustomTableColumnModel();

        oArrColumnTypes = null;
        oArrSortableColumns = null;
        oArrEditableColumns = null;
    }

    /**
     * getCommandResultInfo: get overall result information.
     * @param strChkItem String
     *
     * @return List
     */
    protected List<String> getCommandResultInfo(String strChkItem, int iReportType)
    {
        // Returns null when the request fails, after showing an error dialog, and also when the
        // response is for operation 3, whose data is an upgrade feasibility result read by
        // getUFCResultInfo instead; otherwise it returns the list TaskCommUtil builds from the
        // command result part.
        List<String> oTaskResultList = null;

        // get result information from deviceinfo
        AsnDCGetDetailResultRsp oAsnDCGetDetailResultRsp = null;
        try
        {
            oAsnDCGetDetailResultRsp =
                TaskSyncCommController.getInstance().getDetailsResultList(m_oTaskObj.getTaskId(),
                                                                          m_oResource.getDeviceID(), iReportType,
                                                                          strChkItem);
        }
        catch (DCException e)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                           DCFrameWorkUtil.getLocalizedString("GET_COMMAND_RESULT_ERROR"),
                                           DCFrameWorkUtil.getLocalizedString("ERROR"), 0);
            return null;
        }

        // No need for UFC Operation
        if (3 != oAsnDCGetDetailResultRsp.enOperationId.value)
        {
            oTaskResultList = TaskCommUtil.getCommandResultList(oAsnDCGetDetailResultRsp.oAsnDCGetCommandResultRsp);
        }

        return oTaskResultList;
    }

    /**
     * getExtendResultInfo: get extend operation result information.
     *
     * @return List
     */
    private List<String[]> getExtendResultInfo()
    {
        // Returns null after an error dialog when the request fails. Otherwise each kept row is
        // the response row shifted right by one cell, with a running index in cell 0.
        List<String[]> oTaskResultList = new ArrayList<String[]>();

        // get extend operation result information from deviceinfo
        AsnGetDCExtendCheckResultRsq asnGetDCExtendCheckResultRsq = null;
        try
        {
            asnGetDCExtendCheckResultRsq =
                TaskSyncCommController.getInstance().getExtendDetailsResultList(m_oTaskObj.getTaskId(),
                                                                                m_oResource.getDeviceID());
        }
        catch (DCException e)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                           BigInteger.valueOf(989859153L),
                                           DCFrameWorkUtil.getLocalizedString("ERROR"), 0);
            return null;
        }

        // The table result read from the extend check response
        AsnExtendCheckResult asnExtendCheckResult = asnGetDCExtendCheckResultRsq.oAsnExtendCheckResult;
        AsnExtendCheckResultLst asnExtendCheckResultLst = asnExtendCheckResult.oAsnExtendCheckResultLst;

        int k = 0;

        // The first row is always kept, and showCheckItemReport uses it as the header; a later row
        // is kept only when some cell, trimmed and upper-cased, equals (YES). Example: rows [Name,
        // Flag], [a, no], [b, (yes)] become [0, Name, Flag] and [1, b, (yes)].
        for (int i = 0; i < asnExtendCheckResultLst.size(); i++)
        {
            AsnExtendCheckResultRowLst asnExtendCheckResultRowLst =
                (AsnExtendCheckResultRowLst)asnExtendCheckResultLst.get(i);
            String[] tmp = new String[asnExtendCheckResultRowLst.size() + 1];
            boolean isNeedToAdd = false;
            for (int j = 0; j < asnExtendCheckResultRowLst.size(); j++)
            {
                AsnDCExtendCheckResultEle asnDCExtendCheckResultEle =
                    (AsnDCExtendCheckResultEle)asnExtendCheckResultRowLst.get(j);
                tmp[j + 1] = new String(asnDCExtendCheckResultEle.strValue);
                String tmpStr = tmp[j + 1].trim().toUpperCase();
                if ("(YES)".equals(tmpStr))
                {
                    isNeedToAdd = true;
                }
            }

            if (i == 0 || isNeedToAdd == true)
            {
                oTaskResultList.add(tmp);
                // Writing the index after the add still lands in the list, because the list holds
                // this same array.
                tmp[0] = String.valueOf(k);
                k++;
                isNeedToAdd = false;
            }

        }

        return oTaskResultList;
    }

    /**
     * Maps a row's stored status to an icon code for the renderer. For operations 4, 16, 32 and
     * 33, statuses 1 to 4 pass through; for other operations 3 becomes 1, 2 stays 2 and 4 becomes
     * 6. Anything else gives 0, e.g. status 4 under operation 8 gives 6 (pause_red), while under
     * operation 4 it gives 4 (rpt_nocompare).
     */
    private int getNodeStatus(TreeTableRowData oNodeInfo)
    {
        int iStatus = -1;
        if ((4 == m_iCurrentOprID) || (16 == m_iCurrentOprID)
            || (32 == m_iCurrentOprID)
            || (33 == m_iCurrentOprID))
        {
            switch (oNodeInfo.getNodeStatus())
            {
                case 1:
                    iStatus = 1;
                    break;

                case 2:
                    iStatus = 2;
                    break;

                case 3:
                    iStatus = 3;
                    break;

                case 4:
                    iStatus = 4;
                    break;

                default:
                    iStatus = 0;
                    break;
            }

        }
        else
        {
            switch (oNodeInfo.getNodeStatus())
            {
                case 3:
                    iStatus = 1;
                    break;

                case 2:
                    iStatus = 2;
                    break;

                case 4:
                    iStatus = 6;
                    break;

                default:
                    iStatus = 0;
                    break;
            }
        }
        return iStatus;
    }

    /**
     * getOperationNameBasedOnOprID : The method give the name of operation
     * @return String
     * */

    private String getOperationNameBasedOnOprID()
    {

        // Linear search of the task's supported operations; the first id match wins, and an empty
        // string is returned when none matches.
        String strOperationName = "";
        List<ITaskDeviceOperation> oOprList = m_oTaskObj.getSupportedOperation();
        int iLen = oOprList.size();
        IOperation oObj = null;

        int i = 0;
        for (i = 0; i < iLen; i++)
        {
            oObj = oOprList.get(i);
            if (m_iCurrentOprID == oObj.getOperationId())
            {
                strOperationName = oObj.getOperationName();
                break;
            }
        }
        oObj = null;
        return strOperationName;
    }

    /**
     * Localized operation names, read once when the class is initialized, that getResult matches
     * to choose the device-level success text.
     */
    private static String SAVE = DCFrameWorkUtil.getLocalizedString("LOG_FILTER_DIALOG_OPERATION_TYPE_15");

    private static String BACKUP = DCFrameWorkUtil.getLocalizedString("LOG_FILTER_DIALOG_OPERATION_TYPE_3");

    private static String ACTIVE = DCFrameWorkUtil.getLocalizedString("LOG_FILTER_DIALOG_OPERATION_TYPE_9");

    private static String ACTIVE_BEFORE = DCFrameWorkUtil.getLocalizedString("LOG_FILTER_DIALOG_OPERATION_TYPE_39");

    private static String ACTIVE_AFTER = DCFrameWorkUtil.getLocalizedString("LOG_FILTER_DIALOG_OPERATION_TYPE_40");

    private static String LOAD_SOFTWARE =
        DCFrameWorkUtil.getLocalizedString("LOG_FILTER_DIALOG_OPERATION_TYPE_8");

    private static String LOAD_PATCH = DCFrameWorkUtil.getLocalizedString("LOG_FILTER_DIALOG_OPERATION_TYPE_7");

    private static String DEL_PATCH = DCFrameWorkUtil.getLocalizedString("LOG_FILTER_DIALOG_OPERATION_TYPE_12");

    private static String UPDATE_PATCH =
        DCFrameWorkUtil.getLocalizedString("LOG_FILTER_DIALOG_OPERATION_TYPE_45");

    /**
     * getResult: get operation string description was applied in task table. We show success for some operations
     * result when overall task succeded.
     * @param iOprResult operation status
     * @param sourceOper tha name of operation need to be show
     * @return String
     */
    protected String getResult(int iOprResult, final String sourceOper, final boolean devLevel)
    {
        // Maps an operation outcome to display text: 3 gives not run, 1 failure, 2 paused, and any
        // other unlisted value an empty string. For outcome 0, UFC, pre-check and post-check
        // operations, given by localized name or the literal PreCheck or PostCheck, get the
        // completion constant.
        String str = "";

        switch (iOprResult)
        {
            case 3:
                str = DCFrameWorkUtil.getLocalizedString("TASK_STATE_NOT_RUN");
                break;
            case 0:

                if (null != sourceOper)
                {
                    if (UFC_OPER.equals(sourceOper) || PRE_CHECK_OPER.equals(sourceOper)
                        || "PreCheck".equals(sourceOper) || POST_CHECK_OPER.equals(sourceOper)
                        || "PostCheck".equals(sourceOper))
                    {
                        str = DCConstants.OPEREATION_COMPLETE;
                    }
                    else
                    {
                        // In device domain 4, outcome 0 for ALARM, HEALTH or EXTENDCHECK gives the
                        // TASK_STATUS_0 text and any other operation the success text; outside
                        // domain 4 every remaining branch gives the success text, the last one
                        // also tracing its inputs. Example: HEALTH in domain 4 gives
                        // TASK_STATUS_0, while in domain 2 it gives the success text.
                        if (4 == m_oTaskObj.getDeviceType().getDeviceDomain())
                        {
                            String alarmCheck = "ALARM";
                            String helalth = "HEALTH";
                            String extendCheck = "EXTENDCHECK";
                            if (0 != StringUtils.compareStr(PRE_CHECK_OPER, sourceOper)
                                && 0 != StringUtils.compareStr(POST_CHECK_OPER, sourceOper)
                                && 0 != StringUtils.compareStr(alarmCheck, sourceOper)
                                && 0 != StringUtils.compareStr(helalth, sourceOper)
                                && 0 != StringUtils.compareStr(extendCheck, sourceOper)
                                && 0 != StringUtils.compareStr("PreCheck", sourceOper)
                                && 0 != StringUtils.compareStr("PostCheck", sourceOper))
                            {
                                str = DCFrameWorkUtil.getLocalizedString("TASK_SUCCESS_MESSAGE");
                            }
                            else
                            {
                                str = DCFrameWorkUtil.getLocalizedString("TASK_STATUS_0");
                            }

                        }
                        else if (devLevel
                                 && (SAVE.equals(sourceOper) || BACKUP.equals(sourceOper) || ACTIVE.equals(sourceOper)
                                     || ACTIVE_BEFORE.equals(sourceOper) || LOAD_SOFTWARE.equals(sourceOper) || ACTIVE_AFTER
                                         .equals(sourceOper)))
                        {
                            str = DCFrameWorkUtil.getLocalizedString("TASK_SUCCESS_MESSAGE");
                        }
                        else if (devLevel && 2 == m_oTaskObj.getDeviceType().getDeviceDomain()
                                 && (LOAD_PATCH.equals(sourceOper) || DEL_PATCH.equals(sourceOper) || UPDATE_PATCH
                                     .equals(sourceOper)))
                        {
                            str = DCFrameWorkUtil.getLocalizedString("TASK_SUCCESS_MESSAGE");
                        }
                        else
                        {
                            DCDebugTracer.trace("AbstractTaskSubOperationTablePanel#getResult: iOprResult-->"
                                                + iOprResult + ";sourceOper-->" + sourceOper + ";devLevel-->"
                                                + devLevel + ";DeviceDomain-->"
                                                + m_oTaskObj.getDeviceType().getDeviceDomain());
                            str = DCFrameWorkUtil.getLocalizedString("TASK_SUCCESS_MESSAGE");
                        }
                    }
                }
                else
                {
                    str = DCFrameWorkUtil.getLocalizedString("TASK_SUCCESS_MESSAGE");
                }

                break;
            case 1:
                str = DCFrameWorkUtil.getLocalizedString("TASK_FAILURE_MESSAGE");
                break;
            case 2:
                str = DCFrameWorkUtil.getLocalizedString("TASK_STATE_PAUSED");
                break;
            default:
                str = "";
                break;
        }// end of switch

        return str;
    }

    /**
     * Overload that treats the row as not device level, passing devLevel false.
     */
    protected String getResult(int iOprResult, final String sourceOper)
    {
        return getResult(iOprResult, sourceOper, false);
    }

    /**
     * Text for the NE ID column. An unknown device has its own id parsed by parseNEIDInt, a
     * protocol 2 device has its NE device id parsed the same way, and any other device shows its
     * NeTId as stored.
     */
    protected String getShowDevIdInfo(final int iDevId)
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
        else
        {
            return devInfo.getNeTId();
        }

    }

    /**
     * getUFCResultInfo: get ufc result information.
     * @param strChkItem String
     * @param iReportType int
     *
     * @return AsnUpgradeFeasibilityRsp
     */
    private AsnUpgradeFeasibilityRsp getUFCResultInfo(String strChkItem, int iReportType)
    {
        // A failed request shows an error dialog and leaves the response null, so null is
        // returned; null is also returned when the response is not for operation 3. Unlike
        // getCommandResultInfo, this method takes the dialog texts from the resource manager.
        AsnDCGetDetailResultRsp oAsnDCGetDetailResultRsp = null;
        try
        {
            oAsnDCGetDetailResultRsp =
                TaskSyncCommController.getInstance().getDetailsResultList(m_oTaskObj.getTaskId(),
                                                                          m_oResource.getDeviceID(), iReportType,
                                                                          strChkItem);
        }
        catch (DCException e)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                           m_oResourceMngr.getResString("GET_COMMAND_RESULT_ERROR"),
                                           m_oResourceMngr.getResString("ERROR"), 0);
        }

        if (null != oAsnDCGetDetailResultRsp && 3 == oAsnDCGetDetailResultRsp.enOperationId.value)
        {
            return oAsnDCGetDetailResultRsp.oAsnUpgradeFeasibilityRsp;
        }

        return null;
    }

    /**
     * Holds the row under the pointer or the selected row, depending on which mouse handler ran
     * last. It is -1 until the first mouse event.
     */
    private int MOUSE_MOVED_OVER_ROW = -1;

    /**
     * The method intializes the cell renderers of the tree and the table columns
     */
    private void initializeCellRenderers()
    {
        // Column indexes here are view positions in the table's column model; they equal the model
        // indexes because column reordering is turned off. Column 0 is the tree and is drawn by
        // TreeTableCustomRenderer through the tree.
        m_oTree.setCellRenderer(new TreeTableCustomRenderer());

        TableColumnModel oColumnModel = m_oOpResultTreeTable.getColumnModel();

        // One renderer instance with a grey left border serves columns 1 to 6.
        m_oDefaultRenderer = new DCTreeTableCellRenderer(m_oOpResultTreeTable, 2);
        m_oDefaultRenderer.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.gray));
        oColumnModel.getColumn(1).setCellRenderer(m_oDefaultRenderer);

        for (int i = 2; i <= 6; i++)
        {
            oColumnModel.getColumn(i).setCellRenderer(m_oDefaultRenderer);
        }

        // Column 7 alone gets the link renderer, which both mouse handlers test for.
        m_oLinkRenderer = new TreeTableLinkRenderer(m_oOpResultTreeTable, 2);
        m_oLinkRenderer.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.gray));
        oColumnModel.getColumn(7).setCellRenderer(m_oLinkRenderer);

        oColumnModel = null;
    }

    /**
     * initializeTreeTable : Initializing the tree table
     */
    private void initializeTreeTable()
    {

        // Initialize Tree
        m_oTree = m_oOpResultTreeTable.getTree();
        m_oTree.setName("TaskMgmt_TaskTablePanelPanel_m_oTaskTree");

        m_oOpResultTreeTable.getTableHeader().setReorderingAllowed(false);

        // The first column may be resized between 40 and 800 pixels and starts at 150.
        final int MINWIDTH = 40;
        final int PREFERED_WIDTH = 150;
        final int MAXWIDTH = 800; // MAX WIDTH OF FIRST COLUMN

        TableColumn oFirstColumn = m_oCustomTableColumnModel.getColumn(0);
        oFirstColumn.setMinWidth(MINWIDTH);
        oFirstColumn.setPreferredWidth(PREFERED_WIDTH); // PREFERRED WIDTH
        oFirstColumn.setMaxWidth(MAXWIDTH); // MAX WIDTH OF FIRST COLUMN

        // Nodes expand or collapse on a double click, so a single click selects a row without
        // toggling it.
        m_oTree.setToggleClickCount(2);
        initializeCellRenderers();
        // Runs after jinit's setRowHeight(21), so 20 is the height that remains.
        m_oOpResultTreeTable.setRowHeight(20);
        m_oOpResultTreeTable.setShowHorizontalLines(true);
        m_oOpResultTreeTable.setShowVerticalLines(false);
        m_oOpResultTreeTable.setColumnSelectionAllowed(false);
        m_oOpResultTreeTable.setRowSelectionAllowed(true);
        m_oOpResultTreeTable.getTableHeader().addMouseListener(new TableColumnFitAdapter());
    }

    /**
     * Tells whether the description column shows links for the given operation
     */
    protected boolean isShowLinkRender(final int iCurrentOprID)
    {
        // Operations 28, 29, 4 and 16 show links unless the task's device domain is 1. Operation 8
        // shows them only when m_oResource has a stored ActivateSoftware result with a non-zero
        // error type; error type 0 or no such record gives false, and so does every other id.
        if (((28 == iCurrentOprID)
             || (29 == iCurrentOprID)
             || (4 == iCurrentOprID) || (16 == iCurrentOprID))
            && (1 != m_oTaskObj.getDeviceType().getDeviceDomain()))
        {
            return true;
        }
        else if ((8 == iCurrentOprID) && (null != m_oResource))
        {
            ResourceProgressInfo oResProgressInfo = m_oResource.getOprResultInfo("ActivateSoftware");
            if ((null != oResProgressInfo) && (0 != oResProgressInfo.getErrorType()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * isTelnetDevicePresent : The method verifies if telnet device is present among device list
     * @param oDevType DeviceType
     * @return boolean
     * */
    protected boolean isTelnetDevicePresent(final DeviceType oDevType)
    {
        // Reads the selection of m_oTaskTreeTable, not of this panel's table, and returns false at
        // the first step that fails: no selected row, no tree path for it, a node without
        // TreeTableRowData, or row data whose user object is not a Resource.
        boolean bTelnetSupported = false;

        int iSelectedRow = m_oTaskTreeTable.getSelectedRow();
        if (-1 == iSelectedRow)
        {

            return bTelnetSupported;
        }

        TreeTableNode oNode = null;
        TreeTableRowData oRowData = null;

        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(iSelectedRow);
        if (null == oTreePath)
        {

            return bTelnetSupported;
        }

        oNode = (TreeTableNode)oTreePath.getLastPathComponent();

        if (!(oNode.getUserObject() instanceof TreeTableRowData))
        {

            return bTelnetSupported;
        }

        oRowData = (TreeTableRowData)oNode.getUserObject();
        if (!(oRowData.getUserObject() instanceof Resource))
        {
            return bTelnetSupported;
        }

        Resource oRes = (Resource)oRowData.getUserObject();

        // 0x1000 : telnet upgrade mode
        if ((0x1000 & oRes.getUpgradeMode()) != 0)
        {
            // Only bit 0x1000 of the upgrade mode is tested, e.g. mode 0x1001 gives true and
            // 0x0001 gives false.
            bTelnetSupported = true;
        }

        return bTelnetSupported;
    }

    /**
     * Component initialization. Add components to tree table panel.
     */
    protected void jinit()
    {
        // The model and column model must exist before the table is built. Setting the custom
        // column model before createDefaultColumnsFromModel makes the columns land in
        // m_oCustomTableColumnModel, the model toView reads.
        createTreeTableModel();
        m_oOpResultTreeTable = new DCSortableTreeTable(m_oOpResultTreeTableModel);
        m_oOpResultTreeTable.setName("Tree_Table_taskmgmt.view.common");
        m_oOpResultTreeTable.setColumnModel(m_oCustomTableColumnModel);
        m_oOpResultTreeTable.createDefaultColumnsFromModel();
        m_oOpResultTreeTable.setShowHorizontalLines(true);
        m_oOpResultTreeTable.getTableHeader().setReorderingAllowed(false);
        m_oOpResultTreeTable.setRowHeight(21);
        m_oOpResultTreeTable.getTableHeader()
            .setPreferredSize(new Dimension(m_oOpResultTreeTable.getSize().width, 21));
        // With automatic column creation off, the table keeps its columns and their renderers when
        // the model later reports a structure change.
        m_oOpResultTreeTable.setAutoCreateColumnsFromModel(false);
        // Both listeners write MOUSE_MOVED_OVER_ROW and rely on toView, so they need the column
        // setup above.
        m_oOpResultTreeTable.addMouseMotionListener(new OperationTableMouseMotionListener());
        m_oOpResultTreeTable.addMouseListener(new OperationTableMouseListener());
        m_oOpResultTreeTable.setRowSelectionAllowed(true);
        // Initialize Tree table
        initializeTreeTable();
        m_oOpResultScrollPane = new JScrollPane(m_oOpResultTreeTable);
        m_oOpResultScrollPane.setName("Tree_Table_Scrollpane_taskmgmt.view.common");
        m_oOpResultScrollPane.setName("TaskMgmt_TaskTablePanelPanel_m_oScrollPane");

        // The scroll pane is the only child, and the GridLayout set next stretches it over the
        // whole panel.
        this.add(m_oOpResultScrollPane);

        // initiallize Main Panel.
        this.setLayout(new GridLayout());
        this.setFocusable(true);
    }

    /**
     * Class Name : OperationTableMouseMotionListener
     */
    class OperationTableMouseMotionListener extends MouseMotionAdapter
    {
        /**
         * Shows a hand cursor only over description cells whose text is one of the two link texts
         * and whose renderer is TreeTableLinkRenderer, or that hold an ErrorInfo. Everywhere else
         * in that column the default cursor is restored.
         */
        @Override
        public void mouseMoved(MouseEvent oMouseEvent)
        {
            Point oPoint = oMouseEvent.getPoint();

            if (-1 != toView(DESCRIPTION_INDEX)
                && m_oOpResultTreeTable.columnAtPoint(oPoint) == toView(DESCRIPTION_INDEX))
            {
                Cursor oCur;

                // The row is recomputed from the pointer on each move, overwriting any row a click
                // set.
                MOUSE_MOVED_OVER_ROW = 0;
                MOUSE_MOVED_OVER_ROW = m_oOpResultTreeTable.rowAtPoint(oPoint);

                // The node is looked up through the tree's visible rows; mouseClicked sets
                // MOUSE_MOVED_OVER_ROW again before using it.
                TreePath oRowPath = m_oTree.getPathForRow(MOUSE_MOVED_OVER_ROW);
                TreeTableNode oNode = (null == oRowPath) ? null : (TreeTableNode)oRowPath.getLastPathComponent();
                // No node under the pointer, e.g. below the last row, gives the default cursor.
                if (null == oNode)
                {
                    oCur = new Cursor(Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(getParent(), oCur);
                    return;
                }
                TreeTableRowData oData = (TreeTableRowData)oNode.getUserObject();
                TreeTableCellData oCellData = oData.getColumnData(DESCRIPTION_INDEX);

                // An absent or empty description gives the default cursor; String.valueOf turns a
                // null value into the text null, which is not empty and so continues below.
                if ((null == oCellData) || (String.valueOf(oCellData.getCellDataValue()).isEmpty()))
                {
                    oCur = new Cursor(Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(getParent(), oCur);

                    return;
                }

                if (oCellData.getCellDataValue() instanceof String)
                {

                    String strCmd = (String)oCellData.getCellDataValue();

                    // Only the view-detail text or the error description for 995098639 can show a
                    // hand cursor, and only where that row's cell renderer is the link renderer.
                    if (!(strCmd.equals(DCFrameWorkUtil.getLocalizedString("CHECK_REPORT_VIEW_DETAIL")) || (ErrorCodeReader
                            .getInstance().getErrorDesc(BigInteger.valueOf(995098639L))).equals(strCmd)))
                    {
                        oCur = new Cursor(Cursor.DEFAULT_CURSOR);
                        DCFrameWorkUtil.setCursor(getParent(), oCur);
                        return;
                    }

                    if (oCellData.getCellDataValue() instanceof ErrorInfo)
                    {
                        oCur = new Cursor(Cursor.HAND_CURSOR);
                        DCFrameWorkUtil.setCursor(getParent(), oCur);
                        return;
                    }

                    Object oRenderer =
                        m_oOpResultTreeTable.getCellRenderer(m_oOpResultTreeTable.rowAtPoint(oPoint), toView(DESCRIPTION_INDEX));

                    if (oRenderer instanceof TreeTableLinkRenderer)
                    {
                        oCur = new Cursor(Cursor.HAND_CURSOR);
                        DCFrameWorkUtil.setCursor(getParent(), oCur);

                    }
                    else
                    {
                        oCur = new Cursor(Cursor.DEFAULT_CURSOR);
                        DCFrameWorkUtil.setCursor(getParent(), oCur);
                    }
                }
                else if (oCellData.getCellDataValue() instanceof ErrorInfo)
                {
                    // Any ErrorInfo description gets a hand cursor whatever its error code, while
                    // a click opens a dialog only for 999293081.
                    oCur = new Cursor(Cursor.HAND_CURSOR);
                    DCFrameWorkUtil.setCursor(getParent(), oCur);
                }
                else
                {
                    oCur = new Cursor(Cursor.DEFAULT_CURSOR);
                    DCFrameWorkUtil.setCursor(getParent(), oCur);
                }

            }// End if

        }// End mouseMoved

    }

    /**
     * showCheckItemReport: show the dailog of checkReportDetail
     * @param strCheckItem String
     */
    private void showCheckItemReport(String strCheckItem)
    {
        // The report type follows the operation id: 4 gives 0, 16 gives 1, 28 gives 3 and 29 gives
        // 4, while any other id keeps -1 and is passed on unchanged.
        int iReportType = -1;

        if (m_iCurrentOprID == 4)
        {
            iReportType = 0;
        }
        else if (m_iCurrentOprID == 16)
        {
            iReportType = 1;
        }
        else if (m_iCurrentOprID == 28)
        {
            iReportType = 3;
        }
        else if (m_iCurrentOprID == 29)
        {
            iReportType = 4;
        }

        // Type 3 is the upgrade feasibility report; the response handed to the dialog manager is
        // null when the request failed or was not for operation 3.
        if (3 == iReportType)
        {
            // get ufc result information from deviceinfo
            AsnUpgradeFeasibilityRsp oAsnUpgradeFeasibilityRsp = getUFCResultInfo(strCheckItem, iReportType);

            // show CommandInfoDialog
            UpgradeFeasibilityValidationManager.getInstance().showReportDlg(oAsnUpgradeFeasibilityRsp);
        }
        else if ("EXTENDCHECK".equals(strCheckItem))
        {
            // For EXTENDCHECK, the result column of the row last stored in MOUSE_MOVED_OVER_ROW
            // decides: the failure text shows the plain command result, and any other text shows
            // the filtered extended table.
            TreeTableCellData oCellData =
                (TreeTableCellData)m_oOpResultTreeTable.getValueAt(MOUSE_MOVED_OVER_ROW, RESULT_INDEX);
            String oResult = (String)oCellData.getCellDataValue();
            if (m_oResourceMngr.getResString("FAILURE_RESULT").equals(oResult))
            {
                // get command result information from deviceinfo
                List<String> oCmdResult = getCommandResultInfo(strCheckItem, iReportType);
                // show the command result
                showCheckReportDlg(strCheckItem, iReportType, oCmdResult);
            }
            else
            {
                // get the table result from deviceinfo
                List<String[]> oExtendResult = getExtendResultInfo();
                if (null == oExtendResult)
                {
                    return;
                }

                // An empty list means the response had no rows, and the user gets the success
                // message instead of a table.
                if (oExtendResult.size() == 0)
                {
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                                                   DCFrameWorkUtil.getLocalizedString("EXTEND_CHECK_SUCCESS_MSG"),
                                                   DCFrameWorkUtil.getLocalizedString("INFO"),
                                                   1);
                    DCDebugTracer.trace("TaskSubOperationTablePanel#showCheckItemReport,oExtendResult is null.");
                    return;
                }

                // The first kept row becomes the header and is removed from the data, so a list
                // holding only a header opens an empty table.
                String[] tableHeader = oExtendResult.get(0);
                oExtendResult.remove(0);
                // show the extended result
                ViewTableResultDlg dlg = new ViewTableResultDlg(tableHeader, oExtendResult);
                String dlgTitle = "";
                if (null != m_oResource)
                {
                    // The title gets --deviceName appended only when m_oResource is set.
                    dlgTitle = "--" + m_oResource.getDeviceName();
                }
                dlg.setTitle(m_oResourceMngr.getResString("EXTENDCHECK") + dlgTitle);
                dlg.setVisible(true);
            }
        }
        else
        {
            // get command result information from deviceinfo
            List<String> oCmdResult = getCommandResultInfo(strCheckItem, iReportType);
            // show the command result
            showCheckReportDlg(strCheckItem, iReportType, oCmdResult);
        }
    }

    /**
     * showCheckReportDlg: show the dailog of Check report
     * @param strCheckItem String
     * @param iReportType int
     * @param oCmdResult List<String>
     */
    private void showCheckReportDlg(String strCheckItem, int iReportType, List<String> oCmdResult)
    {
        // Nothing is shown when oCmdResult is null, which getCommandResultInfo returns after its
        // own error dialog or for operation 3. For report types 0, 1 and 4 the first element is
        // the text, so the list must not be empty then; other types open with empty content.
        String strContent = "";

        // show CommandInfoDialog
        if (null != oCmdResult)
        {
            if (0 == iReportType || 1 == iReportType || 4 == iReportType)
            {
                strContent = oCmdResult.get(0);
            }

            ViewCommandResultDialog oDialog = null;

            // The helath check and alarm check in optical is different from other
            // devices,
            // so we should get devname and NEID label to show.
            int iDomain = m_oTaskObj.getDeviceType().getDeviceDomain();
            if (4 == iDomain)
            {

                // Both sides are normalized to NFC and compared with the default-locale Collator.
                // For ALARM or HEALTH in domain 4 the second dialog argument becomes
                // item_deviceName_NEID, e.g. HEALTH, device NE1 and NE ID 7 give HEALTH_NE1_7.
                final String strChkItem = Normalizer.normalize(strCheckItem, Normalizer.Form.NFC);
                final String strAlarmID = Normalizer.normalize("ALARM", Normalizer.Form.NFC);
                final String strHealthID = Normalizer.normalize("HEALTH", Normalizer.Form.NFC);
                Collator oEquals = Collator.getInstance();

                if (oEquals.equals(strChkItem, strAlarmID) || oEquals.equals(strChkItem, strHealthID))
                {
                    strCheckItem =
                        strCheckItem + "_" + m_oResource.getDeviceName() + "_"
                            + getShowDevIdInfo(m_oResource.getDeviceID());
                    oDialog = new ViewCommandResultDialog(strContent, strCheckItem);
                }
                else
                {
                    oDialog = new ViewCommandResultDialog(strContent);
                }
            }
            else
            {
                oDialog = new ViewCommandResultDialog(strContent);
            }

            oDialog.setTitle(m_oResourceMngr.getResString("VIEW_COMMAND_RESULT_TITLE"));
            oDialog.setVisible(true);
        }
    }

    /**
     * showCompareResult: compare Pre and Post activate result.
     */
    private void showCompareResult()
    {
        // get command result information from deviceinfo
        List<String> oCmdResult = getCommandResultInfo("", 5);
        // Report type 5 with an empty check item; the list must hold the pre-activate text at
        // index 0 and the post-activate text at index 1. A null list, already reported by
        // getCommandResultInfo, opens nothing.
        if (null == oCmdResult)
        {
            return;
        }

        // show CompareFileDialog
        CompareFileDialog dialog =
            new CompareFileDialog(DCFrameWorkUtil.getMainFrame(),
                                  m_oResourceMngr.getResString("Activate_Command_Reports_Title"), true);
        // Appending an empty string turns a null element into the text null instead of passing
        // null on.
        dialog.setCompareContentAndInfo(m_oResourceMngr.getResString("PREACTIVATE_COMMAND_RESULT"),
                                        oCmdResult.get(0) + "",
                                        m_oResourceMngr.getResString("POSTACTIVATE_COMMAND_RESULT"),
                                        oCmdResult.get(1) + "");
        ConfigFileControl.releaseResource();
        dialog.setVisible(true);
    }

    /**
     * Based on the column index passed it returns the index of the view column
     * @param iColIndex int
     * @return int
     */
    protected int toView(int iColIndex)
    {
        // Linear search of the custom column model for the view position holding model column
        // iColIndex; it returns -1 when no column has it, which callers treat as the column being
        // absent. With reordering off, toView(7) normally returns 7.
        int iCnt = m_oOpResultTreeTable.getColumnCount();

        TableColumn oCol = null;
        for (int i = 0; i < iCnt; i++)
        {
            oCol = m_oCustomTableColumnModel.getColumn(i);
            if (oCol.getModelIndex() == iColIndex)
            {
                return i;
            }
        }
        return -1;
    }

    protected void updateTableView()
    {
        // invokeLater defers the refresh until the current event has been handled, e.g. until
        // after the constructor returns, and runs it on the event dispatch thread. updateUI
        // reinstalls the look-and-feel delegates of header, table and tree.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_oOpResultTreeTable.getTableHeader().updateUI();
                m_oOpResultTreeTable.updateUI();
                m_oTree.updateUI();
            }
        });

    }

    /**
     * Keeps the external task table and builds the whole UI at once; m_oTaskObj, m_oResource and
     * m_iCurrentOprID remain unset afterwards.
     */
    public AbstractTaskSubOperationTablePanel(DCSortableTreeTable oTaskTreeTable)
    {
        super();
        m_oTaskTreeTable = oTaskTreeTable;
        // jinit runs before any subclass constructor body and field initializers, so subclass
        // fields are not yet assigned while it runs.
        jinit();
        updateTableView();
    }
}
