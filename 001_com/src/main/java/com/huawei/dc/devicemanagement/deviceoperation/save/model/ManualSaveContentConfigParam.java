package com.huawei.dc.devicemanagement.deviceoperation.save.model;

import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;

import java.util.List;

public class ManualSaveContentConfigParam implements IOperationConfigPara
{
    private static final long serialVersionUID = 1L;

    private static final String CONTENT_TYPE = "ContentType";

    private IParaList m_oParaList = null;

    /**
     * Content type drop down value.
     */
    private ParaValue m_oSelectedContentType = null;

    private Object[] m_oContentTypeList = null;

    private IOperationPara m_oContentTypeParameter;

    private boolean m_bIsContentTypeRequired;

    /**
     * This constructor used for initializing all the values
     * 
     * @param paraList IParaList Object {@link IParaList}
     */

    public ManualSaveContentConfigParam(IParaList paraList)
    {
        m_oParaList = paraList;
        initContentType(m_oParaList);
    }

    /**
     * This method is used for creating Parameter for content type drop down.
     */
    private void initContentType(IParaList oParaList)
    {
        // A null or empty list returns early without resetting anything, so after setParaList the
        // earlier content type list, default and required flag stay as they were.
        if(null == oParaList || 0 == oParaList.getNumOfParam())
        {
            return;
        }

        // If the list has no "ContentType" parameter, the fields also keep their previous values.
        m_oContentTypeParameter = oParaList.getParameter(CONTENT_TYPE);

        if(null != m_oContentTypeParameter)
        {
            m_bIsContentTypeRequired = m_oContentTypeParameter.isRequired();
            List parameterValueList = m_oContentTypeParameter.getParameterValueList();
            // toArray gives a separate array, so later changes to the parameter's list do not show
            // up in getContentTypeList.
            m_oContentTypeList = parameterValueList.toArray();
            initDefaultValue(parameterValueList);
        }
    }

    /**
     * This method is used for initializing default value of the drop down.
     * 
     * @param oparaValuelist List
     */
    private void initDefaultValue(List oparaValuelist)
    {
        int iSize = oparaValuelist.size();
        if(0 < iSize)
        {
            // The first entry becomes the default, and every entry must be a ParaValue or this
            // cast throws. An empty list leaves any earlier selection in place.
            m_oSelectedContentType = (ParaValue) oparaValuelist.get(0);
        }
    }

    /**
     * This method will return the default content type (the first value of the list)
     * 
     * @return ParaValue
     */
    public ParaValue getDefaultContentType()
    {
        return m_oSelectedContentType;
    }

    /**
     * This method returns content type list
     * 
     * @return Object[]
     */
    public Object[] getContentTypeList()
    {
        return m_oContentTypeList;
    }

    /**
     * This method sets the IParaList Object
     * 
     * @param paraList IParaList
     */
    @Override
    public void setParaList(IParaList paraList)
    {
        m_oParaList = paraList;
        // Re-reading the content type here keeps the getters in line with the new list.
        initContentType(m_oParaList);
    }

    public boolean isContentTypeRequired()
    {
        return m_bIsContentTypeRequired;
    }

    @Override
    public IParaList getParaList()
    {
        return m_oParaList;
    }
}
