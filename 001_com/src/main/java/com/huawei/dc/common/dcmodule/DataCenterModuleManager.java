/*
 * Drives the client side of the data-center module inside a host GUI framework. initializeDC looks
 * up the main window and records standalone or integrated mode. It then logs in, using login
 * dialogs and a local server in standalone mode or the host security adapter and communication
 * service otherwise, builds menus and toolbars, and publishes itself through DCFrameWorkUtil. Menu
 * actions call postInitializeDC, which does deferred login and toolbar setup while no panel name
 * is recorded, then start the heartbeat and create or raise a panel. When closePanel removes the
 * last recorded name, exit logs out and shuts communication down.
 */
package com.huawei.dc.common.dcmodule;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnBackUpFileListResp;
import com.huawei.dc.common.asndatacenter.AsnBoardUpgradeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCFile;
import com.huawei.dc.common.asndatacenter.AsnDCFileLst;
import com.huawei.dc.common.asndatacenter.AsnDCLoginRsp;
import com.huawei.dc.common.asndatacenter.AsnDCLogoutReq;
import com.huawei.dc.common.asndatacenter.AsnFTPConfigReq;
import com.huawei.dc.common.asndatacenter.AsnFTPConfigRsp;
import com.huawei.dc.common.components.DataCenterMainPanel;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.DeviceInfoManagerImplHelper;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.controller.N2000DCCommMgr;
import com.huawei.dc.common.framework.interfaces.IDCServerTimeout;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DCTimeDateUtil;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.configuration.licence.LicenseInfoDlg;
import com.huawei.dc.configuration.licence.LicenseMonitor;
import com.huawei.dc.configuration.policy.common.PolicyConfigurationAdapter;
import com.huawei.dc.configuration.policy.common.PolicyManager;
import com.huawei.dc.configuration.policy.mxupolicy.ConfigureMXUPolicyDlg;
import com.huawei.dc.configuration.servicemanagement.ServiceInfoDialog;
import com.huawei.dc.configuration.system.SystemSettingDlg;
import com.huawei.dc.configuration.system.TerminalDialog;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.controller.DeviceConfigModelCtrller;
import com.huawei.dc.devicemanagement.deviceview.DeviceOperationPanel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.log.LogInfoMgmtPanel;
import com.huawei.dc.log.logcollection.LogCollectionDialog;
import com.huawei.dc.onlineboard.DeviceBoardConfigEventReceiver;
import com.huawei.dc.onlineboard.controller.OnlineBoardManager;
import com.huawei.dc.onlineboard.model.OnlineBoardUtility;
import com.huawei.dc.onlineboard.view.OnlineBoardUpgradeFrame;
import com.huawei.dc.policy.view.PolicyMgmtPanel;
import com.huawei.dc.sam.model.SAMFileInfoUtil;
import com.huawei.dc.sam.view.SoftwareArchiveMgmtPanel;
import com.huawei.dc.security.ISecurityManager;
import com.huawei.dc.security.SecurityManagerImpl;
import com.huawei.dc.standalone.IStandAloneInitializer;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.StandAloneInitializer;
import com.huawei.dc.standalone.snmpparams.view.DeviceAccessProtocolDlg;
import com.huawei.dc.standalone.view.ImportNeTypeFileDialog;
import com.huawei.dc.standalone.view.ModifyUserPasswordDlg;
import com.huawei.dc.standalone.view.SelectDomainDlg;
import com.huawei.dc.standalone.view.SelfXftpConfigDialog;
import com.huawei.dc.taskmgmt.TaskManagementMainPanel;
import com.huawei.dc.taskmgmt.controller.TaskAsnyCommForDev;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommForDevOprLogNotify;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommForDevOprLogWait;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommForUpModeNotify;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.view.common.TaskDeviceOperationLogPanel;
import com.huawei.dc.taskmgmt.view.common.TaskTableButtonPanel;
import com.huawei.dc.toolkit.integration.TEToolkitModule;
import com.huawei.dc.toolkit.integration.ToolkitLicenseInterFrame;
import com.huawei.dc.toolkit.integration.ToolkitPatchLoadInterFrame;
import com.huawei.dc.toolkit.integration.ToolkitSLUInterFrame;
import com.huawei.dc.toolkit.integration.ToolkitSMSWPLoadInterFrame;
import com.huawei.dc.toolkit.integration.ToolkitTL1InterFrame;
import com.beldatra.external.ifms.adapter.message.PlatformFaultContext;
import com.beldatra.external.sm.adapter.message.EmfSecurityInterface;
import com.beldatra.external.sm.client.base.SessionService;
import com.beldatra.iview.commstyle.commandmng.ICommandProcessor;
import com.beldatra.iview.commstyle.commini.ToolBarButton;
import com.beldatra.iview.commstyle.commini.ToolGroup;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.communicate.CommManageService;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.InternalLocalMsg;
import com.beldatra.iview.framework.modulemanagement.LoadModuleFailedException;
import com.beldatra.iview.framework.modulemanagement.ModuleManagementException;
import com.beldatra.iview.framework.statusbarmanagement.StatusBarManager;
import com.beldatra.iview.framework.toolbarmanagement.ToolbarManager;
import com.beldatra.iview.framework.util.FrameworkCommandProcessor;
import com.beldatra.iview.framework.windowmanagement.WindowManager;
import com.beldatra.iview.templates.print.PrintSupportor;
import com.beldatra.iview.util.DebugTracer;
import com.beldatra.iview.util.SyncCommand;

import java.awt.Component;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Keeps one reference and one window-registration ID per panel type. A null reference means the
 * panel is not open, and closePanel resets each pair to null and -1. Requests from other modules
 * (topology, change audit, DMS, backup and recover) are also handled here, and go through
 * startDCForTopoOp so they can log in on demand.
 */
public class DataCenterModuleManager extends DataCenterModuleManagerDef
 implements IDCServerTimeout, ICommandProcessor
{
    /**
     * Set by isFirstDoLogin during standalone communication setup, and read by
     * registerStandAloneClient to choose between the forced password-change dialog and the
     * domain-selection dialog.
     */
    private boolean isFirstLogin = false;
    /**
     * Only stores the framework module. Every later getModule lookup and sendEvent goes through
     * it, and nothing else is set up until initializeDC runs.
     */
    public DataCenterModuleManager(BaseModule oBaseModule)
    {
        moBaseModule = oBaseModule;
    }

    /**
     * Holds the password returned by SelectDomainDlg until it is passed to doLogin in
     * registerStandAloneClient, which sets it to null after each login attempt.
     */
    private char[] doLoginPwd;

    /**
     * Looks up the fault-management local reference and publishes it through DCFrameWorkUtil for
     * other code to fetch. If the lookup fails, the exception is only traced, and DCFrameWorkUtil
     * is not given a new value.
     */
    public void initializeFaultInterface()
    {
        try
        {
            faultInterface = (PlatformFaultContext)moBaseModule
                    .getLocalReference("com.beldatra.adapter.message.fm");
            DCFrameWorkUtil.setFaultInterface(faultInterface);
        }
        catch (ModuleManagementException oModuleMgrException)
        {
            DCDebugTracer.trace(oModuleMgrException);
            DCDebugTracer.trace("failed to load fault Interface! ");
        }
    }

    /**
     * @param strModuleName
     *            name of the module to look up
     * @return BaseModule the local reference of the module
     * @throws ModuleManagementException
     *             when the module cannot be obtained
     */
    public BaseModule getModule(String strModuleName)
        throws ModuleManagementException
    {
        // Every host service used here (window, menu, toolbar and status-bar managers,
        // communication and security) is fetched through this lookup. A missing module raises
        // ModuleManagementException, which initializeDC turns into an error dialog.
        return moBaseModule.getLocalReference(strModuleName);
    }

    /**
     * Initialise DataCenter
     */
    public void initializeDC(boolean boolStandAloneMode)
    {
        // The order matters: the main frame must be known before any dialog is parented to it, the
        // mode must be known before login, and login must succeed before menus, toolbars and
        // listeners are built.
        try
        {
            // isHaveOpenedDC and postInitializeDC read the size of this list, so it must exist
            // before any menu action runs. Creating a new list here also empties any names
            // recorded by an earlier call.
            m_openedPanelVec = new Vector<String>();

            // Initialize window manager
            initializeWindowManager();

            // Initialize Client mode(such as sing client, integration)
            initializeClientMode(boolStandAloneMode);

            // initialize communication with server.
            initializeCommWithServer();
            // m_loginSuccess is cleared by registerStandAloneClient when the user cancels a login
            // dialog. In that case the local server is shut down and the host is told to exit,
            // instead of menus being built.
            if (!m_loginSuccess)
            {
                DCFrameWorkUtil.waitCursor();
                // Marks this as a login-time exit, so exit later skips sending the stop-FTP
                // request.
                m_isLoginExit = true;
                try
                {
                    // A shutdown failure is only traced, so the cursor is still restored and the
                    // exit is still scheduled.
                    StandAloneInitializer.getInstance().shutdownStandAloneDC();
                }
                catch (Exception e)
                {
                    DCDebugTracer.trace(e);
                }
                DCFrameWorkUtil.defaultCursor();
                // The host exit is queued on the event dispatch thread rather than run from inside
                // initializeDC.
                SwingUtilities.invokeLater(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        FrameworkCommandProcessor.getInstance().getMain().exit();
                    }
                });
            }
            else
            {
                // initialize menu
                oMenuCenterControl = new MenuControl(this);
                // Each step below is bracketed by currentTimeMillis calls and traced with its
                // cost; the timing does not change behaviour. checkUserPrivileges runs before the
                // menu and toolbar are built.
                long beginTime = System.currentTimeMillis();
                DCDebugTracer.trace("[DC]checkUserPrivileges" + beginTime);
                oMenuCenterControl.checkUserPrivileges();
                long endTime = System.currentTimeMillis();
                DCDebugTracer.trace("[DC]checkUserPrivileges Cost :" + (endTime - beginTime));
                beginTime = System.currentTimeMillis();
                DCDebugTracer.trace("[DC]initializeMenu" + beginTime);
                // In app style, the menu manager comes from DataCenterModuleForAppModule under the
                // key "FixNetDC". Otherwise it is the host's main menu manager module. The toolbar
                // below follows the same rule.
                if (DataCenterModuleForAppModule.getInstance().isAppStyle())
                {
                    oMenuCenterControl.initializeMenu(DataCenterModuleForAppModule
                            .getInstance().getAppMenuManager("FixNetDC"));
                }
                else
                {
                    oMenuCenterControl.initializeMenu((MenuManager)getModule("mainmenumanager"));
                }
                endTime = System.currentTimeMillis();
                DCDebugTracer.trace("[DC]initializeMenu Cost :" + (endTime - beginTime));
                // initialize tool bar
                beginTime = System.currentTimeMillis();
                DCDebugTracer.trace("[DC]initializeToolBar" + beginTime);
                if (DataCenterModuleForAppModule.getInstance().isAppStyle())
                {
                    oMenuCenterControl.initializeToolBar(DataCenterModuleForAppModule
                            .getInstance().getAppToolbarManager("FixNetDC"));
                }
                else
                {
                    oMenuCenterControl.initializeToolBar((ToolbarManager)getModule("maintoolbarmanager"));
                }
                endTime = System.currentTimeMillis();
                DCDebugTracer.trace("[DC]initializeToolBar Cost :" + (endTime - beginTime));
                // initialise Framework Util DCModuleManager so can getdcmodule
                beginTime = System.currentTimeMillis();
                DCDebugTracer.trace("[DC]setDCModuleManager" + beginTime);
                // Registering here lets other code reach this instance through
                // DCFrameWorkUtil.getDCModuleManager, as processT2000TraditionalModuleReq does.
                DCFrameWorkUtil.setDCModuleManager(this);
                endTime = System.currentTimeMillis();
                DCDebugTracer.trace("[DC]setDCModuleManager Cost :" + (endTime - beginTime));
                // Called only to create the LicenseMonitor singleton; the returned instance is
                // discarded.
                LicenseMonitor.getInstance();
                // In standalone mode the device panel opens straight after start-up, and the
                // status bar shows the selected domain.
                if (mbIsStandAloneClient)
                {
                    beginTime = System.currentTimeMillis();
                    showDeviceInfoPan();
                    // SelectDomainInfo
                    StatusBarManager oStatusBar = (StatusBarManager)getModule("mainstatusbarmanager");
                    // The status bar manager is checked for null before its "SelectDomainInfo"
                    // item is refreshed.
                    if (null != oStatusBar)
                    {
                        oStatusBar.getStatusBarItem("SelectDomainInfo").refreshItem(getSelectedDomainName());
                    }
                    DCDebugTracer.trace("[DC]showDeviceInfoPan Cost :"
                            + (System.currentTimeMillis() - beginTime));
                }
                beginTime = System.currentTimeMillis();
                DCDebugTracer.trace("[DC]initMessagListener" + beginTime);
                // Only in integrated mode does this create the device-board event receiver; in
                // standalone mode it does nothing.
                initMessagListener();
                endTime = System.currentTimeMillis();
                DCDebugTracer.trace("[DC]initMessagListener Cost :" + (endTime - beginTime));
                beginTime = System.currentTimeMillis();
                DCDebugTracer.trace("[DC]setNoNEStatus" + beginTime);
                // setNoNEStatus is the last initialisation step and runs after the menus, toolbar
                // and listeners exist.
                oMenuCenterControl.setNoNEStatus();
                endTime = System.currentTimeMillis();
                DCDebugTracer.trace("[DC]setNoNEStatus Cost :" + (endTime - beginTime));
            }
        }
        catch (ModuleManagementException oModuleMgrException)
        {
            // The exception message is treated as a resource key and resolved to the text shown in
            // the error dialog.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString(oModuleMgrException.getMessage()), ResourceManager.getInstance()
                    .getResString("UNABLE_TO_INITIALISE"), JOptionPane.ERROR_MESSAGE);
        }
        catch (RuntimeException oLoadException)
        {
            // In integrated mode the exception is rethrown so the host sees the failure and the
            // cursor reset below is skipped. In single-client mode it is swallowed after stopping
            // the standalone help component through the helper.
            DCDebugTracer.traceError("Fail to initialize datacenter. the exception is "
                    + oLoadException.toString());
            DCDebugTracer.trace(oLoadException);
            if (!DCFrameWorkUtil.getIsSingleClient())
                throw oLoadException;// don't eat integration exception
            oManagerHelper.stopStandaloneHedex();
        }
        // Reached on every path except a rethrown RuntimeException.
        DCFrameWorkUtil.defaultCursor();
    }

    /**
     * Maps the selected domain code to a localised name and puts it into the
     * STAND_ALONE_STATUS_BAR_INSTALL_MODE template. For example, domain 3 yields the template
     * filled with the ACCESS_DOMAIN_NAME text.
     */
    public String getSelectedDomainName()
    {
        String strShowInfo = ResourceManager.getInstance()
                .getResString("STAND_ALONE_STATUS_BAR_INSTALL_MODE", new String[]
                { "" });
        String[] strDomainName = new String[1];
        switch (StandAloneDomainInfo.getInstance().getSelectedDomain())
        {
            case 2:
                strDomainName[0] = ResourceManager.getInstance().getResString(
                        "ROUTER_DOMAIN_NAME");
                break;
            case 3:
                strDomainName[0] = ResourceManager.getInstance().getResString(
                        "ACCESS_DOMAIN_NAME");
                break;
            case 4:
                strDomainName[0] = ResourceManager.getInstance().getResString(
                        "OPTIX_DOMAIN_NAME");
                break;
            // Any code other than 2, 3 or 4 (including 0 or a negative value) uses the same
            // resource key as case 4.
            default:
                strDomainName[0] = ResourceManager.getInstance().getResString(
                        "OPTIX_DOMAIN_NAME");
                break;
        }
        strShowInfo = ResourceManager.getInstance().getResString(
                "STAND_ALONE_STATUS_BAR_INSTALL_MODE", strDomainName);
        return strShowInfo;
    }

    /**
     * Thread started by the most recent initHedEx call; each call replaces the reference.
     */
    private Thread thread = null;

    /**
     * Runs the helper's initHedEx on a new background thread so postInitializeDC does not wait for
     * it. The traced cost therefore covers only thread creation and start, not the work itself.
     */
    private void initHedEx() throws ModuleManagementException
    {
        long beginTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initHedEx" + beginTime);
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                oManagerHelper.initHedEx(mbIsStandAloneClient, false);
            }
        };
        thread = new Thread(runnable);
        thread.start();
        long endTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initHedEx Cost :" + (endTime - beginTime));
    }

    /**
     * Records the mode both in DCFrameWorkUtil and in mbIsStandAloneClient. mbStandDebugMode is
     * queried only in standalone mode; in integrated mode it keeps whatever value it had.
     */
    private void initializeClientMode(boolean boolStandAloneMode)
        throws ModuleManagementException
    {
        long beginTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initializeClientMode" + beginTime);
        DCFrameWorkUtil.setIsSingleClient(boolStandAloneMode);
        mbIsStandAloneClient = boolStandAloneMode;
        if (mbIsStandAloneClient)
        {
            mbStandDebugMode = oManagerHelper.isDebugMode();
        }
        long endTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initializeClientMode Cost :" + (endTime - beginTime));
    }

    /**
     * Must run first, because the main frame published here is the parent of the error and login
     * dialogs shown later.
     */
    private void initializeWindowManager() throws ModuleManagementException
    {
        long beginTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initializeWindowManager" + beginTime);
        moWindowManager = (WindowManager)getModule("mainwindowmanager");
        moFrame = moWindowManager.getJFrame();
        DCFrameWorkUtil.setMainFrame(moFrame);
        long endTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initializeWindowManager Cost :" + (endTime - beginTime));
    }

    /**
     * In standalone mode the local DC server is started unless debug mode is set. Any failure
     * becomes a LoadModuleFailedException titled with MAIN_FRAME_TITLE, and the first-login check
     * and login dialogs follow. In integrated mode the host security adapter supplies the user ID,
     * then the integrated communication manager is built.
     */
    private void initializeCommWithServer() throws ModuleManagementException
    {
        long beginTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initializeCommWithServer" + beginTime);
        if (mbIsStandAloneClient)
        {
            if (!mbStandDebugMode)
            {
                IStandAloneInitializer oSAInitializer = StandAloneInitializer
                        .getInstance();
                try
                {
                    oSAInitializer.startStandAloneDC();
                }
                catch (Exception e)
                {
                    throw new LoadModuleFailedException(ResourceManager.getInstance()
                            .getResString("MAIN_FRAME_TITLE"), e.getMessage());
                }
            }
            // after finish some init , then register stand alone client
            isFirstLogin = isFirstDoLogin();
            // isFirstLogin has just been computed, so registerStandAloneClient can choose between
            // the password-change dialog and the domain-selection dialog.
            registerStandAloneClient();
        }
        else
        {
            // The adapter is published through DCFrameWorkUtil, and miUserID is read from it
            // before initIntegrationComm; registerClient later uses both.
            moSequrityInterface = (EmfSecurityInterface)getModule("com.beldatra.adapter.message.sm");
            DCFrameWorkUtil.setSecurityInterface(moSequrityInterface);
            miUserID = moSequrityInterface.getUserID();
            initIntegrationComm();
        }
        long endTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initializeCommWithServer Cost :" + (endTime - beginTime));
    }

    /**
     * Standalone login. It reuses or creates the security manager, disposes the progress dialog,
     * then logs in as "admin" with -1 for the session and user IDs. The password comes from the
     * password-change dialog on first login, or from the domain dialog otherwise. It returns true
     * only when doLogin returns 0. Cancelling either dialog clears m_loginSuccess and returns
     * false.
     */
    private boolean registerStandAloneClient()
    {
        // An existing security manager in DCFrameWorkUtil is reused, so the recursive retries and
        // reinitCommunication keep working with the same instance.
        mosecurityManager = DCFrameWorkUtil.getSecurityManager();
        if (mosecurityManager == null)
        {
            mosecurityManager = new SecurityManagerImpl();
        }
        DCFrameWorkUtil.setSecurityManager(mosecurityManager);
        // progress dialog dispose
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // Disposes the host's progress dialog on the event dispatch thread.
                FrameworkCommandProcessor.getInstance().getProgressDialog().dispose();
            }
        });
        boolean isLogout = false;
        if (isFirstLogin)
        {
            ModifyUserPasswordDlg modifyUserPasswordDlg = new ModifyUserPasswordDlg(isFirstLogin);
            modifyUserPasswordDlg.setVisible(true);// show Modify Password dialog
            // getIsLogout and getPassword are read from the dialog right after setVisible returns.
            isLogout = modifyUserPasswordDlg.getIsLogout();
            if (isLogout)
            // when user click the cancel button
            {
                m_loginSuccess = false;
                return false;
            }
            char[] password = modifyUserPasswordDlg.getPassword();
            // A status of 0 means success; any other value is shown to the user.
            int iLoginStatus = mosecurityManager.doLogin("admin", -1, -1, password);
            String errMsg = ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(iLoginStatus));
            DCDebugTracer.trace("DC::iLoginStatus:" + iLoginStatus + " Msg:" + errMsg);
            // ErrorCodeReader yields the code itself as text when it has no description. For
            // example, status 12 with no description gives errMsg "12", which is replaced by the
            // generic UNABLE_TO_INITIALISE text.
            if (0 != iLoginStatus)
            {
                if (errMsg.equals(String.valueOf(iLoginStatus)))// when errMsg equals the error code
                {
                    errMsg = ResourceManager.getInstance().getResString("UNABLE_TO_INITIALISE");
                    DCDebugTracer
                            .trace("DC::registerStandAloneClient()--m_osecurityManager-doLogin error,return:"
                                    + iLoginStatus);
                }
                // errMsg is passed through getResString once more before display.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                        .getInstance().getResString(errMsg), ResourceManager.getInstance()
                        .getResString("PROMPT_FOR_OPIICAL"), JOptionPane.INFORMATION_MESSAGE);
                password = null;
                // On the first-login path a failed login returns false without showing any dialog
                // again.
                return false;
            }
        }
        else
        {
            // Normal path: the domain-selection dialog, which closes with DISPOSE_ON_CLOSE,
            // supplies both the password and the cancel decision.
            SelectDomainDlg selectDomainDlg = new SelectDomainDlg(false);// show the Select Domain dialog
            selectDomainDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            selectDomainDlg.setVisible(true);
            isLogout = selectDomainDlg.getIsLogout();
            // The password is taken before the cancel check, so it is read whether or not the user
            // cancelled.
            doLoginPwd = selectDomainDlg.getStrPassword();
            if (isLogout)
            // when user click the cancel button
            {
                m_loginSuccess = false;
                return false;
            }
            int iLoginStatus = mosecurityManager.doLogin("admin", -1, -1, doLoginPwd);
            String errMsg = ErrorCodeReader.getInstance().getErrorDesc(
                    BigInteger.valueOf(iLoginStatus));
            DCDebugTracer.trace("DC::iLoginStatus:" + iLoginStatus + " Msg:" + errMsg);
            // For this particular status the message is shown under the INFO title and the method
            // calls itself, so the domain dialog appears again. The outer call returns false once
            // the inner call has finished.
            if (989855775 == iLoginStatus)
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                        .getInstance().getResString(errMsg), ResourceManager.getInstance()
                        .getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
                registerStandAloneClient();
                doLoginPwd = null;
                return false;
            }
            else if (0 != iLoginStatus)
            {
                if (errMsg.equals(String.valueOf(iLoginStatus)))// when errMsg equals the error code
                {
                    errMsg = ResourceManager.getInstance().getResString("UNABLE_TO_INITIALISE");
                    DCDebugTracer
                            .trace("DC::registerStandAloneClient()--m_osecurityManager-doLogin error,return:"
                                    + iLoginStatus);
                }
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                        .getInstance().getResString(errMsg), ResourceManager.getInstance()
                        .getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
                // Any other non-zero status also shows the message and calls this method again.
                // Each failed attempt adds one nested call until a login succeeds or the user
                // cancels, and each level returns false.
                registerStandAloneClient();
                doLoginPwd = null;
                return false;
            }
        }
        // Success path: the stored password is dropped before returning true.
        doLoginPwd = null;
        return true;
    }

    /**
     * Sends DC_CHECK_FIRST_LOGIN synchronously with a timeout argument of 25000. The answer comes
     * from the error number the server writes into the response body: true only when it equals one
     * fixed code. The send's own return code is only traced.
     */
    private boolean isFirstDoLogin()
    {
        BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
        final AsnDCLoginRsp asnLoginRsp = new AsnDCLoginRsp();
        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                int errorcode = commManager.sendSyncMsg(
                        BaseCommManager.getMSGHead(CMFDCCmdCode.DC_CHECK_FIRST_LOGIN), null, asnLoginRsp,
                        25000);
                return errorcode;
            }
        };
        // The second argument is passed as true, and the main frame is the parent. The call's
        // result is the Integer returned by sendSyncMsg, and it may be null.
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        if (null != syncCommand.getResult())
        {
            int returnCode = (Integer)syncCommand.getResult();
            if (returnCode != 1000344860)
            {
                DCDebugTracer.trace("DC::registerStandAloneClient()--can't communicate with server");
            }
        }
        // The decision is taken from the response body even when the send result was null or
        // different.
        int errorcode = asnLoginRsp.oErrorInfo.iErrorNo.intValue();
        if (errorcode != 1000344860)
        {
            return false;
        }
        return true;
    }

    /**
     * Synchronized so two callers cannot build the device panel at the same time. It disables the
     * DeviceOperation menu and toolbar button, runs postInitializeDC("DeviceTablePanel"), starts
     * the heartbeat, then creates and registers the panel on first use or brings it to the front.
     */
    public synchronized void showDeviceInfoPan()
    {

        DCFrameWorkUtil.waitCursor();
        MenuUtil.enableMenuItem(oMenuCenterControl.getDataCenterMenu(), "DeviceOperation",
                false);// disable the menu first
        DCFrameWorkUtil.getToolBarButton("showDeviceInfoPan").setEnabled(false);
        // refreshTree stays enabled only when the device panel already exists and is the active
        // one.
        if (null == moDeviceOperationPanel || !moDeviceOperationPanel.isActivated())
        {
            DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);
        }
        int iErrCode = 0;
        iErrCode = postInitializeDC("DeviceTablePanel");
        // If deferred login fails, the menu item is re-enabled and the cursor restored before
        // returning.
        if (0 != iErrCode)
        {
            DCFrameWorkUtil.defaultCursor();
            MenuUtil.enableMenuItem(oMenuCenterControl.getDataCenterMenu(),
                    "DeviceOperation", true);
            return;
        }
        // Every panel-opening action starts the heartbeat after postInitializeDC succeeds and
        // before any server data is requested.
        DCFrameWorkUtil.getCommManager().startShakeHand();
        if (null == moDeviceOperationPanel)
        {
            // On first creation, the event receiver and the operation manager singletons are
            // created, and device types are requested from the DC server, before
            // DeviceOperationPanel is constructed.
            DeviceInfoManagerImplHelper.setFirstStartDevInfoPanel(true);
            DeviceConfigEventReceiver.getInstance();
            DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer();
            DeviceOperationManagerImpl.getInstance();
            DeviceConfigModelCtrller.getInstance().getDeviceTypeConfigData();
            moDeviceOperationPanel = new DeviceOperationPanel(this);
            // In single-client or plugin mode, window registration is queued on the event dispatch
            // thread, so miDevOprPanelRegisteID is set only after this method returns. Otherwise
            // it is registered at once.
            if ((DCFrameWorkUtil.getIsSingleClient()) || (DCFrameWorkUtil.isPluginMode()))
            {
                // if in init , first regist the position
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        miDevOprPanelRegisteID = moWindowManager
                                .registerWindowEX(moDeviceOperationPanel);
                    }
                });
            }
            else
            {
                miDevOprPanelRegisteID = moWindowManager.registerWindowEX(moDeviceOperationPanel);
            }
        }
        else
        {
            moDeviceOperationPanel.toFront();// bring to front
        }
        moDeviceOperationPanel.requestFocusInWindow();
        // When the main panel's help type is 2, focus goes to the device tree; otherwise it goes
        // to the device table.
        if (moDeviceOperationPanel.getDeviceMainPanel().getM_helpType() != 2)
        {
            moDeviceOperationPanel.getDeviceMainPanel().getDeviceTablePanel().requestFocus();
        }
        else
        {
            moDeviceOperationPanel.getM_oDeviceTreePanel().requestFocus();
        }
        // refreshTree is re-enabled only in integrated mode, and only once device and submap
        // information has been fetched.
        if (!DCFrameWorkUtil.getIsSingleClient()
                && DeviceInfoManagerImpl.getInstance().isFinishGetDevAndSubmapInfo())
        {
            DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(true);
        }
        DCFrameWorkUtil.defaultCursor();
    }

    /**
     * Does nothing after logout. Otherwise it redoes login in standalone mode (the dialogs appear
     * again) or rebuilds the communication manager in integrated mode.
     */
    public void reinitCommunication()
    {
        DCDebugTracer.traceWarning("[Communication] method m_bIsStandAloneClient "
                + mbIsStandAloneClient);
        if (getIsLogoutFlag())
        {
            DCDebugTracer.traceWarning("dc already logout so no need to reinit communication");
            return;
        }
        if (mbIsStandAloneClient)
        {
            registerStandAloneClient();
        }
        else
        {
            initIntegrationComm();
        }
    };

    /**
     * Creates a new N2000DCCommMgr and publishes it before initialising it with the host
     * communication service. A failed service lookup sets the code to -1. On any non-zero code the
     * method shows an error, shuts down the framework utilities, clears the resource manager and
     * destructor objects, and drops the security manager.
     */
    private void initIntegrationComm()
    {
        BaseCommManager oBaseCommMgr = null;
        int iErrorCode = -1;
        oBaseCommMgr = new N2000DCCommMgr();
        DCFrameWorkUtil.setCommManager(oBaseCommMgr);
        try
        {
            CommManageService oCommMgrService = (CommManageService)getModule("communicateservice");
            iErrorCode = ((N2000DCCommMgr)oBaseCommMgr).initializeComm(oCommMgrService);
        }
        catch (ModuleManagementException e)
        {
            DCDebugTracer.traceWarning("[Communication]  create initIntegrationComm failed ");
            DCDebugTracer.trace(e);
            iErrorCode = -1;
        }
        // Runs whatever the error code, so message listeners are re-registered even when
        // initialisation failed.
        reinitMsgEvent();
        if (0 != iErrorCode)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode, ResourceManager
                    .getInstance().getResString("LOGIN_MDP_SETTING_ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            DCFrameWorkUtil.shutDown();
            ResourceManager.getInstance().setToNULL();
            DCObjectDestructor.setDestructorObjectToNull();
            mosecurityManager = null;
            DCDebugTracer.traceWarning("[Communication]  create initIntegrationComm failed ");
            DCDebugTracer.traceWarning("[Communication]  method initIntegrationComm end.. iErrorCode : "
                    + iErrorCode);
        }
        DCDebugTracer
                .traceWarning("[Communication]  method initIntegrationComm end.. iErrorCode : "
                        + iErrorCode);
    }

    /**
     * The device-board listener is removed and then added again, and the LicenseMonitor singleton
     * is created if it does not yet exist.
     */
    private void reinitMsgEvent()
    {
        DeviceBoardConfigEventReceiver.getInstance().removeMessageListener();
        DeviceBoardConfigEventReceiver.getInstance().addMessageListener();
        LicenseMonitor.getInstance();
    }

    /**
     * Integrated-mode login with the adapter's user name, the current session ID, miUserID and an
     * empty password. A new security manager is created with miUserID only if DCFrameWorkUtil
     * holds none. On failure the main-panel singleton is cleared and an error is queued on the
     * event dispatch thread. The doLogin code is returned either way.
     */
    private int registerClient()
    {
        mosecurityManager = DCFrameWorkUtil.getSecurityManager();
        if (mosecurityManager == null)
        {
            mosecurityManager = new SecurityManagerImpl();
            mosecurityManager.setUserId(miUserID);
            DCFrameWorkUtil.setSecurityManager(mosecurityManager);
        }
        String userName = moSequrityInterface.getUsername();
        // errorCode is final so the Runnable below can capture it.
        final int errorCode = mosecurityManager.doLogin(userName,
                SessionService.getInstance().getCurSessionID(), miUserID, "".toCharArray());
        if (0 != errorCode)
        {
            DataCenterMainPanel.getInstance().setToNULL();
            DCDebugTracer.trace("do Login failed. ");
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    DCOptionPane.showMessageDialog(moWindowManager.getJFrame(), errorCode,
                            ResourceManager.getInstance().getResString("UNABLE_TO_INITIALISE"),
                            JOptionPane.ERROR_MESSAGE);
                }
            });
        }
        return errorCode;
    }

    /**
     * Sets the logout flag first, so reinitCommunication stops rebuilding communication. It then
     * sends DC_LOGOUT asynchronously with the client ID, or -1 when no security manager is left,
     * and does not wait for a reply.
     */
    public void onLogoutExit()
    {
        DCDebugTracer.trace("[DC-Exit] DataCenterModuleManager#onLogoutExit start");
        setIsLogoutFlag(true);
        BaseCommManager oCommManager = DCFrameWorkUtil.getCommManager();
        AsnDCLogoutReq oAsnLogoutReq = new AsnDCLogoutReq();
        // part 1 set clientid
        ISecurityManager oSecurityMgr = DCFrameWorkUtil.getSecurityManager();
        // the security manager may already be gone when exiting
        if (null != oSecurityMgr)
        {
            oAsnLogoutReq.iClientId = BigInteger.valueOf(oSecurityMgr.getClientId());
        }
        else
        {
            oAsnLogoutReq.iClientId = BigInteger.valueOf(-1);
        }

        oCommManager.sendAsyncMsg(
        BaseCommManager.getMSGHead(CMFDCCmdCode.DC_LOGOUT), oAsnLogoutReq, null);
        DCDebugTracer.trace("[DC-Exit] DataCenterModuleManager#onLogoutExit end");
    }

    /**
     * Acts only while a panel name is recorded: it unregisters miRegisterWindowID, resets it to -1
     * and drops the security manager.
     */
    public void closeWindow()
    {
        DCDebugTracer.trace("Enter closeWindow method when log out");
        if (isHaveOpenedDC())
        {
            moWindowManager.unregisterWindow(miRegisterWindowID);
            miRegisterWindowID = -1;
            mosecurityManager = null;
        }
        DCDebugTracer.trace("Exit closeWindow method when log out");
    }

    /**
     * Follows the common pattern: postInitializeDC, heartbeat, then create and register the panel
     * or bring it to the front. The time-based default filter is applied on every call, including
     * when the panel already exists.
     */
    public void browseLog()
    {
        if (0 != postInitializeDC("LogInfoPanel"))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        if (null == m_logInfoPanel)
        {
            m_logInfoPanel = new LogInfoMgmtPanel(this);
            m_iLogInfoPanelRegisteID = moWindowManager.registerWindowEX(m_logInfoPanel);
        }
        else
        {
            m_logInfoPanel.toFront();
        }
        m_logInfoPanel.requestFocusInWindow();
        m_logInfoPanel.defaultFilterLogByTime();
        m_logInfoPanel.getM_oLogInfoPanel().requestFocus();
    }

    /**
     * On first open, it starts the license-status query, then creates and registers the panel. It
     * then starts the task-list thread and creates the asynchronous task controllers through their
     * getInstance calls. Later calls only bring the panel to the front.
     */
    public void taskManagement()
    {
        if (0 != postInitializeDC(null))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        if (null == moTaskManagementPanel)
        {
            // start get license first messge
            oManagerHelper.initLicenseStatus();
            moTaskManagementPanel = new TaskManagementMainPanel(this);
            miTaskMgrPanelRegisteID = moWindowManager.registerWindowEX(moTaskManagementPanel);
            // when new instance , start the thread of Task(do not care about license first)
            oManagerHelper.startGetTaskListThread();
            TaskAsynCommController.getInstance();
            TaskAsynCommForUpModeNotify.getInstance(); // begin run
            TaskAsynCommForDevOprLogNotify.getInstance();
            TaskAsynCommForDevOprLogWait.getInstance();
            TaskAsnyCommForDev.getInstance();
        }
        else
        {
            moTaskManagementPanel.toFront();
        }
        moTaskManagementPanel.requestFocusInWindow();
        moTaskManagementPanel.getM_oTaskMgrPanel().requestFocus();
    }

    public TaskManagementMainPanel getTaskMgrMainPanel()
    {
        return moTaskManagementPanel;
    }

    public SoftwareArchiveMgmtPanel getSoftwareArchMgrPanel()
    {
        return m_oSoftwareArchMgrPanel;
    }

    /**
     * On first open, the server's software list is checked first, and the panel is not created if
     * the user answers 0 to the warning. Otherwise the panel is created and refreshed on a
     * background thread named "SAM Init".
     */
    public void softwareArchiveManagement()
    {
        if (0 != postInitializeDC("SoftwareArchiveMgmtPanel"))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        if (null == m_oSoftwareArchMgrPanel)
        {
            if (!checkSAMSoftwareFilesSame())
            {
                DCDebugTracer.trace("checkSAMSoftwareFilesSame return");
                return;
            }
            m_oSoftwareArchMgrPanel = new SoftwareArchiveMgmtPanel(this);

            // Refreshing runs on its own thread, so the window may be registered and focused
            // before the refresh completes.
            Thread oThread = new Thread(new Runnable()
            {

                @Override
                public void run()
                {
                    m_oSoftwareArchMgrPanel.refreshSAMPanel();
                }
            });
            oThread.setName("SAM Init");
            oThread.start();
            m_iSoftwareArchMgrPanelRegisteID = moWindowManager
                    .registerWindowEX(m_oSoftwareArchMgrPanel);
        }
        else
        {
            m_oSoftwareArchMgrPanel.toFront();
        }

        m_oSoftwareArchMgrPanel.requestFocusInWindow();
    }

    /**
     * Disables the toolbar component at index 4 of the "datacenterbar" group, then compares
     * software lists using miUserID. A DCException is only traced and leaves the code at 0, so the
     * method returns true. With a non-zero code a warning is shown; answer 0 re-enables the
     * button, hides the toolbar icons, closes the SoftwareInfoPanel record and returns false.
     */
    private boolean checkSAMSoftwareFilesSame()
    {
        DCDebugTracer.trace("checkSAMSoftwareFilesSame Start");
        final ToolbarManager m_oToolBarManager = oMenuCenterControl.getToolbarManager();
        ToolGroup oToolbar = m_oToolBarManager.getToolGroup(
                "mainTool", "datacenterbar");
        // 3 version 4 loadsoftware
        final Component oSAMBar = oToolbar.getComponent(4);
        // Only a ToolBarButton is disabled; any other component at that index is left as it is.
        if (oSAMBar instanceof ToolBarButton)
        {
            oSAMBar.setEnabled(false);
        }
        int iErrInCheckLoadSAMSame = 0;
        try
        {
            iErrInCheckLoadSAMSame = SAMFileInfoUtil.checkSoftWareList(miUserID);
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
        }
        finally
        {
            if (iErrInCheckLoadSAMSame != 0)
            {
                String strMsg = ResourceManager.getInstance().getResString(
                        "LOAD_SAM_SAME_WITH_DATABASE");
                // showWarningErrcodeDlg returns the user's choice; only 0 aborts opening the
                // panel. On every other path this method leaves the button disabled.
                int iConfirmOutput = DCOptionPane.showWarningErrcodeDlg(DCFrameWorkUtil
                        .getMainFrame(), strMsg, 1074200627);
                if (0 == iConfirmOutput)
                {
                    DCDebugTracer
                            .trace("DataCenterModuleManager#softwareArchiveManagement\u00ef\u00bc\u009a" + iConfirmOutput);
                    SwingUtilities.invokeLater(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            oSAMBar.setEnabled(true);
                            setToolBarIconVisible(false);
                        }
                    });
                    // closePanel calls exit when no names remain afterwards, so aborting here
                    // shuts down the DC session if no other panel is recorded.
                    closePanel("SoftwareInfoPanel");
                    return false;
                }
            }
        }
        DCDebugTracer.trace("checkSAMSoftwareFilesSame End");
        return true;
    }

    /**
     * The panel fetches policies from the server only when it is first created; later calls just
     * bring it to the front.
     */
    public void policyManagement()
    {
        if (0 != postInitializeDC("PolicyInfoPanel"))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        if (null == m_oPolicyMgrPanel)
        {
            m_oPolicyMgrPanel = new PolicyMgmtPanel();
            m_iPolicyMgrPanelRegisterID = moWindowManager.registerWindowEX(m_oPolicyMgrPanel);
            m_oPolicyMgrPanel.getPolicyFromServer();// get policy
        }
        else
        {
            m_oPolicyMgrPanel.toFront();
        }
        m_oPolicyMgrPanel.requestFocusInWindow();
        m_oPolicyMgrPanel.requestFocus();
    }

    public PolicyMgmtPanel getPolicyMgmtPanel()
    {
        return m_oPolicyMgrPanel;
    }

    /**
     * Refreshes only the first active panel, in this order: device, task, software archive,
     * policy. Whichever one it refreshes, m_isCheckXFTPStatus is cleared first; with no active
     * panel nothing changes.
     */
    public void refreshTree()
    {
        if (null != moDeviceOperationPanel && moDeviceOperationPanel.isActivated())
        {
            m_isCheckXFTPStatus = false;
            moDeviceOperationPanel.deviceOperationRefresh();
        }
        else if (null != moTaskManagementPanel && moTaskManagementPanel.isActivated())
        {
            m_isCheckXFTPStatus = false;
            moTaskManagementPanel.refreshTaskManagement();
        }
        else if (null != m_oSoftwareArchMgrPanel && m_oSoftwareArchMgrPanel.isActivated())
        {
            m_isCheckXFTPStatus = false;
            m_oSoftwareArchMgrPanel.refreshSAMPanel();
        }
        else if (null != m_oPolicyMgrPanel && m_oPolicyMgrPanel.isActivated())
        {
            m_isCheckXFTPStatus = false;
            m_oPolicyMgrPanel.refreshPolicyMainPanel();
        }
    }

    /**
     * Clears the logout flag before showing the dialog, so a later reinitCommunication is no
     * longer skipped.
     */
    public void systemSetting()
    {
        if (0 != postInitializeDC(null))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        setIsLogoutFlag(false);
        SystemSettingDlg oSystemSettingDlg = new SystemSettingDlg();
        oSystemSettingDlg.setVisible(true);
    }

    public void serviceMangementAboutUpgrade()
    {
        // An empty operation name matches none of the names postInitializeDC checks, so no device
        // access list fetch starts.
        if (0 != postInitializeDC(""))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        try
        {
            // The service list is queried synchronously before the dialog is built. A DCException
            // is shown by its error code, and no dialog appears.
            ServiceInfoDialog serviceDialog = new ServiceInfoDialog(oManagerHelper
                    .queryServiceInfoList());
            serviceDialog.setVisible(true);
        }
        catch (DCException ex)
        {
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), ex.getErrorCode());
        }

    }

    /**
     * When no panel name is recorded, it logs in through registerClient and fetches device types
     * and devices. The login code is checked only after those fetches, then the access list is
     * loaded if missing. With only the SAM or log panel open, it fetches device data and the
     * access list. Any other open state goes straight to the dialog for iDevDomain.
     */
    public void configureMXUUpgradePolicy(int iDevDomain)
    {
        if (!isHaveOpenedDC())// window not opened,need login first
        {
            setIsLogoutFlag(false);
            int iErrCode = registerClient();
            DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer();
            DeviceInfoManagerImpl.getInstance().getDeviceFromDCServerWithParent(DCConstants.NONE_GUI_ID);
            if (0 != iErrCode)
            {
                return;
            }
            // A null device set means the access list has not been loaded yet.
            if (null == mosecurityManager.getSetOfDevices())
            {
                iErrCode = mosecurityManager.getDevAccessList();
            }
            if (0 != iErrCode)
            {
                DCDebugTracer.trace("getDevAccessList failed");
                return;
            }
        }
        else
        {
            // The empty branch covers an open device-management or task panel, which has already
            // loaded device data.
            if (!isOnlyOpenSAMorLogPanel())
            {
                // devmanger or task management panel already opened
            }
            else
            {
                DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer();
                DeviceInfoManagerImpl.getInstance().getDeviceFromDCServerWithParent(DCConstants.NONE_GUI_ID);
                int iErrCode = 0;
                if (null == mosecurityManager.getSetOfDevices())
                {
                    iErrCode = mosecurityManager.getDevAccessList();
                }
                if (0 != iErrCode)
                {
                    DCDebugTracer.trace("getDevAccessList failed");
                    return;
                }
            }
        }
        IDeviceInfoManager oDevcieInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();
        PolicyManager oPolicyMgr = PolicyManager.getInstance();
        PolicyConfigurationAdapter oPolicyConfAdapter = new PolicyConfigurationAdapter(oPolicyMgr);
        try
        {
            ConfigureMXUPolicyDlg oPolicyDlg = new ConfigureMXUPolicyDlg(oDevcieInfoMgr,
                    oPolicyConfAdapter, iDevDomain);
            oPolicyDlg.setVisible(true);
        }
        catch (DCException e)
        {
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());
        }
    }

    /**
     * Performs only the login and access-list loading done by configureMXUUpgradePolicy and opens
     * no dialog. When a panel name is already recorded it does nothing. The access list is
     * requested a second time if the device set is still null after the first request.
     */
    public void autoMXUUpgradePolicy()
    {
        if (!isHaveOpenedDC())// window not opened,need login first
        {
            setIsLogoutFlag(false);
            int iErrCode = registerClient();
            DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer();
            DeviceInfoManagerImpl.getInstance().getDeviceFromDCServerWithParent(DCConstants.NONE_GUI_ID);
            if (0 != iErrCode)
            {
                return;
            }
            if (null == mosecurityManager.getSetOfDevices())
            {
                iErrCode = mosecurityManager.getDevAccessList();
            }
            if (0 != iErrCode)
            {
                DCDebugTracer.trace("getDevAccessList failed");
                return;
            }
            if (null == mosecurityManager.getSetOfDevices())
            {
                // still null?
                iErrCode = mosecurityManager.getDevAccessList();
            }
            if (0 != iErrCode)
            {
                DCDebugTracer.trace("getDevAccessList failed");
                return;
            }
        }
    }

    /**
     * If the upgrade frame exists and is not closed, it is brought to the front on the event
     * dispatch thread. Otherwise board information is fetched and converted on the calling thread,
     * and a new frame is built and shown on the event dispatch thread.
     */
    public void displayOnlineBoard()
    {
        if (0 != postInitializeDC(null))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        if (OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame() != null
                && !OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame().isClosed())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame().toFront();
                }
            });
            return;
        }
        setIsLogoutFlag(false);
        AsnBoardUpgradeInfoLst oAsnBoardUpgradeInfoLst = OnlineBoardManager.getInstance()
                .getOnlineBoardInfo();
        ArrayList oBoardInfoLst = OnlineBoardUtility.getInstance().fillOnlineBoardUpgradeInfo(
                oAsnBoardUpgradeInfoLst);
        final OnlineBoardUpgradeFrame oOnlineBoardUpgradeFrame = new OnlineBoardUpgradeFrame(
                oBoardInfoLst);
        oOnlineBoardUpgradeFrame.setName("DCModule_DataCenterModuleManager_oOnlineBoardUpgradeFrame");
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                oOnlineBoardUpgradeFrame.setVisible(true);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // MenuManager
    /////////////////////////////////////////////////////////////////////////////
    public void deviceAccessProtocol()
    {
        try
        {
            // The dialog is constructed and not kept. A DCException from its constructor is only
            // traced.
            new DeviceAccessProtocolDlg();
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * These dialog actions skip postInitializeDC, so they start no login, heartbeat or panel
     * record.
     */
    public void logCollection()
    {
        LogCollectionDialog dialog = new LogCollectionDialog();
        dialog.setVisible(true);
    }

    public void telnetTerminal()
    {
        TerminalDialog dialog = new TerminalDialog();
        dialog.setVisible(true);
    }

    public void importNeTypeFile()
    {
        ImportNeTypeFileDialog dialog = new ImportNeTypeFileDialog();
        dialog.setVisible(true);
    }

    public void selectDomain()
    {
        SelectDomainDlg selectDomainDlg = new SelectDomainDlg(false);
        selectDomainDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        selectDomainDlg.setVisible(true);
    }

    public void modifyUserPassword()
    {
        ModifyUserPasswordDlg modifyUserPasswordDlg = new ModifyUserPasswordDlg();
        modifyUserPasswordDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        modifyUserPasswordDlg.setVisible(true);
    }

    /**
     * Like licenseInfo, it opens LicenseInfoDlg after clearing the logout flag, but shows it
     * directly instead of queuing it on the event dispatch thread.
     */
    public void importLicenseFile()
    {
        if (0 != postInitializeDC(null))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        setIsLogoutFlag(false);
        LicenseInfoDlg oAboutDlg = new LicenseInfoDlg(DCFrameWorkUtil.getMainFrame());
        oAboutDlg.setVisible(true);
    }

    public void licenseInfo()
    {
        if (0 != postInitializeDC(null))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        setIsLogoutFlag(false);
        final LicenseInfoDlg oAboutDlg = new LicenseInfoDlg(DCFrameWorkUtil.getMainFrame());

        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                oAboutDlg.setVisible(true);
            }
        });
    }

    /**
     * Prints the device tree table when the device panel is active, or the log records when the
     * log panel is active; for any other panel nothing is printed.
     */
    public void print()
    {
        if (null != moDeviceOperationPanel && moDeviceOperationPanel.isActivated())
        {
            DeviceTableUtil.printDeviceInformation(DCFrameWorkUtil.getDeviceTablePanel()
                    .getDeviceTreeTable());
        }
        else if (null != m_logInfoPanel && m_logInfoPanel.isActivated())
        { // log panel
            m_logInfoPanel.printRecords();
        }
    }

    public void setupPage()
    {
        // Page setup is offered only while some panel name is recorded.
        if (isHaveOpenedDC())
        {
            PrintSupportor.setupPage();
        }
    }

    /***********************************************************************************************
     * <p>
     * Method dcServerSessionExpired :IDC interface DcServerTimeout
     * </p>
     **********************************************************************************************/
    @Override
    public void dcServerSessionExpired()
    {
        // Panels are closed before exit tears down communication. In plugin mode the host instance
        // is then also ended on the event dispatch thread.
        closeAllOpenedPanel();
        exit();
        if (DCFrameWorkUtil.isPluginMode()) // deal with server down or timeout ...
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    FrameworkCommandProcessor.getInstance().exitInstanceDirectly();
                }
            });
        }
    }

    /**
     * Returns 0 on success. If no panel name is recorded, it marks the session as opened from
     * topology, clears the logout flag, builds communication, logs in, loads the access list if
     * needed and runs startupForTopo; the first failure's code is returned. Otherwise it only
     * makes sure the device operation manager exists. mbClientOpenFrmTopo ends true only when this
     * call did the login.
     */
    private int startDCForTopoOp()
    {
        DCDebugTracer.trace("[Communication] method startDCForTopoOp start");
        mbClientOpenFrmTopo = false;
        DCFrameWorkUtil.setIsClientOpenFrmTopo(mbClientOpenFrmTopo);
        int iErrorCode = 0;
        if (!isHaveOpenedDC())// window not opened,need login first
        {
            mbClientOpenFrmTopo = true;
            setIsLogoutFlag(false);
            DCFrameWorkUtil.setIsClientOpenFrmTopo(mbClientOpenFrmTopo);
            // A new communication manager is built for every login through this path.
            initIntegrationComm();
            iErrorCode = registerClient();
            if (0 != iErrorCode)
            {
                return iErrorCode;
            }
            if (null == mosecurityManager.getSetOfDevices())
            {
                iErrorCode = mosecurityManager.getDevAccessList();
            }
            if (0 != iErrorCode)
            {
                return iErrorCode;
            }
            try
            {
                DCFrameWorkUtil.startupForTopo();
            }
            catch (DCException e)
            {
                DCDebugTracer.trace(e);
                iErrorCode = e.getErrorCode();
                // The dialog shows the error code on the first line and the exit message under it.
                DCOptionPane.showMessageDialog(moFrame, iErrorCode
                        + "\n"
                        + ResourceManager.getInstance().getResString(
                                "CLIENT_STARTUP_ERROR_APPLICATION_EXIT_MESSAGE"), ResourceManager
                        .getInstance().getResString("CLIENT_STARTUP_ERROR"),
                        JOptionPane.ERROR_MESSAGE);
                DCDebugTracer.trace("[Communication] method startDCForTopoOp end.. iErrorCode :"
                        + iErrorCode);
                return iErrorCode;
            }
        }
        else
        {
            DeviceOperationManagerImpl.getInstance();
        }
        DCDebugTracer.trace("[Communication] method startDCForTopoOp end.. iErrorCode :"
                + iErrorCode);
        return iErrorCode;
    }

    /**
     * process DMS common module request
     *
     * @param oInternalmsg
     *            internal message
     */
    public void processDMSCommonModuleReq(InternalLocalMsg oInternalmsg)
    {
        // Only ID 0x104 is handled; its data must be an int array of device IDs, or the cast
        // fails. The IDs and the topology flag are set only while showDeviceInfoPan runs, and the
        // finally block clears both even if it throws.
        switch (oInternalmsg.ID)
        {
            case 0x104: // show the devices given in the message
            {
                try
                {
                    DCFrameWorkUtil.setIsClientOpenFrmTopo(true);
                    int[] arriDeviceIds = (int[])oInternalmsg.data;
                    DCFrameWorkUtil.setDeviceIds(arriDeviceIds);
                    showDeviceInfoPan();
                }
                finally
                {
                    DCFrameWorkUtil.setIsClientOpenFrmTopo(false);
                    DCFrameWorkUtil.setDeviceIds(null);
                }
                break;
            }
        }
    }

    /**
     * process EMS BUNG BACKUP RECOVER REQUEST
     *
     * @param iOprType
     *            type
     * @param arrDeviceInfo
     *            deviceinfo to be backup and recover print
     * @param oInternalmsg
     *            internal message
     */
    public void processNMtoEMModuleReq(int iOprType, DeviceInfo[] arrDeviceInfo,
            InternalLocalMsg oInternalmsg)
    {
        // The busy flag allows one backup or recover at a time; a request arriving while it is set
        // gets a notice and returns. The flag is cleared in each case's finally block and again at
        // the end, so an iOprType other than 0x100 or 0x101 sets it and clears it without doing
        // anything.
        if (DCFrameWorkUtil.isBusyInEMBackupOrRecover())
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("INFO_FOR_PART_DEVICES_IN_PROGRESS_NOTICE"));
            return;
        }
        DCFrameWorkUtil.setBusyInEMBackupOrRecover(true);
        int iErrorCOde = 0;
        switch (iOprType)
        {
            case 0x100: // backup
            {
                try
                {
                    iErrorCOde = startDCForTopoOp();
                    if (0 == iErrorCOde)
                    {
                        DCFrameWorkUtil.waitCursor();
                        // The wait cursor is shown around the helper call and restored only if the
                        // call returns normally.
                        oManagerHelper.openBackupDlgByBlock(arrDeviceInfo, oInternalmsg);
                        DCFrameWorkUtil.defaultCursor();
                    }
                }
                finally
                {
                    DCFrameWorkUtil.setIsClientOpenFrmTopo(false);
                    DCFrameWorkUtil.setBusyInEMBackupOrRecover(false);
                }
                break;
            }
            case 0x101: // recover
            {
                try
                {
                    iErrorCOde = startDCForTopoOp();
                    if (0 == iErrorCOde)
                    {
                        DCFrameWorkUtil.defaultCursor();
                        oManagerHelper.openRecoverDlgByBlock(arrDeviceInfo, oInternalmsg);
                        DCFrameWorkUtil.defaultCursor();
                    }
                }
                finally
                {
                    DCFrameWorkUtil.setIsClientOpenFrmTopo(false);
                    DCFrameWorkUtil.setBusyInEMBackupOrRecover(false);
                }
                break;
            }
        }
        DCFrameWorkUtil.setBusyInEMBackupOrRecover(false);
    }

    /**
     * process Topo BUNG BACKUP RECOVER REQUEST
     *
     * @param oInternalmsg
     *            internal message
     * @param isReturnValue
     *            whether the backup and recover operation blocks for a return value
     */
    public void processTopoModuleReq(InternalLocalMsg oInternalmsg, boolean isReturnValue)
    {
        // IDs 0x100 and 0x101 log in through startDCForTopoOp, then run backup or recover through
        // the helper. isReturnValue chooses the ByBlock variants. ID 0x106 opens the MXU policy
        // dialog for domain 1 through configureMXUUpgradePolicy, which does its own login; other
        // IDs are ignored.
        int iErrorCOde = 0;
        switch (oInternalmsg.ID)
        {
            case 0x100: // Topo function : backup
            {
                try
                {
                    iErrorCOde =  startDCForTopoOp();
                    if (0 == iErrorCOde)
                    {
                        DCFrameWorkUtil.waitCursor();
                        if (isReturnValue)
                        {
                            oManagerHelper.backupOperationByBlock(oInternalmsg);
                        }
                        else
                        {
                            oManagerHelper.backupOperation(oInternalmsg);
                        }
                        DCFrameWorkUtil.defaultCursor();
                    }
                }
                finally
                {
                    DCFrameWorkUtil.setIsClientOpenFrmTopo(false);
                }
                break;
            }
            case 0x101: // Topo function : Recover
            {
                try
                {
                    iErrorCOde = startDCForTopoOp();
                    if (0 == iErrorCOde)
                    {
                        DCFrameWorkUtil.defaultCursor();
                        if (isReturnValue)
                        {
                            oManagerHelper.recoverOperationByBlock(oInternalmsg);
                        }
                        else
                        {
                            oManagerHelper.recoverOperation(oInternalmsg);
                        }
                        DCFrameWorkUtil.defaultCursor();
                    }
                }
                finally
                {
                    DCFrameWorkUtil.setIsClientOpenFrmTopo(false);
                }
                break;
            }

            case 0x106: // MXU upgrade policy
            {
                configureMXUUpgradePolicy(1);
                break;
            }
        }
    }

    /**
     * @param oInternalmsg
     */
    public void processChangeAuditModuleReq(InternalLocalMsg oInternalmsg)
    {
        // ID 0x102 compares files and 0x103 views a file. mbClientOpenFrmTopo tells the helper
        // whether this call did the login. This handler has no try or finally, so the topology
        // flag is reset only when the helper returns.
        int iErrorCOde = 0;
        switch (oInternalmsg.ID)
        {
            case 0x102: // compare file
                iErrorCOde = startDCForTopoOp();
                if (0 == iErrorCOde)
                {
                    DCFrameWorkUtil.waitCursor();
                    oManagerHelper.compareFile(oInternalmsg, mbClientOpenFrmTopo);
                }
                DCFrameWorkUtil.setIsClientOpenFrmTopo(false);
                break;
            case 0x103: // view file
                iErrorCOde = startDCForTopoOp();
                if (0 == iErrorCOde)
                {
                    DCFrameWorkUtil.waitCursor();
                    oManagerHelper.viewFile(oInternalmsg, mbClientOpenFrmTopo);
                }
                DCFrameWorkUtil.setIsClientOpenFrmTopo(false);
                break;
        }
    }

    /**
     * Top oprator
     *
     * @param oInternalmsg
     *            messsage
     */
    public void processT2000TraditionalModuleReq(InternalLocalMsg oInternalmsg)
    {
        // For ID 0x105 the data must be a String array. It opens task management through the
        // manager registered in DCFrameWorkUtil, when one is set, then passes the data to
        // boxesAutoUpgrade whether or not it was set.
        switch (oInternalmsg.ID)
        {
            case 0x105: // T2000TraditionalModuleReq
            {
                DCDebugTracer.trace("DC receive internal messsage from module261");
                setIsLogoutFlag(false);
                String[] sData = (String[])oInternalmsg.data;
                if (null != DCFrameWorkUtil.getDCModuleManager())
                {
                    DCFrameWorkUtil.getDCModuleManager().taskManagement();
                }
                TaskSyncCommController.getInstance().boxesAutoUpgrade(sData);
                break;
            }
        }
    }

    /**
     * MXU Auto-upgrade
     */
    public void mxuAutoUpgrade()
    {
        // Device types and devices are fetched again on every call before the dialog opens for
        // domain 1. A DCException shows a generic failure message instead of the exception's code.
        if (0 != postInitializeDC(null))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        // all devices
        DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer();
        DeviceInfoManagerImpl.getInstance().getDeviceFromDCServerWithParent(DCConstants.NONE_GUI_ID);
        IDeviceInfoManager oDevcieInfoMgr = DCFrameWorkUtil.getDeviceInfoManager();
        PolicyManager oPolicyMgr = PolicyManager.getInstance();
        PolicyConfigurationAdapter oPolicyConfAdapter = new PolicyConfigurationAdapter(oPolicyMgr);
        try
        {
            ConfigureMXUPolicyDlg oPolicyDlg = new ConfigureMXUPolicyDlg(oDevcieInfoMgr,
                    oPolicyConfAdapter, 1);
            oPolicyDlg.setVisible(true);
        }
        catch (DCException e)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("OPERATIONFAILED"), ResourceManager
                            .getInstance().getResString("ERROR_MESSAGE_TITLE"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    public int getUserID()
    {
        // Set only in integrated mode from the security adapter; in standalone mode this returns
        // the field's existing value.
        return miUserID;
    }

    public String getServerIP()
    {
        String sServerIP = "";
        // Without a security adapter (standalone mode) an empty string is returned.
        if (null == moSequrityInterface)
        {
            return sServerIP;
        }
        sServerIP = moSequrityInterface.getServerIP();
        return sServerIP;
    }

    /**
     * These device actions forward directly to the NE management object or device table panel held
     * by DCFrameWorkUtil, without calling postInitializeDC.
     */
    public void addNewProxyNode()
    {
        DCFrameWorkUtil.getNEManagement().addNewProxyNode();
    }

    public void addDevices()
    {
        DCFrameWorkUtil.getNEManagement().addDevices();
    }

    public void addOffLineDevices()
    {
        DCFrameWorkUtil.getDeviceTablePanel().addOffLineDevices();
    }

    public void searchDevice()
    {
        DCFrameWorkUtil.getNEManagement().searchDevice();
    }

    public void modifyDevice()
    {
        DCFrameWorkUtil.getNEManagement().modifyDevice();
    }

    public void deleteDevices()
    {
        DCFrameWorkUtil.getNEManagement().deleteDevices();
    }

    public void importDevices()
    {
        DCFrameWorkUtil.getNEManagement().importDevices();
    }

    public void exportDevices()
    {
        DCFrameWorkUtil.getNEManagement().exportDevices();
    }

    public void exportDevicesTemplate()
    {
        DCFrameWorkUtil.getNEManagement().exportDevicesTemplate();
    }

    public void exportCheckItemTemp()
    {
        DCFrameWorkUtil.getNEManagement().exportCheckItemTemp();
    }

    /**
     * Passes null, so no device access list fetch starts. The frame is registered only when
     * initPanel succeeds; otherwise the reference is dropped and the next call tries again.
     */
    public void loadBoardSoft()
    {
        if (0 != postInitializeDC(null))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        if (null == m_oBoardLevelSoftwareUpgradePanel)
        {
            m_oBoardLevelSoftwareUpgradePanel = new ToolkitSMSWPLoadInterFrame(this);
            if (m_oBoardLevelSoftwareUpgradePanel.initPanel())
            {
                m_iBoardLevelSoftwareUpgradePanelRegisteID = moWindowManager
                        .registerWindowEX(m_oBoardLevelSoftwareUpgradePanel);
            }
            else
            {
                m_oBoardLevelSoftwareUpgradePanel = null;
            }
        }
        else
        {
            m_oBoardLevelSoftwareUpgradePanel.toFront();
        }
    }

    /**
     * Passes its panel name, which in integrated mode starts a background access-list load if the
     * list is not yet loaded. The frame is kept only when initPanel succeeds.
     */
    public void loadBoardPatch()
    {
        if (0 != postInitializeDC("BoardLevelPatchUpgradeInfoPanel"))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        if (null == m_oBoardLevelPatchUpgradePanel)
        {
            m_oBoardLevelPatchUpgradePanel = new ToolkitPatchLoadInterFrame(this);
            if (m_oBoardLevelPatchUpgradePanel.initPanel())
            {
                m_iBoardLevelPatchUpgradePanelRegisteID = moWindowManager
                        .registerWindowEX(m_oBoardLevelPatchUpgradePanel);
            }
            else
            {
                m_oBoardLevelPatchUpgradePanel = null;
            }
        }
        else
        {
            m_oBoardLevelPatchUpgradePanel.toFront();
        }
    }

    public void showTL1Frame()
    {
        if (0 != postInitializeDC("TL1CommandPanel"))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        if (null == m_oTL1CommandPanel)
        {
            // The notice is shown before each attempt to create the TL1 frame, including a retry
            // after initPanel failed.
            DCOptionPane.showMessageDialog(moFrame, ResourceManager.getInstance().getResString(
                    "TL1_NOTICES_MSG"), ResourceManager.getInstance().getResString("INFO"),
                    JOptionPane.INFORMATION_MESSAGE);
            m_oTL1CommandPanel = new ToolkitTL1InterFrame(this);
            if (m_oTL1CommandPanel.initPanel())
            {
                m_iTL1CommandPanelRegisterID = moWindowManager.registerWindowEX(m_oTL1CommandPanel);
            }
            else
            {
                m_oTL1CommandPanel = null;
            }
        }
        else
        {
            m_oTL1CommandPanel.toFront();
        }
    }

    public void showFtpFrame()
    {

        // Opened directly with DISPOSE_ON_CLOSE, without postInitializeDC or a heartbeat.
        SelfXftpConfigDialog selfXftpConfigDialog = new SelfXftpConfigDialog();
        selfXftpConfigDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        selfXftpConfigDialog.setVisible(true);
    }

    public void tkLicenseManage()
    {
        // NELicenseInfoPanel is one of the names postInitializeDC recognises, but not one that
        // fetches the access list, so no fetch starts.
        if (0 != postInitializeDC("NELicenseInfoPanel"))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        if (null == m_oNELicenseInfoPanel)
        {
            m_oNELicenseInfoPanel = new ToolkitLicenseInterFrame(this);
            if (m_oNELicenseInfoPanel.initPanel())
            {
                m_iNELicenseInfoPanelRegisteID = moWindowManager.registerWindowEX(m_oNELicenseInfoPanel);
            }
            else
            {
                m_oNELicenseInfoPanel = null;
            }
        }
        else
        {
            m_oNELicenseInfoPanel.toFront();
        }
    }

    public void tkLogManage()
    {
        // NELogInfoPanel does start the background access-list load in integrated mode when the
        // list is missing.
        if (0 != postInitializeDC("NELogInfoPanel"))
        {
            return;
        }
        DCFrameWorkUtil.getCommManager().startShakeHand();
        if (null == m_oNELogInfoPanel)
        {
            m_oNELogInfoPanel = new ToolkitSLUInterFrame(this);
            if (m_oNELogInfoPanel.initPanel())
            {
                m_iNELogInfoPanelRegisteID = moWindowManager.registerWindowEX(m_oNELogInfoPanel);
            }
            else
            {
                m_oNELogInfoPanel = null;
            }
        }
        else
        {
            m_oNELogInfoPanel.toFront();
        }
    }

    public void exitSystem()
    {
        FrameworkCommandProcessor.getInstance().exitInstanceWithConfirm();
    }

    /**
     * Resets the reference and registration ID for a known name, calling the panel's own cleanup
     * first for the log, software and policy panels. The name is then removed from the open list,
     * and exit runs if the list is empty. Exceptions are only traced, and the window manager's
     * default style is restored in every case.
     */
    public void closePanel(String strPanelName)
    {
        try
        {
            if ("DeviceInfoPanel".equals(strPanelName))
            {
                moDeviceOperationPanel = null;
                miDevOprPanelRegisteID = -1;
            }
            else if ("TaskInfoPanel".equals(strPanelName))
            {
                moTaskManagementPanel = null;
                miTaskMgrPanelRegisteID = -1;
            }
            else if ("LogInfoPanel".equals(strPanelName))
            {
                m_logInfoPanel.setToNull();
                m_logInfoPanel = null;
                m_iLogInfoPanelRegisteID = -1;
            }
            else if ("SoftwareInfoPanel".equals(strPanelName))
            {
                if (null != m_oSoftwareArchMgrPanel)
                {
                    m_oSoftwareArchMgrPanel.setToNull();
                }
                m_oSoftwareArchMgrPanel = null;
                m_iSoftwareArchMgrPanelRegisteID = -1;
            }
            else if ("PolicyInfoPanel".equals(strPanelName))
            {
                m_oPolicyMgrPanel.disposePanel();
                m_oPolicyMgrPanel = null;
                m_iPolicyMgrPanelRegisterID = -1;
            }
            else if ("BoardLevelSoftwareUpgradeInfoPanel".equals(strPanelName))
            {
                m_oBoardLevelSoftwareUpgradePanel = null;
                m_iBoardLevelSoftwareUpgradePanelRegisteID = -1;
            }
            else if ("BoardLevelPatchUpgradeInfoPanel".equals(strPanelName))
            {
                m_oBoardLevelPatchUpgradePanel = null;
                m_iBoardLevelPatchUpgradePanelRegisteID = -1;
            }
            else if ("TL1CommandPanel".equals(strPanelName))
            {
                m_oTL1CommandPanel = null;
                m_iTL1CommandPanelRegisterID = -1;
            }
            else if ("NELicenseInfoPanel".equals(strPanelName))
            {
                m_oNELicenseInfoPanel = null;
                m_iNELicenseInfoPanelRegisteID = -1;
            }
            else if ("NELogInfoPanel".equals(strPanelName))
            {
                m_oNELogInfoPanel = null;
                m_iNELogInfoPanelRegisteID = -1;
            }

            // Vector.remove deletes only the first matching entry. If openPanel added
            // "LogInfoPanel" twice, one close leaves one entry and exit is not called.
            m_openedPanelVec.remove(strPanelName);
            DCDebugTracer.trace("close panel " + strPanelName);
            if (m_openedPanelVec.size() <= 0)// no panel left open, then exit
            {
                exit();
            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
        finally
        {
            getWindowManager().setDefaultStyle();
        }
    }

    /**
     * Teardown order: reset the server domain, unload the DC toolbar groups, send the logout while
     * communication is still up, then shut down, stop the heartbeat and close both communication
     * channels. The finally block always runs. In standalone mode it stops FTP (except at a
     * login-time exit), stops the local server and ends the host. It then removes the shared
     * panels from ObjectStore.
     */
    private void exit()
    {
        DCDebugTracer.traceWarning("[DC-Exit] DataCenterModuleManager#exit start");
        try
        {
            DCFrameWorkUtil.initServerDeployDomain();// back to not care the domain
            // refresh the toolbar dc groups
            DCFrameWorkUtil.waitCursor();
            oMenuCenterControl.unLoadToolbarDCGroupsExt();
            onLogoutExit();
            DCFrameWorkUtil.shutDown();
            DCFrameWorkUtil.stopShakeHand();
            DCFrameWorkUtil.closeCommManager();
            TEToolkitModule.disposeComm();
        }
        finally
        {
            if (mbIsStandAloneClient)
            {
                if (!m_isLoginExit)
                {
                    // The stop request uses fixed values, FTP type 1 and bInsertDB false, so
                    // nothing is written to the database.
                    AsnFTPConfigReq asnFTPConfigReq = new AsnFTPConfigReq();
                    AsnFTPConfigRsp asnFTPConfigRsp = new AsnFTPConfigRsp();
                    // USE A SPECIAL user name and password
                    String userName = "stopFTP";
                    String path = "test";
                    String password = " ";
                    BigInteger port = BigInteger.ONE;
                    BigInteger id = BigInteger.ONE;
                    asnFTPConfigReq.strUserName = userName.getBytes();
                    asnFTPConfigReq.strPassword = password.getBytes();
                    asnFTPConfigReq.strPath = path.getBytes();
                    asnFTPConfigReq.eFtptype.value = 1;// server-DC
                    asnFTPConfigReq.bInsertDB = false;// not insert
                    asnFTPConfigReq.iPort = port;// has no sense
                    asnFTPConfigReq.iUserID = id;// has no sense
                    sendStopFTPReq(asnFTPConfigReq, asnFTPConfigRsp);
                    // The response's error code is only traced; exit continues whatever its value.
                    int errorCode = asnFTPConfigRsp.iErrorCode.intValue();
                    if (errorCode != 0)
                    {
                        DCDebugTracer
                                .trace("stop DC FTP server falied!Username,password,port,path,useridand ftp type are used for stop FTP server.There are not info in DCDB.");
                    }
                }
                try
                {
                    // A failure stopping the local server or the initHedEx service is traced and
                    // shown, and the host is still ended afterwards.
                    StandAloneInitializer.getInstance().shutdownStandAloneDC();
                    DCHelpManager.getInstance().stopHedExServer();
                }
                catch (Exception e)
                {
                    DCDebugTracer.traceError("[DC-Exit]Exception when exit." + e.getMessage());
                    DCDebugTracer.trace(e);
                    DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getMessage(),
                            ResourceManager.getInstance().getResString("ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                }
                FrameworkCommandProcessor.getInstance().exitInstanceDirectly();
            }// end mbIsSingleClient

            // release the panels kept in the object store
            try
            {
                // The panel is cleared before its entry is removed, and the finally block removes
                // the entry again, so it is gone even if the cast or setToNULL throws.
                TaskDeviceOperationLogPanel m_TaskDeviceOperationLogPanel = (TaskDeviceOperationLogPanel)ObjectStore
                        .getInstance().getObjectInstance("TaskDeviceOperationLogPanel");
                if (null != m_TaskDeviceOperationLogPanel)
                {
                    m_TaskDeviceOperationLogPanel.setToNULL();
                }
                ObjectStore.getInstance().removeObjectInstance("TaskDeviceOperationLogPanel");
            }
            catch (Exception ignore)
            {
                DebugTracer.trace(ignore);
            }
            finally
            {
                ObjectStore.getInstance().removeObjectInstance("TaskDeviceOperationLogPanel");
            }

            try
            {
                TaskDeviceOperationLogPanel m_TaskDeviceOperationLogPanel = (TaskDeviceOperationLogPanel)ObjectStore
                        .getInstance().getObjectInstance("TaskDeviceOperationLogPanel");
                if (null != m_TaskDeviceOperationLogPanel)
                {
                    m_TaskDeviceOperationLogPanel.setToNULL();
                }
                ObjectStore.getInstance().removeObjectInstance("TaskDeviceOperationLogPanel");
            }
            catch (Exception ignore)
            {
                DebugTracer.trace(ignore);
            }
            finally
            {
                ObjectStore.getInstance().removeObjectInstance("TaskDeviceOperationLogPanel");
            }

            try
            {
                // The "INEManagement" entry holds the device table panel, which is disposed before
                // the entry is removed.
                DeviceTablePanel m_oDeviceTablePanel = (DeviceTablePanel)ObjectStore.getInstance()
                        .getObjectInstance("INEManagement");
                if (null != m_oDeviceTablePanel)
                {
                    m_oDeviceTablePanel.disposePanel();
                }
                ObjectStore.getInstance().removeObjectInstance("INEManagement");
                if (null != m_oDeviceTablePanel)
                {
                    m_oDeviceTablePanel = null;
                }
            }
            catch (Exception ignore)
            {
                DebugTracer.trace(ignore);
            }
            finally
            {
                ObjectStore.getInstance().removeObjectInstance("INEManagement");
            }

            // get the taskButton Panel
            try
            {
                // The task button panel entry is removed without any cleanup call on the panel.
                TaskTableButtonPanel m_oTaskTableButtonPanel = (TaskTableButtonPanel)ObjectStore
                        .getInstance().getObjectInstance("TaskTableButtonPanel");
                ObjectStore.getInstance().removeObjectInstance("TaskTableButtonPanel");
                if (null != m_oTaskTableButtonPanel)
                {
                    m_oTaskTableButtonPanel = null;
                }
            }
            catch (Exception ignore)
            {
                DebugTracer.trace(ignore);
            }
            finally
            {
                ObjectStore.getInstance().removeObjectInstance("TaskTableButtonPanel");
            }
        }
        DCFrameWorkUtil.defaultCursor();
        DCDebugTracer.traceWarning("[DC-Exit] DataCenterModuleManager#exit end..");
    }

    /**
     * Sends DC_APACHEFTP_STOP synchronously through a SyncCommand parented to the main frame. The
     * server's answer lands in asnFTPConfigRsp, which the caller reads; the send return code is
     * not passed back.
     */
    private void sendStopFTPReq(final AsnFTPConfigReq asnFTPConfigReq,
            final AsnFTPConfigRsp asnFTPConfigRsp)
    {
        SyncCommand syncCommand = new SyncCommand()
        {
            @Override
            public Object call() throws Exception
            {
                BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
                DCFrameWorkUtil.getCommManager();
                int errorcode = commManager.sendSyncMsg(
                        BaseCommManager.getMSGHead(CMFDCCmdCode.DC_APACHEFTP_STOP), asnFTPConfigReq,
                        asnFTPConfigRsp);
                return errorcode;
            }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
    }

    public void openPanel(String strPanelName)
    {
        // Duplicates are allowed, so each openPanel call needs its own closePanel before exit can
        // run.
        m_openedPanelVec.add(strPanelName);// close one panel then remove one panel..
    }

    /**
     * While no panel name is recorded, it starts the initHedEx thread in plugin or single-client
     * mode, clears the logout and topology flags, creates the task controller and, in integrated
     * mode, logs in. Toolbar components are set up only when login succeeded. It returns the login
     * code, or 0 when no login was needed.
     */
    private int postInitializeDC(String operation)
    {
        int iErrCode = 0;
        if (!isHaveOpenedDC()) // no frame Open by client.
        {
            if (DCFrameWorkUtil.isPluginMode() || DCFrameWorkUtil.getIsSingleClient())
            {
                DCDebugTracer.trace("initHedEx");
                try
                {
                    initHedEx();
                }
                catch (Exception e)
                {
                    DCDebugTracer.trace(e);
                }
            }
            setIsLogoutFlag(false);
            DCFrameWorkUtil.setIsClientOpenFrmTopo(false);
            TaskAsynCommController.getInstance(); // begin run
            if (!mbIsStandAloneClient)
            {
                iErrCode = registerClient();
            }
            if (0 == iErrCode)
            {
                // The DC toolbar group is shown on the event dispatch thread after its components
                // are created.
                oMenuCenterControl.initializeToolBarComponents();
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        oMenuCenterControl.showDCToolbarButtonGroup();
                    }
                });
            }
        }
        // Only five names lead to a fetch: DeviceTablePanel, BoardLevelPatchUpgradeInfoPanel,
        // BoardLevelSoftwareUpgradeInfoPanel, TL1CommandPanel and NELogInfoPanel. The fetch
        // happens only in integrated mode and only when the device set is still null. For example,
        // "NELogInfoPanel" in integrated mode with no list loaded starts the thread, while
        // "LogInfoPanel" does not.
        if (null != operation
                && ("LogInfoPanel".equals(operation)
                        || "BoardLevelPatchUpgradeInfoPanel".equals(operation)
                        || "BoardLevelSoftwareUpgradeInfoPanel".equals(operation)
                        || "TL1CommandPanel".equals(operation)
                        || "NELicenseInfoPanel".equals(operation)
                        || "NELogInfoPanel".equals(operation)
                        || "SftpManager".equals(operation)
                        || "SoftwareArchiveMgmtPanel".equals(operation) || "DeviceTablePanel"
                            .equals(operation)))
        {
            // only the following operations need the device access list
            if (!"DeviceTablePanel".equals(operation)
                    && !"BoardLevelPatchUpgradeInfoPanel".equals(operation)
                    && !"BoardLevelSoftwareUpgradeInfoPanel".equals(operation)
                    && !"TL1CommandPanel".equals(operation)
                    && !"NELogInfoPanel".equals(operation))
            {
                DCDebugTracer.trace("current operation : " + operation + "do not need get device");
            }
            else if (DCFrameWorkUtil.getIsSingleClient())
            {
                DCDebugTracer.trace("current operation : " + operation + "do not need get device");
            }
            // if already got the get access list
            else if (null != mosecurityManager.getSetOfDevices())
            {
                DCDebugTracer.trace("current operation : " + operation + "do not need get device");
            }
            // otherwise get the access list in a background thread
            else
            {
                Thread oThread = new Thread()
                {
                    @Override
                    public void run()
                    {
                        DCDebugTracer.trace("method getDevAccessList start");
                        // The background fetch is bracketed by setGetDevLst(false) and
                        // setGetDevLst(true); its result code is only traced.
                        mosecurityManager.setGetDevLst(false);
                        final int iErrCode = mosecurityManager.getDevAccessList();
                        mosecurityManager.setGetDevLst(true);
                        DCDebugTracer.trace("method getDevAccessList end.. : " + iErrCode);
                    }
                };
                oThread.setName("device information get device access list");
                oThread.start();
            }
        }
        // The XFTP-status check is requested only while none of the device, task or software
        // archive panels exists.
        if (null == moDeviceOperationPanel && null == moTaskManagementPanel
                && null == m_oSoftwareArchMgrPanel)
        {
            m_isCheckXFTPStatus = true;
        }
        else
        {
            m_isCheckXFTPStatus = false;
        }
        return iErrCode;
    }

    /**
     * Every "already opened" decision here is based on this test: deferred login in
     * postInitializeDC, startDCForTopoOp and the MXU policy methods, as well as closeWindow and
     * setupPage.
     */
    public boolean isHaveOpenedDC()
    {
        if (m_openedPanelVec.size() > 0)
        {
            return true;
        }
        return false;
    }

    public void sendEvent(String sDestModuleId, InternalLocalMsg sLocalmsg)
    {
        DCDebugTracer.trace("DC send event:" + sDestModuleId + " " + sLocalmsg.data);
        // Forwards to the host module. sendEventGetFDN below is identical except that it returns
        // the host's result.
        moBaseModule.sendEvent(sDestModuleId, sLocalmsg);
    }

    public Object sendEventGetFDN(String sDestModuleId, InternalLocalMsg sLocalmsg)
    {
        DCDebugTracer.trace("DC send event:" + sDestModuleId + " " + sLocalmsg.data);
        return moBaseModule.sendEvent(sDestModuleId, sLocalmsg);
    }

    private void initMessagListener()
    {
        if (!mbIsStandAloneClient)
        {
            DeviceBoardConfigEventReceiver.getInstance();
        }

    }

    /**
     * The logout flag is read and written through these synchronized accessors, so callers on any
     * thread see the latest value.
     */
    private synchronized boolean getIsLogoutFlag()
    {
        return m_isLogout;
    }

    private synchronized void setIsLogoutFlag(boolean isLogout)
    {
        this.m_isLogout = isLogout;
    }

    /**
     * Returns a message whose data is a Vector of five-string rows on success: name or time,
     * localised content type, version, formatted size and local time. When login or the server
     * reports an error, the data is a BigInteger code instead. With no error info in the response,
     * or on any exception, it is an empty Vector.
     */
    public InternalLocalMsg sendBackupFileLstResponseToDMS(InternalLocalMsg oInternalmsg)
    {
        int iErrCode = 0;
        InternalLocalMsg dmsEvent = new InternalLocalMsg();
        Vector<Object> returnData = new Vector<Object>();
        dmsEvent.data = returnData;
        try
        {
            iErrCode = startDCForTopoOp();
            DebugTracer.trace("sendBackupFileLstResponseToDMS#startDCForTopoOp errorcode:"
                    + iErrCode);
            if (0 == iErrCode)
            {
                DCFrameWorkUtil.waitCursor();
                // The request data must be an Integer device ID; anything else throws, and the
                // exception is traced so an empty Vector is returned.
                Integer iDeviceID = (Integer)oInternalmsg.data;
                DebugTracer.trace("sendBackupFileLstResponseToDMS#request devid =" + iDeviceID);
                AsnBackUpFileListResp asnBackUpFileListResp = new AsnBackUpFileListResp();
                DeviceInfoManagerImpl.getInstance().getBackupFileList(iDeviceID,
                        asnBackUpFileListResp);
                AsnDCErrorCodeInfo errorCode = asnBackUpFileListResp.iErrorCode;
                if (null != errorCode)
                {
                    int resultCode = errorCode.iErrorNo.intValue();
                    if (0 != resultCode)
                    {
                        DebugTracer
                                .trace("sendBackupFileLstResponseToDMS#DeviceInfoManagerImpl.getInstance().getBackupFileList fail:"
                                        + resultCode);
                        dmsEvent.data = errorCode.iErrorNo;
                    }
                    else
                    {
                        AsnDCFileLst osnDCFileLst = asnBackUpFileListResp.oAsnDCFileLst;
                        int iTotalBackupFiles = osnDCFileLst.size();
                        DebugTracer.trace("sendBackupFileLstResponseToDMS#iTotalBackupFiles="
                                + iTotalBackupFiles);
                        if (0 != iTotalBackupFiles)
                        {
                            Locale oLocal = ResourceMng.getInstance().getLocale();
                            NumberFormat oNumberFormat = NumberFormat.getNumberInstance(oLocal);
                            for (int i = 0; i < iTotalBackupFiles; i++)
                            {
                                AsnDCFile oAsnDCFile = (AsnDCFile)asnBackUpFileListResp.oAsnDCFileLst
                                        .get(i);
                                // The size is parsed as a long and formatted for the resource
                                // locale. For example, 1234567 in an English locale becomes
                                // "1,234,567".
                                String[] rowData =
                                { new String(oAsnDCFile.strTimeOrFileName), ResourceManager
                                        .getInstance().getResString(
                                                new String(oAsnDCFile.strContentType)),
                                        new String(oAsnDCFile.strVersion),
                                        oNumberFormat.format(Long.parseLong(oAsnDCFile.iFileSize
                                                .toString())),
                                        DCTimeDateUtil.getLocaleDisplayTime(oAsnDCFile.time) };
                                returnData.add(rowData);
                            }
                        }
                        DebugTracer
                                .trace("sendBackupFileLstResponseToDMS#get success.size="
                                        + returnData.size());
                        dmsEvent.data = returnData;
                    }
                }
                else
                {
                    DebugTracer
                            .trace("sendBackupFileLstResponseToDMS#asnBackUpFileListResp.iErrorCode is null,return empty Vector.");
                    dmsEvent.data = returnData;
                }
            }
            else
            {
                DebugTracer.trace("sendBackupFileLstResponseToDMS#startDCForTopoOp fail:"
                        + iErrCode);
                dmsEvent.data = BigInteger.valueOf(iErrCode);
            }
        }
        catch (Exception e)
        {
            DebugTracer.trace(e);
        }
        finally
        {
            // The cursor and the topology flag are reset on every path, including failures.
            DCFrameWorkUtil.defaultCursor();
            DCFrameWorkUtil.setIsClientOpenFrmTopo(false);
        }
        return dmsEvent;

    }
}
