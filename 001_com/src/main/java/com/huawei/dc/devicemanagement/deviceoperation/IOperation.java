package com.huawei.dc.devicemanagement.deviceoperation;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every field an implementation keeps, including its parameter list, must
 * serialize too.
 */
public interface IOperation extends Serializable {

	/**
	 * Values returned by getOperationLevel: device only, board only, or both.
	 */
	public static int DEVICE_LEVEL_OPERATION = 0;

	public static int BOARD_LEVEL_OPERATION = 1;

	public static int DEVICE_AND_BOARD_LEVEL_OPERATION = 2;

	public int getOperationId();

	public void setOperationId(int i);

	public String getOperationIdString();

	public void setOperationIdString(String str);

	public String getOperationName();

	public void setOperationName(String str);

	public String getOperationDesc();

	public List getOperationIDnName();

	public void setOperationDesc(String str);

	public void setOPerationParaList(IParaList paraList);

	public IParaList getoPerationParaList();

	public int getOperationLevel();

	public void setOperationLevel(int i);

	public void setIsCancelable(boolean flag);

	public boolean isCancelable();

	public String getOperationTooltip();

	public void setOperationTooltip(String str);
}
