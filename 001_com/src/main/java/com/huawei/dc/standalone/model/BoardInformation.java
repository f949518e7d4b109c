/*
 * Plain holder for one board's id, type, name and a map of version entries filled pair by pair
 * through populateVersionMap.
 */
package com.huawei.dc.standalone.model;

import java.util.HashMap;

public class BoardInformation 
{
    private int m_iBoardId;
    
    private int m_iBoardType;
    
    private String m_strBoardName;
    
    private HashMap m_oVersionMap;
    
    /**
     * Id and type start at -1 and the name at null, marking them unset until the setters run.
     */
    public BoardInformation()
    {
        m_iBoardId = -1;
        m_iBoardType = -1;
        m_strBoardName = null;
        m_oVersionMap = new HashMap();
    }
    
    /**
     * A repeated key replaces the earlier value, since a HashMap keeps one value per key;
     * getVersionMap returns this same map.
     */
    public void populateVersionMap(String strKey, String strVal)
    {
        m_oVersionMap.put(strKey, strVal);
    }
    
    /**
     * returns the version map filled by populateVersionMap
     *
     */
    public HashMap getVersionMap()
    {
        return m_oVersionMap;
    }
    
    public void setBoardName(String strName)
    {
        m_strBoardName = strName;
    }
    
    public String getBoardName()
    {
        return m_strBoardName;
    }
    
    public void setBoardId(int iBoardId)
    {
        m_iBoardId = iBoardId;
    }
    
    public int getBoardId()
    {
        return m_iBoardId;
    }
    
    public void setBoardType(int iBoardType)
    {
        m_iBoardType = iBoardType;
    }
    
    public int getBoardType()
    {
        return m_iBoardType;
    }
}
