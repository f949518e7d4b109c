/*
 * Builds an MDI window split into a device tree on the left and a device information panel on the
 * right, and drives device refreshes and the toolbar and menu state around it. The constructor
 * lays out the split pane, then the tree, then the right panel that receives the tree, and then
 * asks the device info manager to fetch devices before it sets the name and title.
 * deviceOperationRefresh runs the blocking refresh on a new thread and posts its dialogs back to
 * the Swing event thread. The window callbacks toggle the module manager's toolbar icon, the
 * DeviceOperation menu item and toolbar buttons as the window opens, closes, activates or
 * deactivates. setToNULL releases the child panels, and the nanosecond creation stamp is the
 * identity for equals and hashCode.
 */
package com.huawei.dc.devicemanagement.deviceview;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreeButtonInfo;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreeToolBarModel;
import com.huawei.dc.common.components.tree.devicetree.descriptor.MainDeviceTreeDescriptor;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.framework.ObjectStore;
import com.beldatra.mdi.ExtendedWindow;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

public class DeviceOperationPanel extends ExtendedWindow implements IDCObjectDeallocator
{

    /**
     * Folds the 64-bit creation stamp into an int by XORing its high and low halves, then applies
     * the usual 31-based formula. For a stamp of 5 the result is 31 * 1 + 5 = 36. It stays
     * consistent with equals, which compares the same field.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (this.firstOpenClientTime ^ (this.firstOpenClientTime >>> 32));
        return result;
    }

    /**
     * Two panels are equal only when they have exactly the same runtime class and the same
     * creation stamp. Using getClass rather than instanceof keeps subclasses from comparing equal
     * to this class.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DeviceOperationPanel other = (DeviceOperationPanel) obj;
        if (this.firstOpenClientTime != other.firstOpenClientTime) {
            return false;
        }
        return true;
    }

    private static final long serialVersionUID = 1L;

    //create SplitPane
    private JSplitPane m_oSplitPane;

    //Create the left device tree panel
    private DeviceTreePanel m_oDeviceTreePanel;

    //create the right device information panel
    private DeviceMainPanel m_oRightPanel;

    // the module manager for the device component.
    private DataCenterModuleManager m_oDCModuleMgr;
    
    // creation time stamp, used as the identity in equals and hashCode
    private long firstOpenClientTime = -1;

    public DeviceOperationPanel(DataCenterModuleManager dcModuleMgr)
    {
        // The stamp is taken before any child component is built, so equals and hashCode stay
        // stable for the object's whole life.
        this.firstOpenClientTime = System.nanoTime();
        m_oDCModuleMgr = dcModuleMgr;
        jbinit();
        // Registration happens after jbinit, so the registered object already holds its tree and
        // right panels.
        DCObjectDestructor.getInstance().addObjectForDestructor(this);
    }

    /**
     * Disposes the tree panel and releases the right panel before clearing the split pane, so each
     * child frees its own resources while it is still reachable. Afterwards the getters return
     * null, and getSelectedTablePanel yields null.
     */
    public void setToNULL()
    {
        if (null != m_oDeviceTreePanel) {
            m_oDeviceTreePanel.disposePanel();
            m_oDeviceTreePanel = null;
        }
        if (null != m_oRightPanel) {
            m_oRightPanel.setToNULL();
            m_oRightPanel = null;
        }
        // The children are removed from the pane before the pane field is dropped, which detaches
        // them from it.
        m_oSplitPane.removeAll();
        m_oSplitPane = null;
        removeAll();
    }

    /**
     * Order matters here. The split pane must exist before either side is added to it. The tree
     * panel must be built before the right panel, which is given the tree and which shares it
     * through ObjectStore.
     */
    private void jbinit()
    {
        addSplitPane();
        initDeviceTreePanel();
        initDevInfoPanel();
        // The device fetch is requested only after both panels are in place.
        DeviceInfoManagerImpl.getInstance().getDeviceFromDCServerWithParent(4);
        setName("Componenets_DataCenterMainPanel_m_oDeviceOperationPanel"); //$NON-NLS-1$
        this.setTitle(ResourceManager.getInstance().getResString("BACKUP_RECOVER_TAB"));
    }

    private void initDeviceTreePanel()
    {
        MainDeviceTreeDescriptor oDescriptor = generateDefaultTreeDescriptor();
        DeviceTreeToolBarModel oButtonModel = generateMainTreeToolBarModel();
        // The root label comes from the resource bundle. The tree's minimum width of 200 matches
        // the split pane's initial divider location.
        m_oDeviceTreePanel = new DeviceTreePanel(oButtonModel, oDescriptor, ResourceManager.getInstance().getResString(
                "DEVICE_TREE_PAN_ROOT_NODE"));
        m_oDeviceTreePanel.setMinimumSize(new Dimension(200, 200));
        m_oDeviceTreePanel.setPreferredSize(new Dimension(230, 200));
        m_oDeviceTreePanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        m_oSplitPane.add(m_oDeviceTreePanel, JSplitPane.LEFT);

        DCDebugTracer.trace("before refresh device tree");
        DCDebugTracer.trace("after refresh device tree");
    }

    /**
     * add a split pane between device tree panel and device information panel
     * 
     */
    private void addSplitPane()
    {
        m_oSplitPane = new JSplitPane();
        m_oSplitPane.setMinimumSize(new Dimension(285, 77));
        m_oSplitPane.setPreferredSize(new Dimension(285, 534));
        m_oSplitPane.setAutoscrolls(false);
        m_oSplitPane.setToolTipText(""); //$NON-NLS-1$
        m_oSplitPane.setContinuousLayout(true);
        m_oSplitPane.setOneTouchExpandable(false);
        // The divider starts at 200 pixels with a 6-pixel bar, and continuous layout redraws both
        // sides while it is dragged.
        m_oSplitPane.setDividerLocation(200);
        m_oSplitPane.setDividerSize(6);

        // A default GridLayout gives the single split pane the whole window.
        this.setLayout(new GridLayout());
        this.add(m_oSplitPane, null);
    }

    /**
     * add Device Information Panel
     */
    private void initDevInfoPanel()
    {
        DCDebugTracer.trace("enter into addpaneltosplitpane method"); //$NON-NLS-1$

        IDeviceInfoManager oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
        IDeviceOperationManager oDeviceOperationManager = DCFrameWorkUtil.getDeviceOperationManager();

        //put the DeviceTreePanel to ObjectStore 
        ObjectStore.getInstance().putObjectInstance("DeviceTreePanel", m_oDeviceTreePanel); //$NON-NLS-1$

        // The right panel takes the same tree instance that was just stored, so it and any code
        // reading ObjectStore under "DeviceTreePanel" see one tree.
        m_oRightPanel = new DeviceMainPanel(oDeviceInfoManager, oDeviceOperationManager, m_oDeviceTreePanel);
        m_oRightPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        m_oRightPanel.setMinimumSize(new Dimension(750, 300));
        m_oSplitPane.add(m_oRightPanel, JSplitPane.RIGHT);

        DCDebugTracer.trace("exit from addpaneltosplitpane method"); //$NON-NLS-1$

        // F1 help is bound to the tree panel, not the whole window; setHelpKeyValue binds a key to
        // the window itself.
        DCHelpManager.getInstance().enableF1HelpKey(m_oDeviceTreePanel, "HELP_TOPIC_VIEW_DEVICE_INFORMATION");
    }

    /**
     * The button with argument 1 and then the one with argument 0 are added only in multi-client
     * mode or when submaps are shown. The vertical separator is added in every case, so a single
     * client without submaps gets a model holding only the separator.
     */
    private DeviceTreeToolBarModel generateMainTreeToolBarModel()
    {
        DeviceTreeToolBarModel oButtonModel = new DeviceTreeToolBarModel();

        //tree icon
      if(!DCFrameWorkUtil.getIsSingleClient() ||  DCFrameWorkUtil.isShowSubMap()) {
        DeviceTreeButtonInfo oSubmapButton = new DeviceTreeButtonInfo(1);
        oButtonModel.addButton(oSubmapButton);
    
        DeviceTreeButtonInfo oDeviceButton = new DeviceTreeButtonInfo(0);
        oButtonModel.addButton(oDeviceButton);
      }
        oButtonModel.addVerticalSeperator();

        return oButtonModel;
    }

    /**
     * A single client gets descriptor argument 1; every other case gets 3.
     */
    private MainDeviceTreeDescriptor generateDefaultTreeDescriptor()
    {
        if (DCFrameWorkUtil.getIsSingleClient()) {
            return new MainDeviceTreeDescriptor(1);
        }
        return new MainDeviceTreeDescriptor(3);
    }

    /**
     * Delegates to the right panel and returns null once setToNULL has cleared it.
     */
    public JPanel getSelectedTablePanel()
    {
        if (null != m_oRightPanel) {
            return m_oRightPanel.getSelectedTablePanel();
        }
        return null;
    }

    /**
     * @return the rightPanel
     */
    public DeviceMainPanel getDeviceMainPanel()
    {
        return m_oRightPanel;
    }

    /**
     * 
     * refresh all the devices
     */
    public void deviceOperationRefresh()
    {
        DCDebugTracer.trace("method deviceOperationRefresh start "); //$NON-NLS-1$
        boolean bIsStandAloneClient = DCFrameWorkUtil.getIsSingleClient();
        final IDeviceInfoManager deviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
        // While submap info is still being fetched, the refresh is refused with an information
        // dialog and no thread is started. The refreshTree button is re-enabled so the user can
        // retry. A null manager skips this check.
        if (null != deviceInfoManager && deviceInfoManager.isBusyInGettingSubmapInfo()) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("INFORM_DEV_BUSY_GETTING_SUBMAP"), ResourceManager.getInstance()
                    .getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
            DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
            return;
        }
        // In the stand-alone client, any open cell editors in the router panel are stopped first
        // so pending edits end before the refresh starts.
        if (bIsStandAloneClient && null != DCFrameWorkUtil.getRouterDevInfoPanel()) {
            DCFrameWorkUtil.getRouterDevInfoPanel().stopAllCellEditor();
        }
        if (null != DCFrameWorkUtil.getDeviceTablePanel()) {
            // The progress dialog is opened on the calling thread before the worker starts.
            DCFrameWorkUtil.getDeviceTablePanel().openGettingDevProgressDlg(true);
        }

        // refreshDevices runs on a plain new thread so the caller is not blocked. Each dialog the
        // thread raises is posted back with invokeLater, because Swing components must be touched
        // on the event thread.
        Thread thread = new Thread(new Runnable() {
            public void run()
            {

                int iErrorcode = 0;
                final IDeviceInfoManager deviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
                DCDebugTracer.trace("method refreshDevices start "); //$NON-NLS-1$
                // A zero return means success; any other value selects one of the three branches
                // below.
                iErrorcode = deviceInfoManager.refreshDevices();
                DCDebugTracer.trace("method refreshDevices end.. "); //$NON-NLS-1$
                if (iErrorcode != 0) {
                    DCDebugTracer.trace("method refreshDevices return value iErrorcode : " + iErrorcode); //$NON-NLS-1$
                    // Both 99999 and -1 show the busy-getting-submap text under the ERROR title,
                    // then reset the cursor and return early.
                    if (iErrorcode == 99999
                            || iErrorcode == -1) {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run()
                            {
                                DCOptionPane.showMessageDialog(
 DCFrameWorkUtil.getMainFrame(), ResourceManager
                                        .getInstance().getResString("INFORM_DEV_BUSY_GETTING_SUBMAP"), ResourceManager
                                        .getInstance().getResString("ERROR"),
                                        JOptionPane.ERROR_MESSAGE);
                            }
                        });
                        DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }
                    // background thread time out: no message, only reset the cursor
                    else if (iErrorcode == 989855797) {
                        DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }
                    else {
                        // The code is copied into a final local so the anonymous Runnable can
                        // capture it. For example, a return of 5 is shown as the message body 5
                        // under REFRESH_DEVICE_ERROR.
                        final int iShownErrorcode = iErrorcode;
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run()
                            {
                                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iShownErrorcode,
                                        ResourceManager.getInstance().getResString("REFRESH_DEVICE_ERROR"),
                                        JOptionPane.ERROR_MESSAGE);
                            }
                        });
                    }
                }
                // Reached when the result is zero and after the generic error dialog is queued.
                DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        });
        // The method returns right after starting the thread, before the refresh completes.
        thread.start();

        DCDebugTracer.trace("method deviceOperationRefresh end"); //$NON-NLS-1$
    }

    public void setHelpKeyValue(String sKey)
    {
        DCHelpManager.getInstance().enableF1HelpKey(this, sKey);
    }

    /**
     * Runs after the base class's activation handling. While this window is active, the
     * DeviceOperation menu item and the showDeviceInfoPan button are disabled, and the toolbar
     * icon is shown on the event thread.
     */
    public void windowActivated()
    {
        DCDebugTracer.trace("DeviceOperationPanel.windowActivated() start"); //$NON-NLS-1$
        super.windowActivated();
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                m_oDCModuleMgr.setToolBarIconVisible(true);
            }
        });
        MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "DeviceOperation",
                false);
        DCFrameWorkUtil.getToolBarButton("showDeviceInfoPan").setEnabled(false);

        // refreshTree is enabled first and, in multi-client mode, then overwritten by whether
        // device and submap loading has finished, so it stays disabled until that completes.
        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
        if (!DCFrameWorkUtil.getIsSingleClient()) {
            boolean bFinishGetDevAndSubmap = DeviceInfoManagerImpl.getInstance().isFinishGetDevAndSubmapInfo();
            DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(bFinishGetDevAndSubmap);

        }

        requestFocus();
        DCDebugTracer.trace("DeviceOperationPanel.windowActivated() end"); //$NON-NLS-1$
    }

    /**
     * Reverses the activation changes except for refreshTree, which keeps whatever state it had.
     */
    public void windowDeactivated()
    {
        DCDebugTracer.trace("DeviceOperationPanel.windowDeactivated() start"); //$NON-NLS-1$
        super.windowDeactivated();
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                m_oDCModuleMgr.setToolBarIconVisible(false);
            }
        });
        MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "DeviceOperation",
                true);
        DCFrameWorkUtil.getToolBarButton("showDeviceInfoPan").setEnabled(true);
        DCDebugTracer.trace("DeviceOperationPanel.windowDeactivated() end"); //$NON-NLS-1$
    }

    /**
     * Hides the toolbar icon and closes the module's DeviceInfoPanel; windowOpened performs the
     * opposite pair.
     */
    public void windowClosed()
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                m_oDCModuleMgr.setToolBarIconVisible(false);
            }
        });
        m_oDCModuleMgr.closePanel("DeviceInfoPanel");

    }

    /**
     * Opens DeviceInfoPanel before the icon is shown. refreshTree is adjusted only in multi-client
     * mode, where it tracks whether loading has completed.
     */
    public void windowOpened()
    {
        m_oDCModuleMgr.openPanel("DeviceInfoPanel");
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                m_oDCModuleMgr.setToolBarIconVisible(true);
            }
        });
        if (!DCFrameWorkUtil.getIsSingleClient()) {
            boolean bFinishGetDevAndSubmap = DeviceInfoManagerImpl.getInstance().isFinishGetDevAndSubmapInfo();
            DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(bFinishGetDevAndSubmap);
        }

    }

    /**
     * The window can be closed only in multi-client mode and outside plugin mode.
     */
    public boolean isClosable()
    {
        if (DCFrameWorkUtil.getIsSingleClient())
            return false;
        if (DCFrameWorkUtil.isPluginMode())
            return false;
        return true;
    }

    /**
     * @return the m_oDeviceTreePanel
     */
    public DeviceTreePanel getM_oDeviceTreePanel()
    {
        return m_oDeviceTreePanel;
    }

    /**
     * Returns a new rectangle on each call, anchored at the origin and sized with the shared data
     * center window constants.
     */
    public Rectangle getWindowBounds()
    {
        return new Rectangle(0, 0, DCConstants.DC_WINDOW_WIDTH, DCConstants.DC_WINDOW_HEIGHT);
    }

    public boolean isMaximizable()
    {
        return true;
    }

}
