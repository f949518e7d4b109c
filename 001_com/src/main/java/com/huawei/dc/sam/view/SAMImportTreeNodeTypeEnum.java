package com.huawei.dc.sam.view;

/**
 * 
 * NE软件导入树节点类型枚举 定义实力为0-3
 */
public interface SAMImportTreeNodeTypeEnum
{
    /**
     * 根节点
     */
    int ROOT_NODE = 0;

    /**
     * 系列节点
     */
    int SERIES_NODE = 1;

    /**
     * 设备型号节点
     */
    int DEV_TYPE_NODE = 2;

    /**
     * 设备型号版本节点
     */
    int DEV_TYPE_VERSION_NODE = 3;

    /**
     * 消除编译告警而加入的定义
     */
    void eludeFindBugs();
}
