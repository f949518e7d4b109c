/*
 * Shows a dialog for changing an FTP password. On OK it checks three password fields locally, then
 * sends the old and new passwords to the server through a blocking synchronous command. Only when
 * the server reports no error and a positive match does it record the new password and close.
 * Callers set the FTP type before showing the dialog, then read getIsModifySuccess and getNewPwd
 * after it closes. The request and response objects are fields that are reused on every OK press.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.asndatacenter.AsnFTPVerifyPassReq;
import com.huawei.dc.common.asndatacenter.AsnFTPVerifyPassRsp;
import com.huawei.dc.common.asndatacenter.AsnftpTypeEnum;
import com.huawei.dc.common.components.u2kcbb.DCPasswordFiled;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.JDialogExt;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.security.ISecurityManager;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ModifyPasswordPanel extends JDialogExt 
{

	private static final long serialVersionUID = 1L;

	private StandAloneDomainInfo m_standaloneDomainInfo ;
	
	private DCPasswordFiled strPasswordTextField;
    /**
     * 新密码
     */
	private DCPasswordFiled m_modifyPasswordField;

    /**
     *重新输入新密码
     */
	private DCPasswordFiled m_reModifyPasswordField;

	private ISecurityManager m_osecurityManager ;
	
	/**
	 * Becomes true only on the server-confirmed success branch of oKButton_ActionPerformed and is
	 * never reset to false.
	 */
	private boolean isModifySuccess = false;
	/**
	 * When left null, the request is sent with type value 1 instead.
	 */
	private AsnftpTypeEnum ftpType;
	
	/**
	 * Reused across presses: each OK press overwrites the old password, new password and type in
	 * the request before sending, and reads the response only after a zero send result.
	 */
	private final AsnFTPVerifyPassReq asnFTPVerifyPassReq = new AsnFTPVerifyPassReq();
	private final AsnFTPVerifyPassRsp asnFTPVerifyPassRsp = new AsnFTPVerifyPassRsp();
    /**
     * Stays null until a successful change, because setPassword is called only on that branch.
     */
    private char[] newpassword;

	public ModifyPasswordPanel()
    {
		//设置窗口布局
    	getContentPane().setLayout(null);  
    	//设置窗口大小
        setSize(350, 230);
        //设置窗口标题
        setTitle(ResourceManager.getInstance().getResString("MODIFY_FTP_PASSWORD_TITLE"));
        
        m_standaloneDomainInfo=StandAloneDomainInfo.getInstance();
        jInit();

	}

	/**
	 * Uses absolute positioning, with null layouts on both the content pane and the inner panel.
	 * The fixed bounds are sized for the 350x230 window. The OK and Cancel buttons are inherited
	 * from JDialogExt and only labelled and placed here.
	 */
	private void jInit() 
	{		
		JPanel panel = new JPanel(); 
		panel.setLayout(null);
		
		//原密码标签
		JLabel m_strPasswordLabel = new JLabel(ResourceManager.getInstance().getResString(
				"ORIGINAL_USER_PASSWORD"), SwingConstants.LEFT);
		//原密码文本框		
		strPasswordTextField = new DCPasswordFiled(40);
		
		final JLabel m_modifyPasswordLabel = new JLabel(ResourceManager
				.getInstance().getResString("PASSWORD_DIALOG_NEW_PASSWORD_LABEL"), SwingConstants.LEFT);
		
		//请确认新密码标签
		final JLabel m_reModifyPasswordLabel = new JLabel(ResourceManager
				.getInstance().getResString("MODIFY_USER_PASSWORD_CONFIRM"), SwingConstants.LEFT);
		
		m_modifyPasswordField = new DCPasswordFiled(40);
		m_reModifyPasswordField = new DCPasswordFiled(40);
		
		
		
		m_strPasswordLabel.setBounds(0,26,95,25);
		strPasswordTextField.setBounds(125,20,180,25);		
		
		m_modifyPasswordLabel.setBounds(0,63,95,25);
		m_modifyPasswordField.setBounds(125,60,180,25);
		
		m_reModifyPasswordLabel.setBounds(0,97,110,25);
		m_reModifyPasswordField.setBounds(125,99,180,25);
		
		
		panel.add(m_strPasswordLabel);
		panel.add(strPasswordTextField);
		panel.add(m_modifyPasswordLabel);
		panel.add(m_modifyPasswordField);
		panel.add(m_reModifyPasswordLabel);
		panel.add(m_reModifyPasswordField);
		
		//设置面板
		panel.setBounds(5,10,320,145);
		//设置按钮大小
		m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK"));
		m_oOKBtn.setBounds(165,160,75,25);
		
		//设置按钮大小
		m_oCancelBtn.setText(ResourceManager.getInstance().getResString("CANCEL"));
		m_oCancelBtn.setBounds(245,160,75,25);
		
		//放进面板中
		getContentPane().add(panel);
		getContentPane().add(m_oOKBtn);
		getContentPane().add(m_oCancelBtn);
	}
	//确定按钮
	@Override
	protected void oKButton_ActionPerformed() 
	{
		// An empty old, new or confirmation field stops the check before any comparison or server
		// call.
		if (0 == strPasswordTextField.getPassword().length||0 == m_modifyPasswordField.getPassword().length||0 == m_reModifyPasswordField.getPassword().length)
		{
			DCOptionPane.showMessageDialog(
				DCFrameWorkUtil.getMainFrame(),
				ResourceManager.getInstance().getResString("AUTH_PASSWORD_EMPTY"),
				ResourceManager.getInstance().getResString("SUGGESTION"),
				JOptionPane.INFORMATION_MESSAGE);

			return;
		}		
		// Differing lengths reject the input early, with the same message as differing contents.
		if (m_reModifyPasswordField.getPassword().length != m_modifyPasswordField.getPassword().length)
		{
			DCOptionPane.showMessageDialog(
				DCFrameWorkUtil.getMainFrame(),
				ResourceManager.getInstance().getResString("CONFIRM_PASSWORD_FAILED_ERROR"),
				ResourceManager.getInstance().getResString("SUGGESTION"),
				JOptionPane.INFORMATION_MESSAGE);

			return;
		}
		else
		{
			char[] newUserPassword = m_modifyPasswordField.getPassword();
    		char[] reNewUserPassword = m_reModifyPasswordField.getPassword();
			String pass = String.valueOf(m_modifyPasswordField.getText(newUserPassword));
			String repass = String.valueOf(m_reModifyPasswordField.getText(reNewUserPassword));
			
			// Mismatched contents are caught here. For example, "abc1" and "abd1" pass the length
			// check but fail this comparison.
			if (!pass.equals(repass))
			{
				DCOptionPane.showMessageDialog(
					DCFrameWorkUtil.getMainFrame(),
					ResourceManager.getInstance().getResString("CONFIRM_PASSWORD_FAILED_ERROR"),
					ResourceManager.getInstance().getResString("SUGGESTION"),
					JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// If the new password fails the field's own rules, this method returns without showing
			// a message of its own.
			final boolean passwordIsRight = m_modifyPasswordField.checkNewPassword(m_modifyPasswordField.getText(newUserPassword));
			//不符合要求
	        if (!passwordIsRight){
	              return;
	          }
			
			final BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
			char[] oldPassword = strPasswordTextField.getPassword();
			char[] newPassword = m_modifyPasswordField.getPassword();
			// The passwords are sent as byte arrays produced by StringUtils.convertCharsToBytes.
			asnFTPVerifyPassReq.stroldPassword = StringUtils.convertCharsToBytes(oldPassword);
			asnFTPVerifyPassReq.strnewPassword = StringUtils.convertCharsToBytes(newPassword);
			asnFTPVerifyPassReq.eFtptype = new AsnftpTypeEnum();
			asnFTPVerifyPassReq.eFtptype.value = (ftpType != null) ? ftpType.value : 1;
			SyncCommand syncCommand = new SyncCommand()
			{
				public Object call() throws Exception {
					// The send result is returned as a boxed Integer and read back through
					// getResult. The final argument, 25000, is the timeout passed to sendSyncMsg.
					int errorcode = commManager.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_CHECK_APACHEFTP_PWD),
	                        asnFTPVerifyPassReq,asnFTPVerifyPassRsp,25000);

					 return errorcode;
				}

			};

	        // The result is read only after startCall, and the response fields are read only after
	        // that result is confirmed to be zero.
	        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);

	        // A missing or nonzero send result is traced and reported. The response fields below
	        // are read only after a successful send.
	        if (syncCommand.getResult() == null || (Integer) syncCommand.getResult() != 0) {
	            DCDebugTracer.trace("send syn msg error cmdcode=44104");
	            DCOptionPane.showMessageDialog(
	                    DCFrameWorkUtil.getMainFrame(),
	                    ResourceManager.getInstance().getResString("MODIFY_FTP_PASSWORD_FAILED"),
	                    ResourceManager.getInstance().getResString("PROMPT_FOR_OPIICAL"),
	                    JOptionPane.INFORMATION_MESSAGE);
	            return;
	        }
			// The server's error code is turned into a description, and that description is then
			// used as a resource key for the message text.
			int errorcode = asnFTPVerifyPassRsp.iErrorCode.intValue();
			String errMsg = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(errorcode));
			// A zero error code with bIsSame false still counts as a failure and gets the generic
			// failure message.
			boolean isSame = asnFTPVerifyPassRsp.bIsSame;
			if (errorcode != 0){
				DCOptionPane.showMessageDialog(
						DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString(errMsg), 
						ResourceManager.getInstance().getResString("PROMPT_FOR_OPIICAL"),
						JOptionPane.INFORMATION_MESSAGE);

				return;
			}else if (!isSame){
				
				DCOptionPane.showMessageDialog(
						DCFrameWorkUtil.getMainFrame(),
						ResourceManager.getInstance().getResString("MODIFY_FTP_PASSWORD_FAILED"),
						ResourceManager.getInstance().getResString("PROMPT_FOR_OPIICAL"),
						JOptionPane.INFORMATION_MESSAGE);

				return;
			}else {
				// The flag is set and the password captured before the dialog closes, so callers
				// see both once the dialog returns.
				isModifySuccess = true;
				setPassword();
				newUserPassword = null;
				reNewUserPassword = null;
				super.closeDialog();
			}
		}
		
	}
	public boolean getIsModifySuccess(){
		return isModifySuccess;
	}
	public void setFtpType(AsnftpTypeEnum type)
	{
		this.ftpType = type;
	}
	
	public void setPassword()
	{
		// Reads the field again rather than reusing the array already checked in
		// oKButton_ActionPerformed.
		this.newpassword = m_modifyPasswordField.getPassword();
	}
	
	public char[] getNewPwd()
    {
        return this.newpassword;
    }
	
	@Override
	protected void cancelButton_ActionPerformed() 
	{
		// Calls the superclass close directly, so the override of closeDialog below does not loop
		// back here.
		super.closeDialog();
	}
	
	
		/**
		 * Routes every other close request through the Cancel path. A successful OK bypasses this
		 * override by calling super.closeDialog itself.
		 */
		@Override
		protected void closeDialog() {
			cancelButton_ActionPerformed();	
		}


		@Override
		protected String getCurrentContext() {
			// No context is supplied for this dialog.
			return null;
		}

	
}
