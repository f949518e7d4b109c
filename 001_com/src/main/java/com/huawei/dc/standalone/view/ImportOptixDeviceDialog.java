/*
 * Imports optical device entries into the device table of an OptixDevInfoPanel, from either an
 * Excel sheet or a resource list read from a CSV file. The OK handler checks the chosen file and
 * picks a worker thread by extension; the thread is started before the progress dialog is shown.
 * Each worker first copies the panel's existing rows into the shared moListDevInfo list, then
 * validates each file row and reports results on the progress dialog. Accepted rows are appended
 * to moListDevInfo, so later rows are checked for duplicates against both the table and earlier
 * accepted rows. When the list grew, setAddDevice(true) is called.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCErrorCode;
import com.huawei.dc.common.GatewayConstants;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.standalone.model.AddDeviceAdvanceObj;
import com.huawei.dc.standalone.model.OptixDevInfoObj;
import com.huawei.dc.standalone.model.T2000DevInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import javax.swing.JOptionPane;

public class ImportOptixDeviceDialog extends ImportOptixDeviceParentDialog{

	public ImportOptixDeviceDialog(OptixDevInfoPanel optixDevInfoPanel,
			ImportDevSelectFilePanel selectFilePath) {
		this.optixDevInfoPanel = optixDevInfoPanel;
		// Keeps the path field of the file selection panel; the OK handler and both worker threads
		// read the file name from it.
		this.importFileTextField = selectFilePath.m_filePathTxtField;
		DCHelpManager.getInstance().enableF1HelpKey(this.getRootPane(),
				getCurrentContext());
	}
	
	/**
	 * Resets the row vector and progress dialog, then runs the Excel import on a worker thread;
	 * the thread starts before showDetailInfo and setVisible(true), so it works while those calls
	 * run.
	 */
	public void importDevice(String strFilePath) {
		this.m_oRowVector = new Vector<>(2);
		this.oProgressDlg = new ImportDeviceFileProgressDlg(this, false);
		oProgressDlg.setTitle(DCFrameWorkUtil.getLocalizedString("IMPORT_DEVICE_FILE"));
		Thread oThread = new ImportDeviceThread("ImportDeviceThread(optix)");
		oThread.start();
		this.oProgressDlg.showDetailInfo();
		this.oProgressDlg.setVisible(true);
	}
	
	
	@Override
	public void oKButton_ActionPerformed() {
		// Compares the text after the last dot exactly with "xls", case included. A path such as
		// "a.XLS" or one with no dot goes to the CSV import. With no dot, lastIndexOf gives -1, so
		// the whole path is compared.
		String importPath = this.importFileTextField.getText().trim();
		boolean bFileValid = this.isFileAndSizeValid(importPath);

		// isFileAndSizeValid returning false stops the import before any thread or progress dialog
		// is created.
		if(!bFileValid){
			return;
		}
		if("xls".equals(importPath.substring(importPath.lastIndexOf(".")+1))){
			importDevice(importPath);
		}else{
			importDevicesForCSV(importPath);
		}
		
	}
	
	/**
	 * import devices by cvs file
	 * @param strFilePath
	 */
	public void importDevicesForCSV(String strFilePath){
		this.m_oRowVector = new Vector<>(2);
		this.oProgressDlg = new ImportDeviceFileProgressDlg(this, false);
		oProgressDlg.setTitle(DCFrameWorkUtil.getLocalizedString("IMPORT_DEVICE_FILE"));
		Thread oThread = new ImportDeviceForCVSThread("ImportDeviceForCVSThread(optix)");
		oThread.start();
		// The count size is set from the file after the worker thread is started. handleDeviceInfo
		// sets it again from the parsed list.
		setCSVCountSize(strFilePath);
		this.oProgressDlg.showDetailInfo();
		this.oProgressDlg.setVisible(true);
	}
	/**
	 * Reads the first sheet of an Excel workbook into OptixDevInfoObj entries. Columns 0 to 8 are
	 * protocol, extended ID, NE ID, name, gateway type, address, port, user and password.
	 */
	class ImportDeviceThread extends Thread{

		public ImportDeviceThread(String threadName){
			super(threadName);
		}
	public void run() {
		DCDebugTracer.trace("[ImportDeviceDialog] importDeviceThread start");
		File excelFile = null;
		Workbook workbook = null;
		int counter = 0;
		// moListDevInfo is shared with the CSV thread and the check methods; it is reused if
		// present, so entries from an earlier import are cleared first.
		if(null!=moListDevInfo)
		{
			moListDevInfo.clear();
		}
		else
		{
			moListDevInfo = new ArrayList<>();
		}
		String filePath = importFileTextField.getPath().trim();
		// Every path through the body either breaks or returns, so the loop runs one pass; the
		// finally block closes the workbook on each exit.
		while (true) {
			try {
				Thread.sleep(500);
				optixDevInfoPanel.deleteAllEmptyRow();
				// Seeds the list with the rows already in the panel after empty rows are deleted;
				// duplicate checks then include the existing table.
				Enumeration<?> nodeEnum = optixDevInfoPanel.getAllOptixInfo();
				while(nodeEnum.hasMoreElements())
				{
					TreeTableNode tmpNode = (TreeTableNode)nodeEnum.nextElement();
					OptixDevInfoObj optixInfoObj = (OptixDevInfoObj) tmpNode.getUserObject();
					moListDevInfo.add(optixInfoObj);
				}
				// Row count before import; it is compared with the size after the loop to detect
				// whether anything was added.
				int hasRows = moListDevInfo.size();
				excelFile = new File(filePath);
				workbook = Workbook.getWorkbook(excelFile);
				Sheet[] sheet = workbook.getSheets();
				// A workbook with no sheets, or a first sheet without exactly 9 columns, is
				// rejected with a warning. The progress dialog is hidden but operatorEnd is not
				// called.
				if (sheet.length <= 0 || sheet[0].getColumns() != 9){
					/**Close progressBar*/
					oProgressDlg.setVisible(false);
					DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
									DCFrameWorkUtil.getLocalizedString("MSG_IMPORT_DEVICE_FILE_INVALID"),
									DCFrameWorkUtil.getLocalizedString("WARNING"), JOptionPane.WARNING_MESSAGE);
					return;
				}
				
				int rowNum = sheet[0].getRows();
				// Row 0 is skipped as the header. Progress is (i+1)*100/rowNum: with 11 rows, i=1
				// gives 18 and i=10 gives 100. A sheet with only a header row adds nothing.
				for (int i = 1; i < rowNum; i++) {
					counter = (i + 1) * 100 / rowNum;
					oProgressDlg.updateProgress(counter);
					Cell[] cell = sheet[0].getRow(i);
					// Short rows, and rows for which checkRowIsNull on the address column returns
					// false, are skipped without a report.
					if (cell.length < 9||!checkRowIsNull(cell[5].getContents()))
						continue;
					OptixDevInfoObj optixDevInfoObj = new OptixDevInfoObj();
					optixDevInfoObj.setKeyMode(1);
					optixDevInfoObj.setProtocolType(cell[0].getContents().trim());
					optixDevInfoObj.setGatewayType(cell[4].getContents().trim());
					optixDevInfoObj.setDevAddress(cell[5].getContents().trim());
					if(GatewayConstants.STR_MML_PROTOCOL
							.equals(optixDevInfoObj.getProtocolType()))
					{
						// For MML rows, an empty extended ID or NE ID is allowed. Otherwise the
						// extended ID must be in 1..255 and the NE ID in 1..49151, or the row is
						// reported and skipped.
						if( isNull(cell[1].getContents()) ||
								checkNumber(cell[1].getContents(),1,255))
						{
							if(isNull(cell[2].getContents())||
									checkNumber(cell[2].getContents(),1,49151)){
								optixDevInfoObj.setDevExtID(cell[1].getContents().trim());
								optixDevInfoObj.setNEID(cell[2].getContents().trim());
							}
							else{
								oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), new DCErrorCode(DCFrameWorkUtil.getLocalizedString("NE_ID")));
								continue;
							}
						}
						else{
							oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), new DCErrorCode(1));
							continue;
						}
					}
					optixDevInfoObj.setDevName(cell[3].getContents().trim());
					// Port must be in 1..65535. The port check applies to every protocol, after
					// the MML-only ID checks.
					if (!checkNumber(cell[6].getContents(), 1, 65535)){
						oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), new DCErrorCode(DCFrameWorkUtil.getLocalizedString("PORT")));
						continue;
					}
					optixDevInfoObj.setPort(cell[6].getContents().trim());
					optixDevInfoObj.setUserName(cell[7].getContents().trim());
					optixDevInfoObj.setPassword(cell[8].getContents().toCharArray());
					// Protocol type 2 uses the MML duplicate check and others use the TL1 check. A
					// duplicate is reported with DCErrorCode(2) and not added.
					if (optixDevInfoObj.getIProtocolType() == 2) {
						if (checkDevRepeatByMMLType(moListDevInfo, optixDevInfoObj)) {
							oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), new DCErrorCode(2));
							continue;
						}
					} else {
						if (checkDevRepeatByTL1Type(moListDevInfo, optixDevInfoObj)) {
							oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), new DCErrorCode(2));
							continue;
						}
					}
					
					// Only a zero error code from checkDevInfo adds the entry to moListDevInfo.
					// Both outcomes are reported on the progress dialog.
					DCErrorCode oErrorCode = checkDevInfo(moListDevInfo, optixDevInfoObj);
					int iErrorCode = oErrorCode.getErrorCode();
					if(iErrorCode == 0){
						oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), oErrorCode);
						moListDevInfo.add(optixDevInfoObj);
					}
					else {
						oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), oErrorCode);
					}
					counter = (i + 1) * 100 / rowNum;
					oProgressDlg.updateProgress(counter);
				}
				oProgressDlg.operatorEnd();
				int countRows = moListDevInfo.size();
				// setAddDevice(true) is only set when at least one row was accepted.
				if(hasRows!=countRows){
					setAddDevice(true);
				}
				break;
			} catch (BiffException e) {
				oProgressDlg.operatorEnd();
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
						DCFrameWorkUtil.getLocalizedString("ERROR_MESSAGE_IMPORT_DEVICE_FILE"),
						DCFrameWorkUtil.getLocalizedString("SYSTEM_INFO_ERROR"),
						JOptionPane.ERROR_MESSAGE);
				DCDebugTracer.trace(e);
				break;
			} catch (IOException e) {
				oProgressDlg.operatorEnd();
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
						DCFrameWorkUtil.getLocalizedString("ERROR_MESSAGE_IMPORT_DEVICE_FILE_MEMERY_LACK"),
						DCFrameWorkUtil.getLocalizedString("SYSTEM_INFO_ERROR"),
						JOptionPane.ERROR_MESSAGE);
				DCDebugTracer.trace(e);
				break;
			} catch (InterruptedException e) {
				DCDebugTracer.trace(e);
				break;
			} finally {
				if (workbook != null) {
					workbook.close();
				}
			}
		}
		DCDebugTracer.trace("[ImportDeviceDialog] importDeviceThread end..");
	}
	
	
}

	/**
	 * Imports devices from a CSV file. getT2000ResourceList parses the file into T2000DevInfo
	 * records, then handleDeviceInfo validates them into moListDevInfo.
	 */
	class ImportDeviceForCVSThread extends Thread{
		public ImportDeviceForCVSThread(String threadName){
			super(threadName);
		}
		public void run() {
			DCDebugTracer.trace("[ImportDeviceDialog] ImportDeviceForCVSThread start");
			// Reads getText(), while the Excel thread reads getPath(). An empty name returns
			// before parsing, and the progress dialog is left as is.
			String strFileName = importFileTextField.getText().trim();
			if(null == strFileName || 0 == strFileName.length()){
				return;
				}
			List<T2000DevInfo> oResList = new ArrayList<T2000DevInfo>(0);
			try {
				oResList = getT2000ResourceList(strFileName);
				// A null list from the parser closes the progress dialog, if it is visible, and
				// ends the import without a message.
				if(oResList == null ){
					if(null != oProgressDlg && oProgressDlg.isVisible()){
					oProgressDlg.dispose();
					}
					return;
				}
			} catch (IOException oIOException) {
				oProgressDlg.operatorEnd();
				DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
						DCFrameWorkUtil.getLocalizedString("ERROR_MESSAGE_IMPORT_DEVICE_FILE"),
						DCFrameWorkUtil.getLocalizedString("SYSTEM_INFO_ERROR"),
						JOptionPane.ERROR_MESSAGE);
				DCDebugTracer.trace(oIOException);
				return;
				}

			if(null!=moListDevInfo)
			{
				moListDevInfo.clear();
			}
			else
			{
				moListDevInfo = new ArrayList<>();
			}

			while (true) {
				try {
					Thread.sleep(500);
					// The list is cleared again inside the loop before being refilled from the
					// panel, so only current table rows and accepted imports are in it.
					moListDevInfo.clear();
					Enumeration<?> nodeEnum = optixDevInfoPanel.getAllOptixInfo();
					while(nodeEnum.hasMoreElements())
					{
						TreeTableNode tmpNode = (TreeTableNode)nodeEnum.nextElement();
						OptixDevInfoObj optixInfoObj = (OptixDevInfoObj) tmpNode.getUserObject();
						moListDevInfo.add(optixInfoObj);
					}
					int hasRows = moListDevInfo.size();
					handleDeviceInfo(oResList);
					oProgressDlg.operatorEnd();
					int countRows = moListDevInfo.size();
					if(hasRows!=countRows){
						setAddDevice(true);
					}
					break;
				
				} catch (InterruptedException e) {
					DCDebugTracer.trace(e);
					break;
				}
			}
			DCDebugTracer.trace("[ImportDeviceDialog] ImportDeviceForCVSThread end..");
		}
		
	/**
	 * handle device info.
	 * @param oResList
	 */
	private void handleDeviceInfo(List<T2000DevInfo> oResList) {
		int counter = 0;
		int temp = 0;
		int rowNum = oResList.size();
		
		oProgressDlg.setCountSize(oResList.size());
		Iterator<T2000DevInfo> iter = oResList.iterator();
		while(iter.hasNext()){
			++temp;
			// Progress is temp*100/rowNum: with 4 records it reports 25, 50, 75, 100. An empty
			// list never enters the loop, so rowNum is never a zero divisor.
			counter = temp * 100 / rowNum;
			oProgressDlg.updateProgress(counter);
			T2000DevInfo devInfo = iter.next();
			if(!checkRowIsNull(devInfo.getGatewayAddress())) continue;
			OptixDevInfoObj optixDevInfoObj = new OptixDevInfoObj();
			optixDevInfoObj.setKeyMode(devInfo.getKeyMode());
			// Numeric protocol 2 maps to the localized MML label and any other value to the
			// TLL_PROTOCOL label. Gateway type 2 maps to the OS label and any other to the IP
			// label.
			if(2 == devInfo.getProtocolType()){//MML:2
				optixDevInfoObj.setProtocolType(DCFrameWorkUtil.getLocalizedString("MML_PROTOCOL"));
			}else{
				optixDevInfoObj.setProtocolType(DCFrameWorkUtil.getLocalizedString("TLL_PROTOCOL"));
			}
			if(2 == devInfo.getGateWayType()){//OS:2
				optixDevInfoObj.setGatewayType(DCFrameWorkUtil.getLocalizedString("OS_GATEWAY_TYPE"));
			}else{
				optixDevInfoObj.setGatewayType(DCFrameWorkUtil.getLocalizedString("IP_GATEWAY_TYPE"));
			}
			optixDevInfoObj.setDevAddress(devInfo.getGatewayAddress());
			// Unlike the Excel path, MML IDs come from numbers turned into strings, so empty
			// values are not possible. The extended ID must be in 1..255 and the NE ID in
			// 1..49151.
			if(2 == devInfo.getProtocolType()){//MML
				String sExtendID = String.valueOf(devInfo.getExtendID());
				if (!checkNumber(sExtendID, 1, 255)) {
					oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), 
							new DCErrorCode(DCFrameWorkUtil.getLocalizedString("DEVICE_EXTEND_ID_HEADER")));
					continue;
				}
				String sNEID = String.valueOf(devInfo.getNEID());
				if(!checkNumber(sNEID,1,49151)){
					oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), 
							new DCErrorCode(DCFrameWorkUtil.getLocalizedString("NE_ID")));
					continue;
				}
				optixDevInfoObj.setDevExtID(sExtendID);
				optixDevInfoObj.setNEID(sNEID);
			}
			optixDevInfoObj.setDevName(devInfo.getDeviceName());
			if (!checkNumber(String.valueOf(devInfo.getPort()), 1, 65535)){
				oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), 
						new DCErrorCode(DCFrameWorkUtil.getLocalizedString("PORT")));
				continue;
			}
			optixDevInfoObj.setPort(String.valueOf(devInfo.getPort()));
			optixDevInfoObj.setUserName(devInfo.getUserName());
			optixDevInfoObj.setPassword(devInfo.getPass());
			optixDevInfoObj.setDevType(devInfo.getDeviceType());
			optixDevInfoObj.setDevVersion(devInfo.getDevVersion());
			optixDevInfoObj.setIsGateWay(devInfo.getIsGateway());
			optixDevInfoObj.setDevTypeVersion(String.valueOf(devInfo.getDeviceTypeVersionId()));
					AddDeviceAdvanceObj advanceParaInfo = new AddDeviceAdvanceObj();
					advanceParaInfo.setSftpPassPhrase(devInfo.getSFTPPassPhrase());
					advanceParaInfo.setbIsSSH( devInfo.isUseSSH());
					// Only a login mode equal to KEY_MODE selects key mode; every other value
					// selects password mode.
					if (devInfo.getSSHLoginMode() == AddDeviceAdvanceObj.KEY_MODE.intValue()){
						advanceParaInfo.setbIsKeyMode(true);
					}
					else {//pass mode
						advanceParaInfo.setbIsKeyMode(false);
					}
					advanceParaInfo.setSshLoginKey(devInfo.getSSHLoginKey());
					advanceParaInfo.setSshPassPhrase(devInfo.getSSHPassPhrase());
					optixDevInfoObj.setAdvancedSeting(advanceParaInfo);
			// The duplicate and checkDevInfo steps match the Excel path, so a record is added only
			// when it is neither a duplicate nor given a non-zero error code.
			if (optixDevInfoObj.getIProtocolType() == 2) {
				if (checkDevRepeatByMMLType(moListDevInfo, optixDevInfoObj)) {
					oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), 
							new DCErrorCode(2));
					continue;
				}
			} else {
				if (checkDevRepeatByTL1Type(moListDevInfo, optixDevInfoObj)) {
					oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), 
							new DCErrorCode(2));
					continue;
				}

			}
			DCErrorCode oErrorCode = checkDevInfo(moListDevInfo, optixDevInfoObj);
			int iErrrorCode = oErrorCode.getErrorCode();
			if(iErrrorCode == 0){
				oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), oErrorCode);
				moListDevInfo.add(optixDevInfoObj);
			}else {
				oProgressDlg.addImportOperator(optixDevInfoObj.getDevAddress(), oErrorCode);
			}
		}
	}
	}
	
}
