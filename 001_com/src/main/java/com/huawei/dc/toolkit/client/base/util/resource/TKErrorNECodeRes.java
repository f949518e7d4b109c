package com.huawei.dc.toolkit.client.base.util.resource;

import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.util.MissingResourceException;

/**
 * Implement of TKErrorNECodeRes which output the error description of specified
 * error code
 */
public class TKErrorNECodeRes {

	/**
	 * Static method to initialize instance
	 * @return The obj
	 */
	public static TKErrorNECodeRes instance() {
		if (null == instance) {
			instance = new TKErrorNECodeRes();
		}
		return instance;
	}

	/**
	 * Get the short error string by the specified error code
	 * @param key ErrorCode
	 * @return Error description, otherwise return ""
	 * @exception MissingResourceException 
	 */
	public final String getErrString(String key) throws MissingResourceException {

		String s = TKResourceManager.getString(fileName, genArea, key);
		if (null == s) {
			s = "";
		}
		return s;
	}

	/**
	 * Parse the error code to the prompt description string
	 * @param errcode Error code case of integer
	 * @return Prompt description
	 */
	public static String parseCode(int errcode) {
		int high = (errcode >> 16) & 0xffff;
		int low = errcode & 0xffff;
		return high + "-" + low;
	}

	// Member data
	private String fileName = "errorcoderesne.ini";
	private String genArea = "general_err";

	private static TKErrorNECodeRes instance = null;
}
