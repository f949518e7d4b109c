/*
 * Resolves localized strings, configuration values and device-type icons for the client from
 * properties bundles, and hands them out through one shared instance created on first use by
 * getInstance. The constructor loads the main text, config, icon-name and help bundles once,
 * either from the classpath or from disk depending on the configuration. Device-type lookups
 * cascade from a per-type-and-version file to a per-domain file to a default file and finally to
 * the key itself. Loaded bundles, resolved strings, icon names, image URLs and device-type sets
 * are cached in instance maps and sets that are filled lazily and kept for the life of the
 * instance.
 */
package com.huawei.dc.common.framework.utility;

import com.huawei.dc.common.asndatacenter.AsnDomainPEnum;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.DeviceInfoManagerImplHelper;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.beldatra.iview.util.DebugTracer;

import gnu.trove.TIntObjectHashMap;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Implements the deallocator interface so setToNULL can drop the shared instance, after which the
 * next getInstance call builds a fresh one.
 */
public class ResourceManager implements IDCObjectDeallocator {

    private ResourceBundle m_oResBundle;

    private static ResourceManager m_oResourseManagerInstance;

    private ResourceBundle m_oConfigBundle;

    private ResourceBundle m_oNeTypeImageBundle;

    private ResourceBundle m_oHelpBundle;

    private boolean m_bConfigFilesInJar = false;

    /**
     * Per-file bundles used by device-type lookups, keyed by the file name without the locale
     * directory prefix.
     */
    private HashMap<String, ResourceBundle> devTypeResBundleMap;

    /**
     * Resolved device-type strings keyed by "typeID_versionID_key"; fallback results (including
     * the bare key) are stored too, so each combination is resolved only once.
     */
    private HashMap<String, String> oDevTypeKeyMap = null;
    
    private String m_strLocaleDir = "";

    /**
     * Regular expression from the config bundle's Special_Char_Set entry; every match in a
     * device-type file name is replaced by an underscore. Empty means no replacement.
     */
    private String m_strSpecialRegex = "";
    
    private HashSet<String> m_DmsForSpecialDevTypeLst = null;
    
    private HashSet<String> m_oSecurityDevDevType = null;
    
    /**
     * Icon base name per device type ID, filled on first request; a type with no entry caches its
     * own ID string, which later selects the folder icon.
     */
    private TIntObjectHashMap<String> m_oNEType2ImageNameHm = null;

    private HashSet<String> m_oNorthAmericaDevDevType = null;
    
    /**
     * Builds all bundles eagerly; a missing file yields a null bundle, and lookups against it fall
     * back to returning the key.
     */
    private ResourceManager() {
        m_bConfigFilesInJar = ConfigurationInfo.getInstance().isConfigFilesInJar();
        m_strLocaleDir = ConfigurationInfo.getInstance().getLocaleSpecficDirectory();
        String resourceFile = m_strLocaleDir + "dc";
        m_oResBundle = loadResourceBundle(resourceFile);

        String configFile = ConfigurationInfo.getInstance().getStyleDirectory() + "config";
        String sNeImageFile =
                ConfigurationInfo.getInstance().getStyleDirectory() + "neImage";
        m_oConfigBundle = loadResourceBundle(configFile);
        m_oNeTypeImageBundle = loadResourceBundle(sNeImageFile);
        try {
            // If the config bundle is null or lacks the entry, the exception is traced and the
            // regex stays empty, so file names are used unchanged.
            m_strSpecialRegex = m_oConfigBundle.getString("Special_Char_Set");
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }

        String helpFile = ConfigurationInfo.getInstance().getStyleDirectory() + "helpmapfile";
        m_oHelpBundle = loadResourceBundle(helpFile);

        devTypeResBundleMap = new HashMap<String, ResourceBundle>();

        oDevTypeKeyMap = new HashMap<String, String>();
        
        m_oNEType2ImageNameHm = new TIntObjectHashMap();

    }

    // Loads from the classpath when config files are packed in the jar,
    // otherwise from "<name>.properties" on disk; null if the file is missing.
    private ResourceBundle loadResourceBundle(String strFileName) {
        // In jar mode ResourceBundle.getBundle throws MissingResourceException instead of
        // returning null when the bundle is absent.
        if (m_bConfigFilesInJar)
            return ResourceBundle.getBundle(strFileName);
        FileInputStream oFileInputStream = null;
        ResourceBundle result = null;
        try {
            File oFile = new File(strFileName + ".properties");
            if (oFile.exists()) {
                oFileInputStream = new FileInputStream(oFile);
                result = new PropertyResourceBundle(oFileInputStream);
            }
            return result;
        } catch (FileNotFoundException e) {
            DCDebugTracer
                    .trace("ResourceManager#loadResourceBundle" + strFileName + ".properties do not found!");
            DCDebugTracer.trace(e);
            return null;
        } catch (IOException e) {
            DCDebugTracer
                    .trace("ResourceManager#loadResourceBundle" + strFileName + ".properties do not found!");
            DCDebugTracer.trace(e);
            return null;
        } finally {
            if (null != oFileInputStream) {
                try {
                    oFileInputStream.close();
                } catch (IOException e) {
                    DCDebugTracer.trace(e);
                }
            }
        }
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized ResourceManager getInstance() {
        if (null == m_oResourseManagerInstance) 
            m_oResourseManagerInstance = new ResourceManager();
        return m_oResourseManagerInstance;
    }

    /**
     * Returns the trimmed value from the main bundle, or the untrimmed key when the key is missing
     * or the bundle is null (the resulting NullPointerException is caught).
     */
    public String getResString(String strKey) {
        String valueStr = strKey;
        try {
            valueStr = m_oResBundle.getString(strKey);
            if (null == valueStr) {
            	valueStr = strKey;
            }
        } catch (Exception ex) {
        	return strKey;
        }
        return valueStr.trim();
    }

    public String getResString(String strKey, String bundleName) {
        // The three names are matched case-insensitively against the preloaded bundles; any other
        // name is loaded from the classpath on every call, and a missing bundle throws out of this
        // method.
        if ("config".equalsIgnoreCase(bundleName)) {
            return getResString(strKey, m_oConfigBundle);
        } else if ("helpmapfile".equalsIgnoreCase(bundleName)) {
            return getResString(strKey, m_oHelpBundle);
        } else if ("neImage".equalsIgnoreCase(bundleName)) {
            return getResString(strKey, m_oNeTypeImageBundle);
        } else {
        	ResourceBundle oBundle=ResourceBundle.getBundle(bundleName);
            return getResString(strKey,oBundle);
        }
    }

    /**
     * Both branches trim, so a missing key comes back trimmed here, unlike the single-argument
     * overload.
     */
    public String getResString(String strKey, ResourceBundle oResInfo) {
        if (null == oResInfo) {
            return strKey;
        }
        String ret = strKey;
        try {
            ret = oResInfo.getString(strKey);
        } catch (Exception ex) {
            return ret.trim();
        }

        return ret.trim();
    }

    /**
     * The indexOf check is literal, but replaceAll treats strPattern as a regular expression and
     * strValue as a replacement in which '$' and '\' are special. Example: text "Port %s failed",
     * pattern "%s", value "3" gives "Port 3 failed".
     */
    public String getResStringFromPattern(String strKey, String strPattern,
            String strValue) {
        String strResString = getResString(strKey);
        if (null != strPattern && 0 <= strResString.indexOf(strPattern)) {
            return strResString.replaceAll(strPattern, strValue);
        }
        return strResString;
    }

    /**
     * The resolved text is a MessageFormat pattern: "Device {0} has {1} ports" with {"A", "4"}
     * gives "Device A has 4 ports"; single quotes in the text act as escape characters.
     */
    public String getResString(String strKey, String[] sValues) {
        String sFormatValue = getResString(strKey);
        return MessageFormat.format(sFormatValue, (Object[]) sValues);
    }

    @Override
    public void setToNULL() {
    	// Clears the URL cache and main bundle; after this, getResString on a retained reference
    	// returns keys unchanged.
    	if (null != oURLMap) {
        	oURLMap.clear();
        	oURLMap = null;
        }
        m_oResBundle = null;
        m_oResourseManagerInstance = null;
    }

    /**
     * Returns null for a null or empty name; the image directory is prefixed to the name in both
     * modes.
     */
    public ImageIcon getImage(String imageName) {
        if (imageName == null || "".equals(imageName)) {
            return null;
        }
        String imagePath = ConfigurationInfo.getInstance().getImageDirectory();
        if (m_bConfigFilesInJar && this.getClass() != null) {
            return new ImageIcon(this.getClass().getResource(imagePath + imageName));
        } else
            return new ImageIcon(imagePath + imageName);
    }

    public ImageIcon getNeTypeImage(int iDeviceID) {
        return getNeTypeImage(iDeviceID, DCFrameWorkUtil.getBackgroundColor());
    }

    /**
     * An unknown device gets a generic icon; otherwise the type icon is overlaid with a role badge
     * when the role calls for one.
     */
    public ImageIcon getNeTypeImage(int iDeviceID, Color bgColor) {
        DeviceInfo oDevInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDeviceID);

        if (null == oDevInfo) {
            return getImage("ic_device.gif");
        }

        DeviceTypeInfo oDevTypeInfo = oDevInfo.getDeviceTypeInfo();
        ImageIcon oDevTypeImage = getNeTypeImage(oDevTypeInfo);
        ImageIcon oRoleTypeImage = null;

        int iRoleType = oDevInfo.getRoleType();
        int maxWidth = 0;
        int maxHigth = 0;

        // Role 1 in the domain reported by isT2000Domain gets a 16x16 gateway badge, roles 3 and 4
        // get a 23x15 stack badge, and every other role returns the plain type icon.
        if (iRoleType == 1 && oDevTypeInfo.isT2000Domain()) {
            oRoleTypeImage = getImage("gateway.gif");
            maxWidth = 16;
            maxHigth = 16;
        } else if (iRoleType == 3 || iRoleType == 4) {
            oRoleTypeImage = getImage("stack.gif");
            maxWidth = 23;
            maxHigth = 15;
        }

        if (null != oRoleTypeImage) {

            return new ImageIcon(DCCommonUtil.getComposedImage(
                    oRoleTypeImage.getImage(), oDevTypeImage.getImage(), null,
                    bgColor, maxWidth, maxHigth));
        }
        return oDevTypeImage;
    }

    /**
     * Resolved classpath URLs keyed by full image path; a null URL is cached as well, so a missing
     * resource is not searched for again.
     */
    private HashMap<String, URL> oURLMap = new HashMap<String, URL>();

    public ImageIcon getNeTypeImage(DeviceTypeInfo oDevTypeInfo) {
        if (null == oDevTypeInfo) {
            return getImage("folderopen.gif");
        }

        // A type ID of -1, like a null type, is shown with the folder icon.
        if (-1 == oDevTypeInfo.getDevTypeID()) {
            return getImage("folderopen.gif");
        }

        int iDevTypeID = oDevTypeInfo.getDevTypeID();
        int iDevDomain = oDevTypeInfo.getDevDomain();

        String imageName = "";
        String sImagePath =ConfigurationInfo.getInstance().getDevTypeImageDirectory(iDevDomain);
        
        Object oValue = m_oNEType2ImageNameHm.get(iDevTypeID);
        if (null != oValue) {
        	imageName = oValue.toString();
        }
        else
        {
        	// A missing key makes getResString return the ID itself, e.g. type 123 yields "123",
        	// which the check further down turns into the folder icon.
        	imageName=getResString("" + iDevTypeID, m_oNeTypeImageBundle);
        	// In single-client mode with the BMS domain selected, a name without an underscore is
        	// replaced by the entry for key "76"; the substituted name is what gets cached.
        	if (DCFrameWorkUtil.getIsSingleClient()
					&& StandAloneDomainInfo.getInstance().getSelectedDomain() == AsnDomainPEnum.BMS
					&& !imageName.contains("_")) {
				String strMA5620Type = "76";
				imageName = getResString("" + strMA5620Type, m_oNeTypeImageBundle);
			}
        	m_oNEType2ImageNameHm.put(iDevTypeID, imageName);
        }


        // Example: type 123 resolving to "router" loads "router.gif" from the domain's image
        // directory, while "123" or an empty name gives the folder icon.
        if (StringUtils.isNullOrEmptyStr(imageName) || imageName.equals("" + iDevTypeID)) {
            return getImage("folderopen.gif");
        } else {
            imageName = imageName + ".gif";
        }

        try {
        	String imgPath=sImagePath + imageName;
            if (m_bConfigFilesInJar) {
            	URL valueURL = null;
            	if (!oURLMap.containsKey(imgPath)) { 
            		valueURL = this.getClass().getResource(imgPath);
            		oURLMap.put(imgPath, valueURL);
            	} else {
            		valueURL = oURLMap.get(imgPath);
            	}
                // A null URL makes the ImageIcon constructor throw, which the catch below turns
                // into the folder icon.
                return new ImageIcon(valueURL);
            } else
                return new ImageIcon(imgPath);
        } catch (Exception e) {
            DCDebugTracer.trace("DC can not find image " + sImagePath + imageName + " "
                           + iDevTypeID + " " + iDevDomain);
            return getImage("folderopen.gif");
        }
    }


    /**
     * Synchronized because it reads and writes the shared cache map. Example: type 12, version 3,
     * key "Label" caches under "12_3_Label".
     */
    public synchronized String getResString(DeviceTypeInfo oDevTypeInfo,
            String strKey) {
        String sNewKey = "" + oDevTypeInfo.getDevTypeID() + "_"
                + oDevTypeInfo.getDevTypeVersionId() + "_" + strKey;
        Object oValue = oDevTypeKeyMap.get(sNewKey);

        if (null != oValue) {

            return oValue.toString();
        }
        String strValue = null;
        // Lookup order is the type-and-version file, then the domain file, then "dcdefault", then
        // the key itself; the first non-null value wins.
        strValue = getResFromDevTypeProperties(oDevTypeInfo.getDevTypeName(),
                oDevTypeInfo.getDevTypeVersionName(), strKey);

        if (null == strValue) {
            strValue = getResFromDomainProperties(oDevTypeInfo.getDevDomain(),
            		strKey);
        }
        if (null == strValue) {
            strValue = getResFromDefaultProperties(strKey);
        }
        if (null == strValue) {
            strValue = strKey;
        }
        oDevTypeKeyMap.put(sNewKey, strValue);
        return strValue;
    }

    public String getResString(DeviceType oDevType, String strKey) {
        int iDevTypeID = oDevType.getDeviceTypeID();
        int DevTypeVerID = oDevType.getDeviceTypeVersionID();
        // Converts the model type into the cached DeviceTypeInfo by ID and version before the
        // lookup.
        DeviceTypeInfo oDevTypeInfo = DeviceInfoManagerImpl.getInstance()
                .getDeviceTypeInfo(iDevTypeID, DevTypeVerID);
        return getResString(oDevTypeInfo, strKey);
    }

    private String getValueFromAppointedFile(String strFileName, String strKey) {
        String strValue = null;
        if (!devTypeResBundleMap.containsKey(strFileName)) {
        	String strPreFilePath = m_strLocaleDir + strFileName;
            try {
                ResourceBundle resBundle = loadResourceBundle(strPreFilePath);
                strValue = resBundle.getString(strKey);
                devTypeResBundleMap.put(strFileName, resBundle);
                return strValue;
            } catch (Exception ex) {

            	return strValue;
            }
        } else if (devTypeResBundleMap.containsKey(strFileName)) {
            ResourceBundle resBundle = devTypeResBundleMap.get(strFileName);
            try {
                strValue = resBundle.getString(strKey);
            } catch (Exception ex) {

            	return strValue;
            }
        }
        
        return strValue;
    }

    private String getResFromDevTypeProperties(String strDevTypeName,
            String strDevTypeVersionName, String strKey) {
        String strValue = null;
        // Example: name "AB-1", version "V1.0" and Special_Char_Set "[-.]" give the file name
        // "AB_1_V1_0".
        String strFileName = strDevTypeName + "_" + strDevTypeVersionName;
        if (!StringUtils.isNullOrEmptyStr(m_strSpecialRegex)) {
            strFileName = strFileName.replaceAll(m_strSpecialRegex, "_");
        }

        strValue = getValueFromAppointedFile(strFileName, strKey);
        return strValue;
    }

    /**
     * Used by the special-resource lookup, where the file name is the device type string as given,
     * with no version suffix and no character replacement.
     */
    private String getResFromDevTypeProperties(String strDevTypeName,
    		String strKey) {
        String strValue = null;
        String strFileName = strDevTypeName;
        strValue = getValueFromAppointedFile(strFileName, strKey);
        return strValue;
    }

    public String getResFromDomainProperties(int iDomainID, String strKey) {
        String strValue = null;
        // The config entry "Domain_type_<id>" names the file; without that entry the key itself,
        // e.g. "Domain_type_5", is used as the file name.
        String strFileName = "Domain_type_" + iDomainID;
        strFileName = getResString(strFileName, "config");
        strValue = getValueFromAppointedFile(strFileName, strKey);
        return strValue;
    }

    public String getResFromDefaultProperties(String strKey) {
        String strValue = null;
        strValue = getValueFromAppointedFile("dcdefault", strKey);
        return strValue;
    }

    // For device types listed under DMS_FOR_SPECIAL_DEVICE_RES, looks the key up
    // in the device type's own properties first, then falls back to the common bundle.
    public String getSpecialResForDMS(String devTypeStr, String strKey) {
    	if (null == strKey) {
            DCDebugTracer.trace("strKey is null");
    		return strKey;
    	}
    	if ( null == devTypeStr || StringUtils.isNullOrEmptyStr(devTypeStr) ) {
            DCDebugTracer.trace("devTypeStr is null");
    		return  getResString(strKey);
    	}
    	 if (isDmsForSpecialDevType(devTypeStr)) {
    		 String returnStr = null;
    		 returnStr = getResFromDevTypeProperties(devTypeStr, strKey);
    		 // A value equal to the key counts as not found, so the common bundle is consulted
    		 // instead.
    		 if (null != returnStr && !returnStr.equals(strKey)) {
    			 return returnStr;
    		 } else {
    			 return getResString(strKey);
    		 }
    	 } else {
    		 return getResString(strKey);
    	 }
    }
    /**
     * The list is built once from the pipe-separated config value, e.g. "A|B" gives {"A", "B"};
     * "[|]" matches a literal pipe. The set is assigned before the config read, so if that read
     * throws, later calls see an empty set and return false.
     */
    public boolean isDmsForSpecialDevType(String devTypeStr) {
    	if (null == devTypeStr) {
            DCDebugTracer.trace("isDmsForSpecialDevType:devTypeStr is null");
    		return false;
    	}
        if (null == m_DmsForSpecialDevTypeLst) {
                m_DmsForSpecialDevTypeLst = new HashSet<String>();
                String sGroupList = m_oConfigBundle.getString("DMS_FOR_SPECIAL_DEVICE_RES");
    			String[] sGroups = sGroupList.split("[|]");
    			int iLen = sGroups.length;
    			for (int i = 0; i < iLen; i++) {
    				m_DmsForSpecialDevTypeLst.add(sGroups[i]);
    			}
        }
        return m_DmsForSpecialDevTypeLst.contains(devTypeStr);
    }
    /**
     * Each pipe-separated config entry is a key into the main bundle whose value names a device
     * series, which getDevTypeKey expands into type IDs. The set is rebuilt on every call while it
     * is empty, so a configuration yielding no IDs is re-read each time.
     */
    public boolean isSecurityDevDevType(DeviceTypeInfo devTypeInfo) {
        if(null== devTypeInfo){
            DCDebugTracer.trace("isSecurityDevDevType#devTypeInfo is null");
            return false;
        }
        String devTypeStr = String.valueOf(devTypeInfo.getDevTypeID());
        if (null == devTypeStr) {
            DCDebugTracer.trace("m_oSecurityDevDevType is null");
            return false;
        }
        if (null == m_oSecurityDevDevType || m_oSecurityDevDevType.size() <= 0) {
            ArrayList<String> devTypeKeyLst = new ArrayList<String>(0);
            ArrayList<String> devTypeKeyLstTmp = new ArrayList<String>(0);
            String sGroupList = m_oConfigBundle.getString("SECURITY_DEVICE_FOR_DMS");
            String[] strDevTypeLst = sGroupList.split("[|]");
            for (int i = 0; i < strDevTypeLst.length; i++) {
                devTypeKeyLstTmp = getDevTypeKey(getResString(strDevTypeLst[i]));
                if (devTypeKeyLstTmp.size() > 0) {
                    devTypeKeyLst.addAll(devTypeKeyLstTmp);
                }
            }
            m_oSecurityDevDevType = new HashSet<String>();
            for (int j = 0; j < devTypeKeyLst.size(); j++) {
                m_oSecurityDevDevType.add(devTypeKeyLst.get(j));
            }
        }

        return m_oSecurityDevDevType.contains(devTypeStr);
    }
    
    /**
     * Compares as strings, so the ID must match the series entry exactly, e.g. "123" but not "
     * 123".
     */
    public boolean isDevInSpecDevSeries(String strDevTypeSeries, String strDevTypeID) {
        ArrayList<String> devTypeKeyLst = getDevTypeKey(strDevTypeSeries);
        if (devTypeKeyLst.contains(strDevTypeID)) {
            return true;
        }
        return false;
    }
    
    /**
     * Copies the supported type IDs for the series into a new list; a null array yields an empty
     * list.
     */
    public ArrayList<String> getDevTypeKey(String strDevTypeSeries) {
        ArrayList<String> devTypeKeyLst = new ArrayList<String>(0);
        String[] strDevTypeIDLst = DeviceInfoManagerImplHelper.getSupportDevTypeIDs(strDevTypeSeries);
        if (null != strDevTypeIDLst) {
            for (int i = 0; i < strDevTypeIDLst.length; i++) {
                String strDevType = strDevTypeIDLst[i];
                devTypeKeyLst.add(strDevType);
            }
        }
        return devTypeKeyLst;
    }
    // Whether the device type is listed under NORTH_AMERICA_DEV_TYPE in the config bundle
    public boolean isNorthAmericaDevDevType(DeviceTypeInfo devTypeInfo) {
        String devTypeStr = String.valueOf(devTypeInfo.getDevTypeID());
        if (null == devTypeStr) {
            DCDebugTracer.trace("m_oNorthAmericaDevDevType is null");
            return false;
        }
        if (null == m_oNorthAmericaDevDevType) {
            m_oNorthAmericaDevDevType = new HashSet<String>();
            String sGroupList = m_oConfigBundle.getString("NORTH_AMERICA_DEV_TYPE");
            String[] sGroups = sGroupList.split("[|]");
            int iLen = sGroups.length;
            for (int i = 0; i < iLen; i++) {
                m_oNorthAmericaDevDevType.add(sGroups[i]);
            }
        }
        return m_oNorthAmericaDevDevType.contains(devTypeStr);
    }
    // Whether the device type ID is listed under NORTH_AMERICA_DEV_TYPE in the config bundle
    public boolean isNorthAmericaDevDevType(int devTypeInfo) {
        String devTypeStr = String.valueOf(devTypeInfo);
        if (null == devTypeStr) {
            DebugTracer.trace("m_oNorthAmericaDevDevType is null");
            return false;
        }
        if (null == m_oNorthAmericaDevDevType) {
            m_oNorthAmericaDevDevType = new HashSet<String>();
            String sGroupList = m_oConfigBundle.getString("NORTH_AMERICA_DEV_TYPE");
            String[] sGroups = sGroupList.split("[|]");
            int iLen = sGroups.length;
            for (int i = 0; i < iLen; i++) {
                m_oNorthAmericaDevDevType.add(sGroups[i]);
            }
        }
        return m_oNorthAmericaDevDevType.contains(devTypeStr);
    }
}
