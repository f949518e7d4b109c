/*
 * Table UI that builds its mouse input listener on the first request and returns that same
 * instance on every later call, so repeated calls share one handler and its state.
 */
package com.huawei.dc.toolkit.client.base.util.component;

import com.beldatra.iview.framework.lookandfeel.BeldatraTableUI;

import javax.swing.event.MouseInputListener;

/**
 * 表格的界面，鼠标输入监听器只创建一次并重复使用。
 */
public class TKTableUI extends BeldatraTableUI {
	private MouseInputListener mouseInputHandler=null;

	public TKTableUI() {
		super();
	}
	/**
	 * Create mouse input listener.
	 * 首次调用时创建，之后返回同一个监听器
	 * @see com.beldatra.iview.framework.lookandfeel.BeldatraTableUI#createMouseInputListener()
	 */
	public MouseInputListener createMouseInputListener() {
		if (mouseInputHandler == null) {
			mouseInputHandler = super.createMouseInputListener();
		}
		return mouseInputHandler;
	}
}
