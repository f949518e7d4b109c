package com.huawei.dc.taskmgmt.controller;

/**
 * 通知器，负责事件处理能力的提供。他只负责某一特定类型的消息通知，不负责多个类型消息的处理
 * 通过它，各个有兴趣就事件的请求的模块，可以监听来自server端的异步消息。
 * 如果想使用此类，需要遵从以下步骤
 * 1、获取相应事件的Notifier的实例
 * 2、通过第一步的实例，添加任何感兴趣的事件监听器
 * 3、通过第一步的实例，在必要时通知自己的listener
 * 4、通过第一步的实例，在必要时取消对自己感兴趣事件监听器的注册
 */

public interface IThirdPartyFTPNotifier
{
    /**
     * 此方法的功能是注册自己感兴趣的事件。这是事件处理的第一步。
     * @param listener - 自己定义的listener
     */
    public void addNotificationListener(IThirdPartyFTPNotificationListener listener);

    /**
     * 此方法实现通知对此事件感兴趣的其他组件去做
     *
     * @param isFeaturePurchased - 特性开关状态
     */
    public void notifyEvent(final boolean isFeaturePurchased);

    /**
     * 取消某一事件监听器
     *
     * @param listener - 自己定义的listener
     */
    public void removeNotificationListener(IThirdPartyFTPNotificationListener listener);

    /**
     * Set the member to null for garbage collection.
     * This function is called by the Destructor.
     */
    public void setToNULL();
}
