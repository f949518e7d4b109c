package com.huawei.dc.sam.view;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfo;
import com.huawei.dc.common.asndatacenter.AsnFileInfo;
import com.huawei.dc.common.asndatacenter.AsnFileLst;
import com.huawei.dc.common.asndatacenter.AsnImportModeEnum;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfoLst;
import com.huawei.dc.common.asndatacenter.AsnSAMFileModifyRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMGetFileDetailsRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMImportFileReq;
import com.huawei.dc.common.asndatacenter.AsnSAMImportFileRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMT2000FileLst;
import com.huawei.dc.common.components.dialog.IBrowseDlgInterafce;
import com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg;
import com.huawei.dc.common.components.dialog.fileselection.IUpdateDestinationListener;
import com.huawei.dc.common.controller.DeviceInfoManagerImplHelper;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.deviceinfo.DeviceTypeNameInfo;
import com.huawei.dc.deviceinfo.DeviceTypeVersionInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.deviceoperation.DevOpObjectStore;
import com.huawei.dc.framework.INotifyTransferProgress;
import com.huawei.dc.framework.XFtpManager;
import com.huawei.dc.sam.SAMFileTransHandler;
import com.huawei.dc.sam.SAMUtil;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.model.ISAMFileInfo;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.beldatra.iview.util.DebugTracer;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.math.BigInteger;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 *This class has SAM file import functionality.
 */

public class SAMFileInfoImportPanel extends AbstractSAMFileInfoImportPanel  implements IBrowseDlgInterafce,DCTreeEventListener, INotifyTransferProgress
{
	private static final long serialVersionUID = 8918138601850432835L;

	
	/**
	 * the size of the File, default is 0.
	 */
	private long m_lFileSize;
	/**
	 * use to collector selected device type name .
	 */
	
	private Map<DeviceTypeNameInfo, List<DeviceTypeVersionInfo>> m_oDeviceTypeMap;
	/**
     * Templete to display number of files imported.
     */
    private String m_strGetFileInfoTemplete = DCFrameWorkUtil.getLocalizedString("SAM_IMPORTING_FILES");
    private SAMFileInfo m_oSelectedSAMFileInfo;
                
    /**
     * Static, so the last browsed folder is shared by every import panel. It lasts until clearPath
     * resets it.
     */
    private static String strLastPath = "";

	 /**
	   * constructor
	   * @param oSAMFileInfoImportDlg
	   * @param iContentTypeCode
	   * @param isTelnet
	   */
	  public SAMFileInfoImportPanel(SAMFileInfoImportDlg oSAMFileInfoImportDlg, int iContentTypeCode, boolean isTelnet)
	  {
		this(oSAMFileInfoImportDlg, iContentTypeCode, isTelnet, null);  
	  }			  
		  
	  /**
	   * constructor
	   * @param oSAMFileInfoImportDlg
	   * @param iContentTypeCode
	   * @param isTelnet
	   * @param oSAMFileInfo
	   */
	  public SAMFileInfoImportPanel(SAMFileInfoImportDlg oSAMFileInfoImportDlg, int iContentTypeCode, boolean isTelnet, SAMFileInfo oSAMFileInfo)
	  {
	  	mIsTelnet = isTelnet;
	  	
	  	m_oSelectedSAMFileInfo = oSAMFileInfo;
	  	
	    m_oSyncObject = new Object();
	    m_iContentTypeCode = iContentTypeCode;
	    // The cancel flag lives on the shared XFtpManager, and a client-file cancel sets it to
	    // true. Each new panel clears it so an earlier cancel cannot abort this panel's transfers.
	    XFtpManager.getInstance().setTransferCancelled(false);
	    m_oSAMFileInfoImportDlg = oSAMFileInfoImportDlg;
	    m_oSAMManager = SAMManager.getInstance();
	    jbInit();
	  }

	/**
	 * Method to apply component changes specific to Import operation.
	 */
	public void updateComponentsForImport()
	{
		m_oDeviceTypeComboBox.setVisible(false);
		m_oDeviceTypeLabel.setVisible(false);
	}

	/**
	 * Method to apply component changes specific to Update operation.
	 */
	public void updateComponentsForUpdate()
	{
		m_oFilePathTextField.setPreferredSize(new Dimension(255,21));
		m_oFilePathTextField.setMinimumSize(new Dimension(255,21));
		m_oFilePathBrowseButton.setVisible(false);
		m_oDeviceTypeComboBox.setVisible(true);
		m_oDeviceTypeLabel.setVisible(true);
		m_oDevPatchVersionTextField.setVisible(true);
		m_oDevPatchVersionTextField.setEditable(false);
		m_oDevicePatchVersionLabel.setVisible(true);
		
		// The update form shows the selected file's values, and its combos are then locked.
		if(null != m_oSelectedSAMFileInfo)
		{
			m_oDeviceTypeComboBox.addItem(m_oSelectedSAMFileInfo.getDeviceTypeInfo());
			m_oContentTypeComboBox.addItem(m_oSelectedSAMFileInfo.getFileType());
			disableFilePath(m_oSelectedSAMFileInfo.getFileName());
			m_oDevVersionTextField.setText(m_oSelectedSAMFileInfo.getCurrentVersion());
			m_oDevPatchVersionTextField.setText(m_oSelectedSAMFileInfo.getPatchVer());
			m_oDescriptionTextArea.setText(m_oSelectedSAMFileInfo.getFileDescription());
		}
		
		disableDeviceType();
		disableContentType();
	}

	/**
	 * Method to get the content type combobox
	 * @return
	 */
	public ComboBoxWithToolTip getContentTypeComboBox()
	{
		return m_oContentTypeComboBox;
	}

	/**
	 * Method to get the device type combo box.
	 * @return
	 */
	public ComboBoxWithToolTip getDeviceTypeComboBox()
	{
		return m_oDeviceTypeComboBox;
	}

	/**
	 * Method to disable the combo box.
	 */
	public void disableDeviceType()
	{
		m_oDeviceTypeComboBox.setEnabled(false);
	}

	/**
	 * Method to disable the content type combobox.
	 */
	public void disableContentType()
	{
		m_oContentTypeComboBox.setEnabled(false);
	}

	/**
	 * Method to disable the select path in the panel.
	 * @param strFilePath
	 */
	public void disableFilePath(String strFilePath)
	{
		m_oFilePathBrowseButton.setEnabled(false);
		m_oFilePathBrowseButton.setVisible(false);
		m_oFilePathLabel.setText(DCFrameWorkUtil.getLocalizedString("SAM_FILENAME_LABEL"));
		m_oFilePathTextField.setText(strFilePath);
		m_oFilePathTextField.setEditable(false);
		m_oFilePathTextField.setDisabledTextColor(Color.GRAY);
		m_oFilePathTextField.setBackground(m_oSAMFileInfoImportDlg.getBackground());
	}

	/**
	 * Method to set the version in the panel.
	 * @param strVersion
	 */
	public void setVersion(String strVersion)
	{
		m_oDevVersionTextField.setText(strVersion);
	}
	/**
	 * Method to set the patch version in the panel.
	 * @param strVersion
	 */
	public void setPatchVersion(String strVersion)
	{
		m_oDevPatchVersionTextField.setText(strVersion);
	}
	/*
	**hide patch version field and patch label
	*/
	public void disablePatchVersion()
	{
		// Either field may already be null after doCleanUp.
		if(null != m_oDevPatchVersionTextField)
		{
			m_oDevPatchVersionTextField.setVisible(false);
		}
		if(null != m_oDevicePatchVersionLabel)
		{
			m_oDevicePatchVersionLabel.setVisible(false);
		}
	}

	/**
	 * Method to set the description in the panel.
	 * @param strDescription
	 */
	public void setDescription(String strDescription)
	{
		m_oDescriptionTextArea.setText(strDescription);
	}

	/**
	 * Method to set the file path in file path text filed.
	 */
	@Override
	public void setFileOrDirectory(String strFilePath, String strVersion, boolean file)
	{
		m_oFilePathTextField.setText(strFilePath);
	}

	/**
	 * This method sets the number of files successfully imported 
	 * for whole version import
	 * @param iTotalFileCount
	 * @param iCompleteFileCount
	 */
	public void setFileProgressInfo(int iTotalFileCount,int iCompleteFileCount)
	{
		// An empty path means the panel has been reset, so count messages arriving afterwards are
		// ignored.
		if(StringUtils.isNullOrEmptyStr(m_oFilePathTextField.getText()))
		{
			DCDebugTracer.trace("skip unwanted sam import file info msg");
			return;
		}
		// The count text is shown only for more than one file. For example, 2 of 5 fills the
		// template with "2" and "5" and resets the bar value to 0.
		if (1 < iTotalFileCount)
		{
			m_oImportFileProgressBar.setValue(0);
			m_oImportFileProgressBar.setText(MessageFormat.format(m_strGetFileInfoTemplete,
								String.valueOf(iCompleteFileCount),
								String.valueOf(iTotalFileCount)));
		}
		m_oImportFileProgressBar.setVisible(true);
	}

	/**
	 * This method is called when the response of get file details request arrived.
	 * This method will update the UI with the provided info.
	 */
	public void processFileDetailsRsp(AsnSAMGetFileDetailsRsp oFileDetailsRsp)
	{
		DCDebugTracer.trace("SAM  method processFileDetailsRsp start");

		synchronized(m_oSyncObject)
		{
			// A details response is treated as stale when the dialog was cancelled or when its
			// file name no longer matches the path field. That happens when the user picked
			// another file meanwhile. Its backend temp files are deleted either way. Only a stale
			// response with error 0 stops here; one with a nonzero error falls through to the
			// error handling below.
			if(m_oSAMFileInfoImportDlg.isCancelButtonClicked()||
				!Collator.getInstance().equals(extractFileName(new String(oFileDetailsRsp.oSAMFileInfo.strFileName)),
							 	extractFileName(m_oFilePathTextField.getPath().trim())) )
			{
				m_oSAMManager.deleteTempFiles(new String(oFileDetailsRsp.oSAMFileInfo.strFileName), m_iReqID );

				if (m_oSAMFileInfoImportDlg.isCancelButtonClicked())
				{
					DCDebugTracer.trace("SAM dialog is closed" );
					return;
				}
				else if(0==oFileDetailsRsp.oErrorInfo.iErrorNo.intValue())
				{
					DCDebugTracer.trace( "SAM dialog is not closed");
					return;
				}
			}

			int iErrorCode = oFileDetailsRsp.oErrorInfo.iErrorNo.intValue();

			//any error other than the tolerated file check codes: show the error and reset the file path
			if( 0 !=iErrorCode
				&& 998244385 != iErrorCode
			  	&& 998244370 != iErrorCode
			  	&& 989859183 != iErrorCode)
			{
				setImportPanelWithoutProgressBar();
				m_oSAMManager.unregisterForFileDetailsNtfn();

			  	// Without a device-type file list the error is shown by its code; with one, the
			  	// helper reports the software check result.
			  	if(null == oFileDetailsRsp.oAsnDevTypeFileInfoList)
				{
					DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg ,
							iErrorCode,
							DCFrameWorkUtil.getLocalizedString("ERROR"),
							JOptionPane.ERROR_MESSAGE);
				}
				else
				{
					SAMFileInfoImportPanelHelper.showErrorForSoftwareCheck(oFileDetailsRsp);
				}

				m_oFilePathTextField.setText("");
				DCFrameWorkUtil.updateUI(this);
			}
			else
			{
				m_strNewFilePath = new String(oFileDetailsRsp.oSAMFileInfo.strFileName);
				m_oDescriptionTextArea.setText(new String(oFileDetailsRsp.oSAMFileInfo.strDescription));			
      
        m_oDevVersionTextField.setText(new String(oFileDetailsRsp.oSAMFileInfo.strVersion));
        m_autoObtainVersion = m_oDevVersionTextField.getText().trim();    
        m_oDevVersionTextField.grabFocus();	

				if(null != oFileDetailsRsp.oSAMFileInfo.strPatchVersion)
				{
					m_oDevPatchVersionTextField.setText(new String(oFileDetailsRsp.oSAMFileInfo.strPatchVersion));
				}				

				// No file list means a single-file response. A list means whole-version files,
				// which fillWholeVersionFileListMap copies into the panel's collections.
				if( null == oFileDetailsRsp.oAsnFileLst)
				{
					setSAMFileInfo(oFileDetailsRsp);
					//hide progress bar
					setImportPanelWithoutProgressBar();
					m_oSAMManager.unregisterForFileDetailsNtfn();

					if(989859183 == iErrorCode
					 	|| 998244385 == iErrorCode)
					{
						DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg ,
													iErrorCode,
													DCFrameWorkUtil.getLocalizedString("INFORMATION"),
													JOptionPane.INFORMATION_MESSAGE);
					}
				}
				else
				{
					List<String> oFileNameLst = new ArrayList<String>(0);

					fillWholeVersionFileListMap(oFileDetailsRsp.oAsnFileLst,oFileNameLst);

					// A whole-version server import with no files found is an error and resets the
					// fields; a client import goes on to copy its files.
					if( !m_bClientFile && 0 >= m_oWholeVersionFileList.size())
					{
						setImportPanelWithoutProgressBar();
						m_oSAMManager.unregisterForFileDetailsNtfn();
						DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
								DCFrameWorkUtil.getLocalizedString("SAM_WHOLE_VERSION_FILES_NOT_FOUND"),
								DCFrameWorkUtil.getLocalizedString("ERROR"),JOptionPane.ERROR_MESSAGE);
						setTextFieldsEmpty();
						return;
					}
					// When names are collected they are shown to the user. On a clean single-file
					// response the fields are also cleared.
					if( !oFileNameLst.isEmpty() )
					{
						// not whole version and no error
						if(!isSelectWholeVersion() && 0 == iErrorCode )
						{
							setTextFieldsEmpty();
						}

						SAMFileInfoImportPanelHelper.displayMessage(oFileNameLst);
					}

					// A whole-version import of a client file returns here without hiding the
					// progress bar or unregistering. The file-details registration and the visible
					// bar stay in place while SAMFileTransHandler copies the listed files from the
					// local folder to the backend folder.
					if (m_bClientFile && isSelectWholeVersion())
					{
						String strSource =SAMFileInfoImportPanelHelper.extractPath(m_oFilePathTextField.getPath());
						String strDest = SAMFileInfoImportPanelHelper.extractPath(new String(oFileDetailsRsp.oSAMFileInfo.strFileName));
						SAMFileTransHandler.getInstance().setSAMFileImportPanel(this);
						SAMFileTransHandler.getInstance().startTransferingFiles(m_oWholeVersionFileList, strSource, strDest);
						return;
	                }
					else	//need to set progress bar not visible
					{
						setImportPanelWithoutProgressBar();
						m_oSAMManager.unregisterForFileDetailsNtfn();
					}		
				}
			}
		}
		DCDebugTracer.trace("DC:: SAM  method processFileDetailsRsp end..");
	}

	/**
	 * Method to removes already imported files from WholeVersionFileListMap.
	 * @param oFileNameLst
	 */
	public void updateWholeVersionFileListMap(List<String> oFileNameLst)
	{
		// Names not present in the map are ignored.
		int iSize = oFileNameLst.size();
		String strFileName = null;

		for (int i = 0; i < iSize; i++)
		{
			strFileName = oFileNameLst.get(i);
			m_oWholeVersionFileListMap.remove(strFileName);
		}
	}
	/**
	 * This method is called when user press cancel button. It cancels the running import
	 * operation or deletes the temporary file downloaded at backend.
	 */
	public void handleCancelBtnActinPerformed()
	{
		DCDebugTracer.trace("SAMFileInfoImportPanel#handleCancelBtnActinPerformed...");

		synchronized(m_oSyncObject)
		{
			DeviceTypeInfo oDevTypeInfo = null;
			
			// Nothing has been requested without a device type, so there is nothing to cancel.
			if(0 == m_oSelectedDeviceTypeList.size())
			{
				return;
			}
			
			oDevTypeInfo = m_oSelectedDeviceTypeList.get(0);

			String  strVersion	  =  m_oDevVersionTextField.getText().toUpperCase().trim();

			ContentType oContentType = null;
			ISAMFileInfo oSAMFileInfo = new SAMFileInfo();
			
			oSAMFileInfo.setDeviceTypeInfo(oDevTypeInfo);
			oSAMFileInfo.setVersion(strVersion);
			oSAMFileInfo.setFileName(m_strNewFilePath);

			// The content type is read only for a single-file import; a whole-version cancel
			// always uses mode 1.
			if (!isSelectWholeVersion())
			{
				oContentType = (ContentType)m_oContentTypeComboBox.getSelectedItem();
			}
			oSAMFileInfo.setFileType(oContentType);

			if (isSelectWholeVersion())
			{
				cancelImportOperation(oSAMFileInfo, 1);
			}
			else
			{
				if (null == oContentType)
				{
					return;
				}
				else if (4 == oDevTypeInfo.getDevDomain() ||
						"DBUPDATE".equals(oContentType.getId()))
				{
					if (4 == oDevTypeInfo.getDevDomain())
					{
						if (m_bClientFile)
						{
							XFtpManager.getInstance().setTransferCancelled(true);
						}
						cancelImportOperation(oSAMFileInfo, 0);
					}
					else if ("DBUPDATE".equals(oContentType.getId()))
					{
						cancelImportOperation(oSAMFileInfo, 2);
					}
				}
				else
				{
				  // Without a backend file path there is nothing to delete; otherwise the temp
				  // files of the current request id are removed.
				  if(!m_strNewFilePath.equalsIgnoreCase(""))
				  {
						m_oSAMManager.deleteTempFiles(m_strNewFilePath, m_iReqID);
				  }
				}
			}
		}
	}
	public void handleUpdateOkBtnAcionPerformed()
	{
		boolean bRetVal = validateFieldsForUpdate();
		if(!bRetVal)
		{
			return;
		}
		boolean bOverwrite=false;
		int iErrorCode = -1;
		String strDescription = m_oDescriptionTextArea.getText().trim();
		String strVersion = m_oDevVersionTextField.getText().toUpperCase().trim();
		if (m_oUseExistingVerCheckBox.isSelected())
		{
			strVersion = (String)m_oDevVersionComboBox.getSelectedItem();
		}
		String strPatchVersion = m_oDevPatchVersionTextField.getText();
		boolean isModifyVersion;
		// Domain 4 never counts as a version change. For other domains, a new version or patch
		// version needs confirmation, and only on a multi-client setup.
		if ((m_oSelectedSAMFileInfo.getDeviceTypeInfo().getDevDomain()!=4)
			&&(!m_oSelectedSAMFileInfo.getVersion().equals(strVersion)
			|| !m_oSelectedSAMFileInfo.getPatchVer().equals(strPatchVersion)))
		{
			isModifyVersion = true;
		}
		else
		{
			isModifyVersion = false;
		}
		int Confirm = 0;
    	if(isModifyVersion&&!DCFrameWorkUtil.getIsSingleClient())
    	{
			Confirm=DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
										DCFrameWorkUtil.getLocalizedString("SAM_MODIFY_VERSION_CONFIRM"),
										DCFrameWorkUtil.getLocalizedString("CONFIRMATION_DIALOG_TITLE"),
										JOptionPane.YES_NO_OPTION);
		}

		// Any answer other than 0 abandons the update.
		if(Confirm!=JOptionPane.YES_OPTION)
		{
			return;
		}
		// The selected object is updated before the request is sent, so it holds the new values
		// even when the request returns null or an error.
		m_oSelectedSAMFileInfo.setVersion(strVersion);
		m_oSelectedSAMFileInfo.setPatchVer(strPatchVersion);
		m_oSelectedSAMFileInfo.setFileDescription(strDescription);
		AsnSAMFileModifyRsp oAsnSAMFileModifyRsp = m_oSAMManager.sendSAMFileModifyReq(m_oSelectedSAMFileInfo,bOverwrite);
		if(null==oAsnSAMFileModifyRsp)
		{
			return;
		}
		m_strNewFilePath = DCCommonUtil.convertByteArrayToStr(oAsnSAMFileModifyRsp.oFileInfo.strFileName);
		iErrorCode = oAsnSAMFileModifyRsp.oErrorInfo.iErrorNo.intValue();
		// This code triggers an overwrite prompt; on 0 the same request is sent again with
		// overwrite set.
		if(SAMConstant.FILE_ALREADY_EXISTS==iErrorCode)
		{
			int iConfirm = -1;
			iConfirm=DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(),
										DCFrameWorkUtil.getLocalizedString("SAM_OVERWRITE_CONFIRNMATION_MESSAGE"),
										DCFrameWorkUtil.getLocalizedString("CONFIRM"),
										JOptionPane.YES_NO_OPTION);
			if(iConfirm!=JOptionPane.YES_OPTION)
			{
				return;
			}
			else if (iConfirm==JOptionPane.YES_OPTION)
			{
				bOverwrite = true;
				oAsnSAMFileModifyRsp = m_oSAMManager.sendSAMFileModifyReq(m_oSelectedSAMFileInfo,bOverwrite);
				if(null==oAsnSAMFileModifyRsp)
				{
					return;
				}
				iErrorCode = oAsnSAMFileModifyRsp.oErrorInfo.iErrorNo.intValue();
			}
		}
		if (0==iErrorCode)
		{
			// Queued on the event thread; the dialog is disposed after the success message call
			// returns.
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public  void	run(){
					DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
									    DCFrameWorkUtil.getLocalizedString("OPERATION_SUCCESSFUL"),
									    DCFrameWorkUtil.getLocalizedString("INFO"),
									    JOptionPane.INFORMATION_MESSAGE);
					m_oSAMFileInfoImportDlg.dispose();}});
		}
		else
		{
			DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,iErrorCode,
					DCFrameWorkUtil.getLocalizedString("ERROR"),
					JOptionPane.ERROR_MESSAGE);

		}
	}
	/**
	 * This method is called when user presses OK or Apply button. This method sends import request request when either OK or Apply button pressed.
	 */
	public void handleOkBtnActinPerformed(boolean oApplyClicked)
	{
		boolean bFlag = validateFields();
		if(!bFlag)
		{
			return;
		}
		
		DeviceTypeInfo oDevTypeInfo = null;
		
		// validateFields has already ensured that at least one device type is selected.
		oDevTypeInfo = m_oSelectedDeviceTypeList.get(0);
		
		// The import goes ahead only after file details have set the backend file path.
		if(!m_strNewFilePath.equalsIgnoreCase(""))
		{
			// Default command code for a single-file import; a whole-version import replaces it
			// with 43975. The same 43919 also keys the client file list in DevOpObjectStore below.
			int iCmdCode = 43919;
			AsnSAMImportFileReq oAsnSAMImportFileReq = getSAMImportReq();

			synchronized(m_oSyncObject)
			{
				// Every notification registration happens before importSoftware is called, so the
				// asynchronous response already has a listener when it arrives. Holding
				// m_oSyncObject keeps a response handler from running before m_iReqID is assigned.
				if (isSelectWholeVersion())
				{
					iCmdCode = 43975;
					m_oSAMManager.registerForWholeVersionImportNtfn(this);
				}
				else if (oDevTypeInfo.isT2000Domain())
				{
					if (m_bClientFile)
					{
						Vector<String> oFileVec = new Vector<String>(1);
						oFileVec.addAll(m_oFileListForSFTP);
                      DevOpObjectStore.getInstance().putObjectInstance(
                                                  43919, oFileVec);

                      XFtpManager.getInstance().setTransferCancelled(false);
                      XFtpManager.getInstance().registerForNotification(43867);
                  }
                  m_oSAMManager.registerForImportFileNtfn(this);
              }
              else if(((ContentType)m_oContentTypeComboBox.getSelectedItem()).getId().
                  equals("DBUPDATE"))
			    {
				  //DBUPDATE FLOW
				  m_oSAMManager.registerForImportFileNtfn(this);
			    }

				try
				{
					m_iReqID = m_oSAMManager.importSoftware(oAsnSAMImportFileReq, iCmdCode);
				}
				catch(DCException e)
				{
					// The helper decides whether to continue. When it returns true, the code below
					// runs as if the request had succeeded.
					boolean iImportSuccess = handImportFileFailed(oDevTypeInfo, iCmdCode, oAsnSAMImportFileReq, e);

					if(!iImportSuccess)
					{
						return;
					}
				}

				// Whole-version, T2000 and DBUPDATE imports finish asynchronously: the panel is
				// locked and a progress bar is shown until processImportFileRsp or
				// processWholeVersionRsp runs. Every other flow treats the return of
				// importSoftware as completion and reports success at once.
				if(isSelectWholeVersion() || oDevTypeInfo.isT2000Domain() ||
				    ((ContentType)m_oContentTypeComboBox.getSelectedItem()).getId().
				    equals("DBUPDATE"))
				{
					enableUseExistingVerCheckBox(false);

					enableComponentsForGettingFileInfo(false);

					setVisibleProgressBar();
					setApplyButtonClicked(oApplyClicked);

					m_oImportFileProgressBar.setText(DCFrameWorkUtil.getLocalizedString("SAM_IMPORTING_FILE"));
				}
				else
				{
					m_oSAMFileInfoImportDlg.setConfirmMessage(false);

					//Operation successfully performed. Press OK button in the Information dialog
					DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
							DCFrameWorkUtil.getLocalizedString("OPERATION_SUCCESSFUL"),
							DCFrameWorkUtil.getLocalizedString("INFO"),
							JOptionPane.INFORMATION_MESSAGE);

					if(!oApplyClicked)
					{
						m_oSAMFileInfoImportDlg.dispose();
					}
					else
					{
						// On Apply, a DMS domain device clears the fields for the next file; other
						// domains only disable Apply.
						if(oDevTypeInfo.isDMSDomain())
						{
							setTextFieldsEmpty();
						}
						else
						{
							if(null != m_oSAMFileInfoImportDlg.getApplyButton())
							{
								//disable apply button
								m_oSAMFileInfoImportDlg.setApplyButtonEnable(false);
							}
						}
					}
				}
			}
			// This runs after the lock is released and for every flow. On Apply the fields are
			// cleared even while an asynchronous import is still pending, except for devices of
			// domain 4.
			if (oApplyClicked	&& 4!=oDevTypeInfo.getDevDomain())
			{
				setTextFieldsEmpty();
			}
		}
	}

	/**
	 * Method to check whethere all the field having proper values or not.
	 * @return
	 */
	public boolean validateFields()
	{
		boolean bRetVal = true;
		// The chosen existing version is copied into the text field first, so the character check
		// below checks the version that will be sent.
		if(m_oUseExistingVerCheckBox.isSelected()) 
		{
			String VersionComboBoxText = (String)m_oDevVersionComboBox.getSelectedItem();
			m_oDevVersionTextField.setText(VersionComboBoxText);
		}
		//Select one device type
		if(0 == m_oSelectedDeviceTypeList.size())
		{
			DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
			DCFrameWorkUtil.getLocalizedString("SAM_ERROR_BLANK_DEVICE_TYPE"));
			bRetVal = false;
			return bRetVal;
		}

		//Select content type
		if(m_oContentTypeComboBox.isEnabled()&&(-1 == m_oContentTypeComboBox.getSelectedIndex()))
		{
			DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
			DCFrameWorkUtil.getLocalizedString("SAM_ERROR_BLANK_CONTENT_TYPE"));
			bRetVal = false;
		}
		else if(0 == m_oFilePathTextField.getText().trim().length())
		{
			DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
					DCFrameWorkUtil.getLocalizedString("SAM_ERROR_BLANK_FILE_PATH"));
			bRetVal = false;
		}
		else if (null != m_oSAMFileInfo && !m_oSAMFileInfo.isHaveMultiDevVer()&& !m_oUseExistingVerCheckBox.isSelected()
				 && 0 == m_oDevVersionTextField.getText().trim().length())
		{
			DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
					DCFrameWorkUtil.getLocalizedString("SAM_ERROR_BLANK_VERSION"));
			bRetVal = false;
		}
        else if ( m_oUseExistingVerCheckBox.isSelected() && (-1 == m_oDevVersionComboBox.getSelectedIndex()))
        {
            DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
                    DCFrameWorkUtil.getLocalizedString("SAM_ERROR_BLANK_VERSION"));
            bRetVal = false;
        }
		else if( !SAMFileInfoImportPanelHelper.isNameValid(m_oDevVersionTextField.getText()) )
		{
			DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
					DCFrameWorkUtil.getLocalizedString("INVALID_CHAR_IN_VERSION"));
			bRetVal = false;
		}

		if ( null != m_oDevPatchVersionTextField && !SAMFileInfoImportPanelHelper.isNameValid(m_oDevPatchVersionTextField.getText()) )
		{
			DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
					DCFrameWorkUtil.getLocalizedString("INVALID_CHAR_IN_PatchVersion"));
			bRetVal = false;
		}
		if( !SAMFileInfoImportPanelHelper.isNameValid(m_oDescriptionTextArea.getText()) )
		{
			DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
					DCFrameWorkUtil.getLocalizedString("INVALID_CHAR_IN_DESCRIPTION"));
			bRetVal = false;
		}

		return bRetVal;
	}

	/**
	 * Method to fill the file list for sftp.
	 * @param oFileList
	 */
	public void setFileListForSFTP(List<String> oFileList)
	{
		m_oFileListForSFTP = oFileList;
	}

	/**
	 * Method to set the file size.
	 * @param lFileSize
	 */
	public void setFileSize(long lFileSize)
	{
		m_lFileSize = lFileSize;
	}

	/**
	 * Method to set the file a client file or not.
	 * @param bFlag
	 */
	public void setClientFile(boolean bFlag)
	{
		m_bClientFile = bFlag;
	}

	/**
	 * This method is used to refresh the data in the panel after import operation is performed
	 */
	public void processImportFileRsp(AsnDCSyncRsp oAsnRsp)
	{
		synchronized(m_oSyncObject)
		{
			// A response is accepted only if it carries the request id of the latest request.
			// Anything else is logged with both ids and dropped, so a late answer to an earlier
			// file cannot update this panel.
			if ((null == oAsnRsp) || (null == oAsnRsp.oReqID) || (m_iReqID != oAsnRsp.oReqID.intValue())) 
			{
				if (null == oAsnRsp) 
				{
					DCDebugTracer.trace("<datacenter>oAsnDCOpertionRsp is null.");
				} 
				else 
				{
					if (null == oAsnRsp.oReqID) 
					{
						DCDebugTracer.trace("<datacenter>oAsnDCOpertionRsp.iRequestID is null");
					} 
					else 
					{
						DCDebugTracer.trace("<datacenter>oAsnDCOpertionRsp.iRequestID is " +										oAsnRsp.oReqID);
					}					
					DCDebugTracer.trace(oAsnRsp.toString());
					DCDebugTracer.trace("<datacenter>the actual request id is " + m_iReqID);					
				}
				return;
			} 	
			
			// The confirm message is switched off before the cancel check, so it is off even when
			// the response is ignored because of a cancel.
			m_oSAMFileInfoImportDlg.setConfirmMessage(false);

			//if user pressed cancel button
			if(m_bIsCancelled)
			{
				return;
			}
			
			DeviceTypeInfo oDevTypeInfo = null;
			ISAMFileInfo oSAMFileInfo = null;

			if(0 == oAsnRsp.oErrorInfo.iErrorNo.intValue())
			{
				int iSize = m_oSelectedDeviceTypeList.size();
				for (int i = 0 ; i < iSize ; i ++)
				{
					oDevTypeInfo = m_oSelectedDeviceTypeList.get(i);
					

					// One SAMFileInfo is built per selected device type. All of them share the
					// file name, version and description shown in the panel.
					oSAMFileInfo = new SAMFileInfo();
					//create SAM file object with the provided details
					oSAMFileInfo.setDeviceTypeInfo(oDevTypeInfo);
					oSAMFileInfo.setFileName(extractFileName(m_oSAMFileInfo.getFileName()));
					oSAMFileInfo.setFileType((ContentType)m_oContentTypeComboBox.getSelectedItem());

					String strVersion = m_oDevVersionTextField.getText().toUpperCase().trim();
					if (m_oUseExistingVerCheckBox.isSelected())
					{
						strVersion = (String)m_oDevVersionComboBox.getSelectedItem();
					}
					strVersion = getVersionNodeForUpdate(strVersion);
					oSAMFileInfo.setVersion(strVersion);
					
					oSAMFileInfo.setFileDescription(m_oDescriptionTextArea.getText().trim());
					oSAMFileInfo.setFileSize(m_oSAMFileInfo.getFileSize());
					
					oSAMFileInfo.setBDVersion(m_oSAMFileInfo.getBDVersion());
					oSAMFileInfo.setPatchVer(m_oDevPatchVersionTextField.getText());
					m_oSAMManager.addSAMFileInfoToDataModel(oSAMFileInfo);
					updateSAMFileInfo(oDevTypeInfo,oSAMFileInfo);
				}

				//hide progress bar
				setImportPanelWithoutProgressBar();

				//display successful operation message
				DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
					  DCFrameWorkUtil.getLocalizedString("OPERATION_SUCCESSFUL"),
					  DCFrameWorkUtil.getLocalizedString("INFO"),
					  JOptionPane.INFORMATION_MESSAGE);

				if(!m_oApplyClicked)
				{
					m_oSAMFileInfoImportDlg.dispose();
				}
				else
				{
					setTextFieldsEmpty();
					if(null != m_oSAMFileInfoImportDlg.getApplyButton())
					{
						//disable apply button
						m_oSAMFileInfoImportDlg.setApplyButtonEnable(false);
					}
				}
			}
			else
			{
				//hide progress bar
				setImportPanelWithoutProgressBar();

				//display error message
				DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
						oAsnRsp.oErrorInfo.iErrorNo.intValue(),
						DCFrameWorkUtil.getLocalizedString("ERROR"),
						JOptionPane.ERROR_MESSAGE);

				setTextFieldsEmpty();
			}
		}
	}

	/**
	 * This method sets the path that is selected at the time of file selection in the tree of
	 * client side
	 */
	public void setClientBrowsePath(String strPath)
	{
		m_strClientBrowsePath = strPath;
	}

	/**
	 * This method sets the path that is selected at the time of file selection in the tree of
	 * server side
	 */
	public void setServerBrowsePath(String strPath)
	{
		m_strServerBrowsePath = strPath;
	}

	/**
	 * This method gets the file size.
	 * @return
	 */
	public long getFileSize()
	{
		return m_lFileSize;
	}

	 /**
	  * This method is made to hide the progress bar and also to
	  * enable the components so that the user can perform the import operations again
	  */
	  public void setImportPanelWithoutProgressBar()
	  {
	      m_oImportFileProgressBar.setVisible(false);
	      enableComponentsForGettingFileInfo(true);
	      loadDevVersionDropDown();
	      // Use existing version is offered only when a device type is selected and the reloaded
	      // version list is not empty.
	      if ( 0!=m_oSelectedDeviceTypeList.size() && 0 != m_oDevVersionComboBox.getItemCount())
	      {
	              enableUseExistingVerCheckBox(true);
	      }
	      else 
	      {
	              enableUseExistingVerCheckBox(false);
	      }
	  }


	/**
	 * This method is used to refresh the data in the panel after whole version
	 * import operation is performed.
	 */
	public void processWholeVersionRsp(AsnSAMImportFileRsp oAsnSAMImportFileRsp)
	{
		synchronized(m_oSyncObject)
		{
			m_oSAMFileInfoImportDlg.setConfirmMessage(false);

			//if user pressed cancel button
			if(m_bIsCancelled)
			{
				return;
			}

			// Every file in a whole-version response is recorded against the first selected device
			// type.
			DeviceTypeInfo oDevTypeInfo = m_oSelectedDeviceTypeList.get(0);
			if(0 == oAsnSAMImportFileRsp.oErrorInfo.iErrorNo.intValue())
			{
				AsnSAMFileInfoLst oAsnSAMFileInfoLst = oAsnSAMImportFileRsp.oFileInfoLst;
				int iSize = oAsnSAMFileInfoLst.size();

				for(int i = 0; i < iSize; i++)
				{
					AsnSAMFileInfo oAsnSAMFileInfo = (AsnSAMFileInfo)oAsnSAMFileInfoLst.get(i);
					ISAMFileInfo oSAMFileInfo = SAMUtil.getInstance().fillFileInfoObject(
								oDevTypeInfo.getDevTypeID(),oDevTypeInfo.getDevTypeVersionId(), oAsnSAMFileInfo);
					
				  	m_oSAMManager.addSAMFileInfoToDataModel(oSAMFileInfo);
					updateSAMFileInfo(oDevTypeInfo,oSAMFileInfo);
                }

				//hide progress bar
				setImportPanelWithoutProgressBar();

				// display successful operation message
				DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
				DCFrameWorkUtil.getLocalizedString("OPERATION_SUCCESSFUL"),
				DCFrameWorkUtil.getLocalizedString("INFO"),
				JOptionPane.INFORMATION_MESSAGE);

				if(!m_oApplyClicked)
				{
					m_oSAMFileInfoImportDlg.dispose();
				}
				else
				{
					setTextFieldsEmpty();
					if(null != m_oSAMFileInfoImportDlg.getApplyButton())
					{
						//disable apply button
						m_oSAMFileInfoImportDlg.setApplyButtonEnable(false);
					}
				}
			}
			else
			{
				//hide progress bar
				setImportPanelWithoutProgressBar();

				// display error message
				DCOptionPane.showMessageDialog(m_oSAMFileInfoImportDlg,
				oAsnSAMImportFileRsp.oErrorInfo.iErrorNo.intValue(),
				DCFrameWorkUtil.getLocalizedString("ERROR"),
				JOptionPane.ERROR_MESSAGE);

				setTextFieldsEmpty();
			}
		}
	}

	/**
	 * @see com.huawei.dc.common.framework.interfaces.DCTreeEventListener#onTreeInit(com.huawei.dc.common.framework.event.DCEventObject)
	 */
	@Override
	public void onTreeInit(DCEventObject eventObject)
	{
	}

	/**
	 *  This method will be called on selecting a tree node. It updates the list of selected
	 *  device types according to the node type and its selection state.
	 */
	@Override
	public void onTreeNodeSelection(DCEventObject oEventObject)
	{
		if(null == m_oDeviceTypeMap)
		{
			return;
		}

		if( !(oEventObject.getSource() instanceof SAMImportTreeNodeInfo))
		{
			return;
		}

		SAMImportTreeNodeInfo oTreeNodeInfo = (SAMImportTreeNodeInfo)oEventObject.getSource();

		// node types: 1 series, 2 device type, 3 device type version
		if(1 == oTreeNodeInfo.getNodeType())
		{
			String sSeriesID = oTreeNodeInfo.getNodeName();
			String[] sDevTypeIDs = DeviceInfoManagerImplHelper.getSupportDevTypeIDs(sSeriesID);
			int iSize = 0;
			List<DeviceTypeVersionInfo> oDevTypeVerInfoList = null;
			boolean bFinishFlag = true;

			for(String sDevTypeID : sDevTypeIDs)
			{
				//	get the device type info
				Set keySet = m_oDeviceTypeMap.keySet();
				Iterator<DeviceTypeNameInfo> itor = keySet.iterator();
				DeviceTypeNameInfo oDevTypeNameInfo = null;
				String sDestID = "";

				while (itor.hasNext())
				{			
					oDevTypeNameInfo = itor.next();

					if (null == oDevTypeNameInfo)
					{
						continue;
					}

					// Series device type ids arrive as strings, so each map key's numeric id is
					// turned into a string before comparing.
					sDestID = "" + oDevTypeNameInfo.getDevTypeId();

					if (sDevTypeID.equals(sDestID))
					{
						oDevTypeVerInfoList = m_oDeviceTypeMap.get(oDevTypeNameInfo);
						iSize = oDevTypeVerInfoList.size();
						DeviceTypeInfo oDevTypeInfo = null;
						DeviceTypeVersionInfo oDevTypeVerInfo = null;

						for(int i = 0; i < iSize; i++)
						{
							oDevTypeVerInfo = oDevTypeVerInfoList.get(i);

							int iDevTypeID = oDevTypeVerInfo.getDevTypeNameInfo().getDevTypeId();
							int iDevTypeVerID = oDevTypeVerInfo.getVersionId();
							oDevTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(iDevTypeID,iDevTypeVerID);

							// Selection state 0 adds, state 2 removes, and any other state leaves
							// the list unchanged. The patch field and curDevTypeInfo are updated
							// in every case, and curDevTypeInfo ends on the last version
							// processed.
							if(0 == oTreeNodeInfo.getSelectedState())
							{
									// bFinishFlag is reassigned only when entries are being added.
									// An entry that addToSelectedDeviceTypeList rejects is removed
									// again, so a series selection keeps only the versions that
									// were accepted.
									bFinishFlag=addToSelectedDeviceTypeList(oTreeNodeInfo,oDevTypeInfo);
							}
							else if(2 == oTreeNodeInfo.getSelectedState())
							{
								m_oSelectedDeviceTypeList.remove(oDevTypeInfo);
							}
							if (!bFinishFlag)
							{
								m_oSelectedDeviceTypeList.remove(oDevTypeInfo);
							}
							updatePatchVersionFiled(oDevTypeInfo);
							curDevTypeInfo = oDevTypeInfo;
						}
					}
				}
			}
		}
		else if(2 == oTreeNodeInfo.getNodeType())
		{
			//	get the device type version info of current selected device type
			DeviceTypeNameInfo oDevTypeNameInfo = oTreeNodeInfo.getDeviceTypeNameInfo();
			List<DeviceTypeVersionInfo> oDevTypeVerInfoList = m_oDeviceTypeMap.get(oDevTypeNameInfo);
			int iSize = oDevTypeVerInfoList.size();
			DeviceTypeInfo oDevTypeInfo = null;
			DeviceTypeVersionInfo oDevTypeVerInfo = null;

			for(int i = 0; i < iSize; i++)
			{
				oDevTypeVerInfo = oDevTypeVerInfoList.get(i);

				int iDevTypeID = oDevTypeVerInfo.getDevTypeNameInfo().getDevTypeId();
				int iDevTypeVerID = oDevTypeVerInfo.getVersionId();
				oDevTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(iDevTypeID,iDevTypeVerID);

				if(0 == oTreeNodeInfo.getSelectedState())
				{
					addToSelectedDeviceTypeList(oTreeNodeInfo,oDevTypeInfo);
				}
				else if(2 == oTreeNodeInfo.getSelectedState())
				{
					m_oSelectedDeviceTypeList.remove(oDevTypeInfo);
				}
				updatePatchVersionFiled(oDevTypeInfo);
				
				curDevTypeInfo = oDevTypeInfo;
			}
		}
		else if(3 == oTreeNodeInfo.getNodeType())
		{
			DeviceTypeVersionInfo oDevTypeVerInfo = oTreeNodeInfo.getDeviceTypeVersionInfo();
			int iDevTypeID = oDevTypeVerInfo.getDevTypeNameInfo().getDevTypeId();
			int iDevTypeVerID = oDevTypeVerInfo.getVersionId();
			DeviceTypeInfo oDevTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDeviceTypeInfo(iDevTypeID,iDevTypeVerID);

			if(0 == oTreeNodeInfo.getSelectedState())
			{
				addToSelectedDeviceTypeList(oTreeNodeInfo,oDevTypeInfo);
			}
			else if(2 == oTreeNodeInfo.getSelectedState())
			{
				m_oSelectedDeviceTypeList.remove(oDevTypeInfo);
			}
			updatePatchVersionFiled(oDevTypeInfo);
			
			curDevTypeInfo = oDevTypeInfo;
		}
		else
		{
			return;
		}

		// The content types are refreshed after every handled node type. An unknown node type
		// returns above without a refresh.
		updateContentTypeComboBox();
	}
    private void updateSAMFileInfo(DeviceTypeInfo oDeviceTypeInfo,
    		                       ISAMFileInfo oSAMFileInfo)
    {
    	SoftwareArchiveMgmtPanel oSWMgtPanel = DCFrameWorkUtil.getDCModuleManager().getSoftwareArchMgrPanel();
    	if(null != oSWMgtPanel)
    	{
    		oSWMgtPanel.updateSAMFileInfo(oDeviceTypeInfo,oSAMFileInfo);
    	}
    }    

	/**
	 * this method to refresh ContentTypeComBox
	 *
	 */
	public void updateContentTypeComboBox()
	{
		// With no device type or no content type, the browse, version, description, OK and Apply
		// controls are disabled.
		int iSize = m_oSelectedDeviceTypeList.size();

		if(0 != iSize)
		{
			fillContentTypeComboBox();
		}
		else
		{
			m_oContentTypeComboBox.removeAllItems();
		}

		// if no content type then disable the field and OK and apply buttons
		if(0 == m_oContentTypeComboBox.getItemCount())
		{
			disableContentType();
			m_oFilePathBrowseButton.setEnabled(false);
			m_oDevVersionComboBox.setEnabled(false);
			m_oDevVersionTextField.setEnabled(false);
			m_oDescriptionTextArea.setEnabled(false);
			m_oSAMFileInfoImportDlg.setOkButtonEnable(false);
			m_oSAMFileInfoImportDlg.setApplyButtonEnable(false);
		}
		else
		{
			m_oContentTypeComboBox.setEnabled(true);
			m_oFilePathBrowseButton.setEnabled(true);
			m_oDevVersionComboBox.setEnabled(true);
			m_oDevVersionTextField.setEnabled(true);
			m_oDescriptionTextArea.setEnabled(true);
			m_oSAMFileInfoImportDlg.setOkButtonEnable(true);
			m_oSAMFileInfoImportDlg.setApplyButtonEnable(true);
		}
		// A panel opened from the backup image dialog keeps the content type locked even when
		// items exist.
		if (getIsFromBackImageDlg())
		{
			m_oContentTypeComboBox.setEnabled(false);
		}
	}
	/**
	 * When true, updateContentTypeComboBox keeps the content type combo disabled.
	 */
	private boolean bisFromBackupDlg = false;
	public void setFromBackImageDlg(boolean m_bisFromBackupDlg)
	{
		bisFromBackupDlg = m_bisFromBackupDlg;
	}

	public boolean getIsFromBackImageDlg()
	{
		return bisFromBackupDlg;
	}



	/**
	 * This method sets the device type list of the selected devices in the tree.
	 * @param oDevTypeInfoList
	 */
	public void setDeviceTypeList(List<DeviceTypeInfo> oDevTypeInfoList)
	{
		// Appends to the current selection rather than replacing it.
		m_oSelectedDeviceTypeList.addAll(oDevTypeInfoList);
	}

	/**
	 * This method collects the device type name information for further use.
	 * @param oDeviceTypeMap associated device type names information.
	 */
	public void setDeviceTypeMap(SortedMap<DeviceTypeNameInfo, List<DeviceTypeVersionInfo>>  oDeviceTypeMap)
	{
		m_oDeviceTypeMap	  = oDeviceTypeMap;
	}

	/**
	 * This method collects the SAMFileInfoTreePanel for further use.
	 * @param fileInfoTreePanel associated SAMFileInfoTreePanel.
	 */
	public void setSAMFileInfoTreePanel(SAMFileInfoTreePanel fileInfoTreePanel)
	{
		m_oSAMFileInfoTreePanel		=fileInfoTreePanel;
	}

	/**
	 * This method is used to enable or disable the Device version text field and Description text areas
	 * @param bEnable (true to enable field, false to disable field)
	 */
	public void setVersionComponnetState(boolean bEnable)
	{
		m_oDevVersionTextField.setEnabled(bEnable);
		m_oDescriptionTextArea.setEnabled(bEnable);
	}

	/**
	 * After closing of SAM dialog it will releases all the resource.
	 */
	public void doCleanUp()
	{
		// After this the panel must not be used; the handlers dereference these fields.
		m_oFilePathLabel = null;
		m_oFilePathLabel_Asterisk = null;
		m_oDeviceTypeLabel = null;
		m_oDeviceVersionLabel = null;
		m_oDeviceVersionLabel_Asterisk = null;
		m_oContentTypeLabel = null;
		m_oContentTypeLabel_Asterisk = null;
		m_oDescriptionLabel = null;
		m_oFilePathTextField = null;
		m_oDevVersionTextField = null;
		m_oDevVersionComboBox = null;
		m_oDevVersionTextFilter = null;
		m_oDescriptionTextArea = null;
		m_oDescriptionTextFilter = null;
		m_oDeviceTypeComboBox = null;
		m_oContentTypeComboBox = null;
		m_oUseExistingVerCheckBox = null;

		m_oFilePathBrowseButton = null;
		m_oImportFileProgressBar = null;
		m_strNewFilePath = null;
		m_oSAMFileInfo = null;
		m_oFileListForSFTP = null;
		m_strServerBrowsePath = null;
		m_strClientBrowsePath = null;
		m_oWholeVersionFileList = null;
		m_oWholeVersionFileListMap = null;
		m_oSelectedDeviceTypeList = null;
		m_oDeviceTypeMap = null;
		m_oSAMFileInfoTreePanel = null;
		m_oDevicePatchVersionLabel = null;
		m_oDevPatchVersionTextField = null;
		
	}

	/** This method sets the operation ID for content type
	 * @param iOperationID
	 */
	public void setOperationIDForContentType(int iOperationID)
	{
		m_iOperationID = iOperationID;
	}

	/**
	 * Capture get file details request based on the file type selected and
	 * the device version selected.
	 */
	private boolean getFileDetails(boolean bIsClientFile)
	{
		boolean bIsGetFileDetailsOk = false;
		String strFilePath = m_oFilePathTextField.getText().trim();
		// The path always reaches the backend with forward slashes.
		strFilePath = strFilePath.replace('\\', '/');

		// when isClientFile is true then register for transfer notification
		if (bIsClientFile)
		{
			Vector<String> oFileVec = new Vector<String>(1);
			oFileVec.add(strFilePath);
			DevOpObjectStore.getInstance().putObjectInstance(
					0, oFileVec);
			XFtpManager.getInstance().registerForNotification(
					43867);
			DCOptionPane.showMessageDialog(this, DCFrameWorkUtil
					.getLocalizedString("SAM_COPY_FILE_SUGGESTION"),
					DCFrameWorkUtil.getLocalizedString("SUGGESTION"),
					JOptionPane.INFORMATION_MESSAGE);
		}
		synchronized (m_oSyncObject)
		{
			m_oSAMManager.registerForFileDetailsNtfn(this);
			int iContentType = 0;
			int iWholeVersion;
			if (!isSelectWholeVersion())
			{
				iContentType = ((ContentType) m_oContentTypeComboBox
						.getSelectedItem()).getContentTypeCode();
				iWholeVersion = 0;
			}
			else
			{
				iWholeVersion = 1;
			}
			// Every details request gets a new id. Later temp-file deletes, cancels and
			// import-response checks all use this id.
			m_iReqID = DCFrameWorkUtil.generateRequestId();
			try
			{
				m_oSAMManager.getSAMFileDetails(m_iReqID, bIsClientFile,
						strFilePath, m_oSelectedDeviceTypeList, iContentType,
						iWholeVersion);
				bIsGetFileDetailsOk = true;
			}
			catch (DCException e)
			{
				if (bIsClientFile)
				{
					XFtpManager.getInstance().unregisterForNotification(
							43867);
				}
				// On failure the path is cleared, false is returned and the panel stays editable
				// with no progress bar.
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
						e.getMessage(), DCFrameWorkUtil
								.getLocalizedString("ERROR"),
						JOptionPane.ERROR_MESSAGE);
				m_oFilePathTextField.setText("");
				return bIsGetFileDetailsOk;
			}

			enableUseExistingVerCheckBox(false);
			enableComponentsForGettingFileInfo(false);
			setVisibleProgressBar();
			m_oImportFileProgressBar.setText(DCFrameWorkUtil
					.getLocalizedString("SAM_GETTING_FILE_INFO"));
			return bIsGetFileDetailsOk;
		}
	}

	private FileSelectionBrowseDlg openFileBrowseDlg(
			ContentType oContentType) throws DCException
	{
		if (0 != m_oSelectedDeviceTypeList.size())
		{
			DeviceTypeInfo oDeviceTypeInfo = m_oSelectedDeviceTypeList.get(0);
			int iSAMOperId = 0;
			// The operation id starts at 4 for the T2000 domain. Whole version (1), DBUPDATE (2)
			// and PACKETTOOL (3) then override it, so for example a T2000 DBUPDATE import opens
			// with 2.
			if (oDeviceTypeInfo.isT2000Domain())
			{
				iSAMOperId = 4;
			}

			if(isSelectWholeVersion())
			{
				iSAMOperId = 1;
			}
			else if(((ContentType)m_oContentTypeComboBox.getSelectedItem()).
									getId().equals("DBUPDATE"))
			{
				//DBUPDATE FLOW
				iSAMOperId = 2;
			}
			else if(((ContentType)m_oContentTypeComboBox.getSelectedItem()).getId().
							equals("PACKETTOOL"))
			{
				//PACKETTOOL FLOW
			    iSAMOperId = 3;
			}

			String strContentType = "";
			if (null != oContentType && !isSelectWholeVersion())
			{
				strContentType = oContentType.getId();
			}
			//Display File Path Browse Dialog
			FileSelectionBrowseDlg oFilePathBrowseDlg = new SAMFileSelectBrowseDlg(oDeviceTypeInfo, iSAMOperId,strContentType,strLastPath );
			oFilePathBrowseDlg.setTitle(DCFrameWorkUtil.getLocalizedString(
								"SAM_IMPORT_SELECT_FILE_TITLE"));
			oFilePathBrowseDlg.registBrowseDlgInterface(this);
			oFilePathBrowseDlg.setVisible(true);
			return oFilePathBrowseDlg;
		}
		return null;
	}

	/**
	 * This method gets called when the browse button is pressed. It opens the "Select a file"
	 * dialog and, once a file is selected, sends the get file details request.
	 */
	@Override
	protected void browseBtnActionPerformed()
	{
		ContentType oContentType =  (ContentType)m_oContentTypeComboBox.getSelectedItem();
	
		// A content type is required only while its combo is enabled.
		if(m_oContentTypeComboBox.isEnabled()&&(null == oContentType || 0 == oContentType.toString().length()))
		{
			//Select content type
			DCOptionPane.showErrorDialog(m_oSAMFileInfoImportDlg,
				DCFrameWorkUtil.getLocalizedString("SAM_ERROR_BLANK_CONTENT_TYPE"));
			return;
		}
		
		try
		{
			// Replacing an existing selection needs confirmation. The previous request's temp
			// files are then deleted before the fields are cleared.
			if (0 != m_oFilePathTextField.getText().trim().length())
			{
				int iSelectedOption = DCOptionPane.showConfirmDialog(
								m_oSAMFileInfoImportDlg,
								DCFrameWorkUtil.getLocalizedString("SAM_DEVICE_TYPE_CHANGE_CONFIRM"),
								DCFrameWorkUtil.getLocalizedString("SAM_DEVICE_TYPE_CHANGE_CONFIRM_TITLE"),
								JOptionPane.YES_NO_OPTION);
				if (JOptionPane.YES_OPTION != iSelectedOption)
				{
					return;
				}
				DCDebugTracer.trace("SAMFileInfoImportPanel#browseBtnActionPerformed...");
				
				 m_oSAMManager.deleteTempFiles(m_strNewFilePath, m_iReqID);
				
				setTextFieldsEmpty();
				m_strClientBrowsePath = "";
				m_strServerBrowsePath = "";
			}
			else
			{
				//when there are no files selected.
				m_strClientBrowsePath = "";
				m_strServerBrowsePath = "";
			}

			FileSelectionBrowseDlg oFilePathBrowseDlg = openFileBrowseDlg(oContentType);
			// The browse dialog above has already been given the old strLastPath. Updating it now
			// from the newly chosen file means the next browse, in this or any other panel, opens
			// in that folder. A cancelled browse leaves the field empty and the stored path
			// unchanged.
			if (m_oFilePathTextField.getPath().length()>0)
			{
				strLastPath = FileUtil.getPath(m_oFilePathTextField.getPath());
			}
					
			if (0 != m_oSelectedDeviceTypeList.size())
			{
				DeviceTypeInfo oDeviceTypeInfo = m_oSelectedDeviceTypeList.get(0);
				
				// openFileBrowseDlg returns null only when no device type is selected, which the
				// check above rules out before isOKOption is called.
				if (!oFilePathBrowseDlg.isOKOption())
				{
					return;
				}

				// file name validation
				try
				{
					// Only the name part of the chosen path is checked. On an exception the field
					// is cleared, so the empty-path check below skips the details request.
					String strFileName = m_oFilePathTextField.getPath();
					File oFile = new File(strFileName);
					strFileName = oFile.getName();
					boolean bisValidFileName = SAMFileInfoImportPanelHelper.isNameValidFileName(strFileName);
					if(!bisValidFileName)
					{
						DCOptionPane.showMessageDialog(this,DCFrameWorkUtil.getLocalizedString("INVALID_FILE_NAME")
							,DCFrameWorkUtil.getLocalizedString("ERROR"),JOptionPane.ERROR_MESSAGE);
						m_oFilePathTextField.setText("");
						return;
					}

				}
				catch(Exception e)
				{
					DCOptionPane.showMessageDialog(this,DCFrameWorkUtil.getLocalizedString("INVALID_FILE_NAME")
						,DCFrameWorkUtil.getLocalizedString("ERROR"),JOptionPane.ERROR_MESSAGE);
					m_oFilePathTextField.setText("");
					DebugTracer.trace(e.getMessage());
				}	
				
				String strPath = m_oFilePathTextField.getText().trim();
				if (!Collator.getInstance().equals(strPath , ""))
				{
					// With several clients, the browse dialog's destination decides whether the
					// file is local to the client. On a single client, domain 4 keeps the previous
					// m_bClientFile value, and every other domain is forced to a server file.
					if (!DCFrameWorkUtil.getIsSingleClient())
					{
						m_bClientFile = IUpdateDestinationListener.DESTINATION_NMS_CLIENT.equals(oFilePathBrowseDlg.getDestination());
					}
					else if(4 !=oDeviceTypeInfo.getDevDomain())
					{
						m_bClientFile = false;
					}
					
					m_oImportFileProgressBar.setDestination(oFilePathBrowseDlg.getDestination());
					getFileDetails(m_bClientFile);
					m_oSAMFileInfoImportDlg.setApplyButtonEnable(false);
					DeviceTypeInfo devType = null;
					if (null != m_oSelectedDeviceTypeList)
					{
						devType = m_oSelectedDeviceTypeList.get(0);
					}
					updatePatchVersionFiled(devType);
				}
			}
		}
		catch (DCException e)
		{
			DCDebugTracer.trace(e);
		}
	}

    /**
     * Values last put into an import request by getSAMImportReq; empty until the first request.
     */
    private String strSamVersion = "";
    private String strSamPatchVer = "";
    
	/**
	 * Creates the SAM import request based on the file info, selected device type, content type etc 
	 * and returns SAM import request.
	 * @return oAsnSAMImportFileReq -contains SAM import request.
	 */
	private AsnSAMImportFileReq getSAMImportReq()
	{
		AsnSAMImportFileReq oAsnSAMImportFileReq = new AsnSAMImportFileReq();
		int iImportMode = 0;
		DeviceTypeInfo oDevTypeInfo = null;
		String strPatchVer = "";

		int iDevTypeSize =m_oSelectedDeviceTypeList.size();

		for (int i=0;i<iDevTypeSize;i++)
		{
			//oDevTypeInfo contains select device type information
			oDevTypeInfo = m_oSelectedDeviceTypeList.get(i);

			//add selected device type id and version id to the request
			AsnDevTypeIdInfo oAsnDevTypeIdInfo = new AsnDevTypeIdInfo();
			oAsnDevTypeIdInfo.iDevTypeId = BigInteger.valueOf(oDevTypeInfo.getDevTypeID());
			oAsnDevTypeIdInfo.iDevTypeVerId = BigInteger.valueOf(oDevTypeInfo.getDevTypeVersionId());
			oAsnSAMImportFileReq.oAsnSAMFileInfo.oDevTypeIdInfoList.add(oAsnDevTypeIdInfo);
		}

		//add filename to SAM file info struct
		oAsnSAMImportFileReq.oAsnSAMFileInfo.oFileInfo.strFileName = m_strNewFilePath.getBytes();
		//add description to SAM file info struct
		oAsnSAMImportFileReq.oAsnSAMFileInfo.oFileInfo.strDescription= m_oDescriptionTextArea.getText().trim().getBytes();
		//add version to SAM file info struct
		String strVersion =  m_oDevVersionTextField.getText().toUpperCase().trim();
		if (m_oUseExistingVerCheckBox.isSelected())
		{
			strVersion = (String)m_oDevVersionComboBox.getSelectedItem();
		}
		strVersion = getVersionNodeForUpdate(strVersion);
        strSamVersion = strVersion;
		oAsnSAMImportFileReq.oAsnSAMFileInfo.oFileInfo.strVersion = strVersion.getBytes();
		//add PatchVersion to SAM file info struct
		strPatchVer = m_oDevPatchVersionTextField.getText().trim();
        strSamPatchVer = strPatchVer;
		oAsnSAMImportFileReq.oAsnSAMFileInfo.oFileInfo.strPatchVersion = strPatchVer.getBytes();
		
		//When a version file is packaged into multiple files,only one version can be saved or
		//different or same versions can be saved.
		if (null !=m_oSAMFileInfo)
		{
			// A file packaged with several device versions takes its version from
			// oDevVersionComboBox and sends an empty BD version. strSamVersion above keeps the
			// version chosen before this override.
			if (m_oSAMFileInfo.isHaveMultiDevVer())
			{
				strVersion = (String)oDevVersionComboBox.getSelectedItem();
				//add version to SAM file info struct
				oAsnSAMImportFileReq.oAsnSAMFileInfo.oFileInfo.strVersion = strVersion.getBytes();
				//add BDversion to SAM file info struct
			  	oAsnSAMImportFileReq.oAsnSAMFileInfo.oFileInfo.strBDVersion = "".getBytes();
			}
			else
			{
				//add BDversion to SAM file info struct
			  	oAsnSAMImportFileReq.oAsnSAMFileInfo.oFileInfo.strBDVersion = m_oSAMFileInfo.getBDVersion().getBytes();
			}
		} 
		else
		{
			//add BDversion to SAM file info struct
		  	oAsnSAMImportFileReq.oAsnSAMFileInfo.oFileInfo.strBDVersion = "".getBytes();
		}

		oAsnSAMImportFileReq.oAsnSAMFileInfo.oSAMT2000FileLst = new AsnSAMT2000FileLst();

		// A whole-version request sends file type 0, size "0" and import mode 1. Its real file
		// list comes from m_oWholeVersionFileListMap below. A single-file request requires
		// m_oSAMFileInfo to be set.
		if (isSelectWholeVersion())
	    {
			//add filetype to SAM file info struct
			oAsnSAMImportFileReq.oAsnSAMFileInfo.oFileInfo.iFileType = BigInteger.valueOf(0L);
			//add file size to SAM file info struct
			String strFileSize="0";
			oAsnSAMImportFileReq.oAsnSAMFileInfo.oFileInfo.strSize = strFileSize.getBytes();

			//import mode for whole version file
			iImportMode = 1;

		}
		else
		{
			//add filetype to SAM file info struct
			oAsnSAMImportFileReq.oAsnSAMFileInfo.oFileInfo.iFileType =
									BigInteger.valueOf(m_oSAMFileInfo.getFileType().getContentTypeCode());
			//add file size to SAM file info struct
			oAsnSAMImportFileReq.oAsnSAMFileInfo.oFileInfo.strSize = m_oSAMFileInfo.getFileSize().getBytes();
			//import mode for normal files
			iImportMode = 0;
		}
		AsnImportModeEnum oAsnImportModeEnum = new AsnImportModeEnum();
		oAsnImportModeEnum.value = iImportMode;
		oAsnSAMImportFileReq.oAsnSAMFileInfo.enImportMode = oAsnImportModeEnum;
		//add File list for  T2000 model devices
		//add whole version filelist
		oAsnSAMImportFileReq.oAsnSAMFileInfo.oAsnFileLst = new AsnFileLst();
		if(isSelectWholeVersion())
		{
			Set oSAMFileNameSet = m_oWholeVersionFileListMap.keySet();
			Iterator oSAMFileNameIterator =  oSAMFileNameSet.iterator();

			while (oSAMFileNameIterator.hasNext())
			{
				String strFileName = (String)oSAMFileNameIterator.next();
				// Each map entry pairs a file name with its content type code, and each becomes
				// one AsnFileInfo in the request.
				int iContentType = ((Integer)m_oWholeVersionFileListMap.get(strFileName)).intValue();
				AsnFileInfo oAsnFileInfo = new AsnFileInfo();
				oAsnFileInfo.strFileName = strFileName.getBytes();
				oAsnFileInfo.iContentType = BigInteger.valueOf(iContentType);
				oAsnSAMImportFileReq.oAsnSAMFileInfo.oAsnFileLst.add(oAsnFileInfo);
			}
		}
 		else if(null != oDevTypeInfo && oDevTypeInfo.isT2000Domain())
		{
			int iSize = m_oFileListForSFTP.size();

			for(int i = 0; i < iSize; i++)
			{
				oAsnSAMImportFileReq.oAsnSAMFileInfo.oSAMT2000FileLst.add(
							(m_oFileListForSFTP.get(i)).getBytes());
			}
		}

		// The separators are turned into backslashes only to find the last one. The substring is
		// then cut from the original text, which has the same length. For example, "D:/pkg/a.bin"
		// gives index 6 and base path "D:/pkg/". A path with no separator is sent whole as its own
		// base path.
		String strSelectedFileName = m_oFilePathTextField.getText().trim().replace('/', '\\');

		//the base path ends with the last occurence of "\" in the file path
		int iLastIndex = strSelectedFileName.lastIndexOf('\\');
		String strBasePath;
		if (-1 == iLastIndex)
		{
			strBasePath = m_oFilePathTextField.getText().trim();
		}
		else
		{
			//add base path to SAM file info struct
			strBasePath = m_oFilePathTextField.getText().trim().substring(0 ,iLastIndex + 1);
		}

		oAsnSAMImportFileReq.oAsnSAMFileInfo.strBasePath = strBasePath.getBytes();
		oAsnSAMImportFileReq.oAsnSAMFileInfo.bOverWrite = false;
		// The client file flag is written to both request fields.
		oAsnSAMImportFileReq.oAsnSAMFileInfo.bIsClientFile = m_bClientFile;
		oAsnSAMImportFileReq.oAsnSAMFileInfo._bIsClientFile = m_bClientFile;
		return oAsnSAMImportFileReq;
	}

	/* (non-Javadoc)
	 * @see com.huawei.dc.framework.INotifyTransferProgress#notifyProgress(int)
	 */
	@Override
	public void notifyProgress(int iProgress) {
		
		// The bar can be null after doCleanUp while transfer progress is still being reported.
		if (null != m_oImportFileProgressBar) {
			m_oImportFileProgressBar.setValue(iProgress);
		}
		
	}
	
	public String getSAMVersion(){
		return strSamVersion;
	}
		
	public String getSAMPatchVer(){
		return strSamPatchVer;
	}
    
    public void clearPath(){
        strLastPath = "";
    }
}
