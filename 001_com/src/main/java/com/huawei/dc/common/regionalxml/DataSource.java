package com.huawei.dc.common.regionalxml;

import com.beldatra.iview.commstyle.commini.CommStyleInfo;
import com.beldatra.iview.commstyle.commini.CommStyleManager;

/**
 * Data source of the regional xml configuration and user setting file.
 * only one singleton pattern instance for all client.
 * 
 * lazy initialization:
 * 
 * reads the region config setting and the region config files, then the user setting data
 * through the configured region data access implementation.
 * 
 */
public final class DataSource 
{
    
    private IRegionDataAccess dataAccess = null;
    
    private XMLConfig regionXMLConfig;
    private XMLConfig userSettingXMLConfig;
    
    /** region xml file name define. */
    public static final String REGION_XML_FILENAME = "conf/mainfrm/regionconfig";
    
    /** regionconfig.xml file name definate. */
    public static final String REGION_CONFIG_SETTING_FILENAME = "conf/mainfrm/regionconfigsetting";
    
    /** regionconfig_server.xml file name definate.
     * used to store the user setting of the DC application.
     */
    public static final String REGION_CONFIG_SETTING_USER = "conf/general/regionconfig_server";
    
    private static DataSource instance;
    
    /**
     * Creates the data source and reads the configuration files.
     */
    private DataSource() 
    {
        // The presence of the region config setting file decides the mode: with it, region config
        // and user data are read through the data access, and without it, only the server user
        // setting file is read.
        CommStyleInfo regionConfigSettingInfo = CommStyleManager.getInstance()
            .getCommonStyleFile(REGION_CONFIG_SETTING_FILENAME);
        
        if (regionConfigSettingInfo != null)
        {
            CommStyleInfo regiondataInfo = CommStyleManager.getInstance()
                .getCommonStyleFile(REGION_XML_FILENAME);
            
            // true makes XmlUtil parse with UTF-8; the user data later read in loadUserData uses
            // iso-8859-1.
            regionXMLConfig = new XMLConfig(regiondataInfo, true);
            
            // Must run before initRegionDataAccess, because it fills in the class name that method
            // loads.
            regionXMLConfig.readRegionConfigSetting(regionConfigSettingInfo);
            
            // Must run before loadUserData, which calls dataAccess.read().
            initRegionDataAccess();
            
            loadUserData();
        }
        else
        {//no region config setting file, read the server user setting instead
            // In this branch regionXMLConfig and dataAccess stay null, so isSupportZone and
            // isSupportDST return false.
            CommStyleInfo regionConfigSettingInfo1 = CommStyleManager.getInstance()
                .getCommonStyleFile(REGION_CONFIG_SETTING_USER);
            
            userSettingXMLConfig = new XMLConfig(regionConfigSettingInfo1, true);
        }
    }
    
    
    /**
     * load the user setting data from the file. 
     */
    public void loadUserData()
    {
        // dataAccess is set only by initRegionDataAccess, so this works only after the region
        // config setting file was found. Calling it again rereads and replaces the user settings.
        CommStyleInfo usersettingInfo = dataAccess.read();
        
        userSettingXMLConfig = new XMLConfig(usersettingInfo, false);
    }
    
    /**
     * Creates the configured region data access implementation,
     * falls back to DefaultImpl when it cannot be created.
     */
    private void initRegionDataAccess()
    {
        String filename = regionXMLConfig.getRegionDataAccessImpl();
        
        try
        {
            // Any failure falls back to DefaultImpl: a null or unknown class name, no public
            // no-arg constructor, or a class that is not an IRegionDataAccess.
            Class klass = Class.forName(filename);
            Object obj = klass.newInstance();
            dataAccess = (IRegionDataAccess) obj;
        }
        catch (Exception e)
        {
            dataAccess = new DefaultImpl();
        }
    }
    
    /**
     * Returns the information of region which read from the region config file.
     *
     * 
     * @return XMLConfig - the information of region.
     */
    public XMLConfig getRegionXMLConfig()
    {
        return regionXMLConfig;
    }
    
    /**
     * Returns the user setting information.
     *
     * 
     * @return XMLConfig - the information of User.
     */
    public XMLConfig getUserSettingXMLConfig()
    {
        return userSettingXMLConfig;
    }
    
    /**
     * get Support Zone from the region config setting
     *
     * 
     * @return boolean - is support zone
     */
    public boolean isSupportZone()
    {
        // Null when the region config setting file was missing, or after disposeInstance.
        if ( null == regionXMLConfig )
        {
            return false;
        }
        return regionXMLConfig.isSupportZone();
    }
    
    /**
     * get Support DST from the region config setting
     *
     * 
     * @return boolean - is support DST
     */
    public boolean isSupportDST()
    {
        if ( null == regionXMLConfig )
        {
            return false;
        }
        return regionXMLConfig.isSupportDST();
    }
    
    /**
     * Returns the instance of data source.
     *
     * @return The instance of data source.
     */
    public synchronized static DataSource getInstance()
    {
        // Synchronized on the class, so the constructor, which reads every file, runs once per
        // instance lifetime.
        if (instance == null)
        {
            instance = new DataSource();
        }
        return instance;
    }
    
    private void clean()
    {
        dataAccess = null;
        regionXMLConfig = null;
        userSettingXMLConfig = null;
    }
    
    /**
     * Clears the fields of the old instance, so code still holding it sees nulls. The next
     * getInstance builds a new instance and rereads the files.
     */
    public synchronized static void disposeInstance()
    {
        if ( null != instance )
        {
            instance.clean();
        }
        
        instance = null;
    }
}
