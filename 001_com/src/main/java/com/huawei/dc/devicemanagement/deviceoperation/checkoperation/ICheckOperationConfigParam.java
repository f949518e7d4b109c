package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.io.Serializable;

/**
 * 执行巡检给对象提供的配置参数的接口
 */
public interface ICheckOperationConfigParam extends Serializable
{
    /**
     * 给参数对象添加一个检查项信息，添加到具体参数对象的列表中，列表中类型为CheckType
     * @param checkType
     */
    void addCheckType(ICheckType checkType);
    
    /**
     * 为参数接口设置树信息
     * @param configTreeNode
     */
    void setConfigTreeNode(ConfigTreeNodeInfo configTreeNode);
    
    /**
     * 获取树节点信息
     * @return
     */
    ConfigTreeNodeInfo getConfigTreeNode();
    
    /**
     * 获取检查类型总数
     * @return
     */
    int getNumOfCheckType();
    
    /**
     * 根据检查类型的标识ID获取检查类型对应的对象
     * @param strCheckType
     * @return
     */
    ICheckType getCheckType(String strCheckType);
    
    /**
     * 验证操作的可执行性，当返回不为null时，应该显示错误信息，
     * 并不应该执行该操作
     * @return
     */
    ValidationResult validateOperationConfigurations();

    /** 
     * 根据checkTypeIndex获取CheckType
     * @param checkTypeIndex
     * @return
     */
    ICheckType getCheckType(int checkTypeIndex);

    
    /**
     * 获取是否可编辑
     * @return
     */
    boolean isEditable();
    
    /**
     * 设置是否可以编辑
     * @param editable
     */
    void setEditable(boolean editable);
}
