package com.huawei.dc.toolkit.client.base.util;

import com.huawei.dc.toolkit.client.base.util.resource.TKAreaDescObject;
import com.huawei.dc.toolkit.client.base.util.resource.TKDescObject;
import com.huawei.dc.toolkit.client.base.util.resource.TKFileDescObject;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Loads, caches and saves the toolkit's ini configuration files.
 * 
 */
public class TKProfileFactory
{

    static private Hashtable saveFileTable = new Hashtable();

    private static Hashtable fileTable = new Hashtable();

    public static final String ENGLISH_LANGUAGE_ID = "";

    public static final String CHINESE_LANGUAGE_ID = "";

    public static final String DEFAULT_LANGUAGE_PATH = TKResourceManager.getPath()
            + File.separator + "client"
            + File.separator + "tkconfig" + File.separator + "" + File.separator;

    private static String sResourcePath = "";

    private static String sComInfoResourcePath = "";

    private static String languageID = null;

    /**
     * control the default construction;
     */
    private TKProfileFactory()
    {
        // do none;
    }

    /**
     * returns the current language whild used by the tool kit.
     * 
     * @return the language id
     */
    public static String getLanguageID()
    {
        return languageID;
    }

    /**
     * Get String configuration from sysconfig.ini.
     * 
     * @return null if the file doest exist
     * @param areaDescName
     *            String
     * @param descName
     *            String
     */
    public static String getCfgString(String areaDescName, String descName)
    {
        return getCfgString("sysconfig.ini", areaDescName, descName);
    }

    /**
     * getBaseCfgString.
     *
     * @param areaDescName a {@link java.lang.String} object.
     * @param descName a {@link java.lang.String} object.
     * @return a {@link java.lang.String} object.
     */
    public static String getBaseCfgString(String areaDescName, String descName)
    {
        return getCfgString("tkconfig.ini", areaDescName, descName);
    }

    /**
     * getCfgString.
     *
     * @param file a {@link java.lang.String} object.
     * @param areaDescName a {@link java.lang.String} object.
     * @param descName a {@link java.lang.String} object.
     * @return a {@link java.lang.String} object.
     */
    public static String getCfgString(String file, String areaDescName, String descName)
    {
        TKFileDescObject cfile = getCommonFileDescObject(file);

        if (null == cfile)
        {
            TKLogManager.writeToDebug(""
                    + file + "");
            return null;
        }
        TKAreaDescObject areaObject = cfile.getAreaDescObject(areaDescName);
        if (null == areaObject)
        {
            TKLogManager.writeToDebug(""
                    + file + ""
                    + areaDescName + "");
            return null;
        }
        String oString = areaObject.getStringPropertyvalue(descName, "value");
        if (null == oString)
        {
            return null;
        }
        return oString;
    }

    /**
     * Set Language Property according to the configuration file.
     */
    public static void setLanguageProperty()
    {
        Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr
                .getInstance();
        if (inf != null)
        {
            Locale oCurrentLocale = inf.getLanguageConfig();
            languageID = oCurrentLocale.getLanguage() + "_"
                    + oCurrentLocale.getCountry();
        }

    }

    private static Hashtable commonFileTable = null;

    /**
     * getCommonFileDescObject.
     *
     * @param fileName a {@link java.lang.String} object.
     * @return a {@link com.huawei.dc.toolkit.client.base.util.resource.TKFileDescObject} object.
     */
    public static synchronized TKFileDescObject getCommonFileDescObject(String fileName)
    {

        if (null == languageID)
        {
            setLanguageProperty();
        }

        TKDebug.inmAssert(null != fileName && 0 < fileName.length());
        if (null == commonFileTable)
        {
            commonFileTable = new Hashtable();
        }

        TKFileDescObject fileObject = (TKFileDescObject) commonFileTable.get(fileName);

        if (null != fileObject)
        {
            return fileObject;
        }
        StringBuffer sbFileName = new StringBuffer();
        sbFileName.append("/");
        sbFileName.append("client");
        sbFileName.append("/");
        sbFileName.append("tkconfig");
        sbFileName.append("/");
        sbFileName.append("common");
        sbFileName.append("/");
        sbFileName.append(fileName);

        fileObject = new TKFileDescObject();

        if (!fileObject.initialize(sbFileName.toString()))
        {
            if (null != fileName)
            {
                // only tkconfig.ini can be automatically created, and then
                // be saved
                if (fileName.equals("tkconfig.ini"))
                {
                    saveFileTable.put(fileName, Boolean.TRUE);
                    fileObject = TKFileDescObject.getBaseConfig();
                } else
                {
                    fileObject = null;
                    return null;
                }
            } else
            {
                fileObject = null;
                return null;
            }
        }
        commonFileTable.put(fileName, fileObject);
        return fileObject;
    }

    /**
     * remove the file from the map.
     * 
     * @param fileName
     *            the file name(without path)
     */
    public static void removeCommonFileDescObject(String fileName)
    {

        TKDebug.inmAssert(null != fileName);
        if (null != commonFileTable)
        {
            commonFileTable.remove(fileName);
        }
    }

    /**
     * getFileDescObject.
     *
     * @param fileName a {@link java.lang.String} object.
     * @return a {@link com.huawei.dc.toolkit.client.base.util.resource.TKFileDescObject} object.
     */
    public static synchronized TKFileDescObject getFileDescObject(String fileName)
    {
        if (null == languageID)
        {
            setLanguageProperty();
        }
        TKDebug.inmAssert(null != fileName && 0 < fileName.length());

        String fullFileName = "";
        StringBuffer tempBuf = new StringBuffer();
        if (0 == sResourcePath.length())
        {
            tempBuf.append("/");
            tempBuf.append("client");
            tempBuf.append("/");
            tempBuf.append("tkconfig");
            tempBuf.append("/");
            tempBuf.append(languageID);
            tempBuf.append("/");
            sResourcePath = tempBuf.toString();
        }
        fullFileName = sResourcePath + fileName;

        TKFileDescObject fileObject = (TKFileDescObject) fileTable.get(fullFileName);
        if (null != fileObject)
        {
            return fileObject;
        }

        fileObject = new TKFileDescObject();
        if (!fileObject.initialize(fullFileName))
        {
            fileObject = null;
            return null;
        }
        fileTable.put(fullFileName, fileObject);
        return fileObject;
    }

    /**
     * writeBackCommonFile.
     */
    public static void writeBackCommonFile()
    {
        saveFileTable.put("tkconfig.ini", Boolean.TRUE);
        Enumeration files = saveFileTable.keys();
        while (files.hasMoreElements())
        {
            String fileName = files.nextElement().toString();
            Boolean willSave = (Boolean) saveFileTable.get(fileName);
            if (willSave.booleanValue())
            {
                TKFileDescObject file = getCommonFileDescObject(fileName);
                if (file != null)
                {
                    file.writeBackToFile();
                }
            }
        }
        saveFileTable.clear();
    }

    /**
     * write back string property to common file.
     * 
     * @param fileName
     *            the name of the config file。
     * @param areaDescName
     *            the name of area descriptor。
     * @param descName
     *            the name of description.
     * @param propertyName
     *            the name of property.
     * @param propertyValue
     *            the value of property.
     * @return 8 on failure, otherwise the result of writing the descriptor.
     */
    public static int writeBackCommonStringProperty(String fileName, String areaDescName,
            String descName, String propertyName, String propertyValue)
    {
        TKFileDescObject file = getCommonFileDescObject(fileName);
        if (file == null)
        {
            TKLogManager.writeToDebug("Failed reading file " + fileName);
            return 8;
        }

        saveFileTable.put(fileName, Boolean.FALSE);
        return writeProperty(file, areaDescName, descName, propertyName, propertyValue);
    }

    /**
     * save string property to common file.
     * 
     * @param fileName
     *            the name of the config file。
     * @param areaDescName
     *            the name of area descriptor.。
     * @param descName
     *            the name of description.
     * @param propertyName
     *            the name of property.
     * @param propertyValue
     *            the value of property.
     * @return 8 on failure, 7 if the value is unchanged, otherwise the result
     *         of saving the descriptor.
     */
    public static int saveCommonStringProperty(String fileName, String areaDescName,
            String descName, String propertyName, String propertyValue)
    {
        TKFileDescObject file = getCommonFileDescObject(fileName);
        if (file == null)
        {
            TKLogManager.writeToDebug("Failed reading file " + fileName);
            return 8;
        }

        String proValue = getCfgString(fileName, areaDescName, descName);
        if (proValue != null && proValue.equals(propertyValue))
        {
            return 7;
        }
        saveFileTable.put(fileName, Boolean.TRUE);
        return saveProperty(file, areaDescName, descName, propertyName, propertyValue);
    }

    /**
     * save property to the file.
     * 
     * @param file
     *            the file object.
     * @param areaDescName
     *            the file descriptor.
     * @param descName
     *            description.
     * @param propertyName
     *            the property name.
     * @param propertyValue
     *            the property value.
     * @return 8 on failure, otherwise the result of saving the descriptor.
     */
    private static int saveProperty(TKFileDescObject file, String areaDescName,
            String descName, String propertyName, String propertyValue)
    {
        TKAreaDescObject areaObject = file.getAreaDescObject(areaDescName);
        if (null == areaObject)
        {
            TKLogManager.writeToDebug("Failed getting AreaDescObject "
                    + areaDescName);
            return 8;
        }
        TKDescObject descObject = areaObject.getDescObject(descName);
        if (descObject == null)
        {

            TKLogManager.writeToDebug("Failed getting DescObject " + descName);
            return 8;
        } else
        {
            descObject.setPropertyValue(propertyName, propertyValue);
            return file.saveDescObject(descObject);
        }

    }

    /**
     * write property to the file.
     * 
     * @param file
     *            the file object.
     * @param areaDescName
     *            the file descriptor.
     * @param descName
     *            description.
     * @param propertyName
     *            the property name.
     * @param propertyValue
     *            the property value.
     * @return 8 on failure, otherwise the result of writing the descriptor.
     */
    private static int writeProperty(TKFileDescObject file, String areaDescName,
            String descName, String propertyName, String propertyValue)
    {
        TKAreaDescObject areaObject = file.getAreaDescObject(areaDescName);
        if (null == areaObject)
        {
            TKLogManager.writeToDebug("Failed getting AreaDescObject "
                    + areaDescName);
            return 8;
        }
        TKDescObject descObject = areaObject.getDescObject(descName);
        if (descObject == null)
        {

            TKLogManager.writeToDebug("Failed getting DescObject " + descName);
            return 8;
        } else
        {
            descObject.setPropertyValue(propertyName, propertyValue);
            return file.writeDescObject(descObject, true);
        }

    }

    /**
     * getComInfoFileDescObject.
     *
     * @param fileName a {@link java.lang.String} object.
     * @return a {@link com.huawei.dc.toolkit.client.base.util.resource.TKFileDescObject} object.
     */
    public static synchronized TKFileDescObject getComInfoFileDescObject(String fileName)
    {
        if (null == languageID)
        {
            setLanguageProperty();
        }
        TKDebug.inmAssert(null != fileName && 0 < fileName.length());

        StringBuffer tempBuf = new StringBuffer();
        if (0 == sComInfoResourcePath.length())
        {
            tempBuf.append("/");
            tempBuf.append("client");
            tempBuf.append("/");
            tempBuf.append("tkconfig");
            tempBuf.append("/");
            tempBuf.append(languageID);
            tempBuf.append("/");
            sComInfoResourcePath = tempBuf.toString();
        }
        String fullFileName = sComInfoResourcePath + fileName;

        TKFileDescObject fileObject = (TKFileDescObject) fileTable.get(fullFileName);
        if (null != fileObject)
        {
            return fileObject;
        }

        fileObject = new TKFileDescObject();
        if (!fileObject.initialize(fullFileName))
        {
            fileObject = null;
            return null;
        }
        fileTable.put(fullFileName, fileObject);
        return fileObject;
    }

}
