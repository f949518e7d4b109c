/*
 * Shows a network-element tree beside a TL1 function pane that holds one tab page per network
 * element, and keeps those pages in step with server notices and with tree selections. When the
 * Toolkit4T2k interface exists, construction starts a thread that asks the server for TL1 logs.
 * registerCmd subscribes this frame to five command codes, which dispose unsubscribes.
 * handleNotice decodes each notice and routes it to the page whose key is the NE id as a decimal
 * string. doLoadInfoQuery closes pages for NEs that are no longer selected and asks the server
 * before opening pages for newly selected ones.
 */
package com.huawei.dc.toolkit.client.te.toolkit.tl1;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKInternalFrame;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreeNodeProp;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreePanel;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnBulkReturn;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnToolkitDelNEReq;
import com.huawei.te.toolkit.AsnToolkitTL1LogReq;
import com.huawei.te.toolkit.AsnToolkitTL1LogRpt;
import com.huawei.te.toolkit.AsnToolkitTL1MsgRpt;
import com.huawei.te.toolkit.AsnToolkitTL1NETabOperationReq;
import com.huawei.te.toolkit.AsnToolkitTL1SetVarAck;
import com.huawei.te.toolkit.AsnToolkitTL1SetVarRpt;
import com.huawei.te.toolkit.AsnToolkitTclStateRpt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * TL1内部表格界面
 *
 */
public class TKTL1InternalFrame extends TKInternalFrame implements TKNoticeReceiver {
    /**
     * Map[neID, nestate]
     */
    public static HashMap neState = new HashMap();

    /**
     * 主Frame
     */
    private TKMainFrame parent = null;

    /**
     * 分隔layout
     */
    private JSplitPane jSplitPane1;

    /**
     * TL1操作面板
     */
    private TKTL1FuncPane oTL1FuncPane = new TKTL1FuncPane();

    /**
     * 网元树面板
     */
    public TKTreePanel objectTreePanel = null;

    /**
     * 界面布局
     */
    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * 国际化资源
     */
    TKTL1Res res = TKTL1Res.instance();

    /**
     * 国际化资源
     */
    private TKErrorCodeRes errorRes = TKErrorCodeRes.instance();

    /**
     * initialize fame
     */
    public TKTL1InternalFrame() {
        this(null);
    }

    /**
     * initialize frame
     *
     * @param parent
     */
    public TKTL1InternalFrame(TKMainFrame parent) {
        this.parent = parent;

        // Any exception while building the frame is only traced, so construction still returns,
        // possibly with a partly built layout.
        try {
            // 初始化
            jdInit();
        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * Component initialization.
     *
     * @exception Exception
     */
    private void jdInit() throws Exception {
        setTitle(res.getString("TL1CommandCLient"));
        TKHelpMgr.instance().helpRootPane(getRootPane());
        TKHelpMgr.instance().helpComponent(this, "tl1frame");
        // 获取 Toolkit4T2kInterface 接口
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        setFrameIcon(TKResourceManager.getMainIcon());
        getContentPane().setLayout(gridBagLayout1);
        // The log request goes out only when the interface instance is non-null. It is sent from
        // its own thread, so the constructor does not wait on sendRequest.
        if (inf != null) {
            Runnable logRun = new Runnable() {
                @Override
                public void run() {
                    AsnToolkitTL1LogReq logReq = new AsnToolkitTL1LogReq();
                    logReq.rspTL1Log = true;
                    char cmdCode = '\u0f0a';
                    byte recvModule = TKCommandCode.MODULEID_TL1;
                    TKCommUtility.sendRequest(logReq, cmdCode, recvModule, null, 120);
                }
            };
            new Thread(logRun).start();
        }

        objectTreePanel = new TKTreePanel(this, 11, 15);
        JScrollPane scrolPanel = new JScrollPane();
        // With the vertical scrollbar policy set to never, the tree panel is clipped to the
        // viewport height instead of scrolling vertically.
        scrolPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        scrolPanel.getViewport().add(objectTreePanel);
        // 主布局采用JSplitPane
        jSplitPane1 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrolPanel, oTL1FuncPane);
        jSplitPane1.setDividerSize(7);
        jSplitPane1.setDividerLocation(220);
        // 加入布局控件
        getContentPane().add(jSplitPane1,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

        // On a drag, oldArea takes the first area seen, and the shown code does not change it
        // afterwards. While the frame is no larger than that, the proportions saved in
        // mousePressed are reapplied. For example, width 1000 with modulusX 0.25 puts the divider
        // at 250. Once the frame is larger, the dividers reset to 30% of the width and 50% of the
        // height, so width 1000 gives 300.
        addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                /*
                 * 如果发生了拖动，说明大小也许被修改，这样设置分隔条； 如果只是点击，则不改
                 */
                newArea = (float) (getWidth() * getHeight());
                if (oldArea == -1)
                    oldArea = newArea;

                if (oldArea >= newArea) {
                    jSplitPane1.setDividerLocation((int) (getSize().width * modulusX));

                    // No page may be selected when no tab is open. Any exception from the page's
                    // split pane is ignored, so a drag never fails because of it.
                    if (null != oTL1FuncPane.getSelectedTL1Page()) {
                        try {
                            oTL1FuncPane.getSelectedTL1Page().spltPane.setDividerLocation((int) (getSize().height * modulusY));
                        } catch (Exception ex) {
                            ex.toString();
                        }
                    }
                }
                else {
                    jSplitPane1.setDividerLocation((int) (getSize().width * 0.3));
                    if (null != oTL1FuncPane.getSelectedTL1Page()) {
                        try {
                            oTL1FuncPane.getSelectedTL1Page().spltPane.setDividerLocation((int) (getSize().height * 0.5));
                        } catch (Exception ex) {
                            ex.toString();
                        }
                    }
                }

            }
        });

        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Saves each divider as a fraction of the current size, so a later drag can scale
                // it. For example, a divider at 220 on a width of 880 gives modulusX 0.25.
                modulusX = (float) jSplitPane1.getDividerLocation() / getWidth();

                if (null != oTL1FuncPane.getSelectedTL1Page()) {
                    try {
                        modulusY = (float) oTL1FuncPane.getSelectedTL1Page().spltPane.getDividerLocation() / getHeight();
                    } catch (Exception ex) {
                        ex.toString();
                    }
                }
            }
        });

    }

    /**
     * 用于拖动窗口时，分隔条自适应的设置数据
     */
    double modulusX = 0.3, modulusY = 0.3, oldArea = -1, newArea = 1;

    /**
     * To handle notice.
     *
     * @param cmdCode
     *            command code of the notice from server.
     * @param data
     *            the object contained in the notice.
     */
    @Override
    public byte handleNotice(char cmdCode, TKCmdMSG data) {

        // Each branch decodes the ASN payload into its report type. A failed decode raises the
        // debug assertion and returns 0, while a handled notice of this kind returns 1.
        if (cmdCode == '\u0f41') {
            AsnToolkitTL1MsgRpt msgRpt = new AsnToolkitTL1MsgRpt();
            boolean result = TKCommUtility.getASNData(data, msgRpt, false);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            processMsgType(msgRpt);
            return 1;
        }
        else if (cmdCode == '\u0f43') {
            AsnToolkitTclStateRpt stateRpt = new AsnToolkitTclStateRpt();
            boolean result = TKCommUtility.getASNData(data, stateRpt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }

            BigInteger neId = stateRpt.neID;
            // Pages are looked up by the NE id rendered as a decimal string, the same key used
            // everywhere in this class.
            TKTL1TabPage tabPage = oTL1FuncPane.getTL1Page(neId.toString());
            if (tabPage == null) {
                // With no open page, the script state is kept in the static neState map under the
                // id string. The map is shared by every instance of this frame.
                neState.put(neId.toString(), stateRpt.tclExeState);
                return 1;
            }
            tabPage.cmdTextPane.setScriptState(stateRpt.tclExeState.intValue());
            return 1;
        }
        else if (cmdCode == '\u0f44') {
            AsnToolkitDelNEReq clearRpt = new AsnToolkitDelNEReq();
            boolean result = TKCommUtility.getASNData(data, clearRpt);

            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }

            BigInteger neId = clearRpt.neID;

            TKTL1TabPage tabPage = oTL1FuncPane.getTL1Page(neId.toString());

            // 清除记录
            if (null != tabPage) {
                // The lock on the message pane stops other code that synchronizes on the same pane
                // from running during the clear. The old text is written to a file before it is
                // erased, and the selection is reset to 0. If no page is open for the NE, nothing
                // happens.
                synchronized (tabPage.msgTextPane) {
                    // 将上次执行结果写入文件
                    TKTL1TabPage.writeToFile(tabPage.getNE().neName, tabPage.msgTextPane.getText());
                    tabPage.msgTextPane.setText("");
                    tabPage.msgTextPane.setSelectionStart(0);
                    tabPage.msgTextPane.setSelectionEnd(0);
                }

            }
        }

        if (cmdCode == '\u0f02') {
            AsnToolkitTL1SetVarRpt setVarRpt = new AsnToolkitTL1SetVarRpt();
            boolean result = TKCommUtility.getASNData(data, setVarRpt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }

            // The runnable uses the values captured here, so a later set-variable report does not
            // replace the values it shows.
            final BigInteger rptNeId = setVarRpt.neID;
            final String rptVariable = new String(setVarRpt.varName);
            final String rptDesc = new String(setVarRpt.varDiscription);

            // The dialog is built on the Swing event dispatch thread instead of the thread that
            // called handleNotice.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    showValueDlg(rptNeId, rptVariable, rptDesc);
                }
            });

            return 1;
        }
        if (cmdCode == '\u0f42') {
            AsnToolkitTL1LogRpt logRpt = new AsnToolkitTL1LogRpt();
            boolean result = TKCommUtility.getASNData(data, logRpt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            // The log entry uses the NE name as its object and the operation result as its detail,
            // with an empty time. This branch has no return, so it also ends at return 0.
            String object = new String(logRpt.neName);
            String sDetail = new String(logRpt.opratnResult);
            // 时间未从数据中获取
            String sTime = "";
            TKLogManager.writeT2kLog(object, sDetail, sTime, 0);

        }

        return 0;
    }

    /**
     * 处理消息的类型，并显示到相应的输出框
     *
     * @param msgRpt
     */
    private void processMsgType(AsnToolkitTL1MsgRpt msgRpt) {
        // 该消息类型是输入的定义
        int msgType = msgRpt.msgType.intValue();

        // Responses (type 2) take the event colour (type 3), and type -1 takes the ACP colour
        // (type 5). The colour key is the resulting number as a string, so type 2 looks up "3". A
        // message for an NE with no open page is dropped.
        if (msgType == TKTL1MsgString.MSG_TYPE_OF_RSP) {
            msgType = TKTL1MsgString.MSG_TYPE_OF_EVT;
        }

        // 服务器上传的消息类型定义转成页面的定义
        // 未知消息类型定义，按照ACP方式显示
        if (msgType == -1) {
            msgType = TKTL1MsgString.MSG_TYPE_OF_ACP;
        }

        BigInteger neId = msgRpt.neID;

        String msgCont = new String(msgRpt.msgCont);
        TKTL1TabPage tabPage = oTL1FuncPane.getTL1Page(neId.toString());
        // 如果关闭了该NE
        if (null != tabPage) {
            tabPage.addMsg(new TKTL1MsgString(msgCont, TKTL1StyleMgr.instance().getColor(String.valueOf(msgType))));
        }
    }

    /**
     * 删除表格行，值显示所选择的有的对象 主要是接收到了对象删除消息之后，同步表格数据的时候。
     *
     * @param selectNeList
     */
    @Override
    public void refreshTableData(ArrayList selectNeList) {
        // The map serves as a set of the NE ids still present. Every page whose NE id is missing
        // from it is shut.
        HashMap neMap = new HashMap();
        if (selectNeList != null && selectNeList.size() > 0) {

            for (int i = 0; i < selectNeList.size(); i++) {
                neMap.put(String.valueOf(((TKNeStruct) selectNeList.get(i)).neID), "exist");
            }

            // Page ids are copied into a list before any page is shut, so the loop does not read
            // pages by index while shutting them.
            ArrayList tl1TabNeList = new ArrayList();
            for (int i = 0; i < oTL1FuncPane.getTL1PageCount(); i++) {
                tl1TabNeList.add(String.valueOf(oTL1FuncPane.getTL1Page(i).getNE().neID));

            }

            for (int i = 0; i < tl1TabNeList.size(); i++) {
                String neId = tl1TabNeList.get(i).toString();
                if (neMap.get(neId) == null) {
                    oTL1FuncPane.shutPage(oTL1FuncPane.getTL1Page(neId));
                }
            }

        }
        else {
            // 如果NE列表中为空，关闭所有
            updateTableData(null);
        }
    }

    /**
     * 删除表格行，值显示所选择的有的对象
     *
     * @param loadInfoList
     */
    public void updateTableData(ArrayList loadInfoList) {
        // The argument is not read here. Every open page is shut, using ids collected before any
        // page is closed.
        ArrayList tl1TabNeList = new ArrayList();
        for (int i = 0; i < oTL1FuncPane.getTL1PageCount(); i++) {
            tl1TabNeList.add(String.valueOf(oTL1FuncPane.getTL1Page(i).getNE().neID));

        }

        for (int i = 0; i < tl1TabNeList.size(); i++) {
            oTL1FuncPane.shutPage(oTL1FuncPane.getTL1Page(tl1TabNeList.get(i).toString()));

        }
    }

    /**
     * 删除表格中的某一行
     *
     * @param neId
     * @param slot
     */
    @Override
    public void deleteRowbyId(int neId, int slot) {
        // Nothing happens when no page is open for neId. The slot argument plays no part in the
        // lookup.
        if (oTL1FuncPane.getTL1Page(String.valueOf(neId)) == null)
            return;
        oTL1FuncPane.shutPage(oTL1FuncPane.getTL1Page(String.valueOf(neId)));
    }

    /**
     * 执行批量LoadInfoQuery命令
     *
     * @param selectNeList
     *            选中的网元节点列表
     */
    @Override
    public void doLoadInfoQuery(ArrayList selectNeList) {
        // 关闭
        AsnToolkitTL1NETabOperationReq shutReq = new AsnToolkitTL1NETabOperationReq();

        // The first phase builds a close request holding the id of every open page whose NE is not
        // among the selected tree nodes. A null selection closes all pages.
        HashMap neMap = new HashMap();
        if (selectNeList != null) {
            for (int i = 0; i < selectNeList.size(); i++) {
                neMap.put(String.valueOf(((TKTreeNodeProp) selectNeList.get(i)).nedata.neID), "willbeopened");
            }
        }

        for (int i = 0; i < oTL1FuncPane.getTL1PageCount(); i++) {
            if (neMap.get(String.valueOf(oTL1FuncPane.getTL1Page(i).getNE().neID)) == null) {
                shutReq.neIDList.add(BigInteger.valueOf(oTL1FuncPane.getTL1Page(i).getNE().neID));
            }
        }
        // 关闭，之后还要再判断一下要不要打开
        oTL1FuncPane.shutPages(shutReq);

        // 打开
        HashMap openNeList = new HashMap();
        // The second phase collects the selected NEs that have no page yet. openNeList maps each
        // id string to its NE data so the replies can be matched back to names.
        AsnToolkitTL1NETabOperationReq openReq = new AsnToolkitTL1NETabOperationReq();
        AsnBulkReturn openRtn = new AsnBulkReturn();

        if (selectNeList != null)
            for (int i = 0; i < selectNeList.size(); i++) {
                TKTreeNodeProp ne = (TKTreeNodeProp) selectNeList.get(i);

                if (oTL1FuncPane.getTL1Page(String.valueOf(ne.nedata.neID)) == null) {
                    openReq.neIDList.add(BigInteger.valueOf(ne.nedata.neID));
                    openNeList.put(String.valueOf(ne.nedata.neID), ne.nedata);
                }
            }
        // 没有需要打开的网元，直接返回
        if (openReq.neIDList.size() == 0) {
            return;

        }
        char cmdCode = '\u0f07';
        byte recvModule = TKCommandCode.MODULEID_TL1;
        // The busy cursor covers the blocking sendCommand call, which is given 120 as its limit.
        TKScreenToolKit.setComponentCursorBusy(this, true);
        TKCommandResult openRet = TKCommUtility.sendCommand(openReq, openRtn, cmdCode, recvModule, 120);
        TKScreenToolKit.setComponentCursorBusy(this, false);
        // If the whole command fails, only its result info is shown and no page is opened.
        if (!openRet.isSuccess) {
            TKOperationShowMgr.showOperationDlg(this.getParent(), openRet.resultInfo, true);
            return;
        }

        TKOperResultVector resultV = new TKOperResultVector();
        // 记录错误日志
        for (int i = 0; i < openRtn.size(); i++) {
            AsnOneReturn asnRtn = (AsnOneReturn) openRtn.elementAt(i);

            if (oTL1FuncPane.getTL1Page(String.valueOf(asnRtn.id)) != null)
                continue;

            TKNeStruct ne = (TKNeStruct) openNeList.get(String.valueOf(asnRtn.id));

            if (oTL1FuncPane.getTL1PageCount() >= TKTL1FuncPane.getMaxNumOfPages()) {
                TKOperResultStruct struct = new TKOperResultStruct(ne.neName, res.getString("OpenTL1PageFail"), res.getString("TouchLimit"));

                // 直接用输出到日志文件中。
                TKLogManager.recordLog2Server(ne.neName, res.getString("OpenTL1PageFail"), res.getString("TouchLimit"));
                resultV.addElement(struct);
            }
            else if (asnRtn.ret.isSuccess) {
                oTL1FuncPane.addTL1Page(ne);
            }
            else {
                // A failed reply's error info is both recorded to the server log and collected for
                // the result dialog.
                String reason = TKRes.getErrorInfo(asnRtn.ret);
                // 直接用输出到日志文件中。
                TKLogManager.recordLog2Server(ne.neName, res.getString("OpenTL1PageFail"), reason);
                TKOperResultStruct struct = new TKOperResultStruct(ne.neName, res.getString("OpenTL1PageFail"), reason);
                resultV.addElement(struct);
            }

        }

        openReq = null;
        openRtn = null;
        // The result dialog appears only when at least one NE failed to open.
        if (resultV.size() > 0)
            TKOperationShowMgr.showOperationDlg(this.getParent(), res.getString("OperResult"), resultV);
    }

    /**
     * Clean resource.
     */
    @Override
    public void dispose() {
        // 关闭所有的表格对象
        TKTL1FindDialog.instance().dispose();
        // The shared find dialog and the function pane close first. The five codes subscribed in
        // registerCmd are dropped only when comm exists, then the tree panel and the frame itself
        // are disposed.
        oTL1FuncPane.dispose();

        if (TKCommUtility.comm != null) {
            TKCommUtility.comm.unregisterListener('\u0f41', this);
            TKCommUtility.comm.unregisterListener('\u0f02', this);
            TKCommUtility.comm.unregisterListener('\u0f42', this);
            TKCommUtility.comm.unregisterListener('\u0f43', this);
            TKCommUtility.comm.unregisterListener('\u0f44', this);
        }

        objectTreePanel.dispose();
        super.dispose();
    }

    /**
     * 弹出设置变量对话框，并向服务器回复确认。
     *
     * @param neId
     * @param variable
     * @param varDesc
     */
    private void showValueDlg(BigInteger neId, String variable, String varDesc) {
        // Nothing is shown when neId has no open page.
        TKTL1TabPage tabPage = oTL1FuncPane.getTL1Page(neId.toString());
        if (tabPage == null) {
            return;
        }
        TKTL1SetValueDialog setValueDlg = new TKTL1SetValueDialog(this,
                tabPage.getNE(), variable, varDesc);

        AsnToolkitTL1SetVarAck setVarAck = new AsnToolkitTL1SetVarAck();
        setVarAck.varName = variable.getBytes();
        setVarAck.neID = neId;
        char cmdCode = '\u0f02';
        byte recvModule = TKCommandCode.MODULEID_TL1;
        TKCommUtility.sendRequest(setVarAck, cmdCode, recvModule, null, 120);
        setValueDlg.show();
    }

    @Override
    public TKTreePanel getObjectTreePanel() {
        return objectTreePanel;
    }

    /**
     * 关闭当前窗口
     */
    @Override
    public void doDefaultCloseAction() {
        TKOperResultVector resultVct = new TKOperResultVector();
        // When any page is still running a script, a confirmation lists those NEs. A result of 1
        // keeps the frame open, and any other result disposes it.
        if (!isBusinessOver(resultVct)) {

            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res.getString("Hint"),
                    res.getString("ConfirmDisposeWorking"), resultVct, true);
            TKScreenToolKit.centerLocateToScreen(confDlg);
            int willContinue = confDlg.showDialog();
            if (willContinue == 1) {
                return;
            }
        }
        dispose();
    }

    /**
     * 是否所有的执行空闲,dialog
     */
    private boolean isBusinessOver(TKOperResultVector resultVct) {
        int task = 0;
        // The vector is cleared first, so repeated calls do not pile up stale entries.
        resultVct.clear();

        int totalRow = oTL1FuncPane.getTL1PageCount();
        for (int row = 0; row < totalRow; row++) {
            TKTL1TabPage tapPage = oTL1FuncPane.getTL1Page(row);

            // 一个一个的判断的TCL状态。
            int scriptState = tapPage.cmdTextPane.getScriptState();
            // Script states 1 and 2 count as running. Each running page adds one
            // Close_Window/Scripting entry, and the method returns true only when none is running.
            if (scriptState == 2 || scriptState == 1) {
                task++;
            }
            else {
                // 已经执行完成。
                continue;
            }

            TKNeStruct ne = tapPage.getNE();
            String operObj = ne.neName;
            TKOperResultStruct struct = new TKOperResultStruct(operObj, this.res.getString("Close_Window"), this.res.getString("Scripting"));

            resultVct.add(struct);
        }
        return task == 0;
    }

    @Override
    public void updateTableNEData(TKTreeNodeProp neNode) {
        int neID = neNode.nedata.neID;
        // 执行更新操作
        TKTL1TabPage tabPage = oTL1FuncPane.getTL1Page(String.valueOf(neID));
        // 如果所更新的neID不在TABle列表中，则直接返回
        if (tabPage != null) {
            // The page takes the NE data object from the tree node, so later reads through getNE
            // see the new values.
            tabPage.ne = neNode.nedata;

            String neName = neNode.nedata.neName;
            // When gatewayType is 1, the label joins gatewayIP and ipPort with a colon. Any other
            // value joins tp4Address and tp4Port instead.
            String ipGate = neNode.nedata.gatewayType == 1 ? neNode.nedata.gatewayIP + ":" + neNode.nedata.ipPort : neNode.nedata.tp4Address + ":"
                    + neNode.nedata.tp4Port;

            int tabs = oTL1FuncPane.getTL1PageCount();
            // 获得当前tab的网元ID
            int selectTabId = oTL1FuncPane.getSelectedTL1Page().getNE().neID;
            // 更新东西方面板的数据
            if (neID == selectTabId) {
                oTL1FuncPane.setWestText(neName);
                oTL1FuncPane.setEastText(ipGate);
            }

            // Finds the tab index of the NE, retitles that tab and returns at the first match.
            for (int i = 0; i < tabs; i++) {
                TKTL1TabPage tab = oTL1FuncPane.getTL1Page(i);

                int tabID = tab.getNE().neID;

                // 更新所有的TAB页名称。
                if (tabID == neID) {
                    // 设置主面板的标题。
                    oTL1FuncPane.mainTabPane.setTitleAt(i, neName);

                    // 进行局部的更新。跳出所有
                    return;
                }
            }
        }
    }

    /**
     * 是否需要恢复布局
     *
     * @return
     */
    @Override
    public boolean isNeedRevertLayout() {
        try {
            int dividerLocation2 = oTL1FuncPane.getSelectedTL1Page().spltPane.getDividerLocation();
            int heigthFrame = getHeight();
            // Returns true when the page divider is within 50 pixels of the frame height or under
            // 5 pixels. For example, a height of 600 with the divider at 560 leaves 40, which is
            // below 50. Any exception, such as having no selected page, leads to false.
            if ((heigthFrame - dividerLocation2 < 50) || dividerLocation2 < 5)
                return true;
        } catch (Exception ex) {
            // 避免在TAB关闭后出现异常
            ex.toString();
        }

        return false;
    }

    @Override
    public void revertLayout() {
        // Restores the same 220-pixel tree width set at construction, and 300 for the selected
        // page's divider.
        jSplitPane1.setDividerLocation(220);
        try {
            oTL1FuncPane.getSelectedTL1Page().spltPane.setDividerLocation(300);
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void registerCmd() {
        try {
            // The log lines before and after registration bracket the calls. If comm is null or
            // any registration throws, the exception is swallowed and the success line is not
            // written. Notices reach handleNotice only after this method has run.
            TKLogManager.writeToFile("RegisterListener CommandCode on " + getTitle());

            // T2K Listerer
            TKCommUtility.comm.registerListener('\u0f41', this);

            TKCommUtility.comm.registerListener('\u0f02', this);
            TKCommUtility.comm.registerListener('\u0f42', this);

            // 加入TCLState rpt监听
            TKCommUtility.comm.registerListener('\u0f43', this);
            // 删除NE的通知消息
            TKCommUtility.comm.registerListener('\u0f44', this);
            TKLogManager.writeToFile("RegisterListener CommandCode on " + getTitle() + " Successfully.");
        } catch (Exception e) {
            e.toString();
        }
    }
}
