package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.devicemanagement.deviceoperation.IOperationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.IOperationPara;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.util.ArrayList;
import java.util.List;

/**
 * manual backup configration param
 * 
 * 
 */
public class ManualBackupConfigParam implements IOperationConfigPara
{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * paramlist
     */
    private IParaList m_oParaList;

    /**
     * Content type parameter
     */
    private IOperationPara m_oContentTypeParameter;

    /**
     * Backup to client parameter
     */
    private IOperationPara m_oBackUptoClientParameter;

    /**
     * Backup to external FTP parameter
     */
    private IOperationPara m_oBackuptoExternalFTPParameter;

    /**
     * Save before backup parameter
     */
    private IOperationPara m_oSaveB4BackUpParameter;

    /**
     * status of content type required parameter
     */
    private boolean m_bIsContentTypeRequired;

    /**
     * Backup to client required parameter status
     */
    private boolean m_bIsBackupToClientRequired;

    /**
     * Backup to external FTP required parameter status
     */
    private boolean m_bIsBackupToExternalFTPRequired;

    /**
     * Save before backup required parameter status
     */
    private boolean m_bIsSaveBeforeBackupRequired;

    /**
     * selected content type
     */
    private ContentType m_oSelectedContentType;

    /**
     * contenttypelist
     */
    private List m_oContentTypeList = new ArrayList(4);

    /**
     * Constructor
     */
    public ManualBackupConfigParam()
    {
        // Every flag starts false and stays false for any parameter that is absent from the list.
        m_bIsContentTypeRequired = false;
        m_bIsBackupToClientRequired = false;
        m_bIsSaveBeforeBackupRequired = false;
        m_bIsBackupToExternalFTPRequired = false;
        m_oSelectedContentType = null;
        // No parameter list is set yet, so this call changes nothing. Values arrive through
        // setParaList.
        initParam();
    }

    /**
     * get parameter list
     * 
     * @return ParameterList
     */
    @Override
    public IParaList getParaList()
    {
        return m_oParaList;
    }

    /**
     * set ParamAList
     * 
     * @param p_oParaList
     *        paramlist
     */
    @Override
    public void setParaList(IParaList p_oParaList)
    {
        m_oParaList = p_oParaList;
        initParam();
    }

    /**
     * init Parameter
     */
    private void initParam()
    {
        // A null or empty list keeps the previous flags, content types and selection.
        if (null != m_oParaList && 0 != m_oParaList.getNumOfParam())
        {
            m_oContentTypeParameter = this.m_oParaList.getParameter("ContentType");
            this.initContentTypeParam();
            m_oBackUptoClientParameter = this.m_oParaList.getParameter("BackupToClient");
            this.initBackupToClientParam();
            m_oBackuptoExternalFTPParameter = this.m_oParaList.getParameter("BackupToExternalFTP");
            if (null != m_oBackuptoExternalFTPParameter)
            {
                // A missing external FTP parameter leaves its flag at its previous value.
                this.m_bIsBackupToExternalFTPRequired = this.m_oBackuptoExternalFTPParameter.isRequired();
            }
            m_oSaveB4BackUpParameter = this.m_oParaList.getParameter("SaveBeforeBackup");
            initSaveBeforeBackupParam();
        }
    }

    /**
     * init SaveBeforeBackup Parameter
     */
    private void initSaveBeforeBackupParam()
    {
        if (null != m_oSaveB4BackUpParameter)
        {
            m_bIsSaveBeforeBackupRequired = m_oSaveB4BackUpParameter.isRequired();
        }
    }

    /**
     * init BackupToClient Parameter
     */
    private void initBackupToClientParam()
    {
        if (null != m_oBackUptoClientParameter)
        {
            m_bIsBackupToClientRequired = m_oBackUptoClientParameter.isRequired();
        }
    }

    /**
     * init ContentType Parameter
     */
    private void initContentTypeParam()
    {
        if (null != m_oContentTypeParameter)
        {
            m_bIsContentTypeRequired = this.m_oContentTypeParameter.isRequired();
            initContentParaList();
        }
    }

    /**
     * Init Content Param List
     */
    private void initContentParaList()
    {
        // The value list must not be null, because its size is read directly.
        List parameterValueList = this.m_oContentTypeParameter.getParameterValueList();
        int iSize = parameterValueList.size();
        // Cleared first so that a new parameter list replaces the types instead of adding to them.
        m_oContentTypeList.clear();

        if (0 < iSize)
        {
            // The first value becomes the default selection. With no values, the previous
            // selection stays, which is null on a fresh object.
            ParaValue oParaValue = (ParaValue)parameterValueList.get(0);
            m_oSelectedContentType = new ContentType(oParaValue.getValue(), oParaValue.getDisplayName());

            for (int iParaValueIndex = 0; iParaValueIndex < iSize; iParaValueIndex++)
            {
                oParaValue = (ParaValue)parameterValueList.get(iParaValueIndex);

                // Each value is wrapped as ContentType(value, displayName) in list order. The
                // first entry equals the default selection but is a separate object.
                m_oContentTypeList.add(new ContentType(oParaValue.getValue(), oParaValue.getDisplayName()));
            }
        }
    }

    /**
     * if content Type is required
     * 
     * @return m_bIsContentTypeRequired status
     *        status
     */
    public boolean isContentTypeRequired()
    {
        return m_bIsContentTypeRequired;
    }

    /**
     * is boolean to check whether Backup to client is required
     * 
     * @return m_bIsBackupToClientRequired 
     *        status Backup to client are required
     */
    public boolean isBackupToClientRequired()
    {
        return m_bIsBackupToClientRequired;
    }

    /**
     * is BackupToExternalFTPRequired
     * 
     * @return m_bIsBackupToExternalFTPRequired external FTP required status
     */
    public boolean isBackupToExternalFTPRequired()
    {
        return m_bIsBackupToExternalFTPRequired;
    }

    /**
     * is boolean to check SaveBeforeBackupRequired
     * 
     * @return m_bIsSaveBeforeBackupRequired 
     *        status SaveBeforeBackupRequired
     */
    public boolean isSaveBeforeBackupRequired()
    {
        return m_bIsSaveBeforeBackupRequired;
    }

    /**
     * get selected content type
     * 
     * @return m_oSelectedContentType 
     *        selected ContentType status
     */
    public ContentType getSelectedContentType()
    {
        return m_oSelectedContentType;
    }

    /**
     * get ContentTypeList
     * 
     * @return m_oContentTypeList 
     *        ContentTypeList status
     */
    public List getContentTypeList()
    {
        // The live list of ContentType objects is returned. Changes made by the caller affect this
        // parameter.
        return m_oContentTypeList;
    }
}
