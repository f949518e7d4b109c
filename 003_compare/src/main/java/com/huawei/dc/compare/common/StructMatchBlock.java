/*
 * Holds the base position, compare position and size of one run of matching lines; fields are
 * package-visible, so code in this package can also set them directly.
 */
package com.huawei.dc.compare.common;

/***
 *
 * Define the location and size of a match block in file
 */

public class StructMatchBlock
{
    int iPosB;

    int iPosC;

    int iBlockSize;

    public int getIBlockSize()
    {
        return iBlockSize;
    }

    public void setIBlockSize(int blockSize)
    {
        iBlockSize = blockSize;
    }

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
