package com.huawei.dc.common.util;

import com.huawei.dc.common.DCDeviceDomainConstants;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.MenuItem;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.Map;
import javax.swing.JOptionPane;

/**
 * This is class for help related activities.Helps are enabled using HelpBroker
 * that is constructed from a HelpSet that is loaded using a ClassLoder and
 * the URL to the hs file.
 * 
 */
public class HelpManager 
{
    //instance of this singleton class.
    private static HelpManager _instance = null;
    
    /**
     * HelpBroker for helps.
     */
    private DCHelpBroker helpBroker = null;

    /**
     * HelpSet containing help pages.
     */
    private HelpSet helpset = null;

    /**
     * This flag will be true on very first help launch.
     */
    private boolean firstTimeLaunch = true;

    /**
     * This flag shows if the initialization is successful.Initialization will fail if hs file is not found.
     */
    private boolean successLaunch = true;

    /**
     * Creates a HelpManager.
     */
    private HelpManager() 
    {
        helpBroker = null;
        helpset = null;
    }

    /**
     * This will return an instance of singleton HelpManager class.
     * @return HelpManager
     */
    public static HelpManager getInstance() 
    {
        if (_instance == null) 
        {
            _instance = new HelpManager();
        }
        return _instance;
    }

    /**
     * Launches help using enableHelp on the HelpBroker.
     */
    public void launchHelper() 
    {
        try 
        {
            // Every entry point runs the same sequence: wait cursor, one-time initialize(),
            // failure dialog, then broker calls. The finally block restores the default cursor on
            // every path, including the early return.
            DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            initialize();

            // successLaunch stays false for the rest of the session once the first load fails, so
            // this dialog appears on every later help request.
            if (!successLaunch) 
            {
                DCOptionPane.showMessageDialog(
                    DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("HELP_INITIALIZATION_FAILED"), 
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
                DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
                return;
            }

            // Uses the help set's home topic for the current page, the binding and the activation
            // window.
            setCurrentID(getHomeID());
            helpBroker.enableHelp(DCFrameWorkUtil.getMainFrame(), getHomeID(), helpset);
            helpBroker.setActivationWindow(getHomeID());

        } 
        catch (Exception ex) 
        {
        	// Failures are only traced; no exception reaches the caller.
        	DCDebugTracer.trace(ex);
        } 
        finally 
        {
            DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Enables help on button.
     * 
     * @param comp
     *            the Component
     * @param id
     *            the Help id.
     */
    public void enableHelpOnButton(
        final Component comp, 
        final String id) 
    {
        try 
        {
            DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            initialize();

            if (!successLaunch) 
            {
                DCOptionPane.showMessageDialog(
                    DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("HELP_INITIALIZATION_FAILED"), 
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
                DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
                return;
            }

            helpBroker.enableHelpOnButton(comp, id, helpset);
            setCurrentID(id);
            helpBroker.enableHelp(DCFrameWorkUtil.getMainFrame(), getHomeID(), helpset);
            helpBroker.setActivationWindow(id);
            setDisplayed(true);
        } 
        catch (Exception e) 
        {
            DCDebugTracer.trace(e);
        } 
        finally 
        {
            DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Enables help on button.
     * 
     * @param comp
     *            the menuitem
     * @param id
     *            the Help id.
     */
    public void enableHelpOnButton(
        final MenuItem comp, 
        final String id) 
    {
        try 
        {
            DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            initialize();

            if (!successLaunch) 
            {
                DCOptionPane.showMessageDialog(
                    DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("HELP_INITIALIZATION_FAILED"), 
                    ResourceManager.getInstance().getResString("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
                DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
                return;
            }

            // The menu item is bound to the requested topic, while the main frame stays bound to
            // the home topic.
            helpBroker.enableHelpOnButton(comp, id, helpset);
            setCurrentID(id);
            helpBroker.enableHelp(DCFrameWorkUtil.getMainFrame(), getHomeID(), helpset);
            setDisplayed(true);
        } 
    catch (Exception e)
    {
    	DCDebugTracer.trace(e);
	} 
    finally 
    {
        DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
    }
}

    /**
     * Enable help key for javax.help.
     * 
     * @param comp
     *            the Component
     * @param id
     *            the Help id.
     */
    public void enableHelpKey(
        final Component comp, 
        final String id) 
    {
        try 
        {
            DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            initialize();

            if (!successLaunch) 
            {
                DCOptionPane.showMessageDialog(
                    DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("HELP_INITIALIZATION_FAILED"), 
                    ResourceManager.getInstance().getResString("ERROR"),
					JOptionPane.ERROR_MESSAGE);
                DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
                return;
            }

            // Binds the help key on comp to the topic id, then selects and shows that topic.
            helpBroker.enableHelpKey(comp, id, helpset);
            setCurrentID(id);
            helpBroker.setActivationWindow(id);
            setDisplayed(true);
        } 
        catch (Exception e) 
        {
            DCDebugTracer.trace(e);
        } 
        finally 
        {
            DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * This returns the help broker.
     * @return HelpBroker
     */
    public HelpBroker getHelpBroker() 
    {
        return helpBroker;
    }

    /**
     * This returns the help set object.
     * @return HelpSet
     */
    public HelpSet getHelpSet() 
    {
        return helpset;
    }

    /**
     * This method initializes the help management by loading the help set
     * file.The help set file is help.hs in the language_country folder under
     * the dchelp folder of the working directory, or under the help folder if
     * dchelp does not exist. If the file cannot be loaded, initialization is
     * marked as failed.
     */
    private void initialize() 
    {
        // The load runs only once. firstTimeLaunch is cleared below even when loading failed, so a
        // missing help set is never retried and successLaunch stays false for the lifetime of the
        // singleton.
        if (firstTimeLaunch) 
        {
            ClassLoader loader = getClass().getClassLoader();
            StringBuffer helpSetNameBuf = new StringBuffer("");
            URL url = null;

            // A file url is constructed.
            helpSetNameBuf.append("file:");

            // Use the dchelp folder if it exists in the working directory, otherwise the help folder.
            File currentDir = new File(".");
            // Only the existence check on dchelp uses the absolute working directory; the URL
            // built here stays relative.
            String baseDirectory = currentDir.getAbsolutePath();
            String strTemp = baseDirectory + File.separator + "dchelp";
            File oFile = new File(strTemp);
            if (oFile.exists())
            {
                helpSetNameBuf.append("dchelp");
            }
            else
            {
                helpSetNameBuf.append("help");
            }
            helpSetNameBuf.append(File.separator);

            // Example: locale en_US with '/' as separator gives "file:help/en_US/help.hs", or
            // "file:dchelp/en_US/help.hs" when dchelp exists. A locale without a country gives the
            // folder "en_".
            helpSetNameBuf.append(ConfigurationInfo.getInstance().getLocale().getLanguage());
            helpSetNameBuf.append("_");
            helpSetNameBuf.append(ConfigurationInfo.getInstance().getLocale().getCountry());
            helpSetNameBuf.append(File.separator);
            try 
            {
                helpSetNameBuf.append("help.hs");

                if (!helpSetNameBuf.toString().endsWith(".hs")) 
                {
                    helpSetNameBuf.append(".hs");
                }

                // The class loader is tried first. If it cannot resolve the name, the string
                // itself is parsed as a URL, which may throw MalformedURLException.
                url = HelpSet.findHelpSet(loader, helpSetNameBuf.toString());

                if (url == null) 
                {
                    url = new URL(helpSetNameBuf.toString());
                }

                // The broker is created only when the HelpSet loads. On failure both stay null,
                // which is why the accessors below check for null.
                helpset = new HelpSet(loader, url);
                helpBroker = new DCHelpBroker(helpset);
            } 
            catch (HelpSetException e) 
            {
                DCDebugTracer.trace(e);
                successLaunch = false;
            } 
            catch (MalformedURLException mue) 
            {
                DCDebugTracer.trace(mue);
                successLaunch = false;
            }
        }

        firstTimeLaunch = false;
    }

	
	/**
     * Enables help on JComponent.
     * 
     * @param comp
     *            the JComponent
     * @param id
     *            the Help id.
     */
    public void enableHelp(
        final Component comp, 
        final String id) 
    {
        try 
        {
            DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            initialize();

            if (!successLaunch) 
            {
                DCOptionPane.showMessageDialog(
                    DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("HELP_INITIALIZATION_FAILED"), 
            		ResourceManager.getInstance().getResString("ERROR"),
            		JOptionPane.ERROR_MESSAGE);
                DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
                return;
            }

            setCurrentID(id);
            // Unlike launchHelper, the topic is bound to the given component instead of the main
            // frame.
            helpBroker.enableHelp(comp, id, helpset);
            helpBroker.setActivationWindow(id);
            setDisplayed(true);
        } 
        catch (Exception e) 
        {
            DCDebugTracer.trace(e);
        } 
        finally 
        {
            DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Enables help on JComponent.
     * 
     * @param comp
     *            the menuitem
     * @param id
     *            the Help id.
     */
    public void enableHelp(
        final MenuItem comp, 
        final String id) 
    {
        try 
        {
            DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            initialize();

            if (!successLaunch) 
            {
                DCOptionPane.showMessageDialog(
                    DCFrameWorkUtil.getMainFrame(),
                    ResourceManager.getInstance().getResString("HELP_INITIALIZATION_FAILED"), 
                    ResourceManager.getInstance().getResString("ERROR"),
					JOptionPane.ERROR_MESSAGE);
                DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
                return;
            }

            // Binds the menu item directly; this variant sets no activation window.
            helpBroker.enableHelp(comp, id, helpset);
            setCurrentID(id);
            setDisplayed(true);
        } 
        catch (Exception e) 
        {
            DCDebugTracer.trace(e);
        } 
        finally 
        {
            DCFrameWorkUtil.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * This sets the id of the page before displaying it.
     * @param comp Component whose help id is used
     */
    public void setCurrentID(final Component comp) 
    {
        // Calls are ignored until a broker exists, that is, before the first successful
        // initialization.
        if (null != helpBroker) 
        {
            helpBroker.setCurrentID(CSH.getHelpIDString(comp));
        }
    }

    /**
     * This sets the current id of the page before displaying it.
     * @param id String
     */
    public void setCurrentID(final String id) 
    {
        if (null != helpBroker) 
        {
            helpBroker.setCurrentID(id);
        }
    }

    /**
     * Retrieves the ID associated with the main help topic.
     * 
     * @return the homeID.
     */
    public String getHomeID() 
    {
        // "welcome" is returned only while no help set is loaded.
        String homeId = "welcome";

        if (null != helpset) 
        {
            homeId = helpset.getHomeID().id;
        }

        return homeId;
    }

    /**
     * This sets the home id.
     * @param id String
     */
    public void setHomeID(String id) 
    {
        if (null != helpset) 
        {
            helpset.setHomeID(id);
        }
    }

    /**
     * This shows or hides the help window.
     * @param b boolean
     */
    public void setDisplayed(boolean b) 
    {
        // Broker errors while showing or hiding the window are traced and not rethrown.
        try 
        {
            if (null != helpBroker) 
            {
                helpBroker.setDisplayed(b);
            }
        } 
        catch (Exception e) 
        {
            DCDebugTracer.trace(e);
        }
    }

    /**
     * This returns if help is displayed or not.
     * @return boolean
     */
    public boolean isDisplayed() 
    {
        if (null != helpBroker) 
        {
            return helpBroker.isDisplayed();
        }

        return false;
    }

    /**
     * Gets the current font used by the broker.
     * 
     * @return Font
     * @uml.property name="font"
     */
    public Font getFont() 
    {
        Font font = null;

        if (null != helpBroker) 
        {
            font = helpBroker.getFont();
        }

        return font;
    }

    /**
     * This sets the font to use.
     * @param f Font
     */
    public void setFont(Font f) 
    {
        if (null != helpBroker) 
        {
            helpBroker.setFont(f);
        }
    }

    /**
     * This returns the size of the help window.
     * @return Dimension
     */
    public Dimension getSize() 
    {
        // null when help has not been initialized successfully, as with getFont.
        Dimension dimension = null;

        if (null != helpBroker) 
        {
            dimension = helpBroker.getSize();
        }

        return dimension;
    }

    /**
     * This sets the size of the help window.
     * @param d Dimension
     */
    public void setSize(Dimension d) 
    {
        if (null != helpBroker) 
        {
            helpBroker.setSize(d);
        }
    }

    /**
     * Gets the current id.
     * 
     * @return the current id.
     */
    public Map.ID getCurrentID() 
    {
        // There is no null check here: call this only after a successful initialization, or it
        // throws NullPointerException.
        return helpBroker.getCurrentID();
    }

    /**
     * This wil lset the display status of the help window.
     * @param b
     *            boolean
     */
    public void setViewDisplayed(
        boolean b) 
    {
        if (null != helpBroker) 
        {
            helpBroker.setViewDisplayed(b);
        }
    }

    /**
     * Returns flags for the NE domains present: 1 for BMS, 2 for DMS, 4 for T2000.
     * @return int
     */
    public int getExistentNeDomains() 
    {
        //this flag is used for identifying the domains required for 
        //the system where this jar running.based on this flag, the display
        //oof the help pages will be decided.
        int iNEDomainFlag = 0;

        //the different domains are identified by checking the existing device types.
        boolean bBMS = DeviceInfoUtil.isContainsDevices(DeviceInfoManagerImpl.getInstance().getExistDeviceTypes(),DCDeviceDomainConstants.BMS);
        // Each domain re-queries the existing device types. The codes 1, 2 and 4 passed here are
        // the same values added to the flag below.
        boolean bDMS = DeviceInfoUtil.isContainsDevices(DeviceInfoManagerImpl.getInstance().getExistDeviceTypes(),DCDeviceDomainConstants.DMS);
        boolean bT2000 = DeviceInfoUtil.isContainsDevices(DeviceInfoManagerImpl.getInstance().getExistDeviceTypes(),DCDeviceDomainConstants.T2000);

        // The bits add up: BMS and T2000 present gives 1 + 4 = 5, all three give 7, none gives 0.
        if (bBMS) 
        {
            iNEDomainFlag++;
        }

        if (bDMS) 
        {
            iNEDomainFlag += 2;
        }

        if (bT2000) 
        {
            iNEDomainFlag += 4;
        }

        return iNEDomainFlag;
    }	
}
