package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;

import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * 功能
 * Escape按钮监听器类
 *
 */
public class EscapeKeyHandlerForLoadDialog extends KeyAdapter
{
	/**
    * java.awt.event.KeyListener 接口方法。仅当原来的按键是esc键时在屏幕中的弹出的窗口全部消失。
    *
    * @param p_oE 键盘事件。
    *
    */
    @Override
	public void keyPressed(KeyEvent p_oE)
    {
		// Only Escape acts; every other key is ignored.
		if (p_oE.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			Window oWindow = DCFrameWorkUtil.getMainFrame();
			Window[] oFocusComp = oWindow.getOwnedWindows();
			int i = 0;

			// Walks only the windows owned directly by the main frame; hidden ones are skipped.
			for (i = 0; i < oFocusComp.length; i++)
			{
				if (oFocusComp[i].isVisible())
				{
					Window[] oCurrentWindows = oFocusComp[i].getOwnedWindows();
					// A visible window that owns others stays open; only the windows it owns are
					// closed.
					if (0 == oCurrentWindows.length)
					{
						// dispose current one if no window owns current modalDialog
						oFocusComp[i].dispose();
					}
					else
					{
						// dispose all windows owned by the modalDialog
						for (int j = 0; j < oCurrentWindows.length; j++)
						{
							oCurrentWindows[j].dispose();
						}// end of for
					}// end of else
				}// end of if
			}// end of loop
		}
    }
}
