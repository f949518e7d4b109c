// Stand-in for outside code that no registry serves: told when the help manager opens help
// in a web browser.
package com.beldatra.iview.util.helpmanagement;

public interface IHedexHelpInterface
{
    /** Called before the browser is started. */
    void hedexHelpWillLaunch();

    /** Called after the browser has been started. */
    void hedexHelpLaunched();
}
