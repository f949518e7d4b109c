package com.huawei.dc.onlineboard.model;

import java.util.ArrayList;

/**
 *
 * The DCFrameInfo class holds frame information.
 * This class is extended by Object class.
 * <br/>
 * <b>See Also:</b>
 * Object
 */

public class DCFrameInfo {

	/**
	 * Represents a integer frame id of the board.
	 */
	private int m_iFrameId = -1;
	
	/**
	 * Represents a string frame label.
	 */
	private String m_strFrameLabel;
	
	/**
	 * Represents a integer frame type of the board.
	 */
	private int m_iFrameType = -1;

	/**
	 * Represents a list of object array of type "BoardInfo".
	 */
	private ArrayList m_oBoardList;
	
	/**
	 * Assign value to the frame id.
	 *
	 * @param iFrameID -Value indicating the frame id to be set. It is represented by the data type integer
	 */
	public void setFrameId(int iFrameID) {
		// Frame id and frame type start at -1 and keep it until set. A read of -1 therefore means
		// the setter was never called.
		m_iFrameId = iFrameID;
	}
	
	/**
	 * Method to return frame id.
	 *
	 * @return int -Value indicating the frame id
	 */
	public int getFrameId() {
		return m_iFrameId;
	}
	
	/**
	 * Assign value to the frame label.
	 *
	 * @param strFrameLabel -Value of the frame label to set. It is represented by the data type String.
	 */
	public void setFrameLabel(String strFrameLabel) {
		m_strFrameLabel = strFrameLabel;
	}
	
	/**
	 * Method to return frame label.
	 *
	 * @return String - Value of the frame label
	 */
	public String getFrameLabel() {
		return m_strFrameLabel;
	}
	
	/**
	 * Assign value to the frame type.
	 *
	 * @param iFrameType -Value of the frame type to be set.It is represented by the data type integer
	 */
	public void setFrameType(int iFrameType) {
		m_iFrameType = iFrameType;
	}
	
	/**
	 * Method to return frame type.
	 *
	 * @return int -Value of the frame type
	 */
	public int getFrameType() {
		return m_iFrameType;
	}
	
	/**
	 * Assign ArrayList object to the m_oBoardLst.
	 *
	 * @param oBoardLst - The board list.  It is represented by the data type ArrayList.
	 */
	public void setBoardLst(ArrayList oBoardLst) {
		// The raw ArrayList is stored by reference. The field comment says it holds BoardInfo
		// objects, but nothing checks the element type.
		m_oBoardList = oBoardLst;
	}
	
	/**
	 * Method to return ArrayList object m_oBoardLst.
	 *
	 * @return ArrayList - Represents an array list containing objects of boards
	 */
	public ArrayList getBoardLst() {
		return m_oBoardList;
	}
}
