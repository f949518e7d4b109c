package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceProgressNotify;
import com.huawei.dc.common.asndatacenter.AsnDCManualBackupInfo;
import com.huawei.dc.common.asndatacenter.AsnDCManualBackupReq;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCProgressNotify;
import com.huawei.dc.common.components.dialog.fileselection.IUpdateDestinationListener;
import com.huawei.dc.common.components.dialog.fileselection.SelectDestinationPanel;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceoperation.DevOpObjectStore;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.deviceoperation.IProgressCBDialog;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.framework.IBaseDevInfoMgr;
import com.huawei.dc.framework.StClientFileTransInfo;
import com.huawei.dc.framework.XFtpManager;
import com.huawei.dc.standalone.IManualOperation;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * Receives per-device progress through IProgressCBDialog. The constructor registers it with the
 * operation manager and doCleanUp unregisters it, so every controller that is built must be
 * cleaned up.
 */
public class ManualBackupController implements IProgressCBDialog
{
	private static final long serialVersionUID = 1L;

	private static final int BACKUP_SNMP_DEVID = 0;
	
	private static final int BACKUP_SAVE_BEFORE_OPTION = 4;
	
	private static final int BACKUP_PROGRESS = 5;
	
	/**
	 * instance of backup dialog.
	 */
	private ManualDeviceBackupDlg m_oBackupDialog;

	/**
	 * instance of the device manager
	 */	 
	private IBaseDevInfoMgr m_deviceInfoManager;
	
	/**
	 * reference of the Backup Table Model
	 */
	private ManualBackupTableModel m_oBackUpTableModel = null;
	
	/**
	 * Map to store the deviceId and operation type pair for each operation
	 */
	private  HashMap m_oOperationTypeMap = null;
	
	/**
	 * Instance of the device operation manager
	 */
	private IDeviceOperationManager m_deviceOperationMgr;
	
	/**
	 * This array variable will hold the ids of the devices whose operation
	 * is in progress.
	 */
	ArrayList  m_busyDeviceIDVec = new ArrayList(0);

	/**
	 * Reference of interface IManualOperation	
	 */
	private IManualOperation m_oManualOperation = null;
	
	/**Stores List of devices on which operation is to performed */
	private DeviceInfo[] m_arrDevInfo;
	
	ManualBackupController(DeviceInfo[] arrDevInfo, ManualDeviceBackupDlg oBackupDlg, IManualOperation oManualOperation, ManualBackupTableModel oManualBackupTableModel)
	{
		m_arrDevInfo = arrDevInfo;

		m_deviceOperationMgr = DCFrameWorkUtil.getDeviceOperationManager();

		if (null != m_deviceOperationMgr)
		{
			m_deviceOperationMgr.registerNotification(this);
		}
		
		m_oBackupDialog = oBackupDlg;
		m_oManualOperation = oManualOperation;
		m_deviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
		
		m_oBackUpTableModel = oManualBackupTableModel;
	}
	
	/**
	 * This method shall be invoked by ManualDeviceBackupDlg(view) whenever user
	 * will press Start button. 
	 */
	 public void startButtonActionPerformed()
	 {
		 // Takes the same framework lock as updateDeviceProgress, so progress notifications cannot
		 // change the busy list or table while a start is being set up.
		 synchronized(DCFrameWorkUtil.getSynchronizedObject())
		 {
			SelectDestinationPanel oDestinationPanel = m_oBackupDialog.getBackupDestination();			
			String strDestination = oDestinationPanel.getDestination();
			
			/**
			 * Validate the Path before starting the operation
			 */
			if (((false == m_oBackupDialog.getButtonFlag()) || (null == m_oBackupDialog.getPath()))
					&& IUpdateDestinationListener.DESTINATION_NMS_CLIENT.equals(strDestination) )
			{
				// A client destination needs a chosen path, so this returns before any request is
				// built or sent.
				DCOptionPane.showMessageDialog(m_oBackupDialog, ResourceManager.getInstance().getResString("BACK_UP_TO_CLIENT_SELECT_PATH"));
				return;
			}

			ArrayList m_oDevIDForBusyDev = new ArrayList(0);
			int iBackupOperationTypePara = -1;
			// The busy list is reset on every start. updateBackupTable and in-progress
			// notifications refill it.
			m_busyDeviceIDVec.clear();
			AsnDCManualBackupReq asnDevInfoListWithUserID = new AsnDCManualBackupReq();
			asnDevInfoListWithUserID.iUserId = BigInteger.valueOf(DCFrameWorkUtil.getUserId());
			// One request entry is added per table row, not per entry of m_arrDevInfo.
			populateRequestForSave(asnDevInfoListWithUserID);
			asnDevInfoListWithUserID.strServerName = (oDestinationPanel.getExternalFTPServerName()).getBytes();
			AsnDCOpertionRsp oAsnOpertionRsp = new AsnDCOpertionRsp();
			
			if (IUpdateDestinationListener.DESTINATION_NMS_SERVER.equals(strDestination))
			{
				// Server and external FTP destinations send the same request with flag 0. Only the
				// local type (3 or 46) tells them apart afterwards.
				oAsnOpertionRsp = m_deviceOperationMgr.manualBackup(asnDevInfoListWithUserID, 0);
				iBackupOperationTypePara = 3;
			}
			else if (IUpdateDestinationListener.DESTINATION_EXTERNAL_FTP_SERVER.equals(strDestination))
			{
				oAsnOpertionRsp = m_deviceOperationMgr.manualBackup(asnDevInfoListWithUserID, 0);
				iBackupOperationTypePara = 46;
			}
			else if (m_oBackupDialog.isBackupToClientRequired())
			{
				// The chosen path is stored per device before the request is sent with flag 1.
				backuptoClientResponse();
				oAsnOpertionRsp = m_deviceOperationMgr.manualBackup(asnDevInfoListWithUserID, 1);
				iBackupOperationTypePara = 4;
			}
			// If no destination branch matched, the type stays -1, so each device maps to -1
			// unless its row's save flag turns it into 15.
			m_oOperationTypeMap = getOperationType(m_arrDevInfo,iBackupOperationTypePara);

			// A null response closes the dialog without any message.
			if (null == oAsnOpertionRsp)
			{
				m_oBackupDialog.dispose();
			}
			else
			{
				if ( 0 != oAsnOpertionRsp.oErrorInfo.iErrorNo.intValue() )
				{
					DCOptionPane.showMessageDialog(m_oBackupDialog, oAsnOpertionRsp.oErrorInfo.iErrorNo.intValue(), 
							ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
					m_oBackupDialog.closeDialog();
				}
				else
				{
					// With a manual operation console, the dialog closes and progress is shown in
					// the device tree. Without one, the backup table shows it.
					if (null != m_oManualOperation)
					{
						m_oBackupDialog.closeDialog();
					}
					
					if(null == m_oManualOperation)
					{	
						// m_oDevIDForBusyDev is always empty here, so updateBackupTable marks
						// every device as started.
						updateBackupTable(m_oDevIDForBusyDev,oAsnOpertionRsp,m_busyDeviceIDVec,m_oOperationTypeMap);
					}
					else
					{
						updateOperationStatusInDeviceTable(m_arrDevInfo, m_oOperationTypeMap);
					}
				}
				
				//increment the SFTP operation count for backup to client
				if (4 == iBackupOperationTypePara && null != m_arrDevInfo
						&& 0 == oAsnOpertionRsp.oErrorInfo.iErrorNo.intValue())
				{
					// Client backups add one SFTP operation per device. updateDeviceProgress
					// removes one when a device completes or fails.
					int iNosDevices = m_arrDevInfo.length;

					for (int i = 0; i < iNosDevices; i++)
					{
						StClientFileTransInfo oClientInfoObj = new StClientFileTransInfo();
						oClientInfoObj.m_iOperationType = 0;
						XFtpManager.getInstance().incrementSftpOPerationCount(m_arrDevInfo[i].getDevId(), oClientInfoObj);
					}
				}
			 }
			
			if (null != m_oBackupDialog)
				m_oBackupDialog.btnEnableAndProgress();				
			}
		}
	 
	/**
	 * Sets the started status with the operation type of each device in the
	 * manual operation view.
	 */
	 private void updateOperationStatusInDeviceTable( DeviceInfo [] arrDeviceInfo, HashMap oDevIdOpTypeMap)
	 {
		 if (null == arrDeviceInfo)
				return;
			
			int iDevIDs = arrDeviceInfo.length;
			Integer oOpType = null;
			/* update the operation status on the devices tree */

			if (null != m_oManualOperation)
			{
				for (int i =0; i< iDevIDs; i++)
				{
					// oOpType is null for a device that getOperationType could not match to a
					// table row.
					oOpType = (Integer) oDevIdOpTypeMap.get(arrDeviceInfo[i].getDevId());
					m_oManualOperation.setOperationStartedStatusForDevice(arrDeviceInfo[i], oOpType);
				}
			}
	 }
	 
	/**
	 * This will populate the request information and map it to corresponding
	 * table model to get the selected devices on which operation is to be
	 * performed.
	 * 
	 * @param asnDevInfoListWithUserID
	 */
	private void populateRequestForSave(AsnDCManualBackupReq asnDevInfoListWithUserID)
	{
		int iDeviceId = 0;
		int iRows =  m_oBackUpTableModel.getRowCount();
		
		for (int j = 0; j < iRows; j++)
		{
			// Column 0 must hold the device id in decimal text. Anything else throws
			// NumberFormatException.
			iDeviceId = Integer.parseInt(m_oBackUpTableModel.getValueAt(j, 0).toString());
			AsnDCManualBackupInfo asnDcManualBackupInfo =new AsnDCManualBackupInfo();
			asnDcManualBackupInfo.iDeviceID = BigInteger.valueOf(iDeviceId);
			
			/* if Save_before_backup option is selected by user */
			if(m_oBackupDialog.isSaveBeforeBackupRequired())
			{	
				// Column 4 holds the save-before-backup flag as a Boolean. Both request fields get
				// the same value.
				asnDcManualBackupInfo.bSaveBeforeBackup = (Boolean)m_oBackUpTableModel.getValueAt(j, 4);
				asnDcManualBackupInfo._bSaveBeforeBackup = (Boolean)m_oBackUpTableModel.getValueAt(j, 4);
			}
			/* if Content Type option is required */
			if(m_oBackupDialog.isContentTypeRequired())
			{
				// The content type selectors are indexed by table row, so there must be at least
				// one per row.
				String sSelecteItem = m_oBackupDialog.getContentType()[j].getSelectedItem().toString();
				int iContentTypeCode = m_oBackupDialog.getContentTypeId(j, sSelecteItem);
				asnDcManualBackupInfo.iContentType = BigInteger.valueOf(iContentTypeCode);
			}
			asnDevInfoListWithUserID.oManualBackupInfo.add(asnDcManualBackupInfo);
		}
	}
	
	/**
	 * This method will update the backup table with operation type if
	 * error code is 0.
	 * @param aDevIDForBusyDev  This variable refers the devices id 
	 * which are busy
	 * @param aOAsnOpertionRsp Instance of AsnDCOpertionRsp
	 * @param aBusyDeviceIDVec vector of busy device ids
	 * @param iTempOprTypeArr operation type for each device
	 * @return the error code of the response
	 */
	private int updateBackupTable(ArrayList aDevIDForBusyDev, AsnDCOpertionRsp aOAsnOpertionRsp, ArrayList aBusyDeviceIDVec, HashMap iTempOprTypeArr)
	{
		// The table is changed only for error code 0. The code is returned either way.
		int m_iDeviceBusyErrorCode = aOAsnOpertionRsp.oErrorInfo.iErrorNo.intValue();

		if (0 == m_iDeviceBusyErrorCode && null != m_arrDevInfo)
		{
			int iTotalDevices = m_arrDevInfo.length;
			
			for (int i = 0;  i < iTotalDevices; i++ )
			{
				/* skip devices whose id is present in the busy device list */
				if (false == aDevIDForBusyDev.contains(m_arrDevInfo[i].getDevId()))
				{
					OperationStatus oOperationStatus = new OperationStatus();
					oOperationStatus.setOperationType((Integer)iTempOprTypeArr.get(m_arrDevInfo[i].getDevId()));
					oOperationStatus.setIsProgress(true);
					oOperationStatus.setProgress(0);
					// The row index is the index in m_arrDevInfo, so the device array and table
					// rows must be in the same order.
					m_oBackUpTableModel.setValueAt(oOperationStatus, i, BACKUP_PROGRESS);
					String strDevId = m_oBackUpTableModel.getValueAt(i,0).toString();

					// Busy ids are kept as strings, which is how updateDeviceProgress removes
					// them.
					if (false == aBusyDeviceIDVec.contains(strDevId))
						aBusyDeviceIDVec.add(strDevId);	
				}							
			}
				m_oBackupDialog.btnFalse();
		}
		return m_iDeviceBusyErrorCode;
	}
	
	/**
	 *  this method will get the operation type for each selected device
	 *  and store it into a map keyed by device id.
	 *  
	 *  @param arrDeviceinfo Stores the {@code DeviceInfo[]} instance of
	 *  selected devices on which operation is to be performed
	 *  @param iOperationType stores the {@code "int" } variable, which shall
	 *  store the operation type
	 */
	protected HashMap getOperationType(DeviceInfo[] arrDeviceinfo, int iOperationType)
	{
		// Walks devices and table rows together, so both must be in the same order. For example,
		// devices [7, 9] and rows [7, 8, 9]: 7 matches row 0, row 8 is skipped, and 9 matches row
		// 2. A device with no later matching row ends the scan, so it and every device after it
		// get no entry.
		int iRow = -1, j = 0, i = 0, iOprType = iOperationType;
		HashMap oOprTypeMap = new HashMap();
		Boolean bSaveSelected;
		
		int iRowCount = m_oBackUpTableModel.getRowCount();
		while (i < arrDeviceinfo.length)
		{
			if (arrDeviceinfo[i].getDevId() != Integer.parseInt(m_oBackUpTableModel.getValueAt(j, 0).toString()))
			{
				if (++j < iRowCount)
				{
					continue;
				}
				else
				{
					break;
				}
			}
			else
			{
				iRow = j;
				
				if (-1 != iRow)
				{
				 	bSaveSelected = (Boolean)m_oBackUpTableModel.getValueAt(j++, 4);
					
					// Column 4 must hold a non-null Boolean. A set flag changes only this device's
					// type to 15.
					if (bSaveSelected)
						iOprType = 15;
				}
				oOprTypeMap.put(arrDeviceinfo[i].getDevId(), Integer.valueOf(iOprType));
				// Resets the type so a 15 override does not carry over to the next device.
				iOprType = iOperationType;
				i++;
				continue;
			}
		}
		return oOprTypeMap;
	}
	
	/**
	 * This method is called from startButtonActionPerformed method when operation requirement is 
	 * to backup to client, stores the local file system path selected by the user for each device,
	 * which shall be used to backup data on local file system.
	 *
	 */
	public void backuptoClientResponse()
	{
		// Every device is stored with the same path, keyed by its id.
		String	strPath = m_oBackupDialog.getPath();
		DevOpObjectStore o_devOpObjectStore = DevOpObjectStore.getInstance();
		int iNosDevices = m_arrDevInfo.length;
		
		for (int deviceIndex = 0;deviceIndex < iNosDevices;deviceIndex++)
		{
			o_devOpObjectStore.putObjectInstance(	m_arrDevInfo[deviceIndex].getDevId(), strPath);
		}
	}
	

	/**
	 * This class implements this method,to update the progress bar with the progress
	 * of the operation. The operation percentage and failure reason message will be 
	 * dispatched from the framework.
	 * 
	 * @param aDeviceId			device ID for which the progress bar needs update.
	 * @param aProgressPercentage	progress completion percentage with respect to device.
	 * @param aFailureReason		a failure description, if progress failed.
	 * */	
	@Override
	public void updateDeviceProgress(int aDeviceId, int aProgressPercentage, 
			AsnDCDeviceProgressNotify progressNotification, 
			int aFailureReason, String strErrorMsg)
	{
		DCDebugTracer.trace("DC::ManualBackupController#updateDeviceProgress start");
		
		synchronized(DCFrameWorkUtil.getSynchronizedObject())
		{		
			// Only types 3, 46 and 4 (the values a start assigns per destination) update the
			// table. Type 15 updates it only for devices whose map entry is still 15. Other types
			// are ignored.
			int operationType = progressNotification.enDevOperType.value;
			
			/* Dont update if the progress column is not present, or after cleanup */
			if (null == m_oBackupDialog || !m_oBackupDialog.isProgressColPresent())
			{
				DCDebugTracer.trace("DC::ManualBackupController#updateDeviceProgress end isProgressColPresent false");
				return;
			}

			/**
			 * only backup operations and save before backup in batch mode
			 * update the progress of the table
			 */
			if ((3 == operationType) || 
				(46 == operationType)||
				(4 == operationType)||
				((15 == operationType) && (true == isSaveSelected(aDeviceId ))))
			{
				OperationStatus operationStatus = new OperationStatus();
				operationStatus.setOperationType(operationType);
				int len = m_arrDevInfo.length; 

			String failureReason = null;
			int iProgressPercentage;
			String strDevId, strFailureReason;
			int iFailureReason;
				
			for (int i =0; i < len ; i++ )
			{
				if (aDeviceId == m_arrDevInfo[i].getDevId())
				{
					strDevId = String.valueOf(aDeviceId);
					iProgressPercentage = aProgressPercentage;
					iFailureReason = aFailureReason;

					// -1 means failure, 100 or more means success, and 0 to 99 means in progress.
					// Any other negative value changes nothing for the row.
					if (-1 != iProgressPercentage)
					{
						/**operation is completed*/
						if (100 <= iProgressPercentage)
						{
							strFailureReason = ResourceManager.getInstance().getResString("OPERTION_SUCCESS");
							operationStatus.setIsProgress(false);
							operationStatus.setIsInitialize(false);
							operationStatus.setIFailureReason(0);
							operationStatus.setFailureReason(strFailureReason);
							m_oBackUpTableModel.setValueAt(operationStatus, i, BACKUP_PROGRESS);							
							// Removing the device's map entry stops later type 15 notifications
							// for it from passing the isSaveSelected check.
							if(null != m_oOperationTypeMap && isSaveSelected(aDeviceId ))
							{
								m_oOperationTypeMap.remove(Integer.valueOf(aDeviceId));
							}

							m_busyDeviceIDVec.remove(strDevId);
							m_oBackupDialog.updateDeviceBackupResult(strDevId,aFailureReason);
							XFtpManager.getInstance().decrementSftpOPerationCount(aDeviceId);
						}
						else if (0 <= iProgressPercentage)
						{
							/**operation is under progress*/
							if( false == m_busyDeviceIDVec.contains(strDevId))
							{
								m_busyDeviceIDVec.add(strDevId);
							}
							operationStatus.setIsProgress(true);
							operationStatus.setProgress(iProgressPercentage);
							m_oBackUpTableModel.setValueAt(operationStatus, i, BACKUP_PROGRESS);							
						}
					}
					else
					{
						/* In case of failure -no progress info from management
						 * application, get the failure reason into a readble
						 * string using the Error Code */
						if(null != m_oOperationTypeMap && isSaveSelected(aDeviceId ))
						{
							m_oOperationTypeMap.remove(Integer.valueOf(aDeviceId));
						}
						m_busyDeviceIDVec.remove(strDevId);
						m_oBackupDialog.updateDeviceBackupResult(strDevId,aFailureReason);
						XFtpManager.getInstance().decrementSftpOPerationCount(aDeviceId);
					
					    // A non-null strErrorMsg replaces the text looked up from the error code.
					    failureReason = ErrorCodeReader.getInstance().getErrorDesc(
							   BigInteger.valueOf(aFailureReason));

					   if ( null != strErrorMsg)
						failureReason = strErrorMsg;
						 strFailureReason = failureReason;
						operationStatus.setIsProgress(false);
						operationStatus.setIsInitialize(false);
						operationStatus.setIFailureReason(iFailureReason);
						operationStatus.setFailureReason(strFailureReason);
						m_oBackUpTableModel.setValueAt(operationStatus, i, BACKUP_PROGRESS);
					}
				}
			}
			// When no device is busy, the buttons are re-enabled, except after a successful type
			// 15 notification.
			if (0 == m_busyDeviceIDVec.size())
			{
					if( ( 0 != aFailureReason) ||
					(15 != operationType ))
					{
						m_oBackupDialog.btnEnableDisable(); 
					}
			}
			else
			{
				m_oBackupDialog.btnEnableAndProgress();
			}
		}
	}
	DCDebugTracer.trace("DC::ManualBackupController#updateDeviceProgress end..");
}
	/**
	 * True only when the map holds Integer 15 for the device. The map is read without a null
	 * check, so it must already have been built by startButtonActionPerformed.
	 */
	private boolean isSaveSelected(int iDeviceId )
	{
		boolean bIsSaveSelected = false;
		Object oObject = m_oOperationTypeMap.get(iDeviceId);
		Integer oOperationType = null;
		if( oObject instanceof Integer)
		{
			oOperationType = (Integer)oObject;
		}
		if( (null != oOperationType)&&(15 == oOperationType.intValue()))
		{
			bIsSaveSelected = true;
		}
		return bIsSaveSelected;
	}
	/**
	 * Notifications of the AsnDCProgressNotify kind are ignored by this controller.
	 */
	@Override
	public void updateDeviceProgress(int aDeviceId, int aProgressPercentage, 
			AsnDCProgressNotify progressNotification, 
			int aFailureReason, String strErrorMsg)
	{
		// not used by this controller
	}
	
	/**
	 * After cleanup, m_oOperationTypeMap and m_arrDevInfo are kept, but any call that uses the
	 * dialog, table or busy list would throw NullPointerException.
	 */
	public void doCleanUp()
	{
		synchronized(DCFrameWorkUtil.getSynchronizedObject())
		{
		if (null != m_deviceOperationMgr)
		{
			m_deviceOperationMgr.unRegisterNotification(this);
			m_deviceOperationMgr = null;
		}
		m_oBackupDialog = null;
		m_deviceInfoManager = null;
		m_oBackUpTableModel   = null;
		m_busyDeviceIDVec = null;
		}
	}
}
