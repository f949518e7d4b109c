// Stand-in for the host framework's menu manager (outside code that no registry serves), handed
// out as the module "mainmenumanager". It owns the main window's menu bar, which starts with the
// framework's (empty) "SystemMenu" of the menu group "mainMenu". Menu files,
// style/productstyle/<name>.xml (see ResourceMng.findStyleFile), define menus by group:
//   <menus bundle="dc/dc">                       texts are keys of this string bundle (optional)
//     <menubar name="mainMenu">                  a group of menus
//       <menu name="datacenter" text="KEY">      a menu; one that exists already gets the items
//         <item name="ID" text="KEY" command="methodName" authority="a.AuthorityActionClass"/>
//         <separator name="ID"/>
//         <menu name="Option" text="KEY">...</menu>
//       </menu>
//     </menubar>
//   </menus>
// text defaults to the name, command to the name; authority is optional. A loaded menu shows in
// the menu bar once addMenu is called for it.
package com.beldatra.iview.framework.menumanagement;

import com.beldatra.iview.commstyle.commandmng.authority.AuthorityAction;
import com.beldatra.iview.commstyle.commini.Menu;
import com.beldatra.iview.commstyle.commini.MenuItem;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.iview.framework.util.FrameworkUtilities;
import com.beldatra.iview.util.DebugTracer;

import java.awt.Component;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MenuManager extends BaseModule
{
    public static final String MAIN_MENU = "mainMenu";

    public static final String SYSTEM_MENU = "SystemMenu";

    private final JMenuBar m_oMenuBar = new JMenuBar();

    /** group -> menu name -> menu */
    private final Map<String, Map<String, Menu>> m_oMenus = new HashMap<String, Map<String, Menu>>();

    public MenuManager(ModuleManager oModuleManager)
    {
        super(oModuleManager);
        ResourceBundle oRes = ResourceMng.getInstance().getResourceBundleFromPropertyFile(
            FrameworkUtilities.FRAMEWORK_BUNDLE);
        Menu oSystemMenu = new Menu(SYSTEM_MENU, oRes.getString(SYSTEM_MENU));
        group(MAIN_MENU).put(SYSTEM_MENU, oSystemMenu);
        m_oMenuBar.add(oSystemMenu);
    }

    public JMenuBar getMenuBar()
    {
        return m_oMenuBar;
    }

    private Map<String, Menu> group(String strGroup)
    {
        Map<String, Menu> oGroup = m_oMenus.get(strGroup);
        if (null == oGroup)
        {
            oGroup = new LinkedHashMap<String, Menu>();
            m_oMenus.put(strGroup, oGroup);
        }
        return oGroup;
    }

    /**
     * Loads the menus of one group of a menu file.
     *
     * @param strFile the file's path under style/productstyle/ without ".xml"
     */
    public synchronized void loadDynamicMenus(String strFile, String strGroup)
    {
        URL oURL = ResourceMng.getInstance().findStyleFile(strFile + ".xml");
        if (null == oURL)
        {
            DebugTracer.traceWarning("MenuManager: no menu file " + strFile);
            return;
        }
        try (InputStream oIn = oURL.openStream())
        {
            Element oRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(oIn)
                .getDocumentElement();
            ResourceBundle oRes = FileElements.bundle(oRoot);
            for (Element oBar : FileElements.children(oRoot, "menubar"))
            {
                if (!strGroup.equals(oBar.getAttribute("name")))
                {
                    continue;
                }
                for (Element oMenuElem : FileElements.children(oBar, "menu"))
                {
                    String strName = oMenuElem.getAttribute("name");
                    Menu oMenu = group(strGroup).get(strName);
                    if (null == oMenu)
                    {
                        oMenu = new Menu(strName, FileElements.text(oRes, oMenuElem));
                        group(strGroup).put(strName, oMenu);
                    }
                    fill(oMenu, oMenuElem, oRes);
                }
            }
        }
        catch (Exception e)
        {
            DebugTracer.trace("MenuManager: can't read " + oURL);
            DebugTracer.trace(e);
        }
    }

    /**
     * Adds the items of the element that the menu does not have yet.
     */
    private void fill(Menu oMenu, Element oMenuElem, ResourceBundle oRes)
    {
        for (Node oNode = oMenuElem.getFirstChild(); null != oNode; oNode = oNode.getNextSibling())
        {
            if (!(oNode instanceof Element))
            {
                continue;
            }
            Element oElem = (Element) oNode;
            String strName = oElem.getAttribute("name");
            Component oExisting = findChild(oMenu, strName);
            if ("menu".equals(oElem.getTagName()))
            {
                Menu oSubMenu = (oExisting instanceof Menu) ? (Menu) oExisting
                    : new Menu(strName, FileElements.text(oRes, oElem));
                fill(oSubMenu, oElem, oRes);
                if (null == oExisting)
                {
                    oMenu.add(oSubMenu);
                }
            }
            else if (null != oExisting)
            {
                continue;
            }
            else if ("item".equals(oElem.getTagName()))
            {
                String strCommand = oElem.getAttribute("command");
                MenuItem oItem = new MenuItem(strName, FileElements.text(oRes, oElem),
                    strCommand.isEmpty() ? strName : strCommand);
                applyAuthority(oItem, oElem.getAttribute("authority"));
                oMenu.add(oItem);
            }
            else if ("separator".equals(oElem.getTagName()))
            {
                JPopupMenu.Separator oSeparator = new JPopupMenu.Separator();
                oSeparator.setName(strName);
                oMenu.getPopupMenu().add(oSeparator);
            }
        }
    }

    private static Component findChild(Menu oMenu, String strName)
    {
        if (strName.isEmpty())
        {
            return null;
        }
        for (Component oComponent : oMenu.getMenuComponents())
        {
            if (strName.equals(oComponent.getName()))
            {
                return oComponent;
            }
        }
        return null;
    }

    private static void applyAuthority(MenuItem oItem, String strClass)
    {
        if (strClass.isEmpty())
        {
            return;
        }
        try
        {
            AuthorityAction oAuthority = (AuthorityAction) Class.forName(strClass)
                .getDeclaredConstructor().newInstance();
            oAuthority.setSource(oItem);
            oItem.setEnabled(oAuthority.isActionEnabled());
            oItem.setVisible(oAuthority.isActionVisible());
        }
        catch (ReflectiveOperationException | ClassCastException e)
        {
            DebugTracer.trace("MenuManager: bad authority " + strClass);
            DebugTracer.trace(e);
        }
    }

    /**
     * Shows a loaded menu in the menu bar, after those shown already.
     */
    public synchronized void addMenu(String strGroup, String strMenu)
    {
        Menu oMenu = getMenu(strGroup, strMenu);
        if (null == oMenu)
        {
            DebugTracer.traceWarning("MenuManager: no menu " + strGroup + "/" + strMenu);
            return;
        }
        if (oMenu.getParent() != m_oMenuBar)
        {
            m_oMenuBar.add(oMenu);
            m_oMenuBar.revalidate();
            m_oMenuBar.repaint();
        }
    }

    /**
     * @return the loaded menu, or null
     */
    public synchronized Menu getMenu(String strGroup, String strMenu)
    {
        Map<String, Menu> oGroup = m_oMenus.get(strGroup);
        return (null == oGroup) ? null : oGroup.get(strMenu);
    }

    /**
     * @return the item, separator or sub-menu of that id in the menu (or a sub-menu of it); or null
     */
    public synchronized Component getMenuItem(String strGroup, String strMenu, String strItem)
    {
        Menu oMenu = getMenu(strGroup, strMenu);
        return (null == oMenu) ? null : oMenu.getMenuItem(strItem);
    }
}
