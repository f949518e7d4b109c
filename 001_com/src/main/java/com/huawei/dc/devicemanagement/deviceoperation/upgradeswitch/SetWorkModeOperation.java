/*
 * Models the work-mode step of a device task as an ITaskDeviceOperation. It stores the identity,
 * selection, dependency and pause settings its caller sets, and returns them unchanged. getView
 * builds a Swing view for a context code using the dialog and panel of this package. The selection
 * flag decides both the text shown in context 2 and the text of toString. The operation has no
 * parameters of its own; validation reads the task passed to setOperationData instead, so that
 * call must come first.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeswitch;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class SetWorkModeOperation extends OperationAdapter implements ITaskDeviceOperation
{
	private static final long serialVersionUID = 1L;

	/**
	 * Stays -1 until setOperationId is called, and getOperationIDnName reports whatever value it
	 * holds.
	 */
	private int m_iOperationId = -1;

	private String m_strOperationName;

	private String m_strOperationIdString;

	private String m_strOperationDesc;

	private boolean m_bIsOPSelected;

	private int m_iOpDependsOnId;

	/**
	 * Raw list stored and returned exactly as given, with no copy made here.
	 */
	private List m_oDependentOpLst;

	private boolean m_bIsPauseB4Op;

	private int m_iOperationLevel;

	/**
	 * Task set by setOperationData; validateOperationConfigurations reads its supported operations
	 * and getOperationData returns it.
	 */
	private ITask m_oTask;

	/**
	 * Starts at -1 until setInnerTaskTypeId is called.
	 */
	private int iInnerTaskTypeId = -1;
	/**
	 * Constant for system specific line separator
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/**
	 * Enabled state, kept apart from the selection flag m_bIsOPSelected; neither setter changes
	 * the other.
	 */
	private boolean m_bIsEnabled;
	/**
	 * @return the isSelected
	 */
	@Override
	public boolean isSelected()
	{
		return this.m_bIsOPSelected;
	}

	/**
	 * @param isSelected the isSelected to set
	 */
	@Override
	public void setSelected(boolean isSelected)
	{
		this.m_bIsOPSelected = isSelected;
	}

	/**
	 * @return the dependent operations
	 */
	@Override
	public List getDependentOperation()
	{
		return this.m_oDependentOpLst;
	}

	/**
	 * @param oDevDependentLst the dependent operations to set
	 */
	@Override
	public void setDependentOperation(List oDevDependentLst)
	{
		this.m_oDependentOpLst = oDevDependentLst;
	}

	/**
	 * @return the id of the operation this one depends on
	 */
	@Override
	public int getDependsOnOperation()
	{
		return this.m_iOpDependsOnId;
	}

	/**
	 * @param iDevOpDependsOnId the id of the operation this one depends on
	 */
	@Override
	public void setDependsOnOperation(int iDevOpDependsOnId)
	{
		this.m_iOpDependsOnId = iDevOpDependsOnId;
	}

	/**
	 * @return the pausebeforeop
	 */
	@Override
	public boolean isPauseBeforeCurOp()
	{
		return this.m_bIsPauseB4Op;
	}

	/**
	 * @param bIsPauseBeforeCurOp the pausebeforeop to set
	 */
	@Override
	public void setIsPauseBeforeCurOp(boolean bIsPauseBeforeCurOp)
	{
		this.m_bIsPauseB4Op = bIsPauseBeforeCurOp;
	}
	
	/* (non-Javadoc)
	 * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getView(int)
	 */
	@Override
	public Component getView(int iContext)
	{
		Component oComponent = null;
		Border oborder = null;
		TitledBorder oTitledBorder = null;
		// Context 0 gives a dialog, 1 a panel with the default label, and 2 a panel whose label
		// reports the selection. Any other value matches no case and returns null.
		switch (iContext)
		{
			case 0:
			{

				UpgradeSwitchDlg oUpgradeSwitchDlg = new UpgradeSwitchDlg();
				oUpgradeSwitchDlg.setTitle(ResourceManager.getInstance().getResString("CONFIG_WORK_MODE"));
				oUpgradeSwitchDlg.setSize(326,185);
				// A null base border makes TitledBorder fall back to the look-and-feel's default
				// border.
				oTitledBorder = new TitledBorder(oborder, ResourceManager.getInstance().getResString("SELECT_WORK_MODE"));
				// The titled border goes on the dialog's inner panel, not on the dialog itself.
				oUpgradeSwitchDlg.getContentCfgPanel().setBorder(oTitledBorder);
				oComponent = oUpgradeSwitchDlg;
				break;
			}
			case 1:
			{
				UpgradeSwitchPanel oUpgradeSwitchPanel = new UpgradeSwitchPanel();
				oTitledBorder = new TitledBorder(oborder, ResourceManager.getInstance().getResString("SELECT_WORK_MODE"));
				oUpgradeSwitchPanel.setBorder(oTitledBorder);
				// Contexts 1 and 2 place the panel at fixed bounds, 370x104 at (165,130). These
				// bounds only take effect when the receiving container has a null layout.
				oUpgradeSwitchPanel.setBounds(165, 130, 370, 104);
				oComponent = oUpgradeSwitchPanel;
				break;
			}
			case 2:
			{
				UpgradeSwitchPanel oUpgradeSwitchPanel = new UpgradeSwitchPanel();
				oTitledBorder = new TitledBorder(oborder, ResourceManager.getInstance().getResString("SELECT_WORK_MODE"));
				oUpgradeSwitchPanel.setBorder(oTitledBorder);
				oUpgradeSwitchPanel.setBounds(165, 130, 370, 104);
				// Only context 2 replaces the panel's default label, choosing the enabled or
				// disabled string from the selection flag.
				if(m_bIsOPSelected)
				{
					oUpgradeSwitchPanel.setLableText(ResourceManager.getInstance().getResString("UPGRADE_SWITCH_MODE_ENABLED"));
				}
				else
				{
					oUpgradeSwitchPanel.setLableText(ResourceManager.getInstance().getResString("UPGRADE_SWITCH_MODE_DISABLED"));
				}
				oComponent = oUpgradeSwitchPanel;
				break;
			}
		}
		return oComponent;
	}

	/* (non-Javadoc)
	 * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getConfiguredPara()
	 */
	@Override
	public Object getConfiguredPara()
	{
		// There are no parameters to configure, which matches isConfigReq returning false and
		// getoPerationParaList returning null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#validateOperationConfigurations()
	 */
	@Override
	public ValidationResult validateOperationConfigurations()
	{
		// Starts as success (0) and is set to -1 only by the count check below.
		ValidationResult oValidationResult = new ValidationResult();
		oValidationResult.setErrorCode(0);
		int iSelectedOpCount =0;
		//get Selected Operation	
		List<ITaskDeviceOperation> oSupportedOperation = m_oTask.getSupportedOperation();
		int iSize = oSupportedOperation.size();
	
		for( int i = 0; i < iSize; i++)
		{
			if(oSupportedOperation.get(i).isSelected())
			{
				iSelectedOpCount++;
			}
		}
	
		// Two or more selected operations pass, so a count of 2 keeps code 0. A count of 1 or 0
		// sets -1 and the message asking for another operation to go with the upgrade mode.
		if(iSelectedOpCount<=1)
		{
			oValidationResult.setErrorCode(-1);
			oValidationResult.setErrorMessage(ResourceManager.getInstance().getResString("SELECT_ANY_OPERATION_WITH_UPGRADE_MODE"));
		}

		return oValidationResult;
	}

	/* (non-Javadoc)
	 * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#setOperationData(com.huawei.dc.taskmgmt.model.ITask)
	 */
	@Override
	public void setOperationData(ITask oTask)
	{
		this.m_oTask = oTask;
	}

	@Override
	public int getOperationId()
	{
		return this.m_iOperationId;
	}

	@Override
	public void setOperationId(int iOperationId)
	{
		this.m_iOperationId = iOperationId;
	}

	@Override
	public String getOperationIdString()
	{
		return this.m_strOperationIdString;
	}

	@Override
	public void setOperationIdString(String strOperationId)
	{
		this.m_strOperationIdString = strOperationId;
	}

	@Override
	public String getOperationName()
	{
		return this.m_strOperationName;
	}

	@Override
	public void setOperationName(String strOperationName)
	{
		this.m_strOperationName = strOperationName;
	}

	@Override
	public String getOperationDesc()
	{
		return this.m_strOperationDesc;
	}

	@Override
	public void setOperationDesc(String strOperationDesc)
	{
		this.m_strOperationDesc = strOperationDesc;
	}

	/**
	 * Ignored, since this operation holds no parameter list.
	 */
	@Override
	public void setOPerationParaList(IParaList oParaList)
	{
	}

	/**
	 * @return the operationLevel
	 */
	@Override
	public int getOperationLevel()
	{
		return m_iOperationLevel;
	}

	/**
	 * @param iOperationLevel the operationLevel to set
	 */
	@Override
	public void setOperationLevel(int iOperationLevel)
	{
		this.m_iOperationLevel = iOperationLevel;
	}

	@Override
	public IParaList getoPerationParaList()
	{
		return null;
	}
	
	@Override
	public String toString()
	{
		// The text starts on a new line indented two spaces: the separator, two spaces, the
		// UPGRADE_SWITCH string, " : ", then the enabled or disabled string chosen by the
		// selection flag.
		String strToStringValue = LINE_SEPARATOR + "  ";
		strToStringValue+= ResourceManager.getInstance().getResString("UPGRADE_SWITCH")+" : ";

		if(m_bIsOPSelected)
		{
			strToStringValue+=ResourceManager.getInstance().getResString("PAUSE_ENABLED");
		}
		else
		{
			strToStringValue+=ResourceManager.getInstance().getResString("PAUSE_DISABLED");
		}
		return strToStringValue;
	}
	
	/**
	 * Only default serialization is performed, so the stream holds the default set of
	 * non-transient fields and nothing more.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
	}

	/* (non-Javadoc)
	 * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#isEnabled()
	 */
	@Override
	public boolean isEnabled()
	{
		return this.m_bIsEnabled;		
	}

	/* (non-Javadoc)
	 * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean isEnabled)
	{
		this.m_bIsEnabled=isEnabled;
		
	}

	/**
	 * Returns the task set by setOperationData, or null before that call.
	 */
	public ITask getOperationData()
	{
	    return this.m_oTask;
	   
	}

	@Override
	public boolean isConfigReq() {
	    return false;
	}

    @Override
    public ITaskSubOperation getSubOperationData()
    {
        return null;
    }

    @Override
    public ArrayList getOperationIDnName()
    {
        // Null when not selected. Otherwise it is a two-element list of name then id, with the int
        // id autoboxed to Integer, e.g. [name, 5].
        ArrayList oData = null;
        if (this.isSelected())
        {
            oData = new ArrayList();
            oData.add(this.getOperationName());
            oData.add(this.getOperationId());
        }
        return oData;
    }

    @Override
    public void setToNullSubOperationData()
    {
    }
	
    @Override
    public String getCurrentContext() 
    {
        // Returns an empty context string rather than null.
        return ""; 
    }

	/* (non-Javadoc)
	 * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#getInnerTaskTypeId()
	 */
	@Override
	public int getInnerTaskTypeId() 
	{
		return this.iInnerTaskTypeId;
	}

	/* (non-Javadoc)
	 * @see com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation#setInnerTaskTypeId(int)
	 */
	@Override
	public void setInnerTaskTypeId(int taskTypeId) 
	{
		this.iInnerTaskTypeId = taskTypeId;
		
	}
	
}
