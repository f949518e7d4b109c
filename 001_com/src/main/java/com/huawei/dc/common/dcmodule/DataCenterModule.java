package com.huawei.dc.common.dcmodule;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StatusBarTimeUpdater;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.InternalLocalMsg;
import com.beldatra.iview.framework.modulemanagement.ModuleManagementException;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.iview.framework.statusbarmanagement.StatusBarManager;

import javax.swing.JPanel;

/**
 * The DataCenterModule is responsible for <br>
 * 1. Implement corresponding Transaction Module for main and sub modules. <br>
 * 2. Process and disseminate the requests from various modules. <br>
 *
 */
public class DataCenterModule extends BaseModule
{
    /**
     * Data Center Module Manager used by this module
     */
    private DataCenterModuleManager m_oModuleManager = new DataCenterModuleManager(this);

    /**
     * Constructor for DataCenterModule.<br>
     *
     * @param oModuleMgr instance of the Module Manager
     */
    public DataCenterModule(ModuleManager oModuleMgr)
    {
        // Field initializers run after super returns, so m_oModuleManager is already set when it
        // is registered below.
        super(oModuleMgr);

        // Set the static DCModuleManager instance of the DCFramWorkUtil
        DCFrameWorkUtil.setDCModuleManager(m_oModuleManager);
    }

    /**
     * initialize data center status bar.
     */
    private void initializeStatusBar()
    {
        try
        {
            // The cast through Object compiles whatever getModule declares; a wrong module type
            // fails only at run time with ClassCastException.
            StatusBarManager oStatusBar = (StatusBarManager) (Object) m_oModuleManager
                    .getModule("mainstatusbarmanager");

            // show selected domain in status bar
            (oStatusBar.getStatusBarItem("SelectDomainInfo"))
                    .refreshItem(this.getSelectedDomainName());

            // A new time-updater thread is started on every call.
            StatusBarTimeUpdater oThread =
                    new StatusBarTimeUpdater(oStatusBar.getStatusBarItem("loginTime"));
            oThread.start();
        }
        catch (ModuleManagementException e)
        {
            // Only ModuleManagementException is caught, so the panel-based status bar below is set
            // up even when this part fails.
            DCDebugTracer.trace(e);
        }
        JPanel oStatusBar = new JPanel();
        // This is the local util class, not the imported framework StatusBarManager, hence the
        // full name.
        com.huawei.dc.common.util.StatusBarManager m_statusBarManager =
                new com.huawei.dc.common.util.StatusBarManager(oStatusBar);
        m_statusBarManager.setIPAddress("127.0.0.1");
        DCFrameWorkUtil.setStatusBarManager(m_statusBarManager);
    }

    /**
     * get the text showing the selected domain name for the status bar.<br>
     */
    private String getSelectedDomainName()
    {
        String strShowInfo =
                ResourceManager.getInstance().getResString("STAND_ALONE_STATUS_BAR_INSTALL_MODE",
                        new String[] { "" });
        String[] strDomainName = new String[1];

        // Domains 2, 3 and 4 have their own names; any other value also shows the OptiX name.
        switch (StandAloneDomainInfo.getInstance().getSelectedDomain())
        {

            case 2:
                strDomainName[0] = ResourceManager.getInstance().getResString("ROUTER_DOMAIN_NAME");
                break;
            case 3:
                strDomainName[0] = ResourceManager.getInstance().getResString("ACCESS_DOMAIN_NAME");
                break;
            case 4:
                strDomainName[0] = ResourceManager.getInstance().getResString("OPTIX_DOMAIN_NAME");
                break;

            // Default is for the OptiX
            default: 
                strDomainName[0] = ResourceManager.getInstance().getResString("OPTIX_DOMAIN_NAME");
                break;

        }
        // The single array element fills the placeholder in the resource string.
        strShowInfo = ResourceManager.getInstance().getResString("STAND_ALONE_STATUS_BAR_INSTALL_MODE",
                strDomainName);
        return strShowInfo;
    }// end method getSelectedDomainName()

    ////////////////////////////////////////////////////////////////////////////////////////////
    // -----------------------------------------------------------------------------------
    // The following methods implement corresponding Transaction Module for main and sub modules.
    // -----------------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * initialize data center module.<br>
     * log the information.
     */
    public void initialize()
    {
        long beginTime = 0;
        // The start time is logged raw in milliseconds; the second trace gives the elapsed time.
        beginTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initializeStatusBar" + beginTime);

        // Initialize the Status Bar
        this.initializeStatusBar();

        long endTime = System.currentTimeMillis();
        DCDebugTracer.trace("[DC]initializeStatusBar Cost :" + (endTime - beginTime));

        // Initialize DataCenter
        m_oModuleManager.initializeDC(true);

    }// end initialize

    /**
     * Show the device information panel.<br>
     */
    public void showDeviceInfoPan()
    {
        // This and the following methods only forward to the manager, where the behaviour lives.
        m_oModuleManager.showDeviceInfoPan();

    }// end method showDeviceInfoPan

    /**
     * Initialize task management dialog.<br>
     */
    public void taskManagement()
    {
        m_oModuleManager.taskManagement();

    }// end method taskManagement

    /**
     * Initialize software archive management.<br>
     */
    public void softwareArchiveManagement()
    {
        m_oModuleManager.softwareArchiveManagement();

    }// end method softwareArchiveManagement

    /**
     * Call management policy.<br>
     */
    public void policyManagement()
    {
        m_oModuleManager.policyManagement();

    }// end method policyManagement

    /**
     * Displays the online board details.<br>
     */
    public void displayOnlineBoard()
    {
        m_oModuleManager.displayOnlineBoard();

    }// end method displayOnlineBoard

    /*
     * allow the user to browse the log files.
     */
    public void browseLog()
    {
        m_oModuleManager.browseLog();
    }

    /**
     * call configureMXUUpgradePolicy(int) method to get frame Configuration.
     */
    public void configureMXUUpgradePolicy()
    {
        m_oModuleManager.configureMXUUpgradePolicy(2);
    }

    /**
     * responsible for creating and initializing System Setting.<br>
     */
    public void systemSetting()
    {
        m_oModuleManager.systemSetting();
    }// end method systemSetting

    /**
     * show Ftp Frame.<br>
     */
    public void showFtpFrame()
    {
        m_oModuleManager.showFtpFrame();
    }// end method showFtpFrame

    /*
     * allow the user to import the license file
     */
    public void importLicenseFile()
    {
        m_oModuleManager.importLicenseFile();
    }

    /**
     * initialize load board software.<br>
     */
    public void loadBoardSoft()
    {
        m_oModuleManager.loadBoardSoft();

    }// end method loadBoardSoft

    /**
     * initialize load board patch.<br>
     */
    public void loadBoardPatch()
    {
        m_oModuleManager.loadBoardPatch();

    }// end method loadBoardPatch

    /*
     * management the license file
     */
    public void tkLicenseManage()
    {
        m_oModuleManager.tkLicenseManage();
    }

    /*
     * management the log manage
     */
    public void tkLogManage()
    {
        m_oModuleManager.tkLogManage();
    }

    /*
     * Display the TL1 Frame
     */
    public void showTL1Frame()
    {
        m_oModuleManager.showTL1Frame();
    }

    /*
     * Display the License Information
     */

    public void licenseInfo()
    {
        m_oModuleManager.licenseInfo();
    }

    /*
     * add devices and proxy node
     */
    public void addNewProxyNode()
    {
        m_oModuleManager.addNewProxyNode();
    }

    /**
     * To show the add device dialog
     */
    public void addDevices()
    {
        m_oModuleManager.addDevices();

    }

    /**
     * call method to add offline device.
     */
    public void addOffLineDevices()
    {
        m_oModuleManager.addOffLineDevices();
    }

    /**
     * search device.<br>
     */
    public void searchDevice()
    {
        m_oModuleManager.searchDevice();

    }// end method searchDevice

    /**
     * modify device.<br>
     */
    public void modifyDevice()
    {
        m_oModuleManager.modifyDevice();

    }// end modifyDevice

    /**
     * delete device.<br>
     * <li>call "com.huawei.dc.common.dcmodule.DataCenterModuleManager.deleteDevices()".</li>
     */
    public void deleteDevices()
    {
        m_oModuleManager.deleteDevices();

    }// end method deleteDevices

    /*
     * import the device file information
     */
    public void importDevices()
    {
        m_oModuleManager.importDevices();
    }

    /*
     * export the devices information
     */
    public void exportDevices()
    {
        m_oModuleManager.exportDevices();
    }

    /*
     * Exports the devices information by using template
     */
    public void exportDevicesTemplate()
    {
        m_oModuleManager.exportDevicesTemplate();
    }

    /*
     * Exports the check item template
     */
    public void exportCheckItemTemp()
    {
        m_oModuleManager.exportCheckItemTemp();
    }

    /*
     * Exit the system
     */
    public void exitSystem()
    {
        m_oModuleManager.exitSystem();

    }// end method exitSystem

    /*
     * To set the device access Authentication
     */

    public void deviceAccessProtocol()
    {
        m_oModuleManager.deviceAccessProtocol();
    }
    
    /*
     * refresh tree view
     */
    public void refreshTree()
    {
        m_oModuleManager.refreshTree();
    }

    /*
     * select domain
     */
    public void selectDomain()
    {
        m_oModuleManager.selectDomain();
    }

    public void modifyUserPassword()
    {
        m_oModuleManager.modifyUserPassword();
    }

    /**
     * call method to import nettype file
     */
    public void importNeTypeFile()
    {
        m_oModuleManager.importNeTypeFile();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // -----------------------------------------------------------------------------------
    // The following methods are present to process the request come from IFramework layer
    // -----------------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * implement BaseModule method; dispatches the message to the handler of the sending module.
     *
     * @param oInternalmsg InternalLocalMsg type
     * @return the data carried by the message
     */
    public Object processEvent(InternalLocalMsg oInternalmsg)
    {
        // Check for internal request from Change audit module
        String strModuleId = oInternalmsg.sendModule;

        // Sender ids are compared ignoring case. Senders not listed are ignored, and a null
        // sendModule throws NullPointerException.
        if (strModuleId.equalsIgnoreCase("DmsCASModule"))
        {
            m_oModuleManager.processChangeAuditModuleReq(oInternalmsg);

        }
        else if (strModuleId.equalsIgnoreCase("BMS_Phyres_Module"))
        {
            m_oModuleManager.processTopoModuleReq(oInternalmsg, false);
        }
        else if (strModuleId.equalsIgnoreCase("necommonmodule"))
        {
            m_oModuleManager.processDMSCommonModuleReq(oInternalmsg);
        }

        // The message data is returned whether or not a handler ran.
        return oInternalmsg.data;

    }// end method processEvent

    ////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * process stop module.<br>
     * log the information.
     */
    public void stop()
    {
        // Stopping only logs; no resources are released here.
        DCDebugTracer.trace("standalone stop");

    }// end method stop
}
