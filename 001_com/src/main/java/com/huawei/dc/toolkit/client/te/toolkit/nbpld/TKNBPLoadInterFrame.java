/*
 * Swing internal frame that shows a tree of network elements and boards, a table of load and patch
 * records, and a detail pane for the selected record. doLoadInfoQuery filters the tree selection
 * through filterList and asks for confirmation, then doPatchLoadInfoQuery runs a worker thread.
 * The worker sends one query per node, an element-wide query for NE nodes or a board query, and
 * pushes the resulting rows into loadTablePanel. After registerCmd, handleNotice decodes pushed
 * reports and routes them to the process methods, which find the row by element and slot and
 * refresh the table and detail pane. dispose unregisters the same command codes. Rows for
 * element-wide packages are looked up with slot 0.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nbpld;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKMessageCodeRes;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKLoadProgressDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKSplitPane;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.text.TKCodeContent;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKInternalFrame;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKObjectMgrInterface;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKObjectTreeNode;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreeNodeProp;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreePanel;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKASNTool;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnTKResultRpt;
import com.huawei.te.toolkit.AsnTkFileLoadRpt;
import com.huawei.te.toolkit.AsnTkMessageRpt;
import com.huawei.te.toolkit.AsnTkSPHInfo;
import com.huawei.te.toolkit.AsnTkSPHInfoQueryReq;
import com.huawei.te.toolkit.AsnTkSPHInfoQueryRsp;
import com.huawei.te.toolkit.AsnToolkitBoardRet;
import com.huawei.te.toolkit.AsnToolkitError;
import com.huawei.te.toolkit.AsnToolkitLoadBoard;
import com.huawei.te.toolkit.AsnToolkitPatchGetInfoReq;
import com.huawei.te.toolkit.AsnToolkitPatchGetInfoRsp;
import com.huawei.te.toolkit.AsnToolkitPatchInfo;
import com.huawei.te.toolkit.AsnToolkitStateGuageRpt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

/**
 * Acts as a TKNoticeReceiver so the communication layer can deliver reports to handleNotice.
 * jbInit also hands it to the tree manager as that manager's object-manager callback.
 */
public class TKNBPLoadInterFrame extends TKInternalFrame implements TKNoticeReceiver, TKObjectMgrInterface
{

    /**
     * Shared resource bundle that supplies every localized title, message and result string used
     * by this frame.
     */
    private TKNBPRes res = TKNBPRes.instance();

    /**
     * Progress dialog for doPatchLoadInfoQuery, shared between the Swing thread and the worker
     * thread. Its cancel flag is what stops the worker loop.
     */
    TKLoadProgressDialog loadDlg = new TKLoadProgressDialog(res.getString("QueryData"));

    private static final String NTC_OK_MARK = "SPHMsgOKRpt";

    /**
     * Mark passed to showMutexOperationDlg by processErrorMsg, so error reports from all objects
     * share one operation dialog.
     */
    private static final String NTC_ERR_MARK = "SPHMsgErrRpt";

    /**
     * Value returned by getDlgMark.
     */
    private String OperReportMark = "OperReportMark";

    private JSplitPane jSplitPane1 = new TKSplitPane();

    private JSplitPane jSplitPane2 = new TKSplitPane();

    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * Created in jbInit and null until then. Notices, queries and tree callbacks all go through
     * these three panels.
     */
    public TKTreePanel objectTreePanel = null;

    public TKNBPLoadTablePane loadTablePanel = null;

    public TKNBPLoadInfoTablePane infoTablePanel = null;

    private TKMainFrame parent = null;

    /**
     * Function identifier passed to the tree panel when it is built in jbInit.
     */
    private int funcID = 17;

    TKOperResultVector resultV = new TKOperResultVector();

    /**
     * Builds the frame with no main-frame parent.
     */
    public TKNBPLoadInterFrame()
    {
        this(null);
    }

    /**
     * Any exception from jbInit is traced and swallowed, so a failed build still returns a frame,
     * possibly with some panels unset.
     */
    public TKNBPLoadInterFrame(TKMainFrame parent)
    {
        this.parent = parent;
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    public TKNBPLoadTablePane getLoadTablePanel()
    {
        return loadTablePanel;
    }

    /**
     * Returns the operation-report mark string.
     */
    public String getDlgMark()
    {
        return this.OperReportMark;
    }

    // 注销本窗口注册的命令监听
    public void dispose()
    {
        // Unregisters the same nine command codes that registerCmd registers, so a closed frame no
        // longer receives reports. The tree panel is disposed whether or not a communication
        // object exists.
        if (TKCommUtility.comm != null)
        {
            TKCommUtility.comm.unregisterListener('\u1140', this);
            TKCommUtility.comm.unregisterListener('\u1142', this);
            TKCommUtility.comm.unregisterListener('\u1141', this);
            TKCommUtility.comm.unregisterListener('\u1143', this);

            TKCommUtility.comm.unregisterListener('\u2040', this);
            TKCommUtility.comm.unregisterListener('\u2041', this);
            TKCommUtility.comm.unregisterListener('\u2042', this);
            TKCommUtility.comm.unregisterListener('\u2044', this);
            TKCommUtility.comm.unregisterListener('\u2043', this);

        }
        this.objectTreePanel.dispose();
        super.dispose();
    }

    /**
     * Lays out the frame with the tree on the left of jSplitPane1. The right side is jSplitPane2,
     * split vertically with the load table on top and the detail table below. The method also
     * installs resize listeners and drop targets.
     */
    private void jbInit() throws Exception
    {
        setTitle(res.getString("NBPSoftLoad"));

        loadDlg.setTipText(res.getString("NtcWhileQueryLoadInfo"));
        loadDlg.setStoppingText(res.getString("StopQuery"));

        // 增加帮助文档
        TKHelpMgr.instance().helpRootPane(this.getRootPane());
        TKHelpMgr.instance().helpComponent(this, "patchframe");
        // 设置窗口的图标
        this.setFrameIcon(TKResourceManager.getMainIcon());

        // The tree is created with this frame as owner, the constant 13 and funcID. It then gets
        // this frame as its object-manager callback.
        objectTreePanel = new TKTreePanel(this, 13, funcID);
        objectTreePanel.treeMgr.setObjectMgrInterface(this);

        loadTablePanel = new TKNBPLoadTablePane(this);
        infoTablePanel = new TKNBPLoadInfoTablePane();

        // Links the detail pane to the load table panel.
        infoTablePanel.setLoadTablePanel(loadTablePanel);

        this.getContentPane().setLayout(gridBagLayout1);

        JScrollPane scrolPanel = new JScrollPane();

        // The tree's scroll pane never shows a vertical scrollbar.
        scrolPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        scrolPanel.getViewport().add(objectTreePanel);

        this.jSplitPane1.setLeftComponent(scrolPanel);
        this.jSplitPane1.setRightComponent(jSplitPane2);
        this.jSplitPane1.setDividerSize(7);
        // Starting proportions: the tree takes about 21.5% of the width and the two tables split
        // the height evenly. revertLayout restores these same values.
        this.jSplitPane1.setDividerLocation(0.215);

        this.jSplitPane2.setTopComponent(loadTablePanel);
        this.jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
        this.jSplitPane2.setBottomComponent(infoTablePanel);
        this.jSplitPane2.setDividerSize(7);

        this.jSplitPane2.setDividerLocation(0.5);

        // Places the outer split pane in a single grid cell with weight 1 on both axes, so it
        // fills the whole content pane when the frame resizes.
        this.getContentPane().add(
            jSplitPane1,
            new GridBagConstraints(0,
                0,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                0,
                0));

        // Repositions the dividers while the frame border is dragged. It compares the frame area
        // with the area from the previous drag event. When the frame shrinks or stays the same,
        // the dividers keep the ratios captured in mousePressed. When it grows, they snap to 30%
        // of the width and 50% of the height. Example: from 1000x700 to 1000x600 the area drops
        // from 700000 to 600000, so with modulusX 0.215 the outer divider goes to 215.
        this.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseDragged(MouseEvent e)
            {
                newArea = (float)(TKNBPLoadInterFrame.this.getWidth()
                    * TKNBPLoadInterFrame.this.getHeight());
                // On the first drag oldArea still holds the -1 sentinel. It is set equal to
                // newArea, so the first event takes the keep-ratio branch.
                if (oldArea == -1)
                {
                    oldArea = newArea;
                }
                if (oldArea >= newArea)
                {
                    DCDebugTracer.trace("oldArea" + oldArea + ";" + "newArea" + newArea);
                    TKNBPLoadInterFrame.this.jSplitPane1.setDividerLocation((int)(TKNBPLoadInterFrame.this.getSize().width * modulusX));
                    TKNBPLoadInterFrame.this.jSplitPane2.setDividerLocation((int)(TKNBPLoadInterFrame.this.getSize().height * modulusY));
                }
                else
                {
                    TKNBPLoadInterFrame.this.jSplitPane1.setDividerLocation((int)(TKNBPLoadInterFrame.this.getSize().width * 0.3));
                    TKNBPLoadInterFrame.this.jSplitPane2.setDividerLocation((int)(TKNBPLoadInterFrame.this.getSize().height * 0.5));

                }
                oldArea = newArea;

            }

        });

        this.addMouseListener(new MouseAdapter()
        {

            // Captures the divider positions as fractions of the frame size when a press starts a
            // resize. Example: divider at 215 on a 1000-pixel-wide frame gives modulusX 0.215. The
            // inner divider is measured against the frame height, not the height of its split
            // pane.
            public void mousePressed(MouseEvent e)
            {
                modulusX = (float)TKNBPLoadInterFrame.this.jSplitPane1.getDividerLocation()
                    / TKNBPLoadInterFrame.this.getWidth();
                modulusY = (float)TKNBPLoadInterFrame.this.jSplitPane2.getDividerLocation()
                    / TKNBPLoadInterFrame.this.getHeight();
            }

        });

        // Both the scroll pane and the table accept drops. TableDropTargetListener only checks the
        // drop action, so no dragged data is read here.
        new DropTarget(loadTablePanel.jScrollPane1, new TableDropTargetListener());
        new DropTarget(loadTablePanel.loadTable, new TableDropTargetListener());

    }

    /**
     * Divider ratios used by the drag listener. They start at 0.3 until the first mouse press
     * records real values.
     */
    double modulusX = 0.3;

    double modulusY = 0.3;

    /**
     * Frame area seen on the previous drag event. The value -1 means no drag has been seen yet.
     */
    double oldArea = -1;

    double newArea = 1;

    /**
     * <pre>
     * 方法名: handleNotice 功能描述: 用于处理本模块注册的所有命令消息 输入参数: @param cmdCode char 输入参数: @param data TKCmdMSG 输入参数: @return byte
     * </pre>
     */
    public byte handleNotice(char cmdCode, TKCmdMSG data)
    {
        boolean result;
        // 状态条通知
        if (cmdCode == '\u1140' || cmdCode == '\u2040')
        {
            AsnToolkitStateGuageRpt stateGuage = new AsnToolkitStateGuageRpt();
            result = TKCommUtility.getASNData(data, stateGuage);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            // Progress-gauge reports only move the gauge; they add nothing to the result text.
            loadTablePanel.updateStatusGuageMsg(stateGuage);
        }
        else if (cmdCode == '\u1142')
        {
            // 1 先解包
            AsnToolkitPatchInfo rptEvt = new AsnToolkitPatchInfo();
            result = TKCommUtility.getASNData(data, rptEvt);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            processBdPatchInfoRpt(rptEvt);
        }
        else if (cmdCode == '\u1143' || cmdCode == '\u2044')
        {
            AsnTKResultRpt rptEvt = new AsnTKResultRpt();
            result = TKCommUtility.getASNData(data, rptEvt);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            // The message header time plus four spaces becomes the prefix for each line added to
            // the row's result text.
            processResultRpt(rptEvt, data.msgHead.dateTime + "    ");
        }
        else if (cmdCode == '\u2041')
        {
            // 1 先解包
            AsnTkSPHInfo rptEvt = new AsnTkSPHInfo();

            result = TKCommUtility.getASNData(data, rptEvt);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            processSPHPatchInfoRpt(rptEvt);
        }
        else if (cmdCode == '\u2043')
        {
            AsnTkFileLoadRpt fileRpt = new AsnTkFileLoadRpt();
            result = TKCommUtility.getASNData(data, fileRpt);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            processFileReport(fileRpt, data.msgHead.dateTime + "    ");
        }
        else if (cmdCode == '\u1141' || cmdCode == '\u2042')
        {
            AsnTkMessageRpt rptEvt = new AsnTkMessageRpt();

            result = TKCommUtility.getASNData(data, rptEvt);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            processErrorMsg(rptEvt, data.msgHead.dateTime + "    ");
        }
        return 1;
    }

    /**
     * <pre>
     * 方法名: refreshTableData 功能描述: 删除导航树中已不存在的对象对应的表格行 输入参数: @param neList ArrayList 返回值: void
     * </pre>
     */
    public void refreshTableData(ArrayList neList)
    {
        ArrayList removeList = new ArrayList();
        int rowCount = loadTablePanel.loadTable.getRowCountX();
        if (rowCount <= 0)
        {
            return;
        }

        for (int i = 0; i < rowCount; i++)
        {
            TKNBPLoadDataStruct data = (TKNBPLoadDataStruct)loadTablePanel.loadTable.getRowX(i);
            if (data.isNEPkg)
            {
                if (objectTreePanel.treeMgr.getNodeByID(data.nedata.neID) == null)
                {
                    // 网元不存在,将该网元信息去掉
                    removeList.add(data);
                }
            }
            else
            {
                if (objectTreePanel.treeMgr.getBoardNode(data.nedata.neID, data.board.slotID) == null)
                {
                    removeList.add(data);
                }
            }
        }

        int size = removeList.size();
        if (size > 0)
        {
            // Stops any cell edit before rows are removed, so the editor does not write its value
            // into a row that no longer exists. Selection is cleared for the same reason.
            if (null != loadTablePanel.loadTable.getCellEditor())
            {
                loadTablePanel.loadTable.getCellEditor().stopCellEditing();
            }
            loadTablePanel.loadTable.clearSelection();
            for (int i = 0; i < size; i++)
            {
                TKNBPLoadDataStruct data = (TKNBPLoadDataStruct)removeList.get(i);
                loadTablePanel.tableModel.removeRow(data);
            }
            loadTablePanel.repaint();
        }
    }

    /**
     * Finds the element's package row (slot 0), sets its login flag and redraws it. The debug log
     * is written either way. Example: element 5 with no row logs "(5).isLogin: true" without a
     * name.
     */
    public void noticeNELoginState(int neId, boolean isLogin)
    {
        TKNBPLoadDataStruct object = loadTablePanel.getTableDatabyID(neId, 0);
        String objectName = "(" + neId + ")";
        if (object != null)
        {
            objectName = "(" + neId + ")" + object.nedata.neName;
            object.nedata.isLogin = isLogin;
            loadTablePanel.updateTableObject(object, false);
        }

        TKLogManager.writeToDebug(objectName + ".isLogin: " + isLogin);
    }

    /**
     * Fixed answers for the object-manager interface: no object, always removable, count zero.
     */
    public Object getObject(int neId, int slotId)
    {
        return null;
    }

    public boolean isObjectRemovable(int neId, int slotId)
    {
        return true;
    }

    public int getObjectCount()
    {
        return 0;
    }

    /**
     * <pre>
     * 方法名: deleteRowbyId 功能描述: 输入参数: @param neID int 输入参数: @param slotID int
     * </pre>
     */
    public void deleteRowbyId(int neID, int slotID)
    {
        loadTablePanel.deleteRowbyId(neID, slotID);
    }

    /**
     * <pre>
     * 方法名: doLoadInfoQuery 功能描述: 去掉不允许查询的对象后查询加载信息 输入参数: @param devList ArrayList 选中的导航树节点
     * </pre>
     */
    public void doLoadInfoQuery(ArrayList devList)
    {
        TKOperResultVector resultV = new TKOperResultVector();
        // 去掉不允许查询的对象
        filterList(devList, resultV);
        // 当有对象不能查询时，需要提示用户是否继续查询其他对象
        if (resultV.size() > 0)
        {
            if (devList.size() <= 0)
            {
                TKOperationShowMgr.showOperationDlg(this, res.getString("OperResult"), resultV);
                return;
            }

            // 创建询问用户是否继续的Dialog
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("Hint"),
                res.getString("NtcLoadObjectConflict"),
                resultV,
                true,
                false);
            confDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            confDlg.showDetail();
            int willContinue = confDlg.showDialog();
            if (willContinue == 1)
            {
                return;
            }
        }

        if (devList.size() == 0)
        {
            return;
        }

        doPatchLoadInfoQuery(devList);
    }

    /**
     * <pre>
     * 方法名: updateTableNEData 功能描述: 表格内数据更新，更新单板类型或网元数据
     * </pre>
     */
    public void updateTableNEData(TKTreeNodeProp neNode)
    {
        if (loadTablePanel == null)
        {
            return;
        }
        int row;
        // update the board info in the table
        if (neNode.getNodeType() == TKObjectTreeNode.NODE_TYPE_BOARD)
        {
            row = loadTablePanel.getTableRowbyID(neNode.fatherID, neNode.nodeID);
            TKNBPLoadDataStruct loadData = loadTablePanel.getTableDatabyID(neNode.fatherID,
                neNode.nodeID);
            if (loadData == null)
            {
                return;
            }
            if (!loadData.board.boardType.equals(neNode.board.boardType))
            {
                loadData.board.boardType = neNode.board.boardType;
                loadData.board.boardKind = neNode.board.boardKind;
                infoTablePanel.updateObjectBasicInfo(loadData);
                loadTablePanel.loadTable.repaintRow(row);
            }
        }
        // update the net element info in the table
        else if (neNode.getNodeType() == TKObjectTreeNode.NODE_TYPE_NE)
        {
            row = loadTablePanel.getTableRowbyID(neNode.nodeID, 0);
            TKNBPLoadDataStruct loadData = loadTablePanel.getTableDatabyID(neNode.nodeID, 0);
            if (loadData == null)
            {
                return;
            }
            loadData.nedata = neNode.nedata;
            infoTablePanel.updateObjectBasicInfo(loadData);
            loadTablePanel.loadTable.repaintRow(row);
        }
    }

    /**
     * The progress dialog is set to devList.size() steps of length 10 before the worker starts.
     * The worker polls every 100 ms until the dialog reports visible, so progress is only reported
     * once the dialog is up. The dialog is shown from the calling thread after the worker starts,
     * unless its progress is already full.
     */
    private void doPatchLoadInfoQuery(final ArrayList devList)
    {
        loadDlg.initail();

        int stepLen = 10;

        loadDlg.step(devList.size(), stepLen);
        new Thread()
        {
            public void run()
            {
                while (!loadDlg.isVisible())
                {
                    try
                    {
                        Thread.currentThread().sleep(100);
                    }
                    catch (Exception ex)
                    {
                        DCDebugTracer.trace(ex);
                    }
                }

                Iterator itr = devList.iterator();
                TKCommandResult ret = new TKCommandResult();
                TKOperResultVector resultV = new TKOperResultVector();
                int step = 0;
                loadDlg.startStep(step);

                // Cancellation is checked before and after each query. Nodes not yet queried are
                // skipped, but failures collected so far are still shown.
                while (itr.hasNext() && !loadDlg.isCanceled())
                {
                    TKTreeNodeProp prop = (TKTreeNodeProp)itr.next();
                    TKOperResultStruct result = executePatchLoadInfoQuery(prop, ret);
                    // The step count is raised after each query, so a count of N means N nodes are
                    // done.
                    loadDlg.startStep(++step);
                    if (result != null)
                    {
                        resultV.addElement(result);
                    }
                    if (loadDlg.isCanceled())
                    {
                        break;
                    }
                }

                // Closes out the progress dialog before any failure list is shown.
                loadDlg.completeOpration();

                if (resultV.size() > 0)
                {
                    TKOperationShowMgr.showOperationDlg(TKNBPLoadInterFrame.this,
                        res.getString("OperResult"),
                        resultV);
                }
            }
        }.start();

        if (!loadDlg.isFullProgressValue())
        {
            loadDlg.setVisible(true);
        }
    }

    /**
     * Element nodes get the element-wide query and board nodes get the per-board query. Any other
     * node type returns null, which the caller treats the same as success.
     */
    private TKOperResultStruct executePatchLoadInfoQuery(TKTreeNodeProp prop, TKCommandResult ret)
    {
        // 网元节点
        if (prop.nodeType == TKObjectTreeNode.NODE_TYPE_NE)
        {
            return querySPHLoadInfo(prop, ret);
        }
        // 单板节点
        else if (prop.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD)
        {
            return queryBoardPatchLoadInfo(prop, ret);
        }
        return null;
    }

    /**
     * Sends a request holding one element id. On a transport failure it returns a QueryFail entry
     * with the command's result text. Otherwise it walks the info list and the return list in
     * step. The first failed return aborts the element, and since rows are only pushed after the
     * loop, none are updated. Each successful entry becomes a row marked as an element package.
     * Returns null on success.
     */
    private TKOperResultStruct querySPHLoadInfo(TKTreeNodeProp prop, TKCommandResult ret)
    {
        TKLogManager.writeToDebug("Select sph info:" + prop.nedata.neID);
        AsnTkSPHInfoQueryReq req = new AsnTkSPHInfoQueryReq();
        req.neIdlist.add(java.math.BigInteger.valueOf(prop.nedata.neID));
        AsnTkSPHInfoQueryRsp rsp = new AsnTkSPHInfoQueryRsp();
        char cmdCode = '\u2001';
        byte recvModule = TKCommandCode.MODULEID_SPH;

        ret = TKCommUtility.sendCommand(req,
            rsp,
            cmdCode,
            recvModule,
            1);
        if (!ret.isSuccess)
        {
            String operObj = prop.nedata.neName;
            String operResult = res.getString("QueryFail");
            String operReason = ret.resultInfo;
            return new TKOperResultStruct(operObj, operResult, operReason);
        }
        Iterator sphInfoItr = rsp.neSPHInfoList.iterator();
        Iterator retItr = rsp.ret.iterator();
        ArrayList bdLoadInfoList = new ArrayList();
        TKOperResultStruct result = null;
        // The two response lists are read in step, one return per info entry.
        if (null != sphInfoItr && null != retItr)
        {
            while (sphInfoItr.hasNext())
            {
                AsnTkSPHInfo sphInfo = (AsnTkSPHInfo)sphInfoItr.next();
                AsnOneReturn asnRtn = (AsnOneReturn)retItr.next();
                if (!asnRtn.ret.isSuccess)
                {
                    String operObj = prop.nedata.neName;
                    String operResult = res.getString("QueryFail");
                    String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                    result = new TKOperResultStruct(operObj, operResult, operReason);
                    return result;
                }
                TKNBPLoadDataStruct loadData = fillSPHInfoData(sphInfo);
                loadData.nedata = prop.nedata;
                loadData.isNEPkg = true;
                bdLoadInfoList.add(loadData);
            }
        }

        // Pushes all rows for the element to the table in a single update.
        loadTablePanel.updateTableData(bdLoadInfoList);
        return null;
    }

    /**
     * Same flow as querySPHLoadInfo, for a single board with a different command code, module and
     * timeout argument. Unlike the element query, each entry is pushed to the table inside the
     * loop. Entries processed before a failed return stay in the table.
     */
    private TKOperResultStruct queryBoardPatchLoadInfo(TKTreeNodeProp prop, TKCommandResult ret)
    {
        TKLogManager.writeToDebug("Select bdpatch info:" + prop.nedata.neID + "  "
            + prop.board.slotID);

        AsnToolkitPatchGetInfoReq req = new AsnToolkitPatchGetInfoReq();
        AsnToolkitLoadBoard bdInfo = new AsnToolkitLoadBoard();
        bdInfo.neID = java.math.BigInteger.valueOf(prop.nedata.neID);
        bdInfo.slotID = java.math.BigInteger.valueOf(prop.board.slotID);
        req.bdList.add(bdInfo);
        AsnToolkitPatchGetInfoRsp rsp = new AsnToolkitPatchGetInfoRsp();
        char cmdCode = '\u1101';
        byte recvModule = TKCommandCode.MODULEID_NBP;

        ret = TKCommUtility.sendCommand(req,
            rsp,
            cmdCode,
            recvModule,
            120);
        if (!ret.isSuccess)
        {
            // Board labels read element name, slot and board type joined by dashes. Example:
            // element A, slot 3, type T gives "A-3-T".
            String operObj = prop.nedata.neName + "-" + prop.board.slotID + "-"
                + prop.board.boardType;
            String operResult = res.getString("QueryFail");
            String operReason = ret.resultInfo;
            return new TKOperResultStruct(operObj, operResult, operReason);
        }
        Iterator bdinfoItr = rsp.patchInfoList.iterator();
        Iterator retItr = rsp.retInfoList.iterator();

        while (bdinfoItr.hasNext())
        {
            AsnToolkitPatchInfo patchInfo = (AsnToolkitPatchInfo)bdinfoItr.next();
            AsnToolkitBoardRet asnRtn = (AsnToolkitBoardRet)retItr.next();
            if (!asnRtn.ret.isSuccess)
            {
                String operObj = prop.nedata.neName + "-" + prop.board.slotID + "-"
                    + prop.board.boardType;
                String operResult = res.getString("QueryFail");
                String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                TKOperResultStruct result = new TKOperResultStruct(operObj,
                    operResult,
                    operReason);
                return result;
            }
            ArrayList bdLoadInfoList = new ArrayList();
            TKNBPLoadDataStruct loadData = fillBoardInfoData(patchInfo);
            loadData.nedata = prop.nedata;
            loadData.board = prop.board;
            bdLoadInfoList.add(loadData);
            loadTablePanel.updateTableData(bdLoadInfoList);
        }

        return null;
    }

    /**
     * Copies versions, package file, load state, start and end times and gauge from the report.
     * Element data and the package flag are left for the caller to set.
     */
    private TKNBPLoadDataStruct fillSPHInfoData(AsnTkSPHInfo sphInfo)
    {
        TKNBPLoadDataStruct loadData = new TKNBPLoadDataStruct();
        loadData.runVer = new String(sphInfo.runVer);
        loadData.patchVer = new String(sphInfo.patchVer);
        loadData.patchFile = TKASNTool.softInfoToTKFile(sphInfo.loadPkg);
        loadData.status = sphInfo.loadState.intValue();
        loadData.startTime = new String(sphInfo.startTime);
        loadData.endTime = new String(sphInfo.endTime);
        loadData.guage = sphInfo.guage.intValue();

        return loadData;
    }

    /**
     * Board counterpart of fillSPHInfoData. The caller fills in element and board data afterwards.
     */
    private TKNBPLoadDataStruct fillBoardInfoData(AsnToolkitPatchInfo patchInfo)
    {
        TKNBPLoadDataStruct loadData = new TKNBPLoadDataStruct();
        loadData.runVer = new String(patchInfo.bdSoftVer);
        loadData.status = patchInfo.loadState.intValue();
        loadData.guage = patchInfo.guage.intValue();
        loadData.patchVer = new String(patchInfo.patchSoftVer);
        loadData.patchFile = TKASNTool.softInfoToTKFile(patchInfo.patchFile);
        loadData.startTime = new String(patchInfo.startTime);
        loadData.endTime = new String(patchInfo.endTime);
        return loadData;
    }

    public TKTreePanel getObjectTreePanel()
    {
        return this.objectTreePanel;
    }

    /**
     * If any row is still working, the user must confirm before closing. A dialog result of 1
     * keeps the frame open; otherwise dispose runs.
     */
    public void doDefaultCloseAction()
    {
        // 关闭界面时，若存在处于工作状态的对象则给出提示
        TKOperResultVector resultVct = new TKOperResultVector();
        if (loadTablePanel.hasWorkingObjects(resultVct))
        {
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("Hint"),
                res.getString("ConfirmDisposeWorking"),
                resultVct,
                true);
            TKScreenToolKit.centerLocateToScreen(confDlg);
            confDlg.showDetail();
            int willContinue = confDlg.showDialog();

            if (willContinue == 1)
            {
                return;
            }
        }
        dispose();
    }

    /**
     * Reports whether the lower table is collapsed. The layout counts as fine only when the
     * divider is at least 5 pixels down and leaves at least 50 pixels below it. Example: frame
     * height 600 with divider at 560 leaves 40, so this returns true. A divider at 300 returns
     * false.
     */
    public boolean isNeedRevertLayout()
    {
        int dividerLocation2 = this.jSplitPane2.getDividerLocation();
        int heigthFrame = this.getHeight();
        if ((heigthFrame - dividerLocation2) >= 50 && dividerLocation2 >= 5)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Restores the divider proportions set in jbInit.
     */
    public void revertLayout()
    {
        this.jSplitPane1.setDividerLocation(0.215);
        this.jSplitPane2.setDividerLocation(0.5);
    }

    /**
     * Synchronized on the frame, so reports arriving together do not interleave. Reports for
     * boards with no table row are logged and dropped. Order matters: row data first, then the
     * table row, then the detail pane that reads the updated data.
     */
    private synchronized void processBdPatchInfoRpt(AsnToolkitPatchInfo bdPatchInfo)
    {
        int neId = bdPatchInfo.neID.intValue();
        int slotId = bdPatchInfo.slotID.intValue();

        TKNBPLoadDataStruct data = loadTablePanel.getTableDatabyID(neId, slotId);
        if (data == null)
        {
            TKLogManager.writeToDebug("SPGBDLD processBdUpgradeInfoRpt:get null with " + neId
                + "\t" + slotId);
            return;
        }

        // 1 更新数据
        loadTablePanel.updateBoardInfoData(data, bdPatchInfo);
        // 2 更新表格
        loadTablePanel.updateTableObject(data, true);
        // 3 更新文本窗口
        infoTablePanel.updateObjectBasicInfo(data);
    }

    /**
     * Element-package counterpart of processBdPatchInfoRpt. The row is looked up with slot 0.
     */
    private synchronized void processSPHPatchInfoRpt(AsnTkSPHInfo sphInfo)
    {
        int neId = sphInfo.neID.intValue();
        int slotId = 0;

        TKNBPLoadDataStruct data = loadTablePanel.getTableDatabyID(neId, slotId);
        if (data == null)
        {
            TKLogManager.writeToDebug("SPGBDLD processBdUpgradeInfoRpt:get null with " + neId
                + "\t" + slotId);
            return;
        }

        // 1 更新数据
        loadTablePanel.updateSPHInfoData(data, sphInfo);
        // 2 更新表格
        loadTablePanel.updateTableObject(data, true);
        // 3 更新文本窗口
        infoTablePanel.updateObjectBasicInfo(data);
    }

    /**
     * Each error in the report becomes one entry in the result dialog and one line in the row's
     * result text. Element-package rows are labelled by element name; board rows by
     * element-slot-type. The dialog is shown with the error mark so reports share a single window.
     */
    private synchronized void processErrorMsg(AsnTkMessageRpt rpt, String dateInfo)
    {
        int neId = rpt.neID.intValue();
        int slotId = rpt.slotID.intValue();
        TKNBPLoadDataStruct data = loadTablePanel.getTableDatabyID(neId, slotId);
        if (data == null)
        {
            TKLogManager.writeToDebug("PATCHLD processErrorMsg:get null with ne-id " + neId);
            return;
        }

        String titleConcent = res.getString("OperReport");
        Iterator errorItr = rpt.msgList.iterator();
        TKOperResultVector resultV = new TKOperResultVector();
        while (errorItr.hasNext())
        {
            AsnToolkitError error = (AsnToolkitError)errorItr.next();
            String operObj = data.nedata.neName;
            if (!data.isNEPkg)
            {
                operObj = data.nedata.neName + "-" + data.board.slotID + "-"
                    + data.board.boardType;
            }
            String operResult = TKRes.getResultInfo(rpt);
            String operReason = TKASNTool.getErrorInfo(error, rpt.msgType.intValue());
            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
            resultV.addElement(struct);

            // A newline is inserted only when the existing text has more than one non-blank
            // character and does not already end in one. Example: empty text becomes
            // dateInfo+reason; "ok" becomes "ok\n"+dateInfo+reason. Later errors in the same
            // report therefore each start a new line.
            if (data.resultInfo.trim().length() > 1)
            {
                String tmp = data.resultInfo.endsWith("\n") ? "" : "\n";
                data.resultInfo = data.resultInfo + tmp + dateInfo + operReason;
            }
            else
            {
                data.resultInfo = data.resultInfo + dateInfo + operReason;
            }
        }

        // 更新文本窗口
        infoTablePanel.updateObjectResult(data);
        if (resultV.size() > 0)
        {
            TKOperationShowMgr.showMutexOperationDlg(this,
                titleConcent,
                resultV,
                NTC_ERR_MARK);
        }
    }

    /**
     * Appends the report's result message to the row's result text, using the same newline rule as
     * processErrorMsg. Only the detail pane is refreshed; no dialog is shown.
     */
    private synchronized void processResultRpt(AsnTKResultRpt rpt, String dateInfo)
    {
        int neId = rpt.neID.intValue();
        int slotId = rpt.slotID.intValue();
        TKNBPLoadDataStruct data = loadTablePanel.getTableDatabyID(neId, slotId);
        if (data == null)
        {
            TKLogManager.writeToDebug("SPHLD processResultRpt:get null with " + neId + "\t"
                + slotId);
            return;
        }

        String operMsgInfo = TKMessageCodeRes.getResultInfo(rpt);
        if (data.resultInfo.trim().length() > 1)
        {
            String tmp = data.resultInfo.endsWith("\n") ? "" : "\n";
            tmp += dateInfo;
            data.resultInfo = data.resultInfo + tmp + operMsgInfo;
        }
        else
        {
            data.resultInfo = data.resultInfo + dateInfo + operMsgInfo;
        }

        infoTablePanel.updateObjectResult(data);

    }

    /**
     * Adds one line per file report to the element's row (slot 0). The line holds the time prefix,
     * the formatted file path and either the finished text, or the failed text followed by the
     * error reason. The newline rule matches processErrorMsg, but dateInfo is always appended
     * afterwards.
     */
    private void processFileReport(AsnTkFileLoadRpt asnRtn, String dateInfo)
    {
        int neId = asnRtn.neID.intValue();
        int slotId = 0;
        TKNBPLoadDataStruct data = loadTablePanel.getTableDatabyID(neId, slotId);
        if (data == null)
        {
            TKLogManager.writeToDebug("SPHLD processFileReport:get null with " + neId);
            return;
        }
        TKFtpStruct patchFile = TKASNTool.pkgSoftLoadInfoToTKFile(asnRtn.fileCurInfo);
        String fileName = patchFile.toString();
        if (data.resultInfo.trim().length() > 1)
        {
            String tmp = data.resultInfo.endsWith("\n") ? "" : "\n";
            data.resultInfo = data.resultInfo + tmp;
        }

        data.resultInfo = data.resultInfo + dateInfo;
        if (asnRtn.ret.isSuccess)
        {
            String operResult = res.getString("CopyFileFinish");
            data.resultInfo = data.resultInfo + TKCodeContent.formatFtpPath(fileName) + "    "
                + operResult;
        }
        else
        {
            String operReason = TKRes.getErrorInfo(asnRtn.ret);
            data.resultInfo = data.resultInfo + TKCodeContent.formatFtpPath(fileName) + "    "
                + res.getString("CopyFileFail") + "    " + operReason;
        }

        // 更新文本内容
        infoTablePanel.updateObjectResult(data);
    }

    /**
     * Removes nodes from devList in place and adds a QueryFail entry to resultV for each node
     * rejected with a reason. Expanded element nodes are dropped silently. Removal is deferred to
     * one removeAll at the end so the iterator is not disturbed.
     */
    private void filterList(ArrayList devList, TKOperResultVector resultV)
    {
        Iterator itr = devList.iterator();
        String operResult = res.getString("QueryFail");
        ArrayList sphLoad = new ArrayList();
        ArrayList removeList = new ArrayList();
        while (itr.hasNext())
        {
            Object obj = itr.next();
            TKTreeNodeProp prop = (TKTreeNodeProp)obj;
            // 网元节点
            if (prop.nodeType == TKObjectTreeNode.NODE_TYPE_NE)
            {
                if (prop.isExpanded)
                {
                    removeList.add(obj);
                    continue;
                }
                // The element id is recorded before the rejection checks below. Later boards of
                // that element are therefore dropped silently even if the element itself is
                // rejected.
                sphLoad.add(new Integer(prop.nedata.neID));
                int boardSupport = prop.nedata.supportState(17);
                int sphSupport = prop.nedata.supportState(32);
                // Rejects an element whose two support states are 1 and not 1 when its board list
                // is null or empty.
                if (boardSupport == 1 && sphSupport != 1)
                {
                    ArrayList boardList = prop.nedata.boardList;
                    if (null == boardList || boardList.size() == 0)
                    {
                        removeList.add(obj);
                        String operObj = prop.nedata.neName;
                        String operReason = res.getString("NoBoardSelectForPatch");
                        TKOperResultStruct result = new TKOperResultStruct(operObj,
                            operResult,
                            operReason);
                        TKOperResultVector resultv = new TKOperResultVector();
                        resultv.add(result);
                        resultV.addElement(result);
                        continue;
                    }
                }
                // 查找表中是否有该网元的单板信息
                if (loadTablePanel.getTableDatabyID(prop.nedata.neID, -1) == null
                    && loadTablePanel.getBoardListbyID(prop.nedata.neID).size() > 0)
                {
                    removeList.add(obj);
                    String operObj = prop.nedata.neName;
                    String operReason = res.getString("ErrSPHWIthBoard");
                    TKOperResultStruct result = new TKOperResultStruct(operObj,
                        operResult,
                        operReason);
                    resultV.addElement(result);
                }
            }
            // 单板节点
            else if (prop.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD)
            {
                // 如果网元已经被选择,则去掉该板件
                if (sphLoad.contains(new Integer(prop.nedata.neID)))
                {
                    removeList.add(obj);
                    continue;
                }
                // Rejects a board when the table already has a slot -1 row for its element.
                if (loadTablePanel.getTableDatabyID(prop.nedata.neID, -1) != null)
                {
                    removeList.add(obj);
                    String operObj = prop.nedata.neName + "-" + prop.board.slotID + "-"
                        + prop.board.boardType;
                    String operReason = res.getString("ErrBoardLoadWithSPH");
                    TKOperResultStruct result = new TKOperResultStruct(operObj,
                        operResult,
                        operReason);
                    resultV.addElement(result);
                }
            }
        }
        devList.removeAll(removeList);
        return;
    }

    /**
     * Accepts drags and drops whose action includes copy or move and rejects the rest. A drop is
     * completed as successful without reading any transferred data.
     */
    private class TableDropTargetListener implements DropTargetListener
    {

        public TableDropTargetListener()
        {

        }

        public void dragEnter(DropTargetDragEvent event)
        {

        }

        public void dragExit(DropTargetEvent event)
        {

        }

        public void dragOver(DropTargetDragEvent event)
        {
            if (!isDragAcceptable(event))
            {
                event.rejectDrag();
                return;
            }
        }

        public void dropActionChanged(DropTargetDragEvent event)
        {

        }

        public void drop(DropTargetDropEvent event)
        {
            if (!isDropAcceptable(event))
            {
                event.rejectDrop();
                return;
            }
            event.dropComplete(true);
        }

        public boolean isDragAcceptable(DropTargetDragEvent event)
        {
            return (event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) != 0;
        }

        public boolean isDropAcceptable(DropTargetDropEvent event)
        {
            return (event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) != 0;
        }
    }

    /**
     * Must be called for handleNotice to receive anything. Registers the nine codes that dispose
     * later unregisters. Any exception, including a missing communication object, is traced and
     * swallowed, which can leave only some codes registered.
     */
    public void registerCmd()
    {
        try
        {
            TKCommUtility.comm.registerListener('\u1140', this);
            TKCommUtility.comm.registerListener('\u1142', this);
            TKCommUtility.comm.registerListener('\u1141', this);
            TKCommUtility.comm.registerListener('\u1143', this);

            TKCommUtility.comm.registerListener('\u2040', this);
            TKCommUtility.comm.registerListener('\u2041', this);
            TKCommUtility.comm.registerListener('\u2042', this);
            TKCommUtility.comm.registerListener('\u2044', this);
            TKCommUtility.comm.registerListener('\u2043', this);
        }
        catch (Exception e)
        {
            DCDebugTracer.trace("register cmd failed");
            DCDebugTracer.trace(e);
        }
    }
}
