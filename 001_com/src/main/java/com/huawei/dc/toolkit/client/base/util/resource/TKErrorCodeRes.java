package com.huawei.dc.toolkit.client.base.util.resource;

import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.util.MissingResourceException;

/**
 * Implement of TKErrorCodeRes which output the error description of specified
 * error code
 */
public class TKErrorCodeRes {

	/**
	 * Static method to initialize instance
	 * 
	 * @return The obj
	 */
	public static TKErrorCodeRes instance() {
		if (null == instance) {
			instance = new TKErrorCodeRes();
		}
		return instance;
	}

	/**
	 * Get the short error string by the specified error code
	 * 
	 * @param key
	 *            error code
	 * @return error description,  otherwise return ""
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
	 * 
	 * @param errcode
	 *            error code case of integer
	 * @return prompt description
	 */
	public static String parseCode(int errcode) {
		int high = (errcode >> 16) & 0xffff;
		int low = errcode & 0xffff;
		return high + "-" + low;
	}

	// Member data
	private String fileName = "errorcoderes.ini";
	private String genArea = "general_err";

	private static TKErrorCodeRes instance = null;
}
