// Stand-in for the other host's help manager (outside code that no registry serves).
// Opens help topics in the HelpWindowManager's window, on request or on F1.
package com.huawei.u2000.framework.help;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class HelpManager
{
    private static final String HELP_ACTION = "u2000.help.F1";

    private static HelpManager instance;

    private HelpManager()
    {
    }

    public static synchronized HelpManager getInstance()
    {
        if (null == instance)
        {
            instance = new HelpManager();
        }
        return instance;
    }

    /**
     * Makes F1, within the component's window, open the topic.
     */
    public void enableF1HelpKey(final Component comp, final String helpID)
    {
        if (comp instanceof JComponent)
        {
            JComponent jc = (JComponent) comp;
            jc.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                    HELP_ACTION);
            jc.getActionMap().put(HELP_ACTION, new AbstractAction()
            {
                private static final long serialVersionUID = 1L;

                public void actionPerformed(ActionEvent e)
                {
                    showHelpOnDialog(comp, helpID);
                }
            });
        }
        else if (null != comp)
        {
            comp.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    if (KeyEvent.VK_F1 == e.getKeyCode())
                    {
                        showHelpOnDialog(comp, helpID);
                    }
                }
            });
        }
    }

    /**
     * Opens the topic's page next to the component's window.
     */
    public void showHelpOnDialog(Component comp, String helpID)
    {
        HelpWindowManager.getInstance().showTopic(comp, helpID);
    }
}
