/*
 * Contract for a serializable board entry in an activation, with paired getters and setters for
 * slot, label, resource type, version, device mode, delete-database flag and board type.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;


public interface IActiveBoardInfo extends Serializable {

    void setSlotId(int iSlotId);

    int getSlotId();

    void setSlotLabel(String strSlotLabel);

    String getSlotLabel();

    void setResourceType(String strType);

    String getResourceType();

    void setBoardVersion(String strBoardVersion);

    String getBoardVersion();

    void setActiveDeviceMode(int activeDeviceMode);

    int getActiveDeviceMode();
 
    void setIsDeleteDatabase(int isDeleteDatabase);

    int getIsDeleteDatabase();
    void setBoardType(int iBoardType);
   
    int getBoardType();
}
