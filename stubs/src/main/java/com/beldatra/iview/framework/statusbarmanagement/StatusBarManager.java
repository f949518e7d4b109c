// Stand-in for the host framework's status bar manager (outside code that no registry serves),
// handed out as the module "mainstatusbarmanager": the main window's status bar, whose items
// are made and shown, left to right, the first time the program asks for them by name.
package com.beldatra.iview.framework.statusbarmanagement;

import com.beldatra.iview.framework.modulemanagement.BaseModule;
import com.beldatra.iview.framework.modulemanagement.ModuleManager;
import com.beldatra.iview.templates.statusbar.StatusBarItem;

import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class StatusBarManager extends BaseModule
{
    private final JPanel m_oStatusBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 1));

    private final Map<String, StatusBarItem> m_oItems = new HashMap<String, StatusBarItem>();

    public StatusBarManager(ModuleManager oModuleManager)
    {
        super(oModuleManager);
    }

    public JComponent getStatusBar()
    {
        return m_oStatusBar;
    }

    /**
     * @return the item of that name; made and shown when it is asked for the first time
     */
    public synchronized StatusBarItem getStatusBarItem(String strName)
    {
        StatusBarItem oItem = m_oItems.get(strName);
        if (null == oItem)
        {
            final StatusBarItem oNew = new StatusBarItem(strName);
            m_oItems.put(strName, oNew);
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_oStatusBar.add(oNew);
                    m_oStatusBar.revalidate();
                    m_oStatusBar.repaint();
                }
            });
            oItem = oNew;
        }
        return oItem;
    }
}
