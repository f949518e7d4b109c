/*
 * Plugs the toolkit into the DC module framework and manages its link to the server. The
 * constructor installs the module's TEToolkitDataAdapter as the shared Toolkit4T2kInterface.
 * initialize probes two optional host classes for the log, registers that adapter for
 * communication notices, restores the last used path and calls initComm. stop undoes this by
 * clearing the shared instance, disposing the link and saving the path to sysconfig.ini. initComm
 * and disposeComm are static and synchronized on the class, and they share the static progress
 * dialog with openConnProgressDialog. LogReceiver turns decoded log-save notices into server log
 * entries.
 */
package com.huawei.dc.toolkit.integration;

import com.huawei.dc.adapter.swimap.iview.framework.modulemanagement.DCBaseModule;
import com.huawei.dc.adapter.swimap.iview.framework.modulemanagement.DCModuleManager;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.control.LogWriterAdapter;
import com.huawei.dc.toolkit.control.TEToolkitDataAdapter;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.dc.toolkit.integration.action.DoLicenseAction;
import com.huawei.dc.toolkit.integration.action.DoPatchLoadAction;
import com.huawei.dc.toolkit.integration.action.DoSLUAction;
import com.huawei.dc.toolkit.integration.action.DoSMSWPLoadAction;
import com.huawei.imap12.utility.operResult.InmOperResultStruct;
import com.huawei.imap12.utility.operResult.InmOperResultVector;
import com.huawei.te.toolkit.AsnToolkitLogSaveReq;

import java.io.File;

import javax.swing.SwingUtilities;

public class TEToolkitModule extends DCBaseModule {

    /**
     * Created once when the class loads and shared by every module instance.
     */
    private static LogReceiver logReceiver = new LogReceiver();

    private TKRes res = TKRes.instance();

    public static final int MODULE_ID = 3900;

    public static final String TOOLKIT_MODULE = "toolkitModule";

    public static final int OPER_TYPE = 10;

    /**
     * The same object serves as the shared interface and as the communication notifier registered
     * in initialize.
     */
    private TEToolkitDataAdapter adapter = new TEToolkitDataAdapter();

    /**
     * Null whenever no connect dialog is open; set by openConnProgressDialog and cleared by
     * initComm or by the cancel handler, whichever runs first.
     */
    private static SimpleProgressDlg m_oProgressDlg = null;

    /**
     * Built with File.separator, so the path uses the platform's directory separator.
     */
    public static final String TOOLKIT_RES_FILE = "toolkit" + File.separator + "stringresource.ini";

    public TEToolkitModule(DCModuleManager mgr) {
        super(mgr);
        // Replaces any instance set earlier, such as one that TKMenuController installed when none
        // existed.
        Toolkit4T2kInterfaceMgr.setInstance(adapter);
    }

    public void initialize() {
        boolean isClassMgrExist = false;
        boolean isClassLisExist = false;

        TKLogManager.writeToFile("initializeApp->begin to load toolkitmodule... ...");

        // 探测宿主版本中是否存在可选的类，结果只写入日志
        try {
            // Either way the catch block runs: when the class loads, the explicit throw lands
            // there with the flag true; when it does not, ClassNotFoundException lands there with
            // the flag still false.
            Class.forName("com.huawei.te.base.data.configuration.TEConfigurationNoticeMgr");
            isClassMgrExist = true;
            throw new Exception("TEConfigurationNoticeMgr exsit");
        } catch (Exception ex) {
            TKLogManager.writeToFile("initializeApp->get TEConfigurationNoticeMgr exception ... ...");
            TKLogManager.writeToDebug("TEConfigurationNoticeMgr isClassExist:" + isClassMgrExist);
            TKLogManager.writeToFile("TEConfigurationNoticeMgr isClassExist:" + isClassMgrExist);
        }

        // The second class is probed only when the first one was found, and its exception is
        // traced in both outcomes.
        if (isClassMgrExist) {
            try {
                Class.forName("com.huawei.te.common.data.event.TENEGatewaySwitchLisener");
                isClassLisExist = true;
                throw new Exception("TENEGatewaySwitchLisener exsit");
            } catch (Exception ex) {
                DCDebugTracer.trace(ex);
                TKLogManager.writeToDebug("TENEGatewaySwitchLisener isClassExist:" + isClassLisExist);
                TKLogManager.writeToFile("TENEGatewaySwitchLisener isClassExist:" + isClassLisExist);
            }
        }

        // Registered before initComm opens the connection.
        TKCommUtility.addCommunicationNotifier(adapter);

        String lp = TKProfileFactory.getCfgString("comm", "lastpath");
        // Values whose trimmed length is 0 or 1 are ignored; e.g. a lone slash or a single space
        // leaves TKMainFrame.lastpath unchanged.
        if (lp != null && lp.trim().length() > 1) {
            TKMainFrame.lastpath = lp;
        }

        // listenedComm is reached only when initComm reports the link as connected.
        if (initComm()) {
            listenedComm();
        }

    }

    public void stop() {
        // Once the shared instance is cleared, a later initComm finds no adapter and falls back to
        // the resource server name.
        closeAllInterFrame();
        Toolkit4T2kInterfaceMgr.setInstance(null);
        TKCommUtility.dispose();
        TKDebug.exInfoBackup();

        // Uses the same trimmed-length test as initialize, so only a path that would be restored
        // next time is written back to sysconfig.ini.
        if (TKMainFrame.lastpath != null && TKMainFrame.lastpath.trim().length() > 1) {
            TKProfileFactory.writeBackCommonStringProperty("sysconfig.ini", "comm", "lastpath", "value",
                    TKMainFrame.lastpath);
        }
    }

    void closeAllInterFrame() {
    }

    /**
     * These four entry points only forward to the action classes and hold no state here.
     */
    public static void showBdSoftFrame() {
        DoSMSWPLoadAction.showSPFrame();
    }

    public static void showPatchSoftFrame() {
        DoPatchLoadAction.showPatchFrame();
    }

    public static void showLicenseFrame() {
        DoLicenseAction.showLicenseFrame();
    }

    public static void showBackupLogFrame() {
        DoSLUAction.showSLUFrame();
    }

    /**
     * TCP/IP初始化
     * 
     * @return boolean 初始化是否成功
     */
    public static synchronized boolean initComm() {
        // 检验通信适配器是否已经打开 如果没有启动通信返回是否成功连接
        boolean isConnected = TKCommUtility.isConnected();
        // refCount is only logged; the decision below rests on isConnected alone.
        TKLogManager.writeToDebug("T2K cnt count :" + TKCommUtility.refCount);
        // When already connected, no dialog is shown and no init runs; the method goes straight to
        // the result check.
        if (!isConnected) {
            openConnProgressDialog();
            // A null comm means no link object was ever created, so init runs directly.
            if (TKCommUtility.comm == null) {
                // 初始化通信
                TKLogManager.writeToDebug("TKCommUtility.init.first");
                TKCommUtility.init();
            } else {
                TKLogManager.writeToDebug("TKCommUtility.init.rec");
                // The earlier comm is closed, which stops its reconnect timer, and cleared, so
                // that init runs from the same null state as in the first-time branch.
                TKCommUtility.comm.close();
                TKCommUtility.comm = null;
                TKCommUtility.init();
            }
        }

        String serverName = "";
        // With no adapter installed, or one that returns an empty IP, the name in the failure
        // entry falls back to the localized T2000Server text.
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        if (inf != null) {
            serverName = inf.getServerIP();
        }
        InmOperResultVector resultV = new InmOperResultVector();
        InmOperResultStruct struct;

        if (serverName.equals("")) {
            serverName = TKRes.instance().getString("T2000Server");
        }
        String progressName = TKRes.instance().getString("ToolkitServerCourse");

        // 如果连接失败，则提示错误信息
        String sOperFailedInfo = "";
        String operReason = "";
        // The link state is read again after any init, and this value, not the earlier one,
        // decides failure handling and the return value.
        boolean isConnected2 = TKCommUtility.isConnected();
        // The progress dialog is closed and cleared before any error dialog opens, which also
        // stops a delayed show in openConnProgressDialog.
        if (null != m_oProgressDlg) {
            m_oProgressDlg.setVisible(false);
            m_oProgressDlg.dispose();
            m_oProgressDlg = null;
        }
        if (!isConnected2) {

            sOperFailedInfo = TKRes.instance().getString("InT2000ConnectFail");
            operReason = TKRes.instance().getString("ExceptionReason");

            // 往结果集中添加string
            struct = new InmOperResultStruct(serverName, progressName, operReason);
            resultV.add(struct);

            // SSL mode 1 gets the handshake-failure message instead of the general error text.
            if (inf != null && inf.getSSLMode() == 1) {
                DCOptionPane.showMessageDialog(TKResourceManager.getMainFrame(), TKRes.instance()
                        .getString("ShakeFailBySSL"));
            } else {
                // 直接显示结果
                DCOptionPane.showErrorDialog(TKResourceManager.getMainFrame(), (sOperFailedInfo + "\n" + operReason));
            }
        }
        // These two values are fixed and only written to the debug log.
        int cmdCode = 2109697;
        boolean isSCROperationApp = true;
        TKLogManager.writeToDebug("get from T2000 : CID ->" + cmdCode);
        TKLogManager.writeToDebug("get from T2000 : isSCROperation()->" + isSCROperationApp);
        TKLogManager.writeToDebug("get from Toolkit : isConnected2 -> : " + isConnected2);
        // 获取user.dir
        TKLogManager.writeToDebug("user.dir:  " + System.getProperty("user.dir"));
        TKLogManager.writeToDebug("get from Toolkit TWICS : isConnected2 -> :" + isConnected2);
        return isConnected2;
    }

    private static void openConnProgressDialog() {
        // The cancel handler checks the static field first, so a second cancel, or a cancel after
        // initComm closed the dialog, returns without calling doCleanUp.
        m_oProgressDlg = new SimpleProgressDlg(TKRes.instance().getString("InitConnect"), true, TKRes.instance()
                .getString("InitConnectNeedWait")) {
            private static final long serialVersionUID = 1L;

            protected void cancelRollBtnActionPerformed() {
                if (null == m_oProgressDlg) {
                    return;
                }
                m_oProgressDlg.dispose();
                m_oProgressDlg = null;
                doCleanUp();
            }
        };

        // Showing is deferred to the event thread: if initComm has already cleared the field when
        // this runs, nothing appears, and the second check covers a clear during the 300 ms sleep.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // 延时显示状态框
                if (null != m_oProgressDlg) {
                    try {
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        DCDebugTracer.trace(e);
                    }
                    if (null != m_oProgressDlg) {
                        m_oProgressDlg.setVisible(true);
                    }
                }
            }
        });
    }

    public static void listenedComm() {
    }

    static class LogReceiver implements TKNoticeReceiver {
        public byte handleNotice(char cmdCode, TKCmdMSG data) {
            if (cmdCode == '\u1307') {
                TKLogManager.writeToDebug("begin to write backup log");
                AsnToolkitLogSaveReq logEvt = new AsnToolkitLogSaveReq();
                // A failed decode skips logging and raises the DecodeFail assertion instead.
                boolean result = TKCommUtility.getASNData(data, logEvt);
                if (result) {

                    String neName = new String(logEvt.neName);
                    String operName = new String(logEvt.operateName);
                    String operDetail = new String(logEvt.result);
                    // The joined text, e.g. NE1 Backup done, goes only to the debug log; the
                    // server entry gets neName and operDetail separately.
                    String recordtext = "";
                    recordtext += neName + " ";
                    recordtext += operName + " ";
                    recordtext += operDetail;
                    TKLogManager.writeToDebug("#####neName :" + neName);
                    TKLogManager.writeToDebug("#####operName :" + operName);
                    TKLogManager.writeToDebug("#####operDetail :" + operDetail);
                    TKLogManager.writeToDebug("#####recordtext :" + recordtext);

                    // Matching is case-sensitive: a detail containing execute, success or
                    // Successfully is written with code 0, any other with 74040. For example,
                    // backup success gives 0, but Backup Success gives 74040 because it contains
                    // neither lowercase success nor Successfully. The leading 10 equals OPER_TYPE.
                    if ((operDetail.indexOf("execute") == -1) && (operDetail.indexOf("success") == -1)
                            && (operDetail.indexOf("Successfully") == -1)) {
                        LogWriterAdapter.writeLogToServer(10, neName, operDetail, 74040);
                        TKLogManager.writeToDebug("End to write backup log");
                    } else {
                        LogWriterAdapter.writeLogToServer(10, neName, operDetail, 0);
                        TKLogManager.writeToDebug("End to write backup log");
                    }
                } else {
                    TKDebug.inmAssert(false, "DecodeFail");
                }

            }
            return 1;
        }
    }

    /**
     * 通信层释放
     */
    public static synchronized void disposeComm() {
        // Synchronized on the class like initComm, so dispose and init cannot interleave; the
        // closed message is logged only when isConnected returns false after this dispose.
        TKCommUtility.dispose();
        TKLogManager.writeToDebug("T2K cnt count--:" + TKCommUtility.refCount);
        if (!TKCommUtility.isConnected()) {
            TKLogManager.writeToDebug("T2K cnt clsd.");
        }
    }
}
