package com.huawei.dc.common.tree;

/**
 * A board type node of the patch filter's board tree: the board type code, its name and whether it
 * is selected.
 */
public class BoardNodeInfo
{
    private int m_iBoardType = -1;

    private String m_strBoardTypeName = null;

    private boolean m_bSelected = false;

    public int getBoardType()
    {
        return m_iBoardType;
    }

    public void setBoardType(int iBoardType)
    {
        m_iBoardType = iBoardType;
    }

    public String getBoardTypeName()
    {
        return m_strBoardTypeName;
    }

    public void setBoardTypeName(String strBoardTypeName)
    {
        m_strBoardTypeName = strBoardTypeName;
    }

    public boolean isSelected()
    {
        return m_bSelected;
    }

    public void setSelected(boolean bSelected)
    {
        m_bSelected = bSelected;
    }

    @Override
    public String toString()
    {
        return m_strBoardTypeName;
    }
}
