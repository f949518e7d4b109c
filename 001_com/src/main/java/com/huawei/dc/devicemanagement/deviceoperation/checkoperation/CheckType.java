/*
 * Holds one check type: an ID, a display name, a description, a selection flag and a list of check
 * items stored as ICheckItem. setCheckItemSelection takes a list of item IDs, finds each matching
 * item by a linear search through getCheckItem, and marks it selected. It also marks the type
 * itself selected when the ID list is non-empty. toString returns the display name.
 */
package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.components.treetable.model.ISelectableNodeInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckType implements ICheckType ,ISelectableNodeInfo
{
    
    private static final long serialVersionUID = 1L;
    /**
     * 检查项列表，在列表中为CheckItem 
     */
    private List m_oCheckTypeList = new ArrayList(4);
    
    /**
     * 检查类型标识ID
     */
    private String m_strCheckTypeId;
    
    /**
     * 界面展示用名称
     */
    private String m_strDisplayName;
    
    /**
     * 是否被选中
     */
    private boolean m_bIsSelected = false;
    
    /**
     * 对检查类型的描述
     */
    private String m_strDiscription;
    
    
    
    /**
     * getter method 
     * @see com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckType#getCheckItemList()
     * @return the m_oCheckTypeList
     */
    public List getCheckItemList()
    {
        // Returns the stored list itself, so changes made by the caller show up in this type.
        return m_oCheckTypeList;
    }
    
   

	/**
     * getter method 
     * @see com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckType#getCheckTypeId()
     * @return the m_strCheckTypeId
     */
    public String getCheckTypeId()
    {
        return m_strCheckTypeId;
    }
    
    /**
     * getter method 
     * @see com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckType#getDisplayName()
     * @return the m_strDisplayName
     */
    public String getDisplayName()
    {
        return m_strDisplayName;
    }
    
    
    
    /**
     * getter method 
     * @see com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckType#isSelected()
     * @return the m_bIsSelected
     */
    public boolean isSelected()
    {
        return m_bIsSelected;
    }
    
    /**
     * setter method 
     * @see com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckType#setCheckItemList(java.util.List)
     * @param checkItemList the m_oCheckTypeList to set
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void setCheckItemList(List checkItemList)
    {
        // Stores the given reference as is; it must not be null, because getNumOfCheckItem calls
        // size on it.
        this.m_oCheckTypeList = checkItemList;
    }

    /**
     * setter method 
     * @see com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckType#setCheckTypeId(java.lang.String)
     * @param strCheckTypeId the m_strCheckTypeId to set
     */
    public void setCheckTypeId(String strCheckTypeId)
    {
        this.m_strCheckTypeId = strCheckTypeId;
    }

    /**
     * setter method 
     * @see com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckType#setDisplayName(java.lang.String)
     * @param strDisplayName the m_strDisplayName to set
     */
    public void setDisplayName(String strDisplayName)
    {
        this.m_strDisplayName = strDisplayName;
    }

    /**
     * setter method 
     * @see com.huawei.dc.devicemanagement.deviceoperation.checkoperation.ICheckType#setSelected(boolean)
     * @param isSelected the m_bIsSelected to set
     */
    public void setSelected(boolean isSelected)
    {
        this.m_bIsSelected = isSelected;
    }
    
    public String toString()
    {
        // A null display name yields an empty string instead of "null".
        String strToString = "";
        
        if(null != m_strDisplayName)
        {
            strToString = m_strDisplayName;
        }
        
        return strToString;
    }

    public String getDescription()
    {
        return m_strDiscription;
    }

    public void setDescription(String discription)
    {
        m_strDiscription = discription;
    }

    /**
     * A null list changes nothing. Each element is matched through its toString against item IDs,
     * and matched items are only set selected, never cleared.
     */
    public void setCheckItemSelection(List checkItemList)
    {
        if(null != checkItemList)
        {
            int iSize = checkItemList.size();
            
            ICheckItem checkItem = null;
            
            for(int i=0; i<iSize; i++)
            {
                checkItem = getCheckItem(checkItemList.get(i).toString());
                
                if(null != checkItem)
                {
                    checkItem.setSelected(true);
                }
            }
            
            // The type's flag follows only the size of the ID list: ["a", "x"] with only item "a"
            // present still selects the type, and an empty list clears it.
            setSelected((iSize > 0));
        }        
    }

    /**
     * Returns the first item whose ID equals the argument, or null if none does; each stored item
     * needs a non-null ID, since equals is called on it.
     */
    public ICheckItem getCheckItem(String strCheckItemId)
    {
        ICheckItem oCheckItem = null;
        ICheckItem oTempCheckItem = null;
        
        int iSize = getNumOfCheckItem();
        
        for(int i=0; i<iSize; i++)
        {
            oTempCheckItem = (ICheckItem)m_oCheckTypeList.get(i);
            
            if(oTempCheckItem.getCheckItemId().equals(strCheckItemId))
            {
                oCheckItem = oTempCheckItem;
                break;
            }
        }
        
        return oCheckItem;
    }

    public ICheckItem getCheckItem(int checkItemIndex)
    {
        // An index outside 0 to getNumOfCheckItem()-1 makes List.get throw
        // IndexOutOfBoundsException.
        return (ICheckItem)m_oCheckTypeList.get(checkItemIndex);
    }

    public int getNumOfCheckItem()
    {
        return m_oCheckTypeList.size();
    }

}
