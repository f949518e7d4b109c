/*
 * Serializable holder with get and set access to one parameter list.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

import java.io.Serializable;

public interface IOperationConfigPara extends Serializable {

	public IParaList getParaList();

	public void setParaList(IParaList paraList);
}
