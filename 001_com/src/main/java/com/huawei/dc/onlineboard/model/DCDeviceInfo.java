package com.huawei.dc.onlineboard.model;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceLastOperationStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyInfo;

/**
 *
 * The DCDeviceInfo class holds the device information.
 *<br> This class is extended by base class Object. <br>
 * <br>
 * <b>See Also:</b><br>
 * Object<br>
 */

public class DCDeviceInfo {

	/**
	 * Represents the device id.
	 */
	private int m_iDevId;
	
	/**
	 * Represents the device name.
	 */
	private String m_strDevName;
	
	/**
	 * Represents the device IP Address.
	 */
	private String m_strDevIPAddress;

	/**
	 * Represents the device type id.
	 */
	private int m_iDevTypeId;
	
	/**
	 * Represents the device type version id.
	 */
	private int m_iDevTypeVersionId;
	
	/**
	 * Represents the device version.
	 */
	private String m_strDevVersion;
	
	/**
	 * Represents the device area.
	 */
	private String m_strDevArea;
	
	/**
	 * Represents the device last operation state.
	 */
	private AsnDCDeviceLastOperationStatusEnum m_oLastOperationState;
	
	private AsnDCPolicyInfo m_oPolicyInfo;
	
	/**
	 * Represents the Network Element Id.
	 */
	private int m_iNeID;
	/**
	 * Assign value to the device id.
	 *
	 * @param iDevId - Device id to be set.  It is represented by the data type int.
	 */
	public void setDevId(int iDevId) {
		// This is a plain holder: ints default to 0 and objects to null until set, and no setter
		// validates its input.
		m_iDevId = iDevId;
	}

	/**
	 * Method to return the device id.
	 *
	 * @return int - Device id
	 */
	public int getDevId() {
		return m_iDevId;
	}
		
	/**
	 * Assign value to the device name.
	 *
	 * @param strDevName - Device name to be set. It is represented by the data type String.
	 */
	public void setDevName(String strDevName) {
		m_strDevName = strDevName;
	}

	/**
	 * Method to return the device name.
	 *
	 * @return String - Device name
	 */
	public String getDevName() {
		return m_strDevName;
	}

	/**
	 * Assign value to the device IP address.
	 *
	 * @param strDevIPAddress - Device IP address to be set.  It is represented by the data type String.
	 */
	public void setDevIPAddress(String strDevIPAddress) {
		m_strDevIPAddress = strDevIPAddress;
	}

	/**
	 * Method to return the device ip address.
	 *
	 * @return String - Device ip address
	 */
	public String getDevIPAddress() {
		return m_strDevIPAddress;
	}

	/**
	 * Assign value to the device type Id.
	 * @param iDevTypeID 
	 */
	public void setDevTypeID(int iDevTypeID) {
		// The setter name ends in ID while the getter ends in Id. Both use m_iDevTypeId.
		m_iDevTypeId = iDevTypeID;		
	}

	/**
	 * Method to return the device type id.
	 *
	 * @return int - Device type Id
	 */
	public int getDevTypeId() {
		return m_iDevTypeId;		
	}
	
	/**
	 * Assign value to the device type version Id.
	 * @param iDevTypeVersionID
	 */
	public void setDevTypeVersionID(int iDevTypeVersionID) {
		// The version id is kept apart from the version string in m_strDevVersion. Setting one
		// does not change the other.
		m_iDevTypeVersionId = iDevTypeVersionID;		
	}

	/**
	 * Method to return the device type version id.
	 *
	 * @return int - Device type version Id
	 */
	public int getDevTypeVersionId() {
		return m_iDevTypeVersionId;		
	}
	
	

	/**
	 * Assign value to the device version.
	 *
	 * @param strDevVersion - Device version to be set. It is represented by the data type String.
	 */
	public void setDevDevVersion(String strDevVersion) {
		// The device version is read and written only through the DevDev accessors.
		m_strDevVersion = strDevVersion;
	}

	/**
	 * Method to return the device version.
	 *
	 * @return String - Device version
	 */
	public String getDevDevVersion() {
		return m_strDevVersion;
	}
	
	/**
	 * Assign value to the device area.
	 *
	 * @param strDevArea - Device Area to be set. It is represented by the data type String.
	 */
	public void setDevArea(String strDevArea) {
		m_strDevArea = strDevArea;
	}

	/**
	 * Method to return the device area.
	 *
	 * @return String - Device area
	 */
	public String getDevArea() {
		return m_strDevArea;
	}
	
	/**
	 * Assign value to the network element Id.
	 *
	 * @param iNelId - Network Element Id to be set. It is represented by the data type int.
	 */
	public void setNelId(int iNelId) {
		// The network element id is stored in m_iNeID, while the accessors use the Nel spelling.
		m_iNeID = iNelId;			
	}

	/**
	 * Method to return the network element id.
	 *
	 * @return int - Network Element Id
	 */
	public int getNelId() {
		return m_iNeID;		
	}

	/**
	 * 	Assigns value to the
	 * 	m_oLastOperationState.
	 *
	 * @param oDeviceLastOperationStatus - Represented by object of type AsnDCDeviceLastOperationStatusEnum.
	 */
	public void setLastOperationState(AsnDCDeviceLastOperationStatusEnum oDeviceLastOperationStatus) {
		// The ASN enum object is stored as given and is null until set.
		m_oLastOperationState = oDeviceLastOperationStatus;
	}

	/**
	 * 	Method to return the
	 * 	m_oLastOperationState
	 *
	 * @return Object of type AsnDCDeviceLastOperationStatusEnum
	 */
	public AsnDCDeviceLastOperationStatusEnum getLastOperationState() {
		return m_oLastOperationState;
	}

	/**
	 * The policy object is kept by reference, so later changes to it show through getPolicyInfo.
	 */
	public void setPolicyInfo(AsnDCPolicyInfo oPolicyInfo) {
		m_oPolicyInfo = oPolicyInfo;
	}

	public AsnDCPolicyInfo getPolicyInfo() {
		return m_oPolicyInfo;
	}

	
}
