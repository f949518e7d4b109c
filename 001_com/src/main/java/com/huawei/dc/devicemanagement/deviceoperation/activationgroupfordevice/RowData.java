/*
 * Holds one row of a grouping tree whose nodes are groups, a devices root, devices or boards, and
 * fills its name and detail fields from a Resource according to the node type given at
 * construction. The constructor decides which fields get real values, and the rest keep their
 * defaults of empty strings and -1 ids. toString supplies the tree label. equals and hashCode
 * compare only the mode, group id, slot id, node type and name, so rows for different devices that
 * share those values count as equal.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationgroupfordevice;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.Resource;

import java.io.Serializable;

/**
 * Serializable tree row; the node type constants 1 to 4 tell the constructor and getGroupName what
 * kind of node a row stands for.
 */
public class RowData implements Serializable
{
    // 资源名称
    private String resourceName = ""; //$NON-NLS-1$
    // 资源类型
    private String resourceType = ""; //$NON-NLS-1$
    /**
     * 设备IP地址
     */
    private String devIp = ""; //$NON-NLS-1$

    /**
     * 设备版本
     */
    private String devVersion = ""; //$NON-NLS-1$

    /**
     * 设备ID
     */
    private int devId = -1;
    /**
     * 资源对象
     */
    private Object object = null;
    /**
     * 节点的类型(是组还是设备)
     */
    private int nodeType = -1;
    /**
     * 分组id
     */
    private int groupId = -1;

    // 激活板件槽位名

    private String iSlotName = "";
    // 激活板件槽位号

    private int iSlotId = -1;

    private String strBoardName = "test";
    // 激活板件激活方式

    private String enActiveDeviceMode = "";

    /**
     * 是组节点
     */
    public static final int GROUP_NODE_TYPE = 1;

    /**
     * 是设备节点
     */
    public static final int DEVICE_NODE_TYPE = 2;

    /**
     * 是设备总节点
     */
    public static final int DEVICES_NODE_TYPE = 3;

    /**
     * 是单板节点
     */
    public static final int BOARD_NODE_TYPE = 4;
    // 选择节点
    private boolean isSelect = false;

    // 激活板件树节点名
    private static final String[] m_strMethodBoardTreeNames = {"getResourceName", //$NON-NLS-1$
        "getSlotName", //$NON-NLS-1$
        "getActiveDeviceMode"}; //$NON-NLS-1$

    /**
     * 构造函数
     */
    public RowData(int groupId, Resource object, int nodeType, String deviceType)
    {
        super();
        this.groupId = groupId;
        this.object = object;
        this.nodeType = nodeType;

        // The node type picks the fill branch. For group id 3, a group node gets the localized
        // GROUP text followed by 3, and a devices node gets only the localized DEVICES text and
        // ignores object.
        if (nodeType == GROUP_NODE_TYPE)
        {
            this.resourceName = ResourceManager.getInstance().getResString("GROUP") + this.groupId; //$NON-NLS-1$
        }
        else if (nodeType == DEVICES_NODE_TYPE)
        {
            this.resourceName = ResourceManager.getInstance().getResString("DEVICES"); //$NON-NLS-1$
        }
        else if (nodeType == BOARD_NODE_TYPE)
        {
            // The board branch reads the type name, slot id and reset type from object, so object
            // must not be null here. The mode text comes from the key ACTIVE_DEVICE_MODE_ followed
            // by the reset type, so a reset type of 1 gives ACTIVE_DEVICE_MODE_1.
            this.resourceName = object.getBoardTypeName();
            // The slot id must be stored before the next line, which looks up the slot name from
            // it.
            this.iSlotId = object.getSlotId();//找到slotid
            this.iSlotName = DeviceInfoManagerImpl.getInstance().getBoardNameForT2000(iSlotId);

            // 设置激活方式字符串值
            enActiveDeviceMode =
                ResourceManager.getInstance().getResString("ACTIVE_DEVICE_MODE_" + object.getBoardResetType()); //$NON-NLS-1$

        }
        else
        {
            // Any node type other than 1, 3 and 4, including DEVICE_NODE_TYPE, lands here, so
            // object must not be null. resourceType takes the deviceType argument, which no other
            // branch uses.
            this.resourceName = object.getDeviceName();
            this.devIp = object.getDeviceIP();
            this.devId = object.getDeviceID();
            this.devVersion = object.getDeviceVersion();
            this.resourceType = deviceType;
        }

    }

    /**
     * @param resourceName 要设置的 resourceName
     */
    public void setResourceName(String resourceName)
    {
        this.resourceName = resourceName;
    }

    /**
     * Resets the name to the group label, the same form the constructor gives group nodes; call it
     * after setGroupId to keep the label in step.
     */
    public void setResourceName()
    {
        this.resourceName = ResourceManager.getInstance().getResString("GROUP") + this.groupId; //$NON-NLS-1$
    }

    /**
     * @return 返回 resourceName。
     */
    public String getResourceName()
    {
        return this.resourceName;
    }

    /**
     * @param resourceType 要设置的 resourceType
     */
    public void setResourceType(String resourceType)
    {
        this.resourceType = resourceType;
    }

    /**
     * @return 返回 resourceType。
     */
    public String getResourceType()
    {
        return this.resourceType;
    }

    /**
     * @param devIp 要设置的 devIp。
     */
    public void setDevIp(String devIp)
    {
        this.devIp = devIp;
    }

    /**
     * @return 返回 devIp。
     */
    public String getDevIp()
    {
        return this.devIp;
    }

    /**
     * @param devVersion 要设置的 devVersion。
     */
    public void setDevVersion(String devVersion)
    {
        this.devVersion = devVersion;
    }

    /**
     * @return 返回 devVersion。
     */
    public String getDevVersion()
    {
        return this.devVersion;
    }

    /**
     * @param devId 要设置的 devId。
     */
    public void setDevId(int devId)
    {
        this.devId = devId;
    }

    /**
     * @return 返回 devId。
     */
    public int getDevId()
    {
        return this.devId;
    }

    /**
     * @param object 要设置的 object。
     */
    public void setObject(Object object)
    {
        this.object = object;
    }

    /**
     * @return 返回 object。
     */
    public Object getObject()
    {
        return this.object;
    }

    /**
     * @param nodeType 要设置的 nodeType。
     */
    public void setNodeType(int nodeType)
    {
        this.nodeType = nodeType;
    }

    /**
     * @return 返回 nodeType。
     */
    public int getNodeType()
    {
        return this.nodeType;
    }

    /**
     * @param groupId 要设置的 groupId。
     */
    public void setGroupId(int groupId)
    {
        this.groupId = groupId;
    }

    /**
     * @return 返回 groupId。
     */
    public int getGroupId()
    {
        return this.groupId;
    }

    /**
     * 设置激活方式
     * 
     * @param enActiveDeviceMode 要设置的值
     */
    public void setActiveDeviceMode(String enActiveDeviceMode)
    {
        this.enActiveDeviceMode = enActiveDeviceMode;
    }

    /**
     * 获得激活方式
     * 
     * @return 返回当前值
     */
    public String getActiveDeviceMode()
    {
        return this.enActiveDeviceMode;
    }

    /**
     * 设置板件槽位号
     * 
     * @param iSlotId 要设置的值
     */
    public void setSlotId(int iSlotId)
    {
        this.iSlotId = iSlotId;
    }

    /**
     * 获得板件槽位号
     * 
     * @return 返回当前值
     */
    public int getSlotId()
    {
        return this.iSlotId;
    }

    /**
     * 设置板件槽位名
     * 
     * @param strParam 要设置的值
     */
    public void setSlotName(String strParam)
    {
        this.iSlotName = strParam;
    }

    /**
     * 获得板件槽位名
     * 
     * @return 返回当前值
     */
    public String getSlotName()
    {
        return this.iSlotName;
    }

    /**
     * 显示到树里面去的内容
     */
    @Override
    public String toString()
    {

        // The tree shows resourceName as the node label, so setResourceName changes what the tree
        // displays.
        return resourceName;

    }

    public String getGroupName()
    {
        String strGroupName = null;
        // The devices root has no group, so its group name is empty. Every other node type, boards
        // and devices included, gets the GROUP label built from groupId, even while groupId is
        // still -1.
        if (nodeType == RowData.DEVICES_NODE_TYPE)
        {
            strGroupName = ""; //$NON-NLS-1$
        }
        else
        {
            strGroupName = ResourceManager.getInstance().getResString("GROUP") + this.groupId; //$NON-NLS-1$
        }
        return strGroupName;
    }

    /**
     * @param isSelect 要设置的 isSelect
     */
    public void setIsSelect(boolean isSelect)
    {
        this.isSelect = isSelect;
    }

    /**
     * @return 返回 isSelect
     */
    public boolean getIsSelect()
    {
        return isSelect;
    }

    /**
     * 返回激活板件方法名
     * 
     * @return 激活板件方法名
     */
    public static String[] getMethodBoardTreeName()
    {
        // Returns the shared static array itself. Its entries name this class's getters for board
        // rows, so renaming getResourceName, getSlotName or getActiveDeviceMode must be matched
        // there.
        return m_strMethodBoardTreeNames;
    }

    /**
     * Hashes the same five fields that equals compares, with null strings counted as 0, so the two
     * methods stay consistent. Changing any of these fields while the row sits in a hash-based
     * collection changes its hash.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((enActiveDeviceMode == null) ? 0 : enActiveDeviceMode.hashCode());
        result = prime * result + groupId;
        result = prime * result + iSlotId;
        result = prime * result + nodeType;
        result = prime * result + ((resourceName == null) ? 0 : resourceName.hashCode());

        return result;
    }

    /**
     * Equality needs the exact same class plus matching mode, group id, slot id, node type and
     * name. Device id, IP, version, type, slot name, select flag and the held object are ignored.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        RowData other = (RowData)obj;
        // Null-safe string comparison: null matches only null.
        if (enActiveDeviceMode == null)
        {
            if (other.enActiveDeviceMode != null)
            {
                return false;
            }
        }
        else if (!enActiveDeviceMode.equals(other.enActiveDeviceMode))
        {
            return false;
        }
        if (groupId != other.groupId)
        {
            return false;
        }
        if (iSlotId != other.iSlotId)
        {
            return false;
        }
        if (nodeType != other.nodeType)
        {
            return false;
        }
        if (resourceName == null)
        {
            if (other.resourceName != null)
            {
                return false;
            }
        }
        else if (!resourceName.equals(other.resourceName))
        {
            return false;
        }
        return true;
    }

}
