package com.huawei.dc.onlineboard.model;

/**
 * 
 * Holds the upgrade information of an online board.<br>
 */
public class OnlineBoardUpgradeInfo {
	/**
	 * Represents on line board information.<br> .
	 */
	private OnlineBoardInfo m_oOnlineBoardInfo;
	/**
	 * Represents target version.<br> .
	 */
	private String m_strTargetVersion;
	/**
	 * Represents File Name.<br> .
	 */
	private String m_strFileName;
	/**
	 * Represents is Last.<br> .
	 */
	private boolean m_bisLast;
	/**
	 * Represents Operation Id.<br> .
	 */
	private String m_strOperationId;
	
	/**
	 * Represents Package File Type.<br> .
	 */
	private int m_iPkgFileType;

	
	
	/**
	 * The package file type has no range check and reads 0 until set.
	 */
	public int getPkgFileType() {
		return m_iPkgFileType;
	}

	public void setPkgFileType(int pkgFileType) {
		m_iPkgFileType = pkgFileType;
	}

	public void setOnlineBoardInfo(OnlineBoardInfo oOnlineBoardInfo) {
		m_oOnlineBoardInfo = oOnlineBoardInfo;
	}
	
	public OnlineBoardInfo getOnlineBoardInfo() {
		return m_oOnlineBoardInfo;
	}
	
	public void setTargetVersion(String strTargetVersion) {
		m_strTargetVersion = strTargetVersion;
	}
	
	
	/**
	 * The operation id is held as a String, while device and slot ids elsewhere are ints.
	 */
	public void setOperationId(String strOperationId) {
		m_strOperationId = strOperationId;
	}
	public String getOperationId() {
		return m_strOperationId;
	}
	
	public String getTargetVersion() {
		return m_strTargetVersion;
	}
	
	
	public void setFileName(String strFileName) {
		m_strFileName = strFileName;
	}
	public String getFileName() {
		return m_strFileName;
	}
	
	/**
	 * The last flag defaults to false, and only setIsLast changes it.
	 */
	public void setIsLast(boolean bIsLast) {
		m_bisLast = bIsLast;
	}
	public boolean getIsLast() {
		return m_bisLast;
	}
}
