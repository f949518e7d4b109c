/*
 * Turns a parameter list into per-parameter required flags and allowed-value lists for a recover
 * operation. The constructor starts every value list empty and every flag false. setParaList then
 * stores a list and re-runs initParam, which looks up Board, FileName, Activate,
 * RecoverFromClient, DeliverToBoardReboot, ContentType and RecoverFromExternalFTP in turn. Each
 * init helper copies isRequired, and where the parameter has one its value list, only when the
 * lookup found the parameter, so the getters return those derived values or the defaults.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recover;

import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;

import java.util.ArrayList;
import java.util.List;

public class RecoverConfigPara implements IOperationConfigPara
{

    private static final long serialVersionUID = 1L;
    /**
     * Null until setParaList is called; initParam does nothing while it is null.
     */
    private IParaList m_oParaList;
    //parameters
    private IOperationPara m_oBoardParameter;
    private IOperationPara m_oFileNameParameter;
    private IOperationPara m_oActivateParameter;
    private IOperationPara m_oDeliverToBoardRebootParameter;
    private IOperationPara m_oContentTypeParameter;
    
    private boolean m_bIsBoardRequired = false;
    private boolean m_bIsFileNameRequired = false;
    private boolean m_bIsActivationRequired = false;
    /**
     * Unlike the other flags, this one has no explicit initializer and starts false from Java's
     * default.
     */
    private boolean m_bIsDeliverToBoardRebootRequired;
    private boolean m_bIsRecoverContentTypeRequired;
    
    /**
     * These start as empty lists with initial capacity 4; a found Board, Activate or ContentType
     * parameter replaces the matching list with its own value list.
     */
    private List m_oBoardParaValueList;
    private List m_oActivationParaValueList;
    private List m_oRecoverContentTypeValueList;
    
    private IOperationPara m_oRecoverFromClientParameter;
    private IOperationPara m_oRecoverFromExternalFTPParameter;
    private boolean m_bIsRecoverFromClientRequired = false;
    private boolean m_bIsRecoverFromExternalFTPRequired = false;
    

    public RecoverConfigPara()
    {
        m_bIsRecoverContentTypeRequired = false;
        m_oBoardParaValueList = new ArrayList(4);
        m_oActivationParaValueList = new ArrayList(4);
        m_oRecoverContentTypeValueList = new ArrayList(4);
        // Runs before any list is set, so here it falls through with no effect.
        initParam();
    }

    public IParaList getParaList()
    {
        return m_oParaList;
    }

    public void setParaList(IParaList paraList)
    {
        m_oParaList = paraList;
        // Calling it again with another list refreshes only the parameters that list contains; the
        // flags and lists of absent ones keep the values from the previous call.
        initParam();
    }

    private void initParam()
    {
        // A null list or one with zero parameters leaves every flag, value list and parameter
        // field as it was.
        if (null != m_oParaList && 0 != m_oParaList.getNumOfParam())
        {
            m_oBoardParameter = m_oParaList.getParameter("Board");
            initBoardParam();
            m_oFileNameParameter = m_oParaList.getParameter("FileName");
            initFileNameParam();
            m_oActivateParameter = m_oParaList.getParameter("Activate");
            initActivateParam();
            m_oRecoverFromClientParameter = m_oParaList.getParameter("RecoverFromClient");
			initRecoverFromClientParam();
            m_oDeliverToBoardRebootParameter = m_oParaList.getParameter("DeliverToBoardReboot");
            initDeliverToBoardReboot();
            m_oContentTypeParameter = m_oParaList.getParameter("ContentType");
            initRecoverContentType();
            m_oRecoverFromExternalFTPParameter = m_oParaList.getParameter("RecoverFromExternalFTP");
            //Without a RecoverFromExternalFTP parameter the flag keeps its default of false.
            if(null != m_oRecoverFromExternalFTPParameter)
            {
            	m_bIsRecoverFromExternalFTPRequired = m_oRecoverFromExternalFTPParameter.isRequired();
            }
        }
    }
    private void initDeliverToBoardReboot()
    {
    	if(null != m_oDeliverToBoardRebootParameter)
        {
        	m_bIsDeliverToBoardRebootRequired = m_oDeliverToBoardRebootParameter.isRequired();
        }
    }
    private void initRecoverFromClientParam()
    {
    	if(null != m_oRecoverFromClientParameter)
        {
        	m_bIsRecoverFromClientRequired = m_oRecoverFromClientParameter.isRequired();
        }
    }

    private void initActivateParam()
    {
        if(null != m_oActivateParameter)
        {
            m_bIsActivationRequired = m_oActivateParameter.isRequired();
            // Replaces the default empty list with the list the parameter returns.
            m_oActivationParaValueList = m_oActivateParameter.getParameterValueList();
        }
    }

    private void initFileNameParam()
    {
        if(null != m_oFileNameParameter)
        {
            m_bIsFileNameRequired = m_oFileNameParameter.isRequired();
        }
    }

    private void initBoardParam()
    {
        if(null != m_oBoardParameter)
        {
            m_bIsBoardRequired = m_oBoardParameter.isRequired();
            m_oBoardParaValueList = m_oBoardParameter.getParameterValueList();
        }
    }

    private void initRecoverContentType()
    {
        if (null != m_oContentTypeParameter)
        {
            m_bIsRecoverContentTypeRequired = m_oContentTypeParameter.isRequired();
            m_oRecoverContentTypeValueList = m_oContentTypeParameter.getParameterValueList();
        }
    }
    
    public boolean isRecoverContentTypeRequired()
    {
        return m_bIsRecoverContentTypeRequired;
    }

    public boolean isBoardRequired()
    {
        return m_bIsBoardRequired;
    }
    
    public boolean isDeliverToBoardRebootReuqired()
    {
        return m_bIsDeliverToBoardRebootRequired;
    }
    
    public boolean isFileNameRequired()
    {
        return m_bIsFileNameRequired;
    }

    public boolean isActivationRequired()
    {
        return m_bIsActivationRequired;
    }

    public List getRecoverContentTypeValueList()
    {
        return m_oRecoverContentTypeValueList;
    }
    
    /**
     * Returns the held list itself, so changes the caller makes show up in later calls.
     */
    public List getBoardParaValueList()
    {
        return m_oBoardParaValueList;
    }

    /**
     * Overrides whatever initBoardParam stored, until the next setParaList whose list contains a
     * Board parameter.
     */
    public void setBoardParaValueList(List boardParaValueList)
    {
        m_oBoardParaValueList = boardParaValueList;
    }

    public List getActivationParaValueList()
    {
        return m_oActivationParaValueList;
    }

    public void setActivationParaValueList(List activationParaValueList)
    {
        m_oActivationParaValueList = activationParaValueList;
    }

	/**
	 * Returns the object from the last lookup in initParam, or null if no non-empty list has been
	 * set.
	 */
	public IOperationPara getRecoverFromClientParameter() 
	{
		return m_oRecoverFromClientParameter;
	}
	
	public boolean isRecoverFromClientRequired()
	{
		return m_bIsRecoverFromClientRequired;
	}

	/**
	 * @return the m_bIsRecoverFromExternalFTPRequired
	 */
	public boolean isRecoverFromExternalFTPRequired() {
		return m_bIsRecoverFromExternalFTPRequired;
	}
    
}
