/*
 * Describes a serializable operation by numeric id, id string, name, description, tooltip,
 * parameter list, level and cancel flag, mostly through get/set pairs; getOperationIDnName returns
 * a raw list.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

import java.io.Serializable;
import java.util.List;

public interface IOperation extends Serializable {

	/**
	 * Level codes 0, 1 and 2 are the values meant for setOperationLevel.
	 */
	public static int DEVICE_LEVEL_OPERATION = 0;

	public static int BOARD_LEVEL_OPERATION = 1;

	public static int DEVICE_AND_BOARD_LEVEL_OPERATION = 2;

	public int getOperationId();

	public void setOperationId(int iOperationId);

	public String getOperationIdString();

	public void setOperationIdString(String strOperationId);

	public String getOperationName();

	public void setOperationName(String strOperationName);

	public String getOperationDesc();

	public List getOperationIDnName();

	public void setOperationDesc(String strOperationDesc);

	public void setOPerationParaList(IParaList paraList);

	public IParaList getoPerationParaList();

	public int getOperationLevel();

	public void setOperationLevel(int iOperationLevel);

	public void setIsCancelable(boolean isCancelable);

	public boolean isCancelable();

	public String getOperationTooltip();

	public void setOperationTooltip(String strOperationTooltip);
}
