package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import java.io.Serializable;
import java.util.List;

/**
 * 检查类型接口
 */
public interface ICheckType extends Serializable
{

    /**
     * 检查类型是否被选中
     * 
     * @return
     */
    boolean isSelected();
    
    /**
     * 设置检查类型是否被选中
     * @param isSelected 是否被选中
     */
    void setSelected(boolean isSelected);

    /**
     * 获取检查类型标识ID
     * 
     * @return
     */
    String getCheckTypeId();
    
    /**
     * 设置检查类型标识ID
     * @param strCheckTypeId
     */
    void setCheckTypeId(String strCheckTypeId);

    /**
     * 获取检查类型对应的描述信息，用于页面的展示
     * 
     * @return
     */
    String getDisplayName();
    
    /**
     * 设置检查类型对应的描述信息，用于页面的展示
     * @param strDisplayName
     */
    void setDisplayName(String strDisplayName);

    /**
     * 获取检查项集合，其中包含的是CheckItem类型的对象
     * 
     * @return
     */
    List getCheckItemList();
    
    /**
     * 设置CheckItemList
     * @param checkItemList
     */
    void setCheckItemList(List checkItemList);
    
    /**
     * 获取检查类型的描述信息
     * @return
     */
    String getDescription();
    
    /**
     * 设置检查类型的描述信息
     * @param strDiscription
     */
    void setDescription(String strDiscription);

    /**
     * 根据检查项标识列表，设置检查类型中检查项的选择情况，在列表中存在的检查项
     * 将被设为选择
     * @param checkItemList
     */
    void setCheckItemSelection(List checkItemList);
    
    /**
     * 根据检查项ID获取检查项
     * @param strCheckItemId
     * @return
     */
    ICheckItem getCheckItem(String strCheckItemId);
    
    /**
     * 获取index为i的检查项，i为参数
     * @param i
     * @return 检查项
     */
    ICheckItem getCheckItem(int i);
    
    /**
     * 获取检查项数量
     * @return
     */
    int getNumOfCheckItem();
}
