/*
 * Collects the update-tool path for a task's update-data operation and validates it before the
 * task proceeds. The constructor copies two required-tool flags from UpdateConfigParam, builds
 * absolutely positioned components according to them, then seeds the path from the saved config or
 * from the server's target-version directory. A browse button opens a FileSelectionBrowseDlg
 * registered with this panel, which calls back setFileOrDirectory, and setTextField writes each
 * chosen path to both the read-only field and the config object. validateInput checks the path
 * against the server, then the target version's support, and may disable and deselect other
 * operations of the parent task.
 */
package com.huawei.dc.devicemanagement.deviceoperation.updatedata;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetDirRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirRsp;
import com.huawei.dc.common.asndatacenter.AsnDCTargetVersionInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMTargerVersionDirLst;
import com.huawei.dc.common.components.dialog.IBrowseDlgInterafce;
import com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.text.Collator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/*******************************************************************************
 *  PURPOSE: Provides the UI to take values for configuration of update data operation<br>
 *       of create Task <br>
 ******************************************************************************/
public class UpdateDataPanel extends JPanel implements IBrowseDlgInterafce
{
	private static final long serialVersionUID = 1L;


	/**
	 * Copied once from the config in the constructor; with its partner flag it decides which
	 * components initPanel builds and which branch initDefaultValue takes.
	 */
	private boolean m_bIsDefaultUpdateToolRequired;

	/**
	 * When true, the path text field and browse button exist and validateInput checks the path;
	 * when both flags are false only a no-configuration label is shown.
	 */
	private boolean m_bIsUserDefinedUpdateToolRequired;

	//path of UpdateTool selected
	private JTextField m_oUpdatePathTextField;
	/**
	 * Path returned by getSAMStartingPath in initDefaultValue, kept so updateDataModel(false) can
	 * write it back; it stays null unless both tools are required and default is not selected.
	 */
	private String strUpdatePathTextField;
	private static final String  EMPTY_STRING = "";


	private ResourceManager oResourceManager =  ResourceManager.getInstance();

	private JRadioButton m_DefaultRadioButton;

	//标签：选择要更新的标签
	private JLabel selectTheUpdatingLabel =  new JLabel();

	//label of the file path field
	private JLabel filePath;

	//browse button
	private JButton button = new JButton();


	//object to hold configuration parameter
	protected UpdateConfigParam m_oConfigPara = null;

	private JLabel contentTypeLabel;

	/**
	 * Supplies the target version, device types and supported operation list used for the server
	 * queries and for disabling operations.
	 */
	private ITask m_oParentTask;

	
	public UpdateDataPanel(UpdateConfigParam oConfigPara, ITask oParentTask)
	{
		m_oConfigPara = oConfigPara;
		m_oParentTask = oParentTask;
		m_bIsDefaultUpdateToolRequired = m_oConfigPara.isM_bIsDefaultUpdateToolRequired();
				m_bIsUserDefinedUpdateToolRequired = m_oConfigPara.isM_bIsUserDefinedUpdateToolRequired();
		// Null layout means every child is placed by its fixed setBounds values, so longer texts
		// or added components need new bounds.
		setLayout(null);
		// initPanel must run before initDefaultValue, since the defaults are written into the text
		// field it creates.
		initPanel(); 
		initDefaultValue();
	}

	private void initPanel()
	{	
		
		JPanel panel = new JPanel();
		panel.setName("DeviceOperation_UpdateDataPanel_panel");
		panel.setLayout(null);
		panel.setBounds(20, 16, 295, 135);

		add(panel);
		
		initLabel(panel);

		// Neither flag set means there is nothing to configure, so the else branch shows a fixed
		// message instead of input components.
		if (m_bIsDefaultUpdateToolRequired || m_bIsUserDefinedUpdateToolRequired)
		{						
			initRadioButton(panel);

			if (m_bIsUserDefinedUpdateToolRequired)
			{
				// The text field exists only for a user-defined tool. getTextFieldPath reads
				// it directly.
				m_oUpdatePathTextField = new JTextField();
				m_oUpdatePathTextField.setName("DeviceOperation_UpdateDataPanel_m_oUpdatePathTextField");
				m_oUpdatePathTextField.setBounds(80, 80, 165, 20);
				
				// Read-only, so the path changes only through the browse dialog callback or
				// setTextField.
				m_oUpdatePathTextField.setEditable(false);
				panel.add(m_oUpdatePathTextField);
			}			

			if (m_bIsUserDefinedUpdateToolRequired)
			{				
		
				// Passing this panel registers it as the dialog's callback target, so
				// setFileOrDirectory receives the chosen path.
				initBrowseButton(panel, this);
			}
		}
		else
		{
			contentTypeLabel = new JLabel();
			contentTypeLabel.setBounds(5, 76, 270, 40);
			contentTypeLabel.setText(oResourceManager.getResString("NO_CONFIGURATION_REQUIRED"));
		
			panel.add(contentTypeLabel);
		}
	}
	
	
	
	
		private void initDefaultValue()
		{
			// Only with both tools required does the saved default choice matter; with only a
			// user-defined tool the saved path is shown as is, and without a user-defined tool
			// nothing is filled in.
			if (m_bIsDefaultUpdateToolRequired && m_bIsUserDefinedUpdateToolRequired)
			{
				if (m_oConfigPara.isDefaultSelected())
				{
					if (null != m_DefaultRadioButton)
					{
						m_DefaultRadioButton.setSelected(true);
					}
				}
			
				else{
					// The server starting path is the fallback and a non-empty saved path
					// overrides it below. Example: a saved path tools\a becomes tools/a; no saved
					// path and an empty server path give "/".
					String strUpdateToolPathSelected = getSAMStartingPath();
					strUpdatePathTextField = strUpdateToolPathSelected;
				
							
					if (null != m_oConfigPara.getUpdateToolPathSelected() 
									&& !m_oConfigPara.getUpdateToolPathSelected().equals(EMPTY_STRING))	
					{
						strUpdateToolPathSelected = m_oConfigPara.getUpdateToolPathSelected();
					}
							
						
				strUpdateToolPathSelected = strUpdateToolPathSelected.replace('\\', '/');
				
					String strRootPath = "/";
							if (strUpdateToolPathSelected.equals(EMPTY_STRING))
					{
						strUpdateToolPathSelected = strRootPath;
					}
						
					
					if (null != strUpdateToolPathSelected )
					{
										
						// setTextField also writes the path into the config, so the default counts
						// as a selection even if the user never browses.
						setTextField(strUpdateToolPathSelected);
											
					}
					
				}
			
				
			}
			
			
			else if(m_bIsUserDefinedUpdateToolRequired)
			{
				String strUpdateToolPathSelected = m_oConfigPara.getUpdateToolPathSelected();
				if (null != strUpdateToolPathSelected )
				{
					setTextField(strUpdateToolPathSelected);
				}
			}
			
			
		}

	// this method inits the label, sets its text and bounds and adds it to the panel
	protected void initLabel(JPanel panel)
	{	
				
		selectTheUpdatingLabel.setText(oResourceManager.getResString("SELECT_UPDATE_TO_UPDATE"));
		
		selectTheUpdatingLabel.setBounds(5, 5, 280, 50);
		panel.add(selectTheUpdatingLabel);

	}

	// this method inits the file path label when a user defined update tool is required
	private void initRadioButton(JPanel panel)
	{
		if (m_bIsUserDefinedUpdateToolRequired)
		{
			filePath = new JLabel(oResourceManager.getResString("FILE_PATH"));
			
			
			filePath.setName("DeviceOperation_UpdateDataPanel_oUserDefRadioButton");
			filePath.setBounds(20, 80, 90, 20);
			panel.add(filePath);
		}
	}


	/**
	 * 方法名：updateDataModel
	 */
	public void updateDataModel(boolean isOK)
	{
		// OK stores whatever the field currently shows, and without a field the config keeps its
		// earlier value; any other call writes back the path saved in initDefaultValue, which may
		// be null.
		if(isOK){
			if (null != m_oUpdatePathTextField)
			{
				m_oConfigPara.setSelectedUpdateType(m_oUpdatePathTextField.getText());
			}
							
		}
		else
		{
			m_oConfigPara.setSelectedUpdateType(strUpdatePathTextField);
			
		}
	
	}

	public boolean validateInput()
	{
		// Path checks apply only when a user-defined tool is required and the default button is
		// absent or unselected; otherwise validation goes straight to the version check.
		if (m_bIsUserDefinedUpdateToolRequired
				&& (null == m_DefaultRadioButton || !m_DefaultRadioButton.isSelected()))
		{
			if (m_oUpdatePathTextField.getText().equals(EMPTY_STRING))
			{
				DCOptionPane.showErrorDialog(
						DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
								.getResString("UPDATE_DATA_OPERATION_VALIDATION_FAIL"));
				return false;
			}			
			boolean isDirectory = false;			
			 BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
	        // Asks the server, with message code 43842, to list the chosen path as a directory;
	        // the path bytes use the platform default charset.
	        AsnDCGetDirReq dirGetReq = new AsnDCGetDirReq();
	        dirGetReq.strRootPath = m_oUpdatePathTextField.getText().getBytes();
	        AsnDCGetDirRsp dirRsp = new AsnDCGetDirRsp();
	        int iErrorCode = commManager.sendSyncMsgWithSyncCommand(43842, dirGetReq, dirRsp);
	        // The path counts as a directory only when the call and the response both report error
	        // 0 and the listing holds at least one directory or file; an empty directory or a
	        // failed call leaves isDirectory false.
	        if(iErrorCode == 0 && 0 == dirRsp.oErrorInfo.iErrorNo.intValue()){
		        	
            if(dirRsp.oDirectories.size() > 0 || dirRsp.oFiles.size() > 0){
				isDirectory = true;			 
				} 
			}
			
			
			String fileSuffix = ".zip";
			
			
			// Rejects zip archives and non-empty directories, comparing case-insensitively in the
			// resource locale. Example: /tools/Tool.ZIP lowercases to /tools/tool.zip, which ends
			// with .zip, so an error is shown and false returned.
			if (m_oUpdatePathTextField.getText().toLowerCase(ResourceMng.getInstance().getLocale())
						.endsWith(fileSuffix.toLowerCase(ResourceMng.getInstance().getLocale())) || isDirectory)
			{
				
				
				DCOptionPane
						.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
								.getInstance().getResString(
										"UPDATE_DATA_OPERATION_VALIDATION_FAIL"));
								
				return false;
			}
		}
		
		// Path checks passed or were skipped; the result now depends on whether the server
		// supports the task's target version.
		return validateVerSelected();
	}
	
	
	
	/**
     * 【方法名】：校验选择的目标版本是否支持更新数据操作
     * 
     * 【功能】：当选择更新数据更新操作对应的版本时，查询DCServer中对应版本是否支持更新数据，如果不支持，则进行对
     * 应的弹框提示
     * 
     * @return boolean 校验版本是否成功
     */
    private boolean validateVerSelected()
    {
    	String strUpdateToolPath = "";
        
        // Without a user-defined tool the server query is sent with an empty path.
        if (null != m_oUpdatePathTextField)
        {
            strUpdateToolPath = m_oUpdatePathTextField.getText();
        }
                
                
       
        DeviceType oDevType = m_oParentTask.getSelectedDeviceType();
        String strSelTargetVersion = m_oParentTask.getTargetVersion();
        
        
        
        try
        {
        	// Queries the server through TaskSyncCommController with the device type ID, its
        	// version ID and the tool path; a DCException from it goes to the catch below.
        	List oVersionLst = TaskSyncCommController.getInstance().getVersionInfoFrmServer(
                    oDevType.getDeviceTypeID(), oDevType
                            .getDeviceTypeVersionID(),strUpdateToolPath);
            
            
            int iVersionCount = oVersionLst.size();
            boolean bVerFound = false;
            AsnDCTargetVersionInfo oAsnDCTargetVersionInfo = null;
            for (int i = 0; i < iVersionCount; i++)
            {
                oAsnDCTargetVersionInfo = (AsnDCTargetVersionInfo) oVersionLst.get(i);
                String strSerVersion = new String(oAsnDCTargetVersionInfo.strVersionName);
                // Collator.getInstance() compares by the default locale's rules, and a null target
                // version never matches, so then every version counts as unsupported.
                if((null != strSelTargetVersion)&&(0 == Collator.getInstance().compare(strSelTargetVersion, strSerVersion)))
                {
                    bVerFound = true;
                    break;
                }
            }
            
            // After a break the loop variable holds the matching entry; without a match it holds
            // the last one examined, but it is then not used.
            if (bVerFound)
            {
                handleVerResponse(oAsnDCTargetVersionInfo);
            }
            else
            {
            	ResourceManager oResManager = ResourceManager.getInstance();
            	
            	String strText = oResManager.getResString("UPDATE_OPERATION_NOT_SUPPORTED");
                String strtitle = oResManager.getResString("ERROR_MESSAGE");
                // An unsupported version shows an error message and validation fails.
                DCOptionPane.showMessageDialog(this, strText, strtitle, 0);
                return false;
            }
            
            
        }
        catch (DCException e)
        {
        	
        	// Server errors show the exception text, are traced, and fail validation.
        	DCOptionPane.showMessageDialog(this, e.getMessage(), oResourceManager.getResString("ERROR_MESSAGE"), 0);
        	DCDebugTracer.trace("DC::UpdateDataPanel::validateVerSelected::throw exception::"+e.getMessage());
        	
            return false;
        }
		
		return true;
    }

	
	 /**
     * 【方法名】：根据不同的规则进行提示或锁定相应的按钮
     * 
     * @param oAsnDCTargetVersionInfo 目标版本信息
     * 
     */
    private void handleVerResponse(AsnDCTargetVersionInfo oAsnDCTargetVersionInfo)
    {
    	ResourceManager oResManager = ResourceManager.getInstance();
        String strTitle = null;
        String strText = null;
        // Mode 1 always disables operations 7 and 5 after an information dialog; mode 2 asks first
        // and disables them only when the confirm dialog returns 0; any other mode changes
        // nothing.
        switch (oAsnDCTargetVersionInfo.enDataUpdateMode.value)
        {
        case 1:
            strText = oResManager.getResString("INTERNAL_UPDATE_SUPPORTED");
            strTitle = oResManager.getResString("INFORMATION");
            DCOptionPane.showMessageDialog(this, strText, strTitle, 1);
            
            enabledDataStatus(false, 7);
            enabledDataStatus(false, 5);
           
            break;
        case 2:
            strText = ResourceManager.getInstance().getResString("INTERNAL_EXTERNAL_UPDATE_SUPPORTED");
            strTitle = ResourceManager.getInstance().getResString("CONFIRM");
            int confirm = DCOptionPane.showConfirmDialog(
                    DCFrameWorkUtil.getMainFrame(), strText, strTitle, 0);
            if (confirm == 0)
            {
            	enabledDataStatus(false, 7);
                enabledDataStatus(false, 5);
            }
            

            break;
        default:
            break;
        }
    }

    /**
     * 【方法名】：置灰相应的按钮
     * 
     * @param bEnable true or false
     * @param iOpID 操作ID
     * 
     */
    private void enabledDataStatus(boolean bEnable, int iOpID)
    {
        // Scans the parent task's operations in order: when disabling, the first operation with a
        // matching ID is disabled, deselected and the scan stops; when enabling, the scan
        // continues, so every matching operation is enabled and none is deselected.
        List oOperationLst = m_oParentTask.getSupportedOperation();
        int iOpCount = oOperationLst.size();
        for (int i = 0; i < iOpCount; i++)
        {
            ITaskDeviceOperation oDevOperation = (ITaskDeviceOperation) oOperationLst.get(i);
            if (iOpID == oDevOperation.getOperationId())
            {
                oDevOperation.setEnabled(bEnable);
                if (!bEnable)
                {
                    oDevOperation.setSelected(bEnable);
                    break;
                }
            }
        }
    }



	private void initBrowseButton(JPanel panel,IBrowseDlgInterafce m_oBrowseDlgInstance)
	{	
				
		button.setText(oResourceManager.getResString("BROWSE_DIALOG"));
		
		button.setBounds(260, 80, 22, 20);
		button.setEnabled(true);
		panel.add(button);
		// Each click recomputes the start and root paths, so the dialog follows the task's current
		// target version.
		button.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e)
			{
					String strStartingPath = getSAMStartingPath();
				
				
						String strRootPath;
				
				
				strStartingPath = strStartingPath.replace('\\', '/');
				
					// The root comes from TKCommonUtil; a bare name without separators gets a
					// trailing "/" and backslashes become slashes, so it compares directly with
					// the starting path. Example: data becomes data/, and C:\data becomes C:/data.
					strRootPath = TKCommonUtil.getRootPath();
					

                    // append a separator when the root path has none
                    if (!strRootPath.contains("\\")
                            && !strRootPath.contains("/"))
                    {
                        strRootPath = strRootPath + "/";
                    }

					if (strRootPath.contains("\\"))
					{
						strRootPath = strRootPath.replace('\\', '/');
					
					}
						
					 if (strStartingPath.equals(EMPTY_STRING))
					{
							
						strStartingPath = strRootPath;
					}
		
					// start browsing from the parent directory of the path
					if (!strStartingPath.equals(strRootPath))
					{
						int index = strStartingPath.lastIndexOf("/");
						      
						if(index > 0)
						{
							strStartingPath = strStartingPath.substring(0, index);
						}
							
					}

						
                    try
	    				{	
					// A new dialog per click; creating or configuring it can throw DCException,
					// which is shown by its error code in the handler below.
					FileSelectionBrowseDlg browseDlg = new FileSelectionBrowseDlg(
								false, false, false, "UpdateData");
					browseDlg
								.registBrowseDlgInterface(m_oBrowseDlgInstance);
					browseDlg.setRootDir(strRootPath);
					browseDlg.setDefaultPath(strStartingPath);
					browseDlg.setVisible(true);
					}
					catch(DCException e1)
					{
						DCOptionPane.showErrorDialog(UpdateDataPanel.this,e1.getErrorCode());					
					}
					
			}
			
			
		});
	}
	
	
	/**
	 * 方法名：getSAMStartingPath
	 */
	private String getSAMStartingPath()
	{
		// Builds a target-version directory request for the task's device type and target version
		// and returns the first directory the SAM manager reports.
		String strTargetVersion = m_oParentTask.getTargetVersion(); 
		DeviceType oDeviceType = m_oParentTask.getDeviceType();
		DCDebugTracer.trace("UpdateDataPanel#getSAMStartingPath:"+strTargetVersion);		
		
		AsnDCGetTargetVersionDirReq oAsnDCGetTargetVersionDirReq = new AsnDCGetTargetVersionDirReq();
		
		
		// The IDs pass through their decimal strings because the request fields are BigInteger.
		oAsnDCGetTargetVersionDirReq.iDeviceTypeId = 
							new BigInteger(String.valueOf(oDeviceType.getDeviceTypeID()));
						
		     oAsnDCGetTargetVersionDirReq.iDeviceTypeVersionID =
							new BigInteger(String.valueOf(oDeviceType.getDeviceTypeVersionID()));
						
		     oAsnDCGetTargetVersionDirReq.strTargetVersionName = strTargetVersion.getBytes();
		     oAsnDCGetTargetVersionDirReq.iFileContentType = new BigInteger(String.valueOf(-2));
		     
		    // The patch version name is set, to empty bytes, only when isBMSDomain is true;
		    // otherwise the field is left as constructed.
		    if(m_oParentTask.isBMSDomain())
			{
	        	oAsnDCGetTargetVersionDirReq.strPatchVersionName = EMPTY_STRING.getBytes();
			}

		     
						
			ISAMManager oSAManager = SAMManager.getInstance();
						
			String strPath = EMPTY_STRING;
						
			AsnDCGetTargetVersionDirRsp oAsnDCGetTargetVersionDirRsp	 =
						oSAManager.getAsnSAMGetTargetVersionDir(oAsnDCGetTargetVersionDirReq);
					
		if (oAsnDCGetTargetVersionDirRsp != null)
			{
			AsnSAMTargerVersionDirLst oTargerVersionDirLst =
							oAsnDCGetTargetVersionDirRsp.oTargerVersionDirLst;
					
			// A null response or an empty list leaves the empty string, for which both callers
			// fall back to a root path; only the first entry is used.
			if (0 < oTargerVersionDirLst.size())
			{
						
			strPath = new String((byte[]) oTargerVersionDirLst.get(0));
						
			}
			}
			return strPath;
	}
	 
	public void setTextField(String strPath)
	{
		if (null != m_oUpdatePathTextField)
		{
			m_oUpdatePathTextField.setText(strPath);
				
			m_oUpdatePathTextField.setToolTipText(strPath);
				
			// Caret at 0 keeps the start of a long path visible in the narrow field.
			m_oUpdatePathTextField.setCaretPosition(0);
		}
				
		// The config is updated even when no text field exists.
		m_oConfigPara.setSelectedUpdateType(strPath);
	}

	
	
	public String getTextFieldPath()
	{
		return m_oUpdatePathTextField.getText();
	}


	@Override
	public void setFileOrDirectory(String strFilePath, String strVersion, boolean file)
	{
		// The version and file-flag arguments are ignored; only the chosen path is kept.
		setTextField(strFilePath);
				
	}



}
