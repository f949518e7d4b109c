/*
 * Always grants authorization with no error text and produces a licence of mode type 2 without
 * content, matching factory mode 2.
 */
package com.huawei.dc.configuration.licence.authorization.temp;

import com.huawei.dc.configuration.licence.LicenseInfo;
import com.huawei.dc.configuration.licence.authorization.AbstractAuthorization;

public class TempAuthorization extends AbstractAuthorization
{

    @Override
    public int authorization()
    {

        return AbstractAuthorization.SUCCESS_AUTHORIZATION;
    }

    @Override
    public String getLastError()
    {
        return "";
    }

    @Override
    public LicenseInfo createLicense()
    {
        LicenseInfo license = new LicenseInfo();
        license.setiLicenseModeType(2);

        license.setStrLicenseInfo(null);

        return license;
    }

}
