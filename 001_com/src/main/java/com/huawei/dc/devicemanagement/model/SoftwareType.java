/*
 * IContentType subclass that stores entries in the base list unchanged, and logs a trace line each
 * time the list is read.
 */
package com.huawei.dc.devicemanagement.model;

import com.huawei.dc.common.util.DCDebugTracer;

import java.util.List;

public class SoftwareType extends IContentType {
	public SoftwareType()
	{
	}

	@Override
	public void addContentDataType(int configDataTypeId,
			String strConfigDataType, String strId) {
		super.addContentDataType(configDataTypeId, strConfigDataType,strId);
	}

	@Override
	public List getContentDataTypes() {
		DCDebugTracer.trace("SoftwareType getContentDataTypes");
		return super.getContentDataTypes();
	}

}
