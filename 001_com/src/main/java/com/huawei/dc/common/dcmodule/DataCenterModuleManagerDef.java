/*
 * Holds the shared state of the data-center client module: the window manager and frame, security
 * handles, and for each domain panel a panel reference paired with an integer registration ID that
 * starts at -1. Apart from their initializers, these protected fields are read here but not
 * assigned here. The methods report whether any main panel is active, map a panel flag to its
 * registration ID, and close every registered window through the window manager. Toolbar and menu
 * calls are forwarded to the menu controller, so it must be set before any of them run. A one-time
 * protocol status check runs on a background thread through the helper.
 */
package com.huawei.dc.common.dcmodule;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceview.DeviceOperationPanel;
import com.huawei.dc.log.LogInfoMgmtPanel;
import com.huawei.dc.policy.view.PolicyMgmtPanel;
import com.huawei.dc.sam.view.SoftwareArchiveMgmtPanel;
import com.huawei.dc.security.ISecurityManager;
import com.huawei.dc.taskmgmt.TaskManagementMainPanel;
import com.huawei.dc.toolkit.integration.ToolkitLicenseInterFrame;
import com.huawei.dc.toolkit.integration.ToolkitPatchLoadInterFrame;
import com.huawei.dc.toolkit.integration.ToolkitSLUInterFrame;
import com.huawei.dc.toolkit.integration.ToolkitSMSWPLoadInterFrame;
import com.huawei.dc.toolkit.integration.ToolkitTL1InterFrame;
import com.beldatra.external.ifms.adapter.message.PlatformFaultContext;
import com.beldatra.external.sm.adapter.message.EmfSecurityInterface;
import com.beldatra.iview.commstyle.commini.Menu;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.windowmanagement.WindowManager;

import java.util.List;

import javax.swing.JFrame;

/**********************************************************************
 * 文件描述: DataCenter Module管理类。
 **********************************************************************/
public class DataCenterModuleManagerDef
{
    protected boolean mbIsStandAloneClient = false;// DcClient,通过jnlp启动
    protected boolean mbStandDebugMode = false;// Debug方式启动
    protected WindowManager moWindowManager;
    protected JFrame moFrame;
    /**
     * 是否从网管拓扑结构打开网元面板
     */
    protected boolean mbClientOpenFrmTopo = false;

    protected EmfSecurityInterface moSequrityInterface = null;
    protected int miUserID = -1;
    protected ISecurityManager mosecurityManager;
    protected int miRegisterWindowID = -1;
    // Windows进程编号
    protected static final int VIEW_FILE = 259;
    protected static final int COMPARE_FILE = 258;
    protected static final int OPEN_DC = 260;
    /** standalone box 升级的进程ID */
    public static final int STANDALONE_BOXES_AUTO_UPGRADE = 261;
    /** MXU 升级的进程ID */
    protected static final int MXU_AUTO_UPGRADE = 262;
    /** DMS获取备份文件列表的进程ID */
    protected final static int DMS_GET_BACKUP_FILE_LIST = 263;
    protected BaseModule moBaseModule;
    /**
     * Each panel field below is paired with a registration ID that starts at -1.
     * closeAllOpenedPanel treats any ID of 0 or more as a window to close, and getPanelRegisteID
     * returns the IDs for the five flag constants.
     */
    protected DeviceOperationPanel moDeviceOperationPanel = null;
    protected int miDevOprPanelRegisteID = -1;
    protected TaskManagementMainPanel moTaskManagementPanel = null;// 任务管理面板
    protected int miTaskMgrPanelRegisteID = -1;
    protected LogInfoMgmtPanel m_logInfoPanel = null;          // 日志信息面板
    protected int m_iLogInfoPanelRegisteID = -1;
    protected SoftwareArchiveMgmtPanel m_oSoftwareArchMgrPanel = null;           // 软件档案管理面板
    protected int m_iSoftwareArchMgrPanelRegisteID = -1;
    protected PolicyMgmtPanel m_oPolicyMgrPanel = null;           //策略管理面板
    protected int m_iPolicyMgrPanelRegisterID = -1;
    protected ToolkitSMSWPLoadInterFrame m_oBoardLevelSoftwareUpgradePanel = null;  //单板级软件升级面板
    protected int m_iBoardLevelSoftwareUpgradePanelRegisteID = -1;
    protected ToolkitPatchLoadInterFrame m_oBoardLevelPatchUpgradePanel = null;  //单板级补丁升级面板
    protected int m_iBoardLevelPatchUpgradePanelRegisteID = -1;
    protected ToolkitTL1InterFrame m_oTL1CommandPanel = null;           // TL1命令输入面板
    protected int m_iTL1CommandPanelRegisterID = -1;
    protected ToolkitLicenseInterFrame m_oNELicenseInfoPanel = null;          // 网元License信息管理面板
    protected int m_iNELicenseInfoPanelRegisteID = -1;
    protected ToolkitSLUInterFrame m_oNELogInfoPanel = null;           // 网元日志信息管理面板
    protected int m_iNELogInfoPanelRegisteID = -1;
    /**
     * Holds the names of opened panels and is null until assigned. isOnlyOpenSAMorLogPanel
     * compares its entries with the fixed names SoftwareInfoPanel and LogInfoPanel.
     */
    protected List<String> m_openedPanelVec;
    /**
     * Starts true so that the first checkXFTPStatus call runs the check. That call sets it to
     * false, so later calls on the same instance do nothing.
     */
    protected boolean m_isCheckXFTPStatus = true;//仅登陆时检测一次XFTP状态
    protected boolean m_isLogout = false;// 是否执行过注销命令
    protected boolean m_isLoginExit = false;
    /**
     * Null until assigned. setToolBarIconVisible, getDataCenterMenu and refreshDomainMenus
     * dereference it directly, so calling any of them before it is set throws
     * NullPointerException.
     */
    protected MenuControl oMenuCenterControl = null;
    protected boolean m_loginSuccess = true;

    /**
     * Created with each instance and final, so the background thread started by checkXFTPStatus
     * always uses the same helper as the rest of this object.
     */
    protected final DataCenterModuleManagerHelper oManagerHelper = new DataCenterModuleManagerHelper();

    protected PlatformFaultContext faultInterface;
    private String doLoginPwd;
    private boolean isFirstLogin = false;
    /**
     * 域内网元面板标识-设备信息面板
     */
    public static final int DEVICEINFO_PAN_FLAG = 1;
    /**
     * 域内网元面板标识-任务管理面板
     */
    public static final int TASKMANAGE_PAN_FLAG = 2;
    /**
     * 域内网元面板标识-日志
     */
    public static final int LOG_PAN_FLAG = 3;
    /**
     * 域内网元面板标识-版本中心
     */
    public static final int SAM_PAN_FLAG = 4;
    /**
     * 域内网元面板标识-策略中心
     */
    public static final int POLICY_PAN_FLAG = 5;

    public DeviceOperationPanel getDeviceOperationPanel()
    {
        return moDeviceOperationPanel;
    }

    /**
     * 函数描述:设置域内网元菜单栏图标是否显示
     * 性质:可访问的方法
     * @param  bVisible 图标显示标识
     */
    public void setToolBarIconVisible(boolean bVisible)
    {
        // The requested value is ORed with isHaveMainPanel, so passing false hides the icons only
        // when none of the five main panels is active. For example, false with an active log panel
        // still shows the icons.
        oMenuCenterControl.setToolBarIconVisible(bVisible || isHaveMainPanel());
    }

    /**
     * 函数描述:判断域内面板是否打开,true打开,false关闭
     * 性质:可访问的方法
     * @return true打开false关闭
     */
    private boolean isHaveMainPanel()
    {
        // A panel that was never created counts as inactive. Only the task, log, software archive,
        // device and policy panels are checked here, not the toolkit frames.
        boolean isTaskActive = moTaskManagementPanel == null ? false : moTaskManagementPanel
            .isActivated();
        boolean isLogActive = m_logInfoPanel == null ? false : m_logInfoPanel.isActivated();
        boolean isSoftActive = m_oSoftwareArchMgrPanel == null ? false : m_oSoftwareArchMgrPanel
            .isActivated();
        boolean isDeviceActive = moDeviceOperationPanel == null ? false : moDeviceOperationPanel
            .isActivated();
        boolean isPoliyActive = null == m_oPolicyMgrPanel ? false : m_oPolicyMgrPanel.isActivated();
        return isTaskActive || isLogActive || isSoftActive || isDeviceActive || isPoliyActive;
    }

    public Menu getDataCenterMenu()
    {
        return oMenuCenterControl.getDataCenterMenu();
    }

    /**
     * 函数描述:刷新域内网元面板
     * 性质:可访问的方法
     */
    public void refreshDomainMenus()
    {
        oMenuCenterControl.refreshDomainMenus();
    }

    /**
     * 函数描述:获取面板标识,用于关闭面板使用
     * 性质:可访问的方法
     * @param panelFlag 面板标识
     *          <li> {@link #DEVICEINFO_PAN_FLAG} <ul>设备信息面板
     *          <li> {@link #TASKMANAGE_PAN_FLAG} <ul>任务管理面板
     *          <li> {@link #LOG_PAN_FLAG} <ul>日志面板
     *          <li> {@link #SAM_PAN_FLAG} <ul>版本中心面板
     *          <li> {@link #POLICY_PAN_FLAG} <ul>策略面板
     * @return 面板标识
     */
    public int getPanelRegisteID(int panelFlag)
    {
        // Flags 1 to 5 select the device, task, log, software archive and policy IDs. Any other
        // flag, such as 0 or 6, falls through to -1, which is also the value of an unregistered
        // panel, so a caller cannot tell the two cases apart.
        if (DEVICEINFO_PAN_FLAG == panelFlag)
        {
            return miDevOprPanelRegisteID;
        }
        else if (TASKMANAGE_PAN_FLAG == panelFlag)
        {
            return miTaskMgrPanelRegisteID;
        }
        else if (LOG_PAN_FLAG == panelFlag)
        {
            return m_iLogInfoPanelRegisteID;
        }
        else if (SAM_PAN_FLAG == panelFlag)
        {
            return m_iSoftwareArchMgrPanelRegisteID;
        }
        else if (POLICY_PAN_FLAG == panelFlag)
        {
            return m_iPolicyMgrPanelRegisterID;
        }
        return -1;
    }

    /**
     * 函数描述:判断是否只有软件档案/日志面板
     * 性质:可访问的方法
     * @return 只有软件档案/日志面板返回true，否则返回false
     */
    public boolean isOnlyOpenSAMorLogPanel()
    {
        // A null or empty list returns false, so having no open panels does not count as having
        // only the SAM or log panels open.
        if (null != m_openedPanelVec && m_openedPanelVec.size() != 0)
        {
            boolean isOnlyOpenSAMorLogPanel = false;
            // The first name that is neither SoftwareInfoPanel nor LogInfoPanel returns false at
            // once. For example, [LogInfoPanel, SoftwareInfoPanel] gives true, while
            // [LogInfoPanel, DevicePanel] returns false on the second entry.
            for (String strPanelName : m_openedPanelVec)
            {
                if (strPanelName.equals("SoftwareInfoPanel")
                    || strPanelName.equals("LogInfoPanel"))
                {
                    isOnlyOpenSAMorLogPanel = true;
                }
                else
                {
                    return false;
                }
            }
            return isOnlyOpenSAMorLogPanel;
        }
        return false;
    }

    /**
     * 函数描述:检查文件传输协议
     * 性质:可访问的方法
     */
    public void checkXFTPStatus()
    {
        // The flag is cleared before the thread starts, so the status is not checked again on this
        // instance even if the check itself fails.
        if (m_isCheckXFTPStatus)
        {
            m_isCheckXFTPStatus = false;
            // The helper call runs on its own thread, so the caller is not blocked while the
            // protocol status is initialised.
            Thread oProtocolThread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // 检查协议状态
                    oManagerHelper.initSystemProtocolStatus();
                }
            });
            oProtocolThread.start();
        }
    }

    public WindowManager getWindowManager()
    {
        return moWindowManager;
    }

    /**
     * 函数描述:关闭域内网元面板
     * 性质:可访问的方法
     */
    protected void closeAllOpenedPanel()
    {
        // Each registered window is closed on its own. A failed close only writes a trace and the
        // method moves on. isCloseSucc holds only the latest result and is not returned.
        boolean isCloseSucc = true;
        // IDs below 0, including the initial -1, mean the panel was never registered, so that
        // panel is skipped.
        if (0 <= miDevOprPanelRegisteID)
        {
            isCloseSucc = moWindowManager.closeWindow(miDevOprPanelRegisteID);
            if (!isCloseSucc)
            {
                DCDebugTracer.trace("DC close failed ,miDevOprPanelRegisteID="
                    + miDevOprPanelRegisteID);
            }
        }
        if (0 <= miTaskMgrPanelRegisteID)
        {
            isCloseSucc = moWindowManager.closeWindow(miTaskMgrPanelRegisteID);
            if (!isCloseSucc)
            {
                DCDebugTracer.trace("DC close failed ,m_iTaskMgrPanelRegisteID="
                    + miTaskMgrPanelRegisteID);
            }
        }
        if (0 <= m_iLogInfoPanelRegisteID)
        {
            isCloseSucc = moWindowManager.closeWindow(m_iLogInfoPanelRegisteID);
            if (!isCloseSucc)
            {
                DCDebugTracer.trace("DC close failed ,m_iLogInfoPanelRegisteID="
                    + m_iLogInfoPanelRegisteID);
            }
        }
        if (0 <= m_iSoftwareArchMgrPanelRegisteID)
        {
            isCloseSucc = moWindowManager.closeWindow(m_iSoftwareArchMgrPanelRegisteID);
            if (!isCloseSucc)
            {
                DCDebugTracer.trace("DC close failed ,m_iSoftwareArchMgrPanelRegisteID="
                    + m_iSoftwareArchMgrPanelRegisteID);
            }
        }
        // The board-level upgrade frames, the TL1 panel and the NE license and log panels are
        // closed here too, even though isHaveMainPanel and getPanelRegisteID do not cover them.
        if (0 <= m_iBoardLevelSoftwareUpgradePanelRegisteID)
        {
            isCloseSucc = moWindowManager.closeWindow(m_iBoardLevelSoftwareUpgradePanelRegisteID);
            if (!isCloseSucc)
            {
                DCDebugTracer.trace("DC close failed ,m_iBoardLevelSoftwareUpgradePanelRegisteID="
                    + m_iBoardLevelSoftwareUpgradePanelRegisteID);
            }
        }
        if (0 <= m_iBoardLevelPatchUpgradePanelRegisteID)
        {
            isCloseSucc = moWindowManager.closeWindow(m_iBoardLevelPatchUpgradePanelRegisteID);
            if (!isCloseSucc)
            {
                DCDebugTracer.trace("DC close failed ,m_iBoardLevelPatchUpgradePanelRegisteID="
                    + m_iBoardLevelPatchUpgradePanelRegisteID);
            }
        }
        if (0 <= m_iTL1CommandPanelRegisterID)
        {
            isCloseSucc = moWindowManager.closeWindow(m_iTL1CommandPanelRegisterID);
            if (!isCloseSucc)
            {
                DCDebugTracer.trace("DC close failed ,m_iTL1CommandPanelRegisterID="
                    + m_iTL1CommandPanelRegisterID);
            }
        }
        if (0 <= m_iNELicenseInfoPanelRegisteID)
        {
            isCloseSucc = moWindowManager.closeWindow(m_iNELicenseInfoPanelRegisteID);
            if (!isCloseSucc)
            {
                DCDebugTracer.trace("DC close failed ,m_iNELicenseInfoPanelRegisteID="
                    + m_iNELicenseInfoPanelRegisteID);
            }
        }
        if (0 <= m_iNELogInfoPanelRegisteID)
        {
            isCloseSucc = moWindowManager.closeWindow(m_iNELogInfoPanelRegisteID);
            if (!isCloseSucc)
            {
                DCDebugTracer.trace("DC close failed ,m_iNELogInfoPanelRegisteID="
                    + m_iNELogInfoPanelRegisteID);
            }
        }
        // The policy panel is closed last. This method leaves every ID field and panel reference
        // unchanged after closing.
        if (0 <= m_iPolicyMgrPanelRegisterID)
        {
            isCloseSucc = moWindowManager.closeWindow(m_iPolicyMgrPanelRegisterID);
            if (!isCloseSucc)
            {
                DCDebugTracer.trace("DC close failed ,m_iPolicyMgrPanelRegisterID="
                    + m_iPolicyMgrPanelRegisterID);
            }
        }
    }
}
