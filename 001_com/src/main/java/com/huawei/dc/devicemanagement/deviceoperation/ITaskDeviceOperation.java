/*
 * Contract for an operation that runs as part of a task. It adds selected, enabled and
 * pause-before flags, and dependencies kept both as an integer list and as one depends-on id. It
 * also provides a view built for a given mode and a check of its own configuration.
 * setOperationData binds it to an ITask and getSubOperationData reads the result back, with a
 * method to null that result. The six integer constants take the values 0 to 5.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.view.ValidationResult;

import java.awt.Component;
import java.util.List;

public interface ITaskDeviceOperation extends IOperation {

	public static int CREATE = 0;

	public static int MODIFY = 1;

	public static int VIEW = 2;

	public static int LOAD_SOFTWARE_PATCH_OPERATION = 3;

	public static int LOAD_DATA_OPERATION = 4;

	public static int DEVICE_LEVEL_LOAD_SOFTWARE_OPERATION = 5;

	public boolean isSelected();

	public void setSelected(boolean isSelected);

	public List<Integer> getDependentOperation();

	public void setDependentOperation(List<Integer> oDevDependentLst);

	public int getDependsOnOperation();

	public void setDependsOnOperation(int iDevOpDependsOnId);

	public boolean isPauseBeforeCurOp();

	public void setIsPauseBeforeCurOp(boolean isPauseBeforeCurOp);

	/**
	 * Redeclares IOperation-family getView with the parameter named as a mode, so implementations
	 * choose the component by that integer.
	 */
	public Component getView(int opMode);

	public Object getConfiguredPara();

	public ValidationResult validateOperationConfigurations();

	public String toString();

	public boolean isEnabled();

	public void setEnabled(boolean isEnabled);

	public boolean isConfigReq();

	public void setOperationData(ITask task);

	public ITaskSubOperation getSubOperationData();

	public void setToNullSubOperationData();

	public String getCurrentContext();

	public int getInnerTaskTypeId();

    public void setInnerTaskTypeId(int iInnerTaskId);
}
