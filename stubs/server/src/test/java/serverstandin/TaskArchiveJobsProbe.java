package serverstandin;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSWDLStatusNotify;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackage;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageDevice;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageInfoOnBoard;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageLoadSortReq;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageLoadSortRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSimulationPackageToLoad;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnDevResult;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfo;
import com.huawei.dc.common.asndatacenter.AsnFileLst;
import com.huawei.dc.common.asndatacenter.AsnImportModeEnum;
import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfoLst;
import com.huawei.dc.common.asndatacenter.AsnSAMGetFileDetailsRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMImportFileReq;
import com.huawei.dc.common.asndatacenter.AsnSAMT2000FileLst;
import com.huawei.dc.common.asndatacenter.AsnStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnTaskResultReq;
import com.huawei.dc.common.asndatacenter.AsnTaskRsp;
import com.huawei.dc.common.asndatacenter.AsnTaskRspList;
import com.huawei.dc.common.components.dialog.ReportProgressDlg;
import com.huawei.dc.common.components.dialog.fileselection.ServerFileView;
import com.huawei.dc.common.components.dialog.fileselection.model.DCFileInfo;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.DeviceInfoTabPanel;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.DeviceSelectionEvent;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.controller.TargetVersionPathGetter;
import com.huawei.dc.sam.event.ISAMChangeEventListener;
import com.huawei.dc.sam.event.SAMChangeEventReceiver;
import com.huawei.dc.sam.model.ISAMFileInfo;
import com.huawei.dc.sam.model.SAMDataModel;
import com.huawei.dc.sam.view.SAMFileInfoImportPanelHelper;
import com.huawei.dc.sam.view.SAMFileInfoTablePanel;
import com.huawei.dc.sam.view.SoftwareArchiveMgmtPanel;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommControllerProxy;
import com.huawei.dc.taskmgmt.controller.TaskCommUtil;
import com.huawei.dc.taskmgmt.controller.TaskEventID;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.controller.UpgradeModeValidationManager;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskDataModel;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.huawei.dc.taskmgmt.report.devlevel.view.DevReportDlg;
import com.huawei.dc.taskmgmt.report.tasklevel.TaskReportCreater;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.FileType;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportData;
import com.huawei.dc.taskmgmt.report.tasklevel.bean.TaskReportFileInfo;
import com.huawei.dc.taskmgmt.view.TaskMgmtOperationSelecPanel;
import com.huawei.dc.taskmgmt.view.common.TaskMenuItemHandlerHelper;
import com.huawei.dc.taskmgmt.view.common.TaskOperationResultDialog;
import com.huawei.dc.taskmgmt.view.common.TaskStatistics;

import gnu.trove.THashSet;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Runs the program's own controllers for the jobs of task creation, the software archive and the
 * device types' setup against a DC server stand-in, in a JVM of its own whose working directory
 * holds the program's style/ folder, and prints what they got. Run by TaskArchiveJobsTest.
 * <p>
 * Arguments: host, port, and the job: "archive" imports a file into the software archive as its
 * import dialog does, after browsing the server's folder for it; "task" creates an upgrade task for
 * two access devices, checks their upgrade modes, modifies, copies, starts, pauses, reports,
 * continues and deletes it; "board" opens the device view's information tabs for a device; "mxu"
 * reads the device types as the MXU policy dialog does; "menus" asks which task types each device
 * type offers, as the New Task menus do; "folder" imports a file with the server's directory set
 * and finds it where the load dialogs look, then deletes it; "status" queries the software download
 * status of two devices for a new task; "mimic" reads a package's load order for two devices;
 * "times" runs a task on two devices, saves its report and reads its start and end time, also
 * listed again, with its devices' counts; "version" picks the target version of a transport
 * device's upgrade task in its operation step; "unselected" deletes a file from the archive's
 * window while no node of its tree is selected; "answers" reads a pause's reply and two continue
 * confirmations as the task list's menu items do; "check" saves a task's device check report as
 * Generate Check Reports does.
 */
public final class TaskArchiveJobsProbe
{
    /** What a paused device shows: the text of its error number, 989855882. */
    private static final String PAUSED = "The operation was paused.";

    /** What a device that has run shows: the text of error number 0. */
    private static final String SUCCEEDED = "The operation succeeded.";

    private TaskArchiveJobsProbe()
    {
    }

    public static void main(String[] args)
    {
        int iStatus = 1;
        try
        {
            DcClientProbe.connect(args[0], Integer.parseInt(args[1]));
            // The module manager that the views, menus and the archive's manager ask for.
            DCFrameWorkUtil.setDCModuleManager(new DataCenterModuleManager(null));
            DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer();
            String strJob = args[2];
            if ("archive".equals(strJob))
            {
                archive();
            }
            else if ("task".equals(strJob))
            {
                task();
            }
            else if ("board".equals(strJob))
            {
                board();
            }
            else if ("mxu".equals(strJob))
            {
                mxu();
            }
            else if ("folder".equals(strJob))
            {
                folder();
            }
            else if ("status".equals(strJob))
            {
                status();
            }
            else if ("mimic".equals(strJob))
            {
                mimic();
            }
            else if ("times".equals(strJob))
            {
                times();
            }
            else if ("version".equals(strJob))
            {
                version();
            }
            else if ("unselected".equals(strJob))
            {
                unselected();
            }
            else if ("answers".equals(strJob))
            {
                answers();
            }
            else if ("check".equals(strJob))
            {
                check();
            }
            else
            {
                menus();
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

    /**
     * Adds access devices as the add devices dialog of the access domain does (type 41 version 1,
     * domain 3), and waits until the device manager holds them.
     *
     * @return the ids of the devices, in the order of the names
     */
    private static int[] addAccessDomainDevices(String... arrNames) throws Exception
    {
        // What the device view starts at its first open: the receiver of the device changes.
        DeviceConfigEventReceiver.getInstance();
        List<Resource> oResources = new ArrayList<Resource>();
        for (int i = 0; i < arrNames.length; i++)
        {
            oResources.add(DcClientProbe.resource(arrNames[i], "10.1.0." + (i + 1)));
        }
        SnmpParaInfo oSnmp = new SnmpParaInfo();
        oSnmp.setSnmpEnum(0);
        oSnmp.setGetCommunity("public".toCharArray(), false);
        oSnmp.setSetCommunity("private".toCharArray(), false);
        StandAloneSyncCtrller.getInstance().addDevice(DCFrameWorkUtil.generateRequestId(), 41, 1, oResources, oSnmp,
            3);
        int[] arrIds = new int[arrNames.length];
        for (int i = 0; i < arrNames.length; i++)
        {
            final String strName = arrNames[i];
            DeviceInfo oDevice = DcClientProbe.waitFor("device " + strName, () -> {
                List<DeviceInfo> oDevices = DeviceInfoManagerImpl.getInstance().getDevsInfoByDeviceName(strName);
                return (null == oDevices || oDevices.isEmpty()) ? null : oDevices.get(0);
            });
            arrIds[i] = oDevice.getDevId();
            System.out.println("added " + strName + " " + oDevice.getDeviceTypeInfo().getDevTypeName() + " domain "
                + oDevice.getDeviceTypeInfo().getDevDomain());
        }
        return arrIds;
    }

    private static DeviceTypeInfo type(int iTypeId)
    {
        return DeviceInfoManagerImpl.getInstance().getDeviceTypeInfo(iTypeId, 1);
    }

    /**
     * The import dialog of the software archive: the content types of the type, a name it
     * refuses, the server's folder it browses for the file and the file's details (its size), then
     * the import as it sends it (the file as the server's path that the file details give) and
     * the archive listed again.
     */
    private static void archive() throws Exception
    {
        List<Integer> oCodes = new ArrayList<Integer>();
        for (Object oType : SAMFileInfoImportPanelHelper.getContentTypesFromXMLConfig(type(41), 26, false))
        {
            oCodes.add(Integer.valueOf(((ContentType) oType).getContentTypeCode()));
        }
        System.out.println("content types " + oCodes);
        System.out.println("valid name acc v2.bin " + SAMFileInfoImportPanelHelper.isNameValidFileName("acc v2.bin"));
        File oDir = Files.createTempDirectory("archive").toFile();
        File oFile = new File(oDir, "accv2.bin");
        Files.write(oFile.toPath(), new byte[2048]);
        List<DCFileInfo> oBrowsed = new ArrayList<DCFileInfo>();
        new ServerFileView(3, oDir.getPath()).getFileInfoInPath(oDir.getPath(), oBrowsed);
        for (DCFileInfo oInfo : oBrowsed)
        {
            System.out.println("browsed " + oInfo.getNameNode() + " " + oInfo.getSize());
        }
        // The file details that the import dialog asks once a file is picked: its size.
        final List<String> oSizes = Collections.synchronizedList(new ArrayList<String>());
        DCFrameWorkUtil.getCommManager().addMessageListener(43917, oPacket ->
        {
            AsnSAMGetFileDetailsRsp oDetails = new AsnSAMGetFileDetailsRsp();
            DCFrameWorkUtil.getCommManager().decodeAsn1Data(oDetails, oPacket.getData());
            oSizes.add(new String(oDetails.oSAMFileInfo.strSize));
        });
        SAMManager.getInstance().getSAMFileDetails(7, false, oFile.getPath(),
            Arrays.asList(type(41)), 0, 0);
        System.out.println("details size " + DcClientProbe.waitFor("the file details",
            () -> oSizes.isEmpty() ? null : oSizes.get(0)));
        // The receiver empties the list once its listeners have had it.
        final List<Integer> oImported = Collections.synchronizedList(new ArrayList<Integer>());
        SAMChangeEventReceiver.getInstance().resigterForConfigChangeEvent(new ISAMChangeEventListener()
        {
            public void handleImportSAMFileNotification(AsnSAMFileUpdateInfoLst oFiles)
            {
                oImported.add(Integer.valueOf(oFiles.size()));
            }

            public void handleDeleteSAMFileNotification(AsnSAMFileUpdateInfoLst oFiles)
            {
            }

            public void handleUpdateSAMFileNotification(AsnSAMFileUpdateInfoLst oFiles)
            {
            }
        });
        AsnSAMImportFileReq oImport = new AsnSAMImportFileReq();
        AsnDevTypeIdInfo oType = new AsnDevTypeIdInfo();
        oType.iDevTypeId = BigInteger.valueOf(41);
        oType.iDevTypeVerId = BigInteger.ONE;
        oImport.oAsnSAMFileInfo.oDevTypeIdInfoList.add(oType);
        oImport.oAsnSAMFileInfo.oFileInfo.strFileName = oFile.getPath().getBytes();
        oImport.oAsnSAMFileInfo.oFileInfo.strDescription = "nightly".getBytes();
        oImport.oAsnSAMFileInfo.oFileInfo.strVersion = "V200".getBytes();
        oImport.oAsnSAMFileInfo.oFileInfo.strPatchVersion = "".getBytes();
        oImport.oAsnSAMFileInfo.oFileInfo.strBDVersion = "".getBytes();
        oImport.oAsnSAMFileInfo.oSAMT2000FileLst = new AsnSAMT2000FileLst();
        oImport.oAsnSAMFileInfo.oFileInfo.iFileType = BigInteger.ZERO;
        oImport.oAsnSAMFileInfo.oFileInfo.strSize = "2048".getBytes();
        oImport.oAsnSAMFileInfo.enImportMode = new AsnImportModeEnum();
        oImport.oAsnSAMFileInfo.oAsnFileLst = new AsnFileLst();
        oImport.oAsnSAMFileInfo.strBasePath = "".getBytes();
        SAMManager.getInstance().importSoftware(oImport, 43919);
        System.out.println("imported " + DcClientProbe.waitFor("the archive's change",
            () -> oImported.isEmpty() ? null : oImported.get(0)));
        SAMDataModel.getInstance().getSAMDevTypeMap().clear();
        synchronized (SAMManager.getInstance().getSAMSyncObj())
        {
            SAMManager.getInstance().getSAMFileInfoRequest();
            SAMManager.getInstance().getSAMSyncObj().wait(20000);
        }
        for (Object oListed : SAMDataModel.getInstance().getFileInfoLst())
        {
            ISAMFileInfo oInfo = (ISAMFileInfo) oListed;
            System.out.println("file " + oInfo.getFileName() + " " + oInfo.getVersion() + " "
                + oInfo.getDeviceTypeInfo().getDevTypeName());
        }
    }

    /**
     * An upgrade task for two devices of the access domain, as the create task wizard, the task
     * view's menus and its report dialog run it.
     */
    private static void task() throws Exception
    {
        DcClientProbe.logIn();
        int[] arrIds = addAccessDomainDevices("acc-a", "acc-b");
        DcClientProbe.TaskListener oListener = DcClientProbe.openTaskView();
        ITask oTask = withOperations(upgradeTask("upgrade-1", arrIds));
        // The wizard's first step: the upgrade modes of the devices.
        System.out.println("upgrade modes " + UpgradeModeValidationManager.getInstance().validateUpgradeMode(oTask)
            .getErrorCode() + " " + oTask.getDeviceType().isUpgradeModeSupportedByAllDevices(0x10));
        TaskSyncCommController.getInstance().createTask(oTask, 0xab60);
        final int iTask = oListener.next(TaskEventID.TASK_CREATION).intValue();
        // Modify: the task starts a day later, in two days.
        ITask oChange = upgradeTask("upgrade-1", arrIds);
        oChange.setTaskId(iTask);
        oChange.getStartTime().add(Calendar.DAY_OF_MONTH, 1);
        withOperations(oChange);
        TaskSyncCommController.getInstance().createTask(oChange, 0xab65);
        // The task as it is now comes in again.
        oListener.next(TaskEventID.TASK_CREATION);
        DcClientProbe.waitFor("the modified task", () -> {
            ITask oNow = TaskDataModel.getInstance().getTask(iTask);
            return (null != oNow && oNow.getStartTime().after(oTask.getStartTime())) ? oNow : null;
        });
        System.out.println("modified");
        // Copy: the same task under another name.
        TaskSyncCommController.getInstance().createTask(upgradeTask("upgrade-2", arrIds), 0xab60);
        int iCopy = oListener.next(TaskEventID.TASK_CREATION).intValue();
        System.out.println("listed " + TaskDataModel.getInstance().getTask(iTask).getTaskName() + " "
            + TaskDataModel.getInstance().getTask(iCopy).getTaskName() + " devices "
            + TaskDataModel.getInstance().getTask(iCopy).getDeviceType().getResources().size());
        System.out.println("start failures " + TaskSyncCommController.getInstance().startTask(new int[] {iTask}));
        System.out.println("started " + waitForState(iTask, AsnStatusEnum.INPROGRESS));
        HashMap<Integer, THashSet<Resource>> oPause = new HashMap<Integer, THashSet<Resource>>();
        oPause.put(Integer.valueOf(iTask), TaskDataModel.getInstance().getTask(iTask).getDeviceType().getResources());
        TaskSyncCommController.getInstance().pauseTasks(oPause, 0);
        System.out.println("paused " + waitForState(iTask, AsnStatusEnum.PAUSED));
        // Its devices are paused too: none in progress, so the task can be continued or deleted.
        System.out.println("paused devices " + DcClientProbe.waitFor("the paused devices", () -> {
            List<Object> oStates = deviceStates(TaskDataModel.getInstance().getTask(iTask));
            return oStates.equals(Arrays.asList(4, 4)) ? oStates : null;
        }));
        // Its results, asked as the task list asks them when the task is selected
        // (TaskAsynCommControllerProxy.getTaskLevelDevOprResultDetails): the reply, read as an
        // operation reply, decodes.
        AsnTaskResultReq oAsk = new AsnTaskResultReq();
        oAsk.iTaskID = BigInteger.valueOf(iTask);
        System.out.println("paused results asked " + DCFrameWorkUtil.getCommManager().sendSyncMsg(
            BaseCommManager.getMSGHead(44001), oAsk, new AsnDCOpertionRsp()));
        // Each device row reads paused, as it does in the task list loaded again.
        System.out.println("paused rows " + deviceTexts(TaskDataModel.getInstance().getTask(iTask)));
        ITask oListed = listAgain(iTask);
        System.out.println("listed paused devices " + deviceStates(oListed));
        System.out.println("listed paused rows " + deviceTexts(oListed));
        // The report of a task that has not run: no device succeeded, none of its times is given.
        List<String> oCells = report(oListed);
        System.out.println("paused report successful devices " + oCells.get(oCells.indexOf("Successful devices") + 1)
            + " paused results " + Collections.frequency(oCells, PAUSED) + " 1970 "
            + oCells.stream().anyMatch(strCell -> strCell.startsWith("1970")));
        // Continue, on the paused devices as its menu item takes them, answered Yes: they run.
        HashMap<Integer, THashSet<Resource>> oContinue = new HashMap<Integer, THashSet<Resource>>();
        oContinue.put(Integer.valueOf(iTask), oListed.getDeviceType().getResources());
        new Thread(() -> {
            try
            {
                TaskSyncCommController.getInstance().continueTasks(oContinue, false, false, false, null);
            }
            catch (DCException e)
            {
                e.printStackTrace(System.out);
            }
        }).start();
        System.out.println("continue asked " + LogFilesJobsProbe.answer(JOptionPane.YES_OPTION));
        waitForState(iTask, AsnStatusEnum.COMPLETED);
        System.out.println("continued rows " + DcClientProbe.waitFor("the devices run", () -> {
            List<Object> oTexts = deviceTexts(TaskDataModel.getInstance().getTask(iTask));
            return oTexts.equals(Arrays.asList(SUCCEEDED, SUCCEEDED)) ? oTexts : null;
        }));
        TaskSyncCommController.getInstance().deleteTasks(new int[] {iTask, iCopy});
        oListener.next(TaskEventID.TASK_DELETION);
        System.out.println("left " + TaskDataModel.getInstance().getTask(iTask));
    }

    /**
     * The task as the wizard's next steps leave it: its device step sets the view type of its
     * device tree (devices, 1), and its operation step then gives it the operations it selects.
     */
    private static ITask withOperations(ITask oTask) throws Exception
    {
        oTask.setTaskViewType(1);
        operationStep(oTask);
        return oTask;
    }

    /** The wizard's operation step on the task: it takes the operations that the step selects. */
    private static TaskMgmtOperationSelecPanel operationStep(final ITask oTask) throws Exception
    {
        final TaskMgmtOperationSelecPanel oPanel = new TaskMgmtOperationSelecPanel(true);
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                oPanel.initPanelComponent(oTask);
            }
            catch (DCException e)
            {
                throw new IllegalStateException(e);
            }
        });
        return oPanel;
    }

    /** A software upgrade task on the devices, to start tomorrow, as the wizard builds it. */
    private static ITask upgradeTask(String strName, int[] arrIds)
    {
        THashSet<Resource> oResources = new THashSet<Resource>();
        for (int iId : arrIds)
        {
            oResources.add(DeviceModelAdapter.populateResourceFromDeviceID(iId));
        }
        ITask oTask = new Task();
        oTask.setTaskTypeId(0);
        oTask.setDeviceType(DeviceTableUtil.createDeviceTypeModel(oResources));
        oTask.setTaskName(strName);
        Calendar oStart = Calendar.getInstance();
        oStart.add(Calendar.DAY_OF_MONTH, 1);
        oTask.setStartTime(oStart);
        return oTask;
    }

    private static int waitForState(final int iTask, final int iState) throws Exception
    {
        return DcClientProbe.waitFor("task state " + iState, () -> {
            ITask oNow = TaskDataModel.getInstance().getTask(iTask);
            return (null != oNow && iState == oNow.getTaskProgressInfo().getState())
                ? Integer.valueOf(iState) : null;
        }).intValue();
    }

    /** The task's report saved as the report dialog saves it, as an Excel file; prints its cells. */
    private static List<String> report(ITask oTask) throws Exception
    {
        List<String> oCells = new ArrayList<String>();
        File oDir = Files.createTempDirectory("report").toFile();
        TaskReportFileInfo oFile = new TaskReportFileInfo(oTask.getTaskName(), "Software Upgrade", "upgrade-report");
        oFile.setFilePath(oDir.getPath());
        oFile.setFiletype(FileType.XLS_FILE_CODE);
        new TaskReportCreater(Arrays.asList(new TaskReportData(oTask, oFile)), 2,
            new ReportProgressDlg("report", "result")).createTasksReport();
        for (File oSaved : oDir.listFiles())
        {
            Workbook oBook = Workbook.getWorkbook(oSaved);
            for (Sheet oSheet : oBook.getSheets())
            {
                for (int iRow = 0; iRow < oSheet.getRows(); iRow++)
                {
                    for (Cell oCell : oSheet.getRow(iRow))
                    {
                        oCells.add(oCell.getContents());
                    }
                }
            }
            oBook.close();
            System.out.println("report " + oSaved.getName().endsWith(".xls") + " " + oCells.contains(oTask.getTaskName())
                + " " + oCells.contains("acc-a") + " " + oCells.contains("acc-b"));
        }
        return oCells;
    }

    /**
     * With the server's directory set as System Settings > File Transfer sets it, a file imported
     * into the archive for the access type is found where the upgrade task's file tree looks (the
     * directory joined with DCConstants.SAM_PATH_NOWIN) and where the patch task's package browser
     * opens (the target version's directory); deleted from the archive, it is gone from there.
     */
    private static void folder() throws Exception
    {
        File oRoot = Files.createTempDirectory("fts").toFile();
        FTSInfo oTransfers = new FTSInfo();
        oTransfers.setRootDirectory(oRoot.getPath());
        oTransfers.setFTPUserName("ftpuser");
        oTransfers.setFTPPassword(DCEncryptServiceUtil.encrypt("Ftp_pass1".toCharArray()));
        oTransfers.setFTPPortNumber(21);
        oTransfers.setSFTPPortNumber(-1);
        System.out.println("file transfer settings " + new SystemManager().setFTSInfo(oTransfers));
        importFile(41, "accv3.bin", "V300");
        File oKept = new File(oRoot, DCConstants.SAM_PATH_NOWIN + File.separator + "accv3.bin");
        System.out.println("kept " + DcClientProbe.waitFor("the archive's file", () -> oKept.isFile() ? "yes" : null));
        ITask oPatch = upgradeTask("patch-1", addAccessDomainDevices("acc-a"));
        oPatch.setTaskTypeId(2);
        System.out.println("target version dir " + oKept.getPath().equals(
            TargetVersionPathGetter.getTargetVersionDir(oPatch.getDeviceType(), "V300", oPatch)));
        synchronized (SAMManager.getInstance().getSAMSyncObj())
        {
            SAMManager.getInstance().getSAMFileInfoRequest();
            SAMManager.getInstance().getSAMSyncObj().wait(20000);
        }
        SAMManager.getInstance().sendSAMFiledeleteReq(DCFrameWorkUtil.generateRequestId(),
            new ArrayList<Object>(SAMDataModel.getInstance().getFileInfoLst()));
        System.out.println("left " + oKept.exists());
    }

    /**
     * What the task list's menu items take from the answers they get. Pause, for two devices of a
     * task, with a reply that refuses the second device: the first is the one left paused.
     * Continue, with its confirmation of the devices' states answered Yes once, and shown again
     * and closed with its close control: that second answer is no Yes.
     */
    private static void answers() throws Exception
    {
        THashSet<Resource> oDevices = new THashSet<Resource>();
        for (int i = 1; i <= 2; i++)
        {
            Resource oDevice = DcClientProbe.resource("acc-" + i, "10.1.0." + i);
            oDevice.setDeviceID(i);
            oDevices.add(oDevice);
        }
        HashMap<Integer, THashSet<Resource>> oPause = new HashMap<Integer, THashSet<Resource>>();
        oPause.put(Integer.valueOf(7), oDevices);
        AsnDevResult oRefused = new AsnDevResult();
        oRefused.oTaskResource.iDeviceId = BigInteger.valueOf(2);
        oRefused.oErrorInfo.iErrorNo = BigInteger.ONE;
        AsnTaskRsp oTaskReply = new AsnTaskRsp();
        oTaskReply.iTaskID = BigInteger.valueOf(7);
        oTaskReply.oDevResultLst.add(oRefused);
        AsnTaskRspList oReply = new AsnTaskRspList();
        oReply.add(oTaskReply);
        HashMap<?, ?> oPaused = TaskMenuItemHandlerHelper.getSuccessfulTaskResourceMap(oPause,
            TaskCommUtil.getResultListForTaskOperation(oReply));
        List<Integer> oPausedIds = new ArrayList<Integer>();
        for (Object oDevice : (THashSet<?>) oPaused.get(Integer.valueOf(7)))
        {
            oPausedIds.add(Integer.valueOf(((Resource) oDevice).getDeviceID()));
        }
        System.out.println("paused of two " + oPausedIds);
        System.out.println("continue answers " + confirmContinue(true) + " " + confirmContinue(false));
    }

    /**
     * Shows the continue confirmation as the continue menu item does and answers it with Yes, or
     * closes it with its close control; returns what showResultDialog gave.
     */
    private static int confirmContinue(boolean bYes) throws Exception
    {
        final TaskOperationResultDialog oDialog = new TaskOperationResultDialog("Continue", 2, true,
            new String[] {"Device", "Result"}, 1);
        oDialog.setMessage("Continue the task?");
        final int[] arrAnswer = {-1};
        Thread oShow = new Thread(() -> arrAnswer[0] = oDialog.showResultDialog());
        oShow.start();
        DcClientProbe.waitFor("the confirmation", () -> oDialog.isShowing() ? Boolean.TRUE : null);
        if (bYes)
        {
            final JButton oYes = (JButton) DcClientProbe.named(oDialog.getContentPane(),
                "TaskMgmt_TaskOperationResultDialog_m_oYesBtn");
            SwingUtilities.invokeAndWait(() -> oYes.doClick());
        }
        else
        {
            SwingUtilities.invokeAndWait(() -> oDialog.doDefaultCloseAction());
        }
        oShow.join(20000);
        return arrAnswer[0];
    }

    /**
     * The archive's window with no node of its tree selected, as a control-click on the selected
     * node leaves it: a file imported and listed there is deleted, and its row leaves the table.
     */
    private static void unselected() throws Exception
    {
        importFile(41, "accv4.bin", "V400");
        final ArrayList<Object> oFiles = DcClientProbe.waitFor("the imported file", () -> {
            synchronized (SAMManager.getInstance().getSAMSyncObj())
            {
                SAMManager.getInstance().getSAMFileInfoRequest();
                SAMManager.getInstance().getSAMSyncObj().wait(20000);
            }
            ArrayList<Object> oListed = new ArrayList<Object>(SAMDataModel.getInstance().getFileInfoLst());
            return oListed.isEmpty() ? null : oListed;
        });
        final SoftwareArchiveMgmtPanel[] arrPanel = new SoftwareArchiveMgmtPanel[1];
        SwingUtilities.invokeAndWait(
            () -> arrPanel[0] = new SoftwareArchiveMgmtPanel(DCFrameWorkUtil.getDCModuleManager()));
        final JTable oTable = ((SAMFileInfoTablePanel) ObjectStore.getInstance()
            .getObjectInstance("SAMFileInfoTablePanel")).getTable();
        System.out.println("listed rows " + DcClientProbe.waitFor("the archive's table",
            () -> (0 < oTable.getRowCount()) ? Integer.valueOf(oTable.getRowCount()) : null));
        final JTree oTree = arrPanel[0].getSAMDeviceTreePanel().getDeviceTree();
        SwingUtilities.invokeAndWait(() -> oTree.clearSelection());
        System.out.println("selected " + oTree.getLastSelectedPathComponent());
        SAMManager.getInstance().sendSAMFiledeleteReq(DCFrameWorkUtil.generateRequestId(), oFiles);
        System.out.println("rows after delete " + DcClientProbe.waitFor("the table without the file",
            () -> (0 == oTable.getRowCount()) ? Integer.valueOf(0) : null));
    }

    /** Imports a file of that name into the archive for the type's version 1, as its import dialog does. */
    private static void importFile(int iTypeId, String strName, String strVersion) throws Exception
    {
        File oFile = new File(Files.createTempDirectory("picked").toFile(), strName);
        Files.write(oFile.toPath(), new byte[16]);
        AsnSAMImportFileReq oImport = ZeroFill.all(new AsnSAMImportFileReq());
        oImport.oAsnSAMFileInfo.oDevTypeIdInfoList.add(ZeroFill.all(new AsnDevTypeIdInfo()));
        ((AsnDevTypeIdInfo) oImport.oAsnSAMFileInfo.oDevTypeIdInfoList.get(0)).iDevTypeId = BigInteger.valueOf(iTypeId);
        ((AsnDevTypeIdInfo) oImport.oAsnSAMFileInfo.oDevTypeIdInfoList.get(0)).iDevTypeVerId = BigInteger.ONE;
        oImport.oAsnSAMFileInfo.oFileInfo.strFileName = oFile.getPath().getBytes();
        oImport.oAsnSAMFileInfo.oFileInfo.strVersion = strVersion.getBytes();
        SAMManager.getInstance().importSoftware(oImport, 43919);
    }

    /**
     * The operation step of a transport device's upgrade wizard: its list shows the archive's
     * version with the device type after it, and the task takes the version that is picked
     * there, as the file tree of Select Software Files then asks the archive for its files.
     */
    private static void version() throws Exception
    {
        importFile(3, "ne.pkg", "V200");
        DeviceConfigEventReceiver.getInstance();
        DeviceDataJobsProbe.addTransportDevice("NE-1");
        ITask oTask = upgradeTask("upgrade-ne",
            new int[] {DeviceInfoManagerImpl.getInstance().getDevsInfoByDeviceName("NE-1").get(0).getDevId()});
        final TaskMgmtOperationSelecPanel oPanel = operationStep(oTask);
        DcClientProbe.waitFor("the target versions",
            () -> (oPanel.m_oTargetVersionComboBox.getItemCount() > 1) ? "yes" : null);
        // A change of the version may ask to go on, in a dialog of its own.
        SwingUtilities.invokeLater(() -> oPanel.m_oTargetVersionComboBox.setSelectedIndex(1));
        SwingUtilities.invokeAndWait(() -> oPanel.validateInput());
        System.out.println("target version " + oPanel.m_oTargetVersionComboBox.getSelectedItem() + " "
            + oTask.getTargetVersion());
    }

    /**
     * The software download status that a new package task's wizard queries for its devices (task
     * id -1): each device's notification comes for that task id.
     */
    private static void status() throws Exception
    {
        int[] arrIds = addAccessDomainDevices("acc-a", "acc-b");
        final List<String> oTasks = Collections.synchronizedList(new ArrayList<String>());
        DCFrameWorkUtil.getCommManager().addMessageListener(43981, oPacket ->
        {
            AsnDCSWDLStatusNotify oStatus = new AsnDCSWDLStatusNotify();
            DCFrameWorkUtil.getCommManager().decodeAsn1Data(oStatus, oPacket.getData());
            oTasks.add(oStatus.iDevID + ":" + oStatus.iTaskID);
        });
        TaskAsynCommControllerProxy.refreshSWDLStatus(DCFrameWorkUtil.generateRequestId(), -1,
            Arrays.asList(Integer.valueOf(arrIds[0]), Integer.valueOf(arrIds[1])));
        System.out.println("status " + DcClientProbe.waitFor("the statuses",
            () -> (oTasks.size() < 2) ? null : new ArrayList<String>(oTasks)));
    }

    /**
     * The load order of a package for two devices, the first with a board in slot 3 that the
     * toolkit added: that board with the package as its file to load, and no board for the other.
     */
    private static void mimic() throws Exception
    {
        int[] arrIds = addAccessDomainDevices("acc-a", "acc-b");
        final List<String> oBoards = Collections.synchronizedList(new ArrayList<String>());
        DCFrameWorkUtil.getCommManager().addMessageListener(43942, oPacket ->
        {
            AsnDCSimulationPackageLoadSortRsp oPart = new AsnDCSimulationPackageLoadSortRsp();
            DCFrameWorkUtil.getCommManager().decodeAsn1Data(oPart, oPacket.getData());
            for (Object oItem : oPart.oSimulationPackageInfoDeviceLst)
            {
                AsnDCSimulationPackageDevice oDevice = (AsnDCSimulationPackageDevice) oItem;
                String strBoards = oDevice.iDeviceID + ":";
                for (Object oBoard : oDevice.oBoardList)
                {
                    AsnDCSimulationPackageInfoOnBoard oOnBoard = (AsnDCSimulationPackageInfoOnBoard) oBoard;
                    strBoards += oOnBoard.oBoardInfo.iSlotId + " " + new String(((AsnDCSimulationPackageToLoad)
                        oOnBoard.oSimulationPackageInfoLst.get(0)).strFileName);
                }
                oBoards.add(strBoards);
            }
        });
        AsnDCSimulationPackage oPackage = ZeroFill.all(new AsnDCSimulationPackage());
        oPackage.strPath = "/load/sim1.pkg".getBytes();
        oPackage.iDeviceIdLst.add(BigInteger.valueOf(arrIds[0]));
        oPackage.iDeviceIdLst.add(BigInteger.valueOf(arrIds[1]));
        AsnDCSimulationPackageLoadSortReq oRequest = ZeroFill.all(new AsnDCSimulationPackageLoadSortReq());
        oRequest.oPackageList.add(oPackage);
        DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(43942), oRequest, new AsnDCSyncRsp());
        System.out.println("boards " + DcClientProbe.waitFor("the load order",
            () -> (oBoards.size() < 2) ? null : new ArrayList<String>(oBoards)));
    }

    /**
     * A task run now: its report gives the times it ran, not those of 1970; the start and end
     * time that its View shows come with its end, and with the task list of Task Management
     * opened again.
     */
    private static void times() throws Exception
    {
        DcClientProbe.logIn();
        int[] arrIds = addAccessDomainDevices("acc-a", "acc-b");
        DcClientProbe.TaskListener oListener = DcClientProbe.openTaskView();
        int iTask = DcClientProbe.createTask(oListener, "now-1", 0, arrIds);
        TaskSyncCommController.getInstance().startTask(new int[] {iTask});
        waitForState(iTask, AsnStatusEnum.COMPLETED);
        String strYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        List<String> oCells = report(TaskDataModel.getInstance().getTask(iTask));
        System.out.println("times " + oCells.stream().anyMatch(strCell -> strCell.startsWith(strYear + "-"))
            + " " + oCells.stream().anyMatch(strCell -> strCell.startsWith("1970")));
        System.out.println("view times " + viewTimes(TaskDataModel.getInstance().getTask(iTask)));
        ITask oListed = listAgain(iTask);
        System.out.println("listed view times " + viewTimes(oListed));
        TaskStatistics oCounts = new TaskStatistics(oListed);
        System.out.println("listed statistics " + oCounts.getTotalDevices() + " succeeded "
            + oCounts.getSuccessfulDevices() + " not run " + oCounts.getNotRunningDevices());
    }

    /**
     * Generate Check Reports on a task's two devices: its dialog, given a folder and pressed OK as
     * a user does, saves the report there; prints the result row and whether files were written.
     */
    private static void check() throws Exception
    {
        DcClientProbe.logIn();
        final int[] arrIds = addAccessDomainDevices("acc-a", "acc-b");
        DcClientProbe.TaskListener oListener = DcClientProbe.openTaskView();
        final ITask oTask = TaskDataModel.getInstance().getTask(
            DcClientProbe.createTask(oListener, "check-1", 0, arrIds));
        final File oDir = Files.createTempDirectory("check").toFile();
        SwingUtilities.invokeLater(() -> {
            try
            {
                new DevReportDlg(oTask, Arrays.asList(arrIds[0], arrIds[1]), "Generate Check Report").setVisible(true);
            }
            catch (DCException e)
            {
                e.printStackTrace(System.out);
            }
        });
        final JTable oTable = DeviceDataJobsProbe.waitForShown(JTable.class,
            o -> "TaskReportPanel_taskReportTable".equals(o.getName()));
        SwingUtilities.invokeAndWait(() -> oTable.setValueAt(oDir.getPath(), 0, 4));
        final AbstractButton oOk = DeviceDataJobsProbe.waitForShown(AbstractButton.class,
            o -> "DevReportDlg_m_oOKBtn".equals(o.getName()));
        SwingUtilities.invokeLater(() -> oOk.doClick());
        final ReportProgressDlg oProgress = DeviceDataJobsProbe.waitForShown(ReportProgressDlg.class, o -> true);
        Object oResult = DcClientProbe.waitFor("the report's result row", () -> {
            for (JTable oRows : DeviceDataJobsProbe.components(oProgress.getContentPane(), JTable.class))
            {
                if (0 < oRows.getRowCount())
                {
                    return oRows.getValueAt(0, 1);
                }
            }
            return null;
        });
        System.out.println("check report " + oResult + " " + (0 < oDir.list().length));
    }

    /** The task as the task list of Task Management, closed and opened again, gives it. */
    private static ITask listAgain(final int iTask) throws Exception
    {
        TaskDataModel.getInstance().clearTaskModel();
        DcClientProbe.openTaskView();
        TaskAsynCommController.getInstance().getTaskList();
        return DcClientProbe.waitFor("the task listed", () -> TaskDataModel.getInstance().getTask(iTask));
    }

    /** The states of the task's device rows. */
    private static List<Object> deviceStates(ITask oTask)
    {
        return deviceRows(oTask, oProgress -> Integer.valueOf(oProgress.getState()));
    }

    /** The texts that the task's device rows show. */
    private static List<Object> deviceTexts(ITask oTask)
    {
        return deviceRows(oTask, ResourceProgressInfo::toString);
    }

    /** What each of the task's device rows gives of its progress. */
    private static List<Object> deviceRows(ITask oTask, Function<ResourceProgressInfo, Object> oOf)
    {
        List<Object> oRows = new ArrayList<Object>();
        for (Resource oResource : oTask.getDeviceType().getResources())
        {
            oRows.add(oOf.apply(oResource.getProgressInfo()));
        }
        return oRows;
    }

    /** Whether the task has the start and the end time that its View shows. */
    private static String viewTimes(ITask oTask)
    {
        return (null != oTask.getStartTime()) + " " + (null != oTask.getEndTime());
    }

    /** The device view's information tabs as they open for a selected device. */
    private static void board() throws Exception
    {
        int iId = addAccessDomainDevices("acc-a")[0];
        DeviceInfoTabPanel oTabs = new DeviceInfoTabPanel();
        DeviceSelectionEvent oSelection = new DeviceSelectionEvent();
        oSelection.setSelectedDevIds(new int[] {iId});
        oTabs.onDeviceInfoSelection(oSelection);
        System.out.println("board tab " + oTabs.isEnabledAt(oTabs.getBoardInfoTabIndex()));
    }

    /** The device types of the MXU policy dialog's table: MXU types of the domain it shows (1). */
    private static void mxu()
    {
        for (DeviceTypeInfo oType : DeviceInfoManagerImpl.getInstance().getDeviceTypes())
        {
            if (oType.getIsMXUDevice() && 1 == oType.getDevDomain())
            {
                System.out.println("mxu " + oType.getDevTypeName());
            }
        }
    }

    /**
     * The task types that the New Task menus offer for the types of the transport and IP domains
     * (task types: 10 upgrade/downgrade, 2 patch update, 3 mimic package, 14 package upgrade).
     */
    private static void menus()
    {
        for (int iTypeId : new int[] {2, 3})
        {
            List<Integer> oTaskTypes = new ArrayList<Integer>();
            for (int iTaskType : new int[] {10, 2, 3, 14})
            {
                if (TaskModelUtil.isTaskTypeSupportedForDeviceTypes(iTaskType, new DeviceTypeInfo[] {type(iTypeId)},
                    new int[] {-1}))
                {
                    oTaskTypes.add(Integer.valueOf(iTaskType));
                }
            }
            System.out.println("task types " + type(iTypeId).getDevTypeName() + " " + oTaskTypes);
        }
        System.out.println("recover file name required " + DeviceXMLConfigModel.getInstance()
            .getDeviceTypeConfigModel(type(2), null).getOperationConfiguration().getDeviceOperation(3)
            .getoPerationParaList().getParameter("FileName").isRequired());
    }
}
