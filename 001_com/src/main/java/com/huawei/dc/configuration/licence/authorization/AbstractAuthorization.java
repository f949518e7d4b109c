/*
 * Defines the contract for a licence authorization strategy: authorization returns
 * SUCCESS_AUTHORIZATION (0) or FAILED_AUTHORIZATION (-1), getLastError describes a failure, and
 * createLicense builds the resulting LicenseInfo.
 */
package com.huawei.dc.configuration.licence.authorization;

import com.huawei.dc.configuration.licence.LicenseInfo;

import java.io.IOException;

public abstract class AbstractAuthorization
{
    public static final int FAILED_AUTHORIZATION = -1;
    
    public static final int SUCCESS_AUTHORIZATION = 0;
    
    public abstract int authorization();
    
    public abstract String getLastError();
    
    public abstract LicenseInfo createLicense() throws IOException;
}
