// Stand-in for the host framework's security service (outside code that no registry serves):
// the module listed as "securityservice" in the module list. Main logs in through it before the
// modules start, FrameworkCommandProcessor logs out through it, the terminal lock checks the
// password with it, and CommandManager runs the security commands on it.
package com.beldatra.iview.framework.securitymanagement;

import com.beldatra.iview.commstyle.commini.DescContainer;

public interface SecurityService
{
    boolean login();

    boolean logout();

    String getUsername();

    boolean verifyPassword(String strPassword);

    /**
     * The password check that unlocks the terminal.
     */
    boolean verifyPassword(char[] arrPassword);

    boolean checkCommandAreaDesc(DescContainer oDescContainer);

    Object[] getSecurityInfo();

    short[] checkRight(Object[][] arrRightsList);

    void showAboutDialog();

    void importFilesActivateWindow();

    void exportFilesActivateWindow();

    void compareConfigActivateWindow();

    void compareRoutdingActivateWindow();

    void printActivateWindow();

    void previewActivateWindow();

    void pageSetupActivateWindow();
}
