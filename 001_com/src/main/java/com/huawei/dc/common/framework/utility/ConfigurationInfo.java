/*
 * Singleton that works out, once per instance, where the DC configuration, locale and image files
 * live and loads XML config documents from there. The constructor first records the working
 * directory, then opens dc.jar to check for entries starting with "style"; the resulting flag
 * decides throughout the class whether paths are classpath resource names or absolute filesystem
 * paths. The instance registers itself with DCObjectDestructor when created, and setToNULL drops
 * the static reference so the next getInstance builds and registers a fresh one.
 */
package com.huawei.dc.common.framework.utility;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.DCDeviceDomainConstants;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.IOStreamClose;
import com.beldatra.iview.util.DebugTracer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * <p>
 * Title: ConfigurationInfo
 * </p>
 * <p>
 * Description: Singleton class to get the Configuration information for the files specified for Data configuration
 * </p>
 */
public class ConfigurationInfo implements IDCObjectDeallocator
{
    /**
     * Style config folder, always the product style directory plus "conf/dc/".
     */
    private String m_strBaseDirectory;

    private Locale m_oSystemLocale;

    /**
     * Locale folder built from the default locale's language and country, ending in "/dc/".
     */
    private String m_strLocaleBaseDirectory;

    /**
     * Absolute form of the working directory as returned by File; it ends with "." because it
     * comes from new File(".").
     */
    private String m_strAbsoluteBaseDirectory;

    /**
     * True only when dc.jar was opened and holds an entry whose name starts with "style"; stays
     * false on any failure.
     */
    private boolean m_bConfigFilesInJar = false;

    private String m_strProductStyleDir;

    private ConfigurationInfo() {
        InputStream fileInputStream = null;
        try {
            m_strProductStyleDir = "style/productstyle/";
            File currentDir = new File(".");
            // Must be set before the jar check, because getDCJarFile builds the jar path from it.
            m_strAbsoluteBaseDirectory = currentDir.getAbsolutePath();

            // Determine if the config-files are present as part of a jar-file
            setIfConfigFilesExistInJar();
            DCDebugTracer.trace("Files loaded from jar: " + m_bConfigFilesInJar);

            // In jar mode the folder stays the relative resource prefix "style/productstyle/";
            // otherwise it becomes, for example, "/work/." + separator + "style/productstyle/".
            m_strProductStyleDir = m_bConfigFilesInJar ? m_strProductStyleDir : m_strAbsoluteBaseDirectory + File.separator + m_strProductStyleDir;
            m_oSystemLocale = Locale.getDefault();
            String language = m_oSystemLocale.getLanguage();
            String country = m_oSystemLocale.getCountry();
            DCDebugTracer.trace("DC:: locale = " + language + "_" + country);
            m_strBaseDirectory = m_strProductStyleDir + "conf/dc/";
            // With language "en" and country "US" this gives "<style dir>locale/en_US/dc/"; a
            // locale without a country gives "locale/en_/dc/".
            m_strLocaleBaseDirectory = m_strProductStyleDir + "locale/" + language + "_" + country + "/dc/";

            DCDebugTracer.trace("m_strBaseDirectory: " + m_strBaseDirectory);
            DCDebugTracer.trace("m_strAbsoluteBaseDirectory: " + m_strAbsoluteBaseDirectory);
            DCDebugTracer.trace("m_strProductStyleDir: " + m_strProductStyleDir);
        }
        catch (Exception ex) {
            // Any failure is only logged, so fields not reached yet stay null and the half-built
            // instance is still returned and registered.
            DCDebugTracer.trace("ConfigurationInfo init failed, please check the style folder.");
            DCDebugTracer.trace(ex);
        }
        finally {

            IOStreamClose.closeInputStream(fileInputStream);

        }
    }

    /**
     * Determines if the config-files are located as part of the DC jar-file
     */
    private void setIfConfigFilesExistInJar() {

        // Leaves the flag false when the jar is missing and on any exception; the finally block
        // closes the jar opened here.
        JarFile jarFile = null;
        try {

            jarFile = getDCJarFile();
            if (null == jarFile) {
                m_bConfigFilesInJar = false;
                return;
            }

            Enumeration<JarEntry> filesEnum = jarFile.entries();
            JarEntry entry = null;
            String fileName = "";
            boolean bFound = false;
            while (filesEnum.hasMoreElements()) {
                entry = filesEnum.nextElement();
                fileName = entry.getName();
                // Stops at the first entry whose name starts with "style", so a single matching
                // entry is enough to switch to jar mode.
                if (null != fileName && fileName.startsWith("style")) {
                    bFound = true;
                    break;
                }
            }

            m_bConfigFilesInJar = bFound;
        }
        catch (Exception e) {
            DebugTracer.trace(e);
        }
        finally {
            if (null != jarFile) {
                try {
                    jarFile.close();
                }
                catch (IOException e) {
                    DebugTracer.trace(e);
                }
            }
        }
    }

    /**
     * Lazily created by getInstance and cleared by setToNULL.
     */
    private static ConfigurationInfo m_oConfInfoInstance = null;

    /**
     * Singleton method to get the Singleton object of configuration information
     * 
     * @return
     */
    public static synchronized ConfigurationInfo getInstance() {

        // Synchronized, so concurrent first calls build and register only one instance.
        if (null == m_oConfInfoInstance) {
            m_oConfInfoInstance = new ConfigurationInfo();
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oConfInfoInstance);
        }

        return m_oConfInfoInstance;
    }

    public void setToNULL() {
        // Clears only the static reference, not the fields; DCObjectDestructor calls this for
        // registered objects during shutdown.
        m_oConfInfoInstance = null;
    }

    public String getLocaleSpecficDirectory() {
        return m_strLocaleBaseDirectory;
    }

    public String getStyleDirectory() {
        return m_strBaseDirectory;
    }

    String getImageDirectory() {

        if (m_bConfigFilesInJar) {
            // Jar mode yields a classpath-style path with a leading slash and forward slashes, for
            // example "/style/productstyle/locale/en_US/dc/images/".
            return "/" + m_strLocaleBaseDirectory + "images" + "/";
        }

        return m_strLocaleBaseDirectory + File.separatorChar + "images" + File.separatorChar;
    }

    String getDevTypeImageDirectory(int iDevDomain) {
        String sDomainName = getDomainImagePathName(iDevDomain);

        if (m_bConfigFilesInJar) {
            return "/" + m_strLocaleBaseDirectory + "images" + "/" + sDomainName + "/";
        }

        return m_strLocaleBaseDirectory + File.separatorChar + "images" + File.separatorChar + sDomainName + File.separatorChar;
    }

    /**
     * Any domain other than the three listed maps to "", which leaves an empty segment in the
     * image path.
     */
    private String getDomainImagePathName(int iDevDomain) {
        switch (iDevDomain) {
        case DCDeviceDomainConstants.BMS:
            return "bms";
        case DCDeviceDomainConstants.DMS:
            return "dms";
        case DCDeviceDomainConstants.T2000:
            return "t2000";
        default:
            return "";
        }
    }

    public Locale getLocale() {
        return m_oSystemLocale;
    }

    public String getProductStyleDir() {
        return m_strProductStyleDir;
    }

    public Date getZonalDate(Date oDateObj) {
        GregorianCalendar testTime = new GregorianCalendar();
        // ZONE_OFFSET is the raw zone offset without daylight saving; with a +1 hour zone the time
        // moves back 3,600,000 ms. The given Date is changed in place and returned.
        long lMSec = oDateObj.getTime() - testTime.get(Calendar.ZONE_OFFSET);
        oDateObj.setTime(lMSec);
        return oDateObj;
    }

    public Date getZonalDateOffset(Date oDateObj) {
        GregorianCalendar testTime = new GregorianCalendar();
        long lMSec = oDateObj.getTime() - testTime.get(Calendar.ZONE_OFFSET);
        // Same shift as getZonalDate, plus 5000 ms added on top.
        oDateObj.setTime(lMSec + 5000);
        return oDateObj;
    }

    public String getAbsoluteBaseDirectory() {
        return m_strAbsoluteBaseDirectory;
    }

    /**
     * Returns whether the config files is present as part of the jar-file
     * 
     * @return
     */
    public boolean isConfigFilesInJar() {

        return m_bConfigFilesInJar;
    }

    /**
     * Loads the config-file as a document, based on if the files are present in the jar or in the style-folder
     * 
     * @param strPath
     * @return
     */
    public Document loadDocumentFromFile(String strPath) {

        // Null or empty paths return null without building a parser.
        if ((null == strPath) || ("".equals(strPath))) {
            return null;
        }

        DocumentBuilderFactory oDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
        Document oDocument = null;
        InputStream inputStream = null;
        try {
            // Do not resolve external entities
            oDocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            oDocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder oDocumentBuilder = oDocumentBuilderFactory.newDocumentBuilder();
            // Reads the flag through the singleton rather than this instance; in jar mode strPath
            // is a classpath resource name.
            if (ConfigurationInfo.getInstance().isConfigFilesInJar()) {

                ClassLoader Loader = getClass().getClassLoader();
                if (null != Loader) {
                    inputStream = Loader.getResourceAsStream(strPath);
                    // A missing resource gives a null stream and so a null document, with no
                    // exception.
                    oDocument = (null == inputStream) ? null : oDocumentBuilder.parse(inputStream);
                }

            }
            else {
                // Outside jar mode the path is a file path, resolved against the working directory
                // when it is relative.
                oDocument = oDocumentBuilder.parse(new File(strPath));
            }

        }
        catch (SAXException oSAXException) {
            // Parse, I/O and parser-setup failures are logged only, and the method returns null.
            DCDebugTracer.trace(oSAXException);
        }
        catch (IOException oIOException) {
            DCDebugTracer.trace(oIOException);
        }
        catch (ParserConfigurationException oPCException) {
            DCDebugTracer.trace(oPCException);
        }
        finally {

            IOStreamClose.closeInputStream(inputStream);
        }

        return oDocument;
    }

    public JarFile getDCJarFile() {

        JarFile dcJarFile = null;
        String filePath = "";
        // Default install mode gives "<base>/lib/dc.jar"; any other mode gives
        // "<base>/productlib/dc/dc.jar".
        if (DCFrameWorkUtil.getInstallMode() == DCConstants.DEFAULT_INSTALL_MODE) {
            filePath = m_strAbsoluteBaseDirectory + File.separator + "lib" + File.separator + "dc.jar";
        }
        else {
            // New Directory
            filePath = m_strAbsoluteBaseDirectory + File.separator + "productlib" + File.separator + "dc" + File.separator + ("dc.jar");

        }
        try {
            dcJarFile = new JarFile(filePath);
        }
        catch (IOException e) {
            DCDebugTracer.trace("ConfigurationInfo : failed to read dc.jar ");
            // Returns null when the jar cannot be opened, for example when it does not exist. A
            // non-null JarFile must be closed by the caller, as setIfConfigFilesExistInJar does.
            return dcJarFile;
        }

        return dcJarFile;
    }

}
