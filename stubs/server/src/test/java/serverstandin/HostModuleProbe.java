package serverstandin;

import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.beldatra.iview.framework.Main;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Starts the data center module of the other host as the README's example does: the host
 * framework with the host's module list (example/modulelist.properties, beside the program's
 * folder that is the working directory), in the host's plug-in login mode, against the server at
 * the host and port given. Run by HostModuleTest. The job names the devices that the device view
 * must list, "," between them; once the view has got the device information (the device list and
 * the host's submaps) and lists those, or a minute has passed, the probe prints the names it
 * lists, sorted, and ends with 0.
 */
public final class HostModuleProbe
{
    private HostModuleProbe()
    {
    }

    public static void main(String[] args)
    {
        int iStatus = 1;
        try
        {
            System.setProperty("iview.server.host", args[0]);
            System.setProperty("iview.server.port", args[1]);
            System.setProperty(Main.MODULE_LIST_FILE, new File("../example/modulelist.properties").getAbsolutePath());
            System.setProperty("DCLoginMode", "2");
            Thread oHost = new Thread(() -> Main.main(new String[0]), "host");
            oHost.setDaemon(true);
            oHost.start();
            List<String> oExpected = new ArrayList<String>(Arrays.asList(args[2].split(",")));
            Collections.sort(oExpected);
            long lEnd = System.currentTimeMillis() + 60000;
            boolean bGot = false;
            List<String> oListed = new ArrayList<String>();
            while (!(bGot && oExpected.equals(oListed)) && System.currentTimeMillis() < lEnd)
            {
                Thread.sleep(200);
                // The device manager is there once the device view is.
                bGot = null != DCFrameWorkUtil.getDeviceTablePanel()
                    && DeviceInfoManagerImpl.getInstance().isFinishGetDevAndSubmapInfo();
                oListed = listed();
            }
            System.out.println("device view: " + oListed + (bGot ? "" : ", still getting the device information"));
            iStatus = 0;
        }
        catch (Throwable e)
        {
            e.printStackTrace(System.out);
        }
        System.out.flush();
        Runtime.getRuntime().halt(iStatus);
    }

    /** The names of the devices in the device view's table, sorted. */
    private static List<String> listed() throws Exception
    {
        final List<String> oNames = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() -> {
            DeviceTablePanel oPanel = DCFrameWorkUtil.getDeviceTablePanel();
            JTable oTable = (null == oPanel) ? null : oPanel.getDeviceTreeTable();
            for (int i = 0; null != oTable && i < oTable.getRowCount(); i++)
            {
                Object oDevice = oTable.getValueAt(i, 0);
                if (oDevice instanceof DeviceInfo)
                {
                    oNames.add(((DeviceInfo) oDevice).getDevName());
                }
            }
        });
        Collections.sort(oNames);
        return oNames;
    }
}
