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
import com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg;
import com.huawei.dc.common.components.dialog.fileselection.SelectServerFilePanel;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.configuration.system.DevcieProtocolSettingInfo;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.configuration.system.IPConfigInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.huawei.dc.devicemanagement.deviceoperation.DeviceCommonManualOpr;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.view.ActivationDataBaseDlg;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.DeleteDeviceFileDialog;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.DeleteDeviceFilePanel;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.DeleteDeviceFileProgressDlg;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.DeviceDiskInfo;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.DeviceFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.loadsoftware.DeviceMemoryInfo;
import com.huawei.dc.devicemanagement.deviceoperation.recover.DCRecoverDlg;
import com.huawei.dc.devicemanagement.deviceoperation.recover.RecoverFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.recover.model.DCRecoverTableModel;
import com.huawei.dc.devicemanagement.deviceoperation.recover.model.DCRecoverTableRowData;
import com.huawei.dc.devicemanagement.deviceview.DeviceOperationPanel;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.BackupFileContentDlg;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.BackupFilePopupMenuMgr;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.BackupInfoPanel;
import com.huawei.dc.devicemanagement.deviceview.deviceinfo.backupinfo.ViewFile;
import com.huawei.dc.devicemanagement.deviceview.devicetable.ConfigOSPFSetDlg;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableManager;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.compare.CompareFileDialog;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.standalone.IManualOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.framework.menumanagement.MenuManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * Runs device operations of the device view through the program's own panels and controllers
 * against a DC server stand-in, in a JVM of its own whose working directory holds the program's
 * style/ folder, and prints what they show. Run by DeviceOperationJobsTest.
 * <p>
 * Arguments: host, port, and the job: "version" gets the version of two devices as the device
 * table does; "patch" gets their patches from its menu; "recover FILE" backs two devices up
 * and restores them from their backup files in the Restore dialog, and a transport device from the
 * .dat file FILE; "backupfiles" backs two devices up,
 * lists a device's backup files as its Backup Information tab does and deletes one as the backup
 * files' popup menu does; "viewfile SERVER ROOT" sets the system settings (the server's address
 * SERVER, where the file service listens, and its directory ROOT) and views a device's backup file
 * from its Backup Information tab; "database" shows the database items of the device table's
 * menu for two transport devices and runs Copy and Activate Database; "ospf" sets their OSPF status
 * with Enable; "cam FILE" sets their CAM with the .dat file FILE; "compare ROOT" sets the server's
 * directory ROOT, backs two devices up and compares the first one's backup with its device's file;
 * "devicefiles" deletes a file from a device in the Delete Device Files dialog.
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
            else if (strJob.startsWith("recover "))
            {
                recover(strJob.substring(8));
            }
            else if ("database".equals(strJob))
            {
                database();
            }
            else if ("ospf".equals(strJob))
            {
                ospf();
            }
            else if (strJob.startsWith("cam "))
            {
                cam(strJob.substring(4));
            }
            else if (strJob.startsWith("compare "))
            {
                compare(strJob.substring(8));
            }
            else if ("devicefiles".equals(strJob))
            {
                deviceFiles();
            }
            else if (strJob.startsWith("viewfile "))
            {
                String[] arrJob = strJob.split(" ");
                viewFile(arrJob[1], arrJob[2]);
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
     * Gets the patches of two devices as the device table's menu does: the device view made as
     * the program opens it, both rows selected, and its menu's Get Patch; prints the patch
     * dialog's rows once it has come to its end.
     */
    private static void patch() throws Exception
    {
        // Type 3 of the stand-in's device types: an optical NE of the transport domain (4), the
        // domain that the device view opens in.
        DcClientProbe.addDevices(3, 4, "ne-a", "ne-b");
        // The menus of that domain that the device view updates, as the host loads them.
        DcClientProbe.hostMenus();
        SwingUtilities.invokeAndWait(
            () -> new DeviceOperationPanel((DataCenterModuleManager) DCFrameWorkUtil.getDCModuleManager()));
        final DeviceTablePanel oTable = DCFrameWorkUtil.getDeviceTablePanel();
        final JTable oDevices = oTable.getDeviceTreeTable();
        DcClientProbe.waitFor("the devices' rows", () -> (2 <= oDevices.getRowCount()) ? Boolean.TRUE : null);
        // A refresh of the view that comes after the rows drops the selection, and the menu
        // enables Get Patch for the selected devices: select again until both rows stay selected.
        JMenuItem oGetPatch = DcClientProbe.waitFor("Get Patch for both rows", () -> {
            SwingUtilities.invokeAndWait(() -> oDevices.setRowSelectionInterval(0, 1));
            Thread.sleep(1000);
            JMenuItem oItem = menuItem(oTable, "GetPatch");
            return (2 == oDevices.getSelectedRowCount() && oItem.isEnabled()) ? oItem : null;
        });
        SwingUtilities.invokeLater(oGetPatch::doClick);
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
     * Backs two devices up and adds a transport device, then restores them as the device table's
     * Recover does: its Restore dialog, whose File Name column offers each device its backup file
     * and the transport device's Browse... the .dat file FILE in the server's files, Start, and Yes
     * to the reboot warning. Prints each row's file, the transport device's reboot type, the
     * warning, and each row's state at the end.
     */
    private static void recover(String strFile) throws Exception
    {
        int[] arrIds = backUp("ne-a", "ne-b");
        // Type 3 of the stand-in's device types: an optical NE of the transport domain (4).
        int iTransport = DcClientProbe.addDevices(3, 4, "ne-c")[0];
        final DeviceInfo[] arrDevices = {DeviceInfoManagerImpl.getInstance().getDevice(arrIds[0]),
            DeviceInfoManagerImpl.getInstance().getDevice(arrIds[1]),
            DeviceInfoManagerImpl.getInstance().getDevice(iTransport)};
        SwingUtilities.invokeLater(() -> new DeviceCommonManualOpr(null).recover(arrDevices, false));
        final DCRecoverDlg oDialog = DcClientProbe.waitFor("the restore dialog", () -> showing(DCRecoverDlg.class));
        final JTable oTable = DcClientProbe.component(oDialog.getContentPane(), JTable.class);
        final DCRecoverTableModel oRows = (DCRecoverTableModel) oTable.getModel();
        for (int i = 0; i < oRows.getRowCount(); i++)
        {
            DCRecoverTableRowData oRow = (DCRecoverTableRowData) oRows.getRowData(i);
            if (iTransport == oRow.getDevId())
            {
                browse(oTable, i, strFile);
                System.out.println("reboot " + oRow.getDevName() + " " + oRow.getRebootTypeLst().getCurrSelectedObj());
            }
            String strShown = ((RecoverFileInfo) oRow.getFileLst().getCurrSelectedObj()).getFileName();
            System.out.println("file " + oRow.getDevName() + " " + strShown.substring(strShown.lastIndexOf('/') + 1));
        }
        final JButton oStart = (JButton) DcClientProbe.named(oDialog, "DeviceOperation_RecoverDlg_m_oStartBtn");
        SwingUtilities.invokeLater(oStart::doClick);
        final JOptionPane oWarning = DcClientProbe.waitFor("the reboot warning", () -> showing(JOptionPane.class));
        System.out.println("warned " + DcClientProbe.component(oWarning, JTextArea.class).getText());
        // Its first button: Yes.
        SwingUtilities.invokeLater(DcClientProbe.component(oWarning, JButton.class)::doClick);
        DcClientProbe.waitFor("the restore's end", () -> {
            for (int i = 0; i < oRows.getRowCount(); i++)
            {
                // The restore's state, once it has one (operation type 10), or that of the reboot
                // which follows it on a device restored with a reboot type (9).
                OperationStatus oState = (OperationStatus) oRows.getValueAt(i, 7);
                if (null == oState || (10 != oState.getOperationType() && 9 != oState.getOperationType())
                    || oState.getIsProgress())
                {
                    return null;
                }
            }
            return Boolean.TRUE;
        });
        // The texts of success: the restore dialog's, and the error code 0's.
        List<String> oSuccess = Arrays.asList(ResourceManager.getInstance().getResString("OPERTION_SUCCESS"),
            ErrorCodeReader.getInstance().getErrorDesc(BigInteger.ZERO));
        for (int i = 0; i < oRows.getRowCount(); i++)
        {
            String strState = ((OperationStatus) oRows.getValueAt(i, 7)).getFailureReason();
            System.out.println("state " + ((DCRecoverTableRowData) oRows.getRowData(i)).getDevName() + " "
                + (oSuccess.contains(strState) ? "succeeded" : strState));
        }
    }

    /**
     * Sets the system settings as their dialog's OK does: the server's address, its directory (FTP
     * root) and FTP account, and the protocol of the client's transfers that a single client
     * sets. Then backs a device up, selects it in the device table, and views its backup file,
     * which the device is taken to have filled, as its Backup Information tab's View File does.
     * Prints what the tab lists, the folder that it downloads into, and the text that the viewer
     * shows.
     */
    private static void viewFile(String strServer, String strRoot) throws Exception
    {
        SystemManager oSettings = new SystemManager();
        oSettings.setIPConfigInfo(new ArrayList<IPConfigInfo>(Arrays.asList(new IPConfigInfo(strServer, "", "", 0))));
        FTSInfo oTransfers = new FTSInfo();
        oTransfers.setRootDirectory(strRoot);
        oTransfers.setFTPUserName("ftpuser");
        oTransfers.setFTPPassword(DCEncryptServiceUtil.encrypt("Ftp_pass1".toCharArray()));
        oTransfers.setFTPPortNumber(21);
        oTransfers.setSFTPPortNumber(-1);
        System.out.println("file transfer settings " + oSettings.setFTSInfo(oTransfers));
        System.out.println("protocol " + oSettings.setDeviceProtocolInfo(new DevcieProtocolSettingInfo[0], 1));
        final int iDevice = backUp("ne-a")[0];
        // The device management menu that a click on a device updates, as the host loads it.
        MenuManager oMenus = new MenuManager(null);
        oMenus.loadDynamicMenus("conf/dc/N2000Menu", "neManageMenu");
        DCFrameWorkUtil.setDCMenuManager(oMenus);
        final DeviceTablePanel[] arrTable = new DeviceTablePanel[1];
        final BackupInfoPanel[] arrTab = new BackupInfoPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            arrTable[0] = new DeviceTablePanel(DeviceInfoManagerImpl.getInstance(),
                DeviceOperationManagerImpl.getInstance(), null);
            DCFrameWorkUtil.setDeviceTablePanel(arrTable[0]);
            // Its buttons, and its rows as its manager fills them, as the device view makes them.
            arrTable[0].getButtonPanel();
            new DeviceTableManager(arrTable[0], DeviceInfoManagerImpl.getInstance(),
                DeviceOperationManagerImpl.getInstance()).populateTableModel(
                    new DeviceInfo[] {DeviceInfoManagerImpl.getInstance().getDevice(iDevice)});
            arrTab[0] = new BackupInfoPanel();
            arrTable[0].addDevInfoSelectionListener(arrTab[0]);
        });
        final JTable oDevices = arrTable[0].getDeviceTreeTable();
        final Integer oRow = DcClientProbe.waitFor("the device's row", () -> {
            for (int i = 0; i < oDevices.getRowCount(); i++)
            {
                Object oCell = oDevices.getValueAt(i, 0);
                if (oCell instanceof DeviceInfo && iDevice == ((DeviceInfo) oCell).getDevId())
                {
                    return Integer.valueOf(i);
                }
            }
            return null;
        });
        // A click on the row: it selects the row, and its release tells the device view.
        SwingUtilities.invokeAndWait(() -> {
            oDevices.setRowSelectionInterval(oRow.intValue(), oRow.intValue());
            oDevices.dispatchEvent(new MouseEvent(oDevices, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1,
                oDevices.getRowHeight() * oRow.intValue() + 1, 1, false));
        });
        final JTable oFiles = arrTab[0].getBackupInfoTable();
        String strFile = DcClientProbe.waitFor("the backup file's row",
            () -> (0 < oFiles.getRowCount()) ? String.valueOf(oFiles.getValueAt(0, 1)) : null);
        System.out.println("listed " + strFile.startsWith(strRoot + "/backup/") + " "
            + strFile.substring(strFile.lastIndexOf('/') + 1));
        Files.write(Paths.get(strFile), "sysname ne-a\n".getBytes());
        SwingUtilities.invokeAndWait(() -> {
            JPopupMenu oMenu = BackupFilePopupMenuMgr.getInstance(null).getMenu(arrTab[0]);
            for (Component oItem : oMenu.getComponents())
            {
                if (oItem instanceof JMenuItem && ResourceManager.getInstance().getResString("POPUP_VIEW_BACKUP_FILE")
                    .equals(((JMenuItem) oItem).getText()))
                {
                    ((JMenuItem) oItem).doClick();
                }
            }
        });
        // The folder that View File downloads into, which only its own field holds.
        final Field oDownloads = ViewFile.class.getDeclaredField("m_strTempDirectory");
        oDownloads.setAccessible(true);
        System.out.println("downloads in "
            + DcClientProbe.waitFor("the download folder", () -> oDownloads.get(null)));
        BackupFileContentDlg oViewer = DcClientProbe.waitFor("the viewer", () -> showing(BackupFileContentDlg.class));
        JTextArea oText = DcClientProbe.component(oViewer.getContentPane(), JTextArea.class);
        System.out.println("viewed " + DcClientProbe.waitFor("the file's text",
            () -> oText.getText().isEmpty() ? null : oText.getText()).trim());
    }

    /**
     * Shows the database items of the device table's menu for two transport devices, whether each
     * is enabled, then runs Copy Database (Yes) and Activate Database (Yes, then Start in its
     * dialog), and prints each device's state after each.
     */
    private static void database() throws Exception
    {
        // Type 3 of the stand-in's device types: an optical NE of the transport domain (4).
        DeviceTablePanel oTable = table(DcClientProbe.addDevices(3, 4, "ne-a", "ne-b"), null);
        for (String strId : new String[] {"RollbackPatch", "Rollbackdatabase", "ActivationDataBase", "CopyDataBase"})
        {
            System.out.println("enabled " + strId + " " + menuItem(oTable, strId).isEnabled());
        }
        SwingUtilities.invokeLater(menuItem(oTable, "CopyDataBase")::doClick);
        yes();
        printStates(oTable, "Copy");
        SwingUtilities.invokeLater(menuItem(oTable, "ActivationDataBase")::doClick);
        yes();
        JButton oStart = DcClientProbe.waitFor("the activation dialog",
            () -> button(ActivationDataBaseDlg.class, "DeviceOperation_ActivationDataBaseDlg_m_oOKBtn"));
        SwingUtilities.invokeLater(oStart::doClick);
        printStates(oTable, "Activate");
    }

    /**
     * Sets the OSPF status of two transport devices with the device table's Set OSPF Status: Yes,
     * then OK with Enable, as the dialog offers it; prints each device's state at the end.
     */
    private static void ospf() throws Exception
    {
        // Type 3 of the stand-in's device types: an optical NE of the transport domain (4).
        DeviceTablePanel oTable = table(DcClientProbe.addDevices(3, 4, "ne-a", "ne-b"), null);
        SwingUtilities.invokeLater(menuItem(oTable, "setOSPFStatus")::doClick);
        yes();
        JButton oOk = DcClientProbe.waitFor("the OSPF dialog",
            () -> button(ConfigOSPFSetDlg.class, "DCModalDialog_m_oOKBtn"));
        SwingUtilities.invokeLater(oOk::doClick);
        printStates(oTable, "Open");
    }

    /**
     * Sets the CAM of two transport devices with the device table's Set CAM: each row's file the
     * .dat file, chosen in the server's files that its Browse... shows, then Start and Yes; prints
     * each row's file and each device's state at the end.
     */
    private static void cam(String strFile) throws Exception
    {
        // Type 3 of the stand-in's device types: an optical NE of the transport domain (4).
        DeviceTablePanel oTable = table(DcClientProbe.addDevices(3, 4, "ne-a", "ne-b"), null);
        SwingUtilities.invokeLater(menuItem(oTable, "setCam")::doClick);
        final DCRecoverDlg oDialog = DcClientProbe.waitFor("the CAM dialog", () -> showing(DCRecoverDlg.class));
        final JTable oRows = DcClientProbe.component(oDialog.getContentPane(), JTable.class);
        for (int i = 0; i < oRows.getRowCount(); i++)
        {
            System.out.println("file " + browse(oRows, i, strFile));
        }
        SwingUtilities.invokeLater(((JButton) DcClientProbe.named(oDialog, "DeviceOperation_RecoverDlg_m_oStartBtn"))::doClick);
        yes();
        printStates(oTable, "Load Script");
    }

    /**
     * Deletes files from a device as the device table's Delete Device Files dialog does, its
     * device's memory check having listed a disk that holds bak/cfg/a.cfg, cfg/b.cfg and
     * log/2026/12/c.log: the folders opened, b.cfg and c.log chosen with clicks and moved right
     * with ">", then Delete and Yes. Prints the files that the device was asked to delete, as the
     * progress dialog shows them.
     */
    private static void deviceFiles() throws Exception
    {
        final Resource oResource = DcClientProbe.resource("ne-a", "192.0.2.1");
        oResource.setDeviceID(DcClientProbe.addAccessDevices("ne-a")[0]);
        // The disk that the memory check gave, as CheckDeviceMemoryUtil keeps it.
        DeviceDiskInfo oDisk = new DeviceDiskInfo();
        oDisk.setStrStorageName("cfa0:");
        oDisk.setIStorageSpaceSize(65536);
        oDisk.setIStoragekFreeSpaceSize(1024);
        List<DeviceFileInfo> oFiles = new ArrayList<DeviceFileInfo>();
        for (String strName : new String[] {"bak/cfg/a.cfg", "cfg/b.cfg", "log/2026/12/c.log"})
        {
            DeviceFileInfo oFile = new DeviceFileInfo();
            oFile.setFileName(strName);
            oFile.setFileSize(100);
            oFiles.add(oFile);
        }
        oDisk.setOFileOnDevList(oFiles);
        final DeviceMemoryInfo oMemory = new DeviceMemoryInfo();
        oMemory.setDeviceDiskInfoList(new ArrayList<DeviceDiskInfo>(Arrays.asList(oDisk)));
        SwingUtilities.invokeLater(() -> new DeleteDeviceFileDialog(oResource, oMemory).setVisible(true));
        final DeleteDeviceFileDialog oDialog = DcClientProbe.waitFor("the delete dialog",
            () -> showing(DeleteDeviceFileDialog.class));
        final DeleteDeviceFilePanel oDeviceFiles = DcClientProbe.component(oDialog.getContentPane(),
            DeleteDeviceFilePanel.class);
        SwingUtilities.invokeAndWait(() -> {
            JTree oTree = oDeviceFiles.getTaskTree();
            JTable oRows = oDeviceFiles.getJTable();
            for (int i = 0; i < oTree.getRowCount(); i++)
            {
                oTree.expandRow(i);
            }
            for (int i = 0; i < oTree.getRowCount(); i++)
            {
                Object oRow = ((TreeTableNode) oTree.getPathForRow(i).getLastPathComponent()).getUserObject();
                Object oFile = ((TreeTableRowData) oRow).getUserObject();
                if (oFile instanceof DeviceFileInfo && Arrays.asList("b.cfg", "c.log")
                    .contains(((DeviceFileInfo) oFile).getFileName()))
                {
                    // A click on the row, with Ctrl: it adds the row to the selection, and its
                    // release enables ">".
                    oRows.addRowSelectionInterval(i, i);
                    oRows.dispatchEvent(new MouseEvent(oRows, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
                        1, oRows.getRowHeight() * i + 1, 1, false));
                }
            }
        });
        SwingUtilities.invokeAndWait(oDialog.getSelectButton()::doClick);
        SwingUtilities.invokeLater(
            ((JButton) DcClientProbe.named(oDialog, "TaskMgmt_StartupConfigSubOprDialog_m_oApplyBtn"))::doClick);
        yes();
        printResults(DcClientProbe.waitFor("the delete progress", () -> showing(DeleteDeviceFileProgressDlg.class)));
    }

    /**
     * Chooses the file FILE for the row of the restore or CAM dialog's table as its file column's
     * Browse... does: in the server's files that it shows, then OK.
     *
     * @return the file that the row shows then
     */
    private static Object browse(final JTable oRows, final int iRow, String strFile) throws Exception
    {
        final String strFolder = strFile.substring(0, strFile.lastIndexOf('/'));
        final String strName = strFile.substring(strFile.lastIndexOf('/') + 1);
        final int iFile = oRows.getColumnModel().getColumnIndex(
            ResourceManager.getInstance().getResString("MULDEVICE_RECIVER_DLG_FILE_NAME"));
        // The file column's Browse... (its second entry), in the row's selection.
        SwingUtilities.invokeAndWait(() -> {
            oRows.setRowSelectionInterval(iRow, iRow);
            oRows.editCellAt(iRow, iFile);
            ((JComboBox<?>) oRows.getEditorComponent()).setSelectedIndex(1);
        });
        final SelectServerFilePanel oFiles = DcClientProbe.waitFor("the server's files",
            () -> showing(SelectServerFilePanel.class));
        SwingUtilities.invokeAndWait(() -> oFiles.setDefaultPath(strFolder));
        final JTable oList = DcClientProbe.component(oFiles, JTable.class);
        DcClientProbe.waitFor("the file", () -> {
            for (int j = 0; j < oList.getRowCount(); j++)
            {
                if (String.valueOf(oList.getValueAt(j, 0)).contains(strName))
                {
                    oList.setRowSelectionInterval(j, j);
                    return Boolean.TRUE;
                }
            }
            return null;
        });
        SwingUtilities.invokeAndWait(button(FileSelectionBrowseDlg.class,
            "com.huawei.dc.common.components.dialog.fileselection.FileSelectionBrowseDlg.m_oOKBtn")::doClick);
        return oRows.getValueAt(iRow, iFile);
    }

    /**
     * Sets the server's directory ROOT (the FTP root) as the system settings do, backs two devices
     * up, and compares the first one's backup with its device's file as its Backup Information
     * tab's Compare with Device File does; closes the comparison once it shows, and prints each
     * backup file that the server lists then, and whether it is there.
     */
    private static void compare(String strRoot) throws Exception
    {
        FTSInfo oTransfers = new FTSInfo();
        oTransfers.setRootDirectory(strRoot);
        System.out.println("file transfer settings " + new SystemManager().setFTSInfo(oTransfers));
        final int[] arrIds = backUp("ne-a", "ne-b");
        final BackupInfoPanel oTab = new BackupInfoPanel();
        table(new int[] {arrIds[0]}, oTab);
        final JTable oFiles = oTab.getBackupInfoTable();
        String strFile = DcClientProbe.waitFor("the backup file's row",
            () -> (0 < oFiles.getRowCount()) ? String.valueOf(oFiles.getValueAt(0, 1)) : null);
        SwingUtilities.invokeAndWait(() -> {
            oFiles.setRowSelectionInterval(0, 0);
            for (Component oItem : BackupFilePopupMenuMgr.getInstance(null).getMenu(oTab).getComponents())
            {
                if (oItem instanceof JMenuItem && ResourceManager.getInstance().getResString("POPUP_COMPARE_TO_NE_FILE")
                    .equals(((JMenuItem) oItem).getText()))
                {
                    ((JMenuItem) oItem).doClick();
                }
            }
        });
        Window oComparison = DcClientProbe.waitFor("the comparison", () -> showing(CompareFileDialog.class));
        System.out.println("compared " + new File(strFile).exists() + " folders " + backupFolders(strRoot));
        // The compare's own thread shows the comparison, and waits on it only a moment after it
        // shows; closed before that wait, the dialog would hold the thread for good.
        DcClientProbe.waitFor("the compare waiting on the comparison", () -> Thread.getAllStackTraces().values()
            .stream().map(Arrays::toString).anyMatch(strStack -> strStack.contains("CompareToNEStdAloneThread")
                && strStack.contains("WaitDispatchSupport.enter")) ? Boolean.TRUE : null);
        SwingUtilities.invokeAndWait(oComparison::dispose);
        // The fresh backup's folder, which the comparison deletes once closed.
        DcClientProbe.waitFor("the fresh backup's end", () -> (2 == backupFolders(strRoot)) ? Boolean.TRUE : null);
        for (int iId : arrIds)
        {
            AsnBackUpFileListResp oList = new AsnBackUpFileListResp();
            DeviceInfoManagerImpl.getInstance().getBackupFileList(iId, oList);
            for (Object oFile : oList.oAsnDCFileLst)
            {
                String strName = new String(((AsnDCFile) oFile).strTimeOrFileName);
                System.out.println("listed " + strName.substring(strName.lastIndexOf('/') + 1) + " "
                    + new File(strName).exists());
            }
        }
    }

    /** The number of the backups' folders under the server's directory. */
    private static int backupFolders(String strRoot)
    {
        int iCount = 0;
        for (File oDevice : new File(strRoot, "backup").listFiles())
        {
            iCount += oDevice.list().length;
        }
        return iCount;
    }

    /**
     * The device table as the device view makes it, with the devices' rows, all selected by a
     * click whose release tells the device view (and the Backup Information tab, if there is one),
     * and the device management menu that the host loads.
     */
    private static DeviceTablePanel table(final int[] arrIds, final BackupInfoPanel oTab) throws Exception
    {
        MenuManager oMenus = new MenuManager(null);
        oMenus.loadDynamicMenus("conf/dc/N2000Menu", "neManageMenu");
        DCFrameWorkUtil.setDCMenuManager(oMenus);
        final DeviceTablePanel[] arrTable = new DeviceTablePanel[1];
        SwingUtilities.invokeAndWait(() -> {
            arrTable[0] = new DeviceTablePanel(DeviceInfoManagerImpl.getInstance(),
                DeviceOperationManagerImpl.getInstance(), null);
            DCFrameWorkUtil.setDeviceTablePanel(arrTable[0]);
            arrTable[0].getButtonPanel();
            DeviceInfo[] arrDevices = new DeviceInfo[arrIds.length];
            for (int i = 0; i < arrIds.length; i++)
            {
                arrDevices[i] = DeviceInfoManagerImpl.getInstance().getDevice(arrIds[i]);
            }
            DeviceTableManager oManager = new DeviceTableManager(arrTable[0], DeviceInfoManagerImpl.getInstance(),
                DeviceOperationManagerImpl.getInstance());
            oManager.populateTableModel(arrDevices);
            oManager.registerForServerNotifications();
            if (null != oTab)
            {
                arrTable[0].addDevInfoSelectionListener(oTab);
            }
        });
        final JTable oDevices = arrTable[0].getDeviceTreeTable();
        DcClientProbe.waitFor("the devices' rows", () -> (arrIds.length <= oDevices.getRowCount()) ? Boolean.TRUE : null);
        SwingUtilities.invokeAndWait(() -> {
            oDevices.setRowSelectionInterval(0, arrIds.length - 1);
            oDevices.dispatchEvent(new MouseEvent(oDevices, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1,
                1, 1, false));
        });
        return arrTable[0];
    }

    /** The item of the device table's menu, as the menu is when it opens on the selection. */
    private static JMenuItem menuItem(final DeviceTablePanel oTable, String strId) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> oTable.getDevicePopupMgr().loadMenu());
        return oTable.getDevicePopupMgr().getMenuItemForID(strId);
    }

    /** The button of that name in the showing dialog of the type, if one shows. */
    private static JButton button(Class<? extends Container> oType, String strName)
    {
        Container oDialog = showing(oType);
        return (null == oDialog) ? null : (JButton) DcClientProbe.named(oDialog, strName);
    }

    /** Answers the confirmation that shows with its first button: Yes. */
    private static void yes() throws Exception
    {
        final JOptionPane oQuestion = DcClientProbe.waitFor("the confirmation", () -> showing(JOptionPane.class));
        SwingUtilities.invokeLater(DcClientProbe.component(oQuestion, JButton.class)::doClick);
        DcClientProbe.waitFor("the confirmation's end", () -> oQuestion.isShowing() ? null : Boolean.TRUE);
    }

    /**
     * Waits until the state of each device of the device table is the end of the operation whose
     * name starts so, and prints it.
     */
    private static void printStates(DeviceTablePanel oTable, final String strOperation) throws Exception
    {
        final JTable oDevices = oTable.getDeviceTreeTable();
        for (int i = 0; i < oDevices.getRowCount(); i++)
        {
            final int iRow = i;
            // The last column: the state that the row shows, its text without its HTML, read with the
            // row's device; a row that a refresh has emptied for the moment is read again.
            String strState = DcClientProbe.waitFor("the end of " + strOperation, () -> {
                String strShown = String.valueOf(oDevices.getValueAt(iRow, oDevices.getColumnCount() - 1))
                    .replaceAll("<[^>]*>", "");
                DeviceInfo oDevice = (DeviceInfo) oDevices.getValueAt(iRow, 0);
                return (null == oDevice || !strShown.startsWith(strOperation) || strShown.endsWith("%")) ? null
                    : oDevice.getDevName() + " " + strShown;
            });
            System.out.println("state " + strState);
        }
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

    /** The first showing window of the type, or else the first component of the type in one. */
    private static <T> T showing(Class<T> oType)
    {
        for (Window oWindow : Window.getWindows())
        {
            T oFound = !oWindow.isShowing() ? null
                : oType.isInstance(oWindow) ? oType.cast(oWindow) : DcClientProbe.component(oWindow, oType);
            if (null != oFound)
            {
                return oFound;
            }
        }
        return null;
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
