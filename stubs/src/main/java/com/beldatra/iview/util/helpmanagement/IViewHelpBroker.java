// Stand-in for outside code that no registry serves: the framework's help broker, JavaHelp's
// DefaultHelpBroker that also hands out the window in which it shows help.
package com.beldatra.iview.util.helpmanagement;

import java.awt.Window;

import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.help.WindowPresentation;

public class IViewHelpBroker extends DefaultHelpBroker
{
    public IViewHelpBroker()
    {
        super();
    }

    public IViewHelpBroker(HelpSet helpSet)
    {
        super(helpSet);
    }

    /**
     * @return the help window, or null while it has not been made
     */
    public Window getHelpWindow()
    {
        WindowPresentation presentation = getWindowPresentation();
        return (null == presentation) ? null : presentation.getHelpWindow();
    }
}
