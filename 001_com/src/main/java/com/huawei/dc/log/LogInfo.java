package com.huawei.dc.log;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCLogInfo;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.OperationDisNameUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.framework.ErrorCodeReader;

import java.math.BigInteger;
import java.text.Collator;
import java.util.Calendar;

/**
 * The class is used to record log information
 */
public class LogInfo {
	private int logId;
	private int deviceID;
	private String deviceName;
	private String deviceIPAddress;
	private String deviceTypeName;
	private String deviceTypeVersionName;
	private int operationType;
	private Calendar startTime;
	private Calendar endTime;
	private int operationResult;
	private int failureReasonID;
	private String operationFullPath;
	
	private String userName;
	private String clientIPAddress;
	private String m_strFailureReason = "";
	/**
	 * The field records the custom operation id
	 */
	private String strCustomOperId = "";
	
	
	
	/**
	 * This method is used to get the m_strFailureReason
	 * @return String failure reason
	 */
	public String getFailureReason(){
		return m_strFailureReason;
	}
	/**
	 * This method is used to get the log id
	 * @return the int value means log id
	 */
	public int getLogId() {
		return logId;
	}
	
	/**
	 * This method is used to get the device id information
	 * @return int the device id information
	 */
	public int getDeviceID() {
		return deviceID;
	}
	
	/**
	 * This method is used to get the device name information
	 * @return the String means device name information
	 */
	public String getDeviceName() {
		return deviceName;
	}
	
	/**
	 * This method is used to get the device type information
	 * @return the device type information
	 */
	public String getDeviceTypeName() {
		return deviceTypeName;
	}
	
	/**
	 * This method is used to get the device type version information
	 * @return String device type version name
	 */
	public String getDeviceTypeVersionName() {
		return deviceTypeVersionName;
	}
	
	/**
	 * This method is used to get the the IP address of the device
	 * @return String device IP address
	 */
	public String getDeviceIPAddress() {
		return deviceIPAddress;
	}
	
	/**
	 * This method is used to get the operation type information
	 * @return String the operation type information
	 */
	public String getDisplayableOperationType() {
		String strOperation = "";
		// Any type above 53 is shown as unknown without consulting the device configuration.
		// Negative values other than -2 still reach the default branch.
		if (operationType > 53) {
			strOperation = ResourceManager.getInstance().getResString("LOG_INFO_UNKNOWN");
		} else {
			switch (this.operationType) {
				// Custom operations are named by strCustomOperId, looked up in the resources of
				// the device's type.
				case 33:
					strOperation = getCustomOp();
					break;
				// The key is built from the number, giving "LOG_FILTER_DIALOG_OPERATION_TYPE_-2".
				case -2:
					strOperation = ResourceManager.getInstance().getResString(
							"LOG_FILTER_DIALOG_OPERATION_TYPE_" + operationType);
					break;
				default:
					IDeviceTypeConfigModel oDeviceXMLConfigModel = DeviceXMLConfigModel.getInstance()
							.getDeviceTypeConfigModel(deviceID, true);
					strOperation = OperationDisNameUtil
							.getDisplayableOperationType(operationType, oDeviceXMLConfigModel);
			}
		}
		return strOperation;
	}
	
	/**
	 * This method is used to get the operation type information
	 * @return int the operation type information
	 */
	public int getOperationType() {
		return operationType;
	}
	
	/**
	 * This method is used to get custom operation id
	 * to get the display name
	 * @return String operation name
	 */
	private String getCustomOp(){
		DeviceInfo  oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(deviceID);
		return ResourceManager.getInstance().getResString(oDevInfo.getDeviceTypeInfo(),strCustomOperId);
	}
	
	/**
	 * The method is used to get the start time information
	 * @return the Calendar means the start time information
	 */
	public Calendar getStartTime() {
		return startTime;
	}
	
	/**
	 * The method is used to get the end time information
	 * @return the Calendar means the end time information
	 */
	public Calendar getEndTime() {
		return endTime;
	}
	
	/**
	 * The method is used to get the failure reason information
	 * @return the String means the failure reason information
	 */
	public String getDisplayableFailureReason() {
		String failureReason  = null;
		if (this.failureReasonID != 0) {
			switch (this.operationType) {
				case -2:
					if(StringUtils.isNullOrEmptyStr(m_strFailureReason)){
						// For 74040 the stored text is used, which is empty on this path.
						if(74040 == failureReasonID){
							failureReason = getFailureReason();
						}else{
							failureReason = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(failureReasonID));
						}
					}else{
						failureReason = m_strFailureReason;
					}
					
					break;
				case 3:
					failureReason = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(failureReasonID));
					break;
				case 8:
				case 16:
				case 6:
				case 9:
					failureReason = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(failureReasonID));
					break;
				default:
					if(74040 == failureReasonID){
						failureReason = getFailureReason();
					}else{
						failureReason = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(failureReasonID));
					}
					
					break;
				case 7:
					failureReason = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(failureReasonID));

					break;

				case 15:
					failureReason = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(failureReasonID));
					break;
				case 10:
					failureReason = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(failureReasonID));
					break;
			}
			// Cases that set nothing, or got null back, fall back to the error table.
			if (null == failureReason) {
				failureReason = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(failureReasonID));
			}
		}else{
			failureReason = "";
			if(StringUtils.isNullOrEmptyStr(m_strFailureReason)){
				if(74040 == failureReasonID){
					failureReason = getFailureReason();
				}else{
					failureReason = ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(failureReasonID));
				}
			}else{
				failureReason = m_strFailureReason;
			}
		}
		String strStoredReason = m_strFailureReason;
		m_strFailureReason = m_strFailureReason.trim();
		
		Collator oCompare = Collator.getInstance();
		
		// Runs after failureReason has already taken the raw reason text in the branches above, so
		// clearing m_strFailureReason here does not lose that text. For types other than 8 and -2,
		// the parsed detail is empty.
		parseFailureString();
		String strDetail = m_strFailureReason;
		m_strFailureReason = strStoredReason;

		// The detail is appended in parentheses, e.g. "Timeout" and "port 22" give "Timeout(port
		// 22)". Code 999293081 never gets it.
		if((0 != oCompare.compare(strDetail, "")) && (0 != oCompare.compare(failureReason, "")) 
		   && (0 != oCompare.compare(strDetail, " ")) && (999293081 != failureReasonID)){
			failureReason = failureReason  + '('	+ strDetail+')';
		}
		
		// When neither the error table nor the stored reason gives any text, the stored reason is
		// returned.
		if(0 == oCompare.compare(failureReason, "")){
			return strDetail;
		}
		return failureReason;

	}

	private void parseFailureString() {
		if (0 == m_strFailureReason.length()) {
			return;
		}

		String strFilePathWithDetails = "";
		
		// Reasons for code 999293081 are left exactly as received.
		if (999293081 != failureReasonID) {
			if (operationType == 8) {
				String[] arrFilePaths = m_strFailureReason.split(";");

				if (null != arrFilePaths) {
					int iLength = arrFilePaths.length;
					String strFilePath = null;
					
					for (int i = 0; i < iLength; i++) {
						strFilePath = arrFilePaths[i];
						if (0 != strFilePath.trim().length()) {
							String[] arrReason = strFilePath.split("-");

							if (null != arrReason) {
								String strResultString = "";
								boolean isSuccessToParse = true;
								if (arrReason.length > 1) {
									try {
										strResultString = getResultString(arrReason[1]);
									} catch (DCException dce) {
										isSuccessToParse = false;
									}
								} else {
									isSuccessToParse = false;
								}
								if (isSuccessToParse) {
									strFilePathWithDetails = strFilePathWithDetails + arrReason[0];
									strFilePathWithDetails = strFilePathWithDetails + ": " + strResultString;
								} else {
									strFilePathWithDetails = strFilePathWithDetails + strFilePath;
								}
								strFilePathWithDetails = strFilePathWithDetails + "\n";
							}
						}
					}
				}
				m_strFailureReason = strFilePathWithDetails;
			} else {
				if(operationType == -2){
					return ;
				}
				m_strFailureReason = strFilePathWithDetails;
			}
		}
	}

	/**
	 * The argument is the part between the first and second "-". Values 1, 2 and 3 map to load
	 * results, other numbers give " ", and anything that does not parse as an integer raises
	 * DCException.
	 */
	private String getResultString(String strReasonId) throws DCException {
		String strResultString = " ";
		int iReasonId = 0;
		try {
			iReasonId = Integer.parseInt(strReasonId);
		} catch (Exception e) {
			throw new DCException(e.getMessage());
		}
		switch (iReasonId) {
			case 1:
				strResultString = ResourceManager.getInstance().getResString("FILES_LOADED_SUCCESSFULLY");
				break;
			case 2:
				strResultString = ResourceManager.getInstance().getResString("FILES_LOADED_FAILED");
				break;
			case 3:
				strResultString = ResourceManager.getInstance().getResString("FILES_NOT_LOADED");
				break;
			default:
				break;
		}

		return strResultString;
	}

	/**
	 * The method is used to get the operation result
	 * @return the String means the operation result
	 */
	public String getDisplayableOperationResult() {
		String resultStr = "";
		
		if (operationResult == 0) {
			resultStr = ResourceManager.getInstance().getResString("LOG_INFO_FAILURE");
		} else if (operationResult == 1) {
			int operId = getOperationType();
			// Successful operations 18, 19 and 24 use the task status text. Result values other
			// than 0 and 1 give an empty string.
			if ((operId == 18) || (operId == 19) || (operId == 24)) {
				resultStr = ResourceManager.getInstance().getResString("TASK_STATUS_0");
			} else {
				resultStr = ResourceManager.getInstance().getResString("LOG_INFO_SUCCESSFUL");
			}
		}
		return resultStr;
	}
	
	/**
	 * The method is used to get the operation full path
	 * @return the String means the operation full path
	 */
	public String getOperationFullPath() {
		return operationFullPath;
	}
	
	/**
	 * This method is used to get the user name information
	 * @return String the user name information
	 */
	public String getUserName() {
		return userName;
	}
	
	/**
	 * This method is used to get the client IP information
	 * @return String the client IP information
	 */
	public String getClientIPAddress() {
		return clientIPAddress;
	}
	
	/**
	 * The method is used to get the log info from the asn string
	 * @param asnLogInfo AsnDCLogInfo the ASN string
	 * @return the information changed from ASN string
	 */
	public static LogInfo getLogInfoFromAsnStr(AsnDCLogInfo asnLogInfo) {
		LogInfo logInfo = new LogInfo();
		logInfo.deviceID = (asnLogInfo.iDeviceId).intValue();
		logInfo.deviceName = new String(asnLogInfo.strDeviceName);
		logInfo.deviceIPAddress = new String(asnLogInfo.strDeviceIPAddress);
		logInfo.deviceTypeName = new String(asnLogInfo.strDeviceType);
		logInfo.deviceTypeVersionName = new String(asnLogInfo.strDeviceTypeVersion);
		
		logInfo.userName = new String(asnLogInfo.strUserName);
		logInfo.clientIPAddress = new String(asnLogInfo.strClientIp);
		
		logInfo.endTime = asnLogInfo.oEndTime;
		logInfo.failureReasonID = asnLogInfo.iReasonId.intValue();
		logInfo.logId = (asnLogInfo.iId).intValue();
		logInfo.operationFullPath = new String(asnLogInfo.strFilePath);
		logInfo.operationResult = asnLogInfo.oResult.value;
		logInfo.operationType = asnLogInfo.oDeviceOperationType.value;
		logInfo.startTime = asnLogInfo.oStartTime;
		// The custom operation id and failure reason may be absent in the ASN data; they then keep
		// their empty defaults. The other fields are read without null checks.
		if(null != asnLogInfo.strCustomOperID){
			logInfo.strCustomOperId = new String(asnLogInfo.strCustomOperID);
		}
		if(null != asnLogInfo.strFaliureReason){
			logInfo.m_strFailureReason = new String(asnLogInfo.strFaliureReason);
		}
		//Add for get the failure reason
		logInfo.getDisplayableFailureReason();
		return logInfo;
	}
}
