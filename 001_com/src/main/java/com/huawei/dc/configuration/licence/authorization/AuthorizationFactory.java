/*
 * Builds one of three authorization strategies from a numeric mode: 0 for a local file, 1 for a
 * network download and 2 for a temporary pass. Each constructor fills only the fields that its
 * mode needs.
 */
package com.huawei.dc.configuration.licence.authorization;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.configuration.licence.authorization.file.FileAuthorization;
import com.huawei.dc.configuration.licence.authorization.net.NetAuthorization;
import com.huawei.dc.configuration.licence.authorization.temp.TempAuthorization;

public class AuthorizationFactory
{
    private String username;
    private char[] password;
    private String path;

    public AuthorizationFactory(String username, char[] password)
    {
        this.username = username;
        this.password = password;
    }
    
    /**
     * The argument is stored as the licence file path that mode 0 uses.
     */
    public AuthorizationFactory(String pass)
    {
        this.path = pass;
    }
    
    public AuthorizationFactory()
    {
    }
    
    /**
     * Fields the chosen constructor did not set are passed on as null. For example, the
     * no-argument constructor with mode 0 gives a FileAuthorization whose check fails, because a
     * null path never counts as an existing file. Any mode other than 0, 1 or 2 is traced and
     * returns null, so callers must check the result.
     */
    public AbstractAuthorization creatAuthorization(int mode)
    {
        AbstractAuthorization authorization = null;
        switch(mode)
        {
            case 0:
                authorization = new FileAuthorization(this.path);
                break;
            case 1:
                authorization = new NetAuthorization(this.username, this.password);
                break;
            case 2:
                authorization = new TempAuthorization();
                break;
            default:
                DCDebugTracer.trace("error mode information : " + mode);
        }
        
        return authorization;
    }
}
