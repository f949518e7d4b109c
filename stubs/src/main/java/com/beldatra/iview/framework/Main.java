// Stand-in for the host framework's start (outside code that no registry serves). Main.main
// opens the main window (menu bar, toolbar, desktop for the program's windows, status bar),
// hands out the framework's managers as modules ("mainwindowmanager", "mainmenumanager",
// "maintoolbarmanager", "mainstatusbarmanager", "communicateservice"), creates the modules of the
// module list, logs in through the security service and calls initialize() on each module.
//
// The module list is style/productstyle/conf/mainfrm/modulelist.properties, in the working
// directory or on the class path (see ResourceMng.findStyleFile): one module a line,
//   <module name>=<class name>
// in the order in which the modules start; '#' starts a comment line. A module class extends
// BaseModule and has a public constructor taking a ModuleManager. The module named
// "securityservice" is the security service and must implement SecurityService. The system
// property "iview.modulelist" names another module list, a file, that is read in its place.
package com.beldatra.iview.framework;

import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.communicate.CommManageService;
import com.beldatra.iview.framework.menumanagement.MenuManager;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.LoadModuleFailedException;
import com.beldatra.iview.framework.modulemanagement.ModuleManagementException;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.iview.framework.securitymanagement.SecurityService;
import com.beldatra.iview.framework.statusbarmanagement.StatusBarManager;
import com.beldatra.iview.framework.toolbarmanagement.ToolbarManager;
import com.beldatra.iview.framework.util.FrameworkCommandProcessor;
import com.beldatra.iview.framework.util.FrameworkUtilities;
import com.beldatra.iview.framework.windowmanagement.WindowManager;
import com.beldatra.iview.util.DebugTracer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class Main
{
    /** The module list, under style/productstyle/. */
    public static final String MODULE_LIST = "conf/mainfrm/modulelist.properties";

    /** The system property that names a module list file to read in place of MODULE_LIST. */
    public static final String MODULE_LIST_FILE = "iview.modulelist";

    public static final String SECURITY_SERVICE = "securityservice";

    private static volatile Main c_oInstance = null;

    private final String[] m_arrArgs;

    private final ModuleManager m_oModuleManager = new ModuleManager();

    private final List<BaseModule> m_oListedModules = new ArrayList<BaseModule>();

    private final ResourceBundle m_oRes = ResourceMng.getInstance().getResourceBundleFromPropertyFile(
        FrameworkUtilities.FRAMEWORK_BUNDLE);

    private WindowManager m_oWindowManager;

    private MenuManager m_oMenuManager;

    private ToolbarManager m_oToolbarManager;

    private StatusBarManager m_oStatusBarManager;

    private JDialog m_oProgressDialog;

    private SecurityService m_oSecurityService = null;

    private boolean m_bExiting = false;

    private Main(String[] arrArgs)
    {
        m_arrArgs = (null == arrArgs) ? new String[0] : arrArgs.clone();
    }

    public static void main(String[] args)
    {
        Main oMain = new Main(args);
        c_oInstance = oMain;
        oMain.start();
    }

    /**
     * @return the running framework; null before main
     */
    public static Main instance()
    {
        return c_oInstance;
    }

    public String[] getRuntimeArgs()
    {
        return m_arrArgs.clone();
    }

    public JFrame getMainFrame()
    {
        return (null == m_oWindowManager) ? null : m_oWindowManager.getJFrame();
    }

    public JDialog getProgressDialog()
    {
        return m_oProgressDialog;
    }

    /**
     * @return the security service; null when the module list names none
     */
    public SecurityService getSecurityService()
    {
        return m_oSecurityService;
    }

    public MenuManager getMenuManager()
    {
        return m_oMenuManager;
    }

    public ToolbarManager getToolbarManager()
    {
        return m_oToolbarManager;
    }

    public ModuleManager getModuleManager()
    {
        return m_oModuleManager;
    }

    private void start()
    {
        onEventThreadAndWait(new Runnable()
        {
            public void run()
            {
                showProgressDialog();
                m_oWindowManager = new WindowManager(m_oModuleManager);
                m_oMenuManager = new MenuManager(m_oModuleManager);
                m_oToolbarManager = new ToolbarManager(m_oModuleManager);
                m_oStatusBarManager = new StatusBarManager(m_oModuleManager);
                buildMainFrame();
            }
        });
        m_oModuleManager.addModule("mainwindowmanager", m_oWindowManager);
        m_oModuleManager.addModule("mainmenumanager", m_oMenuManager);
        m_oModuleManager.addModule("maintoolbarmanager", m_oToolbarManager);
        m_oModuleManager.addModule("mainstatusbarmanager", m_oStatusBarManager);
        m_oModuleManager.addModule("communicateservice", new CommManageService(m_oModuleManager));

        List<String[]> oList = readModuleList();
        if (null == oList)
        {
            fail(m_oRes.getString("MODULE_LIST_MISSING") + ": " + MODULE_LIST);
            return;
        }
        for (String[] arrEntry : oList)
        {
            try
            {
                m_oListedModules.add(m_oModuleManager.loadModule(arrEntry[0], arrEntry[1]));
            }
            catch (ModuleManagementException e)
            {
                DebugTracer.trace(e);
                fail(m_oRes.getString("MODULE_LOAD_FAILED") + ": " + arrEntry[1]);
                return;
            }
        }
        try
        {
            BaseModule oSecurity = m_oModuleManager.getModule(SECURITY_SERVICE);
            if (oSecurity instanceof SecurityService)
            {
                m_oSecurityService = (SecurityService) oSecurity;
            }
        }
        catch (ModuleManagementException e)
        {
            DebugTracer.traceWarning("Main: the module list names no " + SECURITY_SERVICE);
        }
        if (null != m_oSecurityService && !m_oSecurityService.login())
        {
            exit();
            return;
        }

        onEventThreadAndWait(new Runnable()
        {
            public void run()
            {
                JFrame oFrame = getMainFrame();
                oFrame.setVisible(true);
                oFrame.setExtendedState(oFrame.getExtendedState() | Frame.MAXIMIZED_BOTH);
            }
        });
        for (BaseModule oModule : m_oListedModules)
        {
            try
            {
                oModule.initialize();
            }
            catch (LoadModuleFailedException e)
            {
                DebugTracer.trace(e);
                showError(e.getTitle(), e.getMessage());
            }
            catch (RuntimeException e)
            {
                DebugTracer.trace(e);
            }
        }
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_oProgressDialog.dispose();
            }
        });
    }

    private void showProgressDialog()
    {
        m_oProgressDialog = new JDialog((Frame) null, m_oRes.getString("MAIN_FRAME_TITLE"), false);
        JProgressBar oBar = new JProgressBar();
        oBar.setIndeterminate(true);
        JPanel oContent = new JPanel(new BorderLayout(0, 8));
        oContent.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        oContent.add(new JLabel(m_oRes.getString("LOADING")), BorderLayout.NORTH);
        oContent.add(oBar, BorderLayout.CENTER);
        m_oProgressDialog.setContentPane(oContent);
        m_oProgressDialog.pack();
        m_oProgressDialog.setLocationRelativeTo(null);
        m_oProgressDialog.setVisible(true);
    }

    private void buildMainFrame()
    {
        JFrame oFrame = m_oWindowManager.getJFrame();
        oFrame.setJMenuBar(m_oMenuManager.getMenuBar());
        JPanel oContent = new JPanel(new BorderLayout());
        oContent.add(m_oToolbarManager.getToolbar(), BorderLayout.NORTH);
        oContent.add(m_oWindowManager.getDesktop(), BorderLayout.CENTER);
        oContent.add(m_oStatusBarManager.getStatusBar(), BorderLayout.SOUTH);
        oFrame.setContentPane(oContent);
        oFrame.setSize(new Dimension(1024, 768));
        oFrame.setLocationRelativeTo(null);
        oFrame.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent oEvent)
            {
                FrameworkCommandProcessor.getInstance().exitInstanceWithConfirm();
            }
        });
    }

    /**
     * @return the entries {name, class name} in file order; null when there is no module list
     */
    private static List<String[]> readModuleList()
    {
        URL oURL = ResourceMng.getInstance().findStyleFile(MODULE_LIST);
        String strFile = System.getProperty(MODULE_LIST_FILE);
        if (null == oURL && null == strFile)
        {
            return null;
        }
        List<String[]> oList = new ArrayList<String[]>();
        try (BufferedReader oReader = new BufferedReader(new InputStreamReader(
            (null == strFile) ? oURL.openStream() : new FileInputStream(strFile),
            StandardCharsets.UTF_8)))
        {
            String strLine;
            while (null != (strLine = oReader.readLine()))
            {
                strLine = strLine.trim();
                int iEquals = strLine.indexOf('=');
                if (strLine.isEmpty() || strLine.startsWith("#") || iEquals <= 0)
                {
                    continue;
                }
                oList.add(new String[] { strLine.substring(0, iEquals).trim(),
                    strLine.substring(iEquals + 1).trim() });
            }
        }
        catch (IOException e)
        {
            DebugTracer.trace(e);
            return null;
        }
        return oList;
    }

    /**
     * Closes the windows in the desktop, stops the modules, last started first, and ends the
     * program.
     */
    public void exit()
    {
        exit(0);
    }

    private void exit(int iStatus)
    {
        synchronized (this)
        {
            if (m_bExiting)
            {
                return;
            }
            m_bExiting = true;
        }
        if (null != m_oWindowManager)
        {
            m_oWindowManager.closeAllWindows();
        }
        List<BaseModule> oModules = new ArrayList<BaseModule>(m_oListedModules);
        Collections.reverse(oModules);
        for (BaseModule oModule : oModules)
        {
            try
            {
                oModule.stop();
            }
            catch (RuntimeException e)
            {
                DebugTracer.trace(e);
            }
        }
        DebugTracer.cleanup();
        System.exit(iStatus);
    }

    private void fail(String strMessage)
    {
        showError(m_oRes.getString("MAIN_FRAME_TITLE"), strMessage);
        exit(1);
    }

    private void showError(final String strTitle, final String strMessage)
    {
        onEventThreadAndWait(new Runnable()
        {
            public void run()
            {
                JOptionPane.showMessageDialog(getMainFrame(), strMessage, strTitle,
                    JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    private static void onEventThreadAndWait(Runnable oTask)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            oTask.run();
            return;
        }
        try
        {
            SwingUtilities.invokeAndWait(oTask);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        catch (InvocationTargetException e)
        {
            DebugTracer.trace(e.getCause());
        }
    }
}
