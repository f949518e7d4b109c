/*
 * Holds a board type and a selected version. DeviceDropDownEventHandler uses it as the source of a
 * board-type selection event. Both fields are set only in the constructor and either may be null.
 * equals and hashCode compare both fields and treat null as equal to null, so two instances built
 * from equal strings act as the same key in hash-based collections.
 */
package com.huawei.dc.common.components.deviceselection.dropdown;

public class DevBoardTypeEvent
{
    private String devBoardType = null;

    private String selectedVersion = null;

    /**
     * @return the devBoardType
     */
    public String getDevBoardType()
    {
        return devBoardType;
    }

    public String getSelectedVersion()
    {
        return selectedVersion;
    }

    /**
     * Constructor to create a new DevBoardTypeEvent
     * 
     * @param sBoardTyp
     * @param selVersion
     */
    public DevBoardTypeEvent(String sBoardTyp, String selVersion)
    {
        this.devBoardType = sBoardTyp;
        this.selectedVersion = selVersion;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The two field hashes combine as 31 * (31 + board hash) + version hash. With both fields
        // null the result is 31 * 31 = 961.
        result = prime * result + ((devBoardType == null) ? 0 : devBoardType.hashCode());
        result = prime * result + ((selectedVersion == null) ? 0 : selectedVersion.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (null == obj)
        {
            return false;
        }
        // Checks for the exact same class rather than using instanceof, so an instance of a
        // subclass is never equal to a plain DevBoardTypeEvent.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        DevBoardTypeEvent other = (DevBoardTypeEvent)obj;
        if (null == devBoardType)
        {
            if (null != other.devBoardType)
            {
                return false;
            }
        }
        else if (!devBoardType.equals(other.devBoardType))
        {
            return false;
        }
        if (null == selectedVersion)
        {
            if (null != other.selectedVersion)
            {
                return false;
            }
        }
        else if (!selectedVersion.equals(other.selectedVersion))
        {
            return false;
        }
        return true;
    }
}
