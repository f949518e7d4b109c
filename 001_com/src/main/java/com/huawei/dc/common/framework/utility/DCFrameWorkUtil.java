package com.huawei.dc.common.framework.utility;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.LoadingFrame;
import com.huawei.dc.common.components.deviceselection.dropdown.DeviceSelectionDropDownPanel;
import com.huawei.dc.common.components.devicetreepanel.DeviceTreePanel;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.DeviceInfoManagerImplHelper;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCGetTimeFormatThread;
import com.huawei.dc.common.util.HelpManager;
import com.huawei.dc.common.util.IDCSystemOperation;
import com.huawei.dc.common.util.StatusBarManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.controller.DeviceConfigModelCtrller;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.DeviceInfoImp;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.view.FileTreePanel;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.boardinfo.BoardInfoPanel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.AbstractDeviceTablePanel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.log.LogInfoMgmtPanel;
import com.huawei.dc.log.LogInfoPan;
import com.huawei.dc.policy.mxupolicy.MXUPolicyDlg;
import com.huawei.dc.sam.view.SAMFileInfoTablePanel;
import com.huawei.dc.sam.view.SoftwareArchiveMgmtPanel;
import com.huawei.dc.security.ISecurityManager;
import com.huawei.dc.security.SecurityManagerImpl;
import com.huawei.dc.standalone.INEManagement;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;
import com.huawei.dc.taskmgmt.controller.UpgradeFeasibilityNotifier;
import com.huawei.dc.taskmgmt.isolation.view.AbstractIsolationTaskInfoPanel;
import com.huawei.dc.taskmgmt.isolation.view.IsolationTaskInfoPanel;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;
import com.huawei.dc.taskmgmt.view.common.CreateTaskDialog;
import com.huawei.dc.taskmgmt.view.common.HighEfficiencyModePanel;
import com.huawei.dc.taskmgmt.view.common.TaskDeviceOperationLogPanel;
import com.huawei.dc.taskmgmt.view.common.TaskTableButtonPanel;
import com.huawei.dc.taskmgmt.view.createtask.CreateTaskDeviceSelectionPanel;
import com.huawei.dc.taskmgmt.view.modifytask.CopyModifyTaskDialog;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTablePanel;
import com.huawei.dc.taskmgmt.view.upgraderesult.UpgradeFailDialog;
import com.huawei.u2000.basetool.UMFrameAppAdapter;
import com.huawei.u2000.framework.adaptive.AdaptiveUtil;
import com.beldatra.external.ifms.adapter.message.PlatformFaultContext;
import com.beldatra.external.sm.adapter.message.EmfSecurityInterface;
import com.beldatra.external.sm.client.base.SessionService;
import com.beldatra.iview.communicate.CommHandle;
import com.beldatra.iview.framework.menumanagement.MenuManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * <p>
 * Description: DC frame work Util
 * </p>
 * 
 */

public class DCFrameWorkUtil
{
    /**
     * DCGetTimeFormatThread
     */
    private static DCGetTimeFormatThread m_oTimeFormatThread = null;

    /**
     * DC is for single client
     */
    private static boolean m_isSingleClient = false;

    /**
     * True once the single client mode has been set
     */
    private static boolean m_isSingleClientFinal = false;

    /**
     * DC started from Topo
     */
    private static boolean m_isOpenFrmTopo = false;

    /**
     * Array of deviceId given from topo(related to single client within topo)
     */
    private static int[] m_arrDeviceIds = null;

    /**
     * True: need to send(message code and data over the wire), false: don't need to send(only set in session)
     */
    private static boolean m_bNeedToSendCmdCode = true;
    
    /*
     * Object Synchronization object
     */
    private static Object m_OSyncObj = new Object();

    /*
     * Synchronization object for device notifications
     */
    private Object oDeviceNtfnSyncObj = new Object();

    /**
     * Background color of components
     */
    private static Color m_oColor = null;

    /**
     * MenuManager object will be used for setting the UM Menu for DC Main Frame
     */
    private static MenuManager c_oDCMenuManager = null;

    /**
     * DC is installed for single mode or client/server mode
     */
    private static int c_iInstallMode = 1;
    
    /**
     * Subsystem names passed to AdaptiveUtil.isSubsystemDeployed when building the deploy domain
     * mask.
     */
    private static final String TRANS_COMMON = "trans_common";
    private static final String ACCESS ="access";
    private static final String NEMGR_ROUTER = "nemgr_router";
    
    /**
     * constant used for Trans common, access and router deployed in single server
     */
    private static final int TRANS_COMMON_ACCESS_NEMGR_ROUTER = 7;
    
    /**
     * Bit mask of the deployed subsystems (access, router, trans common);
     * 0x08 means not determined yet
     */
    private static int SERVER_DEPLOY_DOMIAN = 0x08;
    
    /**
     * BASE_REQUEST_ID, low part of the generated request ids
     */
    private static int BASE_REQUEST_ID = 0;
    
    /**
     * Returns sync object
     * 
     * @return Object
     */
    public static Object getSynchronizedObject()
    {
        // One shared static lock object for callers that synchronise across this class. It is
        // separate from the class lock that the static synchronized methods use.
        return m_OSyncObj;
    }
    
    /**
     * Returns the security manager object instance from ObjectStore
     * 
     * @return ISecurityManager
     */
    public static ISecurityManager getSecurityManager()
    {
        return (ISecurityManager) ObjectStore.getInstance()
                .getObjectInstance("SecurityManager");
    }
    
    /**
     * Puts security manager object in the ObjectStore
     * 
     * @param oSecMgr
     *            ISecurityManager
     */
    public static void setSecurityManager(ISecurityManager oSecMgr)
    {
       
        ObjectStore.getInstance().putObjectInstance("SecurityManager",
                oSecMgr);
        
    }
    
    /**
     * Returns the security interface object from ObjectStore
     * 
     * @return EmfSecurityInterface
     */
    public static EmfSecurityInterface getSecurityInterface()
    {
        return (EmfSecurityInterface) ObjectStore.getInstance()
                .getObjectInstance("securityinterface");
    }
    
    /**
     * Puts security interface object in the ObjectStore
     * 
     * @param oSecInterface
     *            EmfSecurityInterface
     */
    public static void setSecurityInterface(EmfSecurityInterface oSecInterface)
    {
       
        ObjectStore.getInstance().putObjectInstance("securityinterface",
                oSecInterface);
    }
    
    /**
     * Returns the comm manager object instance from ObjectStore
     * 
     * @return BaseCommManager
     */
    public static BaseCommManager getCommManager()
    {
        BaseCommManager oBaseCommManager = null;
        
        oBaseCommManager = (BaseCommManager) ObjectStore.getInstance()
                .getObjectInstance("CommManager");
        
        // A missing manager, a missing handle or a closed handle all trigger reinitialisation
        // through the module manager. The store is then read again. The result can still be null
        // if there is no module manager or reinitialisation stores nothing.
        if (null == oBaseCommManager || null == oBaseCommManager.getCommHandle() ||
        		oBaseCommManager.getCommHandle().isClosed())
        {
            DataCenterModuleManager oDataCenterModuleManager = DCFrameWorkUtil
                    .getDCModuleManager();
            
            if (null != oDataCenterModuleManager)
            {
                oDataCenterModuleManager.reinitCommunication();
            }
            
            oBaseCommManager = (BaseCommManager) ObjectStore.getInstance()
                    .getObjectInstance("CommManager");
        }
        return oBaseCommManager;
    }
    
    /**
     * Returns the DeviceSelectionDropDownPanel instance of ObjectStore
     * 
     * @return DeviceSelectionDropDownPanel
     */
    public static DeviceSelectionDropDownPanel getDeviceSelectionDropDownPanel()
    {
        
        return (DeviceSelectionDropDownPanel) ObjectStore.getInstance()
                .getObjectInstance("DeviceSelectionDropDownPanel");
        
    }
    
    /**
     * Returns the FileTreePanel instance of ObjectStore
     * 
     * @return FileTreePanel
     */
    public static FileTreePanel getFileTreePanel()
    {
       
        return (FileTreePanel) ObjectStore.getInstance()
                .getObjectInstance("FileTreePanel");
        
    }
    
    /**
     * Returns the TaskMgmtOperationSelecPanel instance of ObjectStore
     * 
     * @return TaskMgmtOperationSelecPanel
     */
    public static TaskMgmtOperationSelecPanel getTaskMgmtOperationSelecPanel()
    {
        
        return (TaskMgmtOperationSelecPanel) ObjectStore.getInstance()
                .getObjectInstance("TaskMgmtOperationSelectionPanel");
    }
    
    /**
     * set SoftwareArchiveMgmtPanel instance of ObjectStore
     */
    public static void setSoftwareArchiveMgmtPanel(SoftwareArchiveMgmtPanel oSoftwareArchiveMgmtPanel)
    {
        // Any earlier entry under the key is removed before the new panel is stored. The other
        // setters that call removeObjectInstance follow the same pattern.
        ObjectStore.getInstance().removeObjectInstance("SoftwareArchiveMgmtPanel");
        ObjectStore.getInstance().putObjectInstance(
                "SoftwareArchiveMgmtPanel", oSoftwareArchiveMgmtPanel);
    }
    
    /**
     * Returns the SoftwareArchiveMgmtPanel instance of ObjectStore
     * 
     * @return SoftwareArchiveMgmtPanel
     */
    public static SoftwareArchiveMgmtPanel getSoftwareArchiveMgmtPanel()
    {
  
        return (SoftwareArchiveMgmtPanel) ObjectStore.getInstance()
                .getObjectInstance("SoftwareArchiveMgmtPanel");
    }
    
    
    /**
     * Returns the CreateTaskDeviceSelectionPanel instance of ObjectStore
     * 
     * @return CreateTaskDeviceSelectionPanel
     */
    public static CreateTaskDeviceSelectionPanel getCreateTaskDeviceSelectionPanel() {
        
        return (CreateTaskDeviceSelectionPanel) ObjectStore.getInstance().getObjectInstance(
                "CreateTaskDeviceSelectionPanel");
    }
    
    /**
     * set CreateTaskDeviceSelectionPanel instance into ObjectStore
     * 
     * @param oCreateTaskDeviceSelectionPanel
     *            , CreateTaskDeviceSelectionPanel
     */
    public static void setCreateTaskDeviceSelectionPanel(
            CreateTaskDeviceSelectionPanel oCreateTaskDeviceSelectionPanel) {
        
        ObjectStore.getInstance().removeObjectInstance("CreateTaskDeviceSelectionPanel");
        ObjectStore.getInstance().putObjectInstance("CreateTaskDeviceSelectionPanel",
                oCreateTaskDeviceSelectionPanel);
    }
    
    
    /**
     * Returns a new toolbar button, in case if button does not exists
     * 
     * @param strButtonName
     *            String
     * @return JButton
     */
    public static JButton getToolBarButton(String strButtonName)
    {
        
        JButton oToolBarBtn = (JButton) ObjectStore.getInstance()
                .getObjectInstance(strButtonName);
        // A button missing from the store is created fresh and not stored. Each call for a missing
        // name therefore returns a different, unconfigured button.
        if (null == oToolBarBtn)
        {
            oToolBarBtn = new JButton();
        }
        return oToolBarBtn;
        
    }
    
    /**
     * Returns the seperator, if exists
     * 
     * @param strSeperator
     *            String
     * @return JSeparator
     */
    public static JSeparator getSeparator(String strSeperator)
    {
        
        return (JSeparator) ObjectStore.getInstance().getObjectInstance(
                strSeperator);
    }
    
    /**
     * Puts the BaseCommManager object in the ObjectStore
     * 
     * @param oCommManager
     *            BaseCommManager
     */
    public static void setCommManager(BaseCommManager oCommManager)
    {

        ObjectStore.getInstance().removeObjectInstance("CommManager");
        ObjectStore.getInstance().putObjectInstance("CommManager",
                oCommManager);
        
    }

    /**
     * Stops the shake hand of the comm manager in the ObjectStore, if it exists.
     */
    public static void stopShakeHand() {
        DCDebugTracer.traceWarning("[DC-Exit] DCFrameWorkUtil#stopShakeHand start ");
        // Reads the store directly instead of going through getCommManager. getCommManager would
        // reinitialise communication for a missing or closed handle, which is not wanted while
        // exiting.
        BaseCommManager oBaseCommManager = (BaseCommManager) ObjectStore.getInstance()
                .getObjectInstance("CommManager");
        if (null != oBaseCommManager) {
            oBaseCommManager.stopShakeHand();
            DCDebugTracer.traceWarning("[DC-Exit] DCFrameWorkUtil#stopShakeHand success ");
        } else {
            DCDebugTracer.traceWarning("[DC-Exit] DCFrameWorkUtil#stopShakeHand oBaseCommManager is null.");
        }
        DCDebugTracer.traceWarning("[DC-Exit] DCFrameWorkUtil#stopShakeHand end.. ");
    }
    
    /**
     * Closes the comm handle of the comm manager from ObjectStore if exists and in plugin mode
     */
    public static void closeCommManager()
    {
        DCDebugTracer.traceWarning("[DC-Exit] DCFrameWorkUtil#closeCommManager start");
        // Reads the store directly for the same reason as stopShakeHand: looking up the manager
        // must not reopen communication during exit.
        BaseCommManager oBaseCommManager = (BaseCommManager) ObjectStore.getInstance()
                .getObjectInstance("CommManager");
        if (null != oBaseCommManager)
        {
            CommHandle oCommHandle = oBaseCommManager.getCommHandle();
            // The handle is only closed when DCLoginMode is "2". In any other mode it stays open.
            // Setting the local variable to null afterwards does not affect the handle held by the
            // manager.
            if (null != oCommHandle && isPluginMode())
            {
                oCommHandle.close();
                oCommHandle = null;
                
                DCDebugTracer.traceWarning("[DC-Exit] DCFrameWorkUtil#closeCommManager close comm handle. ");
                DCDebugTracer.traceStack();
            }
            else
            {
                DCDebugTracer
                        .traceWarning("[DC-Exit]  null == oCommHandle  or do not plugin mode.");
            }
            
        }
        else
        {
            DCDebugTracer.traceWarning(
                    "[DC-Exit] DCFrameWorkUtil#closeCommManager oBaseCommManager is null. ");
        }
        
        DCDebugTracer.traceWarning("[DC-Exit] DCFrameWorkUtil#closeCommManager end..");
    }
    
    /**
     * Puts the StatusBarManager object in the ObjectStore
     */
    public static void setStatusBarManager(StatusBarManager ostatusBarMgr)
    {
        
        ObjectStore.getInstance().putObjectInstance("StatusBarManager",
                ostatusBarMgr);
        
    }
    
    /**
     * Returns the statusbar manager object instance from ObjectStore
     * 
     */
    public static StatusBarManager getStatusBarManager()
    {
        
        return (StatusBarManager) ObjectStore.getInstance()
                .getObjectInstance("StatusBarManager");
        
    }
    
    /**
     * Returns loading frame instance
     * 
     * @return LoadingFrame
     */
    public static LoadingFrame getLoadingFrameInstance()
    {
        
        return (LoadingFrame) ObjectStore.getInstance()
                .getObjectInstance("LoadingFrame");
        
    }
    
    public static int startup()
    {
        
        return 0;
        
    }
    
    /**
     * Starts the shake hand and loads the device type configuration when started from topo
     */
    public static void startupForTopo() throws DCException
    {
        
        DCDebugTracer.trace("method startupForTopo start");
        
        // Goes through getCommManager, so a missing or closed handle is reinitialised before the
        // shake hand starts. The device operation manager is then instantiated before the device
        // type configuration is loaded.
        DCFrameWorkUtil.getCommManager().startShakeHand();
        
        DeviceOperationManagerImpl.getInstance();
        
        DeviceConfigModelCtrller.getInstance().getDeviceTypeConfigData();
        
        DCDebugTracer.trace("method startupForTopo end..");
        
    }
    
    public static void shutDown()
    {
        DCDebugTracer.traceWarning("[DC-Exit] DCFrameWorkUtil#shutDown start");
        // Each shutdown step below runs even when an earlier lookup finds nothing, because every
        // step is guarded by a null check.
        cleanHelp();

        m_arrDeviceIds = null;

        m_isOpenFrmTopo = false;

        if (null != m_oTimeFormatThread) {
            m_oTimeFormatThread.stopGetTimeFormatThread();
        }
        m_oTimeFormatThread = null;
        ((DCObjectDestructor) DCObjectDestructor.getInstance()).setToNULL();
        ((DCObjectDestructor) DCObjectDestructor.getInstance()).removeObjectForDestructor(
                (UpgradeFeasibilityNotifier) UpgradeFeasibilityNotifier.getInstance());
        ((DCObjectDestructor) DCObjectDestructor.getInstance()).removeObjectForDestructor(
                PopupMenuManager.getInstance());

        // The cast assumes the stored security manager is a SecurityManagerImpl. Any other
        // implementation stored under "SecurityManager" makes this cast throw.
        SecurityManagerImpl securityManager = (SecurityManagerImpl) DCFrameWorkUtil
                .getSecurityManager();
        if (securityManager != null) {
            securityManager.setToNULL();
            securityManager = null;
        }
        // getDeviceInfoManager falls back to DeviceInfoManagerImpl.getInstance(), so this step can
        // reach the singleton even when nothing is stored under "DeviceInfoManager".
        DeviceInfoManagerImpl deviceInfoManagerImpl = (DeviceInfoManagerImpl) DCFrameWorkUtil
                .getDeviceInfoManager();
        if (deviceInfoManagerImpl != null) {
            deviceInfoManagerImpl.setToNULL();
            deviceInfoManagerImpl = null;
        }
        
        DeviceInfoManagerImplHelper.doClear();
        // Disposing the dialog is wrapped so that a failure here is only traced and does not stop
        // the cursor reset below. The store entry is removed whether or not a dialog was found.
        try {
            UpgradeFailDialog oUpgradeFailDialog = (UpgradeFailDialog) ObjectStore
                    .getInstance().getObjectInstance("UpgradeFailDialog");
            if (null != oUpgradeFailDialog) {
                oUpgradeFailDialog.dispose();
            }
            ObjectStore.getInstance().removeObjectInstance(
                    "UpgradeFailDialog");
        } catch (Exception ignore) {
            DCDebugTracer.trace(ignore);
        }
        
        // This needs the main frame to be set, because setCursor calls setCursor on the frame
        // itself.
        DCFrameWorkUtil.defaultCursor();// set to default cursor
        
        DCDebugTracer.traceWarning("[DC-Exit] DCFrameWorkUtil#shutDown end..");
    }
    
    private static void cleanHelp() {
        HelpManager helpManager = HelpManager.getInstance();
        if (null != helpManager) {
            helpManager.setDisplayed(false);
            helpManager = null;
        }
    }
    
    /**
     * Returns device information manager object instance from Objectstore
     * 
     * @return IDeviceInfoManager
     */
    public static IDeviceInfoManager getDeviceInfoManager()
    {
        // The fallback singleton is returned but not stored under "DeviceInfoManager".
        IDeviceInfoManager devInfoMgr = (IDeviceInfoManager) ObjectStore
                .getInstance().getObjectInstance("DeviceInfoManager");
        if (null == devInfoMgr) {
            devInfoMgr = DeviceInfoManagerImpl.getInstance();
        }
        return devInfoMgr;
    }
    
    /**
     * Returns software archive mgmt panel instance of Objectstore
     * 
     * @return JPanel
     */
    public static JPanel getSoftwareArchieveMgmtPanel()
    {
        
        // Uses the same store key as getSoftwareArchiveMgmtPanel, typed only as JPanel.
        return (JPanel) ObjectStore.getInstance().getObjectInstance(
                "SoftwareArchiveMgmtPanel");
    }
    /**
     * Returns SAMFileInfoTablePanel instance of Objectstore
     * 
     * @return SAMFileInfoTablePanel
     */
    public static SAMFileInfoTablePanel getSAMFileInfoTablePanel()
    {
        
        return (SAMFileInfoTablePanel) ObjectStore.getInstance().getObjectInstance(
                "SAMFileInfoTablePanel");
    }
    
    /**
     * Returns the device operation manager instance of Object store
     * 
     * @return DeviceOperationManager
     */
    public static IDeviceOperationManager getDeviceOperationManager()
    {
        
        return

        (IDeviceOperationManager) ObjectStore.getInstance()
                .getObjectInstance("DeviceOperationManager");
    }
    
    /**
     * Method used for creating instance of DeviceInfoManager
     * 
     */
    public static void createDeviceInfoManager()
    {
        
        ObjectStore.getInstance().removeObjectInstance("DeviceInfoManager");
        ObjectStore.getInstance().putObjectInstance("DeviceInfoManager",
                DeviceInfoManagerImpl.getInstance());
        
    }
    
    /**
     * Puts fault interface in the store
     * 
     * @param oFaultInterface
     *            PlatformFaultContext
     */
    public static void setFaultInterface(PlatformFaultContext oFaultInterface)
    {
       
        ObjectStore.getInstance().putObjectInstance("FaultInterface",
                oFaultInterface);
       
    }
    
    /**
     * Returns the fault interface
     * 
     * @return PlatformFaultContext
     */
    public static PlatformFaultContext getFaultInterface()
    {
        
        // The return value of getLocalModule is not used.
        UMFrameAppAdapter.getInstance().getLocalModule("AlarmMonitor");
        
        Object obj = ObjectStore.getInstance().getObjectInstance(
                "FaultInterface");
        // When no fault interface is stored, the module manager is asked to initialise one and the
        // store is read again. The result can still be null if there is no module manager.
        if (null == obj)
        {
            DataCenterModuleManager oDataCenterModuleManager = DCFrameWorkUtil
                    .getDCModuleManager();
            
            if (null != oDataCenterModuleManager)
            {
                oDataCenterModuleManager.initializeFaultInterface();
            }
            
            return (PlatformFaultContext) ObjectStore.getInstance()
                    .getObjectInstance("FaultInterface");
            
        }
        
        return (PlatformFaultContext) obj;
        
    }
    
    /**
     * Sets the main DC frame to the frame
     * 
     * @param oFrame
     *            JFrame
     */
    public static void setMainFrame(JFrame oFrame)
    {
        
        ObjectStore.getInstance().putObjectInstance("MainFrame", oFrame);
        
    }
    
    /**
     * Returns the DC main frame
     * 
     * @return JFrame
     */
    public static JFrame getMainFrame()
    {
        
        return (JFrame) ObjectStore.getInstance().getObjectInstance("MainFrame");
        
    }
    
    /**
     * Returns the system operation object from ObjectStore
     * 
     * @return IDCSystemOperation
     */
    public static IDCSystemOperation getSystemOperation()
    {
        
        return (IDCSystemOperation) ObjectStore.getInstance()
                .getObjectInstance("SystemOperation");
    }
    
    /**
     * Sets the cursor to wait mode
     */
    public static void waitCursor()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
    
    /**
     * Sets the cursor value to default value
     */
    public static void defaultCursor()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Returns the device tree panel
     * 
     * return DeviceTreePanel
     */
    public static synchronized DeviceTreePanel getDeviceTreePanel()
    {
        
        // Static synchronized, so this getter and the other synchronized getters and setters are
        // serialised on the DCFrameWorkUtil class lock, together with generateRequestId and
        // getSystemProperty.
        return (DeviceTreePanel) ObjectStore.getInstance().getObjectInstance(
                "DeviceTreePanel");
    }
    
    /**
     * Closes all visible windows owned by the main frame
     */
    public static void closeModalDialogs()
    {
        
        // Needs the main frame to be set. Only visible owned windows are disposed, and hidden ones
        // are left alone.
        Window oWindow = DCFrameWorkUtil.getMainFrame();
        Window[] oFocusComp = oWindow.getOwnedWindows();
        for (int i = 0; i < oFocusComp.length; i++)
        {
            if (oFocusComp[i].isVisible())
            {
                oFocusComp[i].dispose();
            }
        }
    }
    
    /**
     * Returns the device table panel
     * 
     * @return DeviceTablePanel
     */
    public static synchronized DeviceTablePanel getDeviceTablePanel()
    {
       
        return (DeviceTablePanel) ObjectStore.getInstance().getObjectInstance(
                "DeviceTablePanel");
        
    }
    
    /**
     * It is used to get task table button panel
     * 
     * @return TaskTableButtonPanel
     */
    public static synchronized TaskTableButtonPanel getTaskTableButtonPanel()
    {
       
        return (TaskTableButtonPanel) ObjectStore.getInstance().getObjectInstance(
                "TaskTableButtonPanel");
        
    }
    
    
    /**
     * Puts the device table panel in the store
     * 
     * @param oDeviceTablePanel
     *            AbstractDeviceTablePanel
     */
    public static synchronized void setDeviceTablePanel(
            AbstractDeviceTablePanel oDeviceTablePanel)
    {
        
        ObjectStore.getInstance().removeObjectInstance("DeviceTablePanel");
        ObjectStore.getInstance().putObjectInstance("DeviceTablePanel",
                oDeviceTablePanel);
        
    }
    
    /**
     * It is used to get the TaskTablePanel object from object store
     * 
     * @return TaskTablePanel
     */
    public static synchronized TaskTablePanel getTaskTablePanel()
    {
        
        return (TaskTablePanel) ObjectStore.getInstance().getObjectInstance(
                "TaskTablePanel");
        
    }
    
    /**
     * It is used to get the LogInfoMgmtPanel 
     * @return LogInfoMgmtPanel
     */
    public static synchronized LogInfoMgmtPanel getLogInfoMgmtPanel()
    {
        
        return (LogInfoMgmtPanel) ObjectStore.getInstance().getObjectInstance(
                "LogInfoMgmtPanel");
        
    }
    
    /**
     * It is used to set the isolation task info panel
     * 
     * @param oIsolationTaskInfoPanel
     *            AbstractIsolationTaskInfoPanel
     */
    public static synchronized void setIsolationTaskInfoPanel(
            AbstractIsolationTaskInfoPanel oIsolationTaskInfoPanel) {
        ObjectStore.getInstance().removeObjectInstance("IsolationTaskTablePanel");
        ObjectStore.getInstance().putObjectInstance("IsolationTaskTablePanel",
                oIsolationTaskInfoPanel);
    }
    
    /**
     * It is used to get the IsolationTaskInfoPanel object from object store
     * 
     * @return IsolationTaskInfoPanel
     */
    public static synchronized IsolationTaskInfoPanel getIsolationTaskInfoPanel() {
        return (IsolationTaskInfoPanel) ObjectStore.getInstance().getObjectInstance(
                "IsolationTaskTablePanel");
    }
    
    /**
     * It is used for setting the tast panel.
     * 
     * @param oTaskTablePanel
     *            TaskTablePanel
     */
    public static synchronized void setTaskTablePanel(
            TaskTablePanel oTaskTablePanel)
    {
        
        ObjectStore.getInstance().removeObjectInstance("TaskTablePanel");
        ObjectStore.getInstance().putObjectInstance("TaskTablePanel",
                oTaskTablePanel);
        
    }
    /**
     * It is used for setting the logInfo panel.
     * @param oLogInfoMgmtPanel
     * LogInfoMgmtPanel
     */
    public static synchronized void setLogInfoMgmtPanel(
            LogInfoMgmtPanel oLogInfoMgmtPanel)
    {
        
        ObjectStore.getInstance().removeObjectInstance("LogInfoMgmtPanel");
        ObjectStore.getInstance().putObjectInstance("LogInfoMgmtPanel",
                oLogInfoMgmtPanel);
        
    }
    
    /**
     * Sets the Board info panel to object store
     * 
     * @param oBoardInfoPanel
     *            BoardInfoPanel
     */
    public static void setBoardInfoPanel(BoardInfoPanel oBoardInfoPanel)
    {
        
        ObjectStore.getInstance().removeObjectInstance("BoardInfoPanel");
        ObjectStore.getInstance().putObjectInstance("BoardInfoPanel",
                oBoardInfoPanel);
        
    }
    
    /**
     * Gets the Board info panel from objectstore
     * 
     * @return BoardInfoPanel
     */
    public static BoardInfoPanel getBoardInfoPanel()
    {
       return (BoardInfoPanel) ObjectStore.getInstance().getObjectInstance(
                "BoardInfoPanel");
        
    }
    
    /**
     * Gets the LogInfoPan from objectstore
     * 
     * @return LogInfoPan
     */
    public static LogInfoPan getLogInfoPan()
    {
       return (LogInfoPan) ObjectStore.getInstance().getObjectInstance(
                "LogInfoPan");
        
    }
    
    /**
     * Sets the isSingleClient variable to true or false
     * 
     * @param isSingleClient
     *            boolean
     */
    public static void setIsSingleClient(boolean isSingleClient)
    {
        
        // Records that the mode has been set at least once. Nothing in this class ever sets it
        // back to false, not even shutDown.
        m_isSingleClientFinal = true;
        m_isSingleClient = isSingleClient;
    }
    
    /**
     * Returns the isSingleClient variable
     * 
     * @return boolean
     */
    public static boolean getIsSingleClient()
    {
        return m_isSingleClient;
    }
    
    /**
     * Returns the isSingleClientFinal variable
     * 
     * @return boolean
     */
    public static boolean getIsSingleClientFinal()
    {
        return m_isSingleClientFinal;
    }
    
    /**
     * Returns the if needed to use FormID to query help file? (true, or false:topic id)
     * 
     * @return boolean
     */
    public static boolean isHelpIDFormSA()
    {
        // The single client flag also decides whether help is looked up by form id (true) or by
        // topic id (false).
        return m_isSingleClient;
    }
    
    /**
     * Sets the true if DC client is opened Client from Topomgmt, false if DC client is opened
     * externally
     * 
     * @param isClientFrmTopo
     *            boolean
     */
    public static void setIsClientOpenFrmTopo(boolean isClientFrmTopo)
    {
        m_isOpenFrmTopo = isClientFrmTopo;
    }
    
    /**
     * Returns true if DC client is opened Client from Topomgmt, false if DC client is opened
     * externally
     * 
     * @return boolean
     */
    public static boolean getIsClientFrmTopo()
    {
        return m_isOpenFrmTopo;
    }
    
    /**
     * Set background color of components
     * 
     * @param oColor
     */
    public static void setBackGroundColor(Color oColor)
    {
        m_oColor = oColor;
    }
    
    /**
     * Get background color of components
     * 
     * @return Color
     */
    public static Color getBackgroundColor()
    {
        return m_oColor;
    }
    
    /**
     * Returns MenuManager object
     * 
     * @return MenuManager
     */
    public static MenuManager getDCMenuManager()
    {
        return c_oDCMenuManager;
    }
    
    /**
     * Set MenuManager object
     * 
     * @param oMenuManager
     *            MenuManager
     */
    public static void setDCMenuManager(MenuManager oMenuManager)
    {
        c_oDCMenuManager = oMenuManager;
    }
    
    /**
     * Set DataCenterModuleManager object
     * 
     * @param oDataCenterModule
     *            DataCenterModuleManager
     */
    public static void setDCModuleManager(
            DataCenterModuleManager oDataCenterModule)
    {
        ObjectStore.getInstance().putObjectInstance("DataCenterModule",
                oDataCenterModule);
    }
    
    /**
     * Get DataCenterModuleManager object
     * 
     * @return DataCenterModuleManager
     */
    public static DataCenterModuleManager getDCModuleManager()
    {
        return (DataCenterModuleManager) ObjectStore.getInstance()
                .getObjectInstance("DataCenterModule");
    }
    
    /**
     * This method is used to repaint a JComponent
     * 
     * @param oComponent
     *            the JComponent object whose appearance is to be repainted
     */
    public static void repaint(final JComponent oComponent)
    {
        if (null != oComponent)
        {
            // Runs directly on the event dispatch thread and is queued otherwise, so Swing is only
            // touched from that thread. A null component is ignored. updateUI and visibleUI below
            // follow the same rule.
            if (SwingUtilities.isEventDispatchThread())
            {
                oComponent.repaint();
            }
            else
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        oComponent.repaint();
                    }
                });
            }
        }
    }

    /**
     * This method is used to update UI a JComponent
     *
     * @param component
     *            the JComponent object whose UI is to be updated
     */
    public static void updateUI(final JComponent component) {
        if (null != component) {
            if (SwingUtilities.isEventDispatchThread()) {
                component.updateUI();
            }
            else
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        component.updateUI();
                    }
                });
            }
        }
    }

    /**
     * This method is used to visible a JComponent
     *
     * @param component
     *            the JComponent object to be made visible
     */
    public static void visibleUI(final JComponent component) {
        if (null != component) {
            if (SwingUtilities.isEventDispatchThread()) {
                component.setVisible(true);
            }
            else
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        component.setVisible(true);
                    }
                });
            }
        }
    }

    /**
     * To get array of deviceIds from topo
     * 
     * @return int[] array of deviceIds
     */
    public static int[] getDeviceIds()
    {
        return m_arrDeviceIds;
    }
    
    /**
     * To set array of deviceIds to current session
     * 
     * @param arrDeviceIds
     *            int[] array of deviceIds
     */
    public static void setDeviceIds(int[] arrDeviceIds)
    {
        m_arrDeviceIds = null;
        // The caller's array is stored as it is, not copied, so later changes made by the caller
        // show through getDeviceIds.
        m_arrDeviceIds = arrDeviceIds;
    }
    
    /**
     * This method returns the localized Resource string for the given key.
     * 
     * @param strKey
     *            key value, which is used to get the corresponding Resource string from the
     *            resource files.
     * @return Resource string which is matching with keyValue.
     */
    public static String getLocalizedString(String strKey)
    {
        return ResourceManager.getInstance().getResString(strKey);
    }
    
    /**
     * Returns the task device operation log panel object instance from ObjectStore
     * 
     * @return TaskDeviceOperationLogPanel
     */
    public static TaskDeviceOperationLogPanel getTaskDeviceOperationLogPanel()
    {
        
        return (TaskDeviceOperationLogPanel) ObjectStore.getInstance()
                .getObjectInstance("TaskDeviceOperationLogPanel");
    }
    
    /**
     * Puts the task device operation log object in the ObjectStore
     * 
     * @param oTaskDeviceOperationLogPanel
     *            device operation log panel
     */
    public static void setTaskDeviceOperationLogPanel(TaskDeviceOperationLogPanel oTaskDeviceOperationLogPanel)
    {
        
        ObjectStore.getInstance().removeObjectInstance("TaskDeviceOperationLogPanel");
        ObjectStore.getInstance().putObjectInstance("TaskDeviceOperationLogPanel",
                oTaskDeviceOperationLogPanel);
        
    }
    
    /**
     * Method used to pause the execution of current thread for a speciefied time
     * 
     * @param lMilliSeconds
     *            long
     */
    public static void pauseThread(long lMilliSeconds)
    {
        try
        {
            // An interrupt ends the pause early and is only traced. Thread.sleep clears the
            // interrupt status when it throws, so callers cannot see that it happened.
            Thread.sleep(lMilliSeconds);
        }
        catch (InterruptedException e)
        {
            DCDebugTracer.trace(e);
        }
    }
    
    /**
     * getInstallMode
     * 
     * @return int
     */
    public static int getInstallMode()
    {
        return c_iInstallMode;
    }
    
    /**
     * setInstallMode
     * 
     * @param iInstallMode
     *            int
     */
    public static void setInstallMode(int iInstallMode)
    {
        c_iInstallMode = iInstallMode;
    }
    
    /**
     * Checks whether the current user may execute the given operation
     * 
     * @param aOperationId
     *            int
     * @return boolean
     */
    public static boolean hasUserOperationPrivilege(int aOperationId)
    {

        // Returns false when no security interface is stored, so a missing interface denies every
        // operation.
        if (DCFrameWorkUtil.getSecurityInterface() == null)
        {
            DCDebugTracer.trace("[Privilege] get Security Interface failed !");
            return false;
        }
        
        // The interface is looked up from the store a second time here rather than reusing the
        // result of the null check above.
        boolean response = DCFrameWorkUtil.getSecurityInterface()
                .checkUserOperation(201, 10, "1", aOperationId);

        DCDebugTracer.trace("[Privilege] CommandCode: " + aOperationId + " = "
                + response);

        return response;
    }

    /**
     * Method gives login user name
     * 
     * @return String
     */
    public static String getUserName()
    {
        // In single client mode the security manager is not consulted, and the name stays as two
        // spaces.
        String userName = "  ";
        
        if (!DCFrameWorkUtil.getIsSingleClient())
        {
            userName = DCFrameWorkUtil.getSecurityManager().getLoginInfo()
                    .getUserName();
        }
        return userName;
    }

    public static int getUserId() {
        // In single client mode the id stays -1 and the security manager is not consulted.
        int userId = -1;
        if (!DCFrameWorkUtil.getIsSingleClient()) {
            userId = DCFrameWorkUtil.getSecurityManager().getUserId();
        }
        return userId;
    }
    
    /**
     * if has open model dialog or not
     * 
     * @return boolean
     */
    public static boolean hasOpenModalDialog() {
        boolean hasOpenModalDialog = false;
        // Needs the main frame to be set. Any visible owned window counts, whether or not it is
        // actually modal.
        Window oWindow = DCFrameWorkUtil.getMainFrame();
        Window[] oFocusComp = oWindow.getOwnedWindows();
        for (Window focusComp : oFocusComp) {
            if (focusComp.isVisible()) {
                hasOpenModalDialog = true;
                break;
            }
        }
        
        return hasOpenModalDialog;
    }
    
    
    /**
     * check is plugin mode.
     * 
     * @return boolean
     */
    public static boolean isPluginMode() {

        String sLoginMode = "1";
        // An unset property defaults to "1". Only the exact string "2" counts as plugin mode. The
        // property is read and logged on every call.
        sLoginMode = System.getProperty("DCLoginMode", "1");
        DCDebugTracer.traceWarning("DCFrameWorkUtil#isPluginMode : " + sLoginMode);
        if ("2".equals(sLoginMode)) {
            return true;
        }
        return false;
    }
    
    /**
     * record Telnet Terminal Process
     */
    public static void setTelnetTerminalProcess(Process oProcess) {
        // The list is created on first use and stored. Later calls add to that same list in place.
        // getTelnetTerminalProcess therefore returns the live stored list, or null before any
        // process has been recorded.
        List<Process> oTelnetProcesses = (List<Process>) ObjectStore.getInstance()
                .getObjectInstance("TelnetTerminals");
        if (null == oTelnetProcesses) {
            oTelnetProcesses = new ArrayList<Process>();
            ObjectStore.getInstance().putObjectInstance("TelnetTerminals", oTelnetProcesses);
        }
        oTelnetProcesses.add(oProcess);
    }

    /**
     * get Telnet Terminal Process
     */
    public static List<Process> getTelnetTerminalProcess() {
        List<Process> oTelnetProcesses = (List<Process>) ObjectStore.getInstance()
                .getObjectInstance("TelnetTerminals");
        return oTelnetProcesses;
    }

    /**
     * is BMS MINI NMS or standard NMS
     * 
     * @return is mini NMS ,return true,otherwise false
     */
    public static boolean checkIsBmsMiniNMS() {
        // Only the exact value "1", after trimming, means mini NMS. A null or empty setting means
        // standard NMS.
        String value = ResourceManager.getInstance().getResString(
                "MINI_NMS_SUPPORT", "config").trim();
        if (StringUtils.isNullOrEmptyStr(value)) {
            return false;
        }
        boolean checkResult = false;
        if (value.equals("1")) {
            checkResult = true;
        }
        return checkResult;
    }
    
    /**
     * Sets the UpgradeFailDialog instance to ObjectStore
     * @param oUpgradeFailDialog
     *          UpgradeFailDialog
     */
    public static void setUpgradeFaildDlg(UpgradeFailDialog oUpgradeFailDialog) {
        ObjectStore.getInstance().removeObjectInstance("UpgradeFailDialog");
        ObjectStore.getInstance().putObjectInstance("UpgradeFailDialog",
                oUpgradeFailDialog);
    }
    
    /**
     * Returns the UpgradeFailDialog instance from ObjectStore
     * 
     * @return UpgradeFailDialog
     */
    public static UpgradeFailDialog getUpgradeFaildDlg() {
        UpgradeFailDialog oUpgradeFailDlg = null;
        
        Object obj = ObjectStore.getInstance().getObjectInstance("UpgradeFailDialog");
        if (null == obj) {
            return null;
        } else {
            oUpgradeFailDlg = (UpgradeFailDialog) obj;
            return oUpgradeFailDlg;
        }
    }
    /**
     * set the cursor of whole main frame
     */
    public static void setCursor(Cursor cursor) {
        setCursor(getMainFrame(), cursor);
    }
    
    /**
     * set the cursor for involve component
     */
    public static void setCursor(final Component parent, final Cursor cursor) {
        // On the event dispatch thread the cursor changes immediately. From any other thread it is
        // queued with invokeLater, so it only takes effect after pending events. The parent must
        // not be null.
        if (SwingUtilities.isEventDispatchThread()) {
            parent.setCursor(cursor);
        }
        else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    parent.setCursor(cursor);
                }
            });
        }
    }
    /**
     * set network management interface to object store
     * NEManagement
     */
    public synchronized static void setNEManagement(INEManagement oNEManagement) {
        ObjectStore.getInstance().putObjectInstance("INEManagement", oNEManagement);
    }
    
    /**
     * get network management from object store
     * 
     * @return INEManagement
     */
    public synchronized static INEManagement getNEManagement() {
        return (INEManagement) ObjectStore.getInstance().getObjectInstance("INEManagement");
    }
    
    /**
     * set RouterDevInfoPanel instance to ObjectStore
     * RouterDevInfoPanel
     */
    public synchronized static void setRouterDevInfoPanel(RouterDevInfoPanel oRouterDevInfoPanel) {
        ObjectStore.getInstance().putObjectInstance("RouterDevInfoPanel", oRouterDevInfoPanel);
    }
    
    /**
     * get RouterDevInfoPanel instance from ObjectStore
     * RouterDevInfoPanel
     */
    public synchronized static RouterDevInfoPanel getRouterDevInfoPanel() {
        return (RouterDevInfoPanel) ObjectStore.getInstance().getObjectInstance("RouterDevInfoPanel");
    }
    
    /**
     * set MXUPolicyDlg instance to ObjectStore
     * MXUPolicyDlg
     */
    public synchronized static void setMXUPolicyDlg(MXUPolicyDlg oMXUPolicyDlg) {
        ObjectStore.getInstance().removeObjectInstance("MxuPolicyDlg");
        ObjectStore.getInstance().putObjectInstance("MxuPolicyDlg", oMXUPolicyDlg);
    }
    
    /**
     * get MXUPolicyDlg instance from ObjectStore
     * MXUPolicyDlg
     */
    public synchronized static MXUPolicyDlg getMXUPolicyDlg() {
        return (MXUPolicyDlg) ObjectStore.getInstance().getObjectInstance("MxuPolicyDlg");
    }
    
    /**
     * set CopyModifyTaskDialog instance to ObjectStore
     * @param oCopyModifyTaskDialog
     */
    public synchronized static void setCopyModifyTaskDialog(CopyModifyTaskDialog oCopyModifyTaskDialog) {
        ObjectStore.getInstance().removeObjectInstance("CopyModifyTaskDialog");
        ObjectStore.getInstance().putObjectInstance("CopyModifyTaskDialog", oCopyModifyTaskDialog);
    }
    
    /**
     * get CopyModifyTaskDialog instance from ObjectStore
     * @return CopyModifyTaskDialog
     */
    public synchronized static CopyModifyTaskDialog getCopyModifyTaskDialog() {
        return (CopyModifyTaskDialog) ObjectStore.getInstance().getObjectInstance("CopyModifyTaskDialog");
    }
    
    /**
     * set HighEfficiencyModePanel instance to ObjectStore
     * @param oHighEfficiencyModePanel
     */
    public synchronized static void setHighModePanel(HighEfficiencyModePanel oHighEfficiencyModePanel) {
        ObjectStore.getInstance().removeObjectInstance("HighEfficiencyModePanel");
        ObjectStore.getInstance().putObjectInstance(
                "HighEfficiencyModePanel", oHighEfficiencyModePanel);
    }
    
    /**
     * get HighEfficiencyModePanel instance from ObjectStore
     * @return HighEfficiencyModePanel
     */
    public synchronized static HighEfficiencyModePanel getHighModePanel() {
        return (HighEfficiencyModePanel) ObjectStore.getInstance().getObjectInstance("HighEfficiencyModePanel");
    }
    
    /**
     * initServerDeployDomain
     */
    public static void initServerDeployDomain() {
        // Puts back the 0x08 sentinel, so the next getServerDeployDomain call probes the
        // subsystems again instead of returning the cached mask.
        SERVER_DEPLOY_DOMIAN = 0x08;
    }
    
    /**
     * getServerDeployDomain
     * @return int
     */
    public static synchronized int getServerDeployDomain() {
        
        // Single client mode skips the subsystem probe and reports all three subsystems (7). It
        // does not touch the cached value.
        if (getIsSingleClient()) {
            return TRANS_COMMON_ACCESS_NEMGR_ROUTER;
        }
        
        if (0x08 != SERVER_DEPLOY_DOMIAN) {
            return SERVER_DEPLOY_DOMIAN;
        }
        DCDebugTracer.trace("DCFrameWorkUtil#getServerDeployDomain start..");
        // Reset to 0 before the bits are added. The result is always in 0..7, so it can never
        // equal the 0x08 sentinel, and even a result of 0 is cached by the check above until
        // initServerDeployDomain runs.
        SERVER_DEPLOY_DOMIAN = 0;

        if (AdaptiveUtil.isSubsystemDeployed(ACCESS)) {
            // Access sets bit 0x01, router 0x02 and trans common 0x04. For example, access plus
            // trans common gives 0x01 + 0x04 = 5. All three give 7, the same value single client
            // mode returns.
            SERVER_DEPLOY_DOMIAN = SERVER_DEPLOY_DOMIAN + 0x01;
            DCDebugTracer.trace("DCFrameWorkUtil#getServerDeployDomain contain access");
        }
        if (AdaptiveUtil.isSubsystemDeployed(NEMGR_ROUTER)) {
            SERVER_DEPLOY_DOMIAN = SERVER_DEPLOY_DOMIAN + 0x02;
            DCDebugTracer.trace("DCFrameWorkUtil#getServerDeployDomain contain route");
        }
        if (AdaptiveUtil.isSubsystemDeployed(TRANS_COMMON)) {
            SERVER_DEPLOY_DOMIAN = SERVER_DEPLOY_DOMIAN + 0x04;
            DCDebugTracer.trace("DCFrameWorkUtil#getServerDeployDomain contain trans");
        }
        DCDebugTracer.trace("DCFrameWorkUtil#getServerDeployDomain end..");
        return SERVER_DEPLOY_DOMIAN;
    }
    
    /**
     * getSystemProperty
     * @param strKey
     *            String
     * @return Object
     */
    public static synchronized Object getSystemProperty(String strKey) {
        // When the property is unset, the key itself is returned, so a non-null key never yields
        // null. Callers cannot tell an unset property from one whose value equals its key.
        Object obj = System.getProperties().get(strKey);
        if (null == obj) {
            obj = strKey;
        }
        return obj;
    }
    
    /**
     * isForiTec
     * @return boolean
     */
    public static boolean isForiTec() {
        String strDomainInfo = ResourceManager.getInstance().getResString(
                "DOMAIN_CONSTANT", "config").trim();
        if (0 <= strDomainInfo.indexOf("iTec")) {
           return true;
        }
        return false;
    }
    
    /**
     * getRequestId
     * @return int
     */
    public synchronized static int generateRequestId() {
        // Static synchronized, so two callers never read the same counter value before it is
        // incremented.
        ISecurityManager oSecurityMgr = getSecurityManager();
        
        int iClientId = 0;
        if (null != oSecurityMgr) {
            iClientId = oSecurityMgr.getClientId();
        }
        
        /*
         * Low 16 bits is the base requestID, high 16 bits is the clientID.
         * iRequestId = (iClientId << 16) + BASE_REQUEST_ID
         */
        int iRequestId = (iClientId << 16) + (BASE_REQUEST_ID & 0xFFFF);
        
        /*
         * May exceed max int range, but we will not focus on this scenario
         */
        BASE_REQUEST_ID++;
        
        return iRequestId;
    }
    
    /**
     * enableComponent
     * @param oComponent
     *            JComponent
     * @param bEnable
     *            boolean
     */
    public static void enableComponent(final JComponent oComponent, final boolean bEnable) {
        if (null == oComponent) {
            return;
        }
        // Always queued, even when called on the event dispatch thread. The enabled state
        // therefore changes only after the current event finishes. A null component is ignored.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                oComponent.setEnabled(bEnable);
            }
        });
    }
    
    /**
     * to track whether to send command code, or it is just set into session. For most scene, it is
     * true.
     * 
     * @return Returns the isNeedToSendCmdCode.
     */
    public static boolean getIsNeedToSendCmdCode() {
        return m_bNeedToSendCmdCode;
    }
    
    /**
     * sets the isNeedToSendCmdCode. See getIsNeedToSendCmdCode for what this code does and when it
     * is used.
     * 
     * @param bNeedToSendCmdCode
     *            The isNeedToSendCmdCode to set.
     */
    public static void setIsNeedToSendCmdCode(boolean bNeedToSendCmdCode) {
        m_bNeedToSendCmdCode = bNeedToSendCmdCode;
    }
    
    /**
     * remove the Post Fix Telnet
     * @param oDeTypeInfo
     */
    public static DeviceTypeInfo removePostFixTelnet(DeviceTypeInfo oDeTypeInfo){
        String strDevTypeVerName = null;
        if (null != oDeTypeInfo) {
            strDevTypeVerName = oDeTypeInfo.getDevTypeVersionName();
        }
        // Only names containing "_telnet" are changed, and the removal is delegated to
        // StringUtils.removePostfix. A null info or a null name returns the argument unchanged.
        if (null != strDevTypeVerName && strDevTypeVerName.contains("_telnet")) {
            strDevTypeVerName = StringUtils.removePostfix(strDevTypeVerName, "_telnet");
            oDeTypeInfo.setDevTypeVersionName(strDevTypeVerName);
        }
        return oDeTypeInfo;
    }
    /**
     * Add the Post Fix Telnet
     * @param oDeTypeInfo
     */
    public static DeviceTypeInfo addPostFixTelnet(DeviceTypeInfo oDeTypeInfo){
        String strDevTypeVerName = null;
        if (null == oDeTypeInfo) {
            return oDeTypeInfo;
        }
        strDevTypeVerName = oDeTypeInfo.getDevTypeVersionName();
        // The contains check keeps the suffix from being appended twice. For example, "V1" becomes
        // "V1_telnet", and "V1_telnet" stays as it is. The name is written back even when
        // unchanged, including null.
        if (null != strDevTypeVerName && !strDevTypeVerName.contains("_telnet")) {
            strDevTypeVerName += "_telnet";
        }
        oDeTypeInfo.setDevTypeVersionName(strDevTypeVerName);
        return oDeTypeInfo;
    }
    /**
     * Whether need show sub map information in standalone environment
     * @return boolean
     */
    public static boolean isShowSubMap() {
        String sSubmap = ResourceManager.getInstance().getResString(
                "STANDALONE_SHOW_SUBMAP", "config");
        // Only the exact string "1" enables the sub map, and it is compared without trimming.
        return sSubmap.equals("1") ? true : false;
    }

    private static DeviceInfoImp[] selDevLstInSADms = null;
    
    /**
     * setSelDevLstInSA
     * @param oArrDeviceInfo
     */
    public static void setSelDevLstInSA(DeviceInfoImp[] oArrDeviceInfo){
        selDevLstInSADms = oArrDeviceInfo;
    }
    
    /**
     * getSelDevLstInSA
     * @return DeviceInfoImp[]
     */
    public static DeviceInfoImp[] getSelDevLstInSA(){
        return selDevLstInSADms;
    }
    
    /**
     * is server same machine as client
     * 
     * @return boolean
     */
    public static boolean isServerOnSameMachine(String strErrMsg) {
        return false;
    }
    
    /**
     * get server IP
     * 
     * @return String
     */
    public static String getServerIP() {
        return SessionService.getInstance().getCurServerIP();
    }


    private static String strThirdFTPServerName = null;
    
    /**
     * Unlike the other state in this class, this lock is per instance, so each DCFrameWorkUtil
     * object holds its own notification lock.
     */
    public void setoDeviceNtfnSyncObj(Object oDeviceNtfnSyncObj) {
        this.oDeviceNtfnSyncObj = oDeviceNtfnSyncObj;
    }
    
    public Object getoDeviceNtfnSyncObj() {
        return oDeviceNtfnSyncObj;
    }
    
    private static boolean isBusyInEMBackupOrRecover = false;
    
    public static void setBusyInEMBackupOrRecover(boolean isBusy){
        isBusyInEMBackupOrRecover = isBusy;
    }
    
    public static boolean isBusyInEMBackupOrRecover(){
        return isBusyInEMBackupOrRecover;
    }

    /**
     * re-check the create task dialog for avoiding repeat pop up the dialog
     * @param oDialog
     */
    public static void setCreateTaskDialog(CreateTaskDialog oDialog) {
        // Only the latest dialog reference is kept, and passing null clears it.
        oCreateTaskDialog = oDialog;
    }

    private static CreateTaskDialog oCreateTaskDialog = null;

    public static CreateTaskDialog getCreateTaskDialog() {
        return oCreateTaskDialog;
    }
}
