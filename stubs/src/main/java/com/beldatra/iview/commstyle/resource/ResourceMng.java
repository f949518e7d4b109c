// Stand-in for the host framework's resource manager (outside code that no registry serves).
// Finds the files of the product style, style/productstyle/..., in the working directory or
// else on the class path (lib/dc.jar), and reads string bundles from its locale directory,
// style/productstyle/locale/<language>_<country>/. A string that a bundle lacks shows its key.
package com.beldatra.iview.commstyle.resource;

import com.beldatra.iview.util.DebugTracer;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class ResourceMng
{
    private static final String STYLE_DIR = "style/productstyle/";

    private static ResourceMng c_oInstance = null;

    private final Map<String, ResourceBundle> m_oBundles = new HashMap<String, ResourceBundle>();

    public static synchronized ResourceMng getInstance()
    {
        if (null == c_oInstance)
        {
            c_oInstance = new ResourceMng();
        }
        return c_oInstance;
    }

    public Locale getLocale()
    {
        return Locale.getDefault();
    }

    /**
     * @param strFont a font in Font.decode form, e.g. "Dialog-PLAIN-12"
     */
    public Font getFont(String strFont)
    {
        return Font.decode(strFont);
    }

    /**
     * @param strName the bundle's path under the locale directory, without ".properties",
     *            e.g. "mainfrm/iview/util/helpmanagement/Res"
     * @return the bundle; keys it lacks (or all keys, when the file is missing) give themselves
     */
    public synchronized ResourceBundle getResourceBundleFromPropertyFile(String strName)
    {
        ResourceBundle oBundle = m_oBundles.get(strName);
        if (null == oBundle)
        {
            ResourceBundle oRead = null;
            URL oURL = findLocaleFile(strName + ".properties");
            if (null != oURL)
            {
                try (InputStream oIn = oURL.openStream())
                {
                    oRead = new PropertyResourceBundle(oIn);
                }
                catch (IOException e)
                {
                    DebugTracer.trace(e);
                }
            }
            else
            {
                DebugTracer.traceWarning("ResourceMng: no bundle " + strName);
            }
            oBundle = new KeyFallbackBundle(oRead);
            m_oBundles.put(strName, oBundle);
        }
        return oBundle;
    }

    /**
     * @param strPath a path under style/productstyle/, e.g. "conf/dc/N2000Menu.xml"
     * @return the file in the working directory, else the class path resource; null if neither
     */
    public URL findStyleFile(String strPath)
    {
        String strFull = STYLE_DIR + strPath;
        File oFile = new File(strFull);
        if (oFile.isFile())
        {
            try
            {
                return oFile.toURI().toURL();
            }
            catch (MalformedURLException e)
            {
                DebugTracer.trace(e);
            }
        }
        return ResourceMng.class.getClassLoader().getResource(strFull);
    }

    /**
     * @param strPath a path under style/productstyle/locale/<language>_<country>/
     */
    public URL findLocaleFile(String strPath)
    {
        Locale oLocale = getLocale();
        return findStyleFile("locale/" + oLocale.getLanguage() + "_" + oLocale.getCountry() + "/"
            + strPath);
    }

    /**
     * A bundle that answers a key it lacks with the key itself.
     */
    private static final class KeyFallbackBundle extends ResourceBundle
    {
        private final ResourceBundle m_oRead;

        KeyFallbackBundle(ResourceBundle oRead)
        {
            m_oRead = oRead;
        }

        @Override
        protected Object handleGetObject(String strKey)
        {
            if (null != m_oRead && m_oRead.containsKey(strKey))
            {
                return m_oRead.getObject(strKey);
            }
            return strKey;
        }

        @Override
        public Enumeration<String> getKeys()
        {
            return (null == m_oRead) ? Collections.<String>emptyEnumeration() : m_oRead.getKeys();
        }
    }
}
