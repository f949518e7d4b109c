/*
 * A single shared Swing window holds a closeable tabbed pane of data-center panels (device
 * operation, task management, software archive, policy and log) and keeps the toolbar buttons and
 * menu items in step with the selected tab and the user's privileges. getInstance builds the
 * window once: it reads the standalone flag, loads the privilege flags and wires the close and
 * change listeners. Each selection change runs tabSelectionChanged, which picks one of the
 * control*ToolMenuStatus methods. Activation and deactivation toggle the menus through
 * enableDCMenuItems. windowClosed and setToNULL tear the window down, and in standalone mode
 * closing also ends the application.
 */
package com.huawei.dc.common.components;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCFrameworkCommandProcessor;
import com.huawei.dc.adapter.swimap.iview.templates.tabbedpane.DCCloseableTabbedPane;
import com.huawei.dc.adapter.swimap.iview.templates.tabbedpane.DCCloseableTabbedPaneListener;
import com.huawei.dc.adapter.swimap.mdi.DCExtendedWindow;
import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.tree.devicetree.DeviceTreeViewTypeEnum;
import com.huawei.dc.common.components.tree.devicetree.descriptor.MainDeviceTreeDescriptor;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.regionalxml.DataSource;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.devicemanagement.deviceoperation.controller.BusyDeviceObjectStore;
import com.huawei.dc.devicemanagement.deviceoperation.controller.DeviceOperationProgressController;
import com.huawei.dc.devicemanagement.deviceview.DeviceMainPanel;
import com.huawei.dc.devicemanagement.deviceview.DeviceOperationPanel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.devicemanagement.patchmanagement.view.PatchManagementPanel;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.log.LogInfoPan;
import com.huawei.dc.policy.view.PolicyMgmtPanel;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.view.SoftwareArchiveMgmtPanel;
import com.huawei.dc.standalone.StandAloneInitializer;
import com.huawei.dc.taskmgmt.view.common.TaskManagementPanel;
import com.beldatra.iview.commstyle.commini.Menu;
import com.beldatra.iview.framework.menumanagement.MenuManager;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The windowActivated and windowDeactivated hooks inherited from DCExtendedWindow are overridden
 * below to switch the data-center menus and toolbar icons on and off.
 */
public class DataCenterMainPanel extends DCExtendedWindow
{
	private static final long serialVersionUID = 1L;

	/**
	 * Lazily created by getInstance and cleared by setToNULL, so the next getInstance call builds
	 * a fresh window; the static updatePopUpPrivileges reads it directly.
	 */
	private static DataCenterMainPanel m_oDataCenterMainPanel = null;

	/**
	 * Supplied through setDCMenu; the per-tab status methods and windowDeactivated enable and
	 * disable items inside this menu by key.
	 */
	private Menu    m_oDataCenterMenu;
    /**
     * Sole child of the CardLayout, added under the card name "A", so it is the card that is
     * shown.
     */
    private Box     m_boxBushang;
    /**
     * Starts true and changes only through setisDCMainPanelClosed; windowClosed sets it back to
     * true.
     */
    private boolean m_bisDCMainPanelClosed = true;
    private DCCloseableTabbedPane m_oTabbedPane;
	private DeviceOperationPanel m_oDeviceOperationPanel;
    private TaskManagementPanel m_oTaskManagementPanel;
    private SoftwareArchiveMgmtPanel m_oSoftwareArchiveMgmtPanel;
    private PolicyMgmtPanel m_oPolicyMgmtpanel;
    private LogInfoPan m_oLogInfoPanel;
    /**
     * Stored and returned by its accessor pair only; no other method in this class reads it.
     */
    private boolean m_bIsDataCenterTabClosed = true;
    /**
     * Single-client mode: checkUserPrivilege skips the checks, isClosable returns false, and
     * windowClosed shuts the application down.
     */
    private boolean m_bIsStandAloneDC;
    /**
     * Every privilege flag defaults to true, so in standalone mode, where checkUserPrivilege
     * returns early, all gated entries behave as permitted.
     */
    private boolean m_hasTaskMgrPrivilege = true;
    private boolean m_hasSAMMgrPrivilege = true;
    private boolean m_hasLogMgrPrivilege = true;
    private boolean m_hasSysSettingMgrPrivilege = true;
    private boolean m_hasImportLicensePrivilege = true;
    private boolean m_hasDevProtocolMgrPrivilege = true;
    private boolean m_hasMXUPolicyPrivilege = true;
    private boolean m_hasTKBoardSWLoadPrivilege = true;
    private boolean m_hasTKBoardPatchLoadPrivilege = true;
    private boolean m_hasTKNELicensePrivilege = true;
    private boolean m_hasTKNELogBackupPrivilege = true;
    private boolean m_hasOnlineBoardPrivilege = true;
    private boolean m_hasServiceManagementPrivilege = true;

    
	/**
	 * Order matters: the standalone flag must be read before checkUserPrivilege, which tests it,
	 * and the privilege flags must be loaded before jbinit builds the pane.
	 */
	private DataCenterMainPanel()
	{
		m_bIsStandAloneDC = DCFrameWorkUtil.getIsSingleClient();
        setBorder(BorderFactory.createEtchedBorder());
        setPreferredSize(new Dimension(286, 538));
        CardLayout oCardLayout = new CardLayout();
        setLayout(oCardLayout);
        checkUserPrivilege();
        jbinit();
    }
	
	
	/**
	 * The menu given here is the one that every MenuUtil call on m_oDataCenterMenu acts on; until
	 * it is set, those calls receive null.
	 */
	public void setDCMenu(Menu oDCMenu)
	{
		m_oDataCenterMenu = oDCMenu;
	}
	
	
	/**
	 * Builds the tabbed pane, attaches the close and selection listeners, and wraps the pane in
	 * the horizontal box that becomes the card.
	 */
	private void jbinit()
	{
        m_oTabbedPane = new DCCloseableTabbedPane();
        
        try
        {
            Thread.sleep(1000);
        }
        catch (InterruptedException ex)
        {
        	DCDebugTracer.trace(ex);
        }
        initBackupRecoverPanel();
        // Closing runs entirely in tabClosing: the panel is disposed and removed, the shared
        // buttons are reset, and then the button of the tab left in view is turned off again.
        m_oTabbedPane.addCloseableTabbedPaneListener(new DCCloseableTabbedPaneListener() {

            public boolean tabClosing(Component oComponent)
            {
                // The selected index is taken as the tab being closed rather than oComponent.
                // Example: with three tabs, closing index 2 removes it, the lookup at 2 then
                // fails, i drops to 1, and that tab's button is disabled. Closing index 0 keeps i
                // at 0, which now holds the former second tab. Closing the only tab gives i = -1,
                // so no button is disabled.
                int i = m_oTabbedPane.getSelectedIndex();
                if (i != -1)
                {
                    removeComponentAtIndex(i);

                    // The closed tab was the last one: step back to the new last tab
                    try
                    {
                        m_oTabbedPane.getComponentAt(i);
                    }
                    catch (IndexOutOfBoundsException oException)
                    {
                        i--;
                    }
                    DCTabClosed();

                    if (i >= 0)
                    {
                        disableToolbarButton(m_oTabbedPane.getComponentAt(i));
                    }
                }
                // Returns true even when no tab was selected and nothing was removed.
                return true;
            }


            // Intentionally empty, because removal and toolbar resets already happen in
            // tabClosing.
            public void tabClosed(Component oComponent)
            {}
        });

        // Every selection change that the pane reports, including those caused by a removal or by
        // setSelectedComponent, re-runs tabSelectionChanged.
        m_oTabbedPane.addChangeListener(new ChangeListener()
        {
        	@Override
			public void stateChanged(ChangeEvent oEvent)
            {
                tabSelectionChanged();
            }
        });

        m_oTabbedPane.setMinimumSize(new Dimension(200, 200));
        m_oTabbedPane.setPreferredSize(new Dimension(230, 200));

        m_boxBushang = Box.createHorizontalBox();
        m_boxBushang.add(m_oTabbedPane, null);

        // The string is the CardLayout constraint, which names this card "A".
        add(m_boxBushang, "A");

    }


    /**
     * Public and re-run at the start of each enableDCMenuItems call, so the flags reflect the
     * user's current privileges every time the menus are switched. Each flag comes from its own
     * operation code. In standalone mode the flags keep their previous values, which are true from
     * initialisation.
     */
    public void checkUserPrivilege()
    {
        if(m_bIsStandAloneDC)
            return;
        m_hasTaskMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43871);
        m_hasSAMMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43916);
        m_hasLogMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43818);
        m_hasSysSettingMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43901);
        m_hasImportLicensePrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43924);
        m_hasDevProtocolMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44013);
        m_hasMXUPolicyPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43972);
        m_hasTKBoardSWLoadPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44019);
        m_hasTKBoardPatchLoadPrivilege =  DCFrameWorkUtil.hasUserOperationPrivilege(44020);
        m_hasTKNELicensePrivilege =  DCFrameWorkUtil.hasUserOperationPrivilege(44021);
        m_hasTKNELogBackupPrivilege =  DCFrameWorkUtil.hasUserOperationPrivilege(44022);
        m_hasOnlineBoardPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43960);
        m_hasServiceManagementPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44036);
    }

	/**
	 * This resets the shared buttons to their privilege state, and showDeviceInfoPan is always
	 * enabled. policyManagement is left unchanged.
	 */
	private void DCTabClosed()
    {
		// Called from tabClosing before disableToolbarButton, so the reset here is followed by
		// switching off the button that belongs to the panel now at the adjusted index.
		DCFrameWorkUtil.getToolBarButton("showDeviceInfoPan").setEnabled(true);
		DCFrameWorkUtil.getToolBarButton("browseLog").setEnabled(m_hasLogMgrPrivilege);
		DCFrameWorkUtil.getToolBarButton("SoftwareArchiveManagemnt").setEnabled(m_hasSAMMgrPrivilege);
		DCFrameWorkUtil.getToolBarButton("TaskManagement").setEnabled(m_hasTaskMgrPrivilege);
    }

    /**
     * The checks are independent ifs keyed on panel type, and only toolbar buttons change, never
     * menu items. A component of any other type, or null, leaves every button unchanged.
     */
    private void disableToolbarButton(Component oPanel)
    {
        if (oPanel instanceof DeviceOperationPanel)
        {
        	DCFrameWorkUtil.getToolBarButton("showDeviceInfoPan").setEnabled(false);
        }
        if (oPanel instanceof SoftwareArchiveMgmtPanel)
        	DCFrameWorkUtil.getToolBarButton("SoftwareArchiveManagemnt").setEnabled(false);
        if (oPanel instanceof PolicyMgmtPanel)
        	DCFrameWorkUtil.getToolBarButton("policyManagement").setEnabled(false);
        if (oPanel instanceof TaskManagementPanel)
        	DCFrameWorkUtil.getToolBarButton("TaskManagement").setEnabled(false);
        if (oPanel instanceof LogInfoPan)
        	DCFrameWorkUtil.getToolBarButton("browseLog").setEnabled(false);
    }

    /**
     * refreshTree is switched off first. Only the SAM, task, policy and device branches switch it
     * back on through their control methods, so with no selection, or with the log tab selected,
     * it stays off.
     */
    private void tabSelectionChanged()
    {
    	DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);
        // The device tab is tested before the null check, so with no tab selected the else branch
        // still resets the NE management menu before the method returns.
        if (m_oTabbedPane.getSelectedComponent() != null && m_oTabbedPane.getSelectedComponent() == m_oDeviceOperationPanel)
        {
            controlDeviceManagerToolMenuStatus();

            m_oDeviceOperationPanel.getSelectedTablePanel();

            // The device and task tabs store the help key both as the help value and as the
            // DynHelpID client property; the SAM and log tabs set only the help value.
            m_oDeviceOperationPanel.setHelpKeyValue("HELP_TOPIC_VIEW_DEVICE_INFORMATION");
            m_oDeviceOperationPanel.putClientProperty("DynHelpID", "HELP_TOPIC_VIEW_DEVICE_INFORMATION");
        }
        else
        {
        	refreshNEManageMenuStatus();
        }

        // When nothing is selected, none of the comparisons below run, so no per-tab status is
        // applied.
        if (m_oTabbedPane.getSelectedComponent() == null)
        {
            return;
        }

        // The comparisons are by reference against the cached fields. A panel field that is null
        // never matches a selected component, because this point is reached only when something is
        // selected.
        if (m_oTabbedPane.getSelectedComponent() == m_oTaskManagementPanel)
        {
            controlTaskManagerToolMenuStatus();

            m_oTaskManagementPanel.setHelpKeyValue("HELP_TOPIC_TASK_MGMT");
            m_oTaskManagementPanel.putClientProperty("DynHelpID", "HELP_TOPIC_TASK_MGMT");
        }

        if (m_oTabbedPane.getSelectedComponent() == m_oSoftwareArchiveMgmtPanel)
        {
            controlSAMToolMenuStatus();
            m_oSoftwareArchiveMgmtPanel.setHelpKeyValue("HELP_TOPIC_SAM");
        }

        if (m_oTabbedPane.getSelectedComponent() == m_oPolicyMgmtpanel)
        {
            controlPolicyManagerToolMenuStatus();
        }

        if (m_oTabbedPane.getSelectedComponent() == m_oLogInfoPanel)
        {
            controlBrowseLogToolMenuStatus();

            m_oLogInfoPanel.setHelpKeyValue("HELP_TOPIC_LOGGING_INFORMATION");
        }
    }


    /**
     * The log tab has no refresh branch in refreshPanel, so refreshTree stays disabled here. Keep
     * the toolbar and menu keys exactly as written; they differ for the same feature, for example
     * "policyManagement" and "BackupPolicyManagement".
     */
    private void controlBrowseLogToolMenuStatus()
    {
    	DCFrameWorkUtil.getToolBarButton("showDeviceInfoPan").setEnabled(true);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"DeviceOperation",true);

        DCFrameWorkUtil.getToolBarButton("browseLog").setEnabled(false);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"browseLog",false);

        DCFrameWorkUtil.getToolBarButton("SoftwareArchiveManagemnt").setEnabled(m_hasSAMMgrPrivilege);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"SoftwareArchiveManagement",m_hasSAMMgrPrivilege);

        DCFrameWorkUtil.getToolBarButton("TaskManagement").setEnabled(m_hasTaskMgrPrivilege);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"TaskManagement",m_hasTaskMgrPrivilege);

        DCFrameWorkUtil.getToolBarButton("policyManagement").setEnabled(true);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"BackupPolicyManagement",true);

        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);

    }


    /**
     * The five status methods each write the same button/menu pairs: the current tab's own entry
     * off, the log, SAM and task entries from their privilege flags, the device and policy entries
     * on unless they are the current tab. refreshTree is on in all but the log variant.
     */
    private void controlSAMToolMenuStatus()
    {
    	DCFrameWorkUtil.getToolBarButton("showDeviceInfoPan").setEnabled(true);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"DeviceOperation",true);

        DCFrameWorkUtil.getToolBarButton("browseLog").setEnabled(m_hasLogMgrPrivilege);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"browseLog",m_hasLogMgrPrivilege);

        DCFrameWorkUtil.getToolBarButton("SoftwareArchiveManagemnt").setEnabled(false);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"SoftwareArchiveManagement",false);

        DCFrameWorkUtil.getToolBarButton("TaskManagement").setEnabled(m_hasTaskMgrPrivilege);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"TaskManagement",m_hasTaskMgrPrivilege);

        DCFrameWorkUtil.getToolBarButton("policyManagement").setEnabled(true);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"BackupPolicyManagement",true);

        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
    }


    /**
     * Task tab variant: only the TaskManagement pair is forced off; refreshTree is enabled because
     * refreshPanel has a task branch.
     */
    private void controlTaskManagerToolMenuStatus()
    {
    	DCFrameWorkUtil.getToolBarButton("showDeviceInfoPan").setEnabled(true);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"DeviceOperation",true);

        DCFrameWorkUtil.getToolBarButton("browseLog").setEnabled(m_hasLogMgrPrivilege);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"browseLog",m_hasLogMgrPrivilege);

        DCFrameWorkUtil.getToolBarButton("SoftwareArchiveManagemnt").setEnabled(m_hasSAMMgrPrivilege);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"SoftwareArchiveManagement",m_hasSAMMgrPrivilege);

        DCFrameWorkUtil.getToolBarButton("TaskManagement").setEnabled(false);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"TaskManagement",false);

        DCFrameWorkUtil.getToolBarButton("policyManagement").setEnabled(true);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"BackupPolicyManagement",true);

        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
    }

    /**
     * Policy tab variant: the policy pair is forced off, and no privilege flag gates the policy
     * entries in any status method.
     */
    private void controlPolicyManagerToolMenuStatus()
    {
        DCFrameWorkUtil.getToolBarButton("showDeviceInfoPan").setEnabled(true);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"DeviceOperation",true);

        DCFrameWorkUtil.getToolBarButton("browseLog").setEnabled(m_hasLogMgrPrivilege);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"browseLog",m_hasLogMgrPrivilege);

        DCFrameWorkUtil.getToolBarButton("SoftwareArchiveManagemnt").setEnabled(m_hasSAMMgrPrivilege);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"SoftwareArchiveManagement",m_hasSAMMgrPrivilege);

        DCFrameWorkUtil.getToolBarButton("TaskManagement").setEnabled(m_hasTaskMgrPrivilege);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"TaskManagement",m_hasTaskMgrPrivilege);

        DCFrameWorkUtil.getToolBarButton("policyManagement").setEnabled(false);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"BackupPolicyManagement",false);

        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
    }

    /**
     * Device tab variant: the DeviceOperation menu item and the showDeviceInfoPan button are off,
     * and everything else follows the usual pattern.
     */
    private void controlDeviceManagerToolMenuStatus()
    {
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"DeviceOperation",false);

        DCFrameWorkUtil.getToolBarButton("showDeviceInfoPan").setEnabled(false);
        DCFrameWorkUtil.getToolBarButton("browseLog").setEnabled(m_hasLogMgrPrivilege);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"browseLog",m_hasLogMgrPrivilege);

        DCFrameWorkUtil.getToolBarButton("SoftwareArchiveManagemnt").setEnabled(m_hasSAMMgrPrivilege);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"SoftwareArchiveManagement",m_hasSAMMgrPrivilege);

        DCFrameWorkUtil.getToolBarButton("TaskManagement").setEnabled(m_hasTaskMgrPrivilege);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"TaskManagement",m_hasTaskMgrPrivilege);

        DCFrameWorkUtil.getToolBarButton("policyManagement").setEnabled(true);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"BackupPolicyManagement",true);

        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
    }


    private void initBackupRecoverPanel()
    {

    }


	/**
	 * Reference comparison. With no tab selected and the device panel field still null, both sides
	 * are null and the result is true.
	 */
	public boolean isSelectDeviceOperationPanel()
	{
		return m_oTabbedPane.getSelectedComponent() == m_oDeviceOperationPanel;
	}


    /**
     * The device status is applied explicitly after selecting, so it holds even when the device
     * tab was already selected and no change event fires.
     */
    public void showDeviceOperationPanel()
    {
		m_oTabbedPane.setSelectedComponent(m_oDeviceOperationPanel);

        updatePopUpPrivileges();

		controlDeviceManagerToolMenuStatus();
    }


    public void showTaskMangement()
    {

    }


    /**
     * Builds the SAM tab only on first use, or after its tab was closed, since
     * removeComponentAtIndex clears the field; later calls just select it. The manager and the
     * device tree panel are registered in ObjectStore under fixed keys before the panel is
     * constructed.
     */
    public void showSoftwareArchiveMgmt()
    {

        if (null == m_oSoftwareArchiveMgmtPanel)
        {
            ISAMManager oSAMManager = SAMManager.getInstance();
            ObjectStore.getInstance().putObjectInstance("SAMManager", oSAMManager);
            MainDeviceTreeDescriptor oDeviceTreeDescriptor = new MainDeviceTreeDescriptor(DeviceTreeViewTypeEnum.DEVICE_VIEW);
            DeviceTreePanel oDeviceTreePanel = 
            		new DeviceTreePanel(null, oDeviceTreeDescriptor, ResourceManager.getInstance().getResString("SAM_ROOT"));
            oDeviceTreePanel.setName("Componenets_DataCenterMainPanel_oDeviceTreePanel");
            ObjectStore.getInstance().putObjectInstance("SamDeviceTreePanel", oDeviceTreePanel);
           
            try
            {
	            // The request is sent while the monitor is held, so a notify from a handler that
	            // also synchronizes on this object cannot arrive before wait starts; wait then
	            // releases the monitor for that handler.
	            synchronized (oSAMManager.getSAMSyncObj())
	            {
	                oSAMManager.getSAMFileInfoRequest();
	                oSAMManager.registerForFileDeleteNtfn();
	            	DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));	                
	                // Returns on notify or after DEFAULT_WAIT_TIME; in either case, and after an
	                // interrupt, the code goes on to build the panel.
	                oSAMManager.getSAMSyncObj().wait(DCConstants.DEFAULT_WAIT_TIME);
	                DCFrameWorkUtil.setCursor( Cursor.getDefaultCursor());
	            }
            }
            catch (InterruptedException ex)
            {
            	DCDebugTracer.trace(ex);
            }
            finally
            {
            	// The finally block restores the default cursor even when wait is interrupted,
            	// matching the reset inside the block on the normal path.
            	DCFrameWorkUtil.setCursor( Cursor.getDefaultCursor());
            }

            m_oSoftwareArchiveMgmtPanel = new SoftwareArchiveMgmtPanel(oSAMManager, oDeviceTreePanel);
            DCFrameWorkUtil.setSoftwareArchiveMgmtPanel(m_oSoftwareArchiveMgmtPanel);
            m_oSoftwareArchiveMgmtPanel.setName("Componenets_DataCenterMainPanel_m_oSoftwareArchiveMgmtPanel");
            // The final true argument to addCloseableTab is what the pane receives for this tab;
            // closing it later goes through tabClosing and removeComponentAtIndex.
            m_oTabbedPane.addCloseableTab(ResourceManager.getInstance().getResString("SOFTWARE_ARCHIVE_MANAGEMENT_TAB"), m_oSoftwareArchiveMgmtPanel, true);
        }
        // Reached on both the first and later calls, followed by the SAM status so the toolbar
        // matches even if the selection did not change.
        m_oTabbedPane.setSelectedComponent(m_oSoftwareArchiveMgmtPanel);
        
        controlSAMToolMenuStatus();
    }


    /**
     * The panel is marked closed and its menus and icons are switched off before the module window
     * is closed and the destructor objects are cleared; the standalone shutdown comes last because
     * it ends the process.
     */
    public void windowClosed()
    {
		setisDCMainPanelClosed(true);
		enableDCMenuItems(false);

		DCFrameWorkUtil.getDCModuleManager().setToolBarIconVisible(false);
        DCFrameWorkUtil.getDCModuleManager().closeWindow();
        DCObjectDestructor.setDestructorObjectToNull();
        if (m_bIsStandAloneDC)
		{
			shutdownStandAloneDC();
		}
    }

	/**
	 * A failing shutdown is only traced; the cursor is still reset and exitInstanceDirectly still
	 * runs.
	 */
	private void shutdownStandAloneDC()
	{
		DCFrameWorkUtil.waitCursor();
		try 
		{
			StandAloneInitializer.getInstance().shutdownStandAloneDC();
		}
		catch(Exception e)
		{
			DCDebugTracer.trace(e);
		}
		DCFrameWorkUtil.defaultCursor();
		DCFrameworkCommandProcessor.getInstance().exitInstanceDirectly();
	}


	/**
	 * Re-reads the privileges and then picks one of two menu layouts by the configured domain
	 * string. Each gated item is enabled only when bFlag and its flag are both true. Example: with
	 * bFlag true and m_hasSAMMgrPrivilege false, SoftwareArchiveManagement is disabled. With bFlag
	 * false, every item this method touches is disabled.
	 */
	public void enableDCMenuItems(boolean bFlag)
    {
        checkUserPrivilege();
        MenuManager oMenuManager = DCFrameWorkUtil.getDCMenuManager();
        // Enabling the data center menu items
        String strDomainInfo = ResourceManager.getInstance().getResString("DOMAIN_CONSTANT","config").trim();

        if (strDomainInfo.equals("U2000"))
        {            
        Menu oDCMenu = (Menu)oMenuManager.getMenuItem("mainMenu", "SystemMenu", "datacenter");
		MenuUtil.enableMenuItem(oDCMenu, "SystemSetting", bFlag && m_hasSysSettingMgrPrivilege);
	        // Items inside the isDomainSupported and isMxuDevicesPresent checks are not touched
	        // when the check fails, so they keep whatever state they had.
	        if (DCFrameWorkUtil.getDeviceInfoManager().isDomainSupported(1))
	        {
	            MenuUtil.enableMenuItem(oDCMenu,"Import License File",bFlag && m_hasImportLicensePrivilege);
	        }
			
			if (DCFrameWorkUtil.getDeviceInfoManager().isDomainSupported(4))
	        {
	            MenuUtil.enableMenuItem(oDCMenu,"OnlineBoardUpgrade",bFlag && m_hasOnlineBoardPrivilege);
	        }

			// OnlineBoardUpgrade is switched off on disable even when its domain check above
			// skipped it.
			if(!bFlag)
				MenuUtil.enableMenuItem(oDCMenu,"OnlineBoardUpgrade",false);
			
	        MenuUtil.enableMenuItem(oDCMenu,"SoftwareArchiveManagement",bFlag && m_hasSAMMgrPrivilege);
	        MenuUtil.enableMenuItem(oDCMenu,"TaskManagement",bFlag && m_hasTaskMgrPrivilege);
	        MenuUtil.enableMenuItem(oDCMenu,"browseLog",bFlag && m_hasLogMgrPrivilege);
	        if (DCFrameWorkUtil.getDeviceInfoManager().isMxuDevicesPresent())
	        {
	            MenuUtil.enableMenuItem(oDCMenu,"MXUPolicy",bFlag && m_hasMXUPolicyPrivilege);
	        }
	        
	        // The four board and license items need bFlag, their own privilege, and a matching
	        // device in the current device list, all three true.
	        boolean bContiansT2000Device = false;
	        bContiansT2000Device = DeviceInfoUtil.isContainsT2000Devices(DeviceInfoManagerImpl.getInstance().getDevices());
	        
	        MenuUtil.enableMenuItem(oDCMenu,"loadBoardSoft",bFlag && m_hasTKBoardSWLoadPrivilege && bContiansT2000Device);
	        MenuUtil.enableMenuItem(oDCMenu,"loadBoardPatch",bFlag && m_hasTKBoardPatchLoadPrivilege && bContiansT2000Device);
	        MenuUtil.enableMenuItem(oDCMenu,"tkLicense",bFlag && m_hasTKNELicensePrivilege && bContiansT2000Device);
	        MenuUtil.enableMenuItem(oDCMenu,"tkBacupLog",bFlag && m_hasTKNELogBackupPrivilege && bContiansT2000Device);
	        
			if (DCFrameWorkUtil.getDeviceInfoManager().isDomainSupported(1))
	        {
	            MenuUtil.enableMenuItem(oDCMenu,"serviceManagement",bFlag && m_hasServiceManagementPrivilege);
	        }
        }
        else
        {
            // The other domain uses an Option submenu under datacenter: the submenu itself follows
            // bFlag directly, and TelnetTerminal and ImportNeTypeFile are also hidden, not just
            // disabled, when bFlag is false.
            Menu oDCOptionsMenu = (Menu)oMenuManager.getMenuItem("mainMenu","datacenter","Option");
            MenuUtil.enableMenuItem(oMenuManager.getMenuItem("mainMenu", "datacenter", "Option"), bFlag);
            // Only enable system settings option if user has priviledge
            MenuUtil.enableMenuItem(oDCOptionsMenu,"SystemSetting",bFlag && m_hasSysSettingMgrPrivilege);
            MenuUtil.enableMenuItem(oMenuManager.getMenuItem("mainMenu", "datacenter", "SoftwareArchiveManagement"),bFlag && m_hasSAMMgrPrivilege);
            MenuUtil.enableMenuItem(oMenuManager.getMenuItem("mainMenu", "datacenter", "TaskManagement"),bFlag && m_hasTaskMgrPrivilege);
            MenuUtil.enableMenuItem(oMenuManager.getMenuItem("mainMenu", "datacenter", "browseLog"),bFlag && m_hasLogMgrPrivilege);
    		MenuUtil.enableMenuItem(oDCOptionsMenu,"DeviceAccessProtocol",bFlag && m_hasDevProtocolMgrPrivilege);
    		if (DCFrameWorkUtil.getDeviceInfoManager().isMxuDevicesPresent())
            {
                MenuUtil.enableMenuItem(oDCOptionsMenu,"MXUPolicy",bFlag);
            }
            MenuUtil.enableMenuItem(oMenuManager.getMenuItem("mainMenu","datacenter","Option"),bFlag);

            // TelnetTerminal menu item in optionMenu
            MenuUtil.enableMenuItem(oDCOptionsMenu,"TelnetTerminal",bFlag);
            MenuUtil.visibleMenuItem(oDCOptionsMenu,"TelnetTerminal",bFlag);

    		// "Import NeType file" menu item in optionMenu
            MenuUtil.enableMenuItem(oDCOptionsMenu,"ImportNeTypeFile",bFlag);
            MenuUtil.visibleMenuItem(oDCOptionsMenu,"ImportNeTypeFile",bFlag);

            // Only this branch delegates the NE management items to the device table panel.
            DCFrameWorkUtil.getDeviceTablePanel().refreshNEManageMenuStatus();
        }
        // Refresh the domain specific menus
        if (bFlag)
        {
            // Domain menus are refreshed only when enabling; disabling leaves them as they are.
            DCFrameWorkUtil.getDCModuleManager().refreshDomainMenus();
        }

    }


    /**
	 * @return Returns isDCMainPanelClosed.
	 */
	public boolean getisDCMainPanelClosed()
	{
		return m_bisDCMainPanelClosed;
	}


	/**
	 * @param bisDCMainPanelClosed The isDCMainPanelClosed to set.
	 */
	public void setisDCMainPanelClosed(boolean bisDCMainPanelClosed)
	{
		m_bisDCMainPanelClosed = bisDCMainPanelClosed;
	}


    /**
     * The task, log and SAM panels are disposed and their fields cleared, so reopening builds new
     * ones. Policy and device panels are only removed from the pane and keep their references.
     * Disposal goes through the field, so the tab's component is expected to be the panel that the
     * field holds.
     */
    private void removeComponentAtIndex(int i)
    {
        Component oComponent = m_oTabbedPane.getComponentAt(i);

        if (oComponent instanceof TaskManagementPanel)
        {
            m_oTaskManagementPanel.disposePanel();
            m_oTaskManagementPanel = null;
        }
        else if (oComponent instanceof LogInfoPan)
        {
			m_oLogInfoPanel.disposePanel();
			m_oLogInfoPanel = null;
        }
        else if(oComponent instanceof SoftwareArchiveMgmtPanel)
        {
            m_oSoftwareArchiveMgmtPanel.setToNull();
            m_oSoftwareArchiveMgmtPanel = null;
        }

        // Removal runs after disposal, so the index still refers to the same component throughout.
        m_oTabbedPane.remove(i);
    }


    public boolean isDataCenterTabClosed()
    {
        return m_bIsDataCenterTabClosed;
    }


    public void setDataCenterTabClosed(boolean isDataCenterVisible)
    {
        // The argument is stored unchanged as the closed flag.
        m_bIsDataCenterTabClosed = isDataCenterVisible;
    }


    /**
     * Lazy creation without synchronization. The first call runs the full constructor, including
     * the privilege checks and layout, and after setToNULL the next call creates a new instance.
     */
    public static DataCenterMainPanel getInstance()
    {
		if(null == m_oDataCenterMainPanel)
		{
            m_oDataCenterMainPanel = new DataCenterMainPanel();
		}
        return m_oDataCenterMainPanel;
    }


    /**
     * Static and works through the singleton's device operation panel. Popup privileges are
     * refreshed only when the selected table panel is not the patch management panel.
     */
    public static void updatePopUpPrivileges()
    {
        DCDebugTracer.trace("DataCenterMainPanel: enter updatePopUpPrivileges() method");

        // Update pop-up menu privileges only if Patch Management Panel is 
        // Not currently being displayed.

        JPanel oPanel = m_oDataCenterMainPanel.m_oDeviceOperationPanel.getSelectedTablePanel();

        if (!(oPanel instanceof PatchManagementPanel))
        {
            DeviceMainPanel oDevicePanel = m_oDataCenterMainPanel.m_oDeviceOperationPanel.getDeviceMainPanel();
            oDevicePanel.getDeviceTablePanel().getDevicePopupMgr().checkUserPrivileges();
        }

        DCDebugTracer.trace("DataCenterMainPanel: exit updatePopUpPrivileges() method");
    }


    /**
     * The guard tests the static instance, so a second call after a completed teardown does
     * nothing. Each dependent singleton is reset in its own try block, so one failure does not
     * stop the rest; DataSource and ResourceManager are disposed last, outside any try block.
     */
    public void setToNULL()
    {
        // only if DataCenterMainPanel instance is not null and panel objects are to be disposed
        if(null != m_oDataCenterMainPanel)
        {
        	DCFrameWorkUtil.shutDown();
            m_oTabbedPane = null;
    		m_oDeviceOperationPanel = null;
            m_oTaskManagementPanel = null;
            m_oSoftwareArchiveMgmtPanel = null;
            m_oLogInfoPanel = null;
            m_oDataCenterMainPanel = null;

            try
            {
                if(DeviceOperationProgressController.getInstanceObject() != null)
                {
                    DeviceOperationProgressController.getInstanceObject().setToNULL();
                }
            }
            catch(Exception e)
            {               
            	DCDebugTracer.trace(e);
            }
            try
            {
                BusyDeviceObjectStore.getInstance().setToNULL();
            }
            catch(Exception e)
            {
            	DCDebugTracer.trace(e);
            }

            try
            {
                if(DeviceOperationManagerImpl.getInstanceObject() != null)
                {
                    DeviceOperationManagerImpl.getInstanceObject().setToNULL();
                }
            }
            catch(Exception e)
            {
            	DCDebugTracer.trace(e);
            }
            DataSource.disposeInstance();
            ResourceManager.getInstance().setToNULL(); 
        }
        
    }

	/**
	 * Closable only outside standalone mode.
	 */
	public boolean isClosable()
	{
		if (!m_bIsStandAloneDC)
		{
			return true;
		}
		return false;
	}

	/**
	 * Menus are enabled first, which re-reads the privileges, and tabSelectionChanged then lays
	 * the selected tab's status on top of them.
	 */
	@Override
	public void windowActivated()
	{
		DCFrameWorkUtil.getDCModuleManager().setToolBarIconVisible(true);
		enableDCMenuItems(true);
		tabSelectionChanged();
	}

	@Override
	public void windowDeactivated()
    {
		DCFrameWorkUtil.getDCModuleManager().setToolBarIconVisible(false);
		enableDCMenuItems(false);
		// After the general disable, the device-information button and menu item are switched back
		// on, undoing the off state that the device tab's status may have left.
		DCFrameWorkUtil.getToolBarButton("showDeviceInfoPan").setEnabled(true);
        MenuUtil.enableMenuItem(m_oDataCenterMenu,"DeviceOperation",true);
	}


	/**
	 * Only the device operation and log tabs print; on any other tab, or with no selection,
	 * nothing happens.
	 */
	public void printPage()
    {
        if (m_oTabbedPane.getSelectedComponent() == m_oDeviceOperationPanel)
        {           
        	DeviceTableUtil.printDeviceInformation(DCFrameWorkUtil.getDeviceTablePanel().getDeviceTreeTable());
        }
        else if (m_oTabbedPane.getSelectedComponent() == m_oLogInfoPanel)
        {            
            m_oLogInfoPanel.printRecords();                                           
        }
    }


    public void printPreviewPage()
    {
        if (m_oTabbedPane.getSelectedComponent() == m_oDeviceOperationPanel)
        {       
        	DeviceTableUtil.previewDeviceInformation(DCFrameWorkUtil.getDeviceTablePanel().getDeviceTreeTable());
        }
        else if(m_oTabbedPane.getSelectedComponent() == m_oLogInfoPanel)
        {           
            m_oLogInfoPanel.getPreviewPanel();        
        }
    }


    /**
     * refreshTree stays off while the refresh runs and is turned back on only by the task, SAM and
     * policy branches; the device branch leaves it off here.
     */
    public void refreshPanel()
    {
    	DCDebugTracer.trace("method refreshPanel start ");
    	DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);
        DCFrameWorkUtil.waitCursor();
        Component oSelectedPane = m_oTabbedPane.getSelectedComponent();
        if (oSelectedPane instanceof DeviceOperationPanel)
        {
        	DCDebugTracer.trace("method deviceOperationRefresh start ");
            m_oDeviceOperationPanel.deviceOperationRefresh();
            DCDebugTracer.trace("method deviceOperationRefresh end..");
        }
        else if (oSelectedPane instanceof TaskManagementPanel)
        {
            m_oTaskManagementPanel.refreshTaskManagement();
			DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
        }
        else if (oSelectedPane instanceof SoftwareArchiveMgmtPanel)
		{
            m_oSoftwareArchiveMgmtPanel.refreshSAMPanel();
            DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);   
        }
		else if(oSelectedPane instanceof PolicyMgmtPanel)
		{
		    m_oPolicyMgmtpanel.refreshPolicyMainPanel();
			DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
		}
        DCDebugTracer.trace("method refreshPanel end..");

    }    


	/**
	 * Returns null after setToNULL has cleared the pane.
	 */
	public DCCloseableTabbedPane getTabbedPane()
	{
		return m_oTabbedPane;
	}


	// Resets the NE management menu items when a tab other than device operation is selected
	private void refreshNEManageMenuStatus()
	{
        MenuManager oMenuManager  =  DCFrameWorkUtil.getDCMenuManager();
		// Items that act on devices in the table (export, modify, delete) are turned off, while
		// the two template exports stay enabled.
		MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu","neManage","ExportDevices"), false);
		MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu","neManage","ExportDevicesTemplate"), true);
		MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "ExportCheckItemTemp"), true);
		MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu","neManage","ModifyDevice"), false);
		MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu","neManage","DeleteDevices"), false);
	}

}
