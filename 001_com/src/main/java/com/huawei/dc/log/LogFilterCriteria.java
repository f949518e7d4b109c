package com.huawei.dc.log;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.CodeValue;
import com.huawei.dc.common.util.DCTimeDateUtil;

import java.text.Collator;
import java.util.Calendar;

/**
 * This class is created to record the log filter information
 */
public class LogFilterCriteria {
	/**
	 * "ALL" is the no-filter value. Each handler compares against this exact literal,
	 * case-sensitive, and skips the field when it matches.
	 */
	private String deviceTypeName = "ALL";
	
	private String deviceTypeVersionName = "ALL";
	
	private String deviceName = "ALL";
	/**
	 * "*.*.*.*" is the no-filter value for the IP fields; the handlers skip a field that still
	 * holds it.
	 */
	private String deviceIPAddress = "*.*.*.*";
	private String userName = "ALL";
	private String clientIPAddress = "*.*.*.*";
	
	/**
	 * The field records the earliest log
	 */
	private int iTheFirstLog = 0;
	
	/**
	 * The field records the latest log
	 */
	private int iTheLastLog = 0;
	
	/**
	 * Null by default; toString leaves a null type out, as it does the "all" type.
	 */
	private CodeValue operationType;
	/**
	 * 0 means failure and 1 success. 2, the default, and any other value are shown as the "all"
	 * text, which handleOpRslt leaves out.
	 */
	private int operationResult = 2;
	
	/**
	 * The field records the earliest start time
	 */
	private Calendar operationStartTime;
	
	/**
	 * The field records the latest end time
	 */
	private Calendar operationEndTime;
	
	/**
	 * The field records the separate for log filter criteria
	 */
	private static final String CRITERIA_SEPARATE = "; ";
	
	/**
	 * The method is used to get the device Type Name
	 * @return the String means device type name
	 */
	public String getDeviceTypeName() {
		return deviceTypeName;
	}
	
	/**
	 * The method is used to set the device Type Name
	 * @param aDeviceTypeName String the device type name
	 */
	public void setDeviceTypeName(String aDeviceTypeName) {
		deviceTypeName = aDeviceTypeName;
	}
	
	/**
	 * The method is used to get the device Type Version Name
	 * @return the String means device type version name
	 */
	public String getDeviceTypeVersionName() {
		return deviceTypeVersionName;
	}
	
	/**
	 * The method is used to set the device type version name
	 * @param aDeviceTypeVersionName String the device type name
	 */
	public void setDeviceTypeVersionName(String aDeviceTypeVersionName) {
		deviceTypeVersionName = aDeviceTypeVersionName;
	}
	
	/**
	 * The method is used to get the device name
	 * @return the String means device name
	 */
	public String getDeviceName() {
		return deviceName;
	}
	
	/**
	 * The method is used to set the device name
	 * @param aDeviceName String the device name
	 */
	public void setDeviceName(String aDeviceName) {
		deviceName = aDeviceName;
	}
	
	/**
	 * The method is used to get the device IP address
	 * @return the String means device IP address
	 */
	public String getDeviceIPAddress() {
		return deviceIPAddress;
	}
	
	/**
	 * The method is used to set the device IP address
	 * @param aDeviceIPAddress String the device IP address
	 */
	public void setDeviceIPAddress(String aDeviceIPAddress) {
		deviceIPAddress = aDeviceIPAddress;
	}
	
	/**
	 * The method is used to get the operation type
	 * @return the CodeValue means the operation type
	 */
	public CodeValue getOperationType() {
		return operationType;
	}
	
	/**
	 * The method is used to set the operation type
	 * @param aOperationType CodeValue the operation type
	 */
	public void setOperationType(CodeValue aOperationType) {
		operationType = aOperationType;
	}
	
	/**
	 * The method is used to get the operation result
	 * @return the int means the operation result
	 */
	public int getOperationResult() {
		return operationResult;
	}
	
	/**
	 * The method is used to set the operation result
	 * @param aOperationResult int the operation result
	 */
	public void setOperationResult(int aOperationResult) {
		operationResult = aOperationResult;
	}
	
	/**
	 * The method is used to get the operation start time
	 * @return the Calendar means the operation start time
	 */
	public Calendar getOperationStartTime() {
		return operationStartTime;
	}
	
	/**
	 * The method is used to set the operation start time
	 * @param aOperationStartTime Calendar the operation start time
	 */
	public void setOperationStartTime(Calendar aOperationStartTime) {
		operationStartTime = aOperationStartTime;
	}
	
	/**
	 * The method is used to set the user name
	 * @param anUserName String the user name
	 */
	public void setUserName(String anUserName) {
		userName = anUserName;
	}
	
	/**
	 * The method is used to get the user name
	 * @return the String means the user name
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * The method is used to set the client IP information
	 * @param aClientIPAddress String the client IP information
	 */
	public void setClientIPAddress(String aClientIPAddress) {
		clientIPAddress = aClientIPAddress;
	}
	
	/**
	 * This method is used to get the client IP information
	 * @return String the client IP information
	 */
	public String getClientIPAddress() {
		return clientIPAddress;
	}

	/**
	 * The method is used to get the operation end time
	 * @return the Calendar means the operation end time
	 */
	public Calendar getOperationEndTime() {
		return operationEndTime;
	}
	
	/**
	 * The method is used to set the operation end time
	 * @param aOperationEndTime Calendar the operation end time
	 */
	public void setOperationEndTime(Calendar aOperationEndTime) {
		operationEndTime = aOperationEndTime;
	}

	/**
	 * This method is used to get the filter criteria string
	 * @return String the log filter criteria string
	 */
	@Override
	public String toString()
	{
		LogFilterCriteria oAllFilter =LogInfoPanHelper.createAllFilterCriteria();

		// equals compares every field, including iTheFirstLog and iTheLastLog, which never appear
		// in the text, so changing only those still drops the single "all" text and prints the
		// From and To segments.
		if (equals(oAllFilter)) {
			return DCFrameWorkUtil.getLocalizedString("LOG_FILTER_CRITERIA_RESULT_ALL");
		} else {
			// The call order fixes the order of segments, e.g. "Device Type=X; User Name=admin;
			// From=...; To=...".
			StringBuffer szBuf = new StringBuffer(0);
			handleDeviceType(szBuf);
			handleDeviceTypeVersion(szBuf);
			handleDeviceTypeName(szBuf);
			handleDevIPAddres(szBuf);
			handleUserName(szBuf);
			handleClientIP(szBuf);
			handleOpRslt(szBuf);
			handleFromTo(szBuf);
			return szBuf.toString();
		}
	}
	
	private void handleClientIP(StringBuffer szBuf) {
		String strLabel;
		/**
		 * Handle the Client information
		 */
		if (!(clientIPAddress.equals("*.*.*.*"))) {
			strLabel = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_CLIENTIP_TXT");
			if (-1 != strLabel.indexOf(":")) {
				strLabel = strLabel.substring(0, strLabel.indexOf(":"));
			}
			// The separator goes in only after an earlier segment, so the text never starts with
			// "; ".
			if (szBuf.length() != 0) {
				szBuf.append(CRITERIA_SEPARATE);
			}
			szBuf.append(strLabel);
			szBuf.append("=");
			szBuf.append(clientIPAddress);
		}
	}
	/**
	 * Unlike the other handlers, this one always appends both bounds. An unset start or end is
	 * shown with the first-log or last-log resource text, so every string other than the "all"
	 * text ends with From and To.
	 */
	private void handleFromTo(StringBuffer szBuf) {
		String strLabel;
		/**
		 * Handle the From/To information
		 */
		strLabel = ResourceManager.getInstance().getResString("LOG_FILTER_FROM_LABEL");
		if (-1 != strLabel.indexOf(":")) {
			strLabel = strLabel.substring(0, strLabel.indexOf(":"));
		}
		if (szBuf.length() != 0) {
			szBuf.append(CRITERIA_SEPARATE);
		}
		szBuf.append(strLabel);
		szBuf.append("=");
		if (null != operationStartTime) {
			szBuf.append(DCTimeDateUtil.getLocaleDisplayTime(operationStartTime));
		} else {
			szBuf.append(ResourceManager.getInstance().getResString("LOG_FILTER_THE_FIRST_LOG_KEY"));
		}

		strLabel = ResourceManager.getInstance().getResString("LOG_FILTER_TO_LABEL");
		if (-1 != strLabel.indexOf(":")) {
			strLabel = strLabel.substring(0, strLabel.indexOf(":"));
		}
		if (szBuf.length() != 0) {
			szBuf.append(CRITERIA_SEPARATE);
		}
		szBuf.append(strLabel);
		szBuf.append("=");

		if (null != operationEndTime) {
			szBuf.append(DCTimeDateUtil.getLocaleDisplayTime(operationEndTime));
		} else {
			szBuf.append(ResourceManager.getInstance().getResString("LOG_FILTER_THE_LAST_LOG_KEY"));
		}
	}
	/**
	 * Handle the Operation result information
	 */
	private void handleOpRslt(StringBuffer szBuf) {
		// Writes two segments, the result first and then the operation type.
		String opResult = "";
		switch (operationResult) {
			case 0:
				opResult = ResourceManager.getInstance().getResString("LOG_FILTER_CRITERIA_RESULT_FAILURE");
				break;
			case 1:
				opResult = ResourceManager.getInstance().getResString("LOG_FILTER_CRITERIA_RESULT_SUCCESSFUL");
				break;
			case 2:
			default:
				opResult = ResourceManager.getInstance().getResString("LOG_FILTER_CRITERIA_RESULT_ALL");
				break;
		}

		// The decision rests on the resource text, not on the code, using the default locale's
		// collation, so any result whose text matches the "all" text is left out of the output.
		if (Collator.getInstance()
				.equals(opResult, ResourceManager.getInstance().getResString("LOG_FILTER_CRITERIA_RESULT_ALL")) != true) {
			String strLabel = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_RESULT_FIELD_LBL");
			if (-1 != strLabel.indexOf(":")) {
				strLabel = strLabel.substring(0, strLabel.indexOf(":"));
			}
			if (szBuf.length() != 0) {
				szBuf.append(CRITERIA_SEPARATE);
			}
			szBuf.append(strLabel);
			szBuf.append("=");
			szBuf.append(opResult);
		}
		
		/**
		 *  Handle the Operation Type information
		 */
		if (null != operationType && !Collator.getInstance().equals(operationType.getValue(), ResourceManager.getInstance()
				.getResString("LOG_FILTER_DIALOG_ALL"))) {
			// Reached only when the type's value differs from the localized "all" label; the value
			// itself is printed, with no resource lookup.
			String strLabel = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_LBL");
			if (-1 != strLabel.indexOf(":")) {
				strLabel = strLabel.substring(0, strLabel.indexOf(":"));
			}
			if (szBuf.length() != 0) {
				szBuf.append(CRITERIA_SEPARATE);
			}
			szBuf.append(strLabel);
			szBuf.append("=");
			szBuf.append(operationType.getValue());
		}
	}
	
	/**
	 * Handle the user name information
	 * @param szBuf StringBuffer the StringBuffer which used to record the log information
	 */
	private void handleUserName(StringBuffer szBuf) {
		String strLabel;
		/**
		 * Handle the user name information
		 */
		if (!(userName.equals("ALL"))) {
			strLabel = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_USER_NAME_TXT");
			if (-1 != strLabel.indexOf(":")) {
				strLabel = strLabel.substring(0, strLabel.indexOf(":"));
			}
			if (szBuf.length() != 0) {
				szBuf.append(CRITERIA_SEPARATE);
			}
			szBuf.append(strLabel);
			szBuf.append("=");
			szBuf.append(userName);
		}
	}

	/**
	 * This method is used to handle device IP Address
	 * @param szBuf StringBuffer the StringBuffer which used to record the log information
	 */
	private void handleDevIPAddres(StringBuffer szBuf) {
		String strLabel;
		/**
		 * Handle Device IP Address information
		 */
		if (deviceIPAddress.equals("*.*.*.*") != true) {
			strLabel = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_DEVICE_IPADDRESS_LBL");
			if (-1 != strLabel.indexOf(":")) {
				strLabel = strLabel.substring(0, strLabel.indexOf(":"));
			}
			if (szBuf.length() != 0) {
				szBuf.append(CRITERIA_SEPARATE);
			}
			szBuf.append(strLabel);
			szBuf.append("=");
			szBuf.append(deviceIPAddress);
		}
	}

	/**
	 * This method is used to handle device name
	 * @param szBuf StringBuffer the StringBuffer which used to record the device name
	 */
	private void handleDeviceTypeName(StringBuffer szBuf) {
		String strLabel;
		/**
		 * Handle the Device Name information
		 */
		if (!(deviceName.equals("ALL"))) {
			strLabel = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_DEVICE_NAME_RAD_BTN");
			if (-1 != strLabel.indexOf(":")) {
				strLabel = strLabel.substring(0, strLabel.indexOf(":"));
			}
			if (szBuf.length() != 0) {
				szBuf.append(CRITERIA_SEPARATE);
			}
			szBuf.append(strLabel);
			szBuf.append("=");
			szBuf.append(deviceName);
		}
	}
	
	/**
	 * This method is used to handle device type version
	 * @param szBuf StringBuffer the StringBuffer which used to record the log information
	 */
	private void handleDeviceTypeVersion(StringBuffer szBuf) {
		String strLabel;
		/**
		 * Handle the Device Type Version information
		 */
		if (!(deviceTypeVersionName.equals("ALL"))) {
			strLabel = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_DEVICE_TYPE_VERSION_LBL");
			if (-1 != strLabel.indexOf(":")) {
				strLabel = strLabel.substring(0, strLabel.indexOf(":"));
			}
			if (szBuf.length() != 0) {
				szBuf.append(CRITERIA_SEPARATE);
			}
			szBuf.append(strLabel);
			szBuf.append("=");
			szBuf.append(deviceTypeVersionName);
		}
	}

	/**
	 * This method is used to handle device type
	 * @param szBuf StringBuffer the StringBuffer which used to record the device information
	 */
	private void handleDeviceType(StringBuffer szBuf) {
		String strLabel;
		// Handle the Device Type information
		if (!(deviceTypeName.equals("ALL"))) {
			strLabel = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_DEVICE_TYPE_LBL");
			if (-1 != strLabel.indexOf(":")) {
				strLabel = strLabel.substring(0, strLabel.indexOf(":"));
			}
			// No separator check here, unlike the other handlers, because toString calls this
			// first on an empty buffer; called later, its segment would run into the previous one
			// without "; ".
			szBuf.append(strLabel);
			szBuf.append("=");
			szBuf.append(deviceTypeName);
		}
	}
	
	
	/**
	 * Used only in equals and hashCode; toString never prints it.
	 */
	public int getIFirstLog() {
		return iTheFirstLog;
	}

	public void setIFirstLog(int strTheFirstLog) {
		this.iTheFirstLog = strTheFirstLog;
	}

	public int getITheLastLog() {
		return iTheLastLog;
	}

	public void setITheLastLog(int strTheLastLog) {
		this.iTheLastLog = strTheLastLog;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((clientIPAddress == null) ? 0 : clientIPAddress.hashCode());
		result = prime * result + ((deviceIPAddress == null) ? 0 : deviceIPAddress.hashCode());
		result = prime * result + ((deviceName == null) ? 0 : deviceName.hashCode());
		result = prime * result + ((deviceTypeName == null) ? 0 : deviceTypeName.hashCode());
		result = prime * result + ((deviceTypeVersionName == null) ? 0 : deviceTypeVersionName.hashCode());
		result = prime * result + iTheFirstLog;
		result = prime * result + iTheLastLog;
		result = prime * result + ((operationEndTime == null) ? 0 : operationEndTime.getTime().toString().hashCode());
		result = prime * result + operationResult;
		result = prime * result + ((operationStartTime == null) ? 0 : operationStartTime.getTime().toString().hashCode());
		result = prime * result + ((operationType == null) ? 0 : operationType.hashCode());
		result = prime * result + ((userName == null) ? 0 : userName.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LogFilterCriteria other = (LogFilterCriteria) obj;
		if (clientIPAddress == null) {
			if (other.clientIPAddress != null)
				return false;
		} else if (!clientIPAddress.equals(other.clientIPAddress))
			return false;
		if (deviceIPAddress == null) {
			if (other.deviceIPAddress != null)
				return false;
		} else if (!deviceIPAddress.equals(other.deviceIPAddress))
			return false;
		if (deviceName == null) {
			if (other.deviceName != null)
				return false;
		} else if (!deviceName.equals(other.deviceName))
			return false;
		if (deviceTypeName == null) {
			if (other.deviceTypeName != null)
				return false;
		} else if (!deviceTypeName.equals(other.deviceTypeName))
			return false;
		if (deviceTypeVersionName == null) {
			if (other.deviceTypeVersionName != null)
				return false;
		} else if (!deviceTypeVersionName.equals(other.deviceTypeVersionName))
			return false;
		if (iTheFirstLog != other.iTheFirstLog)
			return false;
		if (iTheLastLog != other.iTheLastLog)
			return false;
		if (operationEndTime == null) {
			if (other.operationEndTime != null)
				return false;
		} else if (other.operationEndTime == null
				|| !operationEndTime.getTime().toString().equals(other.operationEndTime.getTime().toString()))
			return false;
		if (operationResult != other.operationResult)
			return false;
		if (operationStartTime == null) {
			if (other.operationStartTime != null)
				return false;
		} else if (other.operationStartTime == null
				|| !operationStartTime.getTime().toString().equals(other.operationStartTime.getTime().toString()))
			return false;
		if (operationType == null) {
			if (other.operationType != null)
				return false;
		} else if (!operationType.equals(other.operationType))
			return false;
		if (userName == null) {
			if (other.userName != null)
				return false;
		} else if (!userName.equals(other.userName))
			return false;
		return true;
	}
}
