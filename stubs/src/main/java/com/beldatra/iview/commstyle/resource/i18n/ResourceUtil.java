// Stand-in for the host framework's string helpers (outside code that no registry serves).
package com.beldatra.iview.commstyle.resource.i18n;

public final class ResourceUtil
{
    private ResourceUtil()
    {
    }

    /**
     * @return whether both are null or both hold the same text
     */
    public static boolean areEquals(String strFirst, String strSecond)
    {
        return (null == strFirst) ? (null == strSecond) : strFirst.equals(strSecond);
    }

    /**
     * @return whether both are null or both hold the same text, ignoring case
     */
    public static boolean areEqualsIgnoreCase(String strFirst, String strSecond)
    {
        return (null == strFirst) ? (null == strSecond) : strFirst.equalsIgnoreCase(strSecond);
    }
}
