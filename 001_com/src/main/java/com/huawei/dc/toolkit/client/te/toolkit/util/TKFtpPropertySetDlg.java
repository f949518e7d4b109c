/*
 * A modal dialog that edits the FTP server settings (port, user name, password, home directory),
 * checks them, and sends a set request to the TKCommandCode.MODULEID_FS module through
 * TKCommUtility.sendCommand. When the reply succeeds, it marks the server as running, closes, and
 * pushes the same values into the global FTSInfo through SystemManager. Two methods send a query
 * command: queryFTPState refreshes only the running flag, and updateFTPInfo reloads the cached
 * settings and input fields. handleNotice changes the running flag as start and stop notices
 * arrive. The isStart flag is set only by setFTPState and read by okBtn_actionPerformed and
 * getFTPServerState. Notice listeners are registered in the constructor and removed in dispose,
 * both only when Toolkit4T2kInterfaceMgr.getInstance() is non-null.
 */
package com.huawei.dc.toolkit.client.te.toolkit.util;

import com.huawei.dc.common.components.u2kcbb.DCPasswordFiled;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKIntegerTextField;
import com.huawei.dc.toolkit.client.base.util.component.TKNameTextField;
import com.huawei.dc.toolkit.client.base.util.component.TKOptionPane;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.base.util.help.TKHelpMgr;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultStruct;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnSingleReturn;
import com.huawei.te.toolkit.AsnToolkitFtpServerInfo;
import com.huawei.te.toolkit.AsnToolkitGetFtpServerInfoRsp;
import com.huawei.te.toolkit.AsnToolkitSetFtpServerInfoReq;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigInteger;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Also acts as a TKNoticeReceiver, so it must stay registered only while it is showing; the
 * overridden dispose below removes both registrations.
 */
public class TKFtpPropertySetDlg extends JDialog implements TKNoticeReceiver
{

    private static final long serialVersionUID = 277667121858032412L;

    /**
     * Source of every localized text in the dialog. initDlg treats a returned string equal to the
     * requested key as meaning the resource is not defined.
     */
    private TKRes res = TKRes.instance();

    /**
     * These two icons pair with the FTPStateStart and FTPStateStop texts on ftpStateLabel, and
     * setFTPState switches between them.
     */
    private static final Icon ICON_FTPOK =        TKResourceManager.getIcon("ftpok.gif");
    private static final Icon ICON_FTPSTOP =      TKResourceManager.getIcon("ftpstop.gif");

	/**
	 * FTP服务器IP
	 */
	String ftpIP = "";

	/**
	 * FTP服务器端口
	 */
	int ftpPort = 21;

	/**
	 * FTP服务器用户名
	 */
	String userName = "";

	/**
	 * FTP服务器密码
	 */
	String pass = "";

	/**
	 * FTP服务器主目录
	 */
	String rootDir = "";

	/**
	 * 构建基础窗体
	 */
	JPanel jPanel1 = new JPanel();

	/**
	 * 构建输入面板
	 */
	JPanel jPanel2 = new JPanel();

	/**
	 * 构建按钮面板
	 */
	JPanel jPanel3 = new JPanel();

	/**
	 * 构建其他标签面板
	 */
	JLabel jLabel1 = new JLabel();
	/**
	 * jLabel2 to jLabel5 caption the port, user, password and home directory rows (grid rows 1 to
	 * 4 of jPanel2) in initComponent.
	 */
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();

	/**
	 * FTP服务器状态标签
	 */
	private JLabel ftpStateLabel = new JLabel();

	/**
	 * 操作提示标签
	 */
	private JLabel hintLabel = new JLabel();
	
	/**
	 * Optional second hint line, left blank when TEXT_hintLabel2 has no resource text.
	 */
	private JLabel hintLabel2 = new JLabel();

	/**
	 * FTP服务器状态:运行
	 */
	private static final int FTP_SERV_RUNNING = 0;

	/**
     * 端口号输入框
     */
    TKIntegerTextField jPortText = new TKIntegerTextField(1, 65535);

    /**
     * 用户名输入框
     */
    TKTextField jUserText = new TKNameTextField();

    /**
     * 密码输入框
     */
    DCPasswordFiled jPasswordText = null;

    /**
     * 主目录输入框
     */
    TKTextField jFileText = new TKTextField();

    /**
     * 浏览按钮
     */
    TKButton jBrowseBtn = new TKButton();

    /**
     * 确定按钮
     */
    TKButton jOKBtn = new TKButton();

    /**
     * 取消按钮
     */
    TKButton jCancelBtn = new TKButton();

    /**
     * 停止服务按钮
     */
    TKButton jStopBtn = new TKButton();

    /**
     * The numbering is reversed: gridBagLayout3 lays out jPanel1, gridBagLayout2 lays out jPanel2,
     * and gridBagLayout1 lays out jPanel3.
     */
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    GridBagLayout gridBagLayout2 = new GridBagLayout();

    GridBagLayout gridBagLayout3 = new GridBagLayout();

    /**
     * 是否启动
     */
    boolean isStart = false;

    /**
     * 字符":"。
     */
    static final String CHAR_COLON = ":";

    /**
     * 字符"@"。
     */
    static final String CHAR_AT = "@";

    /**
     * 构造函数
     * @param pFrame Frame
     */
    public TKFtpPropertySetDlg(Frame pFrame)
    {

        // 构建模式对话框
        super(pFrame, true);
        
        // Registration happens only when the interface manager returns an instance; dispose checks
        // the same condition before unregistering.
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        if (inf != null)
        {
            // These are the two codes that handleNotice maps to "stopped" and "started".
            TKCommUtility.comm.registerListener('\u1605', this);
            TKCommUtility.comm.registerListener('\u1604', this);
        }

        // If initDlg throws, the exception is only traced, the dialog is still constructed, and
        // the F1 help below is still enabled.
        try
        {
            initDlg();
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }

        //F1帮助
        DCHelpManager.getInstance().enableF1HelpKey(getContentPane(), "HELP_TOPIC_SYSTEM_SETTTING_FTP_TOOLKIT");
    }

    /**
     * 初始化对话框
     */
    private void initDlg()
    {
        // The TKHelpMgr help runs only when no Toolkit4T2kInterface instance exists. The
        // DCHelpManager F1 key in the constructor is enabled in both cases.
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        if (inf == null)
        {
            // 初始化F1帮助
            TKHelpMgr.instance().helpRootPane(getRootPane());
            TKHelpMgr.instance().helpComponent(this, "ftpset");
        }

        // 初始化状态显示
        ftpStateLabel.setForeground(Color.black);
        // The label starts in the stopped state, matching the initial isStart value of false,
        // until setFTPState or handleNotice changes it.
        ftpStateLabel.setText(res.getString("FTPStateStop"));
        ftpStateLabel.setIcon(ICON_FTPSTOP);
        hintLabel.setText(res.getString("TEXT_hintLabel"));

        // 资源中未定义该提示时不显示
        String TEXT_hintLabel2 = res.getString("TEXT_hintLabel2");
        TKLogManager.writeToDebug("TEXT_hintLabel2 :" + TEXT_hintLabel2);
        // A result equal to the key itself means the resource is missing, so the second hint stays
        // empty and does not show the raw key.
        if (TEXT_hintLabel2.equals("TEXT_hintLabel2"))
        {
            hintLabel2.setText("");
        }
        else
        {
            hintLabel2.setText(TEXT_hintLabel2);
        }

        // Builds and lays out all components and creates jPasswordText, so the listeners and
        // margin set below apply to components that already exist.
        initComponent();
        jBrowseBtn.setMargin(new Insets(0, 10, 0, 10));
        // The click is handled on a later turn of the event queue through invokeLater. The Enter
        // key path below calls okBtn_actionPerformed directly.
        jOKBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        okBtn_actionPerformed();
                    }
                });
            }
        });
        jCancelBtn.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancelBtn_actionPerformed();
            }
        });
        jBrowseBtn.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                browseBtn_actionPerformed();
            }
        });
        jStopBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                stopFTPServer();
            }
        });

        /*********************注册键盘适配器************************/
        KeyAdapter escKa = new KeyAdapter()
        {
            // Escape closes the dialog on key release. The Enter handler below reacts on key press
            // instead.
            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    cancelBtn_actionPerformed();
                }
            }
        };

        final KeyAdapter enterKa = new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    okBtn_actionPerformed();
                }
            }
        };

        // Enter starts the server only from text components. Escape is attached to every
        // JComponent, so it works wherever focus is.
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.text.JTextComponent", enterKa);

        //需要在所有组件上都添加ESC监听器
        TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);

        this.setTitle(res.getString("FTPpropertySet"));
        TKComponentToolkit.addAllButtonEnterKeyAdp(this);
        // Closing the window calls the overridden dispose, which also unregisters the notice
        // listeners.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * 初始化组件
     */
    private void initComponent()
    {
        // The password field is created here, not at its declaration, so jPasswordText stays null
        // until initComponent has run.
        jPasswordText = new DCPasswordFiled(40);
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jPanel1.setLayout(gridBagLayout3);
        jPanel2.setLayout(gridBagLayout2);
        jPanel3.setLayout(gridBagLayout1);
        // Each caption is the resource text followed by CHAR_COLON, for example "Port" + ":".
        jLabel1.setText(res.getString("FTP_Server_IP") + CHAR_COLON);
        jLabel2.setText(res.getString("Port") + CHAR_COLON);
        jLabel3.setText(res.getString("User") + CHAR_COLON);
        jLabel4.setText(res.getString("Password") + CHAR_COLON);
        jLabel5.setText(res.getString("Home_Directory") + CHAR_COLON);
        jBrowseBtn.setText(res.getString("Browse"));
        jOKBtn.setText(res.getString("button_START"));
        jCancelBtn.setText(res.getString("button_CANCEL"));
        jStopBtn.setText(res.getString("button_STOP"));

        //设置组件名称
        jBrowseBtn.setName("_Button_Browse");
        // These component names are fixed strings; other code that looks components up by name
        // depends on them.
        jOKBtn.setName("_Button_Start");
        jCancelBtn.setName("_Button_Cancel");
        jStopBtn.setName("_Button_Stop");

        jPortText.setName("_TextField_Port");
        jUserText.setName("_TextField_User");
        jPasswordText.setName("_TextField_Password");
        jFileText.setName("_TextField_Path");

        //布局
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        // jPanel1 stacks the input panel (row 0) above the button panel (row 1). In jPanel2, row 0
        // is the state label, rows 1 to 4 are port, user, password and directory, the Browse
        // button sits in column 2 of row 4, and rows 5 and 6 hold the hint labels spanning three
        // columns.
        jPanel1.add(jPanel2, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(4, 1, 0, 2), 1, -12));
        jPanel2.add(jLabel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(19, 51, 0, 42), 0, 0));
        jPanel2.add(jLabel4, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(20, 51, 0, 15), 0, 0));
        jPanel2.add(jLabel5, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(19, 51, 20, 49), 0, 0));
        jPanel2.add(hintLabel, new GridBagConstraints(0, 5, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 51, 0, 35), 0, 0));
        jPanel2.add(hintLabel2, new GridBagConstraints(0, 6, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 51, 20, 49), 0, 0));
        
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        if (inf != null)
        {
            // The state label is added only with a Toolkit4T2kInterface instance. Without one, row
            // 0 of jPanel2 stays empty, although setFTPState still updates the label.
            jPanel2.add(ftpStateLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(36, 51, 0, 0), 0, 0));
        }
        jPanel2.add(jLabel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(20, 51, 0, 46), 0, 0));
        jPanel2.add(jPasswordText, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(17, 0, 0, 29), 136, 0));
        jPanel2.add(jFileText, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(16, 0, 20, 0), 165, 0));
        jPanel2.add(jPortText, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(17, 0, 0, 30), 135, 0));
        jPanel2.add(jUserText, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(16, 0, 0, 30), 135, 0));
        jPanel2.add(jBrowseBtn, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(14, 9, 20, 19), 4, 0));
        jPanel1.add(jPanel3, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(8, 1, 11, 2), 0, 0));
        // Start, Stop and Cancel sit left to right in a single row of jPanel3.
        jPanel3.add(jOKBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(4, 20, 14, 0), 0, 0));
        jPanel3.add(jStopBtn,   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(4, 15, 14, 0), 0, 0));
        jPanel3.add(jCancelBtn, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(4, 15, 14, 0), 0, 0));
        // Fills the fields from the cached values. On first build these are port 21 and an empty
        // user and password.
        jPortText.setText(String.valueOf(ftpPort));
        jUserText.setText(userName);
        jPasswordText.setText(pass);

        // The directory is shown only when its trimmed length exceeds one, so a one-character
        // value such as "/" is not put into the field.
        if (rootDir.trim().length() > 1)
        {
            jFileText.setText(rootDir);
        }
    }

    /**
     * 设置FTP参数
     */
    void okBtn_actionPerformed()
    {
        // The numeric port comes from getValue. The raw text is read separately so that an empty
        // field can be rejected below.
        int port = jPortText.getValue();
        String portStr = jPortText.getText();
        String user = jUserText.getText().trim();
        // The password is not trimmed, unlike the user and directory, so a password of spaces
        // passes the empty check.
        String pwd = String.valueOf(jPasswordText.getPassword());
        String file = jFileText.getText().trim();

        // Strips a single trailing separator when the path is longer than one character: "/data/"
        // becomes "/data", "/" stays "/", and "/data//" becomes "/data/".
        if ((file.length() > 1) && (file.endsWith("/") || file.endsWith("\\")))
        {
            file = file.substring(0, file.length() - 1);
        }

        // Checks run in this order: port, user, password, directory, whitespace in the directory,
        // special characters in the directory, then '@' in the user and in the password. The first
        // failure focuses its field, shows a prompt and returns without sending anything.
        if (portStr.equals(""))
        {
            jPortText.requestFocus();
            TKOperationShowMgr.showPromptDialog(this, res.getString("PortInfoFail"), false);
            return;
        }
        if (user.trim().equals(""))
        {
            jUserText.requestFocus();
            TKOperationShowMgr.showPromptDialog(this, res.getString("UserInfoFail"), false);
            return;
        }
        if (pwd.equals(""))
        {
            jPasswordText.requestFocus();
            TKOperationShowMgr.showPromptDialog(this, res.getString("PwdInfoFail"), false);
            return;
        }
        if (file.equals(""))
        {
            jFileText.requestFocus();
            TKOperationShowMgr.showPromptDialog(this, res.getString("DirInfoFail"), false);
            return;
        }
        
        // 检查主目录是否合法
        if (StringUtils.isContainsWhitespace(file))
        {
            jFileText.requestFocus();
            TKOperationShowMgr.showPromptDialog(this, DCFrameWorkUtil.getLocalizedString("SYSTEM_INFO_TFTP_ROOT_DIRECTORY_BLANK_SPACE"), false);
            return;
        }
        else if (StringUtils.isContainsSpecialChar(file))
        {
            jFileText.requestFocus();
            TKOperationShowMgr.showPromptDialog(this, DCFrameWorkUtil.getLocalizedString("ROOT_CANNOT_HAVE_SPECIAL_CHARACTERS"), false);
            return;
        }
        
        // '@' is refused in both the user name and the password, and both cases show the same
        // CheckFTPUserAndPassword prompt.
        if (user.indexOf(CHAR_AT) >= 0)
        {
            jUserText.requestFocus();
            TKOperationShowMgr.showPromptDialog(this, res.getString("CheckFTPUserAndPassword"), false);
            return;
        }
        if (pwd.indexOf(CHAR_AT) >= 0)
        {
            jPasswordText.requestFocus();
            TKOperationShowMgr.showPromptDialog(this, res.getString("CheckFTPUserAndPassword"), false);
            return;
        }

        // While the server is running and all four inputs equal the cached fields, the dialog just
        // closes and sends no request.
        if (isStart && (ftpPort == port) && userName.equals(user) && pass.equals(pwd) && rootDir.equals(file))
        {
            dispose();
            return;
        }

        // Changing the settings of a running server first asks for confirmation. A return value of
        // 1 aborts, and any other value continues.
        if (isStart)
        { // FTP已经启动,警告操作
            // 显示Toolkit操作重启对话框
            int willContinue = initConfirmDialog();
            if (willContinue == 1)
            {
                return;
            }
        }

        AsnToolkitSetFtpServerInfoReq req = new AsnToolkitSetFtpServerInfoReq();
        AsnToolkitFtpServerInfo ftpInfo = new AsnToolkitFtpServerInfo();

        // The IP is always sent empty. Strings are encoded with getBytes, which uses the platform
        // default charset.
        ftpInfo.ftpIP = "".getBytes();
        ftpInfo.ftpPort = BigInteger.valueOf(port);
        ftpInfo.userName = user.getBytes();
        ftpInfo.userPwd = pwd.getBytes();
        ftpInfo.rootDir = file.getBytes();

        req.ftpServerInfo = ftpInfo;

        AsnSingleReturn rsp = new AsnSingleReturn();
        // This set request goes to the file-server module with the same timeout argument of 120
        // that the other commands in this class use.
        char cmdCode = '\u1602';
        byte receiveModule = TKCommandCode.MODULEID_FS;

        // 加入忙等光标
        TKScreenToolKit.setComponentCursorBusy(this, true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
        // 去除忙等光标
        TKScreenToolKit.setComponentCursorBusy(this, false);

        // 判断发送命令是否成功
        if (!ret.isSuccess)
        {
            TKOperationShowMgr.showOperationDlg(this.getParent(), ret.resultInfo, true);
            return;
        }

        TKOperResultVector resultV = new TKOperResultVector();
        String logStr = "";
        // On success, the dialog closes and the global settings are updated. On failure, resultV
        // gets one entry and logStr gets the text for the server log.
        if (rsp.isSuccess)
        {
            handleSuccessResult(port, user, pwd, file);
        }
        else
        {  //设置失败
            logStr = handleFailureResult(rsp, resultV);
        }

        //日志
        if (logStr.trim().length() > 1)
        {
            TKLogManager.recordLog2Server(res.getString("FTPServer"), res.getString("SetFTP"), logStr);
        }

        //错误输出
        if (resultV.size() > 0)
        {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), res.getString("OperResult"), resultV);
        }
    }

    /**
     * 设置不成功的提示信息
     * 
     * @param rsp AsnSingleReturn
     * @param resultV TKOperResultVector
     * @return String
     */
    private String handleFailureResult(AsnSingleReturn rsp, TKOperResultVector resultV)
    {
        //设置失败
        String operResult = res.getString("SetFTPFail");

        // The reason text comes from the reply, and the returned log line is the SetFTPFail text,
        // a space, and then this reason.
        String operReason = TKRes.getErrorInfo(rsp);
        TKOperResultStruct struct = new TKOperResultStruct(res.getString("FTPServer"), operResult,
                operReason);
        resultV.addElement(struct);
        return res.getString("SetFTPFail") + " " + operReason;
    }

    /**
     * 设置成功的提示信息
     * 
     * @param port int
     * @param user String
     * @param pwd String
     * @param file String
     */
    private void handleSuccessResult(int port, String user, String pwd, String file)
    {
        //设置成功
        setFTPState(true);
        TKOptionPane.showMessageDialog(TKResourceManager.getMainFrame(), res.getString("FTPStateStart"), res
                .getString("Hint"), JOptionPane.INFORMATION_MESSAGE);

        dispose();
        // 更新FTP全局变量
        FTSInfo oFtsInfo = new FTSInfo();
        oFtsInfo.setFTPPortNumber(port);
        oFtsInfo.setFTPUserName(user);
        oFtsInfo.setFTPPassword(pwd.toCharArray());
        oFtsInfo.setRootDirectory(file);
        updateDCServerFtpInfo(oFtsInfo);
    }

    /**
     * initConfirmDialog
     * 
     * @return int
     */
    private int initConfirmDialog()
    {
        // Builds a confirmation with one row describing the restart. The dialog is centered and
        // its showDialog result is returned unchanged; the caller treats 1 as "do not continue".
        String dlgDesc = res.getString("Toolkit_will_restart");
        String oper = res.getString("RestartOper");
        TKOperResultVector breakResultV = new TKOperResultVector();
        String operObj = res.getString("FTPServer");
        String breakDesc = res.getString("Toolkit_restart_result");
        TKOperResultStruct stuct = new TKOperResultStruct(operObj, oper, breakDesc);
        breakResultV.addElement(stuct);
        TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager
                .getMainFrame(), res.getString("Warning"), dlgDesc, breakResultV, true);
        // 居中定位
        TKScreenToolKit.centerLocateToScreen(confDlg);
        return confDlg.showDialog();
    }

    /**
     * Cancel, Escape and the window close button all end here and send nothing to the server.
     */
    void cancelBtn_actionPerformed()
    {
        dispose();
    }

    /**
     * The chooser is limited to single directory selection, with its FTP and toolkit entries
     * disabled.
     */
    void browseBtn_actionPerformed()
    {
        TKFileChooser fc = new TKFileChooser();

        fc.setDialogTitle(res.getString("BrowseDirectory"));
        fc.setMultiSelectionEnabled(false);
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_TOOLKIT);
        fc.setShowFtpEnable(false);
        fc.setShowToolkitEnable(false);

        // The chooser opens at the current text only when its trimmed length exceeds one;
        // otherwise it opens at its default directory.
        String lp = jFileText.getText();
        if ((lp != null) && (lp.trim().length() > 1))
        {
            TKFile ff = new TKFile(lp, 1);
            fc.setCurrentDirectory(ff);
        }

        int result = fc.showFileDialog();

        if (result == JFileChooser.APPROVE_OPTION)
        {
            TKFile selectedFile = fc.getSelectedFile();
            String path = selectedFile.getPath();
            // Platform separators are turned into '/', so "C:\ftp\root" becomes "C:/ftp/root" in
            // the field.
            path = path.replace(File.separatorChar, '/');
            jFileText.setText(path);
        }
    }

    /**
     * 检查FTP界面的开启状态
     */
    public void queryFTPState()
    {
        // Sends the query command with every field of the request zeroed or empty and reads only
        // tkFtpServState from the reply. The server counts as running only when that state equals
        // FTP_SERV_RUNNING; any other value, or a failed send, means stopped.
        TKLogManager.writeToFile(this.getClass().getName() + ":Query FTP Server state.");
        boolean ftpState = false;
        AsnToolkitSetFtpServerInfoReq req = new AsnToolkitSetFtpServerInfoReq();
        AsnToolkitFtpServerInfo ftpServerInfo = new AsnToolkitFtpServerInfo();
        ftpServerInfo.ftpIP = "".getBytes();
        ftpServerInfo.ftpPort = BigInteger.valueOf(0);
        ftpServerInfo.userName = "".getBytes();
        ftpServerInfo.userPwd = "".getBytes();
        ftpServerInfo.rootDir = "".getBytes();
        req.ftpServerInfo = ftpServerInfo;

        AsnToolkitGetFtpServerInfoRsp rsp = new AsnToolkitGetFtpServerInfoRsp();
        char cmdCode = '\u1601';
        byte receiveModule = TKCommandCode.MODULEID_FS;

        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
        if (ret.isSuccess)
        {
            // rsp.ret is not consulted here; only the state value from the reply decides the flag.
            ftpState = (rsp.tkFtpServState.intValue() == FTP_SERV_RUNNING) ? true : false;
            TKLogManager.writeToFile(this.getClass().getName() + ":Is FTP Server running:" + ftpState);
        }
        else
        {
            setFTPState(false);
            return;
        }
        //更新FTP界面状态
        setFTPState(ftpState);
    }

    /**
     * 重设FTP界面的属性
     * @param isStart boolean
     */
    public void setFTPState(boolean isStart)
    {
        // The Stop button is enabled exactly when the server is marked running. This is the only
        // place that writes isStart.
        this.isStart = isStart;
        if (isStart)
        {
            ftpStateLabel.setText(res.getString("FTPStateStart"));
            ftpStateLabel.setIcon(ICON_FTPOK);
        } //启动
        else
        {
            ftpStateLabel.setText(res.getString("FTPStateStop"));
            ftpStateLabel.setIcon(ICON_FTPSTOP);
        }
        jStopBtn.setEnabled(isStart);
    }

    /**
     * 处理FTP服务器状态通知
     * @param cmdCode char
     * @param data TKCmdMSG
     * @return byte
     */
    public byte handleNotice(char cmdCode, TKCmdMSG data)
    {
        // Both checks are independent, any other code changes nothing, and the method returns 1 in
        // every case.
        if (cmdCode == '\u1605')
        {
            TKLogManager.writeToFile(this.getClass().getName() + ": FTP Server stop.");
            setFTPState(false);
        }
        if (cmdCode == '\u1604')
        {
            TKLogManager.writeToFile(this.getClass().getName() + ":FTP Server started.");
            setFTPState(true);
        }
        return 1;
    }

    /**
     * dispose
     */
    public void dispose()
    {
        // Unregisters only when both the interface instance and TKCommUtility.comm exist, then
        // always runs the JDialog dispose.
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
        if ((inf != null) && (TKCommUtility.comm != null))
        {
            TKCommUtility.comm.unregisterListener('\u1605', this);
            TKCommUtility.comm.unregisterListener('\u1604', this);
        }
        super.dispose();
    }

    /**
     * 停止FTP服务器。
     */
    void stopFTPServer()
    {
        String oper = res.getString("FTPStop");
        TKOperResultVector breakResultV = new TKOperResultVector();
        String operObj = res.getString("FTPServer");
        String breakDesc = res.getString("FTPStopResult");
        TKOperResultStruct stuct = new TKOperResultStruct(operObj, oper, breakDesc);
        breakResultV.addElement(stuct);

        // The stop command is sent with a null request body; only the AsnSingleReturn reply is
        // read.
        AsnSingleReturn rsp = new AsnSingleReturn();
        char cmdCode = '\u1606';
        byte receiveModule = TKCommandCode.MODULEID_FS;

        // 加入忙等光标
        TKScreenToolKit.setComponentCursorBusy(this, true);
        TKCommandResult ret = TKCommUtility.sendCommand(null, rsp, cmdCode, receiveModule, 120);
        // 去除忙等光标
        TKScreenToolKit.setComponentCursorBusy(this, false);

        // On a transport failure, the running flag is left as it was and only ret.resultInfo is
        // shown.
        if (!ret.isSuccess)
        {
            TKOperationShowMgr.showOperationDlg(this.getParent(), ret.resultInfo, false);
            return;
        }
        
        // Only a successful reply marks the server stopped. A rejected stop shows
        // StopFTPServerFail and keeps the current state.
        if (rsp.isSuccess)
        {
            //设置成功
            setFTPState(false);
            TKOptionPane.showMessageDialog(TKResourceManager.getMainFrame(), res.getString("FTPStateStop"), res
                    .getString("Hint"), JOptionPane.INFORMATION_MESSAGE);
        }
        else
        { //设置失败
            TKOptionPane.showMessageDialog(TKResourceManager.getMainFrame(), res.getString("StopFTPServerFail"),
                    res.getString("Hint"), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * 更新FTP数据
     */
    public void updateFTPInfo()
    {
        // Sends the same query command as queryFTPState, but reads the returned settings instead
        // of the running state.
        AsnToolkitSetFtpServerInfoReq req = new AsnToolkitSetFtpServerInfoReq();
        AsnToolkitFtpServerInfo ftpServerInfo = new AsnToolkitFtpServerInfo();
        ftpServerInfo.ftpIP = "".getBytes();
        ftpServerInfo.ftpPort = BigInteger.valueOf(0);
        ftpServerInfo.userName = "".getBytes();
        ftpServerInfo.userPwd = "".getBytes();
        ftpServerInfo.rootDir = "".getBytes();

        req.ftpServerInfo = ftpServerInfo;
        // This default struct is what gets applied when the reply reports failure; a transport
        // failure returns before anything is applied.
        TKFtpStruct data = new TKFtpStruct("");
        AsnToolkitGetFtpServerInfoRsp rsp = new AsnToolkitGetFtpServerInfoRsp();
        char cmdCode = '\u1601';
        byte receiveModule = TKCommandCode.MODULEID_FS;

        TKScreenToolKit.setComponentCursorBusy(this, true);
        TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);
        TKScreenToolKit.setComponentCursorBusy(this, false);

        TKOperResultVector resultV = new TKOperResultVector();
        // 判断发送命令是否成功
        if (!ret.isSuccess)
        {
            // data为默认值，即FTP的配置保持为原来的配置
            return;
        }

        String logStr = "";

        if (rsp != null)
        {
            //读取FTP配置
            AsnToolkitFtpServerInfo asnFSInfo = rsp.ftpServerInfo;

            // On success, the reply's bytes are decoded with the platform default charset, and the
            // IP is always replaced by an empty string.
            if (rsp.ret.isSuccess)
            {
                data = new TKFtpStruct(new String(asnFSInfo.rootDir));
                data.ftpIP = "";

                data.ftpPort = asnFSInfo.ftpPort.intValue();
                data.ftpPass = new String(asnFSInfo.userPwd);
                data.ftpUser = new String(asnFSInfo.userName);
            }
            else
            {
                // On failure, one result row and one log line are built. data keeps its default
                // and is still passed to updateFTPServerInfo at the end.
                String operResult = res.getString("QueryFTPFail");

                String operReason = TKRes.getErrorInfo(rsp.ret);
                TKOperResultStruct struct = new TKOperResultStruct(res.getString("FTPServer"),
                        operResult, operReason);
                resultV.addElement(struct);

                //合并错误信息到日志中
                logStr = res.getString("QueryFTPFail") + " " + operReason;
            }
            // logStr is non-empty only on the failure branch, so a successful query writes no
            // server log entry.
            if (logStr.trim().length() > 1)
            {
                //设置日志
                TKLogManager.recordLog2Server(res.getString("FTPServer"), res.getString("QueryFTP"), logStr);
            }
        }

        if (resultV.size() > 0)
        {
            TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), res.getString("OperResult"), resultV);
        }
        //更新数据
        updateFTPServerInfo(data);
    }

    /**
     * 更新FTP变量信息。
     * @param data TKFtpStruct
     */
    public void updateFTPServerInfo(TKFtpStruct data)
    {
        // Overwrites all five cached fields at once. These are the values okBtn_actionPerformed
        // compares the inputs against to decide whether anything changed.
        ftpIP = data.ftpIP;
        ftpPort = data.ftpPort;
        userName = data.ftpUser;
        pass = data.ftpPass;
        rootDir = data.getPath();

        // The fields are refreshed from the stored values. The password field shows the decrypted
        // form of the encrypted password that the query returned.
        jPortText.setText(String.valueOf(ftpPort));
        jUserText.setText(userName);
        // The password is set from a char array built from the cached String.
        jPasswordText.setText(pass.toCharArray());

        // As in initComponent, a directory whose trimmed length is one or less leaves the field's
        // previous text in place.
        if (rootDir.trim().length() > 1)
        {
            jFileText.setText(rootDir);
        }
    }

    /**
     * 获取FTP服务器状态
     * @return boolean
     */
    public boolean getFTPServerState()
    {
        // Returns the flag last written by setFTPState, whether that came from a query, a notice,
        // a successful set or a stop.
        return isStart;
    }

    /**
     * <更新FTP全局变量>
     * <功能详细描述>
     * @param oFtsInfo
     */
    private void updateDCServerFtpInfo(FTSInfo oFtsInfo)
    {
        // A new SystemManager is created for each update, and the returned error code is only
        // traced; the dialog is already disposed by this point.
        SystemManager oSysMgr = new SystemManager();
        int iErrorCode = oSysMgr.setFTSInfo(oFtsInfo);
        DCDebugTracer.trace("toolkit ftp set ftp info " + iErrorCode);
    }
}
