package com.huawei.dc.devicemanagement.deviceoperation.activation;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * To manage the group of a particular SNMP Operation.
 * 
 */
public class ActivationGroupManager
{

    /**
     * Order matters: index 0 is the default group, and a deleted group's elements move to the
     * group just before it.
     */
    private List m_oActivateGroupInfoLst;// List of all existing groups
    private List m_oElementInfoLst = null;// List of all existing elements

    /**
     * With a null element list neither list is created, so both stay null.
     */
    public ActivationGroupManager(List oElementList, List oGroupList)
    {
        if (null != oElementList)
        {
            // The manager owns this list, but the element objects are shared with the caller, so
            // group id changes made here are visible to the caller.
            m_oElementInfoLst = new ArrayList(oElementList);
            Collections.copy(m_oElementInfoLst, oElementList);
            // With no groups, every element goes into one new group whose id is DEFAULT_GROUP_ID.
            if (null == oGroupList || 0 == oGroupList.size())
            {
                m_oActivateGroupInfoLst = new ArrayList(0);
                addElementsToDefaultGroup();
            }
            else
            {
                m_oActivateGroupInfoLst = new ArrayList(oGroupList);
                Collections.copy(m_oActivateGroupInfoLst, oGroupList);
                // Elements with group id 0 join the first group; then groups no element points to
                // are dropped.
                updateElementInfoLstWithGrpId(m_oElementInfoLst);
                clearEmptyGroups();
            }
        }
    }

    /**
     * Update the element info list with group id. Elements without a group
     * are put in the default group.
     * 
     * @param oElementInfoLst
     */
    private void updateElementInfoLstWithGrpId(List oElementInfoLst)
    {
        // Only elements with group id 0 change; an id naming a group that is not in the list is
        // kept as it is.
        int iSizeOfLst = oElementInfoLst.size();
        ActivationElementInfo oActivateElementInfo = null;
        for (int i = 0; i < iSizeOfLst; i++)
        {
            oActivateElementInfo = (ActivationElementInfo) m_oElementInfoLst
                    .get(i);
            if (0 == oActivateElementInfo.getGroupId())
            {
                oActivateElementInfo.setGroupId(getDefaultGroup().getGroupId());
            }
        }
    }

    /**
     * Add all elements to a new default group.
     * 
     */
    private void addElementsToDefaultGroup()
    {
        // Called only from the constructor while the group list is empty, so this group gets
        // DEFAULT_GROUP_ID.
        ActivationGroupInfo oDefaultGroup = createNewGroup();
        addGroup(oDefaultGroup);
        setGroupIdForElements(m_oElementInfoLst, oDefaultGroup.getGroupId());
    }

    /**
     * Get group info list.
     * 
     */
    public List getActivateGroupInfoLst()
    {
        return m_oActivateGroupInfoLst;
    }

    /**
     * Set the group info list with the given list.
     * 
     */
    public void setActivateGroupInfoLst(List oActivateGroupInfoLst)
    {
        // The reference is kept without a copy, so later changes by the caller affect this
        // manager.
        m_oActivateGroupInfoLst = oActivateGroupInfoLst;
    }

    /**
     * Get the default group {the first group in the list}.
     * 
     */
    public ActivationGroupInfo getDefaultGroup()
    {
        // A new group is added for the case where no default group exists.
        if (null == m_oActivateGroupInfoLst
                || 0 == m_oActivateGroupInfoLst.size())
        {
            if (null == m_oActivateGroupInfoLst)
            {
                m_oActivateGroupInfoLst = new ArrayList(0);
            }
            // The new group is added at once, so later calls return this same group.
            ActivationGroupInfo oDefaultGrp = createNewGroup();
            m_oActivateGroupInfoLst.add(oDefaultGrp);
            return oDefaultGrp;
        }
        return (ActivationGroupInfo) m_oActivateGroupInfoLst.get(0);
    }

    /**
     * Get the group info of the group with the given group id.
     * 
     */
    public ActivationGroupInfo getGroupForId(int iGroupid)
    {
        ActivationGroupInfo oGroup;
        int iGroupCount = m_oActivateGroupInfoLst.size();
        for (int i = 0; i < iGroupCount; i++)
        {
            oGroup = (ActivationGroupInfo) m_oActivateGroupInfoLst.get(i);
            if (oGroup.getGroupId() == iGroupid)
            {
                return oGroup;
            }
        }
        // Null when no group has the id; callers must check.
        return null;
    }

    /**
     * Clear all group from the group info list.
     * 
     */
    public void clearGroups()
    {
        m_oActivateGroupInfoLst.clear();
    }

    /**
     * Create a new group with appropriate group id.
     * 
     */
    public ActivationGroupInfo createNewGroup()
    {
        // Ids follow the last group in the list, not the largest: ids 1, 2, 5 give 6, and an empty
        // list gives 1.
        int iNewGroupId = ActivationGroupInfo.DEFAULT_GROUP_ID;
        if (0 < m_oActivateGroupInfoLst.size())
        {
            ActivationGroupInfo oLastGroup = (ActivationGroupInfo) m_oActivateGroupInfoLst
                    .get(m_oActivateGroupInfoLst.size() - 1);
            iNewGroupId = oLastGroup.getGroupId() + 1;
        }

        String strGroupName = ResourceManager.getInstance().getResString(
                "ACTIVATION_GROUP_NAME_KEY")
                + '_' + iNewGroupId;
        // The group is not added here; callers pass it to addGroup.
        ActivationGroupInfo oGroup = new ActivationGroupInfo();
        oGroup.setGroupId(iNewGroupId);
        oGroup.setGroupName(strGroupName);

        return oGroup;
    }

    /**
     * Add the given group to the group list.
     * 
     */
    public void addGroup(ActivationGroupInfo oGroup)
    {
        // Duplicates are found by group id only, so a group whose id is already present is
        // ignored.
        if (null != oGroup && !m_oActivateGroupInfoLst.contains(oGroup))
        {
            m_oActivateGroupInfoLst.add(oGroup);
        }
    }

    /**
     * Remove all the empty groups.
     * 
     */
    public void clearEmptyGroups()
    {
        int iGroupCount = m_oActivateGroupInfoLst.size();
        ActivationGroupInfo oGroup;
        List oElemList;
        // Walks backwards so a removal does not shift groups not yet visited.
        for (int i = iGroupCount - 1; i >= 0; i--)
        {
            oGroup = (ActivationGroupInfo) m_oActivateGroupInfoLst.get(i);
            oElemList = getElementsFromGroup(oGroup.getGroupId());
            if (null == oElemList || 0 == oElemList.size())
            {
                m_oActivateGroupInfoLst.remove(oGroup);
            }
        }
    }

    /**
     * Check whether the group given is the default group?
     * 
     */
    public boolean isDefaultGroup(ActivationGroupInfo oGroup)
    {

        if (null != oGroup)
        {
            // Only the group at index 0 counts; a group not in the list gives false.
            int iIndex = m_oActivateGroupInfoLst.indexOf(oGroup);
            if (0 == iIndex)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Get the previous group of the given group.
     * 
     */
    public ActivationGroupInfo getPreviousGroup(ActivationGroupInfo oGroup)
    {
        int iIndex = m_oActivateGroupInfoLst.indexOf(oGroup);
        // Null for the default group and for a group not in the list.
        if (0 < iIndex)
        {
            return (ActivationGroupInfo) m_oActivateGroupInfoLst
                    .get(iIndex - 1);
        }
        return null;
    }

    /**
     * Delete the given group.
     * 
     */
    public void deleteGroup(ActivationGroupInfo oGroup)
    {
        if (null == oGroup || !m_oActivateGroupInfoLst.contains(oGroup))
        {
            return;
        }
        int iIndex = m_oActivateGroupInfoLst.indexOf(oGroup);
        // Return, if oGroup is default group.
        if (0 == iIndex)
        {
            return;
        }
        // Elements move to the preceding group before removal, so none keeps the id of a group
        // that is gone.
        List oElements = getElementsFromGroup(oGroup.getGroupId());
        ActivationGroupInfo oPrevGroup = (ActivationGroupInfo) m_oActivateGroupInfoLst
                .get(iIndex - 1);
        setGroupIdForElements(oElements, oPrevGroup.getGroupId());
        m_oActivateGroupInfoLst.remove(oGroup);
    }

    /**
     * Set the given group id to the element list.
     * 
     */
    public void setGroupIdForElements(List oElementList, int iGroupId)
    {
        // A null list does nothing.
        if (null == oElementList)
        {
            return;
        }
        int iElementCount = oElementList.size();
        ActivationElementInfo oElement;
        for (int j = 0; j < iElementCount; j++)
        {
            oElement = (ActivationElementInfo) oElementList.get(j);
            oElement.setGroupId(iGroupId);
        }
    }

    public List getElementInfoLst()
    {
        return m_oElementInfoLst;
    }

    public void setElementInfoLst(List oElementInfoLst)
    {
        m_oElementInfoLst = oElementInfoLst;
    }

    /**
     * Get all elements from the group. The element whose <GroupId> equal to the
     * given group Id.
     * 
     */
    public List getElementsFromGroup(int iGroupId)
    {
        // Always a new list, never null; empty when nothing matches.
        List oElementList = new ArrayList(0);
        if (null == m_oElementInfoLst || 0 == m_oElementInfoLst.size())
        {
            return oElementList;
        }
        int iElementCount = m_oElementInfoLst.size();
        ActivationElementInfo oElementInfo = null;
        for (int i = 0; i < iElementCount; i++)
        {
            oElementInfo = (ActivationElementInfo) m_oElementInfoLst.get(i);
            if (iGroupId == oElementInfo.getGroupId())
            {
                oElementList.add(oElementInfo);
            }
        }
        return oElementList;
    }
}
