/*
 * Supplies localized strings for the upload window from one lazily created shared instance,
 * reading slures.ini first and the general resources second.
 */
package com.huawei.dc.toolkit.client.te.toolkit.logbackup;

import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.util.MissingResourceException;

public class TKSLURes {
     /*SLU资源ini名称*/
    private String fileName = "slures.ini";

    private static TKSLURes instance = null;

    /**
     * 返回SLU资源类对象
     * @return TKSLURes
     */
    public static TKSLURes instance() {
        // Created on the first call and reused afterwards.
        if (null == TKSLURes.instance) {
            TKSLURes.instance = new TKSLURes();
        }
        return TKSLURes.instance;
    }

    /**
     * 输入相应关键字, 返回相应国际化信息.
     * 先在slures.ini中查找, 如果查找不到, 则通过TKRes查找.
     * @param key String: 关键字
     * @throws MissingResourceException
     *
     * @return String: 相应国际化信息
     */
    public final String getString(String key) throws MissingResourceException {
        // When this lookup yields null, the key is looked up in the general TKRes resources
        // instead.
        String s = TKResourceManager.getString(fileName, key);
        
        if (null == s) {
            s = TKRes.instance().getString(key);
        }
        return s;
    }

}
