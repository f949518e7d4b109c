/*
 * Holds the references that the activation database controller needs: the dialog, its table model,
 * the device tree table model, the selected devices and the device table. Each setter stores the
 * given reference as it is, and each getter returns it. Callers fill this object before they build
 * ActivationDataBaseOperationController, whose constructor reads everything except the tree table
 * model, and reads it only that once.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activationdatabase;

import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.view.ActivationDataBaseDlg;

public class ActivationDataBaseOperationData {
    
    
    /**
     * The row count of this table model sets how many entries the controller puts in the
     * activation request.
     */
    private ActivationDataBaseTableModel m_oActivationDataBaseTableModel;
    
    private ActivationDataBaseDlg m_oActivationDataBaseDlg;
    
    //member variable of DeviceTableModel
    private DCTreeTableModel m_oDeviceTableModel;
    
    /**
     * The array reference is stored, not copied, so later changes the caller makes to its elements
     * show through here and in the controller.
     */
    private DeviceInfo m_arrDeviceInfo[];
    
    private JSortTreeTable m_oDeviceTable;
    

    public void setActivationDataBaseTableModel(ActivationDataBaseTableModel oActivationDataBaseTableModel) {
        
        this.m_oActivationDataBaseTableModel = oActivationDataBaseTableModel;    
    }

    /**
     * The controller disposes this dialog when the activation response carries a nonzero error
     * number.
     */
    public void setActivationDataBaseDlg(ActivationDataBaseDlg oActivationDataBaseDlg) {
        
        this.m_oActivationDataBaseDlg = oActivationDataBaseDlg;
        
    }

    public ActivationDataBaseTableModel getActivationDataBaseTableModel() {
        
        return m_oActivationDataBaseTableModel;
    }

    public ActivationDataBaseDlg getActivationDataBaseDlg() {
        
        return m_oActivationDataBaseDlg;
    }

    /**
     * gets DCTreeTableModel
     * 
     * @return DCTreeTableModel : m_oDeviceTableModel
     */
    public DCTreeTableModel getDCTreeTableModel() {

        return m_oDeviceTableModel;
    }
    
    /**
     * sets DCTreeTableModel
     * 
     * @param oDCTreeTableModel DCTreeTableModel
     */
    public void setDCTreeTableModel(DCTreeTableModel oDCTreeTableModel) {

        m_oDeviceTableModel = oDCTreeTableModel;
    }
    
    /**
     * set Selected Row Id
     * 
     * @param oDevInfo- DeviceInfo[]
     */
    public void setDeviceInfo(DeviceInfo oDevInfo[]) {

        m_arrDeviceInfo = oDevInfo;
    }

    /**
     * Returns the Selected Row Device Info
     * 
     * @return getDeviceInfos- DeviceInfo[]
     */
    public DeviceInfo[] getDeviceInfos() {

        return m_arrDeviceInfo;
    }
    
    /**
     * Sets device table
     * 
     * @param oDeviceTable- JSortTreeTable Device Table
     */
    public void setDeviceTable(JSortTreeTable oDeviceTable) {

        m_oDeviceTable = oDeviceTable;
    }

    /**
     * Gets device table
     * 
     * @return JSortTreeTable - gets Device Table
     */
    public JSortTreeTable getDeviceTabel() {

        // The controller calls this to get the table whose UI it refreshes after a successful
        // response.
        return m_oDeviceTable;
    }

}
