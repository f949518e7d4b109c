/*
 * Lets the user pick a device definition file and asks the server to import it. The path field is
 * prefilled with the last path approved through the browse button; that path is kept in the shared
 * ObjectStore under one key, and each newly approved path is written back there. On OK the trimmed
 * path must be non-empty and must exist; it is then sent as a synchronous DC_DEV_DEF_IMPORT
 * request. A nonzero error code from the transport or the server is shown as an error. Success
 * shows a notice, reloads device types from the server and closes the dialog. F1 opens the help
 * topic returned by getCurrentContext.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.asndatacenter.AsnDevDefImportReq;
import com.huawei.dc.common.asndatacenter.AsnDevDefImportRsp;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.framework.ObjectStore;
import com.beldatra.iview.util.SyncCommand;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigInteger;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ImportNeTypeFileDialog  extends DCModalDialog
{
	protected JPanel panel;
	protected JLabel importFilePathJLable;
	protected JTextField importFileTextField;
	protected JButton importFilechooseButton;
	public boolean oMBCancelled = false;
	/**
	 * Communication manager captured once in the constructor and used when OK sends the import
	 * request.
	 */
	private BaseCommManager m_oCommManager;
	/**
	   * Max Field Size
	   */
	protected static final int fieldSize = 50;	
	/**
	 * ObjectStore key shared by three places: the field prefill, the chooser's initial selection,
	 * and the save after an approved choice.
	 */
	private static final String IMPORT_NETYPE_SAVE_PATH_KEY = "IMPORT_NETYPE_SAVE_PATH_KEY";
	private static final String INPORT_DIALOG_NAME = "ImportNeTypeFileDialog_importFileTextField"; 
	/**
	 * 构造函数
	 */
	public ImportNeTypeFileDialog() 
	{
		// jbinit must run before addListener, because the listener is attached to the browse
		// button that createComponent creates.
		jbinit();
		addListener();
		
		// F1快捷键帮助信息
        enableHelpKeyValue();
        // Fetched last; it is read only when OK sends the request, after construction has
        // finished.
        m_oCommManager = DCFrameWorkUtil.getCommManager();
	}
	/**
	 * 设置导入窗体
	 */
	public void jbinit() 
	{
		setResizable(false);
		setSize(new Dimension(460,130));
		setTitle(DCFrameWorkUtil.getLocalizedString("IMPORT_NETYPE_FILE"));
		createComponent();
		addComponent();
	}
	/**
	 * 创建导入窗体的components
	 */
	public void createComponent() 
	{
		/**
		    * The panel.
		    */
			panel = new JPanel();
			panel.setLayout(new GridBagLayout());
		/**
		    * The import file jlable.
		    */
		importFilePathJLable = new JLabel(DCFrameWorkUtil.getLocalizedString("IMPORT_NETYPE_FILE") + ":");
		importFilePathJLable.setBackground(Color.black);
		importFilePathJLable.setPreferredSize(new Dimension(180, 20));
		
		/**
		    * The import file text jTextField.
		    */
		importFileTextField = new JTextField();
		importFileTextField.setName(INPORT_DIALOG_NAME);
		importFileTextField.setPreferredSize(new Dimension(190, 22));
		String log_save_path = (String) ObjectStore.getInstance().getObjectInstance(
				IMPORT_NETYPE_SAVE_PATH_KEY);
				// A missing entry leaves the field empty.
				if (null == log_save_path) 
				{
					log_save_path = "";
				}
				importFileTextField.setText(log_save_path);
				
		/**
		    * The import file chooser button.
		    */
			importFilechooseButton = new JButton("...");
			importFilechooseButton.setPreferredSize(new Dimension(22, 22));
			/**
			    * The cancel jbutton.
			    */
			m_oCancelBtn.setPreferredSize(new Dimension(80, 20));
			m_oCancelBtn.setText(DCFrameWorkUtil.getLocalizedString("CANCEL_BUTTON"));
			
			/**
			    * The ok jbutton.
			    */
			m_oOKBtn.setPreferredSize(new Dimension(80, 20));
			m_oOKBtn.setText(DCFrameWorkUtil.getLocalizedString("OK_BUTTON"));
			
			/**
			 * 将确定和取消按钮设置为可获得焦点
			 */
			m_oOKBtn.setFocusable(true);
			m_oCancelBtn.setFocusable(true);
	}
	/**
	 * 将panel和button加入到窗体
	 */
	public void addComponent() 
	{
		 this.setLayout(new GridBagLayout()); 
		 // In the inner panel, the label, field and browse button sit in columns 0 to 2 of a
		 // single row. gridy 3 is the only row used, so it lays out the same as row 0. Only the
		 // field fills horizontally.
		 panel.add(importFilePathJLable, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
                 GridBagConstraints.WEST, GridBagConstraints.NONE,
                 new Insets(5, 5, 0, 0), 0, 0));
		 
		 panel.add(importFileTextField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
		 		 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                 new Insets(5, 0, 0, 0), 0, 0));
		 
		 panel.add(importFilechooseButton, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
                 GridBagConstraints.NORTH, GridBagConstraints.NONE,
                 new Insets(4, 0, 0, 10), 0, 0));
		 // The content pane has two rows: the panel on top, spanning both columns, and OK in
		 // column 0 with Cancel in column 1 below it. OK's weight of 1.0 with NORTHEAST anchoring
		 // pushes both buttons to the right.
		 getContentPane().add(panel, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0,
		                 GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
		                 new Insets(10, 10, 0, 0), 0, 0));
		 
		 getContentPane().add(m_oOKBtn, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 
                 GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, 
                 new Insets(5, 0, 10, 10), 0, 0));
		 
		 getContentPane().add(m_oCancelBtn, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 
                 GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
                 new Insets(5, 0, 10, 10), 0, 0));
	}
	/**
	 * 给按钮添加事件
	 */
	public void addListener() 
	{
		//文件选择按钮事件
		importFilechooseButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				DCFileChooser oImportFileChooser = new DCFileChooser();
				oImportFileChooser.setTitle(DCFrameWorkUtil.getLocalizedString("IMPORT_NETYPE_FILE"));
				oImportFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				oImportFileChooser.setControlButtonsAreShown(true);
				oImportFileChooser.setFileFilter(8192);
				oImportFileChooser.setAcceptAllFileFilterUsed(false);
				
				String	strDefPath = (String) ObjectStore.getInstance().getObjectInstance(IMPORT_NETYPE_SAVE_PATH_KEY);
				// Pre-selects the last saved path only if it still exists on disk; a stale entry
				// is ignored.
				if (null != strDefPath) 
				{
					File dirSave = new File(strDefPath);
					if (dirSave.exists()) 
					{
						oImportFileChooser.setSelectedFile(dirSave);
					}
				}
				int returnValue = oImportFileChooser.showDialog(ImportNeTypeFileDialog.this, 
						ResourceManager.getInstance().getResString("OK"));
				// Cancelling or closing the chooser leaves both the field and the saved path
				// unchanged.
				if (JFileChooser.APPROVE_OPTION != returnValue) 
				{
					return;
				}
				 importFileTextField.setText(oImportFileChooser.getSelectedFile().getAbsolutePath());
				 importFileTextField.setToolTipText(oImportFileChooser.getSelectedFile().getAbsolutePath());
				 // Only a path picked here is saved; a path typed into the field is never stored.
				 ObjectStore.getInstance().putObjectInstance(IMPORT_NETYPE_SAVE_PATH_KEY,importFileTextField.getText());
			}
		});
	
	}
	/**
	 * OK按钮的处理方法
	 */
	@Override
    public void oKButton_ActionPerformed() 
	{
		// Trimming makes a blank entry count as empty, so it triggers the select-file warning
		// instead of reaching the existence check.
		String importPath = importFileTextField.getText().trim();
		boolean bFileValid = isFileAndSizeValid(importPath);
		if (!bFileValid) 
		{
			return;
		}
		//发送命令
		int iErrorCode = sendSynAsnMsgtoServer(importPath);
		// Any nonzero code, whether from the transport or the server response, is shown through
		// ErrorCodeReader, and the dialog stays open for another try.
		if (0 != iErrorCode) 
		{
			DCOptionPane.showMessageDialog(this, 
					ErrorCodeReader.getInstance().getErrorDesc(
                            BigInteger.valueOf(iErrorCode)), ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		//成功后弹出提示框，刷新设备类型并关闭窗体
		
		DCOptionPane.showMessageDialog(this, ResourceManager.getInstance().getResString("OPERTION_SUCCESS"), 
				ResourceManager.getInstance().getResString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
		
		// Device types are reloaded from the server after the user dismisses the notice, and only
		// then is the dialog closed.
		DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeFromDCServer();
		closeDialog();
	}
	

	
	/**
     * 导入网元类型文件，发送同步消息和服务器交互
     *  
     */
    protected int sendSynAsnMsgtoServer(String importPath)
    {
    	
    	 final AsnDevDefImportReq oAsnDevDefImportReq = new AsnDevDefImportReq();
         
    	 // The path is sent as bytes in the platform default charset, because String.getBytes is
    	 // called without one.
    	 oAsnDevDefImportReq.strDevDefFilePath = importPath.getBytes();
         
         final AsnDevDefImportRsp oAsnDevDefImportRsp = new AsnDevDefImportRsp();
         
         int iErrorCode = 0;
         SyncCommand oSyncCommand = new SyncCommand()
         {
        	 
             public Object call() throws Exception
             {
            	 // 通信管理器为空时记录跟踪信息
            	 if(DCFrameWorkUtil.getCommManager() == null )
                 {
            		 // When the framework manager is null this step only logs; the send below
            		 // still uses the manager captured in the constructor.
            		 DCDebugTracer.trace("DC:ImportNeTypeFileDialog:" + "DCFrameWorkUtil.getCommManager( ) is null");
                 }
                 int iErrorCode = m_oCommManager.sendSyncMsg(BaseCommManager
                         .getMSGHead(CMFDCCmdCode.DC_DEV_DEF_IMPORT),
                         oAsnDevDefImportReq, oAsnDevDefImportRsp);
                 return iErrorCode;
             }
         };

         oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
         // A null result is treated as error code -1.
         if (null != oSyncCommand.getResult())
         {
             Object oObject = oSyncCommand.getResult();
             iErrorCode = ((Integer) oObject).intValue();
         }
         else
         {
             iErrorCode = -1;
         }

         if (iErrorCode != 0)
         {
             return iErrorCode;
         }
         // Once the send itself has succeeded, the server's error number in the response decides
         // the outcome; 0 at both steps means the import succeeded.
         iErrorCode = oAsnDevDefImportRsp.oErrorInfo.iErrorNo.intValue();
         if (iErrorCode != 0)
         {
             return iErrorCode;
         }
         return 0;
    }
	
	/**
	 * 选定文件合法性的验证
	 *  
	 */
	protected boolean isFileAndSizeValid(String sFilePath)
	{
		boolean bValid = true;
		// Checks only that the path is non-empty and that it exists; the file's size is not
		// examined, so bValid is still true whenever the end is reached.
		if (sFilePath.equals(""))
		{
			DCOptionPane.showMessageDialog(
					this,
					DCFrameWorkUtil
							.getLocalizedString("PROMPT_SELECT_NETYPE_FILE"),
					DCFrameWorkUtil.getLocalizedString("WARNING"),
					JOptionPane.WARNING_MESSAGE);

			return false;
		}
		File file = new File(sFilePath);
		if (!file.exists())
		{
			DCOptionPane.showMessageDialog(
					this,
					DCFrameWorkUtil
							.getLocalizedString("MSG_IMPORT_DEVICE_FILE_INVALID"),
					DCFrameWorkUtil.getLocalizedString("WARNING"),
					JOptionPane.WARNING_MESSAGE);

			return false;
		}
		return bValid;
	}
	/**
    * 获取当前上下文的帮助信息
    * 
    * @return String 当前上下文的帮助信息
    */
   protected String getCurrentContext()
   {
       // Help topic key handed to DCHelpManager when F1 is bound; a subclass can override this
       // protected method to change it.
       return "HELP_TOPIC_IMPORT_NE_TYPE_FILE";
   }
   /**
    * 实现帮助的方法
    *  
    */
   private void enableHelpKeyValue()
   {
       // Called from the constructor after the components have been added to the content pane.
       DCHelpManager.getInstance().enableF1HelpKey(getContentPane(),
               getCurrentContext());
   }
}
