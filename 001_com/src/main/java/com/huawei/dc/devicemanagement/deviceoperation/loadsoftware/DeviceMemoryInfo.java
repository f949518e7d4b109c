/*
 * Carries the result of a device storage query: an error code, a check result, a map from
 * directory strings to file lists, the disk list, and error details.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.util.ErrorInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DeviceMemoryInfo implements Serializable
{
    private static final long serialVersionUID = -5068928761550831522L;

    /**
     * Defaults to -1 until setErrorCode is called.
     */
    private int m_iErrorCode = -1;

    private int m_oDeviceMemoryCheckResult;

    /**
     * Keyed by directory string; it stays null until set, so callers must handle a null map.
     */
    private HashMap<String, List<DeviceFileInfo>> m_oDevDirFileInfoMap = null;

    private List<DeviceDiskInfo> oDeviceDiskInfoList = null;

    private ErrorInfo m_oErrorInfo;

    public int getDeviceMemoryCheckResult()
    {
        return m_oDeviceMemoryCheckResult;
    }

    public void setDeviceMemoryCheckResult(int deviceMemoryCheckResult)
    {
        m_oDeviceMemoryCheckResult = deviceMemoryCheckResult;
    }

    public HashMap<String, List<DeviceFileInfo>> getDevDirFileInfoMap()
    {
        return m_oDevDirFileInfoMap;
    }

    public void setDevDirFileInfoMap(
            HashMap<String, List<DeviceFileInfo>> oDirFileInfoMap)
    {
        this.m_oDevDirFileInfoMap = oDirFileInfoMap;
    }

    public List<DeviceDiskInfo> getDeviceDiskInfoList()
    {
        return oDeviceDiskInfoList;
    }

    public void setDeviceDiskInfoList(List<DeviceDiskInfo> deviceDiskInfoList)
    {
        this.oDeviceDiskInfoList = deviceDiskInfoList;
    }

    public int getErrorCode()
    {
        return m_iErrorCode;
    }

    public void setErrorCode(int errorCode)
    {
        m_iErrorCode = errorCode;
    }

    /**
     * Wraps the given code info in a new ErrorInfo, so getErrorInfo returns null until this is
     * called.
     */
    public void setErrorInfo(AsnDCErrorCodeInfo oErrorInfo)
    {
        this.m_oErrorInfo = new ErrorInfo(oErrorInfo);
    }

    public ErrorInfo getErrorInfo()
    {
        return m_oErrorInfo;
    }
}
