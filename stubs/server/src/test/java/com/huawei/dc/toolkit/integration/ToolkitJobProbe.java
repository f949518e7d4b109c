package com.huawei.dc.toolkit.integration;

import com.huawei.dc.common.controller.CommManagerImpl;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFtpStruct;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.te.toolkit.license.TKLicenseLoadInterFrame;
import com.huawei.dc.toolkit.client.te.toolkit.logbackup.TKSLUDataStruct;
import com.huawei.dc.toolkit.client.te.toolkit.logbackup.TKSLUInterFrame;
import com.huawei.dc.toolkit.client.te.toolkit.logbackup.TKSLUTablePane;
import com.huawei.dc.toolkit.client.te.toolkit.nbpld.TKNBPLoadDataStruct;
import com.huawei.dc.toolkit.client.te.toolkit.nbpld.TKNBPLoadInterFrame;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKObjectTreeNode;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreeNodeProp;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKTreePanel;
import com.huawei.dc.toolkit.client.te.toolkit.swpload.TKSWPDataStruct;
import com.huawei.dc.toolkit.client.te.toolkit.swpload.TKSWPLoadInterFrame;
import com.huawei.dc.toolkit.client.te.toolkit.swpload.TKSWPLoadTablePanel;
import com.huawei.dc.toolkit.client.te.toolkit.tl1.TKTL1FuncPane;
import com.huawei.dc.toolkit.client.te.toolkit.tl1.TKTL1Res;
import com.huawei.dc.toolkit.client.te.toolkit.tl1.TKTL1TabPage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Runs one job of the toolkit as its user does, in a JVM of its own whose working directory holds
 * a copy of the program's style/ folder and whose classpath puts first a sysconfig.ini that points
 * the toolkit at the toolkit server stand-in. The program is joined as it joins itself: the DC
 * connection of the stand-alone client, the toolkit module's initialize() (which connects the
 * toolkit), and the toolkit window that the data center's menu handler opens (initPanel of the
 * Toolkit...InterFrame). Prints what it finds; ends with 0 when the job ran to its end, 1 otherwise.
 * Every dialog that comes up is printed and answered with its Yes, OK or Close button. Run by
 * ToolkitJobsTest.
 * <p>
 * Arguments: DC server host, DC server port, the job.
 */
public final class ToolkitJobProbe
{
    private static final long WAIT_MS = 30000;

    /** The T2000 devices that the probe adds; the router beside them is no NE of the toolkit. */
    static final String[] NES = {"ne-1", "ne-2"};

    static final String ROUTER = "rt-1";

    /** The function of NE patches (SPH), beside that of board patches that the patch window is for. */
    private static final int SPH = 32;

    private static JFrame c_oMainFrame;

    private static DataCenterModuleManager c_oModuleManager;

    private ToolkitJobProbe()
    {
    }

    public static void main(String[] args)
    {
        int iStatus = 1;
        try
        {
            startDialogAnswerer();
            connect(args[0], Integer.parseInt(args[1]));
            addDevices();
            startToolkit();
            String strJob = args[2];
            if ("tree".equals(strJob))
            {
                tree();
            }
            else if ("tl1".equals(strJob))
            {
                tl1(false);
            }
            else if ("tl1-server-lost".equals(strJob))
            {
                tl1(true);
            }
            else if ("licence".equals(strJob))
            {
                licenceLoad();
            }
            else if ("swload".equals(strJob))
            {
                softwareLoad();
            }
            else if ("patch".equals(strJob))
            {
                patchLoad();
            }
            else if ("log".equals(strJob))
            {
                boardLogs();
            }
            else
            {
                throw new IllegalArgumentException("no job " + strJob);
            }
            iStatus = 0;
        }
        catch (Throwable e)
        {
            e.printStackTrace(System.out);
        }
        System.out.println("probe status " + iStatus);
        System.out.flush();
        Runtime.getRuntime().halt(iStatus);
    }

    // ------------------------------------------------------------------ the jobs

    /** The NE tree of the TL1 window: the NEs that it lists, and the DC devices of the T2000 domain. */
    private static void tree() throws Exception
    {
        TKTreePanel oTree = treePanel(openWindow(new ToolkitTL1InterFrame(c_oModuleManager)));
        for (TKTreeNodeProp oNe : nes(oTree))
        {
            System.out.println("tree NE " + oNe.nedata.neName);
        }
        for (DeviceInfo oDevice : DeviceInfoManagerImpl.getInstance().getDevices())
        {
            if (oDevice.getDeviceTypeInfo().isT2000Domain())
            {
                System.out.println("T2000 device " + oDevice.getDevName());
            }
        }
    }

    /**
     * In the TL1 window: the NE logged in and taken for its TL1 page (">>"), a command typed into
     * the page and sent with Enter; what the NE's message window shows. With bServerLost, the
     * server stops before the command is sent: the probe says so and waits for a line on its input.
     */
    private static void tl1(boolean bServerLost) throws Exception
    {
        Container oWindow = openWindow(new ToolkitTL1InterFrame(c_oModuleManager));
        TKTreePanel oTree = treePanel(oWindow);
        final TKTreeNodeProp oNe = readyNe(oTree, NES[0]);
        takeNe(oTree, oNe);
        final TKTL1FuncPane oPages = (TKTL1FuncPane) field(oWindow, "oTL1FuncPane");
        final TKTL1TabPage oPage = waitFor("the TL1 page of " + oNe.nedata.neName, new Callable<TKTL1TabPage>()
        {
            public TKTL1TabPage call()
            {
                return oPages.getTL1Page(String.valueOf(oNe.nedata.neID));
            }
        });
        final JTextComponent oCommand = (JTextComponent) field(oPage, "cmdTextPane");
        final JTextComponent oMessages = (JTextComponent) field(oPage, "msgTextPane");
        if (bServerLost)
        {
            System.out.println("stop the server");
            new java.io.BufferedReader(new java.io.InputStreamReader(System.in)).readLine();
            waitFor("the connection lost", new Callable<Boolean>()
            {
                public Boolean call()
                {
                    return TKCommUtility.isConnected() ? null : Boolean.TRUE;
                }
            });
        }
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                oCommand.setText("RTRV-HDR:::1;");
                oCommand.setCaretPosition(oCommand.getDocument().getLength());
                oCommand.getActionMap().get("Enter").actionPerformed(
                    new ActionEvent(oCommand, ActionEvent.ACTION_PERFORMED, "Enter"));
            }
        });
        String strShown = waitFor("the message window", new Callable<String>()
        {
            public String call()
            {
                String strText = oMessages.getText();
                return strText.trim().isEmpty() ? null : strText;
            }
        });
        System.out.println("TL1 messages: " + strShown.trim());
        if (bServerLost)
        {
            System.out.println("TL1 send failure: " + TKTL1Res.instance().getString("FailSendTL1"));
            System.out.println("TL1 send failure reason: " + TKResourceManager.getString("stringres.ini", "TKComm_Fail"));
        }
    }

    /**
     * In the board software window: the NE taken in (">>"), its software file set, its row
     * loaded (Load); the row as the reports of the load leave it.
     */
    private static void softwareLoad() throws Exception
    {
        ToolkitSMSWPLoadInterFrame oIntegration = new ToolkitSMSWPLoadInterFrame(c_oModuleManager);
        TKSWPLoadInterFrame oWindow = (TKSWPLoadInterFrame) openWindow(oIntegration);
        TKTreeNodeProp oNe = readyNe(oWindow.objectTreePanel, NES[0]);
        takeNe(oWindow.objectTreePanel, oNe);
        TKSWPLoadTablePanel oPanel = oWindow.loadTablePanel;
        final JTable oTable = (JTable) field(oPanel, "loadTable");
        final TKSWPDataStruct oRow = (TKSWPDataStruct) firstRow(oTable, oNe);
        final AbstractButton oLoad = (AbstractButton) field(oPanel, "btnLoad");
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                // What the file dialog of the row sets: the file to load onto the NE.
                oRow.loadFileList = new TKFtpStruct[] {new TKFtpStruct("/software/ne-1.bin")};
                oTable.setRowSelectionInterval(0, 0);
                System.out.println("row before load: state " + oRow.status);
                oLoad.doClick();
            }
        });
        waitForEnd(oRow);
        System.out.println("window " + texts(oIntegration));
    }

    /**
     * In the patch window: the NE taken in (">>") once the tree, refreshed, knows that the NE
     * declared supported takes NE patches; its patch file set, its row loaded (Start); the row as
     * the reports of the load leave it.
     */
    private static void patchLoad() throws Exception
    {
        ToolkitPatchLoadInterFrame oIntegration = new ToolkitPatchLoadInterFrame(c_oModuleManager);
        TKNBPLoadInterFrame oWindow = (TKNBPLoadInterFrame) openWindow(oIntegration);
        final TKTreePanel oTree = oWindow.objectTreePanel;
        readyNe(oTree, NES[0]);
        final AbstractButton oRefresh = oTree.refreshBtn;
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                oRefresh.doClick();
            }
        });
        TKTreeNodeProp oNe = waitFor("the NE patch support of " + NES[0], new Callable<TKTreeNodeProp>()
        {
            public TKTreeNodeProp call()
            {
                TKTreeNodeProp oNe = ne(oTree, NES[0]);
                return (oNe.nedata.isLogin && 1 == oNe.nedata.supportState(SPH)) ? oNe : null;
            }
        });
        takeNe(oTree, oNe);
        final JTable oTable = (JTable) field(oWindow.loadTablePanel, "loadTable");
        final TKNBPLoadDataStruct oRow = (TKNBPLoadDataStruct) firstRow(oTable, oNe);
        final AbstractButton oStart = (AbstractButton) field(oWindow.loadTablePanel, "btnStart");
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                // What the file dialog of the row sets: the patch file to load onto the NE.
                oRow.patchFile = new TKFtpStruct("/patch/ne-1.pat");
                oTable.setRowSelectionInterval(0, 0);
                System.out.println("row before load: state " + oRow.status);
                oStart.doClick();
            }
        });
        waitForEnd(oRow);
        System.out.println("window " + texts(oIntegration));
    }

    /**
     * In the board log window: the NE taken in (">>"), the protocol and the file of its row set,
     * its logs fetched (Start); the row as the reports of the transfer leave it.
     */
    private static void boardLogs() throws Exception
    {
        ToolkitSLUInterFrame oIntegration = new ToolkitSLUInterFrame(c_oModuleManager);
        TKSLUInterFrame oWindow = (TKSLUInterFrame) openWindow(oIntegration);
        TKTreeNodeProp oNe = readyNe(oWindow.objectTreePanel, NES[0]);
        takeNe(oWindow.objectTreePanel, oNe);
        final TKSLUTablePane oPanel = oWindow.loadTablePanel;
        final JTable oTable = (JTable) field(oPanel, "loadTable");
        final TKSLUDataStruct oRow = (TKSLUDataStruct) firstRow(oTable, oNe);
        final AbstractButton oStart = (AbstractButton) field(oPanel, "mButtonStart");
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                // What the protocol and file cells of the row take from the user.
                javax.swing.table.TableModel oModel = oTable.getModel();
                oModel.setValueAt(field(oPanel, "hfcpNVP"), 0, 6);
                oRow.loadFile.update(new TKFile("/log/ne-1.log"));
                oModel.setValueAt(oRow.loadFile, 0, 7);
                oTable.setRowSelectionInterval(0, 0);
                System.out.println("row before load: state " + oRow.status);
                oStart.doClick();
            }
        });
        waitForEnd(oRow);
        System.out.println("window " + texts(oIntegration));
    }

    /** The first row of the table, once it shows one. */
    private static Object firstRow(final JTable oTable, TKTreeNodeProp oNe) throws Exception
    {
        return waitFor("the row of " + oNe.nedata.neName, new Callable<Object>()
        {
            public Object call() throws Exception
            {
                final Object[] arrRow = new Object[1];
                SwingUtilities.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        arrRow[0] = (0 == oTable.getRowCount()) ? null : oTable.getModel().getValueAt(0, 0);
                    }
                });
                return arrRow[0];
            }
        });
    }

    /** Waits until the row's load is at 100% and its state stays, then prints it. */
    private static void waitForEnd(final Object oRow) throws Exception
    {
        final int[] arrLast = {Integer.MIN_VALUE, 0};
        String strEnd = waitFor("the end of the load", new Callable<String>()
        {
            public String call()
            {
                int iState = ((Integer) field(oRow, "status")).intValue();
                int iGuage = ((Integer) field(oRow, "guage")).intValue();
                arrLast[1] = (iState == arrLast[0]) ? arrLast[1] + 1 : 0;
                arrLast[0] = iState;
                return (100 == iGuage && arrLast[1] >= 10) ? "state " + iState + " at " + iGuage + "%" : null;
            }
        });
        System.out.println("row after load: " + strEnd);
    }

    /**
     * In the licence window: the NE taken in (">>") to load its licence; the result that the
     * licence query leaves, and the rows that a load could start from.
     */
    private static void licenceLoad() throws Exception
    {
        ToolkitLicenseInterFrame oIntegration = new ToolkitLicenseInterFrame(c_oModuleManager);
        TKLicenseLoadInterFrame oWindow = (TKLicenseLoadInterFrame) openWindow(oIntegration);
        TKTreePanel oTree = (TKTreePanel) field(oWindow, "objectTreePanel");
        TKTreeNodeProp oNe = readyNe(oTree, NES[0]);
        takeNe(oTree, oNe);
        final String strFailed = "{" + oNe.nedata.neName + "|"
            + ((TKRes) field(oWindow, "res")).getString("QueryFail") + "|";
        String strResult = waitFor("the result of the licence query", new Callable<String>()
        {
            public String call()
            {
                for (String strDialog : c_oDialogs)
                {
                    if (strDialog.contains(strFailed))
                    {
                        return strDialog;
                    }
                }
                return null;
            }
        });
        System.out.println("licence query failed: " + strResult);
        JTable oTable = (JTable) field(field(oWindow, "loadTablePanel"), "loadTable");
        System.out.println("licence rows " + oTable.getRowCount());
    }

    // ------------------------------------------------------------------ the program's start

    /** Connects to the DC server as the stand-alone client does at its start. */
    private static void connect(String strHost, int iPort) throws Exception
    {
        DCFrameWorkUtil.setInstallMode(0);
        DCFrameWorkUtil.setIsSingleClient(true);
        CommManagerImpl oCommManager = new CommManagerImpl();
        int iError = oCommManager.initializeComm(strHost, iPort, "Common");
        if (0 != iError)
        {
            throw new IllegalStateException("DC connect failed: " + iError);
        }
        DCFrameWorkUtil.setCommManager(oCommManager);
        // The data center's module manager, whose menu handlers open the toolkit's windows.
        c_oModuleManager = new DataCenterModuleManager(null);
        DCFrameWorkUtil.setDCModuleManager(c_oModuleManager);
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                c_oMainFrame = new JFrame("main");
                c_oMainFrame.setSize(1000, 700);
                DCFrameWorkUtil.setMainFrame(c_oMainFrame);
                c_oMainFrame.setVisible(true);
            }
        });
    }

    /** Two NEs of the T2000 domain and a router, added to the DC server as the device view adds them. */
    private static void addDevices() throws Exception
    {
        List<Resource> oNes = new ArrayList<Resource>();
        for (int i = 0; i < NES.length; i++)
        {
            oNes.add(resource(NES[i], "192.0.2." + (11 + i)));
        }
        // Type 3 version 1 of the DC server stand-in's types: an optical NE of the T2000 domain (4).
        StandAloneSyncCtrller.getInstance().addDevice(1, 3, 1, oNes, null, 4);
        List<Resource> oRouters = new ArrayList<Resource>();
        oRouters.add(resource(ROUTER, "192.0.2.21"));
        // Type 2 version 1: a router of domain 2.
        StandAloneSyncCtrller.getInstance().addDevice(2, 2, 1, oRouters, null, 2);
        int iError = DeviceInfoManagerImpl.getInstance().refreshDevices();
        if (0 != iError)
        {
            throw new IllegalStateException("device refresh failed: " + iError);
        }
    }

    private static Resource resource(String strName, String strAddress)
    {
        Resource oResource = new Resource();
        oResource.setDeviceName(strName);
        oResource.setDeviceIP(strAddress);
        return oResource;
    }

    /** The toolkit module as the host loads it: constructed, then initialize(), which connects. */
    private static void startToolkit() throws Exception
    {
        final TEToolkitModule oModule = new TEToolkitModule(null);
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                oModule.initialize();
            }
        });
        if (!TKCommUtility.isConnected())
        {
            throw new IllegalStateException("the toolkit did not connect");
        }
        System.out.println("toolkit connected");
    }

    /**
     * Opens the window as the data center's menu handler does (initPanel, then into the desktop).
     *
     * @return the toolkit's own window inside it
     */
    private static Container openWindow(final com.huawei.dc.adapter.swimap.mdi.DCExtendedWindow oWindow)
        throws Exception
    {
        final boolean[] arrOpened = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                try
                {
                    arrOpened[0] = (Boolean) oWindow.getClass().getMethod("initPanel").invoke(oWindow);
                }
                catch (ReflectiveOperationException e)
                {
                    throw new IllegalStateException(e);
                }
                c_oMainFrame.getContentPane().add(oWindow);
                c_oMainFrame.validate();
            }
        });
        if (!arrOpened[0])
        {
            throw new IllegalStateException("initPanel failed for " + oWindow.getClass().getSimpleName());
        }
        return (Container) field(oWindow, "toolkitframe");
    }

    // ------------------------------------------------------------------ the NE tree

    private static TKTreePanel treePanel(Container oWindow)
    {
        return (TKTreePanel) field(oWindow, "objectTreePanel");
    }

    /** The NE nodes of the tree, in its order. */
    private static List<TKTreeNodeProp> nes(TKTreePanel oTree)
    {
        List<TKTreeNodeProp> oNes = new ArrayList<TKTreeNodeProp>();
        for (Object oNode : oTree.treeMgr.getAllNodePropList(1, false))
        {
            oNes.add((TKTreeNodeProp) oNode);
        }
        return oNes;
    }

    /**
     * Logs the NE in and, as the stand-in cannot know what its version supports, declares it
     * supported, each through the tree's pop-up menu, as a user does.
     *
     * @return the NE's node
     */
    private static TKTreeNodeProp readyNe(final TKTreePanel oTree, String strName) throws Exception
    {
        final TKTreeNodeProp oNe = ne(oTree, strName);
        popupItem(oTree, oNe, "loginNEItem");
        waitFor("the login of " + strName, new Callable<Boolean>()
        {
            public Boolean call()
            {
                return oNe.nedata.isLogin ? Boolean.TRUE : null;
            }
        });
        waitFor("the support state of " + strName, new Callable<Boolean>()
        {
            public Boolean call()
            {
                return (0 != oNe.nedata.supportState(oTree.funcId)) ? Boolean.TRUE : null;
            }
        });
        popupItem(oTree, oNe, "setSupportItem");
        waitFor("the support of " + strName, new Callable<Boolean>()
        {
            public Boolean call()
            {
                return (1 == oNe.nedata.supportState(oTree.funcId)) ? Boolean.TRUE : null;
            }
        });
        return oNe;
    }

    /** Selects the NE in the tree and takes it into the window (">>"). */
    private static void takeNe(TKTreePanel oTree, TKTreeNodeProp oNe) throws Exception
    {
        JTree oJTree = oTree.treeMgr.getJTree();
        click(oJTree, row(oJTree, oNe), MouseEvent.BUTTON1);
        final AbstractButton oSelect = button(oTree, "_Button_Select");
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                oSelect.doClick();
            }
        });
    }

    private static TKTreeNodeProp ne(TKTreePanel oTree, String strName)
    {
        for (TKTreeNodeProp oNe : nes(oTree))
        {
            if (strName.equals(oNe.nedata.neName))
            {
                return oNe;
            }
        }
        throw new IllegalStateException("no NE " + strName + " in the tree");
    }

    /** The row of the node, once the tree shows it. */
    private static int row(final JTree oTree, final TKTreeNodeProp oNode) throws Exception
    {
        return waitFor("the row of " + oNode.nodeName, new Callable<Integer>()
        {
            public Integer call() throws Exception
            {
                final int[] arrRow = {-1};
                SwingUtilities.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        for (int i = 0; i < oTree.getRowCount(); i++)
                        {
                            Object oLast = oTree.getPathForRow(i).getLastPathComponent();
                            if (oLast instanceof TKObjectTreeNode
                                && oNode == ((TKObjectTreeNode) oLast).getUserObject())
                            {
                                arrRow[0] = i;
                            }
                        }
                    }
                });
                return (arrRow[0] < 0) ? null : Integer.valueOf(arrRow[0]);
            }
        }).intValue();
    }

    /** Right-clicks the node and chooses the item of its pop-up menu. */
    private static void popupItem(TKTreePanel oTree, TKTreeNodeProp oNode, String strItem) throws Exception
    {
        JTree oJTree = oTree.treeMgr.getJTree();
        click(oJTree, row(oJTree, oNode), MouseEvent.BUTTON3);
        final JMenuItem oItem = (JMenuItem) field(field(oTree.treeMgr, "popupMenuMgr"), strItem);
        final JPopupMenu oMenu = (JPopupMenu) SwingUtilities.getAncestorOfClass(JPopupMenu.class, oItem);
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                if (null == oMenu || !oMenu.isVisible() || !oItem.isEnabled())
                {
                    throw new IllegalStateException("the pop-up menu offers no " + oItem.getText());
                }
                oMenu.setVisible(false);
                oItem.doClick();
            }
        });
    }

    private static AbstractButton button(Container oParent, String strName)
    {
        for (AbstractButton oButton : components(oParent, AbstractButton.class))
        {
            if (strName.equals(oButton.getName()))
            {
                return oButton;
            }
        }
        throw new IllegalStateException("no button " + strName);
    }

    // ------------------------------------------------------------------ the user's hands

    /**
     * Prints every dialog that comes up, with its texts, and presses its first button.
     */
    private static void startDialogAnswerer()
    {
        Thread oAnswerer = new Thread(new Runnable()
        {
            private final Set<Window> m_oAnswered = new HashSet<Window>();

            public void run()
            {
                while (true)
                {
                    try
                    {
                        Thread.sleep(200);
                        SwingUtilities.invokeAndWait(new Runnable()
                        {
                            public void run()
                            {
                                for (Window oWindow : Window.getWindows())
                                {
                                    if (oWindow instanceof JDialog && oWindow.isShowing()
                                        && m_oAnswered.add(oWindow))
                                    {
                                        answer((JDialog) oWindow);
                                    }
                                }
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace(System.out);
                    }
                }
            }
        }, "dialog answerer");
        oAnswerer.setDaemon(true);
        oAnswerer.start();
    }

    /** The buttons that a user presses to go on, in the order that he looks for them. */
    private static final String[] GO_ON = {"Yes", "OK", "Close"};

    /** The dialogs answered, as printed. */
    private static final List<String> c_oDialogs = new java.util.concurrent.CopyOnWriteArrayList<String>();

    private static void answer(JDialog oDialog)
    {
        String strDialog = "dialog \"" + oDialog.getTitle() + "\" " + texts(oDialog);
        System.out.println(strDialog);
        c_oDialogs.add(strDialog);
        List<JButton> oButtons = new ArrayList<JButton>();
        for (JButton oButton : components(oDialog, JButton.class))
        {
            if (oButton.isShowing() && oButton.isEnabled() && null != oButton.getText())
            {
                oButtons.add(oButton);
            }
        }
        for (String strText : new String[] {TKRes.instance().getString("button_YES"), GO_ON[0], GO_ON[1], GO_ON[2]})
        {
            for (JButton oButton : oButtons)
            {
                if (strText.equalsIgnoreCase(oButton.getText().trim()))
                {
                    System.out.println("dialog pressed " + oButton.getText());
                    oButton.doClick();
                    return;
                }
            }
        }
        System.out.println("dialog left open");
    }

    /** Clicks on the row of the tree with the button, as a user does. */
    private static void click(final JTree oTree, final int iRow, final int iButton) throws Exception
    {
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                Rectangle oArea = oTree.getRowBounds(iRow);
                int iX = oArea.x + oArea.width / 2;
                int iY = oArea.y + oArea.height / 2;
                int iMask = (MouseEvent.BUTTON1 == iButton) ? InputEvent.BUTTON1_DOWN_MASK | InputEvent.BUTTON1_MASK
                    : InputEvent.BUTTON3_DOWN_MASK | InputEvent.BUTTON3_MASK;
                for (int iId : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                {
                    oTree.dispatchEvent(new MouseEvent(oTree, iId, System.currentTimeMillis(), iMask, iX, iY, 1,
                        MouseEvent.BUTTON3 == iButton, iButton));
                }
            }
        });
    }

    static String texts(Container oParent)
    {
        StringBuilder oText = new StringBuilder();
        for (Component oComponent : components(oParent, Component.class))
        {
            String strText = null;
            if (oComponent instanceof JLabel)
            {
                strText = ((JLabel) oComponent).getText();
            }
            else if (oComponent instanceof JTextComponent)
            {
                strText = ((JTextComponent) oComponent).getText();
            }
            else if (oComponent instanceof JTable)
            {
                JTable oTable = (JTable) oComponent;
                StringBuilder oRows = new StringBuilder();
                for (int i = 0; i < oTable.getRowCount(); i++)
                {
                    for (int j = 0; j < oTable.getColumnCount(); j++)
                    {
                        oRows.append(j == 0 ? "{" : "|").append(oTable.getValueAt(i, j));
                    }
                    oRows.append('}');
                }
                strText = oRows.toString();
            }
            if (null != strText && strText.trim().length() > 0)
            {
                oText.append('[').append(strText.trim()).append(']');
            }
        }
        return oText.toString();
    }

    static <T> List<T> components(Container oParent, Class<T> oType)
    {
        List<T> oFound = new ArrayList<T>();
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

    static Object field(Object oObject, String strName)
    {
        for (Class<?> c = oObject.getClass(); null != c; c = c.getSuperclass())
        {
            try
            {
                Field oField = c.getDeclaredField(strName);
                oField.setAccessible(true);
                return oField.get(oObject);
            }
            catch (NoSuchFieldException e)
            {
                continue;
            }
            catch (IllegalAccessException e)
            {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + strName + " in " + oObject.getClass().getName());
    }

    static <T> T waitFor(String strWhat, Callable<T> oCheck) throws Exception
    {
        long lEnd = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < lEnd)
        {
            T oResult = oCheck.call();
            if (null != oResult)
            {
                return oResult;
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("timed out waiting for " + strWhat);
    }
}
