/*
 * Reads comma-separated T2000 device list files into T2000DevInfo records for an import dialog,
 * and checks Optix device entries for validity and duplicates. getT2000ResourceList reads the
 * header line and matches it against four header layouts from GatewayConstants. It records in
 * moT2000FileHeaderMap where each file column sits in the matched layout. It then parses each data
 * row: the protocol and gateway columns come first and set mbIsMMLProtocol and mbIsIPGateway, then
 * every column goes through a layout-specific validator. The map and the two flags are instance
 * state shared by all validators, so they must be set before the columns of a row are checked.
 * Progress goes to oProgressDlg, and errors appear as modal dialogs.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCErrorCode;
import com.huawei.dc.common.GatewayConstants;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.FileUtil;
import com.huawei.dc.common.util.IOStreamClose;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.standalone.model.OptixDevInfoObj;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.standalone.startup.DCStandaloneDebugTracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JOptionPane;

/**
 * Adds the T2000 CSV parsing and the Optix device checks to ImportDeviceDialog; subclasses use the
 * protected fields and methods.
 */
public class ImportOptixDeviceParentDialog extends ImportDeviceDialog {
	private static final long serialVersionUID = -8039871780862021741L;
	protected OptixDevInfoPanel optixDevInfoPanel;
	
	/**
	 * Progress dialog used by setCSVCountSize, getT2000ResourceList and handError without a null
	 * check, so it must be assigned before any of them runs.
	 */
	protected ImportDeviceFileProgressDlg oProgressDlg;
	
	protected static final int optixColumn = 9;
	
	/**
	 * Only read and written through setAddDevice and isAddDevice.
	 */
	private boolean isAddDevice = false;
	
	// CSOFF:ConstantNameCheck
	private static final int DEVICE_TYPE_ID = 0;
	
	/**
	 * This and DEVICE_TYPE_ID above are positions 0 to 16 in the older and offline header lists;
	 * moT2000FileHeaderMap turns a file column into one of these before the switch in the first
	 * three validators picks a case.
	 */
	private static final int VERSION_ID = 1;
	
	private static final int NE_ID = 2;
	
	private static final int DEVICE_NAME = 3;
	
	private static final int PROTOCOL_TYPE = 4;
	
	private static final int GATEWAY_TYPE = 5;
	
	private static final int GATEWAY_ADDRESS = 6;
	
	private static final int PORT = 7;
	
	private static final int USER_NAME = 8;
	
	private static final int USER_PASSWORD = 9;
	
	/**
	 * Positions 10 to 16 are handled only by the offline validators;
	 * validateAndSetT2000DeviceValue has no case for them, and the security variant stops at
	 * IS_GATE_WAY.
	 */
	private static final int VERSION = 10;
	
	private static final int IS_GATE_WAY = 11;
	
	private static final int IS_STELNET = 12;
	
	private static final int STELNET_LOGIN_MODE = 13;
	
	private static final int STELNET_KEY = 14;
	
	private static final int STELNET_PASSWORD = 15;
	
	private static final int SFTP_PASSWORD = 16;
	
	/**
	 * Positions 0 to 8 in the new-format header list, used only by
	 * validateAndSetT2000DeviceValueNew; they share numbers with the constants above, so the
	 * header type chosen for the file decides which set applies.
	 */
	private static final int NEW_COL_PROTOCOL_TYPE = 0;
	
	private static final int NEW_COL_EXTEND_ID = 1;

	private static final int NEW_COL_NE_ID = 2;

	private static final int NEW_COL_NE_NAME = 3;

	private static final int NEW_COL_GATEWAY_TYPE = 4;

	private static final int NEW_COL_GATEWWAY_ADDRESS = 5;

	private static final int NEW_COL_PORT = 6;

	private static final int NEW_COL_USER_NAME = 7;

	private static final int NEW_COL_USER_PASSWORD = 8;

	// CSON:ConstantNameCheck
	private boolean mbIsMMLProtocol = true;

	//判断是IP网关还是OS网关，默认为IP网关
	private boolean mbIsIPGateway = true;

	protected List<OptixDevInfoObj> moListDevInfo;
	
	/**
	 * Only these two exact strings are accepted in the IS_STELNET column of offline files; any
	 * other integer, such as 2, fails the row.
	 */
	private static final String USE_STELNET_VALUE = "1";
	
	private static final String NOT_USE_STELNET_VALUE = "0";
	
	/**
	 * Maps a column index in the file to the position of the same title in the matched standard
	 * header list; mapColumnsWithStandardFormat fills it and every validator reads it. Entries are
	 * only added or replaced, never removed.
	 */
	private HashMap moT2000FileHeaderMap = new HashMap(0);
	
	/**
	 * Localized names that setProtocolAndGateWay compares against the cells of new-format files;
	 * both are looked up once, when the class is initialized.
	 */
	private static final String MML_PROTOCOL = DCFrameWorkUtil.getLocalizedString("MML_PROTOCOL");
	
	private static final String IP_GATEWAY_TYPE = DCFrameWorkUtil.getLocalizedString("IP_GATEWAY_TYPE");
	
	/**
	 * Counts the lines after the header and sets that count as the progress maximum; the lines are
	 * collected only to be counted. On a missing file or a read error it shows the error through
	 * handError, which also ends and cleans up the progress dialog, and it returns without setting
	 * a count.
	 */
	protected void setCSVCountSize(final String strFilePath){
		Vector<String> lineContentVec = new Vector<String>();
		InputStreamReader oFileReader = null;
		BufferedReader oBufferedReader = null;
		String strLine;
		try {
			oFileReader = new InputStreamReader(new FileInputStream(strFilePath), getFileEncoding(strFilePath));
			oBufferedReader = new BufferedReader(oFileReader);
			//跳过标题行
			strLine = oBufferedReader.readLine();
			// An empty file, or one holding only a header line, gives a count of zero.
			for (strLine = oBufferedReader.readLine(); null != strLine; strLine = oBufferedReader.readLine()) {
				lineContentVec.add(strLine);
			}
		} catch (FileNotFoundException e) {
			handError(ResourceManager.getInstance().getResString("NOT_EXIST_FILE"));
			return;
		} catch (IOException e) {
			handError(e.getMessage());
			return;
		} finally {
			IOStreamClose.closeReader(oFileReader);
			IOStreamClose.closeReader(oBufferedReader);
		}
		oProgressDlg.setCountSize(lineContentVec.size());
	}

	/*
	 * 检查 T2000 设备信息的正确性
	 * @param: m_oListDevInfo 已经导入成功的列表 ,optixDevInfoObj 待导入设备
	 * @return:  DCErrorCode  校验通过返回 0，否则返回出错栏位的名称
	 */
	protected DCErrorCode checkDevInfo(List<OptixDevInfoObj> m_oListDevInfo,
			OptixDevInfoObj optixDevInfoObj) {
		// Checks the fields in a fixed order and returns an error code carrying the localized name
		// of the first field that fails, or code 0 when all pass; the list parameter is not read.
		// Ext ID, NE ID and device name may be null, but each is limited to 65 characters. User
		// name and password must pass isNull, and are limited to 50 and 128 characters.
		DCDebugTracer.trace("[ImportOptixDeviceDialog] checkDevInfo start");
		if (isNull(optixDevInfoObj.getProtocolType())) {
			return new DCErrorCode(DCFrameWorkUtil
					.getLocalizedString("PROTOCOL_TYPE"));
		}
		// 设备扩展ID
		if (optixDevInfoObj.getDevExtID() != null) {
			if (optixDevInfoObj.getDevExtID().length() > 65) {
				return new DCErrorCode(DCFrameWorkUtil
						.getLocalizedString("DEVICE_EXTEND_ID_HEADER"));
			}
		}
		// ne ID
		if (optixDevInfoObj.getNEID() != null) {
			if (optixDevInfoObj.getNEID().length() > 65) {
				return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("NE_ID"));
			}
		}
		// 设备名称;	
		if (optixDevInfoObj.getDevName() != null) {
			if (optixDevInfoObj.getDevName().length() > 65) {
				return new DCErrorCode(DCFrameWorkUtil
						.getLocalizedString("DEVICE_NAME_HEADER"));
			}
		}
		//网关类型
		if (isNull(optixDevInfoObj.getGatewayType())) {
			return new DCErrorCode(DCFrameWorkUtil.getLocalizedString("GATEWAY_TYPE_HEADER"));
		}
		//检查gatewayAddress
		if (optixDevInfoObj.getIGatewayType() == 1) {
			//地址栏位的数据类型有所改变
			if (!validateAddress(optixDevInfoObj.getDevAddress(), false)) {
				return new DCErrorCode(DCFrameWorkUtil
						.getLocalizedString("GATEWAY_ADDRESS_HEADER"));
			}
		} else {
			// For gateway types other than 1 the address is checked only for presence, not for
			// format.
			if (isNull(optixDevInfoObj.getDevAddress())) {
				return new DCErrorCode(DCFrameWorkUtil
						.getLocalizedString("GATEWAY_ADDRESS_HEADER"));
			}
		}
		
		// The isNull check comes before the length check below, which dereferences the name.
		if (isNull(optixDevInfoObj.getUserName())) {
			return new DCErrorCode(DCFrameWorkUtil
					.getLocalizedString("USER_NAME_HEADER"));
		}
		//用户名
		if (optixDevInfoObj.getUserName().length() > 50) {
			return new DCErrorCode(DCFrameWorkUtil
					.getLocalizedString("USER_NAME_HEADER"));
		}
		if (isNull(optixDevInfoObj.getPassword())) {
			return new DCErrorCode(DCFrameWorkUtil
					.getLocalizedString("PASSWORD_HEADER"));
		}
		// The password is held as a char array, so its length comes from the array rather than
		// from a String.
		if (optixDevInfoObj.getPassword().length > 128) {
			return new DCErrorCode(DCFrameWorkUtil
					.getLocalizedString("PASSWORD_HEADER"));
		}

		DCDebugTracer.trace("[ImportOptixDeviceDialog] checkDevInfo end..");
		return new DCErrorCode(0);
	}
	
	public void setAddDevice(boolean isAddDevice) {
		this.isAddDevice = isAddDevice;
	}

	public boolean isAddDevice() {
		return isAddDevice;
	}

	/**
	 * Returns the field itself, so the caller and this dialog share the same list.
	 */
	public List<OptixDevInfoObj> getImprotSuccDevLst() {
		return moListDevInfo;
	}

	/*
	 * 检查 已经导入的 列表 是否存在和 待导入的设备一致的设备
	 * 如果待导入的设备是TL1协议的,则判读协议类型和 设备名称一致
	 * 返回 true 表示导入的设备在已经导入成功的列表中存在
	 */
	protected boolean checkDevRepeatByTL1Type(
			List<OptixDevInfoObj> m_oListDevInfo, OptixDevInfoObj optixDevInfoObj) {
		// With no device name, any existing entry at the same address counts as a duplicate,
		// whatever its protocol; with a name, only an entry of the same protocol type whose name
		// comareString matches counts.
		if (isNull(optixDevInfoObj.getDevName())) {
			//比较地址
			Iterator<OptixDevInfoObj> iterator = m_oListDevInfo.iterator();
			while (iterator.hasNext()) {
				final OptixDevInfoObj devInfo = iterator.next();
				if (comareString(devInfo.getDevAddress(),
						optixDevInfoObj.getDevAddress())) {
					return true;
				}
				
			}
		} else {
			//比较协议类型和设备名称
			Iterator<OptixDevInfoObj> iterator = m_oListDevInfo.iterator();
			while (iterator.hasNext()) {
				final OptixDevInfoObj devInfo = iterator.next();
				if (devInfo.getIProtocolType() == optixDevInfoObj
						.getIProtocolType()) {
					if (comareString(devInfo.getDevName(),
							optixDevInfoObj.getDevName())) {
						return true;
					}
				}
			}
		}

		return false;
	}
	
	/*
	 * 检查 已经导入的 列表 是否存在和 待导入的设备一致的设备
	 * 如果待导入的设备是MML协议的,则判读协议类型和EXTID NEID  一致
	 * 返回 true 表示导入的设备在已经导入成功的列表中存在
	 */
	protected boolean checkDevRepeatByMMLType(
			List<OptixDevInfoObj> m_oListDevInfo, OptixDevInfoObj optixDevInfoObj) {
		//EXT ID NE ID 都为空就比较 地址
		if (isNull(optixDevInfoObj.getDevExtID())
				&& isNull(optixDevInfoObj.getNEID())) {
			// When the candidate has neither ext ID nor NE ID, a duplicate needs the same trimmed
			// address and an existing entry that also lacks both IDs; an entry at that address
			// that has IDs does not count. trim is called on each existing address, so every entry
			// in the list needs a non-null address.
			Iterator<OptixDevInfoObj> iterator = m_oListDevInfo.iterator();
			while (iterator.hasNext()) {
				OptixDevInfoObj devInfo = iterator.next();
				//要求地址一致且EXT ID和 NE ID 都为空的情况下才认为是重复的
				if (devInfo.getDevAddress().trim().equals(
						optixDevInfoObj.getDevAddress().trim())
						&& isNull(devInfo.getDevExtID())
						&& isNull(devInfo.getNEID())) {
					return true;
				}
			}
		} else {
			// Otherwise a duplicate needs the same protocol type plus matching ext ID and NE ID,
			// and the address is ignored, so two entries behind one gateway with different IDs are
			// both kept.
			Iterator<OptixDevInfoObj> iterator = m_oListDevInfo.iterator();
			while (iterator.hasNext()) {
				OptixDevInfoObj devInfo = iterator.next();
				if (devInfo.getIProtocolType() == optixDevInfoObj
						.getIProtocolType()) {
					if (comareString(devInfo.getDevExtID(), optixDevInfoObj
							.getDevExtID())
							&& comareString(devInfo.getNEID(), optixDevInfoObj
									.getNEID())) {
						return true;
					}
				}
			}
		}

		return false;
	}


	
	/**
	 * Localized fragments placed between the numbers in the row and column error message.
	 */
	private static final String ROW = DCFrameWorkUtil.getLocalizedString("ROW");

	private static final String COL = DCFrameWorkUtil.getLocalizedString("COL");
	public ImportOptixDeviceParentDialog() {
      super();
	}

	public ImportOptixDeviceParentDialog(RouterDevInfoPanel routerDevInfoPanel) {
      super(routerDevInfoPanel);
	}
	
	/**
	 * Obtains an ArrayList list of T2000 Device from the device list file.
	 * @param strFileName file name
	 * @return a list of T2000DevInfo obj
	 * @throws java.io.IOException
	 */
	protected List<T2000DevInfo> getT2000ResourceList(
			final String strFileName) throws IOException {
		
		// Returns the parsed rows, or null after showing a dialog in four cases: the header
		// matches no layout, a row has the wrong column count, any column fails validation, or the
		// file is missing. A header with no data rows shows a message and throws IOException, and
		// other read errors also propagate as IOException.
		List<T2000DevInfo> oResList = new ArrayList<T2000DevInfo>(0);
		FileInputStream oFileStream = null;
		InputStreamReader oFileReader = null;
		BufferedReader oBufferedReader = null;
		String encoding = "";
		
		if (FileUtil.isUTF8File(strFileName)) {
			encoding = FileUtil.getUTF8Encoding();
		} else {
			encoding = FileUtil.getSystemEncoding();
		}
		
		int ivalidateResult = -1;
		List<String> oColumnList = null;
		
		try {
			oFileStream = new FileInputStream(strFileName);
			oFileReader = new InputStreamReader(oFileStream, encoding);
			oBufferedReader = new BufferedReader(oFileReader);

			String lines = oBufferedReader.readLine();
			if (!StringUtils.isNullOrEmptyStr(lines)) {
				// For a file that FileUtil reports as UTF-8, the first character of the header
				// line is dropped before the titles are split.
				if (FileUtil.isUTF8File(strFileName)) {
					lines = lines.substring(1);
				}
			}
			// getHeaderList returns null for a missing or empty header line; validateHeaderList
			// turns that into -1, which leads to the invalid-file message.
			oColumnList = getHeaderList(lines);
			ivalidateResult = validateHeaderList(oColumnList);
			if(-1 == ivalidateResult){
				showInvalidFileContentMsg(DCFrameWorkUtil.getLocalizedString("INVALID_FILE_MSG"));
				return null;
			}else{
				
				List<String> standHeadLst = null;
				int iProtocolTypeColPosition = -1;
				int iGatewayTypeColPosition = -1;
				int headType = -1;
				// The layout index becomes headType 1 to 4, together with the columns that hold
				// protocol and gateway type. These are 4 and 5 in the older layout and both
				// offline layouts, and 0 and 4 in the new layout. validateHeaderList returns only
				// -1 to 3, and -1 has already returned, so the last else is not reached.
				if(0 == ivalidateResult){
					headType = 1;
					standHeadLst = GatewayConstants.ARR_T2000_FILE_HEADER_LIST;
					iProtocolTypeColPosition = 4;
					iGatewayTypeColPosition = 5;
				}else if(1 == ivalidateResult){
					headType = 2;
					standHeadLst = GatewayConstants.ARR_T2000_FILE_HEADER_LIST_NEW;
					iProtocolTypeColPosition = 0;
					iGatewayTypeColPosition = 4;
				}else if(2 == ivalidateResult){
					headType = 3;
					standHeadLst = GatewayConstants.ARR_T2000_FILE_HEADER_LIST_OFFLINE;
					iProtocolTypeColPosition = 4;
					iGatewayTypeColPosition = 5;
				}else if(3 == ivalidateResult){
					headType = 4;
					standHeadLst = GatewayConstants.ARR_T2000_FILE_HEADER_LIST_OFFLINE_OLD;
					iProtocolTypeColPosition = 4;
					iGatewayTypeColPosition = 5;
				}else{
					headType = 2;
					standHeadLst = GatewayConstants.ARR_T2000_FILE_HEADER_LIST_NEW;
					iProtocolTypeColPosition = 0;
					iGatewayTypeColPosition = 4;
				}		
				
				// Must run before any row is validated, because every validator looks up its
				// column in the map this fills.
				mapColumnsWithStandardFormat(oColumnList, standHeadLst);
			int iRecCount = 0;
			T2000DevInfo oT2000DevInfo = null;
			String[] strInfo = null;
			List<String> oResTokenList = null;
			
			boolean bValidationResult = false;
			String strLineContent = null;
			
			
			strLineContent = oBufferedReader.readLine();
			//设置进度条最大值
			File file=new File(strFileName);
			// The progress maximum assumes about one row per 100 bytes, with a minimum of 1. A
			// 2,500-byte file gives 25, so the fifth row reports 5*100/25 = 20 percent. Values of
			// 100 or more are not sent inside the loop; 100 is sent once after it.
			int rowNum=Math.max(1, (int)(file.length()/100));
			oProgressDlg.setCountSize(rowNum);
			//进度条控制
			int counter=0;
			int temp=0;
			while (null != strLineContent) {
				temp++;
				counter=(temp*100)/rowNum;
				if(counter<100){
					oProgressDlg.updateProgress(counter);
				}
				
				// The split limit equals the layout's column count, so extra commas stay inside
				// the last field and trailing empty fields are kept; a row with too few commas
				// yields fewer tokens and fails the size check below.
				strInfo = strLineContent.split(",", standHeadLst.size());
				if(strInfo == null)
				{
					continue ;
				}	
					oT2000DevInfo = new T2000DevInfo();
					// Every record starts in key mode 1; only the offline password column can
					// lower it to 0.
					oT2000DevInfo.setKeyMode(1);
				oResTokenList = new ArrayList<String>(0);
				for(int i=0;i<strInfo.length;i++){
					oResTokenList.add(strInfo[i]);
				}
				// Row numbers in the messages count data rows from 1, not counting the header;
				// column numbers are also 1-based.
				if (standHeadLst.size() != oResTokenList.size()) {
					showInvalidFileContentMsg(iRecCount+1, standHeadLst.size(), DCFrameWorkUtil.getLocalizedString("INVALID_FILE_MSG_OFFLINE"));
					return null;
				}
				
				//validate and set protocol type first
				bValidationResult = validateAndSetProtocolType(oResTokenList,iProtocolTypeColPosition,oT2000DevInfo,headType);
				if(!bValidationResult){
					showInvalidFileContentMsg(iRecCount+1, iProtocolTypeColPosition + 1, DCFrameWorkUtil.getLocalizedString("INVALID_FILE_MSG_OFFLINE"));
					return null;
				}
				
				bValidationResult = validateGatewayType(oResTokenList,iGatewayTypeColPosition,oT2000DevInfo,headType);
				if(!bValidationResult){
					showInvalidFileContentMsg(iRecCount+1, iGatewayTypeColPosition + 1, DCFrameWorkUtil.getLocalizedString("INVALID_FILE_MSG_OFFLINE"));
					return null;
				}
				
				// ProtocoType
				String strProtocoType = oResTokenList.get(iProtocolTypeColPosition);
				String  strGatewayType = oResTokenList.get(iGatewayTypeColPosition);
				//设置协议类型
				setProtocolAndGateWay(headType, strProtocoType,strGatewayType);
				int iSize = oResTokenList.size();
				
				
				// Every column goes through the layout's validator, including the two already
				// checked, so those are set on the record a second time; the first failure stops
				// the import.
				for (int index = 0;index < iSize; index++) {
					bValidationResult = validation(headType,oT2000DevInfo,oResTokenList,index);
					if (!bValidationResult) {
						showInvalidFileContentMsg(iRecCount + 1, index + 1, DCFrameWorkUtil.getLocalizedString("INVALID_FILE_MSG_OFFLINE"));
						return null;
					}
				}

				oResList.add(oT2000DevInfo);
				iRecCount++;
				strLineContent = oBufferedReader.readLine();
			}
			//结束进度
			oProgressDlg.updateProgress(100);
			// The IOException is thrown after the message is shown, and the finally block still
			// closes the streams.
			if (0 == iRecCount) {
				showInvalidFileContentMsg
				(DCFrameWorkUtil.getLocalizedString("NO_DEVICE_INFO_FOUND"));
				throw new IOException();
			}
			}
		} catch (FileNotFoundException ex) {
			showErrorMessage(DCFrameWorkUtil
					.getLocalizedString("NOT_EXIST_FILE"));
			return null;
		} finally {
			// Each stream is closed in its own try, so a failure on one does not stop the others
			// from closing; close errors are only traced.
			if (null != oBufferedReader) {
				try {
					oBufferedReader.close();
				} catch (IOException e) {
					DCStandaloneDebugTracer.trace(e);
				}
			}
			if (null != oFileReader) {
				try {
					oFileReader.close();
				} catch (IOException e) {
					DCStandaloneDebugTracer.trace(e);
				}
			}
			if (null != oFileStream) {
				try {
					oFileStream.close();
				} catch (IOException e) {
					DCStandaloneDebugTracer.trace(e);
				}
			}
		}
		return oResList;
	}

	
	/* Description: set the protocol type and the gateway
	 */
	private void setProtocolAndGateWay(int headType, String strProtocoType,String strGatewayType){
		// Header types 1, 3 and 4 hold numeric codes: protocol 2 means MML and gateway 1 means IP.
		// The other types hold localized names that are compared with the localized MML and IP
		// gateway texts.
		if (1 == headType || 3 == headType || 4 == headType){
    				// Protocol Type
    				int iProtocolType = 0;
    				iProtocolType = Integer.parseInt(strProtocoType.trim());
    				// Protocol 2 selects MML; any other number, for example 4, clears the flag, so
    				// NE ID and device name follow the non-MML rules. Here the cell is trimmed
    				// before parsing.
    				if (2 == iProtocolType) {
    					mbIsMMLProtocol = true;
    				} else {
    					mbIsMMLProtocol = false;
    				}
    				
    				int iGatewayType = 0;
    				iGatewayType = Integer.parseInt(strGatewayType.trim());
    				// getIsGateway is not used here, setIsGateway is don't care here
    				if (1 == iGatewayType) {
    					mbIsIPGateway = true;
    				} else {
    					mbIsIPGateway = false;
    				}
    				//第二种文件格式
		}else{
    				// The comparison uses plain equals on the cell as passed in, without trimming
    				// or a Collator.
    				if(MML_PROTOCOL.equals(strProtocoType)){
    					mbIsMMLProtocol = true;
    				}else{
    					mbIsMMLProtocol = false;
    				}
    				
    				//对于协议类型的判断，加入TL1的协议类型（S-PAD,TL1上软），由于两种协议对于NE identifier和
    				//Extend ID, 这两种值的限制处理时不同，所以文件的内容验证不相同
    				
    				if(IP_GATEWAY_TYPE.equals(strGatewayType)){
    					mbIsIPGateway = true;
    				}else{
    					mbIsIPGateway = false;
    				}
		}
	}
	
	

	/**
	 * Routes one column to the validator for the file's header type: type 1 uses the older
	 * validator, types 3 and 4 the offline one, and any other type the new-format one. Each cell
	 * is trimmed first.
	 */
	private boolean validation(int headType, T2000DevInfo oT2000DevInfo,List<String> oResTokenList,int index){
		boolean bValidationResult = false;
		if(1 == headType){
			bValidationResult = validateAndSetT2000DeviceValue(
					oResTokenList.get(index).trim(), index, oT2000DevInfo);	
		}else if(3 == headType){
			 bValidationResult = validateAndSetT2000DeviceValueOffLine(
					oResTokenList.get(index).trim(), index, oT2000DevInfo);
		}else if(4 == headType){
			bValidationResult = validateAndSetT2000DeviceValueOffLine(
					oResTokenList.get(index).trim(), index, oT2000DevInfo);
	}else{
			bValidationResult = validateAndSetT2000DeviceValueNew(
			oResTokenList.get(index).trim(), index, oT2000DevInfo);
			
		}
		return bValidationResult;
	}

	
	/**
	 * Header types other than 1, 3 and 4 use the new-format validator for the gateway column.
	 */
	private boolean validateGatewayType(List<String> oResTokenList,int iGatewayTypeColPosition, T2000DevInfo oDevInfo, int headType){
		String strProtocoType = oResTokenList.get(iGatewayTypeColPosition);
		boolean bResult = false;
		// Type 1 uses the older validator, and types 3 and 4 share the offline one; in each case
		// the gateway type is stored on the record.
		if(1 == headType){
		    //网关类型,剩下的栏位根据这个类型获得
			bResult = validateAndSetT2000DeviceValue(
					strProtocoType.trim(), iGatewayTypeColPosition, oDevInfo);
		}else if(3 == headType || 4 == headType){
			//网关类型,剩下的栏位根据这个类型获得
			bResult = validateAndSetT2000DeviceValueOffLine(
					strProtocoType.trim(), iGatewayTypeColPosition, oDevInfo);
		}else{
			//网关类型,剩下的栏位根据这个类型获得
			bResult = validateAndSetT2000DeviceValueNew(
					strProtocoType.trim(), iGatewayTypeColPosition, oDevInfo);	
			
		}
		return bResult;
	}
	

	/**
	 * Only type 3 uses the security variant, and only for this column; the later column loop sends
	 * type 3 through the offline validator, so its password column is handled the offline way.
	 */
	private boolean validateAndSetProtocolType(List<String> oResTokenList, int iProtocolTypeColPosition, T2000DevInfo oDevInfo, int headType){
		String strProtocoType = oResTokenList.get(iProtocolTypeColPosition);
		boolean bResult = false;

		if(1 == headType){
			bResult = validateAndSetT2000DeviceValue(
					strProtocoType.trim(), iProtocolTypeColPosition, oDevInfo);
		}else if(3 == headType){
			//对于网管离线文件数据中设备管理用户的密钥，我们仍然使用编解码的方式
			bResult = validateAndSetT2000DeviceValueOffLineForSecurity(
					strProtocoType.trim(), iProtocolTypeColPosition , oDevInfo);
		}else if(4 == headType){
			bResult = validateAndSetT2000DeviceValueOffLine(
					strProtocoType.trim(), iProtocolTypeColPosition, oDevInfo);
		}else{
			bResult = validateAndSetT2000DeviceValueNew(
					strProtocoType.trim(), iProtocolTypeColPosition, oDevInfo);			
			
		}
		return bResult;
	}
	
	/**
	 * Validates and sets the value for the column. 
	 * @param strValue the string value to be fetched from csv file
	 * @param iCol the column indicating the data type of strValue
	 * @param oDevInfo the T2000 device object in which data is to be set
	 * @return result true if the passed strValue is corresponding to column or false
	 */
	private boolean validateAndSetT2000DeviceValue(final String strValue,
			final int iCol, T2000DevInfo oDevInfo) {
		// Every column index passed in needs an entry in moT2000FileHeaderMap, which
		// mapColumnsWithStandardFormat fills.
		int iColInFormat = ((Integer) moT2000FileHeaderMap.get(iCol))
				.intValue();
		boolean bResult = false;
		// Integer columns fail on any text that Integer.parseInt rejects, including an empty cell.
		// Positions 10 and above reach default and fail.
		switch (iColInFormat) {
		case DEVICE_TYPE_ID:
			bResult = validateForIntegerValue(strValue);
			processDeviceTypeResult(strValue, oDevInfo, bResult);
			return bResult;
		case VERSION_ID:
			bResult = validateForIntegerValue(strValue);
			processVersionResult(strValue, oDevInfo, bResult);
			return bResult;
		case NE_ID:
			bResult = processNEResult(strValue, oDevInfo);
			return bResult;
		case DEVICE_NAME:
			bResult = processDeviceNameResult(strValue, oDevInfo);
			return bResult;
		case PROTOCOL_TYPE:
			bResult = validateForIntegerValue(strValue);
			processProtocoTypeResult(strValue, oDevInfo, bResult);
			return bResult;
		case GATEWAY_TYPE:
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				oDevInfo.setGateWayType(Integer.parseInt(strValue));
			}
			return bResult;
		case GATEWAY_ADDRESS:
			if (mbIsIPGateway) {
				String strVal = checkAndFormatFileContent(strValue);
				if (null == strVal) {
					return false;
				}
				oDevInfo.setGatewayAddress(strVal);
				return true;
			} else {
				bResult = validateForString(strValue);
				if (bResult) {
					oDevInfo.setGatewayAddress(strValue);
				}
				return bResult;
			}
		case PORT:
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				oDevInfo.setPort(Integer.parseInt(strValue));
			}
			return bResult;
		case USER_NAME:
			bResult = validateForString(strValue);
			if (bResult) {
				oDevInfo.setUserName(strValue);
			}
			return bResult;
		case USER_PASSWORD:
			final String strPassword = strValue;
			if (null == strPassword) {
				return false;
			}
			bResult = validateForString(strPassword);
			if (bResult) {
				// In this layout the cell goes through DCEncryptServiceUtil.decrypt before it is
				// stored.
				oDevInfo.setPass(DCEncryptServiceUtil
						.decrypt(strPassword
								.toCharArray()));
			}
			return bResult;
		default:
			return false;
		}
	}
	
	/**
	 * Validates and sets the value for the column. 
	 * @param strValue the string value to be fetched from csv file
	 * @param iCol the column indicating the data type of strValue
	 * @param oDevInfo the T2000 device object in which data is to be set
	 * @return result true if the passed strValue is corresponding to column or false
	 */
	private boolean validateAndSetT2000DeviceValueOffLine(
			final String strValue, final int iCol, T2000DevInfo oDevInfo) {
		int iColInFormat = ((Integer) moT2000FileHeaderMap.get(iCol))
				.intValue();
		boolean bResult = false;
		switch (iColInFormat) {
		case DEVICE_TYPE_ID:
			bResult = validateForIntegerValue(strValue);
			processDeviceTypeResult(strValue, oDevInfo, bResult);
			return bResult;
		case VERSION_ID:
			bResult = validateForIntegerValue(strValue);
			processVersionResult(strValue, oDevInfo, bResult);
			return bResult;
		case NE_ID:
			bResult = processNEResult(strValue, oDevInfo);
			return bResult;
		case DEVICE_NAME:
			bResult = processDeviceNameResult(strValue, oDevInfo);
			return bResult;
		case PROTOCOL_TYPE:
			bResult = validateForIntegerValue(strValue);
			processProtocoTypeResult(strValue, oDevInfo, bResult);
			return bResult;
		case GATEWAY_TYPE:
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				oDevInfo.setGateWayType(Integer.parseInt(strValue));
			}
			return bResult;
		case GATEWAY_ADDRESS:
			if (mbIsIPGateway) {
				String strVal = checkAndFormatFileContent(strValue);
				if (null == strVal) {
					return false;
				}
				oDevInfo.setGatewayAddress(strVal);
				return true;
			} else {
				bResult = validateForString(strValue);
				if (bResult) {
					oDevInfo.setGatewayAddress(strValue);
				}
				return bResult;
			}
		case PORT:
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				oDevInfo.setPort(Integer.parseInt(strValue));
			}
			return bResult;
		case USER_NAME:
			bResult = validateForString(strValue);
			if (bResult) {
				oDevInfo.setUserName(strValue);
			}
			return bResult;
		case USER_PASSWORD:
			final String strPassword = strValue;
			if (null == strPassword) {
				return false;
			}
			bResult = validateForString(strPassword);
			if (bResult) {
				// The offline layout encrypts the cell instead. If the encrypted text differs from
				// the input, key mode drops to 0; if it comes back unchanged, key mode stays 1.
				final char[] strEncryptPwd = DCEncryptServiceUtil
						.encrypt(strPassword.toCharArray());
				oDevInfo.setPass(strEncryptPwd);
				if (!String.valueOf(strEncryptPwd)
						.equals(strPassword)) {
					oDevInfo.setKeyMode(0);
				}	
			}
			return bResult;
		case VERSION:
			// Appending a space makes the text non-empty, even for an empty cell, so this check
			// and the ones for the SSH key, SSH password and SFTP password always pass.
			bResult = validateForString(strValue + " ");
			if (bResult) {
				oDevInfo.setDevVersion(strValue);
			}
			return bResult;
		case IS_GATE_WAY:
			bResult = validateForString(strValue);
			if (bResult) {
				oDevInfo.setIsGateway(strValue);
			}
			return bResult;	
		case IS_STELNET:
			// The value must parse as an integer and also equal "1" or "0" exactly; "01" parses
			// but fails the match.
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				if (USE_STELNET_VALUE.equals(strValue)) {
					oDevInfo.setISUseSSH(true);
				} else if (NOT_USE_STELNET_VALUE.equals(strValue)) {
					oDevInfo.setISUseSSH(false);
				} else {
					return false;
				}
			}
			return bResult;	
		case STELNET_LOGIN_MODE:
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				oDevInfo.setSSHLoginMode(Integer.parseInt(strValue));
			}
			return bResult;	
		case STELNET_KEY:

			bResult = validateForString(strValue + " ");
			processStelnetResult(strValue, oDevInfo, bResult);
			return bResult;	
		case STELNET_PASSWORD:
			// A null cell would become "null " above and pass, so the null branch here stores an
			// empty array instead.
			bResult = validateForString(strValue + " ");
			if (bResult) {
				if (null == strValue) {
					oDevInfo.setSSHPassPhrase("".toCharArray());
				} else {
					oDevInfo.setSSHPassPhrase(strValue.toCharArray());
				}
			}
			return bResult;	
		case SFTP_PASSWORD:

			bResult = validateForString(strValue + " ");
			processSFTPResult(strValue, oDevInfo, bResult);
			return bResult;	

		default:
			return false;
		}
	}

	/**
	 * Stores the SFTP passphrase only when the caller's check passed, storing an empty array for
	 * null.
	 */
	private void processSFTPResult(String strValue, T2000DevInfo oDevInfo,
			boolean bResult) {
		if (bResult) {
			//设置SFTP密码字段
			if (null == strValue) {
				oDevInfo.setSFTPPassPhrase("".toCharArray());
			} else {
				oDevInfo.setSFTPPassPhrase(strValue.toCharArray());
			}
		}
	}

	private void processStelnetResult(String strValue, T2000DevInfo oDevInfo,
			boolean bResult) {
		if (bResult) {
			if (null == strValue) {
				oDevInfo.setSSHLoginKey("".toCharArray());
			} else {
				oDevInfo.setSSHLoginKey(strValue.toCharArray());
			}
		}
	}

	private void processProtocoTypeResult(String strValue,
			T2000DevInfo oDevInfo, boolean bResult) {
		if (bResult) {
			//protocol type
			oDevInfo.setProtocolType(Integer.parseInt(strValue));
		}
	}

	/**
	 * Under MML the name must be non-empty. For other protocols any value, even an empty one, is
	 * accepted and stored both as the name and as the TL1 physical identifier.
	 */
	private boolean processDeviceNameResult(String strValue, T2000DevInfo oDevInfo) {
		boolean bResult;
		if (mbIsMMLProtocol) {
			//MML协议，需要检查和设置名称
			bResult = validateForString(strValue);
			if (bResult) {
				oDevInfo.setDeviceName(strValue);
			}
		} else { // TL1协议，设置设备名称，并且作为物理标识符
			bResult = true;
			oDevInfo.setTL1ProtocolDevPhyId(strValue);
			oDevInfo.setDeviceName(strValue);
		}
		return bResult;
	}

	/**
	 * The literal text "null" in the cell is treated as empty, which then fails the integer check
	 * under MML. For other protocols the NE ID is accepted and not stored.
	 */
	private boolean processNEResult(String strValue, T2000DevInfo oDevInfo) {
		
		boolean bResult;
		
		if (strValue.equals("null")){
			strValue ="";
		}
		
		if (mbIsMMLProtocol) {
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				// ne id
				oDevInfo.setMMLProtocolDevPhyId(Integer.parseInt(strValue));
			}
		} else {
			bResult = true;
		}
		return bResult;
	}

	private void processVersionResult(String strValue, T2000DevInfo oDevInfo,
			boolean bResult) {
		if (bResult) {
			// t2000 版本id
			oDevInfo.setDeviceTypeVersionId(Integer.parseInt(strValue));
		}
	}

	private void processDeviceTypeResult(String strValue,
			T2000DevInfo oDevInfo, boolean bResult) {
		if (bResult) {
			//device type
			oDevInfo.setDeviceType(Integer.parseInt(strValue));
		}
	}
	
	
	/**
	 * Validates and sets the value for the column. 
	 * @param strValue the string value to be fetched from csv file
	 * @param iCol the column indicating the data type of strValue
	 * @param oDevInfo the T2000 device object in which data is to be set
	 * @return result true if the passed strValue is corresponding to column or false
	 */
	private boolean validateAndSetT2000DeviceValueOffLineForSecurity(final String strValue,final int iCol, T2000DevInfo oDevInfo) {
		// Matches the older validator for positions 0 to 9, including decrypting the password, and
		// also accepts version and is-gateway; positions 12 and above fail.
		int iColInFormat = ((Integer) moT2000FileHeaderMap.get(iCol))
				.intValue();
		boolean bResult = false;
		switch (iColInFormat) {
		case DEVICE_TYPE_ID:
			bResult = validateForIntegerValue(strValue);
			processDeviceTypeResult(strValue, oDevInfo, bResult);
			return bResult;
		case VERSION_ID:
			bResult = validateForIntegerValue(strValue);
			processVersionResult(strValue, oDevInfo, bResult);
			return bResult;
		case NE_ID:
			bResult = processNEResult(strValue, oDevInfo);
			return bResult;
		case DEVICE_NAME:
			bResult = processDeviceNameResult(strValue, oDevInfo);
			return bResult;
		case PROTOCOL_TYPE:
			bResult = validateForIntegerValue(strValue);
			processProtocoTypeResult(strValue, oDevInfo, bResult);
			return bResult;
		case GATEWAY_TYPE:
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				oDevInfo.setGateWayType(Integer.parseInt(strValue));
			}
			return bResult;
		case GATEWAY_ADDRESS:
			if (mbIsIPGateway) {
				String strVal = checkAndFormatFileContent(strValue);
				if (null == strVal) {
					return false;
				}
				oDevInfo.setGatewayAddress(strVal);
				return true;
			} else {
				bResult = validateForString(strValue);
				if (bResult) {
					oDevInfo.setGatewayAddress(strValue);
				}
				return bResult;
			}
		case PORT:
			bResult = validateForIntegerValue(strValue);
			if (bResult) {
				oDevInfo.setPort(Integer.parseInt(strValue));
			}
			return bResult;
		case USER_NAME:
			bResult = validateForString(strValue);
			if (bResult) {
				oDevInfo.setUserName(strValue);
			}
			return bResult;
		case USER_PASSWORD:
		    //对于网管离线文件数据中设备管理用户的密钥，我们仍然使用编解码的方式
			final String strPassword = strValue;
			if (null == strPassword) {
				return false;
			}
			bResult = validateForString(strPassword);
			if (bResult) {
				oDevInfo.setPass(DCEncryptServiceUtil.decrypt(strPassword
						.toCharArray()));
			}
			return bResult;
		case VERSION:
			bResult = validateForString(strValue + " ");
			if (bResult) {
				oDevInfo.setDevVersion(strValue);
			}
			return bResult;
		case IS_GATE_WAY:
			bResult = validateForString(strValue);
			if (bResult) {
				oDevInfo.setIsGateway(strValue);
			}
			return bResult;	
		default:
			return false;
		}
	}
	
	/**
	 * Validates and sets the value for the column .
	 * @param strValue the string value to be fetched from csv file
	 * @param iCol the column indicating the data type of strValue
	 * @param oDevInfo the T2000 device object in which data is to be set
	 * @return result true if the passed strValue is corresponding to column or false
	 */
	private boolean validateAndSetT2000DeviceValueNew(
			final String strValue, final int iCol, T2000DevInfo oDevInfo) {
		// Unlike the other validators it breaks out of the switch and returns bResult, which stays
		// false for an unmatched value or an unknown position.
		boolean bResult = false;
	
		switch (((Integer) moT2000FileHeaderMap.get(iCol)).intValue()) {
		case NEW_COL_PROTOCOL_TYPE:
			// The protocol cell is compared, using the default-locale Collator, with the localized
			// MML and TL1 names, storing 2 or 4; any other text fails.
			if (Collator.getInstance().equals(strValue,
					DCFrameWorkUtil
					.getLocalizedString(
					"MML_PROTOCOL"))) {
						bResult = true;
						oDevInfo
						.setProtocolType(2);
					} else if (Collator.getInstance()
					.equals(
							strValue,
							DCFrameWorkUtil
							.getLocalizedString(
							"TLL_PROTOCOL"))) {
								bResult = true;
								oDevInfo
								.setProtocolType(4);
							}
			break;
		case NEW_COL_EXTEND_ID:
			// For protocol 4 any ext ID is accepted, and it is stored only if it parses as an
			// integer. Otherwise checkNumber must accept it for the range 1 to 255 before it is
			// stored.
			if (4 == oDevInfo
					.getProtocolType()) {
				bResult = true;
			} else {
				bResult = checkNumber(strValue, 1,
						255);
			}
			if (bResult && validateForIntegerValue(strValue)) {
				oDevInfo.setExtendID(Integer.valueOf(strValue));
			}
			break;
		case NEW_COL_NE_ID:
			if (4 == oDevInfo
					.getProtocolType()) {
				bResult = true;
			} else {
				// The same rule as the ext ID, with the range 1 to 49151 for NE IDs.
				bResult = checkNumber(strValue, 1,
						49151);
			}
			if (bResult && validateForIntegerValue(strValue)) {
				oDevInfo.setNEID(Integer.valueOf(strValue));
			}
			break;
		case NEW_COL_NE_NAME:
			bResult = true;
			oDevInfo.setDeviceName(strValue);
			break;
		case NEW_COL_GATEWAY_TYPE:
			if (Collator.getInstance().equals(
					strValue,DCFrameWorkUtil.getLocalizedString("IP_GATEWAY_TYPE"))){
				bResult = true;
				oDevInfo.setGateWayType(1);
			} else if (Collator.getInstance().equals(
					strValue,DCFrameWorkUtil.getLocalizedString("OS_GATEWAY_TYPE"))){
						bResult = true;
						oDevInfo.setGateWayType(2);
			}
		break;
		case NEW_COL_GATEWWAY_ADDRESS:
			// Gateway type 1, stored on the record when the gateway column was checked earlier,
			// selects the strict IP address check.
			if (oDevInfo.getGateWayType() ==  1){
				String strVal = checkAndFormatFileContent(strValue);
				if (null == strVal) {
					bResult = false;
				}
				else{
					bResult = true;
					oDevInfo.setGatewayAddress(strVal);
				}
			}
			else{
				bResult = validateForString(strValue);
				if (bResult) {
					oDevInfo.setGatewayAddress(strValue);
				}
			}
			break;
		case NEW_COL_PORT:
			// The port must pass checkNumber for the range 1 to 65535.
			bResult = checkNumber(strValue, 
					1, 
					65535);
			if (bResult) {
				oDevInfo.setPort(Integer.valueOf(strValue));
			}
			break;
	
		case NEW_COL_USER_NAME:
			// The user name is accepted as is, even when empty.
			bResult = true;
			oDevInfo.setUserName(strValue);
			break;
		case NEW_COL_USER_PASSWORD:
			bResult = true;
			// The password always passes and is stored after decrypt.
			oDevInfo.setPass(DCEncryptServiceUtil.decrypt(strValue.toCharArray()));
			break;						

		default:
			break;
		}

		return bResult;
	}

	/**
	 * Accepts what Integer.parseInt accepts: an optional sign and decimal digits within int range.
	 * "2147483648", "" and " 5" all fail.
	 */
	private boolean validateForIntegerValue(final String strValue){
		try {
			Integer.parseInt(strValue);
		} catch (NumberFormatException ex) {
			return false;
		}
		return true;
	}

	/**
	 * Checks only that the string is non-empty; the argument must not be null.
	 */
	private boolean validateForString(final String strValue) {
		if (0 == strValue.length()) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the address as four dot-separated parts, each number rewritten without leading
	 * zeros, so "192.168.001.*" becomes "192.168.1.*". It returns null when the text is empty,
	 * when it does not have exactly three dots, or when a part is not a number or "*". It also
	 * returns null when a part is outside 0 to 255 or the first part is outside 1 to 223, which
	 * includes a "*" in first place.
	 */
	private String checkAndFormatFileContent(final String strIPAddresses) {

		String[] strIPPartsArr = new String[4];
		int iIndex;
		int iCounter;
		iCounter = 0;
		if (null != strIPAddresses && !strIPAddresses.equalsIgnoreCase("")) {
			String strSearchedIPAddresses = strIPAddresses.trim();
			int[] iValue = new int[4];

			while (-1 != strSearchedIPAddresses.indexOf(".")) {
				// A fourth dot is rejected here, before another part would be written past the
				// four slots.
				if (iCounter >= 3) {
					return null;
				}
				iIndex = strSearchedIPAddresses.indexOf(".");
				strIPPartsArr[iCounter] = strSearchedIPAddresses.substring(0,
						iIndex).trim();
				if (iCounter < 3) {

					strSearchedIPAddresses = strSearchedIPAddresses.substring(
							iIndex + 1).trim();
				}
				iCounter++;
			}
			// Fewer than three dots also fail, for example "10.0.1".
			if (3 == iCounter) {
				strIPPartsArr[iCounter] = strSearchedIPAddresses; //add the last ip Part
			} else {
				return null;
			}

			try {
				//check all ip parts, for both validity and format.
				for (int i = 0; i < 4; i++) {
					if (!strIPPartsArr[i].equals("*")) {
						iValue[i] = Integer.parseInt(strIPPartsArr[i]);
						if (iValue[i] < 0
								|| iValue[i] > 255
								|| ((0 == i) && (0 == iValue[i]))) {
							throw new NumberFormatException();
						} else {
							//format ip part of strValue
							strIPPartsArr[i] = String.valueOf(iValue[i]);
						}
					}
				}
				//For multicast IP
		        if ((0 == iValue[0])
		                || (223 < iValue[0])) {
		            throw new NumberFormatException();
		        }
			} catch (NumberFormatException ex) {
				return null;
			}

			return (strIPPartsArr[0] + '.' + strIPPartsArr[1] + '.'
					+ strIPPartsArr[2] + '.' + strIPPartsArr[3]);
		} else {
			return null;
		}

	}

	/**
	 * Builds the text in this order: column number, ROW text, row number, COL text, then the
	 * message. For column 3 of row 2 it begins with 3, then ROW, then 2.
	 */
	private void showInvalidFileContentMsg(int row, int col,final String strMsg) {
		DCOptionPane
				.showMessageDialog(
						DCFrameWorkUtil.getMainFrame(),
						new StringBuffer()
								.append(col)
								.append(ROW)
								.append(row)
								.append(COL)
								.append(strMsg)
								.toString(), DCFrameWorkUtil
								.getLocalizedString("ERROR"),
								JOptionPane.ERROR_MESSAGE);
	}
	
	private void showInvalidFileContentMsg(final String strMsg) {
		DCOptionPane
				.showMessageDialog(
						DCFrameWorkUtil.getMainFrame(),
						strMsg, DCFrameWorkUtil
								.getLocalizedString("ERROR"),
								JOptionPane.ERROR_MESSAGE);
	}
		
	/**
	 * Maps the columns with that of standard format to handle change in column positions.
	 * @param oHeaderList the list containing strings of file header
	 * @param standHeadLst the standard header list
	 */
	private void mapColumnsWithStandardFormat(List<String> oHeaderList,List<String> standHeadLst) {
        // Both loops run to the file header's size, so the standard list must be at least as long.
        // Each file column gets the first standard position whose trimmed title equals its own,
        // and an unmatched title gets no entry. Since validateHeaderTitle already required the
        // same titles in the same order, distinct titles map each column to its own index.
        int iSize = oHeaderList.size();
        String strHeader;
        //Standard size is same for all T2000 list, hence loop by same size
        for (int iHeaderIndex = 0; iHeaderIndex < iSize; iHeaderIndex++) {
            strHeader = oHeaderList.get(iHeaderIndex);
            for (int index = 0; index < iSize; index++) {
               if (strHeader.trim().equals(standHeadLst.get(index).trim())) {
                    moT2000FileHeaderMap.put(iHeaderIndex, index);
                    break;
                }
            }
       }
    }
	
	/**
	 * Obtains a string array list of various column values in the first line of the given list.
	 * @param strLineContent string
	 * @return null if lineContent is incorrect or string array list of column values
	 */
	private List<String> getHeaderList(final String strLineContent) {
		// StringTokenizer skips empty tokens, so "A,,B" gives two titles and a trailing comma adds
		// none; the data rows, split with String.split, keep empty fields.
		if (null != strLineContent && 0 != strLineContent.length()) {
			ArrayList<String> oHeaderList = new ArrayList<String>(0);
			StringTokenizer oHeaderTokenizer = new StringTokenizer(
					strLineContent, ",");
			String strToken;
			while (oHeaderTokenizer.hasMoreTokens()) {
				strToken = oHeaderTokenizer.nextToken();
				oHeaderList.add(strToken);
			}
			return oHeaderList;
		}
		return null;
	}
	
	/**
	 * Validates the header line for T2000 Dev list.
	 * @param oHeaderList List<String>
	 * @return index of the matching header format, or -1 if none matches
	 */
	private int validateHeaderList(List<String> oHeaderList) {
		// Layouts are tried in a fixed order and the first match wins; -1 means no header or no
		// match.
		int bRtnValue = -1;
		if (null == oHeaderList) {
			return bRtnValue;
		}
		
		if (validateHeaderTitle(oHeaderList, GatewayConstants.ARR_T2000_FILE_HEADER_LIST)) {
			return 0;
		}
		
		if (validateHeaderTitle(oHeaderList,GatewayConstants.ARR_T2000_FILE_HEADER_LIST_NEW)) {
			return 1;
		}
		
		//T2000 offline file list validation
		if (validateHeaderTitle(oHeaderList,GatewayConstants.ARR_T2000_FILE_HEADER_LIST_OFFLINE)) {
			return 2;
		}
		
		//T2000 old offline file list validation
		if (validateHeaderTitle(oHeaderList,GatewayConstants.ARR_T2000_FILE_HEADER_LIST_OFFLINE_OLD)) {
			return 3;
		}	
		return bRtnValue;
	}

	/**
	 * Checks whether the content of oHeaderList is same as the given standard header,
	 * column by column in the same order.
	 * @param oHeaderList
	 * @return true if oHeaderList is same as standard format
	 */
	private boolean validateHeaderTitle(List<String> oHeaderList,List<String> oCorrectHeadList) {
		// Titles must match one to one after trimming, compared with the default-locale Collator.
		if (oHeaderList.size() != oCorrectHeadList.size()) {
			return false;
		}
		
		// For the four lists that validateHeaderList passes in, this check cannot fail, because
		// the sizes already match one of them.
		if(!bIsSTDSupportImprotFileSize(oHeaderList))
		{
			return false ;
		}
		
		int iSize = oCorrectHeadList.size();
		Collator oCol = Collator.getInstance();
		String sSource = "" ;
		String sDest = "";
		for (int iHeaderIndex = 0; iHeaderIndex < iSize; iHeaderIndex++) {
			sSource = oHeaderList.get(iHeaderIndex).trim();
			sDest = oCorrectHeadList.get(iHeaderIndex).trim();
			if (!oCol.equals(sSource,sDest)) {
				return false;
			}
		}
		return true;
	}
	
	protected void showErrorMessage(final String strError) {
		DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
				DCFrameWorkUtil.getLocalizedString(strError));
	}
	
	/**
	 * 判断进行导入的文件是否满足进行导入的文件列数
	 * @param oHeaderList 文件的标题行 
	 * @return
	 */
	private boolean bIsSTDSupportImprotFileSize(List<String> oHeaderList)
	{
		if(oHeaderList.size() == GatewayConstants.ARR_T2000_FILE_HEADER_LIST_OFFLINE.size())
		{
			return true ;
		}
		
		if(oHeaderList.size() == GatewayConstants.ARR_T2000_FILE_HEADER_LIST_NEW.size())
		{
			return true ;
		}
		
		if(oHeaderList.size() == GatewayConstants.ARR_T2000_FILE_HEADER_LIST.size())
		{
			return true ;
		}
		
		if(oHeaderList.size() == GatewayConstants.ARR_T2000_FILE_HEADER_LIST_OFFLINE_OLD.size())
		{
			return true ;
		}
		return false ;
	}
	
	/**
	 * Shows the error, then ends and cleans up the progress dialog; the callers in this class
	 * return right after it.
	 */
	private void handError(String message) {
		DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), message);
		oProgressDlg.operatorEnd();
		oProgressDlg.doCleanUp();
	}

}
