package com.huawei.dc.devicemanagement.deviceoperation.save.model;

import java.util.ArrayList;
import java.util.List;

/**
 * This class holds the save operation parameters set by the user.
 */
public class SaveOperartionConfigInfo
{

    /**
     * Saves SaveDeviceOperation Object
     */
    private List m_oSaveOperation = new ArrayList(5);

    /**
     * Save device operation object
     */
    private SaveDeviceOperation m_oSaveDeviceOperation;

    /**
     * Add information about the save operation
     * 
     * @param iDeviceId int
     * @param iContentType int
     * @see SaveOperartionConfigInfo#getSaveOperationInfo()
     */
    public void addSaveOperationInfo(int iDeviceId, int iContentType)
    {
        // Each call creates a new entry, so earlier entries are never overwritten. This field only
        // refers to the most recently added one.
        m_oSaveDeviceOperation = new SaveDeviceOperation();
        m_oSaveDeviceOperation.setDeviceId(iDeviceId);
        m_oSaveDeviceOperation.setSelectedContentType(iContentType);
        // Duplicates are not checked: adding the same device id twice gives two entries, kept in
        // call order.
        m_oSaveOperation.add(m_oSaveDeviceOperation);
    }

    /**
     * This method will return the configuration information for all the save operation for each
     * device
     * 
     * @see SaveOperartionConfigInfo#addSaveOperationInfo(int,int)
     * @return List
     */
    public List getSaveOperationInfo()
    {
        // This returns the internal list itself, so changes made by callers also change this
        // object's contents.
        return m_oSaveOperation;
    }

    /**
     * Class that keeps details of the save operation Configuration made for each device.
     */
    public class SaveDeviceOperation
    {
        private int m_iDeviceId;

        private int m_iSelectedContentType;

        public void setDeviceId(int iDeviceId)
        {
            m_iDeviceId = iDeviceId;
        }

        public void setSelectedContentType(int iContentType)
        {
            m_iSelectedContentType = iContentType;
        }

        public int getDeviceId()
        {
            return m_iDeviceId;
        }

        public int getSelectedContentType()
        {
            return m_iSelectedContentType;
        }

    }
}
