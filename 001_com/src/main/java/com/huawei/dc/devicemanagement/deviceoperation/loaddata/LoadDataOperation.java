package com.huawei.dc.devicemanagement.deviceoperation.loaddata;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import gnu.trove.THashSet;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * LoadDataOperation is responsible to generate load data operation views and
 * configuration information into required format and validate configuration
 * settings.
 */
public class LoadDataOperation extends OperationAdapter implements
		ITaskDeviceOperation
{

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Unique int identification for a specific instance.
	 */
	private int m_iOperationId = -1;

	/**
	 * Operation Name.
	 */
	private String m_strOperationName;

	/**
	 * Operation Id string.
	 */
	private String m_strOperationIdString;

	/**
	 * Operation description.
	 */
	private String m_strOperationDesc;

	/**
	 * Task type flag for checking, which operation is selected for.
	 */
	private boolean m_bIsOPSelected;

	/**
	 * Task type on which a specific operation is dependent on or flow type of
	 * an operation.
	 */
	private int m_iOpDependsOnId;

	/**
	 * list of dependent. operation ids for an operation.
	 */
	private List m_oDependentOpLst;

	/**
	 * flag to indicate pause before current operation.
	 */
	private boolean m_bIsPauseB4Op;

	/**
	 * Configured parameter object.
	 */
	private LoadFileInfoListParam m_oLoadDataConfigParam;

	/**
	 * Flag to specify whether the operation is enabled or not.
	 */
	private boolean m_bIsEnabled = true;

	/**
	 * Parent task object.
	 */
	private ITask m_oParentTask;

	/**
	 * Operation level.
	 */
	private int m_iOperationLevel;

	/**
	 * A list of configuration parameters.
	 */
	private IParaList m_oParaList;

	/**
	 * inner task type id.
	 */
	private int iInnerTaskTypeId = -1;

	/**
	 * the sub operation data.
	 */
	private LoadDataSubOpr m_oLoadDataSubOpr = null;

	/**
	 * Operation panel object.
	 */
	private transient LoadDataOperationPanel m_oLoadDataOperationPanel = null;

	/**
	 * Initializes the operation.
	 */
	public LoadDataOperation()
	{
		m_oLoadDataConfigParam = new LoadFileInfoListParam();
	}

	/**
	 * Getter for property ID.
	 * 
	 * @return operation Id.
	 */
	public int getOperationId()
	{
		return m_iOperationId;
	}

	/**
	 * Getter for property Name.
	 * 
	 * @return operation Name.
	 */
	public String getOperationName()
	{
		return m_strOperationName;
	}

	/**
	 * Returns different views required for operation, if required.
	 * 
	 * @param context
	 *            context operation the type of window to be displayed
	 * @return Component view instance created for a configuration operation
	 */
	public Component getView(int context)
	{
		/*
		 * Passing the reference of Data object to the view
		 */
		if (null == m_oParentTask)
		{
			// Every branch below reads the parent task, so without one no view is built.
			return null;
		}
		Component oLoadView = null;
		boolean bIsDependentOnUpdate = false;

		// Five is the same value that isUpdateSelected matches as an operation id; here it sets
		// the update-dependent flag that is passed to the views.
		if (5 == m_iOpDependsOnId)
		{
			bIsDependentOnUpdate = true;
		}
		switch (context)
		{
		// Context 0 rebuilds the default file rows and then opens the modal dialog.
		case 0:
			initConfigParam();
			oLoadView = new LoadDataDlg(this, bIsDependentOnUpdate,
					m_oParentTask.isThirdPartySupported());
			break;
		// Context 1 registers newly selected devices and keeps the panel, so that
		// updateConfigParaList can refresh it later.
		case 1:
			m_oLoadDataConfigParam.addNewDeviceSelected(m_oParentTask
					.getSelectedDeviceType().getResources());
			m_oLoadDataOperationPanel = new LoadDataOperationPanel(this,
					bIsDependentOnUpdate, m_oParentTask.isThirdPartySupported());
			m_oLoadDataOperationPanel.setBounds(10, 7, 632, 453);
			oLoadView = m_oLoadDataOperationPanel;
			break;
		// Context 2 wraps the current configuration; any other context returns null.
		case 2:
			oLoadView = new ViewLoadDataPanel(m_oLoadDataConfigParam,
					m_oParentTask);
			((ViewLoadDataPanel) oLoadView).setScrollPaneBounds(22, 22, 576,
					337);
			break;
		default:
			break;
		}
		return oLoadView;
	}

	/**
	 * Method for Intialising parameters.
	 */
	private void initConfigParam()
	{
		// The parameter is rebuilt here if it is null, so the rest of the method always has one.
		if (null == m_oLoadDataConfigParam)
		{
			m_oLoadDataConfigParam = new LoadFileInfoListParam();
		}
		// This requires a parent task with a selected device type. Both callers set or check the
		// task first.
		DeviceType oSelectedDeviceType = m_oParentTask.getSelectedDeviceType();
		m_oLoadDataConfigParam.setParaList(m_oParaList);
		Object[] oarrContentTypeList = m_oLoadDataConfigParam
				.getContentTypeList();
		Object oSelectedContentType = null;
		// With an empty content-type list, no content type is set on the rows.
		if (oarrContentTypeList.length > 0)
		{
			oSelectedContentType = getSelectedContentType(oarrContentTypeList);
		}
		THashSet<Resource> oResourceList = oSelectedDeviceType.getResources();
		LoadFileInfo oLoadFileInfo = null;
		Resource oResource = null;
		Iterator<Resource> oResItor = oResourceList.iterator();
		// Sequence numbers follow the THashSet iteration order and start at 0, so three devices
		// get 0, 1 and 2 in whatever order the set yields.
		int iIndex = 0;
		while (oResItor.hasNext())
		{
			oResource = oResItor.next();
			oLoadFileInfo = getLoadFileInstance();
			oLoadFileInfo.setDeviceId(oResource.getDeviceID());
			// Every device starts with the default file until the user picks one.
			oLoadFileInfo.setLoadDefaultFile(true);
			oLoadFileInfo.setSequenceNo(iIndex);
			if (null != oSelectedContentType)
			{
				oLoadFileInfo.setContentType((ContentType) oSelectedContentType);
			}
			m_oLoadDataConfigParam.addServerFile(oLoadFileInfo);
			iIndex++;
		}
		m_oLoadDataConfigParam.upDateTable(oResourceList);
	}

	/**
	 * Method to select the selected content Type.
	 * 
	 * @param oarrContentTypeList
	 *            Content type list to be processed.
	 * @return Object selected Content Type.
	 */
	private Object getSelectedContentType(Object[] oarrContentTypeList)
	{
		// A missing task content type yields the first entry. Otherwise the entry with the same id
		// is returned, and the first entry is the fallback when none matches. For example, with
		// list [A, B], task id B gives B and task id C gives A.
		if (null == m_oParentTask.getTaskContentType())
		{
			return oarrContentTypeList[0];
		}
		int iLength = oarrContentTypeList.length;
		ContentType oTaskContentType = m_oParentTask.getTaskContentType();
		ContentType oContentType = null;
		for (int i = 0; i < iLength; i++)
		{
			oContentType = (ContentType) oarrContentTypeList[i];
			if (oContentType.getId().equals(oTaskContentType.getId()))
			{
				return oContentType;
			}
		}
		return oarrContentTypeList[0];
	}

	/**
	 * Sets new LoadFileInfo.
	 * 
	 * @return LoadFileInfo.
	 */
	LoadFileInfo getLoadFileInstance()
	{
		// Each call returns a new object, so no two rows share one.
		return new LoadFileInfo();
	}

	/**
	 * Returns whether operation should be executed or pauesd before executing
	 * it.
	 * 
	 * @return boleean flag indicating wther to be paused before executing
	 *         operation or not.
	 */
	public boolean isPauseBeforeCurOp()
	{
		return m_bIsPauseB4Op;
	}

	/**
	 * Sets flag to pause task before executing a specific operation.
	 * 
	 * @param isPauseBeforeCurOp
	 *            flag to pause tasj before executing a specific operation.
	 */
	public void setIsPauseBeforeCurOp(final boolean isPauseBeforeCurOp)
	{
		m_bIsPauseB4Op = isPauseBeforeCurOp;
	}

	/**
	 * Sets operationId of an operation.
	 * 
	 * @param operationId
	 *            Unique interger id to identfy operation.
	 */
	public void setOperationId(int operationId)
	{
		m_iOperationId = operationId;
	}

	/**
	 * Sets operation name.
	 * 
	 * @param strOperationName
	 *            to assigned to a specicfic operation.
	 */
	public void setOperationName(String strOperationName)
	{
		m_strOperationName = strOperationName;
	}

	/**
	 * Returns operation objects of which, this operation is dependent on, if
	 * required.
	 * 
	 * @return List of operation Object on which this Operation is dependent on.
	 */
	public List getDependentOperation()
	{
		return m_oDependentOpLst;
	}

	/**
	 * Returns objects need for validation.
	 * 
	 * @return operation on which operation is dependent.
	 */
	public int getDependsOnOperation()
	{
		return m_iOpDependsOnId;

	}

	/**
	 * Returns objects need for validation.
	 * 
	 * @return operation if operartion is selected.
	 */
	public boolean isSelected()
	{
		return m_bIsOPSelected;
	}

	/**
	 * Sets operation dependent lst.
	 * 
	 * @param devDependentLst
	 *            the dependent list of operatiion for that operation.
	 */
	public void setDependentOperation(List devDependentLst)
	{
		m_oDependentOpLst = devDependentLst;
	}

	/**
	 * Sets operation dependent.
	 * 
	 * @param devOpDependsOnId
	 *            operation on which that operation is dependent.
	 */
	public void setDependsOnOperation(int devOpDependsOnId)
	{
		m_iOpDependsOnId = devOpDependsOnId;
	}

	/**
	 * Sets whether the operation is selected.
	 * 
	 * @param isSelected
	 *            flag to indicate, whether the operation is selected or not.
	 */
	public void setSelected(boolean isSelected)
	{
		m_bIsOPSelected = isSelected;
	}

	/**
	 * Returns operation description.
	 * 
	 * @return operation Desc.
	 */
	public String getOperationDesc()
	{
		return m_strOperationDesc;
	}

	/**
	 * Returns operation idSting.
	 * 
	 * @return operation Id String.
	 */
	public String getOperationIdString()
	{
		return m_strOperationIdString;
	}

	/**
	 * setter for operation description.
	 * 
	 * @param strOperationDesc
	 *            the description of the operation.
	 */
	public void setOperationDesc(String strOperationDesc)
	{
		m_strOperationDesc = strOperationDesc;
	}

	/**
	 * setter for operation Id string.
	 * 
	 * @param strOperationId
	 *            id string.
	 */
	public void setOperationIdString(String strOperationId)
	{
		m_strOperationIdString = strOperationId;
	}

	/**
	 * Returns validation result response, if required.
	 * 
	 * @return validationResult response
	 */
	public ValidationResult validateOperationConfigurations()
	{
		ValidationResult oResult = new ValidationResult();
		List oFileList = null;
		oFileList = m_oLoadDataConfigParam.getLoadFileInfoList();
		// When the operation depends on 5 and the task content type is absent or DATAFILE, only a
		// non-empty file list is needed and file names are not checked.
		if (5 == m_iOpDependsOnId
				&& (null == m_oParentTask.getTaskContentType() || "DATAFILE"
						.equals(m_oParentTask.getTaskContentType().getId())))
		{
			if (null != oFileList && 0 != oFileList.size())
			{
				// Error code 0 means valid and -1 means no usable file. Both failure paths use the
				// same message.
				oResult.setErrorCode(0);
			}
			else
			{
				oResult.setErrorCode(-1);
				oResult.setErrorMessage(ResourceManager.getInstance()
						.getResString("NO_LOAD_DATA_FILE_SELECTED"));
			}
		}
		else
		{
			// In every other case, each row must carry a real file name unless
			// validateIfFilesAreSelected takes its early exit.
			boolean bIsValidFileSelection = validateIfFilesAreSelected(oResult,
					oFileList);
			if (!bIsValidFileSelection)
			{
				oResult.setErrorCode(-1);
				oResult.setErrorMessage(ResourceManager.getInstance()
						.getResString("NO_LOAD_DATA_FILE_SELECTED"));
			}
		}
		return oResult;
	}

	/**
	 * Whether files are selected or not.
	 * 
	 * @param oResult
	 *            The validation result.
	 * @param oFileList
	 *            File list to be validated.
	 * @return Boolean True if files are selected else false.
	 */
	private boolean validateIfFilesAreSelected(ValidationResult oResult,
			List oFileList)
	{
		// Unlike the check in validateOperationConfigurations, this exit requires a non-null
		// DATAFILE content type and also accepts a selected update operation.
		if ((5 == m_iOpDependsOnId || isUpdateSelected())
				&& null != m_oParentTask.getTaskContentType()
				&& "DATAFILE".equals(m_oParentTask.getTaskContentType().getId()))
		{
			return true;
		}

		boolean bIsValidFileSelection = true;
		int iNumberOfFiles = m_oLoadDataConfigParam.getNumberOfFiles();
		LoadFileInfo oLoadFileInfo = null;
		String strFileName = null;
		// With zero files the loop does not run and the selection counts as valid.
		for (int iIndex = 0; iIndex < iNumberOfFiles; iIndex++)
		{
			oLoadFileInfo = m_oLoadDataConfigParam.getLoadFileInfo(iIndex);
			strFileName = oLoadFileInfo.getFileName();
			// A name is rejected when it is null, blank after trimming, or equal under the default
			// locale Collator to the SELECT_FILE_PATH text. The first rejected row ends the scan.
			if (null == strFileName
					|| "".equals(strFileName.trim())
					|| Collator.getInstance().equals(
							strFileName,
							ResourceManager.getInstance().getResString(
									"SELECT_FILE_PATH")))
			{
				bIsValidFileSelection = false;
				break;
			}
		}
		return bIsValidFileSelection;
	}

	/**
	 * Returns an object, if, it requires validation against devices,
	 * configurations and capability info of those devices.
	 * 
	 * @return Object containing configuration parameters which need to be
	 *         validated against devices.
	 */
	public Object getConfiguredPara()
	{
		return m_oLoadDataConfigParam;
	}

	/**
	 * Method to set parent task object.
	 * 
	 * @param oTaskRef
	 *            used as the basis to initialize and populate parent task
	 *            object.
	 */
	public void setOperationData(final ITask oTaskRef)
	{
		m_oParentTask = oTaskRef;
		// The file rows are rebuilt at once, so the task must already have a selected device type.
		initConfigParam();
	}

	/**
	 * Returns parent task object.
	 * 
	 * @return task object that has to be returned.
	 */
	public ITask getOperationData()
	{
		return m_oParentTask;
	}

	/**
	 * Provides getting indepenedent and config parameters of this object.
	 * 
	 * @return String.
	 */
	public String toString()
	{
		StringBuffer ostrBufOperation = new StringBuffer(128);
		ostrBufOperation.append("<br>");
		// This needs a parent task set through setOperationData.
		DeviceType oSelectedDeviceType = m_oParentTask.getSelectedDeviceType();

		THashSet<Resource> oResourceList = oSelectedDeviceType.getResources();

		List oFileList = m_oLoadDataConfigParam.getLoadFileInfoList();
		appendResourceAndFileInfo(ostrBufOperation, oResourceList, oFileList);
		return ostrBufOperation.toString();
	}

	/**
	 * Append resource and file information.
	 * 
	 * @param ostrBufOperation
	 *            The string buffer to append.
	 * @param oResourceList
	 *            The resource list whose information has to display.
	 * @param oFileList
	 *            list of load file information.
	 */
	private void appendResourceAndFileInfo(StringBuffer ostrBufOperation,
			THashSet<Resource> oResourceList, List oFileList)
	{
		int iFirstResource = 0;
		LoadFileInfo oLoadFileInfo = null;

		int iSize = oResourceList.size();
		Resource oResourceObj = null;
		Iterator<Resource> oResItor = oResourceList.iterator();

		int iResourceIndex = 0;

		while (oResItor.hasNext())
		{
			// A separator is written before every resource except the first.
			if (iFirstResource != iResourceIndex)
			{
				ostrBufOperation.append("<br>");
			}
			oResourceObj = oResItor.next();
			// Files are matched to resources by position, so the file list needs at least as many
			// entries as the set yields resources, in the same iteration order.
			oLoadFileInfo = (LoadFileInfo) oFileList.get(iResourceIndex);
			ostrBufOperation.append("  ");
			ostrBufOperation
					.append(ResourceManager.getInstance().getResString(
							"DEVICE_NAME"))
					.append(" : ").append(oResourceObj.getDeviceName());
			ostrBufOperation.append("<br>");
			ostrBufOperation.append("  ");
			ostrBufOperation
					.append(ResourceManager.getInstance().getResString(
							"DEVICE_IP"))
					.append(" : ").append(oResourceObj.getDeviceIP());
			ostrBufOperation.append("<br>");
			ostrBufOperation.append("  ");
			ostrBufOperation
					.append(ResourceManager.getInstance().getResString(
							"DEVICE_VERSION"))
					.append(" : ").append(oResourceObj.getDeviceVersion());
			ostrBufOperation.append("<br>");
			// When a content type is required, each row's content type must be non-null.
			if (m_oLoadDataConfigParam.isContentTypeRequired())
			{
				ostrBufOperation.append("  ");
				ostrBufOperation
						.append(
								ResourceManager.getInstance().getResString(
										"LOAD_DATA_CONTENT_TYPE"))
						.append(" : ")
						.append(oLoadFileInfo.getContentType().toString());
				ostrBufOperation.append("<br>");
			}
			ostrBufOperation.append("  ");
			ostrBufOperation.append(
					ResourceManager.getInstance().getResString(
							"LOAD_DATA_FILE")).append(" : ");
			if (oLoadFileInfo.isLoadDefaultFile())
			{
				ostrBufOperation.append(ResourceManager.getInstance()
						.getResString("DEFAULT_FILE"));
			}
			else
			{
				ostrBufOperation.append(oLoadFileInfo.getFileName());
			}
			// With two resources the output is "<br>", block 1, "<br>", "<br>", block 2, "<br>".
			// That leaves one blank line between blocks and a single break at the end.
			if (iResourceIndex != iSize - 1)
			{
				ostrBufOperation.append("<br>");
			}
			iResourceIndex++;
		}
		ostrBufOperation.append("<br>");
	}

	/**
	 * Update operation configration list from daoobejct.
	 * 
	 * @param oTaskDataObj
	 *            task data object.
	 */
	public void updateConfigParaList(ITask oTaskDataObj)
	{
		// The order matters here: new devices are added, then the table, then the panel is
		// refreshed. The panel exists only after getView(1) has run.
		m_oLoadDataConfigParam.addNewDeviceSelected(oTaskDataObj
				.getSelectedDeviceType().getResources());
		m_oLoadDataConfigParam.upDateTable(oTaskDataObj.getSelectedDeviceType()
				.getResources());
		m_oLoadDataOperationPanel.updateTableDataModel(oTaskDataObj
				.getSelectedDeviceType().getResources(), m_oLoadDataConfigParam);
	}

	/**
	 * Sets parameter list for an operation.
	 * 
	 * @param paraList
	 *            a list of configuraiton parameters.
	 */
	public void setOPerationParaList(IParaList paraList)
	{
		m_oParaList = paraList;
	}

	/**
	 * Sets operation level.
	 * 
	 * @param operationLevel
	 *            operation level to be set.
	 */
	public void setOperationLevel(int operationLevel)
	{
		m_iOperationLevel = operationLevel;
	}

	/**
	 * Gets operation level.
	 * 
	 * @return The currently operation level.
	 */
	public int getOperationLevel()
	{
		return m_iOperationLevel;
	}

	/**
	 * overriding the writeobject function.
	 * 
	 * @param out
	 *            the object stream.
	 * @throws IOException
	 *             the IOException.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// Default serialization skips the transient panel.
		out.defaultWriteObject();
	}

	/**
	 * overriding the readobject function.
	 * 
	 * @param in
	 *            the object input stream.
	 * @throws IOException
	 *             the IOException.
	 * @throws ClassNotFoundException
	 *             the class not found exception.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException
	{
		// After reading, the panel field is null until getView(1) builds it again.
		in.defaultReadObject();
	}

	/**
	 * Method to get parameter list.
	 * 
	 * @return List of parameters.
	 */
	public IParaList getoPerationParaList()
	{
		return m_oParaList;
	}

	/**
	 * Method to check whether update operation is selected.
	 * 
	 * @return boolean Update selected flag.
	 */
	public boolean isUpdateSelected()
	{
		// This scans the parent task's supported operations for a selected one with id 5, so it
		// needs a parent task.
		boolean bIsUpdateSelected = false;
		List supportedOperation = m_oParentTask.getSupportedOperation();
		ITaskDeviceOperation oTaskDeviceOperation = null;
		int iSize = supportedOperation.size();
		for (int i = 0; i < iSize; i++)
		{
			oTaskDeviceOperation = (ITaskDeviceOperation) supportedOperation
					.get(i);
			if (oTaskDeviceOperation
					.getOperationId()==5
					&& oTaskDeviceOperation.isSelected())
			{
				bIsUpdateSelected = true;
				break;
			}
		}
		return bIsUpdateSelected;
	}

	/**
	 * operation that is enabled.
	 * 
	 * @return isEnabled the boolean value.
	 */
	public boolean isEnabled()
	{
		return m_bIsEnabled;
	}

	/**
	 * Sets flag to enable or disable an operation as per requirement.
	 * 
	 * @param isEnabled
	 *            flag to enable or disable an operation.
	 */
	public void setEnabled(boolean isEnabled)
	{
		m_bIsEnabled = isEnabled;
	}

	/**
	 * Returns boolean flag indicating whether operation is configuration
	 * required or not.
	 * 
	 * @return returns true for configuration required in operations
	 */
	@Override
	public boolean isConfigReq()
	{
		return true;
	}

	/**
	 * method get sub operation data.
	 * 
	 * @return sub operation object.
	 */
	@Override
	public ITaskSubOperation getSubOperationData()
	{
		// The data is created on first use and kept until setToNullSubOperationData clears it. The
		// next call then builds a fresh one with its initial node.
		if (null == m_oLoadDataSubOpr)
		{
			m_oLoadDataSubOpr = new LoadDataSubOpr();
		}
		return m_oLoadDataSubOpr;
	}

	/**
	 * get the operation ID and name.
	 * 
	 * @return operation ID and name.
	 */
	public ArrayList getOperationIDnName()
	{
		ArrayList oData = null;
		// When not selected the result is null; otherwise it is [name, id], with the id boxed as
		// an Integer.
		if (isSelected())
		{
			oData = new ArrayList();
			oData.add(getOperationName());
			oData.add(getOperationId());
		}
		return oData;
	}

	/**
	 * sets the data to null.
	 */
	public void setToNullSubOperationData()
	{
		m_oLoadDataSubOpr = null;
	}

	/**
	 * {@inheritDoc}.
	 * 
	 * @return the string.
	 */
	@Override
	public String getCurrentContext()
	{
		String sCurrentContext = "";
		if (null == m_oParentTask)
		{
			return "";
		}
		// Task types 0 and 1 map to help topics. Any other type returns "", the same as having no
		// parent task.
		int iTaskTypeID = m_oParentTask.getTaskTypeId();
		switch (iTaskTypeID)
		{
		case 0:
			sCurrentContext = "HELP_TOPIC_SW_U_LOADDATA";
			break;
		case 1:
			sCurrentContext = "HELP_TOPIC_SW_D_LOADDATA";
			break;
		default:
			break;
		}
		return sCurrentContext;
	}

	/**
	 * get the sub task type id if the task is nest contained in another task.
	 * 
	 * @return sub task type id.
	 */
	@Override
	public int getInnerTaskTypeId()
	{
		return iInnerTaskTypeId;
	}

	/**
	 * set the sub task type id if the task is nest contained in another task.
	 * 
	 * @param taskTypeId
	 *            sub task type id.
	 */
	@Override
	public void setInnerTaskTypeId(int taskTypeId)
	{
		iInnerTaskTypeId = taskTypeId;
	}
}
