/*
 * Serializable contract for one board in a package load: slot id and label, board type, resource
 * type, board version, and a raw Vector file list for that board.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;
import java.util.Vector;


public interface ILoadSimPackageBoardInfo extends Serializable
{
    void setSlotId(int iSlotId);

    int getSlotId();

    void setSlotLabel(String strSlotLabel);

    String getSlotLabel();

    void setBoardType(int iBoardType);
   
    int getBoardType();
    
    void setResourceType(String sourceType);
    
    String getResourceType();

    void setBoardVersion(String strBoardVersion);

    String getBoardVersion();

    void setFileList(Vector fileList);

    Vector getFileList();
}
