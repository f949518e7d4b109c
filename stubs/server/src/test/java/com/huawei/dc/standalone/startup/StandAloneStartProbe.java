package com.huawei.dc.standalone.startup;

import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.standalone.security.SecurityAdapter;
import com.beldatra.iview.commstyle.commandmng.CommandManager;
import com.beldatra.iview.commstyle.commandmng.ICommandProcessor;
import com.beldatra.iview.commstyle.commini.ToolGroup;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.framework.Main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import serverstandin.DcClientProbe;

/**
 * Starts the program as its users do (StandAloneMain, in the working directory that holds style/)
 * in a JVM of its own, answers its login dialog like a user and checks the main window. Run by
 * StandAloneStartTest; prints what it found and ends with 0 when all holds, 1 otherwise.
 * <p>
 * Arguments: the simple class name of the login dialog that must come, the password to type,
 * and then what must follow: the names of the devices that the device view lists, "," between
 * them; "refused" when the login must fail; or "add" to add two devices, as the Add Devices
 * dialog does, once the main window stands.
 */
public final class StandAloneStartProbe
{
    private static final long WAIT_MS = 60000;

    /** The menus of the main window that the program fills, and must bind to its handlers. */
    private static final String[] MENUS = { "SystemMenu", "datacenter", "neManage", "boardSoftManage",
        "tkLicenseManage", "tkLogManage" };

    private StandAloneStartProbe()
    {
    }

    public static void main(String[] args)
    {
        int iStatus = 1;
        try
        {
            iStatus = run(args[0], args[1], args[2]) ? 0 : 1;
        }
        catch (Throwable e)
        {
            e.printStackTrace(System.out);
        }
        if (0 != iStatus)
        {
            dumpWindows();
        }
        System.out.println("probe status " + iStatus);
        System.out.flush();
        Runtime.getRuntime().halt(iStatus);
    }

    private static boolean run(final String strDialog, String strPassword, String strExpected)
        throws Exception
    {
        Thread oStart = new Thread(new Runnable()
        {
            public void run()
            {
                StandAloneMain.main(new String[0]);
            }
        }, "StandAloneMain");
        oStart.setDaemon(true);
        oStart.start();

        JDialog oLogin = waitFor("the login dialog " + strDialog, new Callable<JDialog>()
        {
            public JDialog call()
            {
                for (Window oWindow : Window.getWindows())
                {
                    if (oWindow.isShowing() && oWindow.getClass().getSimpleName().equals(strDialog))
                    {
                        return (JDialog) oWindow;
                    }
                }
                return null;
            }
        });
        login(oLogin, strPassword);

        if ("refused".equals(strExpected))
        {
            JDialog oMessage = waitFor("the message of a refused login", new Callable<JDialog>()
            {
                public JDialog call()
                {
                    for (Window oWindow : Window.getWindows())
                    {
                        if (oWindow.isShowing() && oWindow instanceof JDialog
                            && !components((JDialog) oWindow, JOptionPane.class).isEmpty())
                        {
                            return (JDialog) oWindow;
                        }
                    }
                    return null;
                }
            });
            System.out.println("refused with: " + texts(oMessage));
            return null == menu(mainFrame().getJMenuBar(), "datacenter");
        }

        final JFrame oFrame = waitFor("the main window", new Callable<JFrame>()
        {
            public JFrame call()
            {
                JFrame oMain = mainFrame();
                return (null != oMain && oMain.isShowing()) ? oMain : null;
            }
        });
        waitFor("the menus and the toolbar", new Callable<Boolean>()
        {
            public Boolean call()
            {
                return (null != menu(oFrame.getJMenuBar(), "tkLogManage")
                    && null != toolGroup(oFrame, "datacenterbar")) ? Boolean.TRUE : null;
            }
        });
        final Object oManager = DCFrameWorkUtil.getDCModuleManager();
        boolean bOk = (oManager instanceof DataCenterModuleManager);
        final Map<String, String> oSecurityCommands = securityCommands();
        final List<String> oFaults = new ArrayList<String>();
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                for (String strMenu : MENUS)
                {
                    JMenu oMenu = menu(oFrame.getJMenuBar(), strMenu);
                    List<JMenuItem> oItems = (null == oMenu) ? new ArrayList<JMenuItem>()
                        : items(oMenu);
                    System.out.println("menu " + strMenu + ": " + oItems.size() + " items");
                    if (oItems.isEmpty())
                    {
                        oFaults.add("menu " + strMenu + " is missing or empty");
                    }
                    for (JMenuItem oItem : oItems)
                    {
                        check(oItem, oManager, oSecurityCommands, oFaults);
                    }
                }
                ToolGroup oGroup = toolGroup(oFrame, "datacenterbar");
                List<AbstractButton> oButtons = components(oGroup, AbstractButton.class);
                System.out.println("toolbar datacenterbar: " + oButtons.size() + " buttons");
                if (oButtons.isEmpty())
                {
                    oFaults.add("the toolbar group datacenterbar is empty");
                }
                for (AbstractButton oButton : oButtons)
                {
                    check(oButton, oManager, oSecurityCommands, oFaults);
                }
            }
        });
        for (String strFault : oFaults)
        {
            System.out.println("fault: " + strFault);
        }
        bOk &= oFaults.isEmpty();

        if ("add".equals(strExpected))
        {
            // Two NEs behind IP gateways, as the Add Devices dialog of the transport domain (4),
            // the one that the client starts in, adds them: their type left to the server.
            List<T2000DevInfo> oDevices = new ArrayList<T2000DevInfo>();
            for (int i = 1; i <= 2; i++)
            {
                T2000DevInfo oDevice = new T2000DevInfo();
                oDevice.setDeviceID(DCFrameWorkUtil.getDeviceInfoManager().getMaxDevID() + i);
                oDevice.setDeviceName("ne-" + i);
                oDevice.setProtocolType(2);
                oDevice.setMMLProtocolDevPhyId(65536 + i);
                oDevice.setGateWayType(1);
                oDevice.setGatewayAddress("192.0.2.1" + i);
                oDevice.setPort(1400);
                oDevice.setUserName("admin");
                oDevice.setPass("Secret_1".toCharArray());
                oDevice.setDeviceType(0);
                oDevice.setDevVersion("");
                oDevices.add(oDevice);
            }
            StandAloneSyncCtrller.getInstance().addDevice(1, -1, 0, oDevices);
            System.out.println("added 2 devices");
            return bOk;
        }
        // The device tree holds the types and versions of the devices that the server holds;
        // with its root selected, as a user does, the device table lists the devices.
        final String[] arrNames = strExpected.split(",");
        final AtomicBoolean oClicked = new AtomicBoolean();
        String strListed = waitFor("the device view with " + strExpected, new Callable<String>()
        {
            public String call() throws Exception
            {
                final AtomicReference<String> oListed = new AtomicReference<String>();
                SwingUtilities.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        JTree oTree = deviceTree();
                        DeviceTablePanel oPanel = DCFrameWorkUtil.getDeviceTablePanel();
                        if (null == oTree || null == oPanel || null == oPanel.getDeviceTreeTable())
                        {
                            return;
                        }
                        if (1 < oTree.getRowCount() && !oClicked.getAndSet(true))
                        {
                            click(oTree, oTree.getRowBounds(0));
                        }
                        JTable oTable = oPanel.getDeviceTreeTable();
                        List<String> oNames = new ArrayList<String>();
                        for (int i = 0; i < oTable.getRowCount(); i++)
                        {
                            Object oDevice = oTable.getValueAt(i, 0);
                            if (oDevice instanceof DeviceInfo)
                            {
                                oNames.add(((DeviceInfo) oDevice).getDevName());
                            }
                        }
                        if (oNames.size() == arrNames.length
                            && oNames.containsAll(Arrays.asList(arrNames)))
                        {
                            oListed.set(oNames.toString());
                        }
                    }
                });
                return oListed.get();
            }
        });
        System.out.println("device view: " + strListed);
        return bOk;
    }

    /**
     * Clicks into the middle of the area with the left mouse button, as a user does.
     */
    private static void click(Component oComponent, java.awt.Rectangle oArea)
    {
        int iX = oArea.x + oArea.width / 2;
        int iY = oArea.y + oArea.height / 2;
        for (int iId : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED,
            MouseEvent.MOUSE_CLICKED })
        {
            oComponent.dispatchEvent(new MouseEvent(oComponent, iId, System.currentTimeMillis(),
                MouseEvent.BUTTON1_DOWN_MASK, iX, iY, 1, false, MouseEvent.BUTTON1));
        }
    }

    private static JTree deviceTree()
    {
        return (null == DCFrameWorkUtil.getDeviceTreePanel()) ? null
            : DCFrameWorkUtil.getDeviceTreePanel().getDeviceTree();
    }

    /**
     * @return the labels of the node and of the nodes under it, each as "[label]"
     */
    private static String labels(TreeModel oModel, Object oNode)
    {
        StringBuilder oLabels = new StringBuilder("[").append(oNode).append(']');
        for (int i = 0; i < oModel.getChildCount(oNode); i++)
        {
            oLabels.append(labels(oModel, oModel.getChild(oNode, i)));
        }
        return oLabels.toString();
    }

    /**
     * Types the password into every password field of the dialog and presses its OK button.
     */
    private static void login(final JDialog oDialog, final String strPassword) throws Exception
    {
        // The program's own thread shows the login.
        DcClientProbe.waitForDialogWaits();
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                for (JPasswordField oField : components(oDialog, JPasswordField.class))
                {
                    oField.setText(strPassword);
                }
                for (JButton oButton : components(oDialog, JButton.class))
                {
                    if ("OK".equals(oButton.getText()))
                    {
                        oButton.doClick();
                        return;
                    }
                }
                throw new IllegalStateException("no OK button in " + texts(oDialog));
            }
        });
    }

    /**
     * An item or button must run its command on the data center's module manager: a public method
     * without parameters of that name there, or a command of commands.xml that the security
     * service runs.
     */
    private static void check(AbstractButton oItem, Object oManager, Map<String, String> oSecurityCommands,
        List<String> oFaults)
    {
        Object oMethod = oItem.getClientProperty(CommandManager.METHOD);
        String strCommand = (null == oMethod) ? oItem.getActionCommand() : oMethod.toString();
        String strWhere = oItem.getName() + " (" + strCommand + ")";
        if (!boundTo(oItem, oManager))
        {
            oFaults.add(strWhere + " is not bound to the DataCenterModuleManager");
        }
        if (oSecurityCommands.containsKey(strCommand))
        {
            if (!hasCommand(SecurityAdapter.class, oSecurityCommands.get(strCommand)))
            {
                oFaults.add(strWhere + " names no method of the security service");
            }
        }
        else if (!hasCommand(DataCenterModuleManager.class, strCommand)
            && !hasCommand(com.beldatra.iview.framework.util.FrameworkCommandProcessor.class, strCommand))
        {
            oFaults.add(strWhere + " names no method of the DataCenterModuleManager");
        }
    }

    private static boolean hasCommand(Class<?> oClass, String strMethod)
    {
        try
        {
            return Object.class != oClass.getMethod(strMethod).getDeclaringClass();
        }
        catch (NoSuchMethodException e)
        {
            return false;
        }
    }

    /**
     * @return whether one of the item's action listeners is the command manager's, holding the
     *         processor
     */
    private static boolean boundTo(AbstractButton oItem, Object oProcessor)
    {
        for (ActionListener oListener : oItem.getActionListeners())
        {
            if (oListener.getClass().getEnclosingClass() != CommandManager.class)
            {
                continue;
            }
            for (Field oField : oListener.getClass().getDeclaredFields())
            {
                if (ICommandProcessor.class.isAssignableFrom(oField.getType()))
                {
                    try
                    {
                        oField.setAccessible(true);
                        if (oProcessor == oField.get(oListener))
                        {
                            return true;
                        }
                    }
                    catch (IllegalAccessException e)
                    {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    private static Map<String, String> securityCommands() throws Exception
    {
        Map<String, String> oCommands = new HashMap<String, String>();
        URL oURL = ResourceMng.getInstance().findStyleFile("conf/dc/commands.xml");
        try (InputStream oIn = oURL.openStream())
        {
            NodeList oList = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(oIn)
                .getElementsByTagName("command");
            for (int i = 0; i < oList.getLength(); i++)
            {
                Element oCommand = (Element) oList.item(i);
                oCommands.put(oCommand.getAttribute("id"), oCommand.getAttribute("method"));
            }
        }
        return oCommands;
    }

    private static JFrame mainFrame()
    {
        return (null == Main.instance()) ? null : Main.instance().getMainFrame();
    }

    private static JMenu menu(JMenuBar oBar, String strName)
    {
        if (null == oBar)
        {
            return null;
        }
        for (int i = 0; i < oBar.getMenuCount(); i++)
        {
            JMenu oMenu = oBar.getMenu(i);
            if (null != oMenu && strName.equals(oMenu.getName()))
            {
                return oMenu;
            }
        }
        return null;
    }

    /**
     * @return the items of the menu and of its sub-menus
     */
    private static List<JMenuItem> items(JMenu oMenu)
    {
        List<JMenuItem> oItems = new ArrayList<JMenuItem>();
        for (Component oComponent : oMenu.getMenuComponents())
        {
            if (oComponent instanceof JMenu)
            {
                oItems.addAll(items((JMenu) oComponent));
            }
            else if (oComponent instanceof JMenuItem)
            {
                oItems.add((JMenuItem) oComponent);
            }
        }
        return oItems;
    }

    private static ToolGroup toolGroup(JFrame oFrame, String strName)
    {
        for (ToolGroup oGroup : components(oFrame.getContentPane(), ToolGroup.class))
        {
            if (strName.equals(oGroup.getName()))
            {
                return oGroup;
            }
        }
        return null;
    }

    private static <T> List<T> components(Container oParent, Class<T> oType)
    {
        List<T> oFound = new ArrayList<T>();
        if (null == oParent)
        {
            return oFound;
        }
        for (Component oComponent : oParent.getComponents())
        {
            if (oType.isInstance(oComponent))
            {
                oFound.add(oType.cast(oComponent));
            }
            if (oComponent instanceof Container)
            {
                oFound.addAll(components((Container) oComponent, oType));
            }
        }
        return oFound;
    }

    private static String texts(Container oParent)
    {
        StringBuilder oText = new StringBuilder();
        for (javax.swing.JLabel oLabel : components(oParent, javax.swing.JLabel.class))
        {
            oText.append('[').append(oLabel.getText()).append(']');
        }
        return oText.toString();
    }

    private static <T> T waitFor(String strWhat, Callable<T> oCheck) throws Exception
    {
        long lEnd = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < lEnd)
        {
            T oResult = oCheck.call();
            if (null != oResult)
            {
                return oResult;
            }
            Thread.sleep(200);
        }
        throw new IllegalStateException("timed out waiting for " + strWhat);
    }

    private static void dumpWindows()
    {
        JTree oTree = deviceTree();
        if (null != oTree)
        {
            System.out.println("device tree: " + labels(oTree.getModel(), oTree.getModel().getRoot()));
        }
        for (Window oWindow : Window.getWindows())
        {
            if (oWindow.isShowing())
            {
                String strTitle = (oWindow instanceof JDialog) ? ((JDialog) oWindow).getTitle()
                    : (oWindow instanceof JFrame) ? ((JFrame) oWindow).getTitle() : "";
                System.out.println("showing: " + oWindow.getClass().getName() + " \"" + strTitle + "\" "
                    + texts(oWindow));
            }
        }
    }
}
