/*
 * Builds the log management window: either a single log query page or, for a networked client with
 * privilege 44012, a tabbed pane with the query page and an HA policy log page. The HA page loads
 * its data lazily the first time its tab is selected. Window activation, deactivation, opening and
 * closing switch the log menu item, toolbar buttons and toolbar icons, and register the panel with
 * the module manager under "LogInfoPanel".
 */
package com.huawei.dc.log;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.framework.ObjectStore;
import com.beldatra.mdi.ExtendedWindow;

import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 日志管理窗口
 */
public class LogInfoMgmtPanel extends ExtendedWindow {
    private static final long serialVersionUID = 9214575480127164337L;

    // 数据中心管理器
    private DataCenterModuleManager m_oDCModuleMgr;

    // 日志查询面板
    private static LogInfoPan m_oLogInfoPanel = null;

    /**
     * HA Policy Log类，不为NULL表示HA Policy Tab已经显示出来
     */
    private HAPolicyLogInfoPanel m_oHAPolicyLogInfoPanel = null;

    /**
     * Stays null in the single-page layout, where no tabs are built.
     */
    private JTabbedPane m_oTabPane = null;

    /**
     * Matches the HA policy page, which is the second tab added in initGUI; the query page is
     * index 0.
     */
    private static final int TAB_INDEX_LOG_HA = 1;

    /**
     * 日志管理框
     * @param dcModuleMgr 数据中心管理器
     */
    public LogInfoMgmtPanel(DataCenterModuleManager dcModuleMgr) {
        // Must be set before any window callback, since every window event handler dereferences
        // it.
        m_oDCModuleMgr = dcModuleMgr;
        initGUI();
    }

    /**
     * 布局框架
     */
    private void initGUI() {
        setLayout(new GridLayout());
        setTitle(ResourceManager.getInstance().getResString("LOG_INFO_PAN"));

        // Registers this window with the framework utility in both layouts, before the pages are
        // built.
        DCFrameWorkUtil.setLogInfoMgmtPanel(this);

        // 有HA策略日志权限且非单机客户端时，显示带HA切换记录页的Tab
        boolean bHAPolicyLogPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(44012);
        // In the other branch, the HA panel stays null, so getHAPolicyLogInfoPanel returns null
        // and no tab listener exists.
        if (!DCFrameWorkUtil.getIsSingleClient() && bHAPolicyLogPrivilege) {
            m_oTabPane = new JTabbedPane();

            // 日志查询页
            m_oLogInfoPanel = new LogInfoPan();

            m_oTabPane.add(ResourceManager.getInstance().getResString("LOG_INFO_PAN"), m_oLogInfoPanel);

            // HA Policy Log
            m_oHAPolicyLogInfoPanel = new HAPolicyLogInfoPanel();
            m_oTabPane.add(ResourceManager.getInstance().getResString("HA_SERVER_FAILURE_INFO_DLG_TITLE"), m_oHAPolicyLogInfoPanel);

            // Registered after both tabs exist. The selection change fired when the first tab is
            // inserted therefore never reaches the listener.
            addComponentAcitonListener();

            // 存对象到容器里
            ObjectStore.getInstance().putObjectInstance("LogInfoMgmtPanel", this);

            this.add(m_oTabPane, null);

        }
        else {
            // 日志查询页
            m_oLogInfoPanel = new LogInfoPan();
            this.add(m_oLogInfoPanel, null);
        }

    }

    /**
     * 获取日志查询页
     */
    public LogInfoPan getM_oLogInfoPanel() {
        return m_oLogInfoPanel;
    }

    /**
     * 获取HAPolicy日志查询页
     */
    public HAPolicyLogInfoPanel getHAPolicyLogInfoPanel() {
        return m_oHAPolicyLogInfoPanel;
    }

    /**
     * 增加界面中各个功能组件消息响应<br>
     */
    private void addComponentAcitonListener() {
        m_oTabPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                int iSelIndex = ((JTabbedPane) e.getSource()).getSelectedIndex();

                // HA切换记录页面
                if (iSelIndex == TAB_INDEX_LOG_HA) {
                    // Loads the HA log only while the panel reports no data yet. Switching back to
                    // this tab later does not reload it.
                    if ( !m_oHAPolicyLogInfoPanel.isHaveInitData()) {
                        m_oHAPolicyLogInfoPanel.refreshHAPolicyLog();
                    }
                }
            }
        });
    }

    /**
     * Delegates to the query page and does nothing once setToNull has released it.
     */
    public void defaultFilterLogByTime() {
        if (null != m_oLogInfoPanel) {
            m_oLogInfoPanel.defaultFilterLogByTime();
        }
    }

    /**
     * 打印记录
     */
    public void printRecords() {
        // 日志内容打印
        if (null != m_oLogInfoPanel) {
            m_oLogInfoPanel.printRecords();
        }
    }

    /**
     * 窗口获取焦点
     */
    public void windowActivated() {
        super.windowActivated();

        // Toolbar icon visibility is queued on the Swing event thread, so it runs after the
        // current activation event finishes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oDCModuleMgr.setToolBarIconVisible(true);
            }
        });

        // The log menu item and toolbar button stay disabled while this log window is active.
        MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "browseLog", false); // 查看日志变灰

        DCFrameWorkUtil.getToolBarButton("browseLog").setEnabled(false);
        // "refreshTree" is disabled on both activation and deactivation.
        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);

        requestFocus();
    }

    /**
     * 窗口失去焦点
     */
    public void windowDeactivated() {
        super.windowDeactivated();
        // 查看日志菜单
        MenuUtil.enableMenuItem(m_oDCModuleMgr.getDataCenterMenu(), "browseLog", true);
        DCFrameWorkUtil.getToolBarButton("browseLog").setEnabled(true);
        DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oDCModuleMgr.setToolBarIconVisible(false);
            }
        });
    }

    /**
     * 关闭窗口<br>
     * 
     */
    public void windowClosed() {

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oDCModuleMgr.setToolBarIconVisible(false);
            }
        });

        // 从容器中关闭面板
        m_oDCModuleMgr.closePanel("LogInfoPanel");

    }

    /**
     * 打开窗口<br>
     * 
     */
    public void windowOpened() {

        // 增加面板到容器里
        m_oDCModuleMgr.openPanel("LogInfoPanel");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_oDCModuleMgr.setToolBarIconVisible(true);
            }
        });
    }

    /**
     * 获取窗口大小
     */
    public Rectangle getWindowBounds() {
        // Fixed size at the origin, taken from the shared window width and height constants.
        return new Rectangle(0, 0, DCConstants.DC_WINDOW_WIDTH, DCConstants.DC_WINDOW_HEIGHT);
    }

    /**
     * 释放日志查询页
     */
    public void setToNull() {
        // m_oLogInfoPanel is static, so releasing it here clears it for every instance. A repeated
        // call is a no-op.
        if (null != m_oLogInfoPanel) {
            m_oLogInfoPanel.disposePanel();
            m_oLogInfoPanel = null;
        }
    }

}
