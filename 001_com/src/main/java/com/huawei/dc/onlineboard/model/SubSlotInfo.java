/*
 * Mutable holder for one sub-slot's id, type, label and board version. OnlineBoardUtility fills it
 * from Asn sub-slot data and reads it back when building the outgoing message. Unset ints stay 0
 * and unset strings stay null, and the converter checks both strings for null before encoding
 * them.
 */
package com.huawei.dc.onlineboard.model;

/**
 * 子槽位信息
 * 
 */
public class SubSlotInfo
{
  
    public void setSubSlotId(int iSubSlotId)
    {
        this.m_iSubSlotId = iSubSlotId;
    }
  
    public int getSubSlotId()
    {
        return this.m_iSubSlotId;
    }
  
    public void setSubSlotLabel(String strSubSlotLabel)
    {
        this.m_strSubSlotLabel = strSubSlotLabel;
    }
  
    public String getSubSlotLabel()
    {
        return this.m_strSubSlotLabel;
    }
  
    public void setSubSlotType(int iSubSlotType)
    {
        this.m_iSubSlotType = iSubSlotType;
    }
  
    public int getSubSlotType()
    {
        return this.m_iSubSlotType;
    }
  
    public void setBoardVersion(String strBoardVersion)
    {
        this.m_strBoardVersion = strBoardVersion;
    }
  
    public String getBoardVersion()
    {
        return this.m_strBoardVersion;
    }
  
    private int m_iSubSlotId;
  
    private String m_strSubSlotLabel;
  
    private int m_iSubSlotType;
  
    private String m_strBoardVersion;
}
