package com.huawei.dc.common.framework.utility.print;

import javax.print.DocFlavor;

/**
 * A ScriptObject encapsulates the data and file information with the same file type, for example 'html file'.
 */
interface ScriptObject
{
    /**
     * Describes the format of the object returned by getPrintData.
     */
    public DocFlavor getDocFlavor();
    public Object getPrintData();
}
