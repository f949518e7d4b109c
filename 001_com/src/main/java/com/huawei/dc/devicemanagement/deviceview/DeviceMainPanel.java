/*
 * Builds the device view: a vertical split pane whose top holds a closeable tabbed pane of device
 * panels and whose bottom holds a device information panel with a statement label. The constructor
 * runs a fixed order: split pane, tabbed pane, then the router panel and/or the device table panel
 * depending on client mode and selected domain, then the bottom panel, then selection listeners.
 * Each tab change runs updatePrintMenuItems and setHelpKeys. These decide which panel is current
 * and registered with DCFrameWorkUtil as the NE management target, toggle the refreshTree button
 * and the NE menu, and hide the bottom panel while the patch tab is shown. The patch tab is built
 * on demand and torn down when closed.
 */
package com.huawei.dc.devicemanagement.deviceview;

import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.DeviceInfoTabPanel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.AbstractDeviceTablePanel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.DeviceSearchManager;
import com.huawei.dc.devicemanagement.deviceview.devicetable.devicesearch.DeviceSearchPanel;
import com.huawei.dc.devicemanagement.patchmanagement.event.PatchInfoNotifier;
import com.huawei.dc.devicemanagement.patchmanagement.model.PatchDataModel;
import com.huawei.dc.devicemanagement.patchmanagement.view.PatchManagementPanel;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.standalone.StandAloneCommonOpr;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommForUpModeNotify;
import com.beldatra.iview.commstyle.commini.Menu;
import com.beldatra.iview.commstyle.commini.MenuItem;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.templates.tabbedpane.CloseableTabbedPane;
import com.beldatra.iview.templates.tabbedpane.CloseableTabbedPaneListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DeviceMainPanel extends JPanel implements IDCObjectDeallocator
{

	private static final long serialVersionUID = -6362240146843763697L;
	/**
	 * Stays 0 except in a standalone client with domain 2, where initCommonDevPanel sets it to 2.
	 */
	private int m_helpType=0;
	private JSplitPane m_oSplitPane;
	private DeviceSearchPanel m_oSearchPanel;
	private JPanel m_oTopPanel;
	private DeviceTablePanel m_oDeviceTablePanel;
	private JPanel m_oDeviceInfoTabbedPanel;
	private IDeviceInfoManager m_oDeviceInfoManager;
	private IDeviceOperationManager m_oDeviceOperationManager;
	private DeviceInfoTabPanel deviceInfoTabbedPane;
	private DeviceTreePanel m_oDeviceTreePanel;
	private CloseableTabbedPane m_oTabbedPane;
	private PatchManagementPanel m_oPatchManagementPanel;
	private CloseableTabbedPaneListener m_oTabCloseListener;
    private RouterDevInfoPanel m_routerDevInfoPanel;
	
	/**
	 * Divider position saved before the bottom panel is hidden for the patch tab and restored when
	 * another tab is selected. It starts at 300, the value initSplitPane sets.
	 */
	private int m_iDividerLocation=300;
	/**
	 * True while the patch tab was the last selected tab, so the divider is restored only when
	 * leaving that tab.
	 */
	private boolean m_isOpenPatchView=false;
	/**
	 * Component name of the wrapper panel for the router tab. updatePrintMenuItems recognises that
	 * tab by this name, not by its title.
	 */
	private static final String ROURTER_TAB_NAME = "router_tab_name";

	/**
	 * The managers and tree panel are stored before jInit because the table, search and patch
	 * panels are built from them. The panel registers itself with DCObjectDestructor, and the
	 * repaint is queued on the event thread to run after construction returns.
	 */
	public DeviceMainPanel(IDeviceInfoManager oDeviceInfoManager,
			IDeviceOperationManager oDeviceOperationManager,DeviceTreePanel oDeviceTreePanel)

	{
		this.m_oDeviceInfoManager = oDeviceInfoManager;
		this.m_oDeviceOperationManager = oDeviceOperationManager;
		this.m_oDeviceTreePanel = oDeviceTreePanel;
		jInit();
		
		DCObjectDestructor.getInstance().addObjectForDestructor(this);
	    
	    SwingUtilities.invokeLater(
	            new Runnable() 
	            {
	                public void run() 
	                {
	                	repaint();
	                }
	            });
	}

	/**
	 * Detaches the tabbed pane and its close listener, disposes the table and info panels,
	 * releases the search panel, then drops every reference. The search panel's setToNULL runs
	 * before its field is nulled further down.
	 */
	public void setToNULL()
	{
		
		if(null != m_oTabbedPane)
		{
			remove(m_oTabbedPane);
			m_oTabbedPane.removeCloseableTabbedPaneListener(m_oTabCloseListener);
			m_oTabbedPane.removeAll();
			m_oTabCloseListener = null;
			m_oTabbedPane = null;
		}
		
		
		if(null != m_oDeviceTablePanel)
		{
			m_oDeviceTablePanel.disposePanel();
			m_oDeviceTablePanel = null;
		}
		if(null != deviceInfoTabbedPane)
		{
			deviceInfoTabbedPane.disposePanel();
			deviceInfoTabbedPane = null;
		}
		
		if(null != m_oSearchPanel)
		{
			m_oSearchPanel.setToNULL();
		}
				
		m_oDeviceInfoManager = null;
		m_oSplitPane = null;
		m_oSearchPanel = null;
		m_oTopPanel = null;
		m_oDeviceTablePanel = null;
		
		
		m_oDeviceInfoTabbedPanel = null;
		m_oDeviceOperationManager = null;
		m_oDeviceTreePanel = null;
		// The patch panel is removed from PatchInfoNotifier before its reference is dropped.
		PatchInfoNotifier.getInstance().removePatchNotificationListener(m_oPatchManagementPanel);
		m_oPatchManagementPanel = null;
		
	}
	
   /**
    * Order matters: the split pane must exist before the tabbed pane is added to it, tabs can only
    * be added after the tabbed pane exists, and initBottomPanel must create deviceInfoTabbedPane
    * before initListeners registers it.
    */
   private void jInit()
   {  
	    initSplitPane();
	    
	    initializeTabbedPane();
        
        if(DCFrameWorkUtil.getIsSingleClient())
        {
        	
            // In a standalone client with domain 2, the router tab is added first, so it becomes
            // tab 0. initCommonDevPanel then builds the table panel but adds no tab for it.
            if(2 == StandAloneDomainInfo.getInstance().getSelectedDomain())
            {
            	initRouterDevPanel(); 
            }
            initCommonDevPanel(true);
            if(2 == StandAloneDomainInfo.getInstance().getSelectedDomain())
            {
            	// Overrides the table panel that initCommonDevPanel registered, so NE management
            	// targets the router panel in domain 2.
            	DCFrameWorkUtil.setNEManagement(m_routerDevInfoPanel);
            }
            if(null != m_routerDevInfoPanel)
            {
            	m_routerDevInfoPanel.setIsCurrentPanel(true);
            }
            if((null != m_oDeviceTablePanel) && (2 == StandAloneDomainInfo.getInstance().getSelectedDomain()))
            {
            	m_oDeviceTablePanel.setIsCurrentPanel(false);
            }
            StandAloneCommonOpr.getInstance().updateMainMenu(); 
        }
        else
        {
        	initCommonDevPanel(false);
        }
      
	 
	    initBottomPanel();
	    
	    initListeners(); 
	    
	    
	    
	    if(null != m_oDeviceTablePanel)
	    {
	    	m_oDeviceTablePanel.requestFocusInWindow();
	    }
	    if(null != m_routerDevInfoPanel)
	    {
	    	m_routerDevInfoPanel.updateSelectionState();
	    }
	    this.requestFocus();
	}

	
	// Closing a closeable tab removes the tab at the patch tab index
	class TabCloseListener implements CloseableTabbedPaneListener
    {
        /**
         * Both constants are 1, so every branch of tabClosing removes tab index 1. For example,
         * with tabs [device view, patch], closing removes the patch tab.
         */
        private static final int IP_PATCH_TAB_INDEX = 1;
        private static final int BMS_T2k_PATCH_TAB_INDEX = 1;
         
        /**
         * Left empty; all removal work happens in tabClosing.
         */
        public void tabClosed(Component aTab)
        {
        	
        }

        /**
         * The component passed in is not consulted; the tab at the fixed index is removed through
         * removeComponentAtIndex, so patch cleanup runs. It then returns true.
         */
        public boolean tabClosing(Component aTab)
        {
            
        	if (DCFrameWorkUtil.getIsSingleClient())
            {
                if(2 == StandAloneDomainInfo.getInstance().getSelectedDomain())
                {
                    removeComponentAtIndex(IP_PATCH_TAB_INDEX);
                }
                else 
                {
                    removeComponentAtIndex(BMS_T2k_PATCH_TAB_INDEX); 
                }
            }
            else
            {
                removeComponentAtIndex(IP_PATCH_TAB_INDEX);
            }
            
            return true;
        }
    }
	private void initializeTabbedPane()
	{
	
	// A GridLayout with no arguments has one cell, so the split pane fills this panel.
	this.setLayout(new GridLayout());
	
	m_oTabbedPane = new CloseableTabbedPane()
	{
		// Overridden so that every selection change enables refreshTree, except when the selected
		// tab's title matches the patch management resource title, where it is disabled.
		public void setSelectedIndex(int index)
		{
			super.setSelectedIndex(index);
			String strTabTitle=m_oTabbedPane.getTitleAt(m_oTabbedPane.getSelectedIndex());
			
            if(!ResourceManager.getInstance().getResString("PATCH_MANAGEMENT_TAB_TITLE").equals(strTabTitle))
            {
			  DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
			}
            else
            {
            	DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);
            }
			
		}
	};
	m_oTabCloseListener = new TabCloseListener();
	m_oTabbedPane.addCloseableTabbedPaneListener(m_oTabCloseListener);
	m_oTabbedPane.setFocusable(false);
	m_oSplitPane.add(m_oTabbedPane, JSplitPane.TOP);
	this.add(m_oSplitPane);
	// On each tab change, the panel state is switched first and the F1 help topic is updated after
	// it.
	m_oTabbedPane.addChangeListener(new ChangeListener() {

		@Override
		public void stateChanged(ChangeEvent e) {
			updatePrintMenuItems();
			setHelpKeys();
			
		}
		
	});
	}
	
	
	
	/**
	 * Despite its name, this switches the view to the selected tab. It returns early when no tab
	 * is selected (index -1). For the patch tab, it saves the divider and hides the bottom panel.
	 * For any other tab, it restores the divider if the patch tab was last shown, then makes the
	 * router panel or the table panel current.
	 */
	private void updatePrintMenuItems()
	{
	if(0 > m_oTabbedPane.getSelectedIndex())
	{
		return;
	}
	String strTabTitle=m_oTabbedPane.getTitleAt(m_oTabbedPane.getSelectedIndex());
	if(ResourceManager.getInstance().getResString("PATCH_MANAGEMENT_TAB_TITLE").equals(strTabTitle))
	{
		if(null != m_oDeviceInfoTabbedPanel)
		{
		 m_iDividerLocation = m_oSplitPane.getDividerLocation();
		 m_oDeviceInfoTabbedPanel.setVisible(false);
		}
		m_isOpenPatchView = true;
	}
	else
		{
		 if(m_isOpenPatchView && (null != m_oDeviceInfoTabbedPanel))
		  {
			 m_oSplitPane.setDividerLocation(m_iDividerLocation);
			 m_oDeviceInfoTabbedPanel.setVisible(true);
		  }
		 m_isOpenPatchView = false;
		 m_oTabbedPane.getSelectedIndex(); 
		 Component selectedComponent = m_oTabbedPane.getComponentAt(m_oTabbedPane.getSelectedIndex());
		 // The router tab makes the router panel current and applies the domain 2 menu layout.
		 if(ROURTER_TAB_NAME.equals(selectedComponent.getName()))
		 {
			 if(null != m_routerDevInfoPanel)
			 {
				m_routerDevInfoPanel.setIsCurrentPanel(true); 
			 }
			 if(null != m_oDeviceTablePanel)
			 {
			 m_oDeviceTablePanel.setIsCurrentPanel(false);
			 }
			 updateNEMenu(2);
			 if( null != m_routerDevInfoPanel)
			 {
				 DCFrameWorkUtil.setNEManagement(m_routerDevInfoPanel);
				 m_routerDevInfoPanel.updateSelectionState();
			 }
		 }
		 else
		 {
			 if(null != m_routerDevInfoPanel)
			 {
				m_routerDevInfoPanel.setIsCurrentPanel(false); 
			 }
			 if(null != m_oDeviceTablePanel)
			 {
			 m_oDeviceTablePanel.setIsCurrentPanel(true);
			 }
			 // For a non-router tab, the domain 3 menu layout is applied only in a standalone
			 // client with domain 2.
			 if(DCFrameWorkUtil.getIsSingleClient() && 
					 (2 == StandAloneDomainInfo.getInstance().getSelectedDomain()))
			 {				 
				 updateNEMenu(3);				 
			 }
			 if( null != m_oDeviceTablePanel)
			 {
				 // The table becomes the NE management target, then is refreshed, focused and its
				 // NE menu state updated.
				 DCFrameWorkUtil.setNEManagement(m_oDeviceTablePanel);
			     m_oDeviceTablePanel.refreshTable();
			     m_oDeviceTablePanel.requestFocusInWindow();
			     m_oDeviceTablePanel.refreshNEManageMenuStatus();
			 }
		 }
	}
	}
	/**
	 * The table panel and the router panel both report selections to the same info panel, which
	 * initBottomPanel must already have created.
	 */
	private void initListeners()
	{
		if(null != m_oDeviceTablePanel)
		{
			m_oDeviceTablePanel.addDevInfoSelectionListener(deviceInfoTabbedPane);
		}
		if(null != m_routerDevInfoPanel)
		{
			m_routerDevInfoPanel.addDevInfoSelectionListener(deviceInfoTabbedPane);
		}
		// The returned instance is not kept.
		TaskAsynCommForUpModeNotify.getInstance(); 
	}
   
	/**
	 * Stacks the search panel, the device table and its button panel vertically, and registers the
	 * table with DCFrameWorkUtil. The tab added depends on the domain: 4 gives the OPTIX tab and 3
	 * the ACCESS tab; 2 adds no tab and only sets m_helpType; any other value is traced. A client
	 * that is not standalone gets the DEVICE_VIEW tab. None of these tabs is closeable.
	 */
	private void initCommonDevPanel(boolean isStandalone)
	{
		Box m_oBoxLayout = Box.createVerticalBox();
		m_oTopPanel = new JPanel();
		m_oTopPanel.setLayout(new GridLayout());
	
        m_oTopPanel.setName("DeviceManagement_DeviceMainPanel_m_oTopPanel");
        
        m_oDeviceTablePanel = new DeviceTablePanel(
				m_oDeviceInfoManager, m_oDeviceOperationManager,this);
        
        m_oDeviceTablePanel.setName("DeviceManagement_DeviceMainPanel_m_oDeviceTablePanel");
        
        DCFrameWorkUtil.setDeviceTablePanel(m_oDeviceTablePanel);
        DCFrameWorkUtil.setNEManagement(m_oDeviceTablePanel);
        m_oDeviceTablePanel.openGettingDevProgressDlg(false);
        JPanel buttonPane = m_oDeviceTablePanel.getButtonPanel();
        m_oDeviceTablePanel
		.createDeviceTableManager(m_oDeviceInfoManager, m_oDeviceOperationManager);
       
        
		// The search manager wraps m_oDeviceTablePanel, so the table panel must be built first.
		initializeSearchPanel();
		
		// Caps the search panel's size so the vertical box does not stretch it beyond 40 pixels
		// high.
		m_oSearchPanel.setMaximumSize(new Dimension(1720, 40));
		m_oBoxLayout.add(m_oSearchPanel);
		
		m_oBoxLayout.add(m_oDeviceTablePanel);
		m_oBoxLayout.add(buttonPane);
		m_oTopPanel.add(m_oBoxLayout);
		if(isStandalone)
		{
            int selectedDomain = StandAloneDomainInfo.getInstance().getSelectedDomain();
			if (selectedDomain == 4)
            {
				m_oTabbedPane.addCloseableTab(
		                ResourceManager.getInstance().getResString(
		                        "OPTIX_PANEL_TAB_NAME"), m_oTopPanel, false);
            }
            else if (selectedDomain == 3)
            {
                m_oTabbedPane.addCloseableTab(
                        ResourceManager.getInstance().getResString(
                               "ACCESS_PANEL_TAB_NAME"), m_oTopPanel, false);
            }
            else if (selectedDomain == 2)
            {
            	m_helpType=2;
            }
            else
            {
                DCDebugTracer.trace("not support the domain(" + selectedDomain 
                        +")");
            }           
		}
		else
		{
			 m_oTabbedPane.addCloseableTab(
		                ResourceManager.getInstance().getResString(
		                       "DEVICE_VIEW"), m_oTopPanel, false);
		}
	}
	
	/**
	 * Wraps the router panel in a panel named ROURTER_TAB_NAME, with its own search panel to the
	 * north, and adds it as a tab that cannot be closed. Nothing is built outside a standalone
	 * client.
	 */
	private void initRouterDevPanel()
	{
		
		if(DCFrameWorkUtil.getIsSingleClient()){
		
		 m_routerDevInfoPanel = new RouterDevInfoPanel(this);
         DCFrameWorkUtil.setNEManagement(m_routerDevInfoPanel);
		 
		 JPanel routerClosePanel = new JPanel();
		 routerClosePanel.setName(ROURTER_TAB_NAME);
	     routerClosePanel.setLayout(new BorderLayout());
	     
	     m_routerDevInfoPanel.setName(
	             "com.huawei.dc.devicemanagement.deviceview.m_routerDevInfoPanel");
	     
	     DeviceSearchManager oManager = new
		 DeviceSearchManager(m_routerDevInfoPanel);
         DeviceSearchPanel oSearchPanel = new DeviceSearchPanel(oManager);
         oSearchPanel.setName(
                 "com.huawei.dc.devicemanagement.deviceview.oSearchPanel");
         routerClosePanel.add(oSearchPanel,BorderLayout.NORTH);
	     routerClosePanel.add(m_routerDevInfoPanel,BorderLayout.CENTER);
	     
         m_oTabbedPane.addCloseableTab(
                 ResourceManager.getInstance().getResString(
                         "IP_DOMAIN_DEVICE_PANEL_TAB_NAME"), routerClosePanel, false);
         // F1 help on the tree panel is bound here only if the router panel accepts focus
         // requests.
         if(m_routerDevInfoPanel.isRequestFocusEnabled())
         {
        	 DCHelpManager.getInstance()
             .enableF1HelpKey(m_oDeviceTreePanel, "HELP_TOPIC_VIEW_DEVICE_INFORMATION");
         }
		}
	}
	
	
	/**
	 * This bottom panel is the one hidden while the patch tab is shown.
	 */
	private void initBottomPanel()
	{
		this.m_oDeviceInfoTabbedPanel = new JPanel(new BorderLayout());
		m_oDeviceInfoTabbedPanel.setName("DeviceManagement_DeviceMainPanel_m_oDeviceInfoTabbedPanel");
		deviceInfoTabbedPane = new DeviceInfoTabPanel();
		deviceInfoTabbedPane.setName("DeviceManagement_DeviceMainPanel_deviceInfoTabbedPane");
		m_oDeviceInfoTabbedPanel.add(deviceInfoTabbedPane);
		
		///Adding responsibility declearation label
		JLabel declearLabel = new JLabel();
		declearLabel.setText(ResourceManager.getInstance().getResString("EXEMPT_RESPONSIBILITY_STATEMENT"));
		declearLabel.setToolTipText(ResourceManager.getInstance().getResString("EXEMPT_RESPONSIBILITY_STATEMENT"));
		declearLabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		// Keeps the label's font name and style and makes it 2 points larger, for example 12 to
		// 14.
		declearLabel.setFont(new Font(declearLabel.getFont().getName(), declearLabel.getFont().getStyle(), declearLabel.getFont().getSize()+2));
		m_oDeviceInfoTabbedPanel.add(declearLabel, BorderLayout.SOUTH);
		
		m_oSplitPane.add(m_oDeviceInfoTabbedPanel,
				JSplitPane.BOTTOM);
	}
	
	private void initSplitPane()
	{
		this.m_oSplitPane = new JSplitPane(
				JSplitPane.VERTICAL_SPLIT);
		// Sets the divider to 300 pixels and saves that value as the restore point.
		m_oSplitPane.setDividerLocation(300);
		m_iDividerLocation=m_oSplitPane.getDividerLocation();
		m_oSplitPane.setDividerSize(6);
		m_oSplitPane.setMinimumSize(new Dimension(285,77));
		m_oSplitPane.setPreferredSize(new Dimension(285,534));
	}
	
	
	private void initializeSearchPanel()
	{
		DeviceSearchManager oManager = new
		DeviceSearchManager(m_oDeviceTablePanel);
		m_oSearchPanel = new DeviceSearchPanel(oManager);
		m_oSearchPanel.setName("DeviceManagement_DeviceMainPanel_m_oSearchPanel");
	}
	
	
	
	/**
	 * The patch panel is created once and reused until its tab is closed. Selecting it fires the
	 * change listener. The lines after the selection hide the bottom panel and disable refreshTree
	 * directly, because no change event fires when the tab is already selected. Patches are then
	 * loaded for the given device ids.
	 */
	public void openPatchManagement(int[] iSelectedDevIds)
	{
	 if(null == m_oPatchManagementPanel)
	 {
		    m_oPatchManagementPanel =new PatchManagementPanel(m_oDeviceTreePanel);
	        m_oPatchManagementPanel.setName("DeviceManagement_DeviceManinPanel_m_oPatchManagementPanel");
	        m_oDeviceTreePanel.addDCEventListener(m_oPatchManagementPanel);
	        m_oTabbedPane.addCloseableTab(
	                ResourceManager.getInstance().getResString("PATCH_MANAGEMENT_TAB_TITLE"),
	                m_oPatchManagementPanel, true);
        }
        m_oTabbedPane.setSelectedComponent(m_oPatchManagementPanel);
       	m_iDividerLocation=m_oSplitPane.getDividerLocation();
		m_oDeviceInfoTabbedPanel.setVisible(false);
		DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);
		m_oPatchManagementPanel.getPatchesForSelectedDevices(iSelectedDevIds);
	}
	
	/**
	 * Removes tab i. If that tab was the patch panel, it re-enables refreshTree and unhooks the
	 * panel from the tree and from notifications. It also removes PatchDataModel from the
	 * destructor list and clears and resets it, so the next openPatchManagement builds a fresh
	 * panel.
	 */
	private void removeComponentAtIndex(int i)
	 {
       
             Component oComponent = m_oTabbedPane.getComponentAt(i);
             m_oTabbedPane.remove(i);
	         if (oComponent instanceof PatchManagementPanel ) 
	         {
	        	 DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
	             m_oDeviceTreePanel.removeDCEventListener(
	                     m_oPatchManagementPanel);
	             m_oPatchManagementPanel.unregisterForNotifications();
	             m_oPatchManagementPanel.cleanUp();
	             m_oPatchManagementPanel = null;
	             ((DCObjectDestructor) DCObjectDestructor.getInstance()).
	             	removeObjectForDestructor(
	             			(PatchDataModel)PatchDataModel.getInstance());
	             PatchDataModel.getInstance().clearPatches();
	             ((PatchDataModel) PatchDataModel.getInstance()).setToNULL();
	       }
	  }

	public DeviceTreePanel getDeviceTreePanel() {
		return m_oDeviceTreePanel;
	}
	
	public AbstractDeviceTablePanel getDeviceTablePanel() {
		return m_oDeviceTablePanel;
	}
	
	/**
	 * Returns null when no tab is selected.
	 */
	public JPanel getSelectedTablePanel()
	{
		return (JPanel)m_oTabbedPane.getSelectedComponent();
	}

	
	/**
	 * Binds F1 on the tree panel to the patch topic while the patch tab is selected, and to the
	 * device information topic otherwise.
	 */
	private void setHelpKeys()
	{
		if((null != m_oPatchManagementPanel) &&
				m_oTabbedPane.getSelectedComponent() == m_oPatchManagementPanel)
		{	
		  m_oPatchManagementPanel.setHelpKeyValue("HELP_TOPIC_PATCH_MANAGEMENT");
		  if(null != m_oDeviceTreePanel)
		  {
			  DCHelpManager.getInstance()
		       .enableF1HelpKey(m_oDeviceTreePanel, "HELP_TOPIC_PATCH_MANAGEMENT");
		  }
		}
		else
		{	 
			if(null != m_oDeviceTreePanel)
			{
		     DCHelpManager.getInstance()
		       .enableF1HelpKey(m_oDeviceTreePanel, "HELP_TOPIC_VIEW_DEVICE_INFORMATION");
			}
		}
	}
	
	
	/**
	 * Domain 2 shows the proxy node, separator, import and export items, hides ModifyDevice and
	 * relabels AddDevices. Domain 3 reverses those visibilities but leaves the AddDevices text as
	 * it is. Any other value changes nothing.
	 */
	private void updateNEMenu(int iDomain)
	{
		MenuManager oMenuManager = DCFrameWorkUtil.getDCMenuManager();
		Menu oNeMenu = oMenuManager.getMenu("neManageMenu", "neManage");

		if (2 == iDomain)
		{
			MenuUtil.visibleMenuItem(oNeMenu, "AddNewProxyNode", true);
			MenuUtil.visibleMenuItem(oNeMenu, "Seperator1", true);
			MenuUtil.visibleMenuItem(oNeMenu, "ModifyDevice", false);
			MenuUtil.visibleMenuItem(oNeMenu, "ImportDevices", true);
			MenuUtil.visibleMenuItem(oNeMenu, "ExportDevicesTemplate", true);
			MenuUtil.visibleMenuItem(oNeMenu, "ExportCheckItemTemp", true);
			MenuItem addMenuItem = (MenuItem) oNeMenu
			        .getMenuItem("AddDevices");
			
			if (null != addMenuItem)
			{
				addMenuItem.setText(ResourceManager.getInstance()
				        .getResString("ADD_DEVICE_INSERT_NEW_MENU_TEXT"));
			} 
		}
		else if (3 == iDomain)
		{
			MenuUtil.visibleMenuItem(oNeMenu, "AddNewProxyNode", false);
			MenuUtil.visibleMenuItem(oNeMenu, "Seperator1", false);
			MenuUtil.visibleMenuItem(oNeMenu, "ModifyDevice", true);
			MenuUtil.visibleMenuItem(oNeMenu, "ImportDevices", false);
			MenuUtil.visibleMenuItem(oNeMenu, "ExportDevicesTemplate", false);
			MenuUtil.visibleMenuItem(oNeMenu, "ExportCheckItemTemp", false);
		}
	}

	/**
	 * Returns 2 only for a standalone client with domain 2; otherwise 0.
	 */
	public int getM_helpType() {
		return m_helpType;
	}
	
}
