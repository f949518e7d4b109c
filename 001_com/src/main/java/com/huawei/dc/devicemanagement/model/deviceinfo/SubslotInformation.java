/*
 * Holds one sub-slot's number, name, type and version, with -1 and null meaning unset, and is tied
 * to the SlotInformation passed to the constructor. The getSlot and setSlot accessors read and
 * write these sub-slot fields, and getResource takes the parent board's Resource and stamps the
 * sub-slot number onto it.
 */
package com.huawei.dc.devicemanagement.model.deviceinfo;

import com.huawei.dc.taskmgmt.model.Resource;

/**
 * <PRE>
 *  管理扩展卡实体
 * </PRE>
 */
public class SubslotInformation
{
    /**
     * 子卡槽编号
     */
    private int m_iSubslotId = -1;
    
    /**
     * 子卡名称
     */
    private String m_strSubslotName = null;
    
    /**
     * 子卡类型
     */
    private int m_iSubslotType = -1;
    
    /**
     * 子卡版本
     */
    private String m_strSubslotVersion = null;
    
    /**
     * 所属单板
     */
    private SlotInformation m_oParentSlot;
    
    /**
     * SubslotInformation constructor
     * @param oBoard 所属单板
     */
    public SubslotInformation(SlotInformation oBoard)
    {
        this.m_oParentSlot = oBoard;
    }
    
    public int getSlotId()
    {
        return m_iSubslotId;
    }
    
    public void setSlotId(int iSlotId)
    {
        m_iSubslotId = iSlotId;
    }
    
    public String getSlotName()
    {
        return m_strSubslotName;
    }
    
    public void setSlotName(String strSlotName)
    {
        m_strSubslotName = strSlotName;
    }
    
    public int getSlotType()
    {
        return m_iSubslotType;
    }
    
    public void setSlotType(int iSlotType)
    {
        m_iSubslotType = iSlotType;
    }
    
    public String getSlotVersion()
    {
        return m_strSubslotVersion;
    }
    
    public void setSlotVersion(String strSlotVersion)
    {
        m_strSubslotVersion = strSlotVersion;
    }
    
    public SlotInformation getParentBoard()
    {
        return m_oParentSlot;
    }
    
    /** 
     * 取得 资源信息
     * @return
     */
    public Resource getResource()
    {
        // A null parent board makes this throw. The sub-slot number is written onto the object the
        // parent returns, and that same object is handed back.
        Resource oResource = m_oParentSlot.getResource();
        if (null != oResource)
        {
            // 设置子扩展卡槽编号
            oResource.setSubSlotId(m_iSubslotId);
        }
        
        return oResource;
    }
}
