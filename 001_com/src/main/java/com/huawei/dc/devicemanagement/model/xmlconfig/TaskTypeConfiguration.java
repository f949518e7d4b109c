package com.huawei.dc.devicemanagement.model.xmlconfig;

import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.devicemanagement.deviceoperation.IParaList;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.taskmgmt.controller.TaskSrcDstVersionCheck;
import com.huawei.dc.taskmgmt.model.ITask;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * 
 * <p>
 * This class is used to store the config contents of all Task and its operations
 * relationship in memory, along with the parameter list of each task type.
 * </p>
 * 
 */

public class TaskTypeConfiguration implements ITaskTypeConfiguration {

	/**
	 * Maps each task type as an Integer to its list of ITaskDeviceOperation, in insertion order.
	 */
	private Hashtable m_oTaskTypeConfiguration;

	/**
	 * Maps each task type as an Integer to its IParaList.
	 */
	private Hashtable m_oTaskTypeParaValueMap;

	/**
	 * Constructor initializing the task type maps.
	 */

	public TaskTypeConfiguration() {
		m_oTaskTypeConfiguration = new Hashtable(10);
		m_oTaskTypeParaValueMap = new Hashtable(10);
	}

	/*
	 * getInteger.
	 * 
	 * @param iIntValue int
	 * 
	 * @return Integer
	 */
	private Integer getInteger(int iIntValue) {
		return Integer.valueOf(iIntValue);
	}

	/*
	 * Gets the list object.
	 * 
	 * @param oTaskType Integer
	 * 
	 * @return List
	 */
	private List getListObject(Integer oTaskType) {
		return ((List) m_oTaskTypeConfiguration.get(oTaskType));
	}

	/**
	 * This implemented method is providing facility to get task operation for a
	 * perticular task type and its name pass as its parameter
	 * 
	 * @param iTaskType
	 *            int
	 * @param strTaskOperationID
	 *            String
	 * @return ITaskDeviceOperation ITaskDeviceOperation
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration#getTaskOperation(int, String)
	 */
	public ITaskDeviceOperation getTaskOperation(int iTaskType,
			String strTaskOperationID) {		
		ITaskDeviceOperation oITaskOperations = null;
		List oListObject = getListObject(getInteger(iTaskType));

		if (null == oListObject || 0 == oListObject.size()) {
			oListObject = new ArrayList(10);
		}

		return oITaskOperations;
	}

	/**
	 * This implemented method is providing facility to add task operation and
	 * its relationship with the corresponding task type.
	 * 
	 * @param iTaskType
	 *            int
	 * @param oTaskOperation
	 *            ITaskDeviceOperation
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration#addTaskOperation(int,
	 *      ITaskDeviceOperation)
	 */

	public void addTaskOperation(int iTaskType,
			ITaskDeviceOperation oTaskOperation) {
		List oListObject = getListObject(getInteger(iTaskType));

		// The list is created and stored on the first operation for a type, so later adds change
		// the stored list directly.
		if (null == oListObject) {
			oListObject = new ArrayList(10);
			m_oTaskTypeConfiguration.put(Integer.valueOf(iTaskType),
					oListObject);
		}

		// Duplicates by equals are ignored, so adding the same operation twice leaves one entry.
		if (!oListObject.contains(oTaskOperation)) {
			oListObject.add(oTaskOperation);
		}
	}

	/**
	 * This implemented method is providing facility to get actual lists of task
	 * in implemented class.
	 * 
	 * @param iTaskType
	 *            int
	 * @param oTask
	 *            ITask
	 * @return List
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration#getTaskOperations(int,
	 *      ITask)
	 */

	public List getTaskOperations(int iTaskType, ITask oTask) {
		// The task type is remapped for this task before the lookup, so the key may differ from
		// the one given to addTaskOperation. Returns null if the remapped type has no list.
		iTaskType = TaskSrcDstVersionCheck.getInstance().iTaskTypeKey(iTaskType,
				oTask);

		return getListObject(getInteger(iTaskType));		
	}

	public IParaList getParaList(int iTaskType) {		
		// Remapped with no task. setParaList stores under the type exactly as passed.
		iTaskType = TaskSrcDstVersionCheck.getInstance().iTaskTypeKey(iTaskType,
				null);

		// The int is autoboxed to Integer and so matches keys stored by setParaList. Returns null
		// if nothing is set.
		IParaList oParalist = (IParaList) m_oTaskTypeParaValueMap
				.get(iTaskType);					
		return oParalist;
	}

	public void setParaList(int iTaskType, IParaList oParaList) {		
		// Hashtable throws NullPointerException for a null list. An existing entry for the type is
		// replaced.
		m_oTaskTypeParaValueMap.put(Integer.valueOf(iTaskType), oParaList);
	}

	/**
	 * 
	 * This implemented method is providing facility to get task Type lists that
	 * is configured for a particular implemented classes.
	 * 
	 * @return int[]
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration#getTaskTypes()
	 */

	public int[] getTaskTypes() {
		// The array order follows Hashtable key enumeration, not insertion order.
		int[] oArrTaskTypes = new int[m_oTaskTypeConfiguration.size()];
		Enumeration oKeysEnum = m_oTaskTypeConfiguration.keys();
		int iIndex = 0;

		while (oKeysEnum.hasMoreElements()) {
			Integer oTaskTypeValue = (Integer) oKeysEnum.nextElement();
			oArrTaskTypes[iIndex++] = oTaskTypeValue.intValue();
		}

		return oArrTaskTypes;
	}

	/**
	 * 
	 * This implemented method is providing facility to check do the task level
	 * has supported operation in board level or not .
	 * 
	 * @param iTaskType
	 *            int
	 * @return boolean
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration#isSupportBoardLevelTask(int)
	 */

	public boolean isSupportBoardLevelTask(int iTaskType) {
		boolean isBoardLevelSupported = false;
		List oTaskOpLst = getListObject(getInteger(iTaskType));

		ITaskDeviceOperation oTaskDevOp = null;
		// A type with no list or an empty list counts as not supported.
		if (null != oTaskOpLst && 0 < oTaskOpLst.size()) {
			int iSizeOfLst = oTaskOpLst.size();

			for (int j = 0; j < iSizeOfLst; j++) {
				oTaskDevOp = (ITaskDeviceOperation) oTaskOpLst.get(j);
				int iTaskOpLevel = oTaskDevOp.getOperationLevel();

				// operation levels 1 and 2 are board levels
				if (1 == iTaskOpLevel || 2 == iTaskOpLevel) {
					isBoardLevelSupported = true;
					break;
				}

			}
		}

		return isBoardLevelSupported;
	}
	
	/**
	 * This implemented method is providing facility to get the clone lists of
	 * task and its operations in implemented class.
	 * 
	 * @param taskType
	 *            int
	 * @param oTask
	 *            ITask
	 * @return List
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.ITaskTypeConfiguration#getCloneTaskOperations(int,
	 *      ITask)
	 */

	
	public List getCloneTaskOperations(int taskType, ITask oTask) {
		// The ArrayList cast holds for lists stored by addTaskOperation, which always creates
		// ArrayList.
		Object oClone = CloneUtil.getClone((ArrayList) getTaskOperations(
				taskType, oTask));
		return (List) oClone;
	}
}
