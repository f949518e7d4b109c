package com.huawei.dc.compare.common;

/***
 *
 * Define the location of match pair in the file
 */

public class StructMatchPair
{
    /**
     * 0-based line positions; LCSComparerNew reads iPosB and iPosC directly.
     */
    int iPosB;

    int iPosC;

    public int getIPosB()
    {
        return iPosB;
    }

    public void setIPosB(int posB)
    {
        iPosB = posB;
    }

    public int getIPosC()
    {
        return iPosC;
    }

    public void setIPosC(int posC)
    {
        iPosC = posC;
    }
}
