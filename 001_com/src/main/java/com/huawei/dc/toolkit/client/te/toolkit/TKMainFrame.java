/*
 * Builds and runs the client's main Swing window: a toolbar, a desktop for internal frames, and a
 * status bar showing the connection, the FTP server state and a server clock that ticks every
 * second. After initComm registers the frame with the communication layer, notifyCommunication and
 * handleNotice drive status updates, FTP queries and error dialogs, and most UI changes are sent
 * to the event dispatch thread. A TimerQueue advances the server Calendar once per tick and shows
 * it. Exiting goes through confirmExit, which asks the server about unfinished work first. dispose
 * cancels the clock, closes frames and communication and writes settings back, and Ctrl+Alt+L
 * opens a modal lock dialog that Ctrl+Alt+U hides.
 */
package com.huawei.dc.toolkit.client.te.toolkit;

import JACE.ASX.TimeValue;
import JACE.Reactor.EventHandler;
import JACE.Reactor.TimerQueue;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKOptionPane;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKBoardStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKInternalFrame;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKMenu;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKMenuBar;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKToolBar;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import com.huawei.dc.toolkit.control.TKCommNotifier;
import com.huawei.te.toolkit.AsnTkMessageRpt;
import com.huawei.te.toolkit.AsnToolkitBoardInfo;
import com.huawei.te.toolkit.AsnToolkitClientQueryCanCloseRsp;
import com.huawei.te.toolkit.AsnToolkitError;
import com.huawei.te.toolkit.AsnToolkitFtpServerInfo;
import com.huawei.te.toolkit.AsnToolkitGetFtpServerInfoRsp;
import com.huawei.te.toolkit.AsnToolkitGetNEListInfoReq;
import com.huawei.te.toolkit.AsnToolkitGetNEListInfoRsp;
import com.huawei.te.toolkit.AsnToolkitNEInfo;
import com.huawei.te.toolkit.AsnToolkitOperObjAndState;
import com.huawei.te.toolkit.AsnToolkitSetFtpServerInfoReq;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

import javax.help.JHelp;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;

// 主框架窗口
public class TKMainFrame extends TKMDIMainFrame implements TKNoticeReceiver,TKCommNotifier {

    /**
     * String and icon resources shared by the frame and its inner classes and runnables.
     */
    private static TKRes res = TKRes.instance();
    private TKErrorCodeRes errorRes = TKErrorCodeRes.instance();

    /**
     * Status bar row laid out in jbInit with gridBagLayout5: the FTP and connection panel, then
     * the clock, then the logo label.
     */
    private JPanel statusBarPanel = new JPanel();

    /**
     * Shows the connection text; its value is also kept in statusInfoLabelText so getStatusInfo1
     * can return it without reading the label.
     */
    private JLabel statusInfoLabel1 = new JLabel();

    private JLabel statusInfoLabel2 = new JLabel();

    private JLabel systemTimeLabel = new JLabel();

    private JSplitPane jSplitPane1 = new JSplitPane();
    private JSplitPane jSplitPane2 = new JSplitPane();
    private JPanel loadTablePanel = null;
    private JPanel infoTablePanel = null;

    /**
     * Desktop that holds the internal frames; closeAllWindow and dispose close every frame in it.
     */
    public TKMainDesktopPane desk = new TKMainDesktopPane();

    private GridBagLayout gridBagLayout1 = new GridBagLayout();

    private GridBagLayout gridBagLayout2 = new GridBagLayout();
    private GridBagLayout gridBagLayout3 = new GridBagLayout();
    private GridBagLayout gridBagLayout4 = new GridBagLayout();
    private GridBagLayout gridBagLayout5 = new GridBagLayout();

    private Icon selectIcon;
    private Icon unselectIcon;
    /**
     * Refreshed from getCurrentInternalFrame by getInternalFrame and processInterFrame.
     */
    public TKInternalFrame currentInterFrame = null;
    public static TKMainFrame instance = null;
    /**
     * Last directory used; the constructor loads it from the base config and dispose saves it to
     * tkconfig.ini, both only when its trimmed text is longer than one character.
     */
    public static String lastpath = "";
    /**
     * Default FTP settings; the static block sets its port to 21 when the class loads.
     */
    public static TKFtpStruct lastFtpStruct = new TKFtpStruct("");

    private String statusInfoLabelText = "";
    public TKConfigFactory cfgFactory = new TKConfigFactory();

    public TKMenuBar menuBar = new TKMenuBar();
    public TKToolBar toolBar = new TKToolBar();

    private JLabel ftpStateLabel = new JLabel();
    /**
     * FTP status icons, loaded once at class initialisation and swapped by setFTPState.
     */
    private static final Icon ICON_FTPOK = TKResourceManager.getIcon("ftpok.gif");
    private static final Icon ICON_FTPSTOP = TKResourceManager.getIcon("ftpstop.gif");

    /**
     * Server state values for the FTP query; queryFTPState treats a reported state of 0 as
     * running.
     */
    private static final int FTP_SERV_STOP = 1;
    private static final int FTP_SERV_RUNNING = 0;

    /**
     * Popup that was open when the window was iconified, reopened on deiconify.
     */
    private JPopupMenu popupMenu = null;

    // 更新时间显示器的定时器ID
    private int timeShowerTimerId = -1;
    // 用于更新时间显示器的线程锁
    private Object timeShowerLock = new Object();
    // Define the TimerQueue
    private TimerQueue timerQueue;
    //for time show;
    Calendar serverTime;

    /**
     * Modal lock dialog owned by this frame; its content is built the first time Ctrl+Alt+L is
     * pressed.
     */
    JDialog dialogToLock = new JDialog(this);

    // 无参数的构造函数
    public TKMainFrame() {
        // Any exception during setup is traced and swallowed, so construction itself never throws.
        try {
            // Tooltips stay up for 15000 ms, that is 15 seconds.
            ToolTipManager.sharedInstance().setDismissDelay(15000);
            jbInit();
            // WndCloser gives help windows the main icon and help title each time this frame loses
            // focus.
            addWindowListener(new WndCloser());
            String lp = TKProfileFactory.getBaseCfgString("option", "lastpath");
            // The stored path must have at least two non-blank characters: "C" is ignored, "C:" is
            // kept.
            if ((lp != null) && (lp.trim().length() > 1)) {
                lastpath = lp;
            }
            // Timer queue that updateTime later uses to schedule the clock ticks.
            timerQueue = new TimerQueue(true);
        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * notifyCommunication
     *
     * @param isConnected boolean
     */
    public void notifyCommunication(boolean isConnected) {
        // Both branches post their work with invokeLater, so the caller may be a communication
        // thread.
        if (isConnected) {
            // 设置通讯状态信息：已连接
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Status text has the form address:port-connectID of the current connection.
                    setStatusInfo1("ToolKit Server:" + TKCommUtility.comm.getServerAddress() + ":" + TKCommUtility.comm.getServerPort() + "-" + TKCommUtility.comm.getConnectID());
                    // queryFTPState runs on its own thread, so its waiting and retries do not
                    // block the UI.
                    queryFTPState();
                    // Hides any mutex dialog still open from an earlier disconnect once the link
                    // is back.
                    TKOptionPane.hideMutexOptionDialog();

                    // Restarts the clock from the server time held by TKCommUtility, replacing any
                    // earlier timer.
                    updateTime();

                    // 启动线程检查工具软件与服务器的版本号
                    Thread checkVersionThread = new Thread() {
                        public void run() {
                            TKCommUtility.isTheSameVersion();
                        }
                    };
                    checkVersionThread.start();
                }
            });
        } else {
            // 设置通讯状态信息：未连接
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    TKLogManager.writeToDebug("Exit.....?");
                    // When the link is lost the FTP state is shown as stopped, since no further
                    // notices can arrive.
                    setFTPState(false);
                    setStatusInfo1("ToolKit Server:" + res.getString("Disconnected"));
                    TKLogManager.writeToDebug("Exit Toolkit Client System?");
                    // Only OK disposes the frame; Cancel leaves it open in the disconnected state.
                    int ret = TKOptionPane.showMutexOptionDialog(TKMainFrame.this, res.getString("ExitSystemHint"), res.getString("ConfirmExit"), JOptionPane.OK_CANCEL_OPTION);
                    if (ret == JOptionPane.OK_OPTION) {
                        dispose();
                        TKLogManager.writeToDebug("ToolKit Client exit.........");
                    }
                }
            });
        }
    }

    /**
     * handleNotice
     *
     * @param cmdCode char
     * @param data TKCmdMSG
     * @return byte
     */
    public byte handleNotice(char cmdCode, TKCmdMSG data) {
        // Handles the three command codes registered in initComm; each is tested separately and
        // any other code is ignored.
        if (cmdCode == '\u1304') {
            AsnTkMessageRpt rptEvt = new AsnTkMessageRpt();
            boolean result = TKCommUtility.getASNData(data, rptEvt);
            // Returns 0 only when the report cannot be decoded; every other path returns 1.
            if (!result) {
                TKDebug.inmAssert(false, "Decode Fail!");
                return 0;
            } else {
                processErrorMsg(rptEvt);
            }
        }
        if (cmdCode == '\u1605') {
            // The FTP stop and start notices only set the state flag and label; they do not send a
            // query.
            TKLogManager.writeToDebug("HandleNotice: FTP Server stop.");
            setFTPState(false);
        }
        if (cmdCode == '\u1604') {
            TKLogManager.writeToDebug("HandleNotice: FTP Server started.");
            setFTPState(true);
        }
        return 1;
    }

    /**
     * Shows only the first entry of msgList, combining the report's result text with the error
     * reason looked up using msgType.
     */
    void processErrorMsg(AsnTkMessageRpt evtRpt) {
        Iterator errorItr = evtRpt.msgList.iterator();
        AsnToolkitError error = (AsnToolkitError) errorItr.next();
        String operReason = TKRes.getErrorInfo(error, evtRpt.msgType.intValue());
        TKOperationShowMgr.showOperationDlg(this,TKRes.getResultInfo(evtRpt) + ":" + operReason, true);
    }

    /**
     * 初始化通信
     */
    public void initComm() {
        // 订阅通信事件
        TKCommUtility.addCommunicationNotifier(this);
        // 初始化通信
        TKCommUtility.init();
        // A refCount below 1 after init is treated as a failed connection: the user is told and
        // the frame is disposed without registering listeners.
        if (TKCommUtility.refCount < 1) {
            TKOptionPane.showConfirmDialog(this, res.getString("Comm_Fail"),
                    res.getString("ConfirmExit"), JOptionPane.DEFAULT_OPTION);
            dispose();
        } else {
            // The main receiver is started before the notice listeners are registered.
            TKMainReceiver mainReceiver = new TKMainReceiver();
            mainReceiver.initReceiver();
            // 订阅错误答复事件
            TKCommUtility.comm.registerListener('\u1304', this);

            // The FTP stop and start notices map to setFTPState(false) and setFTPState(true) in
            // handleNotice.
            TKCommUtility.comm.registerListener('\u1605', this);
            TKCommUtility.comm.registerListener('\u1604', this);
        }
    }

    /**
     * setStatusInfo1
     *
     * @param strIP 状态信息栏1
     */
    public void setStatusInfo1(final String strIP) {
        // On the event dispatch thread the text is set at once. From other threads it is deferred,
        // so getStatusInfo1 may return the old text until the runnable has run.
        if (SwingUtilities.isEventDispatchThread()) {
            statusInfoLabelText = strIP;
            statusInfoLabel1.setText(strIP);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    statusInfoLabelText = strIP;
                    statusInfoLabel1.setText(strIP);
                }
            });
        }
    }

    /**
     * getStatusInfo1
     *
     * @return 返回状态信息栏1
     */
    public String getStatusInfo1() {
        return statusInfoLabelText;
    }

    // 取当前的内部窗口
    public TKInternalFrame getInternalFrame() {
        // Also stores the result in currentInterFrame for code that reads the field.
        currentInterFrame = getCurrentInternalFrame();
        return currentInterFrame;
    }

    /**
     * Scheduling runs on a new thread, and the block holds timeShowerLock, the lock dispose also
     * uses when it cancels the timer.
     */
    public void updateTime() {
        // 启动线程更新状态信息栏中的时间显示标签
        Thread updateTimeThread = new Thread() {
            public void run() {
                synchronized (timeShowerLock) {
                    // Cancels the previous clock so a reconnect does not leave two timers
                    // advancing the same time.
                    if (timeShowerTimerId != -1) {
                        timerQueue.cancelTimer(timeShowerTimerId);
                    }
                    // 更新时间显示器
                    TimeShower timeShower = new TimeShower(
                            TKCommUtility.serverTime);
                    // The timer repeats, and each firing adds one second to the Calendar object
                    // referenced by TKCommUtility.serverTime, since TimeShower changes it in
                    // place.
                    timeShowerTimerId = timerQueue
                            .scheduleTimer(timeShower,
                                           null,
                                           new TimeValue(1L),
                                           new TimeValue(1L));
                }
            }
        };
        updateTimeThread.start();
    }

    /**
     * info must not be null.
     */
    public void setTitleInfo(String info) {

        String str = "";
        // Text of one character or less after trimming gives the bare product name. For example
        // "A" shows only the product name, while "NE1" shows "ProductName-NE1".
        if (info.trim().length() > 1) {
            str = res.getComInfoString("ProductName") + "-" + info;
        } else {
            str = res.getComInfoString("ProductName");
        }
        this.setTitle(str);
    }

    // 取设备窗口桌面的宽度
    public Dimension getDeskSize() {
        // Current pixel size of the desktop, which is zero before layout.
        int w = desk.getWidth();
        int h = desk.getHeight();
        return new Dimension(w, h);
    }

    // 根据指定的operType, funcID获取当前设备列表中需要删除的设备列表
    public static ArrayList getDeviceListWillDelete(int operType,
            int funcId) {
        // Static so it can be called without a frame reference; the busy cursor and error dialog
        // use the main frame from the resource manager.
        JFrame mainf = TKResourceManager.getMainFrame();
        ArrayList neList = new ArrayList();
        AsnToolkitGetNEListInfoReq req = new AsnToolkitGetNEListInfoReq();
        req.funcID = BigInteger.valueOf(funcId);
        // operType 12 is the only value that asks the server to include board lists.
        if (operType == 12) {
            req.isNeedBDList = true;
        } else {
            req.isNeedBDList = false;
        }
        AsnToolkitGetNEListInfoRsp rsp = new AsnToolkitGetNEListInfoRsp();
        char cmdCode = '\u0101';
        byte recvModule = TKCommandCode.MODULEID_INFOMGR;
        // The cursor shows busy around the blocking send, which waits up to timeout 120 in
        // sendCommand's units.
        TKScreenToolKit.setComponentCursorBusy(mainf, true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
                cmdCode, recvModule, 120);
        TKScreenToolKit.setComponentCursorBusy(mainf, false);
        // A failed command returns null, not an empty list, so callers must check for null.
        if (!ret.isSuccess) {
            TKOperationShowMgr.showOperationDlg(mainf, ret.resultInfo,
                    false);
            return null;
        } else {
            Iterator neinfoItr = rsp.neInfoList.iterator();
            if (null != neinfoItr) {
                while (neinfoItr.hasNext()) {
                    AsnToolkitNEInfo asnNeInfo = (AsnToolkitNEInfo) neinfoItr.
                            next();
                    TKNeStruct neData = new TKNeStruct();
                    neData.neID = asnNeInfo.neID.intValue();
                    neData.neType = new String(asnNeInfo.neType);
                    neData.isLogin = asnNeInfo.isLogin;
                    // An NE that is not logged in always gets isSupport 1, whatever the response
                    // says.
                    if (!asnNeInfo.isLogin) {
                        neData.isSupport = 1;
                    } else {
                        neData.isSupport = asnNeInfo.isSupport.intValue();
                    }
                    neData.isTL1NE = asnNeInfo.isTL1NE;
                    // For TL1 NEs the NE name also serves as the TID.
                    if (neData.isTL1NE) {
                        neData.TID = new String(asnNeInfo.neName);
                    }
                    neData.neName = new String(asnNeInfo.neName);
                    neData.gatewayType = asnNeInfo.neGNEType.intValue();
                    // Gateway type 1 stores an IP address and a numeric port; Integer.parseInt
                    // throws NumberFormatException if the port text is not a number. Any other
                    // type keeps address and port as strings in the tp4 fields.
                    if (neData.gatewayType == 1) {
                        neData.gatewayIP = new String(asnNeInfo.neAddress);
                        neData.ipPort = Integer.parseInt(new String(asnNeInfo.
                                nePort));
                    } else {
                        neData.tp4Address = new String(asnNeInfo.neAddress);
                        neData.tp4Port = new String(asnNeInfo.nePort);
                    }
                    // 逐块板提取信息
                    if (null != asnNeInfo.boardList) {
                        Iterator bdItr = asnNeInfo.boardList.iterator();
                        while (bdItr.hasNext()) {
                            AsnToolkitBoardInfo asnBd = (AsnToolkitBoardInfo) bdItr.
                                    next();
                            TKBoardStruct board = new TKBoardStruct();
                            board.boardType = new String(asnBd.boardType);
                            board.slotID = asnBd.slotID.intValue();
                            neData.boardList.add(board);
                        }
                    }
                    neList.add(neData);
                }
            }
            //根据设备名称进行排序
            Collections.sort(neList, new Comparator() {

                public int compare(Object o1, Object o2) {
                    TKNeStruct data1 = (TKNeStruct) o1;
                    TKNeStruct data2 = (TKNeStruct) o2;
                    Collator collator = Collator.getInstance(Locale.getDefault());
                    return collator.compare(data1.neName, data2.neName);
                }
            });
            return neList;
        }
    }

    // 处理内部窗口
    private void processInterFrame() {
        // Applies the active frame's own bounds again after the main window is resized; nothing
        // happens when no frame is active.
        currentInterFrame = getCurrentInternalFrame();
        if (currentInterFrame != null) {
            Point loc = currentInterFrame.getLocation();
            Dimension dim = currentInterFrame.getSize();
            // 重新设置当前子窗口的位置及大小
            currentInterFrame.reshape(loc.x, loc.y, dim.width, dim.height);
        }
    }

    // 组件初始化
    private void jbInit() throws Exception {

        selectIcon = TKResourceManager.getIcon("select.gif");
        unselectIcon = TKResourceManager.getIcon("unselect.gif");
        Icon logoFlag = TKResourceManager.getComIcon("logoflag.png");

        // Each resize of the main window runs processInterFrame.
        addComponentListener(new ComponentAdapter() {
            // 当工作窗口大小改变时处理
            public void componentResized(ComponentEvent e) {
                processInterFrame();
            }
        });

        // 在关闭主窗口时，不自动退出应用程序
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // 判断关闭窗口前当前窗口是否被锁住
                JRootPane rootPane = getRootPane();
                // A visible glass pane marks the window as locked, and the close request is then
                // ignored.
                if (rootPane.getGlassPane().isVisible()) {
                    return;
                }
                confirmExit();
            }
        });

        // 设定窗口标题
        setTitle(res.getComInfoString("ProductName"));
        // 设置帮助
        TKHelpMgr.instance().helpRootPane(getRootPane());
        TKHelpMgr.instance().helpComponent(this, "mainframe");

        ftpStateLabel.setForeground(Color.black);
        // The FTP label starts as stopped until a query or a notice reports otherwise.
        ftpStateLabel.setText(res.getString("FTPStateStop"));
        ftpStateLabel.setIcon(ICON_FTPSTOP);

        getContentPane().setLayout(gridBagLayout1);
        statusInfoLabel1.setText(" ");
        statusInfoLabel2.setText(" ");
        systemTimeLabel.setHorizontalAlignment(SwingConstants.CENTER);

        // Blank text reserves width for the clock before the first tick.
        systemTimeLabel.setText("                              ");

        JPanel panel3 = new JPanel();

        panel3.setLayout(new BorderLayout());
        panel3.add(statusInfoLabel1, BorderLayout.CENTER);
        panel3.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        statusInfoLabel1.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

        statusInfoLabel2.setBorder(BorderFactory.createBevelBorder(
                BevelBorder.LOWERED));
        systemTimeLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.
                LOWERED));
        statusBarPanel.setLayout(gridBagLayout5);
        statusInfoLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        statusInfoLabel2.setIcon(logoFlag);

        JPanel panel2 = new JPanel();
        panel2.setLayout(new BorderLayout());
        panel2.add(ftpStateLabel, BorderLayout.CENTER);
        panel2.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        ftpStateLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(panel3, BorderLayout.CENTER);
        panel.add(panel2, BorderLayout.WEST);

        // Only column 0 has horizontal weight, so it takes the extra width while the clock and
        // logo keep their preferred sizes plus padding.
        statusBarPanel.add(panel,
                           new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 0, 0), 150, 7));
        statusBarPanel.add(systemTimeLabel,
                           new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 50, 7));
        statusBarPanel.add(statusInfoLabel2,
                           new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 7));

        this.setJMenuBar(menuBar);

        // Content rows are toolbar, desktop and status bar; only the desktop has vertical weight,
        // so it gets all extra height.
        getContentPane().add(toolBar,
                             new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        getContentPane().add(desk, new GridBagConstraints(0, 2, 1, 1, 1.0,
                1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(3, 1, 0, 2), 264, 225));
        getContentPane().add(statusBarPanel,
                             new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
                GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                new Insets(0, 1, 2, 2), 275, 2));
        // Reopens on deiconify the popup that getLastPopup found at iconify time, unless it is
        // already showing.
        addWindowListener(new WindowAdapter() {

            public void windowDeiconified(WindowEvent e) {
                if (popupMenu != null) {
                    if (!popupMenu.isShowing()) {
                        Component comp = popupMenu.getInvoker();
                        // Popups opened from a TKMenu are not reopened.
                        if (!(comp instanceof TKMenu)) {
                            popupMenu.setVisible(true);
                        }
                    }
                }
            }

            public void windowIconified(WindowEvent e) {
                popupMenu = getLastPopup();
            }
        });

        // Hides the lock dialog on Ctrl+Alt+U. The modifiers must equal exactly Ctrl plus Alt, so
        // an extra Shift stops the unlock.
        dialogToLock.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_U) {
                    int shiftAndCtrl = KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK;
                    if (e.getModifiers() == shiftAndCtrl) {
                        dialogToLock.setVisible(false);
                    }
                }
            }

        });
        // The lock dialog ignores its close button, so the key combination is the only way to hide
        // it.
        dialogToLock.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // Ctrl+Alt+L runs FrameLockAction whenever focus is anywhere inside this frame.
        getRootPane().registerKeyboardAction(new FrameLockAction(),
                                             KeyStroke.getKeyStroke(KeyEvent.
                VK_L, KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Walks the selected menu path from its end, so the innermost open popup is returned; returns
     * null when no menu is open.
     */
    public static JPopupMenu getLastPopup() {
        MenuSelectionManager msm = MenuSelectionManager.defaultManager();
        MenuElement[] p = msm.getSelectedPath();
        JPopupMenu popup = null;
        for (int i = p.length - 1; popup == null && i >= 0; i--) {
            if (p[i] instanceof JPopupMenu) {
                popup = (JPopupMenu) p[i];
            }
        }
        return popup;
    }


    /**
     * Each time the main frame is deactivated, scans all application frames. Those whose first
     * content component is a JHelp viewer get the main icon and the help title.
     */
    class WndCloser extends WindowAdapter {
        public void windowDeactivated(WindowEvent e) {
            JFrame jf = null;
            TKMainFrame instance = TKMainFrame.instance;
            Frame[] frames = getFrames();
        	for (int k = 0; 
                k < frames.length; k++)
            if (frames[k] instanceof JFrame) {
            	jf = (JFrame)frames[k];
                if (jf.getContentPane().
                    getComponentCount() != 0) {
                    Component c = jf.getContentPane().
                        getComponent(0);
                    if ((c != null) && (
                        c instanceof JHelp)) // 帮助窗口使用主框架图标和帮助标题
                    {
                        // Casts the main icon to ImageIcon to get its image.
                        jf.setIconImage(((ImageIcon) TKResourceManager
                                         .getMainIcon()).
                                        getImage());
                        jf.setTitle(res.
                                             getComInfoString(
                                                     "HelpTitle"));
                    }
                }
            }
        }
    }


    // 关闭所有的工作窗口
    public void closeAllWindow() {
        // Disposes every internal frame, then clears the title back to the product name.
        JInternalFrame[] internalFrames = desk.getAllFrames();
        for (int i = 0; i < internalFrames.length; i++) {
            JInternalFrame iframe = internalFrames[i];
            iframe.dispose();
        }
        desk.requestFocus();
        setBoxContainerVisible(false);
        setTitleInfo("");
    }

    // 确认退出
    public void confirmExit() {
        // Blocks on the server query with a busy cursor; a failed query returns an empty vector
        // and leads to the plain confirmation.
        TKOperResultVector resultV = isHasWorking();
        if (resultV.size() != 0) { //有工作未完成
            String dlgDesc = res.getString("HasWorkingInfo");
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                    res.getString("Warning"), dlgDesc, resultV, true, true);
            confDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            confDlg.hideDetailColumn();
            TKScreenToolKit.centerLocateToScreen(confDlg);
            int willContinue = confDlg.showDialog();
            // A dialog result of 1 cancels the exit; any other value goes on to dispose and
            // System.exit.
            if (willContinue == 1) {
                return;
            }
        }else {
            // With no pending work, the same dialog type asks for a simple yes or no with no list.
            TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(),
                      res.getString("ConfirmExit"), res.getString("CfmExitInfo"), null, true, true);
              confDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
              int willContinue = confDlg.showDialog();
              if (willContinue == 1) {
                return;
            }
        }
        dispose();
        TKLogManager.writeToFile("Toolkit Exit!........");

        // Ends the JVM after dispose has saved configuration and closed communication.
        System.exit(0);
    }

    // 菜单退出消息处理代码
    public void exitMenuItem_actionPerformed(ActionEvent e) {
        confirmExit();
    }

    /**
     * Overridden so we can release all our subcomponents.
     */
    public void dispose() {
        // Uses the same lock as updateTime and resets the id to -1, so a later updateTime does not
        // cancel a stale timer.
        synchronized (timeShowerLock) {
            if (timeShowerTimerId != -1) {
                timerQueue.cancelTimer(timeShowerTimerId);
                timeShowerTimerId = -1;
            }
        }
        // Internal frames are closed before communication shuts down.
        JInternalFrame[] fs = desk.getAllFrames();
        for (int i = 0; i < fs.length; i++) {
            JInternalFrame f = fs[i];
            f.dispose();
        }

        //通信机关闭
        TKCommUtility.dispose();
        //把Debug信息备份到disk Cache文件上
        TKDebug.exInfoBackup();

        //保存最后一次打开的文件目录
        if ((lastpath != null) && (lastpath.trim().length() > 1)) {
            // Saves the path only under the same two-character rule the constructor uses when
            // loading it.
            TKProfileFactory.saveCommonStringProperty("tkconfig.ini", "option", "lastpath", "value", lastpath);
        }

        //将所有通用配置文件写回
        TKProfileFactory.writeBackCommonFile();
        // Configuration files are written back before the Swing frame is released.
        super.dispose();
    }

    // 帮助
    public void invokeHelp(ActionEvent e) {
        // Re-binds help to the root pane before showing help for the chosen menu item.
        TKDebug.inmAssert(null != getRootPane());
        // 设置根面板
        TKHelpMgr.instance().helpRootPane(getRootPane());
        // 设置组件：根面板的帮助及所有子组件都被设置，不必再设置
        TKHelpMgr.instance().helpMenuItem(e);
    }

    /*
           查询FTPSERVER是否在运行:
           ---------------------------------------------------
     */
    public void queryFTPState() {
        // Runs on a background thread because it sleeps and sends blocking commands.
        Thread ftpThread = new Thread(new Runnable() {

            public void run() {
                boolean ftpState = false;
                boolean isReg = false;
                // Waits for registration state 1, checking up to 10 times 150 ms apart, about 1.5
                // s in all, and gives up without a query otherwise.
                for (int i = 0; i < 10; i++) {
                    isReg = (TKCommUtility.comm.getRegisterState() == 1);
                    if (isReg) {
                        break;
                    } else {
                        try {
                            Thread.sleep(150);
                        } catch (Exception ex) {
                            ex.toString();
                        }
                    }
                }
                if (!isReg) {
                    TKLogManager.writeToDebug("Not query FTP Sever becuase of NOT REGISTERED");
                    return;
                }
                int timeout = 5;
                AsnToolkitSetFtpServerInfoReq req = new AsnToolkitSetFtpServerInfoReq();
                // 为符合ASN1的规定,需要初始化ftpServerInfo
                AsnToolkitFtpServerInfo ftpServerInfo = new AsnToolkitFtpServerInfo();
                // Every field of the request is filled with an empty or zero value.
                ftpServerInfo.ftpIP = "".getBytes();
                ftpServerInfo.ftpPort = BigInteger.valueOf(0);
                ftpServerInfo.userName = "".getBytes();
                ftpServerInfo.userPwd = "".getBytes();
                ftpServerInfo.rootDir = "".getBytes();
                req.ftpServerInfo = ftpServerInfo;

                AsnToolkitGetFtpServerInfoRsp rsp = new AsnToolkitGetFtpServerInfoRsp();
                TKCommandResult ret = null;
                char cmdCode = '\u1601';
                byte receiveModule = TKCommandCode.MODULEID_FS;
                boolean needWaitQry = false;

                //try to send the message up to 6 times, 10s apart.
                for (int i = 0; i < 6; i++) {
                    if (needWaitQry) {
                        try {
                            Thread.currentThread();
                            Thread.sleep(10000);
                        } catch (Exception ex) {
                            ex.toString();
                        }
                    }
                    needWaitQry = true;
                    ret = TKCommUtility.sendCommand(req, rsp, cmdCode,
                            receiveModule, timeout);
                    // The current flag is read on each attempt, so a start or stop notice that
                    // arrives during the retries counts toward the result.
                    ftpState = getFTPState();
                    if (ret.isSuccess) {
                        if ((rsp != null) && (rsp.tkFtpServState != null)) {
                            // A reported state of 0 means running; a missing state keeps the
                            // current flag.
                            ftpState = (rsp.tkFtpServState.intValue() ==
                                        0);
                        }
                        break;
                    } else {
                        // A failed send stops the retries if a notice has already marked the
                        // server as running.
                        if (ftpState) { //if has start then = true;
                            break;
                        }
                    }
                }
                setFTPState(ftpState);
                TKLogManager.writeToDebug("Is FTP Server running:" +
                                          ftpState);
            }
        });
        ftpThread.start();
    }

    public void setFTPState(boolean isStart) {
        // The flag is set at once on the caller's thread; a deferred runnable reads the flag when
        // it runs, so quick repeated calls show the latest value.
        isFTPSRunning = isStart;
        if (SwingUtilities.isEventDispatchThread()) {
            if (isFTPSRunning) {
                ftpStateLabel.setText(res.getString("FTPStateStart"));
                ftpStateLabel.setIcon(ICON_FTPOK);
            } else {
                ftpStateLabel.setText(res.getString("FTPStateStop"));
                ftpStateLabel.setIcon(ICON_FTPSTOP);
            }
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (isFTPSRunning) {
                        ftpStateLabel.setText(res.getString("FTPStateStart"));
                        ftpStateLabel.setIcon(ICON_FTPOK);
                    } else {
                        ftpStateLabel.setText(res.getString("FTPStateStop"));
                        ftpStateLabel.setIcon(ICON_FTPSTOP);
                    }
                }
            });
        }
    }

    public boolean getFTPState() {
        return isFTPSRunning;
    }

    /**
     * Written by setFTPState and read by the query thread and by the deferred label updates.
     */
    boolean isFTPSRunning = false;

    static {
        lastFtpStruct.ftpPort = 21;
    }

    /**
     * Fixed height value of 35 returned to callers.
     */
    public static int getTitleHeight() {
        return 35;
    }

    
    public TKOperResultVector isHasWorking() {
        TKOperResultVector resultV = new TKOperResultVector();
        //查询是否还有正在进行的工作
        AsnToolkitClientQueryCanCloseRsp rsp = new AsnToolkitClientQueryCanCloseRsp();
        char cmdCode = '\u0110';
        byte receiveModule = TKCommandCode.MODULEID_INFOMGR;
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),
                                               true);
        // Sends the query with no request body, with timeout 120 and a busy cursor.
        TKCommandResult ret = TKCommUtility.sendCommand(null, rsp,
                cmdCode, receiveModule, 120);
        TKScreenToolKit.setComponentCursorBusy(TKResourceManager.getMainFrame(),
                false);
        // A failed query returns an empty vector, which confirmExit treats the same as having no
        // pending work.
        if (!ret.isSuccess) {
            return resultV;
        } else {
            //如果canExit为true表示已经完成了所有的工作，可以退出
            //如果canExit为false表示确实有工作没有完成，将所有的工作显示给用户让用户选择是否退出
            if (rsp.canExit) {
                return resultV;
            } else {
                Iterator loadInfoItr = rsp.objAndOperList.iterator();
                if (null != loadInfoItr) {
                    while (loadInfoItr.hasNext()) {
                        AsnToolkitOperObjAndState operObjAndState = (
                                AsnToolkitOperObjAndState) loadInfoItr.next();
                        String neName = new String(operObjAndState.neName);
                        // Each entry is the NE name, two spaces, then the resource string keyed by
                        // moduleID's decimal text.
                        String operResult = neName + "  " +
                                     res.getString(operObjAndState.moduleID.toString());
                        resultV.addElement(operResult);
                    }
                }
            }
        }
        return resultV;
    }
    
    // 时间显示器TimerQueue
    class TimeShower implements EventHandler {
        Calendar calendar = null;

        public TimeShower(Calendar calendar) {
            this.calendar = calendar;
        }

        public int handleTimeout(TimeValue tv, Object obj) {

            // Changes the shared Calendar in place, so the displayed time builds up from the
            // server time captured at connection.
            calendar.add(Calendar.SECOND, 1);
            // Format 3 is passed to TKCommonUtil.convertCalendarToStr.
            final String timeText = TKCommonUtil.convertCalendarToStr(calendar,(byte) 3);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    systemTimeLabel.setText(timeText);
                }
            });
            // Returns 0 on every tick.
            return 0;
        }
    }
    
    /**
     * 锁定当前程序的主要画面
     */
    private class FrameLockAction implements ActionListener {
        /**
         * The content is built only while the dialog is not displayable, in practice the first
         * time it is shown. Because the dialog is modal, showing it blocks input to the main frame
         * until Ctrl+Alt+U hides it.
         */
        public void actionPerformed(ActionEvent e) {
            if (!dialogToLock.isDisplayable()) {
	         JPanel panel = new JPanel(new BorderLayout());
		       JLabel label_1 = new JLabel(TKResourceManager.getComIcon("logo.gif"));
		       JLabel label_2 = new JLabel(TKResourceManager.getComIcon("tkabout.jpg"));
		       label_1.setText(res.getString("LockInfo"));
		       panel.add(label_2, BorderLayout.NORTH);
		       panel.add(label_1, BorderLayout.CENTER);
		       panel.setOpaque(true);
		       dialogToLock.setContentPane(panel);
		       dialogToLock.setTitle("OptiX Toolkit");
		       dialogToLock.setModal(true);
		       dialogToLock.setSize(420, 230);
		       dialogToLock.setResizable(false);
		       }
           TKScreenToolKit.centerLocateToScreen(dialogToLock);        
           dialogToLock.toFront();
           dialogToLock.setVisible(true);
        }

    }
    
    /**
     * A non-empty server version string is taken as a hint to show; after the user sees it the
     * frame is disposed. An empty string does nothing.
     */
    public void isSameVersion(){
        String hintInformation=TKCommUtility.getServerVersion();
        if(!"".equals(hintInformation))
        {
            TKOptionPane.showConfirmDialog(this,hintInformation,res.getString("ConfirmExit"),JOptionPane.DEFAULT_OPTION);
            dispose();
        }
    }
    
}
