/*
 * Looks up NE-management UI strings, first in nemgrres.ini and then in the shared TKRes resources,
 * through one lazily created shared instance.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.util.MissingResourceException;

public class TKNEmanageRes
{
    private static String fileName = "nemgrres.ini";
    
    private static TKNEmanageRes instance = null;
    
    public static TKNEmanageRes getInstance()
    {
        if (null == instance)
        {
            instance = new TKNEmanageRes();
        }
        
        return instance;
    }
    
    public final String getString(String key)
            throws MissingResourceException
    {
        String s = TKResourceManager.getString(fileName, key);
        // A key that nemgrres.ini lacks (null) falls back to TKRes, and whatever TKRes returns is
        // passed on unchanged.
        if (null == s)
        {
            s = TKRes.instance().getString(key);
        }
        return s;
    }
    
}
