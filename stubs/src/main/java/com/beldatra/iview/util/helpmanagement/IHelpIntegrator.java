// Stand-in for outside code that no registry serves: a product's own help, which takes over
// from the built-in help when the program is started with "-DProductHelpClass <class>".
package com.beldatra.iview.util.helpmanagement;

import java.awt.Component;
import java.awt.MenuItem;

import javax.swing.JDialog;

public interface IHelpIntegrator
{
    /** Shows the help page of the ID for the dialog. */
    void launchHelper(JDialog parent, String helpID);

    /** Shows the help page of the ID. */
    void launchHelper(String helpID);

    /** Shows the home page of the help. */
    void launchHelper();

    /** Makes the button show the help page of the ID. */
    void enableHelpOnButton(Component comp, String id) throws Exception;

    /** Makes the menu item show the help page of the ID. */
    void enableHelpOnButton(MenuItem comp, String id) throws Exception;

    /** Makes the help key (F1) on the component show the help page of the ID. */
    void enableHelpKey(Component comp, String id);

    /** Ties the component to the help page of the ID. */
    void enableHelp(Component comp, String id);
}
