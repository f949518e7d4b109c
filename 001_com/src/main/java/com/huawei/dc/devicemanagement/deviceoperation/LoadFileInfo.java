/*
 * Describes one file to load to a device: its sequence number, content type, name, device id and
 * type, selection level, start and end times, and an error message that starts as the localized
 * not-run text. A null or blank name means the default file is loaded, and setFileName and
 * setLoadDefaultFile keep that flag and the name in step. Equality goes by file name, with device
 * id also compared when both sides have selection level 1. getAbsoluteFilePath puts the FTS root
 * directory in front of the name only when a system manager exists.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

import com.huawei.dc.common.framework.system.ISystemManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.io.Serializable;
import java.util.Calendar;

public class LoadFileInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int m_iDeviceId = 0;

	private ContentType m_oContentType;

	private String m_strFileName;

	private int m_iSequenceNumber;

	private DeviceTypeInfo m_oDevTypeInfo;

	private boolean m_bLoadDefaultFile;

	/**
	 * Only the two constructors that take a file name create this. The default-file and
	 * no-argument constructors leave it null, so getAbsoluteFilePath then returns the bare name.
	 */
	private ISystemManager m_oSystemManager;

	private int m_iFileSelectLevel = 0;

	private Calendar m_oStartTime = null;

	private Calendar m_oEndTime = null;

	private String m_strErrMsg = ResourceManager.getInstance().getResString(
			"TASK_STATE_NOT_RUN");

	/**
	 * Sets the default flag to false even for a null or blank name, because it assigns the field
	 * directly instead of going through setFileName.
	 */
	public LoadFileInfo(int iSequenceNo, String strFileName,
			ContentType oContentType, DeviceTypeInfo oDevTypeInfo) {
		this.m_iSequenceNumber = iSequenceNo;
		this.m_oContentType = oContentType;
		this.m_strFileName = strFileName;
		this.m_bLoadDefaultFile = false;
		this.m_oDevTypeInfo = oDevTypeInfo;
		m_oSystemManager = new SystemManager();
		initializeSystemInfo();
	}

	public LoadFileInfo(int iSequenceNo, String strFileName,
			ContentType oContentType) {
		this.m_iSequenceNumber = iSequenceNo;
		this.m_oContentType = oContentType;
		this.m_strFileName = strFileName;
		this.m_bLoadDefaultFile = false;
		m_oSystemManager = new SystemManager();
		initializeSystemInfo();
	}

	/**
	 * Marks the default file but sets no name, so the name stays null until set. Until then
	 * toString returns an empty string and equals returns false.
	 */
	public LoadFileInfo(int iSequenceNo, ContentType oContentType) {
		this.m_iSequenceNumber = iSequenceNo;
		this.m_oContentType = oContentType;
		this.m_bLoadDefaultFile = true;
		initializeSystemInfo();
	}

	public LoadFileInfo() {
		initializeSystemInfo();
	}

	// Hook for subclasses; does nothing by default
	protected void initializeSystemInfo() {
	}

	public ContentType getContentType() {
		return this.m_oContentType;
	}

	public void setContentType(ContentType aContentType) {
		this.m_oContentType = aContentType;
	}

	public String getFileName() {
		return this.m_strFileName;
	}

	public void setFileName(String aFileName) {
		this.m_strFileName = aFileName;
		// Recomputes the default flag from the new name: "  " trims to empty and sets it true,
		// while "a.bin" sets it false.
		setLoadDefaultFileFlag();

	}

	private void setLoadDefaultFileFlag() {
		// if the file name is null or blank then the flag is set to true
		if ((null == this.m_strFileName)
				|| ("".equals(this.m_strFileName
						.trim())))
			this.m_bLoadDefaultFile = true;
		else
			this.m_bLoadDefaultFile = false;
	}

	/**
	 * return the String representation of the object
	 * 
	 * @return String
	 */
	public String toString() {
		// The name, the content type and its string must all be non-null; for example, name a.bin
		// with content type string PAT gives "a.bin,PAT".
		if ((null != this.m_strFileName) && (null != this.m_oContentType)
				&& (null != this.m_oContentType.getStrContentType())) {
			String strFileDetails = this.m_strFileName + ','
					+ this.m_oContentType.getStrContentType();
			return strFileDetails;
		}

		return "";
	}

	public int getSequenceNo() {
		return this.m_iSequenceNumber;
	}

	public void setSequenceNo(int iSequenceNo) {
		this.m_iSequenceNumber = iSequenceNo;
	}

	/*
	 * @return boolean true if same else false
	 */
	public boolean equals(Object oObject) {
		if ((null != oObject) && (oObject instanceof LoadFileInfo)) {
			LoadFileInfo oOtherFile = (LoadFileInfo) oObject;
			// A null name on either side returns false.
			if ((null != oOtherFile.getFileName()) && (null != getFileName())) {
				// Device ids count only when both files are at selection level 1. Two files named
				// a.bin on devices 3 and 4 are unequal at level 1 but equal at level 0.
				if (1 == oOtherFile.getFileSelectionLevel()
						&& 1 == this.getFileSelectionLevel()) {
					if (oOtherFile.getDeviceId() != this.getDeviceId()) {
						return false;
					}
				}
				if (oOtherFile.getFileName().equals(getFileName()))
					return true;
				return false;
			}
			return false;
		}

		return false;

	}

	/**
	 * Method to get the hashCode
	 * 
	 * @return int
	 */
	public int hashCode() {

		// The name's hash alone, as equals compares names. A null name adds nothing.
		int iHashCode = 0;

		if (null != this.m_strFileName)
			iHashCode += this.m_strFileName.hashCode();

		return iHashCode;
	}

	/**
	 * Method to get the absolute file path
	 * 
	 * @return String ( containing the absolute file path )
	 */
	public String getAbsoluteFilePath() {
		StringBuffer strAbsoluteFilePath = new StringBuffer(
				"");

		String strFileName = getFileName();
		// A null name returns an empty string without using the system manager.
		if (null == strFileName)
			return strAbsoluteFilePath.toString();

		// Backslashes in the root become forward slashes before the separator is added: root
		// C:\fts and name a.bin give C:/fts/a.bin.
		if (null != m_oSystemManager) {
			strAbsoluteFilePath.append(m_oSystemManager.getFTSInfo()
					.getRootDirectory().replace('\\', '/'));
			strAbsoluteFilePath.append("/");
		}

		strAbsoluteFilePath.append(strFileName);

		return strAbsoluteFilePath.toString();
	}

	public boolean isLoadDefaultFile() {
		return m_bLoadDefaultFile;
	}

	/**
	 * Setting true blanks the name so the flag and name agree. Setting false leaves the name as it
	 * is, and it may still be blank.
	 */
	public void setLoadDefaultFile(boolean loadDefaultFile) {
		m_bLoadDefaultFile = loadDefaultFile;
		if (m_bLoadDefaultFile)
			this.m_strFileName = "";
	}

	public int getDeviceId() {
		return m_iDeviceId;
	}

	public void setDeviceId(int deviceId) {
		m_iDeviceId = deviceId;
	}

	public DeviceTypeInfo getDeviceTypeInfo() {
		return m_oDevTypeInfo;
	}

	public void setDeviceTypeInfo(DeviceTypeInfo oDevTypeInfo) {
		m_oDevTypeInfo = oDevTypeInfo;
	}

	/**
	 * @return the m_iFileSelectLevel
	 */
	public int getFileSelectionLevel() {
		return m_iFileSelectLevel;
	}

	/**
	 * @param fileSelectLevel
	 *            The m_iFileSelectLevel to set
	 */
	public void setFileSelectionLevel(int fileSelectLevel) {
		// Level 1 is the value that makes equals also compare device ids.
		this.m_iFileSelectLevel = fileSelectLevel;
	}

	/**
	 * @return the m_oStartTime
	 */
	public Calendar getStartTime() {
		return m_oStartTime;
	}

	/**
	 * How the start time is formatted, including when it is null, is up to
	 * StringUtils.convertTimeToString.
	 */
	public String getStrStartTime() {
		return StringUtils.convertTimeToString(m_oStartTime);
	}

	/**
	 * @param startTime
	 *            The m_oStartTime to set
	 */
	public void setStartTime(Calendar startTime) {
		this.m_oStartTime = startTime;
	}

	/**
	 * @return the m_oEndTime
	 */
	public Calendar getEndTime() {
		return m_oEndTime;
	}

	public String getStrEndTime() {
		return StringUtils.convertTimeToString(m_oEndTime);
	}

	/**
	 * @param endTime
	 *            The m_oEndTime to set
	 */
	public void setEndTime(Calendar endTime) {
		this.m_oEndTime = endTime;
	}

	/**
	 * @return the m_strErrMsg
	 */
	public String getErrMsg() {
		return m_strErrMsg;
	}

	/**
	 * @param errMsg
	 *            The m_strErrMsg to set
	 */
	public void setErrMsg(String errMsg) {
		this.m_strErrMsg = errMsg;
	}
}
