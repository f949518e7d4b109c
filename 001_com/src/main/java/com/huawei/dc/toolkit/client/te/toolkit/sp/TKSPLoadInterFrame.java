/*
 * Shows software package loading for network elements in an internal frame: an object tree on the
 * left, and on the right a vertical split with the load table above and the result-info table
 * below. After registerCmd adds the frame as a listener on TKCommUtility.comm, server notices
 * arrive in handleNotice. There they are decoded into ASN report objects and passed either to the
 * load table panel or to processResultRpt, which appends text to a row's resultInfo and pushes the
 * row to the info table. Error reports that yield a result row are gathered and shown in an
 * operation dialog keyed by OperReportMark. The frame is handed to the tree manager as its
 * TKObjectMgrInterface, and dispose removes the listeners before closing the tree panel.
 */
package com.huawei.dc.toolkit.client.te.toolkit.sp;

import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKMessageCodeRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.component.TKLoadProgressDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKSplitPane;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKInternalFrame;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKObjectMgrInterface;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreeNodeProp;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreePanel;
import com.huawei.te.toolkit.AsnTKResultRpt;
import com.huawei.te.toolkit.AsnTkMessageRpt;
import com.huawei.te.toolkit.AsnToolkitNeLoginStateRpt;
import com.huawei.te.toolkit.AsnToolkitOneFileCopyResult;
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
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

// SP加载信息查询类
public class TKSPLoadInterFrame 
    extends TKInternalFrame implements TKNoticeReceiver, TKObjectMgrInterface
{
    
    /** 国际化资源文件引用 */
    private TKSPRes res = TKSPRes.instance();
    
    /** 命令分派模块名称标记 */
    private String OperReportMark = "OperReportMark";
    
    /** 错误码资源文件 */
    private TKErrorCodeRes errorRes = TKErrorCodeRes.instance();
    
    // 主面板
    private JSplitPane jSplitPane1 = new TKSplitPane();
    
    // 软件包表面板和信息表面板的分割面板
    private JSplitPane jSplitPane2 = new TKSplitPane();
    
    // 该主面板的默认布局管理器
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    
    // 对象树面板
    public TKTreePanel objectTreePanel = null;
    
    // 软件包表面板
    public TKSPLoadTablePane loadTablePanel = null;
    
    // 信息表面板
    public TKSPLoadInfoTablePane infoTablePanel = null;
    
    // SWM专用标记
    private int funcID = 16;
    
    // 父窗口
    private TKMainFrame parent = null;
    
    // 保存查询到的功能信息List
    private ArrayList spLoadInfoList = new ArrayList();
    
    // 加载协议
    private static final int FTP_PROTOCOL = 1; // 用FTP方式加载
    
    private static final int HFCP_PROTOCOL = 2; // 用HFCP方式加载
    
    private static final int GROUP_PROTOCOL = 3; // 分组加载
    
    // 进度条的长度
    private static final int stepLen = 10;
    
    // 加载信息查询进度条
    TKLoadProgressDialog loadDlg = new TKLoadProgressDialog(res.getString("QueryData"));
    
    /**
     * Delegates with a null parent, so the frame is still fully laid out by jbInit and only the
     * parent reference stays null.
     */
    public TKSPLoadInterFrame()
    {
        this(null);
    }
    
    // 构造函数
    public TKSPLoadInterFrame(TKMainFrame parent)
    {
        this.parent = parent;
        // Panels, drop targets and resize listeners are all built here, so objectTreePanel and
        // loadTablePanel are non-null after construction; notice registration is a separate call
        // to registerCmd.
        jbInit();
    }
    
    // 获取软件包加载表面板
    public TKSPLoadTablePane getLoadTablePanel()
    {
        return loadTablePanel;
    }
    
    // 获取加载信息窗口模块名称标记
    public String getDlgMark()
    {
        // The same mark is passed to showMutexOperationDlg in handleNotice, so callers can refer
        // to the result dialog that this frame uses.
        return OperReportMark;
    }
    
    /*
     * 反注册TKNoticeReceiver接口
     */
    public void dispose()
    {
        // Listeners are removed only when the shared communication object exists; the tree panel
        // and the frame are disposed either way.
        if (TKCommUtility.comm != null)
        {
            // Removing this frame from the listener lists stops handleNotice from being called
            // after the frame has closed.
            TKCommUtility.comm.unregisterListener('\u1040', this);
            
            TKCommUtility.comm.unregisterListener('\u1041', this);

            TKCommUtility.comm.unregisterListener('\u1042', this);

            TKCommUtility.comm.unregisterListener('\u1043', this);
            
            TKCommUtility.comm.unregisterListener('\u1044', this);

            TKCommUtility.comm.unregisterListener('\u2113', this);

            TKCommUtility.comm.unregisterListener('\u1014', this);

            TKCommUtility.comm.unregisterListener('\u1015', this);

            TKCommUtility.comm.unregisterListener('\u1016', this);

            TKCommUtility.comm.unregisterListener('\u2102', this);

            TKCommUtility.comm.unregisterListener('\u2101', this);

            TKCommUtility.comm.unregisterListener('\u2103', this);

            TKCommUtility.comm.unregisterListener('\u2106', this);

            TKCommUtility.comm.unregisterListener('\u2109', this);
            
            TKCommUtility.comm.unregisterListener('\u2112', this);

            TKCommUtility.comm.unregisterListener('\u1046', this);

            TKCommUtility.comm.unregisterListener('\u010b', this);

        }
        // objectTreePanel is always created in jbInit, so it is disposed here without a null
        // check.
        objectTreePanel.dispose();
        super.dispose();
    }
    
    // GUI组件的布局函数
    private void jbInit()
    {
        // The progress dialog is one object reused by every load-info query, so its texts are set
        // once here rather than for each query.
        loadDlg.setTipText(res.getString("NtcWhileQueryLoadInfo"));
        loadDlg.setStoppingText(res.getString("StopQuery"));
        setTitle(res.getString("SoftWarePackageLoad"));
        
        // 在主面板上选择Help
        TKHelpMgr.instance().helpRootPane(this.getRootPane());
        
        // 不同的窗口文件key不同
        TKHelpMgr.instance().helpComponent(this, "spframe");
        
        this.setFrameIcon(TKResourceManager.getMainIcon());

        // The values 11 and funcID (16) go to the tree panel as they stand; funcID is also the
        // module ID used for code 1046 results in handleNotice.
        objectTreePanel = new TKTreePanel(this, 11, funcID);
        objectTreePanel.treeMgr.setObjectMgrInterface(this);
        // The load table panel keeps a back reference to this frame, and the info table panel is
        // given the load table panel.
        loadTablePanel = new TKSPLoadTablePane(this);
        infoTablePanel = new TKSPLoadInfoTablePane();
        infoTablePanel.setLoadTablePanel(loadTablePanel);

        this.getContentPane().setLayout(gridBagLayout1);
        
        JScrollPane scrolPanel = new JScrollPane();
        // Vertical scrolling is switched off for the tree's wrapper.
        scrolPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        scrolPanel.getViewport().add(objectTreePanel);
        jSplitPane1.setLeftComponent(scrolPanel);

        jSplitPane1.setRightComponent(jSplitPane2);
        // 工作区中分隔条的宽度
        jSplitPane1.setDividerSize(7);
        // 分隔条的位置
        jSplitPane1.setDividerLocation(0.215);

        jSplitPane2.setTopComponent(loadTablePanel);
        jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jSplitPane2.setBottomComponent(infoTablePanel);
        // 工作区中分隔条的宽度
        jSplitPane2.setDividerSize(7);
        
        // Both the scroll pane and the table are drop targets, so a drag is answered whether it
        // ends over rows or over the empty viewport below them.
        new DropTarget(loadTablePanel.jScrollPane1, new TableDropTargetListener());
        new DropTarget(loadTablePanel.loadTable, new TableDropTargetListener());
        

        jSplitPane2.setDividerLocation(0.5);

        // A single cell with weights 1.0 and BOTH fill makes the outer split pane fill the content
        // pane as the frame resizes.
        getContentPane().add(jSplitPane1,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));


        // 窗口尺寸拖动时按比例调整分隔条位置
        this.addMouseMotionListener(new MouseMotionAdapter() {
            // Keeps the dividers in proportion while the frame is dragged to a new size, using
            // ratios saved by the mouse-press listener below.
            public void mouseDragged(MouseEvent e)
            {
                // The current area is compared with the area from the previous drag event to tell
                // shrinking from growing.
                newArea = getWidth() * getHeight();
                // -1 marks the first drag, so the first event counts as not growing and keeps the
                // saved ratios.
                if (oldArea == -1) oldArea = newArea;
                if (oldArea >= newArea)
                {
                    // When the frame shrinks or keeps its size, the saved ratios are applied; e.g.
                    // width 800 with modulusX 0.25 puts the left divider at 200 pixels.
                    jSplitPane1.setDividerLocation((int) (getSize().width * modulusX));
                    jSplitPane2.setDividerLocation((int) (getSize().height * modulusY));
                }
                else
                {
                    // When the frame grows, the dividers are reset to fixed ratios of 0.3 of the
                    // width and 0.5 of the height instead of the saved ones.
                    jSplitPane1.setDividerLocation((int) (getSize().width * 0.3));
                    jSplitPane2.setDividerLocation((int) (getSize().height * 0.5));
                }
                // Stored so that the next drag event compares against this size.
                oldArea = newArea;
            }
        });
        this.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e)
            {
                // Ratios are taken at press time, before any drag, so shrinking scales from the
                // layout the user had; e.g. divider 240 in a 960-wide frame gives modulusX 0.25.
                modulusX = ((float) jSplitPane1.getDividerLocation() / getWidth());
                modulusY = ((float) jSplitPane2.getDividerLocation() / getHeight());
            }
        });
    
    }
    
    /**
     * Left divider position as a share of the frame width; 0.3 until the first mouse press.
     */
    double modulusX = 0.3;
    
    /**
     * Lower divider position as a share of the frame height; 0.3 until the first mouse press.
     */
    double modulusY = 0.3;
    
    /**
     * Frame area at the previous drag event; -1 until the first drag.
     */
    double oldArea = -1;
    
    /**
     * Latest frame area, overwritten on each drag before it is read.
     */
    double newArea = 1;
    
    /*
     * 实现TKNoticeReceiver接口中的方法，监听来自服务器的各种信息并作相应处理
     */
    public byte handleNotice(char cmdCode, TKCmdMSG data)
    {
        // Collects result rows from this notice; only the 1042/2106 branch adds to it. Codes with
        // no branch below, such as 1041 or 1014, decode nothing and still return 1.
        TKOperResultVector resultV = new TKOperResultVector();
        String operResult = res.getString("OperReport");
        // Progress reports under either code only move the progress bar in the load table and
        // never open the result dialog.
        if (cmdCode == '\u1040' || cmdCode == '\u2103')
        {
            TKLogManager.writeToDebug("the meg rec form ser is AsnToolkitStateGuageRpt sp");
            AsnToolkitStateGuageRpt stateGuage = new AsnToolkitStateGuageRpt();
            // Each branch decodes first; on failure it asserts and returns 0 before any table is
            // touched.
            boolean result = TKCommUtility.getASNData(data, stateGuage);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }

            // 更新进度条
            loadTablePanel.updateStatusGuageMsg(stateGuage);
        }
        else if (cmdCode == '\u1044')
        {
            TKLogManager.writeToDebug("the meg rec form ser is AsnTkMessageRpt2 sp ");
            AsnTkMessageRpt rptEvt = new AsnTkMessageRpt();
            boolean result = TKCommUtility.getASNData(data, rptEvt);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }

            // 更新结果信息
            loadTablePanel.processLoadSucc(rptEvt, data.msgHead.dateTime + "    ");
        }
        
        else if (cmdCode == '\u1042' || cmdCode == '\u2106')
        {
            TKLogManager.writeToDebug("the meg rec form ser is AsnTkMessageRpt sp");
            AsnTkMessageRpt rptEvt = new AsnTkMessageRpt();
            boolean result = TKCommUtility.getASNData(data, rptEvt);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            // processErrorMsg may return null, in which case nothing is queued and no dialog is
            // opened for this notice.
            Object[] rets = loadTablePanel.processErrorMsg(rptEvt, data.msgHead.dateTime + "    ");
            if (rets != null)
            {
                resultV.addElement(rets);
            }
        }
        else if (cmdCode == '\u2109')
        {
            TKLogManager.writeToDebug("the meg rec form ser is AsnTKResultRpt sp");
            AsnTKResultRpt rpt = new AsnTKResultRpt();
            boolean result = TKCommUtility.getASNData(data, rpt);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }

            // Result reports under 2109 are resolved with module ID 0, while code 1046 below uses
            // funcID, so their message text is looked up for different modules.
            processResultRpt(rpt, 0, data.msgHead.dateTime + "    ");
        }

        else if (cmdCode == '\u1046')
        {
            TKLogManager.writeToDebug("the meg rec form ser is AsnTKResultRpt1 sp");
            AsnTKResultRpt rpt = new AsnTKResultRpt();
            boolean result = TKCommUtility.getASNData(data, rpt);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }

            processResultRpt(rpt, this.funcID, data.msgHead.dateTime + "    ");
        }
        
        // 单个文件复制结果上报
        else if (cmdCode == '\u1043')
        {
            TKLogManager.writeToDebug("the meg rec form ser is AsnToolkitOneFileCopyResult sp");
            AsnToolkitOneFileCopyResult fileRpt = new AsnToolkitOneFileCopyResult();
            boolean result = TKCommUtility.getASNData(data, fileRpt);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }

            // The notice time is passed on as a prefix, padded with four spaces, for the report
            // text shown in the table.
            loadTablePanel.processFileReport(fileRpt, data.msgHead.dateTime + "    ");
        }
        
        // 服务器网元登录状态上报
        else if (cmdCode == '\u010b')
        {
            TKLogManager.writeToDebug("the meg rec form ser is AsnToolkitNeLoginStateRpt sp");
            AsnToolkitNeLoginStateRpt asnRpt = new AsnToolkitNeLoginStateRpt();
            boolean result = TKCommUtility.getASNData(data, asnRpt);
            if (!result)
            {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            // Only the element ID and the login flag are passed on to the table panel.
            loadTablePanel.updateNeLoginStatus(asnRpt.neID.intValue(), asnRpt.isLogin);
        }

        // 结果弹出窗口显示结果信息
        if (resultV.size() > 0)
        {
            // 弹出结果显示窗口，显示操作信息
            TKOperationShowMgr.showMutexOperationDlg(this, operResult, resultV,
                OperReportMark);
        }
        
        // 当前通知已经被处理
        return 1;
    }
    
    public void refreshTableData(ArrayList neList)
    {
        // 从表格中删除已不在对象树中的网元
        ArrayList removeList = new ArrayList();
        // Rows are only collected in this loop and removed afterwards, so the indexes stay valid
        // while scanning.
        int rowCount = loadTablePanel.loadTable.getRowCountX();
        for (int i = 0; i < rowCount; i++)
        {
            // 找到被删掉的网元,做记录
            TKSPLoadDataStruct data = (TKSPLoadDataStruct) loadTablePanel.loadTable.getRowX(i);
            // A row is stale when the tree manager no longer finds a node for its NE ID.
            if (objectTreePanel.treeMgr.getNodeByID(data.nedata.neID) == null)
            {
                removeList.add(data);
            }
        }
        // 刷新表格
        int size = removeList.size();
        if (size > 0)
        {
            // An open cell edit is stopped and the selection cleared before rows disappear, so
            // neither one refers to a removed row.
            if (null != loadTablePanel.loadTable.getCellEditor())
            {
                loadTablePanel.loadTable.getCellEditor().stopCellEditing();
            }
            loadTablePanel.loadTable.clearSelection();
            for (int i = 0; i < size; i++)
            {
                TKSPLoadDataStruct data = (TKSPLoadDataStruct) removeList.get(i);
                // Rows are removed by data object, not by index, so earlier removals do not shift
                // later ones.
                loadTablePanel.tableModel.removeRow(data);
            }
            loadTablePanel.repaint();
        }
    }
    
    /**
     * Login changes reach the table through code 010b in handleNotice; this callback leaves the
     * frame unchanged.
     */
    public void noticeNELoginState(int neId, boolean isLogin)
    {
    }
    
    public Object getObject(int neId, int slotId)
    {
        return null;
    }
    
    /*
     * 树上面的对象在表格上是否可以被删除
     */
    public boolean isObjectRemovable(int neId, int slotId)
    {
        // Returning true for every NE and slot lets any row be removed.
        return true;
    }
    
    public int getObjectCount()
    {
        return 0;
    }
    
    /**
     * 根据网元Id从表中清除数据
     * 
     * @param neId
     * @param slot
     */
    public void deleteRowbyId(int neId, int slot)
    {
        // The slot is not used; removal goes by NE ID only.
        loadTablePanel.deleteRowbyId(neId);
    }
        
    public void doLoadInfoQuery(ArrayList devList)
    {
        doAddedSPLoadInfoQuery(devList);
    }
    
    public void updateTableNEData(TKTreeNodeProp neNode)
    {
        // A negative row means the element is not in the table, so nothing is updated.
        int row = loadTablePanel.getTableRowbyID(neNode.nedata.neID);
        if (row >= 0)
        {
            loadTablePanel.updateNEInfo(neNode.nedata);
        }
    }

    /**
     * 逐个查询选中对象的加载信息，并显示进度
     * 
     * @param selectedNeList
     *            网元队列
     */
    @SuppressWarnings("unchecked")
    private void doAddedSPLoadInfoQuery(final ArrayList selectedNeList)
    {
 
        // The dialog is reset and set up for one step per selected element, with stepLen (10) as
        // the step length.
        loadDlg.initail();
        loadDlg.step(selectedNeList.size(), stepLen);
        
        Thread th = new Thread()
        {

            @SuppressWarnings("deprecation")
            public void run()
            {
                // The worker polls every 100 ms until the dialog is shown, so the step updates
                // below land on a visible dialog; setVisible runs on the calling thread after
                // start.
                while (!loadDlg.isVisible())
                {
                    try
                    {
                        Thread.currentThread().sleep(100);
                    }
                    catch (Exception ex)
                    {
                        ex.toString();
                    }
                }
                Iterator itr = selectedNeList.iterator();
                TKCommandResult ret = new TKCommandResult();
                TKOperResultVector resultV = new TKOperResultVector();
                int step = 0;
                loadDlg.startStep(step);
                // Cancel is checked both before taking the next element and right after each
                // query, so no new query starts once the dialog reports cancel.
                while (itr.hasNext() && !loadDlg.isCanceled())
                {
                    Object obj = itr.next();
                    TKTreeNodeProp prop = (TKTreeNodeProp) obj;
                    TKOperResultStruct result = queryNEInfo(prop, ret);
                    // The step advances after each query, so step always equals the number of
                    // elements handled so far.
                    loadDlg.startStep(++step);
                    if (result != null)
                    {
                        resultV.addElement(result);
                    }
                    // 操作被取消时停止查询
                    if (loadDlg.isCanceled())
                    {
                        break;
                    }
                }
                // Runs on both finish and cancel, before any result dialog opens.
                loadDlg.completeOpration();
                if (resultV.size() > 0)
                {
                    // 弹出结果显示窗口，显示操作信息
                    TKOperationShowMgr.showOperationDlg(TKSPLoadInterFrame.this, 
                        res.getString("OperResult"), resultV);
                }
            }
        };
        
        th.start();
        if (!loadDlg.isFullProgressValue())
        {
            loadDlg.setVisible(true);
        }
    }
    
    // 查询对象的加载信息，当前不返回结果
    private TKOperResultStruct queryNEInfo(TKTreeNodeProp prop,
        TKCommandResult ret)
    {
        // Returns null for every element, so the caller's result vector gains no entries from this
        // call.
        return null;
    }

    
    public TKTreePanel getObjectTreePanel()
    {
        return objectTreePanel;
    }
    
    // 关闭窗口
    public void doDefaultCloseAction()
    {
        // Closing goes through dispose, so the notice listeners are removed as well.
        this.dispose();
    }
    
    // 在执行GUI变化时需要判断两个面板的高度是否改小,是否影响可用性
    public boolean isNeedRevertLayout()
    {
        // 得到SplitPan的分隔条位置
        int dividerLocation2 = jSplitPane2.getDividerLocation();
        // Layout needs restoring when the lower pane is under 50 pixels tall or the divider is
        // within 5 pixels of the top; e.g. height 600 with the divider at 560 leaves 40 and
        // returns true.
        int heigthFrame = getHeight();
        
        if (heigthFrame - dividerLocation2 < 50 || dividerLocation2 < 5)
        {
            return true;
        }
        
        return false;
    }
    
    // 恢复窗口布局
    public void revertLayout()
    {
        
        // Same ratios as jbInit, so a restore brings back the starting layout.
        jSplitPane1.setDividerLocation(0.215);
        jSplitPane2.setDividerLocation(0.5);
    }
    
    /**
     * Accepts drags over the load table only for copy or move actions; this listener reads no data
     * from the drop.
     */
    private class TableDropTargetListener
        implements DropTargetListener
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

        /**
         * Checked on every drag-over, so a drag is refused while its action is neither copy nor
         * move.
         */
        public void dragOver(DropTargetDragEvent event)
        {
            // test if this drop action is allowed
            if (!isDragAcceptable(event))
            {
                // message rejectDrag to block drop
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
                // message rejectDrop to abort drop
                event.rejectDrop();

                return;
            }

            // The drop is reported complete without reading the transferable in this listener.
            event.dropComplete(true);
        }

        /**
         * accept copy or move as drag action
         */
        public boolean isDragAcceptable(DropTargetDragEvent event)
        {
            // Bit test that passes when the action includes copy or move; e.g. ACTION_LINK alone
            // fails.
            return ((event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) != 0);
        }

        /**
         * accept copy or move as drop action
         */
        public boolean isDropAcceptable(DropTargetDropEvent event)
        {
            return ((event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) != 0);
        }
    }
    
    /**
     * 更新表格中的结果
     */
    private synchronized void processResultRpt(AsnTKResultRpt rpt, int moudleID,
        String dateInfo)
    {
        // Synchronized on the frame, so two result reports cannot interleave their appends to the
        // same row's resultInfo.
        int neId = rpt.neID.intValue();
        int slotId = rpt.slotID.intValue();
        // Rows are looked up by NE ID only; slotId is read just for the debug line written when no
        // row matches.
        TKSPLoadDataStruct data = loadTablePanel.getTableDatabyID(neId);
        if (data == null)
        {
            TKLogManager.writeToDebug("SWP processResultRpt:get null with " + neId + "\t" + slotId);
            return;
        }
        
        String operMsgInfo = TKMessageCodeRes.getResultInfo(rpt, moudleID);
        // A newline separates entries once resultInfo has more than one non-blank character,
        // unless it already ends with one; e.g. an empty or one-character resultInfo gets the date
        // and message appended directly.
        if (data.resultInfo.trim().length() > 1)
        {
            String tmp = (data.resultInfo.endsWith("\n") ? "" : "\n") + dateInfo;
            data.resultInfo += tmp + operMsgInfo;
        }
        else
        {
            data.resultInfo += dateInfo + operMsgInfo;
        }
        
        // The info table is refreshed from the same data object, so it shows the text that was
        // just appended.
        infoTablePanel.updateObjectResult(data);
    }
    
    // 向通信类注册NoticeReceiver接口
    public void registerCmd()
    {
        // Assumes TKCommUtility.comm is non-null, unlike dispose, and must run before the frame
        // can receive any notice.
        TKLogManager.writeToFile("RegisterListener CommandCode on "
            + this.getTitle());
        TKCommUtility.comm.registerListener('\u1040', this);

        TKCommUtility.comm.registerListener('\u1041', this);

        TKCommUtility.comm.registerListener('\u1042', this);

        TKCommUtility.comm.registerListener('\u1044', this);
        
        TKCommUtility.comm.registerListener('\u1043', this);

        TKLogManager.writeToFile("RegisterListener CommandCode on " + this.getTitle()
            + " Successfully.");

        TKCommUtility.comm.registerListener('\u1014', this);

        TKCommUtility.comm.registerListener('\u1015', this);

        TKCommUtility.comm.registerListener('\u1016', this);

        TKCommUtility.comm.registerListener('\u2102', this);

        TKCommUtility.comm.registerListener('\u2101', this);

        TKCommUtility.comm.registerListener('\u2103', this);
        TKCommUtility.comm.registerListener('\u2106', this);
        TKCommUtility.comm.registerListener('\u2109', this);
        TKCommUtility.comm.registerListener('\u2112', this);
        TKCommUtility.comm.registerListener('\u1046', this);
        
        // 注册服务器网元登录状态上报
        TKCommUtility.comm.registerListener('\u010b', this);
    }
}
