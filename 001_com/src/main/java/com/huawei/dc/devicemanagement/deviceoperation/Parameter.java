/*
 * Holds one operation parameter: an id, a name, a required flag, a single string value, and a list
 * of ParaValue options. ParaList stores each parameter under its id. LoadFileInfoListParam looks
 * up parameters by id and reads their required flags. The option list is created empty in the
 * constructor, so options can be added at once.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

import java.util.ArrayList;
import java.util.List;

/***************************************************************************************
 * <code>Parameter</code> is the concrete implementation of
 * <code>IOperationPara</code> interface. This class wraps all the attributes
 * of a operation parameter. Operation parameter define the properties connoting
 * to operation functioning.
 ***************************************************************************************/
public class Parameter implements IOperationPara {

    /** support for serialization */
    private static final long serialVersionUID = 5900339075873377030L;

    private String m_strParameterName = null;

    /**
     * ParaList.addParameter uses this id as its map key, so set it before adding. A later
     * parameter with the same id replaces the earlier one.
     */
    private String m_strParameterId = null;

    /**
     * LoadFileInfoListParam copies this flag into its content-type and packet-customized required
     * flags.
     */
    private boolean m_bIsRequired = false;

    private String m_strParameterValue = null;

    private List<ParaValue> m_oParaValueList = null;

    public Parameter() {
        m_oParaValueList = new ArrayList<ParaValue>(4);
    }

    @Override
    public String getParameterName() {
        return m_strParameterName;
    }

    @Override
    public List getParameterValueList() {
        // Returns the internal list itself as a raw List, so changes made by the caller change
        // this parameter's options.
        return m_oParaValueList;
    }

    @Override
    public boolean isRequired() {
        return m_bIsRequired;
    }

    @Override
    public void setIsRequired(boolean bIsRequired) {
        m_bIsRequired = bIsRequired;
    }

    @Override
    public void addParamater(ParaValue parameter) {
        // Appends without a duplicate check. ParaValue compares by id, but the list still accepts
        // two options with the same id.
        m_oParaValueList.add(parameter);
    }

    @Override
    public String getParameterId() {
        return m_strParameterId;
    }

    @Override
    public void setParameterId(String strParameterId) {
        m_strParameterId = strParameterId;
    }

    @Override
    public void setParamterName(String strParamName) {
        m_strParameterName = strParamName;
    }

    @Override
    public String getParameterValue() {
        return m_strParameterValue;
    }

    @Override
    public void setParameterValue(String strParamValue) {
        m_strParameterValue = strParamValue;
    }
}
