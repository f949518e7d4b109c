/*
 * Keeps the network domain chosen for the standalone client and a show flag, both persisted in a
 * properties file in the style directory. The single lazily created instance loads that file on
 * construction when the DCLoginMode system property is absent or 0. Selecting a domain also fixes
 * the start of the device ID range, which StandAloneCommonOpr reads once to seed its device
 * counter, and it refreshes the license menu.
 */
package com.huawei.dc.standalone;

import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.IOStreamClose;
import com.beldatra.iview.commstyle.commini.Menu;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.framework.modulemanagement.ModuleManagementException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class StandAloneDomainInfo {
    /**
     * These defaults stay in force when no selection file is loaded: domain 4 and show true.
     */
    private int m_iCurrentSelectedDomain = 4;

    private static StandAloneDomainInfo m_instance = null;

    private boolean m_isShow = true;

    /**
     * Switch1的设备idfixedID range:1000000-1999999
     */
    private final static int SWITCH1_INITIALIZATION_DEV_ID = 1000000;

    /**
     * Router的设备idfixedID range:2000000-2999999
     */
    private final static int ROUTER_INITIALIZATION_DEV_ID = 2000000;

    /**
     * Bms的设备idfixedID range:3000000-3999999
     */
    private final static int BMS_INITIALIZATION_DEV_ID = 3000000;

    /**
     * T2000的设备idfixedID range:4000000-max
     */
    private final static int T2000_INITIALIZATION_DEV_ID = 4000000;

    /**
     * Start of the device ID range for the selected domain; only setSelectedDomain updates it.
     */
    private int m_iInitializationDevId = ROUTER_INITIALIZATION_DEV_ID;

    private StandAloneDomainInfo() {
        // 如果是单体模式,则初始化登陆选择的相关信息,
        String sLoginMode = System.getProperty("DCLoginMode", "0");
        DCDebugTracer.trace("The DCLoginMode =" + sLoginMode);
        // Any other login mode value skips the file and keeps the defaults.
        if ("0".equals(sLoginMode)) {
            initSelectionInfo();
        }
    }

    /**
     * Synchronized lazy creation; the first call may read the selection file and touch the menus.
     */
    public synchronized static StandAloneDomainInfo getInstance() {
        if (null == m_instance) {
            m_instance = new StandAloneDomainInfo();
        }

        return m_instance;
    }

    public void setSelectedDomain(int iDomain) {
        m_iCurrentSelectedDomain = iDomain;

        // Each known domain from 1 to 4 maps to its own range start one million apart; any other
        // value falls back to the domain 4 start, e.g. domain 7 gives 4000000.
        switch (iDomain) {
            case 1:
                m_iInitializationDevId = SWITCH1_INITIALIZATION_DEV_ID;
                break;
            case 2:
                m_iInitializationDevId = ROUTER_INITIALIZATION_DEV_ID;
                break;
            case 3:
                m_iInitializationDevId = BMS_INITIALIZATION_DEV_ID;
                break;

            case 4:
                m_iInitializationDevId = T2000_INITIALIZATION_DEV_ID;
                break;

            default:
                // 缺省情况下将devid的初始化值
                m_iInitializationDevId = T2000_INITIALIZATION_DEV_ID;
                break;
        }
        // 刷新许可证菜单，如果不是域3则重新使其可见
        nelicMenuReInit();
    }

    /**
     * Makes the neLicenseManage item visible in any domain except 3, and leaves it as it is in
     * domain 3. It returns quietly when the module or menu manager is unavailable, and traces a
     * ModuleManagementException instead of propagating it.
     */
    public void nelicMenuReInit() {
        try {
            if (null == DCFrameWorkUtil.getDCModuleManager()) {
                return;
            }
            MenuManager oMenuManager = (MenuManager) DCFrameWorkUtil.getDCModuleManager()
                    .getModule("mainmenumanager");
            if (null == oMenuManager) {
                return;
            }
            // 许可证菜单
            Menu m_oneLicenseMenu = oMenuManager.getMenu("mainMenu",
                    "neLicense");
            if (3 != m_iCurrentSelectedDomain) {
                if ((null != m_oneLicenseMenu)
                        && (null != m_oneLicenseMenu
                                .getMenuItem("neLicenseManage"))) {
                    m_oneLicenseMenu.getMenuItem("neLicenseManage")
                            .setVisible(true);

                }
            }
        } catch (ModuleManagementException e) {
            DCDebugTracer.trace(e);
        }
    }

    public int getSelectedDomain() {
        return m_iCurrentSelectedDomain;
    }

    public boolean getIsShow() {
        return m_isShow;
    }

    /**
     * Changes the domain and flag in memory only; recordSelectionInfo is what writes them to the
     * file.
     */
    public void updateSelectInfo(int iDomain, boolean isShow) {
        setSelectedDomain(iDomain);
        m_isShow = isShow;
    }

    /**
     * Read once by the StandAloneCommonOpr constructor, so a change after that instance exists
     * does not move its counter.
     */
    public int getInitializationDevId() {
        return m_iInitializationDevId;
    }

    private void initSelectionInfo() {
        // Concatenated without a separator, so the style directory string must already end in one.
        String strFileName = ConfigurationInfo.getInstance().getStyleDirectory()
                + StandAloneDCConstants.SELECT_INFO_FOR_LOGIN_FILE_NAME;
        FileInputStream oFileInputStream = null;

        try {

            oFileInputStream = new FileInputStream(strFileName);

            Properties properties = new Properties();

            properties.load(oFileInputStream);

            // A missing or non-numeric domain entry throws here, and the catch below then keeps
            // the earlier domain and flag.
            int iDomain = (Integer.valueOf(properties.getProperty(StandAloneDCConstants.SELECT_DOMAIN_INFO)))
                    .intValue();
            setSelectedDomain(iDomain); // 记住选择结果

            String strIsShow = properties.getProperty(StandAloneDCConstants.IS_SHOW);
            // The comparison ignores case, so YES also counts, while a missing IS_SHOW entry turns
            // the flag off; e.g. domain 3 with IS_SHOW=Yes gives domain 3, range start 3000000 and
            // show true.
            if ("yes".equalsIgnoreCase(strIsShow)) {
                m_isShow = true;
            } else {
                m_isShow = false;
            }
        } catch (Exception e) {
            DCDebugTracer.trace("initSelectionInfo : " + strFileName);
            DCDebugTracer.trace(e);
        } finally {
            IOStreamClose.close(oFileInputStream);
        }
    }

    /**
     * Overwrites the file with both values and returns true when the write succeeds, false after
     * any exception. It does not change the in-memory domain, and m_isShow changes only after a
     * successful store.
     */
    public boolean recordSelectionInfo(int iDomain, boolean isShow) {
        boolean isThrowException = true;
        Properties properties = new Properties();
        properties.setProperty(StandAloneDCConstants.SELECT_DOMAIN_INFO, String.valueOf(iDomain));
        if (isShow) {
            properties.setProperty(StandAloneDCConstants.IS_SHOW, "yes");
        } else {
            properties.setProperty(StandAloneDCConstants.IS_SHOW, "no");
        }

        String strFileName = ConfigurationInfo.getInstance().getStyleDirectory()
                + StandAloneDCConstants.SELECT_INFO_FOR_LOGIN_FILE_NAME;
        FileOutputStream fout = null;

        try {
            fout = new FileOutputStream(strFileName);
            // Properties.store writes the given header and a timestamp comment line before the
            // entries.
            properties.store(fout, "this is for select info.");

            m_isShow = isShow;
        } catch (Exception e) {
            DCDebugTracer.trace(e);
            DCDebugTracer.trace("recordSelectionInfo : " + strFileName);
            isThrowException = false;
        } finally {
            IOStreamClose.close(fout);
        }

        return isThrowException;
    }
}
