/*
 * Internal frame for license load tracking, with a tree of network elements on the left and, on
 * the right, a load-status table above a details table. A query takes the selected element nodes,
 * sends them to the server in batches of three, turns each reply into TKLicenseLoadDataStruct
 * rows, and pushes those rows into loadTablePanel. Per-element failures from all batches are shown
 * in one result dialog. Pushed reports arrive through handleNotice for four command codes, which
 * registerCmd subscribes and dispose unsubscribes, so registerCmd must run before reports can
 * update the table. Mouse listeners keep the split dividers proportional while the frame is
 * resized.
 */
package com.huawei.dc.toolkit.client.te.toolkit.license;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKSplitPane;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKInternalFrame;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreeMgr;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreeNodeProp;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreePanel;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.te.toolkit.AsnOneReturn;
import com.huawei.te.toolkit.AsnTkMessageRpt;
import com.huawei.te.toolkit.AsnToolkitGetLICInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetLICInfoRsp;
import com.huawei.te.toolkit.AsnToolkitLICInfo;
import com.huawei.te.toolkit.AsnToolkitStateGuageRpt;
import com.huawei.te.toolkit.AsnToolkitUpdateLICInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class TKLicenseLoadInterFrame extends TKInternalFrame implements
        TKNoticeReceiver {

    private TKRes res = TKRes.instance();

    /**
     * Key passed to showMutexOperationDlg for report results and returned by getDlgMark, so both
     * refer to the same report dialog.
     */
    private String OperReportMark = "OperReportMark";


    /**
     * 分隔条
     */
    private JSplitPane jSplitPane1;

    /**
     * Splits loadTablePanel (top) from infoTablePanel (bottom) inside the right side of
     * jSplitPane1.
     */
    private JSplitPane jSplitPane2;

    /**
     * 主面板的布局
     */
    private GridBagLayout gridBagLayout1;

    /**
     * 树形面板
     */
    public TKTreePanel objectTreePanel;

    /**
     * 表格面板
     */
    public TKLicenseLoadTablePanel loadTablePanel;

    /**
     * 表格面板
     */
    public TKLicenseDetailsTablePanel infoTablePanel;

    /**
     * 父面板
     */
    private TKMainFrame parent;

    /**
     * 功能号
     */
    private int funcID = 31;

    /**
     * 用来保存分隔线的偏移量
     */
    private double modulusX = 0.3, modulusY = 0.3, modulus = 0.5, oldArea = -1,
            newArea = 1;

    /**
     * 表示正常状态
     */
    private static final int NORMAL_STATE = 1;

    /**
     * 表示异常状态
     */
    private static final int ABNORMAL_STATE = 2;

    /**
     * Rows built by the current query batch. It is cleared at the start of each
     * executeLicenseLoadInfoQuery call and then handed to the table panel, so it never accumulates
     * across batches.
     */
    private ArrayList licenseLoadInfoList = new ArrayList();

    /**
     * TKLicenseLoadInterFrame构造函数
     */
    public TKLicenseLoadInterFrame() {
        // Without a parent, the vertical divider falls back to a position of 350.
        this(null);
    }

    /**
     * TKLicenseLoadInterFrame构造函数
     */
    public TKLicenseLoadInterFrame(TKMainFrame parent) {

        this.parent = parent;
        // Exceptions from jbInit are only traced, so the frame can be left with some panels not
        // yet created.
        try {
            jbInit();
        } catch (Exception e) {
            TKDebug.trace("init license interFrame is failed...");
        }

    }

    /**
     * 返回下载Panel
     */
    public TKLicenseLoadTablePanel getLoadTablePanel() {
        return loadTablePanel;
    }



    /**
     * <p> Title: 返回操作结果对话框标识</p>
     */
    public String getDlgMark() {
        return OperReportMark;
    }



    /**
     * Builds the layout: the tree sits in a scroll pane on the left of jSplitPane1, and
     * jSplitPane2 on the right holds the load table above the details table. It also registers
     * help and the resize listeners.
     */
    private void jbInit() throws Exception {
        this.setTitle(res.getString("LicenseMrg"));

        TKHelpMgr.instance().helpRootPane(getRootPane());
        TKHelpMgr.instance().helpComponent(this, "licenseframe");

        this.setFrameIcon(TKResourceManager.getMainIcon());

        // 初始化树形面板
        objectTreePanel = new TKTreePanel(this, 11,
                funcID);
        loadTablePanel = new TKLicenseLoadTablePanel(this);
        infoTablePanel = new TKLicenseDetailsTablePanel();

        jSplitPane1 = new TKSplitPane();
        jSplitPane2 = new TKSplitPane();

        gridBagLayout1 = new GridBagLayout();
        infoTablePanel.setLoadTablePanel(loadTablePanel);
        getContentPane().setLayout(gridBagLayout1);

        // 使树形菜单可以滚动
        JScrollPane scrolPanel = new JScrollPane();
        // Vertical scrolling is turned off for the tree pane.
        scrolPanel.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        scrolPanel.getViewport().add(objectTreePanel);

        jSplitPane1.setLeftComponent(scrolPanel);
        jSplitPane1.setRightComponent(jSplitPane2);
        jSplitPane1.setDividerSize(5);
        jSplitPane1.setDividerLocation(220);

        jSplitPane2.setTopComponent(loadTablePanel);
        jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jSplitPane2.setBottomComponent(infoTablePanel);
        jSplitPane2.setDividerSize(5);
        int h = 350;
        if (null != parent) {
            // The divider position is the desktop height less fixed offsets of 217, 135 and 15, so
            // a 900-pixel desktop gives 533. revertLayout repeats this formula.
            h = parent.desk.getHeight() - 217 - 135 - 15;
        }
        jSplitPane2.setDividerLocation(h);

        getContentPane().add(
                jSplitPane1,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

        // On drag, the new area is compared with the previous one. A shrinking or unchanged frame
        // reuses the ratios saved on mouse press, while a growing frame puts the vertical divider
        // at half the height. For example, a growing 1000x800 frame with modulusX 0.3 gets
        // dividers at 300 and 400.
        this.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                newArea = (float) (getWidth() * getHeight());
                // -1 marks the first drag: the old area is seeded from the new one, so the shrink
                // branch is taken.
                if (oldArea == -1) {
                    oldArea = newArea;
                }
                if (oldArea >= newArea) {
                    jSplitPane1.setDividerLocation((int) (getSize().width * modulusX));
                    jSplitPane2.setDividerLocation((int) (getSize().height * modulusY));
                } else {
                    jSplitPane1.setDividerLocation((int) (getSize().width * modulusX));
                    jSplitPane2.setDividerLocation((int) (getSize().height * modulus));
                }
                oldArea = newArea;
            }
        });

        this.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // Saves each divider position as a fraction of the current frame size for the drag
                // handler to reuse; for example, a divider at 220 in a 1100-wide frame gives 0.2.
                modulusX = (float) jSplitPane1.getDividerLocation() / getWidth();
                modulusY = (float) jSplitPane2.getDividerLocation() / getHeight();
            }
        });
    }

    /**
     * 刷新表格数据，由loadTablePanel实现
     *
     * @param neList ArrayList
     */
    public void refreshTableData(ArrayList neList) {
        loadTablePanel.refreshTableData(neList);
    }

    /**
     * 更新表格数据，由loadTablePanel实现
     *
     * @param loadInfoList ArrayList
     */
    public void updateTableData(ArrayList loadInfoList) {
        loadTablePanel.updateTableData(loadInfoList);
    }

    /**
     * <p> Title: 删除结点</p>
     * <p> Description: 当有网元或设备被删除时也要删除对应的表格中的数据</p>
     *
     * @param neId int
     * @param slot int
     */
    public void deleteRowbyId(int neId, int slot) {
        // Rows are matched by element ID alone.
        loadTablePanel.deleteRowbyNeId(neId);

    }

    /**
     * <p> Title: 进行下载信息跟踪</p>
     *
     * @param selectedNeList ArrayList
     */
    public void doLoadInfoQuery(ArrayList selectedNeList) {
        doAddedLICLoadInfoQuery(selectedNeList);
    }

    /////// 下载信息跟踪的函数,注意后面的两个函数是相配合使用的
    private void doAddedLICLoadInfoQuery(ArrayList selectedNeList) {

        // Walks the selection, keeps only element nodes (nodeType 1), and sends them in batches of
        // three. With seven elements, the calls carry 3, 3 and then 1 IDs.
        Iterator itr = selectedNeList.iterator();

        ArrayList lst = new ArrayList();
        int count = 0;
        boolean isFirst = true;

        //表性当前状态是那种类型的状态
        ArrayList currentTableData = new ArrayList();

        // Snapshot of the current rows, passed to every batch so that a failed element can keep
        // its previous row.
        currentTableData = loadTablePanel.getcurrentTableData();
        //表示多次执行一条命令所报出的告警，在一起的时候用
        TKOperResultVector resultV = new TKOperResultVector();

        while (itr.hasNext()) {
            Object obj = itr.next();
            TKTreeNodeProp prop = (TKTreeNodeProp) obj;
            // 只处理网元结点
            if (prop.nodeType != 1) {
                continue;
            }
            lst.add(obj);
            // A full batch is sent immediately. isFirst is true only for the first call, which
            // replaces the table; later calls append to it.
            if (++count >= 3) {
                TKCommandResult ret=new TKCommandResult();
                Object[] rets = executeLicenseLoadInfoQuery(currentTableData,
                        lst, isFirst,ret);

                // A failed send stops the whole query: its error is shown and the remaining
                // elements are not sent, though rows from earlier batches stay in the table.
                if (!ret.isSuccess) {
                	TKOperationShowMgr.showOperationDlg(this, ret.resultInfo, false);
                	return;
                }
                
                if (null != rets) {
                    resultV.addElement(rets);
                }
                lst.clear();
                count = 0;
                isFirst = false;
            }
        }
        // Sends the leftover partial batch, if any.
        if ((count > 0) && (count <= 3)) {
        	TKCommandResult ret=new TKCommandResult();
            Object[] rets = executeLicenseLoadInfoQuery(currentTableData, lst,
                    isFirst,ret);
            
            if (!ret.isSuccess) {
            	TKOperationShowMgr.showOperationDlg(this, ret.resultInfo, false);
            	return;
            }
            if (null != rets) {
                resultV.addElement(rets);
            }
        }

        // Failures from all batches are shown together in one dialog.
        if (resultV.size() > 0) {
            TKOperationShowMgr.showOperationDlg(this, res.getString("OperResult"), resultV);
        }
    }

    /**
     * Sends one batch and copies the send outcome into ret. Returns the failed-element result
     * structs as an array, or null when the send failed or no element failed. The table is
     * replaced or appended with this batch's rows depending on isFirst.
     */
    private Object[] executeLicenseLoadInfoQuery(ArrayList currentTableData,
                                                 ArrayList selectedNeList, boolean isFirst,TKCommandResult ret) {

        // 不需要查看设备
        licenseLoadInfoList.clear();
        AsnToolkitGetLICInfoReq req = new AsnToolkitGetLICInfoReq();

        // 取得选择的网元ID
        if (null != selectedNeList) {
            if (selectedNeList.size() > 0) {
                for (int i = 0; i < selectedNeList.size(); i++) {
                    TKTreeNodeProp prop = (TKTreeNodeProp) selectedNeList.get(i);
                    if (prop.nodeType == 1) {
                        req.neIdList.add(BigInteger.valueOf(prop.nedata.neID));
                    }
                }
            }
        }
        // 向服务端发送查询许可证信息的请求
        AsnToolkitGetLICInfoRsp rsp = new AsnToolkitGetLICInfoRsp();
        // Command code and receiving module for the license-info query; 2 * 60 is the timeout
        // argument given to sendCommand.
        char cmdCode = '\u1f01';
        byte recvModule = 31;
        // The busy cursor is set around the blocking send and cleared before the result is
        // checked.
        TKScreenToolKit.setComponentCursorBusy(this, true);
        TKCommandResult sendRet = TKCommUtility.sendCommand(req, rsp,
                cmdCode, recvModule, 2 * 60);
        ret.isSuccess = sendRet.isSuccess;
        ret.resultInfo = sendRet.resultInfo;
        TKScreenToolKit.setComponentCursorBusy(this, false);
        if (!ret.isSuccess) {
            return null;
        }

        // 记录操作失败的网元到OperResultVector，如果没有失败的就获取下一个。
        Iterator neinfoItr = rsp.licInfoList.iterator();
        Iterator retItr = rsp.ret.iterator();
        TKOperResultVector resultV = new TKOperResultVector();

        // The info list and the return list are walked in step, so each return entry belongs to
        // the info entry at the same position.
        if ((null != neinfoItr) && (null != retItr)) {
            while (neinfoItr.hasNext()) {
                AsnToolkitLICInfo asnLicenseInfo = (AsnToolkitLICInfo) neinfoItr
                        .next();
                AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();

                // 填充数据
                TKTreeMgr treeMgr = objectTreePanel.treeMgr;

                // Finds the selected node whose element ID matches the reply, passing -1 as the
                // second argument.
                TKTreeNodeProp neProp = TKTreeMgr.getNodePropFromList(
                        asnLicenseInfo.neID.intValue(), -1, selectedNeList);

                if (!asnRtn.ret.isSuccess) {

                    // 获取并填写出错信息
                    String operObj = neProp.nedata.neName;
                    String operResult = res.getString("QueryFail");
                    String operReason = TKRes.getErrorInfo(asnRtn.ret);
                    TKOperResultStruct struct = new TKOperResultStruct(
                            operObj, operResult, operReason);
                    resultV.addElement(struct);

                    // 如果失败应该将原有的数据添加到licenseLoadInfoList中
                    String neIds = "aa";
                    String separator = "aa";

                    for (int i = 0; i < currentTableData.size(); i++) {

                        TKLicenseLoadDataStruct oldData = (TKLicenseLoadDataStruct) currentTableData.get(i);
                        neIds = neIds + oldData.nedata.neID + separator;
                        if (neIds.indexOf(separator + neProp.nedata.neID + separator) >= 0) {
                            // 将原有的数据加到licenseLoadInfoList数组中
                            licenseLoadInfoList.add(oldData);
                            break;
                        }
                    }
                    continue;
                }

                TKLicenseLoadDataStruct loadData = this.fillLicenseInfoData(
                        neProp, asnLicenseInfo, asnRtn);

                if (null != loadData) {
                    licenseLoadInfoList.add(loadData);
                }
            }
        }

        if (isFirst) {
            loadTablePanel.updateTableData(licenseLoadInfoList);
        } else {
            loadTablePanel.addedTableData(licenseLoadInfoList);
        }

        if (resultV.size() > 0) {
            return resultV.toArray();
        }
        return null;
    }

    /**
     * <p>
     * Title: 填充下载信息。
     * </p>
     * <p>
     * Description: 在刷新后需要根据消息查询的结果来填充对应的字段
     * </p>
     */
    private TKLicenseLoadDataStruct fillLicenseInfoData(
            TKTreeNodeProp neProp, AsnToolkitLICInfo asnRtn,
            AsnOneReturn asnRet) {

        // Copies the reply into a new row. Element data is set only when a node was found, and
        // reply fields are set only when the return flag is success; otherwise the row keeps the
        // struct's own defaults.
        TKLicenseLoadDataStruct loadData = new TKLicenseLoadDataStruct();
        if (null != neProp) {
            // The row shares the node's nedata object, so renaming a TL1 element to its TID below
            // also changes the name held by the tree node.
            loadData.nedata = neProp.nedata;
            //TL1网元的名字使用TID命名。
            if (neProp.nedata.isTL1NE) {
                loadData.nedata.neName = neProp.nedata.TID;
            }
        }
        if (asnRet.ret.isSuccess) {

            // 表示下载的状态(bak,load)
            loadData.status = asnRtn.loadState.intValue();

            loadData.guage = asnRtn.guage.intValue();

            // 许可证书的状态
            loadData.licenseStatus = asnRtn.licenseState.intValue();

            loadData.neESN = new String(asnRtn.neESN);

            // 表示下载出错的类型(备份,更新)
            loadData.bakLoad = asnRtn.bakLoad.intValue();

            loadData.licenseContent = new String(asnRtn.licenseContent);

            // 下载结果信息
            if (("").equals(loadData.resultInfo)
                    && ((loadData.status == NORMAL_STATE) || (loadData.status == ABNORMAL_STATE))) {

                loadData.startTime = "";
                loadData.endTime = "";

            } else {

                loadData.startTime = new String(asnRtn.startTime);

                loadData.endTime = new String(asnRtn.endTime);

            }

            // 下载的文件名称
            loadData.loadFile.clear();
            if (asnRtn.fileName != null) {
                loadData.loadFile.add(new TKFile(new String(asnRtn.fileName)));
            }
        }
        return loadData;
    }


    public void updateTableNEData(TKTreeNodeProp neNode) {
        // 只需要更新表格中网元名字, 并不需要刷新表格内容
        // 指定的NEID在表格中存在
        int row = loadTablePanel.getTableRowbyID(neNode.nedata.neID);
        // Only elements already in the table are updated, and only their element data; nothing is
        // re-queried.
        if (row >= 0) {
            loadTablePanel.updateNEInfo(neNode.nedata);
        }
    }

    public TKTreePanel getObjectTreePanel() {
        return objectTreePanel;
    }

    /**
     * Returns true when the layout needs restoring: the bottom pane is under 50 pixels tall, or
     * the divider is above 5. For example, a 600-high frame with the divider at 560 leaves 40 and
     * returns true.
     */
    public boolean isNeedRevertLayout() {
        int dividerLocation2 = this.jSplitPane2.getDividerLocation();
        int heigthFrame = getHeight();

        if ((heigthFrame - dividerLocation2 >= 50) && (dividerLocation2 >= 5)) {
            return false;
        }
        return true;
    }

    /**
     * Restores the same divider positions that jbInit sets.
     */
    public void revertLayout() {
        jSplitPane1.setDividerLocation(220);
        int high = 350;
        if (null != parent) {
            high = parent.desk.getHeight() - 217 - 135 - 15;
        }
        jSplitPane2.setDividerLocation(high);
    }

    /**
     * <p>
     * Title: 处理上报事件
     * </p>
     * <p>
     * Description: 主动上报的状态和错误信息进行处理。
     * </p>
     *
     * @param cmdCode char
     * @param data    TKCmdMSG
     * @return byte
     */
    public byte handleNotice(char cmdCode, TKCmdMSG data) {

        // Dispatches on the four command codes registered in registerCmd. A decode failure asserts
        // and returns 0; every other path, including an unknown code, returns 1.
        TKOperResultVector resultV = new TKOperResultVector();
        String operResult;
        boolean result;
        operResult = res.getString("OperReport");
        if (cmdCode == '\u1f06') {
            AsnToolkitStateGuageRpt stateGuage = new AsnToolkitStateGuageRpt();
            result = TKCommUtility.getASNData(data, stateGuage);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            loadTablePanel.updateStatusGuageMsg(stateGuage);
        } else if (cmdCode == '\u1f08') {
            AsnTkMessageRpt rptEvt = new AsnTkMessageRpt();
            result = TKCommUtility.getASNData(data, rptEvt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }

            // Only error reports can produce results, which go to one shared dialog keyed by
            // OperReportMark. The message time plus four spaces is passed along with the report.
            Object[] rets = loadTablePanel.processErrorMsg(rptEvt,
                    data.msgHead.dateTime + "    ");

            if (rets != null) {
                resultV.addElement(rets);
            }
        } else if (cmdCode == '\u1f07') {
            AsnToolkitLICInfo rptEvt = new AsnToolkitLICInfo();
            result = TKCommUtility.getASNData(data, rptEvt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }

            loadTablePanel.processStateReport(rptEvt, data.msgHead.dateTime + "    ");
        } else if (cmdCode == '\u1f04') {
            AsnToolkitUpdateLICInfo rptEvt = new AsnToolkitUpdateLICInfo();
            result = TKCommUtility.getASNData(data, rptEvt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }

            loadTablePanel.processUpdateConfirm(rptEvt,
                    data.msgHead.dateTime + "    ");
        }

        if (resultV.size() > 0) {

            TKOperationShowMgr.showMutexOperationDlg(this, operResult, resultV,
                    OperReportMark);
        }

        return 1;
    }

    /**
     * <p> Title: 默认关闭动作处理</p>
     */
    public void doDefaultCloseAction() {

        TKOperResultVector resultVct = new TKOperResultVector();
        int willContinue;

        // 如果有对象正在被下载，需要特别提示
        if (this.loadTablePanel.hasWorkingObjects(resultVct)) // 如果有正在工作的对象，那么需要给出提示
        {
            // A confirmation dialog lists the working objects. A result of 1 cancels the close;
            // any other result falls through to dispose.
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(
                    TKResourceManager.getMainFrame(), res.getString("Hint"), res.getString("ConfirmDisposeWorking"), resultVct, true);
            confDlg.showDetail();
            willContinue = confDlg.showDialog();
            if (willContinue == 1)
            // 取消关闭动作
            {
                return;
            }
        }
        dispose();
    }

    /**
     * 清空数据
     */
    public void dispose() {
        // Unsubscribes the four codes registered in registerCmd before the panels that
        // handleNotice uses are set to null.
        if (null != TKCommUtility.comm) {
            TKCommUtility.comm.unregisterListener('\u1f06',
                    this);
            TKCommUtility.comm.unregisterListener('\u1f07',
                    this);
            TKCommUtility.comm.unregisterListener(
                    '\u1f08', this);
            TKCommUtility.comm.unregisterListener('\u1f04', this);

        }

        // 分隔条
        if (null != jSplitPane1) {
            jSplitPane1 = null;
        }

        if (null != jSplitPane2) {
            jSplitPane2 = null;
        }

        if (null != objectTreePanel) {
            // Only the tree panel gets its own dispose call; the other panels are simply dropped.
            objectTreePanel.dispose();
            objectTreePanel = null;
        }

        if (null != loadTablePanel) {
            loadTablePanel = null;
        }

        if (null != infoTablePanel) {
            infoTablePanel = null;
        }

        if (null != parent) {
            parent = null;
        }
        removeAll();

        super.dispose();
    }

    /**
     * 注册命令
     */
    public void registerCmd() {
        try {
            // Registration is logged before and after. Any exception, such as one from a null
            // comm, is traced rather than thrown.
            TKLogManager.writeToFile("RegisterListener CommandCode on " + getTitle());
            TKCommUtility.comm.registerListener(
                    '\u1f08', this);
            TKCommUtility.comm.registerListener('\u1f06',
                    this);
            TKCommUtility.comm.registerListener('\u1f07', this);
            TKCommUtility.comm.registerListener('\u1f04', this);
            TKLogManager.writeToFile("RegisterListener CommandCode on " + getTitle() + " Successfully.");
        } catch (Exception e) {
            DCDebugTracer.trace("register cmd failed");
            DCDebugTracer.trace(e);
        }

    }
}
