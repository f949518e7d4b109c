package com.huawei.dc.sam.view;

import com.huawei.dc.common.framework.utility.ResourceManager;

import java.text.Collator;

/**
 * Series information. This is basically for getting the SeriesID and it
 * supported devices
 */
public class SeriesInfo implements Comparable
{
    // the series id
    public String m_strSeriesID;

    // the series name
    private String m_strSeriesName;

    // Supported Dev Type List
    private String[] m_strDevTypes;

    /**
     * Constructs the SeriesInfo with SeriesID and its supported device types.
     * 
     * @param strSeries
     *            The SeriesID.
     * @param strDevTypes
     *            Supported DevType List.
     */
    public SeriesInfo(String strSeries, String[] strDevTypes)
    {
        m_strSeriesID = strSeries;
        // The display name is resolved once, here, so later changes to the resource lookup do not
        // reach an existing instance.
        m_strSeriesName = ResourceManager.getInstance().getResString(strSeries);
        m_strDevTypes = strDevTypes;
    }

    /**
     * Retrives the series id.
     * 
     * @return the series id.
     */
    public String getSeriesID()
    {
        return m_strSeriesID;
    }

    /**
     * Retrives the series name.
     * 
     * @return The series name.
     */
    public String getSeriesName()
    {
        return m_strSeriesName;
    }
    
    /**
     * @return Returns the strDevTypes.
     */
    public String[] getDevTypes()
    {
        // The array given to the constructor is returned as is, so changes to it on either side
        // are shared.
        return m_strDevTypes;
    }

    /**
     * This is to sort Series information
     * 
     * @param obj
     *            Series Info Object.
     * @return Comparision based on the series name.
     */
    @Override
	public int compareTo(Object obj)
    {
        if (obj instanceof SeriesInfo)
        {
            // Order follows the default-locale collation of the display names, while equals
            // compares only the IDs, so two different series with the same name can tie.
            return Collator.getInstance().compare(toString(), obj.toString());
        }
        else
        {
            // Any other type compares as equal instead of throwing.
            return 0;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
	public String toString()
    {
        return m_strSeriesName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
	public int hashCode()
    {
        // Only the ID feeds the hash, in step with equals; a null ID gives 31 * 1 + 0 = 31.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((m_strSeriesID == null) ? 0 : m_strSeriesID.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
	public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final SeriesInfo other = (SeriesInfo) obj;
        if (m_strSeriesID == null)
        {
            if (other.m_strSeriesID != null)
                return false;
        }
        else if (!m_strSeriesID.equals(other.m_strSeriesID))
            return false;
        return true;
    }
}
