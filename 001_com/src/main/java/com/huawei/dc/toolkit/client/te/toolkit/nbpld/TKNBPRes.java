/*
 * Lazily creates one shared instance that looks a key up in the nbpres.ini resource file and, when
 * that lookup yields null, falls back to the general TKRes strings.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nbpld;

import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.util.MissingResourceException;

public class TKNBPRes {
	private String fileName = "nbpres.ini";
	private static TKNBPRes instance = null;
	public static TKNBPRes instance(){
		if(null == instance){
			instance = new TKNBPRes();
		}
		return instance;
	}
	
	public final String getString(String key)throws MissingResourceException{
		// A null result from the nbpres.ini lookup is what triggers the fallback to the shared
		// TKRes strings.
		String s = TKResourceManager.getString(fileName,key);
		if(null == s){
			s = TKRes.instance().getString(key);
		}
		return s;
	}
}
