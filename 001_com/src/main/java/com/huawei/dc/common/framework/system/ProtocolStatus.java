/*
 * Lazily creates one shared checker, registered with DCObjectDestructor, that asks a SystemManager
 * for the file-transfer services' status and maps the returned code to a resource-string key.
 * checkFileTransferStatus runs the query on a new background thread. A volatile flag makes it drop
 * requests that overlap one already running, and it can show the key's text in a Swing information
 * dialog on the event thread. getProtocolStatus refreshes the shared systemConfInfo field that the
 * message helpers read, so it must run before any lookup. setToNULL clears the fields and the
 * singleton, so the next getInstance builds a new instance.
 */
package com.huawei.dc.common.framework.system;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCGetSystemConfigInfo;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.configuration.system.SystemConfInfo;
import com.huawei.dc.framework.ErrorCodeReader;

import java.math.BigInteger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ProtocolStatus implements IDCObjectDeallocator
{

    /**
     * Latest status built by getProtocolStatus; replaced on each successful query and read by the
     * message helpers below.
     */
    private SystemConfInfo systemConfInfo = null;

    private static ProtocolStatus c_oProtocolStatus;

    /**
     * True while a background check runs; volatile because the worker thread clears it in its
     * finally block while callers read it under the instance lock.
     */
    private volatile boolean m_bCheckingServcieStatus = false;
    
    private AsnDCGetSystemConfigInfo asnDCGetSystemConfigInfo;

    private ISystemManager m_oSystemMgr = new SystemManager();

    /**
     * Builds a fresh SystemConfInfo from the config flag and the error number, and keeps the raw
     * response too. If the manager throws, nothing is assigned and the previous systemConfInfo
     * stays.
     */
    private SystemConfInfo getProtocolStatus(ISystemManager sysMgr) throws DCException
    {
		asnDCGetSystemConfigInfo = sysMgr.getSystemProtocolStatus();
		this.systemConfInfo = new SystemConfInfo();
		this.systemConfInfo.setConfig(asnDCGetSystemConfigInfo.isConfig);
		this.systemConfInfo.setMessaseCode(asnDCGetSystemConfigInfo.oErrorInfo.iErrorNo.intValue());
	
		return this.systemConfInfo;
    }

    /**
     * make the variable and instance to NULL
     * 
     * return void
     */
    public void setToNULL()
    {
		if (null != m_oSystemMgr)
		{
		    m_oSystemMgr = null;
		}
	
		this.asnDCGetSystemConfigInfo = null;
		this.systemConfInfo = null;
		c_oProtocolStatus = null;
    }

    private ProtocolStatus() throws DCException
    {
    }

    /**
     * Synchronized so concurrent first calls create and register just one instance.
     */
    public static synchronized ProtocolStatus getInstance() throws DCException
    {
		if (c_oProtocolStatus == null)
		{
		    c_oProtocolStatus = new ProtocolStatus();
		    DCObjectDestructor.getInstance().addObjectForDestructor(c_oProtocolStatus);
		}
	
		return c_oProtocolStatus;
    }

    /**
	 * It is check file transfer status and show it in messageDialog.
	 * @param isSetThirdFtpDuringCreateTask if true, the status is checked without showing a dialog
	 */
	public final synchronized void checkFileTransferStatus(boolean isSetThirdFtpDuringCreateTask) throws DCException
	{
		// A request made while a check is in flight is only traced; the worker clears the flag
		// whatever the outcome.
		if (m_bCheckingServcieStatus)
		{
			DCDebugTracer.trace("DC XFTP ignore this check request"); //$NON-NLS-1$
			return;
		}
		// Set before the thread starts so that a call arriving right after this one is ignored.
		m_bCheckingServcieStatus = true;
		Thread oCheckStatusThread = new Thread() 
		{
			public void run()
			{
				try
				{
		    		getProtocolStatus(m_oSystemMgr);
		    		int imsgCode = systemConfInfo.getMessaseCode();
		    		// During task creation the code is fetched but no dialog is shown.
		    		if (!isSetThirdFtpDuringCreateTask)
		    		{
		    			fileTransferStatusResult(imsgCode);
		    		}
				}			
				catch (DCException e)
				{
				    DCDebugTracer.trace("DC XFTP service check failed"); //$NON-NLS-1$
				    DCDebugTracer.trace(e);
				}
				finally
				{
					m_bCheckingServcieStatus = false;
				}
	    	}
		 };
		 oCheckStatusThread.start();	    	
	}

    /**
     * Maps the code to a key and shows a dialog unless the key is empty or the code is 0. For
     * example, code 1 yields FTP_NOTRUNNING and a dialog, while code 0 returns
     * FTP_SFTP_TFTP_RUNNING silently.
     */
    public final String fileTransferStatusResult(int iMessageCode) throws DCException
    {
	String msg = checkMsgCode(iMessageCode);
	if ((msg.length() > 0) && (0 != iMessageCode))
	{
	    showDialog(msg);
	}
	return msg;
    }

    protected void showDialog(final String message)
    {
        // Posted to the Swing event thread because this may be called from the background checker
        // thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // message is a resource key, translated here along with the INFO title.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString(message),
                    ResourceManager.getInstance().getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
            }
        });
    }

    /**
     * Failures are only traced, so the previous status is returned, or null if none was ever read.
     */
    public final SystemConfInfo getSystemConfInfo()
    {
	try
	{
	    getProtocolStatus(m_oSystemMgr);
	}
	catch (DCException e)
	{
	    DCDebugTracer.trace(e);
	}
	return this.systemConfInfo;
    }

    /**
     * Codes 2, 3, 6 and 7 depend on whether the last status carried an error message; codes the
     * switch does not list fall back to the error-code reader's description.
     */
    private final String checkMsgCode(int imsgCode)
    {
		String message = "";
		switch (imsgCode)
		{
		    case 0:
		    {
		    	message = "FTP_SFTP_TFTP_RUNNING";
		    	break;
		    }
		    case 1:
		    {
		    	message = "FTP_NOTRUNNING";
		    	break;
		    }
		    case 2:
		    {
		    	message = getSFTPNotRunningMessage();
		    	break;
		    }
		    case 3:
		    {
		    	message = getFTPSFTPNotRunning();
		    	break;
		    }
		    case 4:
		    {
		    	message = "TFTP_NOTRUNNING";
		    	break;
		    }
		    case 5:
		    {
		    	message = "FTP_TFTP_NOTRUNNING" ;
		    	break;
		    }
		    case 6:
		    {
				message = getSFTPMessage();
				break;
		    }
	        case 7:
	        {
				message = getSFTPTFTPNotRunningMessage();
				break;
	        }
		    case 8:
		    {
				message = "FTP_SFTP_TFTP_RUNNING_FTP_USER_PASSWORD_MSG";
				break;
		    }
		    case 10:
		    {
				message = "SFTP_NOTRUNNING_FTP_TFTP_RUNNING_FTP_USER_PASSWORD_MSG";
				break;
		    }
		    case 12:
		    {
				message = "TFTP_NOTRUNNING_FTP_SFTP_RUNNING_FTP_USER_PASSWORD_MSG";
				break;
		    }
		    case 14:
		    {
				message = "TFTP_SFTP_NOTRUNNING_FTP_RUNNING_FTP_USER_PASSWORD_MSG";
				break;
		    }
		    case 16:
		    {
				message = "FTP_SFTP_TFTP_RUNNING_SFTP_USER_PASSWORD_MSG";
				break;
		    }
		    case 17:
		    {
				message = "FTP_NOTRUNNING_SFTP_TFTP_RUNNING_SFTP_USER_PASSWORD_MSG";
				break;
		    }
		    case 20:
		    {
				message =  "TFTP_NOTRUNNING_FTP_SFTP_RUNNING_SFTP_USER_PASSWORD_MSG";
				break;
		    }
		    case 21:
		    {
				message = "FTP_TFTP_NOTRUNNING_FTP_SFTP_RUNNING_SFTP_USER_PASSWORD_MSG";
				break;
		    }
		    case 24:
		    {
				message = "FTP_SFTP_TFTP_RUNNING_FTP_SFTP_USER_PASSWORD_MSG";
				break;
		    }
	        case 28:
	    	{
				message = "TFTP_NOTRUNNING_FTP_SFTP_RUNNING_FTP_SFTP_USER_PASSWORD_MSG";
				break;
	    	}
	        
		    default:
		    {
				message = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(imsgCode));
				break;
		    }
		}
	// Applied after the switch, so any code from 32 to 100 replaces the default lookup; for
	// example, 40 becomes XFTP_CHECK_STATUS_40.
	if(imsgCode>=32 && imsgCode<=100){
		message = "XFTP_CHECK_STATUS_"+imsgCode;
	}
	return message;
    }

    /**
     * These helpers read systemConfInfo, so getProtocolStatus must have filled it first; a
     * non-null error message selects the variant saying SFTP could not be checked.
     */
    private String getFTPSFTPNotRunning()
    {
		String message = "FTP_SFTP_NOTRUNNING";
		if (systemConfInfo.getErrMessage() != null)
		{
		    message = "FTP_NOTRUNNING_SFTP_NOT_ABLE_TO_CHECK";
		}
		return message;
    }

    private String getSFTPNotRunningMessage()
    {
		String message = "SFTP_NOTRUNNING";
		if (systemConfInfo.getErrMessage() != null)
		{
		    message = "SFTP_NOT_ABLE_TO_CHECK";
		}
		return message;
    }

    private String getSFTPTFTPNotRunningMessage()
    {
		String message = "FTP_SFTP_TFTP_NOTRUNNING";
		if (systemConfInfo.getErrMessage() != null)
		{
		    message = "FTP_TFTP_NOTRUNNING_SFTP_NOT_ABLE_TO_CHECK";
		}
		return message;
    }

    private String getSFTPMessage()
    {
		String message = "SFTP_TFTP_NOTRUNNING";
		if (systemConfInfo.getErrMessage() != null)
		{
		    message = "TFTP_NOTRUNNING_SFTP_NOT_ABLE_TO_CHECK";
		}
		return message;
    }

}
