package serverstandin;

import com.huawei.dc.common.asndatacenter.AsnActivationTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceProgressNotify;
import com.huawei.dc.common.asndatacenter.AsnDCManualBackupInfo;
import com.huawei.dc.common.asndatacenter.AsnDCManualBackupReq;
import com.huawei.dc.common.asndatacenter.AsnDCManualRecoverInfo;
import com.huawei.dc.common.asndatacenter.AsnDCManualRecoverReqeust;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCPasswordModifyReq;
import com.huawei.dc.common.asndatacenter.AsnDCPasswordModifyRsp;
import com.huawei.dc.common.asndatacenter.AsnDCProgressNotify;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfo;
import com.huawei.dc.common.asndatacenter.AsnFileLst;
import com.huawei.dc.common.asndatacenter.AsnImportModeEnum;
import com.huawei.dc.common.asndatacenter.AsnSAMImportFileReq;
import com.huawei.dc.common.asndatacenter.AsnSAMT2000FileLst;
import com.huawei.dc.common.asndatacenter.AsnStatusEnum;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.CommManagerImpl;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.configuration.licence.LicenseInfoDlg;
import com.huawei.dc.configuration.licence.LicenseMonitor;
import com.huawei.dc.configuration.system.PurgeInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.deviceoperation.IProgressCBDialog;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.security.SecurityManagerImpl;
import com.huawei.dc.standalone.controller.IDCStandAloneSyncCtrller;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.event.StandAloneEvent;
import com.huawei.dc.standalone.event.StandAloneNotifier;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.standalone.view.DeviceProgressDlg;
import com.huawei.dc.devicemanagement.deviceoperation.DeviceCommonManualOpr;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.backup.ManualDeviceBackupDlg;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.log.LogInfo;
import com.huawei.dc.log.LogInfoPanHelper;
import com.huawei.dc.log.LogManagerImpl;
import com.huawei.dc.log.LogOperationResponse;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.policy.model.DevicePolicyState;
import com.huawei.dc.policy.model.PolicyInfo;
import com.huawei.dc.policy.model.PolicyTypeInfo;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.event.SAMEvent;
import com.huawei.dc.sam.model.ISAMFileInfo;
import com.huawei.dc.sam.model.SAMDataModel;
import com.huawei.dc.taskmgmt.controller.ITaskNotificationListener;
import com.huawei.dc.taskmgmt.controller.ITaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskEvent;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.controller.TaskInfoNotifier;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskGroup;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.beldatra.iview.framework.menumanagement.MenuManager;

import gnu.trove.THashMap;
import gnu.trove.THashSet;


import java.awt.Component;
import java.awt.Container;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JProgressBar;


/**
 * Runs the program's own controllers against a server stand-in, in a JVM of its own whose working
 * directory holds the program's style/ folder (its config), and prints what they got. Run by
 * DcServerStandInTest.
 * <p>
 * Arguments: host, port, and the job: "devices" adds two devices and lists them; "login" sets
 * the password as the first login does, then logs in with it and with a wrong one; "modify" and
 * "delete" change and delete a device as the device table does; "backup" and "recover" run a
 * device's backup and restore to their end, "backup" after building its dialog; "tasks" creates
 * and deletes a task, checking its name as the create task wizard does and reading the task list
 * as the task view does; "upgrade" creates a software upgrade task and starts it until its end;
 * "gateway" adds a transport device through its gateway as the add devices dialog does; "ssh"
 * adds it so with SSH, and reads it back as the device table's modify dialog does.
 */
public final class DcClientProbe
{
    private DcClientProbe()
    {
    }

    public static void main(String[] args)
    {
        int iStatus = 1;
        try
        {
            connect(args[0], Integer.parseInt(args[1]));
            String strJob = args[2];
            if ("devices".equals(strJob))
            {
                devices();
            }
            else if ("modify".equals(strJob))
            {
                modify();
            }
            else if ("delete".equals(strJob))
            {
                delete();
            }
            else if ("backup".equals(strJob))
            {
                backup();
            }
            else if ("recover".equals(strJob))
            {
                recover();
            }
            else if ("tasks".equals(strJob))
            {
                tasks();
            }
            else if ("upgrade".equals(strJob))
            {
                upgrade();
            }
            else if ("policies".equals(strJob))
            {
                policies();
            }
            else if ("logs".equals(strJob))
            {
                logs();
            }
            else if ("settings".equals(strJob))
            {
                settings();
            }
            else if ("snmp".equals(strJob))
            {
                snmp();
            }
            else if ("archive".equals(strJob))
            {
                archive();
            }
            else if ("licence".equals(strJob))
            {
                licence();
            }
            else if ("gateway".equals(strJob))
            {
                gateway(false);
            }
            else if ("ssh".equals(strJob))
            {
                gateway(true);
            }
            else
            {
                login();
            }
            iStatus = 0;
        }
        catch (Throwable e)
        {
            e.printStackTrace(System.out);
        }
        System.out.flush();
        Runtime.getRuntime().halt(iStatus);
    }

    /** Connects as the stand-alone client does at its start. */
    static void connect(String strHost, int iPort)
    {
        DCFrameWorkUtil.setInstallMode(0);
        DCFrameWorkUtil.setIsSingleClient(true);
        CommManagerImpl oCommManager = new CommManagerImpl();
        int iError = oCommManager.initializeComm(strHost, iPort, "Common");
        if (0 != iError)
        {
            throw new IllegalStateException("connect failed: " + iError);
        }
        DCFrameWorkUtil.setCommManager(oCommManager);
    }

    private static void devices() throws Exception
    {
        List<Resource> oResources = new ArrayList<Resource>();
        oResources.add(resource("ne-a", "192.0.2.1"));
        oResources.add(resource("ne-b", "192.0.2.2"));
        // Type 2 version 1 of the stand-in's device types (a router of domain 2).
        StandAloneSyncCtrller.getInstance().addDevice(1, 2, 1, oResources, null, 2);
        System.out.println("refresh " + DeviceInfoManagerImpl.getInstance().refreshDevices());
        for (DeviceInfo oDevice : DeviceInfoManagerImpl.getInstance().getDevices())
        {
            System.out.println("device " + oDevice.getDevName() + " " + oDevice.getDevIPAddress());
        }
    }

    /**
     * Adds access devices as the add dialog does, with SNMP parameters, and waits until the
     * device manager, told by the server's notification, holds them.
     *
     * @return the ids of the devices, in the order of the names
     */
    static int[] addAccessDevices(String... arrNames) throws Exception
    {
        // Type 1 version 1 of the stand-in's device types (an access device of domain 1).
        return addDevices(1, 1, arrNames);
    }

    /**
     * Adds devices of the stand-in's device type (version 1) of that domain as addAccessDevices
     * does.
     *
     * @return the ids of the devices, in the order of the names
     */
    static int[] addDevices(int iType, int iDomain, String... arrNames) throws Exception
    {
        // The module manager of the menus, and what the device view starts at its first open.
        DCFrameWorkUtil.setDCModuleManager(new DataCenterModuleManager(null));
        DeviceConfigEventReceiver.getInstance();
        DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer();
        DeviceOperationManagerImpl.getInstance();
        List<Resource> oResources = new ArrayList<Resource>();
        for (int i = 0; i < arrNames.length; i++)
        {
            oResources.add(resource(arrNames[i], "192.0.2." + (i + 1)));
        }
        SnmpParaInfo oSnmp = new SnmpParaInfo();
        oSnmp.setSnmpEnum(1);
        oSnmp.setGetCommunity("public".toCharArray(), false);
        oSnmp.setSetCommunity("private".toCharArray(), false);
        oSnmp.setDevPort(161);
        oSnmp.setRetries(3);
        oSnmp.setTimeOut(5);
        StandAloneSyncCtrller.getInstance().addDevice(DCFrameWorkUtil.generateRequestId(), iType, 1, oResources,
            oSnmp, iDomain);
        int[] arrIds = new int[arrNames.length];
        for (int i = 0; i < arrNames.length; i++)
        {
            final String strName = arrNames[i];
            arrIds[i] = waitFor("device " + strName, () -> {
                List<DeviceInfo> oDevices = DeviceInfoManagerImpl.getInstance().getDevsInfoByDeviceName(strName);
                return (null == oDevices || oDevices.isEmpty()) ? null : Integer.valueOf(oDevices.get(0).getDevId());
            }).intValue();
        }
        return arrIds;
    }

    /**
     * Adds an MML device behind an IP gateway as the add devices dialog of the transport domain
     * does: the row's id is the next one the client gives, its type 0 leaves the type to the
     * server. Prints the result the dialog's row gets, and the device as the device manager holds
     * it; with SSH, whether the server's details of the device still have it.
     */
    private static void gateway(boolean bSsh) throws Exception
    {
        // No menus here: the refresh of the domain menus that follows a device change has none to
        // refresh.
        DCFrameWorkUtil.setDCModuleManager(new DataCenterModuleManager(null)
        {
            @Override
            public void refreshDomainMenus()
            {
            }
        });
        DeviceConfigEventReceiver.getInstance();
        DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer();
        final int iId = DCFrameWorkUtil.getDeviceInfoManager().getMaxDevID() + 1;
        final List<StandAloneEvent> oEvents = Collections.synchronizedList(new ArrayList<StandAloneEvent>());
        StandAloneNotifier.getInstance().addStandAloneNotificationListener(oEvents::add);
        T2000DevInfo oDevice = new T2000DevInfo();
        oDevice.setDeviceID(iId);
        oDevice.setDeviceName("NE-1");
        oDevice.setProtocolType(2);
        oDevice.setMMLProtocolDevPhyId(65537);
        oDevice.setGateWayType(1);
        oDevice.setGatewayAddress("127.0.0.1");
        oDevice.setPort(1400);
        oDevice.setUserName("admin");
        oDevice.setPass("Secret_1".toCharArray());
        oDevice.setDeviceType(0);
        oDevice.setDevVersion("");
        oDevice.setISUseSSH(bSsh);
        StandAloneSyncCtrller.getInstance().addDevice(DCFrameWorkUtil.generateRequestId(), -1, 0,
            Arrays.asList(oDevice));
        StandAloneEvent oEvent = waitFor("the add's result", () -> oEvents.isEmpty() ? null : oEvents.get(0));
        System.out.println("result " + (iId == oEvent.getResource().getDeviceID()) + " " + oEvent.getErrorCode());
        DeviceInfo oAdded = waitFor("the device", () -> DeviceInfoManagerImpl.getInstance().getDevice(iId));
        System.out.println("device " + oAdded.getDevName() + " " + oAdded.getDeviceTypeInfo().getDevTypeName());
        if (bSsh)
        {
            System.out.println("ssh " + StandAloneSyncCtrller.getInstance().getT2000DeviceInfo(iId).isUseSSH());
        }
    }

    /** Modifies a device as the modify dialog of the device table does. */
    private static void modify() throws Exception
    {
        final int iId = addAccessDevices("ne-a")[0];
        IDCStandAloneSyncCtrller oController = StandAloneSyncCtrller.getInstance();
        Resource oResource = resource("ne-a", "192.0.2.1");
        oResource.setDeviceID(iId);
        SnmpParaInfo oSnmp = oController.getSNMPParaForResource(oResource);
        System.out.println("snmp " + oSnmp.getGetCommunityAfterDecode());
        Resource oChanged = resource("ne-renamed", "192.0.2.9");
        oChanged.setDeviceID(iId);
        oChanged.setSnmpParaInfo(oSnmp);
        DeviceProgressDlg oProgress = new DeviceProgressDlg(2, new Object());
        oController.modifyDevice(Arrays.asList(oChanged), oSnmp);
        oProgress.setProgressBarState(true);
        oProgress.setTotalDev(1);
        printResults(oProgress);
        DeviceInfo oDevice = waitFor("renamed", () -> {
            DeviceInfo oNow = DeviceInfoManagerImpl.getInstance().getDevice(iId);
            return (null != oNow && "ne-renamed".equals(oNow.getDevName())) ? oNow : null;
        });
        System.out.println("device " + oDevice.getDevName() + " " + oDevice.getDevIPAddress() + " "
            + oDevice.getDeviceTypeInfo().getDevTypeName());
        System.out.println("refresh " + DeviceInfoManagerImpl.getInstance().refreshDevices());
        for (DeviceInfo oListed : DeviceInfoManagerImpl.getInstance().getDevices())
        {
            System.out.println("listed " + oListed.getDevName() + " " + oListed.getDeviceTypeInfo().getDevTypeName());
        }
        System.out.println("snmp after " + oController.getSNMPParaForResource(oChanged).getGetCommunityAfterDecode());
    }

    /** Deletes a device as the device table does. */
    private static void delete() throws Exception
    {
        final int[] arrIds = addAccessDevices("ne-a", "ne-b");
        Resource oResource = resource("ne-a", "192.0.2.1");
        oResource.setDeviceID(arrIds[0]);
        DeviceProgressDlg oProgress = new DeviceProgressDlg(1, new Object());
        oProgress.setTotalDev(1);
        StandAloneSyncCtrller.getInstance().deleteDevices(DCFrameWorkUtil.generateRequestId(),
            Arrays.asList(oResource), true);
        oProgress.setProgressBarState(true);
        printResults(oProgress);
        waitFor("ne-a gone",
            () -> (null == DeviceInfoManagerImpl.getInstance().getDevice(arrIds[0])) ? Boolean.TRUE : null);
        for (DeviceInfo oDevice : DeviceInfoManagerImpl.getInstance().getDevices())
        {
            System.out.println("device " + oDevice.getDevName());
        }
        System.out.println("refresh " + DeviceInfoManagerImpl.getInstance().refreshDevices());
        for (DeviceInfo oDevice : DeviceInfoManagerImpl.getInstance().getDevices())
        {
            System.out.println("listed " + oDevice.getDevName());
        }
    }

    /**
     * Backs two devices up to the server as the backup dialog's controller does, and prints what
     * the device operation manager hands its listeners for each device.
     */
    private static void backup() throws Exception
    {
        int[] arrIds = addAccessDevices("ne-a", "ne-b");
        printBackupDialog(arrIds);
        ProgressListener oListener = new ProgressListener();
        DCFrameWorkUtil.getDeviceOperationManager().registerNotification(oListener);
        AsnDCManualBackupReq oRequest = new AsnDCManualBackupReq();
        oRequest.iUserId = BigInteger.valueOf(DCFrameWorkUtil.getUserId());
        for (int iId : arrIds)
        {
            AsnDCManualBackupInfo oDevice = new AsnDCManualBackupInfo();
            oDevice.iDeviceID = BigInteger.valueOf(iId);
            oRequest.oManualBackupInfo.add(oDevice);
        }
        oRequest.strServerName = "".getBytes();
        AsnDCOpertionRsp oReply = DCFrameWorkUtil.getDeviceOperationManager().manualBackup(oRequest, 0);
        System.out.println("reply " + oReply.oErrorInfo.iErrorNo);
        oListener.waitForEnd(arrIds);
    }

    /**
     * Builds the backup dialog as the device table's Backup does, from the operation of each
     * device's type, and prints the content types that it offers each device.
     */
    private static void printBackupDialog(int[] arrIds)
    {
        DeviceInfo[] arrDevices = new DeviceInfo[arrIds.length];
        for (int i = 0; i < arrIds.length; i++)
        {
            arrDevices[i] = DeviceInfoManagerImpl.getInstance().getDevice(arrIds[i]);
        }
        HashMap<DeviceInfo, IOperation> oOperations = new DeviceCommonManualOpr(null).getManualOperationObjLst(
            arrDevices, 2);
        ManualDeviceBackupDlg oDialog = new ManualDeviceBackupDlg(oOperations, null);
        // The dialog's rows are the devices in the order of the map's keys.
        int i = 0;
        for (DeviceInfo oDevice : oOperations.keySet())
        {
            JComboBox<?> oTypes = oDialog.getContentType()[i++];
            List<Integer> oCodes = new ArrayList<Integer>();
            for (int j = 0; j < oTypes.getItemCount(); j++)
            {
                oCodes.add(Integer.valueOf(((ContentType) oTypes.getItemAt(j)).getContentTypeCode()));
            }
            System.out.println("dialog " + oDevice.getDevName() + " content types " + oCodes);
        }
        oDialog.dispose();
    }

    /**
     * Restores a device from a file on the server as the restore dialog's controller does, and
     * prints what the device operation manager hands its listeners.
     */
    private static void recover() throws Exception
    {
        int iId = addAccessDevices("ne-a")[0];
        ProgressListener oListener = new ProgressListener();
        DCFrameWorkUtil.getDeviceOperationManager().registerNotification(oListener);
        AsnDCManualRecoverReqeust oRequest = new AsnDCManualRecoverReqeust();
        oRequest.oReqID = BigInteger.valueOf(DCFrameWorkUtil.generateRequestId());
        AsnDCManualRecoverInfo oDevice = new AsnDCManualRecoverInfo();
        oDevice.iUserId = BigInteger.valueOf(DCFrameWorkUtil.getUserId());
        oDevice.iDeviceId = BigInteger.valueOf(iId);
        oDevice.strFileName = "ne-a.cfg".getBytes();
        oDevice.iContentType = BigInteger.valueOf(-1);
        oDevice.enReboot = new AsnActivationTypeEnum(0);
        oDevice.strServerName = "".getBytes();
        oRequest.oAsnDCManualRecoverList.add(oDevice);
        AsnDCOpertionRsp oReply = DCFrameWorkUtil.getDeviceOperationManager().recover(oRequest, 0);
        System.out.println("reply " + oReply.oErrorInfo.iErrorNo);
        oListener.waitForEnd(iId);
    }

    /**
     * Takes the progress of device operations as the backup and restore controllers do: a device
     * is done at 100 or more, or at -1 (its result), with its reason.
     */
    static final class ProgressListener implements IProgressCBDialog
    {
        private final List<Integer> m_oEnded = new ArrayList<Integer>();

        @Override
        public synchronized void updateDeviceProgress(int iDeviceId, int iProgress, AsnDCDeviceProgressNotify oNotify,
            int iFailureReason, String strMessage)
        {
            if (-1 == iProgress || 100 <= iProgress)
            {
                System.out.println("ended " + DeviceInfoManagerImpl.getInstance().getDevice(iDeviceId).getDevName()
                    + " type " + oNotify.enDevOperType.value + " reason " + iFailureReason);
                m_oEnded.add(Integer.valueOf(iDeviceId));
            }
        }

        @Override
        public void updateDeviceProgress(int iDeviceId, int iProgress, AsnDCProgressNotify oNotify, int iFailureReason,
            String strMessage)
        {
        }

        synchronized boolean ended(int... arrIds)
        {
            for (int iId : arrIds)
            {
                if (!m_oEnded.contains(Integer.valueOf(iId)))
                {
                    return false;
                }
            }
            return true;
        }

        void waitForEnd(final int... arrIds) throws Exception
        {
            waitFor("the operation's end", () -> ended(arrIds) ? Boolean.TRUE : null);
        }
    }

    /**
     * Logs in as the start does: the first login sets the password, then the client logs in with
     * it and keeps the security manager.
     */
    static void logIn() throws Exception
    {
        AsnDCPasswordModifyReq oSet = new AsnDCPasswordModifyReq();
        oSet.strOldPassword = "".getBytes();
        oSet.strNewPassword = "Secret_1".getBytes();
        DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(44100), oSet,
            new AsnDCPasswordModifyRsp(), 25000);
        SecurityManagerImpl oSecurity = new SecurityManagerImpl();
        int iError = oSecurity.doLogin("admin", -1, -1, DCEncryptServiceUtil.encrypt("Secret_1".toCharArray()));
        if (0 != iError)
        {
            throw new IllegalStateException("login failed: " + iError);
        }
        DCFrameWorkUtil.setSecurityManager(oSecurity);
    }

    /**
     * The menus that the device view and its tables take items from, as the host loads them, set
     * as the data center's menu manager.
     */
    static MenuManager hostMenus()
    {
        MenuManager oMenus = new MenuManager(null);
        for (String strGroup : new String[] {"mainMenu", "neManageMenu", "boardSWMenu", "tkLicenseMenu", "tkLogMenu"})
        {
            oMenus.loadDynamicMenus("conf/dc/N2000Menu", strGroup);
        }
        DCFrameWorkUtil.setDCMenuManager(oMenus);
        return oMenus;
    }

    /**
     * What the task view starts at its first open; the listener takes the task events that the
     * task view takes.
     */
    static TaskListener openTaskView()
    {
        TaskSyncCommController.getInstance().updateTaskTypes();
        TaskAsynCommController.getInstance();
        TaskListener oListener = new TaskListener();
        TaskInfoNotifier.getInstance().addTaskNotificationListener(oListener);
        return oListener;
    }

    /**
     * Creates a task of the type on the device as the create task wizard does, once the wizard
     * has checked its name, and waits for the server's notification of it.
     *
     * @return the id of the task
     */
    static int createTask(TaskListener oListener, String strName, int iTaskType, int... arrDeviceIds) throws Exception
    {
        THashSet<Resource> oResources = new THashSet<Resource>();
        for (int iDeviceId : arrDeviceIds)
        {
            oResources.add(DeviceModelAdapter.populateResourceFromDeviceID(iDeviceId));
        }
        ITask oTask = new Task();
        oTask.setTaskTypeId(iTaskType);
        oTask.setDeviceType(DeviceTableUtil.createDeviceTypeModel(oResources));
        oTask.setTaskName(strName);
        TaskSyncCommController.getInstance().createTask(oTask, 0xab60);
        return oListener.next(TaskEventID.TASK_CREATION).intValue();
    }

    /**
     * Creates a task, checks names as the wizard does while it exists, deletes it and checks its
     * name again.
     */
    private static void tasks() throws Exception
    {
        logIn();
        int iDevice = addAccessDevices("ne-a")[0];
        TaskListener oListener = openTaskView();
        ITaskSyncCommController oController = TaskSyncCommController.getInstance();
        System.out.println("free before " + oController.checkIfTaskNameExist("task-1"));
        int iTask = createTask(oListener, "task-1", 0, iDevice);
        System.out.println("listed " + taskList());
        System.out.println("taken " + (0 != oController.checkIfTaskNameExist("task-1")));
        System.out.println("other " + oController.checkIfTaskNameExist("task-2"));
        oController.deleteTasks(new int[] {iTask});
        System.out.println("deleted " + (iTask == oListener.next(TaskEventID.TASK_DELETION).intValue()));
        System.out.println("free after " + oController.checkIfTaskNameExist("task-1"));
        System.out.println("listed after " + taskList());
    }

    /** The names of the tasks that the task view lists: those of every group but isolation's. */
    private static List<String> taskList()
    {
        List<String> oNames = new ArrayList<String>();
        for (Object oGroup : TaskDataModel.getInstance().getAllTaskGroup())
        {
            if (256 != ((ITaskGroup) oGroup).getTaskGroupId())
            {
                for (ITask oTask : ((ITaskGroup) oGroup).getAllTask())
                {
                    oNames.add(oTask.getTaskName());
                }
            }
        }
        return oNames;
    }

    /**
     * Creates a software upgrade task and starts it, as the task view's Start does, and waits
     * until the task list holds it completed.
     */
    private static void upgrade() throws Exception
    {
        logIn();
        int iDevice = addAccessDevices("ne-a")[0];
        TaskListener oListener = openTaskView();
        final int iTask = createTask(oListener, "upgrade-1", 0, iDevice);
        System.out.println("start failures " + TaskSyncCommController.getInstance().startTask(new int[] {iTask}));
        ITask oTask = waitFor("the task's end", () -> {
            ITask oNow = TaskDataModel.getInstance().getTask(iTask);
            return (null != oNow && AsnStatusEnum.COMPLETED == oNow.getTaskProgressInfo().getState()) ? oNow : null;
        });
        System.out.println("ended " + oTask.getTaskName() + " progress " + oTask.getTaskProgressInfo().getProgress()
            + " result " + oTask.getTaskProgressInfo().getResult());
    }

    /** Takes the ids of the task events as the task views do. */
    static final class TaskListener implements ITaskNotificationListener
    {
        private final List<Object[]> m_oEvents = new ArrayList<Object[]>();

        @Override
        public synchronized void onTaskNotification(TaskEvent oEvent)
        {
            Object oSource = oEvent.getSource();
            Integer oId = null;
            if (oSource instanceof int[] && 0 < ((int[]) oSource).length)
            {
                oId = Integer.valueOf(((int[]) oSource)[0]);
            }
            else if (oSource instanceof List && !((List<?>) oSource).isEmpty())
            {
                oId = (Integer) ((List<?>) oSource).get(0);
            }
            m_oEvents.add(new Object[] {oEvent.getTaskEventType(), oId});
        }

        /** The id of the next event of the type; the events before it are dropped. */
        Integer next(final TaskEventID oType) throws Exception
        {
            return waitFor(oType.toString(), () -> {
                synchronized (this)
                {
                    while (!m_oEvents.isEmpty())
                    {
                        Object[] arrEvent = m_oEvents.remove(0);
                        if (oType == arrEvent[0])
                        {
                            return (Integer) arrEvent[1];
                        }
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Adds a policy for two devices as the create dialogs do, renames it and moves its time as the
     * policy dialog does, and lists the policies again with a policy manager of its own, as the
     * policy view does at its next open.
     */
    private static void policies() throws Exception
    {
        int[] arrIds = addAccessDevices("ne-a", "ne-b");
        // The policy manager asks the module manager for the policy view, which is not open.
        DCFrameWorkUtil.setDCModuleManager(new DataCenterModuleManager(null));
        // What the policy view asks for at its open.
        PolicyManager.getInstance().getPolicyInfoFromServer(DCFrameWorkUtil.generateRequestId());
        waitFor("the static policy", () -> PolicyManager.getInstance().getPolicyInfo(-1));
        // The create dialogs: a new policy has the static policy's id, and takes its properties.
        PolicyInfo oPolicy = new PolicyInfo();
        oPolicy.setPolicyID(-1);
        oPolicy.setPolicyDevTypePropLst(PolicyManager.getInstance().getPolicyInfo(-1).getPolicyDevTypePropLst());
        oPolicy.setPolicyName("nightly");
        THashMap<Integer, DevicePolicyState> oDevices = new THashMap<Integer, DevicePolicyState>();
        for (int iId : arrIds)
        {
            DeviceInfo oDevice = DeviceInfoManagerImpl.getInstance().getDevice(iId);
            DevicePolicyState oState = new DevicePolicyState();
            oState.setDevID(iId);
            oState.setNEName(oDevice.getDevName());
            oState.setIPAdress(oDevice.getDevIPAddress());
            oState.setDevTypeID(oDevice.getDeviceTypeInfo().getDevTypeID());
            oState.setDevTypeVerID(oDevice.getDeviceTypeInfo().getDevTypeVersionId());
            oState.setNETypeName(oDevice.getDeviceTypeInfo().getDevTypeName());
            oDevices.put(Integer.valueOf(iId), oState);
        }
        oPolicy.setDevicePolicyStateHm(oDevices);
        oPolicy.setPolicyTypeInfoLst(policyTimes("02:00"));
        PolicyManager.getInstance().createOrModifyPolicy(0, oPolicy);
        PolicyInfo oCreated = waitFor("the policy created", () -> policyNamed("nightly"));
        System.out.println("created " + policyText(oCreated));

        PolicyInfo oChange = new PolicyInfo();
        oChange.setPolicyID(oCreated.getPolicyID());
        oChange.setPolicyName("weekly");
        oChange.setPolicyDevTypePropLst(oCreated.getPolicyDevTypePropLst());
        oChange.setDevicePolicyStateHm(oCreated.getDevicePolicyStateHm());
        oChange.setPolicyTypeInfoLst(policyTimes("04:30"));
        PolicyManager.getInstance().createOrModifyPolicy(1, oChange);
        System.out.println("changed " + policyText(waitFor("the policy changed", () -> policyNamed("weekly"))));

        PolicyManager.getInstance().setToNULL();
        PolicyManager.getInstance().getPolicyInfoFromServer(DCFrameWorkUtil.generateRequestId());
        System.out.println("listed " + policyText(waitFor("the policy listed", () -> policyNamed("weekly"))));
    }

    /** A daily backup and a daily save at the time, as the two parts of the policy dialog give them. */
    private static List<PolicyTypeInfo> policyTimes(String strTime)
    {
        List<PolicyTypeInfo> oTimes = new ArrayList<PolicyTypeInfo>();
        for (int iType = 0; iType < 2; iType++)
        {
            PolicyTypeInfo oTime = new PolicyTypeInfo();
            oTime.setPolicyType(iType);
            oTime.setPolicyStatus(0);
            oTime.setPolicyPeriod(2);
            oTime.setPolicyTime(strTime);
            oTimes.add(oTime);
        }
        return oTimes;
    }

    private static PolicyInfo policyNamed(String strName)
    {
        List<PolicyInfo> oPolicies = PolicyManager.getInstance().getPolicyInfoLst();
        synchronized (oPolicies)
        {
            for (PolicyInfo oPolicy : oPolicies)
            {
                if (strName.equals(oPolicy.getPolicyName()))
                {
                    return oPolicy;
                }
            }
        }
        return null;
    }

    /** The policy's name, its times and the names of its devices, sorted. */
    private static String policyText(PolicyInfo oPolicy)
    {
        List<String> oDevices = new ArrayList<String>();
        if (null != oPolicy.getDevicePolicyStateHm())
        {
            for (DevicePolicyState oState : oPolicy.getDevicePolicyStateHm().values())
            {
                oDevices.add(oState.getNEName());
            }
        }
        Collections.sort(oDevices);
        StringBuilder oText = new StringBuilder(oPolicy.getPolicyName());
        for (PolicyTypeInfo oTime : oPolicy.getPolicyTypeInfoLst())
        {
            oText.append(' ').append(oTime.getPolicyType()).append('@').append(oTime.getPolicyTime());
        }
        return oText.append(' ').append(oDevices).toString();
    }

    /** Queries the logs with the filter that the log view opens with, as it does. */
    private static void logs() throws Exception
    {
        logIn();
        LogOperationResponse oFound = LogManagerImpl.getInstance().setLogFilterCriteria(0,
            LogInfoPanHelper.createDefaultFilterCriteria());
        LogInfo[] arrLogs = LogManagerImpl.getInstance().getViewLogInfo(1, oFound.getTotalRows());
        System.out.println("logs " + oFound.getTotalRows() + " " + arrLogs.length);
    }

    /**
     * Saves the purge setting as the operation tab of the system settings does, and reads it back
     * after the values held for the tab are gone.
     */
    private static void settings() throws Exception
    {
        PurgeInfo oPurge = new SystemManager().getPurgeInfo();
        oPurge.setSelectedPurgeMode(oPurge.getPurgeMode(true));
        oPurge.setNumOfBackupCopies(7);
        oPurge.setMaximumBackupTimes(200);
        new SystemManager().setPurgeInfo(oPurge);
        oPurge.setSelectedPurgeMode(PurgeInfo.MANUALMODE);
        oPurge.setNumOfBackupCopies(1);
        oPurge.setMaximumBackupTimes(1);
        PurgeInfo oRead = new SystemManager().getPurgeInfo();
        System.out.println("purge " + oRead.getSelectedPurgeMode().isAutomaticMode() + " "
            + oRead.getNumOfBackupCopies() + " " + oRead.getMaximumBackupTimes());
    }

    /** Saves an SNMP v2c template as the template dialog does and reads the templates back. */
    private static void snmp() throws Exception
    {
        SnmpParaInfo oTemplate = new SnmpParaInfo();
        oTemplate.setTemplate("lab");
        oTemplate.setSnmpEnum(1);
        oTemplate.setGetCommunity("public".toCharArray(), false);
        oTemplate.setSetCommunity("private".toCharArray(), false);
        oTemplate.setRetries(3);
        oTemplate.setTimeOut(5);
        oTemplate.setPollInterval(10);
        oTemplate.setDevPort(161);
        StandAloneSyncCtrller.getInstance().setSnmpParaInfo(oTemplate);
        for (SnmpParaInfo oRead : StandAloneSyncCtrller.getInstance().getSnmpParaInfo())
        {
            System.out.println("template " + oRead.getTemplate() + " v" + oRead.getSnmpEnum() + " "
                + oRead.getGetCommunityAfterDecode() + " " + String.valueOf(oRead.getSetCommunityAfterDecode())
                + " " + oRead.getRetries() + " " + oRead.getTimeOut() + " " + oRead.getPollInterval() + " "
                + oRead.getDevPort());
        }
    }

    /**
     * Imports a file into the software archive as the import dialog does, lists the archive as its
     * view does, deletes the file as the view does and lists the archive again.
     */
    private static void archive() throws Exception
    {
        // The archive's manager asks the module manager to check the file transfer when a list
        // has come.
        DCFrameWorkUtil.setDCModuleManager(new DataCenterModuleManager(null));
        DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer();
        AsnSAMImportFileReq oImport = new AsnSAMImportFileReq();
        AsnDevTypeIdInfo oType = new AsnDevTypeIdInfo();
        oType.iDevTypeId = BigInteger.ONE;
        oType.iDevTypeVerId = BigInteger.ONE;
        oImport.oAsnSAMFileInfo.oDevTypeIdInfoList.add(oType);
        oImport.oAsnSAMFileInfo.oFileInfo.strFileName = "ne-v2.bin".getBytes();
        oImport.oAsnSAMFileInfo.oFileInfo.strDescription = "nightly".getBytes();
        oImport.oAsnSAMFileInfo.oFileInfo.strVersion = "V200".getBytes();
        oImport.oAsnSAMFileInfo.oFileInfo.strPatchVersion = "".getBytes();
        oImport.oAsnSAMFileInfo.oFileInfo.strBDVersion = "".getBytes();
        oImport.oAsnSAMFileInfo.oSAMT2000FileLst = new AsnSAMT2000FileLst();
        oImport.oAsnSAMFileInfo.oFileInfo.iFileType = BigInteger.ONE;
        oImport.oAsnSAMFileInfo.oFileInfo.strSize = "1024".getBytes();
        oImport.oAsnSAMFileInfo.enImportMode = new AsnImportModeEnum();
        oImport.oAsnSAMFileInfo.oAsnFileLst = new AsnFileLst();
        oImport.oAsnSAMFileInfo.strBasePath = "".getBytes();
        SAMManager.getInstance().importSoftware(oImport, 43919);
        ArrayList<?> oFiles = archiveFiles();
        final List<SAMEvent> oDeleted = new ArrayList<SAMEvent>();
        SAMManager.getInstance().addSAMEventListener(oEvent -> {
            synchronized (oDeleted)
            {
                oDeleted.add(oEvent);
            }
        });
        SAMManager.getInstance().sendSAMFiledeleteReq(DCFrameWorkUtil.generateRequestId(), oFiles);
        SAMEvent oDone = waitFor("the deletion", () -> {
            synchronized (oDeleted)
            {
                return (oDeleted.isEmpty() || !oDeleted.get(oDeleted.size() - 1).isFinal()) ? null
                    : oDeleted.get(oDeleted.size() - 1);
            }
        });
        System.out.println("deleted " + ((ISAMFileInfo) oDone.getSource()).getFileName() + " "
            + oDone.getErrorCode());
        archiveFiles();
    }

    /** Lists the archive as its view does at a refresh, and prints its files. */
    private static ArrayList<?> archiveFiles() throws Exception
    {
        ISAMManager oManager = SAMManager.getInstance();
        SAMDataModel.getInstance().getSAMDevTypeMap().clear();
        synchronized (oManager.getSAMSyncObj())
        {
            oManager.getSAMFileInfoRequest();
            oManager.getSAMSyncObj().wait(20000);
        }
        ArrayList<?> oFiles = SAMDataModel.getInstance().getFileInfoLst();
        if (null == oFiles)
        {
            // The model gives no list while it holds no file.
            oFiles = new ArrayList<Object>();
        }
        for (Object oFile : oFiles)
        {
            ISAMFileInfo oInfo = (ISAMFileInfo) oFile;
            System.out.println("file " + oInfo.getFileName() + " " + oInfo.getVersion() + " "
                + oInfo.getFileDescription());
        }
        System.out.println("files " + oFiles.size());
        return oFiles;
    }

    /**
     * Asks for the licence as the task view and the licence dialog do: the server refuses, and the
     * licence must stay not valid.
     */
    private static void licence()
    {
        System.out.println("valid " + LicenseMonitor.getInstance().isCurrStatusValid());
        new LicenseInfoDlg(null).dispose();
        System.out.println("valid after the dialog " + LicenseMonitor.getInstance().isCurrStatusValid());
    }

    /**
     * Waits until the progress dialog that the device view shows for an operation has come to
     * its end, and prints its result rows.
     */
    static void printResults(DeviceProgressDlg oProgress) throws Exception
    {
        final JProgressBar oBar = component(oProgress.getContentPane(), JProgressBar.class);
        waitFor("the progress dialog's end", () -> oBar.isIndeterminate() ? null : Boolean.TRUE);
        System.out.println("progress ended");
        for (Object oRow : oProgress.getTableModel().getDataVector())
        {
            System.out.println("result " + ((List<?>) oRow).get(0));
        }
    }

    /** The component of that name in the container, at any depth. */
    static Component named(Container oContainer, String strName)
    {
        for (Component oChild : oContainer.getComponents())
        {
            Component oFound = strName.equals(oChild.getName()) ? oChild
                : (oChild instanceof Container) ? named((Container) oChild, strName) : null;
            if (null != oFound)
            {
                return oFound;
            }
        }
        return null;
    }

    /** The first component of the type in the container, at any depth. */
    static <T> T component(Container oContainer, Class<T> oType)
    {
        for (Component oChild : oContainer.getComponents())
        {
            if (oType.isInstance(oChild))
            {
                return oType.cast(oChild);
            }
            if (oChild instanceof Container)
            {
                T oFound = component((Container) oChild, oType);
                if (null != oFound)
                {
                    return oFound;
                }
            }
        }
        return null;
    }

    /** Polls until the value is there, for at most 20 seconds. */
    static <T> T waitFor(String strWhat, Callable<T> oValue) throws Exception
    {
        long lEnd = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < lEnd)
        {
            try
            {
                T oResult = oValue.call();
                if (null != oResult)
                {
                    return oResult;
                }
            }
            catch (ConcurrentModificationException | NoSuchElementException e)
            {
                // The program changed what is polled while it was read (a trove map's iterator
                // then runs out early): read again.
            }
            Thread.sleep(50);
        }
        throw new IllegalStateException("timed out waiting for " + strWhat);
    }

    /**
     * Waits until each thread that shows a modal dialog waits on it. A thread other than the event
     * thread waits on its dialog only a moment after it shows; answered or closed before that
     * wait, the dialog would hold the thread for good.
     */
    public static void waitForDialogWaits() throws Exception
    {
        waitFor("the dialogs' threads waiting on them", () -> Thread.getAllStackTraces().values().stream()
            .map(Arrays::toString).allMatch(strStack -> !strStack.contains("java.awt.Dialog.show(")
                || strStack.contains("WaitDispatchSupport.enter")) ? Boolean.TRUE : null);
    }

    static Resource resource(String strName, String strAddress)
    {
        Resource oResource = new Resource();
        oResource.setDeviceName(strName);
        oResource.setDeviceIP(strAddress);
        return oResource;
    }

    private static void login()
    {
        // What the password dialog of the first login sends.
        AsnDCPasswordModifyReq oSet = new AsnDCPasswordModifyReq();
        oSet.strOldPassword = "".getBytes();
        oSet.strNewPassword = "Secret_1".getBytes();
        AsnDCPasswordModifyRsp oSetRsp = new AsnDCPasswordModifyRsp();
        DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(44100), oSet, oSetRsp, 25000);
        System.out.println("set " + oSetRsp.oErrorInfo.iErrorNo);
        SecurityManagerImpl oSecurity = new SecurityManagerImpl();
        System.out.println("right " + oSecurity.doLogin("admin", -1, -1,
            DCEncryptServiceUtil.encrypt("Secret_1".toCharArray())));
        System.out.println("wrong " + oSecurity.doLogin("admin", -1, -1,
            DCEncryptServiceUtil.encrypt("Secret_2".toCharArray())));
    }
}
