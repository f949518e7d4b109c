/*
 * Provides the software-package upgrade window: an object tree on the left, a load table on the
 * upper right and an info table below it. When the user asks to query the selected network
 * elements or boards, doLoadInfoQuery filters conflicting or BIOS-only objects. exeLoadInfoQuery
 * then sends one blocking query per object on a worker thread behind a progress dialog, and each
 * reply becomes a table row. After registerCmd has run, handleNotice decodes each asynchronous
 * server report by command code and passes it to a synchronized process method. That method finds
 * the row by NE id and slot and updates its status, progress, result text and popups. The query
 * thread and the report handlers both change the same row objects in loadTablePanel, and dispose
 * unregisters every command code registered in registerCmd.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKMessageCodeRes;
import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.component.TKLoadProgressDialog;
import com.huawei.dc.toolkit.client.base.util.component.TKSplitPane;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowDlg;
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
import com.huawei.te.toolkit.AsnTkGetIsSupportReq;
import com.huawei.te.toolkit.AsnTkGetIsSupportRsp;
import com.huawei.te.toolkit.AsnTkGetPkgLoadInfoReq;
import com.huawei.te.toolkit.AsnTkGetPkgLoadInfoRsp;
import com.huawei.te.toolkit.AsnTkMessageRpt;
import com.huawei.te.toolkit.AsnTkPkgConfirmReq;
import com.huawei.te.toolkit.AsnTkPkgLoadBDInfo;
import com.huawei.te.toolkit.AsnTkPkgLoadInfo;
import com.huawei.te.toolkit.AsnTkPkgLoadInfoSeqOf1;
import com.huawei.te.toolkit.AsnTkPkgNeStateRpt;
import com.huawei.te.toolkit.AsnToolkitBDSoftInfo;
import com.huawei.te.toolkit.AsnToolkitError;
import com.huawei.te.toolkit.AsnToolkitGetBDSoftInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetBDSoftInfoRsp;
import com.huawei.te.toolkit.AsnToolkitGetNESoftInfo;
import com.huawei.te.toolkit.AsnToolkitGetNESoftInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetNESoftInfoRsp;
import com.huawei.te.toolkit.AsnToolkitLoadBoard;
import com.huawei.te.toolkit.AsnToolkitNESoftInfo;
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
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * 软件包升级窗口
 */
public class TKSWPLoadInterFrame extends TKInternalFrame implements TKNoticeReceiver, TKObjectMgrInterface {
    /**
     * Passed to loadDlg.step together with the number of objects to query, so a query of 3 objects
     * calls step(3, 10); the worker thread then advances the dialog once per object with
     * startStep.
     */
    private static final int stepLen = 10;                  //进度框的进度总量
    /**
     * Compared with each error entry's errCode in processErrorMsg4NeSoft; a matching entry is
     * labelled with the Notice_Report text instead of the report's normal result text.
     */
    private static final int ERR_SPE_NE = 720930;           //特殊错误码:网元升级
    /**
     * Compared with each error entry's errCode in processErrorMsg4Board; a match relabels both
     * that entry and the popup title as Notice_Report.
     */
    private static final int ERR_SPE_BOARD = 786447;        //特殊错误码:单板升级
    /**
     * Mark passed with error, file-failure and activation popups to the show-dialog helpers and to
     * infoTablePanel.updateObjectResultAndPopupDlg.
     */
    private static final String NTC_ERR_MARK = "SWPMsgErrRpt";
    /**
     * Mark passed with the switch-success and board-activation-success popups.
     */
    private static final String NTC_OK_MARK = "SWPMsgOKRpt";
    /**
     * Monitor used only by promptAfterActive for its timed wait; no code in this class notifies
     * it, so the wait lasts the full timeout unless the thread is interrupted.
     */
    private Object m_oSyncObj = new Object();
    /**
     * Resource lookup for every title, hint and result string shown by this window.
     */
    private TKSWPRes res = TKSWPRes.instance();
    private TKMessageCodeRes msgRes = TKMessageCodeRes.instance();
    //布局组件
    private JSplitPane jSplitPane1 = new TKSplitPane();
    private JSplitPane jSplitPane2 = new TKSplitPane();
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    //各面板组件
    public TKTreePanel objectTreePanel = null;
    /**
     * Holds the table rows (TKSWPDataStruct) that the query methods and report handlers look up by
     * NE id and slot and then change in place.
     */
    public TKSWPLoadTablePanel loadTablePanel = null;
    /**
     * Shows the selected row's basic info, file lists and result text; it receives a reference to
     * loadTablePanel in jbInit.
     */
    public TKSWPInfoTablePanel infoTablePanel = null;
    /**
     * 所属虚拟桌面
     */
    private TKMainFrame parent = null;
    /**
     * 进度框
     */
    TKLoadProgressDialog loadDlg = new TKLoadProgressDialog(res.getString("QueryData"));
    
    
    /**
     * Builds the window with no owning desktop, so revertLayout falls back to the fixed 350-pixel
     * divider.
     */
    public TKSWPLoadInterFrame () {
        this(null);
    }

    /**
     * Stores the desktop before jbInit runs, so that later layout restores can size the bottom
     * pane from the desk height.
     */
    public TKSWPLoadInterFrame (TKMainFrame parent) {
        this.parent = parent;
        jbInit();
    }

    /**
     * Builds the components and layout; called once from the constructor and never again.
     */
    private void jbInit() {
        this.setTitle(res.getString("SWPLoad"));

        // Registers the root pane and the frame itself with the help manager under the same key as
        // the title string.
        TKHelpMgr.instance().helpRootPane(this .getRootPane());
        TKHelpMgr.instance().helpComponent(this, "SWPLoad");

        // The dialog texts are set once here because the same loadDlg is reused by every query
        // started from this window.
        loadDlg.setTipText(res.getString("NtcWhileQueryLoadInfo"));
        loadDlg.setStoppingText(res.getString("StopQuery"));
        
        this .setFrameIcon(TKResourceManager.getMainIcon());

        // Registers this frame with the tree's manager so that the tree can call back through the
        // TKObjectMgrInterface methods implemented below, such as doLoadInfoQuery and
        // refreshTableData.
        objectTreePanel = new TKTreePanel(this , 13, 30);
        objectTreePanel.treeMgr.setObjectMgrInterface(this );

        // The load table panel gets this frame so that it can reach the tree and info panel;
        // infoTablePanel is then linked to it.
        loadTablePanel = new TKSWPLoadTablePanel(this );
        infoTablePanel = new TKSWPInfoTablePanel();
        infoTablePanel.setLoadTablePanel(loadTablePanel);

        this .getContentPane().setLayout(gridBagLayout1);
        JScrollPane scrolPanel = new JScrollPane();
        // The tree never gets a vertical scroll bar from this pane; only horizontal scrolling is
        // left to the JScrollPane.
        scrolPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        scrolPanel.getViewport().add(objectTreePanel);
        jSplitPane1.setLeftComponent(scrolPanel);
        jSplitPane1.setRightComponent(jSplitPane2);
        // A divider at 220 pixels is also what revertLayout restores, so the two values should
        // stay equal.
        jSplitPane1.setDividerSize(7);
        jSplitPane1.setDividerLocation(220);
        // The right side is split vertically: the load table on top, the info table underneath.
        jSplitPane2.setTopComponent(loadTablePanel);
        jSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
        jSplitPane2.setBottomComponent(infoTablePanel);
        jSplitPane2.setDividerSize(7);

        //加载文件的拖放支持
        new DropTarget(loadTablePanel.jScrollPane1,
                                    new TableDropTargetListener());
        // Both the scroll pane and the table get a drop target, so a drop is handled whether it
        // lands on rows or on empty viewport space; the listener only checks the drop action.
        new DropTarget(loadTablePanel.loadTable,
                                    new TableDropTargetListener());

        // Starting height of the top pane; revertLayout uses the same 350 when no desktop was
        // given.
        int h = 350;
        jSplitPane2.setDividerLocation(h);
        // A single grid cell with weight 1.0 in both directions makes the split pane fill the
        // whole content pane.
        this.getContentPane().add(jSplitPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                                     ,GridBagConstraints.CENTER,
                                                                     GridBagConstraints.BOTH,
                                                                     new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Decodes one server report into a fresh ASN object chosen by command code and passes it to
     * the matching handler; several reports arrive under two codes and share one branch. A decode
     * failure returns 0 at once. Every other path returns 1, and so does a code that no branch
     * matches, such as one that registerCmd registers but nothing here handles. For text-producing
     * reports the header time plus four spaces is passed on as the prefix for each new result
     * line.
     */
    @Override
    public byte handleNotice(char cmdCode, TKCmdMSG data) {
        //状态进度汇报(软件包升级)
        if (cmdCode == '\u1e41'  ||
            cmdCode == '\u2104') {
            TKLogManager.writeToDebug("the message receive from server is AsnToolkitStateGuageRpt");
            AsnToolkitStateGuageRpt rpt = new AsnToolkitStateGuageRpt();
            boolean result = TKCommUtility.getASNData(data, rpt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            // Second flag true: the handler looks up the row by NE id and slot and updates it only
            // when that row belongs to a simulated package load.
            processStatusGuageRpt(rpt, false, true);
        }
        //网元升级后的结果上报
        else if (cmdCode == '\u0b44'  ||
            cmdCode == '\u2111') {
            TKLogManager.writeToDebug("the message receive from server is AsnTKResultRpt");
            AsnTKResultRpt rpt = new AsnTKResultRpt();
            boolean result = TKCommUtility.getASNData(data, rpt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            // The handler ignores the report slot for its lookup and writes to the NE's main
            // control board row found by getSCCBoard.
            processNeSoftResultRpt(rpt, data.msgHead.dateTime + "    ");
        }
        //错误报告
        else if (cmdCode == '\u1e40'  ||
                 cmdCode == '\u2107') {
            TKLogManager.writeToDebug("the message receive from server is AsnTkMessageRpt1");
            AsnTkMessageRpt rpt = new AsnTkMessageRpt();
            boolean result = TKCommUtility.getASNData(data, rpt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            processMsgRpt(rpt, data.msgHead.dateTime + "    ");
        }
        //软件包下载汇报
        else if (cmdCode == '\u1e45') {
            TKLogManager.writeToDebug("the message receive from server is AsnTkFileLoadRpt");
            AsnTkFileLoadRpt rpt = new AsnTkFileLoadRpt();
            boolean result = TKCommUtility.getASNData(data, rpt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            processFileLoadRpt(rpt, data.msgHead.dateTime + "    ");
        }
        //软件包升级结果汇报
        else if (cmdCode == '\u1e46'  ||
                 cmdCode == '\u2110') {
            TKLogManager.writeToDebug("the message receive from server is AsnTKResultRpt1");
            AsnTKResultRpt rpt = new AsnTKResultRpt();
            boolean result = TKCommUtility.getASNData(data, rpt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            processResultRpt(rpt, data.msgHead.dateTime + "    ");
        }
        //软件包升级完成汇报
        else if (cmdCode == '\u1e47') {
            TKLogManager.writeToDebug("the message receive from server is AsnTkPkgConfirmReq");
            AsnTkPkgConfirmReq rpt = new AsnTkPkgConfirmReq();
            boolean result = TKCommUtility.getASNData(data, rpt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            // This handler starts its own thread, because it shows a blocking confirmation dialog
            // that must not hold up this dispatch.
            processFinishInfoRpt(rpt, data.msgHead.dateTime + "    ");
        }
        //软件包升级进度
        else if (cmdCode == '\u1e43') {
            TKLogManager.writeToDebug("the message receive from server is AsnTkPkgNeStateRpt");
            AsnTkPkgNeStateRpt rpt = new AsnTkPkgNeStateRpt();
            boolean result = TKCommUtility.getASNData(data, rpt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            processNeUpgradeInfoRpt(rpt);
        }
        //单板升级
        else if (cmdCode == '\u1e44') {
            TKLogManager.writeToDebug("the message receive from server is AsnTkPkgLoadBDInfo");
            AsnTkPkgLoadBDInfo rpt = new AsnTkPkgLoadBDInfo();
            boolean result = TKCommUtility.getASNData(data, rpt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            processBdUpgradeInfoRpt(rpt);
        }
        //软件包升级信息(网元)
        else if (cmdCode == '\u1e42') {
            TKLogManager.writeToDebug("the message receive from server is AsnTkPkgLoadInfo");
            AsnTkPkgLoadInfo rpt = new AsnTkPkgLoadInfo();
            boolean result = TKCommUtility.getASNData(data, rpt);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            processPkgLoadInfo(rpt);
        }
        //状态进度(单板)
        else if (cmdCode == '\u0c40') {
        	TKLogManager.writeToDebug("the message receive from server is AsnToolkitStateGuageRpt1");
            AsnToolkitStateGuageRpt stateGuage = new AsnToolkitStateGuageRpt();
            boolean result = TKCommUtility.getASNData(data, stateGuage);
        	if (!result) {
        		TKDebug.inmAssert(false, res.getString("DecodeFail"));
            	return 0;
        	}
            // Both flags false: the row is looked up by NE id and slot and updated only when it is
            // not a simulated package load row.
            processStatusGuageRpt(stateGuage, false, false);
        }
        //错误报告(单板)
        else if (cmdCode == '\u0c42') {
        	TKLogManager.writeToDebug("the message receive from server is AsnTkMessageRpt2");
        	AsnTkMessageRpt rptEvt = new AsnTkMessageRpt();
        	boolean result = TKCommUtility.getASNData(data, rptEvt);
        	if (!result) {
        		TKDebug.inmAssert(false, res.getString("DecodeFail"));
            	return 0;
        	}
            processErrorMsg4Board(rptEvt, data.msgHead.dateTime + "    ");
        }
        //软件包信息(单板升级)
        else if (cmdCode == '\u0c41') {
        	TKLogManager.writeToDebug("the message receive from server is AsnToolkitBDSoftInfo");
            AsnToolkitBDSoftInfo rptEvt = new AsnToolkitBDSoftInfo();
        	boolean result = TKCommUtility.getASNData(data, rptEvt);
        	if (!result) {
        		TKDebug.inmAssert(false, res.getString("DecodeFail"));
            	return 0;
        	}
            processStateReport4Board(rptEvt, data.msgHead.dateTime + "    ");
        }
        //文件导入汇报(单板)
        else if (cmdCode == '\u0c43') {
        	TKLogManager.writeToDebug("the message receive from server is AsnToolkitOneFileCopyResult");
            AsnToolkitOneFileCopyResult fileRpt = new AsnToolkitOneFileCopyResult();
        	boolean result = TKCommUtility.getASNData(data, fileRpt);
        	if (!result) {
        		TKDebug.inmAssert(false, res.getString("DecodeFail"));
            	return 0;
        	}
            processFileReport4Board(fileRpt, data.msgHead.dateTime + "    ");
        }
        //单板升级复位确认
        else if (cmdCode == '\u0c44') {
      	  	TKLogManager.writeToDebug("the message receive from server is AsnTkMessageRpt3");
      	   	AsnTkMessageRpt resetRpt = new AsnTkMessageRpt();
      	  	boolean result = TKCommUtility.getASNData(data, resetRpt);
      	  	if (!result) {
    		    // Unlike the other branches, a decode failure here is only traced and does not
    		    // raise an assertion.
    		    TKDebug.trace("TKBdLoadInterFrame: " + String.valueOf(cmdCode) + "  " + res.getString("DecodeFail"));
          	    return 0;
        	}
            // This handler is not synchronized, so it can run alongside the other report handlers;
            // it only appends text and shows a dialog.
            comfirmResetBoard4Board(resetRpt, data.msgHead.dateTime + "    ");
        }
        //提示信息(单板)
        else if (cmdCode == '\u0c45') {
      	  	TKLogManager.writeToDebug("the message receive from server is AsnTkMessageRpt4");
            AsnTkMessageRpt rptEvt = new AsnTkMessageRpt();
        	boolean result = TKCommUtility.getASNData(data, rptEvt);
        	if (!result) {
        		TKDebug.inmAssert(false, res.getString("DecodeFail"));
            	return 0;
        	}
            processAlterMsg4Board(rptEvt, data.msgHead.dateTime + "    ");
        }
        //状态进度(网元)
        else if (cmdCode == '\u0b40'  ||
                 cmdCode == '\u2105') {
            TKLogManager.writeToDebug("the message receive from server is AsnToolkitStateGuageRpt2");
            AsnToolkitStateGuageRpt stateGuage = new AsnToolkitStateGuageRpt();
            boolean result = TKCommUtility.getASNData(data, stateGuage);
            if (!result) {
                TKDebug.inmAssert(false, res.getString("DecodeFail"));
                return 0;
            }
            // First flag true: the progress is applied to the NE's main control board row instead
            // of a row found by slot.
            processStatusGuageRpt(stateGuage, true, false);
        }
        //软件包信息(网元)
        else if (cmdCode == '\u0b41') {
      	  	TKLogManager.writeToDebug("the message receive from server is AsnToolkitNESoftInfo");
            AsnToolkitNESoftInfo rptEvt = new AsnToolkitNESoftInfo();
        	boolean result = TKCommUtility.getASNData(data, rptEvt);
        	if (!result) {
        		TKDebug.inmAssert(false, res.getString("DecodeFail"));
            	return 0;
        	}
            // The NE software state report also goes to the main control board row, and only when
            // that row is not a simulated package load.
            processStateReport4NeSoft(rptEvt, data.msgHead.dateTime + "    ");
        }
        //错误报告(网元)
        else if (cmdCode == '\u0b42'  ||
                 cmdCode == '\u2108') {
      	  	TKLogManager.writeToDebug("the message receive from server is AsnTkMessageRpt5");
            AsnTkMessageRpt rptEvt = new AsnTkMessageRpt();
        	boolean result = TKCommUtility.getASNData(data, rptEvt);
        	if (!result) {
        		TKDebug.inmAssert(false, res.getString("DecodeFail"));
            	return 0;
        	}
            processErrorMsg4NeSoft(rptEvt, data.msgHead.dateTime + "    ");
        }
        //软件包文件导入汇报(网元)
        else if (cmdCode == '\u0b43') {
      	  	TKLogManager.writeToDebug("the message receive from server is AsnToolkitOneFileCopyResult1");
            AsnToolkitOneFileCopyResult fileRpt = new AsnToolkitOneFileCopyResult();
        	boolean result = TKCommUtility.getASNData(data, fileRpt);
        	if (!result) {
        		TKDebug.inmAssert(false, res.getString("DecodeFail"));
            	return 0;
        	}
            processFileReport4NeSoft(fileRpt, data.msgHead.dateTime + "    ");
        }
        // Reached for every successfully decoded report and for any unmatched code.
        return 1;
    }

    /**
     * Returns the table row for the given NE id and slot, or whatever loadTablePanel gives for an
     * unknown pair.
     */
    @Override
    public Object getObject(int neId, int slotId) {
        return loadTablePanel.getTableDatabyID(neId, slotId);
    }

    /**
     * Decides whether the tree may remove an object. NE-level ids (slot 0 or lower) and boards
     * without a row are removable; a board whose row comes from a simulated package load is not,
     * because that row belongs to the NE's package upgrade.
     */
    @Override
    public boolean isObjectRemovable(int neId, int slotId) {
        Object object  = null;
        if (slotId > 0) {
            object = loadTablePanel.getTableDatabyID(neId, slotId);
            if (object != null) {
                if (((TKSWPDataStruct)object).isSimulatePackageLoad()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Updates the login flag on the NE's slot-0 row, if there is one, and refreshes that row
     * without a status-change flag. The debug line starts with the id in brackets, for example
     * "(12)", and the NE name is added only when a row exists.
     */
    @Override
    public void noticeNELoginState(int neId, boolean isLogin) {
        TKSWPDataStruct object = loadTablePanel.getTableDatabyID(neId, 0);

        String objectName = "(" + String.valueOf(neId) + ")";
        if (object != null) {
            objectName += object.nedata.neName;
            object.nedata.isLogin = isLogin;
            loadTablePanel.updateTableObject(object, false);
        }

        TKLogManager.writeToDebug(objectName + ".isLogin: " + isLogin);
    }

    /**
     * The count of table rows, which is what the tree manager sees as the number of managed
     * objects.
     */
    @Override
    public int getObjectCount() {
        return loadTablePanel.loadTable.getRowCountX();
    }

    @Override
    public TKTreePanel getObjectTreePanel() {
        return this .objectTreePanel;
    }

    /**
     * Removes rows whose NE or board has disappeared from the object tree; the passed list is not
     * read. Rows are collected first and removed afterwards, so that removals do not shift the row
     * indexes the loop is still walking.
     */
    @Override
    public void refreshTableData(ArrayList neList) {
        /**
         * 刷新表格,删除对象树中已不存在的网元或单板对应的记录
         * (仿真软件包的单板记录不处理)
         */
        ArrayList removeList = new ArrayList();
        int rowCount = loadTablePanel.loadTable.getRowCountX();
        for (int i = 0; i < rowCount; i++) {
            TKSWPDataStruct data = (TKSWPDataStruct) loadTablePanel.loadTable.getRowX(i);
            // NE rows are kept only while a tree node with that NE id exists.
            if (data.getObjectType() == TKSWPDataStruct.NE_TYPE) {
                if (objectTreePanel.treeMgr.getNodeByID(data.nedata.neID) == null) {
                    removeList.add(data);
                }
            }
            else if (data.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
                // Board rows created by a simulated package load are skipped; their removal
                // follows their NE row instead.
                if (!data.isSimulatePackageLoad()) {
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)data;
                    // A board row with slot 0 or lower stands for the NE's main control board, so
                    // it is checked against the NE node rather than a board node.
                    if (bdData.board.slotID <= 0) {
                        if (objectTreePanel.treeMgr.getNodeByID(bdData.nedata.neID) == null) {
                            removeList.add(data);
                        }
                    }
                    else {
                        if (objectTreePanel.treeMgr.getBoardNode(bdData.nedata.neID,
                            bdData.board.slotID) == null) {
                            removeList.add(data);
                        }
                    }
                }
            }
        }

        int size = removeList.size();
        if (size > 0) {
        	// A running cell edit is stopped and the selection cleared before any row is removed,
        	// so the editor and selection never point at a row that is gone.
        	if(null != loadTablePanel.loadTable.getCellEditor()){
        		loadTablePanel.loadTable.getCellEditor().stopCellEditing();
        	}
        	loadTablePanel.loadTable.clearSelection();
            for (int i = 0; i < size; i++) {
                TKSWPDataStruct data = (TKSWPDataStruct) removeList.get(i);
                // Activation-group bookkeeping is cleared before the row itself leaves the model.
                loadTablePanel.clearActivateInfo(data);
                loadTablePanel.tableModel.removeRow(data);
            }
            // One repaint after all removals instead of one per row.
            loadTablePanel.repaintTableAllRows();
        }
    }

    public void updateTableData(ArrayList loadInfoList) {
    }

    @Override
    public void deleteRowbyId(int neId, int slot) {
        loadTablePanel.deleteRowbyId(neId, slot);
    }

    /**
     * Finds NE nodes whose server says package upgrade is unsupported and removes them from
     * devList. Each one becomes a main control board query (slot 0, kind 1, type "scc") in the
     * returned list, unless the table already has an NE row for it; in that case a QueryFail entry
     * is recorded. Every removed NE adds one entry to resultV. NEs whose check fails or that are
     * supported stay in devList.
     */
    private ArrayList filterBiosNEs(ArrayList devList, TKOperResultVector resultV) {
        /**
         * 过滤不支持软件包升级的(BIOS)网元,将其改为按主控板方式查询。
         */
        Iterator itr = devList.iterator();
        // One request object is reused for each NE; only its neID changes between sends.
        AsnTkGetIsSupportReq req = new AsnTkGetIsSupportReq();
        char cmdCode = '\f';
        byte recvModule = TKCommandCode.MODULEID_SMPKGLOAD;
        ArrayList removeList = new ArrayList();
        ArrayList newList = new ArrayList();
        while (itr.hasNext()) {
            Object obj = itr.next();
            TKTreeNodeProp prop = (TKTreeNodeProp) obj;
            if (prop.nodeType != TKObjectTreeNode.NODE_TYPE_NE) {
                continue;
            }
            req.neID = BigInteger.valueOf(prop.nedata.neID);
            AsnTkGetIsSupportRsp rsp = new AsnTkGetIsSupportRsp();
            // A blocking send for each NE node, with a wait limit of 120, so this loop takes as
            // long as all its replies together.
            TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
            String operObj = prop.nedata.neName;
            String operResult;
            String operReason;
			// A failed send, a failed reply or a supported NE leaves the node in devList
			// unchanged.
			if (!ret.isSuccess || !rsp.ret.isSuccess || rsp.support) {
				continue;
			}
			removeList.add(prop);
            // An NE that already has an NE-level row cannot be switched to board mode, so it is
            // reported as a failure and not queried.
            if (null != loadTablePanel.getTableDatabyID(prop.nedata.neID, -1)) {
                operReason = res.getString("ErrBiosBoardLoadWithSWP");
                operResult = res.getString("QueryFail");
                TKOperResultStruct result = new TKOperResultStruct(operObj, operResult, operReason);
                resultV.addElement(result);
                continue;
            }

            // The new node is given main control board values so that queryObjectInfo sends it
            // down the board branch to querySccBoardInfo.
            TKTreeNodeProp newProp = new TKTreeNodeProp(prop.nedata, prop.board);
            newProp.board.boardKind = 1;
            newProp.board.slotID = 0;
            newProp.board.boardType = "scc";
            newProp.nodeType = TKObjectTreeNode.NODE_TYPE_BOARD;

            newList.add(newProp);
            operResult = res.getString("Query");
            operReason = res.getString("BiosBoardLoad");
            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
            resultV.addElement(struct);
        }

        // Removal happens after the loop, because removing through the list while its iterator is
        // in use would break the iteration.
        devList.removeAll(removeList);

        return newList;
    }

    /**
     * 过滤与表格中已有记录冲突的查询对象,冲突信息放入resultV
     * 输入：查询对象列表
     * 输出: 过滤提示
     */
    private void filterList(ArrayList devList, TKOperResultVector resultV) {
        // Drops objects that clash with existing table rows and explains each clash in resultV. An
        // expanded NE node is dropped silently; any other NE node records its id in pkgLoad. A
        // board whose NE appeared earlier in the list is dropped silently, so list order matters:
        // a board listed before its NE is not removed here. Removal happens after the loop.
        Iterator itr = devList.iterator();
        String operResult = res.getString("QueryFail");

        ArrayList pkgLoad = new ArrayList();
        ArrayList removeList = new ArrayList();
        while (itr.hasNext()) {
            Object obj = itr.next();
            TKTreeNodeProp prop = (TKTreeNodeProp) obj;
            // The lookup with slot -1 is used for both node types, so for a board node it gives
            // the row for its NE.
            TKSWPDataStruct data = loadTablePanel.getTableDatabyID(prop.nedata.neID, -1);
            if (prop.nodeType == TKObjectTreeNode.NODE_TYPE_NE) {
                // An expanded NE is removed without any message.
                if (prop.isExpanded) {
                    removeList.add(obj);
                    continue;
                }
                pkgLoad.add(prop.nedata.neID);
                // With no NE row but existing board rows, an NE package query would clash with
                // those board-level loads.
                if (data == null) {
                    if (loadTablePanel.getBoardListbyID(prop.nedata.neID).size() > 0) {
                        removeList.add(obj);
                        //装了单板的网元
                        String operObj = prop.nedata.neName;
                        String operReason = res.getString("ErrNELoadWIthBoard");
                        TKOperResultStruct result = new TKOperResultStruct(operObj,
                            operResult, operReason);
                        resultV.addElement(result);
                    }
                }
                else {
                    // An NE row from a board-level query (not a simulated package load) also
                    // blocks a new NE package query.
                    if (!data.isSimulatePackageLoad()) {
                        removeList.add(obj);
                        //装了单板的网元
                        String operObj = prop.nedata.neName;
                        String operReason = res.getString("ErrNELoadWIthBoard");
                        TKOperResultStruct result = new TKOperResultStruct(operObj,
                            operResult, operReason);
                        resultV.addElement(result);
                    }
                }
            }
            else if (prop.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) {
                // Only NEs met earlier in the iteration are in pkgLoad; such boards are covered by
                // their NE's package query.
                if (pkgLoad.contains(prop.nedata.neID)) {
                    removeList.add(obj);
                }
                else {
                    if (data != null) {
                        // A board whose NE already has a simulated-package row is already handled
                        // by that package upgrade, so querying it separately is refused.
                        if (data.isSimulatePackageLoad()) {
                            removeList.add(obj);
                            String operObj = prop.nedata.neName +
                                "-" + prop.board.slotID +
                                "-" + prop.board.boardType;
                            String operReason = res.getString("ErrBoardLoadWithSWP");
                            TKOperResultStruct result = new TKOperResultStruct(operObj,
                                operResult, operReason);
                            resultV.addElement(result);
                        }
                    }
                }
            }
        }

        // Changes the caller's list in place; doLoadInfoQuery reads its size straight after this
        // call.
        devList.removeAll(removeList);
    }

    /**
     * 接收需要查询的网元列表并查询网元的软件信息
     * @param devList ArrayList
     */
    @Override
    public void doLoadInfoQuery(final ArrayList devList) {
        //如果同一个网元下,既选了网元,又选了主控板, 把主控板去掉,只查网元
        TKOperResultVector resultV = new TKOperResultVector();
        // Entry point from the tree. The caller's list is first filtered for clashes and the user
        // is asked to confirm or is told nothing is left. BIOS-only NEs are then turned into main
        // control board queries with a second confirmation. Whatever remains goes to
        // exeLoadInfoQuery. A result of 1 from a confirmation dialog is treated as a refusal.
        filterList(devList, resultV);
        //如果有冲突的对象,则询问是否继续
        if (resultV.size() > 0) {
            //如果过滤后的为0,则提示后退出
            if (devList.size() <= 0) {
                // Every object clashed, so only the reasons are shown and no query runs.
                TKOperationShowMgr.showOperationDlg(this, res.getString("OperResult"), resultV);
                return;
            }
            else {
                TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("Hint"), res.getString("NtcLoadObjectConflict"),
                    resultV,
                    true, false);
                // The dialog is disposed when closed, so each query gets a new confirmation
                // dialog.
                confDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                confDlg.showDetail();
                int willContinue = confDlg.showDialog();
                if (willContinue == 1) {
                    return;
                }
            }
        }

        //网元是BIOS的就按BIOS方式查询软件包信息
        resultV.removeAllElements();
        ArrayList biosList = filterBiosNEs(devList, resultV);
        if (resultV.size() > 0) {
            //有BIOS单板
            if (biosList.size() > 0) {
                // The hint depends on whether ordinary objects are left besides the BIOS boards.
                String hint = res.getString("NtcLoadBoardBios");
                if (devList.size() > 0) {
                    hint = res.getString("NtcLoadBoardBiosOther");
                }
                TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("Hint"), hint, resultV, true, false);
                confDlg.showDetail();
                int willContinue = confDlg.showDialog();
                //确认继续
                if (willContinue == javax.swing.JOptionPane.YES_OPTION) {
                    // The converted BIOS boards are added to the objects that passed filtering, so
                    // both kinds run in one query pass.
                    devList.addAll(biosList);
                }
                //取消并且没有剩下可以查询的网元
                else if (devList.size() == 0) {
                    // The user declined the BIOS boards and nothing else is left to query.
                    return;
                }
            }
            //有剩下可以查询的网元
            else if (devList.size() > 0) {
                // No BIOS conversions, only refusals for NEs that already have rows; the user
                // confirms whether to continue with the rest.
                TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("Hint"), res.getString("NtcLoadBoardBiosOther2"), resultV, true, false);
                confDlg.showDetail();
                int willContinue = confDlg.showDialog();
                if (willContinue == 1) {
                    return;
                }
            }
            else {
                // Nothing is left; the refusals are shown, and the size check below then stops.
                TKOperationShowMgr.showOperationDlg(this, res.getString("OperResult"), resultV);
            }
        }
        //没有剩下可以查询的网元
        if (devList.size() == 0) {
            return;
        }

        // Reached only with at least one object in devList.
        exeLoadInfoQuery(devList);
    }

    /**
     * Runs the queries on a new thread while the calling thread shows loadDlg. The worker first
     * polls every 100 ms until the dialog is visible, then queries each object in list order and
     * advances the dialog one step per object. It stops early when the user cancels, then
     * completes the dialog and shows any collected failure entries in one result dialog.
     */
    private void exeLoadInfoQuery(final ArrayList devList) {
        loadDlg.initail();//初始化显示停止按钮
        // Sets up the dialog for devList.size() objects with stepLen units each before the worker
        // starts.
        loadDlg.step(devList.size(), stepLen);
        
        new Thread() {
            @Override
            public void run() {
            	//等待出现
            	while(!loadDlg.isVisible()){
            		// Waits for the dialog to appear before stepping, so that progress calls are
            		// made on a dialog that is already shown.
            		try {
            			Thread.currentThread();
                		Thread.sleep(100);
            		} catch (Exception ex) {
                        // 正常无此异常
                        ex.toString();
                    }
            	}
            	
                // The worker reads devList directly, so the caller must not change it while the
                // query runs.
                Iterator itr = devList.iterator();
                TKCommandResult ret = new TKCommandResult();
                TKOperResultVector resultV = new TKOperResultVector();
                int step = 0;
                // Step 0 marks the start before the first object is sent.
                loadDlg.startStep(step);

                //遍历每个选中的对象,查询软件包信息
                while (itr.hasNext() && !loadDlg.isCanceled()) {
                    Object obj = itr.next();
                    TKTreeNodeProp prop = (TKTreeNodeProp) obj;
                    // Each call blocks on its server replies; a non-null return describes that
                    // object's failure, while a successful query has already updated the table.
                    TKOperResultStruct result = queryObjectInfo(prop, ret);
                    // The step counter is raised after every object, failed or not, so for 3
                    // objects the steps run 1, 2, 3.
                    loadDlg.startStep(++step);

                    // When ret reports failure, the progress dialog is hidden and ret.resultInfo
                    // is shown at once, before the loop moves on.
                    if (!ret.isSuccess) {
                    	loadDlg.setVisible(false);
                        TKOperationShowMgr.showOperationDlg(TKSWPLoadInterFrame.this , ret.resultInfo, false);
                    }
                    if (result != null) {
                        resultV.addElement(result);
                    }

                    // A second cancel check right after the step lets a cancel stop the loop
                    // before the next object is sent.
                    if (loadDlg.isCanceled()) {
                        break;
                    }
                }

                // Called whether the loop finished or was cancelled.
                loadDlg.completeOpration();

                // All failure entries are shown together once, after the loop.
                if (resultV.size() > 0) {
                    TKOperationShowMgr.showOperationDlg(TKSWPLoadInterFrame.this ,res.getString("OperResult"), resultV);
                }
            }
        }.start();
        // 显示组件后阻塞结束
        if (!this.loadDlg.isFullProgressValue()) {
            try {
                // Shown only when progress is not already full; exceptions from showing the dialog
                // are traced and not rethrown.
                this.loadDlg.setVisible(true);
            } catch (Exception e) {
                DCDebugTracer.trace(e);
            }
        }
    }

    //查询对象的软件包信息
    private TKOperResultStruct queryObjectInfo(TKTreeNodeProp prop,
        TKCommandResult ret) {
        //查询网元
        if (prop.nodeType == TKObjectTreeNode.NODE_TYPE_NE) {
            // Dispatches one tree node to the right query. An NE node is refused when the
            // IsSupportSimulationPackage option is "false"; otherwise it is queried as a package
            // (queryNEInfo) or, if unsupported, as its main control board. A board node goes to
            // the main control board or ordinary board query by board kind. Other node types give
            // null. A non-null return describes a failure, while null means the table was updated
            // or there was nothing to do.
            if (TKProfileFactory.getBaseCfgString("option",
                "IsSupportSimulationPackage").equals("false")) {
                String operObj = prop.nedata.neName;
                String operResult = res.getString("QueryFail");
                String operReason = res.getString("QueryBoardInfoFirst");
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                    operResult,
                    operReason);
                return struct;
            }

            // Same support check as filterBiosNEs, repeated here because NE nodes can reach this
            // point without that filter having converted them.
            AsnTkGetIsSupportReq req = new AsnTkGetIsSupportReq();
            req.neID = BigInteger.valueOf(prop.nedata.neID);
            AsnTkGetIsSupportRsp rsp = new AsnTkGetIsSupportRsp();
            char cmdCode = '\f';
            byte recvModule = TKCommandCode.MODULEID_SMPKGLOAD;
            // Assigns only the local parameter, so the caller's object is not replaced.
            ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);
            if (!ret.isSuccess) {
                String operObj = prop.nedata.neName;
                String operResult = res.getString("QueryFail");
                String operReason = ret.resultInfo;
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                    operResult,
                    operReason);
                return struct;
            }
            else if (!rsp.ret.isSuccess) {
                String operObj = prop.nedata.neName;
                String operResult = res.getString("QueryFail");
                // The reply's own return code is turned into readable text when the send worked
                // but the server refused.
                String operReason = TKASNTool.getErrorInfo(rsp.ret);
                TKOperResultStruct result = new TKOperResultStruct(operObj,
                    operResult,
                    operReason);
                return result;
            }

            // A supported NE gets a package-level query; otherwise the NE is queried as its main
            // control board.
            if (rsp.support) {
                return queryNEInfo(prop, ret);
            }
            //AutoUpgrade不支持，则按单板方式执行
            else {
                // Changes the passed-in node's board fields in place to main control board values
                // (kind 1, slot 0, type "scc"), and the node is passed as its own father.
                prop.board.boardKind = 1;
                prop.board.slotID = 0;
                prop.board.boardType = "scc";
                return querySccBoardInfo(prop, prop, ret);
            }
        }
        //查询板
        else if (prop.nodeType == TKObjectTreeNode.NODE_TYPE_BOARD) {
            // The father NE is read from the object tree, because board rows need the NE's data
            // and version.
            int fatherID = prop.getFatherID();
            TKObjectTreeNode fatherNode = this .objectTreePanel.treeMgr.getNodeByID(
                fatherID);
            TKTreeNodeProp fatherProp = (TKTreeNodeProp) fatherNode.getUserObject();

            // An empty node version is filled from the NE's action version, which the version
            // checks in the board queries then test.
            if ("".equals(fatherProp.getNodeVersion())) {
                fatherProp.setNodeVersion(fatherProp.nedata.actionVersion);
            }
            // Kind 1 is the main control board, queried through the NE software module; any other
            // kind uses the board software module.
            if (prop.board.boardKind == 1) {
                return querySccBoardInfo(prop, fatherProp, ret);
            }
            else {
                return queryBoardInfo(prop, fatherProp, ret);
            }
        }
        // Node types other than NE and board are not queried and produce no result entry.
        return null;
    }

    //查询网元的软件包信息
    private TKOperResultStruct queryNEInfo(TKTreeNodeProp prop, TKCommandResult ret) {
        // Asks for the NE's package load state with a wait limit of 240 and, on success, adds or
        // updates one simulated-package NE row that has one child row per board in the reply.
        AsnTkGetPkgLoadInfoReq req = new AsnTkGetPkgLoadInfoReq();
        req.neID = BigInteger.valueOf(prop.nedata.neID);
        TKLogManager.writeToDebug("Select swpackage info:" +
                                  prop.nedata.neID);

        AsnTkGetPkgLoadInfoRsp rsp = new AsnTkGetPkgLoadInfoRsp();
        // Package info request sent to the package load module.
        char cmdCode = '\u1e01';
        byte recvModule = TKCommandCode.MODULEID_SMPKGLOAD;
        ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 240);
        if (!ret.isSuccess) {
            String operObj = prop.nedata.neName;
            String operResult = res.getString("QueryFail");
            String operReason = ret.resultInfo;
            TKOperResultStruct struct = new TKOperResultStruct(operObj,
                operResult,
                operReason);
            return struct;
        }
        else if (!rsp.ret.isSuccess) {
            String operObj = prop.nedata.neName;
            String operResult = res.getString("QueryFail");
            String operReason = TKASNTool.getErrorInfo(rsp.ret);
            TKOperResultStruct result = new TKOperResultStruct(operObj,
                operResult,
                operReason);
            return result;
        }

        // The reply is turned into a fresh struct; fillNEInfoData marks it as a simulated package
        // load and builds the board children.
        TKSWPNEDataStruct loadData = new TKSWPNEDataStruct();
        fillNEInfoData(loadData, prop, rsp.neLoadPkgInfo);

        // The second argument true is passed on every table update from a query reply.
        loadTablePanel.updateTableData(new TKSWPNEDataStruct[]{loadData}, true);
        // Null tells the caller there is nothing to report for this object.
        return null;
    }

    //查询单板的软件包信息
    private TKOperResultStruct queryBoardInfo(TKTreeNodeProp prop, TKTreeNodeProp fatherProp,
        TKCommandResult ret) {
        // Queries one ordinary board and adds its row to the table. Only the first entry of the
        // reply list is used. If fatherProp is null, nothing is added, and an empty reply list
        // also adds no row and reports nothing.
        AsnToolkitGetBDSoftInfoReq req = new AsnToolkitGetBDSoftInfoReq();

        // Guards against non-board nodes; such a call returns null without sending anything.
        if (prop.nodeType != TKObjectTreeNode.NODE_TYPE_BOARD) {
            return null;
        }
        TKLogManager.writeToDebug("Select bd info:" +
                                  prop.nedata.neID + "  " +
                                  prop.board.slotID);
        // The request list holds exactly this one board.
        AsnToolkitLoadBoard bd = new AsnToolkitLoadBoard();
        bd.neID = BigInteger.valueOf(prop.nedata.neID);
        bd.slotID = BigInteger.valueOf(prop.board.slotID);
        req.bdList.add(bd);

        AsnToolkitGetBDSoftInfoRsp rsp = new AsnToolkitGetBDSoftInfoRsp();
        char cmdCode = '\u0c01';
        byte recvModule = TKCommandCode.MODULEID_BDSOFT;
        // Board software request with a wait limit of 120.
        ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule, 120);

        if (!ret.isSuccess) {
            String operObj = prop.nedata.neName + "-" + prop.board.slotID +
                "-" + prop.board.boardType;
            String operResult = res.getString("QueryFail");
            String operReason = ret.resultInfo;
            TKOperResultStruct struct = new TKOperResultStruct(operObj,
                operResult,
                operReason);
            return struct;
        }

        // Only the first board entry is read even if the server sends more.
        Iterator infoItr = rsp.bdSoftInfoList.iterator();

        if ((null != infoItr) && (infoItr.hasNext())) {
            AsnToolkitBDSoftInfo asnBdInfo = (AsnToolkitBDSoftInfo) infoItr.next();
            // The per-board return code can fail even when the send succeeded; the object name
            // then uses the slot from the reply.
            if (!asnBdInfo.ret.isSuccess) {
                String operObj = prop.nedata.neName + "-" +
                    asnBdInfo.slotID.intValue() + "-" + prop.board.boardType;
                String operResult = res.getString("QueryFail");
                String operReason = TKASNTool.getErrorInfo(asnBdInfo.ret);
                TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult,
                    operReason);
                return struct;
            }
            // Also changes the tree node's board type when the reply differs, and schedules a tree
            // repaint.
            TKSWPBoardDataStruct loadData = fillBdInfoData(prop, asnBdInfo);

            TKSWPNEDataStruct neData = null;
            if (fatherProp != null) {
                // For an NE version starting with "4.05" or "5.10", the board row is wrapped in a
                // new non-simulated NE row with the board as its only child; for other versions
                // the board row goes into the table on its own.
                if (fatherProp.getNodeVersion().startsWith("4.05") ||
                    fatherProp.getNodeVersion().startsWith("5.10")) {
                    neData = new TKSWPNEDataStruct();
                    neData.isSimulatePackageLoad(false);
                    neData.nedata = fatherProp.nedata;
                    // The run version shown for the wrapper row is taken from the tree node's
                    // stored version.
                    neData.runVer = fatherProp.getNodeStruct().nodeVersion;

                    neData.insertChild(loadData);

                    loadTablePanel.updateTableData(new TKSWPNEDataStruct[]{neData}, true);
                }
                else {
                    loadTablePanel.updateTableData(new TKSWPBoardDataStruct[]{loadData}, true);
                }
            }
        }
        // Null on success and when the reply had no entries.
        return null;
    }

    //查询主控板的软件包信息
    private TKOperResultStruct querySccBoardInfo(TKTreeNodeProp prop, TKTreeNodeProp fatherProp,
        TKCommandResult ret) {
        // Queries a main control board through the NE software module and adds its row; the reply
        // lists of info and return codes are read in pairs. The first entry that failed ends the
        // method with a failure entry, and the same version rule as queryBoardInfo decides whether
        // a row is wrapped in an NE row.
        TKLogManager.writeToDebug("Select nesoft info:" +
                                  prop.nedata.neID + "  " +
                                  prop.board.slotID);

        // The request lists one NE with the slot from the node, which is 0 when the node was
        // converted from an NE.
        AsnToolkitGetNESoftInfoReq req = new AsnToolkitGetNESoftInfoReq();
        AsnToolkitGetNESoftInfo neSoftInfo = new AsnToolkitGetNESoftInfo();
        neSoftInfo.neID = BigInteger.valueOf(prop.nedata.neID);
        neSoftInfo.slotID = BigInteger.valueOf(prop.board.slotID);
        req.getNEInfolist.add(neSoftInfo);
        AsnToolkitGetNESoftInfoRsp rsp = new AsnToolkitGetNESoftInfoRsp();
        char cmdCode = '\u0b01';
        byte recvModule = TKCommandCode.MODULEID_NESOFT;
        // NE software request with a wait limit of 120.
        ret = TKCommUtility.sendCommand(req, rsp, cmdCode, recvModule,
                                  120);

        if (!ret.isSuccess) {
            String operObj = prop.nedata.neName + "-" + prop.board.slotID +
                "-" + prop.board.boardType;
            String operResult = res.getString("QueryFail");
            String operReason = ret.resultInfo;
            TKOperResultStruct struct = new TKOperResultStruct(operObj,
                operResult,
                operReason);
            return struct;
        }

        // The two iterators move together, so the nth return code belongs to the nth info entry.
        Iterator neinfoItr = rsp.neSoftInfoList.iterator();
        Iterator retItr = rsp.ret.iterator();

        if ((null != neinfoItr) && (null != retItr)) {
            while (neinfoItr.hasNext()) {
                AsnToolkitNESoftInfo asnNeInfo = (AsnToolkitNESoftInfo) neinfoItr.next();
                AsnOneReturn asnRtn = (AsnOneReturn) retItr.next();
                // A failed entry ends the method at once; rows for entries after it are not added.
                if (!asnRtn.ret.isSuccess) {
                    String operObj = prop.nedata.neName + "-" + prop.board.slotID +
                        "-" + prop.board.boardType;
                    String operResult = res.getString("QueryFail");
                    String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
                    TKOperResultStruct struct = new TKOperResultStruct(operObj,
                        operResult,
                        operReason);
                    return struct;
                }

                // Builds the row from the reply and the node; it may also change the node's board
                // type and clear stale load info.
                TKSWPBoardDataStruct loadData = fillSccBdInfoData(prop, asnNeInfo);

                TKSWPNEDataStruct neData = null;
                // With a null father no row is added, as in queryBoardInfo.
                if (fatherProp != null) {
                    if (fatherProp.getNodeVersion().startsWith("4.05") ||
                    	fatherProp.getNodeVersion().startsWith("5.10")) {
                        neData = new TKSWPNEDataStruct();
                        neData.isSimulatePackageLoad(false);
                        neData.nedata = fatherProp.nedata;
                        neData.runVer = fatherProp.getNodeStruct().nodeVersion;

                        neData.insertChild(loadData);

                        loadTablePanel.updateTableData(new TKSWPNEDataStruct[]{neData}, true);
                    }
                    else {
                        loadTablePanel.updateTableData(new TKSWPBoardDataStruct[]{loadData}, true);
                    }
                }
            }
        }
        return null;
    }

    //处理返回的单板软件包信息
    private TKSWPBoardDataStruct fillBdInfoData(TKTreeNodeProp bdProp,
                                                AsnToolkitBDSoftInfo asnRtn) {
        // Builds a non-simulated board row from one board software reply. The node passed in
        // supplies the NE data, and its board type is corrected to the reported one, with a tree
        // repaint scheduled on the event thread. Slot, state, progress, versions, reset type,
        // related slot and file lists come from the reply.
        TKSWPBoardDataStruct loadData = new TKSWPBoardDataStruct();
        // Rows from a board query are never marked as a simulated package load.
        loadData.isSimulatePackageLoad(false);
        loadData.board.boardType = new String(asnRtn.boardType);

        if (bdProp != null) {
            loadData.nedata = bdProp.nedata;
            // The tree node keeps the type the server reports, so the tree label matches the
            // table.
            if (!bdProp.board.boardType.equals(loadData.board.boardType)) {
                bdProp.board.boardType = loadData.board.boardType;
                // The repaint is queued on the event thread, because this method can run on the
                // query worker thread.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        getObjectTreePanel().treeMgr.getJTree().updateUI();
                    }
                });
            }
            // This kind is later replaced by the reported board kind, so the reply decides the
            // final value.
            loadData.board.boardKind = bdProp.board.boardKind;
        }

        loadData.board.slotID = asnRtn.slotID.intValue();
        //状态
        loadData.status = asnRtn.loadState.intValue();
        //进度
        loadData.guage = asnRtn.guage.intValue();
        loadData.runVer = new String(asnRtn.boardSoftVer);
        loadData.runVerDetail = new String(asnRtn.strBDSoftVersion);
        loadData.softType = asnRtn.softType.intValue();
        loadData.board.boardKind = asnRtn.boardKind.intValue();
        loadData.resetType = asnRtn.bdRstType.intValue();
        loadData.board.relatingslotID = asnRtn.relatingslotID.intValue();
        loadData.board.relatingboardKind = asnRtn.relatingboardKind.intValue();
        // A positive related slot is registered with the table panel, so that the two linked
        // boards can be matched.
        if (asnRtn.relatingslotID.intValue() > 0) {
            loadTablePanel.updateRelatingSlot(loadData);
        }
        loadData.loadVer = new String(asnRtn.loadSoftVer);
        loadData.startTime = new String(asnRtn.startTime);
        loadData.endTime = new String(asnRtn.endTime);
        loadData.isSupportAuto = asnRtn.isSupportAuto;

        // A null list leaves the row's file list at the struct's initial value.
        if (asnRtn.loadFiles != null) {
            TKFtpStruct[] files = TKASNTool.loadFileInfosToTKFiles(
                asnRtn.loadFiles.toArray());
            loadData.loadFileList = files;
        }

        // The file the server is copying now becomes the row's current load file.
        String fileNameNext = new String(asnRtn.fileCurCoping.fileName);
        //根据前缀判断当前文件是否为ftp/sftp路径
        TKFtpStruct currentLoadFile = new TKFtpStruct(fileNameNext);
        currentLoadFile.isFtp = fileNameNext.toLowerCase().startsWith("ftp://") ||
            fileNameNext.toLowerCase().startsWith("sftp://");
        loadData.currentLoadFile = currentLoadFile;
        return loadData;
    }

    //处理返回的主控板软件包信息
    private TKSWPBoardDataStruct fillSccBdInfoData(TKTreeNodeProp neProp,
        AsnToolkitNESoftInfo asnRtn) {
        // Builds a non-simulated main control board row from one NE software reply; the slot comes
        // from the node, not the reply. The load info is cleared when the report shows manual mode
        // with state 2 and the struct started in automatic mode with soft type 5.
        TKSWPBoardDataStruct loadData = new TKSWPBoardDataStruct();
        // Both values are read from the struct just constructed, so they hold its initial field
        // values, not anything earlier in the table.
        boolean oldSupport = loadData.isSupportAuto;
        int oldSoftType = loadData.softType;
        loadData.isSimulatePackageLoad(false);
        loadData.board.boardType = new String(asnRtn.boardType);

        if (neProp != null) {
            loadData.nedata = neProp.nedata;
            loadData.board.boardKind = neProp.board.boardKind;
            if (!neProp.board.boardType.equals(loadData.board.boardType)) {
                neProp.board.boardType = loadData.board.boardType;
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        getObjectTreePanel().treeMgr.getJTree().updateUI();
                    }
                });
            }
        }

        // The slot is taken from the node because this reply is keyed by NE; for a converted NE
        // node this is 0.
        if (null != neProp) {
            loadData.board.slotID = neProp.board.slotID;
        }
        //状态
        loadData.status = asnRtn.loadState.intValue();
        //进度
        loadData.guage = asnRtn.guage.intValue();
        loadData.startTime = new String(asnRtn.startTime);
        loadData.endTime = new String(asnRtn.endTime);
        loadData.resetType = asnRtn.bdRstType.intValue();

        loadData.runVer = new String(asnRtn.activeVersion);
        loadData.runVerDetail = new String(asnRtn.strNESoftVersion);
        // The run area label is "NSF" followed by the reported area, for example "NSF2" for area
        // 2.
        loadData.runArea = "NSF" + asnRtn.loadArea.toString();
        loadData.softType = asnRtn.softType.intValue();
        loadData.loadVer = new String(asnRtn.strMainVersion);
        loadData.isSupportAuto = asnRtn.isSupportAuto;
        loadData.isSupportSyn = asnRtn.isSupportSyn;
        if (asnRtn.loadFiles != null) {
            TKFtpStruct[] files = TKASNTool.loadFileInfosToTKFiles(
                asnRtn.loadFiles.toArray());
            loadData.loadFileList = files;
        }
        String fileNameNext = new String(asnRtn.fileCurCoping.fileName);
        //根据前缀判断当前文件是否为ftp/sftp路径
        TKFtpStruct currentLoadFile = new TKFtpStruct(fileNameNext);
        currentLoadFile.isFtp = fileNameNext.toLowerCase().startsWith("ftp://") ||
            fileNameNext.toLowerCase().startsWith("sftp://");
        loadData.currentLoadFile = currentLoadFile;

        //若之前是自动升级，而现在是手动升级取消了内存信息
        if (!loadData.isSupportAuto && oldSupport != loadData.isSupportAuto && oldSoftType == 5 &&
            loadData.status == 2) {
            // Clearing the file lists and load version here makes the info panel refresh with an
            // empty file list.
            loadData.loadFileList = null;
            loadData.loadVer = "";
            loadData.notLoadFileList = null;
            loadData.loadedFileList = null;
            infoTablePanel.updateObjectFileList(loadData);
        }
        return loadData;
    }

    //处理返回的单板软件包信息
    private void fillSMBoardInfodData(TKSWPBoardDataStruct loadData,
                                      AsnTkPkgLoadBDInfo asnRtn) {
        // Fills one child board of a package row from its package report, and may place the board
        // in an activation group. For state 6 or 4 with a non-blank group name and a group order
        // of 0 or more, the board joins an equal group already in loadTablePanel.groupList (whose
        // order is refreshed) or a new group that is added to the list. The file lists, versions
        // and times are then copied from the report.
        loadData.board.boardType = new String(asnRtn.bdType);
        loadData.board.slotID = asnRtn.slotID.intValue();
        loadData.board.boardKind = asnRtn.boardKind.intValue();

        //进度
        loadData.guage = asnRtn.guage.intValue();
        //状态
        loadData.status = asnRtn.bdState.intValue();
        // Only reports in state 6 or 4 are checked for an activation group.
        if (loadData.status == 6 || loadData.status == 4) {
            String groupName = new String(asnRtn.groupName);
            int actOrder = asnRtn.actGroup.intValue();
            // A blank name or a negative order means the board is not in a group.
            if (!groupName.trim().equals("") && actOrder >= 0) {
                TKSWPActivateGroupInfo activateGroup = new TKSWPActivateGroupInfo();
                activateGroup.activateOrder = asnRtn.actGroup.intValue();
                activateGroup.groupName = new String(asnRtn.groupName);
                // Groups are matched by equals, so an equal group already in the list is reused
                // and gets the new order, and the board is added only if it is not already a
                // member.
                if (loadTablePanel.groupList.contains(activateGroup)) {
                    TKSWPActivateGroupInfo group = (TKSWPActivateGroupInfo)loadTablePanel.groupList.
                                                   get(loadTablePanel.groupList.indexOf(activateGroup));
                    group.activateOrder = activateGroup.activateOrder;
                    if (!group.contains(loadData)) {
                        group.add(loadData);
                    }
                }
                else {
                    // A new group starts with this board and is added to the shared group list.
                    activateGroup.add(loadData);
                    loadTablePanel.groupList.add(activateGroup);
                }
            }
        }

        // Each file list in the report becomes a separate array on the row.
        loadData.rbackFileList = TKASNTool.pkgSoftLoadInfosToTKFiles(asnRtn.rbackFileList.toArray());
        loadData.resetType = asnRtn.resetType.intValue();
        loadData.loadFileList = TKASNTool.loadFileInfosToTKFiles(asnRtn.fileLoadList.toArray());
        loadData.notLoadFileList = TKASNTool.loadFileInfosToTKFiles(asnRtn.fileNoLoadList.toArray());
        loadData.loadedFileList = TKASNTool.loadFileInfosToTKFiles(asnRtn.fileFactLoadList.toArray());
        loadData.runVer = new String(asnRtn.bdRunVer);
        loadData.loadVer = new String(asnRtn.bdLoadVer);
        loadData.runVerDetail = new String(asnRtn.strBDSoftVersion);
        loadData.startTime = new String(asnRtn.startTime);
        loadData.endTime = new String(asnRtn.endTime);
    }

    /**
     * Fills an NE package row from a package info reply and builds its board children. The NE row
     * is marked as a simulated package load, and the load and rollback versions come from the
     * respective packages when present.
     */
    private void fillNEInfoData(TKSWPNEDataStruct loadData, TKTreeNodeProp neProp,
                                AsnTkPkgLoadInfo asnRtn) {
        // Marks the row so that the report handlers can tell package-level rows from board-query
        // rows.
        loadData.isSimulatePackageLoad(true);
        if (neProp != null) {
            loadData.nedata = neProp.nedata;
        }
        //进度
        loadData.guage = asnRtn.guage.intValue();
        //状态
        loadData.status = asnRtn.loadState.intValue();
        loadData.startTime = new String(asnRtn.startTime);
        loadData.endTime = new String(asnRtn.endTime);
        // The database backup path, load package and rollback package are each turned into one
        // file struct.
        loadData.dbBackPath = TKASNTool.softInfoToTKFile(asnRtn.dbBackPath);
        loadData.activateOrder = asnRtn.activeOrder.intValue();
        loadData.healthState = asnRtn.healthState.intValue();
        loadData.isAutoBackDB = asnRtn.autoBackDB;
        loadData.isForceLoad = asnRtn.forceLoad;
        loadData.activateType = asnRtn.activeType.intValue();
        loadData.loadPkg = TKASNTool.softInfoToTKFile(asnRtn.loadPkg);
        loadData.loadedFileList = TKASNTool.loadFileInfosToTKFiles(asnRtn.filesFactLoad.toArray());
        loadData.rollbackPkg = TKASNTool.softInfoToTKFile(asnRtn.rollbackPkg);

        // With no load package, loadVer keeps its initial value; the rollback version below
        // follows the same rule.
        if (loadData.loadPkg != null) {
            loadData.loadVer = loadData.loadPkg.softVersion;
        }

        if (loadData.rollbackPkg != null) {
            loadData.rollbackPkgVer = loadData.rollbackPkg.softVersion;
        }

        // Each board entry in the reply becomes one child row.
        AsnTkPkgLoadInfoSeqOf1 bdInfoList = asnRtn.bdInfoList;
        for (int i = 0; i < bdInfoList.size(); i++) {
            TKSWPBoardDataStruct bdStruct = new TKSWPBoardDataStruct();
            fillSMBoardInfodData(bdStruct, (AsnTkPkgLoadBDInfo)bdInfoList.get(i));
            // Children share the NE data object of the parent row and take the NE-wide
            // automatic-upgrade flag.
            bdStruct.nedata = loadData.nedata;
            bdStruct.isSupportAuto = asnRtn.isSupportAuto;
            bdStruct.isSimulatePackageLoad(true);
            // The child is inserted before the activation type check, which reads its
            // activateGroup.
            loadData.insertChild(bdStruct);
            //网元内的单板激活方式优先级高于网元激活方式
            if (bdStruct.activateGroup != null) {
                // Once any child has an activation group, the NE activation type becomes 3 and
                // stays 3 for the remaining children.
                loadData.activateType = 3;
            }
            // Each child copies the NE type as it is at that moment: with children A (no group)
            // and B (grouped), A keeps the original type and B gets 3.
            bdStruct.activateType = loadData.activateType;
        }
    }

    /**
     * Called when a tree node's properties change. For a board whose kind or type differs from its
     * row, the row is brought in line and main/standby changes are handled: swapped boards lose
     * their pending load info and get a default soft type. A board turning into the main control
     * board also inherits the previous main board's sync flag. An NE node only refreshes its NE
     * row.
     */
    @Override
    public void updateTableNEData(TKTreeNodeProp neNode) {
        // The tree can call this before jbInit has created the table panel.
        if (loadTablePanel == null) {
            return;
        }

        if (neNode.getNodeType() == TKObjectTreeNode.NODE_TYPE_BOARD) {
            // A board row is found by the father NE id and the board's node id.
            TKSWPDataStruct rowData = loadTablePanel.getTableDatabyID(neNode.fatherID, neNode.nodeID);
            if (rowData != null) {
                TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)rowData;
                // Nothing changes unless the kind or the type differs from the row.
                if (bdData.board.boardKind != neNode.board.boardKind ||
                    !bdData.board.boardType.equals(neNode.board.boardType)) {
                    // A row that is still the main control board saves its sync flag under the NE
                    // id, so that a board promoted later can take it over.
                    if (bdData.board.boardKind == 1) {
                        boolean isOldSupportSyn = bdData.isSupportSyn;
                        // The value is stored under a BigInteger key, and lookups must use the
                        // same key type.
                        loadTablePanel.NESynTable.put(BigInteger.valueOf(neNode.fatherID), isOldSupportSyn);
                    }
                    // Returns the old main control board row affected by the change, or null,
                    // which the branches below check.
                    TKSWPBoardDataStruct oldSccBdData = loadTablePanel.changeMasterBoardToSlove(neNode.fatherID, neNode.nodeID, neNode.board.boardKind);
                    //主备发生变化效果
                    if ((neNode.board.boardKind == 2 && bdData.board.boardKind == 1) ||
                        (neNode.board.boardKind == 1 && bdData.board.boardKind == 2)) {
                        // A switch between kind 1 and kind 2 in either direction is a main/standby
                        // swap.
                        TKLogManager.writeToDebug("Master and Slove change:  " +
                                                  neNode.fatherID + "." + neNode.nodeID + "  old-" + bdData.board.boardKind +
                                                  "  new-" + neNode.board.boardKind);
                        // The old main board row loses its queued files and load version, and its
                        // soft type falls back to automatic or type 1 depending on its
                        // automatic-upgrade support.
                        if (oldSccBdData != null) {
                            oldSccBdData.loadFileList = null;
                            oldSccBdData.notLoadFileList = null;
                            oldSccBdData.currentLoadFile = null;
                            oldSccBdData.loadVer = "";
                            oldSccBdData.resetType = TKSWPBoardDataStruct.RESET_NO;
                            //如果当前主备板支持自动升级
                            if (oldSccBdData.isSupportAuto) {
                                // A board that supports automatic upgrade returns to the automatic
                                // soft type; otherwise the first manual soft type is used.
                                oldSccBdData.softType = TKSWPBoardFilesDialog.neAutoTypeNVP.value;
                            }
                            else {
                                oldSccBdData.softType = TKSWPBoardFilesDialog.neSoftType1.value;
                            }
                        }
                    }

                    //若单板类型由2变为1,则重置相关的升级信息
                    if (neNode.board.boardKind == 1 &&
                        bdData.board.boardKind == 2) {
                        // This board is becoming the main control board, so it takes the sync flag
                        // from the old main board row when one was returned.
                        if (oldSccBdData != null) {
                            //记忆先前主控板的主备同步属性
                            bdData.isSupportSyn = oldSccBdData.isSupportSyn;

                            oldSccBdData.loadFileList = null;
                            oldSccBdData.notLoadFileList = null;
                            oldSccBdData.currentLoadFile = null;
                            oldSccBdData.loadVer = "";
                            oldSccBdData.resetType = TKSWPBoardDataStruct.RESET_NO;
                            //如果当前主备板支持自动升级
                            if (oldSccBdData.isSupportAuto) {
                                oldSccBdData.softType = TKSWPBoardFilesDialog.neAutoTypeNVP.value;
                            }
                            else {
                                oldSccBdData.softType = TKSWPBoardFilesDialog.neSoftType1.value;
                            }
                        }
                        else {
                            // Without an old main board row, the flag saved under this NE id is
                            // used once and then removed.
                            Object neSyn = loadTablePanel.NESynTable.get(
                                BigInteger.valueOf(neNode.fatherID));
                            if (neSyn != null) {
                                //记忆先前主控板的主备同步属性
                                bdData.isSupportSyn =  ((Boolean)neSyn).booleanValue();
                                loadTablePanel.NESynTable.remove(BigInteger.valueOf(neNode.fatherID));
                            }
                        }

                        // The promoted board's own pending load state is cleared the same way as
                        // the old main board's.
                        bdData.loadFileList = null;
                        bdData.notLoadFileList = null;
                        bdData.currentLoadFile = null;
                        bdData.loadVer = "";
                        bdData.resetType = TKSWPBoardDataStruct.RESET_NO;
                        //如果当前主备板支持自动升级
                        if (bdData.isSupportAuto) {
                            bdData.softType = TKSWPBoardFilesDialog.neAutoTypeNVP.value;
                        }
                        else {
                            bdData.softType = TKSWPBoardFilesDialog.neSoftType1.value;
                        }
                    }

                    // The kind is copied from the tree only when the row's kind is 1, 2 or 3; the
                    // type is always copied.
                    int boardkind = bdData.board.boardKind;
                    //只有主备相关的单板才同步单板类型
                    if (boardkind == 1 ||
                        boardkind == 2 ||
                        boardkind == 3) {
                        bdData.board.boardKind = neNode.board.boardKind;
                    }
                    bdData.board.boardType = neNode.board.boardType;
                    // The row is refreshed in the table and both info panels, so that the
                    // displayed file list matches the cleared state.
                    loadTablePanel.updateTableObject(bdData, false);

                    infoTablePanel.updateObjectFileList(bdData);
                    infoTablePanel.updateObjectBasicInfo(bdData);
                }
            }
        }
        else if (neNode.getNodeType() == TKObjectTreeNode.NODE_TYPE_NE) {
            // For an NE node the row looked up with slot -1 is only repainted; its data is not
            // changed.
            TKSWPDataStruct rowData = loadTablePanel.getTableDatabyID(neNode.nedata.neID, -1);
            if (rowData != null) {
                loadTablePanel.updateTableObject(rowData, false);
            }
        }
    }

    /**
     * Asks for the layout to be restored when the bottom pane has become too small. It returns
     * false only when at least 50 pixels are left below the divider and the divider is at least 5
     * pixels from the top; with a 600-pixel frame and the divider at 580, only 20 pixels remain,
     * so it returns true.
     */
    @Override
    public boolean isNeedRevertLayout() {
        int dividerLocation2 = jSplitPane2.getDividerLocation();
        int heigthFrame = this.getHeight();
        if (heigthFrame - dividerLocation2 >= 50 && dividerLocation2 >= 5) {
            return false;
        }
        return true;
    }

    /**
     * Restores the left divider to 220 and sets the lower divider from the desktop height minus
     * 345; an 800-pixel desk gives 455, and without a desktop 350 is used.
     */
    @Override
    public void revertLayout() {
        jSplitPane1.setDividerLocation(220);
        int h = 350;
        if (parent != null) {
            h = parent.desk.getHeight() - 330 - 15;
        }
        jSplitPane2.setDividerLocation(h);
    }

    /*表格的拖放*/
    private class TableDropTargetListener implements DropTargetListener {
        /**
         * Accepts drags and drops that include a copy or move action and rejects all others;
         * nothing else happens on a drop.
         */
        public TableDropTargetListener() {}

        @Override
        public void dragEnter(DropTargetDragEvent event) {
        }

        @Override
        public void dragExit(DropTargetEvent event) {
        }

        @Override
        public void dragOver(DropTargetDragEvent event) {
            // A drag is rejected as soon as its action has neither copy nor move set, so the
            // cursor shows it cannot be dropped.
            if (!isDragAcceptable(event)) {
                event.rejectDrag();
                return;
            }
        }

        @Override
        public void dropActionChanged(DropTargetDragEvent event) {}

        @Override
        public void drop(DropTargetDropEvent event) {
            if (!isDropAcceptable(event)) {
                event.rejectDrop();
                return;
            }
            // An accepted drop is reported as complete without reading the dragged data.
            event.dropComplete(true);
        }

        public boolean isDragAcceptable(DropTargetDragEvent event) {
            // The bit test accepts copy, move, or both; a link-only drag gives 0 and is rejected.
            return (event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) != 0;
        }

        public boolean isDropAcceptable(DropTargetDropEvent event) {
            return (event.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE) != 0;
        }
    }

    /**
     * 错误报告
     * @param rpt AsnTkMessageRpt
     */
    private synchronized void processMsgRpt(AsnTkMessageRpt rpt, String dateInfo) {
        // Turns each error entry of a package-level report into a result line and a popup entry
        // for the row found by NE id and slot. An empty message list leaves the row unchanged and
        // shows no popup. Board rows are named as NE-slot-type, for example "NE1-3-abc", and NE
        // rows by NE name.
        int neId = rpt.neID.intValue();
        int slotId = rpt.slotID.intValue();

        // Reports for objects that have no row are logged and dropped.
        TKSWPDataStruct data = loadTablePanel.getTableDatabyID(neId, slotId);
        if (data == null) {
            TKLogManager.writeToDebug("SWPLD processMsgRpt:get null with " + neId + "\t" + slotId);
            return;
        }

        String titleConcent = res.getString("OperReport");
        // One result text for the whole report is used for every entry.
        String operResult = TKRes.getResultInfo(rpt);
        Iterator errorItr = rpt.msgList.iterator();

        //操作结果
        TKOperResultVector resultV = new TKOperResultVector();
        while (errorItr.hasNext()) {
            AsnToolkitError error = (AsnToolkitError) errorItr.next();
            String operObj = data.nedata.neName;
            // The name is rebuilt for each entry, but only the entry's reason differs between
            // them.
            if (data.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
                operObj = data.nedata.neName + "-" + slotId +
                    "-" + ((TKSWPBoardDataStruct) data).board.boardType;
            }
            // The report's message type is passed along, because the same error code can read
            // differently for different message types.
            String operReason = TKASNTool.getErrorInfo(error, rpt.msgType.intValue());

            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
            resultV.addElement(struct);

            // Text with more than one non-blank character gets a line break, if it lacks one,
            // before the new time-stamped line; empty or one-character text gets the time and
            // reason appended directly.
            if (data.resultInfo.trim().length() > 1) {
                String tmp = data.resultInfo.endsWith("\n") ? "" : "\n";
                tmp += dateInfo;
                data.resultInfo += tmp + operReason;
            } else {
                data.resultInfo += dateInfo + operReason;
            }
        }

        // The popup and the result panel update are skipped when the report had no entries.
        if (resultV.size() > 0) {
            infoTablePanel.updateObjectResultAndPopupDlg(data, getParent(), titleConcent, resultV,
                                                         NTC_ERR_MARK, false);
        }
    }

    /**
     * 网元软件升级的结果上报
     * @param rpt AsnTKResultRpt
     */
    private synchronized void processNeSoftResultRpt(AsnTKResultRpt rpt, String dateInfo) {
        // Appends the result text of an NE software report to the NE's main control board row and
        // refreshes only the result column, with no popup. The slot from the report is used only
        // in the log line.
        int neId = rpt.neID.intValue();
        int slotId = rpt.slotID.intValue();

        // NE software results belong to the main control board row, so the slot in the report is
        // not used for the lookup.
        TKSWPBoardDataStruct data = loadTablePanel.getSCCBoard(neId);
        if (data == null) {
            TKLogManager.writeToDebug("SWPLD processNesoftResultRpt:get null with " + neId + "\t" + slotId);
            return;
        }
        //更新结果栏数据
        String operMsgInfo = TKMessageCodeRes.getResultInfo(rpt);
        // Same rule as processMsgRpt: text with more than one non-blank character gets a line
        // break before the time stamp.
        if (data.resultInfo.trim().length() > 1) {
            String tmp = data.resultInfo.endsWith("\n") ? "" : "\n";
            tmp += dateInfo;
            data.resultInfo += tmp + operMsgInfo;
        }
        else {
            data.resultInfo += dateInfo + operMsgInfo;
        }
        // Only the result column is refreshed; no popup is shown.
        infoTablePanel.updateObjectResult(data);
    }

    /**
     * 激活升级的结果后处理
     * @param rpt AsnTKResultRpt
     */
    private synchronized void processResultRpt(AsnTKResultRpt rpt, String dateInfo) {
        // Appends the result text to the row found by NE id and slot, then acts on the operation
        // code: a rollback clears rollback versions, and a successful activation shows a switch
        // popup. The result column is refreshed afterwards either way.
        int neId = rpt.neID.intValue();
        int slotId = rpt.slotID.intValue();

        // Reports for rows not in the table are logged and ignored.
        TKSWPDataStruct data = loadTablePanel.getTableDatabyID(neId, slotId);
        if (data == null) {
            TKLogManager.writeToDebug("SWPLD processResultRpt:get null with " + neId + "\t" + slotId);
            return;
        }
        //更新结果栏数据
        String operMsgInfo = TKMessageCodeRes.getResultInfo(rpt);
        if (data.resultInfo.trim().length() > 1) {
            String tmp = data.resultInfo.endsWith("\n") ? "" : "\n";
            tmp += dateInfo;
            data.resultInfo += tmp + operMsgInfo;
        }
        else {
            data.resultInfo += dateInfo + operMsgInfo;
        }

        // Other operation codes only add result text.
        int operCode = rpt.operCode.intValue();
        //软件包回退
        if (operCode == 6) {
            // After a rollback no rollback package is left, so the version is cleared on the row
            // and, for an NE row, on its package and every child board.
            data.rollbackPkgVer = "";
            if (data.getObjectType() == TKSWPDataStruct.NE_TYPE) {
                TKSWPNEDataStruct neData = (TKSWPNEDataStruct)data;
                neData.rollbackPkg = null;

                // Child board rows keep their own rollback file lists, which are cleared here one
                // by one.
                Iterator childrenItr = neData.children().iterator();

                while (childrenItr.hasNext()) {
                    TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct)childrenItr.next();
                    bdData.rbackFileList = null;
                    bdData.rollbackPkgVer = "";
                }
            }
        }
        /**
         * 网元软件包激活，通知用户主备板切换
         */
        else if (operCode == 9) {
            // Only result code 1 opens the switch popup.
            int resultCode = rpt.rsltCode.intValue();
            if (resultCode == 1) {
                TKOperResultVector orv = new TKOperResultVector();
                String operResult = res.getString("OperReport");
                String operReason = res.getString("NeSWOK");
                TKOperResultStruct struct = new TKOperResultStruct(data.nedata.neName, res.getString("SwitchSuccess"), operReason);
                orv.add(struct);
        		// A mutex popup with the OK mark; the named manager decides whether an earlier
        		// popup with the same mark is reused.
        		TKOperationShowMgr.showMutexOperationDlg(TKSWPLoadInterFrame.this ,operResult, orv, NTC_OK_MARK);
            }
        }
        //更新软件包升级结果内容
        infoTablePanel.updateObjectResult(data);
    }

    /**
     * 状态进度汇报
     * @param rpt AsnToolkitStateGuageRpt
     */
    private synchronized void processStatusGuageRpt(AsnToolkitStateGuageRpt rpt, boolean isNELD,
                                                    boolean isSpkLoad) {
        // Applies a progress report to one row. The row is the NE's main control board when isNELD
        // is true, otherwise the row for NE id and slot. The report is dropped when its load mode
        // (package or board) differs from the row's. Progress outside 0..100 is stored as 0, and
        // the table is told whether the status changed.
        int neId = rpt.neID.intValue();
        int slotId = rpt.slotID.intValue();
        TKSWPDataStruct data;
        // Reports under the NE software codes carry progress for the main control board row.
        if (isNELD) {
            data = loadTablePanel.getSCCBoard(neId);
        }
        else {
            data = loadTablePanel.getTableDatabyID(neId, slotId);
        }
        if (data == null) {
            TKLogManager.writeToDebug("SWPLD processStatusGuageRpt:get null with " + neId + "\t" + slotId);
            return;
        }
        //上报的升级方式与记录不一致时不处理
        if (isSpkLoad != data.isSimulatePackageLoad()) {
            // A package report for a board-query row, or the reverse, is ignored so that the two
            // kinds of upgrade do not overwrite each other's progress.
            return;
        }

        int guageInt = rpt.guage.intValue();
        int stateInt = rpt.loadState.intValue();

        // The old status is saved so the table knows whether the status column changed.
        int oldState = data.status;
        // Out-of-range progress is stored as 0: 150 and -5 both become 0, while 0 and 100 are
        // kept.
        if (guageInt > 100 || guageInt < 0) {
            guageInt = 0;
        }
        //设置状态进度
        data.guage = guageInt;
        data.status = stateInt;

        // The second argument is true only when the report changed the status.
        loadTablePanel.updateTableObject(data, oldState != stateInt);
        infoTablePanel.updateObjectBasicInfo(data);
    }

    /**
     * 文件拷贝进度
     * @param rpt AsnTkFileLoadRpt
     */
    private synchronized void processFileLoadRpt(AsnTkFileLoadRpt rpt, String dateInfo) {
        // Records one file-copy step of a package upgrade on the row found by NE id and slot.
        // Board rows get their next file as the current load file before anything else. A
        // successful step with a non-blank file name appends a start or finish line; a failed one
        // appends a failure line and one popup entry. The result panel is updated in both cases.
        int neId = rpt.neID.intValue();
        int slotId = rpt.slotID.intValue();

        TKSWPDataStruct data = loadTablePanel.getTableDatabyID(neId, slotId);
        if (data == null) {
            TKLogManager.writeToDebug("SWPLD\u00ef\u00bc\u008dfile:get null with " + neId + "\t" + slotId);
            return;
        }

         // The file info in the report is converted first; a null result stops the method after
         // the board's next file has been set.
         TKFtpStruct fileRpt = TKASNTool.pkgSoftLoadInfoToTKFile(rpt.
            fileCurInfo);

        // Only board rows track the next file to copy.
        if(data.getObjectType()==TKSWPDataStruct.BOARD_TYPE) {
        	TKFtpStruct fileNext = TKASNTool.pkgSoftLoadInfoToTKFile(
                    rpt.fileNextInfo);

        	((TKSWPBoardDataStruct)data).currentLoadFile = fileNext;
        }

        // Logged and ignored; any next-file update above stays in place.
        if (fileRpt == null) {
            TKLogManager.writeToDebug("SWPLD\u00ef\u00bc\u008dfile: file null with " + neId + "\t" + slotId);
            return;
        }
        //更新文件拷贝结果内容
        String fileName = fileRpt.toString();

        // Ensures the text ends with a line break before the new time-stamped line.
        if (data.resultInfo.trim().length() > 1) {
            String tmp = data.resultInfo.endsWith("\n") ? "" : "\n";
            data.resultInfo += tmp;
        }

        // Filled only on failure, so a successful step passes an empty vector to the panel.
        TKOperResultVector resultV = new TKOperResultVector();
        String operResult = res.getString("CopyFileFinishNesoft");
        String operObj = data.nedata.neName;
        if (data.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
            operObj = data.nedata.neName + "-" + slotId +
                "-" + ( (TKSWPBoardDataStruct) data).board.boardType;
        }
        String operReason;
        TKOperResultStruct struct;
        // A successful step with a blank file name adds no text.
        if (rpt.ret.isSuccess) {
            //文件拷贝结果
            if (!fileName.trim().equals("")) {
                // A report marking the start of a copy is labelled as started instead of finished.
                if(rpt.isCopyStart)
                {
                	operResult = res.getString("StartCopyNesoft");
                }

                data.resultInfo += dateInfo;
                data.resultInfo = data.resultInfo +
                    TKCodeContent.formatFtpPath(fileName) + "    " + operResult;
            }
        }
        else {
            // The failure line uses the raw file name, while the success line uses the formatted
            // FTP path.
            operResult = res.getString("CopyFileFail");
            operReason = TKASNTool.getErrorInfo(rpt.ret);

            data.resultInfo += dateInfo;
            data.resultInfo += fileName + "    " + operResult + "    " + operReason;
            struct = new TKOperResultStruct(operObj,
                                            operResult,
                                            operReason);
            resultV.addElement(struct);
        }

        // The last argument here is true, while the error-report handlers pass false.
        infoTablePanel.updateObjectResultAndPopupDlg(data, TKSWPLoadInterFrame.this ,res.getString(
            "OperReport"), resultV, TKSWPLoadInterFrame.NTC_ERR_MARK, true);
    }

    /**
     * 软件包升级完成汇报
     * @param rpt AsnTkPkgConfirmReq
     */
    private synchronized void processFinishInfoRpt(final AsnTkPkgConfirmReq rpt, String dateInfo) {
        // Asks the user to confirm the end of a package upgrade for the NEs in the report, on a
        // new thread so that the modal dialog does not block report handling. Only NE ids that
        // still have a tree node are listed and confirmed. No known NE means no dialog, and a
        // refusal (1) sends nothing.
        new Thread() {
        @Override
        public void run() {

        //操作结果
        TKOperResultVector resultV = new TKOperResultVector();
        String noticeTitle = res.getString("SWPFinishConfirmTitle");
        AsnTkPkgConfirmReq req = new AsnTkPkgConfirmReq();

        // Only NE ids found in the object tree are copied to the confirmation request.
        Iterator neItr = rpt.neIDList.iterator();

        while (neItr.hasNext()) {
            BigInteger neID = (BigInteger) neItr.next();
            TKObjectTreeNode neData = objectTreePanel.treeMgr.getNodeByID(neID.intValue());
            if (neData != null) {
                // The request sent back lists exactly the ids shown to the user.
                req.neIDList.add(neID);
                TKTreeNodeProp neProp = (TKTreeNodeProp) (neData.getUserObject());
                resultV.addElement(neProp.nedata.neName);
            }
        }
        if (resultV.size() > 0) {
            // The dialog is disposed when closed, so a new one is built for each report.
            final TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("Hint"),
                noticeTitle, resultV, true, true);
            confDlg.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            // Hiding the detail column is queued to the event thread, because this code runs on a
            // worker thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    confDlg.hideDetailColumn();
                }
            });
            // Blocks this worker thread until the user answers.
            int willContinue = confDlg.showDialog();
            if (willContinue == 1) {
                return;
            }
        // Sends the confirmation only after the user agreed.
        loadTablePanel.software_finish(req);
        }

        }}.start();
     }

    /**
     * 网元升级信息
     * @param rpt AsnTkPkgNeStateRpt
     */
    private synchronized void processNeUpgradeInfoRpt(AsnTkPkgNeStateRpt rpt) {
        // Updates a package NE row with its name, type, versions, times, status and progress, and
        // ignores rows that are not a simulated package load.
        int neId = rpt.neID.intValue();
        // Package NE rows are stored under slot -1.
        int slotId = -1;

        TKSWPDataStruct data = loadTablePanel.getTableDatabyID(neId, slotId);
        if (data == null) {
            TKLogManager.writeToDebug("SWPLD processNeUpgradeInfoRpt:get null with " +
                                      neId + "\t" + slotId);
            return;
        }
        //只处理仿真软件包升级的记录
        if (!data.isSimulatePackageLoad()) {
            return;
        }

        int oldState = data.status;

        // The NE name and type on the row are replaced by the values in the report.
        data.nedata.neName = new String(rpt.neName);
        data.nedata.neType = new String(rpt.neType);

        data.endTime = new String(rpt.endTime);
        data.runVer = new String(rpt.runVer);
        data.startTime = new String(rpt.startTime);

        //设置状态进度
        data.status = rpt.loadState.intValue();
        // Progress outside 0..100 is stored as 0, as in processStatusGuageRpt.
        int guageInt = rpt.guage.intValue();
        if (guageInt > 100 || guageInt < 0) {
            guageInt = 0;
        }
        data.guage = guageInt;

        // The status-changed flag tells the table whether the status column needs refreshing.
        loadTablePanel.updateTableObject(data, oldState != data.status);
        infoTablePanel.updateObjectBasicInfo(data);
    }

    /**
     * 某个单板的升级信息
     * @param rpt AsnTkPkgLoadBDInfo
     */
    private synchronized void processBdUpgradeInfoRpt(AsnTkPkgLoadBDInfo rpt) {
        // Passes a package board report to the table panel's board update and refreshes that row;
        // NE rows, unknown rows and rows not from a simulated package load are skipped.
        int neId = rpt.neID.intValue();
        int slotId = rpt.slotID.intValue();
        TKSWPDataStruct data = loadTablePanel.getTableDatabyID(neId, slotId);
        if (data == null) {
            TKLogManager.writeToDebug("SWPLD processBdUpgradeInfoRpt:get null with " + neId + "\t" + slotId);
            return;
        }
        //只处理仿真软件包升级的记录
        if (!data.isSimulatePackageLoad()) {
            return;
        }
        // Only board rows carry per-board package info.
        if (data.getObjectType() == TKSWPDataStruct.BOARD_TYPE) {
            // The two flags tell the table panel how to apply the report; the row is then
            // refreshed with a status change assumed.
            loadTablePanel.updateSWPBoardInfodData((TKSWPBoardDataStruct) data, rpt, false,
                                                   true);
            loadTablePanel.updateTableObject(data, true);
            infoTablePanel.updateObjectBasicInfo(data);
        }
    }

    /**
     * 网元软件升级错误报告
     * @param rpt AsnTkMessageRpt
     */
    private synchronized void processErrorMsg4NeSoft(AsnTkMessageRpt rpt, String dateInfo) {
        // Turns each error entry of an NE software report into a result line on the main control
        // board row and one popup entry. Entries with the special NE code are labelled as notices,
        // but the popup title stays OperReport.
        int neId = rpt.neID.intValue();

        // The lookup uses the NE id only; the row is the NE's main control board.
        TKSWPBoardDataStruct data = loadTablePanel.getSCCBoard(neId);
        if (data == null) {
            TKLogManager.writeToDebug("SWPLD processErrorMsg4NeSoft:get null with ne-id " + neId );
            return;
        }

        String titleConcent = res.getString("OperReport");
        Iterator errorItr = rpt.msgList.iterator();

        //操作结果
        TKOperResultVector resultV = new TKOperResultVector();
        while (errorItr.hasNext()) {
            AsnToolkitError error = (AsnToolkitError) errorItr.next();
            String operObj = data.nedata.neName;
            String operResult = TKRes.getResultInfo(rpt);
            String operReason = TKASNTool.getErrorInfo(error, rpt.msgType.intValue());
            //返回特殊错误弹框通知
            if (error.errCode.intValue() == ERR_SPE_NE) {
                // Only this entry's label changes; later entries start again from the report's
                // result text.
                operResult = res.getString("Notice_Report");
            }

            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
            resultV.addElement(struct);

            // Text with more than one non-blank character gets a line break if needed; otherwise
            // the new line is appended directly.
            if (data.resultInfo.trim().length() > 1) {
                String tmp = data.resultInfo.endsWith("\n") ? "" :
                    "\n";
                data.resultInfo += tmp + dateInfo + operReason;
            } else {
                data.resultInfo += dateInfo + operReason;
            }
        }

        // Called even when the message list was empty and resultV holds nothing.
        infoTablePanel.updateObjectResultAndPopupDlg(data, TKSWPLoadInterFrame.this, titleConcent, resultV,
                                                     NTC_ERR_MARK, false);
    }

    /**
     * 网元软件的导入文件结果反馈
     * @param rpt AsnToolkitOneFileCopyResult
     */
    private synchronized void processFileReport4NeSoft(AsnToolkitOneFileCopyResult rpt,
        String dateInfo) {
        // Records one file copy of an NE software upgrade on the main control board row: the next
        // file becomes the current load file, and a success or failure line is appended. On
        // failure a popup is also shown. Simulated package rows are skipped.
        int neId = rpt.neID.intValue();

        TKSWPBoardDataStruct data = loadTablePanel.getSCCBoard(neId);
        if (data == null) {
            TKLogManager.writeToDebug("SWPLD processFileReport4NeSoft:get null with ne-id " + neId);
            return;
        }
        // Package-level rows get file progress through processFileLoadRpt, not here.
        if (data.isSimulatePackageLoad()) {
            return;
        }

        // The name of the file just handled and the name of the next file both come from the
        // report.
        String fileName = new String(rpt.fileName);
        String fileNameNext = new String(rpt.fileNext);

        //根据前缀判断当前文件是否为ftp/sftp路径
        TKFtpStruct currentLoadFile = new TKFtpStruct(fileNameNext);
        currentLoadFile.isFtp = (fileNameNext.toLowerCase().startsWith("ftp://") ||
                                 fileNameNext.toLowerCase().startsWith("sftp://"));
        data.currentLoadFile = currentLoadFile;

        // Only the line break is added here; the time stamp is added only when a line follows.
        if (data.resultInfo.trim().length() > 1) {
            String tmp = data.resultInfo.endsWith("\n") ? "" : "\n";
            data.resultInfo += tmp;
        }
        // On success with a blank file name no line is added, but both panels are still refreshed.
        if (rpt.ret.isSuccess) {
            //文件拷贝结果
            String operResult = res.getString("CopyFileFinishNesoft");
            // A report marking the start of a copy is labelled as started instead of finished.
            if (!fileName.trim().equals("")) {
                if (rpt.isCopyStart) {
                    operResult = res.getString("StartCopyNesoft");
                }
                data.resultInfo += dateInfo;
                data.resultInfo = data.resultInfo + TKCodeContent.formatFtpPath(fileName) +
                    "    " + operResult;
            }
            infoTablePanel.updateObjectResult(data);
            infoTablePanel.updateObjectFileList(data);
        } else {
            // Failure lines use the formatted path and the reason from the report's return code.
            String operReason = TKASNTool.getErrorInfo(rpt.ret);

            data.resultInfo += dateInfo;
            data.resultInfo = data.resultInfo + TKCodeContent.formatFtpPath(fileName) +
                "    " + res.getString("CopyFileFail") + "    " + operReason;


            String operObj = data.nedata.neName;
            String operResult = res.getString("OperReport");
            infoTablePanel.updateObjectResult(data);
            infoTablePanel.updateObjectFileList(data);

            TKOperResultVector resultV = new TKOperResultVector();
            TKOperResultStruct struct = new TKOperResultStruct(operObj,
                res.getString("CopyFileFail"), operReason);

            resultV.addElement(struct);
            // The failure popup is a mutex popup attached to this frame's Swing parent with the
            // error mark.
            TKOperationShowMgr.showMutexOperationDlg(getParent() ,operResult,resultV,TKSWPLoadInterFrame.NTC_ERR_MARK);
        }
    }

    /**
     * 网元软件的状态变化上报处理
     * @param asnRtn AsnToolkitNESoftInfo
     */
    private synchronized void processStateReport4NeSoft(AsnToolkitNESoftInfo asnRtn,
        String dateInfo) {
        // Applies an NE software state report to the main control board row. It updates status,
        // progress, versions, areas and times, takes the load files and soft type only in states
        // where isUpdateWithServer4Nesoft allows it, and clears load info when the board leaves
        // automatic mode. It shows an activation prompt on a change from state 4 to 1 (except for
        // certificate soft type) or from 7 to 1.
        int neId = asnRtn.neID.intValue();

        TKSWPBoardDataStruct loadData = loadTablePanel.getSCCBoard(neId);
        if ((loadData == null)) {
            TKLogManager.writeToDebug(
                "SWPLD processStateReport4NeSoft:get null with ne-id " +
                neId);
            return;
        }

        // The previous automatic flag and soft type are kept to detect a switch from automatic to
        // manual mode further down.
        boolean oldSupport = loadData.isSupportAuto;
        int oldSoftType = loadData.softType;
        // Simulated package rows take their state from the package reports instead.
        if (loadData.isSimulatePackageLoad()) {
            return;
        }

        // The new and old states decide below whether a prompt is shown.
        int stateInt = asnRtn.loadState.intValue();
        int oldstate = loadData.status;
        //状态
        loadData.status = asnRtn.loadState.intValue();
        //进度
        loadData.guage = asnRtn.guage.intValue();

        // Only progress above 100 is reset to 0 here; a negative value is stored as reported.
        if (loadData.guage > 100) {
            loadData.guage = 0;
        }

        // Main-control-specific fields that every report carries are copied before the
        // state-dependent part.
        loadData.isSupportAuto = asnRtn.isSupportAuto;
        loadData.isSupportSyn = asnRtn.isSupportSyn;
        // For example, area 1 is shown as "NSF1".
        loadData.runArea = "NSF" + asnRtn.loadArea.toString();
        loadData.runVerDetail = new String(asnRtn.strNESoftVersion);
        loadData.runVer = new String(asnRtn.activeVersion);
        loadData.activedAreaVer = new String(asnRtn.activeVersion);
        loadData.loadAreaVer = new String(asnRtn.loadingVersion);
        loadData.startTime = new String(asnRtn.startTime);
        loadData.endTime = new String(asnRtn.endTime);

        loadData.loadArea = asnRtn.loadArea.intValue();
        loadData.board.boardType = new String(asnRtn.boardType);

        
        // 复位类型
		if (stateInt != 1) {
			// In state 1 the reset type already on the row is kept.
			loadData.resetType = asnRtn.bdRstType.intValue();
		}
        // The load version, current file, file list and soft type are taken from the server only
        // in the states this check allows.
        boolean isUpdateStatus = TKSWPLoadTablePanel.isUpdateWithServer4Nesoft(stateInt);
        if (isUpdateStatus) {
            loadData.loadVer = new String(asnRtn.strMainVersion);
            String m_fileName = new String(asnRtn.fileCurCoping.fileName);
            //根据前缀判断当前文件是否为ftp/sftp路径
            TKFtpStruct currentLoadFile = new TKFtpStruct(m_fileName);
            currentLoadFile.isFtp = (m_fileName.toLowerCase().startsWith("ftp://") ||
                                     m_fileName.toLowerCase().startsWith("sftp://"));

            // The previous current file path is kept so the file list is refreshed only when the
            // file being copied changes.
            String tempFile = "";
            if (loadData.currentLoadFile != null) {
                tempFile = loadData.currentLoadFile.getAbsolutePath();
            }

            // The current file is replaced before the comparison below, which uses the saved path.
            loadData.currentLoadFile = currentLoadFile;

            // The sync type is set only in states 4 and 7.
            if (stateInt == 4 || stateInt == 7) {
                loadData.synType = asnRtn.isSyn ? TKSWPBoardDataStruct.SYN_YES : TKSWPBoardDataStruct.SYN_NOT;
            }

            //软件类型
            loadData.softType = asnRtn.softType.intValue();
            //将文件路径转换
            if (asnRtn.loadFiles != null) {
                // A null file list keeps the previous one on the row.
                loadData.loadFileList = TKASNTool.loadFileInfosToTKFiles(
                    asnRtn.loadFiles.toArray());
            }

            //若当前下载文件不相同则刷新文件列表
            if (!(tempFile.equals(""))) {
                // With a previous file, the list is refreshed only when the new file's path
                // differs; with no previous file it is always refreshed.
                if (!tempFile.equals(currentLoadFile.getAbsolutePath())) {
                    infoTablePanel.updateObjectFileList(loadData);
                }
            }
            else {
                infoTablePanel.updateObjectFileList(loadData);
            }
        }

        // In manual mode the soft type follows the report in every state, not only in the states
        // allowed above.
        if (!loadData.isSupportAuto) {
            loadData.softType = asnRtn.softType.intValue();
        }

        // Leaving automatic mode drops the current load file.
        if (oldSupport && !asnRtn.isSupportAuto) {
            loadData.currentLoadFile = null;
        }

        //若之前是自动升级，而现在是手动升级取消了内存信息
        if (!loadData.isSupportAuto && oldSupport != loadData.isSupportAuto &&
            oldSoftType == 5 &&
            loadData.status == 2) {
            // The load info is cleared only when the report shows manual mode after automatic
            // mode, with old soft type 5 and new status 2.
            loadData.loadFileList = null;
            loadData.loadVer = "";
            loadData.notLoadFileList = null;
            loadData.loadedFileList = null;
            infoTablePanel.updateObjectFileList(loadData);
        }

        //更新文件基本内容
        infoTablePanel.updateObjectBasicInfo(loadData);

        //判断是否升级状态发生了变化需要给用户提示
        if (stateInt != oldstate) {
        	//状态由4变为1(非证书类型),弹出激活成功提示
        	if (oldstate == 4  &&  stateInt == 1  && loadData.softType != TKSWPBoardFilesDialog.certificateType.value) {
            	// promptAfterActive waits two seconds while this method still holds the frame
            	// lock, so other synchronized report handlers wait until the prompt is shown.
            	promptAfterActive(loadData.nedata.neName);
            }
        	//状态由7变为1,弹出激活成功提示
            else if(oldstate  == 7  &&  stateInt == 1){
            	// A change from 7 to 1 prompts whatever the soft type.
            	promptAfterActive(loadData.nedata.neName);
            }
        }

        //更新表格行
        loadTablePanel.updateTableObject(loadData, true);
    }

    /**
     * 单板升级错误报告
     * @param rpt AsnTkMessageRpt
     */
    private synchronized void processErrorMsg4Board(AsnTkMessageRpt rpt,
        String dateInfo) {
        // Turns each error entry of a board report into a result line and popup entry on the board
        // row. It first syncs the tree node's board type and, for the NVP soft type, records
        // whether the report had a non-zero error code. An entry with the special board code
        // relabels its entry and the popup title.
        int neId = rpt.neID.intValue();
        int slotId = rpt.slotID.intValue();
        // The row is cast to a board struct, so the slot in the report is expected to name a board
        // row.
        TKSWPBoardDataStruct data = (TKSWPBoardDataStruct)loadTablePanel.getTableDatabyID(neId,
            slotId);
        if (data == null) {
            TKLogManager.writeToDebug("SWPLD processErrorMsg4Board:get null with " +
                                      neId + "\t" + slotId);
            return;
        }

        String titleConcent = res.getString("OperReport");
        TKObjectTreeNode node = getObjectTreePanel().treeMgr.getBoardNode(neId,
            slotId);
        // The license status and tree type sync are skipped when the board has no tree node.
        if (node != null) {
            //NVP软件类型:记录上报中是否有错误
            if (TKSWPBoardFilesDialog.bdSoftType4NVP.value == data.softType) {
            	// True when any entry has a non-zero error code; the table is refreshed with that
            	// flag.
            	data.setiLoadRtnLicenseStatus(checkIsHaveError(rpt));
                loadTablePanel.updateTable(data);
            }
            TKTreeNodeProp nProp = (TKTreeNodeProp)node.getUserObject();
            // The tree keeps the row's type, and the repaint is queued to the event thread.
            if (!nProp.board.boardType.equals(data.board.boardType)) {
                nProp.board.boardType = data.board.boardType;

                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        getObjectTreePanel().treeMgr.getJTree().updateUI();
                    }
                });
                loadTablePanel.updateTableObject(data, false);
            }
        }

        Iterator errorItr = rpt.msgList.iterator();

        //操作结果
        TKOperResultVector resultV = new TKOperResultVector();
        while (errorItr.hasNext()) {
            AsnToolkitError error = (AsnToolkitError) errorItr.next();
            String operObj = data.nedata.neName + "-" + slotId +
                "-" + data.board.boardType;
            String operResult = TKRes.getResultInfo(rpt);
            String operReason = TKASNTool.getErrorInfo(error, rpt.msgType.intValue());

            // Unlike the NE handler, this also changes the popup title, which then stays the
            // notice title for the rest of the entries.
            if(error.errCode.intValue() ==  ERR_SPE_BOARD){
            	operResult = res.getString("Notice_Report");
            	titleConcent = res.getString("Notice_Report");
            }

            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
            resultV.addElement(struct);

            // Text with more than one non-blank character is extended with a line break, time and
            // reason.
            if (data.resultInfo.trim().length() > 1) {
                String tmp = (data.resultInfo.endsWith("\n") ? "" : "\n") + dateInfo;
                data.resultInfo = data.resultInfo + tmp + operReason;
            } else {
                // Empty or one-character text is replaced by the new line rather than appended to.
                data.resultInfo = dateInfo + operReason;
            }
        }

        // One popup for all entries, with the title chosen in the loop.
        infoTablePanel.updateObjectResultAndPopupDlg(data, TKSWPLoadInterFrame.this ,titleConcent, resultV, NTC_ERR_MARK, false);

    }

    /**
     * Returns true as soon as one entry has a non-null, non-zero error code; an empty list or
     * all-zero codes give false.
     */
    private boolean checkIsHaveError(AsnTkMessageRpt rpt){
    	boolean isHaveErr =false ;
    	Iterator errorItr = rpt.msgList.iterator();
    	while (errorItr.hasNext()) {
            AsnToolkitError error = (AsnToolkitError) errorItr.next();
            // Entries without an error code are skipped rather than counted as errors.
            if(null != error.errCode){
            	if(error.errCode.intValue() != 0){
            		isHaveErr = true;
            		break ;
            	}
            }
    	}
    	return isHaveErr ;
    }
    /**
     * 软件包信息
     * @param rpt AsnTkPkgLoadInfo
     */
    private synchronized void processPkgLoadInfo(AsnTkPkgLoadInfo rpt) {
        // Applies a package info report to the NE row (slot -1) through the table panel, then
        // refreshes the basic info of the NE and each of its child boards.
        int neId = rpt.neID.intValue();
        int slotId = -1;

        // The row at slot -1 is cast to an NE struct, so package NE rows are expected there.
        TKSWPNEDataStruct data = (TKSWPNEDataStruct)loadTablePanel.getTableDatabyID(neId,
            slotId);

        if (data == null) {
            TKLogManager.writeToDebug(
                "SWPLD processPkgLoadInfo:get null with " +
                neId + "\t" + slotId);
            return;
        }

        // The two flags tell the table panel how to merge the report into the existing row and its
        // children.
        loadTablePanel.updateNEInfoData(data, rpt, false, true);
        infoTablePanel.updateObjectBasicInfo(data);

        // Children are refreshed one by one, because the report can change every board's state.
        Iterator childrenItr = data.children().iterator();

        while (childrenItr.hasNext()) {
            TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr.
                next();
            infoTablePanel.updateObjectBasicInfo(bdData);
        }
    }

    /**
     * 单板提示信息上报
     * @param rpt AsnTkMessageRpt
     */
    private synchronized void processAlterMsg4Board(AsnTkMessageRpt rpt, String dateInfo) {
        // Turns each entry of a board notice report into a notice line and popup entry on the
        // board row.
        int neId = rpt.neID.intValue();
        int slotId = rpt.slotID.intValue();

        TKSWPBoardDataStruct data = (TKSWPBoardDataStruct)loadTablePanel.getTableDatabyID(neId,
            slotId);

        if (data == null) {
            TKLogManager.writeToDebug(
                "SWPLD\u00ef\u00bc\u008dguage:get null with " + neId + "\t" + slotId);
            return;
        }

        Iterator errorItr = rpt.msgList.iterator();

        //操作结果
        TKOperResultVector resultV = new TKOperResultVector();
        while (errorItr.hasNext()) {
            AsnToolkitError error = (AsnToolkitError) errorItr.next();
            String operObj = data.nedata.neName + "-" + slotId +
                "-" + data.board.boardType;
            // Every entry is labelled as a notice whatever its code.
            String operResult = res.getString("Notice_Report");
            String operReason = TKASNTool.getErrorInfo(error, rpt.msgType.intValue());

            TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
            resultV.addElement(struct);

            // Text with more than one non-blank character is extended; otherwise it is replaced by
            // the time, the notice label and the reason.
            if (data.resultInfo.trim().length() > 1) {
                String tmp = (data.resultInfo.endsWith("\n") ? "" : "\n") + dateInfo;
                data.resultInfo = data.resultInfo + tmp + res.getString("Notice_Report") + " " +
                    operReason;
            } else {
                data.resultInfo = dateInfo + res.getString("Notice_Report") + " " +
                    operReason;
            }
        }

        // One popup for all entries, titled OperReport; it is called even when the report had no
        // entries.
        infoTablePanel.updateObjectResultAndPopupDlg(data, TKSWPLoadInterFrame.this, res.getString("OperReport"),
                                                     resultV, NTC_ERR_MARK, false);
    }

    /**
     * 单板的导入文件结果反馈
     * @param asnRtn AsnToolkitOneFileCopyResult
     */
    private synchronized void processFileReport4Board(AsnToolkitOneFileCopyResult asnRtn,
        String dateInfo) {
        // Records one file copy of a board upgrade on the board row: the next file becomes
        // current, and a success or failure line is appended. On failure a popup is shown.
        // Simulated package rows are skipped.
        int neId = asnRtn.neID.intValue();
        // The slot field of this report is spelled slotid.
        int slotId = asnRtn.slotid.intValue();

        TKSWPBoardDataStruct loadData = (TKSWPBoardDataStruct)loadTablePanel.
            getTableDatabyID(neId, slotId);
        if (loadData == null) {
            TKLogManager.writeToDebug(
                "SWPLD processFileReport4Board:get null with " + neId +
                "\t" + slotId);
            return;
        }
        // Package-level boards get their file progress from processFileLoadRpt.
        if (loadData.isSimulatePackageLoad()) {
            return;
        }

        String fileName = new String(asnRtn.fileName);
        String operObj = loadData.nedata.neName + "-" + slotId +
            "-" +
            loadData.board.boardType;

        String fileNameNext = new String(asnRtn.fileNext);
        //根据前缀判断当前文件是否为ftp/sftp路径
        TKFtpStruct currentLoadFile = new TKFtpStruct(fileNameNext);
        currentLoadFile.isFtp = (fileNameNext.toLowerCase().startsWith("ftp://") ||
                                 fileNameNext.toLowerCase().startsWith("sftp://"));
        loadData.currentLoadFile = currentLoadFile;

        // Only a line break is added here; the time stamp comes with the actual line.
        if (loadData.resultInfo.trim().length() > 1) {
            String tmp = loadData.resultInfo.endsWith("\n") ? "" : "\n";
            loadData.resultInfo += tmp;
        }

        // On success with a blank file name no line is added, but both panels are still refreshed.
        if (asnRtn.ret.isSuccess) {

            //文件拷贝结果
            String operResult = res.getString("CopyFileFinishNesoft");
            if (!fileName.trim().equals("")) {
                if (asnRtn.isCopyStart) {
                    operResult = res.getString("StartCopyNesoft");
                }
                loadData.resultInfo += dateInfo;
                loadData.resultInfo = loadData.resultInfo + TKCodeContent.formatFtpPath(fileName) +
                    "    " + operResult;
            }
            infoTablePanel.updateObjectResult(loadData);
            infoTablePanel.updateObjectFileList(loadData);
        } else {
            // The failure line uses the formatted path plus the reason from the report's return
            // code.
            String operReason = TKASNTool.getErrorInfo(asnRtn.ret);
            loadData.resultInfo += dateInfo;
            loadData.resultInfo = loadData.resultInfo + TKCodeContent.formatFtpPath(fileName) +
                "    " +
                res.getString("CopyFileFail") + "    " + operReason;
            infoTablePanel.updateObjectResult(loadData);
            infoTablePanel.updateObjectFileList(loadData);

            TKOperResultVector resultV = new TKOperResultVector();
            TKOperResultStruct struct = new TKOperResultStruct(operObj,
                res.getString("CopyFileFail"), operReason);

            resultV.addElement(struct);
            // The failure popup is a mutex popup with the error mark, attached to this frame's
            // Swing parent.
            TKOperationShowMgr.showMutexOperationDlg(getParent() ,res.getString("OperReport"),resultV,TKSWPLoadInterFrame.NTC_ERR_MARK);
        }
    }

    /**
     * 单板的软件状态变化上报处理
     * @param asnRtn AsnToolkitBDSoftInfo
     */
    private synchronized void processStateReport4Board(AsnToolkitBDSoftInfo asnRtn, String dateInfo) {
        // Applies a board software state report to the board row: status, progress, type, related
        // slot, kind, versions and times. The matching tree node is brought in line. Load files,
        // load version and soft type are taken only in states allowed by isUpdateWithServer4Board.
        // A change from state 3 to 5 or 1 adds a copy-finished line, and 4 to 1 adds activation
        // lines and a success popup.
        int neId = asnRtn.neID.intValue();
        int slotId = asnRtn.slotID.intValue();

        TKSWPBoardDataStruct loadData = (TKSWPBoardDataStruct)loadTablePanel.getTableDatabyID(neId, slotId);
        if (loadData == null) {
            TKLogManager.writeToDebug("SWPLD processStateReport4Board:get null with " + neId + "\t" + slotId);
            return;
        }

        // Simulated package rows get their state from the package reports.
        if (loadData.isSimulatePackageLoad()) {
            return;
        }

        int stateInt = asnRtn.loadState.intValue();
        int oldstate = loadData.status;
        //状态
        loadData.status = asnRtn.loadState.intValue();
        //进度
        loadData.guage = asnRtn.guage.intValue();
        // Only progress above 100 is reset to 0; negative values are kept.
        if (loadData.guage > 100) {
            loadData.guage = 0;
        }

        // The board type, related slot and related kind are copied first so that the tree sync
        // below compares against the reported values.
        loadData.board.boardType = new String(asnRtn.boardType);
        loadData.board.relatingslotID = asnRtn.relatingslotID.intValue();
        loadData.board.relatingboardKind = asnRtn.relatingboardKind.intValue();

        // Without a tree node only the row is updated.
        TKObjectTreeNode node = getObjectTreePanel().treeMgr.getBoardNode(neId,
            slotId);
        if (node != null) {
            TKTreeNodeProp nProp = (TKTreeNodeProp)node.getUserObject();
            if (!nProp.board.boardType.equals(loadData.board.boardType)) {
                nProp.board.boardType = loadData.board.boardType;

                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        getObjectTreePanel().treeMgr.getJTree().updateUI();
                    }
                });
            }

            //将树上节点的board kind同步一下
            nProp.board.boardKind = asnRtn.boardKind.intValue();
            // The tree node also takes the reported kind and related slot, so later
            // updateTableNEData calls compare against current values.
            nProp.board.relatingslotID = asnRtn.relatingslotID.intValue();
            nProp.board.relatingboardKind = asnRtn.relatingboardKind.intValue();
        }

        // The ids on the row are overwritten with the report's ids.
        loadData.nedata.neID = asnRtn.neID.intValue();
        //单板id
        loadData.board.slotID = asnRtn.slotID.intValue();
        //单板类型
        loadData.board.boardKind = asnRtn.boardKind.intValue();
        loadData.runVer = new String(asnRtn.boardSoftVer);
        loadData.runVerDetail = new String(asnRtn.strBDSoftVersion);
        loadData.isSupportAuto = asnRtn.isSupportAuto;

        // In state 1 the reset type already on the row is kept.
        if (stateInt != 1) {
            loadData.resetType = asnRtn.bdRstType.intValue();
        }
        loadData.startTime = new String(asnRtn.startTime);
        loadData.endTime = new String(asnRtn.endTime);

        // Unlike the NE handler, this check uses the status already written to the row, which
        // equals the reported state.
        boolean isUpdateStatus = TKSWPLoadTablePanel.isUpdateWithServer4Board(loadData.status);
        if (isUpdateStatus) {
            String m_fileName = new String(asnRtn.fileCurCoping.fileName);
            TKFtpStruct currentLoadFile = new TKFtpStruct(m_fileName);

            currentLoadFile.isFtp = (m_fileName.toLowerCase().startsWith("ftp://") ||
                                     m_fileName.toLowerCase().startsWith("sftp://"));

            // The previous current file path decides below whether the file list must be
            // refreshed.
            String tempFile = "";
            if (loadData.currentLoadFile != null) {
                tempFile = loadData.currentLoadFile.getAbsolutePath();
            }

            // The current file is replaced before the comparison, which uses the saved path.
            loadData.currentLoadFile = currentLoadFile;
            //将文件路径转换
            if (asnRtn.loadFiles != null) {
                // A null list keeps the previous file list.
                loadData.loadFileList = TKASNTool.loadFileInfosToTKFiles(asnRtn.loadFiles.toArray());
            }

            loadData.loadVer = new String(asnRtn.loadSoftVer);
            loadData.softType = asnRtn.softType.intValue();

            loadData.resetType = asnRtn.bdRstType.intValue();

            //若当前下载文件不相同则刷新文件列表
            if (!tempFile.equals(currentLoadFile.getAbsolutePath())) {
                // With no previous file the saved path is empty, so any non-empty new path
                // triggers a refresh.
                infoTablePanel.updateObjectFileList(loadData);
            }
        }

        // In manual mode the soft type follows the report in every state.
        if (!loadData.isSupportAuto) {
            loadData.softType = asnRtn.softType.intValue();
        }

        // The same start and end times as set above are written again.
        loadData.startTime = new String(asnRtn.startTime);
        loadData.endTime = new String(asnRtn.endTime);

        //更新基本信息内容
        infoTablePanel.updateObjectBasicInfo(loadData);

        //判断是否升级状态发生了变化需要给用户提示
        if (stateInt != oldstate) {
            //下载完成
            if (oldstate == 3 && stateInt == 5) {
                //更新操作结果栏数据
                if (loadData.resultInfo.trim().length() > 1) {
                    // State 3 to 5: a line break if needed, then the copy-finished line.
                    String tmp = loadData.resultInfo.endsWith("\n") ? "" : "\n";
                    loadData.resultInfo += tmp;
                }

                //文件拷贝完成
                StringBuffer filesInfo = new StringBuffer();
                TKFile[] files = loadData.loadFileList;
                if (files.length == 1) {
                    filesInfo.append(files[0]);
                } else {
                    for (int k = 0; k < files.length; k++) {
                        String strstr = "\n\t" +
                            TKCodeContent.formatFtpPath(files[k].getPath());
                        filesInfo.append(strstr);
                    }
                }
                // The time-stamped copy-finished line is appended and the result column refreshed.
                loadData.resultInfo += dateInfo + res.getString("CopyBSFinish");
                infoTablePanel.updateObjectResult(loadData);

            }
            //下载完成
            else if (oldstate == 3 && stateInt == 1) {
                //更新操作结果栏数据
                if (loadData.resultInfo.trim().length() > 1) {
                    String tmp = loadData.resultInfo.endsWith("\n") ? "" : "\n";
                    loadData.resultInfo += tmp;
                }
                // State 3 to 1 adds the same copy-finished line.
                loadData.resultInfo += dateInfo + res.getString(
                    "CopyBSFinish");
                infoTablePanel.updateObjectResult(loadData);

            }
            //激活成功 
            else if (oldstate == 4 && stateInt == 1) {
                //更新操作结果栏数据
                if (loadData.resultInfo.trim().length() > 1) {
                    // State 4 to 1: two time-stamped lines, the activation success line and then
                    // the board activation line.
                    String tmp = loadData.resultInfo.endsWith("\n") ? "" : "\n";
                    loadData.resultInfo += tmp;
                }

                // The second line is added later with its own line break and time stamp.
                loadData.resultInfo += dateInfo + res.getString("ActiveBSSuccess");
                TKOperResultVector orv = new TKOperResultVector();
                String operObj = loadData.nedata.neName + "-" + slotId +
                    "-" +
                    loadData.board.boardType;
                String operResult = res.getString("OperReport");
                String operReason = res.getString("BdActOK");
                TKOperResultStruct struct = new TKOperResultStruct(operObj,
                    res.getString("ActiveSuccess"), operReason);

                // A leading line break keeps the second line apart from the first.
                loadData.resultInfo += "\n" + dateInfo + res.getString("BdActOK");
                // After a successful activation no reset is pending.
                loadData.resetType = TKSWPBoardDataStruct.RESET_NO;
                infoTablePanel.updateObjectResult(loadData);
                orv.add(struct);
                
                // A mutex popup with the OK mark reports the activated board.
                TKOperationShowMgr.showMutexOperationDlg(TKSWPLoadInterFrame.this , operResult, orv, NTC_OK_MARK);
            }
        }

        //更新表格行
        loadTablePanel.updateTableObject(loadData, true);
    }

    /*
     * 主动上报单板重启前的确认处理
     */
    private void comfirmResetBoard4Board(final AsnTkMessageRpt evtRpt, String dateInfo) {

        // Handles a board's reset request by appending a time-stamped failure-and-confirm line to
        // the board row and showing an alert-style dialog on the event thread. It is not
        // synchronized, so it can run while another handler updates rows.
        int neId = evtRpt.neID.intValue();
        int slotId = evtRpt.slotID.intValue();

        // The row is cast to a board struct; unknown ids are logged and ignored.
        TKSWPBoardDataStruct data = (TKSWPBoardDataStruct) loadTablePanel.getTableDatabyID(neId, slotId);
        if (data == null) {
            TKLogManager.writeToDebug("comfirmResetBoard4Board :get null with " + neId + "\t" + slotId);
            return;
        }

        //提示单板重启提示
        TKOperResultVector resultV = new TKOperResultVector();
        // The line and the dialog both use the ActiveBSFail result with the ConfirmResetBoard
        // reason.
        String operResult = res.getString("ActiveBSFail");
        String operReason = res.getString("ConfirmResetBoard");
        String operObj = data.nedata.neName + "-" + data.board.slotID + "-" + data.board.boardType;

        // Only a line break is added when the existing text has more than one non-blank character.
        if (data.resultInfo.trim().length() > 1) {
            String tmp = data.resultInfo.endsWith("\n") ? "" : "\n" ;
            data.resultInfo += tmp;
        }
        // Unlike the other handlers, the time stamp is added even when the text was empty.
        data.resultInfo = data.resultInfo + dateInfo + operResult + "    " + operReason;

        // The row's result column is refreshed before the dialog is built.
        this.infoTablePanel.updateObjectResult(data);
        TKOperResultStruct struct = new TKOperResultStruct(operObj, operResult, operReason);
        resultV.addElement(struct);

        //过程信息提示弹框
        final TKOperationShowDlg dlg = new TKOperationShowDlg(TKResourceManager.getMainFrame(),
            res.getString("Hint"),
            operResult,
            TKOperationShowMgr.operResultVectorToCommonVector(resultV),
            false);
        // The alert style is set before the dialog is shown.
        dlg.setAlterStyle();
        // The dialog is shown on the event thread, so the notice thread returns at once.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                dlg.dlgShow();
            }
        });
    }

    /**
     * Builds an activation success entry for one NE, waits two seconds on m_oSyncObj, then shows a
     * mutex popup. It is synchronized and is called from a synchronized handler, so the frame lock
     * stays held during the wait.
     */
    private synchronized void promptAfterActive(String operObj){
    	TKOperResultVector orv = new TKOperResultVector();
    	String operResult = res.getString("OperReport");
    	String operReason = res.getString("NeSWOK");
    	TKOperResultStruct struct = new TKOperResultStruct(operObj,
    	    	    res.getString("ActiveSuccess"), operReason);
    	orv.add(struct);
    	//延迟2秒钟再弹框提示
    	synchronized(m_oSyncObj)
		{
    		try {
				// Nothing notifies this monitor, so the wait ends after 2000 ms or on interrupt;
				// an interrupt is traced and the popup still appears.
				m_oSyncObj.wait(2000);
			} catch (InterruptedException e) {
				DCDebugTracer.trace(e);
			}
		}
		// The activation prompt uses the error mark, not the OK mark.
		TKOperationShowMgr.showMutexOperationDlg(TKSWPLoadInterFrame.this ,operResult, orv, NTC_ERR_MARK);
    }

    /**
     * Releases everything in order: unregisters this frame for every command code that registerCmd
     * registered, detaches it from the tree and disposes the tree, disposes the progress dialog,
     * then closes the frame. The communicator is checked for null here.
     */
    @Override
    public void dispose() {
        // The same 26 codes as registerCmd; a code added to one list must be added to the other,
        // or reports keep reaching a disposed frame.
        if (TKCommUtility.comm != null) {
            TKCommUtility.comm.unregisterListener('\u0c40', this);
            TKCommUtility.comm.unregisterListener('\u0c41', this);
            TKCommUtility.comm.unregisterListener('\u0c42', this);
            TKCommUtility.comm.unregisterListener('\u0c43', this);
            TKCommUtility.comm.unregisterListener('\u0c44', this);
            TKCommUtility.comm.unregisterListener('\u0c45', this);
            TKCommUtility.comm.unregisterListener('\u1e40', this);
            TKCommUtility.comm.unregisterListener('\u1e41', this);
            TKCommUtility.comm.unregisterListener('\u1e43', this);
            TKCommUtility.comm.unregisterListener('\u1e44', this);
            TKCommUtility.comm.unregisterListener('\u1e46', this);
            TKCommUtility.comm.unregisterListener('\u1e47', this);
            TKCommUtility.comm.unregisterListener('\u1e45', this);
            TKCommUtility.comm.unregisterListener('\u1e42', this);
            TKCommUtility.comm.unregisterListener('\u0b40', this);
            TKCommUtility.comm.unregisterListener('\u0b41', this);
            TKCommUtility.comm.unregisterListener('\u0b42', this);
            TKCommUtility.comm.unregisterListener('\u0b43', this);
            TKCommUtility.comm.unregisterListener('\u0b44', this);
            TKCommUtility.comm.unregisterListener('\u2104', this);
            TKCommUtility.comm.unregisterListener('\u2105', this);
            TKCommUtility.comm.unregisterListener('\u2107', this);
            TKCommUtility.comm.unregisterListener('\u2108', this);
            TKCommUtility.comm.unregisterListener('\u2110', this);
            TKCommUtility.comm.unregisterListener('\u2111', this);
            TKCommUtility.comm.unregisterListener('\u2113', this);
        }

        // Clearing the tree's callbacks first stops it from calling back into this frame while it
        // is disposed.
        if (objectTreePanel != null) {
            if (objectTreePanel.treeMgr != null) {
                // The object manager callback is removed so the tree no longer calls this frame's
                // interface methods.
                objectTreePanel.treeMgr.setObjectMgrInterface(null);
            }
            objectTreePanel.internalFrame = null;
            objectTreePanel.dispose();
            objectTreePanel = null;
        }

        // The shared progress dialog is disposed and nulled, so no query can run after this.
        if (loadDlg != null) {//进度框关闭
        	loadDlg.dispose();
        	loadDlg = null;
        }

        // The frame itself is closed last, after all listeners are removed.
        super.dispose();
    }

    /**
     * Returns true when no object is working or the user agrees to close anyway; hasWorkingObjects
     * fills the vector shown in the confirmation dialog.
     */
    private boolean confirmDispose() {
        TKOperResultVector resultVct = new TKOperResultVector();
        // The dialog appears only when at least one object is still working.
        if (this .loadTablePanel.hasWorkingObjects(resultVct)) {
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                res.getString("Hint"), res.getString("ConfirmDisposeWorking"),
                resultVct,
                true);

            confDlg.showDetail();
            int willContinue = confDlg.showDialog();
            // An answer of 1 keeps the window open.
            if (willContinue == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * The close button runs dispose only after confirmDispose allows it.
     */
    @Override
    public void doDefaultCloseAction() {
        if (confirmDispose()) {
            dispose();
        }
    }

	/**
	 * Registers this frame for every report code it expects; it must be called before any reports
	 * arrive, and TKCommUtility.comm must already exist, as it is not checked for null here.
	 */
	@Override
	public void registerCmd() {
        TKCommUtility.comm.registerListener('\u0c40', this);
        TKCommUtility.comm.registerListener('\u0c41', this);
        TKCommUtility.comm.registerListener('\u0c42', this);
        TKCommUtility.comm.registerListener('\u0c43', this);
        TKCommUtility.comm.registerListener('\u0c44', this);
        TKCommUtility.comm.registerListener('\u0c45', this);
        TKCommUtility.comm.registerListener('\u1e40', this);
        TKCommUtility.comm.registerListener('\u1e41', this);
        TKCommUtility.comm.registerListener('\u1e43', this);
        TKCommUtility.comm.registerListener('\u1e44', this);
        TKCommUtility.comm.registerListener('\u1e46', this);
        TKCommUtility.comm.registerListener('\u1e47', this);
        TKCommUtility.comm.registerListener('\u1e45', this);
        TKCommUtility.comm.registerListener('\u1e42', this);
        TKCommUtility.comm.registerListener('\u0b40', this);
        TKCommUtility.comm.registerListener('\u0b41', this);
        TKCommUtility.comm.registerListener('\u0b42', this);
        TKCommUtility.comm.registerListener('\u0b43', this);
        TKCommUtility.comm.registerListener('\u2104', this);
        TKCommUtility.comm.registerListener('\u2105', this);
        TKCommUtility.comm.registerListener('\u2107', this);
        TKCommUtility.comm.registerListener('\u2108', this);
        TKCommUtility.comm.registerListener('\u2110', this);
        TKCommUtility.comm.registerListener('\u2111', this);
        TKCommUtility.comm.registerListener('\u2113', this);
        // The last registration; with the earlier ones this makes the same 26 codes that dispose
        // unregisters.
        TKCommUtility.comm.registerListener('\u0b44', this);
	}
}
