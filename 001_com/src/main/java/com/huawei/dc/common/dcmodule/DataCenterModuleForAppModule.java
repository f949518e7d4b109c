/*
 * Adapts menu, toolbar and launch requests to how the client was loaded, and every decision goes
 * through isAppStyle, which compares the user load style from FrameworkCommandProcessor with the
 * application style. In application style, menu and toolbar managers come from ApplicationManager
 * keyed by AppID, and launchApplication tells ApplicationManager to launch an AppID only when
 * isNeedtoLaunchAPP finds it not yet launched. Otherwise the fallback managers are returned and
 * launching is skipped. isComponentDisable asks ClientUtil only in application style.
 */
package com.huawei.dc.common.dcmodule;

import com.huawei.dc.common.util.DCDebugTracer;
import com.beldatra.external.sf.clientutil.ClientUtil;
import com.beldatra.iview.framework.applicationmanagement.ApplicationManager;
import com.beldatra.iview.framework.applicationmanagement.InvalidApplicationException;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.framework.toolbarmanagement.ToolbarManager;
import com.beldatra.iview.framework.util.FrameworkCommandProcessor;

//U2000产品化单客户端场景下用来适配获取菜单管理类和工具条管理类
public class DataCenterModuleForAppModule {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Lazily created shared instance, built on the first getInstance call and returned unchanged
     * on later calls.
     */
    private static DataCenterModuleForAppModule m_oDataCenterModuleForAppModule = null;
    /**
     * 获取单例
     */
    public static DataCenterModuleForAppModule getInstance()
    {
        if(null == m_oDataCenterModuleForAppModule)
        {
            m_oDataCenterModuleForAppModule = new DataCenterModuleForAppModule();
        }
        
        return m_oDataCenterModuleForAppModule;
    }
    
    //得到按钮条管理类接口
    public ToolbarManager getAppToolbarManager(final String AppID)
    {
        if(isAppStyle())
        {
            return ApplicationManager.getInstance().getAppToolbarManager(AppID);
        }
        else
        {
            // Outside application style this falls back to getToolbarManager, which returns null
            // as shown, so callers receive null; getAppMenuManager behaves the same way through
            // getMenuManager.
            return  getToolbarManager();
        }
    }
    //得到菜单管理类接口
    public MenuManager getAppMenuManager(final String AppID)
    {
        if(isAppStyle())
        {
            DCDebugTracer.trace("DataCenterModuleForAppModule#getAppMenuManager#AppID->" + AppID);
            return ApplicationManager.getInstance().getAppMenuManager(AppID);
        }
        else
        {
            return  getMenuManager();
        }
    }
    
    //原来获取工具条管理类接口
    public ToolbarManager getToolbarManager()
    {
        return null;
    }
    //原来获取菜单管理类接口

    public MenuManager getMenuManager()
    {
        return null;
    }
    //判断是客户端是否按APP方式加载
    public boolean isAppStyle()
    {
        if(FrameworkCommandProcessor.LoadStyle.application == FrameworkCommandProcessor.getInstance().getUserLoadStyle())
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    //客户端按APP方式加载的状况下用来通知平台将客户端已经打开
    public void launchApplication(final String AppID)
    {
        try 
        {
            // The check is false for a null AppID, outside application style, or when the AppID is
            // already launched, so ApplicationManager is only asked to launch unlaunched
            // applications.
            if(isNeedtoLaunchAPP(AppID))
            {
                ApplicationManager.getInstance().launchApplication(AppID);
            }    
        } catch (InvalidApplicationException e) 
        {
            // An InvalidApplicationException is only traced, so callers never see it.
            DCDebugTracer.trace("DataCenterModuleForAppModule#launchApplication Exception! AppID->" + AppID + "->Exception Msg:" + e);
        }      
    }
    
    public void launchApplication(final String AppID, boolean isCommand)
    {
        try 
        {
            if(isNeedtoLaunchAPP(AppID))
            {
                // Same gating as the one-argument form; isCommand is handed to ApplicationManager
                // unchanged.
                ApplicationManager.getInstance().launchApplication(AppID, isCommand);
            }
        } catch (InvalidApplicationException e) 
        {
            DCDebugTracer.trace("DataCenterModuleForAppModule#launchApplication Exception! AppID->" + AppID + "->isCommand->" + isCommand +"->Exception Msg:" + e);
        }    
    }
    
    /**
     * 判断是否需要调用平台接口来通知客户端已经打开
     * @param AppID
     * @return boolean
     */
    public boolean isNeedtoLaunchAPP(final String AppID)
    {
        // A null AppID falls straight through to false without consulting the load style.
        if (null != AppID)
        {
            if(isAppStyle())
            {
                if(!ApplicationManager.getInstance().isApplcationLaunched(AppID))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        
        return false; 
    }

    /**
     * 判断某个组件在授权模块中是否不使能
     * @param componentName
     * @param componentType
     * @return false：组件使能；true：组件不使能
     */
    public boolean isComponentDisable(final String componentName, final int componentType) {
        // Starts as enabled, so outside application style, or when ClientUtil throws, the
        // component counts as enabled and the method returns false.
        boolean isEnable = true;
        try {
            if (isAppStyle()) {
                isEnable = ClientUtil.isComponentEnable(componentName, componentType);
            }
        } catch (Exception e) {
            DCDebugTracer.trace(e);
        }
        
        // Inverted because the method reports disablement: ClientUtil returning false gives true.
        return !isEnable;
    }
}
