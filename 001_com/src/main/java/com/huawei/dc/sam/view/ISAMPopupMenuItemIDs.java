/*
 * Declares the string IDs of the file list popup menu items, used as keys to look up the matching
 * menu items.
 */
package com.huawei.dc.sam.view;

/**
 * 文件概述：软件管理模块文件列表右击弹出菜单相关名称定义接口.<br>
 * 功能描述：定义了右击菜单相关的ID.<br>
 */
public interface ISAMPopupMenuItemIDs
{
    /*
     * popup menu component IDs for files
     */
    public static final String IMPORT_OPERATION = "Import";
    public static final String UPDATE_OPERATION = "Update";
    public static final String BREAK_PKT_OPERATION = "BreakPacket";
    public static final String DELETE_OPERATION = "Delete";
    public static final String SAVE_OPERATION = "Save";
    /**
     * SAMDeviceTreePopupManager looks this ID up to set the item's enabled state from the user's
     * privilege.
     */
    public static final String DELETE_ALL_FILES_OPERATION = "DeleteAllFiles";

    /**
     * 避免FindBugs报 :I类没有定义任何函数
     */
    void eludeFindBugs();
}
