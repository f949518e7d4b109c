package com.huawei.dc.sam.view.search;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.sam.view.SAMConstant;

import java.text.Collator;

/**
 * This class stores the search criteria for SAM device search.
 * 
 * 
 * 
 */
public class SAMSearchCriteria {
	private DeviceTypeInfo m_oDeviceTypeInfo;// Stores the Device Type
	// information
	private String m_oDeviceVersion;

	private ContentType m_oContentType;// Stores the ContentType information

	private String m_oSearchString;// Stores the search string entered by the
	// user

	private boolean m_bMatchWholeWord;// Flag indicating if search should be
	// done for complete search string
	// entered by the user. If false then
	// any words which match parts of the
	// search strings entered by the user
	// will be searched.

	private boolean m_bCaseSensitive;// Flag indicating if search should be case
	// sensitive

	private int m_iDirection;// search direction,up or down

	/**
	 * This function returns the Device Type information for the search
	 * criteria.
	 * 
	 * @return DeviceTypeInfo the device type information
	 */
	public DeviceTypeInfo getDeviceTypeInfo() {
		return m_oDeviceTypeInfo;
	}

	/**
	 * This function sets the Device Type information for the search criteria.
	 * 
	 * @param oDeviceTypeInfo
	 *            the device type information
	 */
	public void setDeviceTypeInfo(DeviceTypeInfo oDeviceTypeInfo) {
		m_oDeviceTypeInfo = oDeviceTypeInfo;
	}

	/**
	 * This function returns the ContentType information for the search
	 * criteria.
	 * 
	 * @return ContentType the content type information
	 */
	public ContentType getContentType() {
		return m_oContentType;
	}

	/**
	 * This function sets the ContentType information for the search criteria.
	 * 
	 * @param oContentType
	 *            the content type information
	 */
	public void setContentType(ContentType oContentType) {
		m_oContentType = oContentType;
	}

	/**
	 * This function returns the Search string.
	 * 
	 * @return String the search string
	 */
	public String getSearchString() {
		return m_oSearchString;
	}

	/**
	 * This function sets the Search string.
	 * 
	 * @param searchString
	 *            the search string
	 */
	public void setSearchString(String searchString) {
		m_oSearchString = searchString;
	}

	/**
	 * This function returns the device version information for the search
	 * criteria.
	 * 
	 * @return String the device version information
	 */
	public String getDeviceVersion() {
		return this.m_oDeviceVersion;
	}

	/**
	 * This function sets the Device Version information for the search
	 * criteria.
	 * 
	 * @param oDeviceVersion
	 *            the device version information
	 */
	public void setDeviceVersion(String oDeviceVersion) {
		m_oDeviceVersion = oDeviceVersion;
	}

	/**
	 * This function returns the flag indicating if search should be done for
	 * complete search string. If false then any words which match parts of the
	 * search strings entered by the user will be searched.
	 * 
	 * @return boolean
	 */
	public boolean isMatchWholeWord() {
		return m_bMatchWholeWord;
	}

	/**
	 * This function sets the flag indicating if search should be done for
	 * complete search string. If false then any words which match parts of the
	 * search strings entered by the user will be searched.
	 * 
	 * @param matchWholeWord
	 *            boolean flag
	 */
	public void setMatchWholeWord(boolean matchWholeWord) {
		m_bMatchWholeWord = matchWholeWord;
	}

	/**
	 * This function returns the flag indicating if search should be case
	 * sensitive.
	 * 
	 * @return boolean
	 */
	public boolean isCaseSensitive() {
		return m_bCaseSensitive;
	}

	/**
	 * This function sets the flag indicating if search should be case
	 * sensitive.
	 * 
	 * @param caseSensitive
	 *            boolean flag
	 */
	public void setCaseSensitive(boolean caseSensitive) {
		m_bCaseSensitive = caseSensitive;
	}

	/**
	 * This function returns the search direction,UP or DOWN
	 * 
	 * @return int
	 */
	public int getSearchDirection() {
		return m_iDirection;
	}

	/**
	 * This function sets the search direction UP or DOWN
	 * 
	 * @param direction
	 */
	public void setSearchDirection(int direction) {
		m_iDirection = direction;
	}

	/**
	 * This function determines whether two search criterias are equalor not
	 * 
	 * @param oOtherObject
	 * @return boolean
	 */
	@Override
	public boolean equals(Object oOtherObject) {
		if (this == oOtherObject) {
			return true;
		}
		// Using instanceof lets a subclass instance compare equal to this class.
		if (null == oOtherObject || !(oOtherObject instanceof SAMSearchCriteria)) {
			return false;
		}

		SAMSearchCriteria oOtherSearchCriteria = (SAMSearchCriteria) oOtherObject;

		if (null == m_oDeviceTypeInfo) {
			if (null != oOtherSearchCriteria.getDeviceTypeInfo()) {
				return false;
			}
		} else {
			// Device type equality is whatever DeviceTypeInfo.equals defines.
			if (!m_oDeviceTypeInfo.equals(oOtherSearchCriteria.getDeviceTypeInfo())) {
				return false;
			}
		}

		if (null == m_oContentType) {
			if (null != oOtherSearchCriteria.getContentType()) {
				return false;
			}
		} else {
			if (!m_oContentType.equals(oOtherSearchCriteria.getContentType())) {
				return false;
			}
		}

		if (null == this.m_oDeviceVersion) {
			if (null != oOtherSearchCriteria.getDeviceVersion()) {
				return false;
			}
		} else {
			if (!this.m_oDeviceVersion.equals(oOtherSearchCriteria.getDeviceVersion())) {
				return false;
			}
		}

		if (null == m_oSearchString) {
			if (null != oOtherSearchCriteria.getSearchString()) {
				return false;
			}
		} else {
			// The strings are matched by default-locale collation, not String.equals, and the
			// case-sensitive flag plays no part here, so strings that collate as equal count as
			// the same criteria.
			if (null == oOtherSearchCriteria.getSearchString()
					|| !Collator.getInstance().equals(m_oSearchString,
					oOtherSearchCriteria.getSearchString())) {
				return false;
			}
		}

		if (m_bMatchWholeWord != oOtherSearchCriteria.isMatchWholeWord()) {

			return false;
		}

		if (m_bCaseSensitive != oOtherSearchCriteria.isCaseSensitive()) {

			return false;
		}

		// Direction is compared as the raw int, so values other than 0 and 1 still count.
		if (m_iDirection != oOtherSearchCriteria.getSearchDirection()) {

			return false;

		}

		return true;
	}

	/**
	 * Returns the same hash code for every search criteria.
	 * 
	 * @return int
	 */
	@Override
	public int hashCode() {
		// A constant keeps hashCode consistent with the collation-based equals, since
		// collation-equal strings can have different String hashes. The cost is that all criteria
		// share one hash bucket.
		return 0;
	}

	/**
	 * Represents the search criteria as a string.
	 * 
	 * @return String the string value of search criteria
	 */
	@Override
	public String toString() {
		// 10 is only the starting capacity; the buffer grows as segments are appended.
		StringBuffer strSearchCriteria = new StringBuffer(10);
		String cSeperator = ", ";// This is to separator one search criteria
		// information from the other in the view.

		char cEquals = '=';

		strSearchCriteria
		.append(DCFrameWorkUtil.getLocalizedString("SAM_SEARCH_CRITERIA_DEVICE_TYPE"));
		strSearchCriteria.append(cEquals);

		// A null device type, version or content type means no filter and is shown as the literal
		// "All".
		if (null != m_oDeviceTypeInfo) {
			strSearchCriteria.append(getDeviceTypeForDisplay(m_oDeviceTypeInfo));
		} else {
			strSearchCriteria.append("All");
		}
		strSearchCriteria.append(cSeperator);

		strSearchCriteria
		.append(DCFrameWorkUtil.getLocalizedString("SAM_SEARCH_CRITERIA_DEVICE_VERSION"));
		strSearchCriteria.append(cEquals);

		if (null != m_oDeviceVersion) {
			strSearchCriteria.append(m_oDeviceVersion);
		} else {
			strSearchCriteria.append("All");
		}
		strSearchCriteria.append(cSeperator);

		strSearchCriteria.append(DCFrameWorkUtil.getLocalizedString("SAM_SEARCH_CRITERIA_CONTENT_TYPE"));
		strSearchCriteria.append(cEquals);

		if (null != m_oContentType) {
			strSearchCriteria.append(getContentTypeForDisplay(m_oContentType));
		} else {
			strSearchCriteria.append("All");
		}
		strSearchCriteria.append(cSeperator);

		// Only the search string segment is left out when unset. Every other segment always
		// appears, and each is followed by ", " except the last. With nothing set the text reads
		// type=All, version=All, content=All, whole word=false, case=false, then the direction.
		if (null != m_oSearchString) {

			strSearchCriteria.append(DCFrameWorkUtil.getLocalizedString("SEARCH_CRITERIA_SEARCH_STRING"));
			strSearchCriteria.append(cEquals);
			strSearchCriteria.append(m_oSearchString);

			strSearchCriteria.append(cSeperator);
		}

		strSearchCriteria.append(DCFrameWorkUtil.getLocalizedString("SEARCH_CRITERIA_WHOLE_WORD"));
		strSearchCriteria.append(cEquals);
		strSearchCriteria.append(m_bMatchWholeWord);
		strSearchCriteria.append(cSeperator);

		strSearchCriteria.append(DCFrameWorkUtil.getLocalizedString("SEARCH_CRITERIA_CASE_SENSITIVE"));
		strSearchCriteria.append(cEquals);
		strSearchCriteria.append(m_bCaseSensitive);
		strSearchCriteria.append(cSeperator);

		strSearchCriteria.append(DCFrameWorkUtil.getLocalizedString("SEARCH_CRITERIA_DIRECTION"));
		strSearchCriteria.append(cEquals);
		// A direction other than 0 or 1 gives null, which StringBuffer appends as the text "null".
		strSearchCriteria.append(getSearchDirectionForDisplay(m_iDirection));

		return strSearchCriteria.toString();
	}

	/**
	 * 
	 * This function converts the Device Type value for displaying on the GUI
	 * 
	 * 
	 * @param oDeviceTypeInfo
	 * @return String
	 */
	private String getDeviceTypeForDisplay(DeviceTypeInfo oDeviceTypeInfo) {
		// Callers pass a non-null value; here the text is just DeviceTypeInfo.toString.
		String strType = null;
		strType = oDeviceTypeInfo.toString();

		return strType;
	}

	/**
	 * 
	 * This function converts the Content Type value for displaying on the GUI
	 * 
	 * 
	 * @param oContentType
	 * @return String
	 */
	private String getContentTypeForDisplay(ContentType oContentType) {
		String strContentType = null;
		strContentType = oContentType.toString();
		return strContentType;
	}

	/**
	 * 
	 * This function converts search direction for display into string format
	 * 
	 * @param iDirection
	 *            1 for up, 0 for down
	 * @return String
	 */
	private String getSearchDirectionForDisplay(int iDirection) {

		String strDirection = null;
		// 1 means up and 0 means down; any other value leaves the result null.
		if (SAMConstant.SEARCH_DIRECTION_UP == iDirection) {
			strDirection = DCFrameWorkUtil.getLocalizedString("SEARCH_DEVICE_DIRECTION_UP_1");

		} else if (SAMConstant.SEARCH_DIRECTION_DOWN == iDirection) {
			strDirection = DCFrameWorkUtil.getLocalizedString("SEARCH_DEVICE_DIRECTION_DOWN_1");
		}

		return strDirection;
	}

}
