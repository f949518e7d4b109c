/*
 * Shows a modal dialog for viewing and controlling an FTP server. On construction it queries the
 * current configuration with a synchronous DC_GET_APACHEFTP_CFG message, fills the form from the
 * first returned item, and sets the start and stop buttons from that item's status. The start and
 * stop handlers both rebuild the shared request object from the form through updateMessage. They
 * then validate the port, user name and root directory (the root check also pushes the settings to
 * a SystemManager), send DC_APACHEFTP_START or DC_APACHEFTP_STOP, and read the outcome through
 * getCallErrorCode. The request and response objects and the password array are fields shared by
 * all the handlers, and a progress label replaces the status label while a command runs.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnFTPConfigInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnFTPConfigItem;
import com.huawei.dc.common.asndatacenter.AsnFTPConfigReq;
import com.huawei.dc.common.asndatacenter.AsnFTPConfigRsp;
import com.huawei.dc.common.asndatacenter.AsnftpTypeEnum;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.security.SecurityManagerImpl;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.beldatra.iview.util.DebugTracer;
import com.beldatra.iview.util.SyncCommand;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.math.BigInteger;
import java.nio.CharBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class SelfXftpConfigDialog extends DCModalDialog
{

	private static final long serialVersionUID = 277667121858032412L;

	private static final Icon ICON_FTPOK = TKResourceManager.getIcon("ftpok.gif");

	private static final Icon ICON_FTPSTOP = TKResourceManager.getIcon("ftpstop.gif");

	/**
	 * One icon serves both progress labels, startState and stopState.
	 */
	private static final Icon ICON_FTPSTATE = ResourceManager.getInstance().getImage("run.gif");

	private JButton ModifyPwdkeyBtn = new JButton();// 设置密码

	private JButton CanelBotton = new JButton();// 取消

	private JButton StopBotton = new JButton();// 停止

	private JButton StartBotton = new JButton();// 启动

	private JTextField userNameText = new JTextField();// 用户名

	private JPasswordField userPasswordText = new JPasswordField();// 用户密码

	private JTextField portNumText = new JTextField();// 端口号

	private JTextField fileRootText = new JTextField();// 文件根目录

	/**
	 * Holds the current password as characters: filled from the server's bytes in getFTPInfo,
	 * replaced by the password panel on success, and re-encoded by updateMessage for each request.
	 */
	private char [] password;// 密码

	private BigInteger iUserID;// 登陆用户ID 

	/**
	 * FTP type copied from the queried configuration and sent back unchanged with every start or
	 * stop request.
	 */
	private AsnftpTypeEnum eFtptype;// FTP类型

	/**
	 * Server status from the last query. init treats 0 as running and any other value, including
	 * this initial 8, as stopped.
	 */
	private int start = 8; // FTP服务器是否启动

	boolean isStart = false;
	static final String CHAR_COLON = ":";
	static final String CHAR_AT = "@";

	private static String String = null;

	/**
	 * Request sent by both start and stop. getFTPInfo fills it first, and updateMessage rewrites
	 * it from the form before each send.
	 */
	AsnFTPConfigReq asnFTPConfigReq = new AsnFTPConfigReq();

	/**
	 * Filled by sendSyncMsg during start or stop; getCallErrorCode reads its iErrorCode when the
	 * transport itself reported success.
	 */
	AsnFTPConfigRsp asnFTPConfigRsp = new AsnFTPConfigRsp();

	AsnFTPConfigItem asnFTPConfigItem = new AsnFTPConfigItem();

	AsnFTPConfigInfoRsp asnFTPConfigInfoRsp = new AsnFTPConfigInfoRsp();

	private SecurityManagerImpl securityManagerImpl = new SecurityManagerImpl();

	private JLabel ftpStateLabel = new JLabel();
	
	/**
	 * This field and m_oFTSInfo are created anew by updateMessage and consumed by checkFileRoot,
	 * so both are null until the first start or stop attempt.
	 */
	private ISystemManager m_oSystemManager;
	
	private FTSInfo m_oFTSInfo = null;
	
	boolean islegal = true;

	/**
	 * Progress labels shown in place of ftpStateLabel while a start or stop command is running.
	 */
	private JLabel startState = new JLabel();

	private JLabel stopState = new JLabel();
	
	/**
	 * getFTPInfo runs before init so that start already holds the queried status when init decides
	 * which button to enable and whether the user name is editable; the null layout means every
	 * component is placed by explicit bounds.
	 */
	public SelfXftpConfigDialog()
	{
		getContentPane().setLayout(null);
		setSize(400, 300);
		setTitle(ResourceManager.getInstance().getResString("FTP_SERVER_CONFIG"));
		getFTPInfo();
		init();
	}
	/**
	 * Builds the absolute layout: the content pane holds the status label, both progress labels,
	 * the form panel, the prompt and three buttons. The form panel sits at (5, 30), so its
	 * children's bounds are relative to that corner.
	 */
	private void init()
	{

		JPanel panel = new JPanel();
		// MainPanel中的面板布局
		panel.setLayout(null);
		// 判断FTP服务状态
		if (start == 0)
		{ // 运行状态
			// Running state disables Start and locks the user name; the stopped branch disables
			// Stop and unlocks it.
			ftpStateLabel.setText(ResourceManager.getInstance().getResString("FTP_START"));
			ftpStateLabel.setIcon(ICON_FTPOK);
			StartBotton.setEnabled(false);
			userNameText.setEditable(false);
		} else
		{ // 停止状态
			ftpStateLabel.setText(ResourceManager.getInstance().getResString("FTP_NOTRUNNING"));
			ftpStateLabel.setIcon(ICON_FTPSTOP);
			StopBotton.setEnabled(false);
			userNameText.setEditable(true);
		}
		startState.setText(ResourceManager.getInstance().getResString("FTP_IS_STRAT_LABEL"));
		stopState.setText(ResourceManager.getInstance().getResString("FTP_IS_STOP_LABEL"));
		startState.setIcon(ICON_FTPSTATE);
		stopState.setIcon(ICON_FTPSTATE);
		JLabel userNameLabel = new JLabel(ResourceManager.getInstance().getResString("LOGIN_USERNAME_LBL"),
				javax.swing.SwingConstants.LEFT);
		JLabel modifyPasswordLabel = new JLabel(
				ResourceManager.getInstance().getResString("MODIFY_FTP_PASSWORD_LABEL"),
				javax.swing.SwingConstants.LEFT);
		JLabel protNumLabel = new JLabel(ResourceManager.getInstance().getResString("SET_NEW_MDP_PORT"),
				javax.swing.SwingConstants.LEFT);
		JLabel fileRootLabel = new JLabel(
				ResourceManager.getInstance().getResString("DIRECTORY_SETTING") + ":",
				javax.swing.SwingConstants.LEFT);
		JLabel prompt = new JLabel(ResourceManager.getInstance().getResString("PROMPT"),
				javax.swing.SwingConstants.LEFT);

		/* 设置按钮名字 */
		ModifyPwdkeyBtn.setText(ResourceManager.getInstance().getResString("..."));// 设置密码
		StartBotton.setText(ResourceManager.getInstance().getResString("BUTTON_SERVICE_START"));
		
		CanelBotton.setText(ResourceManager.getInstance().getResString("LICENSE_AUTH_CANCEL"));
		StopBotton.setText(ResourceManager.getInstance().getResString("BUTTON_SERVICE_STOP"));
		/* 按钮位置 */
		ftpStateLabel.setBounds(30, 10, 300, 35);
		// The progress labels share ftpStateLabel's rectangle and start hidden; the start and stop
		// handlers toggle which of them is visible.
		startState.setBounds(30, 10, 300, 35);
		stopState.setBounds(30, 10, 300, 35);
		startState.setVisible(false);
		stopState.setVisible(false);
		userNameLabel.setBounds(0, 20, 100, 30);
		modifyPasswordLabel.setBounds(0, 50, 100, 30);
		protNumLabel.setBounds(0, 85, 100, 30);
		fileRootLabel.setBounds(0, 120, 100, 30);

		userNameText.setBounds(120, 20, 220, 25);// 用户名输入框
		userPasswordText.setBounds(120, 50, 188, 25); // 密码输入框
		// The narrower 188-wide password field ends at x=308, leaving room for this 30-wide button
		// at x=310.
		ModifyPwdkeyBtn.setBounds(310, 53, 30, 20);// 密码设置按钮
		portNumText.setBounds(120, 85, 220, 25);// 端口号输入框
		fileRootText.setBounds(120, 120, 220, 25);// 文件根目录设置框
		prompt.setBounds(20, 165, 350, 75);
		StartBotton.setBounds(82, 230, 75, 25);
		CanelBotton.setBounds(245, 230, 75, 25);
		StopBotton.setBounds(165, 230, 75, 25);

		StartBotton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				// The start handler is queued to a later event-queue turn with invokeLater, while
				// cancel, modify and stop run directly in the listener.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						StartBotton_actionPerformed();
					}
				});
			}
		});
		CanelBotton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				CanelBotton_actionPerformed();
			}
		});
		ModifyPwdkeyBtn.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				ModifyPwdkeyBtn_actionPerformed();
			}
		});
		StopBotton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				stopFTPServer();
			}
		});

		panel.add(userNameLabel);
		panel.add(modifyPasswordLabel);
		panel.add(protNumLabel);
		panel.add(fileRootLabel);
		panel.add(userNameText);
		panel.add(userPasswordText);
		panel.add(portNumText);
		panel.add(fileRootText);
		panel.add(ModifyPwdkeyBtn);

		// ftp服务器的配置框
		panel.setBounds(5, 30, 385, 150);
		getContentPane().add(ftpStateLabel);
		getContentPane().add(startState);
		getContentPane().add(stopState);
		getContentPane().add(panel);
		getContentPane().add(prompt);
		getContentPane().add(StartBotton);
		getContentPane().add(CanelBotton);
		getContentPane().add(StopBotton);
	}


	/**
	 * Queries the server's FTP configuration synchronously and returns the filled response, or
	 * throws DCException when no result or a nonzero code comes back.
	 */
	public AsnFTPConfigInfoRsp getFtpSettingInfo() throws DCException
	{
		asnFTPConfigInfoRsp = new AsnFTPConfigInfoRsp();
		// The anonymous command reads the field asnFTPConfigInfoRsp when call runs, so the fresh
		// object created just above is the one sendSyncMsg fills.
		SyncCommand syncCommand = new SyncCommand()
		{
			public Object call() throws Exception
			{
				return DCFrameWorkUtil.getCommManager().sendSyncMsg(
						DCFrameWorkUtil.getCommManager().getMSGHead(CMFDCCmdCode.DC_GET_APACHEFTP_CFG), null,
                        asnFTPConfigInfoRsp);
			}
		};

		syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

		// A null command result is mapped to -1, so a missing result also ends in the exception
		// below.
		int iErrorCode = 0;
		if (null != syncCommand.getResult())
		{
			iErrorCode = ((Integer) syncCommand.getResult()).intValue();
		} else
		{
			iErrorCode = -1;
		}

		if (iErrorCode != 0)
		{
			String strErrorMsg = ResourceManager.getInstance().getResString("SEND_FAIL");
			DCException oExc = new DCException(iErrorCode, strErrorMsg);
			throw oExc;
		}
		return asnFTPConfigInfoRsp;
	}

	/**
	 * Validates the root directory text and, if it passes, pushes the FTSInfo built by
	 * updateMessage to the system manager. Each rejection shows a message and returns false.
	 */
	public boolean checkFileRoot(String fileRoot)
	{
		String[] regexs =
		{ "[ \"`~!@#$%^&*()=+|{}\\[\\];',\\?<>]/" };

		CharBuffer buf = CharBuffer.wrap(fileRoot);

		for (int i = 0; i < regexs.length; i++)
		{
			Pattern p = Pattern.compile(regexs[i]);
			Matcher matcher = p.matcher(buf);
			if (matcher.find())
			{
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
						.getResString("FILE_SPECIAL_CHAR"), ResourceManager.getInstance().getResString(
						"CHECK_FILE_TRANSFER_STATUS"), JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}
		int index;
		// Only the first backslash is examined, and only when it is not at index 0. A doubled
		// backslash after a drive letter is rejected, while a leading backslash skips this test.
		index = fileRoot.indexOf("\\");
		if (index > 0)
		{
			String substring;
			substring = fileRoot.substring(index + 1);
			if (substring.startsWith("\\"))
			{
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
						.getResString("FILE_SPECIAL_CHAR"), ResourceManager.getInstance().getResString(
						"CHECK_FILE_TRANSFER_STATUS"), JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}

		// Any '/' after position 0 is rejected, so "/ftp" passes this test but "D:/ftp" does not.
		if (0 < fileRoot.indexOf("/"))
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
					.getResString("FILE_SPECIAL_CHAR"), ResourceManager.getInstance().getResString(
					"CHECK_FILE_TRANSFER_STATUS"), JOptionPane.INFORMATION_MESSAGE);
			return false;
		}

		// Empty text passes the earlier tests because indexOf returns -1, and is caught only here.
		if (fileRoot.length() == 0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
					.getResString("SAM_SEARCH_EMPTY_STRING_ERROR"), ResourceManager.getInstance().getResString(
					"INFO"), JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
    	
		// Relies on updateMessage having created m_oSystemManager and m_oFTSInfo. A nonzero code
		// from setFTSInfo fails the whole validation.
		int iErrorCode = m_oSystemManager.setFTSInfo(m_oFTSInfo);

		if (iErrorCode != 0)
		{
			TKCommonUtil.setRootPath(fileRoot);
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
					.getResString("FTP_ROOTPATH_ERROR"), ResourceManager.getInstance().getResString(
					"CHECK_FILE_TRANSFER_STATUS"), JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		return true;
	}
    /**
     * Checks that the port text is non-empty, made only of digits and within 1..65535, then that
     * the user name is non-empty. Each failure shows its own message and returns false; for
     * example, "0" passes the digit loop but fails the range test.
     */
    private boolean checkPort()
    {
        if (portNumText.getText().length() == 0)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("PORT_EMPTY"), ResourceManager.getInstance().getResString("INFO"), 
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        
        int i = portNumText.getText().length();
        // Walks from the last character to the first. Any non-digit, including a minus sign, stops
        // here, so parseInt below sees only digits.
        while (--i >= 0)
        {
            if (!Character.isDigit(portNumText.getText().charAt(i)))
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                        .getResString("INVALID_DEVICE_PORT"), ResourceManager.getInstance().getResString("INFO"), 
                        JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        }
        int prot = Integer.parseInt(portNumText.getText(), 10);
        if (!(prot >= 1 && prot <= 65535))
        {

            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("SET_FTP_PORT"), ResourceManager.getInstance().getResString("INFO"),
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        // 判断用户名是否为空
        if (userNameText.getText().length() == 0)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("USER_NAME_BLANK"), ResourceManager.getInstance().getResString("INFO"), 
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }
	/**
	 * Order matters: updateMessage must run first because it builds the FTSInfo and SystemManager
	 * that checkFileRoot uses. On failure the dialog returns to the stopped look; on success it
	 * shows running and locks the user name.
	 */
	private void StartBotton_actionPerformed()
	{
		asnFTPConfigReq = updateMessage();

		// 检查端口号、用户名、根目录三个条件
        boolean portRight = checkPort();
        if (!portRight)
        {
            return;
        }
		boolean fileRight = checkFileRoot(fileRootText.getText());
		if (!fileRight)
		{
			return;
		}
		
		// Swaps the status label for the start progress label until the command returns.
		ftpStateLabel.setVisible(false);
		startState.setVisible(true);
		DCFrameWorkUtil.getCommManager();
		SyncCommand syncCommand = new SyncCommand()
		{
			public Object call() throws Exception
			{
				return DCFrameWorkUtil.getCommManager().sendSyncMsg(
						DCFrameWorkUtil.getCommManager().getMSGHead(CMFDCCmdCode.DC_APACHEFTP_START), asnFTPConfigReq,
						asnFTPConfigRsp);
			}
		};

		syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

		// Combines the transport result and the server's own code into one value, where 0 alone
		// means success.
		int errorCode = getCallErrorCode(syncCommand);
		
		// The code is turned into a description key, which is then resolved through
		// ResourceManager for the message text; the lookup also runs for 0 but is displayed only
		// on failure.
		String errMsg = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(errorCode));
		if (errorCode != 0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
					.getResString(errMsg), ResourceManager.getInstance().getResString("PROMPT_FOR_OPIICAL"),
					JOptionPane.INFORMATION_MESSAGE);
			ftpStateLabel.setText(ResourceManager.getInstance().getResString("FTP_NOTRUNNING"));
			ftpStateLabel.setIcon(ICON_FTPSTOP);
			StartBotton.setEnabled(true);
			StopBotton.setEnabled(false);
			ftpStateLabel.setVisible(true);
			startState.setVisible(false);
			stopState.setVisible(false);
			return;
		}
		ftpStateLabel.setVisible(true);
		startState.setVisible(false);
		ftpStateLabel.setText(ResourceManager.getInstance().getResString("FTP_START"));
		ftpStateLabel.setIcon(ICON_FTPOK);
		StartBotton.setEnabled(false);
		StopBotton.setEnabled(true);
		userNameText.setEditable(false);
	}

	private void CanelBotton_actionPerformed()
	{
		super.closeDialog();
	}

	/**
	 * A null result gives -1, and a nonzero transport result is returned as is. Only a zero
	 * transport result falls through to the server's iErrorCode in the shared asnFTPConfigRsp; for
	 * example, result 0 with iErrorCode 5 returns 5.
	 */
	private int getCallErrorCode(SyncCommand syncCommand)
	{
		Object result = syncCommand.getResult();
		if (null == result)
		{
			return -1;
		}
		int code = ((Integer) result).intValue();
		if (code != 0)
		{
			return code;
		}
		return asnFTPConfigRsp.iErrorCode.intValue();
	}

	/**
	 * Opens the password panel at two fifths of the screen width and height, e.g. (768, 432) on a
	 * 1920x1080 screen. The new password is kept only when the panel reports success, and
	 * updateMessage sends it with the next request.
	 */
	private void ModifyPwdkeyBtn_actionPerformed()
	{ // 设置密码按钮
		ModifyPasswordPanel modifyPanel = new ModifyPasswordPanel();
		modifyPanel.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		modifyPanel.setLocation(screenSize.width * 2 / 5, screenSize.height * 2 / 5);
		modifyPanel.setVisible(true);
		if (modifyPanel.getIsModifySuccess())
		{
			this.password = modifyPanel.getNewPwd();
		}
	}

	/**
	 * Runs the same validation as start, including the root directory push, before sending
	 * DC_APACHEFTP_STOP. On failure only the label visibility is restored, so the text, icon and
	 * buttons keep their previous state.
	 */
	private void stopFTPServer()
	{
		asnFTPConfigReq = updateMessage();

		// 检查端口号、用户名、根目录三个条件
        boolean portRight = checkPort();
        if (!portRight)
        {
            return;
        }
		boolean fileRight = checkFileRoot(fileRootText.getText());
		if (!fileRight)
		{
			return;
		}
		
		ftpStateLabel.setVisible(false);
		stopState.setVisible(true);
		DCFrameWorkUtil.getCommManager();
		SyncCommand syncCommand = new SyncCommand()
		{
			public Object call() throws Exception
			{
				return DCFrameWorkUtil.getCommManager().sendSyncMsg(
						DCFrameWorkUtil.getCommManager().getMSGHead(CMFDCCmdCode.DC_APACHEFTP_STOP), asnFTPConfigReq,
						asnFTPConfigRsp);
			}
		};

		syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

		int errorCode = getCallErrorCode(syncCommand);
		String errMsg = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(errorCode));
		if (errorCode != 0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
					.getResString(errMsg), ResourceManager.getInstance().getResString("INFO"),
					JOptionPane.INFORMATION_MESSAGE);
			ftpStateLabel.setVisible(true);
			stopState.setVisible(false);
			return;
		}
		ftpStateLabel.setVisible(true);
		stopState.setVisible(false);
		ftpStateLabel.setText(ResourceManager.getInstance().getResString("FTP_NOTRUNNING"));
		ftpStateLabel.setIcon(ICON_FTPSTOP);
		StopBotton.setEnabled(false);
		StartBotton.setEnabled(true);
		userNameText.setEditable(true);
	}
	/**
	 * Copies type, user name, password bytes, path and port from the queried item into the
	 * request, stamps the current user ID, and fills the form. It locks the port and password
	 * fields, so only the user name and root directory can be edited here.
	 */
	private void getFTPInfo()
	{
        try
        {
            asnFTPConfigInfoRsp = getFtpSettingInfo();
        }
        catch (DCException e)
        {
            DebugTracer.trace(e.getMessage());
            return;
        }
		// Only the first configuration item is used; after a failed query the fields stay empty
		// and init shows the stopped state.
		AsnFTPConfigItem oAsnFTPConfigItem = (AsnFTPConfigItem) asnFTPConfigInfoRsp.oAsnFTPConfigItemLst.get(0);
		asnFTPConfigReq.eFtptype = oAsnFTPConfigItem.eFtptype;
		eFtptype = oAsnFTPConfigItem.eFtptype;
		asnFTPConfigReq.strUserName = oAsnFTPConfigItem.strUserName;
		asnFTPConfigReq.strPassword = oAsnFTPConfigItem.strPassword;
		// The byte password is also kept as characters so it can be set on FTSInfo and re-encoded
		// later.
		password = DCCommonUtil.convertByteArrayToChar(oAsnFTPConfigItem.strPassword);
		asnFTPConfigReq.strPath = oAsnFTPConfigItem.strPath;
		asnFTPConfigReq.iPort = oAsnFTPConfigItem.iPort;
		asnFTPConfigReq.iUserID = BigInteger.valueOf(securityManagerImpl.getUserId());
		start = oAsnFTPConfigItem.eStatus.value;
		iUserID = asnFTPConfigReq.iUserID;
		asnFTPConfigReq.bInsertDB = true;
		start = oAsnFTPConfigItem.eStatus.value;
		// isStart is set only for a single client: status 1 means not started, and any other
		// status means started.
		if (DCFrameWorkUtil.getIsSingleClient())
		{
			if (start == 1)
			{
				isStart = false;
			} else
			{
				isStart = true;
			}
		}
		
		String userName = new String(asnFTPConfigReq.strUserName);
		String file = new String(asnFTPConfigReq.strPath);
		userNameText.setText(userName);
		// The field shows a fixed placeholder and is disabled; the real password lives in the
		// password array.
		userPasswordText.setText("......");
		userPasswordText.setEnabled(false);
		portNumText.setText(oAsnFTPConfigItem.iPort.toString());
		portNumText.setEditable(false);
		fileRootText.setText(file);
	}
	/**
	 * Rebuilds the shared request from the form, turning the texts into bytes with the platform
	 * default charset, and writes the texts back into the fields. It also creates a fresh FTSInfo
	 * and SystemManager for checkFileRoot, with the root directory trimmed by checkLastChar.
	 */
	private AsnFTPConfigReq updateMessage()
	{ // 更新界面信息
		asnFTPConfigReq.iUserID = BigInteger.valueOf(securityManagerImpl.getUserId());
		iUserID = asnFTPConfigReq.iUserID;
		asnFTPConfigReq.bInsertDB = true;
		asnFTPConfigReq.strUserName = userNameText.getText().getBytes();
		asnFTPConfigReq.strPath = fileRootText.getText().getBytes();
		asnFTPConfigReq.strPassword = String.valueOf(password).getBytes();
		asnFTPConfigReq.eFtptype = eFtptype;
		// The port is read again from the field on every call, so the request and FTSInfo always
		// carry the port currently shown.
		int iPort = Integer.parseInt(portNumText.getText());
		asnFTPConfigReq.iPort = BigInteger.valueOf(iPort);

		// FTP配置界面字段的控制
		String userName = new String(asnFTPConfigReq.strUserName);
		String file = new String(asnFTPConfigReq.strPath);
		userNameText.setText(userName);
		userPasswordText.setText("......");
		userPasswordText.setEnabled(false);
		fileRootText.setText(file);
		
		// 文件根目录的配置
        m_oFTSInfo = new FTSInfo();
        
		String fileRoot = fileRootText.getText();
		String fileRootDir = checkLastChar(fileRoot);
		m_oFTSInfo.setRootDirectory(fileRootDir);
		m_oSystemManager = new SystemManager(); 
		m_oFTSInfo.setFTPPassword(password);
		m_oFTSInfo.setFTPPortNumber(iPort);
		m_oFTSInfo.setFTPUserName(userName);
		
		return asnFTPConfigReq;
	}
	@Override
	protected String getCurrentContext()
	{
		return null;
	}

	/**
	 * Strings of length 0 or 1 come back unchanged, so a lone "/" is kept. Otherwise one trailing
	 * '/' or '\' is removed, then any further trailing backslashes, so "D:\ftp\\" becomes
	 * "D:\ftp".
	 */
	private String checkLastChar(String strDirectory)
	{
		if (strDirectory.length() > 1)
		{
			if (strDirectory.endsWith("/") || strDirectory.endsWith("\\"))
			{
				strDirectory = strDirectory.substring(0, strDirectory.length() - 1);
				while (strDirectory.endsWith("\\"))
				{
					strDirectory = strDirectory.substring(0, strDirectory.length() - 1);
				}
			}
		}
		return strDirectory;
	}
}
