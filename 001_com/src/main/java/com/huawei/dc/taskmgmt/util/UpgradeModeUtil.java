/*
 * Builds upgrade-mode query requests from a task's device resources and writes the modes from the
 * reply back onto those resources. parseResouce groups the resources by device type ID and then by
 * software version. Each version group becomes one check entry that carries the group's device IDs
 * plus type and version data read from its first resource. getDevUpgradeModeReqest packs every
 * group into a single request, while getDevUpgradeModeReq builds one request per device type. On
 * the reply path, each returned entry's mode is set on the matching resources of the task's
 * DeviceType and then passed to DeviceInfoUtil; no state is kept between calls.
 */
package com.huawei.dc.taskmgmt.util;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnCheckUpgradeDevInfo;
import com.huawei.dc.common.asndatacenter.AsnCheckUpgradeDevInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceType;
import com.huawei.dc.common.asndatacenter.AsnDCIsSnmpEnum;
import com.huawei.dc.common.asndatacenter.AsnDcDevDomainEnum;
import com.huawei.dc.common.asndatacenter.AsnDevSetInfo;
import com.huawei.dc.common.asndatacenter.AsnDevSetInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfo;
import com.huawei.dc.common.asndatacenter.AsnDevUpgrModeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeReq;
import com.huawei.dc.common.asndatacenter.AsnGetDevUpgradeModeRsp;
import com.huawei.dc.common.asndatacenter.AsnUpgradeDevVersionInfo;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import gnu.trove.THashSet;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 获取设备集合表中设备的升级模式的类
 */

public class UpgradeModeUtil
{
    /**
     * 按设备类型ID和设备版本对资源分组，无设备类型信息的资源被跳过
     *
     * @param oResourcesLst 资源集合
     * @return HashMap<Integer, HashMap<String, List<Resource>>>: 设备类型ID -> 版本 -> 资源列表
     */
    private static HashMap<Integer, HashMap<String, List<Resource>>> parseResouce(
            THashSet<Resource> oResourcesLst)
    
    {
        // The outer key is the device type ID and the inner key is the software version, so three
        // resources of type 5, two at version "A" and one at "B", end up as {5: {"A": [r1, r2],
        // "B": [r3]}}.
        HashMap<Integer, HashMap<String, List<Resource>>> oDevMap = new HashMap<Integer, HashMap<String, List<Resource>>>();
        
        HashMap<String, List<Resource>> oResMap = null;
        List<Resource> resList = null;
        String strVersion = null;
        final THashSet<Resource> oResources = oResourcesLst;
        DeviceTypeInfo oDeviceTypeInfo = null;
        IDeviceInfoManager oDeviceInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
        int iDevTypeId = -1 ; 
        for (final Resource oResource : oResources)
        {
            oDeviceTypeInfo = oDeviceInfoManager.getDevice(oResource.getDeviceID()).getDeviceTypeInfo();
            // A resource without type info is dropped here, so it never shows up in any request
            // built from this map.
            if (null == oDeviceTypeInfo){
                continue;
            }
            // The outer key uses the type ID only, not the version ID, so every variant that
            // shares a type ID lands under one key.
            iDevTypeId = oDeviceTypeInfo.getDevTypeID();
            if (oDevMap.containsKey(iDevTypeId))
            {
                oResMap = oDevMap.get(iDevTypeId);
            }
            else
            {
                oResMap = new HashMap<String, List<Resource>>();
                oDevMap.put(iDevTypeId ,oResMap);
            }
            
            // The version string is the inner key as it stands; HashMap accepts a null key, so
            // every resource with no version falls into one group.
            strVersion = oResource.getDeviceVersion();
            
            if (oResMap.containsKey(strVersion))
            {
                resList = oResMap.get(strVersion);
            }
            else
            {
                resList = new ArrayList<Resource>();
                oResMap.put(strVersion, resList);
            }
            
            // A list is created only when a resource is about to be added to it, so every list in
            // the map holds at least one element.
            resList.add(oResource);
        }
        return oDevMap;
    }
    
    /**
     * 根据设备ID构造设备类型信息，类型信息或名称缺失时返回null
     *
     * @param iDevID 设备ID
     * @return AsnDCDeviceType:
     */
    private static AsnDCDeviceType getAsnDCDeviceType (int iDevID)
    {
        AsnDCDeviceType oAsnDCDeviceType = null;
        DeviceTypeInfo oDeviceTypeInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(iDevID).getDeviceTypeInfo();
        // Returns null when the device has no type info; callers test for null before they use the
        // result.
        if (null == oDeviceTypeInfo)
            return oAsnDCDeviceType;
        String strDevTypeVersionName = oDeviceTypeInfo.getDevTypeVersionName();
        String strDevTypeName = oDeviceTypeInfo.getDevTypeName();
        // Both names are needed because both are written as bytes below; if either is null the
        // method returns null, just as it does when type info is missing.
        if (null != strDevTypeVersionName && null != strDevTypeName)
        {
            oAsnDCDeviceType = new AsnDCDeviceType();
            
            oAsnDCDeviceType.iDevTypeId = BigInteger.valueOf(oDeviceTypeInfo.getDevTypeID());;// 设备大类
            // getBytes() with no charset argument encodes with the platform default charset.
            oAsnDCDeviceType.strDevTypeName = strDevTypeName.getBytes();//设备大类的名称
            oAsnDCDeviceType.iDevVersionId = BigInteger.valueOf(oDeviceTypeInfo.getDevTypeVersionId());;//制式
            oAsnDCDeviceType.strDevVersionName = strDevTypeVersionName.getBytes();//制式的名称
            
            oAsnDCDeviceType.enDeviceDomain = new AsnDcDevDomainEnum(oDeviceTypeInfo.getDevDomain());//设备所属域
            oAsnDCDeviceType.enSnmpType = new AsnDCIsSnmpEnum(oDeviceTypeInfo.getDeviceType());//是否是SNMP
            // The small-type field is always set to 0 here, whatever the device is.
            oAsnDCDeviceType.iType = BigInteger.valueOf(0);;//设备小类
            
        }
        return oAsnDCDeviceType;
    }
    
    /**
     * 方法功能描述：构造获取设备升级模式的请求
     * 
     * @param oTask
     *            传入参数描述：任务
     * @return AsnGetDevUpgradeModeReq:
     */
    public static AsnGetDevUpgradeModeReq getDevUpgradeModeReqest(ITask oTask)
    {
        AsnGetDevUpgradeModeReq asnDevUpgradeModeReq = new AsnGetDevUpgradeModeReq();
        DeviceType oDeviceType = oTask.getDeviceType();
        HashMap<Integer, HashMap<String, List<Resource>>> oDevMap = parseResouce(oDeviceType.getResources());//将设备按设备类型和版本分类
        Iterator<Integer> oIterator = oDevMap.keySet().iterator();//遍历设备类型

        //遍历设备类型和版本，构造请求
        while ( oIterator.hasNext())
        {
            // Each outer entry is one device type, and all of its version groups are appended to
            // the same single request.
            HashMap<String, List<Resource>> oResMap = oDevMap.get(oIterator.next());
            Iterator<String> oIteratorxx = oResMap.keySet().iterator();
            AsnCheckUpgradeDevInfo asnCheckUpgradeDevInfo = null;
            AsnUpgradeDevVersionInfo oAsnDevVersionfo = null;
            AsnDevSetInfoLst oAsnDCDeviceLst = null;
            AsnDCDeviceType oAsnDCDeviceType = null;
            List<Resource> oResourcesLst = null;
            
            while (oIteratorxx.hasNext())
            {
                asnCheckUpgradeDevInfo = new AsnCheckUpgradeDevInfo();
                oAsnDevVersionfo = new AsnUpgradeDevVersionInfo();
                oResourcesLst = oResMap.get(oIteratorxx.next());
                oAsnDCDeviceLst = getAsnDevSetInfoLst(oResourcesLst);
                // Version and type info come from the first resource only, which is enough because
                // parseResouce put only resources with the same type ID and version into this
                // list, and that list is never empty.
                oAsnDevVersionfo.strDeviceSWVer = oResourcesLst.get(0).getDeviceVersion().getBytes();
                oAsnDCDeviceType = getAsnDCDeviceType(oResourcesLst.get(0).getDeviceID());
                // When the type info is null the entry keeps its default fields, without version
                // or device list.
                if(null != oAsnDCDeviceType){
                    oAsnDevVersionfo.oDevTypeInfo = oAsnDCDeviceType;
                    asnCheckUpgradeDevInfo.oDevVersion = oAsnDevVersionfo;
                    asnCheckUpgradeDevInfo.oDevSetInfoLst = oAsnDCDeviceLst;
                }
                // The entry is appended whether or not the type info was found. The per-type
                // builder below appends it only when the type info was found.
                asnDevUpgradeModeReq.oCheckUpgradeDevInfoLst.add(asnCheckUpgradeDevInfo);
            }
        }
        return asnDevUpgradeModeReq;
    }
    
    
    /**
     * 将资源列表转换为设备集合信息列表
     *
     * @param oResourcesLst 资源列表
     * @return AsnDevSetInfoLst:
     */
    private static AsnDevSetInfoLst getAsnDevSetInfoLst (List<Resource> oResourcesLst)
    {
        AsnDevSetInfoLst oAsnDCDeviceLst = new AsnDevSetInfoLst();
        
        Resource oResource = null;
        AsnDevSetInfo oAsnDevSetInfo = null;
        int iNumDevices = oResourcesLst.size();
        
        // One AsnDevSetInfo per resource, in list order, carrying only the device ID converted to
        // BigInteger.
        for (int i = 0; i < iNumDevices; i++)
        {
            oResource = oResourcesLst.get(i);
            oAsnDevSetInfo = new AsnDevSetInfo();
            oAsnDevSetInfo.iDevId = BigInteger.valueOf(oResource.getDeviceID());
        
            oAsnDCDeviceLst.add(oAsnDevSetInfo);
        }
        return oAsnDCDeviceLst;
    }
    
    /**
     * 检查所有设备是否支持指定的升级模式，不支持时设置错误信息
     *
     * @param oDeviceType 设备类型
     * @param oValidationResult 校验结果
     * @param iUpgradeMode 升级模式
     * @param strMsg 错误信息
     * @return void:
     */
    public static void checkUpgradeMode(DeviceType oDeviceType,
            ValidationResult oValidationResult, int iUpgradeMode,String strMsg)
    {
        // The result is only written when the check fails, so an error set earlier on the same
        // result is left in place when all devices support the mode.
        if (!oDeviceType.isUpgradeModeSupportedByAllDevices(iUpgradeMode))
        {
            // -1 marks the failure, and the caller's message becomes the error text.
            oValidationResult.setErrorCode(-1);
            oValidationResult.setErrorMessage(strMsg);
        }
    }
    /**
     * Returns one request per device type found among the task's resources, in HashMap iteration
     * order, which is not defined. An empty resource set gives an empty list.
     */
    public static List<AsnGetDevUpgradeModeReq> getDevUpgradeModeReq(ITask oTask)
    {
        
        AsnGetDevUpgradeModeReq oDevUpgradeModeRequest;
        List<AsnGetDevUpgradeModeReq> oReqList = new ArrayList<AsnGetDevUpgradeModeReq>();

        DeviceType oDeviceType = oTask.getDeviceType();
        HashMap<Integer, HashMap<String, List<Resource>>> oDevMap = parseResouce(oDeviceType.getResources());
        Iterator<Integer> oIterator = oDevMap.keySet().iterator();
        HashMap<String, List<Resource>> oResMap = null;

        while ( oIterator.hasNext())
        {
            oResMap = oDevMap.get(oIterator.next());
            oDevUpgradeModeRequest = getAsnGetDevUpgradeModeReq(oResMap);
            oReqList.add(oDevUpgradeModeRequest);
        }
        return oReqList;
    }
    
    
    /**
     * Builds a request for one device type, with one check entry for each version group in the
     * given map.
     */
    private static AsnGetDevUpgradeModeReq getAsnGetDevUpgradeModeReq(HashMap<String, List<Resource>> oResMap)
    {
        AsnCheckUpgradeDevInfo oCheckUpgradeDevInfo;
        AsnUpgradeDevVersionInfo oAsnDevVersionfo;
        List<Resource> oResourcesLst;
        AsnDevSetInfoLst oAsnDCDeviceLst;
        AsnGetDevUpgradeModeReq oDevUpgradeModeRequest = new AsnGetDevUpgradeModeReq();
        AsnCheckUpgradeDevInfoLst oCheckUpgradeDevInfoLst = new AsnCheckUpgradeDevInfoLst();
        
        // A new list is attached to the request and filled below, so the request never shares a
        // list with another request.
        oDevUpgradeModeRequest.oCheckUpgradeDevInfoLst = oCheckUpgradeDevInfoLst;
        Iterator<String> oIterator = oResMap.keySet().iterator();

        AsnDCDeviceType oAsnDCDeviceType = null;
        while ( oIterator.hasNext())
        {
            oCheckUpgradeDevInfo = new AsnCheckUpgradeDevInfo();
            oAsnDevVersionfo = new AsnUpgradeDevVersionInfo();
            oResourcesLst = oResMap.get(oIterator.next());
            oAsnDCDeviceLst = getAsnDevSetInfoLst(oResourcesLst);
            oAsnDevVersionfo.strDeviceSWVer = oResourcesLst.get(0).getDeviceVersion().getBytes();
            oAsnDCDeviceType = getAsnDCDeviceType(oResourcesLst.get(0).getDeviceID());
            // Unlike the single-request builder, a group whose type info is missing is left out,
            // so the request can end up with an empty entry list.
            if(null != oAsnDCDeviceType){
                oAsnDevVersionfo.oDevTypeInfo = oAsnDCDeviceType;
                oCheckUpgradeDevInfo.oDevVersion = oAsnDevVersionfo;
                oCheckUpgradeDevInfo.oDevSetInfoLst = oAsnDCDeviceLst;
                oCheckUpgradeDevInfoLst.add(oCheckUpgradeDevInfo);
            }
        }
        return oDevUpgradeModeRequest;
    }

    /**
     * 方法功能描述：根据升级模式响应更新任务中设备的升级模式
     * 
     * @param oResponse
     *            传入参数描述：oResponse
     * @param oTask
     *            传入参数描述：oTask
     * @return void:
     * @throws DCException 
     */
    @SuppressWarnings("unchecked")
    public static void updateDevUpgradeModeResponse(
            AsnGetDevUpgradeModeRsp oResponse, ITask oTask) throws DCException
    {
        DCDebugTracer.trace("[upgrade mode] updateDevUpgradeModeResponse start");
        final AsnDevUpgrModeInfoLst oDevUpgrModeInfoLst = oResponse.oDevUpgrModeInfoLst;
        final int iSize = oDevUpgrModeInfoLst.size();
        // An empty reply throws a localized error. This check runs before the null-task check, so
        // an empty reply fails even when no task was given.
        if (0 == iSize)
        {
            DCDebugTracer.trace("[upgrade mode] updateDevUpgradeModeResponse end : oDevUpgrModeInfoLst.size( ) is zero.");
            throw new DCException(ResourceManager.getInstance().getResString(
                    "UPGRADE_MODE_REQUEST_FAIL"));
        }
        AsnDevUpgrModeInfo oDevUpgrModeInfo = null;
        AsnCheckUpgradeDevInfo oCheckUpgradeDevInfo = null;
        int iUpgradeMode = 0;
        // With no task there is nowhere to store the modes, so the method returns after tracing.
        if (oTask == null)
        {
            DCDebugTracer.trace("[upgrade mode] updateDevUpgradeModeResponse end(oTask = null)..");
            return;
        }
        
        DeviceType oDeviceType = oTask.getDeviceType();
            
        AsnDevSetInfoLst asnDevSetInfoLst;
        
        for (int i = 0; i < iSize; i++)
        {
            oDevUpgrModeInfo = (AsnDevUpgrModeInfo) oDevUpgrModeInfoLst.get(i);
            // intValue() keeps only the low 32 bits of the BigInteger, so a mode outside the int
            // range would wrap.
            iUpgradeMode = oDevUpgrModeInfo.iUpgradeMode.intValue(); 
            oCheckUpgradeDevInfo = oDevUpgrModeInfo.oCheckUpgradeDevInfo;
            asnDevSetInfoLst = oCheckUpgradeDevInfo.oDevSetInfoLst;
            
            // Each reply entry carries back its own device set, and that set decides which
            // resources receive this entry's mode.
            updateUpgradeMode(asnDevSetInfoLst,iUpgradeMode,oDeviceType);                
        }
        DCDebugTracer.trace("[upgrade mode] updateDevUpgradeModeResponse end..");
    }
    
    /**
     * 方法功能描述：为设备集合中的设备设置升级模式
     * 
     * @param asnDevSetInfoLst
     *            传入参数描述：asnDevSetInfoLst
     * @param iUpgradeMode
     *            传入参数描述：iUpgradeMode
     * @param oDeviceType
     *            传入参数描述：oDeviceType
     * @return void:
     */
    @SuppressWarnings("unchecked")
    public static void updateUpgradeMode(AsnDevSetInfoLst asnDevSetInfoLst,
            int iUpgradeMode, DeviceType oDeviceType)
    {
        // A null device set is ignored and changes nothing.
        if (null != asnDevSetInfoLst)
        {                                
            final int iDevSize = asnDevSetInfoLst.size();
            AsnDevSetInfo oAsnDevSetInfo = null;
            int iDevId = -1;
            for (int j = 0; j < iDevSize; j++)
            {
                oAsnDevSetInfo = (AsnDevSetInfo) asnDevSetInfoLst.get(j);
                iDevId = oAsnDevSetInfo.iDevId.intValue();
                
                // Devices are looked up in the task's DeviceType only. An ID that is not part of
                // this task is traced and skipped, not treated as an error.
                final Resource oResource = oDeviceType.getResource(iDevId);
                if (null != oResource)
                {
                    // The mode is set on the in-memory resource first, so
                    // updateUpgradeModeForDevice receives the resource already holding the new
                    // value.
                    oResource.setUpgradeMode(iUpgradeMode);
                    DCDebugTracer.trace("TaskCommUtil#updateUpgradeMode iUpgradeMode( " + oResource.getDeviceID() + " ): " + iUpgradeMode);
                    DeviceInfoUtil.updateUpgradeModeForDevice(oResource);
                }
                else
                {
                    DCDebugTracer.trace("TaskCommUtil#updateUpgradeMode the res is null, and it's id is " + iDevId);
                }
            }                    
        }
    }
}
