package com.huawei.dc.compare.common;

/**
*
* description LCS Serials string wrapper.
*
*/
public final class LCSStrWrapper
{

    /**
     * NORMAL
     *
     */
    public static final int NORMAL = 0;

    /**
     * ADD
     *
     */
    public static final int ADD = 1;

    /**
     * DELETE
     *
     */
    public static final int DELETE = 2;

    /**
     * MODIFY
     *
     */
    public static final int MODIFY = 3;

    /**
     * content
     *
     */
    public String content;

    /**
     * type
     *
     */
    public int type = NORMAL;

    /**
     * <default constructor>.
     *
     * @param strContent
     *            String
     * @param iType
     *            int
     *
     */
    public LCSStrWrapper(String strContent, int iType)
    {
        // type is stored unchecked; padding rows carry "" with the same type as their partner
        // line.
        content = strContent;
        type = iType;
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString()
    {
        // Returns content itself, so padding rows print as empty.
        return content;
    }

}
