package com.huawei.dc.taskmgmt.controller;

/**
 * 感兴趣事件监听器的接口。
 * 各个模块如果想监听来自server端的异步消息，就应该实现这个接口。
 * 实现这个接口的具体步骤为：
 * 1、觉得事件的类别。
 * 2、根据事件类别实现这个接口
 * 3、向指定的事件Notifier注册自己
 */

public interface IThirdPartyFTPNotificationListener
{

	/**
	 * 此方法描述的是处理异步的服务器消息
	 *
	 * @param isFeaturePurchased - service端发送过来的特性开关状态。
	 */
	public void handleThirdPartyFTPChangeNotification(final boolean isFeaturePurchased);
}
