/*
 * Callbacks that report a progress value for a named device and deliver a file list for a device
 * ID.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recover;

import com.huawei.dc.common.asndatacenter.AsnDCFileLst;

public interface IUpdateRecoverFile
{
	void updateProgressValue(int iProgressValue, String strDeviceName);
	void addFileForDev(int devID, AsnDCFileLst fileLst);

}
