package com.huawei.dc.compare.common;

import com.beldatra.iview.util.DebugTracer;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Lazily created single instance over one bundle.
 */
public class ResourceManager
{
    /**
     * Resource bundle
     */
    private ResourceBundle m_oResBundle;

    /**
     * static instance of resource manager
     */
    private static ResourceManager m_oResourseManagerInstance;

    /**
     * Default constructor
     */
    private ResourceManager()
    {
        String strPath = "com/huawei/dc/compare/res/locale/filecomparer"; //$NON-NLS-1$
        // getBundle throws MissingResourceException if the bundle is absent. The exception leaves
        // getInstance and no instance is kept.
        m_oResBundle = ResourceBundle.getBundle(strPath);
    }

    /**
     * Gets the instance of resource manager
     * 
     * @return Instance of resource manager
     */
    public static ResourceManager getInstance()
    {
        if (null == m_oResourseManagerInstance)
        {
            m_oResourseManagerInstance = new ResourceManager();
        }
        return m_oResourseManagerInstance;
    }

    /**
     * Gets a string value from resource bundle
     * 
     * @param strKey
     *            Key of string
     * @return Value of string
     */
    public String getResString(String strKey)
    {
        // A missing key gives the key back.
        String valueStr = strKey;
        try
        {
            valueStr = m_oResBundle.getString(strKey);
            if (null == valueStr)
            {
                valueStr = strKey;
            }
        }
        catch (MissingResourceException ex)
        {
            DebugTracer.trace("Exception has been occurred"); //$NON-NLS-1$
            DebugTracer.trace(ex);
        }
        return valueStr;
    }

    /**
     * Gets a string value from resource information
     * 
     * @param strKey
     *            Key of string
     * @param oResInfo
     *            Resource set
     * @return The value of string
     */
    public String getResString(String strKey, ResourceBundle oResInfo)
    {
        // A null bundle also gives the key back.
        if (null == oResInfo)
        {
            return strKey;
        }

        String ret = strKey;
        try
        {
            ret = oResInfo.getString(strKey);
        }
        catch (MissingResourceException ex)
        {
            DebugTracer.trace(ex);
        }
        return ret;
    }

    /**
     * Sets all data to null
     */
    public void setToNULL()
    {
        // The next getInstance loads a fresh instance. A reference kept from before now has a null
        // bundle, and getResString on it throws NullPointerException, which is not caught.
        m_oResBundle = null;
        m_oResourseManagerInstance = null;
    }
}
