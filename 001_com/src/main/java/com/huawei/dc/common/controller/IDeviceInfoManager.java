/*
 * Declares the device-information service for the client: device and device-type lookups by ID,
 * type, version, IP, name and submap, plus backup-file, board-version and server-refresh requests.
 * It extends IBaseDevInfoMgr and redeclares getDeviceTypeInfo from it. Several methods share names
 * and parameters with the static helpers in DevInfoSynMsgHelper, whose shown code returns 0 for
 * success and a nonzero transport or server error code otherwise.
 */
package com.huawei.dc.common.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnBackUpFileListResp;
import com.huawei.dc.common.asndatacenter.AsnDCDeleteFileListResp;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDeleteBackUpFileReq;
import com.huawei.dc.common.components.deviceselection.DeviceSelectionPanel;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.OLTDevVerInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.framework.IBaseDevInfoMgr;
import com.huawei.dc.standalone.IManualOperation;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import gnu.trove.THashSet;
import gnu.trove.TIntIntHashMap;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public interface IDeviceInfoManager
  extends IBaseDevInfoMgr
{
  /**
   * Overloads of getDevices select all devices, devices by ID array, or devices matching an
   * OLTDevVerInfo.
   */
  public DeviceInfo[] getDevices();
  
  public int getDevicesCount();
  
  public DeviceInfo[] getDevices(int[] devIds);
  
  public DeviceInfo[] getDevicesByType(int devType);
  
  public int getDeviceTypeVersionId(int devId);
  
  public HashMap getDeviceVersionMapByDeviceType(int devType);
  
  public HashMap getDeviceVersionMapByDeviceTypeAndVersion(int devType, int version);
  
  public HashMap getDeviceVersionMapForAllDeviceType();
  
  public DeviceInfo[] getDevicesSubMapCurLev(SubMapInfo subMapInfo);
  
  public DeviceInfo[] getDevicesByTypeAndVersion(int devType, int version);
  
  /**
   * Matches DevInfoSynMsgHelper.getDevicesVersion, which throws DCException when the server
   * reports an error for the request.
   */
  public void getDevicesVersion(int reqId, DeviceInfo[] devInfos) throws DCException;
  
  @Override
  public DeviceTypeInfo getDeviceTypeInfo(int devType, int version);
  
  public DeviceTypeInfo[] getDeviceTypeInfoByTypeID(int typeId);
  
  public DeviceTypeInfo[] getDevTypeInfoByTypeName(String typeName);
  
  public DeviceTypeInfo[] getDeviceTypes();
  
  public DeviceTypeInfo[] getExistDeviceTypes();
  
  public DeviceTypeInfo[] getAddedDeviceTypes();
  
  public int refreshDevices();
  
  public void notifySyncObject();
  
  public DeviceInfo[] getDevicesByVersion(String version);
  
  public DeviceInfo[] getDevicesForVersion(String version, DeviceTypeInfo devTypeInfo);
  
  public DeviceInfo[] getDevicesForVersion(String version, String version2, DeviceTypeInfo devTypeInfo);
  
  /**
   * The helper of the same name fills resp and returns the transport error if nonzero, otherwise
   * the response's own error number.
   */
  public int getBackupFileList(int devId, AsnBackUpFileListResp resp);
  
  /**
   * The helper of the same name sends every ID in devIdList in one request and fills resp.
   */
  public int getSaveAsBackupFileList(List<BigInteger> devIdList, AsnBackUpFileListResp resp);
  
  /**
   * The helper of the same name returns 0 only when both the send and the delete response report
   * no error.
   */
  public int deleteBackupFiles(AsnDeleteBackUpFileReq req, AsnDCDeleteFileListResp resp);
  
  /**
   * DevInfoSynMsgHelper.getDevInfoByAppointedDevIds calls this on the DeviceInfoManagerImpl
   * singleton to turn each ASN device record into a DeviceInfo.
   */
  public DeviceInfo getDeviceFromAsn(AsnDCDeviceInfo asnDevice);
  
  public DeviceInfo[] filterDevicesByType(DeviceInfo[] devices, int devType, int version);
  
  public DeviceInfo[] filterDevicesByVersion(DeviceInfo[] devices, String version, DeviceTypeInfo devTypeInfo);
  
  public SubMapInfo getSubmapForID(String subMapId);
  
  public DeviceInfo[] getDevicesRecursivelyInSubMap(SubMapInfo subMapInfo);
  
  public boolean isDevicePresentInSubMap(int devId, SubMapInfo subMapInfo);
  
  public DeviceInfo getDeviceByIP(String ip);
  
  public List<DeviceInfo> getDevsInfoByIP(String ip);
  
  public List<DeviceInfo> getDevsInfoByDeviceName(String deviceName);
  
  public Resource getResourceForID(int id);
  
  public void unRegisterForNotification(int id);
  
  /**
   * The helper of the same name takes a manager that is registered as the message listener for
   * board-version replies.
   */
  public int getBoardVersion(int devId);
  
  public SubMapInfo getSubMapInfo();
  
  public SubMapInfo getOLTSubmapInfo();
  
  public Vector getDevTypeListByDiffusionTask();
  
  public void setDevTypeListByDiffusionTask(Vector devTypeList);
  
  public boolean isDomainSupported(int domain);
  
  public ValidationResult validateDeviceSelection(DeviceSelectionPanel panel, ITask task, DeviceTypeInfo devTypeInfo);
  
  public String getBoardNameForT2000(int id);
  
  public DeviceInfo[] getDevices(OLTDevVerInfo oltDevVerInfo);
  
  public boolean isMxuDevicesPresent();
  
  public SubMapInfo getSubMapInfoByDevID(SubMapInfo subMapInfo, int devId);
  
  /**
   * Overload that searches from the given submap rather than from a default root.
   */
  public SubMapInfo getSubmapForID(String subMapId, SubMapInfo subMapInfo);
  
  public SubMapInfo getParentSubmap(SubMapInfo root, SubMapInfo child);
  
  public boolean isDevicePresentForVersion(String version, DeviceTypeInfo devTypeInfo);
  
  public boolean isBusyInGettingSubmapInfo();
  
  public int getDeviceTypeFromDCServer();
  
  public int getDeviceFromDCServerWithParent(int parentId);
  
  public int getExistDeviceTypeFromDCServer();
  
  public void setToNULL();
  
  public int getMaxDevID();
  
  public void registManualOprMessage(IManualOperation manualOperation);
  
  public boolean isHaveResourceInSys();
  
  public boolean isNeedToGotDeviceInfo();
  
  public SubMapInfo getMxuSubMapInfo();
  
  /**
   * Both overloads build a map between integer device IDs and may throw DCException.
   */
  public TIntIntHashMap getOLTIDWithMXUIDMap(THashSet<Resource> resources) throws DCException;
  
  public TIntIntHashMap getOLTIDWithMXUIDMap(DeviceInfo[] devices) throws DCException;
  
  public Map<Integer, SubMapInfo> getSubMapList();
  
  public boolean isFinishGetDevAndSubmapInfo();
  
  public DeviceTypeInfo getFirstDeviceTypeInfo(int devType);
  
  public DeviceTypeInfo getDeviceTypeInfoByDevId(int devId);
  
  public int[] getAddedDeviceIdLst();
  
  public List<T2000DevInfo> getT2kDevLst();
  
  public void clearT2kDevLst();
}
