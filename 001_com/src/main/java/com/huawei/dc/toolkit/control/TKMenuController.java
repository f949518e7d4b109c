/*
 * Finds or builds the toolkit's five menu items and sets whether each is enabled from user
 * privileges. initTkMenu is the only method that fills the Component fields. It first makes sure a
 * shared Toolkit4T2kInterface exists. It then either builds three menu groups through MenuManager
 * (single-client mode) or reads the items from the data center menu (otherwise), and finally runs
 * the five enable methods. The enable methods are public and act on whatever initTkMenu cached.
 */
package com.huawei.dc.toolkit.control;

import com.huawei.dc.common.dcmodule.DataCenterModuleForAppModule;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.dcmodule.MenuControl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.beldatra.iview.commstyle.commandmng.CommandManager;
import com.beldatra.iview.commstyle.commini.Menu;
import com.beldatra.iview.framework.menumanagement.MenuManager;

import java.awt.Component;

public class TKMenuController {

    /**
     * Relative prefix joined with N2000Menu to name the menu definition that is loaded in non-app
     * style.
     */
    private static final String STYLE_CONF_DC_DIR = "conf/dc/";

    /**
     * Both managers are set by initTkMenu before any builder runs; the standalone builders use
     * both, the U2000 lookup only the module manager.
     */
    private MenuManager m_oMenuManager = null;

    private DataCenterModuleManager m_oDCModuleManager = null;

    /**
     * 下装软件菜单
     */
    private Component m_oLoadBoardSWMenuItem = null;

    /**
     * 下装补丁菜单
     */
    private Component m_oLoadBoardPatchMenuItem = null;

    /**
     * TL1命令行终端菜单
     */
    private Component m_oTL1CommandMenuItem = null;

    /**
     * 管理License菜单
     */
    private Component m_oLicenseMenu = null;

    /**
     * 备份单板日志菜单
     */
    private Component m_oLogMenu = null;

    public void initTkMenu(MenuManager oMenuManager, DataCenterModuleManager oDCModuleManager,
            MenuControl oMenuControl) {
        // Installs a new TEToolkitDataAdapter only when none is registered, so an instance already
        // set by TEToolkitModule is kept.
        if (null == Toolkit4T2kInterfaceMgr.getInstance()) {
            Toolkit4T2kInterfaceMgr.setInstance(new TEToolkitDataAdapter());
        }
        this.m_oMenuManager = oMenuManager;
        this.m_oDCModuleManager = oDCModuleManager;
        // Always true here, so the enabled state of each item below depends only on the privilege
        // flag read from oMenuControl.
        boolean bContainsT2000Device = true; 
        if (DCFrameWorkUtil.getIsSingleClient()) {
            // In single-client mode only domain 4 gets toolkit menus; for any other domain the
            // method returns before building menus or applying privileges, and all five item
            // fields stay null.
            if (StandAloneDomainInfo.getInstance().getSelectedDomain() != 4) {
                return;
            }
            initTKMenuForStandalone();
        } else {
            initTkMenuForU2000();
        }
        enableLoadBoadSwMenu(bContainsT2000Device, oMenuControl.isHasLoadBoardSWPrivilege());
        enableLoadBoardPatch(bContainsT2000Device, oMenuControl.isHasLoadBoardPatchPrivilege());
        enableLicenseMenu(bContainsT2000Device, oMenuControl.isHasTKLicensePrivilege());
        enableLogMenu(bContainsT2000Device, oMenuControl.isHasTKLogPrivilege());
        enableTL1CommandMenu(bContainsT2000Device, oMenuControl.isHasTL1CommandPrivilege());
    }

    /**
     * The group is added and registered with CommandManager before its items are fetched by group,
     * menu and item key; in app style nothing is loaded from conf/dc here.
     */
    private void initTkBoardMenu() {
        if (!DataCenterModuleForAppModule.getInstance().isAppStyle()) {
            this.m_oMenuManager.loadDynamicMenus(STYLE_CONF_DC_DIR + "N2000Menu", "boardSWMenu");
        }
        m_oMenuManager.addMenu("boardSWMenu", "boardSoftManage");
        Menu m_oBoardManageMenu = m_oMenuManager.getMenu("boardSWMenu", "boardSoftManage");
        // The module manager passed here is the one initTkMenu stored before calling this builder.
        CommandManager.getInstance().addJMenu(m_oBoardManageMenu, m_oDCModuleManager);
        m_oLoadBoardSWMenuItem = m_oMenuManager.getMenuItem("boardSWMenu", "boardSoftManage", "loadBoardSoft");
        m_oLoadBoardPatchMenuItem = m_oMenuManager.getMenuItem("boardSWMenu", "boardSoftManage", "loadBoardPatch");
        m_oTL1CommandMenuItem = m_oMenuManager.getMenuItem("boardSWMenu", "boardSoftManage", "showTL1Frame");

    }

    /**
     * Same steps as initTkBoardMenu for the license group, caching one item.
     */
    private void initTkLicenseMenu() {
        if (!DataCenterModuleForAppModule.getInstance().isAppStyle()) {
            this.m_oMenuManager.loadDynamicMenus(STYLE_CONF_DC_DIR + "N2000Menu", "tkLicenseMenu");
        }
        m_oMenuManager.addMenu("tkLicenseMenu", "tkLicenseManage");
        Menu m_oBoardManageMenu = m_oMenuManager.getMenu("tkLicenseMenu", "tkLicenseManage");
        CommandManager.getInstance().addJMenu(m_oBoardManageMenu, m_oDCModuleManager);
        m_oLicenseMenu = m_oMenuManager.getMenuItem("tkLicenseMenu", "tkLicenseManage", "tkLicense");
    }

    /**
     * Same steps for the log group; the item key tkBacupLog is spelled as in the U2000 lookup.
     */
    private void initTkLogMenu() {
        if (!DataCenterModuleForAppModule.getInstance().isAppStyle()) {
            this.m_oMenuManager.loadDynamicMenus(STYLE_CONF_DC_DIR + "N2000Menu", "tkLogMenu");
        }
        m_oMenuManager.addMenu("tkLogMenu", "tkLogManage");
        Menu m_oLodManageMenu = m_oMenuManager.getMenu("tkLogMenu", "tkLogManage");
        CommandManager.getInstance().addJMenu(m_oLodManageMenu, m_oDCModuleManager);
        m_oLogMenu = m_oMenuManager.getMenuItem("tkLogMenu", "tkLogManage", "tkBacupLog");
    }

    /**
     * U2000的下装菜单
     */
    private void initTkMenuForU2000() {
        // Uses the same five item keys as the standalone builders, but looks them all up in the
        // one data center menu.
        Menu oDatacenterMenu = m_oDCModuleManager.getDataCenterMenu();
        m_oLoadBoardSWMenuItem = oDatacenterMenu.getMenuItem("loadBoardSoft");
        m_oLoadBoardPatchMenuItem = oDatacenterMenu.getMenuItem("loadBoardPatch");
        m_oTL1CommandMenuItem = oDatacenterMenu.getMenuItem("showTL1Frame");
        m_oLicenseMenu = oDatacenterMenu.getMenuItem("tkLicense");
        m_oLogMenu = oDatacenterMenu.getMenuItem("tkBacupLog");
    }

    /**
     * 单机版的下装菜单
     */
    private void initTKMenuForStandalone() {
        initTkBoardMenu();
        initTkLicenseMenu();
        initTkLogMenu();
    }

    /**
     * Each enable method ANDs its two flags and passes its own fixed code to MenuUtil; e.g. flags
     * true and false disable the item.
     */
    public void enableLoadBoadSwMenu(boolean bContainsT2000Device, boolean hasUserOperationPrivilege) {
        MenuUtil.enableMenuItem(m_oLoadBoardSWMenuItem,
                bContainsT2000Device && hasUserOperationPrivilege,
                44019);
    }

    public void enableLoadBoardPatch(boolean bContainsT2000Device, boolean hasUserOperationPrivilege) {
        MenuUtil.enableMenuItem(m_oLoadBoardPatchMenuItem,
                bContainsT2000Device && hasUserOperationPrivilege,
                44020);
    }

    public void enableTL1CommandMenu(boolean bContainsT2000Device, boolean hasUserOperationPrivilege) {
        MenuUtil.enableMenuItem(m_oTL1CommandMenuItem,
                bContainsT2000Device && hasUserOperationPrivilege,
                44045);
    }

    public void enableLicenseMenu(boolean bContainsT2000Device, boolean hasUserOperationPrivilege) {
        MenuUtil.enableMenuItem(m_oLicenseMenu,
                bContainsT2000Device && hasUserOperationPrivilege,
                44021);
    }

    public void enableLogMenu(boolean bContainsT2000Device, boolean hasUserOperationPrivilege) {
        MenuUtil.enableMenuItem(m_oLogMenu,
                bContainsT2000Device && hasUserOperationPrivilege,
                44022);
    }

}
