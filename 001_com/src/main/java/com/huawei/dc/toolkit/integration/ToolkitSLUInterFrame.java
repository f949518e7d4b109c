/*
 * Hosts the security log upload toolkit frame in a data-center window, and has two ways to build
 * it. The module-manager constructor leaves setup to initPanel, which creates the inner frame,
 * shows it and binds an F1 help topic on this window. The no-argument constructor does the setup
 * itself and registers help through the toolkit interface manager instead. Activation disables the
 * log backup menu item and deactivation enables it again. Open and close events open and close the
 * log info panel, and closing also disposes the inner frame and drops the manager reference.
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
import com.huawei.dc.toolkit.client.te.toolkit.logbackup.TKSLUInterFrame;
import com.huawei.dc.toolkit.client.te.toolkit.logbackup.TKSLURes;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;

import java.awt.Container;
import java.awt.Rectangle;

/**
 * ToolkitSLUInterFrame class use for Log Upload window
 */
public class ToolkitSLUInterFrame extends DCExtendedWindow
{

	/**
	 * res.
	 */
	private TKSLURes res = TKSLURes.instance();

	/**
	 * toolkitframe.
	 */
	private TKSLUInterFrame toolkitframe = null;

	/**
	 * Set only by the one-argument constructor, and cleared by windowClosed.
	 */
	private DataCenterModuleManager m_oDCModuleMgr;

	/**
	 * frame constructor.
	 */
	public ToolkitSLUInterFrame(DataCenterModuleManager dcModuleMgr)
	{
		m_oDCModuleMgr = dcModuleMgr;
	}

	/**
	 * Constructor tries to enable the help.
	 */
	public ToolkitSLUInterFrame()
	{
		// Builds and shows the window during construction, and registers help on this window under
		// a toolkit key. Because a constructor returns nothing, any failure here is only logged or
		// traced.
		toolkitframe = new TKSLUInterFrame();

		try
		{
			init();
			try
			{
				Toolkit4T2kInterfaceMgr.getInstance().helpComponent(this, "sluframe");
				TKLogManager.writeToDebug("ON T2000:Set Help entrance OK " + getTitle());
			}
			catch (Exception ex)
			{
				TKLogManager.writeToDebug("ON T2000:Set Help entrance faild " + getTitle() + " "
						+ ex);
			}
		}
		catch (Exception e)
		{
			DCDebugTracer.trace(e);
		}
	}

	/**
	 * init.
	 */
	private void init()
	{
		// Uses the inner frame's content pane as this window's content; toolkitframe must already
		// be assigned.
		Container con = toolkitframe.getContentPane();
		add(con);
		setTitle(res.getString("SecurityLogUpLoad"));
		setVisible(true);
		TKLogManager.writeToDebug("ON T2000:initial GI OK " + getTitle());
	}

	/**
	 * dispose.
	 */
	public void dispose()
	{
		// Nulling the reference makes a repeated dispose log the title instead of disposing twice.
		if (toolkitframe != null)
		{
			toolkitframe.dispose();
			toolkitframe = null;
		}			
		else
			TKLogManager.writeToDebug("Null frame " + getTitle());
	}

	/**
	 * init panel.
	 */
	public boolean initPanel()
	{
		// Binds help to this window itself rather than to the inner content pane. Returns true
		// only if init and the binding both succeed. A help failure is logged with the title, and
		// an init failure is traced.
		toolkitframe = new TKSLUInterFrame();

		try
		{
			init();
			try
			{
				DCHelpManager.getInstance().enableF1HelpKey(this, "HELP_TOPIC_TK_BACKUP_NE_LOG");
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
	 * window activated.
	 */
	@Override
	public void windowActivated()
	{
		super.windowActivated();
		// A single client looks up the item by its log menu and group keys. Otherwise it is
		// disabled by key in the data-center menu.
		if (DCFrameWorkUtil.getIsSingleClient())
		{
			MenuUtil.enableMenuItem(DCFrameWorkUtil.getDCMenuManager().getMenuItem("tkLogMenu", "tkLogManage", "tkBacupLog"), false);
		}
		else
		{
			MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "tkBacupLog", false);
		}
	}

	/**
	 * window deactivate.
	 */
	@Override
	public void windowDeactivated()
	{
		super.windowDeactivated();
		// Enables again the item that windowActivated disabled, using the same lookup.
		if (DCFrameWorkUtil.getIsSingleClient())
		{
			MenuUtil.enableMenuItem(DCFrameWorkUtil.getDCMenuManager().getMenuItem("tkLogMenu", "tkLogManage", "tkBacupLog"), true);
		}
		else
		{
			MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "tkBacupLog", true);
		}
	}

	public void windowClosed()
	{
		// Disposes the inner frame, then closes the log info panel that windowOpened opened by the
		// same name. The manager reference is cleared only after this use.
		dispose();
		m_oDCModuleMgr.closePanel("NELogInfoPanel");
		if (null != m_oDCModuleMgr)
		{
			m_oDCModuleMgr = null;
		}
	}

	public void windowOpened()
	{
		m_oDCModuleMgr.openPanel("NELogInfoPanel");
	}

	public Rectangle getWindowBounds()
	{
		// Origin-anchored bounds using the shared default data-center window size.
		return new Rectangle(0, 0, DCConstants.DC_WINDOW_WIDTH, DCConstants.DC_WINDOW_HEIGHT);
	}

}
