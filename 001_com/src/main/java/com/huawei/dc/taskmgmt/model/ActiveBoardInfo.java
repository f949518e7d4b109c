/*
 * Holds one board's activation settings as a plain mutable value: slot number and label, resource
 * type, board version, device mode, delete-database flag and board type, each read and written
 * through the IActiveBoardInfo accessors. The setters store values as given with no checks, so the
 * object keeps whatever a caller last assigned.
 */
package com.huawei.dc.taskmgmt.model;

public class ActiveBoardInfo implements IActiveBoardInfo
{
    private int iSlotId;
    /**
     * The label and the version start as empty strings, so their getters return an empty value
     * rather than null before any set call.
     */
    private String strSlotLabel = "";
    
    /**
     * Unlike the label and version, the resource type has no initial value, so getResourceType
     * returns null until setResourceType is called.
     */
    private String iResourceType;
    private String strBoardVersion = "";
    
    /**
     * The int fields default to zero until set, and no range checks are applied to them.
     */
    private int activeDeviceMode;
    
    private int isDeleteDatabase;

    private int iBoardType;

    @Override
    public void setSlotId(int iSlotID)
    {
        iSlotId = iSlotID;
    }

    @Override
    public int getSlotId()
    {
        return iSlotId;
    }

    @Override
    public void setSlotLabel(String strSlotLabelName)
    {
        strSlotLabel = strSlotLabelName;
    }

    @Override
    public String getSlotLabel()
    {
        return strSlotLabel;
    }

    @Override
    public void setResourceType(String strType)
    {
        iResourceType = strType;
    }

    @Override
    public String getResourceType()
    {
        return iResourceType;
    }

    @Override
    public void setBoardVersion(String strBoardVer)
    {
        strBoardVersion = strBoardVer;
    }

    @Override
    public String getBoardVersion()
    {
        return strBoardVersion;
    }

    @Override
    public void setActiveDeviceMode(int activeDeviceMode)
    {
        this.activeDeviceMode = activeDeviceMode;
    }

    @Override
    public int getActiveDeviceMode()
    {
        return activeDeviceMode;
    }

    @Override
    public void setIsDeleteDatabase(int isDeleteDatabase)
    {
        this.isDeleteDatabase = isDeleteDatabase;
    }

    @Override
    public int getIsDeleteDatabase()
    {
        return isDeleteDatabase;
    }

    @Override
    public void setBoardType(int iBoardType)
    {
        this.iBoardType = iBoardType;
    }

    @Override
    public int getBoardType()
    {
        return iBoardType;
    }
}
