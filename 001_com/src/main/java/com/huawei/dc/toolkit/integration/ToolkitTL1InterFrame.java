/*
 * Hosts the TL1 command client toolkit frame in a data-center window. initPanel creates the inner
 * frame, moves its content pane in, sets the title, shows the window and binds an F1 help topic,
 * returning whether all of that succeeded. While the window is active the show-TL1 menu item is
 * disabled, and deactivation enables it again. The item is found through the framework menu
 * manager on a single client, or through the module manager's data-center menu otherwise. Opening
 * and closing open and close the TL1 command panel, and closing disposes the inner frame.
 */
package com.huawei.dc.toolkit.integration;

import com.huawei.dc.adapter.swimap.mdi.DCExtendedWindow;
import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.te.toolkit.tl1.TKTL1InternalFrame;
import com.huawei.dc.toolkit.client.te.toolkit.tl1.TKTL1Res;

import java.awt.Container;
import java.awt.Rectangle;

/**
 * ToolkitTL1InterFrame class EMS internal frame.
 */
public class ToolkitTL1InterFrame extends DCExtendedWindow
{

	/**
	 * res.
	 */
	private TKTL1Res res = TKTL1Res.instance();

	/**
	 * toolkitframe.
	 */
	private TKTL1InternalFrame toolkitframe = null;

	/**
	 * Module manager from the constructor; windowClosed does not clear it.
	 */
	private DataCenterModuleManager m_oDCModuleMgr;

	/**
	 * frame constructor.
	 */
	public ToolkitTL1InterFrame(DataCenterModuleManager dcModuleMgr)
	{
		m_oDCModuleMgr = dcModuleMgr;
	}

	/**
	 * Init method.
	 */
	private void init()
	{
		// Moves the inner frame's content pane into this window, so toolkitframe must already
		// exist.
		Container con = toolkitframe.getContentPane();
		add(con);
		setTitle(res.getString("TL1CommandCLient"));
		setVisible(true);
		TKLogManager.writeToDebug("ON T2000:initial GI OK " + getTitle());
	}

	/**
	 * Init panel function.
	 * 
	 * @return true/ false.
	 */
	public boolean initPanel()
	{
		// Returns true only if init and the help binding both succeed. A help failure is logged
		// with the title after the window is already shown, and an init failure is traced.
		toolkitframe = new TKTL1InternalFrame();
		try
		{
			init();
			try
			{
				DCHelpManager.getInstance().enableF1HelpKey(toolkitframe.getContentPane(), "HELP_TOPIC_TL1_COMMANDLINE_TERMINAL");
				TKLogManager.writeToDebug("ON T2000:Set Help entrance OK " + getTitle());
				return true;
			}
			catch (Exception ex)
			{
				TKLogManager.writeToDebug("ON T2000:Set Help entrance faild " + getTitle() + " "
						+ ex);
				return false;
			}
		}
		catch (Exception e)
		{
			DCDebugTracer.trace(e);
			return false;
		}
	}

	/**
	 * Windows Activator.
	 */
	@Override
	public void windowActivated()
	{
		super.windowActivated();
		// The single-client lookup uses the same board software menu and group keys as the board
		// load windows, with its own item key.
		if (DCFrameWorkUtil.getIsSingleClient())
		{
			MenuUtil.enableMenuItem(DCFrameWorkUtil.getDCMenuManager().getMenuItem("boardSWMenu", "boardSoftManage", "showTL1Frame"), false);
		}
		else
		{
			MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "showTL1Frame", false);
		}
	}

	/**
	 * windowDeactivated for JInternal Frame.
	 */
	@Override
	public void windowDeactivated()
	{
		super.windowDeactivated();
		// Enables again the item disabled on activation, using the same lookup.
		if (DCFrameWorkUtil.getIsSingleClient())
		{
			MenuUtil.enableMenuItem(DCFrameWorkUtil.getDCMenuManager().getMenuItem("boardSWMenu", "boardSoftManage", "showTL1Frame"), true);
		}
		else
		{
			MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "showTL1Frame", true);
		}
	}

	public void windowClosed()
	{
		// Disposes the inner frame before closing the TL1 command panel that windowOpened opened.
		dispose();
		m_oDCModuleMgr.closePanel("TL1CommandPanel");
	}

	public void windowOpened()
	{
		m_oDCModuleMgr.openPanel("TL1CommandPanel");
	}

	public void dispose()
	{
		// Because the reference is nulled after disposal, a repeated call logs the title instead
		// of disposing again.
		if (toolkitframe != null)
		{
			toolkitframe.dispose();
			toolkitframe = null;
		}
		else
			TKLogManager.writeToDebug("Null frame " + getTitle());
	}

	public Rectangle getWindowBounds()
	{
		// Origin-anchored bounds using the shared default data-center window size.
		return new Rectangle(0, 0, DCConstants.DC_WINDOW_WIDTH, DCConstants.DC_WINDOW_HEIGHT);
	}

}
