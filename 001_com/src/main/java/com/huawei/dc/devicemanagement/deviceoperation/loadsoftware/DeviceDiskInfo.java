/*
 * Holds one storage area's name, total and free size, and its file list, and renders a localized
 * label combining name and sizes.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class DeviceDiskInfo implements Serializable
{
    private static final long serialVersionUID = -5068928761550831522L;
    private String strStorageName = null; //磁盘名称

    /**
     * Both sizes stay -1 until set, and getStorageNameAndSize would print that -1 as is.
     */
    private long iStorageSpaceSize = -1; //磁盘总空间

    private long iStoragekFreeSpaceSize = -1; //磁盘空闲空间大小

    /**
     * Shared as a reference: setter and getter pass the same list object, with no copy.
     */
    private List<DeviceFileInfo> oFileOnDevList = null; //磁盘对应的文件列表

    private String strStorageNameAndSize = "";

    public String getStrStorageName()
    {
        return strStorageName;
    }

    /**
     * Builds "name (free-label N unit/ total-label M unit)" from resource strings; with free 2048
     * and total 4096 under an English locale the numbers read "2,048" and "4,096".
     */
    public String getStorageNameAndSize()
    {
        Locale oLocal = ResourceMng.getInstance().getLocale();
        NumberFormat oNumberFormat = NumberFormat.getNumberInstance(oLocal);
        String sTotal = ResourceManager.getInstance().getResString(
                "TOTAL_DISK_SIZE");
        String sFree = ResourceManager.getInstance().getResString(
                "STORAGE_FREE_DISK_SIZE");
        String sFileType = ResourceManager.getInstance().getResString(
                "FILE_SIZE_TYPE");
        return strStorageName + " (" + sFree + " "
                + oNumberFormat.format(iStoragekFreeSpaceSize) + " " + sFileType + "/ " + sTotal + " "
                + oNumberFormat.format(iStorageSpaceSize) + " " + sFileType + ")";
    }

    public void setStrStorageName(String storageName)
    {
        strStorageName = storageName;
    }

    public long getIStorageSpaceSize()
    {
        return iStorageSpaceSize;
    }

    public void setIStorageSpaceSize(long storageSpaceSize)
    {
        iStorageSpaceSize = storageSpaceSize;
    }

    public long getIStoragekFreeSpaceSize()
    {
        return iStoragekFreeSpaceSize;
    }

    public void setIStoragekFreeSpaceSize(long storagekFreeSpaceSize)
    {
        iStoragekFreeSpaceSize = storagekFreeSpaceSize;
    }

    public List<DeviceFileInfo> getOFileOnDevList()
    {
        return oFileOnDevList;
    }

    public void setOFileOnDevList(List<DeviceFileInfo> fileOnDevList)
    {
        oFileOnDevList = fileOnDevList;
    }
}
