/*
 * Abstract base for device search managers that supplies shared matching helpers. One compares
 * names, with optional case folding and either whole-word or wildcard/substring matching. The
 * other compares dotted IP strings segment by segment, where "*" in the key skips a segment.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch;

import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.text.Collator;
import java.util.StringTokenizer;

public abstract class AbstractDeviceSearchManager implements IDeviceSearchManager {

    public AbstractDeviceSearchManager() {
    }

    @Override
    public int findNextDevice(Object searchCriteria) {
        return 0;
    }

    /**
     * Returns false if either string is null. For case-insensitive matching, both strings are
     * lowercased with the ResourceMng locale. Whole-word matching tests equality under the
     * default-locale Collator. Otherwise destStr is treated as the pattern in compareNameByParts.
     */
    protected boolean compareNames(String sourceStr, String destStr,
                                   boolean bIsWholeWordMatch, boolean bIsCaseSensitive) {
        if(null == sourceStr || null == destStr) {
            return false;
        }
        if(!bIsCaseSensitive) {
            sourceStr = sourceStr.toLowerCase(
                    ResourceMng.getInstance().getLocale());
            destStr = destStr.toLowerCase(
                    ResourceMng.getInstance().getLocale());
        }
        if(bIsWholeWordMatch) {
            return  Collator.getInstance().equals(sourceStr, destStr);
        } else {
            return compareNameByParts(sourceStr, destStr);
        }
    }

    protected boolean compareIPAddresses(String strCurrentIP, String strKeyIP) {
        if(null == strCurrentIP) {
            return false;
        }
        StringTokenizer oCurrentIPTokenizer = new StringTokenizer(strCurrentIP, ".");
        StringTokenizer oKeyIPTokenizer = new StringTokenizer(strKeyIP, ".");
        String strKeyIPSegment = null;
        String strCurrentIPSegment = null;
        if(!oCurrentIPTokenizer.hasMoreTokens()) {
            return false;
        }
        while (oCurrentIPTokenizer.hasMoreTokens() && oKeyIPTokenizer.hasMoreTokens()) {
            strKeyIPSegment = oKeyIPTokenizer.nextToken();
            if("*".equals(strKeyIPSegment)) {
                oCurrentIPTokenizer.nextToken();
                continue;
            } else {
                strCurrentIPSegment = oCurrentIPTokenizer.nextToken();
                if(!strKeyIPSegment.equals(strCurrentIPSegment)) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * With a pattern longer than one character, a leading "*" means suffix match ("*abc" matches
     * "xabc") and a trailing "*" means prefix match ("ab*" matches "abx"). Only one end is
     * handled, so "*ab*" tests whether the name ends with the literal "ab*".
     */
    private boolean compareNameByParts(String oFirstName, String oSecondName)
    {
        int index;

        if (oSecondName.length() > 1)
        {
            if (oSecondName.startsWith("*"))
            {
                return (oFirstName.endsWith(oSecondName.substring(1)));
            }
            else if (oSecondName.endsWith("*"))
            {
                return (oFirstName.startsWith(oSecondName.substring(0,
                        oSecondName.length() - 1)));
            }
        }

        // Fallback is a plain substring test, which also covers a pattern that is just "*": it
        // matches only names containing a literal asterisk.
        index = oFirstName.indexOf(oSecondName);

        if (-1 != index)
        {
            return true;
        }

        return false;
    }
}
