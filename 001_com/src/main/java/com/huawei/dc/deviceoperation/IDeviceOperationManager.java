package com.huawei.dc.deviceoperation;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCManualBackupReq;
import com.huawei.dc.common.asndatacenter.AsnDCManualRecoverReqeust;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnManualSaveInfo;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.IOperationPara;

import java.util.HashMap;

/**
 * Contract for backup, recover, database, patch, software and custom operations on devices.
 * Methods taking DeviceInfo arrays or device ids return an int, while the ASN request based ones
 * and rollbackSoftware return an AsnDCOpertionRsp. Request ids are passed as int, as String for
 * custom operations and as Object for notification registration. setAutoLoadPolicy and
 * cancelOperation alone declare the checked DCException, so only their callers must handle it.
 */
public interface IDeviceOperationManager
{
    /**
     * Fields in an interface are implicitly public, static and final. This value is shared by
     * every implementation, and none of them can change it.
     */
    static final int DC_MODULE = 181;

    /**
     * This method is responsible to send the request for manual backup of the
     * devices
     * 
     * @param oAsnDCManualBackupReq
     * @param reqid
     * @return
     */
    public AsnDCOpertionRsp manualBackup(AsnDCManualBackupReq oAsnDCManualBackupReq, int reqid);

    /**
     * This method is responsible to request for recover of file on declared
     * recover path
     * 
     * @param oAsnDCManualRecoverReqeust
     * @param reqId
     * @return
     */
    public AsnDCOpertionRsp recover(AsnDCManualRecoverReqeust oAsnDCManualRecoverReqeust, int reqId);

    /**
     * This method is responsible to request for activation of the database
     * 
     * @param oAsnDCManualRecoverReqeust
     * @return
     */
    public AsnDCOpertionRsp activationDataBase(AsnDCManualRecoverReqeust oAsnDCManualRecoverReqeust);

    /**
     * Removes the request id from the Map for which notification is not to be
     * recieved
     * 
     * @param nReqId
     */
    public void unRegisterNotification(Object nReqId);

    /**
     * Register the request id for which notification is to be recieved
     * 
     * @param nReqId
     */
    public void registerNotification(Object nReqId);

    /**
     * This method is responsible to send the request for patch rollback of the
     * devices
     * 
     * @param arrDevs
     * @return
     */
    public int rollBackPatch(DeviceInfo arrDevs[]);

    /**
     * This method is responsible to send the request for database deletion of
     * the devices
     * 
     * @param arrDevs
     * @return
     */
    public int deleteDataBase(DeviceInfo arrDevs[]);

    /**
     * This method is responsible to send the request for initialisation
     * 
     * @param arrDevs
     * @return
     */
    public int initializeDataBase(DeviceInfo arrDevs[]);

    /**
     * This method is responsible to send the request for database rollback of
     * the devices
     * 
     * @param arrDevs
     * @return
     */
    public int rollbackDataBase(DeviceInfo arrDevs[]);

    /**
     * This method is responsible to send the request for database activation
     * of the devices
     * 
     * @param devIDs
     * @return
     */
    public int activateDataBase(int devIDs[]);

    /**
     * This method is responsible to send the request for database copy of the
     * devices
     * 
     * @param arrDevs
     * @return
     */
    public int copyDataBase(DeviceInfo arrDevs[]);

    /**
     * This method is responsible to send the request for saving the recovery
     * file
     * 
     * @param arrAsnManualSaveInfo
     * @return
     */
    public AsnDCOpertionRsp save(AsnManualSaveInfo arrAsnManualSaveInfo[]);
    
   
    
    /**
     * This Method is responsible for destruction of interface
     *
     */
    public void setToNULL();

    /**
     * execute the custom operation
     * 
     * @param sReqId
     * @param arrPara [PARAM1_OPERATION_TYPE, PARAM2_OPERATION_SILENT_MODE]
     * @return event id with format [ReqId," +DeviceIdToExecuteString+"]
     */
    public String executeCustomOperation(String sReqId, IOperationPara[] arrPara);
    
    /**
     * Cancel the custom operation specified by it's requestID
     * @param strReqId
     * @param arrPara
     * @return
     */
    public String cancelCustomOperation(String strReqId, IOperationPara[] arrPara);

    /**
     * This method is responsible to set the auto load policy of program manager
     * 
     * @param nAutoLoadValue
     * @param devIds
     * @throws DCException
     */
    public void setAutoLoadPolicy(int nAutoLoadValue, int[] devIds) throws DCException;

    /**
     * Method is responsible to cancel the all pending operation or the selected
     * device Id last operation
     * 
     * @param nEventId
     * @param oDeviceIds
     * @throws DCException
     */
    public void cancelOperation(int nEventId, HashMap<Integer, String> oDeviceIds) throws DCException;

    /**
     * @param arrDeviceIds
     * @return
     */
    public AsnDCOpertionRsp rollbackSoftware(DeviceInfo[] arrDeviceIds);
}
