/*
 * Keeps, per device ID, the latest result of each custom query operation (device map, disk space,
 * licence, PAF and configuration file lists) in one lazily created shared instance. Results enter
 * through addCustomerInfo, which picks the target map by operation index through getDataHm, and
 * are read back by one getter per kind. The instance registers itself for device configuration
 * events when it is constructed, and a device deletion event drops that device from all five maps.
 * Successful DeleteImage results arrive through notifyMessage, which decodes the reply and strips
 * the listed files from the device's stored device-map entry by calling removeFileInfo.
 */
package com.huawei.cmf.dc.customoperation.constant;

import com.huawei.cmf.dc.customoperation.asn1.AsnGetSpaceInfoMsg;
import com.huawei.cmf.dc.customoperation.asn1.AsnGetStructUpgradeFileMsg;
import com.huawei.cmf.dc.customoperation.asn1.AsnGetStructUpgradeFileTbl;
import com.huawei.cmf.dc.customoperation.asn1.AsnUpgradeFileInfoList;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.asndatacenter.FStruDecoderFixUTC;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperationEvent;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperationResult;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.IDeviceInfo;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;

import gnu.trove.THashMap;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

/**
 * <管理客户化操作获取的结果>
 */
public class CustomerInfoManager implements IDeviceConfigChangeListener,ICustomOperationResult
{
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static CustomerInfoManager m_oCustomerMgr = null;
    /**
     * The device-map, licence, config and PAF maps all hold AsnGetStructUpgradeFileMsg results
     * keyed by device ID and are chosen by getDataHm; the disk map holds a different message type
     * and is filled only by addDiskInfo.
     */
    private THashMap<Integer,AsnGetStructUpgradeFileMsg>  m_oDevMapHm = new THashMap<Integer, AsnGetStructUpgradeFileMsg>();//设备与映像的关联关系
    private THashMap<Integer, AsnGetSpaceInfoMsg>   m_oDiskSizeHm = new THashMap<Integer, AsnGetSpaceInfoMsg>();
    private THashMap<Integer, AsnGetStructUpgradeFileMsg> m_oLicenceHm = new THashMap<Integer,AsnGetStructUpgradeFileMsg>();
    private THashMap<Integer, AsnGetStructUpgradeFileMsg> m_oConfigHm = new THashMap<Integer,AsnGetStructUpgradeFileMsg>();
    private THashMap<Integer, AsnGetStructUpgradeFileMsg> m_oPafHm = new THashMap<Integer,AsnGetStructUpgradeFileMsg>();

    /**
     * Synchronized so that concurrent first calls create only one instance, and so only one
     * listener registration is made.
     */
    public static synchronized CustomerInfoManager getInstance()
    {
        if(null == m_oCustomerMgr)
        {
            m_oCustomerMgr = new CustomerInfoManager();
        }

        return m_oCustomerMgr;
    }
    
    private CustomerInfoManager()
    {
        registerForServerNotifications();
    }
    
    private void registerForServerNotifications()
    {
        DeviceConfigEventReceiver.getInstance().resigterForConfigChangeEvent(this);
    }
    
    /**
     * Stores one operation result for a device, replacing any earlier result of the same kind.
     * Null results are ignored without error, as are results whose type does not match the
     * operation: disk size needs AsnGetSpaceInfoMsg and the other operations need
     * AsnGetStructUpgradeFileMsg.
     */
    public void addCustomerInfo(int iOperationID,int iDevID,FStruct oCustomerInfo)
    {
        if(null == oCustomerInfo)
        {
            return;
        }
        // Disk-size results are routed separately because getDataHm returns null for this index.
        if(iOperationID == IOperationConstant.OPERATION_DISKSIZE)
        {
            if(!((oCustomerInfo instanceof AsnGetSpaceInfoMsg)))
            {
                return;
            }
            addDiskInfo(iDevID,(AsnGetSpaceInfoMsg)oCustomerInfo);
            return;
        }
        if(!(oCustomerInfo instanceof AsnGetStructUpgradeFileMsg))
        {
            return;
        }
        THashMap<Integer, AsnGetStructUpgradeFileMsg> oDataHm = getDataHm(iOperationID); 
        if(null == oDataHm)
        {
        	oDataHm = new THashMap<Integer,AsnGetStructUpgradeFileMsg>();
        }
        
        // Removing first and then putting leaves exactly one entry per device, holding the latest
        // result.
        if(oDataHm.containsKey(iDevID))
        {
            oDataHm.remove(iDevID);
        }
        oDataHm.put(iDevID, (AsnGetStructUpgradeFileMsg)oCustomerInfo);
    }
    
    /**
     * Returns null when no device-map result is stored for the device, for example after a device
     * deletion event has removed it.
     */
    public AsnGetStructUpgradeFileMsg getDevMapInfo(int iDevID)
    {
        if(null == m_oDevMapHm)
        {
            return null;
        }
        return m_oDevMapHm.get(iDevID);

    }
    /**
     * Re-creates the disk map if it is null, then keeps only the latest disk result for each
     * device.
     */
    private void addDiskInfo(int iDevID,AsnGetSpaceInfoMsg oAsnGetSpaceInfoMsg)
    {
        if(null == oAsnGetSpaceInfoMsg)
        {
            return ;
        }
        if(null == m_oDiskSizeHm)
        {
            m_oDiskSizeHm = new THashMap<Integer, AsnGetSpaceInfoMsg>();
        }
        if(m_oDiskSizeHm.containsKey(iDevID))
        {
            m_oDiskSizeHm.remove(iDevID);
        }
        m_oDiskSizeHm.put(iDevID, oAsnGetSpaceInfoMsg);
    }
    
    /**
     * This getter and the licence, config and PAF getters below return null when the device has no
     * stored result of that kind.
     */
    public AsnGetSpaceInfoMsg getDiskInfo(int iDevID)
    {
        if(null == m_oDiskSizeHm)
        {
            return null;
        }
        return m_oDiskSizeHm.get(iDevID);
    }
    
    public AsnGetStructUpgradeFileMsg getLicenceInfo(int iDevID)
    {
        if(null == m_oLicenceHm)
        {
            return null;
        }
        return m_oLicenceHm.get(iDevID);
    }
    
    public AsnGetStructUpgradeFileMsg getConfigInfo(int iDevID)
    {
        if(null == m_oConfigHm)
        {
            return null;
        }
        return m_oConfigHm.get(iDevID);
    }
    
    public AsnGetStructUpgradeFileMsg getPafInfo(int iDevID)
    {
        if(null == m_oPafHm)
        {
            return null;
        }
        return m_oPafHm.get(iDevID);
    }

    /**
     * Only DELETE_DEVICE events are acted on; every other event type is ignored.
     */
    @Override
    public void handleDeviceConfigNotification(int iEventType,
                                               AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        switch(iEventType)
        {
        case IDeviceConfigChangeListener.DELETE_DEVICE:
            handleDeviceDeleteNotification(oDeviceInfoList);
            break;
        
        default:
            
            break;
        }
    }

    /**
     * <处理设备删除消息>
     * 
     * @param oDeviceInfoList
     */
    private  synchronized void handleDeviceDeleteNotification(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList)
    {
        AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
        DeviceInfo deviceInfo = null;
        
        // Each notified device is resolved to a DeviceInfo through the device info manager; a
        // device it cannot resolve is skipped, so its stored results stay in the maps.
        int iNoOfDevicesFromServer = oDeviceInfoList.size();
        IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();
        int iDevID = -1;
        for (int i = 0; i < iNoOfDevicesFromServer; i++)
        {
            oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo) oDeviceInfoList.get(i);
            deviceInfo = oDevMgr.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
            if(null != deviceInfo)
            {
                iDevID = deviceInfo.getDevId();
                removeDeviceFromHm(iDevID);
            }
        }
    }
    /**
     * Drops the device from all five maps; a map with no entry for the device is left as it is.
     */
    private void removeDeviceFromHm(int iDevID)
    {
        if(null != m_oDevMapHm)
        {
            m_oDevMapHm.remove(iDevID);
        }
        
        if(null != m_oDiskSizeHm)
        {
            m_oDiskSizeHm.remove(iDevID);
        }
        if(null != m_oLicenceHm)
        {
            m_oLicenceHm.remove(iDevID);
        }
        
        if(null != m_oConfigHm)
        {
            m_oConfigHm.remove(iDevID);
        }
        
        if(null != m_oPafHm)
        {
            m_oPafHm.remove(iDevID);
        }
    }
    
  /**
   * Removes, from the device's stored result for the given operation, each file whose name and
   * location both match a pair in oDataLst. Each element of oDataLst must be a Vector<String>
   * holding the file name at index 0 and the location at index 1. The list is consumed: a matched
   * pair is removed from it, so each pair deletes at most one stored file. Nothing happens for a
   * null list, for the disk-size or an unknown operation index, or for a device with no stored
   * result.
   */
  public void removeFileInfo(int iOperationID,int iDevID,List<Object> oDataLst)
  {
    if(null == oDataLst)
    {
        return;
    }
    THashMap<Integer, AsnGetStructUpgradeFileMsg> oDataHm = getDataHm(iOperationID); 
    if(null == oDataHm)
    {
    	return;
    }
    AsnGetStructUpgradeFileMsg oData = oDataHm.get(iDevID);
    if(null == oData)
    {
        return;
    }
    AsnUpgradeFileInfoList oFileLst = oData.upgradeFileInfo;
    Iterator<AsnGetStructUpgradeFileTbl> oFileItor = oFileLst.iterator();
    AsnGetStructUpgradeFileTbl oFile = null;
    String sFileName = "";
    String sFilePath ="";
    // Names and locations are compared with the default locale's Collator rather than
    // String.equals, so equality follows that collator's rules.
    Collator oCol = Collator.getInstance();
    while(oFileItor.hasNext())
    {
        oFile = oFileItor.next();
        sFileName = new String(oFile.sysFileName);
        sFilePath = new String(oFile.sysFileLocation);
        // Stops once every requested pair has been matched. Example: stored files A at /x, B at /y
        // and C at /z, with a list holding only (B, /y): A matches nothing, B matches and is
        // removed from both lists, and when C is read the list is empty, so the loop ends.
        if(oDataLst.size() == 0)
        {
            break;
        }
        else
        {
            for(int j=0;j<oDataLst.size();j++)
            {
                Vector<String>  oDelFile = (Vector<String>)oDataLst.get(j);
                String sDelFileName = oDelFile.get(0);
                String sDelFilePath = oDelFile.get(1);
                if(oCol.equals(sFileName, sDelFileName)&&oCol.equals(sFilePath, sDelFilePath))
                {
                    // Removing through the iterator keeps the walk over the stored list valid, and
                    // the break after removing from oDataLst ends the index loop over the now
                    // shorter list.
                    oFileItor.remove();
                    oDataLst.remove(j);
                    break;
                }
            }
        }
        
    }
    
  }
  
  /**
   * Maps an operation index to its result map. Disk size gives null because its results use
   * another message type and live in m_oDiskSizeHm; unknown indexes also give null.
   */
  private THashMap<Integer, AsnGetStructUpgradeFileMsg> getDataHm(int iOperationID)
  {
      switch(iOperationID)
      {
      case IOperationConstant.OPERATION_DEVMAP:
      {
          return  m_oDevMapHm;
      }
      case IOperationConstant.OPERATION_DISKSIZE:
      {
    	  return  null;
      }
      case IOperationConstant.OPERATION_LICENCE:
      {
          return  m_oLicenceHm;
      }
      case IOperationConstant.OPERATION_PAF:
      {
          return m_oPafHm;
      }
      case IOperationConstant.OPERATION_CONF:
      {
    	  return m_oConfigHm;
      }
      default:
      {
          return null;
      }
      }
  }
    /**
     * Handles custom operation results; only events whose operation ID is DeleteImage are
     * processed.
     */
    @Override
    public void notifyMessage(ICustomOperationEvent event)
    {
        if(IOperationConstant.DELETE_IMAGE.equals(event.getOperationID()))
        {
            AsnGetStructUpgradeFileMsg asnGetStructUpgradeFileMsg=new AsnGetStructUpgradeFileMsg();
            byte[] msgResult=null;
            IDeviceInfo[] deviceInfos=event.getDeviceInfo();
            msgResult=event.getResult();
            // A failure reason other than -1, or an empty result, means there is nothing to apply,
            // so the stored results are left unchanged.
            if(event.getiFailureReason()!=-1)
            {
                return;
            }
            if(msgResult == null || msgResult.length == 0) {
                return;
            }
            // Decodes the reply bytes into an AsnGetStructUpgradeFileMsg; a decode failure is
            // traced and the stored results stay as they were.
            FStruDecoderFixUTC deccoder = new FStruDecoderFixUTC(msgResult);
            try
            {
                asnGetStructUpgradeFileMsg.deserialize(deccoder);
                // Only on a SUCCESS error code are the listed files turned into name and location
                // vectors, the format removeFileInfo expects, and then removed from the device-map
                // entry of the first device in the event.
                if(IOperationConstant.SUCCESS ==asnGetStructUpgradeFileMsg.errorCode.intValue())
                {
                    AsnUpgradeFileInfoList  oFileInfoLst = asnGetStructUpgradeFileMsg.upgradeFileInfo;
                    List<Object> oDataLst = new ArrayList<Object>();
                    for(int i=0;i<oFileInfoLst.size();i++)
                    {
                        AsnGetStructUpgradeFileTbl oFileInfo = (AsnGetStructUpgradeFileTbl)oFileInfoLst.get(i);
                        Vector<String> oFileInfoVec = new Vector<String>();
                        oFileInfoVec.add(new String (oFileInfo.sysFileName));
                        oFileInfoVec.add(new String(oFileInfo.sysFileLocation));
                        oDataLst.add(oFileInfoVec);
                    }
                    int iDevID = deviceInfos[0].getDevID();
                    removeFileInfo(IOperationConstant.OPERATION_DEVMAP, iDevID, oDataLst);
                }
            }
            catch (FStruException e)
            {
                DCDebugTracer.trace("AsnCoder #decode()===> decode failed");
                DCDebugTracer.trace(e);
            } 
        }
    }
}
