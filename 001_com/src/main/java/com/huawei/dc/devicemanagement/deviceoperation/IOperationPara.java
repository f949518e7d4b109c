/*
 * A serializable parameter with an id, a name, a current string value and a required flag. It also
 * has a raw value list and an addParamater method that takes a ParaValue.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

import java.io.Serializable;
import java.util.List;

public interface IOperationPara extends Serializable {

	public boolean isRequired();

	public String getParameterId();

	public void setParameterId(String strParameterId);

	public String getParameterValue();

	public void setParameterValue(String strParamValue);

	public String getParameterName();

	public List getParameterValueList();

	public void addParamater(ParaValue paraValue);

	public void setIsRequired(boolean bIsRequired);

	public void setParamterName(String strParamName);
}
