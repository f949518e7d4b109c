/*
 * A content type for configuration data that passes all storage and lookup to IContentType, adding
 * only a debug trace each time the list is read.
 */
package com.huawei.dc.devicemanagement.model;

import com.huawei.dc.common.util.DCDebugTracer;

import java.util.List;

public class ConfigDataType extends IContentType
{

    private static final long serialVersionUID = -501559304131074268L;

    public void addContentDataType(int iContentDataCode, String strContentData, String strId)
    {
        super.addContentDataType(iContentDataCode, strContentData, strId);
    }

    public List getContentDataTypes()
    {
        DCDebugTracer.trace("ConfigDataType getContentDataTypes");
        return super.getContentDataTypes();
    }

}
