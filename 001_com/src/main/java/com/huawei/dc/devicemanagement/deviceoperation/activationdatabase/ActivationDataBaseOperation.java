package com.huawei.dc.devicemanagement.deviceoperation.activationdatabase;

import com.huawei.dc.common.components.treetable.model.DCTreeTableModel;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.deviceoperation.activationdatabase.view.ActivationDataBaseDlg;

import java.awt.Component;
import java.util.ArrayList;

/**
 * Class implements operation adapter which provides view for AcivationDataBase  operation.
 */
public class ActivationDataBaseOperation extends OperationAdapter implements IDeviceOperation {

    /**
     * Unique ID for Serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id is held both as a String and as an int. Each has its own setter, and nothing here
     * keeps the two in step.
     */
    private String m_strOperationId;

    private String m_strOperationDesc;

    private String m_strOperationName;


    private int m_iOperationId;

    private int m_iOperationLevel;

    /**
     * The array is kept by reference, so later changes the caller makes to its elements show
     * through here.
     */
    private DeviceInfo[] m_arrDevInfo;

    /**
     * DeviceTable is to view the Device related data.
     */
    private JSortTreeTable m_oDeviceTable;

    /**
     * IParaList : object of IParaList.
     */
    private IParaList m_oParaList;

    /**
     * ActivationDataBaseConfigPara(): Object of ActivationDataBaseConfigPara class.
     */
    private ActivationDataBaseConfigPara m_oActivationDataBaseConfigPara = new ActivationDataBaseConfigPara();

    /**
     * : member variable of DCTreeTableModel 
     */
    private transient DCTreeTableModel m_oDeviceTableModel;


    /**
     * Returns the Operation level
     * 
     * @return int - Operation level
     */
    public int getOperationLevel() {

        return m_iOperationLevel;
    }

    /**
     * Sets the Operation Level
     * 
     * @param operationLevel- int
     */
    public void setOperationLevel(int operationLevel) {

        m_iOperationLevel = operationLevel;
    }

    /**
     * set Selected Row Id
     * 
     * @param oDevInfo- DeviceInfo[]
     */
    public void setSelectedRowDevId(DeviceInfo oDevInfo[]) {

        m_arrDevInfo = oDevInfo;
    }

    /**
     * Returns the Selected Row Device Info
     * 
     * @return getSelectedRowDevId- DeviceInfo[]
     */
    public DeviceInfo[] getSelectedRowDevId() {

        return m_arrDevInfo;
    }


    /**
     * Returns Operation description
     * 
     * @return String - Operation description
     */
    public String getOperationDesc() {

        return m_strOperationDesc;
    }

    /**
     * Returns Operation Id
     * 
     * @return int - Operation id
     */
    public int getOperationId() {

        return m_iOperationId;
    }

    /**
     * Returns Operation id as String
     * 
     * @return String - Operation id
     */
    public String getOperationIdString() {

        return m_strOperationId;
    }

    /**
     * Returns Operation name
     * 
     * @return String - Operation Name
     */
    public String getOperationName() {

        return m_strOperationName;
    }

    /**
     * Sets Operation descriptor
     * 
     * @param strOperationDesc - String Operation Descriptor
     */
    public void setOperationDesc(String strOperationDesc) {

        m_strOperationDesc = strOperationDesc;
    }

    /**
     * Sets Operation id
     * 
     * @param operationId - int Operation id
     */
    public void setOperationId(int operationId) {

        m_iOperationId = operationId;

    }

    /**
     * Sets Operation String id
     * 
     * @param strOperationId - String Operation id
     */
    public void setOperationIdString(String strOperationId) {

        m_strOperationId = strOperationId;
    }

    /**
     * Sets Operation Name
     * 
     * @param strOperationName - String Operation Name
     */
    public void setOperationName(String strOperationName) {

        this.m_strOperationName = strOperationName;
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
    public JSortTreeTable getDeviceTable() {

        return m_oDeviceTable;
    }

    /**
     * Set Parameter list
     * 
     * @param paraList - Sets IParaList Parameter
     */
    public void setOPerationParaList(IParaList paraList) {

        // Handing the list on makes the shared config object re-read its activation and reboot
        // flags, so getConfigParam reflects the latest list.
        m_oParaList = paraList;

        // set the operation para list
        m_oActivationDataBaseConfigPara.setParaList(m_oParaList);
    }

    /**
     * Returns Config Parameter.
     * 
     * @return ActivationDataBaseConfigPara - Data based configuration Parameter.
     */
    public ActivationDataBaseConfigPara getConfigParam() {

        // This is the same instance for the whole life of this object. Before any list is set, it
        // reports both flags false and an empty value list.
        return m_oActivationDataBaseConfigPara;
    }

    /**
     * Returns Operation Parameter list
     * 
     * @return IParaList - Operation Parameter list
     */
    public IParaList getoPerationParaList() {

        return m_oParaList;
    }

    /**
     * sets DeviceTableModel
     * 
     * @param oDeviceTableModel DCTreeTableModel
     */
    public void setDeviceTableModel(DCTreeTableModel oDeviceTableModel) {

        // The model field is transient, so a deserialized copy holds null until this is called
        // again.
        m_oDeviceTableModel = oDeviceTableModel;
    }

    /**
     * gets DeviceTableModel
     * 
     * @return DCTreeTableModel : m_oDeviceTableModel
     */
    public DCTreeTableModel getDeviceTableModel() {

        return m_oDeviceTableModel;
    }


    /* (non-Javadoc)
     * @see com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter#getView(int)
     */
    @Override
    public Component getView(int iContext) {



        // A new dialog is built on every call, and each one holds a reference to this operation.
        final ActivationDataBaseDlg oActivationDataBaseDlg = new ActivationDataBaseDlg(this);


        // Every dialog from this method gets the same component name.
        oActivationDataBaseDlg.setName("DeviceOperation_ActivationDataBaseOperation_oActivationDataBaseDlg");


        return oActivationDataBaseDlg;
    }


    /**
     * Return the list of operation Id and Name 
     * @return ArrayList
     */
    public ArrayList getOperationIDnName() {

        // The list order is fixed: index 0 is the name, which may be null, and index 1 is the id
        // boxed as an Integer. For example, id 7 gives [name, 7].
        ArrayList oData = new ArrayList();

        oData.add(getOperationName());

        oData.add(Integer.valueOf(getOperationId()));

        return oData;
    }

}
