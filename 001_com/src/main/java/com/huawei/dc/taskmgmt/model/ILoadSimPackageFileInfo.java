/*
 * Serializable contract for one file in a package load: its name, old and new software versions,
 * and an integer to-be-loaded flag.
 */
package com.huawei.dc.taskmgmt.model;

import java.io.Serializable;


public interface ILoadSimPackageFileInfo extends Serializable
{
    void setFileName(String strFileName);

    String getFileName();

    void setSoftwareOldVersion(String strFileVersionOldName);

    String getSoftwareOldVersion();

    void setSoftwareNewVersion(String strFileVersionNewName);

    String getSoftwareNewVersion();

    void setToBeLoad(int iBLoaded);

    int getToBeLoad();
}
