/*
 * Holds one device's data for loading a package: its numeric ID, name, original and upgrade
 * version strings, a board list, a source path, a file name and a rollback path. Each value goes
 * through its own setter and getter with no checks. The string fields start as empty strings and
 * the board list starts as an empty Vector, so each getter returns these defaults until its setter
 * is called.
 */
package com.huawei.dc.taskmgmt.model;

import java.util.Vector;

/**
 * 设备加载升级板信息
 */
public class LoadSimPackageDevInfo implements ILoadSimPackageDevInfo {

    /**
     * 设备ID
     */
    private int strDevId;

    /**
     * 设备名称
     */
    private String strDevName = ""; // 设备名称

    /**
     * 设备原版本
     */
    private String strDevOriginalVersion = "";

    /**
     * 设备新版本
     */
    private String strDevUpgradeVersion = "";

    /**
     * 升级板列表
     */
    private Vector boardList = new Vector();

    /**
     * 源文件路径
     */
    private String strPath = "";

    /**
     * 文件名
     */
    private String strFileName = "";

    /**
     * 软件回退包路径
     */
    private String strRollbackPath = "";

    /**
     * <p/>
     * 设置设备ID
     * </p>.
     *
     * @param iDevId 设备ID
     */
    public void setDevId(int iDevId) {
        // Stored as given; the field is an int despite its string-style name, and reads 0 until set.
        this.strDevId = iDevId;
    }

    /**
     * <p/>
     * 获得设备ID
     * </p>
     *
     * @return 设备ID
     */
    public int getDevId() {
        return strDevId;
    }

    public void setDevName(String strDevName) {
        this.strDevName = strDevName;
    }

    public String getDevName() {
        return strDevName;
    }

    /**
     * Stores the given Vector reference rather than its elements, so later changes to the passed
     * list show through getBoardList, and passing null makes getBoardList return null.
     */
    public void setBoardList(Vector boardList) {
        this.boardList = boardList;
    }

    public Vector getBoardList() {
        return boardList;
    }

    public String getDevOriginalVersion() {
        return strDevOriginalVersion;
    }

    public void setDevOriginalVersion(String sDevOriginalVersion) {
        strDevOriginalVersion = sDevOriginalVersion;
    }

    public String getDevUpgradeVersion() {
        return strDevUpgradeVersion;
    }

    public void setDevUpgradeVersion(String strDevUpgradeVersion) {
        this.strDevUpgradeVersion = strDevUpgradeVersion;
    }

    /**
     * The path is kept apart from the file name, which is set only through setFileName; neither
     * setter combines or checks the two.
     */
    public void setFilePath(String strPath) {
        this.strPath = strPath;
    }

    public String getFilePath() {
        return strPath;
    }

    public String getRollBackPath() {
        return strRollbackPath;
    }

    /**
     * The setter is spelled setRollbackPath while the getter is getRollBackPath, so callers must
     * use each exact spelling.
     */
    public void setRollbackPath(String strRollbackPath) {
        this.strRollbackPath = strRollbackPath;
    }

    public void setFileName(String strFileName) {
        this.strFileName = strFileName;
    }

    public String getFileName() {
        return strFileName;
    }

}
