/*
 * Mutable record for one license load table item, adding NE serial, backup, license status,
 * license content and file name fields to the shared load fields, all read and written directly as
 * public fields.
 */
package com.huawei.dc.toolkit.client.te.toolkit.license;

import com.huawei.dc.toolkit.client.te.toolkit.base.TKLoadDataStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;

/**
 * The data structure of a license load table item.
 */
public class TKLicenseLoadDataStruct extends TKLoadDataStruct {
    public String neESN = "";
    public int bakLoad = -1;
    public int licenseStatus = 0;

    public String licenseContent = "";

    public String backupFileName = "";
    public String loadFileName = "";

    public TKLicenseLoadDataStruct() {
    }

    /**
     * Passes the NE record to the base class; the details panel later reads it back as nedata for
     * the NE name and ID.
     */
    public TKLicenseLoadDataStruct(TKNeStruct nedata) {
        super(nedata);
    }

}
