/*
 * Builds a tabbed window whose first tab is a horizontal split, with a policy tree on the left and
 * a policy table on the right, and whose second tab holds a server settings panel. Events from the
 * tree panel are delivered to the table panel. getPolicyFromServer runs on a new background
 * thread: it shows a progress dialog for a fresh request id, reloads the device list, then
 * requests policies under that id, while initData loads a given list into the tree. Activation,
 * deactivation, opening and closing toggle the shared toolbar icons and this panel's menu entry.
 * Closing disposes every child panel and clears the shared selected-device list, leaving all
 * component fields null.
 */
package com.huawei.dc.policy.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.policy.controller.PolicyUtil;
import com.huawei.dc.policy.model.PolicyInfo;
import com.beldatra.mdi.ExtendedWindow;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Manages the Backup Policy Management panel
 */
public class PolicyMgmtPanel extends ExtendedWindow
{

    private static final long serialVersionUID = -8416220017496589353L;

    private PolicyTreePanel m_oPolicyTreePanel = null;

    private PolicyTablePanel m_oPolicyTablePanel = null;

    private JSplitPane m_oHorizontalSplitPane;

    private JTabbedPane m_oTabPane = null;
    /**
     * Package-private, unlike the other component fields; it is created in initComponent and
     * released and nulled in disposePanel.
     */
    HAServerSettingPanel m_oHAServerSettingPanel = null;


    public PolicyMgmtPanel()
    {
        initGUI();
    }

    /**
     * init Policy main panel
     * 
     */
    private void initGUI()
    {
        // Order matters: initComponent creates every component that alignComponent sizes and
        // addComponent places, and either of those would hit null fields if called first.
        initComponent();
        alignComponent();
        addComponent();

        setName("Componenets_DataCenterMainPanel_PolicyMgmtPanel");
        setTitle(ResourceManager.getInstance().getResString("POLICY_MANAGEMENT_TAB"));
        DCHelpManager.getInstance().enableF1HelpKey(this, "HELP_TOPIC_POLICY");
    }

    /**
     * get all policy from server
     * 
     */
    public void getPolicyFromServer()
    {
        // The server calls run off the calling thread, so this method returns at once and
        // requestFocus runs before the fetch has finished.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // One request id is shared by the progress dialog and the policy request that
                // follows, so both refer to the same request.
                int reqId = DCFrameWorkUtil.generateRequestId();
                PolicyManager.getInstance().initProgressDlg(reqId);
                PolicyManager.getInstance().showProgressDlg();
                // reload actual device list
                DeviceInfoManagerImpl.getInstance().getDeviceFromDCServerWithParent(2);
                // get policy info from server;
                int iErrorCode = PolicyManager.getInstance().getPolicyInfoFromServer(reqId);
                // A non-zero code is only traced; nothing here tells the user, and this method
                // never closes the progress dialog itself.
                if (iErrorCode != 0)
                {
                    DCDebugTracer.trace("DC::get policy form server faild " + iErrorCode);
                }
            }
        }).start();

        requestFocus();
    }

    /**
     * init data when call getAllPolicys
     * 
     * @param oPolicyLst
     */
    public synchronized void initData(List<PolicyInfo> oPolicyLst)
    {
        long curTime = System.currentTimeMillis();
        DCDebugTracer.trace("initData Time Start:" + curTime);

        m_oPolicyTreePanel.initData(oPolicyLst, true);
        DCDebugTracer.trace("initData Time End:" + (System.currentTimeMillis() - curTime));

        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
    }

    /**
     * init PolicyMgmt Panel components
     * 
     */
    private void initComponent()
    {
        m_oPolicyTreePanel = new PolicyTreePanel(null);
        m_oPolicyTablePanel = new PolicyTablePanel(null);
        // Table panel is registered as a listener on the tree panel, so events the tree raises
        // reach the table.
        m_oPolicyTreePanel.registerDCEventListener(m_oPolicyTablePanel);
        m_oHorizontalSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        m_oHorizontalSplitPane.setName("PolicyMgmtPanel_m_oHorizontalSplitPane");
        m_oHorizontalSplitPane.setAutoscrolls(false);
        m_oHorizontalSplitPane.setContinuousLayout(true);
        m_oHorizontalSplitPane.setOneTouchExpandable(false);
        // Divider starts 225 px from the left, slightly wider than the tree's 200 px preferred
        // width, with a 6 px divider bar and no one-touch arrows.
        m_oHorizontalSplitPane.setDividerLocation(225);
        m_oHorizontalSplitPane.setDividerSize(6);
        m_oHAServerSettingPanel = new HAServerSettingPanel();
        m_oTabPane = new JTabbedPane();
    }

    /**
     * adjust the components' size
     * 
     */
    private void alignComponent()
    {
        // GridLayout with no arguments gives one row and one column, so the single tab pane added
        // later fills the window.
        setLayout(new GridLayout());

        m_oPolicyTreePanel.setPreferredSize(new Dimension(200, 230));
        m_oPolicyTreePanel.setMinimumSize(new Dimension(200, 230));
        m_oPolicyTablePanel.setPreferredSize(new Dimension(800, 350));
        m_oPolicyTablePanel.setMinimumSize(new Dimension(800, 550));
        m_oHorizontalSplitPane.setMinimumSize(new Dimension(800, 100));
        m_oHorizontalSplitPane.setPreferredSize(new Dimension(800, 800));
    }

    /**
     * refresh PolicyMain Panel
     * 
     */
    public void refreshPolicyMainPanel()
    {
        // A refresh is just another background fetch through getPolicyFromServer; the tree is not
        // cleared beforehand.
        getPolicyFromServer();
    }

    /**
     * 
     * @return Returns PolicyTablePanel object
     */
    public PolicyTablePanel getPolicyTablePanel()
    {
        return m_oPolicyTablePanel;
    }

    private void addComponent()
    {
        m_oHorizontalSplitPane.add(m_oPolicyTreePanel, JSplitPane.LEFT);
        m_oHorizontalSplitPane.add(m_oPolicyTablePanel, JSplitPane.RIGHT);
        m_oTabPane.add(ResourceManager.getInstance().getResString("POLICY_MANAGEMENT_AUTO_BACKUP_TAB"),
                m_oHorizontalSplitPane);
        m_oTabPane.add(ResourceManager.getInstance().getResString("POLICY_MANAGEMENT_HA_SERVER_TAB"),
                m_oHAServerSettingPanel);
        // The null constraint suits GridLayout, which ignores constraints and simply fills its one
        // cell.
        add(m_oTabPane, null);
    }

    @Override
    public void windowActivated()
    {
        super.windowActivated();
        // Toolbar icon visibility is changed through invokeLater, so it runs later on the event
        // thread; the menu entry and buttons below are changed right away.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                DCFrameWorkUtil.getDCModuleManager().setToolBarIconVisible(true);
            }
        });

        // disable the menu
        MenuUtil.enableMenuItem(DCFrameWorkUtil.getDCModuleManager().getDataCenterMenu(), "BackupPolicyManagement",
                false);
        // The policyManagement button and the BackupPolicyManagement menu entry stay disabled only
        // while this window is active; windowDeactivated enables both again.
        DCFrameWorkUtil.getToolBarButton("policyManagement").setEnabled(false);

        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
    }

    @Override
    public void windowDeactivated()
    {
        super.windowDeactivated();
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                DCFrameWorkUtil.getDCModuleManager().setToolBarIconVisible(false);
            }
        });

        // enable the menu
        MenuUtil.enableMenuItem(DCFrameWorkUtil.getDCModuleManager().getDataCenterMenu(), "BackupPolicyManagement",
                true);
        // Deactivation does not touch refreshTree, so it keeps the enabled state set on
        // activation.
        DCFrameWorkUtil.getToolBarButton("policyManagement").setEnabled(true);
    }

    public void windowClosed()
    {
        // release the panel resources
        disposePanel();

        // disposePanel has already nulled every field by this point; the deferred task uses none
        // of them.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                DCFrameWorkUtil.getDCModuleManager().setToolBarIconVisible(false);
            }
        });

        // Same PolicyInfoPanel key as opened in windowOpened and removed from the object store in
        // disposePanel.
        DCFrameWorkUtil.getDCModuleManager().closePanel("PolicyInfoPanel");
    }

    /**
     * release resource
     */
    public void disposePanel()
    {
        // Every release step is null-guarded, so calling disposePanel again only repeats the
        // shared-list and object-store steps.
        if (null != m_oTabPane)
        {
            m_oTabPane.removeAll();
            m_oTabPane = null;
        }

        if (null != m_oHorizontalSplitPane)
        {
            m_oHorizontalSplitPane.removeAll();
            m_oHorizontalSplitPane = null;
        }

        if (null != m_oPolicyTreePanel)
        {
            m_oPolicyTreePanel.disposePanel();
            m_oPolicyTreePanel = null;
        }

        if (null != m_oPolicyTablePanel)
        {
            m_oPolicyTablePanel.disposePanel();
            m_oPolicyTablePanel = null;
        }

        if (null != m_oHAServerSettingPanel)
        {
            m_oHAServerSettingPanel.disposePanel();
            m_oHAServerSettingPanel = null;
        }

        // The shared selected-device list is cleared only when one is set.
        if (null != PolicyUtil.getSelDevLst())
        {
            PolicyUtil.setNull();
        }

        ObjectStore.getInstance().removeObjectInstance("PolicyInfoPanel");
    }

    public void windowOpened()
    {
        DCFrameWorkUtil.getDCModuleManager().openPanel("PolicyInfoPanel");

        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                DCFrameWorkUtil.getDCModuleManager().setToolBarIconVisible(true);
            }
        });
    }

    public Rectangle getWindowBounds()
    {
        // Bounds always start at the origin and use the shared window size constants, whatever the
        // window's current position.
        return new Rectangle(0, 0, DCConstants.DC_WINDOW_WIDTH, DCConstants.DC_WINDOW_HEIGHT);
    }
}
