/*
 * Acts as the framework-facing entry point of a module: the framework constructs it with a
 * ModuleManager, and nearly every public action writes a trace line and delegates to one
 * DataCenterModuleManager built with this instance as its owner. initializeProduct sets the
 * install mode and starts initialization through that manager. processEvent routes each incoming
 * InternalLocalMsg by its sending module's name to a handler on the manager, and stop tears down
 * communication only when no panel is still open. After system loading,
 * postProductSystemLoadingFinished registers a guide file, loads welcome buttons, prunes menu
 * items and, in plugin mode, opens the device info panel on a pool thread.
 */
package com.huawei.dc.common.dcmodule;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.onlineboard.DeviceBoardConfigEventReceiver;
import com.huawei.dc.toolkit.integration.TEToolkitModule;
import com.huawei.dfw.util.ThreadPool;
import com.huawei.u2000.framework.adaptive.AdaptiveUtil;
import com.huawei.u2000.framework.module.AbstractProductBaseModule;
import com.huawei.u2000.inf.unitedmgr.commissionguide.UMCommissionGuideInf;
import com.huawei.u2000.util.U2kModuleManagerFactory;
import com.beldatra.iview.commstyle.commini.Menu;
import com.beldatra.iview.framework.modulemanagement.InternalLocalMsg;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.iview.framework.windowmanagement.welcomepage.WelcomeManager;

import java.io.File;

/**
 * 该类是数据中心模块与框架交互的控制中心，由框架对象直接实例化，负责响应上层的动作请求。
 */
public class DataCenterModuleForU2000 extends AbstractProductBaseModule
{
    
    /**
     * The field initializer runs right after the superclass constructor returns, so the manager
     * exists before any framework callback on this object; this instance is passed in as its
     * owning module, and every delegating method shares it.
     */
    private DataCenterModuleManager m_oModuleManager = new DataCenterModuleManager(this);
    
    /**
     * 构造方法
     * @param oModuleManager
     */
    
    public DataCenterModuleForU2000(ModuleManager oModuleManager)
    {
        super(oModuleManager);
    }
    
    /**
     * 获取LicenseMappingFile
     */
    
    protected String getLicenseMappingFile()
    {
        DCDebugTracer.trace("[DC]getLicenseMappingFile " + System.currentTimeMillis());
        // Returns null, so no license mapping file is supplied; only the call time is traced.
        return null;
    }

    /**
     * 初始化Product
     */
    
    public void initializeProduct()
    {
        DCFrameWorkUtil.setInstallMode(1);
        long beginTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initializeStatusBar" + beginTime);
        long endTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initializeStatusBar Cost :" + (endTime - beginTime));
        m_oModuleManager.initializeDC(false);
    }
    
    /**
     * 显示设备资料面板
     */
    public void showDeviceInfoPan()
    {
        // Returns without opening when the authorization check reports component "dc" of type 1
        // disabled; outside application style that check always returns false, so the panel opens.
        if (DataCenterModuleForAppModule.getInstance().isComponentDisable("dc", 1)) {
            return;
        }
        DCDebugTracer.trace("Open showDeviceInfoPan");
        m_oModuleManager.showDeviceInfoPan();
    }
    
    /**
     * 显示数据中心的任务管理面板
     */
    public void taskManagement()
    {
        DCDebugTracer.trace("Open taskManagement");
        m_oModuleManager.taskManagement();
    }
    
    /**
     * 显示文件管理面板
     */
    public void softwareArchiveManagement()
    {
        DCDebugTracer.trace("Open softwareArchiveManagement");
        m_oModuleManager.softwareArchiveManagement();
    }
    
    /**
     * 显示策略管理面板
     */
    public void policyManagement()
    {
        DCDebugTracer.trace("Open policyManagement");
        m_oModuleManager.policyManagement();
    }
    
    /**
     * 显示在线FORWARD对比面板
     */
    public void displayOnlineBoard()
    {
        DCDebugTracer.trace("Open displayOnlineBoard");
        m_oModuleManager.displayOnlineBoard();
    }
    
    /**
     * 显示浏览日志面板
     */
    public void browseLog()
    {
        DCDebugTracer.trace("Open browseLog");
        m_oModuleManager.browseLog();
    }

    /**
     * 配置MXU升级策略
     */
    public void configureMXUUpgradePolicy(){
        DCDebugTracer.trace("Open configureMXUUpgradePolicy");
        // Unlike the other delegating methods, this one passes a fixed argument, 2, to the
        // manager.
        m_oModuleManager.configureMXUUpgradePolicy(2);
    }
    
    /**
     * 打开系统设置面板
     */
    public void systemSetting()
    {
        DCDebugTracer.trace("Open systemSetting");
        m_oModuleManager.systemSetting();
    }
    
    /**
     * 打开FTP工具
     */
    public void showFtpFrame()
    {
        DCDebugTracer.trace("Open showFtpFrame");
        m_oModuleManager.showFtpFrame();
    }
    
    /**
     * 显示导入License文件对话框
     */
    public void importLicenseFile()
    {
        DCDebugTracer.trace("Open importLicenseFile");
        m_oModuleManager.importLicenseFile();
    }
    
    /**
     * T2000机架级版本独有 电路卡程序包加载视图
     */
    public void loadBoardSoft()
    {
        DCDebugTracer.trace("Open loadBoardSoft");
        m_oModuleManager.loadBoardSoft();
    }
    
    /**
     * T2000机架级版本独有 电路卡补丁包加载视图
     */
    public void loadBoardPatch()
    {
        DCDebugTracer.trace("Open loadBoardPatch");
        m_oModuleManager.loadBoardPatch();
    }
    
    /**
     * T2000机架级版本独有 License管理
     */
    public void tkLicenseManage()
    {
        DCDebugTracer.trace("Open tkLicenseManage");
        m_oModuleManager.tkLicenseManage();
    }
    
    /**
     * T2000机架级版本独有 日志管理
     */
    public void tkLogManage()
    {
        DCDebugTracer.trace("Open tkLogManage");
        m_oModuleManager.tkLogManage();
    }
    
    /**
     * T2000 License配置界面
     */
    public void licenseInfo()
    {
        DCDebugTracer.trace("Open licenseInfo");
        m_oModuleManager.licenseInfo();
    }
    
    /**
     * 打开TL1界面
     */
    public void showTL1Frame()
    {
        DCDebugTracer.trace("Open showTL1Frame");
        m_oModuleManager.showTL1Frame();
    }
    
    /**
     * 刷新树
     */
    public void refreshTree()
    {
        DCDebugTracer.trace("refreshTree");
        m_oModuleManager.refreshTree();
    }

    
    /**
     * 该方法是MD响应入口
     * @param oInternalmsg InternalLocalMsg
     * @return Object
     * */
    
    public Object processEvent(InternalLocalMsg oInternalmsg)
    {
        // The sending module name is compared case-insensitively against fixed names; the first
        // matching branch wins, and unknown senders are only traced.
        String strModuleId = oInternalmsg.sendModule;
        DCDebugTracer.trace("DC receive InternalLocalMsg moduleId="+strModuleId+"|MsgID="+oInternalmsg.ID);
        if(strModuleId.equalsIgnoreCase("DmsCASModule"))
        {
            m_oModuleManager.processChangeAuditModuleReq(oInternalmsg);
        }
        else if(strModuleId.equalsIgnoreCase("TunnelModule")
                || strModuleId.equalsIgnoreCase("MigrateModule"))
        {
            // Tunnel and migrate senders pass true, while the two BMS senders below pass false, to
            // the same topology handler.
            m_oModuleManager.processTopoModuleReq(oInternalmsg, true);
        }
        else if(strModuleId.equalsIgnoreCase("BMS_Global_Module")
                || strModuleId.equalsIgnoreCase("BMS_Device_Module"))
        {
            m_oModuleManager.processTopoModuleReq(oInternalmsg, false);
        }
        else if(strModuleId.equalsIgnoreCase("necommonmodule"))
        {
            m_oModuleManager.processDMSCommonModuleReq(oInternalmsg);
        }
        else if(strModuleId.equalsIgnoreCase("teCfgModule"))
        {
            m_oModuleManager.processT2000TraditionalModuleReq(oInternalmsg);
        }
        else if(strModuleId.equalsIgnoreCase("routerdcn"))
        {
            // Only the routerdcn branch returns the data of a response message built by the
            // manager; every other branch falls through and returns the incoming message's own
            // data object.
            InternalLocalMsg returnMsg = m_oModuleManager.sendBackupFileLstResponseToDMS(oInternalmsg);
            return returnMsg.data;
        }
        else
        {
            DCDebugTracer.trace("no Support msg:"+strModuleId);
        }
        return oInternalmsg.data;
    }
    
    /** 停止 */
    public void stop()
    {
        DCDebugTracer.traceWarning("[DC-Exit] DataCenterModuleForU2000#stop start");
        
        // Communication is shut down only when the manager reports no data center panel open;
        // otherwise the handshake, framework and toolkit connections are not closed here.
        if(!m_oModuleManager.isHaveOpenedDC())
        {
            DCDebugTracer.trace("[DC-Exit] DataCenterModuleForU2000#not dc panel open.");
            
            DCFrameWorkUtil.stopShakeHand();
            DCFrameWorkUtil.shutDown();
            DCFrameWorkUtil.closeCommManager();
            TEToolkitModule.disposeComm();
        }
        
        try
        {
            // Looked up by name from ObjectStore whichever branch ran above; a missing entry gives
            // null and is skipped, and any exception, including a failed cast, is traced so stop
            // still reaches its end trace.
            DeviceBoardConfigEventReceiver devBdConfigEventReceiver = (DeviceBoardConfigEventReceiver)ObjectStore.getInstance().getObjectInstance("DeviceBoardConfigEventReceiver");
            if (null != devBdConfigEventReceiver)
            {
                devBdConfigEventReceiver.setToNULL();
            }
        }
        catch (Exception ignore)
        {
            DCDebugTracer.trace(ignore);
        }
        DCDebugTracer.traceWarning("[DC-Exit] DataCenterModuleForU2000#stop end");
    }
    
    /**
     * 打开服务管理_升级管理子面板
     */
    public void serviceMangementAboutUpgrade()
    {
        DCDebugTracer.trace("Open serviceMangementAboutUpgrade");
        m_oModuleManager.serviceMangementAboutUpgrade();
    }


    @Override
        protected void postProductSystemLoadingFinished() {
        long beginTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initialize UMCommissionGuideInf" + beginTime);
        // Guide registration happens only in a multi-client setup with the trans_common subsystem
        // deployed; a failure fetching the united-management module or registering the file is
        // traced and does not stop the later steps.
        if (!DCFrameWorkUtil.getIsSingleClient() && AdaptiveUtil.isSubsystemDeployed("trans_common")) {
            try {
                UMCommissionGuideInf umCommissionGuideInf = U2kModuleManagerFactory.getUMUnitedMgrModule().getUMCommissionGuideInf();
                umCommissionGuideInf.registerCommissionItemFile("dc/xml/guidetreedesc.xml");
            } catch (Exception ex) {
                DCDebugTracer.trace(ex);
            }
        }
        long endTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initialize UMCommissionGuideInf Cost :" + (endTime - beginTime));
        
        
        // 初始化新手向导面板按钮
        beginTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initialize WelcomeButton" + beginTime);
        // Each post-loading step has its own try block, so a failed welcome-button load still lets
        // menu pruning and the plugin-mode panel run.
        try {
            mountWelcomeButton();
        } catch (Exception ex) {
            DCDebugTracer.trace("Failed to load Welcome Button, " + ex.toString());
            DCDebugTracer.trace(ex);
        }
        endTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initialize WelcomeButton Cost :" + (endTime - beginTime));
        
        // 插件模式下移除未部署子系统对应的菜单项
        beginTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initialize verifyPluginModeMenu" + beginTime);
        try {
            verifyPluginModeMenu();
        } catch (Exception ignore) {
            DCDebugTracer.trace("verifyPluginModeMenu failed");
            DCDebugTracer.trace(ignore);
        }
        endTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initialize verifyPluginModeMenu Cost :" + (endTime - beginTime));
        
        // 插件模式下异步显示设备资料面板
        if (DCFrameWorkUtil.isPluginMode()) {
            class TmpThread implements Runnable {
                @Override
                public void run() {
                    showDeviceInfoPan();
                }
            }
            
            ThreadPool.getInstance().execute(new TmpThread());
        }
    }
    
    private void verifyPluginModeMenu() {
        
        DCDebugTracer.trace("DataCenterModuleForU2000#verifyPluginModeMenu start");
        
        // Outside plugin mode the menu is left untouched, although
        // postProductSystemLoadingFinished calls this method every time.
        if(!DCFrameWorkUtil.isPluginMode()){
            DCDebugTracer.trace("DataCenterModuleForU2000#verifyPluginModeMenu end..");
            return;
        }
            
        
        Menu oDataCenterMenu = m_oModuleManager.getDataCenterMenu();

        // Without trans_common, the six items tied to that subsystem are removed by their string
        // ids, which must match the ids used in the data center menu.
        if(AdaptiveUtil.isSubsystemDeployed("trans_common") == false){
            oDataCenterMenu.removeMenuItem("OnlineBoardUpgrade");
            oDataCenterMenu.removeMenuItem("loadBoardSoft");
            oDataCenterMenu.removeMenuItem("loadBoardPatch");
            oDataCenterMenu.removeMenuItem("tkLicense");
            oDataCenterMenu.removeMenuItem("tkBacupLog");
            oDataCenterMenu.removeMenuItem("showTL1Frame");
        }

        // MXUPolicy stays only when both access and nemgr_router are deployed; missing either one
        // removes it.
        if(AdaptiveUtil.isSubsystemDeployed("access") == false || AdaptiveUtil.isSubsystemDeployed("nemgr_router") == false){
            oDataCenterMenu.removeMenuItem("MXUPolicy");
        }
        DCDebugTracer.trace("DataCenterModuleForU2000#verifyPluginModeMenu end..");
    }
    
    /**
     * mount welcome button
     */
    private void mountWelcomeButton() {
        // Paths are relative and joined with File.separator, giving
        // conf/ext_2700_dc/dynamicwelcomebutton on a slash-separated system.
        final String welcomeButtonConfigFilePath = "conf" + File.separator
                + "ext_2700_dc" + File.separator + "dynamicwelcomebutton";
        // The base button set always loads; the trans_common and nemgr_router sets are added
        // independently, so with both subsystems deployed three sets are loaded.
        WelcomeManager.loadWelcomeButtons(welcomeButtonConfigFilePath, null);
        
        if (AdaptiveUtil.isSubsystemDeployed("trans_common")) {
            final String welcomeButton_t2000_ConfigFilePath = "conf" + File.separator
                    + "ext_2700_dc" + File.separator + "dynamicwelcomebutton_t2000";
            WelcomeManager.loadWelcomeButtons(welcomeButton_t2000_ConfigFilePath, null);
        }
        
        if (AdaptiveUtil.isSubsystemDeployed("nemgr_router")) {
            final String welcomeButton_ip_access_ConfigFilePath = "conf" + File.separator
                    + "ext_2700_dc" + File.separator + "dynamicwelcomebutton_ip_access";
            WelcomeManager.loadWelcomeButtons(welcomeButton_ip_access_ConfigFilePath,
                    null);
        }
    }
}
