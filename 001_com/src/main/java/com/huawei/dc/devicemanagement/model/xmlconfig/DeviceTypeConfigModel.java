/*
 * Holds the configuration of one device type and version: its operation, task type, view and patch
 * configurations plus GUI template info, each filled in through setters. Operation lookups by id
 * all delegate to the stored operation configuration, so it must be set before any lookup or
 * toString call. getOperationObj picks a collection by a numeric type code, while
 * getOperationObjFrmModel tries several collections in a fixed order. Check operations are found
 * by scanning a list and filtering on whether their check task type is 2. The clone variants run
 * the same lookups, then pass the result through CloneUtil.getClone and cast it back.
 */
package com.huawei.dc.devicemanagement.model.xmlconfig;

import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.devicemanagement.deviceoperation.ICheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IOtherOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.model.GUITempleteInfo;

import java.util.List;

public class DeviceTypeConfigModel implements IDeviceTypeConfigModel
{
    private String m_strDeviceType;
    
    private String m_strDeviceTypeVersion;
    
    /**
     * Backs every operation lookup in this class, including the patch, check and upgrade ones.
     */
    private IOperationConfig m_oOperationConfig;
    
    private ITaskTypeConfiguration m_oTaskTypeConfiguration;
    
    private IViewConfiguration m_oViewConfiguration;

    /**
     * Only read and written through its accessors; getPatchOperation looks in m_oOperationConfig,
     * not here.
     */
    private IPatchConfig m_oPatchConfig = null;
    
    /**
     * Despite its prefix, this holds a GUITempleteInfo object, not a string.
     */
    private GUITempleteInfo strGuiTempleteInfo;
    
    @Override
    public String getDeviceType()
    {
        return m_strDeviceType;
    }
    
    @Override
    public String getDeviceTypeVersion()
    {
        return m_strDeviceTypeVersion;
    }
    
    @Override
    public IOperationConfig getOperationConfiguration()
    {
        return m_oOperationConfig;
    }
    
    @Override
    public IOperation getOperationObj(int iOperationType, int iOperationId)
    {
        IOperation oOperation = null;
        // Codes map 0 to device, 1 to task, 2 to patch, 5 to other and 6 to upgrade operations.
        // Any other code, such as 3 or 4, falls to default and returns null, and check operations
        // cannot be reached here. For example, (6, 10) returns the upgrade operation with id 10.
        switch (iOperationType)
        {
            // device operation
            case 0:
                oOperation = getDevOperation(iOperationId);
                break;
            // task operation
            case 1:
                oOperation = getTaskDevOperation(iOperationId);
                break;
            // patch operation
            case 2:
                oOperation = getPatchOperation(iOperationId);
                break;
            // upgrade operation
            case 6:
                oOperation = getUpgradeOperation(iOperationId);
                break;
            // other operation
            case 5:
                oOperation = getOtherOperation(iOperationId);
                break;
            default:
                break;
        }
        
        return oOperation;
    }
    
    /**
     * return upgradeOperation
     * 
     * @param iOperationId iOperationId
     * @return IOperation
     */
    private IOperation getUpgradeOperation(int iOperationId)
    {
        return m_oOperationConfig.getUpgradeOperation(iOperationId);
    }
    
    /**
     * return specified operation object based on the operation id. If the operation object does not exist then it will
     * return null.
     * 
     * @param iOperationId iOperationId
     * @return IOperation
     */
    @Override
    public IOperation getOperationObjFrmModel(int iOperationId)
    {
        IOperation oOperation = null;
        // search in task Operation Collection
        oOperation = getTaskDevOperation(iOperationId);
        if (null != oOperation)
        {
            return oOperation;
        }
        
        // search in patch Operation Collection
        oOperation = getPatchOperation(iOperationId);
        if (null != oOperation)
        {
            return oOperation;
        }
        
        // Uses the non-patch check lookup, so check operations whose check task type is 2 are not
        // found by this method.
        oOperation = getCheckOperObj(iOperationId);
        if (null != oOperation)
        {
            return oOperation;
        }
        
        oOperation = getUpgradeOperation(iOperationId);
        if (null != oOperation)
        {
            return oOperation;
        }
        
        return oOperation;
    }

    /**
     * return patch operation
     * 
     * @param iOperationId iOperationId
     * @return IOperation
     */
    private IOperation getPatchOperation(int iOperationId)
    {
        return m_oOperationConfig.getPatchOperation(iOperationId);
    }
    
    /**
     * return device operation
     * 
     * @param iOperationId iOperationId
     * @return IDeviceOperation
     */
    private IDeviceOperation getDevOperation(int iOperationId)
    {
        return m_oOperationConfig.getDeviceOperation(iOperationId);
        
    }
    
    /**
     * return task operation
     * 
     * @param iOperationId iOperationId
     * @return ITaskDeviceOperation
     */
    private ITaskDeviceOperation getTaskDevOperation(int iOperationId)
    {
        return m_oOperationConfig.getTaskOperation(iOperationId);
    }
    
    /**
     * return Other device Operation
     * 
     * @param iOperationID iOperationID
     * @return IOtherOperation
     */
    private IOtherOperation getOtherOperation(int iOperationID)
    {
        return m_oOperationConfig.getOtherOperation(iOperationID);
    }
    
    @Override
    public void setOperationConfiguration(IOperationConfig operationConfig)
    {
        m_oOperationConfig = operationConfig;
    }
    
    @Override
    public ITaskTypeConfiguration getTaskTaskTypeConfiguration()
    {
        return m_oTaskTypeConfiguration;
    }
    
    @Override
    public IViewConfiguration getViewConfiguration()
    {
        return m_oViewConfiguration;
    }
    
    @Override
    public void setViewConfiguration(IViewConfiguration viewConfiguration)
    {
        m_oViewConfiguration = viewConfiguration;
    }
    
    @Override
    public void setDeviceType(String strDeviceType)
    {
        m_strDeviceType = strDeviceType;
    }
    
    @Override
    public void setDeviceTypeVersion(String strDeviceTypeVersion)
    {
        m_strDeviceTypeVersion = strDeviceTypeVersion;
    }
    
    @Override
    public void setTaskTaskTypeConfiguration(ITaskTypeConfiguration oTaskTypeConfiguration)
    {
        m_oTaskTypeConfiguration = oTaskTypeConfiguration;
    }
    
    @Override
    public IPatchConfig getPatchConfiguration()
    {
        return m_oPatchConfig;
    }
    
    @Override
    public void setPatchConfiguration(IPatchConfig oPatchConfig)
    {
        m_oPatchConfig = oPatchConfig;
    }
    
    @Override
    public String toString()
    {
        List<ITaskDeviceOperation> tskList;
        StringBuilder strTaskConfigInfo = new StringBuilder();
        // A null task list still yields the header, type and version, just with no operation
        // names.
        tskList = m_oOperationConfig.getTaskOperation();
        
        strTaskConfigInfo.append(" Task Configure information ");
        // Type and version are appended with no separator. Type "A" and version "1" give " Task
        // Configure information A1".
        strTaskConfigInfo.append(m_strDeviceType);
        strTaskConfigInfo.append(m_strDeviceTypeVersion);
        
        if (null != tskList)
        {
            for (ITaskDeviceOperation info : tskList)
            {
                // Puts each task operation name on its own line, using the platform's line
                // separator.
                strTaskConfigInfo.append(System.getProperty("line.separator"));
                strTaskConfigInfo.append(info.getOperationName());
            }
        }
        
        return strTaskConfigInfo.toString();
    }


    /**
     * 功能描述：获取当前操作类型对应的ID 克隆方法
     *
     * @param iOperationType int
     * @param iOperationId int
     * @return IOperation
     */
    @Override
    public IOperation getCloneOperationObj(int iOperationType, int iOperationId)
    {
        // Uses the same type codes as getOperationObj, so unknown codes give a null lookup result
        // before cloning.
        IOperation operationObj = getOperationObj(iOperationType, iOperationId);
        Object oClonedOperation = CloneUtil.getClone(operationObj);
        return (IOperation) oClonedOperation;
    }

    @Override
    public IOperation getCheckCloneOperObjForPatchTask(int iOperationId)
    {
        // Looks up only check operations whose check task type is 2, then clones the match.
        IOperation operationObj = getCheckOperObjForPatchTask(iOperationId);
        Object oClonedOperation = CloneUtil.getClone(operationObj);
        return (IOperation) oClonedOperation;
    }
    
    @Override
    public IOperation getCheckOperObjForPatchTask(int iOperationId)
    {
        // The patch variant accepts only check operations whose check task type is exactly 2.
        return getCheckOperObj(iOperationId, true);
    
    }
    
    @Override
    public IOperation getCheckCloneOperObj(int iOperationId)
    {
        IOperation operationObj = getCheckOperObj(iOperationId);
        Object oClonedOperation = CloneUtil.getClone(operationObj);
        return (IOperation) oClonedOperation;
    }
    
    @Override
    public IOperation getCheckOperObj(int iOperationId)
    {
        // The non-patch variant accepts any check task type except 2.
        return getCheckOperObj(iOperationId, false);
    }
    
    private IOperation getCheckOperObj(int iOperationId, boolean isPatch)
    {
        List<ICheckOperation> checkOpeLst = m_oOperationConfig.getCheckOperationList();
        ICheckOperation checkOperation = null;
        // A null or empty check list returns null at once.
        if (null == checkOpeLst || 0 == checkOpeLst.size())
        {
            return checkOperation;
        }
        
        int iSize = checkOpeLst.size();
        ICheckOperation oCheckbject;
        boolean isTaskTypeCorrect = false;
        // Scans in list order and returns the first entry whose id matches and whose task type
        // fits the flag. Entries with the right id but the wrong type are skipped and the scan
        // goes on. With [{id 7, type 2}, {id 7, type 1}], isPatch true returns the first entry and
        // false returns the second.
        for (int iIndex = 0; iIndex < iSize; iIndex++)
        {
            oCheckbject = checkOpeLst.get(iIndex);
            if (iOperationId == oCheckbject.getOperationId())
            {
                //如果isPatch标示为Ture，判断checkTaskType是否为2，如果为false，判断checkTaskType不为2.
                if(isPatch)
                {
                    isTaskTypeCorrect = oCheckbject.getCheckTaskType()==2;
                }
                else
                {
                    isTaskTypeCorrect =oCheckbject.getCheckTaskType()!=2;
                }
                if(isTaskTypeCorrect)
                {
                    checkOperation = oCheckbject;
                    return checkOperation;
                }
            }
        }
        // Reached only when no entry matched both id and task type, so null is returned.
        return checkOperation;
    }

    /**
     * 获取GuiTempleteInfo对象
     * @return GuiTempleteInfo对象
     */
    @Override
    public GUITempleteInfo getGuiTempleteInfo()
    {
        return strGuiTempleteInfo;
    }

    /**
     * 设置GuiTempleteInfo对象
     * @param oGuiTempleteInfo GuiTempleteInfo对象
     */
    @Override
    public void setGuiTempleteInfo(GUITempleteInfo oGuiTempleteInfo)
    {
        strGuiTempleteInfo = oGuiTempleteInfo;
    }
}
