/*
 * Wraps a license-loading toolkit frame inside a data-center window. initPanel creates the inner
 * frame, moves its content pane into this window, sets the title and shows it, then binds an F1
 * help topic. While the window is active its license menu item is disabled, and deactivation
 * enables it again. The item is found through the framework menu manager on a single client, or
 * through the module manager's data-center menu otherwise. Opening and closing the window open and
 * close the matching info panel on the shared module manager, and closing also disposes the inner
 * frame.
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
import com.huawei.dc.toolkit.client.te.toolkit.license.TKLicenseLoadInterFrame;

import java.awt.Container;
import java.awt.Rectangle;

/**
 * ToolkitLicenseInterFrame class EMS internal frame.
 */
public class ToolkitLicenseInterFrame extends DCExtendedWindow
{
	private static final long serialVersionUID = 2225249982432179178L;

	/**
	 * res.
	 */
	private TKRes res = TKRes.instance();

	/**
	 * toolkitframe.
	 */
	private TKLicenseLoadInterFrame toolkitframe = null;

	/**
	 * Module manager given at construction. It is used for the multi-client menu and to open and
	 * close the info panel, and it is cleared when the window closes.
	 */
	private DataCenterModuleManager m_oDCModuleMgr;

	/**
	 * frame constructor.
	 * 
	 * @param dcModuleMgr
	 */
	public ToolkitLicenseInterFrame(DataCenterModuleManager dcModuleMgr)
	{
		m_oDCModuleMgr = dcModuleMgr;
	}

	/**
	 * Init method.
	 */
	private void init()
	{
		// Reuses the inner frame's content pane as this window's content, so toolkitframe must
		// already be set. initPanel sets it just before calling here.
		Container con = toolkitframe.getContentPane();
		add(con);
		setTitle(res.getString("LicenseMrg"));
		setVisible(true);
		TKLogManager.writeToDebug("ON T2000:initial GI OK " + getTitle());
	}

	/**
	 * Dispose.
	 */
	public void dispose()
	{
		// Because the reference is nulled after disposal, a second call logs the window title
		// instead of disposing again.
		if (toolkitframe != null)
		{
			toolkitframe.dispose();
			toolkitframe = null;
		}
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
		// Builds a fresh inner frame on each call, before init reads its content pane.
		toolkitframe = new TKLicenseLoadInterFrame();

		// Returns true only when both the layout and the help binding succeed. If help binding
		// fails, the error is logged with the title and the method returns false, but the window
		// is already built and shown. Any exception from init goes to the debug tracer instead.
		try
		{
			init();
			try
			{
				DCHelpManager.getInstance().enableF1HelpKey(toolkitframe.getContentPane(),
						"HELP_TOPIC_TK_MANAGE_LICENSE");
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
	 * Windows Activator
	 */
	@Override
	public void windowActivated()
	{
		super.windowActivated();
		// On a single client the item is looked up by its menu, group and item keys. Otherwise it
		// is disabled by its key within the data-center menu.
		if (DCFrameWorkUtil.getIsSingleClient())
		{
			MenuUtil.enableMenuItem(DCFrameWorkUtil.getDCMenuManager().getMenuItem("tkLicenseMenu", "tkLicenseManage", "tkLicense"), false);
		}
		else
		{
			MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "tkLicense", false);
		}
	}

	/**
	 * windowDeactivated for JInternal Frame.
	 */
	@Override
	public void windowDeactivated()
	{
		// Reverses windowActivated: re-enables the same item, found the same mode-dependent way.
		super.windowDeactivated();
		if (DCFrameWorkUtil.getIsSingleClient())
		{
			MenuUtil.enableMenuItem(DCFrameWorkUtil.getDCMenuManager().getMenuItem("tkLicenseMenu", "tkLicenseManage", "tkLicense"),
					true);
		}
		else
		{
			MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "tkLicense", true);
		}
	}

	public void windowClosed()
	{

		// Disposes the inner frame first, then asks the manager to close the license info panel by
		// the same name that windowOpened uses to open it.
		dispose();
		m_oDCModuleMgr.closePanel("NELicenseInfoPanel");
		if (null != m_oDCModuleMgr)
		{
			m_oDCModuleMgr = null;
		}
	}

	public void windowOpened()
	{
		m_oDCModuleMgr.openPanel("NELicenseInfoPanel");
	}

	/**
	 * Places the window at the origin with the shared default data-center width and height.
	 */
	public Rectangle getWindowBounds()
	{
		return new Rectangle(0, 0, DCConstants.DC_WINDOW_WIDTH, DCConstants.DC_WINDOW_HEIGHT);
	}

}
