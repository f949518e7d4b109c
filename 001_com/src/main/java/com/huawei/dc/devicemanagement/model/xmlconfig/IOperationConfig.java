package com.huawei.dc.devicemanagement.model.xmlconfig;

import com.huawei.dc.devicemanagement.deviceoperation.ICheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IOtherOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperationInfo;

import java.util.List;

/**
 * Operation Config
 * 
 */
public interface IOperationConfig
{
    /**
     * Get Task Operation by operation id
     * @param p_iOperationID
     * @return ITaskDeviceOperation
     */
    public ITaskDeviceOperation getTaskOperation(int p_iOperationID);

    /**
     * Add Task Operation
     * @param p_oTaskOperations ITaskDeviceOperation
     */
    public void addTaskOperation(ITaskDeviceOperation p_oTaskOperations);

    /**
     * Get Task Operations
     * @return List - a list of ITaskDeviceOperation
     */
    public List getTaskOperation();

    /**
     * Set Task Operations 
     * @param p_oTaskOperations a list of ITaskDeviceOperation
     */
    public void setTaskOperation(List p_oTaskOperations);

    /**
     * Get Device Operation
     * @param p_iOperationID
     * @return IDeviceOperation
     */
    public IDeviceOperation getDeviceOperation(int p_iOperationID);

    /**
     * Add Device Operation
     * @param p_oDeviceOperation IDeviceOperation
     */
    public void addDeviceOperation(IDeviceOperation p_oDeviceOperation);

    /**
     * Get Device Operation
     * @return List - a list of IDeviceOperation
     */
    public List getDeviceOperation();

    /**
     * Set Device Operation List
     * @param p_oDeviceOperationList
     */
    public void setDeviceOperation(List p_oDeviceOperationList);


    /**
     * Add Other Operation
     * @param p_oOperation IOtherOperation
     */
    public void addOtherOperation(IOtherOperation p_oOperation);
    
    /**
     * Get Other Operation
     * @param p_iOperationID
     * @return IOtherOperation
     */
    public IOtherOperation getOtherOperation(int p_iOperationID);
    
    /**
     * Get Other Operations
     * @return List - a list of IOtherOperation
     */
    public List getOtherOperationList();
    
    /**
     * Set Other Operations
     * @param p_oOperationList a list of IOtherOperation
     */
    public void setOtherOperationList(List p_oOperationList);

    /**
     * Add Patch Operation
     * @param p_oPatchOperation IPatchOperation
     */
    public void addPatchOperation(IPatchOperation p_oPatchOperation);

    /**
     * Get Patch Operation
     * @param p_iOperationID
     * @return IPatchOperation
     */
    public IPatchOperation getPatchOperation(int p_iOperationID);

    /**
     * Get Patch Operations
     * @return List - a list of IPatchOperation
     */
    public List getPatchOperationList();

    /**
     * Set Patch Operations 
     * @param p_oPatchOperationList a list of IPatchOperation
     */
    public void setPatchOperationList(List p_oPatchOperationList);

    /**
     * Get Check Operations
     * @return List - a list of ICheckOperations
     */
    public List getCheckOperationList();
    
    /**
     * Add Check Operation
     * @param p_oCheckOperations ICheckOperation
     */
    public void addCheckOperation(ICheckOperation p_oCheckOperations);
    
    /**
     * Set Check Operations 
     * @param p_oCheckOperationList a list of ICheckOperation
     */
    public void setCheckOperationList(List p_oCheckOperationList);

    /**
     * Get Custom Operation
     * @param p_iOperationID
     * @return ICustomOperationInfo
     */
    public ICustomOperationInfo getCustomOperation(int p_iOperationID);

    /**
     * Add Custom Operation
     * @param p_oCustomOperations ICustomOperationInfo
     */
    public void addCustomOperation(ICustomOperationInfo p_oCustomOperations);

    /**
     * Get Custom Operations
     * @return List - a list of ICustomOperationInfo
     */
    public List getCustomOperationList();

    /**
     * Get Custom Operations list
     * @param p_iWhereToShow config xml attribute:whereToShow
     *         WHERE_TO_SHOW_ALL ,WHERE_TO_SHOW_OPERATION_TASK,WHERE_TO_SHOW_PATCH_TASK
     * @return List - a list of ICustomOperationInfo
     */
    public List getCustomOperationList(int p_iWhereToShow);
    
    /**
     * Get Upgrade Operation
     * @param p_iOperationID
     * @return IUpgradeOperation
     */
    public IUpgradeOperation getUpgradeOperation(int p_iOperationID);

    /**
     * Get Upgrade Operations
     * @return List - a list of IUpgradeOperation
     */
    public List getUpgradeOperationList();

    /**
     * Add Upgrade Operation
     * @param p_oUpgradeOperations IUpgradeOperation
     */    
    public void addUpgradeOperation(IUpgradeOperation p_oUpgradeOperations);
    
    /**
     * Set Upgrade Operations 
     * @param p_oUpgradeOperationList a list of IUpgradeOperation
     */
    public void setUpgradeOperationList(List p_oUpgradeOperationList);

}
