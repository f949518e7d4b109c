package com.huawei.dc.standalone.security;

import com.huawei.dc.common.comparefiles.CompareConfigFileDialog;
import com.huawei.dc.common.comparefiles.CompareRautingFileDialog;
import com.huawei.dc.common.components.DataCenterMainPanel;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCParsePackageXmlUtil;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.log.logcollection.LogCollectionDialog;
import com.huawei.dc.log.logcollection.LogCollectionImportDialog;
import com.huawei.dc.security.ISecurityManager;
import com.huawei.dc.security.SecurityManagerImpl;
import com.huawei.dc.standalone.StandAloneDCConstants;
import com.beldatra.iview.commstyle.commini.DescContainer;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.iview.framework.securitymanagement.SecurityService;
import com.beldatra.iview.framework.util.FrameworkUtilities;

import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.text.MessageFormat;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * This class can undertake the security management mechanism.
 * 
 */
public class SecurityAdapter extends BaseModule implements SecurityService
{

	/** record input password error count */
	private static int iInputPwdErrorCnt = 0;

	/** the input password error count timing is started */
	private static boolean bCntTimeStart = false;

	/** input password error count timing start time */
	private static long lStartTime = 0;

	/**
	 * Constructor for SecurityService
	 * 
	 * @param moduleMgr
	 *            ModuleManager
	 */
	public SecurityAdapter(ModuleManager moduleMgr)
	{
		super(moduleMgr);
	}

	/**
	 * Initialize this module.
	 */
	@Override
	public void initialize()
	{
		return;
	}

	/**
	 * Returns the symbolic name of the module.
	 * 
	 * @return String
	 */
	@Override
	public String getModuleName()
	{
		return "securityservice";
	}

	/**
	 * Perform login operation
	 * 
	 * @return boolean
	 */
	@Override
	public boolean login()
	{
		return true;
	}

	/**
	 * Perform logout operation
	 * 
	 * @return boolean
	 */
	@Override
	public boolean logout()
	{
		return true;
	}

	/**
	 * Gets the logged in user name
	 * 
	 * @return String
	 */
	@Override
	public String getUsername()
	{
		return "admin";
	}

	/**
	 * This method is used to verify the password for Security Module.
	 * 
	 * @param strPassword
	 *            String.
	 * @return boolean.
	 */
	@Override
	public boolean verifyPassword(String strPassword)
	{
		return true;
	}

	/**
	 * This method is rewrite the method verifyPassword for the DataCenter.
	 * 
	 * @param crCredentials
	 *            char[]
	 * @return boolean.
	 */
	public boolean verifyPassword(char[] crCredentials)
	{
		// The manager is created on first use and registered globally, so later calls and other
		// modules share the same instance.
		ISecurityManager m_osecurityManager = DCFrameWorkUtil
				.getSecurityManager();

		ResourceManager oRes = ResourceManager.getInstance();

		if (m_osecurityManager == null)
		{
			m_osecurityManager = new SecurityManagerImpl();

			// set the security manager
			DCFrameWorkUtil.setSecurityManager(m_osecurityManager);
		}

		// encode the password
		char[] password = DCEncryptServiceUtil.encrypt(crCredentials);

		// The counters are static and shared by every instance. After three failures, further
		// attempts are refused for 1800000 ms (30 minutes), counted from the first time the count
		// reached three.
		if (iInputPwdErrorCnt == 3)
		{
			long lOverTime = System.currentTimeMillis() - lStartTime;
			// whether user lock time is expired
			boolean bUnLock = (lOverTime > 1800000);
			// if lock time is not expired,prompt user how long can login
			if (!bUnLock)
			{
				// Whole minutes left are rounded down before subtracting. For example, 750000 ms
				// elapsed gives 12 minutes, so the message shows 18.
				String iLeaveMinutes = "" + (int) (30 - lOverTime / 60000);
				String strMessage = MessageFormat.format(oRes
						.getResString("FAILURE_TYPE_OVER_MAX_FAILLOGIN"),
						iLeaveMinutes);

				showMessageDlg(strMessage);
				return false;
			}

			// lock time is expired, clear remarks variable
			bCntTimeStart = false;
			// The lock has expired, so the count restarts and this attempt goes on to a real
			// login.
			iInputPwdErrorCnt = 0;
		}

		// The user name is always "admin"; the entered password is sent only in its encrypted
		// form.
		int iLoginStatus = m_osecurityManager.doLogin("admin", StandAloneDCConstants.LOGIN_SESSION_ID, StandAloneDCConstants.LOGIN_USER_ID,
				password); // login

		String errMsg = ErrorCodeReader.getInstance().getErrorDesc(
				BigInteger.valueOf(iLoginStatus));

		if (0 != iLoginStatus)
		{
			// A description equal to the bare code number is treated as having no text for this
			// code. Such failures are reported but never counted toward the lock.
			if (errMsg.equals(String.valueOf(iLoginStatus)))
			{
				// get error description
				errMsg = ResourceManager.getInstance().getResString(
						"UNABLE_TO_INITIALISE");

				showMessageDlg(errMsg);
				DCDebugTracer
						.trace("DC::registerStandAloneClient()--m_osecurityManager-doLogin error,return:"
								+ iLoginStatus);
			}
			else
			{
				// if stand alone client environment display the msg
				if (DCFrameWorkUtil.getIsSingleClient())
				{
					// Failures are counted only in the stand-alone client; other environments
					// never reach the lock.
					iInputPwdErrorCnt++;

					if (1 == iInputPwdErrorCnt)
					{
						String strMessage = oRes
								.getResString("FAILURE_TYPE_INVALID_PASSWORD");
						showMessageDlg(strMessage);
					}
					else if (2 == iInputPwdErrorCnt)
					{
						String strMessage = MessageFormat.format(oRes
								.getResString("BEFOR_ACCOUNT_LOCKING"), "30");
						showMessageDlg(strMessage);
					}
					else if (3 == iInputPwdErrorCnt)
					{
						String strMessage = MessageFormat.format(oRes
								.getResString("FAILURE_TYPE_OVER_MAX_FAILLOGIN"),
								"30");

						// The start time is taken only once per lock, so repeated third failures
						// do not extend it.
						if (!bCntTimeStart)
						{
							bCntTimeStart = true;
							lStartTime = System.currentTimeMillis();
						}

						showMessageDlg(strMessage);

						// The terminal is locked only after the user has dismissed the message.
						FrameworkUtilities.getTerminalManager().lockTerminal();
					}
				}
			}

			// drop the encrypted password reference
			password = null;
			return false;
		}

		// Any successful login clears the failure count, even if it is below three.
		iInputPwdErrorCnt = 0;
		return true;
	}

	/**
	 * show Error Message
	 * 
	 * @param strMsg
	 *            String
	 */
	private void showMessageDlg(String strMsg)
	{
		// Every prompt from this class is parented to the main frame and uses the same resource
		// title.
		DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), strMsg,
				ResourceManager.getInstance().getResString(
						"PROMPT_FOR_OPIICAL"), DCOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * This method is used to check command area code against user rights.
	 * 
	 * @param descContainer
	 *            DescContainer object.
	 * @return boolean.
	 */
	@Override
	public boolean checkCommandAreaDesc(DescContainer descContainer)
	{
		return true;
	}

	/**
	 * Get the security managers object array containing the login name,
	 * password authentication, role id number, security ID number, role ID,
	 * roleList
	 * 
	 * @return Object[]
	 */
	@Override
	public Object[] getSecurityInfo()
	{
		return null;
	}

	/**
	 * Get the short array containing the rights allowed(true). for the rights
	 * array list,
	 * 
	 * @param rightsList
	 *            Object[][]
	 * @return short[]
	 */
	@Override
	public short[] checkRight(Object[][] rightsList)
	{
		return null;
	}

	/**
	 * Show the about dialog.
	 */
	@Override
	public void showAboutDialog()
	{
		try
		{
			Class oAboutDlgClass = null;
			// The dialog class is named in the package XML and must have a public constructor
			// taking a JFrame.
			oAboutDlgClass = Class.forName(DCParsePackageXmlUtil.getInstance()
					.getAboutDlgClassPath()); // about dialog full class path
			Constructor<JDialog> oConstructor = oAboutDlgClass
					.getConstructor(JFrame.class); // about dialog constructor
			// get about dialog instance
			JDialog oAboutDlg = oConstructor.newInstance(DCFrameWorkUtil
					.getMainFrame());
			// show the dialog
			oAboutDlg.setVisible(true);
		}
		catch (Exception e)
		{
			// A missing class, constructor or instantiation failure is only traced, and no dialog
			// appears.
			DCDebugTracer.trace(e);
		}
	}

	/**
	 * Show import log files dialog
	 * 
	 */
	@Override
	public void importFilesActivateWindow()
	{
		// A new dialog is built on each call; no instance is kept.
		LogCollectionImportDialog dialog = new LogCollectionImportDialog();
		dialog.setVisible(true);
	}

	/**
	 * Show export log files dialog
	 * 
	 */
	@Override
	public void exportFilesActivateWindow()
	{
		LogCollectionDialog dialog = new LogCollectionDialog();
		dialog.setVisible(true);
	}

	/**
	 * Show compare configuration file dialog
	 * 
	 */
	@Override
	public void compareConfigActivateWindow()
	{
		// The title comes from the resource file, set on each new dialog before it is shown.
		CompareConfigFileDialog compareConfigFileDialog = new CompareConfigFileDialog(
				DCFrameWorkUtil.getMainFrame());
		compareConfigFileDialog.setTitle(ResourceManager.getInstance()
				.getResString("CompareConfigFiles"));
		compareConfigFileDialog.setVisible(true);

	}

	/**
	 * Show compare Routing file dialog
	 * 
	 */
	@Override
	public void compareRoutdingActivateWindow()
	{
		CompareRautingFileDialog compareRoutdingFileDialog = new CompareRautingFileDialog(
				DCFrameWorkUtil.getMainFrame());
		compareRoutdingFileDialog.setTitle(ResourceManager.getInstance()
				.getResString("CompareRoutingFiles"));
		compareRoutdingFileDialog.setVisible(true);
	}

	/**
	 * print active data window panel
	 * 
	 */
	@Override
	public void printActivateWindow()
	{
		// Printing always acts on the shared main panel instance.
		DataCenterMainPanel.getInstance().printPage();
	}

	/**
	 * preview active data window panel
	 * 
	 */
	@Override
	public void previewActivateWindow()
	{
		DataCenterMainPanel.getInstance().printPreviewPage();
	}

	/**
	 * page setup
	 * 
	 */
	@Override
	public void pageSetupActivateWindow()
	{
		PrintSupportor.setupPage();
	}

}
