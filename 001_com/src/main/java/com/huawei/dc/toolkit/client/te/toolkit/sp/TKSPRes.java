/*
 * Looks up display strings for the debug interface, first in spres.ini through TKResourceManager
 * and, when the key is absent there, through the TKRes instance. One instance is created lazily on
 * the first call to instance() and reused after that.
 */
package com.huawei.dc.toolkit.client.te.toolkit.sp;

import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.util.MissingResourceException;

/**
 * ToolKit调试界面中的资源串，这些串显示在调试界面上，用户可配置(spres.ini)
 */
public class TKSPRes {
    private String fileName = "spres.ini";

    private static TKSPRes instance = null;

    /**
     * 静态函数，获得该类的唯一对象.
     * 
     * @return 返回该类的唯一对象
     */

    public static TKSPRes instance()
    {
        if (null == instance)
        {
            instance = new TKSPRes();
        }

        return instance;
    }

    /**
     * 此函数返回某个关键字对应的内容，该内容可以在资源串文件spres.ini中进行配置.
     * 
     * @param key
     *            关键字（外部资源文件中的key)
     * 
     * @return 返回该关键字(key)对应的value值(外部资源文件中的value)
     * 
     * @exception MissingResourceException
     *                如果没有定义该关键字(key),抛出此异常
     */

    public final String getString(String key) throws MissingResourceException {
        String s = TKResourceManager.getString(fileName, key);

        // 如果在spres.ini中没有，则需要去toolkitres.ini中取
        if (null == s)
        {
            s = TKRes.instance().getString(key);
        }
        return s;
    }
}
