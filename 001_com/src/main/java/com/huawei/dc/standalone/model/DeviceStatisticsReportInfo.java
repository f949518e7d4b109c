package com.huawei.dc.standalone.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Software statistics report info of a device
 * 
 */
public class DeviceStatisticsReportInfo
{ 
    /**
     * Starts with an empty board list and no board information. The list is null only if
     * setBoardList(null) is called.
     */
    public DeviceStatisticsReportInfo()
    {
        m_oBoardList =  new ArrayList(0);
        m_oBoardInformation = null;
    }
    /**
     * device name for software statistics
     */
    private String m_strDeviceName = null;
    
    private String m_strDeviceTypeName = null;
 
    private String m_strDeviceId = null;
    
    private String m_strDeviceVerName = null;
    
    private List m_oBoardList = null;
    
    /**
     * A single board kept apart from the board list. The two are set independently.
     */
    private BoardInformation m_oBoardInformation = null;
    
    
    public void setDeviceTypeName( String strDevTypeName )
    {
        m_strDeviceTypeName = strDevTypeName;
    }
    
    public void setDeviceId( String strDevId)
    {
        m_strDeviceId = strDevId;
    }
    
    public String getDeviceId()
    {
        return m_strDeviceId;
    }
    
    public void setBoardList( List oBoardList)
    {
        // Keeps the given list itself, so later changes by the caller show through getBoardList.
        m_oBoardList = oBoardList;
    }
    
    public List getBoardList()
    {
        return m_oBoardList;
    }

    public void setBoardInfo( BoardInformation oBoardInfo )
    {
        m_oBoardInformation = oBoardInfo;
    }
    
    public BoardInformation getBoardInfo()
    {
        return m_oBoardInformation;
    }
    public String getDeviceTypeName( )
    {
        return m_strDeviceTypeName;
    }
    /**
     * set device name for Software statistics
     * @param strDevName is the value of device name
     */
    public void setDeviceName(String strDevName)
    {
        m_strDeviceName = strDevName;
    }
    
    /**
     * Get device name for software statistics
     * @return return device name for software statistics
     */
    public String getDeviceName()
    {
        return m_strDeviceName;
    }
    /**
     * Method to set device version name that has to be displayed 
     */
    public void setDeviceVerName(String strDevVerName)
    {
        m_strDeviceVerName = strDevVerName;
    }
    /** 
     * Method to get device version name that has to be displayed
     */
    public String getDeviceVerName()
    {
        return m_strDeviceVerName;
    } 
}
