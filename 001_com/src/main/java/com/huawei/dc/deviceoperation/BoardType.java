/*
 * Holds a board type's numeric code, display name and a reboot-support value kept as a string.
 * Identity is the code alone, so equals and hashCode agree, and two instances with the same code
 * but different names are interchangeable in hash collections.
 */
package com.huawei.dc.deviceoperation;

public class BoardType
{
    private int boardTypeCode;
    private String strBoardType;

    private String strRebootSupp;

    public int getBoardTypeCode()
    {
        return boardTypeCode;
    }

    public void setBoardTypeCode(int aBoardTypeCode)
    {
        this.boardTypeCode = aBoardTypeCode;
    }

    public String getStrBoardType()
    {
        return strBoardType;
    }

    public void setStrBoardType(String aStrBoardType)
    {
        this.strBoardType = aStrBoardType;
    }

    /**
     * Despite the Int in its name, this returns the stored string unchanged.
     */
    public String getIntRebootSupported()
    {
        return strRebootSupp;
    }

    public void setIntRebootSupported(String rebootSupp)
    {
        this.strRebootSupp = rebootSupp;
    }

    @Override
    public String toString()
    {
        // A code of -1 means the code is not shown: name "X" with code 5 prints "X(5)", and with
        // code -1 it prints just "X".
        if (-1 != boardTypeCode)
        {
            return strBoardType + "(" + boardTypeCode + ")";
        }
        return strBoardType;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj instanceof BoardType)
        {
            BoardType devObj = (BoardType) obj;
            if (devObj.boardTypeCode == this.boardTypeCode)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return boardTypeCode;
    }
}
