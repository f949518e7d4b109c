package serverstandin;

import com.huawei.dc.common.asndatacenter.AsnBackUpFileListResp;
import com.huawei.dc.common.asndatacenter.AsnDCBackUpFileInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeleteFileInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeleteFileListResp;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceBoardNotification;
import com.huawei.dc.common.asndatacenter.AsnDCFile;
import com.huawei.dc.common.asndatacenter.AsnDCFileLst;
import com.huawei.dc.common.asndatacenter.AsnDCManualBackupInfo;
import com.huawei.dc.common.asndatacenter.AsnDCManualBackupReq;
import com.huawei.dc.common.asndatacenter.AsnDeleteBackUpFileReq;
import com.huawei.dc.common.components.dialog.ProgressDlg;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.deviceoperation.RecoverInfoManager;
import com.huawei.dc.devicemanagement.deviceoperation.recover.IUpdateRecoverFile;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.devicemanagement.patchmanagement.view.PatchManagementPanel;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.IManualOperation;

import java.awt.Window;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Runs device operations of the device view through the program's own panels and controllers
 * against a DC server stand-in, in a JVM of its own whose working directory holds the program's
 * style/ folder, and prints what they show. Run by DeviceOperationJobsTest.
 * <p>
 * Arguments: host, port, and the job: "version" gets the version of two devices as the device
 * table does; "patch" gets their patches as the patch view does; "recover" backs two devices up and asks
 * for the files to restore them from as the restore does; "backupfiles" backs two devices up,
 * lists a device's backup files as its Backup Information tab does and deletes one as the backup
 * files' popup menu does.
 */
public final class DeviceOperationJobsProbe
{
    private DeviceOperationJobsProbe()
    {
    }

    public static void main(String[] args)
    {
        int iStatus = 1;
        try
        {
            DcClientProbe.connect(args[0], Integer.parseInt(args[1]));
            String strJob = args[2];
            if ("version".equals(strJob))
            {
                version();
            }
            else if ("patch".equals(strJob))
            {
                patch();
            }
            else if ("recover".equals(strJob))
            {
                recover();
            }
            else
            {
                backupFiles();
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
     * Gets the version of two devices as the device table's Get Version sends it, with the device
     * table made as the device view makes it, and prints the version reports that each manual
     * operation gets after it: each device's, then the final one.
     */
    private static void version() throws Exception
    {
        int[] arrIds = DcClientProbe.addAccessDevices("ne-a", "ne-b");
        SwingUtilities.invokeAndWait(() -> new DeviceTablePanel(DeviceInfoManagerImpl.getInstance(),
            DeviceOperationManagerImpl.getInstance(), null));
        final List<AsnDCDeviceBoardNotification> oReports = new ArrayList<AsnDCDeviceBoardNotification>();
        DeviceInfoManagerImpl.getInstance().registManualOprMessage((IManualOperation) Proxy.newProxyInstance(
            IManualOperation.class.getClassLoader(), new Class<?>[] {IManualOperation.class},
            (oProxy, oMethod, arrArgs) -> {
                if ("setVersionProgress".equals(oMethod.getName()))
                {
                    synchronized (oReports)
                    {
                        oReports.add((AsnDCDeviceBoardNotification) arrArgs[0]);
                    }
                }
                return null;
            }));
        DeviceInfo[] arrDevices = {DeviceInfoManagerImpl.getInstance().getDevice(arrIds[0]),
            DeviceInfoManagerImpl.getInstance().getDevice(arrIds[1])};
        DeviceInfoManagerImpl.getInstance().getDevicesVersion(DCFrameWorkUtil.generateRequestId(), arrDevices);
        DcClientProbe.waitFor("the final version report", () -> {
            synchronized (oReports)
            {
                return (!oReports.isEmpty() && oReports.get(oReports.size() - 1).bIsFinal) ? Boolean.TRUE : null;
            }
        });
        for (AsnDCDeviceBoardNotification oReport : oReports)
        {
            System.out.println(oReport.bIsFinal ? "final"
                : "version " + DeviceInfoManagerImpl.getInstance().getDevice(oReport.oVersionInfo.iDeviceId.intValue())
                    .getDevName() + " error " + oReport.oErrorInfo.iErrorNo + " patch error "
                    + oReport.oPatchErrorInfo.iErrorNo + " progress " + oReport.oProgressInfo.iPercentageProgress);
        }
    }

    /**
     * Gets the patches of two devices as the patch view does, and prints its progress dialog's
     * rows once it has come to its end.
     */
    private static void patch() throws Exception
    {
        final int[] arrIds = DcClientProbe.addAccessDevices("ne-a", "ne-b");
        SwingUtilities.invokeAndWait(() -> new PatchManagementPanel(null).getPatchesForSelectedDevices(arrIds));
        printResults(DcClientProbe.waitFor("the patch dialog", () -> {
            for (Window oWindow : Window.getWindows())
            {
                ProgressDlg oDialog = oWindow.isShowing() ? DcClientProbe.component(oWindow, ProgressDlg.class) : null;
                if (null != oDialog)
                {
                    return oDialog;
                }
            }
            return null;
        }));
    }

    /**
     * Backs two devices up, then asks for the files to restore them from as the restore does, and
     * prints the files that each device gets and the progress.
     */
    private static void recover() throws Exception
    {
        int[] arrIds = backUp("ne-a", "ne-b");
        final Map<String, List<String>> oFiles = new TreeMap<String, List<String>>();
        final List<Integer> oProgress = new ArrayList<Integer>();
        Object oLock = new Object();
        RecoverInfoManager.getInstance().setNotifyObj(new IUpdateRecoverFile()
        {
            @Override
            public synchronized void addFileForDev(int iDevId, AsnDCFileLst oFileList)
            {
                oFiles.put(DeviceInfoManagerImpl.getInstance().getDevice(iDevId).getDevName(), names(oFileList));
            }

            @Override
            public synchronized void updateProgressValue(int iProgress, String strDevice)
            {
                oProgress.add(Integer.valueOf(iProgress));
            }
        }, oLock);
        DeviceInfo[] arrDevices = {DeviceInfoManagerImpl.getInstance().getDevice(arrIds[0]),
            DeviceInfoManagerImpl.getInstance().getDevice(arrIds[1])};
        System.out.println("reply " + RecoverInfoManager.getInstance().openRecoverDialog(
            DCFrameWorkUtil.generateRequestId(), arrDevices));
        DcClientProbe.waitFor("the file lists", () -> oProgress.contains(Integer.valueOf(100)) ? Boolean.TRUE : null);
        for (Map.Entry<String, List<String>> oEntry : oFiles.entrySet())
        {
            System.out.println("files " + oEntry.getKey() + " " + oEntry.getValue());
        }
        System.out.println("progress " + oProgress);
    }

    /**
     * Backs two devices up, lists the first one's backup files as its Backup Information tab
     * does, deletes the file as the popup menu's Delete does, and lists them again.
     */
    private static void backupFiles() throws Exception
    {
        int iDevice = backUp("ne-a", "ne-b")[0];
        AsnBackUpFileListResp oList = new AsnBackUpFileListResp();
        System.out.println("list " + DeviceInfoManagerImpl.getInstance().getBackupFileList(iDevice, oList));
        AsnDCFile oFile = (AsnDCFile) oList.oAsnDCFileLst.get(0);
        System.out.println("backup files " + names(oList.oAsnDCFileLst) + " content type " + oFile.iContentType
            + " size " + oFile.iFileSize + " type " + oFile.iFileType + " time " + (null != oFile.time));
        AsnDeleteBackUpFileReq oDelete = new AsnDeleteBackUpFileReq();
        oDelete.iDeviceID = BigInteger.valueOf(iDevice);
        AsnDCBackUpFileInfo oDeleted = new AsnDCBackUpFileInfo();
        oDeleted.strFileName = oFile.strTimeOrFileName;
        oDelete.oAsnFilesPathLst.add(oDeleted);
        AsnDCDeleteFileListResp oDone = new AsnDCDeleteFileListResp();
        System.out.println("delete " + DeviceInfoManagerImpl.getInstance().deleteBackupFiles(oDelete, oDone));
        AsnDCDeleteFileInfo oResult = (AsnDCDeleteFileInfo) oDone.oDeleteFileList.get(0);
        System.out.println("deleted " + new String(oResult.strFileName).equals(new String(oFile.strTimeOrFileName))
            + " " + oResult.oErrorInfo.iErrorNo);
        oList = new AsnBackUpFileListResp();
        DeviceInfoManagerImpl.getInstance().getBackupFileList(iDevice, oList);
        System.out.println("backup files after " + names(oList.oAsnDCFileLst));
    }

    /**
     * Adds the devices and backs them up to the server, configuration files, as the backup
     * dialog's controller does, until each has ended.
     *
     * @return the ids of the devices
     */
    private static int[] backUp(String... arrNames) throws Exception
    {
        int[] arrIds = DcClientProbe.addAccessDevices(arrNames);
        DcClientProbe.ProgressListener oListener = new DcClientProbe.ProgressListener();
        DCFrameWorkUtil.getDeviceOperationManager().registerNotification(oListener);
        AsnDCManualBackupReq oRequest = new AsnDCManualBackupReq();
        oRequest.iUserId = BigInteger.valueOf(DCFrameWorkUtil.getUserId());
        for (int iId : arrIds)
        {
            AsnDCManualBackupInfo oDevice = new AsnDCManualBackupInfo();
            oDevice.iDeviceID = BigInteger.valueOf(iId);
            oDevice.iContentType = BigInteger.ZERO;
            oRequest.oManualBackupInfo.add(oDevice);
        }
        oRequest.strServerName = "".getBytes();
        DCFrameWorkUtil.getDeviceOperationManager().manualBackup(oRequest, 0);
        oListener.waitForEnd(arrIds);
        return arrIds;
    }

    /** The last parts of the names of the files of the list. */
    private static List<String> names(List<?> oFiles)
    {
        List<String> oNames = new ArrayList<String>();
        for (Object oFile : oFiles)
        {
            String strName = new String(((AsnDCFile) oFile).strTimeOrFileName);
            oNames.add(strName.substring(strName.lastIndexOf('/') + 1));
        }
        return oNames;
    }

    /**
     * Waits until the progress dialog has come to 100, and prints its rows: device and result.
     */
    private static void printResults(final ProgressDlg oDialog) throws Exception
    {
        final JProgressBar oBar = DcClientProbe.component(oDialog.getContentPane(), JProgressBar.class);
        DcClientProbe.waitFor("the progress dialog's end", () -> (100 <= oBar.getValue()) ? Boolean.TRUE : null);
        System.out.println("progress " + oBar.getValue());
        // The texts of success: the device table's, and the error code 0's.
        List<String> oSuccess = Arrays.asList(ResourceManager.getInstance().getResString("OPERTION_SUCCESS"),
            ErrorCodeReader.getInstance().getErrorDesc(BigInteger.ZERO));
        for (Object oRow : oDialog.getM_oDetailsTableModel().getDataVector())
        {
            Object oResult = ((List<?>) oRow).get(1);
            System.out.println("result " + ((List<?>) oRow).get(0) + " "
                + (oSuccess.contains(String.valueOf(oResult)) ? "succeeded" : oResult));
        }
    }
}
