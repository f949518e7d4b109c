package com.beldatra.iview.util.helpmanagement;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.subsystemmanagement.SubsystemInfo;
import com.beldatra.iview.framework.subsystemmanagement.SubsystemManager;
import com.beldatra.iview.framework.util.FrameworkUtilities;
import com.beldatra.iview.util.CommonUtil;
import com.beldatra.iview.util.DebugTracer;
import com.beldatra.iview.util.OptionPane;
import com.beldatra.iview.util.RegistryUtilities;
import com.beldatra.iview.util.log.IviewLogger;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;

/**
 * The class defines methods for loading, updating help documents, starting the
 * help browser, servicing language changes.Help features such as context
 * sensitive, index, search, and tree display, print can be obtained by this
 * class
 */
public final class HelpManager extends AbstractHelpManager implements
		IHelpManager {

	private static IviewLogger logger = IviewLogger.getLogger(HelpManager.class, "IVIEW");

	static ResourceBundle res = ResourceMng.getInstance()
			.getResourceBundleFromPropertyFile(
					"mainfrm/iview/util/helpmanagement/Res");

	/**
	 * Joins a help ID and an anchor into one string, so neither part should contain it.
	 */
	public static final String ANCHOR_SEPARATOR = "ANCHOR200703130318";

	public static final String HELP_ID_PROPERTY = "HELP_ID_PROPERTY";

	private static String destinationFileNameHeader = "help";

	/**
	 * Command: User confirm, and kill help integrator.
	 */
	public static final String CONFIRMEXITCMD = "mainprogramexitwithconfirm";

	/**
	 * Command: Except for the use confirm, and kill help integrator.
	 */
	public static final String ENDFLG = "mainprogramexit";

	/**
	 * Command: Change help set.
	 */
	public static final String CHANGEHELPSET = "changehelpsetcommand";

	/**
	 * Use for sending help configure file name between client JVM and server
	 * JVM.
	 */
	public static final String SHAKEHANDCOMMAND = "shakehandcommand";

	/**
	 * Use for sending the flag of help configure file between client JVM and
	 * server JVM.
	 */
	public static final String SHOWHELPMENUFLG = "showhelpmenuflg";

	/**
	 * Use for sending the Help Set Path and file name between client JVM and
	 * server JVM.
	 */
	public static final String HELPSETPATHANDNAME = "helpsetpathandname";

	/**
	 * Use for sending the sub helpset file name between client JVM and server
	 * JVM.
	 */
	public static final String SUBHELPSETFILENAME = "subhelpsetfilename";


	public static final String REMOVESUBHELPSETFILENAME = "removesubhelpsetfilename";
	/**
	 * command:Use for adding the sub help set.
	 */
	public static final String ADDSUBHELPSET = "addsubhelpsetcommand";

	/**
	 * command:Use for removing the sub help set.
	 */
	public static final String REMOVESUBHELPSET = "removesubhelpsetcommand";

	private static final String HELP_FAST_LOAD = "fasthelpmode";

	/**
	 * Initial capacity only; the buffers grow as needed.
	 */
	static final int BUFFER_LENGTH = 1024;

	private static String baseFileNameHeader = "base";

	private static HelpClient helpClient = null;

	private static String helpSetName = "";

	private static ResourceBundle helpIDRes = null;

	/**
	 * Temporary helpset lists are created here and read back by bare file name.
	 */
	private static File tmpFileDir = CommonUtil.getAbsoluteFile("./help");

	public static final String Index_suffix = "_index.xml";

	public static final String Toc_suffix = "_toc.xml";

	public static final String Map_suffix = "_map.jhm";

	public static final String HS_FILE = "help.hs";

	public static final String Index_Dir = "plugin/index/";

	public static final String Toc_Dir = "plugin/toc/";

	public static final String Map_Dir = "plugin/map/";

	public static final String HELPSET_DIR = "plugin/hs/";

    public static final String SUBSYSTEM_HELP_DIR="subsystemhelp";
    
	private static final String HELP_CLASSNAME_PARAM_NAME="-DProductHelpClass";

	private static boolean isPreLaunch = false;

	/**
	 * If the value is null, then the integration of help is not applicable.
	 */
	private static IHelpIntegrator productHelpImp = null;

	private static HashMap<String,String> hedexParamMap = new HashMap<String,String>(5);

	private static List<IHedexHelpInterface> hedexHelpListeners = null;

	static {
		// Resolved first, because helpid.properties is only read when no product integrator takes
		// over.
		productHelpImp = getPruductHelpImp();
		if (null == productHelpImp) {
			BufferedInputStream in = null;
			try {
				in = new BufferedInputStream(new FileInputStream(CommonUtil
						.getAbsolutePath("./help/helpid.properties")));
				// If the file cannot be read, helpIDRes stays null and help IDs are later used
				// exactly as given.
				helpIDRes = new PropertyResourceBundle(in);
			} catch (Exception e) {
				HelpManager.logger.warn("Read resource file helpid.properties error: ");
				HelpManager.logger.trace(e.getMessage(), e);
			} finally {
				try {
					if (null != in) {
						in.close();
						in = null;
					}
				} catch (Exception ex) {
					HelpManager.logger.trace(ex.getMessage(), ex);
				}
			}
		}
	}

	private IViewHelpBroker helpBroker = null; // help operations

	private HelpSet helpSet = null; // help set file

	private Hashtable subHelpTable = new Hashtable(15); // stores subhelp

	// set

	private Hashtable subHelpSetInHelpConfigureFile = new Hashtable(12);

	/**
	 * System will automatically add helpset.
	 */
	private HelpManager() {
		// With a product integrator the built-in helpset is never merged or loaded; every call is
		// delegated to the integrator instead.
		if (null == HelpManager.productHelpImp) {
			// Runs before loadHelpSet() so that the load sees the result of the merge.
			if (isNeedMerge()) {
				merge(HelpManager.baseFileNameHeader);
			}
			loadHelpSet();
		}

		if (!HelpManager.isWebBrowserEnabled()) {
			// Registered only outside browser mode. On JVM exit the read lock is released and the
			// help process is told to exit, before the tracer is cleaned up.
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					HelpManagerUtil.getInstance().removeReadLock();
					HelpManager.getInstance().launchHelper(
							HelpManager.ENDFLG);
					DebugTracer.cleanup();
				}

			});
		}
	}

	/**
	 * Created during class initialization, after the static block has set productHelpImp and
	 * helpIDRes, so the constructor sees both. Static fields declared below this line (process,
	 * browsers, browserPath) still hold their defaults while the constructor runs, so it must not
	 * depend on them.
	 */
	private static HelpManager instance = new HelpManager();

	public static HelpManager getInstance() {
		if (HelpManager.instance == null) {
			HelpManager.instance = new HelpManager();
		}
		return HelpManager.instance;
	}

	/**
     * update HelpSet,It is the callback function which for update
     * language or update contents
     */		
	public static void updateHelpSet() {
		logger.debug("invoke the updateHelpSet() method!");
		// Builds "help/<locale>/help.hs" with the platform separator, e.g. "help/en_US/help.hs".
		// The ".hs" check adds the extension only when the header lacks it.
		StringBuffer helpSetNameBuf = new StringBuffer("");
		helpSetNameBuf.append("help");
		helpSetNameBuf.append(File.separator);
		helpSetNameBuf.append(Locale.getDefault().toString());
		helpSetNameBuf.append(File.separator);
		try {
			helpSetNameBuf.append(HelpManager.destinationFileNameHeader);
			if (!helpSetNameBuf.toString().endsWith(".hs")) {
				helpSetNameBuf.append(".hs");
			}
			HelpManager.setHelpSetName(helpSetNameBuf.toString());
		} catch (Exception ee) {
			HelpManager.logger.trace(ee.getMessage(), ee);
		}
	}

	/**
	 * The method is call back function which for service language change.
	 * 
	 * @param helpsetName
	 *            This parameter represents the help set name in the
	 *            Jar package.
	 */
	public static void setHelpSetName(String helpsetName) {
		// The running helper is told to exit before the name changes. The CHANGEHELPSET notice is
		// sent last, after the ID mapping and the local helpset have been reloaded.
		HelpManager.getInstance().launchHelper(
				HelpManager.ENDFLG);
		HelpManager.helpSetName = helpsetName;
		logger.debug("invoke setHelpSetName()");
		HelpManager.getInstance().reloadHelpIdRes(
				HelpManager.helpSetName);
		HelpManager.getInstance().loadHelpSet(
				HelpManager.helpSetName);
		HelpManager.sendRemoteHelp(HelpManager.CHANGEHELPSET
				+ helpsetName);
	}

	/**
	 * Shows the help document using the chosen helpID for the given dialog.
	 * 
	 * @param parent
	 *            the dialog requesting help
	 * @param helpID
	 *            Represents help name included in help set.
	 */
	public void launchHelper(JDialog parent, String helpID) {
		if (null == HelpManager.productHelpImp) {
			try {
				HelpManager.sendRemoteHelp(helpID);
			} catch (Exception ex) {
				HelpManager.logger.trace(ex.getMessage(), ex);
			}
		} else {
			HelpManager.productHelpImp.launchHelper(parent, helpID);
		}
	}

	/**
	 * Shows the help document using the chosen helpID id. The implementation of
	 * this method is leveraging mainframe.
	 * 
	 * @param helpID
	 *            Represents help name included in help set.
	 */
	public synchronized void launchHelper(String helpID) {
		if (null == HelpManager.productHelpImp) {
			try {
				HelpManager.sendRemoteHelp(helpID);
			} catch (Exception ex) {
				HelpManager.logger.trace(ex.getMessage(), ex);
			}
		} else {
			HelpManager.productHelpImp.launchHelper(helpID);
		}
    }

    /**
     * Shows the help document using the chosen helpID id and an association anchor. 
     * 
     * @param helpID Represents help name included in help set.
     * @param anchor Represents anchor name for this rid
     */
    public synchronized void launchHelper(String helpID, String anchor) {
        if (HelpManager.productHelpImp instanceof HelpIntegrator) {
        	((HelpIntegrator)HelpManager.productHelpImp).launchHelper(helpID, anchor);
        } else {
            StringBuffer newID = new StringBuffer(40);
            newID.append(helpID);
            // The anchor is carried inside the ID: "intro" with anchor "top" becomes "intro" +
            // ANCHOR_SEPARATOR + "top". A null or empty anchor leaves the ID plain. Only a
            // HelpIntegrator gets the anchor as its own argument.
            if (anchor!=null && anchor.length()>0) {
                newID.append(ANCHOR_SEPARATOR);
                newID.append(anchor);
            }
            launchHelper(newID.toString());
        }
    }

	/**
	 * Shows the home document.
	 * 
	 * The implementation of this method is leveraging mainframe.
	 */
	public void launchHelper() {
        if (null == HelpManager.productHelpImp) {
        	String homeID = "";
            // In browser mode the home page comes from the homepage property. getURL also falls
            // back to it when the ID is null.
            if (HelpManager.isWebBrowserEnabled()) {
            	homeID = System.getProperty("homepage");
            } else {
            	homeID = getHomeID();
            }
			launchHelper(homeID);
         } else {
        	 HelpManager.productHelpImp.launchHelper();
         }
	}

	/**
	 * If the help page is not started and pre launch it.
	 */
	public void preLaunchHelp() {
		boolean isHelpLoaded = getStartFlg();
		// The pre-launch flag is raised only around this call, so sendRemoteHelp can tell that the
		// user did not ask for help. In browser mode it then opens no browser.
		if (!isHelpLoaded) {
			setIsHelpPreLaunch(true);
			launchHelper();
			setIsHelpPreLaunch(false);
		}
	}

	public static boolean isHelpPreLaunch() {
		return HelpManager.isPreLaunch;
	}

	private static void setIsHelpPreLaunch(boolean isHelpPreLaunch) {
		HelpManager.isPreLaunch = isHelpPreLaunch;
	}

	public static boolean isFastLoadingMode() {
		String isFastHelpLoading = System.getProperty(HELP_FAST_LOAD);
		if (null == isFastHelpLoading) {
			isFastHelpLoading = "true";
		}

		// A missing property counts as "true". Any value other than "true", ignoring case,
		// disables fast loading, and a product integrator always disables it.
		return (Boolean.valueOf(isFastHelpLoading).booleanValue() && (HelpManager.productHelpImp == null));
	}

    /**
     * Adds action listener to AbstractButton or AWT Button. The
	 * implementation of this method is leveraging mainframe.
	 * 
	 * @param comp
	 *            Component object.
	 * @param id
	 *            ID attribute which value is HelpID.
	 * @see AbstractButton
	 * @exception java.lang.IllegalArgumentException
	 *                If incorrect parameter.
	 */
    public void enableHelpOnButton(Component comp, String id) throws Exception {
        if (null == HelpManager.productHelpImp) {
	        if (!(comp instanceof AbstractButton) && !(comp instanceof java.awt.Button)){
	            throw new IllegalArgumentException("Invalid Component");
	        }
	
	        try {
	            if (helpIDRes != null) {
	            	// IDs are mapped through helpid.properties when it was loaded. A missing key
	            	// leaves the ID as given.
	            	id = helpIDRes.getString(id);
	            }
	        } catch (Exception ex) {
	            logger.warn("Can not find the resource for help ID " + id
	                    + " in file ./help/helpid.properties");
	        }
			final String nid = id;
	        if ( nid == null ) {
	            throw new Exception("id is null");
	        }
	
	        if (comp instanceof AbstractButton) {
	            final AbstractButton abstractButton = (AbstractButton)comp;
	            //remove the old help listeners.
	            ActionListener[] actionListeners = abstractButton.getActionListeners();
	            // Earlier help listeners are removed first, so calling this again for the same
	            // button replaces its help target instead of adding a second one.
	            removeHelpListener(abstractButton,actionListeners);
	            abstractButton.addActionListener(new LaunchHelpListener() {
					public void actionPerformed(ActionEvent e) {
							HelpManager.this.launchHelper(nid);
					}
				});
			} else if (comp instanceof java.awt.Button) {
				final java.awt.Button button = (java.awt.Button) comp;
				//remove the old help listeners.
				ActionListener[] actionListeners = button.getActionListeners();
				removeHelpListener(button,actionListeners);
				button.addActionListener(new LaunchHelpListener() {
					public void actionPerformed(ActionEvent e) {
						HelpManager.this.launchHelper(nid);
					}
				});
			}
        } else {
        	HelpManager.productHelpImp.enableHelpOnButton(comp, id);
        }
	}

    /**
     * Remove HelpListeners.
     * @param component who will be removed HelpListener
     * @param actionListeners
     * the current action listeners of the component.
     */
    private void removeHelpListener(Component component,ActionListener[] actionListeners) {
    	if (null != actionListeners && null != component) {
    		for (int i=0; i<actionListeners.length; i++) {
    			// Only LaunchHelpListener instances are removed; other listeners on the button are
    			// kept.
    			if (actionListeners[i] instanceof LaunchHelpListener) {
    				logger.trace("Removing the old action listener " + actionListeners[i]);
    				if (component instanceof AbstractButton) {
    					((AbstractButton)component).removeActionListener(actionListeners[i]);
    				} else if (component instanceof java.awt.Button) {
    					((java.awt.Button)component).removeActionListener(actionListeners[i]);
    				}
    			}
    		}
    	}
    }
	/**
     * Adds action listener to MenuItem. The
	 * implementation of this method is leveraging mainframe.
	 * @see java.awt.MenuItem
	 */
	public void enableHelpOnButton(java.awt.MenuItem comp, String id)
			throws Exception {
	     if (null == HelpManager.productHelpImp) {
								if (comp == null) {
								throw new IllegalArgumentException("Invalid Component");
				}
		
				try {
					if (helpIDRes != null) {
						id = helpIDRes.getString(id);
					}
				} catch (Exception ex) {
					HelpManager.logger.warn("Can not find the resource for help ID " + id
							+ " in file ./help/helpid.properties");
				}
		
				final String nid = id;
		
				if (nid == null) {
					throw new Exception("id is null");
				}
		
				comp.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						HelpManager.this.launchHelper(nid);
					}
			});
		} else {
			HelpManager.productHelpImp.enableHelpOnButton(comp, id);
		}
	}

	/**
	 * Adds help key to the help component.
	 * 
	 * @param comp
	 *            Component object.
	 * @param id
	 *            ID attribute which value is HelpID.
	 * @see Component
	 */
	public void enableHelpKey(Component comp, String id) {
		if (null == HelpManager.productHelpImp) {
			// For an internal frame, or a root pane inside one, the key is also registered on the
			// content pane, and then on the component itself.
			if (comp instanceof com.beldatra.iview.framework.windowmanagement.InternalFrame) {
				enableHelpKey(((com.beldatra.iview.framework.windowmanagement.InternalFrame) comp)
						.getContentPane(), id);
			} else if (comp instanceof JRootPane
					&& ((JRootPane) comp).getParent() instanceof com.beldatra.iview.framework.windowmanagement.InternalFrame) {
				enableHelpKey(((JRootPane) comp).getContentPane(), id);
			}
			// The mapped ID is tried first. When mapping or registration fails, the raw ID is
			// tried.
			if (helpIDRes != null) {
				try {
					helpBroker.enableHelpKey(comp, helpIDRes.getString(id),
							helpSet);
					return;
				} catch (Exception ex) {
					HelpManager.logger.warn("Can not find the resource for help ID " + id
							+ " in file ./help/helpid.properties");
				}
			}
			try {
				helpBroker.enableHelpKey(comp, id, helpSet);
			} catch (Exception e) {
				HelpManager.logger.warn("Can not find the help ID " + id);
			}
		} else {
			HelpManager.productHelpImp.enableHelpKey(comp, id);
		}
	}

    /**
     * Adds help key to the help component.
     * @param comp Component object.
     * @param id ID attribute which value is HelpID.
     * @param anchor Represents anchor name for this rid
     */
    public void enableHelpKey(Component comp, String id, String anchor) {
        if (HelpManager.productHelpImp instanceof HelpIntegrator) {
        	((HelpIntegrator)HelpManager.productHelpImp).enableHelpKey(comp, id, anchor);
        } else {
            StringBuffer newID = new StringBuffer(40);
            newID.append(id);
            // Same ID and anchor encoding as launchHelper(String, String).
            if (anchor!=null && anchor.length()>0) {
                newID.append(ANCHOR_SEPARATOR);
                newID.append(anchor);
            }
            enableHelpKey(comp,newID.toString());
        }
    }

	/**
	 * Loads help set.
	 * 
	 * @param helpsetname
	 *            help set name.
	 */
	public void loadHelpSet(String helpsetname) {
		try {
			this.helpSet = getHelpSet(helpsetname);
			// The first load creates the broker. Later loads reuse it and only replace its
			// helpset.
			if (helpBroker == null) {
				helpBroker = new IViewHelpBroker(helpSet);
			} else {
				helpBroker.setHelpSet(helpSet);
			}
		} catch (Exception ee) {
			HelpManager.logger.trace(ee.getMessage(), ee);
                        // In browser mode a broker without a helpset is still created, so later
                        // broker calls find one.
                        if (isWebBrowserEnabled())
                        {
                                helpBroker = new IViewHelpBroker();
                        }
		}
	}

	/**
	 * Loads Help Set. The default help set will be loaded if no arguments.
	 * 
	 * @see AbstractHelpManager getHelpSet method
	 */
	public void loadHelpSet() {

		StringBuffer helpSetNameBuf = new StringBuffer("");
		helpSetNameBuf.append("help");
		helpSetNameBuf.append(File.separator);
		helpSetNameBuf.append(Locale.getDefault().toString());
		helpSetNameBuf.append(File.separator);
		// The locale directory, e.g. "help/en_US/", is kept as the base for subsystem helpsets.
		String tempStr = helpSetNameBuf.toString();
		try {
			helpSetNameBuf.append(HelpManager.destinationFileNameHeader);
			if (!helpSetNameBuf.toString().endsWith(".hs")) {
				helpSetNameBuf.append(".hs");
			}
			loadHelpSet(helpSetNameBuf.toString());
			// Subsystem helpsets are added only after the main helpset has loaded.
			addSubsystemSubHelpSet(tempStr);
		} catch (Exception ee) {
			HelpManager.logger.trace(ee.getMessage(), ee);
		}
	}


	/**
	 * Adds the online help for subsystem to the default help. 
	 * @param path
	 */
	private void addSubsystemSubHelpSet(String path) {
		// Each subsystem's helpset is expected at "<locale dir>subsystemhelp/<id>/help.hs", e.g.
		// "help/en_US/subsystemhelp/<id>/help.hs".
		path=path+HelpManager.SUBSYSTEM_HELP_DIR+File.separator;
		List<SubsystemInfo> infoList=SubsystemManager.getInstance().getAllSubsystem();
		if(null==helpSet){
			logger.debug("helpSet is null. "+HelpManager.destinationFileNameHeader+".hs is missing in help/en_US(or zh_CN) folder.");
			return;
		}
		for(SubsystemInfo info:infoList){
			String subSystemHelpSet=path+info.getId()+File.separator+HelpManager.destinationFileNameHeader+".hs";
			addSubHelpSet(subSystemHelpSet);
		}
	}

	/**
	 * Gets HelpSet according to help set name.
	 * 
	 * @param helpSetName
	 *            help set name
	 * @return HelpSet
	 * @throws HelpSetException
	 */
	private HelpSet getHelpSet(String helpSetName) throws HelpSetException {
		HelpSet tmpHelpSet = null;
		// A null or blank name yields null rather than an exception. This leaves helpSet null, and
		// subsystem help is then skipped.
		if ((null == helpSetName) || (helpSetName.trim().length() == 0)) {
			logger.debug("helpSetName is null or length equals zero.");
			return tmpHelpSet;
		}

		ClassLoader loader = getClass().getClassLoader();
		String fullHelpSetName = "";
		StringBuffer helpSetNameBuf = new StringBuffer("");
		URL url = null;
		// A "jar:file:" name is used as given. Anything else is resolved against user.dir, e.g.
		// user.dir "/opt/app" with "help/en_US/help" gives "file:/opt/app/help/en_US/help.hs".
		if (helpSetName.toLowerCase().startsWith("jar:file:")) {
			fullHelpSetName = helpSetName;
		} else {
			helpSetNameBuf.append("file:");
			helpSetNameBuf.append(System.getProperty("user.dir"));
			helpSetNameBuf.append(File.separator);
			helpSetNameBuf.append(helpSetName);
			if (!helpSetNameBuf.toString().endsWith(".hs")) {
				helpSetNameBuf.append(".hs");
			}
			fullHelpSetName = helpSetNameBuf.toString();
		}
		logger.debug("fullHelpSetName=" + fullHelpSetName);
		// findHelpSet is tried first. When it finds nothing, the name is turned into a URL
		// directly.
		url = HelpSet.findHelpSet(loader, fullHelpSetName);
		if (null == url) {
			try {
				// '#' would otherwise start a URL fragment and cut the path, so it is escaped as
				// "%23".
				url = new URL(fullHelpSetName.replace("#", "%23"));
			} catch (MalformedURLException mue) {
				HelpManager.logger.trace(mue.getMessage(), mue);
			}
		}
		tmpHelpSet = new IViewHelpSet(loader, url);
		return tmpHelpSet;
	}

	/**
	 * Adds help to the help component.
	 * 
	 * @see java.awt.Component
	 */
	public void enableHelp(Component comp, String id) {
		if (null == HelpManager.productHelpImp) {
			// Same two-step lookup as enableHelpKey: mapped ID first, raw ID on failure.
			if (helpIDRes != null) {
				try {
					helpBroker.enableHelp(comp, helpIDRes.getString(id),
							helpSet);
					return;
				} catch (Exception ex) {
					HelpManager.logger.warn("Can not find the resource for help ID " + id
							+ " in file ./help/helpid.properties");
				}
			}
			try {
				helpBroker.enableHelp(comp, id, helpSet);
			} catch (Exception e) {
				HelpManager.logger.warn("Can not find the help ID " + id);
				HelpManager.logger.trace(e.getMessage(), e);
			}
		} else {
			HelpManager.productHelpImp.enableHelp(comp, id);
		}
	}

	/**
	 * Create HelpClient object to connect to the help server, and invoke its
	 * sendMessage() method to send the message to the help server. If the help
	 * server doesn't start, then start the help server.
	 * 
	 * @param helpID
	 *            Represents help name included in help set.
	 * @see HelpClient
	 */
	static void sendRemoteHelp(String helpID) {
		// no help is shown while the client is locked
		if (null != FrameworkUtilities.getTerminalManager()
				&& FrameworkUtilities.getTerminalManager()
						.isLockOrUnLockDialogshown()) {
			logger.trace("Client is locked. Help window will not be shown.");
			return;
		}
                // In browser mode there is no helper process. Exit and helpset commands are
                // dropped, and during pre-launch no browser is opened.
                if (HelpManager.isWebBrowserEnabled()) {
		if (HelpManager.ENDFLG.equals(helpID)) {
                             	return;
                        }
                        if (helpID != null && (helpID.startsWith(HelpManager.CHANGEHELPSET) || helpID.startsWith(HelpManager.ADDSUBHELPSET) || helpID.startsWith(HelpManager.REMOVESUBHELPSET))) {
				return;
			}
                        if (!isHelpPreLaunch()) {
				launchHelpBrowser(helpID);
                        }
                        return;
                }
		// The helper client is created lazily by the first real request. An exit or helpset
		// command that arrives before any client exists is dropped, since no helper is running to
		// act on it. If creation fails the message is lost and the next call tries again.
		if (helpClient == null) {
			logger.trace("HelpManger sendRemoteHelp");
			if (HelpManager.ENDFLG.equals(helpID)) {
				return;
			}
			if (helpID != null
					&& (helpID.startsWith(HelpManager.CHANGEHELPSET)
							|| helpID.startsWith(HelpManager.ADDSUBHELPSET) || helpID
							.startsWith(HelpManager.REMOVESUBHELPSET))) {
				return;
			}
			try {
				helpClient = new HelpClient();
			} catch (Exception e) {
				HelpManager.logger.trace(e.getMessage(), e);
				return;
			}

		}
		helpClient.sendMessage(helpID);
	}

	/**
	 * Returns the URL that will be used by IView to launch the hedex server for
	 * the requested helpID.Returns the URL used by iview for HEDEX server. If
	 * displayTreeStructure flag is enabled,then the tree structure will be
	 * visible on the HEDEX Page. If it is disabled, then the tree structure
	 * will not be visible on the HEDEX Page.
	 * 
	 * @param helpId
	 *            Represents the helpId.
	 * @param displayTreeStructure
	 *            Represents the flag.
	 * @return the URL that will be used by IView to launch the hedex server for
	 *         the requested helpID.
	 */
	public static String getHedexServerURL(String helpId,
			boolean displayTreeStructure) {
		String url = getURL(helpId);
		// "&ui=1" is appended as is, whatever the query holds, e.g. "...?id=a" becomes
		// "...?id=a&ui=1".
		if (null != url && !displayTreeStructure) {
			url = url + "&ui=1";
		}
		return url;
	}

    private static String getURL(String helpID) {
        String url = null;
        // A null helpID, or one equal to the homepage property, yields the homepage. Any other ID
        // is concatenated directly onto the webhost property, so webhost must already end with
        // whatever prefix the ID needs.
        if (helpID != null && !(helpID.equals(System.getProperty("homepage")))) {
            url = System.getProperty("webhost") + helpID;
        } else {
            url = System.getProperty("homepage");
        }
        
        url = changeURL(url);
        
        //This method will replace the IP Address and port with Hedex IP address and Port Number
        url=replaceHedexIPandPort(url);
        
        // let's support replacing the protocol with the value of System property hedexWebProtocol
        // if that property has been set
        String protocol = System.getProperty("hedexWebProtocol");
        if (null != protocol && (protocol.equalsIgnoreCase("https") || protocol.equalsIgnoreCase("http"))){
        	String regex = "http(s)?";
        	url = url.replaceFirst(regex, protocol);
    	   	logger.trace("Replaced HTTP url = " + url);
        }

        // Each HEDEX parameter is merged after the host, port and protocol rewrites, so it edits
        // the final query.
        for(Map.Entry<String, String> map:HelpManager.hedexParamMap.entrySet()){
         url = setHedexParamProperty(map.getKey(),map.getValue(),url);
        }

      logger.trace("URL is :" + url);
      return url; 
   }
    
   /**
    * This method will replace the IP address and port number received from the
    * GetProperty with Hedex IP Address and port Number.
    * @param url - Represents the URL which is set in the GetProperty.
    * @return -Returns the modified URL.
    */
   private static String replaceHedexIPandPort(String url) {
       String modifiedURL = url;

       //getting IP address of Hedex from get Property
       String IPAddress = System.getProperty("hedexWebIP");
       String portNumber = System.getProperty("hedexWebPort");

       // Both hedexWebIP and hedexWebPort must be set; with either missing, or with a malformed
       // URL, the URL is returned untouched.
       if (null != IPAddress && null != portNumber) {
           URL urlObj = null;
           String hostName = null;
           try {
               urlObj = new URL(url);
           } catch (MalformedURLException ex) {
               logger.trace(ex.getMessage());
               return modifiedURL;
           }
           if (null != urlObj) {
               //Get the host of the URL.
               hostName = urlObj.getHost();
           }
           try {
               //Check whether the URL host is IPv4 and the Hedex IP is IPv6.
               Object hostObj = InetAddress.getByName(hostName);
               Object hedexIPObj = InetAddress.getByName(IPAddress);
               if (hostObj instanceof Inet4Address
                       && hedexIPObj instanceof Inet6Address) {
                   //Replace the host with the IPv6 address in [] brackets.
                   String IPv6Address = '[' + IPAddress + ']';
                   modifiedURL = modifiedURL.replace(hostName, IPv6Address);
               } else {
                   //Replace the host with the Hedex IP address as it is.
                   modifiedURL = modifiedURL.replace(hostName, IPAddress);
               }
           } catch (UnknownHostException ex) {
               logger.trace("Failed to replace the IP set by Hedex"
                       + ex.getMessage());
           }
           if (null != urlObj) {
               //Replace the port Number.
               String portName = String.valueOf(urlObj.getPort());
               modifiedURL = modifiedURL.replace(portName + '/', portNumber
                       + '/');
           }
           logger.trace("Replaced url = " + modifiedURL);
       }
       return modifiedURL;
   }

   
     private static String setHedexParamProperty(String key, String value, String webhost) {
	 
      String webHostURL = webhost;
		
      // Matches "?key=" or "&key=" and captures the value up to the next '&', so a key already in
      // the query is rewritten in place instead of being added twice.
      Matcher matcherStr = Pattern.compile("([\\?&]"+key+"=([^&$]*))").matcher(webHostURL);
   
      boolean isKey = false;
 
     StringBuffer strWebhost = new StringBuffer();

      String str = "";

      while (matcherStr.find()) {

          isKey = true;

          str = matcherStr.group(1);

          str = str.replaceAll(matcherStr.group(2), value);

          matcherStr.appendReplacement(strWebhost, str);

      }

 

      if (isKey) {

          matcherStr.appendTail(strWebhost);

          return strWebhost.toString();

      }

     int i=webHostURL.indexOf('?');

     if(i!=-1){

		 		  StringBuffer strTemp = new StringBuffer();

			  String srtFirst=webHostURL.substring(0,i+1);

		 strTemp.append(srtFirst);

		 strTemp.append(key).append('=').append(value);

		 String strLast = webHostURL.substring(i+1,webHostURL.length());

		 strTemp.append('&').append(strLast);

		 return strTemp.toString(); 

     }

	  //i==-1
		  webHostURL += key + '=' + value;
		 return webHostURL;
     }


  private static boolean launchUrlWithDesktop(String urlText)
   {
       boolean isSuccess = false;
        Desktop desktop = null;        
       // True means only that BROWSE is supported and showChmHelp returned without throwing. The
       // caller then skips the browser search.
       if (Desktop.isDesktopSupported()) {
          desktop = Desktop.getDesktop();
           if (desktop.isSupported(Desktop.Action.BROWSE)) {
               try {
				showChmHelp();
                isSuccess = true;
               } catch (Exception e) {
                   DebugTracer.trace(e);
               }
           }
       }
       return isSuccess;              
   }

   /**
    * Last CHM viewer started; it is closed before a new one starts.
    */
   private static Process process;

   private static void showChmHelp()
   {
    String strCurrPath=DCHelpManager.getInstance().getiMapInstallationPath(); 

       StringBuffer temp = new StringBuffer();
      // The locale part is language_country, e.g. "en_US".
      temp.append(Locale.getDefault().getLanguage());
       temp.append("_");
       temp.append(Locale.getDefault().getCountry());
        String local=temp.toString();
     String strHelpName=ResourceManager.getInstance().getResString("CHM_HELP_FILE_NAME");
          // The path is quoted so install paths with spaces survive, e.g. hh.exe
          // "<install>\client\help\en_US\<name>.chm".
          String chmPath = "hh.exe \""+strCurrPath+"\\client\\help\\"+local+"\\"+strHelpName+".chm"+"\"";
      // The previous viewer process is closed first, so this class keeps at most one open.
      if (process != null) {
           process.destroy();
       }
      try {
           process = Runtime.getRuntime().exec(chmPath);
        } catch (IOException e) {
          DCDebugTracer.trace(e);
       }
    }

   private static boolean launchHelpBrowser(String helpID)
	{
   fireHedexWillLaunch();

      try{
         // Whitespace in the ID becomes "%20" before the ID is put into the URL, e.g. "task list"
         // becomes "task%20list".
         if (null != helpID) {
             helpID = helpID.replaceAll("\\s","%20");
         }
         String url = getURL(helpID);

         // Not all browsers respond to Runtime.exec(String) properly, make this generic and use String[]
         if(null != System.getProperty("os.name") && !(System.getProperty("os.name").contains("Windows"))) {
            try {
               boolean found = false;
               for (String browser : HelpManager.browsers) {
                  // "which" exits with 0 when the browser is on the PATH. The first hit in
                  // browsers order is started with the URL as a single argument, so spaces and '&'
                  // in it are not split apart.
                  found = Runtime.getRuntime().exec(new String[] { "which", browser }).waitFor() == 0;
                  if (found) {
                     Runtime.getRuntime().exec(new String[] { browser, url });
                     break;
                  }
               }
               if (!found) {
                  logger.trace("There is no supported browsers found");
               } else {
                   fireHedexHelpLaunched();
               }
            } catch (final InterruptedException e) {
               logger.trace("Exception while opening browser : " + e);
            }
         } else { // windows environment...
            // try to display the help using Java Desktop
            if (launchUrlWithDesktop(url)) {
               logger.trace("Help is displayed in browser (using Java Desktop)");
               fireHedexHelpLaunched();
               return true;
            }

            // if we got here then we could not read using Desktop
            boolean isRegistryRead = false;
            // isRegistryRead records that the path was just read. A stale cached path then
            // triggers at most one fresh registry read per call.
            if (null == HelpManager.browserPath) {
               setBrowserPath();
               isRegistryRead = true;
            }

			String errorMessage;
			boolean isHelpNotShown = true;

			if (null != HelpManager.browserPath) {
				File filePath = new File(HelpManager.browserPath);
                if (filePath.exists()) {
                   logger.trace("file path exists");
                   isHelpNotShown = false;
					Runtime.getRuntime().exec(HelpManager.browserPath + "  "
							+ url);
                   fireHedexHelpLaunched();
                } else {
                      if (!isRegistryRead){
                            logger.trace("file path doesn't exists read again from registry");
                            HelpManager.browserPath= null;
                            setBrowserPath();
					if (null != HelpManager.browserPath) {
						filePath = new File(HelpManager.browserPath);
                                if (filePath.exists()){
                                   logger.trace("file path exists");
                                   isHelpNotShown = false;
									Runtime.getRuntime().exec(
											HelpManager.browserPath + "  "
													+ url);
                                   fireHedexHelpLaunched();
                                }else {
                                   logger.trace("file path doesn't exists");
                                }
                            }
                    }
                }
			}

			// Reached when no browser could be started. The user gets an error dialog and false is
			// returned.
			if (isHelpNotShown) {
				logger.trace("showing message dialog");
				errorMessage = HelpManager.res
						.getString("HelpClient_Browser_NotAvailable");
				OptionPane.showLineWrapOptionDialog(FrameworkUtilities
						.getMainFrame(), errorMessage, JOptionPane.ERROR_MESSAGE);
					return false;
      }
    }
	
	} catch (final IOException e1) {
        logger.trace("Exception while opening browser : "+ e1);
				return false;
    }
		
      logger.trace("Help is displayed in browser.");
			return true;
	}

   /**
    * Sets the browser path. The path is looked up in the CURRENT_USER
    * registry first, then in the LOCAL_MACHINE registry, and at last the
    * drives are searched for Internet Explorer.
    */
    private static void setBrowserPath(){
        String iePATH = RegistryUtilities.getCurrentUserBrowserPath();
        if (iePATH!=null){
            String absPATH = null;
            // A quoted registry value has its first and last characters stripped, leaving the bare
            // executable path.
            if (iePATH.startsWith("\"")) {
                absPATH = iePATH.substring(1, iePATH.length()-1);
            } else {
                absPATH = iePATH;
            }
            File filePath = new File(absPATH);
            if (filePath.exists()){
               HelpManager.browserPath = absPATH;
               logger.trace("Browser path : "+HelpManager.browserPath);
            } else {
               logger.trace("Browser path in CURRENT_USER Registry doesn't exist");
            }           
        } else {
           logger.trace("Registry for Browser Path not found in CURRENT_USER");
        }

    // LOCAL_MACHINE is consulted only when CURRENT_USER gave no existing path.
    if (null == HelpManager.browserPath) {
            iePATH = RegistryUtilities.getLocalMachineBrowserPath();
            if (iePATH!=null){
                String absPATH= null;
                if (iePATH.startsWith("\"")) {
                    absPATH = iePATH.substring(1, iePATH.length()-1);
                } else {
                    absPATH = iePATH;
                }
                File filePath = new File(absPATH);
                       if (filePath.exists()){
                       HelpManager.browserPath = absPATH;
                   logger.trace("Browser path : "+HelpManager.browserPath);
                       } else {
                   logger.trace("Browser path in LOCAL_MACHINE Registry doesn't exist");
                       }
                } else{
                logger.trace("Registry for Browser Path not found in LOCAL_MACHINE ");
                   }
            }

    if (null == HelpManager.browserPath) {
        File[] drives = File.listRoots();
        if (null != drives){
            String explorerPath;
            // Root paths end with a separator, e.g. "C:\" gives "C:\Program Files\Internet
            // Explorer\iexplore.exe". The loop does not stop at a hit, so the last root holding
            // the file wins.
            for(File file:drives){
                explorerPath= file.getAbsolutePath()+"Program Files\\Internet Explorer\\iexplore.exe";
                if (new File(explorerPath).exists()){
                    iePATH = explorerPath;
                }
            }
       }
           if (iePATH!=null){
            String absPATH = null;
            if (iePATH.startsWith("\"")) {
                absPATH = iePATH.substring(1, iePATH.length()-1);
            } else {
                absPATH = iePATH;
            }
            File filePath = new File(absPATH);
            if (filePath.exists()){
               HelpManager.browserPath = absPATH;
               logger.trace("Browser path : "+HelpManager.browserPath);
            } else {
               logger.trace("Browser path is not found");
            }           
        } else {
           logger.trace("Internet Explorer is not installed ");
        }
    }
    }

	/**
	 * @return true if these files need to be merged
	 */
	private boolean isNeedMerge() {
		String indexFileName = null;
		String tocFileName = null;
		String mapFileName = null;

		String helpsetDir = "help" + "/" + Locale.getDefault().toString()
				+ '/';
		indexFileName = helpsetDir + HelpManager.destinationFileNameHeader
				+ HelpManager.Index_suffix;
		tocFileName = helpsetDir + HelpManager.destinationFileNameHeader
				+ HelpManager.Toc_suffix;
		mapFileName = helpsetDir + HelpManager.destinationFileNameHeader
				+ HelpManager.Map_suffix;

		// Merging is needed unless all three of help_index.xml, help_toc.xml and help_map.jhm
		// exist in help/<locale>/, resolved against the working directory.
		if (isFileExit(indexFileName) && isFileExit(tocFileName)
				&& isFileExit(mapFileName)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * @return true if the file exits
	 */
	private boolean isFileExit(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}

	/**
	 * Add subHelpSet into main HelpSet.
	 * 
	 * @param fileName
	 *            Name of subHelpSet.
	 */
	public void addSubHelpSet(String fileName) {
		addSubHelpSet(fileName, false);
	}

	void addSubHelpSet(String fileName, boolean serverFlg) {
		if ((null == fileName) || (fileName.trim().length() == 0)) {
			throw new IllegalArgumentException(
					"fileName argument shouldn't be null and fileName's length shouldn't be zero. ");
		}

        // A name already recorded is ignored, so a helpset is never added or forwarded twice.
        if (subHelpTable.containsKey(fileName)) {
			logger.debug("SubHelpTable has contain the key:" + fileName);
			return;
		}

		// With serverFlg the helpset is loaded in this JVM and merged into the main one. A load
		// failure is only logged, and the name is not recorded. Otherwise the name is recorded and
		// forwarded to the help process as ADDSUBHELPSET followed by the name.
		if (serverFlg) {
			try {
				HelpSet helpSet = getHelpSet(fileName);
				subHelpTable.put(fileName, helpSet);
				this.getHelpSet().add(helpSet);
            } catch (Exception ex) {
                HelpManager.logger.trace(ex.getMessage(), ex);
            }
		} else {
			subHelpTable.put(fileName, fileName);
			HelpManager.sendRemoteHelp(HelpManager.ADDSUBHELPSET
					+ fileName);
		}
	}

	/**
	 * Remove subHelpSet from main HelpSet.
	 * 
	 * @param subHelpName
	 *            HelpSet name.
	 */
	public void removeSubHelpSet(String subHelpName) {
		removeSubHelpSet(subHelpName, false);
	}

	void removeSubHelpSet(String fileName, boolean flg) {
		if ((null == fileName) || (fileName.trim().length() == 0)) {
			throw new IllegalArgumentException(
					"fileName argument shouldn't be null and fileName's length shouldn't be zero. ");
		}

		// A name that is not recorded is only logged; the removal still proceeds.
		if (!subHelpTable.containsKey(fileName)) {
			logger.debug("SubHelpTable don't contain the key:" + fileName);
		}
		if (flg) {
			HelpSet helpSet = (HelpSet) subHelpTable.get(fileName);
			// The entry is dropped only when the main helpset actually removed the helpset. A
			// failed removal keeps the entry for a later attempt.
			boolean ret = this.getHelpSet().remove(helpSet);
			if (ret) {
				subHelpTable.remove(fileName);
			} else {
				HelpManager.logger.error("Failed to Remove helpset" + fileName);
			}
		} else {
			subHelpTable.remove(fileName);
			HelpManager.sendRemoteHelp(HelpManager.REMOVESUBHELPSET
					+ fileName);
		}

	}

	/**
	 * Create a temporary file to store names of subHelpSet.
	 * 
	 */
	String createTmpFile() {
		// Returns null when there is nothing to record or the file cannot be written.
		if (subHelpTable.isEmpty()) {
			return null;
		}
		StringBuffer buff = new StringBuffer(HelpManager.BUFFER_LENGTH);
		Enumeration keys = subHelpTable.keys();

		// One helpset name per line, in Hashtable order, which is unspecified.
		while (keys.hasMoreElements()) {
			buff.append(keys.nextElement());
			buff.append(System.getProperty("line.separator"));
		}
		File tmpFile = null;
		BufferedWriter out = null;
		try {
			tmpFile = File.createTempFile("helpset", "tmp",
					HelpManager.tmpFileDir);
			// Kept as a fallback; readTmpFile deletes the file as soon as it has been read.
			tmpFile.deleteOnExit();
			out = new BufferedWriter(new BufferedWriter(new FileWriter(tmpFile)));
			out.write(buff.toString());
		} catch (Exception ex) {
            HelpManager.logger.trace(ex.getMessage(), ex);
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
					out = null;
				}
			} catch (IOException ex) {
				HelpManager.logger.trace(ex.getMessage(), ex);
			}
		}
		// Only the bare file name is returned. Readers must resolve it against tmpFileDir, as
		// readTmpFile does.
		return tmpFile.getName();
	}

	String saveSupHelpSet2TempFile() {
		// Same format as createTmpFile, for the helpsets listed in the help configuration file.
		if (subHelpSetInHelpConfigureFile.isEmpty()) {
			return null;
		}
		StringBuffer buff = new StringBuffer(HelpManager.BUFFER_LENGTH);
		Enumeration keys = subHelpSetInHelpConfigureFile.keys();
		while (keys.hasMoreElements()) {
			buff.append(keys.nextElement());
			buff.append(System.getProperty("line.separator"));
		}
		File tmpFile = null;
		BufferedWriter out = null;
		try {
			tmpFile = File.createTempFile("subhelpset", "tmp",
					HelpManager.tmpFileDir);
			tmpFile.deleteOnExit();
			out = new BufferedWriter(new BufferedWriter(new FileWriter(tmpFile)));
			out.write(buff.toString());
        } catch (Exception ex) {
            HelpManager.logger.trace(ex.getMessage(), ex);
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
					out = null;
                }
            } catch (IOException ex) {
                HelpManager.logger.trace(ex.getMessage(), ex);
            }
        }
        return tmpFile.getName();
    }

	/**
	 * Read temporary file and add subHelpSet to main HelpSet.
	 * 
	 * @param fileName
	 *            name of temporary file.
	 */
	void readTmpFile(String fileName) {

		File file = new File(HelpManager.tmpFileDir, fileName);

		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(file));
			String tmpStr = in.readLine();
			while (null != tmpStr) {

				logger.debug("Reading subHelpSet path is " + tmpStr);
				// serverFlg true loads each listed helpset into this JVM instead of forwarding it
				// again.
				addSubHelpSet(tmpStr, true);
				tmpStr = in.readLine();
			}
        } catch (Exception ex) {
            HelpManager.logger.trace(ex.getMessage(), ex);
        } finally {
            try {
                if (null != in) {
                    in.close();
                    in = null;
					// The file is deleted only when it could be opened.
					boolean ret = file.delete();
					if (!ret) {
						HelpManager.logger.debug("Failed to delete temp file.");
					}
				}
			} catch (IOException ex) {
				HelpManager.logger.trace(ex.getMessage(), ex);
			}
		}
	}

	/**
	 * Get help integrator instance.
	 * 
	 * @return HelpIntegrator object.
	 */
	private static IHelpIntegrator getPruductHelpImp() {
		// Runs during class initialization. Without a Main instance or runtime arguments there is
		// no integrator.
		Main main = Main.instance();
		if (null == main) {
			return null;
		}
		String[] args = main.getRuntimeArgs();
        if (null == args) {
			return null;
		}
		try {
			for (int i = 0; i < args.length; i++) {
				// Expects the class name as the argument right after "-DProductHelpClass", e.g.
				// "-DProductHelpClass com.example.MyHelp". The class needs a public no-argument
				// constructor and must implement IHelpIntegrator. Any failure is logged and null
				// is returned, which selects the built-in help.
				if (HelpManager.HELP_CLASSNAME_PARAM_NAME.equals(args[i].trim())) {
					i++;
					if (null != args[i]) {
						String className = args[i].trim();
						Class pruductHelpClass = Class.forName(className);
						return (IHelpIntegrator) pruductHelpClass.newInstance();
					} else {
						return null;
					}
				}
			}
            return null;
        } catch (Exception ex) {
            HelpManager.logger.trace(ex.getMessage(), ex);
            return null;
        }
    }

    private static void fireHedexWillLaunch(){
      if (null == HelpManager.hedexHelpListeners) {
         return;
      }
      IHedexHelpInterface listener = null;
      int listCnt = HelpManager.hedexHelpListeners.size();
		for (int i = 0; i < listCnt; i++) {
           listener = HelpManager.hedexHelpListeners.get(i);
         listener.hedexHelpWillLaunch();
      }
   }

    private static void fireHedexHelpLaunched(){
      if (null == HelpManager.hedexHelpListeners) {
         return;
      }
      IHedexHelpInterface listener = null;
      int listCnt = HelpManager.hedexHelpListeners.size();
		for (int i = 0; i < listCnt; i++) {
           listener = HelpManager.hedexHelpListeners.get(i);
         listener.hedexHelpLaunched();
      }
   }

	/**
	 * Browsers to consider, in order.
	 */
   static final String[] browsers = {"firefox", "netscape", "opera", "konqueror", "epiphany", "seamonkey", "galeon", "kazehakase", "mozilla"};

   /**
    * Cached browser executable on Windows. It is re-read from the registry once when the cached
    * file no longer exists.
    */
   private static String browserPath = null;


	/**
	 * Marker for the action listeners that launch the helper, so that they
	 * can be replaced.
	 */
	private abstract static class LaunchHelpListener implements ActionListener {
	}

}
