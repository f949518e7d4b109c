package serverstandin;

import com.huawei.dc.common.asndatacenter.AsnDCManualBackupInfo;
import com.huawei.dc.common.asndatacenter.AsnDCManualBackupReq;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.system.ProtocolStatus;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.security.DCEncryptServiceUtil;
import com.huawei.dc.configuration.licence.LicenseApplyDlg;
import com.huawei.dc.configuration.system.DirTextField;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.configuration.servicemanagement.ServiceInfoDialog;
import com.huawei.dc.configuration.system.IPConfigInfo;
import com.huawei.dc.configuration.system.SystemSettingDlg;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.log.LogFilterCriteria;
import com.huawei.dc.log.LogInfo;
import com.huawei.dc.log.LogInfoPanHelper;
import com.huawei.dc.log.LogManagerImpl;
import com.huawei.dc.log.LogOperationResponse;
import com.huawei.dc.standalone.controller.StandAloneCommUtil;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;
import com.huawei.dc.standalone.model.OptixDevInfoObj;
import com.huawei.dc.standalone.model.RouterDevInfoObj;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.standalone.snmpparams.model.SnmpParaInfo;
import com.huawei.dc.standalone.snmpparams.view.AddSNMPCommonParameterPanel;
import com.huawei.dc.standalone.snmpparams.view.DeviceAccessProtocolDlg;
import com.huawei.dc.standalone.startup.StartupAsyncCtrller;
import com.huawei.dc.standalone.view.DeviceProgressDlg;
import com.huawei.dc.standalone.view.ImportDeviceDialog;
import com.huawei.dc.standalone.view.ImportNeTypeFileDialog;
import com.huawei.dc.standalone.view.ModifyGatewayDevDlg;
import com.huawei.dc.standalone.view.ModifyPasswordPanel;
import com.huawei.dc.standalone.view.OptixDevInfoPanel;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;
import com.huawei.dc.standalone.view.SelfXftpConfigDialog;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.imap12.util.InmLengthLimitTextField;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.framework.Main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

/**
 * Runs jobs on device data against the DC server stand-in through the program's own views,
 * dialogs and controllers, in a JVM of its own whose working directory holds the program's
 * style/ folder, and prints what they showed. Run by DeviceDataJobsTest.
 * <p>
 * Arguments: host, port, and the job: "export" exports two devices of the IP domain's view and
 * imports the file again, "export access" two of the access domain's view; "save moved" saves two
 * of the access domain's view with the address column moved; "types" imports a device type file
 * and a plain text file; "access"
 * opens Device Access Protocol, "access change" changes two devices' parameters there and opens it
 * again, "access both" selects two SNMPv2c devices there at once; "gateway" paints a row's
 * gateway address and picks its gateway type in the transport domain's Add Devices under each protocol; "services" stops and starts the services of Service Management; "addresses" types the
 * server's address of the system settings at the first start; "proxy" adds a proxy node and a device under it and refreshes;
 * "rename" renames a transport device added without ids, "rename taken" one to another's name;
 * "domains" adds a device in the transport and in the IP domain and lists those of the transport domain, "ip domain" those of
 * the IP domain; "logs" backs two devices up and browses the log, then deletes a record of it, "logs filter" then filters it
 * from the first to the last log and then between the times its Filter dialog shows; "configured" sets the
 * server's address of the system settings; "ftp" starts the FTP service, its SFTP account set, and
 * changes its password; "licence" asks for a licence over the network.
 */
public final class DeviceDataJobsProbe
{
    private DeviceDataJobsProbe()
    {
    }

    public static void main(String[] args)
    {
        int iStatus = 1;
        try
        {
            DcClientProbe.connect(args[0], Integer.parseInt(args[1]));
            String strJob = args[2];
            if (strJob.startsWith("export"))
            {
                export("export access".equals(strJob));
            }
            else if ("save moved".equals(strJob))
            {
                saveMoved();
            }
            else if ("types".equals(strJob))
            {
                types();
            }
            else if ("access".equals(strJob))
            {
                access();
            }
            else if ("access change".equals(strJob))
            {
                accessChange();
            }
            else if ("access both".equals(strJob))
            {
                accessBoth();
            }
            else if ("gateway".equals(strJob))
            {
                gateway();
            }
            else if ("services".equals(strJob))
            {
                services();
            }
            else if ("addresses".equals(strJob))
            {
                addresses();
            }
            else if ("proxy".equals(strJob))
            {
                proxy();
            }
            else if ("rename".equals(strJob))
            {
                rename();
            }
            else if ("rename taken".equals(strJob))
            {
                renameTaken();
            }
            else if ("domains".equals(strJob))
            {
                domains();
            }
            else if ("ip domain".equals(strJob))
            {
                ipDomain();
            }
            else if ("logs".equals(strJob))
            {
                logs();
                logRecordsDeleted();
            }
            else if ("logs filter".equals(strJob))
            {
                logs();
                filterLog(0);
                filterLog(1);
            }
            else if ("configured".equals(strJob))
            {
                configured();
            }
            else if ("licence".equals(strJob))
            {
                licence();
            }
            else
            {
                ftp();
            }
            iStatus = 0;
        }
        catch (Throwable e)
        {
            e.printStackTrace(System.out);
            System.out.println("showing " + shownTexts());
        }
        System.out.flush();
        Runtime.getRuntime().halt(iStatus);
    }

    /**
     * Starts the program as StandAloneMain does once it is connected (here to the stand-in of the
     * test), logs in as a user does at the first start, with a new password and the domain of
     * that name, and leaves the system settings as they are. The device view opens.
     */
    private static void startProgram(final String strDomain) throws Exception
    {
        startToSettings(strDomain);
        // The settings' own Cancel: the toolkit's connecting dialog, which may show then, has one
        // too.
        final AbstractButton oCancel = waitForShown(AbstractButton.class,
            o -> "SystemSetting_SystemSettingDlg_cancelButton".equals(o.getName()));
        SwingUtilities.invokeLater(() -> oCancel.doClick());
        DcClientProbe.waitFor("the device view", () -> (null != DCFrameWorkUtil.getNEManagement()) ? Boolean.TRUE : null);
        // As a user waits for the start to load: the device list, then the submaps, have come, and
        // the refreshes of the views that each queues have run; a later one would rebuild the rows.
        DcClientProbe.waitFor("the submaps", () -> (null != DeviceInfoManagerImpl.getInstance().getSubMapInfo()
            && Thread.getAllStackTraces().keySet().stream()
                .noneMatch(o -> "construct all submap information".equals(o.getName()))) ? Boolean.TRUE : null);
        SwingUtilities.invokeAndWait(() -> { });
        DcClientProbe.waitFor("the views' refreshes", () -> Thread.getAllStackTraces().values().stream()
            .map(Arrays::toString).noneMatch(strStack -> strStack.contains("refreshDeviceTree")) ? Boolean.TRUE : null);
    }

    /**
     * Starts the program and logs in as startProgram does, up to the system settings that the
     * first start opens.
     */
    private static void startToSettings(final String strDomain) throws Exception
    {
        DCFrameWorkUtil.setInstallMode(0);
        System.getProperties().put("DCStandaloneDebugMode",
            "0".equals(ResourceManager.getInstance().getResString("Data_Center_Execution_Mode", "config")));
        StartupAsyncCtrller.getInstance();
        Thread oStart = new Thread(() -> Main.main(new String[0]), "Main");
        oStart.setDaemon(true);
        oStart.start();
        final JRadioButton oDomain = waitForShown(JRadioButton.class, o -> strDomain.equals(o.getText()));
        // The program's own thread shows the login.
        DcClientProbe.waitForDialogWaits();
        SwingUtilities.invokeAndWait(() -> {
            Window oLogin = SwingUtilities.getWindowAncestor(oDomain);
            for (JPasswordField oField : components(oLogin, JPasswordField.class))
            {
                oField.setText("Secret_1");
            }
            oDomain.doClick();
            click(oLogin, "OK");
        });
        // The program asks for the system settings at the first start.
        waitForShown(JLabel.class, o -> "Check the system settings.".equals(o.getText()));
        press("OK");
    }

    /**
     * System > Import License File: Update Licence, its Network option with a user and a password
     * typed in, and OK; prints the program's message.
     */
    private static void licence() throws Exception
    {
        startProgram("Transport Domain");
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().importLicenseFile());
        press(ResourceManager.getInstance().getResString("UPDATE_LICENSE_BTN"));
        press(ResourceManager.getInstance().getResString("LICENSE_AUTH_NET_OPTION"));
        final JTextField oUser = waitForShown(JTextField.class, o -> !(o instanceof JPasswordField)
            && null != SwingUtilities.getAncestorOfClass(LicenseApplyDlg.class, o));
        final JPasswordField oPassword = waitForShown(JPasswordField.class,
            o -> null != SwingUtilities.getAncestorOfClass(LicenseApplyDlg.class, o));
        SwingUtilities.invokeAndWait(() -> {
            oUser.setText("licensee");
            oPassword.setText("Secret_1");
        });
        SwingUtilities.invokeLater(() -> click(SwingUtilities.getAncestorOfClass(LicenseApplyDlg.class, oUser), "OK"));
        System.out.println("message " + message());
    }

    /**
     * Adds routers as Devices > Import Devices of the IP domain adds the rows of its file.
     *
     * @return their ids
     */
    static int[] addRouters(String... arrNames) throws Exception
    {
        List<AbstractDevInfoObj> oRouters = new ArrayList<AbstractDevInfoObj>();
        for (int i = 0; i < arrNames.length; i++)
        {
            RouterDevInfoObj oRouter = new RouterDevInfoObj();
            oRouter.setDevName(arrNames[i]);
            oRouter.setDevAddress("192.0.2." + (11 + i));
            oRouter.setKeyMode(1);
            oRouter.setProxyType(ResourceManager.getInstance().getResString("ADD_ROUTER_DEV_DIRECT"));
            oRouter.setProxyNodeType(ResourceManager.getInstance().getResString("ADD_ROUTER_DEV_PROXY_NODE_HUAWEI"));
            oRouter.setPort("23");
            oRouter.setUserName("admin");
            oRouter.setPassword(DCEncryptServiceUtil.encrypt("Secret_1".toCharArray(), true));
            oRouter.setDevType("Router");
            oRouter.setDevID(com.huawei.dc.standalone.StandAloneCommonOpr.getInstance().generateDevID());
            oRouter.setIsFinishInitialize(true);
            oRouters.add(oRouter);
        }
        StandAloneSyncCtrller.getInstance().addDevice(DCFrameWorkUtil.generateRequestId(), oRouters, 2, true);
        int[] arrIds = new int[arrNames.length];
        for (int i = 0; i < arrNames.length; i++)
        {
            arrIds[i] = waitForDevice(arrNames[i]);
        }
        return arrIds;
    }

    private static int waitForDevice(final String strName) throws Exception
    {
        return DcClientProbe.waitFor("device " + strName, () -> {
            List<DeviceInfo> oDevices = DeviceInfoManagerImpl.getInstance().getDevsInfoByDeviceName(strName);
            return (null == oDevices || oDevices.isEmpty()) ? null : Integer.valueOf(oDevices.get(0).getDevId());
        }).intValue();
    }

    /**
     * Two routers exported as Devices > Export Devices of the IP domain's view does, into a folder
     * chosen in its chooser; then deleted, and the file imported as Devices > Import Devices does.
     * With bAccess two devices with SNMP parameters of the access domain's view, imported from the
     * file chosen in its chooser: the rows that Device Access Protocol then lists.
     */
    private static void export(final boolean bAccess) throws Exception
    {
        startProgram(bAccess ? "Access Domain" : "IP Domain");
        final String[] arrNames = bAccess ? new String[] {"an-a", "an-b"} : new String[] {"rt-a", "rt-b"};
        final int[] arrIds = bAccess ? addAccessDevices("read-a", "write-a", 1161, 2, 7, 600) : addRouters(arrNames);
        final File oFolder = Files.createTempDirectory("export").toFile();
        // The view lists the devices at its refresh; both rows are selected.
        final JTable oTable = DcClientProbe.waitFor("the view's rows", () -> {
            JTable oRows = bAccess ? DCFrameWorkUtil.getDeviceTablePanel().getDeviceTreeTable()
                : DCFrameWorkUtil.getRouterDevInfoPanel().getTreeTable();
            return 2 <= oRows.getRowCount() ? oRows : null;
        });
        // A refresh of the view that comes after the rows drops the selection: select again
        // until both rows stay selected.
        DcClientProbe.waitFor("both rows selected", () -> {
            SwingUtilities.invokeAndWait(() -> oTable.selectAll());
            Thread.sleep(1000);
            return (2 == oTable.getSelectedRowCount()) ? Boolean.TRUE : null;
        });
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().exportDevices());
        choose(oFolder);
        JProgressBar oProgress = DcClientProbe.waitFor("the export's progress",
            () -> shown(JProgressBar.class, oBar -> 100 == oBar.getValue()));
        System.out.println("progress " + oProgress.getValue());
        File oFile = DcClientProbe.waitFor("the exported file", () -> {
            File[] arrFiles = oFolder.listFiles();
            return (null == arrFiles || 0 == arrFiles.length) ? null : arrFiles[0];
        });
        for (String strLine : Files.readAllLines(oFile.toPath(), StandardCharsets.UTF_8))
        {
            System.out.println("line " + strLine.replace("\uFEFF", ""));
        }
        // The devices go, and come back from the file as Devices > Import Devices reads it.
        List<Resource> oGone = new ArrayList<Resource>();
        for (int iId : arrIds)
        {
            oGone.add(DeviceModelAdapter.populateResourceFromDeviceID(iId));
        }
        StandAloneSyncCtrller.getInstance().deleteDevices(DCFrameWorkUtil.generateRequestId(), oGone, true);
        DcClientProbe.waitFor("the devices gone",
            () -> DeviceInfoManagerImpl.getInstance().getDevsInfoByDeviceName(arrNames[0]).isEmpty() ? Boolean.TRUE : null);
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().importDevices());
        if (bAccess)
        {
            choose(oFile);
            waitForDevice(arrNames[0]);
            waitForDevice(arrNames[1]);
            final JTable oAccess = openAccessProtocol();
            for (int i = 0; i < oAccess.getRowCount(); i++)
            {
                List<Object> oRow = new ArrayList<Object>();
                for (int j = 0; j < oAccess.getColumnCount(); j++)
                {
                    oRow.add(oAccess.getValueAt(i, j));
                }
                System.out.println("imported " + oRow);
            }
            return;
        }
        final JTextComponent oPath = waitForShown(JTextComponent.class, o -> o.isEditable()
            && null != SwingUtilities.getAncestorOfClass(ImportDeviceDialog.class, o));
        SwingUtilities.invokeAndWait(() -> oPath.setText(oFile.getAbsolutePath()));
        press(ResourceManager.getInstance().getResString("OK"));
        System.out.println("imported " + waitForDevice("rt-a") + " " + waitForDevice("rt-b"));
    }

    /**
     * Two devices of the access domain's view saved as its Save button does, into a file named in
     * its chooser, after the address column was dragged before the name column: the file's lines.
     */
    private static void saveMoved() throws Exception
    {
        startProgram("Access Domain");
        addAccessDevices("read-a", "write-a", 1161, 2, 7, 600);
        final JTable oTable = DcClientProbe.waitFor("the view's rows", () -> {
            JTable oRows = DCFrameWorkUtil.getDeviceTablePanel().getDeviceTreeTable();
            return 2 <= oRows.getRowCount() ? oRows : null;
        });
        // As a drag of its header moves it: the address column, view column 2, before the name.
        SwingUtilities.invokeAndWait(() -> oTable.getColumnModel().moveColumn(2, 1));
        // A refresh of the view that comes after the rows drops the selection: select again
        // until both rows stay selected.
        DcClientProbe.waitFor("both rows selected", () -> {
            SwingUtilities.invokeAndWait(() -> oTable.selectAll());
            Thread.sleep(1000);
            return (2 == oTable.getSelectedRowCount()) ? Boolean.TRUE : null;
        });
        final File oFolder = Files.createTempDirectory("save").toFile();
        SwingUtilities.invokeLater(() -> DeviceTableUtil.saveButtonActionPerformed((JSortTreeTable) oTable));
        choose(new File(oFolder, "devices"));
        waitForShown(JLabel.class, o -> "Saved.".equals(o.getText()));
        File oFile = oFolder.listFiles()[0];
        for (String strLine : Files.readAllLines(oFile.toPath(), StandardCharsets.UTF_8))
        {
            System.out.println("line " + strLine.replace("\uFEFF", ""));
        }
    }

    /** Approves the file or folder in the file chooser that shows now. */
    private static void choose(final File oFile) throws Exception
    {
        final JFileChooser oChooser = DcClientProbe.waitFor("the file chooser", () -> shown(JFileChooser.class, o -> true));
        SwingUtilities.invokeAndWait(() -> {
            oChooser.setSelectedFile(oFile);
            oChooser.approveSelection();
        });
    }

    /**
     * A device type file, then a plain text file, imported as Data Center > Options > Import
     * Device Type File does; the device types that the program then knows.
     */
    private static void types() throws Exception
    {
        startProgram("Transport Domain");
        System.out.println("message " + importTypeFile("# a device type file\n1 = 12, 1, Switch X, V200, 2, 1, Switch\n"));
        System.out.println("message " + importTypeFile("This is a note, not a device type file.\n"));
        List<String> oNames = new ArrayList<String>();
        for (DeviceTypeInfo oType : DeviceInfoManagerImpl.getInstance().getDeviceTypes())
        {
            oNames.add(oType.getDevTypeName() + " " + oType.getDevTypeVersionName());
        }
        System.out.println("types " + oNames);
    }

    /** Imports a file of that content; returns the message that the dialog shows. */
    private static String importTypeFile(String strContent) throws Exception
    {
        File oFile = File.createTempFile("types", ".properties");
        Files.write(oFile.toPath(), strContent.getBytes(StandardCharsets.UTF_8));
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().importNeTypeFile());
        final JTextComponent oPath = waitForShown(JTextComponent.class,
            o -> null != SwingUtilities.getAncestorOfClass(ImportNeTypeFileDialog.class, o));
        final Container oDialog = SwingUtilities.getAncestorOfClass(ImportNeTypeFileDialog.class, oPath);
        SwingUtilities.invokeAndWait(() -> oPath.setText(oFile.getAbsolutePath()));
        SwingUtilities.invokeLater(() -> click(oDialog, "OK"));
        String strMessage = message();
        // A refused file leaves the dialog open.
        Thread.sleep(500);
        if (oDialog.isShowing())
        {
            SwingUtilities.invokeLater(() -> click(oDialog, "Cancel"));
        }
        DcClientProbe.waitFor("the dialog closed", () -> oDialog.isShowing() ? null : Boolean.TRUE);
        return strMessage;
    }

    /** Waits for the message box that the program shows, closes it and returns its text. */
    private static String message() throws Exception
    {
        final JOptionPane oPane = waitForShown(JOptionPane.class, o -> true);
        String strText = String.valueOf(oPane.getMessage());
        SwingUtilities.invokeLater(() -> click(oPane, "OK"));
        DcClientProbe.waitFor("the message closed", () -> oPane.isShowing() ? null : Boolean.TRUE);
        return strText;
    }

    /**
     * Two devices with SNMP parameters added as Add Devices of the access domain adds them, then
     * Device Access Protocol opened: the devices that its table lists.
     */
    private static void access() throws Exception
    {
        startProgram("Access Domain");
        addAccessDevices("public", "private", 161, 3, 5, 1800);
        JTable oTable = openAccessProtocol();
        for (int i = 0; i < oTable.getRowCount(); i++)
        {
            System.out.println("row " + oTable.getValueAt(i, 0) + " " + oTable.getValueAt(i, 1));
        }
    }

    /**
     * Adds an-a and an-b as Add Devices of the access domain adds them, with SNMPv1 parameters (the
     * tab that Device Access Protocol opens at): those communities, port, retries, timeout and poll
     * interval.
     *
     * @return their ids
     */
    private static int[] addAccessDevices(String strRead, String strWrite, int iPort, int iRetries, int iTimeOut,
        int iPollInterval) throws Exception
    {
        List<Resource> oResources = new ArrayList<Resource>();
        oResources.add(DcClientProbe.resource("an-a", "192.0.2.31"));
        oResources.add(DcClientProbe.resource("an-b", "192.0.2.32"));
        SnmpParaInfo oSnmp = new SnmpParaInfo();
        oSnmp.setSnmpEnum(0);
        oSnmp.setGetCommunity(strRead.toCharArray(), false);
        oSnmp.setSetCommunity(strWrite.toCharArray(), false);
        oSnmp.setDevPort(iPort);
        oSnmp.setRetries(iRetries);
        oSnmp.setTimeOut(iTimeOut);
        oSnmp.setPollInterval(iPollInterval);
        // Type 1 version 1 of the stand-in's device types: an access device.
        StandAloneSyncCtrller.getInstance().addDevice(DCFrameWorkUtil.generateRequestId(), 1, 1, oResources, oSnmp, 3);
        return new int[] {waitForDevice("an-a"), waitForDevice("an-b")};
    }

    /** Data Center > Options > Device Access Protocol opened: its table once it lists two rows. */
    private static JTable openAccessProtocol() throws Exception
    {
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().deviceAccessProtocol());
        return waitForShown(JTable.class, o -> 2 <= o.getRowCount()
            && null != SwingUtilities.getAncestorOfClass(DeviceAccessProtocolDlg.class, o));
    }

    /**
     * The devices of "access" changed in Device Access Protocol, each selected in turn, its read
     * community typed and Apply pressed; then the dialog opened again: the read community of each
     * row.
     */
    private static void accessChange() throws Exception
    {
        access();
        for (int i = 0; i < 2; i++)
        {
            final JTable oTable = waitForShown(JTable.class, o -> 2 <= o.getRowCount()
                && null != SwingUtilities.getAncestorOfClass(DeviceAccessProtocolDlg.class, o));
            final int iRow = i;
            SwingUtilities.invokeAndWait(() -> {
                oTable.setRowSelectionInterval(iRow, iRow);
                oTable.dispatchEvent(new MouseEvent(oTable, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
            });
            final JTextField oRead = waitForShown(JTextField.class, o -> "public".equals(o.getText())
                && null != SwingUtilities.getAncestorOfClass(DeviceAccessProtocolDlg.class, o));
            SwingUtilities.invokeAndWait(() -> oRead.setText("read-" + iRow));
            press(ResourceManager.getInstance().getResString("APPLYBUTTON"));
            final JProgressBar oProgress = waitForShown(JProgressBar.class, oBar -> 100 == oBar.getValue()
                && null != SwingUtilities.getAncestorOfClass(DeviceProgressDlg.class, oBar));
            press(ResourceManager.getInstance().getResString("LEGEND_CLOSE_BTN"));
            DcClientProbe.waitFor("the progress closed", () -> oProgress.isShowing() ? null : Boolean.TRUE);
        }
        final Container oDialog = SwingUtilities.getAncestorOfClass(DeviceAccessProtocolDlg.class,
            waitForShown(JTable.class, o -> null != SwingUtilities.getAncestorOfClass(DeviceAccessProtocolDlg.class, o)));
        press(ResourceManager.getInstance().getResString("CANCEL_BTN"));
        DcClientProbe.waitFor("the dialog closed", () -> oDialog.isShowing() ? null : Boolean.TRUE);
        JTable oTable = openAccessProtocol();
        for (int i = 0; i < oTable.getRowCount(); i++)
        {
            System.out.println("again " + oTable.getValueAt(i, 0) + " " + oTable.getValueAt(i, 3));
        }
    }

    /**
     * Two devices added with SNMPv2c parameters that differ in their read community alone, then
     * Device Access Protocol opened at its SNMPv2c tab and both rows selected: the read and write
     * communities that the dialog shows.
     */
    private static void accessBoth() throws Exception
    {
        startProgram("Access Domain");
        String[][] arrDevices = {{"an-a", "192.0.2.31", "read-a"}, {"an-b", "192.0.2.32", "read-b"}};
        for (String[] arrDevice : arrDevices)
        {
            SnmpParaInfo oSnmp = new SnmpParaInfo();
            oSnmp.setSnmpEnum(1);
            oSnmp.setGetCommunity(arrDevice[2].toCharArray(), false);
            oSnmp.setSetCommunity("private".toCharArray(), false);
            oSnmp.setDevPort(161);
            oSnmp.setRetries(3);
            oSnmp.setTimeOut(5);
            oSnmp.setPollInterval(1800);
            StandAloneSyncCtrller.getInstance().addDevice(DCFrameWorkUtil.generateRequestId(), 1, 1,
                Collections.singletonList(DcClientProbe.resource(arrDevice[0], arrDevice[1])), oSnmp, 3);
            waitForDevice(arrDevice[0]);
        }
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().deviceAccessProtocol());
        final String strTab = ResourceManager.getInstance().getResString("SNMP_V2_TAB_NAME");
        final JTabbedPane oTabs = waitForShown(JTabbedPane.class, o -> 0 <= o.indexOfTab(strTab)
            && null != SwingUtilities.getAncestorOfClass(DeviceAccessProtocolDlg.class, o));
        SwingUtilities.invokeAndWait(() -> oTabs.setSelectedIndex(oTabs.indexOfTab(strTab)));
        final JTable oTable = waitForShown(JTable.class, o -> 2 <= o.getRowCount()
            && null != SwingUtilities.getAncestorOfClass(DeviceAccessProtocolDlg.class, o));
        SwingUtilities.invokeAndWait(() -> {
            oTable.setRowSelectionInterval(0, 1);
            oTable.dispatchEvent(new MouseEvent(oTable, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
        });
        // Read on a later turn of the event queue, after the release has filled the panel.
        SwingUtilities.invokeAndWait(() -> {
            Container oPanel = components(SwingUtilities.getAncestorOfClass(DeviceAccessProtocolDlg.class, oTable),
                AddSNMPCommonParameterPanel.class).get(0);
            StringBuilder oShown = new StringBuilder("both");
            for (InmLengthLimitTextField oField : components(oPanel, InmLengthLimitTextField.class))
            {
                oShown.append(" [").append(oField.getText()).append("]");
            }
            System.out.println(oShown);
        });
    }

    /**
     * The new row of the transport domain's Add Devices: OS gateway picked under MML, then TL1
     * picked, then OS gateway picked again: the protocol, gateway type and port that the row shows.
     */
    private static void gateway() throws Exception
    {
        startProgram("Transport Domain");
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().addDevices());
        final OptixDevInfoPanel oPanel = waitForShown(OptixDevInfoPanel.class,
            o -> 0 < o.getRoot().getChildCount());
        final OptixDevInfoObj oRow = (OptixDevInfoObj) ((TreeTableNode) oPanel.getRoot().getChildAt(0)).getUserObject();
        final String strOs = ResourceManager.getInstance().getResString("OS_GATEWAY_TYPE");
        // The row's IP gateway address painted: the gateway list that the program keeps then.
        SwingUtilities.invokeAndWait(() -> {
            oRow.setDevAddress("192.0.2.77");
            oPanel.paint(new BufferedImage(oPanel.getWidth(), oPanel.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
        });
        System.out.println("kept " + StandAloneCommUtil.getGateIPAddLst());
        // What the cell editors set, one cell after the other.
        SwingUtilities.invokeAndWait(() -> {
            oRow.setGatewayType(strOs);
            oRow.setProtocolType(ResourceManager.getInstance().getResString("TLL_PROTOCOL"));
            oRow.setGatewayType(strOs);
        });
        System.out.println("row " + oRow.getProtocolType() + " " + oRow.getGatewayType() + " [" + oRow.getPort() + "]");
    }

    /**
     * Data Center > Service Management opened: the services it lists; then Stop applied, and
     * Start: the state of each after each.
     */
    private static void services() throws Exception
    {
        startProgram("Transport Domain");
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().serviceMangementAboutUpgrade());
        final JTable oTable = waitForShown(JTable.class, o -> 0 < o.getRowCount()
            && null != SwingUtilities.getAncestorOfClass(ServiceInfoDialog.class, o));
        printServices("listed", oTable);
        press("Stop");
        press("Apply");
        press("Yes");
        DcClientProbe.waitFor("the stop", () -> "Stopped".equals(oTable.getModel().getValueAt(0, 2)) ? Boolean.TRUE : null);
        printServices("stopped", oTable);
        press("Start");
        press("Apply");
        DcClientProbe.waitFor("the start", () -> "Running".equals(oTable.getModel().getValueAt(0, 2)) ? Boolean.TRUE : null);
        printServices("started", oTable);
    }

    private static void printServices(String strWhen, JTable oTable)
    {
        for (int i = 0; i < oTable.getRowCount(); i++)
        {
            System.out.println(strWhen + " " + oTable.getModel().getValueAt(i, 1) + " " + oTable.getModel().getValueAt(i, 2));
        }
    }

    /**
     * The system settings that the first start opens: the server addresses that they offer; the
     * directory on the server and the FTP and SFTP users typed; an address that ends in .255 typed
     * into the address's editor, with no Enter, and OK pressed, then another; then the address
     * that the server keeps and whether the system configuration that the program reads at its
     * start is made.
     */
    private static void addresses() throws Exception
    {
        startToSettings("Transport Domain");
        final JComboBox<?> oAddresses = waitForShown(JComboBox.class,
            o -> "SystemSetting_SystemSettingDlg_m_oSingleServerIPAddressCobox".equals(o.getName()));
        final Container oDialog = SwingUtilities.getAncestorOfClass(SystemSettingDlg.class, oAddresses);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < oAddresses.getItemCount(); i++)
            {
                System.out.println("offered " + oAddresses.getItemAt(i));
            }
            for (JTextField oField : components(oDialog, JTextField.class))
            {
                if (oField instanceof DirTextField)
                {
                    oField.setText(System.getProperty("java.io.tmpdir"));
                }
                else if (String.valueOf(oField.getName()).endsWith("UserNameTextField"))
                {
                    oField.setText("ftpuser");
                }
            }
        });
        final JTextComponent oTyped = (JTextComponent) oAddresses.getEditor().getEditorComponent();
        SwingUtilities.invokeAndWait(() -> oTyped.setText("127.0.0.255"));
        press(ResourceManager.getInstance().getResString("SYS_SETTING_OK_BTN"));
        final JOptionPane oRefused = waitForShown(JOptionPane.class, o -> true);
        System.out.println("message " + oRefused.getMessage());
        SwingUtilities.invokeLater(() -> click(oRefused, "OK"));
        SwingUtilities.invokeAndWait(() -> oTyped.setText("127.0.0.2"));
        press(ResourceManager.getInstance().getResString("SYS_SETTING_OK_BTN"));
        DcClientProbe.waitFor("the settings closed", () -> {
            JOptionPane oPane = shown(JOptionPane.class, o -> true);
            if (null != oPane)
            {
                System.out.println("message " + oPane.getMessage());
                SwingUtilities.invokeLater(() -> click(oPane, "OK"));
            }
            return oDialog.isShowing() ? null : Boolean.TRUE;
        });
        System.out.println("kept " + ((IPConfigInfo) new SystemManager().getIPConfigInfo().get(0)).getStrServerIPAddress());
        System.out.println("configured " + ProtocolStatus.getInstance().getSystemConfInfo().isConfig());
    }

    /**
     * In the IP domain's view: a device added as Devices > Add Devices does and filled in as a
     * proxy node, a device added under it as Add Proxy Node does, then the view refreshed: the
     * proxy node and its child as the view shows them.
     */
    private static void proxy() throws Exception
    {
        startProgram("IP Domain");
        final RouterDevInfoPanel oView = DCFrameWorkUtil.getRouterDevInfoPanel();
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().addDevices());
        final TreeTableNode oProxyNode = DcClientProbe.waitFor("the new row",
            () -> 0 < oView.getRoot().getChildCount() ? (TreeTableNode) oView.getRoot().getChildAt(0) : null);
        final RouterDevInfoObj oProxy = (RouterDevInfoObj) oProxyNode.getUserObject();
        // What the cell editors set, one cell after the other.
        SwingUtilities.invokeAndWait(() -> {
            oProxy.setDevName("proxy-1");
            oProxy.setDevAddress("192.0.2.20");
            oProxy.setProxyType(ResourceManager.getInstance().getResString("ADD_ROUTER_DEV_AUTO_PROXY"));
            TreePath oPath = new TreePath(oProxyNode.getPath());
            oView.getTreeTable().getTree().setSelectionPath(oPath);
        });
        SwingUtilities.invokeAndWait(() -> DCFrameWorkUtil.getDCModuleManager().addNewProxyNode());
        final RouterDevInfoObj oChild = DcClientProbe.waitFor("the proxy node's new row",
            () -> 0 < oProxyNode.getChildCount() ? (RouterDevInfoObj) ((TreeTableNode) oProxyNode.getChildAt(0)).getUserObject()
                : null);
        SwingUtilities.invokeAndWait(() -> {
            oChild.setDevName("rt-c");
            oChild.setDevAddress("192.0.2.21");
        });
        Thread.sleep(1000);
        SwingUtilities.invokeAndWait(() -> DCFrameWorkUtil.getDCModuleManager().refreshTree());
        // The refreshed view holds new rows.
        DcClientProbe.waitFor("the refreshed view", () -> {
            TreeTableNode oRoot = oView.getRoot();
            return (0 < oRoot.getChildCount() && oProxy != ((TreeTableNode) oRoot.getChildAt(0)).getUserObject())
                ? Boolean.TRUE : null;
        });
        SwingUtilities.invokeAndWait(() -> printRows(oView.getRoot(), ""));
    }

    private static void printRows(TreeTableNode oNode, String strIndent)
    {
        for (int i = 0; i < oNode.getChildCount(); i++)
        {
            TreeTableNode oChild = (TreeTableNode) oNode.getChildAt(i);
            RouterDevInfoObj oRow = (RouterDevInfoObj) oChild.getUserObject();
            System.out.println("row " + strIndent + oRow.getDevName() + " " + oRow.getProxyType());
            printRows(oChild, strIndent + "- ");
        }
    }

    /**
     * A transport device added without ids as Add Devices of the transport domain adds it, then
     * renamed in Devices > Modify Device: the ids that the dialog shows and the name the device
     * has then.
     */
    private static void rename() throws Exception
    {
        startProgram("Transport Domain");
        addTransportDevice("NE-1");
        final JTable oTable = DcClientProbe.waitFor("the view's row", () -> {
            JTable oRows = DCFrameWorkUtil.getDeviceTablePanel().getDeviceTreeTable();
            return 1 <= oRows.getRowCount() ? oRows : null;
        });
        SwingUtilities.invokeAndWait(() -> oTable.selectAll());
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().modifyDevice());
        final JTextComponent oName = waitForShown(JTextComponent.class,
            o -> "StandAlone_AddGatewayDevicesPanel_m_oNENameField".equals(o.getName()));
        Container oDialog = SwingUtilities.getAncestorOfClass(ModifyGatewayDevDlg.class, oName);
        List<String> oFields = new ArrayList<String>();
        for (JTextField oField : components(oDialog, JTextField.class))
        {
            oFields.add(oField.getText());
        }
        System.out.println("fields " + oFields);
        SwingUtilities.invokeAndWait(() -> oName.setText("NE-renamed"));
        SwingUtilities.invokeLater(() -> click(oDialog, "OK"));
        waitForDevice("NE-renamed");
        System.out.println("renamed");
    }

    /**
     * Two transport devices added, then the first renamed in Devices > Modify Device to the name
     * of the second: the message that the dialog shows, and the names that the server lists then.
     */
    private static void renameTaken() throws Exception
    {
        startProgram("Transport Domain");
        addTransportDevice("NE-1");
        addTransportDevice("NE-2");
        final JTable oTable = DcClientProbe.waitFor("the view's rows", () -> {
            JTable oRows = DCFrameWorkUtil.getDeviceTablePanel().getDeviceTreeTable();
            return 2 <= oRows.getRowCount() ? oRows : null;
        });
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < oTable.getRowCount(); i++)
            {
                for (int j = 0; j < oTable.getColumnCount(); j++)
                {
                    if ("NE-1".equals(String.valueOf(oTable.getValueAt(i, j))))
                    {
                        oTable.setRowSelectionInterval(i, i);
                    }
                }
            }
        });
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().modifyDevice());
        final JTextComponent oName = waitForShown(JTextComponent.class,
            o -> "StandAlone_AddGatewayDevicesPanel_m_oNENameField".equals(o.getName()));
        System.out.println("name " + oName.getText());
        Container oDialog = SwingUtilities.getAncestorOfClass(ModifyGatewayDevDlg.class, oName);
        SwingUtilities.invokeAndWait(() -> oName.setText("NE-2"));
        SwingUtilities.invokeLater(() -> click(oDialog, "OK"));
        System.out.println("message " + message());
        System.out.println("listed " + listed());
    }

    /** Adds a device behind an IP gateway as Add Devices of the transport domain does. */
    static void addTransportDevice(String strName) throws Exception
    {
        T2000DevInfo oDevice = new T2000DevInfo();
        oDevice.setDeviceID(DCFrameWorkUtil.getDeviceInfoManager().getMaxDevID() + 1);
        oDevice.setDeviceName(strName);
        oDevice.setProtocolType(2);
        oDevice.setGateWayType(1);
        oDevice.setGatewayAddress("192.0.2.41");
        oDevice.setPort(1400);
        oDevice.setUserName("admin");
        oDevice.setPass("Secret_1".toCharArray());
        oDevice.setDeviceType(0);
        oDevice.setDevVersion("");
        StandAloneSyncCtrller.getInstance().addDevice(DCFrameWorkUtil.generateRequestId(), -1, 0, Arrays.asList(oDevice));
        waitForDevice(strName);
    }

    /**
     * A transport device and a router added in their domains' ways, then the devices that the
     * transport domain lists.
     */
    private static void domains() throws Exception
    {
        startProgram("Transport Domain");
        addTransportDevice("NE-1");
        addRouters("rt-a");
        System.out.println("transport " + listed());
    }

    /** The devices that the IP domain lists, at a later start in that domain. */
    private static void ipDomain() throws Exception
    {
        startProgram("IP Domain");
        System.out.println("ip " + listed());
    }

    /** The names of the devices that the server lists at a refresh of the device list. */
    private static List<String> listed()
    {
        DeviceInfoManagerImpl.getInstance().refreshDevices();
        List<String> oNames = new ArrayList<String>();
        for (DeviceInfo oDevice : DeviceInfoManagerImpl.getInstance().getDevices())
        {
            oNames.add(oDevice.getDevName());
        }
        Collections.sort(oNames);
        return oNames;
    }

    /**
     * Two devices backed up as the backup dialog does, then Data Center > Logs opened: the rows
     * of its log table; then the log filtered by one device's name, as the filter dialog does.
     */
    private static void logs() throws Exception
    {
        startProgram("Transport Domain");
        addTransportDevice("NE-1");
        addTransportDevice("NE-2");
        DcClientProbe.ProgressListener oListener = new DcClientProbe.ProgressListener();
        DCFrameWorkUtil.getDeviceOperationManager().registerNotification(oListener);
        AsnDCManualBackupReq oRequest = new AsnDCManualBackupReq();
        oRequest.iUserId = BigInteger.valueOf(DCFrameWorkUtil.getUserId());
        List<Integer> oIds = new ArrayList<Integer>();
        for (String strName : new String[] {"NE-1", "NE-2"})
        {
            AsnDCManualBackupInfo oDevice = new AsnDCManualBackupInfo();
            oDevice.iDeviceID = BigInteger.valueOf(waitForDevice(strName));
            oIds.add(Integer.valueOf(oDevice.iDeviceID.intValue()));
            oRequest.oManualBackupInfo.add(oDevice);
        }
        oRequest.strServerName = "".getBytes();
        DCFrameWorkUtil.getDeviceOperationManager().manualBackup(oRequest, 0);
        oListener.waitForEnd(oIds.get(0).intValue(), oIds.get(1).intValue());
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().browseLog());
        JTable oTable = DcClientProbe.waitFor("the log's rows", () -> {
            JTable oRows = null == DCFrameWorkUtil.getLogInfoMgmtPanel()
                || null == DCFrameWorkUtil.getLogInfoMgmtPanel().getM_oLogInfoPanel() ? null
                : find(DCFrameWorkUtil.getLogInfoMgmtPanel().getM_oLogInfoPanel(), JTable.class, o -> true);
            return (null != oRows && 2 <= oRows.getRowCount()) ? oRows : null;
        });
        for (int i = 0; i < oTable.getRowCount(); i++)
        {
            List<Object> oRow = new ArrayList<Object>();
            for (int j = 0; j < oTable.getColumnCount(); j++)
            {
                oRow.add(oTable.getValueAt(i, j));
            }
            System.out.println("log " + oRow);
        }
        LogFilterCriteria oFilter = LogInfoPanHelper.createDefaultFilterCriteria();
        oFilter.setDeviceName("NE-2");
        LogOperationResponse oFound = LogManagerImpl.getInstance().setLogFilterCriteria(0, oFilter);
        for (LogInfo oLog : LogManagerImpl.getInstance().getViewLogInfo(1, oFound.getTotalRows()))
        {
            System.out.println("filtered " + oLog.getDeviceName() + " " + oLog.getOperationType() + " " + oLog.getUserName());
        }
    }

    /**
     * A record of the open log deleted on the server, and the notice that the server then sends:
     * the log shows one row less.
     */
    private static void logRecordsDeleted() throws Exception
    {
        final JTable oTable = find(DCFrameWorkUtil.getLogInfoMgmtPanel().getM_oLogInfoPanel(), JTable.class, o -> true);
        final int iShown = oTable.getRowCount();
        LogManagerImpl.getInstance().deleteLog(1, 1);
        LogManagerImpl.getInstance().onMessage(new MSGPacketExt(
            BaseCommManager.getMSGHead(CMFDCCmdCode.DC_BROWSE_LOG_RECORDS_DELETED), null));
        DcClientProbe.waitFor("the log refreshed", () -> iShown - 1 == oTable.getRowCount() ? Boolean.TRUE : null);
        System.out.println("refreshed " + oTable.getRowCount() + " of " + iShown);
    }

    /**
     * Opens the log's Filter dialog, selects that item in both its From and To lists (0 the first
     * and the last log, 1 a start and an end time, left as the dialog shows them) and presses OK;
     * prints the message that the dialog shows, or else the filter that the log then shows.
     */
    private static void filterLog(final int iRange) throws Exception
    {
        final AbstractButton oFilter = waitForShown(AbstractButton.class, o -> "Log_LogInfoPan_filterBtn".equals(o.getName()));
        SwingUtilities.invokeLater(() -> oFilter.doClick());
        final JComboBox<?> oFrom = waitForShown(JComboBox.class, o -> "Log_LogFilterDlg_rangeFromComBox".equals(o.getName()));
        final JComboBox<?> oTo = waitForShown(JComboBox.class, o -> "Log_LogFilterDlg_rangeToComBox".equals(o.getName()));
        final AbstractButton oOK = waitForShown(AbstractButton.class, o -> "Log_LogFilterDlg_okBtn".equals(o.getName()));
        SwingUtilities.invokeAndWait(() -> {
            oFrom.setSelectedIndex(iRange);
            oTo.setSelectedIndex(iRange);
        });
        SwingUtilities.invokeLater(() -> oOK.doClick());
        String strEnd = DcClientProbe.waitFor("the filter's end", () -> (null != shown(JOptionPane.class, o -> true))
            ? "message" : (oOK.isShowing() ? null : "closed"));
        if ("message".equals(strEnd))
        {
            System.out.println("message " + message());
            // The dialog stays open; its Cancel closes it.
            final AbstractButton oCancel = waitForShown(AbstractButton.class,
                o -> "Log_LogFilterDlg_cancelBtn".equals(o.getName()));
            SwingUtilities.invokeLater(() -> oCancel.doClick());
            DcClientProbe.waitFor("the dialog closed", () -> oOK.isShowing() ? null : Boolean.TRUE);
            return;
        }
        System.out.println("filter " + DCFrameWorkUtil.getLogInfoMgmtPanel().getM_oLogInfoPanel().filterCriteriaComBox
            .getSelectedItem());
    }

    /**
     * The FTP and SFTP accounts set as the system settings' File Transfer tab sets them; the FTP
     * service started in System > FTP Settings, the SFTP account as the settings read it then, the
     * dialog opened again, and its password changed, once with a wrong old password.
     */
    private static void ftp() throws Exception
    {
        startProgram("Transport Domain");
        FTSInfo oAccount = new SystemManager().getFTSInfo();
        oAccount.setRootDirectory("/ftp");
        oAccount.setFTPUserName("ftpuser");
        oAccount.setFTPPassword(DCEncryptServiceUtil.encrypt("Ftp_pass1".toCharArray()));
        oAccount.setFTPPortNumber(21);
        oAccount.setSFTPUserName("sftpuser");
        oAccount.setSFTPPortNumber(22);
        System.out.println("account " + new SystemManager().setFTSInfo(oAccount));
        final Container oFirst = openFtpSettings();
        List<JTextField> oFields = components(oFirst, JTextField.class);
        System.out.println("user " + oFields.get(0).getText());
        final JTextField oFolder = oFields.get(oFields.size() - 1);
        SwingUtilities.invokeAndWait(() -> oFolder.setText("/ftp"));
        press("Start");
        waitForShown(JLabel.class, o -> "The FTP service is running.".equals(o.getText()));
        FTSInfo oSettings = new SystemManager().getFTSInfo();
        System.out.println("sftp " + oSettings.getSFTPUserName() + " " + oSettings.getSFTPPortNumber());
        SwingUtilities.invokeAndWait(() -> click(oFirst, "Cancel"));
        Container oDialog = openFtpSettings();
        System.out.println("reopened " + texts(oDialog));
        System.out.println("password " + changeFtpPassword(oDialog, "Ftp_wrong1"));
        System.out.println("password " + changeFtpPassword(oDialog, "Ftp_pass1"));
    }

    /**
     * The server's address set as the OK of the system settings sets it (one network card); then
     * whether the system configuration that the program reads at its start is made.
     */
    private static void configured() throws Exception
    {
        startProgram("Transport Domain");
        new SystemManager().setIPConfigInfo(new ArrayList<IPConfigInfo>(Arrays.asList(new IPConfigInfo("127.0.0.1", "", "", 1))));
        System.out.println("configured " + ProtocolStatus.getInstance().getSystemConfInfo().isConfig());
    }

    private static Container openFtpSettings() throws Exception
    {
        SwingUtilities.invokeLater(() -> DCFrameWorkUtil.getDCModuleManager().showFtpFrame());
        JButton oStart = waitForShown(JButton.class,
            o -> "Start".equals(o.getText()) && null != SwingUtilities.getAncestorOfClass(SelfXftpConfigDialog.class, o));
        return SwingUtilities.getAncestorOfClass(SelfXftpConfigDialog.class, oStart);
    }

    /**
     * Changes the FTP password to Ftp_pass2 in the dialog of the "..." button.
     *
     * @return "changed" when its dialog closes, else the message it shows
     */
    private static String changeFtpPassword(Container oFtpDialog, final String strOld) throws Exception
    {
        SwingUtilities.invokeLater(() -> click(oFtpDialog, "..."));
        final JPasswordField oField = waitForShown(JPasswordField.class,
            o -> null != SwingUtilities.getAncestorOfClass(ModifyPasswordPanel.class, o));
        final Container oDialog = SwingUtilities.getAncestorOfClass(ModifyPasswordPanel.class, oField);
        SwingUtilities.invokeAndWait(() -> {
            List<JPasswordField> oFields = components(oDialog, JPasswordField.class);
            oFields.get(0).setText(strOld);
            oFields.get(1).setText("Ftp_pass2");
            oFields.get(2).setText("Ftp_pass2");
        });
        SwingUtilities.invokeLater(() -> click(oDialog, "OK"));
        return DcClientProbe.waitFor("the change's end", () -> {
            JOptionPane oPane = shown(JOptionPane.class, o -> true);
            if (null != oPane)
            {
                String strText = String.valueOf(oPane.getMessage());
                SwingUtilities.invokeLater(() -> click(oPane, "OK"));
                SwingUtilities.invokeLater(() -> click(oDialog, "Cancel"));
                DcClientProbe.waitFor("the dialog closed", () -> oDialog.isShowing() ? null : Boolean.TRUE);
                return strText;
            }
            return oDialog.isShowing() ? null : "changed";
        });
    }

    /** The texts of the labels in the container. */
    private static List<String> texts(Container oContainer)
    {
        List<String> oTexts = new ArrayList<String>();
        for (JLabel oLabel : components(oContainer, JLabel.class))
        {
            if (oLabel.isShowing() && null != oLabel.getText() && !oLabel.getText().isEmpty())
            {
                oTexts.add(oLabel.getText());
            }
        }
        return oTexts;
    }

    /** Waits until a component of the type that matches shows. */
    static <T> T waitForShown(final Class<T> oType, final Match<T> oMatch) throws Exception
    {
        return DcClientProbe.waitFor("a " + oType.getSimpleName() + " that shows", () -> shown(oType, oMatch));
    }

    /** Presses the button of that text that shows, as a user does. */
    static void press(final String strText) throws Exception
    {
        final AbstractButton oButton = waitForShown(AbstractButton.class, o -> strText.equals(o.getText()));
        SwingUtilities.invokeLater(() -> oButton.doClick());
    }

    static void click(Container oContainer, String strText)
    {
        for (AbstractButton oButton : components(oContainer, AbstractButton.class))
        {
            if (strText.equals(oButton.getText()))
            {
                oButton.doClick();
                return;
            }
        }
        throw new IllegalStateException("no button " + strText);
    }

    static <T> List<T> components(Container oContainer, Class<T> oType)
    {
        List<T> oFound = new ArrayList<T>();
        for (Component oChild : oContainer.getComponents())
        {
            if (oType.isInstance(oChild))
            {
                oFound.add(oType.cast(oChild));
            }
            if (oChild instanceof Container)
            {
                oFound.addAll(components((Container) oChild, oType));
            }
        }
        return oFound;
    }

    /** A filter of components. */
    interface Match<T>
    {
        boolean test(T oComponent);
    }

    /** The first component of the type that matches, in a window that shows, or null. */
    static <T> T shown(Class<T> oType, Match<T> oMatch)
    {
        for (Window oWindow : Window.getWindows())
        {
            if (oWindow.isShowing())
            {
                T oFound = find(oWindow, oType, oMatch);
                if (null != oFound)
                {
                    return oFound;
                }
            }
        }
        return null;
    }

    static <T> T find(Container oContainer, Class<T> oType, Match<T> oMatch)
    {
        for (Component oChild : oContainer.getComponents())
        {
            if (oType.isInstance(oChild) && oChild.isShowing() && oMatch.test(oType.cast(oChild)))
            {
                return oType.cast(oChild);
            }
            if (oChild instanceof Container)
            {
                T oFound = find((Container) oChild, oType, oMatch);
                if (null != oFound)
                {
                    return oFound;
                }
            }
        }
        return null;
    }

    /** The texts of the labels that show now. */
    static List<String> shownTexts()
    {
        final List<String> oTexts = new ArrayList<String>();
        shown(JLabel.class, oLabel -> {
            if (null != oLabel.getText() && !oLabel.getText().isEmpty())
            {
                oTexts.add(oLabel.getText());
            }
            return false;
        });
        return oTexts;
    }
}
