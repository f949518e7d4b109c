/*
 * Manages JavaHelp for the application: it resolves helpset files to URLs, maps component IDs to
 * help IDs through a helpid.properties bundle, and forwards display calls such as current ID,
 * size, font and visibility to the held broker and helpset. Static methods start and stop a local
 * help server on a configurable port and record its start time. A merge pass combines plugin
 * index, TOC, map and helpset files under help/<locale>/ into the files the help system reads.
 * Sub-helpset names collected in two tables can be written to temp files in ./help, and a temp
 * file of names can be read back to remove those helpsets from the merged set. Much state is
 * static and shared by every instance, including the server and client, the start time, the help
 * ID bundle, HEDEX parameters and listeners.
 */
package com.beldatra.iview.util.helpmanagement;

import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.commstyle.resource.i18n.ResourceUtil;
import com.beldatra.iview.framework.Main;
import com.beldatra.iview.framework.subsystemmanagement.SubsystemManager;
import com.beldatra.iview.templates.utils.timer.IviewTimerTask;
import com.beldatra.iview.templates.utils.timer.IviewUtilTimer;
import com.beldatra.iview.util.CommonUtil;
import com.beldatra.iview.util.DebugTracer;
import com.beldatra.iview.util.OptionPane;
import com.beldatra.iview.util.adapter.FrameworkHelper;
import com.beldatra.iview.util.helpmanagement.xml.Index;
import com.beldatra.iview.util.helpmanagement.xml.Indexitem;
import com.beldatra.iview.util.helpmanagement.xml.MapID;
import com.beldatra.iview.util.helpmanagement.xml.Toc;
import com.beldatra.iview.util.helpmanagement.xml.Tocitem;
import com.beldatra.iview.util.log.IviewLogger;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.MenuItem;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.Map;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Provide methods for controlling the tool bar and menu. For example: Invoke help engine, enable/disable help on
 * swing components, set help ID, set current ID, set home ID and so on.
 * 
 */
public class AbstractHelpManager implements IHelpManager
{

    /**
     * Passed to XMLDocumentUtil.createXMLDocument whenever a .hs file is parsed during the helpset
     * merge; the two groups capture single digits in a helpset DTD file name.
     */
    @SuppressWarnings("unused")
    private final static String DTDPATTERN = "helpset_(\\d)_(\\d).dtd";

    /**
     * Marks the start of the region in help.hs that holds merged subhelpset elements;
     * isMergeCommentPresent matches it ignoring case, as a substring of a comment's text.
     */
    @SuppressWarnings("unused")
    private static final String HS_MERGE_COMMENT_BEGIN = "For_Subhelp_merge_Begin";

    /**
     * Marks the end of that region; merged subhelpset elements are inserted just before the
     * comment that contains it.
     */
    @SuppressWarnings("unused")
    private static final String HS_MERGE_COMMENT_END = "For_Subhelp_merge_End";

    /**
     * The logger is registered under HelpManager.class, so messages from this class appear under
     * that category.
     */
    private static IviewLogger logger = IviewLogger.getLogger(HelpManager.class, "IVIEW");

    /**
     * Localized messages are loaded once, when the class initializes, from the Res property
     * bundle.
     */
    static ResourceBundle res = ResourceMng.getInstance().getResourceBundleFromPropertyFile(
            "mainfrm/iview/util/helpmanagement/Res");

    public static final String ANCHOR_SEPARATOR = "ANCHOR200703130318";

    public final static String HELP_ID_PROPERTY = "HELP_ID_PROPERTY";

    /**
     * Prefix of the merged output files: "help" gives help_index.xml, help_toc.xml and
     * help_map.jhm in the locale folder. setDestinationFileNameHeader changes it and ignores null.
     */
    private static String destinationFileNameHeader = "help";

    public final static String CONFIRMEXITCMD = "mainprogramexitwithconfirm";

    public final static String ENDFLG = "mainprogramexit";

    public final static String CHANGEHELPSET = "changehelpsetcommand";

    public final static String SHAKEHANDCOMMAND = "shakehandcommand";

    public final static String SHOWHELPMENUFLG = "showhelpmenuflg";

    public final static String HELPSETPATHANDNAME = "helpsetpathandname";

    public final static String SUBHELPSETFILENAME = "subhelpsetfilename";

    public final static String REMOVESUBHELPSETFILENAME = "removesubhelpsetfilename";

    /** add subhelpset cmd */
    public final static String ADDSUBHELPSET = "addsubhelpsetcommand";

    /** remove subhelpset cmd */
    public final static String REMOVESUBHELPSET = "removesubhelpsetcommand";

    /**
     * Initial capacity of the buffers that collect sub-helpset names before they are written to a
     * temp file.
     */
    static final int BUFFER_LENGTH = 1024;

    /** help port */
    private static final int DEFAULT_PORT = 5000;

    /**
     * Shared frame set by setMainFrame; this class only stores it and returns it.
     */
    private static JFrame defaultMainFrame = null;

    /**
     * Prefix of the base files the merge reads: "base" makes mergeIndex read base_index.xml.
     * merge(String) changes it before merging.
     */
    private static String baseFileNameHeader = "base";

    /** help broker object */
    private IViewHelpBroker helpBroker = null;

    /** help set object */
    private HelpSet helpSet = null;

    /**
     * Closed and cleared by cleanUpHelp together with the server.
     */
    private static HelpClient helpClient = null;

    /**
     * Created by startHelpServer on the configured port; cleanUpHelp deletes its port file, closes
     * it and sets it back to null.
     */
    private static HelpServer helpServer = null;

    private static boolean showHelpMenuFlg = true;

    private static String mainClassName = "com.beldatra.iview.util.helpmanagement.HelpAdapter";

    private static ImageIcon helpFrameIcon = null;

    private static String aboutDlgClassName = "javax.swing.JDialog";

    private static String helpSetName = "";

    /**
     * The start flags are volatile, so a value set on one thread is seen by other threads; this
     * class only stores them and returns them.
     */
    private volatile boolean started = false;

    private volatile boolean starting = false;

    /**
     * Milliseconds since the epoch as a decimal string, taken when the server starts or set from
     * outside through setStartTime.
     */
    private static String startTime = null;

    /**
     * Bundle loaded by reloadHelpIdRes from helpid.properties. While it is null, getHelpID returns
     * null and enableHelp uses the raw ID.
     */
    private static ResourceBundle helpIDRes = null;

    /**
     * Period in milliseconds (30 seconds) of the timer in stopServerWithConfirm, which stops the
     * server even while the confirm dialog is still open.
     */
    private static final long INTERVAL = 30000;

    /**
     * Holds sub-helpset names as keys. createTmpFile writes the keys out, and cleanSubHelptable
     * clears the table in OSGi mode.
     */
    private Hashtable subHelpTable = new Hashtable(15);

    /**
     * Names registered by removeSubHelpSetFromHelpConfFile, stored with the name as both key and
     * value so each name appears once. saveSupHelpSet2TempFile writes them out.
     */
    private Hashtable subHelpSetInHelpConfigureFile = new Hashtable(12);

    /**
     * Folder resolved from ./help once, at class load. Temp files are created in it, and
     * readRemoveSubHelpsetFile reads them from it by name.
     */
    private static File tmpFileDir = CommonUtil.getAbsoluteFile("./help");

    /** suffix for user's index file */
    public static final String Index_suffix = "_index.xml";

    public static final String Toc_suffix = "_toc.xml";

    public static final String Map_suffix = "_map.jhm";

    public static final String HS_FILE = "help.hs";

    /** dir path for user's index file */
    public static final String Index_Dir = "plugin/index/";

    public static final String Toc_Dir = "plugin/toc/";

    public static final String Map_Dir = "plugin/map/";

    public static final String HELPSET_DIR = "plugin/hs/";

    public static final String SUBSYSTEM_HELP_DIR = "subsystemhelp";

    private static final String HELP_CLASSNAME_PARAM_NAME = "-DProductHelpClass";

    /**
     * HEDEX parameters set at runtime and shared by all instances; getHedexParam checks this map
     * before falling back to the homepage property.
     */
    private static HashMap<String, String> hedexParamMap = new HashMap<String, String>(5);

    /**
     * Created lazily when the first non-null listener is added; it stays null until then, which
     * removeSelectionListener checks for.
     */
    private static List<IHedexHelpInterface> hedexHelpListeners = null;

    /**
     * browsers for unix
     */
    final static String[] browsers = { "firefox", "netscape", "opera", "konqueror", "epiphany", "seamonkey", "galeon",
        "kazehakase", "mozilla" };

    /**
     * Element name used to find subhelpset elements in plugin .hs files and to create and remove
     * them in the base help.hs.
     */
    private final static String SUBHELPSET = "subhelpset";

    /**
     * Only returned by getProcess; the process started in checkProcess is a local variable that
     * shadows this field.
     */
    private static Process process;

    /**
     * Set default Locale
     * 
     * @param locale
     */
    public static void setDefaultLocale(Locale locale)
    {
        // Locale.setDefault throws NullPointerException for a null locale and may throw
        // SecurityException; in either case the default falls back to Locale.US.
        try
        {
            Locale.setDefault(locale);
        }
        catch (Exception npe)
        {
            Locale.setDefault(Locale.US);
        }
    }

    /**
     * set the destinationFileNameHeader
     * 
     * @param headname
     */
    public static void setDestinationFileNameHeader(String headname)
    {
        // A null header is ignored, so the previous prefix stays in effect.
        if (null != headname)
        {
            destinationFileNameHeader = headname;
        }
    }

    /**
     * set the main frame
     * 
     * @param frame
     */
    public static void setMainFrame(JFrame frame)
    {
        defaultMainFrame = frame;
    }

    /**
     * get the main frame
     */
    public static JFrame getMainFrame()
    {
        return defaultMainFrame;
    }

    /**
     * set help frame icon
     */
    public static void setHelpFrameIcon(ImageIcon icon)
    {
        helpFrameIcon = icon;
    }

    /**
     * get help frame icon
     */
    public static ImageIcon getHelpFrameIcon()
    {
        return helpFrameIcon;
    }

    /**
     * set about dialog class name
     */
    public static void setAboutDlgClassName(String name)
    {
        aboutDlgClassName = name;
    }

    /**
     * get about dialog class name
     */
    public static String getAboutDlgClassName()
    {
        return aboutDlgClassName;
    }

    /**
     * Set main program class name.
     */
    public static void setMainClassName(String className)
    {
        mainClassName = className;
    }

    /**
     * Get the main program's class name.
     */
    public static String getMainClassName()
    {
        return mainClassName;
    }

    /**
     * get the helpset's name
     */
    public static String getHelpSetName()
    {
        return helpSetName;
    }

    /**
     * set the flag
     */
    public static void setShowHelpMenuFlg(boolean flg)
    {
        showHelpMenuFlg = flg;
    }

    /**
     * get the flag
     */
    public static boolean getShowHelpMenuFlg()
    {
        return showHelpMenuFlg;
    }

    /**
     * Percent-encodes a string one char at a time. ASCII letters and digits pass through, other
     * chars below 256 become "%" plus lowercase hex, and chars from 256 up become "%u" plus four
     * hex digits. For example "a b" gives "a%20b", 'é' (233) gives "%e9" and U+4E2D gives
     * "%u4e2d". Null or empty input yields "".
     */
    public final static String encodeHedexStr(String src)
    {
        if (null == src||"".equals(src))
        {
            return "";
        }
        StringBuffer tmp = new StringBuffer();
        // In the worst case each char becomes "%uXXXX", which is six chars, so reserving six times
        // the length avoids regrowing the buffer.
        tmp.ensureCapacity(src.length() * 6);
        for (int i = 0; i < src.length(); i++)
        {
            char j = src.charAt(i);
            if (Character.isDigit(j) || Character.isLowerCase(j) || Character.isUpperCase(j))
            {
                // Character.isLowerCase and isUpperCase also accept non-ASCII letters; those
                // letters take the encoded branches below instead of passing through.
                if (j < 127)
                {
                    tmp.append(j);
                }
                else if (j < 256)
                {
                    tmp.append("%");
                    if (j < 16)
                    {
                        tmp.append("0");
                    }
                    tmp.append(Integer.toString(j, 16));
                }
                else
                {
                    tmp.append("%u");
                    // Pads to four hex digits, so 0x100 gives "%u0100"; values from 4096 up
                    // already have four digits.
                    if (j < 4096)
                    {
                        tmp.append("0");
                    }
                    tmp.append(Integer.toString(j, 16));
                }
            }
            else if (j < 256)
            {
                tmp.append("%");
                if (j < 16)
                {
                    // Pads to two hex digits, so tab (9) gives "%09" rather than "%9".
                    tmp.append("0");
                }
                tmp.append(Integer.toString(j, 16));
            }
            else
            {
                tmp.append("%u");
                if (j < 4096)
                {
                    tmp.append("0");
                }
                tmp.append(Integer.toString(j, 16));
            }
        }
        return tmp.toString();
    }

    /**
     * Get the help ID configured for the component ID.
     * 
     * @return the help ID, or null if no help ID resource is loaded.
     */
    public String getHelpID(String compID)
    {
        // ResourceBundle.getString throws MissingResourceException when compID has no entry, so a
        // loaded bundle without the key throws instead of returning null.
        if (null != helpIDRes)
        {
            return helpIDRes.getString(compID);
        }
        return null;
    }

    /**
     * Has an empty body here; it does nothing unless a subclass overrides it.
     */
    public void launchHelper()
    {
    }

    /**
     * Get the IViewHelpBroker instance.
     * 
     * @return the IViewHelpBroker instance of the helpset.
     */
    public IViewHelpBroker getHelpBroker()
    {
        return helpBroker;
    }

    /**
     * Get the help set.
     * 
     * @return the help set.
     */
    public HelpSet getHelpSet()
    {
        return helpSet;
    }

    /**
     * Resolves a helpset name to a URL and wraps it in an IViewHelpSet. Names starting with
     * "jar:file:" in any case are used as they are. Other names become "file:" + user.dir +
     * separator + name, with ".hs" appended if it is missing: "help/en_US/help" under /app gives
     * "file:/app/help/en_US/help.hs". HelpSet.findHelpSet is tried first with this class's loader.
     * If it finds nothing, the string is parsed as a URL with '#' escaped as %23, so it is not
     * read as a fragment. A blank or null name returns null without loading anything.
     */
    private HelpSet getHelpSet(String helpSetName) throws HelpSetException
    {
        HelpSet tmpHelpSet = null;
        if (null == helpSetName || helpSetName.trim().length() == 0)
        {
            logger.debug("helpSetName is null or length equals zero.");
            return tmpHelpSet;
        }
        ClassLoader loader = getClass().getClassLoader();
        String fullHelpSetName = "";
        StringBuffer helpSetNameBuf = new StringBuffer("");
        URL url = null;
        if (helpSetName.toLowerCase().startsWith("jar:file:"))
        {
            fullHelpSetName = helpSetName;
        }
        else
        {
            helpSetNameBuf.append("file:");
            helpSetNameBuf.append(System.getProperty("user.dir"));
            helpSetNameBuf.append(File.separator);
            helpSetNameBuf.append(helpSetName);
            if (!helpSetNameBuf.toString().endsWith(".hs"))
            {
                helpSetNameBuf.append(".hs");
            }
            fullHelpSetName = helpSetNameBuf.toString();
        }
        logger.debug("fullHelpSetName=" + fullHelpSetName);
        url = HelpSet.findHelpSet(loader, fullHelpSetName);
        if (null == url)
        {
            try
            {
                url = new URL(fullHelpSetName.replace("#", "%23"));
            }
            catch (MalformedURLException mue)
            {
                logger.trace(mue.getMessage(), mue);
            }
        }
        tmpHelpSet = new IViewHelpSet(loader, url);
        return tmpHelpSet;
    }

    /**
     * To reload the id resource to find the help id string.
     */
    public void reloadHelpIdRes(String helpsetname)
    {
        // The properties file is looked up two folders above the helpset file. For
        // "help/en_US/help.hs" the file's parent is help/en_US and that folder's parent is help,
        // so help/helpid.properties is read.
        StringBuffer helpSetNameBuf = new StringBuffer("");
        helpSetNameBuf.append(System.getProperty("user.dir"));
        helpSetNameBuf.append(File.separator);
        helpSetNameBuf.append(helpsetname);
        File helpSetFile = CommonUtil.getAbsoluteFile(helpSetNameBuf.toString());
        String parentPath = helpSetFile.getParentFile().getParent();
        BufferedInputStream in = null;
        logger.debug("Invoke ReloadHelpIDRes method.");
        try
        {
            in = new BufferedInputStream(new FileInputStream(CommonUtil.getAbsolutePath(parentPath + "/"
                    + "helpid.properties")));
            // Replaces the shared bundle for all instances. On any failure the previous bundle
            // stays in place and only a warning is logged.
            helpIDRes = new PropertyResourceBundle(in);
        }
        catch (Exception e)
        {
            logger.warn("Read resource file helpid.properties error: " );
            logger.trace(e.getMessage(), e);
        }
        finally
        {
            try
            {
                // Closing in finally releases the file handle whether or not the bundle was
                // parsed.
                if (null != in)
                {
                    in.close();
                    in = null;
                }
            }
            catch (Exception ex)
            {
                logger.trace(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Tries the help ID mapped from id in helpid.properties first. A missing key
     * (MissingResourceException) or a broker error falls through to using id itself as the help
     * ID, and errors from that second attempt are only logged.
     */
    public void enableHelp(MenuItem comp, String id)
    {
        if (helpIDRes != null)
        {
            try
            {
                helpBroker.enableHelp(comp, helpIDRes.getString(id), helpSet);
                return;
            }
            catch (Exception ex)
            {
                logger.warn("Can not find the resource for help ID " + id + " in " + "file ./help/helpid.properties");
            }
        }
        try
        {
            helpBroker.enableHelp(comp, id, helpSet);
        }
        catch (Exception e)
        {
            logger.warn("Can not find the help ID " + id);
            logger.trace(e.getMessage(), e);
        }
    }

    public void setCurrentID(Component comp)
    {
        // Uses the help ID that CSH has attached to the component.
        helpBroker.setCurrentID(CSH.getHelpIDString(comp));
    }

    public void setCurrentID(String id)
    {
        helpBroker.setCurrentID(id);
    }

    public String getHomeID()
    {
        // Stays null when the helpset has no home ID or reading it throws; errors are only traced.
        String id = null;
        try
        {
            Map.ID homeID = helpSet.getHomeID();
            if (null != homeID)
            {
                id = homeID.id;
            }
        }
        catch (Exception e)
        {
            logger.trace(e.getMessage(), e);
        }
        return id;
    }

    public void setHomeID(String id)
    {
        helpSet.setHomeID(id);
    }

    /**
     * This and the following accessors forward directly to the broker field, so they need
     * helpBroker to be non-null.
     */
    public void setDisplayed(boolean b)
    {
        helpBroker.setDisplayed(b);
    }

    public boolean isDisplayed()
    {
        return helpBroker.isDisplayed();
    }

    public Font getFont()
    {
        return helpBroker.getFont();
    }

    public void setFont(Font f)
    {
        helpBroker.setFont(f);
    }

    public Dimension getSize()
    {
        return helpBroker.getSize();
    }

    public void setSize(Dimension d)
    {
        helpBroker.setSize(d);
    }

    public Map.ID getCurrentID()
    {
        return helpBroker.getCurrentID();
    }

    public void setViewDisplayed(boolean b)
    {
        helpBroker.setViewDisplayed(b);
    }

    /**
     * Both the "webhost" and "homepage" system properties must be set and non-empty; their values
     * are not otherwise checked.
     */
    protected static boolean isWebBrowserEnabled()
    {
        String webBrowser = System.getProperty("webhost");
        String webHost = System.getProperty("homepage");
        if (null == webBrowser || webBrowser.length() == 0 || null == webHost || webHost.length() == 0)
        {
            return false;
        }
        return true;
    }

    public void setHedexParam(String key, String value)
    {
        // "id" is rejected with IllegalArgumentException. Any other key is stored in the shared
        // static map, including with a null value, and overrides the homepage default.
        if ("id".equals(key))
        {
            throw new IllegalArgumentException("id key can not be set dynamically. Its used internally.");
        }
        hedexParamMap.put(key, value);
    }

    public String getHedexParam(String key)
    {
        // An explicit value wins. Otherwise the value is read from the query string of the
        // "homepage" system property, and null is returned if neither source has it.
        String value = hedexParamMap.get(key);
        if (null != value)
        {
            return value;
        }
        // get default value from System.
        return getHedexParamProperty(key, System.getProperty("homepage"));
    }

    private String getHedexParamProperty(String key, String webhost)
    {
        if (null == webhost)
        {
            return null;
        }
        Matcher m = Pattern.compile("[\\?&]" + Pattern.quote(String.valueOf(key)) + "=([^&$]*)").matcher(webhost);
        if (m.find())
        {
            return m.group(1);
        }
        else
        {
            return null;
        }
    }

    public static Process getProcess()
    {
        return process;
    }

    /**
     * Runs the Windows "tasklist" command and reports whether any output line contains name as a
     * substring, so "java" also matches "javaw.exe". The Scanner and the process are released in
     * the finally block, even after the early return. An IOException while starting the command
     * gives false.
     */
    public static boolean checkProcess(String name)
    {
        try
        {
            Process process = Runtime.getRuntime().exec("tasklist");
            Scanner in = new Scanner(process.getInputStream());
            try
            {
                while (in.hasNextLine())
                {
                    String p = in.nextLine();
                    if (p.contains(name))
                    {
                        return true;
                    }
                }
                return false;
            }
            finally
            {
                in.close();
                process.destroy();
            }
        }
        catch (IOException e)
        {
            logger.error("IniFileOperation checkEXE Failed", e);
            return false;
        }
    }

    public static void killProcess(String name)
    {
        // Builds a forced kill-by-image-name command for the Windows taskkill tool: name
        // "help.exe" gives "taskkill /f /im help.exe ". The kill is not waited for and its exit
        // status is not read.
        String order = String.format("taskkill /f /im %s ", name);
        try
        {
            if (null == Runtime.getRuntime().exec(order))
            {
                logger.warn("execute cmd " + order + "failed.");
            }
        }
        catch (IOException e)
        {
            logger.error("DomainUpdateConfig killProcess Failed", e);
        }
    }

    /**
     * Rewrites the value of the "lib=" parameter in url with the "subsystem" system property,
     * depending on the client load mode. Only a value followed by '&' is rewritten; a lib= at the
     * end of the string leaves url unchanged. Example: "x?lib=old&a=1" with subsystem "s1;s2" in
     * complex mode gives "x?lib=s1;s2&a=1". A null url is returned as null.
     */
    static String changeURL(String url)
    {
        if (null == url)
        {
            return url;
        }
        String subSystem = System.getProperty("subsystem");
        StringBuffer s = new StringBuffer(url);
        SubsystemManager.LoadMode mode = SubsystemManager.getInstance().getClientLoadMode();
        String libStr = "lib=";
        int libIndex = url.indexOf(libStr);
        if (libIndex > -1)
        {
            int endChar = url.indexOf('&', libIndex);
            if (endChar > -1)
            {
                // In single mode the value is always replaced. In complex mode it is replaced only
                // when the property holds several entries separated by ';'. Other modes leave url
                // unchanged.
                if (mode == SubsystemManager.LoadMode.single)
                {
                    s.replace(libIndex + libStr.length(), endChar, subSystem);
                    url = s.toString();
                }
                else if (mode == SubsystemManager.LoadMode.complex)
                {
                    if (null != subSystem)
                    {
                        if (subSystem.contains(";"))
                        {
                            s.replace(libIndex + libStr.length(), endChar, subSystem);
                            url = s.toString();
                        }
                    }
                }
                logger.trace("URL is :"+url);
            }
        }
        return url;
    }

    /**
     * Starts the help server on the port in the "helpport" system property, or on 5000 when that
     * property is missing or not a number, and returns true on success. If creating the server or
     * recording the time fails, the catch sends the HelpManager home ID to the same port through
     * HelpManagerUtil.sendMsg and returns false.
     */
    public static boolean startHelpServer()
    {
        int port = DEFAULT_PORT;
        try
        {
            try
            {
                port = Integer.parseInt(System.getProperty("helpport"));
            }
            catch (Exception er)
            {
                port = DEFAULT_PORT;
            }
            logger.trace("port=" + port);
            helpServer = new HelpServer(port);
            long time = System.currentTimeMillis();
            startTime = String.valueOf(time);
            logger.debug("startTime = " + startTime);
            // The start time is written only after the server object exists, so the time record
            // for this port appears only once the server has been created.
            HelpManagerUtil.getInstance().writeTimeStrToFile(port, startTime);
            return true;
        }
        catch (Exception e)
        {
            HelpManagerUtil.getInstance().sendMsg(HelpManager.getInstance().getHomeID(), port);
        }
        return false;
    }

    public void setStartFlg(boolean flg)
    {
        started = flg;
    }

    public boolean getStartFlg()
    {
        return started;
    }

    public void setStartingFlg(boolean flg)
    {
        starting = flg;
    }

    public boolean getStartingFlg()
    {
        return starting;
    }

    public static void stopHelpServer()
    {
        // In OSGi help-client mode the server and client are left running; the terminal exit call
        // runs in both modes.
        if (!FrameworkHelper.isOSGIHelpClient())
        {
            cleanUpHelp();
        }
        HelpAdapter.exitTerminal();
    }

    public static void cleanUpHelp()
    {
        // The port file is deleted before the server is closed. The fields are set to null so
        // later calls skip objects that are already closed.
        if (helpServer != null)
        {
            HelpManagerUtil.getInstance().deleteFile(helpServer.getPort());
            helpServer.close();
            helpServer = null;
        }
        if (helpClient != null)
        {
            helpClient.close();
            helpClient = null;
        }
        logger.debug("HelpManager exit.");
        // Debug tracing is cleaned up on every call, even when no server or client was open.
        DebugTracer.cleanup();
    }

    public static void stopServerWithConfirm(final String confirmMsg)
    {
        // Relies on the HelpManager singleton already having a broker. If the help window is not
        // showing, the server stops at once without a dialog.
        final HelpBroker hb = HelpManager.getInstance().getHelpBroker();
        if (!hb.isDisplayed())
        {
            logger.trace("HelpFrame is not show,so stop the server directly.");
            stopHelpServer();
            return;
        }
        // The timer stops the server after 30 seconds and then again every 30 seconds, whether or
        // not the user has closed the dialog.
        IviewUtilTimer timer = new IviewUtilTimer();
        timer.schedule(new IviewTimerTask()
        {

            @Override
            public void run()
            {
                logger.trace("Timer is run , to stop server.");
                stopHelpServer();
            }
        }, INTERVAL, INTERVAL);
        // The message dialog is shown on the Swing event thread. When this call is already on that
        // thread it shows the dialog directly; otherwise the work is queued with invokeLater and
        // this method returns at once. In both paths stopHelpServer runs after showMessageDialog
        // returns.
        if (SwingUtilities.isEventDispatchThread())
        {
            OptionPane.showMessageDialog(((IViewHelpBroker) hb).getHelpWindow(), confirmMsg);
            logger.trace("Close confrim dialog to stop server.");
            stopHelpServer();
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {

                public void run()
                {
                    OptionPane.showMessageDialog(((IViewHelpBroker) hb).getHelpWindow(), confirmMsg);
                    logger.trace("Close confrim dialog to stop server.");
                    stopHelpServer();
                }
            });
        }
    }

    public static void setStartTime(String timeStr)
    {
        logger.debug("startTime is " + timeStr);
        startTime = timeStr;
    }

    public static String getStartTime()
    {
        return startTime;
    }

    public static void setBaseFileNameHeader(String header)
    {
        baseFileNameHeader = header;
    }

    /**
     * Merge methods for menu, tree structure and label.
     */
    public static void merge()
    {
        // Builds the folder for the default locale: en_US gives "help/en_US/". The index, TOC and
        // map are merged before the helpset file, and each of those three steps catches its own
        // errors, so a failure in one does not stop the others.
        String helpsetDir = "help/"+Locale.getDefault().toString()+'/';
        mergeIndex(helpsetDir);
        mergeToc(helpsetDir);
        mergeMap(helpsetDir);
        mergeHelpSet(helpsetDir);
    }
    
    public static void merge(String baseFilenameHeader)
    {
        // The base prefix stays changed after this call and also affects later calls to merge().
        setBaseFileNameHeader(baseFilenameHeader);
        merge();
    }

    /**
     * Merging subhelpset with main help.hs
     * 
     * @param baseDir
     *            the base folder from which the merging has to happen
     */
    private static void mergeHelpSet(String baseDir)
    {
        // For en_US this gives "help/en_US/plugin/hs/" for the plugin helpsets and
        // "help/en_US/help.hs" for the base file.
        String hsDirName = baseDir + HELPSET_DIR;

        String baseFileName = baseDir+HS_FILE;

        logger.trace("Base file name = " + baseFileName);

        logger.trace("SubHelpSet Directory Path : " + hsDirName);

        String[] subHelpSetFileLocations = XMLDocumentUtil.getInstance().getFileLocations(hsDirName, ".hs");

        File baseHSFile = new File(baseFileName);

        // When a base file and at least one plugin .hs exist, the plugins are merged. Otherwise
        // the previously merged region is emptied, so plugins that are gone no longer appear.
        if (baseHSFile.exists() && null != subHelpSetFileLocations && subHelpSetFileLocations.length != 0)
        {
            mergeHSFiles(baseHSFile, subHelpSetFileLocations);
            return;
        }

        logger.trace("The base file or the plugin files are not existing. Merge is ignored.");

        // No plugin helpsets: clear the previously merged subhelpsets from the base file
        Document doc = XMLDocumentUtil.getInstance().createXMLDocument(baseHSFile, DTDPATTERN);

        if (null == doc)
        {
            logger.trace("The HS file was not properly parsed");

            return;
        }

        doc.getDocumentElement().normalize();

        Node[] mergeCommentNode;

        mergeCommentNode = isMergeCommentPresent(doc);

        // Without a matched begin and end comment pair, the file is left untouched.
        if (mergeCommentNode.length != 2)
        {
            return;
        }

        removeMergedSubHelpSetLocation(mergeCommentNode);

        String encoding = "UTF-8";
        // Folders for zh_CN are written as GBK and every other locale as UTF-8; mergeHSFiles uses
        // the same rule.
        if (baseDir.indexOf("zh_CN") > -1)
        {
            encoding = "GBK";
        }
        String baseFile = baseDir+File.separator + HS_FILE;
        XMLDocumentUtil.getInstance().writeToXMLDoc(doc, encoding, baseFile);

    }

    /**
     * Finds the proper merge location in the help.hs to which the plugin hs location are merged
     * 
     * @param file
     * @param subHelpSetLocations
     */
    private static void mergeHSFiles(File file, String[] subHelpSetLocations)
    {
        String helpsetFilePath = file.getAbsolutePath();
        // The parent path has no trailing separator, which is why File.separator is added when the
        // output path is built below.
        String baseDir = file.getParent();
        String location = "location";

        logger.trace("mergeHSFiles : Parsing Xml : " + helpsetFilePath);

        Document doc = XMLDocumentUtil.getInstance().createXMLDocument(file, DTDPATTERN);

        if (null == doc)
        {
            logger.trace("mergeHSFiles : The hs document was not created");
            return;
        }

        doc.getDocumentElement().normalize();

        Node[] mergeCommentNode;

        mergeCommentNode = isMergeCommentPresent(doc);

        // Returns without changes when the markers are missing, so subhelpset entries are never
        // inserted outside the marked region.
        if (null == mergeCommentNode || mergeCommentNode.length != 2)
        {
            logger.trace("Proper Merge comments could not be found, subhelpset merging is aborted");
            return;
        }

        Element root = doc.getDocumentElement();
        // Old entries are removed first so repeated merges do not duplicate them.
        removeMergedSubHelpSetLocation(mergeCommentNode);
        Document subHSNodes = null;
        int subHSNodeListCount = 0;
        Node subHSNode = null;
        NamedNodeMap subHSAttr = null;
        String subHSLocat = null;
        int subHSAttrLength = 0;
        Element subHelpSet = null;
        File subHSFile = null;

        for (int i = 0; i < subHelpSetLocations.length; i++)
        {
            subHSFile = new File(subHelpSetLocations[i]);
            subHSNodes = XMLDocumentUtil.getInstance().createXMLDocument(subHSFile, DTDPATTERN);
            if (null == subHSNodes)
            {
                logger.trace("mergeHSFiles : The sub hs document was not created");
                continue;
            }
            subHSNodes.getDocumentElement().normalize();
            NodeList subHSNodeList = subHSNodes.getElementsByTagName(SUBHELPSET);
            subHSNodeListCount = subHSNodeList.getLength();
            // Each subhelpset element of each plugin file becomes a new element in the base
            // document that carries only its location attribute, whose name is matched ignoring
            // case. Plugin files that fail to parse are skipped.
            for (int j = 0; j < subHSNodeListCount; j++)
            {

                subHSNode = subHSNodeList.item(j);
                subHSAttr = subHSNode.getAttributes();
                subHSAttrLength = subHSAttr.getLength();

                for (int k = 0; k < subHSAttrLength; k++)
                {

                    if (ResourceUtil.areEqualsIgnoreCase(((Attr) subHSAttr.item(k)).getNodeName(), location))
                    {
                        subHSLocat = ((Attr) subHSAttr.item(k)).getNodeValue();
                    }
                }
                subHelpSet = doc.createElement(SUBHELPSET);

                subHelpSet.setAttribute(location, subHSLocat);

                // Inserting before the end marker keeps plugin entries inside the marked region,
                // in the order they are processed.
                root.insertBefore(subHelpSet, mergeCommentNode[1]);
            }
        }

        String encoding = "UTF-8";
        if (baseDir.indexOf("zh_CN") > -1)
        {
            encoding = "GBK";
        }
        String baseFile = baseDir+File.separator + HS_FILE;
        XMLDocumentUtil.getInstance().writeToXMLDoc(doc, encoding, baseFile);
    }

    /**
     * This method returns the comment nodes in the helpset.hs file
     * 
     * @param doc
     */
    private static Node[] isMergeCommentPresent(Document doc)
    {
        // Looks for a comment containing the begin marker whose very next comment in document
        // order contains the end marker, matching ignoring case. Returns {begin, end}, or an empty
        // array when no such pair exists.
        logger.trace("isMergeCommentPresent : Checking if the proper merge comments are present");

        int count = 0;

        DocumentTraversal docTrav = (DocumentTraversal) doc;

        NodeIterator iterator = docTrav.createNodeIterator(doc, NodeFilter.SHOW_COMMENT, null, true);

        Node node = iterator.nextNode();

        Node[] mergeCommentNode = new Node[2];

        String nodeValue = null;

        String commentBegin = null;

        String commentEnd = null;

        while (null != node)
        {
            nodeValue = node.getNodeValue().toLowerCase();

            commentBegin = HS_MERGE_COMMENT_BEGIN.toLowerCase();

            commentEnd = HS_MERGE_COMMENT_END.toLowerCase();

            if (nodeValue.indexOf(commentBegin) >= 0)
            {
                logger.trace(HS_MERGE_COMMENT_BEGIN + "is present");
                if (count > 1)
                {
                    break;
                }
                mergeCommentNode[count] = node;
                count++;
                node = iterator.nextNode();
                nodeValue = (null == node) ? "" : node.getNodeValue().toLowerCase();
                // If the following comment is not the end marker, the pair is discarded and the
                // iterator steps back one node. That comment is then checked again as a possible
                // begin marker on the next pass.
                if (null == node || nodeValue.indexOf(commentEnd) < 0)
                {
                    if (null != node)
                    {
                        iterator.previousNode();
                    }
                    mergeCommentNode = new Node[2];
                    count = 0;
                }
                else
                {
                    logger.trace(HS_MERGE_COMMENT_END + " is present");
                    mergeCommentNode[count] = node;
                    count++;
                    break;
                }
            }
            node = iterator.nextNode();
        }

        if (count != 2)
        {
            logger.trace("No proper merge comments");
            // Returns an empty array rather than null, so callers test the length.
            return new Node[0];
        }

        return mergeCommentNode;
    }

    /**
     * Remove the already existing subhelpsets from the base help.hs file
     * 
     * @param mergeCommentNode
     */
    private static void removeMergedSubHelpSetLocation(Node[] mergeCommentNode)
    {
        String nodeComment = "#comment";

        logger.trace("removeMergedSubHelpSetLocation : Removing already existing subhelpsets...");

        Node parentNode = null;

        // Walks the siblings after the begin marker and removes every subhelpset element up to the
        // first comment sibling, normally the end marker; it expects such a sibling to follow.
        // Text nodes such as whitespace, and other elements, are kept. The next sibling is saved
        // before removal because removeChild detaches the node from the sibling chain.
        Node subHelpSetNode = mergeCommentNode[0].getNextSibling();

        Node tempNode = null;

        String nodeName = subHelpSetNode.getNodeName();

        String subHelpSetStr = SUBHELPSET;

        boolean isNodeComment = ResourceUtil.areEquals(nodeName, nodeComment);

        while (!isNodeComment)
        {
            if (ResourceUtil.areEquals(subHelpSetNode.getNodeName(), subHelpSetStr))
            {
                tempNode = subHelpSetNode.getNextSibling();
                parentNode = subHelpSetNode.getParentNode();
                parentNode.removeChild(subHelpSetNode);
                subHelpSetNode = tempNode;
            }
            else
            {
                subHelpSetNode = subHelpSetNode.getNextSibling();
            }
            nodeName = subHelpSetNode.getNodeName();
            isNodeComment = ResourceUtil.areEquals(nodeName, nodeComment);
        }

        logger.trace("removeMergedSubHelpSetLocation : Removed the existing subhelpsets");
    }

    /**
     * merge help index
     */
    private static void mergeIndex(String baseDir)
    {
        // Reads base_index.xml (with the default prefix) and every file in plugin/index/, and
        // merges them into help_index.xml in the same folder, such as help/en_US/help_index.xml.
        // Nothing is written only when both the base file and the plugin files are missing.
        String indexDirName = baseDir + Index_Dir;
        try
        {
            File indexDir = CommonUtil.getAbsoluteFile(indexDirName);
            File[] files = indexDir.listFiles();
            String baseFileName = baseDir + baseFileNameHeader + Index_suffix;

            logger.debug("Base file name = " + baseFileName);

            File baseFile = CommonUtil.getAbsoluteFile(baseFileName);

            if (!baseFile.exists() && (files == null || files.length == 0))
            {
                logger.debug("The base file and the plugin files are not existing. Merge is ignored.");
                return;
            }

            // A base that cannot be read as an Index starts an empty one, so the output can
            // consist of plugin entries alone.
            Index sourceIndex = Index.unmarshal(baseFile);

            if (sourceIndex == null)
            {
                sourceIndex = new Index();
            }

            if (files != null && files.length > 0)
            {
                Index secondIndex = null;
                // Plugin files are merged in listFiles order, which is not sorted.
                for (int i = 0; i < files.length; i++)
                {
                    secondIndex = Index.unmarshal(files[i]);
                    if (secondIndex != null)
                    {
                        mergeHelpIndex(sourceIndex, secondIndex);
                    }
                }
            }
            try
            {
                // Output uses destinationFileNameHeader, so with the default prefixes
                // base_index.xml is read and help_index.xml is written. The base file is not
                // overwritten unless both prefixes are set to the same value.
                sourceIndex.marshal(baseDir+destinationFileNameHeader + Index_suffix);
            }
            catch (IOException ioex)
            {
                logger.trace(ioex.getMessage(), ioex);
            }
        }
        catch (Exception ex)
        {
            // mergeHelpIndex throws a RuntimeException for conflicting duplicates. It is caught
            // here, so nothing is written and the failure is only traced.
            logger.trace(ex.getMessage(), ex);
        }
    }

    /**
     * merge help toc
     */
    private static void mergeToc(String baseDir)
    {
        // Follows the same steps as mergeIndex, with _toc.xml files and the plugin/toc/ folder.
        String tocDirName = baseDir + Toc_Dir;

        try
        {

            File tocDir = CommonUtil.getAbsoluteFile(tocDirName);

            File[] files = tocDir.listFiles();

            String baseFileName = baseDir+ baseFileNameHeader + Toc_suffix;

            logger.debug("Base file name = " + baseFileName);

            File baseFile = CommonUtil.getAbsoluteFile(baseFileName);

            if (!baseFile.exists() && (files == null || files.length == 0))
            {
                logger.debug("The base file and the plugin files are not existing. Merge is ignored.");
                return;
            }

            // Get source Toc.
            Toc sourceToc = Toc.unmarshal(baseFileName);

            if (sourceToc == null)
            {
                sourceToc = new Toc();
            }

            if (files != null && files.length > 0)
            {

                Toc secondToc = null;
                for (int i = 0; i < files.length; i++)
                {
                    // Toc.unmarshal is given path strings here, while Index.unmarshal was given
                    // File objects.
                    secondToc = Toc.unmarshal(files[i].getAbsolutePath());
                    if (secondToc != null)
                    {
                        mergeHelpToc(sourceToc, secondToc);
                    }
                }
            }
            try
            {
                sourceToc.marshal(baseDir+destinationFileNameHeader + Toc_suffix);
            }
            catch (IOException ioex)
            {
                logger.trace(ioex.getMessage(), ioex);
            }
        }
        catch (Exception ex)
        {
            // Conflicting TOC duplicates end up here as well, so the merged TOC is not written and
            // the failure is only traced.
            logger.trace(ex.getMessage(), ex);
        }
    }

    private static void mergeMap(String baseDir)
    {
        // Follows the same steps as the index merge, with .jhm map files under plugin/map/ and
        // help_map.jhm as the output.
        String mapDirName = baseDir + Map_Dir;

        try
        {
            File mapDir = CommonUtil.getAbsoluteFile(mapDirName);
            File[] files = mapDir.listFiles();
            String baseFileName = baseDir + baseFileNameHeader + Map_suffix;

            logger.debug("Base file name = " + baseFileName);

            File baseFile = CommonUtil.getAbsoluteFile(baseFileName);

            if (!baseFile.exists() && (files == null || files.length == 0))
            {
                logger.debug("The base file and the plugin files are not existing. Merge is ignored.");
                return;
            }

            com.beldatra.iview.util.helpmanagement.xml.Map sourceMap = com.beldatra.iview.util.helpmanagement.xml.Map
                    .unmarshal(baseFile);

            if (sourceMap == null)
            {
                sourceMap = new com.beldatra.iview.util.helpmanagement.xml.Map();
            }

            if (files != null && files.length > 0)
            {

                com.beldatra.iview.util.helpmanagement.xml.Map secondMap = null;
                for (int i = 0; i < files.length; i++)
                {
                    secondMap = com.beldatra.iview.util.helpmanagement.xml.Map.unmarshal(files[i].getAbsolutePath());
                    if (secondMap != null)
                    {
                        mergeHelpMap(sourceMap, secondMap);
                    }
                }
            }

            try
            {
                sourceMap.marshal(baseDir+destinationFileNameHeader + Map_suffix);
            }
            catch (IOException ioex)
            {
                logger.trace(ioex.getMessage(), ioex);
            }
        }
        catch (Exception ex)
        {
            // Conflicting map targets end up here, so the merged map is not written.
            logger.trace(ex.getMessage(), ex);
        }

    }

    /**
     * merge the two index
     * 
     * @param source
     * @param second
     */
    private static void mergeHelpIndex(Index source, Index second)
    {
        // Walks the top-level items of second. An item that source already contains is merged
        // recursively into source's child with the same text. An item with a new text is added. A
        // text already used in source by an item that is not judged equal throws. For example, a
        // plugin "Alarm" judged contained in the base has its children merged under the base
        // "Alarm". Null items are skipped.
        Indexitem[] childItem = second.getIndexitem();
        Indexitem secondIndexItem = null;
        String text = null;
        for (int i = 0; i < childItem.length; i++)
        {
            secondIndexItem = childItem[i];
            if (secondIndexItem != null)
            {
                text = secondIndexItem.getText();
                if (source.contains(secondIndexItem))
                {
                    mergeHelpIndex(source.getChild(text), secondIndexItem);
                }
                else
                {
                    if (source.getChild(text) != null)
                    {
                        throw new RuntimeException("There has wrong with the index files: duplicate text = " + '"' + text
                                + '"' + " with different values");
                    }
                    else
                    {
                        source.addIndexitem(secondIndexItem);
                    }
                }
            }
        }

    }

    /**
     * merge two toc
     * 
     * @param source
     * @param second
     */
    private static void mergeHelpToc(Toc source, Toc second)
    {

        // Applies the same rule as the index merge to top-level TOC items: recurse into a
        // contained item, add a new text, throw on a conflicting duplicate text.
        Tocitem[] childItems = second.getTocitem();
        Tocitem secondTocItem = null;
        String text = null;
        for (int i = 0; i < childItems.length; i++)
        {
            secondTocItem = childItems[i];
            if (secondTocItem != null)
            {
                text = secondTocItem.getText();
                if (source.contains(secondTocItem))
                {
                    mergeHelpToc(source.getChild(text), secondTocItem);
                }
                else
                {
                    if (source.getChild(text) != null)
                    {
                        throw new RuntimeException("There has wrong with the toc files: duplicate text = " + '"' + text
                                + '"' + " with different values");
                    }
                    else
                    {
                        source.addTocitem(secondTocItem);
                    }
                }
            }
        }

    }

    /**
     * private method: merge two indexitem
     * 
     * @param source
     * @param second
     */
    private static void mergeHelpIndex(Indexitem source, Indexitem second)
    {
        // Applies the same rule one level down, recursing as deep as the plugin tree goes.
        Indexitem[] childItems = second.getIndexitem();
        Indexitem secondIndexItem = null;
        String text = null;
        for (int i = 0; i < childItems.length; i++)
        {
            secondIndexItem = childItems[i];
            if (secondIndexItem != null)
            {
                text = secondIndexItem.getText();
                if (source.contains(secondIndexItem))
                {
                    mergeHelpIndex(source.getChild(secondIndexItem.getText()), secondIndexItem);
                }
                else
                {
                    if (source.getChild(text) != null)
                    {
                        throw new RuntimeException("There has wrong with the index files: " + "duplicate text = " + '"'
                                + text + '"' + " with different values");
                    }
                    else
                    {
                        source.addIndexitem(secondIndexItem);
                    }
                }
            }
        }

    }

    /**
     * private method: merge two tocitem
     * 
     * @param source
     * @param second
     */
    private static void mergeHelpToc(Tocitem source, Tocitem second)
    {
        // Applies the same rule to nested TOC items, recursing through every level of the plugin
        // TOC.
        Tocitem[] childItems = second.getTocitem();
        Tocitem secondTocItem = null;
        String text = null;
        for (int i = 0; i < childItems.length; i++)
        {
            secondTocItem = childItems[i];
            if (secondTocItem != null)
            {
                text = secondTocItem.getText();
                if (source.contains(secondTocItem))
                {
                    mergeHelpToc(source.getChild(secondTocItem.getText()), secondTocItem);
                }
                else
                {
                    if (source.getChild(text) != null)
                    {
                        throw new RuntimeException("There has wrong with the toc files: duplicate text = " + '"' + text
                                + '"' + " with different values");
                    }
                    else
                    {
                        source.addTocitem(secondTocItem);
                    }
                }
            }
        }
    }

    /**
     * private method: merge two Map
     * 
     * @param source
     * @param second
     */
    private static void mergeHelpMap(com.beldatra.iview.util.helpmanagement.xml.Map source,
            com.beldatra.iview.util.helpmanagement.xml.Map second)
    {

        // Map entries are keyed by target. An entry already contained is skipped, a new target is
        // added, and a target already present with a different entry throws. There is no
        // recursion.
        MapID[] childItems = second.getMapID();
        MapID secondMapID = null;
        String text = null;
        for (int i = 0; i < childItems.length; i++)
        {
            secondMapID = childItems[i];
            if (secondMapID != null)
            {
                text = secondMapID.getTarget();
                if (!source.contains(secondMapID))
                {
                    if (source.getChild(text) != null)
                    {
                        throw new RuntimeException("There has wrong with the toc files: duplicate text = " + '"' + text
                                + '"' + " with different values");
                    }
                    else
                    {
                        source.addMapID(secondMapID);
                    }
                }
            }
        }

    }

    public void removeSubHelpSetFromHelpConfFile(String fileName)
    {
        // Only records the name for saveSupHelpSet2TempFile; nothing is removed from the helpset
        // here. Null or blank names throw IllegalArgumentException, and repeated names are
        // ignored.
        if (null == fileName || fileName.trim().length() == 0)
        {
            throw new IllegalArgumentException("The fileName can not be null or empty");
        }
        if (subHelpSetInHelpConfigureFile.containsKey(fileName))
        {
            logger.debug("This file name has been added previous: " + fileName);
            return;
        }
        subHelpSetInHelpConfigureFile.put(fileName, fileName);
    }

    /**
     * To save the subhelpset to a temp file.
     */
    String createTmpFile()
    {
        // Returns null for an empty table, so callers must handle the case where no file exists.
        if (subHelpTable.isEmpty())
        {
            return null;
        }
        // To save the subhelp files information to the temp file.
        StringBuffer buff = new StringBuffer(BUFFER_LENGTH);
        // Writes one name per line with the platform line separator; Hashtable key order is
        // unspecified.
        Enumeration keys = subHelpTable.keys();
        while (keys.hasMoreElements())
        {
            buff.append(keys.nextElement());
            buff.append(System.getProperty("line.separator"));
        }
        File tmpFile = null;
        BufferedWriter out = null;
        try
        {
            // The temp file is created in ./help and scheduled for deletion when the JVM exits.
            // Only the bare name is returned, and readRemoveSubHelpsetFile resolves it against the
            // same folder.
            tmpFile = File.createTempFile("helpset", "tmp", tmpFileDir);
            tmpFile.deleteOnExit();
            out = new BufferedWriter(new BufferedWriter(new FileWriter(tmpFile)));
            out.write(buff.toString());
        }
        catch (Exception ex)
        {
            logger.trace(ex.getMessage(), ex);
            // Any failure returns null instead of the name of a partly written file.
            return null;
        }
        finally
        {
            try
            {
                if (out != null)
                {
                    out.close();
                    out = null;
                }
            }
            catch (IOException ex)
            {
                logger.trace(ex.getMessage(), ex);
            }
        }
        return tmpFile.getName();
    }

    /**
     * To save the subhelpset in the helpconfigure file to a temp file.
     */
    String saveSupHelpSet2TempFile()
    {
        // Works like createTmpFile but writes the names registered for removal, using a
        // "subhelpset" file prefix.
        if (subHelpSetInHelpConfigureFile.isEmpty())
        {
            return null;
        }
        // To save the subhelp files information to the temp file.
        StringBuffer buff = new StringBuffer(BUFFER_LENGTH);
        Enumeration keys = subHelpSetInHelpConfigureFile.keys();
        while (keys.hasMoreElements())
        {
            buff.append(keys.nextElement());
            buff.append(System.getProperty("line.separator"));
        }
        File tmpFile = null;
        BufferedWriter out = null;
        try
        {
            tmpFile = File.createTempFile("subhelpset", "tmp", tmpFileDir);
            tmpFile.deleteOnExit();
            out = new BufferedWriter(new BufferedWriter(new FileWriter(tmpFile)));
            out.write(buff.toString());
        }
        catch (Exception ex)
        {
            logger.trace(ex.getMessage(), ex);
            return null;
        }
        finally
        {
            try
            {
                if (out != null)
                {
                    out.close();
                    out = null;
                }
            }
            catch (IOException ex)
            {
                logger.trace(ex.getMessage(), ex);
            }
        }
        return tmpFile.getName();
    }

    /**
     * To read subhelpset from a temp file which was used to remove the subhelpset.
     */
    void readRemoveSubHelpsetFile(String fileName)
    {
        // Each line is taken as one helpset name to remove from the merged helpset. The file is
        // deleted after it is closed, and left in place if it could not be opened.
        File file = new File(tmpFileDir, fileName);
        BufferedReader in = null;
        try
        {
            in = new BufferedReader(new FileReader(file));
            String tmpStr = in.readLine();
            while (null != tmpStr)
            {
                logger.debug("Reading subHelpSet path is " + tmpStr);
                removeSubHelpsetFromConfigFile(tmpStr);
                tmpStr = in.readLine();
            }
        }
        catch (Exception ex)
        {
            logger.trace(ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (null != in)
                {
                    in.close();
                    in = null;
                    boolean ret = file.delete();
                    if (!ret)
                    {
                        logger.debug("Failed to delete temp file.");
                    }
                }
            }
            catch (IOException e)
            {
                logger.trace(e.getMessage(), e);
            }
        }
    }

    /**
     * Remove the subhelpset from the current help set.
     */
    private void removeSubHelpsetFromConfigFile(String subHelpSetName)
    {
        String fullHelpSetName = null;
        StringBuffer helpSetNameBuf = new StringBuffer(32);
        // Builds the same URL form as getHelpSet, then turns backslashes into slashes so it can be
        // compared with URL strings: user.dir "C:\app" and name "plugin\x" give
        // "file:C:/app/plugin/x.hs".
        if (subHelpSetName.toLowerCase().startsWith("jar:file:"))
        {
            fullHelpSetName = subHelpSetName;
        }
        else
        {
            helpSetNameBuf.append("file:");
            helpSetNameBuf.append(System.getProperty("user.dir"));
            helpSetNameBuf.append(File.separator);
            helpSetNameBuf.append(subHelpSetName);
            if (!helpSetNameBuf.toString().endsWith(".hs"))
            {
                helpSetNameBuf.append(".hs");
            }
            fullHelpSetName = helpSetNameBuf.toString();
            fullHelpSetName = fullHelpSetName.replace('\\', '/');
        }
        logger.trace("Remove helpset name: " + fullHelpSetName);
        Enumeration e = helpSet.getHelpSets();
        HelpSet hs = null;
        String urlString = "";
        while (e.hasMoreElements())
        {
            hs = (HelpSet) e.nextElement();
            urlString = hs.getHelpSetURL().toString();
            logger.trace("URLString: " + urlString);
            // Compared with ResourceUtil.areEquals against each merged helpset URL; only the first
            // match is removed.
            if (ResourceUtil.areEquals(fullHelpSetName, urlString))
            {
                helpSet.remove(hs);
                return;
            }
        }
    }

    /**
     * Remove all the help key of component.
     * 
     * @param comp
     *            The component to remove its help key.
     */
    public void removeHelpKey(Object comp)
    {
        // Clears both the help ID and the helpset for AWT components and menu items; any other
        // object is ignored.
        if (comp instanceof Component)
        {
            CSH.setHelpIDString((Component) comp, null);
            CSH.setHelpSet((Component) comp, null);
        }
        else if (comp instanceof MenuItem)
        {
            CSH.setHelpIDString((MenuItem) comp, null);
            CSH.setHelpSet((MenuItem) comp, null);
        }
    }

    /**
     * Scans the runtime arguments for "-DProductHelpClass" and instantiates the class named by the
     * next argument through its no-argument constructor. Returns null when Main or its arguments
     * are absent, the flag is missing, or loading fails. When the flag is the last argument the
     * index runs past the end, and the catch turns that into null.
     */
    private static IHelpIntegrator getPruductHelpImp()
    {
        Main main = Main.instance();
        if (null == main)
        {
            return null;
        }
        String[] args = main.getRuntimeArgs();
        if (null == args)
        {
            return null;
        }
        try
        {
            for (int i = 0; i < args.length; i++)
            {
                if (HELP_CLASSNAME_PARAM_NAME.equals(args[i].trim()))
                {
                    i++;
                    if (null != args[i])
                    {
                        String className = args[i].trim();
                        Class pruductHelpClass = Class.forName(className);
                        return (IHelpIntegrator) pruductHelpClass.newInstance();
                    }
                    return null;
                }
            }
        }
        catch (Exception ex)
        {
            logger.trace(ex.getMessage(), ex);
            return null;
        }
        return null;
    }

    /**
     * When using in osgi,and the product to configure the new help set , it should be need to clean the old resource.
     * This method to clean the sub help set table.
     */
    public void cleanSubHelptable()
    {
        // Clears the table only in OSGi help-client mode; in other modes the table is kept.
        if (FrameworkHelper.isOSGIHelpClient())
        {
            if (null != subHelpTable)
            {
                subHelpTable.clear();
            }
        }
    }

    /**
     * @return true of false
     */
    public static boolean isStopHelp()
    {
        // Boolean.valueOf gives true only for "true" in any case; a missing property gives false.
        String isStopHelpLoad = System.getProperty("iview.help.stop");
        return Boolean.valueOf(isStopHelpLoad);
    }

    /**
     * @return int
     */
    public static int getHelpStopDelay()
    {
        String helpStopDelay = System.getProperty("iview.help.delaytime");
        int delay = 0;
        try
        {
            // Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric
            // value, so those cases give a delay of 0.
            delay = Integer.parseInt(helpStopDelay);
        }
        catch (NumberFormatException e)
        {
            DebugTracer.trace("Exception while reading delaytime :" + e);
        }
        return delay;
    }

    public static void addHedexHelpListeners(IHedexHelpInterface listener)
    {
        // The list is static and shared. Null listeners are ignored, and the same listener may be
        // added more than once.
        if (null == listener)
        {
            return;
        }
        if (null == hedexHelpListeners)
        {
            hedexHelpListeners = new ArrayList<IHedexHelpInterface>(1);
        }
        hedexHelpListeners.add(listener);
    }

    public void removeSelectionListener(IHedexHelpInterface listener)
    {
        if (null == listener)
        {
            return;
        }
        // Does nothing before any listener has been added; otherwise removes one occurrence of the
        // listener.
        if (null == hedexHelpListeners)
        {
            return;
        }
        hedexHelpListeners.remove(listener);
    }
}
