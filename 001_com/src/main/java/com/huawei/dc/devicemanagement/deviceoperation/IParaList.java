/*
 * A serializable parameter collection that reports its count, accepts parameters and looks one up
 * by id string.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

import java.io.Serializable;

public interface IParaList extends Serializable {

	public int getNumOfParam();

	public void addParameter(IOperationPara param);

	public IOperationPara getParameter(String strParamId);
}
