package com.huawei.dc.sam.view;

import com.huawei.dc.deviceinfo.DeviceTypeNameInfo;
import com.huawei.dc.deviceinfo.DeviceTypeVersionInfo;

/**
 * NE软件导入树节点信息以及相关操作
 */
public class SAMImportTreeNodeInfo 
{
    /**
     * 设备型号信息
     */
    private DeviceTypeNameInfo m_oDeviceTypeNameInfo = null;
    
    /**
     * 设备型号版本信息
     */
    private DeviceTypeVersionInfo m_oDeviceTypeVersionInfo = null;
    
    /**
     * 根节点
     */
    private String m_strRootNode = "";
    
    /**
     * 节点类型
     */
    private int m_iNodeType = -1;
    
    /**
     * 节点名称
     */
    private String m_strNodeName = "";
    
    /**
     * 节点ID
     */
    private String m_strNodeID = "";
    
    /**
     *节点状态(1:选中  2:取消选中) 
     */
    private int m_iNodeSelectedState = 2;
    
    /**
     * 构造器
     *
     * @param strName 节点名称
     */
    public SAMImportTreeNodeInfo(String strName)
    {
        // An empty node ID always makes the node a root node.
        this(strName, "");
    }
    
    /**
     * 构造器
     *
     * @param strName
     * @param sNodeID
     */
    public SAMImportTreeNodeInfo(String strName, String sNodeID)
    {
        // Only an exact empty string makes a root. A null ID makes a series node whose ID is null.
        if("".equals(sNodeID))
        {
            // The root name is kept in both fields, so toString and getRootNode return the same
            // value.
            m_strRootNode = strName;
            m_strNodeName = m_strRootNode;
            m_iNodeType = SAMImportTreeNodeTypeEnum.ROOT_NODE;
        }
        else
        {
            m_strNodeName = strName;
            m_strNodeID = sNodeID;
            m_iNodeType = SAMImportTreeNodeTypeEnum.SERIES_NODE;
        }
    }
    
    /**
     * 构造器
     *
     * @param oDeviceTypeNameInfo 设备型号信息
     */
    public SAMImportTreeNodeInfo(DeviceTypeNameInfo oDeviceTypeNameInfo)
    {
        // The argument must not be null. The name is copied once, so later changes to the info
        // object do not rename the node.
        m_oDeviceTypeNameInfo = oDeviceTypeNameInfo;
        
        m_strNodeName = m_oDeviceTypeNameInfo.getDevTypeName();
        m_iNodeType = SAMImportTreeNodeTypeEnum.DEV_TYPE_NODE;
    }
    
    /**
     * 构造器
     *
     * @param oDeviceTypeVersionInfo 设备型号版本信息
     */
    public SAMImportTreeNodeInfo(DeviceTypeVersionInfo oDeviceTypeVersionInfo)
    {
        // The argument must not be null. The version name is copied here and is not read again.
        m_oDeviceTypeVersionInfo = oDeviceTypeVersionInfo;
        m_strNodeName = m_oDeviceTypeVersionInfo.getVersionName();
        
        m_iNodeType = SAMImportTreeNodeTypeEnum.DEV_TYPE_VERSION_NODE;
    }

    /**
     * getter method
     * 
     * @see SAMImportTreeNodeInfo#m_oDeviceTypeNameInfo
     * @return the oDeviceTypeNameInfo
     */
    public DeviceTypeNameInfo getDeviceTypeNameInfo()
    {
        return m_oDeviceTypeNameInfo;
    }

    /**
     * setter method
     * 
     * @see SAMImportTreeNodeInfo#m_oDeviceTypeNameInfo
     * @param deviceTypeNameInfo the oDeviceTypeNameInfo to set
     */
    public void setDeviceTypeNameInfo(DeviceTypeNameInfo deviceTypeNameInfo)
    {
        // This replaces only the reference. The node name and node type stay as they were.
        m_oDeviceTypeNameInfo = deviceTypeNameInfo;
    }

    /**
     * getter method
     * 
     * @see SAMImportTreeNodeInfo#m_oDeviceTypeVersionInfo
     * @return the oDeviceTypeVersionInfo
     */
    public DeviceTypeVersionInfo getDeviceTypeVersionInfo()
    {
        return m_oDeviceTypeVersionInfo;
    }

    /**
     * setter method
     * 
     * @see SAMImportTreeNodeInfo#m_oDeviceTypeVersionInfo
     * @param deviceTypeVersionInfo the oDeviceTypeVersionInfo to set
     */
    public void setDeviceTypeVersionInfo(
        DeviceTypeVersionInfo deviceTypeVersionInfo)
    {
        // This replaces only the reference. The node name and node type stay as they were.
        m_oDeviceTypeVersionInfo = deviceTypeVersionInfo;
    }

    /**
     * getter method
     * 
     * @see SAMImportTreeNodeInfo#m_strRootNode
     * @return the rootNode
     */
    public String getRootNode()
    {
        return m_strRootNode;
    }

    /**
     * setter method
     * 
     * @see SAMImportTreeNodeInfo#m_strRootNode
     * @param rootNode the rootNode to set
     */
    public void setRootNode(String rootNode)
    {
        m_strRootNode = rootNode;
    }

    /**
     * getter method
     * 
     * 0:未选中  1:选中  2:取消选中
     * 
     * @see SAMImportTreeNodeInfo#m_iNodeSelectedState
     * @return the iNodeSelectedState
     */
    public int getSelectedState()
    {
        return m_iNodeSelectedState;
    }

    /**
     * setter method
     * 
     * 0:未选中  1:选中  2:取消选中
     * 
     * @see SAMImportTreeNodeInfo#m_iNodeSelectedState
     * @param nodeSelectedState the iNodeSelectedState to set
     */
    public void setSelectedState(int nodeSelectedState)
    {
        // There is no range check, so any int is stored. New nodes start in state 2.
        m_iNodeSelectedState = nodeSelectedState;
    }
    
    /**
     * getter method
     * 
     * 0:根节点  1:系列节点 2:设备型号节点 3:设备型号版本节点
     * 
     * @see SAMImportTreeNodeInfo#m_iNodeType
     * @return the nodeType
     */
    public int getNodeType()
    {
        return m_iNodeType;
    }

    /**
     * setter method
     * 
     * 0:根节点  1:系列节点 2:设备型号节点 3:设备型号版本节点
     * 
     * @see SAMImportTreeNodeInfo#m_iNodeType
     * @param nodeType the nodeType to set
     */
    public void setNodeType(int nodeType)
    {
        // Any int is accepted. The values used in this class come from SAMImportTreeNodeTypeEnum.
        m_iNodeType = nodeType;
    }

    /**
     * getter method
     * 
     * @see SAMImportTreeNodeInfo#m_strNodeName
     * @return the nodeName
     */
    public String getNodeName()
    {
        return m_strNodeName;
    }
    
    /**
     * setter method
     * 
     * @see SAMImportTreeNodeInfo#m_strNodeName
     * @param nodeName the nodeName to set
     */
    public void setNodeName(String nodeName)
    {
        m_strNodeName = nodeName;
    }
    
    /**
     * getter method
     * 
     * @see SAMImportTreeNodeInfo#m_strNodeID
     * @return the nodeID
     */
    public String getNodeID()
    {
        // Only the two-string constructor sets a non-empty ID. Nodes built from device type or
        // version info keep an empty ID.
        return m_strNodeID;
    }
    
    /**
     * 生成节点显示文本时调用.
     * 
     * @return 节点名称
     */
    @Override
    public String toString()
    {
        // Tree renderers show a node's toString text, so setNodeName changes what the tree
        // displays.
        return m_strNodeName;
    }
}
