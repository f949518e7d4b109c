/*
 * Looks up display text by key in swpres.ini, and uses the general TKRes strings when the key is
 * not found there. One instance is created on first use and then shared.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

public class TKSWPRes
{
    private String fileName="swpres.ini";
	private static TKSWPRes instance=null;
	public static TKSWPRes instance()
	{
		if(null==instance)
			instance=new TKSWPRes();
		return instance;
	}
    public final String getString(String key)
    {
    	String s=TKResourceManager.getString(fileName,key);
    	if(null==s)
    		s=TKRes.instance().getString(key);
    	return s;
    }
}
