/*
 * Abstract serializable holder that appends ContentType entries in call order. The getter returns
 * the list itself, so callers who change it change this holder's state.
 */
package com.huawei.dc.devicemanagement.model;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public abstract class IContentType implements Serializable 
{
	private static final long serialVersionUID = -8630669894430302222L;

    protected List<ContentType> contentTypeList = new Vector<ContentType>(8);

	public List getContentDataTypes() {
		return contentTypeList;
	}

	public void addContentDataType(int iConfigDataTypeId,String strConfigDataType, String strId) {
		contentTypeList.add(new ContentType(iConfigDataTypeId,
			strConfigDataType,strId));
	}
	
}
