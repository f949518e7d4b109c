package com.huawei.dc.toolkit.client.base.util.help;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKProfileFactory;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Locale;

import javax.help.CSH;
import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

public class TKHelpMgr {

    private static TKHelpMgr _instance = null; // the only instance

    /**
     * <li>the name of the helpset.
     */
    String hsFileName;

    HelpSet hSet = null;

    private TKHelpRes res = TKHelpRes.getInstance();

    /**
     * <li> for main window
     */
    ActionListener helpMenuItemActionlistener = null;

    /**
     * <li> for dialog
     */
    ActionListener helpOnItemActionlistener = null;

    /**
     * <li>create private myBroker brk
     */
    myBroker mybroker = new myBroker();

    ImageIcon helpIcon = null;

    /**
     * <B>Function: </B>Constructor<BR>
     * <B>Input: </B><BR>
     */
    private TKHelpMgr() {
        init();
    }

    public static TKHelpMgr instance() {
        if (_instance == null) {
            _instance = new TKHelpMgr();
        }
        return _instance;
    }

    /**
     * <B>Function: </B>Initface<BR>
     * <B>Input: </B><BR>
     */
    private void init() {
        /**
         * <LI> Get the location of the helpset file.
         */
        // if it is single
        if (DCFrameWorkUtil.getIsSingleClient()) {
            hsFileName = TKResourceManager.getPath() + File.separator + "help" + File.separator;
        } else {
            hsFileName = TKResourceManager.getPath() + File.separator + "client" + File.separator + "help" + File.separator;
        }

        String supportType = TKResourceManager.getDevType();
        // judge if it is OEM
        String oemType = TKResourceManager.getOEMType();
        if (!TKResourceManager.isHuawei()) {
            supportType = oemType;
        }

        if (DCFrameWorkUtil.getIsSingleClient()) {
            hsFileName = hsFileName + TKProfileFactory.getLanguageID() + File.separator + "";
        } else {
            hsFileName = hsFileName + supportType + File.separator + TKProfileFactory.getLanguageID() + File.separator + "";
        }

        /**
         * <LI> Locate the helpset description file.
         */
        setHelpSetFile(hsFileName);

        getFramework();

        /**
         * <LI> for main window
         */
        helpMenuItemActionlistener = new CSH.DisplayHelpFromSource(mybroker);

        /**
         * <LI> for dialog
         */
        helpOnItemActionlistener = new CSH.DisplayHelpAfterTracking(mybroker);
    }

    private void setHelpSetFile(String hsFileName) {
        try {
            File hsFile = new File(hsFileName);

            /**
             * <LI> Open the helpset file.
             */
            hSet = new HelpSet(null, hsFile.toURL());

        } catch (Exception ee) {
            DCDebugTracer.trace(ee);
        }
    }

    /**
     * <B>Function: </B>Bind the helpset and locale to the help broker<BR>
     * <B>Input: </B><BR>
     */
    private void getFramework() {
        if (mybroker != null) {
            try {
                mybroker.setHelpSet(hSet);

                /**
                 * <LI> Set the locale used for presentation, currently using system locale.
                 */
                mybroker.setLocale(Locale.getDefault());

            } catch (Exception ee) {
                DCDebugTracer.trace(ee);
            }
        }
    }

    /**
     * <B>Function: Get help id fromres</B><BR>
     * <B>Input: </B><i>strInterface</i><BR>
     * 		the name of the interface
     * <B>Output: </B><i>Retval</i><BR>
     * 		the help id for the specified interface.
     * <BR>the window name is returned if the help id not fount for the specified interface.
     */
    public String getHelpID(String strInterface)
    {
        return res.getString(strInterface);
    }

    /**
     * <B>Function: </B>get the current help id of the help system<BR>
     * <B>Input: </B><BR>
     */
    public String getCurHelpID()
    {
        return mybroker.getCurrentID().toString();
    }

    public void helpRootPane(JRootPane jrootpane)
    {
        mybroker.enableHelpKey(jrootpane, getHelpID("mainframe"), hSet);
    }

    public void helpRootPane(JRootPane jrootpane, String strHelpId)
    {
        mybroker.enableHelpKey(jrootpane, getHelpID(strHelpId), hSet);
    }

    public void helpMenuItem(ActionEvent e)
    {
        try {
            mybroker.setCurrentID(getHelpID("mainframe"));
        } catch (Exception ee)  {
            TKDebug.trace("Can't make the first page!");
        }

        helpMenuItemActionlistener.actionPerformed(e);
    }


    public void helpOnItem(ActionEvent e)
    {
        helpOnItemActionlistener.actionPerformed(e);
    }


    public void helpComponent(Component comp, String strHelpId) {
        if (comp instanceof JPanel) {
            ((JPanel) comp).requestFocus();
        }

        Component c = comp;
        if (comp instanceof RootPaneContainer) { // if it is a frame or dialog
            c = ((RootPaneContainer) comp).getRootPane();
        }
        mybroker.enableHelpKey(c, getHelpID(strHelpId), hSet);
    }


    public void helpParentComponent(Component parent, String parentHelpId,
            Component comp, String strHelpId)  {
        if (parent instanceof JPanel)  {
            ((JPanel) parent).requestFocus();
        }

        mybroker.enableHelpKey(parent, getHelpID(parentHelpId), hSet);
        CSH.setHelpIDString(comp, getHelpID(strHelpId));
    }

    public void helpButton(JButton helpbutton, String strHelpId) {
        mybroker.enableHelpOnButton(helpbutton, getHelpID(strHelpId), hSet);
    }

    public void helpFrame(Component comp, String strHelpId)
    {
        mybroker.enableHelp(comp, getHelpID(strHelpId), hSet);
    }

    public class myBroker extends DefaultHelpBroker {
        myBroker() {
            super();
        }

    }


    public static void main(String[] arg)    {
        instance().mybroker.initPresentation();
        // be visible
        instance().mybroker.setDisplayed(true);
    }

}
