/*
 * Hosts the board patch loading toolkit frame in a data-center window. initPanel builds the inner
 * frame, and init moves its content pane in and shows it under a resource-bundle title. An F1 help
 * topic is then attached. Activation disables the load-board-patch menu item and deactivation
 * enables it again, choosing the menu source by single- or multi-client mode. Open and close
 * events open and close the board-level patch info panel on the module manager given at
 * construction.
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
import com.huawei.dc.toolkit.client.te.toolkit.nbpld.TKNBPLoadInterFrame;
import com.huawei.dc.toolkit.client.te.toolkit.nbpld.TKNBPRes;

import java.awt.Container;
import java.awt.Rectangle;

/**
 * ToolkitPatchLoadInterFrame.
 */
public class ToolkitPatchLoadInterFrame extends DCExtendedWindow
{

	/**
	 * res.
	 */
	private TKNBPRes res = TKNBPRes.instance();

	/**
	 * toolkitframe.
	 */
	private TKNBPLoadInterFrame toolkitframe = null;

	/**
	 * Kept for the life of the window; windowClosed does not clear it.
	 */
	private DataCenterModuleManager m_oDCModuleMgr;

	/**
	 * frame constructor.
	 */
	public ToolkitPatchLoadInterFrame(DataCenterModuleManager dcModuleMgr)
	{
		m_oDCModuleMgr = dcModuleMgr;
	}

	private void init()
	{
		// Requires toolkitframe to be set; initPanel creates it just before this call.
		Container con = toolkitframe.getContentPane();
		add(con);
		setTitle(res.getString("NBPSoftLoad"));
		setVisible(true);
		TKLogManager.writeToDebug("ON T2000:initial GI OK " + getTitle());
	}

	public void dispose()
	{
		// Disposes the inner frame but keeps the reference, so a later call reaches the same frame
		// again rather than logging.
		if (toolkitframe != null)
			toolkitframe.dispose();
		else
			TKLogManager.writeToDebug("Null frame " + getTitle());
	}

	/**
	 * Init panel function.
	 * 
	 * @return true/ false.
	 */
	public boolean initPanel()
	{
		// Returns true only if init and the help binding both finish. A help-binding exception is
		// logged with the title and returns false, after the window is already shown. An exception
		// from init goes to the debug tracer.
		toolkitframe = new TKNBPLoadInterFrame();
		try
		{
			init();
			try
			{
				DCHelpManager.getInstance().enableF1HelpKey(toolkitframe.getContentPane(), "HELP_TOPIC_LOAD_BOARD_PATCH");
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
	 */
	@Override
	public void windowActivated()
	{
		super.windowActivated();
		// On a single client the item is looked up under its board software menu and group keys.
		// Otherwise it is disabled by its key in the data-center menu.
		if (DCFrameWorkUtil.getIsSingleClient())
		{
			MenuUtil.enableMenuItem(DCFrameWorkUtil.getDCMenuManager().getMenuItem("boardSWMenu", "boardSoftManage", "loadBoardPatch"), false);
		}
		else
		{
			MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "loadBoardPatch", false);
		}
	}

	/**
	 * windowDeactivate event occur.
	 */
	@Override
	public void windowDeactivated()
	{
		super.windowDeactivated();
		// Re-enables the item that windowActivated disabled, using the same lookup.
		if (DCFrameWorkUtil.getIsSingleClient())
		{
			MenuUtil.enableMenuItem(DCFrameWorkUtil.getDCMenuManager().getMenuItem("boardSWMenu", "boardSoftManage", "loadBoardPatch"), true);
		}
		else
		{
			MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "loadBoardPatch", true);
		}
	}

	public void windowClosed()
	{

		// Disposes the inner frame, then closes the panel that windowOpened opened under the same
		// name.
		dispose();
		m_oDCModuleMgr.closePanel("BoardLevelPatchUpgradeInfoPanel");
	}

	public void windowOpened()
	{
		m_oDCModuleMgr.openPanel("BoardLevelPatchUpgradeInfoPanel");
	}

	public Rectangle getWindowBounds()
	{
		// Origin-anchored bounds using the shared default data-center window size.
		return new Rectangle(0, 0, DCConstants.DC_WINDOW_WIDTH, DCConstants.DC_WINDOW_HEIGHT);
	}

}
