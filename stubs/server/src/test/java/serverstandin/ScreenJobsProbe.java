package serverstandin;

import com.huawei.dc.common.components.tree.devicetree.DeviceTree;
import com.huawei.dc.common.components.tree.devicetree.descriptor.MainDeviceTreeDescriptor;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.configuration.system.SystemSettingDlg;
import com.huawei.dc.configuration.system.TerminalDialog;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.controller.DeviceConfigModelCtrller;
import com.huawei.dc.devicemanagement.deviceview.DeviceOperationPanel;
import com.huawei.dc.devicemanagement.deviceview.devicetable.ConfigOSPFSetDlg;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTablePanel;
import com.huawei.dc.deviceoperation.DeviceOperationManagerImpl;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.policy.controller.PolicyEventObject;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.policy.model.DevicePolicyState;
import com.huawei.dc.policy.model.PolicyInfo;
import com.huawei.dc.policy.model.PolicyTypeInfo;
import com.huawei.dc.policy.view.CreatePolicyDlg;
import com.huawei.dc.policy.view.PolicyTablePanel;
import com.huawei.dc.policy.view.PolicyTreeNodeInfo;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;
import com.huawei.dc.taskmgmt.controller.TaskAsynCommController;
import com.huawei.dc.taskmgmt.view.common.TaskManagementPanel;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.templates.textfield.ipaddress.IPAddressTextField;

import gnu.trove.THashMap;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.help.JHelp;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;

/**
 * Runs jobs of the program's windows as a user does them, with the mouse and the keyboard (a
 * java.awt.Robot, on the display that xvfb-run gives), against a server stand-in, and prints what
 * the windows show. Run by ScreenJobsTest; arguments as DcClientProbe's.
 * <p>
 * Jobs: "confirm" answers the device view's Initialize Database and Set OSPF Status questions;
 * "settings" clicks the system settings dialog that opens while a request is pending; "ipdomain"
 * types a name and an address into a new row of the IP domain's device table; "terminal" types
 * into the Telnet terminal's address field; "help" presses F1 in the system settings dialog, the
 * main window and the Telnet terminal dialog; "routerterminal" opens a router's Telnet Terminal;
 * "policy" right-clicks a policy row after the policy tree has switched nodes; "policyroot" changes
 * a policy while the policy view shows the root; "submaps" adds a device while the device view's
 * tree shows the submaps; "tasktree" right-clicks Task Management's task tree; "externalftp" opens
 * the system settings' External FTP Servers tab.
 */
public final class ScreenJobsProbe
{
    private static Robot robot;

    private ScreenJobsProbe()
    {
    }

    public static void main(String[] args)
    {
        int iStatus = 1;
        try
        {
            // As the program's start command sets it: the strings of en_US.
            Locale.setDefault(Locale.US);
            Thread.setDefaultUncaughtExceptionHandler((oThread, e) -> System.out.println("thrown " + e));
            DcClientProbe.connect(args[0], Integer.parseInt(args[1]));
            EventQueue.invokeAndWait(() -> DCFrameWorkUtil.setMainFrame(new JFrame("main")));
            robot = new Robot();
            robot.setAutoDelay(20);
            String strJob = args[2];
            if ("confirm".equals(strJob))
            {
                confirm();
            }
            else if ("settings".equals(strJob))
            {
                settings();
            }
            else if ("ipdomain".equals(strJob))
            {
                ipDomain();
            }
            else if ("terminal".equals(strJob))
            {
                terminal();
            }
            else if ("help".equals(strJob))
            {
                help();
            }
            else if ("routerterminal".equals(strJob))
            {
                routerTerminal();
            }
            else if ("submaps".equals(strJob))
            {
                submaps();
            }
            else if ("policyroot".equals(strJob))
            {
                policyRoot();
            }
            else if ("tasktree".equals(strJob))
            {
                taskTree();
            }
            else if ("externalftp".equals(strJob))
            {
                externalFtp();
            }
            else
            {
                policy();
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
     * The device view with one device selected: Initialize Database and Set OSPF Status, as their
     * popup menu items run them, each answered with its first button (OK, Yes).
     */
    private static void confirm() throws Exception
    {
        DcClientProbe.logIn();
        closeSettings(openDeviceView(4));
        DeviceDataJobsProbe.addTransportDevice("ne-a");
        final DeviceTablePanel oPanel = (DeviceTablePanel) DCFrameWorkUtil.getDeviceTablePanel();
        DcClientProbe.waitFor("the device's row", () -> oPanel.getDeviceTreeTable().getRowCount() > 0 ? Boolean.TRUE
            : null);
        EventQueue.invokeAndWait(() -> oPanel.getDeviceTreeTable().setRowSelectionInterval(0, 0));
        EventQueue.invokeLater(oPanel::initializeDatabase);
        answer();
        // The row's operation status, its last column, tells the operation's end (no more a
        // percentage).
        final JTable oTable = oPanel.getDeviceTreeTable();
        String strStatus = DcClientProbe.waitFor("the initialization's status", () -> {
            String strCell = String.valueOf(oTable.getValueAt(0, oTable.getColumnCount() - 1));
            return strCell.contains("Initialize Database") && !strCell.contains("%") ? strCell : null;
        });
        System.out.println("status " + strStatus.replaceAll("<[^>]*>", ""));
        EventQueue.invokeLater(oPanel::setOSPFStatus);
        answer();
        DcClientProbe.waitFor("the OSPF dialog", () -> showing(ConfigOSPFSetDlg.class));
        System.out.println("ospf dialog");
    }

    /** Waits for the question's dialog, prints its message and presses its first button. */
    private static void answer() throws Exception
    {
        JOptionPane oPane = DcClientProbe.waitFor("the question", () -> showing(JOptionPane.class));
        JTextComponent oMessage = DcClientProbe.component(oPane, JTextComponent.class);
        System.out.println("asked " + (null == oMessage ? oPane.getMessage() : oMessage.getText()));
        // Its first button, pressed as a user's click presses it.
        final JButton oButton = DcClientProbe.component(oPane, JButton.class);
        EventQueue.invokeAndWait(oButton::doClick);
        DcClientProbe.waitFor("the question's end", () -> oPane.isShowing() ? null : Boolean.TRUE);
    }

    /**
     * The first open of the IP domain's device view: while its request for the devices' details
     * is pending, the system settings dialog opens; a click on its other network card choice
     * takes.
     */
    private static void settings() throws Exception
    {
        SystemSettingDlg oDialog = openDeviceView(2);
        JRadioButton oChoice = (JRadioButton) DcClientProbe.named(oDialog, "SystemSetting_SystemSettingDlg_multipleNICRadioButton");
        click(oChoice, 1);
        System.out.println("several cards " + oChoice.isSelected());
    }

    /**
     * The system settings' last tab, External FTP Servers: prints whether its choice of a server
     * for upgrade tasks, a check box and a list, is shown.
     */
    private static void externalFtp() throws Exception
    {
        SystemSettingDlg oDialog = openDeviceView(4);
        JTabbedPane oTabs = DcClientProbe.component(oDialog, JTabbedPane.class);
        Rectangle oTab = oTabs.getBoundsAt(oTabs.getTabCount() - 1);
        click(oTabs, oTab.x + oTab.width / 2, oTab.y + oTab.height / 2, InputEvent.BUTTON1_DOWN_MASK, 1);
        String strPanel = "com.huawei.dc.configuration.system.ExternalFTPSettingForUpgradeTaskPanel.";
        Component oCheck = DcClientProbe.named(oDialog, strPanel + "m_oCheckBox");
        Component oList = DcClientProbe.named(oDialog, strPanel + "m_oThirdFTPServerCombox");
        System.out.println("server choice shown " + (null != oCheck && oCheck.isShowing()) + " "
            + (null != oList && oList.isShowing()));
    }

    /**
     * The IP domain's device table: Add Devices gives an empty row; its name and its address are
     * typed in, each cell opened with a double click and closed with Enter.
     */
    private static void ipDomain() throws Exception
    {
        closeSettings(openDeviceView(2));
        final RouterDevInfoPanel oPanel = DCFrameWorkUtil.getRouterDevInfoPanel();
        EventQueue.invokeAndWait(oPanel::addDevices);
        JTable oTable = oPanel.getTreeTable();
        DcClientProbe.waitFor("the new row", () -> oTable.getRowCount() > 0 ? Boolean.TRUE : null);
        typeInto(oTable, 0, "router-a");
        typeInto(oTable, 1, "192.0.2.7");
        System.out.println("row " + oTable.getValueAt(0, 0) + " " + oTable.getValueAt(0, 1));
    }

    private static void typeInto(JTable oTable, int iColumn, String strText) throws Exception
    {
        Rectangle oCell = oTable.getCellRect(0, iColumn, false);
        for (int i = 0; i < 3 && !oTable.isEditing(); i++)
        {
            click(oTable, oCell.x + oCell.width / 2, oCell.y + oCell.height / 2, InputEvent.BUTTON1_DOWN_MASK, 2);
            for (int j = 0; j < 30 && !oTable.isEditing(); j++)
            {
                Thread.sleep(100);
            }
        }
        DcClientProbe.waitFor("the editor", () -> oTable.isEditing() ? Boolean.TRUE : null);
        type(strText + "\n");
        DcClientProbe.waitFor("the edit's end", () -> oTable.isEditing() ? null : Boolean.TRUE);
    }

    /** The Telnet terminal dialog of the System menu: its device address is clicked and typed in. */
    private static void terminal() throws Exception
    {
        onScreen(() -> null);
        EventQueue.invokeLater(() -> new DataCenterModuleManager(null).telnetTerminal());
        TerminalDialog oDialog = DcClientProbe.waitFor("the terminal dialog", () -> showing(TerminalDialog.class));
        IPAddressTextField oField = DcClientProbe.component(oDialog, IPAddressTextField.class);
        System.out.println("field wide " + (oField.getWidth() >= oField.getPreferredSize().width));
        click(oField, 1);
        type("192.0.2.9");
        System.out.println("address " + oField.getTrimedAddress());
    }

    /**
     * F1 in the system settings dialog, in the main window's device tree and in the Telnet
     * terminal dialog, each with the help window closed: prints the page that the help window
     * opens on.
     */
    private static void help() throws Exception
    {
        SystemSettingDlg oSettings = openDeviceView(4);
        pressHelp(DcClientProbe.named(oSettings, "SystemSetting_SystemSettingDlg_multipleNICRadioButton"));
        closeSettings(oSettings);
        DeviceOperationPanel oPanel = DcClientProbe.component(DCFrameWorkUtil.getMainFrame(), DeviceOperationPanel.class);
        pressHelp(DcClientProbe.component(oPanel.getM_oDeviceTreePanel(), JTree.class));
        EventQueue.invokeLater(() -> new DataCenterModuleManager(null).telnetTerminal());
        TerminalDialog oTerminal = DcClientProbe.waitFor("the terminal dialog", () -> showing(TerminalDialog.class));
        pressHelp(DcClientProbe.component(oTerminal, IPAddressTextField.class));
    }

    /**
     * Clicks the component until it holds the focus (a click before its window has the focus
     * may leave it elsewhere), presses F1, prints the help window's page and closes the window.
     */
    private static void pressHelp(Component oComponent) throws Exception
    {
        for (int i = 0; i < 10 && !holdsFocus(oComponent); i++)
        {
            click(oComponent, 1);
        }
        robot.keyPress(KeyEvent.VK_F1);
        robot.keyRelease(KeyEvent.VK_F1);
        JHelp oHelp = DcClientProbe.waitFor("the help window", () -> showing(JHelp.class));
        URL oPage = DcClientProbe.waitFor("the help page", () -> oHelp.getContentViewer().getCurrentURL());
        System.out.println("help " + oPage.getPath().substring(oPage.getPath().indexOf("/help/")));
        EventQueue.invokeAndWait(() -> SwingUtilities.getWindowAncestor(oHelp).setVisible(false));
    }

    private static boolean holdsFocus(Component oComponent)
    {
        Component oFocus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return null != oFocus && SwingUtilities.isDescendingFrom(oFocus, oComponent);
    }

    /**
     * The IP domain's device view with a router: Telnet Terminal of its row's popup menu starts
     * the terminal program for it.
     */
    private static void routerTerminal() throws Exception
    {
        DcClientProbe.logIn();
        closeSettings(openDeviceView(2));
        DeviceDataJobsProbe.addRouters("rt-a");
        final RouterDevInfoPanel oPanel = DCFrameWorkUtil.getRouterDevInfoPanel();
        final JTable oTable = oPanel.getTreeTable();
        DcClientProbe.waitFor("the router's row", () -> oTable.getRowCount() > 0 ? Boolean.TRUE : null);
        EventQueue.invokeAndWait(() -> oTable.setRowSelectionInterval(0, 0));
        EventQueue.invokeAndWait(oPanel::telnetTerminal);
        for (Process oTerminal : DcClientProbe.waitFor("the terminal", DCFrameWorkUtil::getTelnetTerminalProcess))
        {
            System.out.println("terminal started");
            oTerminal.destroy();
        }
    }

    /**
     * The device view, its tree in the submap view that a client of several hosts opens it in
     * (DeviceOperationPanel), while the server has no device: a device added goes into the root
     * view. Prints the tree's nodes.
     */
    private static void submaps() throws Exception
    {
        closeSettings(openDeviceView(4));
        DcClientProbe.waitFor("the root view", () -> DeviceInfoManagerImpl.getInstance().getSubMapInfo());
        final DeviceOperationPanel oView = DcClientProbe.component(DCFrameWorkUtil.getMainFrame(), DeviceOperationPanel.class);
        EventQueue.invokeAndWait(() -> oView.getM_oDeviceTreePanel().updateDeviceTree(new MainDeviceTreeDescriptor(3)));
        DeviceDataJobsProbe.addTransportDevice("ne-a");
        final DeviceTablePanel oPanel = (DeviceTablePanel) DCFrameWorkUtil.getDeviceTablePanel();
        DcClientProbe.waitFor("the device's row", () -> oPanel.getDeviceTreeTable().getRowCount() > 0 ? Boolean.TRUE
            : null);
        EventQueue.invokeAndWait(() -> {
            TreeModel oTree = oView.getM_oDeviceTreePanel().getDeviceTree().getModel();
            System.out.println("submap tree " + nodes(oTree, oTree.getRoot()));
        });
    }

    /**
     * Two devices added one after the other: the default policy holds the first and the New
     * Policy dialog's device tree lists both. The policy view with a policy of the first: the
     * policy's row is selected, the tree goes to the default policy (no rows) and to the root,
     * and the row is right-clicked.
     */
    private static void policy() throws Exception
    {
        // The domain that the devices below are added in (StandAloneSyncCtrller.getDevTypeDomain).
        StandAloneDomainInfo.getInstance().setSelectedDomain(2);
        DcClientProbe.logIn();
        // The device list and its root view, as the program's start reads them.
        DeviceInfoManagerImpl.getInstance().getDeviceFromDCServerWithParent(-1);
        int iId = DcClientProbe.addAccessDevices("ne-a")[0];
        DcClientProbe.addAccessDevices("ne-b");
        printDefaultPolicy(iId);
        EventQueue.invokeAndWait(() -> {
            TreeModel oTree = DcClientProbe.component(new CreatePolicyDlg(0, null, null), DeviceTree.class)
                .getModel();
            System.out.println("device tree " + nodes(oTree, oTree.getRoot()));
        });
        PolicyInfo oDefault = DcClientProbe.waitFor("the static policy", () -> PolicyManager.getInstance()
            .getPolicyInfo(-1));
        PolicyInfo oCreated = createPolicy(oDefault, iId);
        printDefaultPolicy(iId);
        final PolicyTablePanel oPanel = onScreen(() -> new PolicyTablePanel(null));
        final JTable oTable = oPanel.getPolicyTable();
        EventQueue.invokeAndWait(() -> {
            oPanel.onTreeNodeSelection(new PolicyEventObject(new PolicyTreeNodeInfo(oCreated)));
            oTable.setRowSelectionInterval(0, 0);
            oPanel.onTreeNodeSelection(new PolicyEventObject(new PolicyTreeNodeInfo(oDefault)));
            oPanel.onTreeNodeSelection(new PolicyEventObject(new PolicyTreeNodeInfo("root")));
        });
        Thread.sleep(500);
        System.out.println("rows " + oTable.getRowCount());
        Rectangle oCell = oTable.getCellRect(0, 1, false);
        click(oTable, oCell.x + oCell.width / 2, oCell.y + oCell.height / 2, InputEvent.BUTTON3_DOWN_MASK, 1);
        DcClientProbe.waitFor("the popup menu", () -> showing(JPopupMenu.class));
        System.out.println("popup menu");
    }

    /** Task Management, its task list come, and its task tree right-clicked on its root. */
    private static void taskTree() throws Exception
    {
        DcClientProbe.logIn();
        DCFrameWorkUtil.setDCModuleManager(new DataCenterModuleManager(null));
        final TaskManagementPanel oPanel = onScreen(() -> new TaskManagementPanel(DCFrameWorkUtil.getDCModuleManager()));
        // The task list that Task Management asks at its open ends its progress dialog.
        TaskAsynCommController.getInstance().getTaskList();
        DcClientProbe.waitFor("the task list",
            () -> DCFrameWorkUtil.getTaskTablePanel().isGettingTaskInfo() ? null : Boolean.TRUE);
        // With the task list come, the system settings are checked: their message is answered and
        // the settings dialog that then opens is cancelled.
        answer();
        closeSettings(DcClientProbe.waitFor("the settings", () -> showing(SystemSettingDlg.class)));
        final JTree oTree = (JTree) DcClientProbe.named(oPanel, "TaskMgmt_TaskTreePanel_m_oTaskTree");
        Rectangle oRoot = oTree.getRowBounds(0);
        click(oTree, oRoot.x + oRoot.width / 2, oRoot.y + oRoot.height / 2, InputEvent.BUTTON3_DOWN_MASK, 1);
        DcClientProbe.waitFor("the popup menu", () -> showing(JPopupMenu.class));
        System.out.println("task tree popup menu");
    }

    /**
     * The policy view shows the root after the node of a policy that holds the first of two
     * devices (the default policy holds the other); the policy is then renamed and given other
     * times as the policy dialog does. Prints the rows at the root before and after.
     */
    private static void policyRoot() throws Exception
    {
        StandAloneDomainInfo.getInstance().setSelectedDomain(2);
        DcClientProbe.logIn();
        DeviceInfoManagerImpl.getInstance().getDeviceFromDCServerWithParent(-1);
        int iId = DcClientProbe.addAccessDevices("ne-a")[0];
        DcClientProbe.addAccessDevices("ne-b");
        PolicyManager.getInstance().getPolicyInfoFromServer(DCFrameWorkUtil.generateRequestId());
        PolicyInfo oStatic = DcClientProbe.waitFor("the static policy", () -> PolicyManager.getInstance()
            .getPolicyInfo(-1));
        final PolicyInfo oCreated = createPolicy(oStatic, iId);
        final PolicyTablePanel oPanel = onScreen(() -> new PolicyTablePanel(null));
        final JTable oTable = oPanel.getPolicyTable();
        EventQueue.invokeAndWait(() -> {
            oPanel.onTreeNodeSelection(new PolicyEventObject(new PolicyTreeNodeInfo(oCreated)));
            oPanel.onTreeNodeSelection(new PolicyEventObject(new PolicyTreeNodeInfo("root")));
        });
        System.out.println("root rows " + oTable.getRowCount());
        PolicyInfo oChange = new PolicyInfo();
        oChange.setPolicyID(oCreated.getPolicyID());
        oChange.setPolicyName("weekly");
        oChange.setPolicyDevTypePropLst(oCreated.getPolicyDevTypePropLst());
        oChange.setDevicePolicyStateHm(oCreated.getDevicePolicyStateHm());
        oChange.setPolicyTypeInfoLst(policyTimes("04:30"));
        PolicyManager.getInstance().createOrModifyPolicy(2, oChange);
        DcClientProbe.waitFor("the policy changed", () -> policyNamed("weekly"));
        Thread.sleep(1000);
        robot.waitForIdle();
        System.out.println("root rows after the change " + oTable.getRowCount());
    }

    /**
     * A policy of the device, with the static policy's properties and a daily backup and save at
     * 02:00, created as the New Policy dialog does; returns it as the policy manager lists it.
     */
    private static PolicyInfo createPolicy(PolicyInfo oStatic, int iId) throws Exception
    {
        PolicyInfo oPolicy = new PolicyInfo();
        oPolicy.setPolicyID(-1);
        oPolicy.setPolicyDevTypePropLst(oStatic.getPolicyDevTypePropLst());
        oPolicy.setPolicyName("nightly");
        DeviceInfo oDevice = DeviceInfoManagerImpl.getInstance().getDevice(iId);
        DevicePolicyState oState = new DevicePolicyState();
        oState.setDevID(iId);
        oState.setNEName(oDevice.getDevName());
        oState.setIPAdress(oDevice.getDevIPAddress());
        oState.setDevTypeID(oDevice.getDeviceTypeInfo().getDevTypeID());
        oState.setDevTypeVerID(oDevice.getDeviceTypeInfo().getDevTypeVersionId());
        oState.setNETypeName(oDevice.getDeviceTypeInfo().getDevTypeName());
        THashMap<Integer, DevicePolicyState> oDevices = new THashMap<Integer, DevicePolicyState>();
        oDevices.put(Integer.valueOf(iId), oState);
        oPolicy.setDevicePolicyStateHm(oDevices);
        oPolicy.setPolicyTypeInfoLst(policyTimes("02:00"));
        PolicyManager.getInstance().createOrModifyPolicy(0, oPolicy);
        return DcClientProbe.waitFor("the policy", () -> policyNamed("nightly"));
    }

    /** A daily backup and a daily save at the time, as the two parts of the policy dialog give them. */
    private static List<PolicyTypeInfo> policyTimes(String strTime)
    {
        List<PolicyTypeInfo> oTimes = new ArrayList<PolicyTypeInfo>();
        for (int iType = 0; iType < 2; iType++)
        {
            PolicyTypeInfo oTime = new PolicyTypeInfo();
            oTime.setPolicyType(iType);
            oTime.setPolicyPeriod(2);
            oTime.setPolicyTime(strTime);
            oTimes.add(oTime);
        }
        return oTimes;
    }

    /** The policy of the name, as the policy manager lists it, or null. */
    private static PolicyInfo policyNamed(String strName)
    {
        for (PolicyInfo oInfo : new ArrayList<PolicyInfo>(PolicyManager.getInstance().getPolicyInfoLst()))
        {
            if (strName.equals(oInfo.getPolicyName()))
            {
                return oInfo;
            }
        }
        return null;
    }

    /** Whether the default policy, as the server lists it, holds the device. */
    private static void printDefaultPolicy(int iId) throws Exception
    {
        PolicyManager.getInstance().getPolicyInfoFromServer(DCFrameWorkUtil.generateRequestId());
        Thread.sleep(1000);
        THashMap<Integer, DevicePolicyState> oDevices = PolicyManager.getInstance().getPolicyInfo(0)
            .getDevicePolicyStateHm();
        System.out.println("default policy holds " + (null != oDevices && oDevices.containsKey(Integer.valueOf(iId))));
    }

    /** The texts of the node and the nodes below it. */
    private static String nodes(TreeModel oTree, Object oNode)
    {
        StringBuilder oTexts = new StringBuilder(String.valueOf(oNode));
        for (int i = 0; i < oTree.getChildCount(oNode); i++)
        {
            oTexts.append(' ').append(nodes(oTree, oTree.getChild(oNode, i)));
        }
        return oTexts.toString();
    }

    /**
     * Opens the device view of the domain in the main window, as Data Center, Device View does
     * after the login in that domain; at its first open, with the system settings not made, the
     * program prompts for them (answered with OK) and opens their dialog.
     *
     * @return the system settings dialog
     */
    private static SystemSettingDlg openDeviceView(int iDomain) throws Exception
    {
        // The menus that the device table's popup menus take items from, from the host's menu
        // manager.
        final MenuManager oMenus = DcClientProbe.hostMenus();
        DCFrameWorkUtil.setDCModuleManager(new DataCenterModuleManager(null)
        {
            @Override
            public BaseModule getModule(String strModuleName)
            {
                return "mainmenumanager".equals(strModuleName) ? oMenus : null;
            }

            /** The main menus of the data center are not made here: none to refresh. */
            @Override
            public void refreshDomainMenus()
            {
            }
        });
        StandAloneDomainInfo.getInstance().setSelectedDomain(iDomain);
        DeviceConfigEventReceiver.getInstance();
        DeviceInfoManagerImpl.getInstance().getDeviceTypeFromDCServer();
        DeviceOperationManagerImpl.getInstance();
        DeviceConfigModelCtrller.getInstance().getDeviceTypeConfigData();
        onScreen(() -> new DeviceOperationPanel((DataCenterModuleManager) DCFrameWorkUtil.getDCModuleManager()));
        answer();
        return DcClientProbe.waitFor("the system settings", () -> showing(SystemSettingDlg.class));
    }

    private static void closeSettings(SystemSettingDlg oDialog) throws Exception
    {
        click(DcClientProbe.named(oDialog, "SystemSetting_SystemSettingDlg_cancelButton"), 1);
        DcClientProbe.waitFor("the settings closed", () -> oDialog.isShowing() ? null : Boolean.TRUE);
    }

    /**
     * Shows the main window, with the panel that the call makes (on the event thread), if any, as
     * its content.
     */
    private static <T extends Component> T onScreen(Callable<T> oPanel) throws Exception
    {
        final List<T> oMade = new ArrayList<T>();
        EventQueue.invokeAndWait(() -> {
            JFrame oFrame = DCFrameWorkUtil.getMainFrame();
            try
            {
                oMade.add(oPanel.call());
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
            if (null != oMade.get(0))
            {
                oFrame.getContentPane().add(oMade.get(0));
            }
            oFrame.setBounds(0, 0, 1000, 700);
            oFrame.setVisible(true);
        });
        robot.waitForIdle();
        Thread.sleep(500);
        return oMade.get(0);
    }

    /** A showing component of the type in any window, or null. */
    private static <T> T showing(Class<T> oType)
    {
        for (Window oWindow : Window.getWindows())
        {
            if (oWindow.isShowing())
            {
                if (oType.isInstance(oWindow))
                {
                    return oType.cast(oWindow);
                }
                T oFound = DcClientProbe.component(oWindow, oType);
                if (null != oFound && ((Component) oFound).isShowing())
                {
                    return oFound;
                }
            }
        }
        return null;
    }

    private static void click(Component oComponent, int iCount) throws Exception
    {
        click(oComponent, oComponent.getWidth() / 2, oComponent.getHeight() / 2, InputEvent.BUTTON1_DOWN_MASK,
            iCount);
    }

    private static void click(Component oComponent, int iX, int iY, int iButton, int iCount) throws Exception
    {
        Point oAt = oComponent.getLocationOnScreen();
        robot.mouseMove(oAt.x + iX, oAt.y + iY);
        for (int i = 0; i < iCount; i++)
        {
            // A click on the device table sends a request, and while it is pending the window
            // takes no clicks: as a user does, the next click comes when the wait cursor has gone.
            JRootPane oRoot = DCFrameWorkUtil.getMainFrame().getRootPane();
            for (int j = 0; i > 0 && j < 10 && oRoot.getCursor().getType() != Cursor.WAIT_CURSOR; j++)
            {
                Thread.sleep(10);
            }
            for (int j = 0; i > 0 && j < 30 && oRoot.getCursor().getType() == Cursor.WAIT_CURSOR; j++)
            {
                Thread.sleep(10);
            }
            robot.mousePress(iButton);
            robot.mouseRelease(iButton);
        }
        robot.waitForIdle();
        Thread.sleep(300);
    }

    private static void type(String strText) throws Exception
    {
        for (char c : strText.toCharArray())
        {
            int iKey = '\n' == c ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c);
            robot.keyPress(iKey);
            robot.keyRelease(iKey);
        }
        robot.waitForIdle();
        Thread.sleep(300);
    }
}
