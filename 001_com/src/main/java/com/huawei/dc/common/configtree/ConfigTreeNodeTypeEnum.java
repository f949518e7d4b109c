/*
 * Holds node type codes: 0 for root, 1 for configuration type, 2 for configuration item; the
 * private constructor blocks instantiation.
 */
package com.huawei.dc.common.configtree;

public final class ConfigTreeNodeTypeEnum
{
    // 根节点
    public static final int ROOT_NODE = 0;
    
    // 配置类型节点
    public static final int CONFIG_TYPE_NODE = 1;
    
    // 配置项节点
    public static final int CONFIG_ITEM_NODE = 2;
    
    /**
     * 禁止实例化
     */
    private ConfigTreeNodeTypeEnum()
    {
    }
    
}
