package com.huawei.dc.devicemanagement.model.xmlconfig;

import com.huawei.dc.devicemanagement.deviceoperation.ICheckOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IOtherOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IUpgradeOperation;
import com.huawei.dc.devicemanagement.deviceoperation.customoperation.ICustomOperationInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * OperationConfig
 * 
 */
public class OperationConfig implements IOperationConfig
{
    /** OperationConfig Hashtable
     * key: an IOperationType constant
     * value: List of operation objects of that type
     */
    private Hashtable m_oOperationConfigTable = new Hashtable(10);
    
    /**
     * Box an int value used as a hashtable key </BR>
     * @param p_iIntValue Value
     */
    private Integer getInteger(int p_iIntValue)
	{
        // Hashtable matches keys with equals, so any Integer of the same value finds the same
        // list.
        return Integer.valueOf(p_iIntValue);
	}
    
    /**
     * Get operation object
     * @param p_oOperationList a list of operation object
     * @param p_iOperationId Operation id
     * @return Object
     */
    private Object getOperationObject(final List p_oOperationList,
                                          int p_iOperationId)
    {
        // Returns the first entry whose operation id matches, so the earliest added entry wins
        // when two share an id. Returns null when the list is null or empty, or when nothing
        // matches. Entries that are not IOperation are skipped.
        Object oOperationObject = null;
        if(null != p_oOperationList && 0 != p_oOperationList.size())
        {
            final int iSize = p_oOperationList.size();
            for(int iIndex = 0; iIndex < iSize; iIndex++)
            {
              final Object object = p_oOperationList.get(iIndex);
              if (object instanceof IOperation
                      && p_iOperationId == ((IOperation) object).getOperationId())
               {
                 oOperationObject = object;
                 break;
               }
            }
        }
        return oOperationObject;
    }
    
    
    /**
     * Get a list from Hashtable </BR>
     * @param p_oOperationType Type of operation
     * @return List
     */
    private List getListObject(Integer p_oOperationType)
    {
        // Returns the stored list itself, not a copy, so a caller that changes it changes this
        // config. The result is null until that type's list is set or gets its first add.
        return (List)m_oOperationConfigTable.get( p_oOperationType );
    }
    
    // ---------------------Device Operation---------------------
    
    /**
     * Return one IDevOperation according to IOperationID.
     * @param p_iOperationID
     * @return IDeviceOperation
     */
    public IDeviceOperation getDeviceOperation(int p_iOperationID)
    {
        return (IDeviceOperation)getOperationObject( getDeviceOperation(),
                p_iOperationID );
    }
    
    /**
     * Return all device operation List.
     * @return List
     */
    public List getDeviceOperation()
    {
        // Keys are the IOperationType ints, DEVICE_OPERATION 0 through UPGRADE_OPERATION 6, with
        // one list per type.
        return getListObject( getInteger( IOperationType.DEVICE_OPERATION) );
    }
    
    // ---------------------Task Operation---------------------
        
    /**
     * @param p_iOperationID Operation ID
     * @return ITaskDeviceOperation Return one ITaskDeviceOperation
     */
    public ITaskDeviceOperation getTaskOperation(int p_iOperationID)
    {
        return (ITaskDeviceOperation)getOperationObject( getTaskOperation(),
                p_iOperationID );
    }
    
    /**
     * @return List
     */
    public List getTaskOperation()
    {
        return getListObject( getInteger( IOperationType.TASK_OPERATION) );
    }



    /**
     * @param p_oDeviceOperationList List of device operation information
     */
    public void setDeviceOperation(List p_oDeviceOperationList){
    	// Hashtable rejects null values, so passing null throws NullPointerException. The list is
    	// stored by reference and replaces any earlier list for that type.
    	m_oOperationConfigTable.put( getInteger(IOperationType.DEVICE_OPERATION), 
                p_oDeviceOperationList );
    }
    
    /**
     * @param p_oTaskOperationList List of task operation information
     */
    public void setTaskOperation( List p_oTaskOperationList )
    {
        m_oOperationConfigTable.put( getInteger( IOperationType.TASK_OPERATION),
                p_oTaskOperationList);
    }

    
    /**
     * @param p_oDeviceOperation IDeviceOperation
     */
    public void addDeviceOperation(IDeviceOperation p_oDeviceOperation)
    {
        List oDeviceOperationList = getDeviceOperation();
        if(null == oDeviceOperationList)
        {
            // The first add for a type creates and stores the list. Later adds append to that same
            // stored reference.
            oDeviceOperationList = new ArrayList(10);
            setDeviceOperation(oDeviceOperationList);
        }
        this.addOperation(oDeviceOperationList,p_oDeviceOperation);
    }
    
    /**
     * @param p_oTaskOperations TaskOperations
     */
    public void addTaskOperation(ITaskDeviceOperation p_oTaskOperations )
    {
        List oTaskOperationList = getTaskOperation();
        if ( null == oTaskOperationList )
        {
            oTaskOperationList = new ArrayList(10);
            setTaskOperation( oTaskOperationList );
        }
        this.addOperation( oTaskOperationList, p_oTaskOperations);
    }

    /**
     * Add one Operation to the List </BR>
     * @param p_oTaskOperationList List of Task Operation
     * @param p_oOperation Operation
     */
    private void addOperation(List p_oTaskOperationList,IOperation p_oOperation )
    {
        // Duplicates are judged by the operation's equals. The list keeps insertion order, which
        // is also the search order of getOperationObject.
        if(!p_oTaskOperationList.contains(p_oOperation))
        {
            p_oTaskOperationList.add(p_oOperation);
        }
    }
    
    
    

    /**
     * @param p_oOperation Operation
     */
    public void addOtherOperation(IOtherOperation p_oOperation)
    {
        List oOtherOperationList = getOtherOperationList();
        if(null == oOtherOperationList)
        {
            oOtherOperationList = new ArrayList(10);
            setOtherOperationList(oOtherOperationList);
        }
        this.addOperation(oOtherOperationList,p_oOperation);
    }
    
    /**
     * @param p_iOperationID Operation ID
     * @return IOtherOperation
     */
    public IOtherOperation getOtherOperation(int p_iOperationID)
    {
        return (IOtherOperation)getOperationObject(getOtherOperationList(),
                p_iOperationID);
    }
    
    /**
     * @return List
     */
    public List getOtherOperationList()
    {
        return getListObject(getInteger(IOperationType.OTHER_OPERATION));
    }
    
    /**
     * @param p_oOperationList Operation List
     */
    public void setOtherOperationList(List p_oOperationList)
    {
        m_oOperationConfigTable.put(getInteger(IOperationType.OTHER_OPERATION),
                p_oOperationList);
    }
    
    
    /**
     * @param p_oPatchOperation Patch Operation
     */
    public void addPatchOperation(IPatchOperation p_oPatchOperation)
    {
        List oPatchOperationList = getPatchOperationList();
        if(null == oPatchOperationList)
        {
            oPatchOperationList = new ArrayList(10);
            setPatchOperationList(oPatchOperationList);
        }
        this.addOperation(oPatchOperationList,p_oPatchOperation);
    }
    
    /**
     * @param p_iOperationID Operation ID
     * @return IPatchOperation
     */
    public IPatchOperation getPatchOperation(int p_iOperationID)
    {
        return (IPatchOperation)getOperationObject(getPatchOperationList(),
                p_iOperationID);
    }
    
    /**
     * @return List
     */
    public List getPatchOperationList()
    {
        return getListObject(getInteger(IOperationType.PATCH_OPERATION));
    }
    
    /**
     * @param p_oPatchOperationList Patch Operation List
     */
    public void setPatchOperationList(List p_oPatchOperationList)
    {
        m_oOperationConfigTable.put(getInteger(IOperationType.PATCH_OPERATION),
                p_oPatchOperationList);
    }
    
    
    
    
    /**
     * @return List
     */
    public List getCheckOperationList()
    {
        return getListObject(getInteger(IOperationType.CHECK_OPERATION));
    }
    
    /**
     * @param p_oCheckOperations CheckOperations
     */
    public void addCheckOperation(ICheckOperation p_oCheckOperations )
    {
        List oCheckOperationList = getCheckOperationList();
        if ( null == oCheckOperationList )
        {
            oCheckOperationList = new ArrayList(10);
            setCheckOperationList( oCheckOperationList );
        }
        this.addOperation( oCheckOperationList, p_oCheckOperations);
    }
    
    /**
     * @param p_oCheckOperationList CheckOperationList
     */
    public void setCheckOperationList( List p_oCheckOperationList )
    {
        m_oOperationConfigTable.put( getInteger( IOperationType.CHECK_OPERATION),
                p_oCheckOperationList);
    }
    
    /**
     * @param p_oCustomOperations CustomOperations
     */
    public void addCustomOperation(ICustomOperationInfo p_oCustomOperations )
    {
        List oCustomOperationList = getCustomOperationList();
        if ( null == oCustomOperationList )
        {
            oCustomOperationList = new ArrayList(10);
            // Custom operations are stored through setCustomOpInfoList, whose name differs from
            // the other setters. It writes the CUSTOM_OPERATION key.
            setCustomOpInfoList( oCustomOperationList );
        }
        this.addOperation( oCustomOperationList, p_oCustomOperations);
    }
    
    /**
     * @param p_iOperationID Operation ID
     * @return ICustomOperationInfo
     */
    public ICustomOperationInfo getCustomOperation(int p_iOperationID)
    {
        return (ICustomOperationInfo)getOperationObject(getCustomOperationList(),
                p_iOperationID);
    }
    
    /**
     * @return List
     */
    public List getCustomOperationList()
    {
        return getListObject(getInteger(IOperationType.CUSTOM_OPERATION));
    }
    
    /**
     * @param p_oPatchOperationList list of custom operations
     */
    public void setCustomOpInfoList(List p_oPatchOperationList)
    {
        m_oOperationConfigTable.put( getInteger( IOperationType.CUSTOM_OPERATION ), p_oPatchOperationList );
    }
    
    /**
     * Obtain Custom Operation which have the same where to show properties.
     * @param p_iWhereToShow config xml attribute:whereToShow
     *         WHERE_TO_SHOW_ALL ,WHERE_TO_SHOW_OPERATION_TASK,WHERE_TO_SHOW_PATCH_TASK
     * @return List - a list of ICustomOperationInfo
     */
    public List getCustomOperationList(int p_iWhereToShow)
    {
        List oCustomOperationList = getCustomOperationList();
        // Always returns a new list, empty when nothing is stored or nothing matches. Callers
        // never get null, and changes to the result leave the stored list alone.
        List oList  = new ArrayList(0);
        if(null != oCustomOperationList)
        {
            final int iSize = oCustomOperationList.size();
            ICustomOperationInfo oICustomOperationInfo = null;
            for(int i=0; i<iSize; i++)
            {
                // Every stored element must be a non-null ICustomOperationInfo. A list set from
                // outside with other entries throws ClassCastException here, and a null entry
                // throws NullPointerException.
                oICustomOperationInfo = (ICustomOperationInfo)oCustomOperationList.get(i);
                // Matching is plain int equality, so a value meant to cover several locations is
                // returned only when that same value is requested.
                if( oICustomOperationInfo.getWhereToShow() == p_iWhereToShow )
                {
                    oList.add(oICustomOperationInfo);
                }
            }
        }
        return oList;
    }
    
    /**
     * @param p_iOperationID Operation ID
     * @return IUpgradeOperation
     */
    public IUpgradeOperation getUpgradeOperation(int p_iOperationID)
    {
        return (IUpgradeOperation)getOperationObject(getUpgradeOperationList(),
                p_iOperationID);
    }
    
    /**
     * @return List
     */
    public List getUpgradeOperationList()
    {
        // UPGRADE_OPERATION is 6, the same value as IOperationType.SEPARATOR, so a lookup by
        // SEPARATOR reaches this list.
        return getListObject(getInteger(IOperationType.UPGRADE_OPERATION));
    }
    
    /**
     * @param p_oUpgradeOperations UpgradeOperations
     */
    public void addUpgradeOperation(IUpgradeOperation p_oUpgradeOperations )
    {
        List oUpgradeOperationList = getUpgradeOperationList();
        if ( null == oUpgradeOperationList )
        {
            oUpgradeOperationList = new ArrayList(10);
            setUpgradeOperationList( oUpgradeOperationList );
        }
        this.addOperation( oUpgradeOperationList, p_oUpgradeOperations);
    }
    
    /**
     * @param p_oUpgradeOperationList UpgradeOperationList
     */
    public void setUpgradeOperationList( List p_oUpgradeOperationList )
    {
        m_oOperationConfigTable.put( getInteger( IOperationType.UPGRADE_OPERATION),
                p_oUpgradeOperationList);
    }

    
}
