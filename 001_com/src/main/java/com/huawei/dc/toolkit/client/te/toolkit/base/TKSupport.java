/*
 * Pairs a function ID with its support state, 0 unknown, 1 supported and 2 not supported, as kept
 * in an element's support list.
 */
package com.huawei.dc.toolkit.client.te.toolkit.base;

public class TKSupport
{
    public int funcID;

    public int supportType;//0未知，1支持，2不支持

    public TKSupport(int functionID, int isSupport)
    {
        funcID = functionID;
        supportType = isSupport;
    }

    public String toString()
    {
        return "\tfuncID = " + funcID + ", isSupport = " + supportType;
    }
}
