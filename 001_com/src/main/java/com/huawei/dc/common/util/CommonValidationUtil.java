package com.huawei.dc.common.util;

/**
 * This class contains common validations required for DC Project
 */
public class CommonValidationUtil {
	/**
	 * <BR>
	 * Method checks if the given string is integer between 0 and 255
	 * @return boolean True if Number Else return false
	 * @param strValue the integer String to be validated
	 */
	public static boolean isValidIPSegment(String strValue) {
		if (null == strValue) {
			return false;
		}
		
		int iValue = 0;
		try {
			// Surrounding spaces make parsing fail. For example, "256" gives false, while "007"
			// and "-0" give true.
			iValue = Integer.parseInt(strValue);
		} catch (NumberFormatException oNFE) {
			return false;
		}
		if ((0 <= iValue) && (255 >= iValue)) {
			return true;
		}
		return false;

	}
	
	
	/**
	 * This method does   
	 * 1) Null Check    
	 * 2) Checks the string is an integer
	 * @param strValue 
	 * @return boolean true/false
	 */
	public static boolean isValidNumber(String strValue) {
		if (null == strValue) {
			return false;
		}

		try {
			// Text outside the int range fails to parse, so "2147483648" gives false.
			Integer.parseInt(strValue);
		} catch (NumberFormatException oNFE) {
			return false;
		}
		return true;
	}
}
