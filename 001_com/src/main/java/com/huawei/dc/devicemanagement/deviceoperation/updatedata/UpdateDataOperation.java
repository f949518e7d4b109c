/*
 * Models one configurable data-update step of a task. It holds identity, selection and dependency
 * state, plus an UpdateConfigParam that records which update tool is chosen. It builds one of
 * three Swing views over that parameter and checks the choice against the server. The parent task
 * given to setOperationData supplies the device type and target version that validation reads, so
 * it must be set before validateOperationConfigurations runs. The parameter list starts null and
 * reaches the UpdateConfigParam only through setOPerationParaList, and the sub-operation is
 * created lazily and can be cleared for rebuilding.
 */
package com.huawei.dc.devicemanagement.deviceoperation.updatedata;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCTargetVersionInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.controller.TaskSyncCommController;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.view.ValidationResult;
import com.huawei.dc.taskmgmt.view.createtask.IDeviceVersionChangeListener;

import java.awt.Component;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/*
 * ITaskDeviceOperation Implementaion
 */

public class UpdateDataOperation extends OperationAdapter implements
        ITaskDeviceOperation, IDeviceVersionChangeListener
{

    private static final long serialVersionUID = 8593425184617588495L;

    /**
     * String form of the operation id, kept apart from m_iOperationId; neither setter updates the
     * other field.
     */
    private String m_strOperationId = null;

    private int m_iOperationId = -1;

    private String m_strOperationDesc = null;

    private String m_strOperationName = null;

    /**
     * Stays -1 until setDependsOnOperation is called.
     */
    private int m_iDependsOnId = -1;

    private List m_DevDependentLst = null;

    private boolean m_bIselected = false;

    private boolean m_bIsEnabled = true;

    private boolean m_bIsPauseB4CurOp;

    private UpdateConfigParam m_oUpdateConfigPara;

    /**
     * Never assigned, so both titled borders in getView get a null base border, which Swing's
     * TitledBorder replaces with the look-and-feel default border.
     */
    private Border oborder = null;

    /**
     * Cached copy of the parameter's flag, refreshed only inside toString; isConfigReq reads the
     * parameter's own fields instead.
     */
    private boolean m_bIsDefaultUpdateToolRequired = false;

    private boolean m_bIsUserDefinedUpdateToolRequired = false;

    /**
     * Stays -1 until setInnerTaskTypeId is called.
     */
    private int iInnerTaskTypeId = -1;

    private ITask m_oParentTask;

    /**
     * Null until setOPerationParaList supplies a list.
     */
    private IParaList m_oParaList = null;

    private int m_iOperationLevel;

    /**
     * Built on first call to getSubOperationData and dropped by setToNullSubOperationData.
     */
    private UpdateDataSubOpr m_oUpdateDataSubOpr = null;

    public UpdateDataOperation()
    {
        // m_oParaList is still null at this point, so the parameter starts without a list and
        // receives one only through setOPerationParaList.
        m_oUpdateConfigPara = new UpdateConfigParam(m_oParaList);
    }

    /**
     * Getter method for configuration parameter
     * 
     * @return Object
     */
    public Object getConfiguredPara()
    {
        return m_oUpdateConfigPara;
    }

    /**
     * This method returns the dependent operation list
     * 
     * @return List
     */
    public List getDependentOperation()
    {
        return m_DevDependentLst;
    }

    /**
     * This method returns the dependent operation Id
     * 
     * @return int
     */
    public int getDependsOnOperation()
    {
        return m_iDependsOnId;
    }

    /**
     * This method returns the Operation ID
     * 
     * @return int
     */
    public int getOperationId()
    {
        return m_iOperationId;
    }

    /**
     * This method returns the Operation Name
     * 
     * @return String
     */
    public String getOperationName()
    {
        return m_strOperationName;
    }

    /**
     * This method return the View for Operation configuration
     * 
     * @return Component
     */
    public Component getView(int context)
    {
        // Remains null for any context other than 0, 1 or 2, so callers must handle a null view.
        Component oUpdateView = null;

        switch (context)
        {
            case 0:
            {
                // Context 0 builds a dialog that gets both the parameter and the parent task.
                oUpdateView = new UpdateDataDlg(m_oUpdateConfigPara,
                        m_oParentTask);

                break;
            }

            case 1:
            {
                // Context 1 builds a panel over the same parameter and task, titled with the
                // SET_UPDATE_TOOL resource text.
                ModifyUpdateDataPanel oModifyUpdateDataPanel = new ModifyUpdateDataPanel(
                        m_oUpdateConfigPara, m_oParentTask);
                Border oTitledBorder = new TitledBorder(oborder, ResourceManager
                        .getInstance().getResString("SET_UPDATE_TOOL"));
                oModifyUpdateDataPanel.setBorder(oTitledBorder);
                // Fixed bounds only take effect when the parent container uses no layout manager.
                oModifyUpdateDataPanel.setBounds(140, 100, 345, 163);
                oUpdateView = oModifyUpdateDataPanel;
                break;
            }
            case 2:
            {
                // Context 2 builds a panel from the parameter alone, without the task, titled with
                // the CONFIGURED_UPDATE_TOOL text.
                ViewUpdatePanel m_oViewUpdatePanel = new ViewUpdatePanel(
                        m_oUpdateConfigPara);
                Border oTitledBorder1 = new TitledBorder(oborder,
                        ResourceManager.getInstance().getResString(
                                "CONFIGURED_UPDATE_TOOL"));
                m_oViewUpdatePanel.setBorder(oTitledBorder1);
                m_oViewUpdatePanel.setBounds(140, 100, 345, 163);
                oUpdateView = m_oViewUpdatePanel;
                break;
            }
            default:
            {
                break;
            }

        }

        return oUpdateView;
    }

    /**
     * This method returns whether the operation is selected or not
     * 
     * @return boolean
     */
    public boolean isSelected()
    {
        return m_bIselected;
    }

    /**
     * Returns whether pause in execution required before current operation or
     * not
     * 
     * @return boolean
     */
    public boolean isPauseBeforeCurOp()
    {
        return m_bIsPauseB4CurOp;
    }

    /**
     * This method sets the operation selected
     * 
     * @param isSelected
     */
    public void setSelected(boolean isSelected)
    {
        m_bIselected = isSelected;
    }

    /**
     * This method sets the Operation Id
     * 
     * @param operationId
     */
    public void setOperationId(int operationId)
    {
        m_iOperationId = operationId;
    }

    /**
     * This method sets the Operation name
     * 
     * @param strOperationName
     */
    public void setOperationName(String strOperationName)
    {
        m_strOperationName = strOperationName;
    }

    /**
     * This method returns the operation description
     * 
     * @return String
     */
    public String getOperationDesc()
    {
        return m_strOperationDesc;
    }

    /**
     * This method returns the string form of operation id
     * 
     * @return String
     */
    public String getOperationIdString()
    {
        return m_strOperationId;
    }

    /**
     * This method sets the operation description
     * 
     * @param strOperationDesc
     */
    public void setOperationDesc(String strOperationDesc)
    {
        this.m_strOperationDesc = strOperationDesc;
    }

    /**
     * This method sets the Operation Id in string form
     * 
     * @param strOperationId
     */
    public void setOperationIdString(String strOperationId)
    {
        this.m_strOperationId = strOperationId;
    }

    /**
     * This method sets the dependent operation list
     * 
     * @param devDependentLst
     */
    public void setDependentOperation(List devDependentLst)
    {
        this.m_DevDependentLst = devDependentLst;
    }

    /**
     * This method sets the dependsOn opeation Id
     * 
     * @param devOpDependsOnId
     */
    public void setDependsOnOperation(int devOpDependsOnId)
    {
        this.m_iDependsOnId = devOpDependsOnId;
    }

    public ValidationResult validateOperationConfigurations()
    {
        // Starts as success with code 0; each failure path below overwrites the message and sets
        // code -1.
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);
        oValidationResult.setErrorMessage(ResourceManager.getInstance()
                .getResString("OPERATION_SUCCESS"));
        // Stays empty when the default tool is selected, and that empty path is what the server
        // query receives.
        String strUpdateToolPathSelected = "";

        // A user-defined tool needs a non-blank path; for example a path of three spaces trims to
        // length 0, so the method returns -1 at once without querying the server.
        if (!m_oUpdateConfigPara.isDefaultSelected())
        {
            strUpdateToolPathSelected = m_oUpdateConfigPara
                    .getUpdateToolPathSelected();
            if (null == strUpdateToolPathSelected
                    || 0 == strUpdateToolPathSelected.trim().length())
            {
                oValidationResult.setErrorMessage(ResourceManager.getInstance()
                        .getResString("UPDATE_DATA_OPERATION_VALIDATION_FAIL"));
                oValidationResult.setErrorCode(-1);
                return oValidationResult;
            }
        }

        /*
         * Query the server to check if the update operation can be performed
         * on the version selected
         */
        DeviceType oDevType = m_oParentTask.getSelectedDeviceType();
        // May be null, in which case no server entry can match and validation ends with
        // UPDATE_OPERATION_NOT_SUPPORTED.
        String strSelTargetVersion = m_oParentTask.getTargetVersion();
        try
        {
            // Asks the server for the versions available for this device type, device version and
            // tool path; a DCException goes to the catch block below.
            List oVersionLst = TaskSyncCommController.getInstance()
                    .getVersionInfoFrmServer(oDevType.getDeviceTypeID(),
                            oDevType.getDeviceTypeVersionID(),
                            strUpdateToolPathSelected);
            int iVersionCount = oVersionLst.size();

            boolean bVerFound = false;
            AsnDCTargetVersionInfo oAsnDCTargetVersionInfo = null;

            for (int i = 0; i < iVersionCount; i++)
            {
                oAsnDCTargetVersionInfo = (AsnDCTargetVersionInfo) oVersionLst
                        .get(i);
                // Each entry's version name is turned into a String so it can be compared with the
                // task's target version.
                String strSerVersion = new String(
                        oAsnDCTargetVersionInfo.strVersionName);

                // Equality is decided by the default-locale Collator rather than String.equals,
                // and the loop stops at the first match.
                if (null != strSelTargetVersion
                        && 0 == Collator.getInstance().compare(
                                strSelTargetVersion, strSerVersion))
                {
                    bVerFound = true;
                    break;
                }
            }

            // Both an empty server list and a list with no matching name end here with code -1.
            if (!bVerFound)
            {
                oValidationResult.setErrorMessage(ResourceManager
                        .getInstance().getResString(
                                "UPDATE_OPERATION_NOT_SUPPORTED"));
                oValidationResult.setErrorCode(-1);
            }
        }
        catch (DCException e)
        {
            // The exception's own message becomes the validation message.
            oValidationResult.setErrorMessage(e.getMessage());
            oValidationResult.setErrorCode(-1);
        }
        return oValidationResult;
    }

    public void setOperationData(ITask oTaskRef)
    {
        // Validation reads the device type and target version from this task, and views of context
        // 0 and 1 receive it.
        m_oParentTask = oTaskRef;
    }

    public ITask getOperationData()
    {
        return m_oParentTask;
    }

    public String toString()
    {
        StringBuffer strRetVal = new StringBuffer("");
        // Output starts with a line separator and a two-space indent so it can be appended under
        // other text.
        strRetVal.append(System.getProperty("line.separator"));
        strRetVal.append("  ");
        strRetVal.append(ResourceManager.getInstance().getResString(
                "SET_UPDATE_TOOL"));
        strRetVal.append(" : ");

        if (null != m_oUpdateConfigPara)
        {
            // Refreshes the two cached flags as a side effect each time the object is printed.
            m_bIsDefaultUpdateToolRequired = m_oUpdateConfigPara
                    .isM_bIsDefaultUpdateToolRequired();

            m_bIsUserDefinedUpdateToolRequired = m_oUpdateConfigPara
                    .isM_bIsUserDefinedUpdateToolRequired();

            // When neither a default nor a user-defined tool is required, a fixed resource text
            // replaces the parameter's own description.
            if (!m_bIsDefaultUpdateToolRequired
                    && !m_bIsUserDefinedUpdateToolRequired)
            {
                strRetVal.append(ResourceManager.getInstance().getResString(
                        "NO_CONFIGURATION_REQUIRED"));
            }
            else
            {
                strRetVal.append(m_oUpdateConfigPara.toString());
            }
        }

        return strRetVal.toString();
    }

    public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp)
    {
        this.m_bIsPauseB4CurOp = isPauseBeforeCurOp;
    }

    public int getOperationLevel()
    {
        return this.m_iOperationLevel;
    }

    public void setOPerationParaList(IParaList paraList)
    {
        // The same list reference is kept here and handed to the parameter, so both see the same
        // list.
        m_oParaList = paraList;

        m_oUpdateConfigPara.setParaList(m_oParaList);
    }

    public void setOperationLevel(int operationLevel)
    {
        this.m_iOperationLevel = operationLevel;
    }

    public IParaList getoPerationParaList()
    {
        return m_oParaList;
    }

    /**
     * This method returns whether the operation is enabled or not
     * 
     * @return boolean
     */
    public boolean isEnabled()
    {
        return m_bIsEnabled;
    }

    /**
     * This method sets the operation enabled or not
     * 
     * @param isEnabled
     */
    public void setEnabled(boolean isEnabled)
    {
        m_bIsEnabled = isEnabled;
    }

    /**
     * This method checks whether configuration is required or not
     * 
     * @return boolean
     */

    public boolean isConfigReq()
    {
        // True when either kind of tool is required, read straight from the parameter's fields, so
        // it does not depend on toString having refreshed the cached copies.
        if (m_oUpdateConfigPara.m_bIsDefaultUpdateToolRequired
                || m_oUpdateConfigPara.m_bIsUserDefinedUpdateToolRequired)
        {
            return true;
        }

        return false;
    }

    public void deviceVersionChangeNotification(String strDevVersion)
    {
        // After a device version change, a user-defined tool choice is cleared to an empty
        // selection, while a default selection is left as it is.
        if (!m_oUpdateConfigPara.isDefaultSelected())
        {
            m_oUpdateConfigPara.setSelectedUpdateType("");
        }
    }

    /**
     * This method to get the sub operation's data
     * 
     * @return ITaskSubOperation
     */
    public ITaskSubOperation getSubOperationData()
    {
        // Reuses one instance across calls until setToNullSubOperationData clears it, after which
        // the next call builds a fresh one.
        if (null == m_oUpdateDataSubOpr)
        {
            m_oUpdateDataSubOpr = new UpdateDataSubOpr();
        }

        return m_oUpdateDataSubOpr;
    }

    /**
     * This method returns the derived classes ID and name
     * 
     * @return ArrayList
     */
    public ArrayList getOperationIDnName()
    {
        // Returns null when the operation is not selected; otherwise a two-element list of the
        // name and then the id boxed as an Integer, for example [name, 5] for id 5.
        ArrayList oData = null;

        if (isSelected())
        {
            oData = new ArrayList();
            oData.add(getOperationName());
            oData.add(Integer.valueOf(getOperationId()));
        }
        return oData;

    }

    /**
     * This method reinitializes sub opn data to null
     */
    public void setToNullSubOperationData()
    {
        // Forces the next getSubOperationData call to build a new sub-operation, dropping any data
        // held by the old one.
        this.m_oUpdateDataSubOpr = null;

    }

    public String getCurrentContext()
    {
        // The same help topic key is returned whatever the operation's state.
        String strHelp = "HELP_TOPIC_SW_U_UPGRADE";

        return strHelp;
    }

    /**
     * Returns taks type id
     * 
     * @return taskTypeId
     */

    public int getInnerTaskTypeId()
    {
        return iInnerTaskTypeId;
    }

    /**
     * Sets task type id
     * 
     * @param iInnerTaskTypeId
     *            int
     */

    public void setInnerTaskTypeId(int iInnerTaskTypeId)
    {
        this.iInnerTaskTypeId = iInnerTaskTypeId;
    }

}
