package com.huawei.dc.devicemanagement.model.xmlconfig;

import java.util.List;

/**
 * View Configuration class retrieve information from view.xml
 * manages the hierarchy of the devices in the view in the DeviceManager.
 * 
 */
public interface IViewConfiguration
{
    
    /**
     * viewType = 3
     */
    public static final int DEVICE_VIEW_TAB = 3;
    
    /**
     * viewType = 0
     */
    public static final int DEVICE_VIEW = 0;
    
    /**
     * viewType = 1
     */
    public static final int HOT_PATCH_VIEW = 1;
    
    /**
     * viewType = 2
     */
    public static final int COLD_PATCH_VIEW = 2;
    
    /**Get the data-file name of corresponding device view.<br>
     * 
     * @param p_iViewType view type. <br>
     * @return the data-file name of corresponding device view.<br>
     */
    public String[] getViewConfiguration(int p_iViewType);

    /**
     * Get the data-file name of corresponding device view. <br>
     * @param p_iViewType view type
     * @param p_iDeviceTrdPartyID device trapdparty id
     * @return the data-file name of corresponding device view.<br>
     */
    public List<String> getViewConfiguration(int p_iViewType,int p_iDeviceTrdPartyID);
 
    /**
     * setViewConfiguration <br>
     * @param p_iViewType view type
     * @param p_oMenuConfig a set of the data-file name of corresponding device view.
     */
    public void setViewConfiguration(int p_iViewType,MenuConfig p_oMenuConfig);
}
