package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

/**
 * 该接口说明了对象管理者所须实现的方法。
 *  
 */
public interface TKObjectMgrInterface
{

    /**
     * 获得网元树上点击的网元或单板.
     * 
     * @param groupID 过滤网元的条件
     * @param neID 网元ID
     * 
     * @return 所选网元的netype或者board的type
     */
    public abstract Object getObject(int groupID, int neID);

    /**
     * 判断网元实例是否可以删除.
     * 
     * @param groupID 过滤网元的条件
     * @param neID 网元ID
     * 
     * @return 是否可以删除
     */
    public abstract boolean isObjectRemovable(int groupID, int neID);

    /**
     * 通知网元登录状态变化.
     *
     * @param neID 网元ID
     * @param loginState 网元登录状态
     */
    public abstract void noticeNELoginState(int neID, boolean loginState);

    /**
     * 获取网元服务器筛选或高亮的条件个数.
     *  
     */
    public int getObjectCount();
}
