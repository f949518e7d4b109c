/*
 * Looks up help IDs for interface keys in the "helpid" area of helpidresource.ini, through one
 * shared instance that getInstance creates on first use. getString loads the file and area once
 * and returns the key itself whenever the file, the area or the entry is missing.
 */
package com.huawei.dc.toolkit.client.base.util.help;

import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;
import com.huawei.dc.toolkit.client.base.util.resource.TKAreaDescObject;
import com.huawei.dc.toolkit.client.base.util.resource.TKFileDescObject;

import java.util.MissingResourceException;

/**
 * Help resource file processor
 * Responsible for resource files of interface level to specify the help of functionality general interface function.
 */

public class TKHelpRes {

    private static TKHelpRes instance = null;

    /**
     * <B>Function: </B>Constructor<BR>
     * <B>Input: </B><BR>
     */
    private TKHelpRes() {
    }

    public static TKHelpRes getInstance() {
        if (null == instance) {
            instance = new TKHelpRes();
        }
        return instance;
    }

    private TKFileDescObject fileDescObject = null;

    private TKAreaDescObject areaDescObject = null;

    public final String getString(String key) throws MissingResourceException {
        TKDebug.inmAssert(null != key);
        // Loading is keyed on fileDescObject alone. A missing file is retried on every call, but
        // once the file loads, a missing "helpid" area is never looked up again.
        if (fileDescObject == null) {
            fileDescObject = TKProfileFactory.getCommonFileDescObject("helpidresource.ini");
            areaDescObject = (fileDescObject == null) ? null :
                fileDescObject.getAreaDescObject("helpid");
        }
        if (fileDescObject == null) {
            TKDebug.trace("");
            return key;
        }
        if (areaDescObject == null) {
            TKDebug.trace("");
            return key;
        }
        // The help ID is the "value" property of the entry named by the key. For example,
        // "mainframe" yields its configured ID, or "mainframe" itself when no entry exists.
        String s = areaDescObject.getStringPropertyvalue(key, "value");
        if (null == s) {
            s = key;
        }
        return s;
    }
}
