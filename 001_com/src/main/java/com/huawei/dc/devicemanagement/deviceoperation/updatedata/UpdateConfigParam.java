package com.huawei.dc.devicemanagement.deviceoperation.updatedata;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;

/**
 * Update Data config parameter.
 */
public class UpdateConfigParam implements IOperationConfigPara {

    /*
     * The String which contains the default path for External Contents
     */
    private String m_strSelectedUpdatePath = null;

    /*
     * Default Content Type parameter
     */
    private IOperationPara m_oDefaultContentTypeParameter;

    /*
     * User Defined Content Type parameter
     */
    private IOperationPara m_oUserDefinedContentTypeParameter;

    /* Parameter List from Configuration */
    private IParaList m_oParaList = null;

    /*
     * Parameter name to get the ParaList for Default content Data values from the IParalist
     */
    private static final String DEFAULT_UPDATE_TOOL_PARAM = "DefaultUpdateTool";

    /*
     * Parameter name to get the ParaList for UserDefined content Data values from the IParalist
     */
    private static final String USER_DEFINED_UPDATE_TOOLS_PARAM = "UserDefinedUpdateTool";

    /*
     * Boolean value to check if Default is selected
     */
    private boolean m_bIsDefaultSelected;

    /*
     * Boolean value to check to set DefaultUpdate Tool Required
     */
    boolean m_bIsDefaultUpdateToolRequired;

    /*
     * Boolean value to check to set UserDefinedUpdate Tool Required
     */
    boolean m_bIsUserDefinedUpdateToolRequired;

    /**
     * Constructor
     * 
     * @param oParaList
     *            IParaList parameter List for Operation Configuration
     */
    public UpdateConfigParam(IParaList oParaList) {
        // The list is only stored here, without init, so both required flags stay false until
        // setParaList is called.
        super();
        m_oParaList = oParaList;
    }

    /**
     * Method initializes the paramters
     * 
     * @param oParaList
     *            IParaList parameter List for Operation Configuration
     */
    private void init(IParaList oParaList) {
        // A null or empty list leaves the flags unchanged.
        if (null != oParaList) {

            if (0 != oParaList.getNumOfParam()) {

                /* Get the Paramater list for Default Content type */
                m_oDefaultContentTypeParameter = oParaList.getParameter(DEFAULT_UPDATE_TOOL_PARAM);
                // A missing parameter leaves its flag as it was. The flags are never reset to
                // false.
                if (null != m_oDefaultContentTypeParameter) {
                    m_bIsDefaultUpdateToolRequired = m_oDefaultContentTypeParameter.isRequired();
                }

                /* Get the Parameter list for User Defined Content type */
                m_oUserDefinedContentTypeParameter = oParaList.getParameter(USER_DEFINED_UPDATE_TOOLS_PARAM);
                if (null != m_oUserDefinedContentTypeParameter) {
                    m_bIsUserDefinedUpdateToolRequired = m_oUserDefinedContentTypeParameter.isRequired();
                }
            }
        }
    }

    /**
     * Returns boolean to check if defaul is selected
     * 
     * @return boolean
     */
    public boolean isDefaultSelected() {
        return m_bIsDefaultSelected;
    }

    /**
     * sets the value of boolean to check if defaul is selected
     * 
     * @param selectedRadioButton
     *            boolean
     */
    public void setDefaultSelected(boolean selectedRadioButton) {
        // This controls whether toString returns the default label.
        m_bIsDefaultSelected = selectedRadioButton;
    }

    /**
     * Returns the Path selected for Update
     * 
     * @return String
     */
    public String getUpdateToolPathSelected() {
        // This is the value stored by setSelectedUpdateType.
        return m_strSelectedUpdatePath;
    }

    /**
     * sets the path selected for update
     * 
     * @param selectedUpdateType
     *            String
     */
    public void setSelectedUpdateType(String selectedUpdateType) {
        // Despite its name, this stores the update tool path returned by
        // getUpdateToolPathSelected.
        m_strSelectedUpdatePath = selectedUpdateType;
    }

    /**
     * 
     * @return the default label if default is selected, otherwise the selected update path
     */
    public String toString() {
        if (m_bIsDefaultSelected) {
            return ResourceManager.getInstance().getResString("DEFAULT");
        } else {
            // This may be null when no path has been chosen.
            return m_strSelectedUpdatePath;
        }

    }

    /**
     * Returns the ParaList
     * 
     * @return IParaList
     */
    public IParaList getParaList() {
        return m_oParaList;
    }

    /**
     * sets the ParamList
     */
    public void setParaList(IParaList paraList) {
        m_oParaList = paraList;
        // Flags are re-read from the new list, but a flag set to true earlier stays true if the
        // new list lacks that parameter.
        init(m_oParaList);
    }

    /**
     * Returns whether Default Should be shown
     * 
     * @return the Bool value for m_bIsDefaultUpdateToolRequired.
     */
    public boolean isM_bIsDefaultUpdateToolRequired() {
        return m_bIsDefaultUpdateToolRequired;
    }

    /**
     * Sets the value to whether m_bIsDefaultUpdateToolRequired.
     * 
     * @param isDefaultUpdateToolRequired
     *            The Bool value for m_bIsDefaultUpdateToolRequired to set.
     */
    public void setM_bIsDefaultUpdateToolRequired(boolean isDefaultUpdateToolRequired) {
        // A later setParaList overwrites this only when the list contains the DefaultUpdateTool
        // parameter.
        m_bIsDefaultUpdateToolRequired = isDefaultUpdateToolRequired;
    }

    /**
     * Returns whether User Defined Should be shown
     * 
     * @return the Bool value for m_bIsUserDefinedUpdateToolRequired.
     */
    public boolean isM_bIsUserDefinedUpdateToolRequired() {
        return m_bIsUserDefinedUpdateToolRequired;
    }

    /**
     * sets the value for User defined
     * 
     * @param isUserDefinedUpdateToolRequired
     *            The Bool value for m_bIsUserDefinedUpdateToolRequired to set.
     */
    public void setM_bIsUserDefinedUpdateToolRequired(boolean isUserDefinedUpdateToolRequired) {
        // A later setParaList overwrites this only when the list contains the
        // UserDefinedUpdateTool parameter.
        m_bIsUserDefinedUpdateToolRequired = isUserDefinedUpdateToolRequired;
    }

}
