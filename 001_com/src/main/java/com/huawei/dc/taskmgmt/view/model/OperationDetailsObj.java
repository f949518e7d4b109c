package com.huawei.dc.taskmgmt.view.model;

/**
 * Holder class for operation details..
 *
 */
public class OperationDetailsObj
{
    /**
     * This memeber specifies whether the specified operation is selected or not.
     */
    private boolean m_bIsOperationSelected = false;
    /**
     * This member specifies the operation id.
     */
    private int m_iOperationId = -1;

    /**
     * This member specifies the operation name.
     */
    private String m_strOperationName = null;

    /**
     * Intializing the class obj.
     */
    public OperationDetailsObj()
    {
       
    }

    /**
     * Parameterized constructor which sets the operation id and operation name.
     *
     * @param iOpId
     *            - integer variable specifies the operation id.
     * @param strOpName
     *            - String type variable specifies operation name.
     * @param bIsselected
     *           - boolean type vaiable specifies whether operation is selected or not.
     */
    public OperationDetailsObj(final int iOpId, final String strOpName, final boolean bIsselected)
    {
        // Nothing is validated: any id, a null name and any selection state are stored as given.
        m_iOperationId = iOpId;
        m_strOperationName = strOpName;
        m_bIsOperationSelected = bIsselected;
    }

    /**
     * This method returns is operation selected.
     * @return m_bIsOperationSelected
     *         - operation is selected or not.
     */
    public boolean isOperationSelected()
    {
        return  m_bIsOperationSelected;
    }

    /**
     * This method returns the operation id.
     *
     * @return m_iOperationId
     *            - integer variable operation id.
     */
    public int getOperationId()
    {
        // Returns -1 when the object was built with the no-argument constructor and the id was
        // never set; the name is then null and the operation unselected.
        return m_iOperationId;
    }

    /**
     * This method returns the operation name.
     *
     * @return m_strOperationName
     *           - String type variable specifies the operation name.
     */
    public String getOperationName()
    {
        return m_strOperationName;
    }

    /**
     * This method sets the boolean type variable. Whether operation is selected or not.
     * @param isOperationSelected
     *           - boolean type variable.
     */
    public void setIsOperationSelected(final boolean isOperationSelected)
    {
        this.m_bIsOperationSelected = isOperationSelected;
    }

    /**
     * This method sets the operation name.
     * @param strOperationName
     *           - String type variable.
     */
    public void setOperationName(final String strOperationName)
    {
        this.m_strOperationName = strOperationName;
    }

    /**
     * This method sets the operation id.
     * @param iOperationID
     *            - integer variable operation id.
     */
    public void setOperationId(final int iOperationID)
    {
        this.m_iOperationId = iOperationID;
    }
}
