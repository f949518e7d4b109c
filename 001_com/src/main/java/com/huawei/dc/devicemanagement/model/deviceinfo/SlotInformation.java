package com.huawei.dc.devicemanagement.model.deviceinfo;

import com.huawei.dc.taskmgmt.model.Resource;

import java.util.List;

/**
 * A slot inside a frame. The "board" id and name accessors read and write the slot id and slot
 * name.
 */
public class SlotInformation
{
    // Slot ID
    private int m_iSlotId = -1;
    // Slot 名字
    private String m_strSlotName = null;
    // Slot 电路板类型
    private int m_iBoardType = -1;
    // 子槽列表
    private List m_oSubslotList = null;
    // 板卡版本
    private String m_strBoardVersion = null;
    // 所属Frame
    private FrameInformation m_oParentFrame = null;
    
    /**
     * 
     * <br>
     * 功能简述: 构造函数
     * 
     * @param oFrame
     */
    public SlotInformation(FrameInformation oFrame)
    {
        // The parent frame is fixed here. getResource calls it without a null check, so it must be
        // non-null.
        this.m_oParentFrame = oFrame;
    }
    
    /**
     * 
     * <br>
     * 功能简述: 获得Slot所属父类，Frame
     * 
     * @return
     */
    public FrameInformation getParentFrame()
    {
        return m_oParentFrame;
    }
    
    /**
     * 
     * <br>
     * 功能简述: 获得Slot ID
     * 
     * @return
     */
    public int getBoardId()
    {
        return m_iSlotId;
    }
    
    /**
     * 
     * <br>
     * 功能简述: 设置Slot ID
     * 
     * @param iBoardId
     */
    public void setBoardId(int iBoardId)
    {
        // This value becomes the slot id that getResource sets on the resource.
        this.m_iSlotId = iBoardId;
    }
    
    /**
     * 
     * <br>
     * 功能简述: 获得Board名字
     * 
     * @return
     */
    public String getBoardName()
    {
        return m_strSlotName;
    }
    
    /**
     * 
     * <br>
     * 功能简述: 设置Board 名字
     * 
     * @param strBoardName
     */
    public void setBoardName(String strBoardName)
    {
        this.m_strSlotName = strBoardName;
    }
    
    /**
     * 
     * <br>
     * 功能简述: 获得Board类型
     * 
     * @return
     */
    public int getBoardType()
    {
        return m_iBoardType;
    }
    
    /**
     * 
     * <br>
     * 功能简述: 设置Board 类型
     * 
     * @param iBoardType
     */
    public void setBoardType(int iBoardType)
    {
        this.m_iBoardType = iBoardType;
    }
    
    /**
     * 
     * <br>
     * 功能简述: 获得子槽列表
     * 
     * @return
     */
    public List getSubslotList()
    {
        return m_oSubslotList;
    }
    
    /**
     * 
     * <br>
     * 功能简述: 设置子槽列表
     * 
     * @param oSlotList
     */
    public void setSubslotList(List oSlotList)
    {
        this.m_oSubslotList = oSlotList;
    }
    
    /**
     * 
     * <br>
     * 功能简述: 获得板卡版本号
     * 
     * @return
     */
    public String getBoardVersion()
    {
        return m_strBoardVersion;
    }
    
    /**
     * 
     * <br>
     * 功能简述: 设置板卡版本号
     * 
     * @param strBoardVersion
     */
    public void setBoardVersion(String strBoardVersion)
    {
        this.m_strBoardVersion = strBoardVersion;
    }
    
    /**
     * 
     * <br>
     * 功能简述: 获得资源对象
     * 
     * @return
     */
    public Resource getResource()
    {
        // The resource is built down the chain: the device id gives the resource, then the frame
        // sets its frame id, then this slot sets its slot id. For example, device 5, frame 0 and
        // slot 3 give device 5's resource with frame id 0 and slot id 3.
        Resource oResource = m_oParentFrame.getResource();
        
        // A null from the frame chain is passed back unchanged.
        if(null != oResource)
        {
            oResource.setSlotId(m_iSlotId);
        }
        
        return oResource;
    }
}
