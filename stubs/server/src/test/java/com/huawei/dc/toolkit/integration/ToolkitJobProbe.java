package com.huawei.dc.toolkit.integration;

import com.huawei.dc.common.components.u2kcbb.U2kPasswordFiled;
import com.huawei.dc.common.controller.CommManagerImpl;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.configuration.system.FTSInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.standalone.controller.StandAloneSyncCtrller;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.dc.toolkit.client.te.toolkit.license.TKLicenseLoadInterFrame;
import com.huawei.dc.toolkit.client.te.toolkit.logbackup.TKSLUDataStruct;
import com.huawei.dc.toolkit.client.te.toolkit.logbackup.TKSLUInterFrame;
import com.huawei.dc.toolkit.client.te.toolkit.logbackup.TKSLUTablePane;
import com.huawei.dc.toolkit.client.te.toolkit.nbpld.TKNBPLoadDataStruct;
import com.huawei.dc.toolkit.client.te.toolkit.nbpld.TKNBPLoadInterFrame;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKDeviceFactory;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKDeviceInterface;
import com.huawei.dc.toolkit.client.te.toolkit.nemgr.TKNodeStruct;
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
import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.JTextComponent;

import serverstandin.DcClientProbe;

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

    /** The function of board loads, which the board software window asks of an NE with boards. */
    private static final int BOARD_LOAD = 12;

    /**
     * The folder of the server's disk that the file chooser starts in (the file transfer root of the
     * system settings), with a board software file, an NE patch package and a folder for logs.
     */
    private static final File FILES = new File(System.getProperty("java.io.tmpdir"), "fts");

    private static final String SOFTWARE = "board.bin";

    private static final String PATCH = "ne.pkg";

    private static final String LOGS = "logs";

    private static final String SCRIPT = "script.txt";

    private static JFrame c_oMainFrame;

    private static DataCenterModuleManager c_oModuleManager;

    /** The board software window's table panel, once softwareLoad() has loaded its rows. */
    private static TKSWPLoadTablePanel c_oSoftware;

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
            serverFiles();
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
            else if ("tl1-open".equals(strJob))
            {
                tl1Open();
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
            else if ("swactivate".equals(strJob))
            {
                softwareLoad();
                softwareActivate();
            }
            else if ("support".equals(strJob))
            {
                supportOfAnExpandedNe();
            }
            else if ("log-dcc".equals(strJob))
            {
                boardLogsOverDcc();
            }
            else if ("patch".equals(strJob))
            {
                patchLoad();
            }
            else if ("log".equals(strJob))
            {
                boardLogs();
            }
            else if ("boards".equals(strJob))
            {
                boards();
            }
            else if ("board-twice".equals(strJob))
            {
                boardOkPressedTwice();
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
        // Logged in, each NE takes what the server says of it, its name too.
        for (TKTreeNodeProp oNe : nes(oTree))
        {
            String strName = oNe.nedata.neName;
            readyNe(oTree, strName);
            System.out.println("logged-in NE " + oNe.nedata.neName);
        }
    }

    /**
     * In the TL1 window: the NE logged in and taken for its TL1 page (">>"), whose command area
     * fills the window beside the tree; two commands and an empty line typed into it, each sent with
     * Enter; what the NE's message window shows. With bServerLost, the server stops before the one
     * command is sent: the probe says so and waits for a line on its input.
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
        else
        {
            waitFor("the command area beside the tree", new Callable<Boolean>()
            {
                public Boolean call()
                {
                    int iWindow = c_oMainFrame.getContentPane().getWidth();
                    return (oCommand.isShowing() && 2 * oCommand.getWidth() > iWindow) ? Boolean.TRUE : null;
                }
            });
        }
        final String[] arrCommands = bServerLost ? new String[] {"RTRV-HDR:::1;"}
            : new String[] {"RTRV-HDR:::1;", "", "RTRV-NE:::2;"};
        for (String strCommand : arrCommands)
        {
            enter(oCommand, strCommand);
        }
        String strShown = waitFor("the message window", new Callable<String>()
        {
            public String call()
            {
                String strText = oMessages.getText().trim();
                boolean bLast = bServerLost || strText.endsWith(arrCommands[arrCommands.length - 1]);
                return (strText.isEmpty() || !bLast) ? null : strText;
            }
        });
        System.out.println("TL1 messages: " + (bServerLost ? strShown : strShown.replace('\n', '|')));
        if (bServerLost)
        {
            System.out.println("TL1 send failure: " + TKTL1Res.instance().getString("FailSendTL1"));
            System.out.println("TL1 send failure reason: " + TKResourceManager.getString("stringres.ini", "TKComm_Fail"));
        }
    }

    /**
     * In the TL1 window: the NE's page (">>"), and Open of its command area, which opens a TL1
     * script file chosen through the file chooser; what the command area then holds.
     */
    private static void tl1Open() throws Exception
    {
        Container oWindow = openWindow(new ToolkitTL1InterFrame(c_oModuleManager));
        TKTreePanel oTree = treePanel(oWindow);
        final TKTreeNodeProp oNe = readyNe(oTree, NES[0]);
        takeNe(oTree, oNe);
        final TKTL1FuncPane oPages = (TKTL1FuncPane) field(oWindow, "oTL1FuncPane");
        TKTL1TabPage oPage = waitFor("the TL1 page of " + oNe.nedata.neName, new Callable<TKTL1TabPage>()
        {
            public TKTL1TabPage call()
            {
                return oPages.getTL1Page(String.valueOf(oNe.nedata.neID));
            }
        });
        final JTextComponent oCommand = (JTextComponent) field(oPage, "cmdTextPane");
        Files.write(new File(FILES, SCRIPT).toPath(), "RTRV-HDR:::1;\nRTRV-NE:::2;\n".getBytes());
        // The chooser of local files opens elsewhere: the file's path typed as its name, then Open.
        c_oHandlers.put(TKRes.instance().getString("FileChooser"), new Consumer<JDialog>()
        {
            public void accept(JDialog oDialog)
            {
                ((JTextComponent) named(oDialog, "_TextField_FileName")).setText(new File(FILES, SCRIPT).getPath());
                for (AbstractButton oButton : components(oDialog, AbstractButton.class))
                {
                    if (TKRes.instance().getString("OpenButtonText").equals(oButton.getText()))
                    {
                        oButton.doClick();
                        return;
                    }
                }
            }
        });
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                ((AbstractButton) field(oCommand, "openMenuItem")).doClick();
            }
        });
        String strScript = waitFor("the script in the command area", new Callable<String>()
        {
            public String call()
            {
                String strText = oCommand.getText().trim();
                return strText.isEmpty() ? null : strText;
            }
        });
        System.out.println("TL1 script: " + strScript.replace('\n', '|'));
    }

    /**
     * In the board software window: two boards added to the NE through its pop-up menu, so that
     * the tree shows them; then the NE's board query, which keeps in the tree the boards that the
     * server lists.
     */
    private static void boards() throws Exception
    {
        TKSWPLoadInterFrame oWindow = (TKSWPLoadInterFrame) openWindow(new ToolkitSMSWPLoadInterFrame(c_oModuleManager));
        TKTreePanel oTree = oWindow.objectTreePanel;
        TKTreeNodeProp oNe = readyNe(oTree, NES[0]);
        addBoards(oTree, oNe);
        System.out.println("boards added " + boardsOf(oTree, oNe));
        popupItem(oTree, oNe, "queryBDItem");
        System.out.println("boards queried " + boardsOf(oTree, oNe));
    }

    /**
     * In the board software window: the NE's Add Board dialog, its slot typed and OK pressed twice
     * at once, as a double click does; the boards that the server then reports added.
     */
    private static void boardOkPressedTwice() throws Exception
    {
        TKSWPLoadInterFrame oWindow = (TKSWPLoadInterFrame) openWindow(new ToolkitSMSWPLoadInterFrame(c_oModuleManager));
        final TKTreePanel oTree = oWindow.objectTreePanel;
        final TKTreeNodeProp oNe = readyNe(oTree, NES[0]);
        final List<Integer> oReported = new java.util.concurrent.CopyOnWriteArrayList<Integer>();
        TKDeviceFactory.instance().addNotifier(new TKDeviceInterface()
        {
            public void updateChildrenNodes(int iFatherId, ArrayList oChildren)
            {
                for (Object oChild : oChildren)
                {
                    if (2 == ((TKNodeStruct) oChild).nodeType)
                    {
                        oReported.add(((TKNodeStruct) oChild).nodeID);
                    }
                }
            }

            public void updateNodeInfo(TKNodeStruct oNode)
            {
            }

            public void removeNodes(ArrayList oNodes)
            {
            }

            public void updateNeInfo(TKNeStruct oNeInfo)
            {
            }

            public void updateNeLoginState(int iNeId, boolean bLogin)
            {
            }
        });
        c_oHandlers.put("TKAddBoardDlg", new Consumer<JDialog>()
        {
            public void accept(JDialog oDialog)
            {
                components(oDialog, JTextField.class).get(0).setText("1");
                AbstractButton oOk = (AbstractButton) field(oDialog, "okBtn");
                oOk.doClick();
                oOk.doClick();
            }
        });
        popupItem(oTree, oNe, "addBDItem");
        waitFor("board 1 in the tree", new Callable<Boolean>()
        {
            public Boolean call()
            {
                return boardsOf(oTree, oNe).contains(1) ? Boolean.TRUE : null;
            }
        });
        // A second add, sent with the first, is reported as soon.
        Thread.sleep(3000);
        System.out.println("boards reported added " + oReported);
    }

    /**
     * In the board software window: two boards added to the NE and taken in (">>", the NE
     * expanded) once the tree, refreshed, knows that the NE declared supported takes board loads; one software file chosen
     * for both rows through the file chooser; the rows loaded (Load), and as the reports of the
     * load leave them.
     */
    private static void softwareLoad() throws Exception
    {
        ToolkitSMSWPLoadInterFrame oIntegration = new ToolkitSMSWPLoadInterFrame(c_oModuleManager);
        TKSWPLoadInterFrame oWindow = (TKSWPLoadInterFrame) openWindow(oIntegration);
        final TKTreePanel oTree = oWindow.objectTreePanel;
        TKTreeNodeProp oNe = readyNe(oTree, NES[0]);
        addBoards(oTree, oNe);
        refresh(oTree, BOARD_LOAD);
        expand(oTree, oNe);
        takeNe(oTree, oNe);
        TKSWPLoadTablePanel oPanel = oWindow.loadTablePanel;
        JTable oTable = (JTable) field(oPanel, "loadTable");
        List<Object> oRows = rows(oTable, 2);
        chooseFile(oTable, (AbstractButton) field(oPanel, "miSelectFile"), SOFTWARE);
        start(oTable, (AbstractButton) field(oPanel, "btnLoad"), oRows);
        System.out.println("window " + texts(oIntegration));
        c_oSoftware = oPanel;
    }

    /**
     * In the board software window, after the load: both rows activated (Activate, and Yes to its
     * warning), and as the reports of the activation leave them.
     */
    private static void softwareActivate() throws Exception
    {
        JTable oTable = (JTable) field(c_oSoftware, "loadTable");
        final List<Object> oRows = rows(oTable, 2);
        start(oTable, (AbstractButton) field(c_oSoftware, "btnActive"), new ArrayList<Object>());
        for (final Object oRow : oRows)
        {
            waitFor("the activation", new Callable<Boolean>()
            {
                public Boolean call()
                {
                    return (5 != ((Integer) field(oRow, "status")).intValue()) ? Boolean.TRUE : null;
                }
            });
            waitForEnd(oRow);
        }
    }

    /**
     * In the board software window: the NE logged in, two boards added and the NE expanded; Set
     * Support on the expanded NE, which then counts as supported and is taken in (">>") with its
     * boards.
     */
    private static void supportOfAnExpandedNe() throws Exception
    {
        TKSWPLoadInterFrame oWindow = (TKSWPLoadInterFrame) openWindow(new ToolkitSMSWPLoadInterFrame(c_oModuleManager));
        final TKTreePanel oTree = oWindow.objectTreePanel;
        final TKTreeNodeProp oNe = loginNe(oTree, NES[0]);
        addBoards(oTree, oNe);
        expand(oTree, oNe);
        waitFor("the expanded NE drawn", new Callable<Boolean>()
        {
            public Boolean call()
            {
                return oNe.isSupport ? null : Boolean.TRUE;
            }
        });
        System.out.println("expanded NE supported " + oNe.isSupport);
        popupItem(oTree, oNe, "setSupportItem");
        waitFor("the support of the expanded NE", new Callable<Boolean>()
        {
            public Boolean call()
            {
                return (oNe.isSupport && 1 == oNe.nedata.supportState(BOARD_LOAD)) ? Boolean.TRUE : null;
            }
        });
        takeNe(oTree, oNe);
        System.out.println("rows taken in " + rows((JTable) field(oWindow.loadTablePanel, "loadTable"), 2).size());
        System.out.println("NE logged in " + oNe.nedata.isLogin);
    }

    /**
     * In the board log window: both NEs taken in (">>") and their protocol set to IP over DCC; the
     * File URL button of the first row opens the file chooser of the FTP server, which connects
     * to the server typed in and lists its folders; one folder chosen for both rows, their logs
     * fetched (Start).
     */
    private static void boardLogsOverDcc() throws Exception
    {
        TKSLUInterFrame oWindow = (TKSLUInterFrame) openWindow(new ToolkitSLUInterFrame(c_oModuleManager));
        TKTreePanel oTree = oWindow.objectTreePanel;
        takeNe(oTree, readyNe(oTree, NES[0]), readyNe(oTree, NES[1]));
        final JTable oTable = (JTable) field(oWindow.loadTablePanel, "loadTable");
        List<Object> oRows = rows(oTable, 2);
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                for (int i = 0; i < oTable.getRowCount(); i++)
                {
                    oTable.editCellAt(i, 5);
                    JComboBox<?> oProtocols = (JComboBox<?>) oTable.getEditorComponent();
                    // Chosen, the protocol ends the edit.
                    oProtocols.setSelectedIndex(oProtocols.getItemCount() - 1);
                    System.out.println("row protocol " + oProtocols.getSelectedItem());
                }
                oTable.setRowSelectionInterval(0, oTable.getRowCount() - 1);
                oTable.editCellAt(0, 6);
            }
        });
        c_oHandlers.put(TKRes.instance().getString("FileChooser"), new Consumer<JDialog>()
        {
            public void accept(final JDialog oDialog)
            {
                final JList<?> oList = components(oDialog, JList.class).get(0);
                final Object oBefore = oList.getModel().getElementAt(0);
                ((JTextComponent) named(oDialog, "_TextField_Host")).setText("127.0.0.1");
                ((JTextComponent) named(oDialog, "_TextField_User")).setText("ftpuser");
                ((U2kPasswordFiled) named(oDialog, "_TextField_Password")).setPassword("Ftp12345!".toCharArray());
                ((AbstractButton) named(oDialog, "_Button_Connect")).doClick();
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            // What the connection lists takes the place of what the chooser opened
                            // with, and stays.
                            final Object[] arrLast = {oBefore};
                            waitFor("the folders of the FTP server", new Callable<Boolean>()
                            {
                                public Boolean call()
                                {
                                    Object oFirst = (0 < oList.getModel().getSize()) ? oList.getModel().getElementAt(0) : null;
                                    boolean bListed = null != oFirst && oBefore != oFirst && arrLast[0] == oFirst;
                                    arrLast[0] = oFirst;
                                    return bListed ? Boolean.TRUE : null;
                                }
                            });
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace(System.out);
                            return;
                        }
                        chooseIn(oDialog, LOGS);
                    }
                }).start();
            }
        });
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                components((Container) oTable.getEditorComponent(), JButton.class).get(0).doClick();
            }
        });
        start(oTable, (AbstractButton) field(oWindow.loadTablePanel, "mButtonStart"), oRows);
        for (Object oRow : oRows)
        {
            System.out.println("row file " + ((TKSLUDataStruct) oRow).loadFile.getCurrentFile().getPath());
        }
    }

    /**
     * In the patch window: the NE taken in (">>") once the tree, refreshed, knows that the NE
     * declared supported takes NE patches; its patch package chosen through the file chooser, its
     * row loaded (Start), and as the reports of the load leave it.
     */
    private static void patchLoad() throws Exception
    {
        ToolkitPatchLoadInterFrame oIntegration = new ToolkitPatchLoadInterFrame(c_oModuleManager);
        TKNBPLoadInterFrame oWindow = (TKNBPLoadInterFrame) openWindow(oIntegration);
        TKTreePanel oTree = oWindow.objectTreePanel;
        TKTreeNodeProp oNe = readyNe(oTree, NES[0]);
        refresh(oTree, SPH);
        takeNe(oTree, oNe);
        JTable oTable = (JTable) field(oWindow.loadTablePanel, "loadTable");
        List<Object> oRows = rows(oTable, 1);
        chooseFile(oTable, (AbstractButton) field(oWindow.loadTablePanel, "miSelectFile"), PATCH);
        start(oTable, (AbstractButton) field(oWindow.loadTablePanel, "btnStart"), oRows);
        System.out.println("window " + texts(oIntegration));
    }

    /**
     * In the board log window: both NEs taken in (">>"), one folder chosen for both rows through
     * the file chooser, their logs fetched (Start); the rows as the reports of the transfer leave
     * them.
     */
    private static void boardLogs() throws Exception
    {
        ToolkitSLUInterFrame oIntegration = new ToolkitSLUInterFrame(c_oModuleManager);
        TKSLUInterFrame oWindow = (TKSLUInterFrame) openWindow(oIntegration);
        TKTreePanel oTree = oWindow.objectTreePanel;
        takeNe(oTree, readyNe(oTree, NES[0]), readyNe(oTree, NES[1]));
        JTable oTable = (JTable) field(oWindow.loadTablePanel, "loadTable");
        List<Object> oRows = rows(oTable, 2);
        chooseFile(oTable, (AbstractButton) field(oWindow.loadTablePanel, "setFileItem"), LOGS);
        start(oTable, (AbstractButton) field(oWindow.loadTablePanel, "mButtonStart"), oRows);
        for (Object oRow : oRows)
        {
            String strFile = ((TKSLUDataStruct) oRow).loadFile.getCurrentFile().getPath();
            System.out.println("row file " + strFile.substring(strFile.indexOf(FILES.getName())));
        }
    }

    /**
     * Puts the files that the jobs choose on the server's disk, and the folder that holds them as
     * the file transfer root, as the system settings' file transfer tab does at the first start.
     */
    private static void serverFiles() throws Exception
    {
        Files.createDirectories(new File(FILES, LOGS).toPath());
        Files.write(new File(FILES, SOFTWARE).toPath(), "software".getBytes());
        Files.write(new File(FILES, PATCH).toPath(), "patch".getBytes());
        SystemManager oSettings = new SystemManager();
        FTSInfo oTransfer = oSettings.getFTSInfo();
        oTransfer.setRootDirectory(FILES.getPath());
        // Read back, the settings give the toolkit its root too.
        if (0 != oSettings.setFTSInfo(oTransfer) || !FILES.getPath().equals(oSettings.getSystemRootDirectory()))
        {
            throw new IllegalStateException("the file transfer root was not set");
        }
    }

    /** Adds boards 1 and 2 to the NE through the Add Board dialog, and waits for them in the tree. */
    private static void addBoards(final TKTreePanel oTree, final TKTreeNodeProp oNe) throws Exception
    {
        for (final int iSlot : new int[] {1, 2})
        {
            c_oHandlers.put("TKAddBoardDlg", new Consumer<JDialog>()
            {
                public void accept(JDialog oDialog)
                {
                    components(oDialog, JTextField.class).get(0).setText(String.valueOf(iSlot));
                    ((AbstractButton) field(oDialog, "okBtn")).doClick();
                }
            });
            popupItem(oTree, oNe, "addBDItem");
            waitFor("board " + iSlot + " in the tree", new Callable<Boolean>()
            {
                public Boolean call()
                {
                    return boardsOf(oTree, oNe).contains(iSlot) ? Boolean.TRUE : null;
                }
            });
        }
    }

    /** The slots of the boards that the tree shows under the NE. */
    private static List<Integer> boardsOf(TKTreePanel oTree, TKTreeNodeProp oNe)
    {
        List<Integer> oSlots = new ArrayList<Integer>();
        TKObjectTreeNode oNode = oTree.treeMgr.getNodeByID(oNe.nodeID);
        for (int i = 0; null != oNode && i < oNode.getChildCount(); i++)
        {
            oSlots.add(((TKTreeNodeProp) ((TKObjectTreeNode) oNode.getChildAt(i)).getUserObject()).board.slotID);
        }
        return oSlots;
    }

    /** Refreshes the tree and waits until it knows that the NEs logged in support the function. */
    private static void refresh(final TKTreePanel oTree, final int iFunction) throws Exception
    {
        final AbstractButton oRefresh = oTree.refreshBtn;
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                oRefresh.doClick();
            }
        });
        waitFor("the support of function " + iFunction, new Callable<Boolean>()
        {
            public Boolean call()
            {
                for (TKTreeNodeProp oNe : nes(oTree))
                {
                    if (oNe.nedata.isLogin && 1 == oNe.nedata.supportState(iFunction))
                    {
                        return Boolean.TRUE;
                    }
                }
                return null;
            }
        });
    }

    /** The rows of the table, once it shows that many. */
    private static List<Object> rows(final JTable oTable, final int iCount) throws Exception
    {
        return waitFor(iCount + " rows", new Callable<List<Object>>()
        {
            public List<Object> call() throws Exception
            {
                final List<Object> oRows = new ArrayList<Object>();
                SwingUtilities.invokeAndWait(new Runnable()
                {
                    public void run()
                    {
                        for (int i = 0; iCount == oTable.getRowCount() && i < iCount; i++)
                        {
                            oRows.add(oTable.getModel().getValueAt(i, 0));
                        }
                    }
                });
                return oRows.isEmpty() ? null : oRows;
            }
        });
    }

    /**
     * Selects all rows of the table and chooses the file or folder of the name for them through
     * the menu item: in the board file dialog that it may open, Select Software, then OK once the file
     * stands in its table; in the file chooser, the name in its list, then Open.
     */
    private static void chooseFile(final JTable oTable, final AbstractButton oItem, final String strName)
        throws Exception
    {
        c_oHandlers.put("TKSWPBoardFilesDialog", new Consumer<JDialog>()
        {
            public void accept(final JDialog oDialog)
            {
                final JTable oFiles = (JTable) field(oDialog, "fileTable");
                oFiles.getModel().addTableModelListener(new TableModelListener()
                {
                    public void tableChanged(TableModelEvent e)
                    {
                        if (!SwingUtilities.isEventDispatchThread())
                        {
                            System.out.println("board files changed off the event thread");
                        }
                    }
                });
                button(oDialog, "_Button_Add").doClick();
                // The file comes in once its version is known: OK when the table shows it.
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            rows(oFiles, 1);
                            SwingUtilities.invokeAndWait(new Runnable()
                            {
                                public void run()
                                {
                                    button(oDialog, "_Button_OK").doClick();
                                }
                            });
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace(System.out);
                        }
                    }
                }).start();
            }
        });
        c_oHandlers.put(TKRes.instance().getString("FileChooser"), new Consumer<JDialog>()
        {
            public void accept(final JDialog oDialog)
            {
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        chooseIn(oDialog, strName);
                    }
                }).start();
            }
        });
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                oTable.setRowSelectionInterval(0, oTable.getRowCount() - 1);
                oItem.doClick();
            }
        });
    }

    /**
     * In the file chooser: the file or folder of the name, once its list offers it, then Open.
     */
    private static void chooseIn(final JDialog oDialog, final String strName)
    {
        final List<String> oNames = new ArrayList<String>();
        try
        {
            waitFor(strName + " in the file chooser", new Callable<Boolean>()
            {
                public Boolean call() throws Exception
                {
                    final boolean[] arrChosen = new boolean[1];
                    SwingUtilities.invokeAndWait(new Runnable()
                    {
                        public void run()
                        {
                            oNames.clear();
                            for (JList<?> oList : components(oDialog, JList.class))
                            {
                                for (int i = 0; i < oList.getModel().getSize() && !arrChosen[0]; i++)
                                {
                                    oNames.add(TKFileUtilities.getFileName((TKFile) oList.getModel().getElementAt(i)));
                                    if (strName.equals(oNames.get(oNames.size() - 1)))
                                    {
                                        oList.setSelectedIndex(i);
                                        arrChosen[0] = true;
                                    }
                                }
                            }
                            for (AbstractButton oButton : components(oDialog, AbstractButton.class))
                            {
                                if (arrChosen[0] && TKRes.instance().getString("OpenButtonText").equals(oButton.getText()))
                                {
                                    oButton.doClick();
                                    return;
                                }
                            }
                        }
                    });
                    return arrChosen[0] ? Boolean.TRUE : null;
                }
            });
        }
        catch (Exception e)
        {
            System.out.println("the file chooser offers no " + strName + ": " + oNames);
        }
    }

    /** Starts the rows (all selected) with the button, and waits for the end of each. */
    private static void start(final JTable oTable, final AbstractButton oStart, List<Object> oRows)
        throws Exception
    {
        for (Object oRow : oRows)
        {
            System.out.println("row before load: state " + field(oRow, "status"));
        }
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                oTable.setRowSelectionInterval(0, oTable.getRowCount() - 1);
                oStart.doClick();
            }
        });
        for (Object oRow : oRows)
        {
            waitForEnd(oRow);
        }
    }

    /** Types the command at the end of the command area and presses Enter, as a user does. */
    private static void enter(final JTextComponent oCommand, final String strCommand) throws Exception
    {
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                try
                {
                    oCommand.getDocument().insertString(oCommand.getDocument().getLength(), strCommand, null);
                }
                catch (javax.swing.text.BadLocationException e)
                {
                    throw new IllegalStateException(e);
                }
                oCommand.setCaretPosition(oCommand.getDocument().getLength());
                oCommand.getActionMap().get("Enter").actionPerformed(
                    new ActionEvent(oCommand, ActionEvent.ACTION_PERFORMED, "Enter"));
            }
        });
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
        final TKTreeNodeProp oNe = loginNe(oTree, strName);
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

    /**
     * Logs the NE in through the tree's pop-up menu, and waits for the support state that the
     * server reports of it.
     *
     * @return the NE's node
     */
    private static TKTreeNodeProp loginNe(final TKTreePanel oTree, String strName) throws Exception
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
        return oNe;
    }

    /** Expands the NE in the tree, so that it stands for its boards. */
    private static void expand(TKTreePanel oTree, TKTreeNodeProp oNe) throws Exception
    {
        final JTree oJTree = oTree.treeMgr.getJTree();
        final int iRow = row(oJTree, oNe);
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                oJTree.expandRow(iRow);
            }
        });
    }

    /** Selects the NEs (each with its boards) in the tree and takes them into the window (">>"). */
    private static void takeNe(TKTreePanel oTree, TKTreeNodeProp... arrNes) throws Exception
    {
        JTree oJTree = oTree.treeMgr.getJTree();
        for (TKTreeNodeProp oNe : arrNes)
        {
            click(oJTree, row(oJTree, oNe), MouseEvent.BUTTON1);
        }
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

    /**
     * The row of the node, once the tree shows it, read after the tree's refresh and a report's
     * child loading have run, so that the click or the expanding that it is for finds the tree
     * still.
     */
    private static int row(final JTree oTree, final TKTreeNodeProp oNode) throws Exception
    {
        waitForTreeUpdates();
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

    /**
     * Waits until the threads that TKTreePanel and TKDeviceFactory have started, among them the
     * tree's refresh and a report's child loading, which change the tree's nodes off the event
     * thread, have run to their end, and then until the event thread has run what they queued.
     */
    private static void waitForTreeUpdates() throws Exception
    {
        waitFor("the tree's refresh and child loading", new Callable<Boolean>()
        {
            public Boolean call()
            {
                for (Thread oThread : Thread.getAllStackTraces().keySet())
                {
                    Class<?> oStarter = oThread.getClass().getEnclosingClass();
                    if (TKTreePanel.class == oStarter || TKDeviceFactory.class == oStarter)
                    {
                        return null;
                    }
                }
                return Boolean.TRUE;
            }
        });
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
            }
        });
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

    private static Component named(Container oParent, String strName)
    {
        for (Component oComponent : components(oParent, Component.class))
        {
            if (strName.equals(oComponent.getName()))
            {
                return oComponent;
            }
        }
        throw new IllegalStateException("no " + strName);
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

    /** What the user does in a dialog, by its class or its title, in place of pressing Yes, OK or Close. */
    private static final Map<String, Consumer<JDialog>> c_oHandlers = new ConcurrentHashMap<String, Consumer<JDialog>>();

    /** The dialogs answered, as printed. */
    private static final List<String> c_oDialogs = new java.util.concurrent.CopyOnWriteArrayList<String>();

    private static void answer(final JDialog oDialog)
    {
        // Some dialogs are shown by the program's own threads.
        try
        {
            DcClientProbe.waitForDialogWaits();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
        String strDialog = "dialog \"" + oDialog.getTitle() + "\" " + texts(oDialog);
        System.out.println(strDialog);
        c_oDialogs.add(strDialog);
        final Consumer<JDialog> oHandler = c_oHandlers.containsKey(oDialog.getClass().getSimpleName())
            ? c_oHandlers.get(oDialog.getClass().getSimpleName()) : c_oHandlers.get(String.valueOf(oDialog.getTitle()));
        if (null != oHandler)
        {
            // Later, so that a dialog that the user's action opens is answered in its turn.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    oHandler.accept(oDialog);
                }
            });
            return;
        }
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
