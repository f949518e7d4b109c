package com.huawei.dc.devicemanagement.deviceoperation.activationdatabase;

import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;

import java.util.ArrayList;
import java.util.List;

/**
 * DeviceManagement : device operation configure parameter for activation database operation
 */
public class ActivationDataBaseConfigPara implements IOperationConfigPara {

    /**
     * Internal parameter
     */
    private static final long serialVersionUID = 1L;

    /**
     * IOperation parameter list
     */
    private IParaList m_oParaList;

    /**
     * Looked up by the name "Activate" and stays null when the parameter list has no such entry.
     */
    private IOperationPara m_oActivateParameter;

    private IOperationPara m_oDeliverToBoardRebootParameter;

    /**
     * flag that indicates whether activation is required || important configure parameter
     */
    private boolean m_bIsActivationRequired = false;

    /**
     * flag that indicates whether deliver to board reboot is required || important configure parameter
     */
    private boolean m_bIsDeliverToBoardRebootRequired;

    /**
     * this list holds default configured parameter value list
     */
    private List m_oActivationParaValueList = new ArrayList(4);


    /**
     * Constructor : calls initParam
     */
    public ActivationDataBaseConfigPara() {
        // At construction the list is still null, so nothing is read: both flags stay false and
        // the value list stays the empty one created above.
        initParam();
    }

    /**
     * returns IOperation parameter list
     * 
     * @return IOperation Parameter list
     */
    public IParaList getParaList() {

        return m_oParaList;
    }

    /**
     * Sets IOperation Parameter list
     * 
     * @param paraList : IOperation Parameter list
     */
    public void setParaList(IParaList paraList) {

        m_oParaList = paraList;

        // The flags are re-read on every call. If the new list is null, empty or lacks an entry,
        // the values read from an earlier list are kept.
        initParam();
    }

    /**
     * This method initializes all parameters
     */
    private void initParam() {

        // A null or empty list reads nothing and leaves every current value as it is.
        if (null == m_oParaList || (0 == m_oParaList.getNumOfParam())) {

            return;
        }


        m_oActivateParameter = m_oParaList.getParameter("Activate");

        initActivateParam();
        
        m_oDeliverToBoardRebootParameter = m_oParaList.getParameter("DeliverToBoardReboot");

        initDeliverToBoardReboot();

    }

    
    private void initDeliverToBoardReboot() {
        
        if (null != m_oDeliverToBoardRebootParameter) {
            
            m_bIsDeliverToBoardRebootRequired = m_oDeliverToBoardRebootParameter.isRequired();
        }

    }

    private void initActivateParam() {


        if (null != m_oActivateParameter) {

            m_bIsActivationRequired = m_oActivateParameter.isRequired();

            // This replaces the empty default list with the parameter's own value list.
            m_oActivationParaValueList = m_oActivateParameter.getParameterValueList();

        }

    }

    /**
     * Returns m_bIsDeliverToBoardRebootRequired
     * 
     * @return boolean
     */
    public boolean isDeliverToBoardRebootReuqired() {

        return m_bIsDeliverToBoardRebootRequired;

    }

    /**
     * Returns m_bIsActivationRequired
     * 
     * @return boolean
     */
    public boolean isActivationRequired() {

        return m_bIsActivationRequired;
    }

    /**
     * Returns ActivationParaValueList;
     * 
     * @return m_oActivationParaValueList
     */
    public List getActivationParaValueList() {

        return m_oActivationParaValueList;
    }



}
