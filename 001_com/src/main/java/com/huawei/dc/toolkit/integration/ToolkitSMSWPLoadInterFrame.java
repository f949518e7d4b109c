/*
 * Hosts the board software loading toolkit frame in a data-center window with a fixed component
 * name. initPanel builds the inner frame, moves its content pane in, sets a resource title, shows
 * it and attaches an F1 help topic, reporting success as a boolean. While the window is active it
 * disables the load-board-software menu item, and deactivation enables it again. The item is found
 * through the framework menu manager on a single client, or in the data-center menu otherwise.
 * Opening and closing open and close the board-level software upgrade info panel, and closing also
 * disposes the inner frame.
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
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.te.toolkit.swpload.TKSWPLoadInterFrame;

import java.awt.Container;
import java.awt.Rectangle;

/**
 * This class is a panel frame.
 */
public class ToolkitSMSWPLoadInterFrame extends DCExtendedWindow
{

	/** res. */
	private TKRes res = TKRes.instance();

	/** toolkitframe. */
	private TKSWPLoadInterFrame toolkitframe = null;

	/** m_oDCModuleMgr. */
	private DataCenterModuleManager m_oDCModuleMgr;

	/**
	 * ToolkitSMSWPLoadInterFrame constructor to set the name of componenet.
	 * 
	 * @param dcModuleMgr
	 *            DataCenterModuleManager rep as DC Manager
	 */
	public ToolkitSMSWPLoadInterFrame(DataCenterModuleManager dcModuleMgr)
	{
		m_oDCModuleMgr = dcModuleMgr;
		// Assigns the component name at construction, independent of whether initPanel is ever
		// called.
		setName("Componenets_DataCenterMainPanel_m_oBoardLevelSoftwareUpgradePanel");
	}

	/**
	 * Init method.
	 * 
	 */
	private void init()
	{
		// Takes over the inner frame's content pane, so initPanel must create toolkitframe first.
		Container con = toolkitframe.getContentPane();
		add(con);
		setTitle(res.getString("BoardSoftLoad"));
		setVisible(true);
		TKLogManager.writeToDebug("ON T2000:initial GI OK " + getTitle());
	}

	/**
	 * dispose.
	 * 
	 */
	public void dispose()
	{
		// Clearing the reference after disposal makes a repeated call only log the title.
		if (toolkitframe != null)
		{
			toolkitframe.dispose();
			toolkitframe = null;
		}
		else
		{
			TKLogManager.writeToDebug("Null frame " + getTitle());
		}
	}

	/**
	 * Init panel function.
	 * 
	 * @return true/ false.
	 */
	public boolean initPanel()
	{
		// Returns true only when init and the help binding both complete. A help failure is logged
		// with the title and returns false even though the window is already shown. An init
		// failure is traced.
		toolkitframe = new TKSWPLoadInterFrame();
		try
		{
			init();
			try
			{
				DCHelpManager.getInstance().enableF1HelpKey(toolkitframe.getContentPane(), "HELP_TOPIC_LOAD_BOARD_SOFTWARE");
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
	 * windowActivated.
	 * 
	 */
	@Override
	public void windowActivated()
	{
		super.windowActivated();
		// On a single client the item is looked up under its board software menu and group keys.
		// Otherwise it is disabled by key in the data-center menu.
		if (DCFrameWorkUtil.getIsSingleClient())
		{
			MenuUtil.enableMenuItem(DCFrameWorkUtil.getDCMenuManager().getMenuItem("boardSWMenu", "boardSoftManage", "loadBoardSoft"), false);
		}
		else
		{
			MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "loadBoardSoft", false);
		}
	}

	/**
	 * windowDeactivated.
	 * 
	 */
	@Override
	public void windowDeactivated()
	{
		super.windowDeactivated();
		// Reverses the disabling done in windowActivated, using the same mode-dependent lookup.
		if (DCFrameWorkUtil.getIsSingleClient())
		{
			MenuUtil.enableMenuItem(DCFrameWorkUtil.getDCMenuManager().getMenuItem("boardSWMenu", "boardSoftManage", "loadBoardSoft"), true);
		}
		else
		{
			MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "loadBoardSoft", true);
		}
	}

	public void windowClosed()
	{

		// Disposes the inner frame, then closes the info panel that windowOpened opened under the
		// same name.
		dispose();
		m_oDCModuleMgr.closePanel("BoardLevelSoftwareUpgradeInfoPanel");
	}

	public void windowOpened()
	{
		m_oDCModuleMgr.openPanel("BoardLevelSoftwareUpgradeInfoPanel");
	}

	public Rectangle getWindowBounds()
	{
		// Origin-anchored bounds using the shared default data-center window size.
		return new Rectangle(0, 0, DCConstants.DC_WINDOW_WIDTH, DCConstants.DC_WINDOW_HEIGHT);
	}
}
