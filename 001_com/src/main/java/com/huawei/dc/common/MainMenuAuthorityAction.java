/*
 * Decides whether main-menu items and favourite buttons are enabled and visible, keyed by the menu
 * id of the source returned by getSource. isActionEnabled refills m_oRightMap from user privilege
 * checks on every call and returns false for any id with no entry. isActionVisible first records
 * hidden items in m_oIsVisibleMap based on plugin mode, deployed subsystems and the portal
 * component state. It then returns true for any id with no entry. The map keys are the same
 * strings as the MenuItems ids, such as "OnlineBoardUpgrade".
 */
package com.huawei.dc.common;

import com.huawei.dc.common.dcmodule.DataCenterModuleForAppModule;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.u2000.framework.adaptive.AdaptiveUtil;
import com.beldatra.iview.commstyle.commandmng.authority.AuthorityAction;
import com.beldatra.iview.commstyle.commini.MenuItem;
import com.beldatra.iview.framework.applicationfavourites.FavouriteButton;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * MainMenuAuthorityAction
 *  
 */
public class MainMenuAuthorityAction extends AuthorityAction
{
    
    private static final long serialVersionUID = -3243440901358546776L;

    /**
     * Maps each menu id to its enabled state. Only checkUserPrivileges fills it, and an id missing
     * from it counts as disabled.
     */
    private Map<String, Boolean> m_oRightMap;
    
    /**
     * Maps each menu id to its visibility. Only false is ever written, because mainMenuVisable's
     * sole caller passes false, and no entry is removed. So an item once hidden stays hidden for
     * the life of this instance.
     */
    private Map<String, Boolean> m_oIsVisibleMap;
    
    /**
     * Set true at the end of checkUserPrivileges, and only when the single-client early return was
     * not taken.
     */
    private boolean  m_isFinishCheckRight = false;
    /**
     * Set true at the start of verifyPluginModeMenu, before the plugin-mode check, so it is true
     * even when nothing was hidden.
     */
    private boolean  m_isFinishVerifyPlugin = false;
    /**
     * sub system
     */
    private static final String TRANS_COMMON = "trans_common";
    /**
     * ACCESS and NEMGR_ROUTER must both be deployed for the MXU policy menu to stay visible; see
     * verifyPluginModeMenu.
     */
    private static final String ACCESS = "access";
    private static final String NEMGR_ROUTER = "nemgr_router";
    public MainMenuAuthorityAction()
    {
        DCDebugTracer.trace("DC::MainMenuAuthorityAction");
        m_oRightMap = new HashMap<String, Boolean>();
        m_oIsVisibleMap = new HashMap<String, Boolean>();
    }
    
    /**
     * Outside plugin mode nothing is hidden here. In plugin mode, the transmission items are
     * hidden unless TRANS_COMMON is deployed, and MXUPolicy is hidden unless both ACCESS and
     * NEMGR_ROUTER are deployed.
     */
    private void verifyPluginModeMenu()
    {
        m_isFinishVerifyPlugin = true;
        DCDebugTracer.trace("MainMenuAuthorityAction#verifyPluginModeMenu start");
        if (!DCFrameWorkUtil.isPluginMode())
        {
            DCDebugTracer.trace("MainMenuAuthorityAction#verifyPluginModeMenu end..");
            return;
        }
        
        //transmission A+D
        if (!AdaptiveUtil.isSubsystemDeployed(TRANS_COMMON))
        {
            m_oIsVisibleMap.put("OnlineBoardUpgrade", false);
            m_oIsVisibleMap.put("loadBoardSoft", false);
            m_oIsVisibleMap.put("loadBoardPatch", false);
            m_oIsVisibleMap.put("tkLicense", false);
            m_oIsVisibleMap.put("tkBacupLog", false);
            m_oIsVisibleMap.put("showTL1Frame", false);
        }
        //MXU A+D
        if (!AdaptiveUtil.isSubsystemDeployed(ACCESS) || !AdaptiveUtil.isSubsystemDeployed(NEMGR_ROUTER))
        {
            // For example, with ACCESS deployed but NEMGR_ROUTER not, the condition is true, so
            // MXUPolicy is stored as false and isActionVisible returns false for it.
            m_oIsVisibleMap.put("MXUPolicy", false);
        }
        DCDebugTracer.trace("MainMenuAuthorityAction#verifyPluginModeMenu end..");
    }
    
    /**
     * verifyPluginModeMenuInPortal
     */
    private void verifyPluginModeMenuInPortal()
    {
        // When isComponentDisable reports true for "dc" with argument 1, all fifteen ids written
        // by mainMenuVisable are marked hidden.
        if (DataCenterModuleForAppModule.getInstance().isComponentDisable("dc",
                1))
        {
            DCDebugTracer.trace("MainMenuAuthorityAction#verifyPluginModeMenuInPortal Start");
            //hide the portal menu
            mainMenuVisable(false);
            DCDebugTracer.trace("MainMenuAuthorityAction#verifyPluginModeMenuInPortal end");
        }        
    }
   
    
    /**
     * Writes the same visibility for every listed id. The keys must match the menu ids exactly,
     * including "Import License File" with its spaces.
     */
    private void mainMenuVisable(boolean isVisible)
    {
        m_oIsVisibleMap.put("DeviceOperation", isVisible);
        m_oIsVisibleMap.put("TaskManagement",  isVisible);
        m_oIsVisibleMap.put("SoftwareArchiveManagement",  isVisible);
        m_oIsVisibleMap.put("BackupPolicyManagement",  isVisible);
        m_oIsVisibleMap.put("OnlineBoardUpgrade",  isVisible);
        m_oIsVisibleMap.put("browseLog",  isVisible);
        m_oIsVisibleMap.put("MXUPolicy",  isVisible);
        m_oIsVisibleMap.put("SystemSetting",  isVisible);
        m_oIsVisibleMap.put("Import License File",  isVisible);
        m_oIsVisibleMap.put("loadBoardSoft",  isVisible);
        m_oIsVisibleMap.put("loadBoardPatch",  isVisible);
        m_oIsVisibleMap.put("tkLicense",  isVisible);
        m_oIsVisibleMap.put("tkBacupLog",  isVisible);
        m_oIsVisibleMap.put("showTL1Frame",  isVisible);
        m_oIsVisibleMap.put("serviceManagement",  isVisible);
    }
    /**
     * Function checkUserPrivileges will give user based previleges
     * 
     * 
     */
    private void checkUserPrivileges()
    {
        // In single-client mode the method returns before writing anything, so the rights map
        // stays empty and isActionEnabled returns false for every item.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            return;
        }
        // These four items are always enabled once the early return is skipped; each of the rest
        // depends on an operation privilege.
        m_oRightMap.put("DeviceOperation",true );
        m_oRightMap.put("TaskManagement", true);
        m_oRightMap.put("SoftwareArchiveManagement", true);
        m_oRightMap.put("BackupPolicyManagement", true);

        // LeftTree Extend	Start
        m_oRightMap.put("OnlineBoardUpgrade", DCFrameWorkUtil
                .hasUserOperationPrivilege(43960));
        // Each remaining entry stores, under its menu id, the result of hasUserOperationPrivilege
        // for that entry's numeric operation id.
        m_oRightMap.put("browseLog", DCFrameWorkUtil
                .hasUserOperationPrivilege(43818));
        m_oRightMap.put("MXUPolicy", DCFrameWorkUtil
                .hasUserOperationPrivilege(43972));
        m_oRightMap.put("SystemSetting", DCFrameWorkUtil
                .hasUserOperationPrivilege(43901));
        m_oRightMap.put("Import License File", DCFrameWorkUtil
                .hasUserOperationPrivilege(43924));
        m_oRightMap.put("loadBoardSoft", DCFrameWorkUtil
                .hasUserOperationPrivilege(44019));
        m_oRightMap.put("loadBoardPatch", DCFrameWorkUtil
                .hasUserOperationPrivilege(44020));
        m_oRightMap.put("tkLicense", DCFrameWorkUtil
                .hasUserOperationPrivilege(44021));
        m_oRightMap.put("tkBacupLog", DCFrameWorkUtil
                .hasUserOperationPrivilege(44022));
        m_oRightMap.put("showTL1Frame", DCFrameWorkUtil
                .hasUserOperationPrivilege(44045));
        m_oRightMap.put("serviceManagement", DCFrameWorkUtil
                .hasUserOperationPrivilege(44036));
        // LeftTree Extend	End
        

        m_isFinishCheckRight = true;
    }
    
    /**
     * Does nothing; the authority is checked through isActionVisible and
     * isActionEnabled.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
    }
    
    /*
     *  (non-Javadoc)
     * @see com.beldatra.iview.commstyle.commandmng.authority.AuthorityAction#isActionEnabled()
     */
    public boolean isActionEnabled()
    {
        // The rights map is rebuilt on every call rather than cached between calls.
        checkUserPrivileges();
        // Both kinds of source are reduced to a menu id: MenuItem through getID and
        // FavouriteButton through getMenuID.
        Object menuItemObj = getSource();
        if (menuItemObj instanceof MenuItem)
        {
            MenuItem menuItem = (MenuItem)menuItemObj;
            Boolean isHaveRight =  m_oRightMap.get(menuItem.getID());
            DCDebugTracer.trace("MainMenuAuthorityAction#isActionEnabled#MenuItem+"+menuItem.getID()+":"+isHaveRight);
            if(null != isHaveRight)
            {
                return isHaveRight;
            }
            
        }
        else if (menuItemObj instanceof FavouriteButton)
        {
            FavouriteButton favouriteButton = (FavouriteButton)menuItemObj;
            Boolean isHaveRight =  m_oRightMap.get(favouriteButton.getMenuID());
            DCDebugTracer.trace("MainMenuAuthorityAction#isActionEnabled#FavouriteButton+"+favouriteButton.getMenuID()+":"+isHaveRight);
            if(null != isHaveRight)
            {
                return isHaveRight;
            }
        }
     
        // Reached for an unknown source type or for an id with no rights entry, such as "Compare",
        // so those items are disabled.
        return false;
    }
    
    /*
     *  (non-Javadoc)
     * @see com.beldatra.iview.commstyle.commandmng.authority.AuthorityAction#isActionVisible()
     */
    public boolean isActionVisible()
    {
        // Both checks only add false entries, so their order does not change the result.
        verifyPluginModeMenu();
        verifyPluginModeMenuInPortal();
        Object menuItemObj = getSource();
        if (menuItemObj instanceof MenuItem)
        {
            MenuItem menuItem = (MenuItem)menuItemObj;
            Boolean isVisible =  m_oIsVisibleMap.get(menuItem.getID());
            DCDebugTracer.trace("MainMenuAuthorityAction#isActionVisible#MenuItem+"+menuItem.getID()+":"+isVisible);
            if(null != isVisible)
            {
                return isVisible;
            }            
        }
        else if (menuItemObj instanceof FavouriteButton)
        {
            FavouriteButton favouriteButton = (FavouriteButton)menuItemObj;
            Boolean isVisible =  m_oIsVisibleMap.get(favouriteButton.getMenuID());
            DCDebugTracer.trace("MainMenuAuthorityAction#isActionVisible#MenuItem+"+favouriteButton.getMenuID()+":"+isVisible);
            if(null != isVisible)
            {
                return isVisible;
            }
        }        
        // Items never marked hidden stay visible by default, the opposite of isActionEnabled's
        // default of false.
        return true;
    }
    
}
