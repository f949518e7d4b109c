/*
 * Row and column of one compare-matrix cell; the accessors name the row as base position and the
 * column as compare position.
 */
package com.huawei.dc.compare.common;

/**
 * Point (row, col) in the compare matrix
 */
public class StructPointInMatrix
{
    int uiRow;

    int uiCol;

    public int getIPosB()
    {
        return uiRow;
    }

    public void setIPosB(int posB)
    {
        uiRow = posB;
    }

    public int getIPosC()
    {
        return uiCol;
    }

    public void setIPosC(int posC)
    {
        uiCol = posC;
    }
}
