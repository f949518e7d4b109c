// Stand-in for outside code that no registry serves: a product's help that can also show a
// place (anchor) inside a help page.
package com.beldatra.iview.util.helpmanagement;

import java.awt.Component;

public interface HelpIntegrator extends IHelpIntegrator
{
    /** Shows the help page of the ID at the anchor. */
    void launchHelper(String helpID, String anchor);

    /** Makes the help key on the component show the help page of the ID at the anchor. */
    void enableHelpKey(Component comp, String id, String anchor);
}
