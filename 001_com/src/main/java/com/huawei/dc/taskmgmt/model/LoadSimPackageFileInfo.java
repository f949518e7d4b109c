/*
 * Holds one file's data for package loading: its name, its old and new software version strings,
 * and an int load flag. The strings start empty and the flag starts at 0, and each setter and
 * getter stores or returns its value unchanged.
 */
package com.huawei.dc.taskmgmt.model;

public class LoadSimPackageFileInfo implements ILoadSimPackageFileInfo {

    private String strFileName = "";

    private String strSoftwareOldVersion = "";

    private String strSoftwareNewVersion = "";

    private int isNeedToLoad;

    public void setFileName(String strFileName) {
        this.strFileName = strFileName;
    }

    public String getFileName() {
        return strFileName;
    }

    public void setSoftwareOldVersion(String strSoftwareOldVersion) {
        this.strSoftwareOldVersion = strSoftwareOldVersion;
    }

    public String getSoftwareOldVersion() {
        return strSoftwareOldVersion;
    }

    public void setSoftwareNewVersion(String strSoftwareNewVersion) {
        this.strSoftwareNewVersion = strSoftwareNewVersion;
    }

    public String getSoftwareNewVersion() {
        return strSoftwareNewVersion;
    }

    /**
     * Accepts any int; this class gives no meaning to particular values and does not range-check
     * them.
     */
    public void setToBeLoad(int isNeedToLoad) {
        this.isNeedToLoad = isNeedToLoad;
    }

    public int getToBeLoad() {
        return isNeedToLoad;
    }

}
