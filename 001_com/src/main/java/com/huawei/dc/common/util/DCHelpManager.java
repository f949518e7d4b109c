package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.u2000.framework.help.HelpUtil;
import com.huawei.u2000.framework.help.HelpWindowManager;

import java.awt.Component;
import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Manages the help keys and the HedEx help server of the Data Collection client.
 */
public class DCHelpManager
{
    /**
     * Created lazily by getInstance; the synchronized getter keeps concurrent first calls from
     * building two instances.
     */
    private static DCHelpManager m_oInstance;

    private Process m_ohelpProcess;
    
    private String helpProcessName = null;
    
    static final String HEDEX_IP = "hedexWebIP";
    static final String CONFIG_IP = "server_IP";
    
    static final String HEDEX_PORT = "hedexWebPort";
    static final String CONFIG_PORT = "server_port";
    
    static final String HEDEX_WEBHOST = "webhost";
    /**
     * Define hedex process path;
     */
    private static final String HELP_DIR_CN = "client" + File.separator
        + "help" + File.separator + "hedex" + File.separator + "Chinese";
    private static final String HELP_DIR_US = "client" + File.separator
        + "help" + File.separator + "hedex" + File.separator + "English";
    
    /**
     * Name of the help server startup script;
     */
    private static final String HELP_START_PROCESS = "startup";
    /**
     *  constructor
     */
    private DCHelpManager()
    {
        // Fills helpProcessName from the locale at construction. Locales other than zh_CN use the
        // English help directory.
        getHelpProcessName();
    }

    public synchronized static DCHelpManager getInstance()
    {
        if (null == m_oInstance)
        {
            m_oInstance = new DCHelpManager();
        }
        return m_oInstance;
    }

    /**
     * This interface is used to enable help file for F1 key
     * 
     * 
     */
    public void enableHelpKey(Component comp, String helpID)
    {
        // When this flag is set, helpID is ignored and every component gets the same fixed page
        // from helpInChmStyle.
        if (DCFrameWorkUtil.isHelpIDFormSA())
        {
            helpInChmStyle(comp, helpID);
        }
        else
        {
            com.beldatra.iview.util.helpmanagement.HelpManager.getInstance().enableHelpKey(comp, helpID);
        }
    }

    public void enableF1HelpKey(Component comp, String helpID)
    {
        if (DCFrameWorkUtil.isHelpIDFormSA())
        {
            helpInChmStyle(comp, helpID);
        }
        else
        {
            com.huawei.u2000.framework.help.HelpManager.getInstance().enableF1HelpKey(comp, helpID);
        }

    }

    /**
     * <p>
     * </p>
     * Set system property value macro
     */
    public void setSystemProperty() throws Exception
    {
        // Both values come from config.xml in the locale help directory, which is recomputed on
        // each call.
        System.setProperty(HEDEX_IP, getAttributeValue(getHelpProcessName(), CONFIG_IP));
        System.setProperty(HEDEX_PORT, getAttributeValue(getHelpProcessName(), CONFIG_PORT));
        // Must be set before the webhost string below, which reads the protocol back from the
        // system properties.
        System.setProperty("hedexWebProtocol", "http");
        
        if (DCFrameWorkUtil.isHelpIDFormSA())
        {
            String webhost = System.getProperty("hedexWebProtocol") + "://" + System.getProperty(HEDEX_IP) + ":"
                    + System.getProperty(HEDEX_PORT) + "/hdx.cgi?fe=0&lib=dc&v=01&homepage=";

            System.setProperty(HEDEX_WEBHOST, webhost);
            System.setProperty("homepage", webhost);
        }

        // Runs only after all hedex properties above are in place, so anything these calls read
        // from them is already set.
        HelpUtil.initWebrenderer();
        HelpWindowManager.getInstance();
        
    }
    

    /**
     * <p>
     * </p>
     * Get special attribute's assignment according to attribute name
     * 
     * @param path
     *            directory containing config.xml
     * @param attribute
     *            xml tag name
     */
    private String getAttributeValue(String path, String attribute) throws Exception
    {
        // Stays null when no element has this tag. If several match, the last one's value wins; an
        // element without a value attribute yields "".
        String attributeValue = null;
        DocumentBuilderFactory dcbf = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities
        dcbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dcbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder dcb = dcbf.newDocumentBuilder();
        Document dc = dcb.parse(new File(path + File.separator + "config.xml"));
        NodeList nl = dc.getElementsByTagName(attribute);

        for (int i = 0, len = nl.getLength(); i < len; i++)
        {
            Element em = (Element) nl.item(i);
            attributeValue = em.getAttribute("value");
        }
        return attributeValue;
    }

    /**
     * <p>
     * </p>
     * Start client of helping
     * 
     */
    public void startHedExServer() throws Exception
    {
        // Runs "<help dir>startup -start DC", for example
        // "<install>/client/help/hedex/English/startup -start DC".
        m_ohelpProcess = Runtime.getRuntime().exec(
            new String[] {helpProcessName + HELP_START_PROCESS, "-start", "DC"});
    }

    /**
     * <p>
     * </p>
     * Stop client of helping
     * 
     */
    public void stopHedExServer() throws Exception
    {
        // A stop is issued only after a start in this instance. The field then holds the stop
        // process, so a second call runs the stop command again.
        if (null != m_ohelpProcess)
        {
            m_ohelpProcess = Runtime.getRuntime().exec(
                new String[] {helpProcessName + HELP_START_PROCESS, "-stop", "DC"});
        }
    }

    /**
     * <p>
     * </p>
     * 
     * @return the help directory for the current locale
     */
    private String getHelpProcessName()
    {
        String strCurrPath = getiMapInstallationPath();
        ConfigurationInfo m_ogetConfigurationInfo = ConfigurationInfo.getInstance();

        StringBuffer temp = new StringBuffer();
        temp.append(m_ogetConfigurationInfo.getLocale().getLanguage());
        temp.append("_");
        temp.append(m_ogetConfigurationInfo.getLocale().getCountry());
        String local = temp.toString();

        // zh_CN uses the Chinese help directory; every other locale uses the English one.
        if ("zh_CN".equals(local))
        {
            helpProcessName = strCurrPath + File.separator + HELP_DIR_CN + File.separator;
        }
        else
        {
            helpProcessName = strCurrPath + File.separator + HELP_DIR_US + File.separator;
        }

        return helpProcessName;
    }

    /**
     * <p>
     * Get i_manager installation path.
     * </p>
     * 
     */
    public String getiMapInstallationPath()
    {
        // The absolute path of "." ends in "/.", so the first parent is the working directory
        // itself. For working directory /opt/app/lib the method returns /opt/app.
        File oCurrDir = new File(".");
        /** Current Directory path */
        File oDC_Cli_Lib = new File(oCurrDir.getAbsolutePath());
        File oDC_Cli = oDC_Cli_Lib.getParentFile();
        if (null == oDC_Cli)
        {
            // Reached when the working directory is a filesystem root.
            return "";
        }
        File oIMap = oDC_Cli.getParentFile();
        if (null == oIMap)
        {
            return "";
        }
        return oIMap.getAbsolutePath();
    }

    private void helpInChmStyle(Component comp, String helpID)
    {
        // Fixed page used whatever help ID the caller passed.
        String strHelpID = "resources/concept/cp_fast_entrance.html";
        com.beldatra.iview.util.helpmanagement.HelpManager.getInstance().enableHelpKey(comp, strHelpID);
    }
}
