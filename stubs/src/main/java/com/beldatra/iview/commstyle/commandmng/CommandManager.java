// Stand-in for the host framework's command manager (outside code that no registry serves).
// Binds menu items and toolbar buttons to commands: the action command of the item names the
// command. When the item is used, the command runs as
//   1. the security service's method that the command file maps it to (loadSecurityCommands),
//   2. else the public method without parameters of that name on the processor bound with it
//      (of the name in the item's client property METHOD, when the item file gives one),
//   3. else the framework's own command of that name (FrameworkCommandProcessor).
// A command file, style/productstyle/<name>.xml, reads
//   <commands>
//     <group name="system">
//       <command id="about" method="showAboutDialog"/>
//     </group>
//   </commands>
package com.beldatra.iview.commstyle.commandmng;

import com.beldatra.iview.commstyle.commini.Menu;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.util.FrameworkCommandProcessor;
import com.beldatra.iview.util.DebugTracer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CommandManager
{
    /** client property of an item: the processor's method, when it is not named as the command */
    public static final String METHOD = "commandmanager.method";

    private static CommandManager c_oInstance = null;

    /** command id -> method of the security service */
    private final Map<String, String> m_oSecurityCommands = new HashMap<String, String>();

    public static synchronized CommandManager getInstance()
    {
        if (null == c_oInstance)
        {
            c_oInstance = new CommandManager();
        }
        return c_oInstance;
    }

    /**
     * Reads the commands of one group of a command file; they run on the security service.
     *
     * @param strFile the file's path under style/productstyle/ without ".xml"
     */
    public synchronized void loadSecurityCommands(String strFile, String strGroup)
    {
        URL oURL = ResourceMng.getInstance().findStyleFile(strFile + ".xml");
        if (null == oURL)
        {
            DebugTracer.traceWarning("CommandManager: no command file " + strFile);
            return;
        }
        try (InputStream oIn = oURL.openStream())
        {
            Element oRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(oIn)
                .getDocumentElement();
            NodeList oGroups = oRoot.getElementsByTagName("group");
            for (int i = 0; i < oGroups.getLength(); i++)
            {
                Element oGroup = (Element) oGroups.item(i);
                if (!strGroup.equals(oGroup.getAttribute("name")))
                {
                    continue;
                }
                NodeList oCommands = oGroup.getElementsByTagName("command");
                for (int j = 0; j < oCommands.getLength(); j++)
                {
                    Element oCommand = (Element) oCommands.item(j);
                    m_oSecurityCommands.put(oCommand.getAttribute("id"),
                        oCommand.getAttribute("method"));
                }
            }
        }
        catch (Exception e)
        {
            DebugTracer.trace("CommandManager: can't read " + oURL);
            DebugTracer.trace(e);
        }
    }

    /**
     * Binds every item of the menu and of its sub-menus to the processor.
     */
    public void addJMenu(Menu oMenu, ICommandProcessor oProcessor)
    {
        bindMenu(oMenu, oProcessor);
    }

    private void bindMenu(JMenu oMenu, ICommandProcessor oProcessor)
    {
        if (null == oMenu)
        {
            return;
        }
        for (Component oComponent : oMenu.getMenuComponents())
        {
            if (oComponent instanceof JMenu)
            {
                bindMenu((JMenu) oComponent, oProcessor);
            }
            else if (oComponent instanceof JMenuItem)
            {
                add((JMenuItem) oComponent, oProcessor);
            }
        }
    }

    /**
     * Binds every button of the toolbar to the processor.
     */
    public void addJToolBar(JToolBar oToolBar, ICommandProcessor oProcessor)
    {
        if (null == oToolBar)
        {
            return;
        }
        for (Component oComponent : oToolBar.getComponents())
        {
            if (oComponent instanceof AbstractButton)
            {
                add((AbstractButton) oComponent, oProcessor);
            }
        }
    }

    /**
     * Binds the item or button to the processor, in place of an earlier binding.
     *
     * @param oProcessor null for the security service and the framework's commands only
     */
    public void add(AbstractButton oButton, ICommandProcessor oProcessor)
    {
        if (null == oButton)
        {
            return;
        }
        for (ActionListener oListener : oButton.getActionListeners())
        {
            if (oListener instanceof Binding)
            {
                oButton.removeActionListener(oListener);
            }
        }
        oButton.addActionListener(new Binding(oProcessor));
    }

    /**
     * Runs the command as the class comment tells.
     */
    public void execute(String strCommand, ICommandProcessor oProcessor)
    {
        if (null == strCommand || strCommand.isEmpty())
        {
            return;
        }
        String strSecurityMethod;
        synchronized (this)
        {
            strSecurityMethod = m_oSecurityCommands.get(strCommand);
        }
        if (null != strSecurityMethod && null != Main.instance()
            && run(Main.instance().getSecurityService(), strSecurityMethod))
        {
            return;
        }
        if (run(oProcessor, strCommand) || run(FrameworkCommandProcessor.getInstance(), strCommand))
        {
            return;
        }
        DebugTracer.traceWarning("CommandManager: nothing runs the command " + strCommand);
    }

    /**
     * @return false when the target has no such command method
     */
    private static boolean run(Object oTarget, String strMethod)
    {
        if (null == oTarget)
        {
            return false;
        }
        Method oMethod;
        try
        {
            oMethod = oTarget.getClass().getMethod(strMethod);
        }
        catch (NoSuchMethodException e)
        {
            return false;
        }
        if (Object.class == oMethod.getDeclaringClass())
        {
            return false;
        }
        try
        {
            oMethod.invoke(oTarget);
        }
        catch (InvocationTargetException e)
        {
            DebugTracer.trace(e.getCause());
        }
        catch (IllegalAccessException e)
        {
            DebugTracer.trace(e);
        }
        return true;
    }

    /**
     * The listener through which an item runs its command.
     */
    private final class Binding implements ActionListener
    {
        private final ICommandProcessor m_oProcessor;

        Binding(ICommandProcessor oProcessor)
        {
            m_oProcessor = oProcessor;
        }

        public void actionPerformed(ActionEvent oEvent)
        {
            Object oMethod = (oEvent.getSource() instanceof JComponent)
                ? ((JComponent) oEvent.getSource()).getClientProperty(METHOD) : null;
            execute((null == oMethod) ? oEvent.getActionCommand() : oMethod.toString(), m_oProcessor);
        }
    }
}
