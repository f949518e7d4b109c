/*
 * Gathers client-side helpers for the data center module. They shut down the standalone client and
 * its help server, query the service list through a blocking command, and check the file transfer
 * configuration, prompting for it when needed. They also turn device IDs carried in internal
 * messages into device records for backup and recover, hand file paths to compare and view
 * actions, load the task list, and set license, debug and help state. The class keeps no fields,
 * so shared state lives in singletons such as ResourceManager, ProtocolStatus and LicenseMonitor.
 * Several methods push work onto a new thread or the Swing event queue, so their effects land
 * after they return.
 */
package com.huawei.dc.common.dcmodule;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCLicenseInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnNMSServiceOperationRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DevInfoSynMsgHelper;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.system.ProtocolStatus;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.configuration.licence.LicenseMonitor;
import com.huawei.dc.configuration.servicemanagement.ServiceInfo;
import com.huawei.dc.configuration.servicemanagement.ServiceUtil;
import com.huawei.dc.configuration.system.SystemConfInfo;
import com.huawei.dc.configuration.system.SystemSettingDlg;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.DeviceCommonManualOpr;
import com.huawei.dc.devicemanagement.deviceview.devicetable.AbstractDeviceTablePanel;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.StandAloneInitializer;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.u2000.framework.help.HelpUtil;
import com.beldatra.iview.framework.modulemanagement.InternalLocalMsg;
import com.beldatra.iview.framework.modulemanagement.LoadModuleFailedException;
import com.beldatra.iview.framework.util.FrameworkCommandProcessor;
import com.beldatra.iview.framework.util.FrameworkUtilities;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * DataCenter Module Manager Utility Class<br/>
 */
public class DataCenterModuleManagerHelper
{
    /**
     * Stop Hedex Server and its UI<br/>
     */
    public void stopStandaloneHedex()
    {
        // The shutdown runs on its own thread so the caller is not held up. The error message is
        // shown first, and the shutdown steps start only once that dialog call returns.
        Thread thread = new Thread(new Runnable()
        {
            public void run()
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        ResourceManager.getInstance().getResString("STANDALONE_EXIT_ROMPT_MSG"),
                        ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
                try
                {
                    // Order matters: the standalone data center and the help server are stopped
                    // before the process exits. If any step throws, the later steps are skipped
                    // and only the trace remains, but the finally block still restores the cursor.
                    DCFrameWorkUtil.waitCursor();
                    StandAloneInitializer.getInstance().shutdownStandAloneDC();
                    DCHelpManager.getInstance().stopHedExServer();
                    FrameworkCommandProcessor.getInstance().exitInstanceDirectly();
                }
                catch (Exception e)
                {
                    DCDebugTracer.trace(e);
                }
                finally
                {
                    DCFrameWorkUtil.defaultCursor();
                }
            }
        });
        thread.start();
    }

    /**
     * Get a sync command to service information<br/>
     *
     * @throws DCException defined exception
     */
    public List<ServiceInfo> queryServiceInfoList() throws DCException
    {
        int iErrorCode = 0;
        // The response object is final so the anonymous command can fill it inside call(). It is
        // read only after startCall returns.
        final AsnNMSServiceOperationRsp asnNMSServiceOperationRsp = new AsnNMSServiceOperationRsp();
        SyncCommand oSyncCommand = new SyncCommand()
        {
            public Object call() throws Exception
            {
                int iSendResult = DCFrameWorkUtil.getCommManager().sendSyncMsg(
                        BaseCommManager.getMSGHead(CMFDCCmdCode.DC_QUERY_SERVICE),
                        null, asnNMSServiceOperationRsp);
                DCFrameWorkUtil.getCommManager();
                return iSendResult;
            }
        };
        // The main frame is passed as the owner of the blocking call, along with a true flag whose
        // meaning lies inside SyncCommand.
        oSyncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        // Errors are checked at two levels. A null result, meaning call() produced nothing,
        // becomes -1, and that or any nonzero send code raises SEND_FAIL. If the send returned 0,
        // the server's own iErrCode is checked next. For example, a send result of 0 with iErrCode
        // 5 throws DCException(5, the description ErrorCodeReader gives for 5).
        if (null != oSyncCommand.getResult())
        {
            iErrorCode = ((Integer)oSyncCommand.getResult()).intValue();
        }
        else
        {
            iErrorCode = -1;
        }
        if (iErrorCode != 0)
        {
            throw new DCException(iErrorCode, ResourceManager.getInstance().getResString("SEND_FAIL"));
        }
        else
        {
            iErrorCode = asnNMSServiceOperationRsp.iErrCode.intValue();
            if (iErrorCode != 0)
            {
                DCDebugTracer.trace("asnNMSServiceOperationRsp.oErrorInfo.iErrorNo:" + iErrorCode);
                throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                        BigInteger.valueOf(iErrorCode)));
            }

        }

        // The list is built only after both checks passed, so it is never taken from a failed
        // response.
        List<ServiceInfo> oserviceInfoList = ServiceUtil.getServiceListFromAsn(
                asnNMSServiceOperationRsp.oAsnNMSServiceList);
        return oserviceInfoList;
    }

    /**
     * In single client mode, wait until no modal dialog box is open<br/>
     */
    private void controlShowSystemProtocolTime()
    {
        // Only single-client mode waits. It polls every 100 ms until no modal dialog is open, with
        // no upper bound on the wait, so the calling thread stays blocked while any modal dialog
        // stays up.
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            boolean hasModalDialogs = DCFrameWorkUtil.hasOpenModalDialog();
            while (hasModalDialogs)
            {
                try
                {
                    // Sleep 100ms to recheck if there is modal dialog
                    Thread.sleep(100);
                }
                catch (Exception ignore)
                {
                    // An interrupt is traced and the loop simply polls again, so interrupting the
                    // thread does not end the wait.
                    DCDebugTracer.trace(ignore);
                }
                hasModalDialogs = DCFrameWorkUtil.hasOpenModalDialog();
            }
        }
    }

    /**
     * Initialize SystemProtocolStatus<br/>
     */
    public void initSystemProtocolStatus()
    {
        // The wait comes first so the configuration prompt below is not raised while another modal
        // dialog is still open.
        controlShowSystemProtocolTime();
        try
        {
            final ProtocolStatus protocol = ProtocolStatus.getInstance();

            SystemConfInfo oSysConInfo = protocol.getSystemConfInfo();
            if (null != oSysConInfo)
            {
                DCDebugTracer.trace("FTP setting status : " + oSysConInfo.isConfig());
            }

            // A configured setting reports its message code straight away. A missing or
            // unconfigured setting queues a prompt on the event thread instead. The two prompt
            // branches differ only in the message key, and in catching DCException versus any
            // Exception from the recheck.
            if ((null != oSysConInfo) && oSysConInfo.isConfig())
            {
                // Configuration correct.
            	protocol.fileTransferStatusResult(oSysConInfo.getMessaseCode());
            }
            else
            {
                // No system configuration or not configured correctly.
                if (DCFrameWorkUtil.getIsSingleClient())
                {

                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager
                                    .getInstance().getResString("MSG_CONFIRM_SYSTEMINFO"), ResourceManager
                                    .getInstance().getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
                            // The settings dialog opens after the message call returns. The
                            // recheck with false runs once setVisible returns, so it sees whatever
                            // the user applied.
                            SystemSettingDlg oSystemSettingDlg = new SystemSettingDlg();
                            oSystemSettingDlg.setApplyButtonEnable(true);
                            oSystemSettingDlg.setVisible(true);
                            try
                            {
                                protocol.checkFileTransferStatus(false);
                            }
                            catch (DCException e)
                            {
                                DCDebugTracer.trace(e);
                            }
                        }
                    });
                }
                else
                {

                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                                    .getResString("SYSTEM_CONFIG_INCORRECT"), ResourceManager
                                    .getInstance().getResString("INFO"), JOptionPane.INFORMATION_MESSAGE);
                            SystemSettingDlg oSystemSettingDlg = new SystemSettingDlg();
                            oSystemSettingDlg.setApplyButtonEnable(true);
                            oSystemSettingDlg.setVisible(true);
                            try
                            {
                                protocol.checkFileTransferStatus(false);
                            }
                            catch (Exception e)
                            {
                                DCDebugTracer.trace(e);
                            }
                        }
                    });
                }
            }
        }
        catch (DCException e)
        {
            DCDebugTracer.trace(e);
        }
        // These steps run whether or not reading the protocol status threw. The focus request is
        // queued on the event thread behind any prompt runnable queued above.
        DCFrameWorkUtil.defaultCursor();
        final AbstractDeviceTablePanel oDeviceTablePanel = DCFrameWorkUtil.getDeviceTablePanel();
        if (null != oDeviceTablePanel)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    oDeviceTablePanel.requestFocusInWindow();
                }
            });
        }
    }

    /**
     * Get device information from message<br/>
     *
     * @param oInternalmsg oInternalmsg
     */
    public DeviceInfo[] getDeviceInfoFromMessage(InternalLocalMsg oInternalmsg)
    {
        // The message data must be a List whose elements are Object arrays holding the device ID
        // as an Integer at index 1. Any other shape fails with a ClassCastException. For example,
        // entries [a, 7] and [b, 12] give arrDevId {7, 12}. An empty list sends an empty ID array
        // to the lookup.
        List oDevInfoLst = (List)oInternalmsg.data;
        int iSizeOfLst = oDevInfoLst.size();
        DeviceInfo[] oTempDevInfos = new DeviceInfo[iSizeOfLst];
        int[] arrDevId = new int[iSizeOfLst];
        for (int i = 0; i < iSizeOfLst; i++)
        {
            // These blank DeviceInfo objects are replaced by the result of the lookup below,
            // or by an empty array if it fails.
            oTempDevInfos[i] = new DeviceInfo();
            Object[] oDevInfo = (Object[])oDevInfoLst.get(i);
            arrDevId[i] = ((Integer)(oDevInfo[1])).intValue();
        }
        try
        {
            oTempDevInfos = DevInfoSynMsgHelper.getDevInfoByAppointedDevIds(arrDevId);
        }
        catch (DCException e)
        {
            // On lookup failure the user sees the error code, and the caller gets an empty array.
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode(), ResourceManager
                    .getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            oTempDevInfos = new DeviceInfo[0];
        }
        return oTempDevInfos;
    }

    /**
     * Do a backup Operation.<br/>
     *
     * @param oInternalmsg oInternalmsg
     */
    public void backupOperation(InternalLocalMsg oInternalmsg)
    {
        // 1. get the device infos
        DeviceInfo[] arrDeviceInfo = getDeviceInfoFromMessage(oInternalmsg);
        // 2. open this device info by the backup dialog
        openBackupDlg(arrDeviceInfo);
    }

    /**
     * Open a Backup Operation Dialog.<br/>
     *
     * @param arrDeviceInfo arrDeviceInfo
     */
    public void openBackupDlg(DeviceInfo[] arrDeviceInfo)
    {
        // A null or empty array returns without any dialog. This also covers the empty array that
        // getDeviceInfoFromMessage returns after a failed lookup, where the user has already seen
        // the error.
        if ((null == arrDeviceInfo) || (0 >= arrDeviceInfo.length))
        {
            return;
        }
        // A fresh operation object with a null argument is built on each call; no instance is
        // shared between calls.
        DeviceCommonManualOpr oDevCommonManualOpr = new DeviceCommonManualOpr(null);
        oDevCommonManualOpr.backup(arrDeviceInfo);
    }

    /**
     * Do a backup Operation.<br/>
     *
     * @param oInternalmsg oInternalmsg
     */
    public void backupOperationByBlock(InternalLocalMsg oInternalmsg)
    {
        // 1. get the device infos
        DeviceInfo[] arrDeviceInfo = getDeviceInfoFromMessage(oInternalmsg);
        // 2. open this device info by the backup dialog
        openBackupDlgByBlock(arrDeviceInfo, oInternalmsg);
    }

    /**
     * Open a Backup Operation Dialog.<br/>
     *
     * @param arrDeviceInfo arrDeviceInfo
     */
    public void openBackupDlgByBlock(DeviceInfo[] arrDeviceInfo, InternalLocalMsg oInternalmsg)
    {
        // Unlike openBackupDlg, the original message is passed on to backupByBlock along with the
        // devices.
        if ((null == arrDeviceInfo) || (0 >= arrDeviceInfo.length))
        {
            return;
        }
        DeviceCommonManualOpr oDevCommonManualOpr = new DeviceCommonManualOpr(null);
        oDevCommonManualOpr.backupByBlock(arrDeviceInfo, oInternalmsg);
    }

    /**
     * Do a recover Operation.<br/>
     *
     * @param oInternalmsg oInternalmsg
     */
    public void recoverOperation(InternalLocalMsg oInternalmsg)
    {
        // 1. get the device infos
        DeviceInfo[] oarrDeviceInfo = getDeviceInfoFromMessage(oInternalmsg);
        // 2. open this device info by the recover dialog
        openRecoverDlg(oarrDeviceInfo);
    }

    /**
     * Open a Recover Operation Dialog.<br/>
     *
     * @param oarrDeviceInfo oarrDeviceInfo
     */
    public void openRecoverDlg(DeviceInfo[] oarrDeviceInfo)
    {
        if ((null == oarrDeviceInfo) || (0 >= oarrDeviceInfo.length))
        {
            return;
        }
        DeviceCommonManualOpr oDevCommonManualOpr = new DeviceCommonManualOpr(null);
        // The recover call passes false, the same flag value used by the block variant below.
        oDevCommonManualOpr.recover(oarrDeviceInfo, false);
    }

    /**
     * Do a recover Operation.<br/>
     *
     * @param oInternalmsg oInternalmsg
     */
    public void recoverOperationByBlock(InternalLocalMsg oInternalmsg)
    {
        // 1. get the device infos
        DeviceInfo[] oarrDeviceInfo = getDeviceInfoFromMessage(oInternalmsg);
        // 2. open this device info by the recover dialog
        openRecoverDlgByBlock(oarrDeviceInfo, oInternalmsg);
    }

    /**
     * Open a Recover Operation Dialog.<br/>
     *
     * @param oarrDeviceInfo oarrDeviceInfo
     */
    public void openRecoverDlgByBlock(DeviceInfo[] oarrDeviceInfo, InternalLocalMsg oInternalmsg)
    {
        // Same empty-input guard as openRecoverDlg; here the original message travels on to
        // recoverByBlock.
        if ((null == oarrDeviceInfo) || (0 >= oarrDeviceInfo.length))
        {
            return;
        }
        DeviceCommonManualOpr oDevCommonManualOpr = new DeviceCommonManualOpr(null);
        oDevCommonManualOpr.recoverByBlock(oarrDeviceInfo, false, oInternalmsg);
    }

    /**
     * Compare Files<br/>
     *
     * @param oInternalmsg        oInternalmsg
     * @param bClientOpenFrmTopo: the client open from topo tree
     */
    public void compareFile(final InternalLocalMsg oInternalmsg, final boolean bClientOpenFrmTopo)
    {
        // The comparison runs on a new thread, so this method returns at once. The parameters are
        // final so the anonymous thread can read them. The message data must be a String array of
        // file paths.
        new Thread()
        {
            public void run()
            {

                String[] arrFilePaths = (String[])oInternalmsg.data;
                CompareFileFrmTopo.getInstance().cmpFilesFrmTopo(arrFilePaths, bClientOpenFrmTopo);
            }
        }.start();
    }

    /**
     * View a File<br/>
     *
     * @param oInternalmsg:       oInternalmsg
     * @param bClientOpenFrmTopo: bClientOpenFrmTopo
     */
    public void viewFile(InternalLocalMsg oInternalmsg, boolean bClientOpenFrmTopo)
    {
        // Unlike compareFile, viewing runs on the calling thread, and the message data must be a
        // single String path.
        String oFilePath = (String)oInternalmsg.data;
        ViewFileFromTopo.getInstance().viewFile(oFilePath, bClientOpenFrmTopo);
    }

    /**
     * To start the get task thread with the server.<br/>
     */
    public void startGetTaskListThread()
    {
        // Runs off the calling thread. Devices are fetched first, and the task list is requested
        // only when isNeedToGotDeviceInfo reports false afterwards, so the task list is not
        // requested while device information is still needed.
        Thread oThreadScript = new Thread(new Runnable()
        {
            public void run()
            {

                // first, get devices from the server.
                DeviceInfoManagerImpl.getInstance().getDeviceFromDCServerWithParent(DCConstants.TASK_GUI_ID);
                if (!DeviceInfoManagerImpl.getInstance().isNeedToGotDeviceInfo())
                {
                    TaskAsynCommController.getInstance().getTaskList();
                }
            }
        });
        oThreadScript.start();
    }

    /**
     * Init License Status<br/>
     */
    public void initLicenseStatus()
    {
        SystemManager sysMgr = new SystemManager();
        AsnDCLicenseInfoRsp oAsnDCLIcense = sysMgr.getLicenseInformation();
        // An error number of 0 sets the license status to 1, and any other value sets it to 0. For
        // example, an error number of 3 gives status 0.
        int iErrorCode = oAsnDCLIcense.oErrorNo.iErrorNo.intValue();
        if (0 == iErrorCode)
        {
            LicenseMonitor.getInstance().setiCurrStatus(1);
        }
        else
        {
            LicenseMonitor.getInstance().setiCurrStatus(0);
        }

        // The task table buttons are refreshed only if their panel exists, so the new license
        // status is reflected in which buttons are enabled.
        if (null != DCFrameWorkUtil.getTaskTableButtonPanel())
        {
            DCFrameWorkUtil.getTaskTableButtonPanel().checkButtonsStatus();
        }
    }

    /**
     * Whether is debug Mode Client or not<br/>
     */
    public boolean isDebugMode()
    {
        boolean bStandDebugMode = false;

        try
        {
            // The client mode string comes from the DOMAIN_CONSTANT key in the config resource.
            // Only a value starting with "SA" can yield debug mode.
            String strClientMode = ResourceManager.getInstance().getResString("DOMAIN_CONSTANT",
                    "config");

            if (strClientMode.startsWith("SA"))
            {
                Object oDebugMode = DCFrameWorkUtil.getSystemProperty("DCStandaloneDebugMode");
                // Only a Boolean TRUE property counts; a String such as "true" does not equal
                // Boolean.TRUE and leaves the result false.
                if (Boolean.TRUE.equals(oDebugMode))
                {
                    bStandDebugMode = true;
                }
                // In SA mode the terminal setting is removed whether or not debug mode is on, so
                // this query has that side effect.
                FrameworkUtilities.getTerminalManager().removeTerminalSetting();
            }
        }
        catch (Exception oException)
        {
            // Any exception here, including a null mode string, becomes a
            // LoadModuleFailedException, which turns the query into a module loading failure.
            throw new LoadModuleFailedException(ResourceManager.getInstance().getResString(
                    "DATACENTER_LOADING_FAILED"), ResourceManager.getInstance().getResString(
                    "DEVICE_TREE_PAN_ERROR"));
        }
        return bStandDebugMode;
    }

    /**
     * Init Hedex UI<br/>
     *
     * @param isStandalone isStandalone
     * @param isDebugMode  isDebugMode
     */
    public void initHedEx(boolean isStandalone, boolean isDebugMode)
    {
        // Standalone without debug mode starts the help server and then sets the system property.
        // Standalone debug mode only sets the property. Otherwise, only plugin mode initialises
        // the web renderer, and any other mode does nothing.
        if (isStandalone)
        {
            DCHelpManager oDCHelpManager = DCHelpManager.getInstance();
            if (!isDebugMode)
            {
                try
                {
                    // If starting the server throws, setSystemProperty is skipped and the failure
                    // is only traced.
                    oDCHelpManager.startHedExServer();
                    oDCHelpManager.setSystemProperty();
                }
                catch (Exception e)
                {
                    DCDebugTracer.trace(e);
                }
            }
            else
            {
                try
                {
                    oDCHelpManager.setSystemProperty();
                }
                catch (Exception e)
                {
                    DCDebugTracer.trace(e);
                }
            }
        }
        else if (DCFrameWorkUtil.isPluginMode())
        {
            try
            {
                HelpUtil.initWebrenderer();
            }
            catch (Exception e)
            {
                DCDebugTracer.trace(e);
            }
        }
    }
}
