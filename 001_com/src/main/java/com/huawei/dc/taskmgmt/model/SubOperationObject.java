/*
 * Holds one operation node's parent and node ids, attributes, device connection and device id as a
 * serializable value. Setting any parent other than "root" marks the node as a sub-operation.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;

/**
 * 子操作项信息 <br>
 * 这个类用来保存一个子操作的信息，包括父节点ID、操作节点ID、节点属性、设备连接信息和设备ID <br>
 */
public class SubOperationObject implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private String m_strParentID = "";
    
    private String m_strNodeID = "";
    
    private boolean m_bIsSubOperation = false;
    
    private boolean m_bHasSubCheckItems = false;
    
    /**
     * Both start as fresh instances, so their getters return non-null values until a setter stores
     * null.
     */
    private OperationNodeAttribute m_oOprNodeAttributes = new OperationNodeAttribute();
    
    private DeviceConnInfo m_oDevConnInfo = new DeviceConnInfo();
    
    /**
     * Stays -1 until a device id is set.
     */
    private int m_iDeviceID = -1;

    public String getNodeID()
    {
        return m_strNodeID;
    }
    
    public void setNodeID(String strNodeID)
    {
        m_strNodeID = strNodeID;
    }
    
    public String getParentID()
    {
        return m_strParentID;
    }
    
    /**
     * 设置父节点ID，父节点不是root时标记为子操作
     * @param strParentID
     */
    public void setParentID(String strParentID)
    {
        // Any parent other than "root", including null, sets the flag. Setting "root" later does
        // not clear it, so the flag stays true once any non-root parent has been set.
        if (!"root".equals(strParentID))
        {
            m_bIsSubOperation = true;
        }
        
        m_strParentID = strParentID;
    }

    public DeviceConnInfo getDevConnInfo()
    {
        return m_oDevConnInfo;
    }
    
    public void setDevConnInfo(DeviceConnInfo oDevConnInfo)
    {
        m_oDevConnInfo = oDevConnInfo;
    }
    
    public OperationNodeAttribute getOprNodeAttributes()
    {
        return m_oOprNodeAttributes;
    }
    
    public void setOprNodeAttributes(OperationNodeAttribute oOprNodeAttributes)
    {
        m_oOprNodeAttributes = oOprNodeAttributes;
    }
    
    public boolean isSubOperation()
    {
        return m_bIsSubOperation;
    }
    
    public boolean hasSubCheckItems()
    {
        return m_bHasSubCheckItems;
    }
    
    public void setHasSubCheckItems(boolean bHasSubCheckItems)
    {
        m_bHasSubCheckItems = bHasSubCheckItems;
    }
    
    public int getDeviceID()
    {
        return m_iDeviceID;
    }
    
    public void setDeviceID(int deviceID)
    {
        this.m_iDeviceID = deviceID;
    }
}
