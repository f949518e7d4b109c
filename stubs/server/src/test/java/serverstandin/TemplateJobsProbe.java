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
import com.huawei.dc.standalone.view.ImportDeviceDialog;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;
import com.beldatra.iview.framework.menumanagement.MenuManager;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs the device template jobs of the device view against a server stand-in: Devices > Export
 * Device Template into a folder chosen in the file chooser, then Import Devices of that template
 * filled with two devices; then the same through the device table's popup menu. Runs in a JVM of
 * its own whose working directory holds the program's style/ and template/ folders; run by
 * TemplateJobsTest.
 * <p>
 * Arguments: host, port, and the folder to export to. Prints the message of each export, the
 * templates' lines, and the imported devices as the device manager holds them.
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
            exportAndImport(new File(args[2]));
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
