package com.huawei.dc.onlineboard.model;

import java.util.ArrayList;

/**
 *
 * The BoardInfo class holds board information.
 * This class is extended by base class Object.
 * <br/>
 * <b>See Also:</b>
 * Object
 */
public class BoardInfo {

	/**
	 * Represents the slot label of board.
	 */
	private String m_strSlotLabel;
	
	/**
	 * Represents the list containing array list of
	 * objects of type "SlotInfo".
	 */
	private ArrayList m_oSlotList;
	
	/**
	 * Represents the slot id.
	 */
	private int m_iSlotId;
	
	/**
	 * Represents a integer value of board type.
	 */
	private int m_iBoardType  ;
	
	
	/**
	 * Represents a string value of board version.
	 */
	private String m_strBoardVersion;
	
	/**
	 * This is the text form of the board type, kept apart from the int m_iBoardType. Neither
	 * setter updates the other.
	 */
	private String m_strBoardType;
	/**
	 * Assign value to the slot label.
	 *
	 * @param strSlotLabel -Value indicating the slot label to be set. It is represented by the type String
	 */
	public void setSlotLabel(String strSlotLabel) {
		m_strSlotLabel = strSlotLabel;
	}

	/**
	 * Method to return slot label.
	 *
	 * @return String -Value indicating the slot label
	 */
	public String getSlotLabel() {
		return m_strSlotLabel;
	}

	/**
	 * Assign value to the slot list.
	 *
	 * @param oSlotLst -Value of the slot list object to set. It is represented by the ArrayList object.
	 */
	public void setSlotList(ArrayList oSlotLst) {
		// The raw ArrayList is stored by reference, not copied. Nothing checks that its elements
		// are SlotInfo, so readers must cast them.
		m_oSlotList = oSlotLst;
	}

	/**
	 * Method to return slot list.
	 *
	 * @return ArrayList - Value of the slot list object
	 */
	public ArrayList getSlotList() {
		return m_oSlotList;
	}
	
	/**
	 * Assign value to the slot Id.
	 *
	 * @param iSlotId -Value of the slot id to set. It is represented by the data type integer.
	 */
	public void setSlotId(int iSlotId) {
		// An unset slot id reads 0, unlike DCFrameInfo, whose ids start at -1.
		m_iSlotId = iSlotId;
	}

	/**
	 * Method to return slot id.
	 * 
	 * @return int -Value of slot Id. It is represented by the data type integer.
	 */
	public int getSlotId() {
		return m_iSlotId;
	}

	/**
	 * Assign value to the board version.
	 *
	 * @param strBoardVersion -Value of the board version to be set. It is represented by the 
	 * 							data type String
	 */
	public void setBoardVersion(String strBoardVersion) {
		m_strBoardVersion = strBoardVersion;
	}

	/**
	 * Method to return board version.
	 * 
	 * @return String -Value of the board version. It is represented by String
	 */
	public String getBoardVersion() {
		return m_strBoardVersion;
	}

	/**
	 * Assign value to the board type.
	 *
	 * @param iBoardType -Value of the board type to be set. It is represented by the 
	 * 							data type integer
	 */
	public void setBoardType(int iBoardType) {
		// An unset board type reads 0. No setter here validates its value.
		m_iBoardType = iBoardType;
	}

	/**
	 * Method to return board type.
	 * 
	 * @return int -Value of the board  type. It is represented by integer
	 */
	public int getBoardType() {
		return m_iBoardType;
	}
	
	/**
	 * function for set the value of board type which is in string.
	 * @param strBoardType
	 */
	public void setStrBoardType(String strBoardType){
		m_strBoardType = strBoardType;
	}

	/**
	 * function for get the board type which is in string.
	 * @return
	 */
	public String getStrBoardType(){
		return m_strBoardType;
	}
	
	
}
