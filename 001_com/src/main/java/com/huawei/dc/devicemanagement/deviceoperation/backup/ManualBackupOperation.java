package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.OperationAdapter;
import com.huawei.dc.standalone.IManualOperation;

import java.awt.Component;
import java.util.ArrayList;

/**
 * This class defines the manual backup operation, holding its configuration
 * parameters and the devices on which the operation is performed.
 */

public class ManualBackupOperation extends OperationAdapter implements
		IDeviceOperation
{
	private static final long serialVersionUID = 1L;

	/**
	 * m_strOperationId is an unique identifier for Operation.
	 */
	private String m_strOperationId;

	/**
	 * description of operation. This string field will have the Operation
	 * description.
	 */
	private String m_strOperationDesc;

	/**
	 * Operation name. This string will have the name of the Operation.
	 */
	private String m_strOperationName;

	/**
	 * The Identifier of the Operation.
	 */
	private int m_iOperationId;
	
	/**
	 * The Level, of Operation. This is the value of operation level.
	 */
	private int m_iOperationLevel;
	

	/**
	 * Reference of interface IManualOperation
	 */
	private transient IManualOperation m_oManualOperation;
	
	/**
	 * Stores instance of the Backup Dialog, here the backup destination is
	 * selected
	 */
	private ManualDeviceBackupDlg m_oBackupDialog;
	
	/**Stores List of devices on which operation is to performed */
	private DeviceInfo[] m_arroDevInfo;

	private IParaList m_oParaList;

    private ManualBackupConfigParam m_oManualBackupConfigParam; 
    
    /*Flag used to check the devices are initialised if DC starts from 
     * device tree.*/
    private boolean m_bIsDCInitFrmTopo = false;

	public ManualBackupOperation()
	{
		// The config param exists from construction, so setOPerationParaList can forward to it
		// without a null check.
		m_oManualBackupConfigParam = new ManualBackupConfigParam();
	}

	/**
	 * This method returns the Component to Display, which is the backup
	 * dialog for every context.
	 * 
	 * @param iContext
	 *            the view context.
	 * @return Component
	 */
	@Override
	public Component getView(int iContext)
	{
		// Every context returns the same dialog, since the switch has only a default branch.
		switch (iContext)
		{
			default:
				
				return m_oBackupDialog;
		}
	}

	/**
	 * This method returns ManualBackupConfigParam instance
	 * 
	 * @return ManualBackupConfigParam object
	 */
	public ManualBackupConfigParam getConfigParam()
	{
		return m_oManualBackupConfigParam;
	}

	/**
	 * this method will set the reference of the interface IManualOperation
	 * which will be used to communicate with Manual Operations Console
	 */
	public void setManualOperation(IManualOperation oManualOperation)
	{
		// The field is transient, so after deserialization it is null until this is called again.
		m_oManualOperation = oManualOperation;
	}

	/**
	 * this method will return the reference of the interface IManualOperation
	 * which will be used to communicate with Manual Operations Console
	 * 
	 * @return object of type IManualOperation.
	 */
	public IManualOperation getManualOperation()
	{
		return m_oManualOperation;
	}

	/**
	 * Retrieves the details of the given Operation as a String.
	 * 
	 * @return textual description for the Operation .
	 */
	@Override
	public String getOperationDesc()
	{
		return m_strOperationDesc;
	}

	/**
	 * Retrieves the Operation Identifier.
	 * 
	 * @return The Operation Identifier.
	 */
	@Override
	public int getOperationId()
	{
		// The numeric id and the string id are separate fields. Setting one never changes the
		// other.
		return m_iOperationId;
	}

	/**
	 * Retrieves the Operation Identifier.
	 * 
	 * @return The Operation Identifier.
	 */
	@Override
	public String getOperationIdString()
	{
		return m_strOperationId;
	}

	/**
	 * Retrieves the name of the Operation.
	 * 
	 * @return The name of the Operation.
	 */
	@Override
	public String getOperationName()
	{
		return m_strOperationName;
	}

	/**
	 * Set the details of the given Operation as a String.
	 * 
	 * @param strOperationDesc
	 *            the new Operation description to be set.
	 */
	@Override
	public void setOperationDesc(String strOperationDesc)
	{
		m_strOperationDesc = strOperationDesc;
	}

	/**
	 * Set the Operation Identifier.
	 * 
	 * @param operationId
	 *            the new OperationId value to be set.
	 */
	@Override
	public void setOperationId(int operationId)
	{
		m_iOperationId = operationId;
	}

	/**
	 * Set the Operation Identifier.
	 * 
	 * @param strOperationId
	 *            the new OperationId value to be set.
	 */
	@Override
	public void setOperationIdString(String strOperationId)
	{
		m_strOperationId = strOperationId; 
	}

	/**
	 * Set the name of the Operation.
	 * 
	 * @param strOperationName
	 *            the new Operation Name value to be set.
	 */
	@Override
	public void setOperationName(String strOperationName)
	{
		m_strOperationName = strOperationName;
	}
	
	/**
	 * Retrieves the Operation Level.
	 * 
	 * @return The Operation Level.
	 */
	@Override
	public int getOperationLevel()
	{
		return m_iOperationLevel;
	}
	
	/**
	 * Set the Operation level.
	 * 
	 * @param operationLevel
	 *            the new Operation level value to be set.
	 */
	@Override
	public void setOperationLevel(int operationLevel)
	{
		m_iOperationLevel = operationLevel;
	}
	
	/**
	 * This method will return the instance of DeviceInfo[] (Array of selected
	 * devices)
	 * 
	 * @return Array of DeviceInfo[]
	 */	
	public DeviceInfo[] getOperatoinData()
	{
		return m_arroDevInfo;
	}

	/**
	 * This method will initialize the operation data with array of devices
	 * 
	 * @param oarrDevInfo device Array
	 */
	public void initOperationData(DeviceInfo[] oarrDevInfo)
	{
		// The array reference is stored as given. Later changes by the caller are seen here.
		m_arroDevInfo = oarrDevInfo;
	}
	
	/**
	 * This method updates the IParaList implementer instance set for the
	 * operation.
	 * 
	 * @param paraList -
	 *            the interface implementer
	 */
	@Override
	public void setOPerationParaList(IParaList paraList)
	{
		m_oParaList = paraList;
		// The operation and its config param share the same IParaList reference.
		m_oManualBackupConfigParam.setParaList(m_oParaList);
	}

	/**
	 * This method returns the List of parameters added to an Operation.
	 * 
	 * @return IParaList
	 */
	@Override
	public IParaList getoPerationParaList()
	{
		return m_oParaList;
	}
	
	/**
	  * Returns the flag to signify whether the devices are initialised.
	  * This is required to check if the DC is launched from device tree.
	  * 
	  * @return boolean
	  */
	 public boolean isDCInitFrmTopo() 
	 {
		 return m_bIsDCInitFrmTopo;
	 }

	 /**
	  * Sets the flag of whether the device on which operation is
	  * performed is initialised. 
	  */
	 public void setDCInitFrmTopo(boolean isDCInitFrmTopo) 
	 {
		 // The flag defaults to false until set here.
		 m_bIsDCInitFrmTopo = isDCInitFrmTopo;
	 }
	 
	 /**
	    * This method will return the List containing operation name and operation id.
	    * @return list of operation name and operation id
	    */
	   @Override
	   public ArrayList getOperationIDnName()
	   {
	   	// The order is fixed: the name at index 0, the id as an Integer at index 1.
	   	ArrayList oData = new ArrayList();
	   	oData.add(getOperationName());
	   	oData.add(Integer.valueOf(getOperationId()));
	   	return oData;
	   }
}
