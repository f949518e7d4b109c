// Stand-in for the host framework's toolbar manager (outside code that no registry serves),
// handed out as the module "maintoolbarmanager". It owns the main window's toolbar, which shows
// the groups of the toolbar "mainTool" side by side and starts with the framework's group
// "System" (buttons "LockTerminal" and "ExitApp"). Toolbar files,
// style/productstyle/<name>.xml (see ResourceMng.findStyleFile), define groups by toolbar:
//   <toolbars bundle="dc/dc">                    texts are keys of this string bundle (optional)
//     <toolbar name="mainTool">
//       <group name="datacenterbar">             a group that exists already gets the buttons
//         <button name="ID" text="KEY" icon="dc/images/a.gif" command="methodName" method="m"/>
//         <separator/>
//       </group>
//     </toolbar>
//   </toolbars>
// text (the tooltip, and the label when there is no icon) defaults to the name, command to the
// name; icon is a path under the locale directory; method, when given, is the method that the
// button runs in place of the one named as its command. A loaded group shows at once.
package com.beldatra.iview.framework.toolbarmanagement;

import com.beldatra.iview.commstyle.commandmng.CommandManager;
import com.beldatra.iview.commstyle.commini.ToolBarButton;
import com.beldatra.iview.commstyle.commini.ToolGroup;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.framework.menumanagement.FileElements;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.iview.framework.util.FrameworkUtilities;
import com.beldatra.iview.util.DebugTracer;

import java.awt.FlowLayout;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ToolbarManager extends BaseModule
{
    public static final String MAIN_TOOL = "mainTool";

    public static final String SYSTEM_GROUP = "System";

    private final JPanel m_oToolbar = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    /** toolbar -> group name -> group */
    private final Map<String, Map<String, ToolGroup>> m_oGroups =
        new HashMap<String, Map<String, ToolGroup>>();

    public ToolbarManager(ModuleManager oModuleManager)
    {
        super(oModuleManager);
        ResourceBundle oRes = ResourceMng.getInstance().getResourceBundleFromPropertyFile(
            FrameworkUtilities.FRAMEWORK_BUNDLE);
        ToolGroup oSystem = new ToolGroup(SYSTEM_GROUP);
        oSystem.add(new ToolBarButton("LockTerminal", oRes.getString("LockTerminal"),
            icon("mainfrm/images/lockterminal.gif"), "lockTerminal"));
        oSystem.add(new ToolBarButton("ExitApp", oRes.getString("ExitApp"),
            icon("mainfrm/images/exit.gif"), "exitInstanceWithConfirm"));
        CommandManager.getInstance().addJToolBar(oSystem, null);
        addGroup(MAIN_TOOL, oSystem);
    }

    /**
     * @return the component that shows the toolbar "mainTool"
     */
    public JComponent getToolbar()
    {
        return m_oToolbar;
    }

    private Map<String, ToolGroup> toolbar(String strToolbar)
    {
        Map<String, ToolGroup> oToolbar = m_oGroups.get(strToolbar);
        if (null == oToolbar)
        {
            oToolbar = new LinkedHashMap<String, ToolGroup>();
            m_oGroups.put(strToolbar, oToolbar);
        }
        return oToolbar;
    }

    private void addGroup(String strToolbar, ToolGroup oGroup)
    {
        toolbar(strToolbar).put(oGroup.getID(), oGroup);
        if (MAIN_TOOL.equals(strToolbar))
        {
            m_oToolbar.add(oGroup);
            m_oToolbar.revalidate();
            m_oToolbar.repaint();
        }
    }

    private static Icon icon(String strPath)
    {
        if (strPath.isEmpty())
        {
            return null;
        }
        URL oURL = ResourceMng.getInstance().findLocaleFile(strPath);
        return (null == oURL) ? null : new ImageIcon(oURL);
    }

    /**
     * Loads the groups of one toolbar of a toolbar file.
     *
     * @param strFile the file's path under style/productstyle/ without ".xml"
     */
    public synchronized void loadDynamicToolbarGroup(String strFile, String strToolbar)
    {
        URL oURL = ResourceMng.getInstance().findStyleFile(strFile + ".xml");
        if (null == oURL)
        {
            DebugTracer.traceWarning("ToolbarManager: no toolbar file " + strFile);
            return;
        }
        try (InputStream oIn = oURL.openStream())
        {
            Element oRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(oIn)
                .getDocumentElement();
            ResourceBundle oRes = FileElements.bundle(oRoot);
            for (Element oToolbarElem : FileElements.children(oRoot, "toolbar"))
            {
                if (!strToolbar.equals(oToolbarElem.getAttribute("name")))
                {
                    continue;
                }
                for (Element oGroupElem : FileElements.children(oToolbarElem, "group"))
                {
                    String strName = oGroupElem.getAttribute("name");
                    ToolGroup oGroup = getToolGroup(strToolbar, strName);
                    boolean bNew = (null == oGroup);
                    if (bNew)
                    {
                        oGroup = new ToolGroup(strName);
                    }
                    fill(oGroup, oGroupElem, oRes);
                    if (bNew)
                    {
                        addGroup(strToolbar, oGroup);
                    }
                }
            }
        }
        catch (Exception e)
        {
            DebugTracer.trace("ToolbarManager: can't read " + oURL);
            DebugTracer.trace(e);
        }
    }

    private static void fill(ToolGroup oGroup, Element oGroupElem, ResourceBundle oRes)
    {
        for (Node oNode = oGroupElem.getFirstChild(); null != oNode; oNode = oNode.getNextSibling())
        {
            if (!(oNode instanceof Element))
            {
                continue;
            }
            Element oElem = (Element) oNode;
            if ("separator".equals(oElem.getTagName()))
            {
                oGroup.addSeparator();
            }
            else if ("button".equals(oElem.getTagName()))
            {
                String strName = oElem.getAttribute("name");
                if (null != oGroup.getToolBarButton(strName))
                {
                    continue;
                }
                String strText = oElem.getAttribute("text");
                String strCommand = oElem.getAttribute("command");
                ToolBarButton oButton = new ToolBarButton(strName,
                    oRes.getString(strText.isEmpty() ? strName : strText),
                    icon(oElem.getAttribute("icon")), strCommand.isEmpty() ? strName : strCommand);
                if (!oElem.getAttribute("method").isEmpty())
                {
                    oButton.putClientProperty(CommandManager.METHOD, oElem.getAttribute("method"));
                }
                oGroup.add(oButton);
            }
        }
    }

    /**
     * @return the loaded group, or null
     */
    public synchronized ToolGroup getToolGroup(String strToolbar, String strGroup)
    {
        Map<String, ToolGroup> oToolbar = m_oGroups.get(strToolbar);
        return (null == oToolbar) ? null : oToolbar.get(strGroup);
    }

    /**
     * @return the button of that id in the group, or null
     */
    public synchronized ToolBarButton getToolBarButton(String strToolbar, String strGroup,
        String strButton)
    {
        ToolGroup oGroup = getToolGroup(strToolbar, strGroup);
        return (null == oGroup) ? null : oGroup.getToolBarButton(strButton);
    }

    /**
     * Takes the group of that name out of every toolbar.
     */
    public synchronized void unLoadToolbarGroupsExt(String strGroup)
    {
        for (Map<String, ToolGroup> oToolbar : m_oGroups.values())
        {
            ToolGroup oGroup = oToolbar.remove(strGroup);
            if (null != oGroup && oGroup.getParent() == m_oToolbar)
            {
                m_oToolbar.remove(oGroup);
                m_oToolbar.revalidate();
                m_oToolbar.repaint();
            }
        }
    }
}
