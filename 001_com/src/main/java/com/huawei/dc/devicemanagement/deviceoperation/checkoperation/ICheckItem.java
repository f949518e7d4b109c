/*
 * Contract for one selectable check item: an ID, a display name, a help description and a
 * selection flag, each with a getter and a setter. It is serializable so that it can travel with
 * the configuration.
 */
package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import java.io.Serializable;

/**
 * 检查项接口
 */
public interface ICheckItem extends Serializable
{
    /**
     * 获取检查项ID
     * @return
     */
    String getCheckItemId();   
    void setCheckItemId(String strCheckItemId);
    
    /**
     * 获取界面显示用描述信息
     * @return
     */
    String getDisplayName();
    void setDisplayName(String strDisplayName);
    
    /**
     * 获取描述信息，用于帮助展示
     * @return
     */
    String getDescription();
    void setDescription(String strDescription);
    
    /**
     * 检查项是否选中
     * @return
     */
    boolean isSelected();
    void setSelected(boolean bIsSelected);
}
