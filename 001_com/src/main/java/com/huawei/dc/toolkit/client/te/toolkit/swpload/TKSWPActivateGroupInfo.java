/*
 * Holds a named activation group of board rows, ordered by activation order. add and remove keep
 * each board's activateGroup field in step with this group's list. A board therefore sits in at
 * most one group: adding it to another group first takes it out of the old one.
 */
package com.huawei.dc.toolkit.client.te.toolkit.swpload;

import java.util.ArrayList;

/**
 * <p>
 * Title: 简单网管>包升级</p>
 * <p>
 * Description: 组信息，包含多个主控板
 * </p>
 */
public class TKSWPActivateGroupInfo implements Comparable {
    /**
     * Primary sort key in compareTo. Shown as the number before the dash in a board's group
     * column.
     */
    public int activateOrder = 0;
    public String groupName = "";
    /**
     * Membership checks use TKSWPBoardDataStruct.equals, which matches on row type, simulate flag,
     * NE ID and slot. An equal board that is a different instance counts as already present.
     */
    private ArrayList bdList = new ArrayList();
    
    public TKSWPActivateGroupInfo() {
        super();
    }
    public TKSWPActivateGroupInfo(int activateOrder, String groupName) {
        this.activateOrder = activateOrder;
        this.groupName = groupName;
    }
    
    public void add(TKSWPBoardDataStruct bdData) {
        // The old group's remove runs first because it clears activateGroup only when the field
        // still points at that group. That clear is then overwritten on the next line.
        if (null != bdData.activateGroup) {
            bdData.activateGroup.remove(bdData);
        }
        bdData.activateGroup = this;
        // Removing before appending prevents duplicates and moves a re-added board to the end of
        // the list.
        bdList.remove(bdData);
        bdList.add(bdData);
    }
    public int size() {
        return bdList.size();
    }
    public boolean contains(TKSWPBoardDataStruct bdData){
       return bdList.contains(bdData);
    }
    
    public void remove(TKSWPBoardDataStruct bdData) {
        // Identity check, so removing a board from a group it does not belong to leaves its link
        // to its real group intact.
        if (bdData.activateGroup == this) {
            bdData.activateGroup = null;
        }
        bdList.remove(bdData);
    }
    
    public ArrayList getBoardList() {
        // Returns the backing list itself, so changes made through it do not update any board's
        // activateGroup field.
        return bdList;
    }
    
    public String toString(){
        return groupName;
    }
    public int compareTo(Object object) {
        if (!(object instanceof TKSWPActivateGroupInfo)) {
            return -1;
        }
        TKSWPActivateGroupInfo obj = (TKSWPActivateGroupInfo)object;
        // Groups are ordered by activation order first, then by name; for example, (1,"B") against
        // (1,"A") gives a positive result.
        int compRslt = this.activateOrder - obj.activateOrder;
        if (0 == compRslt) {
            return groupName.compareTo(obj.groupName);
        } else {
            return compRslt;
        }
    }
    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Both hashCode and equals use only groupName, so two groups with the same name but
        // different orders are equal.
        return groupName.hashCode();
    }
        
    /**
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TKSWPActivateGroupInfo)) {
            return false;
        }
        TKSWPActivateGroupInfo obj = (TKSWPActivateGroupInfo)object;
        return (obj.groupName.equals(groupName));
    }
  
}
