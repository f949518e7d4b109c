/*
 * Mutable board entry for a package load that implements ILoadSimPackageBoardInfo and adds a reset
 * type plus original and upgrade version strings beyond the interface. Every string starts empty,
 * every int starts at zero and the file list starts as an empty Vector, so no getter returns null
 * unless a caller sets null explicitly. Setters store values as given with no checks.
 */
package com.huawei.dc.taskmgmt.model;

import java.util.Vector;

public class LoadSimPackageBoardInfo implements ILoadSimPackageBoardInfo
{
    private int iSlotId = 0;

    private String strSlotLabel = "";
    private int iBoardType = 0;
    private int iResetType = 0;
    private String strResourceType = "";
    private String strBoardVersion = "";
    private String strBoardOriginalVersion = "";

    private String strBoardUpgradeVersion = "";
    private Vector fileList = new Vector();

    public LoadSimPackageBoardInfo()
    {
        super();
    }

    @Override
    public void setSlotId(int slotId)
    {
        this.iSlotId = slotId;
    }

    @Override
    public int getSlotId()
    {
        return iSlotId;
    }

    @Override
    public void setSlotLabel(String slotlabel)
    {
        this.strSlotLabel = slotlabel;
    }

    @Override
    public String getSlotLabel()
    {
        return strSlotLabel;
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
    /**
     * Reset type is not part of ILoadSimPackageBoardInfo, so code holding only the interface type
     * cannot read or set it.
     */
    public void setResetType(int aiResetType){
        this.iResetType = aiResetType;
    }
    public int getResetType(){
        return iResetType;
    }

    @Override
    public void setBoardVersion(String strBoardVersion)
    {
        this.strBoardVersion = strBoardVersion;
    }

    @Override
    public String getBoardVersion()
    {
        return strBoardVersion;
    }

    @Override
    public void setFileList(Vector fileList)
    {
        // Keeps the caller's Vector itself, so adding files to it afterwards also changes this
        // board's list.
        this.fileList = fileList;
    }

    @Override
    public Vector getFileList()
    {
        return fileList;
    }

    @Override
    public void setResourceType(String resourceType)
    {
        this.strResourceType = resourceType;
    }

    @Override
    public String getResourceType()
    {
        return strResourceType;
    }

    /**
     * Original and upgrade versions are kept apart from strBoardVersion and are reached only
     * through this class, not through the interface.
     */
    public String getBoardOriginalVersion()
    {
        return strBoardOriginalVersion;
    }

    public void setBoardOriginalVersion(String strBoardOriginalVersion)
    {
        this.strBoardOriginalVersion = strBoardOriginalVersion;
    }

    public String getBoardUpgradeVersion()
    {
        return strBoardUpgradeVersion;
    }

    public void setBoardUpgradeVersion(String strBoardUpgradeVersion)
    {
        this.strBoardUpgradeVersion = strBoardUpgradeVersion;
    }

}
