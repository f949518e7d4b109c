package com.huawei.dc.onlineboard.model;

import java.util.ArrayList;

/**
 *
 * The OnlineBoardInfo class holds online board information.
 * This class is extended by base class Object.
 * <br/>
 * <b>See Also:</b>
 * Object
 */
public class OnlineBoardInfo {

	/**
	 * Represents an object of type "DCDeviceInfo".
	 */
	private DCDeviceInfo m_oDCDeviceInfo;

	/**
	 * Represents a list of frame information.
	 */
	private ArrayList m_oFrameInfoLst;

	/**
	 * Assign value to the DCDeviceInfo.
	 *
	 * @param oDCDeviceInfo -Value indicating the DCDeviceInfo to be set. It is represented by the type DCDeviceInfo
	 */
	public void setDCDeviceInfo(DCDeviceInfo oDCDeviceInfo) {
		// The device info is null until set and is returned exactly as stored.
		m_oDCDeviceInfo = oDCDeviceInfo;
	}

	/**
	 * Method to return DCDeviceInfo.
	 *
	 * @return m_oDCDeviceInfo - Value indicating the DCDeviceInfo
	 */
	public DCDeviceInfo getDCDeviceInfo() {
		return m_oDCDeviceInfo;
	}
	
	/**
	 * Assign value to the Frame info list.
	 *
	 * @param oFrameInfoLst -Value indicating the frame list to be set. It is represented by the object of type ArrayList
	 */
	public void setFrameInfoLst(ArrayList oFrameInfoLst) {
		// The raw list is kept by reference with no element type check. The field comment says it
		// holds frame information.
		m_oFrameInfoLst = oFrameInfoLst;
	}

	/**
	 * Method to return Frame info list.
	 *
	 * @return ArrayList - Value indicating the frame list
	 */
	public ArrayList getFrameInfoLst() {
		return m_oFrameInfoLst;
	}	
}
