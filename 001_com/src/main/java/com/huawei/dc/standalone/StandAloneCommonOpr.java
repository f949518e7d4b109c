/*
 * Holds process-wide standalone helpers behind one lazily created instance. It keeps a cached,
 * sorted list of supported device type names, offers a subset for offline tasks depending on the
 * selected domain, builds header text, switches menu visibility per domain, and hands out agent
 * and device IDs. The device counter is seeded from StandAloneDomainInfo when the instance is
 * first created, so the seed reflects whatever domain is selected at that moment. Loading master
 * data raises both counters through the setMax methods, and new IDs generated afterward go above
 * those values.
 */
package com.huawei.dc.standalone;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.beldatra.iview.commstyle.commini.Menu;
import com.beldatra.iview.commstyle.commini.MenuItem;
import com.beldatra.iview.framework.menumanagement.MenuManager;

import java.util.Collections;
import java.util.Vector;

public class StandAloneCommonOpr {

    /**
     * Template for getHeaderEndWithStar; the literal REPLACE is swapped for the caller's text,
     * which is then followed by a red asterisk.
     */
    private String m_strStyle = "<html>REPLACE<a color='red'>*</a></html>";
    /**
     * Cache of supported type names; an empty array means it is not loaded yet, so
     * getSupportedDevTypes retries the lookup until it gets a non-empty result.
     */
    private String[] m_strDevTypes = new String[0];

    /**
     * Highest agent and device IDs seen or issued; the next generated ID is one above the current
     * value.
     */
    private int m_iMaxAgentID = 0;
    private int m_iMaxDevID = 0;

    // 初始化设备ID
    private StandAloneCommonOpr() {
        // Seeds the device counter with the selected domain's range start, e.g. domain 2 gives
        // 2000000, so the first generateDevID returns 2000001; a later domain change does not
        // reset it.
        m_iMaxDevID = StandAloneDomainInfo.getInstance().getInitializationDevId();
    }

    /**
     * Synchronized lazy creation, so concurrent first callers share one instance.
     */
    public synchronized static StandAloneCommonOpr getInstance() {
        if (null == m_instance) {
            m_instance = new StandAloneCommonOpr();
        }
        return m_instance;
    }

    /*
     * 获取设备的支持信息
     */
    public String[] getSupportedDevTypes() {

        // Loads only while the cache is empty; once filled, later changes to the device type list
        // are not picked up.
        if (0 >= m_strDevTypes.length) {
            DeviceTypeInfo[] oSupportedDevTypes = DeviceInfoManagerImpl.getInstance().getDeviceTypes();
            if ((null != oSupportedDevTypes) && (0 < oSupportedDevTypes.length)) {
                int iDevTypesCount = oSupportedDevTypes.length;

                Vector<String> tmpStrVec = new Vector<String>();

                // Keeps the first occurrence of each type name, since several type entries may
                // share a name.
                for (int i = 0; i < iDevTypesCount; i++) {
                    if (!tmpStrVec.contains(oSupportedDevTypes[i].getDevTypeName())) {
                        tmpStrVec.add(oSupportedDevTypes[i].getDevTypeName());
                    }
                }

                // Re.sort and re.set the supported device types!
                Collections.sort(tmpStrVec);
                // Inserted after sorting so the unknown type always comes first, e.g. names B, A,
                // B yield UNKNOW_TYPE, A, B.
                tmpStrVec.add(0, DCConstants.UNKNOW_TYPE);
                m_strDevTypes = tmpStrVec.toArray(new String[0]);
            }
        }
        return m_strDevTypes;
    }

    /*
     * 获取离线作业支持的设备信息
     */
    public String[] getSupportedOffLineDevTypes(int iTaskTypeId) {
        String[] strDevTypes = new String[0];
        // Domain 2 returns the cache as it is without loading it, so the result is empty unless
        // getSupportedDevTypes has already run. Domain 4 loads on demand, but only for task types
        // 4 and 2. Every other domain or task type yields an empty array. In the non-empty cases,
        // the cached array itself is returned.
        if (2 == StandAloneDomainInfo.getInstance().getSelectedDomain()) {
            strDevTypes = m_strDevTypes;
        } else if (4 == StandAloneDomainInfo.getInstance().getSelectedDomain()) {
            if (0 == m_strDevTypes.length) {
                m_strDevTypes = this.getSupportedDevTypes();
            }
            // 仅任务类型4和2支持
            if (4 == iTaskTypeId
                    || 2 == iTaskTypeId) {

                strDevTypes = m_strDevTypes;
            }
        } else {
            DCDebugTracer.trace("not support offline");
        }
        return strDevTypes;
    }

    /**
     * Because replaceAll treats str as a regex replacement, a dollar sign or backslash in it is
     * read as a group reference or escape rather than copied literally; e.g. Name yields the HTML
     * fragment with Name followed by the red asterisk.
     */
    public String getHeaderEndWithStar(String str) {
        return m_strStyle.replaceAll("REPLACE", str);
    }

    /**
     * Refreshes the menus for whichever domain is currently selected.
     */
    public void updateMainMenu() {
        int iDomain = StandAloneDomainInfo.getInstance().getSelectedDomain();
        updateMainMenu(iDomain);
    }

    /**
     * 更新主菜单
     */
    public void updateMainMenu(int iDomain) {
        // First hides a baseline set of items, then shows the ones the given domain uses, so
        // repeated calls for different domains reset those items; items outside the baseline keep
        // whatever state an earlier call left them in.
        MenuManager oMenuManager = DCFrameWorkUtil.getDCMenuManager();

        // "System"菜单
        Menu oSystemMenu = oMenuManager.getMenu("mainMenu", "SystemMenu");
        // "设备管理"菜单
        Menu oNeMenu = oMenuManager.getMenu("neManageMenu", "neManage");

        // 设备管理有关主菜单的初始化状态
        MenuUtil.visibleMenuItem(oSystemMenu, "Compare", false);
        MenuUtil.visibleMenuItem(oNeMenu, "AddNewProxyNode", false);
        MenuUtil.visibleMenuItem(oNeMenu, "Seperator1", false);
        MenuUtil.visibleMenuItem(oNeMenu, "SearchDevice", false);

        // "导入设备"菜单初始化状态
        MenuUtil.visibleMenuItem(oNeMenu, "ImportDevices", false);
        // 导出导入模版,检查项模版菜单默认不可见
        MenuUtil.visibleMenuItem(oNeMenu, "ExportDevicesTemplate", false);
        MenuUtil.visibleMenuItem(oNeMenu, "ExportCheckItemTemp", false);

        // 导入neType文件菜单初始化状态
        MenuUtil.visibleMenuItem(oSystemMenu, "ImportNeTypeFile", false);

        if (2 == iDomain) {

            // 设置为可用
            MenuUtil.visibleMenuItem(oSystemMenu, "Compare", true);
            MenuUtil.visibleMenuItem(oSystemMenu, "DeviceAccessProtocol", false);
            MenuUtil.visibleMenuItem(oSystemMenu, "SecuritySeparator1000-600",
                    false);

            // "设备管理"菜单设置
            MenuUtil.visibleMenuItem(oNeMenu, "AddNewProxyNode", true);
            MenuUtil.visibleMenuItem(oNeMenu, "Seperator1", true);

            // 隐藏"修改设备"菜单项,显示"导入设备"菜单项
            MenuUtil.visibleMenuItem(oNeMenu, "ModifyDevice", false);
            MenuUtil.visibleMenuItem(oNeMenu, "ImportDevices", true);
            // 显示"导出导入模板"菜单项
            MenuUtil.visibleMenuItem(oNeMenu, "ExportDevicesTemplate", true);

            // 显示"导出检查项模版"菜单项

            MenuUtil.visibleMenuItem(oNeMenu, "ExportCheckItemTemp", true);

            // Relabels the add item from a resource string; this is skipped if the menu has no
            // such item.
            MenuItem oAddDevice = (MenuItem) oNeMenu.getMenuItem("AddDevices");
            if (null != oAddDevice) {
                oAddDevice.setText(ResourceManager.getInstance()
                        .getResString("ADD_DEVICE_INSERT_NEW_MENU_TEXT"));
            }
        } else if (1 == iDomain) {

            MenuUtil.visibleMenuItem(oSystemMenu, "SecuritySeparator1000-600",
                    false);
        } else if (3 == iDomain) {
            // 离线作业新增的时候如果有菜单改变的时候需要关注
            MenuUtil.enableMenuItem(oSystemMenu, "Import License File", true);
            MenuUtil.visibleMenuItem(oSystemMenu, "Import License File", true);
            MenuUtil.visibleMenuItem(oSystemMenu, "ImportNeTypeFile", true);
            MenuUtil.visibleMenuItem(oSystemMenu, "TelnetTerminal", true);
        } else {
            // 显示"搜索设备"菜单项
            MenuUtil.visibleMenuItem(oNeMenu, "SearchDevice", true);
            // Like every line in this branch, runs for domain 4 and for any value other than 1, 2
            // or 3, such as 0.
            MenuUtil.visibleMenuItem(oSystemMenu, "DeviceAccessProtocol", false);
            // 设置版本工具菜单可见
            oMenuManager.getMenu("boardSWMenu", "boardSoftManage").setVisible(true);
            // 设置许可证菜单可见
            oMenuManager.getMenu("tkLicenseMenu", "tkLicenseManage").setVisible(true);
            // 设置Log菜单可见
            oMenuManager.getMenu("tkLogMenu", "tkLogManage").setVisible(true);
        }
        if ((2 == iDomain)) {
            // 域2时此菜单可见
            MenuUtil.visibleMenuItem(oSystemMenu, "TelnetTerminal", true);
        } else {
            // 其他域此菜单不可见
            MenuUtil.visibleMenuItem(oSystemMenu, "TelnetTerminal", false);
        }

    }

    /**
     * Set once by getInstance.
     */
    private static StandAloneCommonOpr m_instance = null;

    /**
     * 设置当前最大AgentID，用于加载主数据时
     */
    public synchronized void setMaxAgentID(int iMaxAgentID) {
        // Only ever raises the counter, so whatever order the data loads in, IDs generated
        // afterward exceed every value passed in.
        if (iMaxAgentID > m_iMaxAgentID) {
            this.m_iMaxAgentID = iMaxAgentID;
        }
    }

    /**
     * 分配AgentID
     */
    public synchronized int generateAgentID() {
        // Pre-increment under the lock returns the new maximum, so concurrent callers get distinct
        // IDs; with no data loaded, the first agent ID is 1.
        return ++m_iMaxAgentID;
    }

    /**
     * 设置当前最大DevID，用于加载主数据时
     */
    public synchronized void setMaxDevID(int iMaxDevID) {
        // Same raise-only rule as setMaxAgentID; a value below the domain seed is ignored.
        if (iMaxDevID > m_iMaxDevID) {
            this.m_iMaxDevID = iMaxDevID;
        }
    }

    /**
     * 分配DevID
     */
    public synchronized int generateDevID() {
        // Returns the next device ID above the current maximum, e.g. 2000005 becomes 2000006.
        return ++m_iMaxDevID;
    }
}
