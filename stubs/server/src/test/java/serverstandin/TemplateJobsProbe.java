package serverstandin;

import com.huawei.dc.common.components.DCFilePathTextField;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.controller.DeviceConfigModelCtrller;
import com.huawei.dc.devicemanagement.deviceview.DeviceOperationPanel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.view.AddDevicesDlg;
import com.huawei.dc.standalone.view.ImportDeviceDialog;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.framework.modulemanagement.BaseModule;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Runs the device template jobs of the device view against a server stand-in: Devices > Export
 * Device Template into a folder chosen in the file chooser, then Import Devices of that template
 * filled with two devices; then the same through the device table's popup menu. Runs in a JVM of
 * its own whose working directory holds the program's style/ and template/ folders; run by
 * TemplateJobsTest.
 * <p>
 * Arguments: host, port, the folder to export to, and "add" for the templates of the Add Devices
 * dialog in its place, or "blank" for the access one's alone, a blank line after its devices.
 * Prints the message of each export, the templates' lines, and the imported devices as the device
 * manager holds them.
 */
public final class TemplateJobsProbe
{
    private TemplateJobsProbe()
    {
    }

    public static void main(String[] args)
    {
        int iStatus = 1;
        try
        {
            DcClientProbe.connect(args[0], Integer.parseInt(args[1]));
            if (3 < args.length)
            {
                addDialogs(new File(args[2]), "blank".equals(args[3]));
            }
            else
            {
                exportAndImport(new File(args[2]));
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

    private static void exportAndImport(File oDir) throws Exception
    {
        // The IP domain's device view, opened as the Data Center menu opens it at the start.
        StandAloneDomainInfo.getInstance().setSelectedDomain(2);
        // No main menus here: the refresh of the domain menus that follows a device change has
        // none to refresh.
        final DataCenterModuleManager oModules = new DataCenterModuleManager(null)
        {
            @Override
            public void refreshDomainMenus()
            {
            }
        };
        DCFrameWorkUtil.setDCModuleManager(oModules);
        MenuManager oMenus = new MenuManager(null);
        oMenus.loadDynamicMenus("conf/dc/N2000Menu", "neManageMenu");
        DCFrameWorkUtil.setDCMenuManager(oMenus);
        DeviceConfigEventReceiver.getInstance();
        DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer();
        DeviceOperationManagerImpl.getInstance();
        DeviceConfigModelCtrller.getInstance().getDeviceTypeConfigData();
        SwingUtilities.invokeAndWait(() -> new DeviceOperationPanel(oModules));
        final RouterDevInfoPanel oPanel = DCFrameWorkUtil.getRouterDevInfoPanel();

        // Devices > Export Device Template: the file chooser, then the message.
        SwingUtilities.invokeLater(oPanel::exportDevicesTemplate);
        choose(new File(oDir, "ip_devices"));
        System.out.println("export " + answer());
        File oTemplate = new File(oDir, "ip_devices.csv");
        for (String strLine : Files.readAllLines(oTemplate.toPath(), StandardCharsets.UTF_8))
        {
            System.out.println("template " + strLine);
        }

        // The template filled in by the user, then Devices > Import Devices with it.
        Files.write(oTemplate.toPath(), ("r-1,192.0.2.11,Router,1,Native proxy node,Telnet,23,admin,Secret_1,,\n"
            + "r-2,192.0.2.12,Router,1,Native proxy node,SSH,22,admin,Secret_2,,vpn-a\n")
            .getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        SwingUtilities.invokeLater(() -> {
            ImportDeviceDialog oImport = new ImportDeviceDialog(oPanel);
            DcClientProbe.component(oImport.getContentPane(), DCFilePathTextField.class)
                .setText(oTemplate.getPath());
            oImport.oKButton_ActionPerformed();
        });
        printDevices("r-1", "r-2");

        // The device table's popup menu: Export Device Template and Import Devices.
        final DeviceTablePanel oTable = DCFrameWorkUtil.getDeviceTablePanel();
        SwingUtilities.invokeLater(oTable::exportDevicesTemplate);
        choose(new File(oDir, "devices"));
        System.out.println("export " + answer());
        File oDevices = new File(oDir, "devices.csv");
        for (String strLine : Files.readAllLines(oDevices.toPath(), StandardCharsets.UTF_8))
        {
            System.out.println("template " + strLine);
        }
        Files.write(oDevices.toPath(), ("1,1,a-1,192.0.2.21,lab,1,public,private,5,3,1800,161,,,,0,,0,\n"
            + "1,1,a-2,192.0.2.22,lab,1,public,private,5,3,1800,161,,,,0,,0,\n").getBytes(StandardCharsets.UTF_8),
            StandardOpenOption.APPEND);
        SwingUtilities.invokeLater(oTable::importDevices);
        choose(oDevices);
        printDevices("a-1", "a-2");
    }

    /**
     * Devices > Add Devices of the access and of the transport domain: the dialog's Export
     * Template, then its Import of that template filled with two devices. The access dialog adds
     * the imported rows at once; in the transport dialog they are selected and added with Add.
     * With bBlankLine only the access dialog's, a blank line after its devices as an editor may
     * leave it.
     */
    private static void addDialogs(File oDir, boolean bBlankLine) throws Exception
    {
        // No host here: no menus to hand out or refresh at a change of domain or of devices.
        DCFrameWorkUtil.setDCModuleManager(new DataCenterModuleManager(null)
        {
            @Override
            public BaseModule getModule(String strModuleName)
            {
                return null;
            }

            @Override
            public void refreshDomainMenus()
            {
            }
        });
        DeviceConfigEventReceiver.getInstance();
        DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer();
        addDialog(3, new File(oDir, "access_devices"), "1,1,a-1,192.0.2.21,lab,1,public,private,5,3,1800,161,,,,0,,0,\n"
            + "1,1,a-2,192.0.2.22,lab,1,public,private,5,3,1800,161,,,,0,,0,\n" + (bBlankLine ? "\n" : ""));
        printDevices("a-1", "a-2");
        if (bBlankLine)
        {
            return;
        }
        JButton oClose = named(JButton.class, "com.huawei.dc.standalone.view.AddDevicesDlg.m_oCancelBtn");
        // Close comes back once the dialog has each device's result.
        DcClientProbe.waitFor("the results", () -> oClose.isEnabled() ? Boolean.TRUE : null);
        SwingUtilities.invokeLater(oClose::doClick);
        DcClientProbe.waitFor("the dialog closed", () -> oClose.isShowing() ? null : Boolean.TRUE);
        JTable oRows = addDialog(4, new File(oDir, "transport_devices"),
            "MML,9,101,ne-1,IP Gateway,10.0.0.1,1400,root,Secret_1\nMML,9,102,ne-2,IP Gateway,10.0.0.2,1400,root,Secret_2\n");
        SwingUtilities.invokeAndWait(() -> oRows.setRowSelectionInterval(oRows.getRowCount() - 2, oRows.getRowCount() - 1));
        SwingUtilities.invokeLater(named(JButton.class, "com.huawei.dc.standalone.view.AddDevicesDlg.m_addDevBtn")::doClick);
        printDevices("ne-1", "ne-2");
    }

    /**
     * Opens Add Devices in the domain, exports its template, fills it and imports it, and closes
     * the import's progress dialog.
     *
     * @return the table of the dialog's rows
     */
    private static JTable addDialog(int iDomain, File oFile, String strRows) throws Exception
    {
        StandAloneDomainInfo.getInstance().setSelectedDomain(iDomain);
        SwingUtilities.invokeLater(() -> new AddDevicesDlg(false).setVisible(true));
        SwingUtilities.invokeLater(named(JButton.class, "com.huawei.dc.standalone.view.AddDevicesDlg.m_exportTempleteBtn")::doClick);
        choose(oFile);
        System.out.println("export " + answer());
        File oTemplate = new File(oFile.getPath() + ".csv");
        for (String strLine : Files.readAllLines(oTemplate.toPath(), StandardCharsets.UTF_8))
        {
            System.out.println("template " + strLine);
        }
        Files.write(oTemplate.toPath(), strRows.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        JTextField oPath = named(JTextField.class, "com.huawei.dc.standalone.view.SelectFilePanel.m_filePathTxtField");
        SwingUtilities.invokeAndWait(() -> oPath.setText(oTemplate.getPath()));
        SwingUtilities.invokeLater(named(JButton.class, "com.huawei.dc.standalone.view.AddDevicesDlg.m_importBtn")::doClick);
        JButton oClose = named(JButton.class, "Components_ProgressDlg_m_closeBtn");
        // The import's thread ends with the rows it selects, which the access dialog adds next.
        DcClientProbe.waitFor("the import's end", () -> oClose.isEnabled() && Thread.getAllStackTraces().keySet()
            .stream().noneMatch(oThread -> oThread.getName().startsWith("ImportDevice")) ? Boolean.TRUE : null);
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeLater(oClose::doClick);
        DcClientProbe.waitFor("the import closed", () -> oClose.isShowing() ? null : Boolean.TRUE);
        return DcClientProbe.waitFor("the imported rows", () -> {
            JTable oTable = named(JTable.class, null);
            return 2 <= oTable.getRowCount() ? oTable : null;
        });
    }

    /** The showing component of the type and name (any name if null) in a window that shows. */
    private static <T extends Component> T named(Class<T> oType, String strName) throws Exception
    {
        return DcClientProbe.waitFor(strName, () -> {
            for (Window oWindow : Window.getWindows())
            {
                T oFound = oWindow.isShowing() ? named(oWindow, oType, strName) : null;
                if (null != oFound)
                {
                    return oFound;
                }
            }
            return null;
        });
    }

    private static <T extends Component> T named(Container oContainer, Class<T> oType, String strName)
    {
        for (Component oChild : oContainer.getComponents())
        {
            if (oChild.isShowing() && oType.isInstance(oChild) && (null == strName || strName.equals(oChild.getName())))
            {
                return oType.cast(oChild);
            }
            T oFound = (oChild instanceof Container) ? named((Container) oChild, oType, strName) : null;
            if (null != oFound)
            {
                return oFound;
            }
        }
        return null;
    }

    /** Chooses the file in the file chooser that shows, as a user does, and approves it. */
    private static void choose(final File oFile) throws Exception
    {
        final JFileChooser oChooser = DcClientProbe.waitFor("the file chooser", () -> showing(JFileChooser.class));
        SwingUtilities.invokeAndWait(() -> {
            oChooser.setSelectedFile(oFile);
            oChooser.approveSelection();
        });
    }

    /** Waits until the device manager holds the devices, and prints them. */
    private static void printDevices(String... arrNames) throws Exception
    {
        for (final String strName : arrNames)
        {
            DeviceInfo oDevice = DcClientProbe.waitFor("device " + strName, () -> {
                List<DeviceInfo> oDevices = DeviceInfoManagerImpl.getInstance().getDevsInfoByDeviceName(strName);
                return (null == oDevices || oDevices.isEmpty()) ? null : oDevices.get(0);
            });
            System.out.println("device " + strName + " " + oDevice.getDevIPAddress() + " "
                + oDevice.getDeviceTypeInfo().getDevTypeName());
        }
    }

    /** Closes the message dialog that shows and returns its message. */
    private static Object answer() throws Exception
    {
        final JOptionPane oPane = DcClientProbe.waitFor("the message", () -> showing(JOptionPane.class));
        SwingUtilities.invokeAndWait(() -> oPane.setValue(Integer.valueOf(JOptionPane.OK_OPTION)));
        return oPane.getMessage();
    }

    /** The component of the type in a dialog that shows, or null. */
    private static <T> T showing(Class<T> oType)
    {
        for (Window oWindow : Window.getWindows())
        {
            if (oWindow.isShowing() && oWindow instanceof JDialog)
            {
                T oFound = DcClientProbe.component(((JDialog) oWindow).getContentPane(), oType);
                if (null != oFound)
                {
                    return oFound;
                }
            }
        }
        return null;
    }
}
