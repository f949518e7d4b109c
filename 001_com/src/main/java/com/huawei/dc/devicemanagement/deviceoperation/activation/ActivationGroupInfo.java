package com.huawei.dc.devicemanagement.deviceoperation.activation;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.io.Serializable;

/**
 * It is a group info holder for activation.
 * 
 */
public class ActivationGroupInfo implements Serializable
{

    private static final long serialVersionUID = 1L;
    private String m_iGroupName;
    private int m_iGroupId;
    /**
     * Id of the first group created into an empty list; each later group takes the last group's id
     * plus one.
     */
    public static final int DEFAULT_GROUP_ID = 1;

    /**
     * Get the group name.
     * 
     */
    public String getGroupName()
    {
        return m_iGroupName;
    }

    /**
     * Set the group name which will be diaplayed on UI.
     * 
     */
    public void setGroupName(String groupName)
    {
        m_iGroupName = groupName;
    }

    /**
     * Get the group Id which is unique for the group.
     * 
     */
    public int getGroupId()
    {
        return m_iGroupId;
    }

    /**
     * Set the group id which uniquely identifies the group.
     * 
     */
    public void setGroupId(int groupId)
    {
        m_iGroupId = groupId;
    }

    /**
     * The group name is returned if present otherwise groupKey_groupId.
     * 
     */
    public String toString()
    {
        // The fallback matches the name createNewGroup builds, e.g. the key text plus "_3" for id
        // 3.
        if (null == m_iGroupName)
        {
            return ResourceManager.getInstance().getResString(
                    "ACTIVATION_GROUP_NAME_KEY")
                    + '_' + m_iGroupId;
        }
        else
        {
            return m_iGroupName;
        }
    }

    /**
     * Hash and equality use only the group id, so groups with the same id but different names are
     * equal. contains, indexOf and remove in ActivationGroupManager depend on this.
     */
    public int hashCode()
    {
        return m_iGroupId;
    }

    public boolean equals(Object oObj)
    {
        if (null == oObj || !(oObj instanceof ActivationGroupInfo))
        {
            return false;
        }
        return (m_iGroupId == ((ActivationGroupInfo) oObj).getGroupId());
    }
}
