package com.huawei.dc.devicemanagement.deviceoperation.save;

import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.deviceoperation.save.model.ManualSaveContentConfigParam;
import com.huawei.dc.devicemanagement.deviceoperation.save.model.SaveOperartionConfigInfo;
import com.huawei.dc.deviceoperation.IDeviceOperationManager;
import com.huawei.dc.standalone.IManualOperation;

import java.awt.Component;
import java.util.ArrayList;

/**
 * Manual save device operation. It holds the operation's identity, its parameters and the selected
 * devices, and getView builds the dialog for it.
 */
public class ManualSaveOperation extends OperationAdapter implements IDeviceOperation {

    /**
     * the serial version UID
     */
    private static final long serialVersionUID = 1L;

    private String m_strOperationId;

    private String m_strOperationDesc;

    private String m_strOperationName;

    private int m_iOperationId;

    private int m_iOperationLevel;

    private IParaList m_oParaList = null;

    /**
     * Transient fields are not serialized and are null after deserialization until they are set
     * again.
     */
    private transient SaveOperartionConfigInfo m_oSaveOperationInfo;

    /**
     * Built while m_oParaList is still null; setOPerationParaList passes in the real list later.
     */
    private ManualSaveContentConfigParam m_oSaveContentTypeParam = new ManualSaveContentConfigParam(m_oParaList);

    /**
     * The member variable will hold the selected device ids
     */
    private transient DeviceInfo[] m_arrDevInfo;

    /**
     * 设备管理接口类，用于获取设备相关接口
     */
    private transient IDeviceOperationManager m_oDeviceOperationMgr;

    private transient IManualOperation m_oManualOperation;

    /**
     * @return the operationLevel
     */
    public int getOperationLevel() {
        return m_iOperationLevel;
    }

    @Override
    public void setOperationLevel(int operationLevel) {
        this.m_iOperationLevel = operationLevel;
    }

    /**
     * Gets the view of Save Operation
     */
    public Component getView(int iContext) {
        // Every call builds a new config parameter from the current list and a new dialog;
        // m_oSaveContentTypeParam is not used here.
        ManualSaveContentConfigParam oContentConfigParam = new ManualSaveContentConfigParam(m_oParaList);
        // The dialog reads getSelectedDeviceId() while it is being built, so setSelectedDeviceId
        // must be called before getView.
        return new ManualSaveDlg(this, oContentConfigParam);
    }

    /**
     * Get Operation Description
     */
    public String getOperationDesc() {
        return m_strOperationDesc;
    }

    /**
     * Get Operation Id
     */
    public int getOperationId() {
        return m_iOperationId;
    }

    /**
     * Get Operation Id String
     */
    public String getOperationIdString() {
        return m_strOperationId;
    }

    /**
     * Get Operation name
     */
    public String getOperationName() {
        return m_strOperationName;
    }

    /**
     * Set Operation Description
     */
    public void setOperationDesc(String strOperationDesc) {
        this.m_strOperationDesc = strOperationDesc;

    }

    /**
     * Set Operation Id
     */
    public void setOperationId(int operationId) {
        this.m_iOperationId = operationId;
    }

    /**
     * Set Operation Id String
     */
    public void setOperationIdString(String strOperationId) {
        this.m_strOperationId = strOperationId;
    }

    /**
     * Set Operation Name
     */
    public void setOperationName(String strOperationName) {
        this.m_strOperationName = strOperationName;
    }

    /**
     * Sets Save Operation Parameter list
     */
    public void setOPerationParaList(IParaList paraList) {
        this.m_oParaList = paraList;
        // Keeps the shared content parameter pointing at the same list as this operation.
        m_oSaveContentTypeParam.setParaList(m_oParaList);
    }

    /**
     * 保存当前操作的设备ID的列表 Sets the selected devices.
     * 
     * @param arrDevInfo the Array of DeviceInfo
     */
    public void setSelectedDeviceId(DeviceInfo[] arrDevInfo) {
        // The array reference is stored as given, so later changes by the caller show up here.
        this.m_arrDevInfo = arrDevInfo;
    }

    /**
     * 获取当前操作的设备ID的列表 Returns the selected devices information.
     * 
     * @return the Array of selected DeviceInfos
     */
    public DeviceInfo[] getSelectedDeviceId() {
        // Null until setSelectedDeviceId has been called.
        return this.m_arrDevInfo;
    }

    /**
     * @param oSaveOperation the configuredParam to set
     */
    public void setConfiguredParam(SaveOperartionConfigInfo oSaveOperation) {
        this.m_oSaveOperationInfo = oSaveOperation;
    }

    /**
     * @return the configuredParam
     */
    public SaveOperartionConfigInfo getConfiguredParam() {
        return m_oSaveOperationInfo;
    }

    /**
     * set resource operation manager
     * 
     * @param oDeviceOperationMgr resource operation manager
     */
    public void setDeviceOperationManager(IDeviceOperationManager oDeviceOperationMgr) {
        this.m_oDeviceOperationMgr = oDeviceOperationMgr;
    }

    /**
     * get resource operation manager
     */
    public IDeviceOperationManager getDeviceOperationManager() {
        return this.m_oDeviceOperationMgr;
    }

    /**
     * returns the operation parameter list
     * 
     * @return operation parameter list
     */
    public IParaList getoPerationParaList() {
        return this.m_oParaList;
    }

    /**
     * set manual operation
     * 
     * @param oManualOperation manual operation
     */

    public void setManualOperation(IManualOperation oManualOperation) {
        this.m_oManualOperation = oManualOperation;
    }

    /**
     * get manual operation
     * 
     * @return manual operation
     */
    public IManualOperation getManualOperation() {
        return this.m_oManualOperation;
    }

    /**
     * get the name and id of this operation
     * 
     * @return an arrayList containing name and id.
     */
    public ArrayList getOperationIDnName() {
        // Raw list: index 0 is the name String and index 1 is the id boxed as an Integer.
        ArrayList oData = new ArrayList();
        oData.add(getOperationName());
        oData.add(getOperationId());
        return oData;
    }
}
