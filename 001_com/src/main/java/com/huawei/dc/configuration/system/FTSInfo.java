/*
 * Carries FTP and SFTP connection settings for one server: address, root directory, an FTP type,
 * and a separate user name, password and port for each protocol. It is a plain holder with no
 * checks, and each setter stores the value as given.
 */
package com.huawei.dc.configuration.system;

public class FTSInfo {
	/**
	 * Starts at -1 until set, while the FTP port starts at the int default of 0.
	 */
	private int m_iSFTPPortNumber = -1;
	private int m_iFTPPortNumber;

	private String m_strRootDirectory = null;
	private String m_strFTPUserName = null;
	/**
	 * Passwords are held as char arrays and returned by reference, so changing a returned array
	 * changes the stored one.
	 */
	private char[] m_strFTPPassword = null;
	private String m_strSFTPUserName = null;
	private int m_ftpType = 1;

	private char[] m_strSFTPPassword = null;

	private String m_strServerIP = null;

	public int getFTPType() {
		return m_ftpType;
	}

	public void setFTPType(int ftpType) {
		m_ftpType = ftpType;
	}

	public String getRootDirectory() {
		return m_strRootDirectory;
	}

	public void setRootDirectory(String rootDirectory) {
		m_strRootDirectory = rootDirectory;
	}

	public String getFTPUserName() {
		return m_strFTPUserName;
	}

	public void setFTPUserName(String userName) {
		m_strFTPUserName = userName;
	}

	public char[] getFTPPassword() {
		return m_strFTPPassword;
	}

	public void setFTPPassword(char[] password) {
		m_strFTPPassword = password;
	}

	public String getSFTPUserName() {
		return m_strSFTPUserName;
	}

	public void setSFTPUserName(String userName) {
		m_strSFTPUserName = userName;
	}

	public char[] getSFTPPassword() {
		return m_strSFTPPassword;
	}

	public void setSFTPPassword(char[] password) {
		m_strSFTPPassword = password;
	}

	public int getSFTPPortNumber() {
		return m_iSFTPPortNumber;
	}

	public void setSFTPPortNumber(int portNumber) {
		m_iSFTPPortNumber = portNumber;
	}

	public int getFTPPortNumber() {
		return m_iFTPPortNumber;
	}

	public void setFTPPortNumber(int portNumber) {
		m_iFTPPortNumber = portNumber;
	}

	public String getServerIP() {
		return m_strServerIP;
	}

	public void setServerIP(String serverIp) {
		m_strServerIP = serverIp;
	}
}
