package com.huawei.dc.devicemanagement.deviceoperation.commit;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.IPatchOperation;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.deviceoperation.patchoperation.ViewModifyPatchPanel;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * This class is implementaion of Comit Patch Operation.
 */
public class CommitOperation extends OperationAdapter implements IPatchOperation
{
    /**
     * Kept fixed so that serialized instances stay readable after compatible changes to this
     * class.
     */
    private static final long serialVersionUID = -1097605255932689292L;
    
    // Check whether operation requires pausing before executing or not
    /**
     * This field specifies whether to Pause before operation is carried out or not.
     */
    private boolean m_bPauseBeforeOp = false;
    // Operation Description
    /**
     * This field specifies the Operation Description.
     */
    private String m_strOperationDesc;
    // Operation Id
    /**
     * This field specifies the Operation Id.
     */
    private int m_iOperationId;
    // Operation Id in String
    /**
     * This field specifies the Operation Id in String.
     */
    private String m_strOperationId;
    // Operation Level
    /**
     * This field specifies the Operation Level.
     */
    private int m_iOperationLevel;
    // Operation name
    /**
     * This field specifies the Operation Name.
     */
    private String m_strOperationName;
    // Operation ParaList
    /**
     * Instance of IParaList which stores Objects passed to operation while execution.
     */
    private IParaList m_oParaList;
    // Operation Selected
    /**
     * flag to indicate whether given operation is selected.
     */
    private boolean m_bIsSelected;
    // Dependent Operation
    /**
     * This field specifies List of dependent operation.
     */
    private List m_oDependentLst;
    // Operation Depends on id
    /**
     * This field specifies the operation Id on which this operation depends.
     */
    private int m_iDependsOnId;
    /**
     * Stays -1 until setInnerTaskTypeId is called.
     */
    private int iInnerTaskTypeId = -1;
    
    /**
	 * @return the iInnerTaskTypeId
	 */
	@Override
	public int getInnerTaskTypeId() {
		return iInnerTaskTypeId;
	}

	/**
	 * @param iInnerTaskTypeId the iInnerTaskTypeId to set
	 */
	@Override
	public void setInnerTaskTypeId(int iInnerTaskTypeId) {
		this.iInnerTaskTypeId = iInnerTaskTypeId;
	}

	/**
     * Instance of Sub operation.
     */
    private TaskCommitSubOpr m_oTaskCommitSubOpr = null;
    
    /**
     * Function to start the Sub Operation. This method will be called in start of the operation.Empty method
     */
	@Override
    public void start()
    {
    }
    
    /**
     * Function to get Operation Description.
     * 
     * @return Operation Description as String.
     */
	@Override
    public String getOperationDesc()
    {
        return m_strOperationDesc;
    }
    
    /**
     * Function to get Operation Id.
     * 
     * @return Operation Id in integer.
     */
	@Override
    public int getOperationId()
    {
        return m_iOperationId;
    }
    
    /**
     * Function to get Operation Id in String.
     * 
     * @return Operation Id in String.
     */
	@Override
    public String getOperationIdString()
    {
        return m_strOperationId;
    }
    
    /**
     * Function to get Operation Level.
     * 
     * @return Operation Level.
     */
	@Override
    public int getOperationLevel()
    {
        return m_iOperationLevel;
    }
    
    /**
     * Function to get Operation name.
     * 
     * @return Operation Name.
     */
	@Override
    public String getOperationName()
    {
        return m_strOperationName;
    }
    
    /**
     * Function to get Parameter list of the Operation. Few Operations use Parameters for the Operation execution.
     * 
     * @return Parameter list as IParaList.
     */
	@Override
    public IParaList getoPerationParaList()
    {
        return m_oParaList;
    }
    
    /**
     * Function to set Parameter list to the Operation.
     * 
     * @param oParaList
     *            Parameter list as IParaList.
     */
	@Override
    public void setOPerationParaList(IParaList oParaList)
    {
        m_oParaList = oParaList;
    }
    
    /**
     * Function to set Operation Description.
     * 
     * @param strOperationDesc
     *            Operation Description as String.
     */
	@Override
    public void setOperationDesc(String strOperationDesc)
    {
        m_strOperationDesc = strOperationDesc;
    }
    
    /**
     * Function to set Operation Id.
     * 
     * @param iOperationId
     *            Operation Id in integer.
     */
	@Override
    public void setOperationId(int iOperationId)
    {
        m_iOperationId = iOperationId;
    }
    
    /**
     * Function to set Operation Id.
     * 
     * @param strOperationId
     *            Operation Id in string.
     */
	@Override
    public void setOperationIdString(String strOperationId)
    {
        m_strOperationId = strOperationId;
    }
    
    /**
     * Function to set Operation Level.
     * 
     * @param iOperationLevel
     *            Operation Level in integer.
     */
	@Override
    public void setOperationLevel(int iOperationLevel)
    {
        m_iOperationLevel = iOperationLevel;
    }
    
    /**
     * Function to set Operation name to the operation.
     * 
     * @param strOperationName
     *            Operation Name in String.
     */
	@Override
    public void setOperationName(String strOperationName)
    {
        m_strOperationName = strOperationName;
    }
    
    /**
     * Function return the configured parameter for operation.
     */
	@Override
    public Object getConfiguredPara()
    {
        // Returns null because this operation has no configuration.
        return null;
    }
    
    /**
     * This function returns a list of dependent operation. List will contain references to dependent Operations which
     * are needed to be executed first before this operation is executed.
     * 
     * @return List of references to the dependent operation
     */
	@Override
    public List getDependentOperation()
    {
        // Returns the stored list itself, so changes made by the caller affect this operation. It
        // is null until setDependentOperation is called.
        return m_oDependentLst;
    }
    
    /**
     * This function returns id of the operation on which this operation depends
     * 
     * @return Operation id of the DependsOn which need to be executed before this operation
     */
	@Override
    public int getDependsOnOperation()
    {
        // Stays 0 until setDependsOnOperation is called.
        return m_iDependsOnId;
    }
    
    /**
     * Function to get view of the Operation.
     * 
     * @param iDevOperationViewType
     *            View Type of the operation.<BR>
     * <BR>
     *            No View Type = 0.<BR>
     *            Modify View Type = 1.<BR>
     *            View Only Type = 2.<BR>
     * @return view of the Operation.
     */
	@Override
    public Component getView(int iDevOperationViewType)
    {
        // Default View Type
        int iDevVtype = 0;
        // Modify View Type
        final int iDevModifyVType = 1;
        // View Only Type
        final int iDevViewVType = 2;
        // Panel x position
        final int iLongLockButtonWidth = 260;
        // Panel y position
        final int iLongLockButtonHeight = 80;
        // Modifypanels length
        final int iModifyPatchPanelWidth = 345;
        // ModifyPanels breadth
        final int iModifyPatchPanelBreadth = 163;
        // Selected Component as basic panel
        Component oPatchActivateView = null;
        // Type 0 shows a message and returns null, types 1 and 2 return a panel, and any other
        // value returns null with no message.
        iDevVtype = iDevOperationViewType;
        switch (iDevVtype)
        {
        // Auto Type No View
            case 0:
                // Type 0 needs no configuration, so the user gets a notice titled with the
                // operation name instead of a panel.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                        .getResString("NO_CONFIGURATION_REQUIRED"), m_strOperationName, JOptionPane.INFORMATION_MESSAGE);
                break;
            case 1:
            {
                // Modify Type Panel
                ViewModifyPatchPanel m_oModifyPanel = new ViewModifyPatchPanel();
                Border oModifyTitledBorder = new TitledBorder(m_strOperationName);
                m_oModifyPanel.setBorder(oModifyTitledBorder);
                // Places the panel at x 260, y 80 with size 345 by 163. These bounds only hold if
                // the parent container has no layout manager.
                m_oModifyPanel.setBounds(iLongLockButtonWidth, iLongLockButtonHeight, iModifyPatchPanelWidth,
                        iModifyPatchPanelBreadth);
                oPatchActivateView = m_oModifyPanel;
                break;
            }
            // Builds the same panel, border and bounds as type 1.
            case 2:
            {
                // View Only Type Panel
                ViewModifyPatchPanel m_oViewPanel = new ViewModifyPatchPanel();
                Border oViewTitledBorder = new TitledBorder(m_strOperationName);
                m_oViewPanel.setBorder(oViewTitledBorder);
                m_oViewPanel.setBounds(iLongLockButtonWidth, iLongLockButtonHeight, iModifyPatchPanelWidth,
                        iModifyPatchPanelBreadth);
                oPatchActivateView = m_oViewPanel;
                break;
            }
            // Unknown view types fall through to return null without informing the user.
            default:
                break;
        }
        return oPatchActivateView;
        
    }
    
    /**
     * Function to check Pause before operation.
     * 
     * @return <code>true</code>if Pause before operation and <code>false</code> if are no Pause before operation
     */
	@Override
    public boolean isPauseBeforeCurOp()
    {
        return m_bPauseBeforeOp;
    }
    
    /**
     * Function to check and return selected operation.
     * 
     * @return <code>true</code>if selected operation and <code>false</code> if not
     */
	@Override
    public boolean isSelected()
    {
        return m_bIsSelected;
    }
    
    /**
     * @param oDevDependentLst
     *            The oDependentLst to set.
     */
	@Override
    public void setDependentOperation(List oDevDependentLst)
    {
        m_oDependentLst = oDevDependentLst;
    }
    
    /**
     * @param iDevOpDependsOnId
     *            The DependsOnId to set.
     */
	@Override
    public void setDependsOnOperation(int iDevOpDependsOnId)
    {
        m_iDependsOnId = iDevOpDependsOnId;
    }
    /**
     * @param isPauseBeforeCurOp
     *            The bPauseBeforeOp to set.
     */
	@Override
    public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp)
    {
        m_bPauseBeforeOp = isPauseBeforeCurOp;
    }
    
    /**
     * Function to set the Operation Data to the operation. This operation has no configuration, so nothing is set.
     */
	@Override
    public void setOperationData(ITask task)
    {
    }
    
    /**
     * Function is used to check and select the Operation based on the configuration.
     * 
     * @param bIsSelected
     *            <code>true</code> if the Operation is selected and <code>false</code> if the Operation is not
     *            selected.
     */
	@Override
    public void setSelected(boolean bIsSelected)
    {
        m_bIsSelected = bIsSelected;
    }
    /**
     * Validates operation configuration
     * 
     * @return errorCode after validation
     */
	@Override
    public ValidationResult validateOperationConfigurations()
    {
        // Always reports error code 0, whatever the state of this operation, since there is
        // nothing to configure.
        ValidationResult oValidationResult = new ValidationResult();
        oValidationResult.setErrorCode(0);
        return oValidationResult;
    }
    
    /**
     * Returns a line stating that no configuration is required.
     * 
     * @return description of the operation configuration
     */
	@Override
    public String toString()
    {
        // Constant to space String
        final String BlankSpace = "  ";
        // The initial capacity of 0 just grows on append. The result is the line separator, two
        // spaces and the resource text, for example "\n  " followed by the text on a system whose
        // separator is "\n".
        StringBuffer strBuffer = new StringBuffer(0);
        strBuffer.append(System.getProperty("line.separator"));
        strBuffer.append(BlankSpace);
        strBuffer.append(ResourceManager.getInstance().getResString("NO_CONFIGURATION_REQUIRED"));
        return strBuffer.toString();
    }
    
    /**
     * @return always true, the operation is always enabled.
     */
	@Override
    public boolean isEnabled()
    {
        return true;
    }
    
    /**
     * Does nothing; the operation is always enabled.
     * 
     * @param bEnable
     *            ignored.
     */
	@Override
    public void setEnabled(boolean bEnable)
    {
    }
    
    /**
     * defines if the operation needs configuration or not.
     * 
     * @return status as true to indicate that configuration is required false to indicate configuration is not required
     */
	@Override
    public boolean isConfigReq()
    {
        // Agrees with the type 0 message in getView and with toString: nothing is configured for a
        // commit.
        return false;
    }
    
	/**
     * Function to get sub operation data of the operation.
     * 
     * @return ITaskSubOperation as Object.
     */
	@Override
    public ITaskSubOperation getSubOperationData()
    {
        // Created lazily, and the same instance is returned on every call until
        // setToNullSubOperationData drops it.
        if (null == m_oTaskCommitSubOpr)
            m_oTaskCommitSubOpr = new TaskCommitSubOpr();
        return m_oTaskCommitSubOpr;
    }
	
    /**
     * get the operation name and id
     * 
     * @return Patch Name And id
     */
	@Override
    public ArrayList getOperationIDnName()
    {
        // Returns null rather than an empty list when the operation is not selected.
        ArrayList oData = null;
        if (isSelected())
        {
            oData = new ArrayList();
            oData.add(getOperationName());
            // The list holds the name at index 0 and the id, boxed as an Integer, at index 1.
            oData.add(getOperationId());
        }
        return oData;
    }
    
    /**
     * to free Operation Data
     */
	@Override
    public void setToNullSubOperationData()
    {
        // The next getSubOperationData call builds a fresh sub-operation, so status recorded in
        // the old one is lost.
        m_oTaskCommitSubOpr = null;
    }
    /**
     * This operation has no context.
     * 
     * @return empty string
     */
	@Override
    public String getCurrentContext()
    {
        // Returns an empty string, never null.
        return "";
    }
}
