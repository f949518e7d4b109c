package com.huawei.dc.devicemanagement.deviceoperation.recover.model;

import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.recover.DCRecoverDlg;
import com.huawei.dc.deviceoperation.RecoverTableModel;
import com.huawei.dc.standalone.IManualOperation;

/**
 * <p>
 * <code>RecoverOperationData</code> class provides recover operation data for
 * recover multi devices.
 * </p>
 * 
 * 
 */

public class RecoverOperationData
{
    /**
     * The recover table model.
     */
    private RecoverTableModel m_oRecoverTableModel;

    /**
     * The recover dialog.
     */
    private DCRecoverDlg m_oRecoverDlg;

    /**
     * Device information array instance.
     */
    private DeviceInfo[] m_arrDevInfo;
    
    /**
     * The manual operation instance.
     */
    private IManualOperation m_oManualOperation;
    
    /**
     * The device info manager instance.
     */
    private IDeviceInfoManager m_oDevInfoMgr;
    
    /**
     * The constructor method.
     */
    public RecoverOperationData()
    {
        // Do nothing.
    }

    /**
     * <p>
     * Sets the recover table model.
     * </p>
     * 
     * @param oRecoverTableModel
     *            the recover table model.
     */
    public void setRecoverTableModel(RecoverTableModel oRecoverTableModel)
    {
        // RecoverTableModel is the type from the deviceoperation package, not DCRecoverTableModel
        // in this package. Every field of this holder stays null until its setter is called.
        this.m_oRecoverTableModel = oRecoverTableModel;
    }

    /**
     * <p>
     * Sets the recover dialog.
     * </p>
     * 
     * @param oRecoverDlg
     *            the recover dialog.
     */
    public void setRecoverDlg(DCRecoverDlg oRecoverDlg)
    {
        this.m_oRecoverDlg = oRecoverDlg;
    }

    /**
     * <p>
     * Get the recover table model.
     * </p>
     * 
     * @return recover table model.
     */
    public RecoverTableModel getRecoverTableModel()
    {
        // No null check is made, so callers get null if the setter was not called.
        return m_oRecoverTableModel;
    }

    /**
     * <p>
     * Get recover dialog.
     * </p>
     * 
     * @return recover dialog.
     */
    public DCRecoverDlg getRecoverDlg()
    {
        return m_oRecoverDlg;
    }
    
    /**
     * Sets the device info.
     * 
     * @param arrayDevInfo
     *            the new device info.
     */
    public void setDeviceInfo(DeviceInfo[] arrayDevInfo)
    {
        // The array is kept by reference, so changes made by the caller after this call show
        // through.
        this.m_arrDevInfo = arrayDevInfo;
    }

    /**
     * Gets the device info.
     * 
     * @return the device info.
     */
    public DeviceInfo[] getDeviceInfo()
    {
        return m_arrDevInfo;
    }
    
    /**
     * set the manual operation instance.
     * 
     * @param oManualOperation
     *            the manual operation instance.
     */
    public void setManualOperation(IManualOperation oManualOperation)
    {
        // The manual operation instance is stored as given. A null value is accepted and returned
        // by the getter.
        this.m_oManualOperation = oManualOperation;
    }

    /**
     * Gets the manual operation instance.
     * 
     * @return the manual operation instance.
     */
    public IManualOperation getManualOperation()
    {
        return m_oManualOperation;
    }
    
    /**
     * Sets the device info Manager.
     * 
     * @param oDevInfoMgr the device info manager .
     */
    public void setDeviceInfoManager(IDeviceInfoManager oDevInfoMgr)
    {
        // The device info manager is stored as given. Nothing ties it to the device info array set
        // above.
        this.m_oDevInfoMgr = oDevInfoMgr;
    }
    
    
    /**
     * Gets the device info Manager.
     * 
     * @return the device info manager .
     */
    public IDeviceInfoManager getDeviceInfoManager()
    {
        return m_oDevInfoMgr;
    }
}
